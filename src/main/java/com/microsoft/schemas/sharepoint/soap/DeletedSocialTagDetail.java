/*
 * Subtype of DeletedSocialDataDetail that appends a required TermID element after the inherited
 * ones.
 */
package com.microsoft.schemas.sharepoint.soap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeletedSocialTagDetail", propOrder = {
    "termID"
})
public class DeletedSocialTagDetail
    extends DeletedSocialDataDetail
{

    // Bound as TermID; required only in the schema mapping, so setTermID can still store null.
    @XmlElement(name = "TermID", required = true)
    protected String termID;

    public String getTermID() {
        return termID;
    }

    public void setTermID(String value) {
        this.termID = value;
    }

}
