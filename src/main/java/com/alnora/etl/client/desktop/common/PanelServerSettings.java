package com.alnora.etl.client.desktop.common;

import com.alee.laf.button.WebButton;
import com.alee.laf.combobox.WebComboBox;
import com.alee.laf.label.WebLabel;
import com.alee.laf.panel.WebPanel;
import com.alee.laf.scroll.WebScrollPane;
import com.alee.laf.spinner.WebSpinner;
import com.alee.laf.text.WebPasswordField;
import com.alee.laf.text.WebTextField;
import com.alnora.etl.common.Logger;

import org.noos.xing.mydoggy.Content;
import org.noos.xing.mydoggy.ContentManager;

/**
 * Holds the input components for the server settings screen, grouped by widget type. Every field
 * is package-private, so other classes in this package can read and change them directly.
 */
public class PanelServerSettings {

    // Components
    WebPanel panelPreference;
    WebScrollPane scrollPanePreference;
    /**
     * Each label is named lbl plus the setting, and its input uses the same setting name with a
     * txt, cmb or spn prefix. The WhatsApp and MS Teams message-type labels pair with
     * cmbDefaultWhatsAppType and cmbDefaultMSTeamsType, whose names drop "Message".
     */
    WebLabel lblSMTPServer, lblSMTPServerPort, lblSMTPServerUser,
            lblSMTPServerPassword, lblRefreshMinuteHour, lblOracleSQLLoader,
            lblAutoScheduleAfterRefresh, lblRefreshWarningMail, lblRefreshMail,
            lblRefreshWarningSMS, lblRefreshSMS, lblURLSMS, lblRestartJobAfterRefresh,
            lblIntervalHourGarbageCollection, lblKeepLogDays, lblKeepLogDetailDays, lblKeepLogAtLeastExecutions,
            lblKeepBackupDays, lblTabCmd, lblSparkSubmitDefault,
            lblSparkSubmit2, lblSparkSubmit3, lblDefaultMailSender, lblBypassJobDisabledConnection, lblMaxParallelJobs,
            lblIntervalSecondsSystemMonitorCollection, lblKeepSystemMonitorHistoryDays, lblKeepModificationsHistoryDays,
            lblKeepAtLeastModificationInHistory, lblThreadSocketClientAmount, lblWarningDaysBeforeLoginExpire, lblServerName,
            lblServerMetadataStringConnection, lblServerMetadataDriverClass,
            lblServerMetadataUser, lblServerMetadataPassword, lblServerJETLPort,
            lblCacheServerJETLPort, lblServerJETLEnableWebPort, lblServerJETLWebPort, lblServerJETLWebProtocol, lblServerJETLWebKeyAlias,
            lblServerJETLWebKeyPassword, lblServerJETLWebKeyFile, lblServerJETLWebAuthType, lblServerJETLWebWAExternalURL,
            lblServerJETLWebLoginURL, lblServerJETLWebAccessManagerOauthLoginExternalURL, lblServerJETLWebAccessManagerOauthClientID, lblServerJETLWebAccessManagerOauthClientSecret, lblServerJETLWebAccessManagerOauthLogoutExternalURL,
            lblRefreshWhatsApp, lblDefaultWhatsAppConnection, lblDefaultWhatsAppMessageType, lblDefaultWhatsAppNumberGroupCreator,
            lblRefreshMSTeams, lblDefaultMSTeamsConnection, lblDefaultMSTeamsMessageType, lblDefaultMSTeamsChatId,
            lblWebServerVMArgs, lblCacheServerVMArgs, lblJobETLVMArgs, lblJobSQLVMArgs, lblJobExportVMArgs,
            lblJobTransmissionVMArgs, lblJobEmailVMArgs, lblJobSMSVMArgs, lblJobRebuildIndexVMArgs, lblJobTableauVMArgs,
            lblJobGoogleAnalyticsVMArgs, lblJobTwitterVMArgs, lblJobSharePointVMArgs, lblJobCleanupVMArgs, lblJobLoaderVMArgs,
            lblJobShellVMArgs, lblJobSparkVMArgs, lblJobSqoopVMArgs, lblJobWebServiceVMArgs, lblJobWhatsAppVMArgs, lblJobMSTeamsVMArgs, lblJobAlertVMArgs, lblJobDeployVMArgs,
            lblJobBrowserVMArgs, lblJobOSCommandVMArgs, lblJobRestAPIVMArgs, lblJobNodeVMArgs, lblShowYarnLogsVMArgs, lblKillYarnAppVMArgs, lblJobDefaultVMArgs;
    WebTextField txtSMTPServer, txtSMTPServerPort, txtSMTPServerUser, txtRefreshMinuteHour,
            txtOracleSQLLoader, txtRefreshWarningMail, txtRefreshMail,
            txtRefreshWarningSMS, txtRefreshSMS, txtURLSMS, txtIntervalHourGarbageCollection,
            txtTabCmd, txtSparkSubmitDefault, txtSparkSubmit2, txtSparkSubmit3,
            txtDefaultMailSender, txtServerJETLWebWAExternalURL, txtServerJETLWebLoginURL, txtServerJETLWebAccessManagerOauthLoginExternalURL, txtServerJETLWebAccessManagerOauthClientID,
             txtServerJETLWebAccessManagerOauthLogoutExternalURL, txtServerName, txtServerMetadataStringConnection,
            txtServerMetadataUser, txtServerJETLPort, txtCacheServerJETLPort, txtServerJETLWebPort, txtServerJETLWebKeyAlias,
            txtServerJETLWebKeyFile, txtRefreshWhatsApp, txtDefaultWhatsAppNumberGroupCreator, txtRefreshMSTeams, txtDefaultMSTeamsChatId,
            txtWebServerVMArgs, txtCacheServerVMArgs, txtJobETLVMArgs, txtJobSQLVMArgs, txtJobExportVMArgs,
            txtJobTransmissionVMArgs, txtJobEmailVMArgs, txtJobSMSVMArgs, txtJobRebuildIndexVMArgs, txtJobTableauVMArgs,
            txtJobGoogleAnalyticsVMArgs, txtJobTwitterVMArgs, txtJobSharePointVMArgs, txtJobCleanupVMArgs, txtJobLoaderVMArgs,
            txtJobShellVMArgs, txtJobSqoopVMArgs, txtJobSparkVMArgs, txtJobWebServiceVMArgs, txtJobWhatsAppVMArgs, txtJobMSTeamsVMArgs, txtJobAlertVMArgs, txtJobDeployVMArgs,
            txtJobBrowserVMArgs, txtJobOSCommandVMArgs, txtJobRestAPIVMArgs, txtJobNodeVMArgs, txtShowYarnLogsVMArgs, txtKillYarnAppVMArgs, txtJobDefaultVMArgs;
    /**
     * Secret values use WebPasswordField rather than WebTextField, so the typed text is masked on
     * screen.
     */
    WebPasswordField txtSMTPServerPassword, txtServerMetadataPassword, txtServerJETLWebKeyPassword, txtServerJETLWebAccessManagerOauthClientSecret;
    WebComboBox cmbAutoScheduleAfterRefresh, cmbRestartJobAfterRefresh, cmbBypassJobDisabledConnection,
            cmbServerMetadataDriverClass, cmbServerJETLEnableWebPort, cmbServerJETLWebProtocol, cmbServerJETLWebAuthType,
            cmbDefaultWhatsAppConnection, cmbDefaultWhatsAppType, cmbDefaultMSTeamsConnection, cmbDefaultMSTeamsType;
    WebSpinner spnMaxParallelJobs, spnIntervalSecondsSystemMonitorCollection, spnKeepSystemMonitorHistoryDays,
            spnKeepModificationsHistoryDays, spnKeepAtLeastModificationInHistory, spnThreadSocketClientAmount,
            spnWarningDaysBeforeLoginExpire, spnKeepLogDays, spnKeepLogDetailDays, spnKeepBackupDays, spnKeepLogAtLeastExecutions;
    WebButton btnReloadWhatsAppConnection, btnReloadMSTeamsConnection, btnReloadMSTeamsChatId;

    // Logger and Content Management
    Logger logger = new Logger();
    /**
     * MyDoggy docking objects: the manager that hosts docked contents and the single content entry
     * for this panel.
     */
    ContentManager contentManager;
    Content content;

    // Helper state
    boolean blnSuccess;
    boolean blnReloadConnectionRunning = false;
    /**
     * The WhatsApp and MS Teams connection holders start as the string "0", while the message-type
     * and refresh holders start empty.
     */
    String strDefaultWhatsAppConnectionTmp = "0";
    String strDefaultWhatsAppMessageTypeTmp = "";
    String strDefaultMSTeamsConnectionTmp = "0";
    String strDefaultMSTeamsMessageTypeTmp = "";
    String strRefreshMSTeamsTmp = "";

}
