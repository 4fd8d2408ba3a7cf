package com.alnora.etl.client.desktop.common;
import com.alnora.etl.common.JiangUtilsV2;
import com.alnora.etl.common.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.UnknownHostException;

public class JiangETLMultiClient {
    Logger logger = new Logger();
    String strServidor = "";
    String strPorta = "";
    String strVersion = "";
    boolean blnExecute = false;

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
            ObjectInputStream ois = new ObjectInputStream(clientSocket.getInputStream());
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
        if (!strMessage.equals("GET_SHAREPOINT_LIST_OK"))
            JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("12.19"));
        return viewList;
    }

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
            ObjectInputStream ois = new ObjectInputStream(clientSocket.getInputStream());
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
        if (!strMessage.equals("GET_SHAREPOINT_LIST_SIMULATE_OK"))
            JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("12.20"));
        return viewList;
    }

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
            ObjectInputStream ois = new ObjectInputStream(clientSocket.getInputStream());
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
        if (!strMessage.equals("GET_MSTEAMS_CHATID_OK"))
            JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
        return strChatId;
    }

    public Object[][] getJobSearchCache(String strNomeUsuario) {
        Object[][] objListaJobs = new Object[0][0];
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
                        objListaJobs = (Object[][]) ois.readObject();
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
        if (strMessage.equals("FILE_NOT_FOUND"))
            JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("12.13"));
        return objListaJobs;
    }
}
