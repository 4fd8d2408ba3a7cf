/*
 * JAXB binding for the GetWebPartPageDocumentResponse element, whose single String result is read
 * from the GetWebPartPageDocumentResult child.
 */
package com.microsoft.schemas.sharepoint.soap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"getWebPartPageDocumentResult" })
@XmlRootElement(name = "GetWebPartPageDocumentResponse")
public class GetWebPartPageDocumentResponse {

    // The explicit name keeps the capitalized XML element name while the Java field starts
    // lowercase; null when the element is absent.
    @XmlElement(name = "GetWebPartPageDocumentResult")
    protected String getWebPartPageDocumentResult;

    public String getGetWebPartPageDocumentResult() {
        return getWebPartPageDocumentResult;
    }

    public void setGetWebPartPageDocumentResult(String value) {
        this.getWebPartPageDocumentResult = value;
    }

}
