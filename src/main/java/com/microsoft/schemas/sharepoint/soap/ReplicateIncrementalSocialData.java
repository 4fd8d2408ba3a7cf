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
    "changes"
})
@XmlRootElement(name = "ReplicateIncrementalSocialData")
public class ReplicateIncrementalSocialData {

    // The only element in the sequence, named after the field changes. Null leaves it out, which
    // minOccurs 0 allows, giving an empty request element.
    protected SocialReplicationData changes;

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
        // Stores the reference passed in without copying it.
        this.changes = value;
    }

}
