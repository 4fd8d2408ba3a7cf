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
 *         &lt;element name="GetRatingOfUserOnUrlResult" type="{http://schemas.microsoft.com/sharepoint/soap/}SocialRatingDetail" minOccurs="0"/>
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
    "getRatingOfUserOnUrlResult"
})
@XmlRootElement(name = "GetRatingOfUserOnUrlResponse")
public class GetRatingOfUserOnUrlResponse {

    // The element name is set explicitly, so only propOrder is tied to the field name. This holds
    // a single SocialRatingDetail, and null means the element was absent.
    @XmlElement(name = "GetRatingOfUserOnUrlResult")
    protected SocialRatingDetail getRatingOfUserOnUrlResult;

    /**
     * Obtient la valeur de la propriété getRatingOfUserOnUrlResult.
     * 
     * @return
     *     possible object is
     *     {@link SocialRatingDetail }
     *     
     */
    public SocialRatingDetail getGetRatingOfUserOnUrlResult() {
        // Null when the response had no result element.
        return getRatingOfUserOnUrlResult;
    }

    /**
     * Définit la valeur de la propriété getRatingOfUserOnUrlResult.
     * 
     * @param value
     *     allowed object is
     *     {@link SocialRatingDetail }
     *     
     */
    public void setGetRatingOfUserOnUrlResult(SocialRatingDetail value) {
        // Null leaves the element out when marshalling.
        this.getRatingOfUserOnUrlResult = value;
    }

}
