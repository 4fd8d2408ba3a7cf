/*
 * Binds GetWebPartPropertiesResponse through JAXB. It holds one GetWebPartPropertiesResult child
 * whose mixed XML content the nested class keeps as a raw list of Strings and elements. Callers
 * fetch the result and then walk getContent.
 */
package com.microsoft.schemas.sharepoint.soap;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlMixed;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"getWebPartPropertiesResult" })
@XmlRootElement(name = "GetWebPartPropertiesResponse")
public class GetWebPartPropertiesResponse {

    // Null when the response omits the GetWebPartPropertiesResult element.
    @XmlElement(name = "GetWebPartPropertiesResult")
    protected GetWebPartPropertiesResult getWebPartPropertiesResult;

    public GetWebPartPropertiesResult getGetWebPartPropertiesResult() {
        return getWebPartPropertiesResult;
    }

    public void setGetWebPartPropertiesResult(GetWebPartPropertiesResult value) {
        this.getWebPartPropertiesResult = value;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"content" })
    public static class GetWebPartPropertiesResult {

        // Mixed content interleaves text and element entries in document order, so callers must
        // check each entry's type.
        @XmlMixed
        @XmlAnyElement(lax = true)
        protected List<Object> content;

        public List<Object> getContent() {
            // Lazy initialization ensures a non-null list that the caller may modify directly.
            if (content == null) {
                content = new ArrayList<Object>();
            }
            return this.content;
        }

    }

}
