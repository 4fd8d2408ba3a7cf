package com.microsoft.schemas.sharepoint.soap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de anonymous complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="SearchPrincipalsResult" type="{http://schemas.microsoft.com/sharepoint/soap/}ArrayOfPrincipalInfo"/>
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
    "searchPrincipalsResult"
})
@XmlRootElement(name = "SearchPrincipalsResponse")
public class SearchPrincipalsResponse {

    // The explicit name binds the capitalised SearchPrincipalsResult element. The field name
    // differs in case, so without it unmarshalling would not fill this field.
    @XmlElement(name = "SearchPrincipalsResult")
    protected ArrayOfPrincipalInfo searchPrincipalsResult;

    /**
     * Obtém o valor da propriedade searchPrincipalsResult.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfPrincipalInfo }
     *     
     */
    public ArrayOfPrincipalInfo getSearchPrincipalsResult() {
        // Returns null when the response had no result element. No empty default is created.
        return searchPrincipalsResult;
    }

    /**
     * Define o valor da propriedade searchPrincipalsResult.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfPrincipalInfo }
     *     
     */
    public void setSearchPrincipalsResult(ArrayOfPrincipalInfo value) {
        this.searchPrincipalsResult = value;
    }

}
