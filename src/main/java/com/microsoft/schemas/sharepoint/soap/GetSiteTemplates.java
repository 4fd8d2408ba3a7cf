package com.microsoft.schemas.sharepoint.soap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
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
 *         &lt;element name="LCID" type="{http://www.w3.org/2001/XMLSchema}unsignedInt"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "lcid"
})
@XmlRootElement(name = "GetSiteTemplates")
public class GetSiteTemplates {

    // An unsignedInt ranges from 0 to 4294967295, which does not fit in an int, so a long holds
    // it. Being primitive, the field is always marshalled, with 0 by default. The setter does not
    // check the range.
    @XmlElement(name = "LCID")
    @XmlSchemaType(name = "unsignedInt")
    protected long lcid;

    /**
     * Gets the value of the lcid property.
     *
     */
    public long getLCID() {
        return lcid;
    }

    /**
     * Sets the value of the lcid property.
     *
     */
    public void setLCID(long value) {
        this.lcid = value;
    }

}
