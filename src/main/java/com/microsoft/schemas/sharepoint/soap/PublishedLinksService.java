/*
 * Builds JAX-WS client proxies for the published-links SOAP service. A static initializer parses a
 * fixed local WSDL file URL once, at class load, and keeps either that URL or the parse error. The
 * constructors that take no URL read it through __getWsdlLocation, which rethrows a stored error,
 * so a bad built-in location fails when a service is constructed rather than when the class loads.
 * Constructors given a URL, and optionally a service QName, skip the stored location. The port
 * getters ask the base Service for a PublishedLinksServiceSoap proxy bound to one of two named
 * ports.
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

@WebServiceClient(name = "PublishedLinksService", targetNamespace = "http://microsoft.com/webservices/SharePointPortalServer/PublishedLinksService", wsdlLocation = "file:/C:/Users/Jane%20Doe/git/jetl_work/wsdl/publishedlinksservice.wsdl")
public class PublishedLinksService extends Service
{

    private final static URL PUBLISHEDLINKSSERVICE_WSDL_LOCATION;
    /**
     * Holds the MalformedURLException wrapped as a WebServiceException if the built-in URL fails
     * to parse, else null; after class load exactly one of this and the location field is
     * non-null.
     */
    private final static WebServiceException PUBLISHEDLINKSSERVICE_EXCEPTION;
    /**
     * Default service name for every constructor that takes no QName argument; the QName-taking
     * constructors replace it.
     */
    private final static QName PUBLISHEDLINKSSERVICE_QNAME = new QName("http://microsoft.com/webservices/SharePointPortalServer/PublishedLinksService", "PublishedLinksService");

    static {
        // Local temporaries let each static final field be assigned exactly once after the try,
        // whichever branch runs.
        URL url = null;
        WebServiceException e = null;
        try {
            url = new URL("file:/C:/Users/Jane%20Doe/git/jetl_work/wsdl/publishedlinksservice.wsdl");
        } catch (MalformedURLException ex) {
            // The error is stored instead of thrown, so class loading still succeeds and
            // constructors given an explicit URL keep working.
            e = new WebServiceException(ex);
        }
        PUBLISHEDLINKSSERVICE_WSDL_LOCATION = url;
        PUBLISHEDLINKSSERVICE_EXCEPTION = e;
    }

    /**
     * Uses the built-in WSDL location and throws the stored WebServiceException if that URL failed
     * to parse.
     */
    public PublishedLinksService() {
        super(__getWsdlLocation(), PUBLISHEDLINKSSERVICE_QNAME);
    }

    public PublishedLinksService(WebServiceFeature... features) {
        super(__getWsdlLocation(), PUBLISHEDLINKSSERVICE_QNAME, features);
    }

    /**
     * Does not call __getWsdlLocation, so a stored parse error never affects this path.
     */
    public PublishedLinksService(URL wsdlLocation) {
        super(wsdlLocation, PUBLISHEDLINKSSERVICE_QNAME);
    }

    public PublishedLinksService(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, PUBLISHEDLINKSSERVICE_QNAME, features);
    }

    public PublishedLinksService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public PublishedLinksService(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return
     *     returns PublishedLinksServiceSoap
     */
    @WebEndpoint(name = "PublishedLinksServiceSoap")
    public PublishedLinksServiceSoap getPublishedLinksServiceSoap() {
        // Each call creates a new QName and asks the base Service for a fresh typed proxy for this
        // port name.
        return super.getPort(new QName("http://microsoft.com/webservices/SharePointPortalServer/PublishedLinksService", "PublishedLinksServiceSoap"), PublishedLinksServiceSoap.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns PublishedLinksServiceSoap
     */
    @WebEndpoint(name = "PublishedLinksServiceSoap")
    public PublishedLinksServiceSoap getPublishedLinksServiceSoap(WebServiceFeature... features) {
        return super.getPort(new QName("http://microsoft.com/webservices/SharePointPortalServer/PublishedLinksService", "PublishedLinksServiceSoap"), PublishedLinksServiceSoap.class, features);
    }

    /**
     * 
     * @return
     *     returns PublishedLinksServiceSoap
     */
    @WebEndpoint(name = "PublishedLinksServiceSoap12")
    public PublishedLinksServiceSoap getPublishedLinksServiceSoap12() {
        // Returns the same interface type as the getter above, but bound to the port named
        // PublishedLinksServiceSoap12.
        return super.getPort(new QName("http://microsoft.com/webservices/SharePointPortalServer/PublishedLinksService", "PublishedLinksServiceSoap12"), PublishedLinksServiceSoap.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns PublishedLinksServiceSoap
     */
    @WebEndpoint(name = "PublishedLinksServiceSoap12")
    public PublishedLinksServiceSoap getPublishedLinksServiceSoap12(WebServiceFeature... features) {
        return super.getPort(new QName("http://microsoft.com/webservices/SharePointPortalServer/PublishedLinksService", "PublishedLinksServiceSoap12"), PublishedLinksServiceSoap.class, features);
    }

    /**
     * Rethrows the same stored exception instance on every call after a failed parse; otherwise
     * returns the parsed URL.
     */
    private static URL __getWsdlLocation() {
        if (PUBLISHEDLINKSSERVICE_EXCEPTION!= null) {
            throw PUBLISHEDLINKSSERVICE_EXCEPTION;
        }
        return PUBLISHEDLINKSSERVICE_WSDL_LOCATION;
    }

}
