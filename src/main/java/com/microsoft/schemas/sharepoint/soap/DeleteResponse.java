/*
 * Binds a delete reply whose DeleteResult body is free-form mixed XML. The outer class holds one
 * nested DeleteResult, and its content list collects text and child elements in document order.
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
@XmlType(name = "", propOrder = {
    "deleteResult"
})
@XmlRootElement(name = "DeleteResponse")
public class DeleteResponse {

    @XmlElement(name = "DeleteResult")
    protected DeleteResponse.DeleteResult deleteResult;

    public DeleteResponse.DeleteResult getDeleteResult() {
        return deleteResult;
    }

    public void setDeleteResult(DeleteResponse.DeleteResult value) {
        this.deleteResult = value;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "content"
    })
    public static class DeleteResult {

        // Text arrives as String entries, elements with a known root binding become those objects,
        // and any others stay as DOM elements.
        @XmlMixed
        @XmlAnyElement(lax = true)
        protected List<Object> content;

        // Creates the list on first call and returns the live list, so callers add or remove
        // entries on it directly; there is no setter.
        public List<Object> getContent() {
            if (content == null) {
                content = new ArrayList<Object>();
            }
            return this.content;
        }

    }

}
