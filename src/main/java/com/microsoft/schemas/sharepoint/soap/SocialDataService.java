/*
 * Builds JAX-WS client proxies for the social data service. A static initializer parses one fixed
 * local WSDL file URL when the class loads and keeps either the URL or a WebServiceException that
 * wraps the parse failure. Constructors that take no URL get that location through
 * __getWsdlLocation, which rethrows the stored exception, so a bad URL surfaces when an instance
 * is created, not when the class loads. The four getters return SocialDataServiceSoap proxies for
 * one of two port names in the service namespace, with or without extra features.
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
 * Client entry point for the social data service.
 * 
 */
@WebServiceClient(name = "SocialDataService", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", wsdlLocation = "file:/C:/Users/builder/git/jetl_work/wsdl/socialdataservice.wsdl")
public class SocialDataService
    extends Service
{

    /**
     * After class initialization exactly one of this field and the exception below is non-null:
     * the URL on success, null on failure.
     */
    private final static URL SOCIALDATASERVICE_WSDL_LOCATION;
    private final static WebServiceException SOCIALDATASERVICE_EXCEPTION;
    private final static QName SOCIALDATASERVICE_QNAME = new QName("http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", "SocialDataService");

    static {
        // Both locals start null so that each final static field is assigned exactly once,
        // whichever branch runs.
        URL url = null;
        WebServiceException e = null;
        try {
            url = new URL("file:/C:/Users/builder/git/jetl_work/wsdl/socialdataservice.wsdl");
        } catch (MalformedURLException ex) {
            // The failure is stored rather than thrown, so class loading still succeeds and only
            // the default-location constructors fail.
            e = new WebServiceException(ex);
        }
        SOCIALDATASERVICE_WSDL_LOCATION = url;
        SOCIALDATASERVICE_EXCEPTION = e;
    }

    /**
     * The default-location constructors call __getWsdlLocation inside the super call, so a stored
     * parse failure propagates from here.
     */
    public SocialDataService() {
        super(__getWsdlLocation(), SOCIALDATASERVICE_QNAME);
    }

    public SocialDataService(WebServiceFeature... features) {
        super(__getWsdlLocation(), SOCIALDATASERVICE_QNAME, features);
    }

    /**
     * A WSDL location passed in by the caller bypasses __getWsdlLocation, so these constructors
     * work even if the built-in URL failed to parse.
     */
    public SocialDataService(URL wsdlLocation) {
        super(wsdlLocation, SOCIALDATASERVICE_QNAME);
    }

    public SocialDataService(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, SOCIALDATASERVICE_QNAME, features);
    }

    public SocialDataService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public SocialDataService(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return
     *     returns SocialDataServiceSoap
     */
    @WebEndpoint(name = "SocialDataServiceSoap")
    public SocialDataServiceSoap getSocialDataServiceSoap() {
        // Both port getters share one interface type and differ only in the port QName passed to
        // getPort; a new QName is built on each call.
        return super.getPort(new QName("http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", "SocialDataServiceSoap"), SocialDataServiceSoap.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns SocialDataServiceSoap
     */
    @WebEndpoint(name = "SocialDataServiceSoap")
    public SocialDataServiceSoap getSocialDataServiceSoap(WebServiceFeature... features) {
        return super.getPort(new QName("http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", "SocialDataServiceSoap"), SocialDataServiceSoap.class, features);
    }

    /**
     * 
     * @return
     *     returns SocialDataServiceSoap
     */
    @WebEndpoint(name = "SocialDataServiceSoap12")
    public SocialDataServiceSoap getSocialDataServiceSoap12() {
        return super.getPort(new QName("http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", "SocialDataServiceSoap12"), SocialDataServiceSoap.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns SocialDataServiceSoap
     */
    @WebEndpoint(name = "SocialDataServiceSoap12")
    public SocialDataServiceSoap getSocialDataServiceSoap12(WebServiceFeature... features) {
        return super.getPort(new QName("http://microsoft.com/webservices/SharePointPortalServer/SocialDataService", "SocialDataServiceSoap12"), SocialDataServiceSoap.class, features);
    }

    /**
     * Rethrows the same stored exception instance on every call instead of creating a new one.
     */
    private static URL __getWsdlLocation() {
        if (SOCIALDATASERVICE_EXCEPTION!= null) {
            throw SOCIALDATASERVICE_EXCEPTION;
        }
        return SOCIALDATASERVICE_WSDL_LOCATION;
    }

}
