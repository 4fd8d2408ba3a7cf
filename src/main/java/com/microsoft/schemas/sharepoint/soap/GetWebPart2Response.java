package com.microsoft.schemas.sharepoint.soap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access means JAXB reads and writes the field directly, so the element name comes from the
 * XmlElement annotation, not the accessors.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"getWebPart2Result" })
@XmlRootElement(name = "GetWebPart2Response")
public class GetWebPart2Response {

    @XmlElement(name = "GetWebPart2Result")
    protected String getWebPart2Result;

    /**
     * Gets the value of the getWebPart2Result property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getGetWebPart2Result() {
        // Null when the reply carries no GetWebPart2Result element.
        return getWebPart2Result;
    }

    /**
     * Sets the value of the getWebPart2Result property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setGetWebPart2Result(String value) {
        this.getWebPart2Result = value;
    }

}
