/*
 * Runs a modal dialog that builds the configuration string for loading one Excel file, and can
 * preview the rows that configuration yields. The user picks a file, and a background SwingWorker
 * reads its sheet names into the sheet combo. The user then sets the start row, header, trim,
 * null-replacement, index-order and replace-text options. simulate turns every control into one
 * "EXCEL<<JETL:SEP>>KEY=value..." string in strLoaderConfig, and can pass it to JETLLoaderUtils to
 * fill the preview table. The constructor does the reverse: it splits a saved string on
 * "<<JETL:SEP>>" and pre-fills the controls. The caller builds the dialog, shows it (which blocks
 * because it is modal), and then reads getBlnCancel and getLoaderConfig.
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
import com.aspose.cells.Workbook;
import com.alnora.etl.common.JETLLoaderUtils;
import com.alnora.etl.common.JiangConstants;
import com.alnora.etl.common.JiangUtilsV2;
import com.alnora.etl.common.launcherJETL;
import com.monitorjbl.xlsx.StreamingReader;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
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

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.openxml4j.exceptions.OLE2NotOfficeXmlFileException;
import org.apache.poi.poifs.filesystem.OfficeXmlFileException;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * A modal dialog whose result is read through getters after it closes. The constructor does all
 * the wiring, and the button listeners only change fields of this instance.
 */
public class JWizardExcelFile extends WebDialog {

	private static final long serialVersionUID = -8960350196724016031L;
	private final WebPanel contentPanel = new WebPanel();
	/**
	 * Starts empty, takes the caller's string when one is given, and is rebuilt from scratch by
	 * every simulate call. Pressing Simulate and then Cancel still leaves the simulated string
	 * here.
	 */
	private String strLoaderConfig = "";
	private WebButton btnFileName, btnSimulate, btnSave, btnCancel;
	private WebDateField txtDataChooser;
	private WebLabel lblFileName, lblStartData, lblSheetName,
			lblSimulation, lblHeader, lblTrimColumns, lblReplaceNullValues,  
			lblReplaceValue, lblStartDemoData, lblEndDemoData, lblIndexOrder;
	private AutoCompleteComboBox cmbSheetName;
	private WebComboBox cmbHeader, cmbTrimColumns, cmbReplaceNullValues;
	private WebList lstReplaceSourceValue, lstReplaceDestinyValue;
	private WebTextArea txtSimulation;
	private WebTextField txtFileName, txtReplaceSourceValue, txtReplaceDestinyValue, txtIndexOrder;
	/**
	 * Starts true and only the Save button sets it to false, so closing the dialog from its title
	 * bar is reported the same as Cancel.
	 */
	private boolean blnCancel = true;
	private WebSpinner spnStartData, spnDemoStartData, spnDemoEndData;
	private WebFileChooser fcFileName;
	private WebButton btnReplaceSourceValuePlus, btnReplaceSourceValueMinus, 
		btnReplaceSourceValueUp,btnReplaceSourceValueDown, 
		btnReplaceDestinyValuePlus, btnReplaceDestinyValueMinus, 
		btnReplaceDestinyValueUp,btnReplaceDestinyValueDown,
		btnReloadSheetName, btnIndexOrderTips;
	/**
	 * The two vectors pair up by position: entry i of the source list is replaced by entry i of
	 * the destination list when simulate writes REPLACE_TEXT. The list views are refreshed from
	 * these same vectors after each change.
	 */
	private Vector<JiangComboItem> vctSourceValues, vctDestinyValues;
	/**
	 * These two vectors back the preview table model, which is built once from them. Later
	 * simulations clear and refill them in place instead of making a new model, so the model has
	 * to keep referring to these exact objects.
	 */
	private Vector<Object> vctColumns = null;
	private Vector<Object> vctData = null;
	private WebTable tblShowData;
	/**
	 * Stays null until the first simulation that displays data, which is how simulate decides
	 * whether to create the model or only signal a structure change.
	 */
	private DefaultTableModel modelTblShowData;
	/**
	 * Built in the constructor and attached by simulate to the first column's cells and header,
	 * which centers the text and adds a tooltip.
	 */
	private DefaultTableCellRenderer centerRenderer;
	static Logger logger = Logger.getLogger(JWizardExcelFile.class);
	/**
	 * Replaced by a new list on each sheet reload in the background. The worker's done step copies
	 * it into the sheet combo.
	 */
	private ArrayList<String> lstSheet;
	

	/**
	 * Builds and lays out every control, then pre-fills them from strConfigOrig when it is
	 * non-empty. strHeaderOrig, when not null, picks the header option. Both argument checks run
	 * after the widgets exist, because the parsing writes straight into them.
	 */
	public JWizardExcelFile(String strConfigOrig, JiangComboItem strHeaderOrig,
			JiangComboItem strEncodingOrig) {
		// A modal dialog makes setVisible block the caller until dispose runs, so the getters are
		// meant to be read after that returns.
		setModal(true);
		setDefaultCloseOperation(WebDialog.DISPOSE_ON_CLOSE);
		setResizable(false);
		setTitle(JiangUtilsV2.messageFormat("59.1"));
		setIconImage(Toolkit.getDefaultToolkit().getImage(
				JWizardExcelFile.class.getClassLoader().getResource(
						JiangConstants.jetlIcon)));
		// The size is fixed and resizing is off. The content panel sits in a scroll pane so that a
		// smaller window can still reach every control.
		setSize(780, 640);
		setLocationRelativeTo(JMainWindow.frmPrincipal);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 0));
		WebScrollPane scrollContentPanel = new WebScrollPane(contentPanel);
		scrollContentPanel.setVerticalScrollBarPolicy(WebScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollContentPanel.setHorizontalScrollBarPolicy(WebScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		getContentPane().add(scrollContentPanel, BorderLayout.CENTER);

		lblFileName = new WebLabel(JiangUtilsV2.messageFormat("25.2"));
		lblFileName.setFont(JMainWindow.smallFont);
		lblStartData = new WebLabel(JiangUtilsV2.messageFormat("25.6"));
		lblStartData.setFont(JMainWindow.smallFont);
		lblSheetName = new WebLabel(JiangUtilsV2.messageFormat("59.2"));
		lblSheetName.setFont(JMainWindow.smallFont);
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
		// The start-row spinner goes from 1 to 100, which is 1 plus 99. The value N is saved as
		// SKIP_ROWS=N-1, so 3 means two rows are skipped.
		int intStartData = 1;
		SpinnerModel spinnerModel = new SpinnerNumberModel(intStartData,
				1, intStartData + 99, 1);
		spnStartData = new WebSpinner(spinnerModel);
		spnStartData.setFont(JMainWindow.smallFont);
		int intDemoStartData = 1;
		// The upper bound is intStartData + 99999999, which is 100000000. The spinner's value is
		// passed to the simulation as the first preview row.
		SpinnerModel spinnerDemoStartModel = new SpinnerNumberModel(
				intDemoStartData,	1, intStartData + 99999999, 1);
		spnDemoStartData = new WebSpinner(spinnerDemoStartModel);
		spnDemoStartData.setFont(JMainWindow.smallFont);
		int intDemoEndData = 1;
		// The minimum here is 0, not 1, and the maximum is also 100000000. The spinner starts at 1
		// and is set to 100 just below, so a preview shows rows 1 to 100 by default.
		SpinnerModel spinnerDemoEndModel = new SpinnerNumberModel(
				intDemoEndData, 0, intDemoEndData + 99999999, 1);
		spnDemoEndData = new WebSpinner(spinnerDemoEndModel);
		spnDemoEndData.setFont(JMainWindow.smallFont);
		spnDemoEndData.setValue(100);
		// The sheet combo starts with no entries. It gets entries from a SHEETNAME in the saved
		// config or from reloadSheetName.
		lstSheet = new ArrayList<String>();
		cmbSheetName = new AutoCompleteComboBox(lstSheet.toArray());
		cmbSheetName.setFont(JMainWindow.smallFont);
		btnReloadSheetName = new WebButton("", new ImageIcon(Toolkit
				.getDefaultToolkit().getImage(
						JWizardExcelFile.class.getClassLoader().getResource(
								JiangConstants.refreshIcon))));
		btnReloadSheetName.setFont(JMainWindow.smallFont);
		// Rereads the sheet names from whatever path is currently in the file field, including a
		// path the user typed by hand.
		btnReloadSheetName.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				reloadSheetName();
			}
		});
		// Each option of the three yes/no combos carries "S" or "N" as its value. simulate writes
		// that value into the config, and for the header combo it also passes the value to the
		// preview loader.
		cmbHeader = new WebComboBox();
		cmbHeader.setFont(JMainWindow.smallFont);
		cmbHeader.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.32"), "S"));
		cmbHeader.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.33"), "N"));
		// The header combo defaults to its first option ("S"), while trim and null replacement
		// default to their second option ("N").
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
		btnFileName = new WebButton("...");
		btnFileName.setFont(JMainWindow.smallFont);
		// Opens a new chooser on each click, filtered to .xls and .xlsx. A path confirmed here
		// goes into the text field and the sheet names are reloaded at once. A cancelled chooser
		// is only logged.
		btnFileName.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				fcFileName = new WebFileChooser();
				fcFileName.setFont(JMainWindow.smallFont);
				fcFileName.setFileFilter(new FileNameExtensionFilter(
						JiangUtilsV2.messageFormat("59.3"), "xls", "xlsx"));
				int returnVal = fcFileName.showOpenDialog(JMainWindow.frmPrincipal);
				if (returnVal == WebFileChooser.APPROVE_OPTION) {
					File file = fcFileName.getSelectedFile();
					txtFileName.setText(file.getAbsolutePath());
					logger.info(JiangUtilsV2.messageFormat("25.25", file.getName()));
					reloadSheetName();
				} else {
					logger.info(JiangUtilsV2.messageFormat("25.26"));
				}
			}
		});
		vctSourceValues = new Vector<JiangComboItem>();
		lstReplaceSourceValue = new WebList(vctSourceValues);
		lstReplaceSourceValue.setFont(JMainWindow.smallFont);
		lstReplaceSourceValue.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// A visible row count of -1 leaves the list's preferred height to its layout, and the
		// GroupLayout below fixes the scroll pane at 100 pixels.
		lstReplaceSourceValue.setVisibleRowCount(-1);
		WebScrollPane scrollReplaceSourceValue = new WebScrollPane(lstReplaceSourceValue);
		txtReplaceSourceValue = new WebTextField();
		txtReplaceSourceValue.setFont(JMainWindow.smallFont);
		txtReplaceSourceValue.setColumns(10);
		btnReplaceSourceValueUp = new WebButton("", new ImageIcon(Toolkit
				.getDefaultToolkit().getImage(
						JWizardExcelFile.class.getClassLoader().getResource(
								JiangConstants.upArrowIcon))));
		btnReplaceSourceValueUp.setFont(JMainWindow.smallFont);
		btnReplaceSourceValueUp.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// With nothing selected the click does nothing. indexOf relies on equals, so when
				// equal items are in the list, the first of them is the one that moves.
				if (lstReplaceSourceValue.getSelectedValue() != null) {
					final int intSelectedIndex = vctSourceValues.indexOf(lstReplaceSourceValue.getSelectedValue());
					final JiangComboItem itemTmpSelected = vctSourceValues.get(intSelectedIndex);
					// At index 0 the item is compared with itself, so the equality check below
					// fails and set is never called with index -1.
					final JiangComboItem itemTmpDestiny = 
							 intSelectedIndex > 0 ? vctSourceValues.get(intSelectedIndex - 1) 
									 			  : vctSourceValues.get(intSelectedIndex);
					// The swap is also skipped when the item above is equal to the selected one,
					// because swapping equal items would change nothing.
					if (!itemTmpSelected.equals(itemTmpDestiny)) {
						vctSourceValues.set(intSelectedIndex, itemTmpDestiny);
						vctSourceValues.set(intSelectedIndex - 1, itemTmpSelected);
						lstReplaceSourceValue.setListData(vctSourceValues);
						lstReplaceSourceValue.clearSelection();
						// Selecting the moved item again lets repeated clicks keep moving it up
						// one step at a time.
						lstReplaceSourceValue.setSelectedIndex(intSelectedIndex - 1);
					}
				}
			}
		});
		btnReplaceSourceValueDown = new WebButton("", new ImageIcon(Toolkit
				.getDefaultToolkit().getImage(
						JWizardExcelFile.class.getClassLoader().getResource(
								JiangConstants.downArrowIcon))));
		btnReplaceSourceValueDown.setFont(JMainWindow.smallFont);
		btnReplaceSourceValueDown.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The mirror image of the Up button. On the last row the item is compared with
				// itself, so index size() is never written.
				if (lstReplaceSourceValue.getSelectedValue() != null) {
					final int intSelectedIndex = vctSourceValues.indexOf(lstReplaceSourceValue.getSelectedValue());
					final JiangComboItem itemTmpSelected = vctSourceValues.get(intSelectedIndex);
					final JiangComboItem itemTmpDestiny =
							 intSelectedIndex < vctSourceValues.size() - 1? vctSourceValues.get(intSelectedIndex + 1) 
							 					                          : vctSourceValues.get(intSelectedIndex);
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
		btnReplaceSourceValuePlus = new WebButton("", new ImageIcon(Toolkit
				.getDefaultToolkit().getImage(
						JWizardExcelFile.class.getClassLoader().getResource(
								JiangConstants.plusIcon))));
		btnReplaceSourceValuePlus.setFont(JMainWindow.smallFont);
		btnReplaceSourceValuePlus.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Empty text is ignored, and the text becomes both the label and the value of a
				// new item appended at the end. Equal entries are not rejected, so the same source
				// can appear twice.
				if (!txtReplaceSourceValue.getText().equals("")) {
					vctSourceValues.add(new JiangComboItem(txtReplaceSourceValue.getText(),txtReplaceSourceValue.getText()));						
					lstReplaceSourceValue.setListData(vctSourceValues);
					txtReplaceSourceValue.setText("");
				}
			}
		});
		btnReplaceSourceValueMinus = new WebButton("", new ImageIcon(Toolkit
				.getDefaultToolkit().getImage(
						JWizardExcelFile.class.getClassLoader().getResource(
								JiangConstants.minusIcon))));
		btnReplaceSourceValueMinus.setFont(JMainWindow.smallFont);
		btnReplaceSourceValueMinus.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Vector.remove(Object) drops the first element equal to the selection, and the
				// selection is cleared because that row no longer exists.
				if (lstReplaceSourceValue.getSelectedValue() != null) {
					vctSourceValues.remove(lstReplaceSourceValue.getSelectedValue());
					lstReplaceSourceValue.setListData(vctSourceValues);
					lstReplaceSourceValue.clearSelection();
				}
			}
		});		
		// The destination list works the same way as the source list but has its own vector.
		// Reordering only one of the two lists changes which values pair up in REPLACE_TEXT.
		vctDestinyValues = new Vector<JiangComboItem>();
		lstReplaceDestinyValue = new WebList(vctDestinyValues);
		lstReplaceDestinyValue.setFont(JMainWindow.smallFont);
		lstReplaceDestinyValue.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		lstReplaceDestinyValue.setVisibleRowCount(-1);
		WebScrollPane scrollReplaceDestinyValue = new WebScrollPane(lstReplaceDestinyValue);
		txtReplaceDestinyValue = new WebTextField();
		txtReplaceDestinyValue.setFont(JMainWindow.smallFont);
		txtReplaceDestinyValue.setColumns(10);
		btnReplaceDestinyValueUp = new WebButton("", new ImageIcon(Toolkit
				.getDefaultToolkit().getImage(
						JWizardExcelFile.class.getClassLoader().getResource(
								JiangConstants.upArrowIcon))));
		btnReplaceDestinyValueUp.setFont(JMainWindow.smallFont);
		btnReplaceDestinyValueUp.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Same up-move logic as for the source list. The first row is compared with
				// itself, so nothing is swapped and no negative index is used.
				if (lstReplaceDestinyValue.getSelectedValue() != null) {
					final int intSelectedIndex = vctDestinyValues.indexOf(lstReplaceDestinyValue.getSelectedValue());
					final JiangComboItem itemTmpSelected = vctDestinyValues.get(intSelectedIndex);
					final JiangComboItem itemTmpDestiny = 
							 intSelectedIndex > 0 ? vctDestinyValues.get(intSelectedIndex - 1) 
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
		btnReplaceDestinyValueDown = new WebButton("", new ImageIcon(Toolkit
				.getDefaultToolkit().getImage(
						JWizardExcelFile.class.getClassLoader().getResource(
								JiangConstants.downArrowIcon))));
		btnReplaceDestinyValueDown.setFont(JMainWindow.smallFont);
		btnReplaceDestinyValueDown.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Same down-move logic as for the source list. The last row is compared with
				// itself, so the swap never writes past the end.
				if (lstReplaceDestinyValue.getSelectedValue() != null) {
					final int intSelectedIndex = vctDestinyValues.indexOf(lstReplaceDestinyValue.getSelectedValue());
					final JiangComboItem itemTmpSelected = vctDestinyValues.get(intSelectedIndex);
					final JiangComboItem itemTmpDestiny =
							 intSelectedIndex < vctDestinyValues.size() - 1? vctDestinyValues.get(intSelectedIndex + 1) 
							                                               : vctDestinyValues.get(intSelectedIndex);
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
		btnReplaceDestinyValuePlus = new WebButton("", new ImageIcon(Toolkit
				.getDefaultToolkit().getImage(
						JWizardExcelFile.class.getClassLoader().getResource(
								JiangConstants.plusIcon))));
		btnReplaceDestinyValuePlus.setFont(JMainWindow.smallFont);
		btnReplaceDestinyValuePlus.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// As with sources, blank input is skipped. To give a source an empty replacement,
				// the user can enter JETL_EMPTY, which simulate strips out.
				if (!txtReplaceDestinyValue.getText().equals("")) {
					vctDestinyValues.add(new JiangComboItem(txtReplaceDestinyValue.getText(),txtReplaceDestinyValue.getText()));						
					lstReplaceDestinyValue.setListData(vctDestinyValues);
					txtReplaceDestinyValue.setText("");
				}
			}
		});
		btnReplaceDestinyValueMinus = new WebButton("", new ImageIcon(Toolkit
				.getDefaultToolkit().getImage(
						JWizardExcelFile.class.getClassLoader().getResource(
								JiangConstants.minusIcon))));
		btnReplaceDestinyValueMinus.setFont(JMainWindow.smallFont);
		btnReplaceDestinyValueMinus.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Removes the first destination equal to the selection. Every later destination
				// shifts up one place and pairs with a different source.
				if (lstReplaceDestinyValue.getSelectedValue() != null) {
					vctDestinyValues.remove(lstReplaceDestinyValue.getSelectedValue());
					lstReplaceDestinyValue.setListData(vctDestinyValues);
					lstReplaceDestinyValue.clearSelection();
				}
			}
		});
		btnSimulate = new WebButton(JiangUtilsV2.messageFormat("25.27"), new ImageIcon(
				Toolkit.getDefaultToolkit().getImage(
						JWizardExcelFile.class.getClassLoader().getResource(
								JiangConstants.generateIcon))));
		btnSimulate.setFont(JMainWindow.smallFont);
		// Starts a SwingWorker whose background step does nothing, so all the work, including the
		// simulation, happens in done. strMessage keeps the text of any exception from simulate,
		// and done shows it after hiding the loading window.
		btnSimulate.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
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
						// The loading window is hidden and disposed whether simulate succeeded or
						// failed.
						JMainWindow.jLoading.setVisible(false);
						JMainWindow.jLoading.dispose();
						if (!strMessage.equals("")) {
							JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
						}
					}
				};
				// execute comes before the loading window is shown. The catch below turns a
				// NullPointerException, such as a null jLoading would raise, into a message
				// dialog.
				worker.execute();
				try {
					JMainWindow.jLoading.setVisible(true);
				} catch (NullPointerException ex) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal,JiangUtilsV2.messageFormat("1.32",ex.toString()));
				}
			}
		});
		btnSave = new WebButton(JiangUtilsV2.messageFormat("1.9"), new ImageIcon(
				Toolkit.getDefaultToolkit().getImage(
						JWizardExcelFile.class.getClassLoader().getResource(
								JiangConstants.applyIcon))));
		btnSave.setFont(JMainWindow.smallFont);
		// simulate(false) only rebuilds strLoaderConfig from the controls and does not open the
		// file. If it throws, blnCancel stays true and the dialog stays open.
		btnSave.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				simulate(false);
				blnCancel = false;
				dispose();
			}
		});
		btnCancel = new WebButton(JiangUtilsV2.messageFormat("2.17"), new ImageIcon(
				Toolkit.getDefaultToolkit().getImage(
						JWizardExcelFile.class.getClassLoader().getResource(
								JiangConstants.cancelIcon))));
		btnCancel.setFont(JMainWindow.smallFont);		
		// Marks the result as cancelled and closes. strLoaderConfig is left as it was, which may
		// be the string from an earlier simulation.
		btnCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				blnCancel = true;
				dispose();
			}
		});
		btnIndexOrderTips = new WebButton("", new ImageIcon(Toolkit
				.getDefaultToolkit().getImage(
						JWizardExcelFile.class.getClassLoader().getResource(
								JiangConstants.wizardIcon))));
		btnIndexOrderTips.setFont(JMainWindow.smallFont);
		// Shows the text of message "25.18" in a message dialog. The text field is built only as a
		// holder for that text, and only its getText result is passed on.
		btnIndexOrderTips.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				WebTextField selectableJLabel = new WebTextField(JiangUtilsV2.messageFormat("25.18"));
				selectableJLabel.setEditable(false);
				selectableJLabel.setBorder(null);
				selectableJLabel.setForeground(UIManager.getColor("Label.foreground"));
				selectableJLabel.setFont(UIManager.getFont("Label.font"));
				JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, selectableJLabel.getText());
			}
		});
		// The preview table answers false for every cell, so it can only be selected and read, not
		// edited.
		tblShowData = new WebTable() {
			private static final long serialVersionUID = -5964994707273429064L;
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		tblShowData.setFont(JMainWindow.smallFont);
		WebScrollPane scrollSimulation = new WebScrollPane(tblShowData);
		scrollSimulation.setVerticalScrollBarPolicy(WebScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollSimulation.setHorizontalScrollBarPolicy(WebScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		tblShowData.setBorder(new LineBorder(new Color(0, 0, 0)));
		tblShowData.setRowHeight(20);
		vctColumns = new Vector<Object>();
		vctData = new Vector<Object>();
		// Replace-value panel: source text field and list, then their four buttons, then
		// destination text field and list, then their four buttons, side by side. Vertically the
		// text fields and plus buttons sit on top and the 100-pixel lists below.
		WebPanel jPanelReplaceValue = new WebPanel();
		jPanelReplaceValue.setBorder(null);
		GroupLayout gl_jPanelReplaceValue = new GroupLayout(jPanelReplaceValue);
		gl_jPanelReplaceValue.setHorizontalGroup(gl_jPanelReplaceValue.createParallelGroup(Alignment.LEADING).addGroup(gl_jPanelReplaceValue.createSequentialGroup()
				.addGroup(gl_jPanelReplaceValue.createParallelGroup(Alignment.LEADING).addGroup(gl_jPanelReplaceValue.createSequentialGroup()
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
		gl_jPanelReplaceValue.setVerticalGroup(gl_jPanelReplaceValue.createParallelGroup(Alignment.LEADING).addGroup(gl_jPanelReplaceValue.createSequentialGroup()
				.addGroup(gl_jPanelReplaceValue.createParallelGroup(Alignment.LEADING)
						.addComponent(txtReplaceSourceValue, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_jPanelReplaceValue.createParallelGroup(Alignment.LEADING).addGroup(gl_jPanelReplaceValue.createSequentialGroup()
								.addComponent(btnReplaceSourceValuePlus, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)))
						.addComponent(txtReplaceDestinyValue, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_jPanelReplaceValue.createParallelGroup(Alignment.LEADING).addGroup(gl_jPanelReplaceValue.createSequentialGroup()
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
						.addComponent(scrollReplaceDestinyValue, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)))));
		jPanelReplaceValue.setLayout(gl_jPanelReplaceValue);
		WebScrollPane jScrollReplaceValue = new WebScrollPane(jPanelReplaceValue);
		jScrollReplaceValue.setVerticalScrollBarPolicy(WebScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		jScrollReplaceValue.setHorizontalScrollBarPolicy(WebScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		jScrollReplaceValue.setBorder(null);
		// Options box: labels on the left, 30 pixels from a column of inputs. The sheet combo has
		// its reload button and the index field its tips button, and the replace-value panel sits
		// in its own scroll pane at most 155 pixels high.
		WebPanel jPanel13 = new WebPanel();
		jPanel13.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), JiangUtilsV2.messageFormat("25.28")));
		GroupLayout gl_jPanel13 = new GroupLayout(jPanel13);
		gl_jPanel13.setHorizontalGroup(gl_jPanel13.createParallelGroup(Alignment.LEADING).addGroup(gl_jPanel13.createSequentialGroup().addContainerGap()
				.addGroup(gl_jPanel13.createParallelGroup(Alignment.LEADING).addGroup(gl_jPanel13.createSequentialGroup()
						.addGroup(gl_jPanel13.createParallelGroup(Alignment.LEADING).addComponent(lblStartData)
								.addComponent(lblSheetName).addComponent(lblHeader)
								.addComponent(lblTrimColumns).addComponent(lblReplaceNullValues)
								.addComponent(lblIndexOrder).addComponent(lblReplaceValue))
						.addGap(30).addGroup(gl_jPanel13.createParallelGroup(Alignment.LEADING, false)
								.addGroup(gl_jPanel13.createSequentialGroup()
										.addComponent(cmbSheetName, 0, 200, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnReloadSheetName))
								.addComponent(spnStartData, 0, 69, GroupLayout.PREFERRED_SIZE)
								.addComponent(cmbHeader, 0, 69, GroupLayout.PREFERRED_SIZE)
								.addComponent(cmbTrimColumns, 0, 69, GroupLayout.PREFERRED_SIZE)
								.addComponent(cmbReplaceNullValues, 0, 69, GroupLayout.PREFERRED_SIZE)
								.addGroup(gl_jPanel13.createSequentialGroup()
										.addComponent(txtIndexOrder, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnIndexOrderTips))
								.addComponent(jScrollReplaceValue, 0, 500, GroupLayout.PREFERRED_SIZE))))));
		gl_jPanel13.setVerticalGroup(gl_jPanel13.createParallelGroup(Alignment.LEADING).addGroup(gl_jPanel13.createSequentialGroup().addGap(21)
				.addGroup(gl_jPanel13.createParallelGroup(Alignment.BASELINE).addComponent(lblStartData)
						.addComponent(spnStartData))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_jPanel13.createParallelGroup(Alignment.LEADING).addComponent(lblSheetName).addGroup(gl_jPanel13.createParallelGroup(Alignment.LEADING)
						.addComponent(cmbSheetName, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
						.addComponent(btnReloadSheetName)))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_jPanel13.createParallelGroup(Alignment.BASELINE).addComponent(lblHeader)
						.addComponent(cmbHeader))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_jPanel13.createParallelGroup(Alignment.BASELINE).addComponent(lblTrimColumns)
						.addComponent(cmbTrimColumns))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_jPanel13.createParallelGroup(Alignment.BASELINE).addComponent(lblReplaceNullValues)
						.addComponent(cmbReplaceNullValues))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_jPanel13.createParallelGroup(Alignment.BASELINE).addComponent(lblIndexOrder)
						.addGroup(gl_jPanel13.createParallelGroup(Alignment.LEADING)
								.addComponent(txtIndexOrder, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
								.addComponent(btnIndexOrderTips, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_jPanel13.createParallelGroup(Alignment.BASELINE).addComponent(lblReplaceValue)
						.addComponent(jScrollReplaceValue, 0, 155, GroupLayout.PREFERRED_SIZE))));
		jPanel13.setLayout(gl_jPanel13);
		// Main layout from top to bottom: the file row, the options box, the simulation label, the
		// preview range spinners, the 120-pixel preview table, and the three action buttons.
		GroupLayout gl_contentPanelMain = new GroupLayout(contentPanel);
		gl_contentPanelMain.setHorizontalGroup(gl_contentPanelMain.createParallelGroup(Alignment.LEADING).addGroup(gl_contentPanelMain.createSequentialGroup()
				.addContainerGap()
				.addGroup(gl_contentPanelMain.createParallelGroup(Alignment.LEADING).addGroup(gl_contentPanelMain.createParallelGroup(Alignment.TRAILING)
						.addComponent(jPanel13, 0, 717, GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_contentPanelMain.createSequentialGroup().addComponent(btnSimulate)
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(btnSave)
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(btnCancel)))
					.addGroup(gl_contentPanelMain.createSequentialGroup()
								.addComponent(scrollSimulation, 0, 715, GroupLayout.PREFERRED_SIZE))
					.addGroup(gl_contentPanelMain.createSequentialGroup().addGroup(gl_contentPanelMain.createParallelGroup(Alignment.LEADING)
								.addComponent(lblSimulation).addGroup(gl_contentPanelMain.createSequentialGroup().addComponent(lblStartDemoData)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(spnDemoStartData, 0, 69, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(lblEndDemoData)
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(spnDemoEndData, 0, 69, GroupLayout.PREFERRED_SIZE)))
									)
					.addGroup(gl_contentPanelMain.createSequentialGroup().addComponent(lblFileName).addGap(30)
								.addGroup(gl_contentPanelMain.createParallelGroup(Alignment.LEADING, false)
										.addGroup(gl_contentPanelMain.createSequentialGroup()
												.addComponent(txtFileName, 0, 547, GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(ComponentPlacement.RELATED).addComponent(btnFileName)))))));
		// Links the three action buttons so they always share one width, whatever their labels
		// measure.
		gl_contentPanelMain.linkSize(SwingConstants.HORIZONTAL, new Component[] {btnSimulate, btnSave, btnCancel});
		gl_contentPanelMain.setVerticalGroup(gl_contentPanelMain.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPanelMain.createSequentialGroup().addGap(21)
					.addGroup(gl_contentPanelMain.createParallelGroup(Alignment.BASELINE).addComponent(lblFileName).addGroup(gl_contentPanelMain.createParallelGroup(Alignment.BASELINE)
								.addComponent(txtFileName)
								.addComponent(btnFileName))).addGap(21)
								.addGroup(gl_contentPanelMain.createParallelGroup(Alignment.BASELINE).addComponent(jPanel13)).addGap(21)
								.addGroup(gl_contentPanelMain.createParallelGroup(Alignment.LEADING).addComponent(lblSimulation)).addGap(21)
								.addGroup(gl_contentPanelMain.createParallelGroup(Alignment.LEADING).addComponent(lblStartDemoData)
								.addComponent(lblEndDemoData)
								.addComponent(spnDemoStartData)
								.addComponent(spnDemoEndData))
								.addPreferredGap(ComponentPlacement.RELATED)
								.addGroup(gl_contentPanelMain.createParallelGroup(Alignment.LEADING)
									.addComponent(scrollSimulation, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
								.addGap(14)
								.addGroup(gl_contentPanelMain.createSequentialGroup().addGroup(gl_contentPanelMain.createParallelGroup(Alignment.BASELINE).addGap(50)
									.addComponent(btnSimulate)
									.addComponent(btnSave)
									.addComponent(btnCancel)))));
		contentPanel.setLayout(gl_contentPanelMain);
		// Renders first-column cells and its header centered, with a tooltip holding the cell's
		// key for a JiangComboItem or its string form otherwise.
		centerRenderer = new DefaultTableCellRenderer() {
			private static final long serialVersionUID = 1L;
			public Component getTableCellRendererComponent(
					JTable table, Object value, boolean isSelected,
					boolean hasFocus, int row, int column) {
				super.getTableCellRendererComponent(table, value, isSelected,
						hasFocus, row, column);
				try {
					// Headers are rendered with row -1, so the row check gives them an empty
					// tooltip instead of reading the model at a row that does not exist.
					setToolTipText(row >= 0 ? (
							table.getModel().getValueAt(row, column) instanceof JiangComboItem ? 
									((JiangComboItem)table.getModel().getValueAt(row, column)).key  : 
									String.valueOf(table.getModel().getValueAt(row, column))) : "");
				} catch (Exception ex) {
					// A failure while building the tooltip is only logged, and the renderer is
					// still returned so the cell draws.
					logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
				return this;
			}
		};
		centerRenderer.setHorizontalAlignment(SwingConstants.CENTER);
		// Restores the controls from a saved string made of parameters joined by "<<JETL:SEP>>",
		// each one "KEY=value". Each key is found by prefix, and when a key appears more than once
		// the last one wins for the single-value keys.
		if (strConfigOrig != null && !strConfigOrig.equals("")) {
			strLoaderConfig = strConfigOrig;
			LinkedHashMap<String, String> mapFixedWidthFields = new LinkedHashMap<>();
			if (strLoaderConfig.indexOf("FIELDS=") >= 0) {
				String[] arrFlatFileParameters = strLoaderConfig.split("<<JETL:SEP>>");
				for (String strItemParameter : arrFlatFileParameters) {
					if (strItemParameter.startsWith("FIELDS=")) {
						// The value is the first character-wrapped list after "FIELDS=". The outer
						// characters are stripped, then pairs are split on "||" and name from
						// value on ':'. For example "FIELDS=[a:1||b:2]" gives {a=1, b=2}. A pair
						// without ':' gets an empty value.
						String strFixedWidthFieldsTmp = strItemParameter.split("=")[1];
						String[] arrFixedWidthFieldsTmp = strFixedWidthFieldsTmp.substring(1, strFixedWidthFieldsTmp.length() - 1)
								                                                .split(Pattern.quote("||"));
						String strFieldName = "";
						String strFieldValue = "";
						for (String strItem : arrFixedWidthFieldsTmp){
							strFieldName = strItem.split(":")[0];
							strFieldValue = strItem.indexOf(":") >= 0 ? strItem.split(":", -1)[1] : "";
							mapFixedWidthFields.put(strFieldName.trim(), strFieldValue.trim());
						}
					}
				}
			}
			String strTrimField = "";
			// Takes the text after the first '=', so "TRIM_COLUMNS=S" gives "S".
			if (strLoaderConfig.indexOf("TRIM_COLUMNS=") >= 0) {
				String[] arrFlatFileParameters = strLoaderConfig.split("<<JETL:SEP>>");
				for (String strItemParameter : arrFlatFileParameters) {
					if (strItemParameter.startsWith("TRIM_COLUMNS=")) {
						String[] tmpTrimField = strItemParameter.split("=");
						strTrimField = tmpTrimField[1];
					}
				}
			}
			// The saved sheet name becomes the only entry in the combo and is selected, so it
			// shows before any reload. A later reload keeps it at the top of the list.
			if (strLoaderConfig.indexOf("SHEETNAME=") >= 0) {
				String[] arrFlatFileParameters = strLoaderConfig.split("<<JETL:SEP>>");
				for (String strItemParameter : arrFlatFileParameters) {
					if (strItemParameter.startsWith("SHEETNAME=")) {
						String strSheetNameTmp = strItemParameter.split("=")[1];
						DefaultComboBoxModel<String> modelSheetName =
								(DefaultComboBoxModel<String>) cmbSheetName
										.getModel();
						modelSheetName.removeAllElements();
						if (strSheetNameTmp != null
								&& !strSheetNameTmp.equals("")) {
							modelSheetName.addElement(strSheetNameTmp);
							modelSheetName.setSelectedItem(strSheetNameTmp);
						}
						cmbSheetName.setModel(modelSheetName);
					}
				}
			}
			// Selects a new JiangComboItem whose label and value are both the stored text,
			// matching the items simulate writes out.
			if (!strTrimField.equals("")) {
				cmbTrimColumns.getModel().setSelectedItem(
						new JiangComboItem(strTrimField, strTrimField));
			}
			LinkedHashMap<String, String> mapReplaceText = new LinkedHashMap<>();
			// split with limit 2 keeps any later '=' in the value. The value is then split on the
			// literal "|JETL:SEP|<->|JETL:SEP|" (the pipes are escaped for the regex).
			// "REPLACE_TEXT=a|JETL:SEP|<->|JETL:SEP|b" gives a→b.
			// "REPLACE_TEXT=a|JETL:SEP|<->|JETL:SEP|" loses its trailing empty part to split and
			// gives a→"".
			if (strLoaderConfig.indexOf("REPLACE_TEXT=") >= 0) {
				String[] arrFlatFileParameters = strLoaderConfig.split("<<JETL:SEP>>");
				for (String strItemParameter : arrFlatFileParameters) {
					if (strItemParameter.startsWith("REPLACE_TEXT=")) {
						String[] tmpReplaceText = strItemParameter.split("=", 2)[1].split(
								"\\|JETL:SEP\\|<->\\|JETL:SEP\\|");
						// More than two parts matches neither branch, so such an entry is skipped.
						// A source seen again overwrites its earlier destination but keeps its
						// first position, because the map is a LinkedHashMap.
						if (tmpReplaceText.length == 1) {
							mapReplaceText.put(tmpReplaceText[0], "");
						} else if (tmpReplaceText.length == 2) {
							mapReplaceText.put(tmpReplaceText[0], tmpReplaceText[1]);
						}
					}
				}
			}
			// Source and destination are appended together, so their positions match and simulate
			// pairs them back into the same REPLACE_TEXT entries.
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
			if (!strReplaceNullField.equals("")) {
				cmbReplaceNullValues.getModel().setSelectedItem(
						new JiangComboItem(strReplaceNullField, strReplaceNullField));
			}
			// Defaults to "0". A stored value above 0 is turned back into the spinner's 1-based
			// start row, for example SKIP_ROWS=2 gives 3, which is the reverse of what simulate
			// writes.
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
			if (Integer.parseInt(strSkipAdditionalRows) > 0) {
				spnStartData.setValue(Integer.parseInt(strSkipAdditionalRows) + 1);
			}
			// The index order is copied into its field as stored, with no parsing. Only its text
			// is kept and written back by simulate.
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
		// Selects the caller's header item. When it matches neither option, the combo keeps its
		// default.
		if (strHeaderOrig != null) {
			cmbHeader.setSelectedItem(strHeaderOrig);
		}
	}

	public void inicializeLogger() {
	}

	public String getDateChooser() {
		return txtDataChooser.getText();
	}

	public boolean getBlnCancel() {
		return blnCancel;
	}

	public String getLoaderConfig() {
		return strLoaderConfig;
	}

	/**
	 * Casts the selection to JiangComboItem, which holds because the constructor adds only
	 * JiangComboItem options.
	 */
	public JiangComboItem getHeader() {
		return (JiangComboItem) cmbHeader.getSelectedItem();
	}

	/**
	 * May return null when the sheet combo has no entries and nothing is selected.
	 */
	public String getSheetName() {
		return (String) cmbSheetName.getSelectedItem();
	}

	/**
	 * Rebuilds strLoaderConfig from the controls. With blnDisplay true it also loads a preview
	 * into the table. For example it could produce
	 * "EXCEL<<JETL:SEP>>SHEETNAME=Data<<JETL:SEP>>TRIM_COLUMNS=N<<JETL:SEP>>REPLACE_NULL_VALUE=N<<JETL:SEP>>SKIP_ROWS=0".
	 */
	public void simulate(boolean blnDisplay) {
		// Resetting to "EXCEL" first keeps repeated Simulate clicks from appending the parameters
		// more than once.
		strLoaderConfig = "EXCEL";
		// With no sheet selected SHEETNAME is left out, and the loader reads every sheet. The
		// combo starts empty until a saved SHEETNAME is loaded or reloadSheetName fills it.
		if (cmbSheetName.getSelectedItem() != null && !((String) cmbSheetName.getSelectedItem()).equals("")) {
			strLoaderConfig += "<<JETL:SEP>>SHEETNAME="
					+ cmbSheetName.getSelectedItem().toString();
		}
		// The combo values are "S" or "N", never empty, so with the options the constructor adds,
		// both TRIM_COLUMNS and REPLACE_NULL_VALUE are always written.
		if (!((JiangComboItem) cmbTrimColumns.getSelectedItem()).value.equals("")) {
			strLoaderConfig += "<<JETL:SEP>>TRIM_COLUMNS="
					+ ((JiangComboItem) cmbTrimColumns.getSelectedItem()).value;
		}
		if (!((JiangComboItem) cmbReplaceNullValues.getSelectedItem()).value.equals("")) {
			strLoaderConfig += "<<JETL:SEP>>REPLACE_NULL_VALUE="
					+ ((JiangComboItem) cmbReplaceNullValues.getSelectedItem()).value;
		}
		// The spinner's minimum of 1 makes this true for every value it offers, so SKIP_ROWS is
		// always written as the start row minus one. Start row 1 gives SKIP_ROWS=0.
		if ((Integer)spnStartData.getValue() > 0) {
			strLoaderConfig += "<<JETL:SEP>>SKIP_ROWS="
					+ ((Integer) spnStartData.getValue() - 1);
		}
		if (!txtIndexOrder.getText().equals("")) {
			strLoaderConfig += "<<JETL:SEP>>INDEX_ORDER="
					+ txtIndexOrder.getText();
		}
		String strReplaceValue = "";
		// Each REPLACE_TEXT entry pairs the source and destination items at the same index, and a
		// source with no destination at its index gets an empty one. The first entry has no leading
		// separator because one is added once at line 814.
		if (lstReplaceSourceValue.getModel().getSize() > 0) {
			// Items are joined through their string form. A source with no destination at its
			// index still produces an entry ending in the separator, which the constructor reads
			// back as an empty replacement.
			for (int itemCount = 0; itemCount < lstReplaceSourceValue.getModel().getSize(); itemCount++) {
				if (strReplaceValue.equals("")) {
					strReplaceValue += "REPLACE_TEXT="
						+ lstReplaceSourceValue.getModel().getElementAt(itemCount)
						+ "|JETL:SEP|<->|JETL:SEP|"
						+ (itemCount < lstReplaceDestinyValue.getModel().getSize() ? lstReplaceDestinyValue.getModel().getElementAt(itemCount) : "");
				} else {
					strReplaceValue += "<<JETL:SEP>>REPLACE_TEXT="
						+ lstReplaceSourceValue.getModel().getElementAt(itemCount)
						+ "|JETL:SEP|<->|JETL:SEP|"
						+ (itemCount < lstReplaceDestinyValue.getModel().getSize() ? lstReplaceDestinyValue.getModel().getElementAt(itemCount) : "");
				}
			}
			// Removes every JETL_EMPTY in the joined text, even inside a longer value. This is how
			// an empty source or destination, which the plus buttons refuse, can still reach the
			// config.
			strReplaceValue = strReplaceValue.replace("JETL_EMPTY", "");
		}
		if (!strReplaceValue.equals("")) {
			strLoaderConfig += "<<JETL:SEP>>" + strReplaceValue;
		}
		// Preview path: the loader gets the file path, the freshly built config, the header flag
		// ("S"/"N") and the preview row range from the two demo spinners. It returns a map whose
		// "HEADER" entry holds the column-name vector as its first element and whose "DATA" entry
		// holds the rows.
		if (blnDisplay) {
			JETLLoaderUtils jLoaderUtils = new JETLLoaderUtils();
			LinkedHashMap<String, Vector<Object>> mapResultLoaderFile = 
					jLoaderUtils.simulateLoaderExcelFile(
							txtFileName.getText(), strLoaderConfig, 
							((JiangComboItem) cmbHeader.getSelectedItem()).value,
							(Integer) spnDemoStartData.getValue(), (Integer) spnDemoEndData.getValue());
			// The column and row vectors are cleared and refilled in place, because the table
			// model built on the first run still refers to them.
			tblShowData.clearSelection();
			vctColumns.clear();
			Vector<Object> vctColumnsTmp = (Vector) mapResultLoaderFile.get("HEADER").get(0);
			for (int itemCount = 0; itemCount < vctColumnsTmp.size(); itemCount++) {
				vctColumns.addElement(vctColumnsTmp.get(itemCount));
			}
			vctData.clear();
			for (int itemCount = 0; itemCount < mapResultLoaderFile.get("DATA").size(); itemCount++) {
				vctData.addElement(mapResultLoaderFile.get("DATA").get(itemCount));
			}
			// On the first run the model is created over the shared vectors. After that, the row
			// sorter is dropped and a structure change rebuilds the columns from vctColumns.
			if (modelTblShowData == null) {
				modelTblShowData = new DefaultTableModel((Vector) vctData, vctColumns);
				tblShowData.setModel(modelTblShowData);
			} else {
				tblShowData.setRowSorter(null);
				modelTblShowData.fireTableStructureChanged();
			}
			tblShowData.setCellSelectionEnabled(true);
			// Auto-resize is off so wide sheets keep their column widths and scroll sideways in
			// the 715-pixel pane instead of being squeezed.
			tblShowData.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			// JTable.getColumn("#") throws IllegalArgumentException when no column has that
			// identifier, so a non-empty header is expected to include a "#" column. That column
			// gets 40 pixels, and column 0 gets the centered renderer for its cells and header.
			if (vctColumnsTmp.size() != 0) {
				tblShowData.getColumn("#").setPreferredWidth(40);
				tblShowData.getColumnModel().getColumn(0).setCellRenderer(centerRenderer);
				tblShowData.getTableHeader().getColumnModel().getColumn(0)
						.setHeaderRenderer(centerRenderer);
			}
		}
	}
	
	/**
	 * Reads the sheet names of the file in the text field on a background thread and puts them
	 * into the combo afterwards on the event thread. It does nothing when the field is empty.
	 */
	public void reloadSheetName() {
		if (txtFileName != null && !txtFileName.getText().equals("")) {
			SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
				public String strMessage = "";
				@Override
				public Void doInBackground() {
					// Kept outside the try so the finally block can close a workbook left open
					// when reading fails.
					Object workbookObj = null;					
					try {
						String strFullFileNameTmp = "";
						if ((txtFileName.getText().endsWith(".xlsb") || txtFileName.getText().endsWith(".XLSB"))) {  
							// .xlsb is converted to a temporary .xlsx before reading the sheet names
							Workbook wb = new Workbook(txtFileName.getText());
							// Names the temporary copy by dropping the last four characters of the
							// file name and adding ".xlsx", and puts it in the tmp folder under
							// launcherJETL's home dir.
							File fileTmp = new File(txtFileName.getText());
							String fileNameTmp = fileTmp.getName().substring(0, fileTmp.getName().length()-4) + ".xlsx";
							strFullFileNameTmp = launcherJETL.getHomeDir() + "/tmp/" + fileNameTmp;
							// Any file left at that path is deleted first so the save below writes
							// a fresh copy. The Aspose workbook is then saved with format code 6
							// and disposed before reading starts.
							FileUtils.deleteQuietly(new File(strFullFileNameTmp));
							wb.save(strFullFileNameTmp, 6);
							wb.dispose();
							try {
								// The streaming reader keeps only 100 rows in memory, using a
								// 4096-byte buffer, which keeps large files cheap when only sheet
								// names are needed. If it fails, XSSFWorkbook is tried, and if POI
								// reports the file is OLE2 rather than OOXML, HSSFWorkbook is
								// used.
								InputStream is = new FileInputStream(new File(strFullFileNameTmp));
								workbookObj = StreamingReader.builder()
										.rowCacheSize(100)    
				            			.bufferSize(4096)     
				            			.open(is);							
							} catch (Exception ex) {
								try {
									workbookObj = new XSSFWorkbook(new FileInputStream(strFullFileNameTmp));
									
								} catch (OfficeXmlFileException | OLE2NotOfficeXmlFileException e) {
									workbookObj = new HSSFWorkbook(new FileInputStream(strFullFileNameTmp));								
								}
							}
						} else if (txtFileName.getText().endsWith(".xlsx")
								|| txtFileName.getText().endsWith(".XLSX")) {
							// An .xlsx path goes through the same chain directly on the chosen
							// file: streaming reader, then XSSFWorkbook, then HSSFWorkbook.
							try {
								InputStream is = new FileInputStream(new File(txtFileName.getText()));
								workbookObj = StreamingReader.builder()
										.rowCacheSize(100)    
				            			.bufferSize(4096)     
				            			.open(is);							
							} catch (Exception ex) {
								try {
									workbookObj = new XSSFWorkbook(new FileInputStream((txtFileName.getText())));
									
								} catch (OfficeXmlFileException | OLE2NotOfficeXmlFileException e) {
									workbookObj = new HSSFWorkbook(new FileInputStream((txtFileName.getText())));								
								}
							}
						} else {
							// Any other extension, .xls included, skips the streaming reader.
							// XSSFWorkbook is tried first and HSSFWorkbook is used when POI
							// rejects the file as OLE2.
							try {
								workbookObj = new XSSFWorkbook(new FileInputStream((txtFileName.getText())));
								
							} catch (OfficeXmlFileException | OLE2NotOfficeXmlFileException e) {
								workbookObj = new HSSFWorkbook(new FileInputStream((txtFileName.getText())));								
							}								
						}
						lstSheet = new ArrayList<String>();
						// All three readers are used through POI's Workbook interface, so one loop
						// lists the sheets whichever reader opened the file.
						Iterator<Sheet> iterator = ((org.apache.poi.ss.usermodel.Workbook)workbookObj).iterator();
						while (iterator.hasNext()) {
							Sheet sheet = iterator.next();
							// A sheet with exactly this name is left out of the list. Every other
							// sheet name is added in workbook order.
							if (!sheet.getSheetName().equals("Evaluation Warning")) {
								lstSheet.add(sheet.getSheetName());
							}
						}
						((org.apache.poi.ss.usermodel.Workbook)workbookObj).close();
						workbookObj = null;
						// The temporary .xlsx copy is deleted only after the names were read. On a
						// failure it stays until the next reload of the same file deletes it
						// before saving.
						if ((txtFileName.getText().endsWith(".xlsb") || txtFileName.getText().endsWith(".XLSB"))) {  
							FileUtils.deleteQuietly(new File(strFullFileNameTmp));
						}
					} catch (Exception ex) {
						logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
						strMessage = ex.toString();
					} catch (OutOfMemoryError | NoClassDefFoundError ex) {
						logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
						strMessage = ex.toString();
					} finally {
						// Only reached with a workbook still open when an exception or error cut
						// the read short. A failure while closing it is only printed.
						if (workbookObj != null) {
							try {
									((org.apache.poi.ss.usermodel.Workbook)workbookObj).close();
							} catch (IOException e) {
									e.printStackTrace();
							}
							org.apache.poi.ss.usermodel.Workbook workbookSR = null;
						}						
					}
					return null;
				}

				@Override
				public void done() {
					// The sheet names read in the background go into the combo here, on the event
					// thread, once they were all read.
					if (strMessage.equals("")) {
						String strSheetName = "";
						if (cmbSheetName.getSelectedItem() != null) {
							strSheetName = cmbSheetName.getSelectedItem().toString();
						}
						DefaultComboBoxModel<String> modelSheetName =
								(DefaultComboBoxModel<String>) cmbSheetName
										.getModel();
						modelSheetName.removeAllElements();
						// A selected name is kept even when the newly read file has no sheet by
						// that name.
						if (strSheetName != null && !strSheetName.equals("")) {
							modelSheetName.addElement(strSheetName);
							modelSheetName.setSelectedItem(strSheetName);
						}
						for (String strSheetNameTmp : lstSheet) {
							if (strSheetNameTmp != null && !strSheetName.equals(strSheetNameTmp)) {
								modelSheetName.addElement(strSheetNameTmp);
							}
						}
						cmbSheetName.setModel(modelSheetName);							
					}
					// The loading window is hidden in every case. An error message is shown only
					// after that, so it does not sit behind the loading window.
					JMainWindow.jLoading.setVisible(false);
					if (!strMessage.equals("")) {
						JiangUtils.showMessageDialog(JMainWindow.frmPrincipal,strMessage);
					}
				}
			};
			// The worker is started before the loading window is shown. A NullPointerException
			// from showing it is only logged as a warning, and the reload still finishes.
			worker.execute();
			try {
				JMainWindow.jLoading.setVisible(true);
			} catch (NullPointerException ex) {
				logger.warn(JiangUtilsV2.messageFormat("1.32", ex.toString()));
			}
		}
	}

}
