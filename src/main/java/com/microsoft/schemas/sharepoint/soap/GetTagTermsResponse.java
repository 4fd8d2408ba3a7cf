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
 *         &lt;element name="GetTagTermsResult" type="{http://schemas.microsoft.com/sharepoint/soap/}ArrayOfSocialTermDetail" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "getTagTermsResult"
})
@XmlRootElement(name = "GetTagTermsResponse")
public class GetTagTermsResponse {

    // Binds the optional GetTagTermsResult element to ArrayOfSocialTermDetail. Absence leaves the
    // field null, which differs from a present but empty wrapper.
    @XmlElement(name = "GetTagTermsResult")
    protected ArrayOfSocialTermDetail getTagTermsResult;

    /**
     * Gets the value of the getTagTermsResult property.
     *
     * @return
     *     possible object is
     *     {@link ArrayOfSocialTermDetail }
     *
     */
    public ArrayOfSocialTermDetail getGetTagTermsResult() {
        // Null when no result element came back.
        return getTagTermsResult;
    }

    /**
     * Sets the value of the getTagTermsResult property.
     *
     * @param value
     *     allowed object is
     *     {@link ArrayOfSocialTermDetail }
     *
     */
    public void setGetTagTermsResult(ArrayOfSocialTermDetail value) {
        this.getTagTermsResult = value;
    }

}
