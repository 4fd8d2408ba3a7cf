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
 * <p>This Web service exposes interface methods for the SharePoint data and metadata objects of a site collection or site within a site collection. The methods on the Site interface operate directly with the database and use only Windows SharePoint Services, not the site definitions, FeatureDefinitions, or other files associated with the site.</p>
 * 
 */
@WebServiceClient(name = "SiteData", 
                  wsdlLocation = "file:/C:/Users/Example%20User/git/jetl_work/wsdl/sitedata.wsdl",
                  targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/") 
public class SiteData extends Service {

    /**
     * Default WSDL location, resolved once at class load. It is null exactly when the exception
     * field below is set, and the reverse.
     */
    private final static URL SITEDATA_WSDL_LOCATION;
    private final static WebServiceException SITEDATA_EXCEPTION;
    private final static QName SITEDATA_QNAME = new QName("http://schemas.microsoft.com/sharepoint/soap/", "SiteData");

    static {
        // Catching the MalformedURLException here keeps a bad default from breaking class
        // initialisation. The failure is deferred until a constructor needs the default.
        URL url = null;
        WebServiceException e = null;
        try {
            url = new URL("file:/C:/Users/Example%20User/git/jetl_work/wsdl/sitedata.wsdl");
        } catch (MalformedURLException ex) {
            e = new WebServiceException(ex);
        }
        SITEDATA_WSDL_LOCATION = url;
        SITEDATA_EXCEPTION = e;
    }

    /**
     * These two constructors depend on the hard-coded default file location. Code running
     * elsewhere should pass its own URL instead.
     */
    public SiteData() {
        super(__getWsdlLocation(), SITEDATA_QNAME);
    }

    public SiteData(WebServiceFeature... features) {
        super(__getWsdlLocation(), SITEDATA_QNAME, features);
    }

    /**
     * Passing a location bypasses the default URL and any error recorded for it.
     */
    public SiteData(URL wsdlLocation) {
        super(wsdlLocation, SITEDATA_QNAME);
    }

    public SiteData(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, SITEDATA_QNAME, features);
    }

    /**
     * The caller's service name replaces SITEDATA_QNAME and must name a service present in the
     * WSDL.
     */
    public SiteData(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public SiteData(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return
     *     returns SiteDataSoap
     */
    @WebEndpoint(name = "SiteDataSoap")
    public SiteDataSoap getSiteDataSoap() {
        // Returns the SiteDataSoap port. The SiteDataSoap12 methods below give the same interface
        // over SOAP 1.2.
        return super.getPort(new QName("http://schemas.microsoft.com/sharepoint/soap/", "SiteDataSoap"), SiteDataSoap.class);
    }

    /**
     * 
     * @param features
     *            A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns SiteDataSoap
     */
    @WebEndpoint(name = "SiteDataSoap")
    public SiteDataSoap getSiteDataSoap(WebServiceFeature... features) {
        return super.getPort(new QName("http://schemas.microsoft.com/sharepoint/soap/", "SiteDataSoap"), SiteDataSoap.class, features);
    }


    /**
     * 
     * @return
     *     returns SiteDataSoap
     */
    @WebEndpoint(name = "SiteDataSoap12")
    public SiteDataSoap getSiteDataSoap12() {
        return super.getPort(new QName("http://schemas.microsoft.com/sharepoint/soap/", "SiteDataSoap12"), SiteDataSoap.class);
    }

    /**
     * 
     * @param features
     *            A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns SiteDataSoap
     */
    @WebEndpoint(name = "SiteDataSoap12")
    public SiteDataSoap getSiteDataSoap12(WebServiceFeature... features) {
        return super.getPort(new QName("http://schemas.microsoft.com/sharepoint/soap/", "SiteDataSoap12"), SiteDataSoap.class, features);
    }

    // Rethrows a malformed default WSDL location when the default one is used
    private static URL __getWsdlLocation() {
        // Rethrows the exception captured at class load, the same instance each time.
        if (SITEDATA_EXCEPTION != null) {
            throw SITEDATA_EXCEPTION;
        }
        return SITEDATA_WSDL_LOCATION;
    }

}
