/*
 * Stand-in of the product's ETL server (not the product's code). It answers the desktop client's
 * socket protocol (one command per connection: object-stream header, greeting line, version,
 * command, payload, reply) from the repository database, and offers the static members the shared
 * code uses (mapConnection, getParametersDB, the web server thread, the schedule, the repository
 * start). It executes no job command: a started job is a run recorded in JETL_E_JOB_LOG.
 * The repository is Debian's installed MariaDB (/usr/sbin/mariadbd) run on a folder laid out as
 * MariaDBUtils expects (<folder>/data for the database files, <folder>/base/bin for the mysql and
 * mysqldump clients its backup and restore run).
 */
package com.alnora.etl.server.common;

import com.alnora.etl.client.desktop.common.JiangComboItem;
import com.alnora.etl.client.desktop.common.JiangNode;
import com.alnora.etl.client.desktop.common.JiangNodeType;
import com.alnora.etl.common.GoogleAnalyticsUtils;
import com.alnora.etl.common.JETLConnectionListFiles;
import com.alnora.etl.common.JETLConnectionTest;
import com.alnora.etl.common.JSystemTray;
import com.alnora.etl.common.JiangConstants;
import com.alnora.etl.common.JiangUtilsV2;
import com.alnora.etl.common.Logger;
import com.alnora.etl.common.MSGraphUtils;
import com.alnora.etl.common.MariaDBUtils;
import com.alnora.etl.common.TwitterUtils;
import com.alnora.etl.common.launcherJETL;
import com.alnora.etl.server.cache.JiangETLServerJobWorkflow;
import com.sun.net.httpserver.HttpServer;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.LoggerConfig;
import org.apache.logging.log4j.core.config.Property;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

public class JiangETLMultiServer {

	public static Logger logger = new Logger();

	/** Repository connection (string-conexao, driver-class, usuario, senha, nome, porta ...). */
	public static HashMap<String, String> mapConnection = new HashMap<String, String>();

	public static String strHomeDir = "";

	/** Login the server acts under (the scheduler's login in JETL_E_JOB_LOG.CREATED_BY). */
	public static String strUserName = "JETL";

	public static Thread thrWebServer;

	public static volatile boolean listening = false;

	public static MultiServerCron multiServerCron = new MultiServerCron();

	private static final String[] STATUS = { "", "WAITING", "RUNNING", "OK", "ERROR", "ERROR_RETRY", "ERROR_EXPECTED" };

	private static ServerSocket serverSocket;
	private static ExecutorService executorSocket;
	private static JSystemTray systemTray;
	private static Thread thrJobChanged;
	private static Thread thrLogsCleanup;
	private static LinkedHashMap<String, HashMap<String, Object>> mapJobWorkflowCache;
	private static final HashMap<String, Thread> mapMariaDBTask = new HashMap<String, Thread>();
	private static final HashMap<String, String> mapMariaDBStatus = new HashMap<String, String>();

	/**
	 * The server's schedule: the trigger groups that are running. Jobs are not launched by it.
	 */
	public static class MultiServerCron {
		private final LinkedHashMap<String, String> mapTriggers = new LinkedHashMap<String, String>();

		public synchronized boolean startCronTrigger(String strGroup, String strUser) {
			return mapTriggers.putIfAbsent(strGroup, strUser + " at " + now()) == null;
		}

		public synchronized String stopCronTrigger(String strGroup) {
			return mapTriggers.remove(strGroup);
		}

		public synchronized boolean isRunning(String strGroup) {
			return mapTriggers.containsKey(strGroup);
		}
	}

	public static void main(String[] args) throws Exception {
		if (!GraphicsEnvironment.isHeadless()) {
			try {
				systemTray = new JSystemTray();
				systemTray.setTrayIconLoading();
			} catch (Exception ex) {
				logger.error("Error - " + ex.toString());
			}
		}
		HashMap<String, String> mapSettings = JiangUtilsV2.readConfProperties(launcherJETL.getHomeDir() + "/" + JiangConstants.strServerConfFile);
		// the repository folder home/mariadb holds data/ (the database files) and base/bin (MariaDBUtils's clients)
		startMariaDBServer(launcherJETL.getHomeDir() + "/mariadb", Integer.parseInt(mapSettings.get("string-conexao").replaceAll(".*://[^:/]+:(\\d+).*", "$1")));
		listen(mapSettings, Integer.parseInt(mapSettings.get("porta")));
	}

	/**
	 * Takes the settings (after getParametersDB) as the repository connection and answers clients on
	 * 127.0.0.1:port, one thread per connection, until interrupt() is called.
	 */
	public static void listen(HashMap<String, String> mapSettings, int intPort) throws Exception {
		strHomeDir = launcherJETL.getHomeDir();
		mapConnection = getParametersDB(mapSettings);
		mapConnection.putIfAbsent("tipo-conexao", "MARIADB");
		JiangETLServerJobWorkflow.mapConnection = mapConnection;
		// a pool built for an earlier repository is rebuilt with these settings
		launcherJETL.getDataSource().destroy();
		launcherJETL.getDataSource().C3P0DataSourceConfig(mapConnection.get("tipo-conexao"), mapConnection.get("driver-class"), mapConnection.get("string-conexao"), mapConnection.get("usuario"), mapConnection.get("senha"), "jetlClient");
		if ("S".equals(mapConnection.get("server-web-local"))) {
			startWebServer();
		}
		reloadThreadSocket();
		serverSocket = new ServerSocket(intPort, 50, InetAddress.getByName("127.0.0.1"));
		listening = true;
		if (systemTray != null) systemTray.setTrayIconRunning();
		logger.info("JETL Server stand-in listening on 127.0.0.1:" + serverSocket.getLocalPort());
		try {
			while (listening) {
				Socket socket = serverSocket.accept();
				executorSocket.execute(() -> serve(socket));
			}
		} catch (Exception ex) {
			if (listening) throw ex;
		} finally {
			listening = false;
			if (systemTray != null) systemTray.setTrayIconStopped();
		}
	}

	/**
	 * Stops listening, the web server, the cache and the repository.
	 */
	public static void interrupt() {
		listening = false;
		try {
			if (serverSocket != null) serverSocket.close();
		} catch (Exception ex) {
			logger.error("Error - " + ex.toString());
		}
		stopWebServer();
		mapJobWorkflowCache = null;
		try {
			interruptMariaDBServer();
		} catch (Exception ex) {
			logger.error("Error - " + ex.toString());
		}
	}

	/**
	 * The repository connection of the server: when JETL_U_CONFIG names a metadata database
	 * (JETL_SERVER_METADATA_*), it replaces the local one. An unreachable repository leaves the map
	 * as given.
	 */
	public static HashMap<String, String> getParametersDB(HashMap<String, String> mapConnectionLocal) {
		HashMap<String, String> mapParameters = new HashMap<String, String>(mapConnectionLocal);
		try (Connection conn = DriverManager.getConnection(mapConnectionLocal.get("string-conexao"), mapConnectionLocal.get("usuario"), mapConnectionLocal.get("senha"));
				PreparedStatement pstmt = conn.prepareStatement("SELECT SHDESC, VALUE FROM JETL_U_CONFIG WHERE SHDESC LIKE 'JETL_SERVER_METADATA_%'")) {
			HashMap<String, String> mapConfig = new HashMap<String, String>();
			ResultSet rs = pstmt.executeQuery();
			while (rs.next()) {
				mapConfig.put(rs.getString("SHDESC"), rs.getString("VALUE") == null ? "" : rs.getString("VALUE"));
			}
			if (!mapConfig.getOrDefault("JETL_SERVER_METADATA_URL_CONNECION", "").isEmpty()) {
				mapParameters.put("string-conexao", mapConfig.get("JETL_SERVER_METADATA_URL_CONNECION"));
				mapParameters.put("driver-class", mapConfig.getOrDefault("JETL_SERVER_METADATA_DRIVER_CLASS", mapParameters.get("driver-class")));
				mapParameters.put("usuario", mapConfig.getOrDefault("JETL_SERVER_METADATA_USER", mapParameters.get("usuario")));
				String strPassword = mapConfig.getOrDefault("JETL_SERVER_METADATA_PASSWORD", "");
				if (!strPassword.isEmpty()) mapParameters.put("senha", launcherJETL.getEncryptDecrypt().decrypt(strPassword));
			}
		} catch (Exception ex) {
			logger.error("Error[getParametersDB] - " + ex.toString());
		}
		return mapParameters;
	}

	/**
	 * A small HTTP server on 127.0.0.1 (jetl.webport) reporting the server's state, held by
	 * thrWebServer until that thread is interrupted.
	 */
	public static synchronized void startWebServer() {
		if (thrWebServer != null && thrWebServer.isAlive()) return;
		try {
			HttpServer httpServer = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(mapConnection.getOrDefault("server-web-port-local", "8443"))), 0);
			httpServer.createContext("/", exchange -> {
				byte[] arrBody = ("JETL Server " + JiangConstants.strVersion + " - listening: " + listening + " - schedule: " + multiServerCron.isRunning("JETL")).getBytes(StandardCharsets.UTF_8);
				exchange.sendResponseHeaders(200, arrBody.length);
				try (OutputStream os = exchange.getResponseBody()) {
					os.write(arrBody);
				}
			});
			httpServer.start();
			thrWebServer = new Thread(() -> {
				try {
					while (true) Thread.sleep(60000);
				} catch (InterruptedException ex) {
					httpServer.stop(0);
				}
			}, "JETLWebServer");
			thrWebServer.start();
		} catch (Exception ex) {
			logger.error("Error[startWebServer] - " + ex.toString());
		}
	}

	public static synchronized void stopWebServer() {
		if (thrWebServer != null) {
			thrWebServer.interrupt();
			thrWebServer = null;
		}
	}

	// ---------------------------------------------------------------- repository database

	private static final Logger loggerMariaDB = new Logger();

	/** The running mariadbd, null when none was started. */
	private static Process procMariaDB = null;

	private static boolean blnMariaDBShutdownHook = false;

	/**
	 * Starts MariaDB on 127.0.0.1:intPort with its files under strDataFolder, and returns once it
	 * answers. A folder without data/ is created first: a new database bdjetl, the user
	 * JIANGADM/JIANGADM with every right on it, and the tables and rows of jetl-repository.sql.
	 */
	public static void startMariaDBServer(String strDataFolder, int intPort) throws Exception {

		if (procMariaDB != null && procMariaDB.isAlive()) {
			loggerMariaDB.info("[startMariaDBServer] MariaDB is already running.");
			return;
		}

		File fileFolder = new File(strDataFolder).getAbsoluteFile();
		File fileData = new File(fileFolder, "data");
		File fileSocket = new File(fileFolder, "mysql.sock");
		// A unix socket path is limited to about 100 characters.
		if (fileSocket.getPath().length() > 100) {
			fileSocket = new File(System.getProperty("java.io.tmpdir"), "jetl-mariadb-" + intPort + ".sock");
		}
		boolean blnNewFolder = !new File(fileData, "mysql").isDirectory();
		boolean blnRoot = "root".equals(System.getProperty("user.name"));

		Files.createDirectories(fileFolder.toPath());
		linkClient(fileFolder, "mysql", "/usr/bin/mariadb");
		linkClient(fileFolder, "mysqldump", "/usr/bin/mariadb-dump");

		if (blnNewFolder) {
			loggerMariaDB.info("[startMariaDBServer] Creating MariaDB data folder " + fileData);
			List<String> lstInstall = new ArrayList<String>();
			lstInstall.add("mariadb-install-db");
			lstInstall.add("--no-defaults");
			lstInstall.add("--datadir=" + fileData.getPath());
			lstInstall.add("--auth-root-authentication-method=normal");
			lstInstall.add("--skip-test-db");
			if (blnRoot) {
				lstInstall.add("--user=root");
			}
			ProcessBuilder pbInstall = new ProcessBuilder(lstInstall);
			pbInstall.redirectErrorStream(true);
			pbInstall.redirectOutput(new File(fileFolder, "mariadb-install.log"));
			int intExit = pbInstall.start().waitFor();
			if (intExit != 0) {
				throw new IOException("mariadb-install-db failed (" + intExit + "), see " + new File(fileFolder, "mariadb-install.log"));
			}
		}

		List<String> lstServer = new ArrayList<String>();
		lstServer.add("/usr/sbin/mariadbd");
		lstServer.add("--no-defaults");
		lstServer.add("--datadir=" + fileData.getPath());
		lstServer.add("--bind-address=127.0.0.1");
		lstServer.add("--port=" + intPort);
		lstServer.add("--socket=" + fileSocket.getPath());
		lstServer.add("--pid-file=" + new File(fileFolder, "mariadb.pid").getPath());
		lstServer.add("--log-error=" + new File(fileFolder, "mariadb.err").getPath());
		lstServer.add("--character-set-server=utf8mb4");
		lstServer.add("--collation-server=utf8mb4_general_ci");
		lstServer.add("--max-allowed-packet=512M");
		if (blnRoot) {
			lstServer.add("--user=root");
		}
		ProcessBuilder pbServer = new ProcessBuilder(lstServer);
		pbServer.redirectErrorStream(true);
		pbServer.redirectOutput(ProcessBuilder.Redirect.appendTo(new File(fileFolder, "mariadb.log")));
		loggerMariaDB.info("[startMariaDBServer] Starting MariaDB on 127.0.0.1:" + intPort + " from " + fileFolder);
		procMariaDB = pbServer.start();

		if (!blnMariaDBShutdownHook) {
			blnMariaDBShutdownHook = true;
			Runtime.getRuntime().addShutdownHook(new Thread(() -> interruptMariaDBServer()));
		}

		// Ready once the port accepts connections.
		long lngDeadline = System.currentTimeMillis() + 120000;
		while (true) {
			try (Socket socketTmp = new Socket()) {
				socketTmp.connect(new InetSocketAddress("127.0.0.1", intPort), 1000);
				break;
			} catch (IOException ex) {
				if (!procMariaDB.isAlive() || System.currentTimeMillis() > lngDeadline) {
					interruptMariaDBServer();
					throw new IOException("MariaDB did not start, see " + new File(fileFolder, "mariadb.err"));
				}
				Thread.sleep(250);
			}
		}

		if (blnNewFolder) {
			// Root has no password and is reached through the socket only: the client binary loads the script.
			loggerMariaDB.info("[startMariaDBServer] Loading jetl-repository.sql into bdjetl...");
			String strScript;
			try (InputStream isScript = JiangETLMultiServer.class.getClassLoader().getResourceAsStream("jetl-repository.sql")) {
				if (isScript == null) {
					throw new IOException("jetl-repository.sql not found on the classpath");
				}
				strScript = new String(isScript.readAllBytes(), StandardCharsets.UTF_8);
			}
			ProcessBuilder pbClient = new ProcessBuilder("/usr/bin/mariadb", "--no-defaults", "--user=root", "--socket=" + fileSocket.getPath(),
					"--default-character-set=utf8mb4");
			pbClient.redirectErrorStream(true);
			pbClient.redirectOutput(new File(fileFolder, "mariadb-load.log"));
			Process procClient = pbClient.start();
			try (OutputStream osClient = procClient.getOutputStream()) {
				osClient.write(("CREATE DATABASE bdjetl CHARACTER SET utf8mb4;\n"
						+ "CREATE USER 'JIANGADM'@'%' IDENTIFIED BY 'JIANGADM';\n"
						+ "CREATE USER 'JIANGADM'@'localhost' IDENTIFIED BY 'JIANGADM';\n"
						+ "GRANT ALL PRIVILEGES ON bdjetl.* TO 'JIANGADM'@'%';\n"
						+ "GRANT ALL PRIVILEGES ON bdjetl.* TO 'JIANGADM'@'localhost';\n"
						// the backup's mysqldump --flush-logs (MariaDBUtils) needs RELOAD
						+ "GRANT RELOAD ON *.* TO 'JIANGADM'@'%';\n"
						+ "GRANT RELOAD ON *.* TO 'JIANGADM'@'localhost';\n"
						+ "USE bdjetl;\n" + strScript).getBytes(StandardCharsets.UTF_8));
			}
			int intExit = procClient.waitFor();
			if (intExit != 0) {
				interruptMariaDBServer();
				throw new IOException("Loading jetl-repository.sql failed (" + intExit + "), see " + new File(fileFolder, "mariadb-load.log"));
			}
		}
		loggerMariaDB.info("[startMariaDBServer] MariaDB is running on 127.0.0.1:" + intPort);
	}

	/** Stops the MariaDB started by startMariaDBServer (a clean shutdown, forced after a minute). */
	public static void interruptMariaDBServer() {
		Process procTmp = procMariaDB;
		procMariaDB = null;
		if (procTmp == null || !procTmp.isAlive()) {
			return;
		}
		loggerMariaDB.info("[interruptMariaDBServer] Stopping MariaDB...");
		procTmp.destroy();
		try {
			if (!procTmp.waitFor(60, TimeUnit.SECONDS)) {
				procTmp.destroyForcibly().waitFor(10, TimeUnit.SECONDS);
			}
		} catch (InterruptedException ex) {
			procTmp.destroyForcibly();
			Thread.currentThread().interrupt();
		}
		loggerMariaDB.info("[interruptMariaDBServer] MariaDB stopped.");
	}

	/** <folder>/base/bin/<name> points at the installed client, where MariaDBUtils runs it. */
	private static void linkClient(File fileFolder, String strName, String strTarget) throws IOException {
		Path pathLink = new File(fileFolder, "base/bin/" + strName).toPath();
		if (Files.exists(pathLink, java.nio.file.LinkOption.NOFOLLOW_LINKS)) {
			return;
		}
		Files.createDirectories(pathLink.getParent());
		Files.createSymbolicLink(pathLink, new File(strTarget).toPath());
	}

	// ---------------------------------------------------------------- socket protocol

	private static void serve(Socket socket) {
		try (Socket sock = socket) {
			ObjectOutputStream oos = new ObjectOutputStream(sock.getOutputStream());
			oos.flush();
			sock.getOutputStream().write(("JETL Server " + JiangConstants.strVersion + "\n").getBytes(StandardCharsets.US_ASCII));
			sock.getOutputStream().flush();
			BufferedReader in = new BufferedReader(new InputStreamReader(sock.getInputStream()));
			String strVersion = in.readLine();
			if (strVersion == null) return;
			boolean blnVersionOk = strVersion.equals(JiangConstants.strVersion);
			write(oos, blnVersionOk ? "VERSAO_OK" : "VERSAO_INVALIDA||Please update to version " + JiangConstants.strVersion);
			String strCommand = blnVersionOk ? in.readLine() : null;
			if (strCommand == null) return;
			write(oos, "COMANDO_ACEITO");
			String strPayload = in.readLine();
			if (strPayload == null) return;
			logger.info("[JiangETLMultiServer] " + strCommand + " from " + sock.getInetAddress().getHostAddress());
			Object objReply;
			try {
				objReply = dispatch(strCommand, strPayload.split("\\|\\|", -1), strPayload);
			} catch (Exception | NoClassDefFoundError ex) {
				logger.error("Error[" + strCommand + "] - " + ex.toString());
				objReply = "Error - " + ex.getMessage();
			}
			write(oos, objReply instanceof Throwable ? "Error - " + ((Throwable) objReply).getMessage() : objReply);
		} catch (Exception ex) {
			logger.error("Error - " + ex.toString());
		}
	}

	private static void write(ObjectOutputStream oos, Object objReply) throws Exception {
		oos.writeObject(objReply);
		oos.flush();
	}

	/**
	 * One reply per command; arr is the payload split on "||".
	 */
	private static Object dispatch(String strCommand, String[] arr, String strPayload) throws Exception {
		switch (strCommand) {
		case "GET_ACCESS_MANAGER_OAUTH_PARAMETERS":
			return config("JETL_SERVER_WEB_ACCESS_MANAGER_OAUTH_LOGIN_EXTERNAL_URL") + "||" + config("JETL_SERVER_WEB_ACCESS_MANAGER_OAUTH_CLIENT_ID")
					+ "||" + config("JETL_SERVER_WEB_ACCESS_MANAGER_OAUTH_LOGOUT_EXTERNAL_URL") + "||" + UUID.randomUUID().toString().toUpperCase();
		case "BUSCAR_STRING_CONEXAO":
			return login(launcherJETL.getEncryptDecrypt().decrypt(strPayload).split("\\|\\|", -1));
		case "START_JOB":
			return startJob(arr[0], arr[1], arr[2], false, false);
		case "START_JOB_DEPENDENCIES":
			return startJob(arr[0], arr[1], arr[3], true, Boolean.parseBoolean(arr[2]));
		case "STOP_JOB":
			return stopJob(arr[0], arr[1]);
		case "BUSCAR_LOG_DETALHADO": {
			List<Object[]> lstLog = query("SELECT LOG_MESSAGE FROM JETL_E_JOB_LOG WHERE PSEQ = ?", Integer.parseInt(arr[1].trim()));
			return lstLog.isEmpty() || lstLog.get(0)[0] == null ? "FILE_NOT_FOUND" : lstLog.get(0)[0];
		}
		case "GET_LIST_JOBS_CONDITION": {
			List<HashMap<String, Object>> lstJob = new ArrayList<HashMap<String, Object>>(jobMapFull().values());
			lstJob.sort((a, b) -> ((String) a.get("JOB_NAME")).compareTo((String) b.get("JOB_NAME")));
			Object[][] objJobs = new Object[lstJob.size()][];
			for (int i = 0; i < objJobs.length; i++) {
				HashMap<String, Object> mapJob = lstJob.get(i);
				objJobs[i] = new Object[] { new JiangComboItem((String) mapJob.get("JOB_NAME"), String.valueOf(mapJob.get("JOB_ID"))), mapJob.get("JOB_GROUP"), mapJob.get("JOB_TYPE") };
			}
			return objJobs;
		}
		case "GET_JOB_ACTIVE_COUNT":
			return (int) jobMapFull().values().stream().filter(m -> "RUNNING".equals(m.get("STATUS"))).count();
		case "BUSCAR_CADEIA_JOBS":
			return "S".equals(arr[2]) ? jobMap(u -> u.getJobMapWithDepedencyByGroup(arr[1], new LinkedHashMap<String, HashMap<String, Object>>(), 0))
					: jobMap(u -> u.getJobMapWithDepedency(arr[1], new LinkedHashMap<String, HashMap<String, Object>>(), 0, false));
		case "GET_JOB_WORKFLOW_LAST":
			synchronized (JiangETLMultiServer.class) {
				if (mapJobWorkflowCache != null) return new LinkedHashMap<String, HashMap<String, Object>>(mapJobWorkflowCache);
			}
			return jobMapFull();
		case "ATUALIZAR_JOB_CADEIA_JOBS":
			return refreshJobCache(arr[2], true) + "UPDATE_JOB_CADEIA_JOBS_OK";
		case "RELOAD_JOB_CADEIA_JOBS":
			return refreshJobCache(arr[2], false) + "RELOAD_JOB_CADEIA_JOBS_OK";
		case "DELETAR_JOB_CADEIA_JOBS":
			synchronized (JiangETLMultiServer.class) {
				if (mapJobWorkflowCache != null) mapJobWorkflowCache.remove(arr[2]);
			}
			return "DELETAR_JOB_CADEIA_JOBS_OK";
		case "GET_MENU_CHILD":
			try {
				return menuChildren(arr[1], arr[2], JiangNodeType.valueOf(arr[3]), arr[4]);
			} catch (Exception ex) {
				// the client logs the value of a single "failed" node
				return new LinkedList<JiangNode>(List.of(new JiangNode(new JiangComboItem("failed", ex.toString()), JiangNodeType.failed)));
			}
		case "RELOAD_MENU":
			menuChildren("", "", JiangNodeType.root, "");
			return "RELOAD_MENU_OK";
		case "START_SCHEDULE":
			return multiServerCron.startCronTrigger("JETL", arr[0]) ? "Schedule started by " + arr[0] : "Schedule is already running";
		case "STOP_SCHEDULE":
		case "STOP_SCHEDULE_LOG": {
			String strStarted = multiServerCron.stopCronTrigger("JETL");
			return strStarted == null ? "Schedule is not running" : "Schedule started by " + strStarted + " was stopped by " + arr[0];
		}
		case "START_WEBSERVER":
			startWebServer();
			return String.valueOf(thrWebServer != null && thrWebServer.isAlive());
		case "STOP_WEBSERVER":
			stopWebServer();
			return "true";
		case "RELOAD_THREAD_SOCKET":
			reloadThreadSocket();
			return "true";
		case "RELOAD_THREAD_JOBCHANGED":
			synchronized (JiangETLMultiServer.class) {
				if (thrJobChanged != null) thrJobChanged.interrupt();
				thrJobChanged = new Thread(() -> {
					LinkedHashMap<String, HashMap<String, Object>> mapJob = jobMapFull();
					synchronized (JiangETLMultiServer.class) {
						if (mapJobWorkflowCache != null && !Thread.currentThread().isInterrupted()) mapJobWorkflowCache = mapJob;
					}
				}, "JETLJobChanged");
				thrJobChanged.start();
			}
			return "true";
		case "START_CACHESERVER": {
			LinkedHashMap<String, HashMap<String, Object>> mapJob = jobMapFull();
			synchronized (JiangETLMultiServer.class) {
				mapJobWorkflowCache = mapJob;
			}
			return "true";
		}
		case "STOP_CACHESERVER":
			synchronized (JiangETLMultiServer.class) {
				mapJobWorkflowCache = null;
			}
			return "true";
		case "UPDATE_SERVER_SETTINGS":
			return updateServerSettings(arr[0]);
		case "GET_LOGS_CLEANUP_STATUS":
			return Boolean.valueOf(thrLogsCleanup != null && thrLogsCleanup.isAlive());
		case "START_LOGS_CLEANUP":
			return startLogsCleanup(arr[0]);
		case "STOP_LOGS_CLEANUP":
			if (thrLogsCleanup == null || !thrLogsCleanup.isAlive()) return "Logs cleanup is not running";
			thrLogsCleanup.interrupt();
			return "Logs cleanup stopped by " + arr[0];
		case "BACKUP_MARIADB":
			return startMariaDBTask("BACKUP", "MariaDB backup started...", "MariaDB backup was finished.",
					() -> new MariaDBUtils(strHomeDir).backupMariaDBServer(arr[0], mapConnection.get("senha"), mapConnection.get("string-conexao"), arr[1]));
		case "GET_STATUS_BACKUP_MARIADB":
			return mariaDBTaskStatus("BACKUP", "Backup in Progress...");
		case "RESTORE_BACKUP_MARIADB":
			return startMariaDBTask("RESTORE", "MariaDB restore started...", "MariaDB restore was finished. Please restart JETL Server...",
					() -> new MariaDBUtils(strHomeDir).restoreMariaDBServer(arr[0], mapConnection.get("senha"), mapConnection.get("string-conexao"), arr[1], Integer.parseInt(arr[2].trim())));
		case "GET_STATUS_RESTORE_BACKUP_MARIADB":
			return mariaDBTaskStatus("RESTORE", "Restore in Progress...");
		case "CONNECTION_TEST_STRING": {
			// the test logs its result ("true", "true||JETL||token||JETL||refresh token", or the error)
			boolean[] arrSuccess = new boolean[1];
			String strResult = loggedValue(loggedLines(() -> arrSuccess[0] = new JETLConnectionTest(strPayload).connectionTest()), "ConnectionTest - [Result] - ");
			return strResult == null ? String.valueOf(arrSuccess[0]) : strResult;
		}
		case "PORT_CONNECTION_TEST":
			try (Socket socketTest = new Socket()) {
				socketTest.connect(new InetSocketAddress(arr[1], Integer.parseInt(arr[2].trim())), 10000);
				return "true - " + arr[1] + ":" + arr[2] + " is reachable";
			} catch (Exception ex) {
				return "false - " + arr[1] + ":" + arr[2] + " - " + ex.getMessage();
			}
		case "GET_LIST_FILES_FROM_CONNECTION":
			return fileList(strPayload);
		case "GET_GOOGLE_ANALYTICS_VIEW":
			return new GoogleAnalyticsUtils(logger, arr[0]).getGoogleAnalyticsViews(arr[1], arr[2], false);
		case "GET_GOOGLE_ANALYTICS_QUERY_PARAMETERS":
			return new GoogleAnalyticsUtils(logger, arr[0]).getGoogleAnalyticsQueryParameters(Integer.parseInt(arr[1].trim()), false);
		case "GET_GOOGLE_ANALYTICS_SIMULATE":
			return new GoogleAnalyticsUtils(logger, arr[0]).getGoogleAnalyticsSimulation(Integer.parseInt(arr[1].trim()), false, arr[2], arr[3], arr[4], arr[5], arr[6], arr[7], arr[8], arr[9], arr[10], arr[11], arr[12]);
		case "GET_TWITTER_SIMULATE":
			return new TwitterUtils().getTwitterSimulation(Integer.parseInt(arr[1].trim()), false, arr[2], arr[3], arr[4], arr[5], arr[6], arr[7], arr[0]);
		case "GET_SHAREPOINT_LIST":
			// the editor reads a map of lists, or null when there is none (its error is logged)
			try {
				MSGraphUtils msGraphUtils = new MSGraphUtils(logger, arr[0]);
				return msGraphUtils.getSharePointListsV2(msGraphUtils.getToken(Integer.parseInt(arr[1].trim())), connectionURL(arr[1]));
			} catch (Exception ex) {
				logger.error("Error[GET_SHAREPOINT_LIST] - " + ex.toString());
				return null;
			}
		case "GET_SHAREPOINT_LIST_SIMULATE": {
			MSGraphUtils msGraphUtils = new MSGraphUtils(logger, arr[0]);
			String strToken = msGraphUtils.getToken(Integer.parseInt(arr[1].trim()));
			return headerData(msGraphUtils.getSharePointListsItems(strToken, msGraphUtils.getSiteId(strToken, connectionURL(arr[1])), arr[2]), arr[3]);
		}
		case "GET_MSTEAMS_CHATID":
			try {
				MSGraphUtils msGraphUtils = new MSGraphUtils(logger, arr[0]);
				return msGraphUtils.getChatId(Integer.parseInt(arr[1].trim()), msGraphUtils.getToken(Integer.parseInt(arr[1].trim())), arr[2]);
			} catch (Exception ex) {
				return "Error - " + ex.getMessage();
			}
		default:
			return "COMANDO_INVALIDO||" + strCommand;
		}
	}

	// ---------------------------------------------------------------- login

	/**
	 * arr = USER || encrypted password || authentication type || database type.
	 */
	private static String login(String[] arr) throws Exception {
		String strLogin = arr[0].toUpperCase();
		List<Object[]> lstUser = query("SELECT PASSWORD, FG_ATV, EXPIRY_DATE FROM JETL_T_USER WHERE LOGIN = ?", strLogin);
		if (!Arrays.asList("BASIC", "WINDOWS AUTHENTICATION", "ACCESS-MANAGER-OAUTH").contains(arr[2])) return "AUTHENTICATION_TYPE_INVALID";
		if (lstUser.isEmpty()) return "LOGIN_NOT_FOUND";
		Object[] user = lstUser.get(0);
		if (arr[2].equals("BASIC") && (user[0] == null
				|| !launcherJETL.getEncryptDecrypt().decrypt((String) user[0]).equals(launcherJETL.getEncryptDecrypt().decrypt(arr[1])))) {
			return "LOGIN_FOUND_INVALID_PASSWORD";
		}
		long lngDaysToExpire = user[2] == null ? Long.MAX_VALUE : ChronoUnit.DAYS.between(LocalDate.now(), ((java.sql.Date) user[2]).toLocalDate());
		if (!"S".equals(user[1]) || lngDaysToExpire < 0) return "LOGIN_INACTIVE";
		String strWarningDays = config("WARNING_DAYS_BEFORE_LOGIN_EXPIRE");
		String strDaysToExpire = lngDaysToExpire <= Long.parseLong(strWarningDays.isEmpty() ? "5" : strWarningDays) ? String.valueOf(lngDaysToExpire) : "";
		StringBuilder sbProfile = new StringBuilder();
		for (Object[] profile : query("SELECT B.PROFILE_NAME FROM JETL_L_USER_PROFILE A INNER JOIN JETL_T_PROFILE B ON A.PROFILE_ID = B.PROFILE_ID WHERE A.LOGIN = ? ORDER BY 1", strLogin)) {
			sbProfile.append(sbProfile.length() == 0 ? "" : ";").append(profile[0]);
		}
		String[] arrRecord = { mapConnection.get("nome"), mapConnection.get("string-conexao"), mapConnection.get("driver-class"), mapConnection.get("usuario"),
				launcherJETL.getEncryptDecrypt().encrypt(mapConnection.get("senha")), System.getProperty("user.name"), launcherJETL.getEncryptDecrypt().encrypt(""),
				System.getProperty("os.name"), strHomeDir, InetAddress.getLoopbackAddress().getHostAddress(), strDaysToExpire, strLogin, sbProfile.toString() };
		logger.info("[JiangETLMultiServer] login " + strLogin);
		return launcherJETL.getEncryptDecrypt().encrypt(String.join("||", arrRecord));
	}

	// ---------------------------------------------------------------- job runs

	private static synchronized String startJob(String strUser, String strJob, String strDate, boolean blnDependencies, boolean blnReleaseConditions) throws Exception {
		Object[] job = job(strJob);
		if (job == null) return "Job " + strJob + " not found";
		new SimpleDateFormat("dd/MM/yyyy").parse(strDate);
		String strJobId = String.valueOf(job[0]);
		Object[] run = lastRun(strJobId);
		if (run != null && ((Integer) run[1] == 1 || (Integer) run[1] == 2)) return "Job " + job[1] + " is already in execution (PSEQ " + run[0] + ")";
		long lngPseq = insertRun(strJobId, 2, "N", strUser, "Job " + job[1] + " started by " + strUser + " for " + strDate);
		if (!blnDependencies) return "Job " + job[1] + " started (PSEQ " + lngPseq + ")";
		LinkedHashMap<String, HashMap<String, Object>> mapJob = jobMap(u -> u.getJobMapWithDepedency(strJobId, new LinkedHashMap<String, HashMap<String, Object>>(), 0, false));
		if (blnReleaseConditions && mapJob.get(strJobId) != null) {
			for (String strDependency : dependencies(mapJob.get(strJobId))) {
				update("REPLACE INTO JETL_E_JOB_DEPENDENCY_PENDING (JOB_ID, JOB_ID_DEPENDENCY, MODIFIED_DATE) VALUES (?, ?, NOW())", Integer.parseInt(strJobId), Integer.parseInt(strDependency));
			}
		}
		// the jobs downstream wait for it
		Set<String> setQueued = new HashSet<String>();
		Deque<String> deqJob = new ArrayDeque<String>(List.of(strJobId));
		while (!deqJob.isEmpty()) {
			HashMap<String, Object> mapEntry = mapJob.get(deqJob.poll());
			if (mapEntry == null) continue;
			for (String strDependent : ((Map<String, String>) mapEntry.get("DEPENDENT")).keySet()) {
				Object[] runDependent = lastRun(strDependent);
				if (!strDependent.equals(strJobId) && setQueued.add(strDependent) && (runDependent == null || (Integer) runDependent[1] > 2)) {
					insertRun(strDependent, 1, "S", strUser, "Waiting for job " + job[1] + " (PSEQ " + lngPseq + ")");
					deqJob.add(strDependent);
				}
			}
		}
		return "Job " + job[1] + " started with " + setQueued.size() + " dependent job(s) waiting (PSEQ " + lngPseq + ")";
	}

	private static synchronized String stopJob(String strUser, String strJob) throws Exception {
		Object[] job = job(strJob);
		Object[] run = job == null ? null : lastRun(String.valueOf(job[0]));
		if (run == null || ((Integer) run[1] != 1 && (Integer) run[1] != 2)) return "Job nao esta em execucao !!!";
		update("UPDATE JETL_E_JOB_LOG SET STATUS = 4, END_DATE = NOW(), MODIFIED_DATE = NOW(), LOG_MESSAGE = CONCAT(LOG_MESSAGE, ?) WHERE PSEQ = ?",
				logLine("ERROR", "Job " + job[1] + " stopped by " + strUser), run[0]);
		return "Job " + job[1] + " stopped (PSEQ " + run[0] + ")";
	}

	private static Object[] job(String strJob) throws Exception {
		List<Object[]> lstJob = query("SELECT JOB_ID, JOB_NAME FROM JETL_T_JOB WHERE CAST(JOB_ID AS CHAR) = ? OR JOB_NAME = ?", strJob.trim(), strJob.trim());
		return lstJob.isEmpty() ? null : lstJob.get(0);
	}

	/** PSEQ and STATUS of the job's newest active run, or null. */
	private static Object[] lastRun(String strJobId) throws Exception {
		List<Object[]> lstRun = query("SELECT PSEQ, STATUS FROM JETL_E_JOB_LOG WHERE JOB_ID = ? AND FG_ATV = 'S' ORDER BY PSEQ DESC LIMIT 1", Integer.parseInt(strJobId));
		return lstRun.isEmpty() ? null : lstRun.get(0);
	}

	private static long insertRun(String strJobId, int intStatus, String strDependency, String strUser, String strMessage) throws Exception {
		return update("INSERT INTO JETL_E_JOB_LOG (JOB_ID, STATUS, FG_ATV, FLG_MANUAL, FLG_DEPENDENCY, CREATED_BY, CREATED_DATE, MODIFIED_DATE, START_DATE, LOG_MESSAGE) "
				+ "VALUES (?, ?, 'S', 'S', ?, ?, NOW(), NOW(), NOW(), ?)", Integer.parseInt(strJobId), intStatus, strDependency, strUser, logLine(STATUS[intStatus], strMessage));
	}

	private static String logLine(String strStatus, String strMessage) {
		return now() + "||" + strStatus + "||" + strMessage + "\n";
	}

	@SuppressWarnings("unchecked")
	private static Set<String> dependencies(HashMap<String, Object> mapEntry) {
		Set<String> setDependency = new HashSet<String>(((Map<String, String>) mapEntry.get("DEPENDENCY")).keySet());
		setDependency.addAll(((Map<String, String>) mapEntry.get("JOB_CHECK_DEPENDENCY")).keySet());
		return setDependency;
	}

	// ---------------------------------------------------------------- job maps (JiangUtilsV2)

	private static LinkedHashMap<String, HashMap<String, Object>> jobMap(Function<JiangUtilsV2, LinkedHashMap<String, HashMap<String, Object>>> fnJobMap) {
		JiangUtilsV2 jUtilsV2 = new JiangUtilsV2(mapConnection, strUserName, true, strHomeDir, logger);
		jUtilsV2.startConnectionDB();
		try {
			return fnJobMap.apply(jUtilsV2);
		} finally {
			jUtilsV2.stopConnectionDB();
		}
	}

	private static LinkedHashMap<String, HashMap<String, Object>> jobMapFull() {
		return jobMap(u -> u.getJobMapWithDepedency(new LinkedHashMap<String, HashMap<String, Object>>(), 0));
	}

	/** Reloads one job (or its whole chain) into the cache, when the cache server runs. */
	private static String refreshJobCache(String strJobId, boolean blnSingleJob) {
		LinkedHashMap<String, HashMap<String, Object>> mapJob = jobMap(u -> u.getJobMapWithDepedency(strJobId, new LinkedHashMap<String, HashMap<String, Object>>(), 0, blnSingleJob));
		synchronized (JiangETLMultiServer.class) {
			if (mapJobWorkflowCache != null) mapJobWorkflowCache.putAll(mapJob);
		}
		return "";
	}

	// ---------------------------------------------------------------- menu tree

	/** folder type, label key, leaf type, object type, table, id column, name column, parent column */
	private static final String[][] FOLDERS = {
			{ "folderJob", "4.3", "jobJobGroup", "JOB_GROUP", "JETL_R_JOB_GROUP", "JOB_GROUP_ID", "SHDESC", "" },
			{ "folderConnection", "4.11", "connection", "CONNECTION", "JETL_T_CONNECTION", "CONNECTION_ID", "CONNECTION_NAME", "" },
			{ "folderETL", "4.4", "etl", "ETL", "JETL_T_ETL", "ETL_ID", "ETL_NAME", "" },
			{ "folderExport", "4.5", "export", "EXPORT", "JETL_T_EXPORT", "EXPORT_ID", "EXPORT_NAME", "" },
			{ "folderExportType", "4.14", "exportType", "EXPORT_TYPE", "JETL_R_EXPORT_TYPE", "EXPORT_TYPE_ID", "SHDESC", "" },
			{ "folderLoader", "4.13", "loader", "LOADER", "JETL_T_LOADER", "LOADER_ID", "LOADER_NAME", "" },
			{ "folderTransmission", "4.6", "transmission", "TRANSMISSION", "JETL_T_TRANSMISSION", "TRANSMISSION_ID", "TRANSMISSION_NAME", "" },
			{ "folderOSCommand", "4.71", "osCommand", "OS_COMMAND", "JETL_T_OS_COMMAND", "OS_COMMAND_ID", "OS_COMMAND_NAME", "" },
			{ "folderMail", "4.7", "mail", "MAIL", "JETL_T_MAIL", "MAIL_ID", "MAIL_NAME", "" },
			{ "folderMailTemplate", "4.62", "mailTemplate", "MAIL_TEMPLATE", "JETL_T_MAIL_TEMPLATE", "MAIL_TEMPLATE_ID", "SHDESC", "" },
			{ "folderSMS", "4.8", "sms", "SMS", "JETL_T_SMS", "SMS_ID", "SMS_NAME", "" },
			{ "folderWhatsApp", "4.65", "whatsapp", "WHATSAPP", "JETL_T_WHATSAPP", "WHATSAPP_ID", "WHATSAPP_NAME", "" },
			{ "folderMSTeams", "4.69", "msteams", "MSTEAMS", "JETL_T_MSTEAMS", "MSTEAMS_ID", "MSTEAMS_NAME", "" },
			{ "folderAlert", "4.17", "alert", "ALERT", "JETL_T_ALERT", "ALERT_ID", "ALERT_NAME", "" },
			{ "folderTag", "4.12", "tag", "TAG", "JETL_T_TAG", "TAG_ID", "TAG_NAME", "" },
			{ "folderRebuildIndex", "4.9", "rebuildIndex", "REBUILD_INDEX", "JETL_T_REBUILD_INDEX", "REBUILD_INDEX_ID", "REBUILD_INDEX_NAME", "" },
			{ "folderTableau", "4.19", "tableau", "TABLEAU", "JETL_T_TABLEAU", "TABLEAU_ID", "TABLEAU_NAME", "" },
			{ "folderGoogleAnalytics", "4.20", "googleAnalytics", "GOOGLE_ANALYTICS", "JETL_T_GOOGLE_ANALYTICS", "GOOGLE_ANALYTICS_ID", "GOOGLE_ANALYTICS_NAME", "" },
			{ "folderTwitter", "4.21", "twitter", "TWITTER", "JETL_T_TWITTER", "TWITTER_ID", "TWITTER_NAME", "" },
			{ "folderSharepoint", "4.22", "sharepoint", "SHAREPOINT", "JETL_T_SHAREPOINT", "SHAREPOINT_ID", "SHAREPOINT_NAME", "" },
			{ "folderCleanup", "4.23", "cleanup", "CLEANUP", "JETL_T_CLEANUP", "CLEANUP_ID", "CLEANUP_NAME", "" },
			{ "folderSqoop", "4.63", "sqoop", "SQOOP", "JETL_T_SQOOP", "SQOOP_ID", "SQOOP_NAME", "" },
			{ "folderSpark", "4.67", "spark", "SPARK", "JETL_T_SPARK", "SPARK_ID", "SPARK_NAME", "" },
			{ "folderWebservice", "4.64", "webservice", "WEBSERVICE", "JETL_T_WEBSERVICE", "WEBSERVICE_ID", "WEBSERVICE_NAME", "" },
			{ "folderRestAPI", "4.72", "restAPI", "REST_API", "JETL_T_REST_API", "REST_API_ID", "REST_API_NAME", "" },
			{ "folderBrowser", "4.68", "browser", "BROWSER", "JETL_T_BROWSER", "BROWSER_ID", "BROWSER_NAME", "" },
			{ "folderDeploy", "4.70", "deploy", "DEPLOY", "JETL_T_DEPLOY", "DEPLOY_ID", "DEPLOY_NAME", "" },
			{ "folderJobGroup", "4.15", "jobGroup", "JOB_GROUP", "JETL_R_JOB_GROUP", "JOB_GROUP_ID", "SHDESC", "" },
			{ "jobJobGroup", "", "job", "JOB", "JETL_T_JOB", "JOB_ID", "JOB_NAME", "JOB_GROUP_ID" } };

	/**
	 * Children of a tree node: the folders under the root, the objects of a folder (name filter
	 * applied), the jobs of a job group. Nodes carry no parent.
	 */
	private static LinkedList<JiangNode> menuChildren(String strParentName, String strParentValue, JiangNodeType typeParent, String strFilter) throws Exception {
		LinkedList<JiangNode> lstNode = new LinkedList<JiangNode>();
		for (String[] folder : FOLDERS) {
			if (typeParent == JiangNodeType.root && !folder[1].isEmpty()) {
				lstNode.add(new JiangNode(JiangUtilsV2.messageFormat(folder[1]), JiangNodeType.valueOf(folder[0])));
			} else if (typeParent.name().equals(folder[0])) {
				String strSQL = "SELECT A." + folder[5] + ", A." + folder[6] + ", "
						+ (folder[3].equals("JOB") ? "CASE WHEN A.FG_ATV = 'N' THEN 'N' ELSE 'S' END" : "'S'") + ", "
						+ "(SELECT COUNT(0) FROM JETL_T_OBJECT_LOCK L INNER JOIN JETL_R_OBJECT_TYPE T ON L.OBJECT_TYPE_ID = T.OBJECT_TYPE_ID WHERE T.SHDESC = ? AND L.OBJECT_ID = A." + folder[5] + "), "
						+ (folder[4].equals("JETL_R_JOB_GROUP") ? "A.FLG_RESTRICTED_ACCESS" : "'N'")
						+ " FROM " + folder[4] + " A WHERE LOCATE(?, LOWER(A." + folder[6] + ")) > 0" + (folder[7].isEmpty() ? "" : " AND A." + folder[7] + " = ?") + " ORDER BY 2";
				String strFilterName = folder[2].equals("jobJobGroup") ? "" : strFilter.toLowerCase();
				for (Object[] row : folder[7].isEmpty() ? query(strSQL, folder[3], strFilterName) : query(strSQL, folder[3], strFilterName, Integer.parseInt(strParentValue))) {
					JiangNode node = new JiangNode(new JiangComboItem(String.valueOf(row[1]), String.valueOf(row[0])), JiangNodeType.valueOf(folder[2]));
					node.setFlgEnabled("S".equals(row[2]));
					node.setFlgLocked(((Number) row[3]).intValue() > 0);
					node.setFlgRestrictedAccess("S".equals(row[4]));
					if (node.getFlgRestrictedAccess()) {
						ArrayList<String> lstAllowed = new ArrayList<String>();
						for (Object[] profile : query("SELECT B.PROFILE_NAME FROM JETL_L_JOB_GROUP_PROFILE A INNER JOIN JETL_T_PROFILE B ON A.PROFILE_ID = B.PROFILE_ID WHERE A.JOB_GROUP_ID = ?", row[0])) {
							lstAllowed.add(String.valueOf(profile[0]));
						}
						node.setLstAllowedAccess(lstAllowed);
					}
					lstNode.add(node);
				}
			}
		}
		return lstNode;
	}

	// ---------------------------------------------------------------- services and settings

	/** The socket worker pool, sized by THREAD_SOCKET_CLIENT_AMOUNT. */
	private static synchronized void reloadThreadSocket() {
		String strAmount = "";
		try {
			strAmount = config("THREAD_SOCKET_CLIENT_AMOUNT");
		} catch (Exception ex) {
			logger.error("Error - " + ex.toString());
		}
		ExecutorService executorOld = executorSocket;
		executorSocket = Executors.newFixedThreadPool(strAmount.isEmpty() ? 100 : Integer.parseInt(strAmount));
		if (executorOld != null) executorOld.shutdown();
	}

	/**
	 * Writes the running server's own settings (name, port) into JETL_U_CONFIG where they are not
	 * set, then applies the socket pool size again.
	 */
	private static String updateServerSettings(String strUser) throws Exception {
		String[][] arrSettings = { { "JETL_SERVER_NAME", mapConnection.get("nome") }, { "JETL_SERVER_PORT", String.valueOf(serverSocket.getLocalPort()) } };
		StringBuilder sbReply = new StringBuilder("Server settings updated by " + strUser + ":");
		for (String[] setting : arrSettings) {
			if (config(setting[0]).isEmpty()) {
				if (update("UPDATE JETL_U_CONFIG SET VALUE = ? WHERE SHDESC = ?", setting[1], setting[0]) == 0) {
					update("INSERT INTO JETL_U_CONFIG (SHDESC, VALUE) VALUES (?, ?)", setting[0], setting[1]);
				}
			}
			sbReply.append(" ").append(setting[0]).append("=").append(config(setting[0]));
		}
		reloadThreadSocket();
		return sbReply.append(" THREAD_SOCKET_CLIENT_AMOUNT=").append(config("THREAD_SOCKET_CLIENT_AMOUNT")).toString();
	}

	/**
	 * Deletes runs older than KEEP_LOG_DAYS, keeping the newest KEEP_LOG_AT_LEAST_EXECUTIONS of
	 * each job, and clears the detailed logs older than KEEP_LOG_DETAIL_DAYS.
	 */
	private static synchronized String startLogsCleanup(String strUser) {
		if (thrLogsCleanup != null && thrLogsCleanup.isAlive()) return "Logs cleanup is already running";
		thrLogsCleanup = new Thread(() -> {
			try {
				String strKeepDays = config("KEEP_LOG_DAYS"), strKeepDetailDays = config("KEEP_LOG_DETAIL_DAYS"), strKeepAtLeast = config("KEEP_LOG_AT_LEAST_EXECUTIONS");
				int intDeleted = update("DELETE FROM JETL_E_JOB_LOG WHERE CREATED_DATE < NOW() - INTERVAL ? DAY AND PSEQ NOT IN (SELECT PSEQ FROM "
						+ "(SELECT PSEQ, ROW_NUMBER() OVER (PARTITION BY JOB_ID ORDER BY PSEQ DESC) RN FROM JETL_E_JOB_LOG) K WHERE K.RN <= ?)",
						Integer.parseInt(strKeepDays.isEmpty() ? "90" : strKeepDays), Integer.parseInt(strKeepAtLeast.isEmpty() ? "0" : strKeepAtLeast));
				int intCleared = Thread.currentThread().isInterrupted() ? 0 : update("UPDATE JETL_E_JOB_LOG SET LOG_MESSAGE = NULL WHERE CREATED_DATE < NOW() - INTERVAL ? DAY AND LOG_MESSAGE IS NOT NULL",
						Integer.parseInt(strKeepDetailDays.isEmpty() ? "5" : strKeepDetailDays));
				logger.info("[JiangETLMultiServer] logs cleanup by " + strUser + ": " + intDeleted + " runs deleted, " + intCleared + " detailed logs cleared");
			} catch (Exception ex) {
				logger.error("Error[logsCleanup] - " + ex.toString());
			}
		}, "JETLLogsCleanup");
		thrLogsCleanup.start();
		return "Logs cleanup started by " + strUser;
	}

	private interface MariaDBTask {
		void run() throws Exception;
	}

	/** Runs a backup or restore (MariaDBUtils) in its own thread; its status is polled. */
	private static String startMariaDBTask(String strTask, String strStarted, String strFinished, MariaDBTask task) {
		synchronized (mapMariaDBTask) {
			if (mapMariaDBTask.get(strTask) != null && mapMariaDBTask.get(strTask).isAlive()) return mapMariaDBStatus.get(strTask);
			Thread thrTask = new Thread(() -> {
				String strStatus;
				try {
					task.run();
					strStatus = strFinished;
				} catch (Exception ex) {
					logger.error("Error[" + strTask + "] - " + ex.toString());
					strStatus = "Error - " + ex.getMessage();
				}
				synchronized (mapMariaDBTask) {
					mapMariaDBStatus.put(strTask, strStatus);
				}
			}, "JETLMariaDB" + strTask);
			mapMariaDBStatus.put(strTask, strStarted);
			mapMariaDBTask.put(strTask, thrTask);
			thrTask.start();
			return strStarted;
		}
	}

	private static String mariaDBTaskStatus(String strTask, String strInProgress) {
		synchronized (mapMariaDBTask) {
			if (mapMariaDBTask.get(strTask) == null) return "No " + strTask.toLowerCase() + " was started";
			return mapMariaDBTask.get(strTask).isAlive() ? strInProgress : mapMariaDBStatus.get(strTask);
		}
	}

	// ---------------------------------------------------------------- integrations

	/**
	 * The listing JETLConnectionListFiles logs (JETL_CURRENT_FOLDER, one JETL_FILE line per entry:
	 * key||DIRECTORY||FILENAME||SIZE||MODIFIED_DATE) as the map the client reads; a failed listing
	 * gives its logged result.
	 */
	private static Object fileList(String strPayload) {
		boolean[] arrSuccess = new boolean[1];
		List<String> lstLine = loggedLines(() -> arrSuccess[0] = new JETLConnectionListFiles(strPayload).listFiles());
		if (!arrSuccess[0]) return String.valueOf(loggedValue(lstLine, "ConnectionListFiles - [Result] - "));
		HashMap<String, HashMap<String, Object>> mapFiles = new HashMap<String, HashMap<String, Object>>();
		for (String strLine : lstLine) {
			if (!strLine.startsWith("JETL_FILE: ")) continue;
			String[] arrFile = strLine.substring("JETL_FILE: ".length()).split("\\|\\|", -1);
			HashMap<String, Object> mapFile = new HashMap<String, Object>();
			mapFile.put("DIRECTORY", Boolean.valueOf(arrFile[1]));
			mapFile.put("FILENAME", arrFile[2]);
			mapFile.put("SIZE", Long.valueOf(arrFile[3]));
			mapFile.put("MODIFIED_DATE", Long.valueOf(arrFile[4]));
			mapFiles.put(arrFile[0], mapFile);
		}
		HashMap<String, Object> mapFileList = new HashMap<String, Object>();
		mapFileList.put("CURRENT_FOLDER", loggedValue(lstLine, "JETL_CURRENT_FOLDER: "));
		mapFileList.put("FILES", mapFiles);
		return mapFileList;
	}

	/**
	 * Runs a task of the shared code that reports through its log and returns the lines it logged
	 * on this thread.
	 */
	private static List<String> loggedLines(Runnable task) {
		String strThread = Thread.currentThread().getName();
		List<String> lstLine = Collections.synchronizedList(new ArrayList<String>());
		AbstractAppender appender = new AbstractAppender("JETLServerTask-" + Thread.currentThread().getId(), null, null, true, Property.EMPTY_ARRAY) {
			@Override
			public void append(LogEvent event) {
				if (event.getThreadName().equals(strThread)) lstLine.add(event.getMessage().getFormattedMessage());
			}
		};
		appender.start();
		LoggerConfig loggerConfig = ((LoggerContext) LogManager.getContext(false)).getConfiguration().getLoggerConfig("jetl");
		loggerConfig.addAppender(appender, Level.INFO, null);
		try {
			task.run();
		} finally {
			loggerConfig.removeAppender(appender.getName());
			appender.stop();
		}
		return lstLine;
	}

	/** The text after the prefix in the last logged line that starts with it, or null. */
	private static String loggedValue(List<String> lstLine, String strPrefix) {
		String strValue = null;
		for (String strLine : lstLine) {
			if (strLine.startsWith(strPrefix)) strValue = strLine.substring(strPrefix.length());
		}
		return strValue;
	}

	private static String connectionURL(String strConnectionId) throws Exception {
		List<Object[]> lstConnection = query("SELECT CONNECTION_URL FROM JETL_T_CONNECTION WHERE CONNECTION_ID = ?", Integer.parseInt(strConnectionId.trim()));
		return lstConnection.isEmpty() || lstConnection.get(0)[0] == null ? "" : (String) lstConnection.get(0)[0];
	}

	/** List items as HEADER ("#" and the chosen columns) and DATA rows. */
	private static LinkedHashMap<String, Object> headerData(LinkedHashMap<String, LinkedHashMap<String, String>> mapItems, String strColumns) {
		Vector<Object> vctHeader = new Vector<Object>(List.of("#"));
		for (LinkedHashMap<String, String> mapItem : mapItems.values()) {
			for (String strColumn : mapItem.keySet()) {
				if (!vctHeader.contains(strColumn) && (strColumns.isEmpty() || Arrays.asList(strColumns.split("\\s*[,;]\\s*")).contains(strColumn))) vctHeader.add(strColumn);
			}
		}
		Vector<Object> vctData = new Vector<Object>();
		int intRow = 0;
		for (LinkedHashMap<String, String> mapItem : mapItems.values()) {
			Vector<Object> vctRow = new Vector<Object>(List.of(++intRow));
			for (Object objColumn : vctHeader.subList(1, vctHeader.size())) vctRow.add(mapItem.get(objColumn));
			vctData.add(vctRow);
		}
		LinkedHashMap<String, Object> mapResult = new LinkedHashMap<String, Object>();
		mapResult.put("HEADER", vctHeader);
		mapResult.put("DATA", vctData);
		return mapResult;
	}

	// ---------------------------------------------------------------- repository access

	private static Connection connect() throws Exception {
		return DriverManager.getConnection(mapConnection.get("string-conexao"), mapConnection.get("usuario"), mapConnection.get("senha"));
	}

	private static List<Object[]> query(String strSQL, Object... arrParameter) throws Exception {
		List<Object[]> lstRow = new ArrayList<Object[]>();
		try (Connection conn = connect(); PreparedStatement pstmt = conn.prepareStatement(strSQL)) {
			for (int i = 0; i < arrParameter.length; i++) pstmt.setObject(i + 1, arrParameter[i]);
			ResultSet rs = pstmt.executeQuery();
			while (rs.next()) {
				Object[] row = new Object[rs.getMetaData().getColumnCount()];
				for (int i = 0; i < row.length; i++) row[i] = rs.getObject(i + 1);
				lstRow.add(row);
			}
		}
		return lstRow;
	}

	/** Runs an insert/update/delete; an insert returns its generated key, the others the row count. */
	private static int update(String strSQL, Object... arrParameter) throws Exception {
		try (Connection conn = connect(); PreparedStatement pstmt = conn.prepareStatement(strSQL, Statement.RETURN_GENERATED_KEYS)) {
			for (int i = 0; i < arrParameter.length; i++) pstmt.setObject(i + 1, arrParameter[i]);
			int intCount = pstmt.executeUpdate();
			ResultSet rsKey = pstmt.getGeneratedKeys();
			return strSQL.startsWith("INSERT") && rsKey.next() ? rsKey.getInt(1) : intCount;
		}
	}

	private static String config(String strShdesc) throws Exception {
		List<Object[]> lstConfig = query("SELECT VALUE FROM JETL_U_CONFIG WHERE SHDESC = ?", strShdesc);
		return lstConfig.isEmpty() || lstConfig.get(0)[0] == null ? "" : (String) lstConfig.get(0)[0];
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
