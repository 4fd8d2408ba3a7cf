/*
 * Stand-in of SoapUI's WsdlSubmitContext (see com/eviware/soapui/SoapUI.java): the context a
 * request is submitted in.
 */
package com.eviware.soapui.impl.wsdl;

public class WsdlSubmitContext {

	private final WsdlRequest request;

	public WsdlSubmitContext(WsdlRequest request) {
		this.request = request;
	}

	public WsdlRequest getRequest() {
		return request;
	}
}
