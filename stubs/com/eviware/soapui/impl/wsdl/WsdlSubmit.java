/*
 * Stand-in of SoapUI's WsdlSubmit (see com/eviware/soapui/SoapUI.java): one sending of a request
 * by HTTP POST to the operation's address, with the SOAP 1.1 or 1.2 content type and action. A
 * fault's answer (HTTP 500) is kept as the response too.
 */
package com.eviware.soapui.impl.wsdl;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import com.eviware.soapui.model.iface.Response;

public class WsdlSubmit<T> extends Thread {

	private final WsdlRequest request;

	private volatile HttpURLConnection connection;

	private volatile String strContent;

	private volatile Exception exception;

	public WsdlSubmit(WsdlRequest request) {
		this.request = request;
	}

	@Override
	public void run() {
		try {
			WsdlOperation operation = request.getOperation();
			connection = (HttpURLConnection) new URL(operation.getEndpoint()).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			if (operation.isSoap12()) {
				connection.setRequestProperty("Content-Type", "application/soap+xml;charset=UTF-8;action=\"" + operation.getSoapAction() + "\"");
			} else {
				connection.setRequestProperty("Content-Type", "text/xml;charset=UTF-8");
				connection.setRequestProperty("SOAPAction", "\"" + operation.getSoapAction() + "\"");
			}
			try (OutputStream osRequest = connection.getOutputStream()) {
				osRequest.write(request.getRequestContent().getBytes(StandardCharsets.UTF_8));
			}
			InputStream isResponse = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
			try (InputStream isContent = isResponse) {
				strContent = isContent == null ? "" : new String(isContent.readAllBytes(), StandardCharsets.UTF_8);
			}
		} catch (Exception ex) {
			exception = ex;
		}
	}

	/**
	 * The answer, once it has come; null when the sending failed.
	 */
	public Response getResponse() {
		try {
			// getResponse waits here for the sending to end, unlike SoapUI's WsdlSubmit, which
			// leaves that waiting to waitUntilFinished.
			join();
		} catch (InterruptedException ex) {
			Thread.currentThread().interrupt();
		}
		final String strResponse = strContent;
		return strResponse == null ? null : new Response() {
			public String getContentAsString() {
				return strResponse;
			}
		};
	}

	public Exception getError() {
		return exception;
	}

	public void cancel() {
		if (connection != null) connection.disconnect();
	}
}
