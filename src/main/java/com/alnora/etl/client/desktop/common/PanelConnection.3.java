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

// Connection form widgets, and the parsing of a connection URL by connection type into those widgets.
public class PanelConnection {

	/**
	 * These widgets must be assigned before getInfoFromConnectionURL runs, because it uses them
	 * without null checks.
	 */
	WebTextField txtConnectionURL, txtUser, txtAwsAthenaS3Location;

	WebTextField txtConnectionHostname, txtConnectionServerName, txtConnectionPort, txtConnectionOracleSID,
			txtConnectionOracleServiceName, txtConnectionDatabaseName,
			txtConnectionAccessPath, txtConnectionNetworkShareFolder, txtConnectionTableauSite,
			txtConnectionTableauPATTokenName;

	WebPasswordField txtConnectionTableauPATTokenSecret;

	WebTextField txtFTPTimeout, txtConnectionTwitterConsumerKey, txtConnectionTwitterConsumerSecret,
			txtConnectionTwitterProxyServer, txtConnectionTwitterProxyUser;

	WebPasswordField txtConnectionTwitterProxyPassword;

	WebTextField txtConnectionKRB5Realm,
			txtConnectionKeytab, txtConnectionKRB5KDC, txtPrivateKey, txtTunnelSSHServer, txtTunnelSSHUser;

	WebTextField txtMSGraphTenantId, txtMSGraphMSAccount, txtMSGraphAuthorizationURL, txtMSGraphToken,
			txtMSGraphRefreshToken, txtMSGraphClientId;
	WebPasswordField txtMSGraphClientSecret;

	WebTextField txtAzureStorageBlobContainerName, txtAzureStorageDefaultEndPointSuffix, txtAzureStorageSASToken;

	WebPasswordField txtTunnelSSHPassword;

	WebTextField txtTunnelSSHPrivateKey, txtWhatsAppGateway;

	WebPasswordField txtPassword;

	WebComboBox cmbConnectionType, cmbAwsAthenaRegion, cmbFTPEncryption, cmbWhatsAppFlagEnterpise,
			cmbWhatsAppFlagProxy, cmbAzureStorageBlobAuthenticationType, cmbAzureStorageDefaultEndPointProtocol,
			cmbAzureStorageBlobFlagProxy, cmbSharePointAuthenticationType, cmbSharePoint365MSGraphConnection,
			cmbTableauAuthenticationType;

	WebRadioButton radOracleSID, radOracleServiceName, radFTPModeActive, radNetworkShareSMB, radNetworkShareWebDav;

	WebCheckBox chkEnableKeepAlive, chkWindowsAuthentication, chkEnableSSHTunnel;

	Logger logger = new Logger();

	/**
	 * Fills the form from the URL field according to the selected connection type. The selected
	 * item must be a non-null JiangComboItem; a key matching no branch changes nothing. Only
	 * fields found in the URL are written, and others keep their text. Checkboxes are only ever
	 * set to true, never cleared. Only the decrypt and credential steps catch exceptions; any
	 * other parsing failure propagates to the caller.
	 */
	public void getInfoFromConnectionURL() {
		String strConnectionURL = txtConnectionURL.getText();
		if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("ORACLE")) {
			// Splitting on ":" turns a thin URL such as "jdbc:oracle:thin:@h:1521:ORCL" into
			// [jdbc, oracle, thin, @h, 1521, ORCL]. Part 3 is the host, part 4 the port and part 5
			// the SID.
			String[] arrConnectionParameters = strConnectionURL.split(":");
			for (int countParameter = 0; countParameter < arrConnectionParameters.length; countParameter++) {
				if (countParameter == 3) { // Hostname, Port and SID/Servicename
					// A descriptor with no colon inside stays whole in part 3, so host, port and
					// name are pulled out by keyword.
					if (arrConnectionParameters[countParameter].startsWith("@(")) {
						// Hostname
						String strHostname = arrConnectionParameters[countParameter]
								.substring(arrConnectionParameters[countParameter].toUpperCase().indexOf("HOST") + 4);
						// The keyword is found in an upper-cased copy but cut from the original.
						// Both have the same length for ASCII text, so the offsets line up. For
						// example, "(HOST = h)" leaves " = h)…", then " h)…" after the "=", then "
						// h" at the ")", and trim gives "h".
						strHostname = strHostname.substring(strHostname.indexOf("=") + 1);
						strHostname = strHostname.substring(0, strHostname.indexOf(")")).trim();
						txtConnectionHostname.setText(strHostname);
						// Port
						String strPort = arrConnectionParameters[countParameter]
								.substring(arrConnectionParameters[countParameter].toUpperCase().indexOf("PORT") + 4);
						strPort = strPort.substring(strPort.indexOf("=") + 1);
						strPort = strPort.substring(0, strPort.indexOf(")")).trim();
						txtConnectionPort.setText(strPort);
						// Service Name ?
						if (arrConnectionParameters[countParameter].toUpperCase().indexOf("SERVICE_NAME") > -1) {
							// SERVICE_NAME is tested before SID, so a descriptor holding both
							// fills only the service name. The +12 is the length of
							// "SERVICE_NAME".
							String strServiceName = arrConnectionParameters[countParameter].substring(
									arrConnectionParameters[countParameter].toUpperCase().indexOf("SERVICE_NAME")
											+ 12);
							strServiceName = strServiceName.substring(strServiceName.indexOf("=") + 1);
							strServiceName = strServiceName.substring(0, strServiceName.indexOf(")")).trim();
							radOracleServiceName.setSelected(true);
							txtConnectionOracleServiceName.setText(strServiceName);
						} else {
							// SID?
							if (arrConnectionParameters[countParameter].toUpperCase().indexOf("SID") > -1) {
								String strSIDName = arrConnectionParameters[countParameter].substring(
										arrConnectionParameters[countParameter].toUpperCase().indexOf("SID") + 3);
								strSIDName = strSIDName.substring(strSIDName.indexOf("=") + 1);
								strSIDName = strSIDName.substring(0, strSIDName.indexOf(")")).trim();
								radOracleSID.setSelected(true);
								txtConnectionOracleSID.setText(strSIDName);
							}
						}
						// KeepAlive
						if (arrConnectionParameters[countParameter].toUpperCase().indexOf("BROKEN") > -1
								|| arrConnectionParameters[countParameter].toUpperCase()
										.indexOf("TCP_KEEPALIVE_INTERVAL") > -1) {
							// Either keyword anywhere in the descriptor selects keep-alive.
							chkEnableKeepAlive.setSelected(true);
						}
					} else {
						// Outside a descriptor, part 3 is "@host" or "@host/service", and
						// substring(1) drops the "@".
						String strHostname = arrConnectionParameters[countParameter].substring(1);
						if (strHostname.indexOf("/") > -1) {
							radOracleServiceName.setSelected(true);
							txtConnectionOracleServiceName
									.setText(strHostname.substring(strHostname.indexOf("/") + 1));
							txtConnectionHostname.setText(strHostname.substring(0, strHostname.indexOf("/")));
						} else {
							txtConnectionHostname.setText(strHostname);
						}
					}
				} else if (countParameter == 4) {
					// For example, "1521/svc" gives port 1521 and service svc.
					if (arrConnectionParameters[countParameter].indexOf("/") > -1) {
						radOracleServiceName.setSelected(true);
						txtConnectionOracleServiceName.setText(arrConnectionParameters[countParameter]
								.substring(arrConnectionParameters[countParameter].indexOf("/") + 1));
						txtConnectionPort.setText(arrConnectionParameters[countParameter].substring(0,
								arrConnectionParameters[countParameter].indexOf("/")));
					} else {
						txtConnectionPort.setText(arrConnectionParameters[countParameter]);
					}
				} else if (countParameter == 5) {
					// A sixth part means the SID form. Anything from "#" on is dropped.
					radOracleSID.setSelected(true);
					if (arrConnectionParameters[countParameter].indexOf("#") > -1) {
						txtConnectionOracleSID.setText(arrConnectionParameters[countParameter].substring(0,
								arrConnectionParameters[countParameter].indexOf("#")));
					} else {
						txtConnectionOracleSID.setText(arrConnectionParameters[countParameter]);
					}
				}
			}
		} else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("SQL SERVER") ||
				((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("AZURE_SQL_SERVER")) {
			String[] arrConnectionParameters = strConnectionURL.split(":");
			for (int countParameter = 0; countParameter < arrConnectionParameters.length; countParameter++) {
				if (countParameter == 2) { // Hostname
					if (arrConnectionParameters[countParameter].indexOf(";") > -1) {
						txtConnectionHostname.setText(arrConnectionParameters[countParameter].substring(2,
								arrConnectionParameters[countParameter].indexOf(";")));
						if (arrConnectionParameters[countParameter].toUpperCase().indexOf("DATABASENAME") > -1) {
							// The +13 skips "DATABASENAME=", which is 12 letters plus the "=". The
							// name ends at the next ";" or at the end.
							String strDatabaseName = arrConnectionParameters[countParameter].substring(
									arrConnectionParameters[countParameter].toUpperCase().indexOf("DATABASENAME")
											+ 13);
							strDatabaseName = strDatabaseName.indexOf(";") > -1
									? strDatabaseName.substring(0, strDatabaseName.indexOf(";"))
									: strDatabaseName;
							txtConnectionDatabaseName.setText(strDatabaseName);
						}
					} else {
						txtConnectionHostname.setText(arrConnectionParameters[countParameter].substring(2));
					}
				} else if (countParameter == 3) { // Port
					if (arrConnectionParameters[countParameter].indexOf(";") > -1) {
						txtConnectionPort.setText(arrConnectionParameters[countParameter].substring(0,
								arrConnectionParameters[countParameter].indexOf(";")));
						if (arrConnectionParameters[countParameter].toUpperCase().indexOf("DATABASENAME") > -1) {
							String strDatabaseName = arrConnectionParameters[countParameter].substring(
									arrConnectionParameters[countParameter].toUpperCase().indexOf("DATABASENAME")
											+ 13);
							strDatabaseName = strDatabaseName.indexOf(";") > -1
									? strDatabaseName.substring(0, strDatabaseName.indexOf(";"))
									: strDatabaseName;
							txtConnectionDatabaseName.setText(strDatabaseName);
						}
					} else {
						txtConnectionPort.setText(arrConnectionParameters[countParameter].substring(2));
					}
				}
			}
			// Windows Authentication
			if (strConnectionURL.toUpperCase().indexOf("INTEGRATEDSECURITY=TRUE") > -1) {
				// The flag is matched case-insensitively anywhere in the URL.
				chkWindowsAuthentication.setSelected(true);
			}
		} else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("TERADATA")) {
			String[] arrConnectionParameters = strConnectionURL.split(":");
			for (int countParameter = 0; countParameter < arrConnectionParameters.length; countParameter++) {
				if (countParameter == 2) { // Hostname + Parameters
					// Searching for "/" from index 2 skips the leading "//". For example,
					// "//h/DATABASE=db,DBS_PORT=1025" gives host h, database db and port 1025.
					// Each value ends at "/" or ",", and +9 skips the keyword and its "=".
					if (arrConnectionParameters[countParameter].indexOf("/", 2) > -1) {
						txtConnectionHostname.setText(arrConnectionParameters[countParameter].substring(2,
								arrConnectionParameters[countParameter].indexOf("/", 2)));
						// Database
						if (arrConnectionParameters[countParameter].toUpperCase().indexOf("DATABASE") > -1) {
							String strDatabaseName = arrConnectionParameters[countParameter].substring(
									arrConnectionParameters[countParameter].toUpperCase().indexOf("DATABASE") + 9);
							strDatabaseName = strDatabaseName.indexOf("/") > -1
									? strDatabaseName.substring(0, strDatabaseName.indexOf("/"))
									: strDatabaseName;
							strDatabaseName = strDatabaseName.indexOf(",") > -1
									? strDatabaseName.substring(0, strDatabaseName.indexOf(","))
									: strDatabaseName;
							txtConnectionDatabaseName.setText(strDatabaseName);
						}
						// Port
						if (arrConnectionParameters[countParameter].toUpperCase().indexOf("DBS_PORT") > -1) {
							String strPort = arrConnectionParameters[countParameter]
									.substring(arrConnectionParameters[countParameter].toUpperCase().indexOf("DBS_PORT")
											+ 9);
							strPort = strPort.indexOf("/") > -1 ? strPort.substring(0, strPort.indexOf("/")) : strPort;
							strPort = strPort.indexOf(",") > -1 ? strPort.substring(0, strPort.indexOf(",")) : strPort;
							txtConnectionPort.setText(strPort);
						}
					} else {
						txtConnectionHostname.setText(arrConnectionParameters[countParameter].substring(2));
					}
				}
			}
			// Are we enabling KeepAlive?
			if (strConnectionURL.indexOf("TCP=KEEPALIVE") > -1) {
				// This match is case-sensitive, unlike the keyword searches above.
				chkEnableKeepAlive.setSelected(true);
			}
		} else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("DB2")) {
			String[] arrConnectionParameters = strConnectionURL.split(":");
			for (int countParameter = 0; countParameter < arrConnectionParameters.length; countParameter++) {
				if ((strConnectionURL.startsWith("jdbc:derby:net") && countParameter == 3)
						|| (strConnectionURL.startsWith("jdbc:db2") && countParameter == 2)) { // Hostname, // Database
					if (arrConnectionParameters[countParameter].indexOf("/", 2) > -1) {
						txtConnectionHostname.setText(arrConnectionParameters[countParameter].substring(2,
								arrConnectionParameters[countParameter].indexOf("/", 2)));
						txtConnectionDatabaseName
								.setText(arrConnectionParameters[countParameter].substring(
										arrConnectionParameters[countParameter].indexOf("/", 2) + 1,
										arrConnectionParameters[countParameter].length()));
					} else {
						txtConnectionHostname.setText(arrConnectionParameters[countParameter].substring(2));
					}
				} else if ((strConnectionURL.startsWith("jdbc:derby:net") && countParameter == 4)
						|| (strConnectionURL.startsWith("jdbc:db2") && countParameter == 3)) { // Port
					if (arrConnectionParameters[countParameter].indexOf("/") > -1) {
						txtConnectionPort.setText(arrConnectionParameters[countParameter].substring(0,
								arrConnectionParameters[countParameter].indexOf("/")));
						txtConnectionDatabaseName
								.setText(arrConnectionParameters[countParameter].substring(
										arrConnectionParameters[countParameter].indexOf("/") + 1,
										arrConnectionParameters[countParameter].length()));
					} else {
						txtConnectionPort.setText(arrConnectionParameters[countParameter]);
					}
				}
			}
			// Are we enabling KeepAlive?
			if (strConnectionURL.indexOf("TCP=KEEPALIVE") > -1) {
				chkEnableKeepAlive.setSelected(true);
			}
		} else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("HSQLDB")) {
			String[] arrConnectionParameters = strConnectionURL.split(":");
			for (int countParameter = 0; countParameter < arrConnectionParameters.length; countParameter++) {
				if (countParameter == 3) { // Hostname, // Database
					if (arrConnectionParameters[countParameter].indexOf("/", 2) > -1) {
						txtConnectionHostname.setText(arrConnectionParameters[countParameter].substring(2,
								arrConnectionParameters[countParameter].indexOf("/", 2)));
						txtConnectionDatabaseName.setText(arrConnectionParameters[countParameter].substring(
								arrConnectionParameters[countParameter].indexOf("/", 2) + 1,
								arrConnectionParameters[countParameter].indexOf(";") > -1
										? arrConnectionParameters[countParameter].indexOf(";")
										: arrConnectionParameters[countParameter].length()));
					} else {
						txtConnectionHostname.setText(arrConnectionParameters[countParameter].substring(2));
					}
				} else if (countParameter == 4) { // Port
					if (arrConnectionParameters[countParameter].indexOf("/") > -1) {
						txtConnectionPort.setText(arrConnectionParameters[countParameter].substring(0,
								arrConnectionParameters[countParameter].indexOf("/")));
						txtConnectionDatabaseName.setText(arrConnectionParameters[countParameter].substring(
								arrConnectionParameters[countParameter].indexOf("/", 2) + 1,
								arrConnectionParameters[countParameter].indexOf(";") > -1
										? arrConnectionParameters[countParameter].indexOf(";")
										: arrConnectionParameters[countParameter].length()));
					} else {
						txtConnectionPort.setText(arrConnectionParameters[countParameter]);
					}
				}
			}
			// Are we enabling KeepAlive?
			if (strConnectionURL.indexOf("TCP=KEEPALIVE") > -1) {
				chkEnableKeepAlive.setSelected(true);
			}
		} else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("MARIADB")) {
			String[] arrConnectionParameters = strConnectionURL.split(":");
			for (int countParameter = 0; countParameter < arrConnectionParameters.length; countParameter++) {
				if (countParameter == 2) { // Hostname, // Database
					if (arrConnectionParameters[countParameter].indexOf("/", 2) > -1) {
						txtConnectionHostname.setText(arrConnectionParameters[countParameter].substring(2,
								arrConnectionParameters[countParameter].indexOf("/", 2)));
						txtConnectionDatabaseName.setText(arrConnectionParameters[countParameter].substring(
								arrConnectionParameters[countParameter].indexOf("/", 2) + 1,
								arrConnectionParameters[countParameter].indexOf("?") > -1
										? arrConnectionParameters[countParameter].indexOf("?")
										: arrConnectionParameters[countParameter].length()));
					} else {
						txtConnectionHostname.setText(arrConnectionParameters[countParameter].substring(2));
					}
				} else if (countParameter == 3) { // Port
					if (arrConnectionParameters[countParameter].indexOf("/") > -1) {
						txtConnectionPort.setText(arrConnectionParameters[countParameter].substring(0,
								arrConnectionParameters[countParameter].indexOf("/")));
						txtConnectionDatabaseName.setText(arrConnectionParameters[countParameter].substring(
								arrConnectionParameters[countParameter].indexOf("/", 2) + 1,
								arrConnectionParameters[countParameter].indexOf("?") > -1
										? arrConnectionParameters[countParameter].indexOf("?")
										: arrConnectionParameters[countParameter].length()));
					} else {
						txtConnectionPort.setText(arrConnectionParameters[countParameter]);
					}
				}
			}
		} else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("MYSQL")) {
			String[] arrConnectionParameters = strConnectionURL.split(":");
			for (int countParameter = 0; countParameter < arrConnectionParameters.length; countParameter++) {
				if (countParameter == 2) { // Hostname, // Database
					if (arrConnectionParameters[countParameter].indexOf("/", 2) > -1) {
						txtConnectionHostname.setText(arrConnectionParameters[countParameter].substring(2,
								arrConnectionParameters[countParameter].indexOf("/", 2)));
						txtConnectionDatabaseName.setText(arrConnectionParameters[countParameter].substring(
								arrConnectionParameters[countParameter].indexOf("/", 2) + 1,
								arrConnectionParameters[countParameter].indexOf("?") > -1
										? arrConnectionParameters[countParameter].indexOf("?")
										: arrConnectionParameters[countParameter].length()));
					} else {
						txtConnectionHostname.setText(arrConnectionParameters[countParameter].substring(2));
					}
				} else if (countParameter == 3) { // Port
					if (arrConnectionParameters[countParameter].indexOf("/") > -1) {
						txtConnectionPort.setText(arrConnectionParameters[countParameter].substring(0,
								arrConnectionParameters[countParameter].indexOf("/")));
						txtConnectionDatabaseName.setText(arrConnectionParameters[countParameter].substring(
								arrConnectionParameters[countParameter].indexOf("/", 2) + 1,
								arrConnectionParameters[countParameter].indexOf("?") > -1
										? arrConnectionParameters[countParameter].indexOf("?")
										: arrConnectionParameters[countParameter].length()));
					} else {
						txtConnectionPort.setText(arrConnectionParameters[countParameter]);
					}
				}
			}
		} else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("POSTGRESQL") ||
				((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("AZURE_POSTGRESQL")) {
			String[] arrConnectionParameters = strConnectionURL.split(":");
			for (int countParameter = 0; countParameter < arrConnectionParameters.length; countParameter++) {
				if (countParameter == 2) { // Hostname, // Database
					if (arrConnectionParameters[countParameter].indexOf("/", 2) > -1) {
						txtConnectionHostname.setText(arrConnectionParameters[countParameter].substring(2,
								arrConnectionParameters[countParameter].indexOf("/", 2)));
						txtConnectionDatabaseName.setText(arrConnectionParameters[countParameter].substring(
								arrConnectionParameters[countParameter].indexOf("/", 2) + 1,
								arrConnectionParameters[countParameter].indexOf("?") > -1
										? arrConnectionParameters[countParameter].indexOf("?")
										: arrConnectionParameters[countParameter].length()));
					} else {
						txtConnectionHostname.setText(arrConnectionParameters[countParameter].substring(2));
					}
				} else if (countParameter == 3) { // Port
					if (arrConnectionParameters[countParameter].indexOf("/") > -1) {
						txtConnectionPort.setText(arrConnectionParameters[countParameter].substring(0,
								arrConnectionParameters[countParameter].indexOf("/")));
						txtConnectionDatabaseName.setText(arrConnectionParameters[countParameter].substring(
								arrConnectionParameters[countParameter].indexOf("/", 2) + 1,
								arrConnectionParameters[countParameter].indexOf("?") > -1
										? arrConnectionParameters[countParameter].indexOf("?")
										: arrConnectionParameters[countParameter].length()));
					} else {
						txtConnectionPort.setText(arrConnectionParameters[countParameter]);
					}
				}
			}
		} else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("SAS_IOM")) {
			// Only host and port are read here. Text after the "/" is ignored.
			String[] arrConnectionParameters = strConnectionURL.split(":");
			for (int countParameter = 0; countParameter < arrConnectionParameters.length; countParameter++) {
				if (countParameter == 2) { // Hostname, // Database
					if (arrConnectionParameters[countParameter].indexOf("/", 2) > -1) {
						txtConnectionHostname.setText(arrConnectionParameters[countParameter].substring(2,
								arrConnectionParameters[countParameter].indexOf("/", 2)));
					} else {
						txtConnectionHostname.setText(arrConnectionParameters[countParameter].substring(2));
					}
				} else if (countParameter == 3) { // Port
					if (arrConnectionParameters[countParameter].indexOf("/") > -1) {
						txtConnectionPort.setText(arrConnectionParameters[countParameter].substring(0,
								arrConnectionParameters[countParameter].indexOf("/")));
					} else {
						txtConnectionPort.setText(arrConnectionParameters[countParameter]);
					}
				}
			}
		} else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("HADOOP/HIVE")) {
			String[] arrConnectionParameters = strConnectionURL.split(":");
			for (int countParameter = 0; countParameter < arrConnectionParameters.length; countParameter++) {
				if (countParameter == 2) { // Hostname, // Database
					if (arrConnectionParameters[countParameter].indexOf("/", 2) > -1) {
						txtConnectionHostname.setText(arrConnectionParameters[countParameter].substring(2,
								arrConnectionParameters[countParameter].indexOf("/", 2)));
					} else {
						txtConnectionHostname.setText(arrConnectionParameters[countParameter].substring(2));
					}
				} else if (countParameter == 3) { // Port
					if (arrConnectionParameters[countParameter].indexOf("/") > -1) {
						txtConnectionPort.setText(arrConnectionParameters[countParameter].substring(0,
								arrConnectionParameters[countParameter].indexOf("/")));
					} else {
						txtConnectionPort.setText(arrConnectionParameters[countParameter]);
					}
				}
			}
			// Parameters?
			if (strConnectionURL.indexOf("#") >= 0) {
				// Extra settings follow "#" as KEY=value. split("=")[1] keeps only the text
				// between the first and second "=", so a value holding "=" is cut short.
				// SEND_KEEP_ALIVE is passed over without setting the box.
				String[] arrStringConnectionParameter = strConnectionURL.split("#");
				for (int intCount = 0; intCount < arrStringConnectionParameter.length; intCount++) {
					if (!arrStringConnectionParameter[intCount].equals("SEND_KEEP_ALIVE")) {
						if (arrStringConnectionParameter[intCount].startsWith("KRB5_REALM")) {
							txtConnectionKRB5Realm.setText(arrStringConnectionParameter[intCount].split("=")[1]);
						} else if (arrStringConnectionParameter[intCount].startsWith("KRB5_KDC")) {
							txtConnectionKRB5KDC.setText(arrStringConnectionParameter[intCount].split("=")[1]);
						} else if (arrStringConnectionParameter[intCount].startsWith("KEYTAB")) {
							txtConnectionKeytab.setText(arrStringConnectionParameter[intCount].split("=")[1]);
						}
					}
				}
			}
		} else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("HIVE-CLOUDERA")) {
			String[] arrConnectionParameters = strConnectionURL.split(":");
			for (int countParameter = 0; countParameter < arrConnectionParameters.length; countParameter++) {
				if (countParameter == 2) { // Hostname, // Database
					if (arrConnectionParameters[countParameter].indexOf("/", 2) > -1) {
						txtConnectionHostname.setText(arrConnectionParameters[countParameter].substring(2,
								arrConnectionParameters[countParameter].indexOf("/", 2)));
						// Here the database name ends at ";" rather than "?".
						txtConnectionDatabaseName.setText(arrConnectionParameters[countParameter].substring(
								arrConnectionParameters[countParameter].indexOf("/", 2) + 1,
								arrConnectionParameters[countParameter].indexOf(";") > -1
										? arrConnectionParameters[countParameter].indexOf(";")
										: arrConnectionParameters[countParameter].length()));
					} else {
						txtConnectionHostname.setText(arrConnectionParameters[countParameter].substring(2));
					}
				} else if (countParameter == 3) { // Port
					if (arrConnectionParameters[countParameter].indexOf("/") > -1) {
						txtConnectionPort.setText(arrConnectionParameters[countParameter].substring(0,
								arrConnectionParameters[countParameter].indexOf("/")));
						txtConnectionDatabaseName.setText(arrConnectionParameters[countParameter].substring(
								arrConnectionParameters[countParameter].indexOf("/", 2) + 1,
								arrConnectionParameters[countParameter].indexOf(";") > -1
										? arrConnectionParameters[countParameter].indexOf(";")
										: arrConnectionParameters[countParameter].length()));
					} else {
						txtConnectionPort.setText(arrConnectionParameters[countParameter]);
					}
				}
			}
			// KRB5 Realm
			if (strConnectionURL.indexOf("KrbRealm=") > -1) {
				// The +9 skips "KrbRealm=". The value ends at the next ";" or at the end, and the
				// key is matched case-sensitively.
				String strKrbRealTmp = strConnectionURL.substring(strConnectionURL.indexOf("KrbRealm=") + 9,
						strConnectionURL.indexOf(";", strConnectionURL.indexOf("KrbRealm=") + 9) > -1
								? strConnectionURL.indexOf(";", strConnectionURL.indexOf("KrbRealm=") + 9)
								: strConnectionURL.length());
				txtConnectionKRB5Realm.setText(strKrbRealTmp);
			}
			// KRB5 KDC
			if (strConnectionURL.indexOf("KrbHostFQDN=") > -1) {
				// The +12 skips "KrbHostFQDN=". The value ends at the next ";" or at the end.
				String strKrbKDCTmp = strConnectionURL.substring(strConnectionURL.indexOf("KrbHostFQDN=") + 12,
						strConnectionURL.indexOf(";", strConnectionURL.indexOf("KrbHostFQDN=") + 12) > -1
								? strConnectionURL.indexOf(";", strConnectionURL.indexOf("KrbHostFQDN=") + 12)
								: strConnectionURL.length());
				txtConnectionKRB5KDC.setText(strKrbKDCTmp);
			}
			// KeyTab
			if (strConnectionURL.indexOf("#KEYTAB") > -1) {
				// The +8 skips "#KEYTAB=". Everything to the end of the URL is taken, so this
				// setting has to come last.
				String strKeyTabTmp = strConnectionURL.substring(strConnectionURL.indexOf("#KEYTAB") + 8);
				txtConnectionKeytab.setText(strKeyTabTmp);
			}
		} else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("IMPALA-CLOUDERA")) {
			String[] arrConnectionParameters = strConnectionURL.split(":");
			for (int countParameter = 0; countParameter < arrConnectionParameters.length; countParameter++) {
				if (countParameter == 2) { // Hostname, // Database
					if (arrConnectionParameters[countParameter].indexOf("/", 2) > -1) {
						txtConnectionHostname.setText(arrConnectionParameters[countParameter].substring(2,
								arrConnectionParameters[countParameter].indexOf("/", 2)));
						txtConnectionDatabaseName.setText(arrConnectionParameters[countParameter].substring(
								arrConnectionParameters[countParameter].indexOf("/", 2) + 1,
								arrConnectionParameters[countParameter].indexOf(";") > -1
										? arrConnectionParameters[countParameter].indexOf(";")
										: arrConnectionParameters[countParameter].length()));
					} else {
						txtConnectionHostname.setText(arrConnectionParameters[countParameter].substring(2));
					}
				} else if (countParameter == 3) { // Port
					if (arrConnectionParameters[countParameter].indexOf("/") > -1) {
						txtConnectionPort.setText(arrConnectionParameters[countParameter].substring(0,
								arrConnectionParameters[countParameter].indexOf("/")));
						txtConnectionDatabaseName.setText(arrConnectionParameters[countParameter].substring(
								arrConnectionParameters[countParameter].indexOf("/", 2) + 1,
								arrConnectionParameters[countParameter].indexOf(";") > -1
										? arrConnectionParameters[countParameter].indexOf(";")
										: arrConnectionParameters[countParameter].length()));
					} else {
						txtConnectionPort.setText(arrConnectionParameters[countParameter]);
					}
				}
			}
			// Parameters?
			if (strConnectionURL.indexOf("#") >= 0) {
				String[] arrStringConnectionParameter = strConnectionURL.split("#");
				for (int intCount = 0; intCount < arrStringConnectionParameter.length; intCount++) {
					if (!arrStringConnectionParameter[intCount].equals("SEND_KEEP_ALIVE")) {
						if (arrStringConnectionParameter[intCount].startsWith("KRB5_REALM")) {
							txtConnectionKRB5Realm.setText(arrStringConnectionParameter[intCount].split("=")[1]);
						} else if (arrStringConnectionParameter[intCount].startsWith("KRB5_KDC")) {
							txtConnectionKRB5KDC.setText(arrStringConnectionParameter[intCount].split("=")[1]);
						} else if (arrStringConnectionParameter[intCount].startsWith("KEYTAB")) {
							txtConnectionKeytab.setText(arrStringConnectionParameter[intCount].split("=")[1]);
						}
					}
				}
			}
		} else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("FIREBIRD")) {
			String[] arrConnectionParameters = strConnectionURL.split(":");
			for (int countParameter = 0; countParameter < arrConnectionParameters.length; countParameter++) {
				if (countParameter == 2) { // Hostname, // Database
					if (arrConnectionParameters[countParameter].indexOf("/", 2) > -1) {
						txtConnectionHostname.setText(arrConnectionParameters[countParameter].substring(2,
								arrConnectionParameters[countParameter].indexOf("/", 2)));
						txtConnectionDatabaseName.setText(arrConnectionParameters[countParameter].substring(
								arrConnectionParameters[countParameter].indexOf("/", 2) + 1,
								arrConnectionParameters[countParameter].indexOf("?") > -1
										? arrConnectionParameters[countParameter].indexOf("?")
										: arrConnectionParameters[countParameter].length()));
					} else {
						txtConnectionHostname.setText(arrConnectionParameters[countParameter].substring(2));
					}
				} else if (countParameter == 3) { // Port
					if (arrConnectionParameters[countParameter].indexOf("/") > -1) {
						txtConnectionPort.setText(arrConnectionParameters[countParameter].substring(0,
								arrConnectionParameters[countParameter].indexOf("/")));
						txtConnectionDatabaseName.setText(arrConnectionParameters[countParameter].substring(
								arrConnectionParameters[countParameter].indexOf("/", 2) + 1,
								arrConnectionParameters[countParameter].indexOf("?") > -1
										? arrConnectionParameters[countParameter].indexOf("?")
										: arrConnectionParameters[countParameter].length()));
					} else {
						txtConnectionPort.setText(arrConnectionParameters[countParameter]);
					}
				}
			}
		} else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("MS ACCESS")) {
			String[] arrConnectionParameters = strConnectionURL.split(":");
			if (arrConnectionParameters.length >= 2) {
				// The path starts at the first colon from index 2 on, with that colon included. It
				// ends before the first ";" or at the end.
				txtConnectionAccessPath
						.setText(strConnectionURL.substring(strConnectionURL.indexOf(":", 2),
								strConnectionURL.indexOf(";") > -1 ? strConnectionURL.indexOf(";")
										: strConnectionURL.length()));
			}
		} else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("BMC REMEDY")) {
			String[] arrConnectionParameters = strConnectionURL.split(":");
			for (int countParameter = 0; countParameter < arrConnectionParameters.length; countParameter++) {
				if (countParameter == 2) { // Hostname, // Database
					if (arrConnectionParameters[countParameter].indexOf("/", 2) > -1) {
						txtConnectionHostname.setText(arrConnectionParameters[countParameter].substring(2,
								arrConnectionParameters[countParameter].indexOf("/", 2)));
						txtConnectionDatabaseName.setText(arrConnectionParameters[countParameter].substring(
								arrConnectionParameters[countParameter].indexOf("/", 2) + 1,
								arrConnectionParameters[countParameter].indexOf("?") > -1
										? arrConnectionParameters[countParameter].indexOf("?")
										: arrConnectionParameters[countParameter].length()));
					} else {
						txtConnectionHostname.setText(arrConnectionParameters[countParameter].substring(2));
					}
				} else if (countParameter == 3) { // Port
					if (arrConnectionParameters[countParameter].indexOf("/") > -1) {
						txtConnectionPort.setText(arrConnectionParameters[countParameter].substring(0,
								arrConnectionParameters[countParameter].indexOf("/")));
						txtConnectionDatabaseName.setText(arrConnectionParameters[countParameter].substring(
								arrConnectionParameters[countParameter].indexOf("/", 2) + 1,
								arrConnectionParameters[countParameter].indexOf("?") > -1
										? arrConnectionParameters[countParameter].indexOf("?")
										: arrConnectionParameters[countParameter].length()));
					} else {
						String strPort = arrConnectionParameters[countParameter];
						// Without a database, the port part may still carry ";" options, which are
						// cut off here.
						if (strPort.indexOf(";") > -1) {
							strPort = strPort.substring(0, strPort.indexOf(";"));
						}
						txtConnectionPort.setText(strPort);
					}
				}
			}
		} else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("NETEZZA")) {
			String[] arrConnectionParameters = strConnectionURL.split(":");
			for (int countParameter = 0; countParameter < arrConnectionParameters.length; countParameter++) {
				if (countParameter == 2) { // Hostname, // Database
					if (arrConnectionParameters[countParameter].indexOf("/", 2) > -1) {
						txtConnectionHostname.setText(arrConnectionParameters[countParameter].substring(2,
								arrConnectionParameters[countParameter].indexOf("/", 2)));
						txtConnectionDatabaseName.setText(arrConnectionParameters[countParameter].substring(
								arrConnectionParameters[countParameter].indexOf("/", 2) + 1,
								arrConnectionParameters[countParameter].indexOf("?") > -1
										? arrConnectionParameters[countParameter].indexOf("?")
										: arrConnectionParameters[countParameter].length()));
					} else {
						txtConnectionHostname.setText(arrConnectionParameters[countParameter].substring(2));
					}
				} else if (countParameter == 3) { // Port
					if (arrConnectionParameters[countParameter].indexOf("/") > -1) {
						txtConnectionPort.setText(arrConnectionParameters[countParameter].substring(0,
								arrConnectionParameters[countParameter].indexOf("/")));
						txtConnectionDatabaseName.setText(arrConnectionParameters[countParameter].substring(
								arrConnectionParameters[countParameter].indexOf("/", 2) + 1,
								arrConnectionParameters[countParameter].indexOf("?") > -1
										? arrConnectionParameters[countParameter].indexOf("?")
										: arrConnectionParameters[countParameter].length()));
					} else {
						txtConnectionPort.setText(arrConnectionParameters[countParameter]);
					}
				}
			}
		} else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("SAP-HANA")) {
			String[] arrConnectionParameters = strConnectionURL.split(":");
			for (int countParameter = 0; countParameter < arrConnectionParameters.length; countParameter++) {
				if (countParameter == 2) { // Hostname, // Database
					if (arrConnectionParameters[countParameter].indexOf("/", 2) > -1) {
						txtConnectionHostname.setText(arrConnectionParameters[countParameter].substring(2,
								arrConnectionParameters[countParameter].indexOf("/", 2)));
						txtConnectionDatabaseName.setText(arrConnectionParameters[countParameter].substring(
								arrConnectionParameters[countParameter].indexOf("/", 2) + 1,
								arrConnectionParameters[countParameter].indexOf("?") > -1
										? arrConnectionParameters[countParameter].indexOf("?")
										: arrConnectionParameters[countParameter].length()));
					} else {
						txtConnectionHostname.setText(arrConnectionParameters[countParameter].substring(2));
					}
				} else if (countParameter == 3) { // Port
					if (arrConnectionParameters[countParameter].indexOf("/") > -1) {
						txtConnectionPort.setText(arrConnectionParameters[countParameter].substring(0,
								arrConnectionParameters[countParameter].indexOf("/")));
						txtConnectionDatabaseName.setText(arrConnectionParameters[countParameter].substring(
								arrConnectionParameters[countParameter].indexOf("/", 2) + 1,
								arrConnectionParameters[countParameter].indexOf("?") > -1
										? arrConnectionParameters[countParameter].indexOf("?")
										: arrConnectionParameters[countParameter].length()));
					} else {
						txtConnectionPort.setText(arrConnectionParameters[countParameter]);
					}
				}
			}
		} else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("SNOWFLAKE")) {
			String[] arrConnectionParameters = strConnectionURL.split(":");
			for (int countParameter = 0; countParameter < arrConnectionParameters.length; countParameter++) {
				if (countParameter == 2) { // Hostname, // Database
					if (arrConnectionParameters[countParameter].indexOf("/", 2) > -1) {
						txtConnectionHostname.setText(arrConnectionParameters[countParameter].substring(2,
								arrConnectionParameters[countParameter].indexOf("/", 2)));
						txtConnectionDatabaseName.setText(arrConnectionParameters[countParameter].substring(
								arrConnectionParameters[countParameter].indexOf("/", 2) + 1,
								arrConnectionParameters[countParameter].indexOf("?") > -1
										? arrConnectionParameters[countParameter].indexOf("?")
										: arrConnectionParameters[countParameter].length()));
					} else {
						txtConnectionHostname.setText(arrConnectionParameters[countParameter].substring(2));
					}
				} else if (countParameter == 3) { // Port
					if (arrConnectionParameters[countParameter].indexOf("/") > -1) {
						txtConnectionPort.setText(arrConnectionParameters[countParameter].substring(0,
								arrConnectionParameters[countParameter].indexOf("/")));
						// Here the database comes from "db=" in the port part and runs up to ";".
						// For example, "443/?db=X;opt" gives port 443 and database X.
						txtConnectionDatabaseName
								.setText(arrConnectionParameters[countParameter]
										.substring(arrConnectionParameters[countParameter].indexOf("db=", 2) + 3,
												arrConnectionParameters[countParameter].indexOf(";") > -1
														? arrConnectionParameters[countParameter].indexOf(";")
														: arrConnectionParameters[countParameter].length()));
					} else {
						txtConnectionPort.setText(arrConnectionParameters[countParameter]);
					}
				}
			}
		} else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("AWS-ATHENA")) {
			// jdbc:awsathena://AwsRegion=
			String[] arrConnectionParameters = strConnectionURL.substring(17).split(";");
			for (int countParameter = 0; countParameter < arrConnectionParameters.length; countParameter++) {
				if (arrConnectionParameters[countParameter].toLowerCase().startsWith("awsregion=")) {
					// setSelectedItem selects the item equal to the new JiangComboItem. If none is
					// equal, the uneditable combo keeps its current selection.
					cmbAwsAthenaRegion.setSelectedItem(new JiangComboItem(
							arrConnectionParameters[countParameter].split("=")[1],
							arrConnectionParameters[countParameter].split("=")[1]));
				} else if (arrConnectionParameters[countParameter].toLowerCase().startsWith("s3outputlocation=")) {
					txtAwsAthenaS3Location.setText(arrConnectionParameters[countParameter].split("=")[1]);
				}
			}
		} else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("MONGODB")) {
			// The current user and password are removed as "user:password@" before splitting on
			// ":". This keeps the credential colon from shifting the segment indexes. It only
			// works when both fields hold exactly the text embedded in the URL. Otherwise the
			// credentials stay in, and host and port move to later indexes.
			String[] arrConnectionParameters = strConnectionURL.replace(txtUser.getText() + ":" + txtPassword.getText() + "@", "").split(":");
			for (int countParameter = 0; countParameter < arrConnectionParameters.length; countParameter++) {
				if (countParameter == 2) { // Hostname, // Database
					if (arrConnectionParameters[countParameter].indexOf("/", 2) > -1) {
						txtConnectionHostname.setText(arrConnectionParameters[countParameter].substring(2,
								arrConnectionParameters[countParameter].indexOf("/", 2)));
						txtConnectionDatabaseName.setText(arrConnectionParameters[countParameter].substring(
								arrConnectionParameters[countParameter].indexOf("/", 2) + 1,
								arrConnectionParameters[countParameter].indexOf("?") > -1
										? arrConnectionParameters[countParameter].indexOf("?")
										: arrConnectionParameters[countParameter].length()));
					} else {
						txtConnectionHostname.setText(arrConnectionParameters[countParameter].substring(2));
					}
				} else if (countParameter == 3) { // Port
					if (arrConnectionParameters[countParameter].indexOf("/") > -1) {
						txtConnectionPort.setText(arrConnectionParameters[countParameter].substring(0,
								arrConnectionParameters[countParameter].indexOf("/")));
						txtConnectionDatabaseName.setText(arrConnectionParameters[countParameter].substring(
								arrConnectionParameters[countParameter].indexOf("/", 2) + 1,
								arrConnectionParameters[countParameter].indexOf("?") > -1
										? arrConnectionParameters[countParameter].indexOf("?")
										: arrConnectionParameters[countParameter].length()));
					} else {
						txtConnectionPort.setText(arrConnectionParameters[countParameter]);
					}
				}
			}
		} else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("INFORMIX")) {
			String[] arrConnectionParameters = strConnectionURL.substring(21).split(":");
			for (int countParameter = 0; countParameter < arrConnectionParameters.length; countParameter++) {
				if (countParameter == 0) { // Hostname, // Database name
					txtConnectionHostname.setText(arrConnectionParameters[countParameter].split("/")[0]);
					if (arrConnectionParameters[countParameter].split("/").length > 1)
						txtConnectionDatabaseName.setText(arrConnectionParameters[countParameter].split("/")[1]);
				} else if (countParameter == 1) { // Port
					if (arrConnectionParameters[countParameter].split("/").length > 1) {
						txtConnectionPort.setText(arrConnectionParameters[countParameter].split("/")[0]);
						txtConnectionDatabaseName.setText(arrConnectionParameters[countParameter].split("/")[1]);
					} else {
						// A second part without "/" is taken as the database name, and the port is
						// set to the fixed "1533".
						txtConnectionPort.setText("1533");
						txtConnectionDatabaseName.setText(arrConnectionParameters[countParameter].split("/")[0]);
					}
				} else if (arrConnectionParameters[countParameter].toLowerCase().startsWith("informixserver=")) {
					txtConnectionServerName.setText(arrConnectionParameters[countParameter].split("=")[1]);
				}
			}
		} else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("SALESFORCE-ASCENDIX")) {
			// The first 25 characters are dropped before splitting. Part 3's value runs from its
			// first "=" to the next ";".
			String[] arrConnectionParameters = strConnectionURL.substring(25).split(":");
			for (int countParameter = 0; countParameter < arrConnectionParameters.length; countParameter++) {
				if (countParameter == 3) { // Hostname
					txtConnectionHostname.setText(
							arrConnectionParameters[countParameter].split("=")[1].split(";")[0]);
				} else if (arrConnectionParameters[countParameter].toLowerCase().startsWith("//?loginurl=")) {
					txtConnectionServerName.setText(arrConnectionParameters[countParameter].split("=")[1].split(";")[0]);
				}
			}
		} else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("AWS-REDSHIFT")) {
			String[] arrConnectionParameters = strConnectionURL.split(":");
			for (int countParameter = 0; countParameter < arrConnectionParameters.length; countParameter++) {
				if (countParameter == 2) { // Hostname, // Database
					if (arrConnectionParameters[countParameter].indexOf("/", 2) > -1) {
						txtConnectionHostname.setText(arrConnectionParameters[countParameter].substring(2,
								arrConnectionParameters[countParameter].indexOf("/", 2)));
						txtConnectionDatabaseName.setText(arrConnectionParameters[countParameter].substring(
								arrConnectionParameters[countParameter].indexOf("/", 2) + 1,
								arrConnectionParameters[countParameter].indexOf(";") > -1
										? arrConnectionParameters[countParameter].indexOf(";")
										: arrConnectionParameters[countParameter].length()));
					} else {
						txtConnectionHostname.setText(arrConnectionParameters[countParameter].substring(2));
					}
				} else if (countParameter == 3) { // Port
					if (arrConnectionParameters[countParameter].indexOf("/") > -1) {
						txtConnectionPort.setText(arrConnectionParameters[countParameter].substring(0,
								arrConnectionParameters[countParameter].indexOf("/")));
						txtConnectionDatabaseName.setText(arrConnectionParameters[countParameter].substring(
								arrConnectionParameters[countParameter].indexOf("/", 2) + 1,
								arrConnectionParameters[countParameter].indexOf(";") > -1
										? arrConnectionParameters[countParameter].indexOf(";")
										: arrConnectionParameters[countParameter].length()));
					} else {
						txtConnectionPort.setText(arrConnectionParameters[countParameter]);
					}
				}
			}
			// Parameters?
			if (strConnectionURL.indexOf("#") >= 0) {
				String[] arrStringConnectionParameter = strConnectionURL.split("#");
				for (int intCount = 0; intCount < arrStringConnectionParameter.length; intCount++) {
					// Keep-alive is set either by an exact SEND_KEEP_ALIVE segment or by a
					// case-sensitive "TCPKeepAlive=true".
					if (arrStringConnectionParameter[intCount].equals("SEND_KEEP_ALIVE")) {
						chkEnableKeepAlive.setSelected(true);
					}
				}
			}
			// TCPKeepAlive
			if (strConnectionURL.indexOf("TCPKeepAlive=true") > -1) {
				chkEnableKeepAlive.setSelected(true);
			}
		} else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("FTP")) {
			// The URL is split on "#" into host[:port], mode, encryption, then an optional TLS/SSL
			// variant and a timeout, as in "h:21#PASSIVE_MODE#TLS#EXPLICITY#30".
			String[] arrConnectionParameters = strConnectionURL.split("#");
			// Mode Active/Passive
			if (arrConnectionParameters.length > 1) {
				if (arrConnectionParameters[1].equals("ACTIVE_MODE")) {
					radFTPModeActive.setSelected(true);
				} else if (arrConnectionParameters[1].equals("PASSIVE_MODE")) {
					radFTPModeActive.setSelected(true);
				}
			}
			// Encryption
			if (arrConnectionParameters.length >= 3) {
				if (arrConnectionParameters[2].equals("IMPLICITY")) { // Implicity
					// The encryption combo is addressed by position, so these indexes depend on
					// its item order. EXPLICITY gives 1 and IMPLICITY gives 2. TLS with IMPLICITY
					// gives 2 and TLS otherwise 3. SSL with IMPLICITY gives 4 and SSL otherwise 5.
					// Anything else gives 0.
					cmbFTPEncryption.setSelectedIndex(2);
				} else if (arrConnectionParameters[2].equals("EXPLICITY")) { // Explicity
					cmbFTPEncryption.setSelectedIndex(1);
				} else if (arrConnectionParameters[2].equals("TLS")) {
					// TLS and SSL expect a fourth segment holding the variant.
					if (arrConnectionParameters[3].equals("IMPLICITY")) {
						cmbFTPEncryption.setSelectedIndex(2);
					} else {
						cmbFTPEncryption.setSelectedIndex(3);
					}
				} else if (arrConnectionParameters[2].equals("SSL")) {
					if (arrConnectionParameters[3].equals("IMPLICITY")) {
						cmbFTPEncryption.setSelectedIndex(4);
					} else {
						cmbFTPEncryption.setSelectedIndex(5);
					}
				} else {
					cmbFTPEncryption.setSelectedIndex(0); // None
				}
				// Timeout
				if (arrConnectionParameters.length == 5) {
					// With five segments, the last one is the timeout. With four, the fourth
					// counts as a timeout only when it is all digits, so a variant such as
					// IMPLICITY is not taken for one.
					txtFTPTimeout.setText(arrConnectionParameters[4]);
				} else if (arrConnectionParameters.length == 4 && StringUtils.isNumeric(arrConnectionParameters[3])) {
					txtFTPTimeout.setText(arrConnectionParameters[3]);
				}
			}
			// Hostname
			if (arrConnectionParameters[0].indexOf(":") > -1) {
				// Only the host is taken from the first segment. A port after the colon is not
				// copied into the port field.
				txtConnectionHostname
						.setText(arrConnectionParameters[0].substring(0, arrConnectionParameters[0].indexOf(":")));
			} else {
				txtConnectionHostname.setText(arrConnectionParameters[0]);
			}
		} else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("SFTP/SSH")) {
			String[] arrConnectionParameters = strConnectionURL.split("#");
			for (String strSSHParameter : arrConnectionParameters) {
				// "PRIVATE_KEY" also occurs inside "TUNNEL_SSH_PRIVATE_KEY", so this branch has to
				// exclude the tunnel key. Without that, a tunnel key would land in the SSH private
				// key field. The +12 skips "PRIVATE_KEY=", which is 11 letters plus the "=".
				if (strSSHParameter.indexOf("PRIVATE_KEY") > -1
						&& strSSHParameter.indexOf("TUNNEL_SSH_PRIVATE_KEY") == -1) { // SSH Private Key
					txtPrivateKey
							.setText(strSSHParameter.substring(strSSHParameter.indexOf("PRIVATE_KEY") + 12));
				} else if (strSSHParameter.indexOf("TUNNEL_SSH_PRIVATE_KEY") > -1) {
					// The +23 skips "TUNNEL_SSH_PRIVATE_KEY=", which is 22 letters plus the "=".
					// Everything after it, up to the end of the segment, is taken as the key.
					txtTunnelSSHPrivateKey.setText(
							strSSHParameter.substring(strSSHParameter.indexOf("TUNNEL_SSH_PRIVATE_KEY") + 23));
				} else if (strSSHParameter.indexOf("TUNNEL_SSH_SERVER") > -1) { // SSH Tunnel
					chkEnableSSHTunnel.setVisible(true);
					// doClick toggles the box and fires its listeners, which setSelected alone
					// would not do. A box that is already selected, or a second TUNNEL_SSH_SERVER
					// segment, toggles it off again.
					chkEnableSSHTunnel.doClick();
					// The +18 skips "TUNNEL_SSH_SERVER=". In the same way, +16 below skips
					// "TUNNEL_SSH_USER=" and +20 skips "TUNNEL_SSH_PASSWORD=".
					txtTunnelSSHServer
							.setText(strSSHParameter.substring(strSSHParameter.indexOf("TUNNEL_SSH_SERVER") + 18));
				} else if (strSSHParameter.indexOf("TUNNEL_SSH_USER") > -1) { // SSH Tunnel User
					txtTunnelSSHUser
							.setText(strSSHParameter.substring(strSSHParameter.indexOf("TUNNEL_SSH_USER") + 16));
				} else if (strSSHParameter.indexOf("TUNNEL_SSH_PASSWORD") > -1) { // SSH Tunnel Password
					try {
						// The stored password is encrypted and is decrypted here. If that fails,
						// the error is logged and the field keeps its previous text.
						txtTunnelSSHPassword.setText(launcherJETL.getEncryptDecrypt().decrypt(
								strSSHParameter.substring(strSSHParameter.indexOf("TUNNEL_SSH_PASSWORD") + 20)));
					} catch (Exception ex) {
						logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
					}
				} else if (strSSHParameter.indexOf("SEND_KEEP_ALIVE") > -1) { // KeepAlive
					chkEnableKeepAlive.setSelected(true);
				} else if (strSSHParameter.split(":").length == 2) { // Hostname and Port
					txtConnectionHostname.setText(strSSHParameter.split(":")[0]);
					txtConnectionPort.setText(strSSHParameter.split(":")[1]);
				} else { // Hostname Only
					txtConnectionHostname.setText(strSSHParameter.split(":")[0]);
				}
			}
		} else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("JETL AGENT")) {
			// The layout is "h:port#SEND_KEEP_ALIVE", and the port is everything after the first
			// colon. Keep-alive is set only when there are exactly two segments; the flag is
			// compared case-insensitively. JETL SERVER and SSH WINDOWS read the same layout.
			String[] arrConnectionParameters = strConnectionURL.split("#");
			if (arrConnectionParameters[0].indexOf(":") > -1) {
				txtConnectionHostname
						.setText(arrConnectionParameters[0].substring(0, arrConnectionParameters[0].indexOf(":")));
				txtConnectionPort.setText(arrConnectionParameters[0].substring(arrConnectionParameters[0].indexOf(":") + 1));
			} else {
				txtConnectionHostname.setText(arrConnectionParameters[0]);
			}
			// Are we enabling KeepAlive?
			if ((arrConnectionParameters.length == 2) && (arrConnectionParameters[1].toUpperCase().equals("SEND_KEEP_ALIVE"))) {
				chkEnableKeepAlive.setSelected(true);
			}
		} else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("SSH WINDOWS")) {
			String[] arrConnectionParameters = strConnectionURL.split("#");
			if (arrConnectionParameters[0].indexOf(":") > -1) {
				txtConnectionHostname
						.setText(arrConnectionParameters[0].substring(0, arrConnectionParameters[0].indexOf(":")));
				txtConnectionPort.setText(arrConnectionParameters[0].substring(arrConnectionParameters[0].indexOf(":") + 1));
			} else {
				txtConnectionHostname.setText(arrConnectionParameters[0]);
			}
			// Are we enabling KeepAlive?
			if ((arrConnectionParameters.length == 2) && (arrConnectionParameters[1].toUpperCase().equals("SEND_KEEP_ALIVE"))) {
				chkEnableKeepAlive.setSelected(true);
			}
		} else {
			if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("NETWORK_SHARE")) {
				if ((!strConnectionURL.toUpperCase().startsWith("SMB://")) && strConnectionURL.toUpperCase().startsWith("HTTP://")) {
					String[] arrConnectionParameters = strConnectionURL
							.substring(strConnectionURL.toUpperCase().indexOf("HTTP://") > -1
									? strConnectionURL.toUpperCase().indexOf("HTTP://") + 7
									: 0)
							.split("/");
					if (arrConnectionParameters.length >= 2) {
						txtConnectionHostname.setText(arrConnectionParameters[0]);
						String strConnectionNetworkShareFolder = "";
						for (int countFolder = 1; countFolder < arrConnectionParameters.length; countFolder++) {
							strConnectionNetworkShareFolder = strConnectionNetworkShareFolder
									+ (strConnectionNetworkShareFolder.equals("") ? "" : "/")
									+ arrConnectionParameters[countFolder];
						}
						txtConnectionNetworkShareFolder.setText(strConnectionNetworkShareFolder);
					} else {
						txtConnectionHostname.setText(arrConnectionParameters[0]);
					}
					radNetworkShareWebDav.setSelected(true);
				} else {
					String[] arrConnectionParameters = strConnectionURL.substring(strConnectionURL.toUpperCase().indexOf("SMB://") > -1
							? strConnectionURL.toUpperCase().indexOf("SMB://") + 6
							: 0).split("/");
					if (arrConnectionParameters.length == 2) {
						txtConnectionHostname.setText(arrConnectionParameters[0]);
						txtConnectionNetworkShareFolder.setText(arrConnectionParameters[1]);
					} else {
						txtConnectionHostname.setText(arrConnectionParameters[0]);
					}
					radNetworkShareSMB.setSelected(true);
				}
			} else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("TABLEAU-REST-API")) {
				// Parts are separated by "||", and the pipes are escaped because split takes a
				// regex. For example, "srv:8080/||site||PAT_NAME:n||PAT_SECRET:s" gives host srv,
				// port 8080 and site "site". A trailing "/" is dropped from the host part.
				String[] arrConnectionParameters = strConnectionURL
						.substring(strConnectionURL.toUpperCase().indexOf("HTTP://") > -1
								? strConnectionURL.toUpperCase().indexOf("HTTP://") + 7
								: 0)
						.split("\\|\\|");
				if (arrConnectionParameters.length >= 2) {
					// Hostname
					if (arrConnectionParameters[0].indexOf(":") > -1) {
						txtConnectionHostname.setText(arrConnectionParameters[0].substring(0,
								arrConnectionParameters[0].indexOf(":")));
						txtConnectionPort.setText(arrConnectionParameters[0].substring(
								arrConnectionParameters[0].indexOf(":") + 1,
								arrConnectionParameters[0].endsWith("/") ? arrConnectionParameters[0].length() - 1
										: arrConnectionParameters[0].length()));
					} else {
						txtConnectionHostname.setText(arrConnectionParameters[0].substring(0,
								arrConnectionParameters[0].endsWith("/") ? arrConnectionParameters[0].length() - 1
										: arrConnectionParameters[0].length()));
					}
					// Site
					if (!arrConnectionParameters[1].startsWith("PAT_NAME:") &&
							!arrConnectionParameters[1].startsWith("PAT_SECRET:") &&
							!arrConnectionParameters[1].startsWith("TOKEN:")) {
						// Part 1 counts as the site only when it is not a token entry, so a URL
						// without a site still parses.
						txtConnectionTableauSite.setText(arrConnectionParameters[1]);
					}
					// Personal Access Token (PAT), otherwise Basic authentication
					if (arrConnectionParameters.length >= 3 && arrConnectionParameters[2].startsWith("PAT_NAME:")) {
						// 9 is the length of "PAT_NAME:", and 11 below is the length of
						// "PAT_SECRET:".
						txtConnectionTableauPATTokenName.setText(arrConnectionParameters[2].substring(9));
						if (arrConnectionParameters.length >= 4) {
							if (arrConnectionParameters[3].startsWith("PAT_SECRET:")) {
								try {
									// If decryption fails, the error is logged and the secret
									// field keeps its text.
									txtConnectionTableauPATTokenSecret.setText(launcherJETL
											.getEncryptDecrypt().decrypt(arrConnectionParameters[3].substring(11)));
								} catch (Exception ex) {
									logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
								}
							}
						}
						cmbTableauAuthenticationType.setSelectedItem(new JiangComboItem("PAT","PAT"));
					} else {
						// Without a PAT name in part 2, the name is cleared and Basic is selected.
						// The secret field is not touched.
						txtConnectionTableauPATTokenName.setText("");
						cmbTableauAuthenticationType.setSelectedItem(new JiangComboItem("Basic","Basic"));
					}
				} else { // At least the HOSTNAME is available
					// Hostname
					if (arrConnectionParameters[0].indexOf(":") > -1) {
						txtConnectionHostname.setText(arrConnectionParameters[0].substring(0,
								arrConnectionParameters[0].indexOf(":")));
						txtConnectionPort.setText(arrConnectionParameters[0].substring(
								arrConnectionParameters[0].indexOf(":") + 1,
								arrConnectionParameters[0].endsWith("/") ? arrConnectionParameters[0].length() - 1
										: arrConnectionParameters[0].length()));
					} else {
						txtConnectionHostname.setText(arrConnectionParameters[0].substring(0,
								arrConnectionParameters[0].endsWith("/") ? arrConnectionParameters[0].length() - 1
										: arrConnectionParameters[0].length()));
					}
				}
			} else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("TABLEAU") ||
					((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("TABLEAU-TABCMD")) {
				String[] arrConnectionParameters = strConnectionURL
						.substring(strConnectionURL.toUpperCase().indexOf("HTTP://") > -1
								? strConnectionURL.toUpperCase().indexOf("HTTP://") + 7
								: 0)
						.split("\\|\\|");
				if (arrConnectionParameters.length >= 2) {
					// Hostname
					if (arrConnectionParameters[0].indexOf(":") > -1) {
						txtConnectionHostname.setText(arrConnectionParameters[0].substring(0,
								arrConnectionParameters[0].indexOf(":")));
						txtConnectionPort.setText(arrConnectionParameters[0].substring(
								arrConnectionParameters[0].indexOf(":") + 1,
								arrConnectionParameters[0].endsWith("/") ? arrConnectionParameters[0].length() - 1
										: arrConnectionParameters[0].length()));
					} else {
						txtConnectionHostname.setText(arrConnectionParameters[0].substring(0,
								arrConnectionParameters[0].endsWith("/") ? arrConnectionParameters[0].length() - 1
										: arrConnectionParameters[0].length()));
					}
					// Site
					if (!arrConnectionParameters[1].startsWith("PAT:") && !arrConnectionParameters[1].startsWith("TOKEN:") ) {
						// For these types the token prefixes are "PAT:" and "TOKEN:", not the REST
						// API forms.
						txtConnectionTableauSite.setText(arrConnectionParameters[1]);
					}
				} else { // At least the HOSTNAME is available
					// Hostname
					if (arrConnectionParameters[0].indexOf(":") > -1) {
						txtConnectionHostname.setText(arrConnectionParameters[0].substring(0,
								arrConnectionParameters[0].indexOf(":")));
						txtConnectionPort.setText(arrConnectionParameters[0].substring(
								arrConnectionParameters[0].indexOf(":") + 1,
								arrConnectionParameters[0].endsWith("/") ? arrConnectionParameters[0].length() - 1
										: arrConnectionParameters[0].length()));
					} else {
						txtConnectionHostname.setText(arrConnectionParameters[0].substring(0,
								arrConnectionParameters[0].endsWith("/") ? arrConnectionParameters[0].length() - 1
										: arrConnectionParameters[0].length()));
					}
				}
			} else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("TWITTER")) {
				String[] arrConnectionParameters = strConnectionURL.split("#");
				for (int countParameter = 0; countParameter < arrConnectionParameters.length; countParameter++) {
					if (arrConnectionParameters[countParameter].indexOf("CONSUMER_KEY=") >= 0) {
						// Splitting on the key leaves the value in element 1.
						txtConnectionTwitterConsumerKey
								.setText(arrConnectionParameters[countParameter].split("CONSUMER_KEY=")[1]);
					} else if (arrConnectionParameters[countParameter].indexOf("CONSUMER_SECRET=") >= 0) {
						txtConnectionTwitterConsumerSecret
								.setText(arrConnectionParameters[countParameter].split("CONSUMER_SECRET=")[1]);
					} else if (arrConnectionParameters[countParameter].indexOf("PROXY_SERVER=") >= 0) {
						txtConnectionTwitterProxyServer
								.setText(arrConnectionParameters[countParameter].split("PROXY_SERVER=")[1]);
					} else if (arrConnectionParameters[countParameter].indexOf("PROXY_USER=") >= 0) {
						txtConnectionTwitterProxyUser
								.setText(arrConnectionParameters[countParameter].split("PROXY_USER=")[1]);
					} else if (arrConnectionParameters[countParameter].indexOf("PROXY_PASSWORD=") >= 0) {
						try {
							txtConnectionTwitterProxyPassword.setText(launcherJETL.getEncryptDecrypt().decrypt(
									arrConnectionParameters[countParameter].split("PROXY_PASSWORD=")[1]));
						} catch (Exception ex) {
							logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
						}
					}
				}
			} else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("SHAREPOINT 365")) {
				// A "||JETL||" marker means token authentication: part 0 names an MS Graph
				// connection and part 1 is the SharePoint URL. Without the marker, only the
				// authentication type changes, to Basic.
				if (strConnectionURL.indexOf("||JETL||") > -1) {
					cmbSharePointAuthenticationType.setSelectedItem(new JiangComboItem("Token", "Token"));
					String[] arrConnectionParameters = strConnectionURL.split("\\|\\|JETL\\|\\|");
					// The URL field is cleared and at most refilled with part 1. Parsing goes on
					// from strConnectionURL, the copy read at the start. With no part 1 the field
					// stays empty.
					txtConnectionURL.setText("");
					for (int countParameter = 0; countParameter < arrConnectionParameters.length; countParameter++) {
						if (countParameter == 0) { // MS Graph Connection
							// Part 0 is matched, after trimming, against the item values, not the
							// keys. With no match the current selection stays.
							for (int countSharePoint365MSGraphConnection = 0; countSharePoint365MSGraphConnection < cmbSharePoint365MSGraphConnection
									.getItemCount(); countSharePoint365MSGraphConnection++) {
								if (((JiangComboItem) cmbSharePoint365MSGraphConnection
										.getItemAt(countSharePoint365MSGraphConnection)).getValue()
												.equals(arrConnectionParameters[countParameter].trim())) {
									cmbSharePoint365MSGraphConnection
											.setSelectedIndex(countSharePoint365MSGraphConnection);
									break;
								}
							}
						} else if (countParameter == 1) {
							txtConnectionURL.setText(arrConnectionParameters[countParameter]);
						}
					}
					// User and Password
					try {
						// The client id and secret come from the user and password fields, not
						// from the URL.
						txtMSGraphClientId.setText(txtUser.getText());
						txtMSGraphClientSecret.setText(txtPassword.getText());
					} catch (Exception ex) {
						logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
					}
				} else {
					cmbSharePointAuthenticationType.setSelectedItem(new JiangComboItem("Basic", "Basic"));
				}
			} else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("MS-GRAPH")) {
				String[] arrConnectionParameters = strConnectionURL.split("\\|\\|JETL\\|\\|");
				for (int countParameter = 0; countParameter < arrConnectionParameters.length; countParameter++) {
					if (countParameter == 0) {
						// The parts are positional: tenant, account, authorization URL, token and
						// refresh token. Missing trailing parts leave their fields unchanged.
						txtMSGraphTenantId.setText(arrConnectionParameters[countParameter]);
					} else if (countParameter == 1) {
						txtMSGraphMSAccount.setText(arrConnectionParameters[countParameter]);
					} else if (countParameter == 2) { // Authorization URL
						txtMSGraphAuthorizationURL.setText(arrConnectionParameters[countParameter]);
					} else if (countParameter == 3) {
						txtMSGraphToken.setText(arrConnectionParameters[countParameter]);
					} else if (countParameter == 4) {
						txtMSGraphRefreshToken.setText(arrConnectionParameters[countParameter]);
					}
				}
				// User and Password
				try {
					txtMSGraphClientId.setText(txtUser.getText());
					txtMSGraphClientSecret.setText(txtPassword.getText());
				} catch (Exception ex) {
					logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
			} else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("WHATSAPP")) {
				String[] arrConnectionParameters = strConnectionURL.split("\\|\\|JETL\\|\\|");
				for (int countParameter = 0; countParameter < arrConnectionParameters.length; countParameter++) {
					if (countParameter == 0) {
						txtWhatsAppGateway.setText(arrConnectionParameters[countParameter]);
					} else if (countParameter == 1) {
						// "Y" selects index 0 and any other text selects 1, so the combo order
						// must match. The proxy flags here and for Azure follow the same rule.
						cmbWhatsAppFlagEnterpise.setSelectedIndex(arrConnectionParameters[countParameter].equals("Y") ? 0 : 1);
					} else if (countParameter == 2) { // Proxy flag
						cmbWhatsAppFlagProxy.setSelectedIndex(arrConnectionParameters[countParameter].equals("Y") ? 0 : 1);
					}
				}
			} else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("AZURE_STORAGE_BLOB")) {
				String[] arrConnectionParameters = strConnectionURL.split("\\|\\|JETL\\|\\|");
				for (int countParameter = 0; countParameter < arrConnectionParameters.length; countParameter++) {
					if (countParameter == 0) { // Authentication Type
						JiangComboItem jciTmp = new JiangComboItem(arrConnectionParameters[countParameter],
								arrConnectionParameters[countParameter]);
						cmbAzureStorageBlobAuthenticationType.setSelectedItem(jciTmp);
					} else if (countParameter == 1) { // Container Name
						txtAzureStorageBlobContainerName.setText(arrConnectionParameters[countParameter]);
					} else if (countParameter == 2) { // AccountKey or SAS Token
						// This reads the authentication type that part 0 of the same loop
						// selected, so part 0 must be handled first. If part 0 named no existing
						// item, the previous selection stays and decides how part 2 is read. For
						// example, "DefaultEndpointsProtocol=https;EndpointSuffix=x" gives
						// protocol "https" and suffix "x".
						if (((JiangComboItem) cmbAzureStorageBlobAuthenticationType.getSelectedItem()).getKey()
								.equals("AccountKey")) {
							// DefaultEndpointsProtocol=...;EndpointSuffix=...
							if (arrConnectionParameters[countParameter].indexOf(";") > -1) {
								// Endpoint suffix
								txtAzureStorageDefaultEndPointSuffix.setText(
										arrConnectionParameters[countParameter].split(";")[1].split("=")[1]);
								// Endpoint Protocol
								JiangComboItem jciTmp = new JiangComboItem(
										arrConnectionParameters[countParameter].split(";")[0].split("=")[1],
										arrConnectionParameters[countParameter].split(";")[0].split("=")[1]);
								cmbAzureStorageDefaultEndPointProtocol.setSelectedItem(jciTmp);
							} else {
								// Without a ";" only the protocol is present, as in
								// "DefaultEndpointsProtocol=https". The suffix field keeps its
								// text.
								JiangComboItem jciTmp = new JiangComboItem(
										arrConnectionParameters[countParameter].split("=")[1],
										arrConnectionParameters[countParameter].split("=")[1]);
								cmbAzureStorageDefaultEndPointProtocol.setSelectedItem(jciTmp);
							}
						} else {
							// For any type other than AccountKey, the whole of part 2 is taken as
							// the SAS token.
							txtAzureStorageSASToken.setText(arrConnectionParameters[countParameter]);
						}
					} else if (countParameter == 3) {
						cmbAzureStorageBlobFlagProxy.setSelectedIndex(arrConnectionParameters[countParameter].equals("Y") ? 0 : 1);
					}
				}
			} else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("AWS-S3")) {
				String[] arrConnectionParameters = strConnectionURL.split("\\|\\|JETL\\|\\|");
				for (int countParameter = 0; countParameter < arrConnectionParameters.length; countParameter++) {
					// The region is matched case-insensitively and goes into the Athena region
					// combo.
					if (arrConnectionParameters[countParameter].toLowerCase().startsWith("region=")) {
						cmbAwsAthenaRegion.setSelectedItem(new JiangComboItem(
								arrConnectionParameters[countParameter].split("=")[1],
								arrConnectionParameters[countParameter].split("=")[1]));
					}
				}
			} else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("JETL SERVER")) {
				String[] arrConnectionParameters = strConnectionURL.split("#");
				if (arrConnectionParameters[0].indexOf(":") > -1) {
					txtConnectionHostname
							.setText(arrConnectionParameters[0].substring(0, arrConnectionParameters[0].indexOf(":")));
					txtConnectionPort
							.setText(arrConnectionParameters[0].substring(arrConnectionParameters[0].indexOf(":") + 1));
				} else {
					txtConnectionHostname.setText(arrConnectionParameters[0]);
				}
				// Are we enabling KeepAlive?
				if ((arrConnectionParameters.length == 2) && (arrConnectionParameters[1].toUpperCase().equals("SEND_KEEP_ALIVE"))) {
					chkEnableKeepAlive.setSelected(true);
				}
			}
		}
	}

}
