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
 *         <element ref="{http://schemas.microsoft.com/sharepoint/soap/}GetAllSubWebCollectionResult"/>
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
    "getAllSubWebCollectionResult"
})
@XmlRootElement(name = "GetAllSubWebCollectionResponse")
public class GetAllSubWebCollectionResponse {

    // Maps the single result element. It stays null if the response omits it, so check before
    // calling getContent.
    @XmlElement(name = "GetAllSubWebCollectionResult")
    protected GetAllSubWebCollectionResult getAllSubWebCollectionResult;

    /**
     * Obtiene el valor de la propiedad getAllSubWebCollectionResult.
     * 
     * @return
     *     possible object is
     *     {@link GetAllSubWebCollectionResponse.GetAllSubWebCollectionResult }
     *     
     */
    public GetAllSubWebCollectionResponse.GetAllSubWebCollectionResult getGetAllSubWebCollectionResult() {
        // Returns the live wrapper, so changes to its content list change this response.
        return getAllSubWebCollectionResult;
    }

    /**
     * Define el valor de la propiedad getAllSubWebCollectionResult.
     * 
     * @param value
     *     allowed object is
     *     {@link GetAllSubWebCollectionResponse.GetAllSubWebCollectionResult }
     *     
     */
    public void setGetAllSubWebCollectionResult(GetAllSubWebCollectionResponse.GetAllSubWebCollectionResult value) {
        // Accepts null, which leaves the result element out when marshalled.
        this.getAllSubWebCollectionResult = value;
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
    public static class GetAllSubWebCollectionResult {

        // Mixed, lax wildcard: text nodes become String entries. Elements whose types are known to
        // the context become bound objects, and all others remain DOM Elements. Entries keep
        // document order, so whitespace between elements may appear as String items that callers
        // must skip.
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
            // Created on first access so callers never get null. With no setter, all edits go
            // through this list, and an empty list marshals no content.
            if (content == null) {
                content = new ArrayList<Object>();
            }
            return this.content;
        }

    }

}
