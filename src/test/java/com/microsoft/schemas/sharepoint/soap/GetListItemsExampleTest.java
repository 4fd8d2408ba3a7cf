/*
 * Builds a GetListItems request whose query holds a DOM Query element with an empty Where, and
 * marshals it with a JAXBContext made from ObjectFactory. The XML is checked twice: parsed as DOM,
 * it must show the root's namespace and name and its query and viewFields children in order.
 * Unmarshalled, the free element inside query must come back and the unset queryOptions must stay
 * null.
 */
package com.microsoft.schemas.sharepoint.soap;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * Builds a GetListItems request through ObjectFactory, marshals it with JAXB and reads it back.
 */
class GetListItemsExampleTest {

	@Test
	void getListItemsRequestSurvivesMarshalAndUnmarshal() throws Exception {
		ObjectFactory factory = new ObjectFactory();
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element caml = doc.createElement("Query");
		Element where = doc.createElement("Where");
		caml.appendChild(where);
		GetListItems.Query query = factory.createGetListItemsQuery();
		// setAny is the query part's slot for arbitrary content, so JAXB writes the Query element
		// as it is given.
		query.setAny(caml);
		GetListItems request = factory.createGetListItems();
		request.setQuery(query);
		request.setViewFields(factory.createGetListItemsViewFields());

		JAXBContext context = JAXBContext.newInstance(ObjectFactory.class);
		Marshaller marshaller = context.createMarshaller();
		StringWriter xml = new StringWriter();
		marshaller.marshal(request, xml);
		DocumentBuilderFactory parser = DocumentBuilderFactory.newInstance();
		// Without namespace awareness, getNamespaceURI and getLocalName return null for parsed
		// elements, and the checks below could not compare them.
		parser.setNamespaceAware(true);
		Element root = parser.newDocumentBuilder().parse(new InputSource(new StringReader(xml.toString()))).getDocumentElement();
		String soap = "http://schemas.microsoft.com/sharepoint/soap/";
		assertEquals(soap + " GetListItems", root.getNamespaceURI() + " " + root.getLocalName());
		// The casts need element siblings with no whitespace text nodes between them, which holds
		// while the marshaller's output is not formatted.
		Element queryPart = (Element) root.getFirstChild();
		Element viewFieldsPart = (Element) queryPart.getNextSibling();
		assertEquals(soap + " query", queryPart.getNamespaceURI() + " " + queryPart.getLocalName());
		assertEquals(soap + " viewFields", viewFieldsPart.getNamespaceURI() + " " + viewFieldsPart.getLocalName());
		assertEquals("Query", queryPart.getFirstChild().getNodeName());

		GetListItems back = (GetListItems) context.createUnmarshaller().unmarshal(new StringReader(xml.toString()));
		Element readQuery = (Element) back.getQuery().getAny();
		assertEquals("Query", readQuery.getLocalName());
		assertEquals("Where", readQuery.getFirstChild().getLocalName());
		// queryOptions was never set, so the XML has no element for it and unmarshalling leaves it
		// null.
		assertEquals(null, back.getQueryOptions());
	}

}
