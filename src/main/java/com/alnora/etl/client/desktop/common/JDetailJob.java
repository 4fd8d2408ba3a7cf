/*
 * Shows a modal, resizable form with four single-line text fields and a syntax-highlighted editor
 * that describe a job, closed by one button. Callers fill the fields through the setters before
 * showing it and can read them back through the getters; each of these passes straight through to
 * the matching text component. The GroupLayout puts the labels in one column and the inputs in a
 * second. It keeps the single-line fields at fixed widths and heights and lets the editor take all
 * extra width and height. The Close button only disposes the dialog, so no accept or cancel result
 * is kept.
 */
package com.alnora.etl.client.desktop.common;

import com.alee.laf.button.WebButton;
import com.alee.laf.label.WebLabel;
import com.alee.laf.panel.WebPanel;
import com.alee.laf.rootpane.WebDialog;
import com.alee.laf.scroll.WebScrollPane;
import com.alee.laf.text.WebEditorPane;
import com.alee.laf.text.WebTextField;
import com.alnora.etl.common.JiangConstants;
import com.alnora.etl.common.JiangUtilsV2;

import de.sciss.syntaxpane.DefaultSyntaxKit;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

/**
 * Classe que apresenta os detalhes resumidos do JOB.
 */
public class JDetailJob extends WebDialog {

	private static final long serialVersionUID = -8960350196724016031L;
	private final WebPanel contentPanel = new WebPanel();
	private WebButton btnClose;
	
	private WebLabel lblSourceResponsible;
	private WebLabel lblSourceAreaResponsible;
	private WebLabel lblActuationProcess;
	private WebLabel lblFilePeriodicity;
	private WebLabel lblObjectiveAbstract;
	private WebTextField txtSourceResponsible;
	private WebTextField txtSourceAreaResponsible;
	private WebTextField txtActuationProcess;
	private WebTextField txtFilePeriodicity;
	private WebEditorPane txtObjectiveAbstract;

	/**
	 * Create the dialog.
	 */
	public JDetailJob() {
		
		// Modal, so showing the dialog blocks the caller until Close or the window close disposes
		// it; setters must run before that call to have any effect on what is shown.
		setModal(true);
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setTitle(JiangUtilsV2.messageFormat("8.1"));
		setIconImage(java.awt.Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.jetlIcon)));
		// The window grows to at least 950 by 670 pixels because no other size is set; the user
		// can enlarge it but not shrink it below this.
		setMinimumSize(new Dimension(950, 670));	
		// Runs after the size is known, so the centring over the main window uses the final
		// dimensions.
		setLocationRelativeTo(JMainWindow.frmPrincipal);
		getContentPane().setLayout(new BorderLayout());
		
		// Adds a five-pixel empty border on every side of the form.
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
	
		// Components Screen: Master ..
		lblSourceResponsible = new WebLabel(JiangUtilsV2.messageFormat("8.2"));
		lblSourceResponsible.setFont(JMainWindow.smallFont);
		lblSourceAreaResponsible = new WebLabel(JiangUtilsV2.messageFormat("8.3"));
		lblSourceAreaResponsible.setFont(JMainWindow.smallFont);
		lblActuationProcess = new WebLabel(JiangUtilsV2.messageFormat("8.4"));
		lblActuationProcess.setFont(JMainWindow.smallFont);
		lblFilePeriodicity = new WebLabel(JiangUtilsV2.messageFormat("8.5"));
		lblFilePeriodicity.setFont(JMainWindow.smallFont);
		lblObjectiveAbstract = new WebLabel(JiangUtilsV2.messageFormat("8.6"));
		lblObjectiveAbstract.setFont(JMainWindow.smallFont);
		
		// initKit registers the syntax kits with the editor pane before setContentType below asks
		// for the text/sql type, so the editor gets SQL highlighting instead of plain text.
		DefaultSyntaxKit.initKit();
		txtObjectiveAbstract = new WebEditorPane();
		txtObjectiveAbstract.setFont(JMainWindow.smallFont);
		// The editor is wrapped in a scroll pane, so long text scrolls instead of enlarging the
		// dialog.
		WebScrollPane scrollObjectiveAbstract = new WebScrollPane(txtObjectiveAbstract);		
		// Changing the content type installs a new editor kit and document, so any text set before
		// this line would be lost; text only arrives later, through setObjectiveAbstract.
		txtObjectiveAbstract.setContentType("text/sql;charset=cp125");
		
		txtSourceResponsible = new WebTextField();
		txtSourceResponsible.setFont(JMainWindow.smallFont);
		// The column count only sets a preferred width, and the horizontal layout below replaces
		// it with its own 565-pixel size.
		txtSourceResponsible.setColumns(10);
		
		txtSourceAreaResponsible = new WebTextField();
		txtSourceAreaResponsible.setFont(JMainWindow.smallFont);
		txtSourceAreaResponsible.setColumns(10);
		
		txtActuationProcess = new WebTextField();
		txtActuationProcess.setFont(JMainWindow.smallFont);
		txtActuationProcess.setColumns(10);
		
		txtFilePeriodicity = new WebTextField();
		txtFilePeriodicity.setFont(JMainWindow.smallFont);
		txtFilePeriodicity.setColumns(10);

		btnClose = new WebButton(JiangUtilsV2.messageFormat("1.7"));
		btnClose.setFont(JMainWindow.smallFont);
		btnClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Only hides and releases the window; the text components stay referenced, so the
				// getters still return their contents afterwards.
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
							.addComponent(lblSourceResponsible)
							.addComponent(lblSourceAreaResponsible)
							.addComponent(lblActuationProcess)
							.addComponent(lblFilePeriodicity)
							.addComponent(lblFilePeriodicity) 
							.addComponent(lblObjectiveAbstract)
						)
						.addGap(30)
						.addGroup(gl_contentPanel.createParallelGroup(Alignment.TRAILING)
							.addComponent(txtSourceResponsible, GroupLayout.Alignment.LEADING, 0, 565, GroupLayout.PREFERRED_SIZE)
							.addComponent(txtSourceAreaResponsible, GroupLayout.Alignment.LEADING, 0, 565, GroupLayout.PREFERRED_SIZE)
							.addComponent(txtActuationProcess, GroupLayout.Alignment.LEADING, 0, 565, GroupLayout.PREFERRED_SIZE)
							.addComponent(txtFilePeriodicity, GroupLayout.Alignment.LEADING, 0, 565, GroupLayout.PREFERRED_SIZE)
							.addComponent(scrollObjectiveAbstract, GroupLayout.Alignment.LEADING, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
							.addComponent(btnClose, 0, 80, GroupLayout.PREFERRED_SIZE)
						)
					)
					.addContainerGap(37, GroupLayout.DEFAULT_SIZE)
				)
		);
		
		gl_contentPanel.linkSize(SwingConstants.HORIZONTAL, new Component[] { btnClose });
		
		gl_contentPanel.setVerticalGroup(
				gl_contentPanel.createParallelGroup(Alignment.LEADING)
					.addGroup(gl_contentPanel.createSequentialGroup()
						.addGap(4)
						.addGroup(gl_contentPanel.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblSourceResponsible)
							.addComponent(txtSourceResponsible, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGap(8)
						.addGroup(gl_contentPanel.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblSourceAreaResponsible)
							.addComponent(txtSourceAreaResponsible, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGap(8)
						.addGroup(gl_contentPanel.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblActuationProcess)
							.addComponent(txtActuationProcess, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGap(8)
						.addGroup(gl_contentPanel.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblFilePeriodicity)
							.addComponent(txtFilePeriodicity, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGap(8)
						.addGroup(gl_contentPanel.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblObjectiveAbstract)
							.addComponent(scrollObjectiveAbstract, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
						.addGap(14)
						.addGroup(gl_contentPanel.createSequentialGroup()
							.addGroup(gl_contentPanel.createParallelGroup(Alignment.BASELINE)
								.addComponent(btnClose))
						.addGap(30)))
		);
		contentPanel.setLayout(gl_contentPanel);
	}
	
	/**
	 * Retorna o nome do site (responsável pelos dados).
	 * 
	 * @return String Nome do site responsável.
	 */
	public String getSourceResponsible() {
		// Returns the field's current text, including any edits the user made, since the field is
		// left editable.
		return this.txtSourceResponsible.getText();
	}
	
	/**
	 * Seta o nome do site (responsável pelos dados).
	 * 
	 * @param strSourceResponsible Nome do site responsável.
	 */
	public void setSourceResponsible(final String strSourceResponsible) {
		// Replaces whatever the field holds; call this before showing the dialog, because showing
		// it blocks.
		this.txtSourceResponsible.setText(strSourceResponsible);
	}

	/**
	 * Retorna o nome da área do site (responsável pelos dados).
	 * 
	 * @return String Nome da área do site responsável.
	 */
	public String getSourceAreaResponsible() {
		// Reads the live field text, so it reflects user edits as well as the value set through
		// the setter.
		return this.txtSourceAreaResponsible.getText();
	}
	
	/**
	 * Seta o nome da área do site (responsável pelos dados).
	 * 
	 * @param strSourceAreaResponsible Nome da área do site responsável.
	 */
	public void setSourceAreaResponsible(final String strSourceAreaResponsible) {
		this.txtSourceAreaResponsible.setText(strSourceAreaResponsible);
	}

	/**
	 * Retorna como é o processo de atuação.
	 *
	 * @return String Como é o processo de atuação.
	 */
	public String getActuationProcess() {
		// Returns the field text as it stands, edited or not.
		return this.txtActuationProcess.getText();
	}

	/**
	 * Seta como é o processo de atuação.
	 *
	 * @param strActuationProcess Como é o processo de atuação.
	 */
	public void setActuationProcess(final String strActuationProcess) {
		// Overwrites the field text; an empty string clears it.
		this.txtActuationProcess.setText(strActuationProcess);
	}

	/**
	 * Retorna de quanto em quanto tempo é extraído.
	 *
	 * @return String De quanto em quanto tempo é extraído.
	 */
	public String getFilePeriodicity() {
		// Returns the field text as it stands, edited or not.
		return this.txtFilePeriodicity.getText();
	}

	/**
	 * Seta de quanto em quanto tempo é extraído.
	 *
	 * @param strFilePeriodicity De quanto em quanto tempo é extraído.
	 */
	public void setFilePeriodicity(final String strFilePeriodicity) {
		this.txtFilePeriodicity.setText(strFilePeriodicity);
	}

	/**
	 * Retorna o objetivo do JOB.
	 *
	 * @return String Objetivo do JOB.
	 */
	public String getObjectiveAbstract() {
		// Returns the editor's document text, including any user edits.
		return this.txtObjectiveAbstract.getText();
	}

	/**
	 * Seta o objetivo do JOB.
	 *
	 * @param strObjectiveAbstract Objetivo do JOB.
	 */
	public void setObjectiveAbstract(final String strObjectiveAbstract) {
		// Replaces the whole editor document, which is then highlighted under the text/sql content
		// type.
		this.txtObjectiveAbstract.setText(strObjectiveAbstract);
	}
}
