/*
 * Request element naming a list and one of its views to delete, marshalled as listName then
 * viewName.
 */
package com.microsoft.schemas.sharepoint.soap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "listName",
    "viewName"
})
@XmlRootElement(name = "DeleteView")
public class DeleteView {

    // Both elements are optional in the binding and take their field names; a null value is left
    // out of the XML.
    protected String listName;
    protected String viewName;

    public String getListName() {
        return listName;
    }

    public void setListName(String value) {
        this.listName = value;
    }

    public String getViewName() {
        return viewName;
    }

    public void setViewName(String value) {
        this.viewName = value;
    }

}
