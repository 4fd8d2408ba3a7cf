/*
 * Builds a form that collects a user name, a password and an output folder, and hands them to
 * JiangUtilsV2.generateKeyTab when the generate button is pressed. All work happens in the
 * constructor: it configures logging, then either selects an existing "GenerateKeytab" content in
 * the MyDoggy ContentManager or builds the widgets, lays them out with GroupLayout and registers
 * the scroll pane as a new selected content. The listeners and layout read static JMainWindow
 * state (fonts, main frame, connection map, user, home directory, log properties), so that state
 * must be set before an instance is created.
 */
package com.alnora.etl.client.desktop.common;

import com.alee.laf.button.WebButton;
import com.alee.laf.filechooser.WebFileChooser;
import com.alee.laf.label.WebLabel;
import com.alee.laf.panel.WebPanel;
import com.alee.laf.scroll.WebScrollPane;
import com.alee.laf.text.WebPasswordField;
import com.alee.laf.text.WebTextField;
import com.alnora.etl.common.JiangConstants;
import com.alnora.etl.common.JiangUtilsV2;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.noos.xing.mydoggy.Content;
import org.noos.xing.mydoggy.ContentManager;
import org.noos.xing.mydoggy.MultiSplitConstraint;
import org.noos.xing.mydoggy.ToolWindowManager;

public class PanelGenerateKeytab {

	WebPanel panelGenerateKeytab;
	WebScrollPane scrollPaneGenerateKeytab;
	
	WebLabel lblKeytabUser;
	WebLabel lblKeytabPassword;
	WebLabel lblKeytabFolder;
	
	WebTextField txtKeytabUser;
	WebPasswordField txtKeytabPassword;
	WebTextField txtKeytabFolder;
	
	WebButton btnShowPassword;
	WebButton btnKeytabFolder;
	
	static Logger logger = Logger.getLogger(PanelGenerateKeytab.class);
	
	ContentManager contentManager;
	Content content;
	boolean blnSuccess;
	
	/**
	 * Order matters: the duplicate check runs before any widget is built, so a second construction
	 * for the same manager only brings the existing tab to the front.
	 */
	public PanelGenerateKeytab(final ToolWindowManager toolWindowManager) {

		// Initialize logger
		inicializeLogger();
	
		// Check if content already added
		contentManager = toolWindowManager.getContentManager();
		// Contents are matched by id "GenerateKeytab"; on a match the method returns at once,
		// leaving every field except contentManager null.
		for (int contadorContents = 0; contadorContents < contentManager.getContents().length; contadorContents++) {
			if (contentManager.getContent(contadorContents).getId().equals("GenerateKeytab")) {
				contentManager.getContent(contadorContents).setSelected(true);
				return;
			}
		}	    
		
		
		// Initialize Panel
		panelGenerateKeytab = new WebPanel();			
		// The scroll pane wrapping the panel, not the panel itself, is what gets registered as
		// content further down.
		scrollPaneGenerateKeytab = new WebScrollPane(panelGenerateKeytab);
	
		// Initialize Fields
		lblKeytabUser = new WebLabel(JiangUtilsV2.messageFormat("30.4"));
		lblKeytabUser.setFont(JMainWindow.smallFont);
		lblKeytabPassword = new WebLabel(JiangUtilsV2.messageFormat("30.5"));
		lblKeytabPassword.setFont(JMainWindow.smallFont);
		lblKeytabFolder = new WebLabel(JiangUtilsV2.messageFormat("29.11"));
		lblKeytabFolder.setFont(JMainWindow.smallFont);		
		txtKeytabFolder = new WebTextField();
		txtKeytabFolder.setFont(JMainWindow.smallFont);
		txtKeytabFolder.setColumns(10);
		txtKeytabUser = new WebTextField();
		txtKeytabUser.setFont(JMainWindow.smallFont);
		txtKeytabUser.setColumns(10);
		txtKeytabPassword = new WebPasswordField();
		txtKeytabPassword.setFont(JMainWindow.smallFont);
		txtKeytabPassword.setColumns(10);
		
		btnShowPassword = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.revealIcon))));
		btnShowPassword.setFont(JMainWindow.smallFont);
		// The reveal button reads the password field's text as a plain String and shows it in a
		// message dialog over the main frame.
		btnShowPassword.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				final WebTextField selectableJLabel = new WebTextField(txtKeytabPassword.getText());
				selectableJLabel.setEditable(false);
				selectableJLabel.setBorder(null);
				selectableJLabel.setForeground(UIManager.getColor("Label.foreground"));
				selectableJLabel.setFont(UIManager.getFont("Label.font"));
				JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, selectableJLabel.getText());
			}
		});			
		
		WebButton btnKeytabFolder =	new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.folderOpenIcon))));
		btnKeytabFolder.setFont(JMainWindow.smallFont);
	    btnKeytabFolder.addActionListener(new ActionListener() {
	    	public void actionPerformed(ActionEvent e) {
		        String strFolder = "";
		        WebFileChooser fcFileName = null;
		        
		        // A non-empty folder field is used as the chooser's starting directory; null or
		        // empty text falls back to the chooser's default location.
		        if (txtKeytabFolder.getText() != null && !txtKeytabFolder.getText().equals("")) {
		        	strFolder = txtKeytabFolder.getText();
		        	fcFileName = new WebFileChooser(strFolder);
		        }
		        else {
		        	fcFileName = new WebFileChooser();
		        }
	        	fcFileName.setFont(JMainWindow.smallFont);
		        // DIRECTORIES_ONLY limits the selection to folders; showSaveDialog returns
		        // APPROVE_OPTION only when the user confirms a choice.
		        fcFileName.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		        int returnVal = fcFileName.showSaveDialog(JMainWindow.frmPrincipal);
		        if (returnVal == JFileChooser.APPROVE_OPTION) {
		            File file = fcFileName.getSelectedFile();
		            // The field receives the absolute path, while the log message gets only the
		            // last path element, e.g. "keytabs" for /home/user/keytabs.
		            txtKeytabFolder.setText(file.getAbsolutePath());
		            logger.info(JiangUtilsV2.messageFormat("25.25", file.getName()));
		        } 
		        else {
		            // Cancelling also replaces the field text, here with the full path of the
		            // chooser's current directory.
		            txtKeytabFolder.setText(fcFileName.getCurrentDirectory().getAbsolutePath());
		            logger.info(JiangUtilsV2.messageFormat("25.26"));
		        }
	    	}
	    });	    		    
	    
		WebButton btnGenerateKeyTab = new WebButton(JiangUtilsV2.messageFormat("24.29"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.generateIcon))));
			
		btnGenerateKeyTab.setFont(JMainWindow.smallFont);
		btnGenerateKeyTab.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// A fresh JiangUtilsV2 is built on every click from the current JMainWindow state,
				// so changes to that state between clicks are picked up; this constructor call is
				// outside the try block.
				JiangUtilsV2 jUtilsV2 = new JiangUtilsV2(JMainWindow.mapConnection, JMainWindow.strUserName, true, JMainWindow.strHomeDir, JMainWindow.logger);
				try {
					// The three field texts are passed unchecked, so empty strings reach
					// generateKeyTab as they are; the success dialog appears only if the call
					// returns without throwing.
					jUtilsV2.generateKeyTab(txtKeytabUser.getText(), txtKeytabPassword.getText(), txtKeytabFolder.getText());
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.94"));
				}
				catch (Exception ex) {
					// Any exception from generateKeyTab is shown to the user through its toString
					// text instead of propagating out of the listener.
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}				
			}
		});
		
		// Generate Layout
		GroupLayout gl_panelGenerateKeytab = new GroupLayout(panelGenerateKeytab);
		// Horizontally, a column of labels is followed by a 47-pixel gap and a column of inputs:
		// the user field at a fixed 240, the password field up to 240 with the reveal button
		// beside it, the folder field up to 500 with the browse button, and the generate button,
		// preferred width 100, in a trailing-aligned group with the folder row.
		gl_panelGenerateKeytab.setHorizontalGroup(
			gl_panelGenerateKeytab.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelGenerateKeytab.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panelGenerateKeytab.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panelGenerateKeytab.createSequentialGroup()
							.addGroup(gl_panelGenerateKeytab.createParallelGroup(Alignment.LEADING)
								.addComponent(lblKeytabUser)
								.addComponent(lblKeytabPassword)
								.addComponent(lblKeytabFolder))
							.addGap(47)
							.addGroup(gl_panelGenerateKeytab.createParallelGroup(Alignment.LEADING)
								.addComponent(txtKeytabUser, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 240, GroupLayout.PREFERRED_SIZE)
								.addGroup(gl_panelGenerateKeytab.createSequentialGroup()
									.addComponent(txtKeytabPassword, 0, 240, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(btnShowPassword))
								.addGroup(gl_panelGenerateKeytab.createParallelGroup(Alignment.TRAILING)
									.addGroup(gl_panelGenerateKeytab.createSequentialGroup()
										.addComponent(txtKeytabFolder, 0, 500, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnKeytabFolder))		
									.addGroup(gl_panelGenerateKeytab.createSequentialGroup()
										.addComponent(btnGenerateKeyTab, 0, 100, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED
												))))))
					.addContainerGap(37, Short.MAX_VALUE))
		);
		gl_panelGenerateKeytab.linkSize(SwingConstants.HORIZONTAL, new Component[] {btnGenerateKeyTab});
		// Vertically there is a 21-pixel top margin, three baseline-aligned label rows separated
		// by related gaps, and then a 30-pixel gap before the generate button row.
		gl_panelGenerateKeytab.setVerticalGroup(
				gl_panelGenerateKeytab.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelGenerateKeytab.createSequentialGroup()
					.addGap(21)
					.addGroup(gl_panelGenerateKeytab.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblKeytabUser)
						.addComponent(txtKeytabUser, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelGenerateKeytab.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblKeytabPassword)
						.addGroup(gl_panelGenerateKeytab.createParallelGroup(Alignment.BASELINE)
							.addComponent(txtKeytabPassword)
							.addComponent(btnShowPassword)))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelGenerateKeytab.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblKeytabFolder)
						.addGroup(gl_panelGenerateKeytab.createParallelGroup(Alignment.BASELINE)
									.addComponent(txtKeytabFolder)
									.addComponent(btnKeytabFolder)))
					.addGap(30)
					.addGroup(gl_panelGenerateKeytab.createParallelGroup(Alignment.BASELINE)
							.addGap(30)
							.addComponent(btnGenerateKeyTab))
					.addContainerGap(32, Short.MAX_VALUE))
		);
		panelGenerateKeytab.setLayout(gl_panelGenerateKeytab);

		// Add content
		if (contentManager.getContents().length > 0) {
			content = contentManager.addContent("GenerateKeytab", JiangUtilsV2.messageFormat("1.92"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass(). getClassLoader().getResource(JiangConstants.keytabIcon))), scrollPaneGenerateKeytab, null, new MultiSplitConstraint(contentManager.getContent(0), 0));
		}
		else {
			content = contentManager.addContent("GenerateKeytab", JiangUtilsV2.messageFormat("1.92"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass(). getClassLoader().getResource(JiangConstants.keytabIcon))), scrollPaneGenerateKeytab);
		}
	
		// Set Content UI
		JiangUtils.setupContentManagerUI(toolWindowManager, content);
		content.setSelected(true);		
	}	
	
	/**
	 * Log4j is reconfigured from JMainWindow.strLogProperties on every construction, and this runs
	 * even when the constructor later returns early.
	 */
	public void inicializeLogger() {
		try {
			PropertyConfigurator.configure(JMainWindow.strLogProperties);
			logger.info(JiangUtilsV2.messageFormat("1.71")); 
		} catch (Exception ex) {
			// A configuration failure is logged rather than thrown, so the panel is still built.
			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
		}
	}	
	
	/**
	 * Returns null when the constructor found an existing "GenerateKeytab" content and returned
	 * before building the panel.
	 */
	public WebPanel getPanel() {
		return panelGenerateKeytab;
	}
	
	/**
	 * Like getPanel, this is null after an early return; otherwise it is the same component that
	 * was registered with the ContentManager.
	 */
	public WebScrollPane getScrollPane() {
		return scrollPaneGenerateKeytab;
	}
}
