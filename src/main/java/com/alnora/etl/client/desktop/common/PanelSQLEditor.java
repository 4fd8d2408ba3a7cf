/*
 * Builds a dockable SQL editor tab with four parts: a combo of repository connections whose type
 * has a driver class, a syntax-highlighted editor, a tab pane for query rows and a read-only
 * message area. The execute button takes the selected text if it holds more than whitespace, and
 * the whole editor text otherwise. It starts a SwingWorker whose background step does nothing, so
 * runScript runs in done() on the event thread while the loading indicator shows. runScript splits
 * the script, opens the chosen connection into connSQL and sends each statement in turn.
 * Row-returning statements get a result tab, and other statements add their update count to the
 * message area.
 */
package com.alnora.etl.client.desktop.common;

import com.alee.laf.button.WebButton;
import com.alee.laf.combobox.WebComboBox;
import com.alee.laf.label.WebLabel;
import com.alee.laf.panel.WebPanel;
import com.alee.laf.scroll.WebScrollPane;
import com.alee.laf.splitpane.WebSplitPane;
import com.alee.laf.tabbedpane.WebTabbedPane;
import com.alee.laf.text.WebEditorPane;
import com.alee.laf.text.WebTextArea;
import com.alnora.etl.common.JiangConstants;
import com.alnora.etl.common.JiangUtilsV2;
import com.alnora.etl.common.Logger;
import de.sciss.syntaxpane.DefaultSyntaxKit;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import javax.swing.ImageIcon;
import javax.swing.JSplitPane;
import javax.swing.SwingWorker;
import org.noos.xing.mydoggy.Content;
import org.noos.xing.mydoggy.ToolWindowManager;

/**
 * SQL editor (Tools menu, SQL_EDITOR): runs the script typed (or the part selected) on one of the
 * repository's database connections, statement by statement as SQLScriptSplitter cuts it. Each
 * query's rows show in a tab of their own through JTableUpdateTask (paging, copy, CSV export);
 * each other statement reports its row count below the results.
 */
public class PanelSQLEditor {

	WebPanel panelSQLEditor;
	WebComboBox cmbConnection;
	WebEditorPane txtSQL;
	WebTabbedPane tabResult;
	WebTextArea txtMessage;
	WebButton btnExecute;
	/**
	 * Holds what formAddTab returned in the constructor, and getContent hands it out.
	 */
	Content content;
	Logger logger = new Logger();

	/**
	 * Kept open while its results are paged; closed by the next run.
	 */
	Connection connSQL;

	public PanelSQLEditor(ToolWindowManager toolWindowManager) {

		panelSQLEditor = new WebPanel(new BorderLayout());

		cmbConnection = new WebComboBox();
		cmbConnection.setFont(JMainWindow.smallFont);
		// Connections whose type has a JDBC driver: the ones a statement can run on
		String strSQL = "SELECT A.CONNECTION_ID, A.CONNECTION_NAME FROM JETL_T_CONNECTION A INNER JOIN JETL_R_CONNECTION_TYPE B ON A.CONNECTION_TYPE_ID = B.CONNECTION_TYPE_ID WHERE B.DRIVER_CLASS IS NOT NULL AND B.DRIVER_CLASS <> '' ORDER BY A.CONNECTION_NAME";
		JiangUtils jUtils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);
		// Connection id 0 is read here as the repository, and try-with-resources closes the result
		// set, statement and connection. A failure is only logged, which leaves the combo empty.
		// runScript then fails in its own catch when it reads the selected item, and reports that
		// in the message area.
		try (Connection connRepository = jUtils.getConnection(0, JMainWindow.mapConnection, JMainWindow.strHomeDir, Integer.MIN_VALUE);
				PreparedStatement pstmt = connRepository.prepareStatement(strSQL);
				ResultSet rs = pstmt.executeQuery()) {
			while (rs.next()) {
				// The name is what the combo shows, and the id is kept as a string that runScript
				// parses back to an int.
				cmbConnection.addItem(new JiangComboItem(rs.getString("CONNECTION_NAME"), rs.getString("CONNECTION_ID")));
			}
		} catch (Exception ex) {
			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
		}

		btnExecute = new WebButton(JiangUtilsV2.messageFormat("22.12"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.executeSQLIcon))));
		btnExecute.setFont(JMainWindow.smallFont);
		btnExecute.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The selection wins only if it has non-whitespace text, so a selection of three
				// spaces runs the whole editor. The text is read here on the event thread, before
				// the worker starts.
				final String strScript = txtSQL.getSelectedText() != null && !txtSQL.getSelectedText().trim().equals("") ? txtSQL.getSelectedText() : txtSQL.getText();
				SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
					public Void doInBackground() {
						return null;
					}

					// done() runs on the event thread, so runScript may touch the Swing components
					// directly, but it holds that thread until the last statement ends.
					public void done() {
						runScript(strScript);
						JMainWindow.jLoading.setVisible(false);
					}
				};
				worker.execute();
				// The indicator is shown after execute() and hidden by done() once runScript
				// returns. The catch covers jLoading being null.
				try {
					JMainWindow.jLoading.setVisible(true);
				} catch (NullPointerException ex) {
					logger.warn(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
			}
		});

		WebLabel lblConnection = new WebLabel(JiangUtilsV2.messageFormat("22.11"));
		lblConnection.setFont(JMainWindow.smallFont);
		WebPanel panelTop = new WebPanel(new FlowLayout(FlowLayout.LEFT));
		panelTop.add(lblConnection);
		panelTop.add(cmbConnection);
		panelTop.add(btnExecute);

		// Must run before setContentType("text/sql") so that the content type resolves to a syntax
		// kit.
		DefaultSyntaxKit.initKit();
		txtSQL = new WebEditorPane();
		txtSQL.setFont(JMainWindow.smallFont);
		WebScrollPane scrollSQL = new WebScrollPane(txtSQL);
		txtSQL.setContentType("text/sql");

		tabResult = new WebTabbedPane();
		tabResult.setFont(JMainWindow.smallFont);
		txtMessage = new WebTextArea();
		txtMessage.setFont(JMainWindow.smallFont);
		txtMessage.setEditable(false);
		WebSplitPane splitResult = new WebSplitPane(JSplitPane.VERTICAL_SPLIT, tabResult, new WebScrollPane(txtMessage));
		// The result tabs get 80% of any extra height and the messages get 20%.
		splitResult.setResizeWeight(0.8);
		WebSplitPane splitEditor = new WebSplitPane(JSplitPane.VERTICAL_SPLIT, scrollSQL, splitResult);
		// The editor gets 40% of any extra height and the result area gets 60%.
		splitEditor.setResizeWeight(0.4);

		panelSQLEditor.add(panelTop, BorderLayout.NORTH);
		panelSQLEditor.add(splitEditor, BorderLayout.CENTER);

		// The timestamp makes each content id unique, so every opening of the editor adds a tab of
		// its own.
		content = JiangUtils.formAddTab(toolWindowManager, "SQLEditor:" + System.currentTimeMillis(), JiangUtilsV2.messageFormat("100.7"), JiangConstants.sqlEditorIcon, panelSQLEditor);
	}

	/**
	 * Runs each statement of the script on the chosen connection; stops at the first that
	 * fails, telling why. Returns how many ran.
	 */
	public int runScript(String strScript) {
		int intCount = 0;
		// Tabs are cleared before connSQL is closed, because the previous run's result sets, still
		// paged by those tabs, belong to that connection.
		tabResult.removeAll();
		txtMessage.setText("");
		SQLScriptSplitter splitter = new SQLScriptSplitter(strScript);
		try {
			if (connSQL != null) connSQL.close();
			// Throws a NullPointerException when nothing is selected, and a NumberFormatException
			// on a non-numeric id. Both go to the outer catch before any statement runs.
			int intConnectionId = Integer.parseInt(((JiangComboItem) cmbConnection.getSelectedItem()).getValue());
			JiangUtils jUtils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);
			// These connection settings are handed to every result's JTableUpdateTask.
			HashMap<String, String> mapConnectionTmp = jUtils.getConnectionMap(intConnectionId, JMainWindow.mapConnection, JMainWindow.strHomeDir);
			connSQL = jUtils.getConnection(intConnectionId, JMainWindow.mapConnection, JMainWindow.strHomeDir, Integer.MIN_VALUE);
			// Each statement commits on its own, so a later failure leaves earlier changes in
			// place.
			connSQL.setAutoCommit(true);
			while (splitter.hasNext()) {
				String strStatement = splitter.next();
				// The statement is kept open when it returns rows, because its result set feeds
				// the tab. It is closed for update counts and on failure.
				Statement stmt = connSQL.createStatement();
				try {
					if (stmt.execute(strStatement)) {
						JTableUpdateTask tableUpdateTask = new JTableUpdateTask();
						tableUpdateTask.resultSet = stmt.getResultSet();
						tableUpdateTask.dbMetaData = connSQL.getMetaData();
						tableUpdateTask.mapConnectionTmp = mapConnectionTmp;
						tableUpdateTask.retrieveData();
						WebPanel panelResult = new WebPanel(new BorderLayout());
						panelResult.add(tableUpdateTask.getScrollPane(), BorderLayout.CENTER);
						panelResult.add(tableUpdateTask.getControlPanel(), BorderLayout.SOUTH);
						// Tab numbers count result tabs only. For a script of UPDATE, SELECT,
						// SELECT the tabs are numbered 1 and 2.
						tabResult.addTab(JiangUtilsV2.messageFormat("22.14", String.valueOf(tabResult.getTabCount() + 1)), panelResult);
					} else {
						// The splitter's line index tells the user which statement produced this
						// update count.
						txtMessage.append(JiangUtilsV2.messageFormat("22.13", new String[] {String.valueOf(splitter.getLineIndex()), String.valueOf(stmt.getUpdateCount())}) + "\n");
						stmt.close();
					}
				} catch (Exception ex) {
					// The statement is closed and the exception rethrown, so the outer catch
					// reports it and the loop stops. The failing statement is not counted.
					stmt.close();
					throw ex;
				}
				intCount++;
			}
		} catch (Exception ex) {
			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
			// The splitter's line index still points at the statement that failed.
			txtMessage.append(JiangUtilsV2.messageFormat("22.15", new String[] {String.valueOf(splitter.getLineIndex()), ex.toString()}) + "\n");
		}
		// For example, three statements where the second fails give 1.
		return intCount;
	}

	public Content getContent() {
		return content;
	}
}
