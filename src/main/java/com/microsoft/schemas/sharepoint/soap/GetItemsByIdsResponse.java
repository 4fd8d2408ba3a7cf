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
 * Fields are bound directly; keep the propOrder entry equal to the field name or context creation
 * fails.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "getItemsByIdsResult"
})
@XmlRootElement(name = "GetItemsByIdsResponse")
public class GetItemsByIdsResponse {

    // The explicit name keeps the capitalised element name, which differs from the field name. The
    // field remains null if the response lacks this element.
    @XmlElement(name = "GetItemsByIdsResult")
    protected GetItemsByIdsResult getItemsByIdsResult;

    /**
     * Gets the value of the getItemsByIdsResult property.
     * 
     * @return
     *     possible object is
     *     {@link GetItemsByIdsResult }
     *     
     */
    public GetItemsByIdsResult getGetItemsByIdsResult() {
        return getItemsByIdsResult;
    }

    /**
     * Sets the value of the getItemsByIdsResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link GetItemsByIdsResult }
     *     
     */
    public void setGetItemsByIdsResult(GetItemsByIdsResult value) {
        this.getItemsByIdsResult = value;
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
    public static class GetItemsByIdsResult {

        // Mixed content: the list interleaves String text nodes with elements. Lax handling
        // unmarshals elements that have a known root class and leaves the rest as DOM elements.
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
            // Created on first access, so the getter never returns null and no setter is needed.
            if (content == null) {
                content = new ArrayList<>();
            }
            return this.content;
        }

    }

}
