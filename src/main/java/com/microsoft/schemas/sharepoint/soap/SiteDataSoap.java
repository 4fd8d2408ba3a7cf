package com.microsoft.schemas.sharepoint.soap;

import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * Service endpoint interface of the SiteData service, bound to its SiteDataSoap and SiteDataSoap12 ports.
 */
@WebService(targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/", name = "SiteDataSoap")
@XmlSeeAlso({ObjectFactory.class})
public interface SiteDataSoap {

}
