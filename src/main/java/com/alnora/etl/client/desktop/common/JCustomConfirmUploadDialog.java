/*
 * Builds a modal confirmation dialog that shows a message above a table with one row per entry of
 * the given map, and records whether the user accepted. The constructor copies the ID, NAME, TYPE,
 * ACTION and JOB_TYPE values of each inner map into a five-column string model, then sets up the
 * table, its renderers and the two buttons, and lays them out. The buttons only set blnCancel and
 * dispose the dialog. Because the dialog is modal, the caller reads getConfirmCancel or
 * getSelectedItems after it closes.
 */
package com.alnora.etl.client.desktop.common;

import com.alee.laf.button.WebButton;
import com.alee.laf.label.WebLabel;
import com.alee.laf.panel.WebPanel;
import com.alee.laf.rootpane.WebDialog;
import com.alee.laf.scroll.WebScrollPane;
import com.alee.laf.table.WebTable;
import com.alnora.etl.common.JiangConstants;
import com.alnora.etl.common.JiangUtilsV2;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

public class JCustomConfirmUploadDialog extends WebDialog {

	private static final long serialVersionUID = -8960350196724016031L;
	/**
	 * Starts true, so closing the window with its close button, which disposes without touching
	 * this flag, is reported as a cancel just like the No button.
	 */
	boolean blnCancel = true;
	/**
	 * Base height in pixels; it is added to intDynamicTableSize to get the dialog height.
	 */
	int intDialogHeigth = 200;
	int intDynamicTableSize = 20;
	WebTable table;
	DefaultTableModel modelTblCheckbox;
	
	/**
	 * Create the dialog.
	 */
	public JCustomConfirmUploadDialog(LinkedHashMap<String, HashMap<String, String>> lstItems, String strLabel) {
		
		// Being modal, showing the dialog blocks the caller until a button or the window close
		// disposes it, so results are read afterwards.
		setModal(true);
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setResizable(false);
		setTitle("Jiang ETL : Dialog");

		// Fixed height reserved for the table ...
		this.intDynamicTableSize = 180;
		
		// Width is 707 pixels and height is 200 + 180 = 380 pixels; the dialog is not resizable,
		// so this size holds.
		setSize(707, this.intDialogHeigth + this.intDynamicTableSize);
		setLocationRelativeTo(JMainWindow.frmPrincipal);
		
		setIconImage(java.awt.Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.jetlIcon)));
		
		final WebPanel panelTableWithCheckBox = new WebPanel();
							
		final WebLabel lblMessageConfirm = new WebLabel(strLabel);
		lblMessageConfirm.setFont(JMainWindow.smallFont);
				
		// Column labels of the table that lists the items informed in the function ..
		final String[] columnsLabel = { JiangUtilsV2.messageFormat("56.1"), JiangUtilsV2.messageFormat("56.2"), JiangUtilsV2.messageFormat("56.3"), JiangUtilsV2.messageFormat("56.4"), JiangUtilsV2.messageFormat("56.5") };
				
		// Populate object with correct data ...
		final Object[][] objCheckBoxData = new Object[lstItems.size()][5];
		HashMap<String, String> mapTmp;

		// Row index into objCheckBoxData, advanced once per map entry, so rows follow the
		// LinkedHashMap's insertion order; an empty map gives headers with no rows.
		int count = 0;
		for (String strKey : lstItems.keySet()) {		
			mapTmp = lstItems.get(strKey);
			// Columns 0 to 4 take the ID, NAME, TYPE, ACTION and JOB_TYPE values in that order; a
			// missing key becomes an empty string rather than null.
			for (int countTmp = 0; countTmp <= 4; countTmp++) {
				if (countTmp == 0) {
					objCheckBoxData[count][countTmp] = (mapTmp.containsKey("ID") ? mapTmp.get("ID") : "");
				} else if (countTmp == 1) {
					objCheckBoxData[count][countTmp] = (mapTmp.containsKey("NAME") ? mapTmp.get("NAME") : ""); 
				} else if (countTmp == 2) {
					objCheckBoxData[count][countTmp] = (mapTmp.containsKey("TYPE") ? mapTmp.get("TYPE") : "");
				} else if (countTmp == 3) {
					objCheckBoxData[count][countTmp] = (mapTmp.containsKey("ACTION") ? mapTmp.get("ACTION") : "");
				} else if (countTmp == 4) {
					objCheckBoxData[count][countTmp] = (mapTmp.containsKey("JOB_TYPE") ? mapTmp.get("JOB_TYPE") : "");
				}
			}

			count++;
		}

		modelTblCheckbox = new DefaultTableModel(objCheckBoxData, columnsLabel) {

			private static final long serialVersionUID = 6848114054221417988L;

			// Every column is declared as String, matching the values filled in above.
			@Override
			public Class<?> getColumnClass(int column) {
				return String.class;
			}
		};

		table = new WebTable(modelTblCheckbox);
		table.setFont(JMainWindow.smallFont);
		
		// Table header font and alignment ...
		TableCellRenderer rendererFromHeader = table.getTableHeader().getDefaultRenderer();
		// The cast requires the header's default renderer to be a JLabel; that renderer is shared
		// by all header cells, so one font and centring setting applies to every column title.
		JLabel headerLabel = (JLabel) rendererFromHeader;
		headerLabel.setFont(JMainWindow.smallFont);
		headerLabel.setHorizontalAlignment(SwingConstants.CENTER);

		// Set minimum column widths ...
		table.getColumn(JiangUtilsV2.messageFormat("56.1")).setMinWidth(30);
		// getColumn finds a column by its identifier, which here is the header label, so these
		// lookups must use the same message keys as columnsLabel; the minimum widths add up to
		// 30+250+110+100+100 = 590 pixels.
		table.getColumn(JiangUtilsV2.messageFormat("56.2")).setMinWidth(250);
		table.getColumn(JiangUtilsV2.messageFormat("56.3")).setMinWidth(110);
		table.getColumn(JiangUtilsV2.messageFormat("56.4")).setMinWidth(100);
		table.getColumn(JiangUtilsV2.messageFormat("56.5")).setMinWidth(100);
		
		// When a column is dragged wider or narrower, only the last column absorbs the difference.
		table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		
		// Horizontally center the cell contents ...
		final DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer() {
			
			private static final long serialVersionUID = 1L;
			
			@Override
			public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {
				// The superclass call sets the cell text, colours and selection look before the
				// tooltip is added.
				super.getTableCellRendererComponent(table,value,isSelected,hasFocus,row,column);
				
				// Tool tip shows the cell value
				setToolTipText((String) table.getModel().getValueAt(row, column));

				return this;				
			}
			
		};
	
		// This one renderer instance is given to every column by the loop below, so this alignment
		// applies to all cells.
		centerRenderer.setHorizontalAlignment(JLabel.CENTER);

		for (int contadorColunas = 0; contadorColunas < table.getColumnCount(); contadorColunas++) {
			table.getColumnModel().getColumn(contadorColunas).setCellRenderer(centerRenderer);
		}
		
		final WebScrollPane scrollPane = new WebScrollPane(table);
		
		final WebButton btnYes = new WebButton(JiangUtilsV2.messageFormat("38.2"), new javax.swing.ImageIcon(java.awt.Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.applyIcon))));
		btnYes.setFont(JMainWindow.smallFont); 
		btnYes.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				// Accepting clears the cancel flag before disposing, so getConfirmCancel returns
				// false and getSelectedItems scans the rows.
				blnCancel = false;
				dispose();
			}
		});

		final WebButton btnNo = new WebButton(JiangUtilsV2.messageFormat("38.3"), new javax.swing.ImageIcon(java.awt.Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.cancelIcon))));
		btnNo.setFont(JMainWindow.smallFont);		
		btnNo.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				blnCancel = true;
				dispose();
			}
		});

		final GroupLayout gl_panelConfirmDialog = new GroupLayout(panelTableWithCheckBox);
		gl_panelConfirmDialog.setHorizontalGroup(
				gl_panelConfirmDialog.createParallelGroup(Alignment.LEADING)
					.addGroup(gl_panelConfirmDialog.createSequentialGroup()
						.addContainerGap()
							.addGroup(gl_panelConfirmDialog.createSequentialGroup()
							.addGroup(gl_panelConfirmDialog.createParallelGroup(Alignment.LEADING)
								.addComponent(lblMessageConfirm)
								.addGap(10)
								.addComponent(scrollPane, Alignment.LEADING, 0, 690, GroupLayout.PREFERRED_SIZE)
								.addGroup(gl_panelConfirmDialog.createParallelGroup(Alignment.TRAILING)
									.addGroup(gl_panelConfirmDialog.createSequentialGroup()
										.addGap(550)
										.addComponent(btnYes)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnNo)
								))))
						.addContainerGap(37, Short.MAX_VALUE))
		);
		
		gl_panelConfirmDialog.setVerticalGroup(
				gl_panelConfirmDialog.createParallelGroup(Alignment.LEADING)
					.addGroup(gl_panelConfirmDialog.createSequentialGroup()
							.addGap(15)
							.addGroup(gl_panelConfirmDialog.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblMessageConfirm))
							.addGap(20)
							.addGroup(gl_panelConfirmDialog.createParallelGroup(Alignment.BASELINE)
								.addComponent(scrollPane, 44, GroupLayout.PREFERRED_SIZE, 250))
				.addGap(14)
				.addGroup(gl_panelConfirmDialog.createSequentialGroup()
					.addGroup(gl_panelConfirmDialog.createParallelGroup(Alignment.BASELINE)
						.addComponent(btnNo)
						.addComponent(btnYes)))
				.addGap(10))
		);
		
		panelTableWithCheckBox.setLayout(gl_panelConfirmDialog);
		add(panelTableWithCheckBox);
	}
	
	/**
	 * @return LinkedList<JiangComboItem> List of selected fields.
	 */
	public LinkedList<JiangComboItem> getSelectedItems() {
		// A new list is built on each call; after a cancel or window close it is returned empty.
		final LinkedList<JiangComboItem> lstSelectedItems = new LinkedList<JiangComboItem>();
		
		if (blnCancel) {
			return lstSelectedItems;
		}
		
		for (int count = 0; count < this.modelTblCheckbox.getRowCount(); count++) {
			// A row is added only if its first cell equals Boolean.TRUE and its second cell is a
			// JiangComboItem; rows failing either test are skipped.
			if (Boolean.TRUE.equals(this.modelTblCheckbox.getValueAt(count, 0)) && this.modelTblCheckbox.getValueAt(count, 1) instanceof JiangComboItem) {
				lstSelectedItems.add((JiangComboItem) this.modelTblCheckbox.getValueAt(count, 1));	
			}
		}
		
		return lstSelectedItems;
	}
	
	/**
	 * @return boolean Backs if the user clicked on the YES or NO buttons. YES Case return is false. Return the opposite otherwise.
	 */
	public boolean getConfirmCancel() {
		// True after No or a window close, and false only after Yes.
		return this.blnCancel;
	}
}
