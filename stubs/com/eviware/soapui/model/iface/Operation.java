/*
 * Stand-in of SoapUI's Operation (see com/eviware/soapui/SoapUI.java): an operation of an imported
 * interface.
 */
package com.eviware.soapui.model.iface;

public interface Operation {

	String getName();
}
