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
 *         &lt;element name="userAccountName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="maximumItemsToReturn" type="{http://microsoft.com/wsdl/types/}int" nillable="true"/>
 *         &lt;element name="startIndex" type="{http://microsoft.com/wsdl/types/}int" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "userAccountName",
    "maximumItemsToReturn",
    "startIndex"
})
@XmlRootElement(name = "GetTagsOfUser")
public class GetTagsOfUser {

    // Optional string. Null leaves the element out entirely, unlike the two Integer fields below.
    protected String userAccountName;
    // Required and nillable. Null is marshalled as an element with xsi:nil, and the element is
    // never omitted. Integer, rather than int, allows that nil.
    @XmlElement(required = true, type = Integer.class, nillable = true)
    protected Integer maximumItemsToReturn;
    // Same rule as maximumItemsToReturn. Null becomes an xsi:nil element, not a missing one or
    // zero.
    @XmlElement(required = true, type = Integer.class, nillable = true)
    protected Integer startIndex;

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
     * Gets the value of the maximumItemsToReturn property.
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getMaximumItemsToReturn() {
        // Null means the element was nil, not that it was missing.
        return maximumItemsToReturn;
    }

    /**
     * Sets the value of the maximumItemsToReturn property.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setMaximumItemsToReturn(Integer value) {
        this.maximumItemsToReturn = value;
    }

    /**
     * Gets the value of the startIndex property.
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getStartIndex() {
        // Null means the element was nil. The code gives no default start index for that case.
        return startIndex;
    }

    /**
     * Sets the value of the startIndex property.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setStartIndex(Integer value) {
        this.startIndex = value;
    }

}
