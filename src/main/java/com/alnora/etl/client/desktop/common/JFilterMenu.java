/*
 * Asks the user for one filter string in a small modal dialog and records whether it was
 * confirmed. Pressing Enter in the text field or clicking Filtrar clears the cancel flag and
 * disposes the dialog; Cancelar or closing the window leaves the flag set. Because the dialog is
 * modal, callers may prefill the field with setFilter before showing it, then read getFilter and
 * getBlnCancel once showing returns.
 */
package com.alnora.etl.client.desktop.common;

import com.alee.laf.button.WebButton;
import com.alee.laf.label.WebLabel;
import com.alee.laf.panel.WebPanel;
import com.alee.laf.rootpane.WebDialog;
import com.alee.laf.text.WebTextField;
import com.alnora.etl.common.JiangConstants;
import com.alnora.etl.common.JiangUtilsV2;

import java.awt.BorderLayout;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

/**
 * Class that presents the filters of the menu items of the main screen.
 */
public class JFilterMenu extends WebDialog {
	
	private static final long serialVersionUID = -8960350196724016031L;
	private final WebPanel contentPanel = new WebPanel();
	private WebButton btnFiltrar;
	private WebButton btnCancelar;
	private WebTextField txtFilter;
	/**
	 * Starts true, so closing the window without a button counts as a cancel.
	 */
	private boolean blnCancel = true;

	/**
	 * Create the dialog.
	 */
	public JFilterMenu(final String strFilterType) {
		setModal(true);
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setResizable(false);
		// strFilterType is passed as a message argument for both the title and the label, so one
		// dialog serves different kinds of filter.
		setTitle(JiangUtilsV2.messageFormat("9.1", strFilterType));
		// Only the 350 by 150 size lasts; the 100,100 position is replaced by the centring on the
		// next line.
		setBounds(100, 100, 350, 150);
		setLocationRelativeTo(JMainWindow.frmPrincipal); // Centralize a dialog box in the main window...
		
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
	
		
		// Components ...
		final WebLabel lblFilter = new WebLabel(JiangUtilsV2.messageFormat("9.2", strFilterType));
		
		this.txtFilter = new WebTextField();
		
		 // A text field fires its action listeners when Enter is pressed, so Enter confirms
		 // exactly like the Filtrar button.
		 this.txtFilter.addActionListener(new java.awt.event.ActionListener() {
	            public void actionPerformed(java.awt.event.ActionEvent evt) {
	                blnCancel = false;
					dispose();
	            }
	        }); 

		this.btnFiltrar = new WebButton(JiangUtilsV2.messageFormat("4.24"), new javax.swing.ImageIcon(java.awt.Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.applyIcon))));
		this.btnFiltrar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(final java.awt.event.ActionEvent e) {
				blnCancel = false;
				dispose();
			}
		});
		
		this.btnCancelar = new WebButton(JiangUtilsV2.messageFormat("2.17"), new javax.swing.ImageIcon(java.awt.Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.cancelIcon))));
		this.btnCancelar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(final java.awt.event.ActionEvent e) {
				// Cancelling keeps the flag true, so callers know to ignore the field text even if
				// something was typed.
				blnCancel = true;
				dispose();
			}
		});

		final GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
		gl_contentPanel.setHorizontalGroup(
			gl_contentPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPanel.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_contentPanel.createSequentialGroup()
						.addGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING)
							.addComponent(lblFilter))
						.addGap(30)
						.addGroup(gl_contentPanel.createParallelGroup(Alignment.TRAILING)
							.addComponent(txtFilter, GroupLayout.Alignment.LEADING, 0, 120, GroupLayout.PREFERRED_SIZE)
							.addGroup(gl_contentPanel.createSequentialGroup()
								.addComponent(this.btnFiltrar)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(this.btnCancelar)
						)))
						.addContainerGap(37, Short.MAX_VALUE)
		));
		gl_contentPanel.setVerticalGroup(
				gl_contentPanel.createParallelGroup(Alignment.LEADING)
					.addGroup(gl_contentPanel.createSequentialGroup()
						.addGroup(gl_contentPanel.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblFilter)
							.addComponent(this.txtFilter, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGap(8)
						.addGroup(gl_contentPanel.createSequentialGroup()
							.addGroup(gl_contentPanel.createParallelGroup(Alignment.BASELINE)
								.addComponent(this.btnCancelar)
								.addComponent(this.btnFiltrar)
								)
						.addGap(30)))
		);
		contentPanel.setLayout(gl_contentPanel);
	}
	
	/**
	 * Return the filter entered on the screen.
	 * 
	 * @return String Filter.
	 */
	public String getFilter() {
		// Returns the field text whether or not the dialog was cancelled, so callers should check
		// getBlnCancel first.
		return this.txtFilter.getText();
	}
	
	/**
	 * Return if cancel action.
	 *
	 * @return	boolean Cancel action.
	 */
	public boolean getBlnCancel() {
		// True after Cancelar or a window close, and false after Enter or Filtrar.
		return this.blnCancel;
	}
	
	/**
	 * Set value to the filter textfield ...
	 * 
	 * @param strFilter Value not mandatory to be entered in the filter field ...
	 */
	public void setFilter(final String strFilter) {
		// Call this before showing the dialog, since showing it blocks until the dialog closes.
		this.txtFilter.setText(strFilter);
	}
}
