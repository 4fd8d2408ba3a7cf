/*
 * Request element for removing a tag by keyword text rather than by term ID, sending url then
 * keyword.
 */
package com.microsoft.schemas.sharepoint.soap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "url",
    "keyword"
})
@XmlRootElement(name = "DeleteTagByKeyword")
public class DeleteTagByKeyword {

    // Neither field carries @XmlElement, so each is optional and named after its field.
    protected String url;
    protected String keyword;

    public String getUrl() {
        return url;
    }

    public void setUrl(String value) {
        this.url = value;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String value) {
        this.keyword = value;
    }

}
