/*
 * Builds one editor tab for a SharePoint command and handles it from loading its row to saving or
 * deleting it. The constructor reads the current or history row and fills the reference combos
 * from the database. It then wires the listeners, lays out the form, adds it to the ContentManager
 * and starts reloadConnection and reloadDestinyConnection. Picking a source connection calls
 * loadSharePointList, whose selection change drives loadSharePointView through the list combo's
 * item listener. Two running flags let the constructor and the connection listener wait for each
 * other, and the saved list, view and connection ids stay in fields so each refill can reselect
 * them.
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
import com.alnora.etl.common.SleepUtils;

import de.sciss.syntaxpane.DefaultSyntaxKit;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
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
import javax.swing.JOptionPane;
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
 * Every widget is a field because the listeners, the loaders and the reload workers reach them
 * after the constructor has returned; only the panel and its scroll pane have getters.
 */
public class PanelSharePoint {
	/**
	 * Zero means a command not yet saved. On save the listener then inserts and stores the
	 * returned id here, and a copy is reset to zero at the end of the constructor so that its
	 * first save inserts a new row.
	 */
	int intSharePointId;
	WebPanel panelSharePoint;
	WebScrollPane scrollPaneSharePoint;
	WebLabel lblID;
	WebLabel lblSharePointName;
	WebLabel lblSharePointType;
	WebLabel lblSharePointList;
	WebLabel lblSharePointView;
	WebLabel lblSharePointColumns;
	WebLabel lblSharePointFilter;
	WebLabel lblSharePointIncludeAttachmentsLinks;
	WebLabel lblResultsType;
	WebLabel lblResultsTo;
	WebLabel lblSharePointColumnsComment;
	WebLabel lblSharePointFilterComment;
	WebLabel lblConnection;
	WebLabel lblSimulation;
	WebLabel lblDestinyConnection;
	WebLabel lblExclusionType;
	WebLabel lblDSQueryExclusion;
	WebLabel lblEncoding;
	WebLabel lblCreatedBy;
	WebLabel lblCreatedDate;
	WebLabel lblModifiedBy;
	WebLabel lblModifiedDate;
	WebLabel lblJobLinked;
	WebLabel lblJobLinkedComment;
	WebTextField txtID;
	WebTextField txtSharePointName;
	WebTextField txtSharePointColumns;
	WebTextField txtResultsTo;
	WebTextField txtSharePointFilter;
	WebTextField txtCreatedBy;
	WebTextField txtCreatedDate;
	WebTextField txtModifiedBy;
	WebTextField txtModifiedDate;
	WebComboBox cmbSharePointType;
	WebComboBox cmbSharePointList;
	WebComboBox cmbSharePointView;
	WebComboBox cmbConnection;
	WebComboBox cmbDestinyConnection;
	WebComboBox cmbExclusionType;
	WebComboBox cmbResultsType;
	WebComboBox cmbEncoding;
	WebComboBox cmbIncludeAttachmentsLinks;
	WebComboBox cmbJobLinked;
	WebButton btnPropriedadesJob;
	WebButton btnFolderFile;
	WebButton btnExpand;
	WebButton btnSimulate;
	WebButton btnReloadConnection;
	WebButton btnReloadDestinyConnection;
	/**
	 * Maps connection name to connection type text, and is rebuilt by each reloadConnection run
	 * alongside the source combo.
	 */
	HashMap<String, String> mapTypeConnection;
	/**
	 * Maps list name to a map of view name and view value, as returned by getSharePointList. Its
	 * key order is the order in which the lists are appended to the list combo, and
	 * loadSharePointView reads the inner map of the selected list.
	 */
	LinkedHashMap<String, HashMap<String, String>> mapListAndView;
	/**
	 * Backing data for cmbSharePointList. loadSharePointList clears it and adds a blank entry
	 * before the list names, then picks the saved list out of the combo's items.
	 */
	Vector<String> vctSharePointList;
	WebTable tblShowData;
	/**
	 * Null until the first simulation. That run builds the model on vctData and vctColumns; later
	 * runs refill those vectors in place and only fire a structure change.
	 */
	DefaultTableModel modelTblShowData;
	DefaultTableCellRenderer centerRenderer;
    Vector<Object> vctColumns;
    Vector<Object> vctData;
	Logger logger =new Logger();
	ContentManager contentManager;
	Content content;
	boolean blnSuccess;
	/**
	 * True from the start of reloadConnection until its worker has filled the source combo. The
	 * constructor and the source combo listener poll it once a second before going on.
	 */
	boolean blnReloadConnectionRunning = false;
	/**
	 * Set by the source combo listener while a list load is pending and cleared when that load
	 * ends, either inline or in the worker's done. The constructor waits on it before reloading
	 * destination connections.
	 */
	boolean blnGetSharePointListRunning = false;
	/**
	 * Holds the name as loaded and is passed to the tree as the old node name on save and on
	 * delete. Save empties it before an insert, so updateNode receives an empty name and the offer
	 * to create a job appears.
	 */
	String strSharePointNameTmp = "";
	/**
	 * Hold the list and the view as loaded. Each refill of the list or view combo reselects the
	 * entry that matches these, so the saved choice survives the asynchronous loads that arrive
	 * after the form is built.
	 */
	String strSharePointListTmp = "";
	String strSharePointViewTmp = "";
	WebEditorPane txtDSQueryExclusion;
	WebScrollPane scrollSQLExclusao;
	/**
	 * Items are JiangComboItem with the view name as key and the view value as value. The value is
	 * what gets saved and what is sent to the simulation.
	 */
	DefaultComboBoxModel<JiangComboItem> modelSharePointView;
	/**
	 * Connection ids as loaded, or 0 for a new command. Each reload reselects the item with the
	 * matching id, so a reload puts back the saved connection rather than one picked since.
	 */
	int intConnectionIdTmp = 0;
	int intDestinyConnectionIdTmp = 0;
	JiangUtils jUtils;
	
	/**
	 * An _intSharePointId of 0 opens a blank command. blnCopy loads the source but makes it save
	 * as new, and blnHistory reads the history row whose MODIFIED_DATE equals modifiedDate. The
	 * database reads and the final waits run on the calling thread.
	 */
	public PanelSharePoint(int _intSharePointId, ToolWindowManager toolWindowManager, boolean blnCopy, boolean blnHistory, Timestamp modifiedDate) {
		contentManager = toolWindowManager.getContentManager();
		String strContentId = "Comando SharePoint:" + String.valueOf(_intSharePointId) + (blnHistory ? ":" + String.valueOf(modifiedDate) : "");
		// Only saved commands are looked up. With blnCopy the check inside is skipped, so a copy
		// always gets its own tab. A match selects the open tab and returns, which leaves this
		// instance without a panel or content.
		if(_intSharePointId != 0) {
			for(int contadorContents=0;contadorContents<contentManager.getContents().length;contadorContents++){
				if(!blnCopy) {
					// Tab ids for saved commands have the form "Comando SharePoint:<id>" (a history
					// version adds ":" and its modified date), the same
					// form used when the tab is added at the end of the constructor. Changing one
					// without the other stops an open tab from being found.
					if(contentManager.getContent(contadorContents).getId().equals(strContentId)) {
						contentManager.getContent(contadorContents).setSelected(true);						
						return;
					}
				}
			}
				
		}
		this.intSharePointId = _intSharePointId;
		panelSharePoint = new WebPanel();
		strSharePointNameTmp = "";
		String strSharePointColumnsTmp = "";
		String strResultsTypeTmp = "";
		String strResultsDestinyTmp = "";
		String strDSQueryExclusionTmp = "";
		String strFilterTmp = "";
		String strIncludeAttachmentsLinks = "";
		int intSharePointTypeIdTmp = 0;
		intConnectionIdTmp = 0;
		intDestinyConnectionIdTmp = 0;
		int intExclusionTypeIdTmp = 0;
		int intEncodingIdTmp = 0;
		// Defaults used for a new command or when no row is found, so the audit fields show the
		// current user and the current time.
		String strCreatedByTmp = JMainWindow.strUserName;
		String strModifiedByTmp = JMainWindow.strUserName;
		Timestamp tstCreatedDateTmp = new Timestamp(System.currentTimeMillis());
		Timestamp tstModifiedDateTmp = new Timestamp(System.currentTimeMillis());
		jUtils =  new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, true, JMainWindow.strHomeDir);
		if(this.intSharePointId != 0) {
			// Each database read in this class opens its connection with this same getConnection
			// call and closes it through try-with-resources; statements and result sets are closed
			// by hand after the loop.
			try (Connection connSQL = jUtils.getConnection(0, JMainWindow.mapConnection, JMainWindow.strHomeDir, Integer.MIN_VALUE)) {
				String strSQL = "";
				// History rows live in JETL_H_SHAREPOINT and need the modified date as a second
				// key. Both queries join the user table twice to get full names for the creator
				// and the modifier.
				if(blnHistory) {
					strSQL = "SELECT A.SHAREPOINT_ID, A.SHAREPOINT_NAME, A.SHAREPOINT_TYPE_ID, A.CONNECTION_ID, A.LIST_NAME, A.COLUMNS, A.RESULTS_TYPE, A.RESULTS_DESTINY, A.DESTINY_CONNECTION_ID, A.EXCLUSION_TYPE_ID, A.DS_QUERY_EXCLUSION, A.CREATED_DATE, A.CREATED_BY, A.MODIFIED_DATE, A.MODIFIED_BY, B.FULL_NAME CREATED_BY_FULL_NAME, C.FULL_NAME MODIFIED_BY_FULL_NAME, A.VIEW_NAME, A.ENCODING_ID, A.FILTER, A.FLG_INCLUDE_ATTACHMENTS_LINKS FROM JETL_H_SHAREPOINT A " + 
							"LEFT OUTER JOIN JETL_T_USER B ON A.CREATED_BY = B.LOGIN " +
							"LEFT OUTER JOIN JETL_T_USER C ON A.MODIFIED_BY = C.LOGIN " +
							"WHERE SHAREPOINT_ID = ? AND A.MODIFIED_DATE = ?";
				}
				else {
					strSQL = "SELECT A.SHAREPOINT_ID, A.SHAREPOINT_NAME, A.SHAREPOINT_TYPE_ID, A.CONNECTION_ID, A.LIST_NAME, A.COLUMNS, A.RESULTS_TYPE, A.RESULTS_DESTINY, A.DESTINY_CONNECTION_ID, A.EXCLUSION_TYPE_ID, A.DS_QUERY_EXCLUSION, A.CREATED_DATE, A.CREATED_BY, A.MODIFIED_DATE, A.MODIFIED_BY, B.FULL_NAME CREATED_BY_FULL_NAME, C.FULL_NAME MODIFIED_BY_FULL_NAME, A.VIEW_NAME, A.ENCODING_ID, A.FILTER, A.FLG_INCLUDE_ATTACHMENTS_LINKS FROM JETL_T_SHAREPOINT A " + 
							"LEFT OUTER JOIN JETL_T_USER B ON A.CREATED_BY = B.LOGIN " +
							"LEFT OUTER JOIN JETL_T_USER C ON A.MODIFIED_BY = C.LOGIN " + 
							"WHERE SHAREPOINT_ID = ?";
				}
				PreparedStatement pstmt = connSQL.prepareStatement(strSQL);
				pstmt.setInt(1, intSharePointId);
				if(blnHistory) {
					pstmt.setTimestamp(2,  modifiedDate);
				}
				ResultSet rsConexao = pstmt.executeQuery();
				// With no row the defaults stay. Null text columns become empty and a null
				// attachments flag becomes "N". Each user field falls back from full name to login
				// to the current user, and getInt returns 0 for SQL NULL ids, which matches no
				// combo item.
				if(rsConexao.next()) {
					strSharePointNameTmp = rsConexao.getString("SHAREPOINT_NAME") != null ? rsConexao.getString("SHAREPOINT_NAME") : "";
					intSharePointTypeIdTmp = rsConexao.getInt("SHAREPOINT_TYPE_ID");
					intConnectionIdTmp = rsConexao.getInt("CONNECTION_ID");
					this.strSharePointListTmp = rsConexao.getString("LIST_NAME") != null ? rsConexao.getString("LIST_NAME") : "";
					this.strSharePointViewTmp = rsConexao.getString("VIEW_NAME") != null ? rsConexao.getString("VIEW_NAME") : "";
					strSharePointColumnsTmp = rsConexao.getString("COLUMNS") != null ? rsConexao.getString("COLUMNS") : "";
					strResultsTypeTmp = rsConexao.getString("RESULTS_TYPE") != null ? rsConexao.getString("RESULTS_TYPE") : "";
					strResultsDestinyTmp = rsConexao.getString("RESULTS_DESTINY") != null ? rsConexao.getString("RESULTS_DESTINY") : "";
					intDestinyConnectionIdTmp = rsConexao.getInt("DESTINY_CONNECTION_ID");
					intExclusionTypeIdTmp = rsConexao.getInt("EXCLUSION_TYPE_ID");
					strDSQueryExclusionTmp = rsConexao.getString("DS_QUERY_EXCLUSION") == null ? "" : rsConexao.getString("DS_QUERY_EXCLUSION");
					intEncodingIdTmp = rsConexao.getInt("ENCODING_ID");
					strFilterTmp = rsConexao.getString("FILTER") != null ? rsConexao.getString("FILTER") : "";
					strIncludeAttachmentsLinks = rsConexao.getString("FLG_INCLUDE_ATTACHMENTS_LINKS") != null ? rsConexao.getString("FLG_INCLUDE_ATTACHMENTS_LINKS") : "N";
					strCreatedByTmp = rsConexao.getString("CREATED_BY_FULL_NAME") != null ? rsConexao.getString("CREATED_BY_FULL_NAME") : rsConexao.getString("CREATED_BY") != null ? rsConexao.getString("CREATED_BY") : JMainWindow.strUserName;
					tstCreatedDateTmp = rsConexao.getTimestamp("CREATED_DATE") != null ? rsConexao.getTimestamp("CREATED_DATE") : new Timestamp(System.currentTimeMillis());
					strModifiedByTmp = rsConexao.getString("MODIFIED_BY_FULL_NAME") != null ? rsConexao.getString("MODIFIED_BY_FULL_NAME") : rsConexao.getString("MODIFIED_BY") != null ? rsConexao.getString("MODIFIED_BY") : JMainWindow.strUserName;
					tstModifiedDateTmp = rsConexao.getTimestamp("MODIFIED_DATE") != null ? rsConexao.getTimestamp("MODIFIED_DATE") : new Timestamp(System.currentTimeMillis());
				}
				rsConexao.close();
				rsConexao = null;
				pstmt.close();
				pstmt = null;
			}
			catch(Exception ex) {
				JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, ex.toString());
				logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
			}
		}
		scrollPaneSharePoint = new WebScrollPane(panelSharePoint);
		lblID = new WebLabel(JiangUtilsV2.messageFormat("30.52"));
		lblID.setFont(JMainWindow.smallFont);
		lblSharePointName = new WebLabel(JiangUtilsV2.messageFormat("46.1"));
		lblSharePointName.setFont(JMainWindow.smallFont);
		lblSharePointType = new WebLabel(JiangUtilsV2.messageFormat("46.2"));
		lblSharePointType.setFont(JMainWindow.smallFont);	
		lblSharePointList = new WebLabel(JiangUtilsV2.messageFormat("46.3"));
		lblSharePointList.setFont(JMainWindow.smallFont);
		lblSharePointView = new WebLabel(JiangUtilsV2.messageFormat("46.4"));
		lblSharePointView.setFont(JMainWindow.smallFont);
		lblSharePointColumns = new WebLabel(JiangUtilsV2.messageFormat("46.5"));
		lblSharePointColumns.setFont(JMainWindow.smallFont);	
		lblResultsType = new WebLabel(JiangUtilsV2.messageFormat("34.16"));
		lblResultsType.setFont(JMainWindow.smallFont);
		lblResultsTo = new WebLabel(JiangUtilsV2.messageFormat("34.17"));
		lblResultsTo.setFont(JMainWindow.smallFont);
		lblSharePointColumnsComment = new WebLabel(JiangUtilsV2.messageFormat("46.12"));
		lblSharePointColumnsComment.setFont(JMainWindow.smallFont);
		lblSharePointFilter =  new WebLabel(JiangUtilsV2.messageFormat("46.13"));
		lblSharePointFilter.setFont(JMainWindow.smallFont);
		lblSharePointIncludeAttachmentsLinks = new WebLabel(JiangUtilsV2.messageFormat("46.15"));
		lblSharePointIncludeAttachmentsLinks.setFont(JMainWindow.smallFont);
		lblSharePointFilterComment = new WebLabel(JiangUtilsV2.messageFormat("46.14"));
		lblSharePointFilterComment.setFont(JMainWindow.smallFont);
		lblConnection = new WebLabel(JiangUtilsV2.messageFormat("34.18"));
		lblConnection.setFont(JMainWindow.smallFont);
		lblExclusionType = new WebLabel(JiangUtilsV2.messageFormat("34.19"));
		lblExclusionType.setFont(JMainWindow.smallFont);
		lblDSQueryExclusion = new WebLabel(JiangUtilsV2.messageFormat("34.20"));
		lblDSQueryExclusion.setFont(JMainWindow.smallFont);
		lblDestinyConnection = new WebLabel(JiangUtilsV2.messageFormat("34.21"));
		lblEncoding =  new WebLabel(JiangUtilsV2.messageFormat("32.6"));
		lblEncoding.setFont(JMainWindow.smallFont);
		lblDestinyConnection.setFont(JMainWindow.smallFont);		
		lblSimulation = new WebLabel(JiangUtilsV2.messageFormat("25.14"));
		lblSimulation.setFont(JMainWindow.smallFont);
		lblCreatedBy = new WebLabel(JiangUtilsV2.messageFormat("27.11"));
		lblCreatedBy.setFont(JMainWindow.smallFont);
		lblCreatedDate = new WebLabel(JiangUtilsV2.messageFormat("27.12"));
		lblCreatedDate.setFont(JMainWindow.smallFont);
		lblModifiedBy = new WebLabel(JiangUtilsV2.messageFormat("27.13"));
		lblModifiedBy.setFont(JMainWindow.smallFont);
		lblModifiedDate = new WebLabel(JiangUtilsV2.messageFormat("27.14"));
		lblModifiedDate.setFont(JMainWindow.smallFont);
		lblJobLinked =  new WebLabel(JiangUtilsV2.messageFormat("29.16"));
		lblJobLinked.setFont(JMainWindow.smallFont);
		lblJobLinkedComment = new WebLabel(JiangUtilsV2.messageFormat("29.17"));
		lblJobLinkedComment.setFont(JMainWindow.smallFont);
		txtID = new WebTextField();
		txtID.setFont(JMainWindow.smallFont);
		txtID.setColumns(10);
		txtID.setText(String.valueOf(this.intSharePointId));
		txtID.setEditable(false);
		txtSharePointName = new WebTextField();
		txtSharePointName.setFont(JMainWindow.smallFont);
		txtSharePointName.setText(strSharePointNameTmp);
		txtSharePointName.setColumns(10);
		// Retitles the tab with the typed name on every key release, through the content field
		// that is set when the tab is added.
		txtSharePointName.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent event) {				
				content.setTitle(JiangUtilsV2.messageFormat("46.6",txtSharePointName.getText()));
			}
		});			
		txtSharePointName.setText(strSharePointNameTmp);	
		vctSharePointList = new Vector<String>();
		cmbSharePointList = new WebComboBox(vctSharePointList);
		cmbSharePointList.setFont(JMainWindow.smallFont);
		cmbSharePointList.setEditable(true);
		// Runs loadSharePointView on every item event. Swing sends one for the deselected entry
		// and one for the newly selected entry, and events also arrive when loadSharePointList
		// changes the selection. The combo is editable, so a typed list name with no entry in
		// mapListAndView leaves only the blank view.
		cmbSharePointList.addItemListener(new ItemListener(){
			@Override
			public void itemStateChanged(ItemEvent event) {
				loadSharePointView();
			}
		});	
		// Starts with a blank view so that the save and simulate listeners find a selected item
		// before any list has loaded.
		modelSharePointView = new DefaultComboBoxModel<JiangComboItem>();
		modelSharePointView.addElement(new JiangComboItem("", ""));
		cmbSharePointView = new WebComboBox(modelSharePointView);
		cmbSharePointView.setFont(JMainWindow.smallFont);		
		txtSharePointColumns = new WebTextField();
		txtSharePointColumns.setFont(JMainWindow.smallFont);
		txtSharePointColumns.setColumns(10);
		txtSharePointColumns.setText(strSharePointColumnsTmp);		
		txtSharePointFilter =  new WebTextField();
		txtSharePointFilter.setFont(JMainWindow.smallFont);
		txtSharePointFilter.setColumns(10);
		txtSharePointFilter.setText(strFilterTmp);		
		txtResultsTo = new WebTextField();
		txtResultsTo.setFont(JMainWindow.smallFont);
		txtResultsTo.setColumns(10);
		txtResultsTo.setText(strResultsDestinyTmp);
		cmbIncludeAttachmentsLinks = new WebComboBox();
		cmbIncludeAttachmentsLinks.setFont(JMainWindow.smallFont);		
		cmbIncludeAttachmentsLinks.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.33"), "N"));
		cmbIncludeAttachmentsLinks.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.32"), "S"));
		// Only "N" selects the first item; any other value selects index 1. A new command keeps
		// the empty default set at the start of the constructor, so it opens on index 1. A saved
		// row whose flag is null reads as "N" and opens on index 0.
		if(strIncludeAttachmentsLinks.equals("N")) {
			cmbIncludeAttachmentsLinks.setSelectedIndex(0);
		}
		else {
			cmbIncludeAttachmentsLinks.setSelectedIndex(1);
		}
		cmbConnection = new WebComboBox();
		cmbConnection.setFont(JMainWindow.smallFont);		
		cmbConnection.addItem(new JiangComboItem("", ""));
		cmbConnection.addActionListener(new ActionListener() {	
			@Override
			public void actionPerformed(ActionEvent event) {			
				// The blank first item has value "" and is ignored, and so is a null selection
				// while the model is being emptied by a reload.
				JiangComboItem itemConnectionTmp = (JiangComboItem)cmbConnection.getSelectedItem();
				if(itemConnectionTmp != null && !itemConnectionTmp.getValue().equals("")) {
					// Marks a list load as pending, then polls once a second until
					// reloadConnection's worker has finished filling this combo.
					blnGetSharePointListRunning = true;
					while(blnReloadConnectionRunning) {
			    		SleepUtils sleepUtils = new SleepUtils();
			    		sleepUtils.sleep(1000);
			    	}
					// If the loading indicator is already up, as it is while reloadConnection's
					// worker sets this combo's selection, the list and its views load inline on
					// the current thread. The indicator is then hidden here and the flag cleared.
					if(JMainWindow.jLoading.isVisible()) {
						try {
							loadSharePointList();
							loadSharePointView();
						}
						catch(Exception ex) {
							logger.error(JiangUtilsV2.messageFormat("1.32",ex.toString()));
						}
						blnGetSharePointListRunning = false;
						JMainWindow.jLoading.setVisible(false);
						return;
					}
					// Otherwise the list loads in a worker. loadSharePointView is not called in
					// this path: the list combo's item listener runs it when loadSharePointList
					// changes the selection. Errors are kept in strMessage and shown in done.
					SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {  
			            public String strMessage = "";
						@Override
			            public Void doInBackground() {
							try {
								loadSharePointList();
							}
							catch(Exception ex) {
								logger.error(JiangUtilsV2.messageFormat("1.32",ex.toString()));
								strMessage = ex.toString();
							}							
							return null;
						}   
						@Override
						public void done() {					
							JMainWindow.jLoading.setVisible(false);
							blnGetSharePointListRunning = false;
							if(!strMessage.equals("")) {
								JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
							}
						}
					};					
					worker.execute();
					// The indicator is shown one second after the worker starts; the sleep runs on
					// the thread that fired the event.
					try {
						SleepUtils sleepUtils = new SleepUtils();
		    			sleepUtils.sleep(1000);
		    			JMainWindow.jLoading.setVisible(true);
					}
					catch(Exception ex) {
						logger.warn(JiangUtilsV2.messageFormat("1.32",ex.toString()));
						return;
					} 
				}					
			}            
		});			
		mapTypeConnection = new HashMap<String, String>();
		btnReloadConnection = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.refreshIcon))));
		btnReloadConnection.setFont(JMainWindow.smallFont);
		btnReloadConnection.addActionListener(new ActionListener() {	
			@Override
			public void actionPerformed(ActionEvent event) {
				reloadConnection();			
			}            
		});	
		cmbDestinyConnection = new WebComboBox();
		cmbDestinyConnection.setFont(JMainWindow.smallFont);		
		// The blank item here has value "0", while reloadDestinyConnection uses "". Save turns ""
		// into 0 and parses "0" to 0, so both mean no destination connection.
		cmbDestinyConnection.addItem(new JiangComboItem("", "0"));
		btnReloadDestinyConnection = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.refreshIcon))));
		btnReloadDestinyConnection.setFont(JMainWindow.smallFont);
		btnReloadDestinyConnection.addActionListener(new ActionListener() {	
			@Override
			public void actionPerformed(ActionEvent event) {
				reloadDestinyConnection();			
			}            
		});	
		cmbExclusionType = new WebComboBox();
		cmbExclusionType.setFont(JMainWindow.smallFont);
		cmbExclusionType.addItem(new JiangComboItem("", "0"));		
		// Exclusion types follow a blank item of value "0". The saved id is selected during the
		// fill, before the listener below is attached, so that selection does not run it.
		try (Connection connSQL = jUtils.getConnection(0, JMainWindow.mapConnection, JMainWindow.strHomeDir, Integer.MIN_VALUE)) {
			Statement stmt = connSQL.createStatement();		
			String strSQL = "SELECT EXCLUSION_TYPE_ID, SHDESC FROM JETL_R_EXCLUSION_TYPE";
			ResultSet rsConexao=stmt.executeQuery(strSQL);
			while(rsConexao.next()){	
				JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("SHDESC"), rsConexao.getString("EXCLUSION_TYPE_ID"));
				cmbExclusionType.addItem(tmpItem);
				if(intExclusionTypeIdTmp == rsConexao.getInt("EXCLUSION_TYPE_ID")) {
					cmbExclusionType.setSelectedItem(tmpItem);
				}					
			}		
			rsConexao.close();
			rsConexao=null;
			stmt.close();
			stmt=null;
		}		
		catch(Exception ex) {
			logger.error(JiangUtilsV2.messageFormat("1.32",ex.toString()));
		}
		// Value "1" disables the exclusion query editor and every other value enables it. The
		// editor is created further down, which matters only for events, and this listener runs
		// only on later selection changes.
		cmbExclusionType.addActionListener(new ActionListener() {	
			@Override
			public void actionPerformed(ActionEvent e) {	
				if(((JiangComboItem)cmbExclusionType.getSelectedItem()).getValue().equals("1")) {
					txtDSQueryExclusion.setEnabled(false);					
				}
				else {
					txtDSQueryExclusion.setEnabled(true);
				}
			}            
		});	 
		cmbEncoding = new WebComboBox();
		cmbEncoding.setFont(JMainWindow.smallFont);
		// Encodings have no blank item, so the row counter equals the combo index. The saved id is
		// selected when it is found; otherwise the entry described as "Cp1252" is chosen, or index
		// 0 if none matches. For example, rows A, Cp1252 and B with no saved id select index 1. An
		// empty table makes setSelectedIndex(0) throw, and the catch logs it.
		try (Connection connSQL = jUtils.getConnection(0, JMainWindow.mapConnection, JMainWindow.strHomeDir, Integer.MIN_VALUE)) {
			Statement stmt = connSQL.createStatement();		
			String strSQL = "SELECT ENCODING_ID, SHDESC FROM JETL_R_ENCODING";
			ResultSet rsConexao=stmt.executeQuery(strSQL);
			boolean blnSelected = false;			
			int intDefaultEncodingIndex = 0;
			int countEncoding = 0;
			while(rsConexao.next()){	
				JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("SHDESC"), rsConexao.getString("ENCODING_ID"));
				cmbEncoding.addItem(tmpItem);				
				if(intEncodingIdTmp == rsConexao.getInt("ENCODING_ID")) {
					cmbEncoding.setSelectedItem(tmpItem);
					blnSelected =true;
				}				
				if(rsConexao.getString("SHDESC").equals("Cp1252")) {
					intDefaultEncodingIndex = countEncoding;
				}
				countEncoding++;				
			}		
			rsConexao.close();
			rsConexao=null;
			stmt.close();
			stmt=null;
			if(!blnSelected) {
				cmbEncoding.setSelectedIndex(intDefaultEncodingIndex);
			}
		}		
		catch(Exception ex) {
			logger.error(JiangUtilsV2.messageFormat("1.32",ex.toString()));
		}
		// Registers the syntax kits with the editor pane before setContentType asks for text/sql;
		// the expand dialog is given the same content type.
		DefaultSyntaxKit.initKit();
		txtDSQueryExclusion = new WebEditorPane();
		txtDSQueryExclusion.setFont(JMainWindow.smallFont);
		scrollSQLExclusao = new WebScrollPane(txtDSQueryExclusion);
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
		// Both audit dates are shown with the pattern from message 7.8.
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
		// Lists jobs of type SHAREPOINT whose COMMAND holds this command's id as text. For a new
		// command the widgets that show them are hidden further down.
		try (Connection connSQL = jUtils.getConnection(0, JMainWindow.mapConnection, JMainWindow.strHomeDir, Integer.MIN_VALUE)) {
			Statement stmt = connSQL.createStatement();		
			String strSQL = "SELECT JOB_ID, JOB_NAME FROM JETL_T_JOB A INNER JOIN JETL_R_JOB_TYPE B ON A.JOB_TYPE_ID = B.JOB_TYPE_ID AND B.SHDESC = 'SHAREPOINT' WHERE COMMAND = '"+ intSharePointId + "'";
			ResultSet rsConexao=stmt.executeQuery(strSQL);
			while(rsConexao.next()){	
				JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("JOB_NAME"), rsConexao.getString("JOB_ID"));
				cmbJobLinked.addItem(tmpItem);									
			}		
			rsConexao.close();
			rsConexao=null;
			stmt.close();
			stmt=null;
		}		
		catch(Exception ex) {
			// If the plain comparison fails, the query is retried comparing COMMAND through
			// dbms_lob.compare against to_clob of the id. A second failure is only logged and
			// leaves the combo empty.
			try (Connection connSQL = jUtils.getConnection(0, JMainWindow.mapConnection, JMainWindow.strHomeDir, Integer.MIN_VALUE)) {
				Statement stmt = connSQL.createStatement();		
				String strSQL = "SELECT JOB_ID, JOB_NAME FROM JETL_T_JOB A INNER JOIN JETL_R_JOB_TYPE B ON A.JOB_TYPE_ID = B.JOB_TYPE_ID AND B.SHDESC = 'SHAREPOINT' WHERE dbms_lob.compare(COMMAND, to_clob('"+ intSharePointId + "')) = 0";
				ResultSet rsConexao=stmt.executeQuery(strSQL);
				while(rsConexao.next()){	
					JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("JOB_NAME"), rsConexao.getString("JOB_ID"));
					cmbJobLinked.addItem(tmpItem);									
				}		
				rsConexao.close();
				rsConexao=null;
				stmt.close();
				stmt=null;
			}		
			catch(Exception ex1) {
				logger.error(JiangUtilsV2.messageFormat("1.32",ex.toString()));
			}			
		}		
		// Read-only grid for simulation output; cells can be selected but not edited.
		tblShowData = new WebTable() {
			private static final long serialVersionUID = -5964994707273429064L;
			        @Override public boolean isCellEditable(int row, int column) {
			            return false;
			        }
			};
			// Rows are a fixed 20 pixels high with a black line border. Scroll bars appear only
			// when the output exceeds the 855 by 120 area that the layout gives the scroll pane.
			tblShowData.setFont(JMainWindow.smallFont);
			WebScrollPane scrollSimulation  = new WebScrollPane(tblShowData);
			scrollSimulation.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			scrollSimulation.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			tblShowData.setBorder(new LineBorder(new Color(0, 0, 0)));
			tblShowData.setRowHeight(20);
			vctColumns = new Vector<Object>();
		    vctData = new Vector<Object>();
		    // Sets each cell's tooltip to its full value: the key of a JiangComboItem, otherwise
		    // the value cast to String. A value of any other type throws in the cast and is
		    // logged. Header painting passes row -1, so headers get no tooltip from this.
		    centerRenderer = new DefaultTableCellRenderer() {
				private static final long serialVersionUID = 1L;
				@Override
				 public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {		
					super.getTableCellRendererComponent(table, value, isSelected,hasFocus, row, column);															
					 try {
							if(row >= 0) {
								this.setToolTipText(table.getModel().getValueAt(row, column) instanceof JiangComboItem ? 
										((JiangComboItem)table.getModel().getValueAt(row, column)).key : (String)table.getModel().getValueAt(row, column));
							}
						} 
					 catch (Exception ex) {
						logger.error(JiangUtilsV2.messageFormat("1.32",ex.toString()));
					}
					  return this;
				 }
			};			
			// Installed only on column 0 and its header, by the simulate worker.
			centerRenderer.setHorizontalAlignment( SwingConstants.CENTER );
			btnFolderFile = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.folderOpenIcon))));
			btnFolderFile.setFont(JMainWindow.smallFont);
			// Starts the chooser at the current destination text. It writes back the key of the
			// picked file, or of the folder the chooser ended in when no file was picked; the
			// result is read as soon as setVisible returns.
			btnFolderFile.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					String strFolder = "";
					if(txtResultsTo.getText() != null && !txtResultsTo.getText().equals("")) {
						strFolder = txtResultsTo.getText();
					}
					HashMap<String, String> mapConnectionTypeEnabled = new HashMap<String, String>();					
					JCustomFileChoose jcfc = new JCustomFileChoose(strFolder, 0, mapConnectionTypeEnabled);
					// Centers the chooser on the main window. With the frame at x 100 and width
					// 1200 and a chooser 600 wide, x = 100 + (1200 - 600) / 2 = 400, and the same
					// sum gives y.
					Rectangle r = JMainWindow.frmPrincipal.getBounds();
					int xJCustomFileChoose =  r.x + (r.width - jcfc.getSize().width) / 2;
					int yJCustomFileChoose = r.y + (r.height - jcfc.getSize().height) / 2;
					jcfc.setLocation(xJCustomFileChoose, yJCustomFileChoose);
					jcfc.setVisible(true);	
					JiangComboItem selectedFile = jcfc.getSelectedFile() == null ? jcfc.getCurrentFolder(): jcfc.getSelectedFile();					
					if(selectedFile != null) {		        	
						txtResultsTo.setText(selectedFile.key);
			        }									
				}
			});			
			btnPropriedadesJob = new WebButton(JiangUtilsV2.messageFormat("4.37"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.propertiesIcon))));
			btnPropriedadesJob.setFont(JMainWindow.smallFont);
			btnPropriedadesJob.addActionListener(new ActionListener() {
		        public void actionPerformed(ActionEvent event) {	        	
	        		// Nothing happens when no job is linked; otherwise the job id, parsed from the
	        		// item value, opens that job in its own tab.
	        		if(cmbJobLinked.getSelectedItem() == null) {
	        			return;
	        		}
	        		JMainWindow.addPanelJob(Integer.parseInt(((JiangComboItem)cmbJobLinked.getSelectedItem()).getValue()), false, false, null);				
		        }
		    });
			// A new command has no jobs yet, so the whole linked-job row is hidden.
			if(_intSharePointId == 0) {
				cmbJobLinked.setVisible(false);
				lblJobLinked.setVisible(false);
				lblJobLinkedComment.setVisible(false);
				btnPropriedadesJob.setVisible(false);
			}
			btnExpand = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
			btnExpand.setFont(JMainWindow.smallFont);
			btnExpand.addActionListener(new ActionListener() {
		        public void actionPerformed(ActionEvent event) {					
		        	// Opens the exclusion query in a larger editor with the same content type, and
		        	// copies its text back into txtDSQueryExclusion when that window closes.
		        	JPanelExpand jPanelExpand = new JPanelExpand(JiangUtilsV2.messageFormat("29.19",txtSharePointName.getText()), txtDSQueryExclusion.getText(),"text/sql;charset=cp1252");
		        	jPanelExpand.setVisible(true);
		        	jPanelExpand.addWindowListener(new WindowAdapter() {                    
		                @Override
		                public void windowClosed(WindowEvent e) {    
		                	txtDSQueryExclusion.setText(jPanelExpand.getContent());		                   
		                }
		            });												
		        }
		    });
			// Tooltip for the expand button, taken from message 31.11.
			btnExpand.setToolTipText(JiangUtilsV2.messageFormat("31.11"));
			btnSimulate = new WebButton(JiangUtilsV2.messageFormat("25.27"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.generateIcon))));
			btnSimulate.setFont(JMainWindow.smallFont);
			btnSimulate.addActionListener(new ActionListener() {
		        public void actionPerformed(ActionEvent e) {	       	
		        	// Sends the unsaved form values, not the stored row, to
		        	// getSharePointListSimulation. A blank source connection fails
		        	// Integer.parseInt, and the message is shown in done.
		        	SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {  
			            public String strMessage = "";
						@Override
			            public Void doInBackground() {
							try {	
								LinkedHashMap<String, Object> mapResultData = (LinkedHashMap<String, Object>)JMainWindow.multiClient.getSharePointListSimulation(JMainWindow.strUserName, 
										Integer.parseInt(((JiangComboItem)cmbConnection.getSelectedItem()).getValue()), 
										cmbSharePointList.getSelectedItem().toString(),								
										((JiangComboItem)cmbSharePointView.getSelectedItem()).value,
										txtSharePointColumns.getText(), 
										txtSharePointFilter.getText(),
										((JiangComboItem)cmbIncludeAttachmentsLinks.getSelectedItem()).value
										);		
								// Refills the shared column and row vectors from the HEADER and
								// DATA entries of the result. The first run builds the model on
								// them; later runs drop the row sorter and fire a structure change
								// so the table rereads both vectors.
								tblShowData.clearSelection();
								vctColumns.clear();
								Vector<Object> vctColumnsTmp = (Vector<Object>)mapResultData.get("HEADER");
								for(int itemCount=0;itemCount<vctColumnsTmp.size();itemCount++) {
									vctColumns.addElement(vctColumnsTmp.get(itemCount));
								}
								vctData.clear();
								Vector<Object> vctDataTmp = (Vector<Object>)mapResultData.get("DATA");
								for(int itemCount=0;itemCount<vctDataTmp.size();itemCount++) {
									vctData.addElement(vctDataTmp.get(itemCount));
								}
								if(modelTblShowData == null) {
									modelTblShowData = new DefaultTableModel((Vector) vctData, vctColumns);
									tblShowData.setModel(modelTblShowData);	
								}
								else {
									tblShowData.setRowSorter(null);
									modelTblShowData.fireTableStructureChanged();
								}	
								tblShowData.setCellSelectionEnabled(true);
								tblShowData.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
								// The column headed "#" is set 40 pixels wide, and getColumn
								// throws when the result has no such header, which sends the
								// message to done. Column 0 and its header get the centering
								// tooltip renderer.
								tblShowData.getColumn("#").setPreferredWidth(40);
								tblShowData.getColumnModel().getColumn(0).setCellRenderer(centerRenderer);
								tblShowData.getTableHeader().getColumnModel().getColumn(0).setHeaderRenderer(centerRenderer);	
							}
							catch(Exception ex) {
								strMessage = ex.toString();
							}						
							return null;
						}   
						@Override
						public void done() {					
							JMainWindow.jLoading.setVisible(false);
							if(!strMessage.equals("")) {
								JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
							}
						}
					};					
					worker.execute();
					try {
						JMainWindow.jLoading.setVisible(true);
					}
					catch(NullPointerException ex) {
						JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
					}          		
		        }
		    });
			cmbResultsType =new WebComboBox();
			cmbResultsType.setFont(JMainWindow.smallFont);
			cmbResultsType.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("29.20"), "FILE"));
			cmbResultsType.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("29.21"), "TABLE"));
			// FILE shows the folder button and the encoding, and hides the destination connection,
			// exclusion type and query. TABLE does the reverse and relabels the destination field.
			cmbResultsType.addActionListener(new ActionListener() {
		        public void actionPerformed(ActionEvent event) {
		        	JiangComboItem resultsType = (JiangComboItem) cmbResultsType.getSelectedItem();
		        	if(resultsType.value.equals("FILE")){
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
		        	    lblEncoding.setVisible(true);
		        	    cmbEncoding.setVisible(true);
		        	}
		        	else{//TABLE
		        		lblResultsTo.setText(JiangUtilsV2.messageFormat("31.5"));
		        		lblDestinyConnection.setVisible(true);
		        		cmbDestinyConnection.setVisible(true);
		        		btnReloadDestinyConnection.setVisible(true);
		        		lblExclusionType.setVisible(true);
		        		cmbExclusionType.setVisible(true);
		        		lblDSQueryExclusion.setVisible(true);
		        	    scrollSQLExclusao.setVisible(true);
		        	    btnExpand.setVisible(true);
		        	    btnFolderFile.setVisible(false);
		        	    lblEncoding.setVisible(false);
		        	    cmbEncoding.setVisible(false);
		        	}
		        }
		    });
			// Only "FILE" selects index 0. Any other stored value, including the empty value of a
			// new command, selects TABLE. The listener above is already attached, so the matching
			// widgets are shown or hidden at this point.
			if(strResultsTypeTmp.equals("FILE")) {
				cmbResultsType.setSelectedIndex(0);
			}
			else {
				cmbResultsType.setSelectedIndex(1);
			}
			cmbSharePointType = new WebComboBox();
			cmbSharePointType.setFont(JMainWindow.smallFont);
			// Matches on the type's display text. GET LIST ITEM shows every widget, the file and
			// table ones together, until cmbResultsType changes again. SAVE LIST ITEM and SAVE
			// LIST ITEM ATTACHMENT keep the columns and the destination path, and DELETE LIST ITEM
			// also hides the columns. Any other text leaves visibility as it was.
			cmbSharePointType.addActionListener(new ActionListener() {
		        public void actionPerformed(ActionEvent event) {
		        	if(cmbSharePointType.getSelectedItem().toString().equals("GET LIST ITEM")) {
		        		btnFolderFile.setVisible(true);
		        		lblSimulation.setVisible(true);
		        		scrollSimulation.setVisible(true);
		        		lblDSQueryExclusion.setVisible(true);
		        		scrollSQLExclusao.setVisible(true);
		        		btnExpand.setVisible(true);
		        		lblExclusionType.setVisible(true);
		        		cmbExclusionType.setVisible(true);
		        		lblEncoding.setVisible(true);
		        		cmbEncoding.setVisible(true);
		        		lblDestinyConnection.setVisible(true);
		        		cmbDestinyConnection.setVisible(true);
		        		btnReloadDestinyConnection.setVisible(true);
		        		btnReloadConnection.setVisible(true);
		        		lblResultsType.setVisible(true);
		        		cmbResultsType.setVisible(true);		        		
		        		lblResultsTo.setVisible(true);
		        		txtResultsTo.setVisible(true);
		        		lblSharePointView.setVisible(true);
		        		cmbSharePointView.setVisible(true);
		        		btnSimulate.setVisible(true);
		        		lblSharePointFilterComment.setVisible(true);
		        		lblSharePointColumns.setVisible(true);
		        		txtSharePointColumns.setVisible(true);
		        		lblSharePointColumnsComment.setVisible(false);
		        		lblSharePointFilter.setVisible(true);
		        		txtSharePointFilter.setVisible(true);
		        		lblSharePointIncludeAttachmentsLinks.setVisible(true);
		        		cmbIncludeAttachmentsLinks.setVisible(true);
		        		// The destination label follows whichever results type is selected at the
		        		// moment the command type changes.
		        		if(((JiangComboItem)cmbResultsType.getSelectedItem()).value.equals("FILE")) {
		        			lblResultsTo.setText(JiangUtilsV2.messageFormat("46.11"));
		        		}
		        		else {
		        			lblResultsTo.setText(JiangUtilsV2.messageFormat("31.5"));
		        		}
		        	} 
		        	else if(cmbSharePointType.getSelectedItem().toString().equals("SAVE LIST ITEM") || 
		        			cmbSharePointType.getSelectedItem().toString().equals("SAVE LIST ITEM ATTACHMENT"))		        	
		        	{
		        		btnFolderFile.setVisible(false);
		        		lblSimulation.setVisible(false);
		        		scrollSimulation.setVisible(false);
		        		lblDSQueryExclusion.setVisible(false);
		        		scrollSQLExclusao.setVisible(false);
		        		btnExpand.setVisible(false);
		        		lblExclusionType.setVisible(false);
		        		cmbExclusionType.setVisible(false);
		        		lblEncoding.setVisible(false);
		        		cmbEncoding.setVisible(false);
		        		lblDestinyConnection.setVisible(false);
		        		cmbDestinyConnection.setVisible(false);
		        		btnReloadDestinyConnection.setVisible(false);
		        		btnReloadConnection.setVisible(true);
		        		lblResultsType.setVisible(false);
		        		cmbResultsType.setVisible(false);		        		
		        		lblResultsTo.setVisible(true);
		        		txtResultsTo.setVisible(true);
		        		lblSharePointView.setVisible(false);
		        		cmbSharePointView.setVisible(false);
		        		btnSimulate.setVisible(false);
		        		lblSharePointFilterComment.setVisible(false);
		        		lblSharePointColumns.setVisible(true);
		        		txtSharePointColumns.setVisible(true);
		        		lblSharePointColumnsComment.setVisible(true);
		        		lblResultsTo.setText(JiangUtilsV2.messageFormat("46.11"));	
		        		lblSharePointFilter.setVisible(false);
		        		txtSharePointFilter.setVisible(false);	
		        		lblSharePointIncludeAttachmentsLinks.setVisible(false);
		        		cmbIncludeAttachmentsLinks.setVisible(false);		        		
		        	}
		        	else if (cmbSharePointType.getSelectedItem().toString().equals("DELETE LIST ITEM")) {
		        		btnFolderFile.setVisible(false);
		        		lblSimulation.setVisible(false);
		        		scrollSimulation.setVisible(false);
		        		lblDSQueryExclusion.setVisible(false);
		        		scrollSQLExclusao.setVisible(false);
		        		btnExpand.setVisible(false);
		        		lblExclusionType.setVisible(false);
		        		cmbExclusionType.setVisible(false);
		        		lblEncoding.setVisible(false);
		        		cmbEncoding.setVisible(false);
		        		lblDestinyConnection.setVisible(false);
		        		cmbDestinyConnection.setVisible(false);
		        		btnReloadDestinyConnection.setVisible(false);
		        		btnReloadConnection.setVisible(true);
		        		lblResultsType.setVisible(false);
		        		cmbResultsType.setVisible(false);		        		
		        		lblResultsTo.setVisible(true);
		        		txtResultsTo.setVisible(true);
		        		lblSharePointView.setVisible(false);
		        		cmbSharePointView.setVisible(false);
		        		btnSimulate.setVisible(false);
		        		lblSharePointFilterComment.setVisible(false);
		        		lblSharePointColumns.setVisible(false);
		        		txtSharePointColumns.setVisible(false);
		        		lblSharePointColumnsComment.setVisible(false);
		        		lblResultsTo.setText(JiangUtilsV2.messageFormat("46.11"));
		        		lblSharePointFilter.setVisible(false);
		        		txtSharePointFilter.setVisible(false);	
		        		lblSharePointIncludeAttachmentsLinks.setVisible(false);
		        		cmbIncludeAttachmentsLinks.setVisible(false);
		        	}		        	 
		        }
		    });
			// Types are read after the listener is attached and ordered by description, so each
			// selection change during the fill reapplies the visibility rules. The saved type id
			// takes priority; otherwise an item built from the GET LIST ITEM row is passed to
			// setSelectedItem as the default.
			try (Connection connSQL = jUtils.getConnection(0, JMainWindow.mapConnection, JMainWindow.strHomeDir, Integer.MIN_VALUE)) {
				Statement stmt = connSQL.createStatement();		
				String strSQL = "SELECT A.SHAREPOINT_TYPE_ID, A.SHDESC FROM JETL_R_SHAREPOINT_TYPE A ORDER BY SHDESC";
				ResultSet rsConexao=stmt.executeQuery(strSQL);			
				boolean blnSelectdItem = false;
				JiangComboItem tmpItemDefault = new JiangComboItem("", "");
				while(rsConexao.next()){	
					JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("SHDESC"),rsConexao.getString("SHAREPOINT_TYPE_ID"));
					cmbSharePointType.addItem(tmpItem);					
					if(rsConexao.getString("SHDESC").equals("GET LIST ITEM")) {						
						tmpItemDefault = new JiangComboItem(rsConexao.getString("SHDESC"),rsConexao.getString("SHAREPOINT_TYPE_ID"));
					}
					if(intSharePointTypeIdTmp == rsConexao.getInt("SHAREPOINT_TYPE_ID")) {
						cmbSharePointType.setSelectedItem(tmpItem);
						blnSelectdItem = true;
					}				
				}		
				rsConexao.close();
				rsConexao=null;
				stmt.close();
				stmt=null;
				// Runs only when no row had the saved id, as for a new command whose type id stays
				// 0.
				if(!blnSelectdItem) {
					cmbSharePointType.setSelectedItem(tmpItemDefault);
				}
			}		
			catch(Exception ex) {
				logger.error(JiangUtilsV2.messageFormat("1.32",ex.toString()));
			}	
			WebButton btnSalvar = new WebButton(JiangUtilsV2.messageFormat("1.9"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.applyIcon))));
			btnSalvar.setFont(JMainWindow.smallFont);
			btnSalvar.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					// Checks the name, the list and the source connection in that order, and stops
					// at the first gap with a message.
					if(txtSharePointName.getText().equals("")) {
						JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("46.7"));
						return;
					}		
					if(cmbSharePointList.getSelectedItem() == null || cmbSharePointList.getSelectedItem().toString().equals("")) {
						JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("46.7"));
						return;
					}
					if(cmbConnection.getSelectedItem() == null || ((JiangComboItem)cmbConnection.getSelectedItem()).getValue().equals("")) {
						JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("34.30"));
						return;
					}
					if(((JiangComboItem)cmbResultsType.getSelectedItem()).getValue().equals("")) {
						JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("34.31"));
						return;
					}
					JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);	
					int intDestinyConnectionId = 0;
					if(!((JiangComboItem)cmbDestinyConnection.getSelectedItem()).getValue().equals("")) {
						intDestinyConnectionId = Integer.parseInt(((JiangComboItem)cmbDestinyConnection.getSelectedItem()).getValue());
					}					
					try {					
						// Id 0 means insert. The old name is emptied for the tree update, and only
						// a positive returned id counts as success. Otherwise the row is updated
						// by id with the same fourteen form values.
						if(intSharePointId == 0) {
							strSharePointNameTmp = "";
							intSharePointId = jutils.insertSharePoint(txtSharePointName.getText(), 
									Integer.parseInt(((JiangComboItem)cmbSharePointType.getSelectedItem()).getValue()), 
									Integer.parseInt(((JiangComboItem)cmbConnection.getSelectedItem()).getValue()),
									cmbSharePointList.getSelectedItem().toString(), 
									txtSharePointColumns.getText(),
									((JiangComboItem)cmbResultsType.getSelectedItem()).value,
									txtResultsTo.getText(),
									intDestinyConnectionId,
									Integer.parseInt(((JiangComboItem)cmbExclusionType.getSelectedItem()).getValue()),									
									txtDSQueryExclusion.getText(),			
									((JiangComboItem)cmbSharePointView.getSelectedItem()).value, 
									Integer.parseInt(((JiangComboItem)cmbEncoding.getSelectedItem()).getValue()),
									txtSharePointFilter.getText(),
									((JiangComboItem)cmbIncludeAttachmentsLinks.getSelectedItem()).value);
							if(intSharePointId > 0) {
								blnSuccess = true;
							}
						}
						else {
							blnSuccess = jutils.updateSharePoint(intSharePointId, 
									txtSharePointName.getText(), 
									Integer.parseInt(((JiangComboItem)cmbSharePointType.getSelectedItem()).getValue()), 
									Integer.parseInt(((JiangComboItem)cmbConnection.getSelectedItem()).getValue()),
									cmbSharePointList.getSelectedItem().toString(), 
									txtSharePointColumns.getText(),
									((JiangComboItem)cmbResultsType.getSelectedItem()).value,
									txtResultsTo.getText(),
									intDestinyConnectionId,
									Integer.parseInt(((JiangComboItem)cmbExclusionType.getSelectedItem()).getValue()),
									txtDSQueryExclusion.getText(),
									((JiangComboItem)cmbSharePointView.getSelectedItem()).value, 
									Integer.parseInt(((JiangComboItem)cmbEncoding.getSelectedItem()).getValue()),
									txtSharePointFilter.getText(),
									((JiangComboItem)cmbIncludeAttachmentsLinks.getSelectedItem()).value);
						}
						// On success the tree receives the new node together with the old name.
						// For a new command, where that name is empty, the user is asked whether
						// to open a job editor for it.
						if(blnSuccess) {
							JiangNode jTreeItem = new JiangNode(new JiangComboItem(txtSharePointName.getText(), String.valueOf(intSharePointId)), JiangNodeType.sharepoint);
							JiangNode jTreeNodeParent = new JiangNode(JiangUtilsV2.messageFormat("4.22"), JiangNodeType.folderSharepoint);
							JMainWindow.panelMenu.updateNode(strSharePointNameTmp, jTreeItem, jTreeNodeParent);							
							if(strSharePointNameTmp.equals("")) {
								int response = WebOptionPane.showConfirmDialog(null,
										JiangUtilsV2.messageFormat("29.39",txtSharePointName.getText()),
										"JETL",
										JOptionPane.YES_NO_OPTION,
										JOptionPane.QUESTION_MESSAGE);	
								if(response == JOptionPane.YES_OPTION) {
									JMainWindow.addPanelJob(txtSharePointName.getText(), "SHAREPOINT");
								}	
							}							
							// Closing the tab is the last step, so a failed save leaves the form
							// open with the user's input.
							contentManager.removeContent(content);
						}
					}
					catch(Exception ex) {
						JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
					}
				}            
			});
			// Save and delete are hidden unless mapPermissoes has the matching key; only the key's
			// presence is checked, not its value.
			if(JMainWindow.mapPermissoes.get("SAVE_SHAREPOINT") == null) {
				btnSalvar.setVisible(false);
			}
			WebButton btnCancelar = new WebButton(JiangUtilsV2.messageFormat("2.17"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.cancelIcon))));
			btnCancelar.setFont(JMainWindow.smallFont);
			btnCancelar.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					// Closes the tab without writing anything.
					contentManager.removeContent(content);
				}            
			});
			WebButton btnExcluir = new WebButton(JiangUtilsV2.messageFormat("2.19"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.deleteIcon))));
			btnExcluir.setFont(JMainWindow.smallFont);        	
		    btnExcluir.addActionListener(new ActionListener() {
		        public void actionPerformed(ActionEvent event) {
		        	// The dialog offers OK and Cancel. OK returns OK_OPTION, which has the same
		        	// value as YES_OPTION, so OK confirms the delete.
		        	int intConfirm = WebOptionPane.showConfirmDialog(JMainWindow.frmPrincipal,
						    JiangUtilsV2.messageFormat("27.31"),
						    "JETL",
						    JOptionPane.OK_CANCEL_OPTION,
						    JOptionPane.QUESTION_MESSAGE);
		        	if(intConfirm == JOptionPane.YES_OPTION) {
		        		try {
		        			JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);						
			        		// The tree node is found by the name as loaded and the current id, and
			        		// the tab closes only when the delete reports success.
			        		blnSuccess = jutils.deleteSharePoint(intSharePointId, true);
		        			if(blnSuccess){
		        				JiangNode jTreeItem = new JiangNode(new JiangComboItem(strSharePointNameTmp, String.valueOf(intSharePointId)), JiangNodeType.sharepoint);
        						JMainWindow.panelMenu.removeNode(jTreeItem);
		    					contentManager.removeContent(content);
		    				}
		        		}
						catch(Exception ex) {
							JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
						}				        	
		        	}
		        }
		    });
		    if(JMainWindow.mapPermissoes.get("DELETE_SHAREPOINT") == null) {
				btnExcluir.setVisible(false);
			}
			// Labels sit in one column and fields in a second column 47 pixels to the right, with
			// the simulation label, the result table and the action buttons spanning below.
			// GroupLayout skips hidden widgets, so the visibility listeners close the gaps.
			GroupLayout gl_panelNewSharePoint = new GroupLayout(panelSharePoint);
			gl_panelNewSharePoint.setHorizontalGroup(
				gl_panelNewSharePoint.createParallelGroup(Alignment.LEADING)
					.addGroup(gl_panelNewSharePoint.createSequentialGroup()
						.addContainerGap()
						.addGroup(gl_panelNewSharePoint.createParallelGroup(Alignment.LEADING)
							.addGroup(gl_panelNewSharePoint.createSequentialGroup()
								.addGroup(gl_panelNewSharePoint.createParallelGroup(Alignment.LEADING)
									.addComponent(lblID)
									.addComponent(lblSharePointName)
									.addComponent(lblSharePointType)									
									.addComponent(lblConnection)
									.addComponent(lblSharePointList)
									.addComponent(lblSharePointView)
									.addComponent(lblSharePointColumns)
									.addComponent(lblResultsType)
									.addComponent(lblResultsTo)
									.addComponent(lblDestinyConnection)
									.addComponent(lblExclusionType)
									.addComponent(lblDSQueryExclusion)
									.addComponent(lblEncoding)
									.addComponent(lblSharePointFilter)
									.addComponent(lblSharePointIncludeAttachmentsLinks)
									.addComponent(lblCreatedBy)
									.addComponent(lblCreatedDate)
									.addComponent(lblModifiedBy)
									.addComponent(lblModifiedDate)
									.addComponent(lblJobLinked))
								.addGap(47)
								.addGroup(gl_panelNewSharePoint.createParallelGroup(Alignment.LEADING)									
									.addComponent(txtSharePointName, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
									.addComponent(cmbSharePointType, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)
									.addGroup(gl_panelNewSharePoint.createSequentialGroup()
										.addComponent(cmbConnection, 0, 250, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnReloadConnection))						
									.addComponent(cmbSharePointList, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)
									.addComponent(cmbSharePointView, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)
									.addGroup(gl_panelNewSharePoint.createSequentialGroup()
										.addComponent(txtSharePointColumns, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(lblSharePointColumnsComment))
									.addGroup(gl_panelNewSharePoint.createSequentialGroup()
										.addComponent(txtSharePointFilter, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(lblSharePointFilterComment))									
									.addComponent(cmbResultsType, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)
									.addGroup(gl_panelNewSharePoint.createSequentialGroup()			
										.addComponent(txtResultsTo, 0, 525, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnFolderFile))
									.addGroup(gl_panelNewSharePoint.createSequentialGroup()
										.addComponent(cmbJobLinked,  0, 409, GroupLayout.PREFERRED_SIZE)										
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnPropriedadesJob)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addGroup(gl_panelNewSharePoint.createParallelGroup(Alignment.TRAILING)
											.addComponent(lblJobLinkedComment)))
									.addGroup(gl_panelNewSharePoint.createSequentialGroup()
										.addComponent(cmbDestinyConnection, 0, 250, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnReloadDestinyConnection))
									.addComponent(cmbExclusionType, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 171, GroupLayout.PREFERRED_SIZE)
									.addGroup(gl_panelNewSharePoint.createParallelGroup(Alignment.TRAILING)
										.addComponent(scrollSQLExclusao, GroupLayout.PREFERRED_SIZE, 800, GroupLayout.PREFERRED_SIZE)
										.addGroup(gl_panelNewSharePoint.createSequentialGroup()
											.addComponent(btnExpand)))
									.addComponent(txtID, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
									.addComponent(cmbIncludeAttachmentsLinks, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 59, GroupLayout.PREFERRED_SIZE)									
									.addComponent(cmbEncoding, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
									.addComponent(txtCreatedBy, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
									.addComponent(txtCreatedDate, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
									.addComponent(txtModifiedBy, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
									.addComponent(txtModifiedDate, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)))
							.addGroup(gl_panelNewSharePoint.createParallelGroup().addComponent(lblSimulation, 0, 855, GroupLayout.PREFERRED_SIZE))							
							.addGroup(gl_panelNewSharePoint.createParallelGroup(Alignment.TRAILING)
								.addComponent(scrollSimulation, 0, 855, GroupLayout.PREFERRED_SIZE)								
								.addGroup(gl_panelNewSharePoint.createSequentialGroup()
										.addComponent(btnSimulate)
					        			.addPreferredGap(ComponentPlacement.RELATED)
					        			.addComponent(btnSalvar)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnCancelar)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnExcluir))))							
						.addContainerGap(37, Short.MAX_VALUE))
			);
			// Gives the job-properties button and the four action buttons one common width.
			gl_panelNewSharePoint.linkSize(SwingConstants.HORIZONTAL, new Component[] {btnPropriedadesJob, btnSalvar, btnExcluir, btnCancelar, btnSimulate});
			gl_panelNewSharePoint.setVerticalGroup(
				gl_panelNewSharePoint.createParallelGroup(Alignment.LEADING)
					.addGroup(gl_panelNewSharePoint.createSequentialGroup()
						.addGap(21)								
						.addGroup(gl_panelNewSharePoint.createParallelGroup(Alignment.BASELINE)
							.addComponent(txtID, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
							.addComponent(lblID))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panelNewSharePoint.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblSharePointName)
							.addComponent(txtSharePointName, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panelNewSharePoint.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblSharePointType)
							.addComponent(cmbSharePointType, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))							
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panelNewSharePoint.createParallelGroup(Alignment.BASELINE)
								.addComponent(lblConnection)
								.addGroup(gl_panelNewSharePoint.createParallelGroup(Alignment.LEADING)
									.addComponent(cmbConnection, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)	
									.addComponent(btnReloadConnection)))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panelNewSharePoint.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblSharePointList)
							.addComponent(cmbSharePointList, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panelNewSharePoint.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblSharePointView)
							.addComponent(cmbSharePointView, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panelNewSharePoint.createParallelGroup(Alignment.BASELINE)
								.addComponent(lblSharePointColumns)
								.addGroup(gl_panelNewSharePoint.createParallelGroup(Alignment.BASELINE)
									.addComponent(txtSharePointColumns, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
								.addComponent(lblSharePointColumnsComment))
							.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panelNewSharePoint.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblSharePointFilter)
							.addGroup(gl_panelNewSharePoint.createParallelGroup(Alignment.BASELINE)
								.addComponent(txtSharePointFilter, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
								.addComponent(lblSharePointFilterComment))							
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panelNewSharePoint.createParallelGroup(Alignment.CENTER)
							.addComponent(lblSharePointIncludeAttachmentsLinks)
							.addComponent(cmbIncludeAttachmentsLinks, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.RELATED)						
						.addGroup(gl_panelNewSharePoint.createParallelGroup(Alignment.CENTER)
							.addComponent(lblResultsType)
							.addComponent(cmbResultsType, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panelNewSharePoint.createParallelGroup(Alignment.CENTER)
							.addComponent(lblResultsTo)
							.addGroup(gl_panelNewSharePoint.createParallelGroup(Alignment.BASELINE)
								.addComponent(txtResultsTo, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
							.addComponent(btnFolderFile))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panelNewSharePoint.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblEncoding)							
							.addComponent(cmbEncoding, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panelNewSharePoint.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblDestinyConnection)
							.addGroup(gl_panelNewSharePoint.createParallelGroup(Alignment.LEADING)										
								.addComponent(cmbDestinyConnection, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
								.addComponent(btnReloadDestinyConnection)))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panelNewSharePoint.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblExclusionType)
							.addComponent(cmbExclusionType, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panelNewSharePoint.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblDSQueryExclusion)
							.addGroup(gl_panelNewSharePoint.createSequentialGroup()
								.addComponent(scrollSQLExclusao, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
								.addGroup(gl_panelNewSharePoint.createParallelGroup(Alignment.BASELINE)
									.addComponent(btnExpand))))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panelNewSharePoint.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblJobLinked)
							.addGroup(gl_panelNewSharePoint.createParallelGroup(Alignment.BASELINE)
								.addComponent(cmbJobLinked, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
								.addComponent(btnPropriedadesJob)
								.addComponent(lblJobLinkedComment)))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panelNewSharePoint.createParallelGroup(Alignment.LEADING)
							.addComponent(lblCreatedBy)
							.addComponent(txtCreatedBy, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panelNewSharePoint.createParallelGroup(Alignment.LEADING)
							.addComponent(lblCreatedDate)
							.addComponent(txtCreatedDate, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panelNewSharePoint.createParallelGroup(Alignment.LEADING)
							.addComponent(lblModifiedBy)
							.addComponent(txtModifiedBy, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panelNewSharePoint.createParallelGroup(Alignment.LEADING)
							.addComponent(lblModifiedDate)
							.addComponent(txtModifiedDate, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
						.addGap(30)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panelNewSharePoint.createParallelGroup(Alignment.LEADING)
								.addComponent(lblSimulation, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.RELATED)
								.addGroup(gl_panelNewSharePoint.createParallelGroup(Alignment.LEADING)
									.addComponent(scrollSimulation, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))							
						.addGap(30)
						.addGroup(gl_panelNewSharePoint.createParallelGroup(Alignment.BASELINE)
							.addGap(30)
							.addComponent(btnSimulate)
							.addComponent(btnSalvar)
							.addComponent(btnCancelar)
							.addComponent(btnExcluir))
						.addContainerGap(32, Short.MAX_VALUE))
			);	
			// Makes the folder button as tall as the destination field beside it.
			gl_panelNewSharePoint.linkSize(SwingConstants.VERTICAL, new Component[] {txtResultsTo, btnFolderFile});
			panelSharePoint.setLayout(gl_panelNewSharePoint);
			// The id is reset only after all loading, so a copy shows the source's values, ID
			// field and linked jobs, but on save it is inserted, and it gets a timestamp tab id.
			if(blnCopy) {
				this.intSharePointId=0;
			}
			if(contentManager.getContents().length > 0) {	    
				// New commands get a timestamp id, so several new tabs can be open at once. Saved
				// ones use "Comando SharePoint:<id>" (a history version adds ":" and its modified
				// date), which is checked at the top of the
				// constructor. When other tabs are open, the new one is docked relative to the
				// first.
				content = contentManager.addContent(this.intSharePointId == 0 ? String.valueOf(System.currentTimeMillis()) : strContentId, 
						JiangUtilsV2.messageFormat("46.9", this.intSharePointId == 0 ? JiangUtilsV2.messageFormat("46.10") : txtSharePointName.getText()), 
							new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.sharepointIcon))), scrollPaneSharePoint, null, 
							new MultiSplitConstraint(contentManager.getContent(0), 0));
			} 
			else {
				content = contentManager.addContent(this.intSharePointId == 0 ? String.valueOf(System.currentTimeMillis()) : strContentId, 
					JiangUtilsV2.messageFormat("46.9", this.intSharePointId == 0 ? JiangUtilsV2.messageFormat("46.10") : txtSharePointName.getText()), 
							new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.sharepointIcon))), scrollPaneSharePoint);
			}
	    	// Applies the shared tab setup before the new tab is selected.
	    	JiangUtils.setupContentManagerUI(toolWindowManager, content);
			content.setSelected(true);
			// Starts the source connection reload, then polls once a second until that reload and
			// any list load it set off are over. Only then does it reload the destination
			// connections.
			reloadConnection();
			while(blnReloadConnectionRunning || blnGetSharePointListRunning) {
	    		SleepUtils sleepUtils = new SleepUtils();
	    		sleepUtils.sleep(1000);
	    	}
			reloadDestinyConnection();
	}	
	public WebPanel getPanel() {
		return this.panelSharePoint;
	}
	public WebScrollPane getScrollPane() {
		return this.scrollPaneSharePoint;
	}  	
	/**
	 * Asks getSharePointList for the lists of the selected source connection. The item value must
	 * parse as an int, which the callers ensure by skipping the blank item; a null map leaves just
	 * the blank entry.
	 */
	public void loadSharePointList() {
		mapListAndView = (LinkedHashMap<String, HashMap<String, String>>)JMainWindow.multiClient.getSharePointList(JMainWindow.strUserName, 
				Integer.parseInt(((JiangComboItem)cmbConnection.getSelectedItem()).getValue()));
		vctSharePointList.clear();
		vctSharePointList.add("");
		if(mapListAndView != null) {
			for (String key: mapListAndView.keySet()) {					
				vctSharePointList.add(key);		
			}
		}
		boolean blnFound = false;
		// Selects the last item whose text equals the saved list, and an empty saved list matches
		// the blank first entry. When nothing matches, the text is set directly, which the
		// editable combo accepts, so a list missing on the server still shows.
		for(int count=0;count<cmbSharePointList.getItemCount();count++) {
			if(cmbSharePointList.getItemAt(count).toString().equals(strSharePointListTmp)) {
				cmbSharePointList.setSelectedIndex(count);
				blnFound = true;
			}    				
		}
		if(!blnFound) {
			cmbSharePointList.setSelectedItem(strSharePointListTmp);
		}   		
	}   	
	/**
	 * Rebuilds the view items for the selected list: a blank item, then one per view of that list
	 * in mapListAndView. For example, a saved view value "v2" with items blank, a→"v1" and b→"v2"
	 * selects index 2, and no match leaves index 0.
	 */
	public void loadSharePointView() {
		if(modelSharePointView == null) {
			modelSharePointView = new DefaultComboBoxModel<JiangComboItem>();    	
		}    	
		modelSharePointView.removeAllElements();    	
		modelSharePointView.addElement(new JiangComboItem("", ""));
		// Needs a selected list item. The blank entry, and typed names with no map entry, yield
		// only the blank view.
		if(mapListAndView != null && mapListAndView.get(cmbSharePointList.getSelectedItem().toString()) != null) {
			for (String key: mapListAndView.get(cmbSharePointList.getSelectedItem().toString()).keySet()) {					
				modelSharePointView.addElement(new JiangComboItem(key, mapListAndView.get(cmbSharePointList.getSelectedItem().toString()).get(key)));	
			}
		}   		    	
		cmbSharePointView.setSelectedIndex(0);
		for(int count=0;count<cmbSharePointView.getItemCount();count++) {
			if(((JiangComboItem)cmbSharePointView.getItemAt(count)).value.equals(strSharePointViewTmp)) {
				cmbSharePointView.setSelectedIndex(count);
			}   			
		}
	}
	/**
	 * The running flag is set before the worker starts, and the loading indicator is shown right
	 * after it starts. done hides the indicator and clears the flag again.
	 */
	public void reloadConnection() {
		blnReloadConnectionRunning = true;
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {             
			@Override
            public Void doInBackground() {
				// Replaces the shared jUtils, then empties the combo's own model in the
				// background. It refills the model with connections of type SHAREPOINT or
				// SHAREPOINT 365 ordered by name, remembering the item whose id equals the saved
				// one.
				jUtils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, true, JMainWindow.strHomeDir);
				DefaultComboBoxModel<JiangComboItem> modelConnection = (DefaultComboBoxModel<JiangComboItem>) cmbConnection.getModel();
				mapTypeConnection = new HashMap<String, String>();
				modelConnection.removeAllElements();
				modelConnection.addElement(new JiangComboItem("", ""));
				JiangComboItem tmpItemSelected = null;				
				try (Connection connSQL = jUtils.getConnection(0, JMainWindow.mapConnection, JMainWindow.strHomeDir, Integer.MIN_VALUE)) {
					Statement stmt = connSQL.createStatement();		
					String strSQL = "SELECT CONNECTION_ID, CONNECTION_NAME, B.SHDESC CONNECTION_TYPE FROM JETL_T_CONNECTION A INNER JOIN JETL_R_CONNECTION_TYPE B ON A.CONNECTION_TYPE_ID = B.CONNECTION_TYPE_ID WHERE B.SHDESC IN ('SHAREPOINT', 'SHAREPOINT 365') ORDER BY CONNECTION_NAME";
					ResultSet rsConexao=stmt.executeQuery(strSQL);
					while(rsConexao.next()){	
						JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("CONNECTION_NAME"),rsConexao.getString("CONNECTION_ID"));
						mapTypeConnection.put(rsConexao.getString("CONNECTION_NAME"), rsConexao.getString("CONNECTION_TYPE"));
						modelConnection.addElement(tmpItem);
						if(intConnectionIdTmp == rsConexao.getInt("CONNECTION_ID")) {
							tmpItemSelected = tmpItem;
						}
					}		
					rsConexao.close();
					rsConexao=null;
					stmt.close();
					stmt=null;
				}		
				catch(Exception ex) {
					logger.error(JiangUtilsV2.messageFormat("1.32",ex.toString()));
				}
				// The flag is cleared before the selection is set. Selecting fires cmbConnection's
				// action listener, which polls this flag, so clearing it later would leave that
				// listener waiting on this same thread.
				blnReloadConnectionRunning = false;
				// A null selection, when no connection had the saved id, is ignored by the action
				// listener, so no list load starts.
				modelConnection.setSelectedItem(tmpItemSelected);	
				cmbConnection.setModel(modelConnection);				
				return null;
			}   
			@Override
			public void done() {					
				JMainWindow.jLoading.setVisible(false);
				blnReloadConnectionRunning = false;
			}
		};					
		worker.execute();
		JMainWindow.jLoading.setVisible(true);
	}
	/**
	 * Fills a new model with connections of every type outside the listed ones, blank item first
	 * with value "". The saved destination id is selected in it, and on failure the model holds
	 * whatever rows were read before the error.
	 */
	public void reloadDestinyConnection() {
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {             
			// Filled in the background while detached from the combo, then set on it in done().
			final DefaultComboBoxModel<JiangComboItem> modelDestinyConnection = new DefaultComboBoxModel<JiangComboItem>();
			@Override
            public Void doInBackground() {
				jUtils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, true, JMainWindow.strHomeDir);
				modelDestinyConnection.addElement(new JiangComboItem("", ""));
				try (Connection connSQL = jUtils.getConnection(0, JMainWindow.mapConnection, JMainWindow.strHomeDir, Integer.MIN_VALUE)) {
					Statement stmt = connSQL.createStatement();		
					String strSQL = "SELECT CONNECTION_ID, CONNECTION_NAME, B.SHDESC CONNECTION_TYPE FROM JETL_T_CONNECTION A INNER JOIN JETL_R_CONNECTION_TYPE B ON A.CONNECTION_TYPE_ID = B.CONNECTION_TYPE_ID WHERE B.SHDESC NOT IN ('FTP','SFTP/SSH','NETWORK_SHARE','DOWNLOAD','TABLEAU','TABLEAU-TABCMD','TABLEAU-REST-API','GOOGLE ANALYTICS','TWITTER','SHAREPOINT', 'SHAREPOINT 365','SSH WINDOWS','JETL AGENT', 'WHATSAPP','OUTLOOK 365','GMAIL','BROWSER CHROME','BROWSER EDGE CHROMIUM','MS-GRAPH','AZURE_STORAGE_BLOB','GOOGLE STORAGE','AWS-S3','JETL SERVER','REST-API','GIT') ORDER BY CONNECTION_NAME";
					ResultSet rsConexao=stmt.executeQuery(strSQL);
					while(rsConexao.next()){	
						JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("CONNECTION_NAME"),rsConexao.getString("CONNECTION_ID"));
						modelDestinyConnection.addElement(tmpItem);
						// The ids are compared as ints, so the saved id 0 of a new command matches
						// nothing, and the blank item stays selected as the first element the
						// model received.
						if(intDestinyConnectionIdTmp ==  rsConexao.getInt("CONNECTION_ID")) {
							modelDestinyConnection.setSelectedItem(tmpItem);
						}
					}		
					rsConexao.close();
					rsConexao=null;
					stmt.close();
					stmt=null;
				}		
				catch(Exception ex) {
					logger.error(JiangUtilsV2.messageFormat("1.32",ex.toString()));
				}
				return null;
			}
			@Override
			public void done() {					
				// Swaps the filled model in on the event thread and hides the indicator.
				cmbDestinyConnection.setModel(modelDestinyConnection);
				JMainWindow.jLoading.setVisible(false);
			}
		};					
		worker.execute();
		JMainWindow.jLoading.setVisible(true);
	}
}
