/*
 * JAXB binding for GetWebPartResponse, exposing the GetWebPartResult child as a single String.
 */
package com.microsoft.schemas.sharepoint.soap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"getWebPartResult" })
@XmlRootElement(name = "GetWebPartResponse")
public class GetWebPartResponse {

    // The explicit element name preserves the capitalized XML name; the value stays null when
    // absent.
    @XmlElement(name = "GetWebPartResult")
    protected String getWebPartResult;

    public String getGetWebPartResult() {
        return getWebPartResult;
    }

    public void setGetWebPartResult(String value) {
        this.getWebPartResult = value;
    }

}
