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
 *         <element name="GetAllTagTermsForUrlFolderResult" type="{http://schemas.microsoft.com/sharepoint/soap/}ArrayOfSocialTermDetail" minOccurs="0"/>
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
    "getAllTagTermsForUrlFolderResult"
})
@XmlRootElement(name = "GetAllTagTermsForUrlFolderResponse")
public class GetAllTagTermsForUrlFolderResponse {

    // Optional. Null means the element was absent, which differs from an ArrayOfSocialTermDetail
    // with no entries.
    @XmlElement(name = "GetAllTagTermsForUrlFolderResult")
    protected ArrayOfSocialTermDetail getAllTagTermsForUrlFolderResult;

    /**
     * Obtiene el valor de la propiedad getAllTagTermsForUrlFolderResult.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfSocialTermDetail }
     *     
     */
    public ArrayOfSocialTermDetail getGetAllTagTermsForUrlFolderResult() {
        // Returns the stored object itself, so changes to it show in this response.
        return getAllTagTermsForUrlFolderResult;
    }

    /**
     * Define el valor de la propiedad getAllTagTermsForUrlFolderResult.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfSocialTermDetail }
     *     
     */
    public void setGetAllTagTermsForUrlFolderResult(ArrayOfSocialTermDetail value) {
        // Null removes the element from the marshalled output.
        this.getAllTagTermsForUrlFolderResult = value;
    }

}
