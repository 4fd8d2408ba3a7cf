/*
 * Wraps BigQuery and Cloud Storage work for an ETL job: reading a table's column list over JDBC,
 * streaming rows into a table, running SQL, exporting a query to CSV files in a bucket and
 * downloading them, and listing, uploading, downloading, moving and deleting bucket objects. Every
 * method except getColumnsTable and main builds its own client from the service-account JSON file
 * and an HTTP transport factory. When the proxy lookup returns a proxy, that factory copies the
 * jetl proxy properties into the JVM-wide http and https proxy properties. Bucket locations are
 * strings "bucket/folder/name", split at the first and last slash. exportSQL chains a folder
 * cleanup, executeSQL and a download pass. Messages go to the logger when one is set, otherwise to
 * standard output.
 */
package com.alnora.etl.common;

import com.google.api.client.googleapis.javanet.GoogleNetHttpTransport;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.gax.paging.Page;
import com.google.api.gax.retrying.RetrySettings;
import com.google.auth.http.HttpTransportFactory;
import com.google.auth.oauth2.ServiceAccountCredentials;
import com.google.cloud.bigquery.BigQuery;
import com.google.cloud.bigquery.BigQueryError;
import com.google.cloud.bigquery.BigQueryOptions;
import com.google.cloud.bigquery.InsertAllRequest;
import com.google.cloud.bigquery.InsertAllResponse;
import com.google.cloud.bigquery.QueryJobConfiguration;
import com.google.cloud.bigquery.TableId;
import com.google.cloud.http.HttpTransportOptions;
import com.google.cloud.storage.Blob;
import com.google.cloud.storage.BlobId;
import com.google.cloud.storage.BlobInfo;
import com.google.cloud.storage.Storage;
import com.google.cloud.storage.StorageOptions;
import com.alnora.etl.client.desktop.common.JiangUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.net.Proxy;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Instances keep only configuration; no client or connection is cached between calls, so each call
 * pays for reading credentials and building a client.
 */
public class BigQueryUtils {

	/**
	 * Used only for its getProxy lookup, which decides whether the proxy system properties are set
	 * before a transport is created.
	 */
	JiangUtils jUtils = null;
	String strHomeDir = "";
	/**
	 * When null, every method that reports progress falls back to System.out.
	 */
	Logger loggerTmp = null;
	
	/**
	 * Path of the service-account JSON file, read again by every cloud call; a missing file makes
	 * the FileInputStream constructor throw before any request is sent.
	 */
	String strJSONCredentialFile = "";
	String strProjectName = "";
	
	/**
	 * Buffer size in bytes (20480) for the stream that addFile uploads from.
	 */
	private static final int TAMANHO_BUFFER = 20480; // 20kb
	
	/**
	 * Leaves loggerTmp null, so output goes to standard output until setLogger is called.
	 */
	public BigQueryUtils(HashMap<String, String> mapConnection, String strUserName, String _strHomeDir, String _strJSONCredentialFile) {
		
		jUtils = new JiangUtils(mapConnection, strUserName, true, _strHomeDir);
		
		strHomeDir = _strHomeDir;
		strJSONCredentialFile = _strJSONCredentialFile;
	}
	
	/**
	 * Same as the other constructor, but also sets the logger used by executeSQL, exportSQL, list,
	 * addFile, renameFile and deleteFile.
	 */
	public BigQueryUtils(HashMap<String, String> mapConnection, String strUserName, String _strHomeDir, Logger _loggerTmp, String _strJSONCredentialFile) {
		
		jUtils = new JiangUtils(mapConnection, strUserName, true, _strHomeDir);
		
		strHomeDir = _strHomeDir;
		loggerTmp = _loggerTmp;
		
		strJSONCredentialFile = _strJSONCredentialFile;
	}
	
	/**
	 * Takes effect for messages written by later calls only.
	 */
	public void setLogger(Logger _loggerTmp) {
		loggerTmp = _loggerTmp;
	}
	
	/**
	 * Reads the columns and its type from table.
	 * @param  strTableName A string table name with format database_name.schema_name.table_name
	 * @return A LinkedHashMap wit column name as key and column type as value
	 */
	public LinkedHashMap<String, String> getColumnsTable(String strTableName, Connection connSQLTmp) throws Exception {		
		
		String[] arrParameters = null;
		String strDatabaseNameTmp = "";
		String strSchemaNameTmp = "";
		String strTableNameTmp = "";
		
		// The split is on literal dots, so a name part that itself contains a dot is cut into two
		// parts.
		arrParameters = strTableName.split("\\.");
		if (arrParameters.length < 2) {
			Exception ex = new Exception("Table Name must include database and schema -> database_name.schema_name.table_name");
			throw ex;
		}		
		
		// Worked split: "proj.ds.tbl" gives database "proj", schema "ds", table "tbl"; "ds.tbl"
		// gives database "", schema "ds", table "tbl". With four or more parts, database and
		// schema are both "" and the table is the first part.
		strDatabaseNameTmp = ((arrParameters.length == 3) ? arrParameters[0]: "").trim();
		strSchemaNameTmp = ((arrParameters.length == 3) ? arrParameters[1] : ((arrParameters.length == 2) ? arrParameters[0]: "")).trim();
		strTableNameTmp = ((arrParameters.length == 3) ? arrParameters[2] : ((arrParameters.length == 2) ? arrParameters[1]: arrParameters[0])).trim();
		
		LinkedHashMap<String, String> lstColumns = new LinkedHashMap<String, String>();
		
		// Database and schema are backtick-quoted into the FROM clause, so the view is read as
		// `proj`.`ds`.INFORMATION_SCHEMA.COLUMNS. The nullif/coalesce pair makes an empty database
		// parameter match any table_catalog, and the ordinal_position sort returns columns in
		// table order.
		String strSQL = "SELECT column_name, data_type FROM " + ((!strDatabaseNameTmp.equals("")) ? quoteIdentifier(strDatabaseNameTmp) + "." : "") + ((!strSchemaNameTmp.equals("")) ? quoteIdentifier(strSchemaNameTmp) + "." : "") + "INFORMATION_SCHEMA.COLUMNS where table_catalog = coalesce(nullif(?, ''), table_catalog) and table_schema = ? and table_name = ? ORDER BY ordinal_position";		
		// Only the FROM path is built from text; catalog, schema and table values are bound as
		// parameters, so quoting there is left to the driver.
		PreparedStatement stmt = connSQLTmp.prepareStatement(strSQL);
		stmt.setString(1, strDatabaseNameTmp);
		stmt.setString(2, strSchemaNameTmp);
		stmt.setString(3, strTableNameTmp);
		
		ResultSet rs = stmt.executeQuery();
		// A LinkedHashMap keeps the ordinal_position order from the query; a repeated column name
		// would overwrite the earlier type.
		while (rs.next()) {			
			lstColumns.put(rs.getString(1), rs.getString(2));
		}
		
		rs.close();
		rs = null;
		
		stmt.close();
		stmt = null;
		
		// An empty result is treated as a missing table, so callers never receive an empty map.
		if (lstColumns.size() <= 0) {
			Exception ex = new Exception("Table not found table_catalog [" + strDatabaseNameTmp + "], table_schema [" + strSchemaNameTmp + "] and table_name [" + strTableNameTmp + "]");
			throw ex;
		}
		
		return lstColumns;
	}
	
	/**
	 * Wraps one name part in backticks for use as a BigQuery identifier, accepting a name that is
	 * already wrapped once.
	 */
	private static String quoteIdentifier(String strName) throws Exception {
		String strNameTmp = strName;
		// Example: "`ds`" is unwrapped to "ds" and rewrapped as "`ds`". A lone "`" has length 1,
		// so it is not unwrapped and is rejected below.
		if (strNameTmp.length() >= 2 && strNameTmp.startsWith("`") && strNameTmp.endsWith("`")) {
			strNameTmp = strNameTmp.substring(1, strNameTmp.length() - 1);
		}
		// Any backtick or backslash left after unwrapping throws, because either could end the
		// quoted identifier early; "a`b" fails here.
		if (strNameTmp.indexOf('`') > -1 || strNameTmp.indexOf('\\') > -1) {
			throw new Exception("Invalid identifier [" + strName + "]");
		}
		return "`" + strNameTmp + "`";
	}
	
	/**
	 * Insert all rows data into table <code>strTableName</code>.
	 * @param  strTableName A string table name with format database.schema.table
	 * @param  lstRows A list of values, being each entry a table row
	 */
	public void insertAllRows(String strTableName, String strHomeDir, ArrayList<Map<String, Object>> lstRows) throws Exception {
		
		String strDatabaseNameTmp = "";
		String strSchemaNameTmp = "";
		String strTableNameTmp = "";
		String[] arrParameters = null;
							
		// Same split as getColumnsTable, so "proj.ds.tbl" and "ds.tbl" are both accepted here too.
		arrParameters = strTableName.split("\\.");
		if (arrParameters.length < 2) {
			Exception ex = new Exception("Table Name must include database and schema -> database_name.schema_name.table_name");
			throw ex;
		}
		
		strDatabaseNameTmp = ((arrParameters.length == 3) ? arrParameters[0]: "").trim();
		strSchemaNameTmp = ((arrParameters.length == 3) ? arrParameters[1] : ((arrParameters.length == 2) ? arrParameters[0]: "")).trim();
		strTableNameTmp = ((arrParameters.length == 3) ? arrParameters[2] : ((arrParameters.length == 2) ? arrParameters[1]: arrParameters[0])).trim();		
		
		File credentialsPath = new File(strJSONCredentialFile);
		// The anonymous factory reads strHomeDir from this method's parameter, which shadows the
		// field, so the proxy lookup uses the directory passed by the caller.
		HttpTransportFactory httpTransportFactory = new HttpTransportFactory() {
			@Override
		    public HttpTransport create() {
		    	NetHttpTransport transport = null;
		    	
		    	try {
		    		
		    		// The returned Proxy is only tested for null; the host and port come from the
		    		// jetl.proxyHost and jetl.proxyPort system properties instead.
		    		Proxy proxy = jUtils.getProxy(strHomeDir);	    		
		    		if (proxy != null) {
		    			// These are JVM-wide properties, so once set they also affect every later
		    			// HTTP connection in the process, including those of other threads and
		    			// clients.
		    			System.setProperty("http.proxyHost", System.getProperty("jetl.proxyHost"));
		            	System.setProperty("http.proxyPort", System.getProperty("jetl.proxyPort"));
		            	System.setProperty("https.proxyHost", System.getProperty("jetl.proxyHost"));
		            	System.setProperty("https.proxyPort", System.getProperty("jetl.proxyPort"));
		    			
			            // Both branches build the same trusted transport; the only difference is
			            // whether the proxy properties were set first.
			            transport = GoogleNetHttpTransport.newTrustedTransport();
			        } else {			        	
			        	transport = GoogleNetHttpTransport.newTrustedTransport();
			        }
		    		
		        } catch (Exception ex) {		        				        	
		        	// Any failure is printed and the factory returns null instead of a transport.
		        	System.out.println("Error - " + ex.toString());		        	
		        }
		    	
		        return transport;
		    }
		};
		ServiceAccountCredentials credentials;
		try (FileInputStream serviceAccountStream = new FileInputStream(credentialsPath)) {						
			// Passing the factory makes token requests for these credentials go through the same
			// transport as the API calls.
			credentials = ServiceAccountCredentials.fromStream(serviceAccountStream, httpTransportFactory);
		}
		
		HttpTransportOptions.Builder httpOptionsBuilder =com.google.cloud.http.HttpTransportOptions.newBuilder();
		// The same factory serves the BigQuery client, so data requests and token requests share
		// the proxy settings.
		com.google.cloud.http.HttpTransportOptions httpTransportOptions = httpOptionsBuilder.setHttpTransportFactory(httpTransportFactory)														  
														  .build();
		BigQueryOptions.Builder bqo = BigQueryOptions.newBuilder();
		bqo.setTransportOptions(httpTransportOptions);						
		bqo.setCredentials(credentials);
		// Backticks are removed because the project id and TableId take raw names, while callers
		// may pass the project already quoted; schema and table names are used as given.
		if (!strDatabaseNameTmp.equals("")) bqo.setProjectId(strDatabaseNameTmp.replace("`", ""));		
		BigQuery bigquery = bqo.build().getService();
				
		TableId tableId = null;
		// Without a database part, the table id has no project and the client's project applies.
		if (!strDatabaseNameTmp.equals("")) {
			tableId = TableId.of(strDatabaseNameTmp.replace("`", ""), strSchemaNameTmp, strTableNameTmp);
		} else {
			tableId = TableId.of(strSchemaNameTmp, strTableNameTmp);
		}
		
		// Each map is one row, keyed by column name; no insert ids are added, so a retried request
		// can insert the same rows again.
		InsertAllRequest.Builder builder2 = InsertAllRequest.newBuilder(tableId);
		for (Map<String, Object> row: lstRows) {
			builder2.addRow(row);
		}
		
		try {
			// Wait 5 seconds before inserting
			SleepUtils sleepUtils = new SleepUtils();
			sleepUtils.sleep(5000);
			
			// All rows go out in a single request, so the batch size is whatever the caller passes
			// in lstRows.
			InsertAllResponse response = bigquery.insertAll(builder2.build());
			
			// Wait 1 second after inserting
			sleepUtils = new SleepUtils();
			sleepUtils.sleep(1000);
			
			// Errors are grouped per row index; only the error lists are put into the message, not
			// the row numbers.
			if (response.hasErrors()) {
				// If any of the insertions failed, this lets you inspect the errors
				String strMessage = "";
				for (Map.Entry<Long, List<BigQueryError>> entry : response.getInsertErrors().entrySet()) {									  
					strMessage += "Response error: \n" + entry.getValue() + "\n";
				}
				
				Exception ex = new Exception(strMessage);
				throw ex;
			}
		} catch (Exception ex) {
			// The row-error exception built above is caught here too, but its text ends with a
			// newline, so it is rethrown. Only other exceptions whose text ends in "is truncated."
			// lead to one more attempt after a 240000 ms wait.
			if (ex.toString().endsWith("is truncated.")) {
				// Wait 4 minutes to execute again
				SleepUtils sleepUtils = new SleepUtils();
				sleepUtils.sleep(240000);
				
				// This second attempt is outside any try, so its exceptions reach the caller
				// directly, and a row error throws without a further retry.
				InsertAllResponse response = bigquery.insertAll(builder2.build());
				if (response.hasErrors()) {
					// If any of the insertions failed, this lets you inspect the errors
					String strMessage = "";
					for (Map.Entry<Long, List<BigQueryError>> entry : response.getInsertErrors().entrySet()) {									  
						strMessage += "Response error: \n" + entry.getValue() + "\n";
					}
					
					Exception ex2 = new Exception(strMessage);
					throw ex2;
				}
			} else {
				throw ex;
			}
		}
	}
	
	public void executeSQL(String strSQL) throws Exception {
		
		// Builds a BigQuery client the same way as insertAllRows, but the factory reads the
		// strHomeDir field, since this method has no such parameter.
		File credentialsPath = new File(strJSONCredentialFile);
		HttpTransportFactory httpTransportFactory = new HttpTransportFactory() {
			@Override
		    public HttpTransport create() {	        	    			
				NetHttpTransport transport = null;
		    	
		    	try {
		    		
		    		Proxy proxy = jUtils.getProxy(strHomeDir);	    		
		    		if (proxy != null) {
		    			System.setProperty("http.proxyHost", System.getProperty("jetl.proxyHost"));
		            	System.setProperty("http.proxyPort", System.getProperty("jetl.proxyPort"));
		            	System.setProperty("https.proxyHost", System.getProperty("jetl.proxyHost"));
		            	System.setProperty("https.proxyPort", System.getProperty("jetl.proxyPort"));

			            transport = GoogleNetHttpTransport.newTrustedTransport();
			        } else {			        	
			        	transport = GoogleNetHttpTransport.newTrustedTransport();
			        }
		    		
		        } catch (Exception ex) {		        				        	
		        	System.out.println("Error - " + ex.toString());		        	
		        }
		    	
		        return transport;
		    }
		};
		ServiceAccountCredentials credentials;
		try (FileInputStream serviceAccountStream = new FileInputStream(credentialsPath)) {						
			credentials = ServiceAccountCredentials.fromStream(serviceAccountStream, httpTransportFactory);
		}
		
		HttpTransportOptions.Builder httpOptionsBuilder =com.google.cloud.http.HttpTransportOptions.newBuilder();
		com.google.cloud.http.HttpTransportOptions httpTransportOptions = httpOptionsBuilder.setHttpTransportFactory(httpTransportFactory)
														  .build();
				
		// No project id is set here, unlike insertAllRows, so table names in strSQL should be
		// fully qualified when the client's project is not the target one.
		BigQueryOptions.Builder bqo = BigQueryOptions.newBuilder();
		bqo.setTransportOptions(httpTransportOptions);						
		bqo.setCredentials(credentials);						
		BigQuery bigquery = bqo.build().getService();		
		
		try {
			
			if (loggerTmp != null) {
				loggerTmp.info("Begin execution of SQL - " + strSQL);
			} else {
				System.out.println("Begin execution of SQL - " + strSQL);
			}
								
			// query runs the statement as a job and waits for it to finish; the result rows are
			// discarded, so this suits DDL, DML and EXPORT DATA rather than reads.
			bigquery.query(QueryJobConfiguration.of(strSQL));
						
			if (loggerTmp != null) {
				loggerTmp.info("Query performed successfully.");
			} else {
				System.out.println("Query performed successfully.");
			}
		} catch (Exception ex) {			
			// The exception is rethrown unchanged; the catch adds no logging, so the failed SQL is
			// known only from the "Begin execution" message.
			throw ex;
		}				
	}
	
	public ArrayList<String> exportSQL(String strSQL, String bucketNameTmp, String strDestinyFolder, boolean blnHeader, String strFieldDelimiter, boolean blnGzip) throws Exception {			
		
		// Worked split of "b/f/out.csv": bucket "b", folder "f", file prefix "out.csv", trimmed to
		// "out" below. For "b/out.csv" the folder is "" because there is no second slash. Unlike
		// the other bucket methods, no trimming or leading-slash removal is done here.
		String bucketName = ((bucketNameTmp.indexOf("/") > -1) ? bucketNameTmp.substring(0, bucketNameTmp.indexOf("/")) : bucketNameTmp);
		String folderName = ((bucketNameTmp.indexOf("/", bucketNameTmp.indexOf("/") + 1) > -1) ? bucketNameTmp.substring(bucketNameTmp.indexOf("/") + 1, bucketNameTmp.lastIndexOf("/")) : "");
		String strPrefixFileName = ((bucketNameTmp.indexOf("/") > -1) ? bucketNameTmp.substring(bucketNameTmp.lastIndexOf("/") + 1) : ""); // Name without extension

		ArrayList<String> arrFiles = new ArrayList<String>();
		// Everything from the first dot on is dropped, so "out.v2.csv" becomes "out".
		if (strPrefixFileName.indexOf(".") > -1) strPrefixFileName = strPrefixFileName.substring(0, strPrefixFileName.indexOf(".")); 		
		
		HttpTransportFactory httpTransportFactory = new HttpTransportFactory() {
			@Override
		    public HttpTransport create() {	        	    			
				NetHttpTransport transport = null;
		    	
		    	try {
		    		
		    		Proxy proxy = jUtils.getProxy(strHomeDir);	    		
		    		if (proxy != null) {
		    			System.setProperty("http.proxyHost", System.getProperty("jetl.proxyHost"));
		            	System.setProperty("http.proxyPort", System.getProperty("jetl.proxyPort"));
		            	System.setProperty("https.proxyHost", System.getProperty("jetl.proxyHost"));
		            	System.setProperty("https.proxyPort", System.getProperty("jetl.proxyPort"));

			            transport = GoogleNetHttpTransport.newTrustedTransport();
			        } else {			        	
			        	transport = GoogleNetHttpTransport.newTrustedTransport();
			        }
		    		
		        } catch (Exception ex) {		        				        	
		        	System.out.println("Error - " + ex.toString());		        	
		        }
		    	
		        return transport;
		    }
		};
		HttpTransportOptions.Builder httpOptionsBuilder =com.google.cloud.http.HttpTransportOptions.newBuilder();
		// Connect timeout is 60000 ms, and a read timeout of 0 means reads wait without limit,
		// which lets the later downloads of large exports finish.
		com.google.cloud.http.HttpTransportOptions httpTransportOptions = httpOptionsBuilder.setHttpTransportFactory(httpTransportFactory)
														  .setConnectTimeout(60000)
														  .setReadTimeout(0)
														  .build();
		
		// The bucket name is also used as the Storage project id; up to 5 attempts are allowed per
		// request by the retry settings.
		Storage storage = StorageOptions.newBuilder().setProjectId(bucketName)	      
	      .setCredentials(ServiceAccountCredentials.fromStream(new FileInputStream(strJSONCredentialFile)))
	      .setRetrySettings(RetrySettings.newBuilder().setMaxAttempts(5).build())
	      .setTransportOptions(httpTransportOptions)	      
	      .build()
	      .getService();
											
		// List objects with the given prefix in batches
		Page<Blob> blobs =
	    storage.list(
	        bucketName,
	        Storage.BlobListOption.prefix(folderName + "/"),
	        Storage.BlobListOption.currentDirectory());
		
		boolean blnSucess = false;
		// The folder is emptied first because the export writes under a wildcard and the download
		// pass below takes every file in the folder; leftovers from an earlier run would otherwise
		// be downloaded as well. All files directly in the folder are removed, not only those
		// starting with the prefix.
		for (Blob blob : blobs.iterateAll()) {
			
			if (loggerTmp != null) {
				loggerTmp.info("[CleanupFolder] Removing - " + blob.getName());
			} else {
				System.out.println("[CleanupFolder] Removing - " + blob.getName());
			}
			
			// With currentDirectory, subfolders appear as directory entries and are skipped, so
			// objects in subfolders stay untouched; a failed delete is logged and the loop goes
			// on.
			if (!blob.isDirectory()) {
				blnSucess = storage.delete(blob.getBlobId());
				if (!blnSucess) {
					if (loggerTmp != null) {
						loggerTmp.info("Cannot delete blob - " + blob.getName());
					} else {
						System.out.println("Cannot delete blob - " + blob.getName());
					}
					continue;
				}	
			}
		}
		
		strSQL = "EXPORT DATA\r\n" + 
				 "  OPTIONS (\r\n" + 
				 "    uri = 'gs://" + bucketName + "/" + folderName + "/" + strPrefixFileName + "*.csv" + ((blnGzip) ? ".gz" : "") + "',\r\n" +
				 "    format = 'csv',\r\n" + 
				 "    overwrite = true,\r\n" + 
				 ((blnGzip) ? "    compression = gzip,\r\n" : "") +
				 "    header = " + ((blnHeader) ? "true" : "false") + ",\r\n" + 
				 "    field_delimiter = '" + strFieldDelimiter + "')\r\n" + 
				 "AS (\r\n" + 
				 strSQL + ")\r\n" + ";";
		
		// Perform command
		executeSQL(strSQL);
		
		// Listed again after the export so the new shard files are seen; the earlier page is out
		// of date.
		blobs =
		    storage.list(
		        bucketName,
		        Storage.BlobListOption.prefix(folderName + "/"),
		        Storage.BlobListOption.currentDirectory());
		
		// Download file
		for (Blob blob : blobs.iterateAll()) {

			if (!blob.isDirectory()) {
				
				if (loggerTmp != null) {
					loggerTmp.info("[Downloading] File - " + blob.getName());
				} else {
					System.out.println("[Downloading] File - " + blob.getName());
				}
				
		        // The substring keeps the leading slash of the last segment, so "f/out0.csv" is
		        // saved as strDestinyFolder + "//out0.csv"; the same text is returned below.
		        blob.downloadTo(Paths.get(strDestinyFolder + "/" + blob.getName().substring(blob.getName().lastIndexOf("/"))));
		        arrFiles.add(strDestinyFolder + "/" + blob.getName().substring(blob.getName().lastIndexOf("/")));
			}		      
		}
		
		if (loggerTmp != null) {
			loggerTmp.info("Commands performed successfully.");
		} else {
			System.out.println("Commands performed successfully.");
		}
		
		// Holds one local path per downloaded file, in listing order; it is empty when the export
		// wrote nothing under the folder.
		return arrFiles;
	}
	
	/**
	 * Lists the files and, unless blnOnlyFiles is set, the subfolders directly inside one bucket
	 * folder, filtered by strFilename, keyed by their last name segment.
	 */
	public HashMap<String, HashMap<String, Object>> list(String bucketNameTmp, String strFilename, boolean blnOnlyFiles) throws Exception {
								
		// Trimming and removing one leading slash let "/b/f/" and "b/f/" name the same place.
		bucketNameTmp = bucketNameTmp.trim();
		if (bucketNameTmp.startsWith("/")) bucketNameTmp = bucketNameTmp.substring(1);				
		
		// The folder only counts when there is a second slash: "b/f/" lists folder "f", while
		// "b/f" lists the bucket root, because "f" is taken as a file name.
		String bucketName = ((bucketNameTmp.indexOf("/") > -1) ? bucketNameTmp.substring(0, bucketNameTmp.indexOf("/")) : bucketNameTmp);
		String folderName = ((bucketNameTmp.indexOf("/", bucketNameTmp.indexOf("/") + 1) > -1) ? bucketNameTmp.substring(bucketNameTmp.indexOf("/") + 1, bucketNameTmp.lastIndexOf("/")) : "");
		String strPrefixFileName = ((bucketNameTmp.indexOf("/") > -1) ? bucketNameTmp.substring(bucketNameTmp.lastIndexOf("/") + 1) : ""); // Name without extension
		if (strPrefixFileName.indexOf(".") > -1) strPrefixFileName = strPrefixFileName.substring(0, strPrefixFileName.indexOf(".")); 		
		
		HttpTransportFactory httpTransportFactory = new HttpTransportFactory() {
			@Override
		    public HttpTransport create() {	        	    			
				NetHttpTransport transport = null;
		    	
		    	try {
		    		
		    		Proxy proxy = jUtils.getProxy(strHomeDir);	    		
		    		if (proxy != null) {
		    			System.setProperty("http.proxyHost", System.getProperty("jetl.proxyHost"));
		            	System.setProperty("http.proxyPort", System.getProperty("jetl.proxyPort"));
		            	System.setProperty("https.proxyHost", System.getProperty("jetl.proxyHost"));
		            	System.setProperty("https.proxyPort", System.getProperty("jetl.proxyPort"));

			            transport = GoogleNetHttpTransport.newTrustedTransport();
			        } else {			        	
			        	transport = GoogleNetHttpTransport.newTrustedTransport();
			        }
		    		
		        } catch (Exception ex) {		        				        	
		        	System.out.println("Error - " + ex.toString());		        	
		        }
		    	
		        return transport;
		    }
		};
		HttpTransportOptions.Builder httpOptionsBuilder =com.google.cloud.http.HttpTransportOptions.newBuilder();
		com.google.cloud.http.HttpTransportOptions httpTransportOptions = httpOptionsBuilder.setHttpTransportFactory(httpTransportFactory)
														  .build();
		// No retry settings or timeouts are set here, so library defaults apply, unlike exportSQL.
		Storage storage = StorageOptions.newBuilder().setProjectId(bucketName)	      
	      .setCredentials(ServiceAccountCredentials.fromStream(new FileInputStream(strJSONCredentialFile)))
	      .setTransportOptions(httpTransportOptions)
	      .build()
	      .getService();
		
		HashMap<String, HashMap<String, Object>> mapLsEntry = new HashMap<String, HashMap<String, Object>>();
		boolean blnValidFile = false;
		String strFilenameTmp = "";
		
		// List objects with the given prefix in batches
		Page<Blob> blobs =
	    storage.list(
	        bucketName,
	        Storage.BlobListOption.prefix((folderName.equals("")) ? "" : folderName + "/"),
	        Storage.BlobListOption.currentDirectory());
		
		// An empty folder uses the empty prefix, which lists the top level of the bucket.
		for (Blob blob : blobs.iterateAll()) {			
			
			if (!blob.isDirectory()) {
				
				blnValidFile = false;
				// Only the last path segment is compared and returned; for a subfolder entry
				// "f/sub/" this gives "sub".
				strFilenameTmp = Paths.get(blob.getName()).getFileName().toString();
				// Only the first star is a wildcard: "out*.csv" splits into prefix "out" and
				// suffix ".csv", so "out_1.csv" matches and "in_1.csv" does not. "*" alone matches
				// every name. A later star stays literal in the suffix.
				if (strFilename.indexOf("*") >= 0) {
					String strPrefix = ((strFilename.substring(0, strFilename.indexOf("*")) == null) ? "" : strFilename.substring(0, strFilename.indexOf("*")));
					String strSuffix = ((strFilename.substring(strFilename.indexOf("*")+1, strFilename.length()) == null) ? "" : strFilename.substring(strFilename.indexOf("*")+1, strFilename.length()));
					blnValidFile = (((strPrefix.equals("")) ? true : strFilenameTmp.startsWith(strPrefix)) &&
									((strSuffix.equals("")) ? true : strFilenameTmp.endsWith(strSuffix)));						
				} else if (strFilename.equals("")) {
					blnValidFile = true;
				} else {
					// Without a star, a non-empty filter must equal the name exactly, case
					// included.
					blnValidFile = strFilenameTmp.equals(strFilename);
				}
				
				if (blnValidFile) {
					HashMap<String, Object> mapAttrTmp = new HashMap<String, Object>();
					// SIZE is the object size in bytes and MODIFIED_DATE the update time from the
					// object's metadata.
					mapAttrTmp.put("DIRECTORY", blob.isDirectory());
					mapAttrTmp.put("FILENAME", strFilenameTmp);
					mapAttrTmp.put("SIZE", blob.getSize());
					mapAttrTmp.put("MODIFIED_DATE", blob.getUpdateTime());							
				
					// Entries are keyed by last name segment, so a subfolder with the same name as
					// a file replaces the file's entry, depending on listing order.
					mapLsEntry.put(strFilenameTmp, mapAttrTmp);
				}
			} else {
				
				// Directory entries use the same filter as files, so "*.csv" normally leaves out
				// all subfolders.
				if (!blnOnlyFiles) {
					blnValidFile = false;
					strFilenameTmp = Paths.get(blob.getName()).getFileName().toString();
					if (strFilename.indexOf("*") >= 0) {
						String strPrefix = ((strFilename.substring(0, strFilename.indexOf("*")) == null) ? "" : strFilename.substring(0, strFilename.indexOf("*")));
						String strSuffix = ((strFilename.substring(strFilename.indexOf("*")+1, strFilename.length()) == null) ? "" : strFilename.substring(strFilename.indexOf("*")+1, strFilename.length()));
						blnValidFile = (((strPrefix.equals("")) ? true : strFilenameTmp.startsWith(strPrefix)) &&
										((strSuffix.equals("")) ? true : strFilenameTmp.endsWith(strSuffix)));						
					} else if (strFilename.equals("")) {
						blnValidFile = true;
					} else {
						blnValidFile = strFilenameTmp.equals(strFilename);
					}
					
					if (blnValidFile) {
						HashMap<String, Object> mapAttrTmp = new HashMap<String, Object>();
						mapAttrTmp.put("DIRECTORY", true);
						mapAttrTmp.put("FILENAME", strFilenameTmp);
						// Folders have no size or time, so empty strings are stored; callers
						// reading SIZE must allow both a number and a string.
						mapAttrTmp.put("SIZE", "");
						mapAttrTmp.put("MODIFIED_DATE", "");							
					
						mapLsEntry.put(strFilenameTmp, mapAttrTmp);
					}
				}
			}
		}
	
		return mapLsEntry;
	}
	
	/**
	 * Uploads one local file into a bucket folder, keeping the local file name; returns true after
	 * the upload and throws on any failure.
	 */
	public boolean addFile(String sourceTmp, String bucketNameTmp) throws Exception {
		File sourceFile = new File(sourceTmp);							

		bucketNameTmp = bucketNameTmp.trim();
		if (bucketNameTmp.startsWith("/")) bucketNameTmp = bucketNameTmp.substring(1);
		
		// Only the folder is taken from the target; a last segment after the final slash is
		// ignored, so the upload always uses the local file name.
		String bucketName = ((bucketNameTmp.indexOf("/") > -1) ? bucketNameTmp.substring(0, bucketNameTmp.indexOf("/")) : bucketNameTmp);
		String folderName = ((bucketNameTmp.indexOf("/", bucketNameTmp.indexOf("/") + 1) > -1) ? bucketNameTmp.substring(bucketNameTmp.indexOf("/") + 1, bucketNameTmp.lastIndexOf("/")) : "");	

		HttpTransportFactory httpTransportFactory = new HttpTransportFactory() {
			@Override
		    public HttpTransport create() {	        	    			
				NetHttpTransport transport = null;
		    	
		    	try {
		    		
		    		Proxy proxy = jUtils.getProxy(strHomeDir);	    		
		    		if (proxy != null) {
		    			System.setProperty("http.proxyHost", System.getProperty("jetl.proxyHost"));
		            	System.setProperty("http.proxyPort", System.getProperty("jetl.proxyPort"));
		            	System.setProperty("https.proxyHost", System.getProperty("jetl.proxyHost"));
		            	System.setProperty("https.proxyPort", System.getProperty("jetl.proxyPort"));

			            transport = GoogleNetHttpTransport.newTrustedTransport();
			        } else {			        	
			        	transport = GoogleNetHttpTransport.newTrustedTransport();
			        }
		    		
		        } catch (Exception ex) {		        				        	
		        	System.out.println("Error - " + ex.toString());		        	
		        }
		    	
		        return transport;
		    }
		};
		HttpTransportOptions.Builder httpOptionsBuilder =com.google.cloud.http.HttpTransportOptions.newBuilder();
		com.google.cloud.http.HttpTransportOptions httpTransportOptions = httpOptionsBuilder.setHttpTransportFactory(httpTransportFactory)
														  .build();
		
		Storage storage = StorageOptions.newBuilder().setProjectId(bucketName)	      
	      .setCredentials(ServiceAccountCredentials.fromStream(new FileInputStream(strJSONCredentialFile)))
	      .setTransportOptions(httpTransportOptions)
	      .build()
	      .getService();
							
		// Worked names: source "/tmp/a.csv" with target "b/f/" becomes object "f/a.csv" in bucket
		// "b"; with target "b/f" the folder is "" and the object is "a.csv" at the bucket root.
		BlobId blobId = BlobId.of(bucketName, ((folderName != null && !folderName.equals("")) ? folderName + ((!folderName.endsWith("/")) ? "/" : "") : "") + sourceFile.getName());
	    BlobInfo blobInfo = BlobInfo.newBuilder(blobId).build();
	    
	    // Read the upload with a small buffer
	    BufferedInputStream input = new BufferedInputStream(new FileInputStream(sourceFile.getAbsolutePath()), TAMANHO_BUFFER);
	    
	    // The content is streamed from the buffered input; an existing object with the same name
	    // is overwritten.
	    storage.create(blobInfo, input);
	    
	    if (loggerTmp != null) {
			loggerTmp.info(
			        "File "
			            + sourceFile.getAbsolutePath()
			            + " uploaded to bucket "
			            + bucketName
			            + " as "
			            + blobId.getName());
		} else {
			System.out.println(
			        "File "
			            + sourceFile.getAbsolutePath()
			            + " uploaded to bucket "
			            + bucketName
			            + " as "
			            + blobId.getName());
		}
		
		return true;
	}
	
	/**
	 * Downloads one object, named by "bucket/folder/file", into the local directory destTmp under
	 * the same file name.
	 */
	public boolean readFile(String bucketNameTmp, String destTmp) throws Exception {
		
		bucketNameTmp = bucketNameTmp.trim();
		if (bucketNameTmp.startsWith("/")) bucketNameTmp = bucketNameTmp.substring(1);
		
		// Worked split: "b/f/data.csv" gives bucket "b", folder "f", file "data.csv"; "b/data.csv"
		// gives folder "" and file "data.csv". A deeper path such as "b/x/y/z.csv" keeps "x/y" as
		// the folder.
		String bucketName = ((bucketNameTmp.indexOf("/") > -1) ? bucketNameTmp.substring(0, bucketNameTmp.indexOf("/")) : bucketNameTmp);
		String folderName = ((bucketNameTmp.indexOf("/", bucketNameTmp.indexOf("/") + 1) > -1) ? bucketNameTmp.substring(bucketNameTmp.indexOf("/") + 1, bucketNameTmp.lastIndexOf("/")) : "");
		String strFileName = ((bucketNameTmp.indexOf("/") > -1) ? bucketNameTmp.substring(bucketNameTmp.lastIndexOf("/") + 1) : "");

		
		HttpTransportFactory httpTransportFactory = new HttpTransportFactory() {
			@Override
		    public HttpTransport create() {	        	    			
				NetHttpTransport transport = null;
		    	
		    	try {
		    		
		    		Proxy proxy = jUtils.getProxy(strHomeDir);	    		
		    		if (proxy != null) {
		    			System.setProperty("http.proxyHost", System.getProperty("jetl.proxyHost"));
		            	System.setProperty("http.proxyPort", System.getProperty("jetl.proxyPort"));
		            	System.setProperty("https.proxyHost", System.getProperty("jetl.proxyHost"));
		            	System.setProperty("https.proxyPort", System.getProperty("jetl.proxyPort"));

			            transport = GoogleNetHttpTransport.newTrustedTransport();
			        } else {			        	
			        	transport = GoogleNetHttpTransport.newTrustedTransport();
			        }
		    		
		        } catch (Exception ex) {		        				        	
		        	System.out.println("Error - " + ex.toString());		        	
		        }
		    	
		        return transport;
		    }
		};
		HttpTransportOptions.Builder httpOptionsBuilder =com.google.cloud.http.HttpTransportOptions.newBuilder();
		com.google.cloud.http.HttpTransportOptions httpTransportOptions = httpOptionsBuilder.setHttpTransportFactory(httpTransportFactory)
														  .build();
		
		Storage storage = StorageOptions.newBuilder().setProjectId(bucketName)	      
	      .setCredentials(ServiceAccountCredentials.fromStream(new FileInputStream(strJSONCredentialFile)))
	      .setTransportOptions(httpTransportOptions)
	      .build()
	      .getService();
							
		// storage.get returns null for a missing object, which is turned into an exception below
		// so the caller never gets false.
		Blob blob = storage.get(BlobId.of(bucketName, ((folderName.equals("")) ? "" : folderName + "/") + strFileName));		
		
		if (blob == null) {
			throw new Exception("The object " + strFileName + " wasn't found in " + bucketName);
		}
		// The destination directory is not created here; destTmp must already exist.
		blob.downloadTo(Paths.get(destTmp + "/" + strFileName));
		
		// This message always goes to standard output, even when a logger is set.
		System.out.println(
		        "Downloaded object "
		            + folderName + "/" + strFileName
		            + " from bucket name "
		            + bucketName
		            + " to "
		            + destTmp);
		
		return true;		
	}
	
	/**
	 * Moves an object by copying it to the destination path and then deleting the source; both
	 * arguments use the "bucket/folder/file" form.
	 */
	public boolean renameFile(String bucketNameTmp, String destinyBucketNameTmp) throws Exception {
		
		bucketNameTmp = bucketNameTmp.trim();
		if (bucketNameTmp.startsWith("/")) bucketNameTmp = bucketNameTmp.substring(1);
		
		String bucketName = ((bucketNameTmp.indexOf("/") > -1) ? bucketNameTmp.substring(0, bucketNameTmp.indexOf("/")) : bucketNameTmp);
		String folderName = ((bucketNameTmp.indexOf("/", bucketNameTmp.indexOf("/") + 1) > -1) ? bucketNameTmp.substring(bucketNameTmp.indexOf("/") + 1, bucketNameTmp.lastIndexOf("/")) : "");
		String strFileName = ((bucketNameTmp.indexOf("/") > -1) ? bucketNameTmp.substring(bucketNameTmp.lastIndexOf("/") + 1) : "");
		
		// The destination is not trimmed, unlike the source, so surrounding spaces stay part of
		// the bucket or object name.
		if (destinyBucketNameTmp.startsWith("/")) destinyBucketNameTmp = destinyBucketNameTmp.substring(1);
		
		String destinyBucketName = ((destinyBucketNameTmp.indexOf("/") > -1) ? destinyBucketNameTmp.substring(0, destinyBucketNameTmp.indexOf("/")) : destinyBucketNameTmp);
		String destinyFolderName = ((destinyBucketNameTmp.indexOf("/", destinyBucketNameTmp.indexOf("/") + 1) > -1) ? destinyBucketNameTmp.substring(destinyBucketNameTmp.indexOf("/") + 1, destinyBucketNameTmp.lastIndexOf("/")) : "");
		String destinyFileName = ((destinyBucketNameTmp.indexOf("/") > -1) ? destinyBucketNameTmp.substring(destinyBucketNameTmp.lastIndexOf("/") + 1) : "");		
		
		HttpTransportFactory httpTransportFactory = new HttpTransportFactory() {
			@Override
		    public HttpTransport create() {	        	    			
				NetHttpTransport transport = null;
		    	
		    	try {
		    		
		    		Proxy proxy = jUtils.getProxy(strHomeDir);	    		
		    		if (proxy != null) {
		    			System.setProperty("http.proxyHost", System.getProperty("jetl.proxyHost"));
		            	System.setProperty("http.proxyPort", System.getProperty("jetl.proxyPort"));
		            	System.setProperty("https.proxyHost", System.getProperty("jetl.proxyHost"));
		            	System.setProperty("https.proxyPort", System.getProperty("jetl.proxyPort"));

			            transport = GoogleNetHttpTransport.newTrustedTransport();
			        } else {			        	
			        	transport = GoogleNetHttpTransport.newTrustedTransport();
			        }
		    		
		        } catch (Exception ex) {		        				        	
		        	System.out.println("Error - " + ex.toString());		        	
		        }
		    	
		        return transport;
		    }
		};
		HttpTransportOptions.Builder httpOptionsBuilder =com.google.cloud.http.HttpTransportOptions.newBuilder();
		com.google.cloud.http.HttpTransportOptions httpTransportOptions = httpOptionsBuilder.setHttpTransportFactory(httpTransportFactory)
														  .build();
		
		Storage storage = StorageOptions.newBuilder().setProjectId(bucketName)	      
	      .setCredentials(ServiceAccountCredentials.fromStream(new FileInputStream(strJSONCredentialFile)))
	      .setTransportOptions(httpTransportOptions)
	      .build()
	      .getService();
					
		BlobId source = BlobId.of(bucketName, ((folderName.equals("")) ? "" : folderName + "/") + strFileName);
		// Worked names: source "b/in/a.csv" and destination "b2/done/a.csv" give objects
		// "in/a.csv" and "done/a.csv"; the destination file name must be given, since it is not
		// taken from the source.
		BlobId target = BlobId.of(destinyBucketName, ((destinyFolderName.equals("")) ? "" : destinyFolderName + "/") + destinyFileName);

		Storage.BlobTargetOption precondition;
		
		// Only copy when the target object does not exist yet
		precondition = Storage.BlobTargetOption.doesNotExist();

		// With the doesNotExist precondition the copy fails if the target object already exists;
		// getResult waits until the copy is complete.
		storage.copy(
		    Storage.CopyRequest.newBuilder()
		        .setSource(source)
		        .setTarget(target, precondition)
		        .build()).getResult();

		// Read back only to report the destination bucket in the message.
		Blob copiedObject = storage.get(target);
		// The delete runs after the copy has completed, so a failed copy throws first and leaves
		// the source in place.
		storage.get(source).delete();

		if (loggerTmp != null) {
			loggerTmp.info(
					"Moved object "
			            + strFileName
			            + " from bucket "
			            + (bucketName + "/" + folderName)
			            + " to "
			            + destinyFileName
			            + " in bucket "
			            + copiedObject.getBucket()); 
		} else {
			System.out.println(
					"Moved object "
		            + folderName + "/" + strFileName
		            + " from bucket "
		            + bucketName
		            + " to "
		            + destinyFolderName + "/" + destinyFileName
		            + " in bucket "
		            + copiedObject.getBucket());
		}
		
		return true;
	}
	
	/**
	 * Deletes one object named by "bucket/folder/file"; returns false when it is missing and true
	 * after the delete call.
	 */
	public boolean deleteFile(String bucketNameTmp) throws Exception {
		
		bucketNameTmp = bucketNameTmp.trim();
		if (bucketNameTmp.startsWith("/")) bucketNameTmp = bucketNameTmp.substring(1);				
		
		String bucketName = ((bucketNameTmp.indexOf("/") > -1) ? bucketNameTmp.substring(0, bucketNameTmp.indexOf("/")) : bucketNameTmp);
		String folderName = ((bucketNameTmp.indexOf("/", bucketNameTmp.indexOf("/") + 1) > -1) ? bucketNameTmp.substring(bucketNameTmp.indexOf("/") + 1, bucketNameTmp.lastIndexOf("/")) : "");
		String strFileName = ((bucketNameTmp.indexOf("/") > -1) ? bucketNameTmp.substring(bucketNameTmp.lastIndexOf("/") + 1) : "");
		
		HttpTransportFactory httpTransportFactory = new HttpTransportFactory() {
			@Override
		    public HttpTransport create() {	        	    			
				NetHttpTransport transport = null;
		    	
		    	try {
		    		
		    		Proxy proxy = jUtils.getProxy(strHomeDir);	    		
		    		if (proxy != null) {
		    			System.setProperty("http.proxyHost", System.getProperty("jetl.proxyHost"));
		            	System.setProperty("http.proxyPort", System.getProperty("jetl.proxyPort"));
		            	System.setProperty("https.proxyHost", System.getProperty("jetl.proxyHost"));
		            	System.setProperty("https.proxyPort", System.getProperty("jetl.proxyPort"));

			            transport = GoogleNetHttpTransport.newTrustedTransport();
			        } else {			        	
			        	transport = GoogleNetHttpTransport.newTrustedTransport();
			        }
		    		
		        } catch (Exception ex) {		        				        	
		        	System.out.println("Error - " + ex.toString());		        	
		        }
		    	
		        return transport;
		    }
		};
		HttpTransportOptions.Builder httpOptionsBuilder =com.google.cloud.http.HttpTransportOptions.newBuilder();
		com.google.cloud.http.HttpTransportOptions httpTransportOptions = httpOptionsBuilder.setHttpTransportFactory(httpTransportFactory)
														  .build();
		
		Storage storage = StorageOptions.newBuilder().setProjectId(bucketName)	      
	      .setCredentials(ServiceAccountCredentials.fromStream(new FileInputStream(strJSONCredentialFile)))
	      .setTransportOptions(httpTransportOptions)
	      .build()
	      .getService();
					
		// Read first so its generation can be used as a delete precondition.
		Blob blob = storage.get(bucketName, ((folderName.equals("")) ? "" : folderName + "/") + strFileName);
		// A missing object is reported, not thrown, so callers must check the return value.
		if (blob == null) {
			if (loggerTmp != null) {
				loggerTmp.info("The object " + strFileName + " wasn't found in " + bucketName);
			} else {
				System.out.println("The object " + strFileName + " wasn't found in " + bucketName);
			}
			
			return false;
		}

		// Only delete the generation that was just read
		Storage.BlobSourceOption precondition = Storage.BlobSourceOption.generationMatch(blob.getGeneration());

		// With generationMatch, the delete fails if the object was replaced after the read above,
		// so a newer upload under the same name is not removed.
		storage.delete(bucketName, ((folderName.equals("")) ? "" : folderName + "/") + strFileName, precondition);

		if (loggerTmp != null) {
			loggerTmp.info("Object " + folderName + "/" + strFileName + " was deleted from " + bucketName);
		} else {
			System.out.println("Object " + folderName + "/" + strFileName + " was deleted from " + bucketName);
		}
		
		return true;			
	}
	
	/**
	 * Small manual driver: builds an instance with blank paths and lists a bucket, printing any
	 * error.
	 */
	public static void main(String[] args) {
		
		try {
			
			String strHomeDir = "";			
			String strJSONCredentialPath = "";
							
			String bucketName = "";
			String bucketNameDestiny = "";
			String strDestinyFolder = "";
			
			boolean blnHeader = true;
			String strFieldDelimiter = ";";
			
			String strFileNameUpload = "";
						
			System.out.println("Connected");
						
			// The connection map and user name are passed as null, so this depends on how the
			// constructor handles those values.
			BigQueryUtils bqu = new BigQueryUtils(null, null, strHomeDir, strJSONCredentialPath);  
						
			String strSQL = "";
			
			// Lists files and folders with no name filter; the returned map is not used.
			bqu.list(bucketName, "", false);
				
		} catch (Exception ex) {
			System.out.println("Error: " + ex.toString());
		}
	}

}
