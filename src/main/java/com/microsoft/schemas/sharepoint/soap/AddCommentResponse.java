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
 *         &lt;element name="AddCommentResult" type="{http://schemas.microsoft.com/sharepoint/soap/}SocialCommentDetail" minOccurs="0"/>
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
    "addCommentResult"
})
@XmlRootElement(name = "AddCommentResponse")
public class AddCommentResponse {

    // The schema element starts with a capital letter, so the explicit name is needed to bind it.
    // The field stays null when the response omits the element, since minOccurs is zero.
    @XmlElement(name = "AddCommentResult")
    protected SocialCommentDetail addCommentResult;

    /**
     * Gets the value of the addCommentResult property.
     * 
     * @return
     *     possible object is
     *     {@link SocialCommentDetail }
     *     
     */
    public SocialCommentDetail getAddCommentResult() {
        // May be null; check before reading the detail.
        return addCommentResult;
    }

    /**
     * Sets the value of the addCommentResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link SocialCommentDetail }
     *     
     */
    public void setAddCommentResult(SocialCommentDetail value) {
        this.addCommentResult = value;
    }

}
