package com.alnora.etl.client.desktop.common;

import com.alee.laf.button.WebButton;
import com.alee.laf.combobox.WebComboBox;
import com.alee.laf.label.WebLabel;
import com.alee.laf.panel.WebPanel;
import com.alee.laf.rootpane.WebFrame;
import com.alee.laf.scroll.WebScrollPane;
import com.alee.laf.spinner.WebSpinner;
import com.alee.laf.text.WebPasswordField;
import com.alee.laf.text.WebTextField;
import java.util.HashMap;

import org.apache.log4j.Logger;
import org.noos.xing.mydoggy.Content;
import org.noos.xing.mydoggy.ContentManager;

public class JServerPreferences extends WebFrame {
	/**
	 * Changing this UID stops frames serialized under the old value from deserializing, because
	 * WebFrame is a Swing component and therefore Serializable.
	 */
	private static final long serialVersionUID = -8960350196724016031L;
	WebPanel panelPreference;
	WebScrollPane scrollPanePreference;
	
	WebLabel lblUpdateURL;
	WebLabel lblCheckUpdateOnStart;
	WebLabel lblSMTPServer;
	WebLabel lblSMTPServerPort;
	WebLabel lblSMTPServerUser;
	WebLabel lblSMTPServerPassword;
	WebLabel lblRefreshMinuteHour;
	WebLabel lblProxyServer;
	WebLabel lblProxyServerPort;
	WebLabel lblProxyUser;
	WebLabel lblProxyPassword;
	WebLabel lblOracleSQLLoader;
	WebLabel lblAutoScheduleAfterRefresh;
	WebLabel lblRefreshWarningMail;
	WebLabel lblRefreshMail;
	WebLabel lblRefreshWarningSMS;
	WebLabel lblRefreshSMS;
	WebLabel lblURLSMS;
	WebLabel lblRestartJobAfterRefresh;
	WebLabel lblIntervalHourGarbageCollection;
	WebLabel lblKeepLogDays;
	WebLabel lblKeepLogDetailDays;
	WebLabel lblKeepBackupDays;
	WebLabel lblKeepLogAtLeastExecutions;
	WebLabel lblBypassJobDisabledConnection;
	WebLabel lblMaxParallelJobs;
	WebLabel lblIntervalSecondsSystemMonitorCollection;
	WebLabel lblKeepSystemMonitorHistoryDays;
	WebLabel lblKeepModificationsHistoryDays;
	WebLabel lblKeepAtLeastModificationInHistory;
	WebLabel lblThreadSocketClientAmount;
	WebLabel lblWarningDaysBeforeLoginExpire;
	WebLabel lblServerName;
	WebLabel lblServerMetadataStringConnection;
	WebLabel lblServerMetadataDriverClass;
	WebLabel lblServerMetadataUser;
	WebLabel lblServerMetadataPassword;
	WebLabel lblServerJETLPort;
	WebLabel lblCacheServerJETLPort;
	WebLabel lblServerJETLEnableWebPort;
	WebLabel lblServerJETLWebPort;
	WebLabel lblServerJETLWebProtocol;
	WebLabel lblServerJETLWebKeyAlias;
	WebLabel lblServerJETLWebKeyPassword;
	WebLabel lblServerJETLWebKeyFile;
	WebLabel lblServerJETLWebAuthType;
	WebLabel lblServerJETLWebWAExternalURL;
	WebLabel lblServerJETLWebLoginURL;
	WebLabel lblServerJETLWebAccessManagerOauthLoginExternalURL;
	WebLabel lblServerJETLWebAccessManagerOauthClientID;
	WebLabel lblServerJETLWebAccessManagerOauthClientSecret;
	WebLabel lblServerJETLWebAccessManagerOauthLogoutExternalURL;
	WebLabel lblRefreshWhatsApp;
	WebLabel lblDefaultWhatsAppConnection;
	WebLabel lblDefaultWhatsAppMessageType;
	WebLabel lblDefaultWhatsAppNumberGroupCreator;
	WebLabel lblRefreshMSTeams;
	WebLabel lblDefaultMSTeamsConnection;
	WebLabel lblDefaultMSTeamsMessageType;
	WebLabel lblDefaultMSTeamsChatId;
	
	WebLabel lblWebServerVMArgs;
	WebLabel lblCacheServerVMArgs;
	WebLabel lblJobETLVMArgs;
	WebLabel lblJobSQLVMArgs;
	WebLabel lblJobExportVMArgs;
	WebLabel lblJobTransmissionVMArgs;
	WebLabel lblJobEmailVMArgs;
	WebLabel lblJobSMSVMArgs;
	WebLabel lblJobRebuildIndexVMArgs;
	WebLabel lblJobTableauVMArgs;
	WebLabel lblJobGoogleAnalyticsVMArgs;
	WebLabel lblJobTwitterVMArgs;
	WebLabel lblJobSharePointVMArgs;
	WebLabel lblJobCleanupVMArgs;
	WebLabel lblJobLoaderVMArgs;
	WebLabel lblJobShellVMArgs;
	WebLabel lblJobSqoopVMArgs;
	WebLabel lblJobSparkVMArgs;
	WebLabel lblJobWebServiceVMArgs;
	WebLabel lblJobWhatsAppVMArgs;
	WebLabel lblJobMSTeamsVMArgs;
	WebLabel lblJobAlertVMArgs;
	WebLabel lblJobDeployVMArgs;
	WebLabel lblJobBrowserVMArgs;
	WebLabel lblJobOSCommandVMArgs;
	WebLabel lblJobRestAPIVMArgs;
	WebLabel lblJobNodeVMArgs;
	WebLabel lblShowYarnLogsVMArgs;
	WebLabel lblKillYarnAppVMArgs;
	WebLabel lblJobDefaultVMArgs;
	
	WebLabel lblTabCmd;
	WebLabel lblSparkSubmitDefault;
	WebLabel lblSparkSubmit2;
	WebLabel lblSparkSubmit3;
	WebLabel lblDefaultMailSender;
	
	WebTextField txtUpdateURL;
	WebTextField txtProxyServer;
	WebTextField txtProxyServerPort;
	WebTextField txtProxyUser;
	/**
	 * Every secret in this frame uses WebPasswordField, so typed characters are masked. Any new
	 * password, secret or key field should use the same type to stay masked.
	 */
	WebPasswordField txtProxyPassword;
	WebTextField txtSMTPServer;
	WebTextField txtSMTPServerPort;
	WebTextField txtSMTPServerUser;
	WebPasswordField txtSMTPServerPassword;
	WebTextField txtRefreshMinuteHour;
	WebTextField txtOracleSQLLoader;
	WebTextField txtRefreshWarningMail;
	WebTextField txtRefreshMail;
	WebTextField txtRefreshWarningSMS;
	WebTextField txtRefreshSMS;
	WebTextField txtURLSMS;
	WebTextField txtIntervalHourGarbageCollection;
	WebTextField txtTabCmd;
	WebTextField txtSparkSubmitDefault;
	WebTextField txtSparkSubmit2;
	WebTextField txtSparkSubmit3;
	WebTextField txtDefaultMailSender;
	WebTextField txtServerJETLWebWAExternalURL;
	WebTextField txtServerJETLWebLoginURL;
	WebTextField txtServerJETLWebAccessManagerOauthLoginExternalURL;
	WebTextField txtServerJETLWebAccessManagerOauthClientID;
	WebPasswordField txtServerJETLWebAccessManagerOauthClientSecret;
	WebTextField txtServerJETLWebAccessManagerOauthLogoutExternalURL;
	WebTextField txtServerName;
	WebTextField txtServerMetadataStringConnection;
	WebComboBox cmbServerMetadataDriverClass;
	WebTextField txtServerMetadataUser;
	WebPasswordField txtServerMetadataPassword;
	WebTextField txtServerJETLPort;
	WebTextField txtCacheServerJETLPort;
	WebComboBox cmbServerJETLEnableWebPort;
	WebTextField txtServerJETLWebPort;
	WebComboBox cmbServerJETLWebProtocol;
	WebTextField txtServerJETLWebKeyAlias;
	WebPasswordField txtServerJETLWebKeyPassword;
	WebTextField txtServerJETLWebKeyFile;
	WebTextField txtRefreshWhatsApp;
	WebComboBox cmbDefaultWhatsAppConnection;
	WebComboBox cmbDefaultWhatsAppType;
	WebTextField txtDefaultWhatsAppNumberGroupCreator;
	WebButton btnReloadWhatsAppConnection;
	WebTextField txtRefreshMSTeams;
	WebTextField txtDefaultMSTeamsChatId;
	WebComboBox cmbDefaultMSTeamsConnection;
	WebComboBox cmbDefaultMSTeamsType;
	WebButton btnReloadMSTeamsConnection;
	WebButton btnReloadMSTeamsChatId;
	
	WebTextField txtWebServerVMArgs;
	WebTextField txtCacheServerVMArgs;
	WebTextField txtJobETLVMArgs;
	WebTextField txtJobSQLVMArgs;
	WebTextField txtJobExportVMArgs;
	WebTextField txtJobTransmissionVMArgs;
	WebTextField txtJobEmailVMArgs;
	WebTextField txtJobSMSVMArgs;
	WebTextField txtJobRebuildIndexVMArgs;
	WebTextField txtJobTableauVMArgs;
	WebTextField txtJobGoogleAnalyticsVMArgs;
	WebTextField txtJobTwitterVMArgs;
	WebTextField txtJobSharePointVMArgs;
	WebTextField txtJobCleanupVMArgs;
	WebTextField txtJobLoaderVMArgs;
	WebTextField txtJobShellVMArgs;
	WebTextField txtJobSqoopVMArgs;
	WebTextField txtJobSparkVMArgs;
	WebTextField txtJobWebServiceVMArgs;
	WebTextField txtJobWhatsAppVMArgs;
	WebTextField txtJobMSTeamsVMArgs;
	WebTextField txtJobAlertVMArgs;
	WebTextField txtJobDeployVMArgs;
	WebTextField txtJobBrowserVMArgs;
	WebTextField txtJobOSCommandVMArgs;
	WebTextField txtJobRestAPIVMArgs;
	WebTextField txtJobNodeVMArgs;
	WebTextField txtShowYarnLogsVMArgs;
	WebTextField txtKillYarnAppVMArgs;
	WebTextField txtJobDefaultVMArgs;
	
	
	WebComboBox cmbCheckUpdateOnStart;
	WebComboBox cmbAutoScheduleAfterRefresh;
	WebComboBox cmbRestartJobAfterRefresh;
	WebComboBox cmbBypassJobDisabledConnection;
	WebComboBox cmbServerJETLWebAuthType;
	WebSpinner spnMaxParallelJobs;
	WebSpinner spnIntervalSecondsSystemMonitorCollection;
	WebSpinner spnKeepSystemMonitorHistoryDays;
	WebSpinner spnKeepModificationsHistoryDays;
	WebSpinner spnKeepAtLeastModificationInHistory;
	WebSpinner spnThreadSocketClientAmount;
	WebSpinner spnWarningDaysBeforeLoginExpire;
	WebSpinner spnKeepLogDays;
	WebSpinner spnKeepLogDetailDays;
	WebSpinner spnKeepBackupDays;
	WebSpinner spnKeepLogAtLeastExecutions;
	/**
	 * This button and the next one sit beside masked fields. Clear text should come only from an
	 * explicit user action, never from any default.
	 */
	WebButton btnShowPassword;
	WebButton btnShowAccessManagerOauthClientSecret;
	
	/**
	 * This flag starts false and is a plain field with no synchronization. Read and write it only
	 * on one thread, such as the event dispatch thread.
	 */
	boolean blnReloadConnectionRunning = false;
	ContentManager contentManager = null;
	Content content = null;
	
	/**
	 * This is a primitive field, so it is false until code sets it.
	 */
	boolean blnSuccess;
	/**
	 * Neither settings map has an initializer, so both are null until assigned. Code reading them
	 * earlier must check for null. HashMap keeps no key order and is not synchronized.
	 */
	HashMap<String, String> mapClientSettings;
	HashMap<String, String> mapServerSettings;
	JLoading jLoading;
	/**
	 * The logger is static, so every instance shares it.
	 */
	static Logger logger = Logger.getLogger(JServerPreferences.class);
	
	/**
	 * The connection holders start as "0", while the message-type holders start empty. Code that
	 * checks for an unset value must treat those two starting values differently.
	 */
	String strDefaultWhatsAppConnectionTmp="0";
	String strDefaultWhatsAppMessageTypeTmp="";
	String strDefaultMSTeamsConnectionTmp="0";
	String strDefaultMSTeamsMessageTypeTmp="";
	String strRefreshMSTeamsTmp="";
	
	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			JServerPreferences dialog = new JServerPreferences();
			// With DISPOSE_ON_CLOSE, closing the window releases it without ending the JVM. The
			// process exits only when no other windows or non-daemon threads remain.
			dialog.setDefaultCloseOperation(WebFrame.DISPOSE_ON_CLOSE);
			// The frame is shown only after its close behaviour is set, so the first close already
			// uses DISPOSE_ON_CLOSE.
			dialog.setVisible(true);
		} catch (Exception e) {
			// Construction or display failures are only printed here and are not rethrown, so main
			// returns normally.
			e.printStackTrace();
		}
	}
	
}
