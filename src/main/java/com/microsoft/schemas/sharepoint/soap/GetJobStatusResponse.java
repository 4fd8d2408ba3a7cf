package com.microsoft.schemas.sharepoint.soap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "getJobStatusResult"
})
@XmlRootElement(name = "GetJobStatusResponse")
public class GetJobStatusResponse {

    // Bound under the capitalised element name rather than the field name. The result stays null
    // when the response has no GetJobStatusResult element.
    @XmlElement(name = "GetJobStatusResult")
    protected RequestResponse getJobStatusResult;

    /**
     * Gets the value of the getJobStatusResult property.
     * 
     * @return
     *     possible object is
     *     {@link RequestResponse }
     *     
     */
    public RequestResponse getGetJobStatusResult() {
        return getJobStatusResult;
    }

    /**
     * Sets the value of the getJobStatusResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link RequestResponse }
     *     
     */
    public void setGetJobStatusResult(RequestResponse value) {
        this.getJobStatusResult = value;
    }

}
