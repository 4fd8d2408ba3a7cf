package com.microsoft.schemas.sharepoint.soap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java pour anonymous complex type.
 * 
 * <p>Le fragment de schéma indique le contenu attendu figurant dans cette classe.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="GetRatingsOfUserResult" type="{http://schemas.microsoft.com/sharepoint/soap/}ArrayOfSocialRatingDetail" minOccurs="0"/>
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
    "getRatingsOfUserResult"
})
@XmlRootElement(name = "GetRatingsOfUserResponse")
public class GetRatingsOfUserResponse {

    // The element name is pinned here, and only propOrder tracks the field name. Null means the
    // result element was absent.
    @XmlElement(name = "GetRatingsOfUserResult")
    protected ArrayOfSocialRatingDetail getRatingsOfUserResult;

    /**
     * Obtient la valeur de la propriété getRatingsOfUserResult.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfSocialRatingDetail }
     *     
     */
    public ArrayOfSocialRatingDetail getGetRatingsOfUserResult() {
        // Null when the result element is absent. Callers must tell this apart from a result that
        // holds no ratings.
        return getRatingsOfUserResult;
    }

    /**
     * Définit la valeur de la propriété getRatingsOfUserResult.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfSocialRatingDetail }
     *     
     */
    public void setGetRatingsOfUserResult(ArrayOfSocialRatingDetail value) {
        // Null leaves the result element out when marshalling.
        this.getRatingsOfUserResult = value;
    }

}
