/*
 * Connects the ETL tool to Microsoft Graph and the Microsoft identity platform's OAuth 2.0 token
 * endpoint. It obtains an authorization code by driving a bundled Chromium through the consent
 * page, then exchanges or refreshes tokens and uses the bearer token to look up users, find or
 * create Teams chats, post text, image and SharePoint-file messages, and read SharePoint sites,
 * lists and list items. A row in JETL_T_CONNECTION holds the OAuth parameters in one
 * "||JETL||"-delimited CONNECTION_URL column; getToken(int) and the six-argument getChatId read
 * that row, renew the token and write the new access and refresh tokens back. Token methods return
 * "access||JETL||refresh" strings that callers split on the same delimiter. Most methods build a
 * fresh OkHttpClient per call, routed through the proxy the constructor resolved, and parse
 * responses with json-simple into insertion-ordered LinkedHashMaps.
 */
package com.alnora.etl.common;

import com.alnora.etl.client.desktop.common.JiangUtils;
import com.alnora.etl.server.common.JiangETLMultiServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Authenticator;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.simple.JSONArray;
import org.json.simple.parser.ContainerFactory;
import org.json.simple.parser.JSONParser;

/**
 * State set by the constructors (proxy, authenticator, helper, connection map, home directory) is
 * shared by every later call on the same instance, so one instance can serve the whole authorize,
 * token and message sequence.
 */
public class MSGraphUtils {
	/**
	 * Space-separated delegated scopes, sent in the authorize URL and in the code and refresh
	 * token requests. getAuthorizationSharePoint365 overwrites this field, so token calls made
	 * afterwards on the same instance send the SharePoint scope instead of this list.
	 */
	public String strScope = "offline_access user.read chat.create chat.read chat.readwrite user.readbasic.all channel.readbasic.all channelmessage.send sites.readwrite.all";
	/**
	 * Stays null when the instance comes from the constructor without a logger. Most output checks
	 * for null and falls back to System.out, but getToken(int), refreshToken and the six-argument
	 * getChatId call it directly, so those need an instance built with a logger.
	 */
	Logger logger;
	/**
	 * Null means requests go out directly; otherwise OkHttp clients are built with this proxy and
	 * proxyAuthenticator.
	 */
	Proxy proxy = null;
	/**
	 * Assigned only when proxy is non-null, so it is never consulted without a proxy.
	 */
	Authenticator proxyAuthenticator = null;
	/**
	 * Supplies JDBC connections to the repository database and the proxy settings. The
	 * six-argument getChatId replaces it with a helper built from its own arguments.
	 */
	JiangUtils jUtils = null;
	/**
	 * Repository database parameters. Only the logger-and-user constructor fills this field; the
	 * other two constructors pass their map to the helper and leave this field as the empty map,
	 * which getToken(int) and the three-argument getChatId(int, ...) then read.
	 */
	HashMap<String, String> mapConnection = new HashMap<String, String>();
	/**
	 * Root of the installation, used to locate configuration and to build the helper and proxy.
	 */
	String strHomeDir = "";
	/**
	 * Only the logger-and-user constructor sets this; the three-argument getChatId(int, ...)
	 * forwards it to the six-argument overload.
	 */
	String strUserName = "";
	
	/**
	 * Empty entry point; it runs nothing.
	 */
	public static void main(String[] args) throws Exception {
	}
	
	/**
	 * Bootstraps from the installation itself: it reads the server configuration file under the
	 * home directory, lets JiangETLMultiServer.getParametersDB complete the parameters, fills in
	 * the database type if absent, then publishes the map and configures the shared C3P0 data
	 * source named "jetlClient". The helper and proxy are resolved last, because the helper is
	 * built from the finished map. Any failure propagates as an exception from the constructor.
	 */
	public MSGraphUtils(Logger logger, String strUserName) throws Exception {
		this.strHomeDir = launcherJETL.getHomeDir();
		this.logger = logger;
		this.strUserName = strUserName;
		mapConnection = JiangUtilsV2.readConfProperties(launcherJETL.getHomeDir() + "/" + JiangConstants.strServerConfFile);
		mapConnection = JiangETLMultiServer.getParametersDB(mapConnection);
		// When no "tipo-conexao" is configured it is derived from the JDBC driver class, e.g.
		// "org.postgresql.Driver" gives "POSTGRESQL". A driver outside this list leaves the key
		// absent, and a map without "driver-class" throws NullPointerException on the first equals
		// call.
		if(mapConnection.get("tipo-conexao") == null) {
			if(mapConnection.get("driver-class").equals("org.mariadb.jdbc.Driver")) 
				mapConnection.put("tipo-conexao", "MARIADB");
			else if(mapConnection.get("driver-class").equals("oracle.jdbc.driver.OracleDriver")) 
				mapConnection.put("tipo-conexao", "ORACLE");
			else if(mapConnection.get("driver-class").equals("com.microsoft.sqlserver.jdbc.SQLServerDriver")) 
				mapConnection.put("tipo-conexao", "SQL SERVER");
			else if(mapConnection.get("driver-class").equals("com.ibm.db2.jcc.DB2Driver")) 
				mapConnection.put("tipo-conexao", "DB2");
			else if(mapConnection.get("driver-class").equals("com.mysql.jdbc.Driver")) 
				mapConnection.put("tipo-conexao", "MYSQL");
			else if(mapConnection.get("driver-class").equals("org.hsqldb.jdbc.JDBCDriver")) 
				mapConnection.put("tipo-conexao", "HSQLDB");
			else if(mapConnection.get("driver-class").equals("com.teradata.jdbc.TeraDriver")) 
				mapConnection.put("tipo-conexao", "TERADATA");
			else if(mapConnection.get("driver-class").equals("org.postgresql.Driver")) 
				mapConnection.put("tipo-conexao", "POSTGRESQL");
			else if(mapConnection.get("driver-class").equals("net.ucanaccess.jdbc.UcanaccessDriver")) 
				mapConnection.put("tipo-conexao", "MS ACCESS");
			else if(mapConnection.get("driver-class").equals("org.firebirdsql.jdbc.FBDriver")) 
				mapConnection.put("tipo-conexao", "FIREBIRD");
		}
		// Assigns a static field, so every other user of JiangETLMultiServer.mapConnection in the
		// process now sees this map.
		JiangETLMultiServer.mapConnection = mapConnection;
		// Must run after the type is derived above, since the database type is its first argument;
		// the remaining values come from the "driver-class", "string-conexao", "usuario" and
		// "senha" keys.
		launcherJETL.getDataSource().C3P0DataSourceConfig(mapConnection.get("tipo-conexao"),
				mapConnection.get("driver-class"), mapConnection.get("string-conexao"),
					mapConnection.get("usuario"), mapConnection.get("senha"), "jetlClient");
		// Built only after the map is complete, so the helper's connections use the final
		// parameters.
		jUtils = new JiangUtils(mapConnection, strUserName, true, strHomeDir);
		// A null result here means direct HTTP connections for every method that checks proxy.
		proxy = jUtils.getProxy(strHomeDir);
		if(proxy != null)
			proxyAuthenticator = jUtils.getProxyAuthenticatorOKHttp(strHomeDir);
	}
	
	
	/**
	 * Builds an instance from a caller-supplied connection map without a logger. The map goes only
	 * to the helper, so the mapConnection field and strUserName keep their empty initial values.
	 */
	public MSGraphUtils(HashMap<String, String> mapConnection, String strUserName, String strHomeDir) {
		jUtils = new JiangUtils(mapConnection, strUserName, true, strHomeDir);
		proxy = jUtils.getProxy(strHomeDir);
		if(proxy != null)
			proxyAuthenticator = jUtils.getProxyAuthenticatorOKHttp(strHomeDir);
		// The home directory is stored after the proxy lookup, which uses the parameter rather
		// than the field.
		this.strHomeDir = strHomeDir;
	}
	
	/**
	 * Same as the previous constructor but with a logger, so the methods that log without a null
	 * check can be used on this instance.
	 */
	public MSGraphUtils(Logger logger, HashMap<String, String> mapConnection, String strUserName, String strHomeDir) {
		jUtils = new JiangUtils(mapConnection, strUserName, true, strHomeDir);
		this.logger = logger;
		proxy = jUtils.getProxy(strHomeDir);
		if(proxy != null)
			proxyAuthenticator = jUtils.getProxyAuthenticatorOKHttp(strHomeDir);
		this.strHomeDir = strHomeDir;
	}
	
	/**
	 * Runs the interactive authorization-code step. It builds the tenant's authorize URL, opens
	 * the bundled Chromium through SeleniumUtils, waits until the browser lands on the localhost
	 * redirect, and returns the browser's final URL, which carries the code. That URL is the
	 * authorizationCode argument later parsed by getToken. Any exception is logged and an empty
	 * string is returned instead.
	 */
	public String getAuthorization(String strClientId, String strTenantId) {
		String strURLAuthorization = "";
	
		try {
			// The code is requested with response_mode=query, so it comes back as
			// "?code=...&state=12345" on the redirect URL; getToken relies on that "&state" marker
			// to cut the code out. Spaces in the scope are encoded as %20 for the query string.
			String strURL = "https://login.microsoftonline.com/" + strTenantId + "/oauth2/v2.0/authorize?" +
	    			"client_id=" + strClientId + "&response_type=code" + 
	    			"&response_mode=query" + 
	    			"&scope=" + strScope.replace(" ", "%20") + "&state=12345";
	    	
	    	// A new browser session is created for each authorization; getCurrentURL below reads
	    	// from this same object after navigation ends.
	    	SeleniumUtils sUtils = new SeleniumUtils();
	    	LinkedList<String> lstPreferences = new LinkedList<String>();
	    	// Each preference uses the "name||JETL-COMMAND||value" form that SeleniumUtils splits;
	    	// they suppress pop-ups and download prompts and disable Safe Browsing checks for this
	    	// session.
	    	lstPreferences.add("profile.default_content_settings.popups||JETL-COMMAND||0");
	    	lstPreferences.add("download.prompt_for_download||JETL-COMMAND||false");
	    	lstPreferences.add("download.directory_upgrade||JETL-COMMAND||true");
	    	lstPreferences.add("safebrowsing.enabled||JETL-COMMAND||false");
	    	lstPreferences.add("safebrowsing.disable_download_protection||JETL-COMMAND||true");
	    	String strChromiumType = "CHROMIUM";
	    	String strWebDriverPath = "";
	    	// Unknown or empty OS name falls back to the Windows layout
	    	if(launcherJETL.getOSName() == null || launcherJETL.getOSName().equals("") || launcherJETL.getOSName().indexOf("Windows") > -1)
				strWebDriverPath = launcherJETL.getHomeDir() + "\\browser\\chrome-win\\chromedriver.exe";
			else {
				// A non-empty OS name that is not Windows picks the macOS bundle when it contains
				// "MacOS", otherwise the Linux layout; the driver and the browser binary must come
				// from the same folder.
				if(launcherJETL.getOSName() != null && launcherJETL.getOSName().indexOf("MacOS") > -1) {
					strWebDriverPath = launcherJETL.getHomeDir() + "/browser/chrome-mac/Chromium.app/Contents/MacOS/chromedriver";
				} else {
					strWebDriverPath = launcherJETL.getHomeDir() + "/browser/chrome-linux/chromedriver";
				}
			}
	    	// Command-line switches passed to the browser at start-up.
	    	LinkedList<String> lstArguments = new LinkedList<String>();
	    	lstArguments.add("--disable-gpu");
	    	lstArguments.add("--disable-web-security");
	    	String strBinaryPath = "";
	    	// Same OS rule as the driver path, so driver and binary always come from one platform
	    	// folder.
	    	if(launcherJETL.getOSName() == null || launcherJETL.getOSName().equals("") || launcherJETL.getOSName().indexOf("Windows") > -1)
	    		strBinaryPath = launcherJETL.getHomeDir() + "\\browser\\chrome-win\\chrome.exe";
	    	else {
		    	if(launcherJETL.getOSName() != null && launcherJETL.getOSName().indexOf("MacOS") > -1) {
		    		strBinaryPath = launcherJETL.getHomeDir() + "/browser/chrome-mac/Chromium.app/Contents/MacOS/Chromium";
		    	} else {
		    		strBinaryPath = launcherJETL.getHomeDir() + "/browser/chrome-linux/chrome";
		    	}
	    	}
	    	// WAIT_URL_CHECK blocks until the browser reaches a URL at localhost, the same
	    	// redirect_uri the token requests send, so navigation ends as soon as consent
	    	// redirects back with the code.
	    	LinkedList<String> lstCommands = new LinkedList<String>();
	    	lstCommands.add("WAIT_URL_CHECK||JETL-COMMAND||http://localhost");
	    	sUtils.executeChromiumNavigation(lstPreferences, strWebDriverPath, lstArguments, strURL, lstCommands, strChromiumType, strBinaryPath);
			
			strURLAuthorization = sUtils.getCurrentURL();
		} catch(Exception ex) {
			if(logger != null)
				logger.error("Error - " + ex.toString());
			else
				System.out.println("Error - " + ex.toString());
		}
		
		
		return strURLAuthorization;
	}
	
	/**
	 * Same browser-driven authorization flow as getAuthorization, but for SharePoint: it first
	 * replaces the instance scope with a two-entry SharePoint scope, then builds the authorize URL
	 * from it and returns the redirect URL, or an empty string if anything throws.
	 */
	public String getAuthorizationSharePoint365(String strClientId, String strClientSecret, String strTenantId) {
		String strURLAuthorization = "";
	
		try {
			// Overwrites the field, not a local, so the SharePoint scope stays in effect for every
			// later token request made through this instance.
			strScope = "Users.Read https://sharepoint-tenant.example/Sites.Read.All";
			String strURL = "https://login.microsoftonline.com/" + strTenantId + "/oauth2/v2.0/authorize?" +
	    			"client_id=" + strClientId + "&response_type=code" + 
	    			"&response_mode=query" + 
	    			"&scope=" + strScope.replace(" ", "%20") + "&state=12345";
	    	
	    	SeleniumUtils sUtils = new SeleniumUtils();
	    	LinkedList<String> lstPreferences = new LinkedList<String>();
	    	lstPreferences.add("profile.default_content_settings.popups||JETL-COMMAND||0");
	    	lstPreferences.add("download.prompt_for_download||JETL-COMMAND||false");
	    	lstPreferences.add("download.directory_upgrade||JETL-COMMAND||true");
	    	lstPreferences.add("safebrowsing.enabled||JETL-COMMAND||false");
	    	lstPreferences.add("safebrowsing.disable_download_protection||JETL-COMMAND||true");
	    	String strChromiumType = "CHROMIUM";
	    	String strWebDriverPath = "";
	    	// Unknown or empty OS name falls back to the Windows layout
	    	if(launcherJETL.getOSName() == null || launcherJETL.getOSName().equals("") || launcherJETL.getOSName().indexOf("Windows") > -1)
				strWebDriverPath = launcherJETL.getHomeDir() + "\\browser\\chrome-win\\chromedriver.exe";
			else {
				if(launcherJETL.getOSName() != null && launcherJETL.getOSName().indexOf("MacOS") > -1) {
					strWebDriverPath = launcherJETL.getHomeDir() + "/browser/chrome-mac/Chromium.app/Contents/MacOS/chromedriver";
				} else {
					strWebDriverPath = launcherJETL.getHomeDir() + "/browser/chrome-linux/chromedriver";
				}
			}
	    	LinkedList<String> lstArguments = new LinkedList<String>();
	    	lstArguments.add("--disable-gpu");
	    	lstArguments.add("--disable-web-security");
	    	String strBinaryPath = "";
	    	if(launcherJETL.getOSName() == null || launcherJETL.getOSName().equals("") || launcherJETL.getOSName().indexOf("Windows") > -1)
	    		strBinaryPath = launcherJETL.getHomeDir() + "\\browser\\chrome-win\\chrome.exe";
	    	else {
		    	if(launcherJETL.getOSName() != null && launcherJETL.getOSName().indexOf("MacOS") > -1) {
		    		strBinaryPath = launcherJETL.getHomeDir() + "/browser/chrome-mac/Chromium.app/Contents/MacOS/Chromium";
		    	} else {
		    		strBinaryPath = launcherJETL.getHomeDir() + "/browser/chrome-linux/chrome";
		    	}
	    	}
	    	LinkedList<String> lstCommands = new LinkedList<String>();
	    	lstCommands.add("WAIT_URL_CHECK||JETL-COMMAND||http://localhost");
	    	// Navigation ends at the localhost redirect exactly as in getAuthorization.
	    	sUtils.executeChromiumNavigation(lstPreferences, strWebDriverPath, lstArguments, strURL, lstCommands, strChromiumType, strBinaryPath);
			strURLAuthorization = sUtils.getCurrentURL();
		} catch(Exception ex) {
			if(logger != null)
				logger.error("Error - " + ex.toString());
			else
				System.out.println("Error - " + ex.toString());
		}
		
		
		return strURLAuthorization;
	}
	
	/**
	 * Renews the token stored in connection row intConnectionId. CONNECTION_URL is split on
	 * "||JETL||" as [0] tenant id, [1] sender user, [2] authorization redirect URL, [3] access
	 * token, [4] refresh token; CONNECTION_USER is the client id. When renewal yields both tokens,
	 * fields 3 and 4 are rewritten in the database and the result is
	 * "access||JETL||refresh||JETL||tenant||JETL||clientId||JETL||password". Otherwise the token
	 * string is returned as the four-argument getToken produced it.
	 */
	public String getToken(int intConnectionId) throws Exception {

		String strConnectionURL = "", strConnectionUser = "", strConnectionPassword = "";

		try	(
						Connection connSQL = jUtils.getConnection(0, mapConnection, launcherJETL.getHomeDir(), Integer.MIN_VALUE)) {
					logger.debug("Connection Successful.");
					
					//Select
					String strSQL = "SELECT CONNECTION_ID, CONNECTION_NAME, CONNECTION_URL, CONNECTION_USER, CONNECTION_PASSWORD " + 
										"FROM JETL_T_CONNECTION WHERE CONNECTION_ID = ?";
					// Parameterised query; the connection id is bound rather than concatenated.
					PreparedStatement pstmt = connSQL.prepareStatement(strSQL);
					pstmt.setInt(1, intConnectionId);
					ResultSet rsConexao = pstmt.executeQuery();

					// If several rows match, the last one read wins; if none match, the strings
					// stay empty and the split below yields one element, so reading index 2 throws
					// ArrayIndexOutOfBoundsException.
					while(rsConexao.next()) {
						strConnectionURL = rsConexao.getString("CONNECTION_URL");
						strConnectionUser = rsConexao.getString("CONNECTION_USER");
						strConnectionPassword = rsConexao.getString("CONNECTION_PASSWORD");
						// The stored password is encrypted; it is decrypted here and returned in
						// plain form at the end of the result string.
						strConnectionPassword = launcherJETL.getEncryptDecrypt().decrypt(strConnectionPassword);
					}
					rsConexao.close();
					rsConexao = null;
					pstmt.close();
					pstmt = null;
					
				}
		catch(Exception ex) {
		if(logger != null)
			logger.error("Error - " + ex.toString());
		throw ex;
	}
		// The pipes are regex-escaped because split takes a pattern; "T||JETL||U||JETL||URL" gives
		// three elements.
		String[] arrConnectionParameters = strConnectionURL.split("\\|\\|JETL\\|\\|");
		

		// Passes the authorization URL, the client id, the tenant id and, only when a fifth field
		// exists, the stored refresh token; with fewer fields an empty refresh token forces the
		// code exchange.
		String strToken = getToken(arrConnectionParameters[2], strConnectionUser, arrConnectionParameters[0], arrConnectionParameters.length >= 5 ? arrConnectionParameters[4] : "");
		
		// Skips the write-back when the result has no second part or either part is empty, so a
		// partial result never overwrites the stored tokens and is returned without the tenant,
		// user and password suffix.
		if(!(strToken.split("\\|\\|JETL\\|\\|").length > 1) || (strToken.split("\\|\\|JETL\\|\\|")[0].equals(""))
				|| strToken.split("\\|\\|JETL\\|\\|")[1].equals(""))
			return strToken;
		else {
			
			
				try	(
								Connection connSQL = jUtils.getConnection(0, mapConnection, launcherJETL.getHomeDir(), Integer.MIN_VALUE)) {
							String strConnectionStringTmp = "";
							// Rebuilds only the first three fields and appends the new tokens,
							// e.g. "T||JETL||U||JETL||URL||JETL||oldA||JETL||oldR" becomes
							// "T||JETL||U||JETL||URL||JETL||newA||JETL||newR"; any field past
							// index 2 is dropped before appending.
							for(int count = 0; count <= arrConnectionParameters.length; count++) {
								if(count == 0)
									strConnectionStringTmp = arrConnectionParameters[count];
								else if(count == 1 || count == 2)
									strConnectionStringTmp += "||JETL||" + arrConnectionParameters[count];
							}
							strConnectionStringTmp += "||JETL||" + strToken.split("\\|\\|JETL\\|\\|")[0] + "||JETL||" + strToken.split("\\|\\|JETL\\|\\|")[1];
							// Auto-commit is turned off so the update takes effect only at the
							// explicit commit below.
							connSQL.setAutoCommit(false);
							String strSQL = "UPDATE JETL_T_CONNECTION SET CONNECTION_URL = ? WHERE CONNECTION_ID = ?";
							PreparedStatement pstmt = connSQL.prepareStatement(strSQL);
							pstmt.setString(1, strConnectionStringTmp);
							pstmt.setInt(2, intConnectionId);
							pstmt.executeUpdate();
							pstmt.close();
							connSQL.commit();
						}
		}
		
		// The appended fields let callers recover the tenant, client id and password without
		// another database read; callers split the result on "||JETL||".
		strToken += "||JETL||" + arrConnectionParameters[0] + "||JETL||" + strConnectionUser + "||JETL||" + strConnectionPassword;
		
		return strToken;
	}
	
	/**
	 * Produces "access||JETL||refresh". With a stored refresh token it first tries refreshToken;
	 * any failure there is only logged and the method falls back to redeeming the authorization
	 * code. In the code exchange, access_token and refresh_token from the response replace the
	 * local values; an "already redeemed" error retries with refreshToken, and any other
	 * error_description is thrown as an Exception.
	 */
	public String getToken(String authorizationCode, String strClientId, String strTenantId, String strRefreshToken) throws Exception {
		String strToken = "";
		String strCode = "";
		
		if(strRefreshToken != null && !strRefreshToken.equals("")) {
			try {
				String strTokenTmp = refreshToken(strClientId, strTenantId, strRefreshToken);
				// refreshToken returns "access||JETL||refresh"; a failure while splitting is
				// caught below like a failed request, leaving strToken empty so the code exchange
				// runs.
				strToken = strTokenTmp.split("\\|\\|JETL\\|\\|")[0];
				strRefreshToken = strTokenTmp.split("\\|\\|JETL\\|\\|")[1];
			} catch(Exception ex) {
				if(logger != null) {
					logger.info(ex.getMessage());
				} else {
					System.out.println(ex.getMessage());
				}
			}
		}
		
		
		// Reached with an empty token when there was no refresh token or the refresh failed.
		if(strToken == null || strToken.equals("")) {
			
			OkHttpClient client = null;
			if(proxy != null) {
					client = new OkHttpClient.Builder()
						.proxy(proxy)
						.proxyAuthenticator(proxyAuthenticator)  
						.build();				
			} else {
				client = new OkHttpClient();
			}
			
			strCode = authorizationCode.substring(authorizationCode.indexOf("code=") + 5, authorizationCode.indexOf("&state"));
			
			JSONParser jsonParser = new JSONParser();
			// Makes json-simple build objects as LinkedHashMap so keys are visited in document
			// order; returning null for arrays lets the parser use its default JSONArray.
			ContainerFactory orderedKeyFactory = new ContainerFactory(){
				public List<?> creatArrayContainer() { return null; }

				public Map<?, ?> createObjectContainer() { return new LinkedHashMap(); }
			};

	        
			// authorization_code grant with no client secret; redirect_uri must match the
			// localhost redirect used when the code was issued.
			RequestBody formBody = new FormBody.Builder()
					.add("client_id", strClientId)
					.add("code", strCode)
					.add("scope", strScope)
					.add("grant_type", "authorization_code")
					.add("redirect_uri", "http://localhost")
					.build();
			Request request = new Request.Builder()
					.url("https://login.microsoftonline.com/" + strTenantId + "/oauth2/v2.0/token")
					.post(formBody)
					.build();
			Call call = client.newCall(request);
			// execute is synchronous and does not throw on HTTP error statuses, so failures are
			// detected only through the error_description key in the parsed body.
			Response response = call.execute();
			ResponseBody responseBody = response.body();
			String strBody = responseBody.string();
			
			// The token response body is only logged on failure, since it carries the tokens
			if(logger != null) {
				logger.info(response);
				if(!response.isSuccessful())
					logger.info(strBody);
			} else {
				System.out.println(response);
				if(!response.isSuccessful())
					System.out.println(strBody);
			}
			jsonParser = new JSONParser();
			orderedKeyFactory = new ContainerFactory(){
				public List<?> creatArrayContainer() { return null; }

				public Map<?, ?> createObjectContainer() { return new LinkedHashMap(); }
			};
			
			// The body must be a JSON object; any other top-level value fails the LinkedHashMap
			// cast below.
			Object jsonObj = jsonParser.parse(strBody, orderedKeyFactory);
			
			LinkedHashMap<?, ?> mapJsonObj = ((LinkedHashMap<?,?>)jsonObj);
			
			// Values of keys ending in "_token" are masked as "***" on standard output; other keys
			// print in full.
			for(Object key : mapJsonObj.keySet()) {
				System.out.println("key[" + key + "] - " + (key.toString().endsWith("_token") ? "***" : mapJsonObj.get(key)));
				
				if(key.toString().equals("access_token"))
					strToken = mapJsonObj.get(key).toString();
				
				if(key.toString().equals("refresh_token"))
					strRefreshToken = mapJsonObj.get(key).toString();
				
				// The fallback uses strRefreshToken as held at this point: the argument passed in,
				// unless a refresh_token key came earlier in this same response. An empty refresh
				// token then makes refreshToken fail and throw.
				if(key.toString().equals("error_description") && mapJsonObj.get(key).toString().indexOf("Authorization code was already redeemed, please retry with a new valid code or use an existing refresh token") > -1) {
					String strTokenTmp = refreshToken(strClientId, strTenantId, strRefreshToken);
					strToken = strTokenTmp.split("\\|\\|JETL\\|\\|")[0];
					strRefreshToken = strTokenTmp.split("\\|\\|JETL\\|\\|")[1];
				} else {
					if(key.toString().equals("error_description")) {
						throw new Exception(mapJsonObj.get(key).toString());
					}
				}
			}
		}
		
		// With no access_token in the response this returns "||JETL||" plus the refresh token,
		// which getToken(int) treats as incomplete and does not store.
		return strToken + "||JETL||" + strRefreshToken;
	}
	
	/**
	 * Redeems a refresh token at the tenant's token endpoint and returns "access||JETL||refresh".
	 * When the response has no refresh_token, the one passed in is returned again; when it has an
	 * error_description, that text is thrown as an Exception. logger is used without a null check,
	 * so the instance needs a logger.
	 */
	public String refreshToken(String strClientId, String strTenantId, String strRefreshToken) throws Exception {
		String strToken = "";
		
		OkHttpClient client = null;
		
		if(proxy != null) {
			logger.info("set proxy");
				client = new OkHttpClient.Builder()
						.proxy(proxy)
						.proxyAuthenticator(proxyAuthenticator)  
						.build();				
			client = new OkHttpClient();				
		} else {
			client = new OkHttpClient();
		}

        JSONParser jsonParser = new JSONParser();
		ContainerFactory orderedKeyFactory = new ContainerFactory(){
			public List<?> creatArrayContainer() { return null; }

			public Map<?, ?> createObjectContainer() { return new LinkedHashMap(); }
		};
		
	    
		// refresh_token grant with the instance scope, so it may differ after
		// getAuthorizationSharePoint365 has run on this instance.
		RequestBody formBody = new FormBody.Builder()
				.add("client_id", strClientId)
				.add("refresh_token", strRefreshToken)
				.add("scope", strScope)
				.add("grant_type", "refresh_token")
				.add("redirect_uri", "http://localhost")
				.build();
		// Logs only the endpoint; the refresh token itself is not written.
		logger.info("Refresh Token: " + "https://login.microsoftonline.com/" + strTenantId + "/oauth2/v2.0/token");
		Request request = new Request.Builder()
				.url("https://login.microsoftonline.com/" + strTenantId + "/oauth2/v2.0/token")
				.post(formBody)
				.build();
		Call call = client.newCall(request);
		Response response = call.execute();
		ResponseBody responseBody = response.body();
		String strBody = responseBody.string();
		// The token response body is only logged on failure, since it carries the tokens
		if(logger != null) {
			logger.info(response);
			if(!response.isSuccessful())
				logger.info(strBody);
		} else {
			System.out.println(response);
			if(!response.isSuccessful())
				System.out.println(strBody);
		}
		jsonParser = new JSONParser();
		orderedKeyFactory = new ContainerFactory(){
			public List<?> creatArrayContainer() { return null; }

			public Map<?, ?> createObjectContainer() { return new LinkedHashMap(); }
		};
		
		// Expects a JSON object body; anything else fails the cast below.
		Object jsonObj = jsonParser.parse(strBody, orderedKeyFactory);
		
		LinkedHashMap<?, ?> mapJsonObj = ((LinkedHashMap<?,?>)jsonObj);
		
		// Token values are masked as "***"; other keys such as expires_in are logged as received.
		for(Object key : mapJsonObj.keySet()) {
			if(logger != null)
				logger.info("key[" + key + "] - " + (key.toString().endsWith("_token") ? "***" : mapJsonObj.get(key)));
			else
				System.out.println("key[" + key + "] - " + (key.toString().endsWith("_token") ? "***" : mapJsonObj.get(key)));
			
			if(key.toString().equals("access_token"))
				strToken = mapJsonObj.get(key).toString();
			
			if(key.toString().equals("refresh_token"))
				strRefreshToken = mapJsonObj.get(key).toString();
			
			// An error response throws here as soon as the key is seen, even if token keys were
			// read earlier in the loop.
			if(key.toString().equals("error_description")) {
				throw new Exception(mapJsonObj.get(key).toString());
			}
		}
		
		return strToken + "||JETL||" + strRefreshToken;
	}

	/**
	 * Fetches one user's profile from Graph using a plain HttpURLConnection, which does not use
	 * the instance proxy. On status 200 the body is wrapped by processResponse and logged; any
	 * other status throws IOException whose message is the error body.
	 */
	public void makeCall(String strToken, String strUser) throws Exception {
        URL url = new URL("https://graph.microsoft.com/v1.0/users/" + strUser);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestProperty("Authorization", "Bearer " + strToken);
        conn.setRequestProperty("Accept", "application/json");

        // Reading the body first triggers the request; getResponseCode below returns the already
        // received status.
        String response = getResponseStringFromConn(conn);

        int responseCode = conn.getResponseCode();
        if(responseCode == HttpURLConnection.HTTP_OK) { //success
        	JSONObject responseObject = processResponse(responseCode, response);
     
            // Process the response
    		if(logger != null) {
    			logger.info(responseObject.toString());
    		} else {
    			System.out.println(responseObject.toString());
    		}    
        }
        else {
            throw new IOException(response);
        }
    }

	/**
	 * Reads the whole response as text, from the normal stream on 200 and from the error stream
	 * otherwise. Lines are appended without separators, so a multi-line body comes back as one
	 * line.
	 */
	String getResponseStringFromConn(HttpURLConnection conn) throws IOException {

        BufferedReader reader;
        if (conn.getResponseCode() == 200) {
            reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
        } else {
            reader = new BufferedReader(new InputStreamReader(conn.getErrorStream()));
        }

        StringBuilder stringBuilder = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            stringBuilder.append(line);
        }
        return stringBuilder.toString();
    }

	/**
	 * Wraps a response as {"responseCode": code, "responseMsg": body}, e.g. 200 with {"id":"x"}
	 * gives {"responseCode":200,"responseMsg":{"id":"x"}}. An empty body becomes an empty string;
	 * a non-empty body that is not a JSON object throws JSONException.
	 */
	JSONObject processResponse(int responseCode, String response) throws JSONException {
        JSONObject responseJson = new JSONObject();
        responseJson.put("responseCode", responseCode);
        if (response.equalsIgnoreCase("")) {
            responseJson.put("responseMsg", "");
        } else {
            responseJson.put("responseMsg", new JSONObject(response));
        }
        return responseJson;
    }
    
    
    /**
     * Empty static method; calling it has no effect.
     */
    public static void test10() {
    	
    }
    
    /**
     * Sends a one-to-one Teams message. It resolves the sender's and recipient's user ids, posts a
     * oneOnOne chat with both as owners to get the chat id, then posts the text (if any) and one
     * message per image file. Only chat creation errors are checked; failures when posting
     * messages are logged, not thrown. It returns true whenever it completes without an exception.
     */
    public boolean sendMessage(String strToken, String strSender, String strRecipient, String strMessage, String strFile, String strImportance, String strMessageType) throws Exception {
		boolean blnResult = false;
		
		// Four-minute connect, read and write timeouts apply to every request here, including the
		// image uploads.
		OkHttpClient client = null;
		if(proxy != null) {
				client = new OkHttpClient.Builder()
					.connectTimeout(240, TimeUnit.SECONDS)
				    .readTimeout(240, TimeUnit.SECONDS)
				    .writeTimeout(240, TimeUnit.SECONDS)
					.proxy(proxy)
					.proxyAuthenticator(proxyAuthenticator)  
					.build();				
		} else {
			client = new OkHttpClient.Builder()
				.connectTimeout(240, TimeUnit.SECONDS)
			    .readTimeout(240, TimeUnit.SECONDS)
			    .writeTimeout(240, TimeUnit.SECONDS)
				.build();	
		}
		
		// Filled from the two user lookups and the chat creation; each stays empty if its response
		// has no "id" key.
		String strFromUserId = "", strToUserId = "", strChatId = "";
		
		// strSender may be a user id or any identifier the Graph users path accepts; the same
		// applies to strRecipient below.
		Request request = new Request.Builder()
				.url("https://graph.microsoft.com/v1.0/users/" + strSender)
				.addHeader("Authorization", "Bearer " + strToken)
				.build();
		
		Call call = client.newCall(request);
		
		Response response = call.execute();
		
		ResponseBody responseBody = response.body();
		
		String strBody = responseBody.string();
		
		if(logger != null) {
			logger.info(response);
			logger.info(strBody);
		} else {
			System.out.println(response);
			System.out.println(strBody);
		}
		
		JSONParser jsonParser = new JSONParser();
		ContainerFactory orderedKeyFactory = new ContainerFactory(){
			public List<?> creatArrayContainer() { return null; }

			public Map<?, ?> createObjectContainer() { return new LinkedHashMap(); }
		};
		
		Object jsonObj = jsonParser.parse(strBody, orderedKeyFactory);
		
		LinkedHashMap<?, ?> mapJsonObj = ((LinkedHashMap<?,?>)jsonObj);
		
		// Only the top-level "id" of the user object is taken; an error body has no such key and
		// leaves the id empty.
		for(Object key : mapJsonObj.keySet()) {
			if(logger != null)
				logger.info("key[" + key + "] - " + mapJsonObj.get(key));
			else
				System.out.println("key[" + key + "] - " + mapJsonObj.get(key));
			
			if(key.toString().equals("id"))
				strFromUserId = String.valueOf(mapJsonObj.get(key));
		}
		
		request = new Request.Builder()
				.url("https://graph.microsoft.com/v1.0/users/" + strRecipient)
				.addHeader("Authorization", "Bearer " + strToken)
				.build();
		
		call = client.newCall(request);
		
		response = call.execute();
		
		responseBody = response.body();
		
		strBody = responseBody.string();
		
		if(logger != null) {
			logger.info(response);
			logger.info(strBody);
		} else {
			System.out.println(response);
			System.out.println(strBody);
		}
		
		// Reuses the parser and factory created for the sender lookup.
		jsonObj = jsonParser.parse(strBody, orderedKeyFactory);
		
		mapJsonObj = ((LinkedHashMap<?,?>)jsonObj);
		
		for(Object key : mapJsonObj.keySet()) {
			if(logger != null) {
				logger.info("key[" + key + "] - " + mapJsonObj.get(key));
			} else {
				System.out.println("key[" + key + "] - " + mapJsonObj.get(key));
			}
			
			if(key.toString().equals("id"))
				strToUserId = String.valueOf(mapJsonObj.get(key));
		}
			
		// Both user ids are inserted into the JSON text without escaping, each bound as a chat
		// member with the owner role.
		String json = "{\n" + 
				"    \"chatType\": \"oneOnOne\",\n" + 
				"    \"members\": [\n" + 
				"        {\n" + 
				"            \"@odata.type\": \"#microsoft.graph.aadUserConversationMember\",\n" + 
				"            \"roles\": [\n" + 
				"                \"owner\"\n" + 
				"            ],\n" +
				"            \"user@odata.bind\": \"https://graph.microsoft.com/v1.0/users('" + strFromUserId + "')\"\n" + 
				"        },\n" + 
				"        {\n" + 
				"            \"@odata.type\": \"#microsoft.graph.aadUserConversationMember\",\n" + 
				"            \"roles\": [\n" + 
				"                \"owner\"\n" + 
				"            ],\n" +
				"            \"user@odata.bind\": \"https://graph.microsoft.com/v1.0/users('" + strToUserId + "')\"\n" + 
				"        }\n" + 
				"    ]\n" + 
				"}";
		
		System.out.println("json -> " + json);
		
		// okhttp3's create(MediaType, String) overload encodes the body with the charset named in
		// the media type.
		MediaType JSON = MediaType.parse("application/json; charset=utf-8");
		RequestBody body = RequestBody.create(JSON, json);
		request = new Request.Builder()
				.url("https://graph.microsoft.com/v1.0/chats")
				.addHeader("Authorization", "Bearer " + strToken)
				.post(body)
				.build();
		
		call = client.newCall(request);
		
		response = call.execute();
		
		responseBody = response.body();
		
		strBody = responseBody.string();
		
		if(logger != null) {
			logger.info(response);
			logger.info(strBody);
		} else {
			System.out.println(response);
			System.out.println(strBody);
		}
		
		jsonObj = jsonParser.parse(strBody, orderedKeyFactory);
		
		mapJsonObj = ((LinkedHashMap<?,?>)jsonObj);
		
		for(Object key : mapJsonObj.keySet()) {
			if(logger != null) {
				logger.info("key[" + key + "] - " + mapJsonObj.get(key));
			} else {
				System.out.println("key[" + key + "] - " + mapJsonObj.get(key));
			}
			
			// A response with "id" yields the chat id; a response with "error" throws its message,
			// so no message is posted to an unknown chat.
			if(key.toString().equals("id"))
				strChatId = String.valueOf(mapJsonObj.get(key));
			else
			{
				if(key.equals("error")) {
					LinkedHashMap<?, ?> mapJsonObjError = ((LinkedHashMap<?,?>)mapJsonObj.get(key));
					throw new Exception(mapJsonObjError.get("message").toString());
				}
			}
		}
		
		// Only double quotes are replaced, with &quot;. Backslashes, newlines and other control
		// characters in strMessage go into the JSON string unescaped. An empty or null message
		// sends no text.
		if(strMessage != null && !strMessage.equals("")) {
			
			// importance defaults to "normal" when empty or null; the text goes into an html body
			// after double quotes are replaced with &quot;.
			json = "{\n" + 
					"\t   \"importance\": \"" + (strImportance != null && !strImportance.equals("") ? strImportance : "normal") + "\",\n" + 
					"    \"body\": {\n" + 
					"\t   \"contentType\": \"html\",\n" +
					"        \"content\": \"" + strMessage.replace("\"", "&quot;") + "\"" +
					"    }\n" + 
					"}";
			
			if(logger != null) {
				logger.info("json -> " + json);
			} else {
				System.out.println("json -> " + json);
			}
			
			JSON = MediaType.parse("application/json; charset=utf-8");
			body = RequestBody.create(JSON, json);
			request = new Request.Builder()
					.url("https://graph.microsoft.com/v1.0/chats/" + strChatId + "/messages")
					.addHeader("Authorization", "Bearer " + strToken)
					.post(body)
					.build();
			
			call = client.newCall(request);
			
			response = call.execute();
			
			responseBody = response.body();
			
			strBody = responseBody.string();
			
			if(logger != null) {
				logger.info(response);
				logger.info(strBody);
			} else {
				System.out.println(response);
				System.out.println(strBody);
			}
		}
		
		
		
		// strFile is a semicolon-separated list, e.g. "a.png;b.png" gives two separate image
		// messages. The text message above is already posted by the time a file check here fails.
		if(strFile != null && !strFile.equals("")) {
			String[] arrFile = strFile.split(";"); 
			
			for(int intFileCount = 0; intFileCount < arrFile.length; intFileCount++) {
			    Path imagePath = Paths.get(arrFile[intFileCount]);
				// Each file must exist and be at most 1024 * 1024 = 1,048,576 bytes; either
				// failure throws and skips the remaining files.
				if(!Files.exists(imagePath)) {
					Exception ex = new Exception("File not exists or cant get file [" + arrFile[intFileCount] + "]");
					throw ex;
				}
			        
			        
		        File fileTmp = new File(arrFile[intFileCount]);		        
				if(FileUtils.sizeOf(fileTmp) > (1024 * 1024)) {
					Exception ex = new Exception("The file is larger than the maximum allowed (1 Mb) [" + arrFile[intFileCount] + "]");
					throw ex;
				}
				
		        // The whole file is read into memory and base64-encoded for the contentBytes
		        // field.
		        byte[] imageBytes = Files.readAllBytes(imagePath);
		        byte[] encodedBytes = Base64.encodeBase64(imageBytes);
		        String base64Image = new String(encodedBytes);
				
		        // "USER" builds an html message whose img tag points at hosted content temporaryId
		        // 1; "USER (AC)" builds an Adaptive Card attachment whose image URL points at the
		        // same hosted content. Both label the bytes image/png regardless of the file's
		        // actual format.
		        if(strMessageType.equals("USER")) {
					json = "{\n" + 
							"    \"body\": {\n" + 
							"\t   \"importance\": \"" + (strImportance != null && !strImportance.equals("") ? strImportance : "normal") + "\",\n" + 
							"        \"contentType\": \"html\",\n" + 
							"        \"content\": \"<div><div><br><div><span><img height=\\\"297\\\" src=\\\"../hostedContents/1/$value\\\" width=\\\"297\\\" style=\\\"vertical-align:bottom; width:297px; height:297px\\\"></span><br><br></div><br><br><br></div><br></div>\"\n" + 
							"    },\n" + 
							"    \"hostedContents\":[\n" + 
							"        {\n" + 
							"          \"@microsoft.graph.temporaryId\": \"1\",\n" + 
							"          \"contentBytes\": \"" + base64Image + "\",\n" + 
							"          \"contentType\": \"image/png\"\n" + 
							"        }\n" + 
							"    ]\n" + 
							"}\n"; 
		        } else if(strMessageType.equals("USER (AC)")) 
		        	json = "{\n" + 
		        			"    \"subject\": null,\n    \"body\": {\n" + 
		        			"        \"contentType\": \"html\",\n" + 
		        			"        \"content\": \"<attachment id=\\\"74d20c7f34aa4a7fb74e2b30004247c5\\\"></attachment>\"\n" + 
		        			"    },\n" + 
		        			"    \"attachments\": [{\n" + 
		        			"        \"id\": \"74d20c7f34aa4a7fb74e2b30004247c5\",\n" + 
		        			"        \"contentType\": \"application/vnd.microsoft.card.adaptive\",\n" + 
		        			"        \"contentUrl\": null,\n" + 
		        			"        \"content\": \"{ \\r\\n" + 
		        			" \\\"type\\\": \\\"AdaptiveCard\\\", \\r\\n" + 
		        			" \\\"body\\\": [{\\\"type\\\": \\\"Image\\\", \\\"url\\\": \\\"../hostedContents/1/$value\\\", \\r\\n" + 
		        			" \\\"msteams\\\": { \\r\\n" + 
		        			" \\\"allowExpand\\\": true \\r\\n" + 
		        			" } }], \\r\\n" + 
		        			" \\\"$schema\\\": \\\"http://adaptivecards.io/schemas/adaptive-card.json\\\", \\r\\n" + 
		        			" \\\"version\\\": \\\"1.2\\\" \\r\\n" + 
		        			" }\",\n" + 
		        			"        \"name\": null,\n" + 
		        			"        \"thumbnailUrl\": null\n" + 
		        			"    }],\n" + 
		        			"    \"hostedContents\": [{\n" + 
		        			"        \"@microsoft.graph.temporaryId\": \"1\",\n" + 
		        			"        \"contentBytes\": \"" + base64Image + "\",\n" + 
		        			"        \"contentType\": \"image/png\"\n" + 
		        			"    }]\n" + 
		        			"}"; 
		        
				if(logger != null) {
					logger.info("json -> " + json);
				} else {
					System.out.println("json -> " + json);
				}
				
				// Each file becomes its own POST to the chat's messages path.
				JSON = MediaType.parse("application/json; charset=utf-8");
				body = RequestBody.create(JSON, json);
				request = new Request.Builder()
						.url("https://graph.microsoft.com/v1.0/chats/" + strChatId + "/messages")
						.addHeader("Authorization", "Bearer " + strToken)
						.post(body)
						.build();
				
				call = client.newCall(request);
				
				response = call.execute();
				
				responseBody = response.body();
				
				strBody = responseBody.string();
				
				if(logger != null) {
					logger.info(response);
					logger.info(strBody);
				} else {
					System.out.println(response);
					System.out.println(strBody);
				}
			}
		}
		
		// Set only after all requests finish, so a false result is never returned; failures
		// surface as exceptions.
		blnResult = true;
		
		return blnResult;
	}
    
    /**
     * Delegates with the instance's connection map, user name and home directory.
     */
    public String getChatId(int intConnectionId, String strToken, String strRecipient) throws Exception {
    	return getChatId(intConnectionId, mapConnection, strUserName, strHomeDir, strToken, strRecipient);
    }
    
    /**
     * Resolves a group chat id for connection row intConnectionId. It rebuilds the helper from the
     * given map, reads CONNECTION_URL and CONNECTION_USER, renews the token with the four-argument
     * getToken and, when both tokens come back, stores them in the row the same way getToken(int)
     * does. The chat search then uses field [1] of CONNECTION_URL as the sender and strRecipient
     * as the chat topic. Database and HTTP exceptions propagate to the caller.
     */
    public String getChatId(int intConnectionId, HashMap<String, String> mapConnection, String strUserName, String strHomeDir, String strToken, String strRecipient) throws Exception {

    	String strConnectionURL = "", strConnectionUser = "", strChatId = "";
    	// Replaces the shared helper, so later calls on this instance also use connections built
    	// from this map.
    	jUtils = new JiangUtils(mapConnection, strUserName, true, strHomeDir);
    	
		try	(
						Connection connSQL = jUtils.getConnection(0, mapConnection, launcherJETL.getHomeDir(), Integer.MIN_VALUE)) {
					logger.debug("Connection Successful.");
					
					//Select
					String strSQL = "SELECT CONNECTION_ID, CONNECTION_NAME, CONNECTION_URL, CONNECTION_USER, CONNECTION_PASSWORD " + 
										"FROM JETL_T_CONNECTION WHERE CONNECTION_ID = ?";
					PreparedStatement pstmt = connSQL.prepareStatement(strSQL);
					pstmt.setInt(1, intConnectionId);
					ResultSet rsConexao = pstmt.executeQuery();

					while(rsConexao.next()) {
						strConnectionURL = rsConexao.getString("CONNECTION_URL");
						strConnectionUser = rsConexao.getString("CONNECTION_USER");
					}
					rsConexao.close();
					rsConexao = null;
					pstmt.close();
					pstmt = null;
					
				}
		// Same layout as in getToken(int): [0] tenant, [1] sender, [2] authorization URL, [3]
		// access token, [4] refresh token.
		String[] arrConnectionParameters = strConnectionURL.split("\\|\\|JETL\\|\\|");
		
		// The strToken argument is overwritten here with the "access||JETL||refresh" result before
		// it is used.
		strToken = getToken(arrConnectionParameters[2], strConnectionUser, arrConnectionParameters[0], arrConnectionParameters.length >= 5 ? arrConnectionParameters[4] : "");
		
		// Only a result with two non-empty parts is written back; anything else skips the update.
		if(strToken.split("\\|\\|JETL\\|\\|").length > 1 && 													
				(!strToken.split("\\|\\|JETL\\|\\|")[0].equals("") && !strToken.split("\\|\\|JETL\\|\\|")[1].equals("")) 													
				) 			
		{ 					
			
				try	(
								Connection connSQL = jUtils.getConnection(0, mapConnection, launcherJETL.getHomeDir(), Integer.MIN_VALUE)) {
							logger.debug("Connection Successful.");
							String strConnectionStringTmp = "";
							// Keeps fields 0 to 2 and appends the new tokens, exactly as in
							// getToken(int).
							for(int count = 0; count <= arrConnectionParameters.length; count++) {
								if(count == 0)
									strConnectionStringTmp = arrConnectionParameters[count];
								else if(count == 1 || count == 2)
									strConnectionStringTmp += "||JETL||" + arrConnectionParameters[count];
							}
							strConnectionStringTmp += "||JETL||" + strToken.split("\\|\\|JETL\\|\\|")[0] + "||JETL||" + strToken.split("\\|\\|JETL\\|\\|")[1];
							connSQL.setAutoCommit(false);
							String strSQL = "UPDATE JETL_T_CONNECTION SET CONNECTION_URL = ? WHERE CONNECTION_ID = ?";
							PreparedStatement pstmt = connSQL.prepareStatement(strSQL);
							pstmt.setString(1, strConnectionStringTmp);
							pstmt.setInt(2, intConnectionId);
							pstmt.executeUpdate();
							pstmt.close();
							connSQL.commit();
						}
				
				// Only the access-token part is sent as the bearer token.
				strChatId = getChatId(strToken.split("\\|\\|JETL\\|\\|")[0], arrConnectionParameters[1], strRecipient);
		}
		else
			strChatId = getChatId(strToken, arrConnectionParameters[1], strRecipient);
					
		return strChatId;
	}
    
    /**
     * Lists the sender's chats and returns the id of the first group chat whose topic equals
     * strRecipient exactly; if none matches it throws "Chat not found. Please check the name.".
     */
    public String getChatId(String strToken, String strSender, String strRecipient) throws Exception {
		OkHttpClient client = null;
		if(proxy != null) {
				client = new OkHttpClient.Builder()
					.proxy(proxy)
					.proxyAuthenticator(proxyAuthenticator)  
					.build();				
		} else {
			client = new OkHttpClient();
		}
		
		JSONParser jsonParser = new JSONParser();
		ContainerFactory orderedKeyFactory = new ContainerFactory(){
			public List<?> creatArrayContainer() { return null; }

			public Map<?, ?> createObjectContainer() { return new LinkedHashMap(); }
		};
		
		String strChatId = "";
		
		Request request = new Request.Builder()
				.url("https://graph.microsoft.com/v1.0/users/" + strSender + "/chats")
				.addHeader("Authorization", "Bearer " + strToken)
				.build();
		
		Call call = client.newCall(request);
		
		Response response = call.execute();
		
		ResponseBody responseBody = response.body();
		
		String strBody = responseBody.string();
		
		if(logger != null) {
			logger.info(response);
			logger.info(strBody);
		} else {
			System.out.println(response);
			System.out.println(strBody);
		}
		
		jsonParser = new JSONParser();
		
		
		Object jsonObj = jsonParser.parse(strBody, orderedKeyFactory);
		
		LinkedHashMap<?, ?> mapJsonObj = ((LinkedHashMap<?,?>)jsonObj);
				
		// Only the "value" key holds chats; other top-level keys are just logged.
		for(Object key : mapJsonObj.keySet()) {
			if(logger != null)
				logger.info("key[" + key + "] - " + mapJsonObj.get(key));
			else
				System.out.println("key[" + key + "] - " + mapJsonObj.get(key));
			
			if(key.toString().equals("value"))
				{
					// The array is written back to JSON text and parsed again, giving a JSONArray
					// whose elements are LinkedHashMaps that can be cast below.
					jsonObj = jsonParser.parse(String.valueOf(mapJsonObj.get(key)), orderedKeyFactory);
					
					
					JSONArray jsonArray = (JSONArray) jsonObj;
			        for (int s = 0; s < jsonArray.size(); s++ ) {
		            	mapJsonObj = ((LinkedHashMap<?,?>)jsonArray.get(s));
		            	// Example: a chat with topic "Daily Load" and chatType "group" matches
		            	// strRecipient "Daily Load"; one-to-one chats usually have a null topic
		            	// and are skipped by the null check.
		            	if(mapJsonObj.containsKey("topic") && mapJsonObj.get("topic") != null && mapJsonObj.get("topic").toString().equals(strRecipient) && mapJsonObj.get("chatType").toString().equals("group")) {
		            		strChatId = mapJsonObj.get("id").toString();
		            		break;
		            	}
		            		
		            	if(strChatId == null || strChatId.equals(""))
			            	if(key.equals("error")) {
								LinkedHashMap<?, ?> mapJsonObjError = ((LinkedHashMap<?,?>)mapJsonObj.get(key));
								throw new Exception(mapJsonObjError.get("message").toString());
			            	}
			        }
					
			        // Stops scanning top-level keys once a chat id is found.
			        if(strChatId != null && !strChatId.equals(""))
			        	break;
				}
		}
		
		// A response without "value", or with no matching chat, ends here with an exception rather
		// than an empty id.
		if(strChatId == null || strChatId.equals("")) {
			throw new Exception("Chat not found. Please check the name.");
		}
		
		
	
		return strChatId;
		
    }
    
    /**
     * Posts to an existing group chat. The text message goes to the v1.0 messages path; each file
     * then becomes a message posted to the beta messages path. For "GROUP", an http entry becomes
     * a SharePoint reference attachment and a local path becomes an inline hosted image; "GROUP
     * (AC)" wraps the image in an Adaptive Card. It returns true whenever it completes without an
     * exception.
     */
    public boolean sendGroupMessage(String strToken, String strSender, String strChatId, String strMessage, String strFile, String strImportance, String strMessageType) throws Exception {
		boolean blnResult = false;		
		
		OkHttpClient client = null;
		
		if(proxy != null) {
				client = new OkHttpClient.Builder()
					.connectTimeout(240, TimeUnit.SECONDS)
				    .readTimeout(240, TimeUnit.SECONDS)
				    .writeTimeout(240, TimeUnit.SECONDS)
					.proxy(proxy)
					.proxyAuthenticator(proxyAuthenticator)  
					.build();				
		} else {
			client = new OkHttpClient.Builder()
				.connectTimeout(240, TimeUnit.SECONDS)
			    .readTimeout(240, TimeUnit.SECONDS)
			    .writeTimeout(240, TimeUnit.SECONDS)
				.build();	
		}
		
		JSONParser jsonParser = new JSONParser();
		ContainerFactory orderedKeyFactory = new ContainerFactory(){
			public List<?> creatArrayContainer() { return null; }

			public Map<?, ?> createObjectContainer() { return new LinkedHashMap(); }
		};
		
		// An empty or null chat id throws before any request is sent.
		if(strChatId == null || strChatId.equals(""))
			throw new Exception("Chat not found. Please check the name.");
		else {
			String json = "";
			
			// Text uses the same escaping and default importance as sendMessage; an empty message
			// skips straight to the files.
			if(strMessage != null && !strMessage.equals("")) {
				json = "{\n" + 
						"\t   \"importance\": \"" + (strImportance != null && !strImportance.equals("") ? strImportance : "normal") + "\",\n" + 
						"    \"body\": {\n" + 
						"\t   \"contentType\": \"html\",\n" + 
						"        \"content\": \"" + strMessage.replace("\"", "&quot;") + "\"" + 
						"    }\n" + 
						"}";
				
				if(logger != null) {
					logger.info("json -> " + json);
				} else {
					System.out.println("json -> " + json);
				}
				
				MediaType JSON = MediaType.parse("application/json; charset=utf-8");
				RequestBody body = RequestBody.create(JSON, json);
				Request request = new Request.Builder()
						.url("https://graph.microsoft.com/v1.0/chats/" + strChatId + "/messages")
						.addHeader("Authorization", "Bearer " + strToken)
						.post(body)
						.build();
				
				Call call = client.newCall(request);
				
				Response response = call.execute();
				
				ResponseBody responseBody = response.body();
				
				String strBody = responseBody.string();
				
				if(logger != null) {
					logger.info(response);
					logger.info(strBody);
				} else {
					System.out.println(response);
					System.out.println(strBody);
				}
				
				jsonParser = new JSONParser();
				
				
				Object jsonObj = jsonParser.parse(strBody, orderedKeyFactory);
				
				LinkedHashMap<?, ?> mapJsonObj = ((LinkedHashMap<?,?>)jsonObj);
						
				for(Object key : mapJsonObj.keySet()) {
					if(logger != null)
						logger.info("key[" + key + "] - " + mapJsonObj.get(key));
					else
						System.out.println("key[" + key + "] - " + mapJsonObj.get(key));
					
					if(key.toString().equals("value"))
						{
							jsonObj = jsonParser.parse(String.valueOf(mapJsonObj.get(key)), orderedKeyFactory);
							
							
							JSONArray jsonArray = (JSONArray) jsonObj;
					        for (int s = 0; s < jsonArray.size(); s++ ) {
				            	if(key.equals("error")) {
									LinkedHashMap<?, ?> mapJsonObjError = ((LinkedHashMap<?,?>)mapJsonObj.get(key));
									throw new Exception(mapJsonObjError.get("message").toString());
				            	}
					        }
						}
					else
					{
						// A top-level "error" in the send response throws its message, which stops
						// the file messages below from being sent.
						if(key.toString().equals("error")) {
							LinkedHashMap<?, ?> mapJsonObjError = ((LinkedHashMap<?,?>)mapJsonObj.get(key));
							throw new Exception(mapJsonObjError.get("message").toString());
		            	}
					}
				}			        
			}	        
			
			if(strFile != null && !strFile.equals("")) {
				// Semicolon-separated entries, each posted as its own message.
				String[] arrFile = strFile.split(";"); 
				
				for(int intFileCount = 0; intFileCount < arrFile.length; intFileCount++) {
					String base64Image = "";
					
					// Entries starting with "http" are not read from disk, so base64Image stays
					// empty for them; local files must exist and be at most 1,048,576 bytes.
					if(!arrFile[intFileCount].startsWith("http")) {
							    Path imagePath = Paths.get(arrFile[intFileCount]);
								if(!Files.exists(imagePath)) {
									Exception ex = new Exception("File not exists or cant get file [" + arrFile[intFileCount] + "]");
									throw ex;
								}
						        
						        
						        File fileTmp = new File(arrFile[intFileCount]);		        
								if(FileUtils.sizeOf(fileTmp) > (1024 * 1024)) {
									Exception ex = new Exception("The file is larger than the maximum allowed (1 Mb) [" + arrFile[intFileCount] + "]");
									throw ex;
								}
						        byte[] imageBytes = Files.readAllBytes(imagePath);
						        byte[] encodedBytes = Base64.encodeBase64(imageBytes);
						        base64Image = new String(encodedBytes);
					}
					
					// Only "GROUP" distinguishes http entries (SharePoint reference) from local
					// files (inline image bound to hosted content temporaryId 1).
					if(strMessageType.equals("GROUP")) {
						if(arrFile[intFileCount].startsWith("http")) {
							String strSiteID = "";
							// Example: ".../sites/Finance Team/Shared Folder/x/a.xlsx" becomes
							// ".../sites/Finance%20Team/...", and the segment after "sites/"
							// yields "Finance%20Team". A URL with no "/" after the site segment
							// makes substring throw.
							String strSiteName = arrFile[intFileCount].replace(" ", "%20");
							strSiteName = strSiteName.substring(strSiteName.indexOf("sites/") + 6, strSiteName.indexOf("/", strSiteName.indexOf("sites/") + 6));
							
							// Searches sites by that encoded name; the match below must equal it
							// exactly.
							Request request = new Request.Builder()
									.url("https://graph.microsoft.com/v1.0/sites?search=" + strSiteName)
									.addHeader("Authorization", "Bearer " + strToken)	
									.get()
									.build();
							
							Call call = client.newCall(request);
							
							Response response = call.execute();
							
							ResponseBody responseBody = response.body();
							
							String strBody = responseBody.string();
							
							jsonParser = new JSONParser();
							
							Object jsonObj = jsonParser.parse(strBody, orderedKeyFactory);
							
							LinkedHashMap<?, ?> mapJsonObj = ((LinkedHashMap<?,?>)jsonObj);
							
							for(Object key : mapJsonObj.keySet()) {
								if(logger != null)
									logger.info("key[" + key + "] - " + mapJsonObj.get(key));
								else
									System.out.println("key[" + key + "] - " + mapJsonObj.get(key));
								
								if(key.toString().equals("value")) {
									
									jsonObj = jsonParser.parse(String.valueOf(mapJsonObj.get(key)), orderedKeyFactory);
																			
									JSONArray jsonArray = (JSONArray) jsonObj;
									
							        for (int s = 0; s < jsonArray.size(); s++ ) {
							        	LinkedHashMap<?,?> mapJsonObj2 = ((LinkedHashMap<?,?>)jsonArray.get(s));
						            	
						            	if(mapJsonObj2.get("name").equals(strSiteName))	{
						            		strSiteID = String.valueOf(mapJsonObj2.get("id"));
						            		// Graph site ids are comma-separated, so "h,abc,def"
						            		// yields "abc"; if no site matches, strSiteID stays
						            		// empty and the drive request below goes to an empty
						            		// site segment.
						            		strSiteID = strSiteID.split(",")[1];
						            		break;
						            	}
							            
							        }
								} else
									if(key.toString().equals("error")) {
										LinkedHashMap<?, ?> mapJsonObjError = ((LinkedHashMap<?,?>)mapJsonObj.get(key));
										throw new Exception(mapJsonObjError.get("message").toString());
				            	}
							}
							
							String strETag = "";
							 
							String strFileDriveItemName = arrFile[intFileCount].replace(" ", "%20");
							
							// Takes everything after the "/" that follows "/siteName/":
							// ".../sites/Fin/Shared%20Folder/x/a.xlsx" gives
							// "Shared%20Folder/x/a.xlsx".
							strFileDriveItemName = strFileDriveItemName.substring(strFileDriveItemName.indexOf("/", strFileDriveItemName.indexOf("/" + strSiteName + "/") + strSiteName.length()) + 1);
						
							// Drops the listed library folder names, so the previous example
							// becomes "x/a.xlsx", a path relative to the site drive's root.
							if(strFileDriveItemName.startsWith("Shared Folder") || strFileDriveItemName.startsWith("Shared%20Folder")
									|| strFileDriveItemName.startsWith("Documentos Compartilhados") || strFileDriveItemName.startsWith("Documentos%20Compartilhados"))
								strFileDriveItemName = strFileDriveItemName.substring(strFileDriveItemName.indexOf("/") + 1);
							
							// Fetches the drive item by its root-relative path to obtain its eTag.
							request = new Request.Builder()
									.url("https://graph.microsoft.com/v1.0/sites/" + strSiteID + "/drive/root:/" + strFileDriveItemName)
									.addHeader("Authorization", "Bearer " + strToken)
									.get()
									.build();
							
							call = client.newCall(request);
							
							response = call.execute();
							
							responseBody = response.body();
							
							strBody = responseBody.string();
							
							jsonParser = new JSONParser();
							
							
							jsonObj = jsonParser.parse(strBody, orderedKeyFactory);
							
							mapJsonObj = ((LinkedHashMap<?,?>)jsonObj);
							
							for(Object key : mapJsonObj.keySet()) {
								if(logger != null)
									logger.info("key[" + key + "] - " + mapJsonObj.get(key));
								else
									System.out.println("key[" + key + "] - " + mapJsonObj.get(key));
								
								// Keeps the text inside the braces, e.g. an eTag of "{ABC},3"
								// gives "ABC". An eTag without braces is kept whole and the scan
								// goes on.
								if(key.toString().equals("eTag")) {
									strETag = String.valueOf(mapJsonObj.get(key));
									if(strETag.indexOf("{") > -1) {
										strETag = strETag.substring(strETag.indexOf("{") + 1, strETag.indexOf("}"));
										break;
									}
								}
							}
							
							// Attachment name is the last path segment, e.g. "x/a.xlsx" gives
							// "a.xlsx".
							String strFileNameDownload = strFileDriveItemName;
							if(strFileNameDownload.indexOf("/") > -1)
								strFileNameDownload = FilenameUtils.getName(strFileNameDownload);
							
							// The reference attachment's id and the <attachment> tag in the body
							// must carry the same value, here the eTag; contentUrl is the original
							// URL with spaces encoded.
							json = "{\n    \"body\": {\n" + 
									"        \"contentType\": \"html\",\n" + 
									"        \"content\": \"<attachment id=\\\"" + strETag + "\\\"></attachment>\"\n" + 
									"    },\n" + 
									"    \"attachments\": [{\n" + 
									"        \"id\": \"" + strETag + "\",\n" + 
									"        \"contentType\": \"reference\",\n" + 
									"        \"contentUrl\": " + "\"" + arrFile[intFileCount].replace(" ", "%20") + "\",\n" + 
									"        \"name\": " + "\"" + strFileNameDownload + "\"\n" + 
									"    }]\n" + 
									"}\n";	
						} else 
					        json = "{\n" + 
									"    \"body\": {\n" + 
									"        \"contentType\": \"html\",\n" + 
									"        \"content\": \"<div><div><br><div><span><img height=\\\"297\\\" src=\\\"../hostedContents/1/$value\\\" width=\\\"297\\\" style=\\\"vertical-align:bottom; width:297px; height:297px\\\"></span></div></div></div>\"\n" + 
									"    },\n" + 
									"    \"hostedContents\":[\n" + 
									"        {\n" + 
									"          \"@microsoft.graph.temporaryId\": \"1\",\n" + 
									"          \"contentBytes\": \"" + base64Image + "\",\n" + 
									"          \"contentType\": \"image/png\"\n" + 
									"        }\n" + 
									"    ]\n" + 
									"}\n"; 
					} else if(strMessageType.equals("GROUP (AC)")) {
						// Adaptive Card centred and stretched, with its image bound to hosted
						// content temporaryId 1.
						json = "{\n" + 
			        			"    \"subject\": null,\n    \"body\": {\n" + 
			        			"        \"contentType\": \"html\",\n" + 
			        			"        \"content\": \"<attachment id=\\\"74d20c7f34aa4a7fb74e2b30004247c5\\\"></attachment>\"\n" + 
			        			"    },\n" + 
			        			"    \"attachments\": [{\n" + 
			        			"        \"id\": \"74d20c7f34aa4a7fb74e2b30004247c5\",\n" + 
			        			"        \"contentType\": \"application/vnd.microsoft.card.adaptive\",\n" + 
			        			"        \"contentUrl\": null,\n" + 
			        			"        \"content\": \"{ \\r\\n" + 
			        			" \\\"type\\\": \\\"AdaptiveCard\\\", \\r\\n" + 
			        			" \\\"body\\\": [{\\\"type\\\": \\\"Image\\\", \\\"url\\\": \\\"../hostedContents/1/$value\\\", \\r\\n" + 
			        			" \\\"horizontalAlignment\\\":\\\"Center\\\", \\r\\n" + 
			        			" \\\"size\\\":\\\"Stretch\\\", \\r\\n" + 
			        			" \\\"msteams\\\": { \\r\\n" + 
			        			" \\\"allowExpand\\\": true \\r\\n" + 
			        			" } }], \\r\\n" + 
			        			" \\\"$schema\\\": \\\"http://adaptivecards.io/schemas/adaptive-card.json\\\", \\r\\n" + 
			        			" \\\"version\\\": \\\"1.6\\\", \\\"verticalContentAlignment\\\": \\\"Center\\\" \\r\\n" + 
			        			" }\",\n" + 
			        			"        \"name\": null,\n" + 
			        			"        \"thumbnailUrl\": null\n" + 
			        			"    }]\n" + 
			        			"    ,\"hostedContents\": [{\n" + 
			        			"        \"@microsoft.graph.temporaryId\": \"1\",\n" + 
			        			"        \"contentBytes\": \"" + base64Image + "\",\n" + 
			        			"        \"contentType\": \"image/png\"\n" + 
			        			"    }]\n" + 
			        			"}";
					}
					
					if(logger != null) {
						logger.info("json -> " + json);
					} else {
						System.out.println("json -> " + json);
					}

					MediaType JSON = MediaType.parse("application/json; charset=utf-8");
					
					RequestBody body = RequestBody.create(JSON, json);
					// File messages go to the beta chat messages path.
					Request request = new Request.Builder()
							.url("https://graph.microsoft.com/beta/chats/" + strChatId + "/messages")
							.addHeader("Authorization", "Bearer " + strToken)
							.post(body)
							.build();
					
					Call call = client.newCall(request);
					
					Response response = call.execute();
					
					ResponseBody responseBody = response.body();
					
					String strBody = responseBody.string();
					
					if(logger != null)	{
						logger.info(response);
						logger.info(strBody);
						// Only when a logger is set, a BadGateway or empty UnknownError body
						// triggers one retry after a 2000 ms pause, posted to the v1.0 path with
						// the same request body.
						if(strBody.indexOf("\"error\":{\"code\":\"BadGateway\",\"message\":\"Failed to execute backend request.\"") > -1 
								|| strBody.indexOf("\"error\":{\"code\":\"UnknownError\",\"message\":\"\"") > -1) {
							logger.info("Retrying send message...");
							SleepUtils sleepUtils = new SleepUtils();
							sleepUtils.sleep(2000);
								request = new Request.Builder()
								.url("https://graph.microsoft.com/v1.0/chats/" + strChatId + "/messages")
								.addHeader("Authorization", "Bearer " + strToken)
								.post(body)
								.build();
								
								call = client.newCall(request);
								
								response = call.execute();
								
								responseBody = response.body();
								
								strBody = responseBody.string();
								
								
								responseBody = response.body();
								
								strBody = responseBody.string();
							}
						} else {
							System.out.println(response);
							System.out.println(strBody);
						}	        
				}
			}
		}
		
		// Reached only after every file has been sent; errors on file messages are logged rather
		// than thrown.
		blnResult = true;
		
		return blnResult;
	}
    
    /**
     * Searches all sites visible to the token and returns the full id of the site whose name
     * equals strSite, or an empty string when none matches; no exception is raised for a missing
     * site.
     */
    public String getSiteId(String strToken, String strSite) throws Exception {
		OkHttpClient client = null;
		if(proxy != null) {
				client = new OkHttpClient.Builder()
					.proxy(proxy)
					.proxyAuthenticator(proxyAuthenticator)  
					.build();				
		} else {
			client = new OkHttpClient();
		}
		
		JSONParser jsonParser = new JSONParser();
		ContainerFactory orderedKeyFactory = new ContainerFactory(){
			public List<?> creatArrayContainer() { return null; }

			public Map<?, ?> createObjectContainer() { return new LinkedHashMap(); }
		};
		
		String strSiteId = "";
		
		Request request = new Request.Builder()
		        .url("https://graph.microsoft.com/v1.0/sites?search=*") 
		        .addHeader("Authorization", "Bearer " + strToken)
				.build();	
		
		Call call = client.newCall(request);
		
		Response response = call.execute();
		
		ResponseBody responseBody = response.body();
		
		String strBody = responseBody.string();
		
		if(logger != null) {
			logger.info(response);
			logger.info(strBody);
		} else {
			System.out.println(response);
			System.out.println(strBody);
		}
		
		jsonParser = new JSONParser();
		
		Object jsonObj = jsonParser.parse(strBody, orderedKeyFactory);
		
		LinkedHashMap<?, ?> mapJsonObj = ((LinkedHashMap<?,?>)jsonObj);
		
		// Only the "value" array is examined; each site's fields are also printed to standard
		// output.
		for(Object key : mapJsonObj.keySet()) {
			if(logger != null)
				logger.info("key[" + key + "] - " + mapJsonObj.get(key));
			else
				System.out.println("key[" + key + "] - " + mapJsonObj.get(key));
			
			if(key.toString().equals("value")) {
				jsonObj = jsonParser.parse(String.valueOf(mapJsonObj.get(key)), orderedKeyFactory);
				JSONArray jsonArray = (JSONArray) jsonObj;
		        for (int s = 0; s < jsonArray.size(); s++ ) {
			    	mapJsonObj = ((LinkedHashMap<?,?>)jsonArray.get(s));
		            for(Object strKey : mapJsonObj.keySet()) {
		            	System.out.println("[" + strKey + "] - " + mapJsonObj.get(strKey));
		            }
			    	// The inner loop has no break, so with duplicate names the last matching site
			    	// in the array wins.
			    	if(mapJsonObj.containsKey("name") && mapJsonObj.get("name") != null && mapJsonObj.get("name").toString().equals(strSite))
			    		strSiteId = mapJsonObj.get("id").toString();
			    }
		        
		        if(strSiteId != null && !strSiteId.equals(""))
		        	break;	
			}
		}
		
		return strSiteId;
		
		
	}
	 
	/**
	 * Reads the lists of a site and returns them keyed by list name, each mapped to all of that
	 * list's top-level fields as strings. Nested objects are stored as their JSON text, and a list
	 * with the same name as an earlier one replaces it.
	 */
	public LinkedHashMap<String, LinkedHashMap<String, String>> getSharePointLists(String strToken, String strSiteId) throws Exception
	{
		OkHttpClient client = null;
		if(proxy != null) {
				client = new OkHttpClient.Builder()
					.proxy(proxy)
					.proxyAuthenticator(proxyAuthenticator)  
					.build();				
		} else {
			client = new OkHttpClient();
		}
		
		LinkedHashMap<String, LinkedHashMap<String, String>> lstLists = new LinkedHashMap<String, LinkedHashMap<String, String>>();
		
		JSONParser jsonParser = new JSONParser();
		ContainerFactory orderedKeyFactory = new ContainerFactory(){
			public List<?> creatArrayContainer() { return null; }

			public Map<?, ?> createObjectContainer() { return new LinkedHashMap(); }
		};
		
		Request request = new Request.Builder()
		        .url("https://graph.microsoft.com/v1.0/sites/" + strSiteId + "/lists")
		        .addHeader("Authorization", "Bearer " + strToken)
				.build();	
		
		Call call = client.newCall(request);
		
		Response response = call.execute();
		
		ResponseBody responseBody = response.body();
		
		String strBody = responseBody.string();
		
		if(logger != null) {
			logger.info(response);
			logger.info(strBody);
		} else {
			System.out.println(response);
			System.out.println(strBody);
		}
		
		jsonParser = new JSONParser();
		
		Object jsonObj = jsonParser.parse(strBody, orderedKeyFactory);
		
		LinkedHashMap<?, ?> mapJsonObj = ((LinkedHashMap<?,?>)jsonObj);
		
		for(Object key : mapJsonObj.keySet()) {
			if(logger != null)
				logger.info("key[" + key + "] - " + mapJsonObj.get(key));
			else
				System.out.println("key[" + key + "] - " + mapJsonObj.get(key));
			
			if(key.toString().equals("value")) {
				jsonObj = jsonParser.parse(String.valueOf(mapJsonObj.get(key)), orderedKeyFactory);
				JSONArray jsonArray = (JSONArray) jsonObj;
		        for (int s = 0; s < jsonArray.size(); s++ ) {
			    	mapJsonObj = ((LinkedHashMap<?,?>)jsonArray.get(s));
			    	
			    	LinkedHashMap<String, String> mapTmp = new LinkedHashMap<String, String>();
			    	
			    	String strListName = "";
			    	
			    	for(Object strKey : mapJsonObj.keySet()) {
		            	System.out.println("[" + strKey + "] - " + mapJsonObj.get(strKey));
		            	// Each value is converted with toString, so a null JSON value here throws
		            	// NullPointerException.
		            	mapTmp.put(strKey.toString(), mapJsonObj.get(strKey).toString());
		            	if(strKey.toString().equals("name"))
		            		strListName = mapJsonObj.get(strKey).toString();
		            }
			    	
			    	// A list without a "name" key is stored under the empty string.
			    	lstLists.put(strListName, mapTmp);
			    }
			}
		}		 


		


		return lstLists;
	}
	
	/**
	 * Reads the items of one list with their fields expanded and returns them keyed "1", "2", ...
	 * in response order. Each item maps to its "fields" entries as strings; an item without fields
	 * gets an empty map.
	 */
	public LinkedHashMap<String, LinkedHashMap<String, String>> getSharePointListsItems(String strToken, String strSiteId, String strListId) throws Exception {
		OkHttpClient client = null;
		if(proxy != null) {
				client = new OkHttpClient.Builder()
					.proxy(proxy)
					.proxyAuthenticator(proxyAuthenticator)  
					.build();				
		} else {
			client = new OkHttpClient();
		}
		
		LinkedHashMap<String, LinkedHashMap<String, String>> lstItems = new LinkedHashMap<String, LinkedHashMap<String, String>>();
		int countRecords = 0;
		
		JSONParser jsonParser = new JSONParser();
		ContainerFactory orderedKeyFactory = new ContainerFactory(){
			public List<?> creatArrayContainer() { return null; }

			public Map<?, ?> createObjectContainer() { return new LinkedHashMap(); }
		};
		
		Request request = new Request.Builder()
		        .url("https://graph.microsoft.com/v1.0/sites/" + strSiteId + "/lists/" + strListId + "/items?expand=fields")
		        .addHeader("Authorization", "Bearer " + strToken)
				.build();	
		
		Call call = client.newCall(request);
		
		Response response = call.execute();
		
		ResponseBody responseBody = response.body();
		
		String strBody = responseBody.string();
		
		if(logger != null) {
			logger.info(response);
			logger.info(strBody);
		} else {
			System.out.println(response);
			System.out.println(strBody);
		}
		
		jsonParser = new JSONParser();
			
		Object jsonObj = jsonParser.parse(strBody, orderedKeyFactory);
		
		LinkedHashMap<?, ?> mapJsonObj = ((LinkedHashMap<?,?>)jsonObj);
		
		for(Object key : mapJsonObj.keySet()) {
			if(logger != null)
				logger.info("key[" + key + "] - " + mapJsonObj.get(key));
			else
				System.out.println("key[" + key + "] - " + mapJsonObj.get(key));
			
			if(key.toString().equals("value")) {
				jsonObj = jsonParser.parse(String.valueOf(mapJsonObj.get(key)), orderedKeyFactory);
				JSONArray jsonArray = (JSONArray) jsonObj;
		        for (int s = 0; s < jsonArray.size(); s++ ) {
			    	LinkedHashMap<?,?> mapJsonObj2 = ((LinkedHashMap<?,?>)jsonArray.get(s));
			    	
			    	LinkedHashMap<String, String> mapTmp = new LinkedHashMap<String, String>();
			    	
			    	// Counted before the fields check, so items without fields still take a number
			    	// and keep the keys consecutive.
			    	countRecords++;
			    	
			    	if(mapJsonObj2.containsKey("fields") && mapJsonObj2.get("fields") != null) {
			    		
			    		LinkedHashMap<?,?> mapJsonObj3 = ((LinkedHashMap<?,?>)mapJsonObj2.get("fields"));	
			    		
			    		for(Object strKey : mapJsonObj3.keySet()) {
			            	mapTmp.put(strKey.toString(), mapJsonObj3.get(strKey).toString());
			            }
			    	}
			    	
			    	lstItems.put(String.valueOf(countRecords), mapTmp);
			    }
			}
		}		

		return lstItems;
	}
	
	/**
	 * Same parsing as getSharePointLists, but against any caller-supplied URL with an
	 * odata=verbose Accept header. Only a top-level "value" array is read, keyed by each entry's
	 * "name".
	 */
	public LinkedHashMap<String, LinkedHashMap<String, String>> getSharePointListsV2(String strToken, String strURL) throws Exception
	{
		OkHttpClient client = null;
		if(proxy != null) {
				client = new OkHttpClient.Builder()
					.proxy(proxy)
					.proxyAuthenticator(proxyAuthenticator)  
					.build();				
		} else {
			client = new OkHttpClient();
		}
		
		LinkedHashMap<String, LinkedHashMap<String, String>> lstLists = new LinkedHashMap<String, LinkedHashMap<String, String>>();
		
		JSONParser jsonParser = new JSONParser();
		ContainerFactory orderedKeyFactory = new ContainerFactory(){
			public List<?> creatArrayContainer() { return null; }

			public Map<?, ?> createObjectContainer() { return new LinkedHashMap(); }
		};
		
		Request request = new Request.Builder()
		        .url(strURL)
		        .addHeader("Accept", "application/json;odata=verbose; charset=utf-8")
		        .addHeader("Authorization", "Bearer " + strToken)
				.build();	
		
		Call call = client.newCall(request);
		
		Response response = call.execute();
		
		ResponseBody responseBody = response.body();
		
		String strBody = responseBody.string();
		
		if(logger != null) {
			logger.info(response);
			logger.info(strBody);
		} else {
			System.out.println(response);
			System.out.println(strBody);
		}
		
		jsonParser = new JSONParser();
		
		Object jsonObj = jsonParser.parse(strBody, orderedKeyFactory);
		
		LinkedHashMap<?, ?> mapJsonObj = ((LinkedHashMap<?,?>)jsonObj);
		
		for(Object key : mapJsonObj.keySet()) {
			if(logger != null)
				logger.info("key[" + key + "] - " + mapJsonObj.get(key));
			else
				System.out.println("key[" + key + "] - " + mapJsonObj.get(key));
			
			if(key.toString().equals("value")) {
				jsonObj = jsonParser.parse(String.valueOf(mapJsonObj.get(key)), orderedKeyFactory);
				JSONArray jsonArray = (JSONArray) jsonObj;
		        for (int s = 0; s < jsonArray.size(); s++ ) {
			    	mapJsonObj = ((LinkedHashMap<?,?>)jsonArray.get(s));
			    	
			    	LinkedHashMap<String, String> mapTmp = new LinkedHashMap<String, String>();
			    	
			    	String strListName = "";
			    	
			    	for(Object strKey : mapJsonObj.keySet()) {
		            	System.out.println("[" + strKey + "] - " + mapJsonObj.get(strKey));
		            	mapTmp.put(strKey.toString(), mapJsonObj.get(strKey).toString());
		            	if(strKey.toString().equals("name"))
		            		strListName = mapJsonObj.get(strKey).toString();
		            }
			    	
			    	lstLists.put(strListName, mapTmp);
			    }
			}
		}		 


		


		return lstLists;
	}
	
	/**
	 * Exchanges a refresh token for an access token scoped to a SharePoint host and returns
	 * "access||JETL||refresh". An "already redeemed" error falls back to refreshToken; any other
	 * error_description is thrown.
	 */
	public String getTokenSharePoint365(String strClientId, String strTenantId, String strRefreshToken, String strSite) throws Exception
	{
		String strToken = "";
		
		OkHttpClient client = null;
		if(proxy != null) {
				client = new OkHttpClient.Builder()
						.proxy(proxy)
						.proxyAuthenticator(proxyAuthenticator)  
						.build();				
		} else {
			client = new OkHttpClient();
		}

        JSONParser jsonParser = new JSONParser();
		ContainerFactory orderedKeyFactory = new ContainerFactory(){
			public List<?> creatArrayContainer() { return null; }

			public Map<?, ?> createObjectContainer() { return new LinkedHashMap(); }
		};
		
		
		strSite = strSite.indexOf("/", 8) > -1 ? strSite.substring(0, strSite.indexOf("/", 8)) : strSite;
		strSite += "/Sites.ReadWrite.All";
		
		// No client secret is sent; the scope is the host-specific value built above rather than
		// the instance scope.
		RequestBody formBody = new FormBody.Builder()
				.add("client_id", strClientId)
				.add("refresh_token", strRefreshToken)
				.add("grant_type", "refresh_token")
				.add("scope", strSite)
				.build();
		
		
		Request request = new Request.Builder()
				.url("https://login.microsoftonline.com/" + strTenantId + "/oauth2/v2.0/token")
				.post(formBody)
				.build();
		Call call = client.newCall(request);
		Response response = call.execute();
		ResponseBody responseBody = response.body();
		String strBody = responseBody.string();
		// The token response body is only logged on failure, since it carries the tokens
		if(logger != null) {
			logger.info(response);
			if(!response.isSuccessful())
				logger.info(strBody);
		} else {
			System.out.println(response);
			if(!response.isSuccessful())
				System.out.println(strBody);
		}
		jsonParser = new JSONParser();
		orderedKeyFactory = new ContainerFactory(){
			public List<?> creatArrayContainer() { return null; }

			public Map<?, ?> createObjectContainer() { return new LinkedHashMap(); }
		};
		
		Object jsonObj = jsonParser.parse(strBody, orderedKeyFactory);
		
		LinkedHashMap<?, ?> mapJsonObj = ((LinkedHashMap<?,?>)jsonObj);
		
		// Token values are masked as "***" on standard output.
		for(Object key : mapJsonObj.keySet()) {
			System.out.println("key[" + key + "] - " + (key.toString().endsWith("_token") ? "***" : mapJsonObj.get(key)));
			
			if(key.toString().equals("access_token"))
				strToken = mapJsonObj.get(key).toString();
			
			if(key.toString().equals("refresh_token"))
				strRefreshToken = mapJsonObj.get(key).toString();
			
			if(key.toString().equals("error_description") && mapJsonObj.get(key).toString().indexOf("Authorization code was already redeemed, please retry with a new valid code or use an existing refresh token") > -1) {
				String strTokenTmp = refreshToken(strClientId, strTenantId, strRefreshToken);
				strToken = strTokenTmp.split("\\|\\|JETL\\|\\|")[0];
				strRefreshToken = strTokenTmp.split("\\|\\|JETL\\|\\|")[1];
			} else {
				if(key.toString().equals("error_description")) {
					throw new Exception(mapJsonObj.get(key).toString());
				}
			}
		}
		
		return strToken + "||JETL||" + strRefreshToken;
	}
	
	/**
	 * Posts a refresh_token grant that also carries the code cut from authorizationCode and the
	 * localhost redirect, then reads access_token and refresh_token from the response. It returns
	 * "access||JETL||refresh", falls back to refreshToken on an "already redeemed" error, and
	 * throws on any other error_description.
	 */
	public String getTokenSharePoint365v2(String authorizationCode, String strClientId, String strClientSecret, String strTenantId, String strRefreshToken, String strSite, String strSiteId) throws Exception {
		String strToken = "";
		String strCode = "";
		
		if(strToken == null || strToken.equals("")) {
			
			OkHttpClient client = null;
			if(proxy != null) {
					client = new OkHttpClient.Builder()
						.proxy(proxy)
						.proxyAuthenticator(proxyAuthenticator)  
						.build();				
			} else {
				client = new OkHttpClient();
			}
			
			// Same extraction as getToken: the text between "code=" and "&state", and it throws
			// when either marker is missing.
			strCode = authorizationCode.substring(authorizationCode.indexOf("code=") + 5, authorizationCode.indexOf("&state"));
			
			JSONParser jsonParser = new JSONParser();
			ContainerFactory orderedKeyFactory = new ContainerFactory(){
				public List<?> creatArrayContainer() { return null; }

				public Map<?, ?> createObjectContainer() { return new LinkedHashMap(); }
			};

	        
			RequestBody formBody = new FormBody.Builder()
					.add("client_id", strClientId)
					.add("code", strCode)
					.add("redirect_uri", "http://localhost")
					.add("refresh_token", strRefreshToken)
					.add("grant_type", "refresh_token")
					.build();
			Request request = new Request.Builder()
					.url("https://login.microsoftonline.com/" + strTenantId + "/oauth2/v2.0/token")
					.post(formBody)
					.build();
			Call call = client.newCall(request);
			Response response = call.execute();
			ResponseBody responseBody = response.body();
			String strBody = responseBody.string();
			
			// The token response body is only logged on failure, since it carries the tokens
			if(logger != null) {
				logger.info(response);
				if(!response.isSuccessful())
					logger.info(strBody);
			} else {
				System.out.println(response);
				if(!response.isSuccessful())
					System.out.println(strBody);
			}
			jsonParser = new JSONParser();
			orderedKeyFactory = new ContainerFactory(){
				public List<?> creatArrayContainer() { return null; }

				public Map<?, ?> createObjectContainer() { return new LinkedHashMap(); }
			};
			
			Object jsonObj = jsonParser.parse(strBody, orderedKeyFactory);
			
			LinkedHashMap<?, ?> mapJsonObj = ((LinkedHashMap<?,?>)jsonObj);
			
			// Response keys are handled in document order, so a refresh_token seen before an
			// error_description is the one passed to the fallback.
			for(Object key : mapJsonObj.keySet()) {
				System.out.println("key[" + key + "] - " + (key.toString().endsWith("_token") ? "***" : mapJsonObj.get(key)));
				
				if(key.toString().equals("access_token"))
					strToken = mapJsonObj.get(key).toString();
				
				if(key.toString().equals("refresh_token"))
					strRefreshToken = mapJsonObj.get(key).toString();
				
				if(key.toString().equals("error_description") && mapJsonObj.get(key).toString().indexOf("Authorization code was already redeemed, please retry with a new valid code or use an existing refresh token") > -1) {
					String strTokenTmp = refreshToken(strClientId, strTenantId, strRefreshToken);
					strToken = strTokenTmp.split("\\|\\|JETL\\|\\|")[0];
					strRefreshToken = strTokenTmp.split("\\|\\|JETL\\|\\|")[1];
				} else {
					if(key.toString().equals("error_description")) {
						throw new Exception(mapJsonObj.get(key).toString());
					}
				}
			}
		}
		
		return strToken + "||JETL||" + strRefreshToken;
	}
}
