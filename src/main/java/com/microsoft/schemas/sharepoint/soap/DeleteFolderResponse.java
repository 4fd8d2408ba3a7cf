/*
 * Binds the reply to a folder-delete call, carrying one optional DeleteFolderResult string with a
 * plain getter and setter.
 */
package com.microsoft.schemas.sharepoint.soap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "deleteFolderResult"
})
@XmlRootElement(name = "DeleteFolderResponse")
public class DeleteFolderResponse {

    // Raw result text; anything encoded inside it is left for callers to interpret.
    @XmlElement(name = "DeleteFolderResult")
    protected String deleteFolderResult;

    public String getDeleteFolderResult() {
        return deleteFolderResult;
    }

    public void setDeleteFolderResult(String value) {
        this.deleteFolderResult = value;
    }

}
