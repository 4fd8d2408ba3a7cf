/*
 * Builds the CreateContentType request element with JAXB, carrying two optional wrappers, fields
 * and contentTypeProperties, each holding one arbitrary child element. A caller creates each
 * wrapper, puts its child in with setAny, and attaches it with the matching setter before
 * marshalling. JAXB reads the fields directly. propOrder makes fields always precede
 * contentTypeProperties in the output, whatever order the setters were called in. Either wrapper
 * can be left null to omit its element, since the schema makes both optional.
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
 *         &lt;element name="fields" minOccurs="0">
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
 *         &lt;element name="contentTypeProperties" minOccurs="0">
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
    "fields",
    "contentTypeProperties"
})
@XmlRootElement(name = "CreateContentType")
public class CreateContentType {

    // No @XmlElement is present, so under field access the element takes its name from the field,
    // fields.
    protected CreateContentType.Fields fields;
    // Likewise named after the field, contentTypeProperties. Null leaves the element out entirely.
    protected CreateContentType.ContentTypeProperties contentTypeProperties;

    /**
     * Gets the value of the fields property.
     * 
     * @return
     *     possible object is
     *     {@link CreateContentType.Fields }
     *     
     */
    public CreateContentType.Fields getFields() {
        // Null when the unmarshalled request has no fields element.
        return fields;
    }

    /**
     * Sets the value of the fields property.
     * 
     * @param value
     *     allowed object is
     *     {@link CreateContentType.Fields }
     *     
     */
    public void setFields(CreateContentType.Fields value) {
        // Null drops the fields element, while a wrapper whose any is still null is written as an
        // empty fields element.
        this.fields = value;
    }

    /**
     * Gets the value of the contentTypeProperties property.
     * 
     * @return
     *     possible object is
     *     {@link CreateContentType.ContentTypeProperties }
     *     
     */
    public CreateContentType.ContentTypeProperties getContentTypeProperties() {
        // Null when the contentTypeProperties element was absent.
        return contentTypeProperties;
    }

    /**
     * Sets the value of the contentTypeProperties property.
     * 
     * @param value
     *     allowed object is
     *     {@link CreateContentType.ContentTypeProperties }
     *     
     */
    public void setContentTypeProperties(CreateContentType.ContentTypeProperties value) {
        // Null omits the element, while a wrapper with no child writes it empty. Either way, it is
        // placed after fields by propOrder.
        this.contentTypeProperties = value;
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
    public static class Fields {

        // Holds a single child, not a list, matching the schema's one any element. With lax
        // handling, a child the JAXB context recognises by name becomes its bound object; any
        // other stays a DOM Element.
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
            // Callers must test the runtime type, because the value may be a bound object or a DOM
            // Element depending on which classes the JAXB context knows.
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
            // Accepts a DOM Element or an object of a class the JAXB context binds to an element,
            // the same kinds unmarshalling stores here.
            this.any = value;
        }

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
    public static class ContentTypeProperties {

        // Same single-child rule as Fields.any, applied to the contentTypeProperties wrapper.
        // Known elements arrive as bound objects, others as DOM Elements.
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
            // Returns null when the wrapper was read without a child or none has been set.
            // Otherwise, check whether the value is a bound object or a DOM Element.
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
            // The value is marshalled as the wrapper's only child. Null leaves the
            // contentTypeProperties element empty.
            this.any = value;
        }

    }

}
