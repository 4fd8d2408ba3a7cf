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
 *         &lt;element name="ModifyDistributionGroupResult" type="{http://schemas.microsoft.com/sharepoint/soap/}RequestResponse" minOccurs="0"/>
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
    "modifyDistributionGroupResult"
})
@XmlRootElement(name = "ModifyDistributionGroupResponse")
public class ModifyDistributionGroupResponse {

    // No required flag, which matches minOccurs="0" in the schema. A null value means the element
    // was absent or will be left out on marshalling.
    @XmlElement(name = "ModifyDistributionGroupResult")
    protected RequestResponse modifyDistributionGroupResult;

    /**
     * Obtém o valor da propriedade modifyDistributionGroupResult.
     * 
     * @return
     *     possible object is
     *     {@link RequestResponse }
     *     
     */
    public RequestResponse getModifyDistributionGroupResult() {
        // Returns null whenever the reply carried no ModifyDistributionGroupResult, so callers
        // must check before using it.
        return modifyDistributionGroupResult;
    }

    /**
     * Define o valor da propriedade modifyDistributionGroupResult.
     * 
     * @param value
     *     allowed object is
     *     {@link RequestResponse }
     *     
     */
    public void setModifyDistributionGroupResult(RequestResponse value) {
        this.modifyDistributionGroupResult = value;
    }

}
