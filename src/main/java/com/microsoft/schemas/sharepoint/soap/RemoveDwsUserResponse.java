package com.microsoft.schemas.sharepoint.soap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The result comes back as a plain string, and the getter returns null when the response omits the
 * element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "removeDwsUserResult"
})
@XmlRootElement(name = "RemoveDwsUserResponse")
public class RemoveDwsUserResponse {

    // The explicit name binds the capitalised element onto the lower-case field.
    @XmlElement(name = "RemoveDwsUserResult")
    protected String removeDwsUserResult;

    /**
     * Gets the value of the removeDwsUserResult property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRemoveDwsUserResult() {
        return removeDwsUserResult;
    }

    /**
     * Sets the value of the removeDwsUserResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRemoveDwsUserResult(String value) {
        this.removeDwsUserResult = value;
    }

}
