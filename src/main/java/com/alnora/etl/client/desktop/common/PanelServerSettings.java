/*
 * Builds, fills and saves the server settings screen as one content of a mydoggy ContentManager.
 * The constructor first reuses an open content with the same id; otherwise it reads every
 * JETL_U_CONFIG row into local strings, builds and seeds the widgets, loads the lookup combos,
 * wires the listeners, applies the mapPermissoes checks, lays everything out with GroupLayout and
 * registers the content. The save button checks a few fields, then hands every value to
 * JiangUtils.updateServerSettings; cancel only removes the content. The two reload methods fill
 * the default connection combos on worker threads, using the strDefault*ConnectionTmp fields that
 * the constructor's settings read sets first.
 */
package com.alnora.etl.client.desktop.common;

import com.alee.laf.button.WebButton;
import com.alee.laf.combobox.WebComboBox;
import com.alee.laf.label.WebLabel;
import com.alee.laf.panel.WebPanel;
import com.alee.laf.scroll.WebScrollPane;
import com.alee.laf.spinner.WebSpinner;
import com.alee.laf.text.WebPasswordField;
import com.alee.laf.text.WebTextField;
import com.alnora.etl.common.JiangConstants;
import com.alnora.etl.common.JiangUtilsV2;
import com.alnora.etl.common.Logger;
import com.alnora.etl.common.launcherJETL;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.UIManager;

import org.noos.xing.mydoggy.Content;
import org.noos.xing.mydoggy.ContentManager;
import org.noos.xing.mydoggy.MultiSplitConstraint;
import org.noos.xing.mydoggy.ToolWindowManager;

/**
 * Holds the input components for the server settings screen, grouped by widget type. Every field
 * is package-private, so other classes in this package can read and change them directly.
 * Server settings panel: reads the saved settings from the database, builds the
 * fields, applies permissions, lays the panel out and registers it as a content.
 */
public class PanelServerSettings {

    // Components
    WebPanel panelPreference;
    /**
     * Scroll pane that wraps panelPreference. This pane, not the bare panel, is what gets
     * registered as the content, so the long form scrolls inside its tab. getScrollPane returns
     * it, and it stays null when the constructor returns early because the settings tab is already
     * open.
     */
    WebScrollPane scrollPanePreference;
    /**
     * Caption labels, one per setting row. Each is built from a messageFormat key with
     * JMainWindow.smallFont. Each sits in the first parallel column of the horizontal layout and
     * is paired with its input in a vertical row group. Several of them are hidden together with
     * their inputs by the auth type and message type listeners.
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
    /**
     * Plain text inputs. Each is seeded from one JETL_U_CONFIG value and read back with getText()
     * on save. The port fields hold text but go through Integer.parseInt on save, so they must
     * contain a whole number for updateServerSettings to be called at all.
     */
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
     * Masked inputs for the four stored secrets. They are filled with values decrypted through
     * launcherJETL.getEncryptDecrypt(). Each has a reveal button that shows the current text in a
     * dialog, and those buttons stay visible only when mapPermissoes holds SHOW_PASSWORD.
     */
    WebPasswordField txtSMTPServerPassword, txtServerMetadataPassword, txtServerJETLWebKeyPassword, txtServerJETLWebAccessManagerOauthClientSecret;
    /**
     * Choice inputs. The yes/no combos hold two JiangComboItem entries whose value is "N" or "S".
     * The auth type combo holds plain strings. The two connection combos are empty until a reload
     * worker fills them, starting with a blank item whose value is "0".
     */
    WebComboBox cmbAutoScheduleAfterRefresh, cmbRestartJobAfterRefresh, cmbBypassJobDisabledConnection,
            cmbServerMetadataDriverClass, cmbServerJETLEnableWebPort, cmbServerJETLWebProtocol, cmbServerJETLWebAuthType,
            cmbDefaultWhatsAppConnection, cmbDefaultWhatsAppType, cmbDefaultMSTeamsConnection, cmbDefaultMSTeamsType;
    /**
     * Numeric inputs backed by SpinnerNumberModel. Each model fixes the minimum, maximum and step.
     * On save, getNumber() is read, turned into text and parsed back into the int that
     * updateServerSettings receives.
     */
    WebSpinner spnMaxParallelJobs, spnIntervalSecondsSystemMonitorCollection, spnKeepSystemMonitorHistoryDays,
            spnKeepModificationsHistoryDays, spnKeepAtLeastModificationInHistory, spnThreadSocketClientAmount,
            spnWarningDaysBeforeLoginExpire, spnKeepLogDays, spnKeepLogDetailDays, spnKeepBackupDays, spnKeepLogAtLeastExecutions;
    /**
     * Refresh buttons. The two connection buttons rerun the matching reload worker. The chat id
     * button asks JMainWindow.multiClient for a chat id on a background thread.
     */
    WebButton btnReloadWhatsAppConnection, btnReloadMSTeamsConnection, btnReloadMSTeamsChatId;

    // Logger and Content Management
    Logger logger = new Logger();
    /**
     * Taken from the ToolWindowManager in the constructor. It is used to find an already open
     * settings content, to add this one, and to remove it again on save or cancel.
     */
    ContentManager contentManager;
    /**
     * The content registered at the end of the constructor. Save and cancel pass it to
     * removeContent. The buttons only become reachable once the panel is shown through this
     * content, so it is already set by the time they are clicked.
     */
    Content content;

    // Helper state
    boolean blnSuccess;
    /**
     * True from the moment a connection reload worker is started until its done() runs. Both
     * reload methods write this same flag, so when both run at once, the first to finish sets it
     * back to false.
     */
    boolean blnReloadConnectionRunning = false;
    /**
     * Default WhatsApp connection id, kept as text. It starts as "0" and is replaced by the stored
     * WHATSAPP_DEFAULT_CONNECTION value unless that value is null or empty.
     * reloadConnectionWhatsApp compares it with CONNECTION_ID to preselect a row, and save
     * overwrites it from the combo.
     */
    String strDefaultWhatsAppConnectionTmp = "0";
    /**
     * Stored WhatsApp message type. The JETL_R_WHATSAPP_TYPE row whose SHDESC equals it is
     * preselected. Save overwrites it with the selected item's key, or with "USER" when that key
     * is empty.
     */
    String strDefaultWhatsAppMessageTypeTmp = "";
    /**
     * MS Teams counterpart of the WhatsApp connection id. It follows the same "0" fallback, and
     * reloadConnectionMSTeams compares it with CONNECTION_ID to pick the preselected row.
     */
    String strDefaultMSTeamsConnectionTmp = "0";
    /**
     * Stored MS Teams message type, matched against JETL_R_MSTEAMS_TYPE SHDESC. Its USER, USER
     * (AC), GROUP and GROUP (AC) keys decide whether the chat id row is shown and whether save
     * appends the chat id.
     */
    String strDefaultMSTeamsMessageTypeTmp = "";
    /**
     * Raw REFRESH_MSTEAMS value as read. At build time it is split into the refresh text and the
     * chat id field. On save it is rebuilt from those two fields and the selected type before
     * being passed on.
     */
    String strRefreshMSTeamsTmp = "";

	/**
	 * Builds the whole screen in one pass. The steps run in a fixed order: duplicate check,
	 * settings read, widget creation, lookup loads, listener wiring, permission checks, layout,
	 * registration, then the two connection reloads. A failure in the settings read is reported,
	 * and the build carries on with the values gathered so far.
	 */
	public PanelServerSettings(ToolWindowManager toolWindowManager) {
		
		// The content manager is fetched before anything else because the duplicate check needs
		// it.
		contentManager = toolWindowManager.getContentManager();
		// Scans the open contents by index for one whose id is the fixed string also used when the
		// content is registered at the end. Both places must use identical text, or a second copy
		// of the screen would open.
		for (int contadorContents=0;contadorContents<contentManager.getContents().length;contadorContents++) {
			if (contentManager.getContent(contadorContents).getId().equals("Configuracoes do Servidor")) {
				// When a match is found, the existing tab is selected and the constructor returns
				// at once. No database access happens, and every widget field of this new object
				// stays null, so callers must not rely on its panel or scroll pane.
				contentManager.getContent(contadorContents).setSelected(true);
				return;
			}
		}
		// The panel is created only after the duplicate check, so an early return leaves it null.
		panelPreference = new WebPanel();
		
		// Each local holds one JETL_U_CONFIG value until its widget is built. The empty default is
		// what a field shows when the table has no row for that key, or when the read below fails
		// before reaching it.
		String strSMTPServerTmp = "";
		String strSMTPServerPortTmp = "";
		String strSMTPServerUserTmp = "";
		String strSMTPServerPasswordTmp = "";
		String strRefreshMinuteHourTmp = "";
		String strOraclSQLLoaderTmp = "";
		String strAutoScheduleAfterRefreshTmp = "";
		String strRefreshWarningMailTmp = "";
		String strRefreshMailTmp = "";
		String strRefreshWarningSMSTmp = "";
		String strRefreshSMSTmp = "";
		String strURLSMSTmp = "";
		String strRestartJobAfterRefreshTmp = "";
		String strIntervalHourGarbageCollectionTmp = "";
		String strKeepLogDaysTmp = "";
		String strKeepLogDetailDaysTmp = "";
		String strKeepBackupDaysTmp = "";
		String strKeepLogAtLeastExecutionsTmp = "";
		String strTabCmdTmp = "";
		String strSparkSubmitDefaultTmp = "";
		String strSparkSubmit2Tmp = "";
		String strSparkSubmit3Tmp = "";
		String strDefaultMailSenderTmp = "";
		String strBypassJobDisabledConnectionTmp = "";
		String strMaxParallelJobsTmp = "";
		String strIntervalSecondsSystemMonitorCollectionTmp = "";
		String strKeepSystemMonitorHistoryDaysTmp = "";
		String strKeepModificationsHistoryDaysTmp = "";
		String strKeepAtLeastModificationInHistoryTmp = "";
		String strThreadSocketClientAmountTmp = "";
		String strWarningDaysBeforeLoginExpireTmp = "";
		
		// Server identity and metadata connection values. The driver class is later matched
		// against DRIVER_CLASS to preselect the driver combo, and the password is decrypted as it
		// is read.
		String strServerNameTmp = "";
		String strServerMetadataStringConnectionTmp = "";
		String strServerMetadataDriverClassTmp = "";
		String strServerMetadataUserTmp = "";
		String strServerMetadataPasswordTmp = "";
		
		// Port, web server and auth values. strServerJETLWebAuthTypeTmp chooses the auth combo
		// index and, through the listener, which auth-specific rows are visible.
		String strServerJETLPortTmp = "";
		String strCacheServerJETLPortTmp = "";
		String strServerJETLEnableWebPortTmp = "";
		String strServerJETLWebPortTmp = "";
		String strServerJETLWebProtocolTmp = "";
		String strServerJETLWebKeyAliasTmp = "";
		String strServerJETLWebKeyPasswordTmp = "";
		String strServerJETLWebKeyFileTmp = "";
		String strServerJETLWebAuthTypeTmp = "";
		String strServerJETLWebWAExternalURLTmp = "";
		String strServerJETLWebLoginURLTmp = "";
		String strServerJETLWebAccessManagerOauthLoginExternalURLTmp = "";
		String strServerJETLWebAccessManagerOauthClientIDTmp = "";
		String strServerJETLWebAccessManagerOauthClientSecretTmp = "";
		String strServerJETLWebAccessManagerOauthLogoutExternalURLTmp = "";
		
		// Only the refresh text and group creator are locals. The WhatsApp connection and message
		// type are fields, because the reload worker and the save handler also read them.
		String strRefreshWhatsAppTmp = "";
		String strDefaultWhatsAppNumberGroupCreatorTmp = "";
		
		// One VM arguments string per job or server type. Each is copied into its text field
		// unchanged and sent back unchanged on save.
		String strWebServerVMArgsTmp = "";
		String strCacheServerVMArgsTmp = "";
		String strJobETLVMArgsTmp = "";
		String strJobSQLVMArgsTmp = "";
		String strJobExportVMArgsTmp = "";
		String strJobTransmissionVMArgsTmp = "";
		String strJobEmailVMArgsTmp = "";
		String strJobSMSVMArgsTmp = "";
		String strJobRebuildIndexVMArgsTmp = "";
		String strJobTableauVMArgsTmp = "";
		String strJobGoogleAnalyticsVMArgsTmp = "";
		String strJobTwitterVMArgsTmp = "";
		String strJobSharePointVMArgsTmp = "";
		String strJobCleanupVMArgsTmp = "";
		String strJobLoaderVMArgsTmp = "";
		String strJobShellVMArgsTmp = "";
		String strJobSqoopVMArgsTmp = "";
		String strJobSparkVMArgsTmp = "";
		String strJobWebServiceVMArgsTmp = "";
		String strJobWhatsAppVMArgsTmp = "";
		String strJobMSTeamsVMArgsTmp = "";
		String strJobAlertVMArgsTmp = "";
		String strJobDeployVMArgsTmp = "";
		String strJobBrowserVMArgsTmp = "";
		String strJobOSCommandVMArgsTmp = "";
		String strJobRestAPIVMArgsTmp = "";
		String strJobNodeVMArgsTmp = "";
		String strShowYarnLogsVMArgsTmp = "";
		String strKillYarnAppVMArgsTmp = "";
		String strJobDefaultVMArgsTmp = "";
		
		// First database read: every configuration row is loaded through a connection opened from
		// JMainWindow.mapConnection. Any exception ends the read, shows the message and logs it.
		// The locals not reached by then keep their empty defaults.
		try {
			
			// Loads the JDBC driver class named under "driver-class" so that DriverManager can
			// find it. The same open sequence is repeated for each lookup read further down.
			Class.forName(JMainWindow.mapConnection.get("driver-class"));
			
			// The "string-conexao", "usuario" and "senha" entries are passed as the URL, user and
			// password arguments of DriverManager.getConnection.
			Connection connSQL = DriverManager.getConnection(
					JMainWindow.mapConnection.get("string-conexao"),
					JMainWindow.mapConnection.get("usuario"),
					JMainWindow.mapConnection.get("senha"));		
			// Auto-commit is turned off even though this block only reads. Nothing is committed or
			// rolled back before the connection is closed.
			connSQL.setAutoCommit(false);
			
			// There is no WHERE clause: the whole settings table comes back, and the loop picks
			// out the rows it knows by SHDESC. CONFIG_ID is selected but never read.
			String strSQL = "SELECT CONFIG_ID, SHDESC, VALUE" +
							" FROM JETL_U_CONFIG";

			Statement stmt = connSQL.createStatement();
			ResultSet rsConexao = stmt.executeQuery(strSQL);
			
			// Each row's SHDESC is matched in an if/else chain. A key not listed is skipped. If a
			// key appears on several rows, the last row read wins because its branch simply
			// overwrites the local.
			while (rsConexao.next()) {
				if (rsConexao.getString("SHDESC").equals("SMTP_SERVER")) {
					// SMTP host, port and user are copied verbatim. The port stays text and is
					// passed to save as text, not parsed.
					strSMTPServerTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("SMTP_SERVER_PORT")) {
					strSMTPServerPortTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("SMTP_SERVER_USER")) {
					strSMTPServerUserTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("SMTP_SERVER_PASSWORD")) {
					// Secrets are stored encrypted. A null VALUE becomes "" without calling
					// decrypt. Any other value, including an empty string, goes through decrypt.
					strSMTPServerPasswordTmp = (rsConexao.getString("VALUE")!=null)?launcherJETL.getEncryptDecrypt().decrypt(rsConexao.getString("VALUE")):"";
				} else if (rsConexao.getString("SHDESC").equals("REFRESH_AUTOMATICO")) {
					// REFRESH_AUTOMATICO feeds txtRefreshMinuteHour, which the save button
					// requires in strict HH:mm form.
					strRefreshMinuteHourTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("ORACLE_SQL_LOADER")) {
					strOraclSQLLoaderTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("AUTO_SCHEDULE_AFTER_REFRESH")) {
					// Expected to be "S" or "N". Only an exact "S" selects the yes item of
					// cmbAutoScheduleAfterRefresh.
					strAutoScheduleAfterRefreshTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("REFRESH_WARNING_MAIL")) {
					strRefreshWarningMailTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("REFRESH_MAIL")) {
					strRefreshMailTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("REFRESH_WARNING_SMS")) {
					strRefreshWarningSMSTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("REFRESH_SMS")) {
					strRefreshSMSTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("URL_SMS")) {
					strURLSMSTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("RESTART_JOB_AFTER_REFRESH")) {
					// Same "S"/"N" convention. Only "S" selects yes on cmbRestartJobAfterRefresh.
					strRestartJobAfterRefreshTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("INTERVAL_HOUR_GARBAGE_COLLECTION")) {
					strIntervalHourGarbageCollectionTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("KEEP_LOG_DAYS")) {
					// The keep-log counts are held as text here and converted to Integer when
					// their spinners are created.
					strKeepLogDaysTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("KEEP_LOG_AT_LEAST_EXECUTIONS")) {
					strKeepLogAtLeastExecutionsTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("KEEP_LOG_DETAIL_DAYS")) {
					strKeepLogDetailDaysTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("KEEP_BACKUP_DAYS")) {
					strKeepBackupDaysTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("TABCMD")) {
					strTabCmdTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("SPARK-SUBMIT")) {
					// The three spark submit keys use hyphens, not underscores. The comparison is
					// exact, so the key text must match the stored SHDESC character for character.
					strSparkSubmitDefaultTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("SPARK2-SUBMIT")) {
					strSparkSubmit2Tmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("SPARK3-SUBMIT")) {
					strSparkSubmit3Tmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("DEFAULT_MAIL_SENDER")) {
					strDefaultMailSenderTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("JETL_SERVER_NAME")) {
					strServerNameTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("JETL_SERVER_METADATA_URL_CONNECION")) {
					// The comparison is exact, so this key text must match the stored SHDESC
					// character for character, as it stands.
					strServerMetadataStringConnectionTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("JETL_SERVER_METADATA_DRIVER_CLASS")) {
					// The stored driver class is later compared with each DRIVER_CLASS from
					// JETL_R_CONNECTION_TYPE to preselect the driver combo.
					strServerMetadataDriverClassTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("JETL_SERVER_METADATA_USER")) {
					strServerMetadataUserTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("JETL_SERVER_METADATA_PASSWORD")) {
					// Decrypted like the SMTP password: null gives "", anything else is passed to
					// decrypt.
					strServerMetadataPasswordTmp = (rsConexao.getString("VALUE")!=null)?launcherJETL.getEncryptDecrypt().decrypt(rsConexao.getString("VALUE")):"";
				} else if (rsConexao.getString("SHDESC").equals("JETL_SERVER_PORT")) {
					strServerJETLPortTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("JETL_CACHE_SERVER_PORT")) {
					strCacheServerJETLPortTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("THREAD_SOCKET_CLIENT_AMOUNT")) {
					// An empty or missing value makes the thread socket spinner fall back to 100.
					strThreadSocketClientAmountTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("WARNING_DAYS_BEFORE_LOGIN_EXPIRE")) {
					// An empty or missing value makes the login expiry warning spinner fall back
					// to 5.
					strWarningDaysBeforeLoginExpireTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("JETL_SERVER_ENABLE_WEB_SERVER")) {
					// An exact "S" selects the yes item of the web port combo; anything else
					// selects no.
					strServerJETLEnableWebPortTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("JETL_SERVER_WEB_SERVER_PORT")) {
					strServerJETLWebPortTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("JETL_SERVER_WEB_SERVER_PROTOCOL")) {
					// Only the exact text "HTTPS" selects the HTTPS item; every other value shows
					// HTTP.
					strServerJETLWebProtocolTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("JETL_SERVER_WEB_SERVER_KEY_ALIAS")) {
					strServerJETLWebKeyAliasTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("JETL_SERVER_WEB_SERVER_KEY_PASSWORD")) {
					// The web key password is decrypted under the same null rule as the other two
					// secrets above.
					strServerJETLWebKeyPasswordTmp = (rsConexao.getString("VALUE")!=null)?launcherJETL.getEncryptDecrypt().decrypt(rsConexao.getString("VALUE")):"";
				} else if (rsConexao.getString("SHDESC").equals("JETL_SERVER_WEB_SERVER_KEY_FILE")) {
					strServerJETLWebKeyFileTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("JETL_SERVER_WEB_AUTH_TYPE")) {
					// Expected to be one of the three auth combo texts. Any other value falls back
					// to the first, BASIC.
					strServerJETLWebAuthTypeTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("JETL_SERVER_WEB_WA_EXTERNAL_URL")) {
					strServerJETLWebWAExternalURLTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("JETL_SERVER_WEB_LOGIN_URL")) {
					strServerJETLWebLoginURLTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("JETL_SERVER_WEB_ACCESS_MANAGER_OAUTH_LOGIN_EXTERNAL_URL")) {
					strServerJETLWebAccessManagerOauthLoginExternalURLTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("JETL_SERVER_WEB_ACCESS_MANAGER_OAUTH_CLIENT_ID")) {
					strServerJETLWebAccessManagerOauthClientIDTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("JETL_SERVER_WEB_ACCESS_MANAGER_OAUTH_CLIENT_SECRET")) {
					// Unlike the other three secrets, this one also skips decrypt for an empty
					// string: both null and "" give "".
					strServerJETLWebAccessManagerOauthClientSecretTmp = (rsConexao.getString("VALUE")!=null && !rsConexao.getString("VALUE").equals(""))?launcherJETL.getEncryptDecrypt().decrypt(rsConexao.getString("VALUE")):"";	
				} else if (rsConexao.getString("SHDESC").equals("JETL_SERVER_WEB_ACCESS_MANAGER_OAUTH_LOGOUT_EXTERNAL_URL")) {
					strServerJETLWebAccessManagerOauthLogoutExternalURLTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("WEBSERVER_VM_ARGS")) {
					strWebServerVMArgsTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("CACHESERVER_VM_ARGS")) {
					strCacheServerVMArgsTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("JOB_ETL_VM_ARGS")) {
					strJobETLVMArgsTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("JOB_SQL_VM_ARGS")) {
					strJobSQLVMArgsTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("JOB_EXPORT_VM_ARGS")) {
					strJobExportVMArgsTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("JOB_TRANSMISSION_VM_ARGS")) {
					strJobTransmissionVMArgsTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("JOB_EMAIL_VM_ARGS")) {
					strJobEmailVMArgsTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("JOB_SMS_VM_ARGS")) {
					strJobSMSVMArgsTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("JOB_REBUILD_INDEX_VM_ARGS")) {
					strJobRebuildIndexVMArgsTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("JOB_TABLEAU_VM_ARGS")) {
					strJobTableauVMArgsTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("JOB_GOOGLE_ANALYTICS_VM_ARGS")) {
					strJobGoogleAnalyticsVMArgsTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("JOB_TWITTER_VM_ARGS")) {
					strJobTwitterVMArgsTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("JOB_SHAREPOINT_VM_ARGS")) {
					strJobSharePointVMArgsTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("JOB_CLEANUP_VM_ARGS")) {
					strJobCleanupVMArgsTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("JOB_LOADER_VM_ARGS")) {
					strJobLoaderVMArgsTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("JOB_SHELL_VM_ARGS")) {
					strJobShellVMArgsTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("JOB_SQOOP_VM_ARGS")) {
					strJobSqoopVMArgsTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("JOB_SPARK_VM_ARGS")) {
					strJobSparkVMArgsTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("JOB_WEBSERVICE_VM_ARGS")) {
					strJobWebServiceVMArgsTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("JOB_WHATSAPP_VM_ARGS")) {
					strJobWhatsAppVMArgsTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("JOB_MSTEAMS_VM_ARGS")) {
					strJobMSTeamsVMArgsTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("JOB_ALERT_VM_ARGS")) {
					strJobAlertVMArgsTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("JOB_DEPLOY_VM_ARGS")) {
					strJobDeployVMArgsTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("JOB_BROWSER_VM_ARGS")) {
					strJobBrowserVMArgsTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("JOB_OS_COMMAND_VM_ARGS")) {
					strJobOSCommandVMArgsTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("JOB_REST_API_VM_ARGS")) {
					strJobRestAPIVMArgsTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("JOB_NODE_VM_ARGS")) {
					strJobNodeVMArgsTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("SHOW_YARN_LOGS_VM_ARGS")) {
					strShowYarnLogsVMArgsTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("KILL_YARN_APP_VM_ARGS")) {
					strKillYarnAppVMArgsTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("JOB_DEFAULT_VM_ARGS")) {
					strJobDefaultVMArgsTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("REFRESH_WHATSAPP")) {
					strRefreshWhatsAppTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("WHATSAPP_DEFAULT_CONNECTION")) {
					// Null or empty becomes "0", the same value the blank placeholder item
					// carries, so with no stored default only a connection with id 0 would be
					// preselected. For example "" gives "0" and "7" gives "7".
					strDefaultWhatsAppConnectionTmp = (rsConexao.getString("VALUE")!=null && !rsConexao.getString("VALUE").equals(""))?rsConexao.getString("VALUE"):"0";
				} else if (rsConexao.getString("SHDESC").equals("WHATSAPP_DEFAULT_MESSAGE_TYPE")) {
					// Stored into the field so the type combo load can match it against each
					// SHDESC.
					strDefaultWhatsAppMessageTypeTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("WHATSAPP_DEFAULT_NUMBER_GROUP_CREATOR")) {
					strDefaultWhatsAppNumberGroupCreatorTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("BYPASS_JOB_DISABLED_CONNECTION")) {
					strBypassJobDisabledConnectionTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("MAX_PARALLEL_JOBS")) {
					// Text for the max parallel jobs spinner, converted with Integer.valueOf when
					// the spinner is built.
					strMaxParallelJobsTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("INTERVAL_SECONDS_SYSTEM_MONITOR_COLLECTION")) {
					strIntervalSecondsSystemMonitorCollectionTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("KEEP_SYSTEM_MONITOR_HISTORY_DAYS")) {
					strKeepSystemMonitorHistoryDaysTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("KEEP_MODIFICATIONS_HISTORY_DAYS")) {
					strKeepModificationsHistoryDaysTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("KEEP_AT_LEAST_MODIFICATIONS_IN_HISTORY")) {
					strKeepAtLeastModificationInHistoryTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("REFRESH_MSTEAMS")) {
					// Kept raw here. The refresh text field and the chat id field split it later
					// on the "||JETL||" separator.
					strRefreshMSTeamsTmp = rsConexao.getString("VALUE");
				} else if (rsConexao.getString("SHDESC").equals("MSTEAMS_DEFAULT_CONNECTION")) {
					// Same null-or-empty to "0" rule as the WhatsApp default connection. This
					// value is compared with CONNECTION_ID by reloadConnectionMSTeams.
					strDefaultMSTeamsConnectionTmp = (rsConexao.getString("VALUE")!=null && !rsConexao.getString("VALUE").equals(""))?rsConexao.getString("VALUE"):"0";
				} else if (rsConexao.getString("SHDESC").equals("MSTEAMS_DEFAULT_MESSAGE_TYPE")) {
					// Matched later against JETL_R_MSTEAMS_TYPE SHDESC to preselect the MS Teams
					// type.
					strDefaultMSTeamsMessageTypeTmp = rsConexao.getString("VALUE");
				}
			}
			
			// The result set, statement and connection are closed in reverse order of opening.
			rsConexao.close();
			stmt.close();
			connSQL.close();
			
		} catch (Exception ex) {
			
			// The raw exception text is shown in a dialog over the main frame and logged under
			// message key 1.32.
			JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, ex.toString());
			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
			
		}
		
		// The scroll pane is created before the panel has a layout or children. The GroupLayout
		// attached near the end fills this same panel object, which the scroll pane already
		// references.
		scrollPanePreference = new WebScrollPane(panelPreference);
		
		// Captions come from JiangUtilsV2.messageFormat keys and share JMainWindow.smallFont. The
		// key, not the field name, decides the text shown.
		lblSMTPServer = new WebLabel(JiangUtilsV2.messageFormat("42.3"));
		lblSMTPServer.setFont(JMainWindow.smallFont);
		
		lblSMTPServerPort = new WebLabel(JiangUtilsV2.messageFormat("42.4"));
		lblSMTPServerPort.setFont(JMainWindow.smallFont);
		
		lblSMTPServerUser = new WebLabel(JiangUtilsV2.messageFormat("42.5"));
		lblSMTPServerUser.setFont(JMainWindow.smallFont);
		
		lblSMTPServerPassword = new WebLabel(JiangUtilsV2.messageFormat("42.6"));
		lblSMTPServerPassword.setFont(JMainWindow.smallFont);
		
		lblRefreshMinuteHour = new WebLabel(JiangUtilsV2.messageFormat("42.7"));
		lblRefreshMinuteHour.setFont(JMainWindow.smallFont);
		
		lblOracleSQLLoader = new WebLabel(JiangUtilsV2.messageFormat("42.10"));
		lblOracleSQLLoader.setFont(JMainWindow.smallFont);

		lblAutoScheduleAfterRefresh = new WebLabel(JiangUtilsV2.messageFormat("42.11"));
		lblAutoScheduleAfterRefresh.setFont(JMainWindow.smallFont);
		
		lblRefreshWarningMail = new WebLabel(JiangUtilsV2.messageFormat("42.12"));
		lblRefreshWarningMail.setFont(JMainWindow.smallFont);
		
		lblRefreshMail = new WebLabel(JiangUtilsV2.messageFormat("42.13"));
		lblRefreshMail.setFont(JMainWindow.smallFont);
		
		lblRefreshWarningSMS = new WebLabel(JiangUtilsV2.messageFormat("42.14"));
		lblRefreshWarningSMS.setFont(JMainWindow.smallFont);
		
		lblRefreshSMS = new WebLabel(JiangUtilsV2.messageFormat("42.15"));
		lblRefreshSMS.setFont(JMainWindow.smallFont);
		
		lblURLSMS = new WebLabel(JiangUtilsV2.messageFormat("42.16"));
		lblURLSMS.setFont(JMainWindow.smallFont);
		
		lblRestartJobAfterRefresh = new WebLabel(JiangUtilsV2.messageFormat("42.17"));
		lblRestartJobAfterRefresh.setFont(JMainWindow.smallFont);

		lblIntervalHourGarbageCollection = new WebLabel(JiangUtilsV2.messageFormat("42.18"));
		lblIntervalHourGarbageCollection.setFont(JMainWindow.smallFont);

		lblKeepLogDays = new WebLabel(JiangUtilsV2.messageFormat("42.19"));
		lblKeepLogDays.setFont(JMainWindow.smallFont);

		lblKeepLogDetailDays = new WebLabel(JiangUtilsV2.messageFormat("42.20"));
		lblKeepLogDetailDays.setFont(JMainWindow.smallFont);

		// The keep-backup and keep-log-at-least labels use keys from the 20.x range while their
		// neighbours use 42.x. Key 20.56 is also the message save shows for the
		// at-least-executions spinner.
		lblKeepBackupDays = new WebLabel(JiangUtilsV2.messageFormat("20.49"));
		lblKeepBackupDays.setFont(JMainWindow.smallFont);

		lblKeepLogAtLeastExecutions = new WebLabel(JiangUtilsV2.messageFormat("20.56"));
		lblKeepLogAtLeastExecutions.setFont(JMainWindow.smallFont);

		lblTabCmd = new WebLabel(JiangUtilsV2.messageFormat("42.23"));
		lblTabCmd.setFont(JMainWindow.smallFont);

		lblSparkSubmitDefault = new WebLabel(JiangUtilsV2.messageFormat("42.96"));
		lblSparkSubmitDefault.setFont(JMainWindow.smallFont);

		lblSparkSubmit2 = new WebLabel(JiangUtilsV2.messageFormat("42.97"));
		lblSparkSubmit2.setFont(JMainWindow.smallFont);

		lblSparkSubmit3 = new WebLabel(JiangUtilsV2.messageFormat("42.98"));
		lblSparkSubmit3.setFont(JMainWindow.smallFont);

		lblDefaultMailSender = new WebLabel(JiangUtilsV2.messageFormat("42.31"));
		lblDefaultMailSender.setFont(JMainWindow.smallFont);

		lblBypassJobDisabledConnection = new WebLabel(JiangUtilsV2.messageFormat("42.66"));
		lblBypassJobDisabledConnection.setFont(JMainWindow.smallFont);

		lblMaxParallelJobs = new WebLabel(JiangUtilsV2.messageFormat("42.68"));
		lblMaxParallelJobs.setFont(JMainWindow.smallFont);

		lblIntervalSecondsSystemMonitorCollection = new WebLabel(JiangUtilsV2.messageFormat("42.69"));
		lblIntervalSecondsSystemMonitorCollection.setFont(JMainWindow.smallFont);

		lblKeepSystemMonitorHistoryDays = new WebLabel(JiangUtilsV2.messageFormat("42.70"));
		lblKeepSystemMonitorHistoryDays.setFont(JMainWindow.smallFont);

		lblKeepModificationsHistoryDays = new WebLabel(JiangUtilsV2.messageFormat("42.71"));
		lblKeepModificationsHistoryDays.setFont(JMainWindow.smallFont);

		lblKeepAtLeastModificationInHistory = new WebLabel(JiangUtilsV2.messageFormat("42.82"));
		lblKeepAtLeastModificationInHistory.setFont(JMainWindow.smallFont);
		
		lblThreadSocketClientAmount = new WebLabel(JiangUtilsV2.messageFormat("42.72"));
		lblThreadSocketClientAmount.setFont(JMainWindow.smallFont);
		
		lblWarningDaysBeforeLoginExpire = new WebLabel(JiangUtilsV2.messageFormat("42.73"));
		lblWarningDaysBeforeLoginExpire.setFont(JMainWindow.smallFont);
		
		lblServerName = new WebLabel(JiangUtilsV2.messageFormat("42.32"));
		lblServerName.setFont(JMainWindow.smallFont);
		
		lblServerMetadataStringConnection = new WebLabel(JiangUtilsV2.messageFormat("42.33"));
		lblServerMetadataStringConnection.setFont(JMainWindow.smallFont);
		
		lblServerMetadataDriverClass = new WebLabel(JiangUtilsV2.messageFormat("42.34"));
		lblServerMetadataDriverClass.setFont(JMainWindow.smallFont);
		
		lblServerMetadataUser = new WebLabel(JiangUtilsV2.messageFormat("42.35"));
		lblServerMetadataUser.setFont(JMainWindow.smallFont);
		
		lblServerMetadataPassword = new WebLabel(JiangUtilsV2.messageFormat("42.36"));
		lblServerMetadataPassword.setFont(JMainWindow.smallFont);
		
		lblServerJETLPort = new WebLabel(JiangUtilsV2.messageFormat("42.37"));
		lblServerJETLPort.setFont(JMainWindow.smallFont);
		
		lblCacheServerJETLPort = new WebLabel(JiangUtilsV2.messageFormat("42.87"));
		lblCacheServerJETLPort.setFont(JMainWindow.smallFont);
		
		lblServerJETLEnableWebPort = new WebLabel(JiangUtilsV2.messageFormat("42.38"));
		lblServerJETLEnableWebPort.setFont(JMainWindow.smallFont);
		
		lblServerJETLWebPort = new WebLabel(JiangUtilsV2.messageFormat("42.39"));
		lblServerJETLWebPort.setFont(JMainWindow.smallFont);
		
		lblServerJETLWebProtocol = new WebLabel(JiangUtilsV2.messageFormat("42.40"));
		lblServerJETLWebProtocol.setFont(JMainWindow.smallFont);
		
		lblServerJETLWebKeyAlias = new WebLabel(JiangUtilsV2.messageFormat("42.41"));
		lblServerJETLWebKeyAlias.setFont(JMainWindow.smallFont);
		
		lblServerJETLWebKeyPassword = new WebLabel(JiangUtilsV2.messageFormat("42.42"));
		lblServerJETLWebKeyPassword.setFont(JMainWindow.smallFont);
		
		lblServerJETLWebKeyFile = new WebLabel(JiangUtilsV2.messageFormat("42.43"));
		lblServerJETLWebKeyFile.setFont(JMainWindow.smallFont);
		
		// Auth type label. Its row stays visible for every auth type, while the rows below it are
		// toggled by the auth type listener.
		lblServerJETLWebAuthType = new WebLabel(JiangUtilsV2.messageFormat("42.74"));
		lblServerJETLWebAuthType.setFont(JMainWindow.smallFont);
		
		// Shown only while WINDOWS AUTHENTICATION is selected.
		lblServerJETLWebWAExternalURL = new WebLabel(JiangUtilsV2.messageFormat("42.75"));
		lblServerJETLWebWAExternalURL.setFont(JMainWindow.smallFont);
		
		// The login URL row is never touched by the auth type listener, so it shows for every auth
		// type.
		lblServerJETLWebLoginURL = new WebLabel(JiangUtilsV2.messageFormat("42.89"));
		lblServerJETLWebLoginURL.setFont(JMainWindow.smallFont);
		
		// This label and the next three, together with their inputs, are shown only for
		// ACCESS-MANAGER-OAUTH.
		lblServerJETLWebAccessManagerOauthLoginExternalURL = new WebLabel(JiangUtilsV2.messageFormat("42.90"));
		lblServerJETLWebAccessManagerOauthLoginExternalURL.setFont(JMainWindow.smallFont);
		
		lblServerJETLWebAccessManagerOauthClientID = new WebLabel(JiangUtilsV2.messageFormat("42.91"));
		lblServerJETLWebAccessManagerOauthClientID.setFont(JMainWindow.smallFont);
		
		lblServerJETLWebAccessManagerOauthClientSecret = new WebLabel(JiangUtilsV2.messageFormat("42.92"));
		lblServerJETLWebAccessManagerOauthClientSecret.setFont(JMainWindow.smallFont);
		
		lblServerJETLWebAccessManagerOauthLogoutExternalURL = new WebLabel(JiangUtilsV2.messageFormat("42.93"));
		lblServerJETLWebAccessManagerOauthLogoutExternalURL.setFont(JMainWindow.smallFont);
		
		lblRefreshWhatsApp = new WebLabel(JiangUtilsV2.messageFormat("42.62"));
		lblRefreshWhatsApp.setFont(JMainWindow.smallFont);
		
		lblDefaultWhatsAppConnection = new WebLabel(JiangUtilsV2.messageFormat("42.63"));
		lblDefaultWhatsAppConnection.setFont(JMainWindow.smallFont);
		
		lblDefaultWhatsAppMessageType = new WebLabel(JiangUtilsV2.messageFormat("42.64"));
		lblDefaultWhatsAppMessageType.setFont(JMainWindow.smallFont);
		
		// Hidden when the WhatsApp type key is USER and shown for GROUP, along with its text
		// field.
		lblDefaultWhatsAppNumberGroupCreator = new WebLabel(JiangUtilsV2.messageFormat("42.65"));
		lblDefaultWhatsAppNumberGroupCreator.setFont(JMainWindow.smallFont);
		
		lblRefreshMSTeams = new WebLabel(JiangUtilsV2.messageFormat("42.76"));
		lblRefreshMSTeams.setFont(JMainWindow.smallFont);
		
		lblDefaultMSTeamsConnection = new WebLabel(JiangUtilsV2.messageFormat("42.77"));
		lblDefaultMSTeamsConnection.setFont(JMainWindow.smallFont);
		
		lblDefaultMSTeamsMessageType = new WebLabel(JiangUtilsV2.messageFormat("42.78"));
		lblDefaultMSTeamsMessageType.setFont(JMainWindow.smallFont);
		
		// Hidden together with its field and refresh button for the USER and USER (AC) MS Teams
		// types.
		lblDefaultMSTeamsChatId = new WebLabel(JiangUtilsV2.messageFormat("42.79"));
		lblDefaultMSTeamsChatId.setFont(JMainWindow.smallFont);
		
		// VM argument labels. Each one's text, minus its final character, becomes the title of the
		// matching expand dialog, so every such caption needs at least one character.
		lblWebServerVMArgs = new WebLabel(JiangUtilsV2.messageFormat("42.85"));
		lblWebServerVMArgs.setFont(JMainWindow.smallFont);
		
		lblCacheServerVMArgs = new WebLabel(JiangUtilsV2.messageFormat("42.86"));
		lblCacheServerVMArgs.setFont(JMainWindow.smallFont);
		
		lblJobETLVMArgs = new WebLabel(JiangUtilsV2.messageFormat("42.44"));
		lblJobETLVMArgs.setFont(JMainWindow.smallFont);
		
		lblJobSQLVMArgs = new WebLabel(JiangUtilsV2.messageFormat("42.45"));
		lblJobSQLVMArgs.setFont(JMainWindow.smallFont);
		
		lblJobExportVMArgs = new WebLabel(JiangUtilsV2.messageFormat("42.46"));
		lblJobExportVMArgs.setFont(JMainWindow.smallFont);
		
		lblJobTransmissionVMArgs = new WebLabel(JiangUtilsV2.messageFormat("42.47"));
		lblJobTransmissionVMArgs.setFont(JMainWindow.smallFont);
		
		lblJobEmailVMArgs = new WebLabel(JiangUtilsV2.messageFormat("42.48"));
		lblJobEmailVMArgs.setFont(JMainWindow.smallFont);
		
		lblJobSMSVMArgs = new WebLabel(JiangUtilsV2.messageFormat("42.49"));
		lblJobSMSVMArgs.setFont(JMainWindow.smallFont);
		
		lblJobRebuildIndexVMArgs = new WebLabel(JiangUtilsV2.messageFormat("42.50"));
		lblJobRebuildIndexVMArgs.setFont(JMainWindow.smallFont);
		
		lblJobTableauVMArgs = new WebLabel(JiangUtilsV2.messageFormat("42.51"));
		lblJobTableauVMArgs.setFont(JMainWindow.smallFont);
		
		lblJobGoogleAnalyticsVMArgs = new WebLabel(JiangUtilsV2.messageFormat("42.52"));
		lblJobGoogleAnalyticsVMArgs.setFont(JMainWindow.smallFont);
		
		lblJobTwitterVMArgs = new WebLabel(JiangUtilsV2.messageFormat("42.53"));
		lblJobTwitterVMArgs.setFont(JMainWindow.smallFont);
		
		lblJobSharePointVMArgs = new WebLabel(JiangUtilsV2.messageFormat("42.54"));
		lblJobSharePointVMArgs.setFont(JMainWindow.smallFont);
		
		lblJobCleanupVMArgs = new WebLabel(JiangUtilsV2.messageFormat("42.55"));
		lblJobCleanupVMArgs.setFont(JMainWindow.smallFont);
		
		lblJobLoaderVMArgs = new WebLabel(JiangUtilsV2.messageFormat("42.56"));
		lblJobLoaderVMArgs.setFont(JMainWindow.smallFont);
		
		lblJobShellVMArgs = new WebLabel(JiangUtilsV2.messageFormat("42.57"));
		lblJobShellVMArgs.setFont(JMainWindow.smallFont);
		
		lblJobSqoopVMArgs = new WebLabel(JiangUtilsV2.messageFormat("42.58"));
		lblJobSqoopVMArgs.setFont(JMainWindow.smallFont);
		
		lblJobSparkVMArgs = new WebLabel(JiangUtilsV2.messageFormat("42.94"));
		lblJobSparkVMArgs.setFont(JMainWindow.smallFont);
		
		lblJobWebServiceVMArgs = new WebLabel(JiangUtilsV2.messageFormat("42.59"));
		lblJobWebServiceVMArgs.setFont(JMainWindow.smallFont);
		
		lblJobWhatsAppVMArgs = new WebLabel(JiangUtilsV2.messageFormat("42.61"));
		lblJobWhatsAppVMArgs.setFont(JMainWindow.smallFont);
		
		lblJobMSTeamsVMArgs = new WebLabel(JiangUtilsV2.messageFormat("42.67"));
		lblJobMSTeamsVMArgs.setFont(JMainWindow.smallFont);
		
		lblJobAlertVMArgs = new WebLabel(JiangUtilsV2.messageFormat("42.80"));
		lblJobAlertVMArgs.setFont(JMainWindow.smallFont);
		
		lblJobDeployVMArgs = new WebLabel(JiangUtilsV2.messageFormat("42.81"));
		lblJobDeployVMArgs.setFont(JMainWindow.smallFont);
		
		lblJobBrowserVMArgs = new WebLabel(JiangUtilsV2.messageFormat("42.88"));
		lblJobBrowserVMArgs.setFont(JMainWindow.smallFont);
		
		lblJobOSCommandVMArgs = new WebLabel(JiangUtilsV2.messageFormat("42.95"));
		lblJobOSCommandVMArgs.setFont(JMainWindow.smallFont);
		
		lblJobRestAPIVMArgs = new WebLabel(JiangUtilsV2.messageFormat("42.99"));
		lblJobRestAPIVMArgs.setFont(JMainWindow.smallFont);
		
		lblJobNodeVMArgs = new WebLabel(JiangUtilsV2.messageFormat("42.100"));
		lblJobNodeVMArgs.setFont(JMainWindow.smallFont);
		
		lblShowYarnLogsVMArgs = new WebLabel(JiangUtilsV2.messageFormat("42.101"));
		lblShowYarnLogsVMArgs.setFont(JMainWindow.smallFont);
		
		lblKillYarnAppVMArgs = new WebLabel(JiangUtilsV2.messageFormat("42.102"));
		lblKillYarnAppVMArgs.setFont(JMainWindow.smallFont);
		
		// Last VM arguments label. Its row is laid out at the very bottom, just above the save and
		// cancel row.
		lblJobDefaultVMArgs = new WebLabel(JiangUtilsV2.messageFormat("42.60"));
		lblJobDefaultVMArgs.setFont(JMainWindow.smallFont);
		
		// Text inputs are created after all labels and seeded with setText from the locals.
		// setColumns(10) gives only a base preferred width; the horizontal layout overrides it
		// with explicit sizes such as 240 or 400.
		txtServerName = new WebTextField();
		txtServerName.setFont(JMainWindow.smallFont);
		txtServerName.setColumns(10);
		txtServerName.setText(strServerNameTmp);
		
		txtSMTPServer = new WebTextField();
		txtSMTPServer.setFont(JMainWindow.smallFont);
		txtSMTPServer.setColumns(10);
		txtSMTPServer.setText(strSMTPServerTmp);
		
		txtSMTPServerUser = new WebTextField();
		txtSMTPServerUser.setFont(JMainWindow.smallFont);
		txtSMTPServerUser.setColumns(10);
		txtSMTPServerUser.setText(strSMTPServerUserTmp);
		
		txtSMTPServerPort = new WebTextField();
		txtSMTPServerPort.setFont(JMainWindow.smallFont);
		txtSMTPServerPort.setColumns(10);
		txtSMTPServerPort.setText(strSMTPServerPortTmp);
		
		// WebPasswordField takes the decrypted secret through setText and shows it masked until a
		// reveal button is used.
		txtSMTPServerPassword = new WebPasswordField();
		txtSMTPServerPassword.setFont(JMainWindow.smallFont);
		txtSMTPServerPassword.setColumns(10);
		txtSMTPServerPassword.setText(strSMTPServerPasswordTmp);
		
		// Holds the refresh time. Save rejects it when it is empty or does not parse as strict
		// HH:mm.
		txtRefreshMinuteHour = new WebTextField();
		txtRefreshMinuteHour.setFont(JMainWindow.smallFont);
		txtRefreshMinuteHour.setColumns(10);
		txtRefreshMinuteHour.setText(strRefreshMinuteHourTmp);
		
		// Path field paired with a folder button. Both are locked or hidden together by
		// SAVE_ORACLE_SQL_LOADER.
		txtOracleSQLLoader = new WebTextField();
		txtOracleSQLLoader.setFont(JMainWindow.smallFont);
		txtOracleSQLLoader.setColumns(10);
		txtOracleSQLLoader.setText(strOraclSQLLoaderTmp);
		
		txtRefreshWarningMail = new WebTextField();
		txtRefreshWarningMail.setFont(JMainWindow.smallFont);
		txtRefreshWarningMail.setColumns(10);
		txtRefreshWarningMail.setText(strRefreshWarningMailTmp);
		
		txtRefreshMail = new WebTextField();
		txtRefreshMail.setFont(JMainWindow.smallFont);
		txtRefreshMail.setColumns(10);
		txtRefreshMail.setText(strRefreshMailTmp);
		
		txtRefreshWarningSMS = new WebTextField();
		txtRefreshWarningSMS.setFont(JMainWindow.smallFont);
		txtRefreshWarningSMS.setColumns(10);
		txtRefreshWarningSMS.setText(strRefreshWarningSMSTmp);
		
		txtRefreshSMS = new WebTextField();
		txtRefreshSMS.setFont(JMainWindow.smallFont);
		txtRefreshSMS.setColumns(10);
		txtRefreshSMS.setText(strRefreshSMSTmp);
		
		txtURLSMS = new WebTextField();
		txtURLSMS.setFont(JMainWindow.smallFont);
		txtURLSMS.setColumns(10);
		txtURLSMS.setText(strURLSMSTmp);

		// Free text. Save only checks that it is not empty, not that it holds a number.
		txtIntervalHourGarbageCollection = new WebTextField();
		txtIntervalHourGarbageCollection.setFont(JMainWindow.smallFont);
		txtIntervalHourGarbageCollection.setColumns(10);
		txtIntervalHourGarbageCollection.setText(strIntervalHourGarbageCollectionTmp);

		// Spinner model with initial 0, minimum 0, maximum 1825 and step 1. The stored number then
		// replaces the initial value.
		SpinnerModel  modelKeepLogDays = new SpinnerNumberModel(0, 0, 1825, 1); 
		spnKeepLogDays = new WebSpinner(modelKeepLogDays);
		spnKeepLogDays.setFont(JMainWindow.smallFont);
		// Uses Integer.valueOf, while the next three spinners use Integer.parseInt. Both yield the
		// same number, and the spinner boxes either into an Integer.
		spnKeepLogDays.setValue(Integer.valueOf(strKeepLogDaysTmp));
		
		SpinnerModel  modelKeepLogDetailDays = new SpinnerNumberModel(0, 0, 1825, 1); 
		spnKeepLogDetailDays = new WebSpinner(modelKeepLogDetailDays);
		spnKeepLogDetailDays.setFont(JMainWindow.smallFont);
		spnKeepLogDetailDays.setValue(Integer.parseInt(strKeepLogDetailDaysTmp));
		
		SpinnerModel  modelKeepBackupDays = new SpinnerNumberModel(0, 0, 1825, 1); 
		spnKeepBackupDays = new WebSpinner(modelKeepBackupDays);
		spnKeepBackupDays.setFont(JMainWindow.smallFont);
		spnKeepBackupDays.setValue(Integer.parseInt(strKeepBackupDaysTmp));

		// An execution count, yet it uses the same 0 to 1825 range as the day spinners.
		SpinnerModel  modelKeepLogAtLeastExecutions = new SpinnerNumberModel(0, 0, 1825, 1); 
		spnKeepLogAtLeastExecutions = new WebSpinner(modelKeepLogAtLeastExecutions);
		spnKeepLogAtLeastExecutions.setFont(JMainWindow.smallFont);
		spnKeepLogAtLeastExecutions.setValue(Integer.parseInt(strKeepLogAtLeastExecutionsTmp));

		// Path field paired with btnTabCmdFolder. Both are locked or hidden together by
		// SAVE_TABCMD.
		txtTabCmd = new WebTextField();
		txtTabCmd.setFont(JMainWindow.smallFont);
		txtTabCmd.setColumns(10);
		txtTabCmd.setText(strTabCmdTmp);
		
		// Three submit command fields, one per spark key. Each has its own save permission and a
		// 400 pixel preferred width.
		txtSparkSubmitDefault = new WebTextField();
		txtSparkSubmitDefault.setFont(JMainWindow.smallFont);
		txtSparkSubmitDefault.setColumns(10);
		txtSparkSubmitDefault.setText(strSparkSubmitDefaultTmp);
		
		txtSparkSubmit2 = new WebTextField();
		txtSparkSubmit2.setFont(JMainWindow.smallFont);
		txtSparkSubmit2.setColumns(10);
		txtSparkSubmit2.setText(strSparkSubmit2Tmp);
		
		txtSparkSubmit3 = new WebTextField();
		txtSparkSubmit3.setFont(JMainWindow.smallFont);
		txtSparkSubmit3.setColumns(10);
		txtSparkSubmit3.setText(strSparkSubmit3Tmp);
		
		txtDefaultMailSender = new WebTextField();
		txtDefaultMailSender.setFont(JMainWindow.smallFont);
		txtDefaultMailSender.setColumns(10);
		txtDefaultMailSender.setText(strDefaultMailSenderTmp);
		
		txtDefaultMailSender = new WebTextField();
		txtDefaultMailSender.setFont(JMainWindow.smallFont);
		txtDefaultMailSender.setColumns(10);
		txtDefaultMailSender.setText(strDefaultMailSenderTmp);
		
		// Metadata connection string, sent on save exactly as typed.
		txtServerMetadataStringConnection = new WebTextField();
		txtServerMetadataStringConnection.setFont(JMainWindow.smallFont);
		txtServerMetadataStringConnection.setColumns(10);
		txtServerMetadataStringConnection.setText(strServerMetadataStringConnectionTmp);
		
		txtServerMetadataUser = new WebTextField();
		txtServerMetadataUser.setFont(JMainWindow.smallFont);
		txtServerMetadataUser.setColumns(10);
		txtServerMetadataUser.setText(strServerMetadataUserTmp);
		
		// Metadata password. Save passes its text through encrypt() before calling
		// updateServerSettings.
		txtServerMetadataPassword = new WebPasswordField();
		txtServerMetadataPassword.setFont(JMainWindow.smallFont);
		txtServerMetadataPassword.setColumns(10);
		txtServerMetadataPassword.setText(strServerMetadataPasswordTmp);
		
		// Port text. Save converts it with Integer.parseInt, so text such as "80a" or an empty
		// field throws before updateServerSettings runs, and the save handler's catch shows the
		// error.
		txtServerJETLPort = new WebTextField();
		txtServerJETLPort.setFont(JMainWindow.smallFont);
		txtServerJETLPort.setColumns(10);
		txtServerJETLPort.setText(strServerJETLPortTmp);
		
		// Cache server port, converted with Integer.parseInt on save like the server port.
		txtCacheServerJETLPort = new WebTextField();
		txtCacheServerJETLPort.setFont(JMainWindow.smallFont);
		txtCacheServerJETLPort.setColumns(10);
		txtCacheServerJETLPort.setText(strCacheServerJETLPortTmp);
		
		// Web server port, also parsed to int on save. Its row is independent of the enable-web
		// combo's value.
		txtServerJETLWebPort = new WebTextField();
		txtServerJETLWebPort.setFont(JMainWindow.smallFont);
		txtServerJETLWebPort.setColumns(10);
		txtServerJETLWebPort.setText(strServerJETLWebPortTmp);
		
		// Key alias for the web server, sent as typed.
		txtServerJETLWebKeyAlias = new WebTextField();
		txtServerJETLWebKeyAlias.setFont(JMainWindow.smallFont);
		txtServerJETLWebKeyAlias.setColumns(10);
		txtServerJETLWebKeyAlias.setText(strServerJETLWebKeyAliasTmp);
		
		// Web key password. Save passes it through encrypt() like the metadata password.
		txtServerJETLWebKeyPassword = new WebPasswordField();
		txtServerJETLWebKeyPassword.setFont(JMainWindow.smallFont);
		txtServerJETLWebKeyPassword.setColumns(10);
		txtServerJETLWebKeyPassword.setText(strServerJETLWebKeyPasswordTmp);
		
		// Key file path, filled by hand or through btnServerJETLWebKeyFile.
		txtServerJETLWebKeyFile = new WebTextField();
		txtServerJETLWebKeyFile.setFont(JMainWindow.smallFont);
		txtServerJETLWebKeyFile.setColumns(10);
		txtServerJETLWebKeyFile.setText(strServerJETLWebKeyFileTmp);
		
		// Shown only for WINDOWS AUTHENTICATION, but its value is sent on save whatever the auth
		// type.
		txtServerJETLWebWAExternalURL = new WebTextField();
		txtServerJETLWebWAExternalURL.setFont(JMainWindow.smallFont);
		txtServerJETLWebWAExternalURL.setColumns(10);
		txtServerJETLWebWAExternalURL.setText(strServerJETLWebWAExternalURLTmp);
		
		txtServerJETLWebLoginURL = new WebTextField();
		txtServerJETLWebLoginURL.setFont(JMainWindow.smallFont);
		txtServerJETLWebLoginURL.setColumns(10);
		txtServerJETLWebLoginURL.setText(strServerJETLWebLoginURLTmp);
		
		// OAuth login URL. Like the other OAuth inputs, it is sent on save even while hidden.
		txtServerJETLWebAccessManagerOauthLoginExternalURL = new WebTextField();
		txtServerJETLWebAccessManagerOauthLoginExternalURL.setFont(JMainWindow.smallFont);
		txtServerJETLWebAccessManagerOauthLoginExternalURL.setColumns(10);
		txtServerJETLWebAccessManagerOauthLoginExternalURL.setText(strServerJETLWebAccessManagerOauthLoginExternalURLTmp);
		
		txtServerJETLWebAccessManagerOauthClientID = new WebTextField();
		txtServerJETLWebAccessManagerOauthClientID.setFont(JMainWindow.smallFont);
		txtServerJETLWebAccessManagerOauthClientID.setColumns(10);
		txtServerJETLWebAccessManagerOauthClientID.setText(strServerJETLWebAccessManagerOauthClientIDTmp);
		
		// OAuth client secret, stored in a masked field.
		txtServerJETLWebAccessManagerOauthClientSecret = new WebPasswordField();
		txtServerJETLWebAccessManagerOauthClientSecret.setFont(JMainWindow.smallFont);
		txtServerJETLWebAccessManagerOauthClientSecret.setColumns(10);
		txtServerJETLWebAccessManagerOauthClientSecret.setText(strServerJETLWebAccessManagerOauthClientSecretTmp);
		
		// Reveal button for the OAuth client secret. The auth type listener shows it only with
		// SHOW_PASSWORD, as the check further down does.
		WebButton btnShowAccessManagerOauthClientSecret = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(getClass().getClassLoader().getResource(JiangConstants.revealIcon))));
		// The reveal button uses the small font like the rest of the form. Its visibility is
		// decided by the auth type listener and the SHOW_PASSWORD check.
		btnShowAccessManagerOauthClientSecret.setFont(JMainWindow.smallFont);
		btnShowAccessManagerOauthClientSecret.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Builds a read-only, borderless field styled with the label colour and font from
				// UIManager, then passes only its text to showMessageDialog. The dialog therefore
				// shows the secret's current, possibly unsaved, text.
				WebTextField selectableJLabel = new WebTextField(txtServerJETLWebAccessManagerOauthClientSecret.getText());
	            selectableJLabel.setEditable(false);
	            selectableJLabel.setBorder(null);
	            selectableJLabel.setForeground(UIManager.getColor("Label.foreground"));
	            selectableJLabel.setFont(UIManager.getFont("Label.font"));
	            JiangUtils.showMessageDialog(JMainWindow.frmPrincipal,  selectableJLabel.getText());
			}
		});
		
		// OAuth logout URL, one of the four rows shown only for ACCESS-MANAGER-OAUTH.
		txtServerJETLWebAccessManagerOauthLogoutExternalURL = new WebTextField();
		txtServerJETLWebAccessManagerOauthLogoutExternalURL.setFont(JMainWindow.smallFont);
		txtServerJETLWebAccessManagerOauthLogoutExternalURL.setColumns(10);
		txtServerJETLWebAccessManagerOauthLogoutExternalURL.setText(strServerJETLWebAccessManagerOauthLogoutExternalURLTmp);
		
		// WhatsApp refresh text, sent on save as typed.
		txtRefreshWhatsApp = new WebTextField();
		txtRefreshWhatsApp.setFont(JMainWindow.smallFont);
		txtRefreshWhatsApp.setColumns(10);
		txtRefreshWhatsApp.setText(strRefreshWhatsAppTmp);
		
		// Group creator input. Its visibility follows the WhatsApp type combo.
		txtDefaultWhatsAppNumberGroupCreator = new WebTextField();
		txtDefaultWhatsAppNumberGroupCreator.setFont(JMainWindow.smallFont);
		txtDefaultWhatsAppNumberGroupCreator.setColumns(10);
		txtDefaultWhatsAppNumberGroupCreator.setText(strDefaultWhatsAppNumberGroupCreatorTmp);
		
		// WhatsApp message type combo. Its items come from JETL_R_WHATSAPP_TYPE, loaded after the
		// listener below is attached.
		cmbDefaultWhatsAppType = new WebComboBox();
		cmbDefaultWhatsAppType.setFont(JMainWindow.smallFont);
		
		// Visibility follows the selected item's key. "USER" hides the group creator row and
		// "GROUP" shows it; any other key leaves it as it was. GroupLayout skips invisible
		// components by default, so a hidden row takes no space.
		cmbDefaultWhatsAppType.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The check is deferred with invokeLater so it runs after the current event, once
				// the combo's selection has settled.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						// The cast is valid because this combo only receives JiangComboItem
						// entries from the type query.
						if ( ((JiangComboItem)cmbDefaultWhatsAppType.getSelectedItem()).getKey().equals("USER")) {
							lblDefaultWhatsAppNumberGroupCreator.setVisible(false);
							txtDefaultWhatsAppNumberGroupCreator.setVisible(false);
						} else if ( ((JiangComboItem)cmbDefaultWhatsAppType.getSelectedItem()).getKey().equals("GROUP")) {
							lblDefaultWhatsAppNumberGroupCreator.setVisible(true);
							txtDefaultWhatsAppNumberGroupCreator.setVisible(true);
						}
					}
				});
			}
		});
		
		// Loads the WhatsApp message types after the listener is attached. Adding the first item
		// to the empty combo selects it and fires the listener, so the group creator row starts in
		// the right state. Failures are only logged, and the combo stays empty.
		try {
			
			Class.forName(JMainWindow.mapConnection.get("driver-class"));
			
			Connection connSQL = DriverManager.getConnection(
					JMainWindow.mapConnection.get("string-conexao"),
					JMainWindow.mapConnection.get("usuario"),
					JMainWindow.mapConnection.get("senha"));		
			connSQL.setAutoCommit(false);
			
			Statement stmt = connSQL.createStatement();
			
			// Each type row becomes an item with SHDESC as its caption key and WHATSAPP_TYPE_ID as
			// its value. The rows come back in no declared order.
			String strSQL = "SELECT WHATSAPP_TYPE_ID, SHDESC FROM JETL_R_WHATSAPP_TYPE";
			
			ResultSet rsConexao = stmt.executeQuery(strSQL);
			
			while (rsConexao.next()) {
				
				JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("SHDESC"), rsConexao.getString("WHATSAPP_TYPE_ID"));
				cmbDefaultWhatsAppType.addItem(tmpItem);
				
				// Preselects the row whose SHDESC equals the stored type. With no match, the first
				// row added stays selected.
				if (strDefaultWhatsAppMessageTypeTmp.equals(rsConexao.getString("SHDESC"))) {
					cmbDefaultWhatsAppType.setSelectedItem(tmpItem);
				}
				
			}
			// Each JDBC object is closed and its variable nulled in turn.
			rsConexao.close();
			rsConexao = null;
			stmt.close();
			stmt = null;
			connSQL.close();
			connSQL = null;
		
		} catch (Exception ex) {
			
			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
			
		}
		
		// Left empty here. reloadConnectionWhatsApp fills it at the end of the constructor and on
		// each click of btnReloadWhatsAppConnection.
		cmbDefaultWhatsAppConnection = new WebComboBox();
		cmbDefaultWhatsAppConnection.setFont(JMainWindow.smallFont);
		
		// Refresh icon loaded from JiangConstants.refreshIcon through the class loader.
		btnReloadWhatsAppConnection = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(getClass().getClassLoader().getResource(JiangConstants.refreshIcon))));
		
		btnReloadWhatsAppConnection.setFont(JMainWindow.smallFont);
		btnReloadWhatsAppConnection.setVisible(true);
		
		// Each click starts a new background reload that rebuilds the list from the database, so
		// connections created elsewhere appear without reopening the screen.
		btnReloadWhatsAppConnection.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				reloadConnectionWhatsApp();
			}
		});
		
		// For group chats the stored MS Teams value holds the chat id after the "||JETL||" separator
		txtRefreshMSTeams = new WebTextField();
		txtRefreshMSTeams.setFont(JMainWindow.smallFont);
		txtRefreshMSTeams.setColumns(10);
		// Shows the part before "||JETL||", or the whole value when the separator is absent. For
		// example "abc||JETL||19:x" shows "abc" here, while a plain "abc" shows "abc" here and
		// leaves the chat id empty.
		txtRefreshMSTeams.setText(strRefreshMSTeamsTmp.indexOf("||JETL||")>-1?strRefreshMSTeamsTmp.split("\\|\\|JETL\\|\\|", -1)[0]:strRefreshMSTeamsTmp);
		
		txtDefaultMSTeamsChatId = new WebTextField();
		txtDefaultMSTeamsChatId.setFont(JMainWindow.smallFont);
		txtDefaultMSTeamsChatId.setColumns(10);
		// The -1 limit keeps trailing empty parts, so "abc||JETL||" still splits into two parts
		// and index 1 gives "". With the same input as above, "abc||JETL||19:x" puts "19:x" here.
		txtDefaultMSTeamsChatId.setText(strRefreshMSTeamsTmp.indexOf("||JETL||")>-1?strRefreshMSTeamsTmp.split("\\|\\|JETL\\|\\|", -1)[1]:"");
		
		// Chat id refresh button. Its visibility is driven by the MS Teams type listener.
		btnReloadMSTeamsChatId = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(getClass().getClassLoader().getResource(JiangConstants.refreshIcon))));
		
		btnReloadMSTeamsChatId.setFont(JMainWindow.smallFont);
		btnReloadMSTeamsChatId.setVisible(true);
		
		// Fetches a chat id on a SwingWorker and writes it into txtDefaultMSTeamsChatId, keeping
		// the event thread free during the remote call.
		btnReloadMSTeamsChatId.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
					// Holds the exception text from doInBackground so that done(), which runs on
					// the event thread, can show it. It stays empty when the call succeeds.
					public String strMessage = "";
					@Override
					public Void doInBackground() {
						try {
							// Passes the current user name, the selected connection's value parsed
							// as an int (the blank placeholder's "0" gives 0), and the text typed
							// in txtRefreshMSTeams.
							String strChatId = (String)JMainWindow.multiClient.getChatId(JMainWindow.strUserName, Integer.parseInt(((JiangComboItem)cmbDefaultMSTeamsConnection.getSelectedItem()).getValue()), txtRefreshMSTeams.getText());
							// A reply starting with "Error - " leaves the field untouched and is
							// not shown. Any other reply replaces the field's text.
							if (!strChatId.startsWith("Error - ")) txtDefaultMSTeamsChatId.setText(strChatId);
						} catch (Exception ex) {
							// Exceptions, such as a non-numeric value or no selected item, are
							// kept as text for done() to display.
							strMessage = ex.toString();
						}
						return null;
					}
					@Override
					public void done() {
						// Hides the shared loading indicator shown after execute, then reports any
						// stored error in a dialog.
						JMainWindow.jLoading.setVisible(false);
						if (!strMessage.equals("")) JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
					}
				};
				// execute() returns at once and the indicator is switched on afterwards. Because
				// this handler runs on the event thread, done() cannot hide the indicator before
				// that line has run.
				worker.execute();
				try {
					// If JMainWindow.jLoading is not set, the NullPointerException is shown in a
					// dialog instead of ending the handler.
					JMainWindow.jLoading.setVisible(true);
				} catch (NullPointerException ex) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
			}
		});
		
		// MS Teams message type combo. Its items come from JETL_R_MSTEAMS_TYPE, loaded after the
		// listener below.
		cmbDefaultMSTeamsType = new WebComboBox();
		cmbDefaultMSTeamsType.setFont(JMainWindow.smallFont);
		
		cmbDefaultMSTeamsType.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						// Keys "USER" and "USER (AC)" hide the chat id label, field and refresh
						// button; "GROUP" and "GROUP (AC)" show them; other keys change nothing.
						// Save uses the same USER pair to decide whether to append the chat id.
						if ( ((JiangComboItem)cmbDefaultMSTeamsType.getSelectedItem()).getKey().equals("USER") || ((JiangComboItem)cmbDefaultMSTeamsType.getSelectedItem()).getKey().equals("USER (AC)")) {
							lblDefaultMSTeamsChatId.setVisible(false);
							txtDefaultMSTeamsChatId.setVisible(false);
							btnReloadMSTeamsChatId.setVisible(false);
						} else if ( ((JiangComboItem)cmbDefaultMSTeamsType.getSelectedItem()).getKey().equals("GROUP") || ((JiangComboItem)cmbDefaultMSTeamsType.getSelectedItem()).getKey().equals("GROUP (AC)")) {
							lblDefaultMSTeamsChatId.setVisible(true);
							txtDefaultMSTeamsChatId.setVisible(true);
							btnReloadMSTeamsChatId.setVisible(true);
						}
					}
				});
			}
		});
		
		// Same pattern as the WhatsApp type load: items are added after the listener, so the first
		// addition sets the chat id row's visibility.
		try {
			
			Class.forName(JMainWindow.mapConnection.get("driver-class"));
			
			Connection connSQL = DriverManager.getConnection(
					JMainWindow.mapConnection.get("string-conexao"),
					JMainWindow.mapConnection.get("usuario"),
					JMainWindow.mapConnection.get("senha"));		
			connSQL.setAutoCommit(false);
			
			Statement stmt = connSQL.createStatement();
			
			// All MS Teams type rows, in no declared order. Each item's caption key is SHDESC and
			// its value is MSTEAMS_TYPE_ID.
			String strSQL = "SELECT MSTEAMS_TYPE_ID, SHDESC FROM JETL_R_MSTEAMS_TYPE";
			
			ResultSet rsConexao = stmt.executeQuery(strSQL);
			
			while (rsConexao.next()) {
				
				JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("SHDESC"), rsConexao.getString("MSTEAMS_TYPE_ID"));
				cmbDefaultMSTeamsType.addItem(tmpItem);
				
				// Preselects the stored type. Without a match, the first row stays selected.
				if (strDefaultMSTeamsMessageTypeTmp.equals(rsConexao.getString("SHDESC"))) {
					cmbDefaultMSTeamsType.setSelectedItem(tmpItem);
				}
				
			}
			rsConexao.close();
			rsConexao = null;
			stmt.close();
			stmt = null;
			connSQL.close();
			connSQL = null;
		
		} catch (Exception ex) {
			
			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
			
		}
		
		// Filled by reloadConnectionMSTeams with connections of the 'MS-GRAPH' type, headed by a
		// blank "0" item.
		cmbDefaultMSTeamsConnection = new WebComboBox();
		cmbDefaultMSTeamsConnection.setFont(JMainWindow.smallFont);
		
		btnReloadMSTeamsConnection = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(getClass().getClassLoader().getResource(JiangConstants.refreshIcon))));
		
		btnReloadMSTeamsConnection.setFont(JMainWindow.smallFont);
		btnReloadMSTeamsConnection.setVisible(true);
		
		btnReloadMSTeamsConnection.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Reruns the MS Teams connection reload, which clears and rebuilds the combo and
				// preselects the stored default again.
				reloadConnectionMSTeams();
			}
		});
		
		// Uses plain String items rather than JiangComboItem. The listener compares toString() and
		// save casts the selection to String, so these three texts are also the values stored.
		cmbServerJETLWebAuthType = new WebComboBox();
		cmbServerJETLWebAuthType.setFont(JMainWindow.smallFont);
		// The items are added before the listener is attached, so these additions do not trigger
		// it.
		cmbServerJETLWebAuthType.addItem("BASIC");
		cmbServerJETLWebAuthType.addItem("WINDOWS AUTHENTICATION");
		cmbServerJETLWebAuthType.addItem("ACCESS-MANAGER-OAUTH");
		cmbServerJETLWebAuthType.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// BASIC hides every auth-specific row. WINDOWS AUTHENTICATION shows only the
				// external URL row. ACCESS-MANAGER-OAUTH shows the four OAuth rows. The login URL
				// row is never touched.
				if (cmbServerJETLWebAuthType.getSelectedItem().toString().equals("BASIC")) {
					lblServerJETLWebWAExternalURL.setVisible(false);
					txtServerJETLWebWAExternalURL.setVisible(false);
					lblServerJETLWebAccessManagerOauthLoginExternalURL.setVisible(false);
					txtServerJETLWebAccessManagerOauthLoginExternalURL.setVisible(false);
					lblServerJETLWebAccessManagerOauthClientID.setVisible(false);
					txtServerJETLWebAccessManagerOauthClientID.setVisible(false);
					lblServerJETLWebAccessManagerOauthClientSecret.setVisible(false);
					txtServerJETLWebAccessManagerOauthClientSecret.setVisible(false);
					btnShowAccessManagerOauthClientSecret.setVisible(false);
					lblServerJETLWebAccessManagerOauthLogoutExternalURL.setVisible(false);
					txtServerJETLWebAccessManagerOauthLogoutExternalURL.setVisible(false);
				} else if (cmbServerJETLWebAuthType.getSelectedItem().toString().equals("WINDOWS AUTHENTICATION")) {
					lblServerJETLWebWAExternalURL.setVisible(true);
					txtServerJETLWebWAExternalURL.setVisible(true);
					lblServerJETLWebAccessManagerOauthLoginExternalURL.setVisible(false);
					txtServerJETLWebAccessManagerOauthLoginExternalURL.setVisible(false);
					lblServerJETLWebAccessManagerOauthClientID.setVisible(false);
					txtServerJETLWebAccessManagerOauthClientID.setVisible(false);
					lblServerJETLWebAccessManagerOauthClientSecret.setVisible(false);
					txtServerJETLWebAccessManagerOauthClientSecret.setVisible(false);
					btnShowAccessManagerOauthClientSecret.setVisible(false);
					lblServerJETLWebAccessManagerOauthLogoutExternalURL.setVisible(false);
					txtServerJETLWebAccessManagerOauthLogoutExternalURL.setVisible(false);
				} else if (cmbServerJETLWebAuthType.getSelectedItem().toString().equals("ACCESS-MANAGER-OAUTH")) {
					lblServerJETLWebWAExternalURL.setVisible(false);
					txtServerJETLWebWAExternalURL.setVisible(false);
					lblServerJETLWebAccessManagerOauthLoginExternalURL.setVisible(true);
					txtServerJETLWebAccessManagerOauthLoginExternalURL.setVisible(true);
					lblServerJETLWebAccessManagerOauthClientID.setVisible(true);
					txtServerJETLWebAccessManagerOauthClientID.setVisible(true);
					lblServerJETLWebAccessManagerOauthClientSecret.setVisible(true);
					txtServerJETLWebAccessManagerOauthClientSecret.setVisible(true);
					// The client secret's reveal button appears only with the SHOW_PASSWORD
					// permission, matching the later check that hides all reveal buttons.
					btnShowAccessManagerOauthClientSecret.setVisible(JMainWindow.mapPermissoes.get("SHOW_PASSWORD")!=null);
					lblServerJETLWebAccessManagerOauthLogoutExternalURL.setVisible(true);
					txtServerJETLWebAccessManagerOauthLogoutExternalURL.setVisible(true);
				}
			}
		});
		
		// setSelectedIndex fires the action listener even when the index is already selected, so
		// the visibility rules run once here. Stored "WINDOWS AUTHENTICATION" picks 1,
		// "ACCESS-MANAGER-OAUTH" picks 2, and anything else, including an empty value, picks
		// BASIC.
		if (strServerJETLWebAuthTypeTmp.equals("WINDOWS AUTHENTICATION")) {
			cmbServerJETLWebAuthType.setSelectedIndex(1);
		} else if (strServerJETLWebAuthTypeTmp.equals("ACCESS-MANAGER-OAUTH")) {
			cmbServerJETLWebAuthType.setSelectedIndex(2);
		} else {
			cmbServerJETLWebAuthType.setSelectedIndex(0);
		}
		
		// VM argument fields, each seeded from its own config key and each paired with an expand
		// button further down.
		txtWebServerVMArgs = new WebTextField();
		txtWebServerVMArgs.setFont(JMainWindow.smallFont);
		txtWebServerVMArgs.setColumns(10);
		txtWebServerVMArgs.setText(strWebServerVMArgsTmp);
		
		txtCacheServerVMArgs = new WebTextField();
		txtCacheServerVMArgs.setFont(JMainWindow.smallFont);
		txtCacheServerVMArgs.setColumns(10);
		txtCacheServerVMArgs.setText(strCacheServerVMArgsTmp);
		
		txtJobETLVMArgs = new WebTextField();
		txtJobETLVMArgs.setFont(JMainWindow.smallFont);
		txtJobETLVMArgs.setColumns(10);
		txtJobETLVMArgs.setText(strJobETLVMArgsTmp);
		
		txtJobSQLVMArgs = new WebTextField();
		txtJobSQLVMArgs.setFont(JMainWindow.smallFont);
		txtJobSQLVMArgs.setColumns(10);
		txtJobSQLVMArgs.setText(strJobSQLVMArgsTmp);
		
		txtJobExportVMArgs = new WebTextField();
		txtJobExportVMArgs.setFont(JMainWindow.smallFont);
		txtJobExportVMArgs.setColumns(10);
		txtJobExportVMArgs.setText(strJobExportVMArgsTmp);
		
		txtJobTransmissionVMArgs = new WebTextField();
		txtJobTransmissionVMArgs.setFont(JMainWindow.smallFont);
		txtJobTransmissionVMArgs.setColumns(10);
		txtJobTransmissionVMArgs.setText(strJobTransmissionVMArgsTmp);
		
		txtJobEmailVMArgs = new WebTextField();
		txtJobEmailVMArgs.setFont(JMainWindow.smallFont);
		txtJobEmailVMArgs.setColumns(10);
		txtJobEmailVMArgs.setText(strJobEmailVMArgsTmp);
		
		txtJobSMSVMArgs = new WebTextField();
		txtJobSMSVMArgs.setFont(JMainWindow.smallFont);
		txtJobSMSVMArgs.setColumns(10);
		txtJobSMSVMArgs.setText(strJobSMSVMArgsTmp);
		
		txtJobRebuildIndexVMArgs = new WebTextField();
		txtJobRebuildIndexVMArgs.setFont(JMainWindow.smallFont);
		txtJobRebuildIndexVMArgs.setColumns(10);
		txtJobRebuildIndexVMArgs.setText(strJobRebuildIndexVMArgsTmp);
		
		txtJobTableauVMArgs = new WebTextField();
		txtJobTableauVMArgs.setFont(JMainWindow.smallFont);
		txtJobTableauVMArgs.setColumns(10);
		txtJobTableauVMArgs.setText(strJobTableauVMArgsTmp);
		
		txtJobGoogleAnalyticsVMArgs = new WebTextField();
		txtJobGoogleAnalyticsVMArgs.setFont(JMainWindow.smallFont);
		txtJobGoogleAnalyticsVMArgs.setColumns(10);
		txtJobGoogleAnalyticsVMArgs.setText(strJobGoogleAnalyticsVMArgsTmp);
		
		txtJobTwitterVMArgs = new WebTextField();
		txtJobTwitterVMArgs.setFont(JMainWindow.smallFont);
		txtJobTwitterVMArgs.setColumns(10);
		txtJobTwitterVMArgs.setText(strJobTwitterVMArgsTmp);
		
		txtJobSharePointVMArgs = new WebTextField();
		txtJobSharePointVMArgs.setFont(JMainWindow.smallFont);
		txtJobSharePointVMArgs.setColumns(10);
		txtJobSharePointVMArgs.setText(strJobSharePointVMArgsTmp);
		
		txtJobCleanupVMArgs = new WebTextField();
		txtJobCleanupVMArgs.setFont(JMainWindow.smallFont);
		txtJobCleanupVMArgs.setColumns(10);
		txtJobCleanupVMArgs.setText(strJobCleanupVMArgsTmp);
		
		txtJobLoaderVMArgs = new WebTextField();
		txtJobLoaderVMArgs.setFont(JMainWindow.smallFont);
		txtJobLoaderVMArgs.setColumns(10);
		txtJobLoaderVMArgs.setText(strJobLoaderVMArgsTmp);
		
		txtJobShellVMArgs = new WebTextField();
		txtJobShellVMArgs.setFont(JMainWindow.smallFont);
		txtJobShellVMArgs.setColumns(10);
		txtJobShellVMArgs.setText(strJobShellVMArgsTmp);
		
		txtJobSqoopVMArgs = new WebTextField();
		txtJobSqoopVMArgs.setFont(JMainWindow.smallFont);
		txtJobSqoopVMArgs.setColumns(10);
		txtJobSqoopVMArgs.setText(strJobSqoopVMArgsTmp);
		
		txtJobSparkVMArgs = new WebTextField();
		txtJobSparkVMArgs.setFont(JMainWindow.smallFont);
		txtJobSparkVMArgs.setColumns(10);
		txtJobSparkVMArgs.setText(strJobSparkVMArgsTmp);
		
		txtJobWebServiceVMArgs = new WebTextField();
		txtJobWebServiceVMArgs.setFont(JMainWindow.smallFont);
		txtJobWebServiceVMArgs.setColumns(10);
		txtJobWebServiceVMArgs.setText(strJobWebServiceVMArgsTmp);
		
		txtJobWhatsAppVMArgs = new WebTextField();
		txtJobWhatsAppVMArgs.setFont(JMainWindow.smallFont);
		txtJobWhatsAppVMArgs.setColumns(10);
		txtJobWhatsAppVMArgs.setText(strJobWhatsAppVMArgsTmp);
		
		txtJobMSTeamsVMArgs = new WebTextField();
		txtJobMSTeamsVMArgs.setFont(JMainWindow.smallFont);
		txtJobMSTeamsVMArgs.setColumns(10);
		txtJobMSTeamsVMArgs.setText(strJobMSTeamsVMArgsTmp);
		
		txtJobAlertVMArgs = new WebTextField();
		txtJobAlertVMArgs.setFont(JMainWindow.smallFont);
		txtJobAlertVMArgs.setColumns(10);
		txtJobAlertVMArgs.setText(strJobAlertVMArgsTmp);
		
		txtJobDeployVMArgs = new WebTextField();
		txtJobDeployVMArgs.setFont(JMainWindow.smallFont);
		txtJobDeployVMArgs.setColumns(10);
		txtJobDeployVMArgs.setText(strJobDeployVMArgsTmp);
		
		txtJobBrowserVMArgs = new WebTextField();
		txtJobBrowserVMArgs.setFont(JMainWindow.smallFont);
		txtJobBrowserVMArgs.setColumns(10);
		txtJobBrowserVMArgs.setText(strJobBrowserVMArgsTmp);
		
		txtJobOSCommandVMArgs = new WebTextField();
		txtJobOSCommandVMArgs.setFont(JMainWindow.smallFont);
		txtJobOSCommandVMArgs.setColumns(10);
		txtJobOSCommandVMArgs.setText(strJobOSCommandVMArgsTmp);
		
		txtJobRestAPIVMArgs = new WebTextField();
		txtJobRestAPIVMArgs.setFont(JMainWindow.smallFont);
		txtJobRestAPIVMArgs.setColumns(10);
		txtJobRestAPIVMArgs.setText(strJobRestAPIVMArgsTmp);
		
		txtJobNodeVMArgs = new WebTextField();
		txtJobNodeVMArgs.setFont(JMainWindow.smallFont);
		txtJobNodeVMArgs.setColumns(10);
		txtJobNodeVMArgs.setText(strJobNodeVMArgsTmp);
		
		txtShowYarnLogsVMArgs = new WebTextField();
		txtShowYarnLogsVMArgs.setFont(JMainWindow.smallFont);
		txtShowYarnLogsVMArgs.setColumns(10);
		txtShowYarnLogsVMArgs.setText(strShowYarnLogsVMArgsTmp);
		
		txtKillYarnAppVMArgs = new WebTextField();
		txtKillYarnAppVMArgs.setFont(JMainWindow.smallFont);
		txtKillYarnAppVMArgs.setColumns(10);
		txtKillYarnAppVMArgs.setText(strKillYarnAppVMArgsTmp);
		
		// Default VM arguments. Its row is laid out last among the VM argument rows.
		txtJobDefaultVMArgs = new WebTextField();
		txtJobDefaultVMArgs.setFont(JMainWindow.smallFont);
		txtJobDefaultVMArgs.setColumns(10);
		txtJobDefaultVMArgs.setText(strJobDefaultVMArgsTmp);
		
		// Yes/no choice: the first item has the caption from key 20.33 and value "N", the second
		// the caption from key 20.32 and value "S". Save sends the selected item's value.
		cmbAutoScheduleAfterRefresh = new WebComboBox();
		cmbAutoScheduleAfterRefresh.setFont(JMainWindow.smallFont);
		
		cmbAutoScheduleAfterRefresh.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.33"), "N"));
		cmbAutoScheduleAfterRefresh.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.32"), "S"));

		// Only an exact "S" selects yes. "N", an empty string or any other stored text shows no.
		if (strAutoScheduleAfterRefreshTmp.equals("S")) {
			cmbAutoScheduleAfterRefresh.setSelectedIndex(1);
		} else {
			cmbAutoScheduleAfterRefresh.setSelectedIndex(0);
		}
		
		// Same "N"/"S" pair for restarting jobs after a refresh.
		cmbRestartJobAfterRefresh = new WebComboBox();
		cmbRestartJobAfterRefresh.setFont(JMainWindow.smallFont);
		
		cmbRestartJobAfterRefresh.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.33"), "N"));
		cmbRestartJobAfterRefresh.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.32"), "S"));
		
		if (strRestartJobAfterRefreshTmp.equals("S")) {
			cmbRestartJobAfterRefresh.setSelectedIndex(1);
		} else {
			cmbRestartJobAfterRefresh.setSelectedIndex(0);
		}

		// Same "N"/"S" pair for enabling the web server port.
		cmbServerJETLEnableWebPort = new WebComboBox();
		cmbServerJETLEnableWebPort.setFont(JMainWindow.smallFont);
		
		cmbServerJETLEnableWebPort.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.33"), "N"));
		cmbServerJETLEnableWebPort.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.32"), "S"));
		
		if (strServerJETLEnableWebPortTmp.equals("S")) {
			cmbServerJETLEnableWebPort.setSelectedIndex(1);
		} else {
			cmbServerJETLEnableWebPort.setSelectedIndex(0);
		}

		// HTTP and HTTPS items whose caption and value are the same text. Save sends the value.
		cmbServerJETLWebProtocol = new WebComboBox();
		cmbServerJETLWebProtocol.setFont(JMainWindow.smallFont);
		
		cmbServerJETLWebProtocol.addItem(new JiangComboItem("HTTP", "HTTP"));
		cmbServerJETLWebProtocol.addItem(new JiangComboItem("HTTPS", "HTTPS"));
		
		if (strServerJETLWebProtocolTmp.equals("HTTPS")) {
			cmbServerJETLWebProtocol.setSelectedIndex(1);
		} else {
			cmbServerJETLWebProtocol.setSelectedIndex(0);
		}
		
		// Same "N"/"S" pair for the bypass setting.
		cmbBypassJobDisabledConnection = new WebComboBox();
		cmbBypassJobDisabledConnection.setFont(JMainWindow.smallFont);
		
		cmbBypassJobDisabledConnection.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.33"), "N"));
		cmbBypassJobDisabledConnection.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.32"), "S"));
		
		if (strBypassJobDisabledConnectionTmp.equals("S")) {
			cmbBypassJobDisabledConnection.setSelectedIndex(1);
		} else {
			cmbBypassJobDisabledConnection.setSelectedIndex(0);
		}

		// Range 0 to 10000 in steps of 1.
		SpinnerModel  modelMaxParallelJobs = new SpinnerNumberModel(0, 0, 10000, 1); 
		spnMaxParallelJobs = new WebSpinner(modelMaxParallelJobs);
		spnMaxParallelJobs.setFont(JMainWindow.smallFont);
		spnMaxParallelJobs.setValue(Integer.valueOf(strMaxParallelJobsTmp));

		// Range 0 to 59 in steps of 1, so the arrows cannot step the collection interval past 59.
		SpinnerModel  modelIntervalSecondsSystemMonitorCollection = new SpinnerNumberModel(0, 0, 59, 1); 
		spnIntervalSecondsSystemMonitorCollection = new WebSpinner(modelIntervalSecondsSystemMonitorCollection);
		spnIntervalSecondsSystemMonitorCollection.setFont(JMainWindow.smallFont);
		spnIntervalSecondsSystemMonitorCollection.setValue(Integer.valueOf(strIntervalSecondsSystemMonitorCollectionTmp));

		// Range 0 to 365 in steps of 1.
		SpinnerModel  modelKeepSystemMonitorHistoryDays = new SpinnerNumberModel(0, 0, 365, 1); 
		spnKeepSystemMonitorHistoryDays = new WebSpinner(modelKeepSystemMonitorHistoryDays);
		spnKeepSystemMonitorHistoryDays.setFont(JMainWindow.smallFont);
		spnKeepSystemMonitorHistoryDays.setValue(Integer.valueOf(strKeepSystemMonitorHistoryDaysTmp));
		
		// Range 0 to 1825 in steps of 1, like the log day spinners.
		SpinnerModel  modelKeepModificationsHistoryDays = new SpinnerNumberModel(0, 0, 1825, 1); 
		spnKeepModificationsHistoryDays = new WebSpinner(modelKeepModificationsHistoryDays);
		spnKeepModificationsHistoryDays.setFont(JMainWindow.smallFont);
		spnKeepModificationsHistoryDays.setValue(Integer.valueOf(strKeepModificationsHistoryDaysTmp));

		// A count of history entries, yet it reuses the 0 to 1825 range of the day spinners.
		SpinnerModel  modelKeepAtLeastModificationInHistory = new SpinnerNumberModel(0, 0, 1825, 1); 
		spnKeepAtLeastModificationInHistory = new WebSpinner(modelKeepAtLeastModificationInHistory);
		spnKeepAtLeastModificationInHistory.setFont(JMainWindow.smallFont);
		spnKeepAtLeastModificationInHistory.setValue(Integer.parseInt(strKeepAtLeastModificationInHistoryTmp));
		
		// Starts at 100, with a range of 1 to 1000 and a step of 10.
		SpinnerModel  modelThreadSocketClientAmount = new SpinnerNumberModel(100, 1, 1000, 10); 
		spnThreadSocketClientAmount = new WebSpinner(modelThreadSocketClientAmount);
		spnThreadSocketClientAmount.setFont(JMainWindow.smallFont);
		// An empty stored value falls back to "100". For example "" shows 100 and "250" shows 250,
		// from which the arrows move to 240 or 260.
		spnThreadSocketClientAmount.setValue(Integer.valueOf((strThreadSocketClientAmountTmp!=null && !strThreadSocketClientAmountTmp.equals("")?strThreadSocketClientAmountTmp:"100")));
		
		// Starts at 5, with a range of 0 to 1000 and a step of 1.
		SpinnerModel  modelWarningDaysBeforeLoginExpire = new SpinnerNumberModel(5, 0, 1000, 1); 
		spnWarningDaysBeforeLoginExpire = new WebSpinner(modelWarningDaysBeforeLoginExpire);
		spnWarningDaysBeforeLoginExpire.setFont(JMainWindow.smallFont);
		// An empty stored value falls back to "5"; a stored "12" shows 12.
		spnWarningDaysBeforeLoginExpire.setValue(Integer.valueOf((strWarningDaysBeforeLoginExpireTmp!=null && !strWarningDaysBeforeLoginExpireTmp.equals("")?strWarningDaysBeforeLoginExpireTmp:"5")));
		
		// Metadata driver combo, filled from JETL_R_CONNECTION_TYPE below.
		cmbServerMetadataDriverClass = new WebComboBox();
		cmbServerMetadataDriverClass.setFont(JMainWindow.smallFont);
		
		// Loads the metadata driver choices. The query returns only connection types whose SHDESC
		// is 'MARIADB', so the combo lists just those rows.
		try {
			
			Class.forName(JMainWindow.mapConnection.get("driver-class"));
			
			Connection connSQL = DriverManager.getConnection(
					JMainWindow.mapConnection.get("string-conexao"),
					JMainWindow.mapConnection.get("usuario"),
					JMainWindow.mapConnection.get("senha"));		
			connSQL.setAutoCommit(false);
			
			Statement stmt = connSQL.createStatement();
			
			String strSQL = "SELECT CONNECTION_TYPE_ID, SHDESC, DRIVER_CLASS, URL_EXAMPLE FROM JETL_R_CONNECTION_TYPE WHERE SHDESC = 'MARIADB' ORDER BY SHDESC";
			
			ResultSet rsConexao = stmt.executeQuery(strSQL);
			
			while (rsConexao.next()) {
				
				// The caption is SHDESC and the value is DRIVER_CLASS. Save sends the value.
				JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("SHDESC"), rsConexao.getString("DRIVER_CLASS"));
				cmbServerMetadataDriverClass.addItem(tmpItem);
				
				// The row of the stored driver class is selected; without one the first row stays.
				if (strServerMetadataDriverClassTmp.equals(rsConexao.getString("DRIVER_CLASS"))) {
					cmbServerMetadataDriverClass.setSelectedItem(tmpItem);
				}
				
			}
			
			rsConexao.close();
			rsConexao = null;
			stmt.close();
			stmt = null;
		
		} catch (Exception ex) {
			
			// Unlike the two type loads, a failure here is shown in a dialog as well as logged.
			JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, ex.toString());
			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
			
		}
		
		SortedComboBoxModel model = new SortedComboBoxModel();
	    UIManager.LookAndFeelInfo[] info = UIManager.getInstalledLookAndFeels();
	    for (int i = 0; i < info.length; i++) {
	      model.addElement(info[i].getName());
	    }

		// Save button. It runs the checks below in order and stops at the first failure with a
		// message. Only after all pass does it gather every widget value and write them through
		// JiangUtils.updateServerSettings.
		WebButton btnSalvar = new WebButton(JiangUtilsV2.messageFormat("1.9"), new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(getClass().getClassLoader().getResource(JiangConstants.applyIcon))));
		btnSalvar.setFont(JMainWindow.smallFont);
		btnSalvar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				// An empty refresh time is rejected first, with message 42.25.
				if (txtRefreshMinuteHour.getText().equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal,  JiangUtilsV2.messageFormat("42.25"));
					return;
				} else if (!txtRefreshMinuteHour.getText().equals("") && !checkValidRefreshMinutehour(txtRefreshMinuteHour.getText())) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("42.26"));
					return;
				} else if (txtIntervalHourGarbageCollection.getText().equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal,  JiangUtilsV2.messageFormat("42.27"));
					return;
				}else if (((SpinnerNumberModel)spnKeepLogDays.getModel()).getNumber().toString().equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal,  JiangUtilsV2.messageFormat("42.28"));
					return;
				}else if (((SpinnerNumberModel)spnKeepLogDetailDays.getModel()).getNumber().toString().equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal,  JiangUtilsV2.messageFormat("42.29"));
					return;
				}else if (((SpinnerNumberModel)spnKeepBackupDays.getModel()).getNumber().toString().equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal,  JiangUtilsV2.messageFormat("20.48"));
					return;
				}else if (((SpinnerNumberModel)spnKeepLogAtLeastExecutions.getModel()).getNumber().toString().equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal,  JiangUtilsV2.messageFormat("20.56"));
					return;
				}else if (((SpinnerNumberModel)spnKeepModificationsHistoryDays.getModel()).getNumber().toString().equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal,  JiangUtilsV2.messageFormat("42.84"));
					return;
				}else if (((SpinnerNumberModel)spnKeepAtLeastModificationInHistory.getModel()).getNumber().toString().equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal,  JiangUtilsV2.messageFormat("42.83"));
					return;
				}else if (txtDefaultMailSender.getText().equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("20.52"));
					return;
				}
				
				// Reads the chosen connection's value, turning an empty value into "0". The
				// placeholder item already carries "0", so leaving the combo blank stores 0. The
				// field is updated, so a reload after a failed save preselects this choice.
				strDefaultWhatsAppConnectionTmp = ((JiangComboItem)(cmbDefaultWhatsAppConnection.getSelectedItem())).getValue().equals("")?"0":((JiangComboItem)(cmbDefaultWhatsAppConnection.getSelectedItem())).getValue();
				// An empty type key is stored as "USER"; otherwise the key itself, for example
				// "GROUP", is stored.
				strDefaultWhatsAppMessageTypeTmp = ((JiangComboItem)(cmbDefaultWhatsAppType.getSelectedItem())).getKey().equals("")?"USER":((JiangComboItem)(cmbDefaultWhatsAppType.getSelectedItem())).getKey();
				
				// Same "0" rule for the MS Teams connection, read from the selected item's value.
				strDefaultMSTeamsConnectionTmp = ((JiangComboItem)(cmbDefaultMSTeamsConnection.getSelectedItem())).getValue().equals("")?"0":((JiangComboItem)(cmbDefaultMSTeamsConnection.getSelectedItem())).getValue();
				// Same "USER" fallback for the MS Teams type. The result also decides the shape of
				// the stored refresh value on the next line.
				strDefaultMSTeamsMessageTypeTmp = ((JiangComboItem)(cmbDefaultMSTeamsType.getSelectedItem())).getKey().equals("")?"USER":((JiangComboItem)(cmbDefaultMSTeamsType.getSelectedItem())).getKey();
				// Rebuilds the stored MS Teams value. For USER or USER (AC) only the refresh text
				// is kept; otherwise the chat id is appended after "||JETL||". For example "abc"
				// with chat id "19:x" and type GROUP gives "abc||JETL||19:x", which the split at
				// load time turns back into the two fields.
				strRefreshMSTeamsTmp = (strDefaultMSTeamsMessageTypeTmp.equals("USER") || strDefaultMSTeamsMessageTypeTmp.equals("USER (AC)")?txtRefreshMSTeams.getText():txtRefreshMSTeams.getText()+"||JETL||"+txtDefaultMSTeamsChatId.getText());
				
				// A new JiangUtils is built on each click from the shared connection map, the user
				// name and the home directory.
				JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);
				
				try {
					
					// All arguments are positional, so their order must match the
					// updateServerSettings parameter list exactly. Spinner numbers become int
					// through their text, ports through Integer.parseInt. Only the metadata and
					// web key passwords pass through encrypt() here. The literal false sits
					// between the SMS URL and the server name, and the auth type is cast to String
					// because that combo holds plain strings.
					blnSuccess = jutils.updateServerSettings(txtSMTPServer.getText(), txtSMTPServerPort.getText(), txtSMTPServerUser.getText(), txtSMTPServerPassword.getText(), txtRefreshMinuteHour.getText(), txtOracleSQLLoader.getText(), ((JiangComboItem)cmbAutoScheduleAfterRefresh.getSelectedItem()).value, txtRefreshWarningMail.getText(), txtRefreshMail.getText(), ((JiangComboItem)cmbRestartJobAfterRefresh.getSelectedItem()).value, txtIntervalHourGarbageCollection.getText(), (((SpinnerNumberModel)spnKeepLogDays.getModel()).getNumber().toString().equals("")?90:Integer.parseInt(((SpinnerNumberModel)spnKeepLogDays.getModel()).getNumber().toString())), (((SpinnerNumberModel)spnKeepLogDetailDays.getModel()).getNumber().toString().equals("")?5:Integer.parseInt(((SpinnerNumberModel)spnKeepLogDetailDays.getModel()).getNumber().toString())), txtRefreshWarningSMS.getText(), txtRefreshSMS.getText(), txtURLSMS.getText(), false, txtServerName.getText(), txtServerMetadataStringConnection.getText(), ((JiangComboItem)cmbServerMetadataDriverClass.getSelectedItem()).value, txtServerMetadataUser.getText(), launcherJETL.getEncryptDecrypt().encrypt(txtServerMetadataPassword.getText()), Integer.parseInt(txtServerJETLPort.getText()), Integer.parseInt(txtCacheServerJETLPort.getText()), ((JiangComboItem)cmbServerJETLEnableWebPort.getSelectedItem()).value, Integer.parseInt(txtServerJETLWebPort.getText()), ((JiangComboItem)cmbServerJETLWebProtocol.getSelectedItem()).value, txtServerJETLWebKeyAlias.getText(), launcherJETL.getEncryptDecrypt().encrypt(txtServerJETLWebKeyPassword.getText()), txtServerJETLWebKeyFile.getText(), txtTabCmd.getText(), txtSparkSubmitDefault.getText(), txtSparkSubmit2.getText(), txtSparkSubmit3.getText(), (((SpinnerNumberModel)spnKeepBackupDays.getModel()).getNumber().toString().equals("")?5:Integer.parseInt(((SpinnerNumberModel)spnKeepBackupDays.getModel()).getNumber().toString())), txtDefaultMailSender.getText(), txtWebServerVMArgs.getText(), txtCacheServerVMArgs.getText(), txtJobETLVMArgs.getText(), txtJobSQLVMArgs.getText(), txtJobExportVMArgs.getText(), txtJobTransmissionVMArgs.getText(), txtJobEmailVMArgs.getText(), txtJobSMSVMArgs.getText(), txtJobRebuildIndexVMArgs.getText(), txtJobTableauVMArgs.getText(), txtJobGoogleAnalyticsVMArgs.getText(), txtJobTwitterVMArgs.getText(), txtJobSharePointVMArgs.getText(), txtJobCleanupVMArgs.getText(), txtJobLoaderVMArgs.getText(), txtJobShellVMArgs.getText(), txtJobSqoopVMArgs.getText(), txtJobSparkVMArgs.getText(), txtJobWebServiceVMArgs.getText(), txtJobWhatsAppVMArgs.getText(), txtJobMSTeamsVMArgs.getText(), txtJobAlertVMArgs.getText(), txtJobDeployVMArgs.getText(), txtJobBrowserVMArgs.getText(), txtJobOSCommandVMArgs.getText(), txtJobRestAPIVMArgs.getText(), txtJobNodeVMArgs.getText(), txtShowYarnLogsVMArgs.getText(), txtKillYarnAppVMArgs.getText(), txtJobDefaultVMArgs.getText(), txtRefreshWhatsApp.getText(), strDefaultWhatsAppConnectionTmp, strDefaultWhatsAppMessageTypeTmp, txtDefaultWhatsAppNumberGroupCreator.getText(), ((JiangComboItem)cmbBypassJobDisabledConnection.getSelectedItem()).value, (((SpinnerNumberModel)spnMaxParallelJobs.getModel()).getNumber().toString().equals("")?1:Integer.parseInt(((SpinnerNumberModel)spnMaxParallelJobs.getModel()).getNumber().toString())), (((SpinnerNumberModel)spnIntervalSecondsSystemMonitorCollection.getModel()).getNumber().toString().equals("")?5:Integer.parseInt(((SpinnerNumberModel)spnIntervalSecondsSystemMonitorCollection.getModel()).getNumber().toString())), (((SpinnerNumberModel)spnKeepSystemMonitorHistoryDays.getModel()).getNumber().toString().equals("")?5:Integer.parseInt(((SpinnerNumberModel)spnKeepSystemMonitorHistoryDays.getModel()).getNumber().toString())), (((SpinnerNumberModel)spnKeepModificationsHistoryDays.getModel()).getNumber().toString().equals("")?365:Integer.parseInt(((SpinnerNumberModel)spnKeepModificationsHistoryDays.getModel()).getNumber().toString())), (String)cmbServerJETLWebAuthType.getSelectedItem(), txtServerJETLWebWAExternalURL.getText(), (((SpinnerNumberModel)spnThreadSocketClientAmount.getModel()).getNumber().toString().equals("")?100:Integer.parseInt(((SpinnerNumberModel)spnThreadSocketClientAmount.getModel()).getNumber().toString())), (((SpinnerNumberModel)spnWarningDaysBeforeLoginExpire.getModel()).getNumber().toString().equals("")?5:Integer.parseInt(((SpinnerNumberModel)spnWarningDaysBeforeLoginExpire.getModel()).getNumber().toString())), (((SpinnerNumberModel)spnKeepLogAtLeastExecutions.getModel()).getNumber().toString().equals("")?0:Integer.parseInt(((SpinnerNumberModel)spnKeepLogAtLeastExecutions.getModel()).getNumber().toString())), strRefreshMSTeamsTmp, strDefaultMSTeamsConnectionTmp, strDefaultMSTeamsMessageTypeTmp, (((SpinnerNumberModel)spnKeepAtLeastModificationInHistory.getModel()).getNumber().toString().equals("")?5:Integer.parseInt(((SpinnerNumberModel)spnKeepAtLeastModificationInHistory.getModel()).getNumber().toString())), txtServerJETLWebLoginURL.getText(), txtServerJETLWebAccessManagerOauthLoginExternalURL.getText(), txtServerJETLWebAccessManagerOauthClientID.getText(), txtServerJETLWebAccessManagerOauthClientSecret.getText(), txtServerJETLWebAccessManagerOauthLogoutExternalURL.getText());
					
				} catch (Exception ex) {
					
					// Any exception, from parsing a port or from the save itself, is shown with
					// message key 1.32. blnSuccess is not assigned on this path, so it keeps its
					// value from the previous attempt, which is false on the first attempt.
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
					
				}
				
				// On success the main window reloads its preferences and this tab is closed. On
				// failure the tab stays open with the user's edits intact.
				if (blnSuccess) {
					
					JMainWindow.loadPreferences();
					
					contentManager.removeContent(content);
					
				}
				
			}
		});
		
		// Folder button for txtOracleSQLLoader. It opens JCustomFileChoose at the current path and
		// copies the chosen item back into the field.
		WebButton btnOracleSQLLoaderFolder = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(getClass().getClassLoader().getResource(JiangConstants.folderOpenIcon))));
		btnOracleSQLLoaderFolder.setFont(JMainWindow.smallFont);
		
		btnOracleSQLLoaderFolder.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String strFolder = "";
				
				// The chooser starts from the empty path unless the field already holds text.
				if (txtOracleSQLLoader.getText()!=null && !txtOracleSQLLoader.getText().equals("")) strFolder = txtOracleSQLLoader.getText();
				
				// An empty map is passed as the chooser's third argument; nothing is added to it
				// here.
				HashMap<String, String> mapConnectionTypeEnabled = new HashMap<String, String>();
				
				JCustomFileChoose jcfc = new JCustomFileChoose(strFolder, 0, mapConnectionTypeEnabled);
				
				Rectangle r = JMainWindow.frmPrincipal.getBounds();
				// Centres the chooser over the main frame: x = frame x + (frame width - chooser
				// width) / 2. For a frame at x 100 and width 1200 with a chooser 600 wide, x is
				// 100 + 300 = 400.
				int xJCustomFileChoose = r.x + (r.width - jcfc.getSize().width) / 2;
		    	int yJCustomFileChoose = r.y + (r.height - jcfc.getSize().height) / 2;
		    	jcfc.setLocation(xJCustomFileChoose, yJCustomFileChoose);
		    	jcfc.setVisible(true);
		    	
		    	JiangComboItem selectedFile = jcfc.getSelectedFile();
		    	
				// A null selection leaves the field unchanged; otherwise the selected item's key
				// becomes the path.
				if (selectedFile!=null) txtOracleSQLLoader.setText(selectedFile.key);
				
			}
		});
		
		// Same chooser flow for txtTabCmd. The button is hidden along with the field lock when
		// SAVE_TABCMD is missing.
		WebButton btnTabCmdFolder = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(getClass().getClassLoader().getResource(JiangConstants.folderOpenIcon))));
		btnTabCmdFolder.setFont(JMainWindow.smallFont);
		
		btnTabCmdFolder.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				String strFolder = "";
				
				if (txtTabCmd.getText()!=null && !txtTabCmd.getText().equals("")) strFolder = txtTabCmd.getText();
				
				HashMap<String, String> mapConnectionTypeEnabled = new HashMap<String, String>();
				
				JCustomFileChoose jcfc = new JCustomFileChoose(strFolder, 0, mapConnectionTypeEnabled);
				
				Rectangle r = JMainWindow.frmPrincipal.getBounds();
				int xJCustomFileChoose = r.x + (r.width - jcfc.getSize().width) / 2;
		    	// Vertical centring works the same way: for a frame at y 50 and height 900 with a
		    	// chooser 500 high, y is 50 + 200 = 250.
		    	int yJCustomFileChoose = r.y + (r.height - jcfc.getSize().height) / 2;
		    	jcfc.setLocation(xJCustomFileChoose, yJCustomFileChoose);
		    	jcfc.setVisible(true);
		    	
		    	JiangComboItem selectedFile = jcfc.getSelectedFile();
		    	
				if (selectedFile!=null) txtTabCmd.setText(selectedFile.key);
				
			}
		});
		
		// Same chooser flow for the web server key file. The button is hidden when
		// SAVE_SERVER_WEB_KEY_FILE is missing.
		WebButton btnServerJETLWebKeyFile = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(getClass().getClassLoader().getResource(JiangConstants.folderOpenIcon))));
		btnServerJETLWebKeyFile.setFont(JMainWindow.smallFont);
		
		btnServerJETLWebKeyFile.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String strFolder = "";
				
				if (txtServerJETLWebKeyFile.getText()!=null && !txtServerJETLWebKeyFile.getText().equals("")) strFolder = txtServerJETLWebKeyFile.getText();
				
				HashMap<String, String> mapConnectionTypeEnabled = new HashMap<String, String>();
				
				JCustomFileChoose jcfc = new JCustomFileChoose(strFolder, 0, mapConnectionTypeEnabled);
				
				Rectangle r = JMainWindow.frmPrincipal.getBounds();
				int xJCustomFileChoose = r.x + (r.width - jcfc.getSize().width) / 2;
		    	int yJCustomFileChoose = r.y + (r.height - jcfc.getSize().height) / 2;
		    	jcfc.setLocation(xJCustomFileChoose, yJCustomFileChoose);
		    	jcfc.setVisible(true);
		    	
		    	JiangComboItem selectedFile = jcfc.getSelectedFile();
		    	
				// Only a non-null selection replaces the key file path.
				if (selectedFile!=null) txtServerJETLWebKeyFile.setText(selectedFile.key);
			}
		});
		
		// Permissions are checked by presence only: any non-null entry under a key grants it.
		// Without SAVE_PREFERENCES the save button is hidden, so edits can only be cancelled.
		if (JMainWindow.mapPermissoes.get("SAVE_PREFERENCES")==null) btnSalvar.setVisible(false);
		
		// Without SAVE_SMTP_SERVER the four SMTP inputs are disabled together. The SMTP reveal
		// button is governed separately by SHOW_PASSWORD.
		if (JMainWindow.mapPermissoes.get("SAVE_SMTP_SERVER")==null) {
			txtSMTPServer.setEnabled(false);
			txtSMTPServerPort.setEnabled(false);
			txtSMTPServerUser.setEnabled(false);
			txtSMTPServerPassword.setEnabled(false);
		}
		
		// A disabled refresh time field still holds its stored value, which save validates and
		// sends as usual.
		if (JMainWindow.mapPermissoes.get("SAVE_AUTOMATIC_REFRESH_HOUR")==null) txtRefreshMinuteHour.setEnabled(false);
		
		// A disabled field alone would still let the chooser write into it through setText, so the
		// folder button is hidden as well.
		if (JMainWindow.mapPermissoes.get("SAVE_ORACLE_SQL_LOADER")==null) {
			txtOracleSQLLoader.setEnabled(false);
			btnOracleSQLLoaderFolder.setVisible(false);
		}

		// Disabled combos keep their loaded selection, and save still sends it.
		if (JMainWindow.mapPermissoes.get("SAVE_AUTO_SCHEDULE_AFTER_REFRESH")==null) cmbAutoScheduleAfterRefresh.setEnabled(false);
		
		if (JMainWindow.mapPermissoes.get("SAVE_REFRESH_WARNING_MAIL")==null) txtRefreshWarningMail.setEnabled(false);
		
		if (JMainWindow.mapPermissoes.get("SAVE_REFRESH_MAIL")==null) txtRefreshMail.setEnabled(false);
		
		if (JMainWindow.mapPermissoes.get("SAVE_REFRESH_WARNING_SMS")==null) txtRefreshWarningSMS.setEnabled(false);
		
		if (JMainWindow.mapPermissoes.get("SAVE_REFRESH_SMS")==null) txtRefreshSMS.setEnabled(false);
		
		if (JMainWindow.mapPermissoes.get("SAVE_URL_SMS")==null) txtURLSMS.setEnabled(false);

		if (JMainWindow.mapPermissoes.get("SAVE_RESTART_JOB_AFTER_REFRESH")==null) cmbRestartJobAfterRefresh.setEnabled(false);
		
		if (JMainWindow.mapPermissoes.get("SAVE_INTERVAL_HOUR_GARBAGE_COLLECTION")==null) txtIntervalHourGarbageCollection.setEnabled(false);

		// Disabled spinners keep the stored value, and save still passes it on.
		if (JMainWindow.mapPermissoes.get("SAVE_KEEP_LOG_DAYS")==null) spnKeepLogDays.setEnabled(false);

		if (JMainWindow.mapPermissoes.get("SAVE_KEEP_LOG_DETAIL_DAYS")==null) spnKeepLogDetailDays.setEnabled(false);
		
		if (JMainWindow.mapPermissoes.get("SAVE_KEEP_MODIFICATIONS_HISTORY_DAYS")==null) spnKeepModificationsHistoryDays.setEnabled(false);
		
		if (JMainWindow.mapPermissoes.get("SAVE_KEEP_AT_LEAST_MODIFICATION_IN_HISTORY")==null) spnKeepAtLeastModificationInHistory.setEnabled(false);

		if (JMainWindow.mapPermissoes.get("SAVE_KEEP_BACKUP_DAYS")==null) spnKeepBackupDays.setEnabled(false);

		if (JMainWindow.mapPermissoes.get("SAVE_KEEP_LOG_AT_LEAST_EXECUTIONS")==null) spnKeepLogAtLeastExecutions.setEnabled(false);

		if (JMainWindow.mapPermissoes.get("SAVE_TABCMD")==null) {
			txtTabCmd.setEnabled(false);
			btnTabCmdFolder.setVisible(false);
		}
		
		// Each spark submit field has its own permission key, so any of the three can be locked
		// independently.
		if (JMainWindow.mapPermissoes.get("SAVE_SPARK_SUBMIT_DEFAULT")==null) txtSparkSubmitDefault.setEnabled(false);
		
		if (JMainWindow.mapPermissoes.get("SAVE_SPARK_SUBMIT_2")==null) txtSparkSubmit2.setEnabled(false);
		
		if (JMainWindow.mapPermissoes.get("SAVE_SPARK_SUBMIT_3")==null) txtSparkSubmit3.setEnabled(false);
		
		// Locking the default mail sender does not lift the rule that save requires it to be
		// non-empty.
		if (JMainWindow.mapPermissoes.get("SAVE_DEFAULT_MAIL_SENDER")==null) txtDefaultMailSender.setEnabled(false);
		
		// Expand button for the web server VM arguments. It opens a larger editor seeded with the
		// field's text and writes the editor's content back when the editor window closes.
		WebButton btnExpandWebServerVMArgs = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpandWebServerVMArgs.setFont(JMainWindow.smallFont);
		
		btnExpandWebServerVMArgs.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				
				// The editor title is the label text without its last character, so a caption
				// "Args:" becomes "Args". The content type string passed is
				// "text/bash;charset=cp1252".
				JPanelExpand jPanelExpand = new JPanelExpand(lblWebServerVMArgs.getText().substring(0, lblWebServerVMArgs.getText().length()-1), txtWebServerVMArgs.getText(), "text/bash;charset=cp1252");
				jPanelExpand.setVisible(true);
				// jPanelExpand is effectively final, which lets this anonymous listener read it.
				// On windowClosed it replaces the field's text with getContent(), even if nothing
				// was changed in the editor.
				jPanelExpand.addWindowListener(new WindowAdapter() {
			            public void windowClosed(WindowEvent e) {
			            	txtWebServerVMArgs.setText(jPanelExpand.getContent());
			            }
			    });
				
			}
		});
		// Tooltip text from message key 31.11, shared by every expand button.
		btnExpandWebServerVMArgs.setToolTipText(JiangUtilsV2.messageFormat("31.11"));
		
		// Expand button for txtCacheServerVMArgs. It is hidden together with the field lock when
		// SAVE_CACHESERVER_VM_ARGS is missing.
		WebButton btnExpandCacheServerVMArgs = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpandCacheServerVMArgs.setFont(JMainWindow.smallFont);
		
		btnExpandCacheServerVMArgs.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				
				JPanelExpand jPanelExpand = new JPanelExpand(lblCacheServerVMArgs.getText().substring(0, lblCacheServerVMArgs.getText().length()-1), txtCacheServerVMArgs.getText(), "text/bash;charset=cp1252");
				jPanelExpand.setVisible(true);
				jPanelExpand.addWindowListener(new WindowAdapter() {
			            public void windowClosed(WindowEvent e) {
			            	// Writes the editor's text into txtCacheServerVMArgs. It is sent on
			            	// the next successful save, not immediately.
			            	txtCacheServerVMArgs.setText(jPanelExpand.getContent());
			            }
			    });
				
			}
		});
		btnExpandCacheServerVMArgs.setToolTipText(JiangUtilsV2.messageFormat("31.11"));
		
		// Expand button for txtJobETLVMArgs, tied to the SAVE_JOB_ETL_VM_ARGS permission.
		WebButton btnExpandJobETLVMArgs = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpandJobETLVMArgs.setFont(JMainWindow.smallFont);
		
		btnExpandJobETLVMArgs.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				
				JPanelExpand jPanelExpand = new JPanelExpand(lblJobETLVMArgs.getText().substring(0, lblJobETLVMArgs.getText().length()-1), txtJobETLVMArgs.getText(), "text/bash;charset=cp1252");
				jPanelExpand.setVisible(true);
				jPanelExpand.addWindowListener(new WindowAdapter() {
			            public void windowClosed(WindowEvent e) {
			            	txtJobETLVMArgs.setText(jPanelExpand.getContent());
			            }
			    });
				
			}
		});
		btnExpandJobETLVMArgs.setToolTipText(JiangUtilsV2.messageFormat("31.11"));
		
		// Expand button for txtJobSQLVMArgs, tied to SAVE_JOB_SQL_VM_ARGS.
		WebButton btnExpandJobSQLVMArgs = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpandJobSQLVMArgs.setFont(JMainWindow.smallFont);
		
		btnExpandJobSQLVMArgs.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				
				JPanelExpand jPanelExpand = new JPanelExpand(lblJobSQLVMArgs.getText().substring(0, lblJobSQLVMArgs.getText().length()-1), txtJobSQLVMArgs.getText(), "text/bash;charset=cp1252");
				jPanelExpand.setVisible(true);
				jPanelExpand.addWindowListener(new WindowAdapter() {
			            public void windowClosed(WindowEvent e) {
			            	txtJobSQLVMArgs.setText(jPanelExpand.getContent());
			            }
			    });
				
			}
		});
		btnExpandJobSQLVMArgs.setToolTipText(JiangUtilsV2.messageFormat("31.11"));
		
		// Expand button for txtJobExportVMArgs, tied to SAVE_JOB_EXPORT_VM_ARGS.
		WebButton btnExpandJobExportVMArgs = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpandJobExportVMArgs.setFont(JMainWindow.smallFont);
		
		btnExpandJobExportVMArgs.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				
				JPanelExpand jPanelExpand = new JPanelExpand(lblJobExportVMArgs.getText().substring(0, lblJobExportVMArgs.getText().length()-1), txtJobExportVMArgs.getText(), "text/bash;charset=cp1252");
				jPanelExpand.setVisible(true);
				jPanelExpand.addWindowListener(new WindowAdapter() {
			            public void windowClosed(WindowEvent e) {
			            	txtJobExportVMArgs.setText(jPanelExpand.getContent());
			            }
			    });
				
			}
		});
		btnExpandJobExportVMArgs.setToolTipText(JiangUtilsV2.messageFormat("31.11"));
		
		// Expand button for txtJobTransmissionVMArgs, tied to SAVE_JOB_TRANSMISSION_VM_ARGS.
		WebButton btnExpandJobTransmissionVMArgs = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpandJobTransmissionVMArgs.setFont(JMainWindow.smallFont);
		
		btnExpandJobTransmissionVMArgs.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				
				JPanelExpand jPanelExpand = new JPanelExpand(lblJobTransmissionVMArgs.getText().substring(0, lblJobTransmissionVMArgs.getText().length()-1), txtJobTransmissionVMArgs.getText(), "text/bash;charset=cp1252");
				jPanelExpand.setVisible(true);
				jPanelExpand.addWindowListener(new WindowAdapter() {
			            public void windowClosed(WindowEvent e) {
			            	txtJobTransmissionVMArgs.setText(jPanelExpand.getContent());
			            }
			    });
				
			}
		});
		btnExpandJobTransmissionVMArgs.setToolTipText(JiangUtilsV2.messageFormat("31.11"));
		
		// Expand button for txtJobEmailVMArgs, tied to SAVE_JOB_EMAIL_VM_ARGS.
		WebButton btnExpandJobEmailVMArgs = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpandJobEmailVMArgs.setFont(JMainWindow.smallFont);
		
		btnExpandJobEmailVMArgs.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				
				JPanelExpand jPanelExpand = new JPanelExpand(lblJobEmailVMArgs.getText().substring(0, lblJobEmailVMArgs.getText().length()-1), txtJobEmailVMArgs.getText(), "text/bash;charset=cp1252");
				jPanelExpand.setVisible(true);
				jPanelExpand.addWindowListener(new WindowAdapter() {
			            public void windowClosed(WindowEvent e) {
			            	txtJobEmailVMArgs.setText(jPanelExpand.getContent());
			            }
			    });
				
			}
		});
		btnExpandJobEmailVMArgs.setToolTipText(JiangUtilsV2.messageFormat("31.11"));
		
		// Expand button for txtJobSMSVMArgs, tied to SAVE_JOB_SMS_VM_ARGS.
		WebButton btnExpandJobSMSVMArgs = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpandJobSMSVMArgs.setFont(JMainWindow.smallFont);
		
		btnExpandJobSMSVMArgs.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				
				JPanelExpand jPanelExpand = new JPanelExpand(lblJobSMSVMArgs.getText().substring(0, lblJobSMSVMArgs.getText().length()-1), txtJobSMSVMArgs.getText(), "text/bash;charset=cp1252");
				jPanelExpand.setVisible(true);
				jPanelExpand.addWindowListener(new WindowAdapter() {
			            public void windowClosed(WindowEvent e) {
			            	txtJobSMSVMArgs.setText(jPanelExpand.getContent());
			            }
			    });
				
			}
		});
		btnExpandJobSMSVMArgs.setToolTipText(JiangUtilsV2.messageFormat("31.11"));
		
		// Expand button for txtJobRebuildIndexVMArgs, tied to SAVE_JOB_REBUILD_INDEX_VM_ARGS.
		WebButton btnExpandJobRebuildIndexVMArgs = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpandJobRebuildIndexVMArgs.setFont(JMainWindow.smallFont);
		
		btnExpandJobRebuildIndexVMArgs.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				
				JPanelExpand jPanelExpand = new JPanelExpand(lblJobRebuildIndexVMArgs.getText().substring(0, lblJobRebuildIndexVMArgs.getText().length()-1), txtJobRebuildIndexVMArgs.getText(), "text/bash;charset=cp1252");
				jPanelExpand.setVisible(true);
				jPanelExpand.addWindowListener(new WindowAdapter() {
			            public void windowClosed(WindowEvent e) {
			            	txtJobRebuildIndexVMArgs.setText(jPanelExpand.getContent());
			            }
			    });
				
			}
		});
		btnExpandJobRebuildIndexVMArgs.setToolTipText(JiangUtilsV2.messageFormat("31.11"));
		
		// Expand button for txtJobTableauVMArgs, tied to SAVE_JOB_TABLEAU_VM_ARGS.
		WebButton btnExpandJobTableauVMArgs = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpandJobTableauVMArgs.setFont(JMainWindow.smallFont);
		
		btnExpandJobTableauVMArgs.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				
				JPanelExpand jPanelExpand = new JPanelExpand(lblJobTableauVMArgs.getText().substring(0, lblJobTableauVMArgs.getText().length()-1), txtJobTableauVMArgs.getText(), "text/bash;charset=cp1252");
				jPanelExpand.setVisible(true);
				jPanelExpand.addWindowListener(new WindowAdapter() {
			            public void windowClosed(WindowEvent e) {
			            	txtJobTableauVMArgs.setText(jPanelExpand.getContent());
			            }
			    });
				
			}
		});
		btnExpandJobTableauVMArgs.setToolTipText(JiangUtilsV2.messageFormat("31.11"));
		
		// Expand button for txtJobGoogleAnalyticsVMArgs, tied to
		// SAVE_JOB_GOOGLE_ANALYTICS_VM_ARGS.
		WebButton btnExpandJobGoogleAnalyticsVMArgs = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpandJobGoogleAnalyticsVMArgs.setFont(JMainWindow.smallFont);
		
		btnExpandJobGoogleAnalyticsVMArgs.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				
				JPanelExpand jPanelExpand = new JPanelExpand(lblJobGoogleAnalyticsVMArgs.getText().substring(0, lblJobGoogleAnalyticsVMArgs.getText().length()-1), txtJobGoogleAnalyticsVMArgs.getText(), "text/bash;charset=cp1252");
				jPanelExpand.setVisible(true);
				jPanelExpand.addWindowListener(new WindowAdapter() {
			            public void windowClosed(WindowEvent e) {
			            	txtJobGoogleAnalyticsVMArgs.setText(jPanelExpand.getContent());
			            }
			    });
				
			}
		});
		btnExpandJobGoogleAnalyticsVMArgs.setToolTipText(JiangUtilsV2.messageFormat("31.11"));
		
		// Expand button for txtJobTwitterVMArgs, tied to SAVE_JOB_TWITTER_VM_ARGS.
		WebButton btnExpandJobTwitterVMArgs = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpandJobTwitterVMArgs.setFont(JMainWindow.smallFont);
		
		btnExpandJobTwitterVMArgs.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				
				JPanelExpand jPanelExpand = new JPanelExpand(lblJobTwitterVMArgs.getText().substring(0, lblJobTwitterVMArgs.getText().length()-1), txtJobTwitterVMArgs.getText(), "text/bash;charset=cp1252");
				jPanelExpand.setVisible(true);
				jPanelExpand.addWindowListener(new WindowAdapter() {
			            public void windowClosed(WindowEvent e) {
			            	txtJobTwitterVMArgs.setText(jPanelExpand.getContent());
			            }
			    });
				
			}
		});
		btnExpandJobTwitterVMArgs.setToolTipText(JiangUtilsV2.messageFormat("31.11"));
		
		// Expand button for txtJobSharePointVMArgs, tied to SAVE_JOB_SHAREPOINT_VM_ARGS.
		WebButton btnExpandJobSharePointVMArgs = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpandJobSharePointVMArgs.setFont(JMainWindow.smallFont);
		
		btnExpandJobSharePointVMArgs.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				
				JPanelExpand jPanelExpand = new JPanelExpand(lblJobSharePointVMArgs.getText().substring(0, lblJobSharePointVMArgs.getText().length()-1), txtJobSharePointVMArgs.getText(), "text/bash;charset=cp1252");
				jPanelExpand.setVisible(true);
				jPanelExpand.addWindowListener(new WindowAdapter() {
			            public void windowClosed(WindowEvent e) {
			            	txtJobSharePointVMArgs.setText(jPanelExpand.getContent());
			            }
			    });
				
			}
		});
		btnExpandJobSharePointVMArgs.setToolTipText(JiangUtilsV2.messageFormat("31.11"));
		
		// Expand button for txtJobCleanupVMArgs, tied to SAVE_JOB_CLEANUP_VM_ARGS.
		WebButton btnExpandJobCleanupVMArgs = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpandJobCleanupVMArgs.setFont(JMainWindow.smallFont);
		
		btnExpandJobCleanupVMArgs.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				
				JPanelExpand jPanelExpand = new JPanelExpand(lblJobCleanupVMArgs.getText().substring(0, lblJobCleanupVMArgs.getText().length()-1), txtJobCleanupVMArgs.getText(), "text/bash;charset=cp1252");
				jPanelExpand.setVisible(true);
				jPanelExpand.addWindowListener(new WindowAdapter() {
			            public void windowClosed(WindowEvent e) {
			            	txtJobCleanupVMArgs.setText(jPanelExpand.getContent());
			            }
			    });
				
			}
		});
		btnExpandJobCleanupVMArgs.setToolTipText(JiangUtilsV2.messageFormat("31.11"));
		
		// Expand button for txtJobLoaderVMArgs, tied to SAVE_JOB_LOADER_VM_ARGS.
		WebButton btnExpandJobLoaderVMArgs = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpandJobLoaderVMArgs.setFont(JMainWindow.smallFont);
		
		btnExpandJobLoaderVMArgs.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				
				JPanelExpand jPanelExpand = new JPanelExpand(lblJobLoaderVMArgs.getText().substring(0, lblJobLoaderVMArgs.getText().length()-1), txtJobLoaderVMArgs.getText(), "text/bash;charset=cp1252");
				jPanelExpand.setVisible(true);
				jPanelExpand.addWindowListener(new WindowAdapter() {
			            public void windowClosed(WindowEvent e) {
			            	txtJobLoaderVMArgs.setText(jPanelExpand.getContent());
			            }
			    });
				
			}
		});
		btnExpandJobLoaderVMArgs.setToolTipText(JiangUtilsV2.messageFormat("31.11"));
		
		// Expand button for txtJobShellVMArgs, tied to SAVE_JOB_SHELL_VM_ARGS.
		WebButton btnExpandJobShellVMArgs = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpandJobShellVMArgs.setFont(JMainWindow.smallFont);
		
		btnExpandJobShellVMArgs.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				
				JPanelExpand jPanelExpand = new JPanelExpand(lblJobShellVMArgs.getText().substring(0, lblJobShellVMArgs.getText().length()-1), txtJobShellVMArgs.getText(), "text/bash;charset=cp1252");
				jPanelExpand.setVisible(true);
				jPanelExpand.addWindowListener(new WindowAdapter() {
			            public void windowClosed(WindowEvent e) {
			            	txtJobShellVMArgs.setText(jPanelExpand.getContent());
			            }
			    });
				
			}
		});
		btnExpandJobShellVMArgs.setToolTipText(JiangUtilsV2.messageFormat("31.11"));
		
		// Expand button for txtJobSqoopVMArgs, tied to SAVE_JOB_SQOOP_VM_ARGS.
		WebButton btnExpandJobSqoopVMArgs = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpandJobSqoopVMArgs.setFont(JMainWindow.smallFont);
		
		btnExpandJobSqoopVMArgs.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				
				JPanelExpand jPanelExpand = new JPanelExpand(lblJobSqoopVMArgs.getText().substring(0, lblJobSqoopVMArgs.getText().length()-1), txtJobSqoopVMArgs.getText(), "text/bash;charset=cp1252");
				jPanelExpand.setVisible(true);
				jPanelExpand.addWindowListener(new WindowAdapter() {
			            public void windowClosed(WindowEvent e) {
			            	txtJobSqoopVMArgs.setText(jPanelExpand.getContent());
			            }
			    });
				
			}
		});
		btnExpandJobSqoopVMArgs.setToolTipText(JiangUtilsV2.messageFormat("31.11"));
		
		// Expand button for txtJobSparkVMArgs, tied to SAVE_JOB_SPARK_VM_ARGS.
		WebButton btnExpandJobSparkVMArgs = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpandJobSparkVMArgs.setFont(JMainWindow.smallFont);
		
		btnExpandJobSparkVMArgs.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				
				JPanelExpand jPanelExpand = new JPanelExpand(lblJobSparkVMArgs.getText().substring(0, lblJobSparkVMArgs.getText().length()-1), txtJobSparkVMArgs.getText(), "text/bash;charset=cp1252");
				jPanelExpand.setVisible(true);
				jPanelExpand.addWindowListener(new WindowAdapter() {
			            public void windowClosed(WindowEvent e) {
			            	txtJobSparkVMArgs.setText(jPanelExpand.getContent());
			            }
			    });
				
			}
		});
		btnExpandJobSparkVMArgs.setToolTipText(JiangUtilsV2.messageFormat("31.11"));
		
		// Expand button for txtJobWebServiceVMArgs, tied to SAVE_JOB_WEBSERVICE_VM_ARGS.
		WebButton btnExpandJobWebServiceVMArgs = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpandJobWebServiceVMArgs.setFont(JMainWindow.smallFont);
		
		btnExpandJobWebServiceVMArgs.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				
				JPanelExpand jPanelExpand = new JPanelExpand(lblJobWebServiceVMArgs.getText().substring(0, lblJobWebServiceVMArgs.getText().length()-1), txtJobWebServiceVMArgs.getText(), "text/bash;charset=cp1252");
				jPanelExpand.setVisible(true);
				jPanelExpand.addWindowListener(new WindowAdapter() {
			            public void windowClosed(WindowEvent e) {
			            	txtJobWebServiceVMArgs.setText(jPanelExpand.getContent());
			            }
			    });
				
			}
		});
		btnExpandJobWebServiceVMArgs.setToolTipText(JiangUtilsV2.messageFormat("31.11"));

		// Expand button for txtJobWhatsAppVMArgs, tied to SAVE_JOB_WHATSAPP_VM_ARGS.
		WebButton btnExpandJobWhatsAppVMArgs = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpandJobWhatsAppVMArgs.setFont(JMainWindow.smallFont);
		
		btnExpandJobWhatsAppVMArgs.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				
				JPanelExpand jPanelExpand = new JPanelExpand(lblJobWhatsAppVMArgs.getText().substring(0, lblJobWhatsAppVMArgs.getText().length()-1), txtJobWhatsAppVMArgs.getText(), "text/bash;charset=cp1252");
				jPanelExpand.setVisible(true);
				jPanelExpand.addWindowListener(new WindowAdapter() {
			            public void windowClosed(WindowEvent e) {
			            	txtJobWhatsAppVMArgs.setText(jPanelExpand.getContent());
			            }
			    });
				
			}
		});
		btnExpandJobWhatsAppVMArgs.setToolTipText(JiangUtilsV2.messageFormat("31.11"));
		
		// Expand button for txtJobMSTeamsVMArgs, tied to SAVE_JOB_MSTEAMS_VM_ARGS.
		WebButton btnExpandJobMSTeamsVMArgs = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpandJobMSTeamsVMArgs.setFont(JMainWindow.smallFont);
		
		btnExpandJobMSTeamsVMArgs.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				
				JPanelExpand jPanelExpand = new JPanelExpand(lblJobMSTeamsVMArgs.getText().substring(0, lblJobMSTeamsVMArgs.getText().length()-1), txtJobMSTeamsVMArgs.getText(), "text/bash;charset=cp1252");
				jPanelExpand.setVisible(true);
				jPanelExpand.addWindowListener(new WindowAdapter() {
			            public void windowClosed(WindowEvent e) {
			            	txtJobMSTeamsVMArgs.setText(jPanelExpand.getContent());
			            }
			    });
				
			}
		});
		btnExpandJobMSTeamsVMArgs.setToolTipText(JiangUtilsV2.messageFormat("31.11"));
		
		// Expand button for txtJobAlertVMArgs, tied to SAVE_JOB_ALERT_VM_ARGS.
		WebButton btnExpandJobAlertVMArgs = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpandJobAlertVMArgs.setFont(JMainWindow.smallFont);
		
		btnExpandJobAlertVMArgs.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				
				JPanelExpand jPanelExpand = new JPanelExpand(lblJobAlertVMArgs.getText().substring(0, lblJobAlertVMArgs.getText().length()-1), txtJobAlertVMArgs.getText(), "text/bash;charset=cp1252");
				jPanelExpand.setVisible(true);
				jPanelExpand.addWindowListener(new WindowAdapter() {
			            public void windowClosed(WindowEvent e) {
			            	txtJobAlertVMArgs.setText(jPanelExpand.getContent());
			            }
			    });
				
			}
		});
		btnExpandJobAlertVMArgs.setToolTipText(JiangUtilsV2.messageFormat("31.11"));
		
		// Expand button for txtJobDeployVMArgs, tied to SAVE_JOB_DEPLOY_VM_ARGS.
		WebButton btnExpandJobDeployVMArgs = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpandJobDeployVMArgs.setFont(JMainWindow.smallFont);
		
		btnExpandJobDeployVMArgs.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				
				JPanelExpand jPanelExpand = new JPanelExpand(lblJobDeployVMArgs.getText().substring(0, lblJobDeployVMArgs.getText().length()-1), txtJobDeployVMArgs.getText(), "text/bash;charset=cp1252");
				jPanelExpand.setVisible(true);
				jPanelExpand.addWindowListener(new WindowAdapter() {
			            public void windowClosed(WindowEvent e) {
			            	txtJobDeployVMArgs.setText(jPanelExpand.getContent());
			            }
			    });
				
			}
		});
		btnExpandJobDeployVMArgs.setToolTipText(JiangUtilsV2.messageFormat("31.11"));
		
		// Expand button for txtJobDefaultVMArgs. It is built before the browser one, but its row
		// is laid out last.
		WebButton btnExpandJobDefaultVMArgs = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpandJobDefaultVMArgs.setFont(JMainWindow.smallFont);
		
		btnExpandJobDefaultVMArgs.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				
				JPanelExpand jPanelExpand = new JPanelExpand(lblJobDefaultVMArgs.getText().substring(0, lblJobDefaultVMArgs.getText().length()-1), txtJobDefaultVMArgs.getText(), "text/bash;charset=cp1252");
				jPanelExpand.setVisible(true);
				jPanelExpand.addWindowListener(new WindowAdapter() {
			            public void windowClosed(WindowEvent e) {
			            	txtJobDefaultVMArgs.setText(jPanelExpand.getContent());
			            }
			    });
				
			}
		});
		btnExpandJobDefaultVMArgs.setToolTipText(JiangUtilsV2.messageFormat("31.11"));

		// Expand button for txtJobBrowserVMArgs, tied to SAVE_JOB_BROWSER_VM_ARGS.
		WebButton btnExpandJobBrowserVMArgs = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpandJobBrowserVMArgs.setFont(JMainWindow.smallFont);
		
		btnExpandJobBrowserVMArgs.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				
				JPanelExpand jPanelExpand = new JPanelExpand(lblJobBrowserVMArgs.getText().substring(0, lblJobBrowserVMArgs.getText().length()-1), txtJobBrowserVMArgs.getText(), "text/bash;charset=cp1252");
				jPanelExpand.setVisible(true);
				jPanelExpand.addWindowListener(new WindowAdapter() {
			            public void windowClosed(WindowEvent e) {
			            	txtJobBrowserVMArgs.setText(jPanelExpand.getContent());
			            }
			    });
				
			}
		});
		btnExpandJobBrowserVMArgs.setToolTipText(JiangUtilsV2.messageFormat("31.11"));
		
		// Expand button for txtJobOSCommandVMArgs, tied to SAVE_JOB_OS_COMMAND_VM_ARGS.
		WebButton btnExpandJobOSCommandVMArgs = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpandJobOSCommandVMArgs.setFont(JMainWindow.smallFont);
		
		btnExpandJobOSCommandVMArgs.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				
				JPanelExpand jPanelExpand = new JPanelExpand(lblJobOSCommandVMArgs.getText().substring(0, lblJobOSCommandVMArgs.getText().length()-1), txtJobOSCommandVMArgs.getText(), "text/bash;charset=cp1252");
				jPanelExpand.setVisible(true);
				jPanelExpand.addWindowListener(new WindowAdapter() {
			            public void windowClosed(WindowEvent e) {
			            	txtJobOSCommandVMArgs.setText(jPanelExpand.getContent());
			            }
			    });
				
			}
		});
		btnExpandJobOSCommandVMArgs.setToolTipText(JiangUtilsV2.messageFormat("31.11"));
		
		// Expand button for txtJobRestAPIVMArgs, tied to SAVE_JOB_REST_API_VM_ARGS.
		WebButton btnExpandJobRestAPIVMArgs = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpandJobRestAPIVMArgs.setFont(JMainWindow.smallFont);
		
		btnExpandJobRestAPIVMArgs.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				
				JPanelExpand jPanelExpand = new JPanelExpand(lblJobRestAPIVMArgs.getText().substring(0, lblJobRestAPIVMArgs.getText().length()-1), txtJobRestAPIVMArgs.getText(), "text/bash;charset=cp1252");
				jPanelExpand.setVisible(true);
				jPanelExpand.addWindowListener(new WindowAdapter() {
			            public void windowClosed(WindowEvent e) {
			            	txtJobRestAPIVMArgs.setText(jPanelExpand.getContent());
			            }
			    });
				
			}
		});
		btnExpandJobRestAPIVMArgs.setToolTipText(JiangUtilsV2.messageFormat("31.11"));
		
		// Expand button for txtJobNodeVMArgs, tied to SAVE_JOB_NODE_VM_ARGS.
		WebButton btnExpandJobNodeVMArgs = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpandJobNodeVMArgs.setFont(JMainWindow.smallFont);
		
		btnExpandJobNodeVMArgs.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				
				JPanelExpand jPanelExpand = new JPanelExpand(lblJobNodeVMArgs.getText().substring(0, lblJobNodeVMArgs.getText().length()-1), txtJobNodeVMArgs.getText(), "text/bash;charset=cp1252");
				jPanelExpand.setVisible(true);
				jPanelExpand.addWindowListener(new WindowAdapter() {
			            public void windowClosed(WindowEvent e) {
			            	txtJobNodeVMArgs.setText(jPanelExpand.getContent());
			            }
			    });
				
			}
		});
		btnExpandJobNodeVMArgs.setToolTipText(JiangUtilsV2.messageFormat("31.11"));
		
		// Expand button for txtShowYarnLogsVMArgs, tied to SAVE_SHOW_YARN_LOGS_VM_ARGS.
		WebButton btnExpandShowYarnLogsVMArgs = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpandShowYarnLogsVMArgs.setFont(JMainWindow.smallFont);
		
		btnExpandShowYarnLogsVMArgs.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				
				JPanelExpand jPanelExpand = new JPanelExpand(lblShowYarnLogsVMArgs.getText().substring(0, lblShowYarnLogsVMArgs.getText().length()-1), txtShowYarnLogsVMArgs.getText(), "text/bash;charset=cp1252");
				jPanelExpand.setVisible(true);
				jPanelExpand.addWindowListener(new WindowAdapter() {
			            public void windowClosed(WindowEvent e) {
			            	txtShowYarnLogsVMArgs.setText(jPanelExpand.getContent());
			            }
			    });
				
			}
		});
		btnExpandShowYarnLogsVMArgs.setToolTipText(JiangUtilsV2.messageFormat("31.11"));
		
		// Expand button for txtKillYarnAppVMArgs, tied to SAVE_KILL_YARN_APP_VM_ARGS.
		WebButton btnExpandKillYarnAppVMArgs = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpandKillYarnAppVMArgs.setFont(JMainWindow.smallFont);
		
		btnExpandKillYarnAppVMArgs.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				
				JPanelExpand jPanelExpand = new JPanelExpand(lblKillYarnAppVMArgs.getText().substring(0, lblKillYarnAppVMArgs.getText().length()-1), txtKillYarnAppVMArgs.getText(), "text/bash;charset=cp1252");
				jPanelExpand.setVisible(true);
				jPanelExpand.addWindowListener(new WindowAdapter() {
			            public void windowClosed(WindowEvent e) {
			            	txtKillYarnAppVMArgs.setText(jPanelExpand.getContent());
			            }
			    });
				
			}
		});
		btnExpandKillYarnAppVMArgs.setToolTipText(JiangUtilsV2.messageFormat("31.11"));
		
		// Auth type and OAuth permissions. Disabling an input does not hide it; visibility is
		// still decided by the auth type listener.
		if (JMainWindow.mapPermissoes.get("SAVE_JETL_SERVER_WEB_AUTH_TYPE")==null) cmbServerJETLWebAuthType.setEnabled(false);
		if (JMainWindow.mapPermissoes.get("SAVE_JETL_SERVER_WEB_WA_EXTERNAL_URL")==null) txtServerJETLWebWAExternalURL.setEnabled(false);
		if (JMainWindow.mapPermissoes.get("SAVE_JETL_SERVER_WEB_LOGIN_URL")==null) txtServerJETLWebLoginURL.setEnabled(false);
		if (JMainWindow.mapPermissoes.get("SAVE_JETL_SERVER_WEB_ACCESS_MANAGER_OAUTH_LOGIN_EXTERNAL_URL")==null) txtServerJETLWebAccessManagerOauthLoginExternalURL.setEnabled(false);
		if (JMainWindow.mapPermissoes.get("SAVE_JETL_SERVER_WEB_ACCESS_MANAGER_OAUTH_CLIENT_ID")==null) txtServerJETLWebAccessManagerOauthClientID.setEnabled(false);
		if (JMainWindow.mapPermissoes.get("SAVE_JETL_SERVER_WEB_ACCESS_MANAGER_OAUTH_CLIENT_SECRET")==null) txtServerJETLWebAccessManagerOauthClientSecret.setEnabled(false);
		if (JMainWindow.mapPermissoes.get("SAVE_JETL_SERVER_WEB_ACCESS_MANAGER_OAUTH_LOGOUT_EXTERNAL_URL")==null) txtServerJETLWebAccessManagerOauthLogoutExternalURL.setEnabled(false);		
		// Without this permission the thread socket spinner keeps its stored or fallback value,
		// and save still sends it.
		if (JMainWindow.mapPermissoes.get("SAVE_THREAD_SOCKET_CLIENT_AMOUNT")==null) spnThreadSocketClientAmount.setEnabled(false);		
		if (JMainWindow.mapPermissoes.get("SAVE_WARNING_DAYS_BEFORE_LOGIN_EXPIRE")==null) spnWarningDaysBeforeLoginExpire.setEnabled(false);		
		// Server name and the four metadata inputs each have their own permission key.
		if (JMainWindow.mapPermissoes.get("SAVE_SERVER_NAME")==null) txtServerName.setEnabled(false);		
		if (JMainWindow.mapPermissoes.get("SAVE_SERVER_METADATA_STRING_CONNECTION")==null) txtServerMetadataStringConnection.setEnabled(false);
		if (JMainWindow.mapPermissoes.get("SAVE_SERVER_METADATA_DRIVER_CLASS")==null) cmbServerMetadataDriverClass.setEnabled(false);
		if (JMainWindow.mapPermissoes.get("SAVE_SERVER_METADATA_USER")==null) txtServerMetadataUser.setEnabled(false);
		if (JMainWindow.mapPermissoes.get("SAVE_SERVER_METADATA_PASSWORD")==null) txtServerMetadataPassword.setEnabled(false);
		
		// Port, web server and key settings. Each is disabled independently when its permission
		// key is absent.
		if (JMainWindow.mapPermissoes.get("SAVE_SERVER_JETL_PORT")==null) txtServerJETLPort.setEnabled(false);
		if (JMainWindow.mapPermissoes.get("SAVE_CACHE_SERVER_JETL_PORT")==null) txtCacheServerJETLPort.setEnabled(false);
		if (JMainWindow.mapPermissoes.get("SAVE_SERVER_ENABLE_WEB")==null) cmbServerJETLEnableWebPort.setEnabled(false);
		if (JMainWindow.mapPermissoes.get("SAVE_SERVER_WEB_PORT")==null) txtServerJETLWebPort.setEnabled(false);
		if (JMainWindow.mapPermissoes.get("SAVE_SERVER_WEB_PROTOCOL")==null) cmbServerJETLWebProtocol.setEnabled(false);
		if (JMainWindow.mapPermissoes.get("SAVE_SERVER_WEB_KEY_ALIAS")==null) txtServerJETLWebKeyAlias.setEnabled(false);
		if (JMainWindow.mapPermissoes.get("SAVE_SERVER_WEB_KEY_PASSWORD")==null) txtServerJETLWebKeyPassword.setEnabled(false);
		// The key file chooser button is hidden as well as the field being disabled, so the
		// chooser cannot write into a locked field.
		if (JMainWindow.mapPermissoes.get("SAVE_SERVER_WEB_KEY_FILE")==null) {
			txtServerJETLWebKeyFile.setEnabled(false);
			btnServerJETLWebKeyFile.setVisible(false);
		}

		// Each VM arguments permission disables the field and hides its expand button together,
		// because the editor's close listener would otherwise still write into the disabled field.
		if (JMainWindow.mapPermissoes.get("SAVE_WEBSERVER_VM_ARGS")==null) {
			txtWebServerVMArgs.setEnabled(false);
			btnExpandWebServerVMArgs.setVisible(false);
		}
		if (JMainWindow.mapPermissoes.get("SAVE_CACHESERVER_VM_ARGS")==null) {
			txtCacheServerVMArgs.setEnabled(false);
			btnExpandCacheServerVMArgs.setVisible(false);
		}
		
		// From here on, one block per job type follows, pairing a SAVE_JOB_*_VM_ARGS key with its
		// field and expand button.
		if (JMainWindow.mapPermissoes.get("SAVE_JOB_ETL_VM_ARGS")==null) {
			txtJobETLVMArgs.setEnabled(false);
			btnExpandJobETLVMArgs.setVisible(false);
		}
		if (JMainWindow.mapPermissoes.get("SAVE_JOB_SQL_VM_ARGS")==null) {
			txtJobSQLVMArgs.setEnabled(false);
			btnExpandJobSQLVMArgs.setVisible(false);
		}
		if (JMainWindow.mapPermissoes.get("SAVE_JOB_EXPORT_VM_ARGS")==null) {
			txtJobExportVMArgs.setEnabled(false);
			btnExpandJobExportVMArgs.setVisible(false);
		}
		if (JMainWindow.mapPermissoes.get("SAVE_JOB_TRANSMISSION_VM_ARGS")==null) {
			txtJobTransmissionVMArgs.setEnabled(false);
			btnExpandJobTransmissionVMArgs.setVisible(false);
		}
		if (JMainWindow.mapPermissoes.get("SAVE_JOB_EMAIL_VM_ARGS")==null) {
			txtJobEmailVMArgs.setEnabled(false);
			btnExpandJobEmailVMArgs.setVisible(false);
		}
		if (JMainWindow.mapPermissoes.get("SAVE_JOB_SMS_VM_ARGS")==null) {
			txtJobSMSVMArgs.setEnabled(false);
			btnExpandJobSMSVMArgs.setVisible(false);
		}
		if (JMainWindow.mapPermissoes.get("SAVE_JOB_REBUILD_INDEX_VM_ARGS")==null) {
			txtJobRebuildIndexVMArgs.setEnabled(false);
			btnExpandJobRebuildIndexVMArgs.setVisible(false);
		}
		if (JMainWindow.mapPermissoes.get("SAVE_JOB_TABLEAU_VM_ARGS")==null) {
			txtJobTableauVMArgs.setEnabled(false);
			btnExpandJobTableauVMArgs.setVisible(false);
		}
		if (JMainWindow.mapPermissoes.get("SAVE_JOB_GOOGLE_ANALYTICS_VM_ARGS")==null) {
			txtJobGoogleAnalyticsVMArgs.setEnabled(false);
			btnExpandJobGoogleAnalyticsVMArgs.setVisible(false);
		}
		if (JMainWindow.mapPermissoes.get("SAVE_JOB_TWITTER_VM_ARGS")==null) {
			txtJobTwitterVMArgs.setEnabled(false);
			btnExpandJobTwitterVMArgs.setVisible(false);
		}
		if (JMainWindow.mapPermissoes.get("SAVE_JOB_SHAREPOINT_VM_ARGS")==null) {
			txtJobSharePointVMArgs.setEnabled(false);
			btnExpandJobSharePointVMArgs.setVisible(false);
		}
		if (JMainWindow.mapPermissoes.get("SAVE_JOB_CLEANUP_VM_ARGS")==null) {
			txtJobCleanupVMArgs.setEnabled(false);
			btnExpandJobCleanupVMArgs.setVisible(false);
		}
		if (JMainWindow.mapPermissoes.get("SAVE_JOB_LOADER_VM_ARGS")==null) {
			txtJobLoaderVMArgs.setEnabled(false);
			btnExpandJobLoaderVMArgs.setVisible(false);
		}
		if (JMainWindow.mapPermissoes.get("SAVE_JOB_SHELL_VM_ARGS")==null) {
			txtJobShellVMArgs.setEnabled(false);
			btnExpandJobShellVMArgs.setVisible(false);
		}
		if (JMainWindow.mapPermissoes.get("SAVE_JOB_SQOOP_VM_ARGS")==null) {
			txtJobSqoopVMArgs.setEnabled(false);
			btnExpandJobSqoopVMArgs.setVisible(false);
		}
		if (JMainWindow.mapPermissoes.get("SAVE_JOB_SPARK_VM_ARGS")==null) {
			txtJobSparkVMArgs.setEnabled(false);
			btnExpandJobSparkVMArgs.setVisible(false);
		}
		if (JMainWindow.mapPermissoes.get("SAVE_JOB_WEBSERVICE_VM_ARGS")==null) {
			txtJobWebServiceVMArgs.setEnabled(false);
			btnExpandJobWebServiceVMArgs.setVisible(false);
		}
		if (JMainWindow.mapPermissoes.get("SAVE_JOB_WHATSAPP_VM_ARGS")==null) {
			txtJobWhatsAppVMArgs.setEnabled(false);
			btnExpandJobWhatsAppVMArgs.setVisible(false);
		}
		if (JMainWindow.mapPermissoes.get("SAVE_JOB_MSTEAMS_VM_ARGS")==null) {
			txtJobMSTeamsVMArgs.setEnabled(false);
			btnExpandJobMSTeamsVMArgs.setVisible(false);
		}
		if (JMainWindow.mapPermissoes.get("SAVE_JOB_ALERT_VM_ARGS")==null) {
			txtJobAlertVMArgs.setEnabled(false);
			btnExpandJobAlertVMArgs.setVisible(false);
		}
		if (JMainWindow.mapPermissoes.get("SAVE_JOB_DEPLOY_VM_ARGS")==null) {
			txtJobDeployVMArgs.setEnabled(false);
			btnExpandJobDeployVMArgs.setVisible(false);
		}
		// These later checks have the same effect as the earlier ones.
		if (JMainWindow.mapPermissoes.get("SAVE_JOB_BROWSER_VM_ARGS") == null) {
			txtJobBrowserVMArgs.setEnabled(false);
			btnExpandJobBrowserVMArgs.setVisible(false);
		}
		if (JMainWindow.mapPermissoes.get("SAVE_JOB_OS_COMMAND_VM_ARGS") == null) {
			txtJobOSCommandVMArgs.setEnabled(false);
			btnExpandJobOSCommandVMArgs.setVisible(false);
		}
		if (JMainWindow.mapPermissoes.get("SAVE_JOB_REST_API_VM_ARGS") == null) {
			txtJobRestAPIVMArgs.setEnabled(false);
			btnExpandJobRestAPIVMArgs.setVisible(false);
		}
		if (JMainWindow.mapPermissoes.get("SAVE_JOB_NODE_VM_ARGS") == null) {
			txtJobNodeVMArgs.setEnabled(false);
			btnExpandJobNodeVMArgs.setVisible(false);
		}
		if (JMainWindow.mapPermissoes.get("SAVE_SHOW_YARN_LOGS_VM_ARGS") == null) {
			txtShowYarnLogsVMArgs.setEnabled(false);
			btnExpandShowYarnLogsVMArgs.setVisible(false);
		}
		if (JMainWindow.mapPermissoes.get("SAVE_KILL_YARN_APP_VM_ARGS") == null) {
			txtKillYarnAppVMArgs.setEnabled(false);
			btnExpandKillYarnAppVMArgs.setVisible(false);
		}
		// The default VM arguments lock, last of the series.
		if (JMainWindow.mapPermissoes.get("SAVE_JOB_DEFAULT_VM_ARGS") == null) {
			txtJobDefaultVMArgs.setEnabled(false);
			btnExpandJobDefaultVMArgs.setVisible(false);
		}
		
		// Reveal button for the SMTP password.
		WebButton btnShowPassword = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(getClass().getClassLoader().getResource(JiangConstants.revealIcon))));
		btnShowPassword.setFont(JMainWindow.smallFont);
		
		btnShowPassword.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				// Shows the current, possibly edited, SMTP password text in a message dialog over
				// the main frame.
				WebTextField selectableJLabel = new WebTextField(txtSMTPServerPassword.getText());
	            selectableJLabel.setEditable(false);
	            selectableJLabel.setBorder(null);
	            selectableJLabel.setForeground(UIManager.getColor("Label.foreground"));
	            selectableJLabel.setFont(UIManager.getFont("Label.font"));
	            JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, selectableJLabel.getText());
			}
		});
		
		// Reveal button for the metadata password; it shows whatever the masked field currently
		// holds.
		WebButton btnShowServerMetadataPassword = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(getClass().getClassLoader().getResource(JiangConstants.revealIcon))));
		btnShowServerMetadataPassword.setFont(JMainWindow.smallFont);
		
		btnShowServerMetadataPassword.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				WebTextField selectableJLabel = new WebTextField(txtServerMetadataPassword.getText());
	            selectableJLabel.setEditable(false);
	            selectableJLabel.setBorder(null);
	            selectableJLabel.setForeground(UIManager.getColor("Label.foreground"));
	            selectableJLabel.setFont(UIManager.getFont("Label.font"));
	            JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, selectableJLabel.getText());
			}
		});
		
		// Reveal button for the web key password; it shows the field's current text.
		WebButton btnShowServerWebKeyPassword = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(getClass().getClassLoader().getResource(JiangConstants.revealIcon))));
		btnShowServerWebKeyPassword.setFont(JMainWindow.smallFont);
		
		btnShowServerWebKeyPassword.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				WebTextField selectableJLabel = new WebTextField(txtServerJETLWebKeyPassword.getText());
	            selectableJLabel.setEditable(false);
	            selectableJLabel.setBorder(null);
	            selectableJLabel.setForeground(UIManager.getColor("Label.foreground"));
	            selectableJLabel.setFont(UIManager.getFont("Label.font"));
	            JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, selectableJLabel.getText());
			}
		});
		
		// Without SHOW_PASSWORD all four reveal buttons are hidden. For the OAuth one this repeats
		// the auth type listener's own check, so changing the auth type later cannot make it
		// reappear.
		if (JMainWindow.mapPermissoes.get("SHOW_PASSWORD")==null) {
			btnShowPassword.setVisible(false);
			btnShowServerMetadataPassword.setVisible(false);
			btnShowServerWebKeyPassword.setVisible(false);
			btnShowAccessManagerOauthClientSecret.setVisible(false);
		}
		
		// Cancel button. It closes the tab without writing anything, so edits are discarded and
		// the stored settings stay as they were.
		WebButton btnCancelar = new WebButton(JiangUtilsV2.messageFormat("2.17"), new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(getClass().getClassLoader().getResource(JiangConstants.cancelIcon))));
		btnCancelar.setFont(JMainWindow.smallFont);
		btnCancelar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				contentManager.removeContent(content);
			}
		});
		// One GroupLayout holds the whole form. The horizontal group puts all labels in one column
		// and all inputs in a second column 47 pixels to its right; the vertical group pairs each
		// label with its input row. Every component must appear in both groups.
		GroupLayout gl_panelPreferencias = new GroupLayout(panelPreference);
		// Inputs get fixed preferred widths such as 40, 60, 240, 400 or 565 pixels.
		// Field-plus-button pairs sit in sequential subgroups separated by a related gap. Save and
		// cancel are trailing-aligned at the bottom of the input column, and the right container
		// gap may grow without limit.
		gl_panelPreferencias.setHorizontalGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(gl_panelPreferencias.createSequentialGroup()
						.addContainerGap()
						.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addGroup(gl_panelPreferencias.createSequentialGroup()
								.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.LEADING)
									.addComponent(lblSMTPServer)
									.addComponent(lblSMTPServerPort)
									.addComponent(lblSMTPServerUser)
									.addComponent(lblSMTPServerPassword)
									.addComponent(lblRefreshMinuteHour)
									.addComponent(lblOracleSQLLoader)
									.addComponent(lblAutoScheduleAfterRefresh)
									.addComponent(lblRefreshWarningMail)
									.addComponent(lblRefreshMail)
									.addComponent(lblRefreshWarningSMS)
									.addComponent(lblRefreshSMS)
									.addComponent(lblBypassJobDisabledConnection)
									.addComponent(lblMaxParallelJobs)
									.addComponent(lblIntervalSecondsSystemMonitorCollection)
									.addComponent(lblKeepSystemMonitorHistoryDays)
									.addComponent(lblKeepLogAtLeastExecutions)
									.addComponent(lblKeepModificationsHistoryDays)
									.addComponent(lblKeepAtLeastModificationInHistory)
									.addComponent(lblURLSMS)
									.addComponent(lblRestartJobAfterRefresh)
									.addComponent(lblIntervalHourGarbageCollection)
									.addComponent(lblKeepLogDays)
									.addComponent(lblKeepLogDetailDays)
									.addComponent(lblKeepBackupDays)
									.addComponent(lblThreadSocketClientAmount)
									.addComponent(lblWarningDaysBeforeLoginExpire)
									.addComponent(lblTabCmd)
									.addComponent(lblSparkSubmitDefault)
									.addComponent(lblSparkSubmit2)
									.addComponent(lblSparkSubmit3)
									.addComponent(lblDefaultMailSender)
									.addComponent(lblServerName)
									.addComponent(lblServerMetadataStringConnection)
									.addComponent(lblServerMetadataDriverClass)
									.addComponent(lblServerMetadataUser)
									.addComponent(lblServerMetadataPassword)
									.addComponent(lblServerJETLPort)
									.addComponent(lblCacheServerJETLPort)
									.addComponent(lblServerJETLEnableWebPort)
									.addComponent(lblServerJETLWebPort)
									.addComponent(lblServerJETLWebProtocol)
									.addComponent(lblServerJETLWebKeyAlias)
									.addComponent(lblServerJETLWebKeyPassword)
									.addComponent(lblServerJETLWebKeyFile)
									.addComponent(lblServerJETLWebAuthType)
									.addComponent(lblServerJETLWebWAExternalURL)
									.addComponent(lblServerJETLWebLoginURL)
									.addComponent(lblServerJETLWebAccessManagerOauthLoginExternalURL)
									.addComponent(lblServerJETLWebAccessManagerOauthClientID)
									.addComponent(lblServerJETLWebAccessManagerOauthClientSecret)
									.addComponent(lblServerJETLWebAccessManagerOauthLogoutExternalURL)
									.addComponent(lblRefreshWhatsApp)
									.addComponent(lblDefaultWhatsAppConnection)
									.addComponent(lblDefaultWhatsAppMessageType)
									.addComponent(lblDefaultWhatsAppNumberGroupCreator)
									.addComponent(lblRefreshMSTeams)
									.addComponent(lblDefaultMSTeamsConnection)
									.addComponent(lblDefaultMSTeamsMessageType)
									.addComponent(lblDefaultMSTeamsChatId)
									.addComponent(lblWebServerVMArgs)
									.addComponent(lblCacheServerVMArgs)
									.addComponent(lblJobETLVMArgs)
									.addComponent(lblJobSQLVMArgs)
									.addComponent(lblJobExportVMArgs)
									.addComponent(lblJobTransmissionVMArgs)
									.addComponent(lblJobEmailVMArgs)
									.addComponent(lblJobSMSVMArgs)
									.addComponent(lblJobRebuildIndexVMArgs)
									.addComponent(lblJobTableauVMArgs)
									.addComponent(lblJobGoogleAnalyticsVMArgs)
									.addComponent(lblJobTwitterVMArgs)
									.addComponent(lblJobSharePointVMArgs)
									.addComponent(lblJobCleanupVMArgs)
									.addComponent(lblJobLoaderVMArgs)
									.addComponent(lblJobShellVMArgs)
									.addComponent(lblJobSqoopVMArgs)
									.addComponent(lblJobSparkVMArgs)
									.addComponent(lblJobWebServiceVMArgs)
									.addComponent(lblJobWhatsAppVMArgs)
									.addComponent(lblJobMSTeamsVMArgs)
									.addComponent(lblJobAlertVMArgs)
									.addComponent(lblJobDeployVMArgs)
									.addComponent(lblJobBrowserVMArgs)
									.addComponent(lblJobOSCommandVMArgs)
									.addComponent(lblJobRestAPIVMArgs)
									.addComponent(lblJobNodeVMArgs)
									.addComponent(lblShowYarnLogsVMArgs)
									.addComponent(lblKillYarnAppVMArgs)
									.addComponent(lblJobDefaultVMArgs))
								.addGap(47)
								.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.LEADING)
									.addComponent(txtSMTPServer, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 240, GroupLayout.PREFERRED_SIZE)
									.addComponent(txtSparkSubmitDefault, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 400, GroupLayout.PREFERRED_SIZE)
									.addComponent(txtSparkSubmit2, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 400, GroupLayout.PREFERRED_SIZE)
									.addComponent(txtSparkSubmit3, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 400, GroupLayout.PREFERRED_SIZE)
									.addComponent(txtSMTPServerPort, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
									.addComponent(txtSMTPServerUser, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 240, GroupLayout.PREFERRED_SIZE)
									.addGroup(gl_panelPreferencias.createSequentialGroup()
										.addComponent(txtSMTPServerPassword, 0, 200, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnShowPassword))
									.addComponent(txtRefreshMinuteHour, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
									.addGroup(gl_panelPreferencias.createSequentialGroup()
										.addComponent(txtOracleSQLLoader, 0, 400, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnOracleSQLLoaderFolder))
									.addComponent(cmbAutoScheduleAfterRefresh, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
									.addComponent(cmbBypassJobDisabledConnection, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
									.addComponent(spnMaxParallelJobs, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 53, GroupLayout.PREFERRED_SIZE)
									.addComponent(spnIntervalSecondsSystemMonitorCollection, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 53, GroupLayout.PREFERRED_SIZE)
									.addComponent(spnKeepSystemMonitorHistoryDays, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 53, GroupLayout.PREFERRED_SIZE)
									.addComponent(spnKeepModificationsHistoryDays, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 53, GroupLayout.PREFERRED_SIZE)
									.addComponent(spnKeepAtLeastModificationInHistory, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 53, GroupLayout.PREFERRED_SIZE)
									.addComponent(spnThreadSocketClientAmount, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 53, GroupLayout.PREFERRED_SIZE)
									.addComponent(spnWarningDaysBeforeLoginExpire, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 53, GroupLayout.PREFERRED_SIZE)
									.addComponent(txtRefreshWarningMail, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 400, GroupLayout.PREFERRED_SIZE)
									.addComponent(txtRefreshMail, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 400, GroupLayout.PREFERRED_SIZE)
									.addComponent(txtRefreshWarningSMS, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 400, GroupLayout.PREFERRED_SIZE)
									.addComponent(txtRefreshSMS, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 400, GroupLayout.PREFERRED_SIZE)
									.addComponent(txtURLSMS, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
									.addComponent(cmbRestartJobAfterRefresh, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
									.addComponent(txtIntervalHourGarbageCollection, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
									.addComponent(spnKeepLogDays, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 53, GroupLayout.PREFERRED_SIZE)
									.addComponent(spnKeepLogDetailDays, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 53, GroupLayout.PREFERRED_SIZE)
									.addComponent(spnKeepBackupDays, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 53, GroupLayout.PREFERRED_SIZE)
									.addComponent(spnKeepLogAtLeastExecutions, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 53, GroupLayout.PREFERRED_SIZE)
									.addComponent(txtDefaultMailSender, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 400, GroupLayout.PREFERRED_SIZE)
									.addComponent(txtServerName, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 400, GroupLayout.PREFERRED_SIZE)
									.addComponent(txtServerMetadataStringConnection, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 400, GroupLayout.PREFERRED_SIZE)
									.addComponent(cmbServerMetadataDriverClass, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
									.addComponent(txtServerMetadataUser, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 240, GroupLayout.PREFERRED_SIZE)
									.addComponent(cmbServerJETLWebAuthType, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 240, GroupLayout.PREFERRED_SIZE)
									.addComponent(txtServerJETLWebWAExternalURL, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
									.addComponent(txtServerJETLWebLoginURL, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
									.addComponent(txtServerJETLWebAccessManagerOauthLoginExternalURL, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
									.addComponent(txtServerJETLWebAccessManagerOauthClientID, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 240, GroupLayout.PREFERRED_SIZE)
									.addGroup(gl_panelPreferencias.createSequentialGroup()
										.addComponent(txtServerJETLWebAccessManagerOauthClientSecret, 0, 240, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnShowAccessManagerOauthClientSecret))
									.addComponent(txtServerJETLWebAccessManagerOauthLogoutExternalURL, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
									.addComponent(txtRefreshWhatsApp, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 400, GroupLayout.PREFERRED_SIZE)
									.addComponent(cmbDefaultWhatsAppType, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
									.addComponent(txtDefaultWhatsAppNumberGroupCreator, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
									.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
										.addGroup(gl_panelPreferencias.createSequentialGroup()
											.addComponent(cmbDefaultWhatsAppConnection, 0, 250, GroupLayout.PREFERRED_SIZE)
											.addPreferredGap(ComponentPlacement.RELATED)
											.addComponent(btnReloadWhatsAppConnection)))
									.addComponent(txtRefreshMSTeams, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
									.addComponent(cmbDefaultMSTeamsType, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
									.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
										.addGroup(gl_panelPreferencias.createSequentialGroup()
											.addComponent(cmbDefaultMSTeamsConnection, 0, 250, GroupLayout.PREFERRED_SIZE)
											.addPreferredGap(ComponentPlacement.RELATED)
											.addComponent(btnReloadMSTeamsConnection)))
									.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
										.addGroup(gl_panelPreferencias.createSequentialGroup()
											.addComponent(txtDefaultMSTeamsChatId, 0, 565, GroupLayout.PREFERRED_SIZE)
											.addPreferredGap(ComponentPlacement.RELATED)
											.addComponent(btnReloadMSTeamsChatId)))
									.addGroup(gl_panelPreferencias.createSequentialGroup()
										.addComponent(txtServerMetadataPassword, 0, 200, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnShowServerMetadataPassword))
									.addComponent(txtServerJETLPort, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
									.addComponent(txtCacheServerJETLPort, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
									.addComponent(cmbServerJETLEnableWebPort, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
									.addComponent(txtServerJETLWebPort, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
									.addComponent(cmbServerJETLWebProtocol, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
									.addComponent(txtServerJETLWebKeyAlias, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 240, GroupLayout.PREFERRED_SIZE)
									.addGroup(gl_panelPreferencias.createSequentialGroup()
										.addComponent(txtServerJETLWebKeyPassword, 0, 200, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnShowServerWebKeyPassword))
									.addGroup(gl_panelPreferencias.createSequentialGroup()
										.addComponent(txtServerJETLWebKeyFile, 0, 400, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnServerJETLWebKeyFile))
									.addGroup(gl_panelPreferencias.createSequentialGroup()
										.addComponent(txtWebServerVMArgs, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnExpandWebServerVMArgs))
									.addGroup(gl_panelPreferencias.createSequentialGroup()
										.addComponent(txtCacheServerVMArgs, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnExpandCacheServerVMArgs))
									.addGroup(gl_panelPreferencias.createSequentialGroup()
										.addComponent(txtJobETLVMArgs, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnExpandJobETLVMArgs))
									.addGroup(gl_panelPreferencias.createSequentialGroup()
										.addComponent(txtJobSQLVMArgs, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnExpandJobSQLVMArgs))
									.addGroup(gl_panelPreferencias.createSequentialGroup()
										.addComponent(txtJobExportVMArgs, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnExpandJobExportVMArgs))
									.addGroup(gl_panelPreferencias.createSequentialGroup()
										.addComponent(txtJobTransmissionVMArgs, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnExpandJobTransmissionVMArgs))
									.addGroup(gl_panelPreferencias.createSequentialGroup()
										.addComponent(txtJobEmailVMArgs, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnExpandJobEmailVMArgs))
									.addGroup(gl_panelPreferencias.createSequentialGroup()
										.addComponent(txtJobSMSVMArgs, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnExpandJobSMSVMArgs))
									.addGroup(gl_panelPreferencias.createSequentialGroup()
										.addComponent(txtJobRebuildIndexVMArgs, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnExpandJobRebuildIndexVMArgs))
									.addGroup(gl_panelPreferencias.createSequentialGroup()
										.addComponent(txtJobTableauVMArgs, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnExpandJobTableauVMArgs))
									.addGroup(gl_panelPreferencias.createSequentialGroup()
										.addComponent(txtJobGoogleAnalyticsVMArgs, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnExpandJobGoogleAnalyticsVMArgs))
									.addGroup(gl_panelPreferencias.createSequentialGroup()
										.addComponent(txtJobTwitterVMArgs, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnExpandJobTwitterVMArgs))
									.addGroup(gl_panelPreferencias.createSequentialGroup()
										.addComponent(txtJobSharePointVMArgs, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnExpandJobSharePointVMArgs))
									.addGroup(gl_panelPreferencias.createSequentialGroup()
										.addComponent(txtJobCleanupVMArgs, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnExpandJobCleanupVMArgs))
									.addGroup(gl_panelPreferencias.createSequentialGroup()
										.addComponent(txtJobLoaderVMArgs, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnExpandJobLoaderVMArgs))
									.addGroup(gl_panelPreferencias.createSequentialGroup()
										.addComponent(txtJobShellVMArgs, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnExpandJobShellVMArgs))
									.addGroup(gl_panelPreferencias.createSequentialGroup()
										.addComponent(txtJobSqoopVMArgs, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnExpandJobSqoopVMArgs))
									.addGroup(gl_panelPreferencias.createSequentialGroup()
										.addComponent(txtJobSparkVMArgs, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnExpandJobSparkVMArgs))
									.addGroup(gl_panelPreferencias.createSequentialGroup()
										.addComponent(txtJobWebServiceVMArgs, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnExpandJobWebServiceVMArgs))
									.addGroup(gl_panelPreferencias.createSequentialGroup()
										.addComponent(txtJobWhatsAppVMArgs, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnExpandJobWhatsAppVMArgs))
									.addGroup(gl_panelPreferencias.createSequentialGroup()
										.addComponent(txtJobMSTeamsVMArgs, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnExpandJobMSTeamsVMArgs))
									.addGroup(gl_panelPreferencias.createSequentialGroup()
										.addComponent(txtJobAlertVMArgs, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnExpandJobAlertVMArgs))
									.addGroup(gl_panelPreferencias.createSequentialGroup()
										.addComponent(txtJobDeployVMArgs, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnExpandJobDeployVMArgs))
									.addGroup(gl_panelPreferencias.createSequentialGroup()
										.addComponent(txtJobBrowserVMArgs, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnExpandJobBrowserVMArgs))
									.addGroup(gl_panelPreferencias.createSequentialGroup()
										.addComponent(txtJobOSCommandVMArgs, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnExpandJobOSCommandVMArgs))
									.addGroup(gl_panelPreferencias.createSequentialGroup()
										.addComponent(txtJobRestAPIVMArgs, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnExpandJobRestAPIVMArgs))
									.addGroup(gl_panelPreferencias.createSequentialGroup()
										.addComponent(txtJobRestAPIVMArgs, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnExpandJobRestAPIVMArgs))
									.addGroup(gl_panelPreferencias.createSequentialGroup()
										.addComponent(txtJobNodeVMArgs, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnExpandJobNodeVMArgs))
									.addGroup(gl_panelPreferencias.createSequentialGroup()
										.addComponent(txtShowYarnLogsVMArgs, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnExpandShowYarnLogsVMArgs))
									.addGroup(gl_panelPreferencias.createSequentialGroup()
										.addComponent(txtKillYarnAppVMArgs, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnExpandKillYarnAppVMArgs))
									.addGroup(gl_panelPreferencias.createSequentialGroup()
										.addComponent(txtJobDefaultVMArgs, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnExpandJobDefaultVMArgs))
									.addGroup(gl_panelPreferencias.createSequentialGroup()
										.addComponent(txtTabCmd, 0, 400, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnTabCmdFolder))
									.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.TRAILING)
										.addGroup(gl_panelPreferencias.createSequentialGroup()
												.addComponent(btnSalvar)
												.addPreferredGap(ComponentPlacement.RELATED)
												.addComponent(btnCancelar))))))
					.addContainerGap(37, Short.MAX_VALUE))
		);
		// Gives save and cancel the same width, that of the wider of the two.
		gl_panelPreferencias.linkSize(SwingConstants.HORIZONTAL, new Component[] {btnSalvar, btnCancelar});
		// Rows start 21 pixels from the top and are separated by related gaps. Text rows align on
		// the baseline and combo rows on the centre. The vertical order, not the horizontal
		// listing, sets the on-screen row order, and hidden components take no space because
		// GroupLayout honours visibility by default.
		gl_panelPreferencias.setVerticalGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(gl_panelPreferencias.createSequentialGroup()
				.addGap(21)
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblSMTPServer)
						.addComponent(txtSMTPServer, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblSMTPServerPort)
						.addComponent(txtSMTPServerPort, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblSMTPServerUser)
						.addComponent(txtSMTPServerUser, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblSMTPServerPassword)
						.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(txtSMTPServerPassword)
								.addComponent(btnShowPassword)))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblRefreshMinuteHour)
						.addComponent(txtRefreshMinuteHour, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
		        .addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblOracleSQLLoader)
						.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(txtOracleSQLLoader)
								.addComponent(btnOracleSQLLoaderFolder)))
		        .addPreferredGap(ComponentPlacement.RELATED)
		        .addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.CENTER)
						.addComponent(lblAutoScheduleAfterRefresh)
						.addComponent(cmbAutoScheduleAfterRefresh, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.CENTER)
						.addComponent(lblBypassJobDisabledConnection)
						.addComponent(cmbBypassJobDisabledConnection, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblMaxParallelJobs)
						.addComponent(spnMaxParallelJobs, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
		        .addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblRefreshWarningMail)
						.addComponent(txtRefreshWarningMail, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblRefreshMail)
						.addComponent(txtRefreshMail, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblRefreshWarningSMS)
						.addComponent(txtRefreshWarningSMS, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblRefreshSMS)
						.addComponent(txtRefreshSMS, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblRefreshWhatsApp)
						.addComponent(txtRefreshWhatsApp, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.CENTER)
						.addComponent(lblDefaultWhatsAppConnection)
						.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.CENTER)
								.addComponent(cmbDefaultWhatsAppConnection, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addComponent(btnReloadWhatsAppConnection))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.CENTER)
						.addComponent(lblDefaultWhatsAppMessageType)
						.addComponent(cmbDefaultWhatsAppType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblDefaultWhatsAppNumberGroupCreator)
						.addComponent(txtDefaultWhatsAppNumberGroupCreator, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.CENTER)
						.addComponent(lblDefaultMSTeamsConnection)
						.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.CENTER)
								.addComponent(cmbDefaultMSTeamsConnection, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addComponent(btnReloadMSTeamsConnection))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.CENTER)
						.addComponent(lblDefaultMSTeamsMessageType)
						.addComponent(cmbDefaultMSTeamsType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblRefreshMSTeams)
						.addComponent(txtRefreshMSTeams, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.CENTER)
						.addComponent(lblDefaultMSTeamsChatId)
						.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.CENTER)
								.addComponent(txtDefaultMSTeamsChatId, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addComponent(btnReloadMSTeamsChatId))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblURLSMS)
						.addComponent(txtURLSMS, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.CENTER)
						.addComponent(lblRestartJobAfterRefresh)
						.addComponent(cmbRestartJobAfterRefresh, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.CENTER)
						.addComponent(lblIntervalHourGarbageCollection)
						.addComponent(txtIntervalHourGarbageCollection, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblIntervalSecondsSystemMonitorCollection)
						.addComponent(spnIntervalSecondsSystemMonitorCollection, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblKeepLogDays)
						.addComponent(spnKeepLogDays, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblKeepLogDetailDays)
						.addComponent(spnKeepLogDetailDays, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblKeepLogAtLeastExecutions)
						.addComponent(spnKeepLogAtLeastExecutions, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblKeepBackupDays)
						.addComponent(spnKeepBackupDays, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblKeepSystemMonitorHistoryDays)
						.addComponent(spnKeepSystemMonitorHistoryDays, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblKeepModificationsHistoryDays)
						.addComponent(spnKeepModificationsHistoryDays, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblKeepAtLeastModificationInHistory)
						.addComponent(spnKeepAtLeastModificationInHistory, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblWarningDaysBeforeLoginExpire)
						.addComponent(spnWarningDaysBeforeLoginExpire, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblThreadSocketClientAmount)
						.addComponent(spnThreadSocketClientAmount, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblTabCmd)
						.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(txtTabCmd)
								.addComponent(btnTabCmdFolder)))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblSparkSubmitDefault)
						.addComponent(txtSparkSubmitDefault, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblSparkSubmit2)
						.addComponent(txtSparkSubmit2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblSparkSubmit3)
						.addComponent(txtSparkSubmit3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblDefaultMailSender)
						.addComponent(txtDefaultMailSender, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblServerName)
						.addComponent(txtServerName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblServerMetadataStringConnection)
						.addComponent(txtServerMetadataStringConnection, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.CENTER)
						.addComponent(lblServerMetadataDriverClass)
						.addComponent(cmbServerMetadataDriverClass, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblServerMetadataUser)
						.addComponent(txtServerMetadataUser, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblServerMetadataPassword)
						.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(txtServerMetadataPassword)
								.addComponent(btnShowServerMetadataPassword)))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblServerJETLPort)
						.addComponent(txtServerJETLPort, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblCacheServerJETLPort)
						.addComponent(txtCacheServerJETLPort, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.CENTER)
						.addComponent(lblServerJETLEnableWebPort)
						.addComponent(cmbServerJETLEnableWebPort, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblServerJETLWebPort)
						.addComponent(txtServerJETLWebPort, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.CENTER)
						.addComponent(lblServerJETLWebProtocol)
						.addComponent(cmbServerJETLWebProtocol, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblServerJETLWebKeyAlias)
						.addComponent(txtServerJETLWebKeyAlias, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblServerJETLWebKeyPassword)
						.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(txtServerJETLWebKeyPassword)
								.addComponent(btnShowServerWebKeyPassword)))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblServerJETLWebKeyFile)
						.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(txtServerJETLWebKeyFile)
								.addComponent(btnServerJETLWebKeyFile)))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.CENTER)
						.addComponent(lblServerJETLWebAuthType)
						.addComponent(cmbServerJETLWebAuthType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblServerJETLWebWAExternalURL)
						.addComponent(txtServerJETLWebWAExternalURL, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblServerJETLWebLoginURL)
						.addComponent(txtServerJETLWebLoginURL, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblServerJETLWebAccessManagerOauthLoginExternalURL)
						.addComponent(txtServerJETLWebAccessManagerOauthLoginExternalURL, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblServerJETLWebAccessManagerOauthClientID)
						.addComponent(txtServerJETLWebAccessManagerOauthClientID, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblServerJETLWebAccessManagerOauthClientSecret)
						.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(txtServerJETLWebAccessManagerOauthClientSecret)
								.addComponent(btnShowAccessManagerOauthClientSecret)))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblServerJETLWebAccessManagerOauthLogoutExternalURL)
						.addComponent(txtServerJETLWebAccessManagerOauthLogoutExternalURL, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.RELATED)		
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblWebServerVMArgs)
						.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(txtWebServerVMArgs)
								.addComponent(btnExpandWebServerVMArgs)))
				.addPreferredGap(ComponentPlacement.RELATED)		
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblCacheServerVMArgs)
						.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(txtCacheServerVMArgs)
								.addComponent(btnExpandCacheServerVMArgs)))
				.addPreferredGap(ComponentPlacement.RELATED)		
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblJobETLVMArgs)
						.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(txtJobETLVMArgs)
								.addComponent(btnExpandJobETLVMArgs)))
				.addPreferredGap(ComponentPlacement.RELATED)		
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblJobSQLVMArgs)
						.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(txtJobSQLVMArgs)
								.addComponent(btnExpandJobSQLVMArgs)))
				.addPreferredGap(ComponentPlacement.RELATED)		
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblJobExportVMArgs)
						.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(txtJobExportVMArgs)
								.addComponent(btnExpandJobExportVMArgs)))
				.addPreferredGap(ComponentPlacement.RELATED)		
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblJobTransmissionVMArgs)
						.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(txtJobTransmissionVMArgs)
								.addComponent(btnExpandJobTransmissionVMArgs)))
				.addPreferredGap(ComponentPlacement.RELATED)		
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblJobEmailVMArgs)
						.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(txtJobEmailVMArgs)
								.addComponent(btnExpandJobEmailVMArgs)))
				.addPreferredGap(ComponentPlacement.RELATED)		
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblJobSMSVMArgs)
						.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(txtJobSMSVMArgs)
								.addComponent(btnExpandJobSMSVMArgs)))
				.addPreferredGap(ComponentPlacement.RELATED)		
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblJobRebuildIndexVMArgs)
						.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(txtJobRebuildIndexVMArgs)
								.addComponent(btnExpandJobRebuildIndexVMArgs)))
				.addPreferredGap(ComponentPlacement.RELATED)		
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblJobTableauVMArgs)
						.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(txtJobTableauVMArgs)
								.addComponent(btnExpandJobTableauVMArgs)))
				.addPreferredGap(ComponentPlacement.RELATED)		
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblJobGoogleAnalyticsVMArgs)
						.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(txtJobGoogleAnalyticsVMArgs)
								.addComponent(btnExpandJobGoogleAnalyticsVMArgs)))
				.addPreferredGap(ComponentPlacement.RELATED)		
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblJobTwitterVMArgs)
						.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(txtJobTwitterVMArgs)
								.addComponent(btnExpandJobTwitterVMArgs)))
				.addPreferredGap(ComponentPlacement.RELATED)		
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblJobSharePointVMArgs)
						.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(txtJobSharePointVMArgs)
								.addComponent(btnExpandJobSharePointVMArgs)))
				.addPreferredGap(ComponentPlacement.RELATED)		
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblJobCleanupVMArgs)
						.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(txtJobCleanupVMArgs)
								.addComponent(btnExpandJobCleanupVMArgs)))
				.addPreferredGap(ComponentPlacement.RELATED)		
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblJobLoaderVMArgs)
						.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(txtJobLoaderVMArgs)
								.addComponent(btnExpandJobLoaderVMArgs)))
				.addPreferredGap(ComponentPlacement.RELATED)		
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblJobShellVMArgs)
						.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(txtJobShellVMArgs)
								.addComponent(btnExpandJobShellVMArgs)))
				.addPreferredGap(ComponentPlacement.RELATED)		
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblJobSqoopVMArgs)
						.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(txtJobSqoopVMArgs)
								.addComponent(btnExpandJobSqoopVMArgs)))
				.addPreferredGap(ComponentPlacement.RELATED)		
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblJobSparkVMArgs)
						.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(txtJobSparkVMArgs)
								.addComponent(btnExpandJobSparkVMArgs)))
				.addPreferredGap(ComponentPlacement.RELATED)		
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblJobWebServiceVMArgs)
						.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(txtJobWebServiceVMArgs)
								.addComponent(btnExpandJobWebServiceVMArgs)))
				.addPreferredGap(ComponentPlacement.RELATED)		
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblJobWhatsAppVMArgs)
						.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(txtJobWhatsAppVMArgs)
								.addComponent(btnExpandJobWhatsAppVMArgs)))
				.addPreferredGap(ComponentPlacement.RELATED)		
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblJobMSTeamsVMArgs)
						.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(txtJobMSTeamsVMArgs)
								.addComponent(btnExpandJobMSTeamsVMArgs)))
				.addPreferredGap(ComponentPlacement.RELATED)		
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblJobAlertVMArgs)
						.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(txtJobAlertVMArgs)
								.addComponent(btnExpandJobAlertVMArgs)))
				.addPreferredGap(ComponentPlacement.RELATED)		
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblJobDeployVMArgs)
						.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(txtJobDeployVMArgs)
								.addComponent(btnExpandJobDeployVMArgs)))
				.addPreferredGap(ComponentPlacement.RELATED)		
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblJobBrowserVMArgs)
						.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(txtJobBrowserVMArgs)
								.addComponent(btnExpandJobBrowserVMArgs)))
				.addPreferredGap(ComponentPlacement.RELATED)		
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblJobOSCommandVMArgs)
						.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(txtJobOSCommandVMArgs)
								.addComponent(btnExpandJobOSCommandVMArgs)))
				.addPreferredGap(ComponentPlacement.RELATED)		
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblJobRestAPIVMArgs)
						.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(txtJobRestAPIVMArgs)
								.addComponent(btnExpandJobRestAPIVMArgs)))
				.addPreferredGap(ComponentPlacement.RELATED)		
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblJobNodeVMArgs)
						.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(txtJobNodeVMArgs)
								.addComponent(btnExpandJobNodeVMArgs)))
				.addPreferredGap(ComponentPlacement.RELATED)		
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblShowYarnLogsVMArgs)
						.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(txtShowYarnLogsVMArgs)
								.addComponent(btnExpandShowYarnLogsVMArgs)))
				.addPreferredGap(ComponentPlacement.RELATED)		
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblKillYarnAppVMArgs)
						.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(txtKillYarnAppVMArgs)
								.addComponent(btnExpandKillYarnAppVMArgs)))
				.addPreferredGap(ComponentPlacement.RELATED)		
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblJobDefaultVMArgs)
						.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(txtJobDefaultVMArgs)
								.addComponent(btnExpandJobDefaultVMArgs)))
				
				.addGap(30)
				.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addGap(30)
						.addComponent(btnSalvar)
						.addComponent(btnCancelar))
				.addContainerGap(32, Short.MAX_VALUE))
		);
		// Attaches the layout to the panel that the scroll pane already wraps.
		panelPreference.setLayout(gl_panelPreferencias);
		
		// With other contents open, the new one is docked through a MultiSplitConstraint relative
		// to the first content at position 0; with none, it is added plainly. The id string
		// matches the one the duplicate check looks for, and the title comes from message 1.74.
		if (contentManager.getContents().length>0) {
			content = contentManager.addContent("Configuracoes do Servidor", JiangUtilsV2.messageFormat("1.74"), new ImageIcon(Toolkit.getDefaultToolkit()
					.getImage(getClass().getClassLoader().getResource(JiangConstants.settingsIcon))),
					scrollPanePreference, null, new MultiSplitConstraint(contentManager.getContent(0), 0));
		} else {
			content = contentManager.addContent("Configuracoes do Servidor", JiangUtilsV2.messageFormat("1.74"), new ImageIcon(Toolkit.getDefaultToolkit()
					.getImage(getClass().getClassLoader().getResource(JiangConstants.settingsIcon))),
					scrollPanePreference);
		}
		// The connection combos are filled only now, after the stored defaults have been read into
		// the two strDefault*ConnectionTmp fields. Each call starts its own worker and shows the
		// loading indicator.
		reloadConnectionWhatsApp();
		reloadConnectionMSTeams();
		// Hands the ToolWindowManager and the new content to JiangUtils.setupContentManagerUI,
		// then brings the tab to the front.
		JiangUtils.setupContentManagerUI(toolWindowManager, content);
		content.setSelected(true);	
		
	}


    /**
     * Returns true when the text parses with the pattern HH:mm under non-lenient rules, and false
     * on a ParseException. The save button calls it only for non-empty text, for example accepting
     * "08:15" and rejecting "8h15".
     */
    public boolean checkValidRefreshMinutehour(String strRefreshMinuteHour) {
        boolean blnValidMinuteHour = false;
        // A new formatter is created per call, so no parsing state is shared between calls.
        final SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");

        // Without setLenient(false) the parser would roll overflowing fields over, accepting
        // "24:00" as midnight of the next day and "10:75" as 11:15.
        dateFormat.setLenient(false);

        try {
            //if not valid, it will throw ParseException
            final Date time = dateFormat.parse(strRefreshMinuteHour);
            // Logs the parsed time with message key 27.34. Since only hour and minute are given,
            // the Date falls on the epoch day.
            logger.info(JiangUtilsV2.messageFormat("27.34", time.toString()));
            blnValidMinuteHour = true;
        } catch (final ParseException e) {
            blnValidMinuteHour = false;
        }

        return blnValidMinuteHour;
    }
    
    /**
     * Returns the form panel, or null when the constructor returned early for an existing tab.
     */
    public WebPanel getPanel() {
        return panelPreference;
    }

    /**
     * Returns the scroll pane registered as the content, or null in the same early-return case.
     */
    public WebScrollPane getScrollPane() {
        return scrollPanePreference;
    }

    /**
     * Refills cmbDefaultWhatsAppConnection from the database on a SwingWorker. It clears the
     * model, adds a blank item valued "0", adds one item per connection whose type SHDESC is
     * 'WHATSAPP', ordered by name, and selects the one whose CONNECTION_ID equals
     * strDefaultWhatsAppConnectionTmp.
     */
    public void reloadConnectionWhatsApp() {

        // Set before the worker starts and cleared in done().
        blnReloadConnectionRunning = true;

        SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {

            @Override
            public Void doInBackground() {
                // The connection is opened inside the worker so the query does not block the event
                // thread. If opening fails, the error is logged and the variable stays null, so
                // the query below fails too and is logged, leaving only the blank item.
                Connection connSQLConnection = null;                

                try {                    
                    Class.forName(JMainWindow.mapConnection.get("driver-class")); 
                    
                    connSQLConnection = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"), JMainWindow.mapConnection.get("usuario"), JMainWindow.mapConnection.get("senha"));
                    connSQLConnection.setAutoCommit(false);
                } catch (Exception ex) {                
                    logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
                }

                // Works on the combo's existing model. The cast requires that model to be a
                // DefaultComboBoxModel, which the default combo construction provides.
                DefaultComboBoxModel<JiangComboItem> modelConnection = (DefaultComboBoxModel<JiangComboItem>) cmbDefaultWhatsAppConnection.getModel();
                // removeAllElements drops the old list and its selection. The blank item added
                // next becomes the selection, because it is the first element added to an empty
                // model.
                modelConnection.removeAllElements();
                modelConnection.addElement(new JiangComboItem("", "0"));

                try {
                    Statement stmt = connSQLConnection.createStatement();
                    // Joins connections to their type to keep only 'WHATSAPP' rows.
                    // CONNECTION_TYPE is selected but not read.
                    String strSQL = "SELECT CONNECTION_ID, CONNECTION_NAME, B.SHDESC CONNECTION_TYPE "
                            + "FROM JETL_T_CONNECTION A "
                            + "INNER JOIN JETL_R_CONNECTION_TYPE B ON A.CONNECTION_TYPE_ID = B.CONNECTION_TYPE_ID "
                            + "WHERE B.SHDESC = 'WHATSAPP' "
                            + "ORDER BY CONNECTION_NAME";
                    ResultSet rsConexao = stmt.executeQuery(strSQL);
                    
                    while (rsConexao.next()) {                        
                        // The caption is CONNECTION_NAME and the value is CONNECTION_ID as text,
                        // which save later sends as the default connection.
                        JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("CONNECTION_NAME"), rsConexao.getString("CONNECTION_ID"));
                        modelConnection.addElement(tmpItem);
                        // Integer.valueOf gives an Integer that unboxes for the == against the int
                        // id, so this is a numeric comparison: a stored "12" selects the row with
                        // CONNECTION_ID 12. If no row matches, the blank item stays selected.
                        if (Integer.valueOf(strDefaultWhatsAppConnectionTmp) == rsConexao.getInt("CONNECTION_ID")) {
                            modelConnection.setSelectedItem(tmpItem);
                        }
                    }

                    rsConexao.close();
                    rsConexao = null;

                    stmt.close();
                    stmt = null;
                } catch (Exception ex) {                
                    logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
                }

                // Sets the same model object back on the combo.
                cmbDefaultWhatsAppConnection.setModel(modelConnection);

                // The close has its own try, so it runs even after a failed query. A null
                // connection here only yields a logged exception.
                try {
                    connSQLConnection.close();
                    connSQLConnection = null;
                } catch (Exception ex) {                
                    logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
                }

                return null;
            }

            // Runs on the event thread after doInBackground returns. It hides the shared loading
            // indicator and clears the running flag.
            @Override
            public void done() {
                JMainWindow.jLoading.setVisible(false);
                blnReloadConnectionRunning = false;
            }
        };
        // The indicator is shown after execute(). When this method is called on the event thread,
        // as from the reload button, done() cannot run before this line.
        worker.execute();
        JMainWindow.jLoading.setVisible(true);
    }

    /**
     * Same refill as reloadConnectionWhatsApp, for cmbDefaultMSTeamsConnection. It lists
     * connections whose type SHDESC is 'MS-GRAPH' and preselects strDefaultMSTeamsConnectionTmp.
     */
    public void reloadConnectionMSTeams() {

        // Shares the running flag with the WhatsApp reload, so the two at the end of the
        // constructor write the same field.
        blnReloadConnectionRunning = true;

        SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {

            @Override
            public Void doInBackground() {
                Connection connSQLConnection = null;                

                try {                    
                    Class.forName(JMainWindow.mapConnection.get("driver-class")); 
                    
                    // Opened on the worker thread from the same JMainWindow.mapConnection entries
                    // as every other read in this class.
                    connSQLConnection = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"), JMainWindow.mapConnection.get("usuario"), JMainWindow.mapConnection.get("senha"));
                    connSQLConnection.setAutoCommit(false);
                } catch (Exception ex) {                
                    logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
                }

                DefaultComboBoxModel<JiangComboItem> modelConnection = (DefaultComboBoxModel<JiangComboItem>) cmbDefaultMSTeamsConnection.getModel();
                // Clears the list, then adds the "0" placeholder, which becomes the selection as
                // the first element of an empty model.
                modelConnection.removeAllElements();
                modelConnection.addElement(new JiangComboItem("", "0"));

                try {
                    Statement stmt = connSQLConnection.createStatement();
                    // Only connections whose type SHDESC is 'MS-GRAPH' are listed, ordered by
                    // CONNECTION_NAME.
                    String strSQL = "SELECT CONNECTION_ID, CONNECTION_NAME, B.SHDESC CONNECTION_TYPE "
                            + "FROM JETL_T_CONNECTION A "
                            + "INNER JOIN JETL_R_CONNECTION_TYPE B ON A.CONNECTION_TYPE_ID = B.CONNECTION_TYPE_ID "
                            + "WHERE B.SHDESC = 'MS-GRAPH' "
                            + "ORDER BY CONNECTION_NAME";
                    ResultSet rsConexao = stmt.executeQuery(strSQL);
                    
                    while (rsConexao.next()) {                        
                        JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("CONNECTION_NAME"), rsConexao.getString("CONNECTION_ID"));
                        modelConnection.addElement(tmpItem);
                        // Numeric comparison through unboxing. A stored "0" selects nothing beyond
                        // the placeholder unless a row has id 0.
                        if (Integer.valueOf(strDefaultMSTeamsConnectionTmp) == rsConexao.getInt("CONNECTION_ID")) {
                            modelConnection.setSelectedItem(tmpItem);
                        }
                    }

                    rsConexao.close();
                    rsConexao = null;

                    stmt.close();
                    stmt = null;
                } catch (Exception ex) {                
                    logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
                }

                // Sets the rebuilt model, the same instance, back on the MS Teams combo.
                cmbDefaultMSTeamsConnection.setModel(modelConnection);

                try {
                    connSQLConnection.close();
                    connSQLConnection = null;
                } catch (Exception ex) {                
                    logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
                }

                return null;
            }

            @Override
            public void done() {
                // Hides the loading indicator and clears the shared flag once the refill is over.
                JMainWindow.jLoading.setVisible(false);
                blnReloadConnectionRunning = false;
            }
        };
        // The indicator is shown only after the worker has been started.
        worker.execute();
        JMainWindow.jLoading.setVisible(true);
    }

}
