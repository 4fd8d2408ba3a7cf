/*
 * Drives a report server's REST API for ETL jobs: it reads one stored connection record, finds the
 * server's API version, signs in, then looks up datasources, projects, views and workbooks by
 * name, downloads view or workbook output to files, and starts refresh jobs that it polls until
 * they finish. The record comes from jUtils into mapConnectionTmp, and its "string-conexao" text
 * is split on "||" into the server URL, site name and optional sign-in parts. Server URL, site
 * name, API version, token, site id and user id all live in mapTableauServerParameters, and each
 * request method builds its URL and "X-Tableau-Auth" header from that map. Callers must run
 * loadAPIVersion (which loads the record) and then signIn before any other request method, because
 * those read the map and mapConnectionTmp unchecked. A token obtained at sign-in is written back
 * into the stored connection string so later runs can reuse it, and it is removed from the string
 * again when the server rejects it.
 */
package com.alnora.etl.common;

import com.alnora.etl.client.desktop.common.JiangUtils;
import com.alnora.etl.server.common.JiangETLMultiServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.net.Proxy;
import java.net.URLEncoder;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import okhttp3.Authenticator;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class TableauRestAPIUtils {

    /**
     * Response logging in the request methods falls back to System.out when this is null, but the
     * "URL:" lines, warnings and debug lines call it directly.
     */
    Logger logger;
    /**
     * Proxy from jUtils for the home directory; null means every client built here connects
     * directly.
     */
    Proxy proxy = null;
    /**
     * Set only in the constructor and only when a proxy exists, so it is non-null exactly when
     * proxy is non-null.
     */
    Authenticator proxyAuthenticator = null;
    JiangUtils jUtils = null;
    /**
     * Settings of the job database that jUtils reads connection records from and that token
     * updates are written to; it is not the API connection itself.
     */
    HashMap<String, String> mapConnection = new HashMap<String, String>();
    /**
     * Record of the API connection, with "string-conexao", "usuario", "senha" and the "fg-atv"
     * flag. It stays null until loadConnectionParameters runs, so every method that checks
     * "fg-atv" fails with a NullPointerException if called first.
     */
    HashMap<String, String> mapConnectionTmp;
    /**
     * Shared request state under the keys serverURL, siteName, restApiVersion, productVersion,
     * token, siteID and userID. loadConnectionParameters fills the first two, loadAPIVersion the
     * versions, and signIn the last three.
     */
    HashMap< String, String> mapTableauServerParameters = new HashMap< String, String>();
    String strHomeDir = "";
    String strUserName = "";
    /**
     * Content type of the XML bodies sent by the sign-in, refresh and cancel requests.
     */
    private final static MediaType MEDIA_TYPE_XML = MediaType.parse("text/xml; charset=utf-8");
    /**
     * Supplies the pause between polls in refreshExtractNow and refreshWorkbookNow.
     */
    SleepUtils sleepUtils = new SleepUtils();
    /**
     * Counts completed checkJobStatus calls on this instance and is never reset, so its logging
     * interval runs across every job polled by the same object.
     */
    int intJobCheckStatusCount = 0;

    /**
     * Command-line run that sets up the job database and runs one datasource refresh end to end:
     * connection record 294, then sign-in, datasource lookup and a blocking refresh. Any exception
     * is only printed, so the process does not exit with an error.
     */
    public static void main(String[] args) throws Exception {
        try {
            HashMap< String, String> mapConnection = new HashMap< String, String>();
            String strHomeDir = "";
            // When started from a "bin", "lib" or "jar" folder the parent folder becomes the home
            // directory, so "/opt/app/bin" gives "/opt/app"; any other working directory is used
            // as it is.
            if (!new File(".").getCanonicalPath().endsWith("bin") && !new File(".").getCanonicalPath().endsWith("lib") && !new File(".").getCanonicalPath().endsWith("jar")) {
                strHomeDir = new File(".").getCanonicalPath();
            } else {
                strHomeDir = new File("..").getCanonicalPath();
            }

            launcherJETL.setHomeDir(strHomeDir);
            launcherJETL.strCommand = "connectionTest";
            launcherJETL.strC3P0Properties = strHomeDir + JiangConstants.strConfC3P0;

            // Reads the server configuration file under the home directory, and getParametersDB
            // then fills in the job database parameters from it.
            mapConnection = JiangUtilsV2.readConfProperties(launcherJETL.getHomeDir() + "/" + JiangConstants.strServerConfFile);

            mapConnection = JiangETLMultiServer.getParametersDB(mapConnection);
            // The job database type is derived from the JDBC driver class only when "tipo-conexao"
            // is absent. A driver not in the list leaves it unset, and a missing "driver-class"
            // makes the first equals throw, which the catch below prints.
            if (mapConnection.get("tipo-conexao") == null) {
                if (mapConnection.get("driver-class").equals("org.mariadb.jdbc.Driver"))//MARIADB
                {
                    mapConnection.put("tipo-conexao", "MARIADB");
                } else if (mapConnection.get("driver-class").equals("oracle.jdbc.driver.OracleDriver"))//ORACLE
                {
                    mapConnection.put("tipo-conexao", "ORACLE");
                } else if (mapConnection.get("driver-class").equals("com.microsoft.sqlserver.jdbc.SQLServerDriver"))//SQL SERVER
                {
                    mapConnection.put("tipo-conexao", "SQL SERVER");
                } else if (mapConnection.get("driver-class").equals("com.ibm.db2.jcc.DB2Driver"))//DB2
                {
                    mapConnection.put("tipo-conexao", "DB2");
                } else if (mapConnection.get("driver-class").equals("com.mysql.jdbc.Driver"))//MYSQL
                {
                    mapConnection.put("tipo-conexao", "MYSQL");
                } else if (mapConnection.get("driver-class").equals("org.hsqldb.jdbc.JDBCDriver"))//HSQLDB
                {
                    mapConnection.put("tipo-conexao", "HSQLDB");
                } else if (mapConnection.get("driver-class").equals("com.teradata.jdbc.TeraDriver"))//TERADATA
                {
                    mapConnection.put("tipo-conexao", "TERADATA");
                } else if (mapConnection.get("driver-class").equals("org.postgresql.Driver"))//POSTGRESQL
                {
                    mapConnection.put("tipo-conexao", "POSTGRESQL");
                } else if (mapConnection.get("driver-class").equals("net.ucanaccess.jdbc.UcanaccessDriver"))//MS ACCESS
                {
                    mapConnection.put("tipo-conexao", "MS ACCESS");
                } else if (mapConnection.get("driver-class").equals("org.firebirdsql.jdbc.FBDriver"))//FIREBIRD
                {
                    mapConnection.put("tipo-conexao", "FIREBIRD");
                }
            }
            // The map is published on JiangETLMultiServer before the logger and the pooled
            // datasource are set up from the same values.
            JiangETLMultiServer.mapConnection = mapConnection;
            launcherJETL.inicializeLogger(0);
            // Configures the pooled datasource for the job database from the type, driver,
            // connection string, "usuario" and "senha" entries resolved above.
            launcherJETL.getDataSource().C3P0DataSourceConfig(mapConnection.get("tipo-conexao"), mapConnection.get("driver-class"), mapConnection.get("string-conexao"), mapConnection.get("usuario"), mapConnection.get("senha"), "jetlClient");

            Logger logger = new Logger();
            logger.info("Iniciando...");
            // The constructor fetches the proxy settings once, so changes to them later in the run
            // are not picked up by this instance.
            TableauRestAPIUtils tableauRestAPIUtils = new TableauRestAPIUtils(logger, mapConnection, "JIANGADM", strHomeDir);
            // loadAPIVersion has to come first: it loads the connection record and the API version
            // that signIn builds its URL from.
            tableauRestAPIUtils.loadAPIVersion(294);
            tableauRestAPIUtils.signIn(294);

            // With a parent project name given, the datasource must sit in the project of that
            // name whose parent has the third argument's name, otherwise this throws.
            String strDataSourceID = tableauRestAPIUtils.getDataSourceID("CPMS_T_KPI_DATA (CPMS)", "Teste011", "Teste001");

            // Blocks until the refresh job reports progress 100, or throws if the job ends with a
            // nonzero finish code.
            boolean blnResultRefresh = tableauRestAPIUtils.refreshExtractNow(strDataSourceID);
            logger.info("blnRefreshResult: " + blnResultRefresh);

        } catch (Exception ex) {
            // Reports only the exception text; no stack trace is printed.
            System.out.println(ex.toString());
        }

    }

    /**
     * Stores the job database settings and logger, builds the jUtils helper for the user and home
     * directory, and resolves the proxy once for all later requests. The server parameter map
     * starts empty, so no request method works until loadAPIVersion and signIn have run.
     */
    public TableauRestAPIUtils(Logger logger, HashMap<String, String> mapConnection, String strUserName, String strHomeDir) {
        this.mapConnection = mapConnection;
        this.logger = logger;

        this.jUtils = new JiangUtils(mapConnection, strUserName, true, strHomeDir, logger);
        this.proxy = jUtils.getProxy(strHomeDir);
        if (this.proxy != null) {
            this.proxyAuthenticator = jUtils.getProxyAuthenticatorOKHttp(strHomeDir);
        }
        this.strHomeDir = strHomeDir;
        mapTableauServerParameters = new HashMap< String, String>();
    }

    /**
     * Loads the connection record for intConnectionId, then asks the server for its product and
     * REST API versions and stores both in mapTableauServerParameters. A disabled record ("fg-atv"
     * equal to "N") gives a warning and an early return when the bypass setting is on, and an
     * exception otherwise.
     */
    public void loadAPIVersion(int intConnectionId) throws Exception {
        this.loadConnectionParameters(intConnectionId);
        // loadConnectionParameters returns quietly for a disabled record under bypass, and that
        // return does not reach this method, so the flag is checked again here to stop before any
        // request is made.
        if (mapConnectionTmp.get("fg-atv") != null && mapConnectionTmp.get("fg-atv").equals("N")) {
            if (this.jUtils.getBypassJobDisabledConnection()) {
                logger.warn("The job will not run because the connection is disabled. The condition will be delivered because the \"BYPASS_JOB_DISABLED_CONNECTION\" is enabled.");
                return;
            } else {
                throw new Exception("Connection disabled.");
            }
        }
        OkHttpClient client = null;

        // A new client is built for each request, with connect, read and write timeouts of 7200
        // seconds each (two hours), and it uses the proxy and its authenticator only when a proxy
        // is configured.
        if (proxy != null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(7200, TimeUnit.SECONDS)
                    .readTimeout(7200, TimeUnit.SECONDS)
                    .writeTimeout(7200, TimeUnit.SECONDS)
                    .proxy(this.proxy)
                    .proxyAuthenticator(this.proxyAuthenticator)
                    .build();
        } else {
            client = new OkHttpClient.Builder()
                    .connectTimeout(7200, TimeUnit.SECONDS)
                    .readTimeout(7200, TimeUnit.SECONDS)
                    .writeTimeout(7200, TimeUnit.SECONDS)
                    .build();

        }
        // The version path is fixed here because the server's own API version is not known until
        // this reply is read. A slash is added only when the server URL lacks one, so "srv" and
        // "srv/" both give "srv/api/2.4/serverinfo".
        Request request = new Request.Builder()
                .url(this.mapTableauServerParameters.get("serverURL") + (this.mapTableauServerParameters.get("serverURL").endsWith("/") == true ? "" : "/") + "api/2.4/serverinfo")
                .build();
        Call call = client.newCall(request);
        Response response = call.execute();
        int responseCode = response.code();
        ResponseBody responseBody = response.body();
        // The body is read into a string once; the logging, error message and XML parse below all
        // reuse this string.
        String strBody = responseBody.string();
        if (logger != null) {
            logger.info(response);
            logger.info(strBody);
        } else {
            System.out.println(response);
            System.out.println(strBody);
        }
        // Any status of 400 or above becomes an exception whose message is built from the error
        // element of the reply.
        if (responseCode >= 400) {
            throw new Exception(this.getErrorMessage(strBody));
        } else {

            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // With DOCTYPE declarations disallowed, a reply that carries one makes the parse throw
            // instead of being processed.
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.parse(new InputSource(new StringReader(strBody)));

            // normalize text representation
            doc.getDocumentElement().normalize();

            // The text of productVersion and restApiVersion is read from each serverInfo element;
            // if there are several, the last one wins. restApiVersion becomes the "api/<version>/"
            // segment of every later URL.
            NodeList nodeLst = doc.getElementsByTagName("serverInfo");

            for (int s = 0; s < nodeLst.getLength(); s++) {

                Node fstNode = nodeLst.item(s);
                if (fstNode.getNodeType() == Node.ELEMENT_NODE) {
                    Element fstElmnt = (Element) fstNode;
                    NodeList fstNmElmntLst = fstElmnt.getElementsByTagName("productVersion");
                    Element fstNmElmnt = (Element) fstNmElmntLst.item(0);
                    NodeList fstNm = fstNmElmnt.getChildNodes();
                    this.mapTableauServerParameters.put("productVersion", fstNm.item(0).getNodeValue());
                    fstElmnt = (Element) fstNode;
                    fstNmElmntLst = fstElmnt.getElementsByTagName("restApiVersion");
                    fstNmElmnt = (Element) fstNmElmntLst.item(0);
                    fstNm = fstNmElmnt.getChildNodes();
                    this.mapTableauServerParameters.put("restApiVersion", fstNm.item(0).getNodeValue());

                }
            }
        }
    }

    /**
     * Fetches the stored record for intConnectionId through jUtils, keeps it in mapConnectionTmp,
     * and splits its connection string on the literal "||" into the server URL and the site name.
     * signIn and testToken call it again to reload the record after a cached token is rejected or
     * cannot be parsed.
     */
    public void loadConnectionParameters(int intConnectionId) throws Exception {
        this.mapConnectionTmp = this.jUtils.getConnectionMap(intConnectionId, this.mapConnection, launcherJETL.getHomeDir());
        if (mapConnectionTmp.get("fg-atv") != null && mapConnectionTmp.get("fg-atv").equals("N")) {
            if (this.jUtils.getBypassJobDisabledConnection()) {
                logger.warn("The job will not run because the connection is disabled. The condition will be delivered because the \"BYPASS_JOB_DISABLED_CONNECTION\" is enabled.");
                return;
            } else {
                throw new Exception("Connection disabled.");
            }
        }
        // The "||" separator is escaped because split takes a regular expression.
        // "srv||Sales||TOKEN:abc||SITEID:s1||USERID:u1" gives serverURL "srv" and siteName
        // "Sales".
        this.mapTableauServerParameters.put("serverURL", this.mapConnectionTmp.get("string-conexao").split("\\|\\|")[0].toString());
        // A connection string with no "||" leaves the site name empty, which signIn sends as an
        // empty contentUrl.
        this.mapTableauServerParameters.put("siteName", this.mapConnectionTmp.get("string-conexao").split("\\|\\|").length < 2 ? "" : this.mapConnectionTmp.get("string-conexao").split("\\|\\|")[1].toString());

    }

    /**
     * Gets a usable token for the site in one of two ways. If the stored connection string holds a
     * cached "||TOKEN:" part and testToken accepts it, the cached token, site id and user id are
     * used and no sign-in request is made. Otherwise it signs in with either a personal access
     * token or the "usuario" and "senha" entries, stores the returned token, site id and user id,
     * and writes them back into the stored connection string.
     */
    public void signIn(int intConnectionId) throws Exception {
        if (mapConnectionTmp.get("fg-atv") != null && mapConnectionTmp.get("fg-atv").equals("N")) {
            if (this.jUtils.getBypassJobDisabledConnection()) {
                logger.warn("The job will not run because the connection is disabled. The condition will be delivered because the \"BYPASS_JOB_DISABLED_CONNECTION\" is enabled.");
                return;
            } else {
                throw new Exception("Connection disabled.");
            }
        }

        // The cached part is expected in the order TOKEN, SITEID, USERID, which is the layout
        // updateConnectionToken writes.
        if (this.mapConnectionTmp.get("string-conexao").indexOf("||TOKEN:") > -1) {
            try {
                // Tracing "srv||Sales||TOKEN:abc||SITEID:s1||USERID:u1": the text after "||TOKEN:"
                // is "abc||SITEID:s1||USERID:u1", after "||SITEID:" it is "s1||USERID:u1", so the
                // user id is "u1", the site id "s1" and the token "abc". A missing marker makes
                // the index 1 lookup throw, which the outer catch handles.
                String strTokenTmp = this.mapConnectionTmp.get("string-conexao").split("\\|\\|TOKEN:")[1];
                String strSiteIdTmp = strTokenTmp.split("\\|\\|SITEID:")[1];
                String strUserIdTmp = strSiteIdTmp.split("\\|\\|USERID:")[1];
                strSiteIdTmp = strSiteIdTmp.split("\\|\\|USERID:")[0];
                strTokenTmp = strTokenTmp.split("\\|\\|SITEID:")[0];

                this.mapTableauServerParameters.put("token", strTokenTmp);
                this.mapTableauServerParameters.put("siteID", strSiteIdTmp);
                this.mapTableauServerParameters.put("userID", strUserIdTmp);

                // Only an accepted token ends the method here. A rejected token has already been
                // removed from the stored record by testToken, and reloading the record makes the
                // sign-in below start from the string without it.
                boolean blnResultToken = false;
                try {
                    blnResultToken = this.testToken(intConnectionId);
                    if (blnResultToken) {
                        return;
                    }
                } catch (Exception ex) {
                    // testToken throws for a rejected token, so this path reloads the record and
                    // moves on to a fresh sign-in.
                    blnResultToken = false;
                    this.loadConnectionParameters(intConnectionId);
                }

            } catch (Exception ex) {
                // A malformed cached part is logged and the record reloaded, and the method
                // continues to a fresh sign-in.
                logger.warn("Error - " + ex.toString());
                this.loadConnectionParameters(intConnectionId);
            }

        }

        OkHttpClient client = null;

        if (proxy != null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(7200, TimeUnit.SECONDS)
                    .readTimeout(7200, TimeUnit.SECONDS)
                    .writeTimeout(7200, TimeUnit.SECONDS)
                    .proxy(this.proxy)
                    .proxyAuthenticator(this.proxyAuthenticator)
                    .build();
        } else {
            client = new OkHttpClient.Builder()
                    .connectTimeout(7200, TimeUnit.SECONDS)
                    .readTimeout(7200, TimeUnit.SECONDS)
                    .writeTimeout(7200, TimeUnit.SECONDS)
                    .build();

        }
        // The request body uses personal access token credentials when the connection string has
        // "||PAT_NAME:" and falls back to the "usuario" and "senha" entries otherwise.
        String strRequestBody = "";

        if (this.mapConnectionTmp.get("string-conexao").indexOf("||PAT_NAME:") > -1) {
            String strPATTmp = this.mapConnectionTmp.get("string-conexao").split("\\|\\|PAT_NAME:")[1];
            String strPATSecretTmp = strPATTmp.split("\\|\\|PAT_SECRET:")[1];
            // The part following "||PAT_SECRET:" is stored encrypted and is decrypted through
            // launcherJETL before being placed in the body; the name is the part between
            // "||PAT_NAME:" and "||PAT_SECRET:".
            strPATSecretTmp = launcherJETL.getEncryptDecrypt().decrypt(strPATSecretTmp);
            strPATTmp = strPATTmp.split("\\|\\|PAT_SECRET:")[0];
            // A site name of "default", in any letter case, is sent as an empty contentUrl, so
            // "Default" and "" both produce contentUrl="".
            strRequestBody
                    = "<tsRequest>\n"
                    + "  <credentials personalAccessTokenName=\"" + escapeXml(strPATTmp) + "\" personalAccessTokenSecret=\"" + escapeXml(strPATSecretTmp) + "\" >\n"
                    + "	<site contentUrl=\"" + (this.mapTableauServerParameters.get("siteName").toLowerCase().equals("default") ? "" : this.mapTableauServerParameters.get("siteName")) + "\" />\n"
                    + "  </credentials>\n"
                    + "</tsRequest>";
        } else {
            strRequestBody
                    = "<tsRequest>\n"
                    + "  <credentials name=\"" + escapeXml(this.mapConnectionTmp.get("usuario")) + "\" password=\"" + escapeXml(this.mapConnectionTmp.get("senha")) + "\" >\n"
                    + "	<site contentUrl=\"" + (this.mapTableauServerParameters.get("siteName").toLowerCase().equals("default") ? "" : this.mapTableauServerParameters.get("siteName")) + "\" />\n"
                    + "  </credentials>\n"
                    + "</tsRequest>";
        }

        // The sign-in call is the one request here with no "X-Tableau-Auth" header, and it uses
        // the API version loaded by loadAPIVersion.
        Request request = new Request.Builder()
                .url(this.mapTableauServerParameters.get("serverURL") + (this.mapTableauServerParameters.get("serverURL").endsWith("/") == true ? "" : "/") + "api/" + this.mapTableauServerParameters.get("restApiVersion") + "/auth/signin")
                .post(RequestBody.create(MEDIA_TYPE_XML, strRequestBody))
                .build();
        Call call = client.newCall(request);
        Response response = call.execute();
        int responseCode = response.code();
        ResponseBody responseBody = response.body();
        String strBody = responseBody.string();
        // the sign-in response carries the auth token, so its body is not logged
        if (logger != null) {
            logger.info(response);
        } else {
            System.out.println(response);
        }
        // A rejected sign-in throws before anything is written back, so the stored connection
        // string keeps its earlier content.
        if (responseCode >= 400) {
            throw new Exception(this.getErrorMessage(strBody));
        } else {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.parse(new InputSource(new StringReader(strBody)));

            // normalize text representation
            doc.getDocumentElement().normalize();

            // The token comes from the first credentials element; the site id and user id are then
            // taken from the first site and user elements inside each credentials element.
            NodeList nodeLst = doc.getElementsByTagName("credentials");
            Element fstNmElmnt = (Element) nodeLst.item(0);
            this.mapTableauServerParameters.put("token", fstNmElmnt.getAttribute("token"));
            for (int s = 0; s < nodeLst.getLength(); s++) {
                Node fstNode = nodeLst.item(s);
                if (fstNode.getNodeType() == Node.ELEMENT_NODE) {
                    Element fstElmnt = (Element) fstNode;
                    NodeList fstNmElmntLst = fstElmnt.getElementsByTagName("site");
                    fstNmElmnt = (Element) fstNmElmntLst.item(0);
                    this.mapTableauServerParameters.put("siteID", fstNmElmnt.getAttribute("id"));
                    fstElmnt = (Element) fstNode;
                    fstNmElmntLst = fstElmnt.getElementsByTagName("user");
                    fstNmElmnt = (Element) fstNmElmntLst.item(0);
                    this.mapTableauServerParameters.put("userID", fstNmElmnt.getAttribute("id"));

                }
            }

            // Writing the new values into the stored connection string lets the next signIn for
            // this record reuse the token through the cached path above.
            this.updateConnectionToken(intConnectionId, this.mapTableauServerParameters.get("token"), this.mapTableauServerParameters.get("siteID"), this.mapTableauServerParameters.get("userID"));

        }

    }

    /**
     * Checks the current token by listing the site's datasources with it and returns true when the
     * server answers below 400. On a rejection it removes everything from "||TOKEN:" onward from
     * the stored connection string of intConnectionIdTmp and then throws the server's error
     * message. It returns false only for a disabled record under the bypass setting.
     */
    public boolean testToken(int intConnectionIdTmp) throws Exception {

        if (mapConnectionTmp.get("fg-atv") != null && mapConnectionTmp.get("fg-atv").equals("N")) {
            if (this.jUtils.getBypassJobDisabledConnection()) {
                logger.warn("The job will not run because the connection is disabled. The condition will be delivered because the \"BYPASS_JOB_DISABLED_CONNECTION\" is enabled.");
                return false;
            } else {
                throw new Exception("Connection disabled.");
            }
        }

        OkHttpClient client = null;

        if (proxy != null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(7200, TimeUnit.SECONDS)
                    .readTimeout(7200, TimeUnit.SECONDS)
                    .writeTimeout(7200, TimeUnit.SECONDS)
                    .proxy(this.proxy)
                    .proxyAuthenticator(this.proxyAuthenticator)
                    .build();
        } else {
            client = new OkHttpClient.Builder()
                    .connectTimeout(7200, TimeUnit.SECONDS)
                    .readTimeout(7200, TimeUnit.SECONDS)
                    .writeTimeout(7200, TimeUnit.SECONDS)
                    .build();

        }
        // Uses the token and site id already placed in mapTableauServerParameters by signIn's
        // parsing of the cached part.
        Request request = new Request.Builder()
                .url(this.mapTableauServerParameters.get("serverURL") + (this.mapTableauServerParameters.get("serverURL").endsWith("/") == true ? "" : "/") + "api/" + this.mapTableauServerParameters.get("restApiVersion") + "/sites/" + this.mapTableauServerParameters.get("siteID") + "/datasources")
                .addHeader("X-Tableau-Auth", this.mapTableauServerParameters.get("token"))
                .build();

        Call call = client.newCall(request);
        Response response = call.execute();
        int responseCode = response.code();
        ResponseBody responseBody = response.body();
        String strBody = responseBody.string();
        if (logger != null) {
            logger.info(response);
            logger.info(strBody);
        } else {
            System.out.println(response);
            System.out.println(strBody);
        }
        if (responseCode >= 400) {
            // The job database connection is opened through jUtils with the settings in
            // mapConnection, not the API record, and try-with-resources closes it when the block
            // ends.
            try (Connection connSQL = this.jUtils.getConnection(0, this.mapConnection, this.strHomeDir, Integer.MIN_VALUE);) {
                logger.debug("Connection Successful.");
                // "srv||Sales||TOKEN:abc||SITEID:s1||USERID:u1" is stored back as "srv||Sales"; a
                // string without "||TOKEN:" is written unchanged.
                String strConnectionStringTmp = this.mapConnectionTmp.get("string-conexao");
                if (strConnectionStringTmp.indexOf("||TOKEN:") > -1) {
                    strConnectionStringTmp = this.mapConnectionTmp.get("string-conexao").split("\\|\\|TOKEN:")[0];
                }

                String strSQL = "UPDATE JETL_T_CONNECTION SET CONNECTION_URL = ? WHERE CONNECTION_ID = ?";
                PreparedStatement pstmt = connSQL.prepareStatement(strSQL);
                pstmt.setString(1, strConnectionStringTmp);
                pstmt.setInt(2, intConnectionIdTmp);
                pstmt.executeUpdate();
                pstmt.close();
                // The update is committed explicitly before the connection is closed.
                connSQL.commit();
            }

            // The exception is thrown only after the database update, so the stored token is
            // cleared even though the caller sees a failure.
            throw new Exception(this.getErrorMessage(strBody));
        } else {
            return true;
        }
    }

    /**
     * Returns the id of the datasource named strDataSourceName that lives in project
     * strProjectName, compared without letter case. When strParentProjectName is given, the
     * project must also be the one getProjectID resolves under that parent, which costs extra
     * requests. It throws "Datasource not found!!!" when nothing matches, and returns "" only for
     * a disabled record under the bypass setting.
     */
    public String getDataSourceID(String strDataSourceName, String strProjectName, String strParentProjectName) throws Exception {
        String strDataSourceID = "";
        String strProjectID = "";
        if (mapConnectionTmp.get("fg-atv") != null && mapConnectionTmp.get("fg-atv").equals("N")) {
            if (this.jUtils.getBypassJobDisabledConnection()) {
                logger.warn("The job will not run because the connection is disabled. The condition will be delivered because the \"BYPASS_JOB_DISABLED_CONNECTION\" is enabled.");
                return strDataSourceID;
            } else {
                throw new Exception("Connection disabled.");
            }

        }

        // The project id is resolved only when a parent name is given, and getProjectID throws if
        // no project fits, so the datasource search is skipped in that case.
        if (strParentProjectName != null && !strParentProjectName.equals("")) {
            strProjectID = this.getProjectID(strProjectName, strParentProjectName);
        }

        OkHttpClient client = null;

        if (proxy != null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(7200, TimeUnit.SECONDS)
                    .readTimeout(7200, TimeUnit.SECONDS)
                    .writeTimeout(7200, TimeUnit.SECONDS)
                    .proxy(this.proxy)
                    .proxyAuthenticator(this.proxyAuthenticator)
                    .build();
        } else {
            client = new OkHttpClient.Builder()
                    .connectTimeout(7200, TimeUnit.SECONDS)
                    .readTimeout(7200, TimeUnit.SECONDS)
                    .writeTimeout(7200, TimeUnit.SECONDS)
                    .build();

        }
        // URLEncoder writes spaces as "+", and replacing them with "%20" keeps them as spaces in
        // the query, so "CPMS_T_KPI_DATA (CPMS)" is sent as "CPMS_T_KPI_DATA%20%28CPMS%29".
        Request request = new Request.Builder()
                .url(this.mapTableauServerParameters.get("serverURL") + (this.mapTableauServerParameters.get("serverURL").endsWith("/") == true ? "" : "/") + "api/" + this.mapTableauServerParameters.get("restApiVersion") + "/sites/" + this.mapTableauServerParameters.get("siteID") + "/datasources?filter=name:eq:" + URLEncoder.encode(strDataSourceName, "UTF-8").replace("+", "%20"))
                .addHeader("X-Tableau-Auth", this.mapTableauServerParameters.get("token"))
                .build();

        Call call = client.newCall(request);
        Response response = call.execute();
        int responseCode = response.code();
        ResponseBody responseBody = response.body();
        String strBody = responseBody.string();
        if (logger != null) {
            logger.info(response);
            logger.info(strBody);
        } else {
            System.out.println(response);
            System.out.println(strBody);
        }
        if (responseCode >= 400) {
            throw new Exception(this.getErrorMessage(strBody));
        } else {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.parse(new InputSource(new StringReader(strBody)));

            // normalize text representation
            doc.getDocumentElement().normalize();
            // Several datasources can share a name across projects, so each candidate's project is
            // compared until one matches.
            NodeList nodeLst = doc.getElementsByTagName("datasource");
            boolean blnMatchProject = false;
            for (int s = 0; s < nodeLst.getLength(); s++) {

                Node fstNode = nodeLst.item(s);
                Element fstNmElmnt = (Element) nodeLst.item(s);
                // The id is taken before the match is known; the flag below decides whether the
                // last value read is kept.
                strDataSourceID = fstNmElmnt.getAttribute("id");
                if (fstNode.getNodeType() == Node.ELEMENT_NODE) {
                    Element fstElmnt = (Element) fstNode;
                    // Only the first project element inside the datasource is compared.
                    NodeList fstNmElmntLst = fstElmnt.getElementsByTagName("project");
                    fstNmElmnt = (Element) fstNmElmntLst.item(0);
                    String strProjectNameTmp = fstNmElmnt.getAttribute("name");
                    String strProjectIDTmp = fstNmElmnt.getAttribute("id");
                    if (strProjectNameTmp.toLowerCase().equals(strProjectName.toLowerCase()) == true) {
                        // Without a parent name the first datasource whose project name matches is
                        // taken.
                        if (strParentProjectName == null || strParentProjectName.equals("")) {
                            blnMatchProject = true;
                            break;
                        } else {
                            // With a parent name, the project id must equal the one resolved
                            // above, which tells apart projects of the same name under different
                            // parents.
                            if (strProjectID.equals(strProjectIDTmp) == true) {
                                blnMatchProject = true;
                                break;

                            }
                        }
                    }
                }
            }
            // Without a match the last candidate's id is dropped, so a name found only in other
            // projects still ends in the exception below.
            if (!blnMatchProject) {
                strDataSourceID = "";
            }

            if (strDataSourceID == null || strDataSourceID.equals("")) {
                throw new Exception("Datasource not found!!!");
            }

        }
        return strDataSourceID;
    }

    /**
     * Returns the id of the project named strProjectName whose parent project is named
     * strParentProjectName. Each candidate from the name search costs one more request through
     * checkParentProjectByID, and the first candidate that passes wins. A parent name is required:
     * without one no candidate can match and the method throws "Project not found!!!", as it does
     * when no candidate passes.
     */
    public String getProjectID(String strProjectName, String strParentProjectName) throws Exception {
        String strProjectID = "";
        String strParentProjectID = "";
        if (mapConnectionTmp.get("fg-atv") != null && mapConnectionTmp.get("fg-atv").equals("N")) {
            if (this.jUtils.getBypassJobDisabledConnection()) {
                logger.warn("The job will not run because the connection is disabled. The condition will be delivered because the \"BYPASS_JOB_DISABLED_CONNECTION\" is enabled.");
                return strProjectID;
            } else {
                throw new Exception("Connection disabled.");
            }
        }

        OkHttpClient client = null;

        if (proxy != null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(7200, TimeUnit.SECONDS)
                    .readTimeout(7200, TimeUnit.SECONDS)
                    .writeTimeout(7200, TimeUnit.SECONDS)
                    .proxy(this.proxy)
                    .proxyAuthenticator(this.proxyAuthenticator)
                    .build();
        } else {
            client = new OkHttpClient.Builder()
                    .connectTimeout(7200, TimeUnit.SECONDS)
                    .readTimeout(7200, TimeUnit.SECONDS)
                    .writeTimeout(7200, TimeUnit.SECONDS)
                    .build();

        }
        // Filters the site's project list by the child project's name; the candidates are then
        // told apart by their parentProjectId.
        Request request = new Request.Builder()
                .url(this.mapTableauServerParameters.get("serverURL") + (this.mapTableauServerParameters.get("serverURL").endsWith("/") == true ? "" : "/") + "api/" + this.mapTableauServerParameters.get("restApiVersion") + "/sites/" + this.mapTableauServerParameters.get("siteID") + "/projects?filter=name:eq:" + URLEncoder.encode(strProjectName, "UTF-8").replace("+", "%20"))
                .addHeader("X-Tableau-Auth", this.mapTableauServerParameters.get("token"))
                .build();

        Call call = client.newCall(request);
        Response response = call.execute();
        int responseCode = response.code();
        ResponseBody responseBody = response.body();
        String strBody = responseBody.string();
        if (logger != null) {
            logger.info(response);
            logger.info(strBody);
        } else {
            System.out.println(response);
            System.out.println(strBody);
        }
        if (responseCode >= 400) {
            throw new Exception(this.getErrorMessage(strBody));
        } else {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.parse(new InputSource(new StringReader(strBody)));

            // normalize text representation
            doc.getDocumentElement().normalize();
            boolean blnMatchProject = false;
            NodeList nodeLst = doc.getElementsByTagName("project");
            for (int s = 0; s < nodeLst.getLength(); s++) {
                Element fstNmElmnt = (Element) nodeLst.item(s);
                strProjectID = fstNmElmnt.getAttribute("id");
                strParentProjectID = fstNmElmnt.getAttribute("parentProjectId");
                if (strParentProjectName != null && !strParentProjectName.equals("")) {
                    // For example, two projects named "Reports" with parentProjectId "p3" and
                    // "p9": if the parent-name search finds only id "p9", the second candidate is
                    // chosen.
                    boolean blnCheckParentProject = this.checkParentProjectByID(strParentProjectName, strParentProjectID);
                    if (blnCheckParentProject) {
                        blnMatchProject = true;
                        break;
                    }
                }
            }
            // When no candidate passes, the id read from the last one is cleared so the exception
            // below is thrown.
            if (!blnMatchProject) {
                strProjectID = "";
            }

            if (strProjectID == null || strProjectID.equals("")) {
                throw new Exception("Project not found!!!");
            }

        }

        return strProjectID;
    }

    /**
     * Returns true when a project named strParentProjectName on the site has the id
     * strParentProjectID. It makes one filtered project request per call, and an empty id never
     * matches, so a top-level project with no parentProjectId always gives false.
     */
    public boolean checkParentProjectByID(String strParentProjectName, String strParentProjectID) throws Exception {
        String strProjectID = "";
        if (mapConnectionTmp.get("fg-atv") != null && mapConnectionTmp.get("fg-atv").equals("N")) {
            if (this.jUtils.getBypassJobDisabledConnection()) {
                logger.warn("The job will not run because the connection is disabled. The condition will be delivered because the \"BYPASS_JOB_DISABLED_CONNECTION\" is enabled.");
                return false;
            } else {
                throw new Exception("Connection disabled.");
            }
        }

        OkHttpClient client = null;
        if (proxy != null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(7200, TimeUnit.SECONDS)
                    .readTimeout(7200, TimeUnit.SECONDS)
                    .writeTimeout(7200, TimeUnit.SECONDS)
                    .proxy(this.proxy)
                    .proxyAuthenticator(this.proxyAuthenticator)
                    .build();
        } else {
            client = new OkHttpClient.Builder()
                    .connectTimeout(7200, TimeUnit.SECONDS)
                    .readTimeout(7200, TimeUnit.SECONDS)
                    .writeTimeout(7200, TimeUnit.SECONDS)
                    .build();

        }
        // The name filter is encoded like the other lookups, with "+" turned into "%20".
        Request request = new Request.Builder()
                .url(this.mapTableauServerParameters.get("serverURL") + (this.mapTableauServerParameters.get("serverURL").endsWith("/") == true ? "" : "/") + "api/" + this.mapTableauServerParameters.get("restApiVersion") + "/sites/" + this.mapTableauServerParameters.get("siteID") + "/projects?filter=name:eq:" + URLEncoder.encode(strParentProjectName, "UTF-8").replace("+", "%20"))
                .addHeader("X-Tableau-Auth", this.mapTableauServerParameters.get("token"))
                .build();

        Call call = client.newCall(request);
        Response response = call.execute();
        int responseCode = response.code();
        ResponseBody responseBody = response.body();
        String strBody = responseBody.string();
        if (logger != null) {
            logger.info(response);
            logger.info(strBody);
        } else {
            System.out.println(response);
            System.out.println(strBody);
        }
        boolean blnMatchProject = false;
        if (responseCode >= 400) {
            throw new Exception(this.getErrorMessage(strBody));
        } else {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.parse(new InputSource(new StringReader(strBody)));

            // normalize text representation
            doc.getDocumentElement().normalize();

            NodeList nodeLst = doc.getElementsByTagName("project");
            for (int s = 0; s < nodeLst.getLength(); s++) {
                Element fstNmElmnt = (Element) nodeLst.item(s);
                strProjectID = fstNmElmnt.getAttribute("id");

                // Returns at the first project whose id equals the given parent id; for example,
                // ids "p3" and "p9" checked against "p9" match on the second.
                if (strProjectID != null && !strProjectID.equals("") && strProjectID.equals(strParentProjectID)) {

                    blnMatchProject = true;
                    break;
                }
            }

        }

        return blnMatchProject;
    }

    /**
     * Resolves a view id from a "workbook/view" path, with an optional leading slash and an
     * optional "?filters" suffix, by filtering the site's views on workbook name, view URL name
     * and, when given, project name. It returns "" when the server lists no view; the download
     * methods turn that into a "View not found" exception.
     */
    public String getViewID(String strProjectName, String strViewName) throws Exception {
        String strViewID = "";

        if (mapConnectionTmp.get("fg-atv") != null && mapConnectionTmp.get("fg-atv").equals("N")) {
            if (this.jUtils.getBypassJobDisabledConnection()) {
                logger.warn("The job will not run because the connection is disabled. The condition will be delivered because the \"BYPASS_JOB_DISABLED_CONNECTION\" is enabled.");
                return strViewID;
            } else {
                throw new Exception("Connection disabled.");
            }
        }

        OkHttpClient client = null;
        if (proxy != null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(7200, TimeUnit.SECONDS)
                    .readTimeout(7200, TimeUnit.SECONDS)
                    .writeTimeout(7200, TimeUnit.SECONDS)
                    .proxy(this.proxy)
                    .proxyAuthenticator(this.proxyAuthenticator)
                    .build();
        } else {
            client = new OkHttpClient.Builder()
                    .connectTimeout(7200, TimeUnit.SECONDS)
                    .readTimeout(7200, TimeUnit.SECONDS)
                    .writeTimeout(7200, TimeUnit.SECONDS)
                    .build();

        }
        // The leading slash moves both parts one place along: "/Sales/Overview?Region=West" splits
        // into "", "Sales" and "Overview?Region=West", while "Sales/Overview" splits into "Sales"
        // and "Overview". A path with no "/" makes the index lookup throw.
        String workbookNameTmp = strViewName.startsWith("/") ? strViewName.split("/")[1] : strViewName.split("/")[0];
        String strViewNameTmp = strViewName.startsWith("/") ? strViewName.split("/")[2] : strViewName.split("/")[1];
        // The filter suffix is not part of the view's URL name, so "Overview?Region=West" is
        // searched as "Overview"; the download methods read the suffix again from the full path.
        if (strViewNameTmp.indexOf("?") > -1) {
            strViewNameTmp = strViewNameTmp.split("\\?")[0];
        }
        // Filter terms are joined with commas, and the project term is left out entirely when no
        // project name is given.
        String strURL = this.mapTableauServerParameters.get("serverURL") + (this.mapTableauServerParameters.get("serverURL").endsWith("/") == true ? "" : "/") + "api/" + this.mapTableauServerParameters.get("restApiVersion") + "/sites/" + this.mapTableauServerParameters.get("siteID") + "/views?filter="
                + (strProjectName != null && !strProjectName.equals("") ? "projectName:eq:" + URLEncoder.encode(strProjectName, "UTF-8").replace("+", "%20") + "," : "")
                + "workbookName:eq:" + URLEncoder.encode(workbookNameTmp, "UTF-8").replace("+", "%20") + "," + "viewUrlName:eq:" + URLEncoder.encode(strViewNameTmp, "UTF-8").replace("+", "%20");

        logger.info("URL: " + strURL);

        Request request = new Request.Builder()
                .url(strURL)
                .addHeader("X-Tableau-Auth", this.mapTableauServerParameters.get("token"))
                .build();

        Call call = client.newCall(request);
        Response response = call.execute();
        int responseCode = response.code();
        ResponseBody responseBody = response.body();
        String strBody = responseBody.string();
        if (logger != null) {
            logger.info(response);
            logger.info(strBody);
        } else {
            System.out.println(response);
            System.out.println(strBody);
        }
        if (responseCode >= 400) {
            throw new Exception(this.getErrorMessage(strBody));
        } else {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.parse(new InputSource(new StringReader(strBody)));

            // normalize text representation
            doc.getDocumentElement().normalize();
            // Every pass reads the first view element, so the result is that view's id, or "" when
            // the list is empty.
            NodeList nodeLst = doc.getElementsByTagName("view");
            for (int s = 0; s < nodeLst.getLength(); s++) {
                Element fstNmElmnt = (Element) nodeLst.item(0);
                strViewID = fstNmElmnt.getAttribute("id");
            }

        }
        return strViewID;
    }

    /**
     * Saves a view as an image file. The view id comes from getViewID, any "?name=value&..." part
     * of strViewName becomes view filter parameters, and the reply body is copied to
     * strDestinyFile. It throws when the view is not found or the server answers 400 or above.
     */
    public void getViewPNG(String strProjectName, String strViewName, String strDestinyFile) throws Exception {

        if (mapConnectionTmp.get("fg-atv") != null && mapConnectionTmp.get("fg-atv").equals("N")) {
            if (this.jUtils.getBypassJobDisabledConnection()) {
                logger.warn("The job will not run because the connection is disabled. The condition will be delivered because the \"BYPASS_JOB_DISABLED_CONNECTION\" is enabled.");
                return;
            } else {
                throw new Exception("Connection disabled.");
            }
        }
        String strViewID = this.getViewID(strProjectName, strViewName);
        // getViewID returns "" both for an empty result and for a disabled record under bypass,
        // but this method has already returned for the latter, so "" here means the view was not
        // found.
        if (strViewID != null && !strViewID.equals("")) {
            OkHttpClient client = null;
            if (proxy != null) {
                client = new OkHttpClient.Builder()
                        .connectTimeout(7200, TimeUnit.SECONDS)
                        .readTimeout(7200, TimeUnit.SECONDS)
                        .writeTimeout(7200, TimeUnit.SECONDS)
                        .proxy(this.proxy)
                        .proxyAuthenticator(this.proxyAuthenticator)
                        .build();
            } else {
                client = new OkHttpClient.Builder()
                        .connectTimeout(7200, TimeUnit.SECONDS)
                        .readTimeout(7200, TimeUnit.SECONDS)
                        .writeTimeout(7200, TimeUnit.SECONDS)
                        .build();

            }
            String strURL = this.mapTableauServerParameters.get("serverURL") + (this.mapTableauServerParameters.get("serverURL").endsWith("/") == true ? "" : "/") + "api/" + this.mapTableauServerParameters.get("restApiVersion") + "/sites/" + this.mapTableauServerParameters.get("siteID") + "/views/" + strViewID + "/image";
            // Each filter gets the "vf_" prefix the endpoint reads view filters from:
            // "?Region=West&Year=2020" becomes "?vf_Region=West&vf_Year=2020". Values are added as
            // written, without URL encoding.
            if (strViewName.indexOf("?") > -1) {
                String strViewFilters = strViewName.substring(strViewName.indexOf("?") + 1);
                strViewFilters = strViewFilters.replace("&", "&vf_");
                if (!strViewFilters.startsWith("vf_")) {
                    strViewFilters = "vf_" + strViewFilters;
                }
                strURL += "?" + strViewFilters;
            }

            logger.info("URL: " + strURL);
            Request request = new Request.Builder()
                    .url(strURL)
                    .addHeader("X-Tableau-Auth", this.mapTableauServerParameters.get("token"))
                    .build();

            Call call = client.newCall(request);
            Response response = call.execute();
            int responseCode = response.code();
            ResponseBody responseBody = response.body();
            // The body is read as text only on failure, to log it and build the error message; on
            // success it is streamed as binary.
            if (responseCode >= 400) {
                String strBody = responseBody.string();
                if (logger != null) {
                    logger.info(response);
                    logger.info(strBody);
                } else {
                    System.out.println(response);
                    System.out.println(strBody);
                }
                throw new Exception(this.getErrorMessage(strBody));
            } else {
                // The image is copied in 8192-byte chunks, and FileOutputStream replaces any
                // existing file at strDestinyFile.
                InputStream in = responseBody.byteStream();
                FileOutputStream out = new FileOutputStream(strDestinyFile);

                byte[] buffer = new byte[8192];
                int bytesRead;

                while ((bytesRead = in.read(buffer)) != -1) {
                    out.write(buffer, 0, bytesRead);
                }

                in.close();
                out.close();
            }
        } else {
            throw new Exception("View not found - " + strViewName);
        }

    }

    /**
     * Saves a view as a PDF file through the view's "pdf" endpoint, adding orientation, page type,
     * an extra filter string and the view-path filters as query parameters. strParentProjectName
     * is not read. It throws when the view is not found or the server answers 400 or above.
     */
    public void getViewPDF(String strProjectName, String strViewName, String strDestinyFile, String strObjectFilter, String strParentProjectName, String strPageLayout, String strPageSize) throws Exception {
        if (mapConnectionTmp.get("fg-atv") != null && mapConnectionTmp.get("fg-atv").equals("N")) {
            if (this.jUtils.getBypassJobDisabledConnection()) {
                logger.warn("The job will not run because the connection is disabled. The condition will be delivered because the \"BYPASS_JOB_DISABLED_CONNECTION\" is enabled.");
                return;
            } else {
                throw new Exception("Connection disabled.");
            }
        }
        String strViewID = this.getViewID(strProjectName, strViewName);
        if (strViewID != null && !strViewID.equals("")) {
            OkHttpClient client = null;
            if (proxy != null) {
                client = new OkHttpClient.Builder()
                        .connectTimeout(7200, TimeUnit.SECONDS)
                        .readTimeout(7200, TimeUnit.SECONDS)
                        .writeTimeout(7200, TimeUnit.SECONDS)
                        .proxy(this.proxy)
                        .proxyAuthenticator(this.proxyAuthenticator)
                        .build();
            } else {
                client = new OkHttpClient.Builder()
                        .connectTimeout(7200, TimeUnit.SECONDS)
                        .readTimeout(7200, TimeUnit.SECONDS)
                        .writeTimeout(7200, TimeUnit.SECONDS)
                        .build();

            }
            // With layout "Landscape", size "A4" and filter "Region=West&Year=2020" the query is
            // "orientation=Landscape&page-type=A4&vf_Region=West&vf_Year=2020". Each part is left
            // out when its argument is null or empty, and the "&" before page-type and the filter
            // is added regardless of whether an earlier part is present.
            String strURL = this.mapTableauServerParameters.get("serverURL") + (this.mapTableauServerParameters.get("serverURL").endsWith("/") == true ? "" : "/") + "api/" + this.mapTableauServerParameters.get("restApiVersion") + "/sites/" + this.mapTableauServerParameters.get("siteID") + "/views/"
                    + strViewID + "/pdf?"
                    + (strPageLayout != null && !strPageLayout.equals("") ? "orientation=" + strPageLayout : "")
                    + (strPageSize != null && !strPageSize.equals("") ? "&page-type=" + strPageSize : "")
                    + (strObjectFilter != null && !strObjectFilter.equals("") ? "&vf_" + strObjectFilter.replace("&", "&vf_") : "");
            // Filters from the view path are appended after the ones built above, joined with "&"
            // because the URL already has a "?".
            if (strViewName.indexOf("?") > -1) {
                String strViewFilters = strViewName.substring(strViewName.indexOf("?") + 1);
                strViewFilters = strViewFilters.replace("&", "&vf_");
                if (!strViewFilters.startsWith("vf_")) {
                    strViewFilters = "vf_" + strViewFilters;
                }
                strURL += "&" + strViewFilters;
            }

            logger.info("URL: " + strURL);
            Request request = new Request.Builder()
                    .url(strURL)
                    .addHeader("X-Tableau-Auth", this.mapTableauServerParameters.get("token"))
                    .build();

            Call call = client.newCall(request);
            Response response = call.execute();
            int responseCode = response.code();
            ResponseBody responseBody = response.body();
            if (responseCode >= 400) {
                String strBody = responseBody.string();
                if (logger != null) {
                    logger.info(response);
                    logger.info(strBody);
                } else {
                    System.out.println(response);
                    System.out.println(strBody);
                }
                throw new Exception(this.getErrorMessage(strBody));
            } else {
                // The PDF is written to strDestinyFile in 8192-byte chunks, replacing an existing
                // file.
                InputStream in = responseBody.byteStream();
                FileOutputStream out = new FileOutputStream(strDestinyFile);

                byte[] buffer = new byte[8192];
                int bytesRead;

                while ((bytesRead = in.read(buffer)) != -1) {
                    out.write(buffer, 0, bytesRead);
                }

                in.close();
                out.close();
            }
        } else {
            throw new Exception("View not found - " + strViewName);
        }
    }

    /**
     * Saves a view's data to strDestinyFile through the view's "data" endpoint, adding
     * strObjectFilter and the view-path filters as "vf_" parameters. strParentProjectName is not
     * read. It throws when the view is not found or the server answers 400 or above.
     */
    public void getViewCSV(String strProjectName, String strViewName, String strDestinyFile, String strObjectFilter, String strParentProjectName) throws Exception {
        if (mapConnectionTmp.get("fg-atv") != null && mapConnectionTmp.get("fg-atv").equals("N")) {
            if (this.jUtils.getBypassJobDisabledConnection()) {
                logger.warn("The job will not run because the connection is disabled. The condition will be delivered because the \"BYPASS_JOB_DISABLED_CONNECTION\" is enabled.");
                return;
            } else {
                throw new Exception("Connection disabled.");
            }
        }
        String strViewID = this.getViewID(strProjectName, strViewName);
        if (strViewID != null && !strViewID.equals("")) {
            OkHttpClient client = null;
            if (proxy != null) {
                client = new OkHttpClient.Builder()
                        .connectTimeout(7200, TimeUnit.SECONDS)
                        .readTimeout(7200, TimeUnit.SECONDS)
                        .writeTimeout(7200, TimeUnit.SECONDS)
                        .proxy(this.proxy)
                        .proxyAuthenticator(this.proxyAuthenticator)
                        .build();
            } else {
                client = new OkHttpClient.Builder()
                        .connectTimeout(7200, TimeUnit.SECONDS)
                        .readTimeout(7200, TimeUnit.SECONDS)
                        .writeTimeout(7200, TimeUnit.SECONDS)
                        .build();

            }
            // With filter "Region=West" the URL ends in "/data?&vf_Region=West"; without one it
            // ends in "/data?".
            String strURL = this.mapTableauServerParameters.get("serverURL") + (this.mapTableauServerParameters.get("serverURL").endsWith("/") == true ? "" : "/") + "api/" + this.mapTableauServerParameters.get("restApiVersion") + "/sites/" + this.mapTableauServerParameters.get("siteID") + "/views/"
                    + strViewID + "/data?"
                    + (strObjectFilter != null && !strObjectFilter.equals("") ? "&vf_" + strObjectFilter.replace("&", "&vf_") : "");

            // The logged URL is taken before the view-path filters are appended, so it can differ
            // from the one requested.
            logger.info("URL: " + strURL);
            if (strViewName.indexOf("?") > -1) {
                String strViewFilters = strViewName.substring(strViewName.indexOf("?") + 1);
                strViewFilters = strViewFilters.replace("&", "&vf_");
                if (!strViewFilters.startsWith("vf_")) {
                    strViewFilters = "vf_" + strViewFilters;
                }
                strURL += "&" + strViewFilters;
            }
            Request request = new Request.Builder()
                    .url(strURL)
                    .addHeader("X-Tableau-Auth", this.mapTableauServerParameters.get("token"))
                    .build();

            Call call = client.newCall(request);
            Response response = call.execute();
            int responseCode = response.code();
            ResponseBody responseBody = response.body();
            if (responseCode >= 400) {
                String strBody = responseBody.string();
                if (logger != null) {
                    logger.info(response);
                    logger.info(strBody);
                } else {
                    System.out.println(response);
                    System.out.println(strBody);
                }
                throw new Exception(this.getErrorMessage(strBody));
            } else {
                InputStream in = responseBody.byteStream();
                FileOutputStream out = new FileOutputStream(strDestinyFile);

                byte[] buffer = new byte[8192];
                int bytesRead;

                while ((bytesRead = in.read(buffer)) != -1) {
                    out.write(buffer, 0, bytesRead);
                }

                in.close();
                out.close();
            }
        } else {
            throw new Exception("View not found - " + strViewName);
        }

    }

    /**
     * Resolves a workbook id by filtering the site's workbooks on name and, when given, project
     * name. Any "?filters" suffix on the name is ignored for the search. It returns "" when the
     * server lists no workbook; getWorkbookPDF turns that into a "Workbook not found" exception.
     */
    public String getWorkbookID(String strProjectName, String strWorkbookName) throws Exception {
        String strWorkbookID = "";
        if (mapConnectionTmp.get("fg-atv") != null && mapConnectionTmp.get("fg-atv").equals("N")) {
            if (this.jUtils.getBypassJobDisabledConnection()) {
                logger.warn("The job will not run because the connection is disabled. The condition will be delivered because the \"BYPASS_JOB_DISABLED_CONNECTION\" is enabled.");
                return strWorkbookID;
            } else {
                throw new Exception("Connection disabled.");
            }
        }

        OkHttpClient client = null;

        if (proxy != null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(7200, TimeUnit.SECONDS)
                    .readTimeout(7200, TimeUnit.SECONDS)
                    .writeTimeout(7200, TimeUnit.SECONDS)
                    .proxy(this.proxy)
                    .proxyAuthenticator(this.proxyAuthenticator)
                    .build();
        } else {
            client = new OkHttpClient.Builder()
                    .connectTimeout(7200, TimeUnit.SECONDS)
                    .readTimeout(7200, TimeUnit.SECONDS)
                    .writeTimeout(7200, TimeUnit.SECONDS)
                    .build();

        }
        // "Sales?Region=West" is searched as "Sales"; getWorkbookPDF reads the suffix again from
        // the full name.
        String strWorkbookNameTmp = strWorkbookName;
        if (strWorkbookNameTmp.indexOf("?") > -1) {
            strWorkbookNameTmp = strWorkbookNameTmp.split("\\?")[0];
        }

        // Filter terms are joined with commas, and the project term is dropped when no project
        // name is given.
        String strURL = this.mapTableauServerParameters.get("serverURL") + (this.mapTableauServerParameters.get("serverURL").endsWith("/") == true ? "" : "/") + "api/" + this.mapTableauServerParameters.get("restApiVersion") + "/sites/" + this.mapTableauServerParameters.get("siteID") + "/workbooks?filter="
                + (strProjectName != null && !strProjectName.equals("") ? "projectName:eq:" + URLEncoder.encode(strProjectName, "UTF-8").replace("+", "%20") + "," : "")
                + "name:eq:" + URLEncoder.encode(strWorkbookNameTmp, "UTF-8").replace("+", "%20");

        logger.info("URL: " + strURL);

        Request request = new Request.Builder()
                .url(strURL)
                .addHeader("X-Tableau-Auth", this.mapTableauServerParameters.get("token"))
                .build();

        Call call = client.newCall(request);
        Response response = call.execute();
        int responseCode = response.code();
        ResponseBody responseBody = response.body();
        String strBody = responseBody.string();
        if (logger != null) {
            logger.info(response);
            logger.info(strBody);
        } else {
            System.out.println(response);
            System.out.println(strBody);
        }
        if (responseCode >= 400) {
            throw new Exception(this.getErrorMessage(strBody));
        } else {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.parse(new InputSource(new StringReader(strBody)));

            // normalize text representation
            doc.getDocumentElement().normalize();
            // Every pass reads the first workbook element, so the result is that workbook's id, or
            // "" when the list is empty.
            NodeList nodeLst = doc.getElementsByTagName("workbook");
            for (int s = 0; s < nodeLst.getLength(); s++) {
                Element fstNmElmnt = (Element) nodeLst.item(0);
                strWorkbookID = fstNmElmnt.getAttribute("id");
            }

        }
        return strWorkbookID;
    }

    /**
     * Saves a whole workbook as a PDF file: it resolves the workbook id by name, builds the same
     * orientation, page-type and "vf_" query as getViewPDF, and streams the reply to
     * strDestinyFile. strParentProjectName is not read. It throws when the workbook is not found
     * or the server answers 400 or above.
     */
    public void getWorkbookPDF(String strProjectName, String strWorkbookName, String strDestinyFile, String strObjectFilter, String strParentProjectName, String strPageLayout, String strPageSize) throws Exception {
        if (mapConnectionTmp.get("fg-atv") != null && mapConnectionTmp.get("fg-atv").equals("N")) {
            if (this.jUtils.getBypassJobDisabledConnection()) {
                logger.warn("The job will not run because the connection is disabled. The condition will be delivered because the \"BYPASS_JOB_DISABLED_CONNECTION\" is enabled.");
                return;
            } else {
                throw new Exception("Connection disabled.");
            }
        }
        // getWorkbookID is given the full name, including any "?filters" part; it strips the
        // suffix itself before searching.
        String strWorkbookID = this.getWorkbookID(strProjectName, strWorkbookName);
        if (strWorkbookID != null && !strWorkbookID.equals("")) {
            OkHttpClient client = null;
            if (proxy != null) {
                client = new OkHttpClient.Builder()
                        .connectTimeout(7200, TimeUnit.SECONDS)
                        .readTimeout(7200, TimeUnit.SECONDS)
                        .writeTimeout(7200, TimeUnit.SECONDS)
                        .proxy(this.proxy)
                        .proxyAuthenticator(this.proxyAuthenticator)
                        .build();
            } else {
                client = new OkHttpClient.Builder()
                        .connectTimeout(7200, TimeUnit.SECONDS)
                        .readTimeout(7200, TimeUnit.SECONDS)
                        .writeTimeout(7200, TimeUnit.SECONDS)
                        .build();

            }
            String strURL = this.mapTableauServerParameters.get("serverURL") + (this.mapTableauServerParameters.get("serverURL").endsWith("/") == true ? "" : "/") + "api/" + this.mapTableauServerParameters.get("restApiVersion") + "/sites/" + this.mapTableauServerParameters.get("siteID") + "/workbooks/"
                    + strWorkbookID + "/pdf?"
                    + (strPageLayout != null && !strPageLayout.equals("") ? "orientation=" + strPageLayout : "")
                    + (strPageSize != null && !strPageSize.equals("") ? "&page-type=" + strPageSize : "")
                    + (strObjectFilter != null && !strObjectFilter.equals("") ? "&vf_" + strObjectFilter.replace("&", "&vf_") : "");
            // "Sales?Region=West&Year=2020" adds "&vf_Region=West&vf_Year=2020" after the
            // parameters built above.
            if (strWorkbookName.indexOf("?") > -1) {
                String strWorkbookFilters = strWorkbookName.substring(strWorkbookName.indexOf("?") + 1);
                strWorkbookFilters = strWorkbookFilters.replace("&", "&vf_");
                if (!strWorkbookFilters.startsWith("vf_")) {
                    strWorkbookFilters = "vf_" + strWorkbookFilters;
                }
                strURL += "&" + strWorkbookFilters;
            }

            logger.info("URL: " + strURL);
            Request request = new Request.Builder()
                    .url(strURL)
                    .addHeader("X-Tableau-Auth", this.mapTableauServerParameters.get("token"))
                    .build();

            Call call = client.newCall(request);
            Response response = call.execute();
            int responseCode = response.code();
            ResponseBody responseBody = response.body();
            if (responseCode >= 400) {
                String strBody = responseBody.string();
                if (logger != null) {
                    logger.info(response);
                    logger.info(strBody);
                } else {
                    System.out.println(response);
                    System.out.println(strBody);
                }
                throw new Exception(this.getErrorMessage(strBody));
            } else {
                InputStream in = responseBody.byteStream();
                FileOutputStream out = new FileOutputStream(strDestinyFile);

                byte[] buffer = new byte[8192];
                int bytesRead;

                while ((bytesRead = in.read(buffer)) != -1) {
                    out.write(buffer, 0, bytesRead);
                }

                in.close();
                out.close();
            }
        } else {
            throw new Exception("Workbook not found - " + strWorkbookName);
        }
    }

    /**
     * Starts a refresh of datasource strDataSourceID, reads the job id from the reply, and polls
     * checkJobStatus with a pause between checks until the job reports progress 100. It returns
     * true once the job is complete, throws if the server rejects the request or the job ends with
     * a nonzero finish code, and returns false only for a disabled record under the bypass
     * setting.
     */
    public boolean refreshExtractNow(String strDataSourceID) throws Exception {
        String strJobID = "";
        if (mapConnectionTmp.get("fg-atv") != null && mapConnectionTmp.get("fg-atv").equals("N")) {
            if (this.jUtils.getBypassJobDisabledConnection()) {
                logger.warn("The job will not run because the connection is disabled. The condition will be delivered because the \"BYPASS_JOB_DISABLED_CONNECTION\" is enabled.");
                return false;
            } else {
                throw new Exception("Connection disabled.");
            }
        }

        OkHttpClient client = null;
        if (proxy != null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(7200, TimeUnit.SECONDS)
                    .readTimeout(7200, TimeUnit.SECONDS)
                    .writeTimeout(7200, TimeUnit.SECONDS)
                    .proxy(this.proxy)
                    .proxyAuthenticator(this.proxyAuthenticator)
                    .build();
        } else {
            client = new OkHttpClient.Builder()
                    .connectTimeout(7200, TimeUnit.SECONDS)
                    .readTimeout(7200, TimeUnit.SECONDS)
                    .writeTimeout(7200, TimeUnit.SECONDS)
                    .build();

        }

        // The refresh request takes an empty tsRequest element as its XML body.
        String strRequestBody = "<tsRequest>\n"
                + "</tsRequest>";

        Request request = new Request.Builder()
                .url(this.mapTableauServerParameters.get("serverURL") + (this.mapTableauServerParameters.get("serverURL").endsWith("/") == true ? "" : "/") + "api/" + this.mapTableauServerParameters.get("restApiVersion") + "/sites/" + this.mapTableauServerParameters.get("siteID") + "/datasources/" + strDataSourceID + "/refresh")
                .post(RequestBody.create(MEDIA_TYPE_XML, strRequestBody))
                .addHeader("X-Tableau-Auth", this.mapTableauServerParameters.get("token"))
                .build();

        Call call = client.newCall(request);
        Response response = call.execute();
        int responseCode = response.code();
        ResponseBody responseBody = response.body();
        String strBody = responseBody.string();
        if (logger != null) {
            logger.info(response);
            logger.info(strBody);
        } else {
            System.out.println(response);
            System.out.println(strBody);
        }
        if (responseCode >= 400) {
            throw new Exception(this.getErrorMessage(strBody));
        } else {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.parse(new InputSource(new StringReader(strBody)));

            // normalize text representation
            doc.getDocumentElement().normalize();

            // The job id comes from the first job element in the reply; with none, it stays "".
            NodeList nodeLst = doc.getElementsByTagName("job");
            for (int s = 0; s < nodeLst.getLength(); s++) {
                Element fstNmElmnt = (Element) nodeLst.item(0);
                strJobID = fstNmElmnt.getAttribute("id");
            }
            if (logger != null) {
                logger.info("Tableau Job ID: " + strJobID);
            } else {
                System.out.println("Tableau Job ID: " + strJobID);
            }
            boolean blnCheckStatusJob = false;
            // There is no limit on the number of checks: the loop ends only when checkJobStatus
            // returns true or throws.
            while (!blnCheckStatusJob) {
                blnCheckStatusJob = this.checkJobStatus(strJobID);
                if (blnCheckStatusJob == false) {
                    // The pause is skipped on the check that finds the job complete, so the method
                    // returns right after it.
                    this.sleepUtils.sleep(5000);
                }
            }

        }

        return true;
    }

    /**
     * Sends a PUT with an empty tsRequest body to the job's URL and returns true when the server
     * answers below 400. A rejected request throws with the server's error message, and a disabled
     * record under the bypass setting returns false.
     */
    public boolean cancelJob(String strJobID) throws Exception {
        if (mapConnectionTmp.get("fg-atv") != null && mapConnectionTmp.get("fg-atv").equals("N")) {
            if (this.jUtils.getBypassJobDisabledConnection()) {
                logger.warn("The job will not run because the connection is disabled. The condition will be delivered because the \"BYPASS_JOB_DISABLED_CONNECTION\" is enabled.");
                return false;
            } else {
                throw new Exception("Connection disabled.");
            }
        }

        OkHttpClient client = null;

        if (proxy != null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(7200, TimeUnit.SECONDS)
                    .readTimeout(7200, TimeUnit.SECONDS)
                    .writeTimeout(7200, TimeUnit.SECONDS)
                    .proxy(this.proxy)
                    .proxyAuthenticator(this.proxyAuthenticator)
                    .build();
        } else {
            client = new OkHttpClient.Builder()
                    .connectTimeout(7200, TimeUnit.SECONDS)
                    .readTimeout(7200, TimeUnit.SECONDS)
                    .writeTimeout(7200, TimeUnit.SECONDS)
                    .build();

        }

        String strRequestBody = "<tsRequest>\n"
                + "</tsRequest>";

        Request request = new Request.Builder()
                .url(this.mapTableauServerParameters.get("serverURL") + (this.mapTableauServerParameters.get("serverURL").endsWith("/") == true ? "" : "/") + "api/" + this.mapTableauServerParameters.get("restApiVersion") + "/sites/" + this.mapTableauServerParameters.get("siteID") + "/jobs/" + strJobID)
                .put(RequestBody.create(MEDIA_TYPE_XML, strRequestBody))
                .addHeader("X-Tableau-Auth", this.mapTableauServerParameters.get("token"))
                .build();

        Call call = client.newCall(request);
        Response response = call.execute();
        int responseCode = response.code();
        ResponseBody responseBody = response.body();
        String strBody = responseBody.string();
        if (logger != null) {
            logger.info(response);
            logger.info(strBody);
        } else {
            System.out.println(response);
            System.out.println(strBody);
        }
        if (responseCode >= 400) {
            throw new Exception(this.getErrorMessage(strBody));
        }
        return true;
    }

    /**
     * Starts a refresh of workbook strWorkbookID and blocks until the job completes, polling the
     * same way as refreshExtractNow but without logging the job id. It returns true once the job
     * is complete, throws on a rejected request or a failed job, and returns false only for a
     * disabled record under the bypass setting.
     */
    public boolean refreshWorkbookNow(String strWorkbookID) throws Exception {
        String strJobID = "";
        if (mapConnectionTmp.get("fg-atv") != null && mapConnectionTmp.get("fg-atv").equals("N")) {
            if (this.jUtils.getBypassJobDisabledConnection()) {
                logger.warn("The job will not run because the connection is disabled. The condition will be delivered because the \"BYPASS_JOB_DISABLED_CONNECTION\" is enabled.");
                return false;
            } else {
                throw new Exception("Connection disabled.");
            }
        }

        OkHttpClient client = null;
        if (proxy != null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(7200, TimeUnit.SECONDS)
                    .readTimeout(7200, TimeUnit.SECONDS)
                    .writeTimeout(7200, TimeUnit.SECONDS)
                    .proxy(this.proxy)
                    .proxyAuthenticator(this.proxyAuthenticator)
                    .build();
        } else {
            client = new OkHttpClient.Builder()
                    .connectTimeout(7200, TimeUnit.SECONDS)
                    .readTimeout(7200, TimeUnit.SECONDS)
                    .writeTimeout(7200, TimeUnit.SECONDS)
                    .build();

        }

        String strRequestBody = "<tsRequest>\n"
                + "</tsRequest>";

        Request request = new Request.Builder()
                .url(this.mapTableauServerParameters.get("serverURL") + (this.mapTableauServerParameters.get("serverURL").endsWith("/") == true ? "" : "/") + "api/" + this.mapTableauServerParameters.get("restApiVersion") + "/sites/" + this.mapTableauServerParameters.get("siteID") + "/workbooks/" + strWorkbookID + "/refresh")
                .post(RequestBody.create(MEDIA_TYPE_XML, strRequestBody))
                .addHeader("X-Tableau-Auth", this.mapTableauServerParameters.get("token"))
                .build();

        Call call = client.newCall(request);
        Response response = call.execute();
        int responseCode = response.code();
        ResponseBody responseBody = response.body();
        String strBody = responseBody.string();
        if (logger != null) {
            logger.info(response);
            logger.info(strBody);
        } else {
            System.out.println(response);
            System.out.println(strBody);
        }
        if (responseCode >= 400) {
            throw new Exception(this.getErrorMessage(strBody));
        } else {

            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.parse(new InputSource(new StringReader(strBody)));

            // normalize text representation
            doc.getDocumentElement().normalize();

            // The job id comes from the first job element in the reply; with none, it stays "".
            NodeList nodeLst = doc.getElementsByTagName("job");
            for (int s = 0; s < nodeLst.getLength(); s++) {
                Element fstNmElmnt = (Element) nodeLst.item(0);
                strJobID = fstNmElmnt.getAttribute("id");
            }
            // The loop has no limit; it ends only when checkJobStatus returns true or throws.
            boolean blnCheckStatusJob = false;
            while (!blnCheckStatusJob) {
                blnCheckStatusJob = this.checkJobStatus(strJobID);
                if (blnCheckStatusJob == false) {
                    this.sleepUtils.sleep(5000);
                }
            }

        }

        return true;
    }

    /**
     * Reads a job's state once and returns true when its progress is 100 and its finish code is 0,
     * false while it is still running. A finished job with a nonzero finish code throws with the
     * text of its first notes element. The refresh methods call it in a loop, so its logging is
     * throttled.
     */
    public boolean checkJobStatus(String strJobID) throws Exception {
        boolean blnStatus = false;
        if (mapConnectionTmp.get("fg-atv") != null && mapConnectionTmp.get("fg-atv").equals("N")) {
            if (this.jUtils.getBypassJobDisabledConnection()) {
                logger.warn("The job will not run because the connection is disabled. The condition will be delivered because the \"BYPASS_JOB_DISABLED_CONNECTION\" is enabled.");
                return false;
            } else {
                throw new Exception("Connection disabled.");
            }
        }

        OkHttpClient client = null;
        if (proxy != null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(7200, TimeUnit.SECONDS)
                    .readTimeout(7200, TimeUnit.SECONDS)
                    .writeTimeout(7200, TimeUnit.SECONDS)
                    .proxy(this.proxy)
                    .proxyAuthenticator(this.proxyAuthenticator)
                    .build();
        } else {
            client = new OkHttpClient.Builder()
                    .connectTimeout(7200, TimeUnit.SECONDS)
                    .readTimeout(7200, TimeUnit.SECONDS)
                    .writeTimeout(7200, TimeUnit.SECONDS)
                    .build();

        }
        Request request = new Request.Builder()
                .url(this.mapTableauServerParameters.get("serverURL") + (this.mapTableauServerParameters.get("serverURL").endsWith("/") == true ? "" : "/") + "api/" + this.mapTableauServerParameters.get("restApiVersion") + "/sites/" + this.mapTableauServerParameters.get("siteID") + "/jobs/" + strJobID)
                .addHeader("X-Tableau-Auth", this.mapTableauServerParameters.get("token"))
                .build();

        Call call = client.newCall(request);
        Response response = call.execute();
        int responseCode = response.code();
        ResponseBody responseBody = response.body();
        String strBody = responseBody.string();
        if (logger != null) {
            // With a logger, the reply is logged on the first check and then every 100th (counts
            // 0, 100, 200 and so on); without a logger every reply is printed.
            if (this.intJobCheckStatusCount == 0 || this.intJobCheckStatusCount % 100 == 0) {
                logger.info(response);
                logger.info(strBody);
            }
        } else {
            System.out.println(response);
            System.out.println(strBody);
        }
        if (responseCode >= 400) {
            throw new Exception(this.getErrorMessage(strBody));
        } else {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.parse(new InputSource(new StringReader(strBody)));

            // normalize text representation
            doc.getDocumentElement().normalize();
            NodeList nodeLst = doc.getElementsByTagName("job");

            for (int s = 0; s < nodeLst.getLength(); s++) {

                Node fstNode = nodeLst.item(s);
                Element fstNmElmnt = (Element) nodeLst.item(0);
                // A missing or empty progress attribute counts as 0, so a job that has not started
                // yet reads as still running.
                int intProgress = Integer.parseInt(fstNmElmnt.getAttribute("progress") != null && !fstNmElmnt.getAttribute("progress").equals("") ? fstNmElmnt.getAttribute("progress") : "0");
                // Only progress exactly 100 counts as complete; 60, for example, returns false and
                // the caller pauses and checks again.
                if (intProgress == 100) {
                    blnStatus = true;
                    // finishCode is read only once progress is 100; a missing attribute would make
                    // parseInt throw.
                    int intFinishCode = Integer.parseInt(fstNmElmnt.getAttribute("finishCode"));
                    // For example, progress "100" with finishCode "1" and notes "Timed out" throws
                    // an exception with the message "Timed out".
                    if (intFinishCode != 0) {
                        Element fstElmnt = (Element) fstNode;
                        NodeList fstNmElmntLst = fstElmnt.getElementsByTagName("notes");
                        fstNmElmnt = (Element) fstNmElmntLst.item(0);
                        NodeList fstNm = fstNmElmnt.getChildNodes();
                        String strErrorMessage = fstNm.item(0).getNodeValue();
                        throw new Exception(strErrorMessage);
                    }
                    break;
                }

            }

        }
        // The counter goes up only when the method returns normally; a thrown error leaves it
        // unchanged.
        this.intJobCheckStatusCount++;
        return blnStatus;
    }

    /**
     * Builds "[code] - summary - detail" from the error element. <error
     * code="C"><summary>S</summary><detail>D</detail></error> gives "[C] - S - D", and a body
     * without an error element gives "[] -  - ". A body that is not XML makes the parse throw, and
     * that exception takes the place of the HTTP error.
     */
    public String getErrorMessage(String strBody) throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        DocumentBuilder db = dbf.newDocumentBuilder();
        Document doc = db.parse(new InputSource(new StringReader(strBody)));

        // normalize text representation
        doc.getDocumentElement().normalize();

        NodeList nodeLst = doc.getElementsByTagName("error");
        String strErrorCode = "";
        String strErrorSummary = "";
        String strErrorDetail = "";
        // The code attribute is always read from the first error element, while summary and detail
        // come from the element of the current pass, so with several error elements the last one's
        // texts are kept.
        for (int s = 0; s < nodeLst.getLength(); s++) {
            Element fstNmElmnt = (Element) nodeLst.item(0);
            // getAttribute returns "" for a missing code, so the result then starts with "[]".
            strErrorCode = fstNmElmnt.getAttribute("code");
            Node fstNode = nodeLst.item(s);
            if (fstNode.getNodeType() == Node.ELEMENT_NODE) {
                Element fstElmnt = (Element) fstNode;
                NodeList fstNmElmntLst = fstElmnt.getElementsByTagName("summary");
                fstNmElmnt = (Element) fstNmElmntLst.item(0);
                NodeList fstNm = fstNmElmnt.getChildNodes();
                strErrorSummary = fstNm.item(0).getNodeValue();
                fstElmnt = (Element) fstNode;
                fstNmElmntLst = fstElmnt.getElementsByTagName("detail");
                fstNmElmnt = (Element) fstNmElmntLst.item(0);
                fstNm = fstNmElmnt.getChildNodes();
                strErrorDetail = fstNm.item(0).getNodeValue();
            }
        }
        return "[" + strErrorCode + "] - " + strErrorSummary + " - " + strErrorDetail;
    }

    /**
     * Writes the token, site id and user id into the stored connection string of
     * intConnectionIdTmp in the job database, so a later signIn can reuse them. Anything from
     * "||TOKEN:" onward is replaced, and a string without that marker gets the three parts
     * appended. The in-memory mapConnectionTmp is not changed.
     */
    public void updateConnectionToken(int intConnectionIdTmp, String strToken, String strSiteId, String strUserId) throws Exception {
        // The job database connection is opened through jUtils with the settings in mapConnection
        // and closed by try-with-resources.
        try (Connection connSQL = this.jUtils.getConnection(0, this.mapConnection, this.strHomeDir, Integer.MIN_VALUE);) {
            logger.debug("Connection Successful.");
            String strConnectionStringTmp = this.mapConnectionTmp.get("string-conexao");
            // "srv||Sales" becomes "srv||Sales||TOKEN:abc||SITEID:s1||USERID:u1", and an existing
            // "||TOKEN:old||SITEID:x||USERID:y" tail is swapped for the new values in the same
            // layout.
            if (strConnectionStringTmp.indexOf("||TOKEN:") > -1) {
                strConnectionStringTmp = this.mapConnectionTmp.get("string-conexao").split("\\|\\|TOKEN:")[0] + "||TOKEN:" + strToken + "||SITEID:" + strSiteId + "||USERID:" + strUserId;
            } else {
                strConnectionStringTmp += "||TOKEN:" + strToken + "||SITEID:" + strSiteId + "||USERID:" + strUserId;
            }
            String strSQL = "UPDATE JETL_T_CONNECTION SET CONNECTION_URL = ? WHERE CONNECTION_ID = ?";
            PreparedStatement pstmt = connSQL.prepareStatement(strSQL);
            pstmt.setString(1, strConnectionStringTmp);
            pstmt.setInt(2, intConnectionIdTmp);
            pstmt.executeUpdate();
            pstmt.close();
            // The update is committed explicitly before the connection is closed.
            connSQL.commit();
        }

    }

    // Escapes characters that are special inside XML attribute values
    private static String escapeXml(String strValue) {
        if (strValue == null) {
            return null;
        }
        // "&" is replaced first, so the entities produced by the later replacements are not
        // escaped again. "a<b&c" gives "a&lt;b&amp;c". A null value comes back as null, and
        // concatenation then writes it as "null".
        return strValue.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
    }

}
