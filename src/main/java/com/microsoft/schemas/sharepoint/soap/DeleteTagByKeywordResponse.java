/*
 * Empty root element for the keyword-based tag-delete reply; it declares no fields, so it holds no
 * data after unmarshalling.
 */
package com.microsoft.schemas.sharepoint.soap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "DeleteTagByKeywordResponse")
public class DeleteTagByKeywordResponse {


}
