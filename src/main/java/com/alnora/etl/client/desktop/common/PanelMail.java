/*
 * Builds and runs one editor tab for a mail record stored in the database, either for a new mail,
 * an existing mail, a copy of one, or a history version. The constructor does the work in order:
 * it opens a JDBC connection, reads the mail row and the rows for the lookup combos, and closes
 * the connection. It then builds the widgets, adds the tab to the MyDoggy content manager, and
 * starts reloadConnection in the background. The Save, Delete and Cancel listeners later read the
 * widgets and the fields intMailId and strMailNameTmp. They call JiangUtils to write or delete the
 * row, update the menu tree, and close the tab.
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
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;

import org.noos.xing.mydoggy.Content;
import org.noos.xing.mydoggy.ContentManager;
import org.noos.xing.mydoggy.MultiSplitConstraint;
import org.noos.xing.mydoggy.ToolWindowManager;

/**
 * Classe responsável pela execução do Panel Mail
 * @see JMainWindow
 */
public class PanelMail {
	/**
	 * Id of the mail being edited, where 0 means a new mail. A copy is reset to 0 near the end of
	 * the constructor, so saving it inserts a new row. A successful insert replaces it with the id
	 * the insert returns.
	 */
	int intMailId;
	WebPanel panelMail;
	WebScrollPane scrollPaneMail;
	WebLabel lblID;
	WebLabel lblMailName, lblMessage, lblMailType, lblMailEnable;
	WebLabel lblSubject, lblSender, lblRecipient, lblSendEmptyMail;
	WebLabel lblCreatedBy, lblCreatedDate, lblModifiedBy, lblModifiedDate;
	WebLabel lblJobLinked, lblJobLinkedComment;
	WebLabel lblAttachment, lblMailTemplate, lblMailCC, lblMailBCC;
	WebLabel lblEmbeddedImage;
	WebLabel lblSendReceive, lblMailFolder, lblSentDate, lblSentDateFormat, lblConnection;
	WebTextField txtID, txtMailName, txtSubject, txtSender, txtRecipient;
	WebTextField txtMailCC, txtMailBCC;
	WebTextField txtCreatedBy, txtCreatedDate, txtModifiedBy, txtModifiedDate;
	WebTextField txtAttachment, txtEmbeddedImage;
	WebTextField txtMailFolder, txtSentDate;
	WebEditorPane txtMessage;
	WebComboBox cmbMailType, cmbJobLinked, cmbMailEnable, cmbSendEmptyMail, cmbMailTemplate;
	WebComboBox cmbSendReceive, cmbConnection;
	WebButton btnPropriedadesJob, btnExpand, btnAttachmentFolderFile, btnEmbeddedImageFolderFile;
	WebButton btnReloadConnection;
	
	Logger logger = new Logger();
	
	ContentManager contentManager;
	Content content;
	
	/**
	 * Result of the last save or delete, set by those listeners. The tab is closed and the tree
	 * updated only while it is true.
	 */
	boolean blnSuccess = false;
	
	/**
	 * True from the start of a reloadConnection call until its worker's done method runs on the
	 * event thread.
	 */
	boolean blnReloadConnectionRunning = false;
	
	/**
	 * Shared by the constructor's queries only. It is closed once the mail-type, template and
	 * linked-job combos are filled, so the listeners and reloadConnection open their own
	 * connections.
	 */
	Connection connSQL;
	
	/**
	 * Name loaded from the database, which stays empty for a new mail. Save clears it before an
	 * insert, and an empty value is what makes Save ask whether to create a job. It is also the
	 * old name that Save and Delete use to find the tree node.
	 */
	String strMailNameTmp = "";
	
	/**
	 * Connection id loaded with the mail; reloadConnection selects the matching entry in the
	 * connection combo.
	 */
	int intConnectionIdTmp = 0;
	
	/**
	 * Construtor da classe PanelMail
	 * @param _intMailId int
	 * @param toolWindowManager ToolWindowManager
	 * @param blnCopy boolean
	 * @param blnHistory boolean
	 * @param modifiedDate Timestamp
	 */
	public PanelMail(int _intMailId, ToolWindowManager toolWindowManager, boolean blnCopy, boolean blnHistory, Timestamp modifiedDate){
		// Example: mail 42 opened normally gives the id "Mail:42". Opened from history it gives
		// "Mail:42:" followed by the string form of modifiedDate. A copy of mail 42 still builds
		// "Mail:42" here, but does not use it for its tab.
		contentManager = toolWindowManager.getContentManager();
		String strContentId = "Mail:" + String.valueOf(_intMailId) + (blnHistory ? ":" + String.valueOf(modifiedDate) : "");
		
		// An open tab for the same mail is reused; tab ids follow the "Mail:<id>" form (a history
		// version adds ":" and its modified date) built when
		// the content is added below. The constructor then returns early and leaves every field
		// unset, so getPanel and getScrollPane return null on this instance. Copies skip the check
		// and always open a new tab, and new mails (id 0) never match.
		if (_intMailId != 0){
			for (int contadorContents = 0; contadorContents < contentManager.getContents().length; contadorContents ++)
				if ( !blnCopy && contentManager.getContent(contadorContents).getId().equals(strContentId)) {
					contentManager.getContent(contadorContents).setSelected(true);
					return;
				}
		}
		
		// Assigned only after the reuse check. An early return therefore leaves this instance with
		// id 0 and no widgets.
		intMailId = _intMailId;
		panelMail = new WebPanel();
		
		//dados
		strMailNameTmp = "";
		String strMessageTmp = "";
		String strMailEnableTmp = "";
		String strSubjectTmp = "";
		String strSenderTmp = "";
		String strRecipientTmp = "";
		String strMailCCTmp = "";
		String strMailBCCTmp = "";
		String strSendEmptyMailTmp = "";
		String strAttachmentTmp = "";
		String strEmbeddedImageTmp = "";
		String strSendReceiveTmp = "";
		String strMailFolderTmp = "";
		String strSentDateTmp = "";
		int intMailTypeIdTmp = 0;
		int intMailTemplateIdTmp = 0;
		
		// Defaults for a new mail: the current user and the current time fill the created and
		// modified fields. A loaded row overwrites them.
		String strCreatedByTmp = JMainWindow.strUserName;
		String strModifiedByTmp = JMainWindow.strUserName;
		Timestamp tstCreatedDateTmp = new Timestamp( System.currentTimeMillis() );
		Timestamp tstModifiedDateTmp = new Timestamp( System.currentTimeMillis() );
		
		//conecta o SQL
		try {
			// The driver class and the URL, user and password come from JMainWindow.mapConnection.
			// A failure is only logged, and each query block below catches and logs its own
			// exception.
			Class.forName( JMainWindow.mapConnection.get("driver-class") );
			connSQL = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"), JMainWindow.mapConnection.get("usuario"), JMainWindow.mapConnection.get("senha") );
			connSQL.setAutoCommit(false);
		}catch(Exception ex){
			logger.error( JiangUtilsV2.messageFormat("1.32", ex.toString()));
		}
		
		//só carrega os dados do banco se tiver id, ou seja, quando existe um e-mail já criado
		if (intMailId != 0){
			try{
				String strSQL = "";
				// A history version is read from JETL_H_MAIL and needs the modified date as a
				// second key. The current version is read from JETL_T_MAIL by id alone.
				if (blnHistory) {
					strSQL = "SELECT A.MAIL_ID, A.MAIL_NAME, A.MESSAGE, A.MAIL_TYPE_ID, A.FG_ATV, A.SUBJECT, A.SENDER, A.RECIPIENT, A.CREATED_DATE, A.CREATED_BY, A.MODIFIED_DATE, A.MODIFIED_BY, A.SEND_EMPTY_MAIL, A.ATTACHMENT, A.MAIL_TEMPLATE_ID, A.MAIL_CC, A.MAIL_BCC, A.EMBEDDED_IMAGE, A.SEND_RECEIVE, A.MAIL_FOLDER, A.SENT_DATE, A.CONNECTION_ID, B.FULL_NAME CREATED_BY_FULL_NAME, C.FULL_NAME MODIFIED_BY_FULL_NAME FROM JETL_H_MAIL A LEFT OUTER JOIN JETL_T_USER B ON A.CREATED_BY = B.LOGIN LEFT OUTER JOIN JETL_T_USER C ON A.MODIFIED_BY = C.LOGIN WHERE MAIL_ID = ? AND A.MODIFIED_DATE = ?";					
				}else {
					strSQL = "SELECT A.MAIL_ID, A.MAIL_NAME, A.MESSAGE, A.MAIL_TYPE_ID, A.FG_ATV, A.SUBJECT, A.SENDER, A.RECIPIENT, A.CREATED_DATE, A.CREATED_BY, A.MODIFIED_DATE, A.MODIFIED_BY, A.SEND_EMPTY_MAIL, A.ATTACHMENT, A.MAIL_TEMPLATE_ID, A.MAIL_CC, A.MAIL_BCC, A.EMBEDDED_IMAGE, A.SEND_RECEIVE, A.MAIL_FOLDER, A.SENT_DATE, A.CONNECTION_ID, B.FULL_NAME CREATED_BY_FULL_NAME, C.FULL_NAME MODIFIED_BY_FULL_NAME FROM JETL_T_MAIL A LEFT OUTER JOIN JETL_T_USER B ON A.CREATED_BY = B.LOGIN LEFT OUTER JOIN JETL_T_USER C ON A.MODIFIED_BY = C.LOGIN WHERE MAIL_ID = ?";
				}
				
				PreparedStatement pstmt = connSQL.prepareStatement(strSQL);
				pstmt.setInt(1, intMailId);
				if (blnHistory) pstmt.setTimestamp(2, modifiedDate);
				ResultSet rsConexao = pstmt.executeQuery();
				//retorna somente o primeiro
				if (rsConexao.next()){
					strMailNameTmp = rsConexao.getString("MAIL_NAME") != null ? rsConexao.getString("MAIL_NAME") : "";
					strMessageTmp = rsConexao.getString("MESSAGE") != null ? rsConexao.getString("MESSAGE") : "";
					intMailTypeIdTmp = rsConexao.getInt("MAIL_TYPE_ID");
					intMailTemplateIdTmp = rsConexao.getInt("MAIL_TEMPLATE_ID");
					strMailEnableTmp = rsConexao.getString("FG_ATV") != null ? rsConexao.getString("FG_ATV") : "";
					strSubjectTmp = rsConexao.getString("SUBJECT") != null ? rsConexao.getString("SUBJECT") : "";
					strSenderTmp = rsConexao.getString("SENDER") != null ? rsConexao.getString("SENDER") : "";
					strSendEmptyMailTmp = rsConexao.getString("SEND_EMPTY_MAIL") != null ? rsConexao.getString("SEND_EMPTY_MAIL") : "";
					strRecipientTmp = rsConexao.getString("RECIPIENT") != null ? rsConexao.getString("RECIPIENT") : "";
					strAttachmentTmp = rsConexao.getString("ATTACHMENT") != null ? rsConexao.getString("ATTACHMENT") : "";
					strMailCCTmp = rsConexao.getString("MAIL_CC") != null ? rsConexao.getString("MAIL_CC") : "";
					strMailBCCTmp = rsConexao.getString("MAIL_BCC") != null ? rsConexao.getString("MAIL_BCC") : "";
					strEmbeddedImageTmp = rsConexao.getString("EMBEDDED_IMAGE") != null ? rsConexao.getString("EMBEDDED_IMAGE") : "";
					// A null direction becomes "SEND", so a stored mail always selects one of the
					// two entries in the send/receive combo further down.
					strSendReceiveTmp = rsConexao.getString("SEND_RECEIVE") != null ? rsConexao.getString("SEND_RECEIVE") : "SEND";
					strMailFolderTmp = rsConexao.getString("MAIL_FOLDER") != null ? rsConexao.getString("MAIL_FOLDER") : "";
					strSentDateTmp = rsConexao.getString("SENT_DATE") != null ? rsConexao.getString("SENT_DATE") : "";
					intConnectionIdTmp = rsConexao.getInt("CONNECTION_ID");
					
					// The creator shown is the user's full name from the join. If that is null it
					// falls back to the login stored on the mail, and if both are null, to the
					// current user. The modifier below follows the same chain.
					strCreatedByTmp = rsConexao.getString("CREATED_BY_FULL_NAME") != null ? rsConexao.getString("CREATED_BY_FULL_NAME") : rsConexao.getString("CREATED_BY") != null ? rsConexao.getString("CREATED_BY") : JMainWindow.strUserName;
					tstCreatedDateTmp = rsConexao.getTimestamp("CREATED_DATE") != null ? rsConexao.getTimestamp("CREATED_DATE") : new Timestamp(System.currentTimeMillis());
					strModifiedByTmp = rsConexao.getString("MODIFIED_BY_FULL_NAME") != null ? rsConexao.getString("MODIFIED_BY_FULL_NAME") : rsConexao.getString("MODIFIED_BY") != null ? rsConexao.getString("MODIFIED_BY") : JMainWindow.strUserName;
					tstModifiedDateTmp = rsConexao.getTimestamp("MODIFIED_DATE") != null ? rsConexao.getTimestamp("MODIFIED_DATE") : new Timestamp(System.currentTimeMillis());
				
				}
				// The statement and result set are closed here; the connection stays open for the
				// combo queries that follow.
				rsConexao.close();
				rsConexao = null;
				pstmt.close();
				pstmt = null;				
			}
			catch(Exception ex){
				// A read failure is shown to the user as well as logged, and the tab still opens
				// with the defaults.
				JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, ex.toString() );
				logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
			}
		}
		
		scrollPaneMail = new WebScrollPane(panelMail);
		//labels
		lblID = new WebLabel( JiangUtilsV2.messageFormat("30.52") );
		lblID.setFont( JMainWindow.smallFont );
		lblMailName  = new WebLabel( JiangUtilsV2.messageFormat("41.1") );
		lblMailName.setFont( JMainWindow.smallFont );
		lblMessage = new WebLabel( JiangUtilsV2.messageFormat("41.2") );
		lblMessage.setFont( JMainWindow.smallFont );
		lblMailType = new WebLabel( JiangUtilsV2.messageFormat("41.3") );
		lblMailType.setFont( JMainWindow.smallFont );
		lblMailEnable = new WebLabel( JiangUtilsV2.messageFormat("27.10") );
		lblMailEnable.setFont( JMainWindow.smallFont );
		lblSendEmptyMail = new WebLabel( JiangUtilsV2.messageFormat("41.4") );
		lblSendEmptyMail.setFont( JMainWindow.smallFont );
		lblSubject = new WebLabel( JiangUtilsV2.messageFormat("41.5") );
		lblSubject.setFont( JMainWindow.smallFont );
		lblSender = new WebLabel( JiangUtilsV2.messageFormat("41.6") );
		lblSender.setFont(JMainWindow.smallFont);
		lblRecipient = new WebLabel( JiangUtilsV2.messageFormat("41.7") );
		lblRecipient.setFont(JMainWindow.smallFont);
		lblAttachment = new WebLabel( JiangUtilsV2.messageFormat("41.17") );
		lblAttachment.setFont( JMainWindow.smallFont );
		lblEmbeddedImage = new WebLabel( JiangUtilsV2.messageFormat("41.22") );
		lblEmbeddedImage.setFont( JMainWindow.smallFont );
		lblMailTemplate = new WebLabel( JiangUtilsV2.messageFormat("41.18") );
		lblMailTemplate.setFont( JMainWindow.smallFont );
		lblMailCC = new WebLabel( JiangUtilsV2.messageFormat("41.20") );
		lblMailCC.setFont( JMainWindow.smallFont );
		lblMailBCC = new WebLabel( JiangUtilsV2.messageFormat("41.21") );
		lblMailBCC.setFont( JMainWindow.smallFont );
		lblCreatedBy = new WebLabel( JiangUtilsV2.messageFormat("27.11") );
		lblCreatedBy.setFont( JMainWindow.smallFont );
		lblCreatedDate = new WebLabel( JiangUtilsV2.messageFormat("27.12") );
		lblCreatedDate.setFont( JMainWindow.smallFont );
		lblModifiedBy = new WebLabel( JiangUtilsV2.messageFormat("27.13") );
		lblModifiedBy.setFont( JMainWindow.smallFont );
		lblModifiedDate = new WebLabel( JiangUtilsV2.messageFormat("27.14") );
		lblModifiedDate.setFont( JMainWindow.smallFont );
		lblSendReceive = new WebLabel( JiangUtilsV2.messageFormat("41.23") );
		lblSendReceive.setFont( JMainWindow.smallFont );
		lblMailFolder = new WebLabel( JiangUtilsV2.messageFormat("41.24") );
		lblMailFolder.setFont( JMainWindow.smallFont );
		lblSentDate = new WebLabel( JiangUtilsV2.messageFormat("41.25") );
		lblSentDate.setFont( JMainWindow.smallFont );
		lblSentDateFormat = new WebLabel( JiangUtilsV2.messageFormat("34.6") );
		lblSentDateFormat.setFont( JMainWindow.smallFont );
		lblConnection = new WebLabel( JiangUtilsV2.messageFormat("34.18") );
		lblConnection.setFont( JMainWindow.smallFont );
		
		
		lblJobLinked = new WebLabel ( JiangUtilsV2.messageFormat("29.16") );
		lblJobLinked.setFont( JMainWindow.smallFont );
		lblJobLinkedComment = new WebLabel ( JiangUtilsV2.messageFormat("29.17") );
		lblJobLinkedComment.setFont( JMainWindow.smallFont );
		
		//text fields
		txtID = new WebTextField();
		txtID.setFont(JMainWindow.smallFont);
		txtID.setColumns(10);
		// Read-only; a new mail shows 0. A copy shows the source id, because the id is only reset
		// after the widgets are built.
		txtID.setText( String.valueOf(intMailId) );
		txtID.setEditable(false);
		
		txtMailName = new WebTextField();
		txtMailName.setFont( JMainWindow.smallFont );
		txtMailName.setColumns(10);
		// Keeps the tab title in step with the name as the user types. The content field is only
		// assigned at the end of the constructor, and key events arrive after that.
		txtMailName.addKeyListener( new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent arg0) {
				content.setTitle( JiangUtilsV2.messageFormat("41.8", txtMailName.getText() ) );			
			}
		});
		// setText fires no key event, so the title set when the tab is added comes from the loaded
		// name, not from this listener.
		txtMailName.setText( strMailNameTmp );		
		
		txtAttachment = new WebTextField();
		txtAttachment.setFont( JMainWindow.smallFont );
		txtAttachment.setColumns(10);
		txtAttachment.setText( strAttachmentTmp );
		
		txtEmbeddedImage = new WebTextField();
		txtEmbeddedImage.setFont( JMainWindow.smallFont );
		txtEmbeddedImage.setColumns(10);
		txtEmbeddedImage.setText( strEmbeddedImageTmp );		
		
		txtMailCC = new WebTextField();
		txtMailCC.setFont( JMainWindow.smallFont );
		txtMailCC.setColumns(10);
		txtMailCC.setText( strMailCCTmp );
		
		txtMailBCC = new WebTextField();
		txtMailBCC.setFont( JMainWindow.smallFont );
		txtMailBCC.setColumns(10);
		txtMailBCC.setText( strMailBCCTmp );
		
		txtMailFolder = new WebTextField();
		txtMailFolder.setFont( JMainWindow.smallFont );
		txtMailFolder.setColumns(10);
		txtMailFolder.setText( strMailFolderTmp );
		
		txtSentDate = new WebTextField();
		txtSentDate.setFont( JMainWindow.smallFont );
		txtSentDate.setText( strSentDateTmp );
		
		// Registers the syntax-pane editor kits. This must happen before setContentType so that
		// "text/properties" picks the highlighting kit instead of a plain one.
		DefaultSyntaxKit.initKit();
		txtMessage = new WebEditorPane();
		txtMessage.setFont(JMainWindow.smallFont);
		WebScrollPane scrollMensagemMail = new WebScrollPane(txtMessage);
		txtMessage.setContentType("text/properties;charset=cp1252");
		txtMessage.setText( strMessageTmp );		
		
		//combos

		cmbMailType = new WebComboBox();
		cmbMailType.setFont( JMainWindow.smallFont );
			try {
				// Adds every mail type and selects the one whose id matches the loaded row. With
				// no match, such as id 0 for a new mail, the combo keeps its first added item.
				Statement stmt = connSQL.createStatement();
				String strSQL = "SELECT MAIL_TYPE_ID, SHDESC FROM JETL_R_MAIL_TYPE";
				
				ResultSet rsConexao = stmt.executeQuery( strSQL );
				while(rsConexao.next()){ 					
					JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("SHDESC"),rsConexao.getString("MAIL_TYPE_ID")); 					
					cmbMailType.addItem( tmpItem );					
					
					if (intMailTypeIdTmp == rsConexao.getInt("MAIL_TYPE_ID"))
						cmbMailType.setSelectedItem( tmpItem );
				}
				rsConexao.close();
				rsConexao = null;
				stmt.close();
				stmt = null;
			}catch(Exception ex){
				logger.error( JiangUtilsV2.messageFormat("1.32", ex.toString()) );
			}		
		
		cmbMailTemplate = new WebComboBox();
		cmbMailTemplate.setFont(JMainWindow.smallFont);
			try {
				Statement stmt = connSQL.createStatement();
				String strSQL = "SELECT MAIL_TEMPLATE_ID, SHDESC FROM JETL_T_MAIL_TEMPLATE ORDER BY SHDESC";
				
				JiangComboItem tmpItem = null;
				ResultSet rsConexao = stmt.executeQuery( strSQL );
				// Fallback selection used when no template id matches. It starts as a "DEFAULT"
				// item with value "1" and is replaced by the real row if a template named DEFAULT
				// is read.
				JiangComboItem templateDefault = new JiangComboItem("DEFAULT","1");
				boolean blnTemplateSelected = false;
				while(rsConexao.next()){
					tmpItem = new JiangComboItem(rsConexao.getString("SHDESC"),rsConexao.getString("MAIL_TEMPLATE_ID"));
					cmbMailTemplate.addItem( tmpItem ); 
					
					if (rsConexao.getString("SHDESC") != null && rsConexao.getString("SHDESC").equals("DEFAULT"))
						templateDefault = new JiangComboItem(rsConexao.getString("SHDESC"),rsConexao.getString("MAIL_TEMPLATE_ID"));
					
					// Example: a new mail has template id 0, no row matches, and
					// blnTemplateSelected stays false, so the fallback is selected after the loop.
					if (intMailTemplateIdTmp == rsConexao.getInt("MAIL_TEMPLATE_ID")) {
						cmbMailTemplate.setSelectedItem( tmpItem );
						blnTemplateSelected = true;
					}
				}
				rsConexao.close();
				rsConexao = null;				
				stmt.close();
				stmt = null;
				if (!blnTemplateSelected) {
					cmbMailTemplate.setSelectedItem( templateDefault );
				}
			}catch(Exception ex){
				logger.error( JiangUtilsV2.messageFormat("1.32", ex.toString()) );
			}	
		
		cmbMailEnable  = new WebComboBox();
		cmbMailEnable.setFont(JMainWindow.smallFont);
		cmbMailEnable.addItem( new JiangComboItem( JiangUtilsV2.messageFormat("20.33"), "N" ) );
		cmbMailEnable.addItem( new JiangComboItem( JiangUtilsV2.messageFormat("20.32"), "S" ) );		
		// Index 0 carries "N" and index 1 carries "S". Anything other than "S", including the
		// empty value of a new mail, shows the first entry.
		if (strMailEnableTmp.equals("S")) cmbMailEnable.setSelectedIndex(1); else cmbMailEnable.setSelectedIndex(0);
		
		cmbSendEmptyMail  = new WebComboBox();
		cmbSendEmptyMail.setFont(JMainWindow.smallFont);
		// Three-state combo whose blank first entry is selected for a new mail. Save rejects the
		// blank when the mail sends, so the user must pick yes or no.
		cmbSendEmptyMail.addItem( new JiangComboItem( "", "" ) );
		cmbSendEmptyMail.addItem( new JiangComboItem( JiangUtilsV2.messageFormat("20.33"), "N" ) );
		cmbSendEmptyMail.addItem( new JiangComboItem( JiangUtilsV2.messageFormat("20.32"), "S" ) );		
		// Maps the stored flag to an index: "S" gives 2, "N" gives 1, and anything else gives the
		// blank at 0.
		if (strSendEmptyMailTmp.equals("S")) cmbSendEmptyMail.setSelectedIndex(2); else if (strSendEmptyMailTmp.equals("N")) cmbSendEmptyMail.setSelectedIndex(1); else cmbSendEmptyMail.setSelectedIndex(0);		
		
		txtSubject = new WebTextField();
		txtSubject.setFont( JMainWindow.smallFont );
		txtSubject.setColumns(10);
		txtSubject.setText( strSubjectTmp );
		
		txtSender = new WebTextField();
		txtSender.setFont( JMainWindow.smallFont );
		txtSender.setColumns(10);
		txtSender.setText( strSenderTmp );
		
		txtRecipient = new WebTextField();
		txtRecipient.setFont( JMainWindow.smallFont );
		txtRecipient.setColumns(10);
		txtRecipient.setText( strRecipientTmp );	
		
		btnEmbeddedImageFolderFile = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.folderOpenIcon))) );
		btnEmbeddedImageFolderFile.setFont( JMainWindow.smallFont );
		btnEmbeddedImageFolderFile.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				String strFolder = "";
				// The chooser starts in the folder or file already typed in the field, or at the
				// empty string when the field is blank.
				if ( txtEmbeddedImage.getText() != null && !txtEmbeddedImage.getText().equals("") ) {
					strFolder = txtEmbeddedImage.getText();
				}

				HashMap<String, String> mapConnectionTypeEnabled = new HashMap<String, String>();
				
				JCustomFileChoose jcfc = new JCustomFileChoose(strFolder, 0, mapConnectionTypeEnabled);
				Rectangle r = JMainWindow.frmPrincipal.getBounds();
				// Centres the chooser on the main frame. Example: a frame at x 100 and 1200 wide
				// with a 600-wide chooser gives x = 100 + (1200 - 600) / 2 = 400.
				int xJCustomFileChoose = r.x + (r.width - jcfc.getSize().width) / 2;
				int yJCustomFileChoose = r.y + (r.height - jcfc.getSize().height) / 2;
				jcfc.setLocation(xJCustomFileChoose, yJCustomFileChoose);
				jcfc.setVisible(true);
				JiangComboItem selectedFile = jcfc.getSelectedFile();
				// The field changes only when the chooser reports a save. It takes the selected
				// file's key, or the current folder's value when no file was picked.
				if (jcfc.getSave()) txtEmbeddedImage.setText( selectedFile != null ? selectedFile.key : jcfc.getCurrentFolder().value );
			}
		} );
		
		cmbConnection = new WebComboBox();
		cmbConnection.setFont(JMainWindow.smallFont);				
		
		btnReloadConnection = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.refreshIcon))) );
		btnReloadConnection.setFont( JMainWindow.smallFont );
		// Hidden until the user switches to RECEIVE, like the connection combo it refreshes.
		btnReloadConnection.setVisible(false);
		btnReloadConnection.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				reloadConnection();				
			}
		} );
		
		
		cmbSendReceive = new WebComboBox();
		cmbSendReceive.setFont(JMainWindow.smallFont);
		cmbSendReceive.addItem(new JiangComboItem( JiangUtilsV2.messageFormat("41.26"), "SEND" ));
		cmbSendReceive.addItem(new JiangComboItem( JiangUtilsV2.messageFormat("41.27"), "RECEIVE" ));
		cmbSendReceive.addActionListener(  new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// RECEIVE hides the sending fields (type, empty-mail flag, recipients, template,
				// embedded image). It shows the folder, sent-date and connection fields, and
				// relabels the attachment field. Any other selection reverses each of these
				// settings. Save reads the same combo to choose which checks apply.
				if ( cmbSendReceive.getSelectedItem() != null && ((JiangComboItem) cmbSendReceive.getSelectedItem()).value.equals("RECEIVE") ) {
					lblMailType.setVisible( false );
					cmbMailType.setVisible( false );					
					lblSendEmptyMail.setVisible( false );
					cmbSendEmptyMail.setVisible( false );
					lblRecipient.setVisible( false );
					txtRecipient.setVisible( false );
					lblMailCC.setVisible( false );					
					txtMailCC.setVisible( false );
					lblMailBCC.setVisible( false );
					txtMailBCC.setVisible( false );
					lblMailTemplate.setVisible( false );
					cmbMailTemplate.setVisible( false );
					lblAttachment.setText( JiangUtilsV2.messageFormat("41.28") );
					
					lblEmbeddedImage.setVisible( false );
					txtEmbeddedImage.setVisible( false );
					btnEmbeddedImageFolderFile.setVisible( false );
					
					lblMailFolder.setVisible( true );
					txtMailFolder.setVisible( true );
					lblSentDate.setVisible( true );
					txtSentDate.setVisible( true );
					lblSentDateFormat.setVisible( true );
					
					lblConnection.setVisible( true );
					cmbConnection.setVisible( true );
					btnReloadConnection.setVisible( true );
					
				}else {
					lblMailType.setVisible( true );
					cmbMailType.setVisible( true );					
					lblSendEmptyMail.setVisible( true );
					cmbSendEmptyMail.setVisible( true );
					lblRecipient.setVisible( true );
					txtRecipient.setVisible( true );
					lblMailCC.setVisible( true );
					txtMailCC.setVisible( true );
					lblMailBCC.setVisible( true );
					txtMailBCC.setVisible( true );
					lblMailTemplate.setVisible( true );
					cmbMailTemplate.setVisible( true );
					lblAttachment.setText( JiangUtilsV2.messageFormat("41.17") );
					
					lblEmbeddedImage.setVisible( true );
					txtEmbeddedImage.setVisible( true );
					btnEmbeddedImageFolderFile.setVisible( true );
					
					lblMailFolder.setVisible( false );
					txtMailFolder.setVisible( false );
					lblSentDate.setVisible( false );
					txtSentDate.setVisible( false );
					lblSentDateFormat.setVisible( false );
					
					lblConnection.setVisible( false );
					cmbConnection.setVisible( false );
					btnReloadConnection.setVisible( false );
					
				}
			}
		} );
		
		// setSelectedIndex fires the listener above, so the visible fields match the stored
		// direction. A new mail keeps an empty direction and skips both branches.
		if ( strSendReceiveTmp.equals("SEND") )
			cmbSendReceive.setSelectedIndex( 0 );
		else if ( strSendReceiveTmp.equals("RECEIVE") )
			cmbSendReceive.setSelectedIndex( 1 );
		
		//User e data de inserção e modificação
		//text fields
		txtCreatedBy = new WebTextField();
		txtCreatedBy.setFont(JMainWindow.smallFont);
		txtCreatedBy.setColumns(10);
		// Audit fields are display-only; the values written on save are not taken from them.
		txtCreatedBy.setEnabled(false);
		txtCreatedBy.setText( strCreatedByTmp );
		
		
		txtCreatedDate = new WebTextField();
		txtCreatedDate.setFont( JMainWindow.smallFont );
		txtCreatedDate.setColumns(10);
		txtCreatedDate.setEnabled(false);
		// The date pattern is itself a message (key 7.8), so the shown format follows the message
		// resources.
		txtCreatedDate.setText( new SimpleDateFormat( JiangUtilsV2.messageFormat("7.8") ).format( tstCreatedDateTmp ) );
		
		
		txtModifiedBy = new WebTextField();
		txtModifiedBy.setFont( JMainWindow.smallFont );
		txtModifiedBy.setColumns(10);
		txtModifiedBy.setEnabled(false);
		txtModifiedBy.setText( strModifiedByTmp );
		
		
		txtModifiedDate = new WebTextField();
		txtModifiedDate.setFont( JMainWindow.smallFont );
		txtModifiedDate.setColumns(10);
		txtModifiedDate.setEnabled(false);
		txtModifiedDate.setText( new SimpleDateFormat( JiangUtilsV2.messageFormat("7.8") ).format( tstModifiedDateTmp ) );
		
		cmbJobLinked   = new WebComboBox();
		//buscar os linkados
		cmbJobLinked.setFont(JMainWindow.smallFont);
			try{
				Statement stmt = connSQL.createStatement();
				// Lists jobs of type EMAIL whose COMMAND holds this mail's id as text. Example:
				// for mail 42 it matches jobs with COMMAND '42'.
				String strSQL = "SELECT JOB_ID, JOB_NAME FROM JETL_T_JOB A INNER JOIN JETL_R_JOB_TYPE B ON A.JOB_TYPE_ID = B.JOB_TYPE_ID AND B.SHDESC = 'EMAIL' WHERE COMMAND = '" + intMailId + "'";				
				ResultSet rsConexao = stmt.executeQuery( strSQL );
				while(rsConexao.next()){
					JiangComboItem tmpItem =  new JiangComboItem(rsConexao.getString("JOB_NAME"),rsConexao.getString("JOB_ID"));
					cmbJobLinked.addItem( tmpItem );
				}
				rsConexao.close();
				rsConexao = null;
				stmt.close();
				stmt = null;
			}catch(Exception ex){
				try {
					Statement stmt = connSQL.createStatement();
					// Second try when the plain comparison throws, as it can when COMMAND is a
					// CLOB. Here Oracle's dbms_lob.compare matches the same text as a CLOB. If
					// this try also fails, the error is logged and the combo stays empty.
					String strSQL = "SELECT JOB_ID, JOB_NAME FROM JETL_T_JOB A INNER JOIN JETL_R_JOB_TYPE B ON A.JOB_TYPE_ID = B.JOB_TYPE_ID AND B.SHDESC = 'EMAIL' WHERE dbms_lob.compare(COMMAND, to_clob('" + intMailId + "')) = 0";
					
					ResultSet rsConexao = stmt.executeQuery( strSQL );
					while(rsConexao.next()){
						JiangComboItem tmpItem =  new JiangComboItem(rsConexao.getString("JOB_NAME"),rsConexao.getString("JOB_ID"));
						cmbJobLinked.addItem( tmpItem );
					}
					rsConexao.close();
					rsConexao = null;
					stmt.close();
					stmt = null;
				}catch(Exception ex2){
					logger.error( JiangUtilsV2.messageFormat("1.32", ex.toString()) );
				}
			}	
		
		try {
			// The last use of the constructor's connection. Everything after this point opens its
			// own connection.
			connSQL.close();
		} catch (SQLException ex) {
			logger.error( JiangUtilsV2.messageFormat("1.32", ex.toString()) );
		}
		
		btnExpand = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.expandIcon))) );
		btnExpand.setFont( JMainWindow.smallFont );
		btnExpand.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Opens the message in a larger window with the same content type. Closing that
				// window writes its text back into the message editor.
				final JPanelExpand jPanelExpand = new JPanelExpand(txtMailName.getText(), txtMessage.getText(), "text/properties");
				jPanelExpand.setVisible(true);
				
				jPanelExpand.addWindowListener(new WindowAdapter() {
					public void windowClosed(WindowEvent e) {
						txtMessage.setText(jPanelExpand.getContent());						
					}
				});
			}
		} );
		
		btnExpand.setToolTipText(JiangUtilsV2.messageFormat("31.11"));
		
		
		btnPropriedadesJob = new WebButton( JiangUtilsV2.messageFormat("4.37"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.propertiesIcon))) );
		btnPropriedadesJob.setFont( JMainWindow.smallFont );
		btnPropriedadesJob.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Does nothing when no linked job is selected. Otherwise it opens the job editor
				// for the id stored as the item's value.
				if (cmbJobLinked.getSelectedItem() == null) {
					return;
				}
				JMainWindow.addPanelJob( Integer.parseInt( ((JiangComboItem)cmbJobLinked.getSelectedItem()).getValue() ), false, false, null );				
			}
		} );
		
		// Tested on the id passed in, not on intMailId. A new mail hides the linked-job row, while
		// a copy keeps it showing the source mail's jobs.
		if (_intMailId == 0){
			cmbJobLinked.setVisible( false );
			lblJobLinked.setVisible( false );
			lblJobLinkedComment.setVisible( false );
			btnPropriedadesJob.setVisible( false );
		}
		
		btnAttachmentFolderFile = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.folderOpenIcon))) );
		btnAttachmentFolderFile.setFont( JMainWindow.smallFont );
		btnAttachmentFolderFile.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				String strFolder = "";
				if ( txtAttachment.getText() != null && !txtAttachment.getText().equals("") ) {
					strFolder = txtAttachment.getText();
				}

				HashMap<String, String> mapConnectionTypeEnabled = new HashMap<String, String>();				
				
				JCustomFileChoose jcfc = new JCustomFileChoose(strFolder, 0, mapConnectionTypeEnabled);
				Rectangle r = JMainWindow.frmPrincipal.getBounds();
				int xJCustomFileChoose = r.x + (r.width - jcfc.getSize().width) / 2;
				int yJCustomFileChoose = r.y + (r.height - jcfc.getSize().height) / 2;
				jcfc.setLocation(xJCustomFileChoose, yJCustomFileChoose);
				jcfc.setVisible(true);
				JiangComboItem selectedFile = jcfc.getSelectedFile();
				if (jcfc.getSave()) txtAttachment.setText( selectedFile != null ? selectedFile.key : jcfc.getCurrentFolder().value );
			}
		} );
		
		WebButton btnSalvar = new WebButton(JiangUtilsV2.messageFormat("1.9"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.applyIcon))) );
		btnSalvar.setFont( JMainWindow.smallFont );
		btnSalvar.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {		
				// Checks run in order and stop at the first failure, which shows its message and
				// leaves the tab open. Only the name is required for both directions.
				if ( txtMailName.getText().equals("") ) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("41.9") );
					return;					
				}				
				
				if ( ((JiangComboItem)cmbSendReceive.getSelectedItem()).value.equals("SEND") && txtMessage.getText().equals("") ) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("41.10") );
					return;					
				}
				
				if ( ((JiangComboItem)cmbSendReceive.getSelectedItem()).value.equals("SEND") && txtSubject.getText().equals("") ) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("41.11") );
					return;					
				}
				
				if ( ((JiangComboItem)cmbSendReceive.getSelectedItem()).value.equals("SEND") && txtSender.getText().equals("") ) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("41.12") );
					return;					
				}
				
				// A sending mail needs at least one address in To, CC or BCC. Example: empty To
				// and CC with a BCC of one address passes.
				if ( ((JiangComboItem)cmbSendReceive.getSelectedItem()).value.equals("SEND") && txtRecipient.getText().equals("") && txtMailCC.getText().equals("") && txtMailBCC.getText().equals("") ) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("41.13") );
					return;					
				}
				
				if ( ((JiangComboItem)cmbSendReceive.getSelectedItem()).value.equals("SEND") && cmbSendEmptyMail.getSelectedItem().toString().equals("") ) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("41.14") );
					return;					
				}
				
				if ( ((JiangComboItem)cmbSendReceive.getSelectedItem()).value.equals("SEND") && cmbMailTemplate.getSelectedItem().toString().equals("") ) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("41.19") );
					return;					
				}
				
				// Only a receiving mail must pick a connection, compared by the selected item's
				// string form.
				if ( ((JiangComboItem)cmbSendReceive.getSelectedItem()).value.equals("RECEIVE") && cmbConnection.getSelectedItem().toString().equals("") ) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("35.29") );
					return;					
				}
				
				JiangUtils jutils = new JiangUtils( JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir );
				
				//faz a validação das tags
				ArrayList<String> lstParametersTag = new ArrayList<String>();
				// Collects the ten free-text values for checkMultipleTags. Any non-empty text it
				// returns is shown and stops the save before anything is written.
				lstParametersTag.add(txtMessage.getText());
				lstParametersTag.add(txtSubject.getText());
				lstParametersTag.add(txtSender.getText());
				lstParametersTag.add(txtRecipient.getText());
				lstParametersTag.add(txtAttachment.getText());
				lstParametersTag.add(txtMailCC.getText());
				lstParametersTag.add(txtMailBCC.getText());
				lstParametersTag.add(txtEmbeddedImage.getText());				
				lstParametersTag.add(txtMailFolder.getText());
				lstParametersTag.add(txtSentDate.getText());
				
				String strResultMultipleTags = jutils.checkMultipleTags( lstParametersTag );
				if (!strResultMultipleTags.equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strResultMultipleTags);
					return;					
				}

				try {
					if (intMailId == 0) {
						// Marks the save as a creation; the tree update and the create-job
						// question below both depend on this empty name.
						strMailNameTmp = ""; //insere no banco
						// The connection id is 0 when the selected item's value is empty.
						// Otherwise the value is parsed, so the blank entry from reloadConnection,
						// whose value is "0", also stores 0.
						intMailId = jutils.insertMail( txtMailName.getText(), txtMessage.getText(), Integer.parseInt( ((JiangComboItem)cmbMailType.getSelectedItem()).getValue() ), ((JiangComboItem)cmbMailEnable.getSelectedItem()).value, 
								txtSubject.getText(), txtSender.getText(), txtRecipient.getText(), ((JiangComboItem)cmbSendEmptyMail.getSelectedItem()).value, txtAttachment.getText(),
								Integer.parseInt( ((JiangComboItem)cmbMailTemplate.getSelectedItem()).value ), txtMailCC.getText(), txtMailBCC.getText(), 
								txtEmbeddedImage.getText(), ((JiangComboItem)cmbSendReceive.getSelectedItem()).value, txtMailFolder.getText(), txtSentDate.getText(),
								((JiangComboItem)cmbConnection.getSelectedItem()).getValue().equals("") ? 0 : Integer.parseInt( ((JiangComboItem)cmbConnection.getSelectedItem()).getValue() ) );
						
						// Only a positive returned id counts as success. Otherwise intMailId holds
						// whatever insertMail returned.
						if (intMailId > 0) blnSuccess = true;						
					}else {
						 blnSuccess = jutils.updateMail( intMailId, txtMailName.getText(), txtMessage.getText(), Integer.parseInt( ((JiangComboItem)cmbMailType.getSelectedItem()).getValue() ), ((JiangComboItem)cmbMailEnable.getSelectedItem()).value,
								 txtSubject.getText(), txtSender.getText(), txtRecipient.getText(), ((JiangComboItem)cmbSendEmptyMail.getSelectedItem()).value, txtAttachment.getText(),
								 Integer.parseInt( ((JiangComboItem)cmbMailTemplate.getSelectedItem()).value ), txtMailCC.getText(), txtMailBCC.getText(), 
								 txtEmbeddedImage.getText(), ((JiangComboItem)cmbSendReceive.getSelectedItem()).value, txtMailFolder.getText(), txtSentDate.getText(),
								 ((JiangComboItem)cmbConnection.getSelectedItem()).getValue().equals("") ? 0 : Integer.parseInt( ((JiangComboItem)cmbConnection.getSelectedItem()).getValue() ) );
					}

					// On failure nothing below runs and the tab stays open with the user's input.
					if (blnSuccess) {
						//altera no jTree o item do e-mail que está sendo trabalhado
						JiangNode jTreeItem = new JiangNode( new JiangComboItem(txtMailName.getText(), String.valueOf(intMailId)), JiangNodeType.mail );
						JiangNode jTreeNodeParent = new JiangNode(JiangUtilsV2.messageFormat("4.7"), JiangNodeType.folderMail);
						// Passes the old name and a node carrying the new name and id under the
						// mail folder. For an insert the old name is empty.
						JMainWindow.panelMenu.updateNode(strMailNameTmp, jTreeItem, jTreeNodeParent);						
						
						// Asked only for a newly created mail; Yes opens a new EMAIL job editor
						// named after the mail.
						if (strMailNameTmp.equals("")) { //se o e-mail está sendo criado pergunta para criar o job
							int response = WebOptionPane.showConfirmDialog(null, JiangUtilsV2.messageFormat("29.39", txtMailName.getText()), "JETL", WebOptionPane.YES_NO_OPTION, WebOptionPane.QUESTION_MESSAGE );
							if (response == WebOptionPane.YES_OPTION)
								JMainWindow.addPanelJob(txtMailName.getText(), "EMAIL");
						}
						
						// Closes the tab only after a successful save.
						contentManager.removeContent(content);
					}
					
				}catch(Exception ex){					
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
			}
		});
		
		// Save is hidden unless the user's permission map holds SAVE_MAIL. Delete below needs
		// DELETE_MAIL in the same way.
		if ( JMainWindow.mapPermissoes.get("SAVE_MAIL") == null)
			btnSalvar.setVisible(false);
		
		WebButton btnCancelar = new WebButton( JiangUtilsV2.messageFormat("2.17"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.cancelIcon))) );
		btnCancelar.setFont( JMainWindow.smallFont );
		btnCancelar.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Discards the edits; nothing is written.
				contentManager.removeContent(content);
			}
		} );
		
		WebButton btnExcluir = new WebButton( JiangUtilsV2.messageFormat("2.19"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.deleteIcon))) );
		btnExcluir.setFont( JMainWindow.smallFont );
		btnExcluir.addActionListener(  new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				int intConfirm = WebOptionPane.showConfirmDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("27.31"), "JETL", WebOptionPane.OK_CANCEL_OPTION, WebOptionPane.QUESTION_MESSAGE );
				if ( intConfirm == WebOptionPane.OK_OPTION ) {
					try {
						JiangUtils jutils  = new JiangUtils( JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir  );						
						// Deletes by the current id. On success the tree node is found through the
						// name loaded from the database, not the text in the field, and the tab
						// closes.
						blnSuccess = jutils.deleteMail( intMailId, true );
						if (blnSuccess) {
							//altera no jTree
							JiangNode jTreeItem = new JiangNode( new JiangComboItem(strMailNameTmp, String.valueOf(intMailId)), JiangNodeType.mail );
							JMainWindow.panelMenu.removeNode(jTreeItem);
							contentManager.removeContent(content);
						}						
					}catch(Exception ex){
						JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));						
					}
				}
			}
		});

		if ( JMainWindow.mapPermissoes.get("DELETE_MAIL") == null)
			btnExcluir.setVisible(false);
		
		// Horizontally there is one column of labels, a 47-pixel gap, then one column of fields.
		// The message editor is fixed at 800 wide, with the expand button below it. The linked-job
		// row also carries Save, Cancel and Delete, right-aligned under the job comment label.
		GroupLayout gl_panelNewMail = new GroupLayout(panelMail);
		gl_panelNewMail.setHorizontalGroup(
			gl_panelNewMail.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelNewMail.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panelNewMail.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panelNewMail.createSequentialGroup()
							.addGroup(gl_panelNewMail.createParallelGroup(Alignment.LEADING)
								.addComponent(lblID)
								.addComponent(lblMailName)
								.addComponent(lblMessage)
								.addComponent(lblSendReceive)
								.addComponent(lblMailType)
								.addComponent(lblMailEnable)
								.addComponent(lblSendEmptyMail)
								.addComponent(lblSubject)
								.addComponent(lblSender)
								.addComponent(lblRecipient)								
								.addComponent(lblAttachment)
								.addComponent(lblEmbeddedImage)
								.addComponent(lblMailFolder)
								.addComponent(lblSentDate)
								.addComponent(lblMailTemplate)								
								.addComponent(lblMailCC)
								.addComponent(lblMailBCC)
								.addComponent(lblConnection)
								.addComponent(lblCreatedBy)
								.addComponent(lblCreatedDate)
								.addComponent(lblModifiedBy)
								.addComponent(lblModifiedDate)
								.addComponent(lblJobLinked))
							.addGap(47)
							.addGroup(gl_panelNewMail.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_panelNewMail.createParallelGroup(Alignment.TRAILING)
									.addComponent(scrollMensagemMail, GroupLayout.PREFERRED_SIZE, 800, GroupLayout.PREFERRED_SIZE)
									.addGroup(gl_panelNewMail.createSequentialGroup()
										.addComponent(btnExpand)))
								.addComponent(txtID, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtMailName, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
								.addComponent(cmbSendReceive, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)								
								.addComponent(cmbMailType, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
								.addComponent(cmbMailEnable, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
								.addComponent(cmbSendEmptyMail, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtSubject, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtSender, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtRecipient, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtMailFolder, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
								.addGroup(gl_panelNewMail.createSequentialGroup()
									.addComponent(txtSentDate, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(lblSentDateFormat))		
								.addComponent(txtMailCC, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtMailBCC, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
								.addGroup(gl_panelNewMail.createSequentialGroup()
									.addComponent(cmbConnection, 0, 250, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(btnReloadConnection))
								.addComponent(cmbMailTemplate, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
								.addGroup(gl_panelNewMail.createSequentialGroup()
									.addComponent(txtAttachment, 0, 565, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(btnAttachmentFolderFile))
								.addGroup(gl_panelNewMail.createSequentialGroup()
									.addComponent(txtEmbeddedImage, 0, 565, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(btnEmbeddedImageFolderFile))
								.addGroup(gl_panelNewMail.createSequentialGroup()
									.addComponent(cmbJobLinked, 0, 409, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(btnPropriedadesJob)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addGroup(gl_panelNewMail.createParallelGroup(Alignment.TRAILING)
										.addComponent(lblJobLinkedComment)
										.addGroup(gl_panelNewMail.createSequentialGroup()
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
		// Gives the job-properties, Save, Delete and Cancel buttons the same width.
		gl_panelNewMail.linkSize(SwingConstants.HORIZONTAL, new Component[] {btnPropriedadesJob, btnSalvar, btnExcluir, btnCancelar});
		// Vertically each label sits in one row with its field, starting 21 pixels from the top.
		// The message editor is fixed at 260 high, and the three action buttons sit 30 pixels
		// below the audit fields. Hidden components take no space, so switching direction closes
		// the gaps.
		gl_panelNewMail.setVerticalGroup(
			gl_panelNewMail.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelNewMail.createSequentialGroup()
					.addGap(21)
					.addGroup(gl_panelNewMail.createParallelGroup(Alignment.BASELINE)
						.addComponent(txtID, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblID))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewMail.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblMailName)
						.addComponent(txtMailName, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewMail.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblMessage)
						.addComponent(scrollMensagemMail, GroupLayout.PREFERRED_SIZE, 260, GroupLayout.PREFERRED_SIZE))
					.addGroup(gl_panelNewMail.createParallelGroup(Alignment.BASELINE)
							.addComponent(btnExpand))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewMail.createParallelGroup(Alignment.CENTER)
							.addComponent(lblSendReceive)
							.addComponent(cmbSendReceive, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewMail.createParallelGroup(Alignment.CENTER)
							.addComponent(lblMailType)
							.addComponent(cmbMailType, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))					
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewMail.createParallelGroup(Alignment.CENTER)
							.addComponent(lblMailEnable)
							.addComponent(cmbMailEnable, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewMail.createParallelGroup(Alignment.CENTER)
							.addComponent(lblSendEmptyMail)
							.addComponent(cmbSendEmptyMail, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewMail.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblSubject)
							.addComponent(txtSubject, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)	
					.addGroup(gl_panelNewMail.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblSender)
							.addComponent(txtSender, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewMail.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblRecipient)
							.addComponent(txtRecipient, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewMail.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblMailCC)
							.addComponent(txtMailCC, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewMail.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblMailBCC)
							.addComponent(txtMailBCC, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))					
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewMail.createParallelGroup(Alignment.CENTER)
							.addComponent(lblMailTemplate)
							.addComponent(cmbMailTemplate, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewMail.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblConnection)
							.addGroup(gl_panelNewMail.createParallelGroup(Alignment.BASELINE)
								.addComponent(cmbConnection, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
							.addComponent( btnReloadConnection))
					.addPreferredGap(ComponentPlacement.RELATED)							
					.addGroup(gl_panelNewMail.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblMailFolder)
							.addComponent(txtMailFolder, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))					
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewMail.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblSentDate)
							.addGroup(gl_panelNewMail.createParallelGroup(Alignment.BASELINE)
								.addComponent(txtSentDate, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
							.addComponent( lblSentDateFormat ))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewMail.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblAttachment)
							.addGroup(gl_panelNewMail.createParallelGroup(Alignment.BASELINE)
								.addComponent(txtAttachment, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
							.addComponent( btnAttachmentFolderFile ))					
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewMail.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblEmbeddedImage)
							.addGroup(gl_panelNewMail.createParallelGroup(Alignment.BASELINE)
								.addComponent(txtEmbeddedImage, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
							.addComponent( btnEmbeddedImageFolderFile ))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewMail.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblJobLinked)
							.addGroup(gl_panelNewMail.createParallelGroup(Alignment.BASELINE)
								.addComponent(cmbJobLinked, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
								.addComponent(btnPropriedadesJob)
								.addComponent(lblJobLinkedComment)))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewMail.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblCreatedBy)
							.addComponent(txtCreatedBy, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewMail.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblCreatedDate)
							.addComponent(txtCreatedDate, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewMail.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblModifiedBy)
							.addComponent(txtModifiedBy, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewMail.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblModifiedDate)
							.addComponent(txtModifiedDate, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addGap(30)
					.addGroup(gl_panelNewMail.createParallelGroup(Alignment.BASELINE)
							.addGap(30)
							.addComponent(btnSalvar)
							.addComponent(btnCancelar)
							.addComponent(btnExcluir))
					.addContainerGap(32, Short.MAX_VALUE))
		);
		panelMail.setLayout(gl_panelNewMail);
		
		if (blnCopy) {
			// Done after the widgets are filled, so a copy shows the source mail's data. With the
			// id at 0, it gets a fresh tab id, the new-mail title, and an insert on save.
			intMailId = 0;
		}
		
		// With other tabs open, the new one is placed against the first content through
		// MultiSplitConstraint; otherwise it is added plainly. Stored mails use "Mail:<id>" (a
		// history version adds ":" and its modified date), which
		// the reuse check at the top looks for. New mails and copies use the current time in
		// milliseconds, so they never collide with a stored mail's tab.
		if ( contentManager.getContents().length > 0 ) {
			content = contentManager.addContent(intMailId == 0 ? String.valueOf(System.currentTimeMillis()) : strContentId,
					JiangUtilsV2.messageFormat("41.15", intMailId == 0 ? JiangUtilsV2.messageFormat("41.16") : txtMailName.getText()),
					new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.mailIcon))),
					scrollPaneMail,
					null,
					new MultiSplitConstraint(contentManager.getContent(0), 0));
		}else {
			content = contentManager.addContent(intMailId == 0 ? String.valueOf(System.currentTimeMillis()) : strContentId,
				  JiangUtilsV2.messageFormat("41.15", intMailId == 0 ? JiangUtilsV2.messageFormat("41.16") : txtMailName.getText()),
				  new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.mailIcon))), scrollPaneMail);
		}
		
		// Fills the connection combo after the tab exists; the loading indicator stays up until
		// the worker finishes.
		reloadConnection();		
		
		JiangUtils.setupContentManagerUI(toolWindowManager, content);
		// Brings the new tab to the front, as the reuse check does for an existing one.
		content.setSelected(true);
	}
	
	/**
	 * Loads the mail connection list off the event thread, then installs it on the combo in done.
	 * A new model is built for each call, so it is filled completely before the combo sees it.
	 */
	public void reloadConnection(){
		blnReloadConnectionRunning = true;
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
			DefaultComboBoxModel<JiangComboItem> modelConnection = new DefaultComboBoxModel<JiangComboItem>();
			
			@Override
			public Void doInBackground() {
				// If connecting fails the error is logged and the null connection makes the query
				// below throw. That exception is also logged, and the combo still gets a model
				// holding only the blank entry.
				Connection connSQLConnection = null;
				try {
					Class.forName( JMainWindow.mapConnection.get("driver-class") );
					connSQLConnection = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"), JMainWindow.mapConnection.get("usuario"), JMainWindow.mapConnection.get("senha") );
					connSQLConnection.setAutoCommit(false);
				}catch(Exception ex){
					logger.error( JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
				
				// The model is new for this worker, so this only guarantees that it starts empty.
				modelConnection.removeAllElements();
				
				// A blank entry with value "0" comes first. It stays selected when
				// intConnectionIdTmp is 0 or matches no row.
				modelConnection.addElement( new JiangComboItem("", "0") );
				try {
					Statement stmt = connSQLConnection.createStatement();
					// Only connections whose type is OUTLOOK 365 or GMAIL are listed, sorted by
					// name.
					String strSQL = "SELECT CONNECTION_ID, CONNECTION_NAME, B.SHDESC CONNECTION_TYPE FROM JETL_T_CONNECTION A INNER JOIN JETL_R_CONNECTION_TYPE B ON A.CONNECTION_TYPE_ID = B.CONNECTION_TYPE_ID WHERE B.SHDESC IN ('OUTLOOK 365','GMAIL') ORDER BY CONNECTION_NAME";

					ResultSet rsConexao = stmt.executeQuery(strSQL);
					while (rsConexao.next()) {
						JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("CONNECTION_NAME"),
								rsConexao.getString("CONNECTION_ID"));
						modelConnection.addElement(tmpItem);
						
						if ( intConnectionIdTmp == rsConexao.getInt("CONNECTION_ID") )
							modelConnection.setSelectedItem( tmpItem );
						
					}
					rsConexao.close();
					rsConexao = null;
					stmt.close();
					stmt = null;
				} catch (Exception ex) {
					logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}	
				
				try {
					connSQLConnection.close();
					connSQLConnection = null;
				} catch (Exception ex) {
					logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));					
				}
			
				return null;
			}

			@Override
			public void done() {
				// Runs on the event thread, which is why the model is installed here and not in
				// doInBackground.
				cmbConnection.setModel( modelConnection );
				JMainWindow.jLoading.setVisible(false);
				blnReloadConnectionRunning = false;
			}
		};

		worker.execute();
		// Shown after execute returns. done hides it, since done runs later on this same event
		// thread.
		JMainWindow.jLoading.setVisible(true);
	}
	
	/**
	 * Retorna o panel Mail
	 * @return WebPanel
	 */
	public WebPanel getPanel(){
		return panelMail;
	}
	
	/**
	 * Retorna o scrollPane Mail
	 * @return WebScrollPane
	 */
	public WebScrollPane getScrollPane(){
		// The scroll pane wrapping panelMail, which is the component placed in the tab.
		return scrollPaneMail;
	}
}
