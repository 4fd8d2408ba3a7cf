/*
 * Builds a dockable port-test panel in a MyDoggy content manager: the user types a host name and
 * port, and a button asks JMainWindow.multiClient to test that connection. The constructor first
 * looks for a content whose id is "PortConnectionTest" and, if found, only selects it and returns.
 * Otherwise it builds the widgets and wires the button to a SwingWorker that runs the test off the
 * event thread and shows the reply in a dialog from done(). It then lays the panel out with
 * GroupLayout and registers its scroll pane as a new content. The state it shares lives in static
 * fields of JMainWindow: the fonts, loading indicator, main frame, client and user name.
 */
package com.alnora.etl.client.desktop.common;

import com.alee.laf.button.WebButton;
import com.alee.laf.label.WebLabel;
import com.alee.laf.panel.WebPanel;
import com.alee.laf.scroll.WebScrollPane;
import com.alee.laf.spinner.WebSpinner;
import com.alee.laf.text.WebTextField;
import com.alnora.etl.common.JiangConstants;
import com.alnora.etl.common.JiangUtilsV2;
import com.alnora.etl.common.Logger;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;

import org.noos.xing.mydoggy.Content;
import org.noos.xing.mydoggy.ContentManager;
import org.noos.xing.mydoggy.MultiSplitConstraint;
import org.noos.xing.mydoggy.ToolWindowManager;

/**
 * When the constructor returns early because the content already exists, every widget field stays
 * null, so getPanel and getScrollPane then return null.
 */
public class PanelPortConnectionTest {

	WebPanel panelPortConnectionTest;
	WebScrollPane scrollPortConnectionTest;
	WebLabel lblHostname;
	WebLabel lblPort;
	WebTextField txtHostname;
	WebSpinner spnPort;
	WebButton btnPortConnectionTest;
	Logger logger = new Logger();
	ContentManager contentManager;
	Content content;
	boolean blnSuccess;
	/**
	 * Replaced by a fresh worker on each button click.
	 */
	SwingWorker<Void, Void> worker;

	public PanelPortConnectionTest(ToolWindowManager toolWindowManager) {
		contentManager = toolWindowManager.getContentManager();
		// Compares the id of each registered content with the fixed id used in addContent below,
		// so a second construction reuses the open panel instead of adding a duplicate.
		for (int contadorContents = 0; contadorContents < contentManager
				.getContents().length; contadorContents++) {
			if (contentManager.getContent(contadorContents).getId()
					.equals("PortConnectionTest")) {
				contentManager.getContent(contadorContents).setSelected(true);
				return;
			}
		}

		panelPortConnectionTest = new WebPanel();

		// The scroll pane, not the bare panel, is what gets registered as content.
		scrollPortConnectionTest = new WebScrollPane(panelPortConnectionTest);

		lblHostname = new WebLabel(
				JiangUtilsV2.messageFormat("30.18"));
		lblHostname.setFont(JMainWindow.smallFont);

		lblPort = new WebLabel(
				JiangUtilsV2.messageFormat("30.19"));
		lblPort.setFont(JMainWindow.smallFont);

		txtHostname = new WebTextField();
		txtHostname.setFont(JMainWindow.smallFont);
		txtHostname.setColumns(10);

		// Starts at 0, allows 0 to 99999 in steps of 1.
		SpinnerModel modelPort = new SpinnerNumberModel(0, 0, 99999, 1);
		spnPort = new WebSpinner(modelPort);
		spnPort.setFont(JMainWindow.smallFont);

		btnPortConnectionTest = new WebButton(
				JiangUtilsV2.messageFormat("30.45"),
				new ImageIcon(Toolkit
						.getDefaultToolkit()
						.getImage(
								getClass().getClassLoader().getResource(
										JiangConstants.testIcon))));
		btnPortConnectionTest.setFont(JMainWindow.smallFont);
		btnPortConnectionTest.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				// A new worker is needed per click because a SwingWorker can be executed only
				// once.
				worker = new SwingWorker<Void, Void>() {
					// Written in doInBackground on the worker thread and read in done() on the
					// event thread, after the background work has finished.
					public String strMessage = "";

					@Override
					public Void doInBackground() {

						try {

							// The spinner value is converted through its string form; for example
							// Integer 8080 gives "8080" and then 8080, while an empty string falls
							// back to 0.
							int intPortTmp = spnPort.getValue().toString()
									.equals("") ? 0 : Integer
									.parseInt(spnPort.getValue().toString());
							// The reply is cast to String; a reply starting with "true" is
							// replaced by message 30.46, one starting with "false" by message
							// 30.73, and any other reply is shown unchanged.
							strMessage = (String) JMainWindow.multiClient
									.portConnectionTest(JMainWindow.strUserName,
											txtHostname.getText(), intPortTmp);
							if (strMessage.startsWith("true")) {
								strMessage = JiangUtilsV2.messageFormat("30.46");
							} else if (strMessage.startsWith("false")) {
								strMessage = JiangUtilsV2
										.messageFormat("30.73");
							}
						} catch (Exception ex) {
							// Any failure, including a failed cast or a parse error, is logged,
							// and its text becomes the dialog message so the user still sees a
							// result.
							logger.error(JiangUtilsV2.messageFormat("1.32", ex
									.toString()));
							strMessage = ex.toString();
						}
						return null;
					}

					@Override
					public void done() {
						// Hides the loading indicator whatever the outcome; an empty message means
						// no dialog is shown.
						JMainWindow.jLoading.setVisible(false);
						if (!strMessage.equals("")) {
							JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
						}
					}
				};

				// done() is posted to the event thread, so it cannot run before this listener
				// returns and shows the indicator, even if the test finishes at once.
				worker.execute();
				try {
					JMainWindow.jLoading.setVisible(true);
				} catch (NullPointerException ex) {
					logger.warn(JiangUtilsV2.messageFormat("1.32", ex
							.toString()));
				}

			}
		});

		// Horizontally, the labels share a column of up to 120 px, then a 47 px gap, then the
		// spinner (up to 60 px), the 594 px host field and the button in a second column.
		GroupLayout gl_panelBackupRestoreJETL = new GroupLayout(
				panelPortConnectionTest);
		gl_panelBackupRestoreJETL.setHorizontalGroup(gl_panelBackupRestoreJETL
				.createParallelGroup(Alignment.LEADING)
				.addGroup(
						gl_panelBackupRestoreJETL
								.createSequentialGroup()
								.addContainerGap()
								.addGroup(
										gl_panelBackupRestoreJETL
												.createParallelGroup(
														Alignment.LEADING)
												.addGroup(
														gl_panelBackupRestoreJETL
																.createSequentialGroup()
																.addGroup(
																		gl_panelBackupRestoreJETL
																				.createParallelGroup(
																						Alignment.LEADING)
																				.addComponent(
																						lblPort,
																						0,
																						120,
																						GroupLayout.PREFERRED_SIZE)
																				.addComponent(
																						lblHostname,
																						0,
																						120,
																						GroupLayout.PREFERRED_SIZE))
																.addGap(47)
																.addGroup(
																		gl_panelBackupRestoreJETL
																				.createParallelGroup(
																						Alignment.LEADING)
																				.addComponent(
																						spnPort,
																						Alignment.LEADING,
																						0,
																						60,
																						GroupLayout.PREFERRED_SIZE)
																				.addGroup(
																						gl_panelBackupRestoreJETL
																								.createParallelGroup(
																										Alignment.TRAILING)
																								.addComponent(
																										txtHostname,
																										GroupLayout.PREFERRED_SIZE,
																										594,
																										GroupLayout.PREFERRED_SIZE)
																								.addGroup(
																										gl_panelBackupRestoreJETL
																												.createSequentialGroup()
																												.addComponent(
																														btnPortConnectionTest))))))
								.addContainerGap(37, Short.MAX_VALUE)));
		gl_panelBackupRestoreJETL.linkSize(SwingConstants.HORIZONTAL,
				new Component[] { btnPortConnectionTest });
		// Vertically: a 21 px top gap, the host row and the port row each aligned on baseline, a
		// 30 px gap, the button, then at least 32 px below.
		gl_panelBackupRestoreJETL.setVerticalGroup(gl_panelBackupRestoreJETL
				.createParallelGroup(Alignment.LEADING).addGroup(
						gl_panelBackupRestoreJETL
								.createSequentialGroup()
								.addGap(21)
								.addGroup(
										gl_panelBackupRestoreJETL
												.createParallelGroup(
														Alignment.BASELINE)
												.addComponent(lblHostname)
												.addComponent(txtHostname,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(ComponentPlacement.RELATED)
								.addGroup(
										gl_panelBackupRestoreJETL
												.createParallelGroup(
														Alignment.BASELINE)
												.addComponent(lblPort)
												.addComponent(spnPort,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE))
								.addGap(30)
								.addGroup(
										gl_panelBackupRestoreJETL
												.createParallelGroup(
														Alignment.BASELINE)
												.addGap(30)
												.addComponent(
														btnPortConnectionTest))
								.addContainerGap(32, Short.MAX_VALUE)));

		panelPortConnectionTest.setLayout(gl_panelBackupRestoreJETL);

		// When other contents exist, the new one is placed through a MultiSplitConstraint relative
		// to the content at index 0; with none, it is added plainly.
		if (contentManager.getContents().length > 0) {
			content = contentManager.addContent(
					"PortConnectionTest",
					JiangUtilsV2.messageFormat("1.111"),
					new ImageIcon(Toolkit
							.getDefaultToolkit()
							.getImage(getClass().getClassLoader().getResource(
									JiangConstants.portConnectionTestIcon))),
					scrollPortConnectionTest, null, new MultiSplitConstraint(
							contentManager.getContent(0), 0));
		} else {
			content = contentManager.addContent(
					"PortConnectionTest",
					JiangUtilsV2.messageFormat("1.111"),
					new ImageIcon(Toolkit
							.getDefaultToolkit()
							.getImage(getClass().getClassLoader().getResource(
									JiangConstants.portConnectionTestIcon))),
					scrollPortConnectionTest);
		}
		JiangUtils.setupContentManagerUI(toolWindowManager, content);

		// Selecting the new content brings it to the front, matching what happens when an existing
		// one is found.
		content.setSelected(true);

	}

	public WebPanel getPanel() {
		return panelPortConnectionTest;
	}

	public WebScrollPane getScrollPane() {
		return scrollPortConnectionTest;
	}
}
