/*
 * Tree cell editor that gives the WebLaF editor a JiangNode's name instead of the node, so editing
 * starts from the bare name; any other value passes through unchanged.
 */
package com.alnora.etl.client.desktop.common;

import com.alee.laf.tree.WebTreeCellEditor;

import java.awt.Component;

import javax.swing.JTree;

/**
 * Editor of the object tree: edits the node's name (the tree only edits when it is set editable).
 */
@SuppressWarnings("rawtypes")
public class JiangTreeCellEditor extends WebTreeCellEditor {
	private static final long serialVersionUID = 1L;

	@Override
	public Component getTreeCellEditorComponent(JTree tree, Object value, boolean isSelected, boolean expanded, boolean leaf, int row) {
		// The text field shows the node's name, not the toString of the node object.
		Object valueTmp = (value instanceof JiangNode) ? ((JiangNode) value).getName() : value;
		
		return super.getTreeCellEditorComponent(tree, valueTmp, isSelected, expanded, leaf, row);
	}
}
