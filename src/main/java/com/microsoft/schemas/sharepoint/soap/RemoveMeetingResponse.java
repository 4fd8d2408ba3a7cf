/*
 * Maps the empty RemoveMeetingResponse XML element through JAXB; having no fields, it binds to an
 * element without content.
 */
package com.microsoft.schemas.sharepoint.soap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "RemoveMeetingResponse")
public class RemoveMeetingResponse {

}
