/*
 * Imports a WSDL from a local file into an in-memory soapUI project and prints every operation
 * name. It then sends one hand-written SOAP envelope to a chosen operation and prints the raw
 * response. The submit, operation and project are released afterwards, and any failure is printed.
 */
package com.alnora.etl.common;

import com.eviware.soapui.impl.WsdlInterfaceFactory;
import com.eviware.soapui.impl.wsdl.WsdlInterface;
import com.eviware.soapui.impl.wsdl.WsdlOperation;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.WsdlRequest;
import com.eviware.soapui.impl.wsdl.WsdlSubmit;
import com.eviware.soapui.impl.wsdl.WsdlSubmitContext;
import com.eviware.soapui.model.iface.Operation;
import com.eviware.soapui.model.iface.Response;
import com.alnora.etl.client.desktop.common.JiangUtils;

public class SOAPTest {

	public SOAPTest() {
		super();
	}

	public static void main(String[] args) {
		SOAPTest soapTest = new SOAPTest();
		soapTest.run();
	}
	
	public void run(){
		try {
			JiangUtils jUtils = new JiangUtils(null, null, true, null);
			// Called with the work folder before any network access; its return value is not used.
			jUtils.getProxy("C:\\Users\\devuser\\eclipse-workspace\\jetl_work_v5");
			WsdlProject project = new WsdlProject();
			// Only the first interface that the import returns is used.
			WsdlInterface iface = WsdlInterfaceFactory.importWsdl( project, "C:\\Users\\devuser\\eclipse-workspace\\jetl_work_v5\\GenericSoapPort_WSDL_Test.xml", true )[0];
			Operation[] arrOperation = iface.getAllOperations();
			/* List operations in WSDL */
			for (int i = 0; i < arrOperation.length; i++) {
				Operation operationTmp = arrOperation[i];
				System.out.println("Operation Name: "+operationTmp.getName());
			}
			// The operation must exist in the imported WSDL under this exact name.
			WsdlOperation operation = iface.getOperationByName( "listarIdtsSolicitacao" ); /* Choose operation */
			String strXmlOperation = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:act=\"http://action.ws.focus.servicos.anatel.gov.br/\">\r\n" + 
					"   <soapenv:Header/>\r\n" + 
					"   <soapenv:Body>\r\n" + 
					"      <act:listarIdtsSolicitacao>\r\n" + 
					"         <!--Optional:-->\r\n" + 
					"         <requisicao_consulta>\r\n" + 
					"            <cod_prestadora>241</cod_prestadora>\r\n" + 
					"            <hash>YOUR_HASH</hash>\r\n" + 
					"            <login_sis>00000000000</login_sis>\r\n" + 
					"            <Data_Final>30012019 23:59:59</Data_Final>\r\n" + 
					"            <Data_Inicial>30012019 00:00:00</Data_Inicial>\r\n" + 
					"         </requisicao_consulta>\r\n" + 
					"      </act:listarIdtsSolicitacao>\r\n" + 
					"   </soapenv:Body>\r\n" + 
					"</soapenv:Envelope>";
			WsdlRequest request = operation.addNewRequest( "Request 1" ); /* Generate Request message */
			// The fixed envelope replaces the generated request body, so its element names must
			// match the operation's schema.
			request.setRequestContent(strXmlOperation);
			// false asks for a synchronous submit, so getResponse below already holds the reply.
			WsdlSubmit<?> submit = request.submit( new WsdlSubmitContext( request ), false ); // This is what does the heavy lifting
			Response response = submit.getResponse();
			String content = response.getContentAsString();
			System.out.println(content);
			response=null;
			// The submit is cancelled and the operation and project are released, so the resources
			// they hold are freed before run returns.
			submit.cancel();
			submit=null;
			operation.release();
			operation=null;
			project.release();
			project=null;
		} catch(Exception ex){
			System.out.println("Error - "+ex.toString());
		}
	}

}
