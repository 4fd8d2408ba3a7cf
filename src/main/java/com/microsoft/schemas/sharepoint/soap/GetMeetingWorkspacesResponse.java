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
 * Fields are bound directly, so keep the propOrder entry equal to the field name or JAXB context
 * creation fails.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "getMeetingWorkspacesResult"
})
@XmlRootElement(name = "GetMeetingWorkspacesResponse")
public class GetMeetingWorkspacesResponse {

    // The explicit name keeps the capitalised element name, which differs from the field. The
    // field stays null when the response omits this element.
    @XmlElement(name = "GetMeetingWorkspacesResult")
    protected GetMeetingWorkspacesResult getMeetingWorkspacesResult;

    /**
     * Gets the value of the getMeetingWorkspacesResult property.
     * 
     * @return
     *     possible object is
     *     {@link GetMeetingWorkspacesResult }
     *     
     */
    public GetMeetingWorkspacesResult getGetMeetingWorkspacesResult() {
        return getMeetingWorkspacesResult;
    }

    /**
     * Sets the value of the getMeetingWorkspacesResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link GetMeetingWorkspacesResult }
     *     
     */
    public void setGetMeetingWorkspacesResult(GetMeetingWorkspacesResult value) {
        this.getMeetingWorkspacesResult = value;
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
    public static class GetMeetingWorkspacesResult {

        // Mixed content: String text nodes sit alongside elements in one list. Lax handling maps
        // elements with a known root class to that class; others remain DOM elements.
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
            // Lazily created; the returned list is the stored one, so additions become part of
            // this object.
            if (content == null) {
                content = new ArrayList<>();
            }
            return this.content;
        }

    }

}
