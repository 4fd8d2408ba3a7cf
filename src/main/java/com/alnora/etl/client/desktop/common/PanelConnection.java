package com.alnora.etl.client.desktop.common;
import com.alee.laf.combobox.WebComboBox;
import com.alee.laf.panel.WebPanel;
import com.alee.laf.scroll.WebScrollPane;
import com.alee.laf.text.WebTextField;
import com.alnora.etl.common.JiangUtilsV2;
import com.alnora.etl.common.Logger;
import java.util.HashMap;
import java.util.LinkedHashMap;

/*
* 建立 Google Analytics 连接的面板页；
*
*/
public class PanelConnection  {

	WebPanel panelConnection;
	WebTextField txtGoogleAnalyticsP12;
	WebTextField txtServiceAccountEmail;
	WebComboBox cmbGoogleAnalyticsAccount;
	WebComboBox cmbGoogleAnalyticsProperty;
	WebComboBox cmbGoogleAnalyticsProfile;
	WebScrollPane scrollPaneConnection;

	public WebPanel getPanel() {
		return panelConnection;
	}

	public WebScrollPane getScrollPane() {
		return scrollPaneConnection;
	}

	Logger logger = new Logger();
	

	/**
	 * Nested view tree filled by loadGoogleAnalytics: account entries hold ACCOUNT_NAME,
	 * ACCOUNT_ID and PROPERTIES; property entries hold PROPERTY_NAME, PROPERTY_ID and PROFILE;
	 * profile entries hold PROFILE_NAME and PROFILE_ID.
	 */
	HashMap<String, Object> mapGoogleAnalyticsView;
	
	/*
	 * 加载 Google Analytics account (view type);
	 */
	public void loadGoogleAnalytics() {
		try {
			// The result must be a LinkedHashMap or the cast throws. Combo order follows the map's
			// iteration order.
			this.mapGoogleAnalyticsView = (LinkedHashMap<String, Object>) JMainWindow.multiClient
					.getGoogleAnalyticsView(JMainWindow.strUserName,
							txtGoogleAnalyticsP12.getText(),
							txtServiceAccountEmail.getText());

			// Any exception after this clearing is only logged, so the account list can be left
			// empty or partly filled.
			cmbGoogleAnalyticsAccount.removeAllItems();
			cmbGoogleAnalyticsAccount.addItem(new JiangComboItem("", ""));
			for (String item : mapGoogleAnalyticsView.keySet()) {
				LinkedHashMap<String, Object> mapAccountTmp = (LinkedHashMap<String, Object>) this.mapGoogleAnalyticsView
						.get(item);
				cmbGoogleAnalyticsAccount.addItem(new JiangComboItem(
						mapAccountTmp.get("ACCOUNT_NAME").toString(),
						mapAccountTmp.get("ACCOUNT_ID").toString()));
			}
		} catch (Exception ex) {
			logger.error(JiangUtilsV2.messageFormat("1.32",
					ex.toString()));
		}
	}
	
	/*
	 * 加载 Google Analytics properties of 用户选择的 account;
	 */
	public void loadAccountProperty() {
		JiangComboItem itemAccountTmp = (JiangComboItem) cmbGoogleAnalyticsAccount
				.getSelectedItem();
		// There is no catch here, so a null view map or a missing key throws to the caller.
		// loadGoogleAnalytics must run first.
		LinkedHashMap<String, Object> mapAccountProperties = (LinkedHashMap<String, Object>) ((LinkedHashMap<String, Object>) this.mapGoogleAnalyticsView
				.get(itemAccountTmp.value)).get("PROPERTIES");

		this.cmbGoogleAnalyticsProperty.removeAllItems();
		this.cmbGoogleAnalyticsProperty.addItem(new JiangComboItem("", ""));
		for (String item : mapAccountProperties.keySet()) {
			LinkedHashMap<String, Object> mapAccountPropertiesTmp = (LinkedHashMap<String, Object>) mapAccountProperties
					.get(item);
			this.cmbGoogleAnalyticsProperty.addItem(new JiangComboItem(
					mapAccountPropertiesTmp.get("PROPERTY_NAME").toString(),
					mapAccountPropertiesTmp.get("PROPERTY_ID").toString()));
		}
	}
	
	/*
	 * 加载 Google Analytics profile of 用户选择的 account > property;
	 */
	public void loadAccountPropertyProfile() {
		JiangComboItem itemAccountTmp = (JiangComboItem) cmbGoogleAnalyticsAccount
				.getSelectedItem();
		JiangComboItem itemAccountPropertiesTmp = (JiangComboItem) cmbGoogleAnalyticsProperty
				.getSelectedItem();
		// Both selections must come from the current view map, so the property combo must have
		// been filled for this account.
		LinkedHashMap<String, Object> mapAccountProfiles = (LinkedHashMap<String, Object>) ((LinkedHashMap<String, Object>) ((LinkedHashMap<String, Object>) this.mapGoogleAnalyticsView
				.get(itemAccountTmp.value)).get("PROPERTIES"))
				.get(itemAccountPropertiesTmp.value);
		// The variable first holds the property entry and is then replaced by its PROFILE map.
		mapAccountProfiles = (LinkedHashMap<String, Object>) mapAccountProfiles
				.get("PROFILE");

		this.cmbGoogleAnalyticsProfile.removeAllItems();
		this.cmbGoogleAnalyticsProfile.addItem(new JiangComboItem("", ""));
		for (String item : mapAccountProfiles.keySet()) {
			LinkedHashMap<String, Object> mapAccountProfileTmp = (LinkedHashMap<String, Object>) mapAccountProfiles
					.get(item);
			this.cmbGoogleAnalyticsProfile.addItem(new JiangComboItem(
					mapAccountProfileTmp.get("PROFILE_NAME").toString(),
					mapAccountProfileTmp.get("PROFILE_ID").toString()));
		}
	}

	
	
}
