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
 *         &lt;element name="GetSocialDataForFullReplicationResult" type="{http://schemas.microsoft.com/sharepoint/soap/}SocialReplicationData" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "getSocialDataForFullReplicationResult"
})
@XmlRootElement(name = "GetSocialDataForFullReplicationResponse")
public class GetSocialDataForFullReplicationResponse {

    // Maps to GetSocialDataForFullReplicationResult, whose content binds to SocialReplicationData.
    // The element is optional, so a reply without it leaves this field null.
    @XmlElement(name = "GetSocialDataForFullReplicationResult")
    protected SocialReplicationData getSocialDataForFullReplicationResult;

    /**
     * Gets the value of the getSocialDataForFullReplicationResult property.
     *
     * @return
     *     possible object is
     *     {@link SocialReplicationData }
     *
     */
    public SocialReplicationData getGetSocialDataForFullReplicationResult() {
        // Returns null if the reply held no result element. Callers must handle that before
        // reading the replication data.
        return getSocialDataForFullReplicationResult;
    }

    /**
     * Sets the value of the getSocialDataForFullReplicationResult property.
     *
     * @param value
     *     allowed object is
     *     {@link SocialReplicationData }
     *
     */
    public void setGetSocialDataForFullReplicationResult(SocialReplicationData value) {
        // Null leaves the result element out of marshalled output.
        this.getSocialDataForFullReplicationResult = value;
    }

}
