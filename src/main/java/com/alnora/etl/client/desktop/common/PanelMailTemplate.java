/*
 * Builds an editor tab for one mail template inside a MyDoggy content manager, with fields for
 * name, HTML body and description plus read-only audit fields. The constructor does all the work
 * in order: it reuses an already open tab for the same saved template, opens a JDBC connection
 * from JMainWindow.mapConnection, reads the row from the current or the history table, fills the
 * fields, closes the connection, wires the buttons, lays them out with GroupLayout and finally
 * registers the scroll pane as a content. Save and delete go through JiangUtils instead of that
 * connection, and on success they update the tree in JMainWindow.panelMenu and close the tab. The
 * constructor and the button listeners share state through instance fields, chiefly the template
 * id, the loaded name and the content handle.
 */
package com.alnora.etl.client.desktop.common;

import com.alee.laf.button.WebButton;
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
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;

import org.noos.xing.mydoggy.Content;
import org.noos.xing.mydoggy.ContentManager;
import org.noos.xing.mydoggy.MultiSplitConstraint;
import org.noos.xing.mydoggy.ToolWindowManager;

/**
 * Each instance is one open tab; after construction its state is reached only through the
 * listeners it registered and the two getters.
 */
public class PanelMailTemplate {

	/**
	 * Template id, where 0 means a template not yet stored. Save replaces 0 with the id returned
	 * by the insert, and a copy is forced back to 0 near the end of the constructor so that its
	 * first save inserts.
	 */
	int intMailTemplateId;
	WebPanel panelMailTemplate;
	WebScrollPane scrollPaneMailTemplate;
	WebLabel lblID;
	WebLabel lblMailTemplateName;
	WebLabel lblDescription;
	WebLabel lblHTMLContent;
	WebLabel lblCreatedBy;
	WebLabel lblCreatedDate;
	WebLabel lblModifiedBy;
	WebLabel lblModifiedDate;
	WebTextField txtID;
	WebTextField txtMailTemplateName;
	WebTextField txtDescription;
	WebTextField txtCreatedBy;
	WebTextField txtCreatedDate;
	WebTextField txtModifiedBy;
	WebTextField txtModifiedDate;
	WebEditorPane txtHTMLContent;
	WebButton btnExpand;
	Logger logger = new Logger();
	ContentManager contentManager;
	/**
	 * Tab handle, assigned only at the end of the constructor; the title, save, cancel and delete
	 * listeners read it when they fire, which is after construction.
	 */
	Content content;
	/**
	 * Result of the last save or delete, shared by both listeners; it starts false.
	 */
	boolean blnSuccess;
	/**
	 * Used only for the single read in the constructor and closed before the buttons are created.
	 */
	Connection connSQL;
	
	/**
	 * Name as loaded from the database, empty for a new template. It is the old name passed to the
	 * tree update on save, the name of the node removed on delete, and the value checked against
	 * the two protected names.
	 */
	String strMailTemplateNameTmp = "";
	
	public PanelMailTemplate(int _intMailTemplateId, ToolWindowManager toolWindowManager, boolean blnCopy, boolean blnHistory, Timestamp modifiedDate) {
		contentManager = toolWindowManager.getContentManager();
		// When an editor for this template is already open and this is neither a copy nor a
		// historical version, that tab is selected and the constructor returns at once. No fields
		// are built in that case, so getPanel and getScrollPane return null.
		if (_intMailTemplateId != 0) {
			for (int contadorContents = 0; contadorContents < contentManager.getContents().length; contadorContents++) {
				// For a copy or a history view this condition is false for every content, so a
				// second tab is built even when the template is already open.
				if (!blnCopy && !blnHistory && contentManager.getContent(contadorContents).getId().equals("MailTemplate:" + String.valueOf(_intMailTemplateId))) {
					contentManager.getContent(contadorContents).setSelected(true);
					return;
				}
			}
		}
		intMailTemplateId = _intMailTemplateId;
		panelMailTemplate = new WebPanel();
		strMailTemplateNameTmp = "";
		String strHTMLContentTmp = "";
		String strDescriptionTmp = "";
		// Defaults for a new template: the audit fields show the current user and the current time
		// unless a row replaces them.
		String strCreatedByTmp = JMainWindow.strUserName;
		String strModifiedByTmp = JMainWindow.strUserName;
		java.sql.Timestamp tstCreatedDateTmp = new java.sql.Timestamp(System.currentTimeMillis());
		java.sql.Timestamp tstModifiedDateTmp = new java.sql.Timestamp(System.currentTimeMillis());
		try {
			// Driver class, URL, user and password all come from the shared connection map; a
			// failure is only logged and connSQL stays null.
			Class.forName(JMainWindow.mapConnection.get("driver-class"));
			connSQL = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"),JMainWindow.mapConnection.get("usuario"),JMainWindow.mapConnection.get("senha"));
			connSQL.setAutoCommit(false);
		}
		catch (Exception ex) {
			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
		}
		// Only a stored template is read; for id 0 the defaults above stay.
		if (intMailTemplateId != 0) {
			try {
				String strSQL = "";

				// History rows come from the history table and are picked by both the id and the
				// modifiedDate argument; current rows are picked by id alone. Both queries join
				// the user table twice to get full names for creator and last modifier.
				if (blnHistory) {
					strSQL = "SELECT A.MAIL_TEMPLATE_ID, A.SHDESC, A.DESCRIPTION, A.HTML_CONTENT, A.CREATED_DATE, A.CREATED_BY, A.MODIFIED_DATE, A.MODIFIED_BY, B.FULL_NAME CREATED_BY_FULL_NAME, C.FULL_NAME MODIFIED_BY_FULL_NAME FROM JETL_H_MAIL_TEMPLATE A LEFT OUTER JOIN JETL_T_USER B ON A.CREATED_BY = B.LOGIN LEFT OUTER JOIN JETL_T_USER C ON A.MODIFIED_BY = C.LOGIN WHERE MAIL_TEMPLATE_ID = ? AND A.MODIFIED_DATE = ?";
				}
				else {
					strSQL = "SELECT A.MAIL_TEMPLATE_ID, A.SHDESC, A.DESCRIPTION, A.HTML_CONTENT, A.CREATED_DATE, A.CREATED_BY, A.MODIFIED_DATE, A.MODIFIED_BY, B.FULL_NAME CREATED_BY_FULL_NAME, C.FULL_NAME MODIFIED_BY_FULL_NAME FROM JETL_T_MAIL_TEMPLATE A LEFT OUTER JOIN JETL_T_USER B ON A.CREATED_BY = B.LOGIN LEFT OUTER JOIN JETL_T_USER C ON A.MODIFIED_BY = C.LOGIN WHERE MAIL_TEMPLATE_ID = ?";
				}
				PreparedStatement pstmt = connSQL.prepareStatement(strSQL);
				pstmt.setInt(1, intMailTemplateId);
				if (blnHistory) {
					pstmt.setTimestamp(2, modifiedDate);
				}
				ResultSet rsConexao = pstmt.executeQuery();
				// At most one row is used; when none matches, the defaults above stay and the form
				// opens empty apart from the audit fields.
				if (rsConexao.next()) {
					strMailTemplateNameTmp = (rsConexao.getString("SHDESC") != null) ? rsConexao.getString("SHDESC") : "";
					strDescriptionTmp = (rsConexao.getString("DESCRIPTION") != null) ? rsConexao.getString("DESCRIPTION") : "";
					strHTMLContentTmp = (rsConexao.getString("HTML_CONTENT") != null) ? rsConexao.getString("HTML_CONTENT") : "";
					// Each audit name falls back in steps: the full name from the join, else the
					// raw login column, else the current user. A creator login with no matching
					// user row therefore shows the login itself.
					strCreatedByTmp = (rsConexao.getString("CREATED_BY_FULL_NAME") != null) ? rsConexao.getString("CREATED_BY_FULL_NAME") : rsConexao.getString("CREATED_BY") != null ? rsConexao.getString("CREATED_BY") : JMainWindow.strUserName;
					// Null dates fall back to the current time, so the date formatters below
					// always get a value.
					tstCreatedDateTmp = (rsConexao.getTimestamp("CREATED_DATE") != null) ? rsConexao.getTimestamp("CREATED_DATE") : new java.sql.Timestamp(System.currentTimeMillis());
					strModifiedByTmp = (rsConexao.getString("MODIFIED_BY_FULL_NAME") != null) ? rsConexao.getString("MODIFIED_BY_FULL_NAME") : rsConexao.getString("MODIFIED_BY") != null ? rsConexao.getString("MODIFIED_BY") : JMainWindow.strUserName;
					tstModifiedDateTmp = (rsConexao.getTimestamp("MODIFIED_DATE") != null) ? rsConexao.getTimestamp("MODIFIED_DATE") : new java.sql.Timestamp(System.currentTimeMillis());
				}
				rsConexao.close();
				rsConexao = null;
				pstmt.close();
				pstmt = null;
			}
			catch (Exception ex) {
				JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, ex.toString());
				logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
			}
		}
		// The scroll pane wraps the form panel, and it, not the panel, becomes the tab component.
		scrollPaneMailTemplate = new WebScrollPane(panelMailTemplate);
		lblID = new WebLabel(JiangUtilsV2.messageFormat("30.52"));
		lblID.setFont(JMainWindow.smallFont);
		lblMailTemplateName = new WebLabel(JiangUtilsV2.messageFormat("60.3"));
		lblMailTemplateName.setFont(JMainWindow.smallFont);
		lblHTMLContent = new WebLabel(JiangUtilsV2.messageFormat("60.4"));
		lblHTMLContent.setFont(JMainWindow.smallFont);
		lblDescription = new WebLabel(JiangUtilsV2.messageFormat("60.5"));
		lblDescription.setFont(JMainWindow.smallFont);
		lblCreatedBy = new WebLabel(JiangUtilsV2.messageFormat("27.11"));
		lblCreatedBy.setFont(JMainWindow.smallFont);
		lblCreatedDate = new WebLabel(JiangUtilsV2.messageFormat("27.12"));
		lblCreatedDate.setFont(JMainWindow.smallFont);
		lblModifiedBy = new WebLabel(JiangUtilsV2.messageFormat("27.13"));
		lblModifiedBy.setFont(JMainWindow.smallFont);
		lblModifiedDate = new WebLabel(JiangUtilsV2.messageFormat("27.14"));
		lblModifiedDate.setFont(JMainWindow.smallFont);
		
		txtID = new WebTextField();
		txtID.setFont(JMainWindow.smallFont);
		txtID.setColumns(10);
		// Shows the id as loaded, so a new template shows 0 and a copy shows the source id,
		// because the copy's id is zeroed only after the fields are built.
		txtID.setText(String.valueOf(intMailTemplateId));
		txtID.setEditable(false);
		txtMailTemplateName = new WebTextField();
		txtMailTemplateName.setFont(JMainWindow.smallFont);
		txtMailTemplateName.setColumns(10);
		// Each key release retitles the tab from the current name text, so the title follows
		// typing.
		txtMailTemplateName.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent keyEvent) {
				content.setTitle(JiangUtilsV2.messageFormat("60.6", txtMailTemplateName.getText()));
			}
		});
		txtMailTemplateName.setText(strMailTemplateNameTmp);
		// initKit registers the syntax kits with the editor framework; it runs before
		// setContentType so the xhtml type set below is recognised.
		DefaultSyntaxKit.initKit();
		txtHTMLContent = new WebEditorPane();
		txtHTMLContent.setFont(JMainWindow.smallFont);
		WebScrollPane scrollMensagemMail = new WebScrollPane(txtHTMLContent);
		// The content type is set before the text because setContentType installs a new editor kit
		// and with it a new document, which would drop text set earlier.
		txtHTMLContent.setContentType("text/xhtml;charset=cp1252");
		txtHTMLContent.setText(strHTMLContentTmp);
		
		txtDescription = new WebTextField();
		txtDescription.setFont(JMainWindow.smallFont);
		txtDescription.setColumns(10);
		txtDescription.setText(strDescriptionTmp);

		txtCreatedBy = new WebTextField();
		txtCreatedBy.setFont(JMainWindow.smallFont);
		txtCreatedBy.setColumns(10);
		// Audit fields are disabled rather than only read-only, and save never sends them.
		txtCreatedBy.setEnabled(false);
		txtCreatedBy.setText(strCreatedByTmp);

		txtCreatedDate = new WebTextField();
		txtCreatedDate.setFont(JMainWindow.smallFont);
		txtCreatedDate.setColumns(10);
		txtCreatedDate.setEnabled(false);
		// The date pattern comes from a message entry, so both dates use whatever format that
		// entry holds.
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

		// Every read is done at this point; save and delete pass the connection map to JiangUtils
		// instead of using this connection.
		try {
			if (connSQL != null) {
				connSQL.close();
			}
		}
		catch (SQLException ex) {
			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
		}

		btnExpand = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpand.setFont(JMainWindow.smallFont);
		// Opens a larger editor on the name and the current HTML; the edited text comes back into
		// the editor only through the windowClosed event, when it replaces the editor's text.
		btnExpand.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent actionEvent) {
				JPanelExpand jPanelExpand = new JPanelExpand(txtMailTemplateName.getText(), txtHTMLContent.getText(), "text/xhtml;charset=cp1252");
				jPanelExpand.setVisible(true);
				jPanelExpand.addWindowListener(new WindowAdapter() {
					public void windowClosed(WindowEvent e) {
						txtHTMLContent.setText(jPanelExpand.getContent());
					}
				});
			}
		});
		btnExpand.setToolTipText(JiangUtilsV2.messageFormat("31.11"));

		WebButton btnSalvar = new WebButton(JiangUtilsV2.messageFormat("1.9"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.applyIcon))));
		btnSalvar.setFont(JMainWindow.smallFont);
		btnSalvar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent actionEvent) {
				// Fields are checked in the order name, HTML, description; the first empty one
				// shows its message and nothing is saved. Only an exactly empty string fails, so
				// whitespace passes.
				if (txtMailTemplateName.getText().equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("41.9"));
					return;
				}
				if (txtHTMLContent.getText().equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("41.10"));
					return;
				}
				if (txtDescription.getText().equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("41.11"));
					return;
				}
				JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);
				try {
					// Id 0, for a new template or a copy, inserts. The loaded name is cleared
					// first, so the tree update below gets an empty old name. A positive returned
					// id marks success and becomes the id for later saves; otherwise blnSuccess
					// keeps its previous value.
					if (intMailTemplateId == 0) {
						strMailTemplateNameTmp = "";
						intMailTemplateId = jutils.insertMailTemplate(txtMailTemplateName.getText(), txtHTMLContent.getText(), txtDescription.getText());
						if (intMailTemplateId > 0) {
							blnSuccess = true;
						}
					}
					else {
						blnSuccess = jutils.updateMailTemplate(intMailTemplateId, txtMailTemplateName.getText(), txtHTMLContent.getText(), txtDescription.getText());
					}
					if (blnSuccess) {
						// The tree node is rebuilt from the edited name and the id, and is passed
						// with a folder node for mail templates and the old name.
						JiangNode jTreeItem = new JiangNode(new JiangComboItem(txtMailTemplateName.getText(), String.valueOf(intMailTemplateId)), JiangNodeType.mailTemplate);
						JiangNode jTreeNodeParent = new JiangNode(JiangUtilsV2.messageFormat("4.62"), JiangNodeType.folderMailTemplate);
						JMainWindow.panelMenu.updateNode(strMailTemplateNameTmp, jTreeItem, jTreeNodeParent);
						// The tab closes after a successful save, so opening the template again
						// builds a fresh instance.
						contentManager.removeContent(content);
					}
				}
				catch (Exception ex) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
				} 
			} 
		});
		// Buttons are hidden, not disabled, when the permission map has no entry for their key.
		if (JMainWindow.mapPermissoes.get("SAVE_MAIL_TEMPLATE") == null) {
			btnSalvar.setVisible(false);
		}

		WebButton btnCancelar = new WebButton(JiangUtilsV2.messageFormat("2.17"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.cancelIcon))));
		btnCancelar.setFont(JMainWindow.smallFont);
		btnCancelar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent actionEvent) {
				// Closes the tab without saving, dropping any edits.
				contentManager.removeContent(content);
			}
		});

		WebButton btnExcluir = new WebButton(JiangUtilsV2.messageFormat("2.19"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.deleteIcon))));
		btnExcluir.setFont(JMainWindow.smallFont);
		btnExcluir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent actionEvent) {
				int intConfirm = WebOptionPane.showConfirmDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("27.31"), "JETL", WebOptionPane.OK_CANCEL_OPTION, WebOptionPane.QUESTION_MESSAGE);
				// Deletion needs OK in the confirm dialog; any other answer, including closing it,
				// does nothing.
				if (intConfirm == WebOptionPane.OK_OPTION) {
					try {
						JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);
						blnSuccess = jutils.deleteMailTemplate(intMailTemplateId);
						if (blnSuccess) {
							// The node to remove is built from the name loaded when the tab opened
							// and from the id, not from the edited name field.
							JiangNode jTreeItem = new JiangNode(new JiangComboItem(strMailTemplateNameTmp, String.valueOf(intMailTemplateId)), JiangNodeType.mailTemplate);
							JMainWindow.panelMenu.removeNode(jTreeItem);
							contentManager.removeContent(content);
						}
					}
					catch (Exception ex) {
						JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
					}
				}
			} 
		});
		if (JMainWindow.mapPermissoes.get("DELETE_MAIL_TEMPLATE") == null) {
			btnExcluir.setVisible(false);
		}
		// Templates whose loaded name is DEFAULT or EMPTY cannot be deleted or renamed here; a new
		// template never matches because its loaded name is empty.
		if ((strMailTemplateNameTmp.equals("DEFAULT")) || (strMailTemplateNameTmp.equals("EMPTY"))) {
			btnExcluir.setVisible(false);
			txtMailTemplateName.setEditable(false);
		}

		// A label column and a field column sit 47 pixels apart; the HTML editor is fixed at 800
		// wide, with the expand button and the three action buttons right-aligned beneath it in
		// the trailing group.
		GroupLayout gl_panelNewMailTemplate = new GroupLayout(panelMailTemplate);
		gl_panelNewMailTemplate.setHorizontalGroup(
			gl_panelNewMailTemplate.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelNewMailTemplate.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panelNewMailTemplate.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panelNewMailTemplate.createSequentialGroup()
							.addGroup(gl_panelNewMailTemplate.createParallelGroup(Alignment.LEADING)
								.addComponent(lblID)
								.addComponent(lblMailTemplateName)
								.addComponent(lblHTMLContent)
								.addComponent(lblDescription)
								.addComponent(lblCreatedBy)
								.addComponent(lblCreatedDate)
								.addComponent(lblModifiedBy)
								.addComponent(lblModifiedDate))
							.addGap(47)
							.addGroup(gl_panelNewMailTemplate.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_panelNewMailTemplate.createParallelGroup(Alignment.TRAILING)
									.addComponent(scrollMensagemMail, GroupLayout.PREFERRED_SIZE, 800, GroupLayout.PREFERRED_SIZE)
									.addGroup(gl_panelNewMailTemplate.createSequentialGroup()
										.addComponent(btnExpand))
									.addGroup(gl_panelNewMailTemplate.createSequentialGroup()
										.addComponent(btnSalvar)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnCancelar)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnExcluir)))
								.addComponent(txtID, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtDescription, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtMailTemplateName, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtCreatedBy, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtCreatedDate, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtModifiedBy, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtModifiedDate, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE))))
					.addContainerGap(37, Short.MAX_VALUE))
		);
		// Save, cancel and delete share one width, the widest of the three.
		gl_panelNewMailTemplate.linkSize(SwingConstants.HORIZONTAL, new Component[] {btnSalvar, btnExcluir, btnCancelar});
		// Rows run top to bottom: id, name, the 260-pixel HTML editor, the expand button,
		// description, the four audit rows, then the buttons after a 30-pixel gap; a size of -1
		// between two PREFERRED_SIZE bounds keeps each field at its preferred height.
		gl_panelNewMailTemplate.setVerticalGroup(
			gl_panelNewMailTemplate.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelNewMailTemplate.createSequentialGroup()
					.addGap(21)
					.addGroup(gl_panelNewMailTemplate.createParallelGroup(Alignment.BASELINE)
						.addComponent(txtID, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblID))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewMailTemplate.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblMailTemplateName)
						.addComponent(txtMailTemplateName, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewMailTemplate.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblHTMLContent)
						.addComponent(scrollMensagemMail, GroupLayout.PREFERRED_SIZE, 260, GroupLayout.PREFERRED_SIZE))
					.addGroup(gl_panelNewMailTemplate.createParallelGroup(Alignment.BASELINE)
						.addComponent(btnExpand))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewMailTemplate.createParallelGroup(Alignment.LEADING)
						.addComponent(lblDescription)
						.addComponent(txtDescription, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewMailTemplate.createParallelGroup(Alignment.LEADING)
						.addComponent(lblCreatedBy)
						.addComponent(txtCreatedBy, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewMailTemplate.createParallelGroup(Alignment.LEADING)
						.addComponent(lblCreatedDate)
						.addComponent(txtCreatedDate, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewMailTemplate.createParallelGroup(Alignment.LEADING)
						.addComponent(lblModifiedBy)
						.addComponent(txtModifiedBy, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewMailTemplate.createParallelGroup(Alignment.LEADING)
						.addComponent(lblModifiedDate)
						.addComponent(txtModifiedDate, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addGap(30)
					.addGroup(gl_panelNewMailTemplate.createParallelGroup(Alignment.BASELINE)
						.addGap(30)
						.addComponent(btnSalvar)
						.addComponent(btnCancelar)
						.addComponent(btnExcluir))
					.addContainerGap(32, Short.MAX_VALUE))
		);
		panelMailTemplate.setLayout(gl_panelNewMailTemplate);

		// Aqui existe a possibilidade de o método ser chamado para criar uma cópia de um objeto existente na base, sendo assim 
		// a variável blnCopy será TRUE e assim intMailTemplateId será zerado para o contructor entender que é um novo objeto
		if (blnCopy) {
			// This runs after the id field and the buttons are built, so only the content id, the
			// title and later saves see the 0.
			intMailTemplateId = 0;
		}

		if (contentManager.getContents().length > 0) {
			// A new template or a historical version gets a timestamp as its content id, so such
			// tabs never share an id. Saved ones use "MailTemplate:<id>", the key the duplicate check at the
			// top looks for. When other tabs exist, the new one is docked next to the first of
			// them.
			content = contentManager.addContent((intMailTemplateId == 0 || blnHistory ? String.valueOf(System.currentTimeMillis()) : "MailTemplate:" + String.valueOf(intMailTemplateId)), JiangUtilsV2.messageFormat("60.1", (intMailTemplateId == 0 ? JiangUtilsV2.messageFormat("60.2") : txtMailTemplateName.getText())), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.mailTemplateIcon))), scrollPaneMailTemplate, null, new MultiSplitConstraint(contentManager.getContent(0), 0));
		}
		else {
			// With no other content open, the tab is added without a split constraint.
			content = contentManager.addContent((intMailTemplateId == 0 || blnHistory ? String.valueOf(System.currentTimeMillis()) : "MailTemplate:" + String.valueOf(intMailTemplateId)), JiangUtilsV2.messageFormat("60.1", (intMailTemplateId == 0 ? JiangUtilsV2.messageFormat("60.2") : txtMailTemplateName.getText())), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.mailTemplateIcon))), scrollPaneMailTemplate);
		}

		// Selecting the content brings the new tab to the front once its UI is set up.
		JiangUtils.setupContentManagerUI(toolWindowManager, content);
		content.setSelected(true);
	}

	/**
	 * Returns the form panel itself, which is the child of the scroll pane that getScrollPane
	 * returns.
	 */
	public WebPanel getPanel() {
		return panelMailTemplate;
	}

	/**
	 * Returns the component registered as the tab's content.
	 */
	public WebScrollPane getScrollPane() {
		return scrollPaneMailTemplate;
	}

}
