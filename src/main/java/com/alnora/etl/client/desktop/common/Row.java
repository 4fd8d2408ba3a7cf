/*
 * Holds one fetched result row as an array indexed by column, which ResultSetTableModel.getValueAt
 * reads.
 */
package com.alnora.etl.client.desktop.common;

/**
 * One row of a query result as JTableUpdateTask reads it (one value per column).
 */
public class Row {

	Object[] values;

	public Row(Object[] _values) {
		values = _values;
	}

	public Object getValue(int intColumn) {
		return values[intColumn];
	}
}
