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
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ListPictureLibraryResult">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;any processContents='lax' maxOccurs="unbounded" minOccurs="0"/>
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
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "listPictureLibraryResult"
})
@XmlRootElement(name = "ListPictureLibraryResponse")
public class ListPictureLibraryResponse {

    // This stays null when the response has no ListPictureLibraryResult element. Unlike
    // getContent, the getter does not create the object, so callers must check for null.
    @XmlElement(name = "ListPictureLibraryResult")
    protected ListPictureLibraryResponse.ListPictureLibraryResult listPictureLibraryResult;

    /**
     * Gets the value of the listPictureLibraryResult property.
     * 
     * @return
     *     possible object is
     *     {@link ListPictureLibraryResponse.ListPictureLibraryResult }
     *     
     */
    public ListPictureLibraryResponse.ListPictureLibraryResult getListPictureLibraryResult() {
        return listPictureLibraryResult;
    }

    /**
     * Sets the value of the listPictureLibraryResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link ListPictureLibraryResponse.ListPictureLibraryResult }
     *     
     */
    public void setListPictureLibraryResult(ListPictureLibraryResponse.ListPictureLibraryResult value) {
        this.listPictureLibraryResult = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * The following schema fragment specifies the expected content contained within this class.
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
    public static class ListPictureLibraryResult {

        // The content is mixed and uses a lax wildcard. Text between elements arrives as String
        // items, including whitespace. Elements known to the JAXB context are unmarshalled to
        // their bound classes, and unknown ones are kept as DOM Element objects. Code reading this
        // list must handle all three kinds.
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
         * {@link org.w3c.dom.Element }
         * {@link java.lang.String }
         * 
         * 
         */
        public List<Object> getContent() {
            // The list is created lazily on first access, and the same instance is returned
            // afterwards. An unset field and an empty result both give an empty list. Items added
            // to the returned list are marshalled with this object.
            if (content == null) {
                content = new ArrayList<Object>();
            }
            return this.content;
        }

    }

}
