/*
 * Named schema subtype of DeletedSocialDataDetail that adds no fields, so it marshals only the
 * inherited elements.
 */
package com.microsoft.schemas.sharepoint.soap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeletedSocialRatingDetail")
public class DeletedSocialRatingDetail
    extends DeletedSocialDataDetail
{


}
