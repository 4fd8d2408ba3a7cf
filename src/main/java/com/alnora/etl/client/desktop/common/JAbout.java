package com.alnora.etl.client.desktop.common;

import com.alee.laf.button.WebButton;
import com.alee.laf.label.WebLabel;
import com.alee.laf.panel.WebPanel;
import com.alee.laf.rootpane.WebDialog;
import com.alnora.etl.common.JiangConstants;
import com.alnora.etl.common.JiangUtilsV2;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URI;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.border.EmptyBorder;

public class JAbout extends WebDialog {
	private static final long serialVersionUID = -8960350196724016031L;
	private final WebPanel contentPanel = new WebPanel();

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// Entry point that shows the dialog on its own; any exception during construction is
		// printed rather than rethrown.
		try {
			JAbout dialog = new JAbout();
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create the dialog.
	 */
	public JAbout() {
		// Modal, so the caller's setVisible(true) blocks until OK or close disposes the dialog.
		setModal(true);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setResizable(false);
		setTitle(JiangUtilsV2.messageFormat("6.1"));
		// Fixed position and size; with resizing off, the fixed layout gaps below decide where
		// each label sits.
		setBounds(100, 100, 519, 324);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		// The icon image is located on the classpath through the class loader, using the resource
		// path held in JiangConstants.
		WebLabel lblJetlIcon = new WebLabel("", new ImageIcon(Toolkit
				.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.jetlIcon))));
		lblJetlIcon.setFont(JMainWindow.smallFont);
		// Load the client configuration when the version has not been read yet
		if (JiangConstants.strVersion.equals("")) {
			try {
				// Any exception from building the utility or reading the XML file is ignored, and
				// the dialog is built with whatever value JiangConstants.strVersion then holds.
				JiangUtilsV2 jUtilsV2 = new JiangUtilsV2(
						JMainWindow.mapConnection, JMainWindow.strUserName,
						true, JMainWindow.strHomeDir, JMainWindow.logger);
				jUtilsV2.readXmlConfig(JMainWindow.strHomeDir + JiangConstants.strClientConfFile, JMainWindow.strHomeDir);
			} catch (Exception ex) {

			}
		}
		// Created after the configuration step above, so it picks up a version read there.
		WebLabel lblVersao = new WebLabel(JiangUtilsV2.messageFormat("6.2", JiangConstants.strVersion));
		lblVersao.setFont(new Font("Tahoma", Font.BOLD, 13));
		Font font = new Font("Calibri", Font.BOLD, 12);
		WebLabel lblDesenvolvidoPor = new WebLabel(JiangUtilsV2.messageFormat("6.3"));
		lblDesenvolvidoPor.setFont(JMainWindow.smallFont);

		WebLabel lblDesenvolvedor = new WebLabel(JiangConstants.strVendor);
		lblDesenvolvedor.setFont(font);

		WebLabel lblContato = new WebLabel(JiangUtilsV2.messageFormat("6.4"));
		lblContato.setFont(JMainWindow.smallFont);

		// HTML anchor markup makes the e-mail address look like a link; the mouse listener below,
		// not the anchor, handles the click.
		WebLabel lblEmail = new WebLabel("<html><a href=#>"
				+ JiangConstants.strVendorEmail + "</a></html>");
		lblEmail.setFont(JMainWindow.smallFont);
		lblEmail.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		lblEmail.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				try {
					// Opens the system mail client with a mailto URI for the vendor address and a
					// fixed subject; any failure, such as an unsupported desktop action, is
					// silently dropped.
					Desktop.getDesktop().mail(
							new URI("mailto:" + JiangConstants.strVendorEmail
									+ "?subject=JETL"));
				} catch (Exception ex) {
				}
			}
		});
		
		lblEmail.setFont(font);
		WebLabel lblLicensa = new WebLabel(JiangUtilsV2.messageFormat("6.5"));
		lblLicensa.setFont(JMainWindow.smallFont);
		// Copies the main window's license status text only while that label is visible, otherwise
		// shows nothing.
		WebLabel lblLicensa2 = new WebLabel(JMainWindow.lblLicenseStatus.isVisible() ? JMainWindow.lblLicenseStatus.getText(): "" );
		lblLicensa2.setFont(JMainWindow.smallFont);
		lblLicensa2.setFont(font);
		WebLabel lblCopyright = new WebLabel(JiangConstants.strCopyrightText);
		lblCopyright.setFont(JMainWindow.smallFont);
		// Horizontally, each text row starts 15 pixels from the left edge, while the icon and
		// version label are placed by fixed left gaps of 190 and 204 pixels with flexible space to
		// their right.
		GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
		gl_contentPanel
				.setHorizontalGroup(gl_contentPanel
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								gl_contentPanel
										.createSequentialGroup()
										.addGap(15)
										.addComponent(lblDesenvolvidoPor)
										.addGap(3)
										.addComponent(lblDesenvolvedor)
										.addGap(50)
										.addComponent(lblContato)
										.addGap(3)
										.addComponent(lblEmail)
										.addGap(140))
						.addGroup(
								gl_contentPanel
										.createSequentialGroup()
										.addGap(15)
										.addComponent(lblLicensa)
										.addGap(3)
										.addComponent(lblLicensa2)
										.addGap(479))
						.addGroup(
								gl_contentPanel
										.createSequentialGroup()
										.addGap(15)
										.addComponent(lblCopyright)
										.addGap(154))
						.addGroup(
								gl_contentPanel
										.createSequentialGroup()
										.addGap(190)
										.addComponent(lblJetlIcon,
												GroupLayout.PREFERRED_SIZE,
												122, GroupLayout.PREFERRED_SIZE)
										.addContainerGap(197,
												Short.MAX_VALUE))
						.addGroup(
								gl_contentPanel
										.createSequentialGroup()
										.addGap(204)
										.addComponent(lblVersao)
										.addContainerGap(229, Short.MAX_VALUE)));
		gl_contentPanel
				.setVerticalGroup(gl_contentPanel
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								gl_contentPanel
										.createSequentialGroup()
										.addGap(5)
										.addComponent(lblJetlIcon,
												GroupLayout.PREFERRED_SIZE,
												132, GroupLayout.PREFERRED_SIZE)
										.addGap(5)
										.addComponent(lblVersao)
										.addGap(8)
										.addGroup(
												gl_contentPanel
														.createSequentialGroup()
														.addGap(1)
														.addGroup(
																gl_contentPanel
																		.createParallelGroup(
																				Alignment.BASELINE)
																		.addComponent(
																				lblDesenvolvidoPor)
																		.addComponent(
																				lblDesenvolvedor)
																		.addComponent(
																				lblContato)
																		.addComponent(
																				lblEmail)))
										.addGap(8)
										.addGroup(
												gl_contentPanel
														.createSequentialGroup()
														.addGap(1)
														.addGroup(
																gl_contentPanel
																		.createParallelGroup(
																				Alignment.BASELINE)
																		.addComponent(
																				lblLicensa)
																		.addComponent(
																				lblLicensa2)))
										.addGap(8)
										.addComponent(lblCopyright)
										.addContainerGap(-1, Short.MAX_VALUE)));
		contentPanel.setLayout(gl_contentPanel);
		WebPanel buttonPane = new WebPanel();
		getContentPane().add(buttonPane, BorderLayout.SOUTH);

		WebButton btnOk = new WebButton("OK");
		// OK simply disposes the dialog, ending the modal wait.
		btnOk.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		GroupLayout gl_buttonPane = new GroupLayout(buttonPane);
		// A flexible leading gap of at least 538 pixels pushes the 82-pixel OK button to the right
		// edge.
		gl_buttonPane.setHorizontalGroup(gl_buttonPane.createParallelGroup(
				Alignment.TRAILING).addGroup(
				gl_buttonPane.createSequentialGroup().addContainerGap(538,
						Short.MAX_VALUE).addComponent(btnOk,
						GroupLayout.PREFERRED_SIZE, 82,
						GroupLayout.PREFERRED_SIZE).addContainerGap()));
		gl_buttonPane.setVerticalGroup(gl_buttonPane.createParallelGroup(
				Alignment.TRAILING).addGroup(
				gl_buttonPane.createSequentialGroup().addContainerGap(
						GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(
						btnOk).addContainerGap()));
		buttonPane.setLayout(gl_buttonPane);
	}

}
