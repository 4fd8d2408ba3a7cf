package com.microsoft.schemas.sharepoint.soap;

import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * Service endpoint interface of the Imaging service, bound to its ImagingSoap and ImagingSoap12 ports.
 */
@WebService(targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/ois/", name = "ImagingSoap")
@XmlSeeAlso({ObjectFactory.class})
public interface ImagingSoap {

}
