/*
 * Builds an editor tab for one alert group inside a MyDoggy content manager, all from the
 * constructor. It first reuses an open tab with the same id, then opens a JDBC connection and
 * reads the group's name and audit fields, either from the current table or from the history table
 * at a given modification time. It fills the form and closes the connection before any button can
 * be pressed. The save and delete handlers later go through a new JiangUtils built from the same
 * connection settings, and close the tab on success. The content field is assigned only as the
 * constructor's last step, yet every listener reads it.
 */
package com.alnora.etl.client.desktop.common;

import com.alee.laf.button.WebButton;
import com.alee.laf.label.WebLabel;
import com.alee.laf.optionpane.WebOptionPane;
import com.alee.laf.panel.WebPanel;
import com.alee.laf.scroll.WebScrollPane;
import com.alee.laf.text.WebTextField;
import com.alnora.etl.common.JiangConstants;
import com.alnora.etl.common.JiangUtilsV2;
import com.alnora.etl.common.Logger;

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
import java.sql.Timestamp;
import java.text.SimpleDateFormat;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import org.noos.xing.mydoggy.Content;
import org.noos.xing.mydoggy.ContentManager;
import org.noos.xing.mydoggy.MultiSplitConstraint;
import org.noos.xing.mydoggy.ToolWindowManager;

public class PanelAlertGroup {
	/**
	 * Zero means a new, unsaved group. Save replaces it with the id returned by the insert, and a
	 * copy resets it to zero after the source row has been read.
	 */
	int intAlertGroupId;

	WebPanel panelAlertGroup;
	WebScrollPane scrollPaneAlertGroup;
	WebLabel lblID;
	WebLabel lblAlertGroupName;
	WebLabel lblCreatedBy;
	WebLabel lblCreatedDate;
	WebLabel lblModifiedBy;
	WebLabel lblModifiedDate;
	WebTextField txtID;
	WebTextField txtAlertGroupName;
	WebTextField txtCreatedBy;
	WebTextField txtCreatedDate;
	WebTextField txtModifiedBy;
	WebTextField txtModifiedDate;
	
	Logger logger = new Logger();
	
	/**
	 * Set once from the tool window manager; the button handlers use it to remove this editor's
	 * tab.
	 */
	ContentManager contentManager;
	/**
	 * The tab wrapping the scroll pane, assigned near the end of the constructor and read by the
	 * key listener and all three buttons.
	 */
	Content content;
	/**
	 * Set to true by a successful save or delete and never reset to false, so once true it stays
	 * true for this instance.
	 */
	boolean blnSuccess;
	
	/**
	 * Used only while the constructor loads data and closed before the buttons are built; it stays
	 * null if opening it failed.
	 */
	Connection connSQL;
	
	String strAlertGroupNameTmp = "";
	
	@SuppressWarnings("deprecation")
	public PanelAlertGroup(int _intAlertGroupId, final ToolWindowManager toolWindowManager, boolean blnCopy, boolean blnHistory, Timestamp modifiedDate) {
		contentManager = toolWindowManager.getContentManager();
		// For group 5 the id is "Grupo de Alerta:5". A history view adds another colon and the
		// timestamp's string, so views of the same group at different modification times get
		// separate tabs.
		final String strContentId = "Grupo de Alerta:" + String.valueOf(_intAlertGroupId) + (blnHistory ? ":" + String.valueOf(modifiedDate) : "");
		
		// New groups (id 0) skip the search, and copies never reuse a tab. On the early return
		// every field stays unset, so getPanel and getScrollPane return null for that instance.
		if(_intAlertGroupId != 0) {
			for(int contadorContents = 0; contadorContents < contentManager.getContents().length; contadorContents++) {
				if(!blnCopy && contentManager.getContent(contadorContents).getId().equals(strContentId)) {
					contentManager.getContent(contadorContents).setSelected(true);
					return;
				}
			}
		}
		
		this.intAlertGroupId = _intAlertGroupId;
		
		panelAlertGroup = new WebPanel();
		scrollPaneAlertGroup = new WebScrollPane(panelAlertGroup);

		// Defaults for a new group: the logged-in user and the current time. They also remain when
		// no row is found.
		strAlertGroupNameTmp = "";
		String strCreatedByTmp = JMainWindow.strUserName;
		String strModifiedByTmp = JMainWindow.strUserName;
		Timestamp tstCreatedDateTmp = new Timestamp(System.currentTimeMillis());
		Timestamp tstModifiedDateTmp = new Timestamp(System.currentTimeMillis());
		
		try {
			// Driver, URL, user and password come from the shared connection map. A failure is
			// only logged. connSQL then stays null and the query below throws, which the catch
			// turns into a dialog.
			Class.forName(JMainWindow.mapConnection.get("driver-class"));
			connSQL = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"),
					JMainWindow.mapConnection.get("usuario"), JMainWindow.mapConnection.get("senha"));
			connSQL.setAutoCommit(false);
		} catch(Exception ex) {
			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
		}

		if(this.intAlertGroupId != 0) {
			try {
				String strSQL = "";
				// History rows are keyed by id plus modification time, so both parameters are
				// bound. The current table needs only the id.
				if(blnHistory) {
					strSQL = "SELECT A.ALERT_GROUP_ID, A.SHDESC, A.CREATED_DATE, " +
							"A.CREATED_BY, A.MODIFIED_DATE, A.MODIFIED_BY, B.FULL_NAME CREATED_BY_FULL_NAME, C.FULL_NAME MODIFIED_BY_FULL_NAME " +
							"FROM JETL_H_ALERT_GROUP A " +
							"LEFT OUTER JOIN JETL_T_USER B ON A.CREATED_BY = B.LOGIN " +
							"LEFT OUTER JOIN JETL_T_USER C ON A.MODIFIED_BY = C.LOGIN " +
							"WHERE ALERT_GROUP_ID = ? AND A.MODIFIED_DATE = ?";
				} else {
					strSQL = "SELECT A.ALERT_GROUP_ID, A.SHDESC, A.CREATED_DATE, " +
							"A.CREATED_BY, A.MODIFIED_DATE, A.MODIFIED_BY, B.FULL_NAME CREATED_BY_FULL_NAME, C.FULL_NAME MODIFIED_BY_FULL_NAME " +
							"FROM JETL_R_ALERT_GROUP A " +
							"LEFT OUTER JOIN JETL_T_USER B ON A.CREATED_BY = B.LOGIN " +
							"LEFT OUTER JOIN JETL_T_USER C ON A.MODIFIED_BY = C.LOGIN " +
							"WHERE ALERT_GROUP_ID = ?";
				}
				
				PreparedStatement pstmt = connSQL.prepareStatement(strSQL);
				pstmt.setInt(1, this.intAlertGroupId);
				
				if(blnHistory) {
					pstmt.setTimestamp(2, modifiedDate);
				}
				
				ResultSet rsConexao = pstmt.executeQuery();
	
				// If several rows match, the last one read wins. If none match, the defaults above
				// are kept.
				while (rsConexao.next()) {
					strAlertGroupNameTmp = rsConexao.getString("SHDESC") != null ? rsConexao.getString("SHDESC") : "";
					// The creator falls back from the user table's full name to the raw login,
					// then to the current user. A login with no matching user row still shows as
					// the login.
					strCreatedByTmp = rsConexao.getString("CREATED_BY_FULL_NAME") != null ? rsConexao.getString("CREATED_BY_FULL_NAME") : 
						(rsConexao.getString("CREATED_BY") != null ? rsConexao.getString("CREATED_BY") : JMainWindow.strUserName);
					// A null creation date is shown as the current time rather than left blank.
					tstCreatedDateTmp = rsConexao.getTimestamp("CREATED_DATE") != null ? rsConexao.getTimestamp("CREATED_DATE") : new Timestamp(System.currentTimeMillis());
					strModifiedByTmp = rsConexao.getString("MODIFIED_BY_FULL_NAME") != null ? rsConexao.getString("MODIFIED_BY_FULL_NAME") : 
						(rsConexao.getString("MODIFIED_BY") != null ? rsConexao.getString("MODIFIED_BY") : JMainWindow.strUserName);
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
		
		lblID = new WebLabel(JiangUtilsV2.messageFormat("30.52"));
		lblID.setFont(JMainWindow.smallFont);
		
		lblAlertGroupName = new WebLabel(JiangUtilsV2.messageFormat("28.2"));
		lblAlertGroupName.setFont(JMainWindow.smallFont);
		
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
		// Shows the id as loaded. For a copy this is still the source group's id, because the
		// reset to zero happens only after the layout is built.
		txtID.setText(String.valueOf(intAlertGroupId));
		txtID.setEditable(false);
		
		txtAlertGroupName = new WebTextField();
		txtAlertGroupName.setFont(JMainWindow.smallFont);
		txtAlertGroupName.setColumns(10);
		// Retitles the tab on every key release. content is already assigned by the time the user
		// can type, since the tab is added at the end of this constructor.
		txtAlertGroupName.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent arg0) {
				content.setTitle(JiangUtilsV2.messageFormat("28.3", txtAlertGroupName.getText()));
			}
		});
		txtAlertGroupName.setText(strAlertGroupNameTmp);
		
		txtCreatedBy = new WebTextField();
		txtCreatedBy.setFont(JMainWindow.smallFont);
		txtCreatedBy.setColumns(10);
		// The audit fields are disabled, so only the name can be edited. Save sends just the name.
		txtCreatedBy.setEnabled(false);
		txtCreatedBy.setText(strCreatedByTmp);
		
		txtCreatedDate = new WebTextField();
		txtCreatedDate.setFont(JMainWindow.smallFont);
		txtCreatedDate.setColumns(10);
		txtCreatedDate.setEnabled(false);
		// The date pattern comes from message key 7.8, so the display format follows the message
		// bundle.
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

		// The load connection is closed here, before any handler can run. Save and delete never
		// touch connSQL.
		try {
			if(connSQL != null) {
				connSQL.close();
			}
		} catch (SQLException ex) {
			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
		}
		
		WebButton btnSalvar = new WebButton(JiangUtilsV2.messageFormat("1.9"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.applyIcon))));
		btnSalvar.setFont(JMainWindow.smallFont);
		btnSalvar.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				// Only an exactly empty name is rejected; a name of spaces passes.
				if(txtAlertGroupName.getText().equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("28.4"));
					return;
				}
				
				try {
					JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);
					// Because && binds tighter than ||, a new group inserts and stores the
					// returned id, which counts as success if above zero. An existing group
					// updates instead. Example: an insert returning 12 sets the id to 12, marks
					// success and closes the tab. An insert returning 0 leaves the id at 0 and
					// fails both clauses.
					if(intAlertGroupId == 0 && (intAlertGroupId = jutils.insertAlertGroup(txtAlertGroupName.getText())) > 0 || intAlertGroupId > 0 && jutils.updateAlertGroup(intAlertGroupId, txtAlertGroupName.getText())) {
						blnSuccess = true;
					}
					
					if(blnSuccess) {
						// On a false result with no exception the tab simply stays open, with no
						// message.
						contentManager.removeContent(content);
					}
				}catch (Exception ex) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
			}
		});
		
		// The button is hidden whenever the permission map has no entry for the key, whatever
		// value an entry would hold.
		if(JMainWindow.mapPermissoes.get("SALVAR_GRUPO_ALERTA") == null) {
			btnSalvar.setVisible(false);
		}

		WebButton btnCancelar = new WebButton(JiangUtilsV2.messageFormat("2.17"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.cancelIcon))));
		btnCancelar.setFont(JMainWindow.smallFont);
		btnCancelar.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				contentManager.removeContent(content);				
			}
		});
		
		WebButton btnExcluir = new WebButton(JiangUtilsV2.messageFormat("2.19"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.deleteIcon))));
		btnExcluir.setFont(JMainWindow.smallFont);
		btnExcluir.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				// Only OK proceeds; cancel or closing the dialog leaves the group untouched.
				int intConfirm = WebOptionPane.showConfirmDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("27.31"), "JETL", WebOptionPane.OK_CANCEL_OPTION, WebOptionPane.QUESTION_MESSAGE);
				if(intConfirm == WebOptionPane.OK_OPTION) {
					try {
						// The assignment stores the delete result in blnSuccess, and the tab
						// closes only when it is true. A new or copied group passes id 0 here.
						if(blnSuccess = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir).deleteAlertGroup(intAlertGroupId)) {
							contentManager.removeContent(content);
						}
					}catch (Exception ex) {
						JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
					}
				}
			}
		});
		
		if(JMainWindow.mapPermissoes.get("EXCLUIR_GRUPO_ALERTA") == null) {
			btnExcluir.setVisible(false);
		}
		
		// Labels sit in one column and fields in a second column 47 pixels to the right. The name
		// field and the button row share a trailing-aligned group, so the buttons line up with the
		// name field's right edge.
		GroupLayout gl_panelGrupoJob = new GroupLayout(panelAlertGroup);
		gl_panelGrupoJob.setHorizontalGroup(
			gl_panelGrupoJob.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(gl_panelGrupoJob.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panelGrupoJob.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(gl_panelGrupoJob.createSequentialGroup()
							.addGroup(gl_panelGrupoJob.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(lblID)
								.addComponent(lblAlertGroupName)
								.addComponent(lblCreatedBy)
								.addComponent(lblCreatedDate)
								.addComponent(lblModifiedBy)
								.addComponent(lblModifiedDate)
							)
							.addGap(47)
							.addGroup(gl_panelGrupoJob.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(txtID, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtCreatedBy, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtCreatedDate, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtModifiedBy, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtModifiedDate, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
								.addGroup(gl_panelGrupoJob.createParallelGroup(GroupLayout.Alignment.TRAILING)
									.addComponent(txtAlertGroupName, GroupLayout.PREFERRED_SIZE, 309, GroupLayout.PREFERRED_SIZE)
									.addGroup(gl_panelGrupoJob.createSequentialGroup()
										.addComponent(btnSalvar)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(btnCancelar)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(btnExcluir)
									)
								)
							)
						)
					)
					.addContainerGap(37, Short.MAX_VALUE)
				)
		);

		// Gives all three buttons the width of the widest, so translated captions of different
		// lengths still line up.
		gl_panelGrupoJob.linkSize(SwingConstants.HORIZONTAL, new Component[] {btnSalvar,btnExcluir,btnCancelar});

		// One baseline-aligned row per label and field pair, with 8-pixel gaps and a 30-pixel gap
		// before the button row.
		gl_panelGrupoJob.setVerticalGroup(
			gl_panelGrupoJob.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(gl_panelGrupoJob.createSequentialGroup()		
					.addGap(21)
					.addGroup(gl_panelGrupoJob.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(txtID, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblID))
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addGroup(gl_panelGrupoJob.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblAlertGroupName)
						.addComponent(txtAlertGroupName, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addGap(8)
					.addGroup(gl_panelGrupoJob.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblCreatedBy)
						.addComponent(txtCreatedBy, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addGap(8)
					.addGroup(gl_panelGrupoJob.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblCreatedDate)
						.addComponent(txtCreatedDate, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addGap(8)
					.addGroup(gl_panelGrupoJob.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblModifiedBy)
						.addComponent(txtModifiedBy, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addGap(8)
					.addGroup(gl_panelGrupoJob.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblModifiedDate)
						.addComponent(txtModifiedDate, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addGap(30)	
					.addGroup(gl_panelGrupoJob.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addGap(30)
						.addComponent(btnSalvar)
						.addComponent(btnCancelar)
						.addComponent(btnExcluir)
					)
					.addContainerGap(32, Short.MAX_VALUE)
				)
		);
		panelAlertGroup.setLayout(gl_panelGrupoJob);
		
		// Clearing the id after loading turns a copy into an insert of the copied name. It also
		// gives the tab a fresh id and the new-group title below.
		if (blnCopy) {
			this.intAlertGroupId = 0;
		}
		
		// When tabs already exist, the new one is placed against the first content through a
		// MultiSplitConstraint; otherwise it is added plainly.
		if(contentManager.getContents().length > 0) {
			// A zero id gets the current milliseconds as its tab id. New and copied editors
			// therefore never collide with each other, and the reuse search skips them.
			content = contentManager.addContent(
					intAlertGroupId == 0 ? String.valueOf(System.currentTimeMillis()) : 
						strContentId, 
					JiangUtilsV2.messageFormat("28.1", intAlertGroupId == 0 ? JiangUtilsV2.messageFormat("28.5") : txtAlertGroupName.getText()), 
												new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.alertGroupIcon))), 
												scrollPaneAlertGroup, null, new MultiSplitConstraint(contentManager.getContent(0), 0));
		} else {
			content = contentManager.addContent(
					intAlertGroupId == 0 ? String.valueOf(System.currentTimeMillis()) : 
						strContentId, 
					JiangUtilsV2.messageFormat("28.1", intAlertGroupId == 0 ? JiangUtilsV2.messageFormat("28.5") : txtAlertGroupName.getText()), 
												new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.alertGroupIcon))), 
												scrollPaneAlertGroup);
		}
		JiangUtils.setupContentManagerUI(toolWindowManager, content);
		
		// Selects the new tab so it comes to the front, just as the reuse path does for an
		// existing one.
		content.setSelected(true);
	}

	/**
	 * Both getters return null for an instance that returned early after selecting an existing
	 * tab.
	 */
	public WebPanel getPanel() {
		return this.panelAlertGroup;
	}

	public WebScrollPane getScrollPane() {
		return this.scrollPaneAlertGroup;
	}
	
}
