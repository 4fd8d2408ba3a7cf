/*
 * Binds the reply element of a workspace-delete call, exposing its single DeleteDwsResult text
 * through a getter and setter.
 */
package com.microsoft.schemas.sharepoint.soap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "deleteDwsResult"
})
@XmlRootElement(name = "DeleteDwsResponse")
public class DeleteDwsResponse {

    // Kept as a raw String, so any structure inside the result is not parsed here; null when the
    // element is absent.
    @XmlElement(name = "DeleteDwsResult")
    protected String deleteDwsResult;

    public String getDeleteDwsResult() {
        return deleteDwsResult;
    }

    public void setDeleteDwsResult(String value) {
        this.deleteDwsResult = value;
    }

}
