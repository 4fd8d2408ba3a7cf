/*
 * Shows one export-type record (a name, an SQL query and a connection id, plus who created and
 * last changed it and when) as a tab in the tool-window content manager, and lets the user save,
 * delete or copy it. The constructor first looks for an open tab for the same record and selects
 * it if found. Otherwise it reads the row over a JDBC connection built from
 * JMainWindow.mapConnection, builds and lays out the form, closes that connection, and registers
 * the tab. It then calls reloadConnection, whose SwingWorker refills the connection combo on a
 * second connection stored in the same connSQL field. The Save and Delete handlers write through
 * JiangUtils, update the menu tree and close the tab.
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

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.LayoutStyle;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;

import org.noos.xing.mydoggy.Content;
import org.noos.xing.mydoggy.ContentManager;
import org.noos.xing.mydoggy.MultiSplitConstraint;
import org.noos.xing.mydoggy.ToolWindowManager;

/**
 * Not a component itself: it builds a panel inside a scroll pane and hands that to the content
 * manager as the tab body, then keeps the widgets and record state that its listeners read later.
 */
public class PanelExportType {
	/**
	 * Zero marks an unsaved record. A copy resets it to zero after loading, and a successful
	 * insert replaces it with the id that insertExportType returns, so later saves from the same
	 * tab become updates.
	 */
	int intExportTypeId;
	
	/**
	 * Holds every field and button under a GroupLayout; scrollPaneExportType wraps it and is what
	 * goes into the tab.
	 */
	WebPanel 												panelExportType;
	WebScrollPane											scrollPaneExportType;
	WebLabel 												lblID;
	WebLabel 												lblExportTypeName;
	WebLabel 												lblDSquery;
	WebLabel 												lblConnection;
	WebLabel 												lblCreatedBy;
	WebLabel 												lblCreatedDate;
	WebLabel 												lblModifiedBy;
	WebLabel 												lblModifiedDate;
	
	WebTextField 											txtID;
	WebTextField 											txtExportTypeName;
	WebTextField 											txtCreatedBy;
	WebTextField 											txtCreatedDate;
	WebTextField 											txtModifiedBy;
	WebTextField 											txtModifiedDate;
	WebEditorPane 											txtDSQuery;

	WebComboBox 											cmbConnection;
	
	WebButton 												btnReloadConnection;
	WebButton 												btnExpand;
	
	Logger 													logger = new Logger();
	
	/**
	 * Taken from the ToolWindowManager passed to the constructor; used to find an open tab, to add
	 * this one and to remove it on save, cancel or delete.
	 */
	ContentManager											contentManager;

	/**
	 * Assigned only near the end of the constructor. The title listener and the button handlers
	 * read it, and they run only after construction has finished.
	 */
	Content 												content;
	
	/**
	 * Shared by the Save and Delete handlers; each sets it from its own JiangUtils call before
	 * testing it.
	 */
	boolean 												blnSuccess;
	/**
	 * Used first by the constructor to load the record, which closes it before the tab is added,
	 * and then by the reloadConnection worker, which opens its own connection into this field,
	 * closes it and sets it to null.
	 */
	Connection 												connSQL;

	/**
	 * Name as loaded from the database. Save passes it to updateNode as the previous name and
	 * clears it first for an insert. Delete uses it, not the edited text, to build the node to
	 * remove.
	 */
	String strExportTypeNameTmp = "";
	/**
	 * Connection id of the loaded record; the worker selects the combo item whose CONNECTION_ID
	 * equals it.
	 */
	int intConnectionIdTmp = 0;
	
	/**
	 * blnCopy opens the loaded record as a new, unsaved one. blnHistory reads the version from the
	 * history table whose MODIFIED_DATE equals modifiedDate. Passing id 0 builds an empty form for
	 * a new record.
	 */
	public PanelExportType(int _intExportTypeId, ToolWindowManager toolWindowManager, boolean blnCopy, boolean blnHistory, Timestamp modifiedDate) {
		contentManager = toolWindowManager.getContentManager();
		// Tab id for this record. Id 7 without history gives "Tipo Export:7"; with history, ":"
		// and String.valueOf(modifiedDate) are appended, so each history version gets its own tab.
		String strContentId = "Tipo Export:" + String.valueOf(_intExportTypeId) + (blnHistory ? ":" + String.valueOf(modifiedDate) : "");

		// Only saved records can already be open. A copy never reuses a tab, so it skips this
		// check and always builds a new one.
		if (_intExportTypeId != 0) {
			for (int contadorContents = 0; contadorContents < contentManager.getContents().length; contadorContents++) {
				if (!blnCopy && contentManager.getContent(contadorContents).getId().equals(strContentId)) {
					contentManager.getContent(contadorContents).setSelected(true);
					// Returns before any widget is built, so this instance is left without a panel
					// or content and should not be used further.
					return;
				}				
			}
		}
		
		this.intExportTypeId = _intExportTypeId;
		
		panelExportType = new WebPanel();
		
		// Defaults for a new record: blank name, query and connection, with the current user and
		// the current time for the audit fields.
		this.strExportTypeNameTmp = "";
		String strDSQueryTmp = "";
		this.intConnectionIdTmp = 0;
		String strCreatedByTmp = JMainWindow.strUserName;
		String strModifiedByTmp = JMainWindow.strUserName;
		Timestamp tstCreatedDateTmp = new Timestamp(System.currentTimeMillis());
		Timestamp tstModifiedDateTmp = new Timestamp(System.currentTimeMillis());

		// A failure here is only logged; construction carries on, and the load below reports its
		// own error.
		try {
			Class.forName(JMainWindow.mapConnection.get("driver-class")); 

			connSQL = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"), JMainWindow.mapConnection.get("usuario"), JMainWindow.mapConnection.get("senha"));				
			connSQL.setAutoCommit(false);
		} catch (Exception ex) {			
			this.logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));			
		}
		
		// Only a saved record has a row to read; a new record keeps the defaults above.
		if (this.intExportTypeId != 0) {
			try {
				String strSQL = "";
				
				// The history query reads JETL_H_EXPORT_TYPE and adds a MODIFIED_DATE condition
				// bound as the second parameter. The current query reads JETL_R_EXPORT_TYPE by id
				// only.
				if (blnHistory) {
					strSQL = "SELECT A.EXPORT_TYPE_ID, A.SHDESC, A.DS_QUERY, A.CREATED_DATE, A.CREATED_BY, A.MODIFIED_DATE, A.MODIFIED_BY, A.CONNECTION_ID, B.FULL_NAME CREATED_BY_FULL_NAME, C.FULL_NAME MODIFIED_BY_FULL_NAME FROM JETL_H_EXPORT_TYPE A LEFT OUTER JOIN JETL_T_USER B ON A.CREATED_BY = B.LOGIN LEFT OUTER JOIN JETL_T_USER C ON A.MODIFIED_BY = C.LOGIN WHERE EXPORT_TYPE_ID = ? AND A.MODIFIED_DATE = ?";
				} else {
					strSQL = "SELECT A.EXPORT_TYPE_ID, A.SHDESC, A.DS_QUERY, A.CREATED_DATE, A.CREATED_BY, A.MODIFIED_DATE, A.MODIFIED_BY, A.CONNECTION_ID, B.FULL_NAME CREATED_BY_FULL_NAME, C.FULL_NAME MODIFIED_BY_FULL_NAME FROM JETL_R_EXPORT_TYPE A LEFT OUTER JOIN JETL_T_USER B ON A.CREATED_BY = B.LOGIN LEFT OUTER JOIN JETL_T_USER C ON A.MODIFIED_BY = C.LOGIN WHERE EXPORT_TYPE_ID = ?";
				}
				
				PreparedStatement pstmt = this.connSQL.prepareStatement(strSQL);
				pstmt.setInt(1, this.intExportTypeId);
				
				if (blnHistory) {	
					pstmt.setTimestamp(2, modifiedDate);
				}
				
				ResultSet rsConexao = pstmt.executeQuery();
		
				// Only the first row is read. With no row, the defaults stay, so the form shows
				// the id with a blank name and query.
				if (rsConexao.next()) {
					this.strExportTypeNameTmp = rsConexao.getString("SHDESC") != null ? rsConexao.getString("SHDESC") : "";
					strDSQueryTmp = rsConexao.getString("DS_QUERY") != null ? rsConexao.getString("DS_QUERY") : "";
					// JDBC getInt returns 0 for SQL NULL, which matches the blank combo item's
					// value "0".
					this.intConnectionIdTmp = rsConexao.getInt("CONNECTION_ID");
					// Fallback chain: the creator's FULL_NAME from the user join, else the raw
					// CREATED_BY login, else the current user. A login with no matching
					// JETL_T_USER row therefore shows the login itself.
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
				this.logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));			
			}
		}
		
		scrollPaneExportType = new WebScrollPane(panelExportType);

		// Label ID
		lblID = new WebLabel(JiangUtilsV2.messageFormat("30.52"));
		lblID.setFont(JMainWindow.smallFont);
		
		// Label Nome Tipo Export
		lblExportTypeName = new WebLabel(JiangUtilsV2.messageFormat("33.1"));
		lblExportTypeName.setFont(JMainWindow.smallFont);

		// Label DSQuery
		lblDSquery = new WebLabel(JiangUtilsV2.messageFormat("31.4"));
		lblDSquery.setFont(JMainWindow.smallFont);
		
		// Label Conexão
		lblConnection = new WebLabel(JiangUtilsV2.messageFormat("33.2"));
		lblConnection.setFont(JMainWindow.smallFont);

		// Label Criado Por
		lblCreatedBy = new WebLabel(JiangUtilsV2.messageFormat("27.11"));
		lblCreatedBy.setFont(JMainWindow.smallFont);

		// Label Criado Em
		lblCreatedDate = new WebLabel(JiangUtilsV2.messageFormat("27.12"));
		lblCreatedDate.setFont(JMainWindow.smallFont);

		// Label Alterado Por
		lblModifiedBy = new WebLabel(JiangUtilsV2.messageFormat("27.13"));
		lblModifiedBy.setFont(JMainWindow.smallFont);

		// Label Alterado Em
		lblModifiedDate = new WebLabel(JiangUtilsV2.messageFormat("27.14"));
		lblModifiedDate.setFont(JMainWindow.smallFont);
		
		// TxtID
		txtID = new WebTextField();
		txtID.setFont(JMainWindow.smallFont);
		txtID.setColumns(10);		
		// Shows "0" for a new record; the field is read-only because ids come from
		// insertExportType.
		txtID.setText(String.valueOf(this.intExportTypeId));
		txtID.setEditable(false);
		// Txt Nome Tipo Export
		txtExportTypeName = new WebTextField();
		txtExportTypeName.setFont(JMainWindow.smallFont);
		txtExportTypeName.setColumns(10);		
		// Retitles the tab on every key release, so the tab caption follows the name as it is
		// typed.
		txtExportTypeName.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent arg0) {				
				content.setTitle(JiangUtilsV2.messageFormat("33.3", txtExportTypeName.getText()));
			}
		});
		txtExportTypeName.setText(this.strExportTypeNameTmp);

		// Source Query
		DefaultSyntaxKit.initKit();
		
		txtDSQuery = new WebEditorPane();
		txtDSQuery.setFont(JMainWindow.smallFont);
		
		WebScrollPane scrollSQLTipoExport = new WebScrollPane(txtDSQuery);

		// The content type must be set before the text: JEditorPane replaces its document when the
		// editor kit changes, so text set earlier would be lost, and the SQL kit would not parse
		// it.
		txtDSQuery.setContentType("text/sql;charset=cp1252");		
		txtDSQuery.setText(strDSQueryTmp);

		// Combo Conexão
		cmbConnection = new WebComboBox();
		cmbConnection.setFont(JMainWindow.smallFont);
		// This temporary item is discarded when reloadConnection installs its refilled model.
		cmbConnection.addItem(new JiangComboItem("", ""));
		
		// Button Reload Connection
		btnReloadConnection = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.refreshIcon))));
		btnReloadConnection.setFont(JMainWindow.smallFont);
		
		// Runs the same background refill as the end of the constructor and keeps whatever
		// intConnectionIdTmp holds.
		btnReloadConnection.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				reloadConnection();
			}
		});
		
		// Txt Criado Por		
		txtCreatedBy = new WebTextField();
		txtCreatedBy.setFont(JMainWindow.smallFont);
		txtCreatedBy.setColumns(10);		
		// Audit fields are display-only; the save calls receive only name, query and connection
		// id.
		txtCreatedBy.setEnabled(false);
		txtCreatedBy.setText(strCreatedByTmp);
		
		// Txt Criado Em
		txtCreatedDate = new WebTextField();
		txtCreatedDate.setFont(JMainWindow.smallFont);
		txtCreatedDate.setColumns(10);		
		txtCreatedDate.setEnabled(false);
		// The pattern comes from message key "7.8", so the date format follows the message bundle.
		txtCreatedDate.setText(new SimpleDateFormat(JiangUtilsV2.messageFormat("7.8")).format(tstCreatedDateTmp));

		// Txt Alterado Por		
		txtModifiedBy = new WebTextField();
		txtModifiedBy.setFont(JMainWindow.smallFont);
		txtModifiedBy.setColumns(10);		
		txtModifiedBy.setEnabled(false);
		txtModifiedBy.setText(strModifiedByTmp);
		
		// Txt Alterado Em
		txtModifiedDate = new WebTextField();
		txtModifiedDate.setFont(JMainWindow.smallFont);
		txtModifiedDate.setColumns(10);		
		txtModifiedDate.setEnabled(false);
		txtModifiedDate.setText(new SimpleDateFormat(JiangUtilsV2.messageFormat("7.8")).format(tstModifiedDateTmp));
		
		// Closes the load connection now that every loaded value has been copied into the widgets;
		// reloadConnection later opens a fresh one into the same field.
		try {
			connSQL.close();
		} catch (Exception ex) {			
			this.logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));			
		}
		
		// Button Expand
		btnExpand = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpand.setFont(JMainWindow.smallFont);

		btnExpand.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Opens a larger editor seeded with the current name and query, using the same SQL
				// content type as txtDSQuery.
				JPanelExpand jPanelExpand = new JPanelExpand(txtExportTypeName.getText(), txtDSQuery.getText(), "text/sql;charset=cp1252");
				
				jPanelExpand.setVisible(true);
				
				// When the expand window closes, its text replaces the query in the form, so edits
				// made there carry back.
				jPanelExpand.addWindowListener(new WindowAdapter() {
		            @Override
		            public void windowClosed(WindowEvent e) {
		            	txtDSQuery.setText(jPanelExpand.getContent());
		            }
		    	});
			}
		});

		btnExpand.setToolTipText(JiangUtilsV2.messageFormat("31.11"));

		// Button Salvar
		WebButton btnSalvar = new WebButton(JiangUtilsV2.messageFormat("1.9"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.applyIcon))));
		btnSalvar.setFont(JMainWindow.smallFont);
		
		// Checks the name first, then the query; an empty value shows its message and returns
		// before any database work.
		btnSalvar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				if (txtExportTypeName.getText().equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("33.4"));

					return;
				}
				
				if (txtDSQuery.getText().equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("33.5"));

					return;
				}

				// A new JiangUtils is built for each click from the shared connection map, user
				// name and home directory.
				JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);

				try {
					// Zero covers both new records and copies. Any id above 0 from
					// insertExportType counts as success and is kept, so a second Save updates
					// instead of inserting again.
					if (intExportTypeId == 0) {
						strExportTypeNameTmp = "";
						// The combo value is parsed as an int, so the blank item, whose value is
						// "0", sends connection id 0.
						intExportTypeId = jutils.insertExportType(txtExportTypeName.getText(), txtDSQuery.getText(), Integer.parseInt(((JiangComboItem) cmbConnection.getSelectedItem()).getValue()));						

						if (intExportTypeId > 0) {
							blnSuccess = true;
						}
					}
					else {
						blnSuccess = jutils.updateExportType(intExportTypeId, txtExportTypeName.getText(), txtDSQuery.getText(), Integer.parseInt(((JiangComboItem) cmbConnection.getSelectedItem()).getValue()));
					}
					
					// On success, builds a tree node from the current name and id under the
					// export-type folder node, gives updateNode the previous name (empty after an
					// insert), then closes the tab.
					if (blnSuccess) {
						JiangNode jTreeItem = new JiangNode(new JiangComboItem(txtExportTypeName.getText(), String.valueOf(intExportTypeId)), JiangNodeType.exportType);
						JiangNode jTreeNodeParent = new JiangNode(JiangUtilsV2.messageFormat("4.14"), JiangNodeType.folderExportType);

						JMainWindow.panelMenu.updateNode(strExportTypeNameTmp, jTreeItem, jTreeNodeParent);							
						
						contentManager.removeContent(content);
					}
				} catch (Exception ex) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}			
			}
		});		
		
		// Save is hidden when the permission map has no SAVE_EXPORT_TYPE key; the value itself is
		// never read.
		if (JMainWindow.mapPermissoes.get("SAVE_EXPORT_TYPE") == null) {
			btnSalvar.setVisible(false);
		}

		// Button Cancelar
		WebButton btnCancelar = new WebButton(JiangUtilsV2.messageFormat("2.17"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.cancelIcon))));
		btnCancelar.setFont(JMainWindow.smallFont);
		btnCancelar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Closes the tab without writing anything; edits are discarded.
				contentManager.removeContent(content);
			}
		});

		// Button Excluir
		WebButton btnExcluir = new WebButton(JiangUtilsV2.messageFormat("2.19"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.deleteIcon))));
		btnExcluir.setFont(JMainWindow.smallFont);
		btnExcluir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				int intConfirm = WebOptionPane.showConfirmDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("27.31"), "JETL", WebOptionPane.OK_CANCEL_OPTION, WebOptionPane.QUESTION_MESSAGE);

				// Only OK continues; Cancel or closing the dialog leaves the record untouched.
				if (intConfirm == WebOptionPane.OK_OPTION) {
					try { 
						JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);

						blnSuccess = jutils.deleteExportType(intExportTypeId);						

						if (blnSuccess) {
							// The node is built from the name as loaded and the current id for
							// removeNode to match.
							JiangNode jTreeItem = new JiangNode(new JiangComboItem(strExportTypeNameTmp, String.valueOf(intExportTypeId)), JiangNodeType.exportType);																	
							
							JMainWindow.panelMenu.removeNode(jTreeItem);

							contentManager.removeContent(content);
						}
					} catch (Exception ex) {
						JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
					}			
				}
			}
		});		
		
		// Same rule as Save: Delete is hidden unless DELETE_EXPORT_TYPE is a key in the permission
		// map.
		if (JMainWindow.mapPermissoes.get("DELETE_EXPORT_TYPE") == null) {
			btnExcluir.setVisible(false);
		}
		
		// Layout panel
		GroupLayout gl_panelExporType = new GroupLayout(panelExportType);
		
		// Two columns: all labels, a 47-pixel gap, then the fields. The name is fixed at 565 wide,
		// the combo takes up to 250 with the reload button beside it, the id is 200, the audit
		// fields are 209, the query pane is 800, and the action buttons sit trailing under it.
		gl_panelExporType.setHorizontalGroup(
				gl_panelExporType.createParallelGroup(Alignment.LEADING)
					.addGroup(gl_panelExporType.createSequentialGroup()
						.addContainerGap()
						.addGroup(gl_panelExporType.createParallelGroup(Alignment.LEADING)
							.addGroup(gl_panelExporType.createSequentialGroup()								
								.addGroup(gl_panelExporType.createParallelGroup(Alignment.LEADING)
									.addComponent(lblID)
									.addComponent(lblExportTypeName)
									.addComponent(lblDSquery)
									.addComponent(lblConnection)
									.addComponent(lblCreatedBy)
									.addComponent(lblCreatedDate)
									.addComponent(lblModifiedBy)
									.addComponent(lblModifiedDate))
								.addGap(47)
								.addGroup(gl_panelExporType.createParallelGroup(Alignment.LEADING)									
									.addGroup(gl_panelExporType.createSequentialGroup()
										.addGap(254))
									.addComponent(txtExportTypeName, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)									
									.addGroup(gl_panelExporType.createSequentialGroup()
										.addComponent(cmbConnection, 0, 250, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnReloadConnection))									
									.addComponent(txtID, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)									
									.addComponent(txtCreatedBy, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)									
									.addComponent(txtCreatedDate, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)									
									.addComponent(txtModifiedBy, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)									
									.addComponent(txtModifiedDate, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
									.addGroup(gl_panelExporType.createParallelGroup(Alignment.TRAILING)
										.addComponent(scrollSQLTipoExport, GroupLayout.PREFERRED_SIZE, 800, GroupLayout.PREFERRED_SIZE)																				
										.addGroup(gl_panelExporType.createSequentialGroup()
											.addComponent(btnExpand)
											.addPreferredGap(ComponentPlacement.RELATED))	
										.addGroup(gl_panelExporType.createParallelGroup(Alignment.TRAILING)
											.addGroup(gl_panelExporType.createSequentialGroup()											
												.addComponent(btnSalvar)
												.addPreferredGap(ComponentPlacement.RELATED)
												.addComponent(btnCancelar)
												.addPreferredGap(ComponentPlacement.RELATED)
												.addComponent(btnExcluir)))))))
						.addContainerGap(37, Short.MAX_VALUE))
			);
		
        // Gives Save, Cancel and Delete one common width, the widest preferred width of the three.
        gl_panelExporType.linkSize(SwingConstants.HORIZONTAL, new Component[] {btnSalvar, btnExcluir, btnCancelar});

		// Rows top to bottom: id, name, the 260-pixel query pane, the expand button, connection
		// with reload, the four audit rows, a 30-pixel gap, then the action buttons.
		gl_panelExporType.setVerticalGroup(
				gl_panelExporType.createParallelGroup(Alignment.LEADING)
					.addGroup(gl_panelExporType.createSequentialGroup()
						.addGap(21)
						.addGroup(gl_panelExporType.createParallelGroup(Alignment.BASELINE)
							.addComponent(txtID, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
							.addComponent(lblID))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panelExporType.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblExportTypeName)
							.addComponent(txtExportTypeName, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panelExporType.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblDSquery)
							.addComponent(scrollSQLTipoExport, GroupLayout.PREFERRED_SIZE, 260, GroupLayout.PREFERRED_SIZE))						
						.addGroup(gl_panelExporType.createParallelGroup(Alignment.BASELINE)
							.addComponent(btnExpand))
						.addPreferredGap(ComponentPlacement.RELATED)						
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panelExporType.createParallelGroup(Alignment.LEADING)
							.addComponent(lblConnection)
							.addGroup(gl_panelExporType.createParallelGroup(Alignment.LEADING)
								.addComponent(cmbConnection, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
								.addComponent(btnReloadConnection)))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panelExporType.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblCreatedBy)
							.addComponent(txtCreatedBy, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panelExporType.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblCreatedDate)
							.addComponent(txtCreatedDate, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panelExporType.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblModifiedBy)
							.addComponent(txtModifiedBy, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panelExporType.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblModifiedDate)
							.addComponent(txtModifiedDate, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
						.addGap(30)
						.addGroup(gl_panelExporType.createParallelGroup(Alignment.BASELINE)
							.addGap(30)
							.addComponent(btnSalvar)
							.addComponent(btnCancelar)
							.addComponent(btnExcluir))
						.addContainerGap(32, Short.MAX_VALUE))
			);

		panelExportType.setLayout(gl_panelExporType);
		
		// Done after the load and before the tab is registered, so a copy keeps the loaded values
		// but gets a time-based tab id and the new-record title, and Save inserts it as a new row.
		if (blnCopy) {
			this.intExportTypeId = 0;
		}

		// With other tabs open, the new tab is placed relative to the first content. Otherwise it
		// is simply added. New records are keyed by the current time in milliseconds, existing
		// ones by "Tipo Export:" plus the id, and a history version also by ":" and its modified
		// date.
		if (contentManager.getContents().length > 0) {
			// The title formats message "33.6" with message "33.7" for a new record, or with the
			// current name field otherwise.
			this.content = contentManager.addContent(this.intExportTypeId == 0 ? String.valueOf(System.currentTimeMillis()) : strContentId, JiangUtilsV2.messageFormat("33.6", this.intExportTypeId == 0 ?  JiangUtilsV2.messageFormat("33.7") : this.txtExportTypeName.getText()), new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.exportTypeIcon))), scrollPaneExportType, null, new MultiSplitConstraint(contentManager.getContent(0), 0));				
		}
		else {
			this.content = contentManager.addContent(this.intExportTypeId == 0 ? String.valueOf(System.currentTimeMillis()) : strContentId, JiangUtilsV2.messageFormat("33.6", this.intExportTypeId == 0 ? JiangUtilsV2.messageFormat("33.7") : this.txtExportTypeName.getText()), new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.exportTypeIcon))), scrollPaneExportType);			
		}

		// Called only once content is set, since it receives the newly added tab.
		JiangUtils.setupContentManagerUI(toolWindowManager, this.content);
		
		// Must come after the tab exists and after intConnectionIdTmp is loaded, because the
		// worker preselects that id in the combo it fills.
		reloadConnection();
		
		// Brings the new tab to the front after setup.
		this.content.setSelected(true);
	}

	/**
	 * Returns the form panel without its scroll pane.
	 */
	public WebPanel getPanel() {
		return panelExportType;
	}
	
	/**
	 * Returns the scroll pane that was given to the content manager as the tab body.
	 */
	public WebScrollPane getScrollPane() {
		return scrollPaneExportType;
	}

	/**
	 *	<p>Reloads the connection combo in the background.</p>
	 */

	public void reloadConnection() {
		// The query and the model fill run off the event thread. done() installs the model and
		// hides the loading indicator whether or not they fail.
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
			// Filled while detached from the combo, then installed on the event thread in done().
			DefaultComboBoxModel<JiangComboItem> modelConnection = new DefaultComboBoxModel<JiangComboItem>();

			// Runs off the event thread. The connection is opened here and closed at the end of
			// this method, so each refill uses its own connection.
			@Override
			public Void doInBackground() {				
				// A failure to connect is only logged; the query below then fails into its own
				// catch and the model keeps only the blank item.
				try {
					Class.forName(JMainWindow.mapConnection.get("driver-class"));

					connSQL = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"), JMainWindow.mapConnection.get("usuario"), JMainWindow.mapConnection.get("senha"));				
					connSQL.setAutoCommit(false);
				} catch (Exception ex) {			
					logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));			
				}
				
				// The model is new for each worker, so the list always starts from only the blank
				// item.
				modelConnection.removeAllElements();
				// DefaultComboBoxModel selects the first element added, so this blank "0" item
				// stays selected unless a row below matches intConnectionIdTmp.
				modelConnection.addElement(new JiangComboItem("", "0"));

				try {
					Statement stmt = connSQL.createStatement();					
					// Lists connections whose type name is not in the fixed exclusion list, sorted
					// by name for the combo.
					String strSQL = "SELECT CONNECTION_ID, CONNECTION_NAME, B.SHDESC CONNECTION_TYPE FROM JETL_T_CONNECTION A INNER JOIN JETL_R_CONNECTION_TYPE B ON A.CONNECTION_TYPE_ID = B.CONNECTION_TYPE_ID WHERE B.SHDESC NOT IN ('FTP','SFTP/SSH','NETWORK_SHARE','DOWNLOAD','TABLEAU','TABLEAU-TABCMD','TABLEAU-REST-API','GOOGLE ANALYTICS','TWITTER','SHAREPOINT','SHAREPOINT 365','SSH WINDOWS','JETL AGENT','HDFS','WHATSAPP','OUTLOOK 365','GMAIL','BROWSER CHROME','BROWSER EDGE CHROMIUM','MS-GRAPH','AZURE_STORAGE_BLOB','AWS-S3','GOOGLE STORAGE','JETL SERVER','REST-API','GIT') ORDER BY CONNECTION_NAME";
										
					ResultSet rsConexao = stmt.executeQuery(strSQL);

					while (rsConexao.next()) {
						JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("CONNECTION_NAME"), rsConexao.getString("CONNECTION_ID"));
																		
						modelConnection.addElement(tmpItem);
						
						// Selects the item for the loaded connection id. With id 0 on a new
						// record, the blank item stays selected unless a row also has id 0.
						if (intConnectionIdTmp == rsConexao.getInt("CONNECTION_ID")) {
							modelConnection.setSelectedItem(tmpItem);
						}						
					}

					rsConexao.close();
					rsConexao = null;
					stmt.close();
					stmt = null;
				} catch (Exception ex) {
					// An error during the read is only logged; the items added so far still reach
					// the combo in done().
					logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}

				try {					
					// Closing and clearing the field ends this worker's use of the shared
					// connection.
					connSQL.close();
					connSQL = null;
				} catch (Exception ex) {			
					logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));			
				}
				
				return null;
			}
			
			// Runs on the event thread after doInBackground finishes or throws, so it always swaps
			// in the model and hides the indicator.
			@Override
			public void done() {
				// Replaces the whole model, including the temporary item added in the constructor;
				// the selection comes from the model.
				cmbConnection.setModel(modelConnection);
				JMainWindow.jLoading.setVisible(false);
			}
		};

		// When called on the event thread, done() is queued behind this call, so the indicator
		// shown on the next line is always hidden afterwards.
		worker.execute();
		JMainWindow.jLoading.setVisible(true);
	}	
}
