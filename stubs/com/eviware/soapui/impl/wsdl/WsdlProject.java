/*
 * Stand-in of SoapUI's WsdlProject (see com/eviware/soapui/SoapUI.java): the project an import
 * belongs to; it holds the imported interfaces until released.
 */
package com.eviware.soapui.impl.wsdl;

import java.util.ArrayList;
import java.util.List;

public class WsdlProject {

	private final List<WsdlInterface> lstInterfaces = new ArrayList<WsdlInterface>();

	public void addInterface(WsdlInterface iface) {
		lstInterfaces.add(iface);
	}

	public List<WsdlInterface> getInterfaceList() {
		return lstInterfaces;
	}

	public void release() {
		for (WsdlInterface iface : lstInterfaces) {
			iface.release();
		}
		lstInterfaces.clear();
	}
}
