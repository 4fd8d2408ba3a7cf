/*
 * Builds one editor tab for a Sqoop definition held in table JETL_T_SQOOP, or for a past version
 * of it from JETL_H_SQOOP. The constructor runs in a fixed order. It reuses an already open tab
 * with the same id, reads the row on a short-lived JDBC connection, builds the widgets from the
 * values read, lists the linked jobs, closes that connection, lays the form out with GroupLayout
 * and adds it to the MyDoggy content manager. Only then does it start the four reload methods,
 * which fill combo boxes in SwingWorker threads on their own connections and preselect entries
 * from ids the constructor left in the int...Tmp fields. Save validates the form, inserts or
 * updates the row through JiangUtils, updates the node in JMainWindow.panelMenu and closes the
 * tab; Delete removes the row, the node and the tab. intSqoopId and strSqoopNameTmp carry the
 * record's identity between these steps: zero and an empty name mark a record not yet saved.
 */
package com.alnora.etl.client.desktop.common;

import static com.alnora.etl.client.desktop.common.JMainWindow.addPanelJob;
import static com.alnora.etl.client.desktop.common.JMainWindow.mapConnection;
import static com.alnora.etl.client.desktop.common.JiangUtils.showMessageDialog;
import static com.alnora.etl.common.JiangUtilsV2.messageFormat;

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
 * Holds the widgets and state of one editor tab. A new instance is made for each open request, and
 * it is left without widgets when the constructor returns early for a tab that is already open.
 */
public class PanelSqoop {
	/**
	 * Id of the edited row. Zero marks a record not yet in the database. Save replaces it with the
	 * id returned by insertSqoop, and a copy resets it to zero after loading so that Save inserts
	 * a new row.
	 */
	int intSqoopId;
	WebPanel panelSqoop;
	WebScrollPane scrollPaneSqoop;
	WebLabel lblID, lblSqoopName, lblDestinyConnection, lblSourceConnection, lblFlgDeleteTargetDir,lblSecurityCredentialPath, lblPasswordAlias, lblDSQuery, lblFlgSqoopAppend; 
	WebLabel lblCreatedBy, lblCreatedDate, lblModifiedBy, lblModifiedDate, lblJobLinked, lblJobLinkedComment, lblSqoopCompressionCodec, lblSqoopTypeFile, lblDestinyDatabase;
	WebLabel lblDestinyTable, lblSplitColumn, lblTargetDir, lblReplaceNullString, lblReplaceNullNonString, lblDSBoundaryQuery, lblSqoopOtherParameters, lblSqoopJVMOtherParameters;
	WebLabel lblSqoopColumns, lblFlgPartitionedTable, lblDestinyColumnPartition, lblStageColumnPartition, lblHiveCustomSQL, lblFlgInvalidateMetadata, lblFlgImpalaUseKerberos;
	WebLabel lblImpalaServer, lblImpalaCustomSQL, lblThreadAmount, lblFlgVerbose, lblMapReduceQueueName;
	WebTextField txtID, txtSqoopName, txtSecurityCredentialPath, txtPasswordAlias, txtDestinyDatabase, txtDestinyTable, txtSplitColumn; 
	WebTextField txtCreatedBy, txtCreatedDate, txtModifiedBy, txtModifiedDate, txtReplaceNullString, txtTargetDir, txtReplaceNullNonString, txtSqoopOtherParameters, txtSqoopJVMOtherParameters;
	WebTextField txtSqoopColumns, txtDestinyColumnPartition, txtStageColumnPartition,txtImpalaServer, txtMapReduceQueueName;
	WebEditorPane txtDSQuery, txtDSBoundaryQuery, txtHiveCustomSQL, txtImpalaCustomSQL;
	WebComboBox cmbDestinyConnection, cmbJobLinked, cmbFlgDeleteTargetDir, cmbFlgSqoopAppend, cmbSourceConnection, cmbSqoopCompressionCodec, cmbSqoopTypeFile, cmbFlgPartitionedTable, cmbFlgInvalidateMetadata, cmbFlgImpalaUseKerberos,cmbFlgVerbose;
	WebSpinner spnThreadAmount;
	WebButton btnPropriedadesJob, btnExpandDSQuery, btnExpandDSBoundaryQuery, btnExpandHiveCustomSQL, btnExpandImpalaCustomSQL;
	WebButton btnReloadDestinyConnection, btnReloadSourceConnection, btnReloadSqoopCompressionCodec, btnReloadSqoopTypeFile;
	Logger logger = new Logger();
	/**
	 * Content manager of the tool window manager passed to the constructor; every tab operation in
	 * this class goes through it.
	 */
	ContentManager contentManager;
    /**
     * The tab holding scrollPaneSqoop, assigned near the end of the constructor; the title
     * listener and the Save, Cancel and Delete buttons use it to retitle or close the tab.
     */
    Content content;
    /**
     * Outcome of the last insert, update or delete started from this tab; Save and Delete both
     * write it before deciding whether to close the tab.
     */
    boolean blnSuccess;
    /**
     * Connection used only by the constructor: opened before the row is read and closed after the
     * linked-job query, which is why the reload workers open their own.
     */
    Connection connSQL;
    /**
     * Sqoop name as read from the database, or empty for a new record. Save passes it to
     * updateNode as the old name, and an empty value makes Save offer to create a job; Delete uses
     * it to build the tree node it removes.
     */
    String strSqoopNameTmp = "";
    /**
     * Values read from the row. The reload workers run after the constructor and compare fetched
     * ids with the destination, source and compression codec ids, so these must be set before the
     * workers start. The type file id is read, but the type file reload selects by description
     * instead. intThreadAmountTmp only sets the spinner.
     */
    int intDestinyConnectionIdTmp = 0, intSourceConnectionIdTmp = 0, intSqoopCompressionCodecIdTmp = 0, intSqoopTypeFileIdTmp = 0,intThreadAmountTmp = 0;
	
	/**
	 * Opens the editor for Sqoop id _intSqoopId, where 0 starts an empty form. blnCopy loads the
	 * row but saves it as a new record and never reuses an open tab. blnHistory loads the
	 * JETL_H_SQOOP row whose MODIFIED_DATE equals modifiedDate instead of the current row.
	 * modifiedDate is read only when blnHistory is set.
	 */
	public PanelSqoop(int _intSqoopId, ToolWindowManager toolWindowManager, boolean blnCopy, boolean blnHistory, Timestamp modifiedDate) {
		contentManager = toolWindowManager.getContentManager();
		// For id 42 without history the id is "Sqoop:42". With history, the Timestamp's toString()
		// text follows a second colon, so each history version gets its own tab.
		String strContentId = "Sqoop:" + String.valueOf(_intSqoopId) + (blnHistory ? ":" + String.valueOf(modifiedDate) : "");
		if (_intSqoopId != 0){
    		 // The tab id "Sqoop:<id>" (a history version adds ":" and its modified date) compared
    		 // here has to match the id format used when the tab
    		 // is added at the end of the constructor. Otherwise the same entry opens twice.
    		 for (int contadorContents = 0;contadorContents < contentManager.getContents().length; contadorContents++){
    			 // A copy skips this match, so copying a record that is already open still builds
    			 // a second tab.
    			 if (!blnCopy && contentManager.getContent(contadorContents).getId().equals(strContentId)){
    				 contentManager.getContent(contadorContents).setSelected(true);
    				 // Returns before any widget or field is set, so this instance is left without
    				 // a panel or content.
    				 return;
    			 }
    		 }
    	 }
		
		// Stored only after the duplicate check, so an early return leaves the field at 0.
		intSqoopId = _intSqoopId;
		
		panelSqoop = new WebPanel();
		strSqoopNameTmp = "";
		// Local copies of the text columns. They start empty, so a new record, or a query that
		// finds no row, gives blank fields, and the equals() checks on the flags below never see
		// null.
		String strDSQueryTmp = "", strFlgDeleteTargetDirTmp = "", strSecurityCredentialPathTmp = "", strPasswordAliasTmp = "", strDestinyDatabaseTmp = "", strDestinyTableTmp = "";
		String strSplitColumnTmp = "", strTargetDirTmp = "", strReplaceNullStringTmp = "", strReplaceNullNonStringTmp = "", strFlgSqoopAppendTmp = "", strDSBoundaryQueryTmp = "";
		String strSqoopOtherParametersTmp = "", strSqoopJVMOtherParametersTmp = "";
		String strSqoopColumnsTmp = "", strFlgPartitionedTableTmp = "", strDestinyColumnPartitionTmp = "", strStageColumnPartitionTmp = "", strHiveCustomSQLTmp = "";
		String strFlgInvalidateMetadataTmp = "", strFlgImpalaUseKerberosTmp = "", strImpalaServerTmp = "", strImpalaCustomSQLTmp = "", strFlgVerboseTmp = "",strMapReduceQueueNameTmp = "";

		// Resets the fields the reload workers read; with id 0 they keep these values and the
		// combos open on their blank entries.
		intDestinyConnectionIdTmp = 0;
		intSourceConnectionIdTmp = 0;
		intSqoopCompressionCodecIdTmp = 0;
		intSqoopTypeFileIdTmp = 0;
		intThreadAmountTmp = 0;
		
		// Audit defaults for a new record: the logged-in user and the current time, replaced below
		// when the row is found.
		String strCreatedByTmp = JMainWindow.strUserName;
		String strModifiedByTmp = JMainWindow.strUserName;
		Timestamp tstCreatedDateTmp = new Timestamp( System.currentTimeMillis() );
		Timestamp tstModifiedDateTmp = new Timestamp( System.currentTimeMillis() );
		
		// Opens the constructor's connection with the driver class, URL, user and password from
		// mapConnection. A failure is only logged, and connSQL then keeps its null value.
		try{
			Class.forName (mapConnection.get("driver-class"));
			connSQL = DriverManager.getConnection(mapConnection.get("string-conexao"),mapConnection.get("usuario"),mapConnection.get("senha"));
			connSQL.setAutoCommit(false);
		}catch (Exception ex) {
			logger.error(messageFormat("1.32",ex.toString()));
		}
		
		// Only a saved record has a row to read.
		if (intSqoopId!=0){
			try{
				String strSQL = "";
				
				if (blnHistory){
					
					// Uses the same column list as the current-table query, so the reads after
					// executeQuery work for both; the extra MODIFIED_DATE condition picks one
					// version of the row.
					strSQL = "SELECT A.SQOOP_ID, A.SQOOP_NAME, A.DESTINY_CONNECTION_ID, A.SOURCE_CONNECTION_ID, A.SECURITY_CREDENTIAL_PATH, A.PASSWORD_ALIAS, A.DS_QUERY, A.SQOOP_COMPRESSION_CODEC_ID, A.SQOOP_TYPE_FILE_ID, "
							 + "A.DESTINY_DATABASE, A.DESTINY_TABLE, A.SPLIT_COLUMN, A.FLG_DELETE_TARGET_DIR, A.TARGET_DIR, A.REPLACE_NULL_STRING, A.REPLACE_NULL_NON_STRING, A.FLG_SQOOP_APPEND, A.DS_BOUNDARY_QUERY, A.SQOOP_OTHER_PARAMETERS, "
							 + "A.SQOOP_COLUMNS, A.FLG_PARTITIONED_TABLE, A.DESTINY_COLUMN_PARTITION, A.STAGE_COLUMN_PARTITION, A.HIVE_CUSTOM_SQL, A.FLG_INVALIDATE_METADATA, A.FLG_IMPALA_USE_KERBEROS, "
							 + "A.IMPALA_SERVER, A.IMPALA_CUSTOM_SQL, A.THREAD_AMOUNT, A.FLG_VERBOSE, A.MAPREDUCE_QUEUE_NAME, A.SQOOP_JVM_OTHER_PARAMETERS, "
							 + "A.CREATED_DATE, A.CREATED_BY, A.MODIFIED_DATE, A.MODIFIED_BY, B.FULL_NAME CREATED_BY_FULL_NAME, C.FULL_NAME MODIFIED_BY_FULL_NAME FROM JETL_H_SQOOP A "
							 + "LEFT OUTER JOIN JETL_T_USER B ON A.CREATED_BY = B.LOGIN "
							 + "LEFT OUTER JOIN JETL_T_USER C ON A.MODIFIED_BY = C.LOGIN "
							 + "WHERE SQOOP_ID = ? AND A.MODIFIED_DATE = ?";
					
				}else{
					// The two LEFT OUTER JOINs on JETL_T_USER keep the row even when the creating
					// or modifying login has no user record; the full names then come back NULL
					// and the fallbacks below apply.
					strSQL = "SELECT A.SQOOP_ID, A.SQOOP_NAME, A.DESTINY_CONNECTION_ID, A.SOURCE_CONNECTION_ID, A.SECURITY_CREDENTIAL_PATH, A.PASSWORD_ALIAS, A.DS_QUERY, A.SQOOP_COMPRESSION_CODEC_ID, A.SQOOP_TYPE_FILE_ID, "
							 + "A.DESTINY_DATABASE, A.DESTINY_TABLE, A.SPLIT_COLUMN, A.FLG_DELETE_TARGET_DIR, A.TARGET_DIR, A.REPLACE_NULL_STRING, A.REPLACE_NULL_NON_STRING, A.FLG_SQOOP_APPEND, A.DS_BOUNDARY_QUERY, A.SQOOP_OTHER_PARAMETERS, "
							 + "A.SQOOP_COLUMNS, A.FLG_PARTITIONED_TABLE, A.DESTINY_COLUMN_PARTITION, A.STAGE_COLUMN_PARTITION, A.HIVE_CUSTOM_SQL, A.FLG_INVALIDATE_METADATA, A.FLG_IMPALA_USE_KERBEROS, "
							 + "A.IMPALA_SERVER, A.IMPALA_CUSTOM_SQL, A.THREAD_AMOUNT, A.FLG_VERBOSE, A.MAPREDUCE_QUEUE_NAME, A.SQOOP_JVM_OTHER_PARAMETERS, "
							 + "A.CREATED_DATE, A.CREATED_BY, A.MODIFIED_DATE, A.MODIFIED_BY, B.FULL_NAME CREATED_BY_FULL_NAME, C.FULL_NAME MODIFIED_BY_FULL_NAME FROM JETL_T_SQOOP A "
							 + "LEFT OUTER JOIN JETL_T_USER B ON A.CREATED_BY = B.LOGIN "
							 + "LEFT OUTER JOIN JETL_T_USER C ON A.MODIFIED_BY = C.LOGIN "
							 + "WHERE SQOOP_ID = ?";
					
				}
				PreparedStatement pstmt = connSQL.prepareStatement(strSQL);
				// Parameter 1 is the id in both queries; parameter 2 exists only in the history
				// query, so it is bound only then.
				pstmt.setInt(1,intSqoopId);
				if (blnHistory){
					pstmt.setTimestamp(2,modifiedDate);
				}
				ResultSet rsConexao = pstmt.executeQuery();
				
				// Reads at most the first row. With no row every value keeps its default, so the
				// form opens blank with the current user and time in the audit fields.
				if (rsConexao.next()){
					// Each text column gets the same null-to-empty test, because the setText calls
					// and the flag equals() checks below need a non-null string.
					strSqoopNameTmp = (rsConexao.getString("SQOOP_NAME") != null) ? rsConexao.getString("SQOOP_NAME") : "";
					strDSQueryTmp = (rsConexao.getString("DS_QUERY") != null) ? rsConexao.getString("DS_QUERY") : "";
					// getInt returns 0 for SQL NULL. The spinner treats 0 as unset. For the ids, 0
					// leaves the blank combo entry selected unless some fetched row has id 0.
					intDestinyConnectionIdTmp = rsConexao.getInt("DESTINY_CONNECTION_ID");
					intSourceConnectionIdTmp = rsConexao.getInt("SOURCE_CONNECTION_ID");
					intSqoopCompressionCodecIdTmp = rsConexao.getInt("SQOOP_COMPRESSION_CODEC_ID");
					intSqoopTypeFileIdTmp = rsConexao.getInt("SQOOP_TYPE_FILE_ID");
					intThreadAmountTmp  = rsConexao.getInt("THREAD_AMOUNT");
					strFlgDeleteTargetDirTmp = (rsConexao.getString("FLG_DELETE_TARGET_DIR") != null) ? rsConexao.getString("FLG_DELETE_TARGET_DIR") : "";
					strSecurityCredentialPathTmp = (rsConexao.getString("SECURITY_CREDENTIAL_PATH") != null) ? rsConexao.getString("SECURITY_CREDENTIAL_PATH") : "";
					strPasswordAliasTmp = (rsConexao.getString("PASSWORD_ALIAS") != null) ? rsConexao.getString("PASSWORD_ALIAS") : "";
					strTargetDirTmp = (rsConexao.getString("TARGET_DIR") != null) ? rsConexao.getString("TARGET_DIR") : "";
					strDestinyDatabaseTmp = (rsConexao.getString("DESTINY_DATABASE") != null) ? rsConexao.getString("DESTINY_DATABASE") : "";
					strReplaceNullStringTmp = (rsConexao.getString("REPLACE_NULL_STRING") != null) ? rsConexao.getString("REPLACE_NULL_STRING") : "";
					strDestinyTableTmp = (rsConexao.getString("DESTINY_TABLE") != null) ? rsConexao.getString("DESTINY_TABLE") : "";
					strSplitColumnTmp = (rsConexao.getString("SPLIT_COLUMN") != null) ? rsConexao.getString("SPLIT_COLUMN") : "";
					strReplaceNullNonStringTmp = (rsConexao.getString("REPLACE_NULL_NON_STRING") != null) ? rsConexao.getString("REPLACE_NULL_NON_STRING") : "";
					strFlgSqoopAppendTmp = (rsConexao.getString("FLG_SQOOP_APPEND") != null) ? rsConexao.getString("FLG_SQOOP_APPEND") : "";
					strDSBoundaryQueryTmp = (rsConexao.getString("DS_BOUNDARY_QUERY") != null) ? rsConexao.getString("DS_BOUNDARY_QUERY") : "";
					strSqoopOtherParametersTmp = (rsConexao.getString("SQOOP_OTHER_PARAMETERS") != null) ? rsConexao.getString("SQOOP_OTHER_PARAMETERS") : "";
					strSqoopJVMOtherParametersTmp = (rsConexao.getString("SQOOP_JVM_OTHER_PARAMETERS") != null) ? rsConexao.getString("SQOOP_JVM_OTHER_PARAMETERS") : "";
					
					strSqoopColumnsTmp = (rsConexao.getString("SQOOP_COLUMNS") != null) ? rsConexao.getString("SQOOP_COLUMNS") : "";
					strFlgPartitionedTableTmp = (rsConexao.getString("FLG_PARTITIONED_TABLE") != null) ? rsConexao.getString("FLG_PARTITIONED_TABLE") : "";
					strDestinyColumnPartitionTmp = (rsConexao.getString("DESTINY_COLUMN_PARTITION") != null) ? rsConexao.getString("DESTINY_COLUMN_PARTITION") : "";
					strStageColumnPartitionTmp = (rsConexao.getString("STAGE_COLUMN_PARTITION") != null) ? rsConexao.getString("STAGE_COLUMN_PARTITION") : "";
					strHiveCustomSQLTmp = (rsConexao.getString("HIVE_CUSTOM_SQL") != null) ? rsConexao.getString("HIVE_CUSTOM_SQL") : "";
					
					strFlgInvalidateMetadataTmp = (rsConexao.getString("FLG_INVALIDATE_METADATA") != null) ? rsConexao.getString("FLG_INVALIDATE_METADATA") : "";
					strFlgImpalaUseKerberosTmp = (rsConexao.getString("FLG_IMPALA_USE_KERBEROS") != null) ? rsConexao.getString("FLG_IMPALA_USE_KERBEROS") : "";
					strImpalaServerTmp = (rsConexao.getString("IMPALA_SERVER") != null) ? rsConexao.getString("IMPALA_SERVER") : "";
					strImpalaCustomSQLTmp = (rsConexao.getString("IMPALA_CUSTOM_SQL") != null) ? rsConexao.getString("IMPALA_CUSTOM_SQL") : "";
					strFlgVerboseTmp = (rsConexao.getString("FLG_VERBOSE") != null) ? rsConexao.getString("FLG_VERBOSE") : "";
					strMapReduceQueueNameTmp = (rsConexao.getString("MAPREDUCE_QUEUE_NAME") != null) ? rsConexao.getString("MAPREDUCE_QUEUE_NAME") : "";
				     
				    // Shows the creator's full name when the join found one, otherwise the stored
				    // login, otherwise the current user.
				    strCreatedByTmp = rsConexao.getString("CREATED_BY_FULL_NAME") != null ? rsConexao.getString("CREATED_BY_FULL_NAME") : rsConexao.getString("CREATED_BY") != null ? rsConexao.getString("CREATED_BY") : JMainWindow.strUserName;
				    // A NULL date falls back to the current time, so the SimpleDateFormat call
				    // below always has a timestamp to format.
				    tstCreatedDateTmp = rsConexao.getTimestamp("CREATED_DATE") != null ? rsConexao.getTimestamp("CREATED_DATE") : new Timestamp(System.currentTimeMillis());
				    //Modified By e Modified Date depende do Load History marcado
				    strModifiedByTmp = rsConexao.getString("MODIFIED_BY_FULL_NAME") != null ? rsConexao.getString("MODIFIED_BY_FULL_NAME") : rsConexao.getString("MODIFIED_BY") != null ? rsConexao.getString("MODIFIED_BY") : JMainWindow.strUserName;
				    tstModifiedDateTmp = rsConexao.getTimestamp("MODIFIED_DATE") != null ? rsConexao.getTimestamp("MODIFIED_DATE") : new Timestamp(System.currentTimeMillis());
				}
				// Closed here after a successful read; the connection itself stays open for the
				// linked-job query.
				rsConexao.close(); rsConexao = null;
				pstmt.close(); pstmt = null;
			}catch (Exception ex) {
				 // Shows the error and logs it. The constructor then goes on with whatever values
				 // were filled before the failure.
				 showMessageDialog(JMainWindow.frmPrincipal, ex.toString());
				 logger.error(messageFormat("1.32",ex.toString()));
			}
		}
		 
		// scrollPaneSqoop, not panelSqoop, is what goes into the tab, so the long form can scroll.
		scrollPaneSqoop = new WebScrollPane(panelSqoop);

		
		// Every label text comes from messageFormat with a message key and uses the same small
		// font as the fields.
		lblID = new WebLabel(messageFormat("30.52"));
		lblID.setFont(JMainWindow.smallFont);

		lblSqoopName = new WebLabel(messageFormat("61.1"));
		lblSqoopName.setFont(JMainWindow.smallFont);
		
		lblDestinyConnection = new WebLabel(messageFormat("61.2"));
		lblDestinyConnection.setFont(JMainWindow.smallFont);
	
		lblSourceConnection = new WebLabel(messageFormat("61.3"));
		lblSourceConnection.setFont(JMainWindow.smallFont);
		
		lblFlgDeleteTargetDir = new WebLabel(messageFormat("61.4"));
		lblFlgDeleteTargetDir.setFont(JMainWindow.smallFont);
		
		lblFlgSqoopAppend = new WebLabel(messageFormat("61.5"));
		lblFlgSqoopAppend.setFont(JMainWindow.smallFont);
		
		lblSecurityCredentialPath = new WebLabel(messageFormat("61.6"));
		lblSecurityCredentialPath.setFont(JMainWindow.smallFont);
		
		lblPasswordAlias = new WebLabel(messageFormat("61.7"));
		lblPasswordAlias.setFont(JMainWindow.smallFont);
		
		lblDSQuery = new WebLabel(messageFormat("61.8"));
		lblDSQuery.setFont(JMainWindow.smallFont);
		
		lblSqoopCompressionCodec = new WebLabel(messageFormat("61.9"));
		lblSqoopCompressionCodec.setFont(JMainWindow.smallFont);
		
		//O Tipo de Arquivo do Sqoop fica oculto e fixo em TEXT
		lblSqoopTypeFile = new WebLabel(messageFormat("61.10"));
		lblSqoopTypeFile.setFont(JMainWindow.smallFont);
		// The hidden label stays in both layout groups. GroupLayout by default gives no space to
		// invisible components, so its row collapses.
		lblSqoopTypeFile.setVisible(false);
		
		lblDestinyDatabase = new WebLabel(messageFormat("61.11"));
		lblDestinyDatabase.setFont(JMainWindow.smallFont);
		
		lblDestinyTable = new WebLabel(messageFormat("61.12"));
		lblDestinyTable.setFont(JMainWindow.smallFont);
		
		lblSplitColumn = new WebLabel(messageFormat("61.13"));
		lblSplitColumn.setFont(JMainWindow.smallFont);
		
		lblTargetDir = new WebLabel(messageFormat("61.14"));
		lblTargetDir.setFont(JMainWindow.smallFont);
		
		lblReplaceNullString = new WebLabel(messageFormat("61.15"));
		lblReplaceNullString.setFont(JMainWindow.smallFont);
		
		lblReplaceNullNonString = new WebLabel(messageFormat("61.16"));
		lblReplaceNullNonString.setFont(JMainWindow.smallFont);
		
		lblDSBoundaryQuery = new WebLabel(messageFormat("61.17"));
		lblDSBoundaryQuery.setFont(JMainWindow.smallFont);
		
		lblSqoopOtherParameters = new WebLabel(messageFormat("61.18"));
		lblSqoopOtherParameters.setFont(JMainWindow.smallFont);
		
		lblSqoopJVMOtherParameters = new WebLabel(messageFormat("61.44"));
		lblSqoopJVMOtherParameters.setFont(JMainWindow.smallFont);
		
		lblSqoopColumns = new WebLabel(messageFormat("61.19"));
		lblSqoopColumns.setFont(JMainWindow.smallFont);
		
		lblFlgPartitionedTable = new WebLabel(messageFormat("61.20"));
		lblFlgPartitionedTable.setFont(JMainWindow.smallFont);
		
		lblDestinyColumnPartition = new WebLabel(messageFormat("61.21"));
		lblDestinyColumnPartition.setFont(JMainWindow.smallFont);
		
		lblStageColumnPartition = new WebLabel(messageFormat("61.22"));
		lblStageColumnPartition.setFont(JMainWindow.smallFont);

		lblHiveCustomSQL = new WebLabel(messageFormat("61.23"));
		lblHiveCustomSQL.setFont(JMainWindow.smallFont);
		
		lblFlgInvalidateMetadata = new WebLabel(messageFormat("61.24"));
		lblFlgInvalidateMetadata.setFont(JMainWindow.smallFont);
		
		lblFlgImpalaUseKerberos = new WebLabel(messageFormat("61.25"));
		lblFlgImpalaUseKerberos.setFont(JMainWindow.smallFont);
		
		lblImpalaServer = new WebLabel(messageFormat("61.26"));
		lblImpalaServer.setFont(JMainWindow.smallFont);
		
		lblImpalaCustomSQL = new WebLabel(messageFormat("61.27"));
		lblImpalaCustomSQL.setFont(JMainWindow.smallFont);
		
		lblThreadAmount = new WebLabel(messageFormat("61.40"));
		lblThreadAmount.setFont(JMainWindow.smallFont);
		
		lblFlgVerbose = new WebLabel(messageFormat("61.41"));
		lblFlgVerbose.setFont(JMainWindow.smallFont);
		
		lblMapReduceQueueName = new WebLabel(messageFormat("61.42"));
		lblMapReduceQueueName.setFont(JMainWindow.smallFont);
		
		lblCreatedBy = new WebLabel(messageFormat("27.11"));
		lblCreatedBy.setFont(JMainWindow.smallFont);
		
		lblCreatedDate = new WebLabel(messageFormat("27.12"));
		lblCreatedDate.setFont(JMainWindow.smallFont);
		
		lblModifiedBy = new WebLabel(messageFormat("27.13"));
		lblModifiedBy.setFont(JMainWindow.smallFont);
		
		lblModifiedDate = new WebLabel(messageFormat("27.14"));
		lblModifiedDate.setFont(JMainWindow.smallFont);
		
		lblJobLinked = new WebLabel(messageFormat("29.16"));
		lblJobLinked.setFont(JMainWindow.smallFont);
		
		lblJobLinkedComment = new WebLabel(messageFormat("29.17"));
		lblJobLinkedComment.setFont(JMainWindow.smallFont);

		
		txtID = new WebTextField();
		txtID.setFont(JMainWindow.smallFont);
		txtID.setColumns(10);
		// Shows the id read-only. For a copy it still shows the source id, because intSqoopId is
		// reset only after the widgets are built.
		txtID.setText(String.valueOf(intSqoopId));
		txtID.setEditable(false);
		
		txtSqoopName = new WebTextField();
		txtSqoopName.setFont(JMainWindow.smallFont);
		txtSqoopName.setColumns(10);
		// Retitles the tab after every key release, using key "61.28" and the current name; the
		// first title is set with a different key when the tab is added.
		txtSqoopName.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent arg0) {
				content.setTitle(messageFormat("61.28",txtSqoopName.getText()));
			}
		});
		// setText raises no key events, so filling the name here does not run the listener while
		// content is still null.
		txtSqoopName.setText(strSqoopNameTmp);
		
		txtReplaceNullString = new WebTextField();
		txtReplaceNullString.setFont(JMainWindow.smallFont);
		txtReplaceNullString.setColumns(10);
		txtReplaceNullString.setText(strReplaceNullStringTmp);
		
		txtDestinyTable = new WebTextField();
		txtDestinyTable.setFont(JMainWindow.smallFont);
		txtDestinyTable.setColumns(10);
		txtDestinyTable.setText(strDestinyTableTmp);
		
		txtSplitColumn = new WebTextField();
		txtSplitColumn.setFont(JMainWindow.smallFont);
		txtSplitColumn.setColumns(10);
		txtSplitColumn.setText(strSplitColumnTmp);
		
		txtMapReduceQueueName = new WebTextField();
		txtMapReduceQueueName.setFont(JMainWindow.smallFont);
		txtMapReduceQueueName.setColumns(10);
		txtMapReduceQueueName.setText(strMapReduceQueueNameTmp);
		
		// Registers the jsyntaxpane editor kits. It has to run before the setContentType calls
		// below, or those content types are not mapped to a syntax kit.
		DefaultSyntaxKit.initKit();
		
		txtDSQuery = new WebEditorPane();
		txtDSQuery.setFont(JMainWindow.smallFont);
		// The scroll pane is what enters the layout; the editor itself never does.
		WebScrollPane scrollDSQuery = new WebScrollPane(txtDSQuery);
		// setContentType installs a new editor kit and document and drops any text, so setText has
		// to follow it, as it does for each of the four editors.
		txtDSQuery.setContentType("text/properties;charset=cp1252");
		txtDSQuery.setText(strDSQueryTmp);
		
		// Left empty here; reloadDestinyConnection sets its model after the tab is added.
		cmbDestinyConnection = new WebComboBox();
		cmbDestinyConnection.setFont(JMainWindow.smallFont);
		
		// Each reload button reruns its worker. The new model selects the id read at load time,
		// not the user's current choice, so a reload resets that selection.
		btnReloadDestinyConnection = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.refreshIcon))));
		btnReloadDestinyConnection.setFont(JMainWindow.smallFont);
		btnReloadDestinyConnection.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				reloadDestinyConnection();
			}
		});
		
		cmbSourceConnection = new WebComboBox();
		cmbSourceConnection.setFont(JMainWindow.smallFont);
		
		btnReloadSourceConnection = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.refreshIcon))));
		btnReloadSourceConnection.setFont(JMainWindow.smallFont);
		btnReloadSourceConnection.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				reloadSourceConnection();
			}
		});
		
		cmbSqoopCompressionCodec = new WebComboBox();
		cmbSqoopCompressionCodec.setFont(JMainWindow.smallFont);
		
		btnReloadSqoopCompressionCodec = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.refreshIcon))));
		btnReloadSqoopCompressionCodec.setFont(JMainWindow.smallFont);
		btnReloadSqoopCompressionCodec.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				reloadSqoopCompressionCodec();
			}
		});
		
		cmbSqoopTypeFile = new WebComboBox();
		cmbSqoopTypeFile.setFont(JMainWindow.smallFont);
		// Hidden like its label, but reloadSqoopTypeFile still fills its model and Save still
		// sends its selected value.
		cmbSqoopTypeFile.setVisible(false);
		
		btnReloadSqoopTypeFile = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.refreshIcon))));
		btnReloadSqoopTypeFile.setFont(JMainWindow.smallFont);
		btnReloadSqoopTypeFile.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				reloadSqoopTypeFile();
			}
		});
		btnReloadSqoopTypeFile.setVisible(false);
		
		cmbFlgDeleteTargetDir = new WebComboBox();
		cmbFlgDeleteTargetDir.setFont(JMainWindow.smallFont);
		// Two-entry flag combo: "N" at index 0, "S" at index 1. Only a stored "S" selects index 1;
		// "", "N" or any other value selects "N", so a new record starts at "N".
		cmbFlgDeleteTargetDir.addItem(new JiangComboItem(messageFormat("20.33"),"N"));
		cmbFlgDeleteTargetDir.addItem(new JiangComboItem(messageFormat("20.32"),"S"));
		if (strFlgDeleteTargetDirTmp.equals("S")){
			cmbFlgDeleteTargetDir.setSelectedIndex(1);
		}else{
			cmbFlgDeleteTargetDir.setSelectedIndex(0);
		}
		
		cmbFlgSqoopAppend = new WebComboBox();
		cmbFlgSqoopAppend.setFont(JMainWindow.smallFont);
		// Three-entry flag combo with a blank entry at index 0. "S" selects 2 and "N" selects 1;
		// an empty or unknown value selects the blank, which Save rejects for this flag.
		cmbFlgSqoopAppend.addItem(new JiangComboItem("",""));
		cmbFlgSqoopAppend.addItem(new JiangComboItem(messageFormat("20.33"),"N"));
		cmbFlgSqoopAppend.addItem(new JiangComboItem(messageFormat("20.32"),"S"));
		if (strFlgSqoopAppendTmp.equals("S")){
			cmbFlgSqoopAppend.setSelectedIndex(2);
		}else if(strFlgSqoopAppendTmp.equals("N")){
			cmbFlgSqoopAppend.setSelectedIndex(1);
		}else{
			cmbFlgSqoopAppend.setSelectedIndex(0);
		}
		
		// Same two-entry rule as the delete-target-dir flag: anything but "S" shows "N".
		cmbFlgVerbose = new WebComboBox();
		cmbFlgVerbose.setFont(JMainWindow.smallFont);
		cmbFlgVerbose.addItem(new JiangComboItem(messageFormat("20.33"),"N"));
		cmbFlgVerbose.addItem(new JiangComboItem(messageFormat("20.32"),"S"));
		if (strFlgVerboseTmp.equals("S")){
			cmbFlgVerbose.setSelectedIndex(1);
		}else{
			cmbFlgVerbose.setSelectedIndex(0);
		}
		
		SpinnerModel modelThreadAmount =
		        new SpinnerNumberModel(1, //initial value
		                               1, //min
		                               50, //max
		                               1);//step
		
		// Starts at 1, within 1 to 50. A stored count replaces it, so 8 shows 8; a stored 0, which
		// getInt also returns for NULL, keeps 1.
		spnThreadAmount = new WebSpinner(modelThreadAmount);
		spnThreadAmount.setFont(JMainWindow.smallFont);
		if (intThreadAmountTmp != 0){
			spnThreadAmount.setValue(intThreadAmountTmp);	
		}
		
		txtSecurityCredentialPath = new WebTextField();
		txtSecurityCredentialPath.setFont(JMainWindow.smallFont);
		txtSecurityCredentialPath.setColumns(10);
		txtSecurityCredentialPath.setText(strSecurityCredentialPathTmp);
		
		txtPasswordAlias = new WebTextField();
		txtPasswordAlias.setFont(JMainWindow.smallFont);
		txtPasswordAlias.setColumns(10);
		txtPasswordAlias.setText(strPasswordAliasTmp);
		
		txtDestinyDatabase = new WebTextField();
		txtDestinyDatabase.setFont(JMainWindow.smallFont);
		txtDestinyDatabase.setColumns(10);
		txtDestinyDatabase.setText(strDestinyDatabaseTmp);
		
		txtTargetDir = new WebTextField();
		txtTargetDir.setFont(JMainWindow.smallFont);
		txtTargetDir.setColumns(10);
		txtTargetDir.setText(strTargetDirTmp);
		
		txtReplaceNullNonString = new WebTextField();
		txtReplaceNullNonString.setFont(JMainWindow.smallFont);
		txtReplaceNullNonString.setColumns(10);
		txtReplaceNullNonString.setText(strReplaceNullNonStringTmp);
		
		// Same setup as the DS query editor: scroll pane first, then the properties content type,
		// then the text.
		txtDSBoundaryQuery = new WebEditorPane();
		txtDSBoundaryQuery.setFont(JMainWindow.smallFont);
		WebScrollPane scrollDSBoundaryQuery = new WebScrollPane(txtDSBoundaryQuery);
		txtDSBoundaryQuery.setContentType("text/properties;charset=cp1252");
		txtDSBoundaryQuery.setText(strDSBoundaryQueryTmp);
	
		
		txtSqoopOtherParameters = new WebTextField();
		txtSqoopOtherParameters.setFont(JMainWindow.smallFont);
		txtSqoopOtherParameters.setColumns(10);
		txtSqoopOtherParameters.setText(strSqoopOtherParametersTmp);
		
		txtSqoopJVMOtherParameters= new WebTextField();
		txtSqoopJVMOtherParameters.setFont(JMainWindow.smallFont);
		txtSqoopJVMOtherParameters.setColumns(10);
		txtSqoopJVMOtherParameters.setText(strSqoopJVMOtherParametersTmp);
		
		txtSqoopColumns = new WebTextField();
		txtSqoopColumns.setFont(JMainWindow.smallFont);
		txtSqoopColumns.setColumns(10);
		txtSqoopColumns.setText(strSqoopColumnsTmp);
	
		// Three-entry combo like the append flag, but Save accepts the blank here and passes its
		// empty value.
		cmbFlgPartitionedTable = new WebComboBox();
		cmbFlgPartitionedTable.setFont(JMainWindow.smallFont);
		cmbFlgPartitionedTable.addItem(new JiangComboItem("",""));
		cmbFlgPartitionedTable.addItem(new JiangComboItem(messageFormat("20.33"),"N"));
		cmbFlgPartitionedTable.addItem(new JiangComboItem(messageFormat("20.32"),"S"));
		if (strFlgPartitionedTableTmp.equals("S")){
			cmbFlgPartitionedTable.setSelectedIndex(2);
		}else if(strFlgPartitionedTableTmp.equals("N")){
			cmbFlgPartitionedTable.setSelectedIndex(1);
		}else{
			cmbFlgPartitionedTable.setSelectedIndex(0);
		}
		
		txtDestinyColumnPartition = new WebTextField();
		txtDestinyColumnPartition.setFont(JMainWindow.smallFont);
		txtDestinyColumnPartition.setColumns(10);
		txtDestinyColumnPartition.setText(strDestinyColumnPartitionTmp);
		
		txtStageColumnPartition = new WebTextField();
		txtStageColumnPartition.setFont(JMainWindow.smallFont);
		txtStageColumnPartition.setColumns(10);
		txtStageColumnPartition.setText(strStageColumnPartitionTmp);
		
		txtHiveCustomSQL = new WebEditorPane();
		txtHiveCustomSQL.setFont(JMainWindow.smallFont);
		WebScrollPane scrollHiveCustomSQL = new WebScrollPane(txtHiveCustomSQL);
		txtHiveCustomSQL.setContentType("text/properties;charset=cp1252");
		txtHiveCustomSQL.setText(strHiveCustomSQLTmp);
		
		// Same three-entry rule; a blank choice is saved as an empty value.
		cmbFlgInvalidateMetadata = new WebComboBox();
		cmbFlgInvalidateMetadata.setFont(JMainWindow.smallFont);
		cmbFlgInvalidateMetadata.addItem(new JiangComboItem("",""));
		cmbFlgInvalidateMetadata.addItem(new JiangComboItem(messageFormat("20.33"),"N"));
		cmbFlgInvalidateMetadata.addItem(new JiangComboItem(messageFormat("20.32"),"S"));
		if (strFlgInvalidateMetadataTmp.equals("S")){
			cmbFlgInvalidateMetadata.setSelectedIndex(2);
		}else if(strFlgInvalidateMetadataTmp.equals("N")){
			cmbFlgInvalidateMetadata.setSelectedIndex(1);
		}else{
			cmbFlgInvalidateMetadata.setSelectedIndex(0);
		}
		
		// Same three-entry rule; a blank choice is saved as an empty value.
		cmbFlgImpalaUseKerberos = new WebComboBox();
		cmbFlgImpalaUseKerberos.setFont(JMainWindow.smallFont);
		cmbFlgImpalaUseKerberos.addItem(new JiangComboItem("",""));
		cmbFlgImpalaUseKerberos.addItem(new JiangComboItem(messageFormat("20.33"),"N"));
		cmbFlgImpalaUseKerberos.addItem(new JiangComboItem(messageFormat("20.32"),"S"));
		if (strFlgImpalaUseKerberosTmp.equals("S")){
			cmbFlgImpalaUseKerberos.setSelectedIndex(2);
		}else if(strFlgImpalaUseKerberosTmp.equals("N")){
			cmbFlgImpalaUseKerberos.setSelectedIndex(1);
		}else{
			cmbFlgImpalaUseKerberos.setSelectedIndex(0);
		}
		
		txtImpalaServer = new WebTextField();
		txtImpalaServer.setFont(JMainWindow.smallFont);
		txtImpalaServer.setColumns(10);
		txtImpalaServer.setText(strImpalaServerTmp);
		
		txtImpalaCustomSQL = new WebEditorPane();
		txtImpalaCustomSQL.setFont(JMainWindow.smallFont);
		WebScrollPane scrollImpalaCustomSQL = new WebScrollPane(txtImpalaCustomSQL);
		txtImpalaCustomSQL.setContentType("text/properties;charset=cp1252");
		txtImpalaCustomSQL.setText(strImpalaCustomSQLTmp);
		
		txtCreatedBy = new WebTextField();
		txtCreatedBy.setFont(JMainWindow.smallFont);
		txtCreatedBy.setColumns(10);
		// The audit fields are disabled and display-only; Save does not read them.
		txtCreatedBy.setEnabled(false);
		txtCreatedBy.setText(strCreatedByTmp);
		
		txtCreatedDate = new WebTextField();
		txtCreatedDate.setFont(JMainWindow.smallFont);
		txtCreatedDate.setColumns(10);
		txtCreatedDate.setEnabled(false);
		// Formatted with the date pattern stored under message key "7.8".
		txtCreatedDate.setText(new SimpleDateFormat(messageFormat("7.8")).format(tstCreatedDateTmp));
		
		txtModifiedBy = new WebTextField();
		txtModifiedBy.setFont(JMainWindow.smallFont);
		txtModifiedBy.setColumns(10);
		txtModifiedBy.setEnabled(false);
		txtModifiedBy.setText(strModifiedByTmp);
		
		txtModifiedDate = new WebTextField();
		txtModifiedDate.setFont(JMainWindow.smallFont);
		txtModifiedDate.setColumns(10);
		txtModifiedDate.setEnabled(false);
		txtModifiedDate.setText(new SimpleDateFormat(messageFormat("7.8")).format(tstModifiedDateTmp));
		
	    
		// Lists jobs of the SQOOP job type whose COMMAND column holds this Sqoop id as text; a
		// Sqoop with no such job leaves the combo empty.
		cmbJobLinked = new WebComboBox();
		cmbJobLinked.setFont(JMainWindow.smallFont);
    	try{
			
			Statement stmt = connSQL.createStatement();
			// The int id is placed between quotes, so for id 42 the condition reads COMMAND =
			// '42'.
			String strSQL = "SELECT JOB_ID, JOB_NAME FROM JETL_T_JOB A INNER JOIN JETL_R_JOB_TYPE B ON A.JOB_TYPE_ID = B.JOB_TYPE_ID AND B.SHDESC = 'SQOOP' WHERE COMMAND = '" + intSqoopId + "'";
			ResultSet rsConexao = stmt.executeQuery(strSQL);
			while (rsConexao.next()){
				JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("JOB_NAME"),rsConexao.getString("JOB_ID"));
				cmbJobLinked.addItem(tmpItem);
			}
			rsConexao.close();rsConexao = null;
			stmt.close();stmt = null;
			
		}catch (Exception ex) {
			// If the plain comparison throws, the query is retried with Oracle's dbms_lob.compare
			// against to_clob of the id, the form used to compare a CLOB column; a second failure
			// is only logged.
			try{
				Statement stmt = connSQL.createStatement();
				String strSQL = "SELECT JOB_ID, JOB_NAME FROM JETL_T_JOB A INNER JOIN JETL_R_JOB_TYPE B ON A.JOB_TYPE_ID = B.JOB_TYPE_ID AND B.SHDESC = 'SQOOP' WHERE dbms_lob.compare(COMMAND, to_clob('" + intSqoopId + "')) = 0";
				ResultSet rsConexao = stmt.executeQuery(strSQL);
				while (rsConexao.next()){
					JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("JOB_NAME"),rsConexao.getString("JOB_ID"));
					cmbJobLinked.addItem(tmpItem);
				}
				rsConexao.close();rsConexao = null;
				stmt.close();stmt = null;
			}catch(Exception ex2){
				logger.error(messageFormat("1.32",ex.toString()));
			}
		}
		// After this close, the constructor reads the database only through the reload workers,
		// which open their own connections.
		try{
			connSQL.close();
		}catch (SQLException ex) {
			logger.error(messageFormat("1.32",ex.toString()));
		}
    	
		// Each expand button opens a JPanelExpand on the current text with properties highlighting
		// and a title built from the Sqoop name. When that window closes, its text replaces the
		// editor's text.
		btnExpandDSQuery = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpandDSQuery.setFont(JMainWindow.smallFont);
		btnExpandDSQuery.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				JPanelExpand jPanelExpand = new JPanelExpand(messageFormat("29.19",txtSqoopName.getText()), txtDSQuery.getText(), "text/properties");
		        jPanelExpand.setVisible(true);
		        jPanelExpand.addWindowListener(new WindowAdapter(){
		           public void windowClosed(WindowEvent e){
		               // Runs on every close of the expand window, so whatever getContent()
		               // returns at that point overwrites the editor.
		               txtDSQuery.setText(jPanelExpand.getContent());
		           }
		        });
			}
		});
		btnExpandDSQuery.setToolTipText(messageFormat("31.11"));
		
		btnExpandDSBoundaryQuery = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpandDSBoundaryQuery.setFont(JMainWindow.smallFont);
		btnExpandDSBoundaryQuery.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				JPanelExpand jPanelExpand = new JPanelExpand(messageFormat("61.31",txtSqoopName.getText()), txtDSBoundaryQuery.getText(), "text/properties");
		        jPanelExpand.setVisible(true);
		        jPanelExpand.addWindowListener(new WindowAdapter(){
		           public void windowClosed(WindowEvent e){
		               txtDSBoundaryQuery.setText(jPanelExpand.getContent());
		           }
		        });
			}
		});
		btnExpandDSBoundaryQuery.setToolTipText(messageFormat("31.11"));
		
		
		btnExpandHiveCustomSQL = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpandHiveCustomSQL.setFont(JMainWindow.smallFont);
		btnExpandHiveCustomSQL.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				JPanelExpand jPanelExpand = new JPanelExpand(messageFormat("61.32",txtSqoopName.getText()), txtHiveCustomSQL.getText(), "text/properties");
		        jPanelExpand.setVisible(true);
		        jPanelExpand.addWindowListener(new WindowAdapter(){
		           public void windowClosed(WindowEvent e){
		               txtHiveCustomSQL.setText(jPanelExpand.getContent());
		           }
		        });
			}
		});
		btnExpandHiveCustomSQL.setToolTipText(messageFormat("31.11"));
		
		btnExpandImpalaCustomSQL = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpandImpalaCustomSQL.setFont(JMainWindow.smallFont);
		btnExpandImpalaCustomSQL.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				JPanelExpand jPanelExpand = new JPanelExpand(messageFormat("61.33",txtSqoopName.getText()), txtImpalaCustomSQL.getText(), "text/properties");
		        jPanelExpand.setVisible(true);
		        jPanelExpand.addWindowListener(new WindowAdapter(){
		           public void windowClosed(WindowEvent e){
		               txtImpalaCustomSQL.setText(jPanelExpand.getContent());
		           }
		        });
			}
		});
		btnExpandImpalaCustomSQL.setToolTipText(messageFormat("31.11"));
		
		// Opens the job editor for the job chosen in cmbJobLinked.
		btnPropriedadesJob = new WebButton(messageFormat("4.37"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.propertiesIcon))));
		btnPropriedadesJob.setFont(JMainWindow.smallFont);
		btnPropriedadesJob.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Covers an empty job list, where there is no selection to parse.
				if (cmbJobLinked.getSelectedItem() == null) {
					return;
				}
				// Item values hold JOB_ID as text, parsed back to int for addPanelJob.
				addPanelJob(Integer.parseInt(((JiangComboItem)cmbJobLinked.getSelectedItem()).getValue()), false, false, null);
			}
		});
		
		// Tests the constructor argument, not intSqoopId. A new form hides the job-link controls,
		// while a copy keeps them and lists the jobs of the record it was copied from.
		if (_intSqoopId==0){
			cmbJobLinked.setVisible(false);
			lblJobLinked.setVisible(false);
			lblJobLinkedComment.setVisible(false);
			btnPropriedadesJob.setVisible(false);
		}
		
		/////////////////////////////////////////////////////Botoes
		
		WebButton btnSalvar = new WebButton(messageFormat("1.9"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.applyIcon))));
		btnSalvar.setFont(JMainWindow.smallFont);
		// Runs the checks in order and stops at the first failure with its message; only after all
		// pass does it check tags, write the row and update the tree.
		btnSalvar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				
				//Validação campos
				if (txtSqoopName.getText().equals("")){
					showMessageDialog(JMainWindow.frmPrincipal, messageFormat("61.34"));
					return;
				}
				
				if (txtDSQuery.getText().equals("")){
					showMessageDialog(JMainWindow.frmPrincipal, messageFormat("61.35"));
					return;
				}
				
				if (txtDestinyDatabase.getText().equals("")){
					showMessageDialog(JMainWindow.frmPrincipal, messageFormat("61.36"));
					return;
				}
				
				// The blank first entry of each combo is built with an empty label; these checks
				// test the selected item's toString().
				if (cmbFlgSqoopAppend.getSelectedItem().toString().equals("")){
					showMessageDialog(JMainWindow.frmPrincipal, messageFormat("61.37"));
					return;
				}
				
				if (cmbSourceConnection.getSelectedItem().toString().equals("")){
					showMessageDialog(JMainWindow.frmPrincipal, messageFormat("61.38"));
					return;
				}
				
				if (cmbDestinyConnection.getSelectedItem().toString().equals("")){
					showMessageDialog(JMainWindow.frmPrincipal, messageFormat("61.39"));
					return;
				}
				
				// A split column is required once more than one thread is set: 4 threads with an
				// empty split column is rejected, 1 thread is accepted.
				if (txtSplitColumn.getText().toString().equals("") && Integer.parseInt(spnThreadAmount.getValue().toString()) > 1){
					showMessageDialog(JMainWindow.frmPrincipal, messageFormat("61.43"));
					return;
				}
				
				// A new JiangUtils for each save, built from the same connection map and the
				// current user and home directory.
				JiangUtils jutils = new JiangUtils(mapConnection, JMainWindow.strUserName,JMainWindow.strHomeDir);
				
				// Collects 18 free-text values, in this order, for checkMultipleTags; the name and
				// split column are not included. Any non-empty result is shown as the error and
				// stops the save.
				ArrayList<String> lstParametersTag = new ArrayList<String>();
				
				lstParametersTag.add(txtSecurityCredentialPath.getText());
				lstParametersTag.add(txtPasswordAlias.getText());
				lstParametersTag.add(txtDSQuery.getText());
				lstParametersTag.add(txtDestinyDatabase.getText());
				lstParametersTag.add(txtDestinyTable.getText());
				lstParametersTag.add(txtTargetDir.getText());
				lstParametersTag.add(txtReplaceNullString.getText());
				lstParametersTag.add(txtReplaceNullNonString.getText());
				lstParametersTag.add(txtDSBoundaryQuery.getText());
				lstParametersTag.add(txtSqoopOtherParameters.getText());
				lstParametersTag.add(txtSqoopJVMOtherParameters.getText());
				lstParametersTag.add(txtSqoopColumns.getText());
				lstParametersTag.add(txtDestinyColumnPartition.getText());
				lstParametersTag.add(txtStageColumnPartition.getText());
				lstParametersTag.add(txtHiveCustomSQL.getText());
				lstParametersTag.add(txtImpalaServer.getText());
				lstParametersTag.add(txtImpalaCustomSQL.getText());
				lstParametersTag.add(txtMapReduceQueueName.getText());
				
				String strResultMultipleTags = jutils.checkMultipleTags(lstParametersTag);
				
				if (!strResultMultipleTags.equals("")){
					showMessageDialog(JMainWindow.frmPrincipal, strResultMultipleTags);
					return;
				}
				
				
				try{
					// A zero id means insert. strSqoopNameTmp is cleared so that updateNode gets
					// an empty old name and the job prompt below appears.
					if (intSqoopId == 0){
						strSqoopNameTmp = "";
						// Arguments are positional and follow insertSqoop's parameter order; the
						// JVM parameters come last, though they sit near the other parameters on
						// the form. Combo values go through Integer.parseInt, so a blank combo
						// entry sends 0.
						intSqoopId = jutils.insertSqoop(txtSqoopName.getText(), 
														Integer.parseInt(((JiangComboItem)cmbDestinyConnection.getSelectedItem()).getValue()), 
														Integer.parseInt(((JiangComboItem)cmbSourceConnection.getSelectedItem()).getValue()), 
														txtSecurityCredentialPath.getText(),
														txtPasswordAlias.getText(),
														txtDSQuery.getText(),
														Integer.parseInt(((JiangComboItem)cmbSqoopCompressionCodec.getSelectedItem()).getValue()),
														Integer.parseInt(((JiangComboItem)cmbSqoopTypeFile.getSelectedItem()).getValue()),
														txtDestinyDatabase.getText(),
														txtDestinyTable.getText(),
														txtSplitColumn.getText(),
														((JiangComboItem)cmbFlgDeleteTargetDir.getSelectedItem()).value,
														txtTargetDir.getText(),
														txtReplaceNullString.getText(),
														txtReplaceNullNonString.getText(),
														((JiangComboItem)cmbFlgSqoopAppend.getSelectedItem()).value,
														txtDSBoundaryQuery.getText(),
														txtSqoopOtherParameters.getText(),
														txtSqoopColumns.getText(),
														((JiangComboItem)cmbFlgPartitionedTable.getSelectedItem()).value, 
														txtDestinyColumnPartition.getText(),
														txtStageColumnPartition.getText(),
														txtHiveCustomSQL.getText(),
														((JiangComboItem)cmbFlgInvalidateMetadata.getSelectedItem()).value,
														((JiangComboItem)cmbFlgImpalaUseKerberos.getSelectedItem()).value,
														txtImpalaServer.getText(),
														txtImpalaCustomSQL.getText(),
														Integer.parseInt(spnThreadAmount.getValue().toString()),
														((JiangComboItem)cmbFlgVerbose.getSelectedItem()).value,
														txtMapReduceQueueName.getText(),
														txtSqoopJVMOtherParameters.getText());
						
								
						// insertSqoop returns the new id, which is stored either way; only an id
						// above zero counts as success.
						if (intSqoopId > 0){
							blnSuccess = true;
						}
					}else{
						
						// Updates in place with the same argument order as the insert, with the id
						// in front.
						blnSuccess = jutils.updateSqoop(intSqoopId,
										txtSqoopName.getText(), 
										Integer.parseInt(((JiangComboItem)cmbDestinyConnection.getSelectedItem()).getValue()), 
										Integer.parseInt(((JiangComboItem)cmbSourceConnection.getSelectedItem()).getValue()), 
										txtSecurityCredentialPath.getText(),
										txtPasswordAlias.getText(),
										txtDSQuery.getText(),
										Integer.parseInt(((JiangComboItem)cmbSqoopCompressionCodec.getSelectedItem()).getValue()),
										Integer.parseInt(((JiangComboItem)cmbSqoopTypeFile.getSelectedItem()).getValue()),
										txtDestinyDatabase.getText(),
										txtDestinyTable.getText(),
										txtSplitColumn.getText(),
										((JiangComboItem)cmbFlgDeleteTargetDir.getSelectedItem()).value,
										txtTargetDir.getText(),
										txtReplaceNullString.getText(),
										txtReplaceNullNonString.getText(),
										((JiangComboItem)cmbFlgSqoopAppend.getSelectedItem()).value,
										txtDSBoundaryQuery.getText(),
										txtSqoopOtherParameters.getText(),
										txtSqoopColumns.getText(),
										((JiangComboItem)cmbFlgPartitionedTable.getSelectedItem()).value, 
										txtDestinyColumnPartition.getText(),
										txtStageColumnPartition.getText(),
										txtHiveCustomSQL.getText(),
										((JiangComboItem)cmbFlgInvalidateMetadata.getSelectedItem()).value,
										((JiangComboItem)cmbFlgImpalaUseKerberos.getSelectedItem()).value,
										txtImpalaServer.getText(),
										txtImpalaCustomSQL.getText(),
										Integer.parseInt(spnThreadAmount.getValue().toString()),
										((JiangComboItem)cmbFlgVerbose.getSelectedItem()).value,
										txtMapReduceQueueName.getText(),
										txtSqoopJVMOtherParameters.getText());

						
					}
					// Reached with a true blnSuccess after an insert that returned a positive id
					// or an update that returned true.
					if(blnSuccess){
						
						// The node carries the current name and the id as text, under a Sqoop
						// folder node titled with key "4.63".
						JiangNode jTreeItem = new JiangNode(new JiangComboItem(txtSqoopName.getText(),String.valueOf(intSqoopId)), JiangNodeType.sqoop);
						JiangNode jTreeNodeParent = new JiangNode(messageFormat("4.63"),JiangNodeType.folderSqoop);
						// Passes the name as loaded as the old name, which is empty after an
						// insert.
						JMainWindow.panelMenu.updateNode(strSqoopNameTmp,jTreeItem, jTreeNodeParent);
						
						// An empty old name, as the insert path sets it, brings up the offer to
						// create a job named after the Sqoop with type "SQOOP".
						if (strSqoopNameTmp.equals("")){
							int response = WebOptionPane.showConfirmDialog(null, 
										messageFormat("29.39",txtSqoopName.getText()), 
										"JETL", 
										WebOptionPane.YES_NO_OPTION,
										WebOptionPane.QUESTION_MESSAGE);
								// Any other answer, including closing the dialog, skips creating the job.
								if (response == WebOptionPane.YES_OPTION){
									addPanelJob(txtSqoopName.getText(),"SQOOP");
								}
						} 

						// Closes the tab only on success; on failure the form stays open with the
						// user's edits.
						contentManager.removeContent(content);
					}
				}catch (Exception ex) {
					// Any exception from the write or from reading the combos is shown, and the
					// tab stays open.
					showMessageDialog(JMainWindow.frmPrincipal,messageFormat("1.32",ex.toString()));
				}
			}
		});
		
		// The Save button shows only when mapPermissoes holds a non-null value for "SAVE_SQOOP".
		if (JMainWindow.mapPermissoes.get("SAVE_SQOOP") == null)
			btnSalvar.setVisible(false);

		
		WebButton btnCancelar = new WebButton(messageFormat("2.17"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.cancelIcon))));
		btnCancelar.setFont(JMainWindow.smallFont);
		btnCancelar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Closes the tab without writing anything, so unsaved edits are lost.
				contentManager.removeContent(content);
			}
		});
		
		WebButton btnExcluir = new WebButton(messageFormat("2.19"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.deleteIcon))));
		btnExcluir.setFont(JMainWindow.smallFont);
		btnExcluir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Asks for confirmation, with message key "27.31", before deleting.
				int intConfirm = WebOptionPane.showConfirmDialog(JMainWindow.frmPrincipal,
						messageFormat("27.31"),"JETL",WebOptionPane.OK_CANCEL_OPTION,WebOptionPane.QUESTION_MESSAGE);
				// Cancel or closing the dialog deletes nothing.
				if (intConfirm == WebOptionPane.OK_OPTION){
					try{
						JiangUtils jutils = new JiangUtils(mapConnection, JMainWindow.strUserName,JMainWindow.strHomeDir);
						// On a true result, the tree node is rebuilt from the name as loaded and
						// the id and then removed, and the tab closes; a false result leaves both
						// in place.
						blnSuccess = jutils.deleteSqoop(intSqoopId, true);
						if (blnSuccess){
							JiangNode jTreeItem = new JiangNode(new JiangComboItem(strSqoopNameTmp,String.valueOf(intSqoopId)), JiangNodeType.sqoop);
							JMainWindow.panelMenu.removeNode(jTreeItem);
							contentManager.removeContent(content);
						}
					}catch (Exception ex) {
						showMessageDialog(JMainWindow.frmPrincipal,messageFormat("1.32",ex.toString()));
					}
				}
				
			}
		});
		
		// Same permission rule as Save, with key "DELETE_SQOOP".
		if (JMainWindow.mapPermissoes.get("DELETE_SQOOP") == null)
			btnExcluir.setVisible(false);
		
		
		// GroupLayout needs every component in both the horizontal and the vertical group, and
		// layout fails for a component placed in only one, so a new field has to be added to both.
		GroupLayout gl_panelNewSqoop = new GroupLayout(panelSqoop);
		// One leading column holds all labels, then a 47-pixel gap, then the field column: 565
		// wide for most text fields, 200 for the id and queue name, 800 for the editor scroll
		// panes, 55 for flag combos, 209 for audit fields.
		gl_panelNewSqoop.setHorizontalGroup(
				gl_panelNewSqoop.createParallelGroup(Alignment.LEADING)
					.addGroup(gl_panelNewSqoop.createSequentialGroup()
						.addContainerGap()
						.addGroup(gl_panelNewSqoop.createParallelGroup(Alignment.LEADING)
							.addGroup(gl_panelNewSqoop.createSequentialGroup()
								.addGroup(gl_panelNewSqoop.createParallelGroup(Alignment.LEADING)
									.addComponent(lblID)
									.addComponent(lblSqoopName)
									.addComponent(lblDestinyConnection)
									.addComponent(lblSourceConnection)
									.addComponent(lblFlgDeleteTargetDir)
									.addComponent(lblSecurityCredentialPath)
									.addComponent(lblPasswordAlias)
									.addComponent(lblDSQuery)
									.addComponent(lblFlgSqoopAppend)
									.addComponent(lblSqoopCompressionCodec)
									.addComponent(lblSqoopTypeFile)
									.addComponent(lblDestinyDatabase)
									.addComponent(lblDestinyTable)
									.addComponent(lblSplitColumn)
									.addComponent(lblTargetDir)
									.addComponent(lblReplaceNullString)
									.addComponent(lblReplaceNullNonString)
									.addComponent(lblDSBoundaryQuery)
									.addComponent(lblSqoopOtherParameters)
									.addComponent(lblSqoopJVMOtherParameters)
									.addComponent(lblSqoopColumns)
									.addComponent(lblFlgPartitionedTable)
									.addComponent(lblDestinyColumnPartition)
									.addComponent(lblStageColumnPartition)
									.addComponent(lblThreadAmount)
									.addComponent(lblFlgVerbose)
									.addComponent(lblMapReduceQueueName)
									.addComponent(lblHiveCustomSQL)
									.addComponent(lblFlgInvalidateMetadata)
									.addComponent(lblFlgImpalaUseKerberos)
									.addComponent(lblImpalaServer)
									.addComponent(lblImpalaCustomSQL)
									.addComponent(lblCreatedBy)
									.addComponent(lblCreatedDate)
									.addComponent(lblModifiedBy)
									.addComponent(lblModifiedDate)
									.addComponent(lblJobLinked))
								.addGap(47)
								.addGroup(gl_panelNewSqoop.createParallelGroup(Alignment.LEADING)
										.addGroup(gl_panelNewSqoop.createParallelGroup(Alignment.TRAILING)
												.addGroup(gl_panelNewSqoop.createSequentialGroup()
													.addComponent(scrollDSBoundaryQuery, GroupLayout.PREFERRED_SIZE, 800, GroupLayout.PREFERRED_SIZE)
													.addPreferredGap(ComponentPlacement.RELATED)
													.addComponent(btnExpandDSBoundaryQuery)))
										.addGroup(gl_panelNewSqoop.createParallelGroup(Alignment.TRAILING)
												.addGroup(gl_panelNewSqoop.createSequentialGroup()
													.addComponent(scrollHiveCustomSQL, GroupLayout.PREFERRED_SIZE, 800, GroupLayout.PREFERRED_SIZE)
													.addPreferredGap(ComponentPlacement.RELATED)
													.addComponent(btnExpandHiveCustomSQL)))
										.addGroup(gl_panelNewSqoop.createParallelGroup(Alignment.TRAILING)
												.addGroup(gl_panelNewSqoop.createSequentialGroup()
													.addComponent(scrollImpalaCustomSQL, GroupLayout.PREFERRED_SIZE, 800, GroupLayout.PREFERRED_SIZE)
													.addPreferredGap(ComponentPlacement.RELATED)
													.addComponent(btnExpandImpalaCustomSQL)))
										.addComponent(txtID, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
										.addComponent(txtSqoopName, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
										.addComponent(txtSecurityCredentialPath, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
										.addComponent(txtPasswordAlias, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
										.addComponent(txtDestinyDatabase, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
										.addComponent(txtDestinyTable, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
										.addComponent(txtSplitColumn, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
										.addComponent(txtReplaceNullString, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
										.addComponent(txtTargetDir, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
										.addComponent(txtReplaceNullNonString, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
										.addComponent(txtSqoopOtherParameters, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
										.addComponent(txtSqoopJVMOtherParameters, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
										.addComponent(txtSqoopColumns, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
										.addComponent(txtMapReduceQueueName, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
										.addComponent(txtDestinyColumnPartition, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
										.addComponent(txtStageColumnPartition, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
										.addComponent(spnThreadAmount, GroupLayout.PREFERRED_SIZE, 46, GroupLayout.PREFERRED_SIZE)
										.addComponent(txtImpalaServer, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
										.addGroup(gl_panelNewSqoop.createParallelGroup(Alignment.TRAILING, false)
											.addGroup(gl_panelNewSqoop.createSequentialGroup()
												.addComponent(cmbDestinyConnection, 0, 250, Short.MAX_VALUE)
												.addPreferredGap(ComponentPlacement.RELATED)
											.addComponent(btnReloadDestinyConnection))
										.addGroup(gl_panelNewSqoop.createSequentialGroup()
												.addComponent(cmbSourceConnection, 0, 250, Short.MAX_VALUE)
												.addPreferredGap(ComponentPlacement.RELATED)
												.addComponent(btnReloadSourceConnection))
										.addGroup(gl_panelNewSqoop.createSequentialGroup()
												.addComponent(cmbSqoopCompressionCodec, 0, 250, Short.MAX_VALUE)
												.addPreferredGap(ComponentPlacement.RELATED)
												.addComponent(btnReloadSqoopCompressionCodec))
										.addGroup(gl_panelNewSqoop.createSequentialGroup()
												.addComponent(cmbSqoopTypeFile, 0, 250, Short.MAX_VALUE)
												.addPreferredGap(ComponentPlacement.RELATED)
												.addComponent(btnReloadSqoopTypeFile)))
										.addComponent(cmbFlgDeleteTargetDir, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
										.addComponent(cmbFlgSqoopAppend, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
										.addComponent(cmbFlgVerbose, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
										.addComponent(cmbFlgPartitionedTable, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)  
										.addComponent(cmbFlgInvalidateMetadata, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
										.addComponent(cmbFlgImpalaUseKerberos, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
										.addGroup(gl_panelNewSqoop.createParallelGroup(Alignment.TRAILING)
											.addGroup(gl_panelNewSqoop.createSequentialGroup()
													.addComponent(cmbJobLinked, 0, 409, GroupLayout.PREFERRED_SIZE)
													.addPreferredGap(ComponentPlacement.RELATED)
													.addComponent(btnPropriedadesJob)
													.addPreferredGap(ComponentPlacement.RELATED)
													.addGroup(gl_panelNewSqoop.createParallelGroup(Alignment.TRAILING)
															.addComponent(lblJobLinkedComment))))
										.addGroup(gl_panelNewSqoop.createParallelGroup(Alignment.TRAILING)
												.addComponent(scrollDSQuery, GroupLayout.PREFERRED_SIZE, 800, GroupLayout.PREFERRED_SIZE)
												.addGroup(gl_panelNewSqoop.createSequentialGroup()
													.addComponent(btnExpandDSQuery))
												.addGroup(gl_panelNewSqoop.createSequentialGroup()
						                 			  		.addComponent(btnSalvar)
						                 			  		.addPreferredGap(ComponentPlacement.RELATED)
						                 			  		.addComponent(btnCancelar)
						                 			  		.addPreferredGap(ComponentPlacement.RELATED)
						                 			  		.addComponent(btnExcluir)))
												.addComponent(txtCreatedBy, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
												.addComponent(txtCreatedDate, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
												.addComponent(txtModifiedBy, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
												.addComponent(txtModifiedDate, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE))))
						.addContainerGap(37, Short.MAX_VALUE))
				);
		// Gives the job-properties, Save, Cancel and Delete buttons the width of the widest of
		// them.
		gl_panelNewSqoop.linkSize(SwingConstants.HORIZONTAL, new Component[] {btnPropriedadesJob,btnSalvar, btnExcluir, btnCancelar});
		// Only the vertical group fixes the row order, which differs from the label order above.
		// Four rows pair a one-line field with an editor: two labels stacked on the left, and on
		// the right the field, a 7-pixel gap and the 260-pixel editor with its expand button.
		gl_panelNewSqoop.setVerticalGroup(
			gl_panelNewSqoop.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelNewSqoop.createSequentialGroup()
					.addGap(21)
					.addGroup(gl_panelNewSqoop.createParallelGroup(Alignment.BASELINE)
							 .addComponent(txtID, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
							 .addComponent(lblID))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewSqoop.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblSqoopName)
							.addComponent(txtSqoopName, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewSqoop.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblSourceConnection)
							.addGroup(gl_panelNewSqoop.createParallelGroup(Alignment.BASELINE)
								.addComponent(cmbSourceConnection, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
							.addComponent(btnReloadSourceConnection))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewSqoop.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblDestinyConnection)
							.addGroup(gl_panelNewSqoop.createParallelGroup(Alignment.BASELINE)
								.addComponent(cmbDestinyConnection, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
							.addComponent(btnReloadDestinyConnection))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewSqoop.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblSecurityCredentialPath)
							.addComponent(txtSecurityCredentialPath, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewSqoop.createParallelGroup(Alignment.LEADING)
							.addGroup(gl_panelNewSqoop.createSequentialGroup()
									.addComponent(lblPasswordAlias)
									.addPreferredGap(ComponentPlacement.UNRELATED)
									.addComponent(lblDSQuery))
							.addGroup(gl_panelNewSqoop.createSequentialGroup()
									.addComponent(txtPasswordAlias, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
									.addGap(7)
									.addGroup(gl_panelNewSqoop.createSequentialGroup()
													.addComponent(scrollDSQuery, GroupLayout.PREFERRED_SIZE, 260, GroupLayout.PREFERRED_SIZE)
													.addGroup(gl_panelNewSqoop.createParallelGroup(Alignment.BASELINE)
													.addComponent(btnExpandDSQuery)))))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewSqoop.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblSqoopCompressionCodec)
							.addGroup(gl_panelNewSqoop.createParallelGroup(Alignment.BASELINE)
									.addComponent(cmbSqoopCompressionCodec, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
							.addComponent(btnReloadSqoopCompressionCodec))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewSqoop.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblSqoopTypeFile)
							.addGroup(gl_panelNewSqoop.createParallelGroup(Alignment.BASELINE)
										.addComponent(cmbSqoopTypeFile, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
								.addComponent(btnReloadSqoopTypeFile)
							.addComponent(btnReloadSqoopTypeFile))
					.addGroup(gl_panelNewSqoop.createParallelGroup(Alignment.LEADING)
									.addComponent(lblDestinyDatabase)
									.addComponent(txtDestinyDatabase, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)) 
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewSqoop.createParallelGroup(Alignment.LEADING)
									.addComponent(lblDestinyTable)
									.addComponent(txtDestinyTable, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewSqoop.createParallelGroup(Alignment.LEADING)
									.addComponent(lblSplitColumn)
									.addComponent(txtSplitColumn, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewSqoop.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblFlgDeleteTargetDir)
						.addComponent(cmbFlgDeleteTargetDir, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewSqoop.createParallelGroup(Alignment.LEADING)
							.addComponent(lblTargetDir)
							.addComponent(txtTargetDir, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewSqoop.createParallelGroup(Alignment.LEADING)
							.addComponent(lblReplaceNullString)
							.addComponent(txtReplaceNullString, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewSqoop.createParallelGroup(Alignment.LEADING)
							.addComponent(lblReplaceNullNonString)
							.addComponent(txtReplaceNullNonString, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewSqoop.createParallelGroup(Alignment.LEADING)
							.addGroup(gl_panelNewSqoop.createSequentialGroup()
									.addComponent(lblFlgSqoopAppend)
									.addPreferredGap(ComponentPlacement.UNRELATED)
									.addComponent(lblDSBoundaryQuery))
							.addGroup(gl_panelNewSqoop.createSequentialGroup()
									.addComponent(cmbFlgSqoopAppend, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
									.addGap(7)
									.addGroup(gl_panelNewSqoop.createSequentialGroup()
											.addComponent(scrollDSBoundaryQuery, GroupLayout.PREFERRED_SIZE, 260, GroupLayout.PREFERRED_SIZE)
											.addGroup(gl_panelNewSqoop.createParallelGroup(Alignment.BASELINE)
											.addComponent(btnExpandDSBoundaryQuery)))))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewSqoop.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblSqoopJVMOtherParameters)
							.addComponent(txtSqoopJVMOtherParameters, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewSqoop.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblSqoopOtherParameters)
							.addComponent(txtSqoopOtherParameters, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewSqoop.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblSqoopColumns)
							.addComponent(txtSqoopColumns, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewSqoop.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblFlgPartitionedTable)
							.addComponent(cmbFlgPartitionedTable, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewSqoop.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblDestinyColumnPartition)
							.addComponent(txtDestinyColumnPartition, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewSqoop.createParallelGroup(Alignment.LEADING)
							.addGroup(gl_panelNewSqoop.createSequentialGroup()
									.addComponent(lblStageColumnPartition)
									.addPreferredGap(ComponentPlacement.UNRELATED)
									.addComponent(lblHiveCustomSQL))
							.addGroup(gl_panelNewSqoop.createSequentialGroup()
									.addComponent(txtStageColumnPartition, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
									.addGap(7)
									.addGroup(gl_panelNewSqoop.createSequentialGroup()
											.addComponent(scrollHiveCustomSQL, GroupLayout.PREFERRED_SIZE, 260, GroupLayout.PREFERRED_SIZE)
											.addGroup(gl_panelNewSqoop.createParallelGroup(Alignment.BASELINE)
											.addComponent(btnExpandHiveCustomSQL)))))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewSqoop.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblThreadAmount)
							.addComponent(spnThreadAmount, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewSqoop.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblFlgVerbose)
							.addComponent(cmbFlgVerbose, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewSqoop.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblMapReduceQueueName)
							.addComponent(txtMapReduceQueueName, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewSqoop.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblFlgInvalidateMetadata)
							.addComponent(cmbFlgInvalidateMetadata, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewSqoop.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblFlgImpalaUseKerberos)
							.addComponent(cmbFlgImpalaUseKerberos, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewSqoop.createParallelGroup(Alignment.LEADING)
							.addGroup(gl_panelNewSqoop.createSequentialGroup()
									.addComponent(lblImpalaServer)
									.addPreferredGap(ComponentPlacement.UNRELATED)
									.addComponent(lblImpalaCustomSQL))
							.addGroup(gl_panelNewSqoop.createSequentialGroup()
									.addComponent(txtImpalaServer, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
									.addGap(7)
									.addGroup(gl_panelNewSqoop.createSequentialGroup()
											.addComponent(scrollImpalaCustomSQL, GroupLayout.PREFERRED_SIZE, 260, GroupLayout.PREFERRED_SIZE)
											.addGroup(gl_panelNewSqoop.createParallelGroup(Alignment.BASELINE)
											.addComponent(btnExpandImpalaCustomSQL)))))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewSqoop.createParallelGroup(Alignment.BASELINE)
										.addComponent(lblJobLinked)
										.addGroup(gl_panelNewSqoop.createParallelGroup(Alignment.BASELINE)
											.addComponent(cmbJobLinked)
											.addComponent(btnPropriedadesJob)
											.addComponent(lblJobLinkedComment)))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewSqoop.createParallelGroup(Alignment.LEADING)
							.addComponent(lblCreatedBy)
							.addComponent(txtCreatedBy, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewSqoop.createParallelGroup(Alignment.LEADING)
							.addComponent(lblCreatedDate)
							.addComponent(txtCreatedDate, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewSqoop.createParallelGroup(Alignment.LEADING)
							.addComponent(lblModifiedBy)
							.addComponent(txtModifiedBy, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewSqoop.createParallelGroup(Alignment.LEADING)
							.addComponent(lblModifiedDate)
							.addComponent(txtModifiedDate, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addGap(30)
					.addGroup(gl_panelNewSqoop.createParallelGroup(Alignment.BASELINE)
							.addGap(30)
							.addComponent(btnSalvar)
							.addComponent(btnCancelar)
							.addComponent(btnExcluir))
						.addContainerGap(32, Short.MAX_VALUE))
		);
		// Installs the layout on panelSqoop, the view inside scrollPaneSqoop.
		panelSqoop.setLayout(gl_panelNewSqoop);
		
		// Reset after the fields are filled from the source row, so a copy shows the source values
		// while the tab gets a new id and Save inserts.
		if (blnCopy){
			intSqoopId = 0;
		}
		
		// With tabs already present, the new one is placed by a MultiSplitConstraint relative to
		// the first content; otherwise it is added plainly. The title uses the name for a saved
		// record and key "61.30" for a new or copied one.
		if (contentManager.getContents().length > 0){
			// Unsaved entries get a timestamp id, so each opens its own tab. Saved entries get
			// "Sqoop:<id>" (a history version adds ":" and its modified date), the id the duplicate
			// check at the top of the constructor looks for.
			content = contentManager.addContent(intSqoopId == 0 ? String.valueOf(System.currentTimeMillis()) : strContentId, 
					messageFormat("61.29",intSqoopId == 0 ? messageFormat("61.30") : txtSqoopName.getText()), 
					new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.sqoopIcon))), 
					scrollPaneSqoop, null, new MultiSplitConstraint(contentManager.getContent(0),0));
		}else{
			content = contentManager.addContent(intSqoopId == 0 ? String.valueOf(System.currentTimeMillis()) : strContentId, 
					messageFormat("61.29",intSqoopId == 0 ? messageFormat("61.30") : txtSqoopName.getText()), 
					new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.sqoopIcon))), 
					scrollPaneSqoop);
		}
	
		//Carregar Combos
		
		reloadSourceConnection();
		reloadDestinyConnection();
		reloadSqoopCompressionCodec();
		reloadSqoopTypeFile();
		JiangUtils.setupContentManagerUI(toolWindowManager, content);
		// Brings the new tab to the front.
		content.setSelected(true);
		
	}
	
	/**
	 * Fills cmbDestinyConnection with the connections whose type description is 'SFTP/SSH',
	 * ordered by name, after a blank entry with value "0". The query runs in a SwingWorker on its
	 * own connection, and done() sets the model on the event thread. The row whose id equals
	 * intDestinyConnectionIdTmp is selected; with no match the blank entry stays selected, because
	 * DefaultComboBoxModel selects the first element added to it.
	 */
	public void reloadDestinyConnection(){
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
			// Built in doInBackground and handed over in done(), so the combo's live model is
			// never changed off the event thread.
			DefaultComboBoxModel<JiangComboItem> modelDestinyConnection;
		    @Override
		    public Void doInBackground() {
		    	Connection connSQLDestiny = null;
				try{
					Class.forName (mapConnection.get("driver-class"));
					connSQLDestiny = DriverManager.getConnection(mapConnection.get("string-conexao"),mapConnection.get("usuario"),mapConnection.get("senha"));
					connSQLDestiny.setAutoCommit(false);
				}catch (Exception ex) {
					logger.error(messageFormat("1.32",ex.toString()));
				}
				
				// Fills a new model, which done() sets on the combo on the event thread.
				modelDestinyConnection = new DefaultComboBoxModel<JiangComboItem>();
				// Added first, so it is the selection whenever no row matches the stored id.
				modelDestinyConnection.addElement(new JiangComboItem("","0"));
				try{
					Statement stmt = connSQLDestiny.createStatement();
					// SHDESC is the type description from JETL_R_CONNECTION_TYPE; the
					// CONNECTION_TYPE alias is selected but not read.
					String strSQL = "SELECT CONNECTION_ID, CONNECTION_NAME, B.SHDESC CONNECTION_TYPE FROM JETL_T_CONNECTION A INNER JOIN JETL_R_CONNECTION_TYPE B ON A.CONNECTION_TYPE_ID = B.CONNECTION_TYPE_ID "
								  + "WHERE B.SHDESC IN ('SFTP/SSH') ORDER BY CONNECTION_NAME";
					ResultSet rsConexao = stmt.executeQuery(strSQL);
					while (rsConexao.next()){
						JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("CONNECTION_NAME"),rsConexao.getString("CONNECTION_ID"));
						modelDestinyConnection.addElement(tmpItem);
						if (intDestinyConnectionIdTmp == rsConexao.getInt("CONNECTION_ID"))
							modelDestinyConnection.setSelectedItem(tmpItem);
					}
					rsConexao.close();rsConexao = null;
					stmt.close();stmt = null;
				}catch(Exception ex){
					logger.error(messageFormat("1.32",ex.toString()));
				}
				
				// Closed whether or not the query failed; a connection that failed to open is
				// still null here, and that case ends in this catch.
				try{
					connSQLDestiny.close();
					connSQLDestiny = null;
				}catch (Exception ex) {
					logger.error(messageFormat("1.32",ex.toString()));
				}
		        return null;
		    }
		    
		    @Override
		    public void done(){
		    	// Runs on the event thread after doInBackground returns. If the query threw, the
		    	// model holds only the rows added before the failure.
		    	cmbDestinyConnection.setModel(modelDestinyConnection);
		    	JMainWindow.jLoading.setVisible(false);
		    }
		};
		
		// When called on the event thread, as from the reload buttons, done() cannot run before
		// this method returns, so the loading indicator is shown before done() hides it.
		worker.execute();
		JMainWindow.jLoading.setVisible(true);
	}
	
	/**
	 * Same steps as reloadDestinyConnection for cmbSourceConnection, but the filter keeps every
	 * connection type except those in the NOT IN list, and the match uses
	 * intSourceConnectionIdTmp.
	 */
	public void reloadSourceConnection(){
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
			DefaultComboBoxModel<JiangComboItem> modelSourceConnection;
		    @Override
		    public Void doInBackground() {
		    	Connection connSQLSource = null;
				try{
					Class.forName (mapConnection.get("driver-class"));
					connSQLSource = DriverManager.getConnection(mapConnection.get("string-conexao"),mapConnection.get("usuario"),mapConnection.get("senha"));
					connSQLSource.setAutoCommit(false);
				}catch (Exception ex) {
					logger.error(messageFormat("1.32",ex.toString()));
				}
				
				modelSourceConnection = new DefaultComboBoxModel<JiangComboItem>();
				modelSourceConnection.addElement(new JiangComboItem("","0"));
				try{
					Statement stmt = connSQLSource.createStatement();
					String strSQL = "SELECT CONNECTION_ID, CONNECTION_NAME, B.SHDESC CONNECTION_TYPE FROM JETL_T_CONNECTION A INNER JOIN JETL_R_CONNECTION_TYPE B ON A.CONNECTION_TYPE_ID = B.CONNECTION_TYPE_ID "
								  + "WHERE B.SHDESC NOT IN ('FTP','SFTP/SSH','NETWORK_SHARE','DOWNLOAD','TABLEAU','TABLEAU-TABCMD','TABLEAU-REST-API','GOOGLE ANALYTICS','TWITTER','SHAREPOINT','SHAREPOINT 365','SSH WINDOWS','JETL AGENT','HDFS','WHATSAPP','OUTLOOK 365','GMAIL','BROWSER CHROME','BROWSER EDGE CHROMIUM','MS-GRAPH','AZURE_STORAGE_BLOB','AWS-S3','GOOGLE STORAGE','JETL SERVER','REST-API','GIT') ORDER BY CONNECTION_NAME";
					ResultSet rsConexao = stmt.executeQuery(strSQL);
					while (rsConexao.next()){
						JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("CONNECTION_NAME"),rsConexao.getString("CONNECTION_ID"));
						modelSourceConnection.addElement(tmpItem);
						if (intSourceConnectionIdTmp == rsConexao.getInt("CONNECTION_ID"))
							modelSourceConnection.setSelectedItem(tmpItem);
					}
					rsConexao.close();rsConexao = null;
					stmt.close();stmt = null;
				}catch(Exception ex){
					logger.error(messageFormat("1.32",ex.toString()));
				}
				
				try{
					connSQLSource.close();
					connSQLSource = null;
				}catch (Exception ex) {
					logger.error(messageFormat("1.32",ex.toString()));
				}
		        return null;
		    }
		    
		    @Override
		    public void done(){
		    	cmbSourceConnection.setModel(modelSourceConnection);
		    	JMainWindow.jLoading.setVisible(false);
		    }
		};
		
		worker.execute();
		JMainWindow.jLoading.setVisible(true);
	}
	
	/**
	 * Same steps for cmbSqoopCompressionCodec. It lists every row of
	 * JETL_R_SQOOP_COMPRESSION_CODEC by description and selects the one whose id equals
	 * intSqoopCompressionCodecIdTmp.
	 */
	public void reloadSqoopCompressionCodec(){
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
			DefaultComboBoxModel<JiangComboItem> modelSqoopCompressionCodec;
		    @Override
		    public Void doInBackground() {
		    	Connection connSQLCompressionCodec = null;
				try{
					Class.forName (mapConnection.get("driver-class"));
					connSQLCompressionCodec = DriverManager.getConnection(mapConnection.get("string-conexao"),mapConnection.get("usuario"),mapConnection.get("senha"));
					connSQLCompressionCodec.setAutoCommit(false);
				}catch (Exception ex) {
					logger.error(messageFormat("1.32",ex.toString()));
				}
				
				modelSqoopCompressionCodec = new DefaultComboBoxModel<JiangComboItem>();
				// Save does not reject this blank entry, so a record can be saved with codec id 0.
				modelSqoopCompressionCodec.addElement(new JiangComboItem("","0"));
				try{
					Statement stmt = connSQLCompressionCodec.createStatement();
					String strSQL = "SELECT SQOOP_COMPRESSION_CODEC_ID, SHDESC FROM JETL_R_SQOOP_COMPRESSION_CODEC ORDER BY SHDESC";
					ResultSet rsConexao = stmt.executeQuery(strSQL);
					while (rsConexao.next()){
						JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("SHDESC"),rsConexao.getString("SQOOP_COMPRESSION_CODEC_ID"));
						modelSqoopCompressionCodec.addElement(tmpItem);
						if (intSqoopCompressionCodecIdTmp == rsConexao.getInt("SQOOP_COMPRESSION_CODEC_ID"))
							modelSqoopCompressionCodec.setSelectedItem(tmpItem);
					}
					rsConexao.close();rsConexao = null;
					stmt.close();stmt = null;
				}catch(Exception ex){
					logger.error(messageFormat("1.32",ex.toString()));
				}
				
				try{
					connSQLCompressionCodec.close();
					connSQLCompressionCodec = null;
				}catch (Exception ex) {
					logger.error(messageFormat("1.32",ex.toString()));
				}
		        return null;
		    }
		    
		    @Override
		    public void done(){
		    	cmbSqoopCompressionCodec.setModel(modelSqoopCompressionCodec);
		    	JMainWindow.jLoading.setVisible(false);
		    }
		};
		
		worker.execute();
		JMainWindow.jLoading.setVisible(true);
	}
	
	/**
	 * Same steps for the hidden cmbSqoopTypeFile, listing JETL_R_SQOOP_TYPE_FILE by description.
	 * The row described "TEXT" is selected instead of intSqoopTypeFileIdTmp, so saving writes that
	 * row's id whatever the record held; with no "TEXT" row the blank "0" entry stays selected.
	 */
	public void reloadSqoopTypeFile(){
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
			DefaultComboBoxModel<JiangComboItem> modelSqoopTypeFile;
		    @Override
		    public Void doInBackground() {
		    	Connection connSqoopTypeFile = null;
				try{
					Class.forName (mapConnection.get("driver-class"));
					connSqoopTypeFile = DriverManager.getConnection(mapConnection.get("string-conexao"),mapConnection.get("usuario"),mapConnection.get("senha"));
					connSqoopTypeFile.setAutoCommit(false);
				}catch (Exception ex) {
					logger.error(messageFormat("1.32",ex.toString()));
				}
				
				modelSqoopTypeFile = new DefaultComboBoxModel<JiangComboItem>();
				modelSqoopTypeFile.addElement(new JiangComboItem("","0"));
				try{
					Statement stmt = connSqoopTypeFile.createStatement();
					String strSQL = "SELECT SQOOP_TYPE_FILE_ID, SHDESC FROM JETL_R_SQOOP_TYPE_FILE ORDER BY SHDESC";
					ResultSet rsConexao = stmt.executeQuery(strSQL);
					while (rsConexao.next()){
						JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("SHDESC"),rsConexao.getString("SQOOP_TYPE_FILE_ID"));
						modelSqoopTypeFile.addElement(tmpItem);
						if (rsConexao.getString("SHDESC").equals("TEXT"))
							modelSqoopTypeFile.setSelectedItem(tmpItem);
					}
					rsConexao.close();rsConexao = null;
					stmt.close();stmt = null;
				}catch(Exception ex){
					logger.error(messageFormat("1.32",ex.toString()));
				}
				
				try{
					connSqoopTypeFile.close();
					connSqoopTypeFile = null;
				}catch (Exception ex) {
					logger.error(messageFormat("1.32",ex.toString()));
				}
		        return null;
		    }
		    
		    @Override
		    public void done(){
		    	cmbSqoopTypeFile.setModel(modelSqoopTypeFile);
		    	JMainWindow.jLoading.setVisible(false);
		    }
		};
		
		worker.execute();
		JMainWindow.jLoading.setVisible(true);
	}
	
	/**
	 * Returns the form panel itself, without its scroll pane.
	 */
	public WebPanel getPanel(){
		return panelSqoop;
	}
	
	/**
	 * Returns the scroll pane that is placed in the tab.
	 */
	public WebScrollPane getScrollPane(){
		return scrollPaneSqoop;
	}
}
