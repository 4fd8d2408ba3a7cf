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
 * Fields are bound directly; the propOrder entry must match the field name or context creation
 * fails.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "getGroupInfoResult"
})
@XmlRootElement(name = "GetGroupInfoResponse")
public class GetGroupInfoResponse {

    // The explicit name keeps the capitalised element name, which differs from the field. The
    // field is null when the element is absent from the response.
    @XmlElement(name = "GetGroupInfoResult")
    protected GetGroupInfoResult getGroupInfoResult;

    /**
     * Gets the value of the getGroupInfoResult property.
     * 
     * @return
     *     possible object is
     *     {@link GetGroupInfoResult }
     *     
     */
    public GetGroupInfoResult getGetGroupInfoResult() {
        return getGroupInfoResult;
    }

    /**
     * Sets the value of the getGroupInfoResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link GetGroupInfoResult }
     *     
     */
    public void setGetGroupInfoResult(GetGroupInfoResult value) {
        this.getGroupInfoResult = value;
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
    public static class GetGroupInfoResult {

        // Mixed content: text nodes come back as String entries among the elements. Lax handling
        // binds elements with a known root class and keeps others as DOM elements, so callers must
        // check each entry's type.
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
            // Created on first access; callers never get null and edits go straight into this
            // object.
            if (content == null) {
                content = new ArrayList<>();
            }
            return this.content;
        }

    }

}
