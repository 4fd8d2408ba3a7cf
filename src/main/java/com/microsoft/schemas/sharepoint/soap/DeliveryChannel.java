/*
 * Abstract base type with no fields; @XmlSeeAlso makes JAXB register EmailChannel so that subtype
 * can be bound through this type.
 */
package com.microsoft.schemas.sharepoint.soap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeliveryChannel")
@XmlSeeAlso({
    EmailChannel.class
})
public abstract class DeliveryChannel {


}
