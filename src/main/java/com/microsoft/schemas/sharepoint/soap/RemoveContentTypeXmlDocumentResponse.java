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
 * Response wrapper with one result element. The getter returns null when the response leaves that
 * element out.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "removeContentTypeXmlDocumentResult"
})
@XmlRootElement(name = "RemoveContentTypeXmlDocumentResponse")
public class RemoveContentTypeXmlDocumentResponse {

    // The explicit name maps the capitalised element in the message onto the lower-case field.
    // Without it the element would not bind.
    @XmlElement(name = "RemoveContentTypeXmlDocumentResult")
    protected RemoveContentTypeXmlDocumentResult removeContentTypeXmlDocumentResult;

    /**
     * Gets the value of the removeContentTypeXmlDocumentResult property.
     * 
     * @return
     *     possible object is
     *     {@link RemoveContentTypeXmlDocumentResponse.RemoveContentTypeXmlDocumentResult }
     *     
     */
    public RemoveContentTypeXmlDocumentResponse.RemoveContentTypeXmlDocumentResult getRemoveContentTypeXmlDocumentResult() {
        return removeContentTypeXmlDocumentResult;
    }

    /**
     * Sets the value of the removeContentTypeXmlDocumentResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link RemoveContentTypeXmlDocumentResponse.RemoveContentTypeXmlDocumentResult }
     *     
     */
    public void setRemoveContentTypeXmlDocumentResult(RemoveContentTypeXmlDocumentResponse.RemoveContentTypeXmlDocumentResult value) {
        this.removeContentTypeXmlDocumentResult = value;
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
     *       &lt;choice maxOccurs="unbounded" minOccurs="0">
     *         &lt;any processContents='lax'/>
     *       &lt;/choice>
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
    public static class RemoveContentTypeXmlDocumentResult {

        // Mixed, lax content: text arrives as String and child elements as DOM Element. An element
        // the JAXBContext knows arrives as its bound object instead.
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
            // The list is created on first access, so callers always get a live, non-null list. An
            // empty result element yields an empty list.
            if (content == null) {
                content = new ArrayList<Object>();
            }
            return this.content;
        }

    }

}
