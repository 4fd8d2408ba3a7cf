/**
 * Binds every JAXB element in this package to the package's SOAP namespace, qualified.
 */
@javax.xml.bind.annotation.XmlSchema(namespace = "http://schemas.microsoft.com/sharepoint/soap/", elementFormDefault = javax.xml.bind.annotation.XmlNsForm.QUALIFIED)
package com.microsoft.schemas.sharepoint.soap;
