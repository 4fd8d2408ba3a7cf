/*
 * Stand-in of SoapUI's WsdlOperation (see com/eviware/soapui/SoapUI.java): an operation of an
 * imported SOAP binding. createRequest writes the sample request of its input message from the
 * WSDL's XML schemas (document or rpc style, SOAP 1.1 or 1.2), every value "?"; addNewRequest
 * makes a request that can be sent to the binding's address.
 */
package com.eviware.soapui.impl.wsdl;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.eviware.soapui.impl.WsdlInterfaceFactory;
import com.eviware.soapui.model.iface.Operation;

public class WsdlOperation implements Operation {

	private static final String XSD_NS = WsdlInterfaceFactory.XSD_NS;

	/**
	 * Nesting below which a type that contains itself is written empty.
	 */
	private static final int MAX_DEPTH = 12;

	private final String strName;
	private final boolean blnSoap12;
	private final String strStyle;
	private final String strBodyNamespace;
	private final List<Element> lstParts;
	private final List<Element> lstSchemas;
	private final String strEndpoint;
	private final String strSoapAction;

	public WsdlOperation(String strName, boolean blnSoap12, String strStyle, String strBodyNamespace, List<Element> lstParts, List<Element> lstSchemas, String strEndpoint, String strSoapAction) {
		this.strName = strName;
		this.strEndpoint = strEndpoint;
		this.strSoapAction = strSoapAction;
		this.blnSoap12 = blnSoap12;
		this.strStyle = strStyle;
		this.strBodyNamespace = strBodyNamespace;
		this.lstParts = lstParts;
		this.lstSchemas = lstSchemas;
	}

	public String getName() {
		return strName;
	}

	public boolean isSoap12() {
		return blnSoap12;
	}

	/**
	 * The address of the binding's port in the WSDL's service ("" when it has none).
	 */
	public String getEndpoint() {
		return strEndpoint;
	}

	public String getSoapAction() {
		return strSoapAction;
	}

	/**
	 * A request of this operation holding the sample request as its content.
	 */
	public WsdlRequest addNewRequest(String strRequestName) {
		// The new request is not kept by the operation in this stub, unlike SoapUI, whose
		// addNewRequest also adds it to the operation's list of requests.
		return new WsdlRequest(this, strRequestName, createRequest(true));
	}

	public void release() {
		lstParts.clear();
	}

	/**
	 * The sample request; with blnBuildOptional the optional elements are written too, each after
	 * an "Optional" comment.
	 */
	public String createRequest(boolean blnBuildOptional) {
		return new Request(blnBuildOptional).build();
	}

	private class Request {
		private final boolean blnBuildOptional;
		private final Map<String, String> mapPrefixes = new LinkedHashMap<String, String>();
		private final StringBuilder sbBody = new StringBuilder();
		private final Set<Element> setPath = new HashSet<Element>();

		Request(boolean blnBuildOptional) {
			this.blnBuildOptional = blnBuildOptional;
		}

		String build() {
			String strEnvelopePrefix = blnSoap12 ? "soap" : "soapenv";
			mapPrefixes.put(blnSoap12 ? "http://www.w3.org/2003/05/soap-envelope" : "http://schemas.xmlsoap.org/soap/envelope/", strEnvelopePrefix);
			if (strStyle.equals("rpc")) {
				String strWrapper = qualified(strBodyNamespace, strName);
				line(2, "<" + strWrapper + ">");
				for (Element elmPart : lstParts) {
					writePart(elmPart, 3);
				}
				line(2, "</" + strWrapper + ">");
			} else {
				for (Element elmPart : lstParts) {
					writePart(elmPart, 2);
				}
			}
			StringBuilder sbRequest = new StringBuilder("<" + strEnvelopePrefix + ":Envelope");
			for (Map.Entry<String, String> entry : mapPrefixes.entrySet()) {
				sbRequest.append(" xmlns:").append(entry.getValue()).append("=\"").append(entry.getKey()).append("\"");
			}
			sbRequest.append(">\n   <").append(strEnvelopePrefix).append(":Header/>\n   <").append(strEnvelopePrefix).append(":Body>\n");
			sbRequest.append(sbBody);
			sbRequest.append("   </").append(strEnvelopePrefix).append(":Body>\n</").append(strEnvelopePrefix).append(":Envelope>");
			return sbRequest.toString();
		}

		void writePart(Element elmPart, int intIndent) {
			if (!elmPart.getAttribute("element").equals("")) {
				Element elmElement = global(elmPart, "element", elmPart.getAttribute("element"));
				if (elmElement != null) {
					writeElement(elmElement, intIndent, true);
				}
			} else {
				writeContent(elmPart.getAttribute("name"), "", null, type(elmPart), intIndent);
			}
		}

		void writeElement(Element elmDeclaration, int intIndent, boolean blnGlobal) {
			String strMinOccurs = elmDeclaration.getAttribute("minOccurs");
			String strMaxOccurs = elmDeclaration.getAttribute("maxOccurs");
			if (strMinOccurs.equals("0")) {
				if (!blnBuildOptional) return;
				line(intIndent, "<!--Optional:-->");
			}
			if (strMaxOccurs.equals("unbounded") || (!strMaxOccurs.equals("") && Integer.parseInt(strMaxOccurs) > 1)) {
				line(intIndent, strMinOccurs.equals("0") ? "<!--Zero or more repetitions:-->" : "<!--1 or more repetitions:-->");
			}
			Element elmElement = elmDeclaration;
			if (!elmDeclaration.getAttribute("ref").equals("")) {
				elmElement = global(elmDeclaration, "element", elmDeclaration.getAttribute("ref"));
				blnGlobal = true;
				if (elmElement == null) return;
			}
			Element elmSchema = schemaOf(elmElement);
			boolean blnQualified = blnGlobal || elmElement.getAttribute("form").equals("qualified")
					|| (elmElement.getAttribute("form").equals("") && elmSchema.getAttribute("elementFormDefault").equals("qualified"));
			writeContent(elmElement.getAttribute("name"), blnQualified ? elmSchema.getAttribute("targetNamespace") : "", elmElement, type(elmElement), intIndent);
		}

		/**
		 * An element named strLocalName whose content is elmType (a complex or simple type, null for
		 * a built-in type).
		 */
		void writeContent(String strLocalName, String strNamespace, Element elmElement, Element elmType, int intIndent) {
			String strTag = qualified(strNamespace, strLocalName);
			if (elmType == null || elmType.getLocalName().equals("simpleType")) {
				line(intIndent, "<" + strTag + ">?</" + strTag + ">");
				return;
			}
			if (setPath.contains(elmType) || intIndent > MAX_DEPTH) {
				line(intIndent, "<" + strTag + "/>");
				return;
			}
			setPath.add(elmType);
			String strAttributes = attributes(elmType);
			if (WsdlInterfaceFactory.first(elmType, XSD_NS, "simpleContent") != null) {
				line(intIndent, "<" + strTag + strAttributes + ">?</" + strTag + ">");
			} else {
				int intStart = sbBody.length();
				line(intIndent, "<" + strTag + strAttributes + ">");
				int intContent = sbBody.length();
				writeParticles(elmType, intIndent + 1);
				if (sbBody.length() == intContent) {
					sbBody.setLength(intStart);
					line(intIndent, "<" + strTag + strAttributes + "/>");
				} else {
					line(intIndent, "</" + strTag + ">");
				}
			}
			setPath.remove(elmType);
		}

		void writeParticles(Element elmContainer, int intIndent) {
			for (Element elmChild : WsdlInterfaceFactory.children(elmContainer, XSD_NS, null)) {
				switch (elmChild.getLocalName()) {
				case "sequence":
				case "all":
					writeParticles(elmChild, intIndent);
					break;
				case "choice":
					line(intIndent, "<!--You have a CHOICE of the next " + WsdlInterfaceFactory.children(elmChild, XSD_NS, null).size() + " items at this level-->");
					writeParticles(elmChild, intIndent);
					break;
				case "element":
					writeElement(elmChild, intIndent, false);
					break;
				case "group":
					Element elmGroup = elmChild.getAttribute("ref").equals("") ? elmChild : global(elmChild, "group", elmChild.getAttribute("ref"));
					if (elmGroup != null) writeParticles(elmGroup, intIndent);
					break;
				case "complexContent":
					for (Element elmDerivation : WsdlInterfaceFactory.children(elmChild, XSD_NS, null)) {
						if (elmDerivation.getLocalName().equals("extension")) {
							Element elmBase = global(elmDerivation, "complexType", elmDerivation.getAttribute("base"));
							if (elmBase != null && !setPath.contains(elmBase)) writeParticles(elmBase, intIndent);
						}
						writeParticles(elmDerivation, intIndent);
					}
					break;
				case "any":
					line(intIndent, "<!--You may enter ANY elements at this point-->");
					break;
				default:
					break;
				}
			}
		}

		/**
		 * The attributes of a complex type (its own and those of its extension), each "?".
		 */
		String attributes(Element elmType) {
			StringBuilder sbAttributes = new StringBuilder();
			for (Element elmAttribute : WsdlInterfaceFactory.children(elmType, XSD_NS, "attribute")) {
				sbAttributes.append(' ').append(elmAttribute.getAttribute("name").equals("") ? elmAttribute.getAttribute("ref").replaceFirst("^.*:", "") : elmAttribute.getAttribute("name")).append("=\"?\"");
			}
			for (String strContent : new String[] {"simpleContent", "complexContent"}) {
				Element elmContent = WsdlInterfaceFactory.first(elmType, XSD_NS, strContent);
				Element elmExtension = elmContent == null ? null : WsdlInterfaceFactory.first(elmContent, XSD_NS, "extension");
				if (elmExtension != null) sbAttributes.append(attributes(elmExtension));
			}
			return sbAttributes.toString();
		}

		/**
		 * The type of an element or part: its inline type, else the named type it refers to (null
		 * for the XML schema's own types).
		 */
		Element type(Element elmDeclaration) {
			for (String strKind : new String[] {"complexType", "simpleType"}) {
				Element elmInline = WsdlInterfaceFactory.first(elmDeclaration, XSD_NS, strKind);
				if (elmInline != null) return elmInline;
			}
			String strType = elmDeclaration.getAttribute("type");
			if (strType.equals("")) {
				return null;
			}
			Element elmType = global(elmDeclaration, "complexType", strType);
			return elmType != null ? elmType : global(elmDeclaration, "simpleType", strType);
		}

		/**
		 * The top-level schema component strKind named by the qualified name strQName (its prefix
		 * read on elmContext).
		 */
		Element global(Element elmContext, String strKind, String strQName) {
			int intColon = strQName.indexOf(':');
			String strNamespace = elmContext.lookupNamespaceURI(intColon < 0 ? null : strQName.substring(0, intColon));
			String strLocalName = strQName.substring(intColon + 1);
			if (XSD_NS.equals(strNamespace)) return null;
			for (Element elmSchema : lstSchemas) {
				if (!elmSchema.getAttribute("targetNamespace").equals(strNamespace == null ? "" : strNamespace)) continue;
				for (Element elmCandidate : WsdlInterfaceFactory.children(elmSchema, XSD_NS, strKind)) {
					if (elmCandidate.getAttribute("name").equals(strLocalName)) return elmCandidate;
				}
			}
			return null;
		}

		Element schemaOf(Element elmComponent) {
			Node node = elmComponent;
			while (node != null && !(node instanceof Element && XSD_NS.equals(node.getNamespaceURI()) && "schema".equals(node.getLocalName()))) {
				node = node.getParentNode();
			}
			return (Element) node;
		}

		/**
		 * strLocalName with the prefix of strNamespace (none for no namespace). A prefix is made from
		 * the namespace's first word: "urn:orders" gives "ord", "http://tempuri.org/" gives "tem".
		 */
		String qualified(String strNamespace, String strLocalName) {
			if (strNamespace == null || strNamespace.equals("")) return strLocalName;
			String strPrefix = mapPrefixes.get(strNamespace);
			if (strPrefix == null) {
				String strWord = strNamespace.replaceFirst("^[A-Za-z]+:(//)?", "").replaceFirst("^www\\.", "").replaceFirst("[^A-Za-z].*$", "").toLowerCase();
				String strBase = strWord.length() > 3 ? strWord.substring(0, 3) : (strWord.equals("") ? "ns" : strWord);
				strPrefix = strBase;
				for (int intSuffix = 1; mapPrefixes.containsValue(strPrefix); intSuffix++) {
					strPrefix = strBase + intSuffix;
				}
				mapPrefixes.put(strNamespace, strPrefix);
			}
			return strPrefix + ":" + strLocalName;
		}

		void line(int intIndent, String strText) {
			sbBody.append("   ".repeat(intIndent)).append(strText).append('\n');
		}
	}
}
