/*
 * Modal dialog that collects a reference date before a job starts and, when opened with start type
 * "DEPENDENCIA", two numeric option codes as well. The caller builds it, shows it, and after it
 * closes reads getBlnCancel, then getDateChooser, getAtualizarSchedule and getManterDependencia.
 * The blnCancel flag starts true and only the execute button clears it, so closing through the
 * window frame also counts as a cancel. The second option row is visible only while the first
 * combo's selected value is not "1".
 */
package com.alnora.etl.client.desktop.common;

import com.alee.extended.date.WebDateField;
import com.alee.laf.button.WebButton;
import com.alee.laf.combobox.WebComboBox;
import com.alee.laf.label.WebLabel;
import com.alee.laf.panel.WebPanel;
import com.alee.laf.rootpane.WebDialog;
import com.alee.laf.rootpane.WebWindow;
import com.alnora.etl.common.JiangConstants;
import com.alnora.etl.common.JiangUtilsV2;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * JStartJob
 * Start a Job
 */

public class JStartJob extends WebDialog {

	private static final long serialVersionUID = -8960350196724016031L;
	
	private final WebPanel contentPanel = new WebPanel();
	private WebButton btnExecutar;
	private WebButton btnCancelar;
	private WebDateField txtDataChooser;
	private WebLabel lblAtualizarSchedule;
	private WebLabel lblManterDependencias;
	private WebComboBox cmbAtualizarSchedule;
	private WebComboBox cmbManterDependencias;
	
	/**
	 * Starts true so that every way of closing except the execute button reports a cancel.
	 */
	private boolean blnCancel = true;
	
	/**
	 * tipoStart must not be null, because it is compared with equals both here and when the option
	 * rows are hidden.
	 */
	public JStartJob(String tipoStart) {
		
		setModal(true);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setResizable(false);
		setTitle(JiangUtilsV2.messageFormat("21.1"));
		setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.jetlIcon)));
		
		// A plain start shows only the date row and the buttons, so 355x140 is enough;
		// "DEPENDENCIA" needs 410x180 for the two extra rows.
		if (!tipoStart.equals("DEPENDENCIA")) {
			setSize(355, 140);
		} else {
			setSize(410, 180);
		}

		setLocationRelativeTo(JMainWindow.frmPrincipal);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		
		WebLabel lblDataReferencia = new WebLabel(JiangUtilsV2.messageFormat("21.2"));
		lblDataReferencia.setFont(JMainWindow.smallFont);
		
		lblAtualizarSchedule = new WebLabel(JiangUtilsV2.messageFormat("21.3"));
		lblAtualizarSchedule.setFont(JMainWindow.smallFont);

		lblManterDependencias = new WebLabel(JiangUtilsV2.messageFormat("21.4"));
		lblManterDependencias.setFont(JMainWindow.smallFont);
		lblManterDependencias.setVisible(false);
		
		txtDataChooser = new WebDateField() {
			// WebLaF 1.27 has no setCalendarCustomizer: the popup's calendar is customized here
			@Override
			protected void customizePopup(WebWindow popup) {
				calendar.setStartWeekFromSunday (true);
			}
		};
		txtDataChooser.setFont(JMainWindow.smallFont);
		// Defaults to the current date, shown with the message-key "7.9" pattern; getDateChooser
		// parses the text with the same key, so both must keep using the same key.
		txtDataChooser.setDate(Calendar.getInstance().getTime());
		txtDataChooser.setDateFormat(new SimpleDateFormat(JiangUtilsV2.messageFormat("7.9")));
		
		cmbAtualizarSchedule = new WebComboBox();
		cmbAtualizarSchedule.setFont(JMainWindow.smallFont);
		cmbAtualizarSchedule.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("21.5"), String.valueOf(1)));
		cmbAtualizarSchedule.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("21.6"), String.valueOf(2)));
		cmbAtualizarSchedule.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("21.7"), String.valueOf(3)));
		// The listener is attached only after the three items are added, and it reads
		// cmbManterDependencias, which is assigned further down; attaching it earlier could run it
		// while that field is still null.
		cmbAtualizarSchedule.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Value "1" hides the dependency row, while "2" or "3" shows it together with its
				// label.
				if (((JiangComboItem)cmbAtualizarSchedule.getSelectedItem()).getValue().equals(String.valueOf(1))) {
					cmbManterDependencias.setVisible(false);
					lblManterDependencias.setVisible(false);
				} else {
					cmbManterDependencias.setVisible(true);
					lblManterDependencias.setVisible(true);
				}
			}
		});

		cmbManterDependencias = new WebComboBox();
		cmbManterDependencias.setFont(JMainWindow.smallFont);
		cmbManterDependencias.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("21.8"), String.valueOf(1)));
		cmbManterDependencias.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("21.9"), String.valueOf(2)));
		cmbManterDependencias.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("21.10"), String.valueOf(3)));
		// Hidden at first because the first combo opens on its first item, whose value is "1".
		cmbManterDependencias.setVisible(false);
		
		btnExecutar = new WebButton(JiangUtilsV2.messageFormat("1.24"),
				new ImageIcon(Toolkit.getDefaultToolkit().getImage(
						getClass().getClassLoader().getResource(JiangConstants.applyIcon))));
		btnExecutar.setFont(JMainWindow.smallFont);
		// Because the dialog is modal, the code that showed it resumes after dispose and can then
		// read the getters.
		btnExecutar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				blnCancel = false;
				dispose();
			}
		});
		btnCancelar = new WebButton(JiangUtilsV2.messageFormat("2.17"),
				new ImageIcon(Toolkit.getDefaultToolkit().getImage(
				getClass().getClassLoader().getResource(JiangConstants.cancelIcon))));
		btnCancelar.setFont(JMainWindow.smallFont);
		btnCancelar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				blnCancel = true;
				dispose();

			}
		});
		
		// The rows are only hidden, so the combos keep their first items and the getters still
		// return 1 for both codes.
		if (!tipoStart.equals("DEPENDENCIA")) {
			lblAtualizarSchedule.setVisible(false);
			lblManterDependencias.setVisible(false);
			cmbAtualizarSchedule.setVisible(false);
			cmbManterDependencias.setVisible(false);
		}

		// Labels form one column and inputs another, 30 px apart. Invisible components take no
		// room, since GroupLayout honours visibility by default, but the fixed gaps between rows
		// stay.
		GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
		gl_contentPanel.setHorizontalGroup(
			gl_contentPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPanel.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_contentPanel.createSequentialGroup()
						.addGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING)
							.addComponent(lblDataReferencia)
							.addComponent(lblAtualizarSchedule, Alignment.LEADING, 0, 180, GroupLayout.PREFERRED_SIZE)
							.addComponent(lblManterDependencias))
						.addGap(30)
						.addGroup(gl_contentPanel.createParallelGroup(Alignment.TRAILING)
							.addComponent(cmbAtualizarSchedule, Alignment.LEADING, 0, 270, GroupLayout.PREFERRED_SIZE)
							.addComponent(cmbManterDependencias, Alignment.LEADING, 0, 270, GroupLayout.PREFERRED_SIZE)
							.addComponent(txtDataChooser, Alignment.LEADING, 0, 120, GroupLayout.PREFERRED_SIZE)
							.addGroup(gl_contentPanel.createSequentialGroup()
								.addComponent(btnExecutar)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(btnCancelar))))
					.addContainerGap(37, Short.MAX_VALUE))
		);
		
		// Gives the execute and cancel buttons the same width.
		gl_contentPanel.linkSize(SwingConstants.HORIZONTAL, new Component[] {btnExecutar, btnCancelar});
		gl_contentPanel.setVerticalGroup(
			gl_contentPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPanel.createSequentialGroup()
					.addGroup(gl_contentPanel.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblDataReferencia)
						.addComponent(txtDataChooser, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addGap(8)
					.addGroup(gl_contentPanel.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblAtualizarSchedule)
						.addComponent(cmbAtualizarSchedule, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addGap(8)
					.addGroup(gl_contentPanel.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblManterDependencias)
						.addComponent(cmbManterDependencias, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addGap(14)
					.addGroup(gl_contentPanel.createSequentialGroup()
						.addGroup(gl_contentPanel.createParallelGroup(Alignment.BASELINE)
							.addComponent(btnCancelar)
							.addComponent(btnExecutar))
						.addGap(30))
				)
		);
		
		contentPanel.setLayout(gl_contentPanel);

	}

	/**
	 * Parses the field text with the "7.9" pattern and formats the result again as dd/MM/yyyy, so
	 * a day of 5 comes back as "05". On a parse failure it shows message "1.32" with the exception
	 * text and returns null.
	 */
	public String getDateChooser() {

		Date dateChooserTmp = null;
		SimpleDateFormat sdfFormatted = new SimpleDateFormat("dd/MM/yyyy");

		try {

			SimpleDateFormat sdfReturn = new SimpleDateFormat(JiangUtilsV2.messageFormat("7.9"));
			dateChooserTmp = sdfReturn.parse(txtDataChooser.getText());

		}

		catch (Exception ex) {
			JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));

		}

		return dateChooserTmp != null ? sdfFormatted.format(dateChooserTmp) : null;

	}
	
	public boolean getBlnCancel() {
		return blnCancel;
	}
	
	/**
	 * Turns the selected item's value string into an int from 1 to 3. A selection always exists,
	 * because the combo is filled in the constructor.
	 */
	public int getAtualizarSchedule() {
		return Integer.parseInt(((JiangComboItem)cmbAtualizarSchedule.getSelectedItem()).getValue());
	}
	
	/**
	 * Returns the selected code even while the row is hidden, which is 1 unless the user changed
	 * it.
	 */
	public int getManterDependencia() {
		return Integer.parseInt(((JiangComboItem)cmbManterDependencias.getSelectedItem()).getValue());
	}
	
}
