/*
 * Reads Google Analytics account trees, query metadata and report rows through a service account,
 * and returns them as nested insertion-ordered maps or as header and data vectors. Each
 * constructor fills the state the methods share: the database settings map, the home directory,
 * the user name, the logger and the jUtils helper that supplies proxy settings. The metadata and
 * report methods first look up a stored connection row by id and parse its '#'-separated KEY=VALUE
 * string into ids and a key file path. They then build a transport, a credential and an Analytics
 * client. The three working methods log failures at debug level and, when blnRetry is false, run
 * themselves once more with blnRetry true, returning null if that attempt also fails.
 */
package com.alnora.etl.common;

import com.google.api.client.googleapis.GoogleUtils;
import com.google.api.client.googleapis.auth.oauth2.GoogleCredential;
import com.google.api.client.googleapis.javanet.GoogleNetHttpTransport;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.analytics.Analytics;
import com.google.api.services.analytics.AnalyticsScopes;
import com.google.api.services.analytics.model.Account;
import com.google.api.services.analytics.model.Accounts;
import com.google.api.services.analytics.model.Column;
import com.google.api.services.analytics.model.Columns;
import com.google.api.services.analytics.model.CustomDimension;
import com.google.api.services.analytics.model.CustomDimensions;
import com.google.api.services.analytics.model.CustomMetric;
import com.google.api.services.analytics.model.CustomMetrics;
import com.google.api.services.analytics.model.GaData;
import com.google.api.services.analytics.model.Profile;
import com.google.api.services.analytics.model.Profiles;
import com.google.api.services.analytics.model.Segment;
import com.google.api.services.analytics.model.Segments;
import com.google.api.services.analytics.model.Webproperties;
import com.google.api.services.analytics.model.Webproperty;
import com.alnora.etl.client.desktop.common.JiangUtils;
import com.alnora.etl.server.common.JiangETLMultiServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;

/**
 * 
 * Classe que possui métodos úteis para a aplicação se comunicar com instancias 
 * do Google Analytics.<br><br>
 * 
 **/
public class GoogleAnalyticsUtils {

	/**
	 * Home directory given to the helper objects and forwarded by the short simulation overload;
	 * the first constructor takes it from the launcher instead of an argument.
	 */
	private String strHomeDir;
	/**
	 * Database settings read through the keys "driver-class", "string-conexao", "usuario", "senha"
	 * and "tipo-conexao"; the shorter method overloads pass this map on as the connection map.
	 */
	private HashMap<String,String> mapConnectionLocalDatabase;
	/**
	 * Starts as a fresh Logger; the first and last constructors replace it with the logger they
	 * receive, and the middle one keeps this default.
	 */
	Logger logger = new Logger();
	/**
	 * User name handed to each helper object built in this class.
	 */
	private String strUserName;
	
	/**
	 * Stays null until a constructor reaches its final step; the proxy lookups in
	 * getGoogleAnalyticsViews and getGoogleAnalyticsQueryParameters call through it.
	 */
	JiangUtils jUtils = null;
	
	/**
	 * Construtor da classe GoogleAnalyticsUtils.
	 * @param loggerTm - Objeto de Logging.
	 *
	 **/
	public GoogleAnalyticsUtils(Logger loggerTm, String strUserName) {
		// Builds all of its state from the server configuration file under the launcher's home
		// directory, not from arguments.
		strHomeDir = launcherJETL.getHomeDir();
		logger = loggerTm;

		this.strUserName = strUserName;
		
		// If reading the configuration throws, the constructor returns here, leaving the settings
		// map and jUtils null.
		try {
			mapConnectionLocalDatabase = JiangUtilsV2.readConfProperties(launcherJETL.getHomeDir() + "/" + JiangConstants.strServerConfFile);
		} catch (Exception e) {
			logger.error("Error - " + e.toString());
			return;
		}
		
		/**
		 * Configuração das propriedades da conexão com o Banco de Dados.
		 **/
		mapConnectionLocalDatabase = JiangETLMultiServer.getParametersDB(mapConnectionLocalDatabase);
		// When no connection type is configured, it is derived from the JDBC driver class, e.g.
		// "org.postgresql.Driver" becomes "POSTGRESQL"; a driver not listed here leaves
		// "tipo-conexao" unset.
		if (mapConnectionLocalDatabase.get("tipo-conexao") == null) {
			if (mapConnectionLocalDatabase.get("driver-class").equals("org.mariadb.jdbc.Driver")) {
		        mapConnectionLocalDatabase.put("tipo-conexao", "MARIADB");	
			} else if (mapConnectionLocalDatabase.get("driver-class").equals("oracle.jdbc.driver.OracleDriver")) {
		        mapConnectionLocalDatabase.put("tipo-conexao", "ORACLE");	
			} else if (mapConnectionLocalDatabase.get("driver-class").equals("com.microsoft.sqlserver.jdbc.SQLServerDriver")) {
		        mapConnectionLocalDatabase.put("tipo-conexao", "SQL SERVER");	
			} else if (mapConnectionLocalDatabase.get("driver-class").equals("com.ibm.db2.jcc.DB2Driver")) {
		        mapConnectionLocalDatabase.put("tipo-conexao", "DB2");	
			} else if (mapConnectionLocalDatabase.get("driver-class").equals("com.mysql.jdbc.Driver")) {
		        mapConnectionLocalDatabase.put("tipo-conexao", "MYSQL");	
			} else if (mapConnectionLocalDatabase.get("driver-class").equals("org.hsqldb.jdbc.JDBCDriver")) {
		        mapConnectionLocalDatabase.put("tipo-conexao", "HSQLDB");
			} else if (mapConnectionLocalDatabase.get("driver-class").equals("com.teradata.jdbc.TeraDriver")) {
		        mapConnectionLocalDatabase.put("tipo-conexao", "TERADATA");
			} else if (mapConnectionLocalDatabase.get("driver-class").equals("org.postgresql.Driver")) {
		        mapConnectionLocalDatabase.put("tipo-conexao", "POSTGRESQL");
			} else if (mapConnectionLocalDatabase.get("driver-class").equals("net.ucanaccess.jdbc.UcanaccessDriver")) {
		        mapConnectionLocalDatabase.put("tipo-conexao", "MS ACCESS");
			} else if (mapConnectionLocalDatabase.get("driver-class").equals("org.firebirdsql.jdbc.FBDriver")) {
		        mapConnectionLocalDatabase.put("tipo-conexao", "FIREBIRD");
			}
		}
		
		// Shares this same map object, not a copy, through the server class's static mapConnection
		// field, after the connection type has been filled in.
		JiangETLMultiServer.mapConnection = mapConnectionLocalDatabase;
		
		// Configures the launcher's data source from the connection type, driver, URL, user and
		// password, plus a fixed client label.
		launcherJETL.getDataSource().C3P0DataSourceConfig(mapConnectionLocalDatabase.get("tipo-conexao"),
														  mapConnectionLocalDatabase.get("driver-class"),
														  mapConnectionLocalDatabase.get("string-conexao"),
														  mapConnectionLocalDatabase.get("usuario"),
														  mapConnectionLocalDatabase.get("senha"),
														  "jetlClient");
		
		// Created last, from the finished map, so the helper receives the derived connection type.
		jUtils = new JiangUtils(mapConnectionLocalDatabase, strUserName, true, strHomeDir); 
	}
	
	
	
	/**
	 * Construtor da classe GoogleAnalyticsUtils.
	 * @param mapConnection - MAP contendo as configurações da conexão com o banco de dados.
	 * @param strUserName - Usuário responsável pela execução da Task.
	 * @param strHomeDir - Diretório Home.
	 *
	 **/
	public GoogleAnalyticsUtils(HashMap<String,String> mapConnection,  String strUserName, String strHomeDir) {
		// Takes the settings exactly as given: no connection-type derivation and no data source
		// setup. The logger stays the default one, and the helper is built without the boolean
		// flag the other two constructors pass.
		this.strHomeDir = strHomeDir;
		mapConnectionLocalDatabase = mapConnection;
		this.strUserName = strUserName;
		jUtils = new JiangUtils(mapConnection, strUserName, strHomeDir); 
	}

	/**
	 * Construtor da classe GoogleAnalyticsUtils.
	 * @param mapConnection - MAP contendo as configurações da conexão com o banco de dados.
	 * @param strUserName - Usuário responsável pela execução da Task.
	 * @param strHomeDir - Diretório Home.
	 * @param logger - Objeto de Logger.
	 *
	 **/
	public GoogleAnalyticsUtils(HashMap<String,String> mapConnection,  String strUserName, String strHomeDir, Logger logger) {
		// Same as the previous constructor, except that it keeps the caller's logger and hands it
		// to the helper as well.
		this.strHomeDir = strHomeDir;
		mapConnectionLocalDatabase = mapConnection;
		this.strUserName = strUserName;
		this.logger = logger;
		
		// Runs after the assignment above, so the message goes to the caller's logger.
		logger.info("Logging inicializado.");
		
		jUtils = new JiangUtils(mapConnection, strUserName, true, strHomeDir, logger); 
	}
	
	/**
	 * 
	 * Método responsável por retornar as contas, propriedades e perfis (views) do Google Analytics
	 * acessíveis pela conta de serviço.
	 * @param strGoogleAnalyticsP12 - Caminho do arquivo P12 da conta de serviço.
	 * @param strServiceAccountEmail - Id da conta de serviço.
	 * @param blnRetry - Define se está ou não recursivo.
	 *
	 **/
	public Object getGoogleAnalyticsViews(String strGoogleAnalyticsP12, String strServiceAccountEmail, boolean blnRetry) {
		// Stays null unless the whole account walk succeeds.
		Object viewList = null;
	    LinkedHashMap<String,Object> mapGoogleAnalyticsView = new LinkedHashMap<String,Object>();
	          
		NetHttpTransport transport = null;
	    GsonFactory defaultInstance = GsonFactory.getDefaultInstance();
	    String APPLICATION_NAME = "JETL";
		
		// A proxy from the helper's settings gets a transport that trusts Google's certificate
		// store and routes through that proxy; with no proxy, the library's trusted default
		// transport is used. A failure here is only logged and leaves transport null for the
		// credential step.
		try {
			Proxy proxy = jUtils.getProxy(launcherJETL.getHomeDir());

			if (proxy != null) {
				 NetHttpTransport.Builder builder = new NetHttpTransport.Builder();
				 builder.trustCertificates(GoogleUtils.getCertificateTrustStore());
				 builder.setProxy(proxy);
				 transport = builder.build();
			} else {
				transport = GoogleNetHttpTransport.newTrustedTransport();
			}
		} catch (Exception ex) {
			logger.debug(JiangUtilsV2.messageFormat("1.32", ex.toString()));
		}		                                

		try {
			// The service account id and its P12 private key are authorised for every Analytics
			// scope; a missing or unreadable key file throws and reaches the retry branch below.
			GoogleCredential credential = new GoogleCredential.Builder()
		        .setTransport(transport)
		        .setJsonFactory(defaultInstance)
		        .setServiceAccountId(strServiceAccountEmail)
		        .setServiceAccountPrivateKeyFromP12File(new File(strGoogleAnalyticsP12))	
		        .setServiceAccountScopes(AnalyticsScopes.all())
		        .build();
			
			 Analytics analytics = new Analytics.Builder(transport, defaultInstance, credential)
		        .setApplicationName(APPLICATION_NAME).build();
			
		 	/** 
			* GET ACCOUNT_ID INFO
			*/
	        Accounts accounts = analytics.management().accounts().list().execute();
	        // Builds three levels keyed by id: account → {ACCOUNT_ID, ACCOUNT_NAME, PROPERTIES},
	        // property → {ACCOUNT_ID, PROPERTY_ID, PROPERTY_NAME, PROFILE}, and profile →
	        // {ACCOUNT_ID, PROPERTY_ID, PROFILE_ID, PROFILE_NAME}. Each account costs one property
	        // listing call, and each property costs one profile listing call.
	        for (Account account : accounts.getItems()) {
	        	LinkedHashMap<String,Object> mapAccountPropertiesTmp = new LinkedHashMap<String,Object>();
	        	mapAccountPropertiesTmp.put("ACCOUNT_ID", account.getId());
	        	mapAccountPropertiesTmp.put("ACCOUNT_NAME", account.getName());
	        	
        		/**
        		* GET PROPERTIES INFO 
        		*/
        		Webproperties properties = analytics.management().webproperties().list(account.getId()).execute();
        		LinkedHashMap<String,Object> mapWebProperties = new LinkedHashMap<String,Object>();
            	// Properties are keyed by property id inside their account, so the nested map
            	// keeps the API's listing order.
            	for (Webproperty property : properties.getItems()) {
            		LinkedHashMap<String,Object> mapWebPropertiesTmp = new LinkedHashMap<String,Object>();
            		
            		mapWebPropertiesTmp.put("ACCOUNT_ID", property.getAccountId());
            		mapWebPropertiesTmp.put("PROPERTY_ID", property.getId());
            		mapWebPropertiesTmp.put("PROPERTY_NAME", property.getName());

            		/** 
            		* GET PROFILE INFO 
            		*/
            		Profiles profiles = analytics.management().profiles().list(property.getAccountId(), property.getId()).execute();	  
            		LinkedHashMap<String,Object> mapProfiles = new LinkedHashMap<String,Object>();
            		// Profile entries repeat the account and property ids, so each one can be used
            		// without its parents.
            		for (Profile profile : profiles.getItems()) {
            			LinkedHashMap<String,Object> mapProfileTmp = new LinkedHashMap<String,Object>();
            			mapProfileTmp.put("ACCOUNT_ID", profile.getAccountId());
            			mapProfileTmp.put("PROPERTY_ID", profile.getWebPropertyId());
            			mapProfileTmp.put("PROFILE_ID", profile.getId());
            			mapProfileTmp.put("PROFILE_NAME", profile.getName());

            			mapProfiles.put(profile.getId(), mapProfileTmp);
                	}
            		mapWebPropertiesTmp.put("PROFILE", mapProfiles);	
            		
            		mapWebProperties.put(property.getId(), mapWebPropertiesTmp);
            	}
        		mapAccountPropertiesTmp.put("PROPERTIES", mapWebProperties);	
	        	
	        	mapGoogleAnalyticsView.put(account.getId(), mapAccountPropertiesTmp);
	        }
	        // Assigned only after every account is processed, so a failure midway discards the
	        // partial tree instead of returning it.
	        viewList = mapGoogleAnalyticsView;
		} catch (Exception ex) {
			logger.debug(JiangUtilsV2.messageFormat("1.32", ex.toString()));
			
			// blnRetry limits the recursion to one extra attempt. A first call with false may run
			// twice; a call with true runs once and returns null on failure. The retry also
			// rebuilds the transport.
			if (!blnRetry) {
				viewList = getGoogleAnalyticsViews(strGoogleAnalyticsP12, strServiceAccountEmail, true);
			}
		}
		return viewList;
	}

	/**
	 * 
	 * Método responsável por retornar os parâmetros que podem ser utilizados em uma query do Google Analytics.
	 * @param intConnectionId - Id da Conexão.
	 * @param blnRetry - Define se está ou não recursivo.
	 *
	 **/
	public Object getGoogleAnalyticsQueryParameters(int intConnectionId, boolean blnRetry) {
		// Uses the settings map kept by the constructor.
		return getGoogleAnalyticsQueryParameters(intConnectionId, blnRetry, mapConnectionLocalDatabase);
	}
	
	/**
	 * 
	 * Método responsável por retornar os parâmetros que podem ser utilizados em uma query do Google Analytics.<br><br>
	 * @param intConnectionId - Id da Conexão.
	 * @param blnRetry - Define se está ou não recursivo.
	 * @param _mapConnection - MAP contendo as informações de conexão do banco de dados.
	 *
	 **/
	@SuppressWarnings("unchecked")
	public Object getGoogleAnalyticsQueryParameters(int intConnectionId, boolean blnRetry, HashMap<String,String> _mapConnection) {
		// Stays empty if the lookup below fails or finds no row.
		String strConnectionURL = "";
		
		try {
			/**
			 * Efetua a conexão com o banco de dados do JETL.
			 **/
			HashMap<String,String> mapConnection = (HashMap<String,String>)_mapConnection.clone();
			
			// Loads the driver by class name and opens a direct JDBC connection just for this one
			// lookup, separate from any data source the constructor set up.
			Class.forName(mapConnection.get("driver-class"));
			Connection connSQL = DriverManager.getConnection(mapConnection.get("string-conexao"), mapConnection.get("usuario"), mapConnection.get("senha"));
			connSQL.setAutoCommit(false);
			Statement stmt = connSQL.createStatement();
			
			// The connection id goes into the query as a quoted literal; only the first matching
			// row's CONNECTION_URL is read.
			String strSQL = "SELECT CONNECTION_ID, CONNECTION_NAME, CONNECTION_URL, CONNECTION_USER, CONNECTION_PASSWORD FROM JETL_T_CONNECTION WHERE CONNECTION_ID = '" + intConnectionId + "'";
			ResultSet rsConexao = stmt.executeQuery(strSQL);
	
			if (rsConexao.next()) {
				strConnectionURL = rsConexao.getString("CONNECTION_URL");
			}
			
			rsConexao.close();
			
			stmt.close();
			connSQL.close();
		} catch (Exception ex) {
			logger.debug(JiangUtilsV2.messageFormat("1.32", ex.toString()));
		}


		// CONNECTION_URL holds '#'-separated KEY=VALUE pairs. For example,
		// "SERVICE_ACCOUNT_ID=svc#P12_FILE=/k.p12#ACCOUNT_ID=1#PROPERTY_ID=P1#PROFILE_ID=9" fills
		// all five values. Unknown keys are ignored and missing ones stay empty. An empty URL
		// splits into one empty item, so all five stay empty.
		String[] arrGoogleAnalyticsParameters = strConnectionURL.split("#");
		String strServiceAccountEmail = "";
		String strGoogleAnalyticsP12 = "";
		String strGoogleAnalyticsAccountId = "";
		String strGoogleAnalyticsPropertyId = "";
		String strGoogleAnalyticsProfileId = "";

		
		for (String item : arrGoogleAnalyticsParameters) {
			if (item.startsWith("SERVICE_ACCOUNT_ID=")) {
				// split with limit -1 keeps trailing empty strings, so "PROFILE_ID=" gives "".
				// Index 1 is the text after the first '=' and before any second one.
				strServiceAccountEmail = item.split("=", -1)[1];
			} else if (item.startsWith("P12_FILE=")) {
				strGoogleAnalyticsP12 = item.split("=", -1)[1];
			} else if (item.startsWith("ACCOUNT_ID=")) {
				strGoogleAnalyticsAccountId = item.split("=", -1)[1];
			} else if (item.startsWith("PROPERTY_ID=")) {
				strGoogleAnalyticsPropertyId = item.split("=", -1)[1];
			} else if (item.startsWith("PROFILE_ID=")) {
				strGoogleAnalyticsProfileId = item.split("=", -1)[1];
			}
		}

		Object viewList = null;
	    LinkedHashMap<String, Object> mapGoogleAnalyticsQueryParameters = new LinkedHashMap<String, Object>();
	          
		NetHttpTransport transport = null;
	    GsonFactory defaultInstance = GsonFactory.getDefaultInstance();
	    String APPLICATION_NAME = "JETL";
	    
	    // Put first so IDS leads the key order of the returned map; it holds the bare profile id
	    // with no prefix.
	    mapGoogleAnalyticsQueryParameters.put("IDS", strGoogleAnalyticsProfileId);
	    
		// This proxy lookup is outside every try block here, so an exception from it is neither
		// logged nor retried by this method.
		Proxy proxy = jUtils.getProxy(launcherJETL.getHomeDir());
		if (proxy != null) {
			try {
				 NetHttpTransport.Builder builder = new NetHttpTransport.Builder();
				 builder.trustCertificates(GoogleUtils.getCertificateTrustStore());
				 builder.setProxy(proxy);
				 transport = builder.build();
			} catch (Exception ex) {
				logger.debug(JiangUtilsV2.messageFormat("1.32", ex.toString()));
			}
		} else {
			try {
			    transport =  GoogleNetHttpTransport.newTrustedTransport();
			} catch (Exception ex) {
				logger.debug(JiangUtilsV2.messageFormat("1.32", ex.toString()));
			}
		}
	                                                      
		try {
			GoogleCredential credential = new GoogleCredential.Builder()
		        .setTransport(transport)
		        .setJsonFactory(defaultInstance)
		        .setServiceAccountId(strServiceAccountEmail)
		        .setServiceAccountPrivateKeyFromP12File(new File(strGoogleAnalyticsP12))	
		        .setServiceAccountScopes(AnalyticsScopes.all())
		        .build();
			
			 Analytics analytics = new Analytics.Builder(transport, defaultInstance, credential)
		        .setApplicationName(APPLICATION_NAME).build();
			
			LinkedHashMap<String,Object> mapMetricsTmp = new LinkedHashMap<String,Object>();
			LinkedHashMap<String,Object> mapDimensionsTmp = new LinkedHashMap<String,Object>();
			LinkedHashMap<String,Object> mapSegmentsTmp = new LinkedHashMap<String,Object>();

			// Lists the standard "ga" column metadata. Each column's attributes are copied and
			// tagged with "custom" "N", and the "type" attribute sends the column to dimensions or
			// metrics; columns of any other type are dropped.
			Columns dimensions = analytics.metadata().columns().list("ga").execute();
		 	for (Column dimension : dimensions.getItems()) {
		 		LinkedHashMap<String,String> mapAttributesTmp = new LinkedHashMap<String,String>();

		 		for (String item : dimension.getAttributes().keySet()) {
		 			mapAttributesTmp.put(item, dimension.getAttributes().get(item));
		 		}
		 		mapAttributesTmp.put("custom", "N");
		 		
		 		if (dimension.getAttributes().get("type").equals("DIMENSION")) {
		 			mapDimensionsTmp.put(dimension.getId(), mapAttributesTmp);
		 		} else if (dimension.getAttributes().get("type").equals("METRIC")) {
		 			mapMetricsTmp.put(dimension.getId(), mapAttributesTmp);
		 		}
		 	}
		 	
	 		// Custom dimensions of the configured account and property are tagged with "custom"
	 		// "S". New ids are appended after the standard columns in the insertion-ordered map.
	 		CustomDimensions customDimensions = analytics.management().customDimensions().list(strGoogleAnalyticsAccountId, strGoogleAnalyticsPropertyId).execute();
	 		for (CustomDimension dimension : customDimensions.getItems()) {
		 		LinkedHashMap<String,String> mapAttributesTmp = new LinkedHashMap<String,String>();
		 		
		 		mapAttributesTmp.put("Dimension Kind", dimension.getKind());
		 		mapAttributesTmp.put("Dimension Id", dimension.getId());
		 		mapAttributesTmp.put("ACCOUNT_ID", dimension.getAccountId());
		 		mapAttributesTmp.put("PROPERTY_ID", dimension.getWebPropertyId());
		 		mapAttributesTmp.put("name", dimension.getName());
		 		// index, active, created and updated are turned into strings with toString,
		 		// because the attribute maps hold only strings.
		 		mapAttributesTmp.put("index", dimension.getIndex().toString());
		 		mapAttributesTmp.put("scope", dimension.getScope());
		 		mapAttributesTmp.put("active", dimension.getActive().toString());
		 		mapAttributesTmp.put("created", dimension.getCreated().toString());
		 		mapAttributesTmp.put("updated", dimension.getUpdated().toString());
		 		mapAttributesTmp.put("custom", "S");
		 		
			 	mapDimensionsTmp.put(dimension.getId(), mapAttributesTmp);
		 	}
		 	
	 		// Custom metrics use the same attribute labels as custom dimensions, including
	 		// "Dimension Kind" and "Dimension Id", and go into the metrics map.
	 		CustomMetrics customMetrics = analytics.management().customMetrics().list(strGoogleAnalyticsAccountId, strGoogleAnalyticsPropertyId).execute();
	 		for (CustomMetric metric : customMetrics.getItems()) {
		 		LinkedHashMap<String,String> mapAttributesTmp = new LinkedHashMap<String,String>();
		 		
		 		mapAttributesTmp.put("Dimension Kind", metric.getKind());
		 		mapAttributesTmp.put("Dimension Id", metric.getId());
		 		mapAttributesTmp.put("ACCOUNT_ID", metric.getAccountId());
		 		mapAttributesTmp.put("PROPERTY_ID", metric.getWebPropertyId());
		 		mapAttributesTmp.put("name", metric.getName());
		 		mapAttributesTmp.put("index", metric.getIndex().toString());
		 		mapAttributesTmp.put("scope", metric.getScope());
		 		mapAttributesTmp.put("active", metric.getActive().toString());
		 		mapAttributesTmp.put("created", metric.getCreated().toString());
		 		mapAttributesTmp.put("updated", metric.getUpdated().toString());
		 		mapAttributesTmp.put("custom", "S");
		 		
			 	mapMetricsTmp.put(metric.getId(), mapAttributesTmp);
		 	}

	 		// Segments are listed for the service account as a whole, not per account or property.
	 		Segments segments = analytics.management().segments().list().execute();
	 		for (Segment segment : segments.getItems()) {
		 		LinkedHashMap<String,String> mapAttributesTmp = new LinkedHashMap<String,String>();
		 		
		 		mapAttributesTmp.put("Dimension Kind", segment.getKind());
		 		mapAttributesTmp.put("Dimension Id", segment.getId());
		 		mapAttributesTmp.put("self link", segment.getSelfLink());
		 		mapAttributesTmp.put("name", segment.getName());
		 		mapAttributesTmp.put("definition", segment.getDefinition());
		 		// Unlike the custom dimension and metric fields, a missing created or updated time
		 		// becomes an empty string here.
		 		mapAttributesTmp.put("created", segment.getCreated() == null ? "" : segment.getCreated().toString());
		 		mapAttributesTmp.put("updated", segment.getUpdated() == null ? "" : segment.getUpdated().toString());
		 		mapAttributesTmp.put("custom", "S");

			 	mapSegmentsTmp.put(segment.getId(), mapAttributesTmp);
		 	}

		 	// The final map has the keys IDS, DIMENSIONS, METRICS and SEGMENTS in that order, and
		 	// it is returned only if every listing call above succeeded.
		 	mapGoogleAnalyticsQueryParameters.put("DIMENSIONS", mapDimensionsTmp);
	        mapGoogleAnalyticsQueryParameters.put("METRICS", mapMetricsTmp);
	        mapGoogleAnalyticsQueryParameters.put("SEGMENTS", mapSegmentsTmp);
		 	
	        viewList = mapGoogleAnalyticsQueryParameters;
		} catch (Exception ex) {
			logger.debug(JiangUtilsV2.messageFormat("1.32", ex.toString()));	
			
			if (!blnRetry) {
				// The retry repeats the database lookup too, using the same caller map.
				viewList = getGoogleAnalyticsQueryParameters(intConnectionId, true, _mapConnection);
			}
		} 
		return viewList;
	}
	
	/**
	 * 
	 * Método responsável por realizar a simulação de uma query do Google Analytics e retornar o resultado.<br>
	 * As datas para utilizar no filtro devem ser no formato yyyy-mm-dd (Exemplo: 2016-02-01)<br><br>
	 * @param intConnectionId - Id da Conexão.
	 * @param blnRetry - Define se está ou não recursivo.
	 * @param strStartDate - Data inicial do período de extração.
	 * @param strEndDate - Data final do período de extração.
	 * @param strMetrics - Metricas utilizadas na query.
	 * @param strDimensions - Dimensions utilizadas na query.
	 * @param strSort - Critério de ordenação.
	 * @param strFilters - Filtro da query.
	 * @param strSegments - Segmento da query.
	 * @param strSamplingLevel - Nível do Sampling.
	 * @param strIncludeEmptyRows - Define se irá ou não Incluir linhas vazias.
	 * @param strStartIndex - Linha inicial.
	 * @param strMaxResults - Número máximo de resultados.
	 *
	 **/
	public Object getGoogleAnalyticsSimulation(int intConnectionId, boolean blnRetry, String strStartDate, String strEndDate, String strMetrics, String strDimensions, String strSort, String strFilters, String strSegments, String strSamplingLevel, String strIncludeEmptyRows, String strStartIndex, String strMaxResults) {
		// Forwards with the constructor's settings map and home directory.
		return getGoogleAnalyticsSimulation(intConnectionId, blnRetry, strStartDate, strEndDate, strMetrics, strDimensions, strSort, strFilters, strSegments, strSamplingLevel, strIncludeEmptyRows, strStartIndex, strMaxResults, mapConnectionLocalDatabase, strHomeDir);
	}
	
	/**
	 * 
	 * Método responsável por realizar a simulação de uma query do Google Analytics e retornar o resultado.<br>
	 * As datas para utilizar no filtro devem ser no formato yyyy-mm-dd (Exemplo: 2016-02-01)<br><br>
	 * @param intConnectionId - Id da Conexão.
	 * @param blnRetry - Define se está ou não recursivo.
	 * @param strStartDate - Data inicial do período de extração.
	 * @param strEndDate - Data final do período de extração.
	 * @param strMetrics - Metricas utilizadas na query.
	 * @param strDimensions - Dimensions utilizadas na query.
	 * @param strSort - Critério de ordenação.
	 * @param strFilters - Filtro da query.
	 * @param strSegments - Segmento da query.
	 * @param strSamplingLevel - Nível do Sampling.
	 * @param strIncludeEmptyRows - Define se irá ou não Incluir linhas vazias.
	 * @param strStartIndex - Linha inicial.
	 * @param strMaxResults - Número máximo de resultados.
	 * @param _mapConnection - MAP contendo as informações de conexão do banco de dados do JETL.
	 * @param _strHomeDir - String contendo o diretório home
	 *
	 **/
	@SuppressWarnings("unchecked")
	public Object getGoogleAnalyticsSimulation(int intConnectionId, boolean blnRetry, String strStartDate, String strEndDate, String strMetrics, String strDimensions, String strSort, String strFilters, String strSegments, String strSamplingLevel, String strIncludeEmptyRows, String strStartIndex, String strMaxResults, HashMap<String,String> _mapConnection, String _strHomeDir) {
		// Same connection lookup and URL parsing as getGoogleAnalyticsQueryParameters; afterwards
		// only PROFILE_ID, SERVICE_ACCOUNT_ID and P12_FILE are used.
		String strConnectionURL = "";
		
		try {
			/**
			 * Efetua a conexão com o banco de dados do JETL.
			 **/
			HashMap<String,String> mapConnection = (HashMap<String,String>)_mapConnection.clone();
			
			Class.forName(mapConnection.get("driver-class"));
			Connection connSQL = DriverManager.getConnection(mapConnection.get("string-conexao"), mapConnection.get("usuario"), mapConnection.get("senha"));
			connSQL.setAutoCommit(false);
			Statement stmt = connSQL.createStatement();
			
			String strSQL = "SELECT CONNECTION_ID, CONNECTION_NAME, CONNECTION_URL, CONNECTION_USER, CONNECTION_PASSWORD FROM JETL_T_CONNECTION WHERE CONNECTION_ID = '" + intConnectionId + "'";
			ResultSet rsConexao = stmt.executeQuery(strSQL);
	
			if (rsConexao.next()) {
				strConnectionURL = rsConexao.getString("CONNECTION_URL");
			}
			
			rsConexao.close();
			
			stmt.close();
			connSQL.close();
		} catch (Exception ex) {
			logger.debug(JiangUtilsV2.messageFormat("1.32", ex.toString()));	
		}


		String[] arrGoogleAnalyticsParameters = strConnectionURL.split("#");
		String strServiceAccountEmail = "";
		String strGoogleAnalyticsP12 = "";
		String strGoogleAnalyticsAccountId = "";
		String strGoogleAnalyticsPropertyId = "";
		String strGoogleAnalyticsProfileId = "";

		
		for (String item : arrGoogleAnalyticsParameters) {
			if (item.startsWith("SERVICE_ACCOUNT_ID=")) {
				strServiceAccountEmail = item.split("=", -1)[1];
			} else if (item.startsWith("P12_FILE=")) {
				strGoogleAnalyticsP12 = item.split("=", -1)[1];
			} else if (item.startsWith("ACCOUNT_ID=")) {
				strGoogleAnalyticsAccountId = item.split("=", -1)[1];
			} else if (item.startsWith("PROPERTY_ID=")) {
				strGoogleAnalyticsPropertyId = item.split("=", -1)[1];
			} else if (item.startsWith("PROFILE_ID=")) {
				strGoogleAnalyticsProfileId = item.split("=", -1)[1];
			}
		}

		Object viewList = null;
	    LinkedHashMap<String, Object> mapGoogleAnalyticsQueryParameters = new LinkedHashMap<String, Object>();
	          
		// Proxy host and port here come from the "preferencias" section of the client XML
		// configuration, not from jUtils.
		String strProxyUrl = null;
		String strProxyPort = null;
		
		HashMap<String,String> mapPreferencias = null;
		
		NetHttpTransport transport = null;
	    GsonFactory defaultInstance = GsonFactory.getDefaultInstance();
	    String APPLICATION_NAME = "JETL";
        
	    mapGoogleAnalyticsQueryParameters.put("IDS", strGoogleAnalyticsProfileId);
	    

		try {
			// The helper is built from the instance fields, while the configuration file is read
			// from _strHomeDir.
			JiangUtilsV2 jUtilsV2 = new JiangUtilsV2(mapConnectionLocalDatabase, strUserName, true, strHomeDir, logger);
			
			HashMap<String, HashMap<String,String>> mapTmp = jUtilsV2.readXmlConfig(_strHomeDir + JiangConstants.strClientConfFile, _strHomeDir);
			// Only the "preferencias" section is kept; if that section is absent, or reading
			// fails, mapPreferencias stays null.
			for (String key : mapTmp.keySet()) {
				if (key.equals("preferencias")) {
					mapPreferencias = mapTmp.get(key);
				}
			}
		} catch (Exception ex) {
			logger.error(ex.toString());
		}
	    
		// With mapPreferencias null, these lookups throw and are ignored, leaving both proxy
		// values null so the direct transport below is used.
		try {
			strProxyUrl = mapPreferencias.get("proxy-server");
		} catch (Exception ex) {}
		
		try {
			strProxyPort = mapPreferencias.get("proxy-port");
		} catch (Exception ex) {}
		
		// A non-empty host selects an HTTP proxy. The port must parse as an integer; otherwise the
		// error is logged and transport stays null.
		if (strProxyUrl != null && !strProxyUrl.equals("")) {
			try {
				 NetHttpTransport.Builder builder = new NetHttpTransport.Builder();
				 builder.trustCertificates(GoogleUtils.getCertificateTrustStore());
				 builder.setProxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(strProxyUrl, Integer.parseInt(strProxyPort))));
				 transport = builder.build();
			} catch (Exception ex) {
				logger.debug(JiangUtilsV2.messageFormat("1.32", ex.toString()));	
			}
		} else {
			try {
			    transport  = GoogleNetHttpTransport.newTrustedTransport();
			} catch (Exception ex) {
				logger.debug(JiangUtilsV2.messageFormat("1.32", ex.toString()));	
			}
		}
		
		try {
			GoogleCredential credential = new GoogleCredential.Builder()
		        .setTransport(transport)
		        .setJsonFactory(defaultInstance)
		        .setServiceAccountId(strServiceAccountEmail)
		        .setServiceAccountPrivateKeyFromP12File(new File(strGoogleAnalyticsP12))	
		        .setServiceAccountScopes(AnalyticsScopes.all())
		        .build();
			
			 Analytics analytics = new Analytics.Builder(transport, defaultInstance, credential)
		        .setApplicationName(APPLICATION_NAME).build();
			
			 // The profile id is prefixed with "ga:", e.g. PROFILE_ID 9 becomes "ga:9"; dates and
			 // metrics are passed through unchanged.
			 Analytics.Data.Ga.Get ga = analytics.data().ga().get("ga:" + strGoogleAnalyticsProfileId, strStartDate, strEndDate, strMetrics);

			 // Each optional setting is applied only when it is non-empty. A null argument throws
			 // at equals and ends in the catch below.
			 if (!strDimensions.equals("")) {
				 ga.setDimensions(strDimensions);
			 }
				 
			 if (!strSort.equals("")) {
				 ga.setSort(strSort);
			 }

			 if (!strFilters.equals("")) {
				 ga.setFilters(strFilters);
			 }
						 
			 if (!strSegments.equals("")) {
				 ga.setSegment(strSegments);
			 }

			 // A sampling level of "0" is treated like an empty one and leaves the level unset.
			 if (!strSamplingLevel.equals("") && !strSamplingLevel.equals("0")) {
				 ga.setSamplingLevel(strSamplingLevel);
			 }

			 if (!strIncludeEmptyRows.equals("")) {
				 // Only "N" turns empty rows off; any other non-empty value, such as "S", turns
				 // them on.
				 ga.setIncludeEmptyRows((strIncludeEmptyRows.equals("N") ? false : true));
			 }

			 
			 // A start index of "0" also leaves the start index unset.
			 if (!strStartIndex.equals("") && !strStartIndex.equals("0")) {
				 ga.setStartIndex(Integer.parseInt(strStartIndex));
			 }
	
			 // An empty value leaves max results unset, "0" becomes 10000, and any other value is
			 // parsed, e.g. "250" gives 250.
			 if (!strMaxResults.equals("") && !strMaxResults.equals("0")) {
				 ga.setMaxResults(Integer.parseInt(strMaxResults));
			 } else if (!strMaxResults.equals("") && strMaxResults.equals("0")) {
				 ga.setMaxResults(10000);
			 }

			 GaData results = ga.execute();
			 if (results != null) {
				 // When the result has no rows, viewList stays null, the same value a failure
				 // produces.
				 if (!results.getRows().isEmpty()) {
					 logger.debug(JiangUtilsV2.messageFormat("13.68", results.getProfileInfo().getProfileName()));	

					 List<GaData.ColumnHeaders> lstColumnHeaders = results.getColumnHeaders();
					 Vector<Object> vctColumns = new Vector<Object>();
					 /**
					  * Essa primeira posição do vector de colunas sempre será referente a coluna "#"
					  **/
					 vctColumns.addElement("#");
					 // Headers are "#" followed by each column name, so three report columns give
					 // four headers.
					 for (GaData.ColumnHeaders ch : lstColumnHeaders) {
						 vctColumns.addElement(ch.getName());
					 }

					 List<List<String>> lstRows = results.getRows();
					 Vector<Object> vctData = new Vector<Object>();
					 // intTotalRecords numbers the rows from 0 in the "#" column. Each row copies
					 // as many cells as there are column headers, so a three-column row becomes
					 // [0, a, b, c].
					 int intTotalRecords = 0;
					 
					 for (List<String> row : lstRows) {
						 Vector<Object> rowTmp = new Vector<Object>();
						 
						 rowTmp.addElement(intTotalRecords);
						 for (int i = 0; i< lstColumnHeaders.size(); i++) {
							 rowTmp.addElement(row.get(i));
						 }
						 vctData.addElement(rowTmp);
						 intTotalRecords++;
					 }
					 
					 // The returned map has HEADER, a vector of names, followed by DATA, a vector
					 // of row vectors.
					 LinkedHashMap<String,Object> mapData = new LinkedHashMap<String,Object>();
					 mapData.put("HEADER", vctColumns);
					 mapData.put("DATA", vctData);
					 
					 viewList = mapData;
				 }
			 }
		} catch (Exception ex) {
			logger.debug(JiangUtilsV2.messageFormat("1.32", ex.toString()));	
			
			if (!blnRetry) {
				// The retry passes the same caller map and home directory, so it repeats the
				// lookup, the configuration read and the report request.
				viewList = getGoogleAnalyticsSimulation(intConnectionId, true, strStartDate, strEndDate, strMetrics, strDimensions, strSort, strFilters, strSegments, strSamplingLevel, strIncludeEmptyRows, strStartIndex, strMaxResults, _mapConnection, _strHomeDir);
			}
		} 
		return viewList;
	}
}
