/*
 * Wraps a modal WebDialog that shows the loading spinner image under a wait cursor while other
 * code does the work. The three constructors build the same dialog and differ only in its size and
 * in what it is centred on. Because the dialog is modal, setVisible(true) blocks its caller until
 * the dialog is hidden or disposed, so setVisible(false) or dispose() has to be reached from
 * another path. setVisible(false) pauses before disposing, while dispose() closes at once.
 */
package com.alnora.etl.client.desktop.common;

import com.alee.laf.label.WebLabel;
import com.alee.laf.panel.WebPanel;
import com.alee.laf.rootpane.WebDialog;
import com.alee.laf.rootpane.WebFrame;
import com.alnora.etl.common.JiangConstants;
import com.alnora.etl.common.JiangUtilsV2;
import com.alnora.etl.common.SleepUtils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.WindowConstants;

/*
 * Classe usada para criar o Spinner
 */

public class JLoading {
	
	/**
	 * Held rather than extended, so callers reach the dialog only through the delegating methods
	 * below.
	 */
	WebDialog jLoading;
		
	/**
	 * Construtor
	 */
	public JLoading() {
		
		jLoading = new WebDialog();
		
		jLoading.setModal(true);
		jLoading.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		jLoading.setResizable(false);
		jLoading.setTitle(JiangUtilsV2.messageFormat("3.1"));
		// The size is set before setLocationRelativeTo because centring uses the current size;
		// this form uses 310x210 and the other two use 350x200.
		jLoading.setSize(310, 210);
		
		// Centred on the main frame that JMainWindow holds statically.
		jLoading.setLocationRelativeTo(JMainWindow.frmPrincipal);
		
		/*
		 * Configura o ícone
		 */
		jLoading.setIconImage(Toolkit.getDefaultToolkit().getImage(
				getClass().getClassLoader().getResource(JiangConstants.jetlIcon)));
						
		/*
		 * Desenha o Spinner
		 */
		ImageIcon ii = new ImageIcon(Toolkit.getDefaultToolkit().getImage(
				getClass().getClassLoader().getResource(JiangConstants.loadingIcon)));
		
		WebLabel label = new WebLabel(ii);
		label.setFont(JMainWindow.smallFont);
		
		WebPanel panelLoading = new WebPanel();
		panelLoading.setLayout(new BorderLayout());
		panelLoading.add(label, BorderLayout.CENTER);
				
		jLoading.add(panelLoading);
		// A blank label in the SOUTH slot leaves a strip of empty space under the spinner panel.
		jLoading.add(new WebLabel(" "), BorderLayout.SOUTH);
		
		/*
		 * Ajusta o cursor para o modo loading
		 */
		jLoading.getGlassPane().setVisible(true);
		// The glass pane lies over all of the dialog's contents, so showing it with a wait cursor
		// puts the busy cursor over the whole dialog.
		jLoading.getGlassPane().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		
	}
	
	/**
	 * Construtor
	 * 
	 * @param frmParent
	 */
	public JLoading(WebFrame frmParent) {
		
		jLoading = new WebDialog();
		
		jLoading.setModal(true);
		jLoading.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		jLoading.setResizable(false);
		jLoading.setTitle(JiangUtilsV2.messageFormat("3.1"));
		jLoading.setSize(350, 200);
		
		// Same set-up as the no-argument form, but centred on the given frame.
		jLoading.setLocationRelativeTo(frmParent);
		
		/*
		 * Configura o ícone
		 */
		jLoading.setIconImage(Toolkit.getDefaultToolkit().getImage(
				getClass().getClassLoader().getResource(JiangConstants.jetlIcon)));
						
		/*
		 * Desenha o Spinner
		 */
		ImageIcon ii = new ImageIcon(Toolkit.getDefaultToolkit().getImage(
				getClass().getClassLoader().getResource(JiangConstants.loadingIcon)));
		
		WebLabel label = new WebLabel(ii);
		label.setFont(JMainWindow.smallFont);
		
		WebPanel panelLoading = new WebPanel();
		panelLoading.setLayout(new BorderLayout());
		panelLoading.add(label, BorderLayout.CENTER);
				
		jLoading.add(panelLoading);
		jLoading.add(new WebLabel(" "), BorderLayout.SOUTH);
		
		/*
		 * Ajusta o cursor para o modo loading
		 */
		jLoading.getGlassPane().setVisible(true);
		jLoading.getGlassPane().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		
	}
	
	/**
	 * Construtor
	 * 
	 * @param parent
	 */
	public JLoading(Component parent) {
		
		// Same set-up as JLoading(WebFrame), centred on any parent component.
		jLoading = new WebDialog();
		
		jLoading.setModal(true);
		jLoading.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		jLoading.setResizable(false);
		jLoading.setTitle(JiangUtilsV2.messageFormat("3.1"));
		jLoading.setSize(350, 200);
		
		jLoading.setLocationRelativeTo(parent);
		
		jLoading.setIconImage(Toolkit.getDefaultToolkit().getImage(
				getClass().getClassLoader().getResource(JiangConstants.jetlIcon)));
		
		ImageIcon ii = new ImageIcon(Toolkit.getDefaultToolkit().getImage(
				getClass().getClassLoader().getResource(JiangConstants.loadingIcon)));
		
		WebLabel label = new WebLabel(ii);
		label.setFont(JMainWindow.smallFont);
		
		WebPanel panelLoading = new WebPanel();
		panelLoading.setLayout(new BorderLayout());
		panelLoading.add(label, BorderLayout.CENTER);
				
		jLoading.add(panelLoading);
		jLoading.add(new WebLabel(" "), BorderLayout.SOUTH);
		
		jLoading.getGlassPane().setVisible(true);
		jLoading.getGlassPane().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		
	}
	
	/**
	 * Método setVisible
	 * 
	 * @param blnVisible
	 */
	public void setVisible(boolean blnVisible) {
		
		// Hiding first lets a blocked modal setVisible(true) call return. On hide the dialog then
		// waits through SleepUtils.sleep(1000) on the calling thread before it is disposed, so
		// this call returns only after that pause.
		jLoading.setVisible(blnVisible);
		
		if (!blnVisible) {
			
			SleepUtils sleepUtils = new SleepUtils();
			sleepUtils.sleep(1000);
			
			jLoading.dispose();
		}
	}
	
	/**
	 * Método dispose
	 */
	public void dispose() {
		// Releases the dialog immediately, with none of the pause that setVisible(false) adds.
		jLoading.dispose();
	}
	
	/**
	 * Método isVisible
	 * 
	 * @return boolean
	 */
	public boolean isVisible() {
		return jLoading.isVisible();
	}
	
	/**
	 * Método setLocationRelativeTo
	 * 
	 * @param c
	 */
	public void setLocationRelativeTo(Component c) {
		jLoading.setLocationRelativeTo(c);
	}
	
	/**
	 * Método toFront
	 */
	public void toFront() {
		jLoading.toFront();
	}
}
