/*
 * Opens a resizable frame that shows a job's detailed log as read-only text, titled with the job
 * name and PSEQ. The frame is sized from the default screen, and the log is split into lines. If
 * the line count is within the max-line-editor preference (10000 by default), the lines go into a
 * plain-text WebEditorPane, otherwise into a WebTextArea. The chosen component sits in a scroll
 * pane that grows with the frame, and a close button disposes the frame.
 */
package com.alnora.etl.client.desktop.common;

import com.alee.laf.button.WebButton;
import com.alee.laf.panel.WebPanel;
import com.alee.laf.rootpane.WebFrame;
import com.alee.laf.scroll.WebScrollPane;
import com.alee.laf.text.WebEditorPane;
import com.alee.laf.text.WebTextArea;
import com.alnora.etl.common.JiangConstants;
import com.alnora.etl.common.JiangUtilsV2;

import de.sciss.syntaxpane.DefaultSyntaxKit;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.GroupLayout;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Document;
import javax.swing.text.SimpleAttributeSet;

public class JLogDetalhado extends com.alee.laf.rootpane.WebFrame {

	private static final long serialVersionUID = -8960350196724016031L;
	private final WebPanel contentPanel = new WebPanel();
	
	private WebEditorPane txtLogDetalhado;
	private WebTextArea txtLogDetalhado2;	
	private WebButton btnFechar;	
	private WebScrollPane scrollPaneTxtLogDetalhado;
		
	/**
	 * Construtor
	 * @param strJobName - Nome do Job
	 * @param strPseq - PSEQ
	 * @param strLogDetalhado - Detalhes do Log
	 */
	public JLogDetalhado(String strJobName, String strPseq, String strLogDetalhado) {
				
		setDefaultCloseOperation(WebFrame.DISPOSE_ON_CLOSE);
		setResizable(true);
		setTitle(JiangUtilsV2.messageFormat("16.1", new String[] {strJobName, strPseq}));
		
		/*
		 * Obtem a resolucao do monitor
		 */
		GraphicsDevice gd = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
		int width = gd.getDisplayMode().getWidth();
		int height = gd.getDisplayMode().getHeight();
				
		// The frame is the screen size less 300 by 100 pixels, capped at 1350 by 720. A 1920x1080
		// screen gives 1620x980, capped to 1350x720, while 1366x768 gives 1066x668.
		int widthDialog = width - 300;
		int heightDialog = height - 100;
				
		if (widthDialog > 1350) widthDialog = 1350;
		if (heightDialog > 720) heightDialog = 720;
						
		setBounds(100, 100, widthDialog, heightDialog);
		
		// Default line limit, kept whenever the preference cannot be read.
		int intMaxLineEditor = 10000;
		
		try {
			JiangUtilsV2 jUtilsV2 = new JiangUtilsV2(JMainWindow.mapConnection, JMainWindow.strUserName,
					true, JMainWindow.strHomeDir, JMainWindow.logger);	
			
			HashMap<String, HashMap<String, String>> mapTmp;
			mapTmp = jUtilsV2.readXmlConfig(JMainWindow.strHomeDir + JiangConstants.strClientConfFile, JMainWindow.strHomeDir);
			
			HashMap<String, String> mapPreferencias = mapTmp.get("preferencias");
			
			// A missing preferencias section (a null map), a missing key (parseInt of null) or a
			// non-numeric value throws into the catch, which prints the error and keeps 10000.
			intMaxLineEditor = Integer.parseInt(mapPreferencias.get("max-line-editor"));
			
		} catch (Exception ex) {
			System.out.println("Error - " + ex.toString());
		}
		
		setIconImage(Toolkit.getDefaultToolkit().getImage(
				getClass().getClassLoader().getResource(JiangConstants.jetlIcon)));
				
		getContentPane().setLayout(new BorderLayout());
		
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		
		/*
		 * Divide o Log Detalhado em um array para utilizar o formato:
		 * [linha0]
		 * [linha1]
		 * [...]
		 */
		String[] arrLogDetalhado = strLogDetalhado.split("\n");
		
		DefaultSyntaxKit.initKit();
		
		txtLogDetalhado = new WebEditorPane();
		txtLogDetalhado2 = new WebTextArea();
		
		txtLogDetalhado.setFont(JMainWindow.smallFont);
		txtLogDetalhado2.setFont(JMainWindow.smallFont);
		
		/*
		 * Usamos texto simples para exibir os valores
		 */
		txtLogDetalhado.setContentType("text/plain;charset=cp1252");
				
		// strLogDetalhado must be non-null because it is split before this test. String.split
		// drops trailing empty strings, so "a\nb\n" counts as 2 lines and an empty log as 1. The
		// test is inclusive, so a log with exactly max-line-editor lines still uses the editor
		// pane.
		if (arrLogDetalhado.length <= intMaxLineEditor) {
			
			/*
			 * Trocar contents
			 */
			Document doc = txtLogDetalhado.getDocument();
			// The document is detached by installing a blank one, filled while no component is
			// attached to it, and then reattached. This keeps the pane from updating after every
			// one of what may be thousands of inserts.
			Document blank = new DefaultStyledDocument();
			txtLogDetalhado.setDocument(blank);
			
			try {
				
				for (int countLine = 0; countLine < arrLogDetalhado.length; countLine++) {
					
					// Each line is added back with its newline, so the shown text ends with one
					// newline. An insert failure stops the loop and keeps the lines already added.
					doc.insertString(doc.getLength(), arrLogDetalhado[countLine] + "\n", new SimpleAttributeSet());
				}
			} catch (Exception ex) {
				System.out.println("Error - " + ex.toString());
			}
			
			txtLogDetalhado.setDocument(doc);
			
			txtLogDetalhado.setEditable(false);		
			
			scrollPaneTxtLogDetalhado = new WebScrollPane(txtLogDetalhado);
			
		} else {
			
			
			/*
			 * Trocar contents
			 */
			Document doc = txtLogDetalhado2.getDocument();
			// Same detach, fill and reattach steps as the editor branch, here on the text area's
			// document.
			Document blank = new DefaultStyledDocument();
			txtLogDetalhado2.setDocument(blank);
			
			try {
				
				for (int countLine = 0; countLine < arrLogDetalhado.length; countLine++) {					
					doc.insertString(doc.getLength(), arrLogDetalhado[countLine] + "\n", new SimpleAttributeSet());
				}
			} catch (Exception ex) {
				System.out.println("Error - " + ex.toString());
			}
			
			txtLogDetalhado2.setDocument(doc);
			
			txtLogDetalhado2.setEditable(false);
			
			scrollPaneTxtLogDetalhado = new WebScrollPane(txtLogDetalhado2);
			
		}
		
		
		btnFechar = new WebButton(JiangUtilsV2.messageFormat("1.7"));
		btnFechar.setFont(JMainWindow.smallFont);
		btnFechar.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Only disposes this frame; DISPOSE_ON_CLOSE gives the same result for the
				// window's own close control.
				dispose();
			}
		});
		
		GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
		// The scroll pane prefers 569 pixels of width but can stretch without limit, while the
		// close button keeps an 80-pixel preferred width that never grows.
		gl_contentPanel.setHorizontalGroup(
			gl_contentPanel.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(gl_contentPanel.createSequentialGroup()
					.addContainerGap()
						.addGroup(gl_contentPanel.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGap(35)
								.addGroup(gl_contentPanel.createParallelGroup(GroupLayout.Alignment.TRAILING)
										.addComponent(scrollPaneTxtLogDetalhado, GroupLayout.Alignment.LEADING, 0, 569, Short.MAX_VALUE)									                  
										.addGroup(gl_contentPanel.createSequentialGroup()
												.addComponent(btnFechar, 0, 80, GroupLayout.PREFERRED_SIZE))))
												
							.addContainerGap(15, GroupLayout.PREFERRED_SIZE))
						);
		
		gl_contentPanel.linkSize(SwingConstants.HORIZONTAL, new Component[] {btnFechar});
		
		// Vertically the scroll pane never goes below its preferred height of 210 and takes all
		// extra height, with the button 10 pixels below it.
		gl_contentPanel.setVerticalGroup(
			gl_contentPanel.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(gl_contentPanel.createSequentialGroup()
					.addGap(8)
					.addGroup(gl_contentPanel.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addComponent(scrollPaneTxtLogDetalhado, GroupLayout.PREFERRED_SIZE, 210, Short.MAX_VALUE))
					.addGap(10)
					.addGroup(gl_contentPanel.createSequentialGroup()
							.addGroup(gl_contentPanel.createParallelGroup(GroupLayout.Alignment.BASELINE)
									.addComponent(btnFechar))
							.addGap(10))));
		
		contentPanel.setLayout(gl_contentPanel);
	}
}
