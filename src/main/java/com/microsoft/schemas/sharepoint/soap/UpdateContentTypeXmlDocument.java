/*
 * Binds the UpdateContentTypeXmlDocument XML element for JAXB. It carries one optional newDocument
 * wrapper, whose any field holds a single arbitrary child element. A caller fills NewDocument with
 * setAny, attaches it with setNewDocument, and then marshals this object. On unmarshal JAXB fills
 * the fields directly, since access is by field.
 */
package com.microsoft.schemas.sharepoint.soap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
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
 *         &lt;element name="newDocument" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;any processContents='lax'/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "newDocument"
})
@XmlRootElement(name = "UpdateContentTypeXmlDocument")
public class UpdateContentTypeXmlDocument {

    // Maps to the newDocument child element through the field name. A null value means the element
    // is omitted on marshal.
    protected UpdateContentTypeXmlDocument.NewDocument newDocument;

    /**
     * Gets the value of the newDocument property.
     * 
     * @return
     *     possible object is
     *     {@link UpdateContentTypeXmlDocument.NewDocument }
     *     
     */
    public UpdateContentTypeXmlDocument.NewDocument getNewDocument() {
        // Returns the live wrapper, or null when the element was absent from the input.
        return newDocument;
    }

    /**
     * Sets the value of the newDocument property.
     * 
     * @param value
     *     allowed object is
     *     {@link UpdateContentTypeXmlDocument.NewDocument }
     *     
     */
    public void setNewDocument(UpdateContentTypeXmlDocument.NewDocument value) {
        // Stores the wrapper by reference, without any check.
        this.newDocument = value;
    }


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
     *         &lt;any processContents='lax'/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "any"
    })
    public static class NewDocument {

        // Lax binding turns a child whose element name is known to the JAXBContext into that Java
        // type, and anything else into a DOM Element. Only one child fits in this single Object
        // field.
        @XmlAnyElement(lax = true)
        protected Object any;

        /**
         * Gets the value of the any property.
         * 
         * @return
         *     possible object is
         *     {@link Object }
         *     
         */
        public Object getAny() {
            // Test the runtime type before casting. The value may also be null.
            return any;
        }

        /**
         * Sets the value of the any property.
         * 
         * @param value
         *     allowed object is
         *     {@link Object }
         *     
         */
        public void setAny(Object value) {
            // For marshalling to succeed, the value must be something JAXB can write as an
            // element, such as a DOM Element or a bound root-element object.
            this.any = value;
        }

    }

}
