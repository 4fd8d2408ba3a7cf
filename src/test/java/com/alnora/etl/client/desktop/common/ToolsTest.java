/*
 * Drives the desktop tools through their real Swing windows: each test seeds repository rows with
 * execute, builds a panel or wizard on the event thread, clicks its buttons by their message
 * texts, and reads the result back from a table model, a text field, or the repository through
 * query. The shared state is the repository and JMainWindow, both set up by MonitoringTest.start,
 * plus the folder folderFiles. Actions that open a modal window are posted with invokeLater and
 * then polled with a bounded sleep loop, because an invokeAndWait would block until that window
 * closed. The static helpers at the end (write, setFile, addReplaceSource, previewSheet, preview)
 * give every loader wizard the same path: point it at a file, press its preview button, and wait
 * for rows or a shown message.
 */
package com.alnora.etl.client.desktop.common;

import static com.alnora.etl.client.desktop.common.AdministrationTest.field;
import static com.alnora.etl.client.desktop.common.AdministrationTest.onSwing;
import static com.alnora.etl.client.desktop.common.MonitoringTest.awaitMessage;
import static com.alnora.etl.client.desktop.common.MonitoringTest.awaitWindow;
import static com.alnora.etl.client.desktop.common.MonitoringTest.clickButton;
import static com.alnora.etl.client.desktop.common.MonitoringTest.execute;
import static com.alnora.etl.client.desktop.common.MonitoringTest.find;
import static com.alnora.etl.client.desktop.common.MonitoringTest.job;
import static com.alnora.etl.client.desktop.common.MonitoringTest.query;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alnora.etl.common.JiangUtilsV2;
import com.alnora.etl.common.launcherJETL;
import com.mxgraph.model.mxGraphModel;

import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The job chain (M9), SQL editor (M14), file browser (M15), confirm dialog of a flow's move
 * (M18) and the loader and parameter wizards (W1-W6), driven through their windows against the
 * repository and the server stand-in that MonitoringTest starts.
 */
class ToolsTest {

	/**
	 * Relative to the working directory, so the files land under target; write and the workbook
	 * tests overwrite a file of the same name on each run.
	 */
	static File folderFiles = new File("target/tools-test-files");

	/**
	 * MonitoringTest.start has to run before any test, because every test reads JMainWindow's
	 * connection settings or the repository it prepares; the folder is created after it.
	 */
	@BeforeAll
	static void start() throws Exception {
		MonitoringTest.start();
		folderFiles.mkdirs();
	}

	/**
	 * A fresh MonitoringTest is made only to call its instance method, so that dialogs and wizards
	 * a test leaves open are not found by the next test's awaitWindow or find.
	 */
	@AfterEach
	void closeWindows() throws Exception {
		new MonitoringTest().closeWindows();
	}

	@AfterAll
	static void stop() throws Exception {
		MonitoringTest.stop();
	}

	/**
	 * LOAD depends on EXTRACT with condition 'E', so the two jobs form a chain; OTHER is outside
	 * it, so it is both the job the tab must refuse and the job whose group the move must leave
	 * unchanged.
	 */
	@Test
	void jobChainShowsTheJobWithItsDependencyAndMovesTheFlowIntoAJobGroup() throws Exception {
		// job creates a job with that name and returns its id, which the graph cells, the
		// dependency rows and the queries all use.
		int intExtract = job("M9_EXTRACT"), intLoad = job("M9_LOAD"), intOther = job("M9_OTHER");
		execute("INSERT INTO JETL_L_JOB_DEPENDENCY (JOB_ID, JOB_ID_DEPENDENCY, CONDITION_TYPE) VALUES (?, ?, 'E')", intLoad, intExtract);
		// the repository stays between runs: the group of a run before goes first
		execute("DELETE FROM JETL_R_JOB_GROUP WHERE SHDESC = 'M9_GROUP'");
		// The int that execute returns is used as the new group's id, both in the combo item
		// chosen below and in the queries that check the move.
		int intGroup = execute("INSERT INTO JETL_R_JOB_GROUP (SHDESC) VALUES ('M9_GROUP')");

		// addPanelJobWorkflow returns the key of the new tab in mapJobWorkflow as an int, so the
		// panel is looked up by its string form; setScreenJob has to accept LOAD before the panel
		// is returned.
		PanelJobWorkflow panel = onSwing(() -> {
			int intId = JMainWindow.addPanelJobWorkflow(String.valueOf(intLoad));
			assertTrue(JMainWindow.mapJobWorkflow.get(String.valueOf(intId)).setScreenJob(String.valueOf(intLoad)));
			return JMainWindow.mapJobWorkflow.get(String.valueOf(intId));
		});
		// matches needs the whole title to fit: the text of message 1.39, then " - " and one or
		// more digits.
		assertTrue(panel.getContent().getTitle().matches(JiangUtilsV2.messageFormat("1.39") + " - \\d+"));
		// Cells are keyed "JOB_" plus the job id; the single dependency row inserted above must
		// give exactly one edge between EXTRACT and LOAD.
		mxGraphModel model = (mxGraphModel) panel.mxGraphUtils.getMxGraph().getModel();
		assertNotNull(model.getCell("JOB_" + intExtract));
		assertEquals(1, mxGraphModel.getEdgesBetween(model, model.getCell("JOB_" + intExtract), model.getCell("JOB_" + intLoad)).length);
		// the tab takes a job of its chain and refuses another
		assertTrue(onSwing(() -> panel.setScreenJob(String.valueOf(intExtract))));
		assertFalse(onSwing(() -> panel.setScreenJob(String.valueOf(intOther))));

		// Posted rather than run through onSwing, because migrateFlow opens a modal confirm dialog
		// that would hold up a waiting call until the dialog closed.
		SwingUtilities.invokeLater(panel::migrateFlow);
		JCustomConfirmMigrateFlowDialog dialog = (JCustomConfirmMigrateFlowDialog) awaitWindow(JCustomConfirmMigrateFlowDialog.class);
		// The group combo fills after the dialog shows, so the loop waits up to 50 × 100 ms = 5 s
		// for at least three items.
		for (int i = 0; i < 50 && dialog.cmbJobGroup.getItemCount() < 3; i++) Thread.sleep(100);
		// JComboBox selects an item only when its model holds an equal one, so the item is rebuilt
		// from the group's name and id.
		SwingUtilities.invokeAndWait(() -> dialog.cmbJobGroup.setSelectedItem(new JiangComboItem("M9_GROUP", String.valueOf(intGroup))));
		clickButton(dialog.getContentPane(), JiangUtilsV2.messageFormat("38.2"));
		// The message is expected with the argument 2, which matches the two jobs of the chain,
		// EXTRACT and LOAD.
		assertEquals(JiangUtilsV2.messageFormat("39.20", "2"), awaitMessage());
		// EXTRACT now carries the new group, while OTHER keeps group 1; LOAD is checked through
		// exactly one JETL_H_JOB row that has the new group.
		assertEquals(String.valueOf(intGroup), query("SELECT JOB_GROUP_ID FROM JETL_T_JOB WHERE JOB_ID = ?", intExtract));
		assertEquals("1", query("SELECT JOB_GROUP_ID FROM JETL_T_JOB WHERE JOB_ID = ?", intOther));
		assertEquals("1", query("SELECT COUNT(*) FROM JETL_H_JOB WHERE JOB_ID = ? AND JOB_GROUP_ID = ?", intLoad, intGroup));
	}

	/**
	 * LOAD waits on FIRST and SECOND, and only FIRST has a pending row, so after the graph of all
	 * jobs is drawn, LOAD's dependency text for FIRST must end in OK and the one for SECOND in
	 * NOK.
	 */
	@Test
	void jobChainOfAllJobsMarksTheConditionsThatAreMet() throws Exception {
		int intLoad = job("M9B_LOAD"), intFirst = job("M9B_FIRST"), intSecond = job("M9B_SECOND");
		execute("INSERT INTO JETL_L_JOB_DEPENDENCY (JOB_ID, JOB_ID_DEPENDENCY, CONDITION_TYPE) VALUES (?, ?, 'E'), (?, ?, 'E')", intLoad, intFirst, intLoad, intSecond);
		execute("INSERT INTO JETL_E_JOB_DEPENDENCY_PENDING (JOB_ID, JOB_ID_DEPENDENCY, MODIFIED_DATE) VALUES (?, ?, NOW())", intLoad, intFirst);

		// Built straight from JMainWindow's connection settings, with no panel, so the test reads
		// the maps drawGraph fills instead of the drawn cells.
		com.alnora.etl.common.MxGraphUtils mxGraphUtils = new com.alnora.etl.common.MxGraphUtils(JMainWindow.strLogProperties, JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir, false);
		mxGraphUtils.drawGraph("", false, null);
		// The path taken is getMaps, then "mapJobParameter", then LOAD's id as a string, then
		// "DEPENDENCY", a map keyed by each dependency's id.
		java.util.Map<?, ?> mapDependency = (java.util.Map<?, ?>) ((java.util.Map<?, ?>) ((java.util.Map<?, ?>) mxGraphUtils.getMaps().get("mapJobParameter")).get(String.valueOf(intLoad))).get("DEPENDENCY");
		// The map is passed as the failure message, so a mismatch prints every dependency's text.
		assertTrue(String.valueOf(mapDependency.get(String.valueOf(intFirst))).endsWith("||M9B_FIRST||OK"), String.valueOf(mapDependency));
		assertTrue(String.valueOf(mapDependency.get(String.valueOf(intSecond))).endsWith("||M9B_SECOND||NOK"), String.valueOf(mapDependency));
	}

	@Test
	void sqlEditorRunsAScriptShowingTheQueryAndTheUpdateCount() throws Exception {
		PanelSQLEditor panel = sqlEditorOnTheRepository();

		String strScript = "CREATE OR REPLACE TABLE M14_T (ID INT, NAME VARCHAR(20));\n"
				+ "INSERT INTO M14_T VALUES (1, 'a;b'), (2, NULL); -- two rows; one comment\n"
				+ "/* the query */ SELECT ID, NAME FROM M14_T ORDER BY ID";
		// runScript returns the number of statements that ran: 3 here, 1 for a single query, and 0
		// below, where the only statement fails.
		assertEquals(3, panel.runScript(strScript));
		// Message 22.13 is expected with the arguments 2 and 2 for the two-row INSERT.
		assertTrue(panel.txtMessage.getText().contains(JiangUtilsV2.messageFormat("22.13", new String[] {"2", "2"})), panel.txtMessage.getText());
		// Only the SELECT opens a result tab; the CREATE and the INSERT add none.
		assertEquals(1, panel.tabResult.getTabCount());
		JTable table = find(panel.tabResult, JTable.class, t -> t.getModel() instanceof ResultSetTableModel);
		assertEquals(2, table.getRowCount());
		assertEquals("a;b", table.getValueAt(0, 1));
		// The NULL NAME of row 2 is shown as the marker "__JETL_BLANK__", not as null.
		assertEquals("__JETL_BLANK__", table.getValueAt(1, 1));

		// pages of 50 rows: the last page button fetches the rest
		assertEquals(1, panel.runScript("SELECT seq FROM seq_1_to_60"));
		JTable tablePaged = find(panel.tabResult, JTable.class, t -> t.getModel() instanceof ResultSetTableModel);
		assertEquals(50, tablePaged.getRowCount());
		// The last-page button is found by its tooltip, the text of message 22.8, and clicked on
		// the event thread; the rows arrive later, hence the wait of up to 5 s.
		SwingUtilities.invokeAndWait(() -> find(panel.tabResult, javax.swing.AbstractButton.class, b -> JiangUtilsV2.messageFormat("22.8").equals(b.getToolTipText())).doClick());
		for (int i = 0; i < 50 && tablePaged.getRowCount() < 60; i++) Thread.sleep(100);
		assertEquals(60, tablePaged.getRowCount());

		// When a statement fails, nothing counts as run and the message begins with 22.15
		// formatted with "1" and an empty second argument; the error text follows after that
		// prefix.
		assertEquals(0, panel.runScript("SELECT * FROM M14_MISSING"));
		assertTrue(panel.txtMessage.getText().startsWith(JiangUtilsV2.messageFormat("22.15", new String[] {"1", ""})), panel.txtMessage.getText());
	}

	@Test
	void sqlEditorShowsAQueryWithoutRowsAsAnEmptyTable() throws Exception {
		PanelSQLEditor panel = sqlEditorOnTheRepository();

		// A query that matches no rows still counts as run and still opens a tab, whose table has
		// zero rows rather than none.
		assertEquals(1, panel.runScript("SELECT seq FROM seq_1_to_60 WHERE seq > 60"), panel.txtMessage.getText());
		assertEquals(0, find(panel.tabResult, JTable.class, t -> t.getModel() instanceof ResultSetTableModel).getRowCount());
	}

	@Test
	void sqlEditorExecutesOnTheEventThreadAndExportsANullCellAsAnEmptyField() throws Exception {
		PanelSQLEditor panel = sqlEditorOnTheRepository();
		// A thread-safe list, because the listener adds to it from whichever thread changes the
		// tabs while the test thread reads it.
		List<Boolean> lstOnEventThread = new java.util.concurrent.CopyOnWriteArrayList<Boolean>();
		SwingUtilities.invokeAndWait(() -> {
			panel.txtSQL.setText("SELECT NULL AS A, 1 AS B");
			// Each tab change records whether it ran on the event dispatch thread; one false entry
			// fails the check below.
			panel.tabResult.addChangeListener(e -> lstOnEventThread.add(SwingUtilities.isEventDispatchThread()));
		});
		// posted: the loading window Execute shows is modal
		SwingUtilities.invokeLater(panel.btnExecute::doClick);
		// Waits up to 100 × 100 ms = 10 s for the first tab change.
		for (int i = 0; i < 100 && lstOnEventThread.isEmpty(); i++) Thread.sleep(100);
		assertEquals(1, onSwing(() -> panel.tabResult.getTabCount()), panel.txtMessage.getText());
		assertFalse(lstOnEventThread.contains(false), "tabs changed off the event thread");
		JTable table = find(panel.tabResult, JTable.class, t -> t.getModel() instanceof ResultSetTableModel);
		File file = new File(folderFiles, "m14-export.csv");
		// exportTable ends each field with ';' and writes the header first, and a null cell
		// becomes an empty field: the row NULL, 1 is written as ";1;".
		onSwing(() -> { new JTableUpdateTask().exportTable((com.alee.laf.table.WebTable) table, file); return null; });
		assertEquals("A;B;\n;1;\n", Files.readString(file.toPath()));
	}

	@Test
	void scriptSplitterKeepsQuotedAndCommentedSeparatorsAndCountsLines() {
		SQLScriptSplitter splitter = new SQLScriptSplitter("SELECT ';' FROM T; -- a; b\n\nUPDATE T SET C = \"x;\" /* ; */ ;\n;  ");
		List<String> lstStatement = new ArrayList<String>();
		List<Integer> lstLine = new ArrayList<Integer>();
		while (splitter.hasNext()) {
			lstStatement.add(splitter.next());
			lstLine.add(splitter.getLineIndex());
		}
		// The line comment before UPDATE stays in the second statement's text, and the blank
		// before its ';' is trimmed.
		assertEquals(List.of("SELECT ';' FROM T", "-- a; b\n\nUPDATE T SET C = \"x;\" /* ; */"), lstStatement);
		// the second statement's line is its UPDATE's, not that of the comment before it
		assertEquals(List.of(1, 3), lstLine);
		SQLScriptSplitter splitterRemark = new SQLScriptSplitter("SELECT 1; /* open");
		splitterRemark.next();
		assertTrue(splitterRemark.isInsideRemark());
	}

	/**
	 * Column 1 of the listing holds JiangComboItems keyed by entry name; four rows are expected,
	 * and only a.csv and sub are checked by name.
	 */
	@Test
	void fileBrowserListsAServerFolderAndReturnsTheChosenFile() throws Exception {
		File folder = new File(folderFiles, "browse");
		new File(folder, "sub").mkdirs();
		Files.writeString(new File(folder, "a.csv").toPath(), "x");

		// Copied into a HashMap, because the chooser takes a HashMap and Map.of gives an immutable
		// map of another type.
		java.util.HashMap<String, String> mapTypes = new java.util.HashMap<String, String>(java.util.Map.of("SFTP/SSH", "SFTP/SSH"));
		JCustomFileChoose chooser = onSwing(() -> new JCustomFileChoose(folder.getAbsolutePath(), 0, mapTypes));
		JTable table = find(chooser.getContentPane(), JTable.class, t -> true);
		TableModel model = table.getModel();
		List<String> lstNames = new ArrayList<String>();
		for (int i = 0; i < model.getRowCount(); i++) lstNames.add(((JiangComboItem) model.getValueAt(i, 1)).getKey());
		assertEquals(4, lstNames.size(), lstNames.toString());
		assertTrue(lstNames.containsAll(List.of("a.csv", "sub")));
		// the server's own settings list the folder there directly
		JCustomFileChoose chooserServer = onSwing(() -> new JCustomFileChoose(folder.getAbsolutePath(), 0, mapTypes, true));
		assertEquals(4, find(chooserServer.getContentPane(), JTable.class, t -> true).getRowCount());

		SwingUtilities.invokeAndWait(() -> {
			// lstNames is in model order, so the index is mapped to the view row before it is
			// selected, in case the table is sorted.
			int intRow = table.convertRowIndexToView(lstNames.indexOf("a.csv"));
			table.setRowSelectionInterval(intRow, intRow);
		});
		// Posted, then polled for up to 5 s; the key of the chosen file is compared with a path
		// built on the canonical folder, so a relative or linked target path still matches.
		SwingUtilities.invokeLater(() -> find(chooser.getContentPane(), javax.swing.AbstractButton.class, b -> JiangUtilsV2.messageFormat("1.9").equals(b.getText())).doClick());
		for (int i = 0; i < 50 && chooser.getSelectedFile() == null; i++) Thread.sleep(100);
		assertEquals(new File(folder.getCanonicalFile(), "a.csv").getPath(), chooser.getSelectedFile().getKey());
	}

	@Test
	void fileBrowserOpensADoubleClickedFolderOnTheEventThread() throws Exception {
		File folder = new File(folderFiles, "browse-open");
		new File(folder, "sub").mkdirs();
		java.util.HashMap<String, String> mapTypes = new java.util.HashMap<String, String>(java.util.Map.of("SFTP/SSH", "SFTP/SSH"));
		JCustomFileChoose chooser = onSwing(() -> new JCustomFileChoose(folder.getAbsolutePath(), 0, mapTypes));
		JTable table = find(chooser.getContentPane(), JTable.class, t -> true);
		// Records, for each change of the table's model, whether it happened on the event thread.
		List<Boolean> lstOnEventThread = MonitoringTest.modelEventThreads(table);
		// posted, as the user's double-click: the loading window it shows is modal
		SwingUtilities.invokeLater(() -> {
			for (int intRow = 0; intRow < table.getRowCount(); intRow++) {
				if (((JiangComboItem) table.getValueAt(intRow, 1)).getKey().equals("sub")) table.setRowSelectionInterval(intRow, intRow);
			}
			// A MOUSE_CLICKED event at (5, 5) with no modifiers and a click count of 2 is
			// delivered straight to the table, just after "sub" has been selected.
			table.dispatchEvent(new java.awt.event.MouseEvent(table, java.awt.event.MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 2, false));
		});
		// The folder counts as opened once the current-folder text ends with "sub" and the
		// separator; the wait lasts up to 5 s.
		for (int i = 0; i < 50 && !chooser.txtCurrentFolder.getText().endsWith("sub" + File.separator); i++) Thread.sleep(100);
		assertTrue(chooser.txtCurrentFolder.getText().endsWith("sub" + File.separator), chooser.txtCurrentFolder.getText());
		assertFalse(lstOnEventThread.isEmpty());
		assertFalse(lstOnEventThread.contains(false), "model changed off the event thread");
	}

	@Test
	void flatFileWizardPreviewsTheCsv() throws Exception {
		File file = write("w1.csv", "NAME;CITY\nAna;Lisboa\nRui;Porto\n");
		// FILETYPE and FIELD_DELIMITER are joined by <<JETL:SEP>>. In the preview the file's
		// fields start at column 1, so CITY, the second field, is column 2, and Rui;Porto is row
		// 1.
		TableModel model = preview(() -> new JWizardFlatFile("FILETYPE=DELIMITED<<JETL:SEP>>FIELD_DELIMITER=;", null, null, ""), file);
		assertEquals("CITY", model.getColumnName(2));
		assertEquals("Porto", model.getValueAt(1, 2));
	}

	@Test
	void flatFileWizardSavesAReplaceSourceWithoutADestinationAsAnEmptyReplacement() throws Exception {
		JWizardFlatFile wizard = onSwing(() -> new JWizardFlatFile("FILETYPE=DELIMITED<<JETL:SEP>>FIELD_DELIMITER=;", null, null, ""));
		// Ana is added as a source with no destination, so the saved pair keeps an empty
		// destination after the second |JETL:SEP|.
		addReplaceSource(wizard, "Ana");
		SwingUtilities.invokeAndWait(() -> find(wizard.getContentPane(), javax.swing.AbstractButton.class, b -> JiangUtilsV2.messageFormat("1.9").equals(b.getText())).doClick());
		// A false cancel flag shows that the OK button saved the wizard rather than closing it.
		assertFalse(wizard.getBlnCancel());
		assertTrue(wizard.getLoaderConfig().endsWith("<<JETL:SEP>>REPLACE_TEXT=Ana|JETL:SEP|<->|JETL:SEP|"), wizard.getLoaderConfig());
	}

	@Test
	void flatFileWizardReopensAFixedWidthConfigurationWithoutFieldsOrWithAFieldWithoutAWidth() throws Exception {
		// FIELDS={} gives an empty list. The test then adds NAME without a width and saves;
		// reopening the saved configuration must show "NAME:", the name followed by an empty
		// width.
		JWizardFlatFile wizard = onSwing(() -> new JWizardFlatFile("FILETYPE=FIXED_WIDTH<<JETL:SEP>>FIELDS={}", null, null, ""));
		assertEquals(0, ((javax.swing.JList<?>) field(wizard, "lstFixedWidth")).getModel().getSize());
		SwingUtilities.invokeAndWait(() -> {
			((javax.swing.text.JTextComponent) field(wizard, "txtFixedWidth")).setText("NAME");
			((javax.swing.AbstractButton) field(wizard, "btnFixedWidthPlus")).doClick();
			find(wizard.getContentPane(), javax.swing.AbstractButton.class, b -> JiangUtilsV2.messageFormat("1.9").equals(b.getText())).doClick();
		});
		JWizardFlatFile wizardReopened = onSwing(() -> new JWizardFlatFile(wizard.getLoaderConfig(), null, null, ""));
		assertEquals("NAME:", ((javax.swing.JList<?>) field(wizardReopened, "lstFixedWidth")).getModel().getElementAt(0).toString());
	}

	@Test
	void flatFileWizardKeepsAndPreviewsADelimiterAndAReplacePairHoldingAnEqualsSign() throws Exception {
		// The delimiter is itself '=', which gives "FIELD_DELIMITER==", and the replace pair turns
		// a=b into c. Both must survive a save unchanged, and the preview must split NAME=CITY on
		// '='.
		JWizardFlatFile wizard = onSwing(() -> new JWizardFlatFile("FILETYPE=DELIMITED<<JETL:SEP>>FIELD_DELIMITER==<<JETL:SEP>>REPLACE_TEXT=a=b|JETL:SEP|<->|JETL:SEP|c", null, null, ""));
		setFile(wizard, write("w1e.csv", "NAME=CITY\nAna=a\n"));
		assertEquals("CITY", preview(wizard).getColumnName(2));
		SwingUtilities.invokeAndWait(() -> find(wizard.getContentPane(), javax.swing.AbstractButton.class, b -> JiangUtilsV2.messageFormat("1.9").equals(b.getText())).doClick());
		assertTrue(wizard.getLoaderConfig().startsWith("FILETYPE=DELIMITED<<JETL:SEP>>FIELD_DELIMITER==<<JETL:SEP>>"), wizard.getLoaderConfig());
		assertTrue(wizard.getLoaderConfig().endsWith("<<JETL:SEP>>REPLACE_TEXT=a=b|JETL:SEP|<->|JETL:SEP|c"), wizard.getLoaderConfig());
	}

	@Test
	void excelWizardPreviewsTheSheet() throws Exception {
		File file = new File(folderFiles, "w2.xlsx");
		try (XSSFWorkbook workbook = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
			// Row 0 is the header and row 1 the data, so the preview shows QTY as column 2 and pen
			// at (0, 1); the numeric 3 is not checked.
			org.apache.poi.ss.usermodel.Sheet sheet = workbook.createSheet("SALES");
			sheet.createRow(0).createCell(0).setCellValue("PRODUCT");
			sheet.getRow(0).createCell(1).setCellValue("QTY");
			sheet.createRow(1).createCell(0).setCellValue("pen");
			sheet.getRow(1).createCell(1).setCellValue(3);
			workbook.write(out);
		}
		TableModel model = previewSheet(file, "SALES");
		assertEquals("QTY", model.getColumnName(2));
		assertEquals("pen", model.getValueAt(0, 1));
	}

	@Test
	void excelWizardPreviewsTheFirstRowAsDataWhenTheSheetHasNoHeader() throws Exception {
		File file = new File(folderFiles, "w2n.xlsx");
		try (XSSFWorkbook workbook = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
			org.apache.poi.ss.usermodel.Sheet sheet = workbook.createSheet("SALES");
			sheet.createRow(0).createCell(0).setCellValue("pen");
			sheet.getRow(0).createCell(1).setCellValue(3);
			sheet.createRow(1).createCell(0).setCellValue("ink");
			sheet.getRow(1).createCell(1).setCellValue(5);
			workbook.write(out);
		}
		// the loader's "first row is the header" set to No, as the wizard gets it
		TableModel model = previewSheet(onSwing(() -> new JWizardExcelFile("", new JiangComboItem(JiangUtilsV2.messageFormat("20.33"), "N"), null)), file, "SALES");
		assertEquals(2, model.getRowCount());
		assertEquals("FIELD_1", model.getColumnName(1));
		assertEquals("pen", model.getValueAt(0, 1));
		assertEquals("ink", model.getValueAt(1, 1));
	}

	@Test
	void excelWizardPreviewsATableStartingInColumnC() throws Exception {
		File file = new File(folderFiles, "w2c.xlsx");
		try (XSSFWorkbook workbook = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
			org.apache.poi.ss.usermodel.Sheet sheet = workbook.createSheet("SALES");
			// The table starts at column index 2 (C), yet the preview still shows CITY as column 2
			// and Porto at (0, 2), so the empty leading columns take no place.
			sheet.createRow(0).createCell(2).setCellValue("PRODUCT");
			sheet.getRow(0).createCell(3).setCellValue("CITY");
			sheet.createRow(1).createCell(2).setCellValue("pen");
			sheet.getRow(1).createCell(3).setCellValue("Porto");
			workbook.write(out);
		}
		TableModel model = previewSheet(file, "SALES");
		assertEquals("CITY", model.getColumnName(2));
		assertEquals("Porto", model.getValueAt(0, 2));
	}

	@Test
	void excelWizardPreviewsAnErrorValueOfAnXls() throws Exception {
		File file = new File(folderFiles, "w2e.xls");
		try (org.apache.poi.hssf.usermodel.HSSFWorkbook workbook = new org.apache.poi.hssf.usermodel.HSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
			org.apache.poi.ss.usermodel.Sheet sheet = workbook.createSheet("SALES");
			sheet.createRow(0).createCell(0).setCellValue("PRODUCT");
			sheet.getRow(0).createCell(1).setCellValue("PRICE");
			sheet.createRow(1).createCell(0).setCellValue("pen");
			// An .xls cell that holds the #N/A error code must be previewed as the text "#N/A".
			sheet.getRow(1).createCell(1).setCellErrorValue(org.apache.poi.ss.usermodel.FormulaError.NA.getCode());
			workbook.write(out);
		}
		TableModel model = previewSheet(file, "SALES");
		assertEquals("pen", model.getValueAt(0, 1));
		assertEquals("#N/A", model.getValueAt(0, 2));
	}

	@Test
	void excelWizardGivesTheChosenSheetName() throws Exception {
		// The SHEETNAME entry of the configuration is what getSheetName returns.
		JWizardExcelFile wizard = onSwing(() -> new JWizardExcelFile("EXCEL<<JETL:SEP>>SHEETNAME=SALES", null, null));
		assertEquals("SALES", onSwing(wizard::getSheetName));
	}

	@Test
	void excelWizardSavesWithoutAChosenSheet() throws Exception {
		JWizardExcelFile wizard = onSwing(() -> new JWizardExcelFile("", null, null));
		// With an empty configuration and no sheet chosen, OK still saves, and the result starts
		// with TRIM_COLUMNS right after the EXCEL prefix, with no sheet entry before it.
		SwingUtilities.invokeAndWait(() -> find(wizard.getContentPane(), javax.swing.AbstractButton.class, b -> JiangUtilsV2.messageFormat("1.9").equals(b.getText())).doClick());
		assertFalse(wizard.getBlnCancel());
		assertTrue(wizard.getLoaderConfig().startsWith("EXCEL<<JETL:SEP>>TRIM_COLUMNS="), wizard.getLoaderConfig());
	}

	/** Previews the named sheet of the file in a new Excel wizard. */
	static TableModel previewSheet(File file, String strSheet) throws Exception {
		// A wizard with an empty configuration and null arguments, used by each sheet test that
		// needs no header setting.
		return previewSheet(onSwing(() -> new JWizardExcelFile("", null, null)), file, strSheet);
	}

	/** Previews the named sheet of the file in the Excel wizard. */
	static TableModel previewSheet(JWizardExcelFile wizard, File file, String strSheet) throws Exception {
		setFile(wizard, file);
		// Posted, then the sheet combo is polled for up to 10 s until it fills; the named sheet
		// must come first, because index 0 is the one selected before the preview.
		SwingUtilities.invokeLater(wizard::reloadSheetName);
		JComboBox<?> cmbSheet = (JComboBox<?>) field(wizard, "cmbSheetName");
		for (int i = 0; i < 100 && cmbSheet.getItemCount() == 0; i++) Thread.sleep(100);
		assertEquals(strSheet, cmbSheet.getItemAt(0));
		SwingUtilities.invokeAndWait(() -> cmbSheet.setSelectedIndex(0));
		return preview(wizard);
	}

	@Test
	void jsonWizardPreviewsTheRecords() throws Exception {
		File file = write("w3.json", "{\"items\": [{\"id\": 1, \"name\": \"pen\"}, {\"id\": 2, \"name\": \"ink\"}]}");
		// ROOTNODE=items makes each element of the items array a record, so there are two rows;
		// "ink" is accepted in column 1 or 2, since the check does not fix the order of a record's
		// fields.
		TableModel model = preview(() -> new JWizardJsonFile("<<JETL:SEP>>ROOTNODE=items", null, null), file);
		assertEquals(2, model.getRowCount());
		assertTrue(String.valueOf(model.getValueAt(1, 2)).equals("ink") || String.valueOf(model.getValueAt(1, 1)).equals("ink"));
	}

	@Test
	void jsonWizardPreviewsOneRowPerArrayValueAfterANestedObject() throws Exception {
		// Each line's two tags give a row each, so 2 lines × 2 tags = 4 rows; column 4,
		// lines_tags, runs a to d in order, and column 2 holds 1 for the first line's rows and 3
		// for the second's, which is each line's size w.
		File file = write("w3b.json", "{\"items\": [{\"id\": 1, \"lines\": [{\"size\": {\"w\": 1, \"h\": 2}, \"tags\": [\"a\", \"b\"]}, {\"size\": {\"w\": 3, \"h\": 4}, \"tags\": [\"c\", \"d\"]}]}]}");
		TableModel model = preview(() -> new JWizardJsonFile("<<JETL:SEP>>ROOTNODE=items", null, null), file);
		assertEquals(4, model.getRowCount());
		assertEquals("lines_tags", model.getColumnName(4));
		for (int i = 0; i < 4; i++) {
			assertEquals("abcd".substring(i, i + 1), model.getValueAt(i, 4));
			assertEquals(i < 2 ? "1" : "3", model.getValueAt(i, 2));
		}
	}

	@Test
	void jsonWizardPreviewsAReplaceSourceWithoutADestinationAsEmpty() throws Exception {
		File file = write("w3c.json", "{\"items\": [{\"id\": 1, \"name\": \"pen\"}, {\"id\": 2, \"name\": \"ink\"}]}");
		JWizardJsonFile wizard = onSwing(() -> new JWizardJsonFile("<<JETL:SEP>>ROOTNODE=items", null, null));
		setFile(wizard, file);
		// pen has no destination, so its cell is previewed as empty while ink is left as it is.
		addReplaceSource(wizard, "pen");
		TableModel model = preview(wizard);
		assertEquals("", model.getValueAt(0, 2));
		assertEquals("ink", model.getValueAt(1, 2));
	}

	@Test
	void xmlWizardOpensFromTheLoaderEditorPreviewsTheRecordsAndHandsBackItsConfiguration() throws Exception {
		File file = write("w4.xml", "<?xml version=\"1.0\"?><sales><row id=\"7\"><product>pen</product><qty>3</qty></row><row id=\"8\"><product>ink</product></row></sales>");
		// The loader panel is set to XML LOADER, and its "S" header item and configuration text
		// are what the wizard's button hands over when it opens the wizard.
		PanelLoader panel = onSwing(() -> new PanelLoader(0, JMainWindow.toolWindowManager, false, false, null));
		SwingUtilities.invokeAndWait(() -> {
			panel.cmbLoaderType.setSelectedItem(new JiangComboItem("XML LOADER", ""));
			panel.cmbHeader.setSelectedItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.32"), "S"));
			panel.txtFilenameConfig.setText("<<JETL:SEP>>ROOTNODE=row<<JETL:SEP>>ATTRIBUTE_NAME_AS_COLUMN_NAME=S");
		});
		SwingUtilities.invokeLater(panel.btnWizardConfig::doClick);
		JWizardXmlFile wizard = (JWizardXmlFile) awaitWindow(JWizardXmlFile.class);
		setFile(wizard, file);
		// The id attribute becomes column 1, followed by product and qty; the second row has no
		// qty element, so that cell is "".
		TableModel model = preview(wizard);
		assertEquals("id", model.getColumnName(1));
		assertEquals("qty", model.getColumnName(3));
		assertEquals("ink", model.getValueAt(1, 2));
		assertEquals("", model.getValueAt(1, 3));

		// another encoding chosen in the wizard goes back to the loader
		JComboBox<?> cmbEncoding = (JComboBox<?>) field(wizard, "cmbEncoding");
		Object encodingLoader = panel.cmbEncoding.getSelectedItem();
		SwingUtilities.invokeAndWait(() -> {
			// Switches between index 0 and 1, so the chosen encoding always differs from the one
			// the wizard opened with.
			cmbEncoding.setSelectedIndex(cmbEncoding.getSelectedIndex() == 0 ? 1 : 0);
			find(wizard.getContentPane(), javax.swing.AbstractButton.class, b -> JiangUtilsV2.messageFormat("1.9").equals(b.getText())).doClick();
		});
		// the loader's button takes the wizard's result once the modal wizard has closed
		for (int i = 0; i < 50 && !panel.txtFilenameConfig.getText().contains("TRIM_COLUMNS="); i++) Thread.sleep(100);
		// An empty task waits until every event queued before it has run, so the loader's encoding
		// combo is already updated when it is read.
		SwingUtilities.invokeAndWait(() -> {});
		assertTrue(panel.txtFilenameConfig.getText().startsWith("<<JETL:SEP>>ROOTNODE=row"), panel.txtFilenameConfig.getText());
		assertEquals(wizard.getEncoding(), panel.cmbEncoding.getSelectedItem());
		assertFalse(encodingLoader.equals(panel.cmbEncoding.getSelectedItem()));
	}

	/** A .docx holding one table: the header NAME, CITY and the row Ana, Lisboa. */
	static File nameAndCityDocument(String strName) throws Exception {
		File file = new File(folderFiles, strName);
		try (XWPFDocument document = new XWPFDocument(); FileOutputStream out = new FileOutputStream(file)) {
			// Two rows of two cells, filled by row and cell index.
			XWPFTable table = document.createTable(2, 2);
			table.getRow(0).getCell(0).setText("NAME");
			table.getRow(0).getCell(1).setText("CITY");
			table.getRow(1).getCell(0).setText("Ana");
			table.getRow(1).getCell(1).setText("Lisboa");
			document.write(out);
		}
		return file;
	}

	@Test
	void wordWizardPreviewsTheTable() throws Exception {
		File file = nameAndCityDocument("w5.docx");
		// INITIALTEXT=NAME points the wizard at the table whose text starts with NAME; Lisboa is
		// field 2 of the first data row.
		TableModel model = preview(() -> new JWizardWordFile("<<JETL:SEP>>INITIALTEXT=NAME", null, null), file);
		assertEquals("Lisboa", model.getValueAt(0, 2));
	}

	@Test
	void wordWizardPreviewsEveryColumnForTheStarIndexOrder() throws Exception {
		File file = nameAndCityDocument("w5b.docx");
		// INDEX_ORDER=* keeps every column, so CITY is column 2 and Lisboa sits under it.
		TableModel model = preview(() -> new JWizardWordFile("<<JETL:SEP>>INITIALTEXT=NAME<<JETL:SEP>>INDEX_ORDER=*", null, null), file);
		assertEquals("CITY", model.getColumnName(2));
		assertEquals("Lisboa", model.getValueAt(0, 2));
	}

	@Test
	void wordWizardClosesTheConnectionsOfItsEncodingAndDecodingLists() throws Exception {
		// information_schema.PROCESSLIST has one row per open server connection, so the count
		// covers the repository user's connections.
		String strConnections = "SELECT COUNT(*) FROM information_schema.PROCESSLIST WHERE USER = ?";
		String strUser = JMainWindow.mapConnection.get("usuario");
		// counted once it stays the same: the server's connection pool fills in the background
		// after the start
		String strBefore = "";
		// Polls every 500 ms, up to 20 times, and stops when two readings in a row are equal; that
		// reading becomes the baseline.
		for (int i = 0; i < 20; i++) {
			String strNow = query(strConnections, strUser);
			if (strNow.equals(strBefore)) break;
			strBefore = strNow;
			Thread.sleep(500);
		}
		JWizardWordFile wizard = onSwing(() -> new JWizardWordFile("", null, null));
		// a closed connection leaves the server's list a moment later
		for (int i = 0; i < 50 && !strBefore.equals(query(strConnections, strUser)); i++) Thread.sleep(100);
		assertEquals(strBefore, query(strConnections, strUser));
		SwingUtilities.invokeAndWait(wizard::dispose);
	}

	@Test
	void parameterWizardPreviewsADateExpression() throws Exception {
		// The expression combines the format yyyyMMdd, the unit DD and the offset -1, and the
		// simulation text has to contain today's date in that format.
		JWizardParm wizard = onSwing(() -> new JWizardParm("{yyyyMMdd#DD#-1}"));
		SwingUtilities.invokeAndWait(wizard::simulate);
		// the first line previews tomorrow as the reference day, one day back

		String strExpected = java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyyMMdd"));
		assertTrue(((javax.swing.text.JTextComponent) field(wizard, "txtSimulation")).getText().contains(strExpected));
	}

	@Test
	void importDataWizardOffersTheDatabaseConnectionsOnly() throws Exception {
		// One MARIADB connection and one FTP connection; only the database connection may appear
		// among the step-3 sources.
		execute("INSERT INTO JETL_T_CONNECTION (CONNECTION_NAME, CONNECTION_TYPE_ID, FG_ATV) SELECT 'W7_DATABASE', CONNECTION_TYPE_ID, 'S' FROM JETL_R_CONNECTION_TYPE WHERE SHDESC = 'MARIADB'");
		execute("INSERT INTO JETL_T_CONNECTION (CONNECTION_NAME, CONNECTION_TYPE_ID, FG_ATV) SELECT 'W7_FTP', CONNECTION_TYPE_ID, 'S' FROM JETL_R_CONNECTION_TYPE WHERE SHDESC = 'FTP'");
		JPanelImportData wizard = onSwing(JPanelImportData::new);
		// The combo is reached through the wizard's panelWizardStep3 and then its
		// cmbSourceConnection.
		JComboBox<?> cmbSource = (JComboBox<?>) field(field(wizard, "panelWizardStep3"), "cmbSourceConnection");
		List<String> lstSource = new ArrayList<String>();
		for (int i = 0; i < cmbSource.getItemCount(); i++) lstSource.add(((JiangComboItem) cmbSource.getItemAt(i)).getKey());
		assertTrue(lstSource.contains("W7_DATABASE"), lstSource.toString());
		assertFalse(lstSource.contains("W7_FTP"));
		SwingUtilities.invokeAndWait(wizard::dispose);
	}

	/** Opens the wizard as the loader editor does, points it at the file and previews it. */
	static TableModel preview(Callable<javax.swing.JDialog> wizardFactory, File file) throws Exception {
		// The factory runs on the event thread; the file is set and the preview is started by the
		// same helpers every wizard test uses.
		javax.swing.JDialog wizard = onSwing(wizardFactory);
		setFile(wizard, file);
		return preview(wizard);
	}

	/** An SQL editor with M14_REPOSITORY, a connection to the repository itself, chosen. */
	PanelSQLEditor sqlEditorOnTheRepository() throws Exception {
		// Any row from an earlier run is removed first, so exactly one M14_REPOSITORY row exists.
		execute("DELETE FROM JETL_T_CONNECTION WHERE CONNECTION_NAME = 'M14_REPOSITORY'");
		// URL and user come from JMainWindow.mapConnection, and the password is stored after
		// encrypt, so the editor connects to the repository itself.
		execute("INSERT INTO JETL_T_CONNECTION (CONNECTION_NAME, CONNECTION_TYPE_ID, CONNECTION_URL, CONNECTION_USER, CONNECTION_PASSWORD, FG_ATV) "
				+ "SELECT 'M14_REPOSITORY', CONNECTION_TYPE_ID, ?, ?, ?, 'S' FROM JETL_R_CONNECTION_TYPE WHERE SHDESC = 'MARIADB'",
				JMainWindow.mapConnection.get("string-conexao"), JMainWindow.mapConnection.get("usuario"), launcherJETL.getEncryptDecrypt().encrypt(JMainWindow.mapConnection.get("senha")));
		PanelSQLEditor panel = onSwing(() -> new PanelSQLEditor(JMainWindow.toolWindowManager));
		// Selected through an equal item built from the name with an empty key.
		SwingUtilities.invokeAndWait(() -> panel.cmbConnection.setSelectedItem(new JiangComboItem("M14_REPOSITORY", "")));
		return panel;
	}

	/** Previews the file the wizard is pointed at. */
	static TableModel preview(javax.swing.JDialog wizard) throws Exception {
		JTable table = (JTable) field(wizard, "tblShowData");
		// the preview shows its loading dialog from the click: clicked from outside the event thread's wait
		javax.swing.AbstractButton btnSimulate = find(wizard.getContentPane(), javax.swing.AbstractButton.class, b -> JiangUtilsV2.messageFormat("25.27").equals(b.getText()));
		SwingUtilities.invokeLater(btnSimulate::doClick);
		// Stops after 10 s, or as soon as rows appear or a message is shown; the shown messages
		// become the failure text, so an error dialog is not lost.
		for (int i = 0; i < 100 && table.getModel().getRowCount() == 0 && MonitoringTest.shownMessages().equals("[]"); i++) Thread.sleep(100);
		assertTrue(table.getModel().getRowCount() > 0, MonitoringTest.shownMessages());
		return table.getModel();
	}

	/** A replace source typed and added with its plus button, with no destination added. */
	static void addReplaceSource(javax.swing.JDialog wizard, String strSource) throws Exception {
		// Both steps run in one event-thread task, so the plus button reads the text set just
		// before it.
		SwingUtilities.invokeAndWait(() -> {
			((javax.swing.text.JTextComponent) field(wizard, "txtReplaceSourceValue")).setText(strSource);
			((javax.swing.AbstractButton) field(wizard, "btnReplaceSourceValuePlus")).doClick();
		});
	}

	/** The file as the wizard's file button leaves it. */
	static void setFile(javax.swing.JDialog wizard, File file) throws Exception {
		// Fills the file-name text directly with the absolute path, as the file button would,
		// without opening a file dialog.
		SwingUtilities.invokeAndWait(() -> ((javax.swing.text.JTextComponent) field(wizard, "txtFileName")).setText(file.getAbsolutePath()));
	}

	/**
	 * Writes the text as UTF-8 under folderFiles, replacing any earlier file of that name, and
	 * returns the file.
	 */
	static File write(String strName, String strContent) throws Exception {
		File file = new File(folderFiles, strName);
		Files.writeString(file.toPath(), strContent, StandardCharsets.UTF_8);
		return file;
	}
}
