/*
 * Adds a row-number column in the row header of a table's scroll pane, built as a second JTable
 * that follows the first table's rows.
 */
package com.alnora.etl.client.desktop.common;

import com.alee.laf.table.WebTable;
import java.awt.Component;
import java.awt.Container;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.SwingConstants;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Row numbers beside a table in a scroll pane.
 */
public class TableRowUtilities {

	/**
	 * Puts a column of row numbers (from intStartNumber) in the row header of the table's scroll
	 * pane; it follows the table's rows. With blnSelectable a click on a number selects that row.
	 */
	public static void addNumberColumn(final WebTable table, final int intStartNumber, final boolean blnSelectable) {
		Container parent = table.getParent();
		// Does nothing unless the table already sits in a scroll pane's viewport, so it must be
		// called after the table is wrapped.
		if (!(parent instanceof JViewport) || !(parent.getParent() instanceof JScrollPane)) return;
		final AbstractTableModel modelNumbers = new AbstractTableModel() {
			private static final long serialVersionUID = 1L;
			public int getRowCount() { return table.getRowCount(); }
			public int getColumnCount() { return 1; }
			// With intStartNumber 1, the first row shows 1.
			public Object getValueAt(int intRow, int intColumn) { return intRow + intStartNumber; }
			public boolean isCellEditable(int intRow, int intColumn) { return false; }
		};
		final JTable tableNumbers = new JTable(modelNumbers);
		tableNumbers.setFont(table.getFont());
		tableNumbers.setRowHeight(table.getRowHeight());
		// Sharing the selection model keeps both tables' selections in step.
		tableNumbers.setSelectionModel(table.getSelectionModel());
		tableNumbers.setRowSelectionAllowed(blnSelectable);
		// Disabled when not selectable, so clicks on the numbers are ignored.
		tableNumbers.setEnabled(blnSelectable);
		tableNumbers.setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
			private static final long serialVersionUID = 1L;
			public Component getTableCellRendererComponent(JTable tableTmp, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
				// Passes false for focus so that no focus border is drawn on a number.
				JLabel label = (JLabel) super.getTableCellRendererComponent(tableTmp, value, isSelected, false, row, column);
				label.setHorizontalAlignment(SwingConstants.RIGHT);
				return label;
			}
		});
		tableNumbers.getColumnModel().getColumn(0).setPreferredWidth(50);
		tableNumbers.setPreferredScrollableViewportSize(tableNumbers.getPreferredSize());
		// Any change to the table's model refires a full change here, so the number count follows
		// the table's row count.
		table.getModel().addTableModelListener(e -> modelNumbers.fireTableChanged(new TableModelEvent(modelNumbers)));
		((JScrollPane) parent.getParent()).setRowHeaderView(tableNumbers);
	}
}
