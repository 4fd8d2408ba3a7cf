/*
 * Shows a modal dialog for editing the settings used to load a JSON file, and can preview the rows
 * those settings would produce. The constructor builds and lays out the widgets, fills the
 * encoding combo from a database table, and then restores the widgets from a saved config string.
 * That string holds KEY=value parts joined by <<JETL:SEP>>. simulate is the single place the
 * string is written back from the widgets. With display on, it also sends the string to JsonUtils
 * and loads the returned header and rows into the preview table. Save runs simulate without
 * display and clears the cancel flag. The caller then reads the result through the getters.
 */
package com.alnora.etl.client.desktop.common;

import com.alee.extended.date.WebDateField;
import com.alee.laf.button.WebButton;
import com.alee.laf.combobox.WebComboBox;
import com.alee.laf.filechooser.WebFileChooser;
import com.alee.laf.label.WebLabel;
import com.alee.laf.list.WebList;
import com.alee.laf.panel.WebPanel;
import com.alee.laf.rootpane.WebDialog;
import com.alee.laf.scroll.WebScrollPane;
import com.alee.laf.spinner.WebSpinner;
import com.alee.laf.table.WebTable;
import com.alee.laf.text.WebTextArea;
import com.alee.laf.text.WebTextField;
import com.alnora.etl.common.JiangConstants;
import com.alnora.etl.common.JiangUtilsV2;
import com.alnora.etl.common.JsonUtils;
import com.alnora.etl.common.Logger;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.LinkedHashMap;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JTable;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

/**
 * The getters read either the live widgets or the string built by the last simulate call. So the
 * loader config only reflects the current widgets after Simulate or Save has run. getBlnCancel
 * reports whether that last close was a Save.
 */
public class JWizardJsonFile extends WebDialog {

	private static final long serialVersionUID = -8960350196724016031L;
	private final WebPanel contentPanel = new WebPanel();
	/**
	 * Starts as the constructor's config argument, or empty when that is null or empty. Every
	 * simulate call clears it and rebuilds it from the widgets.
	 */
	private String strLoaderConfig = "";
	private WebButton btnFileName;
	private WebButton btnSimulate;
	private WebButton btnSave;
	private WebButton btnCancel;
	private WebDateField txtDataChooser;
	private WebLabel lblFileName;
	private WebLabel lblStartData;
	private WebLabel lblRootNode;
	private WebLabel lblSimulation;
	private WebLabel lblHeader;
	private WebLabel lblTrimColumns;
	private WebLabel lblReplaceNullValues;
	private WebLabel lblReplaceValue;
	private WebLabel lblStartDemoData;
	private WebLabel lblEndDemoData;
	private WebLabel lblIndexOrder;
	private WebLabel lbEncoding;
	private WebLabel lblMaxNestedArrayElements;
	private WebTextField txtRootNode;
	private WebComboBox cmbHeader;
	private WebComboBox cmbTrimColumns;
	private WebComboBox cmbReplaceNullValues;

	private WebComboBox cmbEncoding;

	private WebList lstReplaceSourceValue;
	private WebList lstReplaceDestinyValue;
	private WebTextArea txtSimulation;
	private WebTextField txtFileName;
	private WebTextField txtReplaceSourceValue;
	private WebTextField txtReplaceDestinyValue;
	private WebTextField txtIndexOrder;
	/**
	 * Starts true, and only a Save whose simulate(false) succeeded sets it false. Closing the
	 * window from its frame therefore reports a cancel, just as the Cancel button does.
	 */
	private boolean blnCancel = true;
	private WebSpinner spnStartData;
	private WebSpinner spnDemoStartData;
	private WebSpinner spnDemoEndData;
	private WebSpinner spnMaxNestedArrayElements;

	/**
	 * A new chooser is created on every click of the file button, so each time it opens with only
	 * the .json filter set.
	 */
	private WebFileChooser fcFileName;
	private WebButton btnReplaceSourceValuePlus;
	private WebButton btnReplaceSourceValueMinus;
	private WebButton btnReplaceSourceValueUp;
	private WebButton btnReplaceSourceValueDown;
	private WebButton btnReplaceDestinyValuePlus;
	private WebButton btnReplaceDestinyValueMinus;
	private WebButton btnReplaceDestinyValueUp;
	private WebButton btnReplaceDestinyValueDown;
	private WebButton btnIndexOrderTips;
	/**
	 * These vectors back the two replace lists. simulate pairs source entry i with destination
	 * entry i by position, so the relative order of the two vectors decides which value replaces
	 * which.
	 */
	private Vector<JiangComboItem> vctSourceValues;
	private Vector<JiangComboItem> vctDestinyValues;
	/**
	 * Column names and row vectors for the preview. The table model built on the first preview
	 * keeps these same vectors, so later previews refill them in place and then signal a structure
	 * change.
	 */
	private Vector<Object> vctColumns;
	private Vector<Object> vctData;
	private WebTable tblShowData;
	/**
	 * Stays null until the first successful preview, and simulate uses that to choose between
	 * creating a model and refreshing the existing one.
	 */
	private DefaultTableModel modelTblShowData;
	/**
	 * Shared by the first preview column and its header. simulate attaches it again after every
	 * refresh.
	 */
	private DefaultTableCellRenderer centerRenderer;
	private int intEncodingIdTmp;

	/**
	 * Errors from the encoding query and from the renderer's tooltip lookup are only logged here
	 * and never shown to the user.
	 */
	Logger logger = new Logger();

	/**
	 * Builds all widgets and listeners, lays them out, loads the encodings, and then applies
	 * strConfigOrig one key at a time, followed by the given header and encoding items. With a
	 * null or empty config the defaults stay in place: start row 1, the first header item, the
	 * second trim and null-replacement items, a nested array limit of 100, and demo rows 1 to 100.
	 */
	public JWizardJsonFile(String strConfigOrig, JiangComboItem strHeaderOrig, JiangComboItem strEncodingOrig) {
		setModal(true);
		setDefaultCloseOperation(WebDialog.DISPOSE_ON_CLOSE);
		setResizable(false);
		setTitle(JiangUtilsV2.messageFormat("64.1"));
		setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.jetlIcon)));
		setSize(780, 640);
		setLocationRelativeTo(JMainWindow.frmPrincipal);
		getContentPane().setLayout(new BorderLayout());

		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 0));
		// The whole form sits inside a scroll pane because the window is fixed at 780 by 640 and
		// cannot be resized. Anything that does not fit scrolls instead of being cut off.
		WebScrollPane scrollContentPanel = new WebScrollPane(contentPanel);
		scrollContentPanel.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollContentPanel.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		getContentPane().add(scrollContentPanel, BorderLayout.CENTER);
		// Every label text is looked up by key through messageFormat, and every widget uses the
		// main window's small font.
		lblFileName = new WebLabel(JiangUtilsV2.messageFormat("25.2"));
		lblFileName.setFont(JMainWindow.smallFont);
		lblStartData = new WebLabel(JiangUtilsV2.messageFormat("25.6"));
		lblStartData.setFont(JMainWindow.smallFont);
		lblRootNode = new WebLabel(JiangUtilsV2.messageFormat("64.2"));
		lblRootNode.setFont(JMainWindow.smallFont);
		lblHeader = new WebLabel(JiangUtilsV2.messageFormat("25.8"));
		lblHeader.setFont(JMainWindow.smallFont);
		lblTrimColumns = new WebLabel(JiangUtilsV2.messageFormat("25.10"));
		lblTrimColumns.setFont(JMainWindow.smallFont);
		lblReplaceNullValues = new WebLabel(JiangUtilsV2.messageFormat("25.11"));
		lblReplaceNullValues.setFont(JMainWindow.smallFont);
		lblSimulation = new WebLabel(JiangUtilsV2.messageFormat("25.14"));
		lblSimulation.setFont(JMainWindow.smallFont);
		lblReplaceValue = new WebLabel(JiangUtilsV2.messageFormat("25.15"));
		lblReplaceValue.setFont(JMainWindow.smallFont);
		lblIndexOrder = new WebLabel(JiangUtilsV2.messageFormat("25.17"));
		lblIndexOrder.setFont(JMainWindow.smallFont);
		lblStartDemoData = new WebLabel(JiangUtilsV2.messageFormat("25.20"));
		lblStartDemoData.setFont(JMainWindow.smallFont);
		lblEndDemoData = new WebLabel(JiangUtilsV2.messageFormat("25.21"));
		lblEndDemoData.setFont(JMainWindow.smallFont);
		lbEncoding = new WebLabel(JiangUtilsV2.messageFormat("25.7"));
		lbEncoding.setFont(JMainWindow.smallFont);
		lblMaxNestedArrayElements = new WebLabel(JiangUtilsV2.messageFormat("25.32"));
		lblMaxNestedArrayElements.setFont(JMainWindow.smallFont);
		// The start row spinner runs from 1 to 100. Row n is saved as SKIP_ROWS=n-1, so the
		// default of 1 skips nothing.
		int intStartData = 1;
		SpinnerModel spinnerModel = new SpinnerNumberModel(intStartData, 1, intStartData + 99, 1); // default, min, max, step
		spnStartData = new WebSpinner(spinnerModel);
		spnStartData.setFont(JMainWindow.smallFont);
		// The demo start runs from 1 to 100000000. Its upper bound is computed from intStartData,
		// which is also 1, so the result matches the demo end's bound.
		int intDemoStartData = 1;
		SpinnerModel spinnerDemoStartModel = new SpinnerNumberModel(intDemoStartData, 1, intStartData + 99999999, 1);
		spnDemoStartData = new WebSpinner(spinnerDemoStartModel);
		spnDemoStartData.setFont(JMainWindow.smallFont);
		// The demo end allows 0 to 100000000 and is set to 100 once created, so a first preview
		// asks the reader for rows 1 through 100.
		int intDemoEndData = 1;
		SpinnerModel spinnerDemoEndModel = new SpinnerNumberModel(intDemoEndData, 0, intDemoEndData + 99999999, 1);
		spnDemoEndData = new WebSpinner(spinnerDemoEndModel);
		spnDemoEndData.setFont(JMainWindow.smallFont);
		spnDemoEndData.setValue(100);
		// This spinner starts at intStartData (1) with a range of 1 to 40001 and is then set to
		// 100. That is the same value the constructor uses when the config has no
		// MAX_NESTED_ARRAYS entry.
		int intMaxNestedArrayElements = 1;
		SpinnerModel spinnerMaxNestedArrayElements = new SpinnerNumberModel(intStartData, 1, intMaxNestedArrayElements + 40000, 1);
		spnMaxNestedArrayElements = new WebSpinner(spinnerMaxNestedArrayElements);
		spnMaxNestedArrayElements.setFont(JMainWindow.smallFont);
		spnMaxNestedArrayElements.setValue(100);
		
		// Each of these two-item combos carries S or N as its item value. simulate writes the trim
		// and null-replacement values into the config, and passes the header value straight to the
		// reader. The header defaults to the first item; the other two default to the second.
		cmbHeader = new WebComboBox();
		cmbHeader.setFont(JMainWindow.smallFont);
		cmbHeader.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.32"), "S"));
		cmbHeader.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.33"), "N"));
		cmbHeader.setSelectedIndex(0);
		cmbTrimColumns = new WebComboBox();
		cmbTrimColumns.setFont(JMainWindow.smallFont);
		cmbTrimColumns.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.32"), "S"));
		cmbTrimColumns.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.33"), "N"));
		cmbTrimColumns.setSelectedIndex(1);
		cmbReplaceNullValues = new WebComboBox();
		cmbReplaceNullValues.setFont(JMainWindow.smallFont);
		cmbReplaceNullValues.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.32"), "S"));
		cmbReplaceNullValues.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.33"), "N"));
		cmbReplaceNullValues.setSelectedIndex(1);
		// The encoding items come from JETL_R_ENCODING over a fresh connection built from
		// JMainWindow.mapConnection. The finally block closes that connection on both success and
		// failure.
		cmbEncoding = new WebComboBox();
		cmbEncoding.setFont(JMainWindow.smallFont);
		Connection connSQL = null;
		try {
			Class.forName(JMainWindow.mapConnection.get("driver-class"));
			connSQL = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"), JMainWindow.mapConnection.get("usuario"), JMainWindow.mapConnection.get("senha"));
			connSQL.setAutoCommit(false);
			Statement stmt = connSQL.createStatement();
			String strSQL = "SELECT ENCODING_ID, SHDESC FROM JETL_R_ENCODING";
			ResultSet rsConexao = stmt.executeQuery(strSQL);
			boolean blnSelected = false;
    		int intDefaultEncodingIndex = 0;
    		int countEncoding = 0;
			while (rsConexao.next()) {
				JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("SHDESC"), rsConexao.getString("ENCODING_ID"));
				cmbEncoding.addItem(tmpItem);
				if(intEncodingIdTmp== rsConexao.getInt("ENCODING_ID")){
    				cmbEncoding.setSelectedItem(tmpItem);
					blnSelected=true;
    			}
    			// Setting default encoding
    			if(rsConexao.getString("SHDESC").equals("Cp1252")) {
    				intDefaultEncodingIndex =countEncoding;
    			}
    			countEncoding++;
			}
			rsConexao.close();
			rsConexao = null;
			stmt.close();
			stmt = null;
			if(!blnSelected){
				cmbEncoding.setSelectedIndex(intDefaultEncodingIndex);
			}
		} catch (Exception ex) {
			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
		} finally {
			try {
				if (connSQL != null) {
					connSQL.close();
				}
			} catch (Exception ex) {
				logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
			}
		}
		
		// The text is saved exactly as typed under INDEX_ORDER when it is not empty. Nothing here
		// checks its format; the tip button beside the field only shows a message.
		txtIndexOrder = new WebTextField();
		txtIndexOrder.setFont(JMainWindow.smallFont);
		txtIndexOrder.setColumns(10);
		txtIndexOrder.setEnabled(true);
		txtSimulation = new WebTextArea("");
		txtSimulation.setFont(JMainWindow.smallFont);
		txtSimulation.setBackground(UIManager.getDefaults().getColor("CheckBox.background"));
		txtSimulation.setColumns(20);
		txtSimulation.setEditable(false);
		txtSimulation.setRows(5);
		txtFileName = new WebTextField();
		txtFileName.setFont(JMainWindow.smallFont);
		txtFileName.setColumns(10);
		// The root node text is saved as ROOTNODE only when the field is not empty, and
		// getRootNode also returns it directly.
		txtRootNode = new WebTextField();
		txtRootNode.setFont(JMainWindow.smallFont);
		txtRootNode.setColumns(10);

		btnFileName = new WebButton("...");
		btnFileName.setFont(JMainWindow.smallFont);
		// Only .json files are listed. On approval, the absolute path goes into txtFileName, which
		// simulate reads on every preview. A cancelled choice leaves the field unchanged and is
		// only logged.
		btnFileName.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				fcFileName = new WebFileChooser();
				fcFileName.setFileFilter(new FileNameExtensionFilter(JiangUtilsV2.messageFormat("59.5"), "json"));
				int returnVal = fcFileName.showOpenDialog(JMainWindow.frmPrincipal);
				if (returnVal == JFileChooser.APPROVE_OPTION) {
					File file = fcFileName.getSelectedFile();
					txtFileName.setText(file.getAbsolutePath());
					logger.info(JiangUtilsV2.messageFormat("25.25", file.getName()));
				} else {
					logger.info(JiangUtilsV2.messageFormat("25.26"));
				}
			}
		});

		// Each list is built on its vector. After every change, setListData is called again with
		// that same vector so the list shows the vector's current contents.
		vctSourceValues = new Vector<JiangComboItem>();
		lstReplaceSourceValue = new WebList(vctSourceValues);
		lstReplaceSourceValue.setFont(JMainWindow.smallFont);
		lstReplaceSourceValue.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		lstReplaceSourceValue.setVisibleRowCount(-1);
		WebScrollPane scrollReplaceSourceValue = new WebScrollPane(lstReplaceSourceValue);
		txtReplaceSourceValue = new WebTextField();
		txtReplaceSourceValue.setFont(JMainWindow.smallFont);
		txtReplaceSourceValue.setColumns(10);

		btnReplaceSourceValueUp = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.upArrowIcon))));
		btnReplaceSourceValueUp.setFont(JMainWindow.smallFont);
		// Swaps the selected source with the entry above it and keeps it selected. At index 0 the
		// neighbour is the item itself, so the equals test fails and nothing moves. Example: with
		// [A, B, C] and C selected, the list becomes [A, C, B] and index 1 is selected. Only this
		// list changes, so the destination at each index stays where it was.
		btnReplaceSourceValueUp.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (lstReplaceSourceValue.getSelectedValue() != null) {
					// indexOf returns the first element equal to the selected value, so when
					// entries are equal the first of them is the one moved.
					int intSelectedIndex = vctSourceValues.indexOf(lstReplaceSourceValue.getSelectedValue());
					JiangComboItem itemTmpSelected = vctSourceValues.get(intSelectedIndex);
					JiangComboItem itemTmpDestiny = intSelectedIndex > 0 ? vctSourceValues.get(intSelectedIndex - 1) : vctSourceValues.get(intSelectedIndex);
					if (!itemTmpSelected.equals(itemTmpDestiny)) {
						vctSourceValues.set(intSelectedIndex, itemTmpDestiny);
						vctSourceValues.set(intSelectedIndex - 1, itemTmpSelected);
						lstReplaceSourceValue.setListData(vctSourceValues);
						lstReplaceSourceValue.clearSelection();
						lstReplaceSourceValue.setSelectedIndex(intSelectedIndex - 1);
					}
				}
			}
		});
		btnReplaceSourceValueDown = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.downArrowIcon))));
		btnReplaceSourceValueDown.setFont(JMainWindow.smallFont);
		// Mirrors the up button. The last entry has no neighbour below it and stays put; any other
		// entry swaps with the one at index+1, and the selection follows it.
		btnReplaceSourceValueDown.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (lstReplaceSourceValue.getSelectedValue() != null) {
					int intSelectedIndex = vctSourceValues.indexOf(lstReplaceSourceValue.getSelectedValue());
					JiangComboItem itemTmpSelected = vctSourceValues.get(intSelectedIndex);
					JiangComboItem itemTmpDestiny = intSelectedIndex < (vctSourceValues.size() - 1) ? vctSourceValues.get(intSelectedIndex + 1) : vctSourceValues.get(intSelectedIndex);
					if (!itemTmpSelected.equals(itemTmpDestiny)) {
						vctSourceValues.set(intSelectedIndex, itemTmpDestiny);
						vctSourceValues.set(intSelectedIndex + 1, itemTmpSelected);
						lstReplaceSourceValue.setListData(vctSourceValues);
						lstReplaceSourceValue.clearSelection();
						lstReplaceSourceValue.setSelectedIndex(intSelectedIndex + 1);
					}
				}
			}
		});
		btnReplaceSourceValuePlus = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.plusIcon))));
		btnReplaceSourceValuePlus.setFont(JMainWindow.smallFont);
		// Appends the typed text as both fields of a new item and clears the text field. Empty
		// text is ignored, so this button never adds an empty source.
		btnReplaceSourceValuePlus.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (!txtReplaceSourceValue.getText().equals("")) {
					vctSourceValues.add(new JiangComboItem(txtReplaceSourceValue.getText(), txtReplaceSourceValue.getText()));
					lstReplaceSourceValue.setListData(vctSourceValues);
					txtReplaceSourceValue.setText("");
				}
			}
		});
		btnReplaceSourceValueMinus = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.minusIcon))));
		btnReplaceSourceValueMinus.setFont(JMainWindow.smallFont);
		// Vector.remove(Object) removes the first element equal to the selection. The destination
		// list is not touched, so the entries after this one pair with destinations at their new
		// positions.
		btnReplaceSourceValueMinus.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (lstReplaceSourceValue.getSelectedValue() != null) {
					vctSourceValues.remove(lstReplaceSourceValue.getSelectedValue());
					lstReplaceSourceValue.setListData(vctSourceValues);
					lstReplaceSourceValue.clearSelection();
				}
			}
		});

		// The destination list works the same way as the source list. The only link between the
		// two is the position pairing that simulate applies.
		vctDestinyValues = new Vector<JiangComboItem>();
		lstReplaceDestinyValue = new WebList(vctDestinyValues);
		lstReplaceDestinyValue.setFont(JMainWindow.smallFont);
		lstReplaceDestinyValue.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		lstReplaceDestinyValue.setVisibleRowCount(-1);
		WebScrollPane scrollReplaceDestinyValue = new WebScrollPane(lstReplaceDestinyValue);
		txtReplaceDestinyValue = new WebTextField();
		txtReplaceDestinyValue.setFont(JMainWindow.smallFont);
		txtReplaceDestinyValue.setColumns(10);
		btnReplaceDestinyValueUp = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.upArrowIcon))));
		btnReplaceDestinyValueUp.setFont(JMainWindow.smallFont);
		// Moves a destination one place up. At index 0 nothing changes, and the sources stay where
		// they are, so this changes which source each moved destination is paired with.
		btnReplaceDestinyValueUp.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (lstReplaceDestinyValue.getSelectedValue() != null) {
					int intSelectedIndex = vctDestinyValues.indexOf(lstReplaceDestinyValue.getSelectedValue());
					JiangComboItem itemTmpSelected = vctDestinyValues.get(intSelectedIndex);
					JiangComboItem itemTmpDestiny = intSelectedIndex > 0 ? vctDestinyValues.get(intSelectedIndex - 1) : vctDestinyValues.get(intSelectedIndex);
					if (!itemTmpSelected.equals(itemTmpDestiny)) {
						vctDestinyValues.set(intSelectedIndex, itemTmpDestiny);
						vctDestinyValues.set(intSelectedIndex - 1, itemTmpSelected);
						lstReplaceDestinyValue.setListData(vctDestinyValues);
						lstReplaceDestinyValue.clearSelection();
						lstReplaceDestinyValue.setSelectedIndex(intSelectedIndex - 1);
					}
				}
			}
		});
		btnReplaceDestinyValueDown = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.downArrowIcon))));
		btnReplaceDestinyValueDown.setFont(JMainWindow.smallFont);
		// Moves a destination one place down. The last entry stays put, as the source down button
		// does.
		btnReplaceDestinyValueDown.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (lstReplaceDestinyValue.getSelectedValue() != null) {
					int intSelectedIndex = vctDestinyValues.indexOf(lstReplaceDestinyValue.getSelectedValue());
					JiangComboItem itemTmpSelected = vctDestinyValues.get(intSelectedIndex);
					JiangComboItem itemTmpDestiny = intSelectedIndex < (vctDestinyValues.size() - 1) ? vctDestinyValues.get(intSelectedIndex + 1) : vctDestinyValues.get(intSelectedIndex);
					if (!itemTmpSelected.equals(itemTmpDestiny)) {
						vctDestinyValues.set(intSelectedIndex, itemTmpDestiny);
						vctDestinyValues.set(intSelectedIndex + 1, itemTmpSelected);
						lstReplaceDestinyValue.setListData(vctDestinyValues);
						lstReplaceDestinyValue.clearSelection();
						lstReplaceDestinyValue.setSelectedIndex(intSelectedIndex + 1);
					}
				}
			}
		});
		btnReplaceDestinyValuePlus = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.plusIcon))));
		btnReplaceDestinyValuePlus.setFont(JMainWindow.smallFont);
		// Empty text is ignored, so an empty destination cannot be added directly. Typing
		// JETL_EMPTY works instead, because simulate removes that text from the joined replace
		// entries.
		btnReplaceDestinyValuePlus.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (!txtReplaceDestinyValue.getText().equals("")) {
					vctDestinyValues.add(new JiangComboItem(txtReplaceDestinyValue.getText(), txtReplaceDestinyValue.getText()));
					lstReplaceDestinyValue.setListData(vctDestinyValues);
					txtReplaceDestinyValue.setText("");
				}
			}
		});
		btnReplaceDestinyValueMinus = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.minusIcon))));
		btnReplaceDestinyValueMinus.setFont(JMainWindow.smallFont);
		// Removes the first destination equal to the selection, and the sources stay as they are.
		btnReplaceDestinyValueMinus.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (lstReplaceDestinyValue.getSelectedValue() != null) {
					vctDestinyValues.remove(lstReplaceDestinyValue.getSelectedValue());
					lstReplaceDestinyValue.setListData(vctDestinyValues);
					lstReplaceDestinyValue.clearSelection();
				}
			}
		});
		btnSimulate = new WebButton(JiangUtilsV2.messageFormat("25.27"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.generateIcon))));
		btnSimulate.setFont(JMainWindow.smallFont);
		// Runs the preview through a SwingWorker whose background step is empty. The actual
		// reading happens in done() on the event thread, while the loading window, shown right
		// after execute, covers the wait.
		btnSimulate.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
					// Stays empty unless simulate throws, and only then is a message dialog shown.
					public String strMessage = "";

					@Override
					public Void doInBackground() {
						return null;
					}

					@Override
					public void done() {
						try {
							// simulate(true) runs here on the event thread, because it fills the
							// table. Any exception is turned into a message shown below.
							simulate(true);
						} catch (Exception ex) {
							strMessage = JiangUtilsV2.messageFormat("1.32", ex.toString());
						}
						// The loading window is hidden and disposed whether or not the preview
						// failed, and this happens before any error dialog appears.
						JMainWindow.jLoading.setVisible(false);
						JMainWindow.jLoading.dispose();
						if (!strMessage.equals("")) {
							JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
						}
					}
				};
				worker.execute();
				// If JMainWindow.jLoading is null, the NullPointerException is shown as a message
				// instead of escaping the click handler.
				try {
					JMainWindow.jLoading.setVisible(true);
				} catch (NullPointerException ex) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
			}
		});
		btnSave = new WebButton(JiangUtilsV2.messageFormat("1.9"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.applyIcon))));
		btnSave.setFont(JMainWindow.smallFont);
		btnSave.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					// With false, simulate only rebuilds the config string and reads no file. The
					// dialog then closes as a save, and the caller reads getLoaderConfig. A failure
					// is shown and the dialog stays open.
					simulate(false);
				} catch (Exception ex) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
					return;
				}
				// Reached only when simulate(false) returned normally. An exception returns
				// earlier, which leaves the flag and the window as they were.
				blnCancel = false;
				dispose();
			}
		});

		btnCancel = new WebButton(JiangUtilsV2.messageFormat("2.17"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.cancelIcon))));
		btnCancel.setFont(JMainWindow.smallFont);
		// Sets the flag to true even after an earlier Save, and then disposes the dialog.
		// strLoaderConfig may still hold what an earlier preview built, so the flag, not the
		// string, is what marks a cancel.
		btnCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				blnCancel = true;
				dispose();
			}
		});
		
		btnIndexOrderTips = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.wizardIcon))));
		btnIndexOrderTips.setFont(JMainWindow.smallFont);
		// Shows the tip text for key 25.18 in a message dialog. Only the text of the temporary
		// field is passed on to the dialog.
		btnIndexOrderTips.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				WebTextField selectableJLabel = new WebTextField(JiangUtilsV2.messageFormat("25.18"));
				selectableJLabel.setEditable(false);
				selectableJLabel.setBorder(null);
				selectableJLabel.setForeground(UIManager.getColor("Label.foreground"));
				selectableJLabel.setFont(UIManager.getFont("Label.font"));
				JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, selectableJLabel.getText());
			}
		});


		// isCellEditable returns false for every cell, so the preview is read only.
		tblShowData = new WebTable() {
			private static final long serialVersionUID = -5964994707273429064L;

			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		tblShowData.setFont(JMainWindow.smallFont);

		WebScrollPane scrollSimulation = new WebScrollPane(tblShowData);
		scrollSimulation.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollSimulation.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		tblShowData.setBorder(new LineBorder(new Color(0, 0, 0)));
		// Rows are 20 pixels high. The table sits in its own scroll pane, which the main layout
		// sizes to 120 pixels high.
		tblShowData.setRowHeight(20);
		vctColumns = new Vector<Object>();
		vctData = new Vector<Object>();

		// Horizontally, from left to right: the source text field above its list, the source
		// buttons, the destination field above its list, and the destination buttons. Vertically,
		// the two text fields and the two plus buttons share the first row. After a 5 pixel gap
		// come the 100 pixel lists, beside the up, down and minus buttons, which start 15 pixels
		// lower.
		WebPanel jPanelReplaceValue = new WebPanel();
		jPanelReplaceValue.setBorder(null);
		GroupLayout gl_jPanelReplaceValue = new GroupLayout(jPanelReplaceValue);
		gl_jPanelReplaceValue.setHorizontalGroup(gl_jPanelReplaceValue.createParallelGroup(Alignment.LEADING)
				.addGroup(
						gl_jPanelReplaceValue
								.createSequentialGroup()
								.addGroup(
										gl_jPanelReplaceValue
												.createParallelGroup(Alignment.LEADING)
												.addGroup(
														gl_jPanelReplaceValue
																.createSequentialGroup()
																.addGroup(gl_jPanelReplaceValue	.createParallelGroup(Alignment.LEADING)
																.addComponent(txtReplaceSourceValue, 0, 200, GroupLayout.PREFERRED_SIZE)
																.addComponent(scrollReplaceSourceValue, 0, 200, GroupLayout.PREFERRED_SIZE))
																.addPreferredGap(ComponentPlacement.RELATED)
																.addGroup(gl_jPanelReplaceValue	.createParallelGroup(Alignment.LEADING)
																.addComponent(btnReplaceSourceValuePlus)
																.addComponent(btnReplaceSourceValueUp)
																.addComponent(btnReplaceSourceValueDown)
																.addComponent(btnReplaceSourceValueMinus))
																.addPreferredGap(ComponentPlacement.RELATED)
																.addGroup(gl_jPanelReplaceValue	.createParallelGroup(Alignment.LEADING)
																.addComponent(txtReplaceDestinyValue, 0, 200, GroupLayout.PREFERRED_SIZE)
																.addComponent(scrollReplaceDestinyValue, 0, 200, GroupLayout.PREFERRED_SIZE))
																.addPreferredGap(ComponentPlacement.RELATED)
																.addGroup(gl_jPanelReplaceValue	.createParallelGroup(Alignment.LEADING)
																.addComponent(btnReplaceDestinyValuePlus)
																.addComponent(btnReplaceDestinyValueUp)
																.addComponent(btnReplaceDestinyValueDown)
																.addComponent(btnReplaceDestinyValueMinus))))));
		gl_jPanelReplaceValue.setVerticalGroup(gl_jPanelReplaceValue.createParallelGroup(Alignment.LEADING)
				.addGroup(
						gl_jPanelReplaceValue
								.createSequentialGroup()
								.addGroup(
										gl_jPanelReplaceValue
												.createParallelGroup(Alignment.LEADING)
												.addComponent(txtReplaceSourceValue, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
												.addGroup(
														gl_jPanelReplaceValue.createParallelGroup(Alignment.LEADING)
																.addGroup(gl_jPanelReplaceValue.createSequentialGroup().addComponent(btnReplaceSourceValuePlus, GroupLayout.PREFERRED_SIZE, 24,	GroupLayout.PREFERRED_SIZE))
												)
												.addComponent(txtReplaceDestinyValue,GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
												.addGroup(
														gl_jPanelReplaceValue
																.createParallelGroup(Alignment.LEADING)
																.addGroup(gl_jPanelReplaceValue.createSequentialGroup().addComponent(btnReplaceDestinyValuePlus, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)))
								).addGap(5)
								.addGroup(gl_jPanelReplaceValue.createParallelGroup(Alignment.LEADING)
								.addComponent(
												scrollReplaceSourceValue,
												GroupLayout.PREFERRED_SIZE, 100,
												GroupLayout.PREFERRED_SIZE)
								.addGroup(
										gl_jPanelReplaceValue
												.createParallelGroup(Alignment.LEADING)
												.addGroup(gl_jPanelReplaceValue.createSequentialGroup().addGap(15).addComponent(btnReplaceSourceValueUp, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
														.addComponent(btnReplaceSourceValueDown, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
														.addComponent(btnReplaceSourceValueMinus, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE
												))
												.addGroup(gl_jPanelReplaceValue.createSequentialGroup().addGap(15).addComponent(btnReplaceDestinyValueUp, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
														.addComponent(btnReplaceDestinyValueDown, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
														.addComponent(btnReplaceDestinyValueMinus, GroupLayout.PREFERRED_SIZE,	24, GroupLayout.PREFERRED_SIZE
												))
												.addComponent(scrollReplaceDestinyValue,GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
								))));
		jPanelReplaceValue.setLayout(gl_jPanelReplaceValue);

		// The replace panel scrolls inside the options box, which gives it at most 500 pixels of
		// width and 155 of height.
		WebScrollPane jScrollReplaceValue = new WebScrollPane(jPanelReplaceValue);
		jScrollReplaceValue.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		jScrollReplaceValue.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		jScrollReplaceValue.setBorder(null);

		// The options box has an etched, titled border. Labels sit in one column, then a 30 pixel
		// gap, then the inputs in a second column that does not stretch. Rows appear in the order
		// of the vertical group: start row, encoding, root node, header, trim, null replacement,
		// nested arrays, index order, and replace values.
		WebPanel jPanel13 = new WebPanel();
		jPanel13.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), (JiangUtilsV2.messageFormat("25.28"))));
		GroupLayout gl_jPanel13 = new GroupLayout(jPanel13);
		gl_jPanel13.setHorizontalGroup(gl_jPanel13.createParallelGroup(Alignment.LEADING).addGroup(
				gl_jPanel13
						.createSequentialGroup()
						.addContainerGap()
						.addGroup(
								gl_jPanel13.createParallelGroup(Alignment.LEADING)
											.addGroup(gl_jPanel13.createSequentialGroup().addGroup(gl_jPanel13.createParallelGroup(Alignment.LEADING)
															.addComponent(lblStartData)
															.addComponent(lblRootNode)
															.addComponent(lblHeader)
															.addComponent(lblTrimColumns)
															.addComponent(lblReplaceNullValues)
															.addComponent(lblIndexOrder)
															.addComponent(lbEncoding)
															.addComponent(lblReplaceValue)
															.addComponent(lblMaxNestedArrayElements))																
															.addGap(30)
															.addGroup(
																gl_jPanel13	.createParallelGroup(Alignment.LEADING, false)
																			.addComponent(txtRootNode, 0, 200,GroupLayout.PREFERRED_SIZE)
																			.addComponent(spnStartData, 0, 69, GroupLayout.PREFERRED_SIZE)
																			.addComponent(cmbHeader, 0, 69, GroupLayout.PREFERRED_SIZE)
																			.addComponent(cmbTrimColumns, 0, 69,	GroupLayout.PREFERRED_SIZE)
																			.addComponent(cmbEncoding, 0, 109,	GroupLayout.PREFERRED_SIZE)
																			.addComponent(cmbReplaceNullValues, 0, 69,	GroupLayout.PREFERRED_SIZE)
																			.addComponent(spnMaxNestedArrayElements, 0, 69,	GroupLayout.PREFERRED_SIZE) 
																			.addGroup(gl_jPanel13.createSequentialGroup().addComponent(txtIndexOrder, GroupLayout.PREFERRED_SIZE, 200,	GroupLayout.PREFERRED_SIZE)
																									.addPreferredGap(ComponentPlacement.RELATED)
																									.addComponent(btnIndexOrderTips))
																			.addComponent(jScrollReplaceValue, 0, 500,	GroupLayout.PREFERRED_SIZE))
																									))));
		gl_jPanel13.setVerticalGroup(gl_jPanel13.createParallelGroup(Alignment.LEADING).addGroup(
				gl_jPanel13
						.createSequentialGroup()
						.addGap(21)
						.addGroup(
								gl_jPanel13.createParallelGroup(Alignment.BASELINE)
										.addComponent(lblStartData).addComponent(spnStartData))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(
								gl_jPanel13.createParallelGroup(Alignment.BASELINE)
										.addComponent(lbEncoding).addComponent(cmbEncoding))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(
								gl_jPanel13.createParallelGroup(Alignment.BASELINE)
								.addComponent(lblRootNode).addComponent(txtRootNode))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(
								gl_jPanel13.createParallelGroup(Alignment.BASELINE)
										.addComponent(lblHeader).addComponent(cmbHeader))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(
								gl_jPanel13.createParallelGroup(Alignment.BASELINE)
										.addComponent(lblTrimColumns)
										.addComponent(cmbTrimColumns))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(
								gl_jPanel13.createParallelGroup(Alignment.BASELINE)
										.addComponent(lblReplaceNullValues)
										.addComponent(cmbReplaceNullValues))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(
								gl_jPanel13.createParallelGroup(Alignment.BASELINE)
										.addComponent(lblMaxNestedArrayElements)
										.addComponent(spnMaxNestedArrayElements))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(
								gl_jPanel13.createParallelGroup(Alignment.BASELINE)
										.addComponent(lblIndexOrder)
										.addGroup(gl_jPanel13.createParallelGroup(Alignment.LEADING)
										.addComponent(txtIndexOrder, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
										.addComponent(btnIndexOrderTips, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE
										)))
										.addPreferredGap(ComponentPlacement.RELATED)
										.addGroup(
												gl_jPanel13.createParallelGroup(Alignment.BASELINE)
														.addComponent(lblReplaceValue)
														.addComponent(jScrollReplaceValue, 0, 155,GroupLayout.PREFERRED_SIZE)
										)
						)
		);
		jPanel13.setLayout(gl_jPanel13);

		// From top to bottom: the file row, the options box, the preview label, the demo start and
		// end spinners, the 120 pixel preview table, and then the Simulate, Save and Cancel
		// buttons, aligned to the trailing edge of the options box.
		GroupLayout gl_contentPanelMain = new GroupLayout(contentPanel);
		gl_contentPanelMain.setHorizontalGroup(gl_contentPanelMain.createParallelGroup(Alignment.LEADING).addGroup(
				gl_contentPanelMain.createSequentialGroup().addContainerGap().addGroup(gl_contentPanelMain.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPanelMain.createParallelGroup(Alignment.TRAILING)					
				.addComponent(jPanel13, 0, 717,GroupLayout.PREFERRED_SIZE)
				.addGroup(gl_contentPanelMain.createSequentialGroup()
				.addComponent(btnSimulate).addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(btnSave).addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(btnCancel)))
				.addGroup(
						gl_contentPanelMain.createSequentialGroup().addComponent(scrollSimulation, 0, 715, GroupLayout.PREFERRED_SIZE))
				.addGroup(
						gl_contentPanelMain
								.createSequentialGroup()
								.addGroup(
										gl_contentPanelMain
												.createParallelGroup(Alignment.LEADING)
												.addComponent(lblSimulation)
												.addGroup(
														gl_contentPanelMain.createSequentialGroup().addComponent(lblStartDemoData).addPreferredGap(ComponentPlacement.RELATED)
																.addComponent(spnDemoStartData, 0, 69, GroupLayout.PREFERRED_SIZE)
																.addPreferredGap(ComponentPlacement.RELATED)
																.addComponent(lblEndDemoData)
																.addPreferredGap(ComponentPlacement.RELATED)
																.addComponent(spnDemoEndData, 0, 69, GroupLayout.PREFERRED_SIZE)))) 
								
				.addGroup(
						gl_contentPanelMain
								.createSequentialGroup()
								.addComponent(lblFileName)
								.addGap(30)
								.addGroup(
										gl_contentPanelMain
												.createParallelGroup(Alignment.LEADING, false)
												.addGroup(
														gl_contentPanelMain.createSequentialGroup().addComponent(txtFileName, 0, 547, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED)
																.addComponent(btnFileName)))))));

		// Gives the three action buttons one shared width, the width of the widest of them.
		gl_contentPanelMain.linkSize(SwingConstants.HORIZONTAL, new Component[] { btnSimulate, btnSave, btnCancel });
		gl_contentPanelMain.setVerticalGroup(gl_contentPanelMain.createParallelGroup(Alignment.LEADING).addGroup(
				gl_contentPanelMain
						.createSequentialGroup()
						.addGap(21)
						.addGroup(
								gl_contentPanelMain.createParallelGroup(Alignment.BASELINE)
										.addComponent(lblFileName)
										.addGroup(
												gl_contentPanelMain.createParallelGroup(Alignment.BASELINE)
														.addComponent(txtFileName).addComponent(btnFileName))
						).addGap(21)
						.addGroup(
								gl_contentPanelMain.createParallelGroup(Alignment.BASELINE)
										.addComponent(jPanel13)
						).addGap(21)
						.addGroup(gl_contentPanelMain.createParallelGroup(Alignment.LEADING).addComponent(lblSimulation))
						.addGap(21)
						.addGroup(
								gl_contentPanelMain.createParallelGroup(Alignment.LEADING)
										.addComponent(lblStartDemoData).addComponent(lblEndDemoData)
										.addComponent(spnDemoStartData).addComponent(spnDemoEndData))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(
								gl_contentPanelMain
										.createParallelGroup(Alignment.LEADING)
										.addComponent(scrollSimulation, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
						.addGap(14)
						.addGroup(
								gl_contentPanelMain
										.createSequentialGroup()
										.addGroup(
												gl_contentPanelMain
														.createParallelGroup(Alignment.BASELINE).addGap(50)
														.addComponent(btnSimulate).addComponent(btnSave)
														.addComponent(btnCancel))))
		);

		contentPanel.setLayout(gl_contentPanelMain);

		// Besides centring, each cell's tooltip is set from the raw model value rather than the
		// displayed text.
		centerRenderer = new DefaultTableCellRenderer() {
			private static final long serialVersionUID = 1L;

			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
				super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
				try {
					// A JiangComboItem shows its key field, and any other value is cast to String.
					// A value of another type throws ClassCastException, which is logged, and the
					// tooltip keeps what it had before.
					setToolTipText(table.getModel().getValueAt(row, column) instanceof JiangComboItem ? ((JiangComboItem) table.getModel().getValueAt(row, column)).key : (String) table.getModel().getValueAt(row, column));
				} catch (Exception ex) {
					logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
				return this;
			}
		};
		// Centring applies only where this renderer is attached, which is column 0 and its header,
		// set in simulate.
		centerRenderer.setHorizontalAlignment(SwingConstants.CENTER);

		// Each setting is found by splitting the whole config on <<JETL:SEP>> and taking the part
		// that starts with its key. If a key appears twice, the later part wins. A key the config
		// lacks leaves its widget at the default.
		if (strConfigOrig != null && !strConfigOrig.equals("")) {
			strLoaderConfig = strConfigOrig;

			LinkedHashMap<String, String> mapFixedWidthFields = new LinkedHashMap<String, String>();			
			if (strLoaderConfig.indexOf("FIELDS=") >= 0) {
				String[] arrFlatFileParameters = strLoaderConfig.split("<<JETL:SEP>>");
				for (String strItemParameter : arrFlatFileParameters) {
					if (strItemParameter.startsWith("FIELDS=")) {
						String strFixedWidthFieldsTmp = strItemParameter.split("=")[1];
						String[] arrFixedWidthFieldsTmp = strFixedWidthFieldsTmp.substring(1, strFixedWidthFieldsTmp.length() - 1).split(Pattern.quote("||"));
						String strFieldName = "";
						String strFieldValue = "";
						for (String strItem : arrFixedWidthFieldsTmp) {
							strFieldName = strItem.split(":")[0];
							strFieldValue = strItem.indexOf(":") >= 0 ? strItem.split(":", -1)[1] : "";
							mapFixedWidthFields.put(strFieldName.trim(), strFieldValue.trim());
						}
					}
				}
			}
			// split("=")[1] is the text between the first and second '='. simulate writes only the
			// combo value, S or N, here, so that text is the whole value.
			String strTrimField = "";
			if (strLoaderConfig.indexOf("TRIM_COLUMNS=") >= 0) {
				String[] arrFlatFileParameters = strLoaderConfig.split("<<JETL:SEP>>");
				for (String strItemParameter : arrFlatFileParameters) {
					if (strItemParameter.startsWith("TRIM_COLUMNS=")) {
						String[] tmpTrimField = strItemParameter.split("=");
						strTrimField = tmpTrimField[1];
					}
				}
			}
			// An entry written by simulate always has text after the '=', because simulate only
			// writes ROOTNODE when the field is not empty.
			if (strLoaderConfig.indexOf("ROOTNODE=") >= 0) {
				String[] arrFlatFileParameters = strLoaderConfig.split("<<JETL:SEP>>");
				for (String strItemParameter : arrFlatFileParameters) {
					if (strItemParameter.startsWith("ROOTNODE=")) {
						String strRootNodeTmp = strItemParameter.split("=")[1];
						txtRootNode.setText(strRootNodeTmp);
					}
				}
			}
			// The trim combo is set through its model to a new item whose two fields both hold the
			// stored flag.
			if (!strTrimField.equals("")) {
				cmbTrimColumns.getModel().setSelectedItem(new JiangComboItem(strTrimField, strTrimField));
			}

			LinkedHashMap<String, String> mapReplaceText = new LinkedHashMap<String, String>();			
			if (strLoaderConfig.indexOf("REPLACE_TEXT=") >= 0) {
				String[] arrFlatFileParameters = strLoaderConfig.split("<<JETL:SEP>>");
				for (String strItemParameter : arrFlatFileParameters) {
					if (strItemParameter.startsWith("REPLACE_TEXT=")) {
						// String.split drops trailing empty strings, so an entry saved with an
						// empty destination, e.g. REPLACE_TEXT=N/A|JETL:SEP|<->|JETL:SEP|, splits
						// to the single element [N/A] and is mapped to "". All the text after the
						// first '=' is read, so a source or destination may hold '='.
						String[] tmpReplaceText = strItemParameter.split("=", 2)[1].split(Pattern.quote("|JETL:SEP|<->|JETL:SEP|"));
						// An entry whose text splits into more than two parts fits neither branch
						// and is ignored.
						if (tmpReplaceText.length == 1) {
							mapReplaceText.put(tmpReplaceText[0], "");
						} else if (tmpReplaceText.length == 2) {
							mapReplaceText.put(tmpReplaceText[0], tmpReplaceText[1]);
						}
					}
				}
			}
			// Rebuilds both lists from the map in insertion order. A source that appears twice
			// keeps its first position and its last destination. An empty destination becomes an
			// item with empty text, which simulate writes back as an empty destination.
			for (String strKey : mapReplaceText.keySet()) {
				vctSourceValues.add(new JiangComboItem(strKey, strKey));
				vctDestinyValues.add(new JiangComboItem(mapReplaceText.get(strKey), mapReplaceText.get(strKey)));
			}
			lstReplaceSourceValue.setListData(vctSourceValues);
			lstReplaceDestinyValue.setListData(vctDestinyValues);
			
			// Read the same way as TRIM_COLUMNS and applied through the model only when found, so
			// the second item stays selected otherwise.
			String strReplaceNullField = "";
			if (strLoaderConfig.indexOf("REPLACE_NULL_VALUE=") >= 0) {
				String[] arrFlatFileParameters = strLoaderConfig.split("<<JETL:SEP>>");
				for (String strItemParameter : arrFlatFileParameters) {
					if (strItemParameter.startsWith("REPLACE_NULL_VALUE=")) {
						String[] tmpTrimField = strItemParameter.split("=");
						strReplaceNullField = tmpTrimField[1];
					}
				}
			}
			if (!strReplaceNullField.equals("")) {
				cmbReplaceNullValues.getModel().setSelectedItem(new JiangComboItem(strReplaceNullField, strReplaceNullField));
			}
			// Reuses the local that set the spinner's range, now as the value restored when the
			// config has no MAX_NESTED_ARRAYS entry.
			intMaxNestedArrayElements = 100;
			if (strLoaderConfig.indexOf("MAX_NESTED_ARRAYS=") >= 0) {
				String[] arrFlatFileParameters = strLoaderConfig.split("<<JETL:SEP>>");
				for (String strItemParameter : arrFlatFileParameters) {
					if (strItemParameter.startsWith("MAX_NESTED_ARRAYS=")) {
						String[] tmpTrimField = strItemParameter.split("=");
						// Integer.valueOf throws NumberFormatException on text that is not a
						// number, and that exception leaves the constructor.
						intMaxNestedArrayElements = Integer.valueOf(tmpTrimField[1]);
					}
				}
			}
			spnMaxNestedArrayElements.setValue(intMaxNestedArrayElements);
			
			
			// The default is "0", so a config without SKIP_ROWS leaves the start row spinner at 1.
			String strSkipAdditionalRows = "0";
			if (strLoaderConfig.indexOf("SKIP_ROWS=") >= 0) {
				String[] arrFlatFileParameters = strLoaderConfig.split("<<JETL:SEP>>");
				for (String strItemParameter : arrFlatFileParameters) {
					if (strItemParameter.startsWith("SKIP_ROWS=")) {
						String[] tmpTrimField = strItemParameter.split("=");
						strSkipAdditionalRows = tmpTrimField[1];
					}
				}
			}
			// SKIP_ROWS holds the start row minus one, so the spinner shows it plus one. For
			// example, SKIP_ROWS=4 gives row 5, and simulate writes 4 back. parseInt throws
			// NumberFormatException from the constructor on text that is not a number.
			if (Integer.parseInt(strSkipAdditionalRows) > 0) {
				spnStartData.setValue(Integer.parseInt(strSkipAdditionalRows) + 1);
			}
			// Read like the other keys, and copied into the text field only when not empty.
			String strIndexOrder = "";
			if (strLoaderConfig.indexOf("INDEX_ORDER=") >= 0) {
				String[] arrFlatFileParameters = strLoaderConfig.split("<<JETL:SEP>>");
				for (String strItemParameter : arrFlatFileParameters) {
					if (strItemParameter.startsWith("INDEX_ORDER=")) {
						String[] tmpTrimField = strItemParameter.split("=");
						strIndexOrder = tmpTrimField[1];
					}
				}
			}
			if (!strIndexOrder.equals("")) {
				txtIndexOrder.setText(strIndexOrder);
			}
		}
		// Header and encoding are not part of the config string; the caller passes them as items.
		// setSelectedItem looks for an equal item among those already loaded, so JiangComboItem
		// equality decides whether the saved choice is restored.
		if (strHeaderOrig != null) {
			cmbHeader.setSelectedItem(strHeaderOrig);
		}
		// This runs after the database load, so a passed encoding that matches replaces the Cp1252
		// default.
		if (strEncodingOrig != null) {
			cmbEncoding.setSelectedItem(strEncodingOrig);
		}
	}
	public String getDateChooser() {
		return this.txtDataChooser.getText();
	}
	/**
	 * True unless the last close came from a Save whose simulate(false) succeeded.
	 */
	public boolean getBlnCancel() {
		return this.blnCancel;
	}
	/**
	 * Returns the string built by the last simulate call. If simulate never ran, it returns the
	 * constructor argument, or an empty string when that argument was null or empty.
	 */
	public String getLoaderConfig() {
		return this.strLoaderConfig;
	}
	/**
	 * Returns the selected item itself, which the caller can pass back to a later constructor as
	 * strHeaderOrig.
	 */
	public JiangComboItem getHeader() {
		return (JiangComboItem) this.cmbHeader.getSelectedItem();
	}
	public String getRootNode() {
		return this.txtRootNode.getText();
	}
	public JiangComboItem getEncoding() {
		return (JiangComboItem) this.cmbEncoding.getSelectedItem();
	}
	/**
	 * Rebuilds strLoaderConfig from the widgets. With blnDisplay true, it then has JsonUtils read
	 * rows from txtFileName and loads them into the preview. Every part is appended with a leading
	 * <<JETL:SEP>>, so the string starts with the separator, and splitting it gives an empty first
	 * part that matches no key. Example: root node items, trim N, null N, start row 1, empty index
	 * order and limit 100 give
	 * <<JETL:SEP>>ROOTNODE=items<<JETL:SEP>>TRIM_COLUMNS=N<<JETL:SEP>>REPLACE_NULL_VALUE=N<<JETL:SEP>>SKIP_ROWS=0<<JETL:SEP>>MAX_NESTED_ARRAYS=100.
	 */
	public void simulate(boolean blnDisplay) throws Exception {
		// Cleared first so each call writes the string from scratch. If the preview throws later
		// in the call, the rebuilt string remains.
		strLoaderConfig = "";
		if (!txtRootNode.getText().equals("")) {
			strLoaderConfig += "<<JETL:SEP>>" + "ROOTNODE=" + txtRootNode.getText();
		}
		// The order of these appends fixes the order of keys in the saved string. The constructor
		// finds keys by prefix, so it does not depend on that order.
		if (!((JiangComboItem) cmbTrimColumns.getSelectedItem()).value.equals("")) {
			strLoaderConfig += "<<JETL:SEP>>" + "TRIM_COLUMNS=" + ((JiangComboItem) cmbTrimColumns.getSelectedItem()).value;
		}
		if (!((JiangComboItem) cmbReplaceNullValues.getSelectedItem()).value.equals("")) {
			strLoaderConfig += "<<JETL:SEP>>" + "REPLACE_NULL_VALUE=" + ((JiangComboItem) cmbReplaceNullValues.getSelectedItem()).value;
		}
		// With the spinner's minimum of 1, the stored value is the row number minus one. Row 1
		// gives SKIP_ROWS=0, and row 3 gives SKIP_ROWS=2.
		if(((Integer)  spnStartData.getValue()).intValue()>0){
			strLoaderConfig += "<<JETL:SEP>>" + "SKIP_ROWS=" + (((Integer) spnStartData.getValue()).intValue()-1);
		}
		if (!txtIndexOrder.getText().equals("")){
			strLoaderConfig += "<<JETL:SEP>>" + "INDEX_ORDER=" + txtIndexOrder.getText();
		}
		// The spinner's minimum is 1, so every value it offers passes this test and is written as
		// its Integer text.
		if(((Integer)  spnMaxNestedArrayElements.getValue()).intValue()>=0){
			strLoaderConfig += "<<JETL:SEP>>" + "MAX_NESTED_ARRAYS=" + spnMaxNestedArrayElements.getValue();
		}
		String strReplaceValue = "";
		if (lstReplaceSourceValue.getModel().getSize() > 0) {
			// Source entry i is paired with destination entry i by position, and a source with no
			// destination at its index gets an empty one. Example: sources [N/A, -] and
			// destinations [JETL_EMPTY, 0] give
			// REPLACE_TEXT=N/A|JETL:SEP|<->|JETL:SEP|<<JETL:SEP>>REPLACE_TEXT=-|JETL:SEP|<->|JETL:SEP|0
			// once the token is stripped.
			for (int itemCount=0; itemCount < lstReplaceSourceValue.getModel().getSize(); itemCount++) {				
				// The first entry is written without a separator, because the whole block gets one
				// when it is appended to the config below.
				if (strReplaceValue.equals("")) {
					strReplaceValue += "REPLACE_TEXT=" + lstReplaceSourceValue.getModel().getElementAt(itemCount) + "|JETL:SEP|<->|JETL:SEP|" + (itemCount < lstReplaceDestinyValue.getModel().getSize() ? lstReplaceDestinyValue.getModel().getElementAt(itemCount) : "");
				} else {
					strReplaceValue += "<<JETL:SEP>>" + "REPLACE_TEXT=" + lstReplaceSourceValue.getModel().getElementAt(itemCount) + "|JETL:SEP|<->|JETL:SEP|" + (itemCount < lstReplaceDestinyValue.getModel().getSize() ? lstReplaceDestinyValue.getModel().getElementAt(itemCount) : "");
				}
			}
			// JETL_EMPTY is removed wherever it appears in the joined text, in sources as well as
			// destinations. A destination typed as JETL_EMPTY therefore ends up empty.
			strReplaceValue = strReplaceValue.replace("JETL_EMPTY", "");
		}
		// The replace entries come last, each as its own REPLACE_TEXT part.
		if (!strReplaceValue.equals("")) {
			strLoaderConfig += "<<JETL:SEP>>" + strReplaceValue;
		}

		if (blnDisplay) {
			// The reader receives the file path, the config just built, the header item's value,
			// the demo start and end rows, and the encoding item's key. It returns a map that this
			// code reads under the keys ERROR, HEADER and DATA.
			JsonUtils jsonUtils = new JsonUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);
			LinkedHashMap<String,Vector<Object>> mapResultLoaderFile = jsonUtils.simulateLoaderJsonFile(txtFileName.getText(),strLoaderConfig, ((JiangComboItem) cmbHeader.getSelectedItem()).value, (Integer) spnDemoStartData.getValue(), (Integer) spnDemoEndData.getValue(), ((JiangComboItem) cmbEncoding.getSelectedItem()).key);
			tblShowData.clearSelection();
			vctColumns.clear();
			// An ERROR entry becomes an exception that carries the text of the first item in its
			// first vector, and the Simulate handler turns that into a message.
			if(mapResultLoaderFile.containsKey("ERROR")){
				Vector<Object> vctErrorTmp = (Vector<Object>) mapResultLoaderFile.get("ERROR").get(0);
				throw new Exception(vctErrorTmp.get(0).toString());				
			}else{
				// HEADER's first element is the vector of column names. Copying the names one by
				// one into vctColumns keeps the same vector object that the model holds.
				Vector<Object> vctColumnsTmp =  (Vector<Object>) mapResultLoaderFile.get("HEADER").get(0);
				for(int itemCount=0;itemCount<vctColumnsTmp.size();itemCount++) {
					vctColumns.addElement(vctColumnsTmp.get(itemCount));
				}
				
				// Each DATA element is one row, added in the order the reader returned it.
				vctData.clear();
				for(int itemCount=0;itemCount<mapResultLoaderFile.get("DATA").size();itemCount++){
					vctData.addElement(mapResultLoaderFile.get("DATA").get(itemCount));
				}
				// The first preview creates the model on vctData and vctColumns. Later previews
				// drop the row sorter and fire a structure change, so the table rereads both
				// vectors and rebuilds its columns.
				if (modelTblShowData == null) {
					modelTblShowData = new DefaultTableModel((Vector) vctData, vctColumns);
					tblShowData.setModel(modelTblShowData);
				} else {
					tblShowData.setRowSorter(null);
					modelTblShowData.fireTableStructureChanged();
				}				
				tblShowData.setCellSelectionEnabled(true);
				// Columns keep their own widths instead of being squeezed into the view, so wide
				// results scroll horizontally.
				tblShowData.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
				// Rebuilt columns lose their renderers, so the column setup runs after every
				// preview, and only when at least one column exists. A non-empty header must
				// include a column named #, or getColumn throws IllegalArgumentException. Column 0
				// is then centred in both cells and header, and the # column is given 40 pixels.
				if (vctColumnsTmp.size() != 0) {						
					tblShowData.getColumn("#").setPreferredWidth(40);
					tblShowData.getColumnModel().getColumn(0).setCellRenderer(centerRenderer);
					tblShowData.getTableHeader().getColumnModel().getColumn(0).setHeaderRenderer(centerRenderer);
				}
			}
		}
	}
}
