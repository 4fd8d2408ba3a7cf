/*
 * Builds the editor tab for one stored Twitter search command. The constructor either reselects a
 * tab already open for the same record, or reads the record (the current row or a history row)
 * over a short-lived JDBC connection. It then fills the form, the lookup combos and the list of
 * linked jobs, lays them out and registers the panel as a content of the shared tool window
 * manager. The values and connection ids read at load time stay on the instance, where button
 * handlers and the two reload methods reuse them. Save and Delete go through JiangUtils and then
 * update the navigation tree and close the tab. Simulate and both reload methods run on
 * SwingWorker threads; they show the shared loading indicator right after starting the worker and
 * hide it in done().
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
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle.ComponentPlacement;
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
 * One instance per opened tab. When the constructor finds a matching tab already open, it returns
 * before creating any component, and the instance keeps only the content manager.
 */
public class PanelTwitter {
	/**
	 * Key of the record being edited. The value 0 means nothing is stored yet, so Save inserts and
	 * then replaces this with the returned key. A copy is forced to 0 at the end of the
	 * constructor.
	 */
	int intTwitterId;
	WebPanel panelTwitter;	
	WebScrollPane scrollPaneTwitter;
	WebLabel lblID;
	WebLabel lblTwitterName;
	WebLabel lblTwitterResultType;
	WebLabel lblTwitterSearch;
	WebLabel lblTwitterGeoLocation;
	WebLabel lblTwitterGeoLocationFormat;
	WebLabel lblTwitterLanguage;
	WebLabel lblTwitterStartDate;
	WebLabel lblTwitterStartDateFormat;
	WebLabel lblTwitterEndDate;
	WebLabel lblTwitterEndDateFormat;
	WebLabel lblConnection;
	WebLabel lblResultsType;
	WebLabel lblResultsTo;
	WebLabel lblSimulation;
	WebLabel lblDestinyConnection;
	WebLabel lblExclusionType;
	WebLabel lblDSQueryExclusion;
	WebLabel lblCreatedBy;
	WebLabel lblCreatedDate;
	WebLabel lblModifiedBy;
	WebLabel lblModifiedDate;
	WebLabel lblJobLinked;
	WebLabel lblJobLinkedComment;
	WebTextField txtID;
	WebTextField txtTwitterName;	
	WebTextField txtTwitterSearch;
	WebTextField txtTwitterLanguage;
	WebTextField txtTwitterGeoLocation;
	WebTextField txtTwitterStartDate;
	WebTextField txtTwitterEndDate;
	WebTextField txtResultsTo;
	WebTextField txtCreatedBy;
	WebTextField txtCreatedDate;	
	WebTextField txtModifiedBy;
	WebTextField txtModifiedDate;
	WebComboBox cmbTwitterResultType;
	WebComboBox cmbConnection;
	WebComboBox cmbDestinyConnection;
	WebComboBox cmbExclusionType;
	WebComboBox cmbResultsType;
	WebComboBox cmbJobLinked;	
	WebButton btnPropriedadesJob;
	WebButton btnFolderFile;	
	WebButton btnExpand;
	WebButton btnSimulate;
	WebButton btnReloadConnection;
	WebButton btnReloadDestinyConnection;	
	/**
	 * Maps each listed Twitter connection name to its connection type short description. The
	 * constructor fills it, and every reloadConnection rebuilds it from scratch.
	 */
	HashMap<String,String> mapTypeConnection;
	WebTable tblShowData;
	/**
	 * Stays null until the first successful simulation. That run creates the model over vctData
	 * and vctColumns; later runs refill those same vectors instead of creating a new model.
	 */
	DefaultTableModel modelTblShowData;
	DefaultTableCellRenderer centerRenderer;
	/**
	 * Header and row buffers for the simulation table. done() clears and refills them element by
	 * element rather than replacing them, so the model built from them on the first run keeps
	 * seeing the current data.
	 */
	Vector<Object> vctColumns;
	Vector<Object> vctData;
	Logger logger = new Logger();
	ContentManager contentManager;
	Content content;
	/**
	 * Outcome of the latest save or delete. On insert it is set only when the returned key is
	 * positive.
	 */
	boolean blnSuccess;
	/**
	 * Opened at the start of the constructor and closed once the constructor's last query has run.
	 * reloadConnection opens its own and sets the field back to null afterwards. If opening fails
	 * the field stays null, so each later query throws inside its own try and is only logged.
	 */
	Connection connSQL;
	/**
	 * Name as read from the database. Save hands it to the tree so the existing node can be found,
	 * and an empty value there marks the record as new. Delete builds the node to remove from it.
	 */
	String strTwitterNameTmp = "";
	WebEditorPane txtDSQueryExclusion;	
	WebScrollPane scrollSQLExclusao;
	/**
	 * Connection ids read at load time, or 0 for a new record. Both reload methods reselect the
	 * combo entry with these ids, so a reload returns to the stored choice rather than the one
	 * currently on screen.
	 */
	int intConnectionIdTmp = 0;
	int intDestinyConnectionIdTmp = 0;
	
	/**
	 * Arguments: an id of 0 opens an empty form; blnCopy loads the source record but saves it as a
	 * new one; blnHistory reads the history row whose MODIFIED_DATE equals modifiedDate. When a
	 * non-copy tab with the same content id is open, that tab is selected and the constructor
	 * returns with every component field still null.
	 */
	public PanelTwitter(int _intTwitterId, ToolWindowManager toolWindowManager, boolean blnCopy, boolean blnHistory, Timestamp modifiedDate){
		contentManager = toolWindowManager.getContentManager();
		// Example: record 7 gives "Comando Twitter:7". A history view of it appends ":" and the
		// timestamp's string form, so history views of different dates open as separate tabs and
		// never collide with the current one.
		String strContentId = "Comando Twitter:" + String.valueOf(_intTwitterId) + (blnHistory ? ":" + String.valueOf(modifiedDate) : "");

        // Only a stored record can have a tab to reuse. A copy always builds a fresh panel, even
        // while the source record is open.
        if(_intTwitterId != 0){
        	for(int contadorContents = 0; contadorContents < contentManager.getContents().length; contadorContents++) {
    	        if(!blnCopy && (contentManager.getContent(contadorContents).getId().equals(strContentId))) {
    	        	contentManager.getContent(contadorContents).setSelected(true);
    	        	return;
    	        }
    		}
        }
			
		intTwitterId = _intTwitterId;
		panelTwitter = new WebPanel();	
		strTwitterNameTmp = "";
		// Defaults for a new record: empty texts, ids 0, the current user as both creator and
		// modifier, and the current time for both dates. They also remain in place when the query
		// below finds no row.
		String strTwitterLanguageTmp = "";
		String strTwitterSearchTmp = "";
		String strTwitterStartDateTmp = "";
		String strTwitterEndDateTmp = "";
		String strTwitterGeoLocationTmp = "";
		String strTwitterResultTypeTmp = "";
		String strResultsTypeTmp = "";
		String strResultsDestinyTmp = "";
		String strDSQueryExclusionTmp = "";
		intConnectionIdTmp = 0;
		intDestinyConnectionIdTmp = 0;
		int intExclusionTypeIdTmp = 0;
		String strCreatedByTmp = JMainWindow.strUserName;
		String strModifiedByTmp = JMainWindow.strUserName;
		Timestamp tstCreatedDateTmp = new Timestamp(System.currentTimeMillis());
		Timestamp tstModifiedDateTmp = new Timestamp(System.currentTimeMillis());		
		
		try {
			// Driver class, URL, user and password all come from the shared connection map, and
			// autocommit is switched off on the new connection. A failure is only logged, and the
			// form is still built.
			Class.forName(JMainWindow.mapConnection.get("driver-class"));
			connSQL = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"), JMainWindow.mapConnection.get("usuario"), JMainWindow.mapConnection.get("senha"));
			connSQL.setAutoCommit(false);
		} catch (Exception ex) {			
			logger.error(JiangUtilsV2.messageFormat("1.32",ex.toString()));
		}
		
		if(intTwitterId != 0){
			try {
				String strSQL = "";
				
				// The history lookup reads JETL_H_TWITTER and also filters on MODIFIED_DATE, which
				// is bound as the second parameter below. The current lookup reads JETL_T_TWITTER
				// by TWITTER_ID alone.
				if(blnHistory) {
					strSQL = "SELECT A.TWITTER_ID, A.TWITTER_NAME, A.SEARCH_TEXT, A.RESULT_TYPE, A.LANGUAGE, A.START_DATE, A.END_DATE, A.GEO_LOCATION, A.CONNECTION_ID, A.RESULTS_TYPE, A.RESULTS_DESTINY, A.DESTINY_CONNECTION_ID, A.EXCLUSION_TYPE_ID, A.DS_QUERY_EXCLUSION, A.CREATED_DATE, A.CREATED_BY, A.MODIFIED_DATE, A.MODIFIED_BY, B.FULL_NAME CREATED_BY_FULL_NAME, C.FULL_NAME MODIFIED_BY_FULL_NAME FROM JETL_H_TWITTER A LEFT OUTER JOIN JETL_T_USER B ON A.CREATED_BY = B.LOGIN LEFT OUTER JOIN JETL_T_USER C ON A.MODIFIED_BY = C.LOGIN WHERE TWITTER_ID = ? AND A.MODIFIED_DATE = ?";
				} else {					
					strSQL = "SELECT A.TWITTER_ID, A.TWITTER_NAME, A.SEARCH_TEXT, A.RESULT_TYPE, A.LANGUAGE, A.START_DATE, A.END_DATE, A.GEO_LOCATION, A.CONNECTION_ID, A.RESULTS_TYPE, A.RESULTS_DESTINY, A.DESTINY_CONNECTION_ID, A.EXCLUSION_TYPE_ID, A.DS_QUERY_EXCLUSION, A.CREATED_DATE, A.CREATED_BY, A.MODIFIED_DATE, A.MODIFIED_BY, B.FULL_NAME CREATED_BY_FULL_NAME, C.FULL_NAME MODIFIED_BY_FULL_NAME FROM JETL_T_TWITTER A LEFT OUTER JOIN JETL_T_USER B ON A.CREATED_BY = B.LOGIN LEFT OUTER JOIN JETL_T_USER C ON A.MODIFIED_BY = C.LOGIN WHERE TWITTER_ID = ?";
				}				
			
				PreparedStatement pstmt = connSQL.prepareStatement(strSQL);			
				pstmt.setInt(1,intTwitterId);
				
				if(blnHistory) {
					pstmt.setTimestamp(2,modifiedDate);
				}
				
				ResultSet rsConexao = pstmt.executeQuery();
				// Only the first row is read. Null text columns become empty strings, so the text
				// fields and the equals checks further down never see null. getInt returns 0 for a
				// null id, which matches the value of the blank combo entries.
				if (rsConexao.next()){					
					strTwitterNameTmp = rsConexao.getString("TWITTER_NAME")==null?"":rsConexao.getString("TWITTER_NAME");					
					strTwitterResultTypeTmp = rsConexao.getString("RESULT_TYPE")==null?"":rsConexao.getString("RESULT_TYPE");
					strTwitterLanguageTmp = rsConexao.getString("LANGUAGE")==null?"":rsConexao.getString("LANGUAGE");				
					strTwitterSearchTmp = rsConexao.getString("SEARCH_TEXT")==null?"":rsConexao.getString("SEARCH_TEXT");
					strTwitterStartDateTmp = rsConexao.getString("START_DATE")==null?"":rsConexao.getString("START_DATE");
					strTwitterEndDateTmp = rsConexao.getString("END_DATE")==null?"":rsConexao.getString("END_DATE");
					strTwitterGeoLocationTmp = rsConexao.getString("GEO_LOCATION")==null?"":rsConexao.getString("GEO_LOCATION");
					intConnectionIdTmp = rsConexao.getInt("CONNECTION_ID");
					strResultsTypeTmp = rsConexao.getString("RESULTS_TYPE")==null?"":rsConexao.getString("RESULTS_TYPE");
					strResultsDestinyTmp = rsConexao.getString("RESULTS_DESTINY")==null?"":rsConexao.getString("RESULTS_DESTINY");
					intDestinyConnectionIdTmp = rsConexao.getInt("DESTINY_CONNECTION_ID");
					intExclusionTypeIdTmp = rsConexao.getInt("EXCLUSION_TYPE_ID");
					strDSQueryExclusionTmp = (rsConexao.getString("DS_QUERY_EXCLUSION") == null) ? "" : rsConexao.getString("DS_QUERY_EXCLUSION");									
					// Display name chain: the full name from the LEFT OUTER JOIN, else the raw
					// login, else the current user. A login with no matching user row therefore
					// shows the login itself.
					strCreatedByTmp = rsConexao.getString("CREATED_BY_FULL_NAME")!=null?rsConexao.getString("CREATED_BY_FULL_NAME"):rsConexao.getString("CREATED_BY")!=null?rsConexao.getString("CREATED_BY"):JMainWindow.strUserName;
					tstCreatedDateTmp = (rsConexao.getTimestamp("CREATED_DATE") != null) ? rsConexao.getTimestamp("CREATED_DATE") : new Timestamp(System.currentTimeMillis());
					strModifiedByTmp = rsConexao.getString("MODIFIED_BY_FULL_NAME")!=null?rsConexao.getString("MODIFIED_BY_FULL_NAME"):rsConexao.getString("MODIFIED_BY")!=null?rsConexao.getString("MODIFIED_BY"):JMainWindow.strUserName;
					tstModifiedDateTmp = (rsConexao.getTimestamp("MODIFIED_DATE") != null) ? rsConexao.getTimestamp("MODIFIED_DATE") : new Timestamp(System.currentTimeMillis());
				}
				rsConexao.close();
				rsConexao = null;
				pstmt.close();
				pstmt = null;
			}  catch (Exception ex) {
				// Load errors are shown in a dialog and logged, and the form still opens with
				// whatever defaults were left in place.
				JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, ex.toString());
				logger.error(JiangUtilsV2.messageFormat("1.32",ex.toString()));
			}
		} 
		
		scrollPaneTwitter = new WebScrollPane(panelTwitter);
		
		lblID = new WebLabel(JiangUtilsV2.messageFormat("30.52"));
		lblID.setFont(JMainWindow.smallFont);
		lblTwitterName = new WebLabel(JiangUtilsV2.messageFormat("55.3"));
		lblTwitterName.setFont(JMainWindow.smallFont);	
		lblTwitterResultType = new WebLabel(JiangUtilsV2.messageFormat("55.4"));
		lblTwitterResultType.setFont(JMainWindow.smallFont);
		lblTwitterSearch = new WebLabel(JiangUtilsV2.messageFormat("55.5"));
		lblTwitterSearch.setFont(JMainWindow.smallFont);
		lblTwitterGeoLocation = new WebLabel(JiangUtilsV2.messageFormat("55.6"));
		lblTwitterGeoLocation.setFont(JMainWindow.smallFont);
		lblTwitterGeoLocationFormat = new WebLabel(JiangUtilsV2.messageFormat("55.7"));
		lblTwitterGeoLocationFormat.setFont(JMainWindow.smallFont);
		lblTwitterLanguage = new WebLabel(JiangUtilsV2.messageFormat("55.8"));
		lblTwitterLanguage.setFont(JMainWindow.smallFont);
		lblTwitterStartDate = new WebLabel(JiangUtilsV2.messageFormat("34.3"));
		lblTwitterStartDate.setFont(JMainWindow.smallFont);
		lblTwitterStartDateFormat = new WebLabel(JiangUtilsV2.messageFormat("34.4"));
		lblTwitterStartDateFormat.setFont(JMainWindow.smallFont);
		lblTwitterEndDate = new WebLabel(JiangUtilsV2.messageFormat("34.5"));
		lblTwitterEndDate.setFont(JMainWindow.smallFont);
		lblTwitterEndDateFormat = new WebLabel(JiangUtilsV2.messageFormat("34.6"));
		lblTwitterEndDateFormat.setFont(JMainWindow.smallFont);
		lblConnection = new WebLabel(JiangUtilsV2.messageFormat("7.3"));
		lblConnection.setFont(JMainWindow.smallFont);
		lblResultsType = new WebLabel(JiangUtilsV2.messageFormat("34.16"));
		lblResultsType.setFont(JMainWindow.smallFont);
		lblResultsTo = new WebLabel(JiangUtilsV2.messageFormat("34.17"));
		lblResultsTo.setFont(JMainWindow.smallFont);
		lblExclusionType = new WebLabel(JiangUtilsV2.messageFormat("34.19"));
		lblExclusionType.setFont(JMainWindow.smallFont);
		lblDSQueryExclusion = new WebLabel(JiangUtilsV2.messageFormat("34.20"));
		lblDSQueryExclusion.setFont(JMainWindow.smallFont);
		lblDestinyConnection = new WebLabel(JiangUtilsV2.messageFormat("34.21"));
		lblDestinyConnection.setFont(JMainWindow.smallFont);
		lblSimulation = new WebLabel(JiangUtilsV2.messageFormat("24.26"));
		lblSimulation.setFont(JMainWindow.smallFont);
		lblCreatedBy = new WebLabel("Criado Por:");
		lblCreatedBy.setFont(JMainWindow.smallFont);
		lblCreatedDate = new WebLabel("Data Criação:");
		lblCreatedDate.setFont(JMainWindow.smallFont);
		lblModifiedBy = new WebLabel("Modificado Por:");
		lblModifiedBy.setFont(JMainWindow.smallFont);
		lblModifiedDate = new WebLabel("Data Modificação:");
		lblModifiedDate.setFont(JMainWindow.smallFont);
		lblJobLinked = new WebLabel(JiangUtilsV2.messageFormat("29.16"));
		lblJobLinked.setFont(JMainWindow.smallFont);
		lblJobLinkedComment = new WebLabel(JiangUtilsV2.messageFormat("29.17"));
		lblJobLinkedComment.setFont(JMainWindow.smallFont);
		
		txtID = new WebTextField();
		txtID.setFont(JMainWindow.smallFont);
		txtID.setColumns(10);		
		txtID.setText(String.valueOf(intTwitterId));
		txtID.setEditable(false);		
		txtTwitterName = new WebTextField();
		txtTwitterName.setFont(JMainWindow.smallFont);
		txtTwitterName.setColumns(10);		
		// The tab title follows the name on every key release. content is only assigned at the end
		// of the constructor, before the panel is ever shown, so typing cannot reach this listener
		// earlier.
		txtTwitterName.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent arg0) {
				content.setTitle(JiangUtilsV2.messageFormat("55.2",txtTwitterName.getText()));
			}
        });		
		txtTwitterName.setText(strTwitterNameTmp);		
		txtTwitterLanguage = new WebTextField();
		txtTwitterLanguage.setFont(JMainWindow.smallFont);
		txtTwitterLanguage.setColumns(10);
		txtTwitterLanguage.setText(strTwitterLanguageTmp);
		cmbTwitterResultType = new WebComboBox();
		cmbTwitterResultType.setFont(JMainWindow.smallFont);
		// Item values are the strings stored and sent to the simulation. The blank item, added
		// first, stays selected for any stored value other than the three checked below, including
		// "".
		cmbTwitterResultType.addItem(new JiangComboItem("",""));
		cmbTwitterResultType.addItem(new JiangComboItem("MIXED","mixed"));
		cmbTwitterResultType.addItem(new JiangComboItem("POPULAR","popular"));
		cmbTwitterResultType.addItem(new JiangComboItem("RECENT","recent"));
		// Indexes follow the addItem order above: mixed is 1, popular 2, recent 3.
		if(strTwitterResultTypeTmp.equals("mixed")) {
			cmbTwitterResultType.setSelectedIndex(1);
		} else if(strTwitterResultTypeTmp.equals("popular")) {
			cmbTwitterResultType.setSelectedIndex(2);
		} else if(strTwitterResultTypeTmp.equals("recent")) {
			cmbTwitterResultType.setSelectedIndex(3);
		}
		
		// This first fill adds no blank entry, so for a new record the alphabetically first
		// Twitter connection ends up selected. reloadConnection, by contrast, starts the list with
		// a blank "0" entry.
		cmbConnection = new WebComboBox();
		cmbConnection.setFont(JMainWindow.smallFont);
		mapTypeConnection = new HashMap<String, String>();
		try {
			Statement stmt = connSQL.createStatement();
			// Only connections whose type short description is TWITTER, ordered by name, and the
			// entry whose id matches the loaded CONNECTION_ID is selected as rows arrive.
			String strSQL = "SELECT CONNECTION_ID, CONNECTION_NAME, B.SHDESC CONNECTION_TYPE FROM JETL_T_CONNECTION A INNER JOIN JETL_R_CONNECTION_TYPE B ON A.CONNECTION_TYPE_ID = B.CONNECTION_TYPE_ID WHERE B.SHDESC IN ('TWITTER') ORDER BY CONNECTION_NAME";
			ResultSet rsConexao = stmt.executeQuery(strSQL);
			while (rsConexao.next()){
				JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("CONNECTION_NAME"), rsConexao.getString("CONNECTION_ID"));
				mapTypeConnection.put(rsConexao.getString("CONNECTION_NAME"), rsConexao.getString("CONNECTION_TYPE"));
				cmbConnection.addItem(tmpItem);
				if(intConnectionIdTmp == rsConexao.getInt("CONNECTION_ID")) {
					cmbConnection.setSelectedItem(tmpItem);
				}
			}
			rsConexao.close();
			rsConexao = null;
			stmt.close();
			stmt = null;
		}  catch (Exception ex) {
			logger.error(JiangUtilsV2.messageFormat("1.32",ex.toString()));
		}	
		txtTwitterSearch = new WebTextField();
		txtTwitterSearch.setFont(JMainWindow.smallFont);
		txtTwitterSearch.setColumns(10);
		txtTwitterSearch.setText(strTwitterSearchTmp);
		txtTwitterGeoLocation = new WebTextField();
		txtTwitterGeoLocation.setFont(JMainWindow.smallFont);
		txtTwitterGeoLocation.setColumns(10);
		txtTwitterGeoLocation.setText(strTwitterGeoLocationTmp);		
		txtTwitterStartDate = new WebTextField();
		txtTwitterStartDate.setFont(JMainWindow.smallFont);
		txtTwitterStartDate.setColumns(10);
		txtTwitterStartDate.setText(strTwitterStartDateTmp);
		txtTwitterEndDate = new WebTextField();
		txtTwitterEndDate.setFont(JMainWindow.smallFont);
		txtTwitterEndDate.setColumns(10);
		txtTwitterEndDate.setText(strTwitterEndDateTmp);
		txtCreatedBy = new WebTextField();
		txtCreatedBy.setFont(JMainWindow.smallFont);
		txtCreatedBy.setColumns(10);	
		txtCreatedBy.setEnabled(false);
		txtCreatedBy.setText(strCreatedByTmp);
		txtCreatedDate = new WebTextField();
		txtCreatedDate.setFont(JMainWindow.smallFont);
		txtCreatedDate.setColumns(10);	
		txtCreatedDate.setEnabled(false);
		txtCreatedDate.setText(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(tstCreatedDateTmp));
		txtModifiedBy = new WebTextField();
		txtModifiedBy.setFont(JMainWindow.smallFont);
		txtModifiedBy.setColumns(10);	
		txtModifiedBy.setEnabled(false);
		txtModifiedBy.setText(strModifiedByTmp);
		txtModifiedDate = new WebTextField();
		txtModifiedDate.setFont(JMainWindow.smallFont);
		txtModifiedDate.setColumns(10);	
		txtModifiedDate.setEnabled(false);
		txtModifiedDate.setText(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(tstModifiedDateTmp));
		cmbJobLinked = new WebComboBox();
		cmbJobLinked.setFont(JMainWindow.smallFont);
		// Lists jobs of type TWITTER whose COMMAND column holds this record's key as text; key 12,
		// for example, matches COMMAND = '12'. A new record queries with 0.
		try {
			Statement stmt = connSQL.createStatement();
			String strSQL = "SELECT JOB_ID, JOB_NAME FROM JETL_T_JOB A INNER JOIN JETL_R_JOB_TYPE B " + 
					"ON A.JOB_TYPE_ID = B.JOB_TYPE_ID " + 
					"AND B.SHDESC = 'TWITTER' " +
					"WHERE COMMAND = '" + intTwitterId + "'";
			ResultSet rsConexao = stmt.executeQuery(strSQL);
			while (rsConexao.next()){
				JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("JOB_NAME"), rsConexao.getString("JOB_ID"));
				cmbJobLinked.addItem(tmpItem);													
			}
			rsConexao.close();
			rsConexao = null;
			stmt.close();
			stmt = null;
		} catch (Exception ex) {		
			// dbms_lob.compare returns 0 for equal contents. Only if this second query fails too
			// is the error logged, and the combo then stays empty.
			try {
				// Deu erro, tenta novamente tratando COMMAND como CLOB
				Statement stmt = connSQL.createStatement();
				String strSQL = "SELECT JOB_ID, JOB_NAME FROM JETL_T_JOB A INNER JOIN JETL_R_JOB_TYPE B " + 
						"ON A.JOB_TYPE_ID = B.JOB_TYPE_ID " + 
						"AND B.SHDESC = 'TWITTER' " +
						"WHERE dbms_lob.compare(COMMAND, to_clob('" + intTwitterId + "')) = 0";
				
				ResultSet rsConexao = stmt.executeQuery(strSQL);
				while (rsConexao.next()){
					JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("JOB_NAME"), rsConexao.getString("JOB_ID"));
					cmbJobLinked.addItem(tmpItem);													
				}
				rsConexao.close();
				rsConexao = null;
				stmt.close();
				stmt = null;
			} catch (Exception ex2) {
				logger.error(JiangUtilsV2.messageFormat("1.32",ex2.toString()));
			}
		}
		
		btnPropriedadesJob = new WebButton(JiangUtilsV2.messageFormat("4.37"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.propertiesIcon))));
		btnPropriedadesJob.setFont(JMainWindow.smallFont);
		btnPropriedadesJob.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				// The selected item's value is the JOB_ID, parsed back to int for the job panel.
				// With no linked jobs the selection is null and nothing happens.
				if(cmbJobLinked.getSelectedItem() != null)
					JMainWindow.addPanelJob(Integer.parseInt(((JiangComboItem) cmbJobLinked.getSelectedItem()).getValue()),false,false,null);
			}
		});
		
		// A record that was never saved cannot have linked jobs, so the whole job row is hidden. A
		// copy keeps the row, which lists the source record's jobs.
		if(_intTwitterId == 0) {
			cmbJobLinked.setVisible(false);
			lblJobLinked.setVisible(false);
			lblJobLinkedComment.setVisible(false);
			btnPropriedadesJob.setVisible(false);
		}
		
		WebButton btnSalvar = new WebButton(JiangUtilsV2.messageFormat("1.9"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.applyIcon))));
		btnSalvar.setFont(JMainWindow.smallFont);
		btnSalvar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Checks run in order (name, search text, then connection) and stop at the first
				// failure. Nothing is written until all three pass.
				if(txtTwitterName.getText().equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, "Informe o Nome do Comando Twitter !");
					return;
				}
				
				if(txtTwitterSearch.getText().equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("55.1"));
					return;
				}
				
				// An item whose value is the empty string, or the blank item valued "0" that
				// reloadConnection adds, counts as no connection.
				if(((JiangComboItem) cmbConnection.getSelectedItem()).getValue().equals("") || ((JiangComboItem) cmbConnection.getSelectedItem()).getValue().equals("0")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("34.30"));
					return;
				}
				
				// A new JiangUtils is built on each click from the shared connection map, user
				// name and home directory.
				JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection,JMainWindow.strUserName,JMainWindow.strHomeDir);
				try {
					if(intTwitterId == 0) {
						// Clearing the loaded name makes the tree update below treat the node as
						// new and triggers the job prompt. Copies also take this branch, because
						// their key was reset to 0.
						strTwitterNameTmp = "";
						intTwitterId = jutils.insertTwitter(txtTwitterName.getText(), 
								Integer.parseInt(((JiangComboItem) cmbConnection.getSelectedItem()).getValue()),
								txtTwitterSearch.getText(),
								txtTwitterStartDate.getText(),
								txtTwitterEndDate.getText(),
								((JiangComboItem) cmbTwitterResultType.getSelectedItem()).getValue(),
								txtTwitterLanguage.getText(),
								txtTwitterGeoLocation.getText(),
								((JiangComboItem) cmbResultsType.getSelectedItem()).value,
								txtResultsTo.getText(),
								Integer.parseInt(((JiangComboItem) cmbDestinyConnection.getSelectedItem()).getValue()),
								Integer.parseInt(((JiangComboItem) cmbExclusionType.getSelectedItem()).getValue()),
								txtDSQueryExclusion.getText());
						// intTwitterId now holds the returned key. After a positive key, a second
						// click on Save updates this record instead of inserting another one.
						if(intTwitterId > 0) {
							blnSuccess = true;
						}
					} else {						
						// Update returns its success flag directly. The same form values as the
						// insert are passed, in the same order, after the key.
						blnSuccess = jutils.updateTwitter(intTwitterId, 
								txtTwitterName.getText(), 
								Integer.parseInt(((JiangComboItem) cmbConnection.getSelectedItem()).getValue()),
								txtTwitterSearch.getText(),
								txtTwitterStartDate.getText(),
								txtTwitterEndDate.getText(),
								((JiangComboItem) cmbTwitterResultType.getSelectedItem()).getValue(),
								txtTwitterLanguage.getText(),
								txtTwitterGeoLocation.getText(),
								((JiangComboItem) cmbResultsType.getSelectedItem()).value,
								txtResultsTo.getText(),
								Integer.parseInt(((JiangComboItem) cmbDestinyConnection.getSelectedItem()).getValue()),
								Integer.parseInt(((JiangComboItem) cmbExclusionType.getSelectedItem()).getValue()),
								txtDSQueryExclusion.getText());
					}
					
					if (blnSuccess) {						
						// The tree item pairs the current name with the key as text. updateNode
						// gets the old name to locate the existing node, plus the Twitter folder
						// node as parent.
						JiangNode jTreeItem = new JiangNode(new JiangComboItem(txtTwitterName.getText(), String.valueOf(intTwitterId)),JiangNodeType.twitter);
						JiangNode jTreeNodeParent = new JiangNode(JiangUtilsV2.messageFormat("4.21"),JiangNodeType.folderTwitter);						
						JMainWindow.panelMenu.updateNode(strTwitterNameTmp,jTreeItem,jTreeNodeParent);
						
						// Only new records and copies offer to create a job. The job panel is
						// opened with the command name and the TWITTER type.
						if(strTwitterNameTmp.equals("")) {
							int response = WebOptionPane.showConfirmDialog(
									null, JiangUtilsV2.messageFormat("29.39", txtTwitterName.getText()),
									"JETL",
									WebOptionPane.YES_NO_OPTION,
									WebOptionPane.QUESTION_MESSAGE);
							
							if (response == WebOptionPane.YES_OPTION) {
								JMainWindow.addPanelJob(txtTwitterName.getText(), "TWITTER");												
							}
						}
						
						// The tab closes only after a successful save. On failure or exception it
						// stays open with the user's input intact.
						contentManager.removeContent(content);						
					}
				} catch (Exception ex) {
		            // Errors from the service calls, and from Integer.parseInt on a combo value,
		            // end up here as a dialog.
		            JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, "Error - " + ex.toString());	
				}
			}
		});	
		
		txtResultsTo = new WebTextField();
		txtResultsTo.setFont(JMainWindow.smallFont);
		txtResultsTo.setColumns(10);
		txtResultsTo.setText(strResultsDestinyTmp);
		
    	btnExpand = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
    	btnExpand.setFont(JMainWindow.smallFont);
		btnExpand.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// The expand window gets the current exclusion SQL, and its content replaces the
				// editor text only when the window is closed. txtDSQueryExclusion is created
				// further down; this works because the handler reads it at click time, not when it
				// is registered.
				JPanelExpand jPanelExpand = new JPanelExpand(txtTwitterName.getText()+" - SQL", txtDSQueryExclusion.getText(), "text/sql");
				jPanelExpand.setVisible(true);
				jPanelExpand.addWindowListener(new WindowAdapter() {
					  public void windowClosed(WindowEvent e){
						  txtDSQueryExclusion.setText(jPanelExpand.getContent());
					  }
				});  
			}
		});	
		btnExpand.setToolTipText(JiangUtilsV2.messageFormat("31.11"));
		
		btnSimulate = new WebButton(JiangUtilsV2.messageFormat("25.27"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.generateIcon))));
		btnSimulate.setFont(JMainWindow.smallFont);
		btnSimulate.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				// The service call runs off the event thread; done() runs on the event thread and
				// is where the table is touched.
				SwingWorker<Void,Void> worker = new SwingWorker<Void,Void>(){
					public String strMessage = "";
					LinkedHashMap<String, Vector<Object>> mapResultData;
					@Override
					public Void doInBackground(){						
						try {	
							// Sends the current user, the selected connection key and the search
							// form fields. The result is cast to a LinkedHashMap whose "HEADER"
							// entry holds the column names and whose "DATA" entry holds the rows.
							mapResultData = (LinkedHashMap) JMainWindow.multiClient.getTwitterSimulation(JMainWindow.strUserName, Integer.parseInt(((JiangComboItem) cmbConnection.getSelectedItem()).getValue()), 
									txtTwitterStartDate.getText(), txtTwitterEndDate.getText(), txtTwitterSearch.getText(), txtTwitterLanguage.getText(), 
								((JiangComboItem) cmbTwitterResultType.getSelectedItem()).getValue(), txtTwitterGeoLocation.getText());
						} catch (Exception ex) {
							// Any failure, including a non-numeric connection value, is stored
							// rather than thrown, so done() can report it on the event thread.
							strMessage = ex.toString();
						}
						return null;
					}

					@Override
					public void done() {
						JMainWindow.jLoading.setVisible(false);
						try {
							if(!strMessage.equals("")) {
								JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
								return;
							}
							// The selection is cleared before the row data behind the table is
							// replaced.
							tblShowData.clearSelection();
							// Header names and rows are copied one by one into the existing
							// vectors, so the objects the model was built over stay the same.
							vctColumns.clear();
							Vector<Object> vctColumnsTmp = mapResultData.get("HEADER");
		
							for(int itemCount = 0; itemCount < vctColumnsTmp.size(); itemCount++)  {
								vctColumns.addElement(vctColumnsTmp.get(itemCount));
							}
							 
							vctData.clear();
							for(int itemCount = 0; itemCount < mapResultData.get("DATA").size(); itemCount++) {
								vctData.addElement(mapResultData.get("DATA").get(itemCount));
							}
							
							// First run: the model is created over vctData and vctColumns. Later
							// runs drop the row sorter and fire a structure change, so the table
							// rebuilds its columns from the refilled vectors.
							if(modelTblShowData == null) {
								modelTblShowData = new DefaultTableModel((Vector) vctData, vctColumns);
								tblShowData.setModel(modelTblShowData);
							} else {
								tblShowData.setRowSorter(null);				
								
								modelTblShowData.fireTableStructureChanged();
							}
							
							// With auto-resize off, wide results scroll sideways. The "#" column
							// is looked up by name, so getColumn throws when the header has no
							// such column, and the catch below reports it.
							tblShowData.setCellSelectionEnabled(true);
							tblShowData.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);						
							tblShowData.getColumn("#").setPreferredWidth(40);							
							// Column 0 uses the centered renderer, with tooltips, for both its
							// cells and its header.
							tblShowData.getColumnModel().getColumn(0).setCellRenderer(centerRenderer);
							tblShowData.getTableHeader().getColumnModel().getColumn(0).setHeaderRenderer(centerRenderer);							
						} catch (Exception ex) {							
							// The error is kept and shown below on the event thread. An
							// empty message means success.
							strMessage = ex.toString();
						}
						if(!strMessage.equals("")) {
							JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
						}
					}
				};
				// execute returns at once. The loading indicator is shown after the worker starts,
				// and done() hides it again.
				worker.execute();

				try {
					JMainWindow.jLoading.setVisible(true);
				} catch (NullPointerException ex) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32",ex.toString()));
				}						
			}
		});	
		btnReloadConnection = new WebButton("",new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.refreshIcon))));
		btnReloadConnection.setFont(JMainWindow.smallFont);
		btnReloadConnection.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				reloadConnection();
			}
		});	
		cmbDestinyConnection = new WebComboBox();
		cmbDestinyConnection.setFont(JMainWindow.smallFont);
		// Starts with only the blank "0" entry. The real list arrives when reloadDestinyConnection
		// finishes at the end of the constructor.
		cmbDestinyConnection.addItem(new JiangComboItem("","0"));
		btnReloadDestinyConnection = new WebButton("",new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.refreshIcon))));
		btnReloadDestinyConnection.setFont(JMainWindow.smallFont);
		btnReloadDestinyConnection.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				reloadDestinyConnection();
			}
		});	
		cmbExclusionType = new WebComboBox();
		cmbExclusionType.setFont(JMainWindow.smallFont);
		// The blank "0" entry stays selected unless a row's EXCLUSION_TYPE_ID equals the stored
		// id, which is 0 for a new record.
		cmbExclusionType.addItem(new JiangComboItem("","0"));
		try {
			Statement stmt = connSQL.createStatement();
			String strSQL = "SELECT EXCLUSION_TYPE_ID, SHDESC FROM JETL_R_EXCLUSION_TYPE";
			ResultSet rsConexao = stmt.executeQuery(strSQL);
			while (rsConexao.next()){
				JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("SHDESC"), rsConexao.getString("EXCLUSION_TYPE_ID"));						
				cmbExclusionType.addItem(tmpItem);	
				if(intExclusionTypeIdTmp == rsConexao.getInt("EXCLUSION_TYPE_ID")) {
					cmbExclusionType.setSelectedItem(tmpItem);
				}
			}
			rsConexao.close();
			rsConexao = null;
			stmt.close();
			stmt = null;
		}  catch (Exception ex) {
			logger.error(JiangUtilsV2.messageFormat("1.32",ex.toString()));
		}			
		// Registered after the combo is filled, so the load-time selection does not run it. The
		// editor therefore starts enabled whatever type was stored; only a later user change to
		// value "1" disables it.
		cmbExclusionType.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				if(((JiangComboItem) cmbExclusionType.getSelectedItem()).getValue().equals("1")) {
					txtDSQueryExclusion.setEnabled(false);		
				} else {
					txtDSQueryExclusion.setEnabled(true);
				}
			}
		});
		
		// initKit runs before setContentType so that the text/sql type can be resolved to a syntax
		// kit.
		DefaultSyntaxKit.initKit();
		txtDSQueryExclusion = new WebEditorPane();
		txtDSQueryExclusion.setFont(JMainWindow.smallFont);
		scrollSQLExclusao = new WebScrollPane(txtDSQueryExclusion);
		// The text is set after the content type, because changing the content type installs a new
		// editor kit and document, which would discard text set earlier.
		txtDSQueryExclusion.setContentType("text/sql;charset=cp1252");
		txtDSQueryExclusion.setText(strDSQueryExclusionTmp);

		tblShowData = new WebTable() {			
			private static final long serialVersionUID = -5964994707273429064L;
			
			// Results are read-only: every cell reports itself as not editable.
			public boolean isCellEditable(int row, int column) {  
		        return false; 
		   }
		};		
		
		tblShowData.setFont(JMainWindow.smallFont);
		WebScrollPane scrollSimulation = new WebScrollPane(tblShowData);
		scrollSimulation.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollSimulation.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		tblShowData.setBorder(new LineBorder(new Color(0, 0, 0)));
		tblShowData.setRowHeight(20);
		vctColumns = new Vector<Object>();
		vctData = new Vector<Object>();

		// The tooltip shows the full cell text: the key of a JiangComboItem, otherwise the value
		// cast to String. If that cast fails, the error is logged and the cell still renders with
		// its text.
		centerRenderer = new DefaultTableCellRenderer() {
			private static final long serialVersionUID = 1L;

			public Component getTableCellRendererComponent(JTable table,
					Object value, boolean isSelected, boolean hasFocus,int row, int column) {

				super.getTableCellRendererComponent(table, value,isSelected, hasFocus, row, column);
				try {
					setToolTipText(table.getModel().getValueAt(row, column) instanceof JiangComboItem ? ((JiangComboItem) table.getModel().getValueAt(row, column)).key
							: (String) table.getModel().getValueAt(row, column));
				} catch (Exception ex) {
					logger.error(JiangUtilsV2.messageFormat("1.32",ex.toString()));					
				}
				return this;
			}
		};
		centerRenderer.setHorizontalAlignment(JLabel.CENTER);
		
		btnFolderFile = new WebButton("",new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.folderOpenIcon))));
		btnFolderFile.setFont(JMainWindow.smallFont);
		btnFolderFile.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				String strFolder = "";						
				// The chooser starts at the current destination text when that text is not empty.
				if(txtResultsTo.getText() != null && !txtResultsTo.getText().equals("")) {
					strFolder = txtResultsTo.getText();								
				}
				
				HashMap<String,String> mapConnectionTypeEnabled = new HashMap<String,String>();
				JCustomFileChoose jcfc = new JCustomFileChoose(strFolder, 0, mapConnectionTypeEnabled);								
				Rectangle r = JMainWindow.frmPrincipal.getBounds();
				// Centers the chooser on the main frame. For example, a frame at x 100 and 1200
				// wide with a chooser 600 wide gives x = 100 + (1200 - 600) / 2 = 400; y is
				// computed the same way from the heights.
				int xJCustomFileChoose = r.x + (r.width - jcfc.getSize().width)/2;
				int yJCustomFileChoose= r.y + (r.height - jcfc.getSize().height)/2;
				jcfc.setLocation(xJCustomFileChoose, yJCustomFileChoose);
				jcfc.setVisible(true);
				
				// The result is read after setVisible returns. A selected file wins over the
				// current folder, and the chosen item's key text becomes the destination. When
				// both are null the field is left as it was.
				JiangComboItem selectedFile = jcfc.getSelectedFile() == null ? jcfc.getCurrentFolder() : jcfc.getSelectedFile();			
				if (selectedFile != null){								
					txtResultsTo.setText(selectedFile.key);	
				}							
			}
		});		
		cmbResultsType = new WebComboBox();
		cmbResultsType.setFont(JMainWindow.smallFont);
		cmbResultsType.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("29.20"),"FILE"));
		cmbResultsType.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("29.21"),"TABLE"));
		cmbResultsType.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				JiangComboItem resultsType = (JiangComboItem) cmbResultsType.getSelectedItem();
				
				// FILE shows the folder picker and hides the table-only rows: destination
				// connection, exclusion type and exclusion SQL. Any other value does the reverse,
				// and the destination label text changes with the choice.
				if(resultsType.value.equals("FILE")) {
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
		// This must stay after the listener above and after every component it touches has been
		// created. Setting the index raises the combo's action event, so the FILE or TABLE
		// visibility is applied at load. Any stored value other than "FILE", including "" for a
		// new record, selects TABLE.
		if(strResultsTypeTmp.equals("FILE")) {
			cmbResultsType.setSelectedIndex(0);
		} else {
			cmbResultsType.setSelectedIndex(1);
		}		
		
		// Permissions are looked up by key: a missing key hides the button, and any value keeps it
		// visible.
		if(JMainWindow.mapPermissoes.get("SAVE_TWITTER") == null) {
			btnSalvar.setVisible(false);
		}
		
		WebButton btnCancelar = new WebButton("Cancelar", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.cancelIcon))));
		btnCancelar.setFont(JMainWindow.smallFont);
		btnCancelar.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				// Closes the tab without writing anything.
				contentManager.removeContent(content);
			}
		});			
		
		WebButton btnExcluir = new WebButton("Excluir", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.deleteIcon))));
		btnExcluir.setFont(JMainWindow.smallFont);
		btnExcluir.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {				
				int intConfirm = WebOptionPane.showConfirmDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("27.31"), "JETL", WebOptionPane.OK_CANCEL_OPTION, WebOptionPane.QUESTION_MESSAGE);

				// After OK, the record is deleted by key with true as the second argument. The
				// tree node to remove is matched using the name as loaded, and then the tab
				// closes. On failure the dialog shows the error and the tab stays open.
				if (intConfirm == WebOptionPane.OK_OPTION) {
					try {
						JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection,JMainWindow.strUserName,JMainWindow.strHomeDir);
						blnSuccess = jutils.deleteTwitter(intTwitterId,true);
						
						if (blnSuccess) {
							JiangNode jTreeItem = new JiangNode(new JiangComboItem(strTwitterNameTmp, String.valueOf(intTwitterId)),JiangNodeType.twitter);
							JMainWindow.panelMenu.removeNode(jTreeItem);
							contentManager.removeContent(content);
							
					    }
					} catch (Exception ex) {
			            JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, "Error - " + ex.toString());
					}
				}			
			}
		});			
		
		// Closes the constructor's connection after its last query. From here on, database work in
		// this class opens a fresh connection each time.
		try {
			if(connSQL != null) {
				connSQL.close();
			}
		} catch (SQLException ex) {
			logger.error(JiangUtilsV2.messageFormat("1.32",ex.toString()));
		}
		
		if(JMainWindow.mapPermissoes.get("DELETE_TWITTER") == null) {
			btnExcluir.setVisible(false);
		}
		
		// Horizontal layout: one column of labels, a 47-pixel gap, then a column of fields with
		// fixed preferred widths. Below them sit the simulation label, the results table and the
		// button row, spanning the full width.
		GroupLayout gl_panelNewTwitter = new GroupLayout(panelTwitter);
		gl_panelNewTwitter.setHorizontalGroup(
			gl_panelNewTwitter.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelNewTwitter.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panelNewTwitter.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panelNewTwitter.createSequentialGroup()
							.addGroup(gl_panelNewTwitter.createParallelGroup(Alignment.LEADING)
								.addComponent(lblID)
								.addComponent(lblTwitterName)
								.addComponent(lblConnection)
								.addComponent(lblTwitterResultType)
								.addComponent(lblTwitterSearch)
								.addComponent(lblTwitterGeoLocation)
								.addComponent(lblTwitterLanguage)
								.addComponent(lblTwitterStartDate)
								.addComponent(lblTwitterEndDate)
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
							.addGroup(gl_panelNewTwitter.createParallelGroup(Alignment.LEADING)
								.addComponent(txtTwitterName, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
								.addGroup(gl_panelNewTwitter.createSequentialGroup()
									.addComponent(cmbConnection, 0, 250, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(btnReloadConnection))
								.addComponent(cmbTwitterResultType, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtTwitterSearch, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtTwitterLanguage, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)
								.addGroup(gl_panelNewTwitter.createSequentialGroup()
									.addComponent(txtTwitterGeoLocation, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(lblTwitterGeoLocationFormat))
								.addGroup(gl_panelNewTwitter.createSequentialGroup()
									.addComponent(txtTwitterStartDate, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(lblTwitterStartDateFormat))
								.addGroup(gl_panelNewTwitter.createSequentialGroup()
									.addComponent(txtTwitterEndDate, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(lblTwitterEndDateFormat))
								.addComponent(cmbResultsType, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)
								.addGroup(gl_panelNewTwitter.createSequentialGroup()
									.addComponent(txtResultsTo, 0, 525, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(btnFolderFile))
								.addGroup(gl_panelNewTwitter.createSequentialGroup()
									.addComponent(cmbDestinyConnection, 0, 250, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(btnReloadDestinyConnection))
								.addComponent(cmbExclusionType, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 171, GroupLayout.PREFERRED_SIZE)
								.addGroup(gl_panelNewTwitter.createParallelGroup(Alignment.TRAILING)
									.addComponent(scrollSQLExclusao, GroupLayout.PREFERRED_SIZE, 800, GroupLayout.PREFERRED_SIZE)
									.addGroup(gl_panelNewTwitter.createSequentialGroup()
										.addComponent(btnExpand)))
								.addGroup(gl_panelNewTwitter.createSequentialGroup()
									.addComponent(cmbJobLinked, 0, 409, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(btnPropriedadesJob)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addGroup(gl_panelNewTwitter.createParallelGroup(Alignment.TRAILING)
										.addComponent(lblJobLinkedComment)))
								.addComponent(txtID, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtCreatedBy, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtCreatedDate, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtModifiedBy, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtModifiedDate, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)))
						.addGroup(gl_panelNewTwitter.createParallelGroup().addComponent(lblSimulation, 0, 955, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panelNewTwitter.createParallelGroup(Alignment.TRAILING)
							.addComponent(scrollSimulation, 0, 955, GroupLayout.PREFERRED_SIZE)
							.addGroup(gl_panelNewTwitter.createSequentialGroup()
								.addComponent(btnSimulate)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(btnSalvar)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(btnCancelar)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(btnExcluir))))
					.addContainerGap(37, Short.MAX_VALUE))
		);
		
		// Gives the job button and the save, cancel and delete buttons one common width.
		gl_panelNewTwitter.linkSize(SwingConstants.HORIZONTAL, new Component[] {btnPropriedadesJob, btnSalvar, btnExcluir, btnCancelar});
		
		// Vertical layout: one row per field, in the same order as the labels, each label aligned
		// with its field. A 30-pixel gap separates the audit fields from the simulation area, and
		// the buttons come last.
		gl_panelNewTwitter.setVerticalGroup(
			gl_panelNewTwitter.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelNewTwitter.createSequentialGroup()
					.addGap(21)
					.addGroup(gl_panelNewTwitter.createParallelGroup(Alignment.BASELINE)
						.addComponent(txtID, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblID))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewTwitter.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblTwitterName)
						.addComponent(txtTwitterName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewTwitter.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblConnection)
						.addGroup(gl_panelNewTwitter.createParallelGroup(Alignment.LEADING)
							.addComponent(cmbConnection, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addComponent(btnReloadConnection)))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewTwitter.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblTwitterResultType)
						.addComponent(cmbTwitterResultType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewTwitter.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblTwitterSearch)
						.addComponent(txtTwitterSearch, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewTwitter.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblTwitterGeoLocation)
						.addGroup(gl_panelNewTwitter.createParallelGroup(Alignment.BASELINE)
							.addComponent(txtTwitterGeoLocation, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addComponent(lblTwitterGeoLocationFormat))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewTwitter.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblTwitterLanguage)
						.addComponent(txtTwitterLanguage, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewTwitter.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblTwitterStartDate)
						.addGroup(gl_panelNewTwitter.createParallelGroup(Alignment.BASELINE)
							.addComponent(txtTwitterStartDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addComponent(lblTwitterStartDateFormat))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewTwitter.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblTwitterEndDate)
						.addGroup(gl_panelNewTwitter.createParallelGroup(Alignment.BASELINE)
							.addComponent(txtTwitterEndDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addComponent(lblTwitterEndDateFormat))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewTwitter.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblResultsType)
						.addComponent(cmbResultsType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewTwitter.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblResultsTo)
						.addGroup(gl_panelNewTwitter.createParallelGroup(Alignment.BASELINE)
							.addComponent(txtResultsTo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addComponent(btnFolderFile))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewTwitter.createParallelGroup(Alignment.LEADING)
						.addComponent(lblDestinyConnection)
						.addGroup(gl_panelNewTwitter.createParallelGroup(Alignment.LEADING)
							.addComponent(cmbDestinyConnection, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addComponent(btnReloadDestinyConnection)))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewTwitter.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblExclusionType)
						.addComponent(cmbExclusionType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewTwitter.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblDSQueryExclusion)
						.addGroup(gl_panelNewTwitter.createSequentialGroup()
							.addComponent(scrollSQLExclusao, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
							.addGroup(gl_panelNewTwitter.createParallelGroup(Alignment.BASELINE)
								.addComponent(btnExpand))))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewTwitter.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblJobLinked)
						.addGroup(gl_panelNewTwitter.createParallelGroup(Alignment.BASELINE)
							.addComponent(cmbJobLinked, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addComponent(btnPropriedadesJob)
							.addComponent(lblJobLinkedComment)))		
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewTwitter.createParallelGroup(Alignment.LEADING)
						.addComponent(lblCreatedBy)
						.addComponent(txtCreatedBy, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewTwitter.createParallelGroup(Alignment.LEADING)
						.addComponent(lblCreatedDate)
						.addComponent(txtCreatedDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewTwitter.createParallelGroup(Alignment.LEADING)
						.addComponent(lblModifiedBy)
						.addComponent(txtModifiedBy, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewTwitter.createParallelGroup(Alignment.LEADING)
						.addComponent(lblModifiedDate)
						.addComponent(txtModifiedDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addGap(30)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewTwitter.createParallelGroup(Alignment.LEADING)
						.addComponent(lblSimulation, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewTwitter.createParallelGroup(Alignment.LEADING)
						.addComponent(scrollSimulation, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
					.addGap(30)
					.addGroup(gl_panelNewTwitter.createParallelGroup(Alignment.BASELINE)
						.addGap(30)
						.addComponent(btnSimulate)
						.addComponent(btnSalvar)
						.addComponent(btnCancelar)
						.addComponent(btnExcluir))
					.addContainerGap(32, Short.MAX_VALUE))
		);
		
		panelTwitter.setLayout(gl_panelNewTwitter);

		// A copy keeps all loaded values on screen but drops the key here. As a result the tab
		// gets a new content id and Save inserts a new record.
		if(blnCopy){
			intTwitterId = 0;
		}
		
		if(contentManager.getContents().length > 0) {
			// New records and copies use the current time in milliseconds as content id, so each
			// such tab is distinct. When other contents exist, the new one is placed with a split
			// constraint relative to content 0.
			content = contentManager.addContent(intTwitterId == 0 ? String.valueOf(System.currentTimeMillis()) : strContentId, "Comando Twitter: " + (intTwitterId == 0 ? "Novo Comando Twitter": txtTwitterName.getText()), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.twitterIcon))), scrollPaneTwitter,null, new MultiSplitConstraint(contentManager.getContent(0), 0));						
		} else {
			content = contentManager.addContent(intTwitterId == 0 ? String.valueOf(System.currentTimeMillis()) : strContentId, "Comando Twitter: " + (intTwitterId == 0 ? "Novo Comando Twitter": txtTwitterName.getText()), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.twitterIcon))), scrollPaneTwitter);						
		}
		
		JiangUtils.setupContentManagerUI(toolWindowManager, content);		
		// Fills the destination combo in the background and reselects the stored destination id.
		// Until that worker finishes, only the blank entry is listed.
		reloadDestinyConnection();
		content.setSelected(true);		
	}
	
	/**
	 * Returns null when the constructor only reselected an existing tab.
	 */
	public WebPanel getPanel() {
		return panelTwitter;
	}

	/**
	 * Returns the scroll pane wrapping the form, which is what was added as the tab's component;
	 * it is null in the same early-return case.
	 */
	public WebScrollPane getScrollPane() {
		return scrollPaneTwitter;
	}
	
	/**
	 * Rebuilds the connection list in the background. It opens connSQL, replaces the items with a
	 * blank "0" entry followed by every TWITTER connection, reselects intConnectionIdTmp, then
	 * closes connSQL and sets it back to null.
	 */
	public void reloadConnection() {	
		SwingWorker<Void,Void> worker = new SwingWorker<Void,Void>(){
			@Override
			public Void doInBackground(){		
				try {
					Class.forName(JMainWindow.mapConnection.get("driver-class"));
					connSQL = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"), JMainWindow.mapConnection.get("usuario"), JMainWindow.mapConnection.get("senha"));
					connSQL.setAutoCommit(false);
				} catch (Exception ex) {			
					logger.error(JiangUtilsV2.messageFormat("1.32",ex.toString()));
				}				
				
				// The combo's existing model is emptied and refilled in place, then set on the
				// combo again after the query.
				DefaultComboBoxModel<JiangComboItem> modelConnection = (DefaultComboBoxModel) cmbConnection.getModel();
				mapTypeConnection = new HashMap<String,String>();
				modelConnection.removeAllElements();
				// Save rejects the blank entry's "0" value, so after a reload the user must pick a
				// connection unless the stored id matched a row.
				modelConnection.addElement(new JiangComboItem("","0"));				
				try {
					Statement stmt = connSQL.createStatement();
					String strSQL = "SELECT CONNECTION_ID, CONNECTION_NAME, B.SHDESC CONNECTION_TYPE FROM JETL_T_CONNECTION A INNER JOIN JETL_R_CONNECTION_TYPE B ON A.CONNECTION_TYPE_ID = B.CONNECTION_TYPE_ID WHERE B.SHDESC IN ('TWITTER') ORDER BY CONNECTION_NAME";
					ResultSet rsConexao = stmt.executeQuery(strSQL);
					while (rsConexao.next()){
						JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("CONNECTION_NAME"), rsConexao.getString("CONNECTION_ID"));
						mapTypeConnection.put(rsConexao.getString("CONNECTION_NAME"), rsConexao.getString("CONNECTION_TYPE"));
						modelConnection.addElement(tmpItem);
						if(intConnectionIdTmp == rsConexao.getInt("CONNECTION_ID")) {
							modelConnection.setSelectedItem(tmpItem);
						}
					}
					rsConexao.close();
					rsConexao = null;
					stmt.close();
					stmt = null;
				}  catch (Exception ex) {
					logger.error(JiangUtilsV2.messageFormat("1.32",ex.toString()));
				}
				cmbConnection.setModel(modelConnection);
				
				// If opening failed, connSQL is null here; the close then throws and the error is
				// only logged.
				try {
					connSQL.close();
					connSQL = null;
				} catch (Exception ex) {			
					logger.error(JiangUtilsV2.messageFormat("1.32",ex.toString()));
				}
				
				return null;
			};
			
			@Override
			public void done() {
				JMainWindow.jLoading.setVisible(false);			
			}    		
		};
		worker.execute();

		// Shown after the worker starts; done() hides it.
		JMainWindow.jLoading.setVisible(true);
	}
	
	/**
	 * Same pattern as reloadConnection but with a local connection, so it never touches connSQL.
	 * Both the end of the constructor and the reload button call it.
	 */
	public void reloadDestinyConnection() {	
		SwingWorker<Void,Void> worker = new SwingWorker<Void,Void>(){
			@Override
			public Void doInBackground(){		
				Connection connSQLDestiny = null;
				try {
					Class.forName(JMainWindow.mapConnection.get("driver-class"));
					connSQLDestiny = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"), JMainWindow.mapConnection.get("usuario"), JMainWindow.mapConnection.get("senha"));
					connSQLDestiny.setAutoCommit(false);
				} catch (Exception ex) {			
					logger.error(JiangUtilsV2.messageFormat("1.32",ex.toString()));
				}				
				
				DefaultComboBoxModel<JiangComboItem> modelDestinyConnection = (DefaultComboBoxModel) cmbDestinyConnection.getModel();
				modelDestinyConnection.removeAllElements();
				// The blank "0" entry goes first and stays selected when no row matches the stored
				// destination id, as for a new record.
				modelDestinyConnection.addElement(new JiangComboItem("","0"));				
				try {
					Statement stmt = connSQLDestiny.createStatement();
					// Lists every connection type except those named in the list, ordered by name.
					String strSQL = "SELECT CONNECTION_ID, CONNECTION_NAME, B.SHDESC CONNECTION_TYPE FROM JETL_T_CONNECTION A INNER JOIN JETL_R_CONNECTION_TYPE B ON A.CONNECTION_TYPE_ID = B.CONNECTION_TYPE_ID WHERE B.SHDESC NOT IN ('FTP','SFTP/SSH','NETWORK_SHARE','DOWNLOAD','TABLEAU','TABLEAU-TABCMD','TABLEAU-REST-API','GOOGLE ANALYTICS','TWITTER','SHAREPOINT','SHAREPOINT 365','SSH WINDOWS','JETL AGENT','HDFS','WHATSAPP','OUTLOOK 365','GMAIL','BROWSER CHROME','BROWSER EDGE CHROMIUM','MS-GRAPH','AZURE_STORAGE_BLOB','AWS-S3','GOOGLE STORAGE','JETL SERVER','REST-API','GIT') ORDER BY CONNECTION_NAME";
					ResultSet rsConexao = stmt.executeQuery(strSQL);
					while (rsConexao.next()){
						JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("CONNECTION_NAME"), rsConexao.getString("CONNECTION_ID"));
						modelDestinyConnection.addElement(tmpItem);
						if(intDestinyConnectionIdTmp == rsConexao.getInt("CONNECTION_ID")) {
							modelDestinyConnection.setSelectedItem(tmpItem);
						}
					}
					rsConexao.close();
					rsConexao = null;
					stmt.close();
					stmt = null;
				}  catch (Exception ex) {
					logger.error(JiangUtilsV2.messageFormat("1.32",ex.toString()));
				}
				cmbDestinyConnection.setModel(modelDestinyConnection);
				
				try {
					connSQLDestiny.close();
					connSQLDestiny = null;
				} catch (Exception ex) {			
					logger.error(JiangUtilsV2.messageFormat("1.32",ex.toString()));
				}
				
				return null;
			};
			
			@Override
			public void done() {
				JMainWindow.jLoading.setVisible(false);			
			}    		
		};
		worker.execute();

		JMainWindow.jLoading.setVisible(true);
	}    
}
