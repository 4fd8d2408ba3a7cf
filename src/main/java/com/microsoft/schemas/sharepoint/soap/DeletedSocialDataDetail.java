/*
 * Abstract base for the DeletedSocialDataDetail type. @XmlSeeAlso registers the two subclasses
 * with the context so that xsi:type values resolve to them.
 */
package com.microsoft.schemas.sharepoint.soap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DeletedSocialDataDetail complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeletedSocialDataDetail")
@XmlSeeAlso({
    // Listing both subclasses lets instances of either marshal as this base type.
    DeletedSocialRatingDetail.class,
    DeletedSocialTagDetail.class
})
public abstract class DeletedSocialDataDetail {


}
