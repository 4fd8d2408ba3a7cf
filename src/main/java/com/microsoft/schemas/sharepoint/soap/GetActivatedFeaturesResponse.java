package com.microsoft.schemas.sharepoint.soap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <complexType>
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="GetActivatedFeaturesResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
    "getActivatedFeaturesResult"
})
@XmlRootElement(name = "GetActivatedFeaturesResponse")
public class GetActivatedFeaturesResponse {

    // Optional. It is null when the response omits the element and "" when the element is present
    // but empty.
    @XmlElement(name = "GetActivatedFeaturesResult")
    protected String getActivatedFeaturesResult;

    /**
     * Obtiene el valor de la propiedad getActivatedFeaturesResult.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getGetActivatedFeaturesResult() {
        // The text is returned as received; any structure inside it is left for the caller to
        // parse.
        return getActivatedFeaturesResult;
    }

    /**
     * Define el valor de la propiedad getActivatedFeaturesResult.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setGetActivatedFeaturesResult(String value) {
        // Null omits the element on marshal.
        this.getActivatedFeaturesResult = value;
    }

}
