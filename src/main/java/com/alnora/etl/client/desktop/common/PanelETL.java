/*
 * Builds a docked tab for editing one ETL definition: it reads the stored row (current or a
 * history version) over JDBC, fills WebLaF form controls, and saves, copies or deletes the ETL
 * through JiangUtils. The constructor does all setup in sequence, ending by adding a MyDoggy
 * content and starting the background loaders for the source and destination combos. Choosing a
 * destination connection looks up its type in mapDestinyConnectionType, which shows or hides the
 * temporary-connection fields and reloads that combo. Temporary-load settings travel inside the
 * destination table text, joined with '||JETL||' on save and split apart on load.
 */
package com.alnora.etl.client.desktop.common;

import com.alee.laf.button.WebButton;
import com.alee.laf.combobox.WebComboBox;
import com.alee.laf.label.WebLabel;
import com.alee.laf.optionpane.WebOptionPane;
import com.alee.laf.panel.WebPanel;
import com.alee.laf.scroll.WebScrollPane;
import com.alee.laf.spinner.WebSpinner;
import com.alee.laf.text.WebEditorPane;
import com.alee.laf.text.WebTextField;
import com.alnora.etl.common.JiangConstants;
import com.alnora.etl.common.JiangUtilsV2;
import com.alnora.etl.common.Logger;

import de.sciss.syntaxpane.DefaultSyntaxKit;

import java.awt.Component;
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
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;

import org.noos.xing.mydoggy.Content;
import org.noos.xing.mydoggy.ContentManager;
import org.noos.xing.mydoggy.MultiSplitConstraint;
import org.noos.xing.mydoggy.ToolWindowManager;

/**
 * All work happens in the constructor. If the ETL's tab is already open, the constructor selects
 * that tab and returns early without building a panel, so getPanel and getScrollPane then return
 * null.
 */
public class PanelETL {

	// Atributos
	WebScrollPane scrollPaneETL;
	WebPanel panelETL;
	int posTab = 0;
	/**
	 * Zero means the ETL is not stored yet, and save then inserts it and keeps the returned id. A
	 * copy loads the source row under its real id and is reset to zero just before its tab is
	 * added.
	 */
	int intETLId = 0;
	Logger logger = new Logger();
	WebLabel lblID, lblETLName, lblSourceConnection, lblDestinyConnection, lblDSQuery, lblDestinyTable, lblExclusionType, lblDSQueryExclusion, lblThreadAmount, 
				lblCommitSize, lblDestinyColumns, lblEncryptColumns, lblEncryptType, lblCreatedBy, lblCreatedDate, lblModifiedBy, lblModifiedDate, lblJobLinked, 
				lblJobLinkedComment, lblDestinyColumnsComment, lblEncryptColumnsComment, lblTemporaryConnection, lblTemporaryFolder, lblDropCreateDestinyTable;
	WebTextField txtID, txtETLName, txtDestinyTable, txtDestinyColumns, txtEncryptColumns, txtCreatedBy, txtCreatedDate, txtModifiedBy, txtModifiedDate, txtTemporaryFolder;	
	WebEditorPane txtDSQuery, txtDSQueryExclusion;
	WebComboBox cmbExclusionType, cmbSourceConnection, cmbDestinyConnection, cmbEncryptType, cmbJobLinked, cmbTemporaryConnection, cmbDropCreateDestinyTable;
	WebSpinner spnThreadAmount, spnCommitSize;
	WebButton btnPropriedadesJob, btnExpand, btnExpand2, btnReloadSourceConnection, btnReloadDestinyConnection, btnReloadTemporaryConnection;
	ContentManager contentManager;
	/**
	 * The tab that holds scrollPaneETL. It is assigned near the end of the constructor, and
	 * listeners use it to retitle or remove the tab; they only run once the tab is on screen, so
	 * it is set by then.
	 */
	Content content;
	/**
	 * Set by the last insert, update or delete. An insert counts as successful when the returned
	 * id is above zero.
	 */
	boolean blnSuccess;
	boolean blnLoadingDestinyConnection = false;
	/**
	 * Used only inside the constructor for the initial reads and then closed; each reload method
	 * opens its own connection.
	 */
	Connection connSQL;
	
	/**
	 * Name as read from the database. Save passes it to updateNode as the previous name and clears
	 * it before an insert, so an empty value there marks a newly created ETL; delete builds the
	 * tree node to remove from it.
	 */
	String strETLNameTmp = "";
	/**
	 * Holds the raw stored value first, then only the table part after the split below, and
	 * finally the encoded value that save builds.
	 */
	String strDestinyTableTmp = "";
	/**
	 * Stored connection ids that each reload re-selects in its combo. They are never updated from
	 * the combos, so a reload restores the loaded choice rather than the one currently picked.
	 */
	int intSourceConnectionIdTmp = 0;
	int intDestinyConnectionIdTmp = 0;
	int intTemporaryConnectionIdTmp = 0;
	/**
	 * Maps connection id text to its type description. It is rebuilt on each destination reload
	 * and read by the destination listener, reloadTemporaryConnection and save.
	 */
	HashMap<String, String> mapDestinyConnectionType = new HashMap<String, String>();	
	
	// Construtor
	public PanelETL(int _intETLId, ToolWindowManager toolWindowManager, boolean blnCopy, boolean blnHistory, Timestamp modifiedDate) {

		// Tab ids follow 'ETL:<id>', with ':<modified date>' added for a history version; for
		// example 'ETL:42', or 'ETL:42:' followed by the timestamp text. The new content gets the
		// same id at the end of the constructor, which is how the loop below finds a tab that is
		// already open.
		contentManager = toolWindowManager.getContentManager();
		String strContentId = "ETL:" + String.valueOf(_intETLId) + (blnHistory ? ":" + String.valueOf(modifiedDate) : "");
		
		// For a stored ETL that isn't being copied, an open tab with the same id is selected
		// instead of building a second one, and the early return skips all setup. New ETLs (id 0)
		// and copies always get a new tab.
		if (_intETLId != 0) {
		
			for (int contadorContents = 0; contadorContents < contentManager.getContents().length; contadorContents++) {
				
				if (!blnCopy && contentManager.getContent(contadorContents).getId().equals(strContentId)) { 
							
					contentManager.getContent(contadorContents).setSelected(true);
					return;
				}
				
			}
		
		}	
				
		intETLId = _intETLId;
		panelETL = new WebPanel();
		scrollPaneETL = new WebScrollPane(panelETL);
		
		// Defaults for a new ETL: empty texts, and zero ids, which leave the combos on their blank
		// entries and the spinners on their defaults. The audit fields get the current user and
		// the current time.
		strETLNameTmp = "";
		String strDsQueryTmp = "";
		String strTemporaryFolderTmp = "";
		String strDsQueryExclusionTmp = "";
		String strDestinyColumnsTmp = "";
		String strEncryptColumnsTmp = "";
		int intExclusionTypeIdTmp = 0;
		int intThreadAmountTmp = 0;
		int intCommitSizeTmp = 0;
		int intEncryptTypeIdTmp = 0;
		
		String strCreatedByTmp = JMainWindow.strUserName;
		String strModifiedByTmp = JMainWindow.strUserName;
		java.sql.Timestamp tstCreatedDateTmp = new java.sql.Timestamp(System.currentTimeMillis());
		java.sql.Timestamp tstModifiedDateTmp = new java.sql.Timestamp(System.currentTimeMillis());
		
		// Abre a conexão com o banco
		try {
					
			// Loads the JDBC driver class named in the shared connection map, then connects with
			// the URL, user and password from the same map. Auto-commit is off, and these reads
			// commit nothing.
			Class.forName(JMainWindow.mapConnection.get("driver-class"));
			connSQL = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"), JMainWindow.mapConnection.get("usuario"), JMainWindow.mapConnection.get("senha"));
			connSQL.setAutoCommit(false);
			
		} catch (Exception ex) {
			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
		}
		
		if (intETLId != 0) {
			
			// Pega os dados do ETL
			try {
				
				String strSQL = "";
				
				// A history version is read from the history table and must match both the id and
				// the modified date; the current version is keyed by id alone. Both queries join
				// the user table twice so that full names can be shown for the creator and the
				// last modifier.
				if (blnHistory) {
					strSQL = "SELECT A.ETL_ID, A.ETL_NAME, A.SOURCE_CONNECTION_ID, A.DESTINY_CONNECTION_ID, A.DS_QUERY, A.DESTINY_TABLE, A.EXCLUSION_TYPE_ID, A.DS_QUERY_EXCLUSION, A.THREAD_AMOUNT, A.COMMIT_SIZE, A.DESTINY_COLUMNS, A.ENCRYPT_COLUMNS, A.ENCRYPT_TYPE_ID, A.CREATED_DATE, A.CREATED_BY, A.MODIFIED_DATE, A.MODIFIED_BY, B.FULL_NAME CREATED_BY_FULL_NAME, C.FULL_NAME MODIFIED_BY_FULL_NAME FROM JETL_H_ETL A LEFT OUTER JOIN JETL_T_USER B ON A.CREATED_BY = B.LOGIN LEFT OUTER JOIN JETL_T_USER C ON A.MODIFIED_BY = C.LOGIN WHERE ETL_ID = ? AND A.MODIFIED_DATE = ?";	
				} else {
					strSQL = "SELECT A.ETL_ID, A.ETL_NAME, A.SOURCE_CONNECTION_ID, A.DESTINY_CONNECTION_ID, A.DS_QUERY, A.DESTINY_TABLE, A.EXCLUSION_TYPE_ID, A.DS_QUERY_EXCLUSION, A.THREAD_AMOUNT, A.COMMIT_SIZE, A.DESTINY_COLUMNS, A.ENCRYPT_COLUMNS, A.ENCRYPT_TYPE_ID, A.CREATED_DATE, A.CREATED_BY, A.MODIFIED_DATE, A.MODIFIED_BY, B.FULL_NAME CREATED_BY_FULL_NAME, C.FULL_NAME MODIFIED_BY_FULL_NAME FROM JETL_T_ETL A LEFT OUTER JOIN JETL_T_USER B ON A.CREATED_BY = B.LOGIN LEFT OUTER JOIN JETL_T_USER C ON A.MODIFIED_BY = C.LOGIN WHERE ETL_ID = ?";
				}
					
				// Parameters are bound in order: the id first, then the modified date for a
				// history read only.
				PreparedStatement pstmt = connSQL.prepareStatement(strSQL);
				pstmt.setInt(1, intETLId);
				
				if (blnHistory) {
					pstmt.setTimestamp(2, modifiedDate);
				}
				
				ResultSet rsConexao = pstmt.executeQuery();
				
				// Only the first row is read; if no row matches, the defaults above stay. getInt
				// returns 0 for SQL NULL, and later code treats 0 as no selection or as keeping
				// the spinner default.
				if (rsConexao.next()) {	
							
					strETLNameTmp = rsConexao.getString("ETL_NAME") != null ? rsConexao.getString("ETL_NAME") : "";
					intSourceConnectionIdTmp = rsConexao.getInt("SOURCE_CONNECTION_ID");
					intDestinyConnectionIdTmp = rsConexao.getInt("DESTINY_CONNECTION_ID");
					strDsQueryTmp = rsConexao.getString("DS_QUERY") != null ? rsConexao.getString("DS_QUERY") : "";
					strDestinyTableTmp = rsConexao.getString("DESTINY_TABLE") != null ? rsConexao.getString("DESTINY_TABLE") : "";
					intExclusionTypeIdTmp = rsConexao.getInt("EXCLUSION_TYPE_ID");
					strDsQueryExclusionTmp = rsConexao.getString("DS_QUERY_EXCLUSION") != null ? rsConexao.getString("DS_QUERY_EXCLUSION") : "";
					strDestinyColumnsTmp = rsConexao.getString("DESTINY_COLUMNS") != null ? rsConexao.getString("DESTINY_COLUMNS") : "";
					strEncryptColumnsTmp = rsConexao.getString("ENCRYPT_COLUMNS") != null ? rsConexao.getString("ENCRYPT_COLUMNS") : "";
					intThreadAmountTmp = rsConexao.getInt("THREAD_AMOUNT");
					intCommitSizeTmp = rsConexao.getInt("COMMIT_SIZE");
					intEncryptTypeIdTmp = rsConexao.getInt("ENCRYPT_TYPE_ID");
					
					// Falls back from the full name to the login, then to the current user. A
					// missing date falls back to now.
					strCreatedByTmp = rsConexao.getString("CREATED_BY_FULL_NAME") != null ? rsConexao.getString("CREATED_BY_FULL_NAME") : rsConexao.getString("CREATED_BY") != null ? rsConexao.getString("CREATED_BY") : JMainWindow.strUserName;
					tstCreatedDateTmp = rsConexao.getTimestamp("CREATED_DATE") != null ? rsConexao.getTimestamp("CREATED_DATE") : new java.sql.Timestamp(System.currentTimeMillis());
					strModifiedByTmp = rsConexao.getString("MODIFIED_BY_FULL_NAME") != null ? rsConexao.getString("MODIFIED_BY_FULL_NAME") : rsConexao.getString("MODIFIED_BY") != null ? rsConexao.getString("MODIFIED_BY") : JMainWindow.strUserName;
					tstModifiedDateTmp = rsConexao.getTimestamp("MODIFIED_DATE") != null ? rsConexao.getTimestamp("MODIFIED_DATE") : new java.sql.Timestamp(System.currentTimeMillis());
								
				}
				
				rsConexao.close();
				rsConexao = null;
				
				pstmt.close();
				pstmt = null;
				
			} catch (Exception ex) {
				logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
			}
			
		}
		
		// Label texts come from message keys, and every control in the form uses the shared small
		// font.
		lblID = new WebLabel(JiangUtilsV2.messageFormat("30.52")); // ID
		lblID.setFont(JMainWindow.smallFont);
		lblETLName = new WebLabel(JiangUtilsV2.messageFormat("31.1")); // ETL Name
		lblETLName.setFont(JMainWindow.smallFont);
		lblSourceConnection = new WebLabel(JiangUtilsV2.messageFormat("31.2")); // Source Connection
		lblSourceConnection.setFont(JMainWindow.smallFont);
		lblDestinyConnection = new WebLabel(JiangUtilsV2.messageFormat("31.3")); // Destiny Connection
		lblDestinyConnection.setFont(JMainWindow.smallFont);
		lblDSQuery = new WebLabel(JiangUtilsV2.messageFormat("31.4")); // Data Source Query
		lblDSQuery.setFont(JMainWindow.smallFont);
		lblDestinyTable = new WebLabel(JiangUtilsV2.messageFormat("31.5")); // Destiny Table
		lblDestinyTable.setFont(JMainWindow.smallFont);
		lblExclusionType = new WebLabel(JiangUtilsV2.messageFormat("31.6")); // Exclusion Type
		lblExclusionType.setFont(JMainWindow.smallFont);
		lblDSQueryExclusion = new WebLabel(JiangUtilsV2.messageFormat("31.7")); // Data Source Query (Exclusion)
		lblDSQueryExclusion.setFont(JMainWindow.smallFont);
		lblThreadAmount = new WebLabel(JiangUtilsV2.messageFormat("31.8")); // Thread Amount
		lblThreadAmount.setFont(JMainWindow.smallFont);
		lblCommitSize = new WebLabel(JiangUtilsV2.messageFormat("31.9")); // Commit Size
		lblCommitSize.setFont(JMainWindow.smallFont);		
		lblDestinyColumns = new WebLabel(JiangUtilsV2.messageFormat("31.22")); // Destiny Columns
		lblDestinyColumns.setFont(JMainWindow.smallFont);
		lblEncryptColumns = new WebLabel(JiangUtilsV2.messageFormat("31.24")); // Encrypt Columns
		lblEncryptColumns.setFont(JMainWindow.smallFont);
		lblEncryptType = new WebLabel(JiangUtilsV2.messageFormat("31.26")); // Encrypt Type
		lblEncryptType.setFont(JMainWindow.smallFont);
		lblCreatedBy = new WebLabel(JiangUtilsV2.messageFormat("27.11")); // Created By
		lblCreatedBy.setFont(JMainWindow.smallFont);
		lblCreatedDate = new WebLabel(JiangUtilsV2.messageFormat("27.12")); // Created Date
		lblCreatedDate.setFont(JMainWindow.smallFont);
		lblModifiedBy = new WebLabel(JiangUtilsV2.messageFormat("27.13")); // Modified By
		lblModifiedBy.setFont(JMainWindow.smallFont);
		lblModifiedDate = new WebLabel(JiangUtilsV2.messageFormat("27.14")); // Modified Date
		lblModifiedDate.setFont(JMainWindow.smallFont);
		lblJobLinked = new WebLabel(JiangUtilsV2.messageFormat("29.16")); // Job Linked
		lblJobLinked.setFont(JMainWindow.smallFont);
		lblJobLinkedComment = new WebLabel(JiangUtilsV2.messageFormat("29.17")); // One ETL can be linked to only one JOB
		lblJobLinkedComment.setFont(JMainWindow.smallFont);
		lblDestinyColumnsComment = new WebLabel(JiangUtilsV2.messageFormat("31.23")); // Separated by ";" (without quotes)
		lblDestinyColumnsComment.setFont(JMainWindow.smallFont);
		lblEncryptColumnsComment = new WebLabel(JiangUtilsV2.messageFormat("31.25")); // Separated by ";" (without quotes)
		lblEncryptColumnsComment.setFont(JMainWindow.smallFont);
		lblTemporaryConnection = new WebLabel(JiangUtilsV2.messageFormat("31.35")); // Temporary Connection
		lblTemporaryConnection.setFont(JMainWindow.smallFont);
		lblTemporaryFolder = new WebLabel(JiangUtilsV2.messageFormat("31.36")); // Temporary Folder
		lblTemporaryFolder.setFont(JMainWindow.smallFont);
		lblDropCreateDestinyTable = new WebLabel(JiangUtilsV2.messageFormat("31.37")); // Drop/Create Table
		lblDropCreateDestinyTable.setFont(JMainWindow.smallFont);
		
		txtID = new WebTextField();
		txtID.setFont(JMainWindow.smallFont);
		txtID.setColumns(10);
		// This shows the id before the copy reset further down, so a copy still displays the
		// source id.
		txtID.setText(String.valueOf(intETLId));
		txtID.setEditable(false);
				
		txtETLName = new WebTextField();
		txtETLName.setFont(JMainWindow.smallFont);
		txtETLName.setColumns(10);
		// Retitles the tab as the name is typed.
		txtETLName.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent event) {
				content.setTitle(JiangUtilsV2.messageFormat("31.10", txtETLName.getText())); // # ETL [{0}]
			}
		});
		txtETLName.setText(strETLNameTmp);
		
		// Unpacks the temporary-load settings. 'SALES||JETL||7||JETL||S' splits into table
		// 'SALES', temporary connection 7 and third part 'S'. 'SALES||JETL||7' leaves the third
		// part empty.
		if (strDestinyTableTmp.indexOf("||JETL||") > -1) { // Verificar comentário abaixo
			
			String[] arrTemporaryParameters = strDestinyTableTmp.split("\\|\\|JETL\\|\\|"); // Como o método precisa de uma regex, é necessário escapar os || caso eles sejam usados para split
			strDestinyTableTmp = arrTemporaryParameters[0];
			intTemporaryConnectionIdTmp = Integer.parseInt(arrTemporaryParameters[1]);
			if (arrTemporaryParameters.length >= 3) {
				// One variable serves two uses. Save writes a drop/create flag here for the first
				// destination type group and a folder for the others, so this text fills the
				// folder field and also drives the drop/create choice below.
				strTemporaryFolderTmp = arrTemporaryParameters[2];
			}
			
			
			// ||JETL||
			// Usado para definir o uso de tabela temporária (HIVE, REDSHIFT, etc)
			// Se houver conexão temporária, salva no Destiny Table usando a string "strDestinyTableTmp||JETL||IntTemporaryConnectionIdTmp||JETL||strTemporaryFolderTmp"
			
		}
		
		// Filled with the third part of the stored table text, which may be a folder or a
		// drop/create flag.
		txtTemporaryFolder = new WebTextField();
		txtTemporaryFolder.setFont(JMainWindow.smallFont);
		txtTemporaryFolder.setColumns(10);
		txtTemporaryFolder.setText(strTemporaryFolderTmp);
		
		cmbDropCreateDestinyTable = new WebComboBox();
		cmbDropCreateDestinyTable.setFont(JMainWindow.smallFont);
		cmbDropCreateDestinyTable.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.33"), "N")); // No - Doesn't run the drop and create sql
		cmbDropCreateDestinyTable.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.32"), "S")); // Yes - Run the drop and create sql
		
		// A third part of 'S' or 'Y' selects the 'S' item. Any other text, including a folder path
		// or an empty string, selects 'N'.
		if (strTemporaryFolderTmp.equals("S") || strTemporaryFolderTmp.equals("Y")) {
			cmbDropCreateDestinyTable.setSelectedIndex(1);
		} else {
			cmbDropCreateDestinyTable.setSelectedIndex(0);
		}
		
		SpinnerModel modelThreadAmount = new SpinnerNumberModel(1, 1, 50, 1); // Initial Value, min, max, step
		spnThreadAmount = new WebSpinner(modelThreadAmount);
		spnThreadAmount.setFont(JMainWindow.smallFont);
		// 0 means the column was NULL or this is a new ETL, so the default of 1 is kept.
		if (intThreadAmountTmp != 0) {
			spnThreadAmount.setValue(intThreadAmountTmp); 
		}
		
		SpinnerModel modelCommitSize = new SpinnerNumberModel(10000, 1, 10000000, 1000);
		spnCommitSize = new WebSpinner(modelCommitSize);
		spnCommitSize.setFont(JMainWindow.smallFont);
		// Same rule: 0 keeps the default commit size of 10000.
		if (intCommitSizeTmp != 0) {
			spnCommitSize.setValue(intCommitSizeTmp);
		}
		
		// Left empty here; reloadSourceConnection fills it after the tab is added.
		cmbSourceConnection = new WebComboBox();
		cmbSourceConnection.setFont(JMainWindow.smallFont);
		
		cmbTemporaryConnection = new WebComboBox();
		cmbTemporaryConnection.setFont(JMainWindow.smallFont);
		// Blank entry with value '0'. Save treats a value of 0 as meaning no temporary connection.
		cmbTemporaryConnection.addItem(new JiangComboItem("", "0"));
		
		cmbDestinyConnection = new WebComboBox();
		cmbDestinyConnection.setFont(JMainWindow.smallFont);
		// Runs whenever the destination selection changes, including the setSelectedItem at the
		// end of reloadDestinyConnection, so a loaded ETL gets its temporary fields set up once
		// the destination combo is filled. The type is looked up in mapDestinyConnectionType by
		// the selected item's value.
		cmbDestinyConnection.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				
				SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
					public Void doInBackground() {
						
						// The first type group shows the temporary connection and the drop/create
						// choice, without a folder. Each of the next two types shows the temporary
						// connection, the folder and its reload button, and hides drop/create. Any
						// other type, or an id missing from the map such as the blank '0' item,
						// hides all of them.
						if (mapDestinyConnectionType.get(((JiangComboItem) cmbDestinyConnection.getSelectedItem()).getValue()) != null && (mapDestinyConnectionType.get(((JiangComboItem) cmbDestinyConnection.getSelectedItem()).getValue()).equals("HADOOP/HIVE") || mapDestinyConnectionType.get(((JiangComboItem) cmbDestinyConnection.getSelectedItem()).getValue()).equals("HIVE-CLOUDERA") || mapDestinyConnectionType.get(((JiangComboItem) cmbDestinyConnection.getSelectedItem()).getValue()).equals("IMPALA-CLOUDERA"))) { // Associated to one or more HADOOP connections
							lblTemporaryConnection.setVisible(true);
							cmbTemporaryConnection.setVisible(true);
							lblDropCreateDestinyTable.setVisible(true);
							cmbDropCreateDestinyTable.setVisible(true);
							lblTemporaryFolder.setVisible(false);
							txtTemporaryFolder.setVisible(false);
							btnReloadTemporaryConnection.setVisible(false);
							// Refills the temporary combo with connections of the kind that
							// matches this destination type.
							reloadTemporaryConnection();
						} else if (mapDestinyConnectionType.get(((JiangComboItem) cmbDestinyConnection.getSelectedItem()).getValue()) != null && mapDestinyConnectionType.get(((JiangComboItem) cmbDestinyConnection.getSelectedItem()).getValue()).equals("AWS-REDSHIFT")) {
							lblTemporaryConnection.setVisible(true);
							cmbTemporaryConnection.setVisible(true);
							lblDropCreateDestinyTable.setVisible(false);
							cmbDropCreateDestinyTable.setVisible(false);
							lblTemporaryFolder.setVisible(true);
							txtTemporaryFolder.setVisible(true);
							btnReloadTemporaryConnection.setVisible(true);
							reloadTemporaryConnection();
						} else if (mapDestinyConnectionType.get(((JiangComboItem) cmbDestinyConnection.getSelectedItem()).getValue()) != null && mapDestinyConnectionType.get(((JiangComboItem) cmbDestinyConnection.getSelectedItem()).getValue()).equals("BIG QUERY")) {
							lblTemporaryConnection.setVisible(true);
							cmbTemporaryConnection.setVisible(true);
							lblDropCreateDestinyTable.setVisible(false);
							cmbDropCreateDestinyTable.setVisible(false);
							lblTemporaryFolder.setVisible(true);
							txtTemporaryFolder.setVisible(true);
							btnReloadTemporaryConnection.setVisible(true);
							reloadTemporaryConnection();
						} else {
							lblTemporaryConnection.setVisible(false);
							cmbTemporaryConnection.setVisible(false);
							lblDropCreateDestinyTable.setVisible(false);
							cmbDropCreateDestinyTable.setVisible(false);
							lblTemporaryFolder.setVisible(false);
							txtTemporaryFolder.setVisible(false);
							btnReloadTemporaryConnection.setVisible(false);
							txtTemporaryFolder.setText("");
							// Index 0 is the blank '0' item, and the folder was just cleared, so
							// save appends nothing to the table name.
							cmbTemporaryConnection.setSelectedIndex(0);
						}
						
						
						
						return null;
						
					}
					
					@Override
					public void done() {
						
					}
				};
				
				worker.execute();
				
			}
		});

		// Registers the syntax editor kits so the 'text/sql' content type set on the editors below
		// resolves to SQL highlighting; it runs before either editor gets its content type.
		DefaultSyntaxKit.initKit();
		
		txtDSQuery = new WebEditorPane();
		txtDSQuery.setFont(JMainWindow.smallFont);
		WebScrollPane scrollSQLOrigem = new WebScrollPane(txtDSQuery);
		// setText comes after setContentType because changing the content type installs a new
		// editor kit and document, which would drop any earlier text.
		txtDSQuery.setContentType("text/sql;charset=cp1252");
		txtDSQuery.setText(strDsQueryTmp);
		
		txtDestinyTable = new WebTextField();
		txtDestinyTable.setFont(JMainWindow.smallFont);
		txtDestinyTable.setColumns(10);
		txtDestinyTable.setText(strDestinyTableTmp);
		
		txtDSQueryExclusion = new WebEditorPane();
		txtDSQueryExclusion.setFont(JMainWindow.smallFont);
		WebScrollPane scrollSQLExclusao = new WebScrollPane(txtDSQueryExclusion);
		txtDSQueryExclusion.setContentType("text/sql;charset=cp1252");
		txtDSQueryExclusion.setText(strDsQueryExclusionTmp);
		
		txtDestinyColumns = new WebTextField();
		txtDestinyColumns.setFont(JMainWindow.smallFont);
		txtDestinyColumns.setColumns(10);
		txtDestinyColumns.setText(strDestinyColumnsTmp);
		
		txtEncryptColumns = new WebTextField();
		txtEncryptColumns.setFont(JMainWindow.smallFont);
		txtEncryptColumns.setColumns(10);
		txtEncryptColumns.setText(strEncryptColumnsTmp);
		
		cmbExclusionType = new WebComboBox();
		cmbExclusionType.setFont(JMainWindow.smallFont);
		// A blank entry with value '' is the default, and save refuses it. Rows from the reference
		// table follow.
		cmbExclusionType.addItem(new JiangComboItem("", ""));

		try {
					
			Statement stmt = connSQL.createStatement();
			
			String strSQL = "SELECT EXCLUSION_TYPE_ID, SHDESC FROM JETL_R_EXCLUSION_TYPE";
			
			ResultSet rsConexao = stmt.executeQuery(strSQL);
			
			// Every row is added, and the one whose id equals the stored exclusion type is
			// selected; a stored 0 keeps the blank entry.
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
			
		} catch (Exception ex) {
			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
		}

		// A type value of '1' disables the exclusion query editor. The listener is added after the
		// combo is filled, so the selection made while loading does not fire it, and the editor
		// starts enabled.
		cmbExclusionType.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {

				if (((JiangComboItem) cmbExclusionType.getSelectedItem()).getValue().equals("1")) { // 1 = None
					txtDSQueryExclusion.setEnabled(false);
				} else {
					txtDSQueryExclusion.setEnabled(true);
				}
				
			}
			
		});
			
		cmbEncryptType = new WebComboBox();
		cmbEncryptType.setFont(JMainWindow.smallFont);
		// The blank entry carries '0', and a stored id of 0 leaves it selected.
		cmbEncryptType.addItem(new JiangComboItem("", "0"));
		
		try {
					
			Statement stmt = connSQL.createStatement();

			String strSQL = "SELECT ENCRYPT_TYPE_ID, SHDESC FROM JETL_R_ENCRYPT_TYPE";
			ResultSet rsConexao = stmt.executeQuery(strSQL);
			
			while (rsConexao.next()) {	
						
				JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("SHDESC"), rsConexao.getString("ENCRYPT_TYPE_ID"));
				cmbEncryptType.addItem(tmpItem);
				
				if (intEncryptTypeIdTmp == rsConexao.getInt("ENCRYPT_TYPE_ID")) {
					cmbEncryptType.setSelectedItem(tmpItem);
				}
				
			}
			
			rsConexao.close();
			rsConexao = null;
			
			stmt.close();
			stmt = null;
			
		} catch (Exception ex) {
			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
		}
		
		txtCreatedBy = new WebTextField();
		txtCreatedBy.setFont(JMainWindow.smallFont);
		txtCreatedBy.setColumns(10);
		txtCreatedBy.setEnabled(false);
		txtCreatedBy.setText(strCreatedByTmp);
		
		txtCreatedDate = new WebTextField();
		txtCreatedDate.setFont(JMainWindow.smallFont);
		txtCreatedDate.setColumns(10);
		txtCreatedDate.setEnabled(false);
		// The date pattern is looked up by message key rather than fixed here.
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
		
		// Lists jobs of the ETL job type whose COMMAND equals this ETL id as text. If that query
		// throws, the fallback repeats it, comparing COMMAND as a large object through
		// dbms_lob.compare and to_clob, for a COMMAND column that can't be compared with '='. For
		// a new ETL, id 0 is searched, but the row is hidden anyway.
		try {
					
			Statement stmt = connSQL.createStatement();
			
			String strSQL = "SELECT JOB_ID, JOB_NAME FROM JETL_T_JOB A INNER JOIN JETL_R_JOB_TYPE B ON A.JOB_TYPE_ID = B.JOB_TYPE_ID AND B.SHDESC = 'ETL' WHERE COMMAND = '" + intETLId + "'";
			ResultSet rsConexao = stmt.executeQuery(strSQL);
			
			while (rsConexao.next()) {	
						
				JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("JOB_NAME"), rsConexao.getString("JOB_ID"));
				cmbJobLinked.addItem(tmpItem);
				
			}
			
			rsConexao.close();
			rsConexao = null;
			
			stmt.close();
			stmt = null;
			
		} catch (Exception ex) {

			try {
				
				Statement stmt = connSQL.createStatement();
				
				String strSQL = "SELECT JOB_ID, JOB_NAME FROM JETL_T_JOB A INNER JOIN JETL_R_JOB_TYPE B ON A.JOB_TYPE_ID = B.JOB_TYPE_ID AND B.SHDESC = 'ETL' WHERE dbms_lob.compare(COMMAND, to_clob('" + intETLId + "')) = 0";
				ResultSet rsConexao = stmt.executeQuery(strSQL);
				
				while (rsConexao.next()) {	
							
					JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("JOB_NAME"), rsConexao.getString("JOB_ID"));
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
		
		// The initial reads are done at this point; the background loaders open their own
		// connections.
		try {
			connSQL.close();
		} catch (SQLException ex) {
			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
		}
		
		// Icons are loaded as class-path resources through this class's loader, using the paths
		// kept in JiangConstants.
		btnExpand = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpand.setFont(JMainWindow.smallFont);
		btnExpand.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// Edits the query in a larger window. When that window closes, its content
				// replaces the editor text.
				JPanelExpand jPanelExpand = new JPanelExpand(JiangUtilsV2.messageFormat("29.19", txtETLName.getText()), txtDSQuery.getText(), "text/sql;charset=cp1252"); // [{0}] ETL Query
				jPanelExpand.setVisible(true);
				jPanelExpand.addWindowListener(new WindowAdapter() {
					public void windowClosed(WindowEvent e) {
						txtDSQuery.setText(jPanelExpand.getContent());
					}
				});
			}
		});
		btnExpand.setToolTipText(JiangUtilsV2.messageFormat("31.11")); // Expand
		
		btnExpand2 = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpand2.setFont(JMainWindow.smallFont);
		btnExpand2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// Same pattern for the exclusion query editor.
				JPanelExpand jPanelExpand = new JPanelExpand(JiangUtilsV2.messageFormat("31.12", txtETLName.getText()), txtDSQueryExclusion.getText(), "text/sql;charset=cp1252"); // [{0}] ETL Query Exclusion
				jPanelExpand.setVisible(true);
				jPanelExpand.addWindowListener(new WindowAdapter() {
					public void windowClosed(WindowEvent e) {
						txtDSQueryExclusion.setText(jPanelExpand.getContent());
					}
				});
			}
		});
		btnExpand2.setToolTipText(JiangUtilsV2.messageFormat("31.11")); // Expand
		
		btnPropriedadesJob = new WebButton(JiangUtilsV2.messageFormat("4.37"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.propertiesIcon)))); // JOB Properties
		btnPropriedadesJob.setFont(JMainWindow.smallFont);
		btnPropriedadesJob.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// With no linked job the combo is empty and the selection is null.
				if (cmbJobLinked.getSelectedItem() == null) {
					return;
				}
				JMainWindow.addPanelJob(Integer.parseInt(((JiangComboItem) cmbJobLinked.getSelectedItem()).getValue()), false, false, null);
			}
		});
		// Hidden only when the constructor was given id 0. A copy still shows the linked jobs of
		// its source ETL.
		if (_intETLId == 0) {
			cmbJobLinked.setVisible(false);
			lblJobLinked.setVisible(false);
			lblJobLinkedComment.setVisible(false);
			btnPropriedadesJob.setVisible(false);
		}
		
		// Each of the three reload buttons re-runs its matching loader, which re-selects the
		// stored id rather than the current choice.
		btnReloadSourceConnection = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.refreshIcon))));
		btnReloadSourceConnection.setFont(JMainWindow.smallFont);
		btnReloadSourceConnection.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				reloadSourceConnection();
			}
		});
		
		btnReloadDestinyConnection = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.refreshIcon))));
		btnReloadDestinyConnection.setFont(JMainWindow.smallFont);
		btnReloadDestinyConnection.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				reloadDestinyConnection();
			}
		});
		
		btnReloadTemporaryConnection = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.refreshIcon))));
		btnReloadTemporaryConnection.setFont(JMainWindow.smallFont);
		btnReloadTemporaryConnection.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				reloadTemporaryConnection();
			}
		});

		WebButton btnSalvar = new WebButton(JiangUtilsV2.messageFormat("1.9"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.applyIcon)))); // Save

		btnSalvar.setFont(JMainWindow.smallFont);	
		btnSalvar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {

				// Checks run in this order, and each failure stops the save with a message: name,
				// source query, destination table, an exclusion type chosen, confirmation when the
				// exclusion type is '1', and an encryption type whenever encrypt columns are
				// given.
				if (txtETLName.getText().equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("31.13")); // Please, input the ETL name
					return;
				}

				if (txtDSQuery.getText().equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("31.14")); // Please, input the Data Source Query
					return;
				}

				if (txtDestinyTable.getText().equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("31.15")); // Please, input the Destiny Table
					return;
				}

				if (((JiangComboItem) cmbExclusionType.getSelectedItem()).getValue().equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("31.16")); // Please, select the Exclusion Type
					return;
				}

				if (((JiangComboItem) cmbExclusionType.getSelectedItem()).getValue().equals("1")) {
					// The confirmation text is formatted with the destination table name, and any
					// answer but Yes aborts the save.
					int response = WebOptionPane.showConfirmDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("31.19", txtDestinyTable.getText()), "JETL", WebOptionPane.YES_NO_OPTION, WebOptionPane.QUESTION_MESSAGE); // Warning: since the Exclusion Type property is set to [None], all previous data of the Destiny Table [{0}] will be deleted... Want to keep going?
					if (response != WebOptionPane.YES_OPTION) {
						return;
					}
				}
				
				// The blank encrypt type item carries the value "0"
				if (!txtEncryptColumns.getText().equals("") && ((JiangComboItem) cmbEncryptType.getSelectedItem()).getValue().equals("0")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("31.27")); // Please, select an Encrypt Type
					return;
				}
				
				// Valida se as tabs não contém valores que possam ser multivalues
				JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);

				// These five texts are passed to checkMultipleTags. A non-empty result is shown to
				// the user and stops the save.
				ArrayList<String> lstParametersTag = new ArrayList<String>();
				lstParametersTag.add(txtDSQuery.getText());
				lstParametersTag.add(txtDSQueryExclusion.getText());
				lstParametersTag.add(txtDestinyTable.getText());
				lstParametersTag.add(txtDestinyColumns.getText());
				lstParametersTag.add(txtEncryptColumns.getText());

				String strResultMultipleTags = jutils.checkMultipleTags(lstParametersTag);

				if (!strResultMultipleTags.equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strResultMultipleTags);
					return;
				}
				
				strDestinyTableTmp = txtDestinyTable.getText();
				
				// Identifica se trata-se de um ETL para Hadoop/Hive; AWS (Redshift) ou BIG QUERY (Caso sim, deve salvar os parâmetros (tabela temporária e pasta temporária) no campo destiny table)
				// Exemplo: strDestinyTableTmp||JETL||IntTemporaryConnectionIdTmp||JETL||strTemporaryFolderTmp
				// Na montagem do ETL, quando o cmbDestinyConnection muda o valor, ele readiciona os campos se for os casos mencionados acima
				if (cmbTemporaryConnection.getSelectedItem() != null && !((JiangComboItem) cmbTemporaryConnection.getSelectedItem()).getValue().equals("") && Integer.parseInt(((JiangComboItem) cmbTemporaryConnection.getSelectedItem()).getValue()) > 0) {
					// Only a temporary value above 0 is appended; the blank '0' item and an empty
					// value skip this block. Example: table 'SALES' with temporary connection 7 on
					// a first-group destination and drop/create 'S' gives
					// 'SALES||JETL||7||JETL||S'. On another type with folder 'tmp/load' it gives
					// 'SALES||JETL||7||JETL||tmp/load', and with no folder just 'SALES||JETL||7'.
					strDestinyTableTmp += "||JETL||" + ((JiangComboItem) cmbTemporaryConnection.getSelectedItem()).getValue();
					if (mapDestinyConnectionType.get(((JiangComboItem) cmbDestinyConnection.getSelectedItem()).getValue()).equals("HADOOP/HIVE") || mapDestinyConnectionType.get(((JiangComboItem) cmbDestinyConnection.getSelectedItem()).getValue()).equals("HIVE-CLOUDERA") || mapDestinyConnectionType.get(((JiangComboItem) cmbDestinyConnection.getSelectedItem()).getValue()).equals("IMPALA-CLOUDERA")) {
						strDestinyTableTmp += "||JETL||" + ((JiangComboItem) cmbDropCreateDestinyTable.getSelectedItem()).value;
					} else {
						if (!txtTemporaryFolder.getText().equals("")) {
							strDestinyTableTmp += "||JETL||" + txtTemporaryFolder.getText();
						}
					}
				}
				
				try {
										
					if (intETLId == 0) { // Insert

						// Clearing the previous name here marks the record as new for the tree
						// update and for the create-job prompt below.
						strETLNameTmp = "";
						// The insert returns the new id, which becomes intETLId. Combo values are
						// parsed from their id text, so a blank source or destination item parses
						// to 0.
						intETLId = jutils.insertETL(txtETLName.getText(), Integer.parseInt(((JiangComboItem) cmbSourceConnection.getSelectedItem()).getValue()), Integer.parseInt(((JiangComboItem) cmbDestinyConnection.getSelectedItem()).getValue()), txtDSQuery.getText(), strDestinyTableTmp, Integer.parseInt(((JiangComboItem) cmbExclusionType.getSelectedItem()).getValue()), txtDSQueryExclusion.getText(), Integer.parseInt(spnThreadAmount.getValue().toString()), Integer.parseInt(spnCommitSize.getValue().toString()), txtDestinyColumns.getText(), Integer.parseInt(((JiangComboItem) cmbEncryptType.getSelectedItem()).getValue()), txtEncryptColumns.getText());

						if (intETLId > 0) {
							blnSuccess = true;
						}
						
					} else { // Update

						blnSuccess = jutils.updateETL(intETLId, txtETLName.getText(), Integer.parseInt(((JiangComboItem) cmbSourceConnection.getSelectedItem()).getValue()), Integer.parseInt(((JiangComboItem) cmbDestinyConnection.getSelectedItem()).getValue()), txtDSQuery.getText(), strDestinyTableTmp, Integer.parseInt(((JiangComboItem) cmbExclusionType.getSelectedItem()).getValue()), txtDSQueryExclusion.getText(), Integer.parseInt(spnThreadAmount.getValue().toString()), Integer.parseInt(spnCommitSize.getValue().toString()), txtDestinyColumns.getText(), Integer.parseInt(((JiangComboItem) cmbEncryptType.getSelectedItem()).getValue()), txtEncryptColumns.getText());

					}

					if (blnSuccess) {

						// Builds the tree node from the saved name and id, under the ETL folder
						// node. updateNode receives the previous name, which is empty after an
						// insert.
						JiangNode jTreeItem = new JiangNode(new JiangComboItem(txtETLName.getText(), String.valueOf(intETLId)), JiangNodeType.etl);

						JiangNode jTreeNodeParent = new JiangNode(JiangUtilsV2.messageFormat("4.4"), JiangNodeType.folderETL); // ETL
						
						JMainWindow.panelMenu.updateNode(strETLNameTmp, jTreeItem, jTreeNodeParent);
						
						// Only after an insert is the user offered a linked job. addPanelJob
						// receives the ETL name and the 'ETL' type.
						if (strETLNameTmp.equals("")) {
							int response = WebOptionPane.showConfirmDialog(null, JiangUtilsV2.messageFormat("29.39", txtETLName.getText()), "JETL", WebOptionPane.YES_NO_OPTION, WebOptionPane.QUESTION_MESSAGE); // JOB successfully saved! Do you want to create a JOB for this ETL?
				               
							if (response == WebOptionPane.YES_OPTION) {
								
								JMainWindow.addPanelJob(txtETLName.getText(), "ETL"); // Adiciona um job vinculado ao ETL
				               
							}
			               
						}
						
						// The tab closes after a successful save. Reopening the ETL reads the
						// stored row again.
						contentManager.removeContent(content);
						
						// When the auto-update preference is 'S', the whole menu is rebuilt, but
						// only if the name changed. After an insert the previous name is empty, so
						// the menu is always rebuilt.
						if (JMainWindow.mapPreference.get("auto-update-menu").equals("S")) {
							if (!strETLNameTmp.equals(txtETLName.getText())) {
								JMainWindow.panelMenu.populateMenu();
							}
						}
						
					}

				} catch (Exception ex) {
					// Any exception from parsing or from the insert or update is shown to the
					// user, and the tab stays open.
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}

			}
		});
		
		// A missing key in the permission map hides the button; the mapped value itself is not
		// checked.
		if (JMainWindow.mapPermissoes.get("SAVE_ETL") == null) { // Não possui permissão
			btnSalvar.setVisible(false);
		}
		
		WebButton btnCancelar = new WebButton(JiangUtilsV2.messageFormat("2.17"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.cancelIcon)))); // Cancel
		btnCancelar.setFont(JMainWindow.smallFont);
		btnCancelar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {						
								
				contentManager.removeContent(content);
				
			}
		});
		
		WebButton btnExcluir = new WebButton(JiangUtilsV2.messageFormat("2.19"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.deleteIcon)))); // Delete
		btnExcluir.setFont(JMainWindow.smallFont);
		btnExcluir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {						
				
				int intConfirm = WebOptionPane.showConfirmDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("27.31"), "JETL", WebOptionPane.OK_CANCEL_OPTION, WebOptionPane.QUESTION_MESSAGE); // Are you sure that you want to delete?
              
               	// The dialog offers OK and Cancel, but OK_OPTION and YES_OPTION are both 0, so OK
               	// confirms the delete.
               	if (intConfirm == WebOptionPane.YES_OPTION) {
					
					try {
						
						JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);
						// Deletes by the current id. The tree node to remove is built from the
						// name loaded when the tab opened, not from the edited text.
						blnSuccess = jutils.deleteETL(intETLId, true);
						
						if (blnSuccess) {
							
							JiangNode jTreeItem = new JiangNode(new JiangComboItem(strETLNameTmp, String.valueOf(intETLId)), JiangNodeType.etl);
							
							JMainWindow.panelMenu.removeNode(jTreeItem);
							
							contentManager.removeContent(content);
							
						}
						
					} catch (Exception ex) {
						JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
					}
					
				}
					
			}
		});
		
		if (JMainWindow.mapPermissoes.get("DELETE_ETL") == null) { // Não possui permissão
			btnExcluir.setVisible(false);
		}

		// Labels sit in one leading-aligned column, followed by an 18-pixel gap and then the
		// fields. GroupLayout skips invisible components by default, so hidden rows such as the
		// temporary-connection fields take no space.
		GroupLayout gl_panelNewETL = new GroupLayout(panelETL);
		gl_panelNewETL.setHorizontalGroup(
				gl_panelNewETL.createParallelGroup(Alignment.LEADING)
					.addGroup(gl_panelNewETL.createSequentialGroup()
						.addContainerGap()
						.addGroup(gl_panelNewETL.createParallelGroup(Alignment.LEADING)
							.addGroup(gl_panelNewETL.createSequentialGroup()
								.addGroup(gl_panelNewETL.createParallelGroup(Alignment.LEADING)
									.addComponent(lblID)
									.addComponent(lblETLName)
									.addComponent(lblSourceConnection)
									.addComponent(lblDestinyConnection)								
									.addComponent(lblDSQuery)
									.addComponent(lblDestinyTable)
									.addComponent(lblDestinyColumns)
									.addComponent(lblEncryptColumns)
									.addComponent(lblEncryptType)
									.addComponent(lblExclusionType)
									.addComponent(lblDSQueryExclusion)
									.addComponent(lblThreadAmount)
									.addComponent(lblCommitSize)
									.addComponent(lblTemporaryConnection)
									.addComponent(lblTemporaryFolder)
									.addComponent(lblDropCreateDestinyTable)
									.addComponent(lblJobLinked)
									.addComponent(lblCreatedBy)
									.addComponent(lblCreatedDate)
									.addComponent(lblModifiedBy)
									.addComponent(lblModifiedDate))
								.addGap(18)
								.addGroup(gl_panelNewETL.createParallelGroup(Alignment.LEADING)
									.addComponent(txtETLName, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
									.addGroup(gl_panelNewETL.createParallelGroup(Alignment.TRAILING, false)
										.addGroup(gl_panelNewETL.createSequentialGroup()
											.addComponent(cmbDestinyConnection, 0, 250, Short.MAX_VALUE)
											.addPreferredGap(ComponentPlacement.RELATED)
											.addComponent(btnReloadDestinyConnection))
										.addGroup(gl_panelNewETL.createSequentialGroup()
											.addComponent(cmbSourceConnection, 0, 250, Short.MAX_VALUE)
											.addPreferredGap(ComponentPlacement.RELATED)
											.addComponent(btnReloadSourceConnection))
										.addComponent(txtDestinyTable, GroupLayout.PREFERRED_SIZE, 311, GroupLayout.PREFERRED_SIZE))
									.addGroup(gl_panelNewETL.createSequentialGroup()
										.addComponent(cmbTemporaryConnection, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)	
										.addComponent(btnReloadTemporaryConnection))
									.addComponent(txtTemporaryFolder, GroupLayout.PREFERRED_SIZE, 311, GroupLayout.PREFERRED_SIZE)
									.addComponent(cmbDropCreateDestinyTable, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)	
									.addGroup(gl_panelNewETL.createSequentialGroup()
										.addComponent(txtDestinyColumns, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)	
										.addComponent(lblDestinyColumnsComment))
									.addGroup(gl_panelNewETL.createSequentialGroup()
										.addComponent(txtEncryptColumns, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)	
										.addComponent(lblEncryptColumnsComment))
									.addGroup(gl_panelNewETL.createParallelGroup(Alignment.TRAILING)
										.addComponent(scrollSQLOrigem, GroupLayout.PREFERRED_SIZE, 800, GroupLayout.PREFERRED_SIZE)
										.addGroup(gl_panelNewETL.createSequentialGroup()		
											.addComponent(btnExpand)))
									.addComponent(spnCommitSize, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
									.addComponent(spnThreadAmount, GroupLayout.PREFERRED_SIZE, 46, GroupLayout.PREFERRED_SIZE)
									.addGroup(gl_panelNewETL.createSequentialGroup()
										.addComponent(cmbJobLinked, 0, 409, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnPropriedadesJob)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(lblJobLinkedComment))
									.addComponent(txtID, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
									.addComponent(txtCreatedBy, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
									.addComponent(txtCreatedDate, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
									.addComponent(txtModifiedBy, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
									.addComponent(txtModifiedDate, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
									.addComponent(cmbEncryptType, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 171, GroupLayout.PREFERRED_SIZE)									
									.addGroup(gl_panelNewETL.createParallelGroup(Alignment.TRAILING)
										.addComponent(scrollSQLExclusao, GroupLayout.PREFERRED_SIZE, 800, GroupLayout.PREFERRED_SIZE)
										.addGroup(gl_panelNewETL.createSequentialGroup()		
											.addComponent(btnExpand2))
										.addGroup(gl_panelNewETL.createSequentialGroup()											
											.addComponent(btnSalvar)
											.addPreferredGap(ComponentPlacement.RELATED)
											.addComponent(btnCancelar)
											.addPreferredGap(ComponentPlacement.RELATED)
											.addComponent(btnExcluir))
									.addComponent(cmbExclusionType, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 171, GroupLayout.PREFERRED_SIZE)
								))))
				.addContainerGap(37, Short.MAX_VALUE))
			);
		// The Save, Cancel and Delete buttons and the job-properties button are forced to one
		// shared width.
		gl_panelNewETL.linkSize(SwingConstants.HORIZONTAL, new Component[] { btnPropriedadesJob, btnSalvar, btnExcluir, btnCancelar });
		// Only this vertical group decides the order of the rows; the order of labels inside the
		// horizontal parallel group has no effect on where they are placed.
		gl_panelNewETL.setVerticalGroup(
				gl_panelNewETL.createParallelGroup(Alignment.LEADING)
					.addGroup(gl_panelNewETL.createSequentialGroup()
						.addGap(21)
						.addGroup(gl_panelNewETL.createParallelGroup(Alignment.BASELINE)
							.addComponent(txtID, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addComponent(lblID))
						.addGroup(gl_panelNewETL.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblETLName)
							.addComponent(txtETLName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panelNewETL.createParallelGroup(Alignment.CENTER)
							.addComponent(lblSourceConnection)
							.addGroup(gl_panelNewETL.createParallelGroup(Alignment.CENTER)
								.addComponent(cmbSourceConnection, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
							.addComponent(btnReloadSourceConnection))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panelNewETL.createParallelGroup(Alignment.CENTER)
							.addComponent(lblDestinyConnection)
							.addGroup(gl_panelNewETL.createParallelGroup(Alignment.CENTER)
								.addComponent(cmbDestinyConnection, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
							.addComponent(btnReloadDestinyConnection))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panelNewETL.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblDSQuery)
							.addGroup(gl_panelNewETL.createSequentialGroup()
								.addComponent(scrollSQLOrigem, GroupLayout.PREFERRED_SIZE, 260, GroupLayout.PREFERRED_SIZE)
								.addGroup(gl_panelNewETL.createParallelGroup(Alignment.BASELINE)
									.addComponent(btnExpand))))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panelNewETL.createParallelGroup(Alignment.CENTER)
							.addComponent(lblDestinyTable)	
							.addComponent(txtDestinyTable, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panelNewETL.createParallelGroup(Alignment.CENTER)
								.addComponent(lblDestinyColumns)
								.addGroup(gl_panelNewETL.createParallelGroup(Alignment.CENTER)
									.addComponent(txtDestinyColumns, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
									.addComponent(lblDestinyColumnsComment)))
						.addPreferredGap(ComponentPlacement.RELATED)	
						.addGroup(gl_panelNewETL.createParallelGroup(Alignment.CENTER)
							.addComponent(lblTemporaryConnection)
							.addGroup(gl_panelNewETL.createParallelGroup(Alignment.CENTER)
								.addComponent(cmbTemporaryConnection, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
							.addComponent(btnReloadTemporaryConnection))
						.addPreferredGap(ComponentPlacement.RELATED)	
						.addGroup(gl_panelNewETL.createParallelGroup(Alignment.CENTER)
							.addComponent(lblTemporaryFolder)
							.addComponent(txtTemporaryFolder, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panelNewETL.createParallelGroup(Alignment.CENTER)
							.addComponent(lblDropCreateDestinyTable)	
							.addComponent(cmbDropCreateDestinyTable, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panelNewETL.createParallelGroup(Alignment.CENTER)
								.addComponent(lblEncryptColumns)
								.addGroup(gl_panelNewETL.createParallelGroup(Alignment.CENTER)
									.addComponent(txtEncryptColumns, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
									.addComponent(lblEncryptColumnsComment)))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panelNewETL.createParallelGroup(Alignment.CENTER)
							.addComponent(lblEncryptType)
							.addComponent(cmbEncryptType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panelNewETL.createParallelGroup(Alignment.CENTER)
								.addComponent(lblExclusionType)
								.addComponent(cmbExclusionType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panelNewETL.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblDSQueryExclusion)
							.addGroup(gl_panelNewETL.createSequentialGroup()
								.addComponent(scrollSQLExclusao, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
								.addGroup(gl_panelNewETL.createParallelGroup(Alignment.BASELINE)
									.addComponent(btnExpand2))))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panelNewETL.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblThreadAmount)
							.addComponent(spnThreadAmount, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panelNewETL.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblCommitSize)
							.addComponent(spnCommitSize, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panelNewETL.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblJobLinked)
							.addGroup(gl_panelNewETL.createParallelGroup(Alignment.BASELINE)							
								.addComponent(cmbJobLinked, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(btnPropriedadesJob)
								.addComponent(lblJobLinkedComment)))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panelNewETL.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblCreatedBy)
							.addComponent(txtCreatedBy, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panelNewETL.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblCreatedDate)
							.addComponent(txtCreatedDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panelNewETL.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblModifiedBy)
							.addComponent(txtModifiedBy, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panelNewETL.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblModifiedDate)
							.addComponent(txtModifiedDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGap(18)
						.addGroup(gl_panelNewETL.createParallelGroup(Alignment.BASELINE)
							.addComponent(btnSalvar)
							.addComponent(btnCancelar)
							.addComponent(btnExcluir))
						.addGap(30)
					));
		panelETL.setLayout(gl_panelNewETL);
		
		// A copy is reset to id 0 after loading the source data. Save then inserts a new ETL, and
		// the tab below gets a timestamp id and the 'New' title.
		if (blnCopy) {
			intETLId = 0;
		}

		scrollPaneETL.getVerticalScrollBar().setUnitIncrement(16);
		
		// When other contents exist, the tab is placed with a MultiSplitConstraint relative to the
		// first content at index 0; when there are none, it is added plainly.
		if (contentManager.getContents().length > 0) {
			// New ETLs get a millisecond timestamp as content id, so several "New" tabs can be
			// open without their ids colliding. Saved ETLs use "ETL:<id>" (a history version adds
			// ":" and its modified date), which is the id the
			// constructor searches for when deciding whether to reuse a tab.
			content = contentManager.addContent(intETLId == 0 ? String.valueOf(System.currentTimeMillis()) : strContentId, JiangUtilsV2.messageFormat("31.20", (intETLId == 0) ? JiangUtilsV2.messageFormat("31.21") : txtETLName.getText()), new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.etlIcon))), scrollPaneETL, null, new MultiSplitConstraint(contentManager.getContent(0), 0)); // # ETL [{0}] // New
		} else {
			content = contentManager.addContent(intETLId == 0 ? String.valueOf(System.currentTimeMillis()) : strContentId, JiangUtilsV2.messageFormat("31.20", (intETLId == 0) ? JiangUtilsV2.messageFormat("31.21") : txtETLName.getText()), new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.etlIcon))), scrollPaneETL); // # ETL [{0}] // New
		}
		
		// Both loaders run in the background after the tab exists. The destination loader's final
		// selection fires the destination listener, which may in turn start
		// reloadTemporaryConnection.
		reloadSourceConnection();
		
		reloadDestinyConnection();
		
		// Applies the shared tab setup from JiangUtils to the new content before selecting it.
		JiangUtils.setupContentManagerUI(toolWindowManager, content);
		
		content.setSelected(true);

	}
	
	// Métodos
	public WebPanel getPanel() {
		return panelETL;
	}
	
	public WebScrollPane getScrollPane() {
		return scrollPaneETL;
	}
	
	/**
	 * Refills the source combo on a SwingWorker thread with its own connection. It adds a blank
	 * '0' entry, then every connection whose type is not in the excluded list, ordered by name,
	 * and selects the stored source id. done() hides the shared loading indicator, which is shown
	 * right after execute().
	 */
	public void reloadSourceConnection() {
	    SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
	        public Void doInBackground() {
	        	
	        	Connection connSQLSource = null;

	    		// Abre a conexão com o banco
	    		try {

	    			Class.forName(JMainWindow.mapConnection.get("driver-class"));
	    			connSQLSource = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"), JMainWindow.mapConnection.get("usuario"), JMainWindow.mapConnection.get("senha"));
	    			connSQLSource.setAutoCommit(false);

	    		} catch (Exception ex) {
	    			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
	    		}
				
				// Reuses the combo's own model, cast to DefaultComboBoxModel, so the combo is
				// cleared and refilled in place.
				DefaultComboBoxModel<JiangComboItem> modelSourceConnection = (DefaultComboBoxModel<JiangComboItem>) cmbSourceConnection.getModel();

				// Zera o combo
				modelSourceConnection.removeAllElements();
				
				modelSourceConnection.addElement(new JiangComboItem("", "0"));
				
				try {
							
					Statement stmt = connSQLSource.createStatement();
					
					String strSQL = "SELECT CONNECTION_ID, CONNECTION_NAME, B.SHDESC CONNECTION_TYPE FROM JETL_T_CONNECTION A INNER JOIN JETL_R_CONNECTION_TYPE B ON A.CONNECTION_TYPE_ID = B.CONNECTION_TYPE_ID WHERE B.SHDESC NOT IN ('FTP','SFTP/SSH','NETWORK_SHARE','DOWNLOAD','TABLEAU','TABLEAU-TABCMD','TABLEAU-REST-API','GOOGLE ANALYTICS','TWITTER','SHAREPOINT','SHAREPOINT 365','SSH WINDOWS','JETL AGENT','HDFS','WHATSAPP','OUTLOOK 365','GMAIL','BROWSER CHROME','BROWSER EDGE CHROMIUM','MS-GRAPH','AZURE_STORAGE_BLOB','AWS-S3','GOOGLE STORAGE','JETL SERVER','REST-API','GIT') ORDER BY CONNECTION_NAME";
					ResultSet rsConexao = stmt.executeQuery(strSQL);
					
					while (rsConexao.next()) {	
								
						JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("CONNECTION_NAME"), rsConexao.getString("CONNECTION_ID"));
						modelSourceConnection.addElement(tmpItem);
						
						if (intSourceConnectionIdTmp == rsConexao.getInt("CONNECTION_ID")) {
							modelSourceConnection.setSelectedItem(tmpItem);
						}
						
					}
					
					rsConexao.close();
					rsConexao = null;
					
					stmt.close();
					stmt = null;
					
				} catch (Exception ex) {
					logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
				
				cmbSourceConnection.setModel(modelSourceConnection);
				
				try {
	    			connSQLSource.close();
	    			connSQLSource = null;
	    		} catch (Exception ex) {
	    			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
	    		}
	        	
				return null;
			}
			
			@Override
			public void done() {
				JMainWindow.jLoading.setVisible(false);
			}	
	    };
		
    	// When this is called on the event thread, done() is queued behind this call, so the
    	// indicator is shown before it can be hidden.
    	worker.execute();
    	JMainWindow.jLoading.setVisible(true);
		
	}
	
	/**
	 * Unlike the source loader, this builds a fresh model and installs it at the end, and it also
	 * fills mapDestinyConnectionType. Its exclusion list has one more type than the source list,
	 * and that type is the first one the destination listener tests, so the listener's first
	 * branch can match only its other two types.
	 */
	public void reloadDestinyConnection() {
		
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
	        public Void doInBackground() {
	        	
	        	Connection connSQLDestiny = null;
	        	blnLoadingDestinyConnection = true;
	        	
	    		// Abre a conexão com o banco
	    		try {

	    			Class.forName(JMainWindow.mapConnection.get("driver-class"));
	    			connSQLDestiny = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"), JMainWindow.mapConnection.get("usuario"), JMainWindow.mapConnection.get("senha"));
	    			connSQLDestiny.setAutoCommit(false);

	    		} catch (Exception ex) {
	    			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
	    		}
				
	        	DefaultComboBoxModel<JiangComboItem> modelDestinyConnection = new DefaultComboBoxModel<JiangComboItem>();

				// Zera o combo
	        	modelDestinyConnection.removeAllElements();
				// The map is cleared at the start, so while loading runs it holds only the rows
				// read so far.
				mapDestinyConnectionType.clear();
				
				// Stays the blank item unless a row matches the stored destination id. It is
				// selected only after the model is installed.
				JiangComboItem tmpItemSelected = new JiangComboItem("", "0");
				modelDestinyConnection.addElement(tmpItemSelected);
				
				try {
							
					Statement stmt = connSQLDestiny.createStatement();
					
					String strSQL = "SELECT CONNECTION_ID, CONNECTION_NAME, B.SHDESC CONNECTION_TYPE FROM JETL_T_CONNECTION A INNER JOIN JETL_R_CONNECTION_TYPE B ON A.CONNECTION_TYPE_ID = B.CONNECTION_TYPE_ID WHERE B.SHDESC NOT IN ('FTP','SFTP/SSH','NETWORK_SHARE','DOWNLOAD','TABLEAU','TABLEAU-TABCMD','TABLEAU-REST-API','GOOGLE ANALYTICS','TWITTER','SHAREPOINT','SHAREPOINT 365','SSH WINDOWS','JETL AGENT','HADOOP/HIVE', 'HDFS','WHATSAPP','OUTLOOK 365','GMAIL','BROWSER CHROME','BROWSER EDGE CHROMIUM','MS-GRAPH','AZURE_STORAGE_BLOB','AWS-S3','GOOGLE STORAGE','JETL SERVER','REST-API','GIT') ORDER BY CONNECTION_NAME";
					ResultSet rsConexao = stmt.executeQuery(strSQL);
					
					while (rsConexao.next()) {	
						
						JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("CONNECTION_NAME"), rsConexao.getString("CONNECTION_ID"));
						modelDestinyConnection.addElement(tmpItem);						
						
						if (intDestinyConnectionIdTmp == rsConexao.getInt("CONNECTION_ID")) {
							tmpItemSelected = tmpItem;
						}
						
						// Keys are the connection id text, the same values the combo items hold,
						// so lookups by getValue() find the type.
						mapDestinyConnectionType.put(rsConexao.getString("CONNECTION_ID"), rsConexao.getString("CONNECTION_TYPE"));
						
					}
					
					rsConexao.close();
					rsConexao = null;
					
					stmt.close();
					stmt = null;
					
				} catch (Exception ex) {
					logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
				
				blnLoadingDestinyConnection = false;
				cmbDestinyConnection.setModel(modelDestinyConnection);
				// Selecting the item fires the destination listener, which shows or hides the
				// temporary fields.
				cmbDestinyConnection.setSelectedItem(tmpItemSelected);
				
				try {
	    			connSQLDestiny.close();
	    			connSQLDestiny = null;
	    		} catch (Exception ex) {
	    			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
	    		}
				
				return null;
			}
			
			@Override
			public void done() {
				JMainWindow.jLoading.setVisible(false);
			}	
	    };
		
    	worker.execute();
    	JMainWindow.jLoading.setVisible(true);
		
	}
	
	/**
	 * Refills the temporary combo according to the type of the selected destination connection:
	 * the first group gets one connection type, the next type another, and the last type two. Like
	 * the source loader, it clears the combo's own model, adds the blank '0' entry, and selects
	 * the temporary id parsed from the stored table text.
	 */
	public void reloadTemporaryConnection() {
		
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
	        public Void doInBackground() {
	        	
	        	Connection connSQLTemporary = null;

	    		// Abre a conexão com o banco
	    		try {

	    			Class.forName(JMainWindow.mapConnection.get("driver-class"));
	    			connSQLTemporary = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"), JMainWindow.mapConnection.get("usuario"), JMainWindow.mapConnection.get("senha"));
	    			connSQLTemporary.setAutoCommit(false);

	    		} catch (Exception ex) {
	    			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
	    		}
				
		    	DefaultComboBoxModel<JiangComboItem> modelTemporaryConnection = (DefaultComboBoxModel<JiangComboItem>) cmbTemporaryConnection.getModel();

				// Zera o combo
		    	modelTemporaryConnection.removeAllElements();
				
		    	modelTemporaryConnection.addElement(new JiangComboItem("", "0"));
				
				try {
						
					Statement stmt = connSQLTemporary.createStatement();
					
					String strTemporaryConnectionType = "";
					
					if (mapDestinyConnectionType.get(((JiangComboItem) cmbDestinyConnection.getSelectedItem()).getValue()) != null && (mapDestinyConnectionType.get(((JiangComboItem) cmbDestinyConnection.getSelectedItem()).getValue()).equals("HADOOP/HIVE") || mapDestinyConnectionType.get(((JiangComboItem) cmbDestinyConnection.getSelectedItem()).getValue()).equals("HIVE-CLOUDERA") || mapDestinyConnectionType.get(((JiangComboItem) cmbDestinyConnection.getSelectedItem()).getValue()).equals("IMPALA-CLOUDERA"))) {
						strTemporaryConnectionType = "'HDFS'";
					} else if (mapDestinyConnectionType.get(((JiangComboItem) cmbDestinyConnection.getSelectedItem()).getValue()) != null && mapDestinyConnectionType.get(((JiangComboItem) cmbDestinyConnection.getSelectedItem()).getValue()).equals("AWS-REDSHIFT")) { // Associated to one or more AWS-REDSHIFT connections
						strTemporaryConnectionType = "'AWS-S3'";
					} else if (mapDestinyConnectionType.get(((JiangComboItem) cmbDestinyConnection.getSelectedItem()).getValue()) != null && mapDestinyConnectionType.get(((JiangComboItem) cmbDestinyConnection.getSelectedItem()).getValue()).equals("BIG QUERY")) { // Associated to one or more BIGQUERY connections
						strTemporaryConnectionType = "'BIG QUERY','GOOGLE STORAGE'";
					} 
					
					// The chosen type list is placed into IN (...) as quoted literals; for the
					// last destination type that means two quoted names separated by a comma.
					String strSQL = "SELECT CONNECTION_ID, CONNECTION_NAME, B.SHDESC CONNECTION_TYPE FROM JETL_T_CONNECTION A INNER JOIN JETL_R_CONNECTION_TYPE B ON A.CONNECTION_TYPE_ID = B.CONNECTION_TYPE_ID WHERE B.SHDESC IN (" + strTemporaryConnectionType + ") ORDER BY CONNECTION_NAME";
					ResultSet rsConexao = stmt.executeQuery(strSQL);
					
					while (rsConexao.next()) {	
								
						JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("CONNECTION_NAME"), rsConexao.getString("CONNECTION_ID"));
						modelTemporaryConnection.addElement(tmpItem);
						
						// Matches the id parsed from the stored table text, so a choice the user
						// made is replaced on each reload.
						if (intTemporaryConnectionIdTmp == rsConexao.getInt("CONNECTION_ID")) {
							modelTemporaryConnection.setSelectedItem(tmpItem);
						}
						
					}
					
					rsConexao.close();
					rsConexao = null;
					
					stmt.close();
					stmt = null;
					
				} catch (Exception ex) {
					logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
				
				cmbTemporaryConnection.setModel(modelTemporaryConnection);
				
				try {
	    			connSQLTemporary.close();
	    			connSQLTemporary = null;
	    		} catch (Exception ex) {
	    			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
	    		}
				
				return null;
			}
			
			@Override
			public void done() {
				JMainWindow.jLoading.setVisible(false);
			}	
	    };
		
    	worker.execute();
    	JMainWindow.jLoading.setVisible(true);
		
	}

}
