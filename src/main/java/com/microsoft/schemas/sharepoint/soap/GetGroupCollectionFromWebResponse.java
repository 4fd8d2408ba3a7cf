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
    "getGroupCollectionFromWebResult"
})
@XmlRootElement(name = "GetGroupCollectionFromWebResponse")
public class GetGroupCollectionFromWebResponse {

    // The explicit name keeps the capitalised element name, which differs from the field name. The
    // field is null when the response has no such element, so check before use.
    @XmlElement(name = "GetGroupCollectionFromWebResult")
    protected GetGroupCollectionFromWebResult getGroupCollectionFromWebResult;

    /**
     * Gets the value of the getGroupCollectionFromWebResult property.
     * 
     * @return
     *     possible object is
     *     {@link GetGroupCollectionFromWebResult }
     *     
     */
    public GetGroupCollectionFromWebResult getGetGroupCollectionFromWebResult() {
        return getGroupCollectionFromWebResult;
    }

    /**
     * Sets the value of the getGroupCollectionFromWebResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link GetGroupCollectionFromWebResult }
     *     
     */
    public void setGetGroupCollectionFromWebResult(GetGroupCollectionFromWebResult value) {
        this.getGroupCollectionFromWebResult = value;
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
    public static class GetGroupCollectionFromWebResult {

        // Mixed content. Whitespace or text between child elements appears as String entries, so
        // don't assume every entry is an element. Lax handling unmarshals known root elements to
        // their classes and keeps the rest as DOM elements.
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
            // Lazily created so getContent never returns null; the returned list is the stored
            // one.
            if (content == null) {
                content = new ArrayList<>();
            }
            return this.content;
        }

    }

}
