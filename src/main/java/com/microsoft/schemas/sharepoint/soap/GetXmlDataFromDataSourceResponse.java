package com.microsoft.schemas.sharepoint.soap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root element GetXmlDataFromDataSourceResponse. Field access means JAXB bypasses the accessors
 * below.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"getXmlDataFromDataSourceResult" })
@XmlRootElement(name = "GetXmlDataFromDataSourceResponse")
public class GetXmlDataFromDataSourceResponse {

    // The result arrives as element text, not parsed XML, so callers parse it themselves if
    // needed. Null when the element is absent.
    @XmlElement(name = "GetXmlDataFromDataSourceResult")
    protected String getXmlDataFromDataSourceResult;

    /**
     * Gets the value of the getXmlDataFromDataSourceResult property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getGetXmlDataFromDataSourceResult() {
        return getXmlDataFromDataSourceResult;
    }

    /**
     * Sets the value of the getXmlDataFromDataSourceResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setGetXmlDataFromDataSourceResult(String value) {
        this.getXmlDataFromDataSourceResult = value;
    }

}
