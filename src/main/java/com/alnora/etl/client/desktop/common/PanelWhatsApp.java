/*
 * Builds an editor tab for one message-sending record and hosts it in a MyDoggy content. The
 * constructor opens a JDBC connection from JMainWindow.mapConnection and loads the record, either
 * from the current table or, in history mode, the row with a given modified date. It fills the
 * form and the type and linked-job combos, closes that connection, then adds the panel as a
 * content and calls reloadConnection. reloadConnection fills the connection combo on a SwingWorker
 * using its own connection, and selects the id held in intConnectionIdTmp, so that field must be
 * loaded first. The save and delete buttons go through JiangUtils, update the side menu tree
 * through JMainWindow.panelMenu and close the tab; the fields ending in Tmp carry loaded values
 * between the constructor, the listeners and the worker.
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
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import org.noos.xing.mydoggy.Content;
import org.noos.xing.mydoggy.ContentManager;
import org.noos.xing.mydoggy.MultiSplitConstraint;
import org.noos.xing.mydoggy.ToolWindowManager;

/**
 * Each instance is one open tab; the widgets are fields because the anonymous listeners and the
 * background worker reach them after the constructor has returned.
 */
public class PanelWhatsApp
{	
	/**
	 * Id of the record being edited, where 0 means a record not yet stored; after the first insert
	 * it holds the id returned by insertWhatsApp, and for a copy it is set to 0 once loading is
	 * done.
	 */
	int intWhatsAppId;
	WebPanel panelWhatsApp;
	WebScrollPane scrollPaneWhatsApp;
	WebLabel lblID;
	WebLabel lblWhatsAppName;
	WebLabel lblMessage;	
	WebLabel lblWhatsAppEnable;
	WebLabel lblAttachment; 
	WebLabel lblRecipient; 
	WebLabel lblConnection; 
	WebLabel lblWhatsAppType;	
	WebLabel lblWhatsAppNumberGroupCreator;
	WebLabel lblWhatsAppGroupName;	
	WebLabel lblCreatedBy;	
	WebLabel lblCreatedDate;
	WebLabel lblModifiedBy;
	WebLabel lblModifiedDate;
	WebLabel lblJobLinked;
	WebLabel lblJobLinkedComment;
	WebTextField txtID;
	WebTextField txtWhatsAppName;
	WebTextField txtAttachment; 
	WebTextField txtRecipient; 
	WebTextField txtWhatsAppNumberGroupCreator; 
	WebTextField txtWhatsAppGroupName; 	
	WebTextField txtCreatedBy;
	WebTextField txtCreatedDate;
	WebTextField txtModifiedBy;
	WebTextField txtModifiedDate;
	WebEditorPane txtMessage;	
	WebComboBox cmbConnection;		
	WebComboBox cmbJobLinked;
	WebComboBox cmbWhatsAppEnable;
	WebComboBox cmbWhatsAppType;
	WebButton btnExpand;
	WebButton btnAttachmentFolderFile;
	WebButton btnReloadConnection;
	WebButton btnPropriedadesJob;
	/**
	 * Used for every database and connection error here; most of those errors are only logged, not
	 * shown to the user.
	 */
	Logger logger = new Logger();
	/**
	 * Taken from the ToolWindowManager passed in; used to find an already open tab, to add this
	 * tab and to remove it on save, cancel or delete.
	 */
	ContentManager contentManager;
	/**
	 * Assigned only at the end of the constructor; the listeners that use it (title update,
	 * closing the tab) run on user events, so by then it is set.
	 */
	Content content;
	/**
	 * True from the start of reloadConnection until the worker's done() runs on the event thread.
	 */
	boolean blnReloadConnectionRunning = false;
	/**
	 * Result of the last save or delete; shared by both handlers because it is a field.
	 */
	boolean blnSuccess;	
	/**
	 * Connection used only inside the constructor; it is closed before the layout is built, so no
	 * listener may use it.
	 */
	Connection connSQL;	
	/**
	 * Name as loaded from the database; save passes it to updateNode as the old name, and delete
	 * uses it to build the tree node to remove. A blank value marks an insert.
	 */
	String strWhatsAppNameTmp = "";
	/**
	 * Connection id of the loaded record, 0 for a new one; reloadConnection selects the combo item
	 * with this id, and save overwrites it with the chosen id.
	 */
	int intConnectionIdTmp = 0;
	/**
	 * Type id of the loaded record; while the type combo is filled, the item whose id equals this
	 * value is selected.
	 */
	int intWhatsAppTypeIdTmp = 0;
	/**
	 * Stored RECIPIENT value. It fills both the recipient field and the group name field, and on
	 * save it takes the text of whichever field matches the selected type.
	 */
	String strRecipientTmp = "";	
	
	/**
	 * Pass 0 as the id for a new record; blnCopy opens the loaded data as a new record, and
	 * blnHistory reads the history row whose MODIFIED_DATE equals modifiedDate. If a matching tab
	 * is already open, that tab is selected and this instance stays empty.
	 */
	public PanelWhatsApp(int _intWhatsAppId, ToolWindowManager toolWindowManager, boolean blnCopy, boolean blnHistory, Timestamp modifiedDate)
	{	
		contentManager = toolWindowManager.getContentManager();
		// Example: id 12 without history gives "WhatsApp:12"; with history, Timestamp.toString of
		// modifiedDate is added after a second colon.
		String strContentId = "WhatsApp:" + String.valueOf(_intWhatsAppId) + (blnHistory ? ":" + String.valueOf(modifiedDate) : "");
		
		// Caso seja passado o id do whatsapp, selecionara o content caso ja exista
		// e abrira um content novo caso nao exista
		if(_intWhatsAppId != 0)
		{
			// Only runs for an existing id; a new record (0) always gets a new tab.
			for(int contadorContents = 0 ; contadorContents < contentManager.getContents().length ; contadorContents++)
			{
				// The id format "WhatsApp:<id>" (a history version adds ":" and its modified date)
				// must match the one built at 864, or reopening a
				// record opens a second tab. With blnCopy the match is skipped so a copy always
				// gets its own tab.
				if(!blnCopy && contentManager.getContent(contadorContents).getId().equals(strContentId))
				{
					// Seleciona o content.
					contentManager.getContent(contadorContents).setSelected(true);
					// Returning here leaves every field unset, so getPanel and getScrollPane on
					// this instance return null.
					return;
				}
			}
		}
		
		// From here on the instance is really built; intWhatsAppId keeps the original id until the
		// copy step near the end.
		intWhatsAppId = _intWhatsAppId;
		panelWhatsApp = new WebPanel();

		// Valores default em caso de novo whatsapp.
		strWhatsAppNameTmp = "";
		// Defaults used for a new record, or when the query returns no row: empty texts, and the
		// current user and the current time for the audit fields.
		String strMessageTmp = "";
		String strSMSEnableTmp = "";
		String strAttachmentTmp = "";
		strRecipientTmp = "";
		String strWhatsAppNumberGroupCreatorTmp = ""; 
		String strCreatedByTmp = JMainWindow.strUserName;
		String strModifiedByTmp = JMainWindow.strUserName;
		Timestamp tstCreatedDateTmp = new Timestamp(System.currentTimeMillis());
		Timestamp tstModifiedDateTmp = new Timestamp(System.currentTimeMillis());
		
		try
		{	
			// Loads the driver class named in the connection map, then connects with the URL, user
			// and password from the same map.
			Class.forName(JMainWindow.mapConnection.get("driver-class"));
			connSQL = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"),  JMainWindow.mapConnection.get("usuario"), JMainWindow.mapConnection.get("senha"));
			// Auto-commit is off; only SELECTs run on this connection before it is closed.
			connSQL.setAutoCommit(false);
		}
		catch (Exception ex)
		{
			// On failure connSQL stays null; each query below then fails inside its own try block
			// and is logged, and the form keeps its defaults.
			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
		}
		
		// Obtem informacoes sobre o whatsapp.
		if(intWhatsAppId != 0)
		{
			try
			{
				String strSQL = "";					
							
				// History mode reads the JETL_H table and needs a second parameter, the modified
				// date, to pick one version among several rows with the same id.
				if(blnHistory)
				{
					strSQL = "SELECT A.WHATSAPP_ID, A.WHATSAPP_NAME, A.MESSAGE, A.FG_ATV, A.RECIPIENT, A.ATTACHMENT, A.CREATED_DATE, A.CREATED_BY, A.MODIFIED_DATE, A.MODIFIED_BY, A.CONNECTION_ID, A.WHATSAPP_NUMBER_GROUP_CREATOR, A.WHATSAPP_TYPE_ID, B.FULL_NAME CREATED_BY_FULL_NAME, C.FULL_NAME MODIFIED_BY_FULL_NAME FROM JETL_H_WHATSAPP A LEFT OUTER JOIN JETL_T_USER B ON A.CREATED_BY = B.LOGIN LEFT OUTER JOIN JETL_T_USER C ON A.MODIFIED_BY = C.LOGIN WHERE WHATSAPP_ID = ? AND A.MODIFIED_DATE = ?";
				}
				else
				{			
					strSQL = "SELECT A.WHATSAPP_ID, A.WHATSAPP_NAME, A.MESSAGE, A.FG_ATV, A.RECIPIENT, A.ATTACHMENT, A.CREATED_DATE, A.CREATED_BY, A.MODIFIED_DATE, A.MODIFIED_BY, A.CONNECTION_ID, A.WHATSAPP_NUMBER_GROUP_CREATOR, A.WHATSAPP_TYPE_ID, B.FULL_NAME CREATED_BY_FULL_NAME, C.FULL_NAME MODIFIED_BY_FULL_NAME FROM JETL_T_WHATSAPP A LEFT OUTER JOIN JETL_T_USER B ON A.CREATED_BY = B.LOGIN LEFT OUTER JOIN JETL_T_USER C ON A.MODIFIED_BY = C.LOGIN WHERE WHATSAPP_ID = ?";
				}
				PreparedStatement pstmt = connSQL.prepareStatement(strSQL);
				
				// The id is bound as parameter 1 in both queries; the date is bound only for the
				// history query, which is the only one with a second placeholder.
				pstmt.setInt(1, intWhatsAppId);				
				
				if(blnHistory)
				{					
					pstmt.setTimestamp(2, modifiedDate);					
				}
				
				ResultSet rsConexao = pstmt.executeQuery();
				// Only the first row is read; if the id is not found, the defaults set above stay
				// in place.
				if(rsConexao.next())
				{
					// Every text column falls back to an empty string on SQL NULL, so the widgets
					// below never receive null.
					strWhatsAppNameTmp = (rsConexao.getString("WHATSAPP_NAME") != null ? rsConexao.getString("WHATSAPP_NAME") : "");
					strMessageTmp = (rsConexao.getString("MESSAGE") != null ? rsConexao.getString("MESSAGE") : "");
					strSMSEnableTmp = (rsConexao.getString("FG_ATV") != null ? rsConexao.getString("FG_ATV") : "");
					strAttachmentTmp = (rsConexao.getString("ATTACHMENT") != null ? rsConexao.getString("ATTACHMENT") : "");
					strRecipientTmp = (rsConexao.getString("RECIPIENT") != null ? rsConexao.getString("RECIPIENT") : "");
					strWhatsAppNumberGroupCreatorTmp = (rsConexao.getString("WHATSAPP_NUMBER_GROUP_CREATOR") != null ? rsConexao.getString("WHATSAPP_NUMBER_GROUP_CREATOR") : "");
					// JDBC getInt returns 0 for SQL NULL, which then matches no type or connection
					// row and leaves the default combo item selected.
					intConnectionIdTmp = rsConexao.getInt("CONNECTION_ID");
					intWhatsAppTypeIdTmp = rsConexao.getInt("WHATSAPP_TYPE_ID");				
					// Fallback chain: full name from the user join, then the raw login, then the
					// current user; the modifier fields use the same chain.
					strCreatedByTmp = (rsConexao.getString("CREATED_BY_FULL_NAME") != null ? rsConexao.getString("CREATED_BY_FULL_NAME") : (rsConexao.getString("CREATED_BY") != null ? rsConexao.getString("CREATED_BY") : JMainWindow.strUserName));
					tstCreatedDateTmp = (rsConexao.getTimestamp("CREATED_DATE") != null ? rsConexao.getTimestamp("CREATED_DATE") : new Timestamp(System.currentTimeMillis()));					
					strModifiedByTmp = (rsConexao.getString("MODIFIED_BY_FULL_NAME") != null ? rsConexao.getString("MODIFIED_BY_FULL_NAME") : (rsConexao.getString("MODIFIED_BY") != null ? rsConexao.getString("MODIFIED_BY") : JMainWindow.strUserName));
					tstModifiedDateTmp = (rsConexao.getTimestamp("MODIFIED_DATE") != null ? rsConexao.getTimestamp("MODIFIED_DATE") : new Timestamp(System.currentTimeMillis()));
				}
		
				rsConexao.close();
				rsConexao = null;
				pstmt.close();
				pstmt = null;
			}
			catch (Exception ex)
			{
				// A load error is shown and logged, and the constructor goes on building the form
				// with whatever values were read.
				JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, ex.toString());
				logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
			}
		}
		
		// The scroll pane, not the panel, is what gets added as the tab's content.
		scrollPaneWhatsApp = new WebScrollPane(panelWhatsApp);
		
		// All label texts come from message keys through JiangUtilsV2.messageFormat and use the
		// shared small font.
		lblID = new WebLabel(JiangUtilsV2.messageFormat("30.52"));
		lblID.setFont(JMainWindow.smallFont);
		
		lblWhatsAppName = new WebLabel(JiangUtilsV2.messageFormat("66.3"));
		lblWhatsAppName.setFont(JMainWindow.smallFont);
		
		lblMessage = new WebLabel(JiangUtilsV2.messageFormat("47.2"));
		lblMessage.setFont(JMainWindow.smallFont);
		
		lblWhatsAppEnable = new WebLabel(JiangUtilsV2.messageFormat("27.10"));
		lblWhatsAppEnable.setFont(JMainWindow.smallFont);
		
		lblAttachment = new WebLabel(JiangUtilsV2.messageFormat("41.17"));
		lblAttachment.setFont(JMainWindow.smallFont);
		
		lblRecipient = new WebLabel(JiangUtilsV2.messageFormat("41.7"));
		lblRecipient.setFont(JMainWindow.smallFont);
		
		lblConnection = new WebLabel(JiangUtilsV2.messageFormat("34.18"));
		lblConnection.setFont(JMainWindow.smallFont);
		
		lblWhatsAppNumberGroupCreator = new WebLabel(JiangUtilsV2.messageFormat("66.8"));
		lblWhatsAppNumberGroupCreator.setFont(JMainWindow.smallFont);
		
		lblWhatsAppType = new WebLabel(JiangUtilsV2.messageFormat("66.9"));
		lblWhatsAppType.setFont(JMainWindow.smallFont);
		
		lblWhatsAppGroupName = new WebLabel(JiangUtilsV2.messageFormat("66.10"));
		lblWhatsAppGroupName.setFont(JMainWindow.smallFont);
		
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
		// Read-only; shows 0 for a new record, and for a copy it shows the source id, since this
		// runs before the id is cleared.
		txtID.setText(String.valueOf(intWhatsAppId));
		txtID.setEditable(false);		
		
		txtWhatsAppName = new WebTextField();
		txtWhatsAppName.setFont(JMainWindow.smallFont);
		txtWhatsAppName.setColumns(10);
		// On every key release the tab title is rebuilt from the current name through message key
		// 66.1, so the tab tracks unsaved edits.
		txtWhatsAppName.addKeyListener(new KeyAdapter()
		{
			@Override
			public void keyReleased(KeyEvent arg0)
			{
				content.setTitle(JiangUtilsV2.messageFormat("66.1", txtWhatsAppName.getText())); 
			}				
		});
		// Setting the text in code fires no key events, so the initial title comes from the
		// addContent call instead.
		txtWhatsAppName.setText(strWhatsAppNameTmp);

		// Registers the syntaxpane editor kits; this must happen before setContentType so that
		// "text/properties" gets the highlighting kit.
		DefaultSyntaxKit.initKit();
		txtMessage = new WebEditorPane();
		txtMessage.setFont(JMainWindow.smallFont);	
        WebScrollPane scrollMensagemWhatsApp = new WebScrollPane(txtMessage);
		// Changing the content type installs a new editor kit and document, which is why the
		// message text is set only after this line.
		txtMessage.setContentType("text/properties;charset=cp1252");
		txtMessage.addKeyListener(new KeyAdapter()
		{
			@Override
			public void keyTyped(KeyEvent e)
			{
				// The check runs on keyTyped, before the character is inserted; once the text is
				// exactly 150 characters long, the typed character is consumed and not added.
				if(txtMessage.getText().length() == 150)
					e.consume();
			}
		});
		txtMessage.setText(strMessageTmp);

		cmbWhatsAppEnable = new WebComboBox();
		cmbWhatsAppEnable.setFont(JMainWindow.smallFont);
		// Item 0 carries value "N" and item 1 value "S"; save sends the selected item's value.
		cmbWhatsAppEnable.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.33"), "N"));
		cmbWhatsAppEnable.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.32"), "S"));
		
		// Any stored flag other than "S", including the empty default for a new record, selects
		// item 0.
		if(strSMSEnableTmp.equals("S"))
			cmbWhatsAppEnable.setSelectedIndex(1);
		else
			cmbWhatsAppEnable.setSelectedIndex(0);		

		txtAttachment = new WebTextField();		
		txtAttachment.setFont(JMainWindow.smallFont);
		txtAttachment.setColumns(10);
		txtAttachment.setText(strAttachmentTmp);
	
		txtRecipient = new WebTextField();
		txtRecipient.setFont(JMainWindow.smallFont);
		txtRecipient.setColumns(10);
		txtRecipient.setText(strRecipientTmp);		
		
		txtWhatsAppNumberGroupCreator = new WebTextField();
		txtWhatsAppNumberGroupCreator.setFont(JMainWindow.smallFont);
		txtWhatsAppNumberGroupCreator.setColumns(10);
		txtWhatsAppNumberGroupCreator.setText(strWhatsAppNumberGroupCreatorTmp);	

		txtWhatsAppGroupName = new WebTextField();
		txtWhatsAppGroupName.setFont(JMainWindow.smallFont);
		txtWhatsAppGroupName.setColumns(10);
		// The group name field is filled from the same RECIPIENT value as the recipient field;
		// only the field that matches the type is shown and saved.
		txtWhatsAppGroupName.setText(strRecipientTmp);			
		
		txtCreatedBy = new WebTextField();
		txtCreatedBy.setFont(JMainWindow.smallFont);
		txtCreatedBy.setColumns(10);
		// The audit fields are disabled and display only; save never reads them.
		txtCreatedBy.setEnabled(false);
		txtCreatedBy.setText(strCreatedByTmp);
		
		txtCreatedDate = new WebTextField();
		txtCreatedDate.setFont(JMainWindow.smallFont);
		txtCreatedDate.setColumns(10);
		txtCreatedDate.setEnabled(false);
		// The date pattern comes from message key 7.8, so how audit dates look depends on the
		// message bundle.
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
		
		cmbWhatsAppType = new WebComboBox();
		cmbWhatsAppType.setFont(JMainWindow.smallFont);
		// Registered before the combo is filled, so the selection changes made while loading also
		// set field visibility for the loaded type.
		cmbWhatsAppType.addActionListener(new ActionListener() {
			 
			@Override
			public void actionPerformed(ActionEvent arg0) {	
				// invokeLater defers the visibility change until the current selection event has
				// finished.
				SwingUtilities.invokeLater(new Runnable()
				{
		            @Override
		            public void run()
		            {						
						// USER shows only the recipient row; GROUP shows the group name and group
						// creator rows; any other key leaves visibility unchanged.
						if(((JiangComboItem)cmbWhatsAppType.getSelectedItem()).getKey().equals("USER"))
						{
							lblRecipient.setVisible(true);
							txtRecipient.setVisible(true);
							lblWhatsAppGroupName.setVisible(false);
							txtWhatsAppGroupName.setVisible(false);
							lblWhatsAppNumberGroupCreator.setVisible(false);
							txtWhatsAppNumberGroupCreator.setVisible(false);
						}						
						else if(((JiangComboItem)cmbWhatsAppType.getSelectedItem()).getKey().equals("GROUP"))
						{
							lblRecipient.setVisible(false);
							txtRecipient.setVisible(false);
							lblWhatsAppGroupName.setVisible(true);
							txtWhatsAppGroupName.setVisible(true);
							lblWhatsAppNumberGroupCreator.setVisible(true);
							txtWhatsAppNumberGroupCreator.setVisible(true);
						}
		            }
				});				
			}
		});		
		
		try
		{
			Statement stmt = connSQL.createStatement();
			// Lists every row of the type table, in database order, as items of display text and
			// id.
			String strSQL = "SELECT WHATSAPP_TYPE_ID, SHDESC FROM JETL_R_WHATSAPP_TYPE";		
			ResultSet rsConexao = stmt.executeQuery(strSQL);
			while(rsConexao.next())
			{
				JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("SHDESC"), rsConexao.getString("WHATSAPP_TYPE_ID"));
				cmbWhatsAppType.addItem(tmpItem);
				
				// Caso esteja sendo editado um whatsapp já existente o respectivo item do combo sera marcado como selecionado.
				if(intWhatsAppTypeIdTmp == rsConexao.getInt("WHATSAPP_TYPE_ID"))
				{
					cmbWhatsAppType.setSelectedItem(tmpItem);
				}				
			}
			rsConexao.close();
			rsConexao = null;
			stmt.close();
			stmt = null;			
		}
		catch (Exception ex)
		{
			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));				
		}
		
		cmbConnection = new WebComboBox();
		cmbConnection.setFont(JMainWindow.smallFont);
		
		btnReloadConnection = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.refreshIcon))));
		btnReloadConnection.setFont(JMainWindow.smallFont);
		btnReloadConnection.setVisible(true);
		btnReloadConnection.addActionListener(new ActionListener()
		{
			// Recarrega as informações da conexao.
			@Override
			public void actionPerformed(ActionEvent arg0)
			{
				reloadConnection();
			}
		});
				
		cmbJobLinked = new WebComboBox();
		cmbJobLinked.setFont(JMainWindow.smallFont);
		
		try
		{
			Statement stmt = connSQL.createStatement();
			// Finds jobs of the type whose SHDESC is given in the query whose COMMAND holds this
			// record's id as text; for example, id 12 compares COMMAND to '12'.
			String strSQL = "SELECT JOB_ID, JOB_NAME FROM JETL_T_JOB A INNER JOIN JETL_R_JOB_TYPE B ON A.JOB_TYPE_ID = B.JOB_TYPE_ID AND B.SHDESC = 'WHATSAPP' WHERE COMMAND = '" + intWhatsAppId + "'";
			ResultSet rsConexao = stmt.executeQuery(strSQL);
			while(rsConexao.next())
			{
				JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("JOB_NAME"), rsConexao.getString("JOB_ID"));
				// For a new record this still runs with id 0, but the combo is hidden further
				// down.
				cmbJobLinked.addItem(tmpItem);
			}
			rsConexao.close();
			rsConexao = null;
			stmt.close();
			stmt = null;
		}
		catch(Exception ex)
		{			
			// Caso o campo COMMAND seja CLOB (Oracle) a comparacao direta falha,
			// entao a comparacao e feita atraves de dbms_lob.
			try
			{
				Statement stmt = connSQL.createStatement();
				// Any failure of the first query leads to this retry, not only a CLOB column;
				// nothing is logged unless the retry fails too.
				String strSQL = "SELECT JOB_ID, JOB_NAME FROM JETL_T_JOB A INNER JOIN JETL_R_JOB_TYPE B ON A.JOB_TYPE_ID = B.JOB_TYPE_ID AND B.SHDESC = 'WHATSAPP' WHERE dbms_lob.compare(COMMAND, to_clob('" + intWhatsAppId + "')) = 0";
				ResultSet rsConexao = stmt.executeQuery(strSQL);
				while(rsConexao.next())
				{
					JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("JOB_NAME"), rsConexao.getString("JOB_ID"));
					cmbJobLinked.addItem(tmpItem);
				}
				rsConexao.close();
				rsConexao = null;
				stmt.close();
				stmt = null;				
			}
			catch(Exception ex1)
			{
				logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));	
			}
		}

		try
		{
			// Closes the constructor's connection; later database work opens its own, in
			// reloadConnection and in the JiangUtils calls.
			if(connSQL != null)
				connSQL.close();
		}
		catch(SQLException ex)
		{
			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));	
		}
		
		btnExpand = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpand.setFont(JMainWindow.smallFont);	
		btnExpand.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent arg0)
			{			
				// Opens a larger editor that takes the current name and message and uses the
				// properties syntax type.
				final JPanelExpand jPanelExpand = new JPanelExpand(txtWhatsAppName.getText(), txtMessage.getText(), "text/properties");
				jPanelExpand.setVisible(true);
				jPanelExpand.addWindowListener(new WindowAdapter()
				{
					@Override
					public void windowClosed(WindowEvent e)
					{						
						// Whenever the expand window is closed, the message pane is replaced with
						// the window's content.
						txtMessage.setText(jPanelExpand.getContent());					
					}
				});
			}
		});
		btnExpand.setToolTipText(JiangUtilsV2.messageFormat("31.11"));
		
		btnAttachmentFolderFile = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.folderOpenIcon))));
		btnAttachmentFolderFile.setFont(JMainWindow.smallFont);	
		btnAttachmentFolderFile.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent arg0)
			{
				String strFolder = "";				
				
				// Caso contenha algum path previamente preenchido...
				if(txtAttachment.getText() != null && !txtAttachment.getText().equals(""))
				{
					strFolder = txtAttachment.getText();					
				}	
				
				// An empty map is passed to the chooser for its connection-type setting.
				HashMap<String, String> mapConnectionTypeEnabled = new HashMap<String, String>();
				JCustomFileChoose jcfc = new JCustomFileChoose(strFolder, 0, mapConnectionTypeEnabled);				
				
				// Posiciona a janela de configuracao do choose no centro do programa.	    	
				Rectangle r = JMainWindow.frmPrincipal.getBounds();
				// Centers the chooser over the main frame; for example, a frame at x=100 with
				// width 1000 and a chooser 600 wide gives x = 100 + (1000 - 600) / 2 = 300.
				int xJCustomFileChoose = r.x + ((r.width - jcfc.getSize().width) / 2);
				int yJCustomFileChoose = r.y + ((r.height - jcfc.getSize().height) / 2);
				jcfc.setLocation(xJCustomFileChoose, yJCustomFileChoose);					
				jcfc.setVisible(true);		
				
				// The result is read as soon as setVisible returns.
				JiangComboItem selectedFile = jcfc.getSelectedFile();
				
				if(jcfc.getSave())
				{
					// Only when the chooser reports save: uses the selected file's key, or the
					// current folder's value if no file was picked.
					txtAttachment.setText((selectedFile != null ? selectedFile.key : jcfc.getCurrentFolder().value));					
				}				
			}
		});		
		
		btnPropriedadesJob = new WebButton(JiangUtilsV2.messageFormat("4.37"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.propertiesIcon))));
		btnPropriedadesJob.setFont(JMainWindow.smallFont);	
		btnPropriedadesJob.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent arg0)
			{		
				// Does nothing when no linked job exists; otherwise it parses the item's value as
				// the job id and opens that job's tab.
				if(cmbJobLinked.getSelectedItem() != null)
					JMainWindow.addPanelJob(Integer.parseInt(((JiangComboItem)cmbJobLinked.getSelectedItem()).getValue()), false, false, null);
			}
		});		
		
		// Caso seja um novo whatsapp os campos de job linked nao serao exibidos.
		if(_intWhatsAppId == 0)
		{
			cmbJobLinked.setVisible(false);
			lblJobLinked.setVisible(false);
			lblJobLinkedComment.setVisible(false);			
			btnPropriedadesJob.setVisible(false);
		}		
		
		WebButton btnSalvar = new WebButton(JiangUtilsV2.messageFormat("1.9"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.applyIcon))));
		btnSalvar.setFont(JMainWindow.smallFont);		
		btnSalvar.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent arg0)
			{				
				// validacoes na interface
				if (txtWhatsAppName.getText().equals(""))
				{
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("47.5"));
					return;
				}
				
				if (txtMessage.getText().equals(""))
				{
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("47.6"));
					return;
				}
				
				// For GROUP, two fields are required: the group name and the group creator number.
				if (((JiangComboItem)cmbWhatsAppType.getSelectedItem()).getKey().equals("USER") && txtRecipient.getText().equals(""))
				{
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("47.7"));
					return;
				}
				
				if (((JiangComboItem)cmbWhatsAppType.getSelectedItem()).getKey().equals("GROUP") && txtWhatsAppGroupName.getText().equals(""))
				{
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("66.13"));
					return;
				}
				
				if (((JiangComboItem)cmbWhatsAppType.getSelectedItem()).getKey().equals("GROUP") && txtWhatsAppNumberGroupCreator.getText().equals(""))
				{
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("66.11"));
					return;
				}
				
				// validar se todas as tags existem e sao validas.
				JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);
				// The message, attachment and recipient texts are checked for tags; a non-empty
				// result is an error text, and the save is aborted.
				ArrayList<String> lstParametersTag = new ArrayList<String>();
				lstParametersTag.add(txtMessage.getText());
				lstParametersTag.add(txtAttachment.getText());
				lstParametersTag.add(txtRecipient.getText());
				
				String strResultMultipleTags = jutils.checkMultipleTags(lstParametersTag);						
				
				if (!strResultMultipleTags.equals(""))
				{
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strResultMultipleTags);				
					return;
				}				
				
				// tentar salvar o whatsapp.
				try
				{	
					// An empty item value maps to 0; the blank connection item has value "0",
					// which also parses to 0.
					intConnectionIdTmp = (((JiangComboItem)cmbConnection.getSelectedItem()).getValue().equals("") ? 0 : Integer.parseInt(((JiangComboItem)cmbConnection.getSelectedItem()).getValue()));
					intWhatsAppTypeIdTmp = (((JiangComboItem)cmbWhatsAppType.getSelectedItem()).getValue().equals("") ? 0 : Integer.parseInt(((JiangComboItem)cmbWhatsAppType.getSelectedItem()).getValue()));

					// Se o tipo for USUARIO o campo utilizado sera Destinatario.
					if(((JiangComboItem)cmbWhatsAppType.getSelectedItem()).getKey().equals("USER"))
					{
						strRecipientTmp = txtRecipient.getText(); 
					}
					// Se o tipo for GRUPO o campo utilizado sera Nome Grupo (do WhatsApp).
					else if(((JiangComboItem)cmbWhatsAppType.getSelectedItem()).getKey().equals("GROUP"))
					{
						strRecipientTmp = txtWhatsAppGroupName.getText(); 						
					}

					// A new record and a copy both reach this branch, because a copy's id is
					// cleared in the constructor.
					if (intWhatsAppId == 0) // Insere.
					{
						// A blank old name tells updateNode to add a new menu entry and triggers
						// the create-job prompt below.
						strWhatsAppNameTmp = ""; // Deixa em branco para inserir o novo item no menu.						

						intWhatsAppId = jutils.insertWhatsApp(txtWhatsAppName.getText(), txtMessage.getText(), ((JiangComboItem)cmbWhatsAppEnable.getSelectedItem()).value, txtAttachment.getText(), strRecipientTmp, intConnectionIdTmp, intWhatsAppTypeIdTmp, txtWhatsAppNumberGroupCreator.getText());						
						
						// Success on insert means a positive new id; the returned id is also kept,
						// so a second save in the same tab would update.
						if(intWhatsAppId > 0)
						{
							blnSuccess = true;
						}
					} 
					else
					{
						blnSuccess = jutils.updateWhatsApp(intWhatsAppId, txtWhatsAppName.getText(), txtMessage.getText(), ((JiangComboItem)cmbWhatsAppEnable.getSelectedItem()).value, txtAttachment.getText(), strRecipientTmp, intConnectionIdTmp, intWhatsAppTypeIdTmp, txtWhatsAppNumberGroupCreator.getText());
					}
					
					if(blnSuccess)
					{
						JiangNode jTreeItem = new JiangNode(new JiangComboItem(txtWhatsAppName.getText(), String.valueOf(intWhatsAppId)), JiangNodeType.whatsapp);
						JiangNode jTreeNodeParent = new JiangNode(JiangUtilsV2.messageFormat("4.65"), JiangNodeType.folderWhatsApp);
						// The new node carries the current name and id under the record folder;
						// the old name tells the menu which entry to replace.
						JMainWindow.panelMenu.updateNode(strWhatsAppNameTmp, jTreeItem, jTreeNodeParent);	
						
						// Only after an insert: asks whether to create a job, and YES opens a new
						// job panel with this name and the type text "WHATSAPP".
						if (strWhatsAppNameTmp.equals(""))
						{
							// Opção para criar um Job a partir do novo WhatsApp (somente será exibida no caso de novo WhatsApp).
							int response = WebOptionPane.showConfirmDialog(null, JiangUtilsV2.messageFormat("29.39", txtWhatsAppName.getText()), "JETL", WebOptionPane.YES_NO_OPTION, WebOptionPane.QUESTION_MESSAGE);
							if (response == JOptionPane.YES_OPTION) // Se a opcao for Sim.							
							{
								JMainWindow.addPanelJob(txtWhatsAppName.getText(), "WHATSAPP");
							}
						}					
						
						// The tab closes only after a successful save; on failure it stays open
						// with the edits.
						contentManager.removeContent(content);

						// Atualiza menu.
						if (JMainWindow.mapPreference.get("auto-update-menu").equals("S") && !strWhatsAppNameTmp.equals(txtWhatsAppName.getText()))
							JMainWindow.panelMenu.populateMenu();
					}
				}
				catch (Exception ex)
				{
					// Errors thrown while saving are shown to the user with message key 1.32.
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
			}
		});
		
		// The save button is hidden when the permission map has no SAVE_WHATSAPP entry; the
		// entry's value is not checked.
		if (JMainWindow.mapPermissoes.get("SAVE_WHATSAPP") == null)
			btnSalvar.setVisible(false);

		WebButton btnCancelar = new WebButton(JiangUtilsV2.messageFormat("2.17"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.cancelIcon))));
		btnCancelar.setFont(JMainWindow.smallFont);		
		btnCancelar.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent arg0)
			{
				contentManager.removeContent(content);
			}
		});

		WebButton btnExcluir = new WebButton(JiangUtilsV2.messageFormat("2.19"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.deleteIcon))));
		btnExcluir.setFont(JMainWindow.smallFont);		
		btnExcluir.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent arg0)
			{
				// Only OK deletes; cancelling or closing the dialog leaves the record alone.
				int intConfirm = WebOptionPane.showConfirmDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("27.31"), "JETL", WebOptionPane.OK_CANCEL_OPTION, WebOptionPane.QUESTION_MESSAGE);

				if (intConfirm == JOptionPane.OK_OPTION)
				{
					try
					{
						// apaga a whatsapp no banco atraves da JiangUtils.
						JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);
						// Deletes by the current id; the second argument is passed as true.
						blnSuccess = jutils.deleteWhatsApp(intWhatsAppId, true);						
						
						if (blnSuccess)
						{
							// Builds the node from the name as loaded, not from the edited text
							// field, so it names the entry the menu already has.
							JiangNode jTreeItem = new JiangNode(new JiangComboItem(strWhatsAppNameTmp, String.valueOf(intWhatsAppId)), JiangNodeType.whatsapp);
							JMainWindow.panelMenu.removeNode(jTreeItem);
							contentManager.removeContent(content);
						}
					} 
					catch (Exception ex)
					{
						JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
					}
				}
			}
		});
		
		// The delete button follows the same rule as save, with the DELETE_WHATSAPP key.
		if (JMainWindow.mapPermissoes.get("DELETE_WHATSAPP") == null)
			btnExcluir.setVisible(false);
		
		// Horizontal layout: a column of labels, a fixed 47 px gap, then a column of fields with
		// fixed preferred widths, such as 800 px for the message and 565 px for the name.
		GroupLayout gl_panelNewWhatsApp = new GroupLayout(panelWhatsApp);
		gl_panelNewWhatsApp.setHorizontalGroup(
			gl_panelNewWhatsApp.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelNewWhatsApp.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panelNewWhatsApp.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panelNewWhatsApp.createSequentialGroup()
							.addGroup(gl_panelNewWhatsApp.createParallelGroup(Alignment.LEADING)
								.addComponent(lblID)
								.addComponent(lblWhatsAppName)
								.addComponent(lblMessage)									
								.addComponent(lblWhatsAppEnable)
								.addComponent(lblAttachment)
								.addComponent(lblRecipient)
								.addComponent(lblWhatsAppType)
								.addComponent(lblWhatsAppNumberGroupCreator)								
								.addComponent(lblWhatsAppGroupName)								
								.addComponent(lblCreatedBy)
								.addComponent(lblCreatedDate)
								.addComponent(lblModifiedBy)
								.addComponent(lblModifiedDate)
								.addComponent(lblJobLinked)
								.addComponent(lblConnection))
							.addGap(47)
							.addGroup(gl_panelNewWhatsApp.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_panelNewWhatsApp.createParallelGroup(Alignment.TRAILING)
									.addComponent(scrollMensagemWhatsApp, GroupLayout.PREFERRED_SIZE, 800, GroupLayout.PREFERRED_SIZE)
									.addGroup(gl_panelNewWhatsApp.createSequentialGroup()
										.addComponent(btnExpand)))							
								.addComponent(txtID, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtWhatsAppName, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
								.addComponent(cmbWhatsAppType, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
								.addComponent(cmbWhatsAppEnable, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
								.addGroup(gl_panelNewWhatsApp.createSequentialGroup()
									.addComponent(txtAttachment, 0, 565, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(btnAttachmentFolderFile))
								.addComponent(txtRecipient, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtWhatsAppGroupName, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtWhatsAppNumberGroupCreator, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
								.addGroup(gl_panelNewWhatsApp.createParallelGroup(Alignment.TRAILING, false)
									.addGroup(gl_panelNewWhatsApp.createSequentialGroup()
										.addComponent(cmbConnection, 0, 250, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnReloadConnection)))
								.addGroup(gl_panelNewWhatsApp.createSequentialGroup()
									.addComponent(cmbJobLinked, 0, 409, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(btnPropriedadesJob)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addGroup(gl_panelNewWhatsApp.createParallelGroup(Alignment.TRAILING)
										.addComponent(lblJobLinkedComment)
										.addGroup(gl_panelNewWhatsApp.createSequentialGroup()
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
		
		// The job-properties, save, cancel and delete buttons are given the same width.
		gl_panelNewWhatsApp.linkSize(SwingConstants.HORIZONTAL, new Component[] {btnPropriedadesJob, btnSalvar, btnExcluir, btnCancelar});
		
		// Vertical layout: one row per field, top to bottom; the message area is fixed at 260 px
		// high and the buttons sit 30 px below the audit fields.
		gl_panelNewWhatsApp.setVerticalGroup(
			gl_panelNewWhatsApp.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelNewWhatsApp.createSequentialGroup()
					.addGap(21)
					.addGroup(gl_panelNewWhatsApp.createParallelGroup(Alignment.BASELINE)
						.addComponent(txtID, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblID))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewWhatsApp.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblWhatsAppName)
						.addComponent(txtWhatsAppName, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addGroup(gl_panelNewWhatsApp.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblWhatsAppType)
						.addComponent(cmbWhatsAppType, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addGroup(gl_panelNewWhatsApp.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblConnection)
						.addGroup(gl_panelNewWhatsApp.createParallelGroup(Alignment.BASELINE)
							.addComponent(cmbConnection, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
						.addComponent(btnReloadConnection))
					.addPreferredGap(ComponentPlacement.RELATED)		
					.addGroup(gl_panelNewWhatsApp.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblMessage)
						.addComponent(scrollMensagemWhatsApp, GroupLayout.PREFERRED_SIZE, 260, GroupLayout.PREFERRED_SIZE))
					.addGroup(gl_panelNewWhatsApp.createParallelGroup(Alignment.BASELINE)
						.addComponent(btnExpand))
					.addPreferredGap(ComponentPlacement.RELATED)							
					.addGroup(gl_panelNewWhatsApp.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblWhatsAppEnable)
						.addComponent(cmbWhatsAppEnable, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)									
					.addGroup(gl_panelNewWhatsApp.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblRecipient)
						.addComponent(txtRecipient, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)												
					.addGroup(gl_panelNewWhatsApp.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblWhatsAppGroupName)
						.addComponent(txtWhatsAppGroupName, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)												
					.addGroup(gl_panelNewWhatsApp.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblWhatsAppNumberGroupCreator)
						.addComponent(txtWhatsAppNumberGroupCreator, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)						
					.addGroup(gl_panelNewWhatsApp.createParallelGroup(Alignment.LEADING)
						.addComponent(lblAttachment)
						.addGroup(gl_panelNewWhatsApp.createParallelGroup(Alignment.BASELINE)
							.addComponent(txtAttachment, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
						.addComponent(btnAttachmentFolderFile))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewWhatsApp.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblJobLinked)
						.addGroup(gl_panelNewWhatsApp.createParallelGroup(Alignment.BASELINE)
							.addComponent(cmbJobLinked, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
							.addComponent(btnPropriedadesJob)
							.addComponent(lblJobLinkedComment)))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewWhatsApp.createParallelGroup(Alignment.LEADING)
						.addComponent(lblCreatedBy)
						.addComponent(txtCreatedBy, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewWhatsApp.createParallelGroup(Alignment.LEADING)
						.addComponent(lblCreatedDate)
						.addComponent(txtCreatedDate, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewWhatsApp.createParallelGroup(Alignment.LEADING)
						.addComponent(lblModifiedBy)
						.addComponent(txtModifiedBy, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewWhatsApp.createParallelGroup(Alignment.LEADING)
						.addComponent(lblModifiedDate)
						.addComponent(txtModifiedDate, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addGap(30)
					.addGroup(gl_panelNewWhatsApp.createParallelGroup(Alignment.BASELINE)
						.addGap(30)	
						.addComponent(btnSalvar)
						.addComponent(btnCancelar) 
						.addComponent(btnExcluir))				
					.addContainerGap(32, Short.MAX_VALUE))
		);
		
		// The layout is installed only after both axis groups are complete.
		panelWhatsApp.setLayout(gl_panelNewWhatsApp);
		
		// The connection combo and its reload button are kept at the same height.
		gl_panelNewWhatsApp.linkSize(SwingConstants.VERTICAL, new Component[] {cmbConnection, btnReloadConnection});		

		// A copy becomes a new record only here, after its data has been loaded, so save inserts
		// and the tab gets a fresh id.
		if(blnCopy)
		{
			intWhatsAppId = 0;	
		}
		
		// A new or copied tab uses the current time in milliseconds as its id, so several of them
		// never clash. When other tabs exist, this one is placed in a split next to the first
		// content.
		if (contentManager.getContents().length > 0)
			content = contentManager.addContent(intWhatsAppId == 0 ? String.valueOf(System.currentTimeMillis()) : strContentId, JiangUtilsV2.messageFormat("66.1", (intWhatsAppId == 0 ? JiangUtilsV2.messageFormat("66.2") : txtWhatsAppName.getText())), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.whatsAppIcon))), scrollPaneWhatsApp, null, new MultiSplitConstraint(contentManager.getContent(0), 0));
		else
			content = contentManager.addContent(intWhatsAppId == 0 ? String.valueOf(System.currentTimeMillis()) : strContentId, JiangUtilsV2.messageFormat("66.1", (intWhatsAppId == 0 ? JiangUtilsV2.messageFormat("66.2") : txtWhatsAppName.getText())), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.whatsAppIcon))), scrollPaneWhatsApp);
		
		// Runs after intConnectionIdTmp has been loaded, so the worker can select the stored
		// connection.
		reloadConnection();	
		
		// Applies the shared content-manager UI setup to this tab before it is selected.
		JiangUtils.setupContentManagerUI(toolWindowManager, content);		
		
		content.setSelected(true);
	}	
	
	/**
	 * Rebuilds the connection combo on a SwingWorker and shows the loading indicator until done()
	 * runs. It can be called again from the reload button after the tab is open.
	 */
	public void reloadConnection()
	{
		blnReloadConnectionRunning = true;
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
			@Override
			public Void doInBackground()
			{
				// Opens its own connection, because the constructor's connection is already closed
				// by the time this runs.
				Connection connSQLConnection = null;
				
				try
				{
					Class.forName(JMainWindow.mapConnection.get("driver-class"));
					connSQLConnection = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"), JMainWindow.mapConnection.get("usuario"), JMainWindow.mapConnection.get("senha"));
					connSQLConnection.setAutoCommit(false);
				} 
				catch (Exception ex)
				{
					logger.error(JiangUtilsV2.messageFormat("1.32",ex.toString()));
				}

				// Reuses the combo's existing model, assuming it is a DefaultComboBoxModel, and
				// clears it before refilling.
				DefaultComboBoxModel<JiangComboItem> modelConnection = (DefaultComboBoxModel<JiangComboItem>)cmbConnection.getModel();
				modelConnection.removeAllElements();
				// A blank item with value "0" goes first. DefaultComboBoxModel selects the first
				// element added to an empty model, so the blank item stays selected when no id
				// matches, for example 0 for a new record.
				modelConnection.addElement(new JiangComboItem("", "0"));
				
				try
				{
					Statement stmt = connSQLConnection.createStatement();
					// Only connections whose type SHDESC matches the literal in the query are
					// listed, sorted by connection name.
					String strSQL = "SELECT CONNECTION_ID, CONNECTION_NAME, B.SHDESC CONNECTION_TYPE FROM JETL_T_CONNECTION A INNER JOIN JETL_R_CONNECTION_TYPE B ON A.CONNECTION_TYPE_ID = B.CONNECTION_TYPE_ID WHERE B.SHDESC = 'WHATSAPP' ORDER BY CONNECTION_NAME";
					ResultSet rsConexao = stmt.executeQuery(strSQL);
					while (rsConexao.next())
					{
						JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("CONNECTION_NAME"), rsConexao.getString("CONNECTION_ID"));
						modelConnection.addElement(tmpItem);
	
						// Caso esteja sendo editado uma conexao já existente a respectiva conexao do combo sera marcada como selecionado.
						if(intConnectionIdTmp == rsConexao.getInt("CONNECTION_ID"))
						{
							modelConnection.setSelectedItem(tmpItem);
						}
					}
					rsConexao.close();
					rsConexao = null;
					stmt.close();
					stmt = null;
				}
				catch (Exception ex)
				{
					logger.error(JiangUtilsV2.messageFormat("1.32",ex.toString()));
				}
				
				// Sets the same model instance back on the combo.
				cmbConnection.setModel(modelConnection);

				try
				{
					// If the connection failed to open, the variable is still null, so the close
					// throws; that error is caught and logged like the others.
					connSQLConnection.close();
					connSQLConnection = null;
				}
				catch(Exception ex)
				{
					logger.error(JiangUtilsV2.messageFormat("1.32",ex.toString()));
				}				
				return null;
			}
			
			@Override
			public void done()
			{				
				// done() runs on the event dispatch thread after doInBackground returns, even if
				// the work inside it failed.
				JMainWindow.jLoading.setVisible(false);				
				blnReloadConnectionRunning = false;
			}
		};
		
		worker.execute();
		// The indicator is shown after execute and hidden again in done().
		JMainWindow.jLoading.setVisible(true);
	}

	/**
	 * Returns the inner panel, or null when the constructor only selected an existing tab.
	 */
	public WebPanel getPanel()
	{
		return panelWhatsApp;
	}

	/**
	 * Returns the scroll pane wrapping the panel; this is the component the tab shows.
	 */
	public WebScrollPane getScrollPane()
	{
		return scrollPaneWhatsApp;
	}
}
