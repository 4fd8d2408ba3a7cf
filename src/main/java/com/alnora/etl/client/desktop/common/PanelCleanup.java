/*
 * Builds the editor tab for one cleanup command. The tab has header fields (id, name, audit data),
 * a form for one rule, a table of all rules, and buttons to save, close or delete. The constructor
 * reads the stored header and rules, either current or from the history table, then fills the rule
 * table, lays out the form and adds the tab to the tool window's content manager. The form and the
 * table share vctData, which is the table model's own row vector. Add writes a form row into it,
 * the context menu moves, deletes or reloads rows into the form, and Save sends the vector to
 * JiangUtils. Changing the rule type reloads the connection lists in a SwingWorker, and the edit
 * and copy actions wait on blnLoadingCmbType until that reload ends.
 */
package com.alnora.etl.client.desktop.common;

import com.alee.laf.button.WebButton;
import com.alee.laf.combobox.WebComboBox;
import com.alee.laf.label.WebLabel;
import com.alee.laf.menu.WebMenuItem;
import com.alee.laf.menu.WebPopupMenu;
import com.alee.laf.optionpane.WebOptionPane;
import com.alee.laf.panel.WebPanel;
import com.alee.laf.scroll.WebScrollPane;
import com.alee.laf.spinner.WebSpinner;
import com.alee.laf.table.WebTable;
import com.alee.laf.text.WebEditorPane;
import com.alee.laf.text.WebTextField;
import com.alnora.etl.common.JiangConstants;
import com.alnora.etl.common.JiangUtilsV2;
import com.alnora.etl.common.Logger;
import com.alnora.etl.common.SleepUtils;

import de.sciss.syntaxpane.DefaultSyntaxKit;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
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
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Vector;
import java.util.regex.PatternSyntaxException;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.RowFilter;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import org.noos.xing.mydoggy.Content;
import org.noos.xing.mydoggy.ContentManager;
import org.noos.xing.mydoggy.MultiSplitConstraint;
import org.noos.xing.mydoggy.ToolWindowManager;

/**
 * One instance backs one editor tab. Every listener below is an inner class that reads and writes
 * this instance's fields, so the fields are the shared state of the tab rather than per-call data.
 */
public class PanelCleanup {
	
	/**
	 * Id of the cleanup being edited. Zero marks a command not yet stored: Save then calls
	 * insertCleanup and keeps the returned id, while any other value makes Save call
	 * updateCleanup. A copy is built from the source id and set to zero only at the end of the
	 * constructor.
	 */
	int intCleanupId;
	WebPanel panelCleanup;
	WebScrollPane scrollPaneCleanup;
	
	/**
	 * Labels
	 */
	WebLabel lblID;
	WebLabel lblCleanupName;
	WebLabel lblCleanupType;
	WebLabel lblCleanupSourceConnection;
	WebLabel lblCleanupDestinyConnection;
	WebLabel lblCleanupFilename;
	WebLabel lblCleanupSourceFolder;
	WebLabel lblCleanupDestinyFolder;
	WebLabel lblCleanupCompressType;
	WebLabel lblCleanupKeepDays;
	WebLabel lblCleanupPurgeDays;
	WebLabel lblFlagModifiedDate;
	WebLabel lblMonthlyFolder;
	WebLabel lblConfigurationRules;
	WebLabel lblFilterFiles;
	WebLabel lblDSQueryExclusion;
	WebLabel lblCreatedBy;	
	WebLabel lblCreatedDate;	
	WebLabel lblModifiedBy;	
	WebLabel lblModifiedDate;
	WebLabel lblJobLinked;
	WebLabel lblJobLinkedComment;
	
	/**
	 * TextFields
	 */
	WebTextField txtID;
	WebTextField txtCleanupName;
	WebTextField txtCleanupFilename;
	WebTextField txtCleanupSourceFolder;
	WebTextField txtCleanupDestinyFolder;
	WebTextField txtFilterFiles;
	WebTextField txtCreatedBy;	
	WebTextField txtCreatedDate;	
	WebTextField txtModifiedBy;	
	WebTextField txtModifiedDate;
	
	/**
	 * Numeric
	 */
	private WebSpinner spnCleanupKeepDays;
	private WebSpinner spnCleanupPurgeDays;
	
	/**
	 * ComboBox
	 */
	WebComboBox cmbCleanupType;
	WebComboBox cmbCleanupCompressType;
	WebComboBox cmbCleanupSourceConnection;
	WebComboBox cmbCleanupDestinyConnection;
	WebComboBox cmbJobLinked;
	WebComboBox cmbFlagModifiedDate;
	WebComboBox cmbMonthlyFolder;
	
	/**
	 * Button
	 */
	WebButton btnPropriedadesJob;
	WebButton btnSourceFolderFile;
	WebButton btnDestinyFolderFile;
	WebButton btnExpand;
	WebButton btnSimulate;
	WebButton btnAddRule;
	WebButton btnCancelRule;
	WebButton btnReloadSourceConnection;
	WebButton btnReloadDestinyConnection;
	
	/**
	 * Maps a connection name to its connection type, the SHDESC column. It is filled whenever a
	 * connection list is rebuilt and read by the two folder buttons, which look up the type of the
	 * selected item's key. Because names are the keys, two connections with the same name leave
	 * only the type of the one read last.
	 */
	HashMap<String, String> mapTypeConnection;
	LinkedHashMap<String, HashMap<String, String>> mapListAndVew;
	Vector<String> vctSharePointList;
	
	/**
	 * Shared Objects
	 */
	WebTable tblShowData;
	/**
	 * Created in the constructor around vctData and vctColumns. Row moves, deletes, adds and Save
	 * all go through this model object and its data vector.
	 */
	DefaultTableModel modelTblShowData;
	DefaultTableCellRenderer centerRenderer;
	Vector<Object> vctColumns;
	/**
	 * Rows of the rule table. Each row is a Vector of eleven cells in column order: type,
	 * filename, source connection, source folder or exclusion query, destination connection,
	 * destination folder, compression, keep days, purge days, modified-date flag and monthly
	 * folder. DefaultTableModel keeps this same Vector as its data, so swapping, removing or
	 * inserting elements here changes the table once a change event is fired.
	 */
	Vector<Object> vctData;
	
	Logger logger = new Logger();
	
	ContentManager contentManager;
	Content content;
	
	/**
	 * Result of the last insert, update or delete. For an insert it becomes true only when
	 * insertCleanup returns an id above zero. The navigation tree is changed and the tab closed
	 * only while it is true.
	 */
	boolean blnSuccess;
	/**
	 * Connection field shared by the constructor and the type listener's workers. The constructor
	 * opens it for its own reads and closes it after loading the linked jobs. Each type change
	 * opens it again and closes it in a finally block, so the field holds a fresh connection for
	 * the length of each load.
	 */
	Connection connSQL;	
	
	/**
	 * Name the cleanup had when loaded, or empty for a new command. Save passes it to updateNode
	 * as the old name, and Delete uses it to build the tree node to remove. An empty value at save
	 * time is what makes the prompt to create a job appear.
	 */
	String strCleanupNameTmp = "";
	String strSharePointListTmp = "";
	String strSharePointViewTmp = "";
	WebEditorPane txtDSQueryExclusion;
	WebScrollPane scrollSQLExclusion;
	/**
	 * Connection id compared with each CONNECTION_ID while a connection list is filled. The entry
	 * whose id matches is selected in the list being built.
	 */
	int intSourceConnectionIdTmp = 0;
	int intDestinyConnectionIdTmp = 0;
	
	/**
	 * Model index of the rule being edited, or -1 when no edit is in progress. While it holds an
	 * index, Add replaces the row at that index instead of appending. A finished replace or the
	 * cancel button puts it back to -1.
	 */
	int rowSelected = -1;
	/**
	 * True while a type change is reloading the connection lists in a SwingWorker. The edit and
	 * copy actions poll it so they set the connection selections only after the lists are rebuilt.
	 * Selections made earlier would be wiped by the removeAllItems calls of the reload.
	 */
	boolean blnLoadingCmbType = false;
	/**
	 * Set by the edit and copy actions while they change the rule type. In the file branch of the
	 * type listener it keeps the loading overlay untouched and makes done() clear
	 * blnLoadingCmbType, which ends the wait loop of those actions.
	 */
	boolean blnEditRule = false;
	
	/**
	 * Row sorter over the rule model. It carries the filename filter set by filterTable, and
	 * resizeTable puts it back on the table after every structure change.
	 */
	TableRowSorter<TableModel> sorterMonitorJobs;
	
	/**
	 * Parameters: the cleanup id (0 for a new one); the tool window manager that hosts the tab;
	 * whether to open a copy that will be saved as a new command; and whether to show a history
	 * version identified by modifiedDate.
	 */
	public PanelCleanup(int _intClearId, ToolWindowManager toolWindowManager, 
			boolean blnCopy, boolean blnHistory, Timestamp modifiedDate){
		contentManager = toolWindowManager.getContentManager();
		// Tab id for a stored command; for example, id 42 gives "Comando de Limpeza:42". A history
		// version appends a colon and its modified date, so it opens in a tab of its own next to
		// the current version.
		String strContentId = "Comando de Limpeza:" + String.valueOf(_intClearId) + (blnHistory ? ":" + String.valueOf(modifiedDate) : "");
		// If a tab for this id (a history version adds ":" and its modified date) is already open
		// and this is not a copy, that tab is selected and
		// the constructor returns at once. No field is built in that case, so getPanel() and
		// getScrollPane() return null on this instance.
		if (_intClearId != 0){
			for (int contadorContents = 0; contadorContents < contentManager.getContents().length; contadorContents++)
				if (!blnCopy && contentManager.getContent(contadorContents).getId().equals(strContentId)){
					contentManager.getContent(contadorContents).setSelected(true);
					return;
				}
		}
		intCleanupId = _intClearId;		
		panelCleanup = new WebPanel();		
		
		strCleanupNameTmp = "";		
		// Defaults for a new command: the current user as creator and modifier, and the current
		// time for both dates. They stay when the id is 0 or no header row is found, and are
		// replaced field by field when one is.
		String strCreatedByTmp = JMainWindow.strUserName;
		String strModifiedByTmp = JMainWindow.strUserName;
		Timestamp tstCreatedDateTmp = new Timestamp(System.currentTimeMillis());
		Timestamp tstModifiedDateTmp = new Timestamp(System.currentTimeMillis());
		Vector<LinkedHashMap<String, Object>> vctRules = new Vector<LinkedHashMap<String, Object>>();
        
	    /**
	     * Abre Conexao SQL
	     */
	    try{
	    	// Driver class, URL, user and password come from the main window's connection map. A
	    	// failure is only logged and leaves connSQL without a working connection, so the later
	    	// reads in the constructor fail inside their own catch blocks.
	    	Class.forName(JMainWindow.mapConnection.get("driver-class"));
	    	connSQL = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"),JMainWindow.mapConnection.get("usuario"),JMainWindow.mapConnection.get("senha"));
	    	// Auto-commit is switched off although the constructor only reads. The connection is
	    	// closed once the linked jobs are loaded, and nothing in between commits.
	    	connSQL.setAutoCommit(false);
	    }catch(Exception ex){
	    	logger.error(JiangUtilsV2.messageFormat("1.32",ex.toString()));
	    }
	    
		/**
		* Carrega informações do Banco de Dados
		*/
		if (intCleanupId != 0) {			
			try {		
				String strSQL = "";
				// A history view reads the header from JETL_H_CLEANUP and matches on the modified
				// date as well as the id. The current view reads JETL_T_CLEANUP by id alone.
				if (blnHistory)
					strSQL = "SELECT A.CLEANUP_ID, A.CLEANUP_NAME, A.CREATED_DATE, A.CREATED_BY, A.MODIFIED_DATE, A.MODIFIED_BY, B.FULL_NAME CREATED_BY_FULL_NAME, C.FULL_NAME MODIFIED_BY_FULL_NAME FROM JETL_H_CLEANUP A LEFT OUTER JOIN JETL_T_USER B ON A.CREATED_BY = B.LOGIN LEFT OUTER JOIN JETL_T_USER C ON A.MODIFIED_BY = C.LOGIN WHERE CLEANUP_ID = ? AND A.MODIFIED_DATE = ?";
				else
					strSQL = "SELECT A.CLEANUP_ID, A.CLEANUP_NAME, A.CREATED_DATE, A.CREATED_BY, A.MODIFIED_DATE, A.MODIFIED_BY, B.FULL_NAME CREATED_BY_FULL_NAME, C.FULL_NAME MODIFIED_BY_FULL_NAME FROM JETL_T_CLEANUP A LEFT OUTER JOIN JETL_T_USER B ON A.CREATED_BY = B.LOGIN LEFT OUTER JOIN JETL_T_USER C ON A.MODIFIED_BY = C.LOGIN WHERE CLEANUP_ID = ?";
				
				PreparedStatement pstmt = connSQL.prepareStatement(strSQL);
				pstmt.setInt(1, intCleanupId);
				if (blnHistory)
					pstmt.setTimestamp(2, modifiedDate);
				ResultSet rsConexao = pstmt.executeQuery();
				// Only the first matching row is read. With no match, the defaults above stay and
				// vctRules stays empty, so the tab opens with an empty rule table.
				if (rsConexao.next()) {
					strCleanupNameTmp = rsConexao.getString("CLEANUP_NAME") != null ? rsConexao.getString("CLEANUP_NAME") : "";					
					// Each audit user falls back in order: the full name from the joined
					// JETL_T_USER row, then the raw login, then the current user. A login with no
					// user record therefore shows the login itself.
					strCreatedByTmp = rsConexao.getString("CREATED_BY_FULL_NAME") != null ? rsConexao.getString("CREATED_BY_FULL_NAME") : rsConexao.getString("CREATED_BY") != null ? rsConexao.getString("CREATED_BY"): JMainWindow.strUserName;
					// A null date becomes the current time, so the formatted date fields further
					// down always receive a value.
					tstCreatedDateTmp = rsConexao.getTimestamp("CREATED_DATE") != null ? rsConexao.getTimestamp("CREATED_DATE"):new Timestamp(System.currentTimeMillis());
					strModifiedByTmp = rsConexao.getString("MODIFIED_BY_FULL_NAME") != null ? rsConexao.getString("MODIFIED_BY_FULL_NAME") : rsConexao.getString("MODIFIED_BY") != null ? rsConexao.getString("MODIFIED_BY") : JMainWindow.strUserName;
					tstModifiedDateTmp = rsConexao.getTimestamp("MODIFIED_DATE") != null ? rsConexao.getTimestamp("MODIFIED_DATE"):new Timestamp(System.currentTimeMillis());
					
					// Rules are loaded through JiangUtils with the same history flag and date, so
					// a history view shows the rules of that version. Each rule arrives as a map
					// whose keys are read when the table rows are built.
					JiangUtils jUtils = new JiangUtils(JMainWindow.mapConnection,JMainWindow.strUserName,true,JMainWindow.strHomeDir);
				    vctRules = jUtils.getCleanupRules(_intClearId, JMainWindow.mapConnection, JMainWindow.strHomeDir,blnHistory, modifiedDate);
				}
				rsConexao.close();
				rsConexao = null;

				pstmt.close();
				pstmt = null;
			} catch (Exception ex) {
				// A load failure is shown in a dialog and logged. Building the tab continues with
				// whatever values were set before the failure.
				JiangUtils.showMessageDialog(JMainWindow.frmPrincipal,ex.toString());
				logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
			}
		}
		// The scroll pane wraps the whole form panel and is the component handed to the content
		// manager at the end of the constructor.
		scrollPaneCleanup = new WebScrollPane(panelCleanup);
		
		
		/**
		* ID
		*/
		lblID = new WebLabel(JiangUtilsV2.messageFormat("30.52"));
		lblID.setFont(JMainWindow.smallFont);
		
		/**
		* CleanupName
		*/
		lblCleanupName = new WebLabel(JiangUtilsV2.messageFormat("29.2"));
		lblCleanupName.setFont(JMainWindow.smallFont);
		
		/**
		* CleanupType
		*/
		lblCleanupType = new WebLabel(JiangUtilsV2.messageFormat("29.3"));
		lblCleanupType.setFont(JMainWindow.smallFont);
		
		/**
		* CleanupSourceConnection
		*/
		lblCleanupSourceConnection = new WebLabel(JiangUtilsV2.messageFormat("29.4"));
		lblCleanupSourceConnection.setFont(JMainWindow.smallFont);
		
		/**
		* CleanupDestinyConnection
		*/
		lblCleanupDestinyConnection = new WebLabel(JiangUtilsV2.messageFormat("29.5"));
		lblCleanupDestinyConnection.setFont(JMainWindow.smallFont);
		
		/**
		* CleanupCompressType
		*/
		lblCleanupCompressType = new WebLabel(JiangUtilsV2.messageFormat("29.6"));
		lblCleanupCompressType.setFont(JMainWindow.smallFont);
		
		/**
		* CleanupKeepDays
		*/
		lblCleanupKeepDays = new WebLabel(JiangUtilsV2.messageFormat("29.7"));
		lblCleanupKeepDays.setFont(JMainWindow.smallFont);
		
		/**
		* CleanupPurgeDays
		*/
		lblCleanupPurgeDays = new WebLabel(JiangUtilsV2.messageFormat("29.8"));
		lblCleanupPurgeDays.setFont(JMainWindow.smallFont);
		
		/**
		* CleanupFilename
		*/
		lblCleanupFilename = new WebLabel(JiangUtilsV2.messageFormat("29.9"));
		lblCleanupFilename.setFont(JMainWindow.smallFont);
		
		/**
		* CleanupSourceFolder
		*/
		lblCleanupSourceFolder = new WebLabel(JiangUtilsV2.messageFormat("29.10"));
		lblCleanupSourceFolder.setFont(JMainWindow.smallFont);
		
		
		/**
		* CleanupDestinyFolder
		*/
		lblCleanupDestinyFolder = new WebLabel(JiangUtilsV2.messageFormat("29.11"));
		lblCleanupDestinyFolder.setFont(JMainWindow.smallFont);
		
		/**
		* Campo de Condição de Exclusão
		*/
		lblDSQueryExclusion = new WebLabel(JiangUtilsV2.messageFormat("29.12"));
		lblDSQueryExclusion.setFont(JMainWindow.smallFont);
		
		/**
		* Regras
		*/
		lblConfigurationRules = new WebLabel(JiangUtilsV2.messageFormat("29.13"));
		lblConfigurationRules.setFont(JMainWindow.smallFont);						
		
		/**
		* FilterFiles
		*/
		lblFilterFiles = new WebLabel(JiangUtilsV2.messageFormat("29.42"));
		lblFilterFiles.setFont(JMainWindow.smallFont);
		
		/**
		* CleanupCreatedBy
		*/
		lblCreatedBy = new WebLabel(JiangUtilsV2.messageFormat("27.11"));
		lblCreatedBy.setFont(JMainWindow.smallFont);
		
		/**
		* CleanupCreatedDate
		*/
		lblCreatedDate = new WebLabel(JiangUtilsV2.messageFormat("27.12"));
		lblCreatedDate.setFont(JMainWindow.smallFont);
		
		/**
		* CleanupModifiedBy
		*/
		lblModifiedBy = new WebLabel(JiangUtilsV2.messageFormat("27.13"));
		lblModifiedBy.setFont(JMainWindow.smallFont);		
		
		/**
		* CleanupModifiedDate
		*/
		lblModifiedDate = new WebLabel(JiangUtilsV2.messageFormat("27.14"));
		lblModifiedDate.setFont(JMainWindow.smallFont);
		
		/**
		* FlagModifiedDate
		*/
		lblFlagModifiedDate = new WebLabel(JiangUtilsV2.messageFormat("29.14"));
		lblFlagModifiedDate.setFont(JMainWindow.smallFont);
		
		/**
		* MonthlyFolder
		*/
		lblMonthlyFolder = new WebLabel(JiangUtilsV2.messageFormat("29.15"));
		lblMonthlyFolder.setFont(JMainWindow.smallFont);
		
		/**
		* Job Linked
		*/
		lblJobLinked = new WebLabel(JiangUtilsV2.messageFormat("29.16"));
		lblJobLinked.setFont(JMainWindow.smallFont);	
		
		/**
		* Job Linked Comment
		*/
		lblJobLinkedComment = new WebLabel(JiangUtilsV2.messageFormat("29.17"));
		lblJobLinkedComment.setFont(JMainWindow.smallFont);		
		
		/**
		 * CleanupID
		 */
		txtID = new WebTextField();
		txtID.setFont(JMainWindow.smallFont);
		txtID.setColumns(10);
		// Shows the id that was passed in. For a copy this is still the source id, because
		// intCleanupId is cleared only after every field is built.
		txtID.setText(String.valueOf(intCleanupId));
		txtID.setEditable(false);
		
		/**
		 * CleanupName
		 */
		txtCleanupName = new WebTextField();
		txtCleanupName.setFont(JMainWindow.smallFont);
		txtCleanupName.setColumns(10);
		// Each key release rewrites the tab title through message 29.18 with the current name.
		// content is assigned at the end of the constructor, before the tab can receive
		// keystrokes.
		txtCleanupName.addKeyListener(new KeyAdapter() {
		    public void keyReleased(KeyEvent arg0) {
		    	content.setTitle(JiangUtilsV2.messageFormat("29.18", txtCleanupName.getText()));
		    }
		});
		txtCleanupName.setText(strCleanupNameTmp);
		
		/**
		 * Campo de filtro da tabela de regras
		 */
		txtFilterFiles = new WebTextField();
		txtFilterFiles.setFont(JMainWindow.smallFont);
		txtFilterFiles.setColumns(10);
		// Each key release reapplies the filter through filterTable on column 1, which holds the
		// rule filename.
		txtFilterFiles.addKeyListener(new KeyAdapter() {
		    public void keyReleased(KeyEvent arg0) {
		    	filterTable(txtFilterFiles.getText(),1);
		    }
		});
		txtFilterFiles.setText("");
		
		/**
		 * Cleanup Keep Days - Numerico
		 */
		int intCleanupKeepDays = 1;
        // Model with start 1, minimum 0, maximum 1 + 9999 = 10000 and step 1. Add puts the spinner
        // back to 1 after each rule.
        SpinnerModel spinnerModelCleanupKeepDays = new SpinnerNumberModel(intCleanupKeepDays, 0, intCleanupKeepDays+9999, 1);
        spnCleanupKeepDays = new WebSpinner(spinnerModelCleanupKeepDays);
        spnCleanupKeepDays.setFont(JMainWindow.smallFont);
                
		/**
		 * Cleanup Purge Days - Numerico
		 */
		int intCleanupPurgeDays = 1;
        SpinnerModel spinnerModelCleanupPurgeDays = new SpinnerNumberModel(intCleanupPurgeDays, 0, intCleanupPurgeDays+9999, 1);
        spnCleanupPurgeDays = new WebSpinner(spinnerModelCleanupPurgeDays);
        spnCleanupPurgeDays.setFont(JMainWindow.smallFont);        
		
		/**
		 * FlagModifiedDate
		 */
		cmbFlagModifiedDate = new WebComboBox();
		cmbFlagModifiedDate.setFont(JMainWindow.smallFont);
		// The stored values are N and S, with labels from messages 20.33 and 20.32. Index 0, the N
		// item, is the state after a reset.
		cmbFlagModifiedDate.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.33"),"N"));
		cmbFlagModifiedDate.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.32"),"S"));		
		
		/**
		 * MonthlyFolder
		 */
		cmbMonthlyFolder = new WebComboBox();
		cmbMonthlyFolder.setFont(JMainWindow.smallFont);
		cmbMonthlyFolder.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.33"),"N"));
		// Apart from N, each item's value is a date pattern (MMyyyy or yyyyMM) that travels as the
		// rule's monthly folder cell.
		cmbMonthlyFolder.addItem(new JiangComboItem("MMyyyy","MMyyyy"));		
		cmbMonthlyFolder.addItem(new JiangComboItem("yyyyMM","yyyyMM"));
		
		/**
		* CleanupCompressType
		*/		
		cmbCleanupCompressType = new WebComboBox();
		cmbCleanupCompressType.setFont(JMainWindow.smallFont);
		// The empty first item is the no-compression choice and the one selected after a reset.
		cmbCleanupCompressType.addItem(new JiangComboItem("",""));
		cmbCleanupCompressType.addItem(new JiangComboItem("ZIP","ZIP"));
		cmbCleanupCompressType.addItem(new JiangComboItem("GZIP","GZIP"));
		
		/**
		 * CleanupFilename
		 */
		txtCleanupFilename = new WebTextField();
		txtCleanupFilename.setFont(JMainWindow.smallFont);
		txtCleanupFilename.setColumns(10);		
		txtCleanupFilename.setText("");
		
		/**
		 * CleanupSourceFolder
		 */
		txtCleanupSourceFolder = new WebTextField();
		txtCleanupSourceFolder.setFont(JMainWindow.smallFont);
		txtCleanupSourceFolder.setColumns(10);
		txtCleanupSourceFolder.setText("");		
		
		/**
		 * CleanupDestinyFolder
		 */
		txtCleanupDestinyFolder = new WebTextField();
		txtCleanupDestinyFolder.setFont(JMainWindow.smallFont);
		txtCleanupDestinyFolder.setColumns(10);
		txtCleanupDestinyFolder.setText("");		
		
		/**
		* CleanupSourceConnection
		*/		
		cmbCleanupSourceConnection = new WebComboBox();
		cmbCleanupSourceConnection.setFont(JMainWindow.smallFont);		
		// The empty first item carries value 0. The folder chooser parses the selected item's
		// value as the connection id, so with nothing chosen it receives 0.
		cmbCleanupSourceConnection.addItem(new JiangComboItem("","0"));
		cmbCleanupSourceConnection.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent arg0) {
			}
		});
		
		/**
		* CleanupDestinyConnection
		*/		
		cmbCleanupDestinyConnection = new WebComboBox();
		cmbCleanupDestinyConnection.setFont(JMainWindow.smallFont);
		cmbCleanupDestinyConnection.addItem(new JiangComboItem("","0"));
		cmbCleanupDestinyConnection.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent arg0) {
			}
		});
		
		/**
		 * Map de tipos de Conexões
		 */
		mapTypeConnection = new HashMap<String, String>();
		
		/**
		 * Botão para recarregar a lista de conexões de origem
		 */
		btnReloadSourceConnection = new WebButton("",new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.refreshIcon))));
		btnReloadSourceConnection.setFont(JMainWindow.smallFont);
		// The two reload buttons rebuild their list in a worker using the query that matches the
		// currently selected cleanup type.
		btnReloadSourceConnection
		.addActionListener(new ActionListener() {			
			@Override
			public void actionPerformed(ActionEvent arg0) {
				reloadSourceConnection();
			}
		});		
		
		/**
		 * Botão para recarregar a lista de conexões de destino
		 */
		btnReloadDestinyConnection = new WebButton("",new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.refreshIcon))));
		btnReloadDestinyConnection.setFont(JMainWindow.smallFont);
		btnReloadDestinyConnection
		.addActionListener(new ActionListener() {			
			@Override
			public void actionPerformed(ActionEvent arg0) {
				reloadDestinyConnection();
			}
		});		
		
		/**
		 * Botão de Expand para Campo de Condição de Exclusão
		 */
		btnExpand = new WebButton("",new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpand.setFont(JMainWindow.smallFont);
		// Opens the exclusion query in a larger editor titled with the cleanup name. When that
		// window closes, its content is written back, so edits made there replace the text of the
		// small editor.
		btnExpand.addActionListener(new ActionListener() {			
			@Override
			public void actionPerformed(final ActionEvent arg0) {
				JPanelExpand jPanelExpand = new JPanelExpand(
						JiangUtilsV2.messageFormat("20.19",txtCleanupName.getText()), 
						txtDSQueryExclusion.getText(),
						"text/sql;charset=cp1252");
				jPanelExpand.setVisible(true);
				jPanelExpand.addWindowListener(new WindowAdapter() {
		            public void windowClosed(WindowEvent e) {
		            	txtDSQueryExclusion.setText(jPanelExpand.getContent());
		            }
		        });
			}			
		});
		btnExpand.setToolTipText("Expandir");		
		
		/**
	     * Carrega as dependências do painel de SQL
		 */
		DefaultSyntaxKit.initKit();
		// The editor gets the SQL content type only after initKit above has registered the syntax
		// kits, so setContentType can pick up highlighting for text/sql.
		txtDSQueryExclusion = new WebEditorPane();
		txtDSQueryExclusion.setFont(JMainWindow.smallFont);
        scrollSQLExclusion = new WebScrollPane(txtDSQueryExclusion);
		txtDSQueryExclusion.setContentType("text/sql;charset=cp1252");
		txtDSQueryExclusion.setText("");
		
		/**
		 * Deixa os campos DSQueryExclusion invisíveis, que serão
		 * exibidos somente para os tipos TABELA.
		 */
        lblDSQueryExclusion.setVisible(false);
        // The form starts in the file layout, with the query editor and its expand button hidden
        // and the source folder row shown. The type listener switches between this layout and the
        // table layout.
        scrollSQLExclusion.setVisible(false);
        btnExpand.setVisible(false);
		
		/**
		* CleanupType
		*/		
		cmbCleanupType = new WebComboBox();
		cmbCleanupType.setFont(JMainWindow.smallFont);
		cmbCleanupType.addItem(new JiangComboItem("",""));
		cmbCleanupType.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("29.20"),"ARQUIVO"));		
		cmbCleanupType.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("29.21"),"TABELA"));
		// Selecting a type switches the visible fields and reloads the connection lists in a
		// SwingWorker. The empty type matches neither branch and leaves the fields and lists as
		// they are.
		cmbCleanupType.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent arg0) {
				/** Opcao de Arquivos **/
				if (((JiangComboItem)cmbCleanupType.getSelectedItem()).value.equals("ARQUIVO")){
					// The file-rule worker hides the query editor, shows the source folder field
					// and its button, then rebuilds both lists from one query on a new connection.
					SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>(){
						public String strMessage = "";
						@Override
						public Void doInBackground() {
							/**
							 * Deixa os campos DSQueryExclusion invisíveis, que serão
							 * exibidos somente para os tipos TABELA.
							 */
					        lblDSQueryExclusion.setVisible(false);
					        scrollSQLExclusion.setVisible(false);
					        btnExpand.setVisible(false);
							lblCleanupSourceFolder.setVisible(true);
					        txtCleanupSourceFolder.setVisible(true);
							btnSourceFolderFile.setVisible(true);
							
							/**
							 * Zera a lista de Tipos de conexão
							 */
							mapTypeConnection.clear();
							cmbCleanupSourceConnection.removeAllItems();
							cmbCleanupSourceConnection.addItem(new JiangComboItem("","0"));
							cmbCleanupDestinyConnection.removeAllItems();
							cmbCleanupDestinyConnection.addItem(new JiangComboItem("","0"));
							/**
							 * Monta lista de conexões - Origem e Destino
							 */
							try {
								Class.forName(JMainWindow.mapConnection.get("driver-class"));
								connSQL = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"),JMainWindow.mapConnection.get("usuario"),JMainWindow.mapConnection.get("senha"));
								connSQL.setAutoCommit(false);
								
								Statement stmt = connSQL.createStatement();
								JiangComboItem tmpItem;
								// For file rules both source and destination are limited to the
								// connection types FTP, SFTP/SSH, NETWORK_SHARE and DOWNLOAD,
								// ordered by connection name.
								String strSQL = "SELECT CONNECTION_ID, CONNECTION_NAME, B.SHDESC CONNECTION_TYPE FROM JETL_T_CONNECTION A INNER JOIN JETL_R_CONNECTION_TYPE B ON A.CONNECTION_TYPE_ID = B.CONNECTION_TYPE_ID " +
				    					"WHERE B.SHDESC IN ('FTP','SFTP/SSH','NETWORK_SHARE','DOWNLOAD') " +
				    					"ORDER BY CONNECTION_NAME";
								ResultSet rsConexao = stmt.executeQuery(strSQL);
								while (rsConexao.next()) {
									tmpItem = new JiangComboItem(rsConexao.getString("CONNECTION_NAME"),rsConexao.getString("CONNECTION_ID"));
									mapTypeConnection.put(rsConexao.getString("CONNECTION_NAME"), rsConexao.getString("CONNECTION_TYPE"));									
									cmbCleanupSourceConnection.addItem(tmpItem);
									// The same item object is added to both lists. Since both
									// start with the empty item, a connection sits at the same
									// index in the source and destination lists.
									cmbCleanupDestinyConnection.addItem(tmpItem);
									/**
									 * Seleciona a Conexão de Origem caso necessário
									 */
									if (intSourceConnectionIdTmp == rsConexao.getInt("CONNECTION_ID"))
										cmbCleanupSourceConnection.setSelectedItem(tmpItem);
									/**
									 * Seleciona a Conexão de Destino caso necessário
									 */
									if (intSourceConnectionIdTmp == rsConexao.getInt("CONNECTION_ID"))
										cmbCleanupDestinyConnection.setSelectedItem(tmpItem);
								}
								rsConexao.close();
								rsConexao = null;
								stmt.close();
								stmt = null;										
								return null;
							} catch (Exception ex) {
								logger.error(JiangUtilsV2.messageFormat("1.32",ex.toString()));
							} finally {
								try {
									connSQL.close();
								} catch (Exception ex) {
									logger.error(JiangUtilsV2.messageFormat("1.32",ex.toString()));
								}
							}
							return null;
						}

						@Override
						public void done(){
							                    	
							// Outside an edit, done() hides the loading overlay. During an edit or
							// copy it leaves the overlay to the edit worker and clears
							// blnLoadingCmbType, which releases that worker's wait loop.
							if (!blnEditRule)
								JMainWindow.jLoading.setVisible(false);
							else
								blnLoadingCmbType = false;
							
							if (!strMessage.equals(""))
								JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
						}				
					};
					worker.execute();
					
					// execute() returns at once, so the flag and overlay are set after the worker
					// has started. The catch handles a NullPointerException raised here, such as
					// when the main window's loading overlay is null, by logging a warning.
					try{
						blnLoadingCmbType = true;
						if (!blnEditRule)
							JMainWindow.jLoading.setVisible(true);
					}catch (NullPointerException ex){
						logger.warn(JiangUtilsV2.messageFormat("1.32",ex.toString()));
					}					
				
				}else if (((JiangComboItem)cmbCleanupType.getSelectedItem()).value.equals("TABELA")){
					// The table-rule worker shows the query editor and its expand button, hides
					// the source folder row, and fills the two lists from two queries, each on its
					// own connection opened one after the other.
					SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>(){
						public String strMessage = "";
						@Override
						public Void doInBackground() {
							/**
							 * Deixa os campos DSQueryExclusion visíveis
							 */
					        lblDSQueryExclusion.setVisible(true);
					        scrollSQLExclusion.setVisible(true);
					        btnExpand.setVisible(true);
					        
							lblCleanupSourceFolder.setVisible(false);
					        txtCleanupSourceFolder.setVisible(false);
					        btnSourceFolderFile.setVisible(false);
				        	
				        	/**
				        	 * Zera a lista de Tipos de conexão
				        	 */
				        	mapTypeConnection.clear();
				        	cmbCleanupSourceConnection.removeAllItems();
				        	cmbCleanupSourceConnection.addItem(new JiangComboItem("","0"));
				        	cmbCleanupDestinyConnection.removeAllItems();
				        	cmbCleanupDestinyConnection.addItem(new JiangComboItem("","0"));
				        	
					        /**
					         * Carrega a lista de conexões
					         */
				        	try {
				        		Class.forName(JMainWindow.mapConnection.get("driver-class"));
				        		connSQL = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"),JMainWindow.mapConnection.get("usuario"),JMainWindow.mapConnection.get("senha"));
				        		connSQL.setAutoCommit(false);	        		
					        	
					        	Statement stmt = connSQL.createStatement();
					        	JiangComboItem tmpItem;
					        	// Table-rule sources are all connections whose type is outside
					        	// this exclusion list of file, cloud, messaging and reporting
					        	// types.
					        	String strSQL = "SELECT CONNECTION_ID, CONNECTION_NAME, B.SHDESC CONNECTION_TYPE FROM JETL_T_CONNECTION A INNER JOIN JETL_R_CONNECTION_TYPE B ON A.CONNECTION_TYPE_ID = B.CONNECTION_TYPE_ID " +
					        			"WHERE B.SHDESC NOT IN ('FTP','SFTP/SSH','NETWORK_SHARE','DOWNLOAD','TWITTER','GOOGLE ANALYTICS','SHAREPOINT','SHAREPOINT 365','TABLEAU','TABLEAU-TABCMD','TABLEAU-REST-API','HDFS','WHATSAPP','OUTLOOK 365','GMAIL','BROWSER CHROME','BROWSER EDGE CHROMIUM','MS-GRAPH','AZURE_STORAGE_BLOB','AWS-S3','GOOGLE STORAGE','REST-API') " +
					        			"ORDER BY CONNECTION_NAME";
					        	ResultSet rsConexao = stmt.executeQuery(strSQL);
					        	while (rsConexao.next()) {			        		
					        		tmpItem = new JiangComboItem(rsConexao.getString("CONNECTION_NAME"),rsConexao.getString("CONNECTION_ID"));
					        		mapTypeConnection.put(rsConexao.getString("CONNECTION_NAME"), rsConexao.getString("CONNECTION_TYPE"));
					        		cmbCleanupSourceConnection.addItem(tmpItem);
					        		if (intSourceConnectionIdTmp == rsConexao.getInt("CONNECTION_ID"))
					        			cmbCleanupSourceConnection.setSelectedItem(tmpItem);
					        	}
					        	rsConexao.close();
					        	rsConexao = null;
					        	stmt.close();
					        	stmt = null;
				        	} catch (Exception ex) {
				        		logger.error(JiangUtilsV2.messageFormat("1.32",ex.toString()));
				        	} finally {
				        		try {
				        			connSQL.close();
				        		} catch (Exception ex) {
				        			logger.error(JiangUtilsV2.messageFormat("1.32",ex.toString()));
				        		}
				        	}
				        	
				        	// A second connection is opened for the destination list because the
				        	// finally block above closed the first one. Destinations for table
				        	// rules are limited to the file connection types.
				        	try {
				        		Class.forName(JMainWindow.mapConnection.get("driver-class"));
				        		connSQL = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"),JMainWindow.mapConnection.get("usuario"),JMainWindow.mapConnection.get("senha"));
				        		connSQL.setAutoCommit(false);		        		
					        	
					        	Statement stmt = connSQL.createStatement();
					        	JiangComboItem tmpItem;
					        	String strSQL = "SELECT CONNECTION_ID, CONNECTION_NAME, B.SHDESC CONNECTION_TYPE FROM JETL_T_CONNECTION A INNER JOIN JETL_R_CONNECTION_TYPE B ON A.CONNECTION_TYPE_ID = B.CONNECTION_TYPE_ID " +
					        			"WHERE B.SHDESC IN ('FTP','SFTP/SSH','NETWORK_SHARE','DOWNLOAD') " +
					        			"ORDER BY CONNECTION_NAME";
					        	ResultSet rsConexao = stmt.executeQuery(strSQL);
					        	while (rsConexao.next()) {			        		
					        		tmpItem = new JiangComboItem(rsConexao.getString("CONNECTION_NAME"),rsConexao.getString("CONNECTION_ID"));
					        		mapTypeConnection.put(rsConexao.getString("CONNECTION_NAME"), rsConexao.getString("CONNECTION_TYPE"));
					        		cmbCleanupDestinyConnection.addItem(tmpItem);
					        		if (intSourceConnectionIdTmp == rsConexao.getInt("CONNECTION_ID"))
					        			cmbCleanupDestinyConnection.setSelectedItem(tmpItem);
					        	}
					        	rsConexao.close();
					        	rsConexao = null;
					        	stmt.close();
					        	stmt = null;
				        	} catch (Exception ex) {			
				        		logger.error(JiangUtilsV2.messageFormat("1.32",ex.toString()));
				        	} finally {
				        		try {
				        			connSQL.close();
				        		} catch (Exception ex) {
				        			logger.error(JiangUtilsV2.messageFormat("1.32",ex.toString()));
				        		}
				        	}
							return null;
						}

						@Override
						public void done(){
							// Unlike the file branch, done() here hides the overlay and clears
							// blnLoadingCmbType whether or not an edit is in progress.
							JMainWindow.jLoading.setVisible(false);
							blnLoadingCmbType = false;
							if (!strMessage.equals(""))
								JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
						}				
					};
					// Here the flag is set before execute(), so it is already true when the worker
					// starts.
					blnLoadingCmbType = true;
					worker.execute();
					
					try{
						JMainWindow.jLoading.setVisible(true);
					}catch (NullPointerException ex){
						logger.warn(JiangUtilsV2.messageFormat("1.32",ex.toString()));
					}
				}
			}
		});						
				
		/**
		 * Created By
		 */
		txtCreatedBy = new WebTextField();
		txtCreatedBy.setFont(JMainWindow.smallFont);
		txtCreatedBy.setColumns(10);
		txtCreatedBy.setEnabled(false);
		txtCreatedBy.setText(strCreatedByTmp);
		
		/**
		 * Created Date
		 */
		txtCreatedDate = new WebTextField();
		txtCreatedDate.setFont(JMainWindow.smallFont);
		txtCreatedDate.setColumns(10);
		txtCreatedDate.setEnabled(false);
		// Message 7.8 supplies the date pattern, so both audit dates follow the application's
		// message set.
		txtCreatedDate.setText(new SimpleDateFormat(JiangUtilsV2.messageFormat("7.8")).format(tstCreatedDateTmp));
		
		/**
		 * ModifiedBy
		 */
		txtModifiedBy = new WebTextField();
		txtModifiedBy.setFont(JMainWindow.smallFont);
		txtModifiedBy.setColumns(10);
		txtModifiedBy.setEnabled(false);
		txtModifiedBy.setText(strModifiedByTmp);
		
		/**
		 * Modified Date
		 */
		txtModifiedDate = new WebTextField();
		txtModifiedDate.setFont(JMainWindow.smallFont);
		txtModifiedDate.setColumns(10);
		txtModifiedDate.setEnabled(false);
		txtModifiedDate.setText(new SimpleDateFormat(JiangUtilsV2.messageFormat("7.8")).format(tstModifiedDateTmp));		
		
		/**
		* Comando de Job Linkado
		*/		
		cmbJobLinked = new WebComboBox();
		cmbJobLinked.setFont(JMainWindow.smallFont);
		try {
			Statement stmt = connSQL.createStatement();					
			String strSQL = new StringBuilder("SELECT JOB_ID, JOB_NAME " +
												"FROM JETL_T_JOB A " + 
												"INNER JOIN JETL_R_JOB_TYPE B ON A.JOB_TYPE_ID = B.JOB_TYPE_ID "+
												"AND B.SHDESC = 'CLEANUP' " +
												"WHERE COMMAND = '").append(intCleanupId).append("'").toString();
			ResultSet rsConexao = stmt.executeQuery(strSQL);
			JiangComboItem tmpItem;
			while (rsConexao.next()) {
				tmpItem = new JiangComboItem(rsConexao.getString("JOB_NAME"),rsConexao.getString("JOB_ID"));
				cmbJobLinked.addItem(tmpItem);
			}
			rsConexao.close();
			rsConexao = null;

			stmt.close();
			stmt = null;
		} catch (Exception ex) {
			// If the plain comparison throws, the lookup is retried with Oracle's dbms_lob.compare
			// against to_clob of the id, which compares the text with a CLOB COMMAND column. A
			// failure there is only logged, leaving the list empty.
			try {
				Statement stmt = connSQL.createStatement();					
				String strSQL = new StringBuilder("SELECT JOB_ID, JOB_NAME " +
													"FROM JETL_T_JOB A " + 
													"INNER JOIN JETL_R_JOB_TYPE B ON A.JOB_TYPE_ID = B.JOB_TYPE_ID "+
													"AND B.SHDESC = 'CLEANUP' " +
													"WHERE dbms_lob.compare(COMMAND, to_clob('").append(intCleanupId).append("')) = 0").toString();
				ResultSet rsConexao = stmt.executeQuery(strSQL);
				JiangComboItem tmpItem;
				while (rsConexao.next()) {
					tmpItem = new JiangComboItem(rsConexao.getString("JOB_NAME"),rsConexao.getString("JOB_ID"));
					cmbJobLinked.addItem(tmpItem);
				}
				rsConexao.close();
				rsConexao = null;

				stmt.close();
				stmt = null;
			} catch (Exception ex2) {
				logger.error(JiangUtilsV2.messageFormat("1.32", ex2.toString()));
			}
		}
		
	    /**
	     * Fecha Conexao
	     */
	    try{
	    	// Closes the constructor's connection after its last read. The type workers and reload
	    	// methods open their own connections later.
	    	connSQL.close();
	    }catch(SQLException ex){
	    	logger.error(JiangUtilsV2.messageFormat("1.32",ex.toString()));
	    }
		
		/**
		 * Tabla que exibirá os dados
		 */
		tblShowData = new WebTable() {
			private static final long serialVersionUID = -5964994707273429064L;
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		tblShowData.setFont(JMainWindow.smallFont);
		tblShowData.setCellSelectionEnabled(true);
		tblShowData.setBorder(new LineBorder(new Color(0, 0, 0)));
		tblShowData.setRowHeight(20);
		
		// Renderer used by resizeTable for every column except 1, 3 and 5. Besides centring, it
		// sets the tooltip to the cell value: the key of a JiangComboItem, or String.valueOf of
		// anything else, so a null cell shows "null". Errors while reading the value are logged
		// and the cell still renders.
		centerRenderer = new DefaultTableCellRenderer() {
			private static final long serialVersionUID = 1L;
			
			@Override
			public Component getTableCellRendererComponent(JTable table, Object value,
			      boolean isSelected, boolean hasFocus, int row, int column)
			  {
			    super.getTableCellRendererComponent(table, 
			          value, isSelected, hasFocus, row, column);
			    try {
			    	setToolTipText((table.getModel().getValueAt(row, column) instanceof JiangComboItem)?
			    					((JiangComboItem)table.getModel().getValueAt(row, column)).key:
			    					String.valueOf(table.getModel().getValueAt(row, column)));
			    } catch (Exception ex) {
			    	logger.error(JiangUtilsV2.messageFormat("1.32",ex.toString()));
			    }
			return this;
			}
		};
		centerRenderer.setHorizontalAlignment( SwingUtilities.CENTER );
		// Each right click builds a new popup with five actions: move up, move down, delete, edit
		// and copy. Every action runs in a SwingWorker, shows the loading overlay, and reports any
		// exception text in a dialog from done().
		tblShowData.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent arg0) {
				if (SwingUtilities.isRightMouseButton(arg0)){
					
					WebPopupMenu menu = new WebPopupMenu();
					WebMenuItem itemMenu = new WebMenuItem(JiangUtilsV2.messageFormat("29.22"));
					itemMenu.setFont(JMainWindow.smallFont);
					itemMenu.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.upArrowIcon))));
					itemMenu.addActionListener(new ActionListener() {
						@Override
						public void actionPerformed(ActionEvent arg0) {
							// Move up runs on the rows of vctData directly; the change becomes
							// visible through the structure event and resizeTable.
							SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>(){
								String strMessage = "";
								@Override
								public Void doInBackground() {
								try{
									// Swaps the selected rule with the one above it in model
									// order. With rows 0, 1 and 2 and row 2 selected, rows 1 and 2
									// trade places. With the first row selected the index above is
									// -1, the conversion throws, and done() shows the error text.
									Collections.swap(vctData, tblShowData.convertRowIndexToModel(tblShowData.getSelectedRow()), tblShowData.convertRowIndexToModel(tblShowData.getSelectedRow()-1));
									tblShowData.getSelectedRow();
									// The sorter is detached before the structure change, which
									// rebuilds the table columns; resizeTable puts back the sorter,
									// its filter, the widths and the renderers.
									tblShowData.setRowSorter(null);
									modelTblShowData.fireTableStructureChanged();
									resizeTable();
								}catch (Exception ex){
									strMessage = ex.toString();
								}
										return null;
								}
								@Override
								public void done(){
									JMainWindow.jLoading.setVisible(false);
									if (!strMessage.equals(""))
										JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
								}
							};
							worker.execute();
							
							try{
								JMainWindow.jLoading.setVisible(true);
							}catch (NullPointerException ex){
								JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32",ex.toString()));
							}
						}
					});
					menu.add(itemMenu);
					itemMenu = new WebMenuItem(JiangUtilsV2.messageFormat("29.23"));
					itemMenu.setFont(JMainWindow.smallFont);
					itemMenu.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.downArrowIcon))));
					itemMenu.addActionListener(new ActionListener() {
						@Override
						public void actionPerformed(ActionEvent arg0) {
							SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>(){
								String strMessage = "";
								@Override
								public Void doInBackground() {
								try{
									// Same swap as move up but with the row below. With the last
									// row selected the index below is past the end, and the error
									// text is shown instead.
									Collections.swap(vctData, tblShowData.convertRowIndexToModel(tblShowData.getSelectedRow()), tblShowData.convertRowIndexToModel(tblShowData.getSelectedRow()+1));
									tblShowData.getSelectedRow();
									tblShowData.setRowSorter(null);
									modelTblShowData.fireTableStructureChanged();
									resizeTable();
								}catch (Exception ex){
									strMessage = ex.toString();
								}
										return null;
								}
								@Override
								public void done(){
									JMainWindow.jLoading.setVisible(false);
									if (!strMessage.equals(""))
										JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
								}
							};
							worker.execute();
							
							try{
								JMainWindow.jLoading.setVisible(true);
							}catch (NullPointerException ex){
								JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32",ex.toString()));
							}
						}
					});
					menu.add(itemMenu);					
					itemMenu = new WebMenuItem(JiangUtilsV2.messageFormat("2.19"));
					itemMenu.setFont(JMainWindow.smallFont);
					itemMenu.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.deleteIcon))));
					itemMenu.addActionListener(new ActionListener() {
						@Override
						public void actionPerformed(ActionEvent arg0) {
							// Delete runs on every selected row, including the one added to the
							// selection by the right click.
							SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>(){
								String strMessage = "";
								@Override
								public Void doInBackground() {
								try{
									// Selected view rows are converted to model indices before
									// any removal because the sorter may be filtering, then
									// removed from the highest index down.
									int [] arrSelectedRows = tblShowData.getSelectedRows();
									for (int intSelectedRow = 0; intSelectedRow < arrSelectedRows.length; intSelectedRow++){
										arrSelectedRows[intSelectedRow] = tblShowData.convertRowIndexToModel(arrSelectedRows[intSelectedRow]);
									}
									// Removing in descending order keeps the lower indices valid.
									// For model rows 2 and 5, row 5 goes first, so index 2 still
									// points at the intended rule.
									Arrays.sort(arrSelectedRows);
									for (int intSelectedRow = arrSelectedRows.length - 1; intSelectedRow >= 0; intSelectedRow--){
										vctData.remove(arrSelectedRows[intSelectedRow]);
									}
									tblShowData.setRowSorter(null);
									modelTblShowData.fireTableStructureChanged();
									resizeTable();
									return null;
								}catch (Exception ex){
									strMessage = ex.toString();
								}
										return null;
								}
								@Override
								public void done(){
									JMainWindow.jLoading.setVisible(false);
									if (!strMessage.equals(""))
										JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
								}
							};
							worker.execute();
							
							try{
								JMainWindow.jLoading.setVisible(true);
							}catch (NullPointerException ex){
								JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32",ex.toString()));
							}
						}
					});
					menu.add(itemMenu);
					itemMenu = new WebMenuItem(JiangUtilsV2.messageFormat("1.12"));
					itemMenu.setFont(JMainWindow.smallFont);
					itemMenu.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.editIcon))));
					itemMenu.addActionListener(new ActionListener() {
						@Override
						public void actionPerformed(ActionEvent arg0) {
							SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>(){
								String strMessage = "";
								@Override
								public Void doInBackground() {
								try{
									// Keeps the model index so that the next Add replaces this row
									// in place.
									rowSelected = tblShowData.convertRowIndexToModel(tblShowData.getSelectedRow());
									blnEditRule = true;
									
									// Selecting the row's type fires the type listener, which
									// starts the reload of the connection lists. The loop below
									// then sleeps in one-second steps until that reload clears
									// blnLoadingCmbType.
									cmbCleanupType.setSelectedItem(tblShowData.getModel().getValueAt(tblShowData.convertRowIndexToModel(tblShowData.getSelectedRow()), 0));									
									while (blnLoadingCmbType){
										SleepUtils sleepUtils = new SleepUtils();
										sleepUtils.sleep(1000);
									}
									
									blnEditRule = false;																		
									// Cells are copied back by column position: 1 filename, 2
									// source connection, 3 source folder or query, 4 destination
									// connection, 5 destination folder, 6 compression, 7 keep
									// days, 8 purge days, 9 modified-date flag, 10 monthly folder.
									txtCleanupFilename.setText(tblShowData.getModel().getValueAt(tblShowData.convertRowIndexToModel(tblShowData.getSelectedRow()), 1).toString());
									cmbCleanupSourceConnection.setSelectedItem(tblShowData.getModel().getValueAt(tblShowData.convertRowIndexToModel(tblShowData.getSelectedRow()), 2));
									// Column 3 holds the source folder for file rules and the
									// exclusion query for table rules, so the selected type
									// decides which field receives it.
									if (((JiangComboItem)cmbCleanupType.getSelectedItem()).value.equals("ARQUIVO"))
										txtCleanupSourceFolder.setText(tblShowData.getModel().getValueAt(tblShowData.convertRowIndexToModel(tblShowData.getSelectedRow()), 3).toString());
									else
										txtDSQueryExclusion.setText(tblShowData.getModel().getValueAt(tblShowData.convertRowIndexToModel(tblShowData.getSelectedRow()), 3).toString());
										
									cmbCleanupDestinyConnection.setSelectedItem(tblShowData.getModel().getValueAt(tblShowData.convertRowIndexToModel(tblShowData.getSelectedRow()), 4));
									txtCleanupDestinyFolder.setText(tblShowData.getModel().getValueAt(tblShowData.convertRowIndexToModel(tblShowData.getSelectedRow()), 5).toString());
									cmbCleanupCompressType.setSelectedItem(tblShowData.getModel().getValueAt(tblShowData.convertRowIndexToModel(tblShowData.getSelectedRow()), 6));
									spnCleanupKeepDays.setValue(tblShowData.getModel().getValueAt(tblShowData.convertRowIndexToModel(tblShowData.getSelectedRow()), 7));
									spnCleanupPurgeDays.setValue(tblShowData.getModel().getValueAt(tblShowData.convertRowIndexToModel(tblShowData.getSelectedRow()), 8));
									cmbFlagModifiedDate.setSelectedItem(tblShowData.getModel().getValueAt(tblShowData.convertRowIndexToModel(tblShowData.getSelectedRow()), 9));
									cmbMonthlyFolder.setSelectedItem(tblShowData.getModel().getValueAt(tblShowData.convertRowIndexToModel(tblShowData.getSelectedRow()), 10));
									// The add button now shows message 29.24, and the cancel
									// button appears until the replace or a cancel ends the edit.
									btnAddRule.setText(JiangUtilsV2.messageFormat("29.24"));
									btnCancelRule.setVisible(true);	
								}catch (Exception ex){
									strMessage = ex.toString();
								}
										return null;
								}
								@Override
								public void done(){
									JMainWindow.jLoading.setVisible(false);
									if (!strMessage.equals(""))
										JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
								}
							};
							worker.execute();
							
							try{
								JMainWindow.jLoading.setVisible(true);
							}catch (NullPointerException ex){
								JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32",ex.toString()));
							}
						}
					});
					menu.add(itemMenu);
					itemMenu = new WebMenuItem(JiangUtilsV2.messageFormat("1.16"));
					itemMenu.setFont(JMainWindow.smallFont);
					itemMenu.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.copyIcon))));
					itemMenu.addActionListener(new ActionListener() {
						@Override
						public void actionPerformed(ActionEvent arg0) {
							SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>(){
								String strMessage = "";
								@Override
								public Void doInBackground() {
								try{
									// Copy loads a rule into the form exactly like edit, then
									// clears rowSelected so the next Add appends a new row instead
									// of replacing this one.
									rowSelected = tblShowData.convertRowIndexToModel(tblShowData.getSelectedRow());
									blnEditRule = true;
									
									cmbCleanupType.setSelectedItem(tblShowData.getModel().getValueAt(tblShowData.convertRowIndexToModel(tblShowData.getSelectedRow()), 0));									
									while (blnLoadingCmbType){
										SleepUtils sleepUtils = new SleepUtils();
										sleepUtils.sleep(1000);
									}
									blnEditRule = false;
									txtCleanupFilename.setText(tblShowData.getModel().getValueAt(tblShowData.convertRowIndexToModel(tblShowData.getSelectedRow()), 1).toString());
									cmbCleanupSourceConnection.setSelectedItem(tblShowData.getModel().getValueAt(tblShowData.convertRowIndexToModel(tblShowData.getSelectedRow()), 2));
									if (((JiangComboItem)cmbCleanupType.getSelectedItem()).value.equals("ARQUIVO"))
										txtCleanupSourceFolder.setText(tblShowData.getModel().getValueAt(tblShowData.convertRowIndexToModel(tblShowData.getSelectedRow()), 3).toString());
									else
										txtDSQueryExclusion.setText(tblShowData.getModel().getValueAt(tblShowData.convertRowIndexToModel(tblShowData.getSelectedRow()), 3).toString());
										
									cmbCleanupDestinyConnection.setSelectedItem(tblShowData.getModel().getValueAt(tblShowData.convertRowIndexToModel(tblShowData.getSelectedRow()), 4));
									txtCleanupDestinyFolder.setText(tblShowData.getModel().getValueAt(tblShowData.convertRowIndexToModel(tblShowData.getSelectedRow()), 5).toString());
									cmbCleanupCompressType.setSelectedItem(tblShowData.getModel().getValueAt(tblShowData.convertRowIndexToModel(tblShowData.getSelectedRow()), 6));
									spnCleanupKeepDays.setValue(tblShowData.getModel().getValueAt(tblShowData.convertRowIndexToModel(tblShowData.getSelectedRow()), 7));
									spnCleanupPurgeDays.setValue(tblShowData.getModel().getValueAt(tblShowData.convertRowIndexToModel(tblShowData.getSelectedRow()), 8));
									cmbFlagModifiedDate.setSelectedItem(tblShowData.getModel().getValueAt(tblShowData.convertRowIndexToModel(tblShowData.getSelectedRow()), 9));
									cmbMonthlyFolder.setSelectedItem(tblShowData.getModel().getValueAt(tblShowData.convertRowIndexToModel(tblShowData.getSelectedRow()), 10));
									// With rowSelected back at -1, the button keeps its add label
									// and the cancel button stays hidden, because no edit is
									// pending.
									rowSelected = -1;
									btnAddRule.setText(JiangUtilsV2.messageFormat("29.36"));
									btnCancelRule.setVisible(false);	
								}catch (Exception ex){
									strMessage = ex.toString();
								}
										return null;
								}
								@Override
								public void done(){
									JMainWindow.jLoading.setVisible(false);
									if (!strMessage.equals(""))
										JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
								}
							};
							worker.execute();
							
							try{
								JMainWindow.jLoading.setVisible(true);
							}catch (NullPointerException ex){
								JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32",ex.toString()));
							}
						}
					});
					menu.add(itemMenu);
					Point p = new Point();
					p.setLocation(arg0.getX(), arg0.getY());
					
					// The row under the pointer is added to the current selection rather than
					// replacing it. The delete action therefore removes it together with any rows
					// already selected.
					int row = tblShowData.rowAtPoint(p);
					tblShowData.addRowSelectionInterval(row,row);
					menu.show(arg0.getComponent(), arg0.getX(), arg0.getY());
				}
			}
		});
		// Both vectors start empty; the column headers and rows are added to them just below.
		vctColumns = new Vector<Object>();
		vctData = new Vector<Object>();
		
		// The field has not been assigned yet on any newly built instance, so this branch builds
		// the columns and the first model from the loaded rules.
		if (modelTblShowData == null) {	
			// Headers come from messages 29.25 to 29.35. resizeTable looks the columns up by these
			// same texts, so the two lists must stay equal.
			vctColumns.add(JiangUtilsV2.messageFormat("29.25")); 
			vctColumns.add(JiangUtilsV2.messageFormat("29.26"));
			vctColumns.add(JiangUtilsV2.messageFormat("29.27"));
			vctColumns.add(JiangUtilsV2.messageFormat("29.28"));
			vctColumns.add(JiangUtilsV2.messageFormat("29.29"));
			vctColumns.add(JiangUtilsV2.messageFormat("29.30"));
			vctColumns.add(JiangUtilsV2.messageFormat("29.31"));
			vctColumns.add(JiangUtilsV2.messageFormat("29.32"));
			vctColumns.add(JiangUtilsV2.messageFormat("29.33"));
			vctColumns.add(JiangUtilsV2.messageFormat("29.34"));
			vctColumns.add(JiangUtilsV2.messageFormat("29.35"));
			
			Vector<Object> vctRow;
			// Each rule map becomes a row with its values in table column order. A key missing
			// from the map yields null for that cell.
			for (LinkedHashMap<String, Object> mapTmp:vctRules){
				vctRow = new Vector<Object>();
				vctRow.add(mapTmp.get("CLEANUP_TYPE"));
				vctRow.add(mapTmp.get("FILENAME"));
				vctRow.add(mapTmp.get("SOURCE_CONNECTION_ID"));
				vctRow.add(mapTmp.get("SOURCE_DIRECTORY"));
				vctRow.add(mapTmp.get("DESTINY_CONNECTION_ID"));
				vctRow.add(mapTmp.get("DESTINY_DIRECTORY"));
				vctRow.add(mapTmp.get("COMPRESSION"));
				vctRow.add(mapTmp.get("BACKUP_DAYS"));
				vctRow.add(mapTmp.get("PURGE_DAYS"));
				vctRow.add(mapTmp.get("FG_MODIFIED_DATE"));
				vctRow.add(mapTmp.get("MONTHLY_FOLDER"));
				vctData.addElement(vctRow);
			}			
			// The raw cast lets the Vector of rows pass as the model's data vector. From here on
			// the model reads and writes vctData itself.
			modelTblShowData = new DefaultTableModel((Vector) vctData,vctColumns);
			tblShowData.setModel(modelTblShowData);
			
			// The sorter is created once over this model and reused after every structure change
			// through resizeTable.
			sorterMonitorJobs = new TableRowSorter<TableModel>(tblShowData.getModel());
			
			/**
			 * Ajusta o tamanho das Colunas
			 */
			resizeTable();
		}	    
		
		/** Definindo o tamanho da tabela **/
		WebScrollPane scrollSimulation = new WebScrollPane(tblShowData);
		scrollSimulation.setVerticalScrollBarPolicy(20);
		scrollSimulation.setHorizontalScrollBarPolicy(30);
		// The table's scroll pane has a minimum size of 629 by 246 pixels inside the outer layout.
		Dimension minimumSize = new Dimension(629,246);
		scrollSimulation.setMinimumSize(minimumSize);			
		
		/**
		 * Botão para abrir arquivo
		 */
		btnSourceFolderFile = new WebButton("",new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.folderOpenIcon))));
		btnSourceFolderFile.setFont(JMainWindow.smallFont);
		btnSourceFolderFile
		.addActionListener(new ActionListener() {			
			@Override
			public void actionPerformed(ActionEvent arg0) {
				String strFolder = "";
				// A non-empty field gives the folder where the chooser starts; otherwise it starts
				// from an empty path.
				if (txtCleanupSourceFolder.getText() != null && !txtCleanupSourceFolder.getText().equals(""))
					strFolder = txtCleanupSourceFolder.getText();
				
				HashMap<String, String> mapConnectionTypeEnabled = new HashMap<String, String>();
				// The selected source item's key gives its connection type from mapTypeConnection,
				// and only that type is passed as enabled to the chooser.
				String strConnectionType = mapTypeConnection.get(((JiangComboItem)cmbCleanupSourceConnection.getSelectedItem()).key);
				mapConnectionTypeEnabled.put(strConnectionType, strConnectionType);
				
				JCustomFileChoose jcfc = new JCustomFileChoose(
						strFolder, 
						Integer.parseInt(((JiangComboItem)cmbCleanupSourceConnection.getSelectedItem()).value), 
						mapConnectionTypeEnabled, 
						false, 
						false);
				Rectangle r = JMainWindow.frmPrincipal.getBounds();
		        // Centres the chooser over the main frame. With the frame at x 100 and 1200 wide
		        // and a chooser 600 wide, x = 100 + (1200 - 600) / 2 = 400; y is worked out the
		        // same way from the heights.
		        int xJCustomFileChoose = r.x+(r.width - jcfc.getSize().width)/2;
		        int yJCustomFileChoose = r.y+(r.height - jcfc.getSize().height)/2;
		        jcfc.setLocation(xJCustomFileChoose,yJCustomFileChoose);					        
				jcfc.setVisible(true);
				// A selected file wins. Without one the chooser's current folder is taken, and the
				// field stays unchanged only when both are null.
				JiangComboItem selectedFile = (jcfc.getSelectedFile() == null)?jcfc.getCurrentFolder():jcfc.getSelectedFile();
		        if (selectedFile != null) {
		        	txtCleanupSourceFolder.setText(selectedFile.key);
		        }
			}			
		});
		
		/**
		 * Botão para abrir arquivo
		 */
		btnDestinyFolderFile = new WebButton("",new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.folderOpenIcon))));
		btnDestinyFolderFile.setFont(JMainWindow.smallFont);
		btnDestinyFolderFile
		.addActionListener(new ActionListener() {			
			@Override
			public void actionPerformed(ActionEvent arg0) {
				String strFolder = "";
				if (txtCleanupDestinyFolder.getText() != null && !txtCleanupDestinyFolder.getText().equals(""))
					strFolder = txtCleanupDestinyFolder.getText();
				
				HashMap<String, String> mapConnectionTypeEnabled = new HashMap<String, String>();
				// The destination chooser repeats the source steps with the destination connection
				// and field.
				String strConnectionType = mapTypeConnection.get(((JiangComboItem)cmbCleanupDestinyConnection.getSelectedItem()).key);
				mapConnectionTypeEnabled.put(strConnectionType, strConnectionType);
				
				JCustomFileChoose jcfc = new JCustomFileChoose(
						strFolder, 
						Integer.parseInt(((JiangComboItem)cmbCleanupDestinyConnection.getSelectedItem()).value), 
						mapConnectionTypeEnabled, 
						false, 
						false);
				Rectangle r = JMainWindow.frmPrincipal.getBounds();
		        int xJCustomFileChoose = r.x+(r.width - jcfc.getSize().width)/2;
		        int yJCustomFileChoose = r.y+(r.height - jcfc.getSize().height)/2;
		        jcfc.setLocation(xJCustomFileChoose,yJCustomFileChoose);					        
				jcfc.setVisible(true);
				JiangComboItem selectedFile = (jcfc.getSelectedFile() == null)?jcfc.getCurrentFolder():jcfc.getSelectedFile();
		        if (selectedFile != null) {
		        	txtCleanupDestinyFolder.setText(selectedFile.key);
		        }
			}			
		});
		
		/**
		 * Ir para as Propriedades do Job Associado ao Comando
		 */
		btnPropriedadesJob = new WebButton(JiangUtilsV2.messageFormat("4.37"),new ImageIcon(
				Toolkit.getDefaultToolkit().
				getImage(getClass().getClassLoader().getResource(JiangConstants.propertiesIcon))));
		btnPropriedadesJob.setFont(JMainWindow.smallFont);
		btnPropriedadesJob.addActionListener(new ActionListener() {			
			@Override
			public void actionPerformed(ActionEvent arg0) {
				if (cmbJobLinked.getSelectedItem() == null) {
					return;
				}
				// The selected job's value is parsed as its id and opened in a job tab.
				JMainWindow.addPanelJob(Integer.parseInt(((JiangComboItem)cmbJobLinked.getSelectedItem()).getValue()), false, false, null);
			}			
		});
		/**
		 * Caso o Comando ainda não tenha sido salvo, deve-se deixar o campo de Job Linkado invisivel.
		 */
		if (_intClearId == 0) {
			// A command not yet saved cannot have a linked job, so the whole job row is hidden. A
			// copy is built from a nonzero id and keeps the row visible.
			cmbJobLinked.setVisible(false);
			lblJobLinked.setVisible(false);
			lblJobLinkedComment.setVisible(false);
			btnPropriedadesJob.setVisible(false);
		}
		
        /**
         * Botão para REGISTRAR uma nova regra
         */
		btnAddRule = new WebButton(JiangUtilsV2.messageFormat("29.36"),new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.applyIcon))));
		btnAddRule.setFont(JMainWindow.smallFont);
		// Add builds a row from the form in column order, then either appends it or, during an
		// edit, replaces the row at rowSelected. The form is reset afterwards.
		btnAddRule.addActionListener(new ActionListener() {			
				@Override
				public void actionPerformed(ActionEvent arg0) {
					
			    	if (modelTblShowData == null){
			    		vctColumns.add(JiangUtilsV2.messageFormat("29.25")); 
			    		vctColumns.add(JiangUtilsV2.messageFormat("29.26"));
			    		vctColumns.add(JiangUtilsV2.messageFormat("29.27"));
			    		vctColumns.add(JiangUtilsV2.messageFormat("29.28"));
			    		vctColumns.add(JiangUtilsV2.messageFormat("29.29"));
			    		vctColumns.add(JiangUtilsV2.messageFormat("29.30"));
			    		vctColumns.add(JiangUtilsV2.messageFormat("29.31"));
			    		vctColumns.add(JiangUtilsV2.messageFormat("29.32"));
			    		vctColumns.add(JiangUtilsV2.messageFormat("29.33"));
			    		vctColumns.add(JiangUtilsV2.messageFormat("29.34"));
			    		vctColumns.add(JiangUtilsV2.messageFormat("29.35"));
			    		
			    		Vector<Object> vctRow = new Vector<Object>();
			    		vctRow.add(cmbCleanupType.getSelectedItem());
			    		vctRow.add(txtCleanupFilename.getText());
			    		vctRow.add((JiangComboItem)cmbCleanupSourceConnection.getSelectedItem());			    		
			    		if (((JiangComboItem)cmbCleanupType.getSelectedItem()).value.equals("ARQUIVO"))
			    			vctRow.add(txtCleanupSourceFolder.getText());
			    		else
			    			vctRow.add(txtDSQueryExclusion.getText());
			    		
			    		vctRow.add(cmbCleanupDestinyConnection.getSelectedItem());
			    		vctRow.add(txtCleanupDestinyFolder.getText());
			    		vctRow.add(cmbCleanupCompressType.getSelectedItem());
			    		vctRow.add(spnCleanupKeepDays.getValue());
			    		vctRow.add(spnCleanupPurgeDays.getValue());
			    		vctRow.add(cmbFlagModifiedDate.getSelectedItem());
			    		vctRow.add(cmbMonthlyFolder.getSelectedItem());
						if (rowSelected == -1)     	    		 
			    		vctData.addElement(vctRow);
						else{
							vctData.remove(rowSelected);
							vctData.insertElementAt(vctRow, rowSelected);
							btnCancelRule.setVisible(false);
							rowSelected = -1;
							btnAddRule.setText(JiangUtilsV2.messageFormat("29.36"));
						}
			    		modelTblShowData = new DefaultTableModel();
			    		modelTblShowData.setColumnIdentifiers(vctColumns);
			    		modelTblShowData.addRow(vctData);
						tblShowData.setModel(modelTblShowData);
			    		
			    	}else{
			    		Vector<Object> vctRow = new Vector<Object>();
			    		vctRow.add(cmbCleanupType.getSelectedItem());
			    		vctRow.add(txtCleanupFilename.getText());
			    		vctRow.add(cmbCleanupSourceConnection.getSelectedItem());
			    		if (((JiangComboItem)cmbCleanupType.getSelectedItem()).value.equals("ARQUIVO"))
			    			vctRow.add(txtCleanupSourceFolder.getText());
			    		else
			    			vctRow.add(txtDSQueryExclusion.getText());
			    		
			    		vctRow.add(cmbCleanupDestinyConnection.getSelectedItem());
			    		vctRow.add(txtCleanupDestinyFolder.getText());
			    		vctRow.add(cmbCleanupCompressType.getSelectedItem());
			    		vctRow.add(spnCleanupKeepDays.getValue());
			    		vctRow.add(spnCleanupPurgeDays.getValue());
			    		vctRow.add(cmbFlagModifiedDate.getSelectedItem());
			    		vctRow.add(cmbMonthlyFolder.getSelectedItem());
						// The replace removes the row and inserts the new one at the same model
						// index, so the edited rule keeps its position. The edit state and the
						// button label are then reset.
						if (rowSelected == -1)     	    		 
			    		vctData.addElement(vctRow);
						else{
							vctData.remove(rowSelected);
							vctData.insertElementAt(vctRow, rowSelected);
							btnCancelRule.setVisible(false);
							rowSelected = -1;
							btnAddRule.setText(JiangUtilsV2.messageFormat("29.36"));
						}
			    		// The new or replaced row is already in the model's vector. This change
			    		// notice redraws it, and resizeTable puts the sorter back.
			    		tblShowData.setRowSorter(null);
			    		modelTblShowData.fireTableStructureChanged();
			    		resizeTable();
			    	}
		    		
					/**
					 * Resetando os Campos.
					 */
		    		cmbCleanupType.setSelectedIndex(0);
		    		// Every field returns to its starting value: index 0 in each combo, empty
		    		// text, and 1 in both spinners.
		    		txtCleanupFilename.setText("");
		    		cmbCleanupSourceConnection.setSelectedIndex(0);
		    		txtCleanupSourceFolder.setText("");
		    		txtDSQueryExclusion.setText("");
		    		cmbCleanupDestinyConnection.setSelectedIndex(0);
		    		txtCleanupDestinyFolder.setText("");
		    		cmbCleanupCompressType.setSelectedIndex(0);
		    		spnCleanupKeepDays.setValue(1);
		    		spnCleanupPurgeDays.setValue(1);
		    		cmbFlagModifiedDate.setSelectedIndex(0);
		    		cmbMonthlyFolder.setSelectedIndex(0);
				}
			});
		
		/**
		 * Botão de Cancelar O Evento de Alteração
		 */
		btnCancelRule = new WebButton(JiangUtilsV2.messageFormat("2.17"),new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.cancelIcon))));
		btnCancelRule.setFont(JMainWindow.smallFont);
		btnCancelRule.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent arg0) {
				// Only the edit state is dropped. Values already loaded into the form stay there,
				// and the next Add would append them as a new row.
				rowSelected = -1;
				btnAddRule.setText(JiangUtilsV2.messageFormat("29.36"));
				btnCancelRule.setVisible(false);				
			}
		});
		btnCancelRule.setVisible(false);
		
		/**
		 * Botão para SALVAR uma nova limpeza.
		 */
		WebButton btnSalvar = new WebButton(JiangUtilsV2.messageFormat("1.9"),new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.applyIcon))));
		btnSalvar.setFont(JMainWindow.smallFont);
		// Save checks the name and the rule count, then inserts or updates. The button is hidden
		// when the permission map has no SAVE_CLEANUP entry; the entry's value is not checked.
		btnSalvar.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent arg0) {
				// A name is required first, then at least one rule. Each failed check shows its
				// own message and nothing is saved.
				if (txtCleanupName.getText().equals(""))
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("29.37"));
				else if (modelTblShowData.getRowCount() <= 0)
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("29.38"));
				else{					
					// The model's data vector holds the same rows the table shows, and it is what
					// insertCleanup or updateCleanup receives.
					vctData = (Vector) modelTblShowData.getDataVector();
					
					JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection,JMainWindow.strUserName,JMainWindow.strHomeDir);
					try{
						if (intCleanupId == 0){
							// Clearing the old name marks this save as a creation. updateNode then
							// receives an empty old name and the job prompt below appears. This
							// also applies to a copy, whose name was loaded from the source
							// command.
							strCleanupNameTmp = "";
							// The returned id is kept in intCleanupId and is used for the tree
							// node built below.
							intCleanupId = jutils.insertCleanup(txtCleanupName.getText(), vctData);
							if (intCleanupId > 0)
								blnSuccess = true;
						}else
							blnSuccess = jutils.updateCleanup(intCleanupId, txtCleanupName.getText(), vctData);
						// On success the tree node for this command, under the folder labelled by
						// message 4.23, is created or renamed. The user may then be asked to
						// create a job, and the tab is closed.
						if (blnSuccess){
							JiangNode jTreeItem = new JiangNode(
									new JiangComboItem(txtCleanupName.getText(),String.valueOf(intCleanupId)),JiangNodeType.cleanup);
							JiangNode jTreeNodeParent = new JiangNode(
									JiangUtilsV2.messageFormat("4.23"),JiangNodeType.folderCleanup);
							JMainWindow.panelMenu.updateNode(strCleanupNameTmp, jTreeItem, jTreeNodeParent);
							if (strCleanupNameTmp.equals("")){
								// For a new command, a yes answer opens a job tab for it by name
								// with the type CLEANUP.
								int response = WebOptionPane.showConfirmDialog(null ,JiangUtilsV2.messageFormat("29.39",txtCleanupName.getText()), "JETL", JOptionPane.YES_NO_OPTION,  JOptionPane.QUESTION_MESSAGE);
								if (response == JOptionPane.YES_OPTION)
									JMainWindow.addPanelJob(txtCleanupName.getText(),"CLEANUP");
							}
							contentManager.removeContent(content);
						}
					}catch(Exception ex){
						// An exception during the save is shown in a dialog, and the tab stays
						// open with its data.
						JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32",ex.toString()));
					}
				}
			}
		});
		/**
		 * Caso não exista permissão para salvar um comando de limpeza.
		 */
		if (JMainWindow.mapPermissoes.get("SAVE_CLEANUP") == null)			
			btnSalvar.setVisible(false);
		
		/**
		 * botão para cancelar a criação do Comando. Apenas fecha a aba.
		 */
		WebButton btnCancelar = new WebButton(JiangUtilsV2.messageFormat("2.17"),new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.cancelIcon))));
		btnCancelar.setFont(JMainWindow.smallFont);
		btnCancelar.addActionListener(new ActionListener() {			
			@Override
			public void actionPerformed(ActionEvent arg0) {				
				// Closes the tab without saving, so rules added to the table since opening are
				// discarded.
				contentManager.removeContent(content);
			}
		});
		
		/**
		 * Botão para DELETAR um comando de limpeza.
		 */
		WebButton btnExcluir = new WebButton(JiangUtilsV2.messageFormat("2.19"),new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.deleteIcon))));
		btnExcluir.setFont(JMainWindow.smallFont);
		btnExcluir.addActionListener(new ActionListener() {			
			@Override
			public void actionPerformed(ActionEvent arg0) {
				// The dialog offers OK and Cancel. OK_OPTION and YES_OPTION share the value 0, so
				// the comparison below accepts OK. The delete button is hidden when the permission
				// map has no DELETE_CLEANUP entry.
				int intConfirm = WebOptionPane.showConfirmDialog(JMainWindow.frmPrincipal, 
						JiangUtilsV2.messageFormat("27.31"), 
						"JETL", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
				if (intConfirm == WebOptionPane.YES_OPTION){
					try{					
						JiangUtils jutils = new JiangUtils(
								JMainWindow.mapConnection,
								JMainWindow.strUserName,
								JMainWindow.strHomeDir);		
						// deleteCleanup receives true as its second argument. On success the tree
						// node is built from the loaded name and the id, removed, and the tab
						// closed.
						blnSuccess = jutils.deleteCleanup(intCleanupId, true);
						if (blnSuccess){ 
							JiangNode jTreeItem = new JiangNode(new JiangComboItem(strCleanupNameTmp,String.valueOf(intCleanupId)),JiangNodeType.cleanup);
							JMainWindow.panelMenu.removeNode(jTreeItem);
							contentManager.removeContent(content);
						}
					}catch(Exception ex){
						JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32",ex.toString()));
					}
				}
			}
		});
		
		/**
		 * Caso não exista permissão para deletar um comando de limpeza.
		 */
		if (JMainWindow.mapPermissoes.get("DELETE_CLEANUP") == null)					
			btnExcluir.setVisible(false);
		
		/**
		 * Painel para configurar as Regras
		 */
		WebPanel jPanel13 = new WebPanel();
		// Rule form: labels in a left column, inputs in a right column 30 pixels away, and the add
		// and cancel buttons at the bottom right. The source folder row and the query editor each
		// have a place in the vertical sequence. GroupLayout by default gives invisible components
		// no space, so only the row matching the type takes room.
		jPanel13.setBorder(BorderFactory.createTitledBorder(
				BorderFactory.createEtchedBorder(), 
				JiangUtilsV2.messageFormat("25.28")));
		GroupLayout gl_jPanel13 = new GroupLayout(jPanel13);
        gl_jPanel13.setHorizontalGroup(
            gl_jPanel13.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(gl_jPanel13.createSequentialGroup()
                .addContainerGap()
                .addGroup(gl_jPanel13.createParallelGroup(GroupLayout.Alignment.LEADING)
                	.addGroup(gl_jPanel13.createSequentialGroup()
                		.addGroup(gl_jPanel13.createParallelGroup(GroupLayout.Alignment.LEADING)
            				.addComponent(lblCleanupType)
            				.addComponent(lblCleanupSourceConnection)
            				.addComponent(lblCleanupDestinyConnection)
            				.addComponent(lblCleanupFilename)
            				.addComponent(lblCleanupKeepDays)
            				.addComponent(lblCleanupPurgeDays)
            				.addComponent(lblCleanupCompressType)
            				.addComponent(lblCleanupSourceFolder)
            				.addComponent(lblCleanupDestinyFolder)
            				.addComponent(lblFlagModifiedDate)
            				.addComponent(lblMonthlyFolder)
            				.addComponent(lblDSQueryExclusion)
                		).addGap(30)
                		.addGroup(gl_jPanel13.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    		.addComponent(cmbCleanupType, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                    		.addGroup(gl_jPanel13.createSequentialGroup()
                        		.addComponent(cmbCleanupSourceConnection, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)
                        		.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        		.addComponent(btnReloadSourceConnection)
                    		)
                    		.addGroup(gl_jPanel13.createSequentialGroup()
                        	.addComponent(cmbCleanupDestinyConnection, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)
                    		.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    		.addComponent(btnReloadDestinyConnection)
                			)
    						.addComponent(txtCleanupFilename, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
                    		.addComponent(cmbCleanupCompressType, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                    		.addComponent(spnCleanupKeepDays, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
    						.addComponent(spnCleanupPurgeDays, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                    		.addComponent(cmbFlagModifiedDate, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                    		.addComponent(cmbMonthlyFolder, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                    		.addGroup(gl_jPanel13
            					.createSequentialGroup()
            					.addComponent(txtCleanupSourceFolder, 0, 525, GroupLayout.PREFERRED_SIZE)
            					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            					.addComponent(btnSourceFolderFile)
            				)
                    		.addGroup(gl_jPanel13
            					.createSequentialGroup()
            					.addComponent(txtCleanupDestinyFolder, 0, 525, GroupLayout.PREFERRED_SIZE)
            					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            					.addComponent(btnDestinyFolderFile)
            				)
                    		.addGroup(gl_jPanel13
                            .createParallelGroup(GroupLayout.Alignment.TRAILING)
							    .addComponent(scrollSQLExclusion, GroupLayout.PREFERRED_SIZE, 800, GroupLayout.PREFERRED_SIZE)
							    .addGroup(gl_jPanel13
							        .createSequentialGroup()
							        .addComponent(btnExpand)
							    )
							)                    		
                    		.addGroup(gl_jPanel13.createParallelGroup(GroupLayout.Alignment.TRAILING)
        					.addGap(800)
        					.addGroup(gl_jPanel13.createSequentialGroup()
        							.addComponent(btnAddRule)
            						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            						.addComponent(btnCancelRule)
            					)
            				)                    						
                		)                		
                	)
                ))
        );
        // The vertical sequence follows the order type, filename, source connection, source
        // folder, query, destination connection, destination folder, compression, keep days, purge
        // days, flag and monthly folder, with 21-pixel gaps at the top and bottom.
        gl_jPanel13.setVerticalGroup(
        		gl_jPanel13.createParallelGroup(GroupLayout.Alignment.LEADING)
        		.addGroup(gl_jPanel13.createSequentialGroup()
                		.addGap(21)
                		.addGroup(gl_jPanel13.createParallelGroup(GroupLayout.Alignment.BASELINE)
    	            		.addComponent(lblCleanupType)
    	            		.addComponent(cmbCleanupType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                		)
        				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                		.addGroup(gl_jPanel13.createParallelGroup(GroupLayout.Alignment.BASELINE)
            	    		.addComponent(lblCleanupFilename)
                		.addComponent(txtCleanupFilename, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                		.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                		.addGroup(gl_jPanel13.createParallelGroup(GroupLayout.Alignment.BASELINE)
            	    		.addComponent(lblCleanupSourceConnection)
                			.addGroup(gl_jPanel13.createParallelGroup(GroupLayout.Alignment.BASELINE)
    	            		.addComponent(cmbCleanupSourceConnection, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            	    		)
        				.addComponent(btnReloadSourceConnection))
        				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        				.addGroup(gl_jPanel13.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    		.addComponent(lblCleanupSourceFolder)
                		.addGroup(gl_jPanel13.createParallelGroup(GroupLayout.Alignment.BASELINE)
	            		.addComponent(txtCleanupSourceFolder, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    )
                		.addComponent(btnSourceFolderFile))
            			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            			.addGroup(gl_jPanel13.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    		.addComponent(lblDSQueryExclusion)
							.addGroup(gl_jPanel13.createSequentialGroup()
			                    .addComponent(scrollSQLExclusion, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
			                        .addGroup(gl_jPanel13
			                            .createParallelGroup(GroupLayout.Alignment.BASELINE)
			                                .addComponent(btnExpand))
			                )
            			)                    		
            			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)     
            			.addGroup(gl_jPanel13.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    		.addComponent(lblCleanupDestinyConnection)
                			.addGroup(gl_jPanel13.createParallelGroup(GroupLayout.Alignment.BASELINE)
    	            		.addComponent(cmbCleanupDestinyConnection, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            	    		)
        				.addComponent(btnReloadDestinyConnection))
        				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        				.addGroup(gl_jPanel13.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    		.addComponent(lblCleanupDestinyFolder)
                		.addGroup(gl_jPanel13.createParallelGroup(GroupLayout.Alignment.BASELINE)
	            		.addComponent(txtCleanupDestinyFolder, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                		)
                		.addComponent(btnDestinyFolderFile))
                		.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                		.addGroup(gl_jPanel13.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    		.addComponent(lblCleanupCompressType)
                    		.addComponent(cmbCleanupCompressType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                		)
                		.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                		.addGroup(gl_jPanel13.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    		.addComponent(lblCleanupKeepDays)
                			.addComponent(spnCleanupKeepDays, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                		)
                		.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                		.addGroup(gl_jPanel13.createParallelGroup(GroupLayout.Alignment.BASELINE)
                			.addComponent(lblCleanupPurgeDays)
                			.addComponent(spnCleanupPurgeDays, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                		)
                		.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                		.addGroup(gl_jPanel13.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    		.addComponent(lblFlagModifiedDate)
                    		.addComponent(cmbFlagModifiedDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                		)
                		.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                		.addGroup(gl_jPanel13.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        		.addComponent(lblMonthlyFolder)
                        		.addComponent(cmbMonthlyFolder, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                		)                
                		.addGap(21)
                		.addGroup(gl_jPanel13.createParallelGroup(GroupLayout.Alignment.BASELINE)
                				.addGap(30)
                				.addComponent(btnAddRule)
                				.addComponent(btnCancelRule)
                		)
	            		.addGap(21)	            		
        				)
        	);
        gl_jPanel13.linkSize(SwingConstants.VERTICAL, new Component[] { txtCleanupDestinyFolder, btnSourceFolderFile });		
        jPanel13.setLayout(gl_jPanel13);
        
		// Outer form, top to bottom: id and name, the rule panel, the linked job row, the rules
		// label, the filter row, the rule table and the audit fields, with save, cancel and delete
		// at the bottom right.
		GroupLayout gl_panelNewCleanup = new GroupLayout(panelCleanup);
		gl_panelNewCleanup.setHorizontalGroup(
			gl_panelNewCleanup.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelNewCleanup.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panelNewCleanup.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panelNewCleanup.createSequentialGroup()
							.addGroup(gl_panelNewCleanup.createParallelGroup(Alignment.LEADING)
								.addComponent(lblID)
								.addComponent(lblCleanupName)
								.addComponent(lblCreatedBy)
								.addComponent(lblCreatedDate)
								.addComponent(lblModifiedBy)
								.addComponent(lblModifiedDate)
								.addComponent(lblJobLinked)
							).addGap(47)
							.addGroup(gl_panelNewCleanup.createParallelGroup(Alignment.LEADING)
                            		.addComponent(txtCleanupName, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
                            .addGroup(gl_panelNewCleanup.createSequentialGroup()
								.addComponent(cmbJobLinked, 0, 409, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(btnPropriedadesJob)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(lblJobLinkedComment)
								.addGroup(gl_panelNewCleanup.createParallelGroup(Alignment.TRAILING)
									.addComponent(lblJobLinkedComment))
            					)
								.addComponent(txtID, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtCreatedBy, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtCreatedDate, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtModifiedBy, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtModifiedDate, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
            				)
                		)
            			.addComponent(jPanel13, 0, 1100, GroupLayout.PREFERRED_SIZE)
            			.addGroup(gl_panelNewCleanup.createParallelGroup()
            				.addComponent(lblConfigurationRules, 0, 855, GroupLayout.PREFERRED_SIZE))
            			.addGroup(gl_panelNewCleanup.createSequentialGroup()
            				.addGroup(gl_panelNewCleanup.createParallelGroup(Alignment.LEADING)
        					.addComponent(lblFilterFiles))
        					.addGap(10)
        					.addGroup(gl_panelNewCleanup.createParallelGroup(Alignment.LEADING)
        						.addComponent(txtFilterFiles, 0, 400, GroupLayout.PREFERRED_SIZE)
        					)
        					)
						.addGroup(gl_panelNewCleanup.createParallelGroup(Alignment.TRAILING)
                            .addComponent(scrollSimulation, 0, 1095, GroupLayout.PREFERRED_SIZE)
                        .addGroup(gl_panelNewCleanup.createSequentialGroup()
                                .addComponent(btnSalvar)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(btnCancelar)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(btnExcluir)))
        	))
		);
		// The four action buttons share one width, the largest of their preferred widths.
		gl_panelNewCleanup.linkSize(SwingConstants.HORIZONTAL, new Component[] {btnPropriedadesJob, btnSalvar, btnExcluir, btnCancelar });
		gl_panelNewCleanup.setVerticalGroup(
			gl_panelNewCleanup.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelNewCleanup.createSequentialGroup()
					.addGap(21)
					.addGroup(gl_panelNewCleanup.createParallelGroup(Alignment.BASELINE)
						.addComponent(txtID, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblID)
					)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addGroup(gl_panelNewCleanup.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblCleanupName)
						.addComponent(txtCleanupName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addGroup(gl_panelNewCleanup.createParallelGroup(Alignment.BASELINE)
						.addComponent(jPanel13)
					)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addGroup(gl_panelNewCleanup.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblJobLinked)
					.addGroup(gl_panelNewCleanup.createParallelGroup(Alignment.BASELINE)
						.addComponent(cmbJobLinked)
                		.addComponent(btnPropriedadesJob)
                		.addComponent(lblJobLinkedComment)))
                		.addGap(30)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
							.addGroup(gl_panelNewCleanup.createParallelGroup(Alignment.LEADING)
									.addComponent(lblConfigurationRules, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
									.addGroup(gl_panelNewCleanup.createParallelGroup(Alignment.BASELINE)
					.addComponent(lblFilterFiles)
    					.addComponent(txtFilterFiles, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
							.addGroup(gl_panelNewCleanup.createParallelGroup(Alignment.LEADING)
									.addComponent(scrollSimulation, GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE))
							.addGap(30)
					.addGroup(gl_panelNewCleanup.createParallelGroup(Alignment.LEADING)
						.addComponent(lblCreatedBy)
						.addComponent(txtCreatedBy, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addGroup(gl_panelNewCleanup.createParallelGroup(Alignment.LEADING)
						.addComponent(lblCreatedDate)
						.addComponent(txtCreatedDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addGroup(gl_panelNewCleanup.createParallelGroup(Alignment.LEADING)
						.addComponent(lblModifiedBy)
						.addComponent(txtModifiedBy, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addGroup(gl_panelNewCleanup.createParallelGroup(Alignment.LEADING)
						.addComponent(lblModifiedDate)
						.addComponent(txtModifiedDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					)
					.addGap(30)
                	.addGroup(gl_panelNewCleanup.createParallelGroup(Alignment.BASELINE)
                            .addGap(30)
                			.addComponent(btnSalvar)
                			.addComponent(btnCancelar)
                			.addComponent(btnExcluir))
					.addContainerGap(32, Short.MAX_VALUE))
		);
		// The layout is set only after both groups are complete.
		panelCleanup.setLayout(gl_panelNewCleanup);	
		
		/**
		 * Abre a aba do comando de limpeza.
		 */
		if (blnCopy)
			intCleanupId = 0;
		// When other tabs exist, the new one is placed with a MultiSplitConstraint on the first
		// content at index 0; otherwise it is added plainly. A new or copied command uses the
		// current time in milliseconds as its id instead of the stored command's id. The open-tab
		// check at the top only runs for nonzero ids.
		if (contentManager.getContents().length > 0)
			content = contentManager.addContent(
					(intCleanupId == 0)?String.valueOf(System.currentTimeMillis()):strContentId, 
					JiangUtilsV2.messageFormat("29.40",(intCleanupId == 0)?JiangUtilsV2.messageFormat("29.41"):txtCleanupName.getText()), 
					new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.cleanupIcon))), 
					scrollPaneCleanup, 
					null, 
					new MultiSplitConstraint(contentManager.getContent(0),0));
		else
			content = contentManager.addContent(
					(intCleanupId == 0)?String.valueOf(System.currentTimeMillis()):strContentId, 
					JiangUtilsV2.messageFormat("29.40",(intCleanupId == 0)?JiangUtilsV2.messageFormat("29.41"):txtCleanupName.getText()), 
					new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.cleanupIcon))), 
					scrollPaneCleanup);
		
		JiangUtils.setupContentManagerUI(toolWindowManager, content);
		
		/**
		 * Seleciona a aba aberta.
		 */
		content.setSelected(true);
	}
	
	/**
	 * The tab itself holds the scroll pane around this panel, not the panel directly.
	 */
	public WebPanel getPanel() {
		return panelCleanup;
	}
	
	/**
	 * Returns the pane passed to the content manager as the tab's component.
	 */
	public WebScrollPane getScrollPane() {
		return scrollPaneCleanup;
	}	
	
	/**
	 * Rebuilds the source connection list in a background worker with a connection of its own,
	 * separate from connSQL. The query depends on the selected cleanup type. The loading overlay
	 * is shown right after execute() and hidden in done().
	 */
	public void reloadSourceConnection(){
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>(){
			@Override
			public Void doInBackground() {
	    		// If opening fails the local connection stays null. createStatement below then
	    		// throws, and the list keeps only its empty item.
	    		Connection connSQLSourceConnection = null;		        		    	
		        try{
		        	Class.forName(JMainWindow.mapConnection.get("driver-class"));
		        	connSQLSourceConnection = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"),JMainWindow.mapConnection.get("usuario"),JMainWindow.mapConnection.get("senha"));
		        	connSQLSourceConnection.setAutoCommit(false);	        		
		        }catch(Exception ex){
		        	logger.error(JiangUtilsV2.messageFormat("1.32",ex.toString()));
		        }
	        	
	        	DefaultComboBoxModel<JiangComboItem> modelCleanupSourceConnection = (DefaultComboBoxModel<JiangComboItem>)cmbCleanupSourceConnection.getModel();
	        	mapTypeConnection.clear();
	        	// The whole type map is cleared, including entries stored for destination names,
	        	// and refilled only with the source names listed here.
	        	modelCleanupSourceConnection.removeAllElements();
	        	modelCleanupSourceConnection.addElement(new JiangComboItem("","0"));
	        	
	        	try {	        		
		        	Statement stmt = connSQLSourceConnection.createStatement();
		        	JiangComboItem tmpItem;
		        	String strSQL = "";
		        	// Only ARQUIVO gets the file-type query. Any other selection, including the
		        	// empty type, gets the exclusion query.
		        	if (((JiangComboItem)cmbCleanupType.getSelectedItem()).value.equals("ARQUIVO"))
			        	strSQL = "SELECT CONNECTION_ID, CONNECTION_NAME, B.SHDESC CONNECTION_TYPE " +
			    				"FROM JETL_T_CONNECTION A " + 
			    				"INNER JOIN JETL_R_CONNECTION_TYPE B ON A.CONNECTION_TYPE_ID = B.CONNECTION_TYPE_ID " +
			    				"WHERE B.SHDESC IN ('FTP','SFTP/SSH','NETWORK_SHARE','DOWNLOAD') " +
			    				"ORDER BY CONNECTION_NAME";			        		
		        	else
		        		strSQL = "SELECT CONNECTION_ID, CONNECTION_NAME, B.SHDESC CONNECTION_TYPE " +
			    				"FROM JETL_T_CONNECTION A " + 
			    				"INNER JOIN JETL_R_CONNECTION_TYPE B ON A.CONNECTION_TYPE_ID = B.CONNECTION_TYPE_ID " +
			    				"WHERE B.SHDESC NOT IN " +
			    				"('FTP','SFTP/SSH','NETWORK_SHARE','DOWNLOAD','TABLEAU','TABLEAU-TABCMD','TABLEAU-REST-API',"+
			    				"'GOOGLE ANALYTICS','TWITTER','SHAREPOINT','SHAREPOINT 365','SSH WINDOWS','JETL AGENT','HDFS',"+
			    				"'WHATSAPP','OUTLOOK 365','GMAIL','BROWSER CHROME','BROWSER EDGE CHROMIUM','MS-GRAPH','AZURE_STORAGE_BLOB',"+
			    				"'AWS-S3','GOOGLE STORAGE','JETL SERVER','REST-API','GIT') " +
			    				"ORDER BY CONNECTION_NAME";			        			        		
		        	ResultSet rsConexao = stmt.executeQuery(strSQL);
		        	while (rsConexao.next()) {				        			        				        		
		        		tmpItem = new JiangComboItem(rsConexao.getString("CONNECTION_NAME"),rsConexao.getString("CONNECTION_ID"));
		        		modelCleanupSourceConnection.addElement(tmpItem);
		        		mapTypeConnection.put(rsConexao.getString("CONNECTION_NAME"), rsConexao.getString("CONNECTION_TYPE"));
		        		
		        		/**
		        		 * Seleciona a Conexão de Origem caso necessário
		        		 */
		        		if (intSourceConnectionIdTmp == rsConexao.getInt("CONNECTION_ID"))
		        			modelCleanupSourceConnection.setSelectedItem(tmpItem);				        		
		        	}
		        	rsConexao.close();
		        	rsConexao = null;

		        	stmt.close();
		        	stmt = null;
	        	} catch (Exception ex) {
		        	logger.error(JiangUtilsV2.messageFormat("1.32",ex.toString()));
		        }
	        	// The model was filled in place. Setting it on the combo again hands back the same
	        	// object.
	        	cmbCleanupSourceConnection.setModel(modelCleanupSourceConnection);

			    // When the open failed, close() on the null connection throws; that is caught and
			    // logged like any other close error.
			    try{
			    	connSQLSourceConnection.close();
			    	connSQLSourceConnection = null;
			    }catch(Exception ex){
			        logger.error(JiangUtilsV2.messageFormat("1.32",ex.toString()));
			    }
			    
			    return null;
			}

			@Override
			public void done(){
				JMainWindow.jLoading.setVisible(false);
			}				
		};
        worker.execute();
        // execute() returns at once, so the overlay is visible while the worker runs until done()
        // hides it.
        JMainWindow.jLoading.setVisible(true);	        		
	}
	
	/**
	 * Mirror of reloadSourceConnection for the destination list: same connection handling, same
	 * choice of query by type, and the same clearing of the whole type map.
	 */
	public void reloadDestinyConnection(){
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>(){
			@Override
			public Void doInBackground() {
	    		Connection connSQLDestinyConnection = null;		        	    	
		        try{
		        	Class.forName(JMainWindow.mapConnection.get("driver-class"));
		        	connSQLDestinyConnection = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"),JMainWindow.mapConnection.get("usuario"),JMainWindow.mapConnection.get("senha"));
		        	connSQLDestinyConnection.setAutoCommit(false);	        		
		        }catch(Exception ex){
		        	logger.error(JiangUtilsV2.messageFormat("1.32",ex.toString()));
		        }		        		
	        	
		        DefaultComboBoxModel<JiangComboItem> modelCleanupDestinyConnection = (DefaultComboBoxModel<JiangComboItem>)cmbCleanupDestinyConnection.getModel();
	        	mapTypeConnection.clear();
	        	modelCleanupDestinyConnection.removeAllElements();
	        	modelCleanupDestinyConnection.addElement(new JiangComboItem("","0"));
	        	
	        	try {	        		
		        	Statement stmt = connSQLDestinyConnection.createStatement();
		        	JiangComboItem tmpItem;
		        	String strSQL = "";
		        	if (((JiangComboItem)cmbCleanupType.getSelectedItem()).value.equals("ARQUIVO"))
			        	strSQL = "SELECT CONNECTION_ID, CONNECTION_NAME, B.SHDESC CONNECTION_TYPE " +
			    				"FROM JETL_T_CONNECTION A " + 
			    				"INNER JOIN JETL_R_CONNECTION_TYPE B ON A.CONNECTION_TYPE_ID = B.CONNECTION_TYPE_ID " +
			    				"WHERE B.SHDESC IN ('FTP','SFTP/SSH','NETWORK_SHARE','DOWNLOAD') "+
			    				"ORDER BY CONNECTION_NAME";			        		
		        	else
		        		strSQL = "SELECT CONNECTION_ID, CONNECTION_NAME, B.SHDESC CONNECTION_TYPE " +
			    				"FROM JETL_T_CONNECTION A " + 
			    				"INNER JOIN JETL_R_CONNECTION_TYPE B ON A.CONNECTION_TYPE_ID = B.CONNECTION_TYPE_ID " +
			    				"WHERE B.SHDESC NOT IN " +
			    				"('FTP','SFTP/SSH','NETWORK_SHARE','DOWNLOAD','TABLEAU','TABLEAU-TABCMD','TABLEAU-REST-API',"+
			    				"'GOOGLE ANALYTICS','TWITTER','SHAREPOINT','SHAREPOINT 365','SSH WINDOWS','JETL AGENT','HDFS',"+
			    				"'WHATSAPP','OUTLOOK 365','GMAIL','BROWSER CHROME','BROWSER EDGE CHROMIUM','MS-GRAPH','AZURE_STORAGE_BLOB',"+
			    				"'AWS-S3','GOOGLE STORAGE','JETL SERVER','REST-API','GIT') " +
			    				"ORDER BY CONNECTION_NAME";			        			        		
		        	ResultSet rsConexao = stmt.executeQuery(strSQL);
		        	while (rsConexao.next()) {
		        		tmpItem = new JiangComboItem(rsConexao.getString("CONNECTION_NAME"),rsConexao.getString("CONNECTION_ID"));
		        		modelCleanupDestinyConnection.addElement(tmpItem);
		        		mapTypeConnection.put(rsConexao.getString("CONNECTION_NAME"), rsConexao.getString("CONNECTION_TYPE"));
		        		
		        		/**
		        		 * Seleciona a Conexão de Destino caso necessário
		        		 */
		        		if (intSourceConnectionIdTmp == rsConexao.getInt("CONNECTION_ID"))
		        			modelCleanupDestinyConnection.setSelectedItem(tmpItem);				        		
		        	}
		        	rsConexao.close();
		        	rsConexao = null;

		        	stmt.close();
		        	stmt = null;
	        	} catch (Exception ex) {
		        	logger.error(JiangUtilsV2.messageFormat("1.32",ex.toString()));
		        }
	        	cmbCleanupDestinyConnection.setModel(modelCleanupDestinyConnection);

			    try{
			    	connSQLDestinyConnection.close();
			    	connSQLDestinyConnection = null;
			    }catch(Exception ex){
			        logger.error(JiangUtilsV2.messageFormat("1.32",ex.toString()));
			    }
			    
			    return null;
			}

			@Override
			public void done(){
				JMainWindow.jLoading.setVisible(false);
			}				
		};
        worker.execute();
        JMainWindow.jLoading.setVisible(true);
	}	
	
	/**
	 * Applies a case-insensitive regular expression filter on one model column to the rule sorter.
	 * The (?i) prefix lets "LOG" match a filename such as app.log. An empty search becomes just
	 * (?i), which matches every row.
	 */
	public void filterTable(String strFilterSearch,int columnIndex) {
		RowFilter<TableModel, Object> rf = null;
		try {
			rf = RowFilter.regexFilter("(?i)"+strFilterSearch, columnIndex);
		} catch (PatternSyntaxException e) {
			// An incomplete pattern such as "log[" throws while it is typed. The method then
			// returns, and the previous filter stays in effect until the text forms a valid
			// pattern.
			return;
		}
		// The filter lives on sorterMonitorJobs, so it applies only while that sorter is attached
		// to the table. resizeTable reattaches it after each structure change.
		sorterMonitorJobs.setRowFilter(rf);
	}
	
	/**
	 * Restores the table after fireTableStructureChanged, which rebuilds the columns. It
	 * reattaches the sorter, turns off auto-resize so wide columns scroll horizontally, sets a
	 * minimum width per column, and puts the centring renderer back. Callers detach the sorter
	 * first and call this afterwards.
	 */
	public void resizeTable(){
		// The sorter keeps its filter, so a filename filter typed earlier stays in effect after
		// rows move or change.
		tblShowData.setRowSorter(sorterMonitorJobs);
		tblShowData.setAutoResizeMode(WebTable.AUTO_RESIZE_OFF);
		// getColumn finds a column by its header identifier, so each text must equal the one
		// stored in vctColumns. An unknown header makes it throw IllegalArgumentException.
		tblShowData.getColumn(JiangUtilsV2.messageFormat("29.25")).setMinWidth(80);
		tblShowData.getColumn(JiangUtilsV2.messageFormat("29.26")).setMinWidth(200);
		tblShowData.getColumn(JiangUtilsV2.messageFormat("29.27")).setMinWidth(140);
		tblShowData.getColumn(JiangUtilsV2.messageFormat("29.28")).setMinWidth(200);
		tblShowData.getColumn(JiangUtilsV2.messageFormat("29.29")).setMinWidth(140);
		tblShowData.getColumn(JiangUtilsV2.messageFormat("29.30")).setMinWidth(120);
		tblShowData.getColumn(JiangUtilsV2.messageFormat("29.31")).setMinWidth(80);
		tblShowData.getColumn(JiangUtilsV2.messageFormat("29.32")).setMinWidth(80);
		tblShowData.getColumn(JiangUtilsV2.messageFormat("29.33")).setMinWidth(80);
		tblShowData.getColumn(JiangUtilsV2.messageFormat("29.34")).setMinWidth(120);
		tblShowData.getColumn(JiangUtilsV2.messageFormat("29.35")).setMinWidth(120);
		
		// Columns 1, 3 and 5 (filename, source folder or query, destination folder) keep the
		// table's default renderer. Every other column is centred and gets the tooltip renderer.
		for (int contadorColunas = 0; contadorColunas < tblShowData.getColumnCount(); contadorColunas++){
			if (contadorColunas != 1 && contadorColunas != 3 && contadorColunas != 5)
				tblShowData.getColumnModel().getColumn(contadorColunas).setCellRenderer(centerRenderer);
		}
		// The repaint draws the table with the new widths and renderers.
		tblShowData.repaint();
	}
}
