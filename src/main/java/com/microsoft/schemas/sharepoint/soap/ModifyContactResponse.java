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
 *         &lt;element name="ModifyContactResult" type="{http://schemas.microsoft.com/sharepoint/soap/}RequestStatus"/>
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
    "modifyContactResult"
})
@XmlRootElement(name = "ModifyContactResponse")
public class ModifyContactResponse {

    // JAXB binds this field by name under FIELD access. propOrder must list the Java field name,
    // and the XML name comes only from the annotation, so renaming one does not rename the other.
    @XmlElement(name = "ModifyContactResult", required = true)
    @XmlSchemaType(name = "string")
    protected RequestStatus modifyContactResult;

    /**
     * Obtém o valor da propriedade modifyContactResult.
     * 
     * @return
     *     possible object is
     *     {@link RequestStatus }
     *     
     */
    public RequestStatus getModifyContactResult() {
        // Returns null if the reply lacked ModifyContactResult and no validating schema was set on
        // the unmarshaller.
        return modifyContactResult;
    }

    /**
     * Define o valor da propriedade modifyContactResult.
     * 
     * @param value
     *     allowed object is
     *     {@link RequestStatus }
     *     
     */
    public void setModifyContactResult(RequestStatus value) {
        this.modifyContactResult = value;
    }

}
