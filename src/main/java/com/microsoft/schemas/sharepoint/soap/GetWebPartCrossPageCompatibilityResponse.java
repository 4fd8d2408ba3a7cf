package com.microsoft.schemas.sharepoint.soap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Bound as a plain String, so the result is read as element text, not as parsed child elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "getWebPartCrossPageCompatibilityResult" })
@XmlRootElement(name = "GetWebPartCrossPageCompatibilityResponse")
public class GetWebPartCrossPageCompatibilityResponse {

	// The element name is capitalised to match the reply, which the Java field name alone would
	// not match.
	@XmlElement(name = "GetWebPartCrossPageCompatibilityResult")
	protected String getWebPartCrossPageCompatibilityResult;

	/**
	 * Gets the value of the getWebPartCrossPageCompatibilityResult property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getGetWebPartCrossPageCompatibilityResult() {
		return getWebPartCrossPageCompatibilityResult;
	}

	/**
	 * Sets the value of the getWebPartCrossPageCompatibilityResult property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setGetWebPartCrossPageCompatibilityResult(String value) {
		this.getWebPartCrossPageCompatibilityResult = value;
	}

}
