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
 *         &lt;element name="GetRolesAndPermissionsForSiteResult">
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
    "getRolesAndPermissionsForSiteResult"
})
@XmlRootElement(name = "GetRolesAndPermissionsForSiteResponse")
public class GetRolesAndPermissionsForSiteResponse {

    // The explicit name maps this field to the capitalized GetRolesAndPermissionsForSiteResult
    // element. Without it, JAXB would use the field name and the element would go unmatched. The
    // element is not marked required, so a response that lacks it leaves this field null.
    @XmlElement(name = "GetRolesAndPermissionsForSiteResult")
    protected GetRolesAndPermissionsForSiteResponse.GetRolesAndPermissionsForSiteResult getRolesAndPermissionsForSiteResult;

    /**
     * Gets the value of the getRolesAndPermissionsForSiteResult property.
     *
     * @return
     *     possible object is
     *     {@link GetRolesAndPermissionsForSiteResponse.GetRolesAndPermissionsForSiteResult }
     *
     */
    public GetRolesAndPermissionsForSiteResponse.GetRolesAndPermissionsForSiteResult getGetRolesAndPermissionsForSiteResult() {
        // Returns null when the response carried no result element, so check for null before
        // calling getContent.
        return getRolesAndPermissionsForSiteResult;
    }

    /**
     * Sets the value of the getRolesAndPermissionsForSiteResult property.
     *
     * @param value
     *     allowed object is
     *     {@link GetRolesAndPermissionsForSiteResponse.GetRolesAndPermissionsForSiteResult }
     *
     */
    public void setGetRolesAndPermissionsForSiteResult(GetRolesAndPermissionsForSiteResponse.GetRolesAndPermissionsForSiteResult value) {
        // Setting null omits the result element when this object is marshalled.
        this.getRolesAndPermissionsForSiteResult = value;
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
    public static class GetRolesAndPermissionsForSiteResult {

        // Mixed content with a lax wildcard. Text between elements arrives as String entries,
        // elements with a known root class become JAXB objects, and any other element stays a DOM
        // Element. Entries keep document order.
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
            // Created on first access, so callers always get a list, even when the result element
            // was empty or absent from input.
            if (content == null) {
                content = new ArrayList<Object>();
            }
            // This is the live field, not a copy. Since there is no setter, changes to the content
            // go through this reference.
            return this.content;
        }

    }

}
