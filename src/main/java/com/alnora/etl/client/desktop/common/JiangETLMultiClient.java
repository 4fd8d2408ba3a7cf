package com.alnora.etl.client.desktop.common;

import com.alnora.etl.common.JETLClientUtils;
import com.alnora.etl.common.JiangConstants;
import com.alnora.etl.common.JiangUtilsV2;
import com.alnora.etl.common.Logger;
import com.alnora.etl.common.SleepUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;

import javax.swing.SwingWorker;

public class JiangETLMultiClient {
	
	Logger logger = new Logger();

	String strLogProperties = "";
	String strNomeConexao = "";
	String strNomeUsuario = "";
	String strLogoutURL   = "";
	String strLoginURL    = "";
	String strProfile     = "";
	String strServidor   = "";
	String strPorta    = "";
	String strVersion = "";
	
	boolean blnExecute = false;
	
	HashMap<String,String> mapConnection;
	String strLogDetalhado = "";
	
	JLoading jLoading;
	JLoadingProgressBar jLoadingProgress;
	
	LinkedHashMap<String, HashMap<String, Object>> mapJobParameterReturn;
	
	JETLClientUtils jetlClientUtils = null;
	
	String strLogsCleanupMessage = "";
	String strServerSettingsMessage = "";
	boolean blnBackground = false;
	
    LinkedList<JiangNode> mapJiangNode = new LinkedList<JiangNode>();
    
	String strMessage = "";

	// Constructor
    public JiangETLMultiClient() {
    	
    	// Load the current version
    	strVersion = JiangConstants.strVersion;
    	
    	blnBackground = false;
    	
    	// Loading 
    	jLoading = new JLoading();
    	jLoadingProgress = new JLoadingProgressBar();

    }

	// Constructor Options
    public JiangETLMultiClient( boolean _blnBackground) {
    	
    	// Load the current version
    	strVersion = JiangConstants.strVersion;
    	
    	// This constructor creates no progress bar; getConexao creates one only in foreground
    	// mode.
    	blnBackground = _blnBackground;
    	
    	// Loading 
    	if (!blnBackground) {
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
		
		// Only foreground calls get a fresh progress bar; in background mode the field keeps
		// whatever it held before.
		if (!blnBackground) {
			jLoadingProgress = new JLoadingProgressBar();
		}
		
		// Set server, port and username
		setServidor( strServidor );
		setPorta( strPorta );
		setNomeUsuario(strNomeUsuario);
		
		// Set Connection Name
		setNomeConexao( strConexao );
		 
		// Update the loading window
		jLoadingProgress.updateProgressBar(5);
		
		// Tries once. On any exception it waits one second and repeats the whole login. An
		// exception thrown during the retry ends doInBackground; SwingWorker keeps it as the
		// result instead of throwing it here, and done() still runs.
		SwingWorker <Void, Void> worker = new SwingWorker <Void, Void> () {
             @Override
	         public Void doInBackground() {
	        	 
				try {
					
					if (strTipoAutenticacao != null) {
						if (strTipoAutenticacao.equals("ACCESS-MANAGER-OAUTH")) {
				        	// - Access Manager OAUTH login
				        	
				        	// Create JETL Utils API  
				        	jetlClientUtils = new JETLClientUtils( logger, strNomeUsuario, strSenha, strServidor, strPorta, strTipoAutenticacao);
				        	
							jLoadingProgress.updateProgressBar(10);
							
				        	// Get the Access Manager Login Parameter
				            String strAccessManagerOauthParameters = jetlClientUtils.getAccessManagerOauthParameters();
				            // The reply is split on the literal "||", with the pipes escaped for
				            // the regex. At least four fields are needed: [0] login URL, [2]
				            // logout URL, [3] the value sent as pSeq and then used as the user
				            // name.
				            String[] arrAccessManagetOauthParameters = strAccessManagerOauthParameters.split("\\|\\|");
				            
				            if (arrAccessManagetOauthParameters.length < 4) {
				            	// Invalid Athentication
				            	throw new Exception("Invalid Authentication !!!");
				            }
				        	
				        	// Access Manage Login  
				            setLoginURL(arrAccessManagetOauthParameters[0] + (arrAccessManagetOauthParameters[0].indexOf("?") > -1 ? "" : "?") + "&pSeq=" + arrAccessManagetOauthParameters[3]);
				            
							jLoadingProgress.updateProgressBar(15);
							
				            // Login User  
				        	JiangUtils.loginClientAccessManager( logger, arrAccessManagetOauthParameters[0] + (arrAccessManagetOauthParameters[0].indexOf("?") > -1 ? "" : "?") + "&pSeq=" + arrAccessManagetOauthParameters[3]);
				        	
							jLoadingProgress.updateProgressBar(20);
							
				        	// Update login and logout
				        	setNomeUsuario(arrAccessManagetOauthParameters[3]);
				        	setLogoutURL(arrAccessManagetOauthParameters[2]);
						}
					}
					
					
					jLoadingProgress.updateProgressBar(25);
					
		        	// Create JETL Utils API  
					jetlClientUtils = new JETLClientUtils( logger,  getNomeUsuario(), strSenha, strServidor, strPorta, strTipoAutenticacao);
					
					jetlClientUtils.getJETLServerConnection();
					mapConnection = jetlClientUtils.getConnectionParameter();
					
					jLoadingProgress.updateProgressBar(35);
					
					// A version-mismatch message in either language shows a dialog and stops
					// before the user name and profile are read. done() still hides the bar.
					if (mapConnection.containsKey("message") && 
							(mapConnection.get("message").indexOf("Please update to version") > -1 || mapConnection.get("message").indexOf("Favor migrar para a vers o") > -1)) {
						
					
						// Show message
						JiangUtils.showMessageDialog( JMainWindow.frmPrincipal, mapConnection.get("message") );
						
						return null;
					}
					
					jLoadingProgress.updateProgressBar(65);
		        	
					// The user name and profile returned by the server replace the local values.
					setNomeUsuario( jetlClientUtils.getNomeUsuario() );
					setProfile( jetlClientUtils.getProfile() );
				} catch (Exception ex) {
						// Retry the connection once after a failure
						System.out.println("Error - " + ex.toString());
						
						SleepUtils sleepUtils = new SleepUtils();
						sleepUtils.sleep(1000);
						
						if (strTipoAutenticacao != null) {
							if (strTipoAutenticacao.equals("ACCESS-MANAGER-OAUTH")) {
								jLoadingProgress.updateProgressBar(75);			
					        	
					        	// - Access Manager OAUTH login
					        	
					        	// Create JETL Utils API  
					        	jetlClientUtils = new JETLClientUtils( logger,  strNomeUsuario, strSenha, strServidor, strPorta, strTipoAutenticacao);
					        	
					        	// Get the Access Manager Login Parameter
					            String strAccessManagerOauthParameters = jetlClientUtils.getAccessManagerOauthParameters();
					            String[] arrAccessManagetOauthParameters = strAccessManagerOauthParameters.split("\\|\\|");
					        	
					            // Unlike the first attempt, bad parameters here are only logged,
					            // and the retry continues with the current user name.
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
						
						jLoadingProgress.updateProgressBar(95);			
						
						jetlClientUtils.getJETLServerConnection();
						
						jLoadingProgress.updateProgressBar(97);			

						mapConnection = jetlClientUtils.getConnectionParameter();
						
						jLoadingProgress.updateProgressBar(100);			
						
						setNomeUsuario( jetlClientUtils.getNomeUsuario() );
						setProfile( jetlClientUtils.getProfile() );
						
					}
				
	        	
				return null;
	         }
	         
	         @Override
	         public void done() {
				if (!blnBackground) {
					// Hide Progress bar
					jLoadingProgress.setVisible(false);
				}
				
				// Stop execution
				blnExecute = false; 
	        }
	      };
	      
	      worker.execute();
		  
		  // Background mode polls once a second until the worker is done, so the call returns only
		  // after the login ends.
		  if (blnBackground) {
			  while (!worker.isDone()) {
				 SleepUtils sleepUtils = new SleepUtils();
				 sleepUtils.sleep(1000);				  
			  }
			  
			  // Stop execution
			  blnExecute = false;
			  System.out.println("getConexao: OK");
		  } else {
			  // Foreground mode returns at once. blnExecute is cleared here while the worker may
			  // still be running, and done() clears it again.
			  jLoadingProgress.setVisible(true);
			   // Stop execution
			  blnExecute = false;
		  }
		
	}
	
	/**
	 * Opens an object stream that only reads the String replies of the server protocol.
	 */
	private static ObjectInputStream newStringInputStream(InputStream in) throws IOException {
		// Every class named in a reply must be java.lang.String, and dynamic proxies are refused.
		// Either case throws InvalidClassException, which is an IOException, so callers land in
		// their IOException branch and report message 12.11.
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
			// Shadows the outer field of the same name; done() shows this one.
			public String strMessage = "";
	         @Override
	         public Void doInBackground() {
	        	 // Execute in background
				String fromServer = "";
				String fromUser = "";
				Socket clientSocket = null;

				// A non-numeric port makes parseInt throw NumberFormatException, which falls to
				// the generic catch and yields 12.11, the same as an I/O failure. An unknown host
				// yields 12.8.
				try {
					// Open connection
					clientSocket = new Socket( strServidor, Integer.parseInt( strPorta ) );
					PrintWriter out =
							new PrintWriter(clientSocket.getOutputStream(), true);
					BufferedReader in =
							new BufferedReader(
									new InputStreamReader(clientSocket.getInputStream()));
					
					// The ObjectInputStream constructor reads the serialization header from the
					// socket, so it blocks until the server has written it. It reads from the same
					// socket stream as the BufferedReader above.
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
						fromUser = "START_JOB";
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
							fromUser = strNomeUsuario +  "||" + strJobName + "||" + strDataReferencia;
							logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
							out.println(fromUser);
							// Read confirmation
							fromServer = (String) ois.readObject();
							logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
						}
					}
					
					// Closing a stream obtained from a socket closes the socket too, so the close
					// in finally then has nothing left to do.
					ois.close();
					out.close();
					in.close();
					
					// The last reply received is what done() shows, whether it answered the
					// version, the command or the values.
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
						// A failure to close the socket replaces any reply already stored in
						// strMessage with message 1.32.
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
			// Shadows the outer field of the same name; done() shows this one.
			public String strMessage = "";
	         @Override
	         public Void doInBackground() {
	        	 // Execute in background
				String fromServer = "";
				String fromUser = "";
				Socket clientSocket = null;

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
	
	
}
