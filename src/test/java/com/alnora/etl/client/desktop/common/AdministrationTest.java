/*
 * Drives the administration screens through their own buttons against a shared test server. A
 * @BeforeAll starts that server, points JMainWindow's static settings at it, logs in as admin, and
 * creates the look and feel, loading indicator and tool window manager on the event thread. Each
 * case builds a panel, dialog or frame on the Swing thread with onSwing, fills fields, and clicks
 * a button through press. press answers the resulting JOptionPane and returns its text, which the
 * case checks before reading the repository back through query or config. Cases share the one
 * server and the JMainWindow statics, so those that swap a static put it back in a finally block.
 */
package com.alnora.etl.client.desktop.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alee.laf.WebLookAndFeel;
import com.alee.laf.rootpane.WebFrame;
import com.alnora.etl.common.JiangConstants;
import com.alnora.etl.common.JiangUtilsV2;
import com.alnora.etl.common.MariaDBUtils;
import com.alnora.etl.common.launcherJETL;
import com.alnora.etl.server.common.JiangETLMultiServer;
import com.alnora.etl.update.CheckUpdate;
import com.alnora.etl.update.CheckUpdateDialog;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiConsumer;
import java.util.function.Predicate;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.condition.EnabledIf;
import org.noos.xing.mydoggy.plaf.MyDoggyToolWindowManager;

/**
 * The administration screens (jobs A1-A11) against the repository and the server stand-in, each
 * driven through its own buttons as a logged-in ADMIN.
 */
class AdministrationTest {

	/**
	 * Built once on the event thread. Panels add their tabs to it, and cases look those tabs up
	 * again by content id.
	 */
	static MyDoggyToolWindowManager toolWindowManager;

	/** Windows other test classes left open. */
	static List<Window> lstForeignWindows;

	/**
	 * Order matters here: the home directory and the window snapshot are taken before the server
	 * starts, and mapConnection must point at the server before login and getPermission read it.
	 */
	@BeforeAll
	static void startServer() throws Exception {
		// MainWindowJobsTest leaves its message-answering timer running and the client on another home
		if (MainWindowJobsTest.timerMessages != null) SwingUtilities.invokeAndWait(() -> MainWindowJobsTest.timerMessages.stop());
		JMainWindow.strHomeDir = launcherJETL.getHomeDir();
		// and its session's connection pool on its repository: closed, as at a logout, the repository is opened from mapConnection
		launcherJETL.getDataSource().destroy();
		// This snapshot becomes closeMessage's default ignore list, so dialogs from other classes
		// are never answered.
		lstForeignWindows = java.util.Arrays.asList(Window.getWindows());
		JiangETLMultiServerTest.startServer();
		// Every JiangUtils created after this line reads the server's settings from this map.
		JMainWindow.mapConnection = JiangETLMultiServerTest.mapSettings;
		JMainWindow.strUserName = "ADMIN";
		JMainWindow.multiClient = JiangETLMultiServerTest.login("admin", "admin");
		JMainWindow.mapPermissoes = new JiangUtils(JMainWindow.mapConnection, "ADMIN", JMainWindow.strHomeDir).getPermission(JMainWindow.mapConnection, "ADMIN", "ADMINISTRATOR");
		// Swing objects are created on the event thread, before any case builds a screen.
		SwingUtilities.invokeAndWait(() -> {
			WebLookAndFeel.install();
			JMainWindow.jLoading = new JLoading();
			toolWindowManager = new MyDoggyToolWindowManager();
		});
	}

	/** A message box a case before left showing is not this case's answer. */
	@BeforeEach
	void closeLeftoverMessages() throws Exception {
		// Answers up to 10 leftover boxes with OK, and stops at the first scan that finds none.
		for (int i = 0; i < 10 && closeMessage(JOptionPane.OK_OPTION) != null; i++);
	}

	@AfterAll
	static void stopServer() {
		JiangETLMultiServerTest.stopServer();
	}

	@Test
	void serverSettingsSaveWritesTheSettingsAndTheServerReloadsThem() throws Exception {
		PanelServerSettings panel = onSwing(() -> new PanelServerSettings(toolWindowManager));
		SwingUtilities.invokeAndWait(() -> {
			panel.txtSMTPServer.setText("smtp.example.test");
			panel.txtSMTPServerPassword.setText("smtp-secret");
			panel.txtDefaultMailSender.setText("jetl@example.test");
		});
		// The button is located by its label inside the content registered under that id. The
		// returned text is the message box that the save raised.
		String strAnswer = press(button(toolWindowManager.getContentManager().getContent("Configuracoes do Servidor").getComponent(), JiangUtilsV2.messageFormat("1.9")), JOptionPane.OK_OPTION);

		assertTrue(strAnswer.startsWith("Server settings updated by ADMIN"), strAnswer);
		assertEquals("smtp.example.test", config("SMTP_SERVER"));
		// The stored password must equal a fresh encryption of the same plain text, so equal input
		// has to encrypt to equal output.
		assertEquals(launcherJETL.getEncryptDecrypt().encrypt("smtp-secret"), config("SMTP_SERVER_PASSWORD"));
		assertEquals("JIANGADM", config("JETL_SERVER_METADATA_USER"));
	}

	@Test
	void serverPreferencesWindowSavesTheSettingsAndTheClientPreferences() throws Exception {
		// the server window writes <server home>/conf/jetl-client.xml: a copy under target/
		String strHomeDir = JiangETLMultiServer.strHomeDir;
		// A copy of the server home's conf directory takes the writes, so the real client file is
		// left as it was. The finally block restores the home even if press fails.
		File fileHome = new File("target/admin-server-home").getAbsoluteFile();
		FileUtils.deleteDirectory(fileHome);
		FileUtils.copyDirectory(new File(strHomeDir, "conf"), new File(fileHome, "conf"));
		JiangETLMultiServer.strHomeDir = fileHome.getPath();
		try {
			JServerPreferences frame = onSwing(() -> new JServerPreferences());
			SwingUtilities.invokeAndWait(() -> {
				frame.txtSMTPServer.setText("mail.server.test");
				frame.txtDefaultMailSender.setText("jetl@example.test");
				frame.txtUpdateURL.setText("/srv/jetl/update");
			});
			// null means the save finished without raising any message box.
			assertNull(press(button(frame, JiangUtilsV2.messageFormat("1.9")), JOptionPane.OK_OPTION));
		} finally {
			JiangETLMultiServer.strHomeDir = strHomeDir;
		}

		assertEquals("mail.server.test", config("SMTP_SERVER"));
		// The update folder typed into the window must appear in the client file of the copied
		// home.
		assertTrue(FileUtils.readFileToString(new File(fileHome + JiangConstants.strClientConfFile), StandardCharsets.UTF_8).contains("<diretorio-update>/srv/jetl/update</diretorio-update>"));
	}

	@Test
	void serverPreferencesListTheWhatsAppAndMSTeamsConnections() throws Exception {
		String strPassword = launcherJETL.getEncryptDecrypt().encrypt("JIANGADM");
		for (String strType : new String[] {"WHATSAPP", "MS-GRAPH"}) {
			// One active connection is inserted per type, and the type id is looked up by its
			// short description.
			JiangETLMultiServerTest.execute("INSERT INTO JETL_T_CONNECTION (CONNECTION_NAME, CONNECTION_URL, CONNECTION_USER, CONNECTION_PASSWORD, CONNECTION_TYPE_ID, FG_ATV) "
					+ "SELECT ?, '', 'JIANGADM', ?, CONNECTION_TYPE_ID, 'S' FROM JETL_R_CONNECTION_TYPE WHERE SHDESC = ?", "PREFS " + strType, strPassword, strType);
		}
		// the server process, whose tray opens this window, never fills the client's settings
		HashMap<String, String> mapClient = JMainWindow.mapConnection;
		// An empty map mimics the server process. finally puts the client map back so that later
		// cases still reach the repository.
		JMainWindow.mapConnection = new HashMap<String, String>();
		try {
			JServerPreferences frame = onSwing(() -> new JServerPreferences());
			EditorPanelSteps.settle();
			assertEquals("PREFS WHATSAPP", String.valueOf(frame.cmbDefaultWhatsAppConnection.getItemAt(1)));
			assertEquals("PREFS MS-GRAPH", String.valueOf(frame.cmbDefaultMSTeamsConnection.getItemAt(1)));
		} finally {
			JMainWindow.mapConnection = mapClient;
		}
	}

	@Test
	void licenceRegisterRefusesKeysThatDoNotDecryptHaveTheWrongFieldsOrHaveExpired() throws Exception {
		String strNotDecryptable = "not-a-licence-key";
		// Decrypts, but to two ||-separated fields instead of three.
		String strTwoFields = launcherJETL.getEncryptDecrypt().encrypt("ACME||2099-12-31");
		// Has three fields, but the date is in the past.
		String strExpired = launcherJETL.getEncryptDecrypt().encrypt("ACME||2001-01-31||HOST");

		assertEquals(JiangUtilsV2.messageFormat("71.16"), registerLicence(strNotDecryptable));
		assertEquals(JiangUtilsV2.messageFormat("71.16"), registerLicence(strTwoFields));
		assertEquals(JiangUtilsV2.messageFormat("71.15"), registerLicence(strExpired));
		// None of the three refused keys may leave a history row.
		assertEquals(0, new JiangUtils(JMainWindow.mapConnection, "ADMIN", JMainWindow.strHomeDir).getLicenseHistory().size());
	}

	@Test
	void nodeAddSavesTheNodeThatTheListShowsAndDeleteRemoves() throws Exception {
		// Id 0 with false opens the dialog with no existing node loaded.
		JNodeManagerAdd dialog = onSwing(() -> new JNodeManagerAdd(0, false));
		SwingUtilities.invokeAndWait(() -> ((JTextField) field(dialog, "txtJNodeShdesc")).setText("NODE_A"));
		assertNull(press(button(dialog, JiangUtilsV2.messageFormat("1.9")), JOptionPane.OK_OPTION));

		JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, "ADMIN", JMainWindow.strHomeDir);
		// As the asserts read it, column 0 holds the id, column 1 the name and column 4 the user
		// who saved it.
		List<?> lstRow = (List<?>) jutils.getJetlNodeHistory().stream().filter(r -> ((List<?>) r).get(1).equals("NODE_A")).findFirst().get();
		assertEquals("ADMIN", lstRow.get(4));
		assertEquals("Y", query("SELECT FLG_LOCAL FROM JETL_R_NODE WHERE SHDESC = 'NODE_A'"));

		assertTrue(jutils.deleteJetlNode(Integer.parseInt(lstRow.get(0).toString())));
		assertNull(query("SELECT FLG_LOCAL FROM JETL_R_NODE WHERE SHDESC = 'NODE_A'"));
	}

	@Test
	void nodeEditAndCopyDialogsCloseTheirRepositoryConnection() throws Exception {
		// The id that execute returns is used as the node id to edit.
		int intId = JiangETLMultiServerTest.execute("INSERT INTO JETL_R_NODE (SHDESC, FLG_LOCAL, CONNECTION_ID, HOME_DIR) VALUES ('NODE_EDIT', 'N', 0, '/home/etl')");
		// THREADS_CONNECTED counts every client of the server, so only growth beyond this baseline
		// is checked.
		int intConnected = threadsConnected();
		onSwing(() -> new JNodeManagerAdd(intId, false)).dispose();
		onSwing(() -> new JNodeManagerAdd(intId, true)).dispose();
		onSwing(() -> new JNodeManagerAdd(intId, false)).dispose();

		// a closed connection leaves the server's count shortly after
		int intConnectedAfter = threadsConnected();
		// Polls up to 50 times, 100 ms apart, which is at most 5 s.
		for (int i = 0; i < 50 && intConnectedAfter > intConnected; i++, Thread.sleep(100)) intConnectedAfter = threadsConnected();
		assertTrue(intConnectedAfter <= intConnected, intConnected + " connections before, " + intConnectedAfter + " after");
	}

	@Test
	void nodeDialogReloadChangesTheConnectionListOnTheEventThread() throws Exception {
		JNodeManagerAdd dialog = onSwing(() -> new JNodeManagerAdd(0, false));
		javax.swing.JComboBox<?> cmbConnection = (javax.swing.JComboBox<?>) field(dialog, "cmbConnection");
		// Copy-on-write, because listeners add entries on the event thread while the test thread
		// reads them.
		List<Boolean> lstOnEventThread = new java.util.concurrent.CopyOnWriteArrayList<Boolean>();
		SwingUtilities.invokeAndWait(() -> {
			cmbConnection.addItemListener(e -> lstOnEventThread.add(SwingUtilities.isEventDispatchThread()));
			cmbConnection.addPropertyChangeListener("model", e -> lstOnEventThread.add(SwingUtilities.isEventDispatchThread()));
		});
		// reloadConnection is called on the event thread, and every model or item change it causes
		// must also land there.
		onSwing(() -> {
			dialog.reloadConnection();
			return null;
		});
		dialog.dispose();

		// Without this check an empty list would pass the next assert trivially.
		assertFalse(lstOnEventThread.isEmpty());
		assertFalse(lstOnEventThread.contains(false));
	}

	@Test
	void keyFileAddStoresThePasswordEncryptedAndTheDialogShowsItAgain() throws Exception {
		JPublicPrivateKeyManagerAdd dialog = onSwing(() -> new JPublicPrivateKeyManagerAdd(0, false));
		SwingUtilities.invokeAndWait(() -> {
			((JTextField) field(dialog, "txtPublicPrivateKeyShdesc")).setText("PARTNER_KEY");
			// Takes the first combo and the first password field in the dialog's component tree.
			find(dialog, javax.swing.JComboBox.class, c -> true).setSelectedItem("PRIVATE");
			find(dialog, javax.swing.JPasswordField.class, f -> true).setText("key-pass");
		});
		assertNull(press(button(dialog, JiangUtilsV2.messageFormat("1.9")), JOptionPane.OK_OPTION));

		assertEquals(launcherJETL.getEncryptDecrypt().encrypt("key-pass"), query("SELECT KEY_PASSWORD FROM JETL_R_ENCRYPT_KEY_FILE WHERE SHDESC = 'PARTNER_KEY'"));
		int intId = Integer.parseInt(query("SELECT ENCRYPT_KEY_FILE_ID FROM JETL_R_ENCRYPT_KEY_FILE WHERE SHDESC = 'PARTNER_KEY'"));
		JPublicPrivateKeyManagerAdd dialogEdit = onSwing(() -> new JPublicPrivateKeyManagerAdd(intId, false));
		// Reopening by id must show the stored password decrypted in the field.
		assertEquals("key-pass", new String(find(dialogEdit, javax.swing.JPasswordField.class, f -> true).getPassword()));

		assertTrue(new JiangUtils(JMainWindow.mapConnection, "ADMIN", JMainWindow.strHomeDir).disablePublicPrivateKey(intId));
		// After disablePublicPrivateKey, no row with that name remains.
		assertNull(query("SELECT SHDESC FROM JETL_R_ENCRYPT_KEY_FILE WHERE SHDESC = 'PARTNER_KEY'"));
	}

	@Test
	void nodeListRefreshChangesTheTableOnTheEventThread() throws Exception {
		// The frame is built on the event thread, then shown, refreshed and disposed inside the
		// helper.
		List<Boolean> lstOnEventThread = refreshRecordingThreads(onSwing(() -> new JNodeManager()), JNodeManager::setJLoading, "tblJNodeHistory");
		assertFalse(lstOnEventThread.isEmpty());
		assertFalse(lstOnEventThread.contains(false));
	}

	@Test
	void keyFileListSortedByNameShowsEachCellsOwnTextAsItsTooltip() throws Exception {
		JiangETLMultiServerTest.execute("INSERT INTO JETL_R_ENCRYPT_KEY_FILE (SHDESC, PUBLIC_PRIVATE, KEY_FILE, KEY_PASSWORD) VALUES ('SORT_KEY_A', 'PRIVATE', '/keys/a.asc', ''), ('SORT_KEY_B', 'PUBLIC', '/keys/b.asc', '')");
		JPublicPrivateKeyManager frame = onSwing(() -> new JPublicPrivateKeyManager());
		JTable table = (JTable) field(frame, "tblPublicPrivateKeyHistory");
		List<String> lstTooltips = new java.util.ArrayList<String>();
		List<Object> lstCells = new java.util.ArrayList<Object>();
		SwingUtilities.invokeAndWait(() -> {
			// two clicks on the name header: descending
			table.getRowSorter().toggleSortOrder(1);
			table.getRowSorter().toggleSortOrder(1);
			for (int intRow = 0; intRow < table.getRowCount(); intRow++) {
				// prepareRenderer gives the component set up for that cell. Its tooltip must match
				// the value at the same sorted view row.
				lstTooltips.add(((javax.swing.JComponent) table.prepareRenderer(table.getCellRenderer(intRow, 1), intRow, 1)).getToolTipText());
				lstCells.add(table.getValueAt(intRow, 1));
			}
			frame.dispose();
		});
		// The rows are deleted before the assert, so a failure does not leave them for later
		// cases.
		JiangETLMultiServerTest.execute("DELETE FROM JETL_R_ENCRYPT_KEY_FILE WHERE SHDESC LIKE 'SORT_KEY_%'");

		assertEquals(lstCells, lstTooltips);
	}

	@Test
	void keyFileListRefreshChangesTheTableOnTheEventThread() throws Exception {
		List<Boolean> lstOnEventThread = refreshRecordingThreads(onSwing(() -> new JPublicPrivateKeyManager()), JPublicPrivateKeyManager::setJLoading, "tblPublicPrivateKeyHistory");
		assertFalse(lstOnEventThread.isEmpty());
		assertFalse(lstOnEventThread.contains(false));
	}

	@Test
	void backupWritesADumpOfTheRepository() throws Exception {
		// The server's MariaDBUtils runs <home>/mariadb/base/bin/mysqldump, as the server's own start links it.
		Path pathDump = new File(JMainWindow.strHomeDir, "mariadb/base/bin/mysqldump").toPath();
		// NOFOLLOW_LINKS makes a dangling link count as present, so createSymbolicLink is not
		// called on a path that already exists.
		if (!Files.exists(pathDump, java.nio.file.LinkOption.NOFOLLOW_LINKS)) {
			Files.createDirectories(pathDump.getParent());
			Files.createSymbolicLink(pathDump, new File("/usr/bin/mariadb-dump").toPath());
		}
		File fileBackup = new File("target/admin-backup.sql").getAbsoluteFile();
		// Deleting first ensures the check reads only this run's dump.
		fileBackup.delete();

		PanelBackupRestoreJETL panel = onSwing(() -> new PanelBackupRestoreJETL(toolWindowManager));
		SwingUtilities.invokeAndWait(() -> panel.txtBackupFile.setText(fileBackup.getPath()));
		assertEquals(JiangUtilsV2.messageFormat("1.127"), press(panel.btnExecute, JOptionPane.OK_OPTION));
		assertTrue(FileUtils.readFileToString(fileBackup, StandardCharsets.UTF_8).contains("CREATE TABLE `JETL_U_CONFIG`"));
	}

	@Test
	void restoreStopsWhenItsServerCannotStartOnTheCustomPort() throws Exception {
		File fileDump = new File("target/admin-restore.sql").getAbsoluteFile();
		Files.writeString(fileDump.toPath(), "SELECT 1;\n");
		// another program holds the custom port, so the restore's own server cannot start on it
		try (ServerSocket socketTaken = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
			assertThrows(IOException.class, () -> new MariaDBUtils(JMainWindow.strHomeDir).restoreMariaDB(fileDump, List.of("bdjetl"), "JIANGADM", "JIANGADM",
					JMainWindow.mapConnection.get("string-conexao"), socketTaken.getLocalPort(), new File("target/admin-restore-" + System.nanoTime()).getAbsolutePath()));
		} finally {
			// the restore stops the repository first: it runs again for the cases after this one
			JiangETLMultiServer.startMariaDBServer(new File("target/server-test-repository").getAbsolutePath(),
					Integer.parseInt(JMainWindow.mapConnection.get("string-conexao").replaceAll(".*:(\\d+)/.*", "$1")));
		}
	}

	@Test
	void portTestAnswersWhetherThePortTakesConnections() throws Exception {
		PanelPortConnectionTest panel = onSwing(() -> new PanelPortConnectionTest(toolWindowManager));
		SwingUtilities.invokeAndWait(() -> {
			panel.txtHostname.setText("127.0.0.1");
			panel.spnPort.setValue(Integer.parseInt(JiangETLMultiServerTest.strServerPort));
		});
		assertEquals(JiangUtilsV2.messageFormat("30.46"), press(panel.btnPortConnectionTest, JOptionPane.OK_OPTION));

		// A port with nothing listening must give the other answer.
		int intClosedPort = JiangETLMultiServerTest.freePort();
		SwingUtilities.invokeAndWait(() -> panel.spnPort.setValue(intClosedPort));
		assertEquals(JiangUtilsV2.messageFormat("30.73"), press(panel.btnPortConnectionTest, JOptionPane.OK_OPTION));
	}

	@Test
	void migrateMetadataCopiesTheRepositoryIntoAnotherDatabase() throws Exception {
		String strURL = JMainWindow.mapConnection.get("string-conexao");
		// Removing the database name from the URL connects to the server itself, so the copy
		// database can be created.
		try (Connection conn = DriverManager.getConnection(strURL.replace("/bdjetl", "/"), "root", "")) {
			conn.createStatement().execute("CREATE DATABASE IF NOT EXISTS bdjetl_copy");
			conn.createStatement().execute("GRANT ALL PRIVILEGES ON bdjetl_copy.* TO 'JIANGADM'@'%'");
		}
		String strPassword = launcherJETL.getEncryptDecrypt().encrypt("JIANGADM");
		// This subquery text is placed into both inserts, so each row takes the type id directly.
		String strType = "(SELECT CONNECTION_TYPE_ID FROM JETL_R_CONNECTION_TYPE WHERE SHDESC = 'MARIADB')";
		JiangETLMultiServerTest.execute("INSERT INTO JETL_T_CONNECTION (CONNECTION_NAME, CONNECTION_URL, CONNECTION_USER, CONNECTION_PASSWORD, CONNECTION_TYPE_ID, FG_ATV) VALUES ('REPOSITORY', ?, 'JIANGADM', ?, " + strType + ", 'S')", strURL, strPassword);
		JiangETLMultiServerTest.execute("INSERT INTO JETL_T_CONNECTION (CONNECTION_NAME, CONNECTION_URL, CONNECTION_USER, CONNECTION_PASSWORD, CONNECTION_TYPE_ID, FG_ATV) VALUES ('REPOSITORY_COPY', ?, 'JIANGADM', ?, " + strType + ", 'S')", strURL.replace("/bdjetl", "/bdjetl_copy"), strPassword);

		PanelMigrateMetadata panel = onSwing(() -> new PanelMigrateMetadata(toolWindowManager));
		// Waits up to 10 s for both combos to hold at least three items before selecting.
		for (int i = 0; i < 100 && (panel.cmbSourceConnection.getItemCount() < 3 || panel.cmbDestinyConnection.getItemCount() < 3); i++) Thread.sleep(100);
		SwingUtilities.invokeAndWait(() -> {
			select(panel.cmbSourceConnection, "REPOSITORY");
			select(panel.cmbDestinyConnection, "REPOSITORY_COPY");
		});
		// the migration runs on a worker: its messages come after the click returns, 1.82 last (after an error's too)
		List<String> lstMessages = new java.util.ArrayList<String>(List.of(press(button(panel.getPanel(), JiangUtilsV2.messageFormat("58.5")), JOptionPane.OK_OPTION, true)));
		for (int i = 0; i < 1200 && !lstMessages.contains(JiangUtilsV2.messageFormat("1.82")); i++, Thread.sleep(100)) {
			String strMessage = closeMessage(JOptionPane.OK_OPTION);
			if (strMessage != null) lstMessages.add(strMessage);
		}
		// Exactly one message is allowed, so any earlier error message fails the case.
		assertEquals(List.of(JiangUtilsV2.messageFormat("1.82")), lstMessages);

		try (Connection conn = DriverManager.getConnection(strURL.replace("/bdjetl", "/bdjetl_copy"), "JIANGADM", "JIANGADM");
				ResultSet rs = conn.createStatement().executeQuery("SELECT COUNT(*) FROM JETL_T_CONNECTION WHERE CONNECTION_NAME LIKE 'REPOSITORY%'")) {
			rs.next();
			// Both connection rows inserted above must be in the copy.
			assertEquals(2, rs.getInt(1));
		}
	}

	static boolean ktutilInstalled() {
		return new File("/usr/bin/ktutil").canExecute();
	}

	@Test
	@EnabledIf("ktutilInstalled")
	void keytabIsWrittenForThePrincipal() throws Exception {
		File fileKeytab = new File("target/admin-test.keytab").getAbsoluteFile();
		fileKeytab.delete();
		PanelGenerateKeytab panel = onSwing(() -> new PanelGenerateKeytab(toolWindowManager));
		SwingUtilities.invokeAndWait(() -> {
			panel.txtKeytabUser.setText("etl@EXAMPLE.TEST");
			panel.txtKeytabPassword.setText("etl-pass");
			panel.txtKeytabFolder.setText(fileKeytab.getPath());
		});
		press(button(toolWindowManager.getContentManager().getContent("GenerateKeytab").getComponent(), JiangUtilsV2.messageFormat("24.29")), JOptionPane.OK_OPTION);

		assertTrue(FileUtils.readFileToString(fileKeytab, StandardCharsets.ISO_8859_1).contains("EXAMPLE.TEST"));
	}

	@Test
	void scheduleAndLogsCleanupAreStartedAndStoppedOnTheServer() throws Exception {
		// Each server call runs on the event thread and raises a box, and press answers it with OK
		// and returns its text.
		assertEquals("Schedule started by ADMIN", press(() -> JMainWindow.multiClient.startSchedule("ADMIN"), JOptionPane.OK_OPTION));
		assertTrue(press(() -> JMainWindow.multiClient.stopSchedule("ADMIN"), JOptionPane.OK_OPTION).endsWith("was stopped by ADMIN"));
		press(() -> JMainWindow.multiClient.startCacheJobWorkflowServer("ADMIN"), JOptionPane.OK_OPTION);
		press(() -> JMainWindow.multiClient.startLogsCleanup("ADMIN"), JOptionPane.OK_OPTION);
		assertFalse(press(() -> JMainWindow.multiClient.stopLogsCleanup("ADMIN"), JOptionPane.OK_OPTION).isEmpty());
	}

	@Test
	void updateCheckOffersANewerJarFromTheUpdateFolderAndCopiesIt() throws Exception {
		// The normalised forms must order 9.00.4035 before 10.00.0, which a plain text comparison
		// of the raw strings would not do, since '9' sorts after '1'.
		assertTrue(CheckUpdate.normalisedVersion("9.00.4035", ".", 4).compareTo(CheckUpdate.normalisedVersion("10.00.0", ".", 4)) < 0);

		// The update folder holds a jetl.jar whose JiangConstants names a later version.
		File fileHome = new File("target/admin-update-home").getAbsoluteFile();
		File fileUpdate = new File(fileHome, "update");
		FileUtils.deleteDirectory(fileHome);
		FileUtils.copyDirectory(new File(JMainWindow.strHomeDir, "conf"), new File(fileHome, "conf"));
		FileUtils.copyFile(new File(JMainWindow.strHomeDir + JiangConstants.strServerConfFile), new File(fileHome + JiangConstants.strServerConfFile));
		File fileConf = new File(fileHome + JiangConstants.strClientConfFile);
		FileUtils.writeStringToFile(fileConf, FileUtils.readFileToString(fileConf, StandardCharsets.UTF_8)
				.replace("</preferencias>", "<diretorio-update>" + fileUpdate + "</diretorio-update></preferencias>"), StandardCharsets.UTF_8);
		// Only the first character is replaced, so the new version string has the same length as
		// the current one.
		String strNewVersion = "9" + JiangConstants.strVersion.substring(1);
		// Reading the class through a File URI needs JiangConstants to be loaded from a directory
		// on the classpath.
		byte[] arrClass = Files.readAllBytes(new File(JiangConstants.class.getResource("JiangConstants.class").toURI()).toPath());
		fileUpdate.mkdirs();
		try (JarOutputStream jar = new JarOutputStream(Files.newOutputStream(new File(fileUpdate, "jetl.jar").toPath()))) {
			jar.putNextEntry(new JarEntry("com/alnora/etl/common/JiangConstants.class"));
			// ISO-8859-1 maps each byte to one char and back, so only the version text changes.
			// Its unchanged length keeps the length recorded in the class file valid.
			jar.write(new String(arrClass, StandardCharsets.ISO_8859_1).replace(JiangConstants.strVersion, strNewVersion).getBytes(StandardCharsets.ISO_8859_1));
		}

		AtomicReference<CheckUpdateDialog> dialog = new AtomicReference<CheckUpdateDialog>();
		// The first box is the question offering the newer version, and OK accepts it.
		String strQuestion = press(() -> {
			try {
				dialog.set(new CheckUpdate(fileHome.getPath(), JMainWindow.mapConnection).checkUpdate());
			} catch (Exception ex) {
				throw new RuntimeException(ex);
			}
		}, JOptionPane.OK_OPTION);
		assertEquals(JiangUtilsV2.messageFormat("114.1", new String[] {strNewVersion, JiangConstants.strVersion}), strQuestion);
		String strCopied = null;
		// The copy's confirmation comes as a second box, polled for up to 10 s.
		for (int i = 0; i < 100 && strCopied == null; i++, Thread.sleep(100)) strCopied = closeMessage(JOptionPane.OK_OPTION);
		assertEquals(JiangUtilsV2.messageFormat("114.3", new String[] {strNewVersion, new File(fileHome, "tmp/update/jetl.jar").getPath()}), strCopied);
		// checkUpdate has returned only after both boxes are answered, so this waits up to 10 s
		// for the dialog.
		for (int i = 0; i < 100 && dialog.get() == null; i++) Thread.sleep(100);
		assertTrue(dialog.get().blnNewVersion);
		assertTrue(new File(fileHome, "tmp/update/jetl.jar").isFile());
	}

	// ---------------------------------------------------------------- helpers

	static String registerLicence(String strKey) throws Exception {
		// A fresh dialog is opened for each key. The return value is the box that the register
		// button raised.
		JLicenseManagerAdd dialog = onSwing(() -> new JLicenseManagerAdd());
		SwingUtilities.invokeAndWait(() -> ((JTextField) field(dialog, "txtLicenseKey")).setText(strKey));
		return press(button(dialog, JiangUtilsV2.messageFormat("1.24")), JOptionPane.OK_OPTION);
	}

	/**
	 * Shows the frame as its menu item does and presses its Refresh button; returns, for each
	 * change its table's model announced, whether it came on the event thread.
	 */
	static <F extends WebFrame> List<Boolean> refreshRecordingThreads(F frame, BiConsumer<F, WebFrame> setJLoading, String strTable) throws Exception {
		List<Boolean> lstOnEventThread;
		try {
			// Shown as its menu item shows it, with the frame's own loading setter.
			SwingUtilities.invokeAndWait(() -> JMainWindow.showFrame(frame, setJLoading));
			// The listener is attached before the click, so every model change the refresh makes
			// is recorded.
			lstOnEventThread = MonitoringTest.modelEventThreads((JTable) field(frame, strTable));
			assertNull(press(button(frame, JiangUtilsV2.messageFormat("10.4")), JOptionPane.OK_OPTION));
		} finally {
			SwingUtilities.invokeAndWait(() -> frame.dispose());
		}
		return lstOnEventThread;
	}

	/**
	 * Any exception from the callable is carried out of invokeAndWait and rethrown on the test
	 * thread, so the case fails with that exception.
	 */
	static <T> T onSwing(Callable<T> callable) throws Exception {
		AtomicReference<T> result = new AtomicReference<T>();
		AtomicReference<Exception> error = new AtomicReference<Exception>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(callable.call());
			} catch (Exception ex) {
				error.set(ex);
			}
		});
		if (error.get() != null) throw error.get();
		return result.get();
	}

	/**
	 * The short overloads pass blnWaitMessage as false, so an action that ends without a box
	 * returns null.
	 */
	static String press(AbstractButton button, int intOption) throws Exception {
		return press(() -> button.doClick(), intOption, false);
	}

	static String press(AbstractButton button, int intOption, boolean blnWaitMessage) throws Exception {
		return press(() -> button.doClick(), intOption, blnWaitMessage);
	}

	static String press(Runnable action, int intOption) throws Exception {
		return press(action, intOption, false);
	}

	/**
	 * Runs the action on the Swing thread; returns the text of the message box it leads to (answered
	 * with intOption), or null when it ends without one (unless blnWaitMessage).
	 */
	static String press(Runnable action, int intOption, boolean blnWaitMessage) throws Exception {
		AtomicBoolean blnDone = new AtomicBoolean();
		// message boxes another test left open are not this action's
		List<Window> lstOpen = java.util.Arrays.asList(Window.getWindows());
		// invokeLater is used because a modal box blocks the action until it is answered, and this
		// thread must stay free to find and close it.
		SwingUtilities.invokeLater(() -> {
			action.run();
			blnDone.set(true);
		});
		// 1200 polls at 100 ms each give the 120 s in the error below.
		for (int i = 0; i < 1200; i++) {
			String strMessage = closeMessage(intOption, lstOpen);
			if (strMessage != null) return strMessage;
			// The message is checked before blnDone, so a box raised just as the action ends is
			// still returned.
			if (blnDone.get() && !blnWaitMessage) return null;
			Thread.sleep(100);
		}
		throw new AssertionError("no answer within 120 s");
	}

	/**
	 * Ignores the windows that were open when the class started.
	 */
	static String closeMessage(int intOption) throws Exception {
		return closeMessage(intOption, lstForeignWindows);
	}

	/**
	 * Answers the first showing JDialog outside lstIgnore that holds a JOptionPane, and returns
	 * its message as text. setValue makes the box close.
	 */
	static String closeMessage(int intOption, List<Window> lstIgnore) throws Exception {
		for (Window window : Window.getWindows()) {
			if (window instanceof JDialog && window.isShowing() && !lstIgnore.contains(window)) {
				JOptionPane pane = find(window, JOptionPane.class, p -> true);
				if (pane != null) {
					SwingUtilities.invokeAndWait(() -> pane.setValue(intOption));
					return String.valueOf(pane.getMessage());
				}
			}
		}
		return null;
	}

	/**
	 * The text must match exactly, and the first match in depth-first order wins.
	 */
	static AbstractButton button(Component container, String strText) {
		return find(container, AbstractButton.class, b -> strText.equals(b.getText()));
	}

	/**
	 * Only fields declared on the object's own class are found, not inherited ones. setAccessible
	 * allows private fields.
	 */
	static Object field(Object object, String strName) {
		try {
			java.lang.reflect.Field field = object.getClass().getDeclaredField(strName);
			field.setAccessible(true);
			return field.get(object);
		} catch (ReflectiveOperationException ex) {
			throw new RuntimeException(ex);
		}
	}

	/**
	 * Pre-order search: the component itself, then each child in turn. Returns null when nothing
	 * matches.
	 */
	static <T> T find(Component component, Class<T> type, Predicate<T> predicate) {
		if (type.isInstance(component) && predicate.test(type.cast(component))) return type.cast(component);
		if (component instanceof Container) {
			for (Component child : ((Container) component).getComponents()) {
				T found = find(child, type, predicate);
				if (found != null) return found;
			}
		}
		return null;
	}

	/**
	 * Matches on the item's key. If several items match, the last one stays selected.
	 */
	static void select(javax.swing.JComboBox<?> combo, String strText) {
		for (int i = 0; i < combo.getItemCount(); i++) {
			if (((JiangComboItem) combo.getItemAt(i)).getKey().equals(strText)) combo.setSelectedIndex(i);
		}
	}

	static int threadsConnected() throws Exception {
		return Integer.parseInt(query("SELECT VARIABLE_VALUE FROM information_schema.GLOBAL_STATUS WHERE VARIABLE_NAME = 'THREADS_CONNECTED'"));
	}

	static String config(String strKey) throws Exception {
		return query("SELECT VALUE FROM JETL_U_CONFIG WHERE SHDESC = '" + strKey + "'");
	}

	static String query(String strSQL) throws Exception {
		try (Connection conn = JiangETLMultiServerTest.connect(); ResultSet rs = conn.createStatement().executeQuery(strSQL)) {
			// Only the first column of the first row is read, and null is returned when there are
			// no rows.
			return rs.next() ? rs.getString(1) : null;
		}
	}
}
