package com.alnora.etl.client.desktop.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.alnora.etl.common.JiangUtilsV2;
import com.alnora.etl.common.launcherJETL;
import com.alnora.etl.server.common.JiangETLMultiServer;

/**
 * The editors of job groups, ETL, loaders, exports, export types, transmissions, OS commands,
 * cleanups, deploys, Spark, Sqoop, Tableau, Google Analytics, SharePoint, Twitter, mails, mail
 * templates and SMS save, change and delete their repository rows through JiangUtils, called as
 * each panel calls it, and leave the JETL_H_ versions their history mode reads.
 */
class EditorsRepositoryTest {

	static HashMap<String, String> mapConnection = new HashMap<String, String>();
	static JiangUtils jutils;

	@BeforeAll
	static void startRepository() throws Exception {
		int intPort;
		try (ServerSocket socket = new ServerSocket(0)) {
			intPort = socket.getLocalPort();
		}
		JiangETLMultiServer.startMariaDBServer(new File("target/editors-test-" + System.nanoTime()).getAbsolutePath(), intPort);
		mapConnection.put("tipo-conexao", "MARIADB");
		mapConnection.put("driver-class", "org.mariadb.jdbc.Driver");
		mapConnection.put("string-conexao", "jdbc:mariadb://127.0.0.1:" + intPort + "/bdjetl");
		mapConnection.put("usuario", "JIANGADM");
		mapConnection.put("senha", "JIANGADM");
		// As the login does: the repository pool points at this repository.
		launcherJETL.getDataSource().C3P0DataSourceConfig("MARIADB", mapConnection.get("driver-class"), mapConnection.get("string-conexao"), "JIANGADM", "JIANGADM", "jetlClient");
		jutils = new JiangUtils(mapConnection, "ADMIN", launcherJETL.getHomeDir());
	}

	@AfterAll
	static void stopRepository() {
		launcherJETL.getDataSource().destroy();
		JiangETLMultiServer.interruptMariaDBServer();
	}

	interface Insert {
		int run() throws Exception;
	}

	interface Change {
		boolean run(int intId) throws Exception;
	}

	/**
	 * Insert, update and delete of one editor: the row holds the saved values (column=value pairs of
	 * strInserted and strUpdated), every save adds a JETL_H_ version, an update or delete of an id
	 * that is not there reports false, and a delete that keeps history adds the deleting version.
	 */
	static void editor(String strTable, String strKey, String strInserted, String strUpdated, boolean blnDeleteKeepsHistory, Insert insert, Change update, Change delete) throws Exception {
		int intId = insert.run();
		assertTrue(intId > 0);
		assertColumns(strTable, strKey, intId, strInserted);
		assertTrue(update.run(intId));
		assertColumns(strTable, strKey, intId, strUpdated);
		assertFalse(update.run(999999));
		String strHistoryTable = strTable.replaceFirst("JETL_[TR]_", "JETL_H_");
		assertColumns(strHistoryTable, strKey, intId, strInserted.split("=")[0] + "=" + strInserted.split("[=;]")[1] + "," + strUpdated.split("[=;]")[1]);
		assertTrue(delete.run(intId));
		assertFalse(delete.run(intId));
		assertEquals("0", query("SELECT COUNT(0) FROM " + strTable + " WHERE " + strKey + " = ?", intId).get(0));
		assertEquals(blnDeleteKeepsHistory ? "3" : "2", query("SELECT COUNT(0) FROM " + strHistoryTable + " WHERE " + strKey + " = ? AND MODIFIED_BY = 'ADMIN'", intId).get(0));
	}

	/**
	 * strExpected: "COLUMN=value;COLUMN=value", the values of all rows of the id joined by ",".
	 */
	static void assertColumns(String strTable, String strKey, int intId, String strExpected) throws Exception {
		for (String strPair : strExpected.split(";")) {
			String[] arrPair = strPair.split("=", 2);
			assertEquals(arrPair[1], String.join(",", query("SELECT " + arrPair[0] + " FROM " + strTable + " WHERE " + strKey + " = ? ORDER BY MODIFIED_DATE", intId)), strTable + "." + arrPair[0]);
		}
	}

	static List<String> query(String strSQL, Object... arrValues) throws Exception {
		List<String> lstValues = new ArrayList<String>();
		try (Connection conn = DriverManager.getConnection(mapConnection.get("string-conexao"), "JIANGADM", "JIANGADM"); PreparedStatement pstmt = conn.prepareStatement(strSQL)) {
			for (int intValue = 0; intValue < arrValues.length; intValue++) {
				pstmt.setObject(intValue + 1, arrValues[intValue]);
			}
			try (ResultSet rs = pstmt.executeQuery()) {
				while (rs.next()) {
					lstValues.add(rs.getString(1));
				}
			}
		}
		return lstValues;
	}

	@Test
	void jobGroupKeepsItsProfiles() throws Exception {
		String strProfileId = query("SELECT PROFILE_ID FROM JETL_T_PROFILE WHERE PROFILE_NAME = 'ADMINISTRATOR'").get(0);
		List<Object> lstProfiles = new ArrayList<Object>(Arrays.asList(new JiangComboItem("ADMINISTRATOR", strProfileId)));
		editor("JETL_R_JOB_GROUP", "JOB_GROUP_ID", "SHDESC=GROUP A;FLG_RESTRICTED_ACCESS=S", "SHDESC=GROUP B;FLG_RESTRICTED_ACCESS=N", false,
				() -> {
					int intId = jutils.insertJobGroup("GROUP A", "S", lstProfiles);
					assertEquals(Arrays.asList(strProfileId), query("SELECT PROFILE_ID FROM JETL_L_JOB_GROUP_PROFILE WHERE JOB_GROUP_ID = ?", intId));
					return intId;
				},
				intId -> jutils.updateJobGroup(intId, "GROUP B", true, "N", new ArrayList<Object>()) && query("SELECT PROFILE_ID FROM JETL_L_JOB_GROUP_PROFILE WHERE JOB_GROUP_ID = ?", intId).isEmpty(),
				intId -> jutils.deleteJobGroup(intId));
	}

	@Test
	void etl() throws Exception {
		editor("JETL_T_ETL", "ETL_ID", "ETL_NAME=ETL A;DESTINY_TABLE=SALES;THREAD_AMOUNT=4;ENCRYPT_TYPE_ID=0", "ETL_NAME=ETL B;DESTINY_TABLE=SALES||JETL||7||N;THREAD_AMOUNT=8;ENCRYPT_TYPE_ID=0", true,
				() -> jutils.insertETL("ETL A", 1, 1, "SELECT 1", "SALES", 1, "", 4, 1000, "", 0, ""),
				intId -> jutils.updateETL(intId, "ETL B", 1, 1, "SELECT 1", "SALES||JETL||7||N", 1, "", 8, 1000, "", 0, ""),
				intId -> jutils.deleteETL(intId, true));
	}

	@Test
	void loader() throws Exception {
		editor("JETL_T_LOADER", "LOADER_ID", "LOADER_NAME=LOADER A;SKIP_ROWS=1;MIN_AMOUNT_FILE=2;ENCODING_ID=3", "LOADER_NAME=LOADER B;SKIP_ROWS=0;MIN_AMOUNT_FILE=2;ENCODING_ID=3", true,
				() -> jutils.insertLoader("LOADER A", 1, "sales.csv", "sales.conf", "N", 1000, 1, 1, "", "SALES", "/backup", "N", "FALSE", "", "", "/error", 2, 1, 0, 3),
				intId -> jutils.updateLoader(intId, "LOADER B", 1, "sales.csv", "sales.conf", "N", 1000, 0, 1, "", "SALES", "/backup", "N", "FALSE", "", "", "/error", 2, 1, 0, 3),
				intId -> jutils.deleteLoader(intId, true));
	}

	@Test
	void exportKeepsItsPasswordEncrypted() throws Exception {
		editor("JETL_T_EXPORT", "EXPORT_ID", "EXPORT_NAME=EXPORT A;FILENAME=sales.csv;SPLIT_FILE_SIZE_MB=0;ENCRYPT_KEY_FILE_ID=0", "EXPORT_NAME=EXPORT B;FILENAME=sales.zip;SPLIT_FILE_SIZE_MB=10;ENCRYPT_KEY_FILE_ID=0", true,
				() -> {
					int intId = jutils.insertExport("EXPORT A", "SELECT 1", ";", "S", "/out", "sales.csv", "ZIP_PASSWORD", "", 1, "", "", "", "sales", "", "\"", "S", 1, "CRLF", 0, 0, "", "N", "", 0, "secret");
					assertEquals("secret", launcherJETL.getEncryptDecrypt().decrypt(query("SELECT COMPRESSION_PASSWORD FROM JETL_T_EXPORT WHERE EXPORT_ID = ?", intId).get(0)));
					return intId;
				},
				intId -> jutils.updateExport(intId, "EXPORT B", "SELECT 1", ";", "S", "/out", "sales.zip", "ZIP", "", 1, "", "", "", "", "", "\"", "S", 1, "CRLF", 10, 0, "", "N", "", 0, ""),
				intId -> jutils.deleteExport(intId, true));
	}

	@Test
	void exportType() throws Exception {
		editor("JETL_R_EXPORT_TYPE", "EXPORT_TYPE_ID", "SHDESC=MY TYPE A;CONNECTION_ID=1", "SHDESC=MY TYPE B;CONNECTION_ID=2", false,
				() -> jutils.insertExportType("MY TYPE A", "SELECT 1", 1),
				intId -> jutils.updateExportType(intId, "MY TYPE B", "SELECT 2", 2),
				intId -> jutils.deleteExportType(intId));
	}

	@Test
	void transmissionKeepsItsPasswordsEncrypted() throws Exception {
		editor("JETL_T_TRANSMISSION", "TRANSMISSION_ID", "TRANSMISSION_NAME=TX A;INPUT_OUTPUT=INPUT;MIN_AMOUNT_FILE=1;PUBLIC_KEY_ENCRYPT_FILE_ID=0", "TRANSMISSION_NAME=TX B;INPUT_OUTPUT=OUTPUT;MIN_AMOUNT_FILE=1;PUBLIC_KEY_ENCRYPT_FILE_ID=0", true,
				() -> {
					int intId = jutils.insertTransmission("TX A", "", "*.csv", "INPUT", 1, "/in", "/out", "", 1, "/backup", "BINARY", "S", 0, "N", 1, 0, "ZIP_PASSWORD", "", "N", "N", "N", 0, 0, 0, "unzip", "");
					assertEquals("unzip", launcherJETL.getEncryptDecrypt().decrypt(query("SELECT UNCOMPRESS_PASSWORD_AFTER_TRANSMISSION FROM JETL_T_TRANSMISSION WHERE TRANSMISSION_ID = ?", intId).get(0)));
					return intId;
				},
				intId -> jutils.updateTransmission(intId, "TX B", "", "*.csv", "OUTPUT", 1, "/in", "/out", "", 1, "", "BINARY", "S", 0, "N", 1, 0, "", "ZIP_PASSWORD", "N", "N", "N", 0, 0, 0, "", "zip"),
				intId -> jutils.deleteTransmission(intId, true));
	}

	@Test
	void osCommand() throws Exception {
		editor("JETL_T_OS_COMMAND", "OS_COMMAND_ID", "OS_COMMAND_NAME=COPY A;SOURCE_OBJECT=/a;DESTINY_OBJECT=/b", "OS_COMMAND_NAME=COPY B;SOURCE_OBJECT=/c;DESTINY_OBJECT=/d", true,
				() -> jutils.insertOSCommand("COPY A", 1, 0, "/a", 0, "/b"),
				intId -> jutils.updateOSCommand(intId, "COPY B", 1, 0, "/c", 0, "/d"),
				intId -> jutils.deleteOSCommand(intId, true));
	}

	/**
	 * The rules as the editor's table holds them: combo items, texts and spinner values.
	 */
	static Vector<Object> rule(String strType, String strFilename, int intKeepDays) {
		JiangComboItem itemNone = new JiangComboItem("", "0");
		return new Vector<Object>(Arrays.asList(new JiangComboItem(JiangUtilsV2.messageFormat(strType.equals("ARQUIVO") ? "29.20" : "29.21"), strType), strFilename, itemNone, "/logs",
				itemNone, "", new JiangComboItem("ZIP", "ZIP"), intKeepDays, 30, new JiangComboItem(JiangUtilsV2.messageFormat("20.32"), "S"), new JiangComboItem("MMyyyy", "MMyyyy")));
	}

	@Test
	void cleanupKeepsItsRulesAndTheirVersions() throws Exception {
		Vector<Object> vctRules = new Vector<Object>(Arrays.asList(rule("ARQUIVO", "*.log", 5), rule("TABELA", "", 7)));
		int intId = jutils.insertCleanup("CLEANUP A", vctRules);
		Timestamp tstFirst = Timestamp.valueOf(query("SELECT MODIFIED_DATE FROM JETL_T_CLEANUP WHERE CLEANUP_ID = ?", intId).get(0));
		Vector<LinkedHashMap<String, Object>> vctRead = jutils.getCleanupRules(intId, mapConnection, launcherJETL.getHomeDir(), false, null);
		// Read back as the rows the editor builds from them, with values equal to its combo items.
		assertEquals(vctRules, new Vector<Object>(Arrays.asList(new Vector<Object>(vctRead.get(0).values()), new Vector<Object>(vctRead.get(1).values()))));
		assertEquals("ZIP", ((JiangComboItem) vctRead.get(0).get("COMPRESSION")).getValue());

		Thread.sleep(1000);
		assertTrue(jutils.updateCleanup(intId, "CLEANUP B", new Vector<Object>(Arrays.asList(rule("ARQUIVO", "*.txt", 9)))));
		assertEquals("*.txt", jutils.getCleanupRules(intId, mapConnection, launcherJETL.getHomeDir(), false, null).get(0).get("FILENAME"));
		// The history mode reads the first version back by its date.
		assertEquals(Arrays.asList("CLEANUP A"), query("SELECT CLEANUP_NAME FROM JETL_H_CLEANUP WHERE CLEANUP_ID = ? AND MODIFIED_DATE = ?", intId, tstFirst));
		assertEquals(2, jutils.getCleanupRules(intId, mapConnection, launcherJETL.getHomeDir(), true, tstFirst).size());

		assertTrue(jutils.deleteCleanup(intId, true));
		assertEquals("0", query("SELECT COUNT(0) FROM JETL_T_CLEANUP_RULE WHERE CLEANUP_ID = ?", intId).get(0));
		assertEquals(Arrays.asList("CLEANUP A", "CLEANUP B", "CLEANUP B"), query("SELECT CLEANUP_NAME FROM JETL_H_CLEANUP WHERE CLEANUP_ID = ? ORDER BY MODIFIED_DATE", intId));
		assertEquals("4", query("SELECT COUNT(0) FROM JETL_H_CLEANUP_RULE WHERE CLEANUP_ID = ?", intId).get(0));
	}

	@Test
	void deploy() throws Exception {
		editor("JETL_T_DEPLOY", "DEPLOY_ID", "DEPLOY_NAME=DEPLOY A;ARTIFACTS=a.jar;SKIP_ERROR=N", "DEPLOY_NAME=DEPLOY B;ARTIFACTS=b.jar;SKIP_ERROR=S", true,
				() -> jutils.insertDeploy("DEPLOY A", 1, 0, "a.jar", "v1", "N"),
				intId -> jutils.updateDeploy(intId, "DEPLOY B", 1, 0, "b.jar", "v2", "S"),
				intId -> jutils.deleteDeploy(intId, true));
	}

	@Test
	void spark() throws Exception {
		editor("JETL_T_SPARK", "SPARK_ID", "SPARK_NAME=SPARK A;SPARK_MASTER=yarn;DS_SCRIPT=print(1);SPARK_VERSION=SPARK-SUBMIT", "SPARK_NAME=SPARK B;SPARK_MASTER=local;DS_SCRIPT=print(2);SPARK_VERSION=SPARK3-SUBMIT", true,
				() -> jutils.insertSpark("SPARK A", 0, "yarn", "cluster", "default", "2g", "2", "4", "", "", "Main", "", "", "", "app.jar", "", "print(1)", "SPARK-SUBMIT"),
				intId -> jutils.updateSpark(intId, "SPARK B", 0, "local", "client", "default", "2g", "2", "4", "", "", "Main", "", "", "", "app.jar", "", "print(2)", "SPARK3-SUBMIT"),
				intId -> jutils.deleteSpark(intId, true));
	}

	@Test
	void sqoop() throws Exception {
		editor("JETL_T_SQOOP", "SQOOP_ID", "SQOOP_NAME=SQOOP A;DESTINY_TABLE=SALES;THREAD_AMOUNT=4;SQOOP_JVM_OTHER_PARAMETERS=-Xmx1g", "SQOOP_NAME=SQOOP B;DESTINY_TABLE=SALES2;THREAD_AMOUNT=1;SQOOP_JVM_OTHER_PARAMETERS=", true,
				() -> jutils.insertSqoop("SQOOP A", 0, 1, "", "", "SELECT 1", 1, 1, "db", "SALES", "ID", "S", "/tmp", "", "", "N", "", "", "", "N", "", "", "", "N", "N", "", "", 4, "N", "", "-Xmx1g"),
				intId -> jutils.updateSqoop(intId, "SQOOP B", 0, 1, "", "", "SELECT 1", 1, 1, "db", "SALES2", "ID", "S", "/tmp", "", "", "N", "", "", "", "N", "", "", "", "N", "N", "", "", 1, "N", "", ""),
				intId -> jutils.deleteSqoop(intId, true));
	}

	@Test
	void tableau() throws Exception {
		editor("JETL_T_TABLEAU", "TABLEAU_ID", "TABLEAU_NAME=TABLEAU A;OBJECT_NAME=Sales;PAGE_SIZE=A4", "TABLEAU_NAME=TABLEAU B;OBJECT_NAME=Stock;PAGE_SIZE=A3", true,
				() -> jutils.insertTableau("TABLEAU A", 1, "Default", "Sales", 0, "/out", "sales.pdf", "", "", "landscape", "A4"),
				intId -> jutils.updateTableau(intId, "TABLEAU B", 1, "Default", "Stock", 0, "/out", "stock.pdf", "", "", "portrait", "A3"),
				intId -> jutils.deleteTableau(intId, true));
	}

	@Test
	void googleAnalytics() throws Exception {
		editor("JETL_T_GOOGLE_ANALYTICS", "GOOGLE_ANALYTICS_ID", "GOOGLE_ANALYTICS_NAME=GA A;METRICS=ga:users;MAX_RESULTS=1000", "GOOGLE_ANALYTICS_NAME=GA B;METRICS=ga:sessions;MAX_RESULTS=500", true,
				() -> jutils.insertGoogleAnalytics("GA A", 0, "ga:1", "7daysAgo", "today", "ga:users", "ga:date", "", "", "", "DEFAULT", "false", 1, 1000, "FILE", "/out", 0, 1, ""),
				intId -> jutils.updateGoogleAnalytics(intId, "GA B", 0, "ga:1", "7daysAgo", "today", "ga:sessions", "ga:date", "", "", "", "DEFAULT", "false", 1, 500, "FILE", "/out", 0, 1, ""),
				intId -> jutils.deleteGoogleAnalytics(intId, true));
	}

	@Test
	void sharePoint() throws Exception {
		editor("JETL_T_SHAREPOINT", "SHAREPOINT_ID", "SHAREPOINT_NAME=SP A;LIST_NAME=Tasks;COLUMNS=Title;FILTER=", "SHAREPOINT_NAME=SP B;LIST_NAME=Issues;COLUMNS=Title,Status;FILTER=Status eq 1", true,
				() -> jutils.insertSharePoint("SP A", 1, 0, "Tasks", "Title", "FILE", "/out", 0, 1, "", "", 1, "", "N"),
				intId -> jutils.updateSharePoint(intId, "SP B", 1, 0, "Issues", "Title,Status", "FILE", "/out", 0, 1, "", "", 1, "Status eq 1", "N"),
				intId -> jutils.deleteSharePoint(intId, true));
	}

	@Test
	void twitter() throws Exception {
		editor("JETL_T_TWITTER", "TWITTER_ID", "TWITTER_NAME=TW A;SEARCH_TEXT=etl;RESULT_TYPE=mixed;RESULTS_TYPE=FILE", "TWITTER_NAME=TW B;SEARCH_TEXT=jetl;RESULT_TYPE=recent;RESULTS_TYPE=TABLE", true,
				() -> jutils.insertTwitter("TW A", 0, "etl", "", "", "mixed", "en", "", "FILE", "/out", 0, 1, ""),
				intId -> jutils.updateTwitter(intId, "TW B", 0, "jetl", "", "", "recent", "en", "", "TABLE", "TWEETS", 1, 1, ""),
				intId -> jutils.deleteTwitter(intId, true));
	}

	@Test
	void mail() throws Exception {
		editor("JETL_T_MAIL", "MAIL_ID", "MAIL_NAME=MAIL A;SUBJECT=Hello;MAIL_TEMPLATE_ID=1;SEND_RECEIVE=SEND", "MAIL_NAME=MAIL B;SUBJECT=Bye;MAIL_TEMPLATE_ID=1;SEND_RECEIVE=RECEIVE", true,
				() -> jutils.insertMail("MAIL A", "Body", 1, "S", "Hello", "a@localhost", "b@localhost", "N", "", 1, "", "", "", "SEND", "", "", 0),
				intId -> jutils.updateMail(intId, "MAIL B", "Body", 1, "S", "Bye", "a@localhost", "b@localhost", "N", "", 1, "", "", "", "RECEIVE", "INBOX", "", 0),
				intId -> jutils.deleteMail(intId, true));
	}

	@Test
	void mailTemplate() throws Exception {
		editor("JETL_T_MAIL_TEMPLATE", "MAIL_TEMPLATE_ID", "SHDESC=TEMPLATE A;HTML_CONTENT=<p>a</p>;DESCRIPTION=first", "SHDESC=TEMPLATE B;HTML_CONTENT=<p>b</p>;DESCRIPTION=second", false,
				() -> jutils.insertMailTemplate("TEMPLATE A", "<p>a</p>", "first"),
				intId -> jutils.updateMailTemplate(intId, "TEMPLATE B", "<p>b</p>", "second"),
				intId -> jutils.deleteMailTemplate(intId));
	}

	@Test
	void sms() throws Exception {
		editor("JETL_T_SMS", "SMS_ID", "SMS_NAME=SMS A;MESSAGE=Job done;RECIPIENT=555", "SMS_NAME=SMS B;MESSAGE=Job failed;RECIPIENT=556", true,
				() -> jutils.insertSMS("SMS A", "Job done", 1, "S", "555"),
				intId -> jutils.updateSMS(intId, "SMS B", "Job failed", 1, "S", "556"),
				intId -> jutils.deleteSMS(intId, true));
	}
}
