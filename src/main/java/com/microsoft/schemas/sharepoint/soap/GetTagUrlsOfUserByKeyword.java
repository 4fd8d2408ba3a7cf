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
 *         &lt;element name="keyword" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
    "keyword",
    "userAccountName"
})
@XmlRootElement(name = "GetTagUrlsOfUserByKeyword")
public class GetTagUrlsOfUserByKeyword {

    // propOrder writes keyword before userAccountName, matching the schema sequence. Renaming
    // either field requires updating propOrder too, or JAXB cannot build its context for this
    // class.
    protected String keyword;
    // Element name comes from the field name. Null omits the element, as the schema allows.
    protected String userAccountName;

    /**
     * Gets the value of the keyword property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getKeyword() {
        // Null when the keyword element was absent.
        return keyword;
    }

    /**
     * Sets the value of the keyword property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setKeyword(String value) {
        this.keyword = value;
    }

    /**
     * Gets the value of the userAccountName property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getUserAccountName() {
        // Null when userAccountName was absent.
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
