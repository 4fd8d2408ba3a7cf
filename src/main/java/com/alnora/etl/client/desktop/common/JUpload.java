/*
 * Modal dialog that asks for an upload reason and a free-text description. The constructor fills
 * the reason combo from JETL_R_REASON_UPLOAD through a connection built by JiangUtils from the
 * passed connection map. Save is accepted only when the selected item's key is not empty; it then
 * clears blnCancel and disposes. After the dialog closes the caller reads getBlnCancel,
 * getReasonseUpload and getDescriptionUpload. setReasonseUpload and setTxtDescriptionUpload can
 * fill in earlier values, and disableOperation swaps Save and Cancel for a single Close button.
 */
package com.alnora.etl.client.desktop.common;

import com.alee.laf.button.WebButton;
import com.alee.laf.combobox.WebComboBox;
import com.alee.laf.label.WebLabel;
import com.alee.laf.panel.WebPanel;
import com.alee.laf.rootpane.WebDialog;
import com.alee.laf.scroll.WebScrollPane;
import com.alee.laf.text.WebEditorPane;
import com.alnora.etl.common.JiangConstants;
import com.alnora.etl.common.JiangUtilsV2;

import de.sciss.syntaxpane.DefaultSyntaxKit;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * JUpload
 * Open dialog to document  upload reason
 */

public class JUpload extends WebDialog {
	
	private static final long serialVersionUID = -8960350196724016031L;
	private final WebPanel contentPanel = new WebPanel();

	private WebButton btnSave;
	private WebButton btnCancel;
	private WebButton btnClose;

	private WebLabel lblDescriptionUpload;
	private WebLabel lblReasonUpload;
	
	private WebComboBox cmbReasonUpload;

	/**
	 * Stays true unless Save succeeds, so Cancel, Close and the window frame all report a cancel.
	 */
	private boolean blnCancel = true;

	private WebEditorPane txtDescriptionUpload;
	
	/**
	 * Connection settings passed to getConnection when the reasons are loaded; the JiangUtils
	 * instance itself is built from JMainWindow.mapConnection.
	 */
	private HashMap<String, String> mapConnection;

	/**
	 * The base height and the extra height are added together for the window; the constructor
	 * replaces the extra height of 20 with 180.
	 */
	int intDialogHeigth = 160;
	int intDynamicTableSize = 20;

	public JUpload(final HashMap<String, String> _mapConnection) {
		
		setModal(true);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setResizable(false);
		setTitle(JiangUtilsV2.messageFormat("14.8"));
		setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.jetlIcon)));

		intDynamicTableSize = 180;
		
		// 160 + 180 gives a 577x340 window.
		setSize(577, intDialogHeigth + intDynamicTableSize);
		setLocationRelativeTo(JMainWindow.frmPrincipal);

		// Must be assigned before the query below, which passes this map to getConnection.
		mapConnection = _mapConnection;

		setLocationRelativeTo(JMainWindow.frmPrincipal);
		getContentPane().setLayout(new BorderLayout());

		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		
		lblReasonUpload = new WebLabel(JiangUtilsV2.messageFormat("15.2"));
		lblDescriptionUpload = new WebLabel(JiangUtilsV2.messageFormat("15.3"));
		
		// Registers the syntax kits so that the "text/sql" content type set below gives the editor
		// pane SQL highlighting; it has to run before setContentType.
		DefaultSyntaxKit.initKit();
		txtDescriptionUpload = new WebEditorPane();
		WebScrollPane scrollDescriptionLock = new WebScrollPane(txtDescriptionUpload);
		
		txtDescriptionUpload.setContentType("text/sql;charset=cp1252");

		cmbReasonUpload = new WebComboBox();

		// Each row becomes a JiangComboItem built from SHDESC and REASON_UPLOAD_ID, listed in
		// SHDESC order. Any exception is shown in a message box, and the dialog still opens with
		// whatever items were loaded before the failure.
		try {

			JiangUtils jUtils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, true, JMainWindow.strHomeDir);
			Connection connSQL = jUtils.getConnection(0, mapConnection, JMainWindow.strHomeDir, Integer.MIN_VALUE);

			Statement stmt = connSQL.createStatement();
			String strSQL = "SELECT REASON_UPLOAD_ID, SHDESC FROM JETL_R_REASON_UPLOAD ORDER BY SHDESC";
			ResultSet rsConexao = stmt.executeQuery(strSQL);

			while (rsConexao.next()) {

				JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("SHDESC"), rsConexao.getString("REASON_UPLOAD_ID"));
				cmbReasonUpload.addItem(tmpItem);

			}

			rsConexao.close();
			rsConexao = null;
			stmt.close();
			stmt = null;

		}

		catch (Exception ex) {

			JiangUtils.showMessageDialog(getContentPane(), ex.toString());

		}

		btnSave = new WebButton(JiangUtilsV2.messageFormat("1.9"), new ImageIcon(
				Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.applyIcon))));
		btnSave.addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent e) {

				// An empty key blocks the save with message "23.1" and leaves the dialog open.
				if (((JiangComboItem) cmbReasonUpload.getSelectedItem()).getKey().equals("")) {
					
					JiangUtils.showMessageDialog(getContentPane(), JiangUtilsV2.messageFormat("23.1"));
				
				} else {

					blnCancel = false;
					dispose();
				}
			}
		});

		btnCancel = new WebButton(JiangUtilsV2.messageFormat("2.17"), new ImageIcon(
				Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.cancelIcon))));
		btnCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				blnCancel = true;
				dispose();

			}
		});
		
		btnClose = new WebButton(JiangUtilsV2.messageFormat("1.7"));
		// Disposes without touching blnCancel, so a dialog closed this way reports a cancel.
		btnClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
				}
		});

		GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
		
		// Chooses a layout by whether the OS name contains "windows 10". Both branches set the
		// same groups, so any layout change must be made in each of them.
		if (System.getProperty("os.name").toLowerCase().indexOf("windows 10") >= 0) {

			gl_contentPanel.setHorizontalGroup(
				gl_contentPanel.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(gl_contentPanel.createSequentialGroup()
						.addContainerGap()
						.addGroup(gl_contentPanel.createSequentialGroup()
							.addGroup(gl_contentPanel.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(lblReasonUpload)
								.addComponent(lblDescriptionUpload))
							.addGap(30)
							.addGroup(gl_contentPanel.createParallelGroup(GroupLayout.Alignment.TRAILING)
								.addComponent(cmbReasonUpload, GroupLayout.Alignment.LEADING, 0, 120, GroupLayout.PREFERRED_SIZE)
								.addComponent(scrollDescriptionLock, GroupLayout.Alignment.LEADING, 0, 450, GroupLayout.PREFERRED_SIZE)
								.addGroup(gl_contentPanel.createSequentialGroup()
									.addComponent(btnSave)
									.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
									.addComponent(btnCancel)
									.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
									.addComponent(btnClose, 0, 80, GroupLayout.PREFERRED_SIZE))))
						.addContainerGap(37, Short.MAX_VALUE))
			);
			gl_contentPanel.setVerticalGroup(
				gl_contentPanel.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(gl_contentPanel.createSequentialGroup()
						.addGap(4)
						.addGroup(gl_contentPanel.createParallelGroup(GroupLayout.Alignment.BASELINE)
							.addComponent(lblReasonUpload)
							.addComponent(cmbReasonUpload, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGap(8)
						.addGroup(gl_contentPanel.createParallelGroup(GroupLayout.Alignment.BASELINE)
							.addComponent(lblDescriptionUpload)
							.addComponent(scrollDescriptionLock, 200, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGap(14)
						.addGroup(gl_contentPanel.createSequentialGroup()
							.addGroup(gl_contentPanel.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(btnCancel)
								.addComponent(btnSave)
								.addComponent(btnClose))
							.addGap(30))
					)
			);
		
		} else {
			
			gl_contentPanel.setHorizontalGroup(
				gl_contentPanel.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(gl_contentPanel.createSequentialGroup()
						.addContainerGap()
						.addGroup(gl_contentPanel.createSequentialGroup()
							.addGroup(gl_contentPanel.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(lblReasonUpload)
								.addComponent(lblDescriptionUpload))
							.addGap(30)
							.addGroup(gl_contentPanel.createParallelGroup(GroupLayout.Alignment.TRAILING)
								.addComponent(cmbReasonUpload, GroupLayout.Alignment.LEADING, 0, 120, GroupLayout.PREFERRED_SIZE)
								.addComponent(scrollDescriptionLock, GroupLayout.Alignment.LEADING, 0, 450, GroupLayout.PREFERRED_SIZE)
								.addGroup(gl_contentPanel.createSequentialGroup()
									.addComponent(btnSave)
									.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
									.addComponent(btnCancel)
									.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
									.addComponent(btnClose, 0, 80, GroupLayout.PREFERRED_SIZE))))
						.addContainerGap(37, Short.MAX_VALUE))
			);
			gl_contentPanel.setVerticalGroup(
				gl_contentPanel.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(gl_contentPanel.createSequentialGroup()
						.addGap(4)
						.addGroup(gl_contentPanel.createParallelGroup(GroupLayout.Alignment.BASELINE)
							.addComponent(lblReasonUpload)
							.addComponent(cmbReasonUpload, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGap(8)
						.addGroup(gl_contentPanel.createParallelGroup(GroupLayout.Alignment.BASELINE)
							.addComponent(lblDescriptionUpload)
							.addComponent(scrollDescriptionLock, 200, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGap(14)
						.addGroup(gl_contentPanel.createSequentialGroup()
							.addGroup(gl_contentPanel.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(btnCancel)
								.addComponent(btnSave)
								.addComponent(btnClose))
							.addGap(30))
					)
			);
			
		}
		
		// Only Save and Cancel share a width; Close keeps its own 80 px preferred width.
		gl_contentPanel.linkSize(SwingConstants.HORIZONTAL, new Component[] { btnSave, btnCancel });
		contentPanel.setLayout(gl_contentPanel);

		// Close stays hidden until disableOperation shows it.
		btnClose.setVisible(false);

	}

	public boolean getBlnCancel() {
		return blnCancel;
	}

	/**
	 * Returns the key of the selected item, which Save has already checked is not empty.
	 */
	public String getReasonseUpload() {
		return ((JiangComboItem)cmbReasonUpload.getSelectedItem()).getKey();
	}

	public String getDescriptionUpload() {
		return txtDescriptionUpload.getText();
	}
	
	public void setTxtDescriptionUpload(String strDescriptionUpload) {
		txtDescriptionUpload.setText(strDescriptionUpload);
	}
	
	/**
	 * Scans every item and selects each one whose key matches, so with duplicate keys the last one
	 * wins and with no match the selection stays the same. A null argument becomes the text "null"
	 * through String.valueOf.
	 */
	public void setReasonseUpload(String strReasonUpload) {

		for (int intReasonUploadItem = 0; intReasonUploadItem < cmbReasonUpload.getItemCount(); intReasonUploadItem++) {
			if (((JiangComboItem) cmbReasonUpload.getItemAt(intReasonUploadItem)).getKey().equals(String.valueOf(strReasonUpload)))
				cmbReasonUpload.setSelectedIndex(intReasonUploadItem);
		}

	}
	
	/**
	 * Leaves Close as the only button. It disposes without clearing blnCancel, so a caller that
	 * checks getBlnCancel sees a cancel.
	 */
	public void disableOperation() {
		
		btnClose.setVisible(true);
		btnSave.setVisible(false);
		btnCancel.setVisible(false);
		
	}
	
}
