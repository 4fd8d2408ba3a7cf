package com.microsoft.schemas.sharepoint.soap;

import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * Service endpoint interface of the SharepointEmailWS service, bound to its SharepointEmailWSSoap and SharepointEmailWSSoap12 ports.
 */
@WebService(targetNamespace = "http://microsoft.com/webservices/SharePoint/SharepointEmailWS/", name = "SharepointEmailWSSoap")
@XmlSeeAlso({ObjectFactory.class})
public interface SharepointEmailWSSoap {

}
