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
 * <p>Classe Java pour anonymous complex type.
 * 
 * <p>Le fragment de schéma indique le contenu attendu figurant dans cette classe.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="GetPermissionCollectionResult" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;any/>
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
    "getPermissionCollectionResult"
})
@XmlRootElement(name = "GetPermissionCollectionResponse")
public class GetPermissionCollectionResponse {

    // The XML element name is fixed here, so this field can be renamed without changing the wire
    // format, but the propOrder entry must be renamed with it. Null means the optional result
    // element was absent.
    @XmlElement(name = "GetPermissionCollectionResult")
    protected GetPermissionCollectionResult getPermissionCollectionResult;

    /**
     * Obtient la valeur de la propriété getPermissionCollectionResult.
     * 
     * @return
     *     possible object is
     *     {@link GetPermissionCollectionResult }
     *     
     */
    public GetPermissionCollectionResult getGetPermissionCollectionResult() {
        // Returns null when the response carried no result element, so callers must check before
        // asking for its content.
        return getPermissionCollectionResult;
    }

    /**
     * Définit la valeur de la propriété getPermissionCollectionResult.
     * 
     * @param value
     *     allowed object is
     *     {@link GetPermissionCollectionResult }
     *     
     */
    public void setGetPermissionCollectionResult(GetPermissionCollectionResult value) {
        // Passing null drops the result element on the next marshal.
        this.getPermissionCollectionResult = value;
    }


    /**
     * <p>Classe Java pour anonymous complex type.
     * 
     * <p>Le fragment de schéma indique le contenu attendu figurant dans cette classe.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;any/>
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
    public static class GetPermissionCollectionResult {

        // Mixed content with a lax wildcard: text nodes arrive as String, and child elements
        // arrive as DOM Element unless their name is known to the JAXBContext, in which case they
        // come back bound. Whitespace between elements also shows up as String entries, kept in
        // document order.
        @XmlMixed
        @XmlAnyElement(lax = true)
        protected List<Object> content;

        /**
         * Any element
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
         * {@link String }
         * {@link Element }
         * 
         * 
         */
        public List<Object> getContent() {
            // The list is created on first access so callers never get null. As a result, a result
            // element with no content and one whose list was never filled look the same.
            if (content == null) {
                content = new ArrayList<Object>();
            }
            return this.content;
        }

    }

}
