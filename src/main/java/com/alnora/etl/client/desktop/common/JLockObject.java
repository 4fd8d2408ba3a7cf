/*
 * Modal dialog that asks for a lock reason and a free-text description; the reasons come from rows
 * read out of the JETL_R_REASON_LOCK table at construction. The Lock button clears the cancel flag
 * and the Cancel button sets it, and both dispose the dialog, which lets a blocked
 * setVisible(true) return. Callers then check getBlnCancel before reading the chosen reason with
 * getResonseLock and the text with getDescriptionLock.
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
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

public class JLockObject extends WebDialog {

	private static final long serialVersionUID = -8960350196724016031L;
	private final WebPanel contentPanel = new WebPanel();
	private WebButton btnLock;
	private WebButton btnCancel;
	
	private WebLabel lblDescriptionLock;
	private WebComboBox cmbReasonLock;	
	/**
	 * Starts true, so closing the window from its frame, which disposes it without touching this
	 * flag, reads as a cancel.
	 */
	private boolean blnCancel = true;
	private WebEditorPane txtDescriptionLock;
		
	/**
	 * @wbp.parser.constructor
	 */
	public JLockObject() {
		
		setModal(true);
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setResizable(false);
		setTitle(JiangUtilsV2.messageFormat("15.1"));
		
		setIconImage(Toolkit.getDefaultToolkit().getImage(
				getClass().getClassLoader().getResource(JiangConstants.jetlIcon)));
		
		setSize(600, 340);
		setLocationRelativeTo(JMainWindow.frmPrincipal);
		getContentPane().setLayout(new BorderLayout());
		
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
				
		WebLabel lblReasonLock = new WebLabel(JiangUtilsV2.messageFormat("15.2"));
		lblReasonLock.setFont(JMainWindow.smallFont);
		
		lblDescriptionLock = new WebLabel(JiangUtilsV2.messageFormat("15.3"));
		
		// Registers the syntax-pane editor kits. This must happen before the setContentType call
		// below so that the text/sql type maps to a registered kit.
		DefaultSyntaxKit.initKit();
		txtDescriptionLock = new WebEditorPane();
		txtDescriptionLock.setFont(JMainWindow.smallFont);
		
		WebScrollPane scrollDescriptionLock = new WebScrollPane(txtDescriptionLock);
		txtDescriptionLock.setContentType("text/sql;charset=cp1252");
		
		cmbReasonLock = new WebComboBox();
		cmbReasonLock.setFont(JMainWindow.smallFont);
		
		Connection connSQL;
		Statement stmt;
		
		try {
			
			/*
			 * Obtem os dados do reason_lock
			 */
			Class.forName(JMainWindow.mapConnection.get("driver-class"));
			
			// The driver class named in JMainWindow.mapConnection is loaded first. A new
			// connection is then opened just for this query, using the connection string, user and
			// password keys from the same map.
			connSQL = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"),
					JMainWindow.mapConnection.get("usuario"), JMainWindow.mapConnection.get("senha"));
			
			connSQL.setAutoCommit(false);
			
			stmt = connSQL.createStatement();
						
			// Ordering by SHDESC puts the combo items in description order, and the first item
			// added becomes the default selection.
			String strSQL = "SELECT REASON_LOCK_ID, SHDESC FROM JETL_R_REASON_LOCK " +
							"ORDER BY SHDESC";
			
			ResultSet rsConexao = stmt.executeQuery(strSQL);
			
			while (rsConexao.next()) {				
				
				// Each row becomes a JiangComboItem built from SHDESC and REASON_LOCK_ID;
				// getResonseLock later parses the item's getValue as the reason number.
				JiangComboItem tmpItem = new JiangComboItem(
						rsConexao.getString("SHDESC"), rsConexao.getString("REASON_LOCK_ID"));				
				cmbReasonLock.addItem(tmpItem);
			}
			
			rsConexao.close();
			rsConexao = null;
			
			stmt.close();
			stmt = null;
			
			connSQL.close();
			
		} catch (Exception ex) {
			
			// Any driver, connection or SQL failure is shown in a message dialog and construction
			// goes on. The combo keeps whatever rows were added before the failure, possibly none.
			JiangUtils.showMessageDialog(getContentPane(), ex.toString());
		}
		
		btnLock = new WebButton(JiangUtilsV2.messageFormat("15.4"),
				new ImageIcon(Toolkit.getDefaultToolkit().getImage(
						getClass().getClassLoader().getResource(JiangConstants.lockIcon))));
		
		btnLock.setFont(JMainWindow.smallFont);
		btnLock.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				
				// Clearing the flag before dispose means the code waiting on the modal
				// setVisible(true) sees a confirmed lock.
				blnCancel = false;				
				dispose();
			}
		});
		
		btnCancel = new WebButton(JiangUtilsV2.messageFormat("2.17"),
				new ImageIcon(Toolkit.getDefaultToolkit().getImage(
						getClass().getClassLoader().getResource(JiangConstants.cancelIcon))));
		
		btnCancel.setFont(JMainWindow.smallFont);
		btnCancel.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				
				blnCancel = true;				
				dispose();
			}
		});
		
		GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
		// The labels form the left column. Thirty pixels to the right, one column holds the combo
		// (preferred width 120), the description pane (450) and the button row.
		gl_contentPanel.setHorizontalGroup(
			gl_contentPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPanel.createSequentialGroup()
					.addContainerGap()
						.addGroup(gl_contentPanel.createSequentialGroup()
							.addGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING)
								.addComponent(lblReasonLock)
								.addComponent(lblDescriptionLock))
								
							.addGap(30)
							.addGroup(gl_contentPanel.createParallelGroup(Alignment.TRAILING)
								.addComponent(cmbReasonLock, Alignment.LEADING, 0, 120, GroupLayout.PREFERRED_SIZE)								
								.addComponent(scrollDescriptionLock, Alignment.LEADING, 0, 450, GroupLayout.PREFERRED_SIZE)							
							
								.addGroup(gl_contentPanel.createSequentialGroup()
									.addComponent(btnLock)
									.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
									.addComponent(btnCancel))))									
								
								.addContainerGap(37, Short.MAX_VALUE))
							);
		
		// Both buttons get the same width, that of the wider one.
		gl_contentPanel.linkSize(SwingConstants.HORIZONTAL, new Component[] {btnLock, btnCancel});
		
		// The description scroll pane has a minimum height of 200 pixels, with the buttons 14
		// pixels below it and 30 pixels of space under them.
		gl_contentPanel.setVerticalGroup(
			gl_contentPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPanel.createSequentialGroup()
					.addGap(4)
					.addGroup(gl_contentPanel.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblReasonLock)
						.addComponent(cmbReasonLock, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
				    	
					.addGap(8)
					.addGroup(gl_contentPanel.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblDescriptionLock)
						.addComponent(scrollDescriptionLock, 200, -1, GroupLayout.PREFERRED_SIZE))
					
					.addGap(14)
	
					.addGroup(gl_contentPanel.createSequentialGroup()
						.addGroup(gl_contentPanel.createParallelGroup(Alignment.BASELINE)
							.addComponent(btnCancel)
							.addComponent(btnLock))
						.addGap(30))));
		
		contentPanel.setLayout(gl_contentPanel);
	}
	
	/**
	 * Método getBlnCancel
	 * 
	 * @return blnCancel
	 */
	public boolean getBlnCancel() {		
		return blnCancel;
	}
	
	/**
	 * Método getResonseLock
	 * 
	 * @return int
	 */
	public int getResonseLock() {
		// Needs a selected item: if no reason rows were loaded, getSelectedItem is null. A value
		// that is not a decimal integer makes Integer.valueOf throw NumberFormatException.
		return Integer.valueOf(((JiangComboItem) cmbReasonLock.getSelectedItem()).getValue());
	}
	
	/**
	 * Método getDescriptionLock
	 * 
	 * @return String
	 */
	public String getDescriptionLock() {
		return txtDescriptionLock.getText();
	}
}
