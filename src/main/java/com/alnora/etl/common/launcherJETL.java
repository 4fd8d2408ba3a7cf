/*
 * Starts the program as client or server, and keeps the state both sides share in static fields.
 * The home folder is found once and feeds the cipher, the C3P0 properties path, the messages and
 * the log setup; setHomeDir swaps it and clears the message caches. The server path reads the
 * repository settings and routes the console into the configured log before starting the server.
 * The client path shows the splash, then the main window.
 */
package com.alnora.etl.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.config.Configurator;

import com.alnora.etl.client.desktop.common.JMainWindow;
import com.alnora.etl.client.desktop.common.SplashScreen;
import com.alnora.etl.server.common.JiangETLMultiServer;

/****************************************************************************
 Title: JiangETL Launcher
 Description: Start of the program: the client (splash, then the main window) or, with the
 argument "server", the server. Holds what both sides share: home folder, OS name, the cipher,
 the messages of the chosen language, the repository pool and the log.
***************************************************************************/
public class launcherJETL {

	/**
	 * Declared before the fields whose initializers call getHomeDir; placed after them, its null
	 * initializer would run later and drop the cached folder.
	 */
	private static String strHomeDir = null;

	/**
	 * The command the program was started with ("server", or "" for the client).
	 */
	public static String strCommand = "";
	/**
	 * Set when the class loads and again in main; setHomeDir leaves it as it was.
	 */
	public static String strC3P0Properties = getHomeDir() + JiangConstants.strConfC3P0;

	public static C3P0DataSource c3p0DataSource = new C3P0DataSource();
	public static EncryptDecrypt encryptDecrypt = new EncryptDecrypt(getHomeDir());

	/**
	 * The repository settings read from jetlServer64.ini (server side).
	 */
	public static HashMap<String, String> mapConnectionLocalDatabase = new HashMap<String, String>();

	private static MessageFormat messageFormat = null;
	private static ResourceBundle resourceBundle = null;

	/**
	 * The home is the working directory, or its parent when started from a bin, lib or jar
	 * directory; a "home" folder inside it (the layout of this repository) is the home itself.
	 */
	public static String getHomeDir() {
		// Only the first call looks at the disk; later calls return the cached folder even if the
		// working directory has changed.
		if (strHomeDir == null) {
			try {
				String strDir;
				// Example: started in /opt/jetl/bin the base is /opt/jetl, and started in
				// /opt/jetl it stays /opt/jetl.
				if (!new File(".").getCanonicalPath().endsWith("bin") && !new File(".").getCanonicalPath().endsWith("lib") && !new File(".").getCanonicalPath().endsWith("jar")) {
					strDir = new File(".").getCanonicalPath();
				} else {
					strDir = new File("..").getCanonicalPath();
				}
				if (new File(strDir, "home").isDirectory()) {
					strDir = new File(strDir, "home").getCanonicalPath();
				}
				strHomeDir = strDir;
			} catch (Exception ex) {
				// getCanonicalPath can throw IOException; then the plain absolute working
				// directory is used, without the bin or home steps.
				strHomeDir = new File(".").getAbsolutePath();
			}
		}
		return strHomeDir;
	}

	/**
	 * Everything rebuilt from the home is reset: a new cipher, and empty message caches so the
	 * next getResourceBundle reads the new folder.
	 */
	public static void setHomeDir(String _strHomeDir) {
		strHomeDir = _strHomeDir;
		encryptDecrypt = new EncryptDecrypt(_strHomeDir);
		resourceBundle = null;
		messageFormat = null;
	}

	/**
	 * os.name, with every Mac name given as "MacOS".
	 */
	public static String getOSName() {
		String strOSName = System.getProperty("os.name", "");
		if (strOSName.startsWith("Mac")) {
			return "MacOS";
		}
		return strOSName;
	}

	public static EncryptDecrypt getEncryptDecrypt() {
		return encryptDecrypt;
	}

	public static C3P0DataSource getDataSource() {
		return c3p0DataSource;
	}

	public static HashMap<String, String> getMapConnection() {
		return mapConnectionLocalDatabase;
	}

	/**
	 * The language of conf/jetl-client.xml (the reader's default when it is not set).
	 */
	private static String getLanguage() throws Exception {
		JiangUtilsV2 jUtilsV2 = new JiangUtilsV2(null, "", true, getHomeDir(), new Logger());
		HashMap<String, HashMap<String, String>> mapTmp = jUtilsV2.readXmlConfig(getHomeDir() + JiangConstants.strClientConfFile, getHomeDir());
		if (mapTmp.get("preferencias") != null) {
			return mapTmp.get("preferencias").get("language");
		}
		return "pt_BR";
	}

	/**
	 * The messages of the client language: <home>/i18n/jetl_<language>.properties, read as UTF-8.
	 */
	public static synchronized ResourceBundle getResourceBundle() {
		// Synchronized, so concurrent first calls read the file once; a failure leaves the cache
		// null and the next call tries again.
		if (resourceBundle == null) {
			try {
				String strLanguage = getLanguage();
				// Example: language pt_BR reads jetl_pt_BR.properties; the UTF-8 reader keeps
				// accented messages as written.
				try (Reader reader = new InputStreamReader(new FileInputStream(new File(getHomeDir() + JiangConstants.strConfLanguageDir + "jetl_" + strLanguage + ".properties")), StandardCharsets.UTF_8)) {
					resourceBundle = new PropertyResourceBundle(reader);
				}
				// Locale.forLanguageTag expects hyphens, so pt_BR becomes pt-BR; this locale
				// shapes numbers and dates in formatted messages.
				messageFormat = new MessageFormat("", Locale.forLanguageTag(strLanguage.replace('_', '-')));
			} catch (Exception ex) {
				throw new RuntimeException("Cannot load the messages of " + getHomeDir() + JiangConstants.strConfLanguageDir + ": " + ex.toString(), ex);
			}
		}
		return resourceBundle;
	}

	public static synchronized MessageFormat getMessageFormat() {
		if (messageFormat == null) {
			getResourceBundle();
		}
		return messageFormat;
	}

	/**
	 * Configures the log from <home>/conf/log4j2.xml; the file is log/jetl-<command>.log.
	 * intDebug other than 0 lowers the level to DEBUG.
	 */
	public static void inicializeLogger(int intDebug) {
		// Set before the configuration location is given, so log4j2.xml can read them as system
		// properties; with no command the name is client.
		System.setProperty("jetl.home", getHomeDir());
		System.setProperty("jetl.log.name", (strCommand == null || strCommand.equals("")) ? "client" : strCommand);
		LoggerContext context = (LoggerContext) LogManager.getContext(false);
		context.setConfigLocation(new File(getHomeDir() + "/conf/log4j2.xml").toURI());
		// Applied after the file is loaded, so DEBUG overrides the root level the file sets.
		if (intDebug != 0) {
			Configurator.setRootLevel(Level.DEBUG);
		}
	}

	public static void main(String[] args) throws Exception {
		strCommand = (args.length > 0) ? args[0] : "";
		strC3P0Properties = getHomeDir() + JiangConstants.strConfC3P0;

		if (strCommand.equals("server")) {
			// Replaces the empty map, so getMapConnection gives these settings to the server code
			// started below.
			mapConnectionLocalDatabase = JiangUtilsV2.readConfProperties(getHomeDir() + JiangConstants.strServerConfFile);
			inicializeLogger(0);
			// Comes after inicializeLogger so the wrappers write into a configured log; standard
			// output gets level INFO and standard error gets ERROR.
			System.setOut(new ConsoleToLogger(System.out, Level.INFO, new Logger()).getPrintStream());
			System.setErr(new ConsoleToLogger(System.err, Level.ERROR, new Logger()).getPrintStream());
			JiangETLMultiServer.main(args);
		} else {
			inicializeLogger(0);
			SplashScreen splashScreen = new SplashScreen(JiangConstants.splashImage);
			splashScreen.splash();
			JMainWindow.main(args);
			// The splash window belongs to this frame and goes with it.
			splashScreen.dispose();
		}
	}
}
