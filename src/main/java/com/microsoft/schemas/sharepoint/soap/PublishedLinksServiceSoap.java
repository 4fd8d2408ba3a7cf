package com.microsoft.schemas.sharepoint.soap;

import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * Service endpoint interface of the PublishedLinksService service, bound to its PublishedLinksServiceSoap and PublishedLinksServiceSoap12 ports.
 */
@WebService(targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/PublishedLinksService", name = "PublishedLinksServiceSoap")
@XmlSeeAlso({ObjectFactory.class})
public interface PublishedLinksServiceSoap {

}
