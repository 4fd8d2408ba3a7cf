package com.alnora.etl.client.desktop.common;

import com.alnora.etl.common.JETLClientUtils;
import com.alnora.etl.common.JiangUtilsV2;
import com.alnora.etl.common.Logger;
import com.alnora.etl.common.SleepUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class JiangETLMultiClient {

	Logger logger = new Logger();
	String strServidor = "";
	String strPorta = "";
	String strVersion = "";
	boolean blnExecute = false;
	LinkedHashMap<String, HashMap<String, Object>> mapJobParameterReturn;
	JETLClientUtils jetlClientUtils = null;

	public LinkedHashMap<String, HashMap<String, Object>> buscarCadeiaJobs(String strJobId, String strNomeUsuario, boolean blnJobGroup) {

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
            ObjectInputStream ois = new ObjectInputStream(clientSocket.getInputStream());
           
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
            
        } catch (Exception e) {
        	try{
    			SleepUtils sleepUtils = new SleepUtils();
    			sleepUtils.sleep(2000);
    			clientSocket = new Socket(strServidor, Integer.parseInt(strPorta));
    			PrintWriter out = new PrintWriter(clientSocket.getOutputStream(), true);
    		    BufferedReader in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
    		    ObjectInputStream ois = new ObjectInputStream(clientSocket.getInputStream());
    			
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
			
			blnExecute = false;
		}
		
		if(strMessage.equals("FILE_NOT_FOUND")){
			JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("12.13"));
		}
		
		return mapJobParameterReturn;
	}
	
	public LinkedHashMap<String, HashMap<String, Object>> getJobWorkFlowLast(String strNomeUsuario) {

		mapJobParameterReturn = new LinkedHashMap<String, HashMap<String, Object>>();
		
		blnExecute = true;
		
		String fromServer = "";
		String fromUser = "";
		String strMessage = "";
		
		Socket clientSocket = null;
		
        try {
        	clientSocket = new Socket();
        	clientSocket.connect(new InetSocketAddress(strServidor, Integer.parseInt(strPorta)), 10000);
        	PrintWriter out = new PrintWriter(clientSocket.getOutputStream(), true);
            BufferedReader in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
            ObjectInputStream ois = new ObjectInputStream(clientSocket.getInputStream());
           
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
            
        } catch (Exception e) {
        	try{
            	SleepUtils sleepUtils = new SleepUtils();
    			sleepUtils.sleep(2000);
    			clientSocket = new Socket();
    			clientSocket.connect(new InetSocketAddress(strServidor, Integer.parseInt(strPorta)), 10000);
    			PrintWriter out = new PrintWriter(clientSocket.getOutputStream(), true);
    		    BufferedReader in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
    		    ObjectInputStream ois = new ObjectInputStream(clientSocket.getInputStream());
    			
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

	public boolean updateJobScheduleJobWorkflow(String strJobName, String strUserName, int intJobId){
		jetlClientUtils.updateJobScheduleJobWorkflow(strJobName, strUserName, intJobId);
		
		if(!jetlClientUtils.getMessage().equals("UPDATE_JOB_CADEIA_JOBS_OK")){
			JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("12.14"));
			return false;
			
		} else {
			return true;
		}
		
	}
	
	public boolean reloadJobScheduleJobWorkflow(String strJobName, String strUserName, int intJobId){

		String fromServer = "";
		String fromUser = "";
		String strMessage = "";
		
		Socket clientSocket = null;
		
        try {
        	clientSocket = new Socket(strServidor, Integer.parseInt(strPorta));
        	PrintWriter out = new PrintWriter(clientSocket.getOutputStream(), true);
            BufferedReader in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
            ObjectInputStream ois = new ObjectInputStream(clientSocket.getInputStream());
           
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

		if(!strMessage.equals("RELOAD_JOB_CADEIA_JOBS_OK")){
			logger.error(strMessage);
			return false;
			
		} else {
			return true;
		}
		
	}
	
	public boolean deleteJobScheduleJobWorkflow(String strJobName, String strUserName, int intJobId){
		String fromServer = "";
		String fromUser = "";
		String strMessage = "";
		
		Socket clientSocket = null;
		
        try {
        	clientSocket = new Socket(strServidor, Integer.parseInt(strPorta));
        	PrintWriter out = new PrintWriter(clientSocket.getOutputStream(), true);
            BufferedReader in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
            ObjectInputStream ois = new ObjectInputStream(clientSocket.getInputStream());
           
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

		if(!strMessage.equals("DELETAR_JOB_CADEIA_JOBS_OK")){
			JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("12.14"));
			return false;
			
		} else {
			return true;
		}
	}

}
