/*
 * Binds a download reply whose DownloadResult body is free-form mixed XML. The outer class holds
 * one nested DownloadResult, and its content list gathers text and child elements in document
 * order, so callers walk that list to read the payload.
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
    "downloadResult"
})
@XmlRootElement(name = "DownloadResponse")
public class DownloadResponse {

    @XmlElement(name = "DownloadResult")
    protected DownloadResponse.DownloadResult downloadResult;

    public DownloadResponse.DownloadResult getDownloadResult() {
        return downloadResult;
    }

    public void setDownloadResult(DownloadResponse.DownloadResult value) {
        this.downloadResult = value;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "content"
    })
    public static class DownloadResult {

        // Text arrives as String entries, elements with a known root binding become those objects,
        // and any others stay as DOM elements.
        @XmlMixed
        @XmlAnyElement(lax = true)
        protected List<Object> content;

        // Creates the list on first call and returns the live list, so callers add or remove
        // entries on it directly; there is no setter, and a later call returns that same list.
        public List<Object> getContent() {
            if (content == null) {
                content = new ArrayList<Object>();
            }
            return this.content;
        }

    }

}
