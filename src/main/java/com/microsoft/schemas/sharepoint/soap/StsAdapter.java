/*
 * Builds JAX-WS client proxies for the StsAdapter service in the dsp namespace, following the same
 * pattern as the other Service subclasses. A static initializer parses a fixed local WSDL file URL
 * once and stores either the URL or a WebServiceException that wraps the parse failure.
 * Constructors without a URL argument read the location through __getWsdlLocation, which throws
 * the stored exception, so the failure appears at construction time. The getters return
 * StsAdapterSoap proxies for one of two port names, optionally configured with WebServiceFeature
 * values.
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

/**
 * Client entry point for the StsAdapter service.
 * 
 * 
 */
@WebServiceClient(name = "StsAdapter", targetNamespace = "http://schemas.microsoft.com/sharepoint/dsp", wsdlLocation = "file:/C:/Users/builder/git/jetl_work/wsdl/dspsts.wsdl")
public class StsAdapter
    extends Service
{

    /**
     * Null when the URL failed to parse; in that case the exception field below holds the cause.
     */
    private final static URL STSADAPTER_WSDL_LOCATION;
    private final static WebServiceException STSADAPTER_EXCEPTION;
    private final static QName STSADAPTER_QNAME = new QName("http://schemas.microsoft.com/sharepoint/dsp", "StsAdapter");

    static {
        URL url = null;
        WebServiceException e = null;
        // The URL is parsed only once, at class load, and every default-location instance reuses
        // the result.
        try {
            url = new URL("file:/C:/Users/builder/git/jetl_work/wsdl/dspsts.wsdl");
        } catch (MalformedURLException ex) {
            // The error is deferred instead of thrown, so a bad URL does not break loading of this
            // class.
            e = new WebServiceException(ex);
        }
        STSADAPTER_WSDL_LOCATION = url;
        STSADAPTER_EXCEPTION = e;
    }

    public StsAdapter() {
        super(__getWsdlLocation(), STSADAPTER_QNAME);
    }

    public StsAdapter(WebServiceFeature... features) {
        super(__getWsdlLocation(), STSADAPTER_QNAME, features);
    }

    /**
     * Constructors that are given a WSDL location never consult the stored URL or exception.
     */
    public StsAdapter(URL wsdlLocation) {
        super(wsdlLocation, STSADAPTER_QNAME);
    }

    public StsAdapter(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, STSADAPTER_QNAME, features);
    }

    public StsAdapter(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public StsAdapter(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return
     *     returns StsAdapterSoap
     */
    @WebEndpoint(name = "StsAdapterSoap")
    public StsAdapterSoap getStsAdapterSoap() {
        // The same StsAdapterSoap interface backs both port names; only the QName given to getPort
        // selects the port.
        return super.getPort(new QName("http://schemas.microsoft.com/sharepoint/dsp", "StsAdapterSoap"), StsAdapterSoap.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns StsAdapterSoap
     */
    @WebEndpoint(name = "StsAdapterSoap")
    public StsAdapterSoap getStsAdapterSoap(WebServiceFeature... features) {
        return super.getPort(new QName("http://schemas.microsoft.com/sharepoint/dsp", "StsAdapterSoap"), StsAdapterSoap.class, features);
    }

    /**
     * 
     * @return
     *     returns StsAdapterSoap
     */
    @WebEndpoint(name = "StsAdapterSoap12")
    public StsAdapterSoap getStsAdapterSoap12() {
        return super.getPort(new QName("http://schemas.microsoft.com/sharepoint/dsp", "StsAdapterSoap12"), StsAdapterSoap.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns StsAdapterSoap
     */
    @WebEndpoint(name = "StsAdapterSoap12")
    public StsAdapterSoap getStsAdapterSoap12(WebServiceFeature... features) {
        return super.getPort(new QName("http://schemas.microsoft.com/sharepoint/dsp", "StsAdapterSoap12"), StsAdapterSoap.class, features);
    }

    /**
     * This is the only place the stored exception is raised, and the same instance is thrown on
     * every call.
     */
    private static URL __getWsdlLocation() {
        if (STSADAPTER_EXCEPTION!= null) {
            throw STSADAPTER_EXCEPTION;
        }
        return STSADAPTER_WSDL_LOCATION;
    }

}
