/*
 * Stand-in of SoapUI's WsdlInterfaceFactory (see com/eviware/soapui/SoapUI.java): reads a WSDL 1.1
 * document from a URL or a file (with the WSDL and XML schema documents it imports) and returns one
 * interface for each SOAP 1.1 or 1.2 binding, holding the binding's operations.
 */
package com.eviware.soapui.impl;

import java.io.File;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.eviware.soapui.impl.wsdl.WsdlInterface;
import com.eviware.soapui.impl.wsdl.WsdlOperation;
import com.eviware.soapui.impl.wsdl.WsdlProject;

public class WsdlInterfaceFactory {

	public static final String WSDL_NS = "http://schemas.xmlsoap.org/wsdl/";
	public static final String SOAP11_NS = "http://schemas.xmlsoap.org/wsdl/soap/";
	public static final String SOAP12_NS = "http://schemas.xmlsoap.org/wsdl/soap12/";
	public static final String XSD_NS = "http://www.w3.org/2001/XMLSchema";

	/**
	 * The SOAP bindings of the WSDL at strUrl as interfaces of project. A WSDL without a SOAP
	 * binding gives an empty array.
	 */
	public static WsdlInterface[] importWsdl(WsdlProject project, String strUrl, boolean blnCreateRequests) throws Exception {
		// blnCreateRequests is ignored and no sample requests are added to the operations, while
		// SoapUI creates a request for each operation when it is true.
		List<Element> lstDefinitions = new ArrayList<Element>();
		List<Element> lstSchemas = new ArrayList<Element>();
		load(toUri(strUrl), lstDefinitions, lstSchemas, new HashSet<String>());

		List<WsdlInterface> lstInterfaces = new ArrayList<WsdlInterface>();
		for (Element elmDefinitions : lstDefinitions) {
			for (Element elmBinding : children(elmDefinitions, WSDL_NS, "binding")) {
				Element elmSoapBinding = first(elmBinding, SOAP11_NS, "binding");
				String strSoapNs = SOAP11_NS;
				if (elmSoapBinding == null) {
					elmSoapBinding = first(elmBinding, SOAP12_NS, "binding");
					strSoapNs = SOAP12_NS;
				}
				if (elmSoapBinding == null) {
					continue;
				}
				Element elmPortType = find(lstDefinitions, "portType", elmBinding, elmBinding.getAttribute("type"));
				WsdlInterface iface = new WsdlInterface(elmBinding.getAttribute("name"));
				for (Element elmBindingOperation : children(elmBinding, WSDL_NS, "operation")) {
					String strName = elmBindingOperation.getAttribute("name");
					Element elmPortOperation = null;
					for (Element elmOperation : elmPortType == null ? new ArrayList<Element>() : children(elmPortType, WSDL_NS, "operation")) {
						if (elmOperation.getAttribute("name").equals(strName)) {
							elmPortOperation = elmOperation;
						}
					}
					Element elmSoapOperation = first(elmBindingOperation, strSoapNs, "operation");
					String strStyle = elmSoapOperation != null && !elmSoapOperation.getAttribute("style").equals("") ? elmSoapOperation.getAttribute("style")
							: (elmSoapBinding.getAttribute("style").equals("") ? "document" : elmSoapBinding.getAttribute("style"));
					Element elmInput = first(elmBindingOperation, WSDL_NS, "input");
					Element elmSoapBody = elmInput == null ? null : first(elmInput, strSoapNs, "body");
					Element elmMessage = null;
					if (elmPortOperation != null && first(elmPortOperation, WSDL_NS, "input") != null) {
						Element elmPortInput = first(elmPortOperation, WSDL_NS, "input");
						elmMessage = find(lstDefinitions, "message", elmPortInput, elmPortInput.getAttribute("message"));
					}
					iface.addOperation(new WsdlOperation(strName, strSoapNs.equals(SOAP12_NS), strStyle, elmSoapBody == null ? "" : elmSoapBody.getAttribute("namespace"),
							elmMessage == null ? new ArrayList<Element>() : children(elmMessage, WSDL_NS, "part"), lstSchemas,
							endpoint(lstDefinitions, elmBinding, strSoapNs), elmSoapOperation == null ? "" : elmSoapOperation.getAttribute("soapAction")));
				}
				project.addInterface(iface);
				lstInterfaces.add(iface);
			}
		}
		return lstInterfaces.toArray(new WsdlInterface[0]);
	}

	/**
	 * The address of the first service port of the binding.
	 */
	static String endpoint(List<Element> lstDefinitions, Element elmBinding, String strSoapNs) {
		// Only the first matching port's address is returned, while SoapUI gives an imported
		// interface every endpoint of the ports that use its binding.
		for (Element elmDefinitions : lstDefinitions) {
			for (Element elmService : children(elmDefinitions, WSDL_NS, "service")) {
				for (Element elmPort : children(elmService, WSDL_NS, "port")) {
					if (find(lstDefinitions, "binding", elmPort, elmPort.getAttribute("binding")) == elmBinding && first(elmPort, strSoapNs, "address") != null) {
						return first(elmPort, strSoapNs, "address").getAttribute("location");
					}
				}
			}
		}
		return "";
	}

	static URI toUri(String strUrl) throws Exception {
		if (strUrl.matches("^[A-Za-z][A-Za-z0-9+.-]+:.*") && !new File(strUrl).exists()) {
			return new URI(strUrl.trim());
		}
		return new File(strUrl).getAbsoluteFile().toURI();
	}

	/**
	 * Reads a WSDL or schema document, and the documents it imports or includes, once each.
	 */
	static void load(URI uri, List<Element> lstDefinitions, List<Element> lstSchemas, Set<String> setLoaded) throws Exception {
		if (!setLoaded.add(uri.toString())) {
			return;
		}
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		DocumentBuilder builder = factory.newDocumentBuilder();
		Document document;
		URL url = uri.toURL();
		try (InputStream isDocument = url.openStream()) {
			document = builder.parse(isDocument, uri.toString());
		}
		Element elmRoot = document.getDocumentElement();
		if (WSDL_NS.equals(elmRoot.getNamespaceURI())) {
			lstDefinitions.add(elmRoot);
			for (Element elmImport : children(elmRoot, WSDL_NS, "import")) {
				if (!elmImport.getAttribute("location").equals("")) {
					load(uri.resolve(elmImport.getAttribute("location")), lstDefinitions, lstSchemas, setLoaded);
				}
			}
			for (Element elmTypes : children(elmRoot, WSDL_NS, "types")) {
				for (Element elmSchema : children(elmTypes, XSD_NS, "schema")) {
					addSchema(uri, elmSchema, lstDefinitions, lstSchemas, setLoaded);
				}
			}
		} else if (XSD_NS.equals(elmRoot.getNamespaceURI()) && elmRoot.getLocalName().equals("schema")) {
			addSchema(uri, elmRoot, lstDefinitions, lstSchemas, setLoaded);
		}
	}

	static void addSchema(URI uri, Element elmSchema, List<Element> lstDefinitions, List<Element> lstSchemas, Set<String> setLoaded) throws Exception {
		lstSchemas.add(elmSchema);
		for (String strChild : new String[] {"import", "include"}) {
			for (Element elmImport : children(elmSchema, XSD_NS, strChild)) {
				if (!elmImport.getAttribute("schemaLocation").equals("")) {
					load(uri.resolve(elmImport.getAttribute("schemaLocation")), lstDefinitions, lstSchemas, setLoaded);
				}
			}
		}
	}

	/**
	 * The top-level WSDL element strKind named by the qualified name strQName (read on elmContext).
	 */
	static Element find(List<Element> lstDefinitions, String strKind, Element elmContext, String strQName) {
		String strLocal = strQName.contains(":") ? strQName.substring(strQName.indexOf(':') + 1) : strQName;
		String strNs = elmContext.lookupNamespaceURI(strQName.contains(":") ? strQName.substring(0, strQName.indexOf(':')) : null);
		for (Element elmDefinitions : lstDefinitions) {
			String strTargetNs = elmDefinitions.getAttribute("targetNamespace");
			for (Element elmCandidate : children(elmDefinitions, WSDL_NS, strKind)) {
				if (elmCandidate.getAttribute("name").equals(strLocal) && (strNs == null || strNs.equals(strTargetNs))) {
					return elmCandidate;
				}
			}
		}
		return null;
	}

	public static List<Element> children(Element elmParent, String strNs, String strLocalName) {
		List<Element> lstChildren = new ArrayList<Element>();
		NodeList nodes = elmParent.getChildNodes();
		for (int intNode = 0; intNode < nodes.getLength(); intNode++) {
			Node node = nodes.item(intNode);
			if (node instanceof Element && strNs.equals(node.getNamespaceURI()) && (strLocalName == null || strLocalName.equals(node.getLocalName()))) {
				lstChildren.add((Element) node);
			}
		}
		return lstChildren;
	}

	public static Element first(Element elmParent, String strNs, String strLocalName) {
		List<Element> lstChildren = children(elmParent, strNs, strLocalName);
		return lstChildren.isEmpty() ? null : lstChildren.get(0);
	}
}
