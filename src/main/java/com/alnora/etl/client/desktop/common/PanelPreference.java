/*
 * Builds the client preferences tab. The constructor reads the "preferencias" section of the
 * client XML config and uses it to fill text fields, yes/no combos, a language combo and a
 * line-limit spinner. It lays these out in a label column and a control column with GroupLayout,
 * then docks the scroll-wrapped panel as a content in the tool-window manager. If a content with
 * the same id is already open, the constructor only selects it and builds nothing. Save passes the
 * twelve field values to JiangUtils.updateClientPreferences and, on success, reloads the main
 * window's preferences and closes the tab. Cancel closes the tab without saving.
 */
package com.alnora.etl.client.desktop.common;

import com.alee.laf.button.WebButton;
import com.alee.laf.combobox.WebComboBox;
import com.alee.laf.filechooser.WebFileChooser;
import com.alee.laf.label.WebLabel;
import com.alee.laf.panel.WebPanel;
import com.alee.laf.scroll.WebScrollPane;
import com.alee.laf.spinner.WebSpinner;
import com.alee.laf.text.WebPasswordField;
import com.alee.laf.text.WebTextField;
import com.alnora.etl.common.JiangConstants;
import com.alnora.etl.common.JiangUtilsV2;
import com.alnora.etl.common.Logger;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import org.noos.xing.mydoggy.Content;
import org.noos.xing.mydoggy.ContentManager;
import org.noos.xing.mydoggy.MultiSplitConstraint;
import org.noos.xing.mydoggy.ToolWindowManager;

public class PanelPreference {

	WebPanel panelPreference;
	WebScrollPane scrollPanePreference;

	WebLabel lblUpdateURL;
	WebLabel lblCheckUpdateOnStart;
	WebLabel lblAutoUpdateMenu;
	WebLabel lblCacheJobWorkflow;
	WebLabel lblProxyServer;
	WebLabel lblProxyServerPort;
	WebLabel lblProxyUser;
	WebLabel lblProxyPassword;
	WebLabel lblLanguage;
	WebLabel lblMaxLineEditor;
	WebLabel lblDBeaverHome;
	WebLabel lblDBeaverSettings;

	WebTextField txtUpdateURL;
	WebTextField txtProxyServer;
	WebTextField txtProxyServerPort;
	WebTextField txtProxyUser;
	WebTextField txtDBeaverHome;
	WebTextField txtDBeaverSettings;
	WebSpinner spnMaxLineEditor;

	WebPasswordField txtProxyPassword;

	WebComboBox cmbCheckUpdateOnStart;
	WebComboBox cmbAutoUpdateMenu;
	WebComboBox cmbCacheJobWorkflow;
	WebComboBox cmbLanguage;

	WebButton btnShowPassword;
	WebButton btnDBeaverHomeFolder;
	WebButton btnDBeaverSettingsFolder;
	/**
	 * Used only by the two folder-chooser listeners, which log message "25.26" after a folder is
	 * picked.
	 */
	Logger logger = new Logger();

	/**
	 * Taken from the tool-window manager at the start of the constructor. The duplicate-tab check,
	 * the docking code and the Save and Cancel listeners all use it to find, add or remove this
	 * tab.
	 */
	ContentManager contentManager;
	/**
	 * Assigned only at the end of the constructor, once the tab is docked. Save and Cancel read it
	 * when clicked to remove this exact tab. When the constructor returns early it stays null.
	 */
	Content content;
	/**
	 * This is a field rather than a local variable because the anonymous Save listener assigns it,
	 * and a captured local would have to be effectively final. It decides whether the tab is
	 * closed after a save.
	 */
	boolean blnSuccess;

	public PanelPreference(ToolWindowManager toolWindowManager) {
		contentManager = toolWindowManager.getContentManager();

		// If the preferences tab is already open, just bring it to front
		for (int contadorContents = 0; contadorContents < contentManager.getContents().length; contadorContents++) {
			// The id "Preferências" is the same one passed to addContent further down. The lookup
			// therefore finds a tab opened by an earlier instance. The early return leaves every
			// field of this instance null, so getPanel and getScrollPane return null for it.
			if (contentManager.getContent(contadorContents).getId().equals("Preferências")) {
				contentManager.getContent(contadorContents).setSelected(true);
				return;
			}
		}

		panelPreference = new WebPanel();
		String strLanguageTmp = "";
		// Starts as an empty map so that, if reading the config throws, each later get(...)
		// returns null instead of failing. Each text field is then left blank, and each yes/no
		// combo falls to "N".
		HashMap<String, String> mapPreferencias = new HashMap<String, String>();

		try {
			// Reads the client config file located under the home directory. The result is keyed
			// by section name, and only the "preferencias" section feeds this panel.
			JiangUtilsV2 jUtilsV2 = new JiangUtilsV2(JMainWindow.mapConnection, "JIANGADM", true, JMainWindow.strHomeDir,
					JMainWindow.logger);
			HashMap<String, HashMap<String, String>> mapTmp = jUtilsV2.readXmlConfig(
					JMainWindow.strHomeDir + JiangConstants.strClientConfFile, JMainWindow.strHomeDir);
			mapPreferencias = mapTmp.get("preferencias");

		} catch (Exception ex) {
			// The error text is shown with message "1.32", and construction continues with the
			// empty defaults. The tab still opens with blank fields.
			JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
		}

		// The panel is wrapped here, before any components are added. This scroll pane, not the
		// bare panel, is what gets docked as the content.
		scrollPanePreference = new WebScrollPane(panelPreference);

		lblUpdateURL = new WebLabel(JiangUtilsV2.messageFormat("42.1"));
		lblUpdateURL.setFont(JMainWindow.smallFont);
		lblCheckUpdateOnStart = new WebLabel(JiangUtilsV2.messageFormat("42.2"));
		lblCheckUpdateOnStart.setFont(JMainWindow.smallFont);
		lblProxyServer = new WebLabel(JiangUtilsV2.messageFormat("42.8"));
		lblProxyServer.setFont(JMainWindow.smallFont);
		lblProxyServerPort = new WebLabel(JiangUtilsV2.messageFormat("42.9"));
		lblProxyServerPort.setFont(JMainWindow.smallFont);
		lblProxyUser = new WebLabel(JiangUtilsV2.messageFormat("20.50"));
		lblProxyUser.setFont(JMainWindow.smallFont);
		lblProxyPassword = new WebLabel(JiangUtilsV2.messageFormat("20.51"));
		lblProxyPassword.setFont(JMainWindow.smallFont);
		lblAutoUpdateMenu = new WebLabel(JiangUtilsV2.messageFormat("42.21"));
		lblAutoUpdateMenu.setFont(JMainWindow.smallFont);
		lblCacheJobWorkflow = new WebLabel(JiangUtilsV2.messageFormat("42.22"));
		lblCacheJobWorkflow.setFont(JMainWindow.smallFont);
		lblLanguage = new WebLabel(JiangUtilsV2.messageFormat("20.47"));
		lblLanguage.setFont(JMainWindow.smallFont);
		lblMaxLineEditor = new WebLabel(JiangUtilsV2.messageFormat("20.53"));
		lblMaxLineEditor.setFont(JMainWindow.smallFont);
		lblDBeaverHome = new WebLabel(JiangUtilsV2.messageFormat("20.54"));
		lblDBeaverHome.setFont(JMainWindow.smallFont);
		lblDBeaverSettings = new WebLabel(JiangUtilsV2.messageFormat("20.55"));
		lblDBeaverSettings.setFont(JMainWindow.smallFont);

		txtUpdateURL = new WebTextField();
		txtUpdateURL.setFont(JMainWindow.smallFont);
		txtUpdateURL.setColumns(10);
		// Each field is pre-filled from its own key in the preferences map, for example
		// "diretorio-update" here and "proxy-port" for the port field. A missing key gives null.
		txtUpdateURL.setText(mapPreferencias.get("diretorio-update"));

		txtProxyServer = new WebTextField();
		txtProxyServer.setFont(JMainWindow.smallFont);
		txtProxyServer.setColumns(10);
		txtProxyServer.setText(mapPreferencias.get("proxy-server"));

		txtProxyServerPort = new WebTextField();
		txtProxyServerPort.setFont(JMainWindow.smallFont);
		txtProxyServerPort.setColumns(10);
		txtProxyServerPort.setText(mapPreferencias.get("proxy-port"));

		txtProxyUser = new WebTextField();
		txtProxyUser.setFont(JMainWindow.smallFont);
		txtProxyUser.setColumns(10);
		txtProxyUser.setText(mapPreferencias.get("proxy-user"));

		txtProxyPassword = new WebPasswordField();
		txtProxyPassword.setFont(JMainWindow.smallFont);
		txtProxyPassword.setColumns(10);
		txtProxyPassword.setText(mapPreferencias.get("proxy-password"));

		txtDBeaverHome = new WebTextField();
		txtDBeaverHome.setFont(JMainWindow.smallFont);
		txtDBeaverHome.setColumns(10);
		txtDBeaverHome.setText(mapPreferencias.get("dbeaver-home"));

		txtDBeaverSettings = new WebTextField();
		txtDBeaverSettings.setFont(JMainWindow.smallFont);
		txtDBeaverSettings.setColumns(10);
		txtDBeaverSettings.setText(mapPreferencias.get("dbeaver-settings"));

		// The icon image is loaded from a classpath resource through the class loader, as are all
		// the button icons in this panel.
		btnShowPassword = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(
				getClass().getClassLoader().getResource(JiangConstants.revealIcon))));
		btnShowPassword.setFont(JMainWindow.smallFont);
		btnShowPassword.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// The message dialog receives the plain text of the password field, so the stored
				// proxy password is shown in clear.
				WebTextField selectableJLabel = new WebTextField(txtProxyPassword.getText());
				selectableJLabel.setEditable(false);
				selectableJLabel.setBorder(null);
				selectableJLabel.setForeground(UIManager.getColor("Label.foreground"));
				selectableJLabel.setFont(UIManager.getFont("Label.font"));
				JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, selectableJLabel.getText());
			}
		});
		// The reveal button stays visible only when the permission map has a non-null entry under
		// "SHOW_PASSWORD". Any other case hides it.
		if (JMainWindow.mapPermissoes.get("SHOW_PASSWORD") == null) {
			btnShowPassword.setVisible(false);
		}

		cmbCheckUpdateOnStart = new WebComboBox();
		cmbCheckUpdateOnStart.setFont(JMainWindow.smallFont);
		// Item order is fixed: "N" at index 0 and "S" at index 1. The selection code below depends
		// on those indexes, and Save reads the value of the selected item.
		cmbCheckUpdateOnStart.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.33"), "N"));
		cmbCheckUpdateOnStart.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.32"), "S"));

		// Only the exact string "S" selects index 1. A null, "N", "s" or any other value selects
		// index 0, so a missing key shows as "N".
		if ("S".equals(mapPreferencias.get("check-update-on-start"))) {
			cmbCheckUpdateOnStart.setSelectedIndex(1);
		} else {
			cmbCheckUpdateOnStart.setSelectedIndex(0);
		}

		cmbAutoUpdateMenu = new WebComboBox();
		cmbAutoUpdateMenu.setFont(JMainWindow.smallFont);
		cmbAutoUpdateMenu.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.33"), "N"));
		cmbAutoUpdateMenu.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.32"), "S"));

		if ("S".equals(mapPreferencias.get("auto-update-menu"))) {
			cmbAutoUpdateMenu.setSelectedIndex(1);
		} else {
			cmbAutoUpdateMenu.setSelectedIndex(0);
		}

		cmbCacheJobWorkflow = new WebComboBox();
		cmbCacheJobWorkflow.setFont(JMainWindow.smallFont);
		cmbCacheJobWorkflow.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.33"), "N"));
		cmbCacheJobWorkflow.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.32"), "S"));

		if ("S".equals(mapPreferencias.get("cache-jobworkflow"))) {
			cmbCacheJobWorkflow.setSelectedIndex(1);
		} else {
			cmbCacheJobWorkflow.setSelectedIndex(0);
		}

		strLanguageTmp = mapPreferencias.get("language");

		cmbLanguage = new WebComboBox();
		cmbLanguage.setFont(JMainWindow.smallFont);
		// Each available language is added with the same string as both its label and its value.
		// The stored language is selected by passing an equal new item.
		ArrayList<String> arrLanguage = JiangUtils.getLanguageAvailable();
		for (String strLanguageAval : arrLanguage) {
			cmbLanguage.addItem(new JiangComboItem(strLanguageAval, strLanguageAval));
			// If no available language equals the stored value, or the stored value is null, this
			// branch never runs. The combo's default selection then stands.
			if (strLanguageAval.equals(strLanguageTmp)) {
				cmbLanguage.setSelectedItem(new JiangComboItem(strLanguageAval, strLanguageAval));
			}
		}

		// Initial value 0, minimum 0, maximum 1,000,000, step 1000. Each arrow click therefore
		// changes the value by 1000.
		SpinnerModel modelMaxLineEditor = new SpinnerNumberModel(0, 0, 1000000, 1000);
		spnMaxLineEditor = new WebSpinner(modelMaxLineEditor);
		spnMaxLineEditor.setFont(JMainWindow.smallFont);
		try {
			// A missing or empty "max-line-editor" gives 10000. A value such as "5000" gives 5000.
			// A non-numeric value such as "abc" makes Integer.valueOf throw, and the catch below
			// also sets 10000.
			spnMaxLineEditor.setValue((mapPreferencias.get("max-line-editor") != null)
					&& (!mapPreferencias.get("max-line-editor").equals("")) ? Integer
					.valueOf(mapPreferencias.get("max-line-editor")) : 10000);
		} catch (Exception ex) {
			spnMaxLineEditor.setValue(10000);
		}

		btnDBeaverHomeFolder = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(
				getClass().getClassLoader().getResource(JiangConstants.folderOpenIcon))));
		btnDBeaverHomeFolder.setFont(JMainWindow.smallFont);
		btnDBeaverHomeFolder.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				String strFolder = "";
				WebFileChooser fcFileName = null;

				// A non-empty field opens the chooser at that path with {JETL_HOME} replaced by
				// the home directory. For example, "{JETL_HOME}/dbeaver" opens under the real home
				// folder. An empty field uses the chooser's default location.
				if ((txtDBeaverHome.getText() != null) && (!txtDBeaverHome.getText().equals(""))) {
					strFolder = txtDBeaverHome.getText().replace("{JETL_HOME}", JMainWindow.strHomeDir);
					fcFileName = new WebFileChooser(strFolder);
				} else {
					fcFileName = new WebFileChooser();
				}

				fcFileName.setFont(JMainWindow.smallFont);
				// Both files and directories can be picked for the DBeaver home. The settings
				// chooser below allows directories only.
				fcFileName.setFileSelectionMode(WebFileChooser.FILES_AND_DIRECTORIES);
				int returnVal = fcFileName.showSaveDialog(JMainWindow.frmPrincipal);
				// Cancelling leaves the field unchanged.
				if (returnVal == WebFileChooser.APPROVE_OPTION) {
					// The field receives the selected entry as an absolute path, and any
					// {JETL_HOME} placeholder is written back expanded.
					txtDBeaverHome.setText(fcFileName.getSelectedFile().getAbsolutePath());
					// Logs message "25.26" only after an accepted selection. A cancelled chooser
					// logs nothing.
					logger.info(JiangUtilsV2.messageFormat("25.26"));
				}
			}
		});

		btnDBeaverSettingsFolder = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(
				getClass().getClassLoader().getResource(JiangConstants.folderOpenIcon))));
		btnDBeaverSettingsFolder.setFont(JMainWindow.smallFont);
		btnDBeaverSettingsFolder.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				String strFolder = "";
				WebFileChooser fcFileName = null;

				// Same path expansion as the DBeaver home chooser, applied to the settings field.
				if ((txtDBeaverSettings.getText() != null) && (!txtDBeaverSettings.getText().equals(""))) {
					strFolder = txtDBeaverSettings.getText().replace("{JETL_HOME}", JMainWindow.strHomeDir);
					fcFileName = new WebFileChooser(strFolder);
				} else {
					fcFileName = new WebFileChooser();
				}

				fcFileName.setFont(JMainWindow.smallFont);
				// Only directories can be selected here.
				fcFileName.setFileSelectionMode(WebFileChooser.DIRECTORIES_ONLY);
				int returnVal = fcFileName.showSaveDialog(JMainWindow.frmPrincipal);
				if (returnVal == WebFileChooser.APPROVE_OPTION) {
					// The field receives the selected entry as an absolute path, and any
					// {JETL_HOME} placeholder is written back expanded.
					txtDBeaverSettings.setText(fcFileName.getSelectedFile().getAbsolutePath());
					// Logs message "25.26" only after an accepted selection, as in the home
					// chooser.
					logger.info(JiangUtilsV2.messageFormat("25.26"));
				}
			}
		});

		WebButton btnSalvar = new WebButton(JiangUtilsV2.messageFormat("1.9"), new ImageIcon(
				Toolkit.getDefaultToolkit().getImage(
						getClass().getClassLoader().getResource(JiangConstants.applyIcon))));
		btnSalvar.setFont(JMainWindow.smallFont);
		btnSalvar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// A new JiangUtils is built on each click from the main window's connection, user
				// name and home directory. Nothing is reused between saves.
				JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName,
						JMainWindow.strHomeDir);
				try {
					// The arguments are positional, and their order differs from the on-screen
					// order. The combo values come as auto-update menu, cache, check-update on
					// start, then language. Each combo value is "S" or "N", except the language
					// string. The spinner value is passed as its decimal string, for example
					// "10000".
					blnSuccess = jutils.updateClientPreferences(txtUpdateURL.getText(), txtProxyServer.getText(),
							txtProxyServerPort.getText(), ((JiangComboItem) cmbAutoUpdateMenu.getSelectedItem()).value,
							((JiangComboItem) cmbCacheJobWorkflow.getSelectedItem()).value,
							((JiangComboItem) cmbCheckUpdateOnStart.getSelectedItem()).value,
							((JiangComboItem) cmbLanguage.getSelectedItem()).value, txtProxyUser.getText(),
							txtProxyPassword.getText(),
							(spnMaxLineEditor.getValue().toString().equals("")) ? "10000" : spnMaxLineEditor
									.getValue().toString(), txtDBeaverHome.getText(), txtDBeaverSettings.getText());
				} catch (Exception ex) {
					// When the update throws, only this dialog is shown. blnSuccess is not set in
					// that case.
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal,
							JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}

				// Only a successful save reloads the main window's preferences and closes the tab.
				// Otherwise the tab stays open with the user's edits.
				if (blnSuccess) {
					// The reload comes before the tab is removed, so the saved values are applied
					// to the main window first.
					JMainWindow.loadPreferences();
					contentManager.removeContent(content);
				}
			}
		});

		WebButton btnCancelar = new WebButton(JiangUtilsV2.messageFormat("2.17"), new ImageIcon(
				Toolkit.getDefaultToolkit().getImage(
						getClass().getClassLoader().getResource(JiangConstants.cancelIcon))));
		btnCancelar.setFont(JMainWindow.smallFont);
		btnCancelar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Closes the tab without writing anything. Unsaved edits are lost.
				contentManager.removeContent(content);
			}
		});
		// Horizontally, all labels share one leading-aligned column, followed by a fixed 47-pixel
		// gap, then the control column. Fixed preferred widths are 55 for the yes/no combos, 40
		// for the port, 80 for language, 240 for the proxy fields and 565 for the URL and DBeaver
		// paths. Save and Cancel sit in a trailing-aligned group under the URL field, so they line
		// up with its right edge.
		GroupLayout gl_panelPreferencias = new GroupLayout(panelPreference);
		gl_panelPreferencias
				.setHorizontalGroup(gl_panelPreferencias
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								gl_panelPreferencias
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												gl_panelPreferencias
														.createParallelGroup(Alignment.LEADING)

														.addGroup(
																gl_panelPreferencias
																		.createSequentialGroup()

																		.addGroup(
																				gl_panelPreferencias
																						.createParallelGroup(
																								Alignment.LEADING)

																						.addComponent(lblUpdateURL)
																						.addComponent(
																								lblCheckUpdateOnStart)
																						.addComponent(lblProxyServer)
																						.addComponent(
																								lblProxyServerPort)
																						.addComponent(lblProxyUser)
																						.addComponent(lblProxyPassword)
																						.addComponent(lblLanguage)
																						.addComponent(lblAutoUpdateMenu)
																						.addComponent(
																								lblCacheJobWorkflow)
																						.addComponent(
																								lblMaxLineEditor)
																						.addComponent(lblDBeaverHome)
																						.addComponent(
																								lblDBeaverSettings))
																		.addGap(47)
																		.addGroup(
																				gl_panelPreferencias
																						.createParallelGroup(
																								Alignment.LEADING)
																						.addComponent(
																								cmbCheckUpdateOnStart,
																								Alignment.LEADING,
																								GroupLayout.PREFERRED_SIZE,
																								55,
																								GroupLayout.PREFERRED_SIZE)
																						.addComponent(
																								txtProxyServer,
																								Alignment.LEADING,
																								GroupLayout.PREFERRED_SIZE,
																								240,
																								GroupLayout.PREFERRED_SIZE)
																						.addComponent(
																								txtProxyServerPort,
																								Alignment.LEADING,
																								GroupLayout.PREFERRED_SIZE,
																								40,
																								GroupLayout.PREFERRED_SIZE)
																						.addComponent(
																								txtProxyUser,
																								Alignment.LEADING,
																								GroupLayout.PREFERRED_SIZE,
																								240,
																								GroupLayout.PREFERRED_SIZE)

																						.addComponent(
																								spnMaxLineEditor,
																								Alignment.LEADING,
																								0, 100,
																								GroupLayout.PREFERRED_SIZE)
																						.addGroup(
																								gl_panelPreferencias
																										.createSequentialGroup()
																										.addComponent(
																												txtProxyPassword,
																												0,
																												240,
																												GroupLayout.PREFERRED_SIZE)
																										.addPreferredGap(
																												ComponentPlacement.RELATED)
																										.addComponent(
																												btnShowPassword))
																						.addComponent(cmbLanguage,
																								Alignment.LEADING,
																								GroupLayout.PREFERRED_SIZE,
																								80,
																								GroupLayout.PREFERRED_SIZE)
																						.addComponent(
																								cmbAutoUpdateMenu,
																								Alignment.LEADING,
																								GroupLayout.PREFERRED_SIZE,
																								55,
																								GroupLayout.PREFERRED_SIZE)
																						.addComponent(
																								cmbCacheJobWorkflow,
																								Alignment.LEADING,
																								GroupLayout.PREFERRED_SIZE,
																								55,
																								GroupLayout.PREFERRED_SIZE)
																						.addGroup(
																								gl_panelPreferencias
																										.createSequentialGroup()
																										.addComponent(
																												txtDBeaverHome,
																												GroupLayout.PREFERRED_SIZE,
																												565,
																												GroupLayout.PREFERRED_SIZE)
																										.addPreferredGap(
																												ComponentPlacement.RELATED)
																										.addComponent(
																												btnDBeaverHomeFolder))

																						.addGroup(
																								gl_panelPreferencias
																										.createSequentialGroup()
																										.addComponent(
																												txtDBeaverSettings,
																												GroupLayout.PREFERRED_SIZE,
																												565,
																												GroupLayout.PREFERRED_SIZE)
																										.addPreferredGap(
																												ComponentPlacement.RELATED)
																										.addComponent(
																												btnDBeaverSettingsFolder))

																						.addGroup(
																								gl_panelPreferencias
																										.createParallelGroup(
																												Alignment.TRAILING)
																										.addComponent(
																												txtUpdateURL,
																												GroupLayout.PREFERRED_SIZE,
																												565,
																												GroupLayout.PREFERRED_SIZE)

																										.addGroup(
																												gl_panelPreferencias
																														.createSequentialGroup()
																														.addComponent(
																																btnSalvar)
																														.addPreferredGap(
																																ComponentPlacement.RELATED)
																														.addComponent(
																																btnCancelar))))))
										.addContainerGap(37, Short.MAX_VALUE)));
		// Gives Save and Cancel the same width, taken from the wider of the two.
		gl_panelPreferencias.linkSize(SwingConstants.HORIZONTAL, new Component[] { btnSalvar, btnCancelar });
		// Vertically, there is one baseline-aligned row per label and control, in the same order
		// as the labels, with related gaps between rows. A 21-pixel gap sits above the first row
		// and a 30-pixel gap above the buttons. A new setting needs a row here as well as an entry
		// in the horizontal groups, because GroupLayout requires each component in both axes.
		gl_panelPreferencias.setVerticalGroup(gl_panelPreferencias.createParallelGroup(Alignment.LEADING).addGroup(
				gl_panelPreferencias
						.createSequentialGroup()
						.addGap(21)

						.addGroup(
								gl_panelPreferencias.createParallelGroup(Alignment.BASELINE).addComponent(lblUpdateURL)
										.addComponent(txtUpdateURL, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.RELATED)

						.addGroup(
								gl_panelPreferencias
										.createParallelGroup(Alignment.BASELINE)
										.addComponent(lblCheckUpdateOnStart)
										.addComponent(cmbCheckUpdateOnStart, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.RELATED)

						.addGroup(
								gl_panelPreferencias.createParallelGroup(Alignment.BASELINE).addComponent(lblProxyServer)
										.addComponent(txtProxyServer, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.RELATED)

						.addGroup(
								gl_panelPreferencias
										.createParallelGroup(Alignment.BASELINE)
										.addComponent(lblProxyServerPort)
										.addComponent(txtProxyServerPort, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.RELATED)

						.addGroup(
								gl_panelPreferencias.createParallelGroup(Alignment.BASELINE).addComponent(lblProxyUser)
										.addComponent(txtProxyUser, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.RELATED)

						.addGroup(
								gl_panelPreferencias
										.createParallelGroup(Alignment.BASELINE)
										.addComponent(lblProxyPassword)
										.addGroup(
												gl_panelPreferencias
														.createParallelGroup(Alignment.BASELINE)
														.addComponent(txtProxyPassword)
														.addComponent(btnShowPassword)))
						.addPreferredGap(ComponentPlacement.RELATED)

						.addGroup(
								gl_panelPreferencias.createParallelGroup(Alignment.BASELINE).addComponent(lblLanguage)
										.addComponent(cmbLanguage, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.RELATED)

						.addGroup(
								gl_panelPreferencias
										.createParallelGroup(Alignment.BASELINE)
										.addComponent(lblAutoUpdateMenu)
										.addComponent(cmbAutoUpdateMenu, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.RELATED)

						.addGroup(
								gl_panelPreferencias
										.createParallelGroup(Alignment.BASELINE)
										.addComponent(lblCacheJobWorkflow)
										.addComponent(cmbCacheJobWorkflow, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.RELATED)

						.addGroup(
								gl_panelPreferencias
										.createParallelGroup(Alignment.BASELINE)
										.addComponent(lblMaxLineEditor)
										.addComponent(spnMaxLineEditor, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.RELATED)

						.addGroup(
								gl_panelPreferencias
										.createParallelGroup(Alignment.BASELINE)
										.addComponent(lblDBeaverHome)
										.addGroup(
												gl_panelPreferencias
														.createParallelGroup(Alignment.BASELINE)
														.addComponent(txtDBeaverHome)
														.addComponent(btnDBeaverHomeFolder))

										)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(
								gl_panelPreferencias
										.createParallelGroup(Alignment.BASELINE)
										.addComponent(lblDBeaverSettings)
										.addGroup(
												gl_panelPreferencias
														.createParallelGroup(Alignment.BASELINE)
														.addComponent(txtDBeaverSettings)
														.addComponent(btnDBeaverSettingsFolder)))

						.addGap(30)

						.addGroup(
								gl_panelPreferencias.createParallelGroup(Alignment.BASELINE).addGap(30)
										.addComponent(btnSalvar).addComponent(btnCancelar)).addContainerGap(32,
								Short.MAX_VALUE)));
		// The layout is installed only after both axis groups are complete.
		panelPreference.setLayout(gl_panelPreferencias);

		// When other contents already exist, the tab is docked with a MultiSplitConstraint
		// relative to the content at index 0. With no contents, it is added plainly. The branch
		// avoids calling getContent(0) on an empty manager.
		if (contentManager.getContents().length > 0) {
			content = contentManager.addContent("Preferências", JiangUtilsV2.messageFormat("1.41"), new ImageIcon(Toolkit
					.getDefaultToolkit().getImage(
							getClass().getClassLoader().getResource(JiangConstants.preferencesIcon))),
					scrollPanePreference, null, new MultiSplitConstraint(contentManager.getContent(0), 0));
		} else {
			content = contentManager.addContent("Preferências", JiangUtilsV2.messageFormat("1.41"), new ImageIcon(Toolkit
					.getDefaultToolkit().getImage(
							getClass().getClassLoader().getResource(JiangConstants.preferencesIcon))),
					scrollPanePreference);
		}
		// The UI setup helper runs on the freshly created content before it is selected.
		JiangUtils.setupContentManagerUI(toolWindowManager, content);
		// Selecting the new content brings the preferences tab to the front.
		content.setSelected(true);

	}

	/**
	 * Parses the text with a non-lenient "HH:mm" format and returns true only if parsing succeeds.
	 * "23:59" returns true, while "24:00", "12:60" and "abc" return false. The parse reads from
	 * the start of the string, so text after a valid time is ignored: "07:30xyz" returns true.
	 * Each successful check also logs message "27.34" with the parsed date.
	 */
	public boolean checkValidRefreshMinutehour(String strRefreshMinuteHour) {
		boolean blnValidMinuteHour = false;
		SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
		dateFormat.setLenient(false);
		try {
			logger.info(JiangUtilsV2.messageFormat("27.34", dateFormat.parse(strRefreshMinuteHour).toString()));
			blnValidMinuteHour = true;
		} catch (ParseException e) {
			blnValidMinuteHour = false;
		}
		return blnValidMinuteHour;
	}

	/**
	 * Returns null when the constructor only selected an already open preferences tab.
	 */
	public WebPanel getPanel() {
		return panelPreference;
	}

	/**
	 * This is the component that was docked as the content. It is null after the constructor's
	 * early return.
	 */
	public WebScrollPane getScrollPane() {
		return scrollPanePreference;
	}
}
