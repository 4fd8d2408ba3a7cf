/*
 * Shows a modal list of items, each with a checkbox that starts ticked, under a message, and lets
 * the user confirm or cancel. The constructor sizes the dialog from the item count and fills a
 * two-column table model holding a Boolean and the item. It also wires the Yes and No buttons to
 * set blnCancel and dispose the dialog. Because the dialog is modal, the caller's setVisible(true)
 * returns only after a button or the window close disposes it. getSelectedItems is then read to
 * get the ticked items, or an empty list when the dialog was not confirmed.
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

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

public class JCustomConfirmDialog extends WebDialog {

	private static final long serialVersionUID = -8960350196724016031L;
	/**
	 * Starts true so that closing the window without pressing Yes counts as a cancel; only the Yes
	 * button clears it.
	 */
	boolean blnCancel = true;
	int intDialogHeigth = 200;
	int intDynamicTableSize = 20;
	WebTable table;
	DefaultTableModel modelTblCheckbox;

	public JCustomConfirmDialog (LinkedList<JiangComboItem> lstItems, String strLabel)  {

		setModal(true);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setResizable(false);
		setTitle("Jiang ETL : Dialog");
		// Extra height grows 20 px per item up to 200 px, and the next line trims it. For example,
		// 2 items give 40, 5 give 100 - 6 = 94, 10 give 200 - 16 = 184 and 15 give 200 - 18 = 182,
		// so the final height stays between 200 and 384 px.
		intDynamicTableSize = lstItems.size() < 10 ? (lstItems.size() * 20) : 200;
		intDynamicTableSize -= lstItems.size() >= 3 && lstItems.size() <= 10 ? 2 * (lstItems.size() - 2) : lstItems.size() > 10 ? 18 : 0;
		setSize(517, intDialogHeigth + intDynamicTableSize);
		setLocationRelativeTo(JMainWindow.frmPrincipal);
		setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.jetlIcon)));

		WebPanel panelTableWithCheckBox = new WebPanel();

		//add label
		WebLabel lblMessageConfirm = new WebLabel(strLabel);
		lblMessageConfirm.setFont(JMainWindow.smallFont);

		//headers of table
		String[] columnsLabel = new String[] {" ", "  "};

		//data of checkbox panel
		Object[][] objCheckBoxData = new Object[lstItems.size()][2];

		// Every row starts ticked in column 0 and keeps the item object itself in column 1, so
		// getSelectedItems returns the same instances the caller passed in.
		for(int count = 0; count < lstItems.size(); count++){
			objCheckBoxData[count][0] = true;
			objCheckBoxData[count][1] = lstItems.get(count);
		}

		//table model
		modelTblCheckbox = new DefaultTableModel(objCheckBoxData, columnsLabel) {

			private static final long serialVersionUID = 6848114054221417988L;

			@Override
			public Class<?> getColumnClass(int column) {

				// Declaring column 0 as Boolean makes the table show and edit it as a checkbox.
				switch (column) {
				case 0:
					return Boolean.class;
				case 1:
					return JiangComboItem.class;
				default:
					return String.class;
				}
			}
		};

		//add table and it columns
		table = new WebTable(modelTblCheckbox);
		table.setFont(JMainWindow.smallFont);

		//table font headers
		TableCellRenderer rendererFromHeader = table.getTableHeader().getDefaultRenderer();
		// The cast assumes the header's default renderer is a JLabel; setting its font and
		// alignment affects every header cell drawn by that renderer.
		JLabel headerLabel = (JLabel) rendererFromHeader;
		headerLabel.setFont(JMainWindow.smallFont);
		headerLabel.setHorizontalAlignment(JLabel.CENTER);

		//setup header size
		table.getColumn(" ").setPreferredWidth(50);
		// Columns are looked up by their identifier, the header text, so " " (one space) and "  "
		// (two spaces) must stay distinct, since getColumn throws IllegalArgumentException for an
		// unknown identifier. The checkbox column is capped at 50 px, and AUTO_RESIZE_LAST_COLUMN
		// gives any spare width to the item column.
		table.getColumn(" ").setMaxWidth(50);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		WebScrollPane scrollPane = new WebScrollPane(table);

		//add button to apply to confirm
		WebButton btnYes = new WebButton(JiangUtilsV2.messageFormat("38.2"), 
				new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.applyIcon))));
		btnYes.setFont(JMainWindow.smallFont);
		btnYes.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {	
				// Cleared before dispose so the flag is already set when the caller's modal
				// setVisible call returns.
				blnCancel = false;
				
				//close this dialog
				dispose();
			}
		});

		//add button to cancel
		WebButton btnNo = new WebButton(JiangUtilsV2.messageFormat("38.3"), 
				new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.cancelIcon))));
		btnNo.setFont(JMainWindow.smallFont);
		btnNo.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				blnCancel = true;
				
				//close this dialog
				dispose();
			}
		});


		GroupLayout gl_panelConfirmDialog = new GroupLayout(panelTableWithCheckBox);
		gl_panelConfirmDialog.setHorizontalGroup(
				gl_panelConfirmDialog.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelConfirmDialog.createSequentialGroup()
						.addContainerGap()
						.addGroup(gl_panelConfirmDialog.createSequentialGroup()
								.addGroup(gl_panelConfirmDialog.createParallelGroup(Alignment.LEADING)

										.addComponent(lblMessageConfirm)

										.addGap(10)
										//add table
										.addComponent(scrollPane, Alignment.LEADING, 0, 450, GroupLayout.PREFERRED_SIZE)

										.addGroup(gl_panelConfirmDialog.createParallelGroup(Alignment.TRAILING)
												.addGroup(gl_panelConfirmDialog.createSequentialGroup()
														.addGap(320)
														.addComponent(btnYes)
														.addPreferredGap(ComponentPlacement.RELATED)
														.addComponent(btnNo))))
										)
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
	 * Metodo que vai retornar uma lista dos itens selecionados.
	 */
	public LinkedList<JiangComboItem> getSelectedItems(){

		LinkedList<JiangComboItem> lstSelectedItems = new LinkedList<JiangComboItem>();

		// Returns the ticked items in row order; when the dialog was cancelled or closed, the list
		// stays empty. The unboxing cast relies on column 0 always holding a Boolean, which both
		// the initial data and the checkbox editor supply.
		if(!blnCancel){

			for(int count = 0; count < modelTblCheckbox.getRowCount(); count++){

				if((boolean)modelTblCheckbox.getValueAt(count, 0)){

					lstSelectedItems.add((JiangComboItem)modelTblCheckbox.getValueAt(count, 1));			
				}
			}

			return lstSelectedItems;
		}

		return lstSelectedItems;
	}
}
