package com.alnora.etl.client.desktop.common;

import com.alee.laf.checkbox.WebCheckBox;
import com.alee.laf.combobox.WebComboBox;
import com.alee.laf.radiobutton.WebRadioButton;
import com.alee.laf.text.WebPasswordField;
import com.alee.laf.text.WebTextField;
import com.alnora.etl.common.JiangUtilsV2;
import com.alnora.etl.common.Logger;
import com.alnora.etl.common.launcherJETL;

import org.apache.commons.lang3.StringUtils;

/**
 * Holds the connection form controls and turns their values into one connection URL string per
 * connection type. Every control starts as null. The fields that the selected type's branch
 * touches must be assigned before updateConnectionURL runs, or that branch throws.
 */
public class PanelConnection {
    //Connection
    WebTextField txtConnectionURL = null;

    WebTextField txtAwsAthenaS3Location = null;

    WebTextField txtConnectionHostname = null;

    WebTextField txtConnectionServerName = null;

    WebTextField txtConnectionPort = null;

    WebTextField txtConnectionOracleSID = null;

    WebTextField txtConnectionOracleServiceName = null;

    WebTextField txtConnectionDatabaseName = null;

    WebTextField txtConnectionAccessPath = null;

    WebTextField txtConnectionNetworkShareFolder = null;

    WebTextField txtConnectionTableauSite = null;

    WebTextField txtConnectionTableauPATTokenName = null;

    WebPasswordField txtConnectionTableauPATTokenSecret = null;

    WebTextField txtFTPTimeout = null;

    WebTextField txtConnectionTwitterConsumerKey = null;

    WebTextField txtConnectionTwitterConsumerSecret = null;

    WebTextField txtConnectionTwitterProxyServer = null;

    WebTextField txtConnectionTwitterProxyUser = null;

    WebPasswordField txtConnectionTwitterProxyPassword = null;

    WebTextField txtConnectionKRB5Realm = null;

    WebTextField txtConnectionKeytab = null;

    WebTextField txtConnectionKRB5KDC = null;

    WebTextField txtPrivateKey = null;

    WebTextField txtTunnelSSHServer = null;

    WebTextField txtTunnelSSHUser = null;

    WebTextField txtAzureStorageBlobContainerName = null;

    WebTextField txtAzureStorageDefaultEndPointSuffix = null;

    WebTextField txtAzureStorageSASToken = null;

    WebPasswordField txtTunnelSSHPassword = null;

    WebTextField txtTunnelSSHPrivateKey = null;

    WebTextField txtWhatsAppGateway = null;


    WebComboBox cmbConnectionType = null;

    WebComboBox cmbAwsAthenaRegion = null;

    WebComboBox cmbFTPEncryption = null;

    WebComboBox cmbWhatsAppFlagEnterpise = null;

    WebComboBox cmbWhatsAppFlagProxy = null;

    WebComboBox cmbAzureStorageBlobAuthenticationType = null;

    WebComboBox cmbAzureStorageDefaultEndPointProtocol = null;

    WebComboBox cmbAzureStorageBlobFlagProxy = null;

    WebComboBox cmbTableauAuthenticationType = null;


    WebRadioButton radOracleSID = null;

    WebRadioButton radFTPModeActive = null;

    WebRadioButton radFTPModePassive = null;

    WebRadioButton radNetworkShareWebDav = null;


    WebCheckBox chkEnableKeepAlive = null;

    WebCheckBox chkWindowsAuthentication = null;
    /**
     * Used only to record encryption failures. The URL is still written when encryption fails.
     */
    Logger logger = new Logger();

    /**
     * Rebuilds the connection URL text from the form fields of the selected
     * connection type and writes it back into the URL field.
     */
    public void updateConnectionURL() {
        // The field is read before the combo check, so txtConnectionURL must already be assigned.
        String strConnectionURL = txtConnectionURL.getText();
        // With no type combo the method returns before writing anything back.
        if (cmbConnectionType == null)
            return;
        // The selected item must be a JiangComboItem. The branches compare its key exactly,
        // including case.
        if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("ORACLE")) {
            String strConnectionURLParameter = "";
            // The URL is cut on ":", so "jdbc:oracle:thin:@db1:1521:ORCL" gives jdbc, oracle,
            // thin, @db1, 1521, ORCL. Parts 0 to 2 are copied as they are. Part 3 is replaced by a
            // host section built from the fields. Parts from 4 on are never copied, so the old
            // port and SID disappear.
            String[] arrConnectionParameters = strConnectionURL.split(":");
            // The Oracle rebuild needs a text that starts with JDBC:ORACLE in any letter case and
            // has at least two ":" parts. Anything else is replaced by the fresh form.
            if (arrConnectionParameters.length >= 2
                    && strConnectionURL.toUpperCase().startsWith("JDBC:ORACLE")) {
                // Keep-alive writes a full DESCRIPTION block with ENABLE=broken and a keep-alive
                // interval, then adds the "#SEND_KEEP_ALIVE" marker after it. Without keep-alive
                // the short form "@host:port:SID" or "@host:port/service" is written. A SID is
                // joined with ":" and a service name with "/".
                for (int countParameter = 0; countParameter < arrConnectionParameters.length; countParameter++) {
                    // The protocol prefix "jdbc:oracle:thin" is copied as it is. A URL with only
                    // three parts, such as "jdbc:oracle:thin", never reaches part 3 and so gets no
                    // host section.
                    if (countParameter <= 2)
                        strConnectionURLParameter += (countParameter > 0 ? ":"
                                : "")
                                + arrConnectionParameters[countParameter];
                    else if (countParameter == 3)
                        if (chkEnableKeepAlive.isSelected())
                            strConnectionURLParameter += ":@(DESCRIPTION"
                                    + " ="
                                    + "(ENABLE=broken)" //Broken Connection
                                    + "(TCP_KEEPALIVE_INTERVAL=3600)"
                                    + "(ADDRESS = (PROTOCOL = TCP)"
                                    + "(HOST = " + txtConnectionHostname.getText() + ")"
                                    + "(PORT = "
                                    + (txtConnectionPort.getText() != null && !txtConnectionPort.getText().equals("") ? txtConnectionPort.getText()
                                            : "1521")
                                    + ")"
                                    + ")"
                                    + "(CONNECT_DATA ="
                                    + "(SERVER = DEDICATED)" //DEDICATED //SHARED
                                    + "("
                                    + (radOracleSID.isSelected() ? "SID = "
                                            + txtConnectionOracleSID.getText()
                                            : "SERVICE_NAME = "
                                                    + txtConnectionOracleServiceName.getText())
                                    + ")" + ")" + ")#SEND_KEEP_ALIVE";
                        else
                            strConnectionURLParameter += ":@"
                                    + txtConnectionHostname.getText()
                                    + ":"
                                    + (txtConnectionPort.getText() != null && !txtConnectionPort.getText().equals("") ? txtConnectionPort.getText()
                                            : "1521")
                                    + (radOracleSID.isSelected() ? ":"
                                            + txtConnectionOracleSID.getText()
                                            : "/"
                                                    + txtConnectionOracleServiceName.getText());
                }
            } else {
                // Fresh form, used when the text is not an Oracle JDBC URL (an empty field splits
                // into one part). Here an empty port is left out, while the rebuild above falls
                // back to 1521. Example: host db2, no port, service svc gives
                // "jdbc:oracle:thin:@db2/svc".
                strConnectionURLParameter += "jdbc:oracle:thin:@"
                        + txtConnectionHostname.getText()
                        + (txtConnectionPort.getText() != null && !txtConnectionPort.getText().equals("") ? ":"
                                + txtConnectionPort.getText()
                                : "")
                        + (radOracleSID.isSelected() ? ":"
                                + txtConnectionOracleSID.getText()
                                : "/" + txtConnectionOracleServiceName.getText());
            }
            // For every branch, the rebuilt text fully replaces the old URL. Nothing is merged in
            // afterwards.
            strConnectionURL = strConnectionURLParameter;
        } else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("SQL SERVER")
                || ((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("AZURE_SQL_SERVER")) {
            //jdbc:sqlserver://server:1433;databaseName=database;integratedSecurity=true
            //jdbc:sqlserver://server\\instance:1433;databaseName=database;integratedSecurity=true
            //jdbc:sqlserver://;database=database;integratedSecurity=true;loginTimeout=30;authentication=DefaultAuthentication
            //jdbc:sqlserver://server:1433;databaseName=database;integratedSecurity=true;loginTimeout=30;authentication=DefaultAuthentication
            String strConnectionURLParameter = "";
            String[] arrConnectionParameters = strConnectionURL.split(":");
            // A text that does not start with jdbc:sqlserver is built fresh from host, port and
            // database, and always ends with ";lockTimeout=3600000". That value is in
            // milliseconds, so it is one hour.
            if (arrConnectionParameters.length >= 2
                    && strConnectionURL.toUpperCase().startsWith("JDBC:SQLSERVER")) {
                for (int countParameter = 0; countParameter < arrConnectionParameters.length; countParameter++) {
                    if (countParameter <= 1)
                        strConnectionURLParameter += (countParameter > 0 ? ":" : "")
                                + arrConnectionParameters[countParameter];
                    else if (countParameter == 2) {
                        if (arrConnectionParameters[countParameter].indexOf(";") > -1) {
                            strConnectionURLParameter += "://"
                                    + txtConnectionHostname.getText();
                            if (arrConnectionParameters[countParameter].toUpperCase().indexOf(";") > -1) {
                                String[] arrDBParam = arrConnectionParameters[countParameter].substring(arrConnectionParameters[countParameter].indexOf(";") + 1)
                                        .split(";");
                                for (int countDBParm = 0; countDBParm < arrDBParam.length; countDBParm++)
                                    if (arrDBParam[countDBParm].toUpperCase()
                                            .startsWith("DATABASENAME"))
                                        strConnectionURLParameter += ";databaseName="
                                                + txtConnectionDatabaseName.getText();
                                    else
                                        strConnectionURLParameter += ";"
                                                + arrDBParam[countDBParm];

                                // Adds databaseName when no kept parameter supplied it. The test
                                // ignores letter case.
                                if (strConnectionURLParameter.toUpperCase().indexOf("DATABASENAME") == -1)
                                    strConnectionURLParameter += ";databaseName="
                                            + txtConnectionDatabaseName.getText();
                            } else
                                strConnectionURLParameter += ";"
                                        + txtConnectionDatabaseName.getText();
                        } else
                            strConnectionURLParameter += "://"
                                    + txtConnectionHostname.getText();
                    }
                    else if (countParameter == 3) {
                        // The port field replaces the old port even when the field is empty.
                        strConnectionURLParameter += ":"
                                + txtConnectionPort.getText();
                        String[] arrDBParam = arrConnectionParameters[countParameter].substring(arrConnectionParameters[countParameter].indexOf(";") + 1)
                                .split(";");
                        for (int countDBParm = 0; countDBParm < arrDBParam.length; countDBParm++)
                            if (arrDBParam[countDBParm].toUpperCase()
                                    .startsWith("DATABASENAME"))
                                strConnectionURLParameter += ";databaseName="
                                        + txtConnectionDatabaseName.getText();
                            else
                                strConnectionURLParameter += ";"
                                        + arrDBParam[countDBParm];

                        // This branch writes the name as "DATABASENAME" in upper case. The earlier
                        // branch writes "databaseName".
                        if (strConnectionURLParameter.toUpperCase().indexOf("DATABASENAME") == -1)
                            strConnectionURLParameter += ";DATABASENAME="
                                    + txtConnectionDatabaseName.getText();
                    }
                }
            } else
                strConnectionURLParameter += "jdbc:sqlserver://"
                        + txtConnectionHostname.getText()
                        + (txtConnectionPort.getText() != null && !txtConnectionPort.getText().equals("") ? ":"
                                + txtConnectionPort.getText()
                                : "")
                        + (txtConnectionDatabaseName.getText() != null && !txtConnectionDatabaseName.getText().equals("") ? ";databaseName="
                                + txtConnectionDatabaseName.getText()
                                : "") + ";lockTimeout=3600000";

            // Runs after either form is built, so the checkbox always wins over what the previous
            // URL held.
            if (chkWindowsAuthentication.isSelected()) {
                // The test ignores letter case, so an existing "integratedSecurity=TRUE" is not
                // added twice.
                if (strConnectionURLParameter.toUpperCase().indexOf("INTEGRATEDSECURITY=TRUE") == -1) //Windows Authentication
                    strConnectionURLParameter += ";integratedSecurity=true";
            } else {
                // Removes ";integratedSecurity=true" in any letter case and keeps what follows it.
                // 24 is the length of ";INTEGRATEDSECURITY=TRUE". Example:
                // "…;databaseName=b;integratedSecurity=true;loginTimeout=30" becomes
                // "…;databaseName=b;loginTimeout=30". When the token ends the URL, the tail is
                // empty.
                if (strConnectionURLParameter.toUpperCase().indexOf("INTEGRATEDSECURITY=TRUE") > -1)
                    strConnectionURLParameter = strConnectionURLParameter.substring(0, strConnectionURLParameter.toUpperCase().indexOf(";INTEGRATEDSECURITY=TRUE"))
                            + (strConnectionURLParameter.toUpperCase()
                                    .endsWith(";INTEGRATEDSECURITY=TRUE") ? ""
                                            : strConnectionURLParameter.substring(strConnectionURLParameter.toUpperCase().indexOf(";INTEGRATEDSECURITY=TRUE") + 24,
                                                    strConnectionURLParameter.length()));
            }
            // This assignment happens after the integrated security step, so the checkbox state is
            // always reflected in the URL.
            strConnectionURL = strConnectionURLParameter;
        } else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("TERADATA")) {
            //jdbc:teradata://dbs_port=1025,database=DBSROW3,user=<user>,password=<password>,TMODE=TERA,CLIENT_CHARSET=UTF8,tcp=KEEPALIVE+NODELAY
            String strConnectionURLParameter = "";
            String[] arrConnectionParameters = strConnectionURL.split(":");
            // The rebuild applies only to text starting with JDBC:TERADATA. Other text is replaced
            // by the fresh form below, and the extra parameter pass that follows applies to both.
            if (arrConnectionParameters.length >= 2
                    && strConnectionURL.toUpperCase().startsWith("JDBC:TERADATA")) {
                for (int countParameter = 0; countParameter < arrConnectionParameters.length; countParameter++) {
                    if (countParameter <= 1)
                        strConnectionURLParameter += (countParameter > 0 ? ":" : "")
                                + arrConnectionParameters[countParameter];
                    else if (countParameter == 2) {
                        // The test is true when a "/" follows the "//" host, as in
                        // "//host/DATABASE=x". A bare "//host" takes the else branch and keeps
                        // only the new host.
                        if (arrConnectionParameters[countParameter].indexOf("/", 2) > 1) { //Verify jdbc:teradata://
                            strConnectionURLParameter += "://"
                                    + txtConnectionHostname.getText();
                            // Splits what follows "//" on "/". Element 0 is the old host, so the
                            // loop starts at 1.
                            String[] arrDBParam = arrConnectionParameters[countParameter].substring(arrConnectionParameters[countParameter].indexOf("//") + 2)
                                    .split("/");
                            // A segment starting with DATABASE or DBS_PORT is replaced as a whole,
                            // with its value taken from the field. Before the first other segment,
                            // DBS_PORT and DATABASE are inserted if they are still missing and
                            // their fields are filled.
                            for (int countDBParm = 1; countDBParm < arrDBParam.length; countDBParm++) {
                                if (arrDBParam[countDBParm].toUpperCase().startsWith("DATABASE"))
                                    strConnectionURLParameter += "/DATABASE="
                                            + txtConnectionDatabaseName.getText();
                                else if (arrDBParam[countDBParm].toUpperCase().startsWith("DBS_PORT"))
                                    strConnectionURLParameter += ",DBS_PORT="
                                            + txtConnectionPort.getText();
                                else {
                                    if ((strConnectionURLParameter.indexOf("DBS_PORT") == -1)
                                            && (txtConnectionPort.getText() != null && !txtConnectionPort.getText().equals("")))
                                        strConnectionURLParameter += ",DBS_PORT="
                                                + txtConnectionPort.getText();

                                    if ((strConnectionURLParameter.indexOf("DATABASE") == -1)
                                            && (txtConnectionDatabaseName.getText() != null && !txtConnectionDatabaseName.getText().equals("")))
                                        strConnectionURLParameter += "/DATABASE="
                                                + txtConnectionDatabaseName.getText();

                                    strConnectionURLParameter += "/"
                                            + arrDBParam[countDBParm];
                                }
                            }
                            // Fallbacks for a URL whose path had no other segment. An empty field
                            // adds nothing.
                            if (strConnectionURLParameter.toUpperCase().indexOf("DATABASE") == -1
                                    && (txtConnectionDatabaseName.getText() != null && !txtConnectionDatabaseName.getText().equals("")))
                                strConnectionURLParameter += "/DATABASE="
                                        + txtConnectionDatabaseName.getText();

                            if ((strConnectionURLParameter.toUpperCase().indexOf("DBS_PORT") == -1)
                                    && (txtConnectionPort.getText() != null && !txtConnectionPort.getText().equals("")))
                                strConnectionURLParameter += ",DBS_PORT="
                                        + txtConnectionPort.getText();

                            // The test for KEEPALIVE ignores letter case, so a present
                            // "tcp=keepalive…" in any case is not added twice.
                            if (chkEnableKeepAlive.isSelected()) {
                                if (strConnectionURLParameter.toUpperCase().indexOf("KEEPALIVE") == -1)
                                    strConnectionURLParameter += ",TCP=KEEPALIVE+NODELAY"; //KEEPALIVE+QUICKACK
                            } else {
                                // Removal matches only the exact text ",TCP=KEEPALIVE+NODELAY".
                                // The case-blind test above does not change that.
                                if (strConnectionURLParameter.toUpperCase().indexOf("KEEPALIVE") > -1)
                                    strConnectionURLParameter = strConnectionURLParameter.replace(",TCP=KEEPALIVE+NODELAY", ""); //KEEPALIVE+QUICKACK
                            }
                        } else {
                            strConnectionURLParameter += "://"
                                    + txtConnectionHostname.getText();
                        }
                    }
                }
            } else {
                strConnectionURLParameter += "jdbc:teradata://"
                        + txtConnectionHostname.getText()
                        + (txtConnectionDatabaseName.getText() != null && !txtConnectionDatabaseName.getText().equals("") ? "/DATABASE="
                                + txtConnectionDatabaseName.getText()
                                : "")
                        + (txtConnectionPort.getText() != null && !txtConnectionPort.getText().equals("") ? ",DBS_PORT="
                                + txtConnectionPort.getText()
                                : "")
                        + ",TMODE=TERA";
                // The keep-alive parameter is the only optional part after TMODE in the fresh
                // form.
                if (chkEnableKeepAlive.isSelected())
                    strConnectionURLParameter += ",TCP=KEEPALIVE+NODELAY";
            }

            // Parameters from the previous URL that the rebuilt text does not yet name are copied
            // back here. The DATABASE branch above replaces a whole "/"-segment, so without this
            // pass a segment such as "DATABASE=x,DBS_PORT=1025,TMODE=TERA" would lose its TMODE.
            // This pass reads the old URL text whatever its prefix, so comma-separated name=value
            // pairs of a URL from another connection type are copied too.
            String strConnectionURLExtraParameters = strConnectionURL.substring(strConnectionURL.indexOf("//") + 2); //DriverParametr
            strConnectionURLExtraParameters = strConnectionURLExtraParameters.substring(strConnectionURLExtraParameters.indexOf("/") + 1);
            String[] arrDBParam = strConnectionURLExtraParameters.split(",");
            for (int countDBParm = 0; countDBParm < arrDBParam.length; countDBParm++) {
                String strParmName = arrDBParam[countDBParm].split("=")[0]; //Name of Parameter
                // The match is case-sensitive and needs "name=". Example: with DATABASE= and
                // DBS_PORT= already written, only ",TMODE=TERA" is appended, so nothing is
                // doubled.
                if (strConnectionURLParameter.indexOf(strParmName + "=") == -1)
                    strConnectionURLParameter += "," + arrDBParam[countDBParm];
            }
            strConnectionURL = strConnectionURLParameter;
        } else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("DB2")) {
            //jdbc:db2://192.168.100.44:50000//SAMPLE
            String strConnectionURLParameter = "";
            String[] arrConnectionParameters = strConnectionURL.split(":");
            // At least three parts are needed here, unlike the two the other database types ask
            // for.
            if (arrConnectionParameters.length >= 3
                    && strConnectionURL.toUpperCase().startsWith("JDBC:DB2")) {
                for (int countParameter = 0; countParameter < arrConnectionParameters.length; countParameter++) {
                    if (countParameter <= 1)
                        strConnectionURLParameter += (countParameter > 0 ? ":" : "")
                                + arrConnectionParameters[countParameter];
                    // Part 2 with a "/" after the "//" prefix, such as "//h/db", means no port was
                    // given. Host, port and database are then all taken from the fields.
                    if (countParameter == 2)
                        if (arrConnectionParameters[countParameter].indexOf("/", 2) > -1) {
                            strConnectionURLParameter += "://"
                                    + txtConnectionHostname.getText();
                            strConnectionURLParameter += (txtConnectionPort.getText() != null && !txtConnectionPort.getText().equals("") ? ":"
                                    + txtConnectionPort.getText()
                                    : "");
                            strConnectionURLParameter += (txtConnectionDatabaseName.getText() != null && !txtConnectionDatabaseName.getText().equals("") ? "/"
                                    + txtConnectionDatabaseName.getText()
                                    : "");
                            // Driver options after ";" are carried over unchanged.
                            if (arrConnectionParameters[countParameter].indexOf(";") > -1)
                                strConnectionURLParameter += arrConnectionParameters[countParameter].substring(arrConnectionParameters[countParameter].indexOf(";"));
                        } else
                            strConnectionURLParameter += "://"
                                    + (txtConnectionHostname.getText() != null && !txtConnectionHostname.getText().equals("") ? txtConnectionHostname.getText()
                                            : arrConnectionParameters[countParameter]);
                    else if (countParameter == 3)
                        if (arrConnectionParameters[countParameter].indexOf("/") > -1) {
                            // An empty port or database field keeps the value parsed from the old
                            // part 3, unlike most other types, which write the field even when it
                            // is empty.
                            strConnectionURLParameter += (txtConnectionPort.getText() != null && !txtConnectionPort.getText().equals("") ? ":"
                                    + txtConnectionPort.getText()
                                    : ":"
                                            + arrConnectionParameters[countParameter].substring(0, arrConnectionParameters[countParameter].indexOf("/")));
                            strConnectionURLParameter += (txtConnectionDatabaseName.getText() != null && !txtConnectionDatabaseName.getText().equals("") ? "/"
                                    + txtConnectionDatabaseName.getText()
                                    : "/"
                                            + arrConnectionParameters[countParameter].substring(arrConnectionParameters[countParameter].indexOf("/") + 1,
                                                    (arrConnectionParameters[countParameter].indexOf(":") > -1 ? arrConnectionParameters[countParameter].indexOf(":")
                                                            + 1
                                                            : arrConnectionParameters[countParameter].length())));
                            if (arrConnectionParameters[countParameter].indexOf(";") > -1)
                                strConnectionURLParameter += arrConnectionParameters[countParameter].substring(arrConnectionParameters[countParameter].indexOf(";"));
                        } else {
                            // Part 3 without "/" is only a port. The field replaces it, and any
                            // ";" tail is kept.
                            strConnectionURLParameter += ":"
                                    + txtConnectionPort.getText();
                            if (arrConnectionParameters[countParameter].indexOf(";") > -1)
                                strConnectionURLParameter += arrConnectionParameters[countParameter].substring(arrConnectionParameters[countParameter].indexOf(";"));
                        }
                }
            } else
                strConnectionURLParameter += "jdbc:db2://"
                        + txtConnectionHostname.getText()
                        + (txtConnectionPort.getText() != null && !txtConnectionPort.getText().equals("") ? ":"
                                + txtConnectionPort.getText()
                                : "")
                        + (txtConnectionDatabaseName.getText() != null && !txtConnectionDatabaseName.getText().equals("") ? "/"
                                + txtConnectionDatabaseName.getText()
                                : "");
            strConnectionURL = strConnectionURLParameter;
        } else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("HSQLDB")) {
            //HSQL jdbc:hsqldb:hsql://localhost:3002/ || HTTP/HTTPS jdbc:hsqldb:http://localhost:3005/ || HTTPS jdbc:hsqldb:https://localhost:3005/ 
            String strConnectionURLParameter = "";
            String[] arrConnectionParameters = strConnectionURL.split(":"); //hsql & http //HTTP and HTTPS
            if (arrConnectionParameters.length >= 2
                    && strConnectionURL.toUpperCase().startsWith("JDBC:HSQLDB:HSQL")) {
                for (int countParameter = 0; countParameter < arrConnectionParameters.length; countParameter++) {
                    if (countParameter <= 2)
                        strConnectionURLParameter += (countParameter > 0 ? ":" : "")
                                + arrConnectionParameters[countParameter];
                    else if (countParameter == 3)
                        if (arrConnectionParameters[countParameter].indexOf("/", 2) > -1) { //Verify the // prefix
                            strConnectionURLParameter += "://"
                                    + txtConnectionHostname.getText();
                            if (arrConnectionParameters[countParameter].toUpperCase().indexOf("/", 2) > -1) {
                                strConnectionURLParameter += "/"
                                        + txtConnectionDatabaseName.getText();
                                strConnectionURLParameter += ":"
                                        + txtConnectionPort.getText();
                                if (arrConnectionParameters[countParameter].indexOf(";") > -1)
                                    strConnectionURLParameter += arrConnectionParameters[countParameter].substring(arrConnectionParameters[countParameter].indexOf(";"),
                                            arrConnectionParameters[countParameter].length());
                            } //;hsqldb.applog=1;hsqldb.sqllog=3;sql.enforce_strict_size=true;
                        } else {
                            strConnectionURLParameter += "://"
                                    + txtConnectionHostname.getText();
                            // Four parts means the old URL had no port, so ":port/database" goes
                            // straight after the host.
                            if (arrConnectionParameters.length == 4)
                                strConnectionURLParameter += ":"
                                        + // //HTTP and HTTPS need Separated port from database
                                        txtConnectionPort.getText()
                                        + "/"
                                        + txtConnectionDatabaseName.getText();
                        }
                    else if (countParameter == 4) {
                        strConnectionURLParameter += ":" //HSQL
                                + txtConnectionPort.getText()
                                + "/"
                                + txtConnectionDatabaseName.getText();
                        if (arrConnectionParameters[countParameter].indexOf(";") > -1)
                            strConnectionURLParameter += arrConnectionParameters[countParameter].substring(arrConnectionParameters[countParameter].indexOf(";"),
                                    arrConnectionParameters[countParameter].length());
                    }
                }
            } else
                strConnectionURLParameter += "jdbc:hsqldb:hsql://"
                        + txtConnectionHostname.getText()
                        + (txtConnectionPort.getText() != null && !txtConnectionPort.getText().equals("") ? ":"
                                + txtConnectionPort.getText()
                                : "")
                        + (txtConnectionDatabaseName.getText() != null && !txtConnectionDatabaseName.getText().equals("") ? "/"
                                + txtConnectionDatabaseName.getText()
                                : "");
            strConnectionURL = strConnectionURLParameter;
        } else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("MARIADB")) {
            //jdbc:mariadb://localhost:3307/mariadb
            String strConnectionURLParameter = "";
            // Same layout as MySQL and PostgreSQL. Part 2 holds "//host", and part 3 holds
            // "port/database" plus an optional "?query". Anything after a fourth ":", such as a
            // colon inside a query value, is not copied.
            String[] arrConnectionParameters = strConnectionURL.split(":");
            if (arrConnectionParameters.length >= 2
                    && strConnectionURL.toUpperCase().startsWith("JDBC:MARIADB")) {
                for (int countParameter = 0; countParameter < arrConnectionParameters.length; countParameter++) {
                    if (countParameter <= 1)
                        strConnectionURLParameter += (countParameter > 0 ? ":" : "")
                                + arrConnectionParameters[countParameter];
                    else if (countParameter == 2)
                        if (arrConnectionParameters[countParameter].indexOf("/", 2) > -1) { //Verify the // prefix
                            strConnectionURLParameter += "://"
                                    + txtConnectionHostname.getText();
                            if (arrConnectionParameters[countParameter].toUpperCase().indexOf("/", 2) > -1) {
                                strConnectionURLParameter += "/"
                                        + txtConnectionDatabaseName.getText();
                                strConnectionURLParameter += ":"
                                        + txtConnectionPort.getText();
                                if (arrConnectionParameters[countParameter].indexOf("?") > -1)
                                    strConnectionURLParameter += arrConnectionParameters[countParameter].substring(arrConnectionParameters[countParameter].indexOf("?"),
                                            arrConnectionParameters[countParameter].length());
                            }
                        } else {
                            strConnectionURLParameter += "://"
                                    + txtConnectionHostname.getText();
                            // Three parts means no port was present, so ":port/database" is added
                            // to the host. Both fields are written even when they are empty.
                            if (arrConnectionParameters.length == 3)
                                strConnectionURLParameter += ":"
                                        + txtConnectionPort.getText()
                                        + "/"
                                        + txtConnectionDatabaseName.getText();
                        }
                    else if (countParameter == 3) {
                        strConnectionURLParameter += ":"
                                + txtConnectionPort.getText();
                        strConnectionURLParameter += "/"
                                + txtConnectionDatabaseName.getText();
                        // Only text from the first "?" is kept. A ";" tail in this part is not
                        // copied.
                        if (arrConnectionParameters[countParameter].indexOf("?") > -1)
                            strConnectionURLParameter += arrConnectionParameters[countParameter].substring(arrConnectionParameters[countParameter].indexOf("?"),
                                    arrConnectionParameters[countParameter].length());
                    }
                }
            } else
                strConnectionURLParameter += "jdbc:mariadb://"
                        + txtConnectionHostname.getText()
                        + (txtConnectionPort.getText() != null && !txtConnectionPort.getText().equals("") ? ":"
                                + txtConnectionPort.getText()
                                : "")
                        + (txtConnectionDatabaseName.getText() != null && !txtConnectionDatabaseName.getText().equals("") ? "/"
                                + txtConnectionDatabaseName.getText()
                                : "");
            strConnectionURL = strConnectionURLParameter;
        } else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("MYSQL")) {
            //jdbc:mysql://localhost:3306/mysql
            String strConnectionURLParameter = "";
            // The old host, port and database are always replaced by the fields. Only the "?"
            // query of part 3 carries over.
            String[] arrConnectionParameters = strConnectionURL.split(":");
            if (arrConnectionParameters.length >= 2
                    && strConnectionURL.toUpperCase().startsWith("JDBC:MYSQL")) {
                for (int countParameter = 0; countParameter < arrConnectionParameters.length; countParameter++) {
                    if (countParameter <= 1)
                        strConnectionURLParameter += (countParameter > 0 ? ":" : "")
                                + arrConnectionParameters[countParameter];
                    else if (countParameter == 2)
                        if (arrConnectionParameters[countParameter].indexOf("/", 2) > -1) { //Verify the // prefix
                            strConnectionURLParameter += "://"
                                    + txtConnectionHostname.getText();
                            if (arrConnectionParameters[countParameter].toUpperCase().indexOf("/", 2) > -1) {
                                strConnectionURLParameter += "/"
                                        + txtConnectionDatabaseName.getText();
                                strConnectionURLParameter += ":"
                                        + txtConnectionPort.getText();
                                if (arrConnectionParameters[countParameter].indexOf("?") > -1)
                                    strConnectionURLParameter += arrConnectionParameters[countParameter].substring(arrConnectionParameters[countParameter].indexOf("?"),
                                            arrConnectionParameters[countParameter].length());
                            }
                        } else {
                            strConnectionURLParameter += "://"
                                    + txtConnectionHostname.getText();
                            if (arrConnectionParameters.length == 3)
                                strConnectionURLParameter += ":"
                                        + txtConnectionPort.getText()
                                        + "/"
                                        + txtConnectionDatabaseName.getText();
                        }
                    else if (countParameter == 3) {
                        strConnectionURLParameter += ":"
                                + txtConnectionPort.getText();
                        strConnectionURLParameter += "/"
                                + txtConnectionDatabaseName.getText();
                        if (arrConnectionParameters[countParameter].indexOf("?") > -1)
                            strConnectionURLParameter += arrConnectionParameters[countParameter].substring(arrConnectionParameters[countParameter].indexOf("?"),
                                    arrConnectionParameters[countParameter].length());
                    }
                }
            } else
                strConnectionURLParameter += "jdbc:mysql://"
                        + //connection.cfg=2048
                        txtConnectionHostname.getText()
                        + (txtConnectionPort.getText() != null && !txtConnectionPort.getText().equals("") ? ":"
                                + txtConnectionPort.getText()
                                : "")
                        + (txtConnectionDatabaseName.getText() != null && !txtConnectionDatabaseName.getText().equals("") ? "/"
                                + txtConnectionDatabaseName.getText()
                                : "");
            strConnectionURL = strConnectionURLParameter;
        } else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("POSTGRESQL")
                || ((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("AZURE_POSTGRESQL")) {
            //jdbc:postgresql://127.0.0.1:5432/postgres
            String strConnectionURLParameter = "";
            // AZURE_POSTGRESQL shares this branch and writes the same jdbc:postgresql form.
            String[] arrConnectionParameters = strConnectionURL.split(":");
            if (arrConnectionParameters.length >= 2
                    && strConnectionURL.toUpperCase().startsWith("JDBC:POSTGRESQL")) {
                for (int countParameter = 0; countParameter < arrConnectionParameters.length; countParameter++) {
                    if (countParameter <= 1)
                        strConnectionURLParameter += (countParameter > 0 ? ":" : "")
                                + arrConnectionParameters[countParameter];
                    else if (countParameter == 2)
                        if (arrConnectionParameters[countParameter].indexOf("/", 2) > -1) { //Verify the // prefix
                            strConnectionURLParameter += "://"
                                    + txtConnectionHostname.getText();
                            if (arrConnectionParameters[countParameter].toUpperCase().indexOf("/", 2) > -1) {
                                strConnectionURLParameter += "/"
                                        + txtConnectionDatabaseName.getText();
                                strConnectionURLParameter += ":"
                                        + txtConnectionPort.getText();
                                if (arrConnectionParameters[countParameter].indexOf("?") > -1)
                                    strConnectionURLParameter += arrConnectionParameters[countParameter].substring(arrConnectionParameters[countParameter].indexOf("?"),
                                            arrConnectionParameters[countParameter].length());
                            }
                        } else {
                            strConnectionURLParameter += "://"
                                    + txtConnectionHostname.getText();
                            if (arrConnectionParameters.length == 3)
                                strConnectionURLParameter += ":"
                                        + txtConnectionPort.getText()
                                        + "/"
                                        + txtConnectionDatabaseName.getText();
                        }
                    else if (countParameter == 3) {
                        strConnectionURLParameter += ":"
                                + txtConnectionPort.getText();
                        strConnectionURLParameter += "/"
                                + txtConnectionDatabaseName.getText();
                        if (arrConnectionParameters[countParameter].indexOf("?") > -1)
                            strConnectionURLParameter += arrConnectionParameters[countParameter].substring(arrConnectionParameters[countParameter].indexOf("?"),
                                    arrConnectionParameters[countParameter].length());
                    }
                }
            } else
                strConnectionURLParameter += "jdbc:postgresql://"
                        + txtConnectionHostname.getText()
                        + (txtConnectionPort.getText() != null && !txtConnectionPort.getText().equals("") ? ":"
                                + txtConnectionPort.getText()
                                : "")
                        + (txtConnectionDatabaseName.getText() != null && !txtConnectionDatabaseName.getText().equals("") ? "/"
                                + txtConnectionDatabaseName.getText()
                                : "");
            strConnectionURL = strConnectionURLParameter;
        } else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("SAS_IOM")) {
            //jdbc:sasiom://localhost:8591
            String strConnectionURLParameter = "";
            // Writes host and port only. No database field is used for this type.
            String[] arrConnectionParameters = strConnectionURL.split(":");
            if (arrConnectionParameters.length >= 2
                    && strConnectionURL.toUpperCase().startsWith("JDBC:SASIOM")) {
                for (int countParameter = 0; countParameter < arrConnectionParameters.length; countParameter++) {
                    if (countParameter <= 1)
                        strConnectionURLParameter += (countParameter > 0 ? ":" : "")
                                + arrConnectionParameters[countParameter];
                    else if (countParameter == 2)
                        if (arrConnectionParameters[countParameter].indexOf("/", 2) > -1) { //Verify the // prefix
                            strConnectionURLParameter += "://"
                                    + txtConnectionHostname.getText();
                            if (arrConnectionParameters[countParameter].toUpperCase().indexOf("/", 2) > -1) {
                                strConnectionURLParameter += ":"
                                        + txtConnectionPort.getText();
                                if (arrConnectionParameters[countParameter].indexOf("?") > -1)
                                    strConnectionURLParameter += arrConnectionParameters[countParameter].substring(arrConnectionParameters[countParameter].indexOf("?"),
                                            arrConnectionParameters[countParameter].length());
                            }
                        } else {
                            strConnectionURLParameter += "://"
                                    + txtConnectionHostname.getText();
                            // Three parts means the old URL had no port, so the port field is
                            // appended.
                            if (arrConnectionParameters.length == 3)
                                strConnectionURLParameter += ":"
                                        + txtConnectionPort.getText();
                        }
                    else if (countParameter == 3) {
                        strConnectionURLParameter += ":"
                                + txtConnectionPort.getText();
                        if (arrConnectionParameters[countParameter].indexOf("?") > -1)
                            strConnectionURLParameter += arrConnectionParameters[countParameter].substring(arrConnectionParameters[countParameter].indexOf("?"),
                                    arrConnectionParameters[countParameter].length());
                    }
                }
            } else
                strConnectionURLParameter += "jdbc:sasiom://"
                        + txtConnectionHostname.getText()
                        + (txtConnectionPort.getText() != null && !txtConnectionPort.getText().equals("") ? ":"
                                + txtConnectionPort.getText()
                                : "");
            strConnectionURL = strConnectionURLParameter;
        } else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("HADOOP/HIVE")) {
            String strConnectionURLParameter = "";
            // Hive keeps ";" session parameters instead of a "?" query. The tail of part 2 or part
            // 3 is copied from its first ";", and that tail may also hold "#" segments that are
            // handled below.
            String[] arrConnectionParameters = strConnectionURL.split(":");
            if (arrConnectionParameters.length >= 2
                    && strConnectionURL.toUpperCase().startsWith("JDBC:HIVE")) {
                for (int countParameter = 0; countParameter < arrConnectionParameters.length; countParameter++) {
                    if (countParameter <= 1)
                        strConnectionURLParameter += (countParameter > 0 ? ":" : "")
                                + arrConnectionParameters[countParameter];
                    else if (countParameter == 2) {
                        if (arrConnectionParameters[countParameter].indexOf("/", 2) > -1) { //Verify the // prefix
                            strConnectionURLParameter += "://"
                                    + txtConnectionHostname.getText();
                            if (arrConnectionParameters[countParameter].toUpperCase().indexOf("/", 2) > -1) {
                                strConnectionURLParameter += "/"
                                        + txtConnectionDatabaseName.getText();
                                strConnectionURLParameter += ":"
                                        + txtConnectionPort.getText();
                                if (arrConnectionParameters[countParameter].indexOf("?") > -1)
                                    strConnectionURLParameter += arrConnectionParameters[countParameter].substring(arrConnectionParameters[countParameter].indexOf("?"),
                                            arrConnectionParameters[countParameter].length());
                            }
                        } else {
                            strConnectionURLParameter += "://"
                                    + txtConnectionHostname.getText();
                            if (arrConnectionParameters.length == 3)
                                strConnectionURLParameter += ":"
                                        + txtConnectionPort.getText()
                                        + "/"
                                        + txtConnectionDatabaseName.getText();
                        }
                        // A ";" in part 2 means the URL had no port, as in "//host;principal=x".
                        if (arrConnectionParameters[countParameter].indexOf(";") > -1)
                            strConnectionURLParameter += arrConnectionParameters[countParameter].substring(arrConnectionParameters[countParameter].indexOf(";"),
                                    arrConnectionParameters[countParameter].length());
                    } else if (countParameter == 3) {
                        strConnectionURLParameter += ":"
                                + txtConnectionPort.getText();
                        strConnectionURLParameter += "/"
                                + txtConnectionDatabaseName.getText();
                        if (arrConnectionParameters[countParameter].indexOf(";") > -1)
                            strConnectionURLParameter += arrConnectionParameters[countParameter].substring(arrConnectionParameters[countParameter].indexOf(";"),
                                    arrConnectionParameters[countParameter].length());
                    }
                }
            } else
                strConnectionURLParameter += "jdbc:hive2://"
                        + txtConnectionHostname.getText()
                        + (txtConnectionPort.getText() != null && !txtConnectionPort.getText().equals("") ? ":"
                                + txtConnectionPort.getText()
                                : "")
                        + (txtConnectionDatabaseName.getText() != null && !txtConnectionDatabaseName.getText().equals("") ? "/"
                                + txtConnectionDatabaseName.getText()
                                : "");
            // Everything after "#" is rebuilt, not copied. The part before the first "#" becomes
            // the base. A SEND_KEEP_ALIVE segment is dropped. KRB5_REALM and KRB5_KDC come back
            // only when they were present and their field is not empty. Any other segment,
            // including an old KEYTAB, is dropped, which is why KEYTAB can be appended again below
            // without repeating. Example: "…/db;principal=x#KRB5_REALM=R#SEND_KEEP_ALIVE" with
            // realm field "Q" gives "…/db;principal=x#KRB5_REALM=Q".
            if (strConnectionURLParameter.indexOf("#") >= 0) {
                // split drops trailing empty strings, so a "#" at the very end adds no segment.
                String[] arrStringConnectionParameter = strConnectionURLParameter.split("#");
                for (int intCount = 0; intCount < arrStringConnectionParameter.length; intCount++)
                    if (intCount == 0)
                        strConnectionURLParameter = arrStringConnectionParameter[intCount];
                    else if (arrStringConnectionParameter[intCount].equals("SEND_KEEP_ALIVE")) {
                        //SEND_KEEP_ALIVE is not carried over
                    } else if (arrStringConnectionParameter[intCount].startsWith("KRB5_REALM")) {
                        // An empty realm field drops the old KRB5_REALM segment, and it is not
                        // added back.
                        if (txtConnectionKRB5Realm.getText() != null && !txtConnectionKRB5Realm.getText().equals(""))
                            strConnectionURLParameter += "#KRB5_REALM=" + txtConnectionKRB5Realm.getText();
                    } else if (arrStringConnectionParameter[intCount].startsWith("KRB5_KDC"))
                        if (txtConnectionKRB5KDC.getText() != null && !txtConnectionKRB5KDC.getText().equals(""))
                            strConnectionURLParameter += "#KRB5_KDC=" + txtConnectionKRB5KDC.getText();
            }

            // A realm typed into the field is added even when the old URL had none. The KDC is
            // only carried over when it was already present, never added fresh.
            if ((txtConnectionKRB5Realm.getText() != null && !txtConnectionKRB5Realm.getText().equals(""))
                    && (strConnectionURLParameter.indexOf("#KRB5_REALM") == -1))
                strConnectionURLParameter += "#KRB5_REALM=" + txtConnectionKRB5Realm.getText();

            // The test looks at the field text, not at the URL. A repeat is avoided only because
            // the "#" pass above strips any earlier KEYTAB segment.
            if ((txtConnectionKeytab.getText() != null && !txtConnectionKeytab.getText().equals(""))
                    && (txtConnectionKeytab.getText().indexOf("#KEYTAB") == -1))
                strConnectionURLParameter += "#KEYTAB=" + txtConnectionKeytab.getText();

            strConnectionURL = strConnectionURLParameter;
        } else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("HIVE-CLOUDERA")) {
            // jdbc:hive2://<host>:<port>/<dbName>;<sessionConfs>#<hiveConfs>#<hiveVars>
            // jdbc:hive2://localhost:10000;principal=hive/host@EXAMPLE.COM;ssl=true
            String strConnectionURLParameter = "";
            String[] arrConnectionParameters = strConnectionURL.split(":");
            if (arrConnectionParameters.length >= 2
                    && strConnectionURL.toUpperCase().startsWith("JDBC:HIVE")) {
                for (int countParameter = 0; countParameter < arrConnectionParameters.length; countParameter++) {
                    if (countParameter <= 1)
                        strConnectionURLParameter += (countParameter > 0 ? ":" : "")
                                + arrConnectionParameters[countParameter];
                    else if (countParameter == 2) {
                        if (arrConnectionParameters[countParameter].indexOf("/", 2) > -1) { //Verify the // prefix
                            strConnectionURLParameter += "://"
                                    + txtConnectionHostname.getText();
                            if (arrConnectionParameters[countParameter].toUpperCase().indexOf("/", 2) > -1) {
                                strConnectionURLParameter += "/"
                                        + txtConnectionDatabaseName.getText();
                                strConnectionURLParameter += ":"
                                        + txtConnectionPort.getText();
                                if (arrConnectionParameters[countParameter].indexOf("?") > -1)
                                    strConnectionURLParameter += arrConnectionParameters[countParameter].substring(arrConnectionParameters[countParameter].indexOf("?"),
                                            arrConnectionParameters[countParameter].length());
                            }
                        } else {
                            strConnectionURLParameter += "://"
                                    + txtConnectionHostname.getText();
                            if (arrConnectionParameters.length == 3)
                                strConnectionURLParameter += ":"
                                        + txtConnectionPort.getText()
                                        + "/"
                                        + txtConnectionDatabaseName.getText();
                        }
                        if (arrConnectionParameters[countParameter].indexOf(";") > -1)
                            strConnectionURLParameter += arrConnectionParameters[countParameter].substring(arrConnectionParameters[countParameter].indexOf(";"),
                                    arrConnectionParameters[countParameter].length());
                    } else if (countParameter == 3) {
                        strConnectionURLParameter += ":"
                                + txtConnectionPort.getText();
                        strConnectionURLParameter += "/"
                                + txtConnectionDatabaseName.getText();
                        if (arrConnectionParameters[countParameter].indexOf(";") > -1)
                            strConnectionURLParameter += arrConnectionParameters[countParameter].substring(arrConnectionParameters[countParameter].indexOf(";"),
                                    arrConnectionParameters[countParameter].length());
                    }
                }
            } else
                strConnectionURLParameter += "jdbc:hive2://"
                        + txtConnectionHostname.getText()
                        + (txtConnectionPort.getText() != null && !txtConnectionPort.getText().equals("") ? ":"
                                + txtConnectionPort.getText()
                                : "")
                        + (txtConnectionDatabaseName.getText() != null && !txtConnectionDatabaseName.getText().equals("") ? "/"
                                + txtConnectionDatabaseName.getText()
                                : "");
            //Kerberos Realm ";KrbRealm="
            if ((txtConnectionKRB5Realm.getText() != null && !txtConnectionKRB5Realm.getText().equals("")))
                if (strConnectionURLParameter.indexOf(";KrbRealm=") == -1)
                    strConnectionURLParameter += ";KrbRealm=" + txtConnectionKRB5Realm.getText();
                else {
                    // Reads the current KrbRealm value, up to the next ";" or the end of the text.
                    // Example: "…;KrbRealm=OLD;ssl=true" yields "OLD", which the next line swaps
                    // for the field value.
                    String strKrbRealTmp = strConnectionURLParameter.substring(strConnectionURLParameter.indexOf("KrbRealm=") + "KrbRealm=".length(),
                            strConnectionURLParameter.indexOf(";", strConnectionURLParameter.indexOf("KrbRealm=") + "KrbRealm=".length()) > -1 ? strConnectionURLParameter.indexOf(";",
                                    strConnectionURLParameter.indexOf("KrbRealm=") + "KrbRealm=".length())
                                    : strConnectionURLParameter.length());
                    // replace changes every occurrence of "KrbRealm=OLD", not just the first one.
                    strConnectionURLParameter = strConnectionURLParameter.replace("KrbRealm=" + strKrbRealTmp, "KrbRealm=" + txtConnectionKRB5Realm.getText());
                }

            //Kerberos KDC ";KrbRealm="
            if ((txtConnectionKRB5KDC.getText() != null && !txtConnectionKRB5KDC.getText().equals("")))
                if (strConnectionURLParameter.indexOf(";KrbRealm=") == -1)
                    strConnectionURLParameter += ";KrbRealm=" + txtConnectionKRB5KDC.getText();
                else {
                    // This KDC block writes into the same KrbRealm parameter. When both fields are
                    // filled, the KDC value is the one left in the URL.
                    String strKrbRealTmp = strConnectionURLParameter.substring(strConnectionURLParameter.indexOf("KrbRealm=") + "KrbRealm=".length(),
                            strConnectionURLParameter.indexOf(";", strConnectionURLParameter.indexOf("KrbRealm=") + "KrbRealm=".length()) > -1 ? strConnectionURLParameter.indexOf(";",
                                    strConnectionURLParameter.indexOf("KrbRealm=") + "KrbRealm=".length())
                                    : strConnectionURLParameter.length());
                    strConnectionURLParameter = strConnectionURLParameter.replace("KrbRealm=" + strKrbRealTmp, "KrbRealm=" + txtConnectionKRB5KDC.getText());
                }

            //Keytab
            if ((txtConnectionKeytab.getText() != null && !txtConnectionKeytab.getText().equals(""))
                    && (txtConnectionKeytab.getText().indexOf("#KEYTAB") == -1))
                strConnectionURLParameter += "#KEYTAB=" + txtConnectionKeytab.getText();

            strConnectionURL = strConnectionURLParameter;
        } else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("IMPALA-CLOUDERA")) {
            //AuthMech=1 = Kerberos 0=No Authentication 3=LDAP ;KrbRealm=EXAMPLE.COM
            String strConnectionURLParameter = "";
            // The fresh form below starts with jdbc:hive2, and the Kerberos handling matches
            // HIVE-CLOUDERA.
            String[] arrConnectionParameters = strConnectionURL.split(":");
            if (arrConnectionParameters.length >= 2
                    && strConnectionURL.toUpperCase().startsWith("JDBC:IMPALA")) {
                for (int countParameter = 0; countParameter < arrConnectionParameters.length; countParameter++) {
                    if (countParameter <= 1)
                        strConnectionURLParameter += (countParameter > 0 ? ":" : "")
                                + arrConnectionParameters[countParameter];
                    else if (countParameter == 2) {
                        if (arrConnectionParameters[countParameter].indexOf("/", 2) > -1) { //Verify the // prefix
                            strConnectionURLParameter += "://"
                                    + txtConnectionHostname.getText();
                            if (arrConnectionParameters[countParameter].toUpperCase().indexOf("/", 2) > -1) {
                                strConnectionURLParameter += "/"
                                        + txtConnectionDatabaseName.getText();
                                strConnectionURLParameter += ":"
                                        + txtConnectionPort.getText();
                                if (arrConnectionParameters[countParameter].indexOf("?") > -1)
                                    strConnectionURLParameter += arrConnectionParameters[countParameter].substring(arrConnectionParameters[countParameter].indexOf("?"),
                                            arrConnectionParameters[countParameter].length());
                            }
                        } else {
                            strConnectionURLParameter += "://"
                                    + txtConnectionHostname.getText();
                            if (arrConnectionParameters.length == 3)
                                strConnectionURLParameter += ":"
                                        + txtConnectionPort.getText()
                                        + "/"
                                        + txtConnectionDatabaseName.getText();
                        }

                        if (arrConnectionParameters[countParameter].indexOf(";") > -1)
                            strConnectionURLParameter += arrConnectionParameters[countParameter].substring(arrConnectionParameters[countParameter].indexOf(";"),
                                    arrConnectionParameters[countParameter].length());
                    } else if (countParameter == 3) {
                        strConnectionURLParameter += ":"
                                + txtConnectionPort.getText();
                        strConnectionURLParameter += "/"
                                + txtConnectionDatabaseName.getText();
                        if (arrConnectionParameters[countParameter].indexOf(";") > -1)
                            strConnectionURLParameter += arrConnectionParameters[countParameter].substring(arrConnectionParameters[countParameter].indexOf(";"),
                                    arrConnectionParameters[countParameter].length());
                    }
                }
            } else
                strConnectionURLParameter += "jdbc:hive2://"
                        + txtConnectionHostname.getText()
                        + (txtConnectionPort.getText() != null && !txtConnectionPort.getText().equals("") ? ":"
                                + txtConnectionPort.getText()
                                : "")
                        + (txtConnectionDatabaseName.getText() != null && !txtConnectionDatabaseName.getText().equals("") ? "/"
                                + txtConnectionDatabaseName.getText()
                                : "");
            //Kerberos Realm ";KrbRealm="
            if ((txtConnectionKRB5Realm.getText() != null && !txtConnectionKRB5Realm.getText().equals("")))
                if (strConnectionURLParameter.indexOf(";KrbRealm=") == -1)
                    strConnectionURLParameter += ";KrbRealm=" + txtConnectionKRB5Realm.getText();
                else {
                    String strKrbRealTmp = strConnectionURLParameter.substring(strConnectionURLParameter.indexOf("KrbRealm=") + "KrbRealm=".length(),
                            strConnectionURLParameter.indexOf(";", strConnectionURLParameter.indexOf("KrbRealm=") + "KrbRealm=".length()) > -1 ? strConnectionURLParameter.indexOf(";",
                                    strConnectionURLParameter.indexOf("KrbRealm=") + "KrbRealm=".length())
                                    : strConnectionURLParameter.length());
                    strConnectionURLParameter = strConnectionURLParameter.replace("KrbRealm=" + strKrbRealTmp, "KrbRealm=" + txtConnectionKRB5Realm.getText());
                }

            //Kerberos KDC ";KrbRealm="
            if ((txtConnectionKRB5KDC.getText() != null && !txtConnectionKRB5KDC.getText().equals("")))
                if (strConnectionURLParameter.indexOf(";KrbRealm=") == -1)
                    strConnectionURLParameter += ";KrbRealm=" + txtConnectionKRB5KDC.getText();
                else {
                    String strKrbRealTmp = strConnectionURLParameter.substring(strConnectionURLParameter.indexOf("KrbRealm=") + "KrbRealm=".length(),
                            strConnectionURLParameter.indexOf(";", strConnectionURLParameter.indexOf("KrbRealm=") + "KrbRealm=".length()) > -1 ? strConnectionURLParameter.indexOf(";",
                                    strConnectionURLParameter.indexOf("KrbRealm=") + "KrbRealm=".length())
                                    : strConnectionURLParameter.length());
                    strConnectionURLParameter = strConnectionURLParameter.replace("KrbRealm=" + strKrbRealTmp, "KrbRealm=" + txtConnectionKRB5KDC.getText());
                }

            //Keytab
            if ((txtConnectionKeytab.getText() != null && !txtConnectionKeytab.getText().equals(""))
                    && (txtConnectionKeytab.getText().indexOf("#KEYTAB") == -1))
                strConnectionURLParameter += "#KEYTAB=" + txtConnectionKeytab.getText();

            strConnectionURL = strConnectionURLParameter;
        } else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("FIREBIRD")) {
            //jdbc:firebirdsql://localhost:3050/
            String strConnectionURLParameter = "";
            String[] arrConnectionParameters = strConnectionURL.split(":");
            if (arrConnectionParameters.length >= 2
                    && strConnectionURL.toUpperCase().startsWith("JDBC:FIREBIRDSQL")) {
                for (int countParameter = 0; countParameter < arrConnectionParameters.length; countParameter++) {
                    if (countParameter <= 1)
                        strConnectionURLParameter += (countParameter > 0 ? ":" : "")
                                + arrConnectionParameters[countParameter];
                    else if (countParameter == 2)
                        if (arrConnectionParameters[countParameter].indexOf("/", 2) > -1) { //Verify the // prefix
                            strConnectionURLParameter += "://"
                                    + txtConnectionHostname.getText();
                            if (arrConnectionParameters[countParameter].toUpperCase().indexOf("/", 2) > -1) {
                                strConnectionURLParameter += "/"
                                        + txtConnectionDatabaseName.getText();
                                strConnectionURLParameter += ":"
                                        + txtConnectionPort.getText();
                                if (arrConnectionParameters[countParameter].indexOf("?") > -1)
                                    strConnectionURLParameter += arrConnectionParameters[countParameter].substring(arrConnectionParameters[countParameter].indexOf("?"),
                                            arrConnectionParameters[countParameter].length());
                            }
                        } else {
                            strConnectionURLParameter += "://"
                                    + txtConnectionHostname.getText();
                            if (arrConnectionParameters.length == 3)
                                strConnectionURLParameter += ":"
                                        + txtConnectionPort.getText()
                                        + "/"
                                        + txtConnectionDatabaseName.getText();
                        }
                    else if (countParameter == 3) {
                        strConnectionURLParameter += ":"
                                + txtConnectionPort.getText();
                        strConnectionURLParameter += "/"
                                + txtConnectionDatabaseName.getText();
                        if (arrConnectionParameters[countParameter].indexOf("?") > -1)
                            strConnectionURLParameter += arrConnectionParameters[countParameter].substring(arrConnectionParameters[countParameter].indexOf("?"),
                                    arrConnectionParameters[countParameter].length());
                    }
                }
            } else
                strConnectionURLParameter += "jdbc:firebirdsql://"
                        + txtConnectionHostname.getText()
                        + (txtConnectionPort.getText() != null && !txtConnectionPort.getText().equals("") ? ":"
                                + txtConnectionPort.getText()
                                : "")
                        + (txtConnectionDatabaseName.getText() != null && !txtConnectionDatabaseName.getText().equals("") ? "/"
                                + txtConnectionDatabaseName.getText()
                                : "");
            strConnectionURL = strConnectionURLParameter;
        } else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("MS ACCESS")) {
            String strConnectionURLParameter = "";
            String[] arrConnectionParameters = strConnectionURL.split(":");
            if (arrConnectionParameters.length >= 2
                    && strConnectionURL.toUpperCase().startsWith("JDBC:UCANACCESS"))
                strConnectionURLParameter += "jdbc:ucanaccess://"
                        + txtConnectionAccessPath.getText()
                        + strConnectionURL.substring(strConnectionURL.indexOf(";") > -1 ? strConnectionURL.indexOf(";") : strConnectionURL.length());
            else
                strConnectionURLParameter += "jdbc:ucanaccess://"
                        + txtConnectionAccessPath.getText();
            strConnectionURL = strConnectionURLParameter;
        } else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("NETEZZA")) {
            //NETEZZA://localhost:5480/DWH_DEV
            String strConnectionURLParameter = "";
            // The rebuild applies only to text starting with "NETEZZA". Other text is replaced by
            // the jdbc:netezza form built from host, port and database.
            String[] arrConnectionParameters = strConnectionURL.split(":");
            if (arrConnectionParameters.length >= 2
                    && strConnectionURL.toUpperCase().startsWith("NETEZZA")) {
                for (int countParameter = 0; countParameter < arrConnectionParameters.length; countParameter++) {
                    if (countParameter <= 1)
                        strConnectionURLParameter += (countParameter > 0 ? ":" : "")
                                + arrConnectionParameters[countParameter];
                    else if (countParameter == 2)
                        if (arrConnectionParameters[countParameter].indexOf("/", 2) > -1) { //Verify the // prefix
                            strConnectionURLParameter += "://"
                                    + txtConnectionHostname.getText();
                            if (arrConnectionParameters[countParameter].toUpperCase().indexOf("/", 2) > -1) {
                                strConnectionURLParameter += "/"
                                        + txtConnectionDatabaseName.getText();
                                strConnectionURLParameter += ":"
                                        + txtConnectionPort.getText();
                                if (arrConnectionParameters[countParameter].indexOf("?") > -1)
                                    strConnectionURLParameter += arrConnectionParameters[countParameter].substring(arrConnectionParameters[countParameter].indexOf("?"),
                                            arrConnectionParameters[countParameter].length());
                            }
                        } else {
                            strConnectionURLParameter += "://"
                                    + txtConnectionHostname.getText();
                            if (arrConnectionParameters.length == 3)
                                strConnectionURLParameter += ":"
                                        + txtConnectionPort.getText()
                                        + "/"
                                        + txtConnectionDatabaseName.getText();
                        }
                    else if (countParameter == 3) {
                        strConnectionURLParameter += ":"
                                + txtConnectionPort.getText();
                        strConnectionURLParameter += "/"
                                + txtConnectionDatabaseName.getText();
                        if (arrConnectionParameters[countParameter].indexOf("?") > -1)
                            strConnectionURLParameter += arrConnectionParameters[countParameter].substring(arrConnectionParameters[countParameter].indexOf("?"),
                                    arrConnectionParameters[countParameter].length());
                    }
                }
            } else
                strConnectionURLParameter += "jdbc:netezza://"
                        + txtConnectionHostname.getText()
                        + (txtConnectionPort.getText() != null && !txtConnectionPort.getText().equals("") ? ":"
                                + txtConnectionPort.getText()
                                : "")
                        + (txtConnectionDatabaseName.getText() != null && !txtConnectionDatabaseName.getText().equals("") ? "/"
                                + txtConnectionDatabaseName.getText()
                                : "");
            strConnectionURL = strConnectionURLParameter;
        } else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("SAP-HANA")) {
            //SAP-HANA://host:39015/DATABASE58?&encrypt=true&validateCertificate=false&traceFile=stdout&traceOptions=CONNECTIONS
            //"jdbc:sap://" + server + ":39015/?&encrypt=true&validateCertificate=false&traceFile=path/to/trace/defaulttrace.jtl&traceOptions=connection=2
            String strConnectionURLParameter = "";
            // A text not starting with "SAP-HANA" is built fresh. An empty database gives a bare
            // "/". The fixed query turns on encryption and certificate validation and traces
            // connections to stdout.
            String[] arrConnectionParameters = strConnectionURL.split(":");
            if (arrConnectionParameters.length >= 2
                    && strConnectionURL.toUpperCase().startsWith("SAP-HANA")) {
                for (int countParameter = 0; countParameter < arrConnectionParameters.length; countParameter++) {
                    if (countParameter <= 1)
                        strConnectionURLParameter += (countParameter > 0 ? ":" : "")
                                + arrConnectionParameters[countParameter];
                    else if (countParameter == 2)
                        if (arrConnectionParameters[countParameter].indexOf("/", 2) > -1) { //Verify the // prefix
                            strConnectionURLParameter += "://"
                                    + txtConnectionHostname.getText();
                            if (arrConnectionParameters[countParameter].toUpperCase().indexOf("/", 2) > -1) {
                                strConnectionURLParameter += "/"
                                        + txtConnectionDatabaseName.getText();
                                strConnectionURLParameter += ":"
                                        + txtConnectionPort.getText();
                                if (arrConnectionParameters[countParameter].indexOf("?") > -1)
                                    strConnectionURLParameter += arrConnectionParameters[countParameter].substring(arrConnectionParameters[countParameter].indexOf("?"),
                                            arrConnectionParameters[countParameter].length());
                            }
                        } else {
                            strConnectionURLParameter += "://"
                                    + txtConnectionHostname.getText();
                            if (arrConnectionParameters.length == 3)
                                strConnectionURLParameter += ":"
                                        + txtConnectionPort.getText()
                                        + "/"
                                        + txtConnectionDatabaseName.getText();
                        }
                    else if (countParameter == 3) {
                        strConnectionURLParameter += ":"
                                + txtConnectionPort.getText();
                        strConnectionURLParameter += "/"
                                + txtConnectionDatabaseName.getText();
                        if (arrConnectionParameters[countParameter].indexOf("?") > -1)
                            strConnectionURLParameter += arrConnectionParameters[countParameter].substring(arrConnectionParameters[countParameter].indexOf("?"),
                                    arrConnectionParameters[countParameter].length());
                    }
                }
            } else
                strConnectionURLParameter += "jdbc:sap://"
                        + txtConnectionHostname.getText()
                        + (txtConnectionPort.getText() != null && !txtConnectionPort.getText().equals("") ? ":"
                                + txtConnectionPort.getText()
                                : "")
                        + (txtConnectionDatabaseName.getText() != null && !txtConnectionDatabaseName.getText().equals("") ? "/"
                                + txtConnectionDatabaseName.getText()
                                : "/")
                        + "?&encrypt=true&validateCertificate=true&traceFile=stdout&traceOptions=CONNECTIONS";
            strConnectionURL = strConnectionURLParameter;
        } else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("SNOWFLAKE")) {
            String strConnectionURLParameter = "";
            String[] arrConnectionParameters = strConnectionURL.split(":");
            if (arrConnectionParameters.length >= 2
                    && strConnectionURL.toUpperCase().startsWith("SNOWFLAKE")) {
                for (int countParameter = 0; countParameter < arrConnectionParameters.length; countParameter++) {
                    if (countParameter <= 1)
                        strConnectionURLParameter += (countParameter > 0 ? ":" : "")
                                + arrConnectionParameters[countParameter];
                    else if (countParameter == 2)
                        if (arrConnectionParameters[countParameter].indexOf("/", 2) > -1) { //Verify the // prefix
                            strConnectionURLParameter += "://"
                                    + txtConnectionHostname.getText();
                            if (arrConnectionParameters[countParameter].toUpperCase().indexOf("/", 2) > -1) {
                                strConnectionURLParameter += "/"
                                        + txtConnectionDatabaseName.getText();
                                strConnectionURLParameter += ":"
                                        + txtConnectionPort.getText();
                                if (arrConnectionParameters[countParameter].indexOf("?") > -1)
                                    strConnectionURLParameter += arrConnectionParameters[countParameter].substring(arrConnectionParameters[countParameter].indexOf("?"),
                                            arrConnectionParameters[countParameter].length());
                            }
                        } else {
                            strConnectionURLParameter += "://"
                                    + txtConnectionHostname.getText();
                            if (arrConnectionParameters.length == 3)
                                strConnectionURLParameter += ":"
                                        + txtConnectionPort.getText()
                                        + "/"
                                        + txtConnectionDatabaseName.getText();
                        }
                    else if (countParameter == 3) {
                        strConnectionURLParameter += ":"
                                + txtConnectionPort.getText();
                        strConnectionURLParameter += "/"
                                + txtConnectionDatabaseName.getText();
                        if (arrConnectionParameters[countParameter].indexOf("?") > -1)
                            strConnectionURLParameter += arrConnectionParameters[countParameter].substring(arrConnectionParameters[countParameter].indexOf("?"),
                                    arrConnectionParameters[countParameter].length());
                    }
                }
            } else
                strConnectionURLParameter += "jdbc:snowflake://"
                        + txtConnectionHostname.getText()
                        + (txtConnectionPort.getText() != null && !txtConnectionPort.getText().equals("") ? ":"
                                + txtConnectionPort.getText()
                                : "")
                        + (txtConnectionDatabaseName.getText() != null && !txtConnectionDatabaseName.getText().equals("") ? "/?db="
                                + txtConnectionDatabaseName.getText()
                                : "/");
            // In the fresh form the database goes into a "?db=" query after "/". An empty database
            // leaves just "/".
            strConnectionURL = strConnectionURLParameter;//"jdbc:snowflake://myorganization-myaccount.snowflakecomputing.com/?db=MY_DATABASE&warehouse=MY_WH&role=MY_ROLE";
        } else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("AWS-ATHENA")) {
            //jdbc:awsathena://User=;Password=;
            //jdbc:awsathena://AwsRegion=us-east-1;S3OutputLocation=s3://example-bucket/output/
            //jdbc:awsathena://AwsRegion=us-east-1;S3OutputLocation=s3://example-bucket/output/;AwsCredentialsProviderClass=com.simba.athena.amazonaws.auth.PropertiesFileCredentialsProvider;AwsCredentialsProviderArguments=/athena/credentials.properties
            String strConnectionURLParameter = "";
            String[] arrConnectionParameters = strConnectionURL.split(":");
            if (arrConnectionParameters.length >= 2
                    && strConnectionURL.toUpperCase().startsWith("JDBC:AWSATHENA")) {
                // The old URL is lower-cased before it is split on ";", so any carried-over
                // parameter comes back in lower case.
                arrConnectionParameters = strConnectionURL.toLowerCase().replace("jdbc:awsathena://", "").split(";");
                // Region and S3 output location always come from the controls. The region combo
                // must have a selected item, or the cast fails.
                strConnectionURLParameter = "jdbc:awsathena://" + "AwsRegion=" + ((JiangComboItem) cmbAwsAthenaRegion.getSelectedItem()).getKey() + ";S3OutputLocation=" + txtAwsAthenaS3Location.getText();
                // Old entries for the region or S3 location are skipped by name, so each appears
                // only once.
                for (int countParameter = 0; countParameter < arrConnectionParameters.length; countParameter++)
                    if (!arrConnectionParameters[countParameter].toLowerCase().startsWith("awsregion") && !arrConnectionParameters[countParameter].toLowerCase().startsWith("s3outputlocation"))
                        strConnectionURLParameter += arrConnectionParameters[countParameter];
            } else
                strConnectionURLParameter = "jdbc:awsathena://" + "AwsRegion=" + ((JiangComboItem) cmbAwsAthenaRegion.getSelectedItem()).getKey() + ";S3OutputLocation=" + txtAwsAthenaS3Location.getText();
            strConnectionURL = strConnectionURLParameter;
        } else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("MONGODB")) {
            //mongodb://<username>:<password>@<host> [:port1],...[:portN]]]/<database>
            //mongodb://<username>:<password>@host1,host2,host3/databasename?replicaSet=rs&connectTimeoutMS=3000&socketTimeoutMS=3000"
            String strConnectionURLParameter = "";
            strConnectionURLParameter += "jdbc:mongodb://"
                    + txtConnectionHostname.getText()
                    + (txtConnectionHostname.getText().indexOf(":") == -1 ? (txtConnectionPort.getText() != null && !txtConnectionPort.getText().equals("") ? ":"
                            + txtConnectionPort.getText()
                            : "") : "");
            strConnectionURLParameter += (txtConnectionDatabaseName.getText() != null && !txtConnectionDatabaseName.getText().equals("") ? "/"
                    + txtConnectionDatabaseName.getText()
                    : "");
            // The old host and database are discarded. Only the text from the first "?" survives.
            if (strConnectionURL.indexOf("?") > -1)
                strConnectionURLParameter += strConnectionURL.substring(strConnectionURL.indexOf("?"));
            strConnectionURL = strConnectionURLParameter;
        } else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("INFORMIX")) {
            //jdbc:informix-sqli://192.168.178.8:9998/mydb:INFORMIXSERVER=informix
            String strConnectionURLParameter = "";
            strConnectionURLParameter = "jdbc:informix-sqli://" + txtConnectionHostname.getText()
                    + (!(txtConnectionPort.getText().equals("")) ? ":" + txtConnectionPort.getText() : "")
                    + (!txtConnectionDatabaseName.getText().equals("") ? "/" + txtConnectionDatabaseName.getText() : "")
                    + (!txtConnectionServerName.getText().equals("") ? ":INFORMIXSERVER=" + txtConnectionServerName.getText() : "");
            strConnectionURL = strConnectionURLParameter;
        } else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("SALESFORCE-ASCENDIX")) {
            //jdbc:ascendix:salesforce://?loginUrl=https://test.salesforce.com;api=51.0;timeout=60
            String strConnectionURLParameter = "";
            // The host field holds the login URL. The https and api settings are fixed, and
            // nothing from the previous URL is kept.
            strConnectionURLParameter = "jdbc:ascendix:salesforce://?loginUrl="
                    + txtConnectionHostname.getText()
                    + ";https=true;api=51.0";
            strConnectionURL = strConnectionURLParameter;
        } else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("AWS-REDSHIFT")) {
            //AUTO JDBC jdbc:redshift://examplecluster.abc123xyz789.us-west-1.redshift.amazonaws.com:5439/dev
            String strConnectionURLParameter = "";
            // Redshift keeps ";" parameters the way Hive does, and the "#" markers are handled
            // after the URL is built.
            String[] arrConnectionParameters = strConnectionURL.split(":");
            if (arrConnectionParameters.length >= 2
                    && strConnectionURL.toUpperCase().startsWith("JDBC:REDSHIFT")) {
                for (int countParameter = 0; countParameter < arrConnectionParameters.length; countParameter++) {
                    if (countParameter <= 1)
                        strConnectionURLParameter += (countParameter > 0 ? ":" : "")
                                + arrConnectionParameters[countParameter];
                    else if (countParameter == 2) {
                        if (arrConnectionParameters[countParameter].indexOf("/", 2) > -1) { //Verify the // prefix
                            strConnectionURLParameter += "://"
                                    + txtConnectionHostname.getText();
                            if (arrConnectionParameters[countParameter].toUpperCase().indexOf("/", 2) > -1) {
                                strConnectionURLParameter += ":"
                                        + txtConnectionPort.getText();
                                strConnectionURLParameter += "/"
                                        + txtConnectionDatabaseName.getText();
                                if (arrConnectionParameters[countParameter].indexOf(";") > -1)
                                    strConnectionURLParameter += arrConnectionParameters[countParameter].substring(arrConnectionParameters[countParameter].indexOf(";"),
                                            arrConnectionParameters[countParameter].length());
                            }
                        } else {
                            strConnectionURLParameter += "://"
                                    + txtConnectionHostname.getText();
                            if (arrConnectionParameters.length == 3)
                                strConnectionURLParameter += ":"
                                        + txtConnectionPort.getText()
                                        + "/"
                                        + txtConnectionDatabaseName.getText();
                        }

                        if (arrConnectionParameters[countParameter].indexOf(";") > -1)
                            strConnectionURLParameter += arrConnectionParameters[countParameter].substring(arrConnectionParameters[countParameter].indexOf(";"),
                                    arrConnectionParameters[countParameter].length());
                    } else if (countParameter == 3) {
                        strConnectionURLParameter += ":"
                                + txtConnectionPort.getText();
                        strConnectionURLParameter += "/"
                                + txtConnectionDatabaseName.getText();
                        if (arrConnectionParameters[countParameter].indexOf(";") > -1)
                            strConnectionURLParameter += arrConnectionParameters[countParameter].substring(arrConnectionParameters[countParameter].indexOf(";"),
                                    arrConnectionParameters[countParameter].length());
                    }
                }
            } else
                strConnectionURLParameter += "jdbc:redshift://"
                        + txtConnectionHostname.getText()
                        + (txtConnectionPort.getText() != null && !txtConnectionPort.getText().equals("") ? ":"
                                + txtConnectionPort.getText()
                                : "")
                        + (txtConnectionDatabaseName.getText() != null && !txtConnectionDatabaseName.getText().equals("") ? "/"
                                + txtConnectionDatabaseName.getText()
                                : "");
            // A "#SEND_KEEP_ALIVE" marker, such as one left by another connection type, becomes
            // ";TCPKeepAlive=true". Every other "#" segment is dropped.
            if (strConnectionURLParameter.indexOf("#") >= 0) {
                String[] arrStringConnectionParameter = strConnectionURLParameter.split("#");
                for (int intCount = 0; intCount < arrStringConnectionParameter.length; intCount++)
                    if (intCount == 0)
                        strConnectionURLParameter = arrStringConnectionParameter[intCount];
                    else if (arrStringConnectionParameter[intCount].equals("SEND_KEEP_ALIVE"))
                        strConnectionURLParameter += (";TCPKeepAlive=true");
            }
            // Checking the box adds the parameter once. Unchecking it does not remove one that is
            // already there.
            if (chkEnableKeepAlive.isSelected())
                if (strConnectionURLParameter.indexOf(";TCPKeepAlive=true") == -1)
                    strConnectionURLParameter += ";TCPKeepAlive=true";
            strConnectionURL = strConnectionURLParameter;
        } else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("FTP")) {
            //FTP#TCPKeepAliveSocket=true;TCPNoDelay=true
            //#SO_TIMEOUT=1500 FTP Data transfer Timeout in ms (1000ms=1sec); 
            //#SE10='encryption type';[:port] 
            // SE10=SSL/TLS/NONE UI = Add Port
            //#ACTIVE_MODE or #PASSIVE_MODE UI
            //#MLST UI Specify Listable file
            String strConnectionURLParameter = "";
            // With no host typed, the part of the previous URL before the first "#" is reused.
            // That part may already include ":port".
            if ((txtConnectionHostname.getText() == null || txtConnectionHostname.getText().equals("")))
                strConnectionURLParameter += strConnectionURL.split("#")[0];
            else
                strConnectionURLParameter += txtConnectionHostname.getText();

            // An empty port field adds no ":" here.
            if ((txtConnectionPort.getText() != null && !txtConnectionPort.getText().equals("")))
                strConnectionURLParameter += ":"
                        + txtConnectionPort.getText();

            // When neither radio button is selected, no mode segment is written, and the timeout
            // lands at an earlier position.
            if (radFTPModeActive.isSelected())
                strConnectionURLParameter += "#ACTIVE_MODE"; //ACTIVE_MODE
            else if (radFTPModePassive.isSelected())
                strConnectionURLParameter += "#PASSIVE_MODE"; //PASSIVE_MODE

            // The encryption is picked by list position, not by item text, so reordering the combo
            // items changes what is written. Index 0, or any index above 4, writes nothing. Each
            // pair adds two "#" segments, which moves the timeout to segment 4.
            switch (cmbFTPEncryption.getSelectedIndex()) {
                case 1: //TLS Explicity
                    strConnectionURLParameter += "#TLS#EXPLICITY"; //SSL/TLS/SHOW
                    break;
                case 2: //TLS Implecity
                    strConnectionURLParameter += "#TLS#IMPLICITY"; //SSL/TLS/SHOW
                    break;
                case 3: //SSL Explicity
                    strConnectionURLParameter += "#SSL#EXPLICITY"; //SSL/TLS/SHOW
                    break;
                case 4: //SSL Implecity
                    strConnectionURLParameter += "#SSL#IMPLICITY"; //SSL/TLS/SHOW
                    break;
                default: //None Encrption
                    strConnectionURLParameter += ""; //SSL/TLS/SHOW
            }

            // Timeout comes from the field. If the field is empty, it is recovered from the
            // previous URL by position. "h:21#PASSIVE_MODE#TLS#EXPLICITY#1500" splits into 5
            // segments, so segment 4 ("1500") is kept. With 4 segments, segment 3 is kept only if
            // it is all digits; isNumeric is false for "EXPLICITY" and for an empty string. Other
            // shapes, such as "h#1500", lose the old timeout.
            if ((txtFTPTimeout.getText() != null && !txtFTPTimeout.getText().equals("")))
                strConnectionURLParameter += "#"
                        + txtFTPTimeout.getText();
            else if (strConnectionURL.split("#").length == 5)
                strConnectionURLParameter += "#"
                        + strConnectionURL.split("#")[4];
            else if (strConnectionURL.split("#").length == 4)
                //If only is Number
                if (StringUtils.isNumeric(strConnectionURL.split("#")[3]))
                    strConnectionURLParameter += "#" + strConnectionURL.split("#")[3];

            strConnectionURL = strConnectionURLParameter;
        } else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("SFTP/SSH")) {
            String strConnectionURLParameter = "";
            // Layout is host[:port] followed by "#NAME=value" segments in a fixed order. The
            // previous URL is ignored entirely, so a segment whose field is empty disappears.
            strConnectionURLParameter = txtConnectionHostname.getText();

            if ((txtConnectionPort.getText() != null && !txtConnectionPort.getText().equals("")))
                strConnectionURLParameter += ":"
                        + txtConnectionPort.getText();

            if ((txtPrivateKey.getText() != null && !txtPrivateKey.getText().equals("")))
                strConnectionURLParameter += "#PRIVATE_KEY="
                        + txtPrivateKey.getText();

            if ((txtTunnelSSHServer.getText() != null && !txtTunnelSSHServer.getText().equals("")))
                strConnectionURLParameter += "#TUNNEL_SSH_SERVER="
                        + txtTunnelSSHServer.getText();

            if ((txtTunnelSSHUser.getText() != null && !txtTunnelSSHUser.getText().equals("")))
                strConnectionURLParameter += "#TUNNEL_SSH_USER="
                        + txtTunnelSSHUser.getText();

            // The password field is read with getText, and an empty value writes no segment.
            if ((txtTunnelSSHPassword.getText() != null && !txtTunnelSSHPassword.getText().equals("")))
                try {
                    // Only the encrypted password is written. If encryption throws, the segment is
                    // left out, the error is logged, and the rest of the URL is still written.
                    strConnectionURLParameter += "#TUNNEL_SSH_PASSWORD="
                            + launcherJETL.getEncryptDecrypt().encrypt(txtTunnelSSHPassword.getText());
                } catch (Exception ex) {
                    logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
                }
            if ((txtTunnelSSHPrivateKey.getText() != null && !txtTunnelSSHPrivateKey.getText().equals("")))
                strConnectionURLParameter += "#TUNNEL_SSH_PRIVATE_KEY="
                        + txtTunnelSSHPrivateKey.getText();
            // The marker is always the last segment, after any tunnel settings.
            if (chkEnableKeepAlive.isSelected())
                strConnectionURLParameter += "#SEND_KEEP_ALIVE";

            strConnectionURL = strConnectionURLParameter;
        } else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("JETL AGENT")) {
            String strConnectionURLParameter = "";
            strConnectionURLParameter = txtConnectionHostname.getText();

            if ((txtConnectionPort.getText() != null && !txtConnectionPort.getText().equals("")))
                strConnectionURLParameter += ":"
                        + txtConnectionPort.getText();

            if (chkEnableKeepAlive.isSelected())
                strConnectionURLParameter += "#SEND_KEEP_ALIVE";

            strConnectionURL = strConnectionURLParameter;
        } else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("SSH WINDOWS")) {
            String strConnectionURLParameter = "";
            strConnectionURLParameter = txtConnectionHostname.getText();

            if ((txtConnectionPort.getText() != null && !txtConnectionPort.getText().equals("")))
                strConnectionURLParameter += ":"
                        + txtConnectionPort.getText();
            strConnectionURL = strConnectionURLParameter;
        } else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("NETWORK_SHARE")) {
            String strConnectionURLParameter = "";
            if (radNetworkShareWebDav.isSelected()) {
                strConnectionURLParameter = "http://" + txtConnectionHostname.getText(); //Prep
                // A host ending in "/" gets no extra separator before the folder.
                if (txtConnectionNetworkShareFolder.getText() != null && !txtConnectionNetworkShareFolder.getText().equals(""))
                    strConnectionURLParameter += (strConnectionURLParameter.endsWith("/") ? "" : "/") + txtConnectionNetworkShareFolder.getText()
                    + (txtConnectionNetworkShareFolder.getText().endsWith("/") ? "" : "/");
            } else {
                strConnectionURLParameter = "smb://" + txtConnectionHostname.getText(); //Prep //PathSeparatorNetworkShare
                if (txtConnectionNetworkShareFolder.getText() != null && !txtConnectionNetworkShareFolder.getText().equals(""))
                    strConnectionURLParameter += (strConnectionURLParameter.endsWith("/") ? "" : "/") + txtConnectionNetworkShareFolder.getText()
                    + (txtConnectionNetworkShareFolder.getText().endsWith("/") ? "" : "/");
            }
            strConnectionURL = strConnectionURLParameter;
        } else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("TABLEAU")
                || ((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("TABLEAU-TABCMD")) {
            String strConnectionURLParameter = "";
            strConnectionURLParameter = "http://" + txtConnectionHostname.getText();

            if ((txtConnectionPort.getText() != null && !txtConnectionPort.getText().equals("")))
                strConnectionURLParameter += ":"
                        + txtConnectionPort.getText();

            // "||" separates the site from the host. The site text is written as typed.
            if ((txtConnectionTableauSite.getText() != null && !txtConnectionTableauSite.getText().equals("")))
                strConnectionURLParameter += "||"
                        + txtConnectionTableauSite.getText();
            strConnectionURL = strConnectionURLParameter;
        } else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("TABLEAU-REST-API")) {
            String strConnectionURLParameter = "";
            strConnectionURLParameter = "http://" + txtConnectionHostname.getText();

            if ((txtConnectionPort.getText() != null && !txtConnectionPort.getText().equals("")))
                strConnectionURLParameter += ":"
                        + txtConnectionPort.getText();

            // The REST API form always has a site segment, and "Default" stands in when the field
            // is empty.
            if ((txtConnectionTableauSite.getText() != null && !txtConnectionTableauSite.getText().equals("")))
                strConnectionURLParameter += "||"
                        + txtConnectionTableauSite.getText();
            else
                strConnectionURLParameter += "||Default";

            // The selected item is cast without a null check, so an authentication type must be
            // selected.
            if (((JiangComboItem) cmbTableauAuthenticationType.getSelectedItem()).getKey().equals("PAT")) {
                //Personal Access Token
                strConnectionURLParameter += "||PAT_NAME:"
                        + txtConnectionTableauPATTokenName.getText();
                try {
                    // The secret is stored only in encrypted form. If encryption fails, the
                    // PAT_SECRET segment is left out and the error is logged.
                    strConnectionURLParameter += "||PAT_SECRET:"
                            + launcherJETL.getEncryptDecrypt().encrypt(txtConnectionTableauPATTokenSecret.getText());
                } catch (Exception ex) {
                    logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
                }
            }
            strConnectionURL = strConnectionURLParameter;
        } else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("TWITTER")) {
            // Pairs are joined by "#" with no leading "#". The separator is decided by whether
            // anything was written yet. Empty fields add nothing, and the proxy password is
            // encrypted.
            String strConnectionURLParameter = "";
            //Add Parameter to connectionURL
            if ((txtConnectionTwitterConsumerKey.getText() != null && !txtConnectionTwitterConsumerKey.getText().equals("")))
                strConnectionURLParameter += (strConnectionURLParameter.equals("") ? "" : "#") + "CONSUMER_KEY=" + txtConnectionTwitterConsumerKey.getText();
            // The consumer secret is written as typed.
            if ((txtConnectionTwitterConsumerSecret.getText() != null && !txtConnectionTwitterConsumerSecret.getText().equals("")))
                strConnectionURLParameter += (strConnectionURLParameter.equals("") ? "" : "#") + "CONSUMER_SECRET=" + txtConnectionTwitterConsumerSecret.getText();
            if ((txtConnectionTwitterProxyServer.getText() != null && !txtConnectionTwitterProxyServer.getText().equals("")))
                strConnectionURLParameter += (strConnectionURLParameter.equals("") ? "" : "#") + "PROXY_SERVER=" + txtConnectionTwitterProxyServer.getText();
            if ((txtConnectionTwitterProxyUser.getText() != null && !txtConnectionTwitterProxyUser.getText().equals("")))
                strConnectionURLParameter += (strConnectionURLParameter.equals("") ? "" : "#") + "PROXY_USER=" + txtConnectionTwitterProxyUser.getText();
            if ((txtConnectionTwitterProxyPassword.getText() != null && !txtConnectionTwitterProxyPassword.getText().equals("")))
                try {
                    strConnectionURLParameter += (strConnectionURLParameter.equals("") ? "" : "#") + "PROXY_PASSWORD=" + launcherJETL.getEncryptDecrypt().encrypt(txtConnectionTwitterProxyPassword.getText());
                } catch (Exception ex) {
                    logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
                }
            strConnectionURL = strConnectionURLParameter;
        } else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("WHATSAPP")) {
            String strConnectionURLParameter = "";
            //Add Parameter to connectionURL
            if ((txtWhatsAppGateway.getText() != null && !txtWhatsAppGateway.getText().equals("")))
                strConnectionURLParameter += (txtWhatsAppGateway.getText().equals("") ? "" : txtWhatsAppGateway.getText());

            // Layout is "gateway||enterpriseFlag||proxyFlag", read from each item's value field.
            // No selection or an empty value writes "N". Example: "gw||Y||N".
            if ((cmbWhatsAppFlagEnterpise.getSelectedItem() != null && !((JiangComboItem) cmbWhatsAppFlagEnterpise.getSelectedItem()).value.equals("")))
                strConnectionURLParameter += ("||") + ((JiangComboItem) cmbWhatsAppFlagEnterpise.getSelectedItem()).value;
            else
                strConnectionURLParameter += ("||N");

            // The proxy flag follows the same rule as the enterprise flag: "N" when unset.
            if ((cmbWhatsAppFlagProxy.getSelectedItem() != null && !((JiangComboItem) cmbWhatsAppFlagProxy.getSelectedItem()).value.equals("")))
                strConnectionURLParameter += ("||") + ((JiangComboItem) cmbWhatsAppFlagProxy.getSelectedItem()).value;
            else
                strConnectionURLParameter += ("||N");
            strConnectionURL = strConnectionURLParameter;
        } else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("AZURE_STORAGE_BLOB")) {
            String strConnectionURLParameter = "";
            // Four segments joined by "||JETL||". With AccountKey the third is
            // "DefaultEndpointsProtocol=…;EndpointSuffix=…", and either half is left out when
            // empty. Otherwise the third segment is the SAS token text. The proxy flag combo must
            // have a selection.
            if (((JiangComboItem) cmbAzureStorageBlobAuthenticationType.getSelectedItem()).getKey().equals("AccountKey")) {
                //Add Parameter to connectionURL
                //AuthenticationType||JETL||ContainerName||JETL||ConnectionURL(DefaulProtocol;EndpointSuffix)||JETL||AzureStorageFlagProxy(Y/N)
                strConnectionURLParameter = ((JiangComboItem) cmbAzureStorageBlobAuthenticationType.getSelectedItem()).getKey() + "||JETL||"
                        + txtAzureStorageBlobContainerName.getText()
                        + "||JETL||"
                        + (((JiangComboItem) cmbAzureStorageDefaultEndPointProtocol.getSelectedItem()).getKey() != null && !((JiangComboItem) cmbAzureStorageDefaultEndPointProtocol.getSelectedItem()).getKey().equals(
                                "") ? "DefaultEndpointsProtocol=" + ((JiangComboItem) cmbAzureStorageDefaultEndPointProtocol.getSelectedItem()).getKey() : "")
                + (txtAzureStorageDefaultEndPointSuffix.getText() != null && !txtAzureStorageDefaultEndPointSuffix.getText().equals("") ? ";EndpointSuffix=" + txtAzureStorageDefaultEndPointSuffix.getText()
                        : "") + "||JETL||" + ((JiangComboItem) cmbAzureStorageBlobFlagProxy.getSelectedItem()).value;
            } else {
                //Add Parameter to connectionURL
                //AuthenticationType||JETL||ContainerName||JETL||URI||JETL||AzureStorageFlagProxy(Y/N)
                strConnectionURLParameter = ((JiangComboItem) cmbAzureStorageBlobAuthenticationType.getSelectedItem()).getKey() + "||JETL||" + txtAzureStorageBlobContainerName.getText() + "||JETL||"
                        + txtAzureStorageSASToken.getText() + "||JETL||" + ((JiangComboItem) cmbAzureStorageBlobFlagProxy.getSelectedItem()).value;
            }
            strConnectionURL = strConnectionURLParameter;
        } else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("AWS-S3")) {
            // Only the region is written, and it comes from the same region combo as Athena.
            // Everything in the previous URL is discarded.
            String strConnectionURLParameter = "";
            //Add Parameter to connectionURL
            String[] arrConnectionParameters = strConnectionURL.split("\\|\\|JETL\\|\\|");
            if (arrConnectionParameters.length >= 0)
                strConnectionURLParameter = "Region=" + ((JiangComboItem) cmbAwsAthenaRegion.getSelectedItem()).getKey();
            strConnectionURL = strConnectionURLParameter;
        } else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("JETL SERVER")) {
            String strConnectionURLParameter = "";
            // Layout is host[:port] with an optional "#SEND_KEEP_ALIVE" marker. This matches JETL
            // AGENT.
            strConnectionURLParameter = txtConnectionHostname.getText();

            if ((txtConnectionPort.getText() != null && !txtConnectionPort.getText().equals("")))
                strConnectionURLParameter += ":"
                        + txtConnectionPort.getText();

            // The marker is appended only when the box is checked. No old marker is kept
            // otherwise.
            if (chkEnableKeepAlive.isSelected())
                strConnectionURLParameter += "#SEND_KEEP_ALIVE";

            strConnectionURL = strConnectionURLParameter;
        }
        // For a connection type none of the branches handle, the text read at the start is written
        // back unchanged.
        txtConnectionURL.setText(strConnectionURL);
    }
}
