/*
 * Tab header with a title label and a close button. Both find their tab each time by asking the
 * tabbed pane for the index of this component, so the header stays correct when other tabs are
 * added, removed or moved.
 */
package com.alnora.etl.client.desktop.common;

import com.alee.laf.button.WebButton;
import com.alee.laf.label.WebLabel;
import com.alee.laf.panel.WebPanel;
import com.alee.laf.tabbedpane.WebTabbedPane;
import com.alnora.etl.common.JiangUtilsV2;

import java.awt.Insets;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;

/**
 * Tab header with the tab's icon and title and a button that closes the tab.
 */
public class ButtonTabComponent extends WebPanel {

	private static final long serialVersionUID = 1L;

	public ButtonTabComponent(final WebTabbedPane tabbedPane, ImageIcon icon) {
		super(new FlowLayout(FlowLayout.LEFT, 0, 0));
		setOpaque(false);
		
		// The title is read from the tab this component heads, so it follows setTitleAt.
		WebLabel lblTitle = new WebLabel(icon) {
			private static final long serialVersionUID = 1L;
			@Override
			public String getText() {
				// Looked up whenever the text is read; before this panel is installed as a tab
				// component the index is -1 and the label is blank.
				int intTab = tabbedPane.indexOfTabComponent(ButtonTabComponent.this);
				return intTab >= 0 ? tabbedPane.getTitleAt(intTab) : "";
			}
		};
		lblTitle.setFont(JMainWindow.smallFont);
		lblTitle.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
		add(lblTitle);
		
		WebButton btnClose = new WebButton("x");
		btnClose.setFont(JMainWindow.smallFont);
		btnClose.setToolTipText(JiangUtilsV2.messageFormat("1.7"));
		btnClose.setMargin(new Insets(0, 3, 0, 3));
		btnClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The index is taken at click time because closing earlier tabs shifts it; -1
				// means the header is no longer in the pane, so nothing is removed.
				int intTab = tabbedPane.indexOfTabComponent(ButtonTabComponent.this);
				if (intTab >= 0) {
					tabbedPane.remove(intTab);
				}
			}
		});
		add(btnClose);
	}
}
