/*
 * Stand-in of SoapUI's Response (see com/eviware/soapui/SoapUI.java): the answer to a submitted
 * request.
 */
package com.eviware.soapui.model.iface;

public interface Response {

	String getContentAsString();
}
