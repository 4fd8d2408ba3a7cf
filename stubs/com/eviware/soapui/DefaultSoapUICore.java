/*
 * Stand-in of SoapUI's DefaultSoapUICore (see SoapUI.java in this folder): a core holding the
 * settings of one session.
 */
package com.eviware.soapui;

import com.eviware.soapui.model.settings.Settings;

public class DefaultSoapUICore {

	private final Settings settings = new Settings();

	public static DefaultSoapUICore createDefault() {
		return new DefaultSoapUICore();
	}

	public Settings getSettings() {
		return settings;
	}
}
