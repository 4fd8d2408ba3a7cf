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
 *         <element name="ExportSolutionResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
    "exportSolutionResult"
})
@XmlRootElement(name = "ExportSolutionResponse")
public class ExportSolutionResponse {

    // Optional string result. It is null when the element is missing and "" when the element is
    // present but empty.
    @XmlElement(name = "ExportSolutionResult")
    protected String exportSolutionResult;

    /**
     * Obtiene el valor de la propiedad exportSolutionResult.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getExportSolutionResult() {
        // Returned as delivered. Callers must parse any structure in the text themselves.
        return exportSolutionResult;
    }

    /**
     * Define el valor de la propiedad exportSolutionResult.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setExportSolutionResult(String value) {
        this.exportSolutionResult = value;
    }

}
