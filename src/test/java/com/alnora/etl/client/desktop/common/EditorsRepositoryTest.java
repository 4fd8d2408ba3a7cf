/*
 * Drives each repository editor panel the way a user does and checks what lands in the database,
 * in the tree and in the message list. Most tests hand a filling lambda to create, which yields
 * the new id, and then a reopening lambda to changeAndDelete, which checks the reopened values,
 * changes one column and expects that column's values across the JETL_H_ versions before the
 * delete. Tests whose combos fill in the background call open, run, settle and save step by step
 * instead. Panel changes run inside run or onEdt, and query returns each row's columns joined by
 * "|". The tests share the static main window, the recorded messages and the connections added
 * once before all tests.
 */
package com.alnora.etl.client.desktop.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.alnora.etl.common.JiangUtilsV2;
import com.alnora.etl.common.launcherJETL;

/**
 * The editors of job groups, ETL, loaders, exports, export types, transmissions, OS commands,
 * cleanups, deploys, Spark, Sqoop, Tableau, Google Analytics, SharePoint, Twitter, mails, mail
 * templates and SMS, driven as a user does: filled and saved, reopened with the saved values,
 * changed and saved, and deleted; the repository rows, their JETL_H_ versions and the tree node follow.
 */
class EditorsRepositoryTest extends EditorPanelSteps {

	/**
	 * Combo items are looked up by message key so the tests match the labels the panels show.
	 * Selecting YES is stored as "S" in FLG_SQOOP_APPEND and SEND_EMPTY_MAIL. Selecting FILE is
	 * stored as "ARQUIVO" in a cleanup rule's CLEANUP_TYPE but as "FILE" in RESULTS_TYPE, so the
	 * stored code depends on the panel.
	 */
	static final String YES = JiangUtilsV2.messageFormat("20.32"), FILE = JiangUtilsV2.messageFormat("29.20");

	@BeforeAll
	static void addEditorConnections() throws Exception {
		// Runs once for the whole class, so every test can pick the connections labelled "CONN "
		// plus a type, such as "CONN MARIADB", and conn can give each one's id.
		addConnections("MARIADB", "SFTP/SSH", "TABLEAU", "GOOGLE ANALYTICS", "SHAREPOINT", "TWITTER", "JETL SERVER");
	}

	/**
	 * Gives the id of the connection added for the type, as text, so it can be compared with the
	 * "|"-joined columns that query returns. A type that was never added maps to null, which
	 * becomes the text "null".
	 */
	static String conn(String strType) {
		return String.valueOf(mapConnectionIds.get(strType));
	}

	/**
	 * What the panels' failure paths rest on, which no panel reaches: an update or delete of an id
	 * that is not there reports false. A delete that keeps history adds the deleting version.
	 */
	@Test
	void missingIdReportsFalseAndDeleteKeepsAVersion() throws Exception {
		// Builds the utilities from the main window's connection, user and home directory, so its
		// calls reach the same repository the panels write to.
		JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);
		// 999999 stands for an id with no row, so the update and the delete find nothing to
		// change.
		assertFalse(jutils.updateSMS(999999, "SMS X", "x", 1, "S", "1"));
		assertFalse(jutils.deleteSMS(999999, true));
		int intId = jutils.insertSMS("SMS X", "x", 1, "S", "1");
		assertTrue(jutils.deleteSMS(intId, true));
		// Two history rows with the same name: one comes from the insert, and one is the version
		// the delete adds because its second argument is true.
		assertEquals(Arrays.asList("SMS X", "SMS X"), query("SELECT SMS_NAME FROM JETL_H_SMS WHERE SMS_ID = ?", intId));
	}

	@Test
	void jobGroupKeepsItsProfiles() throws Exception {
		// The id of the ADMINISTRATOR profile, read up front so the link row can be checked
		// against it.
		String strProfileId = query("SELECT PROFILE_ID FROM JETL_T_PROFILE WHERE PROFILE_NAME = 'ADMINISTRATOR'").get(0);
		int intId = create(PanelJobGroup::new, PanelJobGroup::getPanel, panel -> {
			panel.txtJobGroupName.setText("GROUP A");
			select(panel.cmbFlgRestrictedAccess, YES);
			// Ticks the first entry of the profile list; the assertion below shows that this entry
			// is ADMINISTRATOR.
			panel.modelLstProfile.setCheckBoxSelected(0, true);
		}, "JETL_R_JOB_GROUP", "JOB_GROUP_ID", "SHDESC", "GROUP A", JiangNodeType.folderJobGroup, JiangNodeType.jobGroup);
		assertEquals(Arrays.asList(strProfileId), query("SELECT PROFILE_ID FROM JETL_L_JOB_GROUP_PROFILE WHERE JOB_GROUP_ID = ?", intId));
		changeAndDelete(PanelJobGroup::new, PanelJobGroup::getPanel, intId, panel -> {
			// On reopening, the saved link ticks the same entry again before the name changes.
			assertEquals(Arrays.asList(true), Arrays.asList(panel.modelLstProfile.isCheckBoxSelected(0)));
			panel.txtJobGroupName.setText("GROUP B");
		}, "JETL_R_JOB_GROUP", "JOB_GROUP_ID", "SHDESC", Arrays.asList("GROUP A", "GROUP B"), "GROUP B", JiangNodeType.jobGroup);
		// Deleting the group also removes its links to profiles, so the same query now finds no
		// rows.
		assertEquals(Arrays.asList(), query("SELECT PROFILE_ID FROM JETL_L_JOB_GROUP_PROFILE WHERE JOB_GROUP_ID = ?", intId));
	}

	@Test
	void jobGroupCopyIsAddedBesideItsSource() throws Exception {
		int intId = create(PanelJobGroup::new, PanelJobGroup::getPanel, panel -> panel.txtJobGroupName.setText("GROUP C"),
				"JETL_R_JOB_GROUP", "JOB_GROUP_ID", "SHDESC", "GROUP C", JiangNodeType.folderJobGroup, JiangNodeType.jobGroup);
		// Opens the saved group again with the third argument true, which the test name and the
		// check below treat as a copy. The copy is saved under a new name, GROUP D, while the
		// source keeps its row.
		PanelJobGroup panelCopy = onEdt(() -> new PanelJobGroup(intId, JMainWindow.toolWindowManager, true, false, null));
		run(() -> panelCopy.txtJobGroupName.setText("GROUP D"));
		save(panelCopy.getPanel(), "JETL_R_JOB_GROUP", "JOB_GROUP_ID", "SHDESC", "GROUP D", JiangNodeType.jobGroup);
		// After the copy is saved, the source node is still in the tree with its own id and name.
		assertTrue(inTree("GROUP C", intId, JiangNodeType.jobGroup));
	}

	@Test
	void etl() throws Exception {
		int intId = create(PanelETL::new, PanelETL::getPanel, panel -> {
			panel.txtETLName.setText("ETL A");
			panel.txtDSQuery.setText("SELECT 1");
			panel.txtDestinyTable.setText("SALES");
			select(panel.cmbExclusionType, "DELETE");
			select(panel.cmbSourceConnection, "CONN MARIADB");
			select(panel.cmbDestinyConnection, "CONN MARIADB");
		}, "JETL_T_ETL", "ETL_ID", "ETL_NAME", "ETL A", JiangNodeType.folderETL, JiangNodeType.etl);
		// The exclusion combo's DELETE is stored as EXCLUSION_TYPE_ID 2, and the source connection
		// is stored as the MariaDB connection's id.
		assertEquals(Arrays.asList("SALES|2|" + conn("MARIADB")), query("SELECT DESTINY_TABLE, EXCLUSION_TYPE_ID, SOURCE_CONNECTION_ID FROM JETL_T_ETL WHERE ETL_ID = ?", intId));
		changeAndDelete(PanelETL::new, PanelETL::getPanel, intId, panel -> {
			assertEquals("SELECT 1", panel.txtDSQuery.getText());
			panel.txtDSQuery.setText("SELECT 2");
		}, "JETL_T_ETL", "ETL_ID", "DS_QUERY", Arrays.asList("SELECT 1", "SELECT 2"), "ETL A", JiangNodeType.etl);
	}

	/**
	 * An editor alone in the main window: its tab title follows the typed name, it is saved,
	 * reopened, renamed and saved again, then reopened and closed, with no exception or error box.
	 */
	@Test
	void etlAloneInTheWindow() throws Exception {
		// Closes every tab, so this editor is the only content in the main window.
		run(JMainWindow::closeAllTabs);
		// Expands the ETL folder before the first save, as the transmission and Tableau tests also
		// do before they call save directly.
		expandFolder(JiangNodeType.folderETL);
		// Id 0 opens an empty editor for a new ETL; a saved id opens that ETL.
		PanelETL panel = open(PanelETL::new, 0);
		run(() -> {
			// Uses type rather than setText alone, so the key listener runs and the tab title
			// picks up the name.
			type(panel.txtETLName, "ETL ALONE");
			panel.txtDSQuery.setText("SELECT 1");
			panel.txtDestinyTable.setText("SALES");
			select(panel.cmbExclusionType, "DELETE");
			select(panel.cmbSourceConnection, "CONN MARIADB");
			select(panel.cmbDestinyConnection, "CONN MARIADB");
		});
		// The tab title is the message under key 31.10 filled with the typed name.
		assertEquals(JiangUtilsV2.messageFormat("31.10", "ETL ALONE"), panel.content.getTitle());
		int intId = save(panel.getPanel(), "JETL_T_ETL", "ETL_ID", "ETL_NAME", "ETL ALONE", JiangNodeType.etl);

		PanelETL panelAgain = open(PanelETL::new, intId);
		run(() -> type(panelAgain.txtETLName, "ETL ALONE 2"));
		// Lets the clock move to the next second before this save, so the second version's date
		// differs from the first version's.
		nextSecond();
		save(panelAgain.getPanel(), "JETL_T_ETL", "ETL_ID", "ETL_NAME", "ETL ALONE 2", JiangNodeType.etl);

		// Opens the saved ETL a third time and presses the button labelled by key 2.17. The
		// assertions below show that this closes the tab and no other tab is left.
		click(open(PanelETL::new, intId).getPanel(), JiangUtilsV2.messageFormat("2.17"));
		assertEquals(0, tabs());
		// The only recorded message is the one under key 29.39, filled with the first saved name.
		assertEquals(Arrays.asList(JiangUtilsV2.messageFormat("29.39", "ETL ALONE")), lstMessages);
	}

	/**
	 * The text typed into the field: the key listeners get the release of its last key.
	 */
	static void type(JTextField txtField, String strText) {
		// Sets the text first, so the listeners read the whole new value when the release event
		// arrives.
		txtField.setText(strText);
		for (KeyListener listener : txtField.getKeyListeners()) {
			// The key code is VK_UNDEFINED, and the key char is the text's last character, for
			// example 'E' for "ETL ALONE". The text must not be empty, because charAt(-1) would
			// throw.
			listener.keyReleased(new KeyEvent(txtField, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, strText.charAt(strText.length() - 1)));
		}
	}

	@Test
	void loader() throws Exception {
		int intId = create(PanelLoader::new, PanelLoader::getPanel, panel -> {
			panel.txtLoaderName.setText("LOADER A");
			panel.txtFilename.setText("sales.csv");
			panel.txtFilenameConfig.setText("sales.conf");
			select(panel.cmbConnection, "CONN MARIADB");
			select(panel.cmbLoaderType, "FLAT FILE LOADER");
			panel.txtDestinyTable.setText("SALES");
			select(panel.cmbExclusionType, "TRUNCATE");
		}, "JETL_T_LOADER", "LOADER_ID", "LOADER_NAME", "LOADER A", JiangNodeType.folderLoader, JiangNodeType.loader);
		assertEquals(Arrays.asList("sales.csv|1|3|" + conn("MARIADB")), query("SELECT FILENAME, LOADER_TYPE_ID, EXCLUSION_TYPE_ID, CONNECTION_ID FROM JETL_T_LOADER WHERE LOADER_ID = ?", intId));
		changeAndDelete(PanelLoader::new, PanelLoader::getPanel, intId, panel -> {
			assertEquals("sales.conf", panel.txtFilenameConfig.getText());
			panel.txtDestinyTable.setText("SALES2");
		}, "JETL_T_LOADER", "LOADER_ID", "DESTINY_TABLE", Arrays.asList("SALES", "SALES2"), "LOADER A", JiangNodeType.loader);
	}

	@Test
	void exportKeepsItsPasswordEncrypted() throws Exception {
		int intId = create(PanelExport::new, PanelExport::getPanel, panel -> {
			panel.txtExportName.setText("EXPORT A");
			panel.txtDSQuery.setText("SELECT 1");
			panel.txtFieldDelimiter.setText(";");
			panel.txtDirectory.setText("/out");
			panel.txtFilename.setText("sales.csv");
			panel.txtCompressionPassword.setText("secret");
		}, "JETL_T_EXPORT", "EXPORT_ID", "EXPORT_NAME", "EXPORT A", JiangNodeType.folderExport, JiangNodeType.export);
		assertEquals("secret", launcherJETL.getEncryptDecrypt().decrypt(query("SELECT COMPRESSION_PASSWORD FROM JETL_T_EXPORT WHERE EXPORT_ID = ?", intId).get(0)));
		changeAndDelete(PanelExport::new, PanelExport::getPanel, intId, panel -> {
			assertEquals("secret", panel.txtCompressionPassword.getText());
			panel.txtFilename.setText("sales2.csv");
		}, "JETL_T_EXPORT", "EXPORT_ID", "FILENAME", Arrays.asList("sales.csv", "sales2.csv"), "EXPORT A", JiangNodeType.export);
	}

	@Test
	void exportType() throws Exception {
		int intId = create(PanelExportType::new, PanelExportType::getPanel, panel -> {
			panel.txtExportTypeName.setText("MY TYPE A");
			panel.txtDSQuery.setText("SELECT 1");
			select(panel.cmbConnection, "CONN MARIADB");
		}, "JETL_R_EXPORT_TYPE", "EXPORT_TYPE_ID", "SHDESC", "MY TYPE A", JiangNodeType.folderExportType, JiangNodeType.exportType);
		assertEquals(Arrays.asList(conn("MARIADB")), query("SELECT CONNECTION_ID FROM JETL_R_EXPORT_TYPE WHERE EXPORT_TYPE_ID = ?", intId));
		changeAndDelete(PanelExportType::new, PanelExportType::getPanel, intId, panel -> {
			assertEquals("SELECT 1", panel.txtDSQuery.getText());
			panel.txtDSQuery.setText("SELECT 2");
		}, "JETL_R_EXPORT_TYPE", "EXPORT_TYPE_ID", "DS_QUERY", Arrays.asList("SELECT 1", "SELECT 2"), "MY TYPE A", JiangNodeType.exportType);
	}

	@Test
	void transmission() throws Exception {
		// Expands the folder because this test opens the panel and saves it without create.
		expandFolder(JiangNodeType.folderTransmission);
		PanelTransmission panel = open(PanelTransmission::new, 0);
		run(() -> {
			panel.txtTransmissionName.setText("TX A");
			panel.txtDescription.setText("inbound");
			// Sets the direction combo's item directly; it is stored as INPUT, as the query below
			// shows.
			panel.cmbInputOutput.setSelectedItem("INPUT");
			select(panel.cmbConnectionType, "SFTP/SSH");
			panel.txtFilename.setText("*.csv");
			panel.txtSourceDirectory.setText("/in");
			panel.txtDestinyDirectory.setText("/out");
			panel.txtMinAmountFile.setText("1");
			panel.txtUncompressPasswordAfterTransmission.setText("unzip");
		});
		// Choosing the connection type fills the connection combos in the background. Waiting here
		// lets CONN SFTP/SSH appear in the list before it is selected on the next line.
		settle();
		run(() -> select(panel.cmbSourceConnection, "CONN SFTP/SSH"));
		int intId = save(panel.getPanel(), "JETL_T_TRANSMISSION", "TRANSMISSION_ID", "TRANSMISSION_NAME", "TX A", JiangNodeType.transmission);
		assertEquals(Arrays.asList("INPUT|" + conn("SFTP/SSH")), query("SELECT INPUT_OUTPUT, SOURCE_CONNECTION_ID FROM JETL_T_TRANSMISSION WHERE TRANSMISSION_ID = ?", intId));
		// The unzip password is stored so that decrypting the column gives back the typed "unzip".
		assertEquals("unzip", launcherJETL.getEncryptDecrypt().decrypt(query("SELECT UNCOMPRESS_PASSWORD_AFTER_TRANSMISSION FROM JETL_T_TRANSMISSION WHERE TRANSMISSION_ID = ?", intId).get(0)));
		changeAndDelete(PanelTransmission::new, PanelTransmission::getPanel, intId, panelSaved -> {
			assertEquals("CONN SFTP/SSH", panelSaved.cmbSourceConnection.getSelectedItem().toString());
			// The reopened password field shows the decrypted value again.
			assertEquals("unzip", new String(panelSaved.txtUncompressPasswordAfterTransmission.getPassword()));
			panelSaved.txtDestinyDirectory.setText("/out2");
		}, "JETL_T_TRANSMISSION", "TRANSMISSION_ID", "DESTINY_DIRECTORY", Arrays.asList("/out", "/out2"), "TX A", JiangNodeType.transmission);
	}

	/**
	 * A connection type chosen and the export type reloaded fill the transmission's lists, changing
	 * the combos only on the event thread.
	 */
	@Test
	void transmissionFillsItsListsOnTheEventThread() throws Exception {
		PanelTransmission panel = open(PanelTransmission::new, 0);
		// Records, for each change to these three combos, whether it ran on the event thread.
		List<Boolean> lstOnEventThread = comboEventThreads(panel.cmbSourceConnection, panel.cmbDestinyConnection, panel.cmbExportType);
		run(() -> {
			select(panel.cmbConnectionType, "SFTP/SSH");
			// Reloading the export type also refills cmbExportType, which is one of the watched
			// combos.
			panel.btnReloadExportType.doClick();
		});
		settle();
		// The list must not be empty; otherwise the next check would pass without any combo having
		// been filled.
		assertFalse(lstOnEventThread.isEmpty());
		assertFalse(lstOnEventThread.contains(false), String.valueOf(lstOnEventThread));
		// Once filled, the source list holds the SFTP connection and it can be selected.
		run(() -> select(panel.cmbSourceConnection, "CONN SFTP/SSH"));
		// Removes the tab directly, since this test saves nothing.
		run(() -> JMainWindow.toolWindowManager.getContentManager().removeContent(panel.content));
	}

	@Test
	void osCommand() throws Exception {
		int intId = create(PanelOSCommand::new, PanelOSCommand::getPanel, panel -> {
			panel.txtOSCommandName.setText("COPY A");
			select(panel.cmbOSCommandType, "CREATE_FOLDER");
			panel.txtSourceObject.setText("/a");
		}, "JETL_T_OS_COMMAND", "OS_COMMAND_ID", "OS_COMMAND_NAME", "COPY A", JiangNodeType.folderOSCommand, JiangNodeType.osCommand);
		// The CREATE_FOLDER type is stored as OS_COMMAND_TYPE_ID 2.
		assertEquals(Arrays.asList("2|/a"), query("SELECT OS_COMMAND_TYPE_ID, SOURCE_OBJECT FROM JETL_T_OS_COMMAND WHERE OS_COMMAND_ID = ?", intId));
		changeAndDelete(PanelOSCommand::new, PanelOSCommand::getPanel, intId, panel -> {
			assertEquals("/a", panel.txtSourceObject.getText());
			panel.txtSourceObject.setText("/b");
		}, "JETL_T_OS_COMMAND", "OS_COMMAND_ID", "SOURCE_OBJECT", Arrays.asList("/a", "/b"), "COPY A", JiangNodeType.osCommand);
	}

	/**
	 * The blank item ("0") of a required combo: the loader's connection, the export's encrypt type
	 * for its encrypt columns, the OS command's type, then the export's public key under GPG.
	 * Each save is refused with its message.
	 */
	@Test
	void blankRequiredChoiceIsRefused() throws Exception {
		PanelLoader loader = open(PanelLoader::new, 0);
		run(() -> {
			loader.txtLoaderName.setText("LOADER X");
			loader.txtFilename.setText("x.csv");
			loader.txtFilenameConfig.setText("x.conf");
		});
		PanelExport export = open(PanelExport::new, 0);
		run(() -> {
			export.txtExportName.setText("EXPORT X");
			export.txtFieldDelimiter.setText(";");
			export.txtDirectory.setText("/out");
			export.txtFilename.setText("x.csv");
			// A value in the encrypt columns makes an encrypt type required, and it is left blank
			// here.
			export.txtEncryptColumns.setText("1");
		});
		PanelOSCommand osCommand = open(PanelOSCommand::new, 0);
		run(() -> osCommand.txtOSCommandName.setText("OS X"));
		List<Container> lstPanels = Arrays.asList(loader.getPanel(), export.getPanel(), osCommand.getPanel());
		// Presses the button labelled by key 1.9 on the loader, the export and the OS command in
		// that order, so their refusal messages are recorded in that order.
		for (Container panel : lstPanels) press(panel, "1.9");
		// With GPG chosen, the export's next refusal concerns the public key, which is still
		// blank.
		run(() -> select(export.cmbEncryptType, "GPG"));
		press(export.getPanel(), "1.9");
		// Four messages in press order: 34.30 for the loader, 31.27 and then 31.32 for the
		// export's two presses, and 76.7 for the OS command in between.
		assertEquals(Arrays.asList(JiangUtilsV2.messageFormat("34.30"), JiangUtilsV2.messageFormat("31.27"), JiangUtilsV2.messageFormat("76.7"), JiangUtilsV2.messageFormat("31.32")), lstMessages);
		assertEquals(Arrays.asList(), query("SELECT EXPORT_ID FROM JETL_T_EXPORT WHERE EXPORT_NAME = ?", "EXPORT X"));
		// Closes each tab by its 2.17 button, since none of them was saved.
		for (Container panel : lstPanels) press(panel, "2.17");
	}

	/**
	 * Adds a file rule from the rule form to the cleanup's table.
	 */
	static void addRule(PanelCleanup panel, String strFilename) {
		// The rule type must be set before the filename and folder, and the add button reads all
		// three into a new table row.
		select(panel.cmbCleanupType, FILE);
		panel.txtCleanupFilename.setText(strFilename);
		panel.txtCleanupSourceFolder.setText("/logs");
		panel.btnAddRule.doClick();
	}

	/**
	 * A cleanup saved from the panel with the file rules *.log and *.tmp. Returns its id.
	 */
	static int createCleanup(String strName) throws Exception {
		return create(PanelCleanup::new, PanelCleanup::getPanel, panel -> {
			panel.txtCleanupName.setText(strName);
			addRule(panel, "*.log");
			// Two calls give two rule rows, *.log and then *.tmp, in that order.
			addRule(panel, "*.tmp");
		}, "JETL_T_CLEANUP", "CLEANUP_ID", "CLEANUP_NAME", strName, JiangNodeType.folderCleanup, JiangNodeType.cleanup);
	}

	@Test
	void cleanupKeepsItsRulesInEachVersion() throws Exception {
		int intId = createCleanup("CLEANUP A");
		// Each rule row stores the filename, the type stored for FILE, and the folder /logs set by
		// addRule.
		assertEquals(Arrays.asList("*.log|ARQUIVO|/logs", "*.tmp|ARQUIVO|/logs"), query("SELECT FILENAME, CLEANUP_TYPE, SOURCE_DIRECTORY FROM JETL_T_CLEANUP_RULE WHERE CLEANUP_ID = ? ORDER BY 1", intId));
		// The first version's date, kept so that version can be opened again by date below.
		// Timestamp.valueOf needs the text in the yyyy-mm-dd hh:mm:ss form.
		Timestamp tstFirst = Timestamp.valueOf(query("SELECT MODIFIED_DATE FROM JETL_T_CLEANUP WHERE CLEANUP_ID = ?", intId).get(0));

		PanelCleanup panel = open(PanelCleanup::new, intId);
		// Reopening loads both saved rules into the table.
		assertEquals(2, panel.tblShowData.getRowCount());
		run(() -> addRule(panel, "*.bak"));
		// Moves to the next second so the second version gets a date other than tstFirst.
		nextSecond();
		press(panel.getPanel(), "1.9");
		// After the save, the current rule table holds three rows for this cleanup.
		assertEquals("3", query("SELECT COUNT(0) FROM JETL_T_CLEANUP_RULE WHERE CLEANUP_ID = ?", intId).get(0));
		// The first version, read back by its date, shows its two rules; deleting from it deletes the cleanup.
		PanelCleanup panelHistory = onEdt(() -> new PanelCleanup(intId, JMainWindow.toolWindowManager, false, true, tstFirst));
		settle();
		// The first version still shows two rules, so the rules are kept with each version.
		assertEquals(2, panelHistory.tblShowData.getRowCount());
		press(panelHistory.getPanel(), "2.19");
		// Both the cleanup row and its rule rows are gone after the delete.
		assertEquals(Arrays.asList(), query("SELECT CLEANUP_ID FROM JETL_T_CLEANUP WHERE CLEANUP_ID = ? UNION ALL SELECT CLEANUP_ID FROM JETL_T_CLEANUP_RULE WHERE CLEANUP_ID = ?", intId, intId));
		assertFalse(inTree("CLEANUP A", intId, JiangNodeType.cleanup));
	}

	/**
	 * The item, labelled by the message key, of the rule menu a right click opens on the table's row.
	 */
	static JMenuItem ruleMenuItem(PanelCleanup panel, int intRow, String strKey) throws Exception {
		run(() -> {
			// Targets the row's column 1 with the row in view order, so under a filter row 0 is
			// the first rule shown.
			Rectangle rectRule = panel.tblShowData.getCellRect(intRow, 1, true);
			// A right-button press flagged as a popup trigger, two pixels inside the cell, opens
			// the rule menu on that row.
			panel.tblShowData.dispatchEvent(new MouseEvent(panel.tblShowData, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), InputEvent.BUTTON3_DOWN_MASK, rectRule.x + 2, rectRule.y + 2, 1, true, MouseEvent.BUTTON3));
		});
		// Searches every window for a showing popup and takes its item labelled by the key. If no
		// popup is showing, for example because the main window is hidden, get throws
		// NoSuchElementException.
		return onEdt(() -> find(Arrays.stream(Window.getWindows()).map(w -> find(w, JPopupMenu.class, null)).filter(m -> m != null && m.isShowing()).findFirst().get(), JMenuItem.class, JiangUtilsV2.messageFormat(strKey)));
	}

	/**
	 * With the file-name filter showing the second rule alone, Edit from its menu fills the form
	 * with it and the replace stores the change in that rule.
	 */
	@Test
	void cleanupEditUnderAFilterChangesTheShownRule() throws Exception {
		int intId = createCleanup("CLEANUP B");
		PanelCleanup panel = open(PanelCleanup::new, intId);
		run(() -> {
			// The rule menu opens on the table as the program shows it, in the visible main window.
			JMainWindow.frmPrincipal.setVisible(true);
			// The filter "tmp" leaves only *.tmp, so view row 0 is the second rule.
			type(panel.txtFilterFiles, "tmp");
			assertEquals(1, panel.tblShowData.getRowCount());
		});
		JMenuItem itemEdit = ruleMenuItem(panel, 0, "1.12");
		run(() -> {
			itemEdit.doClick();
			JMainWindow.frmPrincipal.setVisible(false);
		});
		// The cancel button shows while a rule is being edited, so waiting for it means the form
		// has been filled.
		waitFor(() -> panel.btnCancelRule.isVisible());
		assertEquals("*.tmp", panel.txtCleanupFilename.getText());
		run(() -> {
			panel.txtCleanupSourceFolder.setText("/tmp");
			// In edit mode the add button replaces the edited rule instead of adding a row.
			panel.btnAddRule.doClick();
		});
		press(panel.getPanel(), "1.9");
		// Only *.tmp changed its folder to /tmp; *.log keeps /logs.
		assertEquals(Arrays.asList("*.log|/logs", "*.tmp|/tmp"), query("SELECT FILENAME, SOURCE_DIRECTORY FROM JETL_T_CLEANUP_RULE WHERE CLEANUP_ID = ? ORDER BY 1", intId));
	}

	/**
	 * Ten Edits and Copies of a file rule from the rule menu in a row, each turning the type combo
	 * from blank to file: each time the loading window goes away and the form shows the rule. (The
	 * type listener, run by their worker, showed the modal window from there and, when it came
	 * first, waited in it for good; that race was lost within a few rounds.)
	 */
	@Test
	void cleanupEditAndCopyOfAFileRuleCloseTheLoadingWindow() throws Exception {
		PanelCleanup panel = open(PanelCleanup::new, createCleanup("CLEANUP C"));
		run(() -> JMainWindow.frmPrincipal.setVisible(true));
		for (int intAction = 0; intAction < 10; intAction++) {
			// Even rounds press the Edit item (key 1.12) and odd rounds press Copy (key 1.16), so
			// ten rounds give five of each.
			String strKey = intAction % 2 == 0 ? "1.12" : "1.16";
			run(() -> {
				// Resets the type to the blank item and clears the filename. Each action then has
				// to change the type from blank to file, and the wait below passes only after the
				// form is filled again.
				panel.cmbCleanupType.setSelectedIndex(0);
				panel.txtCleanupFilename.setText("");
			});
			JMenuItem item = ruleMenuItem(panel, 0, strKey);
			// The item's action waits in the modal loading window on the event thread: it is
			// queued, and waitFor watches beside it.
			SwingUtilities.invokeLater(item::doClick);
			// Polls until the loading window is gone and the filename shows *.log, the rule on row
			// 0.
			waitFor(() -> !JMainWindow.jLoading.isVisible() && panel.txtCleanupFilename.getText().equals("*.log"));
		}
		run(() -> JMainWindow.frmPrincipal.setVisible(false));
	}

	/**
	 * Under a typed filter, the replace of a rule and a move keep the sorter on the table: the
	 * filter still hides rules, and a new filter text changes the rows shown.
	 */
	@Test
	void cleanupFilterStillFiltersAfterReplaceAndMove() throws Exception {
		PanelCleanup panel = open(PanelCleanup::new, createCleanup("CLEANUP D"));
		run(() -> {
			JMainWindow.frmPrincipal.setVisible(true);
			// With the filter "tmp", only *.tmp is shown on row 0.
			type(panel.txtFilterFiles, "tmp");
		});
		JMenuItem itemEdit = ruleMenuItem(panel, 0, "1.12");
		run(itemEdit::doClick);
		run(() -> {
			// Replaces *.tmp unchanged, and the checks below confirm that the sorter survived the
			// replace.
			panel.btnAddRule.doClick();
			assertNotNull(panel.tblShowData.getRowSorter());
			assertEquals(1, panel.tblShowData.getRowCount());
			// The dot of both names.
			type(panel.txtFilterFiles, ".");
			// The filter "." matches both names, so both rows show again.
			assertEquals(2, panel.tblShowData.getRowCount());
		});
		// *.log, the first rule, goes down below *.tmp.
		JMenuItem itemDown = ruleMenuItem(panel, 0, "29.23");
		run(() -> {
			itemDown.doClick();
			JMainWindow.frmPrincipal.setVisible(false);
			assertNotNull(panel.tblShowData.getRowSorter());
			type(panel.txtFilterFiles, "log");
			// After the move, the filter "log" shows one row, and column 1 of that row is *.log.
			assertEquals(Arrays.asList(1, "*.log"), Arrays.asList(panel.tblShowData.getRowCount(), panel.tblShowData.getValueAt(0, 1)));
		});
	}

	/**
	 * Two of three rules selected and deleted from the rule menu: the save keeps the third alone.
	 */
	@Test
	void cleanupDeleteOfTwoSelectedRulesKeepsTheThird() throws Exception {
		int intId = createCleanup("CLEANUP E");
		PanelCleanup panel = open(PanelCleanup::new, intId);
		run(() -> {
			// Adds *.bak as the third rule, after *.log and *.tmp.
			addRule(panel, "*.bak");
			JMainWindow.frmPrincipal.setVisible(true);
		});
		JMenuItem itemDelete = ruleMenuItem(panel, 0, "2.19");
		// Selects rows 0 and 1 after the menu is open, so the delete acts on *.log and *.tmp
		// together.
		run(() -> panel.tblShowData.setRowSelectionInterval(0, 1));
		// Queued for the same reason as the Edit and Copy clicks: the action waits in the loading
		// window on the event thread.
		SwingUtilities.invokeLater(itemDelete::doClick);
		// vctData is the table's data, and it must shrink to the one remaining rule.
		waitFor(() -> !JMainWindow.jLoading.isVisible() && panel.vctData.size() == 1);
		run(() -> JMainWindow.frmPrincipal.setVisible(false));
		press(panel.getPanel(), "1.9");
		assertEquals(Arrays.asList("*.bak"), query("SELECT FILENAME FROM JETL_T_CLEANUP_RULE WHERE CLEANUP_ID = ?", intId));
	}

	@Test
	void deploy() throws Exception {
		int intId = create(PanelDeploy::new, PanelDeploy::getPanel, panel -> {
			panel.txtDeployName.setText("DEPLOY A");
			select(panel.cmbDeployType, "SQL_FILE");
			panel.txtArtifact.setText("a.sql");
			panel.txtDeployLabel.setText("v1");
			select(panel.cmbConnection, "CONN JETL SERVER");
		}, "JETL_T_DEPLOY", "DEPLOY_ID", "DEPLOY_NAME", "DEPLOY A", JiangNodeType.folderDeploy, JiangNodeType.deploy);
		// The SQL_FILE type is stored as DEPLOY_TYPE_ID 4, together with the JETL SERVER
		// connection's id.
		assertEquals(Arrays.asList("4|" + conn("JETL SERVER")), query("SELECT DEPLOY_TYPE_ID, CONNECTION_ID FROM JETL_T_DEPLOY WHERE DEPLOY_ID = ?", intId));
		changeAndDelete(PanelDeploy::new, PanelDeploy::getPanel, intId, panel -> {
			assertEquals("a.sql", panel.txtArtifact.getText());
			panel.txtDeployLabel.setText("v2");
		}, "JETL_T_DEPLOY", "DEPLOY_ID", "DEPLOY_LABEL", Arrays.asList("v1", "v2"), "DEPLOY A", JiangNodeType.deploy);
	}

	@Test
	void spark() throws Exception {
		int intId = create(PanelSpark::new, PanelSpark::getPanel, panel -> {
			panel.txtSparkName.setText("SPARK A");
			panel.txtSparkMaster.setText("yarn");
			panel.txtSparkClass.setText("Main");
			select(panel.cmbConnection, "CONN SFTP/SSH");
		}, "JETL_T_SPARK", "SPARK_ID", "SPARK_NAME", "SPARK A", JiangNodeType.folderSpark, JiangNodeType.spark);
		// The class and the SFTP/SSH connection's id are stored as typed and chosen.
		assertEquals(Arrays.asList("Main|" + conn("SFTP/SSH")), query("SELECT SPARK_CLASS, CONNECTION_ID FROM JETL_T_SPARK WHERE SPARK_ID = ?", intId));
		changeAndDelete(PanelSpark::new, PanelSpark::getPanel, intId, panel -> {
			assertEquals("Main", panel.txtSparkClass.getText());
			panel.txtSparkMaster.setText("local");
		}, "JETL_T_SPARK", "SPARK_ID", "SPARK_MASTER", Arrays.asList("yarn", "local"), "SPARK A", JiangNodeType.spark);
	}

	@Test
	void sqoop() throws Exception {
		int intId = create(PanelSqoop::new, PanelSqoop::getPanel, panel -> {
			panel.txtSqoopName.setText("SQOOP A");
			panel.txtDSQuery.setText("SELECT 1");
			panel.txtDestinyDatabase.setText("db");
			panel.txtDestinyTable.setText("SALES");
			select(panel.cmbFlgSqoopAppend, YES);
			select(panel.cmbSourceConnection, "CONN MARIADB");
			select(panel.cmbDestinyConnection, "CONN SFTP/SSH");
		}, "JETL_T_SQOOP", "SQOOP_ID", "SQOOP_NAME", "SQOOP A", JiangNodeType.folderSqoop, JiangNodeType.sqoop);
		// YES is stored as "S" in the append flag; the source connection is the MariaDB
		// connection.
		assertEquals(Arrays.asList("db|S|" + conn("MARIADB")), query("SELECT DESTINY_DATABASE, FLG_SQOOP_APPEND, SOURCE_CONNECTION_ID FROM JETL_T_SQOOP WHERE SQOOP_ID = ?", intId));
		changeAndDelete(PanelSqoop::new, PanelSqoop::getPanel, intId, panel -> {
			assertEquals("SELECT 1", panel.txtDSQuery.getText());
			panel.txtDestinyTable.setText("SALES2");
		}, "JETL_T_SQOOP", "SQOOP_ID", "DESTINY_TABLE", Arrays.asList("SALES", "SALES2"), "SQOOP A", JiangNodeType.sqoop);
	}

	/**
	 * The Sqoop tab's four reload buttons fill its lists, changing the combos only on the event
	 * thread.
	 */
	@Test
	void sqoopFillsItsListsOnTheEventThread() throws Exception {
		PanelSqoop panel = open(PanelSqoop::new, 0);
		// Watches the four combos that the four reload buttons refill.
		List<Boolean> lstOnEventThread = comboEventThreads(panel.cmbSourceConnection, panel.cmbDestinyConnection, panel.cmbSqoopCompressionCodec, panel.cmbSqoopTypeFile);
		run(() -> {
			panel.btnReloadSourceConnection.doClick();
			panel.btnReloadDestinyConnection.doClick();
			panel.btnReloadSqoopCompressionCodec.doClick();
			panel.btnReloadSqoopTypeFile.doClick();
		});
		settle();
		// Checks the list is not empty first, so the next assertion cannot pass with nothing
		// recorded.
		assertFalse(lstOnEventThread.isEmpty());
		assertFalse(lstOnEventThread.contains(false), String.valueOf(lstOnEventThread));
		run(() -> select(panel.cmbSourceConnection, "CONN MARIADB"));
		run(() -> JMainWindow.toolWindowManager.getContentManager().removeContent(panel.content));
	}

	@Test
	void tableau() throws Exception {
		expandFolder(JiangNodeType.folderTableau);
		PanelTableau panel = open(PanelTableau::new, 0);
		// Chooses the connection first and waits, since the remaining fields are filled only after
		// the background work it starts.
		run(() -> select(panel.cmbConnection, "CONN TABLEAU"));
		settle();
		run(() -> {
			panel.txtTableauName.setText("TABLEAU A");
			select(panel.cmbTableauType, JiangUtilsV2.messageFormat("49.18"));
			panel.txtObjectName.setText("Sales");
		});
		int intId = save(panel.getPanel(), "JETL_T_TABLEAU", "TABLEAU_ID", "TABLEAU_NAME", "TABLEAU A", JiangNodeType.tableau);
		// The type labelled by key 49.18 is stored as TABLEAU_TYPE_ID 3.
		assertEquals(Arrays.asList("3|" + conn("TABLEAU")), query("SELECT TABLEAU_TYPE_ID, CONNECTION_ID FROM JETL_T_TABLEAU WHERE TABLEAU_ID = ?", intId));
		changeAndDelete(PanelTableau::new, PanelTableau::getPanel, intId, panelSaved -> {
			assertEquals(JiangUtilsV2.messageFormat("49.18"), panelSaved.cmbTableauType.getSelectedItem().toString());
			panelSaved.txtObjectName.setText("Stock");
		}, "JETL_T_TABLEAU", "TABLEAU_ID", "OBJECT_NAME", Arrays.asList("Sales", "Stock"), "TABLEAU A", JiangNodeType.tableau);
	}

	@Test
	void tableauWithTheBlankConnectionIsNotSaved() throws Exception {
		PanelTableau panel = open(PanelTableau::new, 0);
		run(() -> {
			panel.txtTableauName.setText("TABLEAU B");
			select(panel.cmbTableauType, JiangUtilsV2.messageFormat("49.18"));
			panel.txtObjectName.setText("Sales");
		});
		// No connection is chosen, so the save is refused with message 34.30, the same message the
		// loader gets with a blank connection.
		press(panel.getPanel(), "1.9");
		assertEquals(Arrays.asList(JiangUtilsV2.messageFormat("34.30")), lstMessages);
		assertEquals(Arrays.asList(), query("SELECT TABLEAU_ID FROM JETL_T_TABLEAU WHERE TABLEAU_NAME = ?", "TABLEAU B"));
		// Removes the unsaved tab directly, leaving no open editor for later tests.
		run(() -> JMainWindow.toolWindowManager.getContentManager().removeContent(panel.content));
	}

	@Test
	void googleAnalytics() throws Exception {
		int intId = create(PanelGoogleAnalytics::new, PanelGoogleAnalytics::getPanel, panel -> {
			panel.txtGoogleAnalyticsName.setText("GA A");
			panel.txtGoogleAnalyticsIds.setText("ga:1");
			panel.txtGoogleAnalyticsStartDate.setText("7daysAgo");
			panel.txtGoogleAnalyticsEndDate.setText("today");
			panel.txtGoogleAnalyticsMetrics.setText("ga:users");
			select(panel.cmbConnection, "CONN GOOGLE ANALYTICS");
			select(panel.cmbResultsType, FILE);
			panel.txtResultsTo.setText("/out");
		}, "JETL_T_GOOGLE_ANALYTICS", "GOOGLE_ANALYTICS_ID", "GOOGLE_ANALYTICS_NAME", "GA A", JiangNodeType.folderGoogleAnalytics, JiangNodeType.googleAnalytics);
		// The ids and the connection are stored, and the result type FILE is stored as "FILE".
		assertEquals(Arrays.asList("ga:1|FILE|" + conn("GOOGLE ANALYTICS")), query("SELECT IDS, RESULTS_TYPE, CONNECTION_ID FROM JETL_T_GOOGLE_ANALYTICS WHERE GOOGLE_ANALYTICS_ID = ?", intId));
		changeAndDelete(PanelGoogleAnalytics::new, PanelGoogleAnalytics::getPanel, intId, panel -> {
			assertEquals("7daysAgo", panel.txtGoogleAnalyticsStartDate.getText());
			panel.txtGoogleAnalyticsMetrics.setText("ga:sessions");
		}, "JETL_T_GOOGLE_ANALYTICS", "GOOGLE_ANALYTICS_ID", "METRICS", Arrays.asList("ga:users", "ga:sessions"), "GA A", JiangNodeType.googleAnalytics);
	}

	/**
	 * A Google Analytics query with every required field but its connection: the save is refused
	 * with its message and nothing is stored.
	 */
	@Test
	void googleAnalyticsWithNoConnectionIsRefused() throws Exception {
		PanelGoogleAnalytics panel = open(PanelGoogleAnalytics::new, 0);
		run(() -> {
			panel.txtGoogleAnalyticsName.setText("GA X");
			panel.txtGoogleAnalyticsIds.setText("ga:1");
			panel.txtGoogleAnalyticsStartDate.setText("7daysAgo");
			panel.txtGoogleAnalyticsEndDate.setText("today");
			panel.txtGoogleAnalyticsMetrics.setText("ga:users");
			select(panel.cmbResultsType, FILE);
			panel.txtResultsTo.setText("/out");
		});
		press(panel.getPanel(), "1.9");
		assertEquals(Arrays.asList(JiangUtilsV2.messageFormat("34.30")), lstMessages);
		assertEquals(Arrays.asList(), query("SELECT GOOGLE_ANALYTICS_ID FROM JETL_T_GOOGLE_ANALYTICS WHERE GOOGLE_ANALYTICS_NAME = ?", "GA X"));
		// Closes the refused editor by its 2.17 button.
		press(panel.getPanel(), "2.17");
	}

	@Test
	void sharePoint() throws Exception {
		int intId = create(PanelSharePoint::new, PanelSharePoint::getPanel, panel -> {
			panel.txtSharePointName.setText("SP A");
			select(panel.cmbConnection, "CONN SHAREPOINT");
			select(panel.cmbResultsType, FILE);
			panel.cmbSharePointList.setSelectedItem("Tasks");
			panel.txtSharePointColumns.setText("Title");
			panel.txtResultsTo.setText("/out");
		}, "JETL_T_SHAREPOINT", "SHAREPOINT_ID", "SHAREPOINT_NAME", "SP A", JiangNodeType.folderSharepoint, JiangNodeType.sharepoint);
		// The list name set on the combo, the columns and the SharePoint connection's id are
		// stored.
		assertEquals(Arrays.asList("Tasks|Title|" + conn("SHAREPOINT")), query("SELECT LIST_NAME, COLUMNS, CONNECTION_ID FROM JETL_T_SHAREPOINT WHERE SHAREPOINT_ID = ?", intId));
		changeAndDelete(PanelSharePoint::new, PanelSharePoint::getPanel, intId, panel -> {
			assertEquals("Title", panel.txtSharePointColumns.getText());
			// The server stand-in cannot list a SharePoint site here: the list name is typed again.
			panel.cmbSharePointList.setSelectedItem("Tasks");
			panel.txtSharePointFilter.setText("Status eq 1");
		}, "JETL_T_SHAREPOINT", "SHAREPOINT_ID", "FILTER", Arrays.asList("", "Status eq 1"), "SP A", JiangNodeType.sharepoint);
	}

	@Test
	void twitter() throws Exception {
		int intId = create(PanelTwitter::new, PanelTwitter::getPanel, panel -> {
			panel.txtTwitterName.setText("TW A");
			panel.txtTwitterSearch.setText("etl");
			select(panel.cmbConnection, "CONN TWITTER");
			select(panel.cmbResultsType, FILE);
			panel.txtResultsTo.setText("/out");
		}, "JETL_T_TWITTER", "TWITTER_ID", "TWITTER_NAME", "TW A", JiangNodeType.folderTwitter, JiangNodeType.twitter);
		assertEquals(Arrays.asList("etl|FILE|" + conn("TWITTER")), query("SELECT SEARCH_TEXT, RESULTS_TYPE, CONNECTION_ID FROM JETL_T_TWITTER WHERE TWITTER_ID = ?", intId));
		// Uses change rather than changeAndDelete, so the delete can be pressed by its own label
		// below.
		change(PanelTwitter::new, PanelTwitter::getPanel, intId, panel -> {
			assertEquals("etl", panel.txtTwitterSearch.getText());
			panel.txtTwitterSearch.setText("jetl");
		}, "JETL_T_TWITTER", "TWITTER_ID", "SEARCH_TEXT", Arrays.asList("etl", "jetl"));
		// This panel's delete button is labelled in Portuguese.
		delete(open(PanelTwitter::new, intId).getPanel(), "Excluir", "JETL_T_TWITTER", "TWITTER_ID", intId, "TW A", JiangNodeType.twitter);
	}

	@Test
	void mail() throws Exception {
		int intId = create(PanelMail::new, PanelMail::getPanel, panel -> {
			panel.txtMailName.setText("MAIL A");
			panel.txtMessage.setText("Body");
			panel.txtSubject.setText("Hello");
			panel.txtSender.setText("a@localhost");
			panel.txtRecipient.setText("b@localhost");
			select(panel.cmbSendEmptyMail, YES);
		}, "JETL_T_MAIL", "MAIL_ID", "MAIL_NAME", "MAIL A", JiangNodeType.folderMail, JiangNodeType.mail);
		// SEND_RECEIVE "SEND" and MAIL_TEMPLATE_ID 1 are stored although the form never set them.
		assertEquals(Arrays.asList("b@localhost|S|SEND|1"), query("SELECT RECIPIENT, SEND_EMPTY_MAIL, SEND_RECEIVE, MAIL_TEMPLATE_ID FROM JETL_T_MAIL WHERE MAIL_ID = ?", intId));
		changeAndDelete(PanelMail::new, PanelMail::getPanel, intId, panel -> {
			assertEquals("Body", panel.txtMessage.getText());
			panel.txtSubject.setText("Bye");
		}, "JETL_T_MAIL", "MAIL_ID", "SUBJECT", Arrays.asList("Hello", "Bye"), "MAIL A", JiangNodeType.mail);
	}

	@Test
	void mailTemplate() throws Exception {
		int intId = create(PanelMailTemplate::new, PanelMailTemplate::getPanel, panel -> {
			panel.txtMailTemplateName.setText("TEMPLATE A");
			panel.txtHTMLContent.setText("<p>a</p>");
			panel.txtDescription.setText("first");
		}, "JETL_T_MAIL_TEMPLATE", "MAIL_TEMPLATE_ID", "SHDESC", "TEMPLATE A", JiangNodeType.folderMailTemplate, JiangNodeType.mailTemplate);
		changeAndDelete(PanelMailTemplate::new, PanelMailTemplate::getPanel, intId, panel -> {
			assertEquals("<p>a</p>", panel.txtHTMLContent.getText());
			panel.txtDescription.setText("second");
		}, "JETL_T_MAIL_TEMPLATE", "MAIL_TEMPLATE_ID", "DESCRIPTION", Arrays.asList("first", "second"), "TEMPLATE A", JiangNodeType.mailTemplate);
	}

	@Test
	void sms() throws Exception {
		int intId = create(PanelSMS::new, PanelSMS::getPanel, panel -> {
			panel.txtSMSName.setText("SMS A");
			panel.txtMessage.setText("Job done");
			panel.txtRecipient.setText("555");
		}, "JETL_T_SMS", "SMS_ID", "SMS_NAME", "SMS A", JiangNodeType.folderSMS, JiangNodeType.sms);
		// SMS_TYPE_ID 1 is stored although the form never chose a type.
		assertEquals(Arrays.asList("555|1"), query("SELECT RECIPIENT, SMS_TYPE_ID FROM JETL_T_SMS WHERE SMS_ID = ?", intId));
		changeAndDelete(PanelSMS::new, PanelSMS::getPanel, intId, panel -> {
			assertEquals("555", panel.txtRecipient.getText());
			// The message column carries the change, so its versions read "Job done" and then "Job
			// failed".
			panel.txtMessage.setText("Job failed");
		}, "JETL_T_SMS", "SMS_ID", "MESSAGE", Arrays.asList("Job done", "Job failed"), "SMS A", JiangNodeType.sms);
	}
}
