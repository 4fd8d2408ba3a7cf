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
 * Sharepoint Email Webservice
 * 
 *               The public API to Sharepoint Email Web Service
 * 
 */
@WebServiceClient(name = "SharepointEmailWS", 
                  wsdlLocation = "file:/C:/Users/Example%20User/git/jetl_work/wsdl/sharepointemailws.wsdl",
                  targetNamespace = "http://microsoft.com/webservices/SharePoint/SharepointEmailWS/") 
public class SharepointEmailWS extends Service {

    /**
     * Default WSDL location, parsed once when the class loads. Exactly one of this field and the
     * exception below is non-null: the URL when parsing succeeded, the exception when it failed.
     */
    private final static URL SHAREPOINTEMAILWS_WSDL_LOCATION;
    private final static WebServiceException SHAREPOINTEMAILWS_EXCEPTION;
    private final static QName SHAREPOINTEMAILWS_QNAME = new QName("http://microsoft.com/webservices/SharePoint/SharepointEmailWS/", "SharepointEmailWS");

    static {
        // A malformed URL is caught and stored rather than thrown, so loading the class never
        // fails. The error only surfaces when a constructor asks for the default location.
        URL url = null;
        WebServiceException e = null;
        try {
            url = new URL("file:/C:/Users/Example%20User/git/jetl_work/wsdl/sharepointemailws.wsdl");
        } catch (MalformedURLException ex) {
            e = new WebServiceException(ex);
        }
        SHAREPOINTEMAILWS_WSDL_LOCATION = url;
        SHAREPOINTEMAILWS_EXCEPTION = e;
    }

    /**
     * The constructors without a URL read the hard-coded default file location, so that file must
     * exist on the machine running this code. Otherwise use one of the constructors that take a
     * URL.
     */
    public SharepointEmailWS() {
        super(__getWsdlLocation(), SHAREPOINTEMAILWS_QNAME);
    }

    public SharepointEmailWS(WebServiceFeature... features) {
        super(__getWsdlLocation(), SHAREPOINTEMAILWS_QNAME, features);
    }

    /**
     * An explicit location skips the stored default and its stored error entirely.
     */
    public SharepointEmailWS(URL wsdlLocation) {
        super(wsdlLocation, SHAREPOINTEMAILWS_QNAME);
    }

    public SharepointEmailWS(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, SHAREPOINTEMAILWS_QNAME, features);
    }

    /**
     * The service name is used as given and must match a service declared in the WSDL.
     */
    public SharepointEmailWS(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public SharepointEmailWS(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return
     *     returns SharepointEmailWSSoap
     */
    @WebEndpoint(name = "SharepointEmailWSSoap")
    public SharepointEmailWSSoap getSharepointEmailWSSoap() {
        // SOAP 1.1 port. The 12 variants below return the same interface bound to the SOAP 1.2
        // port.
        return super.getPort(new QName("http://microsoft.com/webservices/SharePoint/SharepointEmailWS/", "SharepointEmailWSSoap"), SharepointEmailWSSoap.class);
    }

    /**
     * 
     * @param features
     *            A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns SharepointEmailWSSoap
     */
    @WebEndpoint(name = "SharepointEmailWSSoap")
    public SharepointEmailWSSoap getSharepointEmailWSSoap(WebServiceFeature... features) {
        return super.getPort(new QName("http://microsoft.com/webservices/SharePoint/SharepointEmailWS/", "SharepointEmailWSSoap"), SharepointEmailWSSoap.class, features);
    }


    /**
     * 
     * @return
     *     returns SharepointEmailWSSoap
     */
    @WebEndpoint(name = "SharepointEmailWSSoap12")
    public SharepointEmailWSSoap getSharepointEmailWSSoap12() {
        return super.getPort(new QName("http://microsoft.com/webservices/SharePoint/SharepointEmailWS/", "SharepointEmailWSSoap12"), SharepointEmailWSSoap.class);
    }

    /**
     * 
     * @param features
     *            A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns SharepointEmailWSSoap
     */
    @WebEndpoint(name = "SharepointEmailWSSoap12")
    public SharepointEmailWSSoap getSharepointEmailWSSoap12(WebServiceFeature... features) {
        return super.getPort(new QName("http://microsoft.com/webservices/SharePoint/SharepointEmailWS/", "SharepointEmailWSSoap12"), SharepointEmailWSSoap.class, features);
    }

    // Rethrows a malformed default WSDL location when the default one is used
    private static URL __getWsdlLocation() {
        // Every call throws the same stored exception instance.
        if (SHAREPOINTEMAILWS_EXCEPTION != null) {
            throw SHAREPOINTEMAILWS_EXCEPTION;
        }
        return SHAREPOINTEMAILWS_WSDL_LOCATION;
    }

}
