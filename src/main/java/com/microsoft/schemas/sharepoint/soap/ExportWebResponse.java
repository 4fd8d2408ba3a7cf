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
 *         <element name="ExportWebResult" type="{http://www.w3.org/2001/XMLSchema}unsignedByte"/>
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
    "exportWebResult"
})
@XmlRootElement(name = "ExportWebResponse")
public class ExportWebResponse {

    // The schema type is unsignedByte (0 to 255), held in an int. Because the field is primitive,
    // a missing element reads as 0, which looks the same as a real 0.
    @XmlElement(name = "ExportWebResult")
    protected int exportWebResult;

    /**
     * Obtiene el valor de la propiedad exportWebResult.
     * 
     */
    public int getExportWebResult() {
        return exportWebResult;
    }

    /**
     * Define el valor de la propiedad exportWebResult.
     * 
     */
    public void setExportWebResult(int value) {
        // No range check: values outside 0 to 255 are stored and written as they are.
        this.exportWebResult = value;
    }

}
