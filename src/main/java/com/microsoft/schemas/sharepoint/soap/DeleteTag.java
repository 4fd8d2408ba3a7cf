/*
 * Request element for removing a tag, marshalling a url followed by a required termID in that
 * fixed order.
 */
package com.microsoft.schemas.sharepoint.soap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "url",
    "termID"
})
@XmlRootElement(name = "DeleteTag")
public class DeleteTag {

    // Unannotated, so the element is named url and may be absent.
    protected String url;
    // Required only in the schema mapping; setTermID still accepts null.
    @XmlElement(required = true)
    protected String termID;

    public String getUrl() {
        return url;
    }

    public void setUrl(String value) {
        this.url = value;
    }

    public String getTermID() {
        return termID;
    }

    public void setTermID(String value) {
        this.termID = value;
    }

}
