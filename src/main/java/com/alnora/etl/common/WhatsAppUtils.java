/*
 * Sends text, image and document messages to single numbers or to named groups through an HTTP
 * JSON gateway, authenticating every request with a client ID and a client secret sent as headers.
 * The instance ID, the credentials, the enterprise flag and an optional proxy are fixed when the
 * object is built, either from arguments or from one row of the connection table, and each send
 * method only reads them afterwards. Each send builds its URL from the base chosen by the
 * enterprise flag, an endpoint path and the instance ID, then POSTs a JSON body, logs the status
 * and the response body, and reports success on status 200. Media sends split a
 * semicolon-separated path list and post each file on its own, with isImage choosing between the
 * image and the document endpoint. If the stored status flag is exactly "N", every send method
 * throws before any file or network work.
 */
package com.alnora.etl.common;

import com.google.gson.Gson;
import com.alnora.etl.client.desktop.common.JiangUtils;
import com.alnora.etl.server.common.JiangETLMultiServer;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;

import net.minidev.json.JSONObject;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

public class WhatsAppUtils {

	/**
	 * Appended as the last path segment of every gateway URL; the client ID and secret below
	 * travel as request headers, and all three stay empty unless a constructor sets them.
	 */
	String INSTANCE_ID = "";
	String CLIENT_ID = "";
	String CLIENT_SECRET = "";
	
	/**
	 * Both base URLs end with "/", so the endpoint paths added by the send methods are
	 * concatenated directly.
	 */
	String WA_GATEWAY_URL_ORDINAY = "https://api.whatsmate.net/v3/";
	String WA_GATEWAY_URL_ENTERPRISE = "https://enterprise.whatsmate.net/v3/";
	
	/**
	 * Defaults to "S" and only the row-loading constructor changes it; sends are blocked only by
	 * the exact value "N", so an empty or any other value still allows sending.
	 */
	String strConnectionFgAtv = "S";
	
	/**
	 * When true, every URL is built on the enterprise base instead of the ordinary one.
	 */
	boolean FLAG_ENTERPRISE = false;
	
	/**
	 * When null, status lines and response bodies are printed to standard output instead.
	 */
	Logger logger; 
	/**
	 * Null means each request connects directly; otherwise every request is opened through this
	 * proxy.
	 */
	Proxy proxy = null;
	JiangUtils jUtils = null;
	
	/* Constructor */
	public WhatsAppUtils (String _instanceID, String _clientID, String _clientSecret, String strHomeDir, HashMap<String, String> mapConnection, String strUserName, boolean _blnEnterprise, boolean _blnUseProxy) {
		// Leaves the logger null, so this instance reports to standard output; the proxy is only
		// looked up when the caller asks for it.
		INSTANCE_ID = _instanceID;
		CLIENT_ID = _clientID;
		CLIENT_SECRET = _clientSecret;
		
		FLAG_ENTERPRISE = _blnEnterprise;
		jUtils = new JiangUtils (mapConnection, strUserName, true, strHomeDir);
		
		if (_blnUseProxy) {
			proxy = jUtils.getProxy (strHomeDir);
		}
	}
	
	/* Constructor */
	public WhatsAppUtils (String _instanceID, String _clientID, String _clientSecret, String strHomeDir, Logger logger, HashMap<String, String> mapConnection, String strUserName, boolean _blnEnterprise, boolean _blnUseProxy) {
		// Same setup as the constructor above plus a logger; passing a null logger gives the
		// console behaviour.
		INSTANCE_ID = _instanceID;
		CLIENT_ID = _clientID;
		CLIENT_SECRET = _clientSecret;
		
		FLAG_ENTERPRISE = _blnEnterprise;
		
		this.logger = logger;
		jUtils = new JiangUtils (mapConnection, strUserName, true, strHomeDir);
		
		if (_blnUseProxy) {
			proxy = jUtils.getProxy (strHomeDir);
		}
	}

	/**
	 * Loads the settings from the connection table row whose ID is intConnectionId, while the
	 * helper itself is built from the static server fields. Any failure is printed and swallowed,
	 * so construction never throws and the fields keep their defaults (empty IDs, status "S").
	 */
	public WhatsAppUtils (HashMap<String, String> mapConnection, int intConnectionId, Logger logger) {
		if (logger != null) {
			this.logger = logger;
		}
		
		jUtils = new JiangUtils (JiangETLMultiServer.mapConnection, JiangETLMultiServer.strUserName, true, JiangETLMultiServer.strHomeDir);
		
		// Conexion al dbo del ETL.
		try (Connection connSQL = jUtils.getConnection (0, mapConnection, JiangETLMultiServer.strHomeDir, Integer.MIN_VALUE) ) {
			connSQL.setAutoCommit (false);
			Statement stmt = connSQL.createStatement();
			// The while loop overwrites the fields on each row, so with several matching rows the
			// last one wins, and with none the defaults stay.
			ResultSet rs = stmt.executeQuery ("SELECT B.CONNECTION_NAME, B.CONNECTION_URL, B.CONNECTION_USER, B.CONNECTION_PASSWORD, B.FG_ATV "
					+ "FROM JETL_T_CONNECTION B "
					+ "WHERE B.CONNECTION_ID = '" + intConnectionId + "'");
					
			while (rs.next()) {
				// CONNECTION_URL packs up to three parts separated by "||JETL||": instance ID,
				// enterprise flag and proxy flag. For "abc||JETL||Y||JETL||y" the instance ID is
				// "abc", enterprise is on and the proxy is looked up; a value without the
				// separator is used whole as the instance ID.
				INSTANCE_ID = rs.getString ("CONNECTION_URL")==null?"":(rs.getString ("CONNECTION_URL").split ("\\|\\|JETL\\|\\|").length==1?rs.getString ("CONNECTION_URL"):rs.getString ("CONNECTION_URL").split ("\\|\\|JETL\\|\\|")[0]); /* Instance ID de WhatsApp */
				
				// Enterprise mode needs the second part to be exactly "Y" (case-sensitive), while
				// the proxy flag below is upper-cased first, so "y" enables only the proxy.
				FLAG_ENTERPRISE = (rs.getString ("CONNECTION_URL").split ("\\|\\|JETL\\|\\|").length==1?"N":rs.getString ("CONNECTION_URL").split ("\\|\\|JETL\\|\\|")[1]).equals ("Y");
				
				CLIENT_ID = rs.getString ("CONNECTION_USER")==null?"":rs.getString ("CONNECTION_USER"); /* Cliend ID de WhatsApp */
				
				// The stored password is decrypted through launcherJETL and then becomes the
				// client secret header value.
				String strConnectionPassword = rs.getString ("CONNECTION_PASSWORD")==null?"":rs.getString ("CONNECTION_PASSWORD"); /* Password de la conexion */
				// A null status becomes "", which does not block sending.
				strConnectionFgAtv = rs.getString ("FG_ATV")==null?"":rs.getString ("FG_ATV"); /* Estatus de la conexion */
				
				strConnectionPassword = launcherJETL.getEncryptDecrypt().decrypt(strConnectionPassword);
				
				CLIENT_SECRET = strConnectionPassword; /* Client Secret de WhatsApp */
				
				// The proxy needs a third part; its home directory comes from launcherJETL rather
				// than from the server fields used for the helper.
				if (rs.getString ("CONNECTION_URL").split ("\\|\\|JETL\\|\\|").length>2 && rs.getString ("CONNECTION_URL").split ("\\|\\|JETL\\|\\|")[2].toUpperCase ().equals ("Y")) {
					proxy = jUtils.getProxy (launcherJETL.getHomeDir ());
				}
			} 
			
			// The JDBC connection itself is closed by the try-with-resources block.
			rs.close ();
			stmt.close ();
		}
		catch (Exception ex) {
			System.out.println ("[WhatsAppUtils] Error - " + ex.toString ());
		}
	}
	
	/**
	 * Returns true only for status 200; any other status logs the error body and returns false,
	 * while I/O errors and a disabled connection surface as exceptions.
	 */
	public boolean sendTextMessageUser (String number, String message) throws Exception{
		boolean blnSuccess = false;
		
		if (strConnectionFgAtv!=null && strConnectionFgAtv.equals ("N")) {
			throw new Exception ("Disabled connection..");
		}
		
		String WA_GATEWAY_URL = (!FLAG_ENTERPRISE?WA_GATEWAY_URL_ORDINAY:WA_GATEWAY_URL_ENTERPRISE) + "whatsapp/single/text/message/" + INSTANCE_ID;
		// The body is built by hand: the message is escaped with JSONObject.escape, but the number
		// is inserted as given, so it must not contain quotes or backslashes.
		String jsonPayload = "{" + 
								"\"number\":\"" + number + "\"," +
								"\"message\":\"" + JSONObject.escape (message) + "\"" +
							"}";

		URL url = new URL(WA_GATEWAY_URL);
      
		HttpURLConnection conn = null;
		
		if (proxy!=null) {
			conn = (HttpURLConnection) url.openConnection(proxy);
		}
		else {
			conn = (HttpURLConnection) url.openConnection();
		}
		
		
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");

		conn.setRequestProperty("X-WM-CLIENT-ID", CLIENT_ID);
		conn.setRequestProperty("X-WM-CLIENT-SECRET", CLIENT_SECRET);
		
		conn.setRequestProperty("Content-Type", "application/json;  charset=iso-8859-1");
			
		// The body is encoded as UTF-8, and the writer is closed before getResponseCode, which
		// completes the request and waits for the reply.
		Writer os = new BufferedWriter (new OutputStreamWriter(conn.getOutputStream(), "UTF-8"));
		os.write(jsonPayload);
		os.flush();
		os.close();

		int statusCode = conn.getResponseCode();
		
		if (logger!=null) {
			logger.info("Response from WhatsApp Gateway: \n");
			logger.info("Status Code: " + statusCode);
		}
		else {
			System.out.println("Response from WhatsApp Gateway: \n");
			System.out.println("Status Code: " + statusCode);
		}
		
		// For any status other than 200 the error stream is read instead, so the gateway's error
		// body also reaches the log.
		BufferedReader br = new BufferedReader(new InputStreamReader((statusCode == 200) ? conn.getInputStream()
                        : conn.getErrorStream()));
						
		String output;
		
		while ((output = br.readLine()) != null) {
			if (logger!=null) {
				logger.info (output);
			}
			else {
				System.out.println (output);
			}
		}
      
		conn.disconnect();
		
		if (statusCode==200) {
			blnSuccess = true; 
		}
		
		return(blnSuccess);
	}
	
	/**
	 * strFile is a semicolon list, e.g. "a.png;b.pdf" makes two requests: a.png to the image
	 * endpoint with strMessage as caption, b.pdf to the document endpoint with filename "b.pdf".
	 * Each file is checked inside the loop, so a missing later file throws after earlier ones were
	 * already sent. blnSuccess is set on any 200 and never reset, so the result is true when at
	 * least one file got status 200.
	 */
	public boolean sendMediaMessageUser (String number, String strMessage, String strFile) throws Exception {
		boolean blnSuccess = false;
		
		if (strConnectionFgAtv!=null && strConnectionFgAtv.equals ("N")) {
			throw new Exception ("Disabled connection..");
		}
		
		/* Verificando si hay que hacer un Split para los archivos con ; */
		String[] arrFile = strFile.split (";");
		
		for (int intFileCount=0; intFileCount<arrFile.length; intFileCount++) {
			Path imagePath = Paths.get (arrFile[intFileCount]);

			if (!Files.exists (imagePath)) {
				Exception ex = new Exception ("File not exists or cant get file [" + arrFile[intFileCount] + "]");
				
				throw ex;
			}
			
			// Verificando el tamanio del archivo...
			File fileTmp = new File (arrFile[intFileCount]);
	
			// The limit is 1048576 bytes: a file of exactly that size passes, one byte more
			// throws.
			if (FileUtils.sizeOf (fileTmp)>1*1024*1024) {
				Exception ex = new Exception ("The file is larger than the maximum allowed (1 Mb) [" + arrFile [intFileCount] + "]");
				
				throw ex;
			}

			byte[] imageBytes = Files.readAllBytes (imagePath);
			// The single-argument commons-codec call produces Base64 without line breaks, which is
			// then embedded as one JSON string.
			byte[] encodedBytes = Base64.encodeBase64 (imageBytes);
			String base64Image = new String (encodedBytes);
			
			String jsonPayload = "";
			String WA_GATEWAY_URL = (!FLAG_ENTERPRISE?WA_GATEWAY_URL_ORDINAY:WA_GATEWAY_URL_ENTERPRISE);
			
			if (isImage (arrFile [intFileCount])) {
				WA_GATEWAY_URL = WA_GATEWAY_URL + "whatsapp/single/image/message/" + INSTANCE_ID;
				
				ImageMessage imageMsgObj = new ImageMessage ();
				imageMsgObj.number = number;
				imageMsgObj.image = base64Image;
				// Only images carry the caption; the document payload sends the bare file name
				// instead, so strMessage is not sent with documents.
				imageMsgObj.caption = strMessage;
				
				Gson gson = new Gson ();
				// Gson uses the field names of the nested classes as JSON keys and leaves out null
				// fields by default.
				jsonPayload = gson.toJson (imageMsgObj);
			}
			else {
				WA_GATEWAY_URL = WA_GATEWAY_URL + "whatsapp/single/document/message/" + INSTANCE_ID;
				
				DocMessage docMsgObj = new DocMessage ();
				docMsgObj.number = number;
				docMsgObj.document = base64Image;
				docMsgObj.filename = FilenameUtils.getName (arrFile [intFileCount]);
				
				Gson gson = new Gson ();
				jsonPayload = gson.toJson (docMsgObj);
			} 
		
			URL url = new URL (WA_GATEWAY_URL);
	      
			HttpURLConnection conn = null;
			
			if (proxy!=null) {
				conn = (HttpURLConnection) url.openConnection (proxy);
			}
			else {
				conn = (HttpURLConnection) url.openConnection();
			}
			
			conn.setDoOutput (true);
			conn.setRequestMethod ("POST");
	
			conn.setRequestProperty ("X-WM-CLIENT-ID", CLIENT_ID);
			conn.setRequestProperty ("X-WM-CLIENT-SECRET", CLIENT_SECRET);
			
			conn.setRequestProperty ("Content-Type", "application/json;  charset=iso-8859-1");
				
			Writer os = new BufferedWriter (new OutputStreamWriter (conn.getOutputStream (), "UTF-8"));
			os.write (jsonPayload);
			os.flush ();
			os.close ();
	
			int statusCode = conn.getResponseCode ();
			
			if (logger!=null) {
				logger.info ("Response from WhatsApp Gateway: \n");
				logger.info ("Status Code: " + statusCode);
			}
			else {
				System.out.println ("Response from WhatsApp Gateway: \n");
				System.out.println ("Status Code: " + statusCode);
			}
			
			BufferedReader br = new BufferedReader (new InputStreamReader((statusCode == 200) ? conn.getInputStream() : conn.getErrorStream()));
							
			String output;
			
			while ((output = br.readLine()) != null) {
				if (logger!=null) {
					logger.info (output);
				}
				else {
					System.out.println (output);
				}
			}
	      
			conn.disconnect();
			
			if (statusCode==200) {
				blnSuccess = true; 
			}
		}
		
		return(blnSuccess);
	}
	
	/**
	 * Addresses the group by the admin's number and the group name, both inserted unescaped like
	 * the number in sendTextMessageUser. The full payload, message included, is logged before it
	 * is sent.
	 */
	public boolean sendTextMessageGroup (String strNumberGroupCreator, String strGroupName, String message) throws Exception {
		boolean blnSuccess = false;
		
		if (strConnectionFgAtv!=null && strConnectionFgAtv.equals ("N")) {
			throw new Exception ("Disabled connection..");
		}
		
		String WA_GATEWAY_URL = (!FLAG_ENTERPRISE?WA_GATEWAY_URL_ORDINAY:WA_GATEWAY_URL_ENTERPRISE) + "whatsapp/group/text/message/" + INSTANCE_ID;
		String jsonPayload = "{" + 
								"\"group_admin\":\"" + strNumberGroupCreator + "\"," +
								"\"group_name\":\"" + strGroupName + "\"," +
								"\"message\":\"" + JSONObject.escape (message) + "\"" +
							"}";

		if (logger!=null) {
			logger.info ("Request to WhatsApp Gateway: \n");
			logger.info ("jsonPayload: " + jsonPayload);
		}
		else {
			System.out.println ("Request to WhatsApp Gateway: \n");
			System.out.println ("jsonPayload: " + jsonPayload);
		}
											
		URL url = new URL(WA_GATEWAY_URL);
      
		HttpURLConnection conn = null;
		
		if (proxy!=null) {
			conn = (HttpURLConnection) url.openConnection(proxy);
		}
		else {
			conn = (HttpURLConnection) url.openConnection();
		}
		
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");

		conn.setRequestProperty("X-WM-CLIENT-ID", CLIENT_ID);
		conn.setRequestProperty("X-WM-CLIENT-SECRET", CLIENT_SECRET);
		
		conn.setRequestProperty("Content-Type", "application/json;  charset=iso-8859-1");
			
		Writer os = new BufferedWriter (new OutputStreamWriter(conn.getOutputStream(), "UTF-8"));
		os.write(jsonPayload);
		os.flush();
		os.close();

		int statusCode = conn.getResponseCode();
		
		if (logger!=null) {
			logger.info("Response from WhatsApp Gateway: \n");
			logger.info("Status Code: " + statusCode);
		}
		else {
			System.out.println("Response from WhatsApp Gateway: \n");
			System.out.println("Status Code: " + statusCode);
		}
		
		BufferedReader br = new BufferedReader(new InputStreamReader((statusCode == 200) ? conn.getInputStream()
                        : conn.getErrorStream()));
						
		String output;
		
		while ((output = br.readLine()) != null) {
			if (logger!=null) {
				logger.info (output);
			}
			else {
				System.out.println (output);
			}
		}
      
		conn.disconnect();
		
		if (statusCode==200) {
			blnSuccess = true; 
		}
		
		return(blnSuccess);
	}
	
	/**
	 * Same per-file loop, size limit and success rule as sendMediaMessageUser, but the payloads
	 * name only the group, with no admin number.
	 */
	public boolean sendMediaMessageGroup (String strGroupName, String strMessage, String strFile) throws Exception {
		boolean blnSuccess = false;
		
		if (strConnectionFgAtv!=null && strConnectionFgAtv.equals ("N")) {
			throw new Exception ("Disabled connection..");
		}
		
		/* Verificando si hay que hacer un Split para los archivos con ; */
		String[] arrFile = strFile.split (";");
		
		for (int intFileCount=0; intFileCount<arrFile.length; intFileCount++) {
			Path imagePath = Paths.get(arrFile[intFileCount]);

			if (!Files.exists(imagePath)) {
				Exception ex = new Exception ("File not exists or cant get file [" + arrFile[intFileCount] + "]");
				
				throw ex;
			}
			
			// Verificando el tamanio del archivo...
			File fileTmp = new File (arrFile[intFileCount]);
	
			if (FileUtils.sizeOf (fileTmp)>1*1024*1024) {
				Exception ex = new Exception ("The file is larger than the maximum allowed (1 Mb) [" + arrFile [intFileCount] + "]");
				
				throw ex;
			}
			
			byte[] imageBytes = Files.readAllBytes(imagePath);
			byte[] encodedBytes = Base64.encodeBase64(imageBytes);
			String base64Image = new String(encodedBytes);
			
			String jsonPayload = "";
			String WA_GATEWAY_URL = (!FLAG_ENTERPRISE?WA_GATEWAY_URL_ORDINAY:WA_GATEWAY_URL_ENTERPRISE);
			
			if (isImage (arrFile [intFileCount])) {
				WA_GATEWAY_URL = WA_GATEWAY_URL + "whatsapp/group/image/message/" + INSTANCE_ID;
				
				ImageGroupMessage imageMsgObj = new ImageGroupMessage ();
				imageMsgObj.group_name = strGroupName;
				imageMsgObj.image = base64Image;
				imageMsgObj.caption = strMessage;
				
				Gson gson = new Gson ();
				jsonPayload = gson.toJson(imageMsgObj);
			}
			else {
				WA_GATEWAY_URL = WA_GATEWAY_URL + "whatsapp/group/document/message/" + INSTANCE_ID;
				
				DocGroupMessage docMsgObj = new DocGroupMessage ();
				docMsgObj.group_name = strGroupName;
				docMsgObj.document = base64Image;
				docMsgObj.filename = FilenameUtils.getName (arrFile [intFileCount]);
				
				Gson gson = new Gson ();
				jsonPayload = gson.toJson (docMsgObj);
			} 
			
			URL url = new URL (WA_GATEWAY_URL);
		  
			HttpURLConnection conn = null;
			
			if (proxy!=null) {
				conn = (HttpURLConnection) url.openConnection (proxy);
			}
			else {
				conn = (HttpURLConnection) url.openConnection ();
			}
			
			conn.setDoOutput (true);
			conn.setRequestMethod ("POST");
	
			conn.setRequestProperty ("X-WM-CLIENT-ID", CLIENT_ID);
			conn.setRequestProperty ("X-WM-CLIENT-SECRET", CLIENT_SECRET);
			
			conn.setRequestProperty ("Content-Type", "application/json;  charset=iso-8859-1");
				
			Writer os = new BufferedWriter (new OutputStreamWriter(conn.getOutputStream(), "UTF-8"));
			os.write(jsonPayload);
			os.flush();
			os.close();
	
			int statusCode = conn.getResponseCode();
			
			if (logger!=null) {
				logger.info("Response from WhatsApp Gateway: \n");
				logger.info("Status Code: " + statusCode);
			}
			else {
				System.out.println("Response from WhatsApp Gateway: \n");
				System.out.println("Status Code: " + statusCode);
			}
			
			BufferedReader br = new BufferedReader(new InputStreamReader((statusCode == 200) ? conn.getInputStream() : conn.getErrorStream()));
							
			String output;
			
			while ((output = br.readLine()) != null) {
				if (logger!=null) {
					logger.info (output);
				}
				else {
					System.out.println (output);
				}
			}
		  
			conn.disconnect();
			
			if (statusCode==200) {
				blnSuccess = true; 
			} 
		}
		
		return(blnSuccess);
	}

	/**
	 * Resolves the home directory from the working directory: "/opt/app/bin" (or one ending in lib
	 * or jar) becomes "/opt/app", anything else is used as is. It then runs a group text send with
	 * empty values and null connection settings.
	 */
	public static void main(String[] args) {
		String strHomeDir = "";
		
		try {
			if (new File (".").getCanonicalPath().endsWith ("bin") || new File (".").getCanonicalPath().endsWith ("lib") || new File (".").getCanonicalPath().endsWith ("jar")) {
				strHomeDir = new File ("..").getCanonicalPath();
			}
			else {
				strHomeDir = new File (".").getCanonicalPath();
			}
			
			WhatsAppUtils whatsAppUtils = new WhatsAppUtils ("", "", "", strHomeDir, null, null, true, false);
			whatsAppUtils.sendTextMessageGroup("", "", "");
		}
		catch (Exception ex) {
			System.out.println ("Error - " + ex.toString ());
		}
	}

	/**
	 * Reads the whole file into a buffer sized from file.length() cast to int and encodes it with
	 * the standard JDK Base64 encoder. A missing file or a read error is printed and "" is
	 * returned instead of an exception.
	 */
	public static String encoder(String imagePath) {
		String base64Image = "";
		File file = new File(imagePath);
		
		try (FileInputStream imageInFile = new FileInputStream(file)) {
			// Reading a Image file from file system
			byte imageData[] = new byte[(int) file.length()];
			imageInFile.read(imageData);
			base64Image = java.util.Base64.getEncoder().encodeToString(imageData);
		} 
		catch (FileNotFoundException e) {
			System.out.println("Image not found" + e);
		} 
		catch (IOException ioe) {
			System.out.println("Exception while reading the Image " + ioe);
		}

		return base64Image;
	}

	/**
	 * Matches the lower-cased path against 13 image suffixes, so "C:\tmp\Photo.JPG" is an image
	 * and "report.pdf" or a name without an extension is sent as a document. Only the ending
	 * counts, and the order of the checks does not change the result.
	 */
	public boolean isImage (String strFile) {
		if (strFile.toLowerCase ().endsWith (".tiff")) {
			return (true);
		}
		
		if (strFile.toLowerCase ().endsWith (".tif")) {
			return (true);
		}

		if (strFile.toLowerCase ().endsWith (".bmp")) {
			return (true);
		}
		
		if (strFile.toLowerCase ().endsWith (".jpg")) {
			return (true);
		}
		
		if (strFile.toLowerCase ().endsWith (".jpeg")) {
			return (true);
		}
		
		if (strFile.toLowerCase ().endsWith (".gif")) {
			return (true);
		}
		
		if (strFile.toLowerCase ().endsWith (".png")) {
			return (true);
		}
		
		if (strFile.toLowerCase ().endsWith (".eps")) {
			return (true);
		}
		
		if (strFile.toLowerCase ().endsWith (".raw")) {
			return (true);
		}
		
		if (strFile.toLowerCase ().endsWith (".cr2")) {
			return (true);
		}
		
		if (strFile.toLowerCase ().endsWith (".nef")) {
			return (true);
		}
		
		if (strFile.toLowerCase ().endsWith (".orf")) {
			return (true);
		}
		
		if (strFile.toLowerCase ().endsWith (".sr2")) {
			return (true);
		}
		
		return (false);
	}
	
	/**
	 * These four classes only shape the JSON bodies: their field names become the keys the gateway
	 * receives, so renaming a field changes the request.
	 */
	class ImageMessage {
		String number = null;
		String caption = null;
		String image = null;
	}
	
	class ImageGroupMessage {
		String group_name = null;
		String caption = null;
		String image = null;
	}
	
	class DocMessage {
		String number = null;
		String document = null;
		String filename = null;
	}
	
	class DocGroupMessage {
		String group_name = null;
		String document = null;
		String filename = null;
	}
}
