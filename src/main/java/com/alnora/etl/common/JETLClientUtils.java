/*
 * Runs the client side of a request/reply exchange with the JETL application server over a fresh
 * TCP socket for each of the four network operations. Each exchange follows the same order: read a
 * greeting line, send the client version and expect a reply starting with "VERSAO_OK", send one
 * command name and expect "COMANDO_ACEITO", send one payload line, then read the final reply.
 * Requests go out as text lines through a PrintWriter. Every reply after the greeting comes back
 * as a serialized String through the filtered ObjectInputStream that createObjectInputStream
 * builds. When an exception escapes the first attempt, the whole exchange is repeated on a new
 * socket. Results stay in shared fields: strMessage for the job-update, menu-reload and OAuth
 * calls, and mapConnection, strNomeUsuario, strProfile and strConexao for getJETLServerConnection,
 * which the getters expose.
 */
package com.alnora.etl.common;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Holds the credentials and server address given at construction, plus the outcome of the most
 * recent call; calls on one instance share these fields, so a later call replaces what an earlier
 * one left.
 */
public class JETLClientUtils {
	
	Logger logger;
	String strLogProperties = "";
	/**
	 * Set to the "nome" entry of the connection record after a successful getJETLServerConnection,
	 * otherwise left as "".
	 */
	String strConexao = "";
	/**
	 * Starts as the constructor argument and is upper-cased when sent; a successful lookup
	 * replaces it with field 11 of the server record, so getNomeUsuario can return a different
	 * spelling than the one passed in.
	 */
	String strNomeUsuario = "";
	/**
	 * Stays "" until a successful lookup fills it from field 12 of the server record.
	 */
	String strProfile = "";
	/**
	 * Concatenated unchanged into the credentials line, which is encrypted as a whole before it is
	 * sent.
	 */
	String strSenha = "";
	/**
	 * Sent as the third "||"-separated field of the credentials line.
	 */
	String strTipoAutenticacao = "";
	String strServidor = "";
	/**
	 * Parsed with Integer.parseInt on every connect; a non-numeric value throws
	 * NumberFormatException inside the try, so every attempt fails and the method falls through to
	 * its error message.
	 */
	String strPorta = "";
	/**
	 * Fixed to "MARIADB" by the constructor and sent as the fourth field of the credentials line.
	 */
	String strTipoBanco = "";
	boolean blnExecute = false;
	/**
	 * Replaced by a new empty map at the start of each lookup; it then holds either connection
	 * entries or a "message" entry. It is null until the first lookup, so getConnectionParameter
	 * returns null before that.
	 */
	HashMap<String, String> mapConnection;
	String strLogDetalhado = "";
	LinkedHashMap<String, HashMap<String, Object>> mapJobParameterReturn;
	String strLogsCleanupMessage = "";
	String strServerSettingsMessage = "";
	/**
	 * Final reply of the last job-update, menu-reload or OAuth call, or the error text that
	 * replaced it; each of those methods resets it to "" first.
	 */
	String strMessage = "";
	
	/**
	 * Only stores the arguments; no connection is opened until an operation method runs, and the
	 * database type is fixed regardless of what the caller passes.
	 */
	public JETLClientUtils(Logger _logger, String _strNomeUsuario, String _strSenha,
			String _strServidor, String _strPorta, String _strTipoAutenticacao) {
		
		this.logger = _logger;
		this.strNomeUsuario = _strNomeUsuario;
		this.strSenha = _strSenha;
		this.strTipoAutenticacao = _strTipoAutenticacao;
		this.strServidor = _strServidor;
		this.strPorta = _strPorta;
		this.strTipoBanco = "MARIADB";
		
	}
	
	//método que solicita os parâmetros OAuth do access manager ao servidor de aplicação JETL
	public String getAccessManagerOauthParameters() {
		
		// Filled from strMessage only inside the finally block, after the socket is closed; if
		// close throws, the assignment is skipped, so the method returns "" while getMessage holds
		// the close error.
		String strAccessManagerOauthReturn = "";
		
		String fromServer = "";
		String fromUser = "";
		// Reset so a reply left by an earlier call cannot become this call's result.
		strMessage = "";
		
		Socket clientSocket = null; 
		
		// Conecta ao servidor
        try {
        	
            // The 10000 ms limit applies twice: as the connect timeout and, through setSoTimeout,
            // to each later blocking read. A server that stays silent raises
            // SocketTimeoutException after 10 s, which sends control to the retry block.
            clientSocket = new Socket();
            clientSocket.setSoTimeout(10000);
            clientSocket.connect(new InetSocketAddress(strServidor, Integer.parseInt(strPorta)), 10000);

            // Autoflush makes each println send at once; without it the line would sit in the
            // buffer and the next read would wait until the read timeout.
            final PrintWriter out = new PrintWriter(clientSocket.getOutputStream(), true);
            // Cria os canais de leitura e escrita
            final BufferedReader in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
            // The ObjectInputStream constructor reads the serialization stream header immediately,
            // so this line blocks until the server has written it, before the greeting line is
            // read; both readers pull from the same socket input stream.
            final ObjectInputStream ois = createObjectInputStream( clientSocket.getInputStream() );            

            // Consumes the server's opening text line before the version handshake starts.
            fromServer = in.readLine();
            
            logger.info(JiangUtilsV2.messageFormat("12.1"));
            
       		//envia a versão do jar client para o servidor
       		fromUser = JiangConstants.strVersion;
       		
       		logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
       		
       		// First handshake step: the client version string, sent as one line.
       		out.println(fromUser);
       		
       		// The cast is needed because readObject returns Object; the stream filter admits only
       		// String, so any other object makes readObject throw before the cast runs, while a
       		// null object reaches the check below.
       		fromServer = (String)ois.readObject();
       		
       		logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
       		
       		if (fromServer != null) {
       			
       			// Accepts a bare "VERSAO_OK" as well as one followed by extra text; for example
       			// "VERSAO_OK||abc" splits into ["VERSAO_OK", "abc"] and element 0 matches. Any
       			// other reply skips the command, and that reply becomes the result.
       			if ((fromServer.equals("VERSAO_OK")) || (fromServer.split("\\|\\|")[0].equals("VERSAO_OK"))) {
       				
       				//envia comando
       				fromUser = "GET_ACCESS_MANAGER_OAUTH_PARAMETERS";
       				
       				logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
       				
       				out.println(fromUser);
       				
       				// Reply to the command name; only "COMANDO_ACEITO" leads to the next line, and
       				// any other reply is left as the result.
       				fromServer = (String)ois.readObject();
       				
       				logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
       				
       				//caso o comando tenha sido aceito, o servidor vai solicitar o IP
       				if (fromServer.equals("COMANDO_ACEITO")) {
       					
       					//enviar o IP para o servidor
       					fromUser = "LOG_IP";
       					
       					logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
       					
       					out.println(fromUser);
       					
       					// The answer to this third line is what the method returns as the OAuth
       					// parameters text.
       					fromServer = (String)ois.readObject();
       					
       					logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
       					
       				}
       				
       			} 
       			
       		}
    		
       		// Closing the socket's streams also closes the socket; the extra close in finally has
       		// no effect on a socket that is already closed.
       		ois.close();
            out.close();
            in.close(); 			
            
            // Whatever the last reply was, whether the final answer or a rejection at an earlier
            // step, becomes the result.
            strMessage = fromServer;
           
       	// error: nova tentativa após 2 segundos
        } catch (Exception e) {
            
            // Single retry: waits 2000 ms, then repeats the full exchange on a new socket,
            // greeting and version check included, because a new connection starts the protocol
            // from its first step.
            try {
            	
            	SleepUtils sleepUtils = new SleepUtils();
            	
            	sleepUtils.sleep(2000);
            	
            	// Reassigning the reference means the finally block closes this second socket.
            	clientSocket = new Socket();
            	clientSocket.setSoTimeout(10000);
            	clientSocket.connect(new InetSocketAddress(strServidor, Integer.parseInt(strPorta)), 10000);

                final PrintWriter out = new PrintWriter(clientSocket.getOutputStream(), true);
                // Cria os canais de leitura e escrita
                final BufferedReader in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
                final ObjectInputStream ois = createObjectInputStream( clientSocket.getInputStream() );            

                fromServer = in.readLine();
                
                logger.info(JiangUtilsV2.messageFormat("12.1"));
                
           		//envia a versão do jar client para o servidor
           		fromUser = JiangConstants.strVersion;
           		
           		logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
           		
           		out.println(fromUser);
           		
           		fromServer = (String)ois.readObject();
           		
           		logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
           		
           		if (fromServer != null) {
           			
           			if ((fromServer.equals("VERSAO_OK")) || (fromServer.split("\\|\\|")[0].equals("VERSAO_OK"))) {
           				
           				//envia comando
           				fromUser = "GET_ACCESS_MANAGER_OAUTH_PARAMETERS";
           				
           				logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
           				
           				out.println(fromUser);
           				
           				fromServer = (String)ois.readObject();
           				
           				logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
           				
           				//caso o comando tenha sido aceito, o servidor vai solicitar o IP
           				if (fromServer.equals("COMANDO_ACEITO")) {
           					
           					//enviar o IP para o servidor
           					fromUser = "LOG_IP";
           					
           					logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
           					
           					out.println(fromUser);
           					
           					fromServer = (String)ois.readObject();
           					
           					logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
           					
           				}
           				
           			} 
           			
           		}
        		
           		ois.close();
                out.close();
                in.close(); 			
                
                strMessage = fromServer;
            	
            } catch (Exception ex2) {
            	
            	// Both attempts failed; the text built for key "12.11" with the server name
            	// becomes both the return value and what getMessage reports.
            	String strConnErrorMessage = JiangUtilsV2.messageFormat("12.11", this.strServidor);
            	strMessage = strConnErrorMessage;
            	
            	logger.error(strConnErrorMessage);
            	
            }
            
        } finally {
	        
	    	try {
	    		
	        	// Null only when new Socket() itself threw before the first assignment.
	        	if (clientSocket != null) clientSocket.close();
	        	
	        	strAccessManagerOauthReturn = strMessage;
	    		
			} catch (IOException ex) {
				
				logger.error(JiangUtilsV2.messageFormat("12.10"));
            	// A close failure replaces the reply in strMessage with the "1.32" text built from
            	// the exception.
            	strMessage = JiangUtilsV2.messageFormat("1.32", ex.toString());				
				logger.error(strMessage);
				
			}
	        
        }        	
		
		return strAccessManagerOauthReturn;
		
	}
	
	//método que busca o nome e string de conexão padrão no servidor de aplicação do JETL
	public void getJETLServerConnection() {
		
		// Results go only to mapConnection and the user name, profile and connection name fields,
		// and strMessage is left untouched. Callers read the outcome through
		// getConnectionParameter: a map with "nome" and the other connection keys on success, or a
		// "message" entry on failure.
		String fromServer = "";
		String fromUser = "";
		
		Socket clientSocket = null; 
		
		// A new map on each call keeps entries from an earlier lookup out of this one; it stays
		// empty if the server never accepts the command.
		mapConnection = new HashMap<String, String>();
		
		// Conecta ao servidor
        try {
        	
            clientSocket = new Socket();
            clientSocket.setSoTimeout(10000);
            clientSocket.connect(new InetSocketAddress(strServidor, Integer.parseInt(strPorta)), 10000);

            final PrintWriter out = new PrintWriter(clientSocket.getOutputStream(), true);
            // Cria os canais de leitura e escrita
            final BufferedReader in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
            final ObjectInputStream ois = createObjectInputStream( clientSocket.getInputStream() );            

            fromServer = in.readLine();
            
            logger.debug(JiangUtilsV2.messageFormat("12.1"));
            
       		//envia a versão do jar client para o servidor
       		fromUser = JiangConstants.strVersion;
       		
       		logger.debug(JiangUtilsV2.messageFormat("12.2", fromUser));
       		
       		out.println(fromUser);
       		
       		fromServer = (String)ois.readObject();
       		
       		logger.debug(JiangUtilsV2.messageFormat("12.3", fromServer));
       		
   			// A null version reply goes to the else branch, where split throws
   			// NullPointerException and the catch starts the second attempt.
   			if ((fromServer != null) && ((fromServer.equals("VERSAO_OK")) || (fromServer.split("\\|\\|")[0].equals("VERSAO_OK")))) {
   				
   				String strWarningVersionMessage = null;
   				
   				// Extra text after "||" in the version reply becomes a warning that is attached to
   				// the map only when the lookup succeeds; for example "VERSAO_OK||x" yields the
   				// "12.21" text built from "x".
   				if (fromServer.indexOf("||") > -1) {
   					
   					strWarningVersionMessage = JiangUtilsV2.messageFormat("12.21", new String[] {fromServer.split("\\|\\|")[1]});
   					
   				}
   				
   				//envia comando BUSCAR_STRING_CONEXAO
   				fromUser = "BUSCAR_STRING_CONEXAO";
   				
   				logger.debug(JiangUtilsV2.messageFormat("12.2", fromUser));
   				
   				out.println(fromUser);
   				
   				fromServer = (String)ois.readObject();
   				
   				logger.debug(JiangUtilsV2.messageFormat("12.3", fromServer));
   				
   				// Only after "COMANDO_ACEITO" are the credentials sent; any other reply ends the
   				// exchange with the map still empty.
   				if (fromServer.equals("COMANDO_ACEITO")) {
   				
   					//envia usuário, senha, tipo de autenticação e tipo de banco criptografados
   					fromUser = launcherJETL.getEncryptDecrypt().encrypt(this.strNomeUsuario.toUpperCase() + "||" + strSenha + "||" 
   							+ this.strTipoAutenticacao + "||" + this.strTipoBanco);
   			
   					// The credentials line is the upper-cased user name, password, authentication
   					// type and database type joined by "||" and encrypted as one string through
   					// launcherJETL's encryptor, so the server must decrypt it before splitting.
   					out.println(fromUser);
   			
	   				//linha com o nome e a string de conexão ou com uma mensagem de erro
	   				fromServer = (String) ois.readObject();
	   				
	   				// Four fixed codes and the empty string are treated as errors, and anything
	   				// else as an encrypted record. A null reply fails the first test and then
	   				// throws on equals in the else branch, which sends control to the retry.
	   				if ((fromServer != null) && (!fromServer.equals("")) && (!fromServer.equals("LOGIN_NOT_FOUND")) && (!fromServer.equals("LOGIN_FOUND_INVALID_PASSWORD")) && (!fromServer.equals("LOGIN_INACTIVE")) && (!fromServer.equals("AUTHENTICATION_TYPE_INVALID"))) {
	   					
	   					//descriptografa a string de conexão do servidor de aplicação do JETL
	   					String[] arrTheOutput = launcherJETL.getEncryptDecrypt().decrypt(fromServer).split("\\|\\|", -1);
	   					
	   					// The split above uses limit -1 so trailing empty fields survive: "a||b||"
	   					// gives three elements ["a", "b", ""] instead of two, which keeps blank
	   					// fields 11 and 12 in place. Indexes 0 to 12 are read, so at least 13
	   					// fields are required.
	   					if (arrTheOutput.length >= 13) {
	   						
	       					// Fields 0 to 9 go to fixed keys in this order. Fields 4 and 6 are
	       					// decrypted a second time through the encryptDecrypt field, so they
	       					// arrive encrypted inside the already decrypted record.
	       					mapConnection = new HashMap<String, String>();
	       					mapConnection.put("nome", arrTheOutput[0]);
	       					mapConnection.put("string-conexao", arrTheOutput[1]);
	       					mapConnection.put("driver-class", arrTheOutput[2]);
	       					mapConnection.put("usuario", arrTheOutput[3]);
	       					mapConnection.put("senha", launcherJETL.encryptDecrypt.decrypt(arrTheOutput[4]));
	       					mapConnection.put("usuario-os", arrTheOutput[5]);
	       					mapConnection.put("senha-os", launcherJETL.encryptDecrypt.decrypt(arrTheOutput[6]));
	       					mapConnection.put("tipo-conexao-os", arrTheOutput[7]);
	       					mapConnection.put("homedir-os", arrTheOutput[8]);
	       					mapConnection.put("servidor-os", arrTheOutput[9]);
	       					
	       					// The server's user name replaces the constructor's, and field 12 sets
	       					// the profile; both are then what getNomeUsuario and getProfile
	       					// return.
	       					this.strNomeUsuario = arrTheOutput[11];
	       					this.strProfile = arrTheOutput[12];
	
	       					this.strConexao = mapConnection.get("nome");
	       					
	       					// Field 10 adds a warning only when it is a non-empty integer of 0 or
	       					// more: "5" stores the "12.22" text built with "5", while "-1" or ""
	       					// adds nothing. A non-numeric value throws NumberFormatException, and
	       					// the catch then restarts the whole exchange.
	       					if ((arrTheOutput.length >= 12) && (arrTheOutput[10] != null) && (!arrTheOutput[10].isEmpty()) && (Integer.parseInt(arrTheOutput[10]) > -1)) {
	       						
	       						mapConnection.put("message-warning-expire-user", JiangUtilsV2.messageFormat("12.22", new String[] {arrTheOutput[10]}));
	       						
	       					}
	       					
	       					// Maps the JDBC driver class in field 2 to a database type name, for
	       					// example "org.postgresql.Driver" gives "POSTGRESQL"; a driver not in
	       					// this list leaves "", which is still stored under "tipo-conexao".
	       					String strConnectionType = "";
	       					
	       					if (arrTheOutput[2].equals("oracle.jdbc.driver.OracleDriver")) {
	       						
	       						strConnectionType = "ORACLE";
	       						
	       					} else if (arrTheOutput[2].equals("com.microsoft.sqlserver.jdbc.SQLServerDriver")) {
	       						
	       						strConnectionType = "SQL SERVER";
	       						
	       					} else if (arrTheOutput[2].equals("com.ibm.db2.jcc.DB2Driver")) {
	       						
	       						strConnectionType = "DB2";
	       						
	       					} else if (arrTheOutput[2].equals("com.mysql.jdbc.Driver")) {
	       						
	       						strConnectionType = "MYSQL";
	       						
	       					} else if (arrTheOutput[2].equals("org.hsqldb.jdbc.JDBCDriver")) {
	       						
	       						strConnectionType = "HSQLDB";
	       						
	       					} else if (arrTheOutput[2].equals("com.teradata.jdbc.TeraDriver")) {
	       						
	       						strConnectionType = "TERADATA";
	       						
	       					} else if (arrTheOutput[2].equals("org.postgresql.Driver")) {
	       						
	       						strConnectionType = "POSTGRESQL";
	       						
	       					} else if (arrTheOutput[2].equals("net.ucanaccess.jdbc.UcanaccessDriver")) {
	       						
	       						strConnectionType = "MS ACCESS";
	       						
	       					} else if (arrTheOutput[2].equals("org.mariadb.jdbc.Driver")) {
	       						
	       						strConnectionType = "MARIADB";
	       						
	       					}
	       					
	       					mapConnection.put("tipo-conexao", strConnectionType);
	       					
	       					// The version warning is attached only on this success path; error
	       					// paths do not carry it.
	       					if (strWarningVersionMessage != null) {
	       						
	       						mapConnection.put("message-warning", strWarningVersionMessage);
	       						
	       					}
	       					
	   					} else {
	   						
	   						// The "||JETL||" test runs on the raw encrypted reply, not the
	   						// decrypted one. The message is then built from fromUser, the
	   						// encrypted credentials line, and field 1 of the decrypted split; a
	   						// split with a single element makes that index throw, and control goes
	   						// to the retry.
	   						if (fromServer.indexOf("||JETL||") > -1) {
	   							
	   							mapConnection.put("message", JiangUtilsV2.messageFormat("12.7", new String[] {fromUser, arrTheOutput[1]}));
	   						
	   						} else {
	   							
	   							mapConnection.put("message", fromServer);
	   							
	   						}
	   						
	   					}
	   						
	   				} else {
	   					
	   					// Each fixed code selects its own message key; an empty reply matches none
	   					// of them, so the map gets no "message" entry.
	   					if (fromServer.equals("LOGIN_NOT_FOUND")) {
	   						
	   						mapConnection.put("message", JiangUtilsV2.messageFormat("12.4"));
	   						
	   					} else if (fromServer.equals("LOGIN_FOUND_INVALID_PASSWORD")) {
	   						
	   						mapConnection.put("message", JiangUtilsV2.messageFormat("12.5"));
	   						
	   					} else if (fromServer.equals("LOGIN_INACTIVE")) {
	   						
	   						mapConnection.put("message", JiangUtilsV2.messageFormat("12.6"));
	   						
	   					} else if (fromServer.equals("AUTHENTICATION_TYPE_INVALID")) {
	   						
	   						mapConnection.put("message", JiangUtilsV2.messageFormat("12.23"));
	   						
	   					}
	   					
	   				}
   				}
   			} else {
				
				// The version was not accepted, and the reply is read as "code||text"; the message
				// combines the version that was sent with that text. A reply without "||" makes
				// index 1 throw, sending control to the retry.
				String[] arrFromServer = fromServer.split("\\|\\|");
				
				mapConnection.put("message", JiangUtilsV2.messageFormat("12.7", new String[] {fromUser, arrFromServer[1]}));
				
			}
    		
       		ois.close();
            in.close(); 			
            out.close();
           
       	// error: nova tentativa imediata
        } catch (Exception ex) {
            
            // The second attempt runs immediately with no pause and repeats the whole exchange,
            // including the version check.
            try {
            	
            	clientSocket = new Socket();
            	clientSocket.setSoTimeout(10000);
            	clientSocket.connect(new InetSocketAddress(strServidor, Integer.parseInt(strPorta)), 10000);

                final PrintWriter out = new PrintWriter(clientSocket.getOutputStream(), true);
                // Cria os canais de leitura e escrita
                final BufferedReader in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
                final ObjectInputStream ois = createObjectInputStream( clientSocket.getInputStream() );   

                fromServer = in.readLine();
                
                logger.info(JiangUtilsV2.messageFormat("12.1"));
                
           		//envia a versão do jar client para o servidor
           		fromUser = JiangConstants.strVersion;
           		
           		logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
           		
           		out.println(fromUser);
           		
           		fromServer = (String)ois.readObject();
           		
           		logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
           		
       			if ((fromServer != null) && ((fromServer.equals("VERSAO_OK")) || (fromServer.split("\\|\\|")[0].equals("VERSAO_OK")))) {
       				
       				String strWarningVersionMessage = null;
       				
       				if (fromServer.indexOf("||") > -1) {
       					
       					strWarningVersionMessage = JiangUtilsV2.messageFormat("12.21", new String[] {fromServer.split("\\|\\|")[1]});
       					
       				}
       				
       				//envia comando BUSCAR_STRING_CONEXAO
       				fromUser = "BUSCAR_STRING_CONEXAO";
       				
       				logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
       				
       				out.println(fromUser);
       				
       				fromServer = (String)ois.readObject();
       				
       				logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
       				
       				if (fromServer.equals("COMANDO_ACEITO")) {
       				
       					//envia usuário, senha, tipo de autenticação e tipo de banco criptografados
       					fromUser = launcherJETL.getEncryptDecrypt().encrypt(this.strNomeUsuario.toUpperCase() + "||" + strSenha + "||" 
       							+ this.strTipoAutenticacao + "||" + this.strTipoBanco);
       			
       					out.println(fromUser);
       			
	       				//linha com o nome e a string de conexão ou com uma mensagem de erro
	       				fromServer = (String)ois.readObject();
	       				
	       				if ((fromServer != null) && (!fromServer.equals("")) && (!fromServer.equals("LOGIN_NOT_FOUND")) && (!fromServer.equals("LOGIN_FOUND_INVALID_PASSWORD")) && (!fromServer.equals("LOGIN_INACTIVE")) && (!fromServer.equals("AUTHENTICATION_TYPE_INVALID"))) {
	       					
	       					//descriptografa a string de conexão do servidor de aplicação do JETL
	       					String[] arrTheOutput = launcherJETL.getEncryptDecrypt().decrypt(fromServer).split("\\|\\|", -1);
	       					
	       					if (arrTheOutput.length >= 13) {
	       						
		       					// Replacing the map here drops any entries the failed first
		       					// attempt left before it threw.
		       					mapConnection = new HashMap<String, String>();
		       					mapConnection.put("nome", arrTheOutput[0]);
		       					mapConnection.put("string-conexao", arrTheOutput[1]);
		       					mapConnection.put("driver-class", arrTheOutput[2]);
		       					mapConnection.put("usuario", arrTheOutput[3]);
		       					mapConnection.put("senha", launcherJETL.encryptDecrypt.decrypt(arrTheOutput[4]));
		       					mapConnection.put("usuario-os", arrTheOutput[5]);
		       					mapConnection.put("senha-os", launcherJETL.encryptDecrypt.decrypt(arrTheOutput[6]));
		       					mapConnection.put("tipo-conexao-os", arrTheOutput[7]);
		       					mapConnection.put("homedir-os", arrTheOutput[8]);
		       					mapConnection.put("servidor-os", arrTheOutput[9]);
		       					
		       					this.strNomeUsuario = arrTheOutput[11];
		       					this.strProfile = arrTheOutput[12];
		       					
		       					this.strConexao = mapConnection.get("nome");
		       					
		       					if ((arrTheOutput.length >= 12) && (arrTheOutput[10] != null) && (!arrTheOutput[10].isEmpty()) && (Integer.parseInt(arrTheOutput[10]) > -1)) {
		       						
		       						mapConnection.put("message-warning-expire-user", JiangUtilsV2.messageFormat("12.22", new String[] {arrTheOutput[10]}));
		       						
		       					}
		       					
		       					String strConnectionType = "";
		       					
		       					if (arrTheOutput[2].equals("oracle.jdbc.driver.OracleDriver")) {
		       						
		       						strConnectionType = "ORACLE";
		       						
		       					} else if (arrTheOutput[2].equals("com.microsoft.sqlserver.jdbc.SQLServerDriver")) {
		       						
		       						strConnectionType = "SQL SERVER";
		       						
		       					} else if (arrTheOutput[2].equals("com.ibm.db2.jcc.DB2Driver")) {
		       						
		       						strConnectionType = "DB2";
		       						
		       					} else if (arrTheOutput[2].equals("com.mysql.jdbc.Driver")) {
		       						
		       						strConnectionType = "MYSQL";
		       						
		       					} else if (arrTheOutput[2].equals("org.hsqldb.jdbc.JDBCDriver")) {
		       						
		       						strConnectionType = "HSQLDB";
		       						
		       					} else if (arrTheOutput[2].equals("com.teradata.jdbc.TeraDriver")) {
		       						
		       						strConnectionType = "TERADATA";
		       						
		       					} else if (arrTheOutput[2].equals("org.postgresql.Driver")) {
		       						
		       						strConnectionType = "POSTGRESQL";
		       						
		       					} else if (arrTheOutput[2].equals("net.ucanaccess.jdbc.UcanaccessDriver")) {
		       						
		       						strConnectionType = "MS ACCESS";
		       						
		       					} else if (arrTheOutput[2].equals("org.mariadb.jdbc.Driver")) {
		       						
		       						strConnectionType = "MARIADB";
		       						
		       					}
		       					
		       					mapConnection.put("tipo-conexao", strConnectionType);
		       					
		       					if (strWarningVersionMessage != null) {
		       						
		       						mapConnection.put("message-warning", strWarningVersionMessage);
		       						
		       					}
	       					
		       				} else {
		       					// In this attempt a short record is always stored as the raw
		       					// reply, because there is no "||JETL||" branch here.
		       					mapConnection.put("message", fromServer);
		       				}
	       						
	       				} else {
	       					
	       					if (fromServer.equals("LOGIN_NOT_FOUND")) {
	       						
	       						mapConnection.put("message", JiangUtilsV2.messageFormat("12.4"));
	       						
	       					} else if (fromServer.equals("LOGIN_FOUND_INVALID_PASSWORD")) {
	       						
	       						mapConnection.put("message", JiangUtilsV2.messageFormat("12.5"));
	       						
	       					} else if (fromServer.equals("LOGIN_INACTIVE")) {
	       						
	       						mapConnection.put("message", JiangUtilsV2.messageFormat("12.6"));
	       						
	       					} else if (fromServer.equals("AUTHENTICATION_TYPE_INVALID")) {
	       						
	       						mapConnection.put("message", JiangUtilsV2.messageFormat("12.23"));
	       						
	       					}
	       					
	       				}
       				}
       			} else {
   					
   					// Same "code||text" reading of a rejected version reply as in the first
   					// attempt.
   					String[] arrFromServer = fromServer.split("\\|\\|");
   					
   					mapConnection.put("message", JiangUtilsV2.messageFormat("12.7", new String[] {fromUser, arrFromServer[1]}));
   					
   				}
        		
           		ois.close();
                in.close(); 			
                out.close();
            	
            } catch (Exception ex2) {
            	
            	// The log line reports the first attempt's exception, while the map's "message"
            	// entry gets the second attempt's exception message.
            	logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
            	mapConnection.put("message", JiangUtilsV2.messageFormat("1.32", ex2.getMessage()));
            	
            }
            
        } finally {
	        
	    	try {
	    		
	        	// A close failure here is only logged; neither mapConnection nor strMessage
	        	// changes.
	        	if (clientSocket != null) clientSocket.close();
	    		
			} catch (IOException ex) {
				
				logger.error(JiangUtilsV2.messageFormat("12.10"));
				logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				
			}
	        
        }        	
		
		
	}
	
	/**
	 * Sends the command "ATUALIZAR_JOB_CADEIA_JOBS" followed by the job name, user name and id
	 * joined with "||". Returns true only when the final reply left in strMessage is exactly
	 * "UPDATE_JOB_CADEIA_JOBS_OK". A rejected version, a rejected command, two failed connections
	 * or a close error all give false.
	 */
	public boolean updateJobScheduleJobWorkflow(String strJobName, String strUserName, int intJobId) {
		
		String fromServer = "";
		String fromUser = "";
		// Reset so the success check below sees only this call's outcome.
		strMessage = "";
		
		Socket clientSocket = null; 
		
		// Conecta ao servidor
        try {
        	
            clientSocket = new Socket();
            clientSocket.setSoTimeout(10000);
            clientSocket.connect(new InetSocketAddress(strServidor, Integer.parseInt(strPorta)), 10000);

            final PrintWriter out = new PrintWriter(clientSocket.getOutputStream(), true);
            // Cria os canais de leitura e escrita
            final BufferedReader in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
            final ObjectInputStream ois = createObjectInputStream( clientSocket.getInputStream() );            

            fromServer = in.readLine();
            
            logger.info(JiangUtilsV2.messageFormat("12.1"));
            
       		//envia a versão do jar client para o servidor
       		fromUser = JiangConstants.strVersion;
       		
       		logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
       		
       		out.println(fromUser);
       		
       		fromServer = (String)ois.readObject();
       		
       		logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
       		
       		if (fromServer != null) {
       			
       			if ((fromServer.equals("VERSAO_OK")) || (fromServer.split("\\|\\|")[0].equals("VERSAO_OK"))) {
       				
       				//envia comando
       				fromUser = "ATUALIZAR_JOB_CADEIA_JOBS";
       				
       				logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
       				
       				out.println(fromUser);
       				
       				fromServer = (String)ois.readObject();
       				
       				logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
       				
       				//caso o comando tenha sido aceito, envia os parâmetros do job
       				if (fromServer.equals("COMANDO_ACEITO")) {
       					
       					// Example: job "LOAD_SALES", user "ADMIN" and id 42 give
       					// "LOAD_SALES||ADMIN||42"; a "||" inside the job or user name would add
       					// extra fields to this line.
       					fromUser = strJobName + "||" + strUserName + "||" + intJobId;
       					
       					//enviar o Comando para o servidor
       					logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
       					
       					out.println(fromUser);
       					
       					fromServer = (String)ois.readObject();
       					
       					logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
	       					
       				}
       				
       			} 
       			
       		}
    		
       		ois.close();
            out.close();
            in.close(); 			
            
            strMessage = fromServer;
           
       	// error: nova tentativa após 2 segundos
        } catch (Exception e) {
            
            // One retry after 2000 ms on a new socket, following the same steps as the first
            // attempt.
            try {
            	
            	SleepUtils sleepUtils = new SleepUtils();
            	
            	sleepUtils.sleep(2000);
            	
            	clientSocket = new Socket();
            	clientSocket.setSoTimeout(10000);
            	clientSocket.connect(new InetSocketAddress(strServidor, Integer.parseInt(strPorta)), 10000);

                final PrintWriter out = new PrintWriter(clientSocket.getOutputStream(), true);
                // Cria os canais de leitura e escrita
                final BufferedReader in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
                final ObjectInputStream ois = createObjectInputStream( clientSocket.getInputStream() );            

                fromServer = in.readLine();
                
                logger.info(JiangUtilsV2.messageFormat("12.1"));
                
           		//envia a versão do jar client para o servidor
           		fromUser = JiangConstants.strVersion;
           		
           		logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
           		
           		out.println(fromUser);
           		
           		fromServer = (String)ois.readObject();
           		
           		logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
           		
           		if (fromServer != null) {
           			
           			if ((fromServer.equals("VERSAO_OK")) || (fromServer.split("\\|\\|")[0].equals("VERSAO_OK"))) {
           				
           				//envia comando
           				fromUser = "ATUALIZAR_JOB_CADEIA_JOBS";
           				
           				logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
           				
           				out.println(fromUser);
           				
           				fromServer = (String)ois.readObject();
           				
           				logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
           				
           				//caso o comando tenha sido aceito, envia os parâmetros do job
           				if (fromServer.equals("COMANDO_ACEITO")) {
           					
           					fromUser = strJobName + "||" + strUserName + "||" + intJobId;
           					
           					//enviar o Comando para o servidor
           					logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
           					
           					out.println(fromUser);
           					
           					fromServer = (String)ois.readObject();
           					
           					logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
           					
           				}
           				
           			} 
           			
           		}
        		
           		ois.close();
                out.close();
                in.close(); 			
                
                strMessage = fromServer;
            	
            } catch (Exception ex2) {
            	
            	// Both attempts failed; the "12.11" text with the server name becomes strMessage,
            	// so the check below returns false.
            	String strConnErrorMessage = JiangUtilsV2.messageFormat("12.11", this.strServidor);
            	strMessage = strConnErrorMessage;
            	
            	logger.error(strConnErrorMessage);
            	
            }
            
        } finally {
	        
	    	try {
	    		
	        	if (clientSocket != null) clientSocket.close();
	    		
			} catch (IOException ex) {
				
				logger.error(JiangUtilsV2.messageFormat("12.10"));
            	strMessage = JiangUtilsV2.messageFormat("1.32", ex.toString());				
				logger.error(strMessage);
				
			}
	        
        }        	
		
		// Success needs the exact token; any other text, whether a server rejection or one of the
		// failure messages set above, logs "12.14" and returns false.
		if (!strMessage.equals("UPDATE_JOB_CADEIA_JOBS_OK")) {
			
			logger.error(JiangUtilsV2.messageFormat("12.14"));
		
			return false;
			
		} else {
			
			return true;
			
		}
		
	}	
	
	/**
	 * Sends "RELOAD_MENU" and then the user name followed by "||N", for example "ADMIN||N".
	 * Reports success only when the final reply is exactly "RELOAD_MENU_OK". Unlike the other
	 * operations it tries up to three times, waiting 2000 ms before the second attempt and 10000
	 * ms before the third, and it logs each exception's text.
	 */
	public boolean reloadMenu(String strUserName) {
		
		String fromServer = "";
		String fromUser = "";
		strMessage = "";
		
		Socket clientSocket = null; 
		
		// Conecta ao servidor
        try {
        	
            clientSocket = new Socket();
            clientSocket.setSoTimeout(10000);
            clientSocket.connect(new InetSocketAddress(strServidor, Integer.parseInt(strPorta)), 10000);

            final PrintWriter out = new PrintWriter(clientSocket.getOutputStream(), true);
            // Cria os canais de leitura e escrita
            final BufferedReader in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
            final ObjectInputStream ois = createObjectInputStream( clientSocket.getInputStream() );            

            fromServer = in.readLine();
            
            logger.info(JiangUtilsV2.messageFormat("12.1"));
            
       		//envia a versão do jar client para o servidor
       		fromUser = JiangConstants.strVersion;
       		
       		logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
       		
       		out.println(fromUser);
       		
       		fromServer = (String)ois.readObject();
       		
       		logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
       		
       		if (fromServer != null) {
       			
       			if ((fromServer.equals("VERSAO_OK")) || (fromServer.split("\\|\\|")[0].equals("VERSAO_OK"))) {
       				
       				//envia comando
       				fromUser = "RELOAD_MENU";
       				
       				logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
       				
       				out.println(fromUser);
       				
       				fromServer = (String)ois.readObject();
       				
       				logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
       				
       				//caso o comando tenha sido aceito, envia o usuário
       				if (fromServer.equals("COMANDO_ACEITO")) {
       					
       					// The second field of this payload is always the literal "N".
       					fromUser = strUserName + "||N";
       					
       					//enviar o Comando para o servidor
       					logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
       					
       					out.println(fromUser);
       					
       					fromServer = (String)ois.readObject();
       					
       					logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
	       					
       				}
       				
       			} 
       			
       		}
    		
       		ois.close();
            out.close();
            in.close(); 			
            
            strMessage = fromServer;
           
       	// error: novas tentativas após 2 e 10 segundos
        } catch (Exception e) {
            
        	// Logs the first failure before the delayed retry.
        	logger.error(e.toString());
        	
            try {
            	
            	logger.info("sleep for 2 seconds to retry reload menu...");
            	
            	SleepUtils sleepUtils = new SleepUtils();
            	
            	sleepUtils.sleep(2000);
            	
            	clientSocket = new Socket();
            	clientSocket.setSoTimeout(10000);
            	clientSocket.connect(new InetSocketAddress(strServidor, Integer.parseInt(strPorta)), 10000);

                final PrintWriter out = new PrintWriter(clientSocket.getOutputStream(), true);
                // Cria os canais de leitura e escrita
                final BufferedReader in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
                final ObjectInputStream ois = createObjectInputStream( clientSocket.getInputStream() );            

                fromServer = in.readLine();
                
                logger.info(JiangUtilsV2.messageFormat("12.1"));
                
           		//envia a versão do jar client para o servidor
           		fromUser = JiangConstants.strVersion;
           		
           		logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
           		
           		out.println(fromUser);
           		
           		fromServer = (String)ois.readObject();
           		
           		logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
           		
           		if (fromServer != null) {
           			
           			if ((fromServer.equals("VERSAO_OK")) || (fromServer.split("\\|\\|")[0].equals("VERSAO_OK"))) {
           				
           				//envia comando
           				fromUser = "RELOAD_MENU";
           				
           				logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
           				
           				out.println(fromUser);
           				
           				fromServer = (String)ois.readObject();
           				
           				logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
           				
           				//caso o comando tenha sido aceito, envia o usuário
           				if (fromServer.equals("COMANDO_ACEITO")) {
           					
           					fromUser = strUserName + "||N";
           					
           					//enviar o Comando para o servidor
           					logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
           					
           					out.println(fromUser);
           					
           					fromServer = (String)ois.readObject();
           					
           					logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
           					
           				}
           				
           			} 
           			
           		}
        		
           		ois.close();
                out.close();
                in.close(); 			
                
                strMessage = fromServer;
            	
            } catch (Exception ex2) {
            	
            	logger.error(ex2.toString());
            	
            	// The third attempt sits inside the second's catch, so it runs only when the
            	// second also failed. Against a server that never answers, the method can spend
            	// about 42 s: 12 s of sleeping plus up to three 10 s connect timeouts.
            	try {
                	
                	logger.info("sleep for 10 seconds to retry reload menu...");
                	
                	SleepUtils sleepUtils = new SleepUtils();
                	
                	sleepUtils.sleep(10000);
                	
                	clientSocket = new Socket();
                	clientSocket.setSoTimeout(10000);
                	clientSocket.connect(new InetSocketAddress(strServidor, Integer.parseInt(strPorta)), 10000);

                    final PrintWriter out = new PrintWriter(clientSocket.getOutputStream(), true);
                    // Cria os canais de leitura e escrita
                    final BufferedReader in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
                    final ObjectInputStream ois = createObjectInputStream( clientSocket.getInputStream() );            

                    fromServer = in.readLine();
                    
                    logger.info(JiangUtilsV2.messageFormat("12.1"));
                    
               		//envia a versão do jar client para o servidor
               		fromUser = JiangConstants.strVersion;
               		
               		logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
               		
               		out.println(fromUser);
               		
               		fromServer = (String)ois.readObject();
               		
               		logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
               		
               		if (fromServer != null) {
               			
               			if ((fromServer.equals("VERSAO_OK")) || (fromServer.split("\\|\\|")[0].equals("VERSAO_OK"))) {
               				
               				//envia comando
               				fromUser = "RELOAD_MENU";
               				
               				logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
               				
               				out.println(fromUser);
               				
               				fromServer = (String)ois.readObject();
               				
               				logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
               				
               				//caso o comando tenha sido aceito, envia o usuário
               				if (fromServer.equals("COMANDO_ACEITO")) {
               					
               					fromUser = strUserName + "||N";
               					
               					//enviar o Comando para o servidor
               					logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
               					
               					out.println(fromUser);
               					
               					fromServer = (String)ois.readObject();
               					
               					logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
               					
               				}
               				
               			} 
               			
               		}
            		
               		ois.close();
                    out.close();
                    in.close(); 			
                    
                    strMessage = fromServer;
                	
                } catch (Exception ex3) {
                	
                	// After three failed attempts, strMessage gets the "12.11" text, so the check
                	// below returns false.
                	logger.error(ex3.toString());
                    
                	String strConnErrorMessage = JiangUtilsV2.messageFormat("12.11", this.strServidor);
                	strMessage = strConnErrorMessage;
                	
                	logger.error(strConnErrorMessage);
                	
                }            		
            	
            }
            
        } finally {
	        
	    	try {
	    		
	        	if (clientSocket != null) clientSocket.close();
	    		
			} catch (IOException ex) {
				
				logger.error(JiangUtilsV2.messageFormat("12.10"));
            	strMessage = JiangUtilsV2.messageFormat("1.32", ex.toString());				
				logger.error(strMessage);
				
			}
	        
        }        	
		
		// Only the exact token counts as success; every other value logs "12.15" and returns
		// false.
		if (!strMessage.equals("RELOAD_MENU_OK")) {
			
			logger.error(JiangUtilsV2.messageFormat("12.15"));
		
			return false;
			
		} else {
			
			return true;
			
		}
		
	}
	
	//cria o canal de objetos do servidor aceitando somente mensagens do tipo String
	private static ObjectInputStream createObjectInputStream(InputStream inputStream) throws IOException {
		
		// Builds the reader through which every reply after the greeting line passes.
		final ObjectInputStream ois = new ObjectInputStream(inputStream);
		
		// The filter must be set before the first readObject, because ObjectInputStream refuses to
		// change it once reading has started; the callers create the stream and only then read
		// from it.
		ois.setObjectInputFilter(info -> {
			Class<?> serialClass = info.serialClass();
			// Checks that carry no class, such as depth or reference counts, get UNDECIDED; only
			// REJECTED stops the read, so those checks pass.
			if (serialClass == null) return ObjectInputFilter.Status.UNDECIDED;
			// Any class other than String is rejected, which makes readObject throw
			// InvalidClassException; the calling method's catch treats that like any other failed
			// exchange and retries.
			return (serialClass == String.class) ? ObjectInputFilter.Status.ALLOWED : ObjectInputFilter.Status.REJECTED;
		});
		
		return ois;
		
	}
	
	/**
	 * Returns the map held by this instance rather than a copy, so changes the caller makes are
	 * visible here until the next lookup replaces it; null before the first lookup.
	 */
	public HashMap<String, String> getConnectionParameter() {
		
		return mapConnection;
		
	}	
	
	/**
	 * Holds the last reply or error text from the job-update, menu-reload or OAuth call; a lookup
	 * through getJETLServerConnection does not change it.
	 */
	public String getMessage() {
		
		return strMessage;
		
	}
	
	/**
	 * After a successful lookup this is the server-supplied name from field 11, not the
	 * constructor argument.
	 */
	public String getNomeUsuario() {
		
		return strNomeUsuario;
		
	}	
	
	/**
	 * Empty until a successful lookup sets it from the server record.
	 */
	public String getProfile() {
		
		return strProfile;
		
	}
}
