/*
 * Tests a database connection described in a "||"-delimited request, on behalf of a named user.
 * connectionTest builds the candidate connection map from the request. It then loads the server's
 * own settings, publishes them on JiangETLMultiServer and configures the shared data source before
 * asking JiangUtils to test the candidate. The helper's "OK" reply is rewritten to "true", and the
 * method returns true only when the final result starts with "true".
 */
package com.alnora.etl.common;

import com.alnora.etl.client.desktop.common.JiangUtils;
import com.alnora.etl.server.common.JiangETLMultiServer;

import java.util.HashMap;

public class JETLConnectionTest {

	String strConnectionString = "";

	Logger logger = new Logger();
	
	HashMap<String, String> mapConnection;

	public JETLConnectionTest(String _strConnectionString) {
		strConnectionString = _strConnectionString;
	}
	
	public boolean connectionTest(){
		boolean blnSuccess = false;
		String strUserName = "";
		try{

			// Expects at least nine fields: user, id, nome, connection string, driver class,
			// usuario, encrypted senha, tipo-conexao and initial-sql. Fewer fields throw, and the
			// outer catch returns false.
			String[] arrTheInput = strConnectionString.split("\\|\\|", -1);
			strUserName = arrTheInput[0];
			// Holds the candidate connection under test, kept apart from mapConnection, which
			// holds the server's own settings.
			HashMap<String, String> mapConnectionTmp = new HashMap<String, String>();

			mapConnectionTmp.put("id", arrTheInput[1]);
			mapConnectionTmp.put("nome",arrTheInput[2]);
			// The connection string cannot carry "||" literally because that sequence splits
			// fields, so the request encodes it as "@@JETL@@" and this line restores it.
			mapConnectionTmp.put("string-conexao",arrTheInput[3].replace("@@JETL@@", "||JETL||"));
			mapConnectionTmp.put("driver-class",arrTheInput[4]);
			mapConnectionTmp.put("usuario",arrTheInput[5]);
			// Only the password arrives encrypted, and it is decrypted before the test.
			mapConnectionTmp.put("senha",launcherJETL.getEncryptDecrypt().decrypt(arrTheInput[6]));
			mapConnectionTmp.put("tipo-conexao",arrTheInput[7]);
			mapConnectionTmp.put("initial-sql",arrTheInput[8]);
			
			mapConnection = JiangUtilsV2.readConfProperties(launcherJETL.getHomeDir() + 
					"/" + JiangConstants.strServerConfFile);
			mapConnection = JiangETLMultiServer.getParametersDB(mapConnection);
			// Same driver-to-type fallback as listFiles: it applies only when the type is absent,
			// and an unlisted driver leaves it null.
			if (mapConnection.get("tipo-conexao") == null){
				if (mapConnection.get("driver-class").equals("org.mariadb.jdbc.Driver")){
					mapConnection.put("tipo-conexao", "MARIADB");
				}else if (mapConnection.get("driver-class").equals("oracle.jdbc.driver.OracleDriver")){
					mapConnection.put("tipo-conexao", "ORACLE");
				}else if (mapConnection.get("driver-class").equals("com.microsoft.sqlserver.jdbc.SQLServerDriver")){
					mapConnection.put("tipo-conexao", "SQL SERVER");
				}else if (mapConnection.get("driver-class").equals("com.ibm.db2.jcc.DB2Driver")){
					mapConnection.put("tipo-conexao", "DB2");
				}else if (mapConnection.get("driver-class").equals("com.mysql.jdbc.Driver")){
					mapConnection.put("tipo-conexao", "MYSQL");
				}	else if (mapConnection.get("driver-class").equals("org.hsqldb.jdbc.JDBCDriver")){
					mapConnection.put("tipo-conexao", "HSQLDB");
				}	else if (mapConnection.get("driver-class").equals("com.teradata.jdbc.TeraDriver")){
					mapConnection.put("tipo-conexao", "TERADATA");
				} else if (mapConnection.get("driver-class").equals("org.postgresql.Driver")){
					mapConnection.put("tipo-conexao", "POSTGRESQL");
				} else if (mapConnection.get("driver-class").equals("net.ucanaccess.jdbc.UcanaccessDriver")){
					mapConnection.put("tipo-conexao", "MS ACCESS");
				} else if (mapConnection.get("driver-class").equals("org.firebirdsql.jdbc.FBDriver")){
					mapConnection.put("tipo-conexao", "FIREBIRD");
				}
			}
			JiangETLMultiServer.mapConnection = mapConnection;
			launcherJETL.getDataSource().C3P0DataSourceConfig(mapConnection.get("tipo-conexao"), mapConnection.get("driver-class"), mapConnection.get("string-conexao"), mapConnection.get("usuario"), mapConnection.get("senha"), "jetlClient");
			JiangUtils jUtils = new JiangUtils(mapConnection, 
			          strUserName,
					  true,
					  launcherJETL.getHomeDir());
			String blnResult = "true";
			try {
				blnResult = jUtils
						.connectionTest(mapConnectionTmp, Integer.MIN_VALUE);
				// Maps "OK" to "true" and "OK||JETL||detail" to "true||JETL||detail". Any other
				// reply stays as it is and counts as failure.
				if (blnResult.equals("OK")) {
					blnResult = "true";
				} else if (blnResult.startsWith("OK")) {
					blnResult = blnResult.replace("OK||JETL||",
							"true||JETL||");
				}

			} catch (Exception | OutOfMemoryError | NoClassDefFoundError ex) {
				ex.printStackTrace();
				// A thrown error becomes the result text, which is logged below and, not starting
				// with "true", makes the call report failure.
				blnResult = ex.toString();
			}
			if (blnResult.startsWith("true")){
				blnSuccess = true;
			}
			logger.info("ConnectionTest - [Result] - " + blnResult);

		}catch (Exception | OutOfMemoryError | NoClassDefFoundError ex){
			ex.printStackTrace();
			logger.error("ConnectionTest - [Result] - " + ex.toString());
			blnSuccess = false;
		}
		logger.info("[JiangETLMultiServerProtocol][processInput][TEST_CONNECTION_STRING] - Connection tested by user "
				+ strUserName);

		return blnSuccess;
	}

}
