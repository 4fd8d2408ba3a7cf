/*
 * JAXB binding for GetWebPartPageResponse, exposing the GetWebPartPageResult child as one String
 * with plain accessors.
 */
package com.microsoft.schemas.sharepoint.soap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"getWebPartPageResult" })
@XmlRootElement(name = "GetWebPartPageResponse")
public class GetWebPartPageResponse {

    // Maps the capitalized element name onto this field; the whole result arrives as text, not
    // parsed XML.
    @XmlElement(name = "GetWebPartPageResult")
    protected String getWebPartPageResult;

    public String getGetWebPartPageResult() {
        return getWebPartPageResult;
    }

    public void setGetWebPartPageResult(String value) {
        this.getWebPartPageResult = value;
    }

}
