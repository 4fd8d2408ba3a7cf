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
 * <complexType>
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element ref="{http://schemas.microsoft.com/sharepoint/soap/}EditResult"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "editResult"
})
@XmlRootElement(name = "EditResponse")
public class EditResponse {

    // Maps the single EditResult child element. If a response lacks that element, this stays null,
    // so check it before calling getContent.
    @XmlElement(name = "EditResult")
    protected EditResult editResult;

    /**
     * Obtiene el valor de la propiedad editResult.
     * 
     * @return
     *     possible object is
     *     {@link EditResponse.EditResult }
     *     
     */
    public EditResponse.EditResult getEditResult() {
        // Returns the live wrapper, so changes to its content list change this response.
        return editResult;
    }

    /**
     * Define el valor de la propiedad editResult.
     * 
     * @param value
     *     allowed object is
     *     {@link EditResponse.EditResult }
     *     
     */
    public void setEditResult(EditResponse.EditResult value) {
        // Any value is accepted, including null, which leaves the EditResult element out when
        // marshalled.
        this.editResult = value;
    }


    /**
     * <p>Clase Java para anonymous complex type.
     * 
     * <p>El siguiente fragmento de esquema especifica el contenido que se espera que haya en esta clase.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;any processContents='lax' maxOccurs="unbounded" namespace='##other'/>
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
    public static class EditResult {

        // Mixed, lax wildcard: text nodes arrive as String. Child elements whose types are known
        // to the context become bound objects, and all others stay DOM Elements, in document
        // order.
        @XmlAnyElement(lax = true)
        @XmlMixed
        protected List<Object> content;

        /**
         * Obtiene el resto del modelo de contenido. 
         * 
         * <p>
         * Se le ha asignado a esta propiedad el tipo Content porque es la propiedad '{urn:content}' de la clase.<p>
         * <p>
         * Los objetos siguientes de los tipos permitidos en el proyecto pueden introducirse en esta propiedad: 
         * {@link Object }
         * {@link Element }
         * {@link String }
         * 
         * 
         */
        public List<Object> getContent() {
            // Created on first access so callers never see null. There is no setter, so edits go
            // through the returned list itself.
            if (content == null) {
                content = new ArrayList<Object>();
            }
            return this.content;
        }

    }

}
