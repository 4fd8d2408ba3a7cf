/*
 * Maps the empty PropagateRatingResponse XML element through JAXB; the class has no fields, so it
 * binds to an element with no content.
 */
package com.microsoft.schemas.sharepoint.soap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "PropagateRatingResponse")
public class PropagateRatingResponse {

}
