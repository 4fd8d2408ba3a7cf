/*
 * Builds an editor tab for one tag record and adds it to a tool-window content manager. The
 * constructor first checks for an open tab with the same id and selects it instead, unless the tag
 * is being copied. Otherwise it loads the tag, or one of its history rows, over JDBC, fills the
 * fields and combos, lays them out and adds the panel as a new content. Save, delete and cancel
 * act through JiangUtils, then update the main window's tree and close the tab. The connection
 * combo is filled afterwards by reloadConnection in a SwingWorker, which reuses the connSQL field
 * and reads intConnectionIdTmp, so the constructor must set that id before it calls the reload.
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
 * One instance backs one tab; all widgets are fields so the button listeners and the background
 * reload can reach them after the constructor returns.
 */
public class PanelTag {
	/**
	 * Id of the tag being edited, where 0 means not yet saved; copies are reset to 0 at the end of
	 * the constructor, and the first save replaces it with the id returned by insertTag.
	 */
	int intTagId;
	WebPanel panelTag;
	WebScrollPane scrollPaneTag;
	WebLabel lblID;
	WebLabel lblTagName;
	WebLabel lblTagType;
	WebLabel lblValue;
	WebLabel lblTagEnable;
	WebLabel lblConnection;
	WebLabel lblCreatedBy;
	WebLabel lblCreatedDate;
	WebLabel lblModifiedBy;
	WebLabel lblModifiedDate;
	WebTextField txtID;
	WebTextField txtTagName;
	WebTextField txtCreatedBy;
	WebTextField txtCreatedDate;
	WebTextField txtModifiedBy;
	WebTextField txtModifiedDate;
	WebComboBox cmbTagType;
	WebComboBox cmbConnection;
	WebComboBox cmbTagEnable;
	WebEditorPane txtValue;
	WebButton btnExpand;
	WebButton btnReloadConnection;
	Logger logger = new Logger();
	ContentManager contentManager;
	Content content;
	/**
	 * Outcome of the last save or delete, kept as a field because the anonymous listeners assign
	 * it.
	 */
	boolean blnSuccess;
	/**
	 * Shared by the constructor and the background worker; the constructor closes it before
	 * calling reloadConnection, and the worker opens its own connection, closes it and sets the
	 * field to null.
	 */
	Connection connSQL;
	/**
	 * Tag name as loaded from the database; save passes it to updateNode as the old name and
	 * delete uses it to build the tree node to remove.
	 */
	String strTagNameTmp = "";
	/**
	 * Maps each listed connection name to its connection type short description; it is rebuilt on
	 * every reload.
	 */
	HashMap<String,String> mapTypeConnection;
	/**
	 * Connection id stored on the loaded tag, or 0; the worker compares each connection row
	 * against it to preselect the combo entry.
	 */
	int intConnectionIdTmp = 0;
	
	/**
	 * Pass 0 as the id for a new tag; blnCopy opens a saved tag as an unsaved copy, and blnHistory
	 * loads the JETL_H_TAG row whose MODIFIED_DATE equals modifiedDate instead of the current row.
	 */
	public PanelTag(int _intTagId, ToolWindowManager toolWindowManager, boolean blnCopy, boolean blnHistory, Timestamp modifiedDate) {
		contentManager = toolWindowManager.getContentManager();
		// For tag 42 this gives "TAG:42"; a history view gives "TAG:42:" followed by the
		// timestamp's string form, so each history version can have its own tab.
		String strContentId = "TAG:" + String.valueOf(_intTagId) + (blnHistory ? ":" + String.valueOf(modifiedDate) : "");
		
		// When an open tab already has this id and the tag is not a copy, that tab is selected and
		// the constructor returns, leaving panelTag and content null; copies skip the check and
		// always open a new tab.
		if (_intTagId != 0) {
			for (int contadorContents=0; contadorContents<contentManager.getContents().length; contadorContents++) {
				if (!blnCopy) {
					if (contentManager.getContent(contadorContents).getId().equals(strContentId)) {
						contentManager.getContent(contadorContents).setSelected(true);
	
						return;
					}
				}
			}
		}
		
		intTagId = _intTagId;
		
		panelTag = new WebPanel();
		
		// Defaults used for a new tag or when no row matches: empty name, value and enable flag,
		// type and connection 0, the current user as creator and modifier, and the current time as
		// both dates.
		strTagNameTmp = "";
		String strValueTmp = "";
		String strTagEnable = "";
		int intTagTypeIdTmp = 0;
		intConnectionIdTmp = 0;
		String strCreatedByTmp = JMainWindow.strUserName;
		String strModifiedByTmp = JMainWindow.strUserName;
		Timestamp tstCreatedDateTmp = new Timestamp(System.currentTimeMillis());
		Timestamp tstModifiedDateTmp = new Timestamp(System.currentTimeMillis());
		
		// Abre a conexao com o banco...
		try {
			// The driver is loaded by class name from the connection map; a failure here is only
			// logged, and the queries below then fail inside their own try blocks.
			Class.forName(JMainWindow.mapConnection.get("driver-class"));
			connSQL = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"), JMainWindow.mapConnection.get("usuario"), JMainWindow.mapConnection.get("senha"));
			
			// Auto-commit is turned off, and nothing in this constructor commits, since it only
			// reads.
			connSQL.setAutoCommit(false);
		} catch(Exception ex) {
			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
		}
		
		if (intTagId != 0) {
			// Busca as informacoes da TAG...
			try {
				String strSQL = "";
				
				// The history table is matched on both TAG_ID and MODIFIED_DATE, so the second
				// placeholder is bound only in that case.
				if (blnHistory)
					strSQL = "SELECT A.TAG_ID, A.TAG_NAME, A.TAG_TYPE_ID, A.VALUE, A.FG_ATV, A.CONNECTION_ID, A.CREATED_DATE, A.CREATED_BY, A.MODIFIED_DATE, A.MODIFIED_BY, B.FULL_NAME CREATED_BY_FULL_NAME, C.FULL_NAME MODIFIED_BY_FULL_NAME FROM JETL_H_TAG A LEFT OUTER JOIN JETL_T_USER B ON A.CREATED_BY = B.LOGIN LEFT OUTER JOIN JETL_T_USER C ON A.MODIFIED_BY = C.LOGIN WHERE TAG_ID = ? AND A.MODIFIED_DATE = ?";
				else
					strSQL = "SELECT A.TAG_ID, A.TAG_NAME, A.TAG_TYPE_ID, A.VALUE, A.FG_ATV, A.CONNECTION_ID, A.CREATED_DATE, A.CREATED_BY, A.MODIFIED_DATE, A.MODIFIED_BY, B.FULL_NAME CREATED_BY_FULL_NAME, C.FULL_NAME MODIFIED_BY_FULL_NAME FROM JETL_T_TAG A LEFT OUTER JOIN JETL_T_USER B ON A.CREATED_BY = B.LOGIN LEFT OUTER JOIN JETL_T_USER C ON A.MODIFIED_BY = C.LOGIN WHERE TAG_ID = ?";
				
				PreparedStatement pstmt = connSQL.prepareStatement(strSQL);
				pstmt.setInt(1, intTagId);
				
				if (blnHistory)
					pstmt.setTimestamp(2, modifiedDate);
				
				ResultSet rsConexao = pstmt.executeQuery();
				
				// If several rows match, the last one read wins; if none match, the defaults above
				// stay.
				while (rsConexao.next()) {
					strTagNameTmp = rsConexao.getString("TAG_NAME") != null ? rsConexao.getString("TAG_NAME") : "";
					strValueTmp = rsConexao.getString("VALUE") != null ? rsConexao.getString("VALUE") : "";
					strTagEnable = rsConexao.getString("FG_ATV") != null ? rsConexao.getString("FG_ATV") : "";
					// getInt returns 0 for an SQL NULL, so a missing type or connection behaves
					// like the new-tag default.
					intTagTypeIdTmp = rsConexao.getInt("TAG_TYPE_ID");
					intConnectionIdTmp = rsConexao.getInt("CONNECTION_ID");
					// The creator shown falls back from the joined full name to the raw login and
					// then to the current user; a login with no JETL_T_USER row shows the login
					// itself.
					strCreatedByTmp = rsConexao.getString("CREATED_BY_FULL_NAME") != null ? rsConexao.getString("CREATED_BY_FULL_NAME") : rsConexao.getString("CREATED_BY") != null ? rsConexao.getString("CREATED_BY") : JMainWindow.strUserName;
					tstCreatedDateTmp = rsConexao.getTimestamp("CREATED_DATE") != null ? rsConexao.getTimestamp("CREATED_DATE") : new Timestamp(System.currentTimeMillis());
					strModifiedByTmp = rsConexao.getString("MODIFIED_BY_FULL_NAME") != null ? rsConexao.getString("MODIFIED_BY_FULL_NAME") : rsConexao.getString("MODIFIED_BY") != null ? rsConexao.getString("MODIFIED_BY") : JMainWindow.strUserName;
					tstModifiedDateTmp = rsConexao.getTimestamp("MODIFIED_DATE") != null ? rsConexao.getTimestamp("MODIFIED_DATE") : new Timestamp(System.currentTimeMillis());
				}
				
				rsConexao.close(); rsConexao = null;
				pstmt.close(); pstmt = null;
			} catch(Exception ex) {
				// The error is shown and logged, but the form still opens with the defaults.
				JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, ex.toString());
				logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
			}
		}
		
		scrollPaneTag = new WebScrollPane(panelTag);
		
		lblID = new WebLabel(JiangUtilsV2.messageFormat("30.52"));
		lblID.setFont(JMainWindow.smallFont);
		
		lblTagName = new WebLabel(JiangUtilsV2.messageFormat("50.1"));
		lblTagName.setFont(JMainWindow.smallFont);
		
		lblTagType = new WebLabel(JiangUtilsV2.messageFormat("50.2"));
		lblTagType.setFont(JMainWindow.smallFont);
		
		lblConnection = new WebLabel(JiangUtilsV2.messageFormat("7.3"));
		lblConnection.setFont(JMainWindow.smallFont);
		
		lblValue = new WebLabel(JiangUtilsV2.messageFormat("31.4"));
		lblValue.setFont(JMainWindow.smallFont);
		
		lblTagEnable = new WebLabel(JiangUtilsV2.messageFormat("27.10"));
		lblTagEnable.setFont(JMainWindow.smallFont);
		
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
		txtID.setText(String.valueOf(intTagId));
		txtID.setEditable(false);
		
		txtTagName = new WebTextField();
		txtTagName.setFont(JMainWindow.smallFont);
		txtTagName.setColumns(10);
		// Renames the tab while the name is typed; content is only assigned at the end of the
		// constructor, which runs before the field can receive any key event.
		txtTagName.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent arg0) {
				content.setTitle(JiangUtilsV2.messageFormat("50.3", txtTagName.getText()));
			}
		});
		txtTagName.setText(strTagNameTmp);
		
		// Registers the syntax-pane kits so that the "text/sql" content type set below gets its
		// editor kit.
		DefaultSyntaxKit.initKit();
		txtValue = new WebEditorPane();
		txtValue.setFont(JMainWindow.smallFont);
		
		WebScrollPane scrollSQLTag = new WebScrollPane(txtValue);
		
		txtValue.setContentType("text/sql;charset=cp1252");
	    // The text is set after setContentType because changing the content type installs a new
	    // editor kit and document, which would drop any text set earlier.
	    txtValue.setText(strValueTmp);
	    
		cmbTagEnable = new WebComboBox();
		cmbTagEnable.setFont(JMainWindow.smallFont);
		// Index 0 holds the value "N" and index 1 holds "S"; the selection below relies on this
		// order.
		cmbTagEnable.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.33"),"N"));
		cmbTagEnable.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.32"),"S"));
		
		// Any flag other than "S", including the empty default of a new tag, selects index 0.
		if (strTagEnable.equals("S"))
			cmbTagEnable.setSelectedIndex(1);
		else
			cmbTagEnable.setSelectedIndex(0);
		
		cmbTagType = new WebComboBox();
		
		try {
			Statement stmt = connSQL.createStatement();
			String strSQL = "SELECT TAG_TYPE_ID, SHDESC FROM JETL_R_TAG_TYPE";
			ResultSet rsConexao = stmt.executeQuery(strSQL);
			
			while(rsConexao.next()) {
				// This local variable shadows the field of the same name, so the loaded tag name
				// kept in the field is not changed by the loop.
				String strTagNameTmp = rsConexao.getString("SHDESC");
				
				// Known SHDESC codes are replaced by localized labels; any other code is shown as
				// stored.
				if (rsConexao.getString("SHDESC").equals("TEXTO"))
					strTagNameTmp = JiangUtilsV2.messageFormat("26.8");
				else if (rsConexao.getString("SHDESC").equals("TABELA-COL-DIN-DATA"))
					strTagNameTmp = JiangUtilsV2.messageFormat("13.69");
				else if (rsConexao.getString("SHDESC").equals("TABELA-SIMPLES"))
					strTagNameTmp = JiangUtilsV2.messageFormat("13.70");
				else if (rsConexao.getString("SHDESC").equals("TABELA-SIMPLES-HTML"))
					strTagNameTmp = JiangUtilsV2.messageFormat("13.80");
				else if (rsConexao.getString("SHDESC").equals("TABELA-SIMPLES-TEXTO"))
					strTagNameTmp = JiangUtilsV2.messageFormat("13.81");
				else if (rsConexao.getString("SHDESC").equals("VALOR_SIMPLES"))
					strTagNameTmp = JiangUtilsV2.messageFormat("13.82");
				
				// The TAG_TYPE_ID string is kept in the item so save can parse it back to an int.
				JiangComboItem tmpItem = new JiangComboItem(strTagNameTmp, rsConexao.getString("TAG_TYPE_ID"));
				cmbTagType.addItem(tmpItem);
				
				// The loaded type is preselected; for a new tag no row has id 0, so the combo
				// stays on the first item added, which a Swing combo selects by default.
				if (intTagTypeIdTmp == rsConexao.getInt("TAG_TYPE_ID"))
					cmbTagType.setSelectedItem(tmpItem);
			}
			
			rsConexao.close(); rsConexao = null;
			stmt.close(); stmt = null;
		} catch (Exception ex) {
			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
		}
		
		// Only a blank placeholder is added here; reloadConnection later replaces the whole model
		// with the real list.
		cmbConnection = new WebComboBox();
		cmbConnection.setFont(JMainWindow.smallFont);
		cmbConnection.addItem(new JiangComboItem("", ""));
		mapTypeConnection = new HashMap<String,String>();
		
		txtCreatedBy = new WebTextField();
		txtCreatedBy.setFont(JMainWindow.smallFont);
		txtCreatedBy.setColumns(10);
		txtCreatedBy.setEnabled(false);
		txtCreatedBy.setText(strCreatedByTmp);
		
		txtCreatedDate = new WebTextField();
		txtCreatedDate.setFont(JMainWindow.smallFont);
		txtCreatedDate.setColumns(10);
		txtCreatedDate.setEnabled(false);
		// The date pattern comes from the message bundle, so the displayed format follows the
		// active language.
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
	    
	    // Fecha a conexao com o banco...
	    try { connSQL.close(); } catch (SQLException ex) { logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString())); }
	    
		btnReloadConnection = new WebButton("",
				new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.refreshIcon))));
		btnReloadConnection.setFont(JMainWindow.smallFont);
		btnReloadConnection.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				reloadConnection();
			}
		});
		
		btnExpand = new WebButton("",
				new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpand.setFont(JMainWindow.smallFont);
		btnExpand.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Opens a larger editor with the current name and text; when that window closes,
				// its content replaces the editor text, whether or not it was changed.
				JPanelExpand jPanelExpand = new JPanelExpand(txtTagName.getText(), txtValue.getText(), "text/sql;charset=cp1252");
				jPanelExpand.setVisible(true);
				
				jPanelExpand.addWindowListener(new WindowAdapter() {
					@Override
					public void windowClosed(WindowEvent e) {
						txtValue.setText(jPanelExpand.getContent());
				    }
				});
			}
		});
		btnExpand.setToolTipText(JiangUtilsV2.messageFormat("31.11"));
		
		WebButton btnSalvar = new WebButton(JiangUtilsV2.messageFormat("1.9"),
				new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.applyIcon))));
		btnSalvar.setFont(JMainWindow.smallFont);
		btnSalvar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Checks run in this order: name, value, then connection; each failure shows a
				// message and stops the save.
				if (txtTagName.getText().equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("50.4"));
					return;
				}
				
				if (txtValue.getText().equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("31.14"));
					return;
				}
				
				// The blank first entry of the connection combo fails this check, so a tag cannot
				// be saved without a connection.
				if (((JiangComboItem)cmbConnection.getSelectedItem()).getKey().equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("34.30"));
					return;
				}
				
				// Built with the connection map, user and home directory; it runs the insert or
				// update.
				JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName,JMainWindow.strHomeDir);
				
				try {
					// For a new tag the old name is cleared, so updateNode receives "" as the
					// previous name, and intTagId takes the id returned by insertTag, which counts
					// as success only when it is above 0.
					if (intTagId == 0) {
						strTagNameTmp = "";
						intTagId = jutils.insertTag(txtTagName.getText(),
													Integer.parseInt(((JiangComboItem)cmbTagType.getSelectedItem()).getValue()),
													txtValue.getText(),
													((JiangComboItem)cmbTagEnable.getSelectedItem()).value,
													Integer.parseInt(((JiangComboItem)cmbConnection.getSelectedItem()).getValue()));
						
						if (intTagId > 0)
							blnSuccess = true;
					} else
						blnSuccess = jutils.updateTag(intTagId,
													 txtTagName.getText(),
													 Integer.parseInt(((JiangComboItem)cmbTagType.getSelectedItem()).getValue()),
													 txtValue.getText(),
													 ((JiangComboItem)cmbTagEnable.getSelectedItem()).value,
													 Integer.parseInt(((JiangComboItem)cmbConnection.getSelectedItem()).getValue()));
					
					// After an insert, intTagId already holds the new id, so the tree node is
					// built with it; the tab is closed only on success.
					if (blnSuccess) {
						JiangNode jTreeItem = new JiangNode(new JiangComboItem(txtTagName.getText(), 
										String.valueOf(intTagId)), JiangNodeType.tag);

						JiangNode jTreeNodeParent = new JiangNode(JiangUtilsV2.messageFormat("4.12"), JiangNodeType.folderTag);
						
						JMainWindow.panelMenu.updateNode(strTagNameTmp, jTreeItem, jTreeNodeParent);
						
						contentManager.removeContent(content);
					}
				} catch (Exception ex) {
					// Any failure, including a NumberFormatException from the parsed combo ids, is
					// shown in a dialog and the tab stays open.
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
			}
		});
		
		// Only the presence of the permission key matters; its value is not read.
		if (JMainWindow.mapPermissoes.get("SAVE_TAG") == null) {
			btnSalvar.setVisible(false);
		}
		
		WebButton btnCancelm;
		btnCancelm = new WebButton(JiangUtilsV2.messageFormat("2.17"),
				new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.cancelIcon))));
		btnCancelm.setFont(JMainWindow.smallFont);
		btnCancelm.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				contentManager.removeContent(content);
			}
		});
		
		WebButton btnExcluir = new WebButton(JiangUtilsV2.messageFormat("2.19"),
				new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.deleteIcon))));
		btnExcluir.setFont(JMainWindow.smallFont);
		btnExcluir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				int intConfirm = WebOptionPane.showConfirmDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("27.31"), "JETL", WebOptionPane.OK_CANCEL_OPTION, WebOptionPane.QUESTION_MESSAGE);
				
				// Cancel or closing the dialog deletes nothing.
				if (intConfirm == WebOptionPane.OK_OPTION) {
					try {
						JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName,JMainWindow.strHomeDir);
						
						// Deletes by intTagId, which is 0 for a new tag or a copy.
						blnSuccess = jutils.deleteTag(intTagId);
						
						if (blnSuccess) {
							// The node is built from the name as loaded, not from the field's
							// current text.
							JiangNode jTreeItem = new JiangNode(new JiangComboItem(strTagNameTmp, 
											String.valueOf(intTagId)), JiangNodeType.tag);
							
							JMainWindow.panelMenu.removeNode(jTreeItem);
							
							contentManager.removeContent(content);
						}
					} catch (Exception ex) {
						JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
					}
				}
			}
		});
		
		// As with save, the button is hidden when the permission key is absent from the map.
		if (JMainWindow.mapPermissoes.get("DELETE_TAG") == null) {
			btnExcluir.setVisible(false);
		}
		
		// Horizontally the labels form one column, followed by a 47-pixel gap and a column holding
		// the fields, the editor, the connection row and the button row.
		GroupLayout gl_panelTag = new GroupLayout(panelTag);
		gl_panelTag.setHorizontalGroup(
			gl_panelTag.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelTag.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panelTag.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panelTag.createSequentialGroup()
							.addGroup(gl_panelTag.createParallelGroup(Alignment.LEADING)
								.addComponent(lblID)
								.addComponent(lblTagName)
								.addComponent(lblValue)
								.addComponent(lblTagType)
								.addComponent(lblTagEnable)
								.addComponent(lblConnection)
								.addComponent(lblCreatedBy)
								.addComponent(lblCreatedDate)
								.addComponent(lblModifiedBy)
								.addComponent(lblModifiedDate))
							.addGap(47)
							.addGroup(gl_panelTag.createParallelGroup(Alignment.LEADING)
								.addComponent(txtID, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtTagName, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
								.addComponent(cmbTagType, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)
								.addComponent(cmbTagEnable, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtCreatedBy, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtCreatedDate, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtModifiedBy, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtModifiedDate, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
								.addGroup(gl_panelTag.createSequentialGroup()
									.addComponent(cmbConnection, 0, 250, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(btnReloadConnection))
								.addGroup(gl_panelTag.createParallelGroup(Alignment.TRAILING)
									.addComponent(scrollSQLTag, GroupLayout.PREFERRED_SIZE, 800, GroupLayout.PREFERRED_SIZE)
									.addGroup(gl_panelTag.createSequentialGroup()
										.addComponent(btnExpand)
										.addPreferredGap(ComponentPlacement.RELATED))
									.addGroup(gl_panelTag.createParallelGroup(Alignment.TRAILING)
										.addGroup(gl_panelTag.createSequentialGroup()
											.addComponent(btnSalvar)
											.addPreferredGap(ComponentPlacement.RELATED)
											.addComponent(btnCancelm)
											.addPreferredGap(ComponentPlacement.RELATED)
											.addComponent(btnExcluir)))))))
					.addContainerGap(37, Short.MAX_VALUE))
		);
		// Gives the save, cancel and delete buttons the same width.
		gl_panelTag.linkSize(SwingConstants.HORIZONTAL, new Component[] {btnSalvar, btnExcluir, btnCancelm});
		// Vertically each label sits on a row with its field, from the id at the top to the
		// modified date, with the editor 260 pixels tall and the buttons at the bottom.
		gl_panelTag.setVerticalGroup(
			gl_panelTag.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelTag.createSequentialGroup()
					.addGap(21)
					.addGroup(gl_panelTag.createParallelGroup(Alignment.BASELINE)
						.addComponent(txtID, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblID))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelTag.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblTagName)
						.addComponent(txtTagName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelTag.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblTagType)
						.addComponent(cmbTagType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelTag.createParallelGroup(Alignment.LEADING)
						.addComponent(lblConnection)
						.addGroup(gl_panelTag.createParallelGroup(Alignment.LEADING)
							.addComponent(cmbConnection, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addComponent(btnReloadConnection)))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelTag.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblValue)
						.addComponent(scrollSQLTag, GroupLayout.PREFERRED_SIZE, 260, GroupLayout.PREFERRED_SIZE))
					.addGroup(gl_panelTag.createParallelGroup(Alignment.BASELINE)
						.addComponent(btnExpand))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelTag.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblTagEnable)
						.addComponent(cmbTagEnable, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelTag.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblCreatedBy)
						.addComponent(txtCreatedBy, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelTag.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblCreatedDate)
						.addComponent(txtCreatedDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelTag.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblModifiedBy)
						.addComponent(txtModifiedBy, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelTag.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblModifiedDate)
						.addComponent(txtModifiedDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addGap(30)
					.addGroup(gl_panelTag.createParallelGroup(Alignment.BASELINE)
						.addGap(30)
						.addComponent(btnSalvar)
						.addComponent(btnCancelm)
						.addComponent(btnExcluir))
					.addContainerGap(32, Short.MAX_VALUE))
		);
		panelTag.setLayout(gl_panelTag);
		
		// The id is reset only after the source tag's data has been loaded and shown, so a copy
		// opens with the original values and its first save inserts a new tag, while txtID still
		// shows the source id.
		if (blnCopy)
			intTagId = 0;
		
		// When other contents exist, the new one is placed with a MultiSplitConstraint against the
		// content at index 0; otherwise it is added on its own.
		if (contentManager.getContents().length > 0) {
			  // Only saved tags use the id "TAG:<id>" (a history version adds ":" and its modified
			  // date), which is the id the duplicate check at the
			  // top looks for. New tags and copies get the current millisecond count, so several
			  // unsaved tabs can be open at once.
			  content = contentManager.addContent(intTagId == 0 ? String.valueOf(System.currentTimeMillis()) : strContentId, 
					  JiangUtilsV2.messageFormat("50.5", intTagId == 0 ? JiangUtilsV2.messageFormat("50.6") : txtTagName.getText()), 
					  new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.tagIcon))), 
					  scrollPaneTag, null, new MultiSplitConstraint(contentManager.getContent(0), 0));
		} else {
			  content = contentManager.addContent(intTagId == 0 ? String.valueOf(System.currentTimeMillis()) : strContentId, 
					  JiangUtilsV2.messageFormat("50.5", intTagId == 0 ? JiangUtilsV2.messageFormat("50.6") : txtTagName.getText()), 
					  new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.tagIcon))), 
					  scrollPaneTag);
		}
		
		// The content manager setup in JiangUtils is applied to the new tab.
		JiangUtils.setupContentManagerUI(toolWindowManager, content);
		
		// Called only after intConnectionIdTmp is set, since the worker reads it to preselect the
		// connection.
		reloadConnection();
		
		// The reload runs in the background, so the connection list may not be in the combo yet when
		// the tab is selected.
		content.setSelected(true);
	}
	
	/**
	 * Returns null when the constructor returned early to select an existing tab.
	 */
	public WebPanel getPanel() {
		return panelTag;
	}
	
	/**
	 * Also null after an early return; otherwise this is the scroll pane placed in the tab.
	 */
	public WebScrollPane getScrollPane() {
		return scrollPaneTag;
	}
	
	/**
	 * This reloads the connection list in the background: it opens a new connection, builds a new
	 * combo model with a blank entry first, then closes the connection and clears the field. The
	 * loading indicator is shown right after the worker starts; done, which Swing runs on the event
	 * thread, sets the new model on the combo and hides the indicator.
	 */
	public void reloadConnection() {
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
			  // Built off the event thread and handed to the combo only in done, so the combo is
			  // never changed from the worker thread.
			  DefaultComboBoxModel<JiangComboItem> modelConnection;
			  public Void doInBackground() {
				try {
					// Reassigns the shared connSQL field rather than a local, using the same
					// connection map keys as the constructor.
					Class.forName(JMainWindow.mapConnection.get("driver-class"));
					connSQL = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"), JMainWindow.mapConnection.get("usuario"), JMainWindow.mapConnection.get("senha"));
					
					connSQL.setAutoCommit(false);
				} catch(Exception ex) {
					logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}

				modelConnection = new DefaultComboBoxModel<JiangComboItem>();
				// A new map replaces the previous one on every reload, so names from earlier
				// reloads do not remain.
				mapTypeConnection = new HashMap<String,String>();
				// The blank first item carries id "0"; it stays selected when the tag has no
				// connection or its connection is not listed.
				modelConnection.addElement(new JiangComboItem("", "0"));
				
				try {
					Statement stmt = connSQL.createStatement();
					// Connection types in the NOT IN list are left out of the combo, and the rest
					// are sorted by name.
					String strSQL = "SELECT CONNECTION_ID, CONNECTION_NAME, B.SHDESC CONNECTION_TYPE FROM JETL_T_CONNECTION A INNER JOIN JETL_R_CONNECTION_TYPE B ON A.CONNECTION_TYPE_ID = B.CONNECTION_TYPE_ID WHERE B.SHDESC NOT IN ('FTP','SFTP/SSH','NETWORK_SHARE','DOWNLOAD','TABLEAU','TABLEAU-TABCMD','TABLEAU-REST-API','GOOGLE ANALYTICS','TWITTER','SHAREPOINT','SHAREPOINT 365','SSH WINDOWS', 'JETL AGENT','HDFS','WHATSAPP','OUTLOOK 365','GMAIL','BROWSER CHROME','BROWSER EDGE CHROMIUM','MS-GRAPH','AZURE_STORAGE_BLOB','AWS-S3','GOOGLE STORAGE','JETL SERVER','REST-API','GIT') ORDER BY CONNECTION_NAME";
					ResultSet rsConexao = stmt.executeQuery(strSQL);
					
					while(rsConexao.next()) {
						JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("CONNECTION_NAME"), rsConexao.getString("CONNECTION_ID"));
						mapTypeConnection.put(rsConexao.getString("CONNECTION_NAME"), rsConexao.getString("CONNECTION_TYPE"));
						modelConnection.addElement(tmpItem);
						
						// Preselects the tag's stored connection; because the blank item was added
						// first, it stays selected when no id matches.
						if (intConnectionIdTmp == rsConexao.getInt("CONNECTION_ID"))
							modelConnection.setSelectedItem(tmpItem);			
					}
					
					rsConexao.close(); rsConexao = null;
					stmt.close(); stmt = null;
				} catch (Exception ex) {
					logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
				
			    // Closes the worker's connection and clears the field, even when the query above
			    // failed.
			    try { connSQL.close(); connSQL = null;} catch (Exception ex) { logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString())); }
				
				return null;
			}
			public void done() {
				// Replacing the model also replaces the selection made in the constructor with the
				// one chosen in the worker.
				cmbConnection.setModel(modelConnection);
				JMainWindow.jLoading.setVisible(false);
			}
		};
		worker.execute();
		JMainWindow.jLoading.setVisible(true);
	}
}
