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
 *         &lt;element name="GetTagsOfUserResult" type="{http://schemas.microsoft.com/sharepoint/soap/}ArrayOfSocialTagDetail" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "getTagsOfUserResult"
})
@XmlRootElement(name = "GetTagsOfUserResponse")
public class GetTagsOfUserResponse {

    // Binds the optional GetTagsOfUserResult element to ArrayOfSocialTagDetail. Absence leaves
    // this null, not an empty wrapper.
    @XmlElement(name = "GetTagsOfUserResult")
    protected ArrayOfSocialTagDetail getTagsOfUserResult;

    /**
     * Gets the value of the getTagsOfUserResult property.
     *
     * @return
     *     possible object is
     *     {@link ArrayOfSocialTagDetail }
     *
     */
    public ArrayOfSocialTagDetail getGetTagsOfUserResult() {
        // Null when the reply had no result element, so check before reading the tags.
        return getTagsOfUserResult;
    }

    /**
     * Sets the value of the getTagsOfUserResult property.
     *
     * @param value
     *     allowed object is
     *     {@link ArrayOfSocialTagDetail }
     *
     */
    public void setGetTagsOfUserResult(ArrayOfSocialTagDetail value) {
        this.getTagsOfUserResult = value;
    }

}
