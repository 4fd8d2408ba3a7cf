/*
 * Models the GetListItemChanges request element for JAXB, carrying two optional parts, viewFields
 * and contains, each wrapping one arbitrary XML element. A caller builds a ViewFields or Contains,
 * puts a DOM Element or a JAXB-bound object into it through setAny, and attaches it with the
 * matching setter before marshalling. The propOrder fixes the output order to viewFields then
 * contains, whatever order the setters were called in. Because access is by field, JAXB reads the
 * fields directly, and the accessors exist only for application code.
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
 *         &lt;element name="viewFields" minOccurs="0">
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
 *         &lt;element name="contains" minOccurs="0">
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
    "viewFields",
    "contains"
})
@XmlRootElement(name = "GetListItemChanges")
public class GetListItemChanges {

    // Has no @XmlElement, so the element name defaults to the field name viewFields; a null value
    // means the element is omitted from the request.
    protected GetListItemChanges.ViewFields viewFields;
    // Takes the element name contains from the field name in the same way and is written after
    // viewFields; null leaves it out.
    protected GetListItemChanges.Contains contains;

    /**
     * Gets the value of the viewFields property.
     * 
     * @return
     *     possible object is
     *     {@link GetListItemChanges.ViewFields }
     *     
     */
    public GetListItemChanges.ViewFields getViewFields() {
        // Returns null unless a value was set or unmarshalled.
        return viewFields;
    }

    /**
     * Sets the value of the viewFields property.
     * 
     * @param value
     *     allowed object is
     *     {@link GetListItemChanges.ViewFields }
     *     
     */
    public void setViewFields(GetListItemChanges.ViewFields value) {
        // Stores the reference as given, so later changes to the passed object show up when the
        // request is marshalled.
        this.viewFields = value;
    }

    /**
     * Gets the value of the contains property.
     * 
     * @return
     *     possible object is
     *     {@link GetListItemChanges.Contains }
     *     
     */
    public GetListItemChanges.Contains getContains() {
        // Null when the request was built without a contains part.
        return contains;
    }

    /**
     * Sets the value of the contains property.
     * 
     * @param value
     *     allowed object is
     *     {@link GetListItemChanges.Contains }
     *     
     */
    public void setContains(GetListItemChanges.Contains value) {
        // Passing null removes the contains element from the next marshalled request.
        this.contains = value;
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
    public static class ViewFields {

        // Holds exactly one child rather than a list: under lax processing, a child whose element
        // name is known to the JAXB context becomes its bound class, and any other child stays a
        // DOM Element.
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
            // Callers must check the runtime type, since the value may be a bound object, a DOM
            // Element, or null if nothing was set.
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
            // A second call replaces the first value, since only one element can be carried.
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
    public static class Contains {

        // Follows the same rule as ViewFields: one element, turned into its bound class when the
        // context knows its name and kept as a DOM Element otherwise.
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
            // Returns whatever was stored or unmarshalled, possibly null.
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
            // Overwrites any earlier value; the reference is kept, not copied.
            this.any = value;
        }

    }

}
