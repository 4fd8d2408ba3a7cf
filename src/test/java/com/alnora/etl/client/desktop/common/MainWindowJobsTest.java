/*
 * Runs the desktop client end to end in the fixed order set by @Order, where each test starts from
 * the window state the previous one left: s1 launches, s2 logs in, s5 logs out and back in. Setup
 * copies the two client conf files under target/mainwindow-home and points JMainWindow.strHomeDir
 * there. It then starts a repository and the server on free ports and writes the repository URL
 * into JETL_U_CONFIG. A Swing timer presses OK on every showing option pane every 200 ms and
 * records its message in lstMessages, and the tests poll that list through waitUntil. The helpers
 * find windows and components by class and text, and send clicks through the event thread.
 */
package com.alnora.etl.client.desktop.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import com.alnora.etl.common.JiangConstants;
import com.alnora.etl.common.JiangUtilsV2;
import com.alnora.etl.common.launcherJETL;
import com.alnora.etl.server.common.JiangETLMultiServer;

/**
 * Jobs S1-S7 through the client as it starts: the launcher opens the main window and its login
 * dialog, which logs in as ADMIN to the server stand-in (repository on a free port, data under
 * target/). The client's conf files are copies under target/, so the committed home stays as it is.
 * Message dialogs are answered by a timer that keeps their texts.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class MainWindowJobsTest {

	/**
	 * The server's port; fillLogin types it into the login dialog.
	 */
	static int intServerPort;
	/**
	 * Client home under target/ that holds the copied conf files, which the tests read back from
	 * here.
	 */
	static Path pathHome;
	/**
	 * Texts of the answered message dialogs. CopyOnWriteArrayList because the timer adds on the
	 * event thread while tests read and remove on their own thread. MonitoringTest reads the same
	 * list.
	 */
	static final List<String> lstMessages = new CopyOnWriteArrayList<String>();
	static Timer timerMessages;

	@BeforeAll
	public static void startRepositoryAndServer() throws Exception {
		pathHome = Paths.get("target", "mainwindow-home").toAbsolutePath();
		Files.createDirectories(pathHome.resolve("conf"));
		// REPLACE_EXISTING overwrites what a run before changed, so each run starts from the
		// committed conf.
		for (String strFile : new String[] {"jetl-client.xml", "jetl-connection.xml"}) {
			Files.copy(Paths.get(launcherJETL.getHomeDir(), "conf", strFile), pathHome.resolve("conf").resolve(strFile), StandardCopyOption.REPLACE_EXISTING);
		}
		// Set before the client is launched in s1, so the client reads and writes its conf under
		// pathHome.
		JMainWindow.strHomeDir = pathHome.toString();
		
		int intDbPort = JiangETLMultiServerTest.freePort();
		intServerPort = JiangETLMultiServerTest.freePort();
		// The data directory is not deleted first, so rows of runs before remain; MonitoringTest
		// removes its own leftover objects for this reason.
		JiangETLMultiServer.startMariaDBServer(new File("target/mainwindow-db").getAbsolutePath(), intDbPort);
		
		HashMap<String, String> mapSettings = JiangUtilsV2.readConfProperties(launcherJETL.getHomeDir() + JiangConstants.strServerConfFile);
		// The URL is built here rather than rewritten, naming database bdjetl on this test's port.
		mapSettings.put("string-conexao", "jdbc:mariadb://127.0.0.1:" + intDbPort + "/bdjetl");
		// the server takes its repository address from JETL_U_CONFIG: this test's port
		try (Connection conn = DriverManager.getConnection(mapSettings.get("string-conexao"), mapSettings.get("usuario"), mapSettings.get("senha"));
				PreparedStatement pstmt = conn.prepareStatement("UPDATE JETL_U_CONFIG SET VALUE = ? WHERE SHDESC = ?")) {
			pstmt.setString(1, mapSettings.get("string-conexao"));
			pstmt.setString(2, "JETL_SERVER_METADATA_URL_CONNECION");
			pstmt.executeUpdate();
		}
		JiangETLMultiServerTest.listenInBackground(mapSettings, intServerPort);
		// Waits for a real socket connect rather than the server's flag.
		waitUntil(() -> JiangETLMultiServerTest.listening(intServerPort));
		
		// invokeAndWait makes the timer exist and run before the first test; its ticks fire on the
		// event thread, where dialogs can be touched.
		SwingUtilities.invokeAndWait(() -> {
			timerMessages = new Timer(200, event -> answerMessageDialogs());
			timerMessages.start();
		});
	}

	@AfterAll
	public static void stopServer() {
		JiangETLMultiServer.interrupt();
	}

	@Test
	@Order(1)
	public void s1StartShowsMainWindowAndLogin() throws Exception {
		// main returns before its windows show, so the login dialog is awaited.
		launcherJETL.main(new String[0]);
		
		JServerConnection jServerConnection = waitForLoginDialog();
		assertTrue(JMainWindow.frmPrincipal.isShowing());
		// Before login, the new-job button and the job monitor item stay disabled.
		assertEquals(4, JMainWindow.frmPrincipal.getJMenuBar().getMenuCount());
		assertTrue(JMainWindow.toolWindowManager.getToolWindow("Objects").isVisible());
		assertFalse(JMainWindow.btnNewJob.isEnabled());
		assertFalse(JMainWindow.mntmMonitorDeJobs.isEnabled());
		
		// the saved connection of conf/jetl-connection.xml is listed
		JTable table = find(jServerConnection, JTable.class, t -> true);
		assertEquals("LOCAL", table.getModel().getValueAt(0, 0));
	}

	@Test
	@Order(2)
	public void s2SavedConnectionsAndLogin() throws Exception {
		String strConnectionFile = pathHome + JiangConstants.strConnectionConfFile;
		JServerConnection jServerConnection = waitForLoginDialog();
		
		// save a new connection from the dialog, then pick it in the list, change and delete it
		fillLogin(jServerConnection, "TEST", "secret");
		click(jServerConnection, JiangUtilsV2.messageFormat("1.9"));
		// remove is true only once the success message has arrived, and it takes that message off
		// the list, so the next save waits for a message of its own.
		waitUntil(() -> lstMessages.remove(JiangUtilsV2.messageFormat("2.15") + " !!!"));
		assertTrue(readConnections(strConnectionFile).containsKey("TEST"));
		
		JTable table = find(jServerConnection, JTable.class, t -> true);
		pressRow(table, "TEST");
		// Pressing the row loads the saved connection into the fields, password included.
		assertEquals("secret", new String(jServerConnection.txtSenha.getPassword()));
		SwingUtilities.invokeAndWait(() -> jServerConnection.txtPorta.setText("5555"));
		click(jServerConnection, JiangUtilsV2.messageFormat("1.9"));
		waitUntil(() -> lstMessages.remove(JiangUtilsV2.messageFormat("2.15") + " !!!"));
		// Saving again under the same name overwrites the entry: the port changes and the password
		// is kept.
		assertEquals("5555", readConnections(strConnectionFile).get("TEST").get("porta"));
		assertEquals("secret", readConnections(strConnectionFile).get("TEST").get("senha"));
		
		pressRow(table, "TEST");
		click(jServerConnection, JiangUtilsV2.messageFormat("2.19"));
		// The file is polled until TEST is gone; after that only LOCAL remains in the table.
		waitUntil(() -> !readConnections(strConnectionFile).containsKey("TEST"));
		assertEquals(1, table.getModel().getRowCount());
		
		// a wrong password is refused with the server's message and the login opens again
		fillLogin(jServerConnection, "LOCAL", "wrong");
		click(jServerConnection, JiangUtilsV2.messageFormat("2.18"));
		// contains, not remove: the refusal message stays in the list.
		waitUntil(() -> lstMessages.contains(JiangUtilsV2.messageFormat("12.5")));
		
		// The login dialog opens again after the refusal, and login waits for it.
		login("admin");
		assertEquals("ADMIN", JMainWindow.strUserName);
		assertTrue(JMainWindow.mapPermissoes.containsKey("SAVE_JOB"));
		assertTrue(JMainWindow.mapProfiles.containsKey("ADMINISTRATOR"));
		assertTrue(JMainWindow.btnNewJob.isEnabled());
		assertTrue(JMainWindow.mntmMonitorDeJobs.isEnabled());
		assertTrue(JMainWindow.frmPrincipal.getTitle().contains("ADMIN"));
	}

	@Test
	@Order(3)
	public void s3LanguageIsWrittenToClientConf() throws Exception {
		assertTrue(JiangUtils.getLanguageAvailable().contains("en_US"));
		
		JiangUtils jUtils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);
		// Each write is checked by reading the preferences entry back from the client conf file.
		assertTrue(jUtils.updateClientLanguage("pt_BR"));
		assertEquals("pt_BR", readPreferences().get("language"));
		jUtils.updateClientLanguage("en_US");
		assertEquals("en_US", readPreferences().get("language"));
	}

	@Test
	@Order(4)
	public void s4TreeShowsFoldersFiltersAndOpensEditors() throws Exception {
		PanelMenu panelMenu = JMainWindow.panelMenu;
		JiangNode nodeRoot = (JiangNode) panelMenu.jTreeObjetos.getModel().getRoot();
		// The root's children load off the test thread, so they are awaited.
		waitUntil(() -> nodeRoot.getChildCount() > 0);
		assertEquals(JMainWindow.strConexao, nodeRoot.getName());
		
		JiangNode nodeFolderTemplate = child(nodeRoot, JiangNodeType.folderMailTemplate);
		JiangNode nodeFolderTag = child(nodeRoot, JiangNodeType.folderTag);
		assertEquals(JiangUtilsV2.messageFormat("4.62"), nodeFolderTemplate.getName());
		
		// the seeded mail template, shown or hidden by the filter field
		SwingUtilities.invokeAndWait(() -> panelMenu.jTreeObjetos.expandNode(nodeFolderTemplate));
		// Expanding loads the template folder. The repository holds one template, DEFAULT, so
		// "zzz" hides it and "def" shows it again, which means the filter ignores case.
		waitUntil(() -> nodeFolderTemplate.getChildCount() == 1);
		setFilter(panelMenu, "zzz");
		waitUntil(() -> nodeFolderTemplate.getChildCount() == 0);
		setFilter(panelMenu, "def");
		waitUntil(() -> nodeFolderTemplate.getChildCount() == 1);
		JiangNode nodeTemplate = (JiangNode) nodeFolderTemplate.getChildAt(0);
		assertEquals("DEFAULT", nodeTemplate.getName());
		
		// a double-click opens the object's editor, a folder's "new" an empty one of its kind
		SwingUtilities.invokeAndWait(() -> {
			java.awt.Rectangle rect = panelMenu.jTreeObjetos.getPathBounds(nodeTemplate.getTreePath());
			// A synthetic MOUSE_PRESSED with click count 2, 5 px inside the node's bounds, acts as
			// the double click; the editor opens under content id "MailTemplate:1".
			panelMenu.jTreeObjetos.dispatchEvent(new java.awt.event.MouseEvent(panelMenu.jTreeObjetos, java.awt.event.MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 
					java.awt.event.InputEvent.BUTTON1_DOWN_MASK, rect.x + 5, rect.y + 5, 2, false, java.awt.event.MouseEvent.BUTTON1));
		});
		waitUntil(() -> JMainWindow.toolWindowManager.getContentManager().getContent("MailTemplate:1") != null);
		SwingUtilities.invokeAndWait(() -> panelMenu.openNode(nodeFolderTag, false));
		// Two contents: the template's editor plus the empty one the tag folder opened.
		waitUntil(() -> JMainWindow.toolWindowManager.getContentManager().getContentCount() == 2);
	}

	/**
	 * Returns the first direct child of the given type, or null when there is none.
	 */
	static JiangNode child(JiangNode nodeParent, JiangNodeType type) {
		for (int i = 0; i < nodeParent.getChildCount(); i++) {
			if (((JiangNode) nodeParent.getChildAt(i)).getType() == type) return (JiangNode) nodeParent.getChildAt(i);
		}
		return null;
	}

	static void setFilter(PanelMenu panelMenu, String strFilter) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			panelMenu.txtFilterTree.setText(strFilter);
			// Setting the text alone is not relied on; the tree is told to apply the filter, and
			// both steps run on the event thread.
			panelMenu.jTreeObjetos.updateSortingAndFiltering();
		});
	}

	@Test
	@Order(5)
	public void s5LogoutAndSessionTimeout() throws Exception {
		// invokeLater lets the test thread go on to wait for the login dialog that logout leads
		// to.
		SwingUtilities.invokeLater(() -> JMainWindow.logout());
		waitForLoginDialog();
		assertEquals("", JMainWindow.strUserName);
		assertTrue(JMainWindow.mapProfiles.isEmpty());
		assertFalse(JMainWindow.btnNewJob.isEnabled());
		// Logout clears the user, profiles and every open tab.
		assertEquals(0, JMainWindow.toolWindowManager.getContentManager().getContentCount());
		
		// the session's last minute logs out too
		login("admin");
		SwingUtilities.invokeAndWait(() -> {
			// A one-minute limit and one tick run directly, without waiting for the updater's
			// schedule. A modal message raised inside the tick is answered by the timer, which
			// still fires in the dialog's own event loop, so invokeAndWait returns with message
			// 1.133 already recorded.
			JMainWindow.txtMaxTimeoutSession.setText("1");
			new MaxSessionTimeoutTick(JMainWindow.maxSessionTimeoutUpdater).run();
		});
		assertTrue(lstMessages.contains(JiangUtilsV2.messageFormat("1.133")));
		assertEquals("", JMainWindow.strUserName);
	}

	@Test
	@Order(6)
	public void s6AboutOpens() throws Exception {
		// Shown through invokeLater so a modal dialog would not block the test thread.
		SwingUtilities.invokeLater(() -> {
			JAbout jAbout = new JAbout();
			jAbout.setVisible(true);
		});
		waitUntil(() -> showing(JAbout.class) != null);
		JAbout jAbout = showing(JAbout.class);
		assertEquals(JiangUtilsV2.messageFormat("6.1"), jAbout.getTitle());
		SwingUtilities.invokeAndWait(() -> jAbout.dispose());
	}

	@Test
	@Order(7)
	public void s7PreferencesAreWrittenAndLoaded() throws Exception {
		JiangUtils jUtils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);
		// The positional arguments line up with the keys read back below: "S" as auto-update-menu,
		// "en_US", the proxy user and password, and "5000" as max-line-editor.
		assertTrue(jUtils.updateClientPreferences("", "", "", "S", "N", "S", "en_US", "proxyuser", "proxypwd", "5000", "", ""));
		
		JMainWindow.loadPreferences();
		assertEquals("S", JMainWindow.mapPreference.get("auto-update-menu"));
		assertEquals("5000", JMainWindow.mapPreference.get("max-line-editor"));
		// the proxy password is stored encrypted and read back in clear
		assertEquals("proxypwd", JMainWindow.mapPreference.get("proxy-password"));
		// The raw bytes of the conf file must not contain the clear password.
		assertFalse(new String(Files.readAllBytes(Paths.get(JMainWindow.strHomeDir + JiangConstants.strClientConfFile))).contains("proxypwd"));
	}

	@Test
	@Order(8)
	public void s8LicenseManagerRefreshesUnderItsLoadingWindow() throws Exception {
		// s5 left the client logged out; the connect item opens the login dialog again.
		SwingUtilities.invokeLater(() -> JMainWindow.mntmConectar.doClick());
		login("admin");
		// Clearing the list makes the empty-list check below cover only the license manager.
		lstMessages.clear();
		
		// Server > License Manager, then its Refresh, which returns once its loading window is hidden
		SwingUtilities.invokeAndWait(() -> JMainWindow.mntmLicenseManager.doClick());
		JLicenseManager jLicenseManager = showing(JLicenseManager.class);
		AbstractButton btnRefresh = find(jLicenseManager, AbstractButton.class, b -> JiangUtilsV2.messageFormat("10.4").equals(b.getText()));
		AtomicBoolean blnRefreshed = new AtomicBoolean();
		// blnRefreshed is set only after doClick returns, which the test polls for, so the
		// refresh's handler has finished when the check runs.
		SwingUtilities.invokeLater(() -> {
			btnRefresh.doClick();
			blnRefreshed.set(true);
		});
		waitUntil(() -> blnRefreshed.get());
		assertEquals(List.of(), lstMessages);
		SwingUtilities.invokeAndWait(() -> jLicenseManager.dispose());
	}

	@Test
	@Order(9)
	public void s9LoginDialogOpensWhenClientConfHasNoPreferences() throws Exception {
		Path pathClientConf = pathHome.resolve("conf").resolve("jetl-client.xml");
		// A conf with only its root element and no preferences; finally restores the committed
		// file so later tests see it unchanged.
		Files.writeString(pathClientConf, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<jetl-client>\n</jetl-client>\n");
		try {
			JServerConnection jServerConnection = AdministrationTest.onSwing(() -> new JServerConnection());
			assertTrue(jServerConnection.cmbLanguage.getItemCount() > 0);
			SwingUtilities.invokeAndWait(() -> jServerConnection.dispose());
		} finally {
			Files.copy(Paths.get(launcherJETL.getHomeDir(), "conf", "jetl-client.xml"), pathClientConf, StandardCopyOption.REPLACE_EXISTING);
		}
	}

	// ------------------------------------------------------------------ helpers

	static void login(String strPassword) throws Exception {
		JServerConnection jServerConnection = waitForLoginDialog();
		fillLogin(jServerConnection, "LOCAL", strPassword);
		// invokeLater lets the login run and show dialogs without blocking; the wait ends when the
		// user is ADMIN and the new-job button is enabled.
		click(jServerConnection, JiangUtilsV2.messageFormat("2.18"));
		waitUntil(() -> "ADMIN".equals(JMainWindow.strUserName) && JMainWindow.btnNewJob.isEnabled());
	}

	static void fillLogin(JServerConnection jServerConnection, String strName, String strPassword) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// Authentication type index 0, user always ADMIN, loopback server and this test's
			// server port.
			jServerConnection.cmbTipoAutenticacao.setSelectedIndex(0);
			jServerConnection.txtNomeConexao.setText(strName);
			jServerConnection.txtNomeUsuario.setText("ADMIN");
			jServerConnection.txtSenha.setText(strPassword);
			jServerConnection.txtServidor.setText("127.0.0.1");
			jServerConnection.txtPorta.setText(String.valueOf(intServerPort));
		});
	}

	static void pressRow(JTable table, String strName) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (int intRow = 0; intRow < table.getRowCount(); intRow++) {
				// Every row whose first cell equals the name is selected and then pressed 5 px
				// inside its first cell, where the dialog's mouse listener reacts.
				if (strName.equals(table.getValueAt(intRow, 0))) {
					table.setRowSelectionInterval(intRow, intRow);
					java.awt.Rectangle rect = table.getCellRect(intRow, 0, true);
					table.dispatchEvent(new java.awt.event.MouseEvent(table, java.awt.event.MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, rect.x + 5, rect.y + 5, 1, false, java.awt.event.MouseEvent.BUTTON1));
				}
			}
		});
	}

	static void click(Container container, String strText) throws Exception {
		// If no button carries the text, button is null and the NullPointerException is thrown on
		// the event thread, so the test only fails in its next wait.
		AbstractButton button = find(container, AbstractButton.class, b -> strText.equals(b.getText()));
		SwingUtilities.invokeLater(() -> button.doClick());
	}

	static JServerConnection waitForLoginDialog() throws Exception {
		waitUntil(() -> showing(JServerConnection.class) != null);
		return showing(JServerConnection.class);
	}

	/**
	 * Returns the first showing window of the class among all windows of the JVM, or null.
	 */
	static <T extends Window> T showing(Class<T> cls) {
		for (Window window : Window.getWindows()) {
			if (cls.isInstance(window) && window.isShowing()) return cls.cast(window);
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	static <T> T find(Container container, Class<T> cls, Predicate<T> predicate) {
		// Depth first: a component is tested before its children, and the first match wins.
		for (Component component : container.getComponents()) {
			if (cls.isInstance(component) && predicate.test((T) component)) return (T) component;
			if (component instanceof Container) {
				T found = find((Container) component, cls, predicate);
				if (found != null) return found;
			}
		}
		return null;
	}

	/**
	 * For each showing JDialog that holds a JOptionPane, this records the message via
	 * String.valueOf and sets OK_OPTION, which closes a dialog made by JOptionPane. OK_OPTION and
	 * YES_OPTION are both 0, so confirmations are answered yes. A dialog that stays open is
	 * recorded again on every tick.
	 */
	static void answerMessageDialogs() {
		for (Window window : Window.getWindows()) {
			if (window instanceof JDialog && window.isShowing()) {
				JOptionPane optionPane = find(((JDialog) window).getContentPane(), JOptionPane.class, p -> true);
				if (optionPane != null) {
					lstMessages.add(String.valueOf(optionPane.getMessage()));
					optionPane.setValue(JOptionPane.OK_OPTION);
				}
			}
		}
	}

	static HashMap<String, HashMap<String, String>> readConnections(String strFile) throws Exception {
		// Reads an XML conf as entry name to its key-value map; readPreferences takes the
		// "preferencias" entry of the client conf the same way.
		return new JiangUtilsV2(null, "", true, JMainWindow.strHomeDir, JMainWindow.logger).readXmlConfig(strFile, JMainWindow.strHomeDir);
	}

	static HashMap<String, String> readPreferences() throws Exception {
		return readConnections(JMainWindow.strHomeDir + JiangConstants.strClientConfFile).get("preferencias");
	}

	interface Condition {
		boolean test() throws Exception;
	}

	static void waitUntil(Condition condition) throws Exception {
		// Deadline of 60 seconds, polled every 200 ms; an exception from the condition ends the
		// wait at once.
		long lngEnd = System.currentTimeMillis() + 60000;
		while (!condition.test()) {
			assertTrue(System.currentTimeMillis() < lngEnd, "timed out");
			Thread.sleep(200);
		}
	}
}
