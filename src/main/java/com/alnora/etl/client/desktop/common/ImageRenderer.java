/*
 * Table cell renderer that shows an Icon value as the cell's icon and never shows text.
 */
package com.alnora.etl.client.desktop.common;

import java.awt.Component;
import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Table cell renderer that draws the cell's icon (the file browser's folder and file column).
 */
public class ImageRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = 1L;

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// Given null, the superclass still applies selection and focus colors and border but
		// writes no text; a value that is not an Icon leaves the cell empty.
		super.getTableCellRendererComponent(table, null, isSelected, hasFocus, row, column);
		setIcon(value instanceof Icon ? (Icon) value : null);
		return this;
	}
}
