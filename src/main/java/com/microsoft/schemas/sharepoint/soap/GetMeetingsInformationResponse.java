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
 * Fields are bound directly; the propOrder entry must match the field name or JAXB context
 * creation fails.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "getMeetingsInformationResult"
})
@XmlRootElement(name = "GetMeetingsInformationResponse")
public class GetMeetingsInformationResponse {

    // The explicit name keeps the capitalised element name, which the field name does not match.
    // The field is null when the response lacks this element.
    @XmlElement(name = "GetMeetingsInformationResult")
    protected GetMeetingsInformationResult getMeetingsInformationResult;

    /**
     * Gets the value of the getMeetingsInformationResult property.
     * 
     * @return
     *     possible object is
     *     {@link GetMeetingsInformationResult }
     *     
     */
    public GetMeetingsInformationResult getGetMeetingsInformationResult() {
        return getMeetingsInformationResult;
    }

    /**
     * Sets the value of the getMeetingsInformationResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link GetMeetingsInformationResult }
     *     
     */
    public void setGetMeetingsInformationResult(GetMeetingsInformationResult value) {
        this.getMeetingsInformationResult = value;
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
    public static class GetMeetingsInformationResult {

        // Mixed content. Text between elements appears as String entries, so not every entry is an
        // element. Lax handling binds elements with a known root class and keeps the rest as DOM
        // elements.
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
            // Created on first access, so an empty result gives an empty list instead of null.
            if (content == null) {
                content = new ArrayList<>();
            }
            return this.content;
        }

    }

}
