/*
 * Shows a loading dialog with the spinner image above a percentage progress bar, and is itself the
 * WebDialog. Both constructors build the same layout; the boolean one only chooses whether the
 * dialog is modal. With a modal instance setVisible(true) blocks until the dialog closes, so
 * progress must then come through updateProgressBar from other code. A non-modal instance lets the
 * caller go on after showing it and feed values itself.
 */
package com.alnora.etl.client.desktop.common;

import com.alee.laf.label.WebLabel;
import com.alee.laf.panel.WebPanel;
import com.alee.laf.progressbar.WebProgressBar;
import com.alee.laf.rootpane.WebDialog;
import com.alnora.etl.common.JiangConstants;
import com.alnora.etl.common.JiangUtilsV2;

import java.awt.Cursor;
import java.awt.Toolkit;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JProgressBar;
import javax.swing.WindowConstants;

/*
 * Classe usada para criar o Spinner com barra de progresso
 */

public class JLoadingProgressBar extends WebDialog {
	
	private static final long serialVersionUID = -8960350196724016031L;
	/**
	 * Created as a WebProgressBar in each constructor; updateProgressBar writes new values into
	 * it.
	 */
	JProgressBar progressBar;
	
	/**
	 * Construtor
	 */
	public JLoadingProgressBar() {
				
		setModal(true);
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setResizable(false);
		setTitle(JiangUtilsV2.messageFormat("3.1"));
		// The size comes before setLocationRelativeTo because centring on JMainWindow.frmPrincipal
		// uses the dialog's current size.
		setSize(310, 220);
		
		setLocationRelativeTo(JMainWindow.frmPrincipal);
		
		/*
		 * Configura o ícone
		 */
		setIconImage(Toolkit.getDefaultToolkit().getImage(
				getClass().getClassLoader().getResource(JiangConstants.jetlIcon)));
				
		
		/*
		 * Desenha o Spinner
		 */
		ImageIcon ii = new ImageIcon(
				Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.loadingIcon)));
		
		WebLabel label = new WebLabel(ii);
		label.setFont(JMainWindow.smallFont);
				
		WebPanel panelLoading = new WebPanel();
		
		/*
		 * Progress Bar
		 */
		progressBar = new WebProgressBar(0, 100);
		progressBar.setValue(0);
		// With a range of 0 to 100 the painted string is the percent complete, so a value of 42
		// shows as 42%.
		progressBar.setStringPainted(true);
		
		GroupLayout gl_panelLoadingProgressBar = new GroupLayout(panelLoading);
		// Horizontally the label sits 27 plus 17 pixels in from the container gap and the bar 27
		// pixels in. The bar has a preferred width of 260 that can shrink to 0 but never grows
		// past preferred, and the trailing gap stretches to take any extra width.
		gl_panelLoadingProgressBar.setHorizontalGroup(
			gl_panelLoadingProgressBar.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelLoadingProgressBar.createSequentialGroup()
					.addContainerGap()
						.addGroup(gl_panelLoadingProgressBar.createParallelGroup(Alignment.LEADING)
							.addGroup(gl_panelLoadingProgressBar.createSequentialGroup()
								.addGap(27)
								
								.addGroup(gl_panelLoadingProgressBar.createParallelGroup(Alignment.LEADING)
									.addGroup(gl_panelLoadingProgressBar.createSequentialGroup()
										.addGap(17)
											.addComponent(label))
									
									.addGroup(gl_panelLoadingProgressBar.createParallelGroup(Alignment.TRAILING)
										.addComponent(progressBar, Alignment.LEADING, 0, 260, GroupLayout.PREFERRED_SIZE)))))
									
								.addContainerGap(37, Short.MAX_VALUE))
							);
		
		// Vertically the label and the bar stack with 1-pixel gaps, and the bar is fixed at 25
		// pixels high.
		gl_panelLoadingProgressBar.setVerticalGroup(
			gl_panelLoadingProgressBar.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelLoadingProgressBar.createSequentialGroup()
					.addGap(1)
						.addGroup(gl_panelLoadingProgressBar.createParallelGroup(Alignment.BASELINE)
							.addComponent(label))
						
					.addGap(1)
					.addGroup(gl_panelLoadingProgressBar.createParallelGroup(Alignment.BASELINE)
						.addComponent(progressBar, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))));
		
		// The GroupLayout was built for panelLoading and GroupLayout rejects any other host, so it
		// must be installed on that same panel, here after both groups are defined.
		panelLoading.setLayout(gl_panelLoadingProgressBar);
		
		add(panelLoading);
		
		/*
		 * Ajusta o cursor para o modo loading
		 */
		getGlassPane().setVisible(true);
		// The glass pane covers the contents, so showing it with a wait cursor puts the busy
		// cursor over the whole dialog.
		getGlassPane().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));		
	}
	
	/**
	 * Construtor
	 * 
	 * @param blnModal
	 */
	public JLoadingProgressBar(boolean blnModal) {
		
		// A false argument makes setVisible(true) return at once, so the caller can keep working
		// and push progress itself; the no-argument constructor is always modal.
		setModal(blnModal);
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setResizable(false);
		setTitle(JiangUtilsV2.messageFormat("3.1"));
		setSize(310, 220);
		
		setLocationRelativeTo(JMainWindow.frmPrincipal);
		
		/*
		 * Configura o ícone
		 */
		setIconImage(Toolkit.getDefaultToolkit().getImage(
				getClass().getClassLoader().getResource(JiangConstants.jetlIcon)));
				
		
		/*
		 * Desenha o Spinner
		 */
		ImageIcon ii = new ImageIcon(
				Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.loadingIcon)));
		
		WebLabel label = new WebLabel(ii);
		label.setFont(JMainWindow.smallFont);
				
		WebPanel panelLoading = new WebPanel();
		
		/*
		 * Progress Bar
		 */
		progressBar = new WebProgressBar(0, 100);
		progressBar.setValue(0);
		progressBar.setStringPainted(true);
		
		GroupLayout gl_panelLoadingProgressBar = new GroupLayout(panelLoading);
		gl_panelLoadingProgressBar.setHorizontalGroup(
			gl_panelLoadingProgressBar.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelLoadingProgressBar.createSequentialGroup()
					.addContainerGap()
						.addGroup(gl_panelLoadingProgressBar.createParallelGroup(Alignment.LEADING)
							.addGroup(gl_panelLoadingProgressBar.createSequentialGroup()
								.addGap(27)
								
								.addGroup(gl_panelLoadingProgressBar.createParallelGroup(Alignment.LEADING)
									.addGroup(gl_panelLoadingProgressBar.createSequentialGroup()
										.addGap(17)
											.addComponent(label))
									
									.addGroup(gl_panelLoadingProgressBar.createParallelGroup(Alignment.TRAILING)
										.addComponent(progressBar, Alignment.LEADING, 0, 260, GroupLayout.PREFERRED_SIZE)))))
									
								.addContainerGap(37, Short.MAX_VALUE))
							);
		
		gl_panelLoadingProgressBar.setVerticalGroup(
			gl_panelLoadingProgressBar.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelLoadingProgressBar.createSequentialGroup()
					.addGap(1)
						.addGroup(gl_panelLoadingProgressBar.createParallelGroup(Alignment.BASELINE)
							.addComponent(label))
						
					.addGap(1)
					.addGroup(gl_panelLoadingProgressBar.createParallelGroup(Alignment.BASELINE)
						.addComponent(progressBar, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))));
		
		panelLoading.setLayout(gl_panelLoadingProgressBar);
		
		add(panelLoading);
		
		/*
		 * Ajusta o cursor para o modo loading
		 */
		getGlassPane().setVisible(true);
		getGlassPane().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));		
	}
	
	/**
	 * Método updateProgressBar
	 * 
	 * @param intPercent
	 */
	public void updateProgressBar(int intPercent) {
		// The bar's bounded range model clamps values outside 0 to 100, so 150 shows as 100% and
		// -5 as 0%.
		progressBar.setValue(intPercent);
	}
	
}
