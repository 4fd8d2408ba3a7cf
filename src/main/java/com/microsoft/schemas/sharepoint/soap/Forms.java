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
 * The default WSDL location is a local file URL. Constructors without a URL read the WSDL from
 * there, so pass a URL wherever that file does not exist.
 */
@WebServiceClient(name = "Forms", 
                  wsdlLocation = "file:/C:/Users/developer/git/jetl_work/wsdl/forms.wsdl",
                  targetNamespace = "http://schemas.microsoft.com/sharepoint/soap/") 
public class Forms extends Service {

    private final static URL FORMS_WSDL_LOCATION;
    private final static WebServiceException FORMS_EXCEPTION;
    private final static QName FORMS_QNAME = new QName("http://schemas.microsoft.com/sharepoint/soap/", "Forms");

    static {
        URL url = null;
        WebServiceException e = null;
        // A malformed literal does not fail class loading. The exception is kept and thrown only
        // when a constructor needing the default location runs, so constructors taking a URL still
        // work.
        try {
            url = new URL("file:/C:/Users/developer/git/jetl_work/wsdl/forms.wsdl");
        } catch (MalformedURLException ex) {
            e = new WebServiceException(ex);
        }
        FORMS_WSDL_LOCATION = url;
        FORMS_EXCEPTION = e;
    }

    public Forms() {
        super(__getWsdlLocation(), FORMS_QNAME);
    }

    public Forms(WebServiceFeature... features) {
        super(__getWsdlLocation(), FORMS_QNAME, features);
    }

    /**
     * Uses the given WSDL and skips the stored default entirely, even if building that default
     * failed.
     */
    public Forms(URL wsdlLocation) {
        super(wsdlLocation, FORMS_QNAME);
    }

    public Forms(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, FORMS_QNAME, features);
    }

    /**
     * The service name must match a service declared in the WSDL, or construction fails.
     */
    public Forms(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public Forms(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return
     *     returns FormsSoap
     */
    @WebEndpoint(name = "FormsSoap")
    public FormsSoap getFormsSoap() {
        // Returns a proxy for the FormsSoap port; that port must exist in the WSDL in use.
        return super.getPort(new QName("http://schemas.microsoft.com/sharepoint/soap/", "FormsSoap"), FormsSoap.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns FormsSoap
     */
    @WebEndpoint(name = "FormsSoap")
    public FormsSoap getFormsSoap(WebServiceFeature... features) {
        return super.getPort(new QName("http://schemas.microsoft.com/sharepoint/soap/", "FormsSoap"), FormsSoap.class, features);
    }


    /**
     * 
     * @return
     *     returns FormsSoap
     */
    @WebEndpoint(name = "FormsSoap12")
    public FormsSoap getFormsSoap12() {
        // Uses the FormsSoap12 port, but the proxy still implements FormsSoap, so callers use the
        // same methods for either port.
        return super.getPort(new QName("http://schemas.microsoft.com/sharepoint/soap/", "FormsSoap12"), FormsSoap.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns FormsSoap
     */
    @WebEndpoint(name = "FormsSoap12")
    public FormsSoap getFormsSoap12(WebServiceFeature... features) {
        return super.getPort(new QName("http://schemas.microsoft.com/sharepoint/soap/", "FormsSoap12"), FormsSoap.class, features);
    }

    // Rethrows the error from building the default WSDL URL, if any.
    private static URL __getWsdlLocation() {
        // Only set when the default URL could not be built in the static block.
        if (FORMS_EXCEPTION != null) {
            throw FORMS_EXCEPTION;
        }
        return FORMS_WSDL_LOCATION;
    }

}
