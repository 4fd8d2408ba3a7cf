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
 *         &lt;element name="GetTagTermsOnUrlResult" type="{http://schemas.microsoft.com/sharepoint/soap/}ArrayOfSocialTermDetail" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "getTagTermsOnUrlResult"
})
@XmlRootElement(name = "GetTagTermsOnUrlResponse")
public class GetTagTermsOnUrlResponse {

    // Binds the GetTagTermsOnUrlResult element to ArrayOfSocialTermDetail. Being optional, a
    // missing element leaves this null instead of an empty wrapper.
    @XmlElement(name = "GetTagTermsOnUrlResult")
    protected ArrayOfSocialTermDetail getTagTermsOnUrlResult;

    /**
     * Gets the value of the getTagTermsOnUrlResult property.
     *
     * @return
     *     possible object is
     *     {@link ArrayOfSocialTermDetail }
     *
     */
    public ArrayOfSocialTermDetail getGetTagTermsOnUrlResult() {
        // Null when the reply had no result element, so check before reading the terms.
        return getTagTermsOnUrlResult;
    }

    /**
     * Sets the value of the getTagTermsOnUrlResult property.
     *
     * @param value
     *     allowed object is
     *     {@link ArrayOfSocialTermDetail }
     *
     */
    public void setGetTagTermsOnUrlResult(ArrayOfSocialTermDetail value) {
        this.getTagTermsOnUrlResult = value;
    }

}
