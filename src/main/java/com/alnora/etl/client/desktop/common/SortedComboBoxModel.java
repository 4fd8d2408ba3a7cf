/*
 * Keeps combo entries sorted, case-insensitively, by their String.valueOf text.
 */
package com.alnora.etl.client.desktop.common;

import javax.swing.DefaultComboBoxModel;

/**
 * A combo box model that keeps its entries in ascending order of their text: addElement puts each
 * new entry where it belongs instead of at the end.
 */
@SuppressWarnings("rawtypes")
public class SortedComboBoxModel extends DefaultComboBoxModel {
	private static final long serialVersionUID = 1L;

	@SuppressWarnings("unchecked")
	@Override
	public void addElement(Object element) {
		int index = 0;
		// Moves past equal entries, so duplicates keep their insertion order: adding "banana" to
		// "apple","Cherry" inserts it at index 1.
		while (index < getSize() && String.valueOf(getElementAt(index)).compareToIgnoreCase(String.valueOf(element)) <= 0) {
			index++;
		}
		insertElementAt(element, index);
	}
}
