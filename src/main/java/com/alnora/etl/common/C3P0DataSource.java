/*
 * Wraps a c3p0 ComboPooledDataSource that is built lazily from stored connection settings plus a
 * named c3p0 XML configuration, and hands out JDBC connections from it. Callers store settings
 * with C3P0DataSourceConfig and then call getConnection, which builds the pool through
 * inicializeDataSource the first time it finds the pool field null. When a checkout fails,
 * getConnection escalates: soft reset and rebuild, then hard reset and rebuild, and finally a
 * plain DriverManager connection outside the pool. destroy closes the pool and raises an interrupt
 * flag that makes later getConnection calls return null until the settings are stored again.
 */
package com.alnora.etl.common;

import com.mchange.v2.c3p0.ComboPooledDataSource;

import java.beans.PropertyVetoException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.HashMap;

public class C3P0DataSource {

	/**
	 * Null until inicializeDataSource first runs, and again after destroy or a reset inside
	 * getConnection; getConnection rebuilds it whenever it finds null, unless the interrupt flag
	 * is set.
	 */
	private ComboPooledDataSource comboPooledDataSource;
	
	/**
	 * Selects the vendor branch at the end of inicializeDataSource by exact, case-sensitive match
	 * against "DB2", "ORACLE", "MARIADB" or "HSQLDB"; any other value takes the generic branch.
	 */
	private String strConnectionType = ""; 
	private String strDriverClass = "";
	/**
	 * May carry extra tokens after '#' separators; only the DB2 and ORACLE branches split them
	 * off, while the other branches pass the whole string as the JDBC URL.
	 */
	private String strURLConnection = "";
	private String strUser = "";
	private String strPassword = "";
	/**
	 * Section name handed to JiangUtilsV2.readC3P0XmlConfig together with
	 * launcherJETL.strC3P0Properties to pick which XML settings apply to this pool.
	 */
	private String strNamedConfig = "";
	
	Logger logger = new Logger();
	
	/**
	 * Set by destroy once it has closed a pool; while true, getConnection returns null without
	 * touching the pool. Only the constructor and C3P0DataSourceConfig clear it.
	 */
	boolean blnInterrupt = false;
	
	/**
	 * Only stores values; an existing pool keeps its old settings until something nulls the field
	 * and inicializeDataSource runs again. Clearing the flag lets a destroyed instance be
	 * configured and used again.
	 */
	public void C3P0DataSourceConfig(String _strConnectionType, String _strDriverClass, String _strURLConnection, String _strUser, String _strPassword, String _strNamedConfig){
		
		this.strConnectionType = _strConnectionType;
		this.strDriverClass = _strDriverClass;
		this.strURLConnection = _strURLConnection;
		this.strUser = _strUser;
		this.strPassword = _strPassword;
		this.strNamedConfig = _strNamedConfig;
		
		this.blnInterrupt = false;
	}
	
	public C3P0DataSource() {
		
		this.blnInterrupt = false;
	}
	
	/**
	 * Does nothing when no pool exists, so the flag is raised only if a pool was really closed;
	 * calling destroy before the first getConnection leaves the instance usable.
	 */
	public void destroy(){
		
		if (comboPooledDataSource != null){
			
			comboPooledDataSource.close();
			comboPooledDataSource = null;
			comboPooledDataSource = null;
			this.blnInterrupt = true;
		}
	}

    /**
     * Returns null when interrupted. Otherwise any Exception, OutOfMemoryError or
     * NoClassDefFoundError, including the explicit throw for a null or closed connection, starts a
     * soft reset; a failure there starts a hard reset; if checkout from the hard-reset pool also
     * fails, a direct DriverManager connection is opened and its SQLException is rethrown to the
     * caller.
     */
    public Connection getConnection() throws Exception {
        
        Connection con = null;
        
    	try{
    		
    		if (this.blnInterrupt)
    			return con;
    		
    		if (comboPooledDataSource == null)
    			this.inicializeDataSource();

    		// If readC3P0XmlConfig failed on the first build, the field is still null and this
    		// line throws NullPointerException, which the catch below handles like any other
    		// checkout failure and so starts the reset sequence.
    		con = comboPooledDataSource.getConnection();
    		
            // Routes a dead connection into the same recovery path as an exception raised by the
            // pool.
            if (con == null || con.isClosed()) {
                
                throw new Exception("Invalid connection inside pool");
            }
            
    	}catch(Exception | OutOfMemoryError | NoClassDefFoundError ex){
    		
        	logger.info(JiangUtilsV2.messageFormat("1.32", ex.toString()));
        	
    		try{

            	logger.info("Trying Soft Reset on Connection Pool...");
    			
        		// Resets and closes the current pool, then replaces the field with a pool newly
        		// built from the stored settings before the retry.
        		if (comboPooledDataSource != null){
        			comboPooledDataSource.softResetAllUsers();
        			comboPooledDataSource.close();
        			comboPooledDataSource = null;
        		}
        		this.inicializeDataSource();
        		con = comboPooledDataSource.getConnection();
            	
            	logger.info(JiangUtilsV2.messageFormat("1.32", ex.toString()));
        		
        	}catch (Exception | OutOfMemoryError | NoClassDefFoundError ex2) {

            	// Reached when the soft-reset rebuild or its checkout fails; the pool is
            	// hard-reset, closed and rebuilt once more.
            	logger.info("Trying Hard Reset on Connection Pool...");
            	
        		if (comboPooledDataSource != null){
        			comboPooledDataSource.hardReset();
        			comboPooledDataSource.close();
        			comboPooledDataSource = null;
        		}
        		this.inicializeDataSource();
        		// Only this checkout is guarded; an exception from hardReset or close above leaves
        		// getConnection unhandled and reaches the caller.
        		try{
        		
        			con = comboPooledDataSource.getConnection();
                	logger.info(JiangUtilsV2.messageFormat("1.32", ex.toString()));

        		}catch (Exception | OutOfMemoryError | NoClassDefFoundError ex3) {

        			try {
        				// Last resort that bypasses c3p0: it uses only the stored URL, user and
        				// password, so neither XML overrides nor vendor driver properties apply to
        				// this connection.
        				con = DriverManager.getConnection(this.strURLConnection, this.strUser, this.strPassword);
        			} catch (SQLException ex4) {
        				
                    	throw ex4;
        			}
        		}
        	}
        }

        // Null when the interrupt flag was set on entry.
        return con;
    }
    
	/**
	 * Creates a new pool on every call and assigns it to the field without closing the earlier
	 * one, which is why getConnection closes and nulls the old pool first. Settings apply in three
	 * layers: driver class, user and password from the fields; then matching XML keys, which
	 * overwrite them; then the vendor branch, which always sets the JDBC URL last. Exceptions are
	 * logged and swallowed, so callers see failure only as a null or partly configured pool.
	 */
	public void inicializeDataSource(){
		
		try{
						
	        // Keys mirror c3p0 property names; keys that match no case in the switch below are
	        // skipped.
	        HashMap<String, String> mapXmlConf = JiangUtilsV2.readC3P0XmlConfig(launcherJETL.strC3P0Properties, this.strNamedConfig);

			// Create ComboPooledDataSource instance
			comboPooledDataSource = new ComboPooledDataSource();
			comboPooledDataSource.setDriverClass(this.strDriverClass);
			
			comboPooledDataSource.setUser(this.strUser);
			comboPooledDataSource.setPassword(this.strPassword);
			
			// Integer.valueOf on a value like "ten" throws NumberFormatException, caught by the
			// generic catch, leaving the settings applied so far and no vendor URL;
			// Boolean.valueOf gives true only for a case-insensitive "true", so "yes" becomes
			// false.
			for (String strParameter : mapXmlConf.keySet()) { 

				// The labeled block lets each case leave with break scanParameterMap; an unmatched
				// key falls out of the switch and the loop moves to the next key.
				scanParameterMap : {
				
					switch (strParameter) { 
						case "driverClass":
							comboPooledDataSource.setDriverClass(mapXmlConf.get(strParameter));									
							break scanParameterMap;
							
						case "jdbcUrl":
							comboPooledDataSource.setJdbcUrl(mapXmlConf.get(strParameter));
							break scanParameterMap;
							
						case "factoryClassLocation":
							comboPooledDataSource.setFactoryClassLocation(mapXmlConf.get(strParameter));
							break scanParameterMap;
							
						case "user":
							comboPooledDataSource.setUser(mapXmlConf.get(strParameter));									
							break scanParameterMap;
							
						case "password":
							comboPooledDataSource.setPassword(mapXmlConf.get(strParameter));
							break scanParameterMap;
							
						case "privilegeSpawnedThreads":
							comboPooledDataSource.setPrivilegeSpawnedThreads(Boolean.valueOf(mapXmlConf.get(strParameter)));
							break scanParameterMap;
							
						case "contextClassLoaderSource":
							comboPooledDataSource.setContextClassLoaderSource(mapXmlConf.get(strParameter));
							break scanParameterMap;
							
						case "overrideDefaultUser":
							comboPooledDataSource.setOverrideDefaultUser(mapXmlConf.get(strParameter));									
							break scanParameterMap;
							
						case "overrideDefaultPassword":
							comboPooledDataSource.setOverrideDefaultPassword(mapXmlConf.get(strParameter));
							break scanParameterMap;
							
						case "numHelperThreads":
							comboPooledDataSource.setNumHelperThreads(Integer.valueOf(mapXmlConf.get(strParameter)));
							break scanParameterMap;
							
						case "acquireIncrement":
							comboPooledDataSource.setAcquireIncrement(Integer.valueOf(mapXmlConf.get(strParameter)));
							break scanParameterMap;
							
						case "acquireRetryAttempts":
							comboPooledDataSource.setAcquireRetryAttempts(Integer.valueOf(mapXmlConf.get(strParameter)));									
							break scanParameterMap;
							
						case "acquireRetryDelay":
							comboPooledDataSource.setAcquireRetryDelay(Integer.valueOf(mapXmlConf.get(strParameter)));
							break scanParameterMap;
							
						case "autoCommitOnClose":
							comboPooledDataSource.setAutoCommitOnClose(Boolean.valueOf(mapXmlConf.get(strParameter)));
							break scanParameterMap;
							
						case "automaticTestTable":
							comboPooledDataSource.setAutomaticTestTable(mapXmlConf.get(strParameter));
							break scanParameterMap;
							
						case "breakAfterAcquireFailure":
							comboPooledDataSource.setBreakAfterAcquireFailure(Boolean.valueOf(mapXmlConf.get(strParameter)));
							break scanParameterMap;
							
						case "checkoutTimeout":
							comboPooledDataSource.setCheckoutTimeout(Integer.valueOf(mapXmlConf.get(strParameter)));									
							break scanParameterMap;

						case "connectionCustomizerClassName":
							comboPooledDataSource.setConnectionCustomizerClassName(mapXmlConf.get(strParameter));
							break scanParameterMap;
							
						case "connectionTesterClassName":
							comboPooledDataSource.setConnectionTesterClassName(mapXmlConf.get(strParameter));									
							break scanParameterMap;
							
						case "dataSourceName":
							comboPooledDataSource.setDataSourceName(mapXmlConf.get(strParameter));
							break scanParameterMap;
														
						case "debugUnreturnedConnectionStackTraces":
							comboPooledDataSource.setDebugUnreturnedConnectionStackTraces(Boolean.valueOf(mapXmlConf.get(strParameter)));
							break scanParameterMap;
							
						case "forceIgnoreUnresolvedTransactions":
							comboPooledDataSource.setForceIgnoreUnresolvedTransactions(Boolean.valueOf(mapXmlConf.get(strParameter)));
							break scanParameterMap;

						case "forceSynchronousCheckins":
							comboPooledDataSource.setForceSynchronousCheckins(Boolean.valueOf(mapXmlConf.get(strParameter)));
							break scanParameterMap;

						case "idleConnectionTestPeriod":
							comboPooledDataSource.setIdleConnectionTestPeriod(Integer.valueOf(mapXmlConf.get(strParameter)));									
							break scanParameterMap;
						
						case "initialPoolSize":
							comboPooledDataSource.setInitialPoolSize(Integer.valueOf(mapXmlConf.get(strParameter)));
							break scanParameterMap;
							
						case "maxAdministrativeTaskTime":
							comboPooledDataSource.setMaxAdministrativeTaskTime(Integer.valueOf(mapXmlConf.get(strParameter)));
							break scanParameterMap;

						case "maxConnectionAge":
							comboPooledDataSource.setMaxConnectionAge(Integer.valueOf(mapXmlConf.get(strParameter)));
							break scanParameterMap;

						case "maxIdleTime":
							comboPooledDataSource.setMaxIdleTime(Integer.valueOf(mapXmlConf.get(strParameter)));
							break scanParameterMap;

						case "maxIdleTimeExcessConnections":
							comboPooledDataSource.setMaxIdleTimeExcessConnections(Integer.valueOf(mapXmlConf.get(strParameter)));									
							break scanParameterMap;
						
						case "maxPoolSize":
							comboPooledDataSource.setMaxPoolSize(Integer.valueOf(mapXmlConf.get(strParameter)));
							break scanParameterMap;
							
						case "maxStatements":
							comboPooledDataSource.setMaxStatements(Integer.valueOf(mapXmlConf.get(strParameter)));
							break scanParameterMap;
							
						case "maxStatementsPerConnection":
							comboPooledDataSource.setMaxStatementsPerConnection(Integer.valueOf(mapXmlConf.get(strParameter)));									
							break scanParameterMap;
							
						case "minPoolSize":
							comboPooledDataSource.setMinPoolSize(Integer.valueOf(mapXmlConf.get(strParameter)));
							break scanParameterMap;
							
						case "preferredTestQuery":
							comboPooledDataSource.setPreferredTestQuery(mapXmlConf.get(strParameter));
							break scanParameterMap;
							
						case "propertyCycle":
							comboPooledDataSource.setPropertyCycle(Integer.valueOf(mapXmlConf.get(strParameter)));
							break scanParameterMap;

						case "statementCacheNumDeferredCloseThreads":
							comboPooledDataSource.setStatementCacheNumDeferredCloseThreads(Integer.valueOf(mapXmlConf.get(strParameter)));
							break scanParameterMap;

						case "testConnectionOnCheckout":
							comboPooledDataSource.setTestConnectionOnCheckout(Boolean.valueOf(mapXmlConf.get(strParameter)));
							break scanParameterMap;

						case "testConnectionOnCheckin":
							comboPooledDataSource.setTestConnectionOnCheckin(Boolean.valueOf(mapXmlConf.get(strParameter)));
							break scanParameterMap;

						case "unreturnedConnectionTimeout":
							comboPooledDataSource.setUnreturnedConnectionTimeout(Integer.valueOf(mapXmlConf.get(strParameter)));									
							break scanParameterMap;
							
						case "forceUseNamedDriverClass":
							comboPooledDataSource.setForceUseNamedDriverClass(Boolean.valueOf(mapXmlConf.get(strParameter)));									
							break scanParameterMap;
		            }
				}
			}
			
			// Runs after the XML loop, so the URL set here always replaces any jdbcUrl from the
			// XML, and each branch that sets a test query replaces that XML value too. "oracle" in
			// lower case takes the generic branch.
			if (this.strConnectionType.equals("DB2")){
				
				// Driver properties for this type; user and password are repeated here alongside
				// the values already set on the pool.
				java.util.Properties propertiesConnection = new java.util.Properties();
				propertiesConnection.put("user", this.strUser);
				propertiesConnection.put("password", this.strPassword);
				propertiesConnection.put("retreiveMessagesFromServerOnGetMessage", "true");
				propertiesConnection.put("allowNextOnExhaustedResultSet", "1");
				
				String strConnectionString = "";
				if (this.strURLConnection.indexOf("#") >= 0){
					
					String[] arrStringConnectionParameter = this.strURLConnection.split("#");
					
					for (int intCount=0;intCount < arrStringConnectionParameter.length;intCount++){
						
						if (intCount == 0){
							
							strConnectionString = arrStringConnectionParameter[intCount];
							
						}else{
							
							if (arrStringConnectionParameter[intCount].equals("SEND_KEEP_ALIVE")){
							}
						}
					}
				
				}else{
					
					strConnectionString = this.strURLConnection;
				}
				
				comboPooledDataSource.setJdbcUrl(strConnectionString);
				comboPooledDataSource.setProperties(propertiesConnection);
			}

			else if (this.strConnectionType.equals("ORACLE")){
				
				java.util.Properties propertiesConnection = new java.util.Properties();
				propertiesConnection.put("user", this.strUser);
				propertiesConnection.put("password", this.strPassword);
				propertiesConnection.put("oracle.jdbc.mapDateToTimestamp", "false");
				
				String strConnectionString = "";
				if (this.strURLConnection.indexOf("#") >= 0){
					
					String[] arrStringConnectionParameter = this.strURLConnection.split("#");
					
					for (int intCount=0;intCount < arrStringConnectionParameter.length;intCount++){
						
						if (intCount == 0){
							
							strConnectionString = arrStringConnectionParameter[intCount];
							
						}else{
							
							// A SEND_KEEP_ALIVE token adds the two keep-alive driver properties;
							// any other token is dropped. For "url#SEND_KEEP_ALIVE#X" the URL is
							// "url", both properties are added and "X" is ignored.
							if (arrStringConnectionParameter[intCount].equals("SEND_KEEP_ALIVE")){
								
								propertiesConnection.put("oracle.jdbc.ReadTimeout", "0");
								propertiesConnection.put("oracle.net.keepAlive", "true");
							}
						}
					}
				
				}else{
					
					strConnectionString = this.strURLConnection;
				}
				
				comboPooledDataSource.setJdbcUrl(strConnectionString);
				comboPooledDataSource.setProperties(propertiesConnection);
				// This fixed test query replaces any preferredTestQuery read from the XML.
				comboPooledDataSource.setPreferredTestQuery("SELECT SYSDATE FROM DUAL");
			}
			
			else if (this.strConnectionType.equals("MARIADB")){
				
				java.util.Properties propertiesConnection = new java.util.Properties();
				propertiesConnection.put("user", this.strUser);
				propertiesConnection.put("password", this.strPassword);
				propertiesConnection.put("oracle.jdbc.mapDateToTimestamp", "false");
				
				String strConnectionString = "";
				// No '#' handling in this branch; the stored URL is used as given.
				strConnectionString = this.strURLConnection;
				
				comboPooledDataSource.setJdbcUrl(strConnectionString);
				comboPooledDataSource.setProperties(propertiesConnection);
				comboPooledDataSource.setPreferredTestQuery("SELECT 1");
			}
			
			else if (this.strConnectionType.equals("HSQLDB")){
				
				java.util.Properties propertiesConnection = new java.util.Properties();
				propertiesConnection.put("user", this.strUser);
				propertiesConnection.put("password", this.strPassword);
				
				String strConnectionString = "";
				strConnectionString = this.strURLConnection;
				
				comboPooledDataSource.setJdbcUrl(strConnectionString);
				comboPooledDataSource.setProperties(propertiesConnection);
				comboPooledDataSource.setPreferredTestQuery("SELECT 1");
			}

			else{
				
				// No driver properties are set here, so user and password come only from the
				// setters and any XML keys above.
				comboPooledDataSource.setJdbcUrl(this.strURLConnection);
				comboPooledDataSource.setPreferredTestQuery("SELECT 1");
			}

			// Logged values show the XML overrides, or the c3p0 defaults when the XML gave none.
			logger.info(new StringBuilder("C3P0 minPoolSize: ").append(comboPooledDataSource.getMinPoolSize()).toString());
			logger.info(new StringBuilder("C3P0 maxPoolSize: ").append(comboPooledDataSource.getMaxPoolSize()).toString());
			logger.info(new StringBuilder("C3P0 acquireIncrement: ").append(comboPooledDataSource.getAcquireIncrement()).toString());
			
		    }catch(PropertyVetoException ex2){
		    	
		    	// Raised by setDriverClass for a driver class it rejects; it is logged, the method
		    	// returns normally, and the field keeps the partly configured pool.
		    	logger.error(JiangUtilsV2.messageFormat("1.32", ex2.toString()));

		    }catch(Exception ex){
		    	
		    	logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
		    	
		}
	}
}
