package com.microsoft.schemas.sharepoint.soap;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * Service endpoint interface for the StsAdapter service.
 * 
 * 
 */
@WebService(name = "StsAdapterSoap", targetNamespace = "http://schemas.microsoft.com/sharepoint/dsp")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
@XmlSeeAlso({
    // With the BARE style, queryRequest is the whole SOAP body element and is not wrapped per
    // operation. That is why query takes exactly one body parameter and has no wrapper classes.
    ObjectFactory.class
})
public interface StsAdapterSoap {


    /**
     * Sends a query request to the service.
     * 
     * @param queryRequest
     *     The query request.
     * @return
     *     returns com.microsoft.schemas.sharepoint.soap.QueryResponse
     */
    @WebMethod(operationName = "Query", action = "http://schemas.microsoft.com/sharepoint/dsp/queryRequest")
    @WebResult(name = "queryResponse", targetNamespace = "http://schemas.microsoft.com/sharepoint/dsp", partName = "queryRequestResult")
    public QueryResponse query(
        @WebParam(name = "queryRequest", targetNamespace = "http://schemas.microsoft.com/sharepoint/dsp", partName = "Request")
        QueryRequest queryRequest);

}
