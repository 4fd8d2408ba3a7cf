package com.microsoft.schemas.sharepoint.soap;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlMixed;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The propOrder entry names the field, not the element, and must be kept in step with the field.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "getGroupCollectionResult"
})
@XmlRootElement(name = "GetGroupCollectionResponse")
public class GetGroupCollectionResponse {

    // Capitalised element name given explicitly. Without it the field name would be used and the
    // result would never bind, so it would always read as null.
    @XmlElement(name = "GetGroupCollectionResult")
    protected GetGroupCollectionResult getGroupCollectionResult;

    /**
     * Gets the value of the getGroupCollectionResult property.
     * 
     * @return
     *     possible object is
     *     {@link GetGroupCollectionResult }
     *     
     */
    public GetGroupCollectionResult getGetGroupCollectionResult() {
        return getGroupCollectionResult;
    }

    /**
     * Sets the value of the getGroupCollectionResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link GetGroupCollectionResult }
     *     
     */
    public void setGetGroupCollectionResult(GetGroupCollectionResult value) {
        this.getGroupCollectionResult = value;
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
     *         &lt;any processContents='lax' maxOccurs="unbounded" minOccurs="0"/>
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
        "content"
    })
    public static class GetGroupCollectionResult {

        // Holds text as String entries and child elements side by side. Lax handling turns
        // elements with a known root class into that class; any other element stays a DOM element.
        @XmlMixed
        @XmlAnyElement(lax = true)
        protected List<Object> content;

        /**
         * Gets the value of the content property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the content property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getContent().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link Object }
         * {@link String }
         * 
         * 
         */
        public List<Object> getContent() {
            // Created on first access, so an empty result still yields an empty list rather than
            // null.
            if (content == null) {
                content = new ArrayList<>();
            }
            return this.content;
        }

    }

}
