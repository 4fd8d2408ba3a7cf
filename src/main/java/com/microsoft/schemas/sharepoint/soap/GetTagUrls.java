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
 *         &lt;element name="termID" type="{http://microsoft.com/wsdl/types/}guid"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "termID"
})
@XmlRootElement(name = "GetTagUrls")
public class GetTagUrls {

    // The schema types this as a guid, but it is held as a plain String, and nothing here checks
    // its format. The element is required and takes its name from the field, termID.
    @XmlElement(required = true)
    protected String termID;

    /**
     * Gets the value of the termID property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getTermID() {
        // Returns the raw text of the termID element.
        return termID;
    }

    /**
     * Sets the value of the termID property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setTermID(String value) {
        this.termID = value;
    }

}
