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
 *         <element name="FindDwsDocResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
    "findDwsDocResult"
})
@XmlRootElement(name = "FindDwsDocResponse")
public class FindDwsDocResponse {

    // Optional result. It is null when the element is absent and "" when it is present but empty.
    @XmlElement(name = "FindDwsDocResult")
    protected String findDwsDocResult;

    /**
     * Obtiene el valor de la propiedad findDwsDocResult.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFindDwsDocResult() {
        // Text is returned as received, with no parsing.
        return findDwsDocResult;
    }

    /**
     * Define el valor de la propiedad findDwsDocResult.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFindDwsDocResult(String value) {
        // Null omits the element on marshal.
        this.findDwsDocResult = value;
    }

}
