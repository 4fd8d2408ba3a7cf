/*
 * Stand-in of the product's ETL server (the real one is not part of this project).
 * This part holds only the repository database members: startMariaDBServer and
 * interruptMariaDBServer, which run Debian's installed MariaDB (/usr/sbin/mariadbd) on a folder
 * laid out as MariaDBUtils expects (<folder>/data for the database files, <folder>/base/bin for the
 * mysql and mysqldump clients its backup and restore run). The socket protocol side of this class is
 * written separately; both parts are merged into this one class.
 */
package com.alnora.etl.server.common;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.alnora.etl.common.Logger;

public class JiangETLMultiServer {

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
}
