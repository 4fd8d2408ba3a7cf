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
 *         &lt;element name="SiteUrl" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "siteUrl"
})
@XmlRootElement(name = "GetSite")
public class GetSite {

    // Binds to the capitalized SiteUrl element. The schema allows zero occurrences, so a null
    // value is simply left out when marshalling.
    @XmlElement(name = "SiteUrl")
    protected String siteUrl;

    /**
     * Gets the value of the siteUrl property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getSiteUrl() {
        // Null when the request had no SiteUrl element.
        return siteUrl;
    }

    /**
     * Sets the value of the siteUrl property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setSiteUrl(String value) {
        // Null is accepted and means the element is omitted.
        this.siteUrl = value;
    }

}
