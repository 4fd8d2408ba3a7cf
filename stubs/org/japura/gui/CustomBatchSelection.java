/*
 * Stand-in for org.japura.gui.CustomBatchSelection, which no published japura-gui version holds,
 * written from its caller (PanelAdvancedSearch embeds it in a CheckComboBox). A BatchSelection of
 * japura-gui 7.5.2: two WebLaF links over the combo's list, one checking every item and one
 * clearing every check, on the model the CheckComboBox registers. The texts are japura's own.
 */
package org.japura.gui;

import java.awt.FlowLayout;

import javax.swing.BorderFactory;

import org.japura.gui.i18n.GUIStringKeys;
import org.japura.gui.model.ListCheckModel;
import org.japura.util.i18n.I18nAdapter;

import com.alee.extended.label.WebLinkLabel;

public class CustomBatchSelection extends BatchSelection {

	private static final long serialVersionUID = 1L;

	private final WebLinkLabel lnkSelectAll = new WebLinkLabel(I18nAdapter.getAdapter().getString(GUIStringKeys.SELECT_ALL.getKey()));
	private final WebLinkLabel lnkDeselectAll = new WebLinkLabel(I18nAdapter.getAdapter().getString(GUIStringKeys.DESELECT_ALL.getKey()));

	public CustomBatchSelection() {
		setLayout(new FlowLayout(FlowLayout.LEFT, 10, 0));
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		lnkSelectAll.setLink(new Runnable() {
			@Override
			public void run() {
				if (getModel() != null) {
					getModel().checkAll();
				}
			}
		});
		lnkDeselectAll.setLink(new Runnable() {
			@Override
			public void run() {
				if (getModel() != null) {
					getModel().removeChecks();
				}
			}
		});
		add(lnkSelectAll);
		add(lnkDeselectAll);
	}

	@Override
	protected void registerModel(ListCheckModel model) {
		setModel(model);
	}

	@Override
	protected void unregisterModel() {
		setModel(null);
	}
}
