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
 *         <element name="FetchLegalWorkflowActionsResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
    "fetchLegalWorkflowActionsResult"
})
@XmlRootElement(name = "FetchLegalWorkflowActionsResponse")
public class FetchLegalWorkflowActionsResponse {

    // Optional. It is null when the response omits the element, which is distinct from "" for an
    // empty element.
    @XmlElement(name = "FetchLegalWorkflowActionsResult")
    protected String fetchLegalWorkflowActionsResult;

    /**
     * Obtiene el valor de la propiedad fetchLegalWorkflowActionsResult.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFetchLegalWorkflowActionsResult() {
        // Plain text as received; any markup inside it is not parsed into objects here.
        return fetchLegalWorkflowActionsResult;
    }

    /**
     * Define el valor de la propiedad fetchLegalWorkflowActionsResult.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFetchLegalWorkflowActionsResult(String value) {
        // Null removes the element from the marshalled output.
        this.fetchLegalWorkflowActionsResult = value;
    }

}
