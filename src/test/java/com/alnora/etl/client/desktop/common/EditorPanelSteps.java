package com.alnora.etl.client.desktop.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.noos.xing.mydoggy.ToolWindowManager;

import com.alee.laf.WebLookAndFeel;
import com.alnora.etl.common.JiangConstants;
import com.alnora.etl.common.JiangUtilsV2;
import com.alnora.etl.common.launcherJETL;
import com.alnora.etl.server.common.JiangETLMultiServer;

/**
 * The steps the editor panel tests share: the repository, the server stand-in and the client
 * logged in as ADMIN; the dialogs answered by a watcher (OK to delete, No to the job offer) and
 * their texts kept; a panel opened, filled and saved, reopened, changed, saved and deleted, with
 * its repository rows, JETL_H_ versions and tree node checked.
 */
abstract class EditorPanelSteps {

	static final List<String> lstMessages = new CopyOnWriteArrayList<String>();
	static final Set<JOptionPane> setAnswered = ConcurrentHashMap.newKeySet();
	static volatile boolean blnWatching = true;
	static HashMap<String, Integer> mapConnectionIds = new HashMap<String, Integer>();
	static String strRepositoryURL;

	@BeforeAll
	static void startClient() throws Exception {
		// MainWindowJobsTest, when it ran before in this JVM, leaves its dialog-answering timer running and its own home.
		if (MainWindowJobsTest.timerMessages != null) SwingUtilities.invokeAndWait(() -> MainWindowJobsTest.timerMessages.stop());
		JMainWindow.strHomeDir = launcherJETL.getHomeDir();
		// The repository and the server stand-in on free ports, the server reading the repository.
		int intRepositoryPort = JiangETLMultiServerTest.freePort();
		// A repository left running by another test class of this run would answer on its own port.
		JiangETLMultiServer.interruptMariaDBServer();
		JiangETLMultiServer.startMariaDBServer(new File("target/editors-panel-test-" + System.nanoTime()).getAbsolutePath(), intRepositoryPort);
		HashMap<String, String> mapSettings = JiangUtilsV2.readConfProperties(launcherJETL.getHomeDir() + JiangConstants.strServerConfFile);
		mapSettings.put("string-conexao", mapSettings.get("string-conexao").replaceAll(":\\d+/", ":" + intRepositoryPort + "/"));
		strRepositoryURL = mapSettings.get("string-conexao");
		update("UPDATE JETL_U_CONFIG SET VALUE = ? WHERE SHDESC = 'JETL_SERVER_METADATA_URL_CONNECION'", strRepositoryURL);
		int intServerPort = JiangETLMultiServerTest.freePort();
		JiangETLMultiServerTest.listenInBackground(mapSettings, intServerPort);
		waitFor(() -> JiangETLMultiServerTest.listening(intServerPort));

		Thread threadWatcher = new Thread(EditorPanelSteps::answerDialogs);
		threadWatcher.setDaemon(true);
		threadWatcher.start();

		// The client's start and its login as the seeded administrator.
		onEdt(() -> {
			WebLookAndFeel.install();
			new JMainWindow();
			return null;
		});
		JiangETLMultiClient multiClient = new JiangETLMultiClient(true);
		multiClient.jLoadingProgress = new JLoadingProgressBar();
		multiClient.getConexao("JETL", "ADMIN", launcherJETL.getEncryptDecrypt().encrypt("admin"), "127.0.0.1", String.valueOf(intServerPort), "BASIC", "MARIADB");
		assertTrue(onEdt(() -> JMainWindow.login(multiClient)));
		JiangNode nodeRoot = onEdt(() -> (JiangNode) JMainWindow.panelMenu.jTreeObjetos.getModel().getRoot());
		run(() -> JMainWindow.panelMenu.jTreeObjetos.expandNode(nodeRoot));
		waitFor(() -> JMainWindow.panelMenu.jTreeObjetos.areChildsLoaded(nodeRoot));
	}

	@AfterAll
	static void stopClient() {
		blnWatching = false;
		launcherJETL.getDataSource().destroy();
		JiangETLMultiServer.interrupt();
		JiangETLMultiServer.interruptMariaDBServer();
	}

	/**
	 * One connection of each type, named "CONN " + type, pointing at the repository.
	 */
	static void addConnections(String... arrTypes) throws Exception {
		for (String strType : arrTypes) {
			update("INSERT INTO JETL_T_CONNECTION (CONNECTION_NAME, CONNECTION_TYPE_ID, CONNECTION_URL, CONNECTION_USER, CONNECTION_PASSWORD, FG_ATV) "
					+ "SELECT ?, CONNECTION_TYPE_ID, ?, 'JIANGADM', ?, 'S' FROM JETL_R_CONNECTION_TYPE WHERE SHDESC = ?", "CONN " + strType, strRepositoryURL, launcherJETL.getEncryptDecrypt().encrypt("JIANGADM"), strType);
			mapConnectionIds.put(strType, Integer.parseInt(query("SELECT CONNECTION_ID FROM JETL_T_CONNECTION WHERE CONNECTION_NAME = ?", "CONN " + strType).get(0)));
		}
	}

	/**
	 * Opens the tree folder of an object type, as the user does before opening an object.
	 */
	static void expandFolder(JiangNodeType type) throws Exception {
		JiangNode nodeFolder = onEdt(() -> JMainWindow.panelMenu.searchNode(new JiangNode(folderName(type), type)));
		run(() -> JMainWindow.panelMenu.jTreeObjetos.expandNode(nodeFolder));
		waitFor(() -> JMainWindow.panelMenu.jTreeObjetos.areChildsLoaded(nodeFolder));
	}

	static String folderName(JiangNodeType type) {
		JiangNode nodeRoot = (JiangNode) JMainWindow.panelMenu.jTreeObjetos.getModel().getRoot();
		for (int intChild = 0; intChild < nodeRoot.getChildCount(); intChild++) {
			JiangNode nodeChild = (JiangNode) nodeRoot.getChildAt(intChild);
			if (nodeChild.getType() == type) return nodeChild.getName();
		}
		throw new AssertionError(type + " not in the tree");
	}

	/**
	 * Whether the tree shows the object under its name and id.
	 */
	static boolean inTree(String strName, int intId, JiangNodeType type) throws Exception {
		return onEdt(() -> JMainWindow.panelMenu.searchNode(new JiangNode(new JiangComboItem(strName, String.valueOf(intId)), type)) != null);
	}

	@BeforeEach
	void clearMessages() {
		lstMessages.clear();
	}

	/**
	 * Answers each option pane the panels show: the delete question with OK, any other question
	 * (the offer to create a job) with No, a message with OK.
	 */
	static void answerDialogs() {
		while (blnWatching) {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing()) {
					JOptionPane optionPane = find(window, JOptionPane.class, null);
					if (optionPane != null && setAnswered.add(optionPane)) {
						String strMessage = String.valueOf(optionPane.getMessage());
						lstMessages.add(strMessage);
						int intAnswer = optionPane.getOptionType() == JOptionPane.DEFAULT_OPTION || strMessage.equals(JiangUtilsV2.messageFormat("27.31")) ? JOptionPane.OK_OPTION : JOptionPane.NO_OPTION;
						SwingUtilities.invokeLater(() -> optionPane.setValue(intAnswer));
					}
				}
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException ex) {
				return;
			}
		}
	}

	static <T> T onEdt(Callable<T> callable) throws Exception {
		AtomicReference<T> result = new AtomicReference<T>();
		AtomicReference<Throwable> error = new AtomicReference<Throwable>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(callable.call());
			} catch (Throwable ex) {
				error.set(ex);
			}
		});
		if (error.get() != null) error.get().addSuppressed(new Throwable("on the event thread, called from here"));
		if (error.get() instanceof Error) throw (Error) error.get();
		if (error.get() != null) throw (Exception) error.get();
		return result.get();
	}

	static void run(Runnable runnable) throws Exception {
		onEdt(() -> {
			runnable.run();
			return null;
		});
	}

	static void waitFor(BooleanSupplier condition) throws Exception {
		long lngDeadline = System.currentTimeMillis() + 30000;
		while (!onEdt(() -> condition.getAsBoolean())) {
			assertTrue(System.currentTimeMillis() < lngDeadline, "timed out");
			Thread.sleep(100);
		}
	}

	@SuppressWarnings("unchecked")
	static <T extends Component> T find(Container container, Class<T> type, String strText) {
		for (Component component : container.getComponents()) {
			if (type.isInstance(component) && (strText == null || strText.equals(((AbstractButton) component).getText()))) {
				return (T) component;
			}
			if (component instanceof Container) {
				T found = find((Container) component, type, strText);
				if (found != null) return found;
			}
		}
		return null;
	}

	static List<JComboBox<?>> combos(Container container) {
		List<JComboBox<?>> lstCombos = new ArrayList<JComboBox<?>>();
		for (Component component : container.getComponents()) {
			if (component instanceof JComboBox) lstCombos.add((JComboBox<?>) component);
			if (component instanceof Container) lstCombos.addAll(combos((Container) component));
		}
		return lstCombos;
	}

	/**
	 * Presses the panel's button labelled by the message key ("1.9" save, "2.19" delete).
	 */
	static void press(Container panel, String strKey) throws Exception {
		click(panel, JiangUtilsV2.messageFormat(strKey));
	}

	/**
	 * Presses the panel's button labelled strLabel and waits for the dialogs it opens to be answered.
	 */
	static void click(Container panel, String strLabel) throws Exception {
		run(() -> find(panel, AbstractButton.class, strLabel).doClick());
		waitFor(() -> Window.getWindows().length == 0 || Arrays.stream(Window.getWindows()).noneMatch(w -> w instanceof JDialog && w.isShowing() && find(w, JOptionPane.class, null) != null));
	}

	/**
	 * Selects the combo item whose text is strKey.
	 */
	static void select(JComboBox<?> combo, String strKey) {
		for (int intItem = 0; intItem < combo.getItemCount(); intItem++) {
			if (String.valueOf(combo.getItemAt(intItem)).equals(strKey)) {
				combo.setSelectedIndex(intItem);
				return;
			}
		}
		throw new AssertionError(strKey + " not in the combo");
	}

	static List<String> query(String strSQL, Object... arrValues) throws Exception {
		List<String> lstValues = new ArrayList<String>();
		try (Connection conn = DriverManager.getConnection(strRepositoryURL, "JIANGADM", "JIANGADM"); PreparedStatement pstmt = conn.prepareStatement(strSQL)) {
			for (int intValue = 0; intValue < arrValues.length; intValue++) {
				pstmt.setObject(intValue + 1, arrValues[intValue]);
			}
			try (ResultSet rs = pstmt.executeQuery()) {
				int intColumns = rs.getMetaData().getColumnCount();
				while (rs.next()) {
					List<String> lstRow = new ArrayList<String>();
					for (int intColumn = 1; intColumn <= intColumns; intColumn++) {
						lstRow.add(rs.getString(intColumn));
					}
					lstValues.add(String.join("|", lstRow));
				}
			}
		}
		return lstValues;
	}

	static void update(String strSQL, Object... arrValues) throws Exception {
		try (Connection conn = DriverManager.getConnection(strRepositoryURL, "JIANGADM", "JIANGADM"); PreparedStatement pstmt = conn.prepareStatement(strSQL)) {
			for (int intValue = 0; intValue < arrValues.length; intValue++) {
				pstmt.setObject(intValue + 1, arrValues[intValue]);
			}
			pstmt.executeUpdate();
		}
	}

	/**
	 * The id of the one row of strTable named strName.
	 */
	static int idOf(String strTable, String strKey, String strNameColumn, String strName) throws Exception {
		List<String> lstIds = query("SELECT " + strKey + " FROM " + strTable + " WHERE " + strNameColumn + " = ?", strName);
		assertEquals(1, lstIds.size(), strName);
		return Integer.parseInt(lstIds.get(0));
	}

	/**
	 * A save stamps its version with the current second: the next one waits for a new second.
	 */
	static void nextSecond() throws InterruptedException {
		Thread.sleep(1000 - System.currentTimeMillis() % 1000 + 50);
	}

	/**
	 * Saves the panel; a save that worked closes its tab, one that did not shows why.
	 */
	static void saveAndClose(Container panel) throws Exception {
		int intTabs = tabs();
		press(panel, "1.9");
		assertEquals(intTabs - 1, tabs(), String.valueOf(lstMessages));
	}

	static int tabs() {
		return JMainWindow.toolWindowManager.getContentManager().getContentCount();
	}

	/**
	 * The constructor every editor panel has: (id, tool window manager, copy, history, version).
	 */
	interface Editor<P> {
		P open(int intId, ToolWindowManager toolWindowManager, boolean blnCopy, boolean blnHistory, Timestamp tstModifiedDate);
	}

	static <P> P open(Editor<P> editor, int intId) throws Exception {
		P panel = onEdt(() -> editor.open(intId, JMainWindow.toolWindowManager, false, false, null));
		settle();
		return panel;
	}

	/**
	 * Waits for the combos the panels fill in SwingWorkers: until no worker thread runs, twice in a
	 * row with the event queue emptied in between.
	 */
	static void settle() throws Exception {
		for (int intQuiet = 0; intQuiet < 2;) {
			Thread.sleep(100);
			run(() -> {});
			boolean blnBusy = Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().startsWith("SwingWorker-") && t.getState() == Thread.State.RUNNABLE);
			intQuiet = blnBusy ? 0 : intQuiet + 1;
		}
	}

	/**
	 * Whether each change of the combos' models or of their lists, from now on, came on the event
	 * thread (MonitoringTest.modelEventThreads does the same for a table).
	 */
	static List<Boolean> comboEventThreads(JComboBox<?>... arrCombos) throws Exception {
		List<Boolean> lstOnEventThread = new CopyOnWriteArrayList<Boolean>();
		ListDataListener listener = new ListDataListener() {
			public void intervalAdded(ListDataEvent e) { lstOnEventThread.add(SwingUtilities.isEventDispatchThread()); }
			public void intervalRemoved(ListDataEvent e) { lstOnEventThread.add(SwingUtilities.isEventDispatchThread()); }
			public void contentsChanged(ListDataEvent e) { lstOnEventThread.add(SwingUtilities.isEventDispatchThread()); }
		};
		run(() -> {
			for (JComboBox<?> combo : arrCombos) {
				combo.addPropertyChangeListener("model", e -> lstOnEventThread.add(SwingUtilities.isEventDispatchThread()));
				combo.getModel().addListDataListener(listener);
			}
		});
		return lstOnEventThread;
	}

	/**
	 * A new object from the panel: its folder opened in the tree, the form filled and saved; the tab
	 * closes and the tree shows it. Returns the new id.
	 */
	static <P> int create(Editor<P> editor, Function<P, Container> panelOf, Consumer<P> fill, String strTable, String strKey, String strNameColumn, String strName, JiangNodeType typeFolder, JiangNodeType type) throws Exception {
		if (typeFolder != null) expandFolder(typeFolder);
		P panel = open(editor, 0);
		run(() -> fill.accept(panel));
		return save(panelOf.apply(panel), strTable, strKey, strNameColumn, strName, type);
	}

	/**
	 * The filled panel saved: its tab closes and the tree shows the new object. Returns its id.
	 */
	static int save(Container panel, String strTable, String strKey, String strNameColumn, String strName, JiangNodeType type) throws Exception {
		saveAndClose(panel);
		int intId = idOf(strTable, strKey, strNameColumn, strName);
		if (type != null) assertTrue(inTree(strName, intId, type));
		return intId;
	}

	/**
	 * The saved object reopened (check and change see its loaded form), saved again in a later
	 * second, so that strHistoryColumn of its JETL_H_ versions holds arrVersions; then reopened and
	 * deleted: the row is gone, and so is the tree node named strName.
	 */
	static <P> void changeAndDelete(Editor<P> editor, Function<P, Container> panelOf, int intId, Consumer<P> change, String strTable, String strKey, String strHistoryColumn, List<String> lstVersions, String strName, JiangNodeType type) throws Exception {
		change(editor, panelOf, intId, change, strTable, strKey, strHistoryColumn, lstVersions);
		delete(panelOf.apply(open(editor, intId)), JiangUtilsV2.messageFormat("2.19"), strTable, strKey, intId, strName, type);
	}

	static <P> void change(Editor<P> editor, Function<P, Container> panelOf, int intId, Consumer<P> change, String strTable, String strKey, String strHistoryColumn, List<String> lstVersions) throws Exception {
		P panel = open(editor, intId);
		run(() -> change.accept(panel));
		nextSecond();
		saveAndClose(panelOf.apply(panel));
		String strHistoryTable = strTable.replaceFirst("JETL_[TR]_", "JETL_H_");
		assertEquals(lstVersions, query("SELECT " + strHistoryColumn + " FROM " + strHistoryTable + " WHERE " + strKey + " = ? ORDER BY MODIFIED_DATE, 1", intId));
	}

	/**
	 * The panel's delete button (labelled strLabel) pressed: the row is gone, and so is the tree node named strName.
	 */
	static void delete(Container panel, String strLabel, String strTable, String strKey, int intId, String strName, JiangNodeType type) throws Exception {
		click(panel, strLabel);
		assertEquals(Arrays.asList(), query("SELECT " + strKey + " FROM " + strTable + " WHERE " + strKey + " = ?", intId));
		if (type != null) assertFalse(inTree(strName, intId, type));
	}
}
