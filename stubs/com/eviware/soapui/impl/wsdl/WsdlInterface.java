/*
 * Stand-in of SoapUI's WsdlInterface (see com/eviware/soapui/SoapUI.java): one SOAP binding of an
 * imported WSDL with its operations, in the binding's order.
 */
package com.eviware.soapui.impl.wsdl;

import java.util.ArrayList;
import java.util.List;

public class WsdlInterface {

	private final String strName;

	private final List<WsdlOperation> lstOperations = new ArrayList<WsdlOperation>();

	public WsdlInterface(String strName) {
		this.strName = strName;
	}

	public String getName() {
		return strName;
	}

	public void addOperation(WsdlOperation operation) {
		lstOperations.add(operation);
	}

	public WsdlOperation[] getAllOperations() {
		return lstOperations.toArray(new WsdlOperation[0]);
	}

	/**
	 * The operation named strOperationName, null when there is none.
	 */
	public WsdlOperation getOperationByName(String strOperationName) {
		for (WsdlOperation operation : lstOperations) {
			if (operation.getName().equals(strOperationName)) return operation;
		}
		return null;
	}

	public void release() {
		lstOperations.clear();
	}
}
