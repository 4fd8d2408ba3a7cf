/*
 * Modal dialog that helps build a parameter string: either plain text, or a date expression in
 * braces whose parts are separated by "#", such as "{dd/MM/yyyy#DD#-1#ULTIMO_DIA}". The
 * constructor takes an existing parameter, picks its type, splits it and preselects the matching
 * format, date-calculation and extra-day items. When no item matches, it falls back to the custom
 * entry and fills its free-text field. Generate and Copy call exp, which rebuilds the string from
 * the current selections into the parameter field, and then simulate, which passes that field to
 * JiangUtilsV2 and shows the result. The combo listeners switch dependent controls on and off, and
 * selecting an item in code runs them too, so the order of steps in the constructor matters.
 */
package com.alnora.etl.client.desktop.common;

import com.alee.extended.date.WebDateField;
import com.alee.laf.button.WebButton;
import com.alee.laf.combobox.WebComboBox;
import com.alee.laf.label.WebLabel;
import com.alee.laf.optionpane.WebOptionPane;
import com.alee.laf.panel.WebPanel;
import com.alee.laf.rootpane.WebDialog;
import com.alee.laf.scroll.WebScrollPane;
import com.alee.laf.text.WebTextArea;
import com.alee.laf.text.WebTextField;
import com.alnora.etl.common.JiangConstants;
import com.alnora.etl.common.JiangUtilsV2;
import com.alnora.etl.common.Logger;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

public class JWizardParm extends WebDialog {

	private static final long serialVersionUID = -8960350196724016031L;

	/**
	 * Holds every control; it is laid out with the GroupLayout built at the end of the
	 * constructor.
	 */
	private final WebPanel contentPanel = new WebPanel();
	private WebButton btnGenerate;
	private WebButton btnCopy;
	private WebButton btnExit;
	private WebDateField txtDataChooser;
	private WebLabel lblParmType;
	private WebLabel lblParmDateFormat;
	private WebLabel lblParmDateCalc;
	private WebLabel lblSimulation;
	private WebLabel lblParm;
	private WebLabel lblParmAdd;
	private WebComboBox cmbParmType;
	private WebComboBox cmbParmDateFormat;
	private WebComboBox cmbParmDateCalc;
	private WebComboBox cmbParmAdditional;
	private WebTextField txtParmDateFormat;
	private WebTextField txtParmDateCalc;
	private WebTextArea txtSimulation;
	private WebTextField txtParm;
	private boolean blnCancel = true;
	
	/**
	 * Passed to each JiangUtilsV2 that simulate creates.
	 */
	Logger logger = new Logger();
	
	/**
	 * Creates the parameter wizard dialog.
	 */
	public JWizardParm(String strParm) {
		
		//Initial configuration.
		setModal(true);
		// Closing the window disposes the dialog, just as the Exit button does.
		setDefaultCloseOperation(WebDialog.DISPOSE_ON_CLOSE);
		setResizable(false);
		setTitle(JiangUtilsV2.messageFormat("26.1"));
		setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.jetlIcon)));
		setSize(545, 430);
		// Centres the dialog over the main window, which is held in a static field of JMainWindow.
		setLocationRelativeTo(JMainWindow.frmPrincipal);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		
		//Labels.
		lblParmType = new WebLabel(JiangUtilsV2.messageFormat("26.2"));
		lblParmType.setFont(JMainWindow.smallFont);
		lblParmDateFormat = new WebLabel(JiangUtilsV2.messageFormat("26.3"));
		lblParmDateFormat.setFont(JMainWindow.smallFont);
		lblParmDateCalc = new WebLabel(JiangUtilsV2.messageFormat("26.4"));
		lblParmDateCalc.setFont(JMainWindow.smallFont);
		lblParm = new WebLabel(JiangUtilsV2.messageFormat("26.5"));
		lblParm.setFont(JMainWindow.smallFont);
		lblParmAdd = new WebLabel(JiangUtilsV2.messageFormat("26.6"));
		lblParmAdd.setFont(JMainWindow.smallFont);
		lblSimulation = new WebLabel(JiangUtilsV2.messageFormat("26.7"));
		lblSimulation.setFont(JMainWindow.smallFont);

		//TextFields.
		txtParmDateFormat = new WebTextField();
		txtParmDateFormat.setFont(JMainWindow.smallFont);
		txtParmDateFormat.setColumns(10);
		txtParmDateFormat.setText("");

		txtParmDateCalc = new WebTextField();
		txtParmDateCalc.setFont(JMainWindow.smallFont);
		txtParmDateCalc.setColumns(10);
		txtParmDateCalc.setText("");

		txtSimulation = new WebTextArea("");
		txtSimulation.setFont(JMainWindow.smallFont);
		// The read-only area takes the look-and-feel colour registered for CheckBox.background.
		txtSimulation.setBackground(UIManager.getDefaults().getColor("CheckBox.background"));
		txtSimulation.setColumns(20);
		txtSimulation.setEditable(false);
		txtSimulation.setRows(5);
		// The area is wrapped in a scroll pane, which the layout below sizes at 352 wide by 180
		// high.
		WebScrollPane scrollSimulation = new WebScrollPane(txtSimulation);
		
		//Combos.
		cmbParmDateFormat = new WebComboBox();
		cmbParmDateFormat.setFont(JMainWindow.smallFont);
		// Each item has a display key and a stored value, which are equal here, so the constructor
		// can match part 0 of the parameter against getKey. The blank first item means no format,
		// and exp answers it with message 26.13.
		cmbParmDateFormat.addItem(new JiangComboItem("","")); 
		cmbParmDateFormat.addItem(new JiangComboItem("dd","dd"));
		cmbParmDateFormat.addItem(new JiangComboItem("MM","MM"));
		cmbParmDateFormat.addItem(new JiangComboItem("yy","yy"));
		cmbParmDateFormat.addItem(new JiangComboItem("yyyy","yyyy"));
		cmbParmDateFormat.addItem(new JiangComboItem("dd/MM/yyyy","dd/MM/yyyy"));
		cmbParmDateFormat.addItem(new JiangComboItem("ddMMyyyy","ddMMyyyy"));
		cmbParmDateFormat.addItem(new JiangComboItem("yyyy/MM/dd","yyyy/MM/dd"));
		cmbParmDateFormat.addItem(new JiangComboItem("yyyyMMdd","yyyyMMdd"));
		cmbParmDateFormat.addItem(new JiangComboItem("MM/yyyy","MM/yyyy"));
		cmbParmDateFormat.addItem(new JiangComboItem("MMyyyy","MMyyyy"));
		cmbParmDateFormat.addItem(new JiangComboItem("HH:mm","HH:mm"));
		// The custom entry must stay last, because the constructor selects getItemCount()-1 when a
		// format matches no item. Its value "Personalizado" is what the listener and exp test for;
		// only its label is localized.
		cmbParmDateFormat.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("26.12"),"Personalizado"));
		cmbParmDateFormat.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Both branches clear the text, so any selection change, including one made in
				// code, discards a typed format. For this reason the constructor writes custom
				// text only after it has selected the item.
				if (((JiangComboItem) cmbParmDateFormat.getSelectedItem()).getValue().equals("Personalizado")){
					txtParmDateFormat.setText("");
					txtParmDateFormat.setEnabled(true);
				} else {
					txtParmDateFormat.setText("");
					txtParmDateFormat.setEnabled(false);
				}
			}
		});

		cmbParmDateCalc = new WebComboBox();
		cmbParmDateCalc.setFont(JMainWindow.smallFont);
		cmbParmDateCalc.addItem(new JiangComboItem("","")); 
		// Labels show the offset as "DD-1", while values store unit, "#" and signed amount, as in
		// "DD#-1". This is the shape exp writes and the shape the constructor rebuilds from parts
		// 1 and 2.
		cmbParmDateCalc.addItem(new JiangComboItem("DD+0","DD#+0"));
		cmbParmDateCalc.addItem(new JiangComboItem("DD-1","DD#-1"));
		cmbParmDateCalc.addItem(new JiangComboItem("DD-2","DD#-2"));
		cmbParmDateCalc.addItem(new JiangComboItem("HH-1","HH#-1"));
		cmbParmDateCalc.addItem(new JiangComboItem("MM-1","MM#-1"));
		cmbParmDateCalc.addItem(new JiangComboItem("MM-2","MM#-2"));
		// Must also stay last, for the same fallback as the format combo.
		cmbParmDateCalc.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("26.12"),"Personalizado"));
		cmbParmDateCalc.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (((JiangComboItem) cmbParmDateCalc.getSelectedItem()).getValue().equals("Personalizado")){
					txtParmDateCalc.setText("");
					txtParmDateCalc.setEnabled(true);
				} else {
					txtParmDateCalc.setText("");
					txtParmDateCalc.setEnabled(false);
				}
			}
		});
		
		//Variables Fields.
		txtParm = new WebTextField();
		txtParm.setFont(JMainWindow.smallFont);
		txtParm.setColumns(10);
		// Shows the incoming parameter with the accented "ÚLTIMO_DIA" spelled without the accent;
		// strParm itself is unchanged, so the parsing below still sees the original text.
		txtParm.setText(strParm.replace("ÚLTIMO_DIA", "ULTIMO_DIA"));

		cmbParmAdditional = new WebComboBox();
		cmbParmAdditional.setFont(JMainWindow.smallFont);
		cmbParmAdditional.addItem(new JiangComboItem("","")); 
		// The values PRIMEIRO_DIA and ULTIMO_DIA are what exp appends as the fourth part; only the
		// labels are localized.
		cmbParmAdditional.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("26.10"),"PRIMEIRO_DIA"));
		cmbParmAdditional.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("26.11"),"ULTIMO_DIA"));

		cmbParmType = new WebComboBox();
		cmbParmType.setFont(JMainWindow.smallFont);
		cmbParmType.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("26.8"),"TEXTO"));
		cmbParmType.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("26.9"),"DATA"));
		// TEXTO disables every date control. For DATA only the three combos are enabled again; the
		// two custom text fields keep whatever state their own combo listeners last gave them.
		cmbParmType.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (((JiangComboItem) cmbParmType.getSelectedItem()).getValue().equals("TEXTO")){
					cmbParmDateFormat.setEnabled(false);
					cmbParmDateCalc.setEnabled(false);
					cmbParmAdditional.setEnabled(false);
					txtParmDateFormat.setEnabled(false);
					txtParmDateCalc.setEnabled(false);
				} else {
					cmbParmDateFormat.setEnabled(true);
					cmbParmDateCalc.setEnabled(true);
					cmbParmAdditional.setEnabled(true);
				}
			}
		});
		
		//Button Generate.
		btnGenerate = new WebButton(JiangUtilsV2.messageFormat("24.29"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.generateIcon))));
		btnGenerate.setFont(JMainWindow.smallFont);
		// exp must run first, because simulate reads the parameter field that exp writes. For
		// TEXTO, exp changes nothing and the typed text is simulated as it stands.
		btnGenerate.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				exp();
				simulate();
			}
		});

		//Fill the fields according to the passed parameter.
		if (strParm.startsWith("{")){
			cmbParmType.setSelectedIndex(1);
		} else {
			cmbParmType.setSelectedIndex(0);
		}
		
		// Rebuilds the format selection for a non-empty date parameter: braces are stripped, the
		// text is split on "#", and part 0 is the format. For example, "{dd/MM/yyyy#DD#-1}" gives
		// ["dd/MM/yyyy", "DD", "-1"], and part 0 matches the item at index 5.
		if (!strParm.equals("") && ((JiangComboItem) cmbParmType.getSelectedItem()).getValue().equals("DATA")){
			strParm = strParm.replace("{", "");
			strParm = strParm.replace("}", "");
			String[] arrParmValues = strParm.split("#"); 
			boolean blnSelected = false; 
			
			for (int contador = 0; contador < cmbParmDateFormat.getItemCount(); contador++) {
				if (((JiangComboItem) cmbParmDateFormat.getItemAt(contador)).getKey().equals(arrParmValues[0])){
					blnSelected = true; 
					cmbParmDateFormat.setSelectedIndex(contador);
					break;
				}
			}
			
			// No item matched, for example "dd.MM.yy". The custom item is selected first, and its
			// listener clears and enables the text field; only then is the format written into it.
			if (!blnSelected){
				cmbParmDateFormat.setSelectedIndex(cmbParmDateFormat.getItemCount()-1);
				txtParmDateFormat.setText(arrParmValues[0]);
			}
			
			
		}

		// For a date parameter, strParm has already lost its braces in the block above, so
		// stripping again changes nothing. Parts 1 and 2 hold the unit and the signed amount.
		if (!strParm.equals("") && ((JiangComboItem) cmbParmType.getSelectedItem()).getValue().equals("DATA")){
			strParm = strParm.replace("{", "");
			strParm = strParm.replace("}", "");
			String[] arrParmValues = strParm.split("#");

			// With fewer than three parts, such as "{dd}", the calculation combo keeps its blank
			// first item.
			if (arrParmValues.length >= 3) {
				boolean blnSelected = false; 

				for (int contador = 0; contador < cmbParmDateCalc.getItemCount(); contador++) {
					// Parts 1 and 2 are joined again with "#" to compare with the stored value, so
					// ["DD", "-1"] matches "DD#-1".
					if (((JiangComboItem) cmbParmDateCalc.getItemAt(contador)).getValue().equals(arrParmValues[1] + "#" + arrParmValues[2])){
						blnSelected = true; 
						cmbParmDateCalc.setSelectedIndex(contador);
						break;
					}
				}

				if (!blnSelected){
					cmbParmDateCalc.setSelectedIndex(cmbParmDateCalc.getItemCount()-1);
					// The custom text joins unit and amount and adds "+" when the amount has no
					// sign: "DD" and "5" give "DD+5", while "MM" and "-3" give "MM-3". exp later
					// turns each sign back into "#+" or "#-".
					txtParmDateCalc.setText(arrParmValues[1] + (!arrParmValues[2].startsWith("+") && !arrParmValues[2].startsWith("-") ? "+" + arrParmValues[2] : arrParmValues[2]));
				}

			}
		}
		
		// For a date parameter, strParm has no braces by this point, so part 3 is the bare
		// extra-day value, as with "ULTIMO_DIA" from "{dd#DD#-1#ULTIMO_DIA}".
		if (!strParm.equals("")){
			String[] arrParmValues = strParm.split("#");
			if (arrParmValues.length == 4){
				// The fourth part is compared with the localized label in upper case with spaces
				// turned into underscores. "PRIMEIRO_DIA" and "ULTIMO_DIA", as exp writes them, and the
				// accented "ÚLTIMO_DIA" are also taken. Any other value leaves the blank item selected.
				if (arrParmValues[3].equals(JiangUtilsV2.messageFormat("26.10").toUpperCase().replace(" ", "_")) || arrParmValues[3].toUpperCase().equals("PRIMEIRO_DIA")){
					cmbParmAdditional.setSelectedIndex(1);
				} else if (arrParmValues[3].equals(JiangUtilsV2.messageFormat("26.11").toUpperCase().replace(" ", "_")) || arrParmValues[3].toUpperCase().equals("ÚLTIMO_DIA") || arrParmValues[3].toUpperCase().equals("ULTIMO_DIA")){
					cmbParmAdditional.setSelectedIndex(2);
				}
			}
		}

		// Simulates the incoming parameter straight away. It uses the text placed in txtParm
		// above, not a value rebuilt by exp.
		if (!strParm.equals("")){
			simulate();
		}
		
		//Button Copy.
		btnCopy = new WebButton(JiangUtilsV2.messageFormat("1.16"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.copyIcon))));
		btnCopy.setFont(JMainWindow.smallFont);
		// Regenerates and simulates exactly as Generate does before copying, so the clipboard
		// receives the same string that the simulation shows.
		btnCopy.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				exp();
				simulate();
				StringSelection stringSelection = new StringSelection (txtParm.getText());
				Clipboard clpbrd = Toolkit.getDefaultToolkit ().getSystemClipboard ();
				clpbrd.setContents (stringSelection, null);
			}
		});

		//Button Exit.
		btnExit = new WebButton(JiangUtilsV2.messageFormat("1.11"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.exitIcon))));
		btnExit.setFont(JMainWindow.smallFont);
		// No method here returns the built string; Copy is the way it leaves the dialog, through
		// the clipboard.
		btnExit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		
		//contentPanel methods.
		GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
		gl_contentPanel.setHorizontalGroup(
			gl_contentPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPanel.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_contentPanel.createSequentialGroup()
						.addGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING)
								.addComponent(lblParmType)
								.addComponent(lblParmDateFormat)
								.addComponent(lblParmDateCalc)
								.addComponent(lblParm)
								.addComponent(lblParmAdd)
								.addComponent(lblSimulation))
						.addGap(30)
						.addGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING)
							.addComponent(cmbParmType, Alignment.LEADING, 0, 109, GroupLayout.PREFERRED_SIZE)
							.addGroup(gl_contentPanel.createSequentialGroup()
								.addComponent(cmbParmAdditional, GroupLayout.PREFERRED_SIZE, 109, GroupLayout.PREFERRED_SIZE))
							.addGroup(gl_contentPanel.createSequentialGroup()
									.addComponent(cmbParmDateFormat, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(txtParmDateFormat, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE))
							.addGroup(gl_contentPanel.createSequentialGroup()
									.addComponent(cmbParmDateCalc, GroupLayout.PREFERRED_SIZE, 109, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(txtParmDateCalc, GroupLayout.PREFERRED_SIZE, 109, GroupLayout.PREFERRED_SIZE))
							.addComponent(txtParm, GroupLayout.PREFERRED_SIZE, 232, GroupLayout.PREFERRED_SIZE)
							.addComponent(scrollSimulation, GroupLayout.PREFERRED_SIZE, 352, GroupLayout.PREFERRED_SIZE)
							.addGroup(gl_contentPanel.createSequentialGroup()
								.addComponent(btnGenerate)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(btnCopy)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(btnExit))))
					.addContainerGap(37, Short.MAX_VALUE))
		);
		// Gives the three buttons one shared width; the matching call after the vertical group
		// gives them one shared height.
		gl_contentPanel.linkSize(SwingConstants.HORIZONTAL, new Component[] {btnGenerate, btnCopy, btnExit});
		gl_contentPanel.setVerticalGroup(
			gl_contentPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPanel.createSequentialGroup()
					.addGap(8)
					.addGroup(gl_contentPanel.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblParmType)
						.addComponent(cmbParmType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_contentPanel.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblParmDateFormat)
						.addGroup(gl_contentPanel.createParallelGroup(Alignment.BASELINE)
							.addComponent(cmbParmDateFormat, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addComponent(txtParmDateFormat, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_contentPanel.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblParmDateCalc)
						.addGroup(gl_contentPanel.createParallelGroup(Alignment.BASELINE)
							.addComponent(cmbParmDateCalc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addComponent(txtParmDateCalc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_contentPanel.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblParmAdd)
						.addComponent(cmbParmAdditional, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblParm)
					.addComponent(txtParm, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblSimulation)
					.addComponent(scrollSimulation, GroupLayout.PREFERRED_SIZE, 180, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_contentPanel.createSequentialGroup()
						.addGroup(gl_contentPanel.createParallelGroup(Alignment.BASELINE)
							.addComponent(btnGenerate)
							.addComponent(btnCopy)
							.addComponent(btnExit))
						.addGap(30)))
		);
		gl_contentPanel.linkSize(SwingConstants.VERTICAL, new Component[] {btnGenerate, btnCopy, btnExit});
		contentPanel.setLayout(gl_contentPanel);
	}

	public String getDateChooser() {
		return txtDataChooser.getText();
	}
	
	public boolean getBlnCancel() {
		return blnCancel;
	}

	/**
	 * Only date parameters are rebuilt; text parameters are left as typed. The result is "{" +
	 * format + "#" + calculation + optional "#" extra-day + "}". For example, dd/MM/yyyy, DD-1 and
	 * ULTIMO_DIA give "{dd/MM/yyyy#DD#-1#ULTIMO_DIA}".
	 */
	public void exp(){
		if (((JiangComboItem) cmbParmType.getSelectedItem()).getValue().equals("DATA")){
			String strParmTmp = "{";
			// For a preset format its value is used, and for the custom entry the typed text is
			// used as is. For the blank item the confirm dialog shows message 26.13 and no format
			// is added, but building continues.
			if (((!((JiangComboItem) cmbParmDateFormat.getSelectedItem()).getValue().equals("") && !((JiangComboItem) cmbParmDateFormat.getSelectedItem()).getValue().equals("Personalizado")))) {
				strParmTmp = strParmTmp + ((JiangComboItem) cmbParmDateFormat.getSelectedItem()).getValue();
			} else if (!((JiangComboItem) cmbParmDateFormat.getSelectedItem()).getValue().equals("")) {
				strParmTmp = strParmTmp + txtParmDateFormat.getText();
			} else {
				WebOptionPane.showConfirmDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("26.13"));
			}
			
			if (((!((JiangComboItem) cmbParmDateCalc.getSelectedItem()).getValue().equals("") && !((JiangComboItem) cmbParmDateCalc.getSelectedItem()).getValue().equals("Personalizado")))) {
				strParmTmp = strParmTmp + "#" + ((JiangComboItem) cmbParmDateCalc.getSelectedItem()).getValue();
			} else if (!((JiangComboItem) cmbParmDateCalc.getSelectedItem()).getValue().equals("")) {
				// Custom calculation text gets "#" before each sign, so "DD+5" becomes "DD#+5",
				// the same shape as the presets. Text without a sign gains no "#", and every sign
				// is split, so "DD-1+2" gives "DD#-1#+2".
				strParmTmp = strParmTmp + "#" + txtParmDateCalc.getText().replace("+", "#+").replace("-", "#-");
			} else {
				WebOptionPane.showConfirmDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("26.13"));
			}

			// The values are already upper case with no spaces, so the appended part is exactly
			// "PRIMEIRO_DIA" or "ULTIMO_DIA"; the blank item adds nothing.
			if (((JiangComboItem) cmbParmAdditional.getSelectedItem()).value.equals("PRIMEIRO_DIA")){
				strParmTmp = strParmTmp + "#" + ((JiangComboItem) cmbParmAdditional.getSelectedItem()).getValue().toUpperCase().replace(" ", "_");
			} else if (((JiangComboItem) cmbParmAdditional.getSelectedItem()).value.equals("ULTIMO_DIA")){
				strParmTmp = strParmTmp + "#" + ((JiangComboItem) cmbParmAdditional.getSelectedItem()).getValue().toUpperCase().replace(" ", "_");
			}
			
			strParmTmp = strParmTmp + "}";
			txtParm.setText(strParmTmp);
		}
	}

	/**
	 * Builds a new JiangUtilsV2 on each call from the main window's static connection map, user
	 * name and home directory, plus this dialog's logger. simulateParmWizard receives the type
	 * value ("TEXTO" or "DATA") and the current parameter text, and its result replaces the
	 * read-only area's content.
	 */
	public void simulate(){
		JiangUtilsV2 jUtilsV2 = new JiangUtilsV2(JMainWindow.mapConnection, JMainWindow.strUserName, false, JMainWindow.strHomeDir, logger);
		String strSimulationResult = jUtilsV2.simulateParmWizard(((JiangComboItem) cmbParmType.getSelectedItem()).getValue(), txtParm.getText(), "");
		txtSimulation.setText(strSimulationResult);
	}
}
