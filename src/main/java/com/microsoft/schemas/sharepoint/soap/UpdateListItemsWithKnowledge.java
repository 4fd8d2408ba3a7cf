/*
 * Binds the UpdateListItemsWithKnowledge root element, which carries two optional children,
 * updates and knowledge, each wrapping exactly one arbitrary element. The propOrder lists updates
 * before knowledge, so marshalling always writes them in that order whatever order the setters
 * were called in, and unmarshalling expects the same sequence. The two nested holders are built
 * the same way but are distinct types, so an Updates cannot be passed where a Knowledge is wanted.
 * JAXB accesses the fields directly, and the getters and setters serve only calling code.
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
 *         &lt;element name="updates" minOccurs="0">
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
 *         &lt;element name="knowledge" minOccurs="0">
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
    "updates",
    "knowledge"
})
@XmlRootElement(name = "UpdateListItemsWithKnowledge")
public class UpdateListItemsWithKnowledge {

    // Element name updates comes from the field name; null leaves this child out of the marshalled
    // output.
    protected UpdateListItemsWithKnowledge.Updates updates;
    // Element name knowledge likewise comes from the field name; it is independent of updates, so
    // either, both or neither may be set.
    protected UpdateListItemsWithKnowledge.Knowledge knowledge;

    /**
     * Gets the value of the updates property.
     * 
     * @return
     *     possible object is
     *     {@link UpdateListItemsWithKnowledge.Updates }
     *     
     */
    public UpdateListItemsWithKnowledge.Updates getUpdates() {
        // Returns the same holder instance that was set or unmarshalled, so changes made through
        // it show up on the next marshal.
        return updates;
    }

    /**
     * Sets the value of the updates property.
     * 
     * @param value
     *     allowed object is
     *     {@link UpdateListItemsWithKnowledge.Updates }
     *     
     */
    public void setUpdates(UpdateListItemsWithKnowledge.Updates value) {
        this.updates = value;
    }

    /**
     * Gets the value of the knowledge property.
     * 
     * @return
     *     possible object is
     *     {@link UpdateListItemsWithKnowledge.Knowledge }
     *     
     */
    public UpdateListItemsWithKnowledge.Knowledge getKnowledge() {
        return knowledge;
    }

    /**
     * Sets the value of the knowledge property.
     * 
     * @param value
     *     allowed object is
     *     {@link UpdateListItemsWithKnowledge.Knowledge }
     *     
     */
    public void setKnowledge(UpdateListItemsWithKnowledge.Knowledge value) {
        this.knowledge = value;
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
    public static class Updates {

        // A single Object, not a list, holds the one element allowed by the schema's wildcard
        // sequence; a registered element name yields its bound class, and any other name yields a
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
            // Accepts any object, but marshalling only succeeds for values JAXB can write as an
            // element, such as a DOM Element, a JAXBElement or an instance of a class bound as a
            // root element.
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
    public static class Knowledge {

        // Same lax wildcard as in Updates: one element, converted to its bound class when the
        // JAXBContext knows its name and left as a DOM Element otherwise.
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
            // Returns null when the knowledge element had no child element or when nothing was
            // set.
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
            // Replaces any earlier value, since only one element fits in this holder.
            this.any = value;
        }

    }

}
