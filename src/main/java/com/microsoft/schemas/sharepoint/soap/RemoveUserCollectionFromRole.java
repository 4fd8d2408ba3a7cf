package com.microsoft.schemas.sharepoint.soap;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlMixed;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper sending roleName first, then a free-form XML block of user login names.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "roleName",
    "userLoginNamesXml"
})
@XmlRootElement(name = "RemoveUserCollectionFromRole")
public class RemoveUserCollectionFromRole {

    protected String roleName;
    // Raw XML content rather than a typed list. Its children are built through getContent() on the
    // nested object.
    protected RemoveUserCollectionFromRole.UserLoginNamesXml userLoginNamesXml;

    /**
     * Gets the value of the roleName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRoleName() {
        return roleName;
    }

    /**
     * Sets the value of the roleName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRoleName(String value) {
        this.roleName = value;
    }

    /**
     * Gets the value of the userLoginNamesXml property.
     * 
     * @return
     *     possible object is
     *     {@link RemoveUserCollectionFromRole.UserLoginNamesXml }
     *     
     */
    public RemoveUserCollectionFromRole.UserLoginNamesXml getUserLoginNamesXml() {
        // Returns null until set. Nothing here creates the nested object, so without a value the
        // element is left out.
        return userLoginNamesXml;
    }

    /**
     * Sets the value of the userLoginNamesXml property.
     * 
     * @param value
     *     allowed object is
     *     {@link RemoveUserCollectionFromRole.UserLoginNamesXml }
     *     
     */
    public void setUserLoginNamesXml(RemoveUserCollectionFromRole.UserLoginNamesXml value) {
        this.userLoginNamesXml = value;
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
    public static class UserLoginNamesXml {

        // Mixed, lax content: text becomes String and unknown elements become DOM Element.
        // Elements the JAXBContext knows become their bound objects.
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
            // Lazy creation guarantees a non-null, live list. Changes to it are what gets
            // marshalled.
            if (content == null) {
                content = new ArrayList<Object>();
            }
            return this.content;
        }

    }

}
