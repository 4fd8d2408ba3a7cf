/*
 * JAXB request body for GetWebPartCrossPageCompatibility. Six plain String fields describe a
 * source page and a target page, each by URL and contents, plus a provider part ID and an lcid.
 * They are serialized in propOrder sequence, and every accessor just reads or writes its field
 * with no checks.
 */
package com.microsoft.schemas.sharepoint.soap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the child element order on the wire; any new mapped field must be listed here
 * too, or JAXB rejects the class.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"sourcePageUrl", "sourcePageContents",
		"targetPageUrl", "targetPageContents", "providerPartID", "lcid" })
@XmlRootElement(name = "GetWebPartCrossPageCompatibility")
public class GetWebPartCrossPageCompatibility {

	// With no XmlElement annotation, the element name is the field name itself, and a null value
	// leaves the element out.
	protected String sourcePageUrl;

	protected String sourcePageContents;

	protected String targetPageUrl;

	protected String targetPageContents;

	protected String providerPartID;

	protected String lcid;

	public String getSourcePageUrl() {
		return sourcePageUrl;
	}

	public void setSourcePageUrl(String value) {
		this.sourcePageUrl = value;
	}

	public String getSourcePageContents() {
		return sourcePageContents;
	}

	public void setSourcePageContents(String value) {
		this.sourcePageContents = value;
	}

	public String getTargetPageUrl() {
		return targetPageUrl;
	}

	public void setTargetPageUrl(String value) {
		this.targetPageUrl = value;
	}

	public String getTargetPageContents() {
		return targetPageContents;
	}

	public void setTargetPageContents(String value) {
		this.targetPageContents = value;
	}

	public String getProviderPartID() {
		return providerPartID;
	}

	public void setProviderPartID(String value) {
		this.providerPartID = value;
	}

	public String getLcid() {
		return lcid;
	}

	public void setLcid(String value) {
		this.lcid = value;
	}

}
