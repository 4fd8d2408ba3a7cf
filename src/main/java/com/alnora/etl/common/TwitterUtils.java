/*
 * Runs a Twitter keyword search through twitter4j and returns the tweets as a table of a header
 * vector and row vectors. The nine-argument overload reads the server configuration, derives
 * "tipo-conexao" from the JDBC driver class when it is absent, copies the map into
 * JiangETLMultiServer, configures the data source and then delegates to the eight-argument
 * overload. That overload reads the mapConnection field, so it depends on the field being filled
 * first. It loads a stored connection row by id, takes OAuth tokens, consumer keys and proxy
 * settings from it, builds the client and query, and pages through results until about 300 rows.
 * It returns a LinkedHashMap with "HEADER" and "DATA", or null when the search part fails.
 */
package com.alnora.etl.common;

import com.alnora.etl.server.common.JiangETLMultiServer;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.apache.commons.lang.time.DateUtils;

import twitter4j.GeoLocation;
import twitter4j.Query;
import twitter4j.QueryResult;
import twitter4j.RateLimitStatus;
import twitter4j.Status;
import twitter4j.Twitter;
import twitter4j.TwitterFactory;
import twitter4j.conf.ConfigurationBuilder;

/**
 * Responsible for working with the Twitter service through twitter4j.
 */
public class TwitterUtils {

	// Objects responsible for the logger and connections
	Logger logger = new Logger();
	
	/**
	 * Connection settings keyed "string-conexao", "usuario", "senha", "driver-class" and
	 * "tipo-conexao"; written by the nine-argument overload and read by the eight-argument one.
	 */
	HashMap<String,String> mapConnection = new HashMap<>();
	
	//##########################################################//
	//################# twitter - simulate #####################//
    //##########################################################//
    public Object getTwitterSimulation(int intConnectionId,
					    				boolean blnRetry,
					    				String strStartDate,
					    				String strEndDate,
					    				String strSearch,
					    				String strLanguage,
					    				String strResultType,
					    				String strGeoLocation,
					    				String strUserName
					    				) throws Exception{
		
		// Each call replaces the whole map with a fresh read of the server configuration file
		// under the launcher's home directory.
		mapConnection = JiangUtilsV2.readConfProperties(launcherJETL.getHomeDir()+"/"+JiangConstants.strServerConfFile);
		
		mapConnection = JiangETLMultiServer.getParametersDB(mapConnection);
		
		// The type label is only derived when the configuration did not supply one; "driver-class"
		// must be present here because equals is called on its value, and a driver not listed
		// leaves the label null.
		if (mapConnection.get("tipo-conexao")==null){
			if (mapConnection.get("driver-class").equals("org.mariadb.jdbc.Driver")){
				mapConnection.put("tipo-conexao", "MARIADB");
			}
			else if (mapConnection.get("driver-class").equals("oracle.jdbc.driver.OracleDriver")){
				mapConnection.put("tipo-conexao", "ORACLE");
			}
			else if (mapConnection.get("driver-class").equals("com.microsoft.sqlserver.jdbc.SQLServerDriver")){
				mapConnection.put("tipo-conexao", "SQL SERVER");
			}
			else if (mapConnection.get("driver-class").equals("com.ibm.db2.jcc.DB2Driver")){
				mapConnection.put("tipo-conexao", "DB2");
			}
			else if (mapConnection.get("driver-class").equals("com.mysql.jdbc.Driver")){
				mapConnection.put("tipo-conexao", "MYSQL");
			}
			else if (mapConnection.get("driver-class").equals("org.hsqldb.jdbc.JDBCDriver")){
				mapConnection.put("tipo-conexao", "HSQLDB");
			}
			else if (mapConnection.get("driver-class").equals("com.teradata.jdbc.TeraDriver")){
				mapConnection.put("tipo-conexao", "TERADATA");
			}
			else if (mapConnection.get("driver-class").equals("org.postgresql.Driver")){
				mapConnection.put("tipo-conexao", "POSTGRESQL");
			}
			else if (mapConnection.get("driver-class").equals("net.ucanaccess.jdbc.UcanaccessDriver")){
				mapConnection.put("tipo-conexao", "MS ACCESS");
			}
			else if (mapConnection.get("driver-class").equals("org.firebirdsql.jdbc.FBDriver")){
				mapConnection.put("tipo-conexao", "FIREBIRD");
			}
		}
		
		// The completed map is also stored in JiangETLMultiServer's static mapConnection field, so
		// both places hold the same settings.
		JiangETLMultiServer.mapConnection = mapConnection;
		
		// Configures the shared data source under the name "jetlClient" with the derived type,
		// driver, URL, user and password.
		launcherJETL.getDataSource().C3P0DataSourceConfig(mapConnection.get("tipo-conexao"),
					  					  				  	  mapConnection.get("driver-class"),
					  					  				  	  mapConnection.get("string-conexao"),
					  					  				  	  mapConnection.get("usuario"),
					  					  				  	  mapConnection.get("senha"), 
					  					  				  	  "jetlClient");
		
		return getTwitterSimulation(intConnectionId,
				                    blnRetry,
				                    strStartDate,
				                    strEndDate,
				                    strSearch,
				                    strLanguage,
				                    strResultType,
				                    strGeoLocation);

    }
    
	//##########################################################//
	//################# twitter - simulate #####################//
    //##########################################################//
    public Object getTwitterSimulation(int intConnectionId,
										boolean blnRetry,
										String strStartDate,
										String strEndDate,
										String strSearch,
										String strLanguage,
										String strResultType,
										String strGeoLocation) {
        
    	// Empty-string defaults let the later equals("") checks run even when the connection
    	// lookup fails.
    	String strConnectionURL = "";
    	String strConnectionUser = "";
    	String strConnectionPassword = "";
    	
    	String strConsumerKey = "";
    	String strConsumerSecret = "";

    	String strAccessToken = "";
    	String strAccessTokenSecret = "";
    	
    	String strProxyServer = "";
    	String strProxyUser = "";
    	String strProxyPassword = "";
    	
    	// Get saved connection details
	    try{
	    	// Opens a direct JDBC connection from mapConnection; it is closed once the connection
	    	// row has been read.
	    	Connection connSQL = DriverManager.getConnection(mapConnection.get("string-conexao"), mapConnection.get("usuario") , mapConnection.get("senha"));
	        connSQL.setAutoCommit(false);;
	
	        Statement stmt = connSQL.createStatement();
	        String strSQL = "SELECT CONNECTION_ID, CONNECTION_NAME, CONNECTION_URL, CONNECTION_USER, CONNECTION_PASSWORD"+
	                        " FROM JETL_T_CONNECTION"+
	                        " WHERE CONNECTION_ID = '"+intConnectionId+"'";
	        
	        ResultSet rsConexao = stmt.executeQuery(strSQL);
	        // Only the first matching row is used; with no row the URL and credentials stay empty.
	        if (rsConexao.next()){
	        	strConnectionURL = rsConexao.getString("CONNECTION_URL");
	        	strConnectionUser = rsConexao.getString("CONNECTION_USER");
	        	// The stored password is encrypted and is decrypted before use as the token
	        	// secret.
	        	strConnectionPassword = launcherJETL.getEncryptDecrypt().decrypt(rsConexao.getString("CONNECTION_PASSWORD"));
	    
	        }
	        rsConexao.close();
	        stmt.close();
	        connSQL.close();
		}
	    catch(Exception ex){
	    	// A failed lookup is only logged, and the method goes on with whatever values were
	    	// read so far.
	    	logger.debug(JiangUtilsV2.messageFormat("1.32",ex.toString()));
	   }
	    
	    // Get the application settings and user tokens
	    strAccessToken = strConnectionUser;
		// The stored user and password act as the OAuth access token and access-token secret.
		strAccessTokenSecret = strConnectionPassword;
	    
	    // The URL holds '#'-separated KEY=value parts; for example
	    // "CONSUMER_KEY=a#CONSUMER_SECRET=b#PROXY_SERVER=host:8080" gives key "a", secret "b" and
	    // proxy "host:8080", and each part takes the first marker it matches.
	    String[] tmpConsumer = strConnectionURL.split("#");
	    for (int countParameter=0; countParameter < tmpConsumer.length; countParameter++){
	    	if (tmpConsumer[countParameter].indexOf("CONSUMER_KEY=") >= 0){
	    		strConsumerKey = tmpConsumer[countParameter].split("CONSUMER_KEY=")[1];
	    	}
	    	else if (tmpConsumer[countParameter].indexOf("CONSUMER_SECRET=") >= 0){
	    		strConsumerSecret = tmpConsumer[countParameter].split("CONSUMER_SECRET=")[1];
	    	}

	    	else if (tmpConsumer[countParameter].indexOf("PROXY_SERVER=") >= 0){
	    		strProxyServer = tmpConsumer[countParameter].split("PROXY_SERVER=")[1];
	    	}
	    	else if (tmpConsumer[countParameter].indexOf("PROXY_USER=") >= 0){
	    		strProxyUser = tmpConsumer[countParameter].split("PROXY_USER=")[1];
	    	}
	    	else if (tmpConsumer[countParameter].indexOf("PROXY_PASSWORD=") >= 0){
		    	try{
		    		// The proxy password is stored encrypted; if decryption fails it stays empty,
		    		// so no proxy password is set.
		    		strProxyPassword = launcherJETL.getEncryptDecrypt().decrypt(tmpConsumer[countParameter].split("PROXY_PASSWORD=")[1]);
		    	}
			    catch(Exception ex){
			    	logger.debug(JiangUtilsV2.messageFormat("1.32",ex.toString()));
			    }
	    	}
	    }
	   
	    ConfigurationBuilder cb = new ConfigurationBuilder();
	        cb.setDebugEnabled(false)
	          .setOAuthConsumerKey(strConsumerKey)
	          .setOAuthConsumerSecret(strConsumerSecret)
	          .setOAuthAccessToken(strAccessToken)
	          .setOAuthAccessTokenSecret(strAccessTokenSecret);
	    
	    // Proxy settings apply only when a server is given; "host:8080" sets host and port 8080,
	    // while a value without a colon sets only the host and keeps twitter4j's default port.
	    if (!strProxyServer.equals("")){
	    	if (strProxyServer.indexOf(":") >= 0){
	    		cb.setHttpProxyHost(strProxyServer.split(":")[0]);
	    		cb.setHttpProxyPort(Integer.valueOf(strProxyServer.split(":")[1]));
	    	}
	    	else{
	    		cb.setHttpProxyHost(strProxyServer);
	    	}
	    	if (!strProxyUser.equals("")){
	    		cb.setHttpProxyUser(strProxyUser);
	    	}
		    if (!strProxyPassword.equals("")){
		    	cb.setHttpProxyPassword(strProxyPassword);
		    }
	    }
	    
	    // Create the Twitter client
	    TwitterFactory factory = new TwitterFactory(cb.build());
        Twitter twitter = factory.getInstance();
  
        // Prepare the search
        Query query = new Query(strSearch);
        
	    // The start date is passed unchanged as the search "since" bound.
	    if (!strStartDate.equals("")){
	    	query.setSince(strStartDate);
	    }

	    if (!strEndDate.equals("")){
	    	// Twitter's "until" bound excludes its own day, so one day is added to make the end
	    	// date inclusive: "2020-10-01" becomes "2020-10-02"; if parsing fails the raw string
	    	// is used.
	    	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	    	try{
	    		query.setUntil(sdf.format(DateUtils.addDays(sdf.parse(strEndDate), 1)));
	    	}
	    	catch(Exception ex){
	    		query.setUntil(strEndDate);
	    	}
	    }

	    if (!strLanguage.equals("")){
	    	query.setLang(strLanguage);
	    }
	    
	    // Any value other than "mixed", "popular" or "recent" leaves the query's default result
	    // type.
	    if (!strResultType.equals("")){
	    	if (strResultType.equals("mixed")){
	    		query.setResultType(Query.ResultType.mixed);
	    	}
	    	else if (strResultType.equals("popular")){
	    		query.setResultType(Query.ResultType.popular);
	    	}
	    	else if (strResultType.equals("recent")){
	    		query.setResultType(Query.ResultType.recent);
	    	}
	    }
	    
	    // The expected form is "lat#long#radius#unit", for example "40.4#-3.7#10#km"; any unit
	    // other than "km" means miles, and a value without exactly four parts adds no geo filter.
	    if (!strGeoLocation.equals("")){
	    	String[] arrGeoLocationTmp = strGeoLocation.split("#");
	    	if (arrGeoLocationTmp.length == 4){
		    	GeoLocation geoLocation = new GeoLocation(Double.valueOf(arrGeoLocationTmp[0]), Double.valueOf(arrGeoLocationTmp[1]));
		    	query.setGeoCode(geoLocation,Double.valueOf(arrGeoLocationTmp[2]), (arrGeoLocationTmp[3].equals("km")?Query.Unit.km:Query.Unit.mi));
	    	}
	    }
	    
	    // Tweets per request
	    query.setCount(100);
	    
	    // Run the query and prepare the result
	    Object viewList = null;
	    try {
			 LinkedHashMap<String,Object> mapData = new LinkedHashMap<String,Object>();
			 
			 // The "#" column comes first and holds the running row number, followed by the 13
			 // names in the same order as each row's values.
			 Vector<Object> vctColumns = new Vector<>();
			 Vector<Object> vctData = new Vector<>();
			 
			 List<String> lstColumnHeaders = new LinkedList<>();
			 
			 lstColumnHeaders.add("ID");
			 lstColumnHeaders.add("CREATED_AT");
			 lstColumnHeaders.add("SCREEN_NAME");
			 lstColumnHeaders.add("RETWEET_FLAG");
			 lstColumnHeaders.add("SOURCE");
			 lstColumnHeaders.add("RETWEET_COUNT");
			 lstColumnHeaders.add("FAVORITE_COUNT");
			 lstColumnHeaders.add("GEO_LOCATION");
			 lstColumnHeaders.add("REPLY_SCREEN_NAME");
			 lstColumnHeaders.add("IS_FAVORITED");
			 lstColumnHeaders.add("IS_POSSIBLY_SENSITIVE");
			 lstColumnHeaders.add("TEXT");
			 lstColumnHeaders.add("SEARCH_TEXT");

			 // Prepare headers
			 vctColumns.addElement("#");
			 for (String ch:lstColumnHeaders){
				 vctColumns.addElement(ch);
			 }
			 
	    	// Counts rows across all pages; it is both the stop condition and the row number.
	    	int intTotalRecords=0;
	    	
	        // The search rate limit is read once before the first page; later pages use the limit
	        // status returned with each result.
	        Map<String, RateLimitStatus> rateLimitStatus = twitter.getRateLimitStatus("search");
	        RateLimitStatus searchTweetsRateLimit = rateLimitStatus.get("/search/tweets");
	        logger.debug("You have " + searchTweetsRateLimit.getRemaining() + " calls remaining out of " + searchTweetsRateLimit.getLimit() + ", Limit resets in " + searchTweetsRateLimit.getSecondsUntilReset() + " seconds");
	        
	        
	        QueryResult result;
	        do {
	            // With no calls left, the loop sleeps until the reset plus 2 seconds: 58 seconds
	            // to reset gives 60 × 1000 = 60000 ms.
	            if(searchTweetsRateLimit.getRemaining() == 0){
	                logger.debug("!!! Sleeping for " + searchTweetsRateLimit.getSecondsUntilReset() + " seconds due to rate limits");
	                
	    			SleepUtils sleepUtils = new SleepUtils();
	    			sleepUtils.sleep(Integer.parseInt(String.valueOf((searchTweetsRateLimit.getSecondsUntilReset()+2) * 1000L)));
	            }
	            
	            // Stop after 300 records
	            if (intTotalRecords>= 300){
	            	// The limit is checked only before a page is fetched, so a whole page is added
	            	// once the count is below 300; 250 rows plus a page of 100 gives 350.
	            	break;
	            }
	            
	            // An exception here or later skips the rest of the loop, and rows already
	            // collected are discarded because the result map is only assigned after the loop.
	            result = twitter.search(query);
	            
	            List<Status> tweets = result.getTweets();
	            for (Status tweet : tweets) {
	            	 Vector<Object> rowTmp = new Vector<Object>();
	            	 // Row number is zero-based, taken before the counter is incremented.
	            	 rowTmp.addElement(intTotalRecords);
	            	 rowTmp.addElement(tweet.getId());
	            	 rowTmp.addElement(tweet.getCreatedAt());
	            	 rowTmp.addElement(tweet.getUser().getScreenName());
	            	 rowTmp.addElement(tweet.isRetweet());
	            	 rowTmp.addElement(tweet.getSource());
	            	 rowTmp.addElement(tweet.getRetweetCount());
	            	 rowTmp.addElement(tweet.getFavoriteCount());
	            	 rowTmp.addElement(tweet.getGeoLocation());
	            	 rowTmp.addElement(tweet.getInReplyToScreenName());
	            	 rowTmp.addElement(tweet.isFavorited());
	            	 rowTmp.addElement(tweet.isPossiblySensitive());
	            	 rowTmp.addElement(tweet.getText());
	            	 rowTmp.addElement(strSearch);
	            	 vctData.addElement(rowTmp);
	            	 
	            	 intTotalRecords++;
	            }
	            
	            // The loop continues while nextQuery() returns a query for the next page and ends
	            // when it returns null.
	            searchTweetsRateLimit = result.getRateLimitStatus();
	        } while ((query = result.nextQuery()) != null);
    	
			mapData.put("HEADER", vctColumns);
			mapData.put("DATA", vctData);
	    	viewList = mapData;
	    	
		} catch (Exception ex) {
			// Any failure during the search is logged and the method returns null.
			logger.debug(JiangUtilsV2.messageFormat("1.32",ex.toString()));
		}
	    
	    return viewList;
	}
}
