package com.microsoft.schemas.sharepoint.soap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Email channel parameters for delivering a change.
 * 
 * <p>Clase Java para EmailChannel complex type.
 * 
 * <p>El siguiente fragmento de esquema especifica el contenido que se espera que haya en esta clase.
 * 
 * <pre>
 * &lt;complexType name="EmailChannel">
 *   &lt;complexContent>
 *     &lt;extension base="{http://schemas.microsoft.com/sharepoint/soap/}DeliveryChannel">
 *       &lt;sequence>
 *         &lt;element name="Frequency" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="Address" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EmailChannel", propOrder = {
    "frequency",
    "address"
})
public class EmailChannel
    extends DeliveryChannel
{

    // These properties follow the inherited DeliveryChannel content, so Frequency and Address come
    // after the base elements on the wire.
    @XmlElement(name = "Frequency")
    protected String frequency;
    @XmlElement(name = "Address")
    protected String address;

    /**
     * Obtiene el valor de la propiedad frequency.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFrequency() {
        return frequency;
    }

    /**
     * Define el valor de la propiedad frequency.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFrequency(String value) {
        // Frequency is a free string and is not checked here. The schema requires it, but null is
        // still accepted and simply drops the element on marshal.
        this.frequency = value;
    }

    /**
     * Obtiene el valor de la propiedad address.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAddress() {
        return address;
    }

    /**
     * Define el valor de la propiedad address.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAddress(String value) {
        // Address is stored as given, with no format or null check.
        this.address = value;
    }

}
