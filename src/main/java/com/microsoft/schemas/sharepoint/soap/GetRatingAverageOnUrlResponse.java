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
 *         &lt;element name="GetRatingAverageOnUrlResult" type="{http://schemas.microsoft.com/sharepoint/soap/}SocialRatingAverageDetail" minOccurs="0"/>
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
    "getRatingAverageOnUrlResult"
})
@XmlRootElement(name = "GetRatingAverageOnUrlResponse")
public class GetRatingAverageOnUrlResponse {

    // The element name is pinned here, so the field name can change as long as propOrder follows
    // it. Null means the service returned no result element.
    @XmlElement(name = "GetRatingAverageOnUrlResult")
    protected SocialRatingAverageDetail getRatingAverageOnUrlResult;

    /**
     * Obtient la valeur de la propriété getRatingAverageOnUrlResult.
     * 
     * @return
     *     possible object is
     *     {@link SocialRatingAverageDetail }
     *     
     */
    public SocialRatingAverageDetail getGetRatingAverageOnUrlResult() {
        // May return null. An absent result is not defaulted to an empty detail object.
        return getRatingAverageOnUrlResult;
    }

    /**
     * Définit la valeur de la propriété getRatingAverageOnUrlResult.
     * 
     * @param value
     *     allowed object is
     *     {@link SocialRatingAverageDetail }
     *     
     */
    public void setGetRatingAverageOnUrlResult(SocialRatingAverageDetail value) {
        // Null clears the result, so it is left out when marshalling.
        this.getRatingAverageOnUrlResult = value;
    }

}
