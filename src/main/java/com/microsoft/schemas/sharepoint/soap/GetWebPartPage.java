/*
 * JAXB request body for GetWebPartPage, carrying a document name and a behavior value, emitted in
 * that order.
 */
package com.microsoft.schemas.sharepoint.soap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"documentName", "behavior" })
@XmlRootElement(name = "GetWebPartPage")
public class GetWebPartPage {

    protected String documentName;

    // Written as an xs:string value; required marks it mandatory in the schema, but nothing in
    // this class rejects null.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected SPWebServiceBehavior behavior;

    public String getDocumentName() {
        return documentName;
    }

    public void setDocumentName(String value) {
        this.documentName = value;
    }

    public SPWebServiceBehavior getBehavior() {
        return behavior;
    }

    public void setBehavior(SPWebServiceBehavior value) {
        this.behavior = value;
    }

}
