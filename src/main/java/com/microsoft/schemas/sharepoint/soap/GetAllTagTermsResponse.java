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
 *         <element name="GetAllTagTermsResult" type="{http://schemas.microsoft.com/sharepoint/soap/}ArrayOfSocialTermDetail" minOccurs="0"/>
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
    "getAllTagTermsResult"
})
@XmlRootElement(name = "GetAllTagTermsResponse")
public class GetAllTagTermsResponse {

    // Optional. Null when absent, distinct from a present but empty ArrayOfSocialTermDetail.
    @XmlElement(name = "GetAllTagTermsResult")
    protected ArrayOfSocialTermDetail getAllTagTermsResult;

    /**
     * Obtiene el valor de la propiedad getAllTagTermsResult.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfSocialTermDetail }
     *     
     */
    public ArrayOfSocialTermDetail getGetAllTagTermsResult() {
        // Returns the stored object, not a copy.
        return getAllTagTermsResult;
    }

    /**
     * Define el valor de la propiedad getAllTagTermsResult.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfSocialTermDetail }
     *     
     */
    public void setGetAllTagTermsResult(ArrayOfSocialTermDetail value) {
        // Null omits the element on marshal.
        this.getAllTagTermsResult = value;
    }

}
