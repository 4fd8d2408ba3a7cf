package com.alnora.etl.client.desktop.common;

import com.alnora.etl.common.JETLClientUtils;
import com.alnora.etl.common.JiangUtilsV2;
import com.alnora.etl.common.Logger;
import com.alnora.etl.common.launcherJETL;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.HashMap;

import javax.swing.SwingWorker;

public class JiangETLMultiClient {

	Logger logger = new Logger();
	
	String strNomeConexao = "";
	String strNomeUsuario = "";
	String strLogoutURL = "";
	String strLoginURL = "";
	String strProfile = "";
	String strServidor = "";
	String strPorta = "";
	String strVersion = ""; 
	boolean blnExecute = false;
	HashMap<String, String> mapConnection;
	JLoading jLoading;
	JETLClientUtils jetlClientUtils = null;
	String strServerSettingsMessage = "";
	String strMessage = "";

	@SuppressWarnings("unchecked")
	public String updateServerSettings(final String strNomeUsuario) {
		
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
		            ObjectInputStream ois = new ObjectInputStream(clientSocket.getInputStream());
		            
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
				strServerSettingsMessage = this.strMessage;
				jLoading.setVisible(false);
				JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, this.strMessage);
			}
		};
		worker.execute();
		
		jLoading.setVisible(true);

		return strServerSettingsMessage;
		
	}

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
			ObjectInputStream ois = new ObjectInputStream(clientSocket.getInputStream());
            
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
		        	StringBuilder sb = new StringBuilder(String.valueOf(strUserName));
		        	
		        	sb.append("||");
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
		        	String strPass = mapJobConnectionTmp.get("senha");

		        	strPass = launcherJETL.getEncryptDecrypt().encrypt(strPass);
		        	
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
		            
		            objResult = ois.readObject();
		            
		            if(objResult != null) {
		            	logger.info(JiangUtilsV2.messageFormat("12.18", ois.getClass().getName()));
		            }
	            }
            }
        	ois.close();
            out.close();
            in.close();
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
			ObjectInputStream ois = new ObjectInputStream(clientSocket.getInputStream());
            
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

	public boolean isInExecution() {
		return blnExecute;
	}
	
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

	public JETLClientUtils getJETLClientUtils() {
		return jetlClientUtils;
	}

}
