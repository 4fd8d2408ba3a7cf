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
 *         &lt;element name="maximumItemsToReturn" type="{http://microsoft.com/wsdl/types/}int" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "maximumItemsToReturn"
})
@XmlRootElement(name = "GetTagTerms")
public class GetTagTerms {

    // Required and nillable, so null is written as an element marked xsi:nil rather than left out.
    // Integer, not int, is used so that nil can be represented. The element name follows the field
    // name.
    @XmlElement(required = true, type = Integer.class, nillable = true)
    protected Integer maximumItemsToReturn;

    /**
     * Gets the value of the maximumItemsToReturn property.
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getMaximumItemsToReturn() {
        // Null means the element arrived as nil, not that it was missing.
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

}
