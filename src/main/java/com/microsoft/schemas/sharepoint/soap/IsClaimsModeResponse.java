package com.microsoft.schemas.sharepoint.soap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="IsClaimsModeResult" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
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
    "isClaimsModeResult"
})
@XmlRootElement(name = "IsClaimsModeResponse")
public class IsClaimsModeResponse {

    // The field is a primitive boolean, so an absent IsClaimsModeResult reads back as false. The
    // getter is named isIsClaimsModeResult because the bean "is" prefix is added to a property
    // name that already starts with "is".
    @XmlElement(name = "IsClaimsModeResult")
    protected boolean isClaimsModeResult;

    /**
     * Gets the value of the isClaimsModeResult property.
     * 
     */
    public boolean isIsClaimsModeResult() {
        return isClaimsModeResult;
    }

    /**
     * Sets the value of the isClaimsModeResult property.
     * 
     */
    public void setIsClaimsModeResult(boolean value) {
        this.isClaimsModeResult = value;
    }

}
