package com.microsoft.schemas.sharepoint.soap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "getLinksResult"
})
@XmlRootElement(name = "GetLinksResponse")
public class GetLinksResponse {

    // The explicit name keeps the capitalised element name, which differs from the field name. The
    // result is null when the element is missing, so check before reading links.
    @XmlElement(name = "GetLinksResult")
    protected ArrayOfServerLink getLinksResult;

    /**
     * Gets the value of the getLinksResult property.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfServerLink }
     *     
     */
    public ArrayOfServerLink getGetLinksResult() {
        return getLinksResult;
    }

    /**
     * Sets the value of the getLinksResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfServerLink }
     *     
     */
    public void setGetLinksResult(ArrayOfServerLink value) {
        this.getLinksResult = value;
    }

}
