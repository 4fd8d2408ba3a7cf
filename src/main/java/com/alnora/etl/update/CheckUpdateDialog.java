/*
 * Shows a small updater window with a percentage progress bar and offers helpers for messages,
 * OK/Cancel confirmation, progress updates and redraws. The constructor builds the layout and
 * shows the dialog at once, and any failure is only logged. Version strings, configuration paths
 * and status flags live in fields that the logger and callers read.
 */
package com.alnora.etl.update;

import com.alee.laf.progressbar.WebProgressBar;
import com.alee.laf.rootpane.WebDialog;
import com.alnora.etl.client.desktop.common.JiangETLMultiClient;
import com.alnora.etl.client.desktop.common.JiangUtils;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.File;
import java.util.HashMap;

import javax.swing.GroupLayout;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

public class CheckUpdateDialog extends WebDialog {

	private static final long serialVersionUID = 1L;

	JiangETLMultiClient multiClient;
	
	String strVersion;
	String strNewVersion;
	String strLogProperties;
	String strXmlClientConf;
	String strXmlServerConf;
	String strXmlConnectionConf;
	
	String strHomeDir;
	
	static Logger logger = Logger.getLogger(CheckUpdateDialog.class);

	WebProgressBar progressBar;
	
	public boolean blnNewVersion = false;
	public boolean blnAtualizado = false;
	
	File dirTmp;
	
	HashMap<String,String> mapConnectionLocalDatabase;
	
	public boolean blnGraphicsInterface = false;
	
	/**
	 * Creates the updater dialog and shows it.
	 */
	public CheckUpdateDialog() {
		try {
			// Layout must be built before setVisible so the first paint already has the bar in
			// place.
			initComponents();

			setVisible(true);

		} catch (Exception ex) {
			logger.error("[CheckUpdate][efetuaVerificacao] Error - "+ ex.toString());

		}

	}

	private void initComponents() {
		// Range 0 to 100 means updateProgressBar takes percentages; the Swing model keeps
		// out-of-range values inside these bounds.
		progressBar = new WebProgressBar(0, 100);
		progressBar.setValue(0);
		progressBar.setStringPainted(true);
		

		Toolkit toolKit = Toolkit.getDefaultToolkit();
		Dimension dimension = toolKit.getScreenSize();

		int alturaJanelaPrincipal = dimension.height;
		int larguraJanelaPrincipal = dimension.width;

		this.setSize(larguraJanelaPrincipal / 2, alturaJanelaPrincipal / 2);

		this.setIconImage(Toolkit.getDefaultToolkit()
				.getImage(this.getClass().getClassLoader().getResource("imagens/icons/png/JETL.png")));

		setTitle("Jiang ETL : Updater");

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// Horizontally the bar sits between two 20-pixel gaps and grows to at most 337 pixels.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup().addGap(20)
						.addComponent(progressBar, GroupLayout.DEFAULT_SIZE, 337, GroupLayout.PREFERRED_SIZE).addGap(20)));
		// Vertically the bar has a fixed height of 20 between two 20-pixel gaps.
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout
				.createSequentialGroup().addGap(20)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(progressBar,
						GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
				.addGap(20)));
		// pack resizes the dialog to the layout's preferred size, replacing the half-screen size
		// set above.
		pack();

		// Centring runs after pack so it uses the final size; a null reference centres on the
		// screen.
		setLocationRelativeTo(null);

	}

	public void inicializeLogger() {
		try {
			// strLogProperties must already hold the log4j properties path; a failure is logged,
			// not thrown.
			PropertyConfigurator.configure(this.strLogProperties);
			
			logger.info("[JiangUtils] Logging inicializado.");
		} catch (Exception ex) {
			logger.error("Error [CheckUpdate] - " + ex.toString());

		}
	}

	
	

	public void showMessageDialog(String strMessage) {

		JiangUtils.showMessageDialog(this, strMessage);

	}


	public boolean confirmDialog(String strMessage) {

		boolean blnReturn = false;

		int intConfirm = JiangUtils.showConfirmDialog(this, strMessage, "JETL", javax.swing.JOptionPane.OK_CANCEL_OPTION,
				javax.swing.JOptionPane.QUESTION_MESSAGE);

		// Cancel, closing the dialog or any other result gives false.
		if (intConfirm == javax.swing.JOptionPane.OK_OPTION) {
			blnReturn = true;

		}

		return blnReturn;

	}

	public void refreshScreen() {
		// Revalidate first so layout is recomputed before the repaint draws it.
		this.revalidate();
		this.repaint();
	}

	public void updateProgressBar(int progress)
	{
		this.progressBar.setValue(progress);
	}
	
	
}
