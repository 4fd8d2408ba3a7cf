package com.microsoft.schemas.sharepoint.soap;

import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * Service endpoint interface of the Dws service, bound to its DwsSoap and DwsSoap12 ports.
 */
@WebService(targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/dws/", name = "DwsSoap")
@XmlSeeAlso({ObjectFactory.class})
public interface DwsSoap {

}
