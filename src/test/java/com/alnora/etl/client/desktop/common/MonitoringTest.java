/*
 * GUI integration tests of the client's monitoring windows, run against the repository and server
 * started by MainWindowJobsTest, with the real main window logged in as admin. start runs once: it
 * launches the client, logs in, rebuilds the connection pool for this repository and removes jobs
 * and ETLs an earlier run left. Each test inserts rows straight into the repository with execute
 * and opens a monitor through its menu item with open or jobMonitor. It then drives the monitor
 * through right-clicks dispatched by popup, button clicks and awaited windows, and checks both the
 * Swing table models and the repository through query. Messages are consumed in order through
 * intMessagesRead, an index into MainWindowJobsTest.lstMessages that awaitMessage advances and
 * closeWindows moves to the end after each test.
 */
package com.alnora.etl.client.desktop.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alnora.etl.common.JiangUtilsV2;
import com.alnora.etl.common.launcherJETL;

import java.awt.Component;
import java.awt.Container;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The monitoring jobs (M1-M8, M10-M12) as the client runs them: started and logged in as ADMIN
 * through MainWindowJobsTest's client start (launcherJETL, login dialog, server stand-in,
 * repository on a free port), each monitor opened from its menu item and driven through its
 * popups and dialogs; checked in what they show and in the repository's rows. Message dialogs are
 * answered OK (yes) by that test's timer, which keeps their texts.
 */
class MonitoringTest {

	/** How many of the answered messages the tests have read. */
	static int intMessagesRead;

	/**
	 * Runs once before all tests; the login must come before the pool is rebuilt, because the
	 * rebuild reads JMainWindow.mapConnection, which the login fills.
	 */
	@BeforeAll
	static void start() throws Exception {
		MainWindowJobsTest.startRepositoryAndServer();
		launcherJETL.main(new String[0]);
		MainWindowJobsTest.login("admin");
		// Messages shown during start and login count as read.
		intMessagesRead = MainWindowJobsTest.lstMessages.size();
		// a pool left by a test class before holds connections to a repository since stopped
		launcherJETL.getDataSource().destroy();
		launcherJETL.getDataSource().C3P0DataSourceConfig(JMainWindow.mapConnection.get("tipo-conexao"), JMainWindow.mapConnection.get("driver-class"),
				JMainWindow.mapConnection.get("string-conexao"), JMainWindow.mapConnection.get("usuario"), JMainWindow.mapConnection.get("senha"), "jetlClient");
		// the repository's folder stays in target/: the objects of a run before go first
		JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, "ADMIN", JMainWindow.strHomeDir);
		// Jobs are removed through JiangUtils.deleteJob one at a time, lowest id first. When no
		// name matches, MIN returns one row holding NULL, query returns null and the loop ends.
		for (String strJobId; (strJobId = query("SELECT MIN(JOB_ID) FROM JETL_T_JOB WHERE JOB_NAME REGEXP '^M[0-9]+_'")) != null; ) {
			jutils.deleteJob(Integer.parseInt(strJobId), "");
		}
		// ETLs matching the same name pattern are removed with plain SQL.
		execute("DELETE FROM JETL_T_ETL WHERE ETL_NAME REGEXP '^M[0-9]+_'");
	}

	/** Closes what a test left open (dialogs, frames, every tab but the job monitor's) and skips its unread messages. */
	@AfterEach
	void closeWindows() throws Exception {
		// A short pause gives events the test posted with invokeLater time to run before windows
		// are closed.
		Thread.sleep(300);
		SwingUtilities.invokeAndWait(() -> {
			for (Window window : Window.getWindows()) {
				// The main frame stays open, and JWindow instances are left alone; every other
				// showing window is disposed.
				if (window != JMainWindow.frmPrincipal && window.isShowing() && !(window instanceof javax.swing.JWindow)) window.dispose();
			}
			org.noos.xing.mydoggy.ContentManager contentManager = JMainWindow.toolWindowManager.getContentManager();
			for (org.noos.xing.mydoggy.Content content : contentManager.getContents()) {
				// The job monitor's tab is kept, so jobMonitor finds it already open in later
				// tests and only reloads it.
				if (!content.getId().equals("Monitor de Jobs")) contentManager.removeContent(content);
			}
		});
		// Messages the test did not read are skipped, so the next test reads only its own.
		intMessagesRead = MainWindowJobsTest.lstMessages.size();
	}

	@AfterAll
	static void stop() throws Exception {
		// Every tab is removed, including the job monitor's, before the shared server is stopped.
		SwingUtilities.invokeAndWait(() -> JMainWindow.toolWindowManager.getContentManager().removeAllContents());
		MainWindowJobsTest.stopServer();
	}

	@Test
	void jobMonitorListsTheJobsWithTheirLastRun() throws Exception {
		int intJobId = job("M1_LOAD");
		// STATUS 2 is the run state the monitor is expected to show as RUNNING in column 8.
		execute("INSERT INTO JETL_E_JOB_LOG (JOB_ID, STATUS, FG_ATV, CREATED_BY, CREATED_DATE, START_DATE, MODIFIED_DATE) VALUES (?, 2, 'S', 'ADMIN', NOW(), NOW(), NOW())", intJobId);
		PanelJobMonitor panel = jobMonitor();

		// Column 0 holds a JiangComboItem whose key is the job name and whose value is the job id;
		// row() matches on its key.
		Object[] arrRow = row(panel.tblJobMonitor.getModel(), "M1_LOAD");
		assertEquals(String.valueOf(intJobId), ((JiangComboItem) arrRow[0]).getValue());
		assertEquals("DEFAULT", arrRow[1]);
		assertEquals("S", arrRow[3]);
		assertEquals("RUNNING", arrRow[8]);
	}

	@Test
	void startJobFromTheMonitorAloneWithItsDependentsAndReleasingItsConditions() throws Exception {
		int intJobId = job("M2_LOAD");
		int intCondition = job("M2_CONDITION");
		int intNext = job("M2_NEXT");
		// Two dependency rows: M2_LOAD depends on M2_CONDITION, and M2_NEXT depends on M2_LOAD.
		execute("INSERT INTO JETL_L_JOB_DEPENDENCY (JOB_ID, JOB_ID_DEPENDENCY, CONDITION_TYPE) VALUES (?, ?, 'AND'), (?, ?, 'AND')", intJobId, intCondition, intNext, intJobId);
		PanelJobMonitor panel = jobMonitor();

		// start() first stops a running run, then starts through menu item 4.28. Afterwards only
		// M2_LOAD has a run (status 2 by ADMIN), and M2_NEXT has none.
		assertTrue(start(panel, "M2_LOAD", "4.28").contains("Job M2_LOAD started"));
		assertEquals("2 ADMIN", query("SELECT CONCAT(STATUS, ' ', CREATED_BY) FROM JETL_E_JOB_LOG WHERE JOB_ID = ?", intJobId));
		assertEquals(null, query("SELECT STATUS FROM JETL_E_JOB_LOG WHERE JOB_ID = ?", intNext));

		// Item 4.29 gives the dependent M2_NEXT a run with STATUS 1 and leaves no pending row for
		// M2_LOAD.
		start(panel, "M2_LOAD", "4.29");
		assertEquals("1", query("SELECT STATUS FROM JETL_E_JOB_LOG WHERE JOB_ID = ?", intNext));
		assertEquals(null, query("SELECT JOB_ID FROM JETL_E_JOB_DEPENDENCY_PENDING WHERE JOB_ID = ?", intJobId));

		// Item 4.31 leaves a pending dependency row pointing at the condition job.
		start(panel, "M2_LOAD", "4.31");
		assertEquals(String.valueOf(intCondition), query("SELECT JOB_ID_DEPENDENCY FROM JETL_E_JOB_DEPENDENCY_PENDING WHERE JOB_ID = ?", intJobId));
	}

	@Test
	void stopJobFromTheMonitorEndsItsRunInError() throws Exception {
		int intJobId = job("M3_LOAD");
		// An empty LOG_MESSAGE gives the stop something to add to instead of NULL.
		execute("INSERT INTO JETL_E_JOB_LOG (JOB_ID, STATUS, FG_ATV, CREATED_BY, CREATED_DATE, START_DATE, MODIFIED_DATE, LOG_MESSAGE) VALUES (?, 2, 'S', 'ADMIN', NOW(), NOW(), NOW(), '')", intJobId);
		PanelJobMonitor panel = jobMonitor();

		// Item 4.30 stops the run; the test expects the run row's STATUS to become 4.
		popup(panel.tblJobMonitor, "M3_LOAD", "4.30");

		assertTrue(awaitMessage().contains("Job M3_LOAD stopped"));
		assertEquals("4", query("SELECT STATUS FROM JETL_E_JOB_LOG WHERE JOB_ID = ?", intJobId));
	}

	@Test
	void lockWithAReasonAndUnlockFromTheMonitor() throws Exception {
		int intJobId = job("M4_LOAD");
		PanelJobMonitor panel = jobMonitor();

		popup(panel.tblJobMonitor, "M4_LOAD", "4.60");
		Window windowLock = awaitWindow(JLockObject.class);
		// The reason is typed into the lock dialog's first WebEditorPane, on the event thread.
		SwingUtilities.invokeAndWait(() -> find(windowLock, com.alee.laf.text.WebEditorPane.class, c -> true).setText("monthly close"));
		clickButton(windowLock, JiangUtilsV2.messageFormat("15.4"));
		assertEquals(JiangUtilsV2.messageFormat("13.46"), awaitMessage());
		// The lock row joins to its reason, so one string shows reason SHDESC, description and
		// user, e.g. "MAINTENANCE monthly close ADMIN".
		assertEquals("MAINTENANCE monthly close ADMIN", query("SELECT CONCAT(R.SHDESC, ' ', L.DESCRIPTION_LOCK, ' ', L.MODIFIED_BY) FROM JETL_T_OBJECT_LOCK L "
				+ "JOIN JETL_R_REASON_LOCK R ON L.REASON_LOCK_ID = R.REASON_LOCK_ID WHERE L.OBJECT_ID = ?", intJobId));
		assertEquals(String.valueOf(intJobId), query("SELECT JOB_ID FROM JETL_T_JOB_LOCK WHERE JOB_ID = ?", intJobId));

		popup(panel.tblJobMonitor, "M4_LOAD", "4.33");
		// Message 13.51 formatted with an empty argument and trimmed is matched as the start of
		// the unlock message; up to four other messages are read past before this fails.
		awaitMessage(JiangUtilsV2.messageFormat("13.51", "").trim());
		assertEquals(null, query("SELECT OBJECT_ID FROM JETL_T_OBJECT_LOCK WHERE OBJECT_ID = ?", intJobId));
		// After the unlock the lock row is gone, and its history row keeps the user who made the
		// change.
		assertEquals("ADMIN", query("SELECT MODIFIED_BY FROM JETL_H_OBJECT_LOCK WHERE OBJECT_ID = ?", intJobId));
	}

	@Test
	void runHistoryTabAndDetailedLogOfARun() throws Exception {
		int intJobId = job("M5_LOAD");
		// The generated key of the insert is the run's PSEQ. LOG_MESSAGE follows the
		// "date||status||text" line form that the history and log windows parse.
		int intPseq = execute("INSERT INTO JETL_E_JOB_LOG (JOB_ID, STATUS, FG_ATV, CREATED_BY, CREATED_DATE, START_DATE, END_DATE, MODIFIED_DATE, LOG_MESSAGE) "
				+ "VALUES (?, 3, 'S', 'ADMIN', NOW(), NOW(), NOW(), NOW(), '01/01/2026 10:00:00||OK||42 rows loaded\n')", intJobId);
		PanelJobMonitor panel = jobMonitor();

		popup(panel.tblJobMonitor, "M5_LOAD", "4.34");
		// the history tab is built off the event thread: its table can be filled before it shows
		for (int i = 0; i < 100 && (panel.tabbedPane_HistoryJob.indexOfTab("M5_LOAD") < 0 || panel.tblJobHistory.getRowCount() == 0 || !panel.tblJobHistory.isShowing()); i++) Thread.sleep(100);
		TableModel modelHistory = panel.tblJobHistory.getModel();
		// In the history table, column 0 is the PSEQ, column 4 the status text and column 16 the
		// text of the log.
		assertEquals(String.valueOf(intPseq), modelHistory.getValueAt(0, 0));
		assertEquals("OK", modelHistory.getValueAt(0, 4));
		assertEquals("42 rows loaded", modelHistory.getValueAt(0, 16));

		// Item 10.3 on a history row opens JLogDetalhado, titled with message 16.1 built from the
		// job name and the PSEQ.
		popup(panel.tblJobHistory, String.valueOf(intPseq), "10.3");
		Window windowLog = awaitWindow(JLogDetalhado.class);
		assertEquals(JiangUtilsV2.messageFormat("16.1", new String[] {"M5_LOAD", String.valueOf(intPseq)}), ((java.awt.Frame) windowLog).getTitle());
		assertTrue(find(windowLog, javax.swing.text.JTextComponent.class, c -> true).getText().contains("42 rows loaded"));
		SwingUtilities.invokeAndWait(windowLog::dispose);
	}

	@Test
	void detailedLogOfARunInAnOlderHistoryTab() throws Exception {
		int intPseq = execute("INSERT INTO JETL_E_JOB_LOG (JOB_ID, STATUS, FG_ATV, CREATED_BY, CREATED_DATE, START_DATE, END_DATE, MODIFIED_DATE, LOG_MESSAGE) "
				+ "VALUES (?, 3, 'S', 'ADMIN', NOW(), NOW(), NOW(), NOW(), '01/01/2026 10:00:00||OK||first job loaded\n')", job("N1_FIRST"));
		execute("INSERT INTO JETL_E_JOB_LOG (JOB_ID, STATUS, FG_ATV, CREATED_BY, CREATED_DATE, START_DATE, END_DATE, MODIFIED_DATE, LOG_MESSAGE) "
				+ "VALUES (?, 3, 'S', 'ADMIN', NOW(), NOW(), NOW(), NOW(), '01/01/2026 11:00:00||OK||second job loaded\n')", job("N1_SECOND"));
		PanelJobMonitor panel = jobMonitor();
		for (String strJob : List.of("N1_FIRST", "N1_SECOND")) {
			popup(panel.tblJobMonitor, strJob, "4.34");
			// Each history tab is awaited before the next one is requested, so both tabs exist
			// before the first is selected.
			for (int i = 0; i < 100 && panel.tabbedPane_HistoryJob.indexOfTab(strJob) < 0; i++) Thread.sleep(100);
		}

		// the older tab brought to the front and its run asked for
		JTable[] arrTable = new JTable[1];
		// Selecting the tab and searching its component tree run on the event thread; the table is
		// handed out through the one-element array.
		SwingUtilities.invokeAndWait(() -> {
			int intTab = panel.tabbedPane_HistoryJob.indexOfTab("N1_FIRST");
			panel.tabbedPane_HistoryJob.setSelectedIndex(intTab);
			arrTable[0] = find((Container) panel.tabbedPane_HistoryJob.getComponentAt(intTab), JTable.class, c -> true);
		});
		// The right-click goes to the table of the older tab, so the detailed log must belong to
		// N1_FIRST and not to the tab opened last.
		popup(arrTable[0], String.valueOf(intPseq), "10.3");
		Window windowLog = awaitWindow(JLogDetalhado.class);
		assertEquals(JiangUtilsV2.messageFormat("16.1", new String[] {"N1_FIRST", String.valueOf(intPseq)}), ((java.awt.Frame) windowLog).getTitle());
		assertTrue(find(windowLog, javax.swing.text.JTextComponent.class, c -> true).getText().contains("first job loaded"));
		SwingUtilities.invokeAndWait(windowLog::dispose);
	}

	@Test
	void runHistoryOfARunWithoutAStatusShowsItsErrorOnce() throws Exception {
		int intJobId = job("M13_LOAD");
		int intPseq = execute("INSERT INTO JETL_E_JOB_LOG (JOB_ID, FG_ATV, CREATED_BY, CREATED_DATE, MODIFIED_DATE) VALUES (?, 'S', 'ADMIN', NOW(), NOW())", intJobId);
		try {
			// the run has no STATUS, so every load of the history fails on it the same way
			SwingUtilities.invokeAndWait(() -> new JHistoryJob("M13_LOAD").dispose());
		} finally {
			// The run without a STATUS is deleted in finally, so it cannot break history loads in
			// later tests even when this one fails.
			execute("DELETE FROM JETL_E_JOB_LOG WHERE PSEQ = ?", intPseq);
		}
		// The error is shown as message 1.32 with the exception's class name at its start.
		assertTrue(awaitMessage().startsWith(JiangUtilsV2.messageFormat("1.32", "java.lang.NullPointerException")));
		Thread.sleep(500);
		// Half a second later no further message has been shown, so the error was reported once.
		assertEquals("[]", shownMessages());
	}

	@Test
	void runHistoryReloadsWithANewRowLimitOnTheEventThread() throws Exception {
		int intJobId = job("M14_LOAD");
		execute("INSERT INTO JETL_E_JOB_LOG (JOB_ID, STATUS, FG_ATV, CREATED_BY, CREATED_DATE, START_DATE, END_DATE, MODIFIED_DATE, LOG_MESSAGE) VALUES "
				+ "(?, 4, 'N', 'ADMIN', NOW(), NOW(), NOW(), NOW(), ''), (?, 3, 'S', 'ADMIN', NOW(), NOW(), NOW(), NOW(), '')", intJobId, intJobId);
		JHistoryJob[] arrFrame = new JHistoryJob[1];
		SwingUtilities.invokeAndWait(() -> {
			arrFrame[0] = new JHistoryJob("M14_LOAD");
			arrFrame[0].setJLoading(arrFrame[0]);
			arrFrame[0].setVisible(true);
		});
		JTable table = find(arrFrame[0], JTable.class, c -> true);
		assertEquals(2, table.getModel().getRowCount());
		// The listener is installed after the first load, so it records only the changes of the
		// reload.
		List<Boolean> lstOnEventThread = modelEventThreads(table);

		// Enter in the row-limit field (posted: the loading window it shows is modal)
		SwingUtilities.invokeAndWait(() -> arrFrame[0].txtMaxRows.setText("1"));
		SwingUtilities.invokeLater(arrFrame[0].txtMaxRows::postActionEvent);
		// Waits at most about 10 seconds for the reload's first model event.
		for (int i = 0; i < 100 && lstOnEventThread.isEmpty(); i++) Thread.sleep(100);
		assertEquals(1, table.getModel().getRowCount());
		// With a limit of 1, the single row left must show "OK", the status text of the STATUS 3
		// run.
		assertEquals("OK", table.getModel().getValueAt(0, 4));
		assertFalse(lstOnEventThread.isEmpty());
		assertFalse(lstOnEventThread.contains(false), "model changed off the event thread");
	}

	@Test
	void detailedLogFromTheRunHistoryIsBuiltOnTheEventThread() throws Exception {
		int intPseq = execute("INSERT INTO JETL_E_JOB_LOG (JOB_ID, STATUS, FG_ATV, CREATED_BY, CREATED_DATE, START_DATE, END_DATE, MODIFIED_DATE, LOG_MESSAGE) "
				+ "VALUES (?, 3, 'S', 'ADMIN', NOW(), NOW(), NOW(), NOW(), '01/01/2026 10:00:00||OK||7 rows loaded\n')", job("M20_LOAD"));
		JHistoryJob[] arrFrame = new JHistoryJob[1];
		SwingUtilities.invokeAndWait(() -> {
			arrFrame[0] = new JHistoryJob("M20_LOAD");
			arrFrame[0].setJLoading(arrFrame[0]);
			arrFrame[0].setVisible(true);
		});
		// each component added to the log window, in the thread that adds it
		List<Boolean> lstOnEventThread = new java.util.concurrent.CopyOnWriteArrayList<Boolean>();
		java.awt.event.AWTEventListener listener = e -> {
			// Records only container events of components inside a JLogDetalhado, each with
			// whether it came on the event thread.
			if (SwingUtilities.getWindowAncestor(((java.awt.event.ContainerEvent) e).getContainer()) instanceof JLogDetalhado) lstOnEventThread.add(SwingUtilities.isEventDispatchThread());
		};
		// CONTAINER_EVENT_MASK delivers an event for every component added to or removed from any
		// container.
		java.awt.Toolkit.getDefaultToolkit().addAWTEventListener(listener, java.awt.AWTEvent.CONTAINER_EVENT_MASK);
		try {
			popup(find(arrFrame[0], JTable.class, c -> true), String.valueOf(intPseq), "10.3");
			Window windowLog = awaitWindow(JLogDetalhado.class);
			assertTrue(find(windowLog, javax.swing.text.JTextComponent.class, c -> true).getText().contains("7 rows loaded"));
		} finally {
			// Removed in finally so the listener does not keep recording during later tests.
			java.awt.Toolkit.getDefaultToolkit().removeAWTEventListener(listener);
		}
		assertFalse(lstOnEventThread.isEmpty());
		assertFalse(lstOnEventThread.contains(false), "log window built off the event thread");
	}

	@Test
	void refreshReloadsEachRunHistoryTabOnceInItsPlace() throws Exception {
		List<String> lstJobs = List.of("M17_A", "M17_B", "M17_C");
		for (String strJob : lstJobs) {
			execute("INSERT INTO JETL_E_JOB_LOG (JOB_ID, STATUS, FG_ATV, CREATED_BY, CREATED_DATE, START_DATE, END_DATE, MODIFIED_DATE) VALUES (?, 3, 'S', 'ADMIN', NOW(), NOW(), NOW(), NOW())", job(strJob));
		}
		PanelJobMonitor panel = jobMonitor();
		SwingUtilities.invokeAndWait(() -> {
			// The tabs are rebuilt with exactly one tab per job, in list order, and the first is
			// selected.
			panel.tabbedPane_HistoryJob.removeAll();
			for (String strJob : lstJobs) panel.addPanelJobHistory(strJob);
			panel.tabbedPane_HistoryJob.setSelectedIndex(0);
		});
		// a second run of each job, which only a reloaded tab lists
		execute("INSERT INTO JETL_E_JOB_LOG (JOB_ID, STATUS, FG_ATV, CREATED_BY, CREATED_DATE, START_DATE, END_DATE, MODIFIED_DATE) "
				+ "SELECT JOB_ID, 4, 'S', 'ADMIN', NOW(), NOW(), NOW(), NOW() FROM JETL_T_JOB WHERE JOB_NAME LIKE 'M17\\_%'");

		SwingUtilities.invokeAndWait(refreshButton(panel.getPanel())::doClick);
		// Each entry is a tab title followed by its table's row count. "M17_A 2" means the tab was
		// reloaded with both runs; the list length of 3 means no tab was added twice.
		assertEquals(List.of("M17_A 2", "M17_B 2", "M17_C 2"), historyTabs(panel.tabbedPane_HistoryJob));
		// The selected tab stays the first one after the refresh.
		assertEquals(0, panel.tabbedPane_HistoryJob.getSelectedIndex());
	}

	@Test
	void jobMonitorReloadsKeepOneRightClickListener() throws Exception {
		PanelJobMonitor panel = jobMonitor();
		SwingUtilities.invokeAndWait(panel::loadJobMonitorTable);
		SwingUtilities.invokeAndWait(panel::loadJobMonitorTable);
		// Two reloads still leave one mouse listener of the panel's own classes on the table, so
		// reloading does not stack popup listeners.
		assertEquals(1, menuListeners(panel.tblJobMonitor, PanelJobMonitor.class));
	}

	@Test
	void jobMonitorRefreshChangesTheTableOnTheEventThread() throws Exception {
		PanelJobMonitor panel = jobMonitor();
		// The listener is added before the new job exists, so it records the refresh's changes.
		List<Boolean> lstOnEventThread = modelEventThreads(panel.tblJobMonitor);
		// a job that only the refreshed table lists
		job("M19_LOAD");

		SwingUtilities.invokeAndWait(refreshButton(panel.getPanel())::doClick);
		// The new job appears only if the refresh read the repository again.
		assertEquals("M19_LOAD", cellText(row(panel.tblJobMonitor.getModel(), "M19_LOAD")[0]));
		assertFalse(lstOnEventThread.isEmpty());
		assertFalse(lstOnEventThread.contains(false), "model changed off the event thread");
	}

	@Test
	void conditionsOfAJobShowWhichAreMet() throws Exception {
		int intJobId = job("M6_LOAD");
		int intFirst = job("M6_FIRST");
		int intSecond = job("M6_SECOND");
		execute("INSERT INTO JETL_L_JOB_DEPENDENCY (JOB_ID, JOB_ID_DEPENDENCY, CONDITION_TYPE) VALUES (?, ?, 'AND'), (?, ?, 'AND')", intJobId, intFirst, intJobId, intSecond);
		// Only the dependency on M6_FIRST has a pending row.
		execute("INSERT INTO JETL_E_JOB_DEPENDENCY_PENDING (JOB_ID, JOB_ID_DEPENDENCY, MODIFIED_DATE) VALUES (?, ?, NOW())", intJobId, intFirst);
		PanelJobMonitor panel = jobMonitor();

		popup(panel.tblJobMonitor, "M6_LOAD", "53.4");
		TableModel modelCondition = find(awaitWindow(JConditionJob.class), JTable.class, c -> true).getModel();
		assertEquals(2, modelCondition.getRowCount());
		// Column 2 shows message 53.2 for the condition with a pending row and message 53.3 for
		// the one without.
		assertEquals(JiangUtilsV2.messageFormat("53.2"), row(modelCondition, "M6_FIRST")[2]);
		assertEquals(JiangUtilsV2.messageFormat("53.3"), row(modelCondition, "M6_SECOND")[2]);
	}

	@Test
	void conditionTooltipsFollowTheSortedRows() throws Exception {
		int intJobId = job("M16_LOAD");
		int intFirst = job("M16_FIRST");
		int intSecond = job("M16_SECOND");
		execute("INSERT INTO JETL_L_JOB_DEPENDENCY (JOB_ID, JOB_ID_DEPENDENCY, CONDITION_TYPE) VALUES (?, ?, 'AND'), (?, ?, 'AND')", intJobId, intFirst, intJobId, intSecond);
		PanelJobMonitor panel = jobMonitor();

		popup(panel.tblJobMonitor, "M16_LOAD", "53.4");
		JTable table = find(awaitWindow(JConditionJob.class), JTable.class, c -> true);
		List<String> lstTooltips = new ArrayList<String>();
		SwingUtilities.invokeAndWait(() -> {
			// by job name, descending, as a second click on its header sorts it
			table.getRowSorter().setSortKeys(List.of(new javax.swing.RowSorter.SortKey(0, javax.swing.SortOrder.DESCENDING)));
			for (int intRow = 0; intRow < table.getRowCount(); intRow++) {
				// prepareRenderer takes view indices, so each tooltip must match the name now
				// shown in that row. Tooltips taken from unsorted model rows would read M16_FIRST,
				// then M16_SECOND.
				lstTooltips.add(((javax.swing.JComponent) table.prepareRenderer(table.getCellRenderer(intRow, 0), intRow, 0)).getToolTipText());
			}
		});
		assertEquals(List.of("M16_SECOND", "M16_FIRST"), lstTooltips);
	}

	@Test
	void disableKeepsAVersionThatTheModificationHistoryReopens() throws Exception {
		int intJobId = job("M7_LOAD");
		PanelJobMonitor panel = jobMonitor();

		popup(panel.tblJobMonitor, "M7_LOAD", "1.72");
		// The disable runs in the background; the loop polls FG_ATV for at most about 5 seconds.
		for (int i = 0; i < 50 && !"N".equals(query("SELECT FG_ATV FROM JETL_T_JOB WHERE JOB_ID = ?", intJobId)); i++) Thread.sleep(100);
		// The history table holds the version written by the disable, with FG_ATV 'N' and the
		// user.
		assertEquals("N ADMIN", query("SELECT CONCAT(FG_ATV, ' ', MODIFIED_BY) FROM JETL_H_JOB WHERE JOB_ID = ?", intJobId));

		popup(panel.tblJobMonitor, "M7_LOAD", "4.61");
		JTable tblHistory = find(awaitWindow(JHistoryModification.class), JTable.class, c -> true);
		// row() finds the version by the job id in column 0; column 1 holds the name, 4 the user
		// and 5 a JiangComboItem whose value is the version time in milliseconds.
		Object[] arrVersion = row(tblHistory.getModel(), String.valueOf(intJobId));
		assertEquals("M7_LOAD", arrVersion[1]);
		assertEquals("ADMIN", arrVersion[4]);
		int intContents = JMainWindow.toolWindowManager.getContentManager().getContentCount();
		// Item 57.8 opens that version as a new tab of the main window; the loop waits for the tab
		// count to grow.
		popup(tblHistory, String.valueOf(intJobId), "57.8");
		for (int i = 0; i < 50 && JMainWindow.toolWindowManager.getContentManager().getContentCount() == intContents; i++) Thread.sleep(100);
		assertEquals(intContents + 1, JMainWindow.toolWindowManager.getContentManager().getContentCount(), shownMessages());
		// The new tab's id is "Job:" + job id + ":" + the version time turned into a
		// java.sql.Timestamp string, so the milliseconds must round-trip to the same text.
		assertTrue(JMainWindow.toolWindowManager.getContentManager().getContent("Job:" + intJobId + ":" + new java.sql.Timestamp(Long.parseLong(((JiangComboItem) arrVersion[5]).getValue()))).getTitle().contains("M7_LOAD"));
	}

	@Test
	void modificationHistoryRefreshesOnTheEventThread() throws Exception {
		int intJobId = job("M15_LOAD");
		// A copy of the current job row serves as its first version.
		execute("INSERT INTO JETL_H_JOB SELECT * FROM JETL_T_JOB WHERE JOB_ID = ?", intJobId);
		JHistoryModification[] arrFrame = new JHistoryModification[1];
		SwingUtilities.invokeAndWait(() -> {
			arrFrame[0] = new JHistoryModification(new JiangComboItem("M15_LOAD", String.valueOf(intJobId)), "JOB");
			arrFrame[0].setJLoading(arrFrame[0]);
			arrFrame[0].setVisible(true);
		});
		JTable table = find(arrFrame[0], JTable.class, c -> true);
		assertEquals(1, table.getModel().getRowCount());
		List<Boolean> lstOnEventThread = modelEventThreads(table);

		execute("INSERT INTO JETL_H_JOB SELECT * FROM JETL_T_JOB WHERE JOB_ID = ?", intJobId);
		AbstractButton btnRefresh = find(arrFrame[0], AbstractButton.class, b -> JiangUtilsV2.messageFormat("10.4").equals(b.getText()));
		// The click is posted rather than waited on, so this thread can poll for the reload's
		// model events.
		SwingUtilities.invokeLater(btnRefresh::doClick);
		for (int i = 0; i < 100 && lstOnEventThread.isEmpty(); i++) Thread.sleep(100);
		// The refreshed table lists the second copy as well.
		assertEquals(2, table.getModel().getRowCount());
		assertFalse(lstOnEventThread.isEmpty());
		assertFalse(lstOnEventThread.contains(false), "model changed off the event thread");
	}

	@Test
	void closedConditionAndHistoryFramesLeaveF5ToTheOtherWindows() throws Exception {
		int intJobId = job("H1_LOAD");
		SwingUtilities.invokeAndWait(() -> {
			JConditionJob frmConditions = new JConditionJob("H1_LOAD");
			frmConditions.setJLoading(frmConditions);
			JHistoryJob frmRuns = new JHistoryJob("H1_LOAD");
			frmRuns.setJLoading(frmRuns);
			JHistoryModification frmVersions = new JHistoryModification(new JiangComboItem("H1_LOAD", String.valueOf(intJobId)), "JOB");
			frmVersions.setJLoading(frmVersions);
			for (Window frame : List.of(frmConditions, frmRuns, frmVersions)) {
				frame.setVisible(true);
				// In each frame, the button labelled with message 1.7 is clicked right after the
				// frame is shown, all in one event-thread call.
				find(frame, AbstractButton.class, b -> JiangUtilsV2.messageFormat("1.7").equals(b.getText())).doClick();
			}
		});
		// added after the frames' dispatchers, so it sees F5 only if none of them took it
		List<KeyEvent> lstReached = new ArrayList<KeyEvent>();
		KeyEventDispatcher dispatcher = e -> {
			if (e.getKeyCode() == KeyEvent.VK_F5) lstReached.add(e);
			// Returning false lets the key event go on to normal dispatch.
			return false;
		};
		KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(dispatcher);
		try {
			// F5 in the main window
			SwingUtilities.invokeAndWait(() -> JMainWindow.frmPrincipal.dispatchEvent(
					new KeyEvent(JMainWindow.frmPrincipal, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_F5, KeyEvent.CHAR_UNDEFINED)));
		} finally {
			KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(dispatcher);
		}
		// Exactly one F5 reaching the last dispatcher means none of the three frames consumed it.
		assertEquals(1, lstReached.size(), "F5 taken by a closed frame");
	}

	@Test
	void deleteJobFromTheMonitorAfterConfirming() throws Exception {
		int intJobId = job("M8_LOAD");
		int intFirst = job("M8_FIRST");
		int intNext = job("M8_NEXT");
		// M8_LOAD depends on M8_FIRST, and M8_NEXT depends on M8_LOAD.
		execute("INSERT INTO JETL_L_JOB_DEPENDENCY (JOB_ID, JOB_ID_DEPENDENCY, CONDITION_TYPE) VALUES (?, ?, 'AND'), (?, ?, 'AND')", intJobId, intFirst, intNext, intJobId);
		PanelJobMonitor panel = jobMonitor();

		popup(panel.tblJobMonitor, "M8_LOAD", "2.19");
		// The confirmation, message 4.36 with the job name, is answered yes by the timer, so the
		// delete goes ahead.
		assertEquals(JiangUtilsV2.messageFormat("4.36", "M8_LOAD"), awaitMessage());

		// The delete runs in the background; the loop polls for at most about 5 seconds.
		for (int i = 0; i < 50 && query("SELECT JOB_ID FROM JETL_T_JOB WHERE JOB_ID = ?", intJobId) != null; i++) Thread.sleep(100);
		assertEquals(null, query("SELECT JOB_ID FROM JETL_T_JOB WHERE JOB_ID = ?", intJobId));
		// No dependency row still names the deleted job as a condition.
		assertEquals(null, query("SELECT JOB_ID FROM JETL_L_JOB_DEPENDENCY WHERE JOB_ID_DEPENDENCY = ?", intJobId));
		// its last version, with its condition, stays for the modification history
		assertEquals("M8_LOAD", query("SELECT JOB_NAME FROM JETL_H_JOB WHERE JOB_ID = ?", intJobId));
		// The history copy keeps the deleted job's own condition on M8_FIRST.
		assertEquals(String.valueOf(intFirst), query("SELECT JOB_ID_DEPENDENCY FROM JETL_H_JOB_DEPENDENCY WHERE JOB_ID = ?", intJobId));
	}

	@Test
	void lockMonitorListsUnlocksAndShowsTheLockHistory() throws Exception {
		int intJobId = job("M10_LOAD");
		int intEtlId = execute("INSERT INTO JETL_T_ETL (ETL_NAME, CREATED_BY, CREATED_DATE, MODIFIED_BY, MODIFIED_DATE) VALUES ('M10_ETL', 'ADMIN', NOW(), 'ADMIN', NOW())");
		JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, "ADMIN", JMainWindow.strHomeDir);
		// Lock reason ids are passed as numbers: 1 with "release" for the job, 2 with "rework" for
		// the ETL.
		assertTrue(jutils.getObjectLock(intJobId, "M10_LOAD", 1, "release", "JOB"));
		assertTrue(jutils.getObjectLock(intEtlId, "M10_ETL", 2, "rework", "ETL"));
		// A second lock of an already locked object returns false.
		assertFalse(jutils.getObjectLock(intEtlId, "M10_ETL", 2, "again", "ETL"));
		PanelJobMonitorLock panel = open(JMainWindow.mntmJobMonitorLock, "Monitor de Bloqueio", PanelJobMonitorLock.class);
		// The name filter "M10_" limits the monitor to this test's two locked objects.
		SwingUtilities.invokeAndWait(() -> panel.txtObjectName.setText("M10_"));
		SwingUtilities.invokeAndWait(panel::loadJobMonitorTable);

		assertEquals(2, panel.tblJobMonitor.getModel().getRowCount());
		Object[] arrEtl = row(panel.tblJobMonitor.getModel(), "M10_ETL");
		assertEquals("ETL", arrEtl[1]);
		// Column 1 holds the object type and column 5 the lock description.
		assertEquals("rework", arrEtl[5]);

		popup(panel.tblJobMonitor, "M10_ETL", "4.33");
		awaitMessage(JiangUtilsV2.messageFormat("13.51", "").trim());
		// Ids of JETL_T_JOB and JETL_T_ETL can coincide, so OBJECT_TYPE_ID tells the ETL's lock
		// row apart from the job's.
		assertEquals(null, query("SELECT OBJECT_ID FROM JETL_T_OBJECT_LOCK WHERE OBJECT_ID = ? AND OBJECT_TYPE_ID <> 1", intEtlId));
		// The table reloads after the unlock; the loop waits up to about 5 seconds until only the
		// job's row remains.
		for (int i = 0; i < 50 && panel.tblJobMonitor.getModel().getRowCount() != 1; i++) Thread.sleep(100);
		assertEquals("M10_LOAD", ((JiangComboItem) panel.tblJobMonitor.getModel().getValueAt(0, 0)).getKey());

		SwingUtilities.invokeAndWait(() -> panel.addPanelJobHistory("M10_ETL", "ETL"));
		// The ETL's lock history opens as a tab; column 3 holds the user and column 5 the
		// description.
		Object[] arrHistory = row(panel.tblJobHistory.getModel(), "ADMIN");
		assertEquals("ADMIN", arrHistory[3]);
		assertEquals("rework", arrHistory[5]);

		// the refresh reloads the tab with the type it was opened with
		AbstractButton btnRefresh = find(panel.getPanel(), AbstractButton.class, b -> b.getIcon() != null && b.getText().isEmpty());
		SwingUtilities.invokeAndWait(btnRefresh::doClick);
		assertEquals("rework", row(panel.tblJobHistory.getModel(), "ADMIN")[5]);
	}

	@Test
	void lockMonitorRefreshReloadsEachHistoryTabOnceInItsPlace() throws Exception {
		JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, "ADMIN", JMainWindow.strHomeDir);
		List<String> lstJobs = List.of("M18_A", "M18_B", "M18_C");
		List<Integer> lstIds = new ArrayList<Integer>();
		for (String strJob : lstJobs) {
			lstIds.add(job(strJob));
			// Each job gets a first lock, so its history starts with one entry.
			assertTrue(jutils.getObjectLock(lstIds.get(lstIds.size() - 1), strJob, 1, "first", "JOB"));
		}
		PanelJobMonitorLock panel = open(JMainWindow.mntmJobMonitorLock, "Monitor de Bloqueio", PanelJobMonitorLock.class);
		SwingUtilities.invokeAndWait(() -> {
			for (String strJob : lstJobs) panel.addPanelJobHistory(strJob, "JOB");
			panel.tabbedPane_HistoryJob.setSelectedIndex(0);
		});
		// each job unlocked and locked again, which only a reloaded tab lists
		for (int i = 0; i < lstJobs.size(); i++) {
			// Unlocking and locking again gives each job a second history entry.
			assertTrue(jutils.getObjectUnlock(lstIds.get(i), lstJobs.get(i), "JOB"));
			assertTrue(jutils.getObjectLock(lstIds.get(i), lstJobs.get(i), 1, "second", "JOB"));
		}

		SwingUtilities.invokeAndWait(refreshButton(panel.getPanel())::doClick);
		// "M18_A 2" means the tab was reloaded with both entries; three items mean each tab was
		// reloaded in place and not added twice.
		assertEquals(List.of("M18_A 2", "M18_B 2", "M18_C 2"), historyTabs(panel.tabbedPane_HistoryJob));
		assertEquals(0, panel.tabbedPane_HistoryJob.getSelectedIndex());
	}

	@Test
	void lockMonitorRefreshesKeepOneRightClickListener() throws Exception {
		PanelJobMonitorLock panel = open(JMainWindow.mntmJobMonitorLock, "Monitor de Bloqueio", PanelJobMonitorLock.class);
		AbstractButton btnRefresh = refreshButton(panel.getPanel());
		SwingUtilities.invokeAndWait(btnRefresh::doClick);
		SwingUtilities.invokeAndWait(btnRefresh::doClick);
		// Two refreshes still leave one mouse listener of the panel's classes on the table.
		assertEquals(1, menuListeners(panel.tblJobMonitor, PanelJobMonitorLock.class));
	}

	@Test
	void processBoardShowsAMonthOfRunsAndExportsIt() throws Exception {
		int intJobId = job("M11_LOAD");
		execute("INSERT INTO JETL_E_JOB_LOG (JOB_ID, STATUS, FG_ATV, CREATED_BY, CREATED_DATE, START_DATE, END_DATE, MODIFIED_DATE) VALUES "
				+ "(?, 3, 'S', 'ADMIN', '2025-02-03 10:00:00', '2025-02-03 10:00:00', '2025-02-03 10:05:00', '2025-02-03 10:05:00'), "
				+ "(?, 4, 'S', 'ADMIN', '2025-02-10 10:00:00', '2025-02-10 10:00:00', '2025-02-10 10:05:00', '2025-02-10 10:05:00')", intJobId, intJobId);
		// Two runs of the job on days 3 and 10 of the month that the month filter selects.
		PanelProcessBoard panel = open(JMainWindow.mntmProcessBoard, "Monitor de Carga", PanelProcessBoard.class);
		SwingUtilities.invokeAndWait(() -> {
			panel.txtJobName.setText("M11_");
			panel.cmbMonthFilter.setSelectedItem("202502");
		});
		// Filling the board takes a moment; waits at most about 10 seconds for 29 columns.
		for (int i = 0; i < 100 && panel.tblProcessBoard.getColumnCount() != 29; i++) Thread.sleep(100);

		assertEquals(29, panel.tblProcessBoard.getColumnCount());
		Object[] arrRow = row(panel.tblProcessBoard.getModel(), "M11_LOAD");
		// The day of the month is the column index: day 3 is "OK" (STATUS 3) and day 10 is "ERROR"
		// (STATUS 4). With the job name in column 0, the 28 days of that month give 29 columns.
		assertEquals("OK", arrRow[3]);
		assertEquals("ERROR", arrRow[10]);
		// A day without a run shows an empty string.
		assertEquals("", arrRow[4]);

		File fileExport = new File("target/monitor-test-board.xlsx");
		fileExport.delete();
		exportTo(panel.getPanel(), fileExport);
		try (XSSFWorkbook workbook = new XSSFWorkbook(new FileInputStream(fileExport))) {
			// In the exported sheet, row index 2 holds the first job row, with the same column
			// layout as the board.
			assertEquals("M11_LOAD", workbook.getSheetAt(0).getRow(2).getCell(0).getStringCellValue());
			assertEquals("ERROR", workbook.getSheetAt(0).getRow(2).getCell(10).getStringCellValue());
		}
	}

	@Test
	void processBoardOpensWhenNoRunIsLogged() throws Exception {
		// Every run in the repository is deleted, not only this test's.
		execute("DELETE FROM JETL_E_JOB_LOG");
		PanelProcessBoard panel = open(JMainWindow.mntmProcessBoard, "Monitor de Carga", PanelProcessBoard.class);

		// With no runs, the board still opens, with one column and no rows.
		assertEquals(1, panel.tblProcessBoard.getColumnCount());
		assertEquals(0, panel.tblProcessBoard.getRowCount());
	}

	@Test
	void advancedSearchFindsObjectsByNameAndTypeAndOpensThem() throws Exception {
		int intJobId = job("M12_SALES");
		// The ETL's name lacks "m12_sales"; only its DS_QUERY contains "M12_SALES".
		execute("INSERT INTO JETL_T_ETL (ETL_NAME, DS_QUERY, CREATED_BY, CREATED_DATE, MODIFIED_BY, MODIFIED_DATE) VALUES ('M12_ETL', 'SELECT * FROM M12_SALES', 'ADMIN', NOW(), 'ADMIN', NOW())");
		PanelAdvancedSearch panel = open(JMainWindow.mntmAdvancedSearch, "Busca Avancada", PanelAdvancedSearch.class);

		SwingUtilities.invokeAndWait(() -> {
			// The lower-case text still finds the job named M12_SALES, and filter index 1 limits
			// the result to jobs.
			panel.txtObjectName.setText("m12_sales");
			panel.cmbObjectFilterType.setSelectedIndex(1);
			panel.loadAdvancedSearchTable();
		});
		assertEquals(1, panel.tblAdvancedSearch.getModel().getRowCount());
		assertEquals("JOB", panel.tblAdvancedSearch.getModel().getValueAt(0, 2));

		SwingUtilities.invokeAndWait(() -> {
			panel.cmbObjectFilterType.setSelectedIndex(0);
			// Filter index 0 with the second entry of the check model checked must list only the
			// ETL.
			panel.model.addCheck(panel.model.getElementAt(1));
			panel.loadAdvancedSearchTable();
		});
		assertEquals(1, panel.tblAdvancedSearch.getModel().getRowCount());
		assertEquals("ETL", panel.tblAdvancedSearch.getModel().getValueAt(0, 2));
		assertEquals("M12_ETL", ((JiangComboItem) panel.tblAdvancedSearch.getModel().getValueAt(0, 1)).getKey());

		File fileExport = new File("target/monitor-test-search.xlsx");
		fileExport.delete();
		exportTo(panel.getPanel(), fileExport);
		try (XSSFWorkbook workbook = new XSSFWorkbook(new FileInputStream(fileExport))) {
			// In the export, row index 2 holds the first result, and cell 1 holds the object name.
			assertEquals("M12_ETL", workbook.getSheetAt(0).getRow(2).getCell(1).getStringCellValue());
		}

		int intContents = JMainWindow.toolWindowManager.getContentManager().getContentCount();
		SwingUtilities.invokeAndWait(() -> panel.tblAdvancedSearch.setRowSelectionInterval(0, 0));
		// Item 4.37 opens the selected object in a new tab of the main window; the loop waits for
		// the tab count to grow.
		popup(panel.tblAdvancedSearch, "M12_ETL", "4.37");
		for (int i = 0; i < 50 && JMainWindow.toolWindowManager.getContentManager().getContentCount() == intContents; i++) Thread.sleep(100);
		assertEquals(intContents + 1, JMainWindow.toolWindowManager.getContentManager().getContentCount());
	}

	@Test
	void advancedSearchRefreshesKeepOneRightClickListener() throws Exception {
		PanelAdvancedSearch panel = open(JMainWindow.mntmAdvancedSearch, "Busca Avancada", PanelAdvancedSearch.class);
		AbstractButton btnRefresh = refreshButton(panel.getPanel());
		SwingUtilities.invokeAndWait(btnRefresh::doClick);
		SwingUtilities.invokeAndWait(btnRefresh::doClick);
		// Two refreshes still leave one mouse listener of the panel's classes on the search table.
		assertEquals(1, menuListeners(panel.tblAdvancedSearch, PanelAdvancedSearch.class));
	}

	@Test
	void advancedSearchUploadCancelledAfterThePreviewShowsNoSuccess() throws Exception {
		job("N2_LOAD");
		PanelAdvancedSearch panel = open(JMainWindow.mntmAdvancedSearch, "Busca Avancada", PanelAdvancedSearch.class);
		SwingUtilities.invokeAndWait(() -> {
			panel.txtObjectName.setText("N2_LOAD");
			panel.cmbObjectFilterType.setSelectedIndex(1);
			panel.loadAdvancedSearchTable();
		});

		// the destination is this server under another connection name; the preview is confirmed, the upload cancelled
		popup(panel.tblAdvancedSearch, "N2_LOAD", "4.32");
		JServerConnection jServerConnection = (JServerConnection) awaitWindow(JServerConnection.class);
		// The server connection dialog is filled with the connection name N2_DESTINY and the admin
		// login.
		MainWindowJobsTest.fillLogin(jServerConnection, "N2_DESTINY", "admin");
		clickButton(jServerConnection, JiangUtilsV2.messageFormat("2.18"));
		clickButton(awaitWindow(JCustomConfirmUploadDialog.class), JiangUtilsV2.messageFormat("38.2"));
		clickButton(awaitWindow(JUpload.class), JiangUtilsV2.messageFormat("2.17"));
		// A second's pause gives any late message time to show; none may appear after the cancel.
		Thread.sleep(1000);
		assertEquals("[]", shownMessages());
	}

	// ---------------------------------------------------------------- helpers

	/** The refresh button of a monitor's toolbar (an icon, no text). */
	static AbstractButton refreshButton(Container panel) {
		// The first match in depth-first order, restricted to buttons that sit directly in a
		// JToolBar.
		AbstractButton btnRefresh = find(panel, AbstractButton.class, b -> b.getIcon() != null && b.getText().isEmpty() && b.getParent() instanceof JToolBar);
		assertNotNull(btnRefresh);
		return btnRefresh;
	}

	/** The history tabs in their order, each as its title and the row count of its table. */
	static List<String> historyTabs(JTabbedPane tabbedPane) throws Exception {
		List<String> lstTabs = new ArrayList<String>();
		SwingUtilities.invokeAndWait(() -> {
			for (int i = 0; i < tabbedPane.getTabCount(); i++) {
				// For example, a tab titled "M17_A" whose table has two rows gives "M17_A 2".
				lstTabs.add(tabbedPane.getTitleAt(i) + " " + find((Container) tabbedPane.getComponentAt(i), JTable.class, c -> true).getRowCount());
			}
		});
		return lstTabs;
	}

	/** How many mouse listeners the panel's own code put on the table. */
	static long menuListeners(JTable table, Class<?> classPanel) {
		// Listeners declared as inner or anonymous classes of the panel have it as their enclosing
		// class, while listeners that Swing installs do not, so only the panel's own are counted.
		return Arrays.stream(table.getMouseListeners()).filter(l -> l.getClass().getEnclosingClass() == classPanel).count();
	}

	/** A job of group DEFAULT, enabled; returns its id. */
	static int job(String strName) throws Exception {
		// Inserted under group id 1 with the 'SQL' job type looked up by SHDESC; returns the new
		// JOB_ID, or 0 if no such type exists.
		return execute("INSERT INTO JETL_T_JOB (JOB_NAME, JOB_GROUP_ID, JOB_TYPE_ID, FG_ATV, COMMAND, CREATED_BY, CREATED_DATE, MODIFIED_BY, MODIFIED_DATE) "
				+ "SELECT ?, 1, JOB_TYPE_ID, 'S', '1', 'ADMIN', NOW(), 'ADMIN', NOW() FROM JETL_R_JOB_TYPE WHERE SHDESC = 'SQL'", strName);
	}

	/** The job monitor from its menu item (which brings its tab to the front), listing jobs of any status and state. */
	static PanelJobMonitor jobMonitor() throws Exception {
		// The filters are reset only when the tab is first created, since closeWindows keeps the
		// tab open between tests.
		boolean blnNew = JMainWindow.toolWindowManager.getContentManager().getContent("Monitor de Jobs") == null;
		PanelJobMonitor panel = open(JMainWindow.mntmMonitorDeJobs, "Monitor de Jobs", PanelJobMonitor.class);
		if (blnNew) {
			SwingUtilities.invokeAndWait(() -> panel.cmbJobStatus.setSelectedIndex(0));
			SwingUtilities.invokeAndWait(() -> panel.cmbJobEnabled.setSelectedIndex(0));
		}
		// Reloaded every time, so rows the test just inserted are listed.
		SwingUtilities.invokeAndWait(panel::loadJobMonitorTable);
		return panel;
	}

	/** Whether each change of the table's model, from now on, came on the event thread. */
	static List<Boolean> modelEventThreads(JTable table) throws Exception {
		List<Boolean> lstOnEventThread = new java.util.concurrent.CopyOnWriteArrayList<Boolean>();
		// The listener is added on the event thread. The list is copy-on-write because it is
		// written on whichever thread changes the model and read from the test thread.
		SwingUtilities.invokeAndWait(() -> table.getModel().addTableModelListener(e -> lstOnEventThread.add(SwingUtilities.isEventDispatchThread())));
		return lstOnEventThread;
	}

	/** Clicks a menu item of the main window and returns the panel of the tab it opens (the outer instance of its listeners). */
	static <T> T open(JMenuItem item, String strContentId, Class<T> classPanel) throws Exception {
		SwingUtilities.invokeAndWait(item::doClick);
		org.noos.xing.mydoggy.Content content = JMainWindow.toolWindowManager.getContentManager().getContent(strContentId);
		assertNotNull(content, strContentId);
		List<Object> lstListeners = new ArrayList<Object>();
		// The predicate always returns false, so find walks the whole component tree and collects
		// mouse, button and combo action listeners along the way.
		find((Container) content.getComponent(), Component.class, c -> {
			lstListeners.addAll(List.of(c.getMouseListeners()));
			if (c instanceof AbstractButton) lstListeners.addAll(List.of(((AbstractButton) c).getActionListeners()));
			if (c instanceof javax.swing.JComboBox) lstListeners.addAll(List.of(((javax.swing.JComboBox<?>) c).getActionListeners()));
			return false;
		});
		for (Object listener : lstListeners) {
			if (listener.getClass().getEnclosingClass() == classPanel) {
				// An inner-class listener keeps its outer panel in the field this$0, which is read
				// by reflection to reach the panel instance.
				java.lang.reflect.Field fieldOuter = listener.getClass().getDeclaredField("this$0");
				fieldOuter.setAccessible(true);
				return classPanel.cast(fieldOuter.get(listener));
			}
		}
		// Reached when no collected listener is an inner class of classPanel.
		throw new AssertionError("no " + classPanel.getSimpleName() + " in " + strContentId);
	}

	/** Stops the job if it runs, then starts it with the popup item of message strKey; returns the server's answer. */
	static String start(PanelJobMonitor panel, String strJob, String strKey) throws Exception {
		// The newest run (highest PSEQ) is checked; STATUS 2 means it is stopped through item 4.30
		// first, and its message is consumed.
		if ("2".equals(query("SELECT STATUS FROM JETL_E_JOB_LOG E JOIN JETL_T_JOB J ON E.JOB_ID = J.JOB_ID WHERE J.JOB_NAME = ? ORDER BY PSEQ DESC", strJob))) {
			popup(panel.tblJobMonitor, strJob, "4.30");
			awaitMessage();
		}
		popup(panel.tblJobMonitor, strJob, strKey);
		// The start dialog is confirmed with the button labelled with message 1.24.
		clickButton(awaitWindow(JStartJob.class), JiangUtilsV2.messageFormat("1.24"));
		return awaitMessage();
	}

	/** Right-clicks the row whose first cell (or its JiangComboItem key) is strRow and clicks the item of message strKey. */
	static void popup(JTable table, String strRow, String strKey) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			int intRow = -1;
			// Rows are searched in view order, matching the text of column 0 or column 1; the
			// first match wins.
			for (int i = 0; i < table.getRowCount() && intRow < 0; i++) {
				if (cellText(table.getValueAt(i, 0)).equals(strRow) || cellText(table.getValueAt(i, 1)).equals(strRow)) intRow = i;
			}
			assertTrue(intRow >= 0, strRow + " not listed");
			Rectangle rect = table.getCellRect(intRow, 0, true);
			for (int intId : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED}) {
				// A right-button press and release at 5,5 inside the row's first cell, dispatched
				// straight to the table.
				table.dispatchEvent(new MouseEvent(table, intId, System.currentTimeMillis(), InputEvent.BUTTON3_DOWN_MASK, rect.x + 5, rect.y + 5, 1, false, MouseEvent.BUTTON3));
			}
		});
		// Waits for a showing menu item whose text equals message strKey.
		JMenuItem item = (JMenuItem) awaitComponent(c -> c instanceof JMenuItem && c.isShowing() && JiangUtilsV2.messageFormat(strKey).equals(((JMenuItem) c).getText()));
		// Posted rather than waited on, because the item may open a modal dialog that would block
		// this thread.
		SwingUtilities.invokeLater(item::doClick);
	}

	static String cellText(Object objCell) {
		// A JiangComboItem stands for its key; any other value, null included, for its
		// String.valueOf text.
		return objCell instanceof JiangComboItem ? ((JiangComboItem) objCell).getKey() : String.valueOf(objCell);
	}

	/** The model row whose first cell (or its key) or second cell is strRow. */
	static Object[] row(TableModel model, String strRow) {
		for (int i = 0; i < model.getRowCount(); i++) {
			// Searches model rows, unlike popup. The column count check keeps single-column models
			// from being read at column 1.
			if (cellText(model.getValueAt(i, 0)).equals(strRow) || model.getColumnCount() > 1 && cellText(model.getValueAt(i, 1)).equals(strRow)) {
				Object[] arrRow = new Object[model.getColumnCount()];
				for (int j = 0; j < arrRow.length; j++) arrRow[j] = model.getValueAt(i, j);
				return arrRow;
			}
		}
		throw new AssertionError(strRow + " not in the table");
	}

	/** Clicks the panel's export button and saves to fileExport in its file chooser. */
	static void exportTo(Container panel, File fileExport) throws Exception {
		AbstractButton btnExport = find(panel, AbstractButton.class, b -> JiangUtilsV2.messageFormat("22.1").equals(b.getText()));
		// Posted, because the save dialog is modal and would block an invokeAndWait call.
		SwingUtilities.invokeLater(btnExport::doClick);
		JFileChooser chooser = (JFileChooser) awaitComponent(c -> c instanceof JFileChooser && c.isShowing());
		SwingUtilities.invokeAndWait(() -> {
			chooser.setSelectedFile(fileExport);
			// approveSelection closes the chooser as if Save had been pressed with fileExport
			// chosen.
			chooser.approveSelection();
		});
		// The export must end with message 22.2 and leave the file on disk.
		assertEquals(JiangUtilsV2.messageFormat("22.2"), awaitMessage());
		assertTrue(fileExport.isFile());
	}

	/** The answered messages the test has not read. */
	static String shownMessages() {
		// The list's text, "[]" when every message has been read.
		return MainWindowJobsTest.lstMessages.subList(intMessagesRead, MainWindowJobsTest.lstMessages.size()).toString();
	}

	/** Waits for the next message box (the timer answers it) and returns its text. */
	static String awaitMessage() throws Exception {
		// Polls for at most about 20 seconds (200 × 100 ms) for a message past the read index.
		for (int i = 0; i < 200 && MainWindowJobsTest.lstMessages.size() <= intMessagesRead; i++) Thread.sleep(100);
		assertTrue(MainWindowJobsTest.lstMessages.size() > intMessagesRead, "no message");
		// Returns the oldest unread message and moves the index past it.
		return MainWindowJobsTest.lstMessages.get(intMessagesRead++);
	}

	/** Reads messages until one starts with strStart; the others are named in the failure. */
	static void awaitMessage(String strStart) throws Exception {
		List<String> lstOther = new ArrayList<String>();
		// Reads at most five messages; those that do not match are consumed and listed in the
		// failure.
		for (int i = 0; i < 5; i++) {
			String strMessage = awaitMessage();
			if (strMessage.startsWith(strStart)) return;
			lstOther.add(strMessage);
		}
		throw new AssertionError("no message " + strStart + " but " + lstOther);
	}

	static Window awaitWindow(Class<? extends Window> classWindow) throws Exception {
		return awaitWindow(classWindow, w -> true);
	}

	static Window awaitWindow(Class<? extends Window> classWindow, Predicate<Window> predicate) throws Exception {
		// Polls every showing window for at most about 20 seconds; the first window of the class
		// that passes the predicate is returned.
		for (int i = 0; i < 200; i++) {
			for (Window window : Window.getWindows()) {
				if (classWindow.isInstance(window) && window.isShowing() && predicate.test(window)) return window;
			}
			Thread.sleep(100);
		}
		throw new AssertionError(classWindow.getSimpleName() + " not shown");
	}

	static Component awaitComponent(Predicate<Component> predicate) throws Exception {
		for (int i = 0; i < 200; i++) {
			for (Window window : Window.getWindows()) {
				// Searches each window's descendants, not the window itself, for at most about 20
				// seconds.
				Component component = find(window, Component.class, c -> predicate.test(c));
				if (component != null) return component;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("component not shown");
	}

	static void clickButton(Container container, String strText) throws Exception {
		AbstractButton button = find(container, AbstractButton.class, b -> strText.equals(b.getText()));
		assertNotNull(button, strText);
		// Clicked on the event thread, waiting until the click's listeners have run.
		SwingUtilities.invokeAndWait(button::doClick);
	}

	@SuppressWarnings("unchecked")
	static <T extends Component> T find(Container container, Class<T> classComponent, Predicate<T> predicate) {
		// A depth-first, pre-order search of the descendants; the first match is returned, the
		// container itself is never tested, and null means no match.
		for (Component component : container.getComponents()) {
			if (classComponent.isInstance(component) && predicate.test((T) component)) return (T) component;
			if (component instanceof Container) {
				T found = find((Container) component, classComponent, predicate);
				if (found != null) return found;
			}
		}
		return null;
	}

	static String query(String strSQL, Object... arrValues) throws Exception {
		try (Connection conn = connect(); PreparedStatement pstmt = conn.prepareStatement(strSQL)) {
			for (int i = 0; i < arrValues.length; i++) pstmt.setObject(i + 1, arrValues[i]);
			ResultSet rs = pstmt.executeQuery();
			// The first column of the first row; null both when there is no row and when the value
			// is SQL NULL.
			return rs.next() ? rs.getString(1) : null;
		}
	}

	/** Runs a statement; returns the generated key of an insert. */
	static int execute(String strSQL, Object... arrValues) throws Exception {
		try (Connection conn = connect(); PreparedStatement pstmt = conn.prepareStatement(strSQL, Statement.RETURN_GENERATED_KEYS)) {
			// Values are bound with setObject, so ints and strings keep their types; returns the
			// first generated key, or else the affected row count.
			for (int i = 0; i < arrValues.length; i++) pstmt.setObject(i + 1, arrValues[i]);
			int intCount = pstmt.executeUpdate();
			ResultSet rsKey = pstmt.getGeneratedKeys();
			return rsKey.next() ? rsKey.getInt(1) : intCount;
		}
	}

	static Connection connect() throws Exception {
		// Opens a new connection from the main window's connection map, which login filled.
		return DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"), JMainWindow.mapConnection.get("usuario"), JMainWindow.mapConnection.get("senha"));
	}
}
