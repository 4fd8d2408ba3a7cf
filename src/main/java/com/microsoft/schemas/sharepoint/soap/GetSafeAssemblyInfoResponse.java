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
 * <p>Java class for anonymous complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="GetSafeAssemblyInfoResult">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;any processContents='lax' namespace='##other' minOccurs="0"/>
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
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "getSafeAssemblyInfoResult"
})
@XmlRootElement(name = "GetSafeAssemblyInfoResponse")
public class GetSafeAssemblyInfoResponse {

    // The name attribute binds the field to the capitalized GetSafeAssemblyInfoResult element.
    // Renaming the field alone leaves the element name on the wire unchanged. If the element is
    // absent, the field stays null.
    @XmlElement(name = "GetSafeAssemblyInfoResult")
    protected GetSafeAssemblyInfoResponse.GetSafeAssemblyInfoResult getSafeAssemblyInfoResult;

    /**
     * Gets the value of the getSafeAssemblyInfoResult property.
     *
     * @return
     *     possible object is
     *     {@link GetSafeAssemblyInfoResponse.GetSafeAssemblyInfoResult }
     *
     */
    public GetSafeAssemblyInfoResponse.GetSafeAssemblyInfoResult getGetSafeAssemblyInfoResult() {
        // May be null when no result element was present. Check before reaching into its content.
        return getSafeAssemblyInfoResult;
    }

    /**
     * Sets the value of the getSafeAssemblyInfoResult property.
     *
     * @param value
     *     allowed object is
     *     {@link GetSafeAssemblyInfoResponse.GetSafeAssemblyInfoResult }
     *
     */
    public void setGetSafeAssemblyInfoResult(GetSafeAssemblyInfoResponse.GetSafeAssemblyInfoResult value) {
        // Passing null removes the result element from marshalled output.
        this.getSafeAssemblyInfoResult = value;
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
     *         &lt;any processContents='lax' namespace='##other' maxOccurs="unbounded" minOccurs="0"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "content"
    })
    public static class GetSafeAssemblyInfoResult {

        // Holds interleaved text and elements in document order. Text comes as String, recognised
        // elements as bound objects, and unrecognised ones as DOM Element, because lax processing
        // keeps them instead of failing.
        @XmlMixed
        @XmlAnyElement(lax = true)
        protected List<Object> content;

        /**
         * Gets the value of the content property.
         *
         * <p>This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the content property.
         *
         * <p>For example, to add a new item, do as follows:
         * <pre>
         *    getContent().add(newItem);
         * </pre>
         *
         *
         * <p>Objects of the following type(s) are allowed in the list
         * {@link Element }
         * {@link Object }
         * {@link String }
         *
         *
         */
        public List<Object> getContent() {
            // Lazily creating the list means an empty result and a missing one both yield an empty
            // list here.
            if (content == null) {
                content = new ArrayList<Object>();
            }
            // Hands out the backing list itself, so additions and removals change this object
            // directly.
            return this.content;
        }

    }

}
