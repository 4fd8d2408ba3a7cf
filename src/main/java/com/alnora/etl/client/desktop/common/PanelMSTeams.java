/*
 * Builds and runs an editor tab for one MSTeams record. The constructor opens a database
 * connection from the settings in JMainWindow.mapConnection and loads the record from
 * JETL_T_MSTEAMS, or from JETL_H_MSTEAMS for a history version. It fills the form, the type combo
 * and the linked-job combo, closes that connection and lays the form out with GroupLayout. The
 * connection combo is filled separately by reloadConnection on a SwingWorker, both at the end of
 * construction and from its refresh button. Save and delete go through JiangUtils, update the menu
 * tree in JMainWindow.panelMenu and close the tab. The loaded id, name, connection id and
 * recipient are kept in fields for those later actions.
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
 * Widgets and loaded values are fields, not locals, so the listeners created in the constructor
 * can still read and change them after it returns.
 */
public class PanelMSTeams {
	
	/**
	 * Id of the record being edited; 0 means a new record, or a copy once the constructor resets
	 * it. Saving a new record replaces 0 with the id that insertMSTeams returns.
	 */
	int intMSTeamsId;
	WebPanel panelMSTeams;
	WebScrollPane scrollPaneMSTeams;
	WebLabel lblID, lblMSTeamsName, lblMessage, lblMSTeamsEnable, lblAttachment, lblRecipient, lblConnection, lblMSTeamsType, lblMSTeamsGroupName, lblMSTeamsChatId, lblMSTeamsImportance, lblCreatedBy, lblCreatedDate, lblModifiedBy, lblModifiedDate, lblJobLinked, lblJobLinkedComment;
	WebTextField txtID, txtMSTeamsName, txtAttachment, txtRecipient, txtMSTeamsGroupName, txtMSTeamsChatId, txtCreatedBy, txtCreatedDate, txtModifiedBy, txtModifiedDate;
	WebEditorPane txtMessage;
	WebComboBox cmbConnection, cmbJobLinked, cmbMSTeamsEnable, cmbMSTeamsType, cmbMSTeamsImportance;
	WebButton btnExpand, btnAttachmentFolderFile, btnReloadConnection, btnPropriedadesJob, btnReloadChatId;
	Logger logger = new Logger();
	/**
	 * The tab that shows this editor. It is assigned near the end of the constructor, and the
	 * title listener, save, cancel and delete all use it to retitle or close the tab.
	 */
	ContentManager contentManager;
	Content content;
	/**
	 * blnReloadConnectionRunning is true from the start of reloadConnection until its worker's
	 * done step; blnSuccess holds the outcome of the last save or delete.
	 */
	boolean blnReloadConnectionRunning = false, blnSuccess;
	/**
	 * Used only while the constructor loads data, and closed before the layout is built.
	 */
	Connection connSQL;
	/**
	 * Record name as loaded, or empty for a new record. Save compares it with the typed name to
	 * tell a new record from a rename, and delete uses it to find the menu node.
	 */
	String strMSTeamsNameTmp = "";
	/**
	 * Loaded connection and type ids, used to preselect combo items. For a new record both stay 0,
	 * so no database row is matched.
	 */
	int intConnectionIdTmp = 0, intMSTeamsTypeIdTmp = 0;
	/**
	 * Raw RECIPIENT value. For group types it holds the group name and the chat id joined by
	 * "||JETL||", for example "Sales||JETL||X1".
	 */
	String strRecipientTmp = "";
	
	/**
	 * _intMSTeamsId is 0 for a new record. blnCopy loads an existing record but saves it as a new
	 * one. blnHistory loads the version whose MODIFIED_DATE equals modifiedDate and gives it its
	 * own tab id.
	 */
	public PanelMSTeams (int _intMSTeamsId, ToolWindowManager toolWindowManager, boolean blnCopy, boolean blnHistory, Timestamp modifiedDate) {
		
		contentManager = toolWindowManager.getContentManager();					
		// For id 7 this is "MSTeams:7"; a history version appends ":" and modifiedDate's toString,
		// so each version opens in a separate tab.
		String strContentId = "MSTeams:" + String.valueOf(_intMSTeamsId) + (blnHistory ? ":" + String.valueOf(modifiedDate) : "");
		// New records (id 0) skip the search, so each new record gets a fresh tab.
		if (_intMSTeamsId != 0) {
			for (int contadorContents=0; contadorContents < contentManager.getContents().length; contadorContents++) {
				// A copy always opens a new tab. Otherwise an existing tab whose id is
				// "MSTeams:<id>" (a history version adds ":" and its modified date) is brought to
				// the front, and the constructor returns without
				// building anything, leaving every field of this instance unset.
				if (!blnCopy && contentManager.getContent(contadorContents).getId().equals(strContentId)) {
					contentManager.getContent(contadorContents).setSelected(true);
					return;				
				}
			}	
		}	
		intMSTeamsId = _intMSTeamsId;		
		panelMSTeams = new WebPanel ();		
		strMSTeamsNameTmp = "";	
		// Defaults for a new record, or for an id that matches no row: empty texts, the current
		// user as creator and modifier, and the current time for both dates.
		String strMessageTmp = "", strSMSEnableTmp = "", strAttachmentTmp = "", strMSTeamsImportanceTmp = ""; strRecipientTmp = "";
		String strCreatedByTmp = JMainWindow.strUserName, strModifiedByTmp = JMainWindow.strUserName;
		Timestamp tstCreatedDateTmp = new Timestamp(System.currentTimeMillis()), tstModifiedDateTmp = new Timestamp(System.currentTimeMillis());
		
		try { 
			// Loads the JDBC driver class named in the settings, then connects with the URL, user
			// and password taken from the same map. A failure here is only logged.
			Class.forName(JMainWindow.mapConnection.get("driver-class"));
			connSQL = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"), JMainWindow.mapConnection.get("usuario"), JMainWindow.mapConnection.get("senha"));
			// Only SELECT statements run on this connection, so no commit is issued before it is
			// closed.
			connSQL.setAutoCommit(false);		
		} catch (Exception ex) {
			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
        }			
		
		if (intMSTeamsId != 0) {
			try {	
				String strSQL = "";
				// The history query matches both id and MODIFIED_DATE, so it reads the single
				// saved version rather than the current row.
				if (blnHistory) {
					strSQL = "SELECT A.MSTEAMS_ID, A.MSTEAMS_NAME, A.MESSAGE, A.FG_ATV, A.RECIPIENT, A.ATTACHMENT, A.CREATED_DATE, A.CREATED_BY, A.MODIFIED_DATE, A.MODIFIED_BY, A.CONNECTION_ID, A.MSTEAMS_TYPE_ID, A.MSTEAMS_IMPORTANCE, B.FULL_NAME CREATED_BY_FULL_NAME, C.FULL_NAME MODIFIED_BY_FULL_NAME FROM JETL_H_MSTEAMS A "
							+ "LEFT OUTER JOIN JETL_T_USER B ON A.CREATED_BY = B.LOGIN " 
							+ "LEFT OUTER JOIN JETL_T_USER C ON A.MODIFIED_BY = C.LOGIN "
							+ "WHERE MSTEAMS_ID = ? AND A.MODIFIED_DATE = ?";				
				} else { 
					strSQL = "SELECT A.MSTEAMS_ID, A.MSTEAMS_NAME, A.MESSAGE, A.FG_ATV, A.RECIPIENT, A.ATTACHMENT, A.CREATED_DATE, A.CREATED_BY, A.MODIFIED_DATE, A.MODIFIED_BY, A.CONNECTION_ID, A.MSTEAMS_TYPE_ID, A.MSTEAMS_IMPORTANCE, B.FULL_NAME CREATED_BY_FULL_NAME, C.FULL_NAME MODIFIED_BY_FULL_NAME FROM JETL_T_MSTEAMS A "
							+ "LEFT OUTER JOIN JETL_T_USER B ON A.CREATED_BY = B.LOGIN " 
							+ "LEFT OUTER JOIN JETL_T_USER C ON A.MODIFIED_BY = C.LOGIN "
							+ "WHERE MSTEAMS_ID = ?";				
				}
				PreparedStatement pstmt = connSQL.prepareStatement(strSQL);
				pstmt.setInt(1, intMSTeamsId);
				if (blnHistory) {	
					// The second placeholder exists only in the history query, so the timestamp is
					// bound only in that case.
					pstmt.setTimestamp(2, modifiedDate);
				}
				ResultSet rsConexao = pstmt.executeQuery();	
				// Only the first row is read. If there is none, the defaults set above stay in
				// place.
				if (rsConexao.next()) {
					strMSTeamsNameTmp = rsConexao.getString("MSTEAMS_NAME") != null ? rsConexao.getString("MSTEAMS_NAME") : "";
					strMessageTmp = rsConexao.getString("MESSAGE") != null ? rsConexao.getString("MESSAGE") : "";
					strSMSEnableTmp = rsConexao.getString("FG_ATV") != null ? rsConexao.getString("FG_ATV") : "";	
					strAttachmentTmp = rsConexao.getString("ATTACHMENT") != null ? rsConexao.getString("ATTACHMENT") : "";
					strRecipientTmp = rsConexao.getString("RECIPIENT") != null ? rsConexao.getString("RECIPIENT") : "";
					// A null importance becomes "normal", which later selects the first importance
					// item.
					strMSTeamsImportanceTmp = rsConexao.getString("MSTEAMS_IMPORTANCE") != null ? rsConexao.getString("MSTEAMS_IMPORTANCE") : "normal";					
					// getInt returns 0 for SQL NULL, so a record without a connection or type
					// leaves no combo item matched.
					intConnectionIdTmp = rsConexao.getInt("CONNECTION_ID");	
					intMSTeamsTypeIdTmp = rsConexao.getInt("MSTEAMS_TYPE_ID");	
					// The display name falls back from the user's full name to the stored login,
					// and then to the current user when both are null.
					strCreatedByTmp = rsConexao.getString("CREATED_BY_FULL_NAME") != null ? rsConexao.getString("CREATED_BY_FULL_NAME") : rsConexao.getString("CREATED_BY") != null ? rsConexao.getString("CREATED_BY") : JMainWindow.strUserName;
					tstCreatedDateTmp = rsConexao.getTimestamp("CREATED_DATE") != null ? rsConexao.getTimestamp("CREATED_DATE") : new Timestamp(System.currentTimeMillis());
					strModifiedByTmp = rsConexao.getString("MODIFIED_BY_FULL_NAME") != null ? rsConexao.getString("MODIFIED_BY_FULL_NAME") : rsConexao.getString("MODIFIED_BY") != null ? rsConexao.getString("MODIFIED_BY") : JMainWindow.strUserName;
					tstModifiedDateTmp = rsConexao.getTimestamp("MODIFIED_DATE") != null ? rsConexao.getTimestamp("MODIFIED_DATE") : new Timestamp(System.currentTimeMillis());				
				}
				rsConexao.close();
				rsConexao = null;
				pstmt.close();
				pstmt = null;	
			} catch (Exception ex) {
				JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, ex.toString());
				logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
			}		
		}			
		
		// This scroll pane, not the panel itself, becomes the tab's component.
		scrollPaneMSTeams = new WebScrollPane(panelMSTeams);	
		// Label texts come from message keys resolved by JiangUtilsV2.messageFormat.
		lblID = new WebLabel(JiangUtilsV2.messageFormat("30.52")); lblID.setFont(JMainWindow.smallFont);
		lblMSTeamsName = new WebLabel(JiangUtilsV2.messageFormat("72.3")); lblMSTeamsName.setFont(JMainWindow.smallFont);
		lblMessage = new WebLabel(JiangUtilsV2.messageFormat("47.2")); lblMessage.setFont(JMainWindow.smallFont);
		lblMSTeamsEnable = new WebLabel(JiangUtilsV2.messageFormat("27.10")); lblMSTeamsEnable.setFont(JMainWindow.smallFont);
		lblAttachment = new WebLabel(JiangUtilsV2.messageFormat("41.17")); lblAttachment.setFont(JMainWindow.smallFont);
		lblRecipient = new WebLabel(JiangUtilsV2.messageFormat("41.7")); lblRecipient.setFont(JMainWindow.smallFont);
		lblConnection = new WebLabel(JiangUtilsV2.messageFormat("34.18")); lblConnection.setFont(JMainWindow.smallFont);
		lblMSTeamsType = new WebLabel(JiangUtilsV2.messageFormat("72.8")); lblMSTeamsType.setFont(JMainWindow.smallFont);
		lblMSTeamsGroupName = new WebLabel(JiangUtilsV2.messageFormat("72.9")); lblMSTeamsGroupName.setFont(JMainWindow.smallFont);
		lblMSTeamsChatId = new WebLabel(JiangUtilsV2.messageFormat("72.21")); lblMSTeamsChatId.setFont(JMainWindow.smallFont);
		lblMSTeamsImportance = new WebLabel(JiangUtilsV2.messageFormat("72.24")); lblMSTeamsImportance.setFont(JMainWindow.smallFont);
		lblCreatedBy = new WebLabel(JiangUtilsV2.messageFormat("27.11")); lblCreatedBy.setFont(JMainWindow.smallFont);
		lblCreatedDate = new WebLabel(JiangUtilsV2.messageFormat("27.12")); lblCreatedDate.setFont(JMainWindow.smallFont);
		lblModifiedBy = new WebLabel(JiangUtilsV2.messageFormat("27.13")); lblModifiedBy.setFont(JMainWindow.smallFont);
		lblModifiedDate = new WebLabel(JiangUtilsV2.messageFormat("27.14")); lblModifiedDate.setFont(JMainWindow.smallFont);
		lblJobLinked = new WebLabel(JiangUtilsV2.messageFormat("29.16")); lblJobLinked.setFont(JMainWindow.smallFont);
		lblJobLinkedComment = new WebLabel(JiangUtilsV2.messageFormat("29.17")); lblJobLinkedComment.setFont(JMainWindow.smallFont);
		
		txtID = new WebTextField(); txtID.setFont(JMainWindow.smallFont);
		txtID.setColumns(10);
		txtID.setText(String.valueOf(intMSTeamsId));
		txtID.setEditable(false);	
		
		txtMSTeamsName = new WebTextField(); txtMSTeamsName.setFont(JMainWindow.smallFont);
		txtMSTeamsName.setColumns(10);
		// Each key release retitles the tab with the current name. By the time keys can arrive,
		// the constructor has already assigned content.
		txtMSTeamsName.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent arg0) {
				content.setTitle(JiangUtilsV2.messageFormat("72.1", txtMSTeamsName.getText()));
			}
		});
		txtMSTeamsName.setText(strMSTeamsNameTmp);	
		
		// initKit registers the syntaxpane editor kits, and that must happen before setContentType
		// below so the "text/properties" type gets its highlighting kit.
		DefaultSyntaxKit.initKit();
		txtMessage = new WebEditorPane(); txtMessage.setFont(JMainWindow.smallFont);
		WebScrollPane scrollMensagemMSTeams = new WebScrollPane(txtMessage);		
		txtMessage.setContentType("text/properties;charset=cp1252");
		// keyTyped consumes the event when the text is exactly 150 characters long, so the typed
		// character is not inserted.
		txtMessage.addKeyListener(new KeyAdapter() {
			@Override
			public void keyTyped(KeyEvent e) {
				if (txtMessage.getText().length() == 150) {
					e.consume();
				}
			}
		});
		txtMessage.setText(strMessageTmp);
		
		cmbMSTeamsEnable = new WebComboBox();cmbMSTeamsEnable.setFont(JMainWindow.smallFont);
		cmbMSTeamsEnable.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.33"), "N"));
		cmbMSTeamsEnable.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.32"), "S"));
		// Only "S" selects the second item, whose value is "S". Any other value, including the
		// empty default of a new record, selects the "N" item.
		if (strSMSEnableTmp.equals("S")) {
			cmbMSTeamsEnable.setSelectedIndex(1);
		} else {
			cmbMSTeamsEnable.setSelectedIndex(0);
		}
		
		txtAttachment = new WebTextField(); txtAttachment.setFont(JMainWindow.smallFont);
		txtAttachment.setColumns(10);	
		txtAttachment.setText(strAttachmentTmp);
		
		txtRecipient = new WebTextField(); txtRecipient.setFont(JMainWindow.smallFont);
		txtRecipient.setColumns(10);
		// The text before the separator is shown. Splitting "Sales||JETL||X1" gives ["Sales",
		// "X1"], so the field shows "Sales"; without a separator the whole value is used.
		txtRecipient.setText(strRecipientTmp.indexOf("||JETL||") > -1 ? strRecipientTmp.split("\\|\\|JETL\\|\\|", -1)[0] : strRecipientTmp);
		
		txtMSTeamsGroupName = new WebTextField(); txtMSTeamsGroupName.setFont(JMainWindow.smallFont);
		txtMSTeamsGroupName.setColumns(10);
		// This gets the same initial text as the recipient field. Which of the two is visible
		// depends on the selected type.
		txtMSTeamsGroupName.setText(strRecipientTmp.indexOf("||JETL||") > -1 ? strRecipientTmp.split("\\|\\|JETL\\|\\|", -1)[0] : strRecipientTmp);
		
		txtMSTeamsChatId = new WebTextField(); txtMSTeamsChatId.setFont(JMainWindow.smallFont);
		txtMSTeamsChatId.setColumns(10);
		// The chat id is the part after the separator. The -1 limit keeps a trailing empty part,
		// so "Sales||JETL||" yields "" here rather than an index error.
		txtMSTeamsChatId.setText(strRecipientTmp.indexOf("||JETL||") > -1 ? strRecipientTmp.split("\\|\\|JETL\\|\\|", -1)[1] : "");
		
		txtCreatedBy = new WebTextField(); txtCreatedBy.setFont(JMainWindow.smallFont);
		txtCreatedBy.setColumns(10);
		txtCreatedBy.setEnabled(false);
		txtCreatedBy.setText(strCreatedByTmp);
		
		txtCreatedDate = new WebTextField(); txtCreatedDate.setFont(JMainWindow.smallFont);
		txtCreatedDate.setColumns(10);
		txtCreatedDate.setEnabled(false);
		// The date pattern comes from message key "7.8" and is used for both audit dates.
		txtCreatedDate.setText(new SimpleDateFormat(JiangUtilsV2.messageFormat("7.8")).format(tstCreatedDateTmp));
		
		txtModifiedBy = new WebTextField(); txtModifiedBy.setFont(JMainWindow.smallFont);
		txtModifiedBy.setColumns(10);
		txtModifiedBy.setEnabled(false);
		txtModifiedBy.setText(strModifiedByTmp);
		
		txtModifiedDate = new WebTextField(); txtModifiedDate.setFont(JMainWindow.smallFont);
		txtModifiedDate.setColumns(10);
		txtModifiedDate.setEnabled(false);
		txtModifiedDate.setText(new SimpleDateFormat(JiangUtilsV2.messageFormat("7.8")).format(tstModifiedDateTmp));
		
		// Fetches a chat id for the typed group name through JMainWindow.multiClient.getChatId. It
		// uses the selected connection and runs in a background worker.
		WebButton btnReloadChatId = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.refreshIcon))));
		btnReloadChatId.setFont(JMainWindow.smallFont);
		btnReloadChatId.addActionListener(new ActionListener() { 
			public void actionPerformed(ActionEvent arg0) { 
				// Instances of javax.swing.SwingWorker are not reusable, so 
				// we create new instances as needed. 
				SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {					
					public String strMessage = "";
					@Override
					public Void doInBackground() {
						try {
							// The connection value is parsed as an int; the blank first item
							// carries "0". A reply starting with "Error - " leaves the field as it
							// was and shows nothing, while an exception is kept in strMessage for
							// done.
							String strChatId = (String) JMainWindow.multiClient.getChatId(JMainWindow.strUserName, Integer.parseInt(((JiangComboItem) cmbConnection.getSelectedItem()).getValue()), txtMSTeamsGroupName.getText());
							if (!strChatId.startsWith("Error - ")) {
								txtMSTeamsChatId.setText(strChatId);
							}
						} catch (Exception ex) {
							strMessage = ex.toString();	
						}						
						return null; 
					}
					@Override 
					public void done() { 
						// done runs on the event dispatch thread after the background call ends.
						// It hides the loading indicator and shows any exception text.
						JMainWindow.jLoading.setVisible(false);	
						if (!strMessage.equals("")) 
							JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage); 
					} 
				};
				// Executes the SwingWorker's background task. 
				worker.execute(); 
				// The indicator is shown just after the worker starts. A NullPointerException here
				// is reported in a dialog.
				try { 	
					JMainWindow.jLoading.setVisible(true);							
				} catch (NullPointerException ex) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
			} 
		});	
		
		cmbMSTeamsType = new WebComboBox(); cmbMSTeamsType.setFont(JMainWindow.smallFont);
		// Switches the visible recipient fields to match the type key. USER and USER (AC) show the
		// plain recipient, while GROUP and GROUP (AC) show group name, chat id and the refresh
		// button. Any other key leaves visibility as it was.
		cmbMSTeamsType.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				// The visibility change is deferred with invokeLater, so it runs after the current
				// selection event has finished.
				SwingUtilities.invokeLater(new Runnable() {					
					@Override
					public void run() {
						if (((JiangComboItem) cmbMSTeamsType.getSelectedItem()).getKey().equals("USER") || ((JiangComboItem) cmbMSTeamsType.getSelectedItem()).getKey().equals("USER (AC)")) {
							lblRecipient.setVisible(true);
							txtRecipient.setVisible(true);
							lblMSTeamsGroupName.setVisible(false);
							txtMSTeamsGroupName.setVisible(false);
							lblMSTeamsChatId.setVisible(false);
							txtMSTeamsChatId.setVisible(false);
							btnReloadChatId.setVisible(false);
						} else if (((JiangComboItem) cmbMSTeamsType.getSelectedItem()).getKey().equals("GROUP") || ((JiangComboItem) cmbMSTeamsType.getSelectedItem()).getKey().equals("GROUP (AC)")) {
							lblRecipient.setVisible(false); 
							txtRecipient.setVisible(false);
							lblMSTeamsGroupName.setVisible(true);
							txtMSTeamsGroupName.setVisible(true);
							lblMSTeamsChatId.setVisible(true);
							txtMSTeamsChatId.setVisible(true);
							btnReloadChatId.setVisible(true);
						}
					}
				});
			}			
		});
		// The listener is attached before the combo is filled. Adding the first item to the empty
		// combo selects it and fires the listener, and setSelectedItem on the loaded type fires it
		// again, so visibility matches the final selection.
		try {
			Statement stmt = connSQL.createStatement();
			//Popular combo
			String strSQL = "SELECT MSTEAMS_TYPE_ID, SHDESC FROM JETL_R_MSTEAMS_TYPE";
			ResultSet rsConexao = stmt.executeQuery(strSQL); 
			while (rsConexao.next()) {               
				// Each item's key is the type's SHDESC, which the listener and save compare with
				// "USER" and "GROUP", and its value is the type id.
				JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("SHDESC"), rsConexao.getString("MSTEAMS_TYPE_ID"));
				cmbMSTeamsType.addItem(tmpItem);
				// The item whose id equals the loaded type id is selected. For a new record the id
				// is 0, so the first item stays selected unless some type has id 0.
				if (intMSTeamsTypeIdTmp == rsConexao.getInt("MSTEAMS_TYPE_ID")) {
					cmbMSTeamsType.setSelectedItem(tmpItem);
				}
			}
			rsConexao.close();
			rsConexao = null;
			stmt.close();
			stmt = null;					
		} catch (Exception ex) {
			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
		}
		
		cmbMSTeamsImportance = new WebComboBox(); cmbMSTeamsImportance.setFont(JMainWindow.smallFont);
		cmbMSTeamsImportance.addItem(new JiangComboItem("NORMAL", "normal"));
		cmbMSTeamsImportance.addItem(new JiangComboItem("HIGH", "high"));		
		cmbMSTeamsImportance.addItem(new JiangComboItem("URGENT", "urgent"));
		// The stored value picks the item; any unknown value falls back to "normal" at index 0.
		if (strMSTeamsImportanceTmp.equals("normal")) {
			cmbMSTeamsImportance.setSelectedIndex(0);
		} else if (strMSTeamsImportanceTmp.equals("high")) {
			cmbMSTeamsImportance.setSelectedIndex(1);
		} else if (strMSTeamsImportanceTmp.equals("urgent")) {
			cmbMSTeamsImportance.setSelectedIndex(2);
		} else {
			cmbMSTeamsImportance.setSelectedIndex(0);
		}		
		
		// Left empty here; reloadConnection fills it once the tab has been added.
		cmbConnection = new WebComboBox(); cmbConnection.setFont(JMainWindow.smallFont);		
		
		btnReloadConnection = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.refreshIcon))));
		btnReloadConnection.setFont(JMainWindow.smallFont);
		btnReloadConnection.setVisible(true);
		btnReloadConnection.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				reloadConnection();
			}
		});
		
		cmbJobLinked = new WebComboBox(); cmbJobLinked.setFont(JMainWindow.smallFont); 
		// Lists the jobs of type MSTEAMS whose COMMAND holds this record's id as text.
		try {
			Statement stmt = connSQL.createStatement();
			//Popular combo
			String strSQL = "SELECT JOB_ID, JOB_NAME FROM JETL_T_JOB A INNER JOIN JETL_R_JOB_TYPE B ON A.JOB_TYPE_ID = B.JOB_TYPE_ID AND B.SHDESC = 'MSTEAMS' WHERE COMMAND = '" + intMSTeamsId + "'";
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
			// If the plain comparison throws, the same lookup is tried again with dbms_lob.compare
			// against to_clob, which compares a CLOB COMMAND column by its content.
			try {
				Statement stmt = connSQL.createStatement();
				//Popular combo
				String strSQL = "SELECT JOB_ID, JOB_NAME FROM JETL_T_JOB A INNER JOIN JETL_R_JOB_TYPE B ON A.JOB_TYPE_ID = B.JOB_TYPE_ID AND B.SHDESC = 'MSTEAMS' WHERE dbms_lob.compare(COMMAND, to_clob('" + intMSTeamsId + "')) = 0"; 
				ResultSet rsConexao = stmt.executeQuery(strSQL); 
				while (rsConexao.next()) {               
					JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("JOB_NAME"), rsConexao.getString("JOB_ID"));
					cmbJobLinked.addItem(tmpItem);
				}
				rsConexao.close();
				rsConexao = null;
				stmt.close();
				stmt = null;
			} catch (Exception ex1) {
				logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
			}	
		}
		// No code after this point uses connSQL; the connection combo uses its own connection.
		try {
			connSQL.close();
		} catch (SQLException ex) {
			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
		}
		
		btnExpand = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpand.setFont(JMainWindow.smallFont);
		// Opens JPanelExpand with the name and the message. When that window is closed, its
		// content replaces the message text.
		btnExpand.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {				
				final JPanelExpand jPanelExpand = new JPanelExpand(txtMSTeamsName.getText(), txtMessage.getText(), "text/properties");
				jPanelExpand.setVisible(true);
				jPanelExpand.addWindowListener(new WindowAdapter() {
					public void windowClosed(WindowEvent e) {
						txtMessage.setText(jPanelExpand.getContent());
					}
				}); 
			}
		});	
		btnExpand.setToolTipText(JiangUtilsV2.messageFormat("31.11"));	
		
		btnAttachmentFolderFile = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.folderOpenIcon))));
		btnAttachmentFolderFile.setFont(JMainWindow.smallFont);
		// The file chooser starts at the current attachment path, or at "" when the field is
		// empty, and gets an empty map of enabled connection types.
		btnAttachmentFolderFile.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				String strFolder = "";
				if (txtAttachment.getText() != null && !txtAttachment.getText().equals("")) {
					strFolder = txtAttachment.getText();
				}
				HashMap<String, String> mapConnectionTypeEnabled = new HashMap<String, String>();
				JCustomFileChoose jcfc = new JCustomFileChoose (strFolder, 0, mapConnectionTypeEnabled);
				Rectangle r = JMainWindow.frmPrincipal.getBounds();  
	            // Centres the dialog on the main frame. For a frame at x 100 and 1200 wide and a
	            // dialog 600 wide, x = 100 + (1200 - 600) / 2 = 400; y is worked out the same way.
	            int xJCustomFileChoose = r.x + (r.width - jcfc.getSize().width)/2; 
			    int yJCustomFileChoose = r.y + (r.height - jcfc.getSize().height)/2;
			    jcfc.setLocation(xJCustomFileChoose, yJCustomFileChoose);
			    jcfc.setVisible(true);
			    JiangComboItem selectedFile = jcfc.getSelectedFile();
			    // The result is read after setVisible returns. When getSave is true, the selected
			    // file's key is used, or the current folder's value when no file is selected.
			    if (jcfc.getSave()) {
				    txtAttachment.setText(selectedFile != null ? selectedFile.key : jcfc.getCurrentFolder().value);
			    }
			}
		});
		
		btnPropriedadesJob = new WebButton(JiangUtilsV2.messageFormat("4.37"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.propertiesIcon))));
		btnPropriedadesJob.setFont(JMainWindow.smallFont);
		btnPropriedadesJob.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// With no linked job there is nothing to open; otherwise the selected job id is
				// parsed and its panel opened.
				if (cmbJobLinked.getSelectedItem() == null) {
					return;
				}
				JMainWindow.addPanelJob(Integer.parseInt(((JiangComboItem) cmbJobLinked.getSelectedItem()).getValue()), false, false, null);
			}
		});	
		
		WebButton btnSalvar = new WebButton(JiangUtilsV2.messageFormat("1.9"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.applyIcon))));
		btnSalvar.setFont(JMainWindow.smallFont);
		btnSalvar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				
				// The checks run in a fixed order, name then message then recipient, and stop at
				// the first empty field with its own message.
				if (txtMSTeamsName.getText().equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("47.5")); 
					return;
				} 
				
				if (txtMessage.getText().equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("47.6")); 
					return;
				} 
				
				// The recipient checks compare the type key with "USER" and "GROUP" only. Group
				// name is checked before chat id.
				if (((JiangComboItem) cmbMSTeamsType.getSelectedItem()).getKey().equals("USER") && txtRecipient.getText().equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("47.7")); 
					return;
				} else if (((JiangComboItem) cmbMSTeamsType.getSelectedItem()).getKey().equals("GROUP") && txtMSTeamsGroupName.getText().equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("72.11")); 
					return;		
				} else if (((JiangComboItem) cmbMSTeamsType.getSelectedItem()).getKey().equals("GROUP") && txtMSTeamsChatId.getText().equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("72.22")); 
					return;					
				}
				
				// JiangUtils is built from the shared connection settings, the user name and the
				// home directory, and it performs the tag check, the insert and the update.
				JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);
			
				//Check multiple tags
				ArrayList<String> lstParametersTag = new ArrayList<String>();
				lstParametersTag.add(txtMessage.getText());
				lstParametersTag.add(txtAttachment.getText());
				lstParametersTag.add(txtRecipient.getText());
				String strResultMultipleTags = jutils.checkMultipleTags(lstParametersTag);
				if (!strResultMultipleTags.equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strResultMultipleTags);
					return;
				}
				
				try {	
										
					// An empty combo value becomes 0; otherwise it is parsed, so a non-numeric
					// value ends in the catch below.
					intConnectionIdTmp = ((JiangComboItem) cmbConnection.getSelectedItem()).getValue().equals("") ? 0 : Integer.parseInt(((JiangComboItem) cmbConnection.getSelectedItem()).getValue());	
					intMSTeamsTypeIdTmp = ((JiangComboItem) cmbMSTeamsType.getSelectedItem()).getValue().equals("") ? 0 : Integer.parseInt(((JiangComboItem) cmbMSTeamsType.getSelectedItem()).getValue());	
					// Group types store group name and chat id joined by the separator, so "Sales"
					// and "X1" become "Sales||JETL||X1", which the constructor splits apart again.
					if (((JiangComboItem) cmbMSTeamsType.getSelectedItem()).getKey().equals("USER") || ((JiangComboItem) cmbMSTeamsType.getSelectedItem()).getKey().equals("USER (AC)")) {
						strRecipientTmp = txtRecipient.getText();
					} else if (((JiangComboItem) cmbMSTeamsType.getSelectedItem()).getKey().equals("GROUP") || ((JiangComboItem) cmbMSTeamsType.getSelectedItem()).getKey().equals("GROUP (AC)")) { 
						strRecipientTmp = txtMSTeamsGroupName.getText() + "||JETL||" + txtMSTeamsChatId.getText(); 
					}
					
					// A copy still holds the loaded name at this point. Clearing it lets the menu
					// update, the job prompt and the repopulate check below all treat the copy as
					// new.
					if (intMSTeamsId == 0) {						
						strMSTeamsNameTmp = "";
						
						//Insere no bd
						intMSTeamsId = jutils.insertMSTeams(txtMSTeamsName.getText(), txtMessage.getText(), ((JiangComboItem) cmbMSTeamsEnable.getSelectedItem()).value, txtAttachment.getText(), strRecipientTmp, intConnectionIdTmp, 
								intMSTeamsTypeIdTmp, ((JiangComboItem) cmbMSTeamsImportance.getSelectedItem()).value);						
						// insertMSTeams returns the new id, and only a positive id counts as
						// success.
						if (intMSTeamsId > 0) {
							blnSuccess = true;
						}
					} else {
						//Atualiza no bd					
						blnSuccess = jutils.updateMSTeams(intMSTeamsId, txtMSTeamsName.getText(), txtMessage.getText(), ((JiangComboItem) cmbMSTeamsEnable.getSelectedItem()).value, txtAttachment.getText(), strRecipientTmp, 
								intConnectionIdTmp, intMSTeamsTypeIdTmp, ((JiangComboItem) cmbMSTeamsImportance.getSelectedItem()).value);
					}
										
					// On success a menu node is built from the typed name and the id, and it is
					// placed under the MSTeams folder node. updateNode also receives the old name.
					if (blnSuccess) {
						//Cria novo nó
						JiangNode jTreeItem = new JiangNode(new JiangComboItem(txtMSTeamsName.getText(), String.valueOf(intMSTeamsId)), JiangNodeType.msteams);				  				  
						JiangNode jTreeNodeParent = new JiangNode(JiangUtilsV2.messageFormat("4.69"), JiangNodeType.folderMSTeams); 
						//Atualiza menu
						JMainWindow.panelMenu.updateNode(strMSTeamsNameTmp, jTreeItem, jTreeNodeParent);
						
						// An empty old name means the record was just created, so the user is
						// offered a job for it.
						if (strMSTeamsNameTmp.equals("")) {
							int response = WebOptionPane.showConfirmDialog(null, JiangUtilsV2.messageFormat("29.39", txtMSTeamsName.getText()), "JETL", JOptionPane.YES_NO_OPTION, WebOptionPane.QUESTION_MESSAGE);
							if (response == JOptionPane.YES_OPTION) {
								JMainWindow.addPanelJob(txtMSTeamsName.getText(), "MSTEAMS");
							}
						}
						
						//Fecha tab
						contentManager.removeContent(content);	
						
						// The menu is repopulated only when the "auto-update-menu" preference is
						// "S" and the name changed. A new record's old name is "", so a new record
						// with a non-empty name counts as changed.
						if (JMainWindow.mapPreference.get("auto-update-menu").equals("S") && !strMSTeamsNameTmp.equals(txtMSTeamsName.getText())) {
							JMainWindow.panelMenu.populateMenu();  
						}
					}				
				} catch (Exception ex) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString())); 
				}				
			}
		});
		
		// Only the presence of the SAVE_MSTEAMS key matters; its value is not checked.
		if (JMainWindow.mapPermissoes.get("SAVE_MSTEAMS") == null) {
			btnSalvar.setVisible(false);
		}
		
		WebButton btnCancelar = new WebButton(JiangUtilsV2.messageFormat("2.17"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.cancelIcon))));
		btnCancelar.setFont(JMainWindow.smallFont);
		btnCancelar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Closes the tab without saving anything.
				contentManager.removeContent(content);
			}
		});	
		
		WebButton btnExcluir = new WebButton(JiangUtilsV2.messageFormat("2.19"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.deleteIcon))));
		btnExcluir.setFont(JMainWindow.smallFont);
		btnExcluir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				
				int intConfirm = WebOptionPane.showConfirmDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("27.31"), "JETL", JOptionPane.OK_CANCEL_OPTION, WebOptionPane.QUESTION_MESSAGE);
				// Any other answer, or closing the dialog, does nothing.
				if (intConfirm == JOptionPane.OK_OPTION) {
				
					try { 
						// Deletion uses the id and the name as loaded, not the edited name, to
						// remove the record and its menu node. The tab closes only on success.
						JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);		
						blnSuccess = jutils.deleteMSTeams(intMSTeamsId, true);						
						if (blnSuccess) {
							//Exclui no
							JiangNode jTreeItem = new JiangNode(new JiangComboItem(strMSTeamsNameTmp, String.valueOf(intMSTeamsId)), JiangNodeType.msteams); 
							JMainWindow.panelMenu.removeNode(jTreeItem);
							contentManager.removeContent(content);
						}					
					} catch (Exception ex) {
						JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString())); 
					}	
					
				}
			}
		});	
		
		// As with save, only the presence of the DELETE_MSTEAMS key is checked.
		if (JMainWindow.mapPermissoes.get("DELETE_MSTEAMS") == null) {
			btnExcluir.setVisible(false);
		}
		
		// Two columns: every label sits in the first, then a 47-pixel gap, then the fields at
		// fixed preferred widths, such as 800 for the message and 565 for the name.
		GroupLayout gl_panelNewMSTeams = new GroupLayout(panelMSTeams);
		gl_panelNewMSTeams.setHorizontalGroup(
			gl_panelNewMSTeams.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelNewMSTeams.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panelNewMSTeams.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panelNewMSTeams.createSequentialGroup()
							.addGroup(gl_panelNewMSTeams.createParallelGroup(Alignment.LEADING)
								.addComponent(lblID)
								.addComponent(lblMSTeamsName)
								.addComponent(lblMessage)
								.addComponent(lblMSTeamsEnable)
								.addComponent(lblAttachment)
								.addComponent(lblRecipient)					
								.addComponent(lblMSTeamsType)
								.addComponent(lblMSTeamsImportance)
								.addComponent(lblMSTeamsGroupName)
								.addComponent(lblMSTeamsChatId)
								.addComponent(lblCreatedBy)
								.addComponent(lblCreatedDate)
								.addComponent(lblModifiedBy)
								.addComponent(lblModifiedDate)
								.addComponent(lblJobLinked)
								.addComponent(lblConnection))
							.addGap(47)
							.addGroup(gl_panelNewMSTeams.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_panelNewMSTeams.createParallelGroup(Alignment.TRAILING)
									.addComponent(scrollMensagemMSTeams, GroupLayout.PREFERRED_SIZE, 800, GroupLayout.PREFERRED_SIZE)	
									.addGroup(gl_panelNewMSTeams.createSequentialGroup()				
										.addComponent(btnExpand)))
								.addComponent(txtID, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtMSTeamsName, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
								.addComponent(cmbMSTeamsType, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
								.addComponent(cmbMSTeamsImportance, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)	
								.addComponent(cmbMSTeamsEnable, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
								.addGroup(gl_panelNewMSTeams.createSequentialGroup()
									.addComponent(txtAttachment, 0, 565, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(btnAttachmentFolderFile))
								.addComponent(txtRecipient, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)	
								.addComponent(txtMSTeamsGroupName, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
								.addGroup(gl_panelNewMSTeams.createSequentialGroup()
									.addComponent(txtMSTeamsChatId, 0, 565, GroupLayout.PREFERRED_SIZE)	
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(btnReloadChatId))
								.addGroup(gl_panelNewMSTeams.createParallelGroup(Alignment.TRAILING, false)
									.addGroup(gl_panelNewMSTeams.createSequentialGroup()
										.addComponent(cmbConnection, 0, 250, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnReloadConnection)))
								.addGroup(gl_panelNewMSTeams.createSequentialGroup()
									.addComponent(cmbJobLinked, 0, 409, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(btnPropriedadesJob)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addGroup(gl_panelNewMSTeams.createParallelGroup(Alignment.TRAILING)
										.addComponent(lblJobLinkedComment)
										.addGroup(gl_panelNewMSTeams.createSequentialGroup()
											.addComponent(btnSalvar)
											.addPreferredGap(ComponentPlacement.RELATED)
											.addComponent(btnCancelar)
									.addPreferredGap(ComponentPlacement.RELATED)
											.addComponent(btnExcluir)))
										)
								.addComponent(txtCreatedBy, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtCreatedDate, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtModifiedBy, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtModifiedDate, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
								)))
					.addContainerGap(37, Short.MAX_VALUE))
		);
		// The four action buttons get the same width, set by the widest of them.
		gl_panelNewMSTeams.linkSize(SwingConstants.HORIZONTAL, new Component[] {btnPropriedadesJob, btnSalvar, btnExcluir, btnCancelar});
		// Rows run top to bottom: id, name, type, connection, message with expand button, enabled,
		// importance, recipient, group name, chat id, attachment, linked job and the four audit
		// fields. The action buttons come last, 30 pixels lower.
		gl_panelNewMSTeams.setVerticalGroup(
			gl_panelNewMSTeams.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelNewMSTeams.createSequentialGroup()
					.addGap(21)
					.addGroup(gl_panelNewMSTeams.createParallelGroup(Alignment.BASELINE)
						.addComponent(txtID, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblID))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewMSTeams.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblMSTeamsName)
						.addComponent(txtMSTeamsName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addGroup(gl_panelNewMSTeams.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblMSTeamsType)
						.addComponent(cmbMSTeamsType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addGroup(gl_panelNewMSTeams.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblConnection)
						.addGroup(gl_panelNewMSTeams.createParallelGroup(Alignment.BASELINE)
							.addComponent(cmbConnection, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
						.addComponent(btnReloadConnection))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewMSTeams.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblMessage)
						.addComponent(scrollMensagemMSTeams, GroupLayout.PREFERRED_SIZE, 260, GroupLayout.PREFERRED_SIZE))
					.addGroup(gl_panelNewMSTeams.createParallelGroup(Alignment.BASELINE)
						.addComponent(btnExpand))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewMSTeams.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblMSTeamsEnable)
						.addComponent(cmbMSTeamsEnable, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewMSTeams.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblMSTeamsImportance)
						.addComponent(cmbMSTeamsImportance, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewMSTeams.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblRecipient)
						.addComponent(txtRecipient, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewMSTeams.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblMSTeamsGroupName)
						.addComponent(txtMSTeamsGroupName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addGroup(gl_panelNewMSTeams.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblMSTeamsChatId)
						.addGroup(gl_panelNewMSTeams.createParallelGroup(Alignment.BASELINE)
							.addComponent(txtMSTeamsChatId, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
						.addComponent(btnReloadChatId))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewMSTeams.createParallelGroup(Alignment.LEADING)
						.addComponent(lblAttachment)
						.addGroup(gl_panelNewMSTeams.createParallelGroup(Alignment.BASELINE)
							.addComponent(txtAttachment, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
						.addComponent(btnAttachmentFolderFile))
					.addPreferredGap(ComponentPlacement.RELATED)					
					.addGroup(gl_panelNewMSTeams.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblJobLinked)	
							.addGroup(gl_panelNewMSTeams.createParallelGroup(Alignment.BASELINE)
								.addComponent(cmbJobLinked, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)								
								.addComponent(btnPropriedadesJob)
								.addComponent(lblJobLinkedComment)
								)
							)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewMSTeams.createParallelGroup(Alignment.LEADING)
						.addComponent(lblCreatedBy)
						.addComponent(txtCreatedBy, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewMSTeams.createParallelGroup(Alignment.LEADING)
						.addComponent(lblCreatedDate)
						.addComponent(txtCreatedDate, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewMSTeams.createParallelGroup(Alignment.LEADING)
						.addComponent(lblModifiedBy)
						.addComponent(txtModifiedBy, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewMSTeams.createParallelGroup(Alignment.LEADING)
						.addComponent(lblModifiedDate)
						.addComponent(txtModifiedDate, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addGap(30)
					.addGroup(gl_panelNewMSTeams.createParallelGroup(Alignment.BASELINE)
						.addGap(30)
						.addComponent(btnSalvar)
						.addComponent(btnCancelar)
						.addComponent(btnExcluir))
					.addContainerGap(32, Short.MAX_VALUE))
		);
		panelMSTeams.setLayout(gl_panelNewMSTeams);	
		
		// The connection combo and its refresh button get the same height.
		gl_panelNewMSTeams.linkSize(SwingConstants.VERTICAL, new Component[] {cmbConnection, btnReloadConnection});
		
		//Se for copy - não exibe ID nem job vinculado, será criado um novo
		if (blnCopy) {
			// The reset comes after the loading and the job query, which still used the original
			// id. The copied values fill the form, but save then inserts.
			intMSTeamsId = 0;
		}
		
		// A new record or a copy has no id to show and no linked jobs, so these widgets are
		// hidden.
		if (intMSTeamsId == 0) {
			lblID.setVisible(false);
			txtID.setVisible(false);
			cmbJobLinked.setVisible(false);
			lblJobLinked.setVisible(false);
			lblJobLinkedComment.setVisible(false);
			btnPropriedadesJob.setVisible(false);
		}
		
		//Adiciona conteudo		
		if (contentManager.getContents().length > 0) {
			content = contentManager.addContent(intMSTeamsId == 0 ? 
					String.valueOf(System.currentTimeMillis()) : strContentId,
			        JiangUtilsV2.messageFormat("72.1", intMSTeamsId == 0 ? JiangUtilsV2.messageFormat("72.2") : txtMSTeamsName.getText()), 
			        new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.msTeamsIcon))), scrollPaneMSTeams, null, new MultiSplitConstraint(contentManager.getContent(0), 0));
		} else {
			content = contentManager.addContent(intMSTeamsId == 0 ? 
					String.valueOf(System.currentTimeMillis()) : strContentId, 
					JiangUtilsV2.messageFormat("72.1", intMSTeamsId == 0 ? JiangUtilsV2.messageFormat("72.2") : txtMSTeamsName.getText()), 
					new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.msTeamsIcon))), scrollPaneMSTeams);
		}
		// Runs only after content exists, so the tab is already on screen while connections load.
		reloadConnection();	
		JiangUtils.setupContentManagerUI(toolWindowManager, content);
		content.setSelected(true);
		
	}	
	
	/**
	 * Fills the connection combo without blocking the UI. doInBackground opens its own database
	 * connection and lists the MS-GRAPH connections by name after a blank item. It also finds the
	 * item whose id equals intConnectionIdTmp, and done then moves the list into the combo on the
	 * event dispatch thread.
	 */
	public void reloadConnection() {
		
		blnReloadConnectionRunning = true;
		final ArrayList<JiangComboItem> lstConnection = new ArrayList<JiangComboItem>();
		// A one-element array lets the anonymous worker set the selection, because a captured
		// local variable must be final.
		final JiangComboItem[] selectedConnection = new JiangComboItem[1];
		// Instances of javax.swing.SwingWorker are not reusable, so 
		// we create new instances as needed. 
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {					
			@Override
			public Void doInBackground() {
				
				Connection connSQLConnection = null;
				try { 
					Class.forName(JMainWindow.mapConnection.get("driver-class"));
					connSQLConnection = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"), JMainWindow.mapConnection.get("usuario"), JMainWindow.mapConnection.get("senha"));
					connSQLConnection.setAutoCommit(false);		
				} catch (Exception ex) {
					logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
		        }		
				// The blank item, value "0", comes first and is not compared with the loaded id. A
				// record with no connection (id 0) matches nothing and ends up on this item.
				lstConnection.add(new JiangComboItem("", "0"));
				try {
					// If the connection above failed, connSQLConnection is still null and this
					// call throws. The catch below logs that, and only the blank item is listed.
					Statement stmt = connSQLConnection.createStatement();
					//Popular combo
					String strSQL = "SELECT CONNECTION_ID, CONNECTION_NAME, B.SHDESC CONNECTION_TYPE FROM JETL_T_CONNECTION A INNER JOIN JETL_R_CONNECTION_TYPE B ON A.CONNECTION_TYPE_ID = B.CONNECTION_TYPE_ID WHERE B.SHDESC = 'MS-GRAPH' ORDER BY CONNECTION_NAME";
					ResultSet rsConexao = stmt.executeQuery(strSQL); 
					while (rsConexao.next()) {               
						JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("CONNECTION_NAME"), rsConexao.getString("CONNECTION_ID"));
						lstConnection.add(tmpItem);
						if (intConnectionIdTmp == rsConexao.getInt("CONNECTION_ID")) {
							selectedConnection[0] = tmpItem;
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
					connSQLConnection.close();
					connSQLConnection = null;
				} catch (Exception ex) {
					logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}						
				
				return null; 
			}
			@Override 
			public void done() { 
				// A plain JComboBox model is a DefaultComboBoxModel, so the cast allows the
				// contents to be replaced in place.
				DefaultComboBoxModel<JiangComboItem> modelConnection = ((DefaultComboBoxModel<JiangComboItem>) cmbConnection.getModel());
				// After the clear, the first addElement selects the blank item automatically, and
				// setSelectedItem replaces that only when the loaded id was found.
				modelConnection.removeAllElements();
				for (JiangComboItem item : lstConnection) {
					modelConnection.addElement(item);
				}
				if (selectedConnection[0] != null) {
					modelConnection.setSelectedItem(selectedConnection[0]);
				}
				// The indicator is hidden and the running flag cleared only after the combo holds
				// the new list.
				JMainWindow.jLoading.setVisible(false);
				blnReloadConnectionRunning = false;
			} 
		};
		
		worker.execute(); 
		// The indicator is shown right after the worker starts and stays visible until done hides
		// it.
		JMainWindow.jLoading.setVisible(true);
	}	
		
	/**
	 * Returns the form panel itself, while getScrollPane returns the scroll pane used as the tab's
	 * component.
	 */
	public WebPanel getPanel() {
		return panelMSTeams;
	}
	public WebScrollPane getScrollPane() {
		return scrollPaneMSTeams;
	}
	
}
