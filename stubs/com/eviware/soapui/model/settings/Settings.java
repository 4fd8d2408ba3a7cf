/*
 * Stand-in of SoapUI's Settings (see com/eviware/soapui/SoapUI.java): named values of a session.
 */
package com.eviware.soapui.model.settings;

import java.util.concurrent.ConcurrentHashMap;

/**
 * A class keeping its values in a map in this stub, unlike SoapUI, where Settings is an interface.
 */
public class Settings {

	private final ConcurrentHashMap<String, String> mapValues = new ConcurrentHashMap<String, String>();

	public void setBoolean(String strName, boolean blnValue) {
		mapValues.put(strName, String.valueOf(blnValue));
	}

	public boolean getBoolean(String strName) {
		return Boolean.parseBoolean(mapValues.get(strName));
	}
}
