package com.alnora.etl.client.desktop.common;
import com.alnora.etl.common.JiangUtilsV2;
import com.alnora.etl.common.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.swing.SwingWorker;

/**
 * Each public method opens its own socket, runs the handshake and one command, and reports the
 * last reply. Nothing stays open between calls.
 */
public class JiangETLMultiClient {

	Logger logger = new Logger();
	String strServidor = "";
	String strPorta = "";
	String strVersion = "";
	JLoading jLoading;

	String strLogsCleanupMessage = "";
	
	String strMessage = "";
	
	/**
	 * Only String and Boolean may be deserialized. Any other class is rejected by "!*", and
	 * readObject then throws InvalidClassException, which ends in the IOException handler.
	 * Building the stream reads the serialization header, so this blocks until the server sends
	 * it.
	 */
	private static ObjectInputStream openObjectStream(InputStream is) throws IOException {
		ObjectInputStream ois = new ObjectInputStream(is);
		ois.setObjectInputFilter(ObjectInputFilter.Config.createFilter("java.lang.String;java.lang.Boolean;!*"));
		return ois;
	}
	
	/**
	 * Returns strLogsCleanupMessage as done() sets it. Until a worker's done() has run, it still
	 * holds the previous result, or "" before the first one.
	 */
	public String getLogsCleanupStatus(String strNomeUsuario) {
		jLoading = new JLoading();
		
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
			
			// This shadows the outer strMessage. doInBackground writes it, and SwingWorker runs
			// done() on the event dispatch thread only after doInBackground returns.
			public String strMessage = "";
			
			@Override
			public Void doInBackground() {
				String fromServer;
				String fromUser;
				Socket clientSocket = null;
				ObjectInputStream ois;
				
				try {
					// A non-numeric strPorta throws NumberFormatException here, which the generic
					// handler reports as 12.11.
					clientSocket = new Socket(strServidor, Integer.parseInt(strPorta));
					PrintWriter out = new PrintWriter(clientSocket.getOutputStream(), true);
					BufferedReader in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
					ois = openObjectStream(clientSocket.getInputStream());
					
					// The server's first line is read and logged, but its content is not used. The
					// steps after it must follow the server's order: version, command, user name.
					fromServer = (String)in.readLine();
					logger.info(JiangUtilsV2.messageFormat("12.1"));
					
					fromUser = strVersion;
					logger.info(JiangUtilsV2.messageFormat("12.2",fromUser));
					out.println(fromUser);
					
					fromServer = (String)ois.readObject();
					logger.info(JiangUtilsV2.messageFormat("12.3",fromServer));
					
					// Accepts a plain "VERSAO_OK" or one followed by extra fields. For example,
					// "VERSAO_OK||x" splits into ["VERSAO_OK", "x"]. The pipes are escaped because
					// split takes a regex. Any other reply becomes the final message unchanged.
					if ((fromServer != null) && ((fromServer.equals("VERSAO_OK") || (fromServer.split("\\|\\|")[0].equals("VERSAO_OK"))))) {
						// Informa qual comando será requisitado ao servidor
						fromUser = "GET_LOGS_CLEANUP_STATUS";
						logger.info(JiangUtilsV2.messageFormat("12.2",fromUser));
						out.println(fromUser);

						// Recebe a resposta do servidor
						fromServer = (String)ois.readObject();
						logger.info(JiangUtilsV2.messageFormat("12.3",fromServer));

						// A null reply makes equals throw, which ends in the 12.11 message.
						if (fromServer.equals("COMANDO_ACEITO")) {
							// Envia o nome do usuario 
							fromUser = strNomeUsuario;
							logger.info(JiangUtilsV2.messageFormat("12.2",fromUser));
							out.println(fromUser);
							
							// A null here fails on unboxing and a String fails the cast. Both end
							// in the 12.11 message.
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
					// This handler must stay ahead of the IOException one, since
					// UnknownHostException is its subclass.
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
						// If closing fails, the close error replaces whatever result strMessage
						// already held.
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
				strLogsCleanupMessage = strMessage;
				jLoading.setVisible(false); // fecha a janela quando o thread terminar
			}
		};
		// The worker starts before the loading window is shown, so the request is already running
		// when the window appears.
		worker.execute();
		jLoading.setVisible(true); // mostra a janela de loading enquanto o thread esta sendo executado
		
		return strLogsCleanupMessage;
	}
	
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
					
					fromServer = (String)in.readLine();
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
							
							// The reply must be a String here. A Boolean passes the stream filter
							// but fails this cast.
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
					
					fromServer = (String)in.readLine();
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

	
	
}
