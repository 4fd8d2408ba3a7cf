/*
 * Runs two manual connectivity checks against one fixed intranet folder: main builds an instance
 * and runs only the WebDAV listing, which prints each resource the server returns. The HTTPS check
 * calls jUtils.getProxy with a workspace path, then reads the jetl.proxyHost and jetl.proxyPort
 * system properties to route an NTLM-preferring GET through that proxy and print the body. Both
 * checks catch every exception and print it instead of rethrowing.
 */
package com.alnora.etl.common;

import com.github.sardine.DavResource;
import com.github.sardine.Sardine;
import com.github.sardine.SardineFactory;
import com.alnora.etl.client.desktop.common.JiangUtils;


import java.io.BufferedInputStream;
import java.net.URI;
import java.util.Arrays;
import java.util.List;

import org.apache.http.HttpHost;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.NTCredentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.config.AuthSchemes;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.protocol.HttpClientContext;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

public class SardineUtils {
	JiangUtils jUtils = null;

	public static void main(String[] args) {
		SardineUtils sardineUtils  = new SardineUtils();
		sardineUtils.testConnection();
	}

	/**
	 * testHTTPSConnection uses jUtils, so it must be set here before that method runs.
	 */
	public SardineUtils() {
		jUtils = new JiangUtils(null,null,true,null);
	}


	public void testConnection () {

		try {
			Sardine sardine = SardineFactory.begin("usuario","senha");

			// Passes the same user and password again, this time with empty domain and workstation
			// strings.
			sardine.setCredentials("usuario","senha","","");

			URI url = URI.create("https://intranet.example/sites/7022/Venda%20Indevida/08_BASES%20UNIFICADAS%20CRV");

			// Each returned DavResource is printed below through its toString.
			List<DavResource> resources = sardine.list(url.toString());


			for (DavResource res : resources)
			{
				System.out.println(res); // calls the .toString() method.
			}

		} catch (Exception ex) {
			System.out.println("Error - " + ex.toString());
		}

	}

	public void testHTTPSConnection () {

		try 
		{
			CloseableHttpClient client = null;

			client = HttpClients.createDefault();

			jUtils.getProxy("c:\\Users\\user\\eclipse-workspace\\jetl_work_v5\\");

			// The scheme comes from the host's prefix: a host value "https-gw" gives "https",
			// while "gw" gives "http". A missing or non-numeric port makes Integer.valueOf throw,
			// which the catch below prints.
			HttpHost proxy = new HttpHost(System.getProperty("jetl.proxyHost"), Integer.valueOf(System.getProperty("jetl.proxyPort")).intValue(), 
					(System.getProperty("jetl.proxyHost").startsWith("https") || System.getProperty("jetl.proxyHost").startsWith("HTTPS")) ? "https" : "http");

			// Timeouts are 30 seconds each, and NTLM is preferred for both server and proxy
			// challenges.
			RequestConfig requestConfig = RequestConfig.custom()
				    .setSocketTimeout(30 * 1000)
				    .setConnectTimeout(30 * 1000)
				    .setTargetPreferredAuthSchemes(Arrays.asList(AuthSchemes.NTLM))
				    .setProxyPreferredAuthSchemes(Arrays.asList(AuthSchemes.NTLM))
				    .setProxy(proxy)
				    .build();

			HttpContext localContext = new BasicHttpContext();

		    CredentialsProvider credsProvider = new BasicCredentialsProvider(); 
		    // Matching any host and port lets one set of NT credentials answer both the proxy and
		    // the target server.
		    credsProvider.setCredentials(
		            new AuthScope(AuthScope.ANY_HOST, AuthScope.ANY_PORT),  
				          new NTCredentials("usuario", "senha", "", "DOMAIN"));


		    // The default client carries no credentials, so they reach the request only through
		    // this context.
		    localContext.setAttribute(HttpClientContext.CREDS_PROVIDER, credsProvider);
			String strURLTest = "";
		               strURLTest = "https://intranet.example/sites/7022/Venda%20Indevida/08_BASES%20UNIFICADAS%20CRV/";		
		    		
		    HttpGet requestGet = new HttpGet(strURLTest);

			requestGet.setConfig(requestConfig);

			String USER_AGENT = "Mozilla/5.0";

		    requestGet.addHeader("User-Agent", USER_AGENT);

			CloseableHttpResponse response = client.execute(requestGet, localContext);

			BufferedInputStream inputStream = new BufferedInputStream(response.getEntity().getContent());


			final byte[] buffer = new byte[8192];
			// The first read overwrites this value.
			int bytesRead = buffer.length;

			while ((bytesRead = inputStream.read(buffer)) != -1) {
				// Each chunk is decoded with the platform charset and printed on its own line, so
				// output line breaks can mark chunk boundaries rather than lines in the body.
				System.out.println(new String (buffer,0,bytesRead));
			}

			inputStream.close();

		
		} catch (Exception ex) {
			System.out.println("Error - " + ex.toString());
		}

	}



}
