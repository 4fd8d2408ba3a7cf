/*
 * Named schema type pairing an optional ID string with a required ErrorType, marshalled in that
 * order.
 */
package com.microsoft.schemas.sharepoint.soap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeleteFailure", propOrder = {
    "id",
    "error"
})
public class DeleteFailure {

    // Mapped to the element ID; the accessors are named getID and setID rather than after the
    // field.
    @XmlElement(name = "ID")
    protected String id;
    // The enum is written as an xs:string; it is required only in the schema mapping, and setError
    // still accepts null.
    @XmlElement(name = "Error", required = true)
    @XmlSchemaType(name = "string")
    protected ErrorType error;

    public String getID() {
        return id;
    }

    public void setID(String value) {
        this.id = value;
    }
    public ErrorType getError() {
        return error;
    }

    public void setError(ErrorType value) {
        this.error = value;
    }

}
