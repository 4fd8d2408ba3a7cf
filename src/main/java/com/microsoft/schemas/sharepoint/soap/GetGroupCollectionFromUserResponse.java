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
 * Fields are bound directly, so each propOrder entry must match a field name. Renaming the field
 * without updating propOrder makes JAXB context creation fail.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "getGroupCollectionFromUserResult"
})
@XmlRootElement(name = "GetGroupCollectionFromUserResponse")
public class GetGroupCollectionFromUserResponse {

    // The explicit name keeps the capitalised element name; without it JAXB would use the field
    // name. The field stays null when the response has no such element.
    @XmlElement(name = "GetGroupCollectionFromUserResult")
    protected GetGroupCollectionFromUserResult getGroupCollectionFromUserResult;

    /**
     * Gets the value of the getGroupCollectionFromUserResult property.
     * 
     * @return
     *     possible object is
     *     {@link GetGroupCollectionFromUserResult }
     *     
     */
    public GetGroupCollectionFromUserResult getGetGroupCollectionFromUserResult() {
        return getGroupCollectionFromUserResult;
    }

    /**
     * Sets the value of the getGroupCollectionFromUserResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link GetGroupCollectionFromUserResult }
     *     
     */
    public void setGetGroupCollectionFromUserResult(GetGroupCollectionFromUserResult value) {
        this.getGroupCollectionFromUserResult = value;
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
    public static class GetGroupCollectionFromUserResult {

        // Mixed content. Text between child elements arrives as String entries. With lax handling,
        // a child element bound to a known root class unmarshals to that class; any other stays a
        // DOM element.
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
            // Created on first access, so callers never get null, even for an empty result.
            if (content == null) {
                content = new ArrayList<>();
            }
            return this.content;
        }

    }

}
