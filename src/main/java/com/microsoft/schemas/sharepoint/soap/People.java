/*
 * Builds JAX-WS client proxies for the People SOAP service. A static block parses the built-in
 * WSDL URL once and stores either the URL or the resulting exception. Constructors without a URL
 * argument get that location through __getWsdlLocation, which throws the stored exception instead.
 * The port getters return a PeopleSoap proxy for one of two named ports.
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

@WebServiceClient(name = "People", targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/", wsdlLocation = "file:/C:/Users/Jane%20Doe/git/jetl_work/wsdl/people.wsdl")
public class People
    extends Service
{

    private final static URL PEOPLE_WSDL_LOCATION;
    /**
     * Keeps a bad built-in URL from failing class loading; the error surfaces only when a
     * constructor needs the built-in location.
     */
    private final static WebServiceException PEOPLE_EXCEPTION;
    private final static QName PEOPLE_QNAME = new QName("http://schemas.microsoft.com/sharepoint/soap/", "People");

    static {
        URL url = null;
        WebServiceException e = null;
        try {
            // If this throws, url stays null and the wrapped exception is recorded, so exactly one
            // of the two static fields is non-null.
            url = new URL("file:/C:/Users/Jane%20Doe/git/jetl_work/wsdl/people.wsdl");
        } catch (MalformedURLException ex) {
            e = new WebServiceException(ex);
        }
        PEOPLE_WSDL_LOCATION = url;
        PEOPLE_EXCEPTION = e;
    }

    public People() {
        super(__getWsdlLocation(), PEOPLE_QNAME);
    }

    public People(WebServiceFeature... features) {
        super(__getWsdlLocation(), PEOPLE_QNAME, features);
    }

    /**
     * A caller-supplied location never reaches __getWsdlLocation, so this constructor works even
     * when the built-in URL failed to parse.
     */
    public People(URL wsdlLocation) {
        super(wsdlLocation, PEOPLE_QNAME);
    }

    public People(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, PEOPLE_QNAME, features);
    }

    /**
     * The service name is caller-supplied too, so PEOPLE_QNAME is not used here.
     */
    public People(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public People(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return
     *     returns PeopleSoap
     */
    @WebEndpoint(name = "PeopleSoap")
    public PeopleSoap getPeopleSoap() {
        return super.getPort(new QName("http://schemas.microsoft.com/sharepoint/soap/", "PeopleSoap"), PeopleSoap.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns PeopleSoap
     */
    @WebEndpoint(name = "PeopleSoap")
    public PeopleSoap getPeopleSoap(WebServiceFeature... features) {
        return super.getPort(new QName("http://schemas.microsoft.com/sharepoint/soap/", "PeopleSoap"), PeopleSoap.class, features);
    }

    /**
     * 
     * @return
     *     returns PeopleSoap
     */
    @WebEndpoint(name = "PeopleSoap12")
    public PeopleSoap getPeopleSoap12() {
        // Returns the same PeopleSoap interface as getPeopleSoap; only the port QName passed to
        // getPort differs.
        return super.getPort(new QName("http://schemas.microsoft.com/sharepoint/soap/", "PeopleSoap12"), PeopleSoap.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns PeopleSoap
     */
    @WebEndpoint(name = "PeopleSoap12")
    public PeopleSoap getPeopleSoap12(WebServiceFeature... features) {
        return super.getPort(new QName("http://schemas.microsoft.com/sharepoint/soap/", "PeopleSoap12"), PeopleSoap.class, features);
    }

    private static URL __getWsdlLocation() {
        // Every call rethrows the same stored exception instance.
        if (PEOPLE_EXCEPTION!= null) {
            throw PEOPLE_EXCEPTION;
        }
        return PEOPLE_WSDL_LOCATION;
    }

}
