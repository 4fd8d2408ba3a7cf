/*
 * JAXB request body for GetWebPartPageDocument, holding only the document name string.
 */
package com.microsoft.schemas.sharepoint.soap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"documentName" })
@XmlRootElement(name = "GetWebPartPageDocument")
public class GetWebPartPageDocument {

    // The element name defaults to documentName; a null value omits the element when marshalled.
    protected String documentName;

    public String getDocumentName() {
        return documentName;
    }

    public void setDocumentName(String value) {
        this.documentName = value;
    }

}
