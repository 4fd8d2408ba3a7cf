package com.alnora.etl.client.desktop.common;
import com.alee.laf.combobox.WebComboBox;
import com.alee.laf.text.WebEditorPane;
import com.alee.laf.text.WebPasswordField;
import com.alee.laf.text.WebTextField;
import java.util.HashMap;

public class PanelConnection {
	
	WebTextField txtConnectionName;
	WebTextField txtConnectionURL;
	WebTextField txtUser;
	WebTextField txtBigQueryServiceAccount;
	WebTextField txtBigQueryKeyPath;
	WebTextField txtBigQueryProject;
	WebTextField txtBigQueryAdditionalProjects;
	WebTextField txtBigQueryServerHost;
	WebTextField txtBigQueryServerPort;
	WebTextField txtMSGraphTenantId;
	WebTextField txtMSGraphMSAccount;
	WebTextField txtMSGraphAuthorizationURL;
	WebTextField txtMSGraphToken;
	WebTextField txtMSGraphRefreshToken;
	WebTextField txtAzureStorageBlobContainerName;
	WebTextField txtAzureStorageDefaultEndPointSuffix;
	WebTextField txtAzureStorageSASToken;

	WebEditorPane txtInitialSQL;
	WebEditorPane txtConnectionComments;
	WebPasswordField txtPassword;
	WebComboBox cmbConnectionType;
	WebComboBox cmbBigQueryOAuthType;
	WebComboBox cmbAzureStorageBlobAuthenticationType;
	WebComboBox cmbAzureStorageDefaultEndPointProtocol;
	WebComboBox cmbSharePointAuthenticationType;
	WebComboBox cmbSharePoint365MSGraphConnection;
	
	HashMap<String, String> mapConnectionDriverClass;
	
	/**
	 * Builds the request map from the form, asks the server to test the connection and returns its
	 * reply. On a successful MS-GRAPH test it also fills the token fields from that reply.
	 */
	public String connectionTest() throws Exception {
		HashMap<String, String> mapConnectionTmp = new HashMap<>();
		mapConnectionTmp.put("id", "-1");
		mapConnectionTmp.put("nome", txtConnectionName.getText());
		
		if (((JiangComboItem)cmbConnectionType.getSelectedItem()).getKey().equals("BIG QUERY")) {
			String strConnectionURL = "";
			
			// Parameters are "#"-separated KEY=value pairs, and empty fields are left out. Only
			// the first pair has no leading "#", so an empty service account makes the string
			// start with "#".
			if (!txtBigQueryServiceAccount.getText().equals("")) {
				strConnectionURL = "SERVICE_ACCOUNT_ID="+ txtBigQueryServiceAccount.getText();
			}
			
			if (!txtBigQueryKeyPath.getText().equals("")) {
				// Each backslash is doubled, so C:\keys\a.json is sent as C:\\keys\\a.json.
				strConnectionURL += "#KEY_PATH="+ txtBigQueryKeyPath.getText().replace("\\", "\\\\");
			}
			
			if (!txtBigQueryProject.getText().equals("")) {
				strConnectionURL += "#PROJECT="+ txtBigQueryProject.getText();
			}
			
			if (!txtBigQueryAdditionalProjects.getText().equals("")) {
				strConnectionURL += "#ADD_PROJECTS="+ txtBigQueryAdditionalProjects.getText();
			}

			// The selection can be null when nothing is chosen. In that case, or when its value is
			// empty, OAUTH_TYPE is omitted.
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

			if (!txtBigQueryServerHost.getText().equals("")) {
				mapConnectionTmp.put("string-conexao", strConnectionURL);
			}
		} else if (((JiangComboItem)cmbConnectionType.getSelectedItem()).getKey().equals("SHAREPOINT 365")) {
			String strConnectionURL = "";

			if (((JiangComboItem)cmbSharePointAuthenticationType.getSelectedItem()).getValue().equals("Token")) {
				// In Token mode the value of the selected MS Graph connection comes before the
				// URL.
				strConnectionURL = ((JiangComboItem)cmbSharePoint365MSGraphConnection.getSelectedItem()).getValue()+ "||JETL||"+ txtConnectionURL.getText();
			} else {
				strConnectionURL = txtConnectionURL.getText();
			}
			
			mapConnectionTmp.put("string-conexao", strConnectionURL);
		} else if (((JiangComboItem)cmbConnectionType.getSelectedItem()).getKey().equals("MS-GRAPH")) {
			String strConnectionURL = "";

			// All five fields are always joined, even empty ones, so each value keeps a fixed
			// position. The order must match whoever splits it.
			strConnectionURL = txtMSGraphTenantId.getText()+ "||JETL||"+ txtMSGraphMSAccount.getText()+ "||JETL||"+ txtMSGraphAuthorizationURL.getText()+ "||JETL||"+ txtMSGraphToken.getText()+ "||JETL||"+ txtMSGraphRefreshToken.getText();
			
			mapConnectionTmp.put("string-conexao", strConnectionURL);
		} else if (((JiangComboItem)cmbConnectionType.getSelectedItem()).getKey().equals("AZURE_STORAGE_BLOB")) {
			String strConnectionURL = "";

			if (((JiangComboItem)cmbAzureStorageBlobAuthenticationType.getSelectedItem()).getKey().equals("AccountKey")) {
				/***** FORMAT *****/
				//AccountKey||JETL||<confidential-container>||JETL||DefaultEndpointsProtocol=http;EndpointSuffix=core.windows.net
				strConnectionURL = ((JiangComboItem)cmbAzureStorageBlobAuthenticationType.getSelectedItem()).getKey() +"||JETL||"+ txtAzureStorageBlobContainerName.getText()+ "||JETL||"+
						(((JiangComboItem)cmbAzureStorageDefaultEndPointProtocol.getSelectedItem()).getKey() != null && !((JiangComboItem)cmbAzureStorageDefaultEndPointProtocol.getSelectedItem()).getKey().equals("") ? "DefaultEndpointsProtocol="+ ((JiangComboItem)cmbAzureStorageDefaultEndPointProtocol.getSelectedItem()).getKey() : "")+ 
						(txtAzureStorageDefaultEndPointSuffix.getText() != null && !txtAzureStorageDefaultEndPointSuffix.getText().equals("") ? ";EndpointSuffix="+ txtAzureStorageDefaultEndPointSuffix.getText() : "");
			} else {
				strConnectionURL = ((JiangComboItem)cmbAzureStorageBlobAuthenticationType.getSelectedItem()).getKey()+ "||JETL||"+ txtAzureStorageBlobContainerName.getText()+ "||JETL||"+ txtAzureStorageSASToken.getText();
			}

			/***** Adiciona a string de conexao criada para post na API *****/
			mapConnectionTmp.put("string-conexao", strConnectionURL);
		} else {
			mapConnectionTmp.put("string-conexao", txtConnectionURL.getText());
		}
		
		// If no driver is mapped for the type key, "driver-class" is stored as null.
		mapConnectionTmp.put("driver-class", mapConnectionDriverClass.get(((JiangComboItem)cmbConnectionType.getSelectedItem()).getKey()));
		mapConnectionTmp.put("usuario", txtUser.getText());
		mapConnectionTmp.put("senha", txtPassword.getText());
		mapConnectionTmp.put("tipo-conexao", ((JiangComboItem)cmbConnectionType.getSelectedItem()).getKey());
		mapConnectionTmp.put("initial-sql", txtInitialSQL.getText());
		mapConnectionTmp.put("comments", txtConnectionComments.getText());
		
		String strResult = (String)JMainWindow.multiClient.connectionTest(JMainWindow.strUserName, mapConnectionTmp);
		
		/***** Preenche campo de token para conexoes com o Microsoft Graph *****/
		if (((JiangComboItem)cmbConnectionType.getSelectedItem()).getKey().equals("MS-GRAPH") && strResult.startsWith("true")) {
			// split takes a regex, so the pipes are escaped. For example
			// "true||JETL||tok||JETL||ref" splits into ["true", "tok", "ref"], and index 0 is the
			// status.
			String [] arrParameters = strResult.split("\\|\\|JETL\\|\\|");
			
			// With fewer than three parts the token fields are left as they are.
			if (arrParameters.length >= 3) {
				txtMSGraphToken.setText(arrParameters[1]);
				txtMSGraphRefreshToken.setText(arrParameters[2]);
			}
		}
		
		return strResult;
	}
}
