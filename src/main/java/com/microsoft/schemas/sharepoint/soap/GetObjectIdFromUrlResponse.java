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
 * Fields are bound directly, so the propOrder entry must match the field name or JAXB context
 * creation fails.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "getObjectIdFromUrlResult"
})
@XmlRootElement(name = "GetObjectIdFromUrlResponse")
public class GetObjectIdFromUrlResponse {

    // Declared required and given the capitalised element name, which differs from the field name.
    // The field still reads as null if a response arrives without this element.
    @XmlElement(name = "GetObjectIdFromUrlResult", required = true)
    protected GetObjectIdFromUrlResponse.GetObjectIdFromUrlResult getObjectIdFromUrlResult;

    /**
     * Gets the value of the getObjectIdFromUrlResult property.
     * 
     * @return
     *     possible object is
     *     {@link GetObjectIdFromUrlResponse.GetObjectIdFromUrlResult }
     *     
     */
    public GetObjectIdFromUrlResponse.GetObjectIdFromUrlResult getGetObjectIdFromUrlResult() {
        return getObjectIdFromUrlResult;
    }

    /**
     * Sets the value of the getObjectIdFromUrlResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link GetObjectIdFromUrlResponse.GetObjectIdFromUrlResult }
     *     
     */
    public void setGetObjectIdFromUrlResult(GetObjectIdFromUrlResponse.GetObjectIdFromUrlResult value) {
        this.getObjectIdFromUrlResult = value;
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
    public static class GetObjectIdFromUrlResult {

        // Mixed content. Text nodes come back as String entries among the elements. Lax handling
        // unmarshals elements with a known root class and keeps the rest as DOM elements, so
        // callers must check each entry's type.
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
            // Created on first access, so the getter never returns null; changes to the returned
            // list go into this object.
            if (content == null) {
                content = new ArrayList<>();
            }
            return this.content;
        }

    }

}
