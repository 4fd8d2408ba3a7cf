/*
 * Builds a docking tab for viewing, creating, copying, editing or deleting one SMS record. The
 * constructor has two outcomes. If a tab for the same record is already open, it focuses that tab
 * and returns. Otherwise it opens a JDBC connection and reads the record, either from the current
 * table or from the history table at a given modification time. It then loads the SMS type list
 * and the jobs that reference this id, closes the connection, builds the form with a GroupLayout,
 * and registers the scroll pane as a new content. The save, delete and cancel listeners share
 * intSMSId, strSMSNameTmp and content with the constructor, and they persist through JiangUtils
 * objects created per action rather than through the constructor's connection.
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

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;

import org.noos.xing.mydoggy.Content;
import org.noos.xing.mydoggy.ContentManager;
import org.noos.xing.mydoggy.MultiSplitConstraint;
import org.noos.xing.mydoggy.ToolWindowManager;

/**
 * Form widgets are fields so the anonymous listeners can read them after the constructor returns.
 */
public class PanelSMS {

	/**
	 * Id of the record being edited; 0 means a new record. A copy is reset to 0 after loading, and
	 * a successful insert replaces it with the id returned by insertSMS.
	 */
	int intSMSId;
	WebPanel panelSMS;
	WebScrollPane scrollPaneSMS;
	WebLabel lblID;
	WebLabel lblSMSName;
	WebLabel lblMessage;
	WebLabel lblSMSType;
	WebLabel lblSMSEnable;
	WebLabel lblRecipient;
	WebLabel lblCreatedBy;
	WebLabel lblCreatedDate;
	WebLabel lblModifiedBy;
	WebLabel lblModifiedDate;
	WebLabel lblJobLinked;
	WebLabel lblJobLinkedComment;
	WebTextField txtID;
	WebTextField txtSMSName;
	WebTextField txtRecipient;
	WebTextField txtCreatedBy;
	WebTextField txtCreatedDate;
	WebTextField txtModifiedBy;
	WebTextField txtModifiedDate;
	WebEditorPane txtMessage;
	WebComboBox cmbSMSType;
	WebComboBox cmbJobLinked;
	WebComboBox cmbSMSEnable;
	WebButton btnPropriedadesJob;
	Logger logger = new Logger();
	ContentManager contentManager;
	/**
	 * Created at the end of the constructor and used by the name field's key listener and by every
	 * button listener to retitle or close the tab.
	 */
	Content content;
	/**
	 * Outcome of the last save or delete, read right after the call that sets it.
	 */
	boolean blnSuccess;
	/**
	 * Used only while the constructor runs; it is closed before any button exists.
	 */
	Connection connSQL;
	/**
	 * Name as loaded from the database, or empty for a new record. Save passes it to updateNode as
	 * the old name and compares it with the new name to decide on a menu reload. Delete uses it to
	 * find the tree node.
	 */
	String strSMSNameTmp = "";

	/**
	 * An id of 0 opens an empty form. blnCopy loads an existing record but opens it as a new,
	 * unsaved one. blnHistory with modifiedDate reads the version stored in the history table at
	 * exactly that time.
	 */
	public PanelSMS(int _intSMSId, ToolWindowManager toolWindowManager, boolean blnCopy, boolean blnHistory, Timestamp modifiedDate) {

		contentManager = toolWindowManager.getContentManager();
		// Example: id 12 gives "SMS:12". A history view of the same record appends "@" and the
		// Timestamp's string form, so each historical version gets its own tab id.
		String strContentId = "SMS:" + String.valueOf(_intSMSId) + (blnHistory ? "@" + String.valueOf(modifiedDate) : "");

		// New records skip the search, so each new form opens in a fresh tab.
		if (_intSMSId != 0) {
			for (int contadorContents = 0; contadorContents < contentManager.getContents().length; contadorContents++) {
				// A copy never reuses an open tab. Opening the same record again only focuses the
				// tab whose id is "SMS:" plus the id, with the modification time appended for a
				// historical version, and the id format must match the one built when the content
				// is added below.
				if (!blnCopy && contentManager.getContent(contadorContents).getId().equals(strContentId)) {
					contentManager.getContent(contadorContents).setSelected(true);
					return;
				}
			}
		}

		// Defaults for a new record: empty texts, type id 0, and the current user and current time
		// for both audit pairs.
		intSMSId = _intSMSId;
		panelSMS = new WebPanel();
		strSMSNameTmp = "";
		String strMessageTmp = "";
		String strSMSEnableTmp = "";
		String strRecipientTmp = "";
		int intSMSTypeIdTmp = 0;
		String strCreatedByTmp = JMainWindow.strUserName;
		String strModifiedByTmp = JMainWindow.strUserName;
		java.sql.Timestamp tstCreatedDateTmp = new java.sql.Timestamp((new java.util.Date()).getTime());
		java.sql.Timestamp tstModifiedDateTmp = new java.sql.Timestamp((new java.util.Date()).getTime());

		//---------------------------------------------------------------------
		// Abre uma conexão com o datasource
		//---------------------------------------------------------------------
		try {
			// Carrega o jdbc.
			Class.forName(JMainWindow.mapConnection.get("driver-class"));

			// Cria uma conexão.
			connSQL = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"), JMainWindow.mapConnection.get("usuario"), JMainWindow.mapConnection.get("senha"));

			// Turns off the auto-commit for the current connection.
			connSQL.setAutoCommit(false);
		} catch (Exception ex) {
			// A failed connection is only logged and construction continues. The query blocks
			// below catch whatever follows from it.
			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
		}
		//---------------------------------------------------------------------

		// Recupera os dados do SMS.
		if (intSMSId != 0) {
			try {
				String strSQL = "";

				// The history query adds MODIFIED_DATE as a second parameter, so the bind at index
				// 2 below must stay in step with this branch.
				if (blnHistory) {
					strSQL = "	SELECT\n" 
						+ "			A.SMS_ID,\n" 
						+ "			A.SMS_NAME,\n" 
						+ "			A.MESSAGE,\n" 
						+ "			A.SMS_TYPE_ID,\n" 
						+ "			A.FG_ATV,\n" 
						+ "			A.RECIPIENT,\n" 
						+ "			A.CREATED_DATE,\n" 
						+ "			A.CREATED_BY,\n" 
						+ "			A.MODIFIED_DATE,\n" 
						+ "			A.MODIFIED_BY,\n" 
						+ "			B.FULL_NAME CREATED_BY_FULL_NAME,\n" 
						+ "			C.FULL_NAME MODIFIED_BY_FULL_NAME\n" 
						+ "	  FROM	JETL_H_SMS A LEFT OUTER JOIN JETL_T_USER B ON A.CREATED_BY = B.LOGIN\n" 
						+ "				LEFT OUTER JOIN JETL_T_USER C ON A.MODIFIED_BY = C.LOGIN\n" 
						+ " WHERE SMS_ID = ?\n" 
						+ "   AND A.MODIFIED_DATE = ?";
				} else {
					strSQL = "	SELECT\n" 
						+ "			A.SMS_ID,\n" 
						+ "			A.SMS_NAME,\n" 
						+ "			A.MESSAGE,\n" 
						+ "			A.SMS_TYPE_ID,\n" 
						+ "			A.FG_ATV,\n" 
						+ "			A.RECIPIENT,\n" 
						+ "			A.CREATED_DATE,\n" 
						+ "			A.CREATED_BY,\n" 
						+ "			A.MODIFIED_DATE,\n" 
						+ "			A.MODIFIED_BY,\n" 
						+ "			B.FULL_NAME CREATED_BY_FULL_NAME,\n" 
						+ "			C.FULL_NAME MODIFIED_BY_FULL_NAME\n" 
						+ "	  FROM	JETL_T_SMS A LEFT OUTER JOIN JETL_T_USER B ON A.CREATED_BY = B.LOGIN\n" 
						+ "				LEFT OUTER JOIN JETL_T_USER C ON A.MODIFIED_BY = C.LOGIN\n" 
						+ " WHERE SMS_ID = ?";
				}

				PreparedStatement pstmt = connSQL.prepareStatement(strSQL);
				pstmt.setInt(1, intSMSId);
				if (blnHistory) {
					pstmt.setTimestamp(2, modifiedDate);
				}
				ResultSet rsConexao = pstmt.executeQuery();

				// Only the first row is read. If none matches, the defaults above remain, so an
				// unknown id shows an empty form stamped with the current user and time.
				if (rsConexao.next()) {
					strSMSNameTmp = rsConexao.getString("SMS_NAME") != null ? rsConexao.getString("SMS_NAME") : "";
					strMessageTmp = rsConexao.getString("MESSAGE") != null ? rsConexao.getString("MESSAGE") : "";
					intSMSTypeIdTmp = rsConexao.getInt("SMS_TYPE_ID");
					strSMSEnableTmp = rsConexao.getString("FG_ATV") != null ? rsConexao.getString("FG_ATV") : "";
					strRecipientTmp = rsConexao.getString("RECIPIENT") != null ? rsConexao.getString("RECIPIENT") : "";
					// Audit names prefer the joined full name, then the raw login, then the
					// current user. Missing dates fall back to the current time.
					strCreatedByTmp = rsConexao.getString("CREATED_BY_FULL_NAME") != null ? rsConexao.getString("CREATED_BY_FULL_NAME") : (rsConexao.getString("CREATED_BY") != null ? rsConexao.getString("CREATED_BY") : JMainWindow.strUserName);
					tstCreatedDateTmp = (rsConexao.getTimestamp("CREATED_DATE") != null ? rsConexao.getTimestamp("CREATED_DATE") : new java.sql.Timestamp((new java.util.Date()).getTime()));
					strModifiedByTmp = rsConexao.getString("MODIFIED_BY_FULL_NAME") != null ? rsConexao.getString("MODIFIED_BY_FULL_NAME") : (rsConexao.getString("MODIFIED_BY") != null ? rsConexao.getString("MODIFIED_BY") : JMainWindow.strUserName);
					tstModifiedDateTmp = (rsConexao.getTimestamp("MODIFIED_DATE") != null ? rsConexao.getTimestamp("MODIFIED_DATE") : new java.sql.Timestamp((new java.util.Date()).getTime()));
				}
				rsConexao.close();
				rsConexao = null;
				pstmt.close();
				pstmt = null;
			} catch (Exception ex) {
				// A load error is shown and logged, and the form is still built with whatever
				// values were read.
				JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, ex.toString());
				logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
			}
		}

		scrollPaneSMS = new WebScrollPane(panelSMS);

		lblID = new WebLabel(JiangUtilsV2.messageFormat("30.52"));
		lblID.setFont(JMainWindow.smallFont);
		lblSMSName = new WebLabel(JiangUtilsV2.messageFormat("47.1"));
		lblSMSName.setFont(JMainWindow.smallFont);
		lblMessage = new WebLabel(JiangUtilsV2.messageFormat("47.2"));
		lblMessage.setFont(JMainWindow.smallFont);
		lblSMSType = new WebLabel(JiangUtilsV2.messageFormat("47.3"));
		lblSMSType.setFont(JMainWindow.smallFont);
		lblSMSEnable = new WebLabel(JiangUtilsV2.messageFormat("27.10"));
		lblSMSEnable.setFont(JMainWindow.smallFont);
		lblRecipient = new WebLabel(JiangUtilsV2.messageFormat("41.7"));
		lblRecipient.setFont(JMainWindow.smallFont);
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
		// Shows the id passed in, so a copy displays the source id even though it will be saved as
		// new.
		txtID.setText(String.valueOf(intSMSId));
		txtID.setEditable(false);

		txtSMSName = new WebTextField();
		txtSMSName.setFont(JMainWindow.smallFont);
		txtSMSName.setColumns(10);
		txtSMSName.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent arg0) {
				// Keeps the tab title in step with the name as it is typed. The title is built
				// from message key 47.4 with the current text.
				content.setTitle(JiangUtilsV2.messageFormat("47.4", txtSMSName.getText()));
			}
		});
		txtSMSName.setText(strSMSNameTmp);

		// The syntax kits are initialised before the editor's content type is set, so the
		// properties kit can be found for it.
		DefaultSyntaxKit.initKit();
		txtMessage = new WebEditorPane();
		txtMessage.setFont(JMainWindow.smallFont);
		WebScrollPane scrollMensagemSMS = new WebScrollPane(txtMessage); 
		txtMessage.setContentType("text/properties;charset=cp1252");
		// Limita a mensagem a 150 caracteres.
		txtMessage.addKeyListener(new KeyAdapter() {
			@Override
			public void keyTyped(KeyEvent e) {
				// A typed character is swallowed once the text is exactly 150 characters long.
				// Only key-typed events pass through this check; text set by setText is not
				// limited by it.
				if (txtMessage.getText().length() == 150) {
					e.consume();
				}
			}
		});
		txtMessage.setText(strMessageTmp);

		cmbSMSType = new WebComboBox();
		cmbSMSType.setFont(JMainWindow.smallFont);

		// Recupera os tipos de SMS.
		try {
			Statement stmt = connSQL.createStatement();
			String strSQL = "SELECT SMS_TYPE_ID, SHDESC FROM JETL_R_SMS_TYPE";
			ResultSet rsConexao = stmt.executeQuery(strSQL);

			while (rsConexao.next()) {

				// Each item shows SHDESC and carries SMS_TYPE_ID as a string, which save parses
				// back with Integer.parseInt. The loaded type is selected when the ids match.
				// Otherwise the combo keeps its default selection, the first item added.
				JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("SHDESC"), rsConexao.getString("SMS_TYPE_ID"));
				cmbSMSType.addItem(tmpItem);

				if (intSMSTypeIdTmp == rsConexao.getInt("SMS_TYPE_ID")) {
					cmbSMSType.setSelectedItem(tmpItem);
				}
			}
			rsConexao.close();
			rsConexao = null;
			stmt.close();
			stmt = null;
		} catch (Exception ex) {
			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
		}

		cmbSMSEnable = new WebComboBox();
		cmbSMSEnable.setFont(JMainWindow.smallFont);
		// Index 0 carries "N" and index 1 carries "S". A stored "S" selects index 1; any other
		// value, including the empty default of a new record, selects index 0. Save stores the
		// selected item's value as it is.
		cmbSMSEnable.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.33"), "N"));
		cmbSMSEnable.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.32"), "S"));
		if (strSMSEnableTmp.equals("S")) {
			cmbSMSEnable.setSelectedIndex(1);
		} else {
			cmbSMSEnable.setSelectedIndex(0);
		}

		txtRecipient = new WebTextField();
		txtRecipient.setFont(JMainWindow.smallFont);
		txtRecipient.setColumns(10);
		txtRecipient.setText(strRecipientTmp);

		txtCreatedBy = new WebTextField();
		txtCreatedBy.setFont(JMainWindow.smallFont);
		txtCreatedBy.setColumns(10);
		// Audit fields are display only; save never reads them.
		txtCreatedBy.setEnabled(false);
		txtCreatedBy.setText(strCreatedByTmp);

		txtCreatedDate = new WebTextField();
		txtCreatedDate.setFont(JMainWindow.smallFont);
		txtCreatedDate.setColumns(10);
		txtCreatedDate.setEnabled(false);
		// Both dates use the pattern held under message key 7.8.
		txtCreatedDate.setText((new SimpleDateFormat(JiangUtilsV2.messageFormat("7.8")).format(tstCreatedDateTmp)));

		txtModifiedBy = new WebTextField();
		txtModifiedBy.setFont(JMainWindow.smallFont);
		txtModifiedBy.setColumns(10);
		txtModifiedBy.setEnabled(false);
		txtModifiedBy.setText(strModifiedByTmp);

		txtModifiedDate = new WebTextField();
		txtModifiedDate.setFont(JMainWindow.smallFont);
		txtModifiedDate.setColumns(10);
		txtModifiedDate.setEnabled(false);
		txtModifiedDate.setText((new SimpleDateFormat(JiangUtilsV2.messageFormat("7.8")).format(tstModifiedDateTmp)));

		cmbJobLinked = new WebComboBox();
		cmbJobLinked.setFont(JMainWindow.smallFont);

		// Recupera os Jobs linkados ao SMS.
		try {
			Statement stmt = connSQL.createStatement();
			// COMMAND is compared as text with the id, so only jobs of the SMS job type whose
			// command equals this id are listed. For a copy, intSMSId still holds the source id
			// here, so the source's linked jobs appear.
			String strSQL = "SELECT JOB_ID, JOB_NAME FROM JETL_T_JOB A INNER JOIN JETL_R_JOB_TYPE B ON A.JOB_TYPE_ID = B.JOB_TYPE_ID AND B.SHDESC = 'SMS' WHERE COMMAND = '" + intSMSId + "'";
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
			// Tenta novamente comparando COMMAND como CLOB (sintaxe Oracle).
			try {
				Statement stmt = connSQL.createStatement();
				String strSQL = "SELECT JOB_ID, JOB_NAME FROM JETL_T_JOB A INNER JOIN JETL_R_JOB_TYPE B ON A.JOB_TYPE_ID = B.JOB_TYPE_ID AND B.SHDESC = 'SMS' WHERE dbms_lob.compare(COMMAND, to_clob('" + intSMSId + "')) = 0";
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
				logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
			}
		}

		//---------------------------------------------------------------------
		// Fecha a conexão com o datasource
		//---------------------------------------------------------------------
		try {
			// Closed before the buttons are built, so no listener can rely on this connection.
			if (connSQL != null) {
				connSQL.close();
			}
		} catch (SQLException ex) {
			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
		}
		//---------------------------------------------------------------------
		
		btnPropriedadesJob = new WebButton(JiangUtilsV2.messageFormat("4.37"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.propertiesIcon))));
		btnPropriedadesJob.setFont(JMainWindow.smallFont);
		btnPropriedadesJob.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// With no linked job selected the button does nothing. Otherwise the item's value
				// is parsed as the job id and the job panel opens for it.
				if (cmbJobLinked.getSelectedItem() == null) {
					return;
				}
				JMainWindow.addPanelJob(Integer.parseInt(((JiangComboItem) cmbJobLinked.getSelectedItem()).getValue()), false, false, null);
			}
		});

		// Checks the constructor argument rather than intSMSId, so the job row is hidden only for
		// a brand-new record and still shows for a copy.
		if (_intSMSId == 0) {
			cmbJobLinked.setVisible(false);
			lblJobLinked.setVisible(false);
			lblJobLinkedComment.setVisible(false);
			btnPropriedadesJob.setVisible(false);
		}

		WebButton btnSalvar = new WebButton(JiangUtilsV2.messageFormat("1.9"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.applyIcon))));
		btnSalvar.setFont(JMainWindow.smallFont);
		btnSalvar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {

				// Name, message and recipient are checked in that order, and the first empty one
				// stops the save with its own message.
				if (txtSMSName.getText().equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("47.5"));
					return;
				}

				if (txtMessage.getText().equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("47.6"));
					return;
				}

				if (txtRecipient.getText().equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("47.7"));
					return;
				}

				JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);

				// Message and recipient go to checkMultipleTags. Any non-empty result is treated
				// as an error text and blocks the save.
				ArrayList<String> lstParametersTag = new ArrayList<String>();
				lstParametersTag.add(txtMessage.getText());
				lstParametersTag.add(txtRecipient.getText());

				String strResultMultipleTags = jutils.checkMultipleTags(lstParametersTag);
				if (!strResultMultipleTags.equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strResultMultipleTags);
					return;
				}

				try {
					if (intSMSId == 0) {
						// Clearing the old name makes updateNode treat the node as new. It also
						// triggers the job prompt below and, under auto update, a menu reload,
						// because the new name differs from empty.
						strSMSNameTmp = "";
						// The returned id is kept in intSMSId so the tree item and prompt below
						// refer to the saved record. A result of 0 or less leaves blnSuccess as it
						// was.
						intSMSId = jutils.insertSMS(txtSMSName.getText(), txtMessage.getText(), Integer.parseInt(((JiangComboItem) cmbSMSType.getSelectedItem()).getValue()), ((JiangComboItem) cmbSMSEnable.getSelectedItem()).value, txtRecipient.getText());
						if (intSMSId > 0) {
							blnSuccess = true;
						}
					} else {
						blnSuccess = jutils.updateSMS(intSMSId, txtSMSName.getText(), txtMessage.getText(), Integer.parseInt(((JiangComboItem) cmbSMSType.getSelectedItem()).getValue()), ((JiangComboItem) cmbSMSEnable.getSelectedItem()).value, txtRecipient.getText());
					}

					if (blnSuccess) {
						// The tree item pairs the current name with the id under a folderSMS
						// parent labelled from key 4.8. updateNode gets the old name so it can
						// locate an existing node.
						JiangNode jTreeItem = new JiangNode(new JiangComboItem(txtSMSName.getText(), String.valueOf(intSMSId)), JiangNodeType.sms);
						JiangNode jTreeNodeParent = new JiangNode(JiangUtilsV2.messageFormat("4.8"), JiangNodeType.folderSMS);
						JMainWindow.panelMenu.updateNode(strSMSNameTmp, jTreeItem, jTreeNodeParent);

						if (strSMSNameTmp.equals("")) {
							// The user is asked whether to create a job for the SMS only when the
							// old name is empty. Answering yes opens a job panel seeded with the
							// name and the type "SMS".
							int response = com.alee.laf.optionpane.WebOptionPane.showConfirmDialog(null, JiangUtilsV2.messageFormat("29.39", txtSMSName.getText()), "JETL", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
							if (response == JOptionPane.YES_OPTION) {
								JMainWindow.addPanelJob(txtSMSName.getText(), "SMS");
							}
						}

						// The tab closes only after a successful save. On failure it stays open
						// with the user's edits.
						contentManager.removeContent(content);
						
						// The menu is reloaded only when the auto-update-menu preference is "S"
						// and the name changed. Example: saving record "A" unchanged as "A" skips
						// the reload, while any insert reloads.
						if (JMainWindow.mapPreference.get("auto-update-menu").equals("S")) {
							if (!strSMSNameTmp.equals(txtSMSName.getText())) {
								JMainWindow.panelMenu.populateMenu();
							}
						}
					}
				} catch (Exception ex) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
			}
		});
		// The save button is hidden unless the permission map has a SAVE_SMS entry. The listener
		// itself does not check the permission.
		if (JMainWindow.mapPermissoes.get("SAVE_SMS") == null) {
			btnSalvar.setVisible(false);
		}

		WebButton btnCancelar = new WebButton(JiangUtilsV2.messageFormat("2.17"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.cancelIcon))));
		btnCancelar.setFont(JMainWindow.smallFont);
		btnCancelar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Closes the tab and discards unsaved edits without a prompt.
				contentManager.removeContent(content);
			}
		});

		WebButton btnExcluir = new WebButton(JiangUtilsV2.messageFormat("2.19"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.deleteIcon))));
		btnExcluir.setFont(JMainWindow.smallFont);
		btnExcluir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				int intConfirm = WebOptionPane.showConfirmDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("27.31"), "JETL", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
				// Cancel or closing the dialog does nothing.
				if (intConfirm == JOptionPane.OK_OPTION) {
					try {
						JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);
						// On success, the tree node is matched by the name loaded at open time and
						// the current id, and then the tab closes.
						blnSuccess = jutils.deleteSMS(intSMSId, true);

						if (blnSuccess) {
							JiangNode jTreeItem = new JiangNode(new JiangComboItem(strSMSNameTmp, String.valueOf(intSMSId)), JiangNodeType.sms);
							JMainWindow.panelMenu.removeNode(jTreeItem);
							contentManager.removeContent(content);
						}
					} catch (Exception ex) {
						JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
					}
				}
			}
		});
		// As with save, the delete button is hidden unless a DELETE_SMS entry exists.
		if (JMainWindow.mapPermissoes.get("DELETE_SMS") == null) {
			btnExcluir.setVisible(false);
		}

		// Horizontally, the form is a label column and a field column separated by a 47-pixel gap.
		// The buttons sit after the job properties button in that direction, but the vertical
		// group gives them their own row after a 30-pixel gap, so they appear at the bottom, under
		// the end of the job row.
		GroupLayout gl_panelNewSMS = new GroupLayout(panelSMS);
		gl_panelNewSMS.setHorizontalGroup(
			gl_panelNewSMS.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelNewSMS.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panelNewSMS.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panelNewSMS.createSequentialGroup()
							.addGroup(gl_panelNewSMS.createParallelGroup(Alignment.LEADING)
								.addComponent(lblID)
								.addComponent(lblSMSName)
								.addComponent(lblMessage)
								.addComponent(lblSMSType)
								.addComponent(lblSMSEnable)
								.addComponent(lblRecipient)
								.addComponent(lblCreatedBy)
								.addComponent(lblCreatedDate)
								.addComponent(lblModifiedBy)
								.addComponent(lblModifiedDate)
								.addComponent(lblJobLinked))
							.addGap(47)
							.addGroup(gl_panelNewSMS.createParallelGroup(Alignment.LEADING)
								.addComponent(scrollMensagemSMS, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtID, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtSMSName, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
								.addComponent(cmbSMSType, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
								.addComponent(cmbSMSEnable, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtRecipient, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
								.addGroup(gl_panelNewSMS.createSequentialGroup()
									.addComponent(cmbJobLinked, 0, 409, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(btnPropriedadesJob)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addGroup(gl_panelNewSMS.createParallelGroup(Alignment.TRAILING)
										.addComponent(lblJobLinkedComment)
										.addGroup(gl_panelNewSMS.createSequentialGroup()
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
		// The four buttons share one width, the largest preferred width among them.
		gl_panelNewSMS.linkSize(SwingConstants.HORIZONTAL, new Component[] {btnPropriedadesJob, btnSalvar, btnExcluir, btnCancelar});
		gl_panelNewSMS.setVerticalGroup(
			gl_panelNewSMS.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelNewSMS.createSequentialGroup()
					.addGap(21)
					.addGroup(gl_panelNewSMS.createParallelGroup(Alignment.BASELINE)
						.addComponent(txtID, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblID))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewSMS.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblSMSName)
						.addComponent(txtSMSName, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewSMS.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblMessage)
						.addComponent(scrollMensagemSMS, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewSMS.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblSMSType)
						.addComponent(cmbSMSType, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewSMS.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblSMSEnable)
						.addComponent(cmbSMSEnable, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewSMS.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblRecipient)
						.addComponent(txtRecipient, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewSMS.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblJobLinked)
						.addGroup(gl_panelNewSMS.createParallelGroup(Alignment.BASELINE)
							.addComponent(cmbJobLinked, GroupLayout.PREFERRED_SIZE, -2, GroupLayout.PREFERRED_SIZE)
							.addComponent(btnPropriedadesJob)
							.addComponent(lblJobLinkedComment)))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewSMS.createParallelGroup(Alignment.LEADING)
						.addComponent(lblCreatedBy)
						.addComponent(txtCreatedBy, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewSMS.createParallelGroup(Alignment.LEADING)
						.addComponent(lblCreatedDate)
						.addComponent(txtCreatedDate, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewSMS.createParallelGroup(Alignment.LEADING)
						.addComponent(lblModifiedBy)
						.addComponent(txtModifiedBy, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewSMS.createParallelGroup(Alignment.LEADING)
						.addComponent(lblModifiedDate)
						.addComponent(txtModifiedDate, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addGap(30)
					.addGroup(gl_panelNewSMS.createParallelGroup(Alignment.BASELINE)
						.addGap(30)
						.addComponent(btnSalvar)
						.addComponent(btnCancelar)
						.addComponent(btnExcluir))
					.addContainerGap(32, Short.MAX_VALUE))
		);
		panelSMS.setLayout(gl_panelNewSMS);

		// Uma cópia é aberta como um novo SMS.
		if (blnCopy) {
			// Reset only after the fields, the ID box and the linked-job list are filled from the
			// source. The tab id, the title and a later save then treat the copy as a new record
			// that is inserted.
			intSMSId = 0;
		}

		// When other contents exist, the tab is docked next to the first one through a
		// MultiSplitConstraint; otherwise it is added on its own. New records and copies get the
		// current time in milliseconds as their id, so the open-tab search never matches them, and
		// they get a generic title from key 47.9.
		if (contentManager.getContents().length > 0) {
			content = contentManager.addContent(
							intSMSId == 0 ? String.valueOf(System.currentTimeMillis()) : strContentId,
							JiangUtilsV2.messageFormat("47.8", (intSMSId == 0 ? JiangUtilsV2.messageFormat("47.9") : txtSMSName.getText())),
							new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.smsIcon))),
							scrollPaneSMS, null, new MultiSplitConstraint(contentManager.getContent(0), 0));
		} else {
			content = contentManager.addContent(
							intSMSId == 0 ? String.valueOf(System.currentTimeMillis()) : strContentId, 
							JiangUtilsV2.messageFormat("47.8", (intSMSId == 0 ? JiangUtilsV2.messageFormat("47.9") : txtSMSName.getText())),
							new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.smsIcon))),
							scrollPaneSMS);
		}

		// Applies the shared content UI setup before the tab is selected.
		JiangUtils.setupContentManagerUI(toolWindowManager, content);

		content.setSelected(true);
	}

	/**
	 * The panel holding the form; the scroll pane wraps it and is what gets added as content.
	 */
	public WebPanel getPanel() {
		return panelSMS;
	}

	/**
	 * Scroll pane registered as the tab's component.
	 */
	public WebScrollPane getScrollPane() {
		return scrollPaneSMS;
	}
}
