/*
 * Starts a repository with JiangETLMultiServer.startMariaDBServer on a new folder and a free port,
 * then queries it over JDBC as the client's screens do. It stops the database, starts it on the
 * same folder and counts the administrator row again. The finally block stops the database even
 * when an assertion fails.
 */
package com.alnora.etl.server.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.jupiter.api.Test;

/** The repository starts from a new folder, holds the seeded rows, and starts again from the same folder. */
class RepositoryTest {

	@Test
	void startsLoadedAndRestarts() throws Exception {
		int intPort;
		// Port 0 lets the system choose a free port. The socket is closed at once, leaving that
		// port for MariaDB to bind.
		try (ServerSocket socket = new ServerSocket(0)) {
			intPort = socket.getLocalPort();
		}
		// nanoTime gives each run a new folder, so the first start always installs and loads the
		// repository.
		String strFolder = new File("target/repository-test-" + System.nanoTime()).getAbsolutePath();
		String strURL = "jdbc:mariadb://127.0.0.1:" + intPort + "/bdjetl";
		try {
			JiangETLMultiServer.startMariaDBServer(strFolder, intPort);
			try (Connection conn = DriverManager.getConnection(strURL, "JIANGADM", "JIANGADM"); Statement stmt = conn.createStatement()) {
				// The administrator: active, password stored with the launcher's cipher, profile with the permissions the menus test.
				ResultSet rs = stmt.executeQuery("SELECT U.PASSWORD, U.FG_ATV, P.PROFILE_NAME FROM JETL_T_USER U "
						+ "INNER JOIN JETL_L_USER_PROFILE L ON U.LOGIN = L.LOGIN INNER JOIN JETL_T_PROFILE P ON L.PROFILE_ID = P.PROFILE_ID WHERE U.LOGIN = 'ADMIN'");
				assertTrue(rs.next());
				// The stored password must match the test's own AES encryption of the same text.
				// ECB uses no random IV, so equal input always gives equal output and a string
				// comparison works.
				assertEquals(encrypt("admin"), rs.getString("PASSWORD"));
				assertEquals("S", rs.getString("FG_ATV"));
				assertEquals("ADMINISTRATOR", rs.getString("PROFILE_NAME"));
				List<String> lstPermissions = list(stmt, "SELECT R.SHDESC FROM JETL_L_PROFILE_PERMISSION L INNER JOIN JETL_R_PERMISSION R ON L.PERMISSION_ID = R.PERMISSION_ID "
						+ "INNER JOIN JETL_T_PROFILE P ON L.PROFILE_ID = P.PROFILE_ID WHERE P.PROFILE_NAME = 'ADMINISTRATOR'");
				// containsAll, so extra permissions don't fail the test.
				assertTrue(lstPermissions.containsAll(Arrays.asList("START_JOB", "UPLOAD_JOB", "SAVE_PREFERENCES", "SAVE_ETL", "BACKUP_RESTORE_JETL", "SQL_EDITOR")));

				// Combos the editors fill, with the queries they run.
				assertEquals("org.mariadb.jdbc.Driver", list(stmt, "SELECT DRIVER_CLASS FROM JETL_R_CONNECTION_TYPE WHERE SHDESC = 'MARIADB' ORDER BY SHDESC").get(0));
				assertTrue(list(stmt, "SELECT EXCLUSION_TYPE_ID FROM JETL_R_EXCLUSION_TYPE").contains("1"));
				assertEquals(Arrays.asList("1"), list(stmt, "SELECT MAIL_TEMPLATE_ID FROM JETL_T_MAIL_TEMPLATE WHERE SHDESC = 'DEFAULT'"));
				assertEquals(Arrays.asList("GPG"), list(stmt, "SELECT SHDESC FROM JETL_R_ENCRYPT_TYPE WHERE APPLIES_TO = 'FILE'"));
				assertTrue(list(stmt, "SELECT SHDESC FROM JETL_R_EXPORT_TYPE").contains("SINGLE FILE"));
				// Compared with the whole sorted list, so an alert type added or missing fails.
				assertEquals(Arrays.asList("MAIL", "MSTEAMS", "SMS", "WHATSAPP"), list(stmt, "SELECT SHDESC FROM JETL_R_ALERT_TYPE ORDER BY SHDESC"));
				assertTrue(list(stmt, "SELECT SHDESC FROM JETL_R_ENCODING").contains("Cp1252"));
				assertTrue(!list(stmt, "SELECT JOB_GROUP_ID, SHDESC FROM JETL_R_JOB_GROUP ORDER BY SHDESC").isEmpty());
				assertEquals(Arrays.asList("06:30"), list(stmt, "SELECT VALUE FROM JETL_U_CONFIG WHERE SHDESC = 'REFRESH_AUTOMATICO'"));
				// Unqualified columns in the panels' joins must not be ambiguous.
				list(stmt, "SELECT JOB_ID, JOB_NAME FROM JETL_T_JOB A INNER JOIN JETL_R_JOB_TYPE B ON A.JOB_TYPE_ID = B.JOB_TYPE_ID AND B.SHDESC = 'ETL' WHERE COMMAND = '1'");
			}
			// This stop is required: startMariaDBServer returns at once while its process is
			// alive, so without it the second start would test nothing.
			JiangETLMultiServer.interruptMariaDBServer();

			// Second start on the same folder: no new load, rows kept.
			JiangETLMultiServer.startMariaDBServer(strFolder, intPort);
			try (Connection conn = DriverManager.getConnection(strURL, "JIANGADM", "JIANGADM"); Statement stmt = conn.createStatement()) {
				// A count of 1 shows that the rows were kept and that the script was not loaded a
				// second time.
				assertEquals(Arrays.asList("1"), list(stmt, "SELECT COUNT(0) FROM JETL_T_USER WHERE LOGIN = 'ADMIN'"));
			}
		} finally {
			// Runs on success and failure. It returns at once when no process is alive, e.g. after
			// a start that failed and already stopped its process.
			JiangETLMultiServer.interruptMariaDBServer();
		}
	}

	private static List<String> list(Statement stmt, String strSQL) throws Exception {
		// Gives the first column of every row as a string, in the query's order. Only the
		// ResultSet is closed, so the same Statement serves the next call.
		List<String> lstValues = new ArrayList<String>();
		try (ResultSet rs = stmt.executeQuery(strSQL)) {
			while (rs.next()) {
				lstValues.add(rs.getString(1));
			}
		}
		return lstValues;
	}

	/** AES/ECB/PKCS5Padding, key = first 16 bytes of SHA-256 of jetl.crypt.key, Base64 (the launcher's cipher). */
	private static String encrypt(String strValue) throws Exception {
		// copyOf keeps the first 16 of the digest's 32 bytes, an AES-128 key.
		byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest("alnora-jetl-local-key".getBytes(StandardCharsets.UTF_8)), 16);
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
		return Base64.getEncoder().encodeToString(cipher.doFinal(strValue.getBytes(StandardCharsets.UTF_8)));
	}
}
