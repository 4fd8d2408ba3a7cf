package com.microsoft.schemas.sharepoint.soap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="RenderWebPartForEditResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
    "renderWebPartForEditResult"
})
@XmlRootElement(name = "RenderWebPartForEditResponse")
public class RenderWebPartForEditResponse {

    // The explicit name maps the capitalised element onto the lower-case field. Markup in the
    // result arrives as ordinary string text, not parsed into elements.
    @XmlElement(name = "RenderWebPartForEditResult")
    protected String renderWebPartForEditResult;

    /**
     * Gets the value of the renderWebPartForEditResult property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRenderWebPartForEditResult() {
        // Null when the reply has no such element (minOccurs 0).
        return renderWebPartForEditResult;
    }

    /**
     * Sets the value of the renderWebPartForEditResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRenderWebPartForEditResult(String value) {
        this.renderWebPartForEditResult = value;
    }

}
