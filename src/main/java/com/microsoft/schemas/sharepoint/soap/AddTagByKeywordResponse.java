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
 *         &lt;element name="AddTagByKeywordResult" type="{http://schemas.microsoft.com/sharepoint/soap/}SocialTagDetail" minOccurs="0"/>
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
    "addTagByKeywordResult"
})
@XmlRootElement(name = "AddTagByKeywordResponse")
public class AddTagByKeywordResponse {

    // The explicit name binds the capitalised element. The field stays null when the response
    // omits it, since minOccurs is zero.
    @XmlElement(name = "AddTagByKeywordResult")
    protected SocialTagDetail addTagByKeywordResult;

    /**
     * Gets the value of the addTagByKeywordResult property.
     * 
     * @return
     *     possible object is
     *     {@link SocialTagDetail }
     *     
     */
    public SocialTagDetail getAddTagByKeywordResult() {
        // May be null; check before reading the tag detail.
        return addTagByKeywordResult;
    }

    /**
     * Sets the value of the addTagByKeywordResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link SocialTagDetail }
     *     
     */
    public void setAddTagByKeywordResult(SocialTagDetail value) {
        this.addTagByKeywordResult = value;
    }

}
