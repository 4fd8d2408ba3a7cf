/*
 * Binds the UpdateList XML element to Java with JAXB so a request body can be built and
 * marshalled, or read back. The outer object holds four optional wrappers, and each wrapper holds
 * one arbitrary child element in its any field. A caller creates a wrapper, fills it with setAny,
 * and attaches it with the matching setter. Since access is by field, JAXB uses the fields
 * directly, and propOrder always writes listProperties, newFields, updateFields and deleteFields
 * in that order.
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
 *         &lt;element name="listProperties" minOccurs="0">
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
    "listProperties",
    "newFields",
    "updateFields",
    "deleteFields"
})
@XmlRootElement(name = "UpdateList")
public class UpdateList {

    // Each field becomes a child element of the same name. A null field is simply omitted on
    // marshal, as minOccurs of zero allows.
    protected UpdateList.ListProperties listProperties;
    // A non-null NewFields whose any is null is still written, as an empty newFields element.
    protected UpdateList.NewFields newFields;
    // Written third because of propOrder, regardless of when it is set.
    protected UpdateList.UpdateFields updateFields;
    // Written last. It stays null after unmarshal unless the input had a deleteFields element.
    protected UpdateList.DeleteFields deleteFields;

    /**
     * Gets the value of the listProperties property.
     * 
     * @return
     *     possible object is
     *     {@link UpdateList.ListProperties }
     *     
     */
    public UpdateList.ListProperties getListProperties() {
        // Returns the stored wrapper, so changes to its any value show up in the marshalled
        // request.
        return listProperties;
    }

    /**
     * Sets the value of the listProperties property.
     * 
     * @param value
     *     allowed object is
     *     {@link UpdateList.ListProperties }
     *     
     */
    public void setListProperties(UpdateList.ListProperties value) {
        // No check or copy is made. Null removes listProperties from the output.
        this.listProperties = value;
    }

    /**
     * Gets the value of the newFields property.
     * 
     * @return
     *     possible object is
     *     {@link UpdateList.NewFields }
     *     
     */
    public UpdateList.NewFields getNewFields() {
        // Returns null when absent, so test before calling getAny.
        return newFields;
    }

    /**
     * Sets the value of the newFields property.
     * 
     * @param value
     *     allowed object is
     *     {@link UpdateList.NewFields }
     *     
     */
    public void setNewFields(UpdateList.NewFields value) {
        // Replaces any earlier wrapper held by this request.
        this.newFields = value;
    }

    /**
     * Gets the value of the updateFields property.
     * 
     * @return
     *     possible object is
     *     {@link UpdateList.UpdateFields }
     *     
     */
    public UpdateList.UpdateFields getUpdateFields() {
        // Returns the live wrapper, or null.
        return updateFields;
    }

    /**
     * Sets the value of the updateFields property.
     * 
     * @param value
     *     allowed object is
     *     {@link UpdateList.UpdateFields }
     *     
     */
    public void setUpdateFields(UpdateList.UpdateFields value) {
        // Null omits updateFields from the output.
        this.updateFields = value;
    }

    /**
     * Gets the value of the deleteFields property.
     * 
     * @return
     *     possible object is
     *     {@link UpdateList.DeleteFields }
     *     
     */
    public UpdateList.DeleteFields getDeleteFields() {
        // Returns null unless set, or unless read from input that had a deleteFields element.
        return deleteFields;
    }

    /**
     * Sets the value of the deleteFields property.
     * 
     * @param value
     *     allowed object is
     *     {@link UpdateList.DeleteFields }
     *     
     */
    public void setDeleteFields(UpdateList.DeleteFields value) {
        // Stores the wrapper as given. It is written after the other three elements.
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
    public static class ListProperties {

        // Lax binding resolves a child whose element name is known to the JAXBContext to its bound
        // Java type, and anything else to a DOM Element. Being a single Object, the field keeps
        // one child element.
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
            // Test the runtime type before casting. The result may be a bound object, a DOM
            // Element, or null.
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
            // The value must be something JAXB can write as an element, such as a DOM Element or a
            // bound root-element object, or marshalling of the request fails.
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

        // Same lax, single-element binding as ListProperties.any, but wrapped in newFields.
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
            // Setting null while this wrapper is attached produces an empty newFields element.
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

        // Holds the one child carried inside updateFields, bound laxly.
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
            // Check for null and for the runtime type before use.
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
            // Replaces the single child. Only one element can be held.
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

        // Holds the one child carried inside deleteFields, bound to a known type when possible and
        // to a DOM Element otherwise.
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
            // Returns the stored object unchanged.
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
            // Stored without validation. Problems with the value surface only when the request is
            // marshalled.
            this.any = value;
        }

    }

}
