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
 * <p>A site is a special Web site that exists below the root level. Web services within the Sites set of operations operate on a site collection or site. An example of a site is http://&lt;server_name&gt;/sites/marketing.</p>
 * 
 */
@WebServiceClient(name = "Sites", 
                  wsdlLocation = "file:/C:/Users/Example%20User/git/jetl_work/wsdl/sites.wsdl",
                  targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/") 
public class Sites extends Service {

    /**
     * Default WSDL location from class load. It is null only if parsing failed, in which case
     * SITES_EXCEPTION holds the cause.
     */
    private final static URL SITES_WSDL_LOCATION;
    private final static WebServiceException SITES_EXCEPTION;
    private final static QName SITES_QNAME = new QName("http://schemas.microsoft.com/sharepoint/soap/", "Sites");

    static {
        // The parse error is kept instead of thrown so the class still loads. Only the
        // default-location constructors report it.
        URL url = null;
        WebServiceException e = null;
        try {
            url = new URL("file:/C:/Users/Example%20User/git/jetl_work/wsdl/sites.wsdl");
        } catch (MalformedURLException ex) {
            e = new WebServiceException(ex);
        }
        SITES_WSDL_LOCATION = url;
        SITES_EXCEPTION = e;
    }

    /**
     * These two constructors use the hard-coded default file location, which must be reachable
     * from the running machine.
     */
    public Sites() {
        super(__getWsdlLocation(), SITES_QNAME);
    }

    public Sites(WebServiceFeature... features) {
        super(__getWsdlLocation(), SITES_QNAME, features);
    }

    /**
     * An explicit URL avoids the default location and its stored error.
     */
    public Sites(URL wsdlLocation) {
        super(wsdlLocation, SITES_QNAME);
    }

    public Sites(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, SITES_QNAME, features);
    }

    /**
     * The service name given replaces SITES_QNAME and must exist in the WSDL.
     */
    public Sites(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public Sites(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return
     *     returns SitesSoap
     */
    @WebEndpoint(name = "SitesSoap")
    public SitesSoap getSitesSoap() {
        // SOAP 1.1 port. getSitesSoap12 returns the same interface bound to the SOAP 1.2 port.
        return super.getPort(new QName("http://schemas.microsoft.com/sharepoint/soap/", "SitesSoap"), SitesSoap.class);
    }

    /**
     * 
     * @param features
     *            A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns SitesSoap
     */
    @WebEndpoint(name = "SitesSoap")
    public SitesSoap getSitesSoap(WebServiceFeature... features) {
        return super.getPort(new QName("http://schemas.microsoft.com/sharepoint/soap/", "SitesSoap"), SitesSoap.class, features);
    }


    /**
     * 
     * @return
     *     returns SitesSoap
     */
    @WebEndpoint(name = "SitesSoap12")
    public SitesSoap getSitesSoap12() {
        return super.getPort(new QName("http://schemas.microsoft.com/sharepoint/soap/", "SitesSoap12"), SitesSoap.class);
    }

    /**
     * 
     * @param features
     *            A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns SitesSoap
     */
    @WebEndpoint(name = "SitesSoap12")
    public SitesSoap getSitesSoap12(WebServiceFeature... features) {
        return super.getPort(new QName("http://schemas.microsoft.com/sharepoint/soap/", "SitesSoap12"), SitesSoap.class, features);
    }

    // Rethrows a malformed default WSDL location when the default one is used
    private static URL __getWsdlLocation() {
        // Throws the stored exception, the same instance on every call.
        if (SITES_EXCEPTION != null) {
            throw SITES_EXCEPTION;
        }
        return SITES_WSDL_LOCATION;
    }

}
