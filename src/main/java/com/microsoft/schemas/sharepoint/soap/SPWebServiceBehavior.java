package com.microsoft.schemas.sharepoint.soap;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SPWebServiceBehavior.
 * 
 * <p>The code that uses this type names none of its values, so no constant is declared.
 * 
 */
@XmlType(name = "SPWebServiceBehavior")
@XmlEnum
public enum SPWebServiceBehavior {


}
