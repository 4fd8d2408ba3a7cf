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
 *         &lt;element name="GetTagTermsOfUserResult" type="{http://schemas.microsoft.com/sharepoint/soap/}ArrayOfSocialTermDetail" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "getTagTermsOfUserResult"
})
@XmlRootElement(name = "GetTagTermsOfUserResponse")
public class GetTagTermsOfUserResponse {

    // Maps to the GetTagTermsOfUserResult element, bound as ArrayOfSocialTermDetail. It may be
    // absent, in which case this field stays null rather than holding an empty array wrapper.
    @XmlElement(name = "GetTagTermsOfUserResult")
    protected ArrayOfSocialTermDetail getTagTermsOfUserResult;

    /**
     * Gets the value of the getTagTermsOfUserResult property.
     *
     * @return
     *     possible object is
     *     {@link ArrayOfSocialTermDetail }
     *
     */
    public ArrayOfSocialTermDetail getGetTagTermsOfUserResult() {
        // Null when no result element was returned. An empty wrapper object means the element was
        // present but held no items.
        return getTagTermsOfUserResult;
    }

    /**
     * Sets the value of the getTagTermsOfUserResult property.
     *
     * @param value
     *     allowed object is
     *     {@link ArrayOfSocialTermDetail }
     *
     */
    public void setGetTagTermsOfUserResult(ArrayOfSocialTermDetail value) {
        this.getTagTermsOfUserResult = value;
    }

}
