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

/**
 * Client-side methods that send requests to the server over a socket and
 * read back the returned data for Google Analytics and Twitter queries.
 */
public class JiangETLMultiClient {

	Logger logger 				= new Logger();
	String strServidor			= "";
	String strPorta				= "";
	String strVersion			= "";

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
			ObjectInputStream ois 	= new ObjectInputStream(clientSocket.getInputStream());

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

						fromUser 	= strUserName + "||" + strGoogleAnalyticsP12 + "||" + strServiceAccountEmail;

						// the P12 key is masked in the log
						logger.info(JiangUtilsV2.messageFormat("12.2", strUserName + "||********||" + strServiceAccountEmail));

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

		if (!strMessage.equals("GET_GOOGLE_ANALYTICS_VIEW_OK"))
			JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("12.17"));

		return viewList;

	}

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
			ObjectInputStream ois 	= new ObjectInputStream(clientSocket.getInputStream());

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

		if (!strMessage.equals("GET_GOOGLE_ANALYTICS_QUERY_PARAMETERS_OK"))
			JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("12.19"));

		return viewList;

	}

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
			ObjectInputStream ois 	= new ObjectInputStream(clientSocket.getInputStream());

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

		if (!strMessage.equals("GET_GOOGLE_ANALYTICS_SIMULATE_OK"))
			JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("12.20"));

		return viewList;

	}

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
			ObjectInputStream ois 	= new ObjectInputStream(clientSocket.getInputStream());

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

		if (!strMessage.equals("GET_TWITTER_SIMULATE_OK"))
			JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("12.20"));

		return viewList;

	}

}
