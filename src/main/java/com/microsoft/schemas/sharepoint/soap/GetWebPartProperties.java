/*
 * JAXB request body for GetWebPartProperties: a page URL and a storage value, serialized in the
 * order pageUrl, then storage.
 */
package com.microsoft.schemas.sharepoint.soap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"pageUrl", "storage" })
@XmlRootElement(name = "GetWebPartProperties")
public class GetWebPartProperties {

    protected String pageUrl;

    // The schema type string makes storage appear as a text value; required is declared in the
    // schema only, since the setter accepts null.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected Storage storage;

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String value) {
        this.pageUrl = value;
    }

    public Storage getStorage() {
        return storage;
    }

    public void setStorage(Storage value) {
        this.storage = value;
    }

}
