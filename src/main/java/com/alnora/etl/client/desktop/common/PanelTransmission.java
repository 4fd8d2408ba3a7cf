/*
 * Builds an editor tab for one transmission record, read from JETL_T_TRANSMISSION or, for a
 * history view, from JETL_H_TRANSMISSION at a given modified date. Most of the work happens in the
 * constructor on the calling thread: it reselects a tab that is already open, or it loads the row
 * and the lookup lists through one JDBC connection, closes that connection, builds the widgets and
 * their listeners, lays them out and adds the tab. Combo listeners show and hide rows as the
 * direction and the connection type change. Three reload methods refill combos on background
 * workers, each with its own connection. Save and delete go through JiangUtils, update the menu
 * tree and close the tab.
 */
package com.alnora.etl.client.desktop.common;

import com.alee.laf.button.WebButton;
import com.alee.laf.combobox.WebComboBox;
import com.alee.laf.label.WebLabel;
import com.alee.laf.optionpane.WebOptionPane;
import com.alee.laf.panel.WebPanel;
import com.alee.laf.scroll.WebScrollPane;
import com.alee.laf.text.WebPasswordField;
import com.alee.laf.text.WebTextArea;
import com.alee.laf.text.WebTextField;
import com.alnora.etl.common.JiangConstants;
import com.alnora.etl.common.JiangUtilsV2;
import com.alnora.etl.common.Logger;
import com.alnora.etl.common.launcherJETL;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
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
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.UIManager;

import org.noos.xing.mydoggy.Content;
import org.noos.xing.mydoggy.ContentManager;
import org.noos.xing.mydoggy.MultiSplitConstraint;
import org.noos.xing.mydoggy.ToolWindowManager;

public class PanelTransmission {
	/**
	 * Id of the record being edited; 0 marks a new record. For a copy it is reset to 0 at the end
	 * of the constructor, so Save inserts instead of updating. It takes the new id after a
	 * successful insert.
	 */
	int intTransmissionId;
	/**
	 * Panel that holds every field. It is wrapped by scrollPaneTransmission, which is the
	 * component the tab shows. Both stay null when the constructor returns early to reselect an
	 * open tab.
	 */
	WebPanel panelTransmission;
	
	WebLabel lblID;
	WebLabel lblTransmissionName;
	WebLabel lblDescription;
	WebLabel lblFilename;
	WebLabel lblInputOutput;
	WebLabel lblConnectionType;
	WebLabel lblSourceDirectory;
	WebLabel lblDestinyDirectory;
	WebLabel lblParameter;
	WebLabel lblMinAmountFile;
	WebLabel lblTransmissionMethod;
	WebLabel lblTransmissionEnable;
	WebLabel lblExportType;
	WebLabel lblUncompressAfterTransmission;
	WebLabel lblUncompressPasswordAfterTransmission;
	WebLabel lblCompressBeforeTransmission;
	WebLabel lblCompressPasswordBeforeTransmission;
	WebLabel lblEncryptType;
	WebLabel lblEncryptPrivateKey;
	WebLabel lblEncryptPublicKey;
	WebLabel lblCreatedBy;
	WebLabel lblCreatedDate;
	WebLabel lblModifiedBy;
	WebLabel lblModifiedDate;
	WebLabel lblBackupDirectory;
	WebLabel lblFgPurge;
	WebLabel lblFgUseTempFile;
	WebLabel lblFgCreateFolder;
	WebLabel lblFgKeepSourceModifiedDate;
	/**
	 * The direction listener swaps this label's text between message keys 7.3 and 31.2, since
	 * INPUT-OUTPUT gives it a different caption from the single-connection layouts.
	 */
	WebLabel lblSourceConnection;
	WebLabel lblDestinyConnection;
	WebLabel lblJobLinked;
	WebLabel lblJobLinkedComment;
	
	WebTextField txtTransmissionName;
	WebTextArea txtDescription;
	WebTextField txtFilename;
	/**
	 * Direction of the transmission: "", INPUT, OUTPUT or INPUT-OUTPUT. Its listener decides which
	 * connection, compression, folder and encryption rows are visible, and the folder choosers and
	 * Save read it for their checks.
	 */
	WebComboBox cmbInputOutput;
	WebComboBox cmbConnectionType;
	/**
	 * First entry is the blank item with id "0". reloadSourceConnection replaces the whole model
	 * whenever the connection type changes. For OUTPUT this is the only connection shown, and the
	 * destination folder chooser also reads it.
	 */
	WebComboBox cmbSourceConnection;
	/**
	 * Shown only for INPUT-OUTPUT. reloadDestinyConnection refills it with the same type filter as
	 * the source combo.
	 */
	WebComboBox cmbDestinyConnection;
	WebComboBox cmbJobLinked;
	WebComboBox cmbExportType;
	WebComboBox cmbTransmissionMethod;
	WebComboBox cmbTransmissionEnable;
	WebComboBox cmbFgPurge;
	WebComboBox cmbFgUseTempFile;
	WebComboBox cmbFgCreateFolder;
	WebComboBox cmbFgKeepSourceModifiedDate;
	WebComboBox cmbUncompressAfterTransmission;
	WebComboBox cmbCompressBeforeTransmission;
	WebComboBox cmbEncryptType;
	WebComboBox cmbEncryptPrivateKey;
	WebComboBox cmbEncryptPublicKey;
	/**
	 * Read-only display of intTransmissionId as it stood when the widgets were built.
	 */
	WebTextField txtID;
	WebTextField txtSourceDirectory;
	WebTextField txtDestinyDirectory;
	WebTextField txtParameter;
	WebTextField txtMinAmountFile;
	WebTextField txtBackupDirectory;
	WebPasswordField txtCompressPasswordBeforeTransmission;
	WebPasswordField txtUncompressPasswordAfterTransmission;
	WebTextField txtCreatedBy;
	WebTextField txtCreatedDate;
	WebTextField txtModifiedBy;
	WebTextField txtModifiedDate;
	
	WebScrollPane scrollPaneTransmission;
	
	WebButton btnShowPasswordCompressBeforeTransmission;
	WebButton btnShowPasswordUncompressAfterTransmission;
	WebButton btnPropriedadesJob;
	WebButton btnSourceFolderFile;
	WebButton btnDestinyFolderFile;
	WebButton btnReloadSourceConnection;
	WebButton btnReloadDestinyConnection;
	WebButton btnReloadExportType;
	
	Logger logger = new Logger();
	/**
	 * Tab manager taken from the tool window manager passed to the constructor. It is used to find
	 * an open tab for the same record, to add this tab, and to remove it on save, cancel or
	 * delete.
	 */
	ContentManager contentManager;
	/**
	 * This panel's tab, assigned only at the end of the constructor. The name-field key listener
	 * and the close actions use it, and they run from later user events, after it has been set.
	 */
	Content content;
	
	/**
	 * Result of the last insert, update or delete. It is a field because the anonymous listeners
	 * assign it, and Java does not let them assign a local of the enclosing method.
	 */
	boolean blnSuccess;
	/**
	 * Source and destination connection ids loaded from the record, or 0 for a new one. The reload
	 * workers use them to re-select the matching entry, and nothing changes them after the load.
	 */
	int intSourceConnectionIdTmp;
	int intDestinyConnectionIdTmp;
	/**
	 * Used only by the constructor's synchronous queries. It is opened near the start and closed
	 * before the buttons are built, so any later database work has to open its own connection, as
	 * the reload workers do.
	 */
	Connection connSQL;
	/**
	 * Name as loaded from the database, "" for a new record. Save passes it to the menu tree to
	 * find the node to update, and an empty value there also triggers the job offer. Delete uses
	 * it to find the node to remove.
	 */
	String strTransmissionNameTmp = "";
	/**
	 * Export type id from the record. reloadExportType uses it to re-select the matching entry
	 * each time it refills the list.
	 */
	int intExportTypeIdTmp = 0;
	/**
	 * Last folder chooser built by either folder button's worker. doInBackground clears it first,
	 * so done() can tell an aborted check (still null) from a chooser that is ready to show.
	 */
	JCustomFileChoose jcfc = null;
	
	/**
	 * Either selects an existing tab for the same record or builds a new tab. blnCopy skips the
	 * open-tab check and turns the loaded record into a new one. blnHistory reads the history
	 * table at modifiedDate and adds that date to the tab id. An id of 0 starts an empty form with
	 * the current user and time as creator and modifier.
	 */
	public PanelTransmission(int _intTransmissionId, ToolWindowManager toolWindowManager, boolean blnCopy, boolean blnHistory, Timestamp modifiedDate) {
		contentManager = toolWindowManager.getContentManager();
		// Tab id of a saved record. For example, id 42 gives "Transmissão:42", and a history view
		// appends ":" and String.valueOf of the given Timestamp.
		String strContentId = "Transmissão:" + String.valueOf(_intTransmissionId) + (blnHistory ? ":" + String.valueOf(modifiedDate) : "");
		
		// A new record (id 0) is never compared with open tabs, and a copy goes through the loop
		// without a match, so both get a fresh tab. A match returns before any field is set, which
		// leaves this object without a panel or a tab.
		if (_intTransmissionId != 0) {
			for (int contadorContents = 0; contadorContents < contentManager.getContents().length; contadorContents++) {
				if (!blnCopy && contentManager.getContent(contadorContents).getId().equals(strContentId)) {
					contentManager.getContent(contadorContents).setSelected(true);
					return;
				}
			}
		}
		
		// From here on the constructor builds a full tab. The Tmp locals below hold the form's
		// starting values and keep their defaults whenever no row is read.
		intTransmissionId = _intTransmissionId;
		panelTransmission = new WebPanel();
		scrollPaneTransmission = new WebScrollPane(panelTransmission);
		
		strTransmissionNameTmp = "";
		String strDescriptionTmp = "";
		String strFilenameTmp = "";
		String strInputOutputTmp = "";
		String strSourceDirectoryTmp = "";
		String strDestinyDirectoryTmp = "";
		String strParameterTmp = "";
		String strBackupDirectoryTmp = "";
		String strTransmissionMethodTmp = "";
		String strTransmissionEnableTmp = "";
		String strFgPurgeTmp = "";
		String strFgUseTempFileTmp = "";
		String strFgCreateFolderTmp = "";
		String strFgKeepSourceModifiedDateTmp = "";
		String strUncompressAfterTransmissionTmp = "";
		String strUncompressPasswordAfterTransmissionTmp = "";
		String strCompressBeforeTransmissionTmp = "";
		String strCompressPasswordBeforeTransmissionTmp = "";
		int intEncryptTypeIdTmp = 0;
		int intEncryptPrivateKeyTmp = 0;
		int intEncryptPublicKeyTmp = 0;
		int intConnectionTypeIdTmp = 0;
		int intMinAmountFileTmp = 0;
		intSourceConnectionIdTmp = 0;
		intDestinyConnectionIdTmp = 0;
		// Creator and modifier default to the signed-in user name, and both dates default to now;
		// a new record shows these values.
		String strCreatedByTmp = JMainWindow.strUserName;
		String strModifiedByTmp = JMainWindow.strUserName;
		Timestamp tstCreatedDateTmp = new Timestamp(System.currentTimeMillis());
		Timestamp tstModifiedDateTmp = new Timestamp(System.currentTimeMillis());
		
		// Opens the connection for the constructor's lookups from the settings in
		// JMainWindow.mapConnection. If opening fails, the error is only logged and connSQL stays
		// null. Each later query then fails inside its own try, and its combo keeps only the items
		// added before that query.
		try {
			Class.forName(JMainWindow.mapConnection.get("driver-class"));
			
			connSQL = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"), JMainWindow.mapConnection.get("usuario"), JMainWindow.mapConnection.get("senha"));
			connSQL.setAutoCommit(false);
		} catch (Exception ex) {
			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
		}
		
		if (intTransmissionId != 0) {
			try {
				PreparedStatement pstmt;
				ResultSet rsConexao;
				String strSQL = "";
				
				// The history query differs from the current one only in its table and in the
				// extra MODIFIED_DATE condition, which picks one saved version. Both queries join
				// the user table twice to get full names for the creator and the modifier.
				if (blnHistory) {
					strSQL = "SELECT A.TRANSMISSION_ID, A.TRANSMISSION_NAME, A.DESCRIPTION, A.FILENAME, A.INPUT_OUTPUT, A.CONNECTION_TYPE_ID, A.SOURCE_DIRECTORY, "
							+ "A.DESTINY_DIRECTORY, A.PARAMETER, A.MIN_AMOUNT_FILE, A.BACKUP_DIRECTORY, A.TRANSMISSION_METHOD, A.FG_ATV, A.EXPORT_TYPE_ID, A.FG_PURGE, "
							+ "A.SOURCE_CONNECTION_ID, A.DESTINY_CONNECTION_ID, A.CREATED_DATE, A.CREATED_BY, A.MODIFIED_DATE, "
							+ "A.MODIFIED_BY, A.UNCOMPRESS_AFTER_TRANSMISSION, A.UNCOMPRESS_PASSWORD_AFTER_TRANSMISSION, A.COMPRESS_BEFORE_TRANSMISSION, "
							+ "A.COMPRESS_PASSWORD_BEFORE_TRANSMISSION, A.FG_USE_TEMP_FILE, A.FG_CREATE_FOLDER, A.FG_KEEP_SOURCE_MODIFIED_DATE, A.ENCRYPT_TYPE_ID, "
							+ "A.PRIVATE_KEY_ENCRYPT_FILE_ID, A.PUBLIC_KEY_ENCRYPT_FILE_ID, B.FULL_NAME CREATED_BY_FULL_NAME, C.FULL_NAME MODIFIED_BY_FULL_NAME "
							+ "FROM JETL_H_TRANSMISSION A "
							+ "LEFT OUTER JOIN JETL_T_USER B ON A.CREATED_BY = B.LOGIN "
							+ "LEFT OUTER JOIN JETL_T_USER C ON A.MODIFIED_BY = C.LOGIN "
							+ "WHERE TRANSMISSION_ID = ? AND A.MODIFIED_DATE = ?";
				} else {
					strSQL = "SELECT A.TRANSMISSION_ID, A.TRANSMISSION_NAME, A.DESCRIPTION, A.FILENAME, A.INPUT_OUTPUT, A.CONNECTION_TYPE_ID, A.SOURCE_DIRECTORY, "
							+ "A.DESTINY_DIRECTORY, A.PARAMETER, A.MIN_AMOUNT_FILE, A.BACKUP_DIRECTORY, A.TRANSMISSION_METHOD, A.FG_ATV, A.EXPORT_TYPE_ID, A.FG_PURGE, "
							+ "A.SOURCE_CONNECTION_ID, A.DESTINY_CONNECTION_ID, A.CREATED_DATE, A.CREATED_BY, A.MODIFIED_DATE, "
							+ "A.MODIFIED_BY, A.UNCOMPRESS_AFTER_TRANSMISSION, A.UNCOMPRESS_PASSWORD_AFTER_TRANSMISSION, A.COMPRESS_BEFORE_TRANSMISSION, "
							+ "A.COMPRESS_PASSWORD_BEFORE_TRANSMISSION, A.FG_USE_TEMP_FILE, A.FG_CREATE_FOLDER, A.FG_KEEP_SOURCE_MODIFIED_DATE, A.ENCRYPT_TYPE_ID, "
							+ "A.PRIVATE_KEY_ENCRYPT_FILE_ID, A.PUBLIC_KEY_ENCRYPT_FILE_ID, B.FULL_NAME CREATED_BY_FULL_NAME, C.FULL_NAME MODIFIED_BY_FULL_NAME "
							+ "FROM JETL_T_TRANSMISSION A "
							+ "LEFT OUTER JOIN JETL_T_USER B ON A.CREATED_BY = B.LOGIN "
							+ "LEFT OUTER JOIN JETL_T_USER C ON A.MODIFIED_BY = C.LOGIN "
							+ "WHERE TRANSMISSION_ID = ?";
				}
				
				pstmt = connSQL.prepareStatement(strSQL);
				pstmt.setInt(1, intTransmissionId);
				// The second placeholder exists only in the history query, so it is bound only in
				// that case.
				if (blnHistory) {
					pstmt.setTimestamp(2, modifiedDate);
				}
				
				rsConexao = pstmt.executeQuery();
				
				// Only the first row is read. With no row, every value keeps its default and the
				// form looks like a new record, but it keeps the requested id.
				if (rsConexao.next()) {
					strTransmissionNameTmp = rsConexao.getString("TRANSMISSION_NAME") != null ? rsConexao.getString("TRANSMISSION_NAME") : "";
					strDescriptionTmp = rsConexao.getString("DESCRIPTION") != null ? rsConexao.getString("DESCRIPTION") : "";
					strFilenameTmp = rsConexao.getString("FILENAME") != null ? rsConexao.getString("FILENAME") : "";
					strInputOutputTmp = rsConexao.getString("INPUT_OUTPUT") != null ? rsConexao.getString("INPUT_OUTPUT") : "";
					// getInt returns 0 for SQL NULL, which equals the id "0" of the blank items,
					// so a missing id leaves the matching combo on its blank entry.
					intConnectionTypeIdTmp = rsConexao.getInt("CONNECTION_TYPE_ID");
					intSourceConnectionIdTmp = rsConexao.getInt("SOURCE_CONNECTION_ID");
					intDestinyConnectionIdTmp = rsConexao.getInt("DESTINY_CONNECTION_ID");
					strSourceDirectoryTmp = rsConexao.getString("SOURCE_DIRECTORY") != null ? rsConexao.getString("SOURCE_DIRECTORY") : "";
					strDestinyDirectoryTmp = rsConexao.getString("DESTINY_DIRECTORY") != null ? rsConexao.getString("DESTINY_DIRECTORY") : "";
					strParameterTmp = rsConexao.getString("PARAMETER") != null ? rsConexao.getString("PARAMETER") : "";
					intMinAmountFileTmp = rsConexao.getInt("MIN_AMOUNT_FILE");
					strBackupDirectoryTmp = rsConexao.getString("BACKUP_DIRECTORY") != null ? rsConexao.getString("BACKUP_DIRECTORY") : "";
					strTransmissionMethodTmp = rsConexao.getString("TRANSMISSION_METHOD") != null ? rsConexao.getString("TRANSMISSION_METHOD") : "";
					strTransmissionEnableTmp = rsConexao.getString("FG_ATV") != null ? rsConexao.getString("FG_ATV") : "";
					intExportTypeIdTmp = rsConexao.getInt("EXPORT_TYPE_ID");
					strFgPurgeTmp = rsConexao.getString("FG_PURGE") != null ? rsConexao.getString("FG_PURGE") : "";
					// These three flags default to "N" instead of "" when NULL. Either way the
					// combos below select their "N" entry, because only "S" selects the second
					// one.
					strFgUseTempFileTmp = rsConexao.getString("FG_USE_TEMP_FILE") != null ? rsConexao.getString("FG_USE_TEMP_FILE") : "N";
					strFgCreateFolderTmp = rsConexao.getString("FG_CREATE_FOLDER") != null ? rsConexao.getString("FG_CREATE_FOLDER") : "N";
					strFgKeepSourceModifiedDateTmp = rsConexao.getString("FG_KEEP_SOURCE_MODIFIED_DATE") != null ? rsConexao.getString("FG_KEEP_SOURCE_MODIFIED_DATE") : "N";
					strUncompressAfterTransmissionTmp = rsConexao.getString("UNCOMPRESS_AFTER_TRANSMISSION") != null ? rsConexao.getString("UNCOMPRESS_AFTER_TRANSMISSION") : "";
					// Stored passwords are decrypted before they go into the password fields, and
					// Save passes the field text back to JiangUtils.
					strUncompressPasswordAfterTransmissionTmp = rsConexao.getString("UNCOMPRESS_PASSWORD_AFTER_TRANSMISSION") != null
							? launcherJETL.getEncryptDecrypt().decrypt(rsConexao.getString("UNCOMPRESS_PASSWORD_AFTER_TRANSMISSION")) : "";
					strCompressBeforeTransmissionTmp = rsConexao.getString("COMPRESS_BEFORE_TRANSMISSION") != null ? rsConexao.getString("COMPRESS_BEFORE_TRANSMISSION") : "";
					strCompressPasswordBeforeTransmissionTmp = rsConexao.getString("COMPRESS_PASSWORD_BEFORE_TRANSMISSION") != null
							? launcherJETL.getEncryptDecrypt().decrypt(rsConexao.getString("COMPRESS_PASSWORD_BEFORE_TRANSMISSION")) : "";
					intEncryptTypeIdTmp = rsConexao.getInt("ENCRYPT_TYPE_ID");
					intEncryptPrivateKeyTmp = rsConexao.getInt("PRIVATE_KEY_ENCRYPT_FILE_ID");
					intEncryptPublicKeyTmp = rsConexao.getInt("PUBLIC_KEY_ENCRYPT_FILE_ID");
					// The creator is shown as the user's full name, else the raw login, else the
					// current user. The modifier uses the same fallback, and a missing date falls
					// back to now.
					strCreatedByTmp = rsConexao.getString("CREATED_BY_FULL_NAME") != null ? rsConexao.getString("CREATED_BY_FULL_NAME")
							: (rsConexao.getString("CREATED_BY") != null ? rsConexao.getString("CREATED_BY") : JMainWindow.strUserName);
					tstCreatedDateTmp = rsConexao.getTimestamp("CREATED_DATE") != null ? rsConexao.getTimestamp("CREATED_DATE") : new Timestamp(System.currentTimeMillis());
					strModifiedByTmp = rsConexao.getString("MODIFIED_BY_FULL_NAME") != null ? rsConexao.getString("MODIFIED_BY_FULL_NAME")
							: (rsConexao.getString("MODIFIED_BY") != null ? rsConexao.getString("MODIFIED_BY") : JMainWindow.strUserName);
					tstModifiedDateTmp = rsConexao.getTimestamp("MODIFIED_DATE") != null ? rsConexao.getTimestamp("MODIFIED_DATE") : new Timestamp(System.currentTimeMillis());
				}
				
				rsConexao.close();
				rsConexao = null;
				pstmt.close();
				pstmt = null;
			} catch (Exception ex) {
				// A failed load is reported in a dialog and logged. The form is still built from
				// whatever values were set before the failure.
				JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, ex.toString());
				logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
			}
		}
		
		// Every label takes its text from a message key through JiangUtilsV2.messageFormat.
		lblID = new WebLabel(JiangUtilsV2.messageFormat("30.52"));
		lblID.setFont(JMainWindow.smallFont);
		
		lblTransmissionName = new WebLabel(JiangUtilsV2.messageFormat("51.1"));
		lblTransmissionName.setFont(JMainWindow.smallFont);
		
		lblDescription = new WebLabel(JiangUtilsV2.messageFormat("15.3"));
		lblDescription.setFont(JMainWindow.smallFont);
		
		lblFilename = new WebLabel(JiangUtilsV2.messageFormat("29.9"));
		lblFilename.setFont(JMainWindow.smallFont);
		
		lblInputOutput = new WebLabel(JiangUtilsV2.messageFormat("51.2"));
		lblInputOutput.setFont(JMainWindow.smallFont);
		
		lblConnectionType = new WebLabel(JiangUtilsV2.messageFormat("30.7"));
		lblConnectionType.setFont(JMainWindow.smallFont);
		
		lblSourceConnection = new WebLabel(JiangUtilsV2.messageFormat("29.4"));
		lblSourceConnection.setFont(JMainWindow.smallFont);
		// The source and destination connection labels start hidden; the direction listener
		// decides which of them appear.
		lblSourceConnection.setVisible(false);
		
		lblDestinyConnection = new WebLabel(JiangUtilsV2.messageFormat("29.5"));
		lblDestinyConnection.setFont(JMainWindow.smallFont);
		lblDestinyConnection.setVisible(false);
		
		lblSourceDirectory = new WebLabel(JiangUtilsV2.messageFormat("29.10"));
		lblSourceDirectory.setFont(JMainWindow.smallFont);
		
		lblDestinyDirectory = new WebLabel(JiangUtilsV2.messageFormat("29.11"));
		lblDestinyDirectory.setFont(JMainWindow.smallFont);
		
		lblParameter = new WebLabel(JiangUtilsV2.messageFormat("32.7"));
		lblParameter.setFont(JMainWindow.smallFont);
		
		lblMinAmountFile = new WebLabel(JiangUtilsV2.messageFormat("40.12"));
		lblMinAmountFile.setFont(JMainWindow.smallFont);
		
		lblBackupDirectory = new WebLabel(JiangUtilsV2.messageFormat("51.3"));
		lblBackupDirectory.setFont(JMainWindow.smallFont);
		
		lblTransmissionMethod = new WebLabel(JiangUtilsV2.messageFormat("51.4"));
		lblTransmissionMethod.setFont(JMainWindow.smallFont);
		
		lblTransmissionEnable = new WebLabel(JiangUtilsV2.messageFormat("27.10"));
		lblTransmissionEnable.setFont(JMainWindow.smallFont);
		
		lblExportType = new WebLabel(JiangUtilsV2.messageFormat("32.8"));
		lblExportType.setFont(JMainWindow.smallFont);
		
		lblFgPurge = new WebLabel(JiangUtilsV2.messageFormat("40.7"));
		lblFgPurge.setFont(JMainWindow.smallFont);
		
		lblFgUseTempFile = new WebLabel(JiangUtilsV2.messageFormat("40.22"));
		lblFgUseTempFile.setFont(JMainWindow.smallFont);
		
		lblFgCreateFolder = new WebLabel(JiangUtilsV2.messageFormat("40.23"));
		lblFgCreateFolder.setFont(JMainWindow.smallFont);
		
		lblFgKeepSourceModifiedDate = new WebLabel(JiangUtilsV2.messageFormat("40.24"));
		lblFgKeepSourceModifiedDate.setFont(JMainWindow.smallFont);
		
		lblUncompressAfterTransmission = new WebLabel(JiangUtilsV2.messageFormat("51.5"));
		lblUncompressAfterTransmission.setFont(JMainWindow.smallFont);
		
		lblUncompressPasswordAfterTransmission = new WebLabel(JiangUtilsV2.messageFormat("29.45"));
		lblUncompressPasswordAfterTransmission.setFont(JMainWindow.smallFont);
		
		lblCompressBeforeTransmission = new WebLabel(JiangUtilsV2.messageFormat("51.6"));
		lblCompressBeforeTransmission.setFont(JMainWindow.smallFont);
		
		lblCompressPasswordBeforeTransmission = new WebLabel(JiangUtilsV2.messageFormat("29.45"));
		lblCompressPasswordBeforeTransmission.setFont(JMainWindow.smallFont);
		
		lblEncryptType = new WebLabel(JiangUtilsV2.messageFormat("51.21"));
		lblEncryptType.setFont(JMainWindow.smallFont);
		
		lblEncryptPrivateKey = new WebLabel(JiangUtilsV2.messageFormat("51.24"));
		lblEncryptPrivateKey.setFont(JMainWindow.smallFont);
		lblEncryptPrivateKey.setVisible(false);
		
		lblEncryptPublicKey = new WebLabel(JiangUtilsV2.messageFormat("51.23"));
		lblEncryptPublicKey.setFont(JMainWindow.smallFont);
		lblEncryptPublicKey.setVisible(false);
		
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
		// Shows 0 for a new record. For a copy it shows the loaded id, because intTransmissionId
		// is reset only after the layout is built.
		txtID.setText(String.valueOf(intTransmissionId));
		txtID.setEditable(false);
		
		txtTransmissionName = new WebTextField();
		txtTransmissionName.setFont(JMainWindow.smallFont);
		txtTransmissionName.setColumns(10);
		// Each key release retitles the tab with message 51.7 and the current name. setText below
		// fires no key events, so this runs only when the user types, by which time content has
		// been assigned.
		txtTransmissionName.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent arg0) {
				content.setTitle(JiangUtilsV2.messageFormat("51.7", txtTransmissionName.getText()));
			}
		});
		
		txtTransmissionName.setText(strTransmissionNameTmp);
		
		txtDescription = new WebTextArea();
		txtDescription.setFont(JMainWindow.smallFont);
		txtDescription.setLineWrap(true);
		txtDescription.setText(strDescriptionTmp);
		
		WebScrollPane scrollDescricaoTransmissao = new WebScrollPane(txtDescription);
		
		txtFilename = new WebTextField();
		txtFilename.setFont(JMainWindow.smallFont);
		txtFilename.setColumns(10);
		txtFilename.setText(strFilenameTmp);
		
		cmbSourceConnection = new WebComboBox();
		cmbSourceConnection.setFont(JMainWindow.smallFont);
		// The blank item with id "0" stands for "no connection". Save looks for it by its empty
		// key, and the folder choosers look for it by its id 0.
		cmbSourceConnection.addItem(new JiangComboItem("", "0"));
		cmbSourceConnection.setVisible(false);
		
		cmbDestinyConnection = new WebComboBox();
		cmbDestinyConnection.setFont(JMainWindow.smallFont);
		cmbDestinyConnection.addItem(new JiangComboItem("", "0"));
		cmbDestinyConnection.setVisible(false);
		
		txtBackupDirectory = new WebTextField();
		txtBackupDirectory.setFont(JMainWindow.smallFont);
		txtBackupDirectory.setColumns(10);
		txtBackupDirectory.setText(strBackupDirectoryTmp);
		
		txtUncompressPasswordAfterTransmission = new WebPasswordField();
		txtUncompressPasswordAfterTransmission.setFont(JMainWindow.smallFont);
		txtUncompressPasswordAfterTransmission.setColumns(10);;
		txtUncompressPasswordAfterTransmission.setText(strUncompressPasswordAfterTransmissionTmp);
		
		// Reveal button: it puts the current password text into a read-only text field and passes
		// that text to a message dialog. The password field itself stays masked.
		btnShowPasswordUncompressAfterTransmission = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.revealIcon))));
		btnShowPasswordUncompressAfterTransmission.setFont(JMainWindow.smallFont);
		btnShowPasswordUncompressAfterTransmission.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				WebTextField selectableJLabel = new WebTextField(txtUncompressPasswordAfterTransmission.getText());
				selectableJLabel.setEditable(false);
				selectableJLabel.setBorder(null);
				selectableJLabel.setForeground(UIManager.getColor("Label.foreground"));
				selectableJLabel.setFont(UIManager.getFont("Label.font"));
				
				JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, selectableJLabel.getText());
			}
		});
		
		cmbUncompressAfterTransmission = new WebComboBox();
		cmbUncompressAfterTransmission.setFont(JMainWindow.smallFont);
		// The listener is attached before the items. Adding the first item makes it the selection
		// and fires an action event, so the listener runs once with "" and hides the password row
		// from the start. Only ZIP_PASSWORD shows the password label, field and reveal button.
		cmbUncompressAfterTransmission.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				if (cmbUncompressAfterTransmission.getSelectedItem().toString().equals("ZIP_PASSWORD")) {
					lblUncompressPasswordAfterTransmission.setVisible(true);
					txtUncompressPasswordAfterTransmission.setVisible(true);
					btnShowPasswordUncompressAfterTransmission.setVisible(true);
				} else {
					lblUncompressPasswordAfterTransmission.setVisible(false);
					txtUncompressPasswordAfterTransmission.setVisible(false);
					btnShowPasswordUncompressAfterTransmission.setVisible(false);
				}
			}
		});
		// Item order fixes the indices used when the saved value is restored: "" 0, GZIP 1, ZIP 2,
		// RAR 3, 7Z 4, ZIP_PASSWORD 5.
		cmbUncompressAfterTransmission.addItem("");
		cmbUncompressAfterTransmission.addItem("GZIP");
		cmbUncompressAfterTransmission.addItem("ZIP");
		cmbUncompressAfterTransmission.addItem("RAR");
		cmbUncompressAfterTransmission.addItem("7Z");
		cmbUncompressAfterTransmission.addItem("ZIP_PASSWORD");
		
		txtCompressPasswordBeforeTransmission = new WebPasswordField();
		txtCompressPasswordBeforeTransmission.setFont(JMainWindow.smallFont);
		txtCompressPasswordBeforeTransmission.setColumns(10);;
		txtCompressPasswordBeforeTransmission.setText(strCompressPasswordBeforeTransmissionTmp);
		
		btnShowPasswordCompressBeforeTransmission = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.revealIcon))));
		btnShowPasswordCompressBeforeTransmission.setFont(JMainWindow.smallFont);
		btnShowPasswordCompressBeforeTransmission.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				WebTextField selectableJLabel = new WebTextField(txtCompressPasswordBeforeTransmission.getText());
				selectableJLabel.setEditable(false);
				selectableJLabel.setBorder(null);
				selectableJLabel.setForeground(UIManager.getColor("Label.foreground"));
				selectableJLabel.setFont(UIManager.getFont("Label.font"));
				
				JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, selectableJLabel.getText());
			}
		});
		
		// Same pattern as the uncompress combo: the listener is attached before the items, so the
		// first addItem hides the password row, and only ZIP_PASSWORD shows it.
		cmbCompressBeforeTransmission = new WebComboBox();
		cmbCompressBeforeTransmission.setFont(JMainWindow.smallFont);
		cmbCompressBeforeTransmission.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				if (cmbCompressBeforeTransmission.getSelectedItem().toString().equals("ZIP_PASSWORD")) {
					lblCompressPasswordBeforeTransmission.setVisible(true);
					txtCompressPasswordBeforeTransmission.setVisible(true);
					btnShowPasswordCompressBeforeTransmission.setVisible(true);
				} else {
					lblCompressPasswordBeforeTransmission.setVisible(false);
					txtCompressPasswordBeforeTransmission.setVisible(false);
					btnShowPasswordCompressBeforeTransmission.setVisible(false);
				}
			}
		});
		// This list has no RAR, so its indices differ from the uncompress list: "" 0, GZIP 1, ZIP
		// 2, 7Z 3, ZIP_PASSWORD 4.
		cmbCompressBeforeTransmission.addItem("");
		cmbCompressBeforeTransmission.addItem("GZIP");
		cmbCompressBeforeTransmission.addItem("ZIP");
		cmbCompressBeforeTransmission.addItem("7Z");
		cmbCompressBeforeTransmission.addItem("ZIP_PASSWORD");
		
		// Lists only encryption types whose APPLIES_TO is FILE, after a blank "0" item. The stored
		// type id selects its row. When no row matches, the blank item stays selected, because the
		// first item added became the selection.
		cmbEncryptType = new WebComboBox();
		cmbEncryptType.setFont(JMainWindow.smallFont);
		cmbEncryptType.addItem(new JiangComboItem("", "0"));
		
		try {
			ResultSet rsConexao;
			Statement stmt = connSQL.createStatement();
			String strSQL = "SELECT ENCRYPT_TYPE_ID, SHDESC FROM JETL_R_ENCRYPT_TYPE WHERE APPLIES_TO = 'FILE'";
			rsConexao = stmt.executeQuery(strSQL);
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
		
		// The public and private key combos both start hidden with a blank "0" item and then list
		// key files filtered by PUBLIC_PRIVATE. The direction listener shows the private one for
		// INPUT and the public one in its last branch. Save compares them with "0" when the type
		// is GPG.
		cmbEncryptPublicKey = new WebComboBox();
		cmbEncryptPublicKey.setFont(JMainWindow.smallFont);
		cmbEncryptPublicKey.setVisible(false);
		cmbEncryptPublicKey.addItem(new JiangComboItem("", "0"));
		
		try {
			ResultSet rsConexao;
			Statement stmt = connSQL.createStatement();
			String strSQL = "SELECT ENCRYPT_KEY_FILE_ID, SHDESC FROM JETL_R_ENCRYPT_KEY_FILE WHERE PUBLIC_PRIVATE = 'PUBLIC'";
			rsConexao = stmt.executeQuery(strSQL);
			while (rsConexao.next()) {
				JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("SHDESC"), rsConexao.getString("ENCRYPT_KEY_FILE_ID"));
				
				cmbEncryptPublicKey.addItem(tmpItem);
				if (intEncryptPublicKeyTmp == rsConexao.getInt("ENCRYPT_KEY_FILE_ID")) {
					cmbEncryptPublicKey.setSelectedItem(tmpItem);
				}
			}
			
			rsConexao.close();
			rsConexao = null;
			stmt.close();
			stmt = null;
		} catch (Exception ex) {
			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
		}
		
		cmbEncryptPrivateKey = new WebComboBox();
		cmbEncryptPrivateKey.setFont(JMainWindow.smallFont);
		cmbEncryptPrivateKey.setVisible(false);
		cmbEncryptPrivateKey.addItem(new JiangComboItem("", "0"));
		
		try {
			ResultSet rsConexao;
			Statement stmt = connSQL.createStatement();
			String strSQL = "SELECT ENCRYPT_KEY_FILE_ID, SHDESC FROM JETL_R_ENCRYPT_KEY_FILE WHERE PUBLIC_PRIVATE = 'PRIVATE'";
			rsConexao = stmt.executeQuery(strSQL);
			while (rsConexao.next()) {
				JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("SHDESC"), rsConexao.getString("ENCRYPT_KEY_FILE_ID"));
				
				cmbEncryptPrivateKey.addItem(tmpItem);
				if (intEncryptPrivateKeyTmp == rsConexao.getInt("ENCRYPT_KEY_FILE_ID")) {
					cmbEncryptPrivateKey.setSelectedItem(tmpItem);
				}
			}
			
			rsConexao.close();
			rsConexao = null;
			stmt.close();
			stmt = null;
		} catch (Exception ex) {
			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
		}
		
		// Refresh buttons rerun the background reloads on demand. The two connection buttons start
		// hidden and appear together with their combos.
		btnReloadSourceConnection = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.refreshIcon))));
		btnReloadSourceConnection.setFont(JMainWindow.smallFont);
		btnReloadSourceConnection.setVisible(false);
		btnReloadSourceConnection.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				reloadSourceConnection();
			}
		});
		
		btnReloadDestinyConnection = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.refreshIcon))));
		btnReloadDestinyConnection.setFont(JMainWindow.smallFont);
		btnReloadDestinyConnection.setVisible(false);
		btnReloadDestinyConnection.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				reloadDestinyConnection();
			}
		});
		
		btnReloadExportType = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.refreshIcon))));
		btnReloadExportType.setFont(JMainWindow.smallFont);
		btnReloadExportType.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				reloadExportType();
			}
		});
		
		// The yes/no flag combos share one shape: item 0 carries "N" and item 1 carries "S", with
		// texts from messages 20.33 and 20.32, and Save sends the selected item's value. A stored
		// "S" selects index 1; anything else, including "" or "N", selects index 0.
		cmbFgCreateFolder = new WebComboBox();
		cmbFgCreateFolder.setFont(JMainWindow.smallFont);
		cmbFgCreateFolder.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.33"), "N"));
		cmbFgCreateFolder.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.32"), "S"));
		
		if (strFgCreateFolderTmp.equals("S"))
			cmbFgCreateFolder.setSelectedIndex(1);
		else
			cmbFgCreateFolder.setSelectedIndex(0);
		
		// Starts hidden whatever its stored value. Only the connection type listener shows it, and
		// only for an INPUT transmission.
		cmbFgKeepSourceModifiedDate = new WebComboBox();
		cmbFgKeepSourceModifiedDate.setFont(JMainWindow.smallFont);
		cmbFgKeepSourceModifiedDate.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.33"), "N"));
		cmbFgKeepSourceModifiedDate.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.32"), "S"));
		lblFgKeepSourceModifiedDate.setVisible(false);
		cmbFgKeepSourceModifiedDate.setVisible(false);
		
		if (strFgKeepSourceModifiedDateTmp.equals("S"))
			cmbFgKeepSourceModifiedDate.setSelectedIndex(1);
		else
			cmbFgKeepSourceModifiedDate.setSelectedIndex(0);
			
		// Items are added before the listener, so building the list changes no layout. The first
		// layout switch happens when the stored direction is selected further down.
		cmbInputOutput = new WebComboBox();
		cmbInputOutput.setFont(JMainWindow.smallFont);
		cmbInputOutput.addItem("");
		cmbInputOutput.addItem("INPUT");
		cmbInputOutput.addItem("OUTPUT");
		cmbInputOutput.addItem("INPUT-OUTPUT");
		// Each branch sets every row it manages, so the visible rows depend only on the new
		// direction. Each branch also resets both compression combos to their first item, which
		// fires their listeners and hides the password rows. The keep-date row is left to the
		// connection type listener.
		cmbInputOutput.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// INPUT shows the source connection, uncompress after transfer, the create-folder
				// flag, and encryption with a private key. Compression before transfer is hidden.
				if (cmbInputOutput.getSelectedItem().toString().equals("INPUT")) {
					lblBackupDirectory.setVisible(true);
					txtBackupDirectory.setVisible(true);
					lblSourceConnection.setText(JiangUtilsV2.messageFormat("7.3"));
					lblSourceConnection.setVisible(true);
					lblDestinyConnection.setVisible(false);
					cmbSourceConnection.setVisible(true);
					btnReloadSourceConnection.setVisible(true);
					cmbDestinyConnection.setVisible(false);
					btnReloadDestinyConnection.setVisible(false);
					lblUncompressAfterTransmission.setVisible(true);
					cmbUncompressAfterTransmission.setVisible(true);
					lblUncompressPasswordAfterTransmission.setVisible(false);
					txtUncompressPasswordAfterTransmission.setVisible(false);
					btnShowPasswordUncompressAfterTransmission.setVisible(false);
					cmbUncompressAfterTransmission.setSelectedIndex(0);
					lblCompressBeforeTransmission.setVisible(false);
					cmbCompressBeforeTransmission.setVisible(false);
					lblCompressPasswordBeforeTransmission.setVisible(false);
					txtCompressPasswordBeforeTransmission.setVisible(false);
					btnShowPasswordCompressBeforeTransmission.setVisible(false);
					cmbCompressBeforeTransmission.setSelectedIndex(0);
					lblFgCreateFolder.setVisible(true);
					cmbFgCreateFolder.setVisible(true);
					lblEncryptType.setVisible(true);
					cmbEncryptType.setVisible(true);
					lblEncryptType.setText(JiangUtilsV2.messageFormat("51.22"));
					lblEncryptPrivateKey.setVisible(true);
					cmbEncryptPrivateKey.setVisible(true);
					lblEncryptPublicKey.setVisible(false);
					cmbEncryptPublicKey.setVisible(false);
				} else if (cmbInputOutput.getSelectedItem().toString().equals("INPUT-OUTPUT")) {
					lblBackupDirectory.setVisible(true);
					txtBackupDirectory.setVisible(true);
					lblSourceConnection.setText(JiangUtilsV2.messageFormat("31.2"));
					lblSourceConnection.setVisible(true);
					lblDestinyConnection.setVisible(true);
					cmbSourceConnection.setVisible(true);
					btnReloadSourceConnection.setVisible(true);
					cmbDestinyConnection.setVisible(true);
					btnReloadDestinyConnection.setVisible(true);
					lblUncompressAfterTransmission.setVisible(false);
					cmbUncompressAfterTransmission.setVisible(false);
					lblUncompressPasswordAfterTransmission.setVisible(false);
					txtUncompressPasswordAfterTransmission.setVisible(false);
					cmbUncompressAfterTransmission.setSelectedIndex(0);
					btnShowPasswordUncompressAfterTransmission.setVisible(false);
					lblCompressBeforeTransmission.setVisible(false);
					cmbCompressBeforeTransmission.setVisible(false);
					cmbCompressBeforeTransmission.setSelectedIndex(0);
					lblCompressPasswordBeforeTransmission.setVisible(false);
					txtCompressPasswordBeforeTransmission.setVisible(false);
					btnShowPasswordCompressBeforeTransmission.setVisible(false);
					lblFgCreateFolder.setVisible(false);
					cmbFgCreateFolder.setVisible(false);
					lblEncryptType.setVisible(false);
					cmbEncryptType.setVisible(false);
					lblEncryptPrivateKey.setVisible(false);
					cmbEncryptPrivateKey.setVisible(false);
					lblEncryptPublicKey.setVisible(false);
					cmbEncryptPublicKey.setVisible(false);
				} else {
					lblBackupDirectory.setVisible(true);
					txtBackupDirectory.setVisible(true);
					lblSourceConnection.setText(JiangUtilsV2.messageFormat("7.3"));
					lblSourceConnection.setVisible(true);
					lblDestinyConnection.setVisible(false);
					cmbSourceConnection.setVisible(true);
					btnReloadSourceConnection.setVisible(true);
					cmbDestinyConnection.setVisible(false);
					btnReloadDestinyConnection.setVisible(false);
					lblUncompressAfterTransmission.setVisible(false);
					cmbUncompressAfterTransmission.setVisible(false);
					lblUncompressPasswordAfterTransmission.setVisible(false);
					txtUncompressPasswordAfterTransmission.setVisible(false);
					cmbUncompressAfterTransmission.setSelectedIndex(0);
					btnShowPasswordUncompressAfterTransmission.setVisible(false);
					lblCompressBeforeTransmission.setVisible(true);
					cmbCompressBeforeTransmission.setVisible(true);
					lblCompressPasswordBeforeTransmission.setVisible(false);
					txtCompressPasswordBeforeTransmission.setVisible(false);
					btnShowPasswordCompressBeforeTransmission.setVisible(false);
					cmbCompressBeforeTransmission.setSelectedIndex(0);
					lblFgCreateFolder.setVisible(false);
					cmbFgCreateFolder.setVisible(false);
					lblEncryptType.setVisible(true);
					cmbEncryptType.setVisible(true);
					lblEncryptType.setText(JiangUtilsV2.messageFormat("51.21"));
					lblEncryptPrivateKey.setVisible(false);
					cmbEncryptPrivateKey.setVisible(false);
					lblEncryptPublicKey.setVisible(true);
					cmbEncryptPublicKey.setVisible(true);
				}
			}
		});
		
		// Selecting the stored direction runs the listener above once to lay out the rows; a blank
		// or unknown value selects nothing, so the starting visibility stays. This must happen
		// before the compression values are restored, because the listener resets both compression
		// combos to index 0 and would wipe them.
		if (strInputOutputTmp.equals("INPUT-OUTPUT"))
			cmbInputOutput.setSelectedIndex(3);
		else if (strInputOutputTmp.equals("OUTPUT"))
			cmbInputOutput.setSelectedIndex(2);
		else if (strInputOutputTmp.equals("INPUT"))
			cmbInputOutput.setSelectedIndex(1);
		
		// Restores the stored value by index; for example, "RAR" selects 3. The selection fires
		// the combo's listener, so ZIP_PASSWORD (index 5) shows its password row. An unknown value
		// leaves index 0.
		if (strUncompressAfterTransmissionTmp.equals("GZIP"))
			cmbUncompressAfterTransmission.setSelectedIndex(1);
		else if (strUncompressAfterTransmissionTmp.equals("ZIP"))
			cmbUncompressAfterTransmission.setSelectedIndex(2);
		else if (strUncompressAfterTransmissionTmp.equals("RAR"))
			cmbUncompressAfterTransmission.setSelectedIndex(3);
		else if (strUncompressAfterTransmissionTmp.equals("7Z"))
			cmbUncompressAfterTransmission.setSelectedIndex(4);
		else if (strUncompressAfterTransmissionTmp.equals("ZIP_PASSWORD"))
			cmbUncompressAfterTransmission.setSelectedIndex(5);
		
		// Example: for a stored OUTPUT row with 7Z, the direction listener first reset this combo
		// to 0, and this step now sets index 3. A stored ZIP_PASSWORD sets index 4 and shows the
		// password row.
		if (strCompressBeforeTransmissionTmp.equals("GZIP"))
			cmbCompressBeforeTransmission.setSelectedIndex(1);
		else if (strCompressBeforeTransmissionTmp.equals("ZIP"))
			cmbCompressBeforeTransmission.setSelectedIndex(2);
		else if (strCompressBeforeTransmissionTmp.equals("7Z"))
			cmbCompressBeforeTransmission.setSelectedIndex(3);
		else if (strCompressBeforeTransmissionTmp.equals("ZIP_PASSWORD"))
			cmbCompressBeforeTransmission.setSelectedIndex(4);
		
		// The blank item is added before the listener, so it becomes the selection without running
		// the listener. For a new record the type stays blank, and the connection combos keep only
		// their blank item.
		cmbConnectionType = new WebComboBox();
		cmbConnectionType.setFont(JMainWindow.smallFont);
		cmbConnectionType.addItem(new JiangComboItem("", "0"));
		// Any change of type refills both connection lists on background workers, each with its
		// own connection. The direction has already been restored by the time the stored type is
		// selected during construction, so this listener sees INPUT where it applies.
		cmbConnectionType.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				reloadSourceConnection();
				reloadDestinyConnection();
				
				// Only for INPUT does the type decide the keep-source-date row. The key tested in
				// the fifth branch is the only one that shows it; every other key, including the
				// blank item, hides it. For other directions the row keeps whatever visibility it
				// had.
				if (cmbInputOutput.getSelectedItem() != null && cmbInputOutput.getSelectedItem().toString().equals("INPUT")) {
					if (((JiangComboItem)cmbConnectionType.getSelectedItem()) != null && ((JiangComboItem)cmbConnectionType.getSelectedItem()).key.equals("NETWORK_SHARE")) {
						lblFgKeepSourceModifiedDate.setVisible(false);
						cmbFgKeepSourceModifiedDate.setVisible(false);
					} else if (((JiangComboItem)cmbConnectionType.getSelectedItem()) != null && ((JiangComboItem)cmbConnectionType.getSelectedItem()).key.equals("FTP")) {
						lblFgKeepSourceModifiedDate.setVisible(false);
						cmbFgKeepSourceModifiedDate.setVisible(false);
					} else if (((JiangComboItem)cmbConnectionType.getSelectedItem()) != null && ((JiangComboItem)cmbConnectionType.getSelectedItem()).key.equals("SFTP/SSH")) {
						lblFgKeepSourceModifiedDate.setVisible(false);
						cmbFgKeepSourceModifiedDate.setVisible(false);
					} else if (((JiangComboItem)cmbConnectionType.getSelectedItem()) != null && ((JiangComboItem)cmbConnectionType.getSelectedItem()).key.equals("HDFS")) {
						lblFgKeepSourceModifiedDate.setVisible(false);
						cmbFgKeepSourceModifiedDate.setVisible(false);
					} else if (((JiangComboItem)cmbConnectionType.getSelectedItem()) != null && ((JiangComboItem)cmbConnectionType.getSelectedItem()).key.equals("SHAREPOINT 365")) {
						lblFgKeepSourceModifiedDate.setVisible(true);
						cmbFgKeepSourceModifiedDate.setVisible(true);
					} else if (((JiangComboItem)cmbConnectionType.getSelectedItem()) != null && ((JiangComboItem)cmbConnectionType.getSelectedItem()).key.equals("AZURE_STORAGE_BLOB")) {
						lblFgKeepSourceModifiedDate.setVisible(false);
						cmbFgKeepSourceModifiedDate.setVisible(false);
					} else if (((JiangComboItem)cmbConnectionType.getSelectedItem()) != null && ((JiangComboItem)cmbConnectionType.getSelectedItem()).key.equals("BIG QUERY")) {
						lblFgKeepSourceModifiedDate.setVisible(false);
						cmbFgKeepSourceModifiedDate.setVisible(false);
					} else if (((JiangComboItem)cmbConnectionType.getSelectedItem()) != null && ((JiangComboItem)cmbConnectionType.getSelectedItem()).key.equals("GOOGLE STORAGE")) {
						lblFgKeepSourceModifiedDate.setVisible(false);
						cmbFgKeepSourceModifiedDate.setVisible(false);
					} else if (((JiangComboItem)cmbConnectionType.getSelectedItem()) != null && ((JiangComboItem)cmbConnectionType.getSelectedItem()).key.equals("AWS-S3")) {
						lblFgKeepSourceModifiedDate.setVisible(false);
						cmbFgKeepSourceModifiedDate.setVisible(false);
					} else {
						lblFgKeepSourceModifiedDate.setVisible(false);
						cmbFgKeepSourceModifiedDate.setVisible(false);
					}
				}
			}
		});
		
		try {
			ResultSet rsConexao;
			Statement stmt = connSQL.createStatement();
			// The type list is limited to ten names and ordered by SHDESC. Selecting the stored
			// type id here fires the listener above, which starts the connection reloads that
			// re-select the loaded connection ids.
			String strSQL = "SELECT CONNECTION_TYPE_ID, SHDESC FROM JETL_R_CONNECTION_TYPE WHERE SHDESC IN ('FTP','SFTP/SSH','NETWORK_SHARE','DOWNLOAD','HDFS','SHAREPOINT 365','AZURE_STORAGE_BLOB','BIG QUERY','AWS-S3','GOOGLE STORAGE') ORDER BY SHDESC";
			rsConexao = stmt.executeQuery(strSQL);
			while (rsConexao.next()) {
				JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("SHDESC"), rsConexao.getString("CONNECTION_TYPE_ID"));
				
				cmbConnectionType.addItem(tmpItem);
				if (intConnectionTypeIdTmp == rsConexao.getInt("CONNECTION_TYPE_ID")) {
					cmbConnectionType.setSelectedItem(tmpItem);
				}
			}
			
			stmt.close();
		} catch (Exception ex) {
			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
		}
		
		txtSourceDirectory = new WebTextField();
		txtSourceDirectory.setFont(JMainWindow.smallFont);
		txtSourceDirectory.setColumns(10);
		txtSourceDirectory.setText(strSourceDirectoryTmp);
		
		// Source folder button: the checks and the construction of the chooser run in
		// doInBackground, off the event thread, while done() shows the chooser and writes the
		// choice back.
		btnSourceFolderFile = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.folderOpenIcon))));
		btnSourceFolderFile.setFont(JMainWindow.smallFont);
		btnSourceFolderFile.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
					@Override
					public Void doInBackground() {
						// Clearing the shared field first means an early return leaves it null,
						// which done() treats as nothing to show.
						jcfc = null;
						int intSourceConnectionId = 0;
						String strFolder = "";
						
						if (txtSourceDirectory.getText() != null && !txtSourceDirectory.getText().equals(""))
							strFolder = txtSourceDirectory.getText();
						
						// The map names the one connection type the chooser may browse, with the
						// type name used as both key and value.
						HashMap<String, String> mapConnectionTypeEnabled = new HashMap<String, String>();
						// Only INPUT and INPUT-OUTPUT read from a source connection. For OUTPUT
						// the map stays empty and the chooser gets connection id 0. A blank
						// direction stops with message 51.8.
						if (cmbInputOutput.getSelectedItem() != null && (cmbInputOutput.getSelectedItem().toString().equals("INPUT") || cmbInputOutput.getSelectedItem().toString().equals("INPUT-OUTPUT"))) {
							if (((JiangComboItem)cmbConnectionType.getSelectedItem()) != null && ((JiangComboItem)cmbConnectionType.getSelectedItem()).key.equals("NETWORK_SHARE")) {
								mapConnectionTypeEnabled.put("NETWORK_SHARE", "NETWORK_SHARE");
							} else if (((JiangComboItem)cmbConnectionType.getSelectedItem()) != null && ((JiangComboItem)cmbConnectionType.getSelectedItem()).key.equals("FTP")) {
								mapConnectionTypeEnabled.put("FTP", "FTP");
							} else if (((JiangComboItem)cmbConnectionType.getSelectedItem()) != null && ((JiangComboItem)cmbConnectionType.getSelectedItem()).key.equals("SFTP/SSH")) {
								mapConnectionTypeEnabled.put("SFTP/SSH", "SFTP/SSH");
							} else if (((JiangComboItem)cmbConnectionType.getSelectedItem()) != null && ((JiangComboItem)cmbConnectionType.getSelectedItem()).key.equals("HDFS")) {
								mapConnectionTypeEnabled.put("HDFS", "HDFS");
							} else if (((JiangComboItem)cmbConnectionType.getSelectedItem()) != null && ((JiangComboItem)cmbConnectionType.getSelectedItem()).key.equals("SHAREPOINT 365")) {
								mapConnectionTypeEnabled.put("SHAREPOINT 365", "SHAREPOINT 365");
							} else if (((JiangComboItem)cmbConnectionType.getSelectedItem()) != null && ((JiangComboItem)cmbConnectionType.getSelectedItem()).key.equals("AZURE_STORAGE_BLOB")) {
								mapConnectionTypeEnabled.put("AZURE_STORAGE_BLOB", "AZURE_STORAGE_BLOB");
							} else if (((JiangComboItem)cmbConnectionType.getSelectedItem()) != null && ((JiangComboItem)cmbConnectionType.getSelectedItem()).key.equals("BIG QUERY")) {
								mapConnectionTypeEnabled.put("BIG QUERY", "BIG QUERY");
							} else if (((JiangComboItem)cmbConnectionType.getSelectedItem()) != null && ((JiangComboItem)cmbConnectionType.getSelectedItem()).key.equals("GOOGLE STORAGE")) {
								mapConnectionTypeEnabled.put("GOOGLE STORAGE", "GOOGLE STORAGE");
							} else if (((JiangComboItem)cmbConnectionType.getSelectedItem()) != null && ((JiangComboItem)cmbConnectionType.getSelectedItem()).key.equals("AWS-S3")) {
								mapConnectionTypeEnabled.put("AWS-S3", "AWS-S3");
							} else {
								// A type with no chooser branch, such as DOWNLOAD or the blank
								// item, stops with message 30.16.
								JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("30.16"));
								return null;
							}
							
							// Both directions that reach this point need a source connection other
							// than the blank "0" item; otherwise message 34.30 stops the chooser.
							if (cmbInputOutput.getSelectedItem().toString().equals("INPUT-OUTPUT") && Integer.parseInt(((JiangComboItem)cmbSourceConnection.getSelectedItem()).getValue()) == 0) {
								JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("34.30"));
								return null;
							}
							
							if (cmbInputOutput.getSelectedItem().toString().equals("INPUT") && Integer.parseInt(((JiangComboItem)cmbSourceConnection.getSelectedItem()).getValue()) == 0) {
								JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("34.30"));
								return null;
							}
								
							intSourceConnectionId = Integer.parseInt(((JiangComboItem)cmbSourceConnection.getSelectedItem()).getValue());
						} else if (cmbInputOutput.getSelectedItem() == null || cmbInputOutput.getSelectedItem().toString().equals("")) {
							JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("51.8"));
							return null;
						}
						
						// Browsing starts at the current source text, or at "" when the field is
						// empty.
						jcfc = new JCustomFileChoose(strFolder, intSourceConnectionId, mapConnectionTypeEnabled);
						
						return null;
					}

					@Override
					public void done() {
						// Runs on the event thread. It hides the loading indicator first, so an
						// aborted check still clears it.
						JMainWindow.jLoading.setVisible(false);
						if (jcfc == null)
							return;
						// Centres the chooser on the main frame. For example, a frame at x 100 and
						// 1200 wide with a chooser 600 wide gives x = 100 + (1200 - 600) / 2 =
						// 400; y is worked out the same way from the heights.
						Rectangle r = JMainWindow.frmPrincipal.getBounds();
						int xJCustomFileChoose = (r.x + (r.width - jcfc.getSize().width)/2);
						int yJCustomFileChoose = (r.y + (r.height - jcfc.getSize().height)/2);
						jcfc.setLocation(xJCustomFileChoose, yJCustomFileChoose);
						jcfc.setVisible(true);
						
						// A selected file puts its key into the field. With no file but getSave
						// true, the current folder's value is used instead. Otherwise the field is
						// left unchanged.
						JiangComboItem selectedFile = jcfc.getSelectedFile();
						if (selectedFile != null)
							txtSourceDirectory.setText(selectedFile.key);
						else if (jcfc.getSave())
							txtSourceDirectory.setText(jcfc.getCurrentFolder().value);
					}
				};
				// The loading indicator is shown after the worker starts. This handler runs on the
				// event thread, so done() cannot run before this line, and the hide in done()
				// always comes after the show.
				worker.execute();
				JMainWindow.jLoading.setVisible(true);
			}
		});
		
		txtDestinyDirectory = new WebTextField();
		txtDestinyDirectory.setFont(JMainWindow.smallFont);
		txtDestinyDirectory.setColumns(10);
		txtDestinyDirectory.setText(strDestinyDirectoryTmp);
		
		// Destination folder button: same flow as the source button, with the direction rules
		// mirrored.
		btnDestinyFolderFile = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.folderOpenIcon))));
		btnDestinyFolderFile.setFont(JMainWindow.smallFont);
		btnDestinyFolderFile.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
					@Override
					public Void doInBackground() {
						jcfc = null;
						int intDestinyConnectionId = 0;
						String strFolder = "";
						
						if (txtDestinyDirectory.getText() != null && !txtDestinyDirectory.getText().equals(""))
							strFolder = txtDestinyDirectory.getText();
						
						HashMap<String, String> mapConnectionTypeEnabled = new HashMap<String, String>();
						// OUTPUT and INPUT-OUTPUT write to a destination. For INPUT the map stays
						// empty and connection id 0 is used.
						if (cmbInputOutput.getSelectedItem() != null && (cmbInputOutput.getSelectedItem().toString().equals("OUTPUT") || cmbInputOutput.getSelectedItem().toString().equals("INPUT-OUTPUT"))) {
							if (((JiangComboItem)cmbConnectionType.getSelectedItem()) != null && ((JiangComboItem)cmbConnectionType.getSelectedItem()).key.equals("NETWORK_SHARE")) {
								mapConnectionTypeEnabled.put("NETWORK_SHARE", "NETWORK_SHARE");
							} else if (((JiangComboItem)cmbConnectionType.getSelectedItem()) != null && ((JiangComboItem)cmbConnectionType.getSelectedItem()).key.equals("FTP")) {
								mapConnectionTypeEnabled.put("FTP", "FTP");
							} else if (((JiangComboItem)cmbConnectionType.getSelectedItem()) != null && ((JiangComboItem)cmbConnectionType.getSelectedItem()).key.equals("SFTP/SSH")) {
								mapConnectionTypeEnabled.put("SFTP/SSH", "SFTP/SSH");
							} else if (((JiangComboItem)cmbConnectionType.getSelectedItem()) != null && ((JiangComboItem)cmbConnectionType.getSelectedItem()).key.equals("HDFS")) {
								mapConnectionTypeEnabled.put("HDFS", "HDFS");
							} else if (((JiangComboItem)cmbConnectionType.getSelectedItem()) != null && ((JiangComboItem)cmbConnectionType.getSelectedItem()).key.equals("SHAREPOINT 365")) {
								mapConnectionTypeEnabled.put("SHAREPOINT 365", "SHAREPOINT 365");
							} else if (((JiangComboItem)cmbConnectionType.getSelectedItem()) != null && ((JiangComboItem)cmbConnectionType.getSelectedItem()).key.equals("AZURE_STORAGE_BLOB")) {
								mapConnectionTypeEnabled.put("AZURE_STORAGE_BLOB", "AZURE_STORAGE_BLOB");
							} else if (((JiangComboItem)cmbConnectionType.getSelectedItem()) != null && ((JiangComboItem)cmbConnectionType.getSelectedItem()).key.equals("BIG QUERY")) {
								mapConnectionTypeEnabled.put("BIG QUERY", "BIG QUERY");
							} else if (((JiangComboItem)cmbConnectionType.getSelectedItem()) != null && ((JiangComboItem)cmbConnectionType.getSelectedItem()).key.equals("GOOGLE STORAGE")) {
								mapConnectionTypeEnabled.put("GOOGLE STORAGE", "GOOGLE STORAGE");
							} else if (((JiangComboItem)cmbConnectionType.getSelectedItem()) != null && ((JiangComboItem)cmbConnectionType.getSelectedItem()).key.equals("AWS-S3")) {
								mapConnectionTypeEnabled.put("AWS-S3", "AWS-S3");
							} else {
								JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("30.16"));
								return null;
							}
								
							if (cmbInputOutput.getSelectedItem().toString().equals("INPUT-OUTPUT") && Integer.parseInt(((JiangComboItem)cmbDestinyConnection.getSelectedItem()).getValue()) == 0) {
								JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("34.30"));
								return null;
							}
								
							// OUTPUT shows only the source combo, so its single connection is read
							// from cmbSourceConnection, while INPUT-OUTPUT uses
							// cmbDestinyConnection.
							if (cmbInputOutput.getSelectedItem().toString().equals("OUTPUT") && Integer.parseInt(((JiangComboItem)cmbSourceConnection.getSelectedItem()).getValue()) == 0) {
								JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("34.30"));
								return null;
							}
							
							// Example: OUTPUT with source entry id 7 browses connection 7, and
							// INPUT-OUTPUT with destination entry id 9 browses connection 9.
							intDestinyConnectionId = cmbInputOutput.getSelectedItem().toString().equals("OUTPUT") ? 
									Integer.parseInt(((JiangComboItem)cmbSourceConnection.getSelectedItem()).getValue()) : 
										Integer.parseInt(((JiangComboItem)cmbDestinyConnection.getSelectedItem()).getValue());
						} else if (cmbInputOutput.getSelectedItem() == null || cmbInputOutput.getSelectedItem().toString().equals("")) {
							JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("51.8"));
							return null;
						}
						
						jcfc = new JCustomFileChoose(strFolder, intDestinyConnectionId, mapConnectionTypeEnabled);
						
						return null;
					}
					
					@Override
					public void done() {
						JMainWindow.jLoading.setVisible(false);
						if (jcfc == null)
							return;
						Rectangle r = JMainWindow.frmPrincipal.getBounds();
						int xJCustomFileChoose = (r.x + (r.width - jcfc.getSize().width)/2);
						int yJCustomFileChoose = (r.y + (r.height - jcfc.getSize().height)/2);
						jcfc.setLocation(xJCustomFileChoose, yJCustomFileChoose);
						jcfc.setVisible(true);
						
						JiangComboItem selectedFile = jcfc.getSelectedFile();
						if (selectedFile != null)
							txtDestinyDirectory.setText(selectedFile.key);
						else if (jcfc.getSave())
							txtDestinyDirectory.setText(jcfc.getCurrentFolder().value);
					}
				};
				worker.execute();
				JMainWindow.jLoading.setVisible(true);
			}
		});
		
		txtParameter = new WebTextField();
		txtParameter.setFont(JMainWindow.smallFont);
		txtParameter.setColumns(10);
		txtParameter.setText(strParameterTmp);
		
		txtMinAmountFile = new WebTextField();
		txtMinAmountFile.setFont(JMainWindow.smallFont);
		txtMinAmountFile.setColumns(10);
		// Shows the stored count, 0 for a new record. Save parses this text as an int.
		txtMinAmountFile.setText(String.valueOf(intMinAmountFileTmp));
		
		cmbFgPurge = new WebComboBox();
		cmbFgPurge.setFont(JMainWindow.smallFont);
		cmbFgPurge.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.33"), "N"));
		cmbFgPurge.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.32"), "S"));
		
		if (strFgPurgeTmp.equals("S"))
			cmbFgPurge.setSelectedIndex(1);
		else
			cmbFgPurge.setSelectedIndex(0);
		
		cmbFgUseTempFile = new WebComboBox();
		cmbFgUseTempFile.setFont(JMainWindow.smallFont);
		cmbFgUseTempFile.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.33"), "N"));
		cmbFgUseTempFile.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.32"), "S"));
		
		if (strFgUseTempFileTmp.equals("S"))
			cmbFgUseTempFile.setSelectedIndex(1);
		else
			cmbFgUseTempFile.setSelectedIndex(0);
		
		// Any stored method other than BINARY, including "", selects TEXT. Save sends the selected
		// string itself.
		cmbTransmissionMethod = new WebComboBox();
		cmbTransmissionMethod.setFont(JMainWindow.smallFont);
		cmbTransmissionMethod.addItem("TEXT");
		cmbTransmissionMethod.addItem("BINARY");
		
		if (strTransmissionMethodTmp.equals("BINARY"))
			cmbTransmissionMethod.setSelectedIndex(1);
		else
			cmbTransmissionMethod.setSelectedIndex(0);
		
		cmbTransmissionEnable = new WebComboBox();
		cmbTransmissionEnable.setFont(JMainWindow.smallFont);
		cmbTransmissionEnable.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.33"), "N"));
		cmbTransmissionEnable.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.32"), "S"));
		
		if (strTransmissionEnableTmp.equals("S"))
			cmbTransmissionEnable.setSelectedIndex(1);
		else
			cmbTransmissionEnable.setSelectedIndex(0);
		
		// Starts with only the blank item. The worker started below replaces the whole model when
		// its query finishes and selects the stored export type.
		cmbExportType = new WebComboBox();
		cmbExportType.setFont(JMainWindow.smallFont);
		cmbExportType.addItem(new JiangComboItem("", "0"));
		
		// Starts a background refill; the constructor carries on without waiting for it.
		reloadExportType();
		
		txtCreatedBy = new WebTextField();
		txtCreatedBy.setFont(JMainWindow.smallFont);
		txtCreatedBy.setColumns(10);
		// The audit fields are disabled, and Save sends none of them.
		txtCreatedBy.setEnabled(false);
		txtCreatedBy.setText(strCreatedByTmp);
		
		txtCreatedDate = new WebTextField();
		txtCreatedDate.setFont(JMainWindow.smallFont);
		txtCreatedDate.setColumns(10);
		txtCreatedDate.setEnabled(false);
		// Dates are formatted with the pattern held in message 7.8.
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
		
		// Lists the jobs of type TRANSMISSAO linked to this record. For id 0 the row is hidden
		// further down.
		cmbJobLinked = new WebComboBox();
		cmbJobLinked.setFont(JMainWindow.smallFont);
		
		try {
			ResultSet rsConexao;
			Statement stmt = connSQL.createStatement();
			// The id is written into the statement as a quoted literal, for example '42', and
			// compared with COMMAND. If the database rejects that comparison, the catch below runs
			// the dbms_lob.compare form instead.
			String strSQL = "SELECT JOB_ID, JOB_NAME FROM JETL_T_JOB A INNER JOIN JETL_R_JOB_TYPE B ON A.JOB_TYPE_ID = B.JOB_TYPE_ID AND B.SHDESC = 'TRANSMISSAO' WHERE COMMAND = '" + intTransmissionId + "'";
			rsConexao = stmt.executeQuery(strSQL);
			while (rsConexao.next()) {
				JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("JOB_NAME"), rsConexao.getString("JOB_ID"));
				
				cmbJobLinked.addItem(tmpItem);
			}
			
			rsConexao.close();
			rsConexao = null;
			stmt.close();
			stmt = null;
		} catch (Exception ex) {
			// Retry comparing COMMAND as a CLOB
			try {
				ResultSet rsConexao;
				Statement stmt = connSQL.createStatement();
				String strSQL = "SELECT JOB_ID, JOB_NAME FROM JETL_T_JOB A INNER JOIN JETL_R_JOB_TYPE B ON A.JOB_TYPE_ID = B.JOB_TYPE_ID AND B.SHDESC = 'TRANSMISSAO' WHERE dbms_lob.compare(COMMAND, to_clob('" + intTransmissionId + "')) = 0";
				rsConexao = stmt.executeQuery(strSQL);
				while (rsConexao.next()) {
					JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("JOB_NAME"), rsConexao.getString("JOB_ID"));
					
					cmbJobLinked.addItem(tmpItem);
				}
				
				rsConexao.close();
				rsConexao = null;
				stmt.close();
				stmt = null;
			} catch (Exception ex2) {
				logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
			}
		}
		
		// Last use of connSQL. Everything after this works through JiangUtils or through the
		// reload workers' own connections.
		try {
			if (connSQL != null)
				connSQL.close();
		} catch (SQLException ex) {
			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
		}
		
		// Opens the job editor for the selected linked job by parsing its id; nothing happens when
		// the list is empty.
		btnPropriedadesJob = new WebButton(JiangUtilsV2.messageFormat("4.37"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.propertiesIcon))));
		btnPropriedadesJob.setFont(JMainWindow.smallFont);
		btnPropriedadesJob.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				if (cmbJobLinked.getSelectedItem() == null)
					return;
				JMainWindow.addPanelJob(Integer.parseInt(((JiangComboItem)cmbJobLinked.getSelectedItem()).getValue()), false, false, null);
			}
		});
		
		// Tests the constructor argument, not the field. A copy therefore keeps the job row, which
		// lists the jobs of the record it was copied from.
		if (_intTransmissionId == 0) {
			cmbJobLinked.setVisible(false);
			lblJobLinked.setVisible(false);
			lblJobLinkedComment.setVisible(false);
			btnPropriedadesJob.setVisible(false);
		}
		
		// Save runs its checks in a fixed order and stops at the first failure with that check's
		// message. Only after all checks pass does it insert or update.
		WebButton btnSalvar = new WebButton(JiangUtilsV2.messageFormat("1.9"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.applyIcon))));
		btnSalvar.setFont(JMainWindow.smallFont);
		btnSalvar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Name and description must be non-empty. The text is not trimmed, so a single
				// space passes.
				if (txtTransmissionName.getText().equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("51.9"));
					return;
				}
				
				if (txtDescription.getText().equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("51.10"));
					return;
				}
				
				// The direction items are plain strings, so equals("") compares the selected value
				// directly.
				if (cmbInputOutput.getSelectedItem().equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("51.11"));
					return;
				}
				
				// DOWNLOAD is accepted only with INPUT, and with INPUT its filename may not
				// contain "*".
				if (((JiangComboItem)cmbConnectionType.getSelectedItem()).getKey().equals("DOWNLOAD") && !cmbInputOutput.getSelectedItem().equals("INPUT")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("51.12"));
					return;
				}
				
				if (((JiangComboItem)cmbConnectionType.getSelectedItem()).getKey().equals("DOWNLOAD") && cmbInputOutput.getSelectedItem().equals("INPUT") && txtFilename.getText().indexOf("*") >= 0) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("51.13"));
					return;
				}
				
				// These checks look for the blank connection item through its empty key. INPUT and
				// OUTPUT need their one visible connection, and INPUT-OUTPUT needs both, each with
				// its own message.
				if ((cmbInputOutput.getSelectedItem().equals("INPUT") || cmbInputOutput.getSelectedItem().equals("OUTPUT")) && ((JiangComboItem)cmbSourceConnection.getSelectedItem()).getKey().equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("34.30"));
					return;
				}
				
				if (cmbInputOutput.getSelectedItem().equals("INPUT-OUTPUT") && ((JiangComboItem)cmbSourceConnection.getSelectedItem()).getKey().equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("51.14"));
					return;
				}
				
				if (cmbInputOutput.getSelectedItem().equals("INPUT-OUTPUT") && ((JiangComboItem)cmbDestinyConnection.getSelectedItem()).getKey().equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("51.15"));
					return;
				}
				
				// Filename, both directories and the minimum file count must be non-empty; the
				// backup directory and the parameter may be left empty.
				if (txtFilename.getText().equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("32.16"));
					return;
				}
				
				if (txtSourceDirectory.getText().equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("51.16"));
					return;
				}
				
				if (txtDestinyDirectory.getText().equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("51.17"));
					return;
				}
				
				if (txtMinAmountFile.getText().equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("51.18"));
					return;
				}
				
				// With GPG, INPUT needs a private key and OUTPUT needs a public key, each meaning
				// an id other than "0". INPUT-OUTPUT is not checked here.
				if (cmbEncryptType.getSelectedItem() != null && ((JiangComboItem)cmbEncryptType.getSelectedItem()).getKey().equals("GPG") && cmbInputOutput.getSelectedItem().equals("INPUT") && ((JiangComboItem)cmbEncryptPrivateKey.getSelectedItem()).getValue().equals("0")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("31.33"));
					return;
				}
				
				if (cmbEncryptType.getSelectedItem() != null && ((JiangComboItem)cmbEncryptType.getSelectedItem()).getKey().equals("GPG") && cmbInputOutput.getSelectedItem().equals("OUTPUT") && ((JiangComboItem)cmbEncryptPublicKey.getSelectedItem()).getValue().equals("0")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("31.32"));
					return;
				}
				
				// Each save builds a new JiangUtils from the same connection settings, user name
				// and home directory.
				JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);
				
				// checkMultipleTags checks the five path and count fields together. A non-empty
				// result is the message to show, and the save stops.
				ArrayList<String> lstParametersTag = new ArrayList<String>();
				lstParametersTag.add(txtFilename.getText());
				lstParametersTag.add(txtSourceDirectory.getText());
				lstParametersTag.add(txtDestinyDirectory.getText());
				lstParametersTag.add(txtMinAmountFile.getText());
				lstParametersTag.add(txtBackupDirectory.getText());
				
				String strResultMultipleTags = jutils.checkMultipleTags(lstParametersTag);
				
				if (!strResultMultipleTags.equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strResultMultipleTags);
					return;
				}
				
				try {
					// Id 0, which includes a copy, inserts; any other id updates. The insert
					// returns the new id and counts as a success only when that id is positive.
					if (intTransmissionId == 0) {
						// Clearing the loaded name marks the record as new for the tree update and
						// the job offer below. A copy loaded its source's name into this field and
						// loses it here.
						strTransmissionNameTmp = "";
						
						// The insert and the update take the same values in the same order.
						// Numeric ids come from parsing the combos' item values, so blank items
						// give 0. Flags send the selected item's value, and the compression combos
						// send their strings, "" when none is chosen.
						intTransmissionId = jutils.insertTransmission(txtTransmissionName.getText(), txtDescription.getText(),
								txtFilename.getText(), cmbInputOutput.getSelectedItem().toString(), 
								Integer.parseInt(((JiangComboItem)cmbConnectionType.getSelectedItem()).getValue()),
								txtSourceDirectory.getText(), txtDestinyDirectory.getText(), txtParameter.getText(),
								Integer.parseInt(txtMinAmountFile.getText()), txtBackupDirectory.getText(), cmbTransmissionMethod.getSelectedItem().toString(),
								((JiangComboItem)cmbTransmissionEnable.getSelectedItem()).value,
								Integer.parseInt(((JiangComboItem)cmbExportType.getSelectedItem()).getValue()),
								((JiangComboItem)cmbFgPurge.getSelectedItem()).value, Integer.parseInt(((JiangComboItem)cmbSourceConnection.getSelectedItem()).getValue()),
								Integer.parseInt(((JiangComboItem)cmbDestinyConnection.getSelectedItem()).getValue()), cmbUncompressAfterTransmission.getSelectedItem().toString(),
								cmbCompressBeforeTransmission.getSelectedItem().toString(), ((JiangComboItem)cmbFgUseTempFile.getSelectedItem()).value,
								((JiangComboItem)cmbFgCreateFolder.getSelectedItem()).value, ((JiangComboItem)cmbFgKeepSourceModifiedDate.getSelectedItem()).value,
								Integer.parseInt(((JiangComboItem)cmbEncryptType.getSelectedItem()).getValue()), Integer.parseInt(((JiangComboItem)cmbEncryptPrivateKey.getSelectedItem()).getValue()),
								Integer.parseInt(((JiangComboItem)cmbEncryptPublicKey.getSelectedItem()).getValue()), txtUncompressPasswordAfterTransmission.getText(),
								txtCompressPasswordBeforeTransmission.getText());
						// blnSuccess is set only on success; a non-positive id leaves it
						// unchanged.
						if (intTransmissionId > 0) {
							blnSuccess = true;
						}
					} else {
						// An update returns its success flag directly, and the record keeps its
						// id.
						blnSuccess = jutils.updateTransmission(intTransmissionId, txtTransmissionName.getText(), txtDescription.getText(),
								txtFilename.getText(), cmbInputOutput.getSelectedItem().toString(), 
								Integer.parseInt(((JiangComboItem)cmbConnectionType.getSelectedItem()).getValue()),
								txtSourceDirectory.getText(), txtDestinyDirectory.getText(), txtParameter.getText(),
								Integer.parseInt(txtMinAmountFile.getText()), txtBackupDirectory.getText(), cmbTransmissionMethod.getSelectedItem().toString(),
								((JiangComboItem)cmbTransmissionEnable.getSelectedItem()).value,
								Integer.parseInt(((JiangComboItem)cmbExportType.getSelectedItem()).getValue()),
								((JiangComboItem)cmbFgPurge.getSelectedItem()).value, Integer.parseInt(((JiangComboItem)cmbSourceConnection.getSelectedItem()).getValue()),
								Integer.parseInt(((JiangComboItem)cmbDestinyConnection.getSelectedItem()).getValue()), cmbUncompressAfterTransmission.getSelectedItem().toString(),
								cmbCompressBeforeTransmission.getSelectedItem().toString(), ((JiangComboItem)cmbFgUseTempFile.getSelectedItem()).value,
								((JiangComboItem)cmbFgCreateFolder.getSelectedItem()).value, ((JiangComboItem)cmbFgKeepSourceModifiedDate.getSelectedItem()).value,
								Integer.parseInt(((JiangComboItem)cmbEncryptType.getSelectedItem()).getValue()), Integer.parseInt(((JiangComboItem)cmbEncryptPrivateKey.getSelectedItem()).getValue()),
								Integer.parseInt(((JiangComboItem)cmbEncryptPublicKey.getSelectedItem()).getValue()), txtUncompressPasswordAfterTransmission.getText(),
								txtCompressPasswordBeforeTransmission.getText());
					}
					
					// On success the menu tree gets a node with the current name and id, placed
					// under a transmission folder node titled by message 4.6.
					if (blnSuccess) {
						JiangNode jTreeItem = new JiangNode(new JiangComboItem(txtTransmissionName.getText(), String.valueOf(intTransmissionId)), JiangNodeType.transmission);
						JiangNode jTreeNodeParent = new JiangNode(JiangUtilsV2.messageFormat("4.6"), JiangNodeType.folderTransmission);
						
						// updateNode receives the old name so it can find the existing node; ""
						// marks an insert.
						JMainWindow.panelMenu.updateNode(strTransmissionNameTmp, jTreeItem, jTreeNodeParent);
						
						// An empty old name means this save inserted the record, so a yes/no
						// question built from message 29.39 and the new name follows.
						if (strTransmissionNameTmp.equals("")) {
							int response = WebOptionPane.showConfirmDialog(null, JiangUtilsV2.messageFormat("29.39", txtTransmissionName.getText()),
									"JETL", WebOptionPane.YES_NO_OPTION, WebOptionPane.QUESTION_MESSAGE);
							// Yes opens the job panel with the entered name and
							// the TRANSMISSAO type, the same type the linked-job query filters on.
							if (response == WebOptionPane.YES_OPTION) {
								JMainWindow.addPanelJob(txtTransmissionName.getText(), "TRANSMISSAO");
							}
						}
						
						// The tab closes only after a successful save; a failed one leaves it open
						// for correction.
						contentManager.removeContent(content);
					}
				} catch (Exception ex) {
					// Any exception, including a non-numeric minimum file count rejected by
					// parseInt, is shown with message 1.32 and leaves the tab open.
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
			}
		});
		
		// The button stays hidden unless the user's permission map holds a SAVE_TRANSMISSION
		// entry. Delete below uses DELETE_TRANSMISSION the same way.
		if (JMainWindow.mapPermissoes.get("SAVE_TRANSMISSION") == null)
			btnSalvar.setVisible(false);
		
		WebButton btnCancelar = new WebButton(JiangUtilsV2.messageFormat("2.17"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.cancelIcon))));
		btnCancelar.setFont(JMainWindow.smallFont);
		btnCancelar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Cancel closes the tab and discards the field values without saving.
				contentManager.removeContent(content);
			}
		});
		
		WebButton btnExcluir = new WebButton(JiangUtilsV2.messageFormat("2.19"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.deleteIcon))));
		btnExcluir.setFont(JMainWindow.smallFont);
		btnExcluir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				int intConfirm = WebOptionPane.showConfirmDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("27.31"), "JETL", WebOptionPane.OK_CANCEL_OPTION, WebOptionPane.QUESTION_MESSAGE);
				
				// Cancelling or closing the dialog deletes nothing.
				if (intConfirm == WebOptionPane.OK_OPTION) {
					try {
						JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);
						
						// Deletes by the current id through JiangUtils, with true as the second
						// argument.
						blnSuccess = jutils.deleteTransmission(intTransmissionId, true);
						
						if (blnSuccess) {
							// The tree node is found by the name loaded with the record, not by
							// the text currently in the field. The tab then closes.
							JiangNode jTreeItem = new JiangNode(new JiangComboItem(strTransmissionNameTmp, String.valueOf(intTransmissionId)), JiangNodeType.transmission);
							JMainWindow.panelMenu.removeNode(jTreeItem);
							
							contentManager.removeContent(content);
						}						
					} catch (Exception ex) {
						JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
					}
				}
			}
		});
		
		if (JMainWindow.mapPermissoes.get("DELETE_TRANSMISSION") == null)
			btnExcluir.setVisible(false);
		
		// Two columns: labels, a 47-pixel gap, then fields, many with a fixed width (565 for long
		// text fields, 80 for flags). GroupLayout honors visibility by default, so hidden
		// components take no space and the listeners' setVisible calls collapse whole rows.
		GroupLayout gl_panelNewTransmission = new GroupLayout(panelTransmission);
		gl_panelNewTransmission.setHorizontalGroup(
			gl_panelNewTransmission.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelNewTransmission.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panelNewTransmission.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panelNewTransmission.createSequentialGroup()
							.addGroup(gl_panelNewTransmission.createParallelGroup(Alignment.LEADING)
								.addComponent(lblID)
								.addComponent(lblTransmissionName)
								.addComponent(lblDescription)
								.addComponent(lblFilename)
								.addComponent(lblInputOutput)
								.addComponent(lblConnectionType)
								.addComponent(lblSourceConnection)
								.addComponent(lblDestinyConnection)
								.addComponent(lblSourceDirectory)
								.addComponent(lblDestinyDirectory)
								.addComponent(lblParameter)
								.addComponent(lblMinAmountFile)
								.addComponent(lblBackupDirectory)
								.addComponent(lblFgPurge)
								.addComponent(lblFgUseTempFile)
								.addComponent(lblFgCreateFolder)
								.addComponent(lblFgKeepSourceModifiedDate)
								.addComponent(lblTransmissionMethod)
								.addComponent(lblTransmissionEnable)
								.addComponent(lblExportType)
								.addComponent(lblUncompressAfterTransmission)
								.addComponent(lblUncompressPasswordAfterTransmission)
								.addComponent(lblCompressBeforeTransmission)
								.addComponent(lblCompressPasswordBeforeTransmission)
								.addComponent(lblEncryptType)
								.addComponent(lblEncryptPrivateKey)
								.addComponent(lblEncryptPublicKey)
								.addComponent(lblCreatedBy)
								.addComponent(lblCreatedDate)
								.addComponent(lblModifiedBy)
								.addComponent(lblModifiedDate)
								.addComponent(lblJobLinked))
							.addGap(47)
							.addGroup(gl_panelNewTransmission.createParallelGroup(Alignment.LEADING)
								.addComponent(scrollDescricaoTransmissao, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtID, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtTransmissionName, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtFilename, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
								.addComponent(cmbInputOutput, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
								.addComponent(cmbConnectionType, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 170, GroupLayout.PREFERRED_SIZE)
								.addGroup(gl_panelNewTransmission.createSequentialGroup()
									.addComponent(cmbSourceConnection, 0, 250, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(btnReloadSourceConnection))
								.addGroup(gl_panelNewTransmission.createSequentialGroup()
									.addComponent(cmbDestinyConnection, 0, 250, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(btnReloadDestinyConnection))
								.addGroup(gl_panelNewTransmission.createSequentialGroup()
									.addComponent(txtSourceDirectory, 0, 565, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(btnSourceFolderFile))
								.addGroup(gl_panelNewTransmission.createSequentialGroup()
									.addComponent(txtDestinyDirectory, 0, 565, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(btnDestinyFolderFile))
								.addGroup(gl_panelNewTransmission.createSequentialGroup()
									.addComponent(txtCompressPasswordBeforeTransmission, 0, 250, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(btnShowPasswordCompressBeforeTransmission))
								.addGroup(gl_panelNewTransmission.createSequentialGroup()
									.addComponent(txtUncompressPasswordAfterTransmission, 0, 250, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(btnShowPasswordUncompressAfterTransmission))
								.addComponent(txtParameter, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtMinAmountFile, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
								.addComponent(cmbFgPurge, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
								.addComponent(cmbFgUseTempFile, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
								.addComponent(cmbFgCreateFolder, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
								.addComponent(cmbFgKeepSourceModifiedDate, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtBackupDirectory, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
								.addComponent(cmbTransmissionMethod, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
								.addComponent(cmbTransmissionEnable, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
								.addGroup(gl_panelNewTransmission.createSequentialGroup()
									.addComponent(cmbExportType, 0, 250, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(btnReloadExportType))
								.addComponent(cmbUncompressAfterTransmission, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
								.addComponent(cmbCompressBeforeTransmission, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
								.addComponent(cmbEncryptType, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 171, GroupLayout.PREFERRED_SIZE)
								.addComponent(cmbEncryptPrivateKey, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 271, GroupLayout.PREFERRED_SIZE)
								.addComponent(cmbEncryptPublicKey, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 271, GroupLayout.PREFERRED_SIZE)
								.addGroup(gl_panelNewTransmission.createSequentialGroup()
									.addComponent(cmbJobLinked, 0, 409, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(btnPropriedadesJob)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addGroup(gl_panelNewTransmission.createParallelGroup(Alignment.TRAILING)
										.addComponent(lblJobLinkedComment)
										.addGroup(gl_panelNewTransmission.createSequentialGroup()
											.addComponent(btnSalvar)
											.addPreferredGap(ComponentPlacement.RELATED)
											.addComponent(btnCancelar)
											.addPreferredGap(ComponentPlacement.RELATED)
											.addComponent(btnExcluir))))
								.addComponent(txtCreatedBy, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtCreatedDate, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtModifiedBy, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtModifiedDate, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE))))
					.addContainerGap(37, Short.MAX_VALUE))
		);
		// The four buttons share one width, the largest of their preferred widths.
		gl_panelNewTransmission.linkSize(SwingConstants.HORIZONTAL, new Component[] {btnPropriedadesJob, btnSalvar, btnExcluir, btnCancelar});
		// Rows run top to bottom in the same order as the label column. A size of -1 is
		// GroupLayout.DEFAULT_SIZE, and the description area is fixed at 89 pixels high.
		gl_panelNewTransmission.setVerticalGroup(
			gl_panelNewTransmission.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelNewTransmission.createSequentialGroup()
					.addGap(21)
					.addGroup(gl_panelNewTransmission.createParallelGroup(Alignment.BASELINE)
						.addComponent(txtID, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblID))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewTransmission.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblTransmissionName)
						.addComponent(txtTransmissionName, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewTransmission.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblDescription)
						.addComponent(scrollDescricaoTransmissao, GroupLayout.PREFERRED_SIZE, 89, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewTransmission.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblFilename)
						.addComponent(txtFilename, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewTransmission.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblInputOutput)
						.addComponent(cmbInputOutput, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewTransmission.createParallelGroup(Alignment.LEADING)
						.addComponent(lblConnectionType)
						.addComponent(cmbConnectionType, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewTransmission.createParallelGroup(Alignment.LEADING)
						.addComponent(lblSourceConnection)
						.addGroup(gl_panelNewTransmission.createParallelGroup(Alignment.BASELINE)
							.addComponent(cmbSourceConnection, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
						.addComponent(btnReloadSourceConnection))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewTransmission.createParallelGroup(Alignment.LEADING)
						.addComponent(lblDestinyConnection)
						.addGroup(gl_panelNewTransmission.createParallelGroup(Alignment.BASELINE)
							.addComponent(cmbDestinyConnection, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
						.addComponent(btnReloadDestinyConnection))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewTransmission.createParallelGroup(Alignment.CENTER)
						.addComponent(lblSourceDirectory)
						.addGroup(gl_panelNewTransmission.createParallelGroup(Alignment.CENTER)
							.addComponent(txtSourceDirectory, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
							.addComponent(btnSourceFolderFile)))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewTransmission.createParallelGroup(Alignment.CENTER)
						.addComponent(lblDestinyDirectory)
						.addGroup(gl_panelNewTransmission.createParallelGroup(Alignment.CENTER)
							.addComponent(txtDestinyDirectory, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
							.addComponent(btnDestinyFolderFile)))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewTransmission.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblParameter)
						.addComponent(txtParameter, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewTransmission.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblMinAmountFile)
						.addComponent(txtMinAmountFile, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewTransmission.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblBackupDirectory)
						.addComponent(txtBackupDirectory, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewTransmission.createParallelGroup(Alignment.CENTER)
						.addComponent(lblFgPurge)
						.addComponent(cmbFgPurge, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewTransmission.createParallelGroup(Alignment.CENTER)
						.addComponent(lblTransmissionMethod)
						.addComponent(cmbTransmissionMethod, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewTransmission.createParallelGroup(Alignment.CENTER)
						.addComponent(lblFgUseTempFile)
						.addComponent(cmbFgUseTempFile, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewTransmission.createParallelGroup(Alignment.CENTER)
						.addComponent(lblFgCreateFolder)
						.addComponent(cmbFgCreateFolder, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewTransmission.createParallelGroup(Alignment.CENTER)
						.addComponent(lblFgKeepSourceModifiedDate)
						.addComponent(cmbFgKeepSourceModifiedDate, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewTransmission.createParallelGroup(Alignment.CENTER)
						.addComponent(lblTransmissionEnable)
						.addComponent(cmbTransmissionEnable, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewTransmission.createParallelGroup(Alignment.CENTER)
						.addComponent(lblExportType)
						.addGroup(gl_panelNewTransmission.createParallelGroup(Alignment.CENTER)
							.addComponent(cmbExportType, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
						.addComponent(btnReloadExportType))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewTransmission.createParallelGroup(Alignment.CENTER)
						.addComponent(lblUncompressAfterTransmission)
						.addComponent(cmbUncompressAfterTransmission, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewTransmission.createParallelGroup(Alignment.CENTER)
						.addComponent(lblUncompressPasswordAfterTransmission)
						.addGroup(gl_panelNewTransmission.createParallelGroup(Alignment.CENTER)
							.addComponent(txtUncompressPasswordAfterTransmission, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
							.addComponent(btnShowPasswordUncompressAfterTransmission)))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewTransmission.createParallelGroup(Alignment.CENTER)
						.addComponent(lblCompressBeforeTransmission)
						.addComponent(cmbCompressBeforeTransmission, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewTransmission.createParallelGroup(Alignment.CENTER)
						.addComponent(lblCompressPasswordBeforeTransmission)
						.addGroup(gl_panelNewTransmission.createParallelGroup(Alignment.CENTER)
							.addComponent(txtCompressPasswordBeforeTransmission, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
							.addComponent(btnShowPasswordCompressBeforeTransmission)))
					.addGroup(gl_panelNewTransmission.createParallelGroup(Alignment.CENTER)
						.addComponent(lblEncryptType)
						.addComponent(cmbEncryptType, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewTransmission.createParallelGroup(Alignment.CENTER)
						.addComponent(lblEncryptPrivateKey)
						.addComponent(cmbEncryptPrivateKey, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewTransmission.createParallelGroup(Alignment.CENTER)
						.addComponent(lblEncryptPublicKey)
						.addComponent(cmbEncryptPublicKey, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewTransmission.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblJobLinked)
						.addGroup(gl_panelNewTransmission.createParallelGroup(Alignment.BASELINE)
							.addComponent(cmbJobLinked, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
							.addComponent(btnPropriedadesJob)
							.addComponent(lblJobLinkedComment)))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewTransmission.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblCreatedBy)
						.addComponent(txtCreatedBy, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewTransmission.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblCreatedDate)
						.addComponent(txtCreatedDate, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewTransmission.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblModifiedBy)
						.addComponent(txtModifiedBy, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewTransmission.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblModifiedDate)
						.addComponent(txtModifiedDate, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addGap(30)
					.addGroup(gl_panelNewTransmission.createParallelGroup(Alignment.BASELINE)
						.addComponent(btnSalvar)
						.addComponent(btnCancelar)
						.addComponent(btnExcluir))
					.addContainerGap(32, Short.MAX_VALUE))
		);
		
		// Installs the layout. Visibility was already set by the listeners fired earlier, and the
		// layout reads it whenever the panel is laid out.
		panelTransmission.setLayout(gl_panelNewTransmission);
		
		// The copy becomes a new record only here, after the form is filled. The loaded values
		// stay in the fields, while the tab id, the title and Save treat the record as new.
		if (blnCopy)
			intTransmissionId = 0;
		
		// Sets 16 pixels per unit step, which an arrow click or a wheel notch moves.
		scrollPaneTransmission.getVerticalScrollBar().setUnitIncrement(16);
	    // When tabs are already open, the new one is placed next to the first content through a
	    // multi-split constraint; when none are open it is added plainly.
	    if (contentManager.getContents().length > 0) {
	    	// New and copied tabs get the current time in milliseconds as their id, so the
	    	// open-tab check at the start of the constructor never matches them. A saved record
	    	// uses "Transmissão:<id>" (a history version adds ":" and its modified date), the exact
	    	// id that check looks for. The title uses message
	    	// 51.19 with either the new-record text 51.20 or the loaded name.
	    	content = contentManager.addContent(intTransmissionId == 0 ? String.valueOf(System.currentTimeMillis()) : strContentId, 
									JiangUtilsV2.messageFormat("51.19", (intTransmissionId == 0 ? JiangUtilsV2.messageFormat("51.20") : txtTransmissionName.getText())), 
									new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.transmissionIcon))), 
									scrollPaneTransmission, null, new MultiSplitConstraint(contentManager.getContent(0), 0));
		} else {
			content = contentManager.addContent(intTransmissionId == 0 ? String.valueOf(System.currentTimeMillis()) : strContentId, 
					JiangUtilsV2.messageFormat("51.19", (intTransmissionId == 0 ? JiangUtilsV2.messageFormat("51.20") : txtTransmissionName.getText())), 
					new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.transmissionIcon))), 
					scrollPaneTransmission);
		}
		
		// The content manager UI is set up first, and then the tab is selected so it comes to the
		// front.
		JiangUtils.setupContentManagerUI(toolWindowManager, content);
	    
	    content.setSelected(true);
	}
	
	/**
	 * Returns null when the constructor only reselected an open tab.
	 */
	public WebPanel getPanel() {
		return panelTransmission;
	}
	
	/**
	 * Component shown in the tab; null when the constructor only reselected an open tab.
	 */
	public WebScrollPane getScrollPane() {
		return scrollPaneTransmission;
	}
	
	/**
	 * Refills the source connection combo with the connections of the selected type, on a
	 * background worker with its own connection, and swaps in the new model on the event thread.
	 * Called from the refresh button and on every change of type.
	 */
	public void reloadSourceConnection() {
		// The model is a worker field so that doInBackground can fill it and done() can install
		// it.
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
			DefaultComboBoxModel<JiangComboItem> modelSourceConnection;
			@Override
			public Void doInBackground() {
				// If opening fails, the error is logged and createStatement below fails as well,
				// so the model keeps only the blank item.
				Connection connSQLSourceConnection = null;
				try {
					Class.forName(JMainWindow.mapConnection.get("driver-class"));
					
					connSQLSourceConnection = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"), JMainWindow.mapConnection.get("usuario"), JMainWindow.mapConnection.get("senha"));
					connSQLSourceConnection.setAutoCommit(false);
				} catch (Exception ex) {
					logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
				
				// A new model is filled here and set on the combo in done(), on the event thread,
				// starting with the blank "0" item that the empty model selects. The stored
				// connection id is re-selected whenever the new type still lists it; otherwise the
				// blank item stays.
				modelSourceConnection = new DefaultComboBoxModel<JiangComboItem>();
				modelSourceConnection.addElement(new JiangComboItem("", "0"));
				
				try {
					ResultSet rsConexao;
					Statement stmt = connSQLSourceConnection.createStatement();
					// Filters on the id of the selected type item, written as text; the blank type
					// gives '0'. Results are sorted by connection name.
					String strSQL = "SELECT CONNECTION_ID, CONNECTION_NAME FROM JETL_T_CONNECTION A INNER JOIN JETL_R_CONNECTION_TYPE B ON A.CONNECTION_TYPE_ID = B.CONNECTION_TYPE_ID " +
									"WHERE B.CONNECTION_TYPE_ID = '" + ((JiangComboItem)cmbConnectionType.getSelectedItem()).getValue() + "' ORDER BY CONNECTION_NAME";
					rsConexao = stmt.executeQuery(strSQL);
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
				
				// The worker's connection is closed whether or not the query succeeded.
				try {
					if (connSQLSourceConnection != null) {
						connSQLSourceConnection.close();
						connSQLSourceConnection = null;
					}
				} catch (Exception ex) {
					logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
				
				return null;
			}
			
			@Override
			public void done() {
				// Replacing the model swaps the items and the selection at once, so the combo goes
				// straight from the old list to the full new one.
				cmbSourceConnection.setModel(modelSourceConnection);
				JMainWindow.jLoading.setVisible(false);
			}
		};
		worker.execute();
		JMainWindow.jLoading.setVisible(true);
	}
	
	/**
	 * Same steps as reloadSourceConnection for the destination combo, re-selecting
	 * intDestinyConnectionIdTmp.
	 */
	public void reloadDestinyConnection() {
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
			DefaultComboBoxModel<JiangComboItem> modelDestinyConnection;
			@Override
			public Void doInBackground() {
				Connection connSQLDestinyConnection = null;
				try {
					Class.forName(JMainWindow.mapConnection.get("driver-class"));
					
					connSQLDestinyConnection = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"), JMainWindow.mapConnection.get("usuario"), JMainWindow.mapConnection.get("senha"));
					connSQLDestinyConnection.setAutoCommit(false);
				} catch (Exception ex) {
					logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
				
				modelDestinyConnection = new DefaultComboBoxModel<JiangComboItem>();
				modelDestinyConnection.addElement(new JiangComboItem("", "0"));
				
				try {
					ResultSet rsConexao;
					Statement stmt = connSQLDestinyConnection.createStatement();
					String strSQL = "SELECT CONNECTION_ID, CONNECTION_NAME FROM JETL_T_CONNECTION A INNER JOIN JETL_R_CONNECTION_TYPE B ON A.CONNECTION_TYPE_ID = B.CONNECTION_TYPE_ID " +
									"WHERE B.CONNECTION_TYPE_ID = '" + ((JiangComboItem)cmbConnectionType.getSelectedItem()).getValue() + "' ORDER BY CONNECTION_NAME";
					rsConexao = stmt.executeQuery(strSQL);
					while (rsConexao.next()) {
						JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("CONNECTION_NAME"), rsConexao.getString("CONNECTION_ID"));
						
						modelDestinyConnection.addElement(tmpItem);
						if (intDestinyConnectionIdTmp == rsConexao.getInt("CONNECTION_ID")) {
							modelDestinyConnection.setSelectedItem(tmpItem);
						}
					}
					
					rsConexao.close();
					rsConexao = null;
					stmt.close();
					stmt = null;
				} catch (Exception ex) {
					logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
				
				try {
					if (connSQLDestinyConnection != null) {
						connSQLDestinyConnection.close();
						connSQLDestinyConnection = null;
					}
				} catch (Exception ex) {
					logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
				
				return null;
			}
			
			@Override
			public void done() {
				cmbDestinyConnection.setModel(modelDestinyConnection);
				JMainWindow.jLoading.setVisible(false);
			}
		};
		worker.execute();
		JMainWindow.jLoading.setVisible(true);
	}
	
	/**
	 * Refills the export type combo from JETL_R_EXPORT_TYPE behind a blank "0" item and re-selects
	 * intExportTypeIdTmp. The constructor calls it once, and the refresh button calls it again.
	 */
	public void reloadExportType() {
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
			DefaultComboBoxModel<JiangComboItem> modelExportType;
			@Override
			public Void doInBackground() {
				Connection connSQLExportType = null;
				try {
					Class.forName(JMainWindow.mapConnection.get("driver-class"));
					
					connSQLExportType = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"), JMainWindow.mapConnection.get("usuario"), JMainWindow.mapConnection.get("senha"));
					connSQLExportType.setAutoCommit(false);
				} catch (Exception ex) {
					logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
				
				modelExportType = new DefaultComboBoxModel<JiangComboItem>();
				modelExportType.addElement(new JiangComboItem("", "0"));
				
				try {
					ResultSet rsConexao;
					Statement stmt = connSQLExportType.createStatement();
					// No filter: every export type row is listed in the order the database returns
					// it.
					String strSQL = "SELECT EXPORT_TYPE_ID, SHDESC FROM JETL_R_EXPORT_TYPE";
					rsConexao = stmt.executeQuery(strSQL);
					while (rsConexao.next()) {
						JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("SHDESC"), rsConexao.getString("EXPORT_TYPE_ID"));
						
						modelExportType.addElement(tmpItem);
						// Same re-selection rule as the connection lists: with no match, the blank
						// item stays selected as the model's first element.
						if (intExportTypeIdTmp == rsConexao.getInt("EXPORT_TYPE_ID")) {
							modelExportType.setSelectedItem(tmpItem);
						}
					}
					
					rsConexao.close();
					rsConexao = null;
					stmt.close();
					stmt = null;
				} catch (Exception ex) {
					logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
				
				try {
					if (connSQLExportType != null) {
						connSQLExportType.close();
						connSQLExportType = null;
					}
				} catch (Exception ex) {
					logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
				
				return null;
			}
			
			@Override
			public void done() {
				// Set on the event thread. Until then the combo holds only the blank item added by
				// the constructor, so a save made before this finishes sends export type 0.
				cmbExportType.setModel(modelExportType);
				JMainWindow.jLoading.setVisible(false);
			}
		};
		worker.execute();
		JMainWindow.jLoading.setVisible(true);
	}
}
