/*
 * Both database tasks work from the SQL script on the class path, split into statements.
 * checkDatabase runs a CREATE only for a table the database lacks, and the script's INSERTs only
 * for tables it has just created. migrateMetadata uses the CREATE statements only as the list of
 * tables to copy. Tables are probed with a query that fails when they are missing. checkUpdate
 * reads the version inside the new jar through a separate class loader, asks the user, and copies
 * the jar through a temporary folder.
 */
package com.alnora.etl.update;

import com.alnora.etl.common.JiangConstants;
import com.alnora.etl.common.JiangUtilsV2;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * Keeps a JETL repository database and this installation up to date: checkDatabase creates the
 * repository tables (jetl-repository.sql) a database lacks, migrateMetadata copies the repository's
 * metadata from one database to another, and checkUpdate installs a newer jetl.jar found in the
 * update folder (conf/jetl-client.xml diretorio-update), showing its progress in CheckUpdateDialog.
 */
public class CheckUpdate {

	static Logger logger = Logger.getLogger(CheckUpdate.class);

	String strHomeDir;

	/**
	 * The database checked (keys driver-class, string-conexao, usuario, senha).
	 */
	HashMap<String, String> mapConnection;

	public CheckUpdate(String _strHomeDir, HashMap<String, String> _mapConnection) {
		this.strHomeDir = _strHomeDir;
		this.mapConnection = _mapConnection;
	}

	/**
	 * A version whose parts (split on strSeparator) are each right-aligned in intMaxWidth
	 * characters, so two versions compare as strings: "9.0" is before "10.00.0".
	 */
	public static String normalisedVersion(String strVersion, String strSeparator, int intMaxWidth) {
		StringBuilder sbVersion = new StringBuilder();
		for (String strPart : Pattern.compile(strSeparator, Pattern.LITERAL).split(strVersion)) {
			// Example with width 4: "1.2.3" gives "   1   2   3" and "1.10" gives "   1  10", so
			// 1.2.3 sorts first; "1.0" sorts before "1.0.0" as its prefix.
			sbVersion.append(String.format("%" + intMaxWidth + 's', strPart));
		}
		return sbVersion.toString();
	}

	/**
	 * Creates in the database every repository table it lacks, with the reference rows of those
	 * tables. With blnGraphicsInterface the progress shows in a CheckUpdateDialog.
	 */
	public void checkDatabase(boolean blnGraphicsInterface) throws Exception {
		ArrayList<String> lstStatements = repositoryStatements();
		CheckUpdateDialog checkUpdateDialog = blnGraphicsInterface ? new CheckUpdateDialog() : null;
		// Tables created in this run; only their INSERTs run, so the reference rows of tables that
		// already existed are neither duplicated nor touched.
		ArrayList<String> lstCreated = new ArrayList<String>();

		try (Connection conn = connect(mapConnection); Statement stmt = conn.createStatement()) {
			for (int intStatement = 0; intStatement < lstStatements.size(); intStatement++) {
				String strStatement = lstStatements.get(intStatement);
				String strTable = tableName(strStatement);

				// Relies on each table's CREATE coming before its INSERTs in the script;
				// statements of other kinds are skipped. Connections start in auto-commit, so
				// tables made before a failure stay.
				if (strStatement.startsWith("CREATE TABLE") && !tableExists(conn, strTable)) {
					logger.info("[CheckUpdate][checkDatabase] Creating " + strTable);
					stmt.execute(strStatement);
					lstCreated.add(strTable);
				} else if (strStatement.startsWith("INSERT INTO") && lstCreated.contains(strTable)) {
					stmt.execute(strStatement);
				}

				if (checkUpdateDialog != null) {
					// Multiplying before dividing keeps small steps: statement 3 of 8 gives 3 *
					// 100 / 8 = 37, and the last always gives 100.
					checkUpdateDialog.updateProgressBar((intStatement + 1) * 100 / lstStatements.size());
				}
			}
		} finally {
			// The dialog goes away even when a statement fails; the try header closes the
			// connection and statement.
			if (checkUpdateDialog != null) {
				checkUpdateDialog.dispose();
			}
		}
	}

	/**
	 * Replaces the metadata of the destination database by the source's: for every repository
	 * table but the execution logs (JETL_E_*), the destination rows are deleted and the source
	 * rows inserted, all in one transaction. A table the source lacks is left as it is.
	 */
	public void migrateMetadata(HashMap<String, String> mapSourceConnection, HashMap<String, String> mapDestinyConnection) throws Exception {
		try (Connection connSource = connect(mapSourceConnection); Connection connDestiny = connect(mapDestinyConnection)) {
			// With auto-commit off, every delete and insert below is one transaction, committed or
			// rolled back at the end.
			connDestiny.setAutoCommit(false);

			try {
				for (String strStatement : repositoryStatements()) {
					String strTable = tableName(strStatement);
					// Only CREATE statements name the tables to copy; the script's INSERTs are
					// ignored here.
					if (!strStatement.startsWith("CREATE TABLE") || strTable.startsWith("JETL_E_") || !tableExists(connSource, strTable)) {
						continue;
					}

					try (Statement stmtDestiny = connDestiny.createStatement()) {
						stmtDestiny.executeUpdate("DELETE FROM " + strTable);
					}

					try (Statement stmtSource = connSource.createStatement(); ResultSet rsSource = stmtSource.executeQuery("SELECT * FROM " + strTable)) {
						ResultSetMetaData rsmd = rsSource.getMetaData();
						StringBuilder sbColumns = new StringBuilder();
						for (int intColumn = 1; intColumn <= rsmd.getColumnCount(); intColumn++) {
							sbColumns.append(intColumn > 1 ? ", " : "").append(rsmd.getColumnName(intColumn));
						}

						int intRows = 0;
						// Example: three columns give VALUES (?, ?, ?), one ? followed by ", ?"
						// repeated twice.
						try (PreparedStatement pstmtDestiny = connDestiny.prepareStatement("INSERT INTO " + strTable + " (" + sbColumns + ") VALUES (?" + ", ?".repeat(rsmd.getColumnCount() - 1) + ")")) {
							while (rsSource.next()) {
								for (int intColumn = 1; intColumn <= rsmd.getColumnCount(); intColumn++) {
									pstmtDestiny.setObject(intColumn, rsSource.getObject(intColumn));
								}
								pstmtDestiny.addBatch();
								intRows++;
							}
							pstmtDestiny.executeBatch();
						}
						logger.info("[CheckUpdate][migrateMetadata] " + strTable + ": " + intRows + " rows");
					}
				}

				connDestiny.commit();
			} catch (Exception ex) {
				// Only the destination is rolled back, since the source is only read; the
				// exception is passed on and both connections are closed.
				connDestiny.rollback();
				logger.error("[CheckUpdate][migrateMetadata] Error - " + ex.toString());
				throw ex;
			}
		}
	}

	/**
	 * Looks for jetl.jar in the update folder (diretorio-update of conf/jetl-client.xml). When its
	 * version is newer than this one and the user agrees, the jar is copied to home/tmp/update and
	 * then over the running jar. Returns the dialog (null when there was no newer version).
	 */
	public CheckUpdateDialog checkUpdate() throws Exception {
		HashMap<String, String> mapPreference = new JiangUtilsV2(mapConnection, "", true, strHomeDir, new com.alnora.etl.common.Logger())
				.readXmlConfig(strHomeDir + JiangConstants.strClientConfFile, strHomeDir).get("preferencias");
		// A missing section or key gives "", which ends the check below without a dialog.
		String strUpdateDir = mapPreference == null || mapPreference.get("diretorio-update") == null ? "" : mapPreference.get("diretorio-update");
		// A relative folder is taken from the home folder (conf/jetl-client.xml names "update": <home>/update).
		File fileNewJar = new File(new File(strUpdateDir).isAbsolute() ? new File(strUpdateDir) : new File(strHomeDir, strUpdateDir), "jetl.jar");
		if (strUpdateDir.equals("") || !fileNewJar.isFile()) {
			return null;
		}

		String strNewVersion;
		// The parent is the platform loader, not the application's, so JiangConstants is loaded
		// from the new jar rather than the running one; the try closes the jar file.
		try (URLClassLoader classLoader = new URLClassLoader(new URL[] {fileNewJar.toURI().toURL()}, ClassLoader.getPlatformClassLoader())) {
			// Reading the public static field by reflection gives the new jar's own value; a jar
			// lacking the class or field throws.
			strNewVersion = (String) classLoader.loadClass(JiangConstants.class.getName()).getField("strVersion").get(null);
		}
		// Example: new "2.1.0" against "2.0.15" compares "   2   1   0" with "   2   0  15" and
		// goes on; an equal or older version returns null.
		if (normalisedVersion(strNewVersion, ".", 4).compareTo(normalisedVersion(JiangConstants.strVersion, ".", 4)) <= 0) {
			return null;
		}

		CheckUpdateDialog checkUpdateDialog = new CheckUpdateDialog();
		checkUpdateDialog.strHomeDir = strHomeDir;
		checkUpdateDialog.strVersion = JiangConstants.strVersion;
		checkUpdateDialog.strNewVersion = strNewVersion;
		checkUpdateDialog.blnNewVersion = true;
		checkUpdateDialog.blnGraphicsInterface = true;
		checkUpdateDialog.mapConnectionLocalDatabase = mapConnection;
		checkUpdateDialog.strXmlClientConf = strHomeDir + JiangConstants.strClientConfFile;

		try {
			// Declining returns before any copying; the finally below still disposes the dialog,
			// so it comes back disposed on every path.
			if (!checkUpdateDialog.confirmDialog(JiangUtilsV2.messageFormat("114.1", new String[] {strNewVersion, JiangConstants.strVersion}))) {
				return checkUpdateDialog;
			}

			checkUpdateDialog.dirTmp = new File(strHomeDir, "tmp/update");
			Files.createDirectories(checkUpdateDialog.dirTmp.toPath());
			File fileTmpJar = new File(checkUpdateDialog.dirTmp, "jetl.jar");
			Files.copy(fileNewJar.toPath(), fileTmpJar.toPath(), StandardCopyOption.REPLACE_EXISTING);
			checkUpdateDialog.updateProgressBar(50);

			// The running jar is replaced by a move, so this process keeps reading the old file.
			File fileRunning = new File(CheckUpdate.class.getProtectionDomain().getCodeSource().getLocation().toURI());
			// When run from a classes folder the location is a directory, so nothing is replaced,
			// blnAtualizado stays false and the jar stays in tmp/update.
			if (fileRunning.isFile() && fileRunning.getName().endsWith(".jar")) {
				Files.move(fileTmpJar.toPath(), fileRunning.toPath(), StandardCopyOption.REPLACE_EXISTING);
				checkUpdateDialog.blnAtualizado = true;
			}
			checkUpdateDialog.updateProgressBar(100);

			// Both message keys get the new version and the temporary jar path; which key is used
			// depends on whether the running jar was replaced.
			checkUpdateDialog.showMessageDialog(JiangUtilsV2.messageFormat(checkUpdateDialog.blnAtualizado ? "114.2" : "114.3", new String[] {strNewVersion, fileTmpJar.getPath()}));
		} finally {
			checkUpdateDialog.dispose();
		}

		return checkUpdateDialog;
	}

	/**
	 * The statements of jetl-repository.sql (each ends with ";" at the end of a line), comments
	 * left out.
	 */
	static ArrayList<String> repositoryStatements() throws Exception {
		String strScript;
		try (InputStream isScript = CheckUpdate.class.getClassLoader().getResourceAsStream("jetl-repository.sql")) {
			strScript = new String(isScript.readAllBytes(), StandardCharsets.UTF_8);
		}

		ArrayList<String> lstStatements = new ArrayList<String>();
		// Example: lines "CREATE TABLE A (x INT);", "-- note" and "INSERT INTO A VALUES (1);" lose
		// the comment and split into two statements without semicolons; a ";" not followed by a
		// line end does not split.
		for (String strStatement : strScript.replaceAll("(?m)^--.*$", "").split(";\\s*\\n")) {
			if (!strStatement.trim().equals("")) {
				lstStatements.add(strStatement.trim());
			}
		}
		return lstStatements;
	}

	private static String tableName(String strStatement) {
		// Example: "CREATE TABLE IF NOT EXISTS ABC (" gives ABC; a statement of another kind gives
		// "".
		Matcher matcher = Pattern.compile("^(?:CREATE TABLE|INSERT INTO)\\s+(?:IF NOT EXISTS\\s+)?(\\w+)").matcher(strStatement);
		return matcher.find() ? matcher.group(1) : "";
	}

	private static boolean tableExists(Connection conn, String strTable) {
		try (Statement stmt = conn.createStatement()) {
			// WHERE 1 = 0 returns no rows, so the probe reads no data however large the table is.
			stmt.executeQuery("SELECT 1 FROM " + strTable + " WHERE 1 = 0").close();
			return true;
		} catch (Exception ex) {
			return false;
		}
	}

	private static Connection connect(HashMap<String, String> mapConnectionDB) throws Exception {
		Class.forName(mapConnectionDB.get("driver-class"));
		return DriverManager.getConnection(mapConnectionDB.get("string-conexao"), mapConnectionDB.get("usuario"), mapConnectionDB.get("senha"));
	}
}
