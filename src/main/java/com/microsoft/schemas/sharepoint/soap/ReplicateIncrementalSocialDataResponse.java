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
 *         &lt;element name="ReplicateIncrementalSocialDataResult" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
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
    "replicateIncrementalSocialDataResult"
})
@XmlRootElement(name = "ReplicateIncrementalSocialDataResponse")
public class ReplicateIncrementalSocialDataResponse {

    // A primitive boolean defaults to false, so a reply lacking this element reads the same as one
    // reporting false.
    @XmlElement(name = "ReplicateIncrementalSocialDataResult")
    protected boolean replicateIncrementalSocialDataResult;

    /**
     * Gets the value of the replicateIncrementalSocialDataResult property.
     * 
     */
    public boolean isReplicateIncrementalSocialDataResult() {
        // The is prefix follows bean convention for a primitive boolean. With field access, JAXB
        // does not call it.
        return replicateIncrementalSocialDataResult;
    }

    /**
     * Sets the value of the replicateIncrementalSocialDataResult property.
     * 
     */
    public void setReplicateIncrementalSocialDataResult(boolean value) {
        // Never omitted on output, because a primitive has no null state.
        this.replicateIncrementalSocialDataResult = value;
    }

}
