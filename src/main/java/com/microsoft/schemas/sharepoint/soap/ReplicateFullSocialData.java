package com.microsoft.schemas.sharepoint.soap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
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
 *         &lt;element name="userAccountName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="changes" type="{http://schemas.microsoft.com/sharepoint/soap/}SocialReplicationData" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "userAccountName",
    "changes"
})
@XmlRootElement(name = "ReplicateFullSocialData")
public class ReplicateFullSocialData {

    // Written before changes, following propOrder. Swapping the entries in propOrder would reorder
    // the sequence the schema defines.
    protected String userAccountName;
    // SocialReplicationData is its own bound type, marshalled as a nested element named changes.
    // Both fields may be null, and a null field is left out.
    protected SocialReplicationData changes;

    /**
     * Gets the value of the userAccountName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUserAccountName() {
        return userAccountName;
    }

    /**
     * Sets the value of the userAccountName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUserAccountName(String value) {
        this.userAccountName = value;
    }

    /**
     * Gets the value of the changes property.
     * 
     * @return
     *     possible object is
     *     {@link SocialReplicationData }
     *     
     */
    public SocialReplicationData getChanges() {
        return changes;
    }

    /**
     * Sets the value of the changes property.
     * 
     * @param value
     *     allowed object is
     *     {@link SocialReplicationData }
     *     
     */
    public void setChanges(SocialReplicationData value) {
        // Keeps the caller's instance without copying, so edits made to it afterwards appear when
        // the request is marshalled.
        this.changes = value;
    }

}
