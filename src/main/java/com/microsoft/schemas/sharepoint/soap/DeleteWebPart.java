/*
 * Request element for removing a web part, sending pageUrl, storageKey and storage in that order;
 * the last two are required in the schema mapping.
 */
package com.microsoft.schemas.sharepoint.soap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "pageUrl",
    "storageKey",
    "storage"
})
@XmlRootElement(name = "DeleteWebPart")
public class DeleteWebPart {

    // Optional and named after the field; omitted from the XML when null.
    protected String pageUrl;
    @XmlElement(required = true)
    protected String storageKey;
    // The Storage enum is written as an xs:string, so its XML form is the enum's bound text value
    // rather than a nested element.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected Storage storage;

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String value) {
        this.pageUrl = value;
    }

    public String getStorageKey() {
        return storageKey;
    }

    public void setStorageKey(String value) {
        this.storageKey = value;
    }

    public Storage getStorage() {
        return storage;
    }

    public void setStorage(Storage value) {
        this.storage = value;
    }

}
