/*
 * Binds the reply element of a delete-distribution-group call, carrying one RequestResponse value
 * through a plain getter and setter.
 */
package com.microsoft.schemas.sharepoint.soap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "deleteDistributionGroupResult"
})
@XmlRootElement(name = "DeleteDistributionGroupResponse")
public class DeleteDistributionGroupResponse {

    // Bound under the element name DeleteDistributionGroupResult; stays null when the reply omits
    // that element.
    @XmlElement(name = "DeleteDistributionGroupResult")
    protected RequestResponse deleteDistributionGroupResult;

    public RequestResponse getDeleteDistributionGroupResult() {
        return deleteDistributionGroupResult;
    }

    public void setDeleteDistributionGroupResult(RequestResponse value) {
        this.deleteDistributionGroupResult = value;
    }

}
