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
 *         &lt;element name="GetRatingOnUrlResult" type="{http://schemas.microsoft.com/sharepoint/soap/}SocialRatingDetail" minOccurs="0"/>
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
    "getRatingOnUrlResult"
})
@XmlRootElement(name = "GetRatingOnUrlResponse")
public class GetRatingOnUrlResponse {

    // The explicit element name decouples the XML from the field name, though propOrder still uses
    // the field name. Null means no result element was sent.
    @XmlElement(name = "GetRatingOnUrlResult")
    protected SocialRatingDetail getRatingOnUrlResult;

    /**
     * Obtient la valeur de la propriété getRatingOnUrlResult.
     * 
     * @return
     *     possible object is
     *     {@link SocialRatingDetail }
     *     
     */
    public SocialRatingDetail getGetRatingOnUrlResult() {
        // May return null. Callers must handle a missing rating.
        return getRatingOnUrlResult;
    }

    /**
     * Définit la valeur de la propriété getRatingOnUrlResult.
     * 
     * @param value
     *     allowed object is
     *     {@link SocialRatingDetail }
     *     
     */
    public void setGetRatingOnUrlResult(SocialRatingDetail value) {
        // Null removes the element from marshalled output.
        this.getRatingOnUrlResult = value;
    }

}
