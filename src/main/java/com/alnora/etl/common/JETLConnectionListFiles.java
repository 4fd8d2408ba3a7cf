/*
 * Lists the files reachable through a stored connection for one user, reporting them only through
 * the logger. listFiles parses a "||"-delimited request, loads the server's own database settings
 * from the config file, fills in a missing "tipo-conexao" from the driver class, publishes that
 * map on JiangETLMultiServer and configures the shared data source before building a JiangUtils
 * helper. The helper returns either an Exception or a map holding FILES and CURRENT_FOLDER. The
 * folder is normalised and each file is logged as one "JETL_FILE:" line. Failures at any step
 * produce a false return rather than a thrown error.
 */
package com.alnora.etl.common;

import com.alnora.etl.client.desktop.common.JiangUtils;
import com.alnora.etl.server.common.JiangETLMultiServer;

import java.util.HashMap;

public class JETLConnectionListFiles {
	
	/**
	 * Raw request, set once by the constructor and parsed again on each listFiles call.
	 */
	String strConnectionString = "";
	
	Logger logger = new Logger();
	
	/**
	 * Server connection settings, replaced on every call and also stored in the static
	 * JiangETLMultiServer.mapConnection.
	 */
	HashMap<String, String> mapConnection;
	
	public JETLConnectionListFiles(String _strConnectionString) {
		strConnectionString = _strConnectionString;
	}
	
	public boolean listFiles(){
		boolean blnSuccess = false;
		String strUserName = "";
		
		try {
			
			// Limit -1 keeps trailing empty fields, so "user1||/data||3||" yields four fields with
			// an empty file name. Fewer than three fields, or a non-numeric id, throws and the
			// outer catch returns false.
			String[] arrTheInput = strConnectionString.split("\\|\\|", -1);
			strUserName = arrTheInput[0];
			String strPath = arrTheInput[1];
			int intConnectionID = Integer.valueOf(arrTheInput[2]);
			String strFileName = "";

			// The file name is taken only when there are exactly four fields; any other count
			// leaves it empty.
			if (arrTheInput.length == 4){
				strFileName = arrTheInput[3];
			}
			
			
			mapConnection = JiangUtilsV2.readConfProperties(launcherJETL.getHomeDir() + 
					"/" + JiangConstants.strServerConfFile);
			mapConnection = JiangETLMultiServer.getParametersDB(mapConnection);
			// The type is filled in only when the config lacks it. An unlisted driver leaves it
			// null, and a missing driver-class makes equals throw into the outer catch.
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
			// Shared static state: after this line, other readers of
			// JiangETLMultiServer.mapConnection see the settings loaded by this call.
			JiangETLMultiServer.mapConnection = mapConnection;
			launcherJETL.getDataSource().C3P0DataSourceConfig(mapConnection.get("tipo-conexao"), mapConnection.get("driver-class"), mapConnection.get("string-conexao"), mapConnection.get("usuario"), mapConnection.get("senha"), "jetlClient");
			JiangUtils jUtils = new JiangUtils(mapConnection, 
			          strUserName,
					  true,
					  launcherJETL.getHomeDir(), logger);
			// The result is a string, either "true", "false" or the text of a caught error;
			// success means it starts with "true".
			String blnResult = "true";
			try {
				logger.info("getFilesFromConnection...");
				logger.info("path: " + strPath);
				logger.info("fileName: " + strFileName);
				Object fileList = jUtils
						.getFilesFromConnection(strPath,
								intConnectionID,
								launcherJETL.getMapConnection(), strFileName);
				// The helper reports errors by returning them. Rethrowing sends them to the inner
				// catch, so their text becomes the result.
				if (fileList instanceof Exception){
					throw (Exception)fileList;
				}
				HashMap<String, Object> mapFileConnectionDetail = null;
				
				mapFileConnectionDetail = (HashMap<String, Object>) ((HashMap) fileList);
				if (fileList != null) {

					logger.info("BEGIN LIST FILES...");
					HashMap<String, HashMap<String, Object>> files = (HashMap<String, HashMap<String, Object>>) mapFileConnectionDetail
							.get("FILES");
					strPath = (String) mapFileConnectionDetail
							.get("CURRENT_FOLDER");
					// A backslash anywhere selects Windows style. For example, "data" becomes
					// "data/" and then "/data/". "C:\tmp" becomes "C:\tmp\" with no leading
					// separator. "/data//" loses one trailing slash and becomes "/data/".
					String fileSeparator = (strPath.indexOf("\\") > -1 ? "\\": "/");
					if (!strPath.endsWith(fileSeparator)){
						strPath += fileSeparator;
					}
					if (!strPath.startsWith(fileSeparator) && fileSeparator.equals("/")){
						strPath = fileSeparator + strPath;
					}
					if (strPath.endsWith(fileSeparator + fileSeparator)){
						strPath = strPath.substring(0, strPath.length() -1 );
					}
					logger.info("JETL_CURRENT_FOLDER: " + strPath);
					String strLine = "";
					for (String tmpFile : files.keySet()) {
						HashMap<String, Object> lsEntryTmp = files.get(tmpFile);
						
						// Line format is key||DIRECTORY||FILENAME||SIZE||MODIFIED_DATE. A missing
						// MODIFIED_DATE throws, and the inner catch then makes the whole call
						// fail.
						strLine = tmpFile + "||" + lsEntryTmp.get("DIRECTORY")+
								"||" + lsEntryTmp.get("FILENAME")+
								"||" + lsEntryTmp.get("SIZE")+
								"||" + lsEntryTmp.get("MODIFIED_DATE").toString();
						logger.info("JETL_FILE: " + strLine);
					}
					
					
					logger.info("END LIST FILES...");

					blnResult = "true";										

				} else {

					blnResult = "false";

				}
				
				logger.info("[JiangETLMultiServerProtocol][processInput][GET_LIST_FILES_FROM_CONNECTION] - Lista de arquivos no diretorio obtida pelo usuario "
						+ strUserName);

			} catch (Exception | OutOfMemoryError | NoClassDefFoundError ex) {
				// Catching errors as well as exceptions keeps an out-of-memory or missing-class
				// failure from escaping; its text becomes the result.
				blnResult = ex.toString();
				
			}
			if (blnResult.startsWith("true")){
				blnSuccess = true;
			}
			logger.info("ConnectionListFiles - [Result] - " + blnResult);
			
		}catch (Exception | OutOfMemoryError | NoClassDefFoundError ex){
			logger.error("ConnectionListFiles - [Result] - " + ex.toString());
			blnSuccess = false;
		}
		
		// Logged whether the listing succeeded or failed.
		logger.info("[JiangETLMultiServerProtocol][processInput][GET_LIST_FILES_FROM_CONNECTION] - Connection listed by user "
				+ strUserName);
		
		return blnSuccess;
		
		
	}

}
