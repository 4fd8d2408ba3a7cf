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
 *         &lt;element name="GetRolesAndPermissionsForCurrentUserResult" minOccurs="0">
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
    "getRolesAndPermissionsForCurrentUserResult"
})
@XmlRootElement(name = "GetRolesAndPermissionsForCurrentUserResponse")
public class GetRolesAndPermissionsForCurrentUserResponse {

    // The element name is set explicitly, so the XML stays stable if the field is renamed, as long
    // as propOrder follows. Null means no result element was received.
    @XmlElement(name = "GetRolesAndPermissionsForCurrentUserResult")
    protected GetRolesAndPermissionsForCurrentUserResult getRolesAndPermissionsForCurrentUserResult;

    /**
     * Obtient la valeur de la propriété getRolesAndPermissionsForCurrentUserResult.
     * 
     * @return
     *     possible object is
     *     {@link GetRolesAndPermissionsForCurrentUserResult }
     *     
     */
    public GetRolesAndPermissionsForCurrentUserResult getGetRolesAndPermissionsForCurrentUserResult() {
        // Returns null when the result element is absent. Callers must check before reading
        // content.
        return getRolesAndPermissionsForCurrentUserResult;
    }

    /**
     * Définit la valeur de la propriété getRolesAndPermissionsForCurrentUserResult.
     * 
     * @param value
     *     allowed object is
     *     {@link GetRolesAndPermissionsForCurrentUserResult }
     *     
     */
    public void setGetRolesAndPermissionsForCurrentUserResult(GetRolesAndPermissionsForCurrentUserResult value) {
        // Passing null leaves the result element out on the next marshal.
        this.getRolesAndPermissionsForCurrentUserResult = value;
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
    public static class GetRolesAndPermissionsForCurrentUserResult {

        // Mixed, lax wildcard content: text nodes become String, and child elements become DOM
        // Element or, where the JAXBContext knows the element name, bound objects. Whitespace text
        // between elements also appears, in document order, so callers filtering for elements must
        // skip String entries.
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
            // JAXB fills this field directly when unmarshalling, so this branch only supplies an
            // empty list when nothing was read. Callers never get null, and an empty list may
            // stand for an empty element or an unfilled one.
            if (content == null) {
                content = new ArrayList<Object>();
            }
            return this.content;
        }

    }

}
