/*
 * Builds the editor tab for one export definition and handles its save and delete. The constructor
 * reads the saved row over its own JDBC connection, from the live table or, for a given modified
 * date, from the history table. It fills the form and its lookup combos, then closes that
 * connection before the buttons, layout and tab are created. Listeners on the export type,
 * compression and encryption type combos switch rows on and off, and the order in which saved
 * values are restored decides which visibility wins. Save and delete validate the form, write
 * through a fresh JiangUtils helper, refresh the menu tree and close the tab held in the shared
 * content field.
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
import com.alee.laf.text.WebPasswordField;
import com.alee.laf.text.WebTextField;
import com.alnora.etl.common.JiangConstants;
import com.alnora.etl.common.JiangUtilsV2;
import com.alnora.etl.common.Logger;
import com.alnora.etl.common.launcherJETL;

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
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.UIManager;

import org.noos.xing.mydoggy.Content;
import org.noos.xing.mydoggy.ContentManager;
import org.noos.xing.mydoggy.MultiSplitConstraint;
import org.noos.xing.mydoggy.ToolWindowManager;

/**
 * One instance per opened tab. The constructor does all setup and returns, and from then on the
 * anonymous listeners it created read and write the fields below. Apart from the package-visible
 * fields, the public surface is the constructor and two getters.
 */
public class PanelExport {
	/**
	 * Id of the export being edited, where 0 means not yet saved. A copy starts with the source id
	 * so the source row loads, and is reset to 0 after the layout is built. The save handler uses
	 * 0 to choose insert over update.
	 */
	int intExportId;
	/**
	 * The form itself; its GroupLayout is set near the end of the constructor.
	 */
	WebPanel panelExport;
	/**
	 * Wraps the form and is the component the tab actually holds.
	 */
	WebScrollPane scrollPaneExport;
	/**
	 * Wraps the SQL query editor, so the export type listener can show or hide the editor and its
	 * scroll bars as one unit.
	 */
	WebScrollPane scrollSQLExport;
	WebLabel lblID, lblExportName, lblCreatedBy, lblCreatedDate, lblModifiedBy, lblModifiedDate;
	WebLabel lblDSQuery, lblDirectory;
	WebLabel lblFilename, lblFilenameExcelComment, lblFieldDelimiter, lblFieldQualifier, lblTextQualifier, lblRowDelimiter, lblSplitFileSize, lblHeader, lblEncoding, lblSQLDirectory;
	WebLabel lblCompression, lblCompressionPassword, lblBackupSQLDirectory, lblErrorSQLDirectory, lblExportEnable;
	WebLabel lblParameter, lblExportType;
	WebLabel lblDestinyColumns, lblEncryptColumns, lblEncryptColumnsComment, lblEncryptPublicKey, lblEncryptType;
	WebLabel lblSkipHeaderFieldQualifier, lblSheetName;
	WebLabel lblJobLinked, lblJobLinkedComment;	//JOBs que executam essa exportação (campo COMMAND na tabela JETL_T_JOB).
	
	WebTextField txtID, txtExportName, txtFieldDelimiter, txtFieldQualifier, txtTextQualifier;
	WebTextField txtDirectory;
	WebTextField txtFilename;
	WebTextField txtParameter;
	WebTextField txtCreatedBy, txtCreatedDate, txtModifiedBy, txtModifiedDate;
	WebTextField txtSQLDirectory, txtBackupSQLDirectory, txtErrorSQLDirectory, txtFilenameCompression, txtEncryptColumns, txtSheetName;
	WebPasswordField txtCompressionPassword;
	WebButton btnShowPassword;
	WebComboBox cmbCompression, cmbExportEnable;
	WebComboBox cmbHeader, cmbRowDelimiter;
	WebComboBox cmbEncoding;
	WebComboBox cmbExportType;
	WebComboBox cmbEncryptType, cmbEncryptPublicKey;
	WebComboBox cmbSkipHeaderFieldQualifier;
	WebComboBox cmbJobLinked;
	WebSpinner spnSplitFileSize;
	
	WebButton btnPropriedadesJob, btnExpand, btnFolderFile;
	WebEditorPane txtDSQuery;

	Logger logger;
	ContentManager contentManager;
	/**
	 * Tab that holds scrollPaneExport. It is assigned only at the very end of the constructor, so
	 * the title update, save, cancel and delete listeners that use it depend on running after
	 * construction.
	 */
	Content content;
	/**
	 * Result of the last insert, update or delete. Both the save and delete handlers write it, and
	 * it decides whether the tree is refreshed and the tab closed.
	 */
	boolean blnSuccess;
	/**
	 * Opened by the constructor with auto-commit off and used only for SELECTs. It is closed
	 * before the buttons and layout are built; save and delete reach the database through
	 * JiangUtils instead.
	 */
	Connection connSQL;
	/**
	 * Export name as loaded. Save passes it to the menu tree so updateNode can find the old entry,
	 * and delete builds the removed node from it. An empty value marks a new export, which makes
	 * save offer to create a job.
	 */
	String strExportNameTmp;
	
	/**
	 * blnCopy opens a saved export as a new one and skips the already-open check; blnHistory reads
	 * the version saved at modifiedDate from the history table instead of the live row.
	 */
	public PanelExport(int _intExportId, ToolWindowManager toolWindowManager, boolean blnCopy, boolean blnHistory, Timestamp modifiedDate) {
		logger = new Logger();
		strExportNameTmp = "";
		contentManager = toolWindowManager.getContentManager();
		// Tab id for this export, e.g. id 42 gives "Export:42". A history view appends ":" and the
		// timestamp's text, so each saved version can be open beside the current one.
		String strContentId = "Export:" + String.valueOf(_intExportId) + (blnHistory ? ":" + String.valueOf(modifiedDate) : "");

		// Only a saved export can already be open; id 0 means a blank form and skips the search.
		if(_intExportId != 0){
			for(int contadorContents = 0; contadorContents < contentManager.getContents().length; contadorContents++){
				// The id tested here must match the one built when the content is added below
				// ("Export:" plus the id, and ":" plus the modified date for a history version). New
				// exports use the current millis as their id, so they
				// never match and always open a fresh tab.
				if (!blnCopy && contentManager.getContent(contadorContents).getId().equals(strContentId)){
					contentManager.getContent(contadorContents).setSelected(true);
					// Returning here leaves every component field null, so getPanel and
					// getScrollPane return null for this instance, and no connection has been
					// opened yet.
					return;
				}
			}
		}
		intExportId = _intExportId;
		panelExport = new WebPanel();
		scrollPaneExport = new WebScrollPane(panelExport);

		//Variáveis*********************************************
		strExportNameTmp = "";
		// These defaults hold for a new export and stay in place when no row matches. Text values
		// start as "" so later equals and setText calls get no null.
		String strDSQueryTmp = "";
		String strFieldDelimiterTmp = "";
		String strFieldQualifierTmp = "";
		String strTextQualifierTmp = "";
		String strHeaderTmp = "";
		String strRowDelimiterTmp = "";
		String strExportEnableTmp = "";
		String strDirectoryTmp = "";
		String strFilenameTmp = "";
		String strSQLDirectoryTmp = "";
		String strBackupSQLDirectoryTmp = "";
		String strErrorSQLDirectoryTmp = "";
		String strCompressionTmp = "";
		String strParameterTmp = "";
		String strFilenameCompressionTmp = "";
		String strEncryptColumnsTmp = "";
		int intEncryptPublicKeyFileIdTmp = 0;
		String strSkipHeaderFieldQualifierTmp = "";
		String strSheetNameTmp = "";
		String strCompressionPasswordTmp = "";
		int intExportTypeIdTmp = 0;
		int intEncodingIdTmp = 0;
		int intSplitFileSizeTmp = 0;
		int intEncryptTypeIdTmp = 0;
		// Creator and modifier default to the logged-in user and both dates to the current time,
		// so the audit fields show something even for a new export.
		String strCreatedByTmp = JMainWindow.strUserName;
		String strModifiedByTmp = JMainWindow.strUserName;
		java.sql.Timestamp tstCreatedDateTmp = new java.sql.Timestamp(System.currentTimeMillis());
		java.sql.Timestamp tstModifiedDateTmp = new java.sql.Timestamp(System.currentTimeMillis());
		//******************************************************
		
		try{
			// Loads the configured driver class, then connects with the url, user and password
			// taken from the shared connection map. A failure here is only logged and connSQL
			// stays null.
			Class.forName(JMainWindow.mapConnection.get("driver-class"));
			connSQL = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"), JMainWindow.mapConnection.get("usuario"), JMainWindow.mapConnection.get("senha"));
            // Auto-commit is turned off; every statement run on this connection below is a SELECT,
            // and it is closed without a commit.
            connSQL.setAutoCommit (false);
	    }catch (Exception ex){
	    	logger.error(JiangUtilsV2.messageFormat("1.32",ex.toString()));
	    }
		
		// Only a saved export has a row to read; id 0 keeps the defaults above.
		if(intExportId != 0){
			try{
				String strSQL = "";
				// History rows come from JETL_H_EXPORT and need both the id and the exact
				// MODIFIED_DATE; the live row comes from JETL_T_EXPORT by id alone. Both queries
				// select the same column list, so one reading loop serves either.
				if (blnHistory){
					strSQL = "SELECT A.EXPORT_ID, A.EXPORT_NAME, A.DS_QUERY, A.FIELD_DELIMITER, A.FG_ATV, A.DIRECTORY, A.FILENAME, A.COMPRESSION, A.PARAMETER, A.EXPORT_TYPE_ID, A.COMPRESSION_PASSWORD, A.CREATED_DATE, A.CREATED_BY, A.MODIFIED_DATE, A.MODIFIED_BY, A.SQL_DIRECTORY, A.BACKUP_SQL_DIRECTORY, A.ERROR_SQL_DIRECTORY, A.FILENAME_COMPRESSION, A.FIELD_QUALIFIER, A.TEXT_QUALIFIER, A.FG_HEADER, A.ENCODING_ID, A.ROW_DELIMITER, A.SPLIT_FILE_SIZE_MB, A.ENCRYPT_COLUMNS, A.ENCRYPT_TYPE_ID, A.SKIP_HEADER_FIELD_QUALIFIER, A.SHEET_NAME, A.ENCRYPT_KEY_FILE_ID, B.FULL_NAME CREATED_BY_FULL_NAME, C.FULL_NAME MODIFIED_BY_FULL_NAME FROM JETL_H_EXPORT A LEFT OUTER JOIN JETL_T_USER B ON A.CREATED_BY = B.LOGIN LEFT OUTER JOIN JETL_T_USER C ON A.MODIFIED_BY = C.LOGIN WHERE EXPORT_ID = ? AND A.MODIFIED_DATE = ?";
				}else{
					strSQL = "SELECT A.EXPORT_ID, A.EXPORT_NAME, A.DS_QUERY, A.FIELD_DELIMITER, A.FG_ATV, A.DIRECTORY, A.FILENAME, A.COMPRESSION, A.PARAMETER, A.EXPORT_TYPE_ID, A.COMPRESSION_PASSWORD, A.CREATED_DATE, A.CREATED_BY, A.MODIFIED_DATE, A.MODIFIED_BY, A.SQL_DIRECTORY, A.BACKUP_SQL_DIRECTORY, A.ERROR_SQL_DIRECTORY, A.FILENAME_COMPRESSION, A.FIELD_QUALIFIER, A.TEXT_QUALIFIER, A.FG_HEADER, A.ENCODING_ID, A.ROW_DELIMITER, A.SPLIT_FILE_SIZE_MB, A.ENCRYPT_COLUMNS, A.ENCRYPT_TYPE_ID, A.SKIP_HEADER_FIELD_QUALIFIER, A.SHEET_NAME, A.ENCRYPT_KEY_FILE_ID, B.FULL_NAME CREATED_BY_FULL_NAME, C.FULL_NAME MODIFIED_BY_FULL_NAME FROM JETL_T_EXPORT A LEFT OUTER JOIN JETL_T_USER B ON A.CREATED_BY = B.LOGIN LEFT OUTER JOIN JETL_T_USER C ON A.MODIFIED_BY = C.LOGIN WHERE EXPORT_ID = ?";
				}
				java.sql.PreparedStatement pstmt = connSQL.prepareStatement(strSQL);
				pstmt.setInt(1, intExportId);
				// The second placeholder exists only in the history query, so it is bound only
				// then.
				if(blnHistory){
					pstmt.setTimestamp(2, modifiedDate);
				}
				java.sql.ResultSet rsConexao = pstmt.executeQuery();
				// Each row overwrites every temporary, so if several rows match, the last one read
				// wins; with no row, the defaults stay.
				while (rsConexao.next()) {
					// Each text column maps SQL NULL to a fixed fallback, "" unless noted, so the
					// combo matching and setText calls below never see null.
					strExportNameTmp = rsConexao.getString("EXPORT_NAME") != null?rsConexao.getString("EXPORT_NAME"):"";
					strDSQueryTmp = rsConexao.getString("DS_QUERY") != null?rsConexao.getString("DS_QUERY"):"";
					strFieldDelimiterTmp = rsConexao.getString("FIELD_DELIMITER") != null?rsConexao.getString("FIELD_DELIMITER"):"";
					strFieldQualifierTmp = rsConexao.getString("FIELD_QUALIFIER") != null?rsConexao.getString("FIELD_QUALIFIER"):"";
					strTextQualifierTmp = rsConexao.getString("TEXT_QUALIFIER") != null?rsConexao.getString("TEXT_QUALIFIER"):"";
					// A null header flag becomes "S", so the header combo shows yes, while a new
					// export keeps "" and shows no. A null row delimiter also becomes "S", which
					// matches none of the delimiter items and therefore selects {LF} further down.
					strHeaderTmp = rsConexao.getString("FG_HEADER") != null?rsConexao.getString("FG_HEADER"):"S";
					strRowDelimiterTmp = rsConexao.getString("ROW_DELIMITER") != null?rsConexao.getString("ROW_DELIMITER"):"S";
					// getInt yields 0 for SQL NULL; when no encoding row carries the loaded id,
					// the combo falls back to the Cp1252 row further down.
					intEncodingIdTmp = rsConexao.getInt("ENCODING_ID");
					strExportEnableTmp = rsConexao.getString("FG_ATV") != null?rsConexao.getString("FG_ATV"):"";
					strDirectoryTmp = rsConexao.getString("DIRECTORY") != null?rsConexao.getString("DIRECTORY"):"";
					strSQLDirectoryTmp = rsConexao.getString("SQL_DIRECTORY") != null?rsConexao.getString("SQL_DIRECTORY"):"";
					strBackupSQLDirectoryTmp = rsConexao.getString("BACKUP_SQL_DIRECTORY") != null?rsConexao.getString("BACKUP_SQL_DIRECTORY"):"";
					strErrorSQLDirectoryTmp = rsConexao.getString("ERROR_SQL_DIRECTORY") != null?rsConexao.getString("ERROR_SQL_DIRECTORY"):"";
					strFilenameTmp = rsConexao.getString("FILENAME") != null?rsConexao.getString("FILENAME"):"";
					strCompressionTmp = rsConexao.getString("COMPRESSION") != null?rsConexao.getString("COMPRESSION"):"";
					// The stored compression password is decrypted with the launcher's shared
					// encrypt/decrypt helper before it reaches the password field; a null column
					// stays "".
					strCompressionPasswordTmp = rsConexao.getString("COMPRESSION_PASSWORD") != null?launcherJETL.getEncryptDecrypt().decrypt(rsConexao.getString("COMPRESSION_PASSWORD")):"";
					strParameterTmp = rsConexao.getString("PARAMETER") != null?rsConexao.getString("PARAMETER"):"";
					strFilenameCompressionTmp = rsConexao.getString("FILENAME_COMPRESSION") != null?rsConexao.getString("FILENAME_COMPRESSION"):"";
					// Type, split size, key file and encryption type ids also read 0 for NULL;
					// each combo or spinner below treats an unmatched or zero value as its
					// default.
					intExportTypeIdTmp = rsConexao.getInt("EXPORT_TYPE_ID");
					intSplitFileSizeTmp = rsConexao.getInt("SPLIT_FILE_SIZE_MB");
					strEncryptColumnsTmp = rsConexao.getString("ENCRYPT_COLUMNS") != null?rsConexao.getString("ENCRYPT_COLUMNS"):"";
					intEncryptPublicKeyFileIdTmp = rsConexao.getInt("ENCRYPT_KEY_FILE_ID");
					intEncryptTypeIdTmp = rsConexao.getInt("ENCRYPT_TYPE_ID");
					// A null skip-header flag becomes "N", which the combo shows as no, the same
					// as the empty default of a new export.
					strSkipHeaderFieldQualifierTmp = rsConexao.getString("SKIP_HEADER_FIELD_QUALIFIER") != null?rsConexao.getString("SKIP_HEADER_FIELD_QUALIFIER"):"N";
					strSheetNameTmp = rsConexao.getString("SHEET_NAME") != null?rsConexao.getString("SHEET_NAME"):"";
					// Creator shown as the full name from the user join, else the raw login, else
					// the current user; the modifier follows the same chain. The LEFT OUTER JOINs
					// keep the export row even when a login has no user record.
					strCreatedByTmp = rsConexao.getString("CREATED_BY_FULL_NAME") != null?rsConexao.getString("CREATED_BY_FULL_NAME"):(rsConexao.getString("CREATED_BY") != null?rsConexao.getString("CREATED_BY"):JMainWindow.strUserName);
					// A null date falls back to the current time, so both date fields always get a
					// value to format.
					tstCreatedDateTmp = rsConexao.getTimestamp("CREATED_DATE")!=null?rsConexao.getTimestamp("CREATED_DATE"):new java.sql.Timestamp(System.currentTimeMillis());
					strModifiedByTmp = rsConexao.getString("MODIFIED_BY_FULL_NAME") != null?rsConexao.getString("MODIFIED_BY_FULL_NAME"):(rsConexao.getString("MODIFIED_BY") != null?rsConexao.getString("MODIFIED_BY"):JMainWindow.strUserName);
					tstModifiedDateTmp = rsConexao.getTimestamp("MODIFIED_DATE")!=null?rsConexao.getTimestamp("MODIFIED_DATE"):new java.sql.Timestamp(System.currentTimeMillis());
				}
				// Statement and result set are closed here but the connection stays open for the
				// lookup queries that follow.
				rsConexao.close();
			    rsConexao = null;
			    pstmt.close();
			    pstmt = null;
			}catch (Exception ex){
				// A failed load shows and logs the error, and the form is then built from whatever
				// temporaries were set before the failure.
				JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, ex.toString());
				logger.error(JiangUtilsV2.messageFormat("1.32",ex.toString()));
			}
		}

		// Label texts come from message keys through JiangUtilsV2.messageFormat. Some labels start
		// hidden and are shown later by the export type or encryption type listener.
		lblID = new WebLabel(JiangUtilsV2.messageFormat("30.52"));
		lblID.setFont(JMainWindow.smallFont);
		lblExportName = new WebLabel(JiangUtilsV2.messageFormat("32.1"));
		lblExportName.setFont(JMainWindow.smallFont);
		lblDSQuery = new WebLabel(JiangUtilsV2.messageFormat("31.4"));
		lblDSQuery.setFont(JMainWindow.smallFont);
		lblFieldDelimiter = new WebLabel(JiangUtilsV2.messageFormat("32.2"));
		lblFieldDelimiter.setFont(JMainWindow.smallFont);
		lblFieldQualifier = new WebLabel(JiangUtilsV2.messageFormat("32.3"));
		lblFieldQualifier.setFont(JMainWindow.smallFont);
		lblTextQualifier = new WebLabel(JiangUtilsV2.messageFormat("32.4"));
		lblTextQualifier.setFont(JMainWindow.smallFont);
		lblHeader = new WebLabel(JiangUtilsV2.messageFormat("32.5"));
		lblHeader.setFont(JMainWindow.smallFont);
		lblRowDelimiter = new WebLabel(JiangUtilsV2.messageFormat("32.22"));
		lblRowDelimiter.setFont(JMainWindow.smallFont);
		lblSplitFileSize = new WebLabel(JiangUtilsV2.messageFormat("32.23"));
		lblSplitFileSize.setFont(JMainWindow.smallFont);
		lblEncoding = new WebLabel(JiangUtilsV2.messageFormat("32.6"));
		lblEncoding.setFont(JMainWindow.smallFont);
		lblExportEnable = new WebLabel(JiangUtilsV2.messageFormat("30.6"));
		lblExportEnable.setFont(JMainWindow.smallFont);
		lblDirectory = new WebLabel(JiangUtilsV2.messageFormat("29.11"));
		lblDirectory.setFont(JMainWindow.smallFont);
		lblFilename = new WebLabel(JiangUtilsV2.messageFormat("29.9"));
		lblFilename.setFont(JMainWindow.smallFont);
		lblFilenameExcelComment = new WebLabel(JiangUtilsV2.messageFormat("29.44"));
		lblFilenameExcelComment.setFont(JMainWindow.smallFont);
		lblCompression = new WebLabel(JiangUtilsV2.messageFormat("29.6"));
		lblCompression.setFont(JMainWindow.smallFont);
		lblCompressionPassword = new WebLabel(JiangUtilsV2.messageFormat("29.45"));
		lblCompressionPassword.setFont(JMainWindow.smallFont);
		lblParameter = new WebLabel(JiangUtilsV2.messageFormat("32.7"));
		lblParameter.setFont(JMainWindow.smallFont);
		lblParameter.setVisible(false);
		lblExportType = new WebLabel(JiangUtilsV2.messageFormat("32.8"));
		lblExportType.setFont(JMainWindow.smallFont);
		lblSQLDirectory = new WebLabel(JiangUtilsV2.messageFormat("32.9"));
		lblSQLDirectory.setFont(JMainWindow.smallFont);
		// The three SQL directory rows start hidden; only the DIRETORIO_SQL export type shows
		// them.
		lblSQLDirectory.setVisible(false);
		lblBackupSQLDirectory = new WebLabel(JiangUtilsV2.messageFormat("32.10"));
		lblBackupSQLDirectory.setFont(JMainWindow.smallFont);
		lblBackupSQLDirectory.setVisible(false);
		lblErrorSQLDirectory = new WebLabel(JiangUtilsV2.messageFormat("32.11"));
		lblErrorSQLDirectory.setFont(JMainWindow.smallFont);
		lblErrorSQLDirectory.setVisible(false);
		lblEncryptColumns = new WebLabel(JiangUtilsV2.messageFormat("31.24"));
		lblEncryptColumns.setFont(JMainWindow.smallFont);
		lblEncryptType = new WebLabel(JiangUtilsV2.messageFormat("31.26"));
		lblEncryptType.setFont(JMainWindow.smallFont);
		lblEncryptPublicKey = new WebLabel(JiangUtilsV2.messageFormat("31.31"));
		lblEncryptPublicKey.setFont(JMainWindow.smallFont);
		// The public key row starts hidden; the export type listener and the GPG branch of the
		// encryption type listener show it.
		lblEncryptPublicKey.setVisible(false);
		lblSkipHeaderFieldQualifier = new WebLabel(JiangUtilsV2.messageFormat("31.28"));
		lblSkipHeaderFieldQualifier.setFont(JMainWindow.smallFont);
		lblSheetName = new WebLabel(JiangUtilsV2.messageFormat("31.29"));
		lblSheetName.setFont(JMainWindow.smallFont);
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
		lblEncryptColumnsComment = new WebLabel(JiangUtilsV2.messageFormat("31.25"));
		lblEncryptColumnsComment.setFont(JMainWindow.smallFont);
		
		txtID = new WebTextField();
		txtID.setFont(JMainWindow.smallFont);
		txtID.setColumns(10);
		// For a copy this still shows the source id, because intExportId is reset to 0 only after
		// the layout is built.
		txtID.setText(String.valueOf(intExportId));
		txtID.setEditable(false);
		txtExportName = new WebTextField();
		txtExportName.setFont(JMainWindow.smallFont);
		txtExportName.setColumns(10);
		// Keeps the tab title in step with the typed name. content is assigned only at the end of
		// the constructor, so this relies on key events arriving after the tab exists.
		txtExportName.addKeyListener(new KeyAdapter() {
		    public void keyReleased(KeyEvent arg0) {
		    	content.setTitle(JiangUtilsV2.messageFormat("32.12",txtExportName.getText()));
		    }
		});
		// setText fires no key event, so loading the name leaves the title alone; the tab gets its
		// title when it is added.
		txtExportName.setText(strExportNameTmp);
		
        // Registers the syntax kits so that the text/sql content type set on the editor below gets
        // SQL highlighting; it has to run before setContentType.
        DefaultSyntaxKit.initKit();

        txtDSQuery = new WebEditorPane();
        txtDSQuery.setFont(JMainWindow.smallFont);
		scrollSQLExport = new WebScrollPane(txtDSQuery);
		// The same content type string is passed to the expand dialog, so the pop-out editor uses
		// the same kit.
		txtDSQuery.setContentType("text/sql;charset=cp1252");
		txtDSQuery.setText(strDSQueryTmp);
		
		txtFieldDelimiter = new WebTextField();
		txtFieldDelimiter.setFont(JMainWindow.smallFont);
		txtFieldDelimiter.setColumns(10);
		txtFieldDelimiter.setText(strFieldDelimiterTmp);
		txtFieldQualifier = new WebTextField();
		txtFieldQualifier.setFont(JMainWindow.smallFont);
		txtFieldQualifier.setColumns(10);
		txtFieldQualifier.setText(strFieldQualifierTmp);
		txtTextQualifier = new WebTextField();
		txtTextQualifier.setFont(JMainWindow.smallFont);
		txtTextQualifier.setColumns(10);
		txtTextQualifier.setText(strTextQualifierTmp);
		
		txtEncryptColumns = new WebTextField();
		txtEncryptColumns.setFont(JMainWindow.smallFont);
		txtEncryptColumns.setColumns(10);
		txtEncryptColumns.setText(strEncryptColumnsTmp);
		
		// The decrypted password sits in this field, and the row is visible only while
		// ZIP_PASSWORD is the compression choice.
		txtCompressionPassword = new WebPasswordField();
		txtCompressionPassword.setFont(JMainWindow.smallFont);
		txtCompressionPassword.setColumns(10);
		txtCompressionPassword.setText(strCompressionPasswordTmp);
		
		// Public key choices: a blank item whose value is "0" means no key, followed by each
		// PUBLIC row of JETL_R_ENCRYPT_KEY_FILE. The save handler refuses GPG while the "0" item
		// is selected.
		cmbEncryptPublicKey = new WebComboBox();
		cmbEncryptPublicKey.setFont(JMainWindow.smallFont);
		cmbEncryptPublicKey.setVisible(false);
		cmbEncryptPublicKey.addItem(new JiangComboItem("", "0"));
		try{
			java.sql.Statement stmt = connSQL.createStatement();	
			String strSQL = "SELECT ENCRYPT_KEY_FILE_ID, SHDESC FROM JETL_R_ENCRYPT_KEY_FILE WHERE PUBLIC_PRIVATE = 'PUBLIC'";
			java.sql.ResultSet rsConexao = stmt.executeQuery(strSQL);	
			JiangComboItem tmpItem;
			while (rsConexao.next()) {
				tmpItem = new JiangComboItem(rsConexao.getString("SHDESC"), rsConexao.getString("ENCRYPT_KEY_FILE_ID"));
				cmbEncryptPublicKey.addItem(tmpItem);				
				// Selects the saved key file; when no row carries the saved id, the blank item,
				// which became the selection when it was added first, stays selected.
				if (intEncryptPublicKeyFileIdTmp == rsConexao.getInt("ENCRYPT_KEY_FILE_ID")){
					cmbEncryptPublicKey.setSelectedItem(tmpItem);
				}
			}
			rsConexao.close();
		    rsConexao = null;
		    stmt.close();
		    stmt = null;
		}catch (Exception ex){
			logger.error(JiangUtilsV2.messageFormat("1.32",ex.toString()));
		}
		
		txtSheetName = new WebTextField();
		txtSheetName.setFont(JMainWindow.smallFont);
		txtSheetName.setColumns(10);
		txtSheetName.setText(strSheetNameTmp);
		
		// Item values "N" and "S" are what gets saved. Anything other than "N" selects yes, so a
		// new export, whose flag is "", starts enabled.
		cmbExportEnable = new WebComboBox();
		cmbExportEnable.setFont(JMainWindow.smallFont);
		cmbExportEnable.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.33"), "N"));
		cmbExportEnable.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.32"), "S"));
		if(strExportEnableTmp.equals("N")){
			cmbExportEnable.setSelectedIndex(0);
		}else{
			cmbExportEnable.setSelectedIndex(1);
		}

		cmbHeader = new WebComboBox();
		cmbHeader.setFont(JMainWindow.smallFont);
		cmbHeader.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.33"), "N"));
		cmbHeader.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.32"), "S"));
		// Only an exact "S" selects yes; a new export starts with no header, while a loaded row
		// with a null flag was mapped to "S" above.
		if(strHeaderTmp.equals("S")){
			cmbHeader.setSelectedIndex(1);
		}else{
			cmbHeader.setSelectedIndex(0);
		}
		
		cmbSkipHeaderFieldQualifier = new WebComboBox();
		cmbSkipHeaderFieldQualifier.setFont(JMainWindow.smallFont);
		cmbSkipHeaderFieldQualifier.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.33"), "N"));
		cmbSkipHeaderFieldQualifier.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.32"), "S"));
		// Only an exact "S" selects yes, so both the "N" fallback and a new export's "" show no.
		if(strSkipHeaderFieldQualifierTmp.equals("S")){
			cmbSkipHeaderFieldQualifier.setSelectedIndex(1);
		}else{
			cmbSkipHeaderFieldQualifier.setSelectedIndex(0);
		}
		
		cmbRowDelimiter = new WebComboBox();
		cmbRowDelimiter.setFont(JMainWindow.smallFont);
		// Display text and saved value are the same literal tokens {LF}, {CR}{LF} and {CR}.
		cmbRowDelimiter.addItem(new JiangComboItem("{LF}", "{LF}"));
		cmbRowDelimiter.addItem(new JiangComboItem("{CR}{LF}", "{CR}{LF}"));
		cmbRowDelimiter.addItem(new JiangComboItem("{CR}", "{CR}"));
		if(strRowDelimiterTmp.equals("{LF}")){
			cmbRowDelimiter.setSelectedIndex(0);
		}else if(strRowDelimiterTmp.equals("{CR}{LF}")){
			cmbRowDelimiter.setSelectedIndex(1);
		}else if(strRowDelimiterTmp.equals("{CR}")){
			cmbRowDelimiter.setSelectedIndex(2);
		}else{
			// Any other stored text, including the "S" fallback for a null column and the "" of a
			// new export, selects {LF}.
			cmbRowDelimiter.setSelectedIndex(0);
		}
		
		// Encoding items come straight from JETL_R_ENCODING with no blank entry, so at least one
		// row is needed for a selectable value.
		cmbEncoding = new WebComboBox();
		cmbEncoding.setFont(JMainWindow.smallFont);
		try{
			java.sql.Statement stmt = connSQL.createStatement();	
			String strSQL = "SELECT ENCODING_ID, SHDESC FROM JETL_R_ENCODING";
			java.sql.ResultSet rsConexao = stmt.executeQuery(strSQL);	
			JiangComboItem tmpItem;
			boolean blnSelected = false;
			int intDefaultEncodingIndex = 0;
			int countEncoding = 0;
			// With no blank entry, countEncoding equals each row's combo index and records where
			// the Cp1252 row sits. Example: rows UTF-8, ISO-8859-1, Cp1252 in that order give
			// index 2.
			while (rsConexao.next()) {
				tmpItem = new JiangComboItem(rsConexao.getString("SHDESC"), rsConexao.getString("ENCODING_ID"));
				cmbEncoding.addItem(tmpItem);
				if (intEncodingIdTmp == rsConexao.getInt("ENCODING_ID")){
					cmbEncoding.setSelectedItem(tmpItem);
					blnSelected = true;
				}
				// The Cp1252 match is exact and case-sensitive; if no row has that description the
				// fallback index stays 0, the first row.
				if (rsConexao.getString("SHDESC").equals("Cp1252")){
					intDefaultEncodingIndex = countEncoding;
				}
				countEncoding++;
			}
			rsConexao.close();
			rsConexao = null;
			stmt.close();
			stmt = null;
			
			// The fallback applies only when the loop matched no saved id, as for a new export
			// whose id is 0 and has no matching row.
			if (!blnSelected){
				cmbEncoding.setSelectedIndex(intDefaultEncodingIndex);
			}
		}catch (Exception ex){
			logger.error(JiangUtilsV2.messageFormat("1.32",ex.toString()));
		}
		
		txtDirectory = new WebTextField();
		txtDirectory.setFont(JMainWindow.smallFont);
		txtDirectory.setColumns(10);
		txtDirectory.setText(strDirectoryTmp);
		
		btnFolderFile = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.folderOpenIcon))));
		btnFolderFile.setFont(JMainWindow.smallFont);
		// Opens the custom chooser at the typed directory, or at "" when the field is empty,
		// centred on the main frame, and writes the choice back into the directory field.
		btnFolderFile.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				String strFolder = "";
				if (txtDirectory.getText() != null && !txtDirectory.getText().equals("")){
					strFolder = txtDirectory.getText();
				}
				HashMap<String,String> mapConnectionTypeEnabled = new HashMap<String, String>();
				JCustomFileChoose jcfc = new JCustomFileChoose(strFolder, 0, mapConnectionTypeEnabled);

    	    	Rectangle r = JMainWindow.frmPrincipal.getBounds();
    	        // Centring arithmetic: a 1000-wide frame at x 100 and a 400-wide chooser give x =
    	        // 100 + (1000 - 400) / 2 = 400; y is worked out the same way from the heights.
    	        // Integer division drops any half pixel.
    	        int xJCustomFileChoose = r.x + ((r.width-jcfc.getSize().width)/2);
    	        int yJCustomFileChoose = r.y + ((r.height-jcfc.getSize().height)/2);
    	      	jcfc.setLocation(xJCustomFileChoose, yJCustomFileChoose); 
    	      	// setVisible(true) has to block until the chooser closes, as a modal dialog does,
    	      	// for the read on the next line to see the user's choice.
    	      	jcfc.setVisible(true);
				// A selected entry wins and its key is written; without one, the current folder's
				// value is written only when the chooser reports a save, and otherwise the field
				// is left as it was.
				JiangComboItem selectedFile = jcfc.getSelectedFile();
				if (selectedFile != null){
					txtDirectory.setText(selectedFile.key);
				}else if (jcfc.getSave()){
					txtDirectory.setText(jcfc.getCurrentFolder().value);	
				}
			}
		});

		txtSQLDirectory = new WebTextField();
		txtSQLDirectory.setFont(JMainWindow.smallFont);
		txtSQLDirectory.setColumns(10);
		txtSQLDirectory.setVisible(false);
		txtSQLDirectory.setText(strSQLDirectoryTmp);
		
		txtBackupSQLDirectory = new WebTextField();
		txtBackupSQLDirectory.setFont(JMainWindow.smallFont);
		txtBackupSQLDirectory.setColumns(10);
		txtBackupSQLDirectory.setVisible(false);
		txtBackupSQLDirectory.setText(strBackupSQLDirectoryTmp);

		txtErrorSQLDirectory = new WebTextField();
		txtErrorSQLDirectory.setFont(JMainWindow.smallFont);
		txtErrorSQLDirectory.setColumns(10);
		txtErrorSQLDirectory.setVisible(false);
		txtErrorSQLDirectory.setText(strErrorSQLDirectoryTmp);
		
		txtFilename = new WebTextField();
		txtFilename.setFont(JMainWindow.smallFont);
		txtFilename.setColumns(10);
		txtFilename.setText(strFilenameTmp);
		
		txtFilenameCompression = new WebTextField();
		txtFilenameCompression.setFont(JMainWindow.smallFont);
		txtFilenameCompression.setColumns(10);
		txtFilenameCompression.setVisible(false);
		txtFilenameCompression.setText(strFilenameCompressionTmp);

		btnShowPassword = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.revealIcon))));
		btnShowPassword.setFont(JMainWindow.smallFont);
		// Shows the current password text in a message dialog. The read-only, borderless text
		// field built here takes label colour and font, but only its text is passed to the dialog.
		btnShowPassword.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				WebTextField selectableJLabel = new WebTextField(txtCompressionPassword.getText());
				selectableJLabel.setEditable(false);
				selectableJLabel.setBorder(null);
				selectableJLabel.setForeground(UIManager.getColor("Label.foreground"));
				selectableJLabel.setFont(UIManager.getFont("Label.font"));
				JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, selectableJLabel.getText());
			}
		});
		
		cmbCompression = new WebComboBox();
		cmbCompression.setFont(JMainWindow.smallFont);
		// The listener is attached before the items below are added, so adding "" fires it once.
		// The saved value is then applied at the end of the constructor. The rules run on the
		// calling thread, so their effect lands before this listener returns.
		cmbCompression.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				final SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
		            public Void doInBackground() {
						// Each archive choice applies the same naming rule. An empty archive name
						// becomes the export filename plus the extension; a name ending in one of
						// the other two extensions, in lower or upper case, gets it swapped; any
						// other ending is left as typed. Example: filename sales.csv with GZIP
						// gives sales.csv.gz, and switching to 7Z turns it into sales.csv.7z.
						if (cmbCompression.getSelectedItem().toString().equals("ZIP")){
							if (txtFilenameCompression.getText() == null || (txtFilenameCompression.getText().equals(""))){
								txtFilenameCompression.setText(txtFilename.getText()+".zip");
							}else if(txtFilenameCompression.getText() != null && (txtFilenameCompression.getText().endsWith(".gz") || txtFilenameCompression.getText().endsWith(".GZ"))){
								txtFilenameCompression.setText(txtFilenameCompression.getText().replace(".gz", ".zip").replace(".GZ", ".ZIP"));
							}else if(txtFilenameCompression.getText() != null && (txtFilenameCompression.getText().endsWith(".7z") || txtFilenameCompression.getText().endsWith(".7Z"))){
								txtFilenameCompression.setText(txtFilenameCompression.getText().replace(".7z", ".zip").replace(".7Z", ".ZIP"));
							}
							txtFilenameCompression.setVisible(true);
							lblCompressionPassword.setVisible(false);
							txtCompressionPassword.setVisible(false);
							btnShowPassword.setVisible(false);
						}else if (cmbCompression.getSelectedItem().toString().equals("GZIP")){
							if (txtFilenameCompression.getText() == null || (txtFilenameCompression.getText().equals(""))){
								txtFilenameCompression.setText(txtFilename.getText()+".gz");
								
							}else if(txtFilenameCompression.getText() != null && (txtFilenameCompression.getText().endsWith(".zip") || txtFilenameCompression.getText().endsWith(".ZIP"))){
								txtFilenameCompression.setText(txtFilenameCompression.getText().replace(".zip", ".gz").replace(".ZIP", ".GZ"));
							}else if(txtFilenameCompression.getText() != null && (txtFilenameCompression.getText().endsWith(".7z") || txtFilenameCompression.getText().endsWith(".7Z"))){
								txtFilenameCompression.setText(txtFilenameCompression.getText().replace(".7z", ".gz").replace(".7Z", ".GZ"));
							}
							txtFilenameCompression.setVisible(true);
							lblCompressionPassword.setVisible(false);
							txtCompressionPassword.setVisible(false);
							btnShowPassword.setVisible(false);
						}else if (cmbCompression.getSelectedItem().toString().equals("7Z")){
							if (txtFilenameCompression.getText() == null || (txtFilenameCompression.getText().equals(""))){
								txtFilenameCompression.setText(txtFilename.getText()+".7z");
							}else if(txtFilenameCompression.getText() != null && (txtFilenameCompression.getText().endsWith(".zip") || txtFilenameCompression.getText().endsWith(".ZIP"))){
								txtFilenameCompression.setText(txtFilenameCompression.getText().replace(".zip", ".7z").replace(".ZIP", ".7Z"));
							}else if(txtFilenameCompression.getText() != null && (txtFilenameCompression.getText().endsWith(".gz") || txtFilenameCompression.getText().endsWith(".GZ"))){
								txtFilenameCompression.setText(txtFilenameCompression.getText().replace(".gz", ".7z").replace(".GZ", ".7Z"));
							}
							txtFilenameCompression.setVisible(true);
							lblCompressionPassword.setVisible(false);
							txtCompressionPassword.setVisible(false);
							btnShowPassword.setVisible(false);
						}else if (cmbCompression.getSelectedItem().toString().equals("ZIP_PASSWORD")){
							// ZIP_PASSWORD names the archive exactly as ZIP does and is the only
							// choice that shows the password row; the other archive choices hide
							// it.
							if (txtFilenameCompression.getText() == null || (txtFilenameCompression.getText().equals(""))){
								txtFilenameCompression.setText(txtFilename.getText()+".zip");
							}else if(txtFilenameCompression.getText() != null && (txtFilenameCompression.getText().endsWith(".gz") || txtFilenameCompression.getText().endsWith(".GZ"))){
								txtFilenameCompression.setText(txtFilenameCompression.getText().replace(".gz", ".zip").replace(".GZ", ".ZIP"));
							}else if(txtFilenameCompression.getText() != null && (txtFilenameCompression.getText().endsWith(".7z") || txtFilenameCompression.getText().endsWith(".7Z"))){
								txtFilenameCompression.setText(txtFilenameCompression.getText().replace(".7z", ".zip").replace(".7Z", ".ZIP"));
							}
							txtFilenameCompression.setVisible(true);
							lblCompressionPassword.setVisible(true);
							txtCompressionPassword.setVisible(true);
							btnShowPassword.setVisible(true);
						}else{
							// The blank choice hides only the archive name; the password row keeps
							// the visibility it already had.
							txtFilenameCompression.setVisible(false);
						}
		              return null;
		            }
		            public void done() {
		            }
		        };
				worker.run();
			}
		});
		cmbCompression.addItem("");
		cmbCompression.addItem("ZIP");
		cmbCompression.addItem("GZIP");
		cmbCompression.addItem("7Z");
		cmbCompression.addItem("ZIP_PASSWORD");

		txtParameter = new WebTextField();
		txtParameter.setFont(JMainWindow.smallFont);
		txtParameter.setColumns(10);
		txtParameter.setText(strParameterTmp);
		txtParameter.setVisible(false);

		// Split size in MB as stored in SPLIT_FILE_SIZE_MB, ranging from 0 to 10000 in steps of
		// 100 and starting at 0.
		SpinnerModel modelSplitFileSize = new SpinnerNumberModel(0, 0, 10000, 100);
		spnSplitFileSize = new WebSpinner(modelSplitFileSize);
		spnSplitFileSize.setFont(JMainWindow.smallFont);
		// A stored 0, or a NULL read as 0, leaves the spinner at its initial 0.
		if (intSplitFileSizeTmp != 0){
			spnSplitFileSize.setValue(intSplitFileSizeTmp);
		}
			
		cmbEncryptType = new WebComboBox();
		cmbEncryptType.setFont(JMainWindow.smallFont);
		// Attached before any item exists, so adding the blank item below runs the non-GPG branch
		// once, and selecting the saved type in the loop runs it again with that type.
		cmbEncryptType.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// GPG turns the columns field into an output file name: the label switches to key
				// 31.30, the columns hint hides and the public key row shows. An empty field gets
				// the archive name plus .gpg when a compression choice is set, else the export
				// filename plus .gpg; e.g. sales.csv with no compression gives sales.csv.gpg.
				if (((JiangComboItem)cmbEncryptType.getSelectedItem()).getKey().equals("GPG")){
					lblEncryptColumns.setText(JiangUtilsV2.messageFormat("31.30"));
					lblEncryptColumnsComment.setVisible(false);
					lblEncryptPublicKey.setVisible(true);
					cmbEncryptPublicKey.setVisible(true);
					if (txtEncryptColumns.getText() == null || (txtEncryptColumns.getText().equals(""))){
						if (cmbCompression.getSelectedItem() != null && !cmbCompression.getSelectedItem().toString().equals("")){
							txtEncryptColumns.setText(txtFilenameCompression.getText()+".gpg");
						}else{
							txtEncryptColumns.setText(txtFilename.getText()+".gpg");	
						}
					}
				}else{
					// Any other type restores the column-list label and hint and hides the key
					// row. It clears the field only when it holds a name ending in .gpg, case
					// ignored, so a column list typed for another type stays.
					lblEncryptColumns.setText(JiangUtilsV2.messageFormat("31.24"));
					lblEncryptColumnsComment.setVisible(true);
					lblEncryptPublicKey.setVisible(false);
					cmbEncryptPublicKey.setVisible(false);
					if (txtEncryptColumns.getText() != null && !txtEncryptColumns.getText().equals("") && txtEncryptColumns.getText().toLowerCase().endsWith(".gpg")){
						txtEncryptColumns.setText("");
					}
				}
			}
		});
		// Value "0" marks no encryption type; save refuses a filled columns field while it is
		// selected.
		cmbEncryptType.addItem(new JiangComboItem("", "0"));
		try{
			java.sql.Statement stmt = connSQL.createStatement();	
			String strSQL = "SELECT ENCRYPT_TYPE_ID, SHDESC FROM JETL_R_ENCRYPT_TYPE";
			java.sql.ResultSet rsConexao = stmt.executeQuery(strSQL);	
			JiangComboItem tmpItem;
			while (rsConexao.next()) {
				tmpItem = new JiangComboItem(rsConexao.getString("SHDESC"), rsConexao.getString("ENCRYPT_TYPE_ID"));
				cmbEncryptType.addItem(tmpItem);				
				if (intEncryptTypeIdTmp == rsConexao.getInt("ENCRYPT_TYPE_ID")){
					cmbEncryptType.setSelectedItem(tmpItem);
				}
			}			
			rsConexao.close();
			rsConexao = null;
			stmt.close();
			stmt = null;
		}catch (Exception ex){
			logger.error(JiangUtilsV2.messageFormat("1.32",ex.toString()));
		}
		
		btnExpand = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpand.setFont(JMainWindow.smallFont);
		// Opens the query in a larger editor titled with the export name and copies its content
		// back into the query editor when that window reports it closed.
		btnExpand.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				final JPanelExpand jPanelExpand = new JPanelExpand(txtExportName.getText(), txtDSQuery.getText(), "text/sql;charset=cp1252");
				jPanelExpand.setVisible(true);
				jPanelExpand.addWindowListener(new WindowAdapter(){
				     public void windowClosed(WindowEvent e){
				    	 txtDSQuery.setText(jPanelExpand.getContent());
				     }
				});
			}
		});
		btnExpand.setToolTipText("Expandir");
		
		cmbExportType = new WebComboBox();
		cmbExportType.setFont(JMainWindow.smallFont);
		// Shows the rows that apply to the chosen export type. DIRETORIO_SQL swaps the query and
		// filename rows for the three SQL directory rows. Every other type runs its own branch and
		// then a shared tail that shows the query, filename and archive name rows and hides the
		// SQL directory rows. The tail runs last, so for any control both touch, the tail's
		// setting is the one that stays.
		cmbExportType.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				if (((JiangComboItem)cmbExportType.getSelectedItem()).getKey().equals("DIRETORIO_SQL")){
					txtSQLDirectory.setVisible(true);
					lblSQLDirectory.setVisible(true);
	
					txtBackupSQLDirectory.setVisible(true);
					lblBackupSQLDirectory.setVisible(true);
					
					txtErrorSQLDirectory.setVisible(true);
					lblErrorSQLDirectory.setVisible(true);
					
					scrollSQLExport.setVisible(false);
					lblDSQuery.setVisible(false);
					txtFilename.setVisible(false);
					btnFolderFile.setVisible(false);
					lblFilename.setVisible(false);
					lblFilenameExcelComment.setVisible(false);
					btnExpand.setVisible(false);
					txtFilenameCompression.setVisible(false);
					lblFilenameExcelComment.setVisible(true);
					
					lblFieldDelimiter.setVisible(true);
					txtFieldDelimiter.setVisible(true);
					lblFieldQualifier.setVisible(true);
					txtFieldQualifier.setVisible(true);
					lblTextQualifier.setVisible(true);
					txtTextQualifier.setVisible(true);
					lblRowDelimiter.setVisible(true);
					cmbRowDelimiter.setVisible(true);
					
					lblSheetName.setVisible(false);
					txtSheetName.setVisible(false);
					
					// Every type change hides the password row, and the compression listener shows
					// it again only for ZIP_PASSWORD. This is why the saved compression is
					// restored after the saved export type.
					lblCompressionPassword.setVisible(false);
					txtCompressionPassword.setVisible(false);
					btnShowPassword.setVisible(false);
				}else{
					// Excel keeps encoding, split size and encryption but hides every delimiter
					// and qualifier row and the skip-header row. It also resets the sheet name
					// label to key 31.29, because the BIGQUERY BUCKET CSV branch relabels it.
					if (((JiangComboItem)cmbExportType.getSelectedItem()).getKey().equals("SINGLE FILE EXCEL")){
						lblSheetName.setVisible(true);
						lblSheetName.setText(JiangUtilsV2.messageFormat("31.29"));
						txtSheetName.setVisible(true);
						lblFilenameExcelComment.setVisible(false);
						lblFieldDelimiter.setVisible(false);
						txtFieldDelimiter.setVisible(false);
						lblFieldQualifier.setVisible(false);
						txtFieldQualifier.setVisible(false);
						lblTextQualifier.setVisible(false);
						txtTextQualifier.setVisible(false);
						lblRowDelimiter.setVisible(false);
						cmbRowDelimiter.setVisible(false);
						lblSkipHeaderFieldQualifier.setVisible(false);
						cmbSkipHeaderFieldQualifier.setVisible(false);
						lblEncoding.setVisible(true);
						cmbEncoding.setVisible(true);

						lblSplitFileSize.setVisible(true);
						spnSplitFileSize.setVisible(true);
						lblEncryptColumns.setVisible(true);
						txtEncryptColumns.setVisible(true);
						lblEncryptColumnsComment.setVisible(true);
						lblEncryptPublicKey.setVisible(true);
						cmbEncryptPublicKey.setVisible(true);
						lblEncryptType.setVisible(true);
						cmbEncryptType.setVisible(true);						
					}else if (((JiangComboItem)cmbExportType.getSelectedItem()).getKey().equals("BIGQUERY BUCKET CSV") ||
							  ((JiangComboItem)cmbExportType.getSelectedItem()).getKey().equals("BIGQUERY BUCKET CSV GZIP")){
						// Both BIGQUERY BUCKET CSV types keep only the field delimiter among the
						// delimiter rows and reuse txtSheetName under label key 31.34. They hide
						// encoding, split size and every encryption row.
						lblFieldDelimiter.setVisible(true);
						txtFieldDelimiter.setVisible(true);
						lblFilenameExcelComment.setVisible(true);
						lblFieldQualifier.setVisible(false);
						txtFieldQualifier.setVisible(false);
						lblTextQualifier.setVisible(false);
						txtTextQualifier.setVisible(false);
						lblRowDelimiter.setVisible(false);
						cmbRowDelimiter.setVisible(false);
						lblSkipHeaderFieldQualifier.setVisible(false);
						cmbSkipHeaderFieldQualifier.setVisible(false);
						lblEncoding.setVisible(false);
						cmbEncoding.setVisible(false);
						lblSheetName.setText(JiangUtilsV2.messageFormat("31.34"));
						lblSheetName.setVisible(true);
						txtSheetName.setVisible(true);
						
						lblSplitFileSize.setVisible(false);
						spnSplitFileSize.setVisible(false);
						lblEncryptColumns.setVisible(false);
						txtEncryptColumns.setVisible(false);
						lblEncryptColumnsComment.setVisible(false);
						lblEncryptPublicKey.setVisible(false);
						cmbEncryptPublicKey.setVisible(false);
						lblEncryptType.setVisible(false);
						cmbEncryptType.setVisible(false);						
					}else if (((JiangComboItem)cmbExportType.getSelectedItem()).getKey().equals("SINGLE FILE PARQUET")){
						// Parquet hides every delimiter, qualifier, sheet name and skip-header row
						// and keeps encoding, split size and encryption.
						lblFieldDelimiter.setVisible(false);
						txtFieldDelimiter.setVisible(false);
						lblFilenameExcelComment.setVisible(false);
						lblFieldQualifier.setVisible(false);
						txtFieldQualifier.setVisible(false);
						lblTextQualifier.setVisible(false);
						txtTextQualifier.setVisible(false);
						lblRowDelimiter.setVisible(false);
						cmbRowDelimiter.setVisible(false);
						lblSheetName.setVisible(false);
						txtSheetName.setVisible(false);
						lblSkipHeaderFieldQualifier.setVisible(false);
						cmbSkipHeaderFieldQualifier.setVisible(false);
						lblEncoding.setVisible(true);
						cmbEncoding.setVisible(true);

						lblSplitFileSize.setVisible(true);
						spnSplitFileSize.setVisible(true);
						lblEncryptColumns.setVisible(true);
						txtEncryptColumns.setVisible(true);
						lblEncryptColumnsComment.setVisible(true);
						lblEncryptPublicKey.setVisible(true);
						cmbEncryptPublicKey.setVisible(true);
						lblEncryptType.setVisible(true);
						cmbEncryptType.setVisible(true);						
					}else if (((JiangComboItem)cmbExportType.getSelectedItem()).getKey().equals("SINGLE FILE JSON")){
						// JSON shows and hides exactly the same rows as Parquet.
						lblFieldDelimiter.setVisible(false);
						txtFieldDelimiter.setVisible(false);
						lblFilenameExcelComment.setVisible(false);
						lblFieldQualifier.setVisible(false);
						txtFieldQualifier.setVisible(false);
						lblTextQualifier.setVisible(false);
						txtTextQualifier.setVisible(false);
						lblRowDelimiter.setVisible(false);
						cmbRowDelimiter.setVisible(false);
						lblSheetName.setVisible(false);
						txtSheetName.setVisible(false);
						lblSkipHeaderFieldQualifier.setVisible(false);
						cmbSkipHeaderFieldQualifier.setVisible(false);
						lblEncoding.setVisible(true);
						cmbEncoding.setVisible(true);

						lblSplitFileSize.setVisible(true);
						spnSplitFileSize.setVisible(true);
						lblEncryptColumns.setVisible(true);
						txtEncryptColumns.setVisible(true);
						lblEncryptColumnsComment.setVisible(true);
						lblEncryptPublicKey.setVisible(true);
						cmbEncryptPublicKey.setVisible(true);
						lblEncryptType.setVisible(true);
						cmbEncryptType.setVisible(true);						
					}else{
						// Any other type, including the SINGLE FILE default, shows every
						// delimiter, qualifier and skip-header row and hides the sheet name row.
						lblFieldDelimiter.setVisible(true);
						txtFieldDelimiter.setVisible(true);
						lblFilenameExcelComment.setVisible(true);
						lblFieldQualifier.setVisible(true);
						txtFieldQualifier.setVisible(true);
						lblTextQualifier.setVisible(true);
						txtTextQualifier.setVisible(true);
						lblRowDelimiter.setVisible(true);
						cmbRowDelimiter.setVisible(true);
						lblSheetName.setVisible(false);
						txtSheetName.setVisible(false);
						lblSkipHeaderFieldQualifier.setVisible(true);
						cmbSkipHeaderFieldQualifier.setVisible(true);
						lblEncoding.setVisible(true);
						cmbEncoding.setVisible(true);

						lblSplitFileSize.setVisible(true);
						spnSplitFileSize.setVisible(true);
						lblEncryptColumns.setVisible(true);
						txtEncryptColumns.setVisible(true);
						lblEncryptColumnsComment.setVisible(true);
						lblEncryptPublicKey.setVisible(true);
						cmbEncryptPublicKey.setVisible(true);
						lblEncryptType.setVisible(true);
						cmbEncryptType.setVisible(true);						
					}

					// Shared tail for all types except DIRETORIO_SQL; it runs after whichever
					// branch matched above.
					txtSQLDirectory.setVisible(false);
					lblSQLDirectory.setVisible(false);

					txtBackupSQLDirectory.setVisible(false);
					lblBackupSQLDirectory.setVisible(false);
					
					txtErrorSQLDirectory.setVisible(false);
					lblErrorSQLDirectory.setVisible(false);
					
					scrollSQLExport.setVisible(true);
					lblDSQuery.setVisible(true);
					txtFilename.setVisible(true);
					lblFilename.setVisible(true);
					lblFilenameExcelComment.setVisible(true);
					btnExpand.setVisible(true);
					btnFolderFile.setVisible(true);
					txtFilenameCompression.setVisible(true);
					
					lblCompressionPassword.setVisible(false);
					txtCompressionPassword.setVisible(false);
					btnShowPassword.setVisible(false);
				}
			}
		});
				
		try{
			java.sql.Statement stmt = connSQL.createStatement();	
			// Adding the first type also selects it and fires the listener, so the rows follow
			// that type until the saved or default type is selected.
			String strSQL = "SELECT EXPORT_TYPE_ID, SHDESC FROM JETL_R_EXPORT_TYPE";
			java.sql.ResultSet rsConexao = stmt.executeQuery(strSQL);
			JiangComboItem tmpItem;
			boolean blnSelected = false;
			// Fallback for a new export or an unmatched saved id: the row whose description is
			// exactly SINGLE FILE.
			JiangComboItem exportTypeDefault = null;
			while (rsConexao.next()) {
				tmpItem = new JiangComboItem(rsConexao.getString("SHDESC"), rsConexao.getString("EXPORT_TYPE_ID"));
				cmbExportType.addItem(tmpItem);
				if (rsConexao.getString("SHDESC").equals("SINGLE FILE")){
					exportTypeDefault = tmpItem;
				}
				if (intExportTypeIdTmp == rsConexao.getInt("EXPORT_TYPE_ID")){
					cmbExportType.setSelectedItem(tmpItem);
					blnSelected = true;
				}
			}
			rsConexao.close();
			rsConexao = null;
			stmt.close();
			stmt = null;

			if (!blnSelected){
				// Selecting fires the listener again, so the visibility settles on the final type.
				cmbExportType.setSelectedItem(exportTypeDefault);
			}
		}catch (Exception ex){
			logger.error(JiangUtilsV2.messageFormat("1.32",ex.toString()));
		}
		
		// Must run after the export type is applied, since both listeners touch the archive name
		// and password rows and the compression listener needs the last word. setSelectedIndex
		// fires the listener even when the index is unchanged, so the blank choice re-runs its
		// hiding step. Stored text has to match an item exactly; anything else selects the blank
		// choice.
		if (strCompressionTmp.equals("ZIP")){
			cmbCompression.setSelectedIndex(1);
		}else if (strCompressionTmp.equals("GZIP")){
			cmbCompression.setSelectedIndex(2);
		}else if (strCompressionTmp.equals("7Z")){
			cmbCompression.setSelectedIndex(3);
		}else if (strCompressionTmp.equals("ZIP_PASSWORD")){
			cmbCompression.setSelectedIndex(4);
		}else{
			cmbCompression.setSelectedIndex(0);
		}
		
		txtCreatedBy = new WebTextField();
		txtCreatedBy.setFont(JMainWindow.smallFont);
		txtCreatedBy.setColumns(10);
		// The audit fields are disabled and none of them is passed to insert or update; they only
		// display who and when.
		txtCreatedBy.setEnabled(false);
		txtCreatedBy.setText(strCreatedByTmp);
		txtCreatedDate = new WebTextField();
		txtCreatedDate.setFont(JMainWindow.smallFont);
		txtCreatedDate.setColumns(10);
		txtCreatedDate.setEnabled(false);
		// The display pattern comes from message key 7.8; the modified date below uses the same
		// key.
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
		// Lists the jobs of type EXPORT whose COMMAND holds this export's id as text. The id is an
		// int, so the concatenated literal holds only digits.
		try{
			java.sql.Statement stmt = connSQL.createStatement();
			//Linkou por Job, mas é string (VARCHAR2):
			String strSQL = "SELECT JOB_ID, JOB_NAME FROM JETL_T_JOB A INNER JOIN JETL_R_JOB_TYPE B ON A.JOB_TYPE_ID = B.JOB_TYPE_ID AND B.SHDESC = 'EXPORT' WHERE COMMAND = '" + intExportId + "'"; 
			java.sql.ResultSet rsConexao = stmt.executeQuery(strSQL);	
			JiangComboItem tmpItem;
			while (rsConexao.next()) {
				tmpItem = new JiangComboItem(rsConexao.getString("JOB_NAME"), rsConexao.getString("JOB_ID"));
				cmbJobLinked.addItem(tmpItem);				
			}
			rsConexao.close();
			rsConexao = null;
			stmt.close();
			stmt = null;				
		}catch (Exception ex){
			// If the plain comparison fails, as where COMMAND is an Oracle CLOB, the query is
			// retried with dbms_lob.compare against the id turned into a CLOB. A second failure is
			// only logged and the combo stays empty.
			try{
				java.sql.Statement stmt = connSQL.createStatement();
				//Linkou por Job, mas é CLOB (ORACLE):
				String strSQL = "SELECT JOB_ID, JOB_NAME FROM JETL_T_JOB A INNER JOIN JETL_R_JOB_TYPE B ON A.JOB_TYPE_ID = B.JOB_TYPE_ID AND B.SHDESC = 'EXPORT' WHERE dbms_lob.compare(COMMAND, to_clob('" + intExportId + "')) = 0"; 
				java.sql.ResultSet rsConexao = stmt.executeQuery(strSQL);	
				JiangComboItem tmpItem;
				while (rsConexao.next()) {
					tmpItem = new JiangComboItem(rsConexao.getString("JOB_NAME"), rsConexao.getString("JOB_ID"));
					cmbJobLinked.addItem(tmpItem);				
				}
				rsConexao.close();
				rsConexao = null;
				stmt.close();
				stmt = null;
			}catch (Exception ex2){
				logger.error(JiangUtilsV2.messageFormat("1.32",ex2.toString()));
			}
		}
		try {
			// The constructor's database work ends here. Nothing after this point uses connSQL;
			// the handlers below create a JiangUtils helper instead.
			connSQL.close();
		} catch (SQLException ex) {
			logger.error(JiangUtilsV2.messageFormat("1.32",ex.toString()));
		}
				
		btnPropriedadesJob = new WebButton(JiangUtilsV2.messageFormat("4.37"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.propertiesIcon))));
		btnPropriedadesJob.setFont(JMainWindow.smallFont);
		btnPropriedadesJob.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Does nothing when no job is listed; otherwise the selected item's value is
				// parsed as the job id and that job's tab is opened.
				if (cmbJobLinked.getSelectedItem() == null) {
					return;
				}
				JMainWindow.addPanelJob(Integer.parseInt(((JiangComboItem)cmbJobLinked.getSelectedItem()).getValue()), false, false, null);
			}
		});
		
		// Tests the constructor argument rather than intExportId, so a copy of a saved export
		// still lists the source's jobs, while a new export hides the whole job row.
		if (_intExportId == 0 ){
			cmbJobLinked.setVisible(false);
			lblJobLinked.setVisible(false);
			lblJobLinkedComment.setVisible(false);
			btnPropriedadesJob.setVisible(false);
		}
				
		WebButton btnSalvar = new WebButton(JiangUtilsV2.messageFormat("1.9"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.applyIcon))));
		btnSalvar.setFont(JMainWindow.smallFont);
		btnSalvar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Checks run in a fixed order and stop at the first failure, showing its message:
				// name, field delimiter, directory, filename, SQL directories, qualifiers,
				// encryption, then tags.
				if (txtExportName.getText().equals("")){
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("32.13"));
					return;
				}

				// The field delimiter is required for every type except SINGLE FILE EXCEL, SINGLE
				// FILE PARQUET and SINGLE FILE JSON, so DIRETORIO_SQL and the BigQuery types need
				// it.
				if (!((JiangComboItem)cmbExportType.getSelectedItem()).getKey().equals("SINGLE FILE EXCEL") && !((JiangComboItem)cmbExportType.getSelectedItem()).getKey().equals("SINGLE FILE PARQUET") && !((JiangComboItem)cmbExportType.getSelectedItem()).getKey().equals("SINGLE FILE JSON") && txtFieldDelimiter.getText().equals("")){
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("32.14"));
					return;
				}
				
				if (txtDirectory.getText().equals("")){
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("32.15"));
					return;
				}
				
				// DIRETORIO_SQL needs no filename; every other type does.
				if (!((JiangComboItem)cmbExportType.getSelectedItem()).getKey().equals("DIRETORIO_SQL") && txtFilename.getText().equals("")){
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("32.16"));
					return;
				}
			
				// For DIRETORIO_SQL the SQL directory and the backup SQL directory are required;
				// the error directory is not checked.
				if (((JiangComboItem)cmbExportType.getSelectedItem()).getKey().equals("DIRETORIO_SQL") && txtSQLDirectory.getText().equals("")){
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("32.17"));
					return;
				}

				if (((JiangComboItem)cmbExportType.getSelectedItem()).getKey().equals("DIRETORIO_SQL") && txtBackupSQLDirectory.getText().equals("")){
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("32.18"));
					return;
				}
				
				// Field qualifier and text qualifier are exclusive: either one or neither may be
				// filled, not both.
				if (!txtFieldQualifier.getText().equals("") && !txtTextQualifier.getText().equals("")){
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("32.19"));
					return;
				}
				
				// A filled columns field needs a real encryption type, so the blank item's value
				// "0" is refused.
				if (!txtEncryptColumns.getText().equals("") && ((JiangComboItem)cmbEncryptType.getSelectedItem()).getValue().equals("0")){
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("31.27"));
					return;
				}
				
				// GPG also needs a public key, so the blank key item's value "0" is refused.
				if (cmbEncryptType.getSelectedItem() != null && ((JiangComboItem)cmbEncryptType.getSelectedItem()).getKey().equals("GPG") && ((JiangComboItem)cmbEncryptPublicKey.getSelectedItem()).getValue().equals("0")){
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("31.32"));
					return;
				}
				
				// A new helper per click, built from the shared connection map, user name and home
				// directory, runs the tag check and the write.
				JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);
				// The nine free-text values that may carry tags go to checkMultipleTags; any
				// non-empty result is shown as the error and nothing is saved.
				ArrayList<String> lstParametersTag = new ArrayList<String>();
				lstParametersTag.add(txtDSQuery.getText());
				lstParametersTag.add(txtDirectory.getText());
				lstParametersTag.add(txtFilename.getText());
				lstParametersTag.add(txtFieldDelimiter.getText());
				lstParametersTag.add(txtSQLDirectory.getText());
				lstParametersTag.add(txtBackupSQLDirectory.getText());
				lstParametersTag.add(txtErrorSQLDirectory.getText());
				lstParametersTag.add(txtEncryptColumns.getText());
				lstParametersTag.add(txtSheetName.getText());
				String strResultMultipleTags = jutils.checkMultipleTags(lstParametersTag);
				if (!strResultMultipleTags.equals("")){
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strResultMultipleTags);			
					return;
				}
				
				try{
					if (intExportId == 0){
						// Insert path. Clearing the loaded name makes the tree update treat the
						// node as new and triggers the job offer below; for a copy it also keeps
						// the source export's name out of the tree update.
						strExportNameTmp = ""; 
						// Argument order must match insertExport's parameter list, and
						// updateExport takes the same list after the id. JiangComboItem combos
						// pass their value, or Integer.parseInt of it for id columns, and
						// compression passes its plain text such as "" or "ZIP".
						intExportId = jutils.insertExport(txtExportName.getText(),
								txtDSQuery.getText(),
								txtFieldDelimiter.getText(),
								((JiangComboItem)cmbExportEnable.getSelectedItem()).value,
								txtDirectory.getText(),
								txtFilename.getText(),
								cmbCompression.getSelectedItem().toString(),
								txtParameter.getText(),
								Integer.parseInt(((JiangComboItem)cmbExportType.getSelectedItem()).getValue()),
								txtSQLDirectory.getText(),
								txtBackupSQLDirectory.getText(),
								txtErrorSQLDirectory.getText(),
								txtFilenameCompression.getText(),
								txtFieldQualifier.getText(),
								txtTextQualifier.getText(),
								((JiangComboItem)cmbHeader.getSelectedItem()).value,
								Integer.parseInt(((JiangComboItem)cmbEncoding.getSelectedItem()).getValue()),
								((JiangComboItem)cmbRowDelimiter.getSelectedItem()).value,
								Integer.parseInt(spnSplitFileSize.getValue().toString()),
								Integer.parseInt(((JiangComboItem)cmbEncryptType.getSelectedItem()).getValue()),
								txtEncryptColumns.getText(),
								((JiangComboItem)cmbSkipHeaderFieldQualifier.getSelectedItem()).value,
								txtSheetName.getText(),
								Integer.parseInt(((JiangComboItem)cmbEncryptPublicKey.getSelectedItem()).getValue()),
								txtCompressionPassword.getText());
						// insertExport returns the new id, and only a positive one counts as
						// success.
						if (intExportId > 0){
							blnSuccess = true;
						}
					}else{
						// Update keeps the same id and reports success directly.
						blnSuccess = jutils.updateExport(intExportId, 
								txtExportName.getText(),
								txtDSQuery.getText(),
								txtFieldDelimiter.getText(),
								((JiangComboItem)cmbExportEnable.getSelectedItem()).value,
								txtDirectory.getText(),
								txtFilename.getText(),
								cmbCompression.getSelectedItem().toString(),
								txtParameter.getText(),
								Integer.parseInt(((JiangComboItem)cmbExportType.getSelectedItem()).getValue()),
								txtSQLDirectory.getText(),
								txtBackupSQLDirectory.getText(),
								txtErrorSQLDirectory.getText(),
								txtFilenameCompression.getText(),
								txtFieldQualifier.getText(),
								txtTextQualifier.getText(),
								((JiangComboItem)cmbHeader.getSelectedItem()).value,
								Integer.parseInt(((JiangComboItem)cmbEncoding.getSelectedItem()).getValue()),
								((JiangComboItem)cmbRowDelimiter.getSelectedItem()).value,
								Integer.parseInt(spnSplitFileSize.getValue().toString()),
								Integer.parseInt(((JiangComboItem)cmbEncryptType.getSelectedItem()).getValue()),
								txtEncryptColumns.getText(),
								((JiangComboItem)cmbSkipHeaderFieldQualifier.getSelectedItem()).value,
								txtSheetName.getText(),
								Integer.parseInt(((JiangComboItem)cmbEncryptPublicKey.getSelectedItem()).getValue()),
								txtCompressionPassword.getText());
					}
										
					// The new tree node pairs the current name with the id under the export folder
					// node labelled by key 4.5; strExportNameTmp tells updateNode which old entry
					// to look for, "" for a new one.
					if (blnSuccess){
						JiangNode jTreeItem = new JiangNode(new JiangComboItem(txtExportName.getText(), String.valueOf(intExportId)), JiangNodeType.export);								
						JiangNode jTreeNodeParent = new JiangNode(JiangUtilsV2.messageFormat("4.5"), JiangNodeType.folderExport);
						JMainWindow.panelMenu.updateNode(strExportNameTmp, jTreeItem, jTreeNodeParent);
						// Only a newly inserted export gets the offer to create a job; a yes opens
						// a job tab for this export's name with type EXPORT.
						if (strExportNameTmp.equals("")){
							int response = WebOptionPane.showConfirmDialog(null, JiangUtilsV2.messageFormat("29.39", txtExportName.getText()), "JETL", WebOptionPane.YES_NO_OPTION, WebOptionPane.QUESTION_MESSAGE);										 
							if (response == WebOptionPane.YES_OPTION) {
								JMainWindow.addPanelJob(txtExportName.getText(), "EXPORT");
							}
						}
						
						// The tab closes only after a successful write; a failed one leaves the
						// form open with its edits.
						contentManager.removeContent(content);
					}
				}catch (Exception ex){
					// Exceptions from the helper or from parsing an item value as an int are shown
					// to the user, and the tab stays open.
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32",ex.toString()));
				}
			}
		});
		// The save button is shown only when the permission map has a non-null entry for
		// SAVE_EXPORT.
		if (JMainWindow.mapPermissoes.get("SAVE_EXPORT") == null){
			btnSalvar.setVisible(false);
		}
				
		WebButton btnCancelar = new WebButton(JiangUtilsV2.messageFormat("2.17"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.cancelIcon))));
		btnCancelar.setFont(JMainWindow.smallFont);
		btnCancelar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Closes the tab and discards any edits without asking.
				contentManager.removeContent(content);
			}
		});
		
		WebButton btnExcluir = new WebButton(JiangUtilsV2.messageFormat("2.19"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.deleteIcon))));
		btnExcluir.setFont(JMainWindow.smallFont);
		btnExcluir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Deletes only after OK. Success removes the tree node built from the name as
				// loaded, not the one in the edit field, and then closes the tab.
				int intConfirm = WebOptionPane.showConfirmDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("27.31"), "JETL", WebOptionPane.OK_CANCEL_OPTION, WebOptionPane.QUESTION_MESSAGE);
				if (intConfirm == WebOptionPane.OK_OPTION) {
					try{
						JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);
						blnSuccess = jutils.deleteExport(intExportId, true);
						if (blnSuccess){
							JiangNode jTreeItem = new JiangNode(new JiangComboItem(strExportNameTmp, String.valueOf(intExportId)), JiangNodeType.export);
							JMainWindow.panelMenu.removeNode(jTreeItem);							
							contentManager.removeContent(content);
						}
					}catch (Exception ex){
						JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32",ex.toString()));
					}
				}
			}
		});
		// The delete button follows the same rule with DELETE_EXPORT.
		if (JMainWindow.mapPermissoes.get("DELETE_EXPORT") == null){
			btnExcluir.setVisible(false);
		}

		// Two-column GroupLayout: every label in one leading column, a 47-pixel gap, then the
		// inputs, with buttons and side labels in sequential sub-groups. GroupLayout honours
		// visibility by default, so rows hidden by the listeners take no space and the rows below
		// close up.
		GroupLayout gl_panelNewExport = new GroupLayout(panelExport);
		gl_panelNewExport.setHorizontalGroup(
			gl_panelNewExport.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelNewExport.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panelNewExport.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panelNewExport.createSequentialGroup()
							.addGroup(gl_panelNewExport.createParallelGroup(Alignment.LEADING)
								.addComponent(lblID)
								.addComponent(lblExportName)
								.addComponent(lblDSQuery)
								.addComponent(lblFieldDelimiter)
								.addComponent(lblFieldQualifier)
								.addComponent(lblTextQualifier)
								.addComponent(lblHeader)
								.addComponent(lblRowDelimiter)
								.addComponent(lblEncoding)
								.addComponent(lblExportEnable)
								.addComponent(lblDirectory)
								.addComponent(lblFilename)
								.addComponent(lblCompression)
								.addComponent(lblCompressionPassword)
								.addComponent(lblSplitFileSize)
								.addComponent(lblEncryptColumns)
								.addComponent(lblEncryptType)
								.addComponent(lblEncryptPublicKey)
								.addComponent(lblExportType)
								.addComponent(lblJobLinked)
								.addComponent(lblCreatedBy)
								.addComponent(lblCreatedDate)
								.addComponent(lblModifiedBy)
								.addComponent(lblModifiedDate)
								.addComponent(lblSQLDirectory)
								.addComponent(lblBackupSQLDirectory)
								.addComponent(lblErrorSQLDirectory)
								.addComponent(lblSkipHeaderFieldQualifier)
								.addComponent(lblSheetName))
							.addGap(47)
							.addGroup(gl_panelNewExport.createParallelGroup(Alignment.LEADING)
								.addComponent(txtExportName, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtFieldDelimiter, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtFieldQualifier, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtTextQualifier, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
								.addComponent(cmbHeader, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
								.addComponent(cmbSkipHeaderFieldQualifier, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
								.addComponent(cmbRowDelimiter, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
								.addComponent(spnSplitFileSize, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
								.addComponent(cmbEncoding, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
								.addComponent(cmbExportEnable, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
								.addGroup(gl_panelNewExport.createSequentialGroup()
									.addComponent(txtCompressionPassword, 0, 200, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(btnShowPassword))
								.addGroup(gl_panelNewExport.createSequentialGroup()
									.addComponent(txtDirectory, 0, 565, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(btnFolderFile))
								.addGroup(gl_panelNewExport.createSequentialGroup()
									.addComponent(txtFilename, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(lblFilenameExcelComment, 0, 498, GroupLayout.PREFERRED_SIZE))
								.addGroup(gl_panelNewExport.createSequentialGroup()
									.addComponent(cmbCompression, 0, 120, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(txtFilenameCompression, 0, 498, GroupLayout.PREFERRED_SIZE))
								.addGroup(gl_panelNewExport.createSequentialGroup()
									.addComponent(txtEncryptColumns, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(lblEncryptColumnsComment))
								.addComponent(cmbEncryptPublicKey, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 271, GroupLayout.PREFERRED_SIZE)
								.addComponent(cmbEncryptType, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 171, GroupLayout.PREFERRED_SIZE)
								.addComponent(cmbExportType, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 271, GroupLayout.PREFERRED_SIZE)
								.addGroup(gl_panelNewExport.createSequentialGroup()
									.addComponent(cmbJobLinked, 0, 409, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(btnPropriedadesJob)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addGroup(gl_panelNewExport.createParallelGroup(Alignment.TRAILING)
										.addComponent(lblJobLinkedComment)
										.addGroup(gl_panelNewExport.createSequentialGroup()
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
								.addComponent(txtSQLDirectory, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtBackupSQLDirectory, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtErrorSQLDirectory, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtSheetName, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
								.addGroup(gl_panelNewExport.createParallelGroup(Alignment.TRAILING)
									.addComponent(scrollSQLExport, GroupLayout.PREFERRED_SIZE, 800, GroupLayout.PREFERRED_SIZE)
									.addGroup(gl_panelNewExport.createSequentialGroup()
										.addComponent(btnExpand))))))
					.addContainerGap(37, Short.MAX_VALUE))
		);
		// Gives the job properties, save, cancel and delete buttons one shared width, that of the
		// widest of the four.
		gl_panelNewExport.linkSize(SwingConstants.HORIZONTAL, new Component[] {btnPropriedadesJob, btnSalvar, btnExcluir, btnCancelar});
		// Rows stack as id, name, type, query with expand button, the three SQL directories,
		// delimiter and qualifier rows, row delimiter, header, skip-header, encoding, enabled,
		// directory, sheet name, filename, compression, password, split size, encryption type,
		// columns, public key, jobs, the audit fields and finally the buttons.
		gl_panelNewExport.setVerticalGroup(
			gl_panelNewExport.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelNewExport.createSequentialGroup()
					.addGap(21)
					.addGroup(gl_panelNewExport.createParallelGroup(Alignment.BASELINE)
						.addComponent(txtID, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblID))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewExport.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblExportName)
						.addComponent(txtExportName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewExport.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblExportType)
						.addComponent(cmbExportType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addGap(7)
					.addGroup(gl_panelNewExport.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblDSQuery)
						.addComponent(scrollSQLExport, GroupLayout.PREFERRED_SIZE, 280, GroupLayout.PREFERRED_SIZE))
					.addGroup(gl_panelNewExport.createParallelGroup(Alignment.BASELINE)
						.addComponent(btnExpand))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewExport.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblSQLDirectory)
						.addComponent(txtSQLDirectory, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewExport.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblBackupSQLDirectory)
						.addComponent(txtBackupSQLDirectory, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewExport.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblErrorSQLDirectory)
						.addComponent(txtErrorSQLDirectory, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewExport.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblFieldDelimiter)
						.addComponent(txtFieldDelimiter, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewExport.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblFieldQualifier)
						.addComponent(txtFieldQualifier, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewExport.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblTextQualifier)
						.addComponent(txtTextQualifier, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewExport.createParallelGroup(Alignment.CENTER)
						.addComponent(lblRowDelimiter)
						.addComponent(cmbRowDelimiter, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewExport.createParallelGroup(Alignment.CENTER)
						.addComponent(lblHeader)
						.addComponent(cmbHeader, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewExport.createParallelGroup(Alignment.CENTER)
						.addComponent(lblSkipHeaderFieldQualifier)
						.addComponent(cmbSkipHeaderFieldQualifier, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewExport.createParallelGroup(Alignment.CENTER)
						.addComponent(lblEncoding)
						.addComponent(cmbEncoding, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewExport.createParallelGroup(Alignment.CENTER)
						.addComponent(lblExportEnable)
						.addComponent(cmbExportEnable, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					
					.addGroup(gl_panelNewExport.createParallelGroup(Alignment.CENTER)
							.addComponent(lblDirectory)
							.addGroup(gl_panelNewExport.createParallelGroup(Alignment.CENTER)
									.addComponent(txtDirectory, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
									.addComponent(btnFolderFile))
					.addPreferredGap(ComponentPlacement.RELATED)
					
					
					.addGroup(gl_panelNewExport.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblSheetName)
							.addComponent(txtSheetName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.RELATED)
					
					
					
					.addGroup(gl_panelNewExport.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblFilename)
						.addGroup(gl_panelNewExport.createParallelGroup(Alignment.BASELINE)
							.addComponent(txtFilename, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addComponent(lblFilenameExcelComment))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewExport.createParallelGroup(Alignment.CENTER)
						.addComponent(lblCompression)
						.addGroup(gl_panelNewExport.createParallelGroup(Alignment.BASELINE)
							.addComponent(cmbCompression, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addComponent(txtFilenameCompression)))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewExport.createParallelGroup(Alignment.CENTER)
						.addComponent(lblCompressionPassword)
						.addGroup(gl_panelNewExport.createParallelGroup(Alignment.CENTER)
							.addComponent(txtCompressionPassword, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addComponent(btnShowPassword))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewExport.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblSplitFileSize)
						.addComponent(spnSplitFileSize, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewExport.createParallelGroup(Alignment.CENTER)
						.addComponent(lblEncryptType)
						.addComponent(cmbEncryptType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewExport.createParallelGroup(Alignment.CENTER)
						.addComponent(lblEncryptColumns)
						.addGroup(gl_panelNewExport.createParallelGroup(Alignment.CENTER)
							.addComponent(txtEncryptColumns, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addComponent(lblEncryptColumnsComment)))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewExport.createParallelGroup(Alignment.CENTER)
						.addComponent(lblEncryptPublicKey)
						.addComponent(cmbEncryptPublicKey, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewExport.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblJobLinked)
						.addGroup(gl_panelNewExport.createParallelGroup(Alignment.BASELINE)
							.addComponent(cmbJobLinked, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addComponent(btnPropriedadesJob)
							.addComponent(lblJobLinkedComment)))
					.addGap(7)
					.addGroup(gl_panelNewExport.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblCreatedBy)
						.addComponent(txtCreatedBy, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addGap(7)
					.addGroup(gl_panelNewExport.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblCreatedDate)
						.addComponent(txtCreatedDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addGap(7)
					.addGroup(gl_panelNewExport.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblModifiedBy)
						.addComponent(txtModifiedBy, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addGap(7)
					.addGroup(gl_panelNewExport.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblModifiedDate)
						.addComponent(txtModifiedDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addGap(30)
					.addGroup(gl_panelNewExport.createParallelGroup(Alignment.BASELINE)
						.addComponent(btnSalvar)
						.addComponent(btnCancelar)
						.addComponent(btnExcluir))
					.addGap(30))
		);
		panelExport.setLayout(gl_panelNewExport);
		
		// A copy becomes a new export only here, after data, lookups and layout were built from
		// the source id. From now on save inserts, and the tab gets the new-export title and a
		// time-based id.
		if(blnCopy){
			intExportId = 0;
		}
		
		// Makes each arrow or wheel step scroll 16 pixels, which suits a form this tall.
		scrollPaneExport.getVerticalScrollBar().setUnitIncrement(16);
		
		// Title is key 32.20 filled with the name, or with key 32.21 for a new export or copy.
		// When other tabs exist, the new one is placed with a MultiSplitConstraint against the
		// first content at position 0; otherwise it is added on its own.
		if (contentManager.getContents().length > 0){
		    // Unsaved exports get a time-based id, so two new-export tabs never collide. Saved
		    // ones use "Export:" plus the id (and ":" plus the modified date for a history
		    // version) that the duplicate check looks for.
		    content = contentManager.addContent(intExportId == 0?String.valueOf(System.currentTimeMillis()):strContentId,
		    		JiangUtilsV2.messageFormat("32.20", intExportId == 0?JiangUtilsV2.messageFormat("32.21"):txtExportName.getText()),  
		    		new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.exportIcon))), 
		    		scrollPaneExport, null, new MultiSplitConstraint(contentManager.getContent(0), 0));
		}else{
			content = contentManager.addContent(intExportId == 0?String.valueOf(System.currentTimeMillis()):strContentId,
					JiangUtilsV2.messageFormat("32.20", intExportId == 0?JiangUtilsV2.messageFormat("32.21"):txtExportName.getText()),  
		    		new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.exportIcon))), 
		    		scrollPaneExport);
		}
		// Styling is applied before the tab is selected, which brings it to the front.
		JiangUtils.setupContentManagerUI(toolWindowManager, content);	
		content.setSelected(true);
	}
	
	/**
	 * Returns null when the constructor stopped early because this export was already open in
	 * another tab.
	 */
	public WebPanel getPanel(){
		return panelExport;
	}
	
	/**
	 * Returns null under the same early-return condition as getPanel.
	 */
	public WebScrollPane getScrollPane(){
		return scrollPaneExport;
	}
}
