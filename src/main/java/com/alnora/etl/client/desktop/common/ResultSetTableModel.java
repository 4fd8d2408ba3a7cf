/*
 * Adapts fetched query rows to a JTable, answering each cell from the shared rows list and each
 * header from the column names.
 */
package com.alnora.etl.client.desktop.common;

import java.util.LinkedList;
import java.util.List;
import javax.swing.table.AbstractTableModel;

/**
 * Read-only table model over the rows JTableUpdateTask has fetched so far; later pages are
 * appended to getRows(). Every column is shown as text (CustomTableRenderer marks SQL NULL), the
 * JDBC class name of each column is kept beside its name.
 */
public class ResultSetTableModel extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	/**
	 * Column names and JDBC class names are matched by index, so they must be the same length and
	 * in the same order.
	 */
	LinkedList<String> arrColumnName;
	LinkedList<String> arrClassName;
	/**
	 * The caller's own list; rows appended to it appear once the table is told of the change.
	 */
	List<Row> rows;

	public ResultSetTableModel(LinkedList<String> _arrColumnName, LinkedList<String> _arrClassName, List<Row> _rows) {
		arrColumnName = _arrColumnName;
		arrClassName = _arrClassName;
		rows = _rows;
	}

	public List<Row> getRows() {
		return rows;
	}

	public String getColumnClassName(int intColumn) {
		return arrClassName.get(intColumn);
	}

	@Override
	public int getRowCount() {
		return rows.size();
	}

	@Override
	public int getColumnCount() {
		return arrColumnName.size();
	}

	@Override
	public String getColumnName(int intColumn) {
		return arrColumnName.get(intColumn);
	}

	@Override
	public Class<?> getColumnClass(int intColumn) {
		// Every column is declared as String whatever its JDBC class, so one renderer serves all
		// columns.
		return String.class;
	}

	@Override
	public Object getValueAt(int intRow, int intColumn) {
		// Out-of-range rows or columns throw from the list or from Row's array.
		return rows.get(intRow).getValue(intColumn);
	}

	@Override
	public boolean isCellEditable(int intRow, int intColumn) {
		return false;
	}
}
