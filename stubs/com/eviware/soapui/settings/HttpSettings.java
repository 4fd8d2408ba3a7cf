/*
 * Stand-in of SoapUI's HttpSettings (see com/eviware/soapui/SoapUI.java): the setting names the
 * code sets. With response compression off the WSDL is asked for uncompressed.
 */
package com.eviware.soapui.settings;

public interface HttpSettings {

	String RESPONSE_COMPRESSION = HttpSettings.class.getSimpleName() + "@" + "response-compression";
}
