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
 *         &lt;element name="GetRoleCollectionFromGroupResult" minOccurs="0">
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
    "getRoleCollectionFromGroupResult"
})
@XmlRootElement(name = "GetRoleCollectionFromGroupResponse")
public class GetRoleCollectionFromGroupResponse {

    // The element name is fixed by the annotation, and propOrder refers to the field name. Null
    // means the response held no result element.
    @XmlElement(name = "GetRoleCollectionFromGroupResult")
    protected GetRoleCollectionFromGroupResult getRoleCollectionFromGroupResult;

    /**
     * Obtient la valeur de la propriété getRoleCollectionFromGroupResult.
     * 
     * @return
     *     possible object is
     *     {@link GetRoleCollectionFromGroupResult }
     *     
     */
    public GetRoleCollectionFromGroupResult getGetRoleCollectionFromGroupResult() {
        // Returns null when the result element was missing, so check before calling getContent.
        return getRoleCollectionFromGroupResult;
    }

    /**
     * Définit la valeur de la propriété getRoleCollectionFromGroupResult.
     * 
     * @param value
     *     allowed object is
     *     {@link GetRoleCollectionFromGroupResult }
     *     
     */
    public void setGetRoleCollectionFromGroupResult(GetRoleCollectionFromGroupResult value) {
        // Null clears the result so it is omitted on the next marshal.
        this.getRoleCollectionFromGroupResult = value;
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
    public static class GetRoleCollectionFromGroupResult {

        // The mixed, lax wildcard keeps text as String entries and child elements either as DOM
        // Element or, when the element name is known to the JAXBContext, as the bound object.
        // Whitespace text between elements is kept too, in document order.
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
            // Because access is by field, JAXB fills this list directly during unmarshalling. The
            // lazy creation only ensures callers never receive null. After this call, an empty
            // list can mean either an empty element or a list that was never filled.
            if (content == null) {
                content = new ArrayList<Object>();
            }
            return this.content;
        }

    }

}
