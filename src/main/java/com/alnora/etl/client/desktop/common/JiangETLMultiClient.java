/*
 * Client side of a socket protocol for logging in to the job server, acting on jobs, schedules and
 * server services, and fetching data. getConexao logs in through JETLClientUtils on a SwingWorker,
 * with an optional ACCESS-MANAGER-OAUTH step, and stores the server, port, user and profile that
 * later calls reuse. Each socket method reads a text greeting, sends strVersion, expects
 * VERSAO_OK, sends a command name, expects COMANDO_ACEITO, then sends its "||"-joined arguments
 * and reads one reply through an ObjectInputStream limited to that reply's classes. Many run this
 * in a SwingWorker behind a JLoading window and show the reply from done(); the rest run on the
 * caller's thread and return what they read.
 */
package com.alnora.etl.client.desktop.common;

import com.alnora.etl.common.JETLClientUtils;
import com.alnora.etl.common.JiangConstants;
import com.alnora.etl.common.JiangUtilsV2;
import com.alnora.etl.common.Logger;
import com.alnora.etl.common.SleepUtils;
import com.alnora.etl.common.launcherJETL;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InvalidClassException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;

import javax.swing.SwingWorker;

/**
 * The Class JiangETLMultiClient.
 * 
 * Cliente que faz acessa o servidor do ETL e executa os comandos
 * 
 * Each public method opens its own socket, runs the handshake and one command, and reports the
 * last reply. Nothing stays open between calls.
 * strServidor, strPorta and strVersion must be set before use, since the port is parsed on every
 * call.
 */
public class JiangETLMultiClient {
	
	/**
	 * One Logger takes the handshake trace lines and error texts of the socket methods. getConexao
	 * also hands it to each JETLClientUtils it builds, so login messages end up in the same place.
	 */
	Logger logger = new Logger();

	String strLogProperties = "";
	String strNomeConexao = "";
	String strNomeUsuario = "";
	String strLogoutURL   = "";
	String strLoginURL    = "";
	String strProfile     = "";
	String strServidor   = "";
	/**
	 * strServidor and strPorta are the address of every socket opened below, set by getConexao
	 * through setServidor and setPorta. strPorta stays a String and is parsed with
	 * Integer.parseInt on each call, so a non-numeric port surfaces as a NumberFormatException,
	 * which the generic catch of each method reports as message 12.11.
	 */
	String strPorta    = "";
	/**
	 * Most exchanges send this as their first text line. stopSchedule, stopScheduleLog and
	 * stopScheduleLogWithoutLoading send JiangConstants.strVersion directly, which is the same
	 * value because no method here reassigns this field.
	 */
	String strVersion = "";
	
	/**
	 * Busy flag returned by isInExecution. getConexao, buscarLogDetalhado, buscarCadeiaJobs,
	 * getJobWorkFlowLast, getJobSearchCache and getMenuChild set it to true when they start.
	 */
	boolean blnExecute = false;
	
	/**
	 * Holds the parameters returned by JETLClientUtils.getConnectionParameter(). It stays null
	 * until the getConexao worker assigns it, and getConexao reads its "message" key to detect a
	 * required client update.
	 */
	HashMap<String,String> mapConnection;
	/**
	 * Result slot of buscarLogDetalhado. It is cleared when that call starts and filled by the
	 * worker's done() on the event thread, so a reader sees "" until the detailed log has arrived.
	 */
	String strLogDetalhado = "";
	
	/**
	 * Loading window of the SwingWorker methods other than getConexao. Each of them replaces it
	 * with a new JLoading, shows it right after worker.execute() and hides it in done().
	 */
	JLoading jLoading;
	/**
	 * Stepped progress bar, driven by values from 5 to 100 in getConexao and getMenuChild. After
	 * the background constructor it stays null until getConexao creates one, and getMenuChild only
	 * touches it in foreground mode.
	 */
	JLoadingProgressBar jLoadingProgress;
	
	/**
	 * Latest job map from buscarCadeiaJobs or getJobWorkFlowLast. Both reset it to an empty
	 * LinkedHashMap before connecting, so a failed or refused call returns an empty map rather
	 * than null or the previous result.
	 */
	LinkedHashMap<String, HashMap<String, Object>> mapJobParameterReturn;
	
	/**
	 * Created only inside the getConexao worker, at up to four places along the OAuth and retry
	 * paths; the last one created is kept. updateJobScheduleJobWorkflow, reloadMenu and
	 * getJETLClientUtils call through it, so getConexao must have finished first or those calls
	 * hit a null reference.
	 */
	JETLClientUtils jetlClientUtils = null;
	
	/**
	 * Written by the done() of getLogsCleanupStatus on the event thread after its worker ends.
	 * getLogsCleanupStatus returns whatever the field holds at the moment that method returns.
	 */
	String strLogsCleanupMessage = "";
	/**
	 * updateServerSettings clears this before its worker starts, and that worker's done() fills it
	 * with the final reply. The method returns the value held at the moment it returns.
	 */
	String strServerSettingsMessage = "";
	/**
	 * Chosen at construction. When true, getConexao waits for its worker and neither getConexao's
	 * done() nor getMenuChild touches the progress bar; when false, getConexao returns while the
	 * login is still running.
	 */
	boolean blnBackground = false;
	
    /**
     * getMenuChild returns this list. The list is replaced only when a GET_MENU_CHILD reply has
     * been read, so a failed call hands back the list from the previous call.
     */
    LinkedList<JiangNode> mapJiangNode = new LinkedList<JiangNode>();
    
	/**
	 * Only getMenuChild reads and writes this field. The workers and the other methods declare
	 * their own strMessage, which shadows it.
	 */
	String strMessage = "";

	// Constructor
    public JiangETLMultiClient() {
    	
    	// Load the current version
    	strVersion = JiangConstants.strVersion;
    	
    	// Foreground mode: getConexao shows the progress bar and returns without waiting for the
    	// login worker.
    	blnBackground = false;
    	
    	// Loading 
    	jLoading = new JLoading();
    	// Both windows are created here up front. The operation methods still replace jLoading
    	// with a new JLoading on every call, and foreground getConexao replaces the bar.
    	jLoadingProgress = new JLoadingProgressBar();

    }

	// Constructor Options
    public JiangETLMultiClient( boolean _blnBackground) {
    	
    	// Load the current version
    	strVersion = JiangConstants.strVersion;
    	
    	// This constructor creates no progress bar; getConexao creates one when it needs it.
    	blnBackground = _blnBackground;
    	
    	// Loading 
    	if (!blnBackground) {
    		// Background clients get a JLoading only here. Every SwingWorker method that shows
    		// jLoading creates a new one before it is used, so this instance matters only until
    		// the first such call.
    		jLoading = new JLoading();
    	}

    }
	
	
	/**
	 * This method is responsible for opening the connection to the server
	 * 
	 * @param strConexao
	 * @param strNomeUsuario
	 * @param strSenha
	 * @param strServidor
	 * @param strPorta
	 * @throws Exception
	 */
	public void getConexao( String strConexao, 
								String strNomeUsuario, 
								String strSenha,
								String strServidor, 
								String strPorta,
								String strTipoAutenticacao,
								String strTipoBanco ) throws Exception {
		
		// Start executing
		blnExecute = true;
		
		// Foreground calls get a fresh progress bar; in background mode one is created only if
		// the field is still empty.
		if (!blnBackground || jLoadingProgress == null) {
			jLoadingProgress = new JLoadingProgressBar();
		}
		
		// Set server, port and username
		setServidor( strServidor );
		// Inside the worker, strServidor, strPorta and strNomeUsuario are the method parameters,
		// which shadow these fields. Storing them in the fields is what lets the later socket
		// methods reach the same server and port.
		setPorta( strPorta );
		setNomeUsuario(strNomeUsuario);
		
		// Set Connection Name
		setNomeConexao( strConexao );
		 
		// Update the loading window
		jLoadingProgress.updateProgressBar(5);
		
		// The login runs on a SwingWorker thread. done() runs on the event thread once
		// doInBackground returns or throws, hides the bar in foreground mode and clears
		// blnExecute.
		SwingWorker <Void, Void> worker = new SwingWorker <Void, Void> () {
             @Override
	         public Void doInBackground() {
	        	 
				// Any exception in this first attempt, including the Invalid Authentication one
				// thrown below, sends control to the catch, which waits and tries the whole login
				// once more.
				try {
					
					// Only the exact type ACCESS-MANAGER-OAUTH runs the extra login step. A null
					// type or any other value goes straight to the direct connection further down.
					if (strTipoAutenticacao != null) {
						if (strTipoAutenticacao.equals("ACCESS-MANAGER-OAUTH")) {
				        	// - Access Manager OAUTH login
				        	
				        	// Create JETL Utils API  
				        	jetlClientUtils = new JETLClientUtils( logger, strNomeUsuario, strSenha, strServidor, strPorta, strTipoAutenticacao);
				        	
							// The progress values only move the bar. Steps 10 to 20 are reached on
							// the OAuth path only, and 25 onward on both paths.
							jLoadingProgress.updateProgressBar(10);
							
				        	// Get the Access Manager Login Parameter
				            String strAccessManagerOauthParameters = jetlClientUtils.getAccessManagerOauthParameters();
				            // The split uses the literal "||", escaped for the regex. Four fields
				            // are used: field 0 is the login address base, field 2 the logout
				            // address, and field 3 serves both as pSeq and as the new user name;
				            // field 1 is not read.
				            String[] arrAccessManagetOauthParameters = strAccessManagerOauthParameters.split("\\|\\|");
				            
				            // With fewer than four fields, index 3 would be out of range. Throwing
				            // here sends control to the retry in the catch instead of letting an
				            // ArrayIndexOutOfBoundsException escape.
				            if (arrAccessManagetOauthParameters.length < 4) {
				            	// Invalid Athentication
				            	throw new Exception("Invalid Authentication !!!");
				            }
				        	
				        	// Access Manage Login  
				            setLoginURL(arrAccessManagetOauthParameters[0] + (arrAccessManagetOauthParameters[0].indexOf("?") > -1 ? "" : "?") + "&pSeq=" + arrAccessManagetOauthParameters[3]);
				            
							// The login address is field 0, then "?" only when field 0 has none,
							// then "&pSeq=" and field 3. Field 0 "login" with field 3 "7" gives
							// "login?&pSeq=7"; "login?x=1" gives "login?x=1&pSeq=7".
							// loginClientAccessManager below rebuilds the same expression instead
							// of reading getLoginURL.
							jLoadingProgress.updateProgressBar(15);
							
				            // Login User  
				        	JiangUtils.loginClientAccessManager( logger, arrAccessManagetOauthParameters[0] + (arrAccessManagetOauthParameters[0].indexOf("?") > -1 ? "" : "?") + "&pSeq=" + arrAccessManagetOauthParameters[3]);
				        	
							// After the Access Manager login, field 3 becomes the stored user name
							// and field 2 the address returned by getLogoutURL.
							jLoadingProgress.updateProgressBar(20);
							
				        	// Update login and logout
				        	setNomeUsuario(arrAccessManagetOauthParameters[3]);
				        	setLogoutURL(arrAccessManagetOauthParameters[2]);
						}
					}
					
					
					// On the next line getNomeUsuario() reads the field. It holds field 3 after
					// the OAuth step, otherwise the strNomeUsuario parameter stored before the
					// worker started.
					jLoadingProgress.updateProgressBar(25);
					
		        	// Create JETL Utils API  
					jetlClientUtils = new JETLClientUtils( logger,  getNomeUsuario(), strSenha, strServidor, strPorta, strTipoAutenticacao);
					
					// The connection is opened before its parameters are read. An exception from
					// either call goes to the catch for the single retry.
					jetlClientUtils.getJETLServerConnection();
					mapConnection = jetlClientUtils.getConnectionParameter();
					
					jLoadingProgress.updateProgressBar(35);
					
					// A "message" that asks for a newer client, in English or Portuguese wording,
					// stops the login. The dialog is shown and doInBackground returns before the
					// user name and profile are copied, so getProfile keeps its earlier value.
					if (mapConnection.containsKey("message") && 
							(mapConnection.get("message").indexOf("Please update to version") > -1 || mapConnection.get("message").indexOf("Favor migrar para a vers o") > -1)) {
						
					
						// Show message
						JiangUtils.showMessageDialog( JMainWindow.frmPrincipal, mapConnection.get("message") );
						
						// Returning here skips the progress step to 65 and the copy of name and
						// profile. done() still hides the bar and clears blnExecute.
						return null;
					}
					
					jLoadingProgress.updateProgressBar(65);
		        	
					// The name and profile that JETLClientUtils reports after connecting replace
					// the stored ones; getNomeUsuario and getProfile return them from now on.
					setNomeUsuario( jetlClientUtils.getNomeUsuario() );
					setProfile( jetlClientUtils.getProfile() );
				} catch (Exception ex) {
						// Retry the connection once after a failure
						System.out.println("Error - " + ex.toString());
						
						// One second passes before the single retry. Nothing in this catch block
						// catches again, so a failure here ends doInBackground with an unchecked
						// exception and SwingWorker still calls done().
						SleepUtils sleepUtils = new SleepUtils();
						sleepUtils.sleep(1000);
						
						// The retry repeats the OAuth step with the strNomeUsuario parameter, not
						// with any name the failed first attempt may already have stored.
						if (strTipoAutenticacao != null) {
							if (strTipoAutenticacao.equals("ACCESS-MANAGER-OAUTH")) {
								jLoadingProgress.updateProgressBar(75);			
					        	
					        	// - Access Manager OAUTH login
					        	
					        	// Create JETL Utils API  
					        	jetlClientUtils = new JETLClientUtils( logger,  strNomeUsuario, strSenha, strServidor, strPorta, strTipoAutenticacao);
					        	
					        	// Get the Access Manager Login Parameter
					            String strAccessManagerOauthParameters = jetlClientUtils.getAccessManagerOauthParameters();
					            String[] arrAccessManagetOauthParameters = strAccessManagerOauthParameters.split("\\|\\|");
					        	
					            // In the retry a short parameter reply is only logged. Control
					            // falls through to the direct connection with whatever user name
					            // is stored at that point.
					            if (arrAccessManagetOauthParameters.length < 4) {

					            	logger.error("Error - Invalid Authentication !!!");
						            
					            } else {
									jLoadingProgress.updateProgressBar(85);			
						            
						            // Login User  
						        	JiangUtils.loginClientAccessManager( logger, arrAccessManagetOauthParameters[0] + (arrAccessManagetOauthParameters[0].indexOf("?") > -1 ? "" : "?") + "&pSeq=" + arrAccessManagetOauthParameters[3]);

									jLoadingProgress.updateProgressBar(90);	
						        	
						        	// Update login and logout
						        	setNomeUsuario(arrAccessManagetOauthParameters[3]);
						        	setLogoutURL(arrAccessManagetOauthParameters[2]);
					            }
						        
							}
						}
						
						
			        	// Create JETL Utils API 
			        	jetlClientUtils = new JETLClientUtils( logger, getNomeUsuario(), strSenha, strServidor, strPorta, strTipoAutenticacao);
						
						// The retry connects with the stored name: field 3 if either OAuth step
						// got that far, else the parameter. Progress steps 75 to 100 belong to
						// this retry path only.
						jLoadingProgress.updateProgressBar(95);			
						
						jetlClientUtils.getJETLServerConnection();
						
						jLoadingProgress.updateProgressBar(97);			

						mapConnection = jetlClientUtils.getConnectionParameter();
						
						jLoadingProgress.updateProgressBar(100);			
						
						setNomeUsuario( jetlClientUtils.getNomeUsuario() );
						setProfile( jetlClientUtils.getProfile() );
						
					}
				
	        	
				// The Void result is not used. The login's effect is the state written into
				// jetlClientUtils, mapConnection, the user name and the profile.
				return null;
	         }
	         
	         @Override
	         public void done() {
				// Background mode never showed the bar, so here done() only clears the flag.
				if (!blnBackground) {
					// Hide Progress bar
					jLoadingProgress.setVisible(false);
				}
				
				// Stop execution
				blnExecute = false; 
	        }
	      };
	      
	      // execute() returns at once and the login continues on a SwingWorker thread.
	      worker.execute();
		  
		  if (blnBackground) {
			  // Background callers block here, checking isDone once a second, so getConexao
			  // returns only after doInBackground has finished. done() is queued on the event
			  // thread and may run after this loop, which is why the flag is also cleared here.
			  while (!worker.isDone()) {
				 SleepUtils sleepUtils = new SleepUtils();
				 sleepUtils.sleep(1000);				  
			  }
			  
			  // Stop execution
			  blnExecute = false;
			  System.out.println("getConexao: OK");
		  } else {
			  // Foreground callers show the bar and return. The worker advances the bar and done()
			  // hides it.
			  jLoadingProgress.setVisible(true);
			   // Stop execution
			  blnExecute = false;
		  }
		
	}
	
	/**
	 * Opens an object stream that only reads the String replies of the server protocol.
	 */
	private static ObjectInputStream newStringInputStream(InputStream in) throws IOException {
		// resolveClass is called for each class descriptor read from the stream. Strings are
		// serialized without one, so plain String replies never reach it, while any other object
		// fails with InvalidClassException. That is an IOException, which the callers report as
		// message 12.11.
		return new ObjectInputStream(in) {
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				if (!String.class.getName().equals(desc.getName())) {
					throw new InvalidClassException(desc.getName(), "Unsupported class in server reply");
				}
				return super.resolveClass(desc);
			}

			@Override
			protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
				// A proxy descriptor is refused outright, because a String reply never contains
				// one.
				throw new InvalidClassException("Unsupported proxy class in server reply");
			}
		};
	}

	/**
	 * This method is responsible for launching a job at the socket level.
	 * 
	 * @param strNomeUsuario
	 * @param strJobName
	 * @param strDataReferencia
	 */
	public void startJob( String strNomeUsuario, String strJobName, String strDataReferencia) {
		
		// Loading 
    	jLoading = new JLoading();
		
		// Create SwingWorker to execute the start job.
		SwingWorker <Void, Void> worker = new SwingWorker <Void, Void> () {
			public String strMessage = "";
	         @Override
	         public Void doInBackground() {
	        	 // Execute in background
				String fromServer = "";
				String fromUser = "";
				Socket clientSocket = null;

				// The catch order matters: UnknownHostException is a subclass of IOException, so
				// it must come first to get message 12.8 with the host name. Other IOExceptions,
				// including a rejected class, and every other exception give 12.11.
				try {
					// Open connection
					clientSocket = new Socket( strServidor, Integer.parseInt( strPorta ) );
					// With autoflush on, each println is flushed before the following readObject
					// waits for the server's answer.
					PrintWriter out =
							new PrintWriter(clientSocket.getOutputStream(), true);
					// This text reader is used only for the greeting line. Every later reply is
					// read through the object stream on the same socket.
					BufferedReader in =
							new BufferedReader(
									new InputStreamReader(clientSocket.getInputStream()));
					
					// The ObjectInputStream constructor reads the serialization header from the
					// socket at once. It blocks until the server has sent that header, which comes
					// ahead of the greeting line read next.
					ObjectInputStream ois =
							newStringInputStream(clientSocket.getInputStream());
					// Read Output
					fromServer = in.readLine();
					// readLine blocks until the server sends a complete greeting line; its text is
					// not checked.
					logger.info(JiangUtilsV2.messageFormat("12.1"));
					
					// ---------------------
					// Send the Version
					// ---------------------
					fromUser = strVersion;
					logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
					// The version goes out as a plain text line, which the server answers with a
					// serialized String.
					out.println(fromUser);
					// Read confirmation
					fromServer = (String) ois.readObject();
					// The check that follows accepts "VERSAO_OK" itself, or any reply whose first
					// "||" field is VERSAO_OK: "VERSAO_OK||x" splits into ["VERSAO_OK", "x"]. Any
					// other reply, or null, skips the command and becomes the message shown.
					logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
					
					// If the version is valid
					if (fromServer != null && (fromServer.equals("VERSAO_OK") || fromServer.split("\\|\\|")[0].equals("VERSAO_OK"))) {
						
						// ---------------------
						// Send the command
						// ---------------------
						fromUser = "START_JOB";
						logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
						out.println(fromUser);
						// Read confirmation
						fromServer = (String) ois.readObject();
						// A null reply here makes the equals check below throw
						// NullPointerException, which the generic catch reports as 12.11. A reply
						// other than COMANDO_ACEITO stops the exchange and is shown unchanged.
						logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
						
						// If the command was accepted
						if (fromServer.equals("COMANDO_ACEITO")) {
							
							// ---------------------
							// Send the VALUES
							// ---------------------
							fromUser = strNomeUsuario +  "||" + strJobName + "||" + strDataReferencia;
							// The payload has three fields in order: user, job name and reference
							// date. A null argument is sent as the text "null", because string
							// concatenation converts it that way.
							logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
							out.println(fromUser);
							// Read confirmation
							fromServer = (String) ois.readObject();
							// On success this third reply is the one that reaches the dialog,
							// shown as the server wrote it.
							logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
						}
					}
					
					// Closing ois closes the socket's input stream and with it the socket itself,
					// so the close in the finally block has no further effect on this path.
					ois.close();
					out.close();
					in.close();
					
					// Only the last reply read is kept: the final answer when the command ran,
					// otherwise the version or command refusal.
					strMessage = fromServer;
					
				} catch (UnknownHostException e) {
					// Show message
					strMessage = JiangUtilsV2.messageFormat("12.8", strServidor);
					logger.error(strMessage);
				} catch (IOException e) {
					// Show message
					strMessage = JiangUtilsV2.messageFormat("12.11", strServidor);
					logger.error(strMessage);
				} catch (Exception e) {
					// Show message
					strMessage = JiangUtilsV2.messageFormat("12.11", strServidor);
					logger.error(strMessage);
				} finally {
					try {
						// This runs on success and on failure. A failing close replaces whatever
						// message was already chosen, even a success reply, with 1.32.
						if (clientSocket != null) clientSocket.close();
					} catch (IOException ex) {
						logger.error(JiangUtilsV2.messageFormat("12.10"));
						// Show message
						strMessage = JiangUtilsV2.messageFormat("1.32", ex.toString());
						logger.error(strMessage);
					}
				}
	
	        	 
	        	 return null;
	         }
	         
	         // done() runs on the event thread after doInBackground. It reads the worker's own
	         // strMessage, which shadows the class field.
	         @Override
	         public void done() {

	 			// Hide the loading window
	 			jLoading.setVisible(false);
	 			
	 			// Show message
	 			JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);

	         }
		};
		
		// The loading window is shown right after the worker starts; done() hides it and shows the
		// message.
		worker.execute();
		
		// Show Progress Bar
		jLoading.setVisible(true);
		
	}

	/**
	 * This method is responsible for launching a job at the socket level with dependencies.
	 * 
	 * @param strNomeUsuario
	 * @param strJobName
	 */
	public void startJobWithDependencies( String strNomeUsuario, String strJobName, boolean blnLiberarCondicao, String strDataReferencia,
			final int atualizarSchedule, final int manterDependencias) {
		
		// Loading 
    	jLoading = new JLoading();
		
		// Create SwingWorker to execute the start job.
		SwingWorker <Void, Void> worker = new SwingWorker <Void, Void> () {
			public String strMessage = "";
	         @Override
	         public Void doInBackground() {
	        	 // Execute in background
				String fromServer = "";
				String fromUser = "";
				Socket clientSocket = null;

				// Same handshake, catch mapping and close handling as startJob. Only the command
				// START_JOB_DEPENDENCIES and its six-field payload differ.
				try {
					// Open connection
					clientSocket = new Socket( strServidor, Integer.parseInt( strPorta ) );
					PrintWriter out =
							new PrintWriter(clientSocket.getOutputStream(), true);
					BufferedReader in =
							new BufferedReader(
									new InputStreamReader(clientSocket.getInputStream()));
					
					ObjectInputStream ois =
							newStringInputStream(clientSocket.getInputStream());
					// Read Output
					fromServer = in.readLine();
					logger.info(JiangUtilsV2.messageFormat("12.1"));
					
					// ---------------------
					// Send the Version
					// ---------------------
					fromUser = strVersion;
					logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
					out.println(fromUser);
					// Read confirmation
					fromServer = (String) ois.readObject();
					logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
					
					// If the version is valid
					if (fromServer != null && (fromServer.equals("VERSAO_OK") || fromServer.split("\\|\\|")[0].equals("VERSAO_OK"))) {
						
						// ---------------------
						// Send the command
						// ---------------------
						fromUser = "START_JOB_DEPENDENCIES";
						logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
						out.println(fromUser);
						// Read confirmation
						fromServer = (String) ois.readObject();
						logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
						
						// If the command was accepted
						if (fromServer.equals("COMANDO_ACEITO")) {
							
							// ---------------------
							// Send the VALUES
							// ---------------------
							fromUser = strNomeUsuario +  "||" + strJobName + "||" + blnLiberarCondicao + "||" + strDataReferencia + "||" + atualizarSchedule + "||" + manterDependencias;
							// The six fields are user, job, blnLiberarCondicao as true or false,
							// reference date, then atualizarSchedule and manterDependencias as
							// decimal ints. User "u", job "J", true, date "d", 1 and 0 give
							// "u||J||true||d||1||0".
							logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
							out.println(fromUser);
							// Read confirmation
							fromServer = (String) ois.readObject();
							logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
						}
					}
					
					ois.close();
					out.close();
					in.close();
					
					strMessage = fromServer;

				} catch (UnknownHostException e) {
					// Show message
					strMessage = JiangUtilsV2.messageFormat("12.8", strServidor);
					logger.error(strMessage);
				} catch (IOException e) {
					// Show message
					strMessage = JiangUtilsV2.messageFormat("12.11", strServidor);
					logger.error(strMessage);
				} catch (Exception e) {
					// Show message
					strMessage = JiangUtilsV2.messageFormat("12.11", strServidor);
					logger.error(strMessage);
				} finally {
					try {
						if (clientSocket != null) clientSocket.close();
					} catch (IOException ex) {
						logger.error(JiangUtilsV2.messageFormat("12.10"));
						// Show message
						strMessage = JiangUtilsV2.messageFormat("1.32", ex.toString());
						logger.error(strMessage);
					}
				}
	
	        	 return null;
	         }
	         
	         @Override
	         public void done() {

	 			// Hide the loading window
	 			jLoading.setVisible(false);
	 			
	 			// Show message
	 			JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);

	         }
		};
		
		worker.execute();
		
		// Show Progress Bar
		jLoading.setVisible(true);
		
	}
	
	

	/**
	 * Sends STOP_JOB with user and job name and shows the final reply. The server's not-running
	 * reply is swapped for text 12.12.
	 */
	public void stopJob(final String strNomeUsuario, final String strJobName){
		jLoading = new JLoading();
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
		      public String strMessage = "";
		      @Override
		      public Void doInBackground() {
			      	String fromServer = ""; String fromUser = "";
			      	Socket clientSocket = null;
			      	try {
			        		clientSocket = new Socket(strServidor, Integer.parseInt(strPorta));			        		
			        		PrintWriter out = new PrintWriter(clientSocket.getOutputStream(), true);
					        BufferedReader in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
					        // The static String-only stream, which also refuses proxy descriptors.
					        ObjectInputStream ois = openStringInputStream(clientSocket.getInputStream());
					        
					        fromServer = in.readLine(); //Recebe Confirmacao Conexão
					        logger.info(JiangUtilsV2.messageFormat("12.1"));
					        fromUser = strVersion;
					        logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
					        out.println(fromUser); //Envia Versao
					        fromServer = (String) ois.readObject(); //Recebe Status Versao
					        logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
		        		
					        if (fromServer != null && (fromServer.equals("VERSAO_OK") || fromServer.split("\\|\\|")[0].equals("VERSAO_OK"))){
					        		fromUser = "STOP_JOB";
							    	logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
							    	out.println(fromUser);							    	
							    	fromServer = (String) ois.readObject();
							    	logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
							    	if(fromServer.equals("COMANDO_ACEITO")) { 
								    	// Two fields: user "u" and job "J" give "u||J".
								    	fromUser = strNomeUsuario + "||" + strJobName;
								    	logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
								    	out.println(fromUser);
								    	fromServer = (String) ois.readObject();
								    	logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
							    	}
					        }
					        
					        ois.close();
					        out.close();
					        in.close();
					        
					        // Only this exact Portuguese not-running reply is swapped for text
					        // 12.12. A null fromServer, left by a null version reply, throws here
					        // and ends as 12.11.
					        if (fromServer.equals("Job nao esta em execucao !!!")){
					        		fromServer = JiangUtilsV2.messageFormat("12.12");
					        }
					        
					        strMessage = fromServer;
			        } catch (UnknownHostException e) {
			        	strMessage = JiangUtilsV2.messageFormat("12.8", strServidor);
			        	logger.error(strMessage);
			        } catch (IOException e) {
			        	strMessage = JiangUtilsV2.messageFormat("12.11", strServidor);
			        	logger.error(strMessage);
			        } catch (Exception e) {
			        	strMessage = JiangUtilsV2.messageFormat("12.11", strServidor);
			        	logger.error(strMessage);			
			        } finally {
			        	try {	            
				            if (clientSocket != null){
				            	clientSocket.close();
				            }
				        } catch(IOException ex) {
				        	logger.error(JiangUtilsV2.messageFormat("12.10"));          
				        	strMessage = JiangUtilsV2.messageFormat("1.32", ex.toString());
				        	logger.error(strMessage);
				        }
			        }			        
			        return null;
		      }
		      
		      @Override
		      public void done() {
		    	  	jLoading.setVisible(false);
				JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
		      }
		};
		worker.execute();
		jLoading.setVisible(true);
	}
	
	/**
	 * Sends START_SCHEDULE with the user name as its only argument and shows the reply unchanged.
	 */
	public void startSchedule(final String strNomeUsuario){
		jLoading = new JLoading();
	    SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
		      String strMessage = "";
		      @Override
		      public Void doInBackground() {
			      	String fromServer = ""; String fromUser = "";
			      	Socket clientSocket = null;
			      	try {
			        		clientSocket = new Socket(strServidor, Integer.parseInt(strPorta));			        		
			        		PrintWriter out = new PrintWriter(clientSocket.getOutputStream(), true);
					        BufferedReader in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
					        ObjectInputStream ois = openStringInputStream(clientSocket.getInputStream());
					        
					        fromServer = in.readLine(); //Recebe Confirmacao Conexão
					        logger.info(JiangUtilsV2.messageFormat("12.1"));
					        fromUser = strVersion;
					        logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
					        out.println(fromUser); //Envia Versao
					        fromServer = (String) ois.readObject(); //Recebe Status Versao
					        logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
		        		
					        if (fromServer != null && (fromServer.equals("VERSAO_OK") || fromServer.split("\\|\\|")[0].equals("VERSAO_OK"))){
					        		fromUser = "START_SCHEDULE";
						    		logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
						    		out.println(fromUser);
						    		fromServer = (String) ois.readObject();
						    		logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
						    		if(fromServer.equals("COMANDO_ACEITO")) { 
						    			// The whole payload is the user name, with no "||" fields.
						    			fromUser = strNomeUsuario;
							    		logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
							    		out.println(fromUser);
							    		fromServer = (String) ois.readObject();
							    		logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
						    		}
					        }
					        
					        ois.close();
					        out.close();
					        in.close();
					        
					        strMessage = fromServer;
			        } catch (UnknownHostException e) {
			        	strMessage = JiangUtilsV2.messageFormat("12.8", strServidor);
			        	logger.error(strMessage);
			        } catch (IOException e) {
			        	strMessage = JiangUtilsV2.messageFormat("12.11", strServidor);
			        	logger.error(strMessage);
			        } catch (Exception e) {
			        	strMessage = JiangUtilsV2.messageFormat("12.11", strServidor);
			        	logger.error(strMessage);			
			        } finally {
			        	try {	            
				            if (clientSocket != null){
				            	clientSocket.close();
				            }
				        } catch(IOException ex) {
				        	logger.error(JiangUtilsV2.messageFormat("12.10"));          
				        	strMessage = JiangUtilsV2.messageFormat("1.32", ex.toString());
				        	logger.error(strMessage);
				        }
			        }			        
			        return null;
		      }

		      @Override
		      public void done() {
		    	  	jLoading.setVisible(false);
				JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
		      }
	    };
	    worker.execute();
		jLoading.setVisible(true);
	}
	
	/**
	 * Sends STOP_SCHEDULE with the user name and shows the reply unchanged.
	 */
	public void stopSchedule(final String strNomeUsuario){
		jLoading = new JLoading();
	    SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
		      String strMessage = "";
		      @Override
		      public Void doInBackground() {
				      String fromServer = ""; String fromUser = "";
				      Socket clientSocket = null;
				      try {
				        	clientSocket = new Socket(strServidor, Integer.parseInt(strPorta));			        		
				        	PrintWriter out = new PrintWriter(clientSocket.getOutputStream(), true);
						    BufferedReader in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
						    ObjectInputStream ois = openStringInputStream(clientSocket.getInputStream());
						        
						    fromServer = in.readLine(); //Recebe Confirmacao Conexão
						    logger.info(JiangUtilsV2.messageFormat("12.1"));
						    // The version comes from the constant rather than the field; both hold
						    // the same text because the field is copied from it at construction
						    // and never reassigned.
						    fromUser = JiangConstants.strVersion;
						    logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
						    out.println(fromUser); //Envia Versao
						    fromServer = (String) ois.readObject(); //Recebe Status Versao
						    logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
				        	
						    if (fromServer != null && (fromServer.equals("VERSAO_OK") || fromServer.split("\\|\\|")[0].equals("VERSAO_OK"))){
						    	fromUser = "STOP_SCHEDULE";
							    logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
							    out.println(fromUser);
							    fromServer = (String) ois.readObject();
							    logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
							    if(fromServer.equals("COMANDO_ACEITO")) { 
							    	fromUser = strNomeUsuario;
							    	logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
							    	out.println(fromUser);
							    	fromServer = (String) ois.readObject();
							    	logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
							    }
						    }
						        
						    ois.close();
						    out.close();
						    in.close();
						        
						    strMessage = fromServer;
				        } catch (UnknownHostException e) {
				        	strMessage = JiangUtilsV2.messageFormat("12.8", strServidor);
				        	logger.error(strMessage);
				        } catch (IOException e) {
				        	strMessage = JiangUtilsV2.messageFormat("12.11", strServidor);
				        	logger.error(strMessage);
				        } catch (Exception e) {
				        	strMessage = JiangUtilsV2.messageFormat("12.11", strServidor);
				        	logger.error(strMessage);			
				        } finally {
				        	try {	            
					            if (clientSocket != null){
					            	clientSocket.close();
					            }
					        } catch(IOException ex) {
					        	logger.error(JiangUtilsV2.messageFormat("12.10"));          
					        	strMessage = JiangUtilsV2.messageFormat("1.32", ex.toString());
					        	logger.error(strMessage);
					        }
				        }			        
				        return null;
		      }

		      @Override
		      public void done() {
		    	  	jLoading.setVisible(false);
				JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
		      }
	    };
	    worker.execute();
		jLoading.setVisible(true);
	}

	/**
	 * Sends START_WEBSERVER with the user name. A "true" reply is shown as text 1.116, and any
	 * other reply as it came.
	 */
	public void startWebserver(String strNomeUsuario) {
		jLoading = new JLoading();
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
			String strMessage = "";

			@Override
			public Void doInBackground() {
				String fromServer = "";
				String fromUser = "";
				Socket clientSocket = null;

				try {
					clientSocket = new Socket(strServidor, Integer.parseInt(strPorta));
					PrintWriter out = new PrintWriter(clientSocket.getOutputStream(), true);
					BufferedReader in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
					// The instance String-only stream, also used by stopWebserver and
					// reloadThreadSocket.
					ObjectInputStream ois = createStringInputStream(clientSocket.getInputStream());	
					fromServer = in.readLine();

					logger.info(JiangUtilsV2.messageFormat("12.1"));
					fromUser = strVersion;
					logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
					out.println(fromUser);
					
					fromServer = (String) ois.readObject();
					logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
					if(fromServer != null && (fromServer.equals("VERSAO_OK") || fromServer.split("\\|\\|")[0].equals("VERSAO_OK"))) {
						//Deu tudo certo com a versão
						fromUser = "START_WEBSERVER";
						logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
						out.println(fromUser);

						fromServer = (String) ois.readObject();
						logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
						if(fromServer.equals("COMANDO_ACEITO")) {
							fromUser = strNomeUsuario;
							logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
							out.println(fromUser);							
							fromServer = (String) ois.readObject();
							logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
						}
					} 

					ois.close();
					out.close();
					in.close();

					strMessage = fromServer;
					// Only the exact reply "true" is swapped for text 1.116; refusals and other
					// replies pass through. A null version reply leaves strMessage null, so equals
					// throws and the message becomes 12.11.
					if(strMessage.equals("true")) {
						strMessage = JiangUtilsV2.messageFormat("1.116");
					}

				} catch (UnknownHostException e) {
					strMessage = JiangUtilsV2.messageFormat("12.8", strServidor);
					logger.error(strMessage);
				} catch (IOException e) {
					strMessage = JiangUtilsV2.messageFormat("12.11", strServidor);
					logger.error(strMessage);
				} catch (Exception e) {
					strMessage = JiangUtilsV2.messageFormat("12.11", strServidor);
					logger.error(strMessage);
				} finally {
					try {
						if (clientSocket != null)
							clientSocket.close();
					} catch (IOException e) {
						logger.error(JiangUtilsV2.messageFormat("12.10"));
						strMessage = JiangUtilsV2.messageFormat("1.32", e.toString());
						logger.error(strMessage);
					}
				}
				return null;
			}

			@Override
			public void done() {
				jLoading.setVisible(false);
				JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
			}
		};
		worker.execute();
		jLoading.setVisible(true);
	}

	/**
	 * Mirrors startWebserver with STOP_WEBSERVER, and its "true" reply maps to text 1.117.
	 */
	public void stopWebserver(String strNomeUsuario) {
		jLoading = new JLoading();
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
			String strMessage = "";

			@Override
			public Void doInBackground() {
				String fromServer = "";
				String fromUser = "";
				Socket clientSocket = null;	

				try {
					clientSocket = new Socket(strServidor, Integer.parseInt(strPorta));
					PrintWriter out = new PrintWriter(clientSocket.getOutputStream(), true);
					BufferedReader in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
					ObjectInputStream ois = createStringInputStream(clientSocket.getInputStream());	
					fromServer = in.readLine();

					logger.info(JiangUtilsV2.messageFormat("12.1"));
					fromUser = strVersion;
					logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
					out.println(fromUser);
					
					fromServer = (String) ois.readObject();	
					logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
					if(fromServer != null && (fromServer.equals("VERSAO_OK") || fromServer.split("\\|\\|")[0].equals("VERSAO_OK"))) {
						//Deu tudo certo com a versão
						fromUser = "STOP_WEBSERVER";
						logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
						out.println(fromUser);

						fromServer = (String) ois.readObject();
						logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
						if(fromServer.equals("COMANDO_ACEITO")) {
							fromUser = strNomeUsuario;
							logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
							out.println(fromUser);	
							fromServer = (String) ois.readObject();
							logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
						}
					} 

					ois.close();
					out.close();
					in.close();

					strMessage = fromServer;
					// Only "true" is replaced, here with 1.117. Every other reply reaches the
					// dialog unchanged.
					if(strMessage.equals("true")) {
						strMessage = JiangUtilsV2.messageFormat("1.117");
					}

				} catch (UnknownHostException e) {
					strMessage = JiangUtilsV2.messageFormat("12.8", strServidor);
					logger.error(strMessage);
				} catch (IOException e) {
					strMessage = JiangUtilsV2.messageFormat("12.11", strServidor);
					logger.error(strMessage);
				} catch (Exception e) {
					strMessage = JiangUtilsV2.messageFormat("12.11", strServidor);
					logger.error(strMessage);
				} finally {
					try {
						if (clientSocket != null)
							clientSocket.close();
					} catch (IOException e) {
						logger.error(JiangUtilsV2.messageFormat("12.10"));
						strMessage = JiangUtilsV2.messageFormat("1.32", e.toString());
						logger.error(strMessage);
					}
				}
				return null;
			}
			@Override
			public void done() {
				jLoading.setVisible(false);
				JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
			}
		};
		worker.execute();
		jLoading.setVisible(true);
	}

	/**
	 * Sends RELOAD_THREAD_SOCKET with the user name; a "true" reply is shown as text 1.119.
	 */
	public void reloadThreadSocket(String strNomeUsuario) {
		jLoading = new JLoading();
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
			String strMessage = "";

			@Override
			public Void doInBackground() {
				String fromServer = "";
				String fromUser = "";
				Socket clientSocket = null;	

				try {
					clientSocket = new Socket(strServidor, Integer.parseInt(strPorta));
					PrintWriter out = new PrintWriter(clientSocket.getOutputStream(), true);
					BufferedReader in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
					ObjectInputStream ois = createStringInputStream(clientSocket.getInputStream());	
					fromServer = in.readLine();

					logger.info(JiangUtilsV2.messageFormat("12.1"));
					fromUser = strVersion;
					logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
					out.println(fromUser);

					fromServer = (String) ois.readObject();
					logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
					if(fromServer != null && (fromServer.equals("VERSAO_OK") || fromServer.split("\\|\\|")[0].equals("VERSAO_OK"))) {
						//Deu tudo certo com a versão
						fromUser = "RELOAD_THREAD_SOCKET";
						logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
						out.println(fromUser);

						fromServer = (String) ois.readObject();
						logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
						if(fromServer.equals("COMANDO_ACEITO")) {
							fromUser = strNomeUsuario;
							logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
							out.println(fromUser);	
							fromServer = (String) ois.readObject();
							logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
						}					
					} 

					ois.close();
					out.close();
					in.close();

					strMessage = fromServer;
					// Only "true" becomes 1.119; reloadThreadJobChanged maps its own "true" to the
					// same text.
					if(strMessage.equals("true")) {
						strMessage = JiangUtilsV2.messageFormat("1.119");
					}

				} catch (UnknownHostException e) {
					strMessage = JiangUtilsV2.messageFormat("12.8", strServidor);
					logger.error(strMessage);
				} catch (IOException e) {
					strMessage = JiangUtilsV2.messageFormat("12.11", strServidor);
					logger.error(strMessage);
				} catch (Exception e) {
					strMessage = JiangUtilsV2.messageFormat("12.11", strServidor);
					logger.error(strMessage);
				} finally {
					try {
						if (clientSocket != null)
							clientSocket.close();
					} catch (IOException e) {
						logger.error(JiangUtilsV2.messageFormat("12.10"));
						strMessage = JiangUtilsV2.messageFormat("1.32", e.toString());
						logger.error(strMessage);
					}
				}
				return null;
			}
			@Override
			public void done() {
				jLoading.setVisible(false);
				JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
			}
		};
		worker.execute();
		jLoading.setVisible(true);
	}

	/**
	 * Accepts only String class descriptors, the same rule as newStringInputStream. It is an
	 * instance method used by the webserver and thread-socket commands.
	 */
	private ObjectInputStream createStringInputStream(InputStream is) throws IOException {
		return new ObjectInputStream(is) {
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				if (!String.class.getName().equals(desc.getName())) {
					throw new InvalidClassException(desc.getName(), "Unexpected class in server response");
				}
				return super.resolveClass(desc);
			}
		};
	}

	/**
	 * Sends RELOAD_THREAD_JOBCHANGED with the user name, using the same exchange as
	 * reloadThreadSocket but written with an explicit if/else on the version reply.
	 */
	public void reloadThreadJobChanged(String strNomeUsuario) {

		jLoading = new JLoading();

		// Executa os RELOAD_THREAD_JOBCHANGED
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {

			// This shadows the outer strMessage field; done() reads this copy, and the field is
			// never set by this method.
			String strMessage = "";

			public Void doInBackground() {

				Socket clientSocket = null;
				PrintWriter out;
				BufferedReader in;
				String fromServer = "";
				String fromUser = "";
				ObjectInputStream ois;

				try {
					clientSocket = new Socket(strServidor, Integer.parseInt(strPorta));
					out = new PrintWriter(clientSocket.getOutputStream(), true);
					in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
					// The static String-only stream, which refuses proxy descriptors too.
					ois = openStringInputStream(clientSocket.getInputStream());

					// The greeting line is read only to move past it; the version reply overwrites it.
					fromServer = in.readLine();

					logger.info(JiangUtilsV2.messageFormat("12.1"));

					fromUser = strVersion;
					logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
					out.println(fromUser);

					fromServer = (String) ois.readObject();
					logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));

					// Both empty branches leave fromServer holding the version reply, or null, and
					// that value becomes the message after the streams are closed.
					if (fromServer == null) {
						// Se nao vier a versao do servidor
					} else if (!(fromServer.equals("VERSAO_OK") || (fromServer.split("\\|\\|")[0].equals("VERSAO_OK")))) {
						// Se a versao do servidor for diferente da informada no
						// cliente
					} else {

						fromUser = "RELOAD_THREAD_JOBCHANGED";
						logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
						out.println(fromUser);

						fromServer = (String) ois.readObject();
						logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));

						if (fromServer.equals("COMANDO_ACEITO")) {
							fromUser = strNomeUsuario;
							logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
							out.println(fromUser);

							fromServer = (String) ois.readObject();
							logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
						}
					}

					ois.close();
					out.close();
					in.close();
					strMessage = fromServer;
					// A "true" reply becomes the same 1.119 text that reloadThreadSocket uses. The
					// null that the first empty branch above can leave throws here and ends as
					// 12.11.
					if (strMessage.equals("true"))
						strMessage = JiangUtilsV2.messageFormat("1.119");

				} catch (UnknownHostException e) {
					strMessage = JiangUtilsV2.messageFormat("12.8", strServidor);
					logger.error(strMessage);
				} catch (java.io.IOException e) {
					strMessage = JiangUtilsV2.messageFormat("12.11", strServidor);
					logger.error(strMessage);
				} catch (Exception e) {
					strMessage = JiangUtilsV2.messageFormat("12.11", strServidor);
					logger.error(strMessage);
				} finally {
					try {
						if (clientSocket != null)
							clientSocket.close();
					} catch (IOException e) {
						logger.error(JiangUtilsV2.messageFormat("12.10"));
						strMessage = JiangUtilsV2.messageFormat("1.32", e.toString());
						logger.error(strMessage);
					}
				}
				return null;
			}

			@Override
			public void done() {
				jLoading.setVisible(false);
				JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
			}
		};

		worker.execute();

		jLoading.setVisible(true);
	}

	/**
	 * Sends STOP_SCHEDULE_LOG with the user name on a SwingWorker. Unlike the other workers, its
	 * done() can skip the dialog.
	 */
	public void stopScheduleLog(String strNomeUsuario) {

		jLoading = new JLoading();

		// Executa os STOP_SCHEDULE_LOG
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {

			String strMessage = "";

			public Void doInBackground() {

				Socket clientSocket = null;
				PrintWriter out;
				BufferedReader in;
				String fromServer = "";
				String fromUser = "";
				ObjectInputStream ois;

				try {
					clientSocket = new Socket(strServidor, Integer.parseInt(strPorta));
					out = new PrintWriter(clientSocket.getOutputStream(), true);
					in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
					ois = openStringInputStream(clientSocket.getInputStream());

					fromServer = in.readLine();

					logger.info(JiangUtilsV2.messageFormat("12.1"));

					// Sends the constant version, the same text as strVersion.
					fromUser = JiangConstants.strVersion;
					logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
					out.println(fromUser);

					fromServer = (String) ois.readObject();
					logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));

					if (fromServer == null) {
						// Se nao vier a versao do servidor
					} else if (!(fromServer.equals("VERSAO_OK") || (fromServer.split("\\|\\|")[0].equals("VERSAO_OK")))) {
						// Se a versao do servidor for diferente da informada no
						// cliente
					} else {

						fromUser = "STOP_SCHEDULE_LOG";
						logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
						out.println(fromUser);

						fromServer = (String) ois.readObject();
						logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));

						if (fromServer.equals("COMANDO_ACEITO")) {
							fromUser = strNomeUsuario;
							logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
							out.println(fromUser);

							fromServer = (String) ois.readObject();
							logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
						}
					}

					ois.close();
					out.close();
					in.close();
					strMessage = fromServer;

				} catch (UnknownHostException e) {
					strMessage = JiangUtilsV2.messageFormat("12.8", strServidor);
					logger.error(strMessage);
				} catch (java.io.IOException e) {
					strMessage = JiangUtilsV2.messageFormat("12.11", strServidor);
					logger.error(strMessage);
				} catch (Exception e) {
					strMessage = JiangUtilsV2.messageFormat("12.11", strServidor);
					logger.error(strMessage);
				} finally {
					try {
						if (clientSocket != null)
							clientSocket.close();
					} catch (IOException e) {
						logger.error(JiangUtilsV2.messageFormat("12.10"));
						strMessage = JiangUtilsV2.messageFormat("1.32", e.toString());
						logger.error(strMessage);
					}
				}
				return null;
			}

			@Override
			public void done() {
				jLoading.setVisible(false);
				// No dialog appears when the message is null, left by a null version reply, or the
				// literal text "null". Any other text, errors included, is shown.
				if (strMessage != null && !strMessage.equals("null")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
				}
			}
		};

		worker.execute();

		jLoading.setVisible(true);
	}

	/**
	 * Runs the STOP_SCHEDULE_LOG exchange on the caller's thread, so the caller waits for the
	 * socket. The final reply is only logged, and only errors open a dialog, straight from this
	 * thread.
	 */
	public void stopScheduleLogWithoutLoading(String strNomeUsuario) {
		Socket clientSocket = null;
		PrintWriter out;
		BufferedReader in;
		String fromServer = "";
		String fromUser = "";
		ObjectInputStream ois;
		jLoading = new JLoading();
		try {
			// No worker is used here, so a slow or unreachable server holds the calling thread
			// until the socket call returns or fails.
			clientSocket = new Socket(strServidor, Integer.parseInt(strPorta));
			out = new PrintWriter(clientSocket.getOutputStream(), true);
			in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
			ois = openStringInputStream(clientSocket.getInputStream());

			fromServer = in.readLine();

			logger.info(JiangUtilsV2.messageFormat("12.1"));

			fromUser = JiangConstants.strVersion;
			logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
			out.println(fromUser);

			fromServer = (String) ois.readObject();
			logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));

			if (fromServer == null) {
				// Se nao vier a versao do servidor
			} else if (!(fromServer.equals("VERSAO_OK") || (fromServer.split("\\|\\|")[0].equals("VERSAO_OK")))) {
				// Se a versao do servidor for diferente da informada no
				// cliente
			} else {

				fromUser = "STOP_SCHEDULE_LOG";
				logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
				out.println(fromUser);

				fromServer = (String) ois.readObject();
				logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));

				if (fromServer.equals("COMANDO_ACEITO")) {
					fromUser = strNomeUsuario;
					logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
					out.println(fromUser);

					fromServer = (String) ois.readObject();
					logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
				}
			}

			ois.close();
			out.close();
			in.close();

		} catch (UnknownHostException e) {
			// Errors are logged and shown at once. There is no strMessage, so a failing close in
			// the finally block adds a dialog of its own.
			logger.error(JiangUtilsV2.messageFormat("12.8", strServidor));
			JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("12.8", strServidor));
		} catch (java.io.IOException e) {
			logger.error(JiangUtilsV2.messageFormat("12.11", strServidor));
			JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("12.11", strServidor));
		} catch (Exception e) {
			logger.error(JiangUtilsV2.messageFormat("12.11", strServidor));
			JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("12.11", strServidor));
		} finally {
			try {
				if (clientSocket != null)
					clientSocket.close();
			} catch (IOException e) {
				logger.error(JiangUtilsV2.messageFormat("12.10"));
				logger.error(JiangUtilsV2.messageFormat("1.32", e.toString()));
				JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", e.toString()));
			}
		}

	}

	/**
	 * Allows String class descriptors only and refuses proxy descriptors; stopJob, the schedule
	 * commands, reloadThreadJobChanged and both stopScheduleLog methods read their replies through
	 * it.
	 */
	private static ObjectInputStream openStringInputStream(InputStream input) throws IOException {
		return new ObjectInputStream(input) {
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				if (!String.class.getName().equals(desc.getName())) {
					throw new InvalidClassException(desc.getName(), "Unexpected class in stream");
				}
				return super.resolveClass(desc);
			}

			@Override
			protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
				throw new InvalidClassException("Unexpected proxy class in stream");
			}
		};
	}

	/**
	 * Filter-based variant for String-only replies: the filter runs for each class met while
	 * reading, instead of an overridden resolveClass.
	 */
	private static ObjectInputStream openObjectInput(Socket socket) throws IOException {
		ObjectInputStream ois = new ObjectInputStream(socket.getInputStream());
		// The pattern "java.lang.String;!*" lets String through and rejects every other class. A
		// rejected class makes readObject throw InvalidClassException, an IOException.
		ois.setObjectInputFilter(ObjectInputFilter.Config.createFilter("java.lang.String;!*"));
		return ois;
	}

	/**
	 * The job maps of BUSCAR_CADEIA_JOBS and GET_JOB_WORKFLOW_LAST: job id to a HashMap of String,
	 * Integer and HashMap values. HashMap checks its table as a Map$Entry array, hence that name.
	 */
	private static final String JOB_MAP_CLASSES = "java.lang.String;java.lang.Integer;java.lang.Number;java.util.HashMap;java.util.LinkedHashMap;java.util.Map$Entry;!*";

	/**
	 * The tree nodes of GET_MENU_CHILD: a LinkedList of JiangNode with its superclasses, its
	 * JiangComboItem, JiangNodeType and state enums, its ArrayList of profiles and the Vector of
	 * children of a tree node. ArrayList, Vector and the tree node keep Object arrays.
	 */
	private static final String MENU_NODE_CLASSES = "java.lang.String;java.lang.Object;java.lang.Enum;java.util.LinkedList;java.util.ArrayList;java.util.Vector;"
			+ "javax.swing.tree.DefaultMutableTreeNode;com.alee.laf.tree.UniqueNode;com.alee.extended.tree.AsyncUniqueNode;com.alee.extended.tree.AsyncNodeState;"
			+ "com.alnora.etl.client.desktop.common.JiangNode;com.alnora.etl.client.desktop.common.JiangNodeType;com.alnora.etl.client.desktop.common.JiangComboItem;!*";

	/**
	 * Maps of Strings: the Google Analytics views and query parameters and the SharePoint lists.
	 */
	private static final String STRING_MAP_CLASSES = "java.lang.String;java.util.HashMap;java.util.LinkedHashMap;java.util.Map$Entry;!*";

	/**
	 * The HEADER and DATA Vectors of a Google Analytics or SharePoint simulation: an Integer row
	 * number and String cells.
	 */
	private static final String TABLE_DATA_CLASSES = "java.lang.String;java.lang.Object;java.lang.Integer;java.lang.Number;java.util.HashMap;java.util.LinkedHashMap;java.util.Map$Entry;java.util.Vector;!*";

	/**
	 * The connection test replies: a String, or the java.lang.Exception the caller shows by its
	 * message, with its stack trace and empty list of suppressed exceptions.
	 */
	private static final String TEST_REPLY_CLASSES = "java.lang.String;java.lang.Exception;java.lang.Throwable;java.lang.StackTraceElement;java.util.Collections$EmptyList;!*";

	/**
	 * As openObjectInput(Socket), for a reply that carries more than Strings: the filter pattern
	 * names the classes of that reply and ends in "!*", so any other class fails readObject with
	 * an IOException.
	 */
	private static ObjectInputStream openObjectInput(Socket socket, String strClasses) throws IOException {
		ObjectInputStream ois = new ObjectInputStream(socket.getInputStream());
		// The filter is set before the first readObject, which ObjectInputStream requires because
		// it may be set only once and before reading starts.
		ois.setObjectInputFilter(ObjectInputFilter.Config.createFilter(strClasses));
		return ois;
	}

	/**
	 * Starts RESTORE_BACKUP_MARIADB on a SwingWorker, then polls the restore status once a second
	 * until the server stops reporting progress. The dialog shows the last status.
	 */
	public void restoreMariaDBServer(String strNomeUsuario, String strRestoreFile, String strCustomPort) {
		
		jLoading = new JLoading();

		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
			String strMessage = "";

			@Override
			public Void doInBackground() {

				String fromServer = "";
				String fromUser = "";

				Socket clientSocket = null;

				try {
					clientSocket = new Socket(strServidor, Integer.parseInt(strPorta));
					PrintWriter out = new PrintWriter(clientSocket.getOutputStream(), true);
					BufferedReader in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
					// The filtered String-only stream, the same one the status poll uses.
					ObjectInputStream ois = openObjectInput(clientSocket);

					// Informa que um cliente está conectado
					fromServer = in.readLine();

					// 1º COMUNICAÇÃO - Testa a versão
					logger.info(JiangUtilsV2.messageFormat("12.1"));
					fromUser = strVersion;

					// Envia a versão do cliente ao servidor
					logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
					out.println(fromUser);

					// Recebe a mensagem de retorno do servidor
					fromServer = (String) ois.readObject();
					logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));

					// 2º COMUNICAÇÃO
					if ((fromServer != null) && (fromServer.equals("VERSAO_OK") || fromServer.split("\\|\\|")[0].equals("VERSAO_OK"))) {
						fromUser = "RESTORE_BACKUP_MARIADB";
						logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
						out.println(fromUser);
						fromServer = (String) ois.readObject();
						logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));

						// 3º COMUNICAÇÃO
						if (fromServer.equals("COMANDO_ACEITO")) {
							// Three fields: user, restore file and custom port, for example
							// "u||f||p". A null argument goes out as "null".
							fromUser = strNomeUsuario + "||" + strRestoreFile + "||" + strCustomPort;
							logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
							out.println(fromUser);
							fromServer = (String) ois.readObject();
							logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
						}

					}

					ois.close();
					out.close();
					in.close();
					
					strMessage = fromServer;
					
					// Polling starts only after the exact start reply. By then ois.close() has
					// already closed this socket, so each poll in getStatusRestoreMariaDBServer
					// opens its own connection.
					if (strMessage.equals("MariaDB restore started...")) {
						while (strMessage != null && ((strMessage.equals("Restore in Progress...")) || (strMessage.equals("MariaDB restore started...")))) {
							SleepUtils sleepUtils = new SleepUtils();
							sleepUtils.sleep(1000);
							
							// The loop goes on while the status is the start or in-progress text.
							// Any other reply, including an error text from the poll, ends it, and
							// a null ends it through the loop's null check.
							strMessage = getStatusRestoreMariaDBServer(strNomeUsuario);
						}
					}
					
					// "true" and the finished text both become 1.122. A null left by the loop
					// makes equals throw, so the message becomes 12.11.
					if (strMessage.equals("true") || (strMessage.equals("MariaDB restore was finished. Please restart JETL Server..."))) {
						strMessage = JiangUtilsV2.messageFormat("1.122");
					}

				} catch (UnknownHostException e) {
					strMessage = JiangUtilsV2.messageFormat("12.8", strServidor);
					logger.error(strMessage);
				} catch (IOException e) {
					strMessage = JiangUtilsV2.messageFormat("12.11", strServidor);
					logger.error(strMessage);
				} catch (Exception e) {
					strMessage = JiangUtilsV2.messageFormat("12.11", strServidor);
					logger.error(strMessage);
				} finally {
					try {
						if (clientSocket != null)
							clientSocket.close();
					} catch (IOException ex) {
						logger.error(JiangUtilsV2.messageFormat("12.10"));
						strMessage = JiangUtilsV2.messageFormat("1.32", ex.toString());
						logger.error(strMessage);
					}

				}

				return null;
			}

			@Override
			public void done() {
				jLoading.setVisible(false);
				JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
			}
		};

		worker.execute();

		jLoading.setVisible(true);
	}

	/**
	 * Runs one GET_STATUS_RESTORE_BACKUP_MARIADB exchange on the caller's thread and returns the
	 * last reply, or the 12.8, 12.11 or 1.32 text on failure. It shows no dialog, so the restore
	 * loop decides what reaches the user.
	 */
	public String getStatusRestoreMariaDBServer(String strNomeUsuario) {

		String strMessage = "";

		String fromServer = "";
		String fromUser = "";

		Socket clientSocket = null;

		try {
			clientSocket = new Socket(strServidor, Integer.parseInt(strPorta));
			PrintWriter out = new PrintWriter(clientSocket.getOutputStream(), true);
			BufferedReader in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
			ObjectInputStream ois = openObjectInput(clientSocket);

			// Informa que um cliente está conectado
			fromServer = in.readLine();

			// 1º COMUNICAÇÃO - Testa a versão
			logger.info(JiangUtilsV2.messageFormat("12.1"));
			fromUser = strVersion;

			// Envia a versão do cliente ao servidor
			logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
			out.println(fromUser);

			// Recebe a mensagem de retorno do servidor
			fromServer = (String) ois.readObject();
			logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));

			// 2º COMUNICAÇÃO
			if ((fromServer != null) && (fromServer.equals("VERSAO_OK") || fromServer.split("\\|\\|")[0].equals("VERSAO_OK"))) {
				fromUser = "GET_STATUS_RESTORE_BACKUP_MARIADB";
				logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
				out.println(fromUser);
				fromServer = (String) ois.readObject();
				logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));

				// 3º COMUNICAÇÃO
				if (fromServer.equals("COMANDO_ACEITO")) {
					// The payload is only the user name; the server knows which restore is meant.
					fromUser = strNomeUsuario;
					logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
					out.println(fromUser);
					fromServer = (String) ois.readObject();
					logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
				}

			}

			ois.close();
			out.close();
			in.close();
			
			strMessage = fromServer;

		} catch (UnknownHostException e) {
			strMessage = JiangUtilsV2.messageFormat("12.8", strServidor);
			logger.error(strMessage);
		} catch (IOException e) {
			strMessage = JiangUtilsV2.messageFormat("12.11", strServidor);
			logger.error(strMessage);
		} catch (Exception e) {
			strMessage = JiangUtilsV2.messageFormat("12.11", strServidor);
			logger.error(strMessage);
		} finally {
			try {
				if (clientSocket != null)
					clientSocket.close();
			} catch (IOException ex) {
				logger.error(JiangUtilsV2.messageFormat("12.10"));
				strMessage = JiangUtilsV2.messageFormat("1.32", ex.toString());
				logger.error(strMessage);
			}

		}

		return strMessage;
	}

	
	/**
	 * Starts BACKUP_MARIADB on a SwingWorker and polls getStatusBackupMariaDBServer once a second
	 * while the backup reports progress.
	 */
	public void backupMariaDBServer(String strNomeUsuario, String strBackupFile) {
		
		jLoading = new JLoading();

		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
			String strMessage = "";

			@Override
			public Void doInBackground() {

				String fromServer = "";
				String fromUser = "";

				Socket clientSocket = null;

				try {
					clientSocket = new Socket(strServidor, Integer.parseInt(strPorta));
					PrintWriter out = new PrintWriter(clientSocket.getOutputStream(), true);
					BufferedReader in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
					ObjectInputStream ois = openObjectInput(clientSocket);

					// Informa que um cliente está conectado
					fromServer = in.readLine();

					// 1º COMUNICAÇÃO - Testa a versão
					logger.info(JiangUtilsV2.messageFormat("12.1"));
					fromUser = strVersion;

					// Envia a versão do cliente ao servidor
					logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
					out.println(fromUser);

					// Recebe a mensagem de retorno do servidor
					fromServer = (String) ois.readObject();
					logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));

					// 2º COMUNICAÇÃO
					if ((fromServer != null) && (fromServer.equals("VERSAO_OK") || fromServer.split("\\|\\|")[0].equals("VERSAO_OK"))) {
						fromUser = "BACKUP_MARIADB";
						logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
						out.println(fromUser);
						fromServer = (String) ois.readObject();
						logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));

						// 3º COMUNICAÇÃO
						if (fromServer.equals("COMANDO_ACEITO")) {
							// Two fields: user and backup file, for example "u||f".
							fromUser = strNomeUsuario + "||" + strBackupFile;
							logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
							out.println(fromUser);
							fromServer = (String) ois.readObject();
							logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
						}

					}

					ois.close();
					out.close();
					in.close();
					
					strMessage = fromServer;
					
					// Polling starts only after the exact start reply and continues while the
					// status is the start or in-progress text. Any other status ends the loop.
					if (strMessage.equals("MariaDB backup started...")) {
						while (strMessage != null && ((strMessage.equals("Backup in Progress...")) || (strMessage.equals("MariaDB backup started...")))) {
							SleepUtils sleepUtils = new SleepUtils();
							sleepUtils.sleep(1000);
							
							strMessage = getStatusBackupMariaDBServer(strNomeUsuario);
						}
					}
					
					// "true" and the finished text both become 1.127; every other status, an error
					// text included, is shown unchanged.
					if (strMessage.equals("true") || (strMessage.equals("MariaDB backup was finished."))) {
						strMessage = JiangUtilsV2.messageFormat("1.127");
					}

				} catch (UnknownHostException e) {
					strMessage = JiangUtilsV2.messageFormat("12.8", strServidor);
					logger.error(strMessage);
				} catch (IOException e) {
					strMessage = JiangUtilsV2.messageFormat("12.11", strServidor);
					logger.error(strMessage);
				} catch (Exception e) {
					strMessage = JiangUtilsV2.messageFormat("12.11", strServidor);
					logger.error(strMessage);
				} finally {
					try {
						if (clientSocket != null)
							clientSocket.close();
					} catch (IOException ex) {
						logger.error(JiangUtilsV2.messageFormat("12.10"));
						strMessage = JiangUtilsV2.messageFormat("1.32", ex.toString());
						logger.error(strMessage);
					}

				}

				return null;
			}

			@Override
			public void done() {
				jLoading.setVisible(false);
				JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
			}
		};

		worker.execute();

		jLoading.setVisible(true);
	}
	
	/**
	 * One GET_STATUS_BACKUP_MARIADB exchange on the caller's thread. It returns the last reply or
	 * an error text and never shows a dialog.
	 */
	public String getStatusBackupMariaDBServer(String strNomeUsuario) {

		String strMessage = "";

		String fromServer = "";
		String fromUser = "";

		Socket clientSocket = null;

		try {
			clientSocket = new Socket(strServidor, Integer.parseInt(strPorta));
			PrintWriter out = new PrintWriter(clientSocket.getOutputStream(), true);
			BufferedReader in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
			ObjectInputStream ois = openObjectInput(clientSocket);

			// Informa que um cliente está conectado
			fromServer = in.readLine();

			// 1º COMUNICAÇÃO - Testa a versão
			logger.info(JiangUtilsV2.messageFormat("12.1"));
			fromUser = strVersion;

			// Envia a versão do cliente ao servidor
			logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
			out.println(fromUser);

			// Recebe a mensagem de retorno do servidor
			fromServer = (String) ois.readObject();
			logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));

			// 2º COMUNICAÇÃO
			if ((fromServer != null) && (fromServer.equals("VERSAO_OK") || fromServer.split("\\|\\|")[0].equals("VERSAO_OK"))) {
				fromUser = "GET_STATUS_BACKUP_MARIADB";
				logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
				out.println(fromUser);
				fromServer = (String) ois.readObject();
				logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));

				// 3º COMUNICAÇÃO
				if (fromServer.equals("COMANDO_ACEITO")) {
					fromUser = strNomeUsuario;
					logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
					out.println(fromUser);
					fromServer = (String) ois.readObject();
					logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
				}

			}

			ois.close();
			out.close();
			in.close();
			
			strMessage = fromServer;

		} catch (UnknownHostException e) {
			strMessage = JiangUtilsV2.messageFormat("12.8", strServidor);
			logger.error(strMessage);
		} catch (IOException e) {
			strMessage = JiangUtilsV2.messageFormat("12.11", strServidor);
			logger.error(strMessage);
		} catch (Exception e) {
			strMessage = JiangUtilsV2.messageFormat("12.11", strServidor);
			logger.error(strMessage);
		} finally {
			try {
				if (clientSocket != null)
					clientSocket.close();
			} catch (IOException ex) {
				logger.error(JiangUtilsV2.messageFormat("12.10"));
				strMessage = JiangUtilsV2.messageFormat("1.32", ex.toString());
				logger.error(strMessage);
			}

		}

		return strMessage;
	}

	/**
	 * Accepts only String class descriptors. The cache-server commands and buscarLogDetalhado read
	 * through it.
	 */
	private ObjectInputStream newObjectInputStream(InputStream is) throws IOException {
		return new ObjectInputStream(is) {
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				if (!String.class.getName().equals(desc.getName())) {
					throw new InvalidClassException(desc.getName(), "Unsupported class");
				}
				return super.resolveClass(desc);
			}
		};
	}
	
	/**
	 * Sends START_CACHESERVER with the user name; a "true" reply is shown as text 1.125.
	 */
	public void startCacheJobWorkflowServer(String strNomeUsuario) {
		jLoading = new JLoading();
		
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
			String strMessage = "";
			@Override
			public Void doInBackground() {
				String fromServer = "";
				String fromUser = "";
				Socket clientSocket = null;
				
				try {
					clientSocket = new Socket(strServidor, Integer.parseInt(strPorta));
		            PrintWriter out = new PrintWriter(clientSocket.getOutputStream(), true);
		            BufferedReader in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
		            ObjectInputStream ois = newObjectInputStream(clientSocket.getInputStream());
		            
		            //INFORMA VERSÃO AO SERVIDOR
		            fromServer = in.readLine();
		            logger.info(JiangUtilsV2.messageFormat("12.1"));
		            fromUser = strVersion;
		            logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
		            out.println(fromUser);
		            fromServer = (String) ois.readObject();
		            logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
		            if (fromServer != null && 
		                (fromServer.equals("VERSAO_OK") || fromServer.split("\\|\\|")[0].equals("VERSAO_OK"))){
						fromUser = "START_CACHESERVER";
						logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
						out.println(fromUser);
						fromServer = (String) ois.readObject();
						logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
						
						if (fromServer.equals("COMANDO_ACEITO")){
							fromUser = strNomeUsuario;
							logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
							out.println(fromUser);
							fromServer = (String) ois.readObject();
							logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
						}
		            }

		            ois.close();
		            out.close();
		            in.close();
		            
		            strMessage = fromServer;
		            // Only "true" becomes 1.125. A null version reply throws here and is reported
		            // as 12.11.
		            if (strMessage.equals("true")){
		            	strMessage = JiangUtilsV2.messageFormat("1.125");
		            }
		        } catch (UnknownHostException e) {
		            strMessage = JiangUtilsV2.messageFormat("12.8", strServidor);
		            logger.error(strMessage);
		        } catch (IOException e) {		        	
		            strMessage = JiangUtilsV2.messageFormat("12.11", strServidor);
		            logger.error(strMessage);
		        } catch (Exception e) {
		        	strMessage = JiangUtilsV2.messageFormat("12.11", strServidor);
		            logger.error(strMessage);
		        } finally {
		        	try {
						if (clientSocket != null){
							clientSocket.close();
						}
					} catch (IOException e) {
						logger.error(JiangUtilsV2.messageFormat("12.10"));
						strMessage = JiangUtilsV2.messageFormat("1.32", e.toString());					
						logger.error(strMessage);
					}
		        }
				
				
				return null;
			}
			@Override
			public void done() {
				jLoading.setVisible(false);
		        
		        JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
			}
		};
		
		worker.execute();
	    jLoading.setVisible(true);
	}
	
	/**
	 * Mirrors startCacheJobWorkflowServer with STOP_CACHESERVER, and "true" maps to 1.126.
	 */
	public void stopCacheJobWorkflowServer(String strNomeUsuario) {
		jLoading = new JLoading();
		
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
			String strMessage = "";
			@Override
			public Void doInBackground() {
				String fromServer = "";
				String fromUser = "";
				Socket clientSocket = null;
				
				try {
					clientSocket = new Socket(strServidor, Integer.parseInt(strPorta));
		            PrintWriter out = new PrintWriter(clientSocket.getOutputStream(), true);
		            BufferedReader in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
		            ObjectInputStream ois = newObjectInputStream(clientSocket.getInputStream());
		            
		            //INFORMA VERSÃO AO SERVIDOR
		            fromServer = in.readLine();
		            logger.info(JiangUtilsV2.messageFormat("12.1"));
		            fromUser = strVersion;
		            logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
		            out.println(fromUser);
		            fromServer = (String) ois.readObject();
		            logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
		            if (fromServer != null && 
		                (fromServer.equals("VERSAO_OK") || fromServer.split("\\|\\|")[0].equals("VERSAO_OK"))){
						fromUser = "STOP_CACHESERVER";
						logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
						out.println(fromUser);
						fromServer = (String) ois.readObject();
						logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
						
						if (fromServer.equals("COMANDO_ACEITO")){
							fromUser = strNomeUsuario;
							logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
							out.println(fromUser);
							fromServer = (String) ois.readObject();
							logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
						}
		            }

		            ois.close();
		            out.close();
		            in.close();
		            
		            strMessage = fromServer;
		            // Only "true" becomes 1.126; other replies reach the dialog unchanged.
		            if (strMessage.equals("true")){
		            	strMessage = JiangUtilsV2.messageFormat("1.126");
		            }
		        } catch (UnknownHostException e) {
		            strMessage = JiangUtilsV2.messageFormat("12.8", strServidor);
		            logger.error(strMessage);
		        } catch (IOException e) {		        	
		            strMessage = JiangUtilsV2.messageFormat("12.11", strServidor);
		            logger.error(strMessage);
		        } catch (Exception e) {
		        	strMessage = JiangUtilsV2.messageFormat("12.11", strServidor);
		            logger.error(strMessage);
		        } finally {
		        	try {
						if (clientSocket != null){
							clientSocket.close();
						}
					} catch (IOException e) {
						logger.error(JiangUtilsV2.messageFormat("12.10"));
						strMessage = JiangUtilsV2.messageFormat("1.32", e.toString());					
						logger.error(strMessage);
					}
		        	
		        }
				
				return null;
			}
			@Override
			public void done() {
				jLoading.setVisible(false);
		        
		        JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
			}
		};
		
		worker.execute();
	    jLoading.setVisible(true);
	}
	
	/**
	 * Fetches one detailed log by pSeq on a SwingWorker and stores it in strLogDetalhado from
	 * done(), retrying once at once if the first attempt throws.
	 */
	public void buscarLogDetalhado(String strNomeUsuario, String pSeq) {
		blnExecute = true;
		// The result field is cleared first, so it reads "" until done() runs; a FILE_NOT_FOUND
		// reply leaves it "".
		strLogDetalhado = "";
		jLoading = new JLoading();
	
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
			public String strMessage = "";
			@Override
			public Void doInBackground() {
				String fromServer = "";
				String fromUser = "";
				Socket clientSocket = null;
				
				try {
					clientSocket = new Socket(strServidor, Integer.parseInt(strPorta));
		            PrintWriter out = new PrintWriter(clientSocket.getOutputStream(), true);
		            BufferedReader in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
		            ObjectInputStream ois = newObjectInputStream(clientSocket.getInputStream());
		            
		            //INFORMA VERSÃO AO SERVIDOR
		            fromServer = in.readLine();
		            logger.info(JiangUtilsV2.messageFormat("12.1"));
		            fromUser = strVersion;
		            logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
		            out.println(fromUser);
		            fromServer = (String) ois.readObject();
		            logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
		            if (fromServer != null && 
		                (fromServer.equals("VERSAO_OK") || fromServer.split("\\|\\|")[0].equals("VERSAO_OK"))){
						fromUser = "BUSCAR_LOG_DETALHADO";
						logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
						out.println(fromUser);
						fromServer = (String) ois.readObject();
						logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
						
						if (fromServer.equals("COMANDO_ACEITO")){
							// Two fields: user and pSeq, for example "u||15".
							fromUser = strNomeUsuario + "||" +pSeq;
							logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
							out.println(fromUser);
							fromServer = (String) ois.readObject();
							logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
						}
		            }

		            ois.close();
		            out.close();
		            in.close();
		            
		            strMessage = fromServer;
		        }catch (Exception e) {
		        	// The retry repeats the whole exchange on a new socket with no pause. Only an
		        	// exception in this second attempt produces message 12.11.
		        	try {
						clientSocket = new Socket(strServidor, Integer.parseInt(strPorta));
			            PrintWriter out = new PrintWriter(clientSocket.getOutputStream(), true);
			            BufferedReader in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
			            ObjectInputStream ois = newObjectInputStream(clientSocket.getInputStream());
			            
			            //INFORMA VERSÃO AO SERVIDOR
			            fromServer = in.readLine();
			            logger.info(JiangUtilsV2.messageFormat("12.1"));
			            fromUser = strVersion;
			            logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
			            out.println(fromUser);
			            fromServer = (String) ois.readObject();
			            logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
			            if (fromServer != null && 
			                (fromServer.equals("VERSAO_OK") || fromServer.split("\\|\\|")[0].equals("VERSAO_OK"))){
							fromUser = "BUSCAR_LOG_DETALHADO";
							logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
							out.println(fromUser);
							fromServer = (String) ois.readObject();
							logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
							
							if (fromServer.equals("COMANDO_ACEITO")){
								fromUser = strNomeUsuario + "||" +pSeq;
								logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
								out.println(fromUser);
								fromServer = (String) ois.readObject();
								logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
							}
			            }

			            ois.close();
			            out.close();
			            in.close();
			            
			            strMessage = fromServer;
					} catch (Exception ex) {
			        	strMessage = JiangUtilsV2.messageFormat("12.11", strServidor);
			            logger.error(strMessage);
			        }
		        } finally {
		        	try {
						if (clientSocket != null){
							clientSocket.close();
						}
					} catch (IOException e) {
						logger.error(JiangUtilsV2.messageFormat("12.10"));
						strMessage = JiangUtilsV2.messageFormat("1.32", e.toString());					
						logger.error(strMessage);
					}
		        }
				
				return null;
			}
			@Override
			public void done() {
				jLoading.setVisible(false);
		        
		        // FILE_NOT_FOUND shows text 12.13 and leaves strLogDetalhado empty. Any other
		        // reply, refusals and error texts included, is stored as the log.
		        if (strMessage.equals("FILE_NOT_FOUND")){
		        	JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("12.13"));
		        }else{
		        	strLogDetalhado = strMessage;
		        }
		        
		        blnExecute = false;
			}
		};
		
		worker.execute();
	    jLoading.setVisible(true);
	    
	    // blnExecute is cleared here right after the worker starts, and done() clears it again
	    // when the log has arrived.
	    blnExecute = false;
	}

	/**
	 * Reads the job chain of one job, or of a job group, as a map on the caller's thread. After
	 * any exception it waits two seconds and tries once more.
	 */
	public LinkedHashMap<String, HashMap<String, Object>> buscarCadeiaJobs(String strJobId, String strNomeUsuario, boolean blnJobGroup) {

		// The map is reset first, so a refused or failed call returns an empty map rather than the
		// previous chain.
		mapJobParameterReturn = new LinkedHashMap<String, HashMap<String, Object>>();
		
		blnExecute = true;
		
		String fromServer = "";
		String fromUser = "";
		String strMessage = "";
		
		Socket clientSocket = null;
		
        try {
        	clientSocket = new Socket(strServidor, Integer.parseInt(strPorta));
        	PrintWriter out = new PrintWriter(clientSocket.getOutputStream(), true);
            BufferedReader in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
            // Uses the JOB_MAP_CLASSES filter, because this reply is a map and not a String.
            ObjectInputStream ois = openObjectInput(clientSocket, JOB_MAP_CLASSES);
           
            fromServer = in.readLine();
            logger.info(JiangUtilsV2.messageFormat("12.1"));
            
            fromUser = strVersion;
            logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
            out.println(fromUser);
            fromServer = (String) ois.readObject();
            logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
            
            // Somente fará a requisição de informações se a versão que está no servidor seja igual a do cliente.
            if(fromServer != null && (fromServer.equals("VERSAO_OK") || fromServer.split("\\|\\|")[0].equals("VERSAO_OK"))){
            	
            	fromUser = "BUSCAR_CADEIA_JOBS";
                logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
                out.println(fromUser);
                fromServer = (String) ois.readObject();
                logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
                
                if(fromServer.equals("COMANDO_ACEITO")){
                	// Three fields: user, job id, and S for a job group or N otherwise. User "u",
                	// id "42" and a group give "u||42||S".
                	fromUser = strNomeUsuario + "||" + strJobId + "||" + (blnJobGroup ? "S" : "N");
                    logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
                    out.println(fromUser);
                    // The unchecked cast throws ClassCastException if the reply is not a
                    // LinkedHashMap. Like any other exception in the first attempt, that leads to
                    // the retry.
                    mapJobParameterReturn = (LinkedHashMap<String, HashMap<String, Object>>) ois.readObject();
                    // This trace repeats the command reply COMANDO_ACEITO; the map itself is not
                    // logged.
                    logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
                }
            }
            
            ois.close();
			out.close();
            in.close();
            strMessage = fromServer; 
            
        } catch (Exception e) {
        	try{
    			// The two-second pause comes before the retry opens a new socket. A failure in the
    			// retry logs 12.11, and the empty map is returned.
    			SleepUtils sleepUtils = new SleepUtils();
    			sleepUtils.sleep(2000);
    			clientSocket = new Socket(strServidor, Integer.parseInt(strPorta));
    			PrintWriter out = new PrintWriter(clientSocket.getOutputStream(), true);
    		    BufferedReader in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
    		    ObjectInputStream ois = openObjectInput(clientSocket, JOB_MAP_CLASSES);
    			
    			fromServer = in.readLine();
    	        logger.info(JiangUtilsV2.messageFormat("12.1"));
    	        
    	        fromUser = strVersion;
    	        logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
    	        out.println(fromUser);
    	        fromServer = (String) ois.readObject();
    	        logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
    	        
    	        // Somente fará a requisição de informações se a versão que está no servidor seja igual a do cliente.
                if(fromServer != null && (fromServer.equals("VERSAO_OK") || fromServer.split("\\|\\|")[0].equals("VERSAO_OK"))){
                	
                	fromUser = "BUSCAR_CADEIA_JOBS";
                    logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
                    out.println(fromUser);
                    fromServer = (String) ois.readObject();
                    logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
                    
                    if(fromServer.equals("COMANDO_ACEITO")){
                    	fromUser = strNomeUsuario + "||" + strJobId + "||" + (blnJobGroup ? "S" : "N");
                        logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
                        out.println(fromUser);
                        mapJobParameterReturn = (LinkedHashMap<String, HashMap<String, Object>>) ois.readObject();
                        logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
                    }
                }
                
                ois.close();
    			out.close();
                in.close();
                strMessage = fromServer;  
        		} catch(Exception e2) {
        			strMessage = JiangUtilsV2.messageFormat("12.11", strServidor); 
        			logger.error(strMessage);
        		}       		
        	
			
		} finally {
			try {
				if(clientSocket != null){
					clientSocket.close();
				}
				
			} catch (IOException e) {
				logger.error(JiangUtilsV2.messageFormat("12.10"));
				strMessage = JiangUtilsV2.messageFormat("1.32", e.toString());
				logger.error(strMessage);
				
			}
			
			// The flag is cleared in finally, so isInExecution drops back to false on every path
			// out of the try.
			blnExecute = false;
		}
		
		// Only FILE_NOT_FOUND opens a dialog here. Other failures are logged, and the caller sees
		// an empty map.
		if(strMessage.equals("FILE_NOT_FOUND")){
			JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("12.13"));
		}
		
		return mapJobParameterReturn;
	}
	
	/**
	 * Reads the last job workflow map for the user on the caller's thread, without trace logging,
	 * and retries once after two seconds.
	 */
	public LinkedHashMap<String, HashMap<String, Object>> getJobWorkFlowLast(String strNomeUsuario) {

		mapJobParameterReturn = new LinkedHashMap<String, HashMap<String, Object>>();
		
		blnExecute = true;
		
		String fromServer = "";
		String fromUser = "";
		String strMessage = "";
		
		Socket clientSocket = null;
		
        try {
        	clientSocket = new Socket();
        	// connect with a 10000 ms timeout makes an unreachable server fail after ten seconds
        	// and go to the retry, instead of waiting for the system connect timeout.
        	clientSocket.connect(new InetSocketAddress(strServidor, Integer.parseInt(strPorta)), 10000);
        	PrintWriter out = new PrintWriter(clientSocket.getOutputStream(), true);
            BufferedReader in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
            ObjectInputStream ois = openObjectInput(clientSocket, JOB_MAP_CLASSES);
           
            fromServer = in.readLine();
            
            fromUser = strVersion;
            out.println(fromUser);
            fromServer = (String) ois.readObject();
            
            // Somente fará a requisição de informações se a versão que está no servidor seja igual a do cliente.
            if(fromServer != null && (fromServer.equals("VERSAO_OK") || fromServer.split("\\|\\|")[0].equals("VERSAO_OK"))){
            	
            	fromUser = "GET_JOB_WORKFLOW_LAST";
                out.println(fromUser);
                fromServer = (String) ois.readObject();
                
                if(fromServer.equals("COMANDO_ACEITO")){
                	fromUser = strNomeUsuario;
                    out.println(fromUser);
                    // The cast works as in buscarCadeiaJobs: any other reply type throws and leads
                    // to the single retry.
                    mapJobParameterReturn = (LinkedHashMap<String, HashMap<String, Object>>) ois.readObject();
                }
            }
            
            ois.close();
			out.close();
            in.close();
            strMessage = fromServer; 
            
        } catch (Exception e) {
        	try{
            	// After the two-second pause the retry connects with the same ten-second timeout.
            	// If it fails, the message is 12.11 and the empty map is returned.
            	SleepUtils sleepUtils = new SleepUtils();
    			sleepUtils.sleep(2000);
    			clientSocket = new Socket();
    			clientSocket.connect(new InetSocketAddress(strServidor, Integer.parseInt(strPorta)), 10000);
    			PrintWriter out = new PrintWriter(clientSocket.getOutputStream(), true);
    		    BufferedReader in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
    		    ObjectInputStream ois = openObjectInput(clientSocket, JOB_MAP_CLASSES);
    			
    			fromServer = in.readLine();
    	        
    	        fromUser = strVersion;
    	        out.println(fromUser);
    	        fromServer = (String) ois.readObject();
    	        
    	        // Somente fará a requisição de informações se a versão que está no servidor seja igual a do cliente.
                if(fromServer != null && (fromServer.equals("VERSAO_OK") || fromServer.split("\\|\\|")[0].equals("VERSAO_OK"))){
                	
                	fromUser = "GET_JOB_WORKFLOW_LAST";
                    out.println(fromUser);
                    fromServer = (String) ois.readObject();
                    
                    if(fromServer.equals("COMANDO_ACEITO")){
                    	fromUser = strNomeUsuario;
                        out.println(fromUser);
                        mapJobParameterReturn = (LinkedHashMap<String, HashMap<String, Object>>) ois.readObject();
                    }
                }
                
                ois.close();
    			out.close();
                in.close();
                strMessage = fromServer;  
        		} catch(Exception e2) {
        			strMessage = JiangUtilsV2.messageFormat("12.11", strServidor); 
        			logger.error(strMessage);
        		}       		
        	
			
		} finally {
			try {
				if(clientSocket != null){
					clientSocket.close();
				}
				
			} catch (IOException e) {
				logger.error(JiangUtilsV2.messageFormat("12.10"));
				strMessage = JiangUtilsV2.messageFormat("1.32", e.toString());
				logger.error(strMessage);
				
			}
			
			blnExecute = false;
		}
		
		if(strMessage.equals("FILE_NOT_FOUND")){
			JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("12.13"));
		}
		
		return mapJobParameterReturn;
	}

	/**
	 * Delegates to the JETLClientUtils from getConexao and returns true only when its message
	 * reads UPDATE_JOB_CADEIA_JOBS_OK; any other message shows 12.14.
	 */
	public boolean updateJobScheduleJobWorkflow(String strJobName, String strUserName, int intJobId){
		jetlClientUtils.updateJobScheduleJobWorkflow(strJobName, strUserName, intJobId);
		
		if(!jetlClientUtils.getMessage().equals("UPDATE_JOB_CADEIA_JOBS_OK")){
			JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("12.14"));
			return false;
			
		} else {
			return true;
		}
		
	}
	
	/**
	 * Sends RELOAD_JOB_CADEIA_JOBS on the caller's thread and returns true only for the reply
	 * RELOAD_JOB_CADEIA_JOBS_OK. Failures are logged, with no dialog.
	 */
	public boolean reloadJobScheduleJobWorkflow(String strJobName, String strUserName, int intJobId){

		String fromServer = "";
		String fromUser = "";
		String strMessage = "";
		
		Socket clientSocket = null;
		
        try {
        	clientSocket = new Socket(strServidor, Integer.parseInt(strPorta));
        	PrintWriter out = new PrintWriter(clientSocket.getOutputStream(), true);
            BufferedReader in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
            ObjectInputStream ois = openObjectInput(clientSocket);
           
            fromServer = in.readLine();
            logger.info(JiangUtilsV2.messageFormat("12.1"));
            
            fromUser = strVersion;
            logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
            out.println(fromUser);
            fromServer = (String) ois.readObject();
            logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
            
            // Somente fará a requisição de informações se a versão que está no servidor seja igual a do cliente.
            if(fromServer != null && (fromServer.equals("VERSAO_OK") || fromServer.split("\\|\\|")[0].equals("VERSAO_OK"))){
            	
            	fromUser = "RELOAD_JOB_CADEIA_JOBS";
                logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
                out.println(fromUser);
                fromServer = (String) ois.readObject();
                logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
                
                if(fromServer.equals("COMANDO_ACEITO")){
                	// The job name comes first here: job "J", user "u" and id 42 give "J||u||42".
                	fromUser = strJobName + "||" + strUserName + "||" + intJobId;
                    logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
                    out.println(fromUser);
                    fromServer = (String) ois.readObject();
                    logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
                }
            }
            
            ois.close();
			out.close();
            in.close();
            strMessage = fromServer; 
            
            
        } catch (UnknownHostException e) {
            strMessage = JiangUtilsV2.messageFormat("12.8", strServidor);
            logger.error(strMessage);
            
        } catch (IOException e) {
        	strMessage = JiangUtilsV2.messageFormat("12.11", strServidor);
            logger.error(strMessage);
            
            
        } catch (Exception e) {
			strMessage = JiangUtilsV2.messageFormat("12.11", strServidor);
            logger.error(strMessage);
            
		} finally {
			try {
				if(clientSocket != null){
					clientSocket.close();
				}
				
			} catch (IOException e) {
				logger.error(JiangUtilsV2.messageFormat("12.10"));
				strMessage = JiangUtilsV2.messageFormat("1.32", e.toString());
				logger.error(strMessage);
				
			}
		}

		// Any reply other than the exact success text, a refusal or an error text alike, returns
		// false.
		if(!strMessage.equals("RELOAD_JOB_CADEIA_JOBS_OK")){
			logger.error(strMessage);
			return false;
			
		} else {
			return true;
		}
		
	}
	
	/**
	 * Same exchange as reloadJobScheduleJobWorkflow with DELETAR_JOB_CADEIA_JOBS, but a failure
	 * shows dialog 12.14 instead of only logging.
	 */
	public boolean deleteJobScheduleJobWorkflow(String strJobName, String strUserName, int intJobId){
		String fromServer = "";
		String fromUser = "";
		String strMessage = "";
		
		Socket clientSocket = null;
		
        try {
        	clientSocket = new Socket(strServidor, Integer.parseInt(strPorta));
        	PrintWriter out = new PrintWriter(clientSocket.getOutputStream(), true);
            BufferedReader in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
            ObjectInputStream ois = openObjectInput(clientSocket);
           
            fromServer = in.readLine();
            logger.info(JiangUtilsV2.messageFormat("12.1"));
            
            fromUser = strVersion;
            logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
            out.println(fromUser);
            fromServer = (String) ois.readObject();
            logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
            
            // Somente fará a requisição de informações se a versão que está no servidor seja igual a do cliente.
            if(fromServer != null && (fromServer.equals("VERSAO_OK") || fromServer.split("\\|\\|")[0].equals("VERSAO_OK"))){
            	
            	fromUser = "DELETAR_JOB_CADEIA_JOBS";
                logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
                out.println(fromUser);
                fromServer = (String) ois.readObject();
                logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
                
                if(fromServer.equals("COMANDO_ACEITO")){
                	// The same job||user||id order as the reload command.
                	fromUser = strJobName + "||" + strUserName + "||" + intJobId;
                    logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
                    out.println(fromUser);
                    fromServer = (String) ois.readObject();
                    logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
                }
            }
            
            ois.close();
			out.close();
            in.close();
            strMessage = fromServer; 
            
        } catch (UnknownHostException e) {
            strMessage = JiangUtilsV2.messageFormat("12.8", strServidor);
            logger.error(strMessage);
            
        } catch (IOException e) {
        	strMessage = JiangUtilsV2.messageFormat("12.11", strServidor);
            logger.error(strMessage);
            
            
        } catch (Exception e) {
			strMessage = JiangUtilsV2.messageFormat("12.11", strServidor);
            logger.error(strMessage);
            
		} finally {
			try {
				if(clientSocket != null){
					clientSocket.close();
				}
				
			} catch (IOException e) {
				logger.error(JiangUtilsV2.messageFormat("12.10"));
				strMessage = JiangUtilsV2.messageFormat("1.32", e.toString());
				logger.error(strMessage);
				
			}
		}

		// Only DELETAR_JOB_CADEIA_JOBS_OK returns true; everything else returns false after dialog
		// 12.14.
		if(!strMessage.equals("DELETAR_JOB_CADEIA_JOBS_OK")){
			JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("12.14"));
			return false;
			
		} else {
			return true;
		}
	}
	
	/**
	 * Asks GET_JOB_ACTIVE_COUNT for the user and returns the object read, or null when the
	 * handshake is refused or any step fails. No dialog is shown.
	 */
	public Object getJobActiveCount(String strNomeUsuario) {
		String fromServer = "", fromUser = "", strMessage = "";
		Object objResult = null;
		Socket clientSocket = null;
		try {
			// Servidor abierto en puerto strPorta
			clientSocket = new Socket(strServidor, Integer.parseInt(strPorta));						
			// Salida del cliente al servidor
			PrintWriter out = new PrintWriter(clientSocket.getOutputStream(),true);
			// Entrada del servidor al cliente
			BufferedReader in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
			// Integer is listed with Number because the filter also checks the superclass
			// descriptor read with an Integer. Without Number, a numeric count would be rejected.
			ObjectInputStream ois = openObjectInput(clientSocket, "java.lang.String;java.lang.Integer;java.lang.Number;!*");
			// Respuesta y solicitud desde el cliente a servidor
			fromServer = in.readLine();
			fromUser = this.strVersion;
			out.println(fromUser);
			// Respuesta desde el servidor a cliente
			fromServer = (String)ois.readObject();
			if (fromServer != null) {
				if (fromServer.equals("VERSAO_OK") || fromServer.split("\\|\\|")[0].equals("VERSAO_OK")) {
					fromUser = "GET_JOB_ACTIVE_COUNT";
					out.println(fromUser);
					fromServer = (String)ois.readObject();
					if (fromServer.equals("COMANDO_ACEITO")) {
						fromUser = strNomeUsuario;
						out.println(fromUser);
						// The count is returned as an Object, left for the caller to cast. Only
						// String, Integer and Number can pass the filter.
						objResult = ois.readObject();
					}
				}
			}
			// Cierro objetos
			ois.close();
			out.close();
			in.close();
			// This marker is set even when the command was refused; the method only returns
			// objResult and does not check strMessage.
			strMessage = "GET_JOB_ACTIVE_COUNT_OK";
		} catch (UnknownHostException e) {
			strMessage = JiangUtilsV2.messageFormat("12.8", strServidor);
			logger.error(strMessage);
		} catch (IOException e) {
			strMessage = JiangUtilsV2.messageFormat("12.11", strServidor);
			logger.error(strMessage);
		} catch (Exception e) {
			strMessage = JiangUtilsV2.messageFormat("12.11", strServidor);
			logger.error(strMessage);
		} finally {
			// Cierro socket
			try {
				if (clientSocket != null) {
					clientSocket.close();
				}
			} catch (IOException e) {
				logger.error(JiangUtilsV2.messageFormat("12.10"));
				strMessage = JiangUtilsV2.messageFormat("1.32", e.toString());
				logger.error(strMessage);
			}
		}
		return objResult;
	}
	
	/**
	 * Reloads the menu through jetlClientUtils, then reloads the main window's session timeout. It
	 * always returns true.
	 */
	public boolean reloadMenu(String strUserName) {
		// The call passes the strNomeUsuario field set by getConexao, not the strUserName
		// parameter.
		jetlClientUtils.reloadMenu(strNomeUsuario);
		// The timeout reload runs whatever the menu reload reported, and its exceptions are only
		// logged.
		try {
			// Se llama al método de recarga del tiempo de sesión máximo
			JMainWindow.reloadMaxSessionTimeout();
		} catch (Exception e) {
			logger.error(e.toString());
		}
		// A message other than RELOAD_MENU_OK shows 12.15, but the method still returns true.
		if (!jetlClientUtils.getMessage().equals("RELOAD_MENU_OK")) {
			JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("12.15"));
		}
		return true;
	}	
	
	/**
	 * Reads the child nodes of nodeParent with GET_MENU_CHILD on the caller's thread and steps its
	 * own progress bar. On failure it retries once at once and returns mapJiangNode.
	 */
	public LinkedList<JiangNode> getMenuChild(String strUserName, JiangNode nodeParent, String strFilterNode, String strAccess) {
		this.blnExecute = true;
		if (!this.blnBackground) {
			// In foreground mode each call gets a new bar; background mode leaves the field as it
			// is.
			this.jLoadingProgress = new JLoadingProgressBar();
		}
		String fromServer = "", fromUser = "";
		Socket clientSocket = null;
		// The bar moves only in foreground mode, and only while the main window's own progress bar
		// is hidden, so the two bars are never driven together.
		if (!this.blnBackground && !JMainWindow.jLoadingProgressBar.isVisible()) this.jLoadingProgress.updateProgressBar(5);
		try {
			// Servidor abierto en puerto strPorta
			clientSocket = new Socket();
			// A ten-second connect timeout; a server that does not answer leads to the retry after
			// that time.
			clientSocket.connect(new InetSocketAddress(strServidor, Integer.parseInt(strPorta)), 10000);						
			// Salida del cliente al servidor
			PrintWriter out = new PrintWriter(clientSocket.getOutputStream(),true);
			// Entrada del servidor al cliente
			BufferedReader in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
			// MENU_NODE_CLASSES admits the JiangNode tree types the reply carries.
			ObjectInputStream ois = openObjectInput(clientSocket, MENU_NODE_CLASSES);
			// Respuesta y solicitud desde el cliente a servidor
			fromServer = in.readLine();
			logger.info(JiangUtilsV2.messageFormat("12.1"));
			fromUser = this.strVersion;
			logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
			out.println(fromUser);
			fromServer = (String)ois.readObject();
			logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
			if (fromServer != null) {
				if (fromServer.equals("VERSAO_OK") || fromServer.split("\\|\\|")[0].equals("VERSAO_OK")) {
					fromUser = "GET_MENU_CHILD";
					logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
					out.println(fromUser);
					if (!this.blnBackground && !JMainWindow.jLoadingProgressBar.isVisible()) this.jLoadingProgress.updateProgressBar(25);
					fromServer = (String)ois.readObject();
					logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
					if (fromServer.equals("COMANDO_ACEITO")) {
						// Six fields: user, node name, combo value, node type, filter and access.
						// A null user object or null access is sent as "". The user object must be
						// a JiangComboItem, or the cast throws and the retry runs.
						fromUser = strUserName + "||" + 
								nodeParent.getName() + "||" + 
								(nodeParent.getUserObject() == null?(""):( (JiangComboItem)nodeParent.getUserObject() ).getValue())  + "||" + 
								nodeParent.getType().toString() + "||" +  
								strFilterNode + "||" + 
								(strAccess == null?(""):(strAccess));
						logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
						out.println(fromUser);
						// The list replaces mapJiangNode only when the read and the unchecked cast
						// succeed.
						mapJiangNode = (LinkedList<JiangNode>)ois.readObject();
					}
				}
			}
			if (!this.blnBackground && !JMainWindow.jLoadingProgressBar.isVisible()) this.jLoadingProgress.updateProgressBar(45);
			// Cierro objetos
			ois.close();
			out.close();
			in.close();
			if (!this.blnBackground && !JMainWindow.jLoadingProgressBar.isVisible()) this.jLoadingProgress.updateProgressBar(55);
		} catch (Exception e) {
			try {
				// The retry starts at once, with no pause, at progress step 60.
				if (!this.blnBackground && !JMainWindow.jLoadingProgressBar.isVisible()) this.jLoadingProgress.updateProgressBar(60);
				clientSocket = new Socket();
				clientSocket.connect(new InetSocketAddress(strServidor, Integer.parseInt(strPorta)), 10000);						
				// Salida del cliente al servidor
				PrintWriter out = new PrintWriter(clientSocket.getOutputStream(),true);
				// Entrada del servidor al cliente
				BufferedReader in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
				ObjectInputStream ois = openObjectInput(clientSocket, MENU_NODE_CLASSES);
				// Respuesta y solicitud desde el cliente a servidor
				fromServer = in.readLine();
				logger.info(JiangUtilsV2.messageFormat("12.1"));
				fromUser = this.strVersion;
				logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
				out.println(fromUser);
				fromServer = (String)ois.readObject();
				logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
				if (fromServer != null) {
					if (fromServer.equals("VERSAO_OK") || fromServer.split("\\|\\|")[0].equals("VERSAO_OK")) {
						fromUser = "GET_MENU_CHILD";
						logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
						if (!this.blnBackground && !JMainWindow.jLoadingProgressBar.isVisible()) this.jLoadingProgress.updateProgressBar(65);
						out.println(fromUser);
						fromServer = (String)ois.readObject();
						logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
						if (fromServer.equals("COMANDO_ACEITO")) {
							fromUser = strUserName + "||" + 
									nodeParent.getName() + "||" + 
									(nodeParent.getUserObject() == null?(""):( (JiangComboItem)nodeParent.getUserObject() ).getValue())  + "||" + 
									nodeParent.getType().toString() + "||" +  
									strFilterNode + "||" + 
									(strAccess == null?(""):(strAccess));
							logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
							out.println(fromUser);
							mapJiangNode = (LinkedList<JiangNode>)ois.readObject();
						}
					}
				}
				// Cierro objetos
				ois.close();
				out.close();
				in.close();
			} catch (Exception ex2) {
				// The retry's failure logs 12.11 with the first attempt's exception message
				// instead of the server name, and fills the strMessage field that drives the
				// dialog below.
				strMessage = JiangUtilsV2.messageFormat("12.11", e.getMessage());
				logger.error(strMessage);
			}
		} finally {
			// Cierro socket
			try {
				if (!this.blnBackground && !JMainWindow.jLoadingProgressBar.isVisible()) this.jLoadingProgress.updateProgressBar(90);
				if (clientSocket != null) {
					clientSocket.close();
				}
			} catch (IOException e) {
				logger.error(JiangUtilsV2.messageFormat("12.10"));
				strMessage = JiangUtilsV2.messageFormat("1.32", e.toString());
				logger.error(strMessage);
			}
		}
		if (!this.blnBackground && !JMainWindow.jLoadingProgressBar.isVisible()) this.jLoadingProgress.updateProgressBar(100);
		this.blnExecute = false;
		// A non-empty strMessage field shows the generic dialog 12.15 rather than the text it
		// holds.
		if (!strMessage.equals("")) {
			JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("12.15"));
		}
		return this.mapJiangNode;		
	}
	
	/**
	 * Asks GET_LIST_FILES_FROM_CONNECTION for a path on one connection and returns the object
	 * read, or null. Any failure shows 12.16.
	 */
	public Object getFileListFromConnection(String strUserName, String strPath, int intConnectionID) {
		String fromServer = "", fromUser = "", strMessage = "";
		Object fileList = null;
		Socket clientSocket = null;
		try {
			// Servidor abierto en puerto strPorta
			clientSocket = new Socket(strServidor, Integer.parseInt(strPorta));						
			// Salida del cliente al servidor
			PrintWriter out = new PrintWriter(clientSocket.getOutputStream(),true);
			// Entrada del servidor al cliente
			BufferedReader in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
			// The filter admits a HashMap with String keys and String, Boolean or Long values;
			// Long needs Number for its superclass descriptor.
			ObjectInputStream ois = openObjectInput(clientSocket, "java.lang.String;java.lang.Boolean;java.lang.Long;java.lang.Number;java.util.HashMap;java.util.Map$Entry;!*");
			// Respuesta y solicitud desde el cliente a servidor
			fromServer = in.readLine();
			logger.info(JiangUtilsV2.messageFormat("12.1"));
			fromUser = this.strVersion;
			logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
			out.println(fromUser);
			fromServer = (String)ois.readObject();
			logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
			if (fromServer != null) {
				if (fromServer.equals("VERSAO_OK") || fromServer.split("\\|\\|")[0].equals("VERSAO_OK")) {
					fromUser = "GET_LIST_FILES_FROM_CONNECTION";
					logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
					out.println(fromUser);
					fromServer = (String)ois.readObject();
					logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
					if (fromServer.equals("COMANDO_ACEITO")) {
						// Three fields: user, path and connection id, for example "u||p||3".
						fromUser = strUserName + "||" + strPath + "||" + intConnectionID;
						logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
						out.println(fromUser);
						fileList = ois.readObject();
						if (fileList != null) {
							// The runtime class name of the list read is logged with 12.18.
							logger.info(JiangUtilsV2.messageFormat("12.18", fileList.getClass().getName())); 
						}
					}
				}
			}
			// Cierro objetos
			ois.close();
			out.close();
			in.close();
			// The OK marker is set even when the command was refused; in that case fileList stays
			// null and no dialog appears.
			strMessage = "GET_LIST_FILES_FROM_CONNECTION_OK";
		} catch (UnknownHostException e) {
			strMessage = JiangUtilsV2.messageFormat("12.8", strServidor);
			logger.error(strMessage);
		} catch (IOException e) {
			strMessage = JiangUtilsV2.messageFormat("12.11", strServidor);
			logger.error(strMessage);
		} catch (Exception e) {
			strMessage = JiangUtilsV2.messageFormat("12.11", strServidor);
			logger.error(strMessage);
		} finally {
			// Cierro socket
			try {
				if (clientSocket != null) {
					clientSocket.close();
				}
			} catch (IOException e) {
				logger.error(JiangUtilsV2.messageFormat("12.10"));
				strMessage = JiangUtilsV2.messageFormat("1.32", e.toString());
				logger.error(strMessage);
			}
		}
		if (!strMessage.equals("GET_LIST_FILES_FROM_CONNECTION_OK")) {
			JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("12.16"));
		}
		return fileList;				
	}	

	/**
	 * Asks GET_GOOGLE_ANALYTICS_VIEW for the views that a P12 key and service account give access
	 * to, and returns the object read, or null.
	 */
	public Object getGoogleAnalyticsView (String strUserName, String strGoogleAnalyticsP12, String strServiceAccountEmail) {

		String fromServer 			= "";
		String fromUser				= "";
		String strMessage 			= "";
		Socket clientSocket 		= null;
		Object viewList				= null;

		try {

			clientSocket 			= new Socket(strServidor, Integer.parseInt(strPorta));
			PrintWriter out 		= new PrintWriter(clientSocket.getOutputStream(), true);
			BufferedReader in 		= new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
			// STRING_MAP_CLASSES limits the reply to maps of Strings.
			ObjectInputStream ois 	= openObjectInput(clientSocket, STRING_MAP_CLASSES);

			fromServer 				= in.readLine();

			logger.info(JiangUtilsV2.messageFormat("12.1"));

			fromUser 				= strVersion;

			logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));

			out.println(fromUser);

			fromServer 				= (String) ois.readObject();

			logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));

			if(fromServer != null) {
				if (fromServer.equals("VERSAO_OK") || (fromServer.split("\\|\\|")[0].equals("VERSAO_OK"))) {

					fromUser 		= "GET_GOOGLE_ANALYTICS_VIEW";

					logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));

					out.println(fromUser);

					fromServer 		= (String) ois.readObject();

					logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));

					if (fromServer.equals("COMANDO_ACEITO")) {

						// The full P12 value is sent in the payload, while the log line below
						// writes ******** in its place.
						fromUser 	= strUserName + "||" + strGoogleAnalyticsP12 + "||" + strServiceAccountEmail;

						// the P12 key is masked in the log
						logger.info(JiangUtilsV2.messageFormat("12.2", strUserName + "||********||" + strServiceAccountEmail));

						out.println(fromUser);

						// Whatever passes the filter is returned as an Object for the caller to
						// cast.
						viewList 	= ois.readObject();

						if (viewList != null)
							logger.info(JiangUtilsV2.messageFormat("12.18", ois.getClass().getName()));

					}

				}
			}

			ois.close();
			out.close();
			in.close();

			// The OK marker is set once the streams close, even after a refused command. Only
			// exceptions lead to dialog 12.17.
			strMessage 				= "GET_GOOGLE_ANALYTICS_VIEW_OK";

		} catch (UnknownHostException exctIOException) {

			strMessage 				= JiangUtilsV2.messageFormat("12.8", strServidor);

			logger.error(strMessage);

		} catch (IOException exctIOException) {

			strMessage 				= JiangUtilsV2.messageFormat("12.11", strServidor);

			logger.error(strMessage);

		} catch (Exception exctException) {

			strMessage 				= JiangUtilsV2.messageFormat("12.11", strServidor);

			logger.error(strMessage);

		} finally {

			try {

				if (clientSocket != null) {

					clientSocket.close();

				}

			} catch (IOException exctIOException) {

				logger.error(JiangUtilsV2.messageFormat("12.10"));

				strMessage 			= JiangUtilsV2.messageFormat("1.32", exctIOException.toString());

				logger.error(strMessage);

			}

		}

		// Failure shows dialog 12.17, and null is returned.
		if (!strMessage.equals("GET_GOOGLE_ANALYTICS_VIEW_OK"))
			JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("12.17"));

		return viewList;

	}

	/**
	 * Asks GET_GOOGLE_ANALYTICS_QUERY_PARAMETERS for the query parameters of one connection and
	 * returns the map read, or null.
	 */
	public Object getGoogleAnalyticsQueryParameters (String strUserName, int intConnectionId) {

		String fromServer 			= "";
		String fromUser				= "";
		String strMessage 			= "";
		Socket clientSocket 		= null;
		Object viewList				= null;

		try {

			clientSocket 			= new Socket(strServidor, Integer.parseInt(strPorta));
			PrintWriter out 		= new PrintWriter(clientSocket.getOutputStream(), true);
			BufferedReader in 		= new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
			ObjectInputStream ois 	= openObjectInput(clientSocket, STRING_MAP_CLASSES);

			fromServer 				= in.readLine();

			logger.info(JiangUtilsV2.messageFormat("12.1"));

			fromUser 				= strVersion;

			logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));

			out.println(fromUser);

			fromServer 				= (String) ois.readObject();

			logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));

			if(fromServer != null) {
				if (fromServer.equals("VERSAO_OK") || (fromServer.split("\\|\\|")[0].equals("VERSAO_OK"))) {

					fromUser 		= "GET_GOOGLE_ANALYTICS_QUERY_PARAMETERS";

					logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));

					out.println(fromUser);

					fromServer 		= (String) ois.readObject();

					logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));

					if (fromServer.equals("COMANDO_ACEITO")) {

						// Two fields: user and connection id, for example "u||3".
						fromUser 	= strUserName + "||" + intConnectionId;

						logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));

						out.println(fromUser);

						viewList 	= ois.readObject();

						if (viewList != null)
							logger.info(JiangUtilsV2.messageFormat("12.18", ois.getClass().getName()));

					}

				}
			}

			ois.close();
			out.close();
			in.close();

			strMessage 				= "GET_GOOGLE_ANALYTICS_QUERY_PARAMETERS_OK";

		} catch (UnknownHostException exctIOException) {

			strMessage 				= JiangUtilsV2.messageFormat("12.8", strServidor);

			logger.error(strMessage);

		} catch (IOException exctIOException) {

			strMessage 				= JiangUtilsV2.messageFormat("12.11", strServidor);

			logger.error(strMessage);

		} catch (Exception exctException) {

			strMessage 				= JiangUtilsV2.messageFormat("12.11", strServidor);

			logger.error(strMessage);

		} finally {

			try {

				if (clientSocket != null) {

					clientSocket.close();

				}

			} catch (IOException exctIOException) {

				logger.error(JiangUtilsV2.messageFormat("12.10"));

				strMessage 			= JiangUtilsV2.messageFormat("1.32", exctIOException.toString());

				logger.error(strMessage);

			}

		}

		// Failure shows 12.19, the same text that getSharePointList uses.
		if (!strMessage.equals("GET_GOOGLE_ANALYTICS_QUERY_PARAMETERS_OK"))
			JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("12.19"));

		return viewList;

	}

	/**
	 * Runs GET_GOOGLE_ANALYTICS_SIMULATE with thirteen query fields and returns the table data
	 * read, or null. Failure shows 12.20.
	 */
	public Object getGoogleAnalyticsSimulation (String strUserName, int intConnectionId, String strStartDate,
												String strEndDate, String strMetrics, String strDimensions,
												String strSort, String strFilters, String strSegments,
												String strSamplingLevel, String strIncludeEmptyRows,
												String strStartIndex, String strMaxResults) {

		String fromServer 			= "";
		String fromUser				= "";
		String strMessage 			= "";
		Socket clientSocket 		= null;
		Object viewList				= null;

		try {

			clientSocket 			= new Socket(strServidor, Integer.parseInt(strPorta));
			PrintWriter out 		= new PrintWriter(clientSocket.getOutputStream(), true);
			BufferedReader in 		= new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
			// TABLE_DATA_CLASSES admits the Vectors, maps, Integers and Strings of a simulated
			// table.
			ObjectInputStream ois 	= openObjectInput(clientSocket, TABLE_DATA_CLASSES);

			fromServer 				= in.readLine();

			logger.info(JiangUtilsV2.messageFormat("12.1"));

			fromUser 				= strVersion;

			logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));

			out.println(fromUser);

			fromServer 				= (String) ois.readObject();

			logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));

			if(fromServer != null) {
				if (fromServer.equals("VERSAO_OK") || (fromServer.split("\\|\\|")[0].equals("VERSAO_OK"))) {

					fromUser 		= "GET_GOOGLE_ANALYTICS_SIMULATE";

					logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));

					out.println(fromUser);

					fromServer 		= (String) ois.readObject();

					logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));

					if (fromServer.equals("COMANDO_ACEITO")) {

						// Thirteen fields in the parameter order, from user and connection id
						// through max results. A null argument is sent as "null", and an argument
						// that itself contains "||" would add fields.
						fromUser 	= strUserName + "||" + intConnectionId + "||" + strStartDate + "||" + strEndDate +
										 "||" + strMetrics + "||" + strDimensions + "||" + strSort + "||" + strFilters +
										 "||" + strSegments + "||" + strSamplingLevel + "||" + strIncludeEmptyRows +
										 "||" + strStartIndex + "||" + strMaxResults;

						logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));

						out.println(fromUser);

						viewList 	= ois.readObject();

						if (viewList != null)
							logger.info(JiangUtilsV2.messageFormat("12.18", ois.getClass().getName()));

					}

				}
			}

			ois.close();
			out.close();
			in.close();

			// Set even after a refused command, so only exceptions lead to dialog 12.20.
			strMessage 				= "GET_GOOGLE_ANALYTICS_SIMULATE_OK";

		} catch (UnknownHostException exctIOException) {

			strMessage 				= JiangUtilsV2.messageFormat("12.8", strServidor);

			logger.error(strMessage);

		} catch (IOException exctIOException) {

			strMessage 				= JiangUtilsV2.messageFormat("12.11", strServidor);

			logger.error(strMessage);

		} catch (Exception exctException) {

			strMessage 				= JiangUtilsV2.messageFormat("12.11", strServidor);

			logger.error(strMessage);

		} finally {

			try {

				if (clientSocket != null) {

					clientSocket.close();

				}

			} catch (IOException exctIOException) {

				logger.error(JiangUtilsV2.messageFormat("12.10"));

				strMessage 			= JiangUtilsV2.messageFormat("1.32", exctIOException.toString());

				logger.error(strMessage);

			}

		}

		// 12.20 is shared with the Twitter and SharePoint simulations.
		if (!strMessage.equals("GET_GOOGLE_ANALYTICS_SIMULATE_OK"))
			JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("12.20"));

		return viewList;

	}

	/**
	 * Runs GET_TWITTER_SIMULATE with eight search fields and returns the data read, or null.
	 */
	public Object getTwitterSimulation (String strUserName, int intConnectionId, String strStartDate,
										String strEndDate, String strSearch, String strLanguage,
										String strResultType, String strGeoLocation) {

		String fromServer 			= "";
		String fromUser				= "";
		String strMessage 			= "";
		Socket clientSocket 		= null;
		Object viewList				= null;

		try {

			clientSocket 			= new Socket(strServidor, Integer.parseInt(strPorta));
			PrintWriter out 		= new PrintWriter(clientSocket.getOutputStream(), true);
			BufferedReader in 		= new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
			// This filter extends the table classes with Long, Boolean, Date and
			// twitter4j.GeoLocation, the types a tweet row carries.
			ObjectInputStream ois 	= openObjectInput(clientSocket, "java.lang.String;java.lang.Object;java.lang.Integer;java.lang.Long;java.lang.Number;java.lang.Boolean;java.util.Date;twitter4j.GeoLocation;java.util.HashMap;java.util.LinkedHashMap;java.util.Map$Entry;java.util.Vector;!*");

			fromServer 				= in.readLine();

			logger.info(JiangUtilsV2.messageFormat("12.1"));

			fromUser 				= strVersion;

			logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));

			out.println(fromUser);

			fromServer 				= (String) ois.readObject();

			logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));

			if(fromServer != null) {
				if (fromServer.equals("VERSAO_OK") || (fromServer.split("\\|\\|")[0].equals("VERSAO_OK"))) {

					fromUser 		= "GET_TWITTER_SIMULATE";

					logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));

					out.println(fromUser);

					fromServer 		= (String) ois.readObject();

					logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));

					if (fromServer.equals("COMANDO_ACEITO")) {

						// Eight fields in parameter order, from user and connection id to geo
						// location.
						fromUser 	= strUserName + "||" + intConnectionId + "||" + strStartDate + "||" + strEndDate +
										 "||" + strSearch + "||" + strLanguage + "||" + strResultType + "||" + strGeoLocation;

						logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));

						out.println(fromUser);

						viewList 	= ois.readObject();

						if (viewList != null)
							logger.info(JiangUtilsV2.messageFormat("12.18", ois.getClass().getName()));

					}

				}
			}

			ois.close();
			out.close();
			in.close();

			strMessage 				= "GET_TWITTER_SIMULATE_OK";

		} catch (UnknownHostException exctIOException) {

			strMessage 				= JiangUtilsV2.messageFormat("12.8", strServidor);

			logger.error(strMessage);

		} catch (IOException exctIOException) {

			strMessage 				= JiangUtilsV2.messageFormat("12.11", strServidor);

			logger.error(strMessage);

		} catch (Exception exctException) {

			strMessage 				= JiangUtilsV2.messageFormat("12.11", strServidor);

			logger.error(strMessage);

		} finally {

			try {

				if (clientSocket != null) {

					clientSocket.close();

				}

			} catch (IOException exctIOException) {

				logger.error(JiangUtilsV2.messageFormat("12.10"));

				strMessage 			= JiangUtilsV2.messageFormat("1.32", exctIOException.toString());

				logger.error(strMessage);

			}

		}

		// Failure shows 12.20, the same text as the other simulations.
		if (!strMessage.equals("GET_TWITTER_SIMULATE_OK"))
			JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("12.20"));

		return viewList;

	}

    /**
     * Asks GET_SHAREPOINT_LIST for the lists of one connection and returns the map read, or null.
     */
    public Object getSharePointList(String strUserName, int intConnectionId) {
        Object viewList = null;
        String fromServer = "";
        String fromUser = "";
        String strMessage = "";
        Socket clientSocket = null;
        try {
            clientSocket = new Socket(strServidor, Integer.parseInt(strPorta));
            PrintWriter out = new PrintWriter(clientSocket.getOutputStream(), true);
            BufferedReader in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
            // Maps of Strings only, through STRING_MAP_CLASSES.
            ObjectInputStream ois = openObjectInput(clientSocket, STRING_MAP_CLASSES);
            fromServer = in.readLine();
            logger.info(JiangUtilsV2.messageFormat("12.1"));
            fromUser = strVersion;
            logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
            out.println(fromUser);
            fromServer = (String) ois.readObject();
            logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
            if (fromServer != null) {
                if (fromServer.equals("VERSAO_OK") || fromServer.split("\\|\\|")[0].equals("VERSAO_OK")) {
                    fromUser = "GET_SHAREPOINT_LIST";
                    logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
                    out.println(fromUser);
                    fromServer = (String) ois.readObject();
                    logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
                    if (fromServer.equals("COMANDO_ACEITO")) {
                        // Two fields: user and connection id, for example "u||3". String.valueOf
                        // leaves the joined String unchanged.
                        fromUser = String.valueOf(strUserName + "||" + intConnectionId);
                        logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
                        out.println(fromUser);
                        viewList = ois.readObject();
                        if (viewList != null)
                            logger.info(JiangUtilsV2.messageFormat("12.18", ois.getClass().getName()));
                    }
                }
            }
            ois.close();
            out.close();
            in.close();
            strMessage = "GET_SHAREPOINT_LIST_OK";
        } catch (UnknownHostException e) {
            strMessage = JiangUtilsV2.messageFormat("12.8", strServidor);
            logger.error(strMessage);
        } catch (IOException e) {
            strMessage = JiangUtilsV2.messageFormat("12.11", strServidor);
            logger.error(strMessage);
        } catch (Exception e) {
            strMessage = JiangUtilsV2.messageFormat("12.11", strServidor);
            logger.error(strMessage);
        } finally {
            try {
                if (clientSocket != null)
                    clientSocket.close();
            } catch (IOException e) {
                logger.error(JiangUtilsV2.messageFormat("12.10"));
                strMessage = JiangUtilsV2.messageFormat("1.32", e.toString());
                logger.error(strMessage);
            }
        }
        // Failure shows 12.19, the same text as getGoogleAnalyticsQueryParameters.
        if (!strMessage.equals("GET_SHAREPOINT_LIST_OK"))
            JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("12.19"));
        return viewList;
    }

    /**
     * Runs GET_SHAREPOINT_LIST_SIMULATE and returns the table data read, or null; failure shows
     * 12.20.
     */
    public Object getSharePointListSimulation(String strUserName, int intConnectionId, String strListName, String strViewName, String strColumns, String strFilter, String strIncludeAttachmentsLinks) {
        Object viewList = null;
        String fromServer = "";
        String fromUser = "";
        String strMessage = "";
        Socket clientSocket = null;
        try {
            clientSocket = new Socket(strServidor, Integer.parseInt(strPorta));
            PrintWriter out = new PrintWriter(clientSocket.getOutputStream(), true);
            BufferedReader in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
            // Same TABLE_DATA_CLASSES filter as the Analytics simulation.
            ObjectInputStream ois = openObjectInput(clientSocket, TABLE_DATA_CLASSES);
            fromServer = in.readLine();
            logger.info(JiangUtilsV2.messageFormat("12.1"));
            fromUser = strVersion;
            logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
            out.println(fromUser);
            fromServer = (String) ois.readObject();
            logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
            if (fromServer != null) {
                if (fromServer.equals("VERSAO_OK") || fromServer.split("\\|\\|")[0].equals("VERSAO_OK")) {
                    fromUser = "GET_SHAREPOINT_LIST_SIMULATE";
                    logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
                    out.println(fromUser);
                    fromServer = (String) ois.readObject();
                    logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
                    if (fromServer.equals("COMANDO_ACEITO")) {
                        // The payload puts strColumns before strViewName, the reverse of their
                        // order in the parameter list; user, id, list, columns, view, filter,
                        // attachment flag.
                        fromUser = String.valueOf(strUserName + "||" + intConnectionId + "||" + strListName + "||" + strColumns + "||" + strViewName + "||" + strFilter + "||" + strIncludeAttachmentsLinks);
                        logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
                        out.println(fromUser);
                        viewList = ois.readObject();
                        if (viewList != null)
                            logger.info(JiangUtilsV2.messageFormat("12.18", ois.getClass().getName()));
                    }
                }
            }
            ois.close();
            out.close();
            in.close();
            strMessage = "GET_SHAREPOINT_LIST_SIMULATE_OK";
        } catch (UnknownHostException e) {
            strMessage = JiangUtilsV2.messageFormat("12.8", strServidor);
            logger.error(strMessage);
        } catch (IOException e) {
            strMessage = JiangUtilsV2.messageFormat("12.11", strServidor);
            logger.error(strMessage);
        } catch (Exception e) {
            strMessage = JiangUtilsV2.messageFormat("12.11", strServidor);
            logger.error(strMessage);
        } finally {
            try {
                if (clientSocket != null)
                    clientSocket.close();
            } catch (IOException e) {
                logger.error(JiangUtilsV2.messageFormat("12.10"));
                strMessage = JiangUtilsV2.messageFormat("1.32", e.toString());
                logger.error(strMessage);
            }
        }
        // Only exceptions lead to dialog 12.20; a refused command returns null silently.
        if (!strMessage.equals("GET_SHAREPOINT_LIST_SIMULATE_OK"))
            JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("12.20"));
        return viewList;
    }

    /**
     * Asks GET_MSTEAMS_CHATID for the chat id of a recipient and returns it. A reply beginning
     * with "Error - " is shown to the user as it came.
     */
    public Object getChatId(String strUserName, int intConnectionId, String strRecipient) {
        Object strChatId = null;
        String fromServer = "";
        String fromUser = "";
        String strMessage = "";
        Socket clientSocket = null;
        try {
            clientSocket = new Socket(strServidor, Integer.parseInt(strPorta));
            PrintWriter out = new PrintWriter(clientSocket.getOutputStream(), true);
            BufferedReader in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
            // The String-only filter: the chat id arrives as a String.
            ObjectInputStream ois = openObjectInput(clientSocket);
            fromServer = in.readLine();
            logger.info(JiangUtilsV2.messageFormat("12.1"));
            fromUser = strVersion;
            logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
            out.println(fromUser);
            fromServer = (String) ois.readObject();
            logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
            if (fromServer != null) {
                if (fromServer.equals("VERSAO_OK") || fromServer.split("\\|\\|")[0].equals("VERSAO_OK")) {
                    fromUser = "GET_MSTEAMS_CHATID";
                    logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
                    out.println(fromUser);
                    fromServer = (String) ois.readObject();
                    logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
                    if (fromServer.equals("COMANDO_ACEITO")) {
                        // Three fields: user, connection id and recipient, for example "u||3||r".
                        fromUser = String.valueOf(strUserName + "||" + intConnectionId + "||" + strRecipient);
                        logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
                        out.println(fromUser);
                        strChatId = ois.readObject();
                        if (strChatId != null)
                            logger.info(JiangUtilsV2.messageFormat("12.18", ois.getClass().getName()));
                    }
                }
            }
            ois.close();
            out.close();
            in.close();
            // The server reports failures as a reply text starting with "Error - "
            if (!String.valueOf(strChatId).startsWith("Error - ")) {
                strMessage = "GET_MSTEAMS_CHATID_OK";
            } else {
                strMessage = String.valueOf(strChatId);
            }
        } catch (UnknownHostException e) {
            strMessage = JiangUtilsV2.messageFormat("12.8", strServidor);
            logger.error(strMessage);
        } catch (IOException e) {
            strMessage = JiangUtilsV2.messageFormat("12.11", strServidor);
            logger.error(strMessage);
        } catch (Exception e) {
            strMessage = JiangUtilsV2.messageFormat("12.11", strServidor);
            logger.error(strMessage);
        } finally {
            try {
                if (clientSocket != null)
                    clientSocket.close();
            } catch (IOException e) {
                logger.error(JiangUtilsV2.messageFormat("12.10"));
                strMessage = JiangUtilsV2.messageFormat("1.32", e.toString());
                logger.error(strMessage);
            }
        }
        // Unlike the other data methods, this dialog shows the message itself, so the server's own
        // error text reaches the user.
        if (!strMessage.equals("GET_MSTEAMS_CHATID_OK"))
            JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
        return strChatId;
    }

    /**
     * Reads the job list of GET_LIST_JOBS_CONDITION as a two-dimensional array on the caller's
     * thread.
     */
    public Object[][] getJobSearchCache(String strNomeUsuario) {
        // An empty 0×0 array is the result when the exchange is refused or fails, so callers can
        // loop over it without a null check.
        Object[][] objListaJobs = new Object[0][0];
        // blnExecute is set here, and nothing in this method clears it again.
        blnExecute = true;
        String fromServer = "";
        String fromUser = "";
        String strMessage = "";
        Socket clientSocket = null;
        try {
            clientSocket = new Socket(strServidor, Integer.parseInt(strPorta));
            PrintWriter out = new PrintWriter(clientSocket.getOutputStream(), true);
            BufferedReader in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
            // For arrays, the filter matches the element type, so an Object[][] reply is checked
            // against java.lang.Object and its cells against String and JiangComboItem.
            ObjectInputStream ois = openObjectInput(clientSocket, "java.lang.String;java.lang.Object;com.alnora.etl.client.desktop.common.JiangComboItem;!*");
            fromServer = in.readLine();
            logger.info(JiangUtilsV2.messageFormat("12.1"));
            fromUser = strVersion;
            logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
            out.println(fromUser);
            fromServer = (String) ois.readObject();
            logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
            if (fromServer != null) {
                if (fromServer.equals("VERSAO_OK") || fromServer.split("\\|\\|")[0].equals("VERSAO_OK")) {
                    fromUser = "GET_LIST_JOBS_CONDITION";
                    logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
                    out.println(fromUser);
                    fromServer = (String) ois.readObject();
                    logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
                    if (fromServer.equals("COMANDO_ACEITO")) {
                        fromUser = strNomeUsuario;
                        logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
                        out.println(fromUser);
                        // A reply that is not an Object[][] throws ClassCastException, logged as
                        // 12.11, and the empty array is returned.
                        objListaJobs = (Object[][]) ois.readObject();
                        // This trace repeats the command reply, not the array.
                        logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
                    }
                }
            }
            ois.close();
            out.close();
            in.close();
            strMessage = fromServer;
        } catch (UnknownHostException e) {
            strMessage = JiangUtilsV2.messageFormat("12.8", strServidor);
            logger.error(strMessage);
        } catch (IOException e) {
            strMessage = JiangUtilsV2.messageFormat("12.11", strServidor);
            logger.error(strMessage);
        } catch (Exception e) {
            strMessage = JiangUtilsV2.messageFormat("12.11", strServidor);
            logger.error(strMessage);
        } finally {
            try {
                if (clientSocket != null)
                    clientSocket.close();
            } catch (IOException e) {
                logger.error(JiangUtilsV2.messageFormat("12.10"));
                strMessage = JiangUtilsV2.messageFormat("1.32", e.toString());
                logger.error(strMessage);
            }
        }
        // Only FILE_NOT_FOUND opens a dialog; other failures are logged.
        if (strMessage.equals("FILE_NOT_FOUND"))
            JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("12.13"));
        return objListaJobs;
    }
	
	/**
	 * Filter for the logs cleanup replies, which are Strings plus one Boolean status.
	 */
	private static ObjectInputStream openObjectStream(InputStream is) throws IOException {
		ObjectInputStream ois = new ObjectInputStream(is);
		ois.setObjectInputFilter(ObjectInputFilter.Config.createFilter("java.lang.String;java.lang.Boolean;!*"));
		return ois;
	}
	
	/**
	 * Asks GET_LOGS_CLEANUP_STATUS on a SwingWorker and leaves the status in strLogsCleanupMessage
	 * as "true", "false" or an error text.
	 */
	public String getLogsCleanupStatus(String strNomeUsuario) {
		jLoading = new JLoading();
		
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
			
			public String strMessage = "";
			
			@Override
			public Void doInBackground() {
				String fromServer;
				String fromUser;
				Socket clientSocket = null;
				ObjectInputStream ois;
				
				try {
					clientSocket = new Socket(strServidor, Integer.parseInt(strPorta));
					PrintWriter out = new PrintWriter(clientSocket.getOutputStream(), true);
					BufferedReader in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
					// Uses the String-and-Boolean filter, because the status arrives as a Boolean.
					ois = openObjectStream(clientSocket.getInputStream());
					
					fromServer = in.readLine();
					logger.info(JiangUtilsV2.messageFormat("12.1"));
					
					fromUser = strVersion;
					logger.info(JiangUtilsV2.messageFormat("12.2",fromUser));
					out.println(fromUser);
					
					fromServer = (String)ois.readObject();
					logger.info(JiangUtilsV2.messageFormat("12.3",fromServer));
					
					if ((fromServer != null) && ((fromServer.equals("VERSAO_OK") || (fromServer.split("\\|\\|")[0].equals("VERSAO_OK"))))) {
						// Informa qual comando será requisitado ao servidor
						fromUser = "GET_LOGS_CLEANUP_STATUS";
						logger.info(JiangUtilsV2.messageFormat("12.2",fromUser));
						out.println(fromUser);

						// Recebe a resposta do servidor
						fromServer = (String)ois.readObject();
						logger.info(JiangUtilsV2.messageFormat("12.3",fromServer));

						if (fromServer.equals("COMANDO_ACEITO")) {
							// Envia o nome do usuario 
							fromUser = strNomeUsuario;
							logger.info(JiangUtilsV2.messageFormat("12.2",fromUser));
							out.println(fromUser);
							
							// The Boolean is unboxed for the comparison: false gives "false" and
							// true gives "true". A null reply throws NullPointerException and
							// becomes 12.11.
							fromServer = ((Boolean)ois.readObject() == false ? "false" : "true");
							logger.info(JiangUtilsV2.messageFormat("12.3",fromServer));
						}
					}
					ois.close();
					out.close();
					in.close();
					
					strMessage = fromServer;
				}
				catch (UnknownHostException e) {
					strMessage = JiangUtilsV2.messageFormat("12.8",strServidor);
					logger.error(strMessage);
				}
				catch (IOException e) {
					strMessage = JiangUtilsV2.messageFormat("12.11",strServidor);
					logger.error(strMessage);
				}
				catch (Exception e) {
					strMessage = JiangUtilsV2.messageFormat("12.11",strServidor);
					logger.error(strMessage);
				} finally {
					try {
						if (clientSocket != null) clientSocket.close();
					} catch (IOException e) {
						logger.error(JiangUtilsV2.messageFormat("12.10"));
						strMessage = JiangUtilsV2.messageFormat("1.32",e.toString());
						logger.error(strMessage);
					}
				}

				return null;
			}
			
			@Override
			public void done() {
				// done() writes the status into the class field on the event thread and does not
				// show a dialog.
				strLogsCleanupMessage = strMessage;
				jLoading.setVisible(false); // fecha a janela quando o thread terminar
			}
		};
		worker.execute();
		jLoading.setVisible(true); // mostra a janela de loading enquanto o thread esta sendo executado
		
		// This returns the field as it stands when the method returns; done() writes the status of
		// this call into it later, on the event thread.
		return strLogsCleanupMessage;
	}
	
	/**
	 * Sends START_LOGS_CLEANUP with the user name and shows the String reply.
	 */
	public void startLogsCleanup(String strNomeUsuario) {
		jLoading = new JLoading();
		
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
			
			public String strMessage = "";
			
			@Override
			public Void doInBackground() {
				String fromServer;
				String fromUser;
				Socket clientSocket = null;
				ObjectInputStream ois;
				
				try {
					clientSocket = new Socket(strServidor, Integer.parseInt(strPorta));
					PrintWriter out = new PrintWriter(clientSocket.getOutputStream(), true);
					BufferedReader in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
					ois = openObjectStream(clientSocket.getInputStream());
					
					fromServer = in.readLine();
					logger.info(JiangUtilsV2.messageFormat("12.1"));
					
					fromUser = strVersion;
					logger.info(JiangUtilsV2.messageFormat("12.2",fromUser));
					out.println(fromUser);
					
					fromServer = (String)ois.readObject();
					logger.info(JiangUtilsV2.messageFormat("12.3",fromServer));
					
					if ((fromServer != null) && ((fromServer.equals("VERSAO_OK") || (fromServer.split("\\|\\|")[0].equals("VERSAO_OK"))))) {
						// Informa qual comando será requisitado ao servidor
						fromUser = "START_LOGS_CLEANUP";
						logger.info(JiangUtilsV2.messageFormat("12.2",fromUser));
						out.println(fromUser);

						// Recebe a resposta do servidor
						fromServer = (String)ois.readObject();
						logger.info(JiangUtilsV2.messageFormat("12.3",fromServer));

						if (fromServer.equals("COMANDO_ACEITO")) {
							// Envia o nome do usuario 
							fromUser = strNomeUsuario;
							logger.info(JiangUtilsV2.messageFormat("12.2",fromUser));
							out.println(fromUser);
							
							// The final reply is cast to String; a Boolean here throws
							// ClassCastException and is reported as 12.11.
							fromServer = (String)ois.readObject();
							logger.info(JiangUtilsV2.messageFormat("12.3",fromServer));
						}
					}
					ois.close();
					out.close();
					in.close();
					
					strMessage = fromServer;
				}
				catch (UnknownHostException e) {
					strMessage = JiangUtilsV2.messageFormat("12.8",strServidor);
					logger.error(strMessage);
				}
				catch (IOException e) {
					strMessage = JiangUtilsV2.messageFormat("12.11",strServidor);
					logger.error(strMessage);
				}
				catch (Exception e) {
					strMessage = JiangUtilsV2.messageFormat("12.11",strServidor);
					logger.error(strMessage);
				} finally {
					try {
						if (clientSocket != null) clientSocket.close();
					} catch (IOException e) {
						logger.error(JiangUtilsV2.messageFormat("12.10"));
						strMessage = JiangUtilsV2.messageFormat("1.32",e.toString());
						logger.error(strMessage);
					}
				}

				return null;
			}
			
			@Override
			public void done() {
				jLoading.setVisible(false); // fecha a janela quando o thread terminar
				JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
			}
		};
		worker.execute();
		jLoading.setVisible(true); // mostra a janela de loading enquanto o thread esta sendo executado		
	}

	/**
	 * Mirrors startLogsCleanup with STOP_LOGS_CLEANUP, and shows the reply unchanged.
	 */
	public void stopLogsCleanup(String strNomeUsuario) {
		jLoading = new JLoading();
		
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
			
			public String strMessage = "";
			
			@Override
			public Void doInBackground() {
				String fromServer;
				String fromUser;
				Socket clientSocket = null;
				ObjectInputStream ois;
				
				try {
					clientSocket = new Socket(strServidor, Integer.parseInt(strPorta));
					PrintWriter out = new PrintWriter(clientSocket.getOutputStream(), true);
					BufferedReader in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
					ois = openObjectStream(clientSocket.getInputStream());
					
					fromServer = in.readLine();
					logger.info(JiangUtilsV2.messageFormat("12.1"));
					
					fromUser = strVersion;
					logger.info(JiangUtilsV2.messageFormat("12.2",fromUser));
					out.println(fromUser);
					
					fromServer = (String)ois.readObject();
					logger.info(JiangUtilsV2.messageFormat("12.3",fromServer));
					
					if ((fromServer != null) && ((fromServer.equals("VERSAO_OK") || (fromServer.split("\\|\\|")[0].equals("VERSAO_OK"))))) {
						// Informa qual comando será requisitado ao servidor
						fromUser = "STOP_LOGS_CLEANUP";
						logger.info(JiangUtilsV2.messageFormat("12.2",fromUser));
						out.println(fromUser);

						// Recebe a resposta do servidor
						fromServer = (String)ois.readObject();
						logger.info(JiangUtilsV2.messageFormat("12.3",fromServer));

						if (fromServer.equals("COMANDO_ACEITO")) {
							// Envia o nome do usuario 
							fromUser = strNomeUsuario;
							logger.info(JiangUtilsV2.messageFormat("12.2",fromUser));
							out.println(fromUser);
							
							fromServer = (String)ois.readObject();
							logger.info(JiangUtilsV2.messageFormat("12.3",fromServer));
						}
					}
					ois.close();
					out.close();
					in.close();
					
					strMessage = fromServer;
				}
				catch (UnknownHostException e) {
					strMessage = JiangUtilsV2.messageFormat("12.8",strServidor);
					logger.error(strMessage);
				}
				catch (IOException e) {
					strMessage = JiangUtilsV2.messageFormat("12.11",strServidor);
					logger.error(strMessage);
				}
				catch (Exception e) {
					strMessage = JiangUtilsV2.messageFormat("12.11",strServidor);
					logger.error(strMessage);
				} finally {
					try {
						if (clientSocket != null) clientSocket.close();
					} catch (IOException e) {
						logger.error(JiangUtilsV2.messageFormat("12.10"));
						strMessage = JiangUtilsV2.messageFormat("1.32",e.toString());
						logger.error(strMessage);
					}
				}

				return null;
			}
			
			@Override
			public void done() {
				jLoading.setVisible(false); // fecha a janela quando o thread terminar
				JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
			}
		};
		worker.execute();
		jLoading.setVisible(true); // mostra a janela de loading enquanto o thread esta sendo executado		
	}

	/**
	 * Sends UPDATE_SERVER_SETTINGS with the user name on a SwingWorker, shows the reply and keeps
	 * it in strServerSettingsMessage.
	 */
	@SuppressWarnings("unchecked")
	public String updateServerSettings(final String strNomeUsuario) {
		
		// Cleared before the worker starts, so nothing from an earlier call can be mistaken for
		// this one's reply.
		strServerSettingsMessage = "";
    	
		jLoading = new JLoading();
		
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {

			public String strMessage = "";

			@Override
			public Void doInBackground() {
				
				String fromServer = "";
		        String fromUser = "";

		        // Code here. Must end with return null;
		        Socket  clientSocket = null;
		        try {

		            clientSocket = new Socket(strServidor, Integer.parseInt(strPorta));

		            // Inicializando o BufferedReader para ler dados do servidor
		            PrintWriter     out = new PrintWriter(clientSocket.getOutputStream(), true);
		            BufferedReader  in  = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
		            // The filtered String-only stream.
		            ObjectInputStream ois = openObjectInput(clientSocket);
		            
		            // Conversando com o servidor
		            fromServer = in.readLine(); // readLine para receber texto
		            logger.info(JiangUtilsV2.messageFormat("12.1"));
		            fromUser = strVersion;
		            logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
		            out.println(fromUser); // Enviando msg ao servidor

		            // Recebendo a versão do servidor
		            fromServer = (String)ois.readObject(); //readObject para receber objetos
		            logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));

		            if(fromServer != null && (fromServer.equals("VERSAO_OK") || fromServer.split("\\|\\|")[0].equals("VERSAO_OK"))) {
			            fromUser = "UPDATE_SERVER_SETTINGS";
			            logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
			            out.println(fromUser); // Enviando comando ao servidor

			            fromServer = (String)ois.readObject();
			            logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
			            if(fromServer.equals("COMANDO_ACEITO")) {
			            	fromUser = strNomeUsuario;
				            logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
				            out.println(fromUser); // Enviando usuario ao servidor
			            	fromServer = (String)ois.readObject();
			            	logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
			            }
		            }
		        	ois.close();
		            out.close();
		            in.close();
		            this.strMessage = fromServer;
		        } catch (UnknownHostException e) {
		            strMessage = JiangUtilsV2.messageFormat("12.8", strServidor);
		            logger.error(strMessage);
		        } catch (IOException e) {
		            strMessage = JiangUtilsV2.messageFormat("12.11", strServidor);
		            logger.error(strMessage);
		        } catch (Exception e) {
		            strMessage = JiangUtilsV2.messageFormat("12.11", strServidor);
		            logger.error(strMessage);
		        } finally {
		            try {
		                if (clientSocket != null) {
		                    clientSocket.close();
		                }
		            } catch (IOException ex) {
		            	logger.error(JiangUtilsV2.messageFormat("12.10"));
		            	strMessage = JiangUtilsV2.messageFormat("1.32", ex.toString());
		            	logger.error(strMessage);
		            }    
		        }

		        return null;
			}

			@Override
			public void done() {
				// The class field gets the worker's reply before the dialog is shown.
				strServerSettingsMessage = this.strMessage;
				jLoading.setVisible(false);
				JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, this.strMessage);
			}
		};
		worker.execute();
		
		jLoading.setVisible(true);

		// This returns the field as it stands when the method returns; done() fills it later, on
		// the event thread.
		return strServerSettingsMessage;
		
	}

	/**
	 * Sends CONNECTION_TEST_STRING with the stored connection settings and returns the server's
	 * answer as text. An Exception reply is turned into its message.
	 */
	@SuppressWarnings("unchecked")
	public Object connectionTest(final String strUserName, final HashMap<String, String> mapJobConnectionTmp) {
		
		String fromServer = "";
        String fromUser = "";
        
    	String strMessage = "";
    	
    	Object objResult = null;

        Socket  clientSocket = null;
        try {

            clientSocket = new Socket(strServidor, Integer.parseInt(strPorta));

            // Inicializando o BufferedReader para ler dados do servidor
            PrintWriter     out = new PrintWriter(clientSocket.getOutputStream(), true);
            BufferedReader  in  = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
			// TEST_REPLY_CLASSES lets a serialized java.lang.Exception through, with its stack
			// trace, so the server can report a failed test as an object.
			ObjectInputStream ois = openObjectInput(clientSocket, TEST_REPLY_CLASSES);
            
            // Conversando com o servidor
            fromServer = in.readLine(); // readLine para receber texto
            logger.info(JiangUtilsV2.messageFormat("12.1"));
            fromUser = strVersion;
        	logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
            out.println(fromUser); // Enviando msg ao servidor

            // Recebendo a versão do servidor
            fromServer = (String)ois.readObject(); //readObject para receber objetos
            logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));

            if(fromServer != null && (fromServer.equals("VERSAO_OK") || fromServer.split("\\|\\|")[0].equals("VERSAO_OK"))) {
	            
            	fromUser = "CONNECTION_TEST_STRING";
	            logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
	            out.println(fromUser); // Enviando comando ao servidor

	            fromServer = (String)ois.readObject();
	            logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
	            if(fromServer.equals("COMANDO_ACEITO")) {
		        	// String.valueOf turns a null user into the text "null" instead of throwing.
		        	StringBuilder sb = new StringBuilder(String.valueOf(strUserName));
		        	
		        	sb.append("||");
		        	// Eight fields in order: user, id, nome, connection string, driver class,
		        	// usuario, encrypted senha, connection type, initial SQL. A missing map key is
		        	// sent as "null", except string-conexao, whose replace call would throw.
		        	sb.append(mapJobConnectionTmp.get("id"));
		        	sb.append("||");
		        	sb.append(mapJobConnectionTmp.get("nome"));
		        	sb.append("||");
		        	//Necessário substituir o ||JETL|| por @@JETL@@ para poder fazer o parse corretamente
		        	String strStringConexao = mapJobConnectionTmp.get("string-conexao").replace("||JETL||", "@@JETL@@");
		        	
		        	sb.append(strStringConexao);
		        	sb.append("||");
		        	sb.append(mapJobConnectionTmp.get("driver-class"));
		        	sb.append("||");
		        	sb.append(mapJobConnectionTmp.get("usuario"));
		        	sb.append("||");
		        	// The password is encrypted through launcherJETL before it goes on the wire.
		        	String strPass = mapJobConnectionTmp.get("senha");

		        	strPass = launcherJETL.getEncryptDecrypt().encrypt(strPass);
		        	
		        	// The offsets mark where the encrypted password sits. With
		        	// "u||1||n||s||d||x||" before it, 18 characters, an encrypted "abcd" spans 18
		        	// to 22, so the log shows "u||1||n||s||d||x||****||t||q" while the server
		        	// receives the real text.
		        	int intPassStart = sb.length();
		        	sb.append(strPass);
		        	int intPassEnd = sb.length();
		        	sb.append("||");
		        	sb.append(mapJobConnectionTmp.get("tipo-conexao"));
		        	sb.append("||");
		        	sb.append(mapJobConnectionTmp.get("initial-sql"));
		            fromUser = sb.toString();
		            // Senha mascarada no log
		            logger.info(JiangUtilsV2.messageFormat("12.2", new StringBuilder(fromUser).replace(intPassStart, intPassEnd, "****").toString()));
		            out.println(fromUser); // Enviando parâmetros ao servidor
		            
		            // The reply is either a String or an Exception, as the filter allows.
		            objResult = ois.readObject();
		            
		            if(objResult != null) {
		            	logger.info(JiangUtilsV2.messageFormat("12.18", ois.getClass().getName()));
		            }
	            }
            }
        	ois.close();
            out.close();
            in.close();
            // An Exception reply is reduced to getMessage(); any String comes back unchanged in
            // both branches. A null reply, left by a refused handshake, throws
            // NullPointerException here and the method returns 12.11.
            if(objResult == null || objResult.toString().startsWith("java.lang.Exception:") || objResult.toString().indexOf("Erro") != -1) {
            	if(objResult instanceof Exception) {
            		strMessage = ((Exception)objResult).getMessage();
            	}else {
            		strMessage = objResult.toString();
            	}
            }else {
            	strMessage = objResult.toString();
            }
        } catch (UnknownHostException e) {
            strMessage = JiangUtilsV2.messageFormat("12.8", strServidor);
            logger.error(strMessage);
        } catch (IOException e) {
            strMessage = JiangUtilsV2.messageFormat("12.11", strServidor);
            logger.error(strMessage);
        } catch (Exception e) {
            strMessage = JiangUtilsV2.messageFormat("12.11", strServidor);
            logger.error(strMessage);
        } finally {
            try {
                if (clientSocket != null) {
                    clientSocket.close();
                }
            } catch (IOException ex) {
            	logger.error(JiangUtilsV2.messageFormat("12.10"));
            	strMessage = JiangUtilsV2.messageFormat("1.32", ex.toString());
            	logger.error(strMessage);
            }    
        }

        return strMessage;
	}

	/**
	 * Asks the server, with PORT_CONNECTION_TEST, to test a host and port, and returns the answer
	 * as text.
	 */
	@SuppressWarnings("unchecked")
	public Object portConnectionTest(final String strUserName, final String strHostname, final int intPort) {
		
    	String fromServer = "";
        String fromUser = "";
        String strMessage = "";
        Object objResult = null;

        Socket  clientSocket = null;
        try {

            clientSocket = new Socket(strServidor, Integer.parseInt(strPorta));

            // Inicializando o BufferedReader para ler dados do servidor
            PrintWriter     out = new PrintWriter(clientSocket.getOutputStream(), true);
            BufferedReader  in  = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
			ObjectInputStream ois = openObjectInput(clientSocket, TEST_REPLY_CLASSES);
            
            // Conversando com o servidor
            fromServer = in.readLine(); // readLine para receber texto
            logger.info(JiangUtilsV2.messageFormat("12.1"));
            fromUser = strVersion;
        	logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
            out.println(fromUser); // Enviando msg ao servidor

            // Recebendo a versão do servidor
            fromServer = (String)ois.readObject(); //readObject para receber objetos
            logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));

            if(fromServer != null && (fromServer.equals("VERSAO_OK") || fromServer.split("\\|\\|")[0].equals("VERSAO_OK"))) {
	            
            	fromUser = "PORT_CONNECTION_TEST";
	            logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
	            out.println(fromUser); // Enviando comando ao servidor

	            fromServer = (String)ois.readObject();
	            logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
	            if(fromServer.equals("COMANDO_ACEITO")) {
		        	StringBuilder sb = new StringBuilder(String.valueOf(strUserName));
		        	
		        	sb.append("||");
		        	sb.append(strHostname);
		        	sb.append("||");
		        	// Three fields: user, host and port, for example "u||h||5432".
		        	sb.append(intPort);

		            fromUser = sb.toString();
		            logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
		            out.println(fromUser); // Enviando parâmetros ao servidor
		            
		            objResult = ois.readObject();
		            
		            if(objResult != null) {
		            	logger.info(JiangUtilsV2.messageFormat("12.18", ois.getClass().getName()));
		            }
	            }
            }
        	ois.close();
            out.close();
            in.close();
            // An Exception reply gives its message, and a String gives itself; a null reply throws
            // here, so the result is 12.11.
            if(objResult == null || objResult.toString().startsWith("java.lang.Exception:") || objResult.toString().indexOf("Erro") != -1) {
            	if(objResult instanceof Exception) {
            		strMessage = ((Exception)objResult).getMessage();
            	}else {
            		strMessage = objResult.toString();
            	}
            }else {
            	strMessage = objResult.toString();
            }
        } catch (UnknownHostException e) {
            strMessage = JiangUtilsV2.messageFormat("12.8", strServidor);
            logger.error(strMessage);
        } catch (IOException e) {
            strMessage = JiangUtilsV2.messageFormat("12.11", strServidor);
            logger.error(strMessage);
        } catch (Exception e) {
            strMessage = JiangUtilsV2.messageFormat("12.11", strServidor);
            logger.error(strMessage);
        } finally {
            try {
                if (clientSocket != null) {
                    clientSocket.close();
                }
            } catch (IOException ex) {
            	logger.error(JiangUtilsV2.messageFormat("12.10"));
            	strMessage = JiangUtilsV2.messageFormat("1.32", ex.toString());
            	logger.error(strMessage);
            }    
        }

        return strMessage;
	}

	/**
	 * True while one of the methods that set blnExecute has not cleared it yet.
	 */
	public boolean isInExecution() {
		return blnExecute;
	}
	
	/**
	 * Returns null until the getConexao worker has stored the connection parameters.
	 */
	public HashMap<String, String> getConnectionParameter() {
		return mapConnection;
	}
	
	public void setNomeConexao(String _strNomeConexao) {
		strNomeConexao = _strNomeConexao;
	}
	
	public String getNomeConexao() {
		return strNomeConexao;
	}
	
	public void setNomeUsuario(String _strNomeUsuario) {
		strNomeUsuario = _strNomeUsuario;
	}
	
	public String getNomeUsuario() {
		return strNomeUsuario;
	}
	
	public void setProfile(String _strProfile) {
		strProfile = _strProfile;
	}
	
	public String getProfile() {
		return strProfile;
	}
	
	public void setServidor(String _strServidor) {
		strServidor = _strServidor;
	}
	
	public String getServidor() {
		return strServidor;
	}
	
	public void setPorta(String _strPorta) {
		strPorta = _strPorta;
	}
	
	public String getPorta() {
		return strPorta;
	}
	
	public void setLogoutURL(String _strLogoutURL) {
		strLogoutURL = _strLogoutURL;
	}
	
	public String getLogoutURL() {
		return strLogoutURL;
	}
	
	public void setLoginURL(String _strLoginURL) {
		strLoginURL = _strLoginURL;
	}
	
	public String getLoginURL() {
		return strLoginURL;
	}

	/**
	 * Returns the JETLClientUtils kept from the last getConexao, or null if getConexao has not
	 * run.
	 */
	public JETLClientUtils getJETLClientUtils() {
		return jetlClientUtils;
	}

}
