package com.microsoft.schemas.sharepoint.soap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A string with updates.
 * 
 * <p>Clase Java para anonymous complex type.
 * 
 * <p>El siguiente fragmento de esquema especifica el contenido que se espera que haya en esta clase.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="updateData" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
    "updateData"
})
@XmlRootElement(name = "ExecuteProxyUpdates")
public class ExecuteProxyUpdates {

    // Without @XmlElement the element is named after the field, updateData. It is optional, so
    // null omits it from the request.
    protected String updateData;

    /**
     * Obtiene el valor de la propiedad updateData.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUpdateData() {
        return updateData;
    }

    /**
     * Define el valor de la propiedad updateData.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUpdateData(String value) {
        // The string is sent as element text, so any markup it contains is escaped rather than
        // sent as child elements.
        this.updateData = value;
    }

}
