/*
 * JAXB request body for GetWebPartProperties2. It carries the same pageUrl and storage fields as
 * GetWebPartProperties plus a behavior value. Elements are emitted in the order pageUrl, storage,
 * behavior.
 */
package com.microsoft.schemas.sharepoint.soap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"pageUrl", "storage", "behavior" })
@XmlRootElement(name = "GetWebPartProperties2")
public class GetWebPartProperties2 {

    protected String pageUrl;

    // Written as xs:string text; marked required in the schema, yet this class performs no null
    // check before marshalling.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected Storage storage;

    // Also serialized as string text after storage; like storage, its required flag is not
    // enforced by the setter.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected SPWebServiceBehavior behavior;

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

    public SPWebServiceBehavior getBehavior() {
        return behavior;
    }

    public void setBehavior(SPWebServiceBehavior value) {
        this.behavior = value;
    }

}
