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
 * Fields are bound directly, so the propOrder entry must stay equal to the field name or JAXB
 * context creation fails.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "getItemsXMLDataResult"
})
@XmlRootElement(name = "GetItemsXMLDataResponse")
public class GetItemsXMLDataResponse {

    // The explicit name keeps the capitalised element name rather than the field name. The field
    // is null when the response has no such element.
    @XmlElement(name = "GetItemsXMLDataResult")
    protected GetItemsXMLDataResult getItemsXMLDataResult;

    /**
     * Gets the value of the getItemsXMLDataResult property.
     * 
     * @return
     *     possible object is
     *     {@link GetItemsXMLDataResult }
     *     
     */
    public GetItemsXMLDataResult getGetItemsXMLDataResult() {
        return getItemsXMLDataResult;
    }

    /**
     * Sets the value of the getItemsXMLDataResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link GetItemsXMLDataResult }
     *     
     */
    public void setGetItemsXMLDataResult(GetItemsXMLDataResult value) {
        this.getItemsXMLDataResult = value;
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
    public static class GetItemsXMLDataResult {

        // Mixed content: text between elements is kept as String entries, including whitespace.
        // Lax handling binds elements with a known root class and keeps other elements as DOM
        // nodes.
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
            // Lazily created; an absent result body still yields an empty, mutable list.
            if (content == null) {
                content = new ArrayList<>();
            }
            return this.content;
        }

    }

}
