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
 *         &lt;element name="GetRoleCollectionFromUserResult" minOccurs="0">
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
    "getRoleCollectionFromUserResult"
})
@XmlRootElement(name = "GetRoleCollectionFromUserResponse")
public class GetRoleCollectionFromUserResponse {

    // The element name is pinned by the annotation, so only propOrder depends on the field name.
    // Null means no result element was received.
    @XmlElement(name = "GetRoleCollectionFromUserResult")
    protected GetRoleCollectionFromUserResult getRoleCollectionFromUserResult;

    /**
     * Obtient la valeur de la propriété getRoleCollectionFromUserResult.
     * 
     * @return
     *     possible object is
     *     {@link GetRoleCollectionFromUserResult }
     *     
     */
    public GetRoleCollectionFromUserResult getGetRoleCollectionFromUserResult() {
        // May return null when the result element is absent. Check before reading its content.
        return getRoleCollectionFromUserResult;
    }

    /**
     * Définit la valeur de la propriété getRoleCollectionFromUserResult.
     * 
     * @param value
     *     allowed object is
     *     {@link GetRoleCollectionFromUserResult }
     *     
     */
    public void setGetRoleCollectionFromUserResult(GetRoleCollectionFromUserResult value) {
        // Null removes the result from marshalled output.
        this.getRoleCollectionFromUserResult = value;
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
    public static class GetRoleCollectionFromUserResult {

        // Text nodes land here as String, and child elements as DOM Element unless the JAXBContext
        // knows their name, in which case they become bound objects. Inter-element whitespace
        // appears as String entries, in document order.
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
            // JAXB writes the field directly, so this branch only runs when nothing was
            // unmarshalled into the list. Callers never get null, but an empty list does not tell
            // an empty element from an unfilled one.
            if (content == null) {
                content = new ArrayList<Object>();
            }
            return this.content;
        }

    }

}
