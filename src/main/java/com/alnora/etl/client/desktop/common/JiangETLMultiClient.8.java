package com.alnora.etl.client.desktop.common;

import com.alnora.etl.common.JETLClientUtils;
import com.alnora.etl.common.JiangUtilsV2;
import com.alnora.etl.common.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.LinkedList;

public class JiangETLMultiClient {
	
	Logger logger = new Logger();
	
	String strNomeUsuario = "";
	String strServidor = "", strPorta = "", strVersion = "";
	
	JLoadingProgressBar jLoadingProgress;
	JETLClientUtils jetlClientUtils = null;
	
	boolean blnBackground = false;
	
	LinkedList<JiangNode> mapJiangNode = new LinkedList<JiangNode>();
	String strMessage = "";
	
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
			ObjectInputStream ois = new ObjectInputStream(clientSocket.getInputStream());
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
						objResult = ois.readObject();
					}
				}
			}
			// Cierro objetos
			ois.close();
			out.close();
			in.close();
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
	
	public boolean reloadMenu(String strUserName) {
		jetlClientUtils.reloadMenu(strNomeUsuario);
		try {
			// Se llama al método de recarga del tiempo de sesión máximo
			JMainWindow.reloadMaxSessionTimeout();
		} catch (Exception e) {
			logger.error(e.toString());
		}
		if (!jetlClientUtils.getMessage().equals("RELOAD_MENU_OK")) {
			JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("12.15"));
		}
		return true;
	}	
	
	public LinkedList<JiangNode> getMenuChild(String strUserName, JiangNode nodeParent, String strFilterNode, String strAccess) {
		this.blnExecute = true;
		if (!this.blnBackground) {
			this.jLoadingProgress = new JLoadingProgressBar();
		}
		String fromServer = "", fromUser = "";
		Socket clientSocket = null;
		if (!this.blnBackground && !JMainWindow.jLoadingProgressBar.isVisible()) this.jLoadingProgress.updateProgressBar(5);
		try {
			// Servidor abierto en puerto strPorta
			clientSocket = new Socket();
			clientSocket.connect(new InetSocketAddress(strServidor, Integer.parseInt(strPorta)), 10000);						
			// Salida del cliente al servidor
			PrintWriter out = new PrintWriter(clientSocket.getOutputStream(),true);
			// Entrada del servidor al cliente
			BufferedReader in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
			ObjectInputStream ois = new ObjectInputStream(clientSocket.getInputStream());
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
			if (!this.blnBackground && !JMainWindow.jLoadingProgressBar.isVisible()) this.jLoadingProgress.updateProgressBar(45);
			// Cierro objetos
			ois.close();
			out.close();
			in.close();
			if (!this.blnBackground && !JMainWindow.jLoadingProgressBar.isVisible()) this.jLoadingProgress.updateProgressBar(55);
		} catch (Exception e) {
			try {
				if (!this.blnBackground && !JMainWindow.jLoadingProgressBar.isVisible()) this.jLoadingProgress.updateProgressBar(60);
				clientSocket = new Socket();
				clientSocket.connect(new InetSocketAddress(strServidor, Integer.parseInt(strPorta)), 10000);						
				// Salida del cliente al servidor
				PrintWriter out = new PrintWriter(clientSocket.getOutputStream(),true);
				// Entrada del servidor al cliente
				BufferedReader in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
				ObjectInputStream ois = new ObjectInputStream(clientSocket.getInputStream());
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
		if (!strMessage.equals("")) {
			JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("12.15"));
		}
		return this.mapJiangNode;		
	}
	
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
			ObjectInputStream ois = new ObjectInputStream(clientSocket.getInputStream());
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
						fromUser = strUserName + "||" + strPath + "||" + intConnectionID;
						logger.info(JiangUtilsV2.messageFormat("12.2", fromUser));
						out.println(fromUser);
						fileList = ois.readObject();
						if (fileList != null) {
							logger.info(JiangUtilsV2.messageFormat("12.18", fileList.getClass().getName())); 
						}
					}
				}
			}
			// Cierro objetos
			ois.close();
			out.close();
			in.close();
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
	
	boolean blnExecute = false;
	
}
