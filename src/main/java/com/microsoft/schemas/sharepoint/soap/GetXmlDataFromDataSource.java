/*
 * JAXB request body for GetXmlDataFromDataSource, holding a single query XML string.
 */
package com.microsoft.schemas.sharepoint.soap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"queryXml" })
@XmlRootElement(name = "GetXmlDataFromDataSource")
public class GetXmlDataFromDataSource {

	// Sent as plain string text, so any XML markup in it is escaped when marshalled rather than
	// nested as elements.
	protected String queryXml;

	public String getQueryXml() {
		return queryXml;
	}

	public void setQueryXml(String value) {
		this.queryXml = value;
	}

}
