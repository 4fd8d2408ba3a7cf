/*
 * Shows a modal dialog that edits the settings for loading one flat file and turns them into one
 * text made of KEY=value entries joined by "<<JETL:SEP>>". The constructor builds the controls,
 * fills the encoding choices from the JETL_R_ENCODING table and lays out the panels. When an
 * earlier settings text is passed in, it splits that text and sets each control from the matching
 * entry. simulate rebuilds the text from the controls and, when asked, hands it with the file path
 * to JETLLoaderUtils and shows the returned rows in a read-only preview table. Once the dialog has
 * closed, the caller reads the outcome through getBlnCancel, getLoaderConfig, getHeader and
 * getEncoding. The header choice and the encoding are returned on their own and are never written
 * into the settings text.
 */
package com.alnora.etl.client.desktop.common;

import com.alee.extended.date.WebDateField;
import com.alee.laf.button.WebButton;
import com.alee.laf.combobox.WebComboBox;
import com.alee.laf.filechooser.WebFileChooser;
import com.alee.laf.label.WebLabel;
import com.alee.laf.list.WebList;
import com.alee.laf.panel.WebPanel;
import com.alee.laf.radiobutton.WebRadioButton;
import com.alee.laf.rootpane.WebDialog;
import com.alee.laf.scroll.WebScrollPane;
import com.alee.laf.spinner.WebSpinner;
import com.alee.laf.table.WebTable;
import com.alee.laf.text.WebTextArea;
import com.alee.laf.text.WebTextField;
import com.alee.utils.swing.UnselectableButtonGroup;
import com.alnora.etl.common.JETLLoaderUtils;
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
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

import org.apache.commons.lang3.StringUtils;

/**
 * Construction only builds the dialog; the caller still has to show it. Because the dialog is
 * modal, that call blocks until Save, Cancel or the window close button disposes it. After that
 * the fields keep the last settings text and the choices made in the combos.
 */
public class JWizardFlatFile extends WebDialog {

	private static final long serialVersionUID = -8960350196724016031L;
	private final WebPanel contentPanel = new WebPanel();
	/**
	 * Starts as "", takes the constructor's config when one is given, and is rebuilt from scratch
	 * by each call to simulate. getLoaderConfig returns whatever it holds at that moment, so a
	 * dialog closed without Save or Simulate hands back the config it was given.
	 */
	private String strLoaderConfig = "";

	/**
	 * Wraps the fixed-width field editor. The two file-type radio listeners show and hide it, so
	 * it has to be built before either radio is clicked. The constructor's doClick calls run late
	 * enough for that.
	 */
	private WebScrollPane jScrollFixedWidth;

	private WebButton btnFileName;
	private WebButton btnSimulate;
	private WebButton btnSave;
	private WebButton btnCancel;
	private WebDateField txtDataChooser;
	private WebLabel lblFileName;
	private WebLabel lblFileTypeMessage;
	private WebLabel lblFileTypeDelimited;
	private WebLabel lblFileTypeFixedWidth;
	private WebLabel lblStartData;
	private WebLabel lbEncoding;
	private WebLabel lblSimulation;
	private WebLabel lblHeader;
	private WebLabel lblMaxRowSize;
	private WebLabel lblTrimColumns;
	private WebLabel lblReplaceNullValues;
	private WebLabel lblReplaceEmptyWithNull;
	private WebLabel lblDelimiter;
	private WebLabel lblTextQualifier;
	private WebLabel lblUnescapedQuoteHandling;
	private WebLabel lblReplaceValue;
	private WebLabel lblFixedWidth;
	private WebLabel lblFixedWidthTips;
	private WebLabel lblStartDemoData;
	private WebLabel lblEndDemoData;
	private WebLabel lblIndexOrder;

	private WebComboBox cmbFieldDelimiter;
	private WebComboBox cmbTextQualifier;
	private WebComboBox cmbEncoding;
	private WebComboBox cmbHeader;
	private WebComboBox cmbTrimColumns;
	private WebComboBox cmbReplaceNullValues;
	private WebComboBox cmbReplaceEmptyWithNull;
	private WebComboBox cmbUnescapedQuoteHandling;

	private WebList lstFixedWidth;
	private WebList lstReplaceSourceValue;
	private WebList lstReplaceDestinyValue;

	private WebTextField txtFieldDelimiter;
	private WebTextArea txtSimulation;

	private WebTextField txtFileName;
	private WebTextField txtFixedWidth;
	private WebTextField txtReplaceSourceValue;
	private WebTextField txtReplaceDestinyValue;
	private WebTextField txtIndexOrder;

	/**
	 * Stays true unless Save is pressed, so closing the window with its close button reads as a
	 * cancel.
	 */
	private boolean blnCancel = true;

	private WebRadioButton radFileTypeDelimited;
	private WebRadioButton radFileTypeFixedWidth;

	private WebSpinner spnStartData;
	private WebSpinner spnDemoStartData;
	private WebSpinner spnDemoEndData;
	private WebSpinner spnMaxRowSize;
	private WebFileChooser fcFileName;

	private WebButton btnFixedWidthPlus;
	private WebButton btnFixedWidthMinus;
	private WebButton btnFixedWidthUp;
	private WebButton btnFixedWidthDown;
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
	 * Nothing in the shown code assigns this, so it keeps the int default 0. The encoding loop
	 * therefore matches it only against a row whose ENCODING_ID is 0, and otherwise falls back to
	 * the Cp1252 row.
	 */
	private int intEncodingIdTmp;
	/**
	 * These three vectors back the three lists, and every change to a vector is followed by
	 * setListData so the list redraws. simulate pairs vctSourceValues and vctDestinyValues by
	 * position only, so reordering or removing an entry in one list changes which destination goes
	 * with which source.
	 */
	private Vector<JiangComboItem> vctFixedWidth;
	private Vector<JiangComboItem> vctSourceValues;
	private Vector<JiangComboItem> vctDestinyValues;

	/**
	 * The table model is built over these two vectors on the first preview. Each later preview
	 * clears and refills the same vectors and then signals a structure change; it does not build a
	 * new model.
	 */
	private Vector<Object> vctColumns;
	private Vector<Object> vctData;
	private WebTable tblShowData;
	private DefaultTableModel modelTblShowData;
	/**
	 * Centres the text and sets the tooltip to the cell's text. It is attached only to the first
	 * column and its header after each preview.
	 */
	private DefaultTableCellRenderer centerRenderer;

	Logger logger = new Logger();

	/**
	 * Create the dialog.
	 */
	public JWizardFlatFile(String strConfigOrig, JiangComboItem strHeaderOrig, JiangComboItem strEncodingOrig,
			String strConnectionType) {
		// Setup runs in this order: window settings, labels and radios, spinners, the encoding
		// query, the other combos, the list editors and buttons, the layouts, and finally reading
		// the given config. Reading the config has to come last because it clicks the radios and
		// fills lists that must already exist.
		setModal(true);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setResizable(false);
		setTitle(JiangUtilsV2.messageFormat("25.1"));
		this.setIconImage(Toolkit.getDefaultToolkit()
				.getImage(this.getClass().getClassLoader().getResource(JiangConstants.jetlIcon)));
		this.setSize(780, 640);
		// Centres the dialog over the main window that JMainWindow holds.
		this.setLocationRelativeTo(JMainWindow.frmPrincipal);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 0));
		// The dialog cannot be resized and is fixed at 780 by 640, so the whole content panel sits
		// in a scroll pane. This lets it scroll when the settings panel and the preview are taller
		// than the window.
		WebScrollPane scrollContentPanel = new WebScrollPane(contentPanel);
		scrollContentPanel.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollContentPanel.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

		getContentPane().add(scrollContentPanel, BorderLayout.CENTER);
		lblFileName = new WebLabel(JiangUtilsV2.messageFormat("25.2"));
		lblFileName.setFont(JMainWindow.smallFont);

		lblFileTypeMessage = new WebLabel(JiangUtilsV2.messageFormat("25.3"));
		lblFileTypeMessage.setFont(JMainWindow.smallFont);

		lblFileTypeDelimited = new WebLabel(JiangUtilsV2.messageFormat("25.4"));
		lblFileTypeDelimited.setFont(JMainWindow.smallFont);

		lblFileTypeFixedWidth = new WebLabel(JiangUtilsV2.messageFormat("25.5"));
		lblFileTypeFixedWidth.setFont(JMainWindow.smallFont);

		lblStartData = new WebLabel(JiangUtilsV2.messageFormat("25.6"));
		lblStartData.setFont(JMainWindow.smallFont);

		lbEncoding = new WebLabel(JiangUtilsV2.messageFormat("25.7"));
		lbEncoding.setFont(JMainWindow.smallFont);

		lblHeader = new WebLabel(JiangUtilsV2.messageFormat("25.8"));
		lblHeader.setFont(JMainWindow.smallFont);

		lblMaxRowSize = new WebLabel(JiangUtilsV2.messageFormat("25.43"));
		lblMaxRowSize.setFont(JMainWindow.smallFont);
		// The max-row-size label and spinner start hidden and are shown only for the "SQL SERVER"
		// connection type. simulate uses the spinner's visibility to decide whether MAX_ROW_SIZE
		// is written.
		lblMaxRowSize.setVisible(false);

		lblTrimColumns = new WebLabel(JiangUtilsV2.messageFormat("25.10"));
		lblTrimColumns.setFont(JMainWindow.smallFont);

		lblReplaceNullValues = new WebLabel(JiangUtilsV2.messageFormat("25.11"));
		lblReplaceNullValues.setFont(JMainWindow.smallFont);

		lblReplaceEmptyWithNull = new WebLabel(JiangUtilsV2.messageFormat("25.31"));
		lblReplaceEmptyWithNull.setFont(JMainWindow.smallFont);

		lblDelimiter = new WebLabel(JiangUtilsV2.messageFormat("25.12"));
		lblDelimiter.setFont(JMainWindow.smallFont);

		lblTextQualifier = new WebLabel(JiangUtilsV2.messageFormat("25.13"));
		lblTextQualifier.setFont(JMainWindow.smallFont);

		lblSimulation = new WebLabel(JiangUtilsV2.messageFormat("25.14"));
		lblSimulation.setFont(JMainWindow.smallFont);

		lblReplaceValue = new WebLabel(JiangUtilsV2.messageFormat("25.15"));
		lblReplaceValue.setFont(JMainWindow.smallFont);

		lblFixedWidth = new WebLabel(JiangUtilsV2.messageFormat("25.16"));
		lblFixedWidth.setFont(JMainWindow.smallFont);

		lblIndexOrder = new WebLabel(JiangUtilsV2.messageFormat("25.17"));
		lblIndexOrder.setFont(JMainWindow.smallFont);

		lblFixedWidthTips = new WebLabel(JiangUtilsV2.messageFormat("25.19"));
		lblFixedWidthTips.setFont(JMainWindow.smallFont);

		lblStartDemoData = new WebLabel(JiangUtilsV2.messageFormat("25.20"));
		lblStartDemoData.setFont(JMainWindow.smallFont);

		lblEndDemoData = new WebLabel(JiangUtilsV2.messageFormat("25.21"));
		lblEndDemoData.setFont(JMainWindow.smallFont);

		lblUnescapedQuoteHandling = new WebLabel(JiangUtilsV2.messageFormat("25.33"));
		lblUnescapedQuoteHandling.setFont(JMainWindow.smallFont);

		radFileTypeDelimited = new WebRadioButton();
		radFileTypeDelimited.setFont(JMainWindow.smallFont);
		radFileTypeDelimited.setText(JiangUtilsV2.messageFormat("25.22"));
		// Delimited mode hides the fixed-width editor and shows the delimiter controls. It leaves
		// the delimiter combo's current selection as it is.
		radFileTypeDelimited.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				lblFixedWidth.setVisible(false);
				lblFixedWidthTips.setVisible(false);
				jScrollFixedWidth.setVisible(false);

				lblDelimiter.setVisible(true);
				cmbFieldDelimiter.setVisible(true);
				txtFieldDelimiter.setVisible(true);
			}
		});

		radFileTypeFixedWidth = new WebRadioButton();
		radFileTypeFixedWidth.setFont(JMainWindow.smallFont);
		radFileTypeFixedWidth.setText(JiangUtilsV2.messageFormat("25.23"));
		radFileTypeFixedWidth.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				lblFixedWidth.setVisible(true);
				lblFixedWidthTips.setVisible(true);
				jScrollFixedWidth.setVisible(true);

				lblDelimiter.setVisible(false);
				cmbFieldDelimiter.setVisible(false);
				// Fixed-width mode resets the delimiter combo to its empty first entry. After
				// switching back to Delimited, no delimiter is chosen until the user picks one. In
				// fixed-width mode simulate writes no delimiter entries at all.
				cmbFieldDelimiter.setSelectedIndex(0);
				txtFieldDelimiter.setVisible(false);
			}
		});

		// The two radios share a group, so at most one file type is selected. When neither is
		// selected, as in a new dialog with no config, simulate shows message 25.29 and stops
		// without building any entries.
		UnselectableButtonGroup groupRad = new UnselectableButtonGroup();
		groupRad.add(radFileTypeDelimited);
		groupRad.add(radFileTypeFixedWidth);

		int intStartData = 1;
		// The first data row goes from 1 to 100, default 1. simulate writes SKIP_ROWS as this
		// value minus one, so 1 gives SKIP_ROWS=0 and 5 gives SKIP_ROWS=4; reading a config adds
		// the one back.
		SpinnerModel spinnerModel = new SpinnerNumberModel(intStartData, 1, intStartData + 99, 1);
		spnStartData = new WebSpinner(spinnerModel);
		spnStartData.setFont(JMainWindow.smallFont);

		int intDemoStartData = 1;
		// The preview row range runs from 1 up to 100000000 for the start (1 + 99999999) and from
		// 0 up to 100000000 for the end, and the end starts at 100. Both values are passed
		// straight to simulateLoaderFlatFile when the preview runs.
		SpinnerModel spinnerDemoStartModel = new SpinnerNumberModel(intDemoStartData, 1, intStartData + 99999999, 1);
		spnDemoStartData = new WebSpinner(spinnerDemoStartModel);
		spnDemoStartData.setFont(JMainWindow.smallFont);

		int intDemoEndData = 1;
		SpinnerModel spinnerDemoEndModel = new SpinnerNumberModel(intDemoEndData, 0, intDemoEndData + 99999999, 1);
		spnDemoEndData = new WebSpinner(spinnerDemoEndModel);
		spnDemoEndData.setFont(JMainWindow.smallFont);
		spnDemoEndData.setValue(100);

		int intMaxRowSize = -1;
		// The maximum row size defaults to -1 and steps by 100 up to 9999999. Whenever the spinner
		// is shown, its value is written, including -1.
		SpinnerModel spinnerMaxRowSize = new SpinnerNumberModel(intMaxRowSize, -1, 9999999, 100);
		spnMaxRowSize = new WebSpinner(spinnerMaxRowSize);
		spnMaxRowSize.setFont(JMainWindow.smallFont);
		spnMaxRowSize.setVisible(false);

		// The connection type must not be null. The comparison is exact and case-sensitive, so
		// only the text "SQL SERVER" reveals the max-row-size controls.
		if (strConnectionType.equals("SQL SERVER")) {
			lblMaxRowSize.setVisible(true);
			spnMaxRowSize.setVisible(true);
		}

		cmbEncoding = new WebComboBox();
		cmbEncoding.setFont(JMainWindow.smallFont);
		// Each encoding row becomes a combo item whose key is SHDESC and whose value is
		// ENCODING_ID as text. Any failure in this block, a failed connection included, is only
		// logged; the dialog still opens with whatever rows were added before the failure.
		Connection connSQL = null;
		try {
			// The driver class and the connection settings come from JMainWindow.mapConnection
			// under the keys "driver-class", "string-conexao", "usuario" and "senha". A fresh
			// connection is opened for this one query and closed in the finally block.
			Class.forName(JMainWindow.mapConnection.get("driver-class")); // carrega o driver
			connSQL = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"),
					JMainWindow.mapConnection.get("usuario"), JMainWindow.mapConnection.get("senha"));
			connSQL.setAutoCommit(false);

			Statement stmt = connSQL.createStatement();
			String strSQL = "SELECT ENCODING_ID, SHDESC FROM JETL_R_ENCODING";
			ResultSet rsConexao = stmt.executeQuery(strSQL);

			boolean blnSelected = false;
			int intDefaultEncodingIndex = 0;
			int countEncoding = 0;
			// countEncoding equals the combo index of the current row, because the combo starts
			// empty and each row adds exactly one item.
			while (rsConexao.next()) {
				JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("SHDESC"),
						rsConexao.getString("ENCODING_ID"));
				cmbEncoding.addItem(tmpItem);

				// A row whose ENCODING_ID equals intEncodingIdTmp is selected and marks the choice
				// as made. If no row matches, the Cp1252 row is selected afterwards.
				if (intEncodingIdTmp == rsConexao.getInt("ENCODING_ID")) {
					cmbEncoding.setSelectedItem(tmpItem);
					blnSelected = true;
				}
				// The last row named exactly Cp1252 becomes the fallback. With no such row the
				// fallback index stays 0, the first row.
				if (rsConexao.getString("SHDESC").equals("Cp1252")) {
					intDefaultEncodingIndex = countEncoding;
				}
				countEncoding++;
			}

			// Fechando ResultSet e Statement
			rsConexao.close();
			rsConexao = null;
			stmt.close();
			stmt = null;

			// This runs only when no row matched intEncodingIdTmp. A non-null encoding item passed
			// to the constructor is applied later and replaces whichever default was chosen here.
			if (blnSelected == false) {
				cmbEncoding.setSelectedIndex(intDefaultEncodingIndex);
			}

		} catch (Exception ex) {
			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
		} finally {
			// The connection is closed here whether the query succeeded or failed. A failure while
			// closing is logged the same way as a query failure.
			try {
				if (connSQL != null) {
					connSQL.close();
				}
			} catch (Exception ex) {
				logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
			}
		}

		// The header, trim, null-replacement and empty-to-null combos each hold two items whose
		// values are "S" and "N". Header starts on "S"; the other three start on "N". Since
		// neither value is empty, simulate always writes the trim, null and empty entries.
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

		cmbReplaceEmptyWithNull = new WebComboBox();
		cmbReplaceEmptyWithNull.setFont(JMainWindow.smallFont);
		cmbReplaceEmptyWithNull.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.32"), "S"));
		cmbReplaceEmptyWithNull.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.33"), "N"));
		cmbReplaceEmptyWithNull.setSelectedIndex(1);

		// The empty first entry means no UNESCAPED_QUOTED_HANDLING entry is written. The other
		// values are stored as given, and the constructor maps each back to its label so a
		// reloaded config shows the same text.
		cmbUnescapedQuoteHandling = new WebComboBox();
		cmbUnescapedQuoteHandling.setFont(JMainWindow.smallFont);
		cmbUnescapedQuoteHandling.addItem(new JiangComboItem("", ""));
		cmbUnescapedQuoteHandling.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("25.34"), "BACK_TO_DELIMITER"));
		cmbUnescapedQuoteHandling.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("25.35"), "RAISER_ERROR"));
		cmbUnescapedQuoteHandling.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("25.36"), "SKIP_VALUE"));
		cmbUnescapedQuoteHandling
				.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("25.37"), "STOP_AT_CLOSING_QUOTE"));
		cmbUnescapedQuoteHandling.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("25.38"), "STOP_AT_DELIMITER"));
		cmbUnescapedQuoteHandling.setSelectedIndex(0);

		// The free-text delimiter box starts disabled. It becomes usable only while the delimiter
		// combo's selected item has the value "".
		txtFieldDelimiter = new WebTextField();
		txtFieldDelimiter.setFont(JMainWindow.smallFont);
		txtFieldDelimiter.setColumns(10);
		txtFieldDelimiter.setEnabled(false);

		txtIndexOrder = new WebTextField();
		txtIndexOrder.setFont(JMainWindow.smallFont);
		txtIndexOrder.setColumns(10);
		txtIndexOrder.setEnabled(true);

		// The first entry and the last (message 25.24) both have the value "". Choosing either one
		// enables the free-text box, and simulate then writes the box's text instead of a combo
		// value.
		cmbFieldDelimiter = new WebComboBox();
		cmbFieldDelimiter.setFont(JMainWindow.smallFont);
		cmbFieldDelimiter.addItem(new JiangComboItem("", ""));
		// The Tab entry stores a backslash followed by the letter t, not a tab character, and that
		// is the text written to FIELD_DELIMITER.
		cmbFieldDelimiter.addItem(new JiangComboItem("Tab", "\\t"));
		cmbFieldDelimiter.addItem(new JiangComboItem(";", ";"));
		cmbFieldDelimiter.addItem(new JiangComboItem(",", ","));
		cmbFieldDelimiter.addItem(new JiangComboItem("|", "|"));
		cmbFieldDelimiter.addItem(new JiangComboItem("||", "||"));
		cmbFieldDelimiter.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("25.24"), ""));
		// Runs on each selection change and enables the free-text box only for an entry whose
		// value is "". The same check is registered again after the simulation text area is set
		// up.
		cmbFieldDelimiter.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (((JiangComboItem) cmbFieldDelimiter.getSelectedItem()).value.equals("")) {
					txtFieldDelimiter.setEnabled(true);
				} else {
					txtFieldDelimiter.setEnabled(false);
				}
			}
		});

		// The qualifier values are "", a double quote and a single quote. An empty value means no
		// ENCLOSED_CHARACTER entry is written.
		cmbTextQualifier = new WebComboBox();
		cmbTextQualifier.setFont(JMainWindow.smallFont);
		cmbTextQualifier.addItem(new JiangComboItem("", ""));
		cmbTextQualifier.addItem(new JiangComboItem("\"", "\""));
		cmbTextQualifier.addItem(new JiangComboItem("'", "'"));

		// The simulation text area is read-only and takes the checkbox background colour from the
		// look and feel.
		txtSimulation = new WebTextArea("");
		txtSimulation.setFont(JMainWindow.smallFont);
		txtSimulation.setBackground(UIManager.getDefaults().getColor("CheckBox.background"));
		txtSimulation.setColumns(20);
		txtSimulation.setEditable(false);
		txtSimulation.setRows(5);
		cmbFieldDelimiter.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (((JiangComboItem) cmbFieldDelimiter.getSelectedItem()).value.equals("")) {
					txtFieldDelimiter.setEnabled(true);
				} else {
					txtFieldDelimiter.setEnabled(false);
				}
			}
		});

		txtFileName = new WebTextField();
		txtFileName.setFont(JMainWindow.smallFont);
		txtFileName.setColumns(10);

		btnFileName = new WebButton("...");
		btnFileName.setFont(JMainWindow.smallFont);
		btnFileName.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				// A new chooser is made on each click. Approving it puts the chosen file's
				// absolute path into the file name box, which simulate passes to the loader for
				// the preview; cancelling only logs message 25.26.
				fcFileName = new WebFileChooser();
				fcFileName.setFont(JMainWindow.smallFont);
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

		// Fixed-width entries are plain text items such as "NAME:10", with the same key and value.
		// simulate joins their text forms inside braces.
		vctFixedWidth = new Vector<JiangComboItem>();
		lstFixedWidth = new WebList(vctFixedWidth);
		lstFixedWidth.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// A visible row count of -1 lets the list lay out as many rows as its scroll pane, sized
		// by the layout, can show.
		lstFixedWidth.setVisibleRowCount(-1);
		WebScrollPane scrollFixedWidth = new WebScrollPane(lstFixedWidth);

		txtFixedWidth = new WebTextField();
		txtFixedWidth.setFont(JMainWindow.smallFont);
		txtFixedWidth.setColumns(10);

		btnFixedWidthUp = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(this.getClass().getClassLoader().getResource(JiangConstants.upArrowIcon))));
		btnFixedWidthUp.setFont(JMainWindow.smallFont);
		btnFixedWidthUp.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Nothing happens without a selection. The row is located in the vector with
				// indexOf, which relies on the items' equality.
				if (lstFixedWidth.getSelectedValue() != null) {
					int intSelectedIndex = vctFixedWidth.indexOf(lstFixedWidth.getSelectedValue());
					JiangComboItem itemTmpSelected = vctFixedWidth.get(intSelectedIndex);
					// At the first row the target is the item itself, so the equals check below
					// skips the swap and the index never becomes -1. With [A, B, C] and B
					// selected, the swap gives [B, A, C] and the selection moves to row 0.
					JiangComboItem itemTmpDestiny = intSelectedIndex > 0 ? vctFixedWidth.get(intSelectedIndex - 1)
							: vctFixedWidth.get(intSelectedIndex);

					if (!itemTmpSelected.equals(itemTmpDestiny)) {
						vctFixedWidth.set(intSelectedIndex, itemTmpDestiny);
						vctFixedWidth.set(intSelectedIndex - 1, itemTmpSelected);

						lstFixedWidth.setListData(vctFixedWidth);
						lstFixedWidth.clearSelection();
						// The selection is cleared and then set again so it follows the moved item
						// to its new row.
						lstFixedWidth.setSelectedIndex(intSelectedIndex - 1);
					}

				}
			}
		});

		btnFixedWidthDown = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(this.getClass().getClassLoader().getResource(JiangConstants.downArrowIcon))));
		btnFixedWidthDown.setFont(JMainWindow.smallFont);
		btnFixedWidthDown.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (lstFixedWidth.getSelectedValue() != null) {
					int intSelectedIndex = vctFixedWidth.indexOf(lstFixedWidth.getSelectedValue());
					JiangComboItem itemTmpSelected = vctFixedWidth.get(intSelectedIndex);
					// At the last row the target is the item itself, so the swap is skipped and
					// the index never passes the end. With [A, B, C] and B selected, the result is
					// [A, C, B] with row 2 selected.
					JiangComboItem itemTmpDestiny = intSelectedIndex < vctFixedWidth.size() - 1
							? vctFixedWidth.get(intSelectedIndex + 1) : vctFixedWidth.get(intSelectedIndex);

					if (!itemTmpSelected.equals(itemTmpDestiny)) {
						vctFixedWidth.set(intSelectedIndex, itemTmpDestiny);
						vctFixedWidth.set(intSelectedIndex + 1, itemTmpSelected);

						lstFixedWidth.setListData(vctFixedWidth);
						lstFixedWidth.clearSelection();
						lstFixedWidth.setSelectedIndex(intSelectedIndex + 1);
					}

				}
			}
		});

		btnFixedWidthPlus = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(this.getClass().getClassLoader().getResource(JiangConstants.plusIcon))));
		btnFixedWidthPlus.setFont(JMainWindow.smallFont);
		btnFixedWidthPlus.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Only an empty box is rejected, so text made only of spaces is added as an entry.
				// The box is cleared after each add.
				if (!txtFixedWidth.getText().equals("")) {
					vctFixedWidth.add(new JiangComboItem(txtFixedWidth.getText(), txtFixedWidth.getText()));

					lstFixedWidth.setListData(vctFixedWidth);
					txtFixedWidth.setText("");
				}
			}
		});

		btnFixedWidthMinus = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(this.getClass().getClassLoader().getResource(JiangConstants.minusIcon))));
		btnFixedWidthMinus.setFont(JMainWindow.smallFont);
		btnFixedWidthMinus.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (lstFixedWidth.getSelectedValue() != null) {
					// Vector.remove(Object) drops the first element equal to the selected item,
					// and the list is then rebuilt from the vector.
					vctFixedWidth.remove(lstFixedWidth.getSelectedValue());

					lstFixedWidth.setListData(vctFixedWidth);
					lstFixedWidth.clearSelection();
				}
			}
		});

		// Objects Replace Text
		vctSourceValues = new Vector<JiangComboItem>();
		// The source list holds the texts to be replaced, in the order they are written. Its up,
		// down, plus and minus buttons behave like the fixed-width ones but act only on this list.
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
					int intSelectedIndex = vctSourceValues.indexOf(lstReplaceSourceValue.getSelectedValue());
					JiangComboItem itemTmpSelected = vctSourceValues.get(intSelectedIndex);
					JiangComboItem itemTmpDestiny = intSelectedIndex > 0 ? vctSourceValues.get(intSelectedIndex - 1)
							: vctSourceValues.get(intSelectedIndex);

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

		btnReplaceSourceValueDown = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(this.getClass().getClassLoader().getResource(JiangConstants.downArrowIcon))));
		btnReplaceSourceValueDown.setFont(JMainWindow.smallFont);
		btnReplaceSourceValueDown.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (lstReplaceSourceValue.getSelectedValue() != null) {
					int intSelectedIndex = vctSourceValues.indexOf(lstReplaceSourceValue.getSelectedValue());
					JiangComboItem itemTmpSelected = vctSourceValues.get(intSelectedIndex);
					JiangComboItem itemTmpDestiny = intSelectedIndex < vctSourceValues.size() - 1
							? vctSourceValues.get(intSelectedIndex + 1) : vctSourceValues.get(intSelectedIndex);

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

		btnReplaceSourceValuePlus = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(this.getClass().getClassLoader().getResource(JiangConstants.plusIcon))));
		btnReplaceSourceValuePlus.setFont(JMainWindow.smallFont);
		btnReplaceSourceValuePlus.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// An empty source is rejected here. Typing JETL_EMPTY stores a value that simulate
				// turns into an empty string when it builds the text.
				if (!txtReplaceSourceValue.getText().equals("")) {
					vctSourceValues.add(new JiangComboItem(txtReplaceSourceValue.getText(), txtReplaceSourceValue.getText()));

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
				if (lstReplaceSourceValue.getSelectedValue() != null) {
					vctSourceValues.remove(lstReplaceSourceValue.getSelectedValue());

					lstReplaceSourceValue.setListData(vctSourceValues);
					lstReplaceSourceValue.clearSelection();
				}
			}
		});

		// The destination list is edited separately from the source list. simulate pairs its items
		// with the sources by position, so its order decides which replacement goes with which
		// source.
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
					int intSelectedIndex = vctDestinyValues.indexOf(lstReplaceDestinyValue.getSelectedValue());
					JiangComboItem itemTmpSelected = vctDestinyValues.get(intSelectedIndex);
					JiangComboItem itemTmpDestiny = intSelectedIndex > 0 ? vctDestinyValues.get(intSelectedIndex - 1)
							: vctDestinyValues.get(intSelectedIndex);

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

		btnReplaceDestinyValueDown = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(this.getClass().getClassLoader().getResource(JiangConstants.downArrowIcon))));
		btnReplaceDestinyValueDown.setFont(JMainWindow.smallFont);
		btnReplaceDestinyValueDown.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (lstReplaceDestinyValue.getSelectedValue() != null) {
					int intSelectedIndex = vctDestinyValues.indexOf(lstReplaceDestinyValue.getSelectedValue());
					JiangComboItem itemTmpSelected = vctDestinyValues.get(intSelectedIndex);
					JiangComboItem itemTmpDestiny = intSelectedIndex < vctDestinyValues.size() - 1
							? vctDestinyValues.get(intSelectedIndex + 1) : vctDestinyValues.get(intSelectedIndex);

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

		btnReplaceDestinyValuePlus = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(this.getClass().getClassLoader().getResource(JiangConstants.plusIcon))));
		btnReplaceDestinyValuePlus.setFont(JMainWindow.smallFont);
		btnReplaceDestinyValuePlus.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// An empty destination cannot be added directly. JETL_EMPTY stands in for it and
				// is blanked by simulate, and a missing destination at a source's position is also
				// written as empty.
				if (!txtReplaceDestinyValue.getText().equals("")) {
					vctDestinyValues.add(new JiangComboItem(txtReplaceDestinyValue.getText(), txtReplaceDestinyValue.getText()));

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
					vctDestinyValues.remove(lstReplaceDestinyValue.getSelectedValue());

					lstReplaceDestinyValue.setListData(vctDestinyValues);
					lstReplaceDestinyValue.clearSelection();
				}
			}
		});

		btnSimulate = new WebButton(JiangUtilsV2.messageFormat("25.27"),
				new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader()
						.getResource(JiangConstants.generateIcon))));
		btnSimulate.setFont(JMainWindow.smallFont);
		btnSimulate.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The preview runs from the SwingWorker's done(), on the event thread, because
				// simulate fills the table. Any exception from simulate is kept in strMessage and
				// shown from done().
				SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
					public String strMessage = "";

					@Override
					public Void doInBackground() {
						return null;
					}

					@Override
					public void done() {
						try {
							simulate(true);

						} catch (Exception ex) {
							strMessage = JiangUtilsV2.messageFormat("1.32", ex.toString());
						}
						// The loading window is hidden and disposed after simulate, whether
						// simulate succeeded or failed. A message is shown only when simulate
						// threw.
						JMainWindow.jLoading.setVisible(false);
						JMainWindow.jLoading.dispose();
						if (!strMessage.equals("")) {
							JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
						}
					}
				};
				// The worker is started before the loading window is shown, and its done() is what
				// hides that window.
				worker.execute();
				try {
					// A null loading window is reported in a message dialog instead of escaping
					// the click handler.
					JMainWindow.jLoading.setVisible(true);
				} catch (NullPointerException ex) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
			}
		});

		btnSave = new WebButton(JiangUtilsV2.messageFormat("1.9"),
				new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader()
						.getResource(JiangConstants.applyIcon))));
		btnSave.setFont(JMainWindow.smallFont);
		btnSave.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// simulate(false) rebuilds strLoaderConfig from the controls without reading the
				// file or touching the preview. That text is what getLoaderConfig returns once the
				// dialog has closed.
				simulate(false);
				blnCancel = false;
				dispose();
			}
		});

		btnCancel = new WebButton(JiangUtilsV2.messageFormat("2.17"),
				new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader()
						.getResource(JiangConstants.cancelIcon))));
		btnCancel.setFont(JMainWindow.smallFont);
		btnCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Cancel keeps blnCancel true and leaves strLoaderConfig as it last stood, so the
				// caller can tell to keep its own settings.
				blnCancel = true;
				dispose();
			}
		});

		btnIndexOrderTips = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(this.getClass().getClassLoader().getResource(JiangConstants.wizardIcon))));
		btnIndexOrderTips.setFont(JMainWindow.smallFont);
		btnIndexOrderTips.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Shows the text of message 25.18 in a message dialog over the main window.
				WebTextField selectableJLabel = new WebTextField(JiangUtilsV2.messageFormat("25.18"));
				selectableJLabel.setEditable(false);
				selectableJLabel.setBorder(null);
				selectableJLabel.setForeground(UIManager.getColor("Label.foreground"));
				selectableJLabel.setFont(UIManager.getFont("Label.font"));
				JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, selectableJLabel.getText());

			}
		});

		// Simulando dados
		tblShowData = new WebTable() {
			private static final long serialVersionUID = -5964994707273429064L;

			// Every preview cell is read-only; the table only displays what the loader returned.
			public boolean isCellEditable(int row, int column) {
				return false;
			}

		};
		tblShowData.setFont(JMainWindow.smallFont);
		WebScrollPane scrollSimulation = new WebScrollPane(tblShowData);
		scrollSimulation.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollSimulation.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

		tblShowData.setBorder(new LineBorder(new Color(0, 0, 0)));
		tblShowData.setRowHeight(20);
		// Both vectors start empty and are refilled in place by each preview.
		vctColumns = new Vector<Object>();
		vctData = new Vector<Object>();

		WebPanel jPanelFixedWidth = new WebPanel();
		jPanelFixedWidth.setBorder(null);
		// The width text box and its list share a 200-pixel column. The plus button and the tips
		// label sit on the text box's row, and the up, down and minus buttons stack beside the
		// list.
		GroupLayout gl_jPanelFixedWidth = new GroupLayout(jPanelFixedWidth);
		gl_jPanelFixedWidth.setHorizontalGroup(gl_jPanelFixedWidth.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_jPanelFixedWidth.createSequentialGroup()
						.addGroup(gl_jPanelFixedWidth.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_jPanelFixedWidth.createSequentialGroup()
										.addGroup(gl_jPanelFixedWidth.createParallelGroup(Alignment.LEADING)
												.addComponent(txtFixedWidth, 0, 200, GroupLayout.PREFERRED_SIZE)
												.addComponent(scrollFixedWidth, 0, 200, GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(ComponentPlacement.RELATED)
										.addGroup(gl_jPanelFixedWidth.createParallelGroup(Alignment.LEADING)
												.addGroup(gl_jPanelFixedWidth.createSequentialGroup()
														.addComponent(btnFixedWidthPlus).addGap(10)
														.addComponent(lblFixedWidthTips))
												.addComponent(btnFixedWidthUp)
												.addComponent(btnFixedWidthDown)
												.addComponent(btnFixedWidthMinus))))));
		gl_jPanelFixedWidth.setVerticalGroup(gl_jPanelFixedWidth.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_jPanelFixedWidth.createSequentialGroup()
						.addGroup(gl_jPanelFixedWidth.createParallelGroup(Alignment.LEADING)
								.addComponent(txtFixedWidth, GroupLayout.PREFERRED_SIZE, 24,
										GroupLayout.PREFERRED_SIZE)
								.addGroup(gl_jPanelFixedWidth.createParallelGroup(Alignment.LEADING)
										.addGroup(gl_jPanelFixedWidth.createSequentialGroup()
												.addComponent(btnFixedWidthPlus, GroupLayout.PREFERRED_SIZE, 24,
														GroupLayout.PREFERRED_SIZE)))
								.addGroup(gl_jPanelFixedWidth.createParallelGroup(Alignment.LEADING)
										.addGroup(gl_jPanelFixedWidth.createSequentialGroup()
												.addComponent(lblFixedWidthTips, GroupLayout.PREFERRED_SIZE, 24,
														GroupLayout.PREFERRED_SIZE))))
						.addGap(5)
						.addGroup(gl_jPanelFixedWidth.createParallelGroup(Alignment.LEADING)
								.addComponent(scrollFixedWidth, GroupLayout.PREFERRED_SIZE, 100,
										GroupLayout.PREFERRED_SIZE)
								.addGroup(gl_jPanelFixedWidth.createParallelGroup(Alignment.LEADING)
										.addGroup(gl_jPanelFixedWidth.createSequentialGroup().addGap(15)
												.addComponent(btnFixedWidthUp, GroupLayout.PREFERRED_SIZE, 24,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(btnFixedWidthDown, GroupLayout.PREFERRED_SIZE, 24,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(btnFixedWidthMinus, GroupLayout.PREFERRED_SIZE, 24,
														GroupLayout.PREFERRED_SIZE))))));
		jPanelFixedWidth.setLayout(gl_jPanelFixedWidth);

		// The fixed-width panel is wrapped in a borderless scroll pane, which is the component the
		// radio listeners show and hide.
		jScrollFixedWidth = new WebScrollPane(jPanelFixedWidth);
		jScrollFixedWidth.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		jScrollFixedWidth.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		jScrollFixedWidth.setBorder(null);

		WebPanel jPanelReplaceValue = new WebPanel();
		jPanelReplaceValue.setBorder(null);
		GroupLayout gl_jPanelReplaceValue = new GroupLayout(jPanelReplaceValue);
		// The source and destination columns sit side by side, each with its own stack of buttons,
		// so the two lists line up row by row the same way simulate pairs them.
		gl_jPanelReplaceValue.setHorizontalGroup(gl_jPanelReplaceValue.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_jPanelReplaceValue.createSequentialGroup()
						.addGroup(gl_jPanelReplaceValue.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_jPanelReplaceValue.createSequentialGroup()
										.addGroup(gl_jPanelReplaceValue.createParallelGroup(Alignment.LEADING)
												.addComponent(txtReplaceSourceValue, 0, 200,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(scrollReplaceSourceValue, 0, 200,
														GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(ComponentPlacement.RELATED)
										.addGroup(gl_jPanelReplaceValue.createParallelGroup(Alignment.LEADING)
												.addComponent(btnReplaceSourceValuePlus)
												.addComponent(btnReplaceSourceValueUp)
												.addComponent(btnReplaceSourceValueDown)
												.addComponent(btnReplaceSourceValueMinus))
										.addPreferredGap(ComponentPlacement.RELATED)
										.addGroup(gl_jPanelReplaceValue.createParallelGroup(Alignment.LEADING)
												.addComponent(txtReplaceDestinyValue, 0, 200,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(scrollReplaceDestinyValue, 0, 200,
														GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(ComponentPlacement.RELATED)
										.addGroup(gl_jPanelReplaceValue.createParallelGroup(Alignment.LEADING)
												.addComponent(btnReplaceDestinyValuePlus)
												.addComponent(btnReplaceDestinyValueUp)
												.addComponent(btnReplaceDestinyValueDown)
												.addComponent(btnReplaceDestinyValueMinus))))));
		gl_jPanelReplaceValue.setVerticalGroup(gl_jPanelReplaceValue.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_jPanelReplaceValue.createSequentialGroup()
						.addGroup(gl_jPanelReplaceValue.createParallelGroup(Alignment.LEADING)
								.addComponent(txtReplaceSourceValue, GroupLayout.PREFERRED_SIZE, 24,
										GroupLayout.PREFERRED_SIZE)
								.addGroup(gl_jPanelReplaceValue.createParallelGroup(Alignment.LEADING)
										.addGroup(gl_jPanelReplaceValue.createSequentialGroup()
												.addComponent(btnReplaceSourceValuePlus, GroupLayout.PREFERRED_SIZE,
														24, GroupLayout.PREFERRED_SIZE)))
								.addComponent(txtReplaceDestinyValue, GroupLayout.PREFERRED_SIZE, 24,
										GroupLayout.PREFERRED_SIZE)
								.addGroup(gl_jPanelReplaceValue.createParallelGroup(Alignment.LEADING)
										.addGroup(gl_jPanelReplaceValue.createSequentialGroup()
												.addComponent(btnReplaceDestinyValuePlus, GroupLayout.PREFERRED_SIZE,
														24, GroupLayout.PREFERRED_SIZE))))
						.addGap(5)
						.addGroup(gl_jPanelReplaceValue.createParallelGroup(Alignment.LEADING)
								.addComponent(scrollReplaceSourceValue, GroupLayout.PREFERRED_SIZE, 100,
										GroupLayout.PREFERRED_SIZE)
								.addGroup(gl_jPanelReplaceValue.createParallelGroup(Alignment.LEADING)
										.addGroup(gl_jPanelReplaceValue.createSequentialGroup().addGap(15)
												.addComponent(btnReplaceSourceValueUp, GroupLayout.PREFERRED_SIZE, 24,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(btnReplaceSourceValueDown, GroupLayout.PREFERRED_SIZE, 24,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(btnReplaceSourceValueMinus, GroupLayout.PREFERRED_SIZE,
														24, GroupLayout.PREFERRED_SIZE))
										.addGroup(gl_jPanelReplaceValue.createSequentialGroup().addGap(15)
												.addComponent(btnReplaceDestinyValueUp, GroupLayout.PREFERRED_SIZE,
														24, GroupLayout.PREFERRED_SIZE)
												.addComponent(btnReplaceDestinyValueDown, GroupLayout.PREFERRED_SIZE,
														24, GroupLayout.PREFERRED_SIZE)
												.addComponent(btnReplaceDestinyValueMinus, GroupLayout.PREFERRED_SIZE,
														24, GroupLayout.PREFERRED_SIZE))
										.addComponent(scrollReplaceDestinyValue, GroupLayout.PREFERRED_SIZE, 100,
												GroupLayout.PREFERRED_SIZE)))));
		jPanelReplaceValue.setLayout(gl_jPanelReplaceValue);

		WebScrollPane jScrollReplaceValue = new WebScrollPane(jPanelReplaceValue);
		jScrollReplaceValue.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		jScrollReplaceValue.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		jScrollReplaceValue.setBorder(null);

		WebPanel jPanel13 = new WebPanel();
		jPanel13.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
				JiangUtilsV2.messageFormat("25.28")));
		GroupLayout gl_jPanel13 = new GroupLayout(jPanel13);
		// The settings panel has a column of labels and radios and, after a 30-pixel gap, a column
		// of controls. Hidden components such as the max-row-size pair or the fixed-width editor
		// free their rows.
		gl_jPanel13.setHorizontalGroup(gl_jPanel13.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_jPanel13.createSequentialGroup().addContainerGap()
						.addGroup(gl_jPanel13.createParallelGroup(Alignment.LEADING)
								.addComponent(lblFileTypeMessage)
								.addGroup(gl_jPanel13.createSequentialGroup()
										.addGroup(gl_jPanel13.createParallelGroup(Alignment.LEADING)
												.addComponent(radFileTypeDelimited).addComponent(radFileTypeFixedWidth)
												.addComponent(lblStartData).addComponent(lbEncoding)
												.addComponent(lblHeader).addComponent(lblMaxRowSize)
												.addComponent(lblTrimColumns).addComponent(lblReplaceNullValues)
												.addComponent(lblReplaceEmptyWithNull).addComponent(lblDelimiter)
												.addComponent(lblTextQualifier).addComponent(lblIndexOrder)
												.addComponent(lblFixedWidth).addComponent(lblReplaceValue)
												.addComponent(lblUnescapedQuoteHandling))
										.addGap(30)
										.addGroup(gl_jPanel13.createParallelGroup(Alignment.LEADING, false)
												.addComponent(lblFileTypeDelimited, Alignment.LEADING, 0, 409,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(lblFileTypeFixedWidth, Alignment.LEADING, 0, 409,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(cmbEncoding, 0, 109, GroupLayout.PREFERRED_SIZE)
												.addComponent(spnStartData, 0, 69, GroupLayout.PREFERRED_SIZE)
												.addComponent(spnMaxRowSize, 0, 69, GroupLayout.PREFERRED_SIZE)
												.addComponent(cmbHeader, 0, 69, GroupLayout.PREFERRED_SIZE)
												.addComponent(cmbTrimColumns, 0, 69, GroupLayout.PREFERRED_SIZE)
												.addComponent(cmbReplaceNullValues, 0, 69, GroupLayout.PREFERRED_SIZE)
												.addComponent(cmbReplaceEmptyWithNull, 0, 69,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(cmbUnescapedQuoteHandling, 0, 200,
														GroupLayout.PREFERRED_SIZE)
												.addGroup(gl_jPanel13.createSequentialGroup()
														.addComponent(cmbFieldDelimiter, 0, 69,
																GroupLayout.PREFERRED_SIZE)
														.addPreferredGap(ComponentPlacement.RELATED)
														.addComponent(txtFieldDelimiter, GroupLayout.PREFERRED_SIZE,
																59, GroupLayout.PREFERRED_SIZE))
												.addComponent(cmbTextQualifier, 0, 69, GroupLayout.PREFERRED_SIZE)
												.addGroup(gl_jPanel13.createSequentialGroup()
														.addComponent(txtIndexOrder, GroupLayout.PREFERRED_SIZE, 200,
																GroupLayout.PREFERRED_SIZE)
														.addPreferredGap(ComponentPlacement.RELATED)
														.addComponent(btnIndexOrderTips))
												.addComponent(jScrollFixedWidth, 0, 500, GroupLayout.PREFERRED_SIZE)
												.addComponent(jScrollReplaceValue, 0, 500,
														GroupLayout.PREFERRED_SIZE))))));
		gl_jPanel13.setVerticalGroup(gl_jPanel13.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_jPanel13.createSequentialGroup().addGap(21)
						.addGroup(gl_jPanel13.createParallelGroup(Alignment.BASELINE).addComponent(lblFileTypeMessage))
						.addGap(21)
						.addGroup(gl_jPanel13.createParallelGroup(Alignment.BASELINE).addComponent(radFileTypeDelimited)
								.addComponent(lblFileTypeDelimited))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_jPanel13.createParallelGroup(Alignment.BASELINE)
								.addComponent(radFileTypeFixedWidth).addComponent(lblFileTypeFixedWidth))
						.addGap(21)
						.addGroup(gl_jPanel13.createParallelGroup(Alignment.BASELINE).addComponent(lblStartData)
								.addComponent(spnStartData))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_jPanel13.createParallelGroup(Alignment.BASELINE).addComponent(lbEncoding)
								.addComponent(cmbEncoding))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_jPanel13.createParallelGroup(Alignment.BASELINE).addComponent(lblHeader)
								.addComponent(cmbHeader))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_jPanel13.createParallelGroup(Alignment.BASELINE).addComponent(lblMaxRowSize)
								.addComponent(spnMaxRowSize))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_jPanel13.createParallelGroup(Alignment.BASELINE).addComponent(lblTrimColumns)
								.addComponent(cmbTrimColumns))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_jPanel13.createParallelGroup(Alignment.BASELINE).addComponent(lblReplaceNullValues)
								.addComponent(cmbReplaceNullValues))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_jPanel13.createParallelGroup(Alignment.BASELINE)
								.addComponent(lblReplaceEmptyWithNull).addComponent(cmbReplaceEmptyWithNull))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_jPanel13.createParallelGroup(Alignment.BASELINE).addComponent(lblDelimiter)
								.addGroup(gl_jPanel13.createParallelGroup(Alignment.LEADING)
										.addComponent(txtFieldDelimiter, GroupLayout.PREFERRED_SIZE, 24,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(cmbFieldDelimiter, GroupLayout.PREFERRED_SIZE, 24,
												GroupLayout.PREFERRED_SIZE)))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_jPanel13.createParallelGroup(Alignment.BASELINE).addComponent(lblTextQualifier)
								.addComponent(cmbTextQualifier, GroupLayout.PREFERRED_SIZE, 24,
										GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_jPanel13.createParallelGroup(Alignment.BASELINE)
								.addComponent(lblUnescapedQuoteHandling)
								.addComponent(cmbUnescapedQuoteHandling, GroupLayout.PREFERRED_SIZE, 24,
										GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_jPanel13.createParallelGroup(Alignment.BASELINE).addComponent(lblIndexOrder)
								.addGroup(gl_jPanel13.createParallelGroup(Alignment.LEADING)
										.addComponent(txtIndexOrder, GroupLayout.PREFERRED_SIZE, 24,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(btnIndexOrderTips, GroupLayout.PREFERRED_SIZE, 24,
												GroupLayout.PREFERRED_SIZE)))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_jPanel13.createParallelGroup(Alignment.BASELINE).addComponent(lblFixedWidth)
								.addComponent(jScrollFixedWidth, 0, 155, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_jPanel13.createParallelGroup(Alignment.BASELINE).addComponent(lblReplaceValue)
								.addComponent(jScrollReplaceValue, 0, 155, GroupLayout.PREFERRED_SIZE))));
		jPanel13.setLayout(gl_jPanel13);
		GroupLayout gl_contentPanelMain = new GroupLayout(contentPanel);
		// The content panel stacks, from top to bottom: the file name row, the settings panel, the
		// preview range, the preview table and the three action buttons.
		gl_contentPanelMain.setHorizontalGroup(gl_contentPanelMain.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPanelMain.createSequentialGroup().addContainerGap()
						.addGroup(gl_contentPanelMain.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_contentPanelMain.createParallelGroup(Alignment.TRAILING)
										.addComponent(jPanel13, 0, 717, GroupLayout.PREFERRED_SIZE)
										.addGroup(gl_contentPanelMain.createSequentialGroup()
												.addComponent(btnSimulate).addPreferredGap(ComponentPlacement.RELATED)
												.addComponent(btnSave).addPreferredGap(ComponentPlacement.RELATED)
												.addComponent(btnCancel)))
								.addGroup(gl_contentPanelMain.createSequentialGroup()
										.addComponent(scrollSimulation, 0, 715, GroupLayout.PREFERRED_SIZE))
								.addGroup(gl_contentPanelMain.createSequentialGroup()
										.addGroup(gl_contentPanelMain.createParallelGroup(Alignment.LEADING)
												.addComponent(lblSimulation)
												.addGroup(gl_contentPanelMain.createSequentialGroup()
														.addComponent(lblStartDemoData)
														.addPreferredGap(ComponentPlacement.RELATED)
														.addComponent(spnDemoStartData, 0, 69,
																GroupLayout.PREFERRED_SIZE)
														.addPreferredGap(ComponentPlacement.RELATED)
														.addComponent(lblEndDemoData)
														.addPreferredGap(ComponentPlacement.RELATED)
														.addComponent(spnDemoEndData, 0, 69,
																GroupLayout.PREFERRED_SIZE))))
								.addGroup(gl_contentPanelMain.createSequentialGroup()
										.addComponent(lblFileName).addGap(30)
										.addGroup(gl_contentPanelMain.createParallelGroup(Alignment.LEADING, false)
												.addGroup(gl_contentPanelMain.createSequentialGroup()
														.addComponent(txtFileName, 0, 547,
																GroupLayout.PREFERRED_SIZE)
														.addPreferredGap(ComponentPlacement.RELATED)
														.addComponent(btnFileName)))))));
		// Links the Simulate, Save and Cancel buttons so they share one width.
		gl_contentPanelMain.linkSize(SwingConstants.HORIZONTAL, new Component[] { btnSimulate, btnSave, btnCancel });
		gl_contentPanelMain.setVerticalGroup(gl_contentPanelMain.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPanelMain.createSequentialGroup().addGap(21)
						.addGroup(gl_contentPanelMain.createParallelGroup(Alignment.BASELINE).addComponent(lblFileName)
								.addGroup(gl_contentPanelMain.createParallelGroup(Alignment.BASELINE)
										.addComponent(txtFileName).addComponent(btnFileName)))
						.addGap(21)
						.addGroup(gl_contentPanelMain.createParallelGroup(Alignment.BASELINE).addComponent(jPanel13))
						.addGap(21)
						.addGroup(gl_contentPanelMain.createParallelGroup(Alignment.LEADING).addComponent(lblSimulation))
						.addGap(21)
						.addGroup(gl_contentPanelMain.createParallelGroup(Alignment.LEADING)
								.addComponent(lblStartDemoData).addComponent(lblEndDemoData)
								.addComponent(spnDemoStartData).addComponent(spnDemoEndData))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_contentPanelMain.createParallelGroup(Alignment.LEADING)
								.addComponent(scrollSimulation, GroupLayout.PREFERRED_SIZE, 120,
										GroupLayout.PREFERRED_SIZE))
						.addGap(14)
						.addGroup(gl_contentPanelMain.createSequentialGroup()
								.addGroup(gl_contentPanelMain.createParallelGroup(Alignment.BASELINE).addGap(50)
										.addComponent(btnSimulate).addComponent(btnSave).addComponent(btnCancel)))));
		contentPanel.setLayout(gl_contentPanelMain);

		// Cell Renderer
		centerRenderer = new DefaultTableCellRenderer() {

			private static final long serialVersionUID = 1L;

			// The tooltip is read from the model at the row and column given. A JiangComboItem
			// shows its key; any other value is cast to String, and a value of another type
			// throws, which is caught and logged so the cell still renders.
			@Override
			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
					boolean hasFocus, int row, int column) {
				super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
				try {
					setToolTipText(((table.getModel().getValueAt(row, column) instanceof JiangComboItem)
							? ((JiangComboItem) table.getModel().getValueAt(row, column)).key
							: (String) table.getModel().getValueAt(row, column)));
				} catch (Exception ex) {
					logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
				return this;
			}
		};
		// Centring is set once here; simulate attaches the renderer to the first column and its
		// header after each preview.
		centerRenderer.setHorizontalAlignment(SwingConstants.CENTER);

		// Each entry below is found by splitting the whole config on "<<JETL:SEP>>" again and
		// testing each piece with startsWith. The indexOf test only decides whether to split at
		// all, and when a key repeats, the last occurrence wins.
		if (strConfigOrig != null && !strConfigOrig.equals("")) {
			strLoaderConfig = strConfigOrig;

			// ****************** OBTEM O FILETYPE **********************
			String strFileType = "DELIMITED";
			// FILETYPE defaults to DELIMITED. Any value other than "DELIMITED" selects fixed
			// width. split("=") keeps only the text between the first and second "=".
			if (strLoaderConfig.indexOf("FILETYPE=") >= 0) {
				String[] arrFlatFileParameters = strLoaderConfig.split("<<JETL:SEP>>");

				for (String strItemParameter : arrFlatFileParameters) {
					if (strItemParameter.startsWith("FILETYPE=")) {
						String[] tmpFieldDelimiterName = strItemParameter.split("=");
						strFileType = tmpFieldDelimiterName[1];
					}
				}
			}
			// doClick fires the radio's listener, so the matching controls are shown or hidden
			// exactly as if the user had clicked the radio.
			if (strFileType.equals("DELIMITED")) {
				radFileTypeDelimited.doClick();
			} else {
				radFileTypeFixedWidth.doClick();
			}

			// ****************** OBTEM OS FIELDS (Fixed Width) **********************
			LinkedHashMap<String, String> mapFixedWidthFields = new LinkedHashMap<String, String>();
			if (strLoaderConfig.indexOf("FIELDS=") >= 0) {
				String[] arrFlatFileParameters = strLoaderConfig.split("<<JETL:SEP>>");

				for (String strItemParameter : arrFlatFileParameters) {
					if (strItemParameter.startsWith("FIELDS=")) {
						String strFixedWidthFieldsTmp = strItemParameter.split("=")[1];

						// The braces are stripped and the entries are split on a literal "||".
						// "{NAME:10||CODE:5}" gives "NAME:10" and "CODE:5". An entry without a
						// ":" gets an empty width, and the empty entry of "{}" is no field.
						String[] arrFixedWidthFieldsTmp = strFixedWidthFieldsTmp
								.substring(1, strFixedWidthFieldsTmp.length() - 1).split(Pattern.quote("||"));

						String strFieldName = "";
						String strFieldValue = "";
						// The map keeps names in first-seen order. A repeated name keeps its first
						// position but takes the last width, so "{A:1||B:2||A:3}" gives A:3 then
						// B:2. Names and widths are trimmed, so " NAME : 10 " becomes NAME:10.
						for (String strItem : arrFixedWidthFieldsTmp) {
							if (strItem.equals("")) {
								continue;
							}
							strFieldName = strItem.split(":")[0];
							strFieldValue = strItem.indexOf(":") >= 0 ? strItem.split(":", -1)[1] : "";

							mapFixedWidthFields.put(strFieldName.trim(), strFieldValue.trim());
						}
					}
				}
			}
			// Each field goes back into the list as "name:width". A field stored without a width
			// appears as "NAME:".
			for (String strKey : mapFixedWidthFields.keySet()) {
				vctFixedWidth.add(new JiangComboItem((strKey + ":" + mapFixedWidthFields.get(strKey)), (strKey + ":"
						+ mapFixedWidthFields.get(strKey))));
			}
			lstFixedWidth.setListData(vctFixedWidth);

			// ****************** OBTEM O FIELD_DELIMITER **********************
			String strFieldDelimiter = "";
			// simulate writes a typed delimiter with "<<JETL:SEP>>" replaced by JETL_DELIMITER so
			// it cannot split the config. Here the marker is turned back, so a delimiter saved as
			// JETL_DELIMITER reads back as "<<JETL:SEP>>".
			if (strLoaderConfig.indexOf("FIELD_DELIMITER=") >= 0) {
				String[] arrFlatFileParameters = strLoaderConfig.split("<<JETL:SEP>>");

				for (String strItemParameter : arrFlatFileParameters) {
					if (strItemParameter.startsWith("FIELD_DELIMITER=")) {
						// Only the first "=" is split on, so a delimiter holding "=" is read whole.
						String[] tmpFieldDelimiterName = strItemParameter.split("=", 2);
						strFieldDelimiter = tmpFieldDelimiterName[1];
						strFieldDelimiter = strFieldDelimiter.replace("JETL_DELIMITER", "<<JETL:SEP>>");
					}
				}
			}
			if (strFileType.equals("DELIMITED")) {
				// The item goes to the combo's model, not to the combo. The model holds it as the
				// selection even when no listed entry matches, and simulate later reads its value
				// back from the model.
				cmbFieldDelimiter.getModel().setSelectedItem(new JiangComboItem(strFieldDelimiter, strFieldDelimiter));
				if (cmbFieldDelimiter.getModel().getSelectedItem() == null) {
					txtFieldDelimiter.setText(strFieldDelimiter);
				}
			}

			// ****************** OBTEM O ENCLOSED CHARACTER **********************
			String strEnclosedCharacter = "";
			// The qualifier is selected through the model only when an ENCLOSED_CHARACTER entry
			// with a value is present; otherwise the empty first entry stays selected.
			if (strLoaderConfig.indexOf("ENCLOSED_CHARACTER=") >= 0) {
				String[] arrFlatFileParameters = strLoaderConfig.split("<<JETL:SEP>>");

				for (String strItemParameter : arrFlatFileParameters) {
					if (strItemParameter.startsWith("ENCLOSED_CHARACTER=")) {
						String[] tmpEnclosedCharacterName = strItemParameter.split("=");
						strEnclosedCharacter = tmpEnclosedCharacterName[1];
					}
				}
			}
			if (!strEnclosedCharacter.equals("")) {
				cmbTextQualifier.getModel().setSelectedItem(new JiangComboItem(strEnclosedCharacter, strEnclosedCharacter));
			}

			// ****************** OBTEM O UNESCAPED_QUOTED_HANDLING **********************
			String strUnescapedQuoteHandling = "";
			if (strLoaderConfig.indexOf("UNESCAPED_QUOTED_HANDLING=") >= 0) {
				String[] arrFlatFileParameters = strLoaderConfig.split("<<JETL:SEP>>");

				for (String strItemParameter : arrFlatFileParameters) {
					if (strItemParameter.startsWith("UNESCAPED_QUOTED_HANDLING=")) {
						String[] tmpUnescapedQuoteHandling = strItemParameter.split("=");
						strUnescapedQuoteHandling = tmpUnescapedQuoteHandling[1];
					}
				}
			}
			if (!strUnescapedQuoteHandling.equals("")) {
				String strbUnescapedQuoteHandlingKey = "";
				// Each stored value is mapped back to its label, so the rebuilt item carries the
				// same key and value as the listed one. A value outside these five keeps an empty
				// label but its value is kept.
				switch (strUnescapedQuoteHandling) {
				case "BACK_TO_DELIMITER":
					strbUnescapedQuoteHandlingKey = JiangUtilsV2.messageFormat("25.34");
					break;
				case "RAISER_ERROR":
					strbUnescapedQuoteHandlingKey = JiangUtilsV2.messageFormat("25.35");
					break;
				case "SKIP_VALUE":
					strbUnescapedQuoteHandlingKey = JiangUtilsV2.messageFormat("25.36");
					break;
				case "STOP_AT_CLOSING_QUOTE":
					strbUnescapedQuoteHandlingKey = JiangUtilsV2.messageFormat("25.37");
					break;
				case "STOP_AT_DELIMITER":
					strbUnescapedQuoteHandlingKey = JiangUtilsV2.messageFormat("25.38");
					break;
				}
				cmbUnescapedQuoteHandling.getModel()
						.setSelectedItem(new JiangComboItem(strbUnescapedQuoteHandlingKey, strUnescapedQuoteHandling));
			}

			// ****************** OBTEM O TRIM_COLUMNS **********************
			String strTrimField = "";
			// TRIM_COLUMNS, REPLACE_NULL_VALUE and REPLACE_EMPTY_NULL each hold "S" or "N" as
			// written by simulate. Each selects an item made from that letter, and an absent entry
			// leaves the default "N".
			if (strLoaderConfig.indexOf("TRIM_COLUMNS=") >= 0) {
				String[] arrFlatFileParameters = strLoaderConfig.split("<<JETL:SEP>>");

				for (String strItemParameter : arrFlatFileParameters) {
					if (strItemParameter.startsWith("TRIM_COLUMNS=")) {
						String[] tmpTrimField = strItemParameter.split("=");
						strTrimField = tmpTrimField[1];
					}
				}
			}
			if (!strTrimField.equals("")) {
				cmbTrimColumns.getModel().setSelectedItem(new JiangComboItem(strTrimField, strTrimField));
			}

			// ****************** Verifica se existe REPLACE TEXT **********************
			LinkedHashMap<String, String> mapReplaceText = new LinkedHashMap<String, String>();
			if (strLoaderConfig.indexOf("REPLACE_TEXT=") >= 0) {
				String[] arrFlatFileParameters = strLoaderConfig.split("<<JETL:SEP>>");

				for (String strItemParameter : arrFlatFileParameters) {
					if (strItemParameter.startsWith("REPLACE_TEXT=")) {
						// The pipes are escaped because split takes a regular expression.
						// "A|JETL:SEP|<->|JETL:SEP|B" gives "A" and "B".
						// "A|JETL:SEP|<->|JETL:SEP|" gives only "A", because String.split drops
						// trailing empty strings, and that case maps A to "". A result with more
						// than two parts is ignored. The value is all the text after the first "=",
						// so a source or destination may hold "=".
						String[] tmpReplaceText = strItemParameter.split("=", 2)[1].split("\\|JETL:SEP\\|<->\\|JETL:SEP\\|");
						if (tmpReplaceText.length == 1) {
							mapReplaceText.put(tmpReplaceText[0], "");
						} else if (tmpReplaceText.length == 2) {
							mapReplaceText.put(tmpReplaceText[0], tmpReplaceText[1]);
						}

					}
				}
			}
			// Sources and destinations are added in the map's order, so pair n of the config fills
			// position n of both lists. A repeated source keeps its first position and takes the
			// last destination. Saving "A" mapped to JETL_EMPTY writes
			// "REPLACE_TEXT=A|JETL:SEP|<->|JETL:SEP|", which reads back here as A with an empty
			// destination.
			for (String strKey : mapReplaceText.keySet()) {
				vctSourceValues.add(new JiangComboItem(strKey, strKey));
				vctDestinyValues.add(new JiangComboItem(mapReplaceText.get(strKey), mapReplaceText.get(strKey)));
			}
			lstReplaceSourceValue.setListData(vctSourceValues);
			lstReplaceDestinyValue.setListData(vctDestinyValues);

			// ****************** OBTEM O REPLACE NULL VALUES **********************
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

			// ****************** OBTEM O REPLACE EMPTY NULL **********************
			String strReplaceEmptyWithNullField = "";
			if (strLoaderConfig.indexOf("REPLACE_EMPTY_NULL=") >= 0) {
				String[] arrFlatFileParameters = strLoaderConfig.split("<<JETL:SEP>>");

				for (String strItemParameter : arrFlatFileParameters) {
					if (strItemParameter.startsWith("REPLACE_EMPTY_NULL=")) {
						String[] tmpTrimField = strItemParameter.split("=");
						strReplaceEmptyWithNullField = tmpTrimField[1];
					}
				}
			}
			if (!strReplaceEmptyWithNullField.equals("")) {
				cmbReplaceEmptyWithNull.getModel()
						.setSelectedItem(new JiangComboItem(strReplaceEmptyWithNullField, strReplaceEmptyWithNullField));
			}

			// ****************** OBTEM O Skip Rows of Data**********************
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
			// Zero or an absent entry leaves the spinner at its default of 1, which simulate
			// writes back as SKIP_ROWS=0. SKIP_ROWS=2 puts the spinner at 3.
			if (Integer.parseInt(strSkipAdditionalRows) > 0) {
				// Assume +1 que o valor do SKIP_ROWS
				spnStartData.setValue(Integer.parseInt(strSkipAdditionalRows) + 1);
			}

			// ****************** OBTEM O INDEX ORDER **********************
			String strIndexOrder = "";
			// The index order text is copied into its box as read and is written back unchanged by
			// simulate.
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

			// ****************** OBTEM O MAX_ROW_SIZE **********************
			String strMaxRowSize = "";
			if (strLoaderConfig.indexOf("MAX_ROW_SIZE=") >= 0) {
				String[] arrFlatFileParameters = strLoaderConfig.split("<<JETL:SEP>>");

				for (String strItemParameter : arrFlatFileParameters) {
					if (strItemParameter.startsWith("MAX_ROW_SIZE=")) {
						String[] tmpMaxRowSize = strItemParameter.split("=");
						strMaxRowSize = tmpMaxRowSize[1];
					}
				}
			}
			if (strMaxRowSize != null) {
				// StringUtils.isNumeric accepts only digits. MAX_ROW_SIZE=5000 sets the spinner to
				// 5000, while a saved -1 is not numeric and is skipped, leaving the spinner at its
				// default of -1.
				if (!strMaxRowSize.equals("") && StringUtils.isNumeric(strMaxRowSize)) {
					spnMaxRowSize.setValue(Integer.parseInt(strMaxRowSize));
				}
			}

		}
		// The header and encoding items are applied after the config and after the encoding
		// default, so they take precedence. The combo selects only a listed item that the passed
		// item equals; if none matches, the earlier selection stays.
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
	 * True unless Save was pressed, including when the window was closed with its close button.
	 */
	public boolean getBlnCancel() {
		return blnCancel;
	}

	/**
	 * Returns the config as simulate last built it. If simulate never ran, it is the config given
	 * to the constructor, or "" when none was given.
	 */
	public String getLoaderConfig() {
		return strLoaderConfig;
	}

	/**
	 * Returns the selected header item, whose value is "S" or "N".
	 */
	public JiangComboItem getHeader() {
		return (JiangComboItem) cmbHeader.getSelectedItem();
	}

	/**
	 * Returns the selected encoding item: the key is the SHDESC name that the preview passes to
	 * the loader, and the value is the ENCODING_ID text.
	 */
	public JiangComboItem getEncoding() {
		return (JiangComboItem) cmbEncoding.getSelectedItem();
	}

	/**
	 * Builds the config in a fixed order: the type-specific entries first, then TRIM_COLUMNS,
	 * REPLACE_NULL_VALUE, REPLACE_EMPTY_NULL, SKIP_ROWS, INDEX_ORDER, REPLACE_TEXT and
	 * MAX_ROW_SIZE. With Delimited, ";" and the defaults, it yields
	 * "FILETYPE=DELIMITED<<JETL:SEP>>FIELD_DELIMITER=;<<JETL:SEP>>TRIM_COLUMNS=N<<JETL:SEP>>REPLACE_NULL_VALUE=N<<JETL:SEP>>REPLACE_EMPTY_NULL=N<<JETL:SEP>>SKIP_ROWS=0".
	 * blnDisplay true then also runs the preview.
	 */
	public void simulate(boolean blnDisplay) {
		strLoaderConfig = "";
		// The field starts empty, so if neither radio is selected the early return below leaves
		// strLoaderConfig as "".
		if (radFileTypeFixedWidth.isSelected() == true) {
			strLoaderConfig = "FILETYPE=FIXED_WIDTH";

			// Items are joined with "||" inside braces, so two entries give "{NAME:10||CODE:5}"
			// and an empty list gives "{}". Each item is added by its string form.
			String strFixedWidthTmp = "{";
			for (int itemCount = 0; itemCount < vctFixedWidth.size(); itemCount++) {
				if (strFixedWidthTmp.equals("{")) {
					strFixedWidthTmp = strFixedWidthTmp + vctFixedWidth.get(itemCount);
				} else {
					strFixedWidthTmp = strFixedWidthTmp + "||" + vctFixedWidth.get(itemCount);
				}
			}

			strFixedWidthTmp = strFixedWidthTmp + "}";
			strLoaderConfig = strLoaderConfig + "<<JETL:SEP>>FIELDS=" + strFixedWidthTmp;

		} else if (radFileTypeDelimited.isSelected() == true) {
			// Delimited mode alone writes FIELD_DELIMITER, ENCLOSED_CHARACTER and
			// UNESCAPED_QUOTED_HANDLING.
			strLoaderConfig = "FILETYPE=DELIMITED";
			// A non-empty combo value wins over the text box. When the value is empty, the box's
			// text is used only if it is not empty, and with both empty no FIELD_DELIMITER entry
			// is written.
			if (!((JiangComboItem) cmbFieldDelimiter.getModel().getSelectedItem()).value.equals("")) {
				strLoaderConfig = strLoaderConfig + "<<JETL:SEP>>FIELD_DELIMITER="
						+ ((JiangComboItem) cmbFieldDelimiter.getModel().getSelectedItem()).value;
			} else if (((JiangComboItem) cmbFieldDelimiter.getModel().getSelectedItem()).value.equals("")
					&& !txtFieldDelimiter.getText().equals("")) {
				// A typed "<<JETL:SEP>>" is stored as JETL_DELIMITER so it cannot split the
				// config; the constructor turns it back when reading.
				strLoaderConfig = strLoaderConfig + "<<JETL:SEP>>FIELD_DELIMITER="
						+ txtFieldDelimiter.getText().replace("<<JETL:SEP>>", "JETL_DELIMITER");
			}

			// Written only when a qualifier other than the empty entry is chosen.
			if (!((JiangComboItem) cmbTextQualifier.getModel().getSelectedItem()).value.equals("")) {
				strLoaderConfig = strLoaderConfig + "<<JETL:SEP>>ENCLOSED_CHARACTER="
						+ ((JiangComboItem) cmbTextQualifier.getModel().getSelectedItem()).value;
			}

			// Written only when a handling other than the empty first entry is chosen.
			if (!((JiangComboItem) cmbUnescapedQuoteHandling.getModel().getSelectedItem()).value.equals("")) {
				strLoaderConfig = strLoaderConfig + "<<JETL:SEP>>UNESCAPED_QUOTED_HANDLING="
						+ ((JiangComboItem) cmbUnescapedQuoteHandling.getModel().getSelectedItem()).value;
			}
		} else {
			// Neither file type is selected. The message is shown and nothing else is added to the
			// config or previewed.
			JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("25.29"));
			return;
		}

		// These three combos hold only "S" and "N", so their entries are always written.
		if (!((JiangComboItem) cmbTrimColumns.getModel().getSelectedItem()).value.equals("")) {
			strLoaderConfig = strLoaderConfig + "<<JETL:SEP>>TRIM_COLUMNS="
					+ ((JiangComboItem) cmbTrimColumns.getModel().getSelectedItem()).value;
		}

		if (!((JiangComboItem) cmbReplaceNullValues.getModel().getSelectedItem()).value.equals("")) {
			strLoaderConfig = strLoaderConfig + "<<JETL:SEP>>REPLACE_NULL_VALUE="
					+ ((JiangComboItem) cmbReplaceNullValues.getModel().getSelectedItem()).value;
		}

		if (!((JiangComboItem) cmbReplaceEmptyWithNull.getModel().getSelectedItem()).value.equals("")) {
			strLoaderConfig = strLoaderConfig + "<<JETL:SEP>>REPLACE_EMPTY_NULL="
					+ ((JiangComboItem) cmbReplaceEmptyWithNull.getModel().getSelectedItem()).value;
		}

		// The spinner's minimum is 1, so this entry is always written, as the spinner value minus
		// one.
		if ((Integer) spnStartData.getValue() > 0) {
			strLoaderConfig = strLoaderConfig + "<<JETL:SEP>>SKIP_ROWS=" + ((Integer) spnStartData.getValue() - 1);
		}

		// Written only when the box has text; the text is written as typed.
		if (!txtIndexOrder.getText().equals("")) {
			strLoaderConfig = strLoaderConfig + "<<JETL:SEP>>INDEX_ORDER=" + txtIndexOrder.getText();
		}

		// ************* REPLACE TEXT ***************
		String strReplaceValue = "";
		// Each source is paired with the destination at the same index, and each pair becomes its
		// own REPLACE_TEXT entry. A source with no destination at its index is written with an
		// empty destination. Extra destinations are not written.
		if (lstReplaceSourceValue.getModel().getSize() > 0) {
			// Only the first pair is written without a leading separator. The "<<JETL:SEP>>" in
			// front of the whole block is added further down.
			for (int itemCount = 0; itemCount < lstReplaceSourceValue.getModel().getSize(); itemCount++) {
				if (strReplaceValue.equals("")) {
					strReplaceValue = strReplaceValue + "REPLACE_TEXT=" + lstReplaceSourceValue.getModel().getElementAt(itemCount)
							+ "|JETL:SEP|<->|JETL:SEP|" + (itemCount < lstReplaceDestinyValue.getModel().getSize() ? lstReplaceDestinyValue.getModel().getElementAt(itemCount) : "");
				} else {
					strReplaceValue = strReplaceValue + "<<JETL:SEP>>REPLACE_TEXT="
							+ lstReplaceSourceValue.getModel().getElementAt(itemCount) + "|JETL:SEP|<->|JETL:SEP|"
							+ (itemCount < lstReplaceDestinyValue.getModel().getSize() ? lstReplaceDestinyValue.getModel().getElementAt(itemCount) : "");
				}
			}
			// The replacement runs over the whole built block. Any JETL_EMPTY inside a source or
			// destination, even as part of a longer value, is removed, which is how an empty
			// source or destination gets written.
			strReplaceValue = strReplaceValue.replace("JETL_EMPTY", "");
		}

		if (!strReplaceValue.equals("")) {
			strLoaderConfig = strLoaderConfig + "<<JETL:SEP>>" + strReplaceValue;
		}

		// Visibility is set only in the constructor, so MAX_ROW_SIZE is written only for the "SQL
		// SERVER" connection type. The spinner holds an Integer, so its text is never empty and -1
		// is written as it is.
		if (spnMaxRowSize.isVisible() && !spnMaxRowSize.getValue().toString().equals("")) {
			strLoaderConfig = strLoaderConfig + "<<JETL:SEP>>MAX_ROW_SIZE=" + spnMaxRowSize.getValue().toString();
		}

		// The preview passes, in this order: the file path, the config just built, the header
		// value "S" or "N", the preview start and end rows, and the encoding name taken from the
		// encoding item's key.
		if (blnDisplay == true) {
			JETLLoaderUtils jLoaderUtils = new JETLLoaderUtils();
			// The returned map must hold "HEADER", whose first element is the column list, and
			// "DATA", the list of rows. When either is missing, the call below throws and the
			// Simulate button's done() shows the error message.
			LinkedHashMap<String, Vector<Object>> mapResultLoaderFile = jLoaderUtils.simulateLoaderFlatFile(
					txtFileName.getText(), strLoaderConfig, ((JiangComboItem) cmbHeader.getSelectedItem()).value,
					(Integer) spnDemoStartData.getValue(), (Integer) spnDemoEndData.getValue(),
					((JiangComboItem) cmbEncoding.getSelectedItem()).key);

			// The shared vectors are refilled in place, which lets the existing table model pick
			// up the new data.
			tblShowData.clearSelection();
			vctColumns.clear();
			Vector<Object> vctColumnsTmp = (Vector<Object>) mapResultLoaderFile.get("HEADER").get(0);
			for (int itemCount = 0; itemCount < vctColumnsTmp.size(); itemCount++) {
				vctColumns.addElement(vctColumnsTmp.get(itemCount));
			}

			vctData.clear();
			for (int itemCount = 0; itemCount < mapResultLoaderFile.get("DATA").size(); itemCount++) {
				vctData.addElement(mapResultLoaderFile.get("DATA").get(itemCount));
			}

			// The first preview creates the model over the shared vectors. Each later preview
			// drops any row sorter and signals a structure change, so the table rebuilds its
			// columns from the refilled vectors.
			if (modelTblShowData == null) {
				modelTblShowData = new DefaultTableModel((Vector) vctData, vctColumns);
				tblShowData.setModel(modelTblShowData);
			} else {
				tblShowData.setRowSorter(null);
				modelTblShowData.fireTableStructureChanged();
			}

			tblShowData.setCellSelectionEnabled(true);
			// Automatic column resizing is off, so each column keeps its own width and the preview
			// scroll pane scrolls sideways when the columns are wider than the view.
			tblShowData.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			if (vctColumnsTmp.size() > 0) {
				// Width and renderer are set again after every preview because the structure
				// change rebuilds the columns. JTable.getColumn throws when no column header is
				// "#", so the returned headers must include one.
				tblShowData.getColumn("#").setPreferredWidth(40);

				tblShowData.getColumnModel().getColumn(0).setCellRenderer(centerRenderer);
				tblShowData.getTableHeader().getColumnModel().getColumn(0).setHeaderRenderer(centerRenderer);
			}
		}
	}
}
