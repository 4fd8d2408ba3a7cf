package com.microsoft.schemas.sharepoint.soap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "objectUrl"
})
@XmlRootElement(name = "GetObjectIdFromUrl")
public class GetObjectIdFromUrl {

    // Declared required, so the request is schema-valid only when this is set before marshalling.
    // The element name is the field name.
    @XmlElement(required = true)
    protected String objectUrl;

    /**
     * Gets the value of the objectUrl property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getObjectUrl() {
        return objectUrl;
    }

    /**
     * Sets the value of the objectUrl property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setObjectUrl(String value) {
        this.objectUrl = value;
    }

}
