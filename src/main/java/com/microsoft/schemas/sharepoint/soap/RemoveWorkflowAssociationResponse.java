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
 *         &lt;element name="RemoveWorkflowAssociationResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
    "removeWorkflowAssociationResult"
})
@XmlRootElement(name = "RemoveWorkflowAssociationResponse")
public class RemoveWorkflowAssociationResponse {

    // The element name starts with a capital letter while the field does not, and the explicit
    // name bridges the two. propOrder must list the Java field name, not the element name.
    @XmlElement(name = "RemoveWorkflowAssociationResult")
    protected String removeWorkflowAssociationResult;

    /**
     * Gets the value of the removeWorkflowAssociationResult property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRemoveWorkflowAssociationResult() {
        // Null when the reply carried no result element, which minOccurs 0 allows, so callers must
        // check before use.
        return removeWorkflowAssociationResult;
    }

    /**
     * Sets the value of the removeWorkflowAssociationResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRemoveWorkflowAssociationResult(String value) {
        this.removeWorkflowAssociationResult = value;
    }

}
