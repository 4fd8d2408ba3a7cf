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
 *         &lt;element name="GetRoleCollectionFromWebResult" minOccurs="0">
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
    "getRoleCollectionFromWebResult"
})
@XmlRootElement(name = "GetRoleCollectionFromWebResponse")
public class GetRoleCollectionFromWebResponse {

    // The explicit element name keeps the XML independent of the field name, except for propOrder.
    // Null means the result element was missing.
    @XmlElement(name = "GetRoleCollectionFromWebResult")
    protected GetRoleCollectionFromWebResult getRoleCollectionFromWebResult;

    /**
     * Obtient la valeur de la propriété getRoleCollectionFromWebResult.
     * 
     * @return
     *     possible object is
     *     {@link GetRoleCollectionFromWebResult }
     *     
     */
    public GetRoleCollectionFromWebResult getGetRoleCollectionFromWebResult() {
        // Returns null when the response carried no result element, so callers must check first.
        return getRoleCollectionFromWebResult;
    }

    /**
     * Définit la valeur de la propriété getRoleCollectionFromWebResult.
     * 
     * @param value
     *     allowed object is
     *     {@link GetRoleCollectionFromWebResult }
     *     
     */
    public void setGetRoleCollectionFromWebResult(GetRoleCollectionFromWebResult value) {
        // Passing null causes the result element to be omitted on marshal.
        this.getRoleCollectionFromWebResult = value;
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
    public static class GetRoleCollectionFromWebResult {

        // Mixed, lax wildcard content: text becomes String entries, and elements become DOM
        // Element or, if registered with the JAXBContext, the bound type. Whitespace text is kept
        // alongside them, in document order.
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
            // This lazily creates the list so the result is never null. JAXB fills the field
            // directly when unmarshalling, so an empty list here may mean the element had no
            // content at all.
            if (content == null) {
                content = new ArrayList<Object>();
            }
            return this.content;
        }

    }

}
