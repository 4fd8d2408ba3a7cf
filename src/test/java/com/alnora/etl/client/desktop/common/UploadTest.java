/*
 * Builds two MariaDB repositories, uploads one job from the first to the second and checks what
 * arrives. The source is reached straight through JDBC. The destination is the repository behind a
 * running JiangETLMultiServer that a client logs in to. start() launches the source's database,
 * then takes its process out of the server class's one process field, so the following
 * startServer() launches the destination's own database instead of returning at once. The test
 * seeds source rows with execute(), drives JiangUtilsUpload through upload() in preview and real
 * mode, and reads the destination back with query() and the client's menu calls.
 */
package com.alnora.etl.client.desktop.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alnora.etl.common.JiangConstants;
import com.alnora.etl.common.JiangUtilsV2;
import com.alnora.etl.common.launcherJETL;
import com.alnora.etl.server.common.JiangETLMultiServer;

import java.io.File;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;

import javax.swing.SwingUtilities;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Job M13: a job with its command (an ETL), connection and group uploaded from one repository to
 * another through JUpload and JiangUtilsUpload, as the search and monitor popups run them, with
 * the destination's server stand-in logged in to.
 */
class UploadTest {

	/**
	 * Connection map of the source repository: the server configuration file's settings with the
	 * port in string-conexao swapped for the source database's port. execute(), query() and
	 * JiangUtilsUpload therefore reach the source rather than the destination.
	 */
	static HashMap<String, String> mapSource;

	/**
	 * The source's mariadbd process, taken from JiangETLMultiServer in start(). Once that field is
	 * cleared, interruptMariaDBServer no longer sees this process, so only stop() ends it.
	 */
	static Process procSource;

	@BeforeAll
	static void start() throws Exception {
		// Deleting the folder first makes every run start empty, so startMariaDBServer finds no
		// data/mysql and creates and loads a new repository.
		File fileSource = new File("target/upload-test-source");
		FileUtils.deleteDirectory(fileSource);
		int intSourcePort = JiangETLMultiServerTest.freePort();
		JiangETLMultiServer.startMariaDBServer(fileSource.getAbsolutePath(), intSourcePort);
		// the stand-in keeps one MariaDB process: the source's is held here while the destination's starts
		Field fieldProcess = JiangETLMultiServer.class.getDeclaredField("procMariaDB");
		fieldProcess.setAccessible(true);
		// The handle is read before the field is cleared. Clearing it is what lets the destination
		// start: startMariaDBServer returns early while that field holds a live process.
		procSource = (Process) fieldProcess.get(null);
		fieldProcess.set(null, null);
		mapSource = JiangUtilsV2.readConfProperties(launcherJETL.getHomeDir() + JiangConstants.strServerConfFile);
		mapSource.put("string-conexao", mapSource.get("string-conexao").replaceAll(":\\d+/", ":" + intSourcePort + "/"));
		// the destination: repository and server stand-in
		JiangETLMultiServerTest.startServer();
	}

	@AfterAll
	static void stop() throws Exception {
		JiangETLMultiServerTest.stopServer();
		// waitFor returns only once the process has exited, so the class ends with no source
		// database still running.
		procSource.destroy();
		procSource.waitFor();
	}

	@Test
	void jobUploadedWithItsCommandConnectionAndGroupThenUpdatedAndLogged() throws Exception {
		// execute returns each insert's generated key, and these ids chain the rows. The one
		// connection is the ETL's source and destination and the job's connection, the group holds
		// the job, and the ETL id goes into the job's COMMAND as text. The INSERT ... SELECT forms
		// take type ids from the seeded MARIADB and ETL reference rows.
		int intConnectionId = execute(mapSource, "INSERT INTO JETL_T_CONNECTION (CONNECTION_NAME, CONNECTION_TYPE_ID, CONNECTION_URL, CONNECTION_USER, FG_ATV) "
				+ "SELECT 'SALES_DB', CONNECTION_TYPE_ID, 'jdbc:mariadb://127.0.0.1:1/sales', 'SALES', 'S' FROM JETL_R_CONNECTION_TYPE WHERE SHDESC = 'MARIADB'");
		int intGroupId = execute(mapSource, "INSERT INTO JETL_R_JOB_GROUP (SHDESC, FLG_RESTRICTED_ACCESS) VALUES ('SALES', 'N')");
		int intETLId = execute(mapSource, "INSERT INTO JETL_T_ETL (ETL_NAME, SOURCE_CONNECTION_ID, DESTINY_CONNECTION_ID) VALUES ('COPY_SALES', ?, ?)", intConnectionId, intConnectionId);
		execute(mapSource, "INSERT INTO JETL_T_JOB (JOB_NAME, JOB_GROUP_ID, JOB_TYPE_ID, CONNECTION_ID, COMMAND, SCHEDULE, FG_ATV) "
				+ "SELECT 'LOAD_SALES', ?, JOB_TYPE_ID, ?, ?, '0 0 1 * * ?', 'S' FROM JETL_R_JOB_TYPE WHERE SHDESC = 'ETL'", intGroupId, intConnectionId, String.valueOf(intETLId));

		// mapDestiny comes from the logged-in client, so the destination is whatever repository
		// the server answers from. JMainWindow's static map and user point at the source before
		// JiangUtilsUpload is built.
		JiangETLMultiClient multiClient = JiangETLMultiServerTest.login("admin", "admin");
		HashMap<String, String> mapDestiny = multiClient.getConnectionParameter();
		JMainWindow.mapConnection = mapSource;
		JMainWindow.strUserName = "ADMIN";
		JiangUtilsUpload jUploadUtils = new JiangUtilsUpload(mapSource, multiClient.getNomeUsuario(), multiClient);

		// the preview lists the job and what it needs, and writes nothing
		upload(jUploadUtils, mapDestiny, "REASON_UPLOAD", "DESCRIPTION_UPLOAD", true);
		// Keys read name#JETL_UPLOAD#type, the job first and then what it needs. Comparing the
		// whole string also checks this order.
		assertEquals("[LOAD_SALES#JETL_UPLOAD#JOB, SALES_DB#JETL_UPLOAD#CONNECTION, SALES#JETL_UPLOAD#JOB_GROUP, COPY_SALES#JETL_UPLOAD#ETL]",
				jUploadUtils.getPreviewMapObject().keySet().toString());
		assertEquals("INSERT", jUploadUtils.getPreviewMapObject().get("LOAD_SALES#JETL_UPLOAD#JOB").get("ACTION"));
		assertEquals("ETL", jUploadUtils.getPreviewMapObject().get("LOAD_SALES#JETL_UPLOAD#JOB").get("JOB_TYPE"));
		assertTrue(jUploadUtils.hasConnection());
		// A count of 0 shows the preview wrote nothing to the destination.
		assertEquals("0", query(mapDestiny, "SELECT COUNT(*) FROM JETL_T_JOB WHERE JOB_NAME = 'LOAD_SALES'"));

		// the reason is one of the destination's, as JUpload offers them
		JUpload jUpload = new JUpload(mapDestiny);
		// The reason and description read back from JUpload's getters are the ones later found in
		// the destination's upload history.
		jUpload.setReasonseUpload("DEPLOY");
		jUpload.setTxtDescriptionUpload("release 1");
		// Cleared before every upload so that objects gathered by the previous call don't carry
		// into this one.
		jUploadUtils.clearUploadObjects();
		upload(jUploadUtils, mapDestiny, jUpload.getReasonseUpload(), jUpload.getDescriptionUpload(), false);
		// One row joining the job to its group, connection, type, ETL and the ETL's source
		// connection, flattened with CONCAT_WS. An id left in the source's numbering misses an
		// inner join, which yields no row and makes query() fail.
		String strJob = "SELECT CONCAT_WS('|', G.SHDESC, C.CONNECTION_NAME, T.SHDESC, E.ETL_NAME, SC.CONNECTION_NAME, J.SCHEDULE) FROM JETL_T_JOB J "
				+ "JOIN JETL_R_JOB_GROUP G ON G.JOB_GROUP_ID = J.JOB_GROUP_ID JOIN JETL_T_CONNECTION C ON C.CONNECTION_ID = J.CONNECTION_ID "
				+ "JOIN JETL_R_JOB_TYPE T ON T.JOB_TYPE_ID = J.JOB_TYPE_ID JOIN JETL_T_ETL E ON E.ETL_ID = J.COMMAND "
				+ "JOIN JETL_T_CONNECTION SC ON SC.CONNECTION_ID = E.SOURCE_CONNECTION_ID WHERE J.JOB_NAME = 'LOAD_SALES'";
		assertEquals("SALES|SALES_DB|ETL|COPY_SALES|SALES_DB|0 0 1 * * ?", query(mapDestiny, strJob));
		// the destination's tree shows the job under its group
		JiangNode nodeJobs = multiClient.getMenuChild("ADMIN", new JiangNode("JETL", JiangNodeType.root), "", "ADMINISTRATOR").stream()
				.filter(n -> n.getType() == JiangNodeType.folderJob).findFirst().get();
		// Walks the destination's tree as a client sees it: the root lists the job folder, that
		// folder lists groups, and SALES must list exactly LOAD_SALES.
		JiangNode nodeGroup = multiClient.getMenuChild("ADMIN", nodeJobs, "", "ADMINISTRATOR").stream().filter(n -> n.getName().equals("SALES")).findFirst().get();
		assertEquals("[LOAD_SALES]", multiClient.getMenuChild("ADMIN", nodeGroup, "", "ADMINISTRATOR").stream().map(JiangNode::getName).toList().toString());

		// a second upload updates the same rows
		execute(mapSource, "UPDATE JETL_T_JOB SET SCHEDULE = '0 0 2 * * ?' WHERE JOB_NAME = 'LOAD_SALES'");
		// Only the schedule changed in the source, so the preview must report UPDATE and the real
		// upload must overwrite the same destination rows.
		jUploadUtils.clearUploadObjects();
		// Empty reason and description are enough here: a preview writes nothing, so neither is
		// checked.
		upload(jUploadUtils, mapDestiny, "", "", true);
		assertEquals("UPDATE", jUploadUtils.getPreviewMapObject().get("LOAD_SALES#JETL_UPLOAD#JOB").get("ACTION"));
		jUploadUtils.clearUploadObjects();
		upload(jUploadUtils, mapDestiny, "OTHER", "", false);
		assertEquals("SALES|SALES_DB|ETL|COPY_SALES|SALES_DB|0 0 2 * * ?", query(mapDestiny, strJob));
		// Each name must be found exactly once: the second upload must not have added copies of
		// the job or of what it depends on.
		assertEquals("1|1|1|1", query(mapDestiny, "SELECT CONCAT_WS('|', (SELECT COUNT(*) FROM JETL_T_JOB WHERE JOB_NAME = 'LOAD_SALES'), "
				+ "(SELECT COUNT(*) FROM JETL_T_CONNECTION WHERE CONNECTION_NAME = 'SALES_DB'), (SELECT COUNT(*) FROM JETL_R_JOB_GROUP WHERE SHDESC = 'SALES'), "
				+ "(SELECT COUNT(*) FROM JETL_T_ETL WHERE ETL_NAME = 'COPY_SALES'))"));

		// the destination's upload history, as JHistoryJobUpload reads it
		Object[][] arrHistory = new JiangUtils(mapDestiny, "ADMIN", JMainWindow.strHomeDir).getJobLogHistoryUpload("LOAD_SALES");
		// Two rows come from the two real uploads; the previews add none. Row order is not relied
		// on: the DEPLOY row is picked by its reason, its columns 3 and 4 hold the user and
		// description, and the other row must carry OTHER.
		assertEquals(2, arrHistory.length);
		Object[] arrDeploy = arrHistory[0][0].equals("DEPLOY") ? arrHistory[0] : arrHistory[1];
		assertEquals("[DEPLOY, ADMIN, release 1]", java.util.List.of(arrDeploy[0], arrDeploy[3], arrDeploy[4]).toString());
		assertEquals("OTHER", (arrDeploy == arrHistory[0] ? arrHistory[1] : arrHistory[0])[0]);
	}

	/**
	 * Uploads the job from the event thread, as the popups do: the upload's modal loading window then
	 * returns only once its worker is done and the window disposed, so one upload cannot end early
	 * when the window of the one before it is disposed.
	 */
	static void upload(JiangUtilsUpload jUploadUtils, HashMap<String, String> mapDestiny, String strReason, String strDescription, boolean blnPreview) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			try {
				jUploadUtils.uploadJob("LOAD_SALES", mapDestiny, strReason, strDescription, blnPreview);
			} catch (Exception ex) {
				// Wrapping lets the lambda throw a checked exception. invokeAndWait rethrows it
				// inside an InvocationTargetException, so the test fails with the upload's error
				// as the cause.
				throw new IllegalStateException(ex);
			}
		});
	}

	static String query(HashMap<String, String> mapConnection, String strSQL) throws Exception {
		try (Connection conn = DriverManager.getConnection(mapConnection.get("string-conexao"), mapConnection.get("usuario"), mapConnection.get("senha"));
				ResultSet rs = conn.createStatement().executeQuery(strSQL)) {
			// Only the first column of the first row is read. With no row, getString throws
			// instead of returning null, so an empty result fails the test.
			rs.next();
			return rs.getString(1);
		}
	}

	/** Runs a statement; returns the generated key of an insert. */
	static int execute(HashMap<String, String> mapConnection, String strSQL, Object... arrParameter) throws Exception {
		try (Connection conn = DriverManager.getConnection(mapConnection.get("string-conexao"), mapConnection.get("usuario"), mapConnection.get("senha"));
				PreparedStatement pstmt = conn.prepareStatement(strSQL, Statement.RETURN_GENERATED_KEYS)) {
			// Parameters bind in order from index 1; e.g. the two ids of the ETL insert fill its
			// two '?'.
			for (int i = 0; i < arrParameter.length; i++) pstmt.setObject(i + 1, arrParameter[i]);
			int intCount = pstmt.executeUpdate();
			ResultSet rsKey = pstmt.getGeneratedKeys();
			// Statements with no generated key, such as the UPDATE, return the affected row count
			// instead.
			return rsKey.next() ? rsKey.getInt(1) : intCount;
		}
	}
}
