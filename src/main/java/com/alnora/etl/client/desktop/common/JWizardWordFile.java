/*
 * Shows a modal dialog that gathers load options for a .docx file and turns them into one config
 * string of KEY=VALUE parameters, each preceded by "<<JETL:SEP>>". The constructor fills the
 * encoding and decoding combos from two database tables, builds the form, and then reads any
 * incoming config back into the controls. simulate does the reverse: it rebuilds the config from
 * the controls and, when asked, passes it with the file path to WordUtils and shows the rows that
 * come back in the preview table. The caller gets its answers after the dialog closes, through
 * getBlnCancel, getLoaderConfig, getHeader and getEncoding. Header and encoding are returned as
 * combo items, separate from the config string.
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
import com.alnora.etl.common.Logger;
import com.alnora.etl.common.WordUtils;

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
import javax.swing.JDialog;
import javax.swing.JLabel;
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
 * simulate reads nearly every control the constructor creates, so it may only run once
 * construction has finished. All state is kept in instance fields that the event handlers share.
 */
public class JWizardWordFile extends WebDialog {
	private static final long serialVersionUID = -8960350196724016031L;
	private final WebPanel contentPanel = new WebPanel();
	/**
	 * Holds the config passed to the constructor until simulate overwrites it. getLoaderConfig
	 * therefore returns either that original text or the config built by the latest preview or
	 * apply, whichever came last.
	 */
	private String strLoaderConfig = "";
	private WebButton btnFileName, btnSimulate, btnSave, btnCancel;
	private WebDateField txtDataChooser;
	private WebLabel lblFileName, lblStartData, lblInitialText, lblSimulation, lblHeader, lblTrimColumns,
			lblReplaceNullValues, lblReplaceValue, lblStartDemoData, lblEndDemoData, lblIndexOrder,
			lblIndexDecodeColumn, lblDecodeType, lbEncoding;
	private WebTextField txtInitialText;
	private WebComboBox cmbHeader, cmbTrimColumns, cmbReplaceNullValues, cmbDecodeType, cmbEncoding;
	private WebList lstReplaceSourceValue, lstReplaceDestinyValue;
	private WebTextArea txtSimulation;
	private WebTextField txtFileName, txtReplaceSourceValue, txtReplaceDestinyValue, txtIndexOrder,
			txtIndexDecodeColumn;
	/**
	 * Starts true, so closing the window from its frame counts as a cancel. Only the apply handler
	 * sets it to false before disposing.
	 */
	private boolean blnCancel = true;
	private WebSpinner spnStartData, spnDemoStartData, spnDemoEndData;
	private WebFileChooser fcFileName;
	private WebButton btnReplaceSourceValuePlus, btnReplaceSourceValueMinus, btnReplaceSourceValueUp,
			btnReplaceSourceValueDown, btnReplaceDestinyValuePlus, btnReplaceDestinyValueMinus,
			btnReplaceDestinyValueUp, btnReplaceDestinyValueDown, btnIndexOrderTips, btnIndexDecodeColumnTips;
	/**
	 * Backing vectors for the two replacement lists. Each handler changes the vector and then
	 * calls setListData again so the widget shows the change. simulate pairs the two lists by
	 * position.
	 */
	private Vector<JiangComboItem> vctSourceValues, vctDestinyValues;
	/**
	 * Column names and row data behind the preview table. The first preview builds the table model
	 * around these vectors, and later previews refill the same vectors in place.
	 */
	private Vector<Object> vctColumns, vctData;
	private WebTable tblShowData;
	private DefaultTableModel modelTblShowData;
	private DefaultTableCellRenderer centerRenderer;
	/**
	 * Ids that the database rows are compared with while the encoding and decoding combos are
	 * filled. A row whose id equals the field becomes the selected item.
	 */
	private int intEncodingIdTmp, intDecodingTypeIdTmp;
	Logger logger = new Logger();

	
	/**
	 * A null or empty strConfigOrig leaves every control at its default. Otherwise the parameters
	 * in it restore the controls. strHeaderOrig and strEncodingOrig are applied last, so they win
	 * over any selection made while the combos were filled.
	 */
	public JWizardWordFile(String strConfigOrig, JiangComboItem strHeaderOrig, JiangComboItem strEncodingOrig) {
		setModal(true);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setResizable(false);
		setTitle(JiangUtilsV2.messageFormat("70.1"));
		setIconImage(Toolkit.getDefaultToolkit().getImage(
				this.getClass().getClassLoader().getResource(JiangConstants.jetlIcon)));

		setSize(780, 640);
		setLocationRelativeTo(JMainWindow.frmPrincipal);
		getContentPane().setLayout(new BorderLayout());

		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 0));

		// The form scrolls when its content is larger than the fixed 780 by 640 window, which the
		// user cannot resize.
		WebScrollPane scrollContentPanel = new WebScrollPane(contentPanel);
		scrollContentPanel.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollContentPanel.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		getContentPane().add(scrollContentPanel, BorderLayout.CENTER);

		lblFileName = new WebLabel(JiangUtilsV2.messageFormat("25.2"));
		lblFileName.setFont(JMainWindow.smallFont);

		lblStartData = new WebLabel(JiangUtilsV2.messageFormat("25.6"));
		lblStartData.setFont(JMainWindow.smallFont);

		lblInitialText = new WebLabel(JiangUtilsV2.messageFormat("70.2"));
		lblInitialText.setFont(JMainWindow.smallFont);

		lblHeader = new WebLabel(JiangUtilsV2.messageFormat("25.8"));
		lblHeader.setFont(JMainWindow.smallFont);

		lbEncoding = new WebLabel(JiangUtilsV2.messageFormat("25.7"));
		lbEncoding.setFont(JMainWindow.smallFont);

		lblTrimColumns = new WebLabel(JiangUtilsV2.messageFormat("25.10"));
		lblTrimColumns.setFont(JMainWindow.smallFont);

		lblReplaceNullValues = new WebLabel(JiangUtilsV2.messageFormat("25.11"));
		lblReplaceNullValues.setFont(JMainWindow.smallFont);

		// Lbl Simulação
		lblSimulation = new WebLabel(JiangUtilsV2.messageFormat("25.14"));
		lblSimulation.setFont(JMainWindow.smallFont);

		// Lbl Valor Substituir
		lblReplaceValue = new WebLabel(JiangUtilsV2.messageFormat("25.15"));
		lblReplaceValue.setFont(JMainWindow.smallFont);

		// Lbl Index Order
		lblIndexOrder = new WebLabel(JiangUtilsV2.messageFormat("25.17"));
		lblIndexOrder.setFont(JMainWindow.smallFont);

		// Lbl Index Decode Column
		lblIndexDecodeColumn = new WebLabel(JiangUtilsV2.messageFormat("25.40"));
		lblIndexDecodeColumn.setFont(JMainWindow.smallFont);

		// Lbl Decode Type
		lblDecodeType = new WebLabel(JiangUtilsV2.messageFormat("25.41"));
		lblDecodeType.setFont(JMainWindow.smallFont);

		lblStartDemoData = new WebLabel(JiangUtilsV2.messageFormat("25.20"));
		lblStartDemoData.setFont(JMainWindow.smallFont);

		lblEndDemoData = new WebLabel(JiangUtilsV2.messageFormat("25.21"));
		lblEndDemoData.setFont(JMainWindow.smallFont);

		// Spinner Start Data
		int intStartData = 1;
		// First data row of the file, counted from 1 and limited to 1 through 100. simulate stores
		// it as SKIP_ROWS equal to this value minus 1, so 1 gives SKIP_ROWS=0.
		SpinnerModel spinnerModel = new SpinnerNumberModel(intStartData, 1, intStartData + 99, 1);
		spnStartData = new WebSpinner(spinnerModel);
		spnStartData.setFont(JMainWindow.smallFont);

		// Spinner Words Demo
		int intDemoStartData = 1;
		// The preview row range. The start spinner runs from 1 to 100000000 (intStartData +
		// 99999999). The end spinner further down runs from 0 to the same limit and starts at 100.
		SpinnerModel spinnerDemoStartModel = new SpinnerNumberModel(intDemoStartData, 1,
				intStartData + 99999999, 1);
		spnDemoStartData = new WebSpinner(spinnerDemoStartModel);
		spnDemoStartData.setFont(JMainWindow.smallFont);

		// Spinner Words Demo
		int intDemoEndData = 1;
		SpinnerModel spinnerDemoEndModel = new SpinnerNumberModel(intDemoEndData, 0, intDemoEndData + 99999999,
				1);
		spnDemoEndData = new WebSpinner(spinnerDemoEndModel);
		spnDemoEndData.setFont(JMainWindow.smallFont);
		spnDemoEndData.setValue(100);

		cmbEncoding = new WebComboBox();
		cmbEncoding.setFont(JMainWindow.smallFont);
		// Encoding Disponíveis
		Connection connSQL = null;
		try {
			Class.forName(JMainWindow.mapConnection.get("driver-class"));
			connSQL = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"),
					JMainWindow.mapConnection.get("usuario"), JMainWindow.mapConnection.get("senha"));
			connSQL.setAutoCommit(false);

			Statement stmt = connSQL.createStatement();
			String strSQL = "SELECT ENCODING_ID, SHDESC FROM JETL_R_ENCODING";
			ResultSet rsConexao = stmt.executeQuery(strSQL);
			boolean blnSelected = false;
			int intDefaultEncodingIndex = 0;
			int countEncoding = 0;
			while (rsConexao.next()) {
				JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("SHDESC"),
						rsConexao.getString("ENCODING_ID"));
				cmbEncoding.addItem(tmpItem);
				// A row whose ENCODING_ID equals intEncodingIdTmp is selected at once. Failing
				// that, the row described as Cp1252 is selected after the loop, or row 0 if there
				// is none. For example, rows UTF-8, Cp1252, ISO-8859-1 with no id match select
				// index 1.
				if (intEncodingIdTmp == rsConexao.getInt("ENCODING_ID")) {
					cmbEncoding.setSelectedItem(tmpItem);
					blnSelected = true;
				}
				if (rsConexao.getString("SHDESC").equals("Cp1252")) {
					intDefaultEncodingIndex = countEncoding;
				}
				countEncoding++;
			}

			rsConexao.close();
			rsConexao = null;
			stmt.close();
			stmt = null;

			// The fallback runs only after the whole result set has been read, because the Cp1252
			// row may come after the first row.
			if (!blnSelected) {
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

		cmbHeader = new WebComboBox();
		cmbHeader.setFont(JMainWindow.smallFont);
		// Each yes/no combo carries the values "S" and "N". simulate and the config parser both
		// work with these values and never with the displayed text.
		cmbHeader.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.32"), "S"));
		cmbHeader.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.33"), "N"));
		cmbHeader.setSelectedIndex(0);

		cmbTrimColumns = new WebComboBox();
		cmbTrimColumns.setFont(JMainWindow.smallFont);
		cmbTrimColumns.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.32"), "S"));
		cmbTrimColumns.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.33"), "N"));
		// Trimming and null replacement start on "N" at index 1, while the header combo above
		// starts on "S".
		cmbTrimColumns.setSelectedIndex(1);

		cmbReplaceNullValues = new WebComboBox();
		cmbReplaceNullValues.setFont(JMainWindow.smallFont);
		cmbReplaceNullValues.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.32"), "S"));
		cmbReplaceNullValues.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.33"), "N"));
		cmbReplaceNullValues.setSelectedIndex(1);

		cmbDecodeType = new WebComboBox();
		cmbDecodeType.setFont(JMainWindow.smallFont);
		// This blank first item has the value "". simulate reads that as "no decode type" and
		// leaves DECODE_TYPE out of the config.
		cmbDecodeType.addItem(new JiangComboItem("", ""));
		// Decoding Disponíveis
		connSQL = null;
		try {
			Class.forName(JMainWindow.mapConnection.get("driver-class"));
			connSQL = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"),
					JMainWindow.mapConnection.get("usuario"), JMainWindow.mapConnection.get("senha"));
			connSQL.setAutoCommit(false);

			Statement stmt = connSQL.createStatement();
			String strSQL = "SELECT DECODING_ID, SHDESC FROM JETL_R_DECODING";
			ResultSet rsConexao = stmt.executeQuery(strSQL);
			boolean blnSelected = false;
			while (rsConexao.next()) {
				JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("SHDESC"),
						rsConexao.getString("DECODING_ID"));
				cmbDecodeType.addItem(tmpItem);
				// Selection follows the same id rule as the encodings. When nothing matches, the
				// blank item at index 0 stays selected instead of a named default.
				if (intDecodingTypeIdTmp == rsConexao.getInt("DECODING_ID")) {
					cmbDecodeType.setSelectedItem(tmpItem);
					blnSelected = true;
				}
			}

			rsConexao.close();
			rsConexao = null;
			stmt.close();
			stmt = null;

			if (!blnSelected) {
				cmbDecodeType.setSelectedIndex(0);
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

		txtIndexOrder = new WebTextField();
		txtIndexOrder.setFont(JMainWindow.smallFont);
		txtIndexOrder.setColumns(10);
		txtIndexOrder.setEnabled(true);

		txtIndexDecodeColumn = new WebTextField();
		txtIndexDecodeColumn.setFont(JMainWindow.smallFont);
		txtIndexDecodeColumn.setColumns(10);
		txtIndexDecodeColumn.setEnabled(true);

		// Texto Simulação
		txtSimulation = new WebTextArea("");
		txtSimulation.setFont(JMainWindow.smallFont);
		txtSimulation.setBackground(UIManager.getDefaults().getColor("CheckBox.background"));
		txtSimulation.setColumns(20);
		txtSimulation.setEditable(false);
		txtSimulation.setRows(5);

		txtFileName = new WebTextField();
		txtFileName.setFont(JMainWindow.smallFont);
		txtFileName.setColumns(10);

		txtInitialText = new WebTextField();
		txtInitialText.setFont(JMainWindow.smallFont);
		txtInitialText.setColumns(10);

		/************************************************************************
		 *** Seleção do Arquivo Word 
		 *************************************************************************/

		btnFileName = new WebButton("...");
		btnFileName.setFont(JMainWindow.smallFont);
		// Only the absolute path of the chosen file is stored, in txtFileName. simulate sends that
		// field's text to WordUtils, so a typed path works the same as one chosen here. The filter
		// offers .docx files.
		btnFileName.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				fcFileName = new WebFileChooser();
				fcFileName.setFileFilter(
						new FileNameExtensionFilter(JiangUtilsV2.messageFormat("59.6"), "docx"));

				int returnVal = fcFileName.showOpenDialog(JMainWindow.frmPrincipal);

				if (returnVal == WebFileChooser.APPROVE_OPTION) {
					File file = fcFileName.getSelectedFile();
					txtFileName.setText(file.getAbsolutePath());

					logger.info(JiangUtilsV2.messageFormat("25.25", file.getName()));
				} else {
					logger.info(JiangUtilsV2.messageFormat("25.26"));
				}
			}
		});

		vctSourceValues = new Vector<JiangComboItem>();
		lstReplaceSourceValue = new WebList(vctSourceValues);
		lstReplaceSourceValue.setFont(JMainWindow.smallFont);
		lstReplaceSourceValue.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		lstReplaceSourceValue.setVisibleRowCount(-1);
		WebScrollPane scrollReplaceSourceValue = new WebScrollPane(lstReplaceSourceValue);

		txtReplaceSourceValue = new WebTextField();
		txtReplaceSourceValue.setFont(JMainWindow.smallFont);
		txtReplaceSourceValue.setColumns(10);

		btnReplaceSourceValueUp = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(this.getClass().getClassLoader().getResource(JiangConstants.upArrowIcon))));
		btnReplaceSourceValueUp.setFont(JMainWindow.smallFont);
		btnReplaceSourceValueUp.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (lstReplaceSourceValue.getSelectedValue() != null) {
					// indexOf looks up the first element equal to the selection, and that position
					// is what moves. At index 0 the neighbour is the item itself, the equals test
					// fails and nothing changes. For [a, b, c] with b selected, the list becomes
					// [b, a, c] and b stays selected at index 0.
					int intSelectedIndex = vctSourceValues.indexOf(lstReplaceSourceValue.getSelectedValue());
					JiangComboItem itemTmpSelected = vctSourceValues.get(intSelectedIndex);
					JiangComboItem itemTmpDestiny = intSelectedIndex > 0 ? vctSourceValues.get(intSelectedIndex - 1)
							: vctSourceValues.get(intSelectedIndex);

					if (!itemTmpSelected.equals(itemTmpDestiny)) {
						vctSourceValues.set(intSelectedIndex, itemTmpDestiny);
						vctSourceValues.set((intSelectedIndex - 1), itemTmpSelected);
						lstReplaceSourceValue.setListData(vctSourceValues);
						lstReplaceSourceValue.clearSelection();
						lstReplaceSourceValue.setSelectedIndex(intSelectedIndex - 1);
					}
				}
			}
		});

		btnReplaceSourceValueDown = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(this.getClass().getClassLoader().getResource(JiangConstants.downArrowIcon))));
		btnReplaceSourceValueDown.setFont(JMainWindow.smallFont);
		btnReplaceSourceValueDown.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (lstReplaceSourceValue.getSelectedValue() != null) {
					int intSelectedIndex = vctSourceValues.indexOf(lstReplaceSourceValue.getSelectedValue());
					JiangComboItem itemTmpSelected = vctSourceValues.get(intSelectedIndex);
					// At the last index the neighbour is the item itself, so nothing moves. For
					// [a, b, c] with b selected, the list becomes [a, c, b] and the selection
					// follows to index 2.
					JiangComboItem itemTmpDestiny = intSelectedIndex < (vctSourceValues.size() - 1)
							? vctSourceValues.get(intSelectedIndex + 1)
							: vctSourceValues.get(intSelectedIndex);

					if (!itemTmpSelected.equals(itemTmpDestiny)) {
						vctSourceValues.set(intSelectedIndex, itemTmpDestiny);
						vctSourceValues.set((intSelectedIndex + 1), itemTmpSelected);
						lstReplaceSourceValue.setListData(vctSourceValues);
						lstReplaceSourceValue.clearSelection();
						lstReplaceSourceValue.setSelectedIndex(intSelectedIndex + 1);
					}
				}
			}
		});

		btnReplaceSourceValuePlus = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(this.getClass().getClassLoader().getResource(JiangConstants.plusIcon))));
		btnReplaceSourceValuePlus.setFont(JMainWindow.smallFont);
		btnReplaceSourceValuePlus.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Empty text is ignored. The typed text becomes both the label and the value of
				// the new item. The field is cleared afterwards so the same entry is not added
				// twice by accident.
				if (!txtReplaceSourceValue.getText().equals("")) {
					vctSourceValues.add(new JiangComboItem(txtReplaceSourceValue.getText(),
							txtReplaceSourceValue.getText()));
					lstReplaceSourceValue.setListData(vctSourceValues);

					txtReplaceSourceValue.setText("");
				}
			}
		});

		btnReplaceSourceValueMinus = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(this.getClass().getClassLoader().getResource(JiangConstants.minusIcon))));
		btnReplaceSourceValueMinus.setFont(JMainWindow.smallFont);
		btnReplaceSourceValueMinus.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Removes the first element equal to the selection from the vector, refreshes the
				// list, and clears the selection because the old index may now point at another
				// item.
				if (lstReplaceSourceValue.getSelectedValue() != null) {
					vctSourceValues.remove(lstReplaceSourceValue.getSelectedValue());
					lstReplaceSourceValue.setListData(vctSourceValues);
					lstReplaceSourceValue.clearSelection();
				}
			}
		});

		// Destination values are linked to sources only by position. Reordering, adding or
		// removing in one list without the other changes which source each destination replaces.
		vctDestinyValues = new Vector<JiangComboItem>();
		lstReplaceDestinyValue = new WebList(vctDestinyValues);
		lstReplaceDestinyValue.setFont(JMainWindow.smallFont);
		lstReplaceDestinyValue.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		lstReplaceDestinyValue.setVisibleRowCount(-1);
		WebScrollPane scrollReplaceDestinyValue = new WebScrollPane(lstReplaceDestinyValue);

		txtReplaceDestinyValue = new WebTextField();
		txtReplaceDestinyValue.setFont(JMainWindow.smallFont);
		txtReplaceDestinyValue.setColumns(10);

		btnReplaceDestinyValueUp = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(this.getClass().getClassLoader().getResource(JiangConstants.upArrowIcon))));
		btnReplaceDestinyValueUp.setFont(JMainWindow.smallFont);
		btnReplaceDestinyValueUp.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (lstReplaceDestinyValue.getSelectedValue() != null) {
					// Uses the same move-up rules as the source list: the first equal element is
					// swapped with its upper neighbour, and index 0 stays put.
					int intSelectedIndex = vctDestinyValues.indexOf(lstReplaceDestinyValue.getSelectedValue());
					JiangComboItem itemTmpSelected = vctDestinyValues.get(intSelectedIndex);
					JiangComboItem itemTmpDestiny = intSelectedIndex > 0
							? vctDestinyValues.get(intSelectedIndex - 1)
							: vctDestinyValues.get(intSelectedIndex);

					if (!itemTmpSelected.equals(itemTmpDestiny)) {
						vctDestinyValues.set(intSelectedIndex, itemTmpDestiny);
						vctDestinyValues.set((intSelectedIndex - 1), itemTmpSelected);
						lstReplaceDestinyValue.setListData(vctDestinyValues);
						lstReplaceDestinyValue.clearSelection();
						lstReplaceDestinyValue.setSelectedIndex(intSelectedIndex - 1);
					}
				}
			}
		});

		btnReplaceDestinyValueDown = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(this.getClass().getClassLoader().getResource(JiangConstants.downArrowIcon))));
		btnReplaceDestinyValueDown.setFont(JMainWindow.smallFont);
		btnReplaceDestinyValueDown.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (lstReplaceDestinyValue.getSelectedValue() != null) {
					// Uses the same move-down rules as the source list: the last element stays
					// put, and the selection follows the moved item.
					int intSelectedIndex = vctDestinyValues.indexOf(lstReplaceDestinyValue.getSelectedValue());
					JiangComboItem itemTmpSelected = vctDestinyValues.get(intSelectedIndex);
					JiangComboItem itemTmpDestiny = intSelectedIndex < (vctDestinyValues.size() - 1)
							? vctDestinyValues.get(intSelectedIndex + 1)
							: vctDestinyValues.get(intSelectedIndex);

					if (!itemTmpSelected.equals(itemTmpDestiny)) {
						vctDestinyValues.set(intSelectedIndex, itemTmpDestiny);
						vctDestinyValues.set((intSelectedIndex + 1), itemTmpSelected);
						lstReplaceDestinyValue.setListData(vctDestinyValues);
						lstReplaceDestinyValue.clearSelection();
						lstReplaceDestinyValue.setSelectedIndex(intSelectedIndex + 1);
					}
				}
			}
		});

		btnReplaceDestinyValuePlus = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(this.getClass().getClassLoader().getResource(JiangConstants.plusIcon))));
		btnReplaceDestinyValuePlus.setFont(JMainWindow.smallFont);
		btnReplaceDestinyValuePlus.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (!txtReplaceDestinyValue.getText().equals("")) {
					vctDestinyValues.add(new JiangComboItem(txtReplaceDestinyValue.getText(),
							txtReplaceDestinyValue.getText()));
					lstReplaceDestinyValue.setListData(vctDestinyValues);

					txtReplaceDestinyValue.setText("");
				}
			}
		});

		btnReplaceDestinyValueMinus = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(this.getClass().getClassLoader().getResource(JiangConstants.minusIcon))));
		btnReplaceDestinyValueMinus.setFont(JMainWindow.smallFont);
		btnReplaceDestinyValueMinus.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (lstReplaceDestinyValue.getSelectedValue() != null) {
					// Removing here shifts every later destination up one place, so each of them
					// is now paired with the source one position earlier.
					vctDestinyValues.remove(lstReplaceDestinyValue.getSelectedValue());
					lstReplaceDestinyValue.setListData(vctDestinyValues);
					lstReplaceDestinyValue.clearSelection();
				}
			}
		});

		/************************************************************************
		 *** Simulação 
		 *************************************************************************/
		btnSimulate = new WebButton(JiangUtilsV2.messageFormat("25.27"), new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(this.getClass().getClassLoader().getResource(JiangConstants.generateIcon))));
		btnSimulate.setFont(JMainWindow.smallFont);
		btnSimulate.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// doInBackground does nothing, so done() is scheduled on the event thread almost
				// at once. The loading indicator shown after execute is hidden and disposed there,
				// and any exception from simulate is turned into a message dialog.
				SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
					public String strMessage = "";

					@Override
					public Void doInBackground() {
						return null;
					}

					@Override
					public void done() {
						// simulate fills the table, so it runs here on the event thread.
						try {
							simulate(true);
						} catch (Exception ex) {
							strMessage = JiangUtilsV2.messageFormat("1.32", ex.toString());
						}

						JMainWindow.jLoading.setVisible(false);
						JMainWindow.jLoading.dispose();
						if (!strMessage.equals("")) {
							JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
						}
					}
				};

				worker.execute();

				// jLoading is shared through JMainWindow. If it is null, the NullPointerException
				// is reported in a message dialog instead of escaping the handler.
				try {
					JMainWindow.jLoading.setVisible(true);
				} catch (NullPointerException ex) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal,
							JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
			}
		});

		/************************************************************************
		 *** Aplicar 
		 *************************************************************************/
		btnSave = new WebButton(JiangUtilsV2.messageFormat("1.9"), new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(this.getClass().getClassLoader().getResource(JiangConstants.applyIcon))));
		btnSave.setFont(JMainWindow.smallFont);
		btnSave.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// simulate(false) rebuilds strLoaderConfig from the controls without opening the
				// file. The caller therefore gets the config exactly as shown in the form, even if
				// no preview was ever run.
				simulate(false);

				// The flag is set before dispose because the caller reads it as soon as the modal
				// dialog returns.
				blnCancel = false;
				JWizardWordFile.this.dispose();
			}
		});

		/***********************************************************************
		 *** Cancelar 
		 ************************************************************************/
		btnCancel = new WebButton(JiangUtilsV2.messageFormat("2.17"), new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(this.getClass().getClassLoader().getResource(JiangConstants.cancelIcon))));
		btnCancel.setFont(JMainWindow.smallFont);
		btnCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Cancel leaves strLoaderConfig as it was, which is the original config or the one
				// built by the last preview.
				blnCancel = true;
				JWizardWordFile.this.dispose();
			}
		});

		btnIndexOrderTips = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(this.getClass().getClassLoader().getResource(JiangConstants.wizardIcon))));
		btnIndexOrderTips.setFont(JMainWindow.smallFont);
		btnIndexOrderTips.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The tip text is placed in a read-only field, but only that field's text reaches
				// the message dialog.
				WebTextField selectableJLabel = new WebTextField(JiangUtilsV2.messageFormat("25.18"));
				selectableJLabel.setEditable(false);
				selectableJLabel.setBorder(null);
				selectableJLabel.setForeground(UIManager.getColor("Label.foreground"));
				selectableJLabel.setFont(UIManager.getFont("Label.font"));

				JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, selectableJLabel.getText());
			}
		});

		btnIndexDecodeColumnTips = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(this.getClass().getClassLoader().getResource(JiangConstants.wizardIcon))));
		btnIndexDecodeColumnTips.setFont(JMainWindow.smallFont);
		btnIndexDecodeColumnTips.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				WebTextField selectableJLabel = new WebTextField(JiangUtilsV2.messageFormat("25.42"));
				selectableJLabel.setEditable(false);
				selectableJLabel.setBorder(null);
				selectableJLabel.setForeground(UIManager.getColor("Label.foreground"));
				selectableJLabel.setFont(UIManager.getFont("Label.font"));

				JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, selectableJLabel.getText());
			}
		});

		// Cells cannot be edited because the table only previews what the loader would read.
		tblShowData = new WebTable() {
			private static final long serialVersionUID = -5964994707273429064L;

			@Override
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		tblShowData.setFont(JMainWindow.smallFont);

		WebScrollPane scrollSimulation = new WebScrollPane(tblShowData);
		scrollSimulation.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollSimulation.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

		// Define a cor da borda da tabela
		tblShowData.setBorder(new LineBorder(new Color(0, 0, 0)));
		tblShowData.setRowHeight(20);

		vctColumns = new Vector<Object>();
		vctData = new Vector<Object>();

		// Source entry, source list and their buttons sit on the left, with the destination
		// counterparts on the right. This keeps the two lists that simulate pairs by position side
		// by side.
		WebPanel jPanelReplaceValue = new WebPanel();
		jPanelReplaceValue.setBorder(null);

		GroupLayout gl_jPanelReplaceValue = new GroupLayout(jPanelReplaceValue);
		gl_jPanelReplaceValue.setHorizontalGroup(
			gl_jPanelReplaceValue.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_jPanelReplaceValue.createSequentialGroup()
					.addGroup(gl_jPanelReplaceValue.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_jPanelReplaceValue.createSequentialGroup()
							.addGroup(gl_jPanelReplaceValue.createParallelGroup(Alignment.LEADING)
								.addComponent(txtReplaceSourceValue, 0, 200, GroupLayout.PREFERRED_SIZE)
								.addComponent(scrollReplaceSourceValue, 0, 200, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.RELATED)
							.addGroup(gl_jPanelReplaceValue.createParallelGroup(Alignment.LEADING)
								.addComponent(btnReplaceSourceValuePlus)
								.addComponent(btnReplaceSourceValueUp)
								.addComponent(btnReplaceSourceValueDown)
								.addComponent(btnReplaceSourceValueMinus))
							.addPreferredGap(ComponentPlacement.RELATED)
							.addGroup(gl_jPanelReplaceValue.createParallelGroup(Alignment.LEADING)
								.addComponent(txtReplaceDestinyValue, 0, 200, GroupLayout.PREFERRED_SIZE)
								.addComponent(scrollReplaceDestinyValue, 0, 200, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.RELATED)
							.addGroup(gl_jPanelReplaceValue.createParallelGroup(Alignment.LEADING)
								.addComponent(btnReplaceDestinyValuePlus)
								.addComponent(btnReplaceDestinyValueUp)
								.addComponent(btnReplaceDestinyValueDown)
								.addComponent(btnReplaceDestinyValueMinus)))))
		);
		gl_jPanelReplaceValue.setVerticalGroup(
			gl_jPanelReplaceValue.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_jPanelReplaceValue.createSequentialGroup()
					.addGroup(gl_jPanelReplaceValue.createParallelGroup(Alignment.LEADING)
						.addComponent(txtReplaceSourceValue, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_jPanelReplaceValue.createParallelGroup(Alignment.LEADING)
							.addGroup(gl_jPanelReplaceValue.createSequentialGroup()
								.addComponent(btnReplaceSourceValuePlus, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)))
						.addComponent(txtReplaceDestinyValue, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_jPanelReplaceValue.createParallelGroup(Alignment.LEADING)
							.addGroup(gl_jPanelReplaceValue.createSequentialGroup()
								.addComponent(btnReplaceDestinyValuePlus, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE))))
					.addGap(5)
					.addGroup(gl_jPanelReplaceValue.createParallelGroup(Alignment.LEADING)
						.addComponent(scrollReplaceSourceValue, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_jPanelReplaceValue.createParallelGroup(Alignment.LEADING)
							.addGroup(gl_jPanelReplaceValue.createSequentialGroup()
								.addGap(15)
								.addComponent(btnReplaceSourceValueUp, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
								.addComponent(btnReplaceSourceValueDown, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
								.addComponent(btnReplaceSourceValueMinus, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE))
							.addGroup(gl_jPanelReplaceValue.createSequentialGroup()
								.addGap(15)
								.addComponent(btnReplaceDestinyValueUp, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
								.addComponent(btnReplaceDestinyValueDown, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
								.addComponent(btnReplaceDestinyValueMinus, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE))
							.addComponent(scrollReplaceDestinyValue, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))))
		);
		
		jPanelReplaceValue.setLayout(gl_jPanelReplaceValue);

		WebScrollPane jScrollReplaceValue = new WebScrollPane(jPanelReplaceValue);
		jScrollReplaceValue.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		jScrollReplaceValue.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		jScrollReplaceValue.setBorder(null);

		WebPanel jPanel13 = new WebPanel();
		jPanel13.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
				JiangUtilsV2.messageFormat("25.28")));

		// Labels form one column and their controls a second column 30 pixels to the right. The
		// vertical group lists each label and its control on one baseline, in the same
		// top-to-bottom order.
		GroupLayout gl_jPanel13 = new GroupLayout(jPanel13);
		gl_jPanel13.setHorizontalGroup(
			gl_jPanel13.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_jPanel13.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_jPanel13.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_jPanel13.createSequentialGroup()
							.addGroup(gl_jPanel13.createParallelGroup(Alignment.LEADING)
								.addComponent(lblStartData)
								.addComponent(lblInitialText)
								.addComponent(lblHeader)
								.addComponent(lbEncoding)
								.addComponent(lblTrimColumns)
								.addComponent(lblReplaceNullValues)
								.addComponent(lblIndexOrder)
								.addComponent(lblIndexDecodeColumn)
								.addComponent(lblDecodeType)
								.addComponent(lblReplaceValue))
							.addGap(30)
							.addGroup(gl_jPanel13.createParallelGroup(Alignment.LEADING, false)
								.addComponent(txtInitialText, 0, 200, GroupLayout.PREFERRED_SIZE)
								.addComponent(cmbEncoding, 0, 109, GroupLayout.PREFERRED_SIZE)
								.addComponent(spnStartData, 0, 69, GroupLayout.PREFERRED_SIZE)
								.addComponent(cmbHeader, 0, 69, GroupLayout.PREFERRED_SIZE)
								.addComponent(cmbTrimColumns, 0, 69, GroupLayout.PREFERRED_SIZE)
								.addComponent(cmbDecodeType, 0, 69, GroupLayout.PREFERRED_SIZE)
								.addComponent(cmbReplaceNullValues, 0, 69, GroupLayout.PREFERRED_SIZE)
								.addGroup(gl_jPanel13.createSequentialGroup()
									.addComponent(txtIndexOrder, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(btnIndexOrderTips))
								.addGroup(gl_jPanel13.createSequentialGroup()
									.addComponent(txtIndexDecodeColumn, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(btnIndexDecodeColumnTips))
								.addComponent(jScrollReplaceValue, 0, 500, GroupLayout.PREFERRED_SIZE)))
				))
		);
		gl_jPanel13.setVerticalGroup(
			gl_jPanel13.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_jPanel13.createSequentialGroup()
					.addGap(21)
					.addGroup(gl_jPanel13.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblStartData)
						.addComponent(spnStartData))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_jPanel13.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblInitialText)
						.addComponent(txtInitialText))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_jPanel13.createParallelGroup(Alignment.BASELINE)
						.addComponent(lbEncoding)
						.addComponent(cmbEncoding))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_jPanel13.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblHeader)
						.addComponent(cmbHeader))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_jPanel13.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblTrimColumns)
						.addComponent(cmbTrimColumns))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_jPanel13.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblReplaceNullValues)
						.addComponent(cmbReplaceNullValues))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_jPanel13.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblDecodeType)
						.addComponent(cmbDecodeType))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_jPanel13.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblIndexDecodeColumn)
						.addGroup(gl_jPanel13.createParallelGroup(Alignment.LEADING)
							.addComponent(txtIndexDecodeColumn, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
							.addComponent(btnIndexDecodeColumnTips, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_jPanel13.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblIndexOrder)
						.addGroup(gl_jPanel13.createParallelGroup(Alignment.LEADING)
							.addComponent(txtIndexOrder, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
							.addComponent(btnIndexOrderTips, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_jPanel13.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblReplaceValue)
						.addComponent(jScrollReplaceValue, 0, 155, GroupLayout.PREFERRED_SIZE)))
		);
		jPanel13.setLayout(gl_jPanel13);

		GroupLayout gl_contentPanelMain = new GroupLayout(contentPanel);
		gl_contentPanelMain.setHorizontalGroup(
			gl_contentPanelMain.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPanelMain.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_contentPanelMain.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_contentPanelMain.createParallelGroup(Alignment.TRAILING)
							.addComponent(jPanel13, 0, 717, GroupLayout.PREFERRED_SIZE)
							.addGroup(gl_contentPanelMain.createSequentialGroup()
								.addComponent(btnSimulate)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(btnSave)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(btnCancel)))
						.addGroup(gl_contentPanelMain.createSequentialGroup()
							.addComponent(scrollSimulation, 0, 715, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_contentPanelMain.createSequentialGroup()
							.addGroup(gl_contentPanelMain.createParallelGroup(Alignment.LEADING)
								.addComponent(lblSimulation)
								.addGroup(gl_contentPanelMain.createSequentialGroup()
									.addComponent(lblStartDemoData)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(spnDemoStartData, 0, 69, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(lblEndDemoData)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(spnDemoEndData, 0, 69, GroupLayout.PREFERRED_SIZE))))
						.addGroup(gl_contentPanelMain.createSequentialGroup()
							.addComponent(lblFileName)
							.addGap(30)
							.addGroup(gl_contentPanelMain.createParallelGroup(Alignment.LEADING, false)
								.addGroup(gl_contentPanelMain.createSequentialGroup()
									.addComponent(txtFileName, 0, 547, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(btnFileName))))))
		);
		// Gives the preview, apply and cancel buttons one common width whatever their translated
		// captions are.
		gl_contentPanelMain.linkSize(SwingConstants.HORIZONTAL, new Component[] {btnSimulate, btnSave, btnCancel});
		gl_contentPanelMain.setVerticalGroup(
			gl_contentPanelMain.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPanelMain.createSequentialGroup()
					.addGap(21)
					.addGroup(gl_contentPanelMain.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblFileName)
						.addGroup(gl_contentPanelMain.createParallelGroup(Alignment.BASELINE)
								.addComponent(txtFileName)
								.addComponent(btnFileName)))
					.addGap(21)
					.addGroup(gl_contentPanelMain.createParallelGroup(Alignment.BASELINE)
						.addComponent(jPanel13))
					.addGap(21)
					.addGroup(gl_contentPanelMain.createParallelGroup(Alignment.LEADING)
						.addComponent(lblSimulation))
					.addGap(21)
					.addGroup(gl_contentPanelMain.createParallelGroup(Alignment.LEADING)
						.addComponent(lblStartDemoData)
						.addComponent(lblEndDemoData)
						.addComponent(spnDemoStartData)
						.addComponent(spnDemoEndData))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_contentPanelMain.createParallelGroup(Alignment.LEADING)
						.addComponent(scrollSimulation, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
					.addGap(14)
					.addGroup(gl_contentPanelMain.createSequentialGroup()
						.addGroup(gl_contentPanelMain.createParallelGroup(Alignment.BASELINE)
							.addGap(50)
							.addComponent(btnSimulate)
							.addComponent(btnSave)
							.addComponent(btnCancel))))
		);

		contentPanel.setLayout(gl_contentPanelMain);

		// Renders cells centred and sets the tooltip from the model value: a JiangComboItem shows
		// its key, and any other value is cast to String. A value of another type makes the cast
		// throw. The error is logged and the component is returned with its tooltip unchanged.
		centerRenderer = new DefaultTableCellRenderer() {
			private static final long serialVersionUID = 1L;

			@Override
			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
					boolean hasFocus, int row, int column) {
				super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
				try {
					setToolTipText(
							table.getModel().getValueAt(row,
									column) instanceof JiangComboItem
											? ((JiangComboItem) table.getModel().getValueAt(row, column)).key
											: (String) table.getModel().getValueAt(row, column));
				} catch (Exception ex) {
					logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}

				return this;
			}
		};
		centerRenderer.setHorizontalAlignment(JLabel.CENTER);
		
		// The config is kept as the starting value of strLoaderConfig, so getLoaderConfig returns
		// it unchanged if neither preview nor apply runs.
		if (strConfigOrig != null && !strConfigOrig.equals("")) {
			strLoaderConfig = strConfigOrig;
			
			LinkedHashMap<String, String> mapFixedWidthFields = new LinkedHashMap<String, String>();
			if (strLoaderConfig.indexOf("FIELDS=") >= 0) {
				String[] arrFlatFileParameters = strLoaderConfig.split("<<JETL:SEP>>");
				for (String strItemParameter : arrFlatFileParameters) {
					if (strItemParameter.startsWith("FIELDS=")) {
						// The field list is the text after "FIELDS=" with its first and last
						// characters dropped, split on "||". Each entry reads "name:value". For
						// example "FIELDS=(a:1||b:)" gives {a=1, b=""}, and an entry with no colon
						// gets "".
						String strFixedWidthFieldsTmp = strItemParameter.split("=")[1];

						String[] arrFixedWidthFieldsTmp = strFixedWidthFieldsTmp
								.substring(1, strFixedWidthFieldsTmp.length() - 1).split(Pattern.quote("||"));
						String strFieldName = "", strFieldValue = "";
						for (String strItem : arrFixedWidthFieldsTmp) {
							strFieldName = strItem.split(":")[0];
							// The -1 limit keeps a trailing empty part, so "b:" splits into ["b",
							// ""] and index 1 exists. Without the limit the split would return
							// only ["b"].
							strFieldValue = strItem.indexOf(":") >= 0 ? strItem.split(":", -1)[1] : "";

							mapFixedWidthFields.put(strFieldName.trim(), strFieldValue.trim());
						}
					}
				}
			}

			String strTrimField = "";
			// Every parameter below is read the same way. The config is split on "<<JETL:SEP>>"
			// and the item starting with the key is taken. Its value is the text after the first
			// "=" up to any second "=" (for REPLACE_TEXT, all the text after the first "="). If a
			// key appears more than once, the last one wins. The indexOf test only avoids
			// splitting when the key is absent.
			if (strLoaderConfig.indexOf("TRIM_COLUMNS=") >= 0) {
				String[] arrFlatFileParameters = strLoaderConfig.split("<<JETL:SEP>>");
				for (String strItemParameter : arrFlatFileParameters) {
					if (strItemParameter.startsWith("TRIM_COLUMNS=")) {
						String[] tmpTrimField = strItemParameter.split("=");
						strTrimField = tmpTrimField[1];
					}
				}
			}

			if (strLoaderConfig.indexOf("INITIALTEXT=") >= 0) {
				String[] arrFlatFileParameters = strLoaderConfig.split("<<JETL:SEP>>");
				for (String strItemParameter : arrFlatFileParameters) {
					if (strItemParameter.startsWith("INITIALTEXT=")) {
						String strRootNodeTmp = strItemParameter.split("=")[1];
						txtInitialText.setText(strRootNodeTmp);
					}
				}
			}

			// Any stored value other than "S", including none, selects "N". The model receives a
			// new item built from the same text and value as the one added earlier.
			if (!strTrimField.equals("") && strTrimField.equals("S")) {
				cmbTrimColumns.getModel().setSelectedItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.32"), "S"));
			} else {
				cmbTrimColumns.getModel().setSelectedItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.33"), "N"));
			}

			LinkedHashMap<String, String> mapReplaceText = new LinkedHashMap<String, String>();
			if (strLoaderConfig.indexOf("REPLACE_TEXT=") >= 0) {
				String[] arrFlatFileParameters = strLoaderConfig.split("<<JETL:SEP>>");
				for (String strItemParameter : arrFlatFileParameters) {
					if (strItemParameter.startsWith("REPLACE_TEXT=")) {
						// The limit of 2 keeps any "=" inside the replaced text. String.split
						// drops trailing empty parts, so "a|JETL:SEP|<->|JETL:SEP|" yields just
						// ["a"], which maps to an empty destination. A pair that splits into more
						// than two parts is skipped.
						String[] tmpReplaceText = strItemParameter.split("=", 2)[1]
								.split(Pattern.quote("|JETL:SEP|<->|JETL:SEP|"));
						if (tmpReplaceText.length == 1) {
							mapReplaceText.put(tmpReplaceText[0], "");
						} else if (tmpReplaceText.length == 2) {
							mapReplaceText.put(tmpReplaceText[0], tmpReplaceText[1]);
						}
					}
				}
			}
			// The map is keyed by source text. A repeated source keeps its first position but
			// takes the destination of its last occurrence, so the two lists rebuilt here always
			// have the same length.
			for (String strKey : mapReplaceText.keySet()) {
				vctSourceValues.add(new JiangComboItem(strKey, strKey));
				vctDestinyValues.add(new JiangComboItem(mapReplaceText.get(strKey), mapReplaceText.get(strKey)));
			}
			lstReplaceSourceValue.setListData(vctSourceValues);
			lstReplaceDestinyValue.setListData(vctDestinyValues);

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
			// The stored value becomes both the text and the value of the selected item, so the
			// displayed label may differ from the one the combo was built with.
			if (!strReplaceNullField.equals("")) {
				cmbReplaceNullValues.getModel()
						.setSelectedItem(new JiangComboItem(strReplaceNullField, strReplaceNullField));
			}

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
			
			// Inverse of simulate: SKIP_ROWS=2 sets the start spinner to 3, and 0 or a missing key
			// leaves it at 1. A value that is not a number makes parseInt throw out of the
			// constructor.
			if (Integer.parseInt(strSkipAdditionalRows) > 0) {
				spnStartData.setValue(Integer.parseInt(strSkipAdditionalRows) + 1);
			}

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

			String strIndexDecodeColumn = "";
			if (strLoaderConfig.indexOf("INDEX_DECODE_COLUMN=") >= 0) {
				String[] arrFlatFileParameters = strLoaderConfig.split("<<JETL:SEP>>");
				for (String strItemParameter : arrFlatFileParameters) {
					if (strItemParameter.startsWith("INDEX_DECODE_COLUMN=")) {
						String[] tmpTrimField = strItemParameter.split("=");
						strIndexDecodeColumn = tmpTrimField[1];
					}
				}
			}
			if (!strIndexDecodeColumn.equals("")) {
				txtIndexDecodeColumn.setText(strIndexDecodeColumn);
			}

			String strDecodeType = "";
			if (strLoaderConfig.indexOf("DECODE_TYPE=") >= 0) {
				String[] arrFlatFileParameters = strLoaderConfig.split("<<JETL:SEP>>");
				for (String strItemParameter : arrFlatFileParameters) {
					// The length check skips entries such as "DECODE_TYPE=" that have nothing
					// after the "=".
					if (strItemParameter.startsWith("DECODE_TYPE=") && strItemParameter.split("=").length > 1) {
						strDecodeType = strItemParameter.split("=")[1];
					}
				}
			}
			// The stored form is key, the pair separator, then value, as written by simulate. A
			// value with only one part selects nothing, so the blank item stays selected.
			if (strDecodeType != null && !strDecodeType.equals("")
					&& strDecodeType.split("\\|JETL:SEP\\|<->\\|JETL:SEP\\|").length > 1) {
				JiangComboItem jciDecodeTypmeTmp = new JiangComboItem(
						strDecodeType.split("\\|JETL:SEP\\|<->\\|JETL:SEP\\|")[0],
						strDecodeType.split("\\|JETL:SEP\\|<->\\|JETL:SEP\\|")[1]);
				cmbDecodeType.setSelectedItem(jciDecodeTypmeTmp);
			}
		}
		
		// Applied after the config has been parsed, so these arguments decide the header and
		// encoding shown when the dialog opens.
		if (strHeaderOrig != null) {
			cmbHeader.setSelectedItem(strHeaderOrig);
		}

		if (strEncodingOrig != null) {
			cmbEncoding.setSelectedItem(strEncodingOrig);
		}
	}

	public String getDateChooser() {
		return txtDataChooser.getText();
	}

	/**
	 * True unless the apply button closed the dialog, including when the window frame was used to
	 * close it.
	 */
	public boolean getBlnCancel() {
		return blnCancel;
	}

	public String getLoaderConfig() {
		return strLoaderConfig;
	}

	/**
	 * Returns the selected combo item itself. Its value is the "S" or "N" that simulate sends to
	 * WordUtils as the header flag.
	 */
	public JiangComboItem getHeader() {
		return (JiangComboItem) cmbHeader.getSelectedItem();
	}

	/**
	 * The caller gets the whole item. simulate uses only its key when it calls WordUtils.
	 */
	public JiangComboItem getEncoding() {
		return (JiangComboItem) cmbEncoding.getSelectedItem();
	}

	/**
	 * Returns the text that simulate writes as INITIALTEXT.
	 */
	public String getRootNode() {
		return txtInitialText.getText();
	}

	/**
	 * Rebuilds strLoaderConfig from scratch on every call. Each parameter is appended with a
	 * leading "<<JETL:SEP>>", so the string begins with the separator, and the parser's first
	 * split part matches no key. With blnDisplay true it also loads the preview through WordUtils
	 * and refreshes the table.
	 */
	public void simulate(boolean blnDisplay) {
		strLoaderConfig = "";

		if (!txtInitialText.getText().equals("")) {
			// With default controls the result is
			// "<<JETL:SEP>>TRIM_COLUMNS=N<<JETL:SEP>>REPLACE_NULL_VALUE=N<<JETL:SEP>>SKIP_ROWS=0",
			// and each further parameter is appended after these.
			strLoaderConfig += "<<JETL:SEP>>INITIALTEXT=" + txtInitialText.getText();
		}

		// With the items the constructor builds, these two values are "S" or "N", so both
		// parameters are normally present.
		if (!((JiangComboItem) cmbTrimColumns.getSelectedItem()).value.equals("")) {
			strLoaderConfig += "<<JETL:SEP>>TRIM_COLUMNS=" + ((JiangComboItem) cmbTrimColumns.getSelectedItem()).value;
		}

		if (!((JiangComboItem) cmbReplaceNullValues.getSelectedItem()).value.equals("")) {
			strLoaderConfig += "<<JETL:SEP>>REPLACE_NULL_VALUE="
					+ ((JiangComboItem) cmbReplaceNullValues.getSelectedItem()).value;
		}

		// The spinner's minimum is 1, so the test holds for every value the model allows, and
		// SKIP_ROWS is written even when it is 0.
		if ((Integer) spnStartData.getValue() > 0) {
			strLoaderConfig += "<<JETL:SEP>>SKIP_ROWS=" + ((Integer) spnStartData.getValue() - 1);
		}

		if (!txtIndexOrder.getText().equals("")) {
			strLoaderConfig += "<<JETL:SEP>>INDEX_ORDER=" + txtIndexOrder.getText();
		}

		// Writes the key and the value joined by "|JETL:SEP|<->|JETL:SEP|", the form the
		// constructor splits apart again. The blank item is skipped because its value is empty.
		if (((JiangComboItem) cmbDecodeType.getSelectedItem()).getValue() != null
				&& !((JiangComboItem) cmbDecodeType.getSelectedItem()).getValue().equals("")) {
			strLoaderConfig += "<<JETL:SEP>>DECODE_TYPE=" + ((JiangComboItem) cmbDecodeType.getSelectedItem()).getKey()
					+ "|JETL:SEP|<->|JETL:SEP|" + ((JiangComboItem) cmbDecodeType.getSelectedItem()).getValue();
		}

		if (!txtIndexDecodeColumn.getText().equals("")) {
			strLoaderConfig += "<<JETL:SEP>>INDEX_DECODE_COLUMN=" + txtIndexDecodeColumn.getText();
		}

		// Each source/destination pair becomes its own REPLACE_TEXT parameter, paired by position:
		// element i of the source list goes with element i of the destination list, or with an empty
		// destination when that list is shorter. Sources [a, b] and destinations [x, y] give
		// REPLACE_TEXT=a|JETL:SEP|<->|JETL:SEP|x<<JETL:SEP>>REPLACE_TEXT=b|JETL:SEP|<->|JETL:SEP|y.
		String strReplaceValue = "";
		if (lstReplaceSourceValue.getModel().getSize() > 0) {
			for (int itemCount = 0; itemCount < lstReplaceSourceValue.getModel().getSize(); itemCount++) {
				if (strReplaceValue.equals("")) {
					// Both list elements are added through their string form. A source beyond the
					// end of the destination list gets an empty destination.
					strReplaceValue += "REPLACE_TEXT=" + lstReplaceSourceValue.getModel().getElementAt(itemCount)
							+ "|JETL:SEP|<->|JETL:SEP|"
							+ (itemCount < lstReplaceDestinyValue.getModel().getSize() ? lstReplaceDestinyValue.getModel().getElementAt(itemCount) : "");
				} else {
					strReplaceValue += "<<JETL:SEP>>REPLACE_TEXT=" + lstReplaceSourceValue.getModel().getElementAt(itemCount)
							+ "|JETL:SEP|<->|JETL:SEP|"
							+ (itemCount < lstReplaceDestinyValue.getModel().getSize() ? lstReplaceDestinyValue.getModel().getElementAt(itemCount) : "");
				}
			}

			// Removes every occurrence of the literal JETL_EMPTY from the assembled text, on both
			// the source and destination sides.
			strReplaceValue = strReplaceValue.replace("JETL_EMPTY", "");
		}

		if (!strReplaceValue.equals("")) {
			strLoaderConfig += "<<JETL:SEP>>" + strReplaceValue;
		}

		if (blnDisplay) {
			// The file path, the new config, the header value, the preview row range and the
			// encoding key go to WordUtils. The result map is read under the keys "HEADER" and
			// "DATA".
			WordUtils wordUtils = new WordUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir, logger);
			LinkedHashMap<String, Vector<Object>> mapResultLoaderFile = wordUtils.simulateLoaderWordFile(txtFileName.getText(), strLoaderConfig,
					((JiangComboItem) cmbHeader.getSelectedItem()).value, (Integer) spnDemoStartData.getValue(),
					(Integer) spnDemoEndData.getValue(), ((JiangComboItem) cmbEncoding.getSelectedItem()).key);

			tblShowData.clearSelection();

			vctColumns.clear();
			// The first element under "HEADER" is the vector of column names. An empty map entry
			// here throws, and the exception reaches the preview handler's message dialog.
			Vector<Object> vctColumnsTmp = (Vector) mapResultLoaderFile.get("HEADER").get(0);
			for (int itemCount = 0; itemCount < vctColumnsTmp.size(); itemCount++) {
				vctColumns.addElement(vctColumnsTmp.get(itemCount));
			}

			vctData.clear();
			for (int itemCount = 0; itemCount < mapResultLoaderFile.get("DATA").size(); itemCount++) {
				vctData.addElement(mapResultLoaderFile.get("DATA").get(itemCount));
			}

			// The first preview builds the model around vctData and vctColumns. Later previews
			// refill those same vectors and fire a structure change, so the model rebuilds its
			// columns from the new contents.
			if (modelTblShowData == null) {
				modelTblShowData = new DefaultTableModel((Vector) vctData, vctColumns);
				tblShowData.setModel(modelTblShowData);
			} else {
				// The row sorter is removed before the structure change so no sort order from the
				// previous column set is applied to the new columns.
				tblShowData.setRowSorter(null);
				modelTblShowData.fireTableStructureChanged();
			}

			tblShowData.setCellSelectionEnabled(true);
			tblShowData.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

			// Expects a column named "#" whenever there are columns, since JTable.getColumn throws
			// if no column has that name. That column is narrowed to 40 pixels.
			if (vctColumnsTmp.size() != 0) {
				tblShowData.getColumn("#").setPreferredWidth(40);

				// Only column 0 and its header get the centred renderer with tooltips. The other
				// columns keep the table's default renderer.
				tblShowData.getColumnModel().getColumn(0).setCellRenderer(centerRenderer);
				tblShowData.getTableHeader().getColumnModel().getColumn(0).setHeaderRenderer(centerRenderer);
			}
		}
	}
}
