package com.microsoft.schemas.sharepoint.soap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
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
 *         &lt;element name="ModeResult" type="{http://schemas.microsoft.com/sharepoint/soap/}AuthenticationMode"/>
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
    "modeResult"
})
@XmlRootElement(name = "ModeResponse")
public class ModeResponse {

    // FIELD access makes JAXB read and write this field directly and skip the getter and setter,
    // so logic added to them is not applied during marshalling. required mirrors the schema's
    // single mandatory ModeResult, and the enum is written as its xs:string value.
    @XmlElement(name = "ModeResult", required = true)
    @XmlSchemaType(name = "string")
    protected AuthenticationMode modeResult;

    /**
     * Obtém o valor da propriedade modeResult.
     * 
     * @return
     *     possible object is
     *     {@link AuthenticationMode }
     *     
     */
    public AuthenticationMode getModeResult() {
        // This can still be null, because unmarshalling without schema validation does not enforce
        // the required element.
        return modeResult;
    }

    /**
     * Define o valor da propriedade modeResult.
     * 
     * @param value
     *     allowed object is
     *     {@link AuthenticationMode }
     *     
     */
    public void setModeResult(AuthenticationMode value) {
        this.modeResult = value;
    }

}
