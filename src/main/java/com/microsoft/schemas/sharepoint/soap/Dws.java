/*
 * Client-side JAX-WS service for the Dws endpoint, from which callers obtain DwsSoap proxies. A
 * static block parses the built-in WSDL location once; the two constructors without a location
 * fetch it through __getWsdlLocation, while the others take the caller's URL and skip that check.
 * Both pairs of port getters return the same DwsSoap interface and differ only in the port QName
 * passed to getPort.
 */
package com.microsoft.schemas.sharepoint.soap;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "Dws", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/dws/", wsdlLocation = "file:/C:/Users/Sample%20User/git/jetl_work/wsdl/dws.wsdl")
public class Dws
    extends Service
{

    /**
     * Set once by the static block; after it runs, exactly one of the URL and the exception is
     * non-null.
     */
    private final static URL DWS_WSDL_LOCATION;
    private final static WebServiceException DWS_EXCEPTION;
    private final static QName DWS_QNAME = new QName("http://schemas.microsoft.com/sharepoint/soap/dws/", "Dws");

    static {
        // A parse failure is captured rather than thrown, so class loading succeeds and the error
        // surfaces only when a default-location constructor runs.
        URL url = null;
        WebServiceException e = null;
        try {
            url = new URL("file:/C:/Users/Sample%20User/git/jetl_work/wsdl/dws.wsdl");
        } catch (MalformedURLException ex) {
            e = new WebServiceException(ex);
        }
        DWS_WSDL_LOCATION = url;
        DWS_EXCEPTION = e;
    }

    public Dws() {
        super(__getWsdlLocation(), DWS_QNAME);
    }

    public Dws(WebServiceFeature... features) {
        super(__getWsdlLocation(), DWS_QNAME, features);
    }

    public Dws(URL wsdlLocation) {
        super(wsdlLocation, DWS_QNAME);
    }

    public Dws(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, DWS_QNAME, features);
    }

    public Dws(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public Dws(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * Builds a proxy for the DwsSoap port using the service's own WSDL location.
     */
    @WebEndpoint(name = "DwsSoap")
    public DwsSoap getDwsSoap() {
        return super.getPort(new QName("http://schemas.microsoft.com/sharepoint/soap/dws/", "DwsSoap"), DwsSoap.class);
    }

    /**
     * Same port as the no-argument form, with the given features applied to the returned proxy.
     */
    @WebEndpoint(name = "DwsSoap")
    public DwsSoap getDwsSoap(WebServiceFeature... features) {
        return super.getPort(new QName("http://schemas.microsoft.com/sharepoint/soap/dws/", "DwsSoap"), DwsSoap.class, features);
    }

    /**
     * Same proxy interface as getDwsSoap, bound to the DwsSoap12 port instead.
     */
    @WebEndpoint(name = "DwsSoap12")
    public DwsSoap getDwsSoap12() {
        return super.getPort(new QName("http://schemas.microsoft.com/sharepoint/soap/dws/", "DwsSoap12"), DwsSoap.class);
    }

    @WebEndpoint(name = "DwsSoap12")
    public DwsSoap getDwsSoap12(WebServiceFeature... features) {
        return super.getPort(new QName("http://schemas.microsoft.com/sharepoint/soap/dws/", "DwsSoap12"), DwsSoap.class, features);
    }

    /**
     * Rethrows the stored WebServiceException on every call if the built-in URL failed to parse;
     * otherwise returns the parsed URL.
     */
    private static URL __getWsdlLocation() {
        if (DWS_EXCEPTION!= null) {
            throw DWS_EXCEPTION;
        }
        return DWS_WSDL_LOCATION;
    }

}
