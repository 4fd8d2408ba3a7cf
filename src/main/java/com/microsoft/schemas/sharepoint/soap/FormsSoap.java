/*
 * Defines the remote form operations as a JAX-WS endpoint interface, and the proxies returned by
 * Forms.getFormsSoap and getFormsSoap12 implement it. Each call wraps its arguments in the request
 * wrapper class named in its annotations and sends it with the given SOAP action. The returned
 * value is the result element taken out of the matching response wrapper.
 */
package com.microsoft.schemas.sharepoint.soap;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/", name = "FormsSoap")
@XmlSeeAlso({ObjectFactory.class})
public interface FormsSoap {

    // listName becomes the only child of the GetFormCollection element, and the caller gets back
    // only the inner GetFormCollectionResult, not the whole response.
    @WebResult(name = "GetFormCollectionResult", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/")
    @RequestWrapper(localName = "GetFormCollection", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/", className = "com.microsoft.schemas.sharepoint.soap.GetFormCollection")
    @WebMethod(operationName = "GetFormCollection", action = "http://schemas.microsoft.com/sharepoint/soap/GetFormCollection")
    @ResponseWrapper(localName = "GetFormCollectionResponse", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/", className = "com.microsoft.schemas.sharepoint.soap.GetFormCollectionResponse")
    public GetFormCollectionResponse.GetFormCollectionResult getFormCollection(
        @WebParam(name = "listName", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/")
        java.lang.String listName
    );

    // The two parameters are written into the GetForm wrapper as listName and formUrl, matched by
    // their @WebParam names, so renaming either one changes the request.
    @WebResult(name = "GetFormResult", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/")
    @RequestWrapper(localName = "GetForm", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/", className = "com.microsoft.schemas.sharepoint.soap.GetForm")
    @WebMethod(operationName = "GetForm", action = "http://schemas.microsoft.com/sharepoint/soap/GetForm")
    @ResponseWrapper(localName = "GetFormResponse", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/", className = "com.microsoft.schemas.sharepoint.soap.GetFormResponse")
    public GetFormResponse.GetFormResult getForm(
        @WebParam(name = "listName", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/")
        java.lang.String listName,
        @WebParam(name = "formUrl", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/")
        java.lang.String formUrl
    );
}
