/*
 * Binds the GetWebCollectionResponse SOAP element through JAXB. The outer class holds one
 * GetWebCollectionResult child. The nested class keeps that child's mixed text and element content
 * as a raw list rather than typed fields. Callers read the result with getGetWebCollectionResult,
 * then walk getContent.
 */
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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"getWebCollectionResult" })
@XmlRootElement(name = "GetWebCollectionResponse")
public class GetWebCollectionResponse {

    // The explicit name maps the capitalized XML child onto this field; it stays null when the
    // response lacks that element.
    @XmlElement(name = "GetWebCollectionResult")
    protected GetWebCollectionResult getWebCollectionResult;

    /**
     * Gets the value of the getWebCollectionResult property.
     * 
     * @return
     *     possible object is
     *     {@link GetWebCollectionResult }
     *     
     */
    public GetWebCollectionResult getGetWebCollectionResult() {
        return getWebCollectionResult;
    }

    /**
     * Sets the value of the getWebCollectionResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link GetWebCollectionResult }
     *     
     */
    public void setGetWebCollectionResult(GetWebCollectionResult value) {
        this.getWebCollectionResult = value;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"content" })
    public static class GetWebCollectionResult {

        // Mixed plus lax any-element means text nodes arrive as String entries and unrecognized
        // elements as DOM nodes, while elements known to the JAXB context become their bound
        // objects.
        @XmlMixed
        @XmlAnyElement(lax = true)
        protected List<Object> content;

        public List<Object> getContent() {
            // Lazily creates the list so callers never get null; the live list is returned, so
            // adding to it changes what gets marshalled.
            if (content == null) {
                content = new ArrayList<Object>();
            }
            return this.content;
        }

    }

}
