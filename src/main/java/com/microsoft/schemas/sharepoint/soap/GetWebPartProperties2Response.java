/*
 * Binds GetWebPartProperties2Response through JAXB. The outer class wraps one
 * GetWebPartProperties2Result child, and the nested class keeps that child's mixed content as an
 * untyped list. Read the result first, then iterate getContent.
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
@XmlType(name = "", propOrder = {"getWebPartProperties2Result" })
@XmlRootElement(name = "GetWebPartProperties2Response")
public class GetWebPartProperties2Response {

    @XmlElement(name = "GetWebPartProperties2Result")
    protected GetWebPartProperties2Result getWebPartProperties2Result;

    public GetWebPartProperties2Result getGetWebPartProperties2Result() {
        return getWebPartProperties2Result;
    }

    public void setGetWebPartProperties2Result(GetWebPartProperties2Result value) {
        this.getWebPartProperties2Result = value;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"content" })
    public static class GetWebPartProperties2Result {

        // Text pieces become Strings and unknown child elements stay as DOM nodes; only classes
        // registered in the JAXB context are unmarshalled into typed objects.
        @XmlMixed
        @XmlAnyElement(lax = true)
        protected List<Object> content;

        public List<Object> getContent() {
            // Creates the list on first access, so a missing element yields an empty list rather
            // than null.
            if (content == null) {
                content = new ArrayList<Object>();
            }
            return this.content;
        }

    }

}
