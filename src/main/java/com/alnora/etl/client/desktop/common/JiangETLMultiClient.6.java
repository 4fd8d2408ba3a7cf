package com.alnora.etl.client.desktop.common;

import com.alnora.etl.common.JiangUtilsV2;
import com.alnora.etl.common.Logger;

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

import javax.swing.SwingWorker;

/**
 * Client for the ETL server's line-based command protocol. Each operation opens its own socket and
 * runs one exchange on a SwingWorker: greeting, version, command, user data, final reply.
 */
public class JiangETLMultiClient {

	Logger logger = new Logger();
	String strServidor = "";
	String strPorta = "";
	String strVersion = "";
	boolean blnExecute = false;
	String strLogDetalhado = "";
	JLoading jLoading;
	String strMessage = "";

	/**
	 * Only java.lang.String may be deserialized from the server; any other class in the stream
	 * throws InvalidClassException, which the callers' generic catch turns into message 12.11.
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
	
	public void startCacheJobWorkflowServer(String strNomeUsuario) {
		jLoading = new JLoading();
		
		// This worker declares its own strMessage, which hides the class field; done() shows this
		// one, not the class field.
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
		            // The server accepts the version with either "VERSAO_OK" alone or "VERSAO_OK"
		            // followed by "||" and more text; "VERSAO_OK||x" splits to ["VERSAO_OK", "x"].
		            // Any other reply skips the command, and that reply becomes the message shown.
		            if (fromServer != null && 
		                (fromServer.equals("VERSAO_OK") || fromServer.split("\\|\\|")[0].equals("VERSAO_OK"))){
						fromUser = "START_CACHESERVER";
						logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
						out.println(fromUser);
						fromServer = (String) ois.readObject();
						logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
						
						// A null reply to the command throws NullPointerException here, which the
						// generic catch reports as 12.11.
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
		            
		            // This holds the last reply received: the final answer, or the version or
		            // command reply that stopped the exchange. A null reply makes the equals call
		            // below throw, which also ends in 12.11.
		            strMessage = fromServer;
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
		
		// The dialog is made visible only after the worker is started; done() hides it again on
		// the event thread.
		worker.execute();
	    jLoading.setVisible(true);
	}
	
	/**
	 * Same exchange as startCacheJobWorkflowServer, but it sends STOP_CACHESERVER and maps "true"
	 * to message 1.126.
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
	 * Asks the server for the detailed log of run pSeq. The result arrives asynchronously in
	 * strLogDetalhado, which is cleared first, so callers must not read it right after this method
	 * returns.
	 */
	public void buscarLogDetalhado(String strNomeUsuario, String pSeq) {
		blnExecute = true;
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
							// User name and sequence are sent as one line, separated by "||".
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
		        
		        // "FILE_NOT_FOUND" is the server's marker for a missing log. It is shown as a
		        // dialog and leaves strLogDetalhado empty; any other text, including an error
		        // message, is stored as the log.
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
	    
	    // This runs right after the worker starts, not when it finishes; done() also resets the
	    // flag.
	    blnExecute = false;
	}
}
