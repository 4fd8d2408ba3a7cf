/*
 * Binds the UpdateContentType XML element to Java through JAXB, so a request body can be
 * marshalled from or unmarshalled into this object. The outer class holds four optional wrapper
 * objects, and each wrapper holds one arbitrary child element in its any field. Callers build a
 * request by creating a wrapper, calling setAny on it, and then passing it to the matching setter
 * here. Because access is by field, JAXB reads and writes the fields directly and never calls
 * these getters or setters. propOrder fixes the written order as contentTypeProperties, newFields,
 * updateFields, deleteFields, whatever order the setters were called in.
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
 *         &lt;element name="newFields" minOccurs="0">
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
 *         &lt;element name="updateFields" minOccurs="0">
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
 *         &lt;element name="deleteFields" minOccurs="0">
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
    "contentTypeProperties",
    "newFields",
    "updateFields",
    "deleteFields"
})
@XmlRootElement(name = "UpdateContentType")
public class UpdateContentType {

    // Each field maps to a child element with the same name, because no XmlElement annotation
    // renames it. A null field means that element is left out when marshalling, which the schema
    // allows through minOccurs of zero.
    protected UpdateContentType.ContentTypeProperties contentTypeProperties;
    // A non-null wrapper whose any is null is still written, as an empty newFields element. Only a
    // null field here omits the element completely.
    protected UpdateContentType.NewFields newFields;
    // Always written third because of propOrder, even if setUpdateFields is called first.
    protected UpdateContentType.UpdateFields updateFields;
    // Written last. On unmarshal JAXB fills it only when a deleteFields child is present;
    // otherwise it stays null.
    protected UpdateContentType.DeleteFields deleteFields;

    /**
     * Gets the value of the contentTypeProperties property.
     * 
     * @return
     *     possible object is
     *     {@link UpdateContentType.ContentTypeProperties }
     *     
     */
    public UpdateContentType.ContentTypeProperties getContentTypeProperties() {
        // Returns the stored wrapper itself, so later changes to its any value also change what
        // this request marshals.
        return contentTypeProperties;
    }

    /**
     * Sets the value of the contentTypeProperties property.
     * 
     * @param value
     *     allowed object is
     *     {@link UpdateContentType.ContentTypeProperties }
     *     
     */
    public void setContentTypeProperties(UpdateContentType.ContentTypeProperties value) {
        // No check is made and no copy is taken. Passing null removes contentTypeProperties from
        // the marshalled output.
        this.contentTypeProperties = value;
    }

    /**
     * Gets the value of the newFields property.
     * 
     * @return
     *     possible object is
     *     {@link UpdateContentType.NewFields }
     *     
     */
    public UpdateContentType.NewFields getNewFields() {
        // Returns null when the input had no newFields element, so callers must test it before
        // calling getAny.
        return newFields;
    }

    /**
     * Sets the value of the newFields property.
     * 
     * @param value
     *     allowed object is
     *     {@link UpdateContentType.NewFields }
     *     
     */
    public void setNewFields(UpdateContentType.NewFields value) {
        // Replaces any earlier wrapper, which this request then no longer refers to.
        this.newFields = value;
    }

    /**
     * Gets the value of the updateFields property.
     * 
     * @return
     *     possible object is
     *     {@link UpdateContentType.UpdateFields }
     *     
     */
    public UpdateContentType.UpdateFields getUpdateFields() {
        // Returns the live wrapper, or null if it was never set or read.
        return updateFields;
    }

    /**
     * Sets the value of the updateFields property.
     * 
     * @param value
     *     allowed object is
     *     {@link UpdateContentType.UpdateFields }
     *     
     */
    public void setUpdateFields(UpdateContentType.UpdateFields value) {
        // Null clears updateFields, so that element is not written.
        this.updateFields = value;
    }

    /**
     * Gets the value of the deleteFields property.
     * 
     * @return
     *     possible object is
     *     {@link UpdateContentType.DeleteFields }
     *     
     */
    public UpdateContentType.DeleteFields getDeleteFields() {
        // Returns null unless the wrapper was set, or was read from input that had a deleteFields
        // element.
        return deleteFields;
    }

    /**
     * Sets the value of the deleteFields property.
     * 
     * @param value
     *     allowed object is
     *     {@link UpdateContentType.DeleteFields }
     *     
     */
    public void setDeleteFields(UpdateContentType.DeleteFields value) {
        // Stores the wrapper as given. Its content is written after the other three elements.
        this.deleteFields = value;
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

        // With lax = true, JAXB unmarshals the child as a bound Java object when its element name
        // is known to the JAXBContext, and as a DOM Element otherwise. Because the field is a
        // single Object rather than a List, it holds one child element.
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
            // Callers must check the runtime type before casting. The value may be a bound object
            // or a DOM Element, or null when the wrapper element was empty.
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
            // The parameter accepts any Object, but the value is written as an element only if
            // JAXB can marshal it, such as a DOM Element or a bound object with a root element.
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
    public static class NewFields {

        // Uses the same lax binding as ContentTypeProperties.any. The four nested classes differ
        // only in the element name that wraps their content.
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
            // May be a bound object, a DOM Element, or null.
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
            // Setting null while this wrapper is still attached leaves an empty newFields element
            // in the output.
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
    public static class UpdateFields {

        // Holds the one element carried inside updateFields, bound laxly as described for
        // ContentTypeProperties.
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
            // Check for null and test the runtime type before use.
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
            // Replaces the single child element. There is no way to hold more than one.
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
    public static class DeleteFields {

        // Holds the one element carried inside deleteFields, resolved to a bound type when it is
        // known and to a DOM Element otherwise.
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
            // Returns the stored object as is, with no conversion.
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
            // Stored without validation. Problems with the value appear only when the request is
            // marshalled.
            this.any = value;
        }

    }

}
