/*
 * Builds and runs the edit form for one REST API definition, shown as a docked tab. The
 * constructor reads the current or a history version of the record from the repository database,
 * builds and lays out the fields, fills the linked-jobs list, and adds the tab to the tool
 * window's content manager. The Save and Delete handlers call JiangUtils, update the menu tree and
 * close the tab. reloadConnection refills the connection combo on a SwingWorker and preselects the
 * stored connection id. Fields carry state between the constructor and the listeners: the record
 * id, the name loaded when the tab opened, and the connection id.
 */
package com.alnora.etl.client.desktop.common;

import com.alee.laf.button.WebButton;
import com.alee.laf.combobox.WebComboBox;
import com.alee.laf.label.WebLabel;
import com.alee.laf.optionpane.WebOptionPane;
import com.alee.laf.panel.WebPanel;
import com.alee.laf.scroll.WebScrollPane;
import com.alee.laf.text.WebEditorPane;
import com.alee.laf.text.WebTextField;
import com.alnora.etl.common.JiangConstants;
import com.alnora.etl.common.JiangUtilsV2;
import com.alnora.etl.common.Logger;

import de.sciss.syntaxpane.DefaultSyntaxKit;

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

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;

import org.noos.xing.mydoggy.Content;
import org.noos.xing.mydoggy.ContentManager;
import org.noos.xing.mydoggy.MultiSplitConstraint;
import org.noos.xing.mydoggy.ToolWindowManager;

/**
 * One instance backs one tab. The constructor does all the work, and once it returns, only the
 * listeners and reloadConnection touch the fields again.
 */
@SuppressWarnings("serial")
public class PanelRestAPI {
	/**
	 * Id of the record being edited. It is 0 for a new record and is also reset to 0 for a copy
	 * near the end of the constructor. A successful insert replaces it with the id that
	 * insertRestAPI returns.
	 */
	int								intRestAPIId;
	/**
	 * Holds every field through the GroupLayout built at the end of the constructor. It is wrapped
	 * by scrollPaneRestAPI, and that scroll pane is what the tab shows.
	 */
	WebPanel						panelRestAPI;
	WebScrollPane					scrollPaneRestAPI;
	
	/**
	 * Label texts come from message keys through messageFormat. The path, query and body labels
	 * are shown or hidden together with their inputs by the request-type listener.
	 */
	WebLabel						lblID;
	WebLabel						lblRestAPIName;
	WebLabel						lblConnection;
	WebLabel						lblRequestType;
	WebLabel						lblRequestEndPoint;
	WebLabel						lblRequestHeader;
	WebLabel						lblPathParams;
	WebLabel						lblQueryParams;
	WebLabel						lblBodyParams;
	WebLabel						lblDestinyDirectory;
	WebLabel						lblFilename;
	WebLabel						lblCreatedBy;
	WebLabel						lblCreatedDate;
	WebLabel						lblModifiedBy;
	WebLabel						lblModifiedDate;
	WebLabel						lblJobLinked;
	WebLabel						lblJobLinkedComment;
	
	/**
	 * Shows the record id read-only. It is filled before the copy reset, so a copy still shows the
	 * source id here.
	 */
	WebTextField					txtID;
	WebTextField					txtRestAPIName;
	WebTextField					txtRequestEndPoint;
		
	WebTextField					txtPathParams;
	WebTextField					txtQueryParams;
	WebTextField					txtDestinyDirectory;
	WebTextField					txtFilename;
	WebTextField					txtCreatedBy;
	WebTextField					txtCreatedDate;
	WebTextField					txtModifiedBy;
	WebTextField					txtModifiedDate;
		
	/**
	 * Multi-line editors for the header and body text. Each sits in its own scroll pane and can
	 * also be edited in the expand dialog, whose result is copied back when the dialog closes.
	 */
	WebEditorPane					txtRequestHeader;
	WebEditorPane					txtBodyParams;
	
	/**
	 * cmbJobLinked lists jobs that reference this id. cmbConnection is filled only when the
	 * reloadConnection worker finishes. cmbRequestType holds a fixed list whose positions are used
	 * by index below.
	 */
	WebComboBox						cmbJobLinked;
	WebComboBox						cmbConnection;
	WebComboBox						cmbRequestType;
	
	WebButton						btnReloadConnection;
	WebButton						btnPropriedadesJob;
	WebButton						btnExpandRequestHeader;
	WebButton						btnExpandBodyParams;
	WebButton						btnFolderFile;
	
	/**
	 * contentManager is the tool window's tab manager. content is the tab this form creates at the
	 * end of the constructor, and Save, Cancel and Delete remove it.
	 */
	Logger							logger = new Logger();
	ContentManager					contentManager;
	Content							content;
	/**
	 * Set by the Save and Delete handlers and checked right after each call, to decide whether to
	 * update the menu and close the tab.
	 */
	boolean							blnSuccess;
	/**
	 * True from the start of reloadConnection until its worker's done() runs on the event thread.
	 */
	boolean							blnReloadConnectionRunning = false;
	/**
	 * Repository connection used only while the constructor runs. It is closed right after the
	 * linked-jobs query, so listeners and the worker open their own connections.
	 */
	Connection						connSQL;
	
	/**
	 * Name as loaded when the tab opened, or empty for a new record. Save passes it to updateNode
	 * as the previous name, and Delete uses it to build the menu node to remove. An insert clears
	 * it, which makes Save offer to create a job.
	 */
	String							strRestAPINameTmp = "";
	
	/**
	 * Connection id from the loaded record, or 0. Save overwrites it with the combo's choice, and
	 * reloadConnection reads it to preselect the matching entry.
	 */
	int								intConnectionIdTmp = 0;
	
	/**
	 * Helper built from the repository connection map, the user name and the home directory. Save
	 * rebuilds it before each run.
	 */
	JiangUtils						jUtils = null;
	
	/**
	 * A zero id opens a blank form. With blnCopy, a saved record is loaded and then treated as
	 * new. With blnHistory, the version from the history table whose modified date equals
	 * modifiedDate is loaded, and that date also becomes part of the tab key.
	 */
	public PanelRestAPI(int _intRestAPIId, ToolWindowManager toolWindowManager, boolean blnCopy, boolean blnHistory, Timestamp modifiedDate) {
		contentManager = toolWindowManager.getContentManager();
		// For id 12 this gives "RestAPI:12". The history form appends ":" and the timestamp's
		// string form, so each history version gets its own tab.
		String strContentId = "RestAPI:" + String.valueOf(_intRestAPIId) + (blnHistory ? ":" + String.valueOf(modifiedDate) : "");
		
		// Only saved records are checked for an open tab, so new records always get a fresh tab.
		// Copies skip the check so they can open next to the original's tab.
		if(_intRestAPIId != 0) {
			for(int contadorContents=0;contadorContents<contentManager.getContents().length;contadorContents++) {
				if(!blnCopy) {
					// Tabs of saved records are keyed "RestAPI:<id>" (a history version adds ":" and
					// its modified date), the same key used when the
					// tab is added at the end of this constructor. Changing one without the other
					// stops this duplicate check from matching.
					if(contentManager.getContent(contadorContents).getId().equals(strContentId)) {
						// The existing tab is brought to front and the constructor returns early.
						// In that case no field of this object is set and no tab is added for it.
						contentManager.getContent(contadorContents).setSelected(true);
						return;
					}
				}
			}
		}
		
		intRestAPIId = _intRestAPIId;
		
		panelRestAPI = new WebPanel();
		
		//Definir variaveis de parametros
		strRestAPINameTmp = "";
		String strRequestTypeTmp = "";
		String strRequestEndPointTmp = "";
		String strRequestHeaderTmp = "";
		String strPathParamsTmp = "";
		String strQueryParamsTmp = "";
		String strBodyParamsTmp = "";
		String strDestinyFolderTmp = "";
		String strFilenameTmp = "";
		String strCreatedByTmp = JMainWindow.strUserName;
		String strModifiedByTmp = JMainWindow.strUserName;
		Timestamp tstCreatedDateTmp = new Timestamp(System.currentTimeMillis());
		Timestamp tstModifiedDateTmp = new Timestamp(System.currentTimeMillis());
		
		
		// Built here too, because Save uses it before anything else assigns it again.
		jUtils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);
		
		//Iniciar conexao repositorio
		try {
			
			// The driver class, URL, user and password come from the main window's connection map
			// under the keys shown. Autocommit is turned off because this connection is only read
			// here. A failure is logged and construction goes on.
			Class.forName(JMainWindow.mapConnection.get("driver-class"));
			connSQL = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"), JMainWindow.mapConnection.get("usuario"), JMainWindow.mapConnection.get("senha"));
			connSQL.setAutoCommit(false);
					
		}catch(Exception ex) {
			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
		}
		
		//Carregar parametros atuais
		if(intRestAPIId != 0) {
			try {
				
				// Both queries return the same columns. Each joins the user table twice, once for
				// the creator's full name and once for the modifier's.
				String strSQL = "";
				if(blnHistory) {
					strSQL = "SELECT A.REST_API_ID, A.REST_API_NAME, A.CONNECTION_ID, A.REQUEST_TYPE, A.REQUEST_ENDPOINT, A.REQUEST_HEADER, A.PATH_PARAMS, A.QUERY_PARAMS, A.BODY_PARAMS, A.DESTINY_DIRECTORY, A.FILENAME, A.CREATED_DATE, A.CREATED_BY, A.MODIFIED_DATE, A.MODIFIED_BY, B.FULL_NAME CREATED_BY_FULL_NAME, C.FULL_NAME MODIFIED_BY_FULL_NAME FROM JETL_H_REST_API A LEFT OUTER JOIN JETL_T_USER B ON " + 
								"A.CREATED_BY = B.LOGIN " + 
								"LEFT OUTER JOIN JETL_T_USER C ON " + 
								"A.MODIFIED_BY = C.LOGIN " + 
								"WHERE REST_API_ID = ? AND A.MODIFIED_DATE = ?"; 
				}else {
					strSQL = "SELECT A.REST_API_ID, A.REST_API_NAME, A.CONNECTION_ID, A.REQUEST_TYPE, A.REQUEST_ENDPOINT, A.REQUEST_HEADER, A.PATH_PARAMS, A.QUERY_PARAMS, A.BODY_PARAMS, A.DESTINY_DIRECTORY, A.FILENAME, A.CREATED_DATE, A.CREATED_BY, A.MODIFIED_DATE, A.MODIFIED_BY, B.FULL_NAME CREATED_BY_FULL_NAME, C.FULL_NAME MODIFIED_BY_FULL_NAME FROM JETL_T_REST_API A LEFT OUTER JOIN JETL_T_USER B ON " + 
							"A.CREATED_BY = B.LOGIN " + 
							"LEFT OUTER JOIN JETL_T_USER C ON " + 
							"A.MODIFIED_BY = C.LOGIN " +
							"WHERE REST_API_ID = ?"; 
				}
				
				PreparedStatement pstmt = connSQL.prepareStatement(strSQL);
				pstmt.setInt(1, intRestAPIId);
				// The history query has a second placeholder for the version's modified date. The
				// current-table query has only the id.
				if(blnHistory) pstmt.setTimestamp(2, modifiedDate);
				ResultSet rsConexao = pstmt.executeQuery();
				
				// Only the first row is read. If no row is found, the defaults set above remain.
				if (rsConexao.next()) {
					// Null text columns become "" so that setText and the later equals("") checks
					// always get a string.
					strRestAPINameTmp = rsConexao.getString("REST_API_NAME") != null ? rsConexao.getString("REST_API_NAME") : "";
					strRequestTypeTmp = rsConexao.getString("REQUEST_TYPE") != null ? rsConexao.getString("REQUEST_TYPE") : "";
					strRequestEndPointTmp = rsConexao.getString("REQUEST_ENDPOINT") != null ? rsConexao.getString("REQUEST_ENDPOINT") : "";
					strRequestHeaderTmp = rsConexao.getString("REQUEST_HEADER") != null ? rsConexao.getString("REQUEST_HEADER") : "";
					strPathParamsTmp = rsConexao.getString("PATH_PARAMS") != null ? rsConexao.getString("PATH_PARAMS") : "";
					strQueryParamsTmp = rsConexao.getString("QUERY_PARAMS") != null ? rsConexao.getString("QUERY_PARAMS") : "";
					strBodyParamsTmp = rsConexao.getString("BODY_PARAMS") != null ? rsConexao.getString("BODY_PARAMS") : "";
					strDestinyFolderTmp = rsConexao.getString("DESTINY_DIRECTORY") != null ? rsConexao.getString("DESTINY_DIRECTORY") : "";
					strFilenameTmp = rsConexao.getString("FILENAME") != null ? rsConexao.getString("FILENAME") : "";
					// JDBC getInt returns 0 for SQL NULL, so a record without a connection ends up
					// matching the blank combo entry, whose value is "0".
					intConnectionIdTmp = rsConexao.getInt("CONNECTION_ID");
					// The fallback order is full name, then login, then the current user. For
					// example, a login with no matching user row shows the login itself.
					strCreatedByTmp = rsConexao.getString("CREATED_BY_FULL_NAME") != null ? rsConexao.getString("CREATED_BY_FULL_NAME") : (rsConexao.getString("CREATED_BY") != null ? rsConexao.getString("CREATED_BY") : JMainWindow.strUserName);
					tstCreatedDateTmp = rsConexao.getTimestamp("CREATED_DATE") != null ? rsConexao.getTimestamp("CREATED_DATE") : new Timestamp(System.currentTimeMillis());
					strModifiedByTmp = rsConexao.getString("MODIFIED_BY_FULL_NAME") != null ? rsConexao.getString("MODIFIED_BY_FULL_NAME") : (rsConexao.getString("MODIFIED_BY") != null ? rsConexao.getString("MODIFIED_BY") : JMainWindow.strUserName);
					tstModifiedDateTmp = rsConexao.getTimestamp("MODIFIED_DATE") != null ? rsConexao.getTimestamp("MODIFIED_DATE") : new Timestamp(System.currentTimeMillis());
				}
						
				rsConexao.close();
				rsConexao = null;
				pstmt.close();
				pstmt = null;
						
			}catch(Exception ex) {
				JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, ex.toString());
				logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
			}
		}
		
		//Instanciar Scroll Pane
		scrollPaneRestAPI = new WebScrollPane(panelRestAPI);
		
		lblID = new WebLabel(JiangUtilsV2.messageFormat("30.52"));
		lblID.setFont(JMainWindow.smallFont);
		lblRestAPIName = new WebLabel(JiangUtilsV2.messageFormat("78.3"));
		lblRestAPIName.setFont(JMainWindow.smallFont);
		lblRequestType = new WebLabel(JiangUtilsV2.messageFormat("78.4"));
		lblRequestType.setFont(JMainWindow.smallFont);
		lblRequestEndPoint = new WebLabel(JiangUtilsV2.messageFormat("78.5"));
		lblRequestEndPoint.setFont(JMainWindow.smallFont);
		lblRequestHeader = new WebLabel(JiangUtilsV2.messageFormat("78.6"));
		lblRequestHeader.setFont(JMainWindow.smallFont);
		lblPathParams = new WebLabel(JiangUtilsV2.messageFormat("78.7"));
		lblPathParams.setFont(JMainWindow.smallFont);
		lblQueryParams = new WebLabel(JiangUtilsV2.messageFormat("78.8"));
		lblQueryParams.setFont(JMainWindow.smallFont);
		lblBodyParams = new WebLabel(JiangUtilsV2.messageFormat("78.9"));
		lblBodyParams.setFont(JMainWindow.smallFont);
		lblDestinyDirectory = new WebLabel(JiangUtilsV2.messageFormat("62.5"));
		lblDestinyDirectory.setFont(JMainWindow.smallFont);
		lblFilename = new WebLabel(JiangUtilsV2.messageFormat("62.6"));
		lblFilename.setFont(JMainWindow.smallFont);
		lblConnection = new WebLabel(JiangUtilsV2.messageFormat("34.18"));
		lblConnection.setFont(JMainWindow.smallFont);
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
		
		txtID = new WebTextField();
		txtID.setFont(JMainWindow.smallFont);
		txtID.setColumns(10);
		txtID.setText(String.valueOf(intRestAPIId));
		txtID.setEditable(false);
		
		txtRestAPIName = new WebTextField();
		txtRestAPIName.setFont(JMainWindow.smallFont);
		txtRestAPIName.setColumns(10);
		txtRestAPIName.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent arg0) {
				// Each key release rewrites the tab title from the name. content is only assigned
				// at the end of the constructor, and the user cannot type before then.
				content.setTitle(JiangUtilsV2.messageFormat("78.10", txtRestAPIName.getText()));
			}
		});
		txtRestAPIName.setText(strRestAPINameTmp);
		
		//Inicializar syntax kit dos editores
		DefaultSyntaxKit.initKit(); 
		
		txtRequestHeader = new WebEditorPane();
		txtRequestHeader.setFont(JMainWindow.smallFont);
		
		final WebScrollPane scrollRequestHeader = new WebScrollPane(txtRequestHeader);
		// setContentType installs a new editor kit and document, which drops any text already
		// present. That is why setText comes after it.
		txtRequestHeader.setContentType("text/xhtml;charset=cp1252");
		txtRequestHeader.setText(strRequestHeaderTmp);
		
		txtBodyParams = new WebEditorPane();
		txtBodyParams.setFont(JMainWindow.smallFont);
		
		final WebScrollPane scrollBodyParams = new WebScrollPane(txtBodyParams);
		txtBodyParams.setContentType("text/xhtml;charset=cp1252");
		txtBodyParams.setText(strBodyParamsTmp);
		
		txtRequestEndPoint = new WebTextField();
		txtRequestEndPoint.setFont(JMainWindow.smallFont);
		txtRequestEndPoint.setColumns(10);
		txtRequestEndPoint.setText(strRequestEndPointTmp);
		
		txtPathParams = new WebTextField();
		txtPathParams.setFont(JMainWindow.smallFont);
		txtPathParams.setColumns(10);
		txtPathParams.setText(strPathParamsTmp);
		
		txtQueryParams = new WebTextField();
		txtQueryParams.setFont(JMainWindow.smallFont);
		txtQueryParams.setColumns(10);
		txtQueryParams.setText(strQueryParamsTmp);
		
		txtDestinyDirectory = new WebTextField();
		txtDestinyDirectory.setFont(JMainWindow.smallFont);
		txtDestinyDirectory.setColumns(10);
		txtDestinyDirectory.setText(strDestinyFolderTmp);
		
		txtFilename = new WebTextField();
		txtFilename.setFont(JMainWindow.smallFont);
		txtFilename.setColumns(10);
		txtFilename.setText(strFilenameTmp);
		
		btnExpandRequestHeader =  new WebButton("",new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpandRequestHeader.setFont(JMainWindow.smallFont);
		btnExpandRequestHeader.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Opens the expand dialog with the API name, the current header text and a
				// properties content type. When that window closes, its content replaces the
				// header text.
				final JPanelExpand jPanelExpand = new JPanelExpand(txtRestAPIName.getText(), txtRequestHeader.getText(), "text/properties");
				jPanelExpand.setVisible(true);
				
				jPanelExpand.addWindowListener(new WindowAdapter() {
				    @Override
				    public void windowClosed(WindowEvent e) {
				    	txtRequestHeader.setText(jPanelExpand.getContent());
				    }
				});
				
			}
		});
		btnExpandRequestHeader.setToolTipText(JiangUtilsV2.messageFormat("31.11"));
		
		btnExpandBodyParams =  new WebButton("",new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpandBodyParams.setFont(JMainWindow.smallFont);
		btnExpandBodyParams.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Works the same way as the header's expand button, but reads and writes the body
				// editor.
				final JPanelExpand jPanelExpand = new JPanelExpand(txtRestAPIName.getText(), txtBodyParams.getText(), "text/properties");
				jPanelExpand.setVisible(true);
				
				jPanelExpand.addWindowListener(new WindowAdapter() {
				    @Override
				    public void windowClosed(WindowEvent e) {
				    	txtBodyParams.setText(jPanelExpand.getContent());
				    }
				});
				
			}
		});
		btnExpandBodyParams.setToolTipText(JiangUtilsV2.messageFormat("31.11"));
		
		
		cmbRequestType = new WebComboBox();
		cmbRequestType.setFont(JMainWindow.smallFont);
		// The blank first item stands for "no type". The order of items sets the indexes used
		// below: 1 GET, 2 POST, 3 PATCH, 4 DELETE.
		cmbRequestType.addItem(new JiangComboItem("", ""));
		cmbRequestType.addItem(new JiangComboItem("GET", "GET"));
		cmbRequestType.addItem(new JiangComboItem("POST", "POST"));
		cmbRequestType.addItem(new JiangComboItem("PATCH", "PATCH"));
		cmbRequestType.addItem(new JiangComboItem("DELETE", "DELETE"));
		
		cmbRequestType.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
			
				// GET shows only query params. POST, PATCH and DELETE show path params and the
				// body editor with its expand button, and hide query params. A blank or null
				// selection hides all three rows.
				if(cmbRequestType.getSelectedItem() != null && ((JiangComboItem) cmbRequestType.getSelectedItem()).getValue().equals("GET")) {
					lblPathParams.setVisible(false);
					txtPathParams.setVisible(false);
					lblQueryParams.setVisible(true);
					txtQueryParams.setVisible(true);
					lblBodyParams.setVisible(false);
					scrollBodyParams.setVisible(false);
					btnExpandBodyParams.setVisible(false);
				}else if(cmbRequestType.getSelectedItem() != null && ((JiangComboItem) cmbRequestType.getSelectedItem()).getValue().equals("POST")) {
					lblPathParams.setVisible(true);
					txtPathParams.setVisible(true);
					lblQueryParams.setVisible(false);
					txtQueryParams.setVisible(false);
					lblBodyParams.setVisible(true);
					scrollBodyParams.setVisible(true);
					btnExpandBodyParams.setVisible(true);
				}else if(cmbRequestType.getSelectedItem() != null && ((JiangComboItem) cmbRequestType.getSelectedItem()).getValue().equals("PATCH")) {
					lblPathParams.setVisible(true);
					txtPathParams.setVisible(true);
					lblQueryParams.setVisible(false);
					txtQueryParams.setVisible(false);
					lblBodyParams.setVisible(true);
					scrollBodyParams.setVisible(true);
					btnExpandBodyParams.setVisible(true);
				}else if(cmbRequestType.getSelectedItem() != null && ((JiangComboItem) cmbRequestType.getSelectedItem()).getValue().equals("DELETE")) {
					lblPathParams.setVisible(true);
					txtPathParams.setVisible(true);
					lblQueryParams.setVisible(false);
					txtQueryParams.setVisible(false);
					lblBodyParams.setVisible(true);
					scrollBodyParams.setVisible(true);
					btnExpandBodyParams.setVisible(true);
				}else {
					lblPathParams.setVisible(false);
					txtPathParams.setVisible(false);
					lblQueryParams.setVisible(false);
					txtQueryParams.setVisible(false);
					lblBodyParams.setVisible(false);
					scrollBodyParams.setVisible(false);
					btnExpandBodyParams.setVisible(false);
				}
			
			}
		});
		
		
	      // Choosing an index fires the listener above, so the rows match the loaded type. A blank
	      // or unknown stored type leaves index 0 and fires nothing, so all three rows keep their
	      // default visibility.
	      if(strRequestTypeTmp.equals("GET")) {
	    	  cmbRequestType.setSelectedIndex(1);
	    	  
	      }else if(strRequestTypeTmp.equals("POST")) {
	    	  cmbRequestType.setSelectedIndex(2);

	      }else if(strRequestTypeTmp.equals("PATCH")) {
	    	  cmbRequestType.setSelectedIndex(3);
	    	  
	      }else if(strRequestTypeTmp.equals("DELETE")) {
	    	  cmbRequestType.setSelectedIndex(4);
	    	  
	      }
		
		
		// The audit fields are disabled and display-only, and Save never reads them.
		txtCreatedBy = new WebTextField();
		txtCreatedBy.setFont(JMainWindow.smallFont);
		txtCreatedBy.setColumns(10);
		txtCreatedBy.setEnabled(false);
		txtCreatedBy.setText(strCreatedByTmp);
		
		txtCreatedDate = new WebTextField();
		txtCreatedDate.setFont(JMainWindow.smallFont);
		txtCreatedDate.setColumns(10);
		txtCreatedDate.setEnabled(false);
		// The date pattern comes from a message key, so the shown format follows the message
		// resources.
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
		
		cmbConnection = new WebComboBox();
		cmbConnection.setFont(JMainWindow.smallFont);
		
		// Reruns the background load of the connection list. The combo stays empty until the first
		// load completes.
		btnReloadConnection = new WebButton("",new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.refreshIcon))));
		btnReloadConnection.setFont(JMainWindow.smallFont);
		btnReloadConnection.setVisible(true);
		btnReloadConnection.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				reloadConnection();
			}
		});
		
		cmbJobLinked = new WebComboBox();
		cmbJobLinked.setFont(JMainWindow.smallFont);
		
		// Preencher dados combo listar jobs
		try {
			 
			Statement stmt = connSQL.createStatement();
			// Finds jobs of type REST_API whose COMMAND column holds this record's id as text. For
			// a new record this looks for '0', but the job row is hidden anyway.
			String strSQL = "SELECT JOB_ID, JOB_NAME FROM JETL_T_JOB A INNER JOIN JETL_R_JOB_TYPE B ON A.JOB_TYPE_ID = B.JOB_TYPE_ID AND B.SHDESC = 'REST_API' WHERE COMMAND = '" + intRestAPIId + "'";
			
			ResultSet rsConexao = stmt.executeQuery(strSQL);
			
			while(rsConexao.next()) {
			  JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("JOB_NAME"), rsConexao.getString("JOB_ID"));
			  cmbJobLinked.addItem(tmpItem);
			}
			
			rsConexao.close();
			rsConexao = null;
			 
			stmt.close();
			stmt = null;
			
		}catch(Exception ex) {
		
			// Runs only when the first query throws. It compares COMMAND as a CLOB through
			// Oracle's dbms_lob.compare, which returns 0 on equality. If this retry also fails,
			// the combo is left empty.
			try {
				 
				Statement stmt = connSQL.createStatement();
				String strSQL = "SELECT JOB_ID, JOB_NAME FROM JETL_T_JOB A INNER JOIN JETL_R_JOB_TYPE B ON A.JOB_TYPE_ID = B.JOB_TYPE_ID AND B.SHDESC = 'REST_API' WHERE dbms_lob.compare(COMMAND, to_clob('" + intRestAPIId + "')) = 0";
				
				ResultSet rsConexao = stmt.executeQuery(strSQL);
				
				while(rsConexao.next()) {
				  JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("JOB_NAME"), rsConexao.getString("JOB_ID"));
				  cmbJobLinked.addItem(tmpItem);
				}
				
				rsConexao.close();
				rsConexao = null;
				 
				stmt.close();
				stmt = null;
				
			}catch(Exception ex1) {
				logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
			}
		}
		
		try {
			// Ends the constructor's use of the repository connection. Everything after this line
			// that needs the database opens its own connection.
			connSQL.close();
		}catch(SQLException ex) {
			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
		}
		
		btnPropriedadesJob =  new WebButton(JiangUtilsV2.messageFormat("4.37"),new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.propertiesIcon))));
		btnPropriedadesJob.setFont(JMainWindow.smallFont);
		btnPropriedadesJob.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// With no job selected, the button does nothing. Otherwise the job id is parsed
				// from the item's value and that job's tab is opened.
				if(cmbJobLinked.getSelectedItem() == null) {
					return;
				}
				JMainWindow.addPanelJob(Integer.parseInt(((JiangComboItem) cmbJobLinked.getSelectedItem()).getValue()), false, false, null);
			}
		});
		
		// Hides the whole linked-jobs row for new records, because nothing can reference them yet.
		if(_intRestAPIId == 0){
			cmbJobLinked.setVisible(false);
			lblJobLinked.setVisible(false);
			lblJobLinkedComment.setVisible(false);
			btnPropriedadesJob.setVisible(false);
		}
		
		
		btnFolderFile =  new WebButton("",new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.folderOpenIcon))));
		btnFolderFile.setFont(JMainWindow.smallFont);
		btnFolderFile.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				
				// The chooser starts from the current directory text, or from "" when that text is
				// empty.
				final String strFolder;
				
				if(txtDestinyDirectory.getText() == null || txtDestinyDirectory.getText().equals("")) {
					strFolder = "";
				}else {
					strFolder = txtDestinyDirectory.getText();
				} 
				
				HashMap<String, String> mapConnectionTypeEnabled = new HashMap<String, String>();
				
				JCustomFileChoose jcfc = new JCustomFileChoose(strFolder, JFileChooser.FILES_ONLY, mapConnectionTypeEnabled);
				Rectangle r = JMainWindow.frmPrincipal.getBounds();
				// This centers the chooser on the main window. For example, a frame at x 100 with
				// width 1200 and a chooser 600 wide gives x = 100 + (1200 - 600) / 2 = 400.
				int xJCustomFileChoose = r.x + (r.width - jcfc.getSize().width) / 2;
				int yJCustomFileChoose = r.y + (r.height - jcfc.getSize().height) / 2;
				jcfc.setLocation(xJCustomFileChoose, yJCustomFileChoose);  
				jcfc.setVisible(true);  
				JiangComboItem selectedFile = jcfc.getSelectedFile(); 
				
				// Only a confirmed choice changes the field. It takes the chosen file's key, or
				// the current folder's value when no file is chosen.
				if(jcfc.getSave()) {
					txtDestinyDirectory.setText(selectedFile != null ? selectedFile.key : jcfc.getCurrentFolder().value);
				}
				
			}
		});
		
		final WebButton btnSalvar = new WebButton(JiangUtilsV2.messageFormat("1.9"),new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.applyIcon))));
		btnSalvar.setFont(JMainWindow.smallFont);
		btnSalvar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				
				// The required fields are checked in this order, and the first empty one shows its
				// message and stops the save. Path, query and body params are never required.
				if(txtRestAPIName.getText().equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("78.12"));
					return;
				}else if(txtRequestHeader.getText().equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("78.13"));
					return;
				}else if(txtRequestEndPoint.getText().equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("78.14"));
					return;
				}else if(txtDestinyDirectory.getText().equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("51.17"));
					return;
				}else if(txtFilename.getText().equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("32.16"));
					return;
				}else if(cmbRequestType.getSelectedItem().toString().equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("78.11"));
					return;
				}else {
					
					jUtils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);
					
					// The seven values that may contain tags are checked together. Any non-empty
					// result is shown as a message and stops the save.
					ArrayList<String> lstParametersTag = new ArrayList<String>();
					
					lstParametersTag.add(txtRequestEndPoint.getText());
					lstParametersTag.add(txtRequestHeader.getText());
					lstParametersTag.add(txtPathParams.getText());					
					lstParametersTag.add(txtQueryParams.getText());
					lstParametersTag.add(txtBodyParams.getText());
					lstParametersTag.add(txtDestinyDirectory.getText());
					lstParametersTag.add(txtFilename.getText());
					
					final String strResultMultipleTags = jUtils.checkMultipleTags(lstParametersTag);
					
					if(!strResultMultipleTags.equals("")) {
						JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strResultMultipleTags);
						return;
					}
					
					try {
											
						
						// An empty connection value counts as 0. The blank entry, whose value is
						// "0", parses to 0 too, so both mean "no connection".
						intConnectionIdTmp = ((JiangComboItem) cmbConnection.getSelectedItem()).getValue().equals("") ? 0 : Integer.parseInt(((JiangComboItem) cmbConnection.getSelectedItem()).getValue());
					
						// A copy also takes this branch, because its id was reset to 0, so saving
						// a copy inserts a new record.
						if(intRestAPIId == 0) { //Insert
							// Clearing the old name makes updateNode see no previous entry and
							// triggers the job-creation prompt further down.
							strRestAPINameTmp = "";
							
							intRestAPIId = jUtils.insertRestAPI(
									txtRestAPIName.getText(), 
									intConnectionIdTmp, 
									((JiangComboItem) cmbRequestType.getSelectedItem()).getValue(), 
									txtRequestEndPoint.getText(), 
									txtRequestHeader.getText(), 
									txtPathParams.getText(), 
									txtQueryParams.getText(), 
									txtBodyParams.getText(), 
									txtDestinyDirectory.getText(), 
									txtFilename.getText()
									);
							
							// Only a positive returned id marks success. Any other value leaves
							// the tab open and the menu unchanged.
							if(intRestAPIId > 0) {
								blnSuccess = true;
							}
							
						}else { //Update
							
							blnSuccess = jUtils.updateRestAPI(
									intRestAPIId,
									txtRestAPIName.getText(), 
									intConnectionIdTmp, 
									((JiangComboItem) cmbRequestType.getSelectedItem()).getValue(), 
									txtRequestEndPoint.getText(), 
									txtRequestHeader.getText(), 
									txtPathParams.getText(), 
									txtQueryParams.getText(), 
									txtBodyParams.getText(), 
									txtDestinyDirectory.getText(), 
									txtFilename.getText()
									);
							
						}
						
						if(blnSuccess) {
							
							//Atualizar no menu
							
							JiangNode jTreeItem = new JiangNode(new JiangComboItem(txtRestAPIName.getText(), String.valueOf(intRestAPIId)), JiangNodeType.restAPI);
							
							// The node is built with the new name and id, plus a folder node to
							// place it under. updateNode also receives the old name so it can find
							// the existing entry.
							JiangNode jTreeNodeParent = new JiangNode(JiangUtilsV2.messageFormat("4.72"), JiangNodeType.folderRestAPI);
							JMainWindow.panelMenu.updateNode(strRestAPINameTmp, jTreeItem, jTreeNodeParent);
							
							//Abrir aba do job para configuracao
							if(strRestAPINameTmp.equals("")) {
								int response = WebOptionPane.showConfirmDialog(null, JiangUtilsV2.messageFormat("29.39", txtRestAPIName.getText()), "JETL", WebOptionPane.YES_NO_OPTION, WebOptionPane.QUESTION_MESSAGE);
								if(response == WebOptionPane.YES_OPTION) {
									JMainWindow.addPanelJob(txtRestAPIName.getText(), "REST_API");
								}
							}
							
							// The tab closes only after a successful save. The next edit opens a
							// fresh form that reloads from the database.
							contentManager.removeContent(content);
							
						}
					}catch(Exception ex) {
						JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
					}
				}
			}
		});
		// Without the SAVE_REST_API permission entry, the Save button is hidden. The form stays
		// viewable but cannot be saved.
		if(JMainWindow.mapPermissoes.get("SAVE_REST_API") == null) {
			btnSalvar.setVisible(false);
		}
		
		final WebButton btnCancelar = new WebButton(JiangUtilsV2.messageFormat("2.17"),new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.cancelIcon))));
		btnCancelar.setFont(JMainWindow.smallFont);
		btnCancelar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Closes the tab without saving anything.
				contentManager.removeContent(content);
			}
		});
		
		final WebButton btnExcluir = new WebButton(JiangUtilsV2.messageFormat("2.19"),new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.deleteIcon))));
		btnExcluir.setFont(JMainWindow.smallFont);
		btnExcluir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				
				final int intConfirm = WebOptionPane.showConfirmDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("27.31"), "JETL", WebOptionPane.OK_CANCEL_OPTION, WebOptionPane.QUESTION_MESSAGE);
					
				// Cancel or closing the dialog deletes nothing.
				if(intConfirm == WebOptionPane.OK_OPTION) {
					
					try {
						
						final JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);
						// On success, the menu node is built from the name loaded when the tab
						// opened, so a rename that was never saved does not affect which node is
						// removed.
						blnSuccess = jutils.deleteRestAPI(intRestAPIId, true);
							
						if(blnSuccess) {
								
							//Remover no menu
							JiangNode jTreeItem = new JiangNode(new JiangComboItem(strRestAPINameTmp, String.valueOf(intRestAPIId)), JiangNodeType.restAPI);
							JMainWindow.panelMenu.removeNode(jTreeItem);
							
							contentManager.removeContent(content);
							
						}
					}catch(Exception ex) {
						JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
					}
				}
			}
		});
		// Without the DELETE_REST_API permission entry, the Delete button is hidden.
		if(JMainWindow.mapPermissoes.get("DELETE_REST_API") == null) {
			btnExcluir.setVisible(false);
		}
		
		// The horizontal layout puts all labels in one leading column, then a 47-pixel gap, then
		// the inputs. Preferred widths are 800 for the two editors, 565 for most text fields, and
		// 209 or 200 for the combo and the read-only fields.
		GroupLayout gl_panelNewRestAPI = new GroupLayout(panelRestAPI);
		gl_panelNewRestAPI.setHorizontalGroup(
				gl_panelNewRestAPI.createParallelGroup(Alignment.LEADING)
					.addGroup(gl_panelNewRestAPI.createSequentialGroup()
						.addContainerGap()
						.addGroup(gl_panelNewRestAPI.createParallelGroup(Alignment.LEADING)
							.addGroup(gl_panelNewRestAPI.createSequentialGroup()
								.addGroup(gl_panelNewRestAPI.createParallelGroup(Alignment.LEADING)
									.addComponent(lblID)
									.addComponent(lblRestAPIName)
									.addComponent(lblRequestType)
									.addComponent(lblRequestEndPoint)
									.addComponent(lblRequestHeader)
									.addComponent(lblPathParams)
									.addComponent(lblQueryParams)
									.addComponent(lblBodyParams)
									.addComponent(lblDestinyDirectory)
									.addComponent(lblFilename)
									.addComponent(lblCreatedBy)
									.addComponent(lblCreatedDate)
									.addComponent(lblModifiedBy)
									.addComponent(lblModifiedDate)
									.addComponent(lblJobLinked)
									.addComponent(lblConnection))
								.addGap(47)
								.addGroup(gl_panelNewRestAPI.createParallelGroup(Alignment.LEADING)
									.addGroup(gl_panelNewRestAPI.createParallelGroup(Alignment.TRAILING, false)
										.addGroup(gl_panelNewRestAPI.createSequentialGroup()
											.addComponent(cmbConnection, 0, 250, GroupLayout.PREFERRED_SIZE)
											.addPreferredGap(ComponentPlacement.RELATED)
											.addComponent(btnReloadConnection)))
									.addGroup(gl_panelNewRestAPI.createParallelGroup(Alignment.TRAILING)
										.addComponent(scrollRequestHeader, GroupLayout.PREFERRED_SIZE, 800, GroupLayout.PREFERRED_SIZE)
										.addGroup(gl_panelNewRestAPI.createSequentialGroup()
											.addComponent(btnExpandRequestHeader)))
									.addGroup(gl_panelNewRestAPI.createParallelGroup(Alignment.TRAILING)
										.addComponent(scrollBodyParams, GroupLayout.PREFERRED_SIZE, 800, GroupLayout.PREFERRED_SIZE)
										.addGroup(gl_panelNewRestAPI.createSequentialGroup()
											.addComponent(btnExpandBodyParams)))
									.addComponent(cmbRequestType, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)	
									.addComponent(txtRestAPIName, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)	
									.addComponent(txtRequestEndPoint, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)	
									.addComponent(txtPathParams, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)	
									.addComponent(txtQueryParams, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)	
									.addComponent(txtFilename, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)	
									.addGroup(gl_panelNewRestAPI.createSequentialGroup()
										.addComponent(txtDestinyDirectory, 0, 565, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnFolderFile))
									.addGroup(gl_panelNewRestAPI.createSequentialGroup()
										.addComponent(cmbJobLinked, 0, 409, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnPropriedadesJob)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addGroup(gl_panelNewRestAPI.createParallelGroup(Alignment.TRAILING)
											.addComponent(lblJobLinkedComment)
											.addGroup(gl_panelNewRestAPI.createSequentialGroup()
												.addComponent(btnSalvar)
												.addPreferredGap(ComponentPlacement.RELATED)
												.addComponent(btnCancelar)
												.addPreferredGap(ComponentPlacement.RELATED)
												.addComponent(btnExcluir))))
									.addComponent(txtID, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
									.addComponent(txtCreatedBy, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
									.addComponent(txtCreatedDate, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
									.addComponent(txtModifiedBy, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
									.addComponent(txtModifiedDate, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
								)))
					.addContainerGap(37, Short.MAX_VALUE))
		);
		// Gives the job-properties, Save, Cancel and Delete buttons one shared width.
		gl_panelNewRestAPI.linkSize(SwingConstants.HORIZONTAL, new Component[] {btnPropriedadesJob, btnSalvar, btnExcluir, btnCancelar});
		// The vertical layout stacks one row per field in the same order as the labels. The header
		// and body editors are 260 pixels high, and the buttons sit 30 pixels below the audit
		// fields.
		gl_panelNewRestAPI.setVerticalGroup(
				gl_panelNewRestAPI.createParallelGroup(Alignment.LEADING)
					.addGroup(gl_panelNewRestAPI.createSequentialGroup()
						.addGap(21)
						.addGroup(gl_panelNewRestAPI.createParallelGroup(Alignment.BASELINE)
							.addComponent(txtID, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addComponent(lblID))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panelNewRestAPI.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblRestAPIName)
							.addComponent(txtRestAPIName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panelNewRestAPI.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblConnection)
							.addGroup(gl_panelNewRestAPI.createParallelGroup(Alignment.BASELINE)
								.addComponent(cmbConnection, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
							.addComponent(btnReloadConnection))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panelNewRestAPI.createParallelGroup(Alignment.LEADING)
							.addComponent(lblRequestType)
							.addComponent(cmbRequestType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panelNewRestAPI.createParallelGroup(Alignment.LEADING)
							.addComponent(lblRequestEndPoint)
							.addComponent(txtRequestEndPoint, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panelNewRestAPI.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblRequestHeader)
							.addComponent(scrollRequestHeader, GroupLayout.PREFERRED_SIZE, 260, GroupLayout.PREFERRED_SIZE)
							.addGroup(gl_panelNewRestAPI.createParallelGroup(Alignment.BASELINE)
								.addComponent(btnExpandRequestHeader)))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panelNewRestAPI.createParallelGroup(Alignment.LEADING)
							.addComponent(lblPathParams)
							.addComponent(txtPathParams, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panelNewRestAPI.createParallelGroup(Alignment.LEADING)
							.addComponent(lblQueryParams)
							.addComponent(txtQueryParams, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panelNewRestAPI.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblBodyParams)
							.addComponent(scrollBodyParams, GroupLayout.PREFERRED_SIZE, 260, GroupLayout.PREFERRED_SIZE)
							.addGroup(gl_panelNewRestAPI.createParallelGroup(Alignment.BASELINE)
								.addComponent(btnExpandBodyParams)))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panelNewRestAPI.createParallelGroup(Alignment.LEADING)
							.addComponent(lblDestinyDirectory)
							.addGroup(gl_panelNewRestAPI.createParallelGroup(Alignment.BASELINE)
								.addComponent(txtDestinyDirectory, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
							.addComponent(btnFolderFile))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panelNewRestAPI.createParallelGroup(Alignment.LEADING)
							.addComponent(lblFilename)
							.addComponent(txtFilename, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panelNewRestAPI.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblJobLinked)
							.addGroup(gl_panelNewRestAPI.createParallelGroup(Alignment.BASELINE)
								.addComponent(cmbJobLinked, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(btnPropriedadesJob)
								.addComponent(lblJobLinkedComment)))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panelNewRestAPI.createParallelGroup(Alignment.LEADING)
							.addComponent(lblCreatedBy)
							.addComponent(txtCreatedBy, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panelNewRestAPI.createParallelGroup(Alignment.LEADING)
							.addComponent(lblCreatedDate)
							.addComponent(txtCreatedDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panelNewRestAPI.createParallelGroup(Alignment.LEADING)
							.addComponent(lblModifiedBy)
							.addComponent(txtModifiedBy, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panelNewRestAPI.createParallelGroup(Alignment.LEADING)
							.addComponent(lblModifiedDate)
							.addComponent(txtModifiedDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGap(30)
						.addGroup(gl_panelNewRestAPI.createParallelGroup(Alignment.BASELINE)
							.addGap(30)
							.addComponent(btnSalvar)
							.addComponent(btnCancelar)
							.addComponent(btnExcluir))
						.addContainerGap(32, Short.MAX_VALUE))
		);	
		panelRestAPI.setLayout(gl_panelNewRestAPI);
		// Gives the connection combo and its reload button the same height.
		gl_panelNewRestAPI.linkSize(SwingConstants.VERTICAL, new Component[] {cmbConnection, btnReloadConnection});
		
		//Copy Control
		if(blnCopy) intRestAPIId = 0;
		
		//Adicionar componente no Dockable Manager
		if(contentManager.getContents().length > 0) {
			content = contentManager.addContent(intRestAPIId == 0 ? String.valueOf(System.currentTimeMillis()) : strContentId, JiangUtilsV2.messageFormat("78.1", (intRestAPIId == 0 ? JiangUtilsV2.messageFormat("78.2") : txtRestAPIName.getText())), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.restAPIIcon))), scrollPaneRestAPI, null, new MultiSplitConstraint(contentManager.getContent(0), 0));
		}else {
			content = contentManager.addContent(intRestAPIId == 0 ? String.valueOf(System.currentTimeMillis()) : strContentId, JiangUtilsV2.messageFormat("78.1", (intRestAPIId == 0 ? JiangUtilsV2.messageFormat("78.2") : txtRestAPIName.getText())), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.restAPIIcon))), scrollPaneRestAPI);
		}
		
		
		// Starts the connection load only after intConnectionIdTmp has been set from the record,
		// so the stored connection can be preselected.
		reloadConnection();
		
		JiangUtils.setupContentManagerUI(toolWindowManager, content);
		content.setSelected(true);
	}
	
	public WebPanel getPanel() {
		return panelRestAPI;
	}
	
	/**
	 * Returns the scroll pane that the tab holds, as opposed to the bare form panel.
	 */
	public WebScrollPane getScrollPane() {
		return scrollPaneRestAPI;
	}
	
	/**
	 * Can be called from the constructor and from the reload button. Each call starts a new worker
	 * whose model replaces whatever the combo shows.
	 */
	public void reloadConnection() {
		
		blnReloadConnectionRunning = true;
		
		// Creating the swing worker to run in background
		final SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
			// Filled in the background while detached from the combo, then set on it in done().
			final DefaultComboBoxModel<JiangComboItem> modelConnection = new DefaultComboBoxModel<JiangComboItem>();
			
			// The background job
			@Override
			public Void doInBackground() {
				
				// The worker opens its own connection, because the constructor's connection is
				// already closed by this time. A failure here is logged and the query below is
				// still attempted.
				Connection connSQLConnection = null;
				
				try {
						
					Class.forName(JMainWindow.mapConnection.get("driver-class"));
					connSQLConnection = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"), JMainWindow.mapConnection.get("usuario"), JMainWindow.mapConnection.get("senha"));
					connSQLConnection.setAutoCommit(false);
						
				}catch(Exception ex) {
					logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
					
				
				// A new model is filled here and replaces the combo's model in done(). The blank
				// entry with value "0" goes in first so that it is selected when no stored
				// connection id matches.
				modelConnection.removeAllElements();
				
				modelConnection.addElement(new JiangComboItem("", "0"));
				
				// Preencher dados combo conexoes
				try {
					 
					Statement stmt = connSQLConnection.createStatement();
					// Loads only connections whose type code is 'REST-API', ordered by name so the
					// combo lists them alphabetically after the blank entry.
					String strSQL = "SELECT CONNECTION_ID, CONNECTION_NAME, B.SHDESC CONNECTION_TYPE FROM JETL_T_CONNECTION A INNER JOIN JETL_R_CONNECTION_TYPE B ON A.CONNECTION_TYPE_ID = B.CONNECTION_TYPE_ID WHERE B.SHDESC = 'REST-API' ORDER BY CONNECTION_NAME";
					
					ResultSet rsConexao = stmt.executeQuery(strSQL);
					
					while(rsConexao.next()) {
					  JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("CONNECTION_NAME"), rsConexao.getString("CONNECTION_ID"));
					  modelConnection.addElement(tmpItem);
					  
					  //Marcar objeto selecionado
					  if(intConnectionIdTmp == rsConexao.getInt("CONNECTION_ID")){
						  modelConnection.setSelectedItem(tmpItem);
					  }
					}
					
					rsConexao.close();
					rsConexao = null;
					 
					stmt.close();
					stmt = null;
					
				}catch(Exception ex) {
					logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
				
				// The connection is closed whether or not the query succeeded, so each reload uses
				// exactly one short-lived connection.
				try {
					connSQLConnection.close();
					connSQLConnection = null;
				}catch(Exception ex) {
					logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
				
				return null;
			}
			
			@Override
			public void done() {
				// Runs on the event thread, so the combo's model is swapped there and never from
				// the background thread. The loading indicator is hidden at the same point.
				cmbConnection.setModel(modelConnection);
				JMainWindow.jLoading.setVisible(false);
				blnReloadConnectionRunning = false;
			}
		};
		
		// Executing the background swing worker job.
		worker.execute();
		// When reloadConnection runs on the event thread, done() cannot run until the current
		// event finishes. So showing the indicator after execute still happens before done() hides
		// it.
		JMainWindow.jLoading.setVisible(true);				
		
	}	
	
}
