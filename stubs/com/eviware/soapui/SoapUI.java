/*
 * Stand-in of SoapUI's SoapUI class (SoapUI 4 as published on Maven Central lacks its xmlbeans
 * configuration classes, so its WSDL import cannot run). Only the members PanelWebservice calls:
 * the core whose settings the WSDL import reads, and the standalone flag.
 */
package com.eviware.soapui;

import com.eviware.soapui.model.settings.Settings;

public class SoapUI {

	private static DefaultSoapUICore soapUICore = DefaultSoapUICore.createDefault();

	private static boolean blnStandalone = false;

	public static void setSoapUICore(DefaultSoapUICore core) {
		soapUICore = core;
	}

	public static void setStandalone(boolean blnStandaloneTmp) {
		blnStandalone = blnStandaloneTmp;
	}

	public static boolean isStandalone() {
		return blnStandalone;
	}

	public static Settings getSettings() {
		return soapUICore.getSettings();
	}
}
