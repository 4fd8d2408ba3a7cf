package com.alnora.etl.client.desktop.common;
import com.alnora.etl.common.JiangConstants;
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
 * Sends job and schedule commands to the ETL server over one short-lived socket per call.
 * strServidor, strPorta and strVersion must be set before use, since the port is parsed on every
 * call.
 */
public class JiangETLMultiClient {
	Logger logger = new Logger();
	String strServidor = "";
	String strPorta = "";
	String strVersion = "";
	JLoading jLoading;
	String strMessage = "";

	/**
	 * Only java.lang.String may be deserialized from the reply stream, and proxy classes are
	 * always refused. Any other class raises InvalidClassException, an IOException, so callers
	 * report it through their IOException branch.
	 */
	private ObjectInputStream openStringInputStream(InputStream inputStream) throws IOException {
		return new ObjectInputStream(inputStream) {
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
	 * Handshake: read one greeting line, send the version, then read a String status. Only after
	 * the version is accepted does it send STOP_JOB and then the user and job name.
	 */
	public void stopJob(final String strNomeUsuario, final String strJobName){
		jLoading = new JLoading();
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
		      // This shadows the outer strMessage, so done() shows only the text set by this
		      // worker.
		      public String strMessage = "";
		      @Override
		      public Void doInBackground() {
			      	String fromServer = ""; String fromUser = "";
			      	Socket clientSocket = null;
			      	try {
			        		clientSocket = new Socket(strServidor, Integer.parseInt(strPorta));			        		
			        		PrintWriter out = new PrintWriter(clientSocket.getOutputStream(), true);
					        BufferedReader in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
					        // The ObjectInputStream constructor reads the serialization header
					        // before it returns, so this blocks until the server has written one.
					        // It shares the socket's input stream with the line reader above.
					        ObjectInputStream ois = openStringInputStream(clientSocket.getInputStream());
					        
					        // The greeting line is read only to consume it. Its content is not
					        // checked.
					        fromServer = in.readLine(); //Recebe Confirmacao Conexão
					        logger.info(JiangUtilsV2.messageFormat("12.1"));
					        fromUser = strVersion;
					        logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
					        out.println(fromUser); //Envia Versao
					        fromServer = (String) ois.readObject(); //Recebe Status Versao
					        logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
		        		
					        // A version reply counts as accepted when it is exactly VERSAO_OK or
					        // its first "||" field is VERSAO_OK. For example, "VERSAO_OK||x"
					        // splits to ["VERSAO_OK", "x"].
					        if (fromServer != null && (fromServer.equals("VERSAO_OK") || fromServer.split("\\|\\|")[0].equals("VERSAO_OK"))){
					        		fromUser = "STOP_JOB";
							    	logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
							    	out.println(fromUser);							    	
							    	fromServer = (String) ois.readObject();
							    	logger.info(JiangUtilsV2.messageFormat("12.3", fromServer));
							    	// If the command is not answered with COMANDO_ACEITO, that
							    	// refusal reply becomes the message shown to the user.
							    	if(fromServer.equals("COMANDO_ACEITO")) { 
								    	// The server receives the user and the job joined by "||",
								    	// e.g. "ana||load" for user ana and job load.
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
					        
					        // This one server text is replaced by the localized message 12.12. Any
					        // other reply is shown as received.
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
		// The worker is started before the loading window is shown, and done() hides that window
		// again on the event thread.
		worker.execute();
		jLoading.setVisible(true);
	}
	
	/**
	 * Same handshake as stopJob, but sends START_SCHEDULE followed by the user name alone.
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
	 * Same handshake as startSchedule with STOP_SCHEDULE.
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
						    // The version sent here comes from JiangConstants, not from this
						    // instance's strVersion field.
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
}
