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
 *         &lt;element name="GetRatingsOnUrlResult" type="{http://schemas.microsoft.com/sharepoint/soap/}ArrayOfSocialRatingDetail" minOccurs="0"/>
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
    "getRatingsOnUrlResult"
})
@XmlRootElement(name = "GetRatingsOnUrlResponse")
public class GetRatingsOnUrlResponse {

    // The explicit element name keeps the XML stable across field renames, provided propOrder is
    // updated. Null means absent.
    @XmlElement(name = "GetRatingsOnUrlResult")
    protected ArrayOfSocialRatingDetail getRatingsOnUrlResult;

    /**
     * Obtient la valeur de la propriété getRatingsOnUrlResult.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfSocialRatingDetail }
     *     
     */
    public ArrayOfSocialRatingDetail getGetRatingsOnUrlResult() {
        // Null when the response had no result element. This is a different case from a wrapper
        // holding no entries.
        return getRatingsOnUrlResult;
    }

    /**
     * Définit la valeur de la propriété getRatingsOnUrlResult.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfSocialRatingDetail }
     *     
     */
    public void setGetRatingsOnUrlResult(ArrayOfSocialRatingDetail value) {
        // Passing null drops the element on marshal.
        this.getRatingsOnUrlResult = value;
    }

}
