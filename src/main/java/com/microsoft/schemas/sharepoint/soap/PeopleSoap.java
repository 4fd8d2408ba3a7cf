package com.microsoft.schemas.sharepoint.soap;

import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * Service endpoint interface of the People service, bound to its PeopleSoap and PeopleSoap12 ports.
 */
@WebService(targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/", name = "PeopleSoap")
@XmlSeeAlso({ObjectFactory.class})
public interface PeopleSoap {

}
