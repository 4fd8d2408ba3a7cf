/*
 * Builds a docked editor tab for one Google Analytics query definition: it loads the stored row,
 * or one history version of it, over JDBC, shows it in a form, and saves, deletes or simulates it.
 * The constructor does all setup in a fixed order: read the row into local temporaries, build
 * widgets from them, fill the exclusion-type and linked-job combos, close its connection, lay out,
 * add the tab, then call reloadConnection and reloadDestinyConnection. Those two refill their
 * combos on SwingWorker threads and reselect the saved ids held in intConnectionIdTmp and
 * intDestinyConnectionIdTmp. Picking a source connection calls loadGoogleAnalytics, which fetches
 * view ids and autocomplete keywords through JMainWindow.multiClient.
 */
package com.alnora.etl.client.desktop.common;

import com.alee.laf.button.WebButton;
import com.alee.laf.combobox.WebComboBox;
import com.alee.laf.label.WebLabel;
import com.alee.laf.optionpane.WebOptionPane;
import com.alee.laf.panel.WebPanel;
import com.alee.laf.scroll.WebScrollPane;
import com.alee.laf.table.WebTable;
import com.alee.laf.text.WebEditorPane;
import com.alee.laf.text.WebTextField;
import com.alnora.etl.common.JiangConstants;
import com.alnora.etl.common.JiangUtilsV2;
import com.alnora.etl.common.Logger;

import de.sciss.syntaxpane.DefaultSyntaxKit;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

import org.noos.xing.mydoggy.Content;
import org.noos.xing.mydoggy.ContentManager;
import org.noos.xing.mydoggy.MultiSplitConstraint;
import org.noos.xing.mydoggy.ToolWindowManager;

/**
 * One instance is created per opened tab. When the constructor finds a tab already showing the
 * same record, it only selects that tab and returns, so that instance keeps every widget field
 * null and is not usable afterwards.
 */
public class PanelGoogleAnalytics {
	/**
	 * Id of the record being edited; 0 means not stored yet. Save replaces 0 with the id returned
	 * by the insert, and a copy is forced back to 0 at the end of the constructor so that its
	 * first save inserts instead of updating the source.
	 */
	int intGoogleAnalyticsId;
	WebPanel panelGoogleAnalytics;
	WebScrollPane scrollPaneGoogleAnalytics;

	WebLabel lblID, lblGoogleAnalyticsName, lblGoogleAnalyticsIds, lblGoogleAnalyticsStartDate, lblGoogleAnalyticsStartDateFormat, lblGoogleAnalyticsEndDate,
			lblGoogleAnalyticsEndDateFormat, lblGoogleAnalyticsMetrics, lblGoogleAnalyticsDimensions, lblGoogleAnalyticsSort, lblGoogleAnalyticsFilters, lblGoogleAnalyticsSegment,
			lblGoogleAnalyticsSamplingLevel, lblGoogleAnalyticsIncludeEmptyRows, lblGoogleAnalyticsStartIndex, lblGoogleAnalyticsMaxResults;
	WebLabel lblResultsType, lblResultsTo, lblConnection, lblSimulation, lblDestinyConnection, lblExclusionType, lblDSQueryExclusion,
			lblCreatedBy, lblCreatedDate, lblModifiedBy, lblModifiedDate, lblJobLinked, lblJobLinkedComment;

	WebTextField txtID, txtGoogleAnalyticsStartDate, txtGoogleAnalyticsEndDate, txtGoogleAnalyticsName, txtGoogleAnalyticsIds, txtGoogleAnalyticsMetrics,
			txtGoogleAnalyticsDimensions, txtGoogleAnalyticsSort, txtGoogleAnalyticsFilters, txtGoogleAnalyticsSegments, txtGoogleAnalyticsSamplingLevel,
			txtGoogleAnalyticsIncludeEmptyRows, txtGoogleAnalyticsStartIndex, txtGoogleAnalyticsMaxResults, txtResultsTo;
	WebTextField txtCreatedBy, txtCreatedDate, txtModifiedBy, txtModifiedDate;

	WebComboBox cmbConnection, cmbDestinyConnection, cmbExclusionType, cmbResultsType, cmbJobLinked;
	WebButton btnPropriedadesJob, btnFolderFile, btnExpand, btnSimulate, btnReloadConnection, btnReloadDestinyConnection;
	/**
	 * Connection name to connection type short description, rebuilt from scratch by each
	 * reloadConnection run; when two rows share a name, the type of the last row read wins.
	 */
	HashMap<String, String> mapTypeConnection;
	/**
	 * Parameters returned for the chosen source connection; loadGoogleAnalytics reads the "IDS"
	 * string and the "METRICS", "DIMENSIONS" and "SEGMENTS" maps from it.
	 */
	LinkedHashMap<String, Object> mapGoogleAnalyticsQueryParameters;
	WebTable tblShowData;
	DefaultTableModel modelTblShowData;
	DefaultTableCellRenderer centerRenderer;
	/**
	 * Column names and row vectors behind modelTblShowData. The simulation refills these same
	 * vector objects in place instead of replacing them, because the model is built over them on
	 * the first run.
	 */
	Vector<Object> vctColumns, vctData;
	Logger logger = new Logger();
	ContentManager contentManager;
	Content content;
	/**
	 * Outcome of the last insert, update or delete, shared by the save and delete handlers; an
	 * insert only sets it to true when the returned id is above 0.
	 */
	boolean blnSuccess;
	/**
	 * Shared JDBC connection to the repository database. The constructor opens and closes it;
	 * reloadConnection opens a fresh one on its worker thread, closes it and sets it to null, so
	 * no method can assume it is open.
	 */
	Connection connSQL;
	/**
	 * Record name as loaded, or empty for a new record. Save passes it to updateNode as the old
	 * name and treats an empty value as a first insert that triggers the create-job question;
	 * delete uses it to build the tree node to remove.
	 */
	String strGoogleAnalyticsNameTmp = "";
	WebEditorPane txtDSQueryExclusion;
	WebScrollPane scrollSQLExclusao;
	/**
	 * Saved source and destination connection ids. They are fields, not constructor locals,
	 * because the reload workers read them after the constructor has returned in order to pick the
	 * matching combo entries; 0 matches no entry unless a connection really has id 0.
	 */
	int intConnectionIdTmp = 0, intDestinyConnectionIdTmp = 0;;

	/**
	 * Pass 0 as the id for a new record. blnCopy opens an existing record as an unsaved copy and
	 * skips the open-tab check; blnHistory loads the history-table version whose MODIFIED_DATE
	 * equals modifiedDate, and that date then also becomes part of the tab id.
	 */
	public PanelGoogleAnalytics(int _intGoogleAnalyticsId, ToolWindowManager toolWindowManager, boolean blnCopy, boolean blnHistory, Timestamp modifiedDate) {
		contentManager = toolWindowManager.getContentManager();
		// For id 42 this gives "Comando Google Analytics:42"; with blnHistory the text of
		// modifiedDate is appended after another colon, so each history version gets its own tab
		// id and never collides with the live record's tab.
		String strContentId = "Comando Google Analytics:" + String.valueOf(_intGoogleAnalyticsId) + (blnHistory ? ":" + String.valueOf(modifiedDate) : "");
		if (_intGoogleAnalyticsId != 0) {
			// Scans the open tabs for one with the same id and brings it forward instead of
			// opening a duplicate. Copies never match, so each copy request opens a new tab; new
			// records (id 0) skip the scan entirely.
			for (int contadorContents = 0; contadorContents < contentManager.getContents().length; contadorContents++) {
				if (!blnCopy && contentManager.getContent(contadorContents).getId()
						.equals(strContentId)) {
					contentManager.getContent(contadorContents).setSelected(true);
					return;
				}
			}
		}

		intGoogleAnalyticsId = _intGoogleAnalyticsId;
		panelGoogleAnalytics = new WebPanel();
		strGoogleAnalyticsNameTmp = "";

		// Defaults used for a new record or when the lookup finds no row: empty texts, and 0 for
		// numbers and ids.
		String strGoogleAnalyticsIdsTmp = "", strStartDateTmp = "", strEndDateTmp = "", strMetricsTmp = "", strDimensionsTmp = "", strSortTmp = "",
				strFiltersTmp = "", strSegmentsTmp = "", strIncludeEmptyRowsTmp = "", strResultsTypeTmp = "", strResultsDestinyTmp = "",
				strDSQueryExclusionTmp = "", strSamplingLevelTmp = "";
		int intStartIndexTmp = 0, intMaxResultsTmp = 0;
		intConnectionIdTmp = 0;
		intDestinyConnectionIdTmp = 0;
		int intExclusionTypeIdTmp = 0;
		// Audit fields default to the current user and the current time, which is what a new
		// record shows until it is saved.
		String strCreatedByTmp = JMainWindow.strUserName, strModifiedByTmp = JMainWindow.strUserName;
		Timestamp tstCreatedDateTmp = new Timestamp(System.currentTimeMillis()), tstModifiedDateTmp = new Timestamp(System.currentTimeMillis());
		try {
			// Loads the JDBC driver named in the main window's connection settings and connects
			// with auto-commit off. A failure here is only logged; the queries below then fail
			// inside their own try blocks and the form opens with default values.
			Class.forName(JMainWindow.mapConnection.get("driver-class"));
			connSQL = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"),
					JMainWindow.mapConnection.get("usuario"), JMainWindow.mapConnection.get("senha"));
			connSQL.setAutoCommit(false);
		}
		catch (Exception ex) {
			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
		}

		if (intGoogleAnalyticsId != 0) {
			try {
				String strSQL = "";
				// The history query reads JETL_H_GOOGLE_ANALYTICS and needs a second parameter,
				// the modified date, to pick one version; the live query reads
				// JETL_T_GOOGLE_ANALYTICS by id alone.
				if (blnHistory) {
					strSQL = "SELECT A.GOOGLE_ANALYTICS_ID, A.GOOGLE_ANALYTICS_NAME, A.CONNECTION_ID, A.IDS, A.START_DATE, A.END_DATE, A.METRICS, A.DIMENSIONS, A.SORT, A.FILTERS, A.SEGMENTS, A.SAMPLING_LEVEL, A.INCLUDE_EMPTY_ROWS, A.START_INDEX, A.MAX_RESULTS, A.RESULTS_TYPE, A.RESULTS_DESTINY, A.DESTINY_CONNECTION_ID, A.EXCLUSION_TYPE_ID, A.DS_QUERY_EXCLUSION, A.CREATED_DATE, A.CREATED_BY, A.MODIFIED_DATE, A.MODIFIED_BY, B.FULL_NAME CREATED_BY_FULL_NAME, C.FULL_NAME MODIFIED_BY_FULL_NAME "
							+ "FROM JETL_H_GOOGLE_ANALYTICS A LEFT OUTER JOIN JETL_T_USER B ON A.CREATED_BY = B.LOGIN LEFT OUTER JOIN JETL_T_USER C ON A.MODIFIED_BY = C.LOGIN "
							+ "WHERE GOOGLE_ANALYTICS_ID = ? AND A.MODIFIED_DATE = ?";
				} else {
					strSQL = "SELECT A.GOOGLE_ANALYTICS_ID, A.GOOGLE_ANALYTICS_NAME, A.CONNECTION_ID, A.IDS, A.START_DATE, A.END_DATE, A.METRICS, A.DIMENSIONS, A.SORT, A.FILTERS, A.SEGMENTS, A.SAMPLING_LEVEL, A.INCLUDE_EMPTY_ROWS, A.START_INDEX, A.MAX_RESULTS, A.RESULTS_TYPE, A.RESULTS_DESTINY, A.DESTINY_CONNECTION_ID, A.EXCLUSION_TYPE_ID, A.DS_QUERY_EXCLUSION, A.CREATED_DATE, A.CREATED_BY, A.MODIFIED_DATE, A.MODIFIED_BY, B.FULL_NAME CREATED_BY_FULL_NAME, C.FULL_NAME MODIFIED_BY_FULL_NAME "
							+ "FROM JETL_T_GOOGLE_ANALYTICS A LEFT OUTER JOIN JETL_T_USER B ON A.CREATED_BY = B.LOGIN LEFT OUTER JOIN JETL_T_USER C ON A.MODIFIED_BY = C.LOGIN "
							+ "WHERE GOOGLE_ANALYTICS_ID = ?";
				}

				PreparedStatement pstmt = connSQL.prepareStatement(strSQL);
				pstmt.setInt(1, intGoogleAnalyticsId);
				// Only the history statement has a second placeholder, so the timestamp is bound
				// only in that case; binding index 2 on the live statement would raise an
				// SQLException.
				if (blnHistory) {
					pstmt.setTimestamp(2, modifiedDate);
				}
				ResultSet rsConexao = pstmt.executeQuery();

				// Only the first row is read. Each text column maps SQL NULL to an empty string,
				// so setText and the later equals checks never see null; getInt turns NULL numeric
				// columns into 0.
				if (rsConexao.next()) {
					strGoogleAnalyticsNameTmp = rsConexao.getString("GOOGLE_ANALYTICS_NAME") != null
							? rsConexao.getString("GOOGLE_ANALYTICS_NAME") : "";
					intConnectionIdTmp = rsConexao.getInt("CONNECTION_ID");
					strGoogleAnalyticsIdsTmp = rsConexao.getString("IDS") != null ? rsConexao.getString("IDS") : "";
					strStartDateTmp = rsConexao.getString("START_DATE") != null ? rsConexao.getString("START_DATE") : "";
					strEndDateTmp = rsConexao.getString("END_DATE") != null ? rsConexao.getString("END_DATE") : "";
					strMetricsTmp = rsConexao.getString("METRICS") != null ? rsConexao.getString("METRICS") : "";
					strDimensionsTmp = rsConexao.getString("DIMENSIONS") != null ? rsConexao.getString("DIMENSIONS") : "";
					strSortTmp = rsConexao.getString("SORT") != null ? rsConexao.getString("SORT") : "";
					strFiltersTmp = rsConexao.getString("FILTERS") != null ? rsConexao.getString("FILTERS") : "";
					strSegmentsTmp = rsConexao.getString("SEGMENTS") != null ? rsConexao.getString("SEGMENTS") : "";
					strSamplingLevelTmp = rsConexao.getString("SAMPLING_LEVEL") != null ? rsConexao.getString("SAMPLING_LEVEL") : "";
					strIncludeEmptyRowsTmp = rsConexao.getString("INCLUDE_EMPTY_ROWS") != null ? rsConexao.getString("INCLUDE_EMPTY_ROWS") : "";
					intStartIndexTmp = rsConexao.getInt("START_INDEX");
					intMaxResultsTmp = rsConexao.getInt("MAX_RESULTS");
					strResultsTypeTmp = rsConexao.getString("RESULTS_TYPE") != null ? rsConexao.getString("RESULTS_TYPE") : "";
					strResultsDestinyTmp = rsConexao.getString("RESULTS_DESTINY") != null ? rsConexao.getString("RESULTS_DESTINY") : "";
					intDestinyConnectionIdTmp = rsConexao.getInt("DESTINY_CONNECTION_ID");
					intExclusionTypeIdTmp = rsConexao.getInt("EXCLUSION_TYPE_ID");
					strDSQueryExclusionTmp = rsConexao.getString("DS_QUERY_EXCLUSION") == null ? "" : rsConexao.getString("DS_QUERY_EXCLUSION");

					// Creator is shown as the full name from the user join, else the raw login,
					// else the current user. For example, a CREATED_BY login with no JETL_T_USER
					// row shows the login itself.
					strCreatedByTmp = rsConexao.getString("CREATED_BY_FULL_NAME") != null
							? rsConexao.getString("CREATED_BY_FULL_NAME")
							: rsConexao.getString("CREATED_BY") != null ? rsConexao.getString("CREATED_BY") : JMainWindow.strUserName;
					// Missing dates fall back to the current time, so the date formatter further
					// down never receives null.
					tstCreatedDateTmp = rsConexao.getTimestamp("CREATED_DATE") != null ? rsConexao.getTimestamp("CREATED_DATE")
							: new Timestamp(System.currentTimeMillis());
					strModifiedByTmp = rsConexao.getString("MODIFIED_BY_FULL_NAME") != null
							? rsConexao.getString("MODIFIED_BY_FULL_NAME")
							: rsConexao.getString("MODIFIED_BY") != null ? rsConexao.getString("MODIFIED_BY") : JMainWindow.strUserName;
					tstModifiedDateTmp = rsConexao.getTimestamp("MODIFIED_DATE") != null ? rsConexao.getTimestamp("MODIFIED_DATE")
							: new Timestamp(System.currentTimeMillis());
				}
				// Result set and statement are closed before the same connection is reused for the
				// combo queries further down.
				rsConexao.close();
				rsConexao = null;
				pstmt.close();
				pstmt = null;
			}
			catch (Exception ex) {
				// A failed load is shown to the user and logged, and construction continues with
				// whatever temporaries were filled before the failure.
				JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, ex.toString());
				logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
			}
		}

		// The scroll pane, not the panel itself, is what the tab displays, so the long form can be
		// scrolled.
		scrollPaneGoogleAnalytics = new WebScrollPane(panelGoogleAnalytics);

		// Every label takes its text from JiangUtilsV2.messageFormat by message key and uses the
		// main window's small font.
		lblID = new WebLabel(JiangUtilsV2.messageFormat("30.52"));
		lblID.setFont(JMainWindow.smallFont);

		lblGoogleAnalyticsName = new WebLabel(JiangUtilsV2.messageFormat("34.1"));
		lblGoogleAnalyticsName.setFont(JMainWindow.smallFont);

		lblGoogleAnalyticsIds = new WebLabel(JiangUtilsV2.messageFormat("34.2"));
		lblGoogleAnalyticsIds.setFont(JMainWindow.smallFont);

		lblGoogleAnalyticsStartDate = new WebLabel(JiangUtilsV2.messageFormat("34.3"));
		lblGoogleAnalyticsStartDate.setFont(JMainWindow.smallFont);

		lblGoogleAnalyticsStartDateFormat = new WebLabel(JiangUtilsV2.messageFormat("34.4"));
		lblGoogleAnalyticsStartDateFormat.setFont(JMainWindow.smallFont);

		lblGoogleAnalyticsEndDate = new WebLabel(JiangUtilsV2.messageFormat("34.5"));
		lblGoogleAnalyticsEndDate.setFont(JMainWindow.smallFont);

		lblGoogleAnalyticsEndDateFormat = new WebLabel(JiangUtilsV2.messageFormat("34.6"));
		lblGoogleAnalyticsEndDateFormat.setFont(JMainWindow.smallFont);

		lblGoogleAnalyticsMetrics = new WebLabel(JiangUtilsV2.messageFormat("34.7"));
		lblGoogleAnalyticsMetrics.setFont(JMainWindow.smallFont);

		lblGoogleAnalyticsDimensions = new WebLabel(JiangUtilsV2.messageFormat("34.8"));
		lblGoogleAnalyticsDimensions.setFont(JMainWindow.smallFont);

		lblGoogleAnalyticsSort = new WebLabel(JiangUtilsV2.messageFormat("34.9"));
		lblGoogleAnalyticsSort.setFont(JMainWindow.smallFont);

		lblGoogleAnalyticsFilters = new WebLabel(JiangUtilsV2.messageFormat("34.10"));
		lblGoogleAnalyticsFilters.setFont(JMainWindow.smallFont);

		lblGoogleAnalyticsSegment = new WebLabel(JiangUtilsV2.messageFormat("34.11"));
		lblGoogleAnalyticsSegment.setFont(JMainWindow.smallFont);

		lblGoogleAnalyticsSamplingLevel = new WebLabel(JiangUtilsV2.messageFormat("34.12"));
		lblGoogleAnalyticsSamplingLevel.setFont(JMainWindow.smallFont);

		lblGoogleAnalyticsIncludeEmptyRows = new WebLabel(JiangUtilsV2.messageFormat("34.13"));
		lblGoogleAnalyticsIncludeEmptyRows.setFont(JMainWindow.smallFont);

		lblGoogleAnalyticsStartIndex = new WebLabel(JiangUtilsV2.messageFormat("34.14"));
		lblGoogleAnalyticsStartIndex.setFont(JMainWindow.smallFont);

		lblGoogleAnalyticsMaxResults = new WebLabel(JiangUtilsV2.messageFormat("34.15"));
		lblGoogleAnalyticsMaxResults.setFont(JMainWindow.smallFont);

		lblResultsType = new WebLabel(JiangUtilsV2.messageFormat("34.16"));
		lblResultsType.setFont(JMainWindow.smallFont);

		lblResultsTo = new WebLabel(JiangUtilsV2.messageFormat("34.17"));
		lblResultsTo.setFont(JMainWindow.smallFont);

		lblConnection = new WebLabel(JiangUtilsV2.messageFormat("34.18"));
		lblConnection.setFont(JMainWindow.smallFont);

		lblExclusionType = new WebLabel(JiangUtilsV2.messageFormat("34.19"));
		lblExclusionType.setFont(JMainWindow.smallFont);

		lblDSQueryExclusion = new WebLabel(JiangUtilsV2.messageFormat("34.20"));
		lblDSQueryExclusion.setFont(JMainWindow.smallFont);

		lblDestinyConnection = new WebLabel(JiangUtilsV2.messageFormat("34.21"));
		lblDestinyConnection.setFont(JMainWindow.smallFont);

		lblSimulation = new WebLabel(JiangUtilsV2.messageFormat("24.26"));
		lblSimulation.setFont(JMainWindow.smallFont);

		lblCreatedBy = new WebLabel(JiangUtilsV2.messageFormat("27.11"));
		lblCreatedBy.setFont(JMainWindow.smallFont);

		lblCreatedDate = new WebLabel(JiangUtilsV2.messageFormat("27.12"));
		lblCreatedDate.setFont(JMainWindow.smallFont);

		lblModifiedBy = new WebLabel(JiangUtilsV2.messageFormat("27.13"));
		lblModifiedBy.setFont(JMainWindow.smallFont);

		lblModifiedDate = new WebLabel(JiangUtilsV2.messageFormat("27.14"));
		lblModifiedDate.setFont(JMainWindow.smallFont);

		lblJobLinked = new WebLabel(JiangUtilsV2.messageFormat("29.16"));
		lblJobLinked.setFont(JMainWindow.smallFont);

		lblJobLinkedComment = new WebLabel(JiangUtilsV2.messageFormat("29.17"));
		lblJobLinkedComment.setFont(JMainWindow.smallFont);

		// Read-only; shows 0 for a new record, and for a copy the source id, because the copy flag
		// is only applied at the end of the constructor.
		txtID = new WebTextField();
		txtID.setFont(JMainWindow.smallFont);
		txtID.setColumns(10);
		txtID.setText(String.valueOf(intGoogleAnalyticsId));
		txtID.setEditable(false);

		txtGoogleAnalyticsName = new WebTextField();
		txtGoogleAnalyticsName.setFont(JMainWindow.smallFont);
		txtGoogleAnalyticsName.setColumns(10);
		// Keeps the tab title in step with the name as the user types. It reads the content field,
		// which is only assigned near the end of the constructor; key events can only arrive once
		// the panel is shown, which is after that.
		txtGoogleAnalyticsName.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent event) {
				content.setTitle(JiangUtilsV2.messageFormat("34.23", txtGoogleAnalyticsName.getText()));
			}
		});
		// setText raises no key events, so filling the name here leaves the tab title to be set
		// when the tab is added.
		txtGoogleAnalyticsName.setText(strGoogleAnalyticsNameTmp);

		txtGoogleAnalyticsIds = new WebTextField();
		txtGoogleAnalyticsIds.setFont(JMainWindow.smallFont);
		txtGoogleAnalyticsIds.setColumns(10);
		txtGoogleAnalyticsIds.setText(strGoogleAnalyticsIdsTmp);

		txtGoogleAnalyticsStartDate = new WebTextField();
		txtGoogleAnalyticsStartDate.setFont(JMainWindow.smallFont);
		txtGoogleAnalyticsStartDate.setColumns(10);
		txtGoogleAnalyticsStartDate.setText(strStartDateTmp);

		txtGoogleAnalyticsEndDate = new WebTextField();
		txtGoogleAnalyticsEndDate.setFont(JMainWindow.smallFont);
		txtGoogleAnalyticsEndDate.setColumns(10);
		txtGoogleAnalyticsEndDate.setText(strEndDateTmp);

		txtGoogleAnalyticsMetrics = new WebTextField();
		txtGoogleAnalyticsMetrics.setFont(JMainWindow.smallFont);
		txtGoogleAnalyticsMetrics.setColumns(10);
		txtGoogleAnalyticsMetrics.setText(strMetricsTmp);

		txtGoogleAnalyticsDimensions = new WebTextField();
		txtGoogleAnalyticsDimensions.setFont(JMainWindow.smallFont);
		txtGoogleAnalyticsDimensions.setColumns(10);
		txtGoogleAnalyticsDimensions.setText(strDimensionsTmp);

		txtGoogleAnalyticsSort = new WebTextField();
		txtGoogleAnalyticsSort.setFont(JMainWindow.smallFont);
		txtGoogleAnalyticsSort.setColumns(10);
		txtGoogleAnalyticsSort.setText(strSortTmp);

		txtGoogleAnalyticsFilters = new WebTextField();
		txtGoogleAnalyticsFilters.setFont(JMainWindow.smallFont);
		txtGoogleAnalyticsFilters.setColumns(10);
		txtGoogleAnalyticsFilters.setText(strFiltersTmp);

		txtGoogleAnalyticsSegments = new WebTextField();
		txtGoogleAnalyticsSegments.setFont(JMainWindow.smallFont);
		txtGoogleAnalyticsSegments.setColumns(10);
		txtGoogleAnalyticsSegments.setText(strSegmentsTmp);

		txtGoogleAnalyticsSamplingLevel = new WebTextField();
		txtGoogleAnalyticsSamplingLevel.setFont(JMainWindow.smallFont);
		txtGoogleAnalyticsSamplingLevel.setColumns(10);
		// String.valueOf applied to a String returns it unchanged; the temporary is never null
		// here.
		txtGoogleAnalyticsSamplingLevel.setText(String.valueOf(strSamplingLevelTmp));

		txtGoogleAnalyticsIncludeEmptyRows = new WebTextField();
		txtGoogleAnalyticsIncludeEmptyRows.setFont(JMainWindow.smallFont);
		txtGoogleAnalyticsIncludeEmptyRows.setColumns(10);
		txtGoogleAnalyticsIncludeEmptyRows.setText(strIncludeEmptyRowsTmp);

		txtGoogleAnalyticsStartIndex = new WebTextField();
		txtGoogleAnalyticsStartIndex.setFont(JMainWindow.smallFont);
		txtGoogleAnalyticsStartIndex.setColumns(10);
		// Numbers are shown as text; save converts them back with Integer.parseInt, so text such
		// as "abc" makes the save stop with a NumberFormatException that the save handler shows in
		// a dialog.
		txtGoogleAnalyticsStartIndex.setText(String.valueOf(intStartIndexTmp));

		txtGoogleAnalyticsMaxResults = new WebTextField();
		txtGoogleAnalyticsMaxResults.setFont(JMainWindow.smallFont);
		txtGoogleAnalyticsMaxResults.setColumns(10);
		txtGoogleAnalyticsMaxResults.setText(String.valueOf(intMaxResultsTmp));

		txtResultsTo = new WebTextField();
		txtResultsTo.setFont(JMainWindow.smallFont);
		txtResultsTo.setColumns(10);
		txtResultsTo.setText(strResultsDestinyTmp);

		cmbConnection = new WebComboBox();
		cmbConnection.setFont(JMainWindow.smallFont);
		// Blank first entry with value "": the listener below ignores it, and save refuses to
		// continue while it is selected.
		cmbConnection.addItem(new JiangComboItem("", ""));
		// Selecting a real connection fetches its query parameters. When the loading indicator is
		// already showing, such as while a reload worker is running, the fetch runs directly on
		// the current thread instead of starting a second worker and toggling the indicator again.
		cmbConnection.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				JiangComboItem itemConnectionTmp = (JiangComboItem) cmbConnection.getSelectedItem();
				if (itemConnectionTmp != null && !itemConnectionTmp.getValue().equals("")) {
					if (JMainWindow.jLoading.isVisible()) {
						loadGoogleAnalytics();
					} else {
						// Background fetch. Any exception is logged and its text kept in
						// strMessage; done runs afterwards, hides the loading indicator and shows
						// that text only when it is non-empty.
						SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
							public String strMessage = "";

							public Void doInBackground() {
								try {
									loadGoogleAnalytics();
								}
								catch (Exception ex) {
									logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
									strMessage = ex.toString();
								}
								return null;
							}

							public void done() {
								JMainWindow.jLoading.setVisible(false);
								if (!strMessage.equals("")) {
									JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
								}
							}
						};
						worker.execute();
						// The indicator is shown right after execute so it covers the fetch; if
						// showing it raises a NullPointerException, only a warning is logged.
						try {
							JMainWindow.jLoading.setVisible(true);
						}
						catch (NullPointerException ex) {
							logger.warn(JiangUtilsV2.messageFormat("1.32", ex.toString()));
						}
					}
				}
			}
		});

		// Refresh button that reruns the source-connection query, so connections created after the
		// tab was opened can be picked.
		btnReloadConnection = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(getClass().getClassLoader().getResource(JiangConstants.refreshIcon))));
		btnReloadConnection.setFont(JMainWindow.smallFont);
		btnReloadConnection.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				reloadConnection();
			}
		});

		cmbDestinyConnection = new WebComboBox();
		cmbDestinyConnection.setFont(JMainWindow.smallFont);
		// The blank destination entry carries "0" rather than "", so save's Integer.parseInt on it
		// yields 0 instead of throwing when no destination is chosen.
		cmbDestinyConnection.addItem(new JiangComboItem("", "0"));

		btnReloadDestinyConnection = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(getClass().getClassLoader().getResource(JiangConstants.refreshIcon))));
		btnReloadDestinyConnection.setFont(JMainWindow.smallFont);
		btnReloadDestinyConnection.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				reloadDestinyConnection();
			}
		});

		cmbExclusionType = new WebComboBox();
		cmbExclusionType.setFont(JMainWindow.smallFont);
		// The blank exclusion entry also carries "0", so it parses as 0 on save and never equals
		// the value "1" that disables the SQL editor.
		cmbExclusionType.addItem(new JiangComboItem("", "0"));
		try {
			// Fills the exclusion types from JETL_R_EXCLUSION_TYPE over the constructor's
			// connection and selects the saved id. For a new record the saved id is 0, so the
			// blank entry stays selected.
			Statement stmt = connSQL.createStatement();
			String strSQL = "SELECT EXCLUSION_TYPE_ID, SHDESC FROM JETL_R_EXCLUSION_TYPE";
			ResultSet rsConexao = stmt.executeQuery(strSQL);

			while (rsConexao.next()) {
				JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("SHDESC"), rsConexao.getString("EXCLUSION_TYPE_ID"));
				cmbExclusionType.addItem(tmpItem);
				if (intExclusionTypeIdTmp == rsConexao.getInt("EXCLUSION_TYPE_ID")) {
					cmbExclusionType.setSelectedItem(tmpItem);
				}
			}
			rsConexao.close();
			rsConexao = null;
			stmt.close();
			stmt = null;
		}
		catch (Exception ex) {
			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
		}

		// Attached only after the combo is filled, so adding items and reselecting the saved type
		// do not run it; it also refers to txtDSQueryExclusion, which is created a few lines
		// later.
		cmbExclusionType.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// Value "1" disables the exclusion SQL editor; every other value, the blank "0"
				// included, enables it.
				if (((JiangComboItem) cmbExclusionType.getSelectedItem()).getValue().equals("1")) {
					txtDSQueryExclusion.setEnabled(false);
				} else {
					txtDSQueryExclusion.setEnabled(true);
				}
			}
		});

		// Registers the syntax-pane kits so that the SQL content type set below gives the editor
		// SQL highlighting.
		DefaultSyntaxKit.initKit();
		txtDSQueryExclusion = new WebEditorPane();
		txtDSQueryExclusion.setFont(JMainWindow.smallFont);

		scrollSQLExclusao = new WebScrollPane(txtDSQueryExclusion);
		// The content type is set before the text because setContentType installs a new document
		// and would drop any text placed earlier.
		txtDSQueryExclusion.setContentType("text/sql;charset=cp1252");
		txtDSQueryExclusion.setText(strDSQueryExclusionTmp);

		txtCreatedBy = new WebTextField();
		txtCreatedBy.setFont(JMainWindow.smallFont);
		txtCreatedBy.setColumns(10);
		txtCreatedBy.setEnabled(false);
		txtCreatedBy.setText(strCreatedByTmp);

		txtCreatedDate = new WebTextField();
		txtCreatedDate.setFont(JMainWindow.smallFont);
		txtCreatedDate.setColumns(10);
		txtCreatedDate.setEnabled(false);
		// Timestamps are formatted with a pattern read from a message key, so the displayed format
		// follows the message bundle rather than a fixed pattern.
		txtCreatedDate.setText(new SimpleDateFormat(JiangUtilsV2.messageFormat("7.8")).format(tstCreatedDateTmp));

		txtModifiedBy = new WebTextField();
		txtModifiedBy.setFont(JMainWindow.smallFont);
		txtModifiedBy.setColumns(10);
		txtModifiedBy.setEnabled(false);
		txtModifiedBy.setText(strModifiedByTmp);

		txtModifiedDate = new WebTextField();
		txtModifiedDate.setFont(JMainWindow.smallFont);
		txtModifiedDate.setColumns(10);
		txtModifiedDate.setEnabled(false);
		txtModifiedDate.setText(new SimpleDateFormat(JiangUtilsV2.messageFormat("7.8")).format(tstModifiedDateTmp));

		cmbJobLinked = new WebComboBox();
		cmbJobLinked.setFont(JMainWindow.smallFont);
		// Lists jobs of type GOOGLE ANALYTICS whose COMMAND holds this record's id as text; for id
		// 42 the filter becomes COMMAND = '42'. For a new record it runs with '0', but the combo
		// is hidden further down anyway.
		try {
			Statement stmt = connSQL.createStatement();
			String strSQL = new StringBuilder(
					"SELECT JOB_ID, JOB_NAME FROM JETL_T_JOB A INNER JOIN JETL_R_JOB_TYPE B ON A.JOB_TYPE_ID = B.JOB_TYPE_ID AND B.SHDESC = 'GOOGLE ANALYTICS' WHERE COMMAND = '")
							.append(intGoogleAnalyticsId).append("'")
							.toString();
			ResultSet rsConexao = stmt.executeQuery(strSQL);

			while (rsConexao.next()) {
				JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("JOB_NAME"), rsConexao.getString("JOB_ID"));
				cmbJobLinked.addItem(tmpItem);
			}
			rsConexao.close();
			rsConexao = null;
			stmt.close();
			stmt = null;
		}
		catch (Exception ex) {
			// Alternativa para quando COMMAND e CLOB (ORACLE): compara
			// usando to_clob e dbms_lob.compare
			try {
				// Only this second attempt's error is logged; the exception from the plain
				// comparison is dropped once the fallback runs.
				Statement stmt = connSQL.createStatement();
				String strSQL = new StringBuilder(
						"SELECT JOB_ID, JOB_NAME FROM JETL_T_JOB A INNER JOIN JETL_R_JOB_TYPE B ON A.JOB_TYPE_ID = B.JOB_TYPE_ID AND B.SHDESC = 'GOOGLE ANALYTICS' WHERE dbms_lob.compare(COMMAND, to_clob('")
								.append(intGoogleAnalyticsId).append("')) = 0")
								.toString();
				ResultSet rsConexao = stmt.executeQuery(strSQL);

				while (rsConexao.next()) {
					JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("JOB_NAME"), rsConexao.getString("JOB_ID"));
					cmbJobLinked.addItem(tmpItem);
				}
				rsConexao.close();
				rsConexao = null;
				stmt.close();
				stmt = null;
			}
			catch (Exception ex2) {
				logger.error(JiangUtilsV2.messageFormat("1.32", ex2.toString()));
			}
		}

		// The constructor's connection is closed once the exclusion types and linked jobs are
		// loaded; later database access opens its own connections.
		try {
			connSQL.close();
		}
		catch (SQLException ex) {
			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
		}

		// Read-only grid for simulation results; its model is only created by the first simulation
		// run.
		tblShowData = new WebTable() {

			private static final long serialVersionUID = -5964994707273429064L;

			public boolean isCellEditable(int row, int column) {
				// Retorna false sempre, impedindo que qualquer celula seja
				// editavel
				return false;
			}
		};
		tblShowData.setFont(JMainWindow.smallFont);

		WebScrollPane scrollSimulation = new WebScrollPane(tblShowData);
		scrollSimulation.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollSimulation.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

		tblShowData.setBorder(
				new LineBorder(new Color(0, 0, 0)));
		tblShowData.setRowHeight(20);
		vctColumns = new Vector<Object>();
		vctData = new Vector<Object>();

		// Shared renderer for column 0 and its header. The tooltip shows the key of a
		// JiangComboItem cell or the cell text; a value of any other type fails the String cast,
		// the error is logged, and setToolTipText is skipped for that cell.
		centerRenderer = new DefaultTableCellRenderer() {

			private static final long serialVersionUID = 1L;

			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
				super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

				try {
					setToolTipText(
							(table.getModel().getValueAt(row,
									column) instanceof JiangComboItem
											? ((JiangComboItem) table.getModel().getValueAt(row, column)).key
											: (String) table.getModel().getValueAt(row, column)));
				}
				catch (Exception ex) {
					logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}

				return this;
			}
		};
		// Centering applies only where this renderer is installed, which is column 0 of the
		// simulation grid and its header.
		centerRenderer.setHorizontalAlignment(SwingConstants.CENTER);

		btnFolderFile = new WebButton("",
				new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.folderOpenIcon))));
		btnFolderFile.setFont(JMainWindow.smallFont);
		btnFolderFile.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// The chooser starts from the current destination text when there is one,
				// otherwise from an empty path.
				String strFolder = "";
				if (txtResultsTo.getText() != null && !txtResultsTo.getText().equals("")) {
					strFolder = txtResultsTo.getText();
				}
				// Nenhum tipo de conexao habilitado no seletor de arquivos
				HashMap<String, String> mapConnectionTypeEnabled = new HashMap<String, String>();
				JCustomFileChoose jcfc = new JCustomFileChoose(strFolder, 0, mapConnectionTypeEnabled);

				// Centers the chooser on the main window: with the frame at x 100 and 1200 wide
				// and a chooser 600 wide, x = 100 + (1200 - 600) / 2 = 400; y is worked out the
				// same way from the heights.
				Rectangle r = JMainWindow.frmPrincipal.getBounds();
				int xJCustomFileChoose = r.x + (r.width - jcfc.getSize().width) / 2;
				int yJCustomFileChoose = r.y + (r.height - jcfc.getSize().height) / 2;
				jcfc.setLocation(xJCustomFileChoose, yJCustomFileChoose);
				jcfc.setVisible(true);

				// The result is read after setVisible returns; a chosen file wins, otherwise the
				// folder the chooser ended in is used, and its key becomes the destination text.
				// With neither, the text is left unchanged.
				JiangComboItem selectedFile = jcfc.getSelectedFile() == null ? jcfc.getCurrentFolder() : jcfc.getSelectedFile();
				if (selectedFile != null) {
					txtResultsTo.setText(selectedFile.key);
				}
			}
		});

		btnPropriedadesJob = new WebButton(JiangUtilsV2.messageFormat("4.37"),
				new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.propertiesIcon))));
		btnPropriedadesJob.setFont(JMainWindow.smallFont);
		btnPropriedadesJob.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// The combo is empty when no job references this record, so the button does
				// nothing then; otherwise the selected item's JOB_ID is parsed and that job's
				// panel is opened.
				if (cmbJobLinked.getSelectedItem() == null) {
					return;
				}
				JMainWindow.addPanelJob(Integer.parseInt(((JiangComboItem) cmbJobLinked.getSelectedItem()).getValue()), false, false, null);
			}
		});
		// A record not stored yet cannot have linked jobs, so the whole linked-job row is hidden.
		// The constructor argument is tested, so a copy keeps showing the source record's jobs.
		if (_intGoogleAnalyticsId == 0) {
			cmbJobLinked.setVisible(false);
			lblJobLinked.setVisible(false);
			lblJobLinkedComment.setVisible(false);
			btnPropriedadesJob.setVisible(false);
		}

		btnExpand = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpand.setFont(JMainWindow.smallFont);
		btnExpand.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// Opens the exclusion SQL in a larger editor titled with the record name plus " -
				// SQL". When that window closes, its content replaces the inline SQL, so edits
				// made there are kept and any inline edits made meanwhile are replaced.
				JPanelExpand jPanelExpand = new JPanelExpand(new StringBuilder(txtGoogleAnalyticsName.getText()).append(" - SQL").toString(),
						txtDSQueryExclusion.getText(), "text/sql");
				jPanelExpand.setVisible(true);
				jPanelExpand.addWindowListener(new WindowAdapter() {
					public void windowClosed(WindowEvent e) {
						txtDSQueryExclusion.setText(jPanelExpand.getContent());
					}
				});
			}
		});
		btnExpand.setToolTipText(JiangUtilsV2.messageFormat("31.11"));

		btnSimulate = new WebButton(JiangUtilsV2.messageFormat("25.27"),
				new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.generateIcon))));
		btnSimulate.setFont(JMainWindow.smallFont);
		btnSimulate.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Runs the simulation off the event thread with the current, unsaved field values.
				// A blank source connection makes Integer.parseInt("") throw; like any other
				// failure it is caught into strMessage and shown by done.
				SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
					public String strMessage = "";

					public Void doInBackground() {
						try {
							// The returned map is expected to hold "HEADER", the column names, and
							// "DATA", a vector of row vectors, which is the shape
							// DefaultTableModel takes.
							LinkedHashMap<String, Vector<Object>> mapResultData = (LinkedHashMap) JMainWindow.multiClient.getGoogleAnalyticsSimulation(JMainWindow.strUserName,
									Integer.parseInt(((JiangComboItem) cmbConnection.getSelectedItem()).getValue()),
									txtGoogleAnalyticsStartDate.getText(), txtGoogleAnalyticsEndDate.getText(), txtGoogleAnalyticsMetrics.getText(),
									txtGoogleAnalyticsDimensions.getText(), txtGoogleAnalyticsSort.getText(), txtGoogleAnalyticsFilters.getText(),
									txtGoogleAnalyticsSegments.getText(), txtGoogleAnalyticsSamplingLevel.getText(), txtGoogleAnalyticsIncludeEmptyRows.getText(),
									txtGoogleAnalyticsStartIndex.getText(), txtGoogleAnalyticsMaxResults.getText());

							tblShowData.clearSelection();

							// Copies header and rows into the existing vectors element by element
							// instead of replacing them, because a model from an earlier run still
							// refers to these vector objects.
							vctColumns.clear();
							Vector<Object> vctColumnsTmp = mapResultData.get("HEADER");
							for (int itemCount = 0; itemCount < vctColumnsTmp.size(); itemCount++) {
								vctColumns.addElement(vctColumnsTmp.get(itemCount));
							}

							vctData.clear();
							for (int itemCount = 0; itemCount < mapResultData.get("DATA").size(); itemCount++) {
								vctData.addElement(mapResultData.get("DATA").get(itemCount));
							}

							// First run: builds the model over the vectors and installs it. Later
							// runs drop any row sorter and fire a structure change, which makes
							// the table rebuild its columns from the refilled vectors.
							if (modelTblShowData == null) {
								modelTblShowData = new DefaultTableModel((Vector) vctData, vctColumns);
								tblShowData.setModel(modelTblShowData);
							} else {
								tblShowData.setRowSorter(
										null);
								modelTblShowData.fireTableStructureChanged();
							}
							tblShowData.setCellSelectionEnabled(
									true);
							tblShowData.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
							// Looks the column up by its header "#", so the result must contain a
							// column with exactly that name; otherwise getColumn throws and the
							// message is shown. Column 0 gets the centered renderer again on every
							// run because the structure change recreates the columns.
							tblShowData.getColumn("#").setPreferredWidth(40);

							tblShowData.getColumnModel().getColumn(0).setCellRenderer(centerRenderer);
							tblShowData.getTableHeader().getColumnModel().getColumn(0).setHeaderRenderer(centerRenderer);
						}
						catch (Exception ex) {
							strMessage = ex.toString();
						}
						return null;
					}

					public void done() {
						JMainWindow.jLoading.setVisible(false);
						if (!strMessage.equals("")) {
							JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
						}
					}
				};
				worker.execute();
				// The loading indicator covers the whole simulation and done hides it; if showing
				// it fails, the error goes to a dialog rather than to the log.
				try {
					JMainWindow.jLoading.setVisible(true);
				}
				catch (NullPointerException ex) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
			}
		});

		// Two fixed result types with values "FILE" and "TABLE"; only their visible labels come
		// from message keys.
		cmbResultsType = new WebComboBox();
		cmbResultsType.setFont(JMainWindow.smallFont);
		cmbResultsType.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("29.20"), "FILE"));
		cmbResultsType.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("29.21"), "TABLE"));
		cmbResultsType.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				JiangComboItem resultsType = (JiangComboItem) cmbResultsType.getSelectedItem();

				// FILE shows only the folder chooser button next to the destination; TABLE
				// relabels the destination and shows the destination connection, exclusion type,
				// exclusion SQL and expand controls instead.
				if (resultsType.value.equals("FILE")) {
					lblResultsTo.setText(JiangUtilsV2.messageFormat("29.9"));
					lblDestinyConnection.setVisible(false);
					cmbDestinyConnection.setVisible(false);
					btnReloadDestinyConnection.setVisible(false);
					lblExclusionType.setVisible(false);
					cmbExclusionType.setVisible(false);
					lblDSQueryExclusion.setVisible(false);
					scrollSQLExclusao.setVisible(false);
					btnExpand.setVisible(false);
					btnFolderFile.setVisible(true);
				} else {
					lblResultsTo.setText(JiangUtilsV2.messageFormat("34.24"));
					lblDestinyConnection.setVisible(true);
					cmbDestinyConnection.setVisible(true);
					btnReloadDestinyConnection.setVisible(true);
					lblExclusionType.setVisible(true);
					cmbExclusionType.setVisible(true);
					lblDSQueryExclusion.setVisible(true);
					scrollSQLExclusao.setVisible(true);
					btnExpand.setVisible(true);
					btnFolderFile.setVisible(false);
				}
			}
		});
		// Selecting after the listener is attached makes this call run it, so the visibility
		// matches the loaded type from the start. Any stored value other than "FILE", the empty
		// value of a new record included, selects TABLE.
		if (strResultsTypeTmp.equals("FILE")) {
			cmbResultsType.setSelectedIndex(0);
		} else {
			cmbResultsType.setSelectedIndex(1);
		}

		WebButton btnSalvar = new WebButton(JiangUtilsV2.messageFormat("1.9"),
				new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.applyIcon))));
		btnSalvar.setFont(JMainWindow.smallFont);
		btnSalvar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// Checks run in this order and stop at the first failure with its own message:
				// name, view ids, start date, end date, metrics, source connection, result type.
				// Dimensions, sort, filters, segments and the destination fields may stay empty.
				if (txtGoogleAnalyticsName.getText().equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("34.25"));
					return;
				}

				if (txtGoogleAnalyticsIds.getText().equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("34.26"));
					return;
				}

				if (txtGoogleAnalyticsStartDate.getText().equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("34.27"));
					return;
				}

				if (txtGoogleAnalyticsEndDate.getText().equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("34.28"));
					return;
				}

				if (txtGoogleAnalyticsMetrics.getText().equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("34.29"));
					return;
				}

				if (((JiangComboItem) cmbConnection.getSelectedItem()).getValue().equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("34.30"));
					return;
				}

				if (((JiangComboItem) cmbResultsType.getSelectedItem()).getValue().equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("34.31"));
					return;
				}

				// Built from the main window's connection settings, user name and home directory;
				// the insert, update and delete calls in this tab all go through such an instance.
				JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);
				try {
					// Unsaved record or copy: clearing strGoogleAnalyticsNameTmp marks this save
					// as a first insert for the tree update and the create-job prompt below. For a
					// copy of a record named "Sessions", the temporary held "Sessions" and becomes
					// "".
					if (intGoogleAnalyticsId == 0) {
						strGoogleAnalyticsNameTmp = "";
						// Start index, max results and the combo values are parsed while building
						// the arguments, so bad text stops the save before anything is written.
						// The returned id becomes the record id, and only a value above 0 counts
						// as success.
						intGoogleAnalyticsId = jutils.insertGoogleAnalytics(txtGoogleAnalyticsName.getText(),
								Integer.parseInt(((JiangComboItem) cmbConnection.getSelectedItem()).getValue()), txtGoogleAnalyticsIds.getText(),
								txtGoogleAnalyticsStartDate.getText(), txtGoogleAnalyticsEndDate.getText(), txtGoogleAnalyticsMetrics.getText(),
								txtGoogleAnalyticsDimensions.getText(), txtGoogleAnalyticsSort.getText(), txtGoogleAnalyticsFilters.getText(),
								txtGoogleAnalyticsSegments.getText(), txtGoogleAnalyticsSamplingLevel.getText(), txtGoogleAnalyticsIncludeEmptyRows.getText(),
								Integer.parseInt(txtGoogleAnalyticsStartIndex.getText()),
								Integer.parseInt(txtGoogleAnalyticsMaxResults.getText()),
								((JiangComboItem) cmbResultsType.getSelectedItem()).value,
								txtResultsTo.getText(),
								Integer.parseInt(((JiangComboItem) cmbDestinyConnection.getSelectedItem()).getValue()),
								Integer.parseInt(((JiangComboItem) cmbExclusionType.getSelectedItem()).getValue()),
								txtDSQueryExclusion.getText());

						if (intGoogleAnalyticsId > 0) {
							blnSuccess = true;
						}
					} else {
						// Existing record: the update result becomes blnSuccess directly, with the
						// same parsing rules as the insert.
						blnSuccess = jutils.updateGoogleAnalytics(intGoogleAnalyticsId, txtGoogleAnalyticsName.getText(),
								Integer.parseInt(((JiangComboItem) cmbConnection.getSelectedItem()).getValue()), txtGoogleAnalyticsIds.getText(),
								txtGoogleAnalyticsStartDate.getText(), txtGoogleAnalyticsEndDate.getText(), txtGoogleAnalyticsMetrics.getText(),
								txtGoogleAnalyticsDimensions.getText(), txtGoogleAnalyticsSort.getText(), txtGoogleAnalyticsFilters.getText(),
								txtGoogleAnalyticsSegments.getText(), txtGoogleAnalyticsSamplingLevel.getText(), txtGoogleAnalyticsIncludeEmptyRows.getText(),
								Integer.parseInt(txtGoogleAnalyticsStartIndex.getText()),
								Integer.parseInt(txtGoogleAnalyticsMaxResults.getText()),
								((JiangComboItem) cmbResultsType.getSelectedItem()).value,
								txtResultsTo.getText(),
								Integer.parseInt(((JiangComboItem) cmbDestinyConnection.getSelectedItem()).getValue()),
								Integer.parseInt(((JiangComboItem) cmbExclusionType.getSelectedItem()).getValue()),
								txtDSQueryExclusion.getText());
					}

					// On success the menu tree is updated with a node built from the current name
					// and id, a folder node of type folderGoogleAnalytics as parent, and the
					// loaded name as the old name.
					if (blnSuccess) {
						JiangNode jTreeItem = new JiangNode(
								new JiangComboItem(txtGoogleAnalyticsName.getText(),
										String.valueOf(intGoogleAnalyticsId)),
								JiangNodeType.googleAnalytics);
						JiangNode jTreeNodeParent = new JiangNode(JiangUtilsV2.messageFormat("4.20"),
								JiangNodeType.folderGoogleAnalytics);
						JMainWindow.panelMenu.updateNode(strGoogleAnalyticsNameTmp, jTreeItem, jTreeNodeParent);

						// Se for a insercao de um
						// objeto novo pergunta se
						// deseja criar um job a partir
						// desse
						// GoogleAnalytics
						if (strGoogleAnalyticsNameTmp.equals("")) {
							int response = WebOptionPane.showConfirmDialog(null,
									JiangUtilsV2.messageFormat("29.39", txtGoogleAnalyticsName.getText()), "JETL",
									WebOptionPane.YES_NO_OPTION, WebOptionPane.QUESTION_MESSAGE);
							// YES opens a new job panel given the record name and the job type
							// "GOOGLE ANALYTICS", the same type text the linked-job query filters
							// on.
							if (response == WebOptionPane.YES_OPTION) {
								JMainWindow.addPanelJob(txtGoogleAnalyticsName.getText(),
										"GOOGLE ANALYTICS");
							}
						}
						// The tab closes only after a successful save; a failed one leaves it open
						// with the user's input intact.
						contentManager.removeContent(content);
					}
				}
				catch (Exception ex) {
					// Any exception, parse errors included, is shown in a dialog with the same
					// message format used for logged errors, and the tab stays open.
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
			}
		});
		// Save is hidden when the permission map has no SAVE_GOOGLE_ANALYTICS entry; only the
		// presence of the key is tested, not its value.
		if (JMainWindow.mapPermissoes.get("SAVE_GOOGLE_ANALYTICS") == null) {
			btnSalvar.setVisible(false);
		}

		WebButton btnCancelar = new WebButton(JiangUtilsV2.messageFormat("2.17"),
				new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.cancelIcon))));
		btnCancelar.setFont(JMainWindow.smallFont);
		btnCancelar.addActionListener(new ActionListener() {
			// Closes the tab without writing anything.
			public void actionPerformed(ActionEvent event) {
				contentManager.removeContent(content);
			}
		});

		WebButton btnExcluir = new WebButton(JiangUtilsV2.messageFormat("2.19"),
				new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.deleteIcon))));
		btnExcluir.setFont(JMainWindow.smallFont);
		btnExcluir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// Asks for confirmation first; only OK goes on to the delete.
				int intConfirm = WebOptionPane.showConfirmDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("27.31"), "JETL",
						WebOptionPane.OK_CANCEL_OPTION, WebOptionPane.QUESTION_MESSAGE);
				if (intConfirm == WebOptionPane.OK_OPTION) {
					try {
						JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);
						blnSuccess = jutils.deleteGoogleAnalytics(intGoogleAnalyticsId, true);
						if (blnSuccess) {
							// The node to remove is built from the loaded name and the id, so it
							// matches the tree entry as it was when the tab was opened.
							JiangNode jTreeItem = new JiangNode(
									new JiangComboItem(strGoogleAnalyticsNameTmp,
											String.valueOf(intGoogleAnalyticsId)),
									JiangNodeType.googleAnalytics);
							JMainWindow.panelMenu.removeNode(jTreeItem);
							contentManager.removeContent(content);
						}
					}
					catch (Exception ex) {
						// Errors here are shown prefixed with "Error - " instead of through a
						// message key.
						JiangUtils.showMessageDialog(JMainWindow.frmPrincipal,
								new StringBuilder("Error - ").append(ex.toString()).toString());
					}
				}
			}
		});
		// Delete is hidden when the permission map has no DELETE_GOOGLE_ANALYTICS entry, by the
		// same presence test as save.
		if (JMainWindow.mapPermissoes.get("DELETE_GOOGLE_ANALYTICS") == null) {
			btnExcluir.setVisible(false);
		}

		// Horizontal layout: a column of labels, a 47-pixel gap, then a column of fields with
		// mostly fixed widths (565 for long texts, 120 for numbers, 209 for audit fields),
		// followed by the full-width simulation label, grid and button row.
		GroupLayout gl_panelNewGoogleAnalytics
		= new GroupLayout(panelGoogleAnalytics);
		gl_panelNewGoogleAnalytics.setHorizontalGroup(
			gl_panelNewGoogleAnalytics.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelNewGoogleAnalytics.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panelNewGoogleAnalytics.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panelNewGoogleAnalytics.createSequentialGroup()
							.addGroup(gl_panelNewGoogleAnalytics.createParallelGroup(Alignment.LEADING)
								.addComponent(lblID)
								.addComponent(lblGoogleAnalyticsName)
								.addComponent(lblConnection)
								.addComponent(lblGoogleAnalyticsIds)
								.addComponent(lblGoogleAnalyticsStartDate)
								.addComponent(lblGoogleAnalyticsEndDate)
								.addComponent(lblGoogleAnalyticsMetrics)
								.addComponent(lblGoogleAnalyticsDimensions)
								.addComponent(lblGoogleAnalyticsSort)
								.addComponent(lblGoogleAnalyticsFilters)
								.addComponent(lblGoogleAnalyticsSegment)
								.addComponent(lblGoogleAnalyticsSamplingLevel)
								.addComponent(lblGoogleAnalyticsIncludeEmptyRows)
								.addComponent(lblGoogleAnalyticsStartIndex)
								.addComponent(lblGoogleAnalyticsMaxResults)
								.addComponent(lblResultsType)
								.addComponent(lblResultsTo)
								.addComponent(lblDestinyConnection)
								.addComponent(lblExclusionType)
								.addComponent(lblDSQueryExclusion)
								.addComponent(lblCreatedBy)
								.addComponent(lblCreatedDate)
								.addComponent(lblModifiedBy)
								.addComponent(lblModifiedDate)
								.addComponent(lblJobLinked))
							.addGap(47)
							.addGroup(gl_panelNewGoogleAnalytics.createParallelGroup(Alignment.LEADING)
								.addComponent(txtGoogleAnalyticsName, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
								.addGroup(gl_panelNewGoogleAnalytics.createSequentialGroup()
									.addComponent(cmbConnection, 0, 250, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(btnReloadConnection))
								.addComponent(txtGoogleAnalyticsIds, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
								.addGroup(gl_panelNewGoogleAnalytics.createSequentialGroup()
									.addComponent(txtGoogleAnalyticsStartDate, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(lblGoogleAnalyticsStartDateFormat))
								.addGroup(gl_panelNewGoogleAnalytics.createSequentialGroup()
									.addComponent(txtGoogleAnalyticsEndDate, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(lblGoogleAnalyticsEndDateFormat))
								.addComponent(txtID, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtGoogleAnalyticsMetrics, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtGoogleAnalyticsDimensions, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtGoogleAnalyticsSort, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtGoogleAnalyticsFilters, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtGoogleAnalyticsSegments, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtGoogleAnalyticsSamplingLevel, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtGoogleAnalyticsIncludeEmptyRows, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtGoogleAnalyticsStartIndex, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtGoogleAnalyticsMaxResults, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
								.addComponent(cmbResultsType, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)
								.addGroup(gl_panelNewGoogleAnalytics.createSequentialGroup()
									.addComponent(txtResultsTo, 0, 525, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(btnFolderFile))
								.addGroup(gl_panelNewGoogleAnalytics.createSequentialGroup()
									.addComponent(cmbJobLinked, 0, 409, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(btnPropriedadesJob)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addGroup(gl_panelNewGoogleAnalytics.createParallelGroup(Alignment.TRAILING)
										.addComponent(lblJobLinkedComment)))
								.addGroup(gl_panelNewGoogleAnalytics.createSequentialGroup()
									.addComponent(cmbDestinyConnection, 0, 250, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(btnReloadDestinyConnection))
								.addComponent(cmbExclusionType, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 171, GroupLayout.PREFERRED_SIZE)
								.addGroup(gl_panelNewGoogleAnalytics.createParallelGroup(Alignment.TRAILING)
									.addComponent(scrollSQLExclusao, GroupLayout.PREFERRED_SIZE, 800, GroupLayout.PREFERRED_SIZE)
									.addGroup(gl_panelNewGoogleAnalytics.createSequentialGroup()
										.addComponent(btnExpand)))
								.addComponent(txtCreatedBy, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtCreatedDate, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtModifiedBy, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtModifiedDate, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)))
						.addGroup(gl_panelNewGoogleAnalytics.createParallelGroup()
							.addComponent(lblSimulation, 0, 855, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panelNewGoogleAnalytics.createParallelGroup(Alignment.TRAILING)
								.addComponent(scrollSimulation, 0, 855, GroupLayout.PREFERRED_SIZE)
								.addGroup(gl_panelNewGoogleAnalytics.createSequentialGroup()
									.addComponent(btnSimulate)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(btnSalvar)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(btnCancelar)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(btnExcluir))))
					.addContainerGap(37, Short.MAX_VALUE))
		);

		// Gives the job, simulate, save, cancel and delete buttons one common width.
		gl_panelNewGoogleAnalytics.linkSize(SwingConstants.HORIZONTAL, new Component[]{btnPropriedadesJob, btnSalvar, btnExcluir, btnCancelar, btnSimulate});

		// Vertical layout: one row per label and field pair in the same order as the label column,
		// a 70-pixel exclusion SQL box, a 120-pixel simulation grid, and the button row last.
		gl_panelNewGoogleAnalytics.setVerticalGroup(
				gl_panelNewGoogleAnalytics.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelNewGoogleAnalytics.createSequentialGroup()
					.addGap(21)
					.addGroup(gl_panelNewGoogleAnalytics.createParallelGroup(Alignment.BASELINE)
						.addComponent(txtID, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblID))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewGoogleAnalytics.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblGoogleAnalyticsName)
						.addComponent(txtGoogleAnalyticsName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewGoogleAnalytics.createParallelGroup(Alignment.LEADING)
						.addComponent(lblConnection)
						.addGroup(gl_panelNewGoogleAnalytics.createParallelGroup(Alignment.LEADING)
							.addComponent(cmbConnection, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addComponent(btnReloadConnection)))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewGoogleAnalytics.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblGoogleAnalyticsIds)
						.addComponent(txtGoogleAnalyticsIds, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewGoogleAnalytics.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblGoogleAnalyticsStartDate)
						.addGroup(gl_panelNewGoogleAnalytics.createParallelGroup(Alignment.BASELINE)
							.addComponent(txtGoogleAnalyticsStartDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addComponent(lblGoogleAnalyticsStartDateFormat))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewGoogleAnalytics.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblGoogleAnalyticsEndDate)
						.addGroup(gl_panelNewGoogleAnalytics.createParallelGroup(Alignment.BASELINE)
							.addComponent(txtGoogleAnalyticsEndDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addComponent(lblGoogleAnalyticsEndDateFormat))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewGoogleAnalytics.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblGoogleAnalyticsMetrics)
						.addComponent(txtGoogleAnalyticsMetrics, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewGoogleAnalytics.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblGoogleAnalyticsDimensions)
						.addComponent(txtGoogleAnalyticsDimensions, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewGoogleAnalytics.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblGoogleAnalyticsSort)
						.addComponent(txtGoogleAnalyticsSort, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewGoogleAnalytics.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblGoogleAnalyticsFilters)
						.addComponent(txtGoogleAnalyticsFilters, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewGoogleAnalytics.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblGoogleAnalyticsSegment)
						.addComponent(txtGoogleAnalyticsSegments, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewGoogleAnalytics.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblGoogleAnalyticsSamplingLevel)
						.addComponent(txtGoogleAnalyticsSamplingLevel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewGoogleAnalytics.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblGoogleAnalyticsIncludeEmptyRows)
						.addComponent(txtGoogleAnalyticsIncludeEmptyRows, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewGoogleAnalytics.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblGoogleAnalyticsStartIndex)
						.addComponent(txtGoogleAnalyticsStartIndex, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewGoogleAnalytics.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblGoogleAnalyticsMaxResults)
						.addComponent(txtGoogleAnalyticsMaxResults, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewGoogleAnalytics.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblResultsType)
						.addComponent(cmbResultsType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewGoogleAnalytics.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblResultsTo)
						.addGroup(gl_panelNewGoogleAnalytics.createParallelGroup(Alignment.BASELINE)
							.addComponent(txtResultsTo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addComponent(btnFolderFile))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewGoogleAnalytics.createParallelGroup(Alignment.LEADING)
						.addComponent(lblDestinyConnection)
						.addGroup(gl_panelNewGoogleAnalytics.createParallelGroup(Alignment.LEADING)
							.addComponent(cmbDestinyConnection, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addComponent(btnReloadDestinyConnection)))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewGoogleAnalytics.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblExclusionType)
						.addComponent(cmbExclusionType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewGoogleAnalytics.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblDSQueryExclusion)
						.addGroup(gl_panelNewGoogleAnalytics.createSequentialGroup()
							.addComponent(scrollSQLExclusao, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
							.addGroup(gl_panelNewGoogleAnalytics.createParallelGroup(Alignment.BASELINE)
								.addComponent(btnExpand))))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewGoogleAnalytics.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblJobLinked)
						.addGroup(gl_panelNewGoogleAnalytics.createParallelGroup(Alignment.BASELINE)
							.addComponent(cmbJobLinked)
							.addComponent(btnPropriedadesJob)
							.addComponent(lblJobLinkedComment)))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewGoogleAnalytics.createParallelGroup(Alignment.LEADING)
						.addComponent(lblCreatedBy)
						.addComponent(txtCreatedBy, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewGoogleAnalytics.createParallelGroup(Alignment.LEADING)
						.addComponent(lblCreatedDate)
						.addComponent(txtCreatedDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewGoogleAnalytics.createParallelGroup(Alignment.LEADING)
						.addComponent(lblModifiedBy)
						.addComponent(txtModifiedBy, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewGoogleAnalytics.createParallelGroup(Alignment.LEADING)
						.addComponent(lblModifiedDate)
						.addComponent(txtModifiedDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addGap(30)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewGoogleAnalytics.createParallelGroup(Alignment.LEADING)
						.addComponent(lblSimulation, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewGoogleAnalytics.createParallelGroup(Alignment.LEADING)
						.addComponent(scrollSimulation, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
					.addGap(30)
					.addGroup(gl_panelNewGoogleAnalytics.createParallelGroup(Alignment.BASELINE)
						.addGap(30)
						.addComponent(btnSimulate)
						.addComponent(btnSalvar)
						.addComponent(btnCancelar)
						.addComponent(btnExcluir))
					.addContainerGap(32, Short.MAX_VALUE))
		);

		// Keeps the destination field and the folder button the same height.
		gl_panelNewGoogleAnalytics.linkSize(SwingConstants.VERTICAL, new Component[]{txtResultsTo, btnFolderFile});
		panelGoogleAnalytics.setLayout(gl_panelNewGoogleAnalytics);

		// The copy flag is applied only now, after the form was filled from the source; from here
		// on the tab id becomes a timestamp, the title uses the new-record text, and save inserts.
		if (blnCopy) {
			intGoogleAnalyticsId = 0;
		}
		if (contentManager.getContents().length > 0) {
			// Tab id is a timestamp for unsaved records, so several new tabs never share an id.
			// Saved records get "Comando Google Analytics:<id>" (a history version adds ":" and its
			// modified date), the form the duplicate check
			// looks for. When tabs already exist, the new one is docked in a split relative to the
			// first content.
			content = contentManager.addContent(
					intGoogleAnalyticsId == 0 ? String.valueOf(System.currentTimeMillis())
							: strContentId,
					JiangUtilsV2.messageFormat("34.32",
							(intGoogleAnalyticsId == 0 ? JiangUtilsV2.messageFormat("34.33") : txtGoogleAnalyticsName.getText())),
					new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.googleAnalyticsIcon))),
					scrollPaneGoogleAnalytics, null,
					new MultiSplitConstraint(contentManager.getContent(0),
							0));
		} else {
			// First tab in the manager: added without a split constraint because there is no
			// content to dock against.
			content = contentManager.addContent(
					intGoogleAnalyticsId == 0 ? String.valueOf(System.currentTimeMillis())
							: strContentId,
					JiangUtilsV2.messageFormat("34.32",
							(intGoogleAnalyticsId == 0 ? JiangUtilsV2.messageFormat("34.33") : txtGoogleAnalyticsName.getText())),
					new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.googleAnalyticsIcon))),
					scrollPaneGoogleAnalytics);
		}

		JiangUtils.setupContentManagerUI(toolWindowManager, content);
		// Both refills start only after the content exists. Each runs on its own worker and
		// reselects the saved connection through the id fields; selecting the saved source entry
		// fires the combo's action listener, which then loads the Google Analytics parameters.
		reloadConnection();
		reloadDestinyConnection();
		content.setSelected(
				true);
	}

	public WebPanel getPanel() {
		return panelGoogleAnalytics;
	}

	public WebScrollPane getScrollPane() {
		return scrollPaneGoogleAnalytics;
	}

	/**
	 * Fetches the parameters for the selected source connection and prepares the form. The
	 * selected entry's value must be numeric; the blank "" entry would make Integer.parseInt
	 * throw, which the combo listener avoids by skipping it.
	 */
	public void loadGoogleAnalytics() {
		mapGoogleAnalyticsQueryParameters = (LinkedHashMap) JMainWindow.multiClient.getGoogleAnalyticsQueryParameters(JMainWindow.strUserName,
				Integer.parseInt(((JiangComboItem) cmbConnection.getSelectedItem()).getValue()));

		// A null answer leaves every field as it was.
		if (mapGoogleAnalyticsQueryParameters != null) {
			// Replaces the view ids with the value returned for this connection, discarding
			// whatever the user had typed there.
			txtGoogleAnalyticsIds.setText((String) mapGoogleAnalyticsQueryParameters.get("IDS"));

			// Only the map keys become keywords, in the map's insertion order; the values are not
			// used.
			ArrayList<String> keywords = new ArrayList<String>();
			LinkedHashMap<String, String> mapMetricsTmp = (LinkedHashMap<String, String>) mapGoogleAnalyticsQueryParameters.get("METRICS");
			for (String item : mapMetricsTmp.keySet()) {
				keywords.add(item);
			}
			AutoComplete.setupAutoComplete(txtGoogleAnalyticsMetrics, keywords, ",");

			// A fresh list is created for each field, so dimensions and segments each get their
			// own list object rather than the one already handed over for metrics.
			keywords = new ArrayList<String>();
			LinkedHashMap<String, String> mapDimensionsTmp = (LinkedHashMap<String, String>) mapGoogleAnalyticsQueryParameters.get("DIMENSIONS");
			for (String item : mapDimensionsTmp.keySet()) {
				keywords.add(item);
			}
			AutoComplete.setupAutoComplete(txtGoogleAnalyticsDimensions, keywords, ",");

			keywords = new ArrayList<String>();
			LinkedHashMap<String, String> mapSegmentsTmp = (LinkedHashMap<String, String>) mapGoogleAnalyticsQueryParameters.get("SEGMENTS");
			for (String item : mapSegmentsTmp.keySet()) {
				keywords.add(item);
			}
			AutoComplete.setupAutoComplete(txtGoogleAnalyticsSegments, keywords, ",");
		} else {
			return;
		}
	}

	/**
	 * Refills the source combo with connections of type GOOGLE ANALYTICS, ordered by name, behind
	 * the loading indicator. The blank entry carries an empty value.
	 */
	public void reloadConnection() {
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
			public Void doInBackground() {
				try {
					// Opens a new connection into the shared connSQL field; if that fails, only a
					// log entry is written and the query below fails into its own catch.
					Class.forName(JMainWindow.mapConnection.get("driver-class"));
					connSQL = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"),
							JMainWindow.mapConnection.get("usuario"), JMainWindow.mapConnection.get("senha"));

					connSQL.setAutoCommit(false);
				}
				catch (Exception ex) {
					logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}

				// Reuses the combo's own model, empties it and puts the blank "" entry back first,
				// so index 0 is always blank and the saved connection is chosen among the rows
				// after it.
				DefaultComboBoxModel<JiangComboItem> modelConnection = (DefaultComboBoxModel<JiangComboItem>) cmbConnection
						.getModel();
				// Replaced on every run, so the map only holds connections from the latest query.
				mapTypeConnection = new HashMap<String, String>();

				modelConnection.removeAllElements();
				modelConnection.addElement(new JiangComboItem("", ""));

				try {
					Statement stmt = connSQL.createStatement();
					String strSQL = "SELECT CONNECTION_ID, CONNECTION_NAME, B.SHDESC CONNECTION_TYPE FROM JETL_T_CONNECTION A INNER JOIN JETL_R_CONNECTION_TYPE B ON A.CONNECTION_TYPE_ID = B.CONNECTION_TYPE_ID WHERE B.SHDESC IN ('GOOGLE ANALYTICS') ORDER BY CONNECTION_NAME";
					ResultSet rsConexao = stmt.executeQuery(
							strSQL);

					while (rsConexao.next()) {
						JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("CONNECTION_NAME"),
								rsConexao.getString("CONNECTION_ID"));
						mapTypeConnection.put(rsConexao.getString("CONNECTION_NAME"),
								rsConexao.getString("CONNECTION_TYPE"));
						modelConnection.addElement(tmpItem);
						// Reselects the saved connection; for a new record intConnectionIdTmp is
						// 0, so the blank entry stays selected and no parameter fetch starts.
						if (intConnectionIdTmp == rsConexao.getInt("CONNECTION_ID")) {
							modelConnection.setSelectedItem(tmpItem);
						}
					}
					rsConexao.close();
					rsConexao = null;
					stmt.close();
					stmt = null;
				}
				catch (Exception ex) {
					logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}

				cmbConnection.setModel(modelConnection);
				try {
					// Closes and clears the shared field, so any later user of connSQL has to open
					// its own connection.
					connSQL.close();
					connSQL = null;
				}
				catch (Exception ex) {
					logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
				return null;
			}

			// Hides the indicator once the refill ends, whether or not it succeeded.
			public void done() {
				JMainWindow.jLoading.setVisible(false);
			}
		};

		worker.execute();
		JMainWindow.jLoading.setVisible(true);
	}

	public void reloadDestinyConnection() {
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
			public Void doInBackground() {
				// Uses a local connection instead of connSQL because this worker runs at the same
				// time as reloadConnection's, which opens, closes and nulls the shared field.
				Connection connSQLDestiny = null;

				try {
					Class.forName(JMainWindow.mapConnection.get("driver-class"));
					connSQLDestiny = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"),
							JMainWindow.mapConnection.get("usuario"), JMainWindow.mapConnection.get("senha"));

					connSQLDestiny.setAutoCommit(false);
				}
				catch (Exception ex) {
					logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}

				// Empties the combo's model and puts the blank "0" entry first, mirroring the
				// blank entry added in the constructor.
				DefaultComboBoxModel<JiangComboItem> modelDestinyConnection = (DefaultComboBoxModel<JiangComboItem>) cmbDestinyConnection
						.getModel();

				modelDestinyConnection.removeAllElements();
				modelDestinyConnection.addElement(new JiangComboItem("", "0"));

				try {
					Statement stmt = connSQLDestiny.createStatement();
					// Offers every connection type except those in the NOT IN list, which includes
					// GOOGLE ANALYTICS itself, ordered by connection name.
					String strSQL = "SELECT CONNECTION_ID, CONNECTION_NAME, B.SHDESC CONNECTION_TYPE FROM JETL_T_CONNECTION A INNER JOIN JETL_R_CONNECTION_TYPE B ON A.CONNECTION_TYPE_ID = B.CONNECTION_TYPE_ID WHERE B.SHDESC NOT IN ('FTP','SFTP/SSH','NETWORK_SHARE','DOWNLOAD','TABLEAU','TABLEAU-TABCMD','TABLEAU-REST-API','GOOGLE ANALYTICS','TWITTER','SHAREPOINT','SHAREPOINT 365','SSH WINDOWS','JETL AGENT','HDFS','WHATSAPP','OUTLOOK 365','GMAIL','BROWSER CHROME','BROWSER EDGE CHROMIUM','MS-GRAPH','AZURE_STORAGE_BLOB','AWS-S3','GOOGLE STORAGE','JETL SERVER','REST-API','GIT') ORDER BY CONNECTION_NAME";
					ResultSet rsConexao = stmt.executeQuery(
							strSQL);

					while (rsConexao.next()) {
						JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("CONNECTION_NAME"),
								rsConexao.getString("CONNECTION_ID"));
						modelDestinyConnection.addElement(tmpItem);
						// Reselects the saved destination; 0 leaves the blank entry selected.
						if (intDestinyConnectionIdTmp == rsConexao.getInt("CONNECTION_ID")) {
							modelDestinyConnection.setSelectedItem(tmpItem);
						}
					}
					rsConexao.close();
					rsConexao = null;
					stmt.close();
					stmt = null;
				}
				catch (Exception ex) {
					logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}

				cmbDestinyConnection.setModel(modelDestinyConnection);
				try {
					connSQLDestiny.close();
					connSQLDestiny = null;
				}
				catch (Exception ex) {
					logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
				return null;
			}

			// Hides the indicator once the destination refill ends, whether or not it succeeded.
			public void done() {
				JMainWindow.jLoading.setVisible(false);
			}
		};

		worker.execute();
		JMainWindow.jLoading.setVisible(true);
	}
}
