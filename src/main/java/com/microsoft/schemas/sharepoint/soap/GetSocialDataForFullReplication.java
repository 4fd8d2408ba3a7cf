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
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "userAccountName"
})
@XmlRootElement(name = "GetSocialDataForFullReplication")
public class GetSocialDataForFullReplication {

    // With no XmlElement annotation, the element name is the field name, userAccountName, in
    // lowercase. Renaming the field therefore changes the name on the wire. A null value omits the
    // element.
    protected String userAccountName;

    /**
     * Gets the value of the userAccountName property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getUserAccountName() {
        // Null when the request did not include userAccountName.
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

}
