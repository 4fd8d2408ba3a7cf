/*
 * Stand-in of SoapUI's WsdlRequest (see com/eviware/soapui/SoapUI.java): a request of an
 * operation, sent by submit to the operation's address.
 */
package com.eviware.soapui.impl.wsdl;

public class WsdlRequest {

	private final WsdlOperation operation;

	private final String strName;

	private String strRequestContent;

	public WsdlRequest(WsdlOperation operation, String strName, String strRequestContent) {
		this.operation = operation;
		this.strName = strName;
		this.strRequestContent = strRequestContent;
	}

	public WsdlOperation getOperation() {
		return operation;
	}

	public String getName() {
		return strName;
	}

	public String getRequestContent() {
		return strRequestContent;
	}

	public void setRequestContent(String strRequestContent) {
		this.strRequestContent = strRequestContent;
	}

	/**
	 * Sends the request; with blnAsync the answer is awaited in the background (getResponse waits
	 * for it).
	 */
	public WsdlSubmit<WsdlRequest> submit(WsdlSubmitContext context, boolean blnAsync) {
		WsdlSubmit<WsdlRequest> submit = new WsdlSubmit<WsdlRequest>(this);
		if (blnAsync) {
			submit.start();
		} else {
			submit.run();
		}
		return submit;
	}
}
