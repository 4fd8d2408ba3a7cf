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
 *         <element name="ExecuteProxyUpdatesResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
    "executeProxyUpdatesResult"
})
@XmlRootElement(name = "ExecuteProxyUpdatesResponse")
public class ExecuteProxyUpdatesResponse {

    // Optional element. Null means the response had no ExecuteProxyUpdatesResult, while an empty
    // string means the element was present but empty.
    @XmlElement(name = "ExecuteProxyUpdatesResult")
    protected String executeProxyUpdatesResult;

    /**
     * Obtiene el valor de la propiedad executeProxyUpdatesResult.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getExecuteProxyUpdatesResult() {
        // Raw text as received. Any structured data inside is not parsed here.
        return executeProxyUpdatesResult;
    }

    /**
     * Define el valor de la propiedad executeProxyUpdatesResult.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setExecuteProxyUpdatesResult(String value) {
        this.executeProxyUpdatesResult = value;
    }

}
