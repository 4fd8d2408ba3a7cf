package com.microsoft.schemas.sharepoint.soap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="GetSiteResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "getSiteResult"
})
@XmlRootElement(name = "GetSiteResponse")
public class GetSiteResponse {

    // Binds to the GetSiteResult element, which may be absent. A missing element leaves this null
    // rather than an empty string.
    @XmlElement(name = "GetSiteResult")
    protected String getSiteResult;

    /**
     * Gets the value of the getSiteResult property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getGetSiteResult() {
        // Distinguish null, meaning no element, from an empty string, meaning an element with no
        // text.
        return getSiteResult;
    }

    /**
     * Sets the value of the getSiteResult property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setGetSiteResult(String value) {
        this.getSiteResult = value;
    }

}
