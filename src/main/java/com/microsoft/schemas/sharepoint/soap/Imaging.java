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
 * Client for the Imaging service. The no-argument and features-only constructors use the default
 * WSDL location built below. The other constructors use the location the caller passes and never
 * touch the default.
 */
@WebServiceClient(name = "Imaging", 
                  wsdlLocation = "file:/C:/Users/sample%20user/git/jetl_work/wsdl/imaging.wsdl",
                  targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/ois/") 
public class Imaging extends Service {

    /**
     * After class initialisation exactly one of these two fields is non-null: the URL if it
     * parsed, otherwise the wrapped exception.
     */
    private final static URL IMAGING_WSDL_LOCATION;
    private final static WebServiceException IMAGING_EXCEPTION;
    private final static QName IMAGING_QNAME = new QName("http://schemas.microsoft.com/sharepoint/soap/ois/", "Imaging");
    static {
        URL url = null;
        WebServiceException e = null;
        // The MalformedURLException is caught instead of escaping the static block, so a bad
        // default location does not stop the class from loading. The failure is only raised later,
        // when a constructor that relies on the default location runs.
        try {
            url = new URL("file:/C:/Users/sample%20user/git/jetl_work/wsdl/imaging.wsdl");
        } catch (MalformedURLException ex) {
            e = new WebServiceException(ex);
        }
        IMAGING_WSDL_LOCATION = url;
        IMAGING_EXCEPTION = e;
    }

    public Imaging(URL wsdlLocation) {
        super(wsdlLocation, IMAGING_QNAME);
    }

    /**
     * The given service name replaces IMAGING_QNAME, so it is the name looked up in the supplied
     * WSDL.
     */
    public Imaging(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public Imaging() {
        super(__getWsdlLocation(), IMAGING_QNAME);
    }
    
    public Imaging(WebServiceFeature ... features) {
        super(__getWsdlLocation(), IMAGING_QNAME, features);
    }

    public Imaging(URL wsdlLocation, WebServiceFeature ... features) {
        super(wsdlLocation, IMAGING_QNAME, features);
    }

    public Imaging(URL wsdlLocation, QName serviceName, WebServiceFeature ... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     *
     * @return
     *     returns ImagingSoap
     */
    @WebEndpoint(name = "ImagingSoap")
    public ImagingSoap getImagingSoap() {
        // The port local name selects which WSDL port the proxy is bound to. getImagingSoap12
        // returns the same ImagingSoap interface, bound through a different port name.
        return super.getPort(new QName("http://schemas.microsoft.com/sharepoint/soap/ois/", "ImagingSoap"), ImagingSoap.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns ImagingSoap
     */
    @WebEndpoint(name = "ImagingSoap")
    public ImagingSoap getImagingSoap(WebServiceFeature... features) {
        return super.getPort(new QName("http://schemas.microsoft.com/sharepoint/soap/ois/", "ImagingSoap"), ImagingSoap.class, features);
    }


    /**
     *
     * @return
     *     returns ImagingSoap
     */
    @WebEndpoint(name = "ImagingSoap12")
    public ImagingSoap getImagingSoap12() {
        return super.getPort(new QName("http://schemas.microsoft.com/sharepoint/soap/ois/", "ImagingSoap12"), ImagingSoap.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns ImagingSoap
     */
    @WebEndpoint(name = "ImagingSoap12")
    public ImagingSoap getImagingSoap12(WebServiceFeature... features) {
        return super.getPort(new QName("http://schemas.microsoft.com/sharepoint/soap/ois/", "ImagingSoap12"), ImagingSoap.class, features);
    }

    // Rethrows the error from building the default WSDL URL, if there was one.
    private static URL __getWsdlLocation() {
        // This check runs on every call, so each default-location construction rethrows the same
        // stored exception instance.
        if (IMAGING_EXCEPTION != null) {
            throw IMAGING_EXCEPTION;
        }
        return IMAGING_WSDL_LOCATION;
    }

}
