/*
 * Edits one stored connection in its own MyDoggy tab. The constructor reads the connection row and
 * the list of connection types over JDBC, builds a form whose rows show or hide by the selected
 * type, and fills the fields from the stored URL. The URL field and the type fields mirror each
 * other. A key, click or selection in a type field runs buildConnectionURL, which merges the
 * fields into the current URL text through updateConnectionURL. A key in the URL field runs
 * readConnectionURL, which splits the text back through getInfoFromConnectionURL, with
 * blnReadingConnectionURL set so the field listeners don't rebuild the URL half way.
 */
package com.alnora.etl.client.desktop.common;

import com.alee.laf.button.WebButton;
import com.alee.laf.checkbox.WebCheckBox;
import com.alee.laf.combobox.WebComboBox;
import com.alee.laf.optionpane.WebOptionPane;
import com.alee.laf.panel.WebPanel;
import com.alee.laf.radiobutton.WebRadioButton;
import com.alee.laf.scroll.WebScrollPane;
import com.alee.laf.text.WebEditorPane;
import com.alee.laf.text.WebPasswordField;
import com.alee.laf.text.WebTextField;
import com.alnora.etl.common.JiangConstants;
import com.alnora.etl.common.JiangUtilsV2;
import com.alnora.etl.common.Logger;
import com.alnora.etl.common.launcherJETL;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.text.JTextComponent;

import org.apache.commons.lang3.StringUtils;
import org.noos.xing.mydoggy.Content;
import org.noos.xing.mydoggy.ContentManager;
import org.noos.xing.mydoggy.ToolWindowManager;

/**
 * Connection editor panel. Holds the connection form controls and turns their values into one
 * connection URL string per connection type (updateConnectionURL), parses a connection URL by
 * connection type back into those widgets (getInfoFromConnectionURL), asks the server to test the
 * connection (connectionTest) and loads the Google Analytics accounts, properties and profiles
 * (loadGoogleAnalytics). The constructor builds the form, showing the fields of the selected
 * connection type, in its own tab, and saves, copies and deletes the connection.
 */
public class PanelConnection  {

	/**
	 * Root of the form. formLayout fills it from lstConnectionRows at the end of the constructor,
	 * and formShowRows toggles its rows by type. It stays null, as does the scroll pane, when the
	 * constructor returns early because the connection's tab is already open.
	 */
	WebPanel panelConnection;
	/**
	 * Path of the Google Analytics key file. It is sent with the e-mail to getGoogleAnalyticsView
	 * and written as P12_FILE in the GOOGLE ANALYTICS URL.
	 */
	WebTextField txtGoogleAnalyticsP12;
	/**
	 * Google Analytics service account e-mail, written as SERVICE_ACCOUNT_ID. readConnectionURL
	 * fills it together with the BigQuery account field, because both types use that key.
	 */
	WebTextField txtServiceAccountEmail;
	/**
	 * Account, property and profile lists of Google Analytics. Each item's value is the id written
	 * as ACCOUNT_ID, PROPERTY_ID or PROFILE_ID, and each list is refilled from
	 * mapGoogleAnalyticsView when the one above it changes.
	 */
	WebComboBox cmbGoogleAnalyticsAccount;
	WebComboBox cmbGoogleAnalyticsProperty;
	WebComboBox cmbGoogleAnalyticsProfile;
	/**
	 * The component handed to formAddTab as the tab's content and returned by getScrollPane.
	 */
	WebScrollPane scrollPaneConnection;

	/**
	 * txtConnectionURL is what most types store and send. updateConnectionURL writes it from the
	 * fields and getInfoFromConnectionURL reads it back. txtUser and txtPassword are stored beside
	 * it and are not touched by either method.
	 */
	WebTextField txtConnectionURL, txtUser, txtAwsAthenaS3Location;

	/**
	 * Fields shared by many types. Each branch of updateConnectionURL and getInfoFromConnectionURL
	 * reads and writes only those its type shows, so text left in a hidden field after a type
	 * change stays there and is used again if the user switches back.
	 */
	WebTextField txtConnectionHostname, txtConnectionServerName, txtConnectionPort, txtConnectionOracleSID,
			txtConnectionOracleServiceName, txtConnectionDatabaseName,
			txtConnectionAccessPath, txtConnectionNetworkShareFolder, txtConnectionTableauSite,
			txtConnectionTableauPATTokenName;

	/**
	 * Its text reaches the URL only through encryption, as the PAT_SECRET segment of a
	 * TABLEAU-REST-API URL, and it is decrypted back into this field when that URL is read.
	 */
	WebPasswordField txtConnectionTableauPATTokenSecret;

	/**
	 * Twitter key, secret and proxy values become NAME=value segments joined by '#'. The FTP
	 * timeout is written as a bare number segment at the end of the FTP URL.
	 */
	WebTextField txtFTPTimeout, txtConnectionTwitterConsumerKey, txtConnectionTwitterConsumerSecret,
			txtConnectionTwitterProxyServer, txtConnectionTwitterProxyUser;

	/**
	 * Encrypted into the PROXY_PASSWORD segment of the Twitter URL; the reader decrypts it back
	 * into this field.
	 */
	WebPasswordField txtConnectionTwitterProxyPassword;

	/**
	 * Kerberos realm, keytab path and KDC for the three Hadoop types. HADOOP/HIVE writes them as
	 * '#KRB5_REALM=', '#KRB5_KDC=' and '#KEYTAB=' segments, while HIVE-CLOUDERA and
	 * IMPALA-CLOUDERA write realm and KDC as ';KrbRealm=' and ';KrbHostFQDN=' parameters and the
	 * keytab as '#KEYTAB='.
	 */
	WebTextField txtConnectionKRB5Realm,
			txtConnectionKeytab, txtConnectionKRB5KDC, txtPrivateKey, txtTunnelSSHServer, txtTunnelSSHUser;

	/**
	 * MS Graph settings. getConnectionMap joins tenant, account, authorization URL, token and
	 * refresh token with '||JETL||' in that order, and a successful connectionTest refills the two
	 * token fields.
	 */
	WebTextField txtMSGraphTenantId, txtMSGraphMSAccount, txtMSGraphAuthorizationURL, txtMSGraphToken,
			txtMSGraphRefreshToken, txtMSGraphClientId;
	/**
	 * Mirrors txtPassword both ways: its key listener copies into txtPassword, and the MS-GRAPH
	 * and SHAREPOINT 365 readers copy txtPassword back into it.
	 */
	WebPasswordField txtMSGraphClientSecret;

	/**
	 * Azure Storage Blob container, endpoint suffix and SAS token. The authentication type decides
	 * whether the suffix or the token appears as the third '||JETL||' part.
	 */
	WebTextField txtAzureStorageBlobContainerName, txtAzureStorageDefaultEndPointSuffix, txtAzureStorageSASToken;

	/**
	 * Encrypted into the TUNNEL_SSH_PASSWORD segment of the SFTP/SSH URL and decrypted when the
	 * URL is read.
	 */
	WebPasswordField txtTunnelSSHPassword;

	/**
	 * The SFTP tunnel private key path is written as TUNNEL_SSH_PRIVATE_KEY; the WhatsApp gateway
	 * is the first '||JETL||' part of a WHATSAPP URL.
	 */
	WebTextField txtTunnelSSHPrivateKey, txtWhatsAppGateway;

	/**
	 * Plain text while the form is open. The constructor decrypts the stored value into it, and
	 * getConnectionMap passes it on under 'senha'.
	 */
	WebPasswordField txtPassword;

	/**
	 * Combos whose selection becomes part of a URL. cmbAwsAthenaRegion serves both AWS-ATHENA and
	 * AWS-S3, and cmbFTPEncryption is read and set by position rather than by its text.
	 */
	WebComboBox cmbConnectionType, cmbAwsAthenaRegion, cmbFTPEncryption, cmbWhatsAppFlagEnterpise,
			cmbWhatsAppFlagProxy, cmbAzureStorageBlobAuthenticationType, cmbAzureStorageDefaultEndPointProtocol,
			cmbAzureStorageBlobFlagProxy, cmbSharePointAuthenticationType, cmbSharePoint365MSGraphConnection,
			cmbTableauAuthenticationType;

	/**
	 * Each pair is grouped so exactly one is selected. The constructor preselects SID, SMB and
	 * passive mode, and the readers switch them when the URL says otherwise.
	 */
	WebRadioButton radOracleSID, radOracleServiceName, radFTPModeActive, radNetworkShareSMB, radNetworkShareWebDav;

	/**
	 * chkEnableKeepAlive becomes a different marker per type: an Oracle descriptor,
	 * ',TCP=KEEPALIVE+NODELAY', ';TCPKeepAlive=true' or '#SEND_KEEP_ALIVE'. chkEnableSSHTunnel is
	 * not read when building the URL; filled tunnel fields alone add the tunnel segments.
	 */
	WebCheckBox chkEnableKeepAlive, chkWindowsAuthentication, chkEnableSSHTunnel;

	WebRadioButton radFTPModePassive = null;
	
	WebTextField txtConnectionName;
	/**
	 * BigQuery service account and key file, also used by GOOGLE STORAGE. getConnectionMap writes
	 * them as SERVICE_ACCOUNT_ID and KEY_PATH, doubling the key path's backslashes.
	 */
	WebTextField txtBigQueryServiceAccount;
	WebTextField txtBigQueryKeyPath;
	/**
	 * BigQuery project and additional projects, written as PROJECT and ADD_PROJECTS only for BIG
	 * QUERY.
	 */
	WebTextField txtBigQueryProject;
	WebTextField txtBigQueryAdditionalProjects;
	/**
	 * Optional BigQuery server host and port, written as HOST and PORT only for BIG QUERY.
	 */
	WebTextField txtBigQueryServerHost;
	WebTextField txtBigQueryServerPort;

	/**
	 * Initial SQL and comments are saved in their own columns, not inside the URL, and their rows
	 * are shown for every type.
	 */
	WebEditorPane txtInitialSQL;
	WebEditorPane txtConnectionComments;
	/**
	 * Blank or one of 0 to 3. A non-blank value is written as OAUTH_TYPE for BIG QUERY and GOOGLE
	 * STORAGE; the blank item writes nothing.
	 */
	WebComboBox cmbBigQueryOAuthType;
	
	/**
	 * SHDESC to DRIVER_CLASS, filled by the constructor from JETL_R_CONNECTION_TYPE.
	 * getConnectionMap sends the entry of the selected type as 'driver-class'; the blank type has
	 * no entry, so null is sent for it.
	 */
	HashMap<String, String> mapConnectionDriverClass;

	/*
	 * The editor's state between its listeners: the connection's id (0 until the first save), its
	 * name as loaded (the tree node to rename or remove) and its MyDoggy tab.
	 */
	int intConnectionId;
	String strConnectionNameTmp = "";
	ContentManager contentManager;
	/**
	 * Assigned on the last line of the constructor. The name listener, Save, Cancel and Delete use
	 * it, and none of them can run before that line has executed.
	 */
	Content content;

	/*
	 * Rows of the form: label, field and the connection types that show the row ("" for every
	 * type). The type combo hides the rows of other types.
	 */
	ArrayList<Object[]> lstConnectionRows = new ArrayList<Object[]>();

	/**
	 * Opens the connection intConnectionId (0 = new) in its own tab, or selects its tab when it is
	 * already open; blnCopy loads it and saves it as a new connection.
	 */
	public PanelConnection(int _intConnectionId, ToolWindowManager toolWindowManager, boolean blnCopy) {
		// Taken before anything else, because the open-tab check right below searches this content
		// manager.
		contentManager = toolWindowManager.getContentManager();

		// Only an existing connection opened for editing looks for its tab, keyed
		// 'Connection:<id>'. A new form (id 0) or a copy always opens another tab. When the tab is
		// found it is selected and the constructor returns here, leaving every other field of this
		// object null.
		if (_intConnectionId != 0 && !blnCopy && JiangUtils.formSelectOpenTab(contentManager, "Connection:" + _intConnectionId)) {
			return;
		}

		intConnectionId = _intConnectionId;
		// The panel and its scroll pane exist before any row is added; the rows are laid into the
		// panel only at the end.
		panelConnection = new WebPanel();
		scrollPaneConnection = new WebScrollPane(panelConnection);

		txtConnectionName = JiangUtils.formTextField();
		// Keeps the tab title in step with the name after each key. The tab itself is created at
		// the end of the constructor, but no key event can reach this listener before the
		// constructor has finished.
		txtConnectionName.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent arg0) {
				content.setTitle(JiangUtilsV2.messageFormat("110.1", txtConnectionName.getText()));
			}
		});

		// Connection types: the key is SHDESC, the value its id; the driver class and the example
		// URL of each type come along.
		cmbConnectionType = JiangUtils.formComboBox();
		// Filled beside the combo from the same query, so every listed SHDESC has its driver class
		// here.
		mapConnectionDriverClass = new HashMap<String, String>();
		// SHDESC to URL_EXAMPLE, with an empty string for a NULL column. Only the type listener
		// further down reads it, which is why it is a final local captured by that listener.
		final HashMap<String, String> mapConnectionURLExample = new HashMap<String, String>();
		mapConnectionURLExample.put("", "");
		// The blank entry, value '0', is selected first; Save rejects a type whose value is '0'.
		cmbConnectionType.addItem(new JiangComboItem("", "0"));
		JiangComboItem itemConnectionType = null;

		// Values of the loaded row, kept until the fields exist further down. They stay empty for
		// a new connection and when the query finds no row.
		String strConnectionURLTmp = "";
		String strUserTmp = "";
		String strPasswordTmp = "";
		String strInitialSQLTmp = "";
		String strCommentsTmp = "";
		int intConnectionTypeIdTmp = 0;

		// One JDBC connection from JiangUtils serves the three queries and is closed by
		// try-with-resources. Any exception is shown and logged and the form is still built; the
		// type combo may then hold only the blank entry.
		try (Connection connSQL = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir).getConnection(0, JMainWindow.mapConnection, JMainWindow.strHomeDir, Integer.MIN_VALUE)) {
			if (intConnectionId != 0) {
				// Runs for an existing connection and for a copy; for a copy it loads the source
				// row, which is saved later as a new one.
				PreparedStatement pstmt = connSQL.prepareStatement("SELECT CONNECTION_NAME, CONNECTION_TYPE_ID, CONNECTION_URL, CONNECTION_USER, CONNECTION_PASSWORD, INITIAL_SQL, COMMENTS FROM JETL_T_CONNECTION WHERE CONNECTION_ID = ?");
				pstmt.setInt(1, intConnectionId);
				ResultSet rsConexao = pstmt.executeQuery();
				// No row for this id leaves every value empty, so the form opens blank but still
				// keeps that id.
				if (rsConexao.next()) {
					strConnectionNameTmp = rsConexao.getString("CONNECTION_NAME") != null ? rsConexao.getString("CONNECTION_NAME") : "";
					// getInt gives 0 for a NULL column, which matches no listed type and leaves
					// the blank type selected.
					intConnectionTypeIdTmp = rsConexao.getInt("CONNECTION_TYPE_ID");
					strConnectionURLTmp = rsConexao.getString("CONNECTION_URL") != null ? rsConexao.getString("CONNECTION_URL") : "";
					strUserTmp = rsConexao.getString("CONNECTION_USER") != null ? rsConexao.getString("CONNECTION_USER") : "";
					// The password is kept encrypted; the form holds it in plain text.
					strPasswordTmp = rsConexao.getString("CONNECTION_PASSWORD") != null && !rsConexao.getString("CONNECTION_PASSWORD").equals("") ? launcherJETL.getEncryptDecrypt().decrypt(rsConexao.getString("CONNECTION_PASSWORD")) : "";
					strInitialSQLTmp = rsConexao.getString("INITIAL_SQL") != null ? rsConexao.getString("INITIAL_SQL") : "";
					strCommentsTmp = rsConexao.getString("COMMENTS") != null ? rsConexao.getString("COMMENTS") : "";
				}
				// Closed explicitly; try-with-resources covers only the connection itself.
				rsConexao.close();
				pstmt.close();
			}

			// Sorted by SHDESC, so after the blank entry the types appear in alphabetical order.
			PreparedStatement pstmt = connSQL.prepareStatement("SELECT CONNECTION_TYPE_ID, SHDESC, DRIVER_CLASS, URL_EXAMPLE FROM JETL_R_CONNECTION_TYPE ORDER BY SHDESC");
			ResultSet rsConexao = pstmt.executeQuery();
			while (rsConexao.next()) {
				// The item's key is SHDESC, the name every branch of this class compares against;
				// its value is the type id that Save stores.
				JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("SHDESC"), rsConexao.getString("CONNECTION_TYPE_ID"));
				cmbConnectionType.addItem(tmpItem);
				// A type listed twice under one SHDESC keeps the driver class and the example of
				// its last row in both maps.
				mapConnectionDriverClass.put(rsConexao.getString("SHDESC"), rsConexao.getString("DRIVER_CLASS"));
				mapConnectionURLExample.put(rsConexao.getString("SHDESC"), rsConexao.getString("URL_EXAMPLE") != null ? rsConexao.getString("URL_EXAMPLE") : "");
				// Keeps this very item so setSelectedItem further down selects the object that is
				// actually in the list.
				if (intConnectionTypeIdTmp == rsConexao.getInt("CONNECTION_TYPE_ID")) {
					itemConnectionType = tmpItem;
				}
			}
			rsConexao.close();
			pstmt.close();

			// The MS Graph connections a SharePoint 365 connection can take its token from.
			cmbSharePoint365MSGraphConnection = JiangUtils.formComboBox();
			cmbSharePoint365MSGraphConnection.addItem(new JiangComboItem("", "0"));
			// MS Graph connections are found through their type's SHDESC 'MS-GRAPH'. Each item's
			// value is the connection id, which a token-authenticated SharePoint 365 string stores
			// as its first part and the reader matches again.
			pstmt = connSQL.prepareStatement("SELECT CONNECTION_ID, CONNECTION_NAME FROM JETL_T_CONNECTION A INNER JOIN JETL_R_CONNECTION_TYPE B ON A.CONNECTION_TYPE_ID = B.CONNECTION_TYPE_ID WHERE B.SHDESC = ? ORDER BY CONNECTION_NAME");
			pstmt.setString(1, "MS-GRAPH");
			rsConexao = pstmt.executeQuery();
			while (rsConexao.next()) {
				cmbSharePoint365MSGraphConnection.addItem(new JiangComboItem(rsConexao.getString("CONNECTION_NAME"), rsConexao.getString("CONNECTION_ID")));
			}
			rsConexao.close();
			pstmt.close();
		} catch (Exception ex) {
			// Message 1.32 is shown and logged with the exception text; the constructor goes on so
			// the tab still opens.
			JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
		}
		// When the queries failed before this combo was created, it is created empty here, because
		// its row and getConnectionMap both use it.
		if (cmbSharePoint365MSGraphConnection == null) {
			cmbSharePoint365MSGraphConnection = JiangUtils.formComboBox();
		}

		// All fields are created after the queries; the loaded values are put into them only once
		// the rows exist.
		txtConnectionURL = JiangUtils.formTextField();
		txtUser = JiangUtils.formTextField();
		txtPassword = JiangUtils.formPasswordField();
		txtConnectionHostname = JiangUtils.formTextField();
		txtConnectionPort = JiangUtils.formTextField();
		txtConnectionServerName = JiangUtils.formTextField();
		txtConnectionDatabaseName = JiangUtils.formTextField();
		txtConnectionOracleSID = JiangUtils.formTextField();
		txtConnectionOracleServiceName = JiangUtils.formTextField();
		// The Oracle radio pair decides whether the URL carries ':SID' or '/service'; SID stays
		// selected until the URL says otherwise.
		radOracleSID = JiangUtils.formRadioButton("110.12");
		radOracleServiceName = JiangUtils.formRadioButton("110.13");
		JiangUtils.formButtonGroup(radOracleSID, radOracleServiceName);
		radOracleSID.setSelected(true);
		txtConnectionAccessPath = JiangUtils.formTextField();
		txtConnectionNetworkShareFolder = JiangUtils.formTextField();
		radNetworkShareSMB = JiangUtils.formRadioButton("110.16");
		radNetworkShareWebDav = JiangUtils.formRadioButton("110.17");
		JiangUtils.formButtonGroup(radNetworkShareSMB, radNetworkShareWebDav);
		radNetworkShareSMB.setSelected(true);
		txtConnectionTableauSite = JiangUtils.formTextField();
		// Only 'PAT' adds the token name and secret segments to a TABLEAU-REST-API URL; 'Basic'
		// writes host, port and site alone.
		cmbTableauAuthenticationType = JiangUtils.formComboBox("Basic", "PAT");
		txtConnectionTableauPATTokenName = JiangUtils.formTextField();
		txtConnectionTableauPATTokenSecret = JiangUtils.formPasswordField();
		// The FTP mode pair becomes '#ACTIVE_MODE' or '#PASSIVE_MODE' right after the host;
		// passive is preselected below.
		radFTPModeActive = JiangUtils.formRadioButton("110.22");
		radFTPModePassive = JiangUtils.formRadioButton("110.23");
		JiangUtils.formButtonGroup(radFTPModeActive, radFTPModePassive);
		radFTPModePassive.setSelected(true);
		// By position: none, TLS explicit, TLS implicit, SSL explicit, SSL implicit.
		cmbFTPEncryption = JiangUtils.formComboBox("", "TLS Explicit", "TLS Implicit", "SSL Explicit", "SSL Implicit");
		// The FTP reader takes a timeout from a fixed position, or in the shorter forms only when
		// StringUtils.isNumeric accepts the segment, so this field is expected to hold digits.
		txtFTPTimeout = JiangUtils.formTextField();
		// Keep-alive and Windows authentication are plain check boxes; each type's branch decides
		// how they appear in the URL.
		chkEnableKeepAlive = JiangUtils.formCheckBox("110.26");
		chkWindowsAuthentication = JiangUtils.formCheckBox("110.27");
		txtConnectionKRB5Realm = JiangUtils.formTextField();
		txtConnectionKeytab = JiangUtils.formTextField();
		txtConnectionKRB5KDC = JiangUtils.formTextField();
		// The selected item's key goes into the URL as 'AwsRegion=' for AWS-ATHENA and as
		// 'Region=' for AWS-S3.
		cmbAwsAthenaRegion = JiangUtils.formComboBox("us-east-1", "us-east-2", "us-west-1", "us-west-2", "ca-central-1", "sa-east-1", "eu-central-1", "eu-north-1", "eu-west-1", "eu-west-2", "eu-west-3", "ap-east-1", "ap-south-1", "ap-northeast-1", "ap-northeast-2", "ap-southeast-1", "ap-southeast-2");
		txtAwsAthenaS3Location = JiangUtils.formTextField();
		// SFTP private key path and tunnel settings; each non-empty one becomes a NAME=value
		// segment after '#'.
		txtPrivateKey = JiangUtils.formTextField();
		chkEnableSSHTunnel = JiangUtils.formCheckBox("110.34");
		txtTunnelSSHServer = JiangUtils.formTextField();
		txtTunnelSSHUser = JiangUtils.formTextField();
		txtTunnelSSHPassword = JiangUtils.formPasswordField();
		txtTunnelSSHPrivateKey = JiangUtils.formTextField();
		txtConnectionTwitterConsumerKey = JiangUtils.formTextField();
		txtConnectionTwitterConsumerSecret = JiangUtils.formTextField();
		txtConnectionTwitterProxyServer = JiangUtils.formTextField();
		txtConnectionTwitterProxyUser = JiangUtils.formTextField();
		txtConnectionTwitterProxyPassword = JiangUtils.formPasswordField();
		txtWhatsAppGateway = JiangUtils.formTextField();
		// Yes first: the URL reader selects index 0 for "Y".
		cmbWhatsAppFlagEnterpise = JiangUtils.formYesNoComboBox("Y", "N");
		cmbWhatsAppFlagProxy = JiangUtils.formYesNoComboBox("Y", "N");
		// AccountKey writes protocol and endpoint suffix as the third part of the Azure string;
		// SASToken writes the token text there instead.
		cmbAzureStorageBlobAuthenticationType = JiangUtils.formComboBox("AccountKey", "SASToken");
		txtAzureStorageBlobContainerName = JiangUtils.formTextField();
		// The protocol combo's key becomes 'DefaultEndpointsProtocol='; a blank key writes nothing
		// for it.
		cmbAzureStorageDefaultEndPointProtocol = JiangUtils.formComboBox("https", "http");
		txtAzureStorageDefaultEndPointSuffix = JiangUtils.formTextField();
		txtAzureStorageSASToken = JiangUtils.formTextField();
		// Azure proxy flag, written from the selected item's value as the fourth '||JETL||' part.
		cmbAzureStorageBlobFlagProxy = JiangUtils.formYesNoComboBox("Y", "N");
		// SharePoint 365 authentication. 'Token' makes getConnectionMap put the chosen MS Graph
		// connection's id in front of the URL; 'Basic' stores the URL as typed.
		cmbSharePointAuthenticationType = JiangUtils.formComboBox("Basic", "Token");
		// MS Graph fields are read and written only as the '||JETL||' string; the token fields are
		// refilled by a successful test.
		txtMSGraphTenantId = JiangUtils.formTextField();
		txtMSGraphMSAccount = JiangUtils.formTextField();
		txtMSGraphAuthorizationURL = JiangUtils.formTextField();
		txtMSGraphToken = JiangUtils.formTextField();
		txtMSGraphRefreshToken = JiangUtils.formTextField();
		// The MS Graph client id and secret are the connection's user and password.
		txtMSGraphClientId = JiangUtils.formTextField();
		txtMSGraphClientSecret = JiangUtils.formPasswordField();
		// Copies after every key so txtUser, which Save and the test read, always carries the
		// client id.
		txtMSGraphClientId.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent arg0) {
				txtUser.setText(txtMSGraphClientId.getText());
			}
		});
		// The same for the secret into txtPassword; getPassword returns a char array, turned into
		// a String here.
		txtMSGraphClientSecret.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent arg0) {
				txtPassword.setText(new String(txtMSGraphClientSecret.getPassword()));
			}
		});
		txtBigQueryServiceAccount = JiangUtils.formTextField();
		txtBigQueryKeyPath = JiangUtils.formTextField();
		txtBigQueryProject = JiangUtils.formTextField();
		txtBigQueryAdditionalProjects = JiangUtils.formTextField();
		cmbBigQueryOAuthType = JiangUtils.formComboBox("", "0", "1", "2", "3");
		txtBigQueryServerHost = JiangUtils.formTextField();
		txtBigQueryServerPort = JiangUtils.formTextField();
		txtServiceAccountEmail = JiangUtils.formTextField();
		txtGoogleAnalyticsP12 = JiangUtils.formTextField();
		cmbGoogleAnalyticsAccount = JiangUtils.formComboBox();
		cmbGoogleAnalyticsProperty = JiangUtils.formComboBox();
		cmbGoogleAnalyticsProfile = JiangUtils.formComboBox();
		// Editor panes so long SQL and comments fit; both use the main window's small font.
		txtInitialSQL = new WebEditorPane();
		txtInitialSQL.setFont(JMainWindow.smallFont);
		txtConnectionComments = new WebEditorPane();
		txtConnectionComments.setFont(JMainWindow.smallFont);

		// The Google Analytics accounts of the service account, then the properties of the account
		// chosen and the profiles of the property chosen.
		WebButton btnGoogleAnalyticsLoad = JiangUtils.formButton("110.47", JiangConstants.refreshIcon);
		// Loads the accounts for the e-mail and key file as currently typed, not as last saved.
		btnGoogleAnalyticsLoad.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				loadGoogleAnalytics();
			}
		});
		// An id read from the URL that the loaded accounts do not hold lists nothing below it.
		cmbGoogleAnalyticsAccount.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				// Runs only once accounts have been loaded and only for a value that is a key of
				// the loaded map, so the blank first entry never triggers it.
				if (e.getStateChange() == ItemEvent.SELECTED && mapGoogleAnalyticsView != null && mapGoogleAnalyticsView.containsKey(((JiangComboItem) e.getItem()).getValue())) {
					loadAccountProperty();
				}
			}
		});
		cmbGoogleAnalyticsProperty.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				// The blank first property is skipped. A property id the map doesn't hold makes
				// loadAccountPropertyProfile throw, and that exception is only logged here.
				if (e.getStateChange() == ItemEvent.SELECTED && mapGoogleAnalyticsView != null && !((JiangComboItem) e.getItem()).getValue().equals("")) {
					try {
						loadAccountPropertyProfile();
					} catch (Exception ex) {
						logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
					}
				}
			}
		});

		// Rows are added in screen order. Each call also hooks the URL rebuild into the controls
		// of rows tied to particular types.
		addConnectionRow("110.2", txtConnectionName, "");
		addConnectionRow("110.3", cmbConnectionType, "");
		// The host row lists NETWORK_SHARE and SALESFORCE-ASCENDIX, but the port row below does
		// not: the share URL is built without a port and Salesforce keeps its login URL in the
		// host field.
		addConnectionRow("110.4", txtConnectionHostname, "|ORACLE|SQL SERVER|AZURE_SQL_SERVER|TERADATA|DB2|HSQLDB|MARIADB|MYSQL|POSTGRESQL|AZURE_POSTGRESQL|SAS_IOM|HADOOP/HIVE|HIVE-CLOUDERA|IMPALA-CLOUDERA|FIREBIRD|NETEZZA|SAP-HANA|SNOWFLAKE|MONGODB|INFORMIX|SALESFORCE-ASCENDIX|AWS-REDSHIFT|BMC REMEDY|FTP|SFTP/SSH|JETL AGENT|SSH WINDOWS|NETWORK_SHARE|TABLEAU|TABLEAU-TABCMD|TABLEAU-REST-API|JETL SERVER|");
		addConnectionRow("110.5", txtConnectionPort, "|ORACLE|SQL SERVER|AZURE_SQL_SERVER|TERADATA|DB2|HSQLDB|MARIADB|MYSQL|POSTGRESQL|AZURE_POSTGRESQL|SAS_IOM|HADOOP/HIVE|HIVE-CLOUDERA|IMPALA-CLOUDERA|FIREBIRD|NETEZZA|SAP-HANA|SNOWFLAKE|MONGODB|INFORMIX|AWS-REDSHIFT|BMC REMEDY|FTP|SFTP/SSH|JETL AGENT|SSH WINDOWS|TABLEAU|TABLEAU-TABCMD|TABLEAU-REST-API|JETL SERVER|");
		// Only the INFORMIX branch writes this server name, as ':INFORMIXSERVER='; the Salesforce
		// branch doesn't read it.
		addConnectionRow("110.6", txtConnectionServerName, "|INFORMIX|SALESFORCE-ASCENDIX|");
		// ORACLE is absent from the database row; its SID or service name row below takes that
		// place.
		addConnectionRow("110.7", txtConnectionDatabaseName, "|SQL SERVER|AZURE_SQL_SERVER|TERADATA|DB2|HSQLDB|MARIADB|MYSQL|POSTGRESQL|AZURE_POSTGRESQL|HADOOP/HIVE|HIVE-CLOUDERA|IMPALA-CLOUDERA|FIREBIRD|NETEZZA|SAP-HANA|SNOWFLAKE|MONGODB|INFORMIX|AWS-REDSHIFT|BMC REMEDY|");
		// formRow puts several controls on one line; addConnectionRow walks that line's children
		// to attach the rebuild listeners.
		addConnectionRow("110.8", JiangUtils.formRow(radOracleSID, txtConnectionOracleSID, radOracleServiceName, txtConnectionOracleServiceName), "|ORACLE|");
		addConnectionRow("110.9", txtConnectionAccessPath, "|MS ACCESS|");
		addConnectionRow("110.10", JiangUtils.formRow(txtConnectionNetworkShareFolder, radNetworkShareSMB, radNetworkShareWebDav), "|NETWORK_SHARE|");
		// Tableau site, written after '||'; TABLEAU-REST-API writes 'Default' when the field is
		// empty.
		addConnectionRow("110.11", txtConnectionTableauSite, "|TABLEAU|TABLEAU-TABCMD|TABLEAU-REST-API|");
		addConnectionRow("110.14", cmbTableauAuthenticationType, "|TABLEAU-REST-API|");
		addConnectionRow("110.15", JiangUtils.formRow(txtConnectionTableauPATTokenName, txtConnectionTableauPATTokenSecret), "|TABLEAU-REST-API|");
		// FTP mode, encryption and timeout rows appear only for FTP.
		addConnectionRow("110.18", JiangUtils.formRow(radFTPModeActive, radFTPModePassive), "|FTP|");
		addConnectionRow("110.19", cmbFTPEncryption, "|FTP|");
		addConnectionRow("110.20", txtFTPTimeout, "|FTP|");
		// Shown for these types; of them, ORACLE, TERADATA, AWS-REDSHIFT, SFTP/SSH, JETL AGENT and
		// JETL SERVER write a keep-alive marker into the URL.
		addConnectionRow("", chkEnableKeepAlive, "|ORACLE|TERADATA|DB2|HSQLDB|AWS-REDSHIFT|SFTP/SSH|JETL AGENT|SSH WINDOWS|JETL SERVER|");
		// Adds or removes ';integratedSecurity=true' for the two SQL Server types.
		addConnectionRow("", chkWindowsAuthentication, "|SQL SERVER|AZURE_SQL_SERVER|");
		// Kerberos rows for the three Hadoop types, written in the HADOOP/HIVE '#' form or the
		// Cloudera ';Krb...' form depending on the type.
		addConnectionRow("110.21", txtConnectionKRB5Realm, "|HADOOP/HIVE|HIVE-CLOUDERA|IMPALA-CLOUDERA|");
		addConnectionRow("110.24", txtConnectionKeytab, "|HADOOP/HIVE|HIVE-CLOUDERA|IMPALA-CLOUDERA|");
		addConnectionRow("110.25", txtConnectionKRB5KDC, "|HADOOP/HIVE|HIVE-CLOUDERA|IMPALA-CLOUDERA|");
		// The region row is shared by AWS-ATHENA and AWS-S3; only Athena also shows the S3 output
		// location.
		addConnectionRow("110.28", cmbAwsAthenaRegion, "|AWS-ATHENA|AWS-S3|");
		addConnectionRow("110.29", txtAwsAthenaS3Location, "|AWS-ATHENA|");
		addConnectionRow("110.30", txtPrivateKey, "|SFTP/SSH|");
		// The SFTP reader makes this box visible and clicks it when it finds a TUNNEL_SSH_SERVER
		// segment.
		addConnectionRow("", chkEnableSSHTunnel, "|SFTP/SSH|");
		addConnectionRow("110.31", JiangUtils.formRow(txtTunnelSSHServer, txtTunnelSSHUser, txtTunnelSSHPassword), "|SFTP/SSH|");
		addConnectionRow("110.32", txtTunnelSSHPrivateKey, "|SFTP/SSH|");
		// Twitter key and secret on one row, the proxy server, user and password on the next.
		addConnectionRow("110.33", JiangUtils.formRow(txtConnectionTwitterConsumerKey, txtConnectionTwitterConsumerSecret), "|TWITTER|");
		addConnectionRow("110.35", JiangUtils.formRow(txtConnectionTwitterProxyServer, txtConnectionTwitterProxyUser, txtConnectionTwitterProxyPassword), "|TWITTER|");
		// WhatsApp gateway and flags, joined by '||JETL||'.
		addConnectionRow("110.36", txtWhatsAppGateway, "|WHATSAPP|");
		addConnectionRow("110.37", cmbWhatsAppFlagEnterpise, "|WHATSAPP|");
		addConnectionRow("110.38", cmbWhatsAppFlagProxy, "|WHATSAPP|AZURE_STORAGE_BLOB|");
		// Label key 110.14 labels three authentication rows: Tableau REST, Azure Storage Blob and
		// SharePoint 365.
		addConnectionRow("110.14", cmbAzureStorageBlobAuthenticationType, "|AZURE_STORAGE_BLOB|");
		// Azure container, protocol with suffix, and SAS token; the authentication type decides
		// which of them the string holds.
		addConnectionRow("110.39", txtAzureStorageBlobContainerName, "|AZURE_STORAGE_BLOB|");
		addConnectionRow("110.40", JiangUtils.formRow(cmbAzureStorageDefaultEndPointProtocol, txtAzureStorageDefaultEndPointSuffix), "|AZURE_STORAGE_BLOB|");
		addConnectionRow("110.41", txtAzureStorageSASToken, "|AZURE_STORAGE_BLOB|");
		addConnectionRow("110.14", cmbSharePointAuthenticationType, "|SHAREPOINT 365|");
		// The MS Graph connection a token-authenticated SharePoint 365 string refers to by id.
		addConnectionRow("110.42", cmbSharePoint365MSGraphConnection, "|SHAREPOINT 365|");
		addConnectionRow("110.43", JiangUtils.formRow(txtMSGraphTenantId, txtMSGraphMSAccount), "|MS-GRAPH|");
		addConnectionRow("110.44", txtMSGraphAuthorizationURL, "|MS-GRAPH|");
		addConnectionRow("110.45", JiangUtils.formRow(txtMSGraphToken, txtMSGraphRefreshToken), "|MS-GRAPH|");
		// Also shown for SHAREPOINT 365; through their key listeners these two set the
		// connection's user and password.
		addConnectionRow("110.46", JiangUtils.formRow(txtMSGraphClientId, txtMSGraphClientSecret), "|MS-GRAPH|SHAREPOINT 365|");
		// Shared by BIG QUERY, GOOGLE STORAGE and GOOGLE ANALYTICS, yet the Google Analytics URL
		// is written from the separate e-mail and P12 fields of the row further down.
		addConnectionRow("110.48", JiangUtils.formRow(txtBigQueryServiceAccount, txtBigQueryKeyPath), "|BIG QUERY|GOOGLE STORAGE|GOOGLE ANALYTICS|");
		addConnectionRow("110.49", JiangUtils.formRow(txtBigQueryProject, txtBigQueryAdditionalProjects), "|BIG QUERY|");
		addConnectionRow("110.50", cmbBigQueryOAuthType, "|BIG QUERY|GOOGLE STORAGE|");
		addConnectionRow("110.51", JiangUtils.formRow(txtBigQueryServerHost, txtBigQueryServerPort), "|BIG QUERY|GOOGLE STORAGE|");
		// The Load button is a WebButton, which addConnectionRow passes over, so pressing it
		// doesn't rebuild the URL; the combos on the next row do when their selection changes.
		addConnectionRow("110.52", JiangUtils.formRow(txtServiceAccountEmail, txtGoogleAnalyticsP12, btnGoogleAnalyticsLoad), "|GOOGLE ANALYTICS|");
		addConnectionRow("110.53", JiangUtils.formRow(cmbGoogleAnalyticsAccount, cmbGoogleAnalyticsProperty, cmbGoogleAnalyticsProfile), "|GOOGLE ANALYTICS|");
		// URL, user and password rows show for every type and carry no rebuild listener; the URL
		// field gets its own parse listener further down.
		addConnectionRow("110.54", txtConnectionURL, "");
		addConnectionRow("110.55", txtUser, "");
		addConnectionRow("110.56", txtPassword, "");
		// Initial SQL and comments sit in scroll panes with a preferred size of 565 by 80 pixels.
		WebScrollPane scrollInitialSQL = new WebScrollPane(txtInitialSQL);
		scrollInitialSQL.setPreferredSize(new Dimension(565, 80));
		addConnectionRow("110.57", scrollInitialSQL, "");
		WebScrollPane scrollConnectionComments = new WebScrollPane(txtConnectionComments);
		scrollConnectionComments.setPreferredSize(new Dimension(565, 80));
		addConnectionRow("110.58", scrollConnectionComments, "");

		// Values of the connection (or of its source, for a copy).
		txtConnectionName.setText(strConnectionNameTmp);
		// A stored type id that isn't in the list leaves the blank type selected and shows only
		// the rows common to all types.
		if (itemConnectionType != null) {
			cmbConnectionType.setSelectedItem(itemConnectionType);
		}
		txtConnectionURL.setText(strConnectionURLTmp);
		txtUser.setText(strUserTmp);
		txtPassword.setText(strPasswordTmp);
		txtInitialSQL.setText(strInitialSQLTmp);
		txtConnectionComments.setText(strCommentsTmp);
		// Shows the rows and parses the loaded URL before the type listener exists, so the stored
		// URL is kept instead of being replaced by the type's example. Parsing holds the read flag
		// and nothing here calls buildConnectionURL, so opening a connection never rewrites its
		// URL.
		showConnectionType();
		readConnectionURL();

		// A type chosen by the user starts from its example URL, whose parts fill the fields.
		cmbConnectionType.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				// Only the SELECTED event acts; the DESELECTED event for the old type is ignored.
				if (e.getStateChange() == ItemEvent.SELECTED) {
					showConnectionType();
					txtConnectionURL.setText(mapConnectionURLExample.get(((JiangComboItem) e.getItem()).getKey()));
					readConnectionURL();
				}
			}
		});
		// Editing the URL fills the fields, editing a field rebuilds the URL.
		txtConnectionURL.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent arg0) {
				// Each key in the URL field refills the fields from the whole text.
				readConnectionURL();
			}
		});

		WebButton btnTestar = JiangUtils.formButton("30.45", JiangConstants.testIcon);
		btnTestar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				try {
					// Sends the current form, saved or not, to the server.
					String strResult = connectionTest();
					// A reply starting 'true' is success. Anything else, null included (printed as
					// 'null'), is shown inside message 110.60.
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strResult != null && strResult.startsWith("true") ? JiangUtilsV2.messageFormat("110.59") : JiangUtilsV2.messageFormat("110.60", String.valueOf(strResult)));
				} catch (Exception ex) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
			}
		});

		WebButton btnSalvar = JiangUtils.formButton("1.9", JiangConstants.applyIcon);
		btnSalvar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// A name and a real type are both required; the blank type's value is '0'.
				if (txtConnectionName.getText().equals("") || ((JiangComboItem) cmbConnectionType.getSelectedItem()).getValue().equals("0")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("110.61"));
					return;
				}

				try {
					JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);
					// What is saved is what the test sends: the connection string as the type
					// builds it, with the user and the plain password (encrypted when stored).
					HashMap<String, String> mapConnectionTmp = getConnectionMap();
					boolean blnSuccess = false;
					// The type id stored with the connection is the combo item's value.
					int intConnectionTypeId = Integer.parseInt(((JiangComboItem) cmbConnectionType.getSelectedItem()).getValue());
					// Id 0 means a new connection or a copy, so the row is inserted.
					// insertConnection returns the new id, and a result not above 0 counts as
					// failure. The old name handed to updateNode is blanked for an insert.
					if (intConnectionId == 0) {
						strConnectionNameTmp = "";
						intConnectionId = jutils.insertConnection(txtConnectionName.getText(), intConnectionTypeId, mapConnectionTmp.get("string-conexao"), mapConnectionTmp.get("usuario"), mapConnectionTmp.get("senha"), mapConnectionTmp.get("initial-sql"), mapConnectionTmp.get("comments"));
						blnSuccess = intConnectionId > 0;
					} else {
						// Otherwise the row with intConnectionId is updated with the same values.
						blnSuccess = jutils.updateConnection(intConnectionId, txtConnectionName.getText(), intConnectionTypeId, mapConnectionTmp.get("string-conexao"), mapConnectionTmp.get("usuario"), mapConnectionTmp.get("senha"), mapConnectionTmp.get("initial-sql"), mapConnectionTmp.get("comments"));
					}

					if (blnSuccess) {
						// Node for the saved name and id under the connections folder node;
						// updateNode also gets the name as loaded, or blank for an insert.
						JiangNode jTreeItem = new JiangNode(new JiangComboItem(txtConnectionName.getText(), String.valueOf(intConnectionId)), JiangNodeType.connection);
						JiangNode jTreeNodeParent = new JiangNode(JiangUtilsV2.messageFormat("4.11"), JiangNodeType.folderConnection);
						JMainWindow.panelMenu.updateNode(strConnectionNameTmp, jTreeItem, jTreeNodeParent);

						// The tab closes only on success; a failed save leaves the form open with
						// its values.
						contentManager.removeContent(content);
					}
				} catch (Exception ex) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
			}
		});
		// Only the presence of a SAVE_CONNECTION entry is checked, not its value.
		if (JMainWindow.mapPermissoes.get("SAVE_CONNECTION") == null) {
			btnSalvar.setVisible(false);
		}

		WebButton btnCancelar = JiangUtils.formButton("2.17", JiangConstants.cancelIcon);
		btnCancelar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				contentManager.removeContent(content);
			}
		});

		WebButton btnExcluir = JiangUtils.formButton("2.19", JiangConstants.deleteIcon);
		btnExcluir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Asks first; any answer other than OK leaves everything as it is.
				int intConfirm = WebOptionPane.showConfirmDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("27.31"), "JETL", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
				if (intConfirm == JOptionPane.OK_OPTION) {
					try {
						JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);
						// Deletes by id. The tree node is looked up by the name as loaded, so
						// renaming in the form before deleting doesn't change which node is
						// removed.
						boolean blnSuccess = jutils.deleteConnection(intConnectionId);

						if (blnSuccess) {
							JMainWindow.panelMenu.removeNode(new JiangNode(new JiangComboItem(strConnectionNameTmp, String.valueOf(intConnectionId)), JiangNodeType.connection));
							contentManager.removeContent(content);
						}
					} catch (Exception ex) {
						JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
					}
				}
			}
		});
		// Also hidden for a new connection and for a copy: at this point a copy still holds its
		// source's id, which is reset only below.
		if (JMainWindow.mapPermissoes.get("DELETE_CONNECTION") == null || intConnectionId == 0 || blnCopy) {
			btnExcluir.setVisible(false);
		}
		// The button row comes last and shows for every type.
		addConnectionRow("", JiangUtils.formRow(btnTestar, btnSalvar, btnCancelar, btnExcluir), "");

		// Lays the rows out only once all of them, the buttons included, are in lstConnectionRows.
		JiangUtils.formLayout(panelConnection, lstConnectionRows);

		// A copy keeps the loaded values and saves them as a new connection.
		if (blnCopy) {
			intConnectionId = 0;
		}

		// A new form or a copy gets a time-based key that never matches 'Connection:<id>', so
		// several can be open and the check at the top never finds them; a saved connection gets
		// its id key. The title shows message 110.62 for new ones and the name otherwise.
		content = JiangUtils.formAddTab(toolWindowManager, intConnectionId == 0 ? String.valueOf(System.currentTimeMillis()) : "Connection:" + intConnectionId, JiangUtilsV2.messageFormat("110.1", (intConnectionId == 0 ? JiangUtilsV2.messageFormat("110.62") : txtConnectionName.getText())), JiangConstants.connectionIcon, scrollPaneConnection);
	}

	/**
	 * Null when the constructor returned early for an already open tab.
	 */
	public WebPanel getPanel() {
		return panelConnection;
	}

	/**
	 * Null in the same case.
	 */
	public WebScrollPane getScrollPane() {
		return scrollPaneConnection;
	}

	/**
	 * Field initializers run before the constructor body whatever their place in the class, so
	 * logger is set when the constructor's catch block uses it.
	 */
	Logger logger = new Logger();
	

	/**
	 * Nested maps from the server: account id to a map with ACCOUNT_NAME, ACCOUNT_ID and
	 * PROPERTIES; PROPERTIES maps property id to a map with PROPERTY_NAME, PROPERTY_ID and
	 * PROFILE; PROFILE holds maps with PROFILE_NAME and PROFILE_ID. Null until the first
	 * successful load, which the combo listeners check.
	 */
	HashMap<String, Object> mapGoogleAnalyticsView;
	
	/*
	 * 加载 Google Analytics account (view type);
	 */
	public void loadGoogleAnalytics() {
		try {
			// Asks the server with the current user, key file and e-mail. The reply must be a
			// LinkedHashMap; anything else fails the cast and is only logged.
			this.mapGoogleAnalyticsView = (LinkedHashMap<String, Object>) JMainWindow.multiClient
					.getGoogleAnalyticsView(JMainWindow.strUserName,
							txtGoogleAnalyticsP12.getText(),
							txtServiceAccountEmail.getText());

			// Rebuilt with a blank first entry, so the first selection carries value '' and loads
			// no properties.
			cmbGoogleAnalyticsAccount.removeAllItems();
			cmbGoogleAnalyticsAccount.addItem(new JiangComboItem("", ""));
			// One account item per outer entry, name shown and id as value, in the map's own
			// order.
			for (String item : mapGoogleAnalyticsView.keySet()) {
				LinkedHashMap<String, Object> mapAccountTmp = (LinkedHashMap<String, Object>) this.mapGoogleAnalyticsView
						.get(item);
				cmbGoogleAnalyticsAccount.addItem(new JiangComboItem(
						mapAccountTmp.get("ACCOUNT_NAME").toString(),
						mapAccountTmp.get("ACCOUNT_ID").toString()));
			}
		} catch (Exception ex) {
			logger.error(JiangUtilsV2.messageFormat("1.32",
					ex.toString()));
		}
	}
	
	/*
	 * 加载 Google Analytics properties of 用户选择的 account;
	 */
	public void loadAccountProperty() {
		// The selected account's value is the key into mapGoogleAnalyticsView; the account
		// listener only calls this for a value the map holds.
		JiangComboItem itemAccountTmp = (JiangComboItem) cmbGoogleAnalyticsAccount
				.getSelectedItem();
		LinkedHashMap<String, Object> mapAccountProperties = (LinkedHashMap<String, Object>) ((LinkedHashMap<String, Object>) this.mapGoogleAnalyticsView
				.get(itemAccountTmp.value)).get("PROPERTIES");

		// Rebuilt with a blank first entry, so choosing an account starts with no property
		// selected, and the blank entry loads no profiles.
		this.cmbGoogleAnalyticsProperty.removeAllItems();
		this.cmbGoogleAnalyticsProperty.addItem(new JiangComboItem("", ""));
		for (String item : mapAccountProperties.keySet()) {
			LinkedHashMap<String, Object> mapAccountPropertiesTmp = (LinkedHashMap<String, Object>) mapAccountProperties
					.get(item);
			this.cmbGoogleAnalyticsProperty.addItem(new JiangComboItem(
					mapAccountPropertiesTmp.get("PROPERTY_NAME").toString(),
					mapAccountPropertiesTmp.get("PROPERTY_ID").toString()));
		}
	}
	
	/*
	 * 加载 Google Analytics profile of 用户选择的 account > property;
	 */
	public void loadAccountPropertyProfile() {
		JiangComboItem itemAccountTmp = (JiangComboItem) cmbGoogleAnalyticsAccount
				.getSelectedItem();
		JiangComboItem itemAccountPropertiesTmp = (JiangComboItem) cmbGoogleAnalyticsProperty
				.getSelectedItem();
		// Walks account, PROPERTIES, the selected property id, then PROFILE; a key missing on the
		// way throws, and the property listener logs it.
		LinkedHashMap<String, Object> mapAccountProfiles = (LinkedHashMap<String, Object>) ((LinkedHashMap<String, Object>) ((LinkedHashMap<String, Object>) this.mapGoogleAnalyticsView
				.get(itemAccountTmp.value)).get("PROPERTIES"))
				.get(itemAccountPropertiesTmp.value);
		mapAccountProfiles = (LinkedHashMap<String, Object>) mapAccountProfiles
				.get("PROFILE");

		// Refilled with a blank first entry and one item per profile, name shown and id as value.
		this.cmbGoogleAnalyticsProfile.removeAllItems();
		this.cmbGoogleAnalyticsProfile.addItem(new JiangComboItem("", ""));
		for (String item : mapAccountProfiles.keySet()) {
			LinkedHashMap<String, Object> mapAccountProfileTmp = (LinkedHashMap<String, Object>) mapAccountProfiles
					.get(item);
			this.cmbGoogleAnalyticsProfile.addItem(new JiangComboItem(
					mapAccountProfileTmp.get("PROFILE_NAME").toString(),
					mapAccountProfileTmp.get("PROFILE_ID").toString()));
		}
	}

	
	

    /**
     * Rebuilds the connection URL text from the form fields of the selected
     * connection type and writes it back into the URL field.
     */
    public void updateConnectionURL() {
        // Starts from the current URL text: most branches keep its extra parameters and swap in
        // the field values. A type with no branch here, such as BIG QUERY, GOOGLE STORAGE, GOOGLE
        // ANALYTICS, SHAREPOINT 365, MS-GRAPH or BMC REMEDY, gets its text written back unchanged.
        String strConnectionURL = txtConnectionURL.getText();
        if (cmbConnectionType == null)
            return;
        // Each branch compares the selected type's SHDESC. ORACLE yields
        // 'jdbc:oracle:thin:@host:port:SID' or '...@host:port/service'.
        if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("ORACLE")) {
            String strConnectionURLParameter = "";
            String[] arrConnectionParameters = strConnectionURL.split(":");
            // The merge path needs at least two ':' parts and a JDBC:ORACLE prefix in any case;
            // any other text, an empty field included, gets the fresh form further down.
            if (arrConnectionParameters.length >= 2
                    && strConnectionURL.toUpperCase().startsWith("JDBC:ORACLE")) {
                // Parts 0 to 2 ('jdbc', 'oracle', 'thin') are kept, part 3 is rebuilt from the
                // fields, and later parts, the old port and SID, are dropped. Example:
                // 'jdbc:oracle:thin:@old:1521:X' with host db1, an empty port and SID ORCL gives
                // 'jdbc:oracle:thin:@db1:1521:ORCL'.
                for (int countParameter = 0; countParameter < arrConnectionParameters.length; countParameter++) {
                    // With keep-alive, part 3 becomes a full descriptor carrying ENABLE=broken, a
                    // keep-alive interval, HOST, PORT and SID or SERVICE_NAME, followed by
                    // '#SEND_KEEP_ALIVE'. An empty port becomes 1521 in both forms of this path.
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
                // Fresh form: an empty port is left out instead of becoming 1521, and keep-alive
                // is not written. Example: host db1 with service SVC gives
                // 'jdbc:oracle:thin:@db1/SVC', which the next rebuild takes through the merge
                // path.
                strConnectionURLParameter += "jdbc:oracle:thin:@"
                        + txtConnectionHostname.getText()
                        + (txtConnectionPort.getText() != null && !txtConnectionPort.getText().equals("") ? ":"
                                + txtConnectionPort.getText()
                                : "")
                        + (radOracleSID.isSelected() ? ":"
                                + txtConnectionOracleSID.getText()
                                : "/" + txtConnectionOracleServiceName.getText());
            }
            strConnectionURL = strConnectionURLParameter;
        } else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("SQL SERVER")
                || ((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("AZURE_SQL_SERVER")) {
            //jdbc:sqlserver://server:1433;databaseName=database;integratedSecurity=true
            //jdbc:sqlserver://server\\instance:1433;databaseName=database;integratedSecurity=true
            //jdbc:sqlserver://;database=database;integratedSecurity=true;loginTimeout=30;authentication=DefaultAuthentication
            //jdbc:sqlserver://server:1433;databaseName=database;integratedSecurity=true;loginTimeout=30;authentication=DefaultAuthentication
            String strConnectionURLParameter = "";
            String[] arrConnectionParameters = strConnectionURL.split(":");
            // Merged only for a JDBC:SQLSERVER prefix in any case; other text gets the fresh form
            // built from host, port and database, which ends with ';lockTimeout=3600000'.
            if (arrConnectionParameters.length >= 2
                    && strConnectionURL.toUpperCase().startsWith("JDBC:SQLSERVER")) {
                for (int countParameter = 0; countParameter < arrConnectionParameters.length; countParameter++) {
                    // Parts 0 and 1 are copied with a ':' between them.
                    if (countParameter <= 1)
                        strConnectionURLParameter += (countParameter > 0 ? ":" : "")
                                + arrConnectionParameters[countParameter];
                    else if (countParameter == 2) {
                        // A ';' in part 2 means the URL has no port, as in
                        // '//srv;databaseName=db'. The host is replaced, and each parameter after
                        // the first ';' is copied except databaseName, whose value comes from the
                        // field.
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

                                // databaseName is appended when no parameter carried it; the check
                                // ignores case.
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
                        strConnectionURLParameter += ":"
                                + txtConnectionPort.getText();
                        String[] arrDBParam = arrConnectionParameters[countParameter].indexOf(";") > -1 ? arrConnectionParameters[countParameter].substring(arrConnectionParameters[countParameter].indexOf(";") + 1)
                                .split(";") : new String[0];
                        for (int countDBParm = 0; countDBParm < arrDBParam.length; countDBParm++)
                            if (arrDBParam[countDBParm].toUpperCase()
                                    .startsWith("DATABASENAME"))
                                strConnectionURLParameter += ";databaseName="
                                        + txtConnectionDatabaseName.getText();
                            else
                                strConnectionURLParameter += ";"
                                        + arrDBParam[countDBParm];

                        // On this path a missing name is appended in upper case, as
                        // ';DATABASENAME='.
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

            // Checked: ';integratedSecurity=true' is appended unless some case of it is already
            // present.
            if (chkWindowsAuthentication.isSelected()) {
                if (strConnectionURLParameter.toUpperCase().indexOf("INTEGRATEDSECURITY=TRUE") == -1) //Windows Authentication
                    strConnectionURLParameter += ";integratedSecurity=true";
            } else {
                // Unchecked: the text is cut at the first ';INTEGRATEDSECURITY=TRUE' found in the
                // upper-cased copy, whose indexes match the original, and what follows its 24
                // characters is put back. Example: '…;integratedSecurity=true;loginTimeout=30'
                // becomes '…;loginTimeout=30'.
                if (strConnectionURLParameter.toUpperCase().indexOf("INTEGRATEDSECURITY=TRUE") > -1)
                    strConnectionURLParameter = strConnectionURLParameter.substring(0, strConnectionURLParameter.toUpperCase().indexOf(";INTEGRATEDSECURITY=TRUE"))
                            + (strConnectionURLParameter.toUpperCase()
                                    .endsWith(";INTEGRATEDSECURITY=TRUE") ? ""
                                            : strConnectionURLParameter.substring(strConnectionURLParameter.toUpperCase().indexOf(";INTEGRATEDSECURITY=TRUE") + 24,
                                                    strConnectionURLParameter.length()));
            }
            strConnectionURL = strConnectionURLParameter;
        } else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("TERADATA")) {
            //jdbc:teradata://dbs_port=1025,database=DBSROW3,user=<user>,password=<password>,TMODE=TERA,CLIENT_CHARSET=UTF8,tcp=KEEPALIVE+NODELAY
            String strConnectionURLParameter = "";
            String[] arrConnectionParameters = strConnectionURL.split(":");
            if (arrConnectionParameters.length >= 2
                    && strConnectionURL.toUpperCase().startsWith("JDBC:TERADATA")) {
                for (int countParameter = 0; countParameter < arrConnectionParameters.length; countParameter++) {
                    if (countParameter <= 1)
                        strConnectionURLParameter += (countParameter > 0 ? ":" : "")
                                + arrConnectionParameters[countParameter];
                    else if (countParameter == 2) {
                        // A '/' after the leading '//' marks the parameter form. The '/'-pieces
                        // after the host are walked. A DATABASE or DBS_PORT piece is rewritten
                        // whole from its field, so the rest of such a piece, like
                        // ',DBS_PORT=1025,TMODE=TERA', is dropped here and recovered by the extras
                        // step further down.
                        if (arrConnectionParameters[countParameter].indexOf("/", 2) > 1) { //Verify jdbc:teradata://
                            strConnectionURLParameter += "://"
                                    + txtConnectionHostname.getText();
                            String[] arrDBParam = arrConnectionParameters[countParameter].substring(arrConnectionParameters[countParameter].indexOf("//") + 2)
                                    .split("/");
                            for (int countDBParm = 1; countDBParm < arrDBParam.length; countDBParm++) {
                                if (arrDBParam[countDBParm].toUpperCase().startsWith("DATABASE"))
                                    strConnectionURLParameter += "/DATABASE="
                                            + txtConnectionDatabaseName.getText();
                                else if (arrDBParam[countDBParm].toUpperCase().startsWith("DBS_PORT"))
                                    strConnectionURLParameter += ",DBS_PORT="
                                            + txtConnectionPort.getText();
                                else {
                                    // Any other piece is copied, after DBS_PORT and then DATABASE
                                    // are placed before it when still missing and their fields are
                                    // filled.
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
                            // After the walk, DATABASE and DBS_PORT are appended when missing and
                            // their fields are filled.
                            if (strConnectionURLParameter.toUpperCase().indexOf("DATABASE") == -1
                                    && (txtConnectionDatabaseName.getText() != null && !txtConnectionDatabaseName.getText().equals("")))
                                strConnectionURLParameter += "/DATABASE="
                                        + txtConnectionDatabaseName.getText();

                            if ((strConnectionURLParameter.toUpperCase().indexOf("DBS_PORT") == -1)
                                    && (txtConnectionPort.getText() != null && !txtConnectionPort.getText().equals("")))
                                strConnectionURLParameter += ",DBS_PORT="
                                        + txtConnectionPort.getText();

                            // Keep-alive adds ',TCP=KEEPALIVE+NODELAY' once; unchecked, that exact
                            // text is removed.
                            if (chkEnableKeepAlive.isSelected()) {
                                if (strConnectionURLParameter.toUpperCase().indexOf("KEEPALIVE") == -1)
                                    strConnectionURLParameter += ",TCP=KEEPALIVE+NODELAY"; //KEEPALIVE+QUICKACK
                            } else {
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
                if (chkEnableKeepAlive.isSelected())
                    strConnectionURLParameter += ",TCP=KEEPALIVE+NODELAY";
            }

            String strConnectionURLExtraParameters = strConnectionURL.substring(strConnectionURL.indexOf("//") + 2); //DriverParametr
            strConnectionURLExtraParameters = strConnectionURLExtraParameters.substring(strConnectionURLExtraParameters.indexOf("/") + 1);
            String[] arrDBParam = strConnectionURLExtraParameters.split(",");
            for (int countDBParm = 0; countDBParm < arrDBParam.length; countDBParm++) {
                String strParmName = arrDBParam[countDBParm].split("=")[0]; //Name of Parameter
                if (strConnectionURLParameter.indexOf(strParmName + "=") == -1)
                    strConnectionURLParameter += "," + arrDBParam[countDBParm];
            }
            strConnectionURL = strConnectionURLParameter;
        } else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("DB2")) {
            //jdbc:db2://192.168.100.44:50000//SAMPLE
            String strConnectionURLParameter = "";
            String[] arrConnectionParameters = strConnectionURL.split(":");
            if (arrConnectionParameters.length >= 3
                    && strConnectionURL.toUpperCase().startsWith("JDBC:DB2")) {
                for (int countParameter = 0; countParameter < arrConnectionParameters.length; countParameter++) {
                    if (countParameter <= 1)
                        strConnectionURLParameter += (countParameter > 0 ? ":" : "")
                                + arrConnectionParameters[countParameter];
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
                            if (arrConnectionParameters[countParameter].indexOf(";") > -1)
                                strConnectionURLParameter += arrConnectionParameters[countParameter].substring(arrConnectionParameters[countParameter].indexOf(";"));
                        } else
                            strConnectionURLParameter += "://"
                                    + (txtConnectionHostname.getText() != null && !txtConnectionHostname.getText().equals("") ? txtConnectionHostname.getText()
                                            : arrConnectionParameters[countParameter]);
                    else if (countParameter == 3)
                        if (arrConnectionParameters[countParameter].indexOf("/") > -1) {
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
                            // Part 3 without a '/': the port field replaces it and a ';' tail is
                            // kept.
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
                    // The first three parts, scheme and protocol, are kept.
                    if (countParameter <= 2)
                        strConnectionURLParameter += (countParameter > 0 ? ":" : "")
                                + arrConnectionParameters[countParameter];
                    else if (countParameter == 3)
                        if (arrConnectionParameters[countParameter].indexOf("/", 2) > -1) { //Verify the // prefix
                            // Part 3 as '//host/db' (no port in the URL): host, the port if
                            // filled, and the database come from the fields, and the ';' tail is
                            // kept.
                            strConnectionURLParameter += "://"
                                    + txtConnectionHostname.getText();
                            if (arrConnectionParameters[countParameter].toUpperCase().indexOf("/", 2) > -1) {
                                if (!txtConnectionPort.getText().equals(""))
                                    strConnectionURLParameter += ":"
                                            + txtConnectionPort.getText();
                                strConnectionURLParameter += "/"
                                        + txtConnectionDatabaseName.getText();
                                if (arrConnectionParameters[countParameter].indexOf(";") > -1)
                                    strConnectionURLParameter += arrConnectionParameters[countParameter].substring(arrConnectionParameters[countParameter].indexOf(";"),
                                            arrConnectionParameters[countParameter].length());
                            } //;hsqldb.applog=1;hsqldb.sqllog=3;sql.enforce_strict_size=true;
                        } else {
                            // Part 3 as '//host': with four parts in all there is no port part, so
                            // port and database are added here; with five, part 4 adds them.
                            strConnectionURLParameter += "://"
                                    + txtConnectionHostname.getText();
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
            String[] arrConnectionParameters = strConnectionURL.split(":");
            if (arrConnectionParameters.length >= 2
                    && strConnectionURL.toUpperCase().startsWith("JDBC:MARIADB")) {
                for (int countParameter = 0; countParameter < arrConnectionParameters.length; countParameter++) {
                    if (countParameter <= 1)
                        strConnectionURLParameter += (countParameter > 0 ? ":" : "")
                                + arrConnectionParameters[countParameter];
                    else if (countParameter == 2)
                        if (arrConnectionParameters[countParameter].indexOf("/", 2) > -1) { //Verify the // prefix
                            // Part 2 as '//host/db?...' (no port in the URL): host, the port if
                            // filled, and the database come from the fields, with the '?' query
                            // kept.
                            strConnectionURLParameter += "://"
                                    + txtConnectionHostname.getText();
                            if (arrConnectionParameters[countParameter].toUpperCase().indexOf("/", 2) > -1) {
                                if (!txtConnectionPort.getText().equals(""))
                                    strConnectionURLParameter += ":"
                                            + txtConnectionPort.getText();
                                strConnectionURLParameter += "/"
                                        + txtConnectionDatabaseName.getText();
                                if (arrConnectionParameters[countParameter].indexOf("?") > -1)
                                    strConnectionURLParameter += arrConnectionParameters[countParameter].substring(arrConnectionParameters[countParameter].indexOf("?"),
                                            arrConnectionParameters[countParameter].length());
                            }
                        } else {
                            // Part 2 as '//host' alone: when it is the last part, port and
                            // database are appended here; otherwise part 3 adds them.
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
            String[] arrConnectionParameters = strConnectionURL.split(":");
            if (arrConnectionParameters.length >= 2
                    && strConnectionURL.toUpperCase().startsWith("JDBC:MYSQL")) {
                for (int countParameter = 0; countParameter < arrConnectionParameters.length; countParameter++) {
                    if (countParameter <= 1)
                        strConnectionURLParameter += (countParameter > 0 ? ":" : "")
                                + arrConnectionParameters[countParameter];
                    else if (countParameter == 2)
                        if (arrConnectionParameters[countParameter].indexOf("/", 2) > -1) { //Verify the // prefix
                            // Host and database without a port, as in
                            // '//localhost/mysql?useSSL=false': rebuilt from the fields, the port
                            // only if filled, and the query kept.
                            strConnectionURLParameter += "://"
                                    + txtConnectionHostname.getText();
                            if (arrConnectionParameters[countParameter].toUpperCase().indexOf("/", 2) > -1) {
                                if (!txtConnectionPort.getText().equals(""))
                                    strConnectionURLParameter += ":"
                                            + txtConnectionPort.getText();
                                strConnectionURLParameter += "/"
                                        + txtConnectionDatabaseName.getText();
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
                        // Part 3 holds port, database and query: the first two are replaced and
                        // the '?' query is kept.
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
                                if (!txtConnectionPort.getText().equals(""))
                                    strConnectionURLParameter += ":"
                                            + txtConnectionPort.getText();
                                strConnectionURLParameter += "/"
                                        + txtConnectionDatabaseName.getText();
                                if (arrConnectionParameters[countParameter].indexOf("?") > -1)
                                    strConnectionURLParameter += arrConnectionParameters[countParameter].substring(arrConnectionParameters[countParameter].indexOf("?"),
                                            arrConnectionParameters[countParameter].length());
                            }
                        } else {
                            strConnectionURLParameter += "://"
                                    + txtConnectionHostname.getText();
                            // A URL ending at '//host', three parts in all, gets ':port/db' here.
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
            String[] arrConnectionParameters = strConnectionURL.split(":");
            if (arrConnectionParameters.length >= 2
                    && strConnectionURL.toUpperCase().startsWith("JDBC:SASIOM")) {
                for (int countParameter = 0; countParameter < arrConnectionParameters.length; countParameter++) {
                    if (countParameter <= 1)
                        strConnectionURLParameter += (countParameter > 0 ? ":" : "")
                                + arrConnectionParameters[countParameter];
                    else if (countParameter == 2)
                        if (arrConnectionParameters[countParameter].indexOf("/", 2) > -1) { //Verify the // prefix
                            // A '//host/...' part gets the port, written even when empty, and its
                            // '?' query, but not the text between '/' and '?'.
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
            String[] arrConnectionParameters = strConnectionURL.split(":");
            if (arrConnectionParameters.length >= 2
                    && strConnectionURL.toUpperCase().startsWith("JDBC:HIVE")) {
                for (int countParameter = 0; countParameter < arrConnectionParameters.length; countParameter++) {
                    if (countParameter <= 1)
                        strConnectionURLParameter += (countParameter > 0 ? ":" : "")
                                + arrConnectionParameters[countParameter];
                    else if (countParameter == 2) {
                        // Part 2 as '//host/db' with no port: host, the port if filled and the
                        // database from the fields, and a '?' query kept.
                        if (arrConnectionParameters[countParameter].indexOf("/", 2) > -1) { //Verify the // prefix
                            strConnectionURLParameter += "://"
                                    + txtConnectionHostname.getText();
                            if (arrConnectionParameters[countParameter].toUpperCase().indexOf("/", 2) > -1) {
                                if (!txtConnectionPort.getText().equals(""))
                                    strConnectionURLParameter += ":"
                                            + txtConnectionPort.getText();
                                strConnectionURLParameter += "/"
                                        + txtConnectionDatabaseName.getText();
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
                        // Then the ';' session settings of part 2, if any, follow either shape.
                        if (arrConnectionParameters[countParameter].indexOf(";") > -1)
                            strConnectionURLParameter += arrConnectionParameters[countParameter].substring(arrConnectionParameters[countParameter].indexOf(";"),
                                    arrConnectionParameters[countParameter].length());
                    } else if (countParameter == 3) {
                        // Part 3: port and database from the fields, then the part's ';' tail.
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
            // the base. A SEND_KEEP_ALIVE segment is dropped. KRB5_REALM and KRB5_KDC are kept
            // when their field is not empty (and added below when missing). Any other segment,
            // including an old KEYTAB, is dropped, which is why KEYTAB can be appended again below
            // without repeating. Example: "…/db;principal=x#KRB5_REALM=R#SEND_KEEP_ALIVE" with
            // realm field "Q" gives "…/db;principal=x#KRB5_REALM=Q".
            if (strConnectionURLParameter.indexOf("#") >= 0) {
                String[] arrStringConnectionParameter = strConnectionURLParameter.split("#");
                for (int intCount = 0; intCount < arrStringConnectionParameter.length; intCount++)
                    if (intCount == 0)
                        strConnectionURLParameter = arrStringConnectionParameter[intCount];
                    else if (arrStringConnectionParameter[intCount].equals("SEND_KEEP_ALIVE")) {
                        //SEND_KEEP_ALIVE is not carried over
                    } else if (arrStringConnectionParameter[intCount].startsWith("KRB5_REALM")) {
                        if (txtConnectionKRB5Realm.getText() != null && !txtConnectionKRB5Realm.getText().equals(""))
                            strConnectionURLParameter += "#KRB5_REALM=" + txtConnectionKRB5Realm.getText();
                    } else if (arrStringConnectionParameter[intCount].startsWith("KRB5_KDC"))
                        if (txtConnectionKRB5KDC.getText() != null && !txtConnectionKRB5KDC.getText().equals(""))
                            strConnectionURLParameter += "#KRB5_KDC=" + txtConnectionKRB5KDC.getText();
            }

            // A realm or KDC typed into its field is added even when the old URL had none.
            if ((txtConnectionKRB5Realm.getText() != null && !txtConnectionKRB5Realm.getText().equals(""))
                    && (strConnectionURLParameter.indexOf("#KRB5_REALM") == -1))
                strConnectionURLParameter += "#KRB5_REALM=" + txtConnectionKRB5Realm.getText();
            if ((txtConnectionKRB5KDC.getText() != null && !txtConnectionKRB5KDC.getText().equals(""))
                    && (strConnectionURLParameter.indexOf("#KRB5_KDC") == -1))
                strConnectionURLParameter += "#KRB5_KDC=" + txtConnectionKRB5KDC.getText();

            if ((txtConnectionKeytab.getText() != null && !txtConnectionKeytab.getText().equals(""))
                    && (txtConnectionKeytab.getText().indexOf("#KEYTAB") == -1))
                strConnectionURLParameter += "#KEYTAB=" + txtConnectionKeytab.getText();

            strConnectionURL = strConnectionURLParameter;
        } else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("HIVE-CLOUDERA")) {
            // jdbc:hive2://<host>:<port>/<dbName>;<sessionConfs>#<hiveConfs>#<hiveVars>
            // jdbc:hive2://localhost:10000;principal=hive/host@EXAMPLE.COM;ssl=true
            String strConnectionURLParameter = "";
            // The old "#KEYTAB=..." (Save writes it last) is cut off, so the tail copied below
            // stops before it and the Keytab step adds the field's value once.
            String[] arrConnectionParameters = strConnectionURL.replaceFirst("#KEYTAB.*", "").split(":");
            // Merged when the text starts JDBC:HIVE in any case; session settings after ';' in
            // part 2 or part 3 are carried over, and the Kerberos values are then set from the
            // fields.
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
                                if (!txtConnectionPort.getText().equals(""))
                                    strConnectionURLParameter += ":"
                                            + txtConnectionPort.getText();
                                strConnectionURLParameter += "/"
                                        + txtConnectionDatabaseName.getText();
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
                    // With a realm already present, its old value runs from after 'KrbRealm=' to
                    // the next ';' or the end, and each 'KrbRealm=<old>' is replaced. Example:
                    // '...;KrbRealm=OLD;ssl=true' with field NEW gives
                    // '...;KrbRealm=NEW;ssl=true'.
                    String strKrbRealTmp = strConnectionURLParameter.substring(strConnectionURLParameter.indexOf("KrbRealm=") + "KrbRealm=".length(),
                            strConnectionURLParameter.indexOf(";", strConnectionURLParameter.indexOf("KrbRealm=") + "KrbRealm=".length()) > -1 ? strConnectionURLParameter.indexOf(";",
                                    strConnectionURLParameter.indexOf("KrbRealm=") + "KrbRealm=".length())
                                    : strConnectionURLParameter.length());
                    strConnectionURLParameter = strConnectionURLParameter.replace("KrbRealm=" + strKrbRealTmp, "KrbRealm=" + txtConnectionKRB5Realm.getText());
                }

            //Kerberos KDC ";KrbHostFQDN="
            if ((txtConnectionKRB5KDC.getText() != null && !txtConnectionKRB5KDC.getText().equals("")))
                if (strConnectionURLParameter.indexOf(";KrbHostFQDN=") == -1)
                    strConnectionURLParameter += ";KrbHostFQDN=" + txtConnectionKRB5KDC.getText();
                else {
                    // The KDC works the same way with 'KrbHostFQDN='. Example:
                    // '...;KrbHostFQDN=kdc1' with field kdc2 gives '...;KrbHostFQDN=kdc2'.
                    String strKrbRealTmp = strConnectionURLParameter.substring(strConnectionURLParameter.indexOf("KrbHostFQDN=") + "KrbHostFQDN=".length(),
                            strConnectionURLParameter.indexOf(";", strConnectionURLParameter.indexOf("KrbHostFQDN=") + "KrbHostFQDN=".length()) > -1 ? strConnectionURLParameter.indexOf(";",
                                    strConnectionURLParameter.indexOf("KrbHostFQDN=") + "KrbHostFQDN=".length())
                                    : strConnectionURLParameter.length());
                    strConnectionURLParameter = strConnectionURLParameter.replace("KrbHostFQDN=" + strKrbRealTmp, "KrbHostFQDN=" + txtConnectionKRB5KDC.getText());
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
            // HIVE-CLOUDERA, which also cuts off the old "#KEYTAB=..." here.
            String[] arrConnectionParameters = strConnectionURL.replaceFirst("#KEYTAB.*", "").split(":");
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
                                if (!txtConnectionPort.getText().equals(""))
                                    strConnectionURLParameter += ":"
                                            + txtConnectionPort.getText();
                                strConnectionURLParameter += "/"
                                        + txtConnectionDatabaseName.getText();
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
                    // Example: '...;AuthMech=1;KrbRealm=A' with realm field B gives
                    // '...;AuthMech=1;KrbRealm=B'.
                    String strKrbRealTmp = strConnectionURLParameter.substring(strConnectionURLParameter.indexOf("KrbRealm=") + "KrbRealm=".length(),
                            strConnectionURLParameter.indexOf(";", strConnectionURLParameter.indexOf("KrbRealm=") + "KrbRealm=".length()) > -1 ? strConnectionURLParameter.indexOf(";",
                                    strConnectionURLParameter.indexOf("KrbRealm=") + "KrbRealm=".length())
                                    : strConnectionURLParameter.length());
                    strConnectionURLParameter = strConnectionURLParameter.replace("KrbRealm=" + strKrbRealTmp, "KrbRealm=" + txtConnectionKRB5Realm.getText());
                }

            //Kerberos KDC ";KrbHostFQDN="
            if ((txtConnectionKRB5KDC.getText() != null && !txtConnectionKRB5KDC.getText().equals("")))
                if (strConnectionURLParameter.indexOf(";KrbHostFQDN=") == -1)
                    strConnectionURLParameter += ";KrbHostFQDN=" + txtConnectionKRB5KDC.getText();
                else {
                    // KrbHostFQDN is replaced the same way from the KDC field.
                    String strKrbRealTmp = strConnectionURLParameter.substring(strConnectionURLParameter.indexOf("KrbHostFQDN=") + "KrbHostFQDN=".length(),
                            strConnectionURLParameter.indexOf(";", strConnectionURLParameter.indexOf("KrbHostFQDN=") + "KrbHostFQDN=".length()) > -1 ? strConnectionURLParameter.indexOf(";",
                                    strConnectionURLParameter.indexOf("KrbHostFQDN=") + "KrbHostFQDN=".length())
                                    : strConnectionURLParameter.length());
                    strConnectionURLParameter = strConnectionURLParameter.replace("KrbHostFQDN=" + strKrbRealTmp, "KrbHostFQDN=" + txtConnectionKRB5KDC.getText());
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
                                if (!txtConnectionPort.getText().equals(""))
                                    strConnectionURLParameter += ":"
                                            + txtConnectionPort.getText();
                                strConnectionURLParameter += "/"
                                        + txtConnectionDatabaseName.getText();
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
            // Merged only for text starting NETEZZA. The URL this branch writes fresh starts with
            // jdbc:netezza, so each later rebuild of it is fresh too, from host, port and database
            // alone.
            String[] arrConnectionParameters = strConnectionURL.split(":");
            if (arrConnectionParameters.length >= 2
                    && strConnectionURL.toUpperCase().startsWith("NETEZZA")) {
                for (int countParameter = 0; countParameter < arrConnectionParameters.length; countParameter++) {
                    if (countParameter <= 1)
                        strConnectionURLParameter += (countParameter > 0 ? ":" : "")
                                + arrConnectionParameters[countParameter];
                    else if (countParameter == 2)
                        if (arrConnectionParameters[countParameter].indexOf("/", 2) > -1) { //Verify the // prefix
                            // On this path the database is written before the port, as
                            // '//host/db:port'.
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
            strConnectionURL = strConnectionURLParameter;//"jdbc:snowflake://myorganization-myaccount.snowflakecomputing.com/?db=MY_DATABASE&warehouse=MY_WH&role=MY_ROLE";
        } else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("AWS-ATHENA")) {
            //jdbc:awsathena://User=;Password=;
            //jdbc:awsathena://AwsRegion=us-east-1;S3OutputLocation=s3://example-bucket/output/
            //jdbc:awsathena://AwsRegion=us-east-1;S3OutputLocation=s3://example-bucket/output/;AwsCredentialsProviderClass=com.simba.athena.amazonaws.auth.PropertiesFileCredentialsProvider;AwsCredentialsProviderArguments=/athena/credentials.properties
            String strConnectionURLParameter = "";
            String[] arrConnectionParameters = strConnectionURL.split(":");
            if (arrConnectionParameters.length >= 2
                    && strConnectionURL.toUpperCase().startsWith("JDBC:AWSATHENA")) {
                arrConnectionParameters = strConnectionURL.toLowerCase().replace("jdbc:awsathena://", "").split(";");
                strConnectionURLParameter = "jdbc:awsathena://" + "AwsRegion=" + ((JiangComboItem) cmbAwsAthenaRegion.getSelectedItem()).getKey() + ";S3OutputLocation=" + txtAwsAthenaS3Location.getText();
                for (int countParameter = 0; countParameter < arrConnectionParameters.length; countParameter++)
                    if (!arrConnectionParameters[countParameter].toLowerCase().startsWith("awsregion") && !arrConnectionParameters[countParameter].toLowerCase().startsWith("s3outputlocation"))
                        strConnectionURLParameter += ";" + arrConnectionParameters[countParameter];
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
            strConnectionURLParameter = "jdbc:ascendix:salesforce://?loginUrl="
                    + txtConnectionHostname.getText()
                    + ";https=true;api=51.0";
            strConnectionURL = strConnectionURLParameter;
        } else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("AWS-REDSHIFT")) {
            //AUTO JDBC jdbc:redshift://examplecluster.abc123xyz789.us-west-1.redshift.amazonaws.com:5439/dev
            String strConnectionURLParameter = "";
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
            if (strConnectionURLParameter.indexOf("#") >= 0) {
                String[] arrStringConnectionParameter = strConnectionURLParameter.split("#");
                for (int intCount = 0; intCount < arrStringConnectionParameter.length; intCount++)
                    if (intCount == 0)
                        strConnectionURLParameter = arrStringConnectionParameter[intCount];
                    else if (arrStringConnectionParameter[intCount].equals("SEND_KEEP_ALIVE"))
                        strConnectionURLParameter += (";TCPKeepAlive=true");
            }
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
            if ((txtConnectionHostname.getText() == null || txtConnectionHostname.getText().equals("")))
                strConnectionURLParameter += strConnectionURL.split("#")[0];
            else
                strConnectionURLParameter += txtConnectionHostname.getText();

            if ((txtConnectionPort.getText() != null && !txtConnectionPort.getText().equals("")))
                strConnectionURLParameter += ":"
                        + txtConnectionPort.getText();

            if (radFTPModeActive.isSelected())
                strConnectionURLParameter += "#ACTIVE_MODE"; //ACTIVE_MODE
            else if (radFTPModePassive.isSelected())
                strConnectionURLParameter += "#PASSIVE_MODE"; //PASSIVE_MODE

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

            if ((txtTunnelSSHPassword.getText() != null && !txtTunnelSSHPassword.getText().equals("")))
                try {
                    strConnectionURLParameter += "#TUNNEL_SSH_PASSWORD="
                            + launcherJETL.getEncryptDecrypt().encrypt(txtTunnelSSHPassword.getText());
                } catch (Exception ex) {
                    logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
                }
            if ((txtTunnelSSHPrivateKey.getText() != null && !txtTunnelSSHPrivateKey.getText().equals("")))
                strConnectionURLParameter += "#TUNNEL_SSH_PRIVATE_KEY="
                        + txtTunnelSSHPrivateKey.getText();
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

            if ((txtConnectionTableauSite.getText() != null && !txtConnectionTableauSite.getText().equals("")))
                strConnectionURLParameter += "||"
                        + txtConnectionTableauSite.getText();
            else
                strConnectionURLParameter += "||Default";

            if (((JiangComboItem) cmbTableauAuthenticationType.getSelectedItem()).getKey().equals("PAT")) {
                //Personal Access Token
                strConnectionURLParameter += "||PAT_NAME:"
                        + txtConnectionTableauPATTokenName.getText();
                try {
                    strConnectionURLParameter += "||PAT_SECRET:"
                            + launcherJETL.getEncryptDecrypt().encrypt(txtConnectionTableauPATTokenSecret.getText());
                } catch (Exception ex) {
                    logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
                }
            }
            strConnectionURL = strConnectionURLParameter;
        } else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("TWITTER")) {
            String strConnectionURLParameter = "";
            //Add Parameter to connectionURL
            if ((txtConnectionTwitterConsumerKey.getText() != null && !txtConnectionTwitterConsumerKey.getText().equals("")))
                strConnectionURLParameter += (strConnectionURLParameter.equals("") ? "" : "#") + "CONSUMER_KEY=" + txtConnectionTwitterConsumerKey.getText();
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

            // Layout is "gateway||JETL||enterpriseFlag||JETL||proxyFlag", read from each item's value field.
            // No selection or an empty value writes "N". Example: "gw||JETL||Y||JETL||N".
            if ((cmbWhatsAppFlagEnterpise.getSelectedItem() != null && !((JiangComboItem) cmbWhatsAppFlagEnterpise.getSelectedItem()).value.equals("")))
                strConnectionURLParameter += ("||JETL||") + ((JiangComboItem) cmbWhatsAppFlagEnterpise.getSelectedItem()).value;
            else
                strConnectionURLParameter += ("||JETL||N");

            if ((cmbWhatsAppFlagProxy.getSelectedItem() != null && !((JiangComboItem) cmbWhatsAppFlagProxy.getSelectedItem()).value.equals("")))
                strConnectionURLParameter += ("||JETL||") + ((JiangComboItem) cmbWhatsAppFlagProxy.getSelectedItem()).value;
            else
                strConnectionURLParameter += ("||JETL||N");
            strConnectionURL = strConnectionURLParameter;
        } else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("AZURE_STORAGE_BLOB")) {
            String strConnectionURLParameter = "";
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
            String strConnectionURLParameter = "";
            //Add Parameter to connectionURL
            String[] arrConnectionParameters = strConnectionURL.split("\\|\\|JETL\\|\\|");
            if (arrConnectionParameters.length >= 0)
                strConnectionURLParameter = "Region=" + ((JiangComboItem) cmbAwsAthenaRegion.getSelectedItem()).getKey();
            strConnectionURL = strConnectionURLParameter;
        } else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("JETL SERVER")) {
            String strConnectionURLParameter = "";
            strConnectionURLParameter = txtConnectionHostname.getText();

            if ((txtConnectionPort.getText() != null && !txtConnectionPort.getText().equals("")))
                strConnectionURLParameter += ":"
                        + txtConnectionPort.getText();

            if (chkEnableKeepAlive.isSelected())
                strConnectionURLParameter += "#SEND_KEEP_ALIVE";

            strConnectionURL = strConnectionURLParameter;
        }
        txtConnectionURL.setText(strConnectionURL);
    }

	public void getInfoFromConnectionURL() {
		String strConnectionURL = txtConnectionURL.getText();
		if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("ORACLE")) {
			String[] arrConnectionParameters = strConnectionURL.split(":");
			for (int countParameter = 0; countParameter < arrConnectionParameters.length; countParameter++) {
				if (countParameter == 3) { // Hostname, Port and SID/Servicename
					if (arrConnectionParameters[countParameter].startsWith("@(")) {
						// Hostname
						String strHostname = arrConnectionParameters[countParameter]
								.substring(arrConnectionParameters[countParameter].toUpperCase().indexOf("HOST") + 4);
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
							chkEnableKeepAlive.setSelected(true);
						}
					} else {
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
						txtConnectionPort.setText(arrConnectionParameters[countParameter]);
					}
				}
			}
			// Windows Authentication
			if (strConnectionURL.toUpperCase().indexOf("INTEGRATEDSECURITY=TRUE") > -1) {
				chkWindowsAuthentication.setSelected(true);
			}
		} else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("TERADATA")) {
			String[] arrConnectionParameters = strConnectionURL.split(":");
			for (int countParameter = 0; countParameter < arrConnectionParameters.length; countParameter++) {
				if (countParameter == 2) { // Hostname + Parameters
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
						// The database name ends at the first ";" or "#".
						txtConnectionDatabaseName.setText(arrConnectionParameters[countParameter]
								.substring(arrConnectionParameters[countParameter].indexOf("/") + 1).split("[;#]")[0]);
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
		} else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("HIVE-CLOUDERA")) {
			// The "#KEYTAB=..." Save writes last is read below, not into the database name.
			String[] arrConnectionParameters = strConnectionURL.replaceFirst("#KEYTAB.*", "").split(":");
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
			// KRB5 Realm
			if (strConnectionURL.indexOf("KrbRealm=") > -1) {
				// The +9 skips "KrbRealm=". The value ends at the next ";", at the "#KEYTAB" Save
				// writes after it, or at the end, and the key is matched case-sensitively.
				String strKrbRealTmp = strConnectionURL.substring(strConnectionURL.indexOf("KrbRealm=") + 9).split("[;#]")[0];
				txtConnectionKRB5Realm.setText(strKrbRealTmp);
			}
			// KRB5 KDC
			if (strConnectionURL.indexOf("KrbHostFQDN=") > -1) {
				// The +12 skips "KrbHostFQDN=". The value ends at the next ";", at the "#KEYTAB"
				// Save writes after it, or at the end.
				String strKrbKDCTmp = strConnectionURL.substring(strConnectionURL.indexOf("KrbHostFQDN=") + 12).split("[;#]")[0];
				txtConnectionKRB5KDC.setText(strKrbKDCTmp);
			}
			// KeyTab
			if (strConnectionURL.indexOf("#KEYTAB") > -1) {
				String strKeyTabTmp = strConnectionURL.substring(strConnectionURL.indexOf("#KEYTAB") + 8);
				txtConnectionKeytab.setText(strKeyTabTmp);
			}
		} else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("IMPALA-CLOUDERA")) {
			String[] arrConnectionParameters = strConnectionURL.replaceFirst("#KEYTAB.*", "").split(":");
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
			// KRB5 Realm, as Save writes it: ";KrbRealm=" up to the next ";" or "#"
			if (strConnectionURL.indexOf("KrbRealm=") > -1)
				txtConnectionKRB5Realm.setText(strConnectionURL.substring(strConnectionURL.indexOf("KrbRealm=") + 9).split("[;#]")[0]);
			// KRB5 KDC, as Save writes it: ";KrbHostFQDN=" up to the next ";" or "#"
			if (strConnectionURL.indexOf("KrbHostFQDN=") > -1)
				txtConnectionKRB5KDC.setText(strConnectionURL.substring(strConnectionURL.indexOf("KrbHostFQDN=") + 12).split("[;#]")[0]);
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
				// The path is what follows "//", as Save writes it after "jdbc:ucanaccess://". It
				// ends before the first ";" or at the end.
				txtConnectionAccessPath
						.setText(strConnectionURL.substring(strConnectionURL.indexOf("//") + 2,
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
					cmbAwsAthenaRegion.setSelectedItem(new JiangComboItem(
							arrConnectionParameters[countParameter].split("=")[1],
							arrConnectionParameters[countParameter].split("=")[1]));
				} else if (arrConnectionParameters[countParameter].toLowerCase().startsWith("s3outputlocation=")) {
					txtAwsAthenaS3Location.setText(arrConnectionParameters[countParameter].split("=")[1]);
				}
			}
		} else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("MONGODB")) {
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
						txtConnectionPort.setText("1533");
						txtConnectionDatabaseName.setText(arrConnectionParameters[countParameter].split("/")[0]);
					}
				} else if (arrConnectionParameters[countParameter].toLowerCase().startsWith("informixserver=")) {
					txtConnectionServerName.setText(arrConnectionParameters[countParameter].split("=")[1]);
				}
			}
		} else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("SALESFORCE-ASCENDIX")) {
			// The first 25 characters are dropped before splitting. The login URL, which Save
			// takes from the host field, runs from the first "=" to the next ";".
			String[] arrConnectionParameters = strConnectionURL.substring(25).split(":");
			for (int countParameter = 0; countParameter < arrConnectionParameters.length; countParameter++) {
				if (countParameter == 3) { // Hostname
					txtConnectionHostname.setText(
							arrConnectionParameters[countParameter].split("=")[1].split(";")[0]);
				} else if (arrConnectionParameters[countParameter].toLowerCase().startsWith("//?loginurl=")) {
					txtConnectionHostname.setText(strConnectionURL.substring(strConnectionURL.indexOf("=") + 1).split(";")[0]);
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
			String[] arrConnectionParameters = strConnectionURL.split("#");
			// Mode Active/Passive
			if (arrConnectionParameters.length > 1) {
				if (arrConnectionParameters[1].equals("ACTIVE_MODE")) {
					radFTPModeActive.setSelected(true);
				} else if (arrConnectionParameters[1].equals("PASSIVE_MODE")) {
					radFTPModePassive.setSelected(true);
				}
			}
			// Encryption
			if (arrConnectionParameters.length >= 3) {
				if (arrConnectionParameters[2].equals("IMPLICITY")) { // Implicity
					// The encryption combo is addressed by position, as Save writes it. EXPLICITY
					// gives 1 and IMPLICITY gives 2. TLS with IMPLICITY gives 2 and TLS otherwise 1.
					// SSL with IMPLICITY gives 4 and SSL otherwise 3. Anything else gives 0.
					cmbFTPEncryption.setSelectedIndex(2);
				} else if (arrConnectionParameters[2].equals("EXPLICITY")) { // Explicity
					cmbFTPEncryption.setSelectedIndex(1);
				} else if (arrConnectionParameters[2].equals("TLS")) {
					if (arrConnectionParameters[3].equals("IMPLICITY")) {
						cmbFTPEncryption.setSelectedIndex(2);
					} else {
						cmbFTPEncryption.setSelectedIndex(1);
					}
				} else if (arrConnectionParameters[2].equals("SSL")) {
					if (arrConnectionParameters[3].equals("IMPLICITY")) {
						cmbFTPEncryption.setSelectedIndex(4);
					} else {
						cmbFTPEncryption.setSelectedIndex(3);
					}
				} else {
					cmbFTPEncryption.setSelectedIndex(0); // None
				}
				// Timeout
				if (arrConnectionParameters.length == 5) {
					// With five segments, the last one is the timeout. With four, the fourth, and
					// with three (no encryption), the third counts as a timeout only when it is
					// all digits, so a variant such as IMPLICITY is not taken for one.
					txtFTPTimeout.setText(arrConnectionParameters[4]);
				} else if (arrConnectionParameters.length == 4 && StringUtils.isNumeric(arrConnectionParameters[3])) {
					txtFTPTimeout.setText(arrConnectionParameters[3]);
				} else if (arrConnectionParameters.length == 3 && StringUtils.isNumeric(arrConnectionParameters[2])) {
					txtFTPTimeout.setText(arrConnectionParameters[2]);
				}
			}
			// Hostname
			if (arrConnectionParameters[0].indexOf(":") > -1) {
				txtConnectionHostname
						.setText(arrConnectionParameters[0].substring(0, arrConnectionParameters[0].indexOf(":")));
				txtConnectionPort.setText(arrConnectionParameters[0].substring(arrConnectionParameters[0].indexOf(":") + 1));
			} else {
				txtConnectionHostname.setText(arrConnectionParameters[0]);
			}
		} else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("SFTP/SSH")) {
			String[] arrConnectionParameters = strConnectionURL.split("#");
			for (String strSSHParameter : arrConnectionParameters) {
				if (strSSHParameter.indexOf("PRIVATE_KEY") > -1
						&& strSSHParameter.indexOf("TUNNEL_SSH_PRIVATE_KEY") == -1) { // SSH Private Key
					txtPrivateKey
							.setText(strSSHParameter.substring(strSSHParameter.indexOf("PRIVATE_KEY") + 12));
				} else if (strSSHParameter.indexOf("TUNNEL_SSH_PRIVATE_KEY") > -1) {
					txtTunnelSSHPrivateKey.setText(
							strSSHParameter.substring(strSSHParameter.indexOf("TUNNEL_SSH_PRIVATE_KEY") + 23));
				} else if (strSSHParameter.indexOf("TUNNEL_SSH_SERVER") > -1) { // SSH Tunnel
					chkEnableSSHTunnel.setVisible(true);
					chkEnableSSHTunnel.doClick();
					txtTunnelSSHServer
							.setText(strSSHParameter.substring(strSSHParameter.indexOf("TUNNEL_SSH_SERVER") + 18));
				} else if (strSSHParameter.indexOf("TUNNEL_SSH_USER") > -1) { // SSH Tunnel User
					txtTunnelSSHUser
							.setText(strSSHParameter.substring(strSSHParameter.indexOf("TUNNEL_SSH_USER") + 16));
				} else if (strSSHParameter.indexOf("TUNNEL_SSH_PASSWORD") > -1) { // SSH Tunnel Password
					try {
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
						txtConnectionTableauSite.setText(arrConnectionParameters[1]);
					}
					// Personal Access Token (PAT), otherwise Basic authentication
					if (arrConnectionParameters.length >= 3 && arrConnectionParameters[2].startsWith("PAT_NAME:")) {
						txtConnectionTableauPATTokenName.setText(arrConnectionParameters[2].substring(9));
						if (arrConnectionParameters.length >= 4) {
							if (arrConnectionParameters[3].startsWith("PAT_SECRET:")) {
								try {
									txtConnectionTableauPATTokenSecret.setText(launcherJETL
											.getEncryptDecrypt().decrypt(arrConnectionParameters[3].substring(11)));
								} catch (Exception ex) {
									logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
								}
							}
						}
						cmbTableauAuthenticationType.setSelectedItem(new JiangComboItem("PAT","PAT"));
					} else {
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
				// authentication type changes, to Basic, unless Token with an MS Graph connection
				// is already chosen (the field then holds only the SharePoint URL).
				if (strConnectionURL.indexOf("||JETL||") > -1) {
					cmbSharePointAuthenticationType.setSelectedItem(new JiangComboItem("Token", "Token"));
					String[] arrConnectionParameters = strConnectionURL.split("\\|\\|JETL\\|\\|");
					txtConnectionURL.setText("");
					for (int countParameter = 0; countParameter < arrConnectionParameters.length; countParameter++) {
						if (countParameter == 0) { // MS Graph Connection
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
						txtMSGraphClientId.setText(txtUser.getText());
						txtMSGraphClientSecret.setText(txtPassword.getText());
					} catch (Exception ex) {
						logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
					}
				} else if (!(((JiangComboItem) cmbSharePointAuthenticationType.getSelectedItem()).getValue().equals("Token")
						&& cmbSharePoint365MSGraphConnection.getSelectedIndex() > 0)) {
					cmbSharePointAuthenticationType.setSelectedItem(new JiangComboItem("Basic", "Basic"));
				}
			} else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("MS-GRAPH")) {
				String[] arrConnectionParameters = strConnectionURL.split("\\|\\|JETL\\|\\|");
				for (int countParameter = 0; countParameter < arrConnectionParameters.length; countParameter++) {
					if (countParameter == 0) {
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
								JiangComboItem jciTmp = new JiangComboItem(
										arrConnectionParameters[countParameter].split("=")[1],
										arrConnectionParameters[countParameter].split("=")[1]);
								cmbAzureStorageDefaultEndPointProtocol.setSelectedItem(jciTmp);
							}
						} else {
							txtAzureStorageSASToken.setText(arrConnectionParameters[countParameter]);
						}
					} else if (countParameter == 3) {
						cmbAzureStorageBlobFlagProxy.setSelectedIndex(arrConnectionParameters[countParameter].equals("Y") ? 0 : 1);
					}
				}
			} else if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("AWS-S3")) {
				String[] arrConnectionParameters = strConnectionURL.split("\\|\\|JETL\\|\\|");
				for (int countParameter = 0; countParameter < arrConnectionParameters.length; countParameter++) {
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
	
	public String connectionTest() throws Exception {
		HashMap<String, String> mapConnectionTmp = getConnectionMap();
		
		String strResult = (String)JMainWindow.multiClient.connectionTest(JMainWindow.strUserName, mapConnectionTmp);
		
		/***** Preenche campo de token para conexoes com o Microsoft Graph *****/
		if (((JiangComboItem)cmbConnectionType.getSelectedItem()).getKey().equals("MS-GRAPH") && strResult.startsWith("true")) {
			String [] arrParameters = strResult.split("\\|\\|JETL\\|\\|");
			
			if (arrParameters.length >= 3) {
				txtMSGraphToken.setText(arrParameters[1]);
				txtMSGraphRefreshToken.setText(arrParameters[2]);
			}
		}
		
		return strResult;
	}

	/**
	 * The connection as the server takes it (the test sends it, Save stores it): id, name,
	 * connection string as the type builds it, driver class, user, plain password, type, initial
	 * SQL and comments.
	 */
	HashMap<String, String> getConnectionMap() {
		HashMap<String, String> mapConnectionTmp = new HashMap<>();
		mapConnectionTmp.put("id", "-1");
		mapConnectionTmp.put("nome", txtConnectionName.getText());
		
		if (((JiangComboItem)cmbConnectionType.getSelectedItem()).getKey().equals("BIG QUERY")) {
			String strConnectionURL = "";
			
			if (!txtBigQueryServiceAccount.getText().equals("")) {
				strConnectionURL = "SERVICE_ACCOUNT_ID="+ txtBigQueryServiceAccount.getText();
			}
			
			if (!txtBigQueryKeyPath.getText().equals("")) {
				strConnectionURL += "#KEY_PATH="+ txtBigQueryKeyPath.getText().replace("\\", "\\\\");
			}
			
			if (!txtBigQueryProject.getText().equals("")) {
				strConnectionURL += "#PROJECT="+ txtBigQueryProject.getText();
			}
			
			if (!txtBigQueryAdditionalProjects.getText().equals("")) {
				strConnectionURL += "#ADD_PROJECTS="+ txtBigQueryAdditionalProjects.getText();
			}

			if (((JiangComboItem)cmbBigQueryOAuthType.getSelectedItem()) != null && !((JiangComboItem)cmbBigQueryOAuthType.getSelectedItem()).value.equals("")) {
				strConnectionURL += "#OAUTH_TYPE="+ ((JiangComboItem)cmbBigQueryOAuthType.getSelectedItem()).value;
			}
			
			if (!txtBigQueryServerHost.getText().equals("")) {
				strConnectionURL += "#HOST="+ txtBigQueryServerHost.getText();
			}

			if (!txtBigQueryServerPort.getText().equals("")) {
				strConnectionURL += "#PORT="+ txtBigQueryServerPort.getText();
			}

			mapConnectionTmp.put("string-conexao", strConnectionURL);
		} else if (((JiangComboItem)cmbConnectionType.getSelectedItem()).getKey().equals("GOOGLE STORAGE")) {
			String strConnectionURL = "";
			
			if (!txtBigQueryServiceAccount.getText().equals("")) {
				strConnectionURL = "SERVICE_ACCOUNT_ID="+ txtBigQueryServiceAccount.getText();
			}
			
			if (!txtBigQueryKeyPath.getText().equals("")) {
				strConnectionURL += "#KEY_PATH="+ txtBigQueryKeyPath.getText().replace("\\", "\\\\");
			}
			
			if (((JiangComboItem)cmbBigQueryOAuthType.getSelectedItem()) != null && !((JiangComboItem)cmbBigQueryOAuthType.getSelectedItem()).value.equals("")) {
				strConnectionURL += "#OAUTH_TYPE="+ ((JiangComboItem)cmbBigQueryOAuthType.getSelectedItem()).value;
			}

			mapConnectionTmp.put("string-conexao", strConnectionURL);
		} else if (((JiangComboItem)cmbConnectionType.getSelectedItem()).getKey().equals("SHAREPOINT 365")) {
			String strConnectionURL = "";

			if (((JiangComboItem)cmbSharePointAuthenticationType.getSelectedItem()).getValue().equals("Token")) {
				strConnectionURL = ((JiangComboItem)cmbSharePoint365MSGraphConnection.getSelectedItem()).getValue()+ "||JETL||"+ txtConnectionURL.getText();
			} else {
				strConnectionURL = txtConnectionURL.getText();
			}
			
			mapConnectionTmp.put("string-conexao", strConnectionURL);
		} else if (((JiangComboItem)cmbConnectionType.getSelectedItem()).getKey().equals("MS-GRAPH")) {
			String strConnectionURL = "";

			strConnectionURL = txtMSGraphTenantId.getText()+ "||JETL||"+ txtMSGraphMSAccount.getText()+ "||JETL||"+ txtMSGraphAuthorizationURL.getText()+ "||JETL||"+ txtMSGraphToken.getText()+ "||JETL||"+ txtMSGraphRefreshToken.getText();
			
			mapConnectionTmp.put("string-conexao", strConnectionURL);
		} else if (((JiangComboItem)cmbConnectionType.getSelectedItem()).getKey().equals("AZURE_STORAGE_BLOB")) {
			String strConnectionURL = "";

			if (((JiangComboItem)cmbAzureStorageBlobAuthenticationType.getSelectedItem()).getKey().equals("AccountKey")) {
				/***** FORMAT *****/
				//AccountKey||JETL||<confidential-container>||JETL||DefaultEndpointsProtocol=http;EndpointSuffix=core.windows.net||JETL||<proxy Y/N>
				strConnectionURL = ((JiangComboItem)cmbAzureStorageBlobAuthenticationType.getSelectedItem()).getKey() +"||JETL||"+ txtAzureStorageBlobContainerName.getText()+ "||JETL||"+
						(((JiangComboItem)cmbAzureStorageDefaultEndPointProtocol.getSelectedItem()).getKey() != null && !((JiangComboItem)cmbAzureStorageDefaultEndPointProtocol.getSelectedItem()).getKey().equals("") ? "DefaultEndpointsProtocol="+ ((JiangComboItem)cmbAzureStorageDefaultEndPointProtocol.getSelectedItem()).getKey() : "")+ 
						(txtAzureStorageDefaultEndPointSuffix.getText() != null && !txtAzureStorageDefaultEndPointSuffix.getText().equals("") ? ";EndpointSuffix="+ txtAzureStorageDefaultEndPointSuffix.getText() : "")+ "||JETL||"+ ((JiangComboItem)cmbAzureStorageBlobFlagProxy.getSelectedItem()).value;
			} else {
				strConnectionURL = ((JiangComboItem)cmbAzureStorageBlobAuthenticationType.getSelectedItem()).getKey()+ "||JETL||"+ txtAzureStorageBlobContainerName.getText()+ "||JETL||"+ txtAzureStorageSASToken.getText()+ "||JETL||"+ ((JiangComboItem)cmbAzureStorageBlobFlagProxy.getSelectedItem()).value;
			}

			/***** Adiciona a string de conexao criada para post na API *****/
			mapConnectionTmp.put("string-conexao", strConnectionURL);
		} else {
			mapConnectionTmp.put("string-conexao", txtConnectionURL.getText());
		}
		
		mapConnectionTmp.put("driver-class", mapConnectionDriverClass.get(((JiangComboItem)cmbConnectionType.getSelectedItem()).getKey()));
		mapConnectionTmp.put("usuario", txtUser.getText());
		mapConnectionTmp.put("senha", txtPassword.getText());
		mapConnectionTmp.put("tipo-conexao", ((JiangComboItem)cmbConnectionType.getSelectedItem()).getKey());
		mapConnectionTmp.put("initial-sql", txtInitialSQL.getText());
		mapConnectionTmp.put("comments", txtConnectionComments.getText());
		
		return mapConnectionTmp;
	}

	/*
	 * Set while the fields are filled from the URL, so that their change listeners do not
	 * rebuild the URL half way.
	 */
	boolean blnReadingConnectionURL = false;

	/**
	 * Adds a row to the form: its label (message key, or "" for none), its field and the types
	 * that show it ("|TYPE|TYPE|", or "" for all). The fields of a type rebuild the URL when they
	 * change.
	 */
	void addConnectionRow(String strLabelKey, JComponent componentRow, String strConnectionTypes) {
		lstConnectionRows.add(new Object[] {JiangUtils.formLabel(strLabelKey), componentRow, strConnectionTypes});

		if (!strConnectionTypes.equals("")) {
			for (Component componentField : componentRow instanceof WebPanel ? componentRow.getComponents() : new Component[] {componentRow}) {
				if (componentField instanceof JTextComponent) {
					componentField.addKeyListener(new KeyAdapter() {
						@Override
						public void keyReleased(KeyEvent arg0) {
							buildConnectionURL();
						}
					});
				} else if (componentField instanceof AbstractButton && !(componentField instanceof WebButton)) {
					((AbstractButton) componentField).addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent arg0) {
							buildConnectionURL();
						}
					});
				} else if (componentField instanceof WebComboBox) {
					((WebComboBox) componentField).addItemListener(new ItemListener() {
						public void itemStateChanged(ItemEvent e) {
							if (e.getStateChange() == ItemEvent.SELECTED) {
								buildConnectionURL();
							}
						}
					});
				}
			}
		}
	}

	/**
	 * Shows the rows of the selected connection type and hides the others.
	 */
	void showConnectionType() {
		JiangUtils.formShowRows(panelConnection, lstConnectionRows, ((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey());
	}

	/**
	 * The URL from the fields: updateConnectionURL for the JDBC and server types; the
	 * "#"-separated settings for Google Analytics (as GoogleAnalyticsUtils reads them).
	 */
	void buildConnectionURL() {
		if (blnReadingConnectionURL) {
			return;
		}
		try {
			updateConnectionURL();
			if (((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey().equals("GOOGLE ANALYTICS")) {
				txtConnectionURL.setText("SERVICE_ACCOUNT_ID=" + txtServiceAccountEmail.getText() + "#P12_FILE=" + txtGoogleAnalyticsP12.getText()
						+ (cmbGoogleAnalyticsAccount.getSelectedItem() != null ? "#ACCOUNT_ID=" + ((JiangComboItem) cmbGoogleAnalyticsAccount.getSelectedItem()).getValue() : "")
						+ (cmbGoogleAnalyticsProperty.getSelectedItem() != null ? "#PROPERTY_ID=" + ((JiangComboItem) cmbGoogleAnalyticsProperty.getSelectedItem()).getValue() : "")
						+ (cmbGoogleAnalyticsProfile.getSelectedItem() != null ? "#PROFILE_ID=" + ((JiangComboItem) cmbGoogleAnalyticsProfile.getSelectedItem()).getValue() : ""));
			}
		} catch (Exception ex) {
			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
		}
	}

	/**
	 * The fields from the URL: getInfoFromConnectionURL, and the "#"-separated KEY=value settings
	 * of the Google types (connectionTest writes those of BigQuery and Google Storage).
	 */
	void readConnectionURL() {
		blnReadingConnectionURL = true;
		try {
			getInfoFromConnectionURL();
			String strConnectionType = ((JiangComboItem) cmbConnectionType.getSelectedItem()).getKey();
			if (strConnectionType.equals("BIG QUERY") || strConnectionType.equals("GOOGLE STORAGE") || strConnectionType.equals("GOOGLE ANALYTICS")) {
				for (String strParameter : txtConnectionURL.getText().split("#")) {
					String strValue = strParameter.indexOf("=") > -1 ? strParameter.substring(strParameter.indexOf("=") + 1) : "";
					switch (strParameter.indexOf("=") > -1 ? strParameter.substring(0, strParameter.indexOf("=")) : "") {
						case "SERVICE_ACCOUNT_ID": txtBigQueryServiceAccount.setText(strValue); txtServiceAccountEmail.setText(strValue); break;
						case "KEY_PATH": txtBigQueryKeyPath.setText(strValue.replace("\\\\", "\\")); break;
						case "PROJECT": txtBigQueryProject.setText(strValue); break;
						case "ADD_PROJECTS": txtBigQueryAdditionalProjects.setText(strValue); break;
						case "OAUTH_TYPE": cmbBigQueryOAuthType.setSelectedItem(new JiangComboItem(strValue, strValue)); break;
						case "HOST": txtBigQueryServerHost.setText(strValue); break;
						case "PORT": txtBigQueryServerPort.setText(strValue); break;
						case "P12_FILE": txtGoogleAnalyticsP12.setText(strValue); break;
						case "ACCOUNT_ID": selectGoogleAnalyticsItem(cmbGoogleAnalyticsAccount, strValue); break;
						case "PROPERTY_ID": selectGoogleAnalyticsItem(cmbGoogleAnalyticsProperty, strValue); break;
						case "PROFILE_ID": selectGoogleAnalyticsItem(cmbGoogleAnalyticsProfile, strValue); break;
						default: break;
					}
				}
			}
		} catch (Exception ex) {
			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
		} finally {
			blnReadingConnectionURL = false;
		}
	}

	/**
	 * Selects the entry of that id in a Google Analytics list; one not loaded yet is added, shown
	 * by its id.
	 */
	void selectGoogleAnalyticsItem(WebComboBox cmbGoogleAnalytics, String strId) {
		for (int contadorItem = 0; contadorItem < cmbGoogleAnalytics.getItemCount(); contadorItem++) {
			if (((JiangComboItem) cmbGoogleAnalytics.getItemAt(contadorItem)).getValue().equals(strId)) {
				cmbGoogleAnalytics.setSelectedIndex(contadorItem);
				return;
			}
		}
		JiangComboItem itemGoogleAnalytics = new JiangComboItem(strId, strId);
		cmbGoogleAnalytics.addItem(itemGoogleAnalytics);
		cmbGoogleAnalytics.setSelectedItem(itemGoogleAnalytics);
	}
}
