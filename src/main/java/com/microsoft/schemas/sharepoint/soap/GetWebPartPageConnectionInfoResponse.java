package com.microsoft.schemas.sharepoint.soap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Anonymous type: the class exists only as the body of the GetWebPartPageConnectionInfoResponse
 * root element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"getWebPartPageConnectionInfoResult" })
@XmlRootElement(name = "GetWebPartPageConnectionInfoResponse")
public class GetWebPartPageConnectionInfoResponse {

    @XmlElement(name = "GetWebPartPageConnectionInfoResult")
    protected String getWebPartPageConnectionInfoResult;

    /**
     * Gets the value of the getWebPartPageConnectionInfoResult property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getGetWebPartPageConnectionInfoResult() {
        // Null when the reply has no result element, while an empty element yields an empty
        // string.
        return getWebPartPageConnectionInfoResult;
    }

    /**
     * Sets the value of the getWebPartPageConnectionInfoResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setGetWebPartPageConnectionInfoResult(String value) {
        this.getWebPartPageConnectionInfoResult = value;
    }

}
