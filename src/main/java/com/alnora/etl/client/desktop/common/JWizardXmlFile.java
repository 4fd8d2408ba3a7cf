/*
 * Modal dialog that gathers the settings for loading an XML file, stores them as one text made of
 * KEY=VALUE entries joined by "<<JETL:SEP>>", and can preview the file's rows in a table. The
 * constructor builds every control, fills the encoding and decode-type combos from database
 * tables, lays the controls out, and then parses a previously saved settings text back into them;
 * the header and encoding arguments are applied last and win over everything before. Both Save and
 * the preview call simulate, which rebuilds strLoaderConfig from the controls; only the preview
 * then asks JETLXmlUtils for sample rows and loads them into the table. After the dialog closes,
 * the caller reads getBlnCancel, getLoaderConfig, getHeader, getEncoding and getRootNode.
 * Replacement pairs live in two parallel vectors that the arrow, plus and minus handlers edit in
 * place.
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
import com.alnora.etl.common.JETLXmlUtils;
import com.alnora.etl.common.JiangConstants;
import com.alnora.etl.common.JiangUtilsV2;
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
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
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
 * Because the dialog is modal, setVisible(true) blocks the caller until Save, Cancel or the window
 * close button disposes it, so the getters below give the final state.
 */
public class JWizardXmlFile extends WebDialog {
	private static final long serialVersionUID = -8960350196724016031L;
	private final WebPanel contentPanel = new WebPanel();
	/**
	 * Loader settings text, for example "<<JETL:SEP>>ROOTNODE=item<<JETL:SEP>>SKIP_ROWS=0". The
	 * constructor argument seeds it, and every call to simulate replaces it, including a preview
	 * that is later cancelled.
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
	private WebLabel lblAttrNameAsColumnName;
	private WebLabel lblTrimColumns;
	private WebLabel lblReplaceNullValues;
	private WebLabel lblReplaceValue;
	private WebLabel lblStartDemoData;
	private WebLabel lblEndDemoData;
	private WebLabel lblIndexOrder;
	private WebLabel lblIndexDecodeColumn;
	private WebLabel lblDecodeType;
	private WebLabel lbEncoding;
	private WebTextField txtRootNode;
	private WebComboBox cmbHeader;
	private WebComboBox cmbTrimColumns;
	private WebComboBox cmbAttrNameAsColumnName;
	private WebComboBox cmbReplaceNullValues;
	private WebComboBox cmbDecodeType;
	private WebComboBox cmbEncoding;
	private WebList lstReplaceSourceValue;
	private WebList lstReplaceDestinyValue;
	private WebTextArea txtSimulation;
	private WebTextField txtFileName;
	private WebTextField txtReplaceSourceValue;
	private WebTextField txtReplaceDestinyValue;
	private WebTextField txtIndexOrder;
	private WebTextField txtIndexDecodeColumn;
	/**
	 * Starts as true so that closing the window with its close button also counts as a cancel;
	 * only Save sets it to false.
	 */
	private boolean blnCancel = true;
	private WebSpinner spnStartData;
	private WebSpinner spnDemoStartData;
	private WebSpinner spnDemoEndData;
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
	private WebButton btnIndexDecodeColumnTips;
	/**
	 * Backing vectors for the two replacement lists. Source entry i is paired with destination
	 * entry i when simulate writes REPLACE_TEXT, so their order matters.
	 */
	private Vector<JiangComboItem> vctSourceValues;
	private Vector<JiangComboItem> vctDestinyValues;
	/**
	 * Column names and row vectors for the preview table. After the first preview the table model
	 * reads these two vectors directly, so they are refilled in place and never reassigned.
	 */
	private Vector<Object> vctColumns;
	private Vector<Object> vctData;
	private WebTable tblShowData;
	private DefaultTableModel modelTblShowData;
	/**
	 * Renderer for the first preview column: it centres the text and sets the cell's value as the
	 * tooltip.
	 */
	private DefaultTableCellRenderer centerRenderer;
	/**
	 * Compared with each row's id while the encoding and decode-type combos are filled. Nothing
	 * assigns them before that point, so they still hold 0 when the rows are read.
	 */
	private int intEncodingIdTmp;
	private int intDecodingTypeIdTmp;
	Logger logger = new Logger();

	/**
	 * Create the dialog.
	 */
	public JWizardXmlFile(final String strConfigOrig, JiangComboItem strHeaderOrig, JiangComboItem strEncodingOrig) {
		// Modal, so the caller's setVisible call returns only after dispose().
		setModal(true);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setResizable(false);
		setTitle(JiangUtilsV2.messageFormat("63.1"));
		setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.jetlIcon)));
		setSize(780, 640);
		setLocationRelativeTo(JMainWindow.frmPrincipal);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 0));
		// The fixed 780x640 non-resizable window wraps the content panel in a scroll pane, so
		// controls that do not fit can still be reached.
		WebScrollPane scrollContentPanel = new WebScrollPane(contentPanel);
		scrollContentPanel.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollContentPanel.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		getContentPane().add(scrollContentPanel, BorderLayout.CENTER);
		{
			lblFileName = new WebLabel(JiangUtilsV2.messageFormat("25.2"));
			lblFileName.setFont(JMainWindow.smallFont);
		}
		{
			lblStartData = new WebLabel(JiangUtilsV2.messageFormat("25.6"));
			lblStartData.setFont(JMainWindow.smallFont);
		}
		{
			lblRootNode = new WebLabel(JiangUtilsV2.messageFormat("63.2"));
			lblRootNode.setFont(JMainWindow.smallFont);
		}
		{
			lblHeader = new WebLabel(JiangUtilsV2.messageFormat("25.8"));
			lblHeader.setFont(JMainWindow.smallFont);
		}
		{
			lbEncoding = new WebLabel(JiangUtilsV2.messageFormat("25.7"));
			lbEncoding.setFont(JMainWindow.smallFont);
		}
		{
			lblTrimColumns = new WebLabel(JiangUtilsV2.messageFormat("25.10"));
			lblTrimColumns.setFont(JMainWindow.smallFont);
		}
		{
			lblReplaceNullValues = new WebLabel(JiangUtilsV2.messageFormat("25.11"));
			lblReplaceNullValues.setFont(JMainWindow.smallFont);
		}
		{
			lblSimulation = new WebLabel(JiangUtilsV2.messageFormat("25.14"));
			lblSimulation.setFont(JMainWindow.smallFont);
		}
		{
			lblReplaceValue = new WebLabel(JiangUtilsV2.messageFormat("25.15"));
			lblReplaceValue.setFont(JMainWindow.smallFont);
		}
		{
			lblIndexOrder = new WebLabel(JiangUtilsV2.messageFormat("25.17"));
			lblIndexOrder.setFont(JMainWindow.smallFont);
		}
		{
			lblAttrNameAsColumnName = new WebLabel(JiangUtilsV2.messageFormat("25.39"));
			lblAttrNameAsColumnName.setFont(JMainWindow.smallFont);
		}
		{
			lblIndexDecodeColumn = new WebLabel(JiangUtilsV2.messageFormat("25.40"));
			lblIndexDecodeColumn.setFont(JMainWindow.smallFont);
		}
		{
			lblDecodeType = new WebLabel(JiangUtilsV2.messageFormat("25.41"));
			lblDecodeType.setFont(JMainWindow.smallFont);
		}
		{
			lblStartDemoData = new WebLabel(JiangUtilsV2.messageFormat("25.20"));
			lblStartDemoData.setFont(JMainWindow.smallFont);
		}
		{
			lblEndDemoData = new WebLabel(JiangUtilsV2.messageFormat("25.21"));
			lblEndDemoData.setFont(JMainWindow.smallFont);
		}
		{
			// Start-row spinner: value 1, range 1 to 100 (1 + 99). simulate writes SKIP_ROWS as
			// this value minus 1, so row 1 means nothing is skipped.
			int intStartData = 1;
			SpinnerModel spinnerModel = new SpinnerNumberModel(intStartData, 1, intStartData + 99, 1);
			spnStartData = new WebSpinner(spinnerModel);
			spnStartData.setFont(JMainWindow.smallFont);
		}
		{
			int intDemoStartData = 1;
			// First preview row: range 1 to 100000000. The value goes straight to
			// simulateLoaderXmlFile as the demo start.
			SpinnerModel spinnerDemoStartModel = new SpinnerNumberModel(intDemoStartData, 1, intDemoStartData + 99999999, 1);
			spnDemoStartData = new WebSpinner(spinnerDemoStartModel);
			spnDemoStartData.setFont(JMainWindow.smallFont);
		}
		{
			int intDemoEndData = 1;
			// Last preview row: the minimum is 0, unlike the start spinner. The value is created
			// as 1 and then set to 100, so a first preview asks for rows 1 to 100.
			SpinnerModel spinnerDemoEndModel = new SpinnerNumberModel(intDemoEndData, 0, intDemoEndData + 99999999, 1);
			spnDemoEndData = new WebSpinner(spinnerDemoEndModel);
			spnDemoEndData.setFont(JMainWindow.smallFont);
			spnDemoEndData.setValue(100);
		}
		{
			// Fills the encoding combo from JETL_R_ENCODING, using the JDBC settings in
			// JMainWindow.mapConnection. Any failure is only logged, which can leave the combo
			// partly filled or empty; the connection is closed in the finally block either way.
			cmbEncoding = new WebComboBox();
			cmbEncoding.setFont(JMainWindow.smallFont);
			Connection connSQL = null;
			try {
				// Loads the JDBC driver class named in the settings before DriverManager is asked
				// for a connection.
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
					// Each item shows SHDESC and carries ENCODING_ID; getEncoding's key (the
					// description) is later passed to the preview as the encoding name.
					JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("SHDESC"), rsConexao.getString("ENCODING_ID"));
					cmbEncoding.addItem(tmpItem);
					if (intEncodingIdTmp == rsConexao.getInt("ENCODING_ID")) {
						cmbEncoding.setSelectedItem(tmpItem);
						blnSelected = true;
					}
					// Remembers the position of the Cp1252 row as the fallback selection. For
					// example, rows UTF-8, Cp1252, ISO-8859-1 give index 1. If no such row exists
					// the fallback stays at index 0.
					if (rsConexao.getString("SHDESC").equals("Cp1252")) {//DEFAULT
						intDefaultEncodingIndex = countEncoding;
					}
					countEncoding++;
				}
				rsConexao.close();
				rsConexao = null;
				stmt.close();
				stmt = null;
				// The fallback applies only when no row's id matched intEncodingIdTmp; the
				// strEncodingOrig argument can still replace this choice at the end of the
				// constructor.
				if (!blnSelected) {
					cmbEncoding.setSelectedIndex(intDefaultEncodingIndex);//DEFAULT
				}
			}
			catch (Exception ex) {
				logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
			}
			finally {
				try {
					if (connSQL != null) {
						connSQL.close();
					}
				}
				catch (Exception ex) {
					logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
			}
		}
		{
			// Header combo with a Yes item (value "S") and a No item (value "N"). Yes is
			// preselected, while the other Yes/No combos start on No.
			cmbHeader = new WebComboBox();
			cmbHeader.setFont(JMainWindow.smallFont);
			cmbHeader.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.32"), "S"));
			cmbHeader.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.33"), "N"));
			cmbHeader.setSelectedIndex(0);//DEFAULT
		}
		{
			cmbAttrNameAsColumnName = new WebComboBox();
			cmbAttrNameAsColumnName.setFont(JMainWindow.smallFont);
			cmbAttrNameAsColumnName.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.32"), "S"));
			cmbAttrNameAsColumnName.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.33"), "N"));
			cmbAttrNameAsColumnName.setSelectedIndex(1);//DEFAULT
		}
		{
			cmbTrimColumns = new WebComboBox();
			cmbTrimColumns.setFont(JMainWindow.smallFont);
			cmbTrimColumns.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.32"), "S"));
			cmbTrimColumns.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.33"), "N"));
			cmbTrimColumns.setSelectedIndex(1);//DEFAULT
		}
		{
			cmbReplaceNullValues = new WebComboBox();
			cmbReplaceNullValues.setFont(JMainWindow.smallFont);
			cmbReplaceNullValues.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.32"), "S"));
			cmbReplaceNullValues.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.33"), "N"));
			cmbReplaceNullValues.setSelectedIndex(1);//DEFAULT
		}
		{
			// Decode-type combo. An empty first item lets the user choose no decoding; simulate
			// skips DECODE_TYPE when the selected value is empty.
			cmbDecodeType = new WebComboBox();
			cmbDecodeType.setFont(JMainWindow.smallFont);
			cmbDecodeType.addItem(new JiangComboItem("", ""));//DEFAULT
			Connection connSQL = null;
			try {
				Class.forName(JMainWindow.mapConnection.get("driver-class"));
				connSQL = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"), JMainWindow.mapConnection.get("usuario"), JMainWindow.mapConnection.get("senha"));
				connSQL.setAutoCommit(false);
				Statement stmt = connSQL.createStatement();
				String strSQL = "SELECT DECODING_ID, SHDESC FROM JETL_R_DECODING";
				ResultSet rsConexao = stmt.executeQuery(strSQL);
				boolean blnSelected = false;
				while (rsConexao.next()) {
					JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("SHDESC"), rsConexao.getString("DECODING_ID"));
					cmbDecodeType.addItem(tmpItem);
					// Selects the row whose DECODING_ID equals intDecodingTypeIdTmp; otherwise the
					// empty item at index 0 stays selected.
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
					cmbDecodeType.setSelectedIndex(0);//DEFAULT
				}
			}
			catch (Exception ex) {
				logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
			}
			finally {
				try {
					if (connSQL != null) {
						connSQL.close();
					}
				}
				catch (Exception ex) {
					logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
			}
		}
		{
			txtIndexOrder = new WebTextField();
			txtIndexOrder.setFont(JMainWindow.smallFont);
			txtIndexOrder.setColumns(10);
			txtIndexOrder.setEnabled(true);
		}
		{
			txtIndexDecodeColumn = new WebTextField();
			txtIndexDecodeColumn.setFont(JMainWindow.smallFont);
			txtIndexDecodeColumn.setColumns(10);
			txtIndexDecodeColumn.setEnabled(true);
		}
		{
			// Read-only text area given the check-box background colour; it is not added to any of
			// the layouts below.
			txtSimulation = new WebTextArea("");
			txtSimulation.setFont(JMainWindow.smallFont);
			txtSimulation.setBackground(UIManager.getDefaults().getColor("CheckBox.background"));
			txtSimulation.setColumns(20);
			txtSimulation.setEditable(false);
			txtSimulation.setRows(5);
		}
		{
			txtFileName = new WebTextField();
			txtFileName.setFont(JMainWindow.smallFont);
			txtFileName.setColumns(10);
		}
		{
			txtRootNode = new WebTextField();
			txtRootNode.setFont(JMainWindow.smallFont);
			txtRootNode.setColumns(10);
		}
		{
			btnFileName = new WebButton("...");
			btnFileName.setFont(JMainWindow.smallFont);
			// Opens a file chooser limited to .xml files. On approval the absolute path goes into
			// txtFileName, which simulate passes to the preview; cancelling only logs.
			btnFileName.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					fcFileName = new WebFileChooser();
					fcFileName.setFileFilter(new FileNameExtensionFilter(JiangUtilsV2.messageFormat("59.4"), "xml"));
					int returnVal = fcFileName.showOpenDialog(JMainWindow.frmPrincipal);
					if(returnVal == JFileChooser.APPROVE_OPTION) {
						File file = fcFileName.getSelectedFile();
						txtFileName.setText(file.getAbsolutePath());
						logger.info(JiangUtilsV2.messageFormat("25.25", file.getName()));
					} else {
						logger.info(JiangUtilsV2.messageFormat("25.26"));
					}
				}
			});
		}
		{
			// The list is built over the same vector the handlers mutate. After each change,
			// setListData is called again so the list shows the vector's current order.
			vctSourceValues = new Vector<JiangComboItem>();
			lstReplaceSourceValue = new WebList(vctSourceValues);
			lstReplaceSourceValue.setFont(JMainWindow.smallFont);
			lstReplaceSourceValue.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			lstReplaceSourceValue.setVisibleRowCount(-1);
		}
		WebScrollPane scrollReplaceSourceValue = new WebScrollPane(lstReplaceSourceValue);
		{
			txtReplaceSourceValue = new WebTextField();
			txtReplaceSourceValue.setFont(JMainWindow.smallFont);
			txtReplaceSourceValue.setColumns(10);
		}
		{
			btnReplaceSourceValueUp  = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.upArrowIcon))));
			btnReplaceSourceValueUp.setFont(JMainWindow.smallFont);
			// Swaps the selected entry with the one above it. Example: [A,B,C] with C selected
			// becomes [A,C,B] with C selected at index 1. At index 0 the neighbour is the item
			// itself, so the equals check leaves the list unchanged.
			btnReplaceSourceValueUp.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (lstReplaceSourceValue.getSelectedValue() != null) {
						// The position is found with indexOf on the selected value, so the first
						// element equal to it is the one that moves.
						int intSelectedIndex = vctSourceValues.indexOf(lstReplaceSourceValue.getSelectedValue());
						JiangComboItem itemTmpSelected = vctSourceValues.get(intSelectedIndex);
						JiangComboItem itemTmpDestiny = intSelectedIndex > 0?vctSourceValues.get(intSelectedIndex - 1):vctSourceValues.get(intSelectedIndex);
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
		}
		{
			btnReplaceSourceValueDown  = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.downArrowIcon))));
			btnReplaceSourceValueDown.setFont(JMainWindow.smallFont);
			// Mirror of the Up handler: swaps with the entry below. At the last index the
			// neighbour is the item itself, so nothing changes.
			btnReplaceSourceValueDown.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (lstReplaceSourceValue.getSelectedValue() != null) {
						int intSelectedIndex = vctSourceValues.indexOf(lstReplaceSourceValue.getSelectedValue());
						JiangComboItem itemTmpSelected = vctSourceValues.get(intSelectedIndex);
						JiangComboItem itemTmpDestiny = intSelectedIndex < vctSourceValues.size() - 1?vctSourceValues.get(intSelectedIndex + 1):vctSourceValues.get(intSelectedIndex);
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
		}
		{
			btnReplaceSourceValuePlus  = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.plusIcon))));
			btnReplaceSourceValuePlus.setFont(JMainWindow.smallFont);
			// Appends the typed text as both key and value and then clears the field. Empty text
			// adds nothing.
			btnReplaceSourceValuePlus.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (!txtReplaceSourceValue.getText().equals("")) {
						vctSourceValues.add(new JiangComboItem(txtReplaceSourceValue.getText(), txtReplaceSourceValue.getText()));
						lstReplaceSourceValue.setListData(vctSourceValues);
						txtReplaceSourceValue.setText("");
					}
				}
			});
		}
		{
			btnReplaceSourceValueMinus  = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.minusIcon))));
			btnReplaceSourceValueMinus.setFont(JMainWindow.smallFont);
			// Removes the first element equal to the selection and clears the selection. The
			// destination list is not touched, so pairs at later indexes shift out of step.
			btnReplaceSourceValueMinus.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (lstReplaceSourceValue.getSelectedValue() != null) {
						vctSourceValues.remove(lstReplaceSourceValue.getSelectedValue());
						lstReplaceSourceValue.setListData(vctSourceValues);
						lstReplaceSourceValue.clearSelection();
					}
				}
			});
		}
		{
			// Same arrangement as the source list, for replacement targets.
			vctDestinyValues = new Vector<JiangComboItem>();
			lstReplaceDestinyValue = new WebList(vctDestinyValues);
			lstReplaceDestinyValue.setFont(JMainWindow.smallFont);
			lstReplaceDestinyValue.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			lstReplaceDestinyValue.setVisibleRowCount(-1);
		}
		WebScrollPane scrollReplaceDestinyValue = new WebScrollPane(lstReplaceDestinyValue);
		{
			txtReplaceDestinyValue = new WebTextField();
			txtReplaceDestinyValue.setFont(JMainWindow.smallFont);
			txtReplaceDestinyValue.setColumns(10);
		}
		{
			// Same swap logic as the source Up handler, applied to the destination vector.
			btnReplaceDestinyValueUp  = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.upArrowIcon))));
			btnReplaceDestinyValueUp.setFont(JMainWindow.smallFont);
			btnReplaceDestinyValueUp.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (lstReplaceDestinyValue.getSelectedValue() != null) {
						int intSelectedIndex = vctDestinyValues.indexOf(lstReplaceDestinyValue.getSelectedValue());
						JiangComboItem itemTmpSelected = vctDestinyValues.get(intSelectedIndex);
						JiangComboItem itemTmpDestiny = intSelectedIndex > 0?vctDestinyValues.get(intSelectedIndex - 1):vctDestinyValues.get(intSelectedIndex);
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
		}
		{
			// Same swap logic as the source Down handler, applied to the destination vector.
			btnReplaceDestinyValueDown  = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.downArrowIcon))));
			btnReplaceDestinyValueDown.setFont(JMainWindow.smallFont);
			btnReplaceDestinyValueDown.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (lstReplaceDestinyValue.getSelectedValue() != null) {
						int intSelectedIndex = vctDestinyValues.indexOf(lstReplaceDestinyValue.getSelectedValue());
						JiangComboItem itemTmpSelected = vctDestinyValues.get(intSelectedIndex);
						JiangComboItem itemTmpDestiny = intSelectedIndex < vctDestinyValues.size() - 1?vctDestinyValues.get(intSelectedIndex + 1):vctDestinyValues.get(intSelectedIndex);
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
		}
		{
			// Appends the typed destination text; empty text adds nothing.
			btnReplaceDestinyValuePlus  = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.plusIcon))));
			btnReplaceDestinyValuePlus.setFont(JMainWindow.smallFont);
			btnReplaceDestinyValuePlus.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (!txtReplaceDestinyValue.getText().equals("")) {
						vctDestinyValues.add(new JiangComboItem(txtReplaceDestinyValue.getText(), txtReplaceDestinyValue.getText()));
						lstReplaceDestinyValue.setListData(vctDestinyValues);
						txtReplaceDestinyValue.setText("");
					}
				}
			});
		}
		{
			// Removes the selected destination entry; the source list is left as it is.
			btnReplaceDestinyValueMinus  = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.minusIcon))));
			btnReplaceDestinyValueMinus.setFont(JMainWindow.smallFont);
			btnReplaceDestinyValueMinus.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (lstReplaceDestinyValue.getSelectedValue() != null) {
						vctDestinyValues.remove(lstReplaceDestinyValue.getSelectedValue());
						lstReplaceDestinyValue.setListData(vctDestinyValues);
						lstReplaceDestinyValue.clearSelection();
					}
				}
			});
		}
		{
			btnSimulate = new WebButton(JiangUtilsV2.messageFormat("25.27"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.generateIcon))));
			btnSimulate.setFont(JMainWindow.smallFont);
			btnSimulate.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The preview runs from the SwingWorker's done(), on the event thread, because
					// simulate fills the table. An exception from simulate is kept in strMessage and
					// shown from done(), after the loading dialog has been closed.
					SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
						// Filled only by done() when simulate throws; an empty text means the
						// preview succeeded.
						public String strMessage = "";
						// No background work: the preview itself runs in done(), on the event
						// thread.
						public Void doInBackground() {
							return null;
						}
						public void done() {
							try {
								simulate(true);
							}
							catch (Exception ex) {
								strMessage = JiangUtilsV2.messageFormat("1.32", ex.toString());
							}
							JMainWindow.jLoading.setVisible(false);
							JMainWindow.jLoading.dispose();
							if (!strMessage.equals("")) {
								JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
							}
						}
					};
					// done() runs on the event thread, so it cannot run before this handler gives
					// that thread back. The loading dialog is therefore always shown before done()
					// hides it.
					worker.execute();
					try {
						JMainWindow.jLoading.setVisible(true);
					}
					catch (NullPointerException ex) {
						JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
					}
				}
			});
		}
		{
			btnSave = new WebButton(JiangUtilsV2.messageFormat("1.9"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.applyIcon))));
			btnSave.setFont(JMainWindow.smallFont);
			btnSave.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Rebuilds strLoaderConfig without a preview, so Save does not read the file
					// or the database. Marking the dialog as not cancelled before dispose lets the
					// caller accept the result.
					simulate(false);
					blnCancel = false;
					dispose();
				}
			});
		}
		{
			btnCancel = new WebButton(JiangUtilsV2.messageFormat("2.17"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.cancelIcon))));
			btnCancel.setFont(JMainWindow.smallFont);
			btnCancel.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Leaves strLoaderConfig as it is, so callers must check getBlnCancel before
					// using it.
					blnCancel = true;
					dispose();
				}
			});
		}
		{
			btnIndexOrderTips  = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.wizardIcon))));
			btnIndexOrderTips.setFont(JMainWindow.smallFont);
			// Shows the help text for the index-order field in a message dialog; only the text of
			// the field built here is passed on.
			btnIndexOrderTips.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					final WebTextField selectableJLabel = new WebTextField(JiangUtilsV2.messageFormat("25.18"));
					selectableJLabel.setEditable(false);
					selectableJLabel.setBorder(null);
					selectableJLabel.setForeground(UIManager.getColor("Label.foreground"));
					selectableJLabel.setFont(UIManager.getFont("Label.font"));
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, selectableJLabel.getText());
				}
			});
		}
		{
			btnIndexDecodeColumnTips  = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.wizardIcon))));
			btnIndexDecodeColumnTips.setFont(JMainWindow.smallFont);
			// Same as the index-order tip, with the help text for the decode-column index.
			btnIndexDecodeColumnTips.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					final WebTextField selectableJLabel = new WebTextField(JiangUtilsV2.messageFormat("25.42"));
					selectableJLabel.setEditable(false);
					selectableJLabel.setBorder(null);
					selectableJLabel.setForeground(UIManager.getColor("Label.foreground"));
					selectableJLabel.setFont(UIManager.getFont("Label.font"));
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, selectableJLabel.getText());
				}
			});
		}
		// Preview cells are read-only: isCellEditable always returns false.
		tblShowData = new WebTable() {
			private static final long serialVersionUID = -5964994707273429064L;
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		{
			tblShowData.setFont(JMainWindow.smallFont);
		}
		WebScrollPane scrollSimulation = new WebScrollPane(tblShowData);
		scrollSimulation.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollSimulation.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		tblShowData.setBorder(new LineBorder(new Color(0, 0, 0)));
		tblShowData.setRowHeight(20);
		vctColumns = new Vector<Object>();
		vctData = new Vector<Object>();
		// Row of replacement controls: source text field over its list, the source buttons,
		// destination text field over its list, then the destination buttons. Vertically the text
		// fields and plus buttons form the top row, then a 5 px gap, then the 100 px lists with
		// up, down and minus stacked 15 px lower.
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
		jScrollReplaceValue.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		jScrollReplaceValue.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		jScrollReplaceValue.setBorder(null);
		// Options panel. Horizontally it is a label column, a 30 px gap and a control column.
		// Vertically each label shares a baseline row with its control, in an order that differs
		// from the horizontal listing.
		WebPanel jPanel13 = new WebPanel();
		jPanel13.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), JiangUtilsV2.messageFormat("25.28")));
		GroupLayout gl_jPanel13 = new GroupLayout(jPanel13);
		gl_jPanel13.setHorizontalGroup(
			gl_jPanel13.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_jPanel13.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_jPanel13.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_jPanel13.createSequentialGroup()
							.addGroup(gl_jPanel13.createParallelGroup(Alignment.LEADING)
								.addComponent(lblStartData)
								.addComponent(lblRootNode)
								.addComponent(lblHeader)
								.addComponent(lbEncoding)
								.addComponent(lblAttrNameAsColumnName)
								.addComponent(lblTrimColumns)
								.addComponent(lblReplaceNullValues)
								.addComponent(lblIndexOrder)
								.addComponent(lblIndexDecodeColumn)
								.addComponent(lblDecodeType)
								.addComponent(lblReplaceValue))
							.addGap(30)
							.addGroup(gl_jPanel13.createParallelGroup(Alignment.LEADING, false)
								.addComponent(txtRootNode, 0, 200, GroupLayout.PREFERRED_SIZE)
								.addComponent(cmbEncoding, 0, 109, GroupLayout.PREFERRED_SIZE)
								.addComponent(spnStartData, 0, 69, GroupLayout.PREFERRED_SIZE)
								.addComponent(cmbHeader, 0, 69, GroupLayout.PREFERRED_SIZE)
								.addComponent(cmbAttrNameAsColumnName, 0, 69, GroupLayout.PREFERRED_SIZE)
								.addComponent(cmbTrimColumns, 0, 69, GroupLayout.PREFERRED_SIZE)
								.addComponent(cmbDecodeType, 0, 69, GroupLayout.PREFERRED_SIZE)
								.addComponent(cmbReplaceNullValues, 0, 69, GroupLayout.PREFERRED_SIZE)
								.addGroup(gl_jPanel13.createSequentialGroup()
										.addComponent(txtIndexOrder, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnIndexOrderTips)
								)
								.addGroup(gl_jPanel13.createSequentialGroup()
										.addComponent(txtIndexDecodeColumn, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnIndexDecodeColumnTips)
								)
								.addComponent(jScrollReplaceValue, 0, 500, GroupLayout.PREFERRED_SIZE))
							)
					)
				)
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
						.addComponent(lblRootNode)
						.addComponent(txtRootNode))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_jPanel13.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblAttrNameAsColumnName)
						.addComponent(cmbAttrNameAsColumnName))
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
								.addComponent(btnIndexDecodeColumnTips, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
							))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_jPanel13.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblIndexOrder)
						.addGroup(gl_jPanel13.createParallelGroup(Alignment.LEADING)
								.addComponent(txtIndexOrder, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
								.addComponent(btnIndexOrderTips, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
							))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_jPanel13.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblReplaceValue)
						.addComponent(jScrollReplaceValue, 0, 155, GroupLayout.PREFERRED_SIZE))
				)
		);
		jPanel13.setLayout(gl_jPanel13);
		// Main layout from top to bottom: the file row, the options panel, the preview label, the
		// demo row range, a 120 px preview table, and the three action buttons.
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
									.addComponent(spnDemoEndData, 0, 69, GroupLayout.PREFERRED_SIZE)))
						)
						.addGroup(gl_contentPanelMain.createSequentialGroup()
							.addComponent(lblFileName)
							.addGap(30)
								.addGroup(gl_contentPanelMain.createParallelGroup(Alignment.LEADING, false)
									.addGroup(gl_contentPanelMain.createSequentialGroup()
										.addComponent(txtFileName, 0, 547, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnFileName)
									)
									))))

		);
		// Makes Preview, Save and Cancel the same width.
		gl_contentPanelMain.linkSize(SwingConstants.HORIZONTAL, btnSimulate, btnSave, btnCancel);
		gl_contentPanelMain.setVerticalGroup(
			gl_contentPanelMain.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPanelMain.createSequentialGroup()
					.addGap(21)
					.addGroup(gl_contentPanelMain.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblFileName)
					        .addGroup(gl_contentPanelMain.createParallelGroup(Alignment.BASELINE)
					        	.addComponent(txtFileName)
								.addComponent(btnFileName)
							)
					)
					.addGap(21)	
					.addGroup(gl_contentPanelMain.createParallelGroup(Alignment.BASELINE)
							.addComponent(jPanel13)
					)
					.addGap(21)	
					.addGroup(gl_contentPanelMain.createParallelGroup(Alignment.LEADING)
						.addComponent(lblSimulation)
					)
					.addGap(21)	
					.addGroup(gl_contentPanelMain.createParallelGroup(Alignment.LEADING)
						.addComponent(lblStartDemoData)
						.addComponent(lblEndDemoData)
						.addComponent(spnDemoStartData)
						.addComponent(spnDemoEndData)
					)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_contentPanelMain.createParallelGroup(Alignment.LEADING)
						.addComponent(scrollSimulation, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
					.addGap(14)				
					.addGroup(gl_contentPanelMain.createSequentialGroup()
						.addGroup(gl_contentPanelMain.createParallelGroup(Alignment.BASELINE)
							.addGap(50)
							.addComponent(btnSimulate)
							.addComponent(btnSave)
							.addComponent(btnCancel))
					)
				)
		);
		contentPanel.setLayout(gl_contentPanelMain);
		{
			// Besides centring, each call sets the tooltip to the cell's model value: the key of a
			// JiangComboItem, otherwise the value cast to String. A value of any other type throws
			// ClassCastException, which is logged, and the renderer is still returned.
			centerRenderer = new DefaultTableCellRenderer() {
				private static final long serialVersionUID = 1L;
				public Component getTableCellRendererComponent
                        (JTable table, Object value, boolean isSelected,
                         boolean hasFocus, int row, int column) {
					super.getTableCellRendererComponent
	                                                           (table, value, isSelected, hasFocus, row, column);
					try {
						setToolTipText(table.getModel().getValueAt(row, column) instanceof JiangComboItem?((JiangComboItem)table.getModel().getValueAt(row, column)).key:(String)table.getModel().getValueAt(row, column));
					}
					catch (Exception ex) {
						logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
					}
					return this;
				}
			};
			centerRenderer.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		}
		// Restores the controls only when a non-empty settings text was passed in. Each option
		// below scans every "<<JETL:SEP>>" entry, so when a key repeats, the last entry wins.
		if (strConfigOrig != null && !strConfigOrig.equals("")) {
			strLoaderConfig = strConfigOrig;
			//set fixed width fields
			LinkedHashMap<String, String> mapFixedWidthFields = new LinkedHashMap<String, String>();
			if (strLoaderConfig.indexOf("FIELDS=") >= 0) {
				String[] arrFlatFileParameters = strLoaderConfig.split("<<JETL:SEP>>");
				for (String strItemParameter : arrFlatFileParameters) {
					if (strItemParameter.startsWith("FIELDS=")) {
						// Takes the text after "FIELDS=" up to any further "=".
						String strFixedWidthFieldsTmp = strItemParameter.split("=")[1];
						// The value's first and last characters are dropped, items are split on
						// "||" and each item on ":". Example: FIELDS={A:10||B:5} gives A=10 then
						// B=5 in insertion order. An item without ":" gets an empty value.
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
			//set Trim Columns
			String strTrimField = "";
			// Like most options below, split("=")[1] keeps only the text between the first and the
			// second "=".
			if (strLoaderConfig.indexOf("TRIM_COLUMNS=") >= 0) {
				String[] arrFlatFileParameters = strLoaderConfig.split("<<JETL:SEP>>");
				for (String strItemParameter : arrFlatFileParameters) {
					if (strItemParameter.startsWith("TRIM_COLUMNS=")) {
						String[] tmpTrimField =  strItemParameter.split("=");
						strTrimField = tmpTrimField[1];
					}
				}
			}
			//set Attr Name As Column Name
			String strAttrNameAsColumnName = "N";
			if (strLoaderConfig.indexOf("ATTRIBUTE_NAME_AS_COLUMN_NAME=") >= 0) {
				String[] arrFlatFileParameters = strLoaderConfig.split("<<JETL:SEP>>");
				for (String strItemParameter : arrFlatFileParameters) {
					if (strItemParameter.startsWith("ATTRIBUTE_NAME_AS_COLUMN_NAME=")) {
						strAttrNameAsColumnName =  strItemParameter.split("=")[1];
					}
				}
			}
			//set Root Node
			if (strLoaderConfig.indexOf("ROOTNODE=") >= 0) {
				String[] arrFlatFileParameters = strLoaderConfig.split("<<JETL:SEP>>");
				for (String strItemParameter : arrFlatFileParameters) {
					if (strItemParameter.startsWith("ROOTNODE=")) {
						String strRootNodeTmp =  strItemParameter.split("=")[1];
						txtRootNode.setText(strRootNodeTmp);
					}
				}
			}
			//set trim fields
			if (!strTrimField.equals("") && strTrimField.equals("S")) {
				cmbTrimColumns.getModel().setSelectedItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.32"), "S"));//Yes
			} else {
				cmbTrimColumns.getModel().setSelectedItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.33"), "N"));//No
			}
			//set Attr Name As Column Name
			if (!strAttrNameAsColumnName.equals("") && strAttrNameAsColumnName.equals("S")) {
				cmbAttrNameAsColumnName.getModel().setSelectedItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.32"), "S"));//Yes
			} else {
				cmbAttrNameAsColumnName.getModel().setSelectedItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.33"), "N"));//No
			}
			//set replace value
			LinkedHashMap<String, String> mapReplaceText = new LinkedHashMap<String, String>();
			// REPLACE_TEXT entries are "source|JETL:SEP|<->|JETL:SEP|destination". split("=", 2)
			// keeps any "=" inside the pair. Trailing empty strings are dropped by split, so
			// "x|JETL:SEP|<->|JETL:SEP|" yields one part and maps x to "". A repeated source keeps
			// its first position and takes the last destination.
			if (strLoaderConfig.indexOf("REPLACE_TEXT=") >= 0) {
				String[] arrFlatFileParameters = strLoaderConfig.split("<<JETL:SEP>>");
				for (String strItemParameter : arrFlatFileParameters) {
					if (strItemParameter.startsWith("REPLACE_TEXT=")) {
						String[] tmpReplaceText =  strItemParameter.split("=", 2)[1].split("\\|JETL:SEP\\|<->\\|JETL:SEP\\|");
						if (tmpReplaceText.length == 1) {
							mapReplaceText.put(tmpReplaceText[0], "");
						} else if (tmpReplaceText.length == 2) {
							mapReplaceText.put(tmpReplaceText[0], tmpReplaceText[1]);
						}
					}
				}
			}
			// Rebuilds both vectors in map order, so source i and destination i are a pair again,
			// just as simulate expects.
			for (String strKey : mapReplaceText.keySet()) {
				vctSourceValues.add(new JiangComboItem(strKey, strKey));
				vctDestinyValues.add(new JiangComboItem(mapReplaceText.get(strKey), mapReplaceText.get(strKey)));
			}
			lstReplaceSourceValue.setListData(vctSourceValues);
			lstReplaceDestinyValue.setListData(vctDestinyValues);
			//set replace null value
			String strReplaceNullField = "";
			if (strLoaderConfig.indexOf("REPLACE_NULL_VALUE=") >= 0) {
				String[] arrFlatFileParameters = strLoaderConfig.split("<<JETL:SEP>>");
				for (String strItemParameter : arrFlatFileParameters) {
					if (strItemParameter.startsWith("REPLACE_NULL_VALUE=")) {
						String[] tmpTrimField =  strItemParameter.split("=");
						strReplaceNullField = tmpTrimField[1];
					}
				}
			}
			// The item is built with the raw text as both label and value. JComboBoxModel
			// selection takes it, and simulate writes its value back.
			if (!strReplaceNullField.equals("")) {
				cmbReplaceNullValues.getModel().setSelectedItem(new JiangComboItem(strReplaceNullField, strReplaceNullField));
			}
			//set skip additional header and display start line in wizard
			String strSkipAdditionalRows = "0";
			if (strLoaderConfig.indexOf("SKIP_ROWS=") >= 0) {
				String[] arrFlatFileParameters = strLoaderConfig.split("<<JETL:SEP>>");
				for (String strItemParameter : arrFlatFileParameters) {
					if (strItemParameter.startsWith("SKIP_ROWS=")) {
						String[] tmpTrimField =  strItemParameter.split("=");
						strSkipAdditionalRows = tmpTrimField[1];
					}
				}
			}
			// A non-numeric SKIP_ROWS throws NumberFormatException out of the constructor.
			if (Integer.parseInt(strSkipAdditionalRows) > 0) {
				spnStartData.setValue(Integer.parseInt(strSkipAdditionalRows) + 1);
			}
			//INDEX_ORDER
			String strIndexOrder = "";
			if (strLoaderConfig.indexOf("INDEX_ORDER=") >= 0) {
				String[] arrFlatFileParameters = strLoaderConfig.split("<<JETL:SEP>>");
				for (String strItemParameter : arrFlatFileParameters) {
					if (strItemParameter.startsWith("INDEX_ORDER=")) {
						String[] tmpTrimField =  strItemParameter.split("=");
						strIndexOrder = tmpTrimField[1];
					}
				}
			}
			if (!strIndexOrder.equals("")) {
				txtIndexOrder.setText(strIndexOrder);
			}
			//INDEX_DECODE_COLUMN
			String strIndexDecodeColumn = "";
			if (strLoaderConfig.indexOf("INDEX_DECODE_COLUMN=") >= 0) {
				String[] arrFlatFileParameters = strLoaderConfig.split("<<JETL:SEP>>");
				for (String strItemParameter : arrFlatFileParameters) {
					if (strItemParameter.startsWith("INDEX_DECODE_COLUMN=")) {
						String[] tmpTrimField =  strItemParameter.split("=");
						strIndexDecodeColumn = tmpTrimField[1];
					}
				}
			}
			if (!strIndexDecodeColumn.equals("")) {
				txtIndexDecodeColumn.setText(strIndexDecodeColumn);
			}
			//DECODE_TYPE
			String strDecodeType = "";
			// The length check lets "DECODE_TYPE=" with no value leave strDecodeType empty, so no
			// decode type is selected.
			if (strLoaderConfig.indexOf("DECODE_TYPE=") >= 0) {
				String[] arrFlatFileParameters = strLoaderConfig.split("<<JETL:SEP>>");
				for (String strItemParameter : arrFlatFileParameters) {
					if (strItemParameter.startsWith("DECODE_TYPE=")) {
						if (strItemParameter.split("=").length > 1) {
							strDecodeType = strItemParameter.split("=")[1];
						}
					}
				}
			}
			if (strDecodeType != null && !strDecodeType.equals("")) {
				if (strDecodeType.split("|JETL:SEP|<->|JETL:SEP|").length > 1) {
					// The stored text is "key|JETL:SEP|<->|JETL:SEP|value", as simulate writes it;
					// the key becomes the label and the value the value. JComboBox only changes
					// its selection when a listed item equals this new one.
					JiangComboItem jciDecodeTypmeTmp = new JiangComboItem(strDecodeType.split("\\|JETL:SEP\\|<->\\|JETL:SEP\\|")[0], strDecodeType.split("\\|JETL:SEP\\|<->\\|JETL:SEP\\|")[1]);
					cmbDecodeType.setSelectedItem(jciDecodeTypmeTmp);
				}
			}
		}
		// The header and encoding arguments are applied after the parsed settings and the database
		// defaults, so they take precedence; a null argument keeps the earlier choice.
		if (strHeaderOrig != null){
			cmbHeader.setSelectedItem(strHeaderOrig);
		}
		if (strEncodingOrig != null){
			cmbEncoding.setSelectedItem(strEncodingOrig);
		}
	}

	public String getDateChooser() {
		return txtDataChooser.getText();
	}
	
	/**
	 * True unless Save closed the dialog.
	 */
	public boolean getBlnCancel() {
		return blnCancel;
	}
	
	/**
	 * The text built by the last simulate call, or the constructor argument if simulate never ran.
	 */
	public String getLoaderConfig() {
		return strLoaderConfig;
	}
	
	/**
	 * The selected Yes/No item; its value "S" or "N" is what the preview receives as the header
	 * flag.
	 */
	public JiangComboItem getHeader() {
		return (JiangComboItem)cmbHeader.getSelectedItem();
	}
	
	public JiangComboItem getEncoding() {
		return (JiangComboItem)cmbEncoding.getSelectedItem();
	}

	public String getRootNode() {
		return txtRootNode.getText();
	}
	
	/**
	 * Rebuilds strLoaderConfig from the controls. With blnDisplay true it also previews the file
	 * in the table, which reads the file and may throw; Save passes false and gets only the
	 * settings text.
	 */
	public void simulate(boolean blnDisplay) {
		// Cleared first so that repeated previews do not append to the previous text.
		this.strLoaderConfig = "";
		//ROOTNODE
		if (!txtRootNode.getText().equals("")) {
			// Each entry carries its own leading separator, so the text starts with
			// "<<JETL:SEP>>". Splitting it gives an empty first part, which the constructor's
			// startsWith checks pass over.
			this.strLoaderConfig += "<<JETL:SEP>>ROOTNODE=" + txtRootNode.getText();
		}
		//TRIM_COLUMNS
		if (!((JiangComboItem)cmbTrimColumns.getSelectedItem()).value.equals("")) {
			this.strLoaderConfig += "<<JETL:SEP>>TRIM_COLUMNS=" + ((JiangComboItem)cmbTrimColumns.getSelectedItem()).value;
		}
		//REPLACE_NULL_VALUE
		if (!((JiangComboItem)cmbReplaceNullValues.getSelectedItem()).value.equals("")) {
			this.strLoaderConfig += "<<JETL:SEP>>REPLACE_NULL_VALUE=" + ((JiangComboItem)cmbReplaceNullValues.getSelectedItem()).value;
		}
		//SKIP_ROWS
		if ((Integer)spnStartData.getValue() > 0) {
			this.strLoaderConfig += "<<JETL:SEP>>SKIP_ROWS=" + ((Integer)spnStartData.getValue() - 1);
		}
		//INDEX_ORDER
		if (!txtIndexOrder.getText().equals("")) {
			this.strLoaderConfig += "<<JETL:SEP>>INDEX_ORDER=" + txtIndexOrder.getText();
		}
		//ATTRIBUTE_NAME_AS_COLUMN_NAME
		if (((JiangComboItem)cmbAttrNameAsColumnName.getSelectedItem()).getValue() != null) {
			this.strLoaderConfig += "<<JETL:SEP>>ATTRIBUTE_NAME_AS_COLUMN_NAME=" + ((JiangComboItem)cmbAttrNameAsColumnName.getSelectedItem()).getValue();
		}
		//DECODE_TYPE
		if (((JiangComboItem)cmbDecodeType.getSelectedItem()).getValue() != null) {
			if (!((JiangComboItem)cmbDecodeType.getSelectedItem()).getValue().equals("")) {
				this.strLoaderConfig += "<<JETL:SEP>>DECODE_TYPE=" + ((JiangComboItem)cmbDecodeType.getSelectedItem()).getKey() + "|JETL:SEP|<->|JETL:SEP|" + ((JiangComboItem)cmbDecodeType.getSelectedItem()).getValue();
			}
		}
		//INDEX_DECODE_COLUMN
		if (!txtIndexDecodeColumn.getText().equals("")) {
			this.strLoaderConfig += "<<JETL:SEP>>INDEX_DECODE_COLUMN=" + txtIndexDecodeColumn.getText();
		}
		//REPLACE_TEXT
		String strReplaceValue = "";
		// Entries pair by index: destination element i is read for source element i, or empty when
		// the destination list is shorter.
		if (lstReplaceSourceValue.getModel().getSize() > 0) {
			// Example: sources [a,b] and destinations [x] build
			// "REPLACE_TEXT=a|JETL:SEP|<->|JETL:SEP|x<<JETL:SEP>>REPLACE_TEXT=b|JETL:SEP|<->|JETL:SEP|".
			// Each part uses the list element's string form, and the first entry's leading
			// separator is added when the block is appended below.
			for (int itemCount = 0; itemCount < lstReplaceSourceValue.getModel().getSize(); itemCount++) {
				if (strReplaceValue.equals("")) {
					strReplaceValue += "REPLACE_TEXT=" + lstReplaceSourceValue.getModel().getElementAt(itemCount) + "|JETL:SEP|<->|JETL:SEP|" + (itemCount < lstReplaceDestinyValue.getModel().getSize() ? lstReplaceDestinyValue.getModel().getElementAt(itemCount) : "");
				} else {
					strReplaceValue += "<<JETL:SEP>>REPLACE_TEXT=" + lstReplaceSourceValue.getModel().getElementAt(itemCount) + "|JETL:SEP|<->|JETL:SEP|" + (itemCount < lstReplaceDestinyValue.getModel().getSize() ? lstReplaceDestinyValue.getModel().getElementAt(itemCount) : "");
				}
			}
			//replace JETL_EMPTY to "";
			strReplaceValue = strReplaceValue.replace("JETL_EMPTY", "");
		}
		// The JETL_EMPTY removal applies to the whole block, so the marker is also stripped from
		// source values.
		if (!strReplaceValue.equals("")) {
			this.strLoaderConfig += "<<JETL:SEP>>" + strReplaceValue;
		}
		if (blnDisplay) {
			// The preview runs through JETLXmlUtils with the main window's connection settings,
			// user name and home directory, and logs to this dialog's logger.
			JETLXmlUtils xmlUtils = new JETLXmlUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir, logger);
			// Passes the file path, the settings just built, the header flag value ("S" or "N"),
			// the demo row range and the encoding description. The map returned is expected to
			// hold "HEADER", whose first element is the column vector, and "DATA", which holds the
			// row vectors.
			LinkedHashMap<String, Vector<Object>> mapResultLoaderFile = xmlUtils.simulateLoaderXmlFile(txtFileName.getText(), this.strLoaderConfig, ((JiangComboItem)cmbHeader.getSelectedItem()).value, (Integer)spnDemoStartData.getValue(), (Integer)spnDemoEndData.getValue(), ((JiangComboItem)cmbEncoding.getSelectedItem()).key);
			//first load headers to memory
			tblShowData.clearSelection();
			// Refilled in place, not replaced, because the existing table model keeps reading this
			// vector.
			vctColumns.clear();
			Vector<Object> vctColumnsTmp = (Vector<Object>)mapResultLoaderFile.get("HEADER").get(0);
			for (int itemCount = 0; itemCount < vctColumnsTmp.size(); itemCount++) {
				vctColumns.addElement(vctColumnsTmp.get(itemCount));
			}
			//load data to memory
			vctData.clear();
			for (int itemCount = 0; itemCount < mapResultLoaderFile.get("DATA").size(); itemCount++) {
				vctData.addElement(mapResultLoaderFile.get("DATA").get(itemCount));
			}
			// The first preview creates the model over vctData and vctColumns. Later previews
			// refill those same vectors and fire a structure change, after removing any row sorter
			// so it does not hold the old row count.
			if (modelTblShowData == null) {
				modelTblShowData = new DefaultTableModel((Vector) vctData, vctColumns);
				tblShowData.setModel(modelTblShowData);
			} else {
				tblShowData.setRowSorter(null);
				modelTblShowData.fireTableStructureChanged();
			}
			tblShowData.setCellSelectionEnabled(true);
			tblShowData.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			// Runs only when there are columns. getColumn("#") then requires a column named "#",
			// otherwise it throws IllegalArgumentException. That column gets width 40, and the
			// centring renderer is applied to the first column's cells and header.
			if (vctColumnsTmp.size() != 0) {
				tblShowData.getColumn("#").setPreferredWidth(40);
				tblShowData.getColumnModel().getColumn(0).setCellRenderer(centerRenderer);
				tblShowData.getTableHeader().getColumnModel().getColumn(0).setHeaderRenderer(centerRenderer);
			}
		}
		
	}
}
