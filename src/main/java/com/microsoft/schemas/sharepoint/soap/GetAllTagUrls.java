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
 *         <element name="termID" type="{http://schemas.microsoft.com/sharepoint/soap/}guid"/>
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
    "termID"
})
@XmlRootElement(name = "GetAllTagUrls")
public class GetAllTagUrls {

    // required = true marks the element mandatory in the schema. The guid is held as a plain
    // String and its format is not checked here.
    @XmlElement(required = true)
    protected String termID;

    /**
     * Obtiene el valor de la propiedad termID.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTermID() {
        return termID;
    }

    /**
     * Define el valor de la propiedad termID.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTermID(String value) {
        // Any string is stored, with no guid format or null check.
        this.termID = value;
    }

}
