/*
 * Builds a settings window that reads the server settings from the JETL_U_CONFIG table and the
 * client settings from an XML file, shows them in one long scrolling form, and writes them back
 * when the user saves. The constructor does everything in a fixed order. It reads every stored
 * value into local strings, then creates labels, fields, combos and spinners filled from those
 * strings. It fills several combos from reference tables, wires the buttons, lays the form out
 * with GroupLayout and hosts it as a MyDoggy content. The two default-connection combos are filled
 * afterwards by reloadConnectionWhatsApp and reloadConnectionMSTeams, whose SwingWorkers read the
 * stored default ids kept in instance fields. Save checks a few fields, then calls
 * updateServerSettings and updateClientPreferences on JiangUtils, and removes the content and
 * disposes the frame when blnSuccess ends up true.
 */
package com.alnora.etl.client.desktop.common;

import com.alee.extended.window.ComponentMoveAdapter;
import com.alee.laf.WebLookAndFeel;
import com.alee.laf.button.WebButton;
import com.alee.laf.combobox.WebComboBox;
import com.alee.laf.filechooser.WebFileChooser;
import com.alee.laf.label.WebLabel;
import com.alee.laf.panel.WebPanel;
import com.alee.laf.rootpane.WebFrame;
import com.alee.laf.scroll.WebScrollPane;
import com.alee.laf.spinner.WebSpinner;
import com.alee.laf.text.WebPasswordField;
import com.alee.laf.text.WebTextField;
import com.alnora.etl.common.JiangConstants;
import com.alnora.etl.common.JiangUtilsV2;
import com.alnora.etl.common.launcherJETL;
import com.alnora.etl.server.common.JiangETLMultiServer;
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

import org.apache.log4j.Logger;
import org.noos.xing.mydoggy.Content;
import org.noos.xing.mydoggy.ContentManager;
import org.noos.xing.mydoggy.MultiSplitConstraint;
import org.noos.xing.mydoggy.ToolWindowManager;
import org.noos.xing.mydoggy.plaf.MyDoggyToolWindowManager;

/**
 * A WebFrame whose state lives almost entirely in its Swing components plus a few fields; there
 * are no setters. Settings are read only in the constructor and written only in the Save listener.
 * Besides main, the public methods are checkValidRefreshMinutehour, which Save uses, and the two
 * connection reloads, which the constructor and the reload buttons call. Building an instance runs
 * several queries against the database described by JiangETLMultiServer.mapConnection and starts
 * two background workers.
 */
public class JServerPreferences extends WebFrame {
	/**
	 * Fixed serial version id for the Serializable contract inherited through the Swing frame;
	 * changing it breaks compatibility with instances serialized under the old id.
	 */
	private static final long serialVersionUID = -8960350196724016031L;
	/**
	 * Has the same name as the panel the constructor builds, but the constructor declares its own
	 * local WebPanel. That local is the one wrapped by scrollPanePreference and given the
	 * GroupLayout, so code reading this field does not see the form.
	 */
	WebPanel panelPreference;
	/**
	 * The scroll pane, not the bare panel, is handed to the content manager, so the very tall form
	 * scrolls inside the tool window area instead of forcing the frame to grow.
	 */
	WebScrollPane scrollPanePreference;
	
	/**
	 * Row captions for the update, mail, proxy, refresh, retention, server and messaging settings.
	 * Each one is created in the constructor from a message key through JiangUtilsV2.messageFormat
	 * and set to JMainWindow.smallFont. Several are shown or hidden together with their field by
	 * combo listeners rather than removed from the layout.
	 */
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
	/**
	 * Visible only while cmbServerJETLWebAuthType has WINDOWS AUTHENTICATION selected; the BASIC
	 * and ACCESS-MANAGER-OAUTH branches of the auth-type listener hide it.
	 */
	WebLabel lblServerJETLWebWAExternalURL;
	/**
	 * The auth-type listener never touches this caption or its field, so the login URL row stays
	 * visible whichever auth type is chosen.
	 */
	WebLabel lblServerJETLWebLoginURL;
	/**
	 * This caption and the next three OAuth captions are shown together only for
	 * ACCESS-MANAGER-OAUTH, along with their fields and the reveal button for the client secret.
	 */
	WebLabel lblServerJETLWebAccessManagerOauthLoginExternalURL;
	WebLabel lblServerJETLWebAccessManagerOauthClientID;
	WebLabel lblServerJETLWebAccessManagerOauthClientSecret;
	WebLabel lblServerJETLWebAccessManagerOauthLogoutExternalURL;
	WebLabel lblRefreshWhatsApp;
	WebLabel lblDefaultWhatsAppConnection;
	WebLabel lblDefaultWhatsAppMessageType;
	/**
	 * Its visibility follows cmbDefaultWhatsAppType: hidden when the selected key is USER, shown
	 * when it is GROUP, and left unchanged for any other key.
	 */
	WebLabel lblDefaultWhatsAppNumberGroupCreator;
	WebLabel lblRefreshMSTeams;
	WebLabel lblDefaultMSTeamsConnection;
	WebLabel lblDefaultMSTeamsMessageType;
	/**
	 * Shown only while the cmbDefaultMSTeamsType key is GROUP, together with
	 * txtDefaultMSTeamsChatId and btnReloadMSTeamsChatId, and hidden together with them for USER.
	 */
	WebLabel lblDefaultMSTeamsChatId;
	
	/**
	 * Captions for the per-process argument lines. Each caption's text, minus its last character,
	 * also becomes the title of the JPanelExpand editor opened by the matching expand button. For
	 * example, a caption "Args:" gives the title "Args". A caption must therefore hold at least
	 * one character.
	 */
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
	
	/**
	 * Captions for tool paths and the default mail sender. Only the txtTabCmd row has a
	 * file-chooser button; the three submit-path rows are plain text fields.
	 */
	WebLabel lblTabCmd;
	WebLabel lblSparkSubmitDefault;
	WebLabel lblSparkSubmit2;
	WebLabel lblSparkSubmit3;
	WebLabel lblDefaultMailSender;
	
	/**
	 * Editable settings. Most start from a value read out of JETL_U_CONFIG. txtUpdateURL and the
	 * four proxy fields start from the client XML map instead, and on Save they go to
	 * updateClientPreferences rather than updateServerSettings.
	 */
	WebTextField txtUpdateURL;
	WebTextField txtProxyServer;
	WebTextField txtProxyServerPort;
	WebTextField txtProxyUser;
	/**
	 * Filled from the client map key proxy-password and passed back to updateClientPreferences
	 * exactly as typed. This class applies no encrypt call to it, unlike the metadata and web key
	 * passwords.
	 */
	WebPasswordField txtProxyPassword;
	WebTextField txtSMTPServer;
	WebTextField txtSMTPServerPort;
	WebTextField txtSMTPServerUser;
	/**
	 * Holds the SMTP password as decrypted on load. Save hands its text to updateServerSettings
	 * without an encrypt call in this class, whereas txtServerMetadataPassword and
	 * txtServerJETLWebKeyPassword are encrypted here before the same call.
	 */
	WebPasswordField txtSMTPServerPassword;
	/**
	 * Must be non-empty and pass checkValidRefreshMinutehour, a strict HH:mm parse, before Save
	 * goes any further. For example, 23:15 passes and 24:00 is rejected.
	 */
	WebTextField txtRefreshMinuteHour;
	WebTextField txtOracleSQLLoader;
	WebTextField txtRefreshWarningMail;
	WebTextField txtRefreshMail;
	WebTextField txtRefreshWarningSMS;
	WebTextField txtRefreshSMS;
	WebTextField txtURLSMS;
	/**
	 * Required on Save, where empty text stops the save with a message. Otherwise its text is
	 * passed on as typed; this class makes no numeric check on it.
	 */
	WebTextField txtIntervalHourGarbageCollection;
	WebTextField txtTabCmd;
	WebTextField txtSparkSubmitDefault;
	WebTextField txtSparkSubmit2;
	WebTextField txtSparkSubmit3;
	/**
	 * Required on Save: empty text shows a message and nothing is written.
	 */
	WebTextField txtDefaultMailSender;
	WebTextField txtServerJETLWebWAExternalURL;
	WebTextField txtServerJETLWebLoginURL;
	WebTextField txtServerJETLWebAccessManagerOauthLoginExternalURL;
	WebTextField txtServerJETLWebAccessManagerOauthClientID;
	/**
	 * Decrypted on load only when the stored VALUE is both non-null and non-empty, otherwise it
	 * shows empty text. On Save the typed text is passed to updateServerSettings as it is.
	 */
	WebPasswordField txtServerJETLWebAccessManagerOauthClientSecret;
	WebTextField txtServerJETLWebAccessManagerOauthLogoutExternalURL;
	WebTextField txtServerName;
	WebTextField txtServerMetadataStringConnection;
	/**
	 * Filled from the connection-type query with one item per row. Each item's value is the row's
	 * DRIVER_CLASS text, and Save reads that value from the selected item.
	 */
	WebComboBox cmbServerMetadataDriverClass;
	WebTextField txtServerMetadataUser;
	/**
	 * Decrypted on load and passed through launcherJETL.getEncryptDecrypt().encrypt on Save, so
	 * the value goes back in encrypted form after a round trip through the window.
	 */
	WebPasswordField txtServerMetadataPassword;
	/**
	 * Parsed with Integer.parseInt while Save builds its arguments. Empty or non-numeric text
	 * throws before updateServerSettings runs; the Save catch block reports the exception and
	 * nothing is written. txtCacheServerJETLPort and txtServerJETLWebPort are handled the same
	 * way.
	 */
	WebTextField txtServerJETLPort;
	WebTextField txtCacheServerJETLPort;
	/**
	 * Two items with values N and S; stored text S selects the second, anything else the first,
	 * and Save stores the selected value.
	 */
	WebComboBox cmbServerJETLEnableWebPort;
	WebTextField txtServerJETLWebPort;
	/**
	 * Items HTTP and HTTPS, each with matching key and value; only the exact stored text HTTPS
	 * selects the second item.
	 */
	WebComboBox cmbServerJETLWebProtocol;
	WebTextField txtServerJETLWebKeyAlias;
	WebPasswordField txtServerJETLWebKeyPassword;
	/**
	 * Path text that btnServerJETLWebKeyFile can replace with the key of the file picked in
	 * JCustomFileChoose.
	 */
	WebTextField txtServerJETLWebKeyFile;
	WebTextField txtRefreshWhatsApp;
	/**
	 * Its model is rebuilt by reloadConnectionWhatsApp with a blank item whose value is "0" at the
	 * top. Save stores the selected item's value, turning an empty value into "0".
	 */
	WebComboBox cmbDefaultWhatsAppConnection;
	/**
	 * Items come from JETL_R_WHATSAPP_TYPE, built from (SHDESC, WHATSAPP_TYPE_ID). The listener
	 * compares getKey() with USER and GROUP to toggle the group-creator row, and Save stores that
	 * key, or USER when the key is empty.
	 */
	WebComboBox cmbDefaultWhatsAppType;
	WebTextField txtDefaultWhatsAppNumberGroupCreator;
	/**
	 * Re-runs reloadConnectionWhatsApp, which clears the combo model and queries the connection
	 * table again, so rows added since the last load appear.
	 */
	WebButton btnReloadWhatsAppConnection;
	/**
	 * Shows only the part of the stored REFRESH_MSTEAMS value before the ||JETL|| separator. On
	 * Save it is joined again with the chat id unless the selected type is USER.
	 */
	WebTextField txtRefreshMSTeams;
	/**
	 * Shows the part of REFRESH_MSTEAMS after the separator, or empty text when there is no
	 * separator. btnReloadMSTeamsChatId can overwrite it with a value returned by
	 * JMainWindow.multiClient.getChatId.
	 */
	WebTextField txtDefaultMSTeamsChatId;
	/**
	 * Model rebuilt by reloadConnectionMSTeams, which places a blank item with value "0" first.
	 * Its selected value is parsed as an int when a chat id is requested.
	 */
	WebComboBox cmbDefaultMSTeamsConnection;
	/**
	 * Items come from JETL_R_MSTEAMS_TYPE. The listener hides the chat-id row for key USER and
	 * shows it for GROUP, and Save turns the key into the stored message type.
	 */
	WebComboBox cmbDefaultMSTeamsType;
	WebButton btnReloadMSTeamsConnection;
	/**
	 * Runs a SwingWorker that asks JMainWindow.multiClient for a chat id using the selected
	 * connection and the refresh text.
	 */
	WebButton btnReloadMSTeamsChatId;
	
	/**
	 * Free-text argument lines, one per process kind. Each is loaded from a *_VM_ARGS row and
	 * saved back unchanged, and each has an expand button that edits the same text in a larger
	 * JPanelExpand window and copies it back when that window closes.
	 */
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
	
	
	/**
	 * Each yes/no combo holds two JiangComboItem entries whose values are N and S. Stored text S
	 * selects the second entry and anything else, including a missing value, selects the first;
	 * Save stores the selected value.
	 */
	WebComboBox cmbCheckUpdateOnStart;
	WebComboBox cmbAutoScheduleAfterRefresh;
	WebComboBox cmbRestartJobAfterRefresh;
	WebComboBox cmbBypassJobDisabledConnection;
	/**
	 * Holds plain strings rather than JiangComboItem, which is why Save casts its selected item to
	 * String. Its listener decides which external-URL and OAuth rows are visible.
	 */
	WebComboBox cmbServerJETLWebAuthType;
	/**
	 * Numeric settings, each backed by a SpinnerNumberModel whose bounds are set in the
	 * constructor. SpinnerNumberModel.setValue does not check the bounds, so the stored value is
	 * placed as is; the bounds govern the arrow buttons.
	 */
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
	 * Reveals the proxy password: its listener copies the text of txtProxyPassword and shows that
	 * string in a message dialog.
	 */
	WebButton btnShowPassword;
	/**
	 * Reveals the OAuth client secret the same way. The auth-type listener makes it visible only
	 * for ACCESS-MANAGER-OAUTH.
	 */
	WebButton btnShowAccessManagerOauthClientSecret;
	
	/**
	 * Both reloadConnectionWhatsApp and reloadConnectionMSTeams set this one flag to true before
	 * starting their worker and back to false in done(). Because both share it, it turns false as
	 * soon as either worker finishes.
	 */
	boolean blnReloadConnectionRunning = false;
	/**
	 * Taken from the MyDoggy tool window manager at the end of the constructor. Save and Cancel
	 * call removeContent on it before dispose, so both need the constructor to have finished.
	 */
	ContentManager contentManager = null;
	/**
	 * The content holding scrollPanePreference, created at the end of the constructor and removed
	 * again by Save or Cancel.
	 */
	Content content = null;
	
	/**
	 * Result of the last update call made by Save. The window closes only when it is true after
	 * both calls, and it keeps its earlier value whenever a call throws before assigning it.
	 */
	boolean blnSuccess;
	/**
	 * The "preferencias" section of the client XML config, or an empty map. The proxy, update-URL
	 * and check-update fields read from it, and Save passes its language, max-line-editor and
	 * remaining keys back to updateClientPreferences unchanged.
	 */
	HashMap<String, String> mapClientSettings;
	/**
	 * Properties read from the server conf file under launcherJETL.getHomeDir(); it starts empty
	 * and stays empty if the read fails.
	 */
	HashMap<String, String> mapServerSettings;
	/**
	 * Progress window shown while the reload and file-chooser workers run. The code that starts a
	 * worker shows it, and the worker's done() hides it.
	 */
	JLoading jLoading;
	/**
	 * Shared log4j logger. Failures in the reference-table queries and the connection reloads are
	 * only logged here, not shown to the user.
	 */
	static Logger logger = Logger.getLogger(JServerPreferences.class);
	
	/**
	 * Stored default connection id as text. It is a field because the reloadConnectionWhatsApp
	 * worker reads it to preselect a row, and it starts as "0" because that worker parses it with
	 * Integer.valueOf. Save overwrites it with the current selection.
	 */
	String strDefaultWhatsAppConnectionTmp="0";
	/**
	 * Stored message-type text, compared with SHDESC while the type combo is filled. Save replaces
	 * it with the selected key, or USER when the key is empty.
	 */
	String strDefaultWhatsAppMessageTypeTmp="";
	/**
	 * Counterpart of strDefaultWhatsAppConnectionTmp for reloadConnectionMSTeams. Null or empty
	 * stored values are turned into "0" on load so the worker's Integer.valueOf gets digits.
	 */
	String strDefaultMSTeamsConnectionTmp="0";
	/**
	 * Compared with SHDESC while cmbDefaultMSTeamsType is filled, and replaced on Save by the
	 * selected key or USER.
	 */
	String strDefaultMSTeamsMessageTypeTmp="";
	/**
	 * Raw REFRESH_MSTEAMS value. When it contains ||JETL||, the text before the separator fills
	 * txtRefreshMSTeams and the text after it fills txtDefaultMSTeamsChatId; Save rebuilds the raw
	 * value from those two fields.
	 */
	String strRefreshMSTeamsTmp="";

	/**
	 * Constructor
	 */
	public JServerPreferences(){		
		// JLoading is created first because the worker-based buttons and the two reload calls at
		// the very end of the constructor show and hide it; it receives this frame as its
		// constructor argument.
		jLoading = new JLoading(this);
		// Closing the frame with its own window control disposes it; unlike the Cancel button,
		// that path makes no removeContent call on contentManager.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setTitle(JiangUtilsV2.messageFormat("20.1"));
		// os.name is lower-cased before the search, so a name such as "Windows 10" gets the larger
		// 1100 by 694 bounds. Every other system, including other Windows versions, gets 990 by
		// 594, and both start at 100,100.
		if (System.getProperty("os.name").toLowerCase().indexOf("windows 10") >= 0) {
			setBounds(100, 100, 1100, 694);
		} else {
			setBounds(100, 100, 990, 594);
		}
		// Installs drag-to-move on the root pane, so the frame can be moved by dragging its
		// content area.
		ComponentMoveAdapter.install(getRootPane(), this);
		setIconImages(WebLookAndFeel.getImages());
		// The tray icon resource named by JiangConstants.jetlServerTrayIcon is loaded from the
		// class path through this class's loader and set as the frame icon after the look-and-feel
		// image list.
		setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.jetlServerTrayIcon)));
		
		// This local, not the field of the same name, is the panel wrapped by scrollPanePreference
		// and given gl_panelPreferencias at the end, so every form component ends up inside it.
		WebPanel panelPreference = new WebPanel();	
		
		// One holder per JETL_U_CONFIG key. Each starts as "" so that a key with no row leaves its
		// field empty. Some numeric holders are later parsed without a fallback, so those keys
		// need a row holding integer text for the constructor to complete.
		String strSMTPServerTmp = "",
		strSMTPServerPortTmp = "",
		strSMTPServerUserTmp = "",
		strSMTPServerPasswordTmp = "",
		strRefreshMinuteHourTmp = "",
		strOraclSQLLoaderTmp = "",
		strAutoScheduleAfterRefreshTmp = "",
		strRefreshWarningMailTmp = "",
		strRefreshMailTmp = "",
		strRefreshWarningSMSTmp = "",
		strRefreshSMSTmp = "",
		strURLSMSTmp = "",
		strRestartJobAfterRefreshTmp = "",
		strIntervalHourGarbageCollectionTmp = "",
		strKeepLogDaysTmp = "",
		strKeepLogDetailDaysTmp = "",
		strKeepBackupDaysTmp = "",
		strKeepLogAtLeastExecutionsTmp = "",
		strTabCmdTmp = "",
                strSparkSubmitDefaultTmp = "",
                strSparkSubmit2Tmp = "",
                strSparkSubmit3Tmp = "",
		strDefaultMailSenderTmp = "",
		strBypassJobDisabledConnectionTmp = "",
		strMaxParallelJobsTmp = "",
		strIntervalSecondsSystemMonitorCollectionTmp = "",
		strKeepSystemMonitorHistoryDaysTmp = "",
		strKeepAtLeastModificationInHistoryTmp = "",
		strKeepModificationsHistoryDaysTmp = "",
		strThreadSocketClientAmountTmp = "",
		strWarningDaysBeforeLoginExpireTmp = "",
		strServerNameTmp = "",
		strServerMetadataStringConnectionTmp = "",
		strServerMetadataDriverClassTmp = "",
		strServerMetadataUserTmp = "",
		strServerMetadataPasswordTmp = "",
		strServerJETLPortTmp = "",
		strCacheServerJETLPortTmp = "",
		strServerJETLEnableWebPortTmp = "",
		strServerJETLWebPortTmp = "",
		strServerJETLWebProtocolTmp = "",
		strServerJETLWebKeyAliasTmp = "",
		strServerJETLWebKeyPasswordTmp = "",
		strServerJETLWebKeyFileTmp = "",
		strServerJETLWebAuthTypeTmp = "",
		strServerJETLWebWAExternalURLTmp = "",
		strServerJETLWebLoginURLTmp = "",
		strServerJETLWebAccessManagerOauthLoginExternalURLTmp = "",
		strServerJETLWebAccessManagerOauthClientIDTmp = "",
		strServerJETLWebAccessManagerOauthClientSecretTmp = "",
		strServerJETLWebAccessManagerOauthLogoutExternalURLTmp = "",
		strRefreshWhatsAppTmp = "",
        strDefaultWhatsAppNumberGroupCreatorTmp = "",
		strWebServerVMArgsTmp = "",
		strCacheServerVMArgsTmp = "",
		strJobETLVMArgsTmp = "",
		strJobSQLVMArgsTmp = "",
		strJobExportVMArgsTmp = "",
		strJobTransmissionVMArgsTmp = "",
		strJobEmailVMArgsTmp = "",
		strJobSMSVMArgsTmp = "",
		strJobRebuildIndexVMArgsTmp = "",
		strJobTableauVMArgsTmp = "",
		strJobGoogleAnalyticsVMArgsTmp = "",
		strJobTwitterVMArgsTmp = "",
		strJobSharePointVMArgsTmp = "",
		strJobCleanupVMArgsTmp = "",
		strJobLoaderVMArgsTmp = "",
		strJobShellVMArgsTmp = "",
		strJobSqoopVMArgsTmp = "",
                strJobSparkVMArgsTmp = "",
		strJobWebServiceVMArgsTmp = "",
		strJobWhatsAppVMArgsTmp = "",
		strJobMSTeamsVMArgsTmp = "",
		strJobAlertVMArgsTmp = "",
		strJobDeployVMArgsTmp = "",
		strJobBrowserVMArgsTmp = "",
		strJobOSCommandVMArgsTmp = "",
		strJobRestAPIVMArgsTmp = "",
		strJobNodeVMArgsTmp = "",
		strShowYarnLogsVMArgsTmp = "",
		strKillYarnAppVMArgsTmp = "",
		strJobDefaultVMArgsTmp = "";
		// Both maps are created before the try so they are non-null, empty maps if the query or
		// the config reads fail; the fields below call get on mapClientSettings without a null
		// check.
		mapClientSettings = new HashMap<>();
		mapServerSettings = new HashMap<>();
		// Reads every configuration row in one query. The connection is opened from the
		// driver-class, string-conexao, usuario and senha entries of
		// JiangETLMultiServer.mapConnection, the same four entries every query in this class uses.
		try{
			// Loads the JDBC driver class named in the connection map so DriverManager can find a
			// driver for the URL on the next line.
			Class.forName(JiangETLMultiServer.mapConnection.get("driver-class")); 
			Connection connSQL = DriverManager.getConnection(JiangETLMultiServer.mapConnection.get("string-conexao"),
					JiangETLMultiServer.mapConnection.get("usuario"),
					JiangETLMultiServer.mapConnection.get("senha"));
			// Only a SELECT runs on this connection, so with auto-commit off there is nothing to
			// commit before it is closed.
			connSQL.setAutoCommit(false);
			String strSQL = "SELECT CONFIG_ID, SHDESC, VALUE FROM JETL_U_CONFIG";
			
			Statement stmt = connSQL.createStatement();
			ResultSet rsConexao = stmt.executeQuery(strSQL);
			// Each row's SHDESC is compared with the known keys in turn and its VALUE goes to the
			// matching holder; continue skips the remaining comparisons. Rows with unknown keys
			// are ignored. If a key appears on two rows, the later row wins, for example
			// KEEP_LOG_DAYS rows "30" then "60" leave "60".
			while (rsConexao.next()) {
				if (rsConexao.getString("SHDESC").equals("SMTP_SERVER")){
					strSMTPServerTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("SMTP_SERVER_PORT")){
					strSMTPServerPortTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("SMTP_SERVER_USER")){
					strSMTPServerUserTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("SMTP_SERVER_PASSWORD")){
					// Encrypted values are decrypted only when VALUE is non-null, and null gives
					// "". The same rule applies to the metadata and web key passwords below.
					strSMTPServerPasswordTmp = rsConexao.getString("VALUE")!=null?launcherJETL.getEncryptDecrypt().decrypt(rsConexao.getString("VALUE")):"";
					continue;
				}else if (rsConexao.getString("SHDESC").equals("REFRESH_AUTOMATICO")){
					strRefreshMinuteHourTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("ORACLE_SQL_LOADER")){
					strOraclSQLLoaderTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("AUTO_SCHEDULE_AFTER_REFRESH")){
					strAutoScheduleAfterRefreshTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("REFRESH_WARNING_MAIL")){
					strRefreshWarningMailTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("REFRESH_MAIL")){
					strRefreshMailTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("REFRESH_WARNING_SMS")){
					strRefreshWarningSMSTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("REFRESH_SMS")){
					strRefreshSMSTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("URL_SMS")){
					strURLSMSTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("RESTART_JOB_AFTER_REFRESH")){
					strRestartJobAfterRefreshTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("INTERVAL_HOUR_GARBAGE_COLLECTION")){
					strIntervalHourGarbageCollectionTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("KEEP_LOG_DAYS")){
					strKeepLogDaysTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("KEEP_LOG_DETAIL_DAYS")){
					strKeepLogDetailDaysTmp = rsConexao.getString("VALUE");
					continue;
                                }else if (rsConexao.getString("SHDESC").equals("KEEP_LOG_AT_LEAST_EXECUTIONS")){
					strKeepLogAtLeastExecutionsTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("TABCMD")){
					strTabCmdTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("SPARK-SUBMIT")){
					strSparkSubmitDefaultTmp = rsConexao.getString("VALUE");
					continue;
                                }else if (rsConexao.getString("SHDESC").equals("SPARK2-SUBMIT")){
					strSparkSubmit2Tmp = rsConexao.getString("VALUE");
					continue;
                                }else if (rsConexao.getString("SHDESC").equals("SPARK3-SUBMIT")){
					strSparkSubmit3Tmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("KEEP_BACKUP_DAYS")){
					strKeepBackupDaysTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("DEFAULT_MAIL_SENDER")){
					strDefaultMailSenderTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("JETL_SERVER_NAME")){
					strServerNameTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("JETL_SERVER_METADATA_URL_CONNECION")){
					strServerMetadataStringConnectionTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("JETL_SERVER_METADATA_DRIVER_CLASS")){
					strServerMetadataDriverClassTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("JETL_SERVER_METADATA_USER")){
					strServerMetadataUserTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("JETL_SERVER_METADATA_PASSWORD")){
					strServerMetadataPasswordTmp = rsConexao.getString("VALUE")!=null?launcherJETL.getEncryptDecrypt().decrypt(rsConexao.getString("VALUE")):"";
					continue;
				}else if (rsConexao.getString("SHDESC").equals("JETL_SERVER_PORT")){
					strServerJETLPortTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("JETL_CACHE_SERVER_PORT")){
					strCacheServerJETLPortTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("THREAD_SOCKET_CLIENT_AMOUNT")){
					strThreadSocketClientAmountTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("WARNING_DAYS_BEFORE_LOGIN_EXPIRE")){
					strWarningDaysBeforeLoginExpireTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("JETL_SERVER_ENABLE_WEB_SERVER")){
					strServerJETLEnableWebPortTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("JETL_SERVER_WEB_SERVER_PORT")){
					strServerJETLWebPortTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("JETL_SERVER_WEB_SERVER_PROTOCOL")){
					strServerJETLWebProtocolTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("JETL_SERVER_WEB_SERVER_KEY_ALIAS")){
					strServerJETLWebKeyAliasTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("JETL_SERVER_WEB_SERVER_KEY_PASSWORD")){
					strServerJETLWebKeyPasswordTmp = rsConexao.getString("VALUE")!=null?launcherJETL.getEncryptDecrypt().decrypt(rsConexao.getString("VALUE")):"";
					continue;
				}else if (rsConexao.getString("SHDESC").equals("JETL_SERVER_WEB_SERVER_KEY_FILE")){
					strServerJETLWebKeyFileTmp = rsConexao.getString("VALUE");
					continue;
                                }else if (rsConexao.getString("SHDESC").equals("JETL_SERVER_WEB_AUTH_TYPE")){
					strServerJETLWebAuthTypeTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("JETL_SERVER_WEB_WA_EXTERNAL_URL")){
					strServerJETLWebWAExternalURLTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("JETL_SERVER_WEB_LOGIN_URL")){
					strServerJETLWebLoginURLTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("JETL_SERVER_WEB_ACCESS_MANAGER_OAUTH_LOGIN_EXTERNAL_URL")){
					strServerJETLWebAccessManagerOauthLoginExternalURLTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("JETL_SERVER_WEB_ACCESS_MANAGER_OAUTH_CLIENT_ID")){
					strServerJETLWebAccessManagerOauthClientIDTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("JETL_SERVER_WEB_ACCESS_MANAGER_OAUTH_CLIENT_SECRET")){
					// The client secret is checked for empty text as well as null before
					// decrypting, so an empty stored value gives "" without calling decrypt.
					strServerJETLWebAccessManagerOauthClientSecretTmp = rsConexao.getString("VALUE")!=null && !rsConexao.getString("VALUE").equals("")?launcherJETL.getEncryptDecrypt().decrypt(rsConexao.getString("VALUE")):"";
					continue;
				}else if (rsConexao.getString("SHDESC").equals("JETL_SERVER_WEB_ACCESS_MANAGER_OAUTH_LOGOUT_EXTERNAL_URL")){
					strServerJETLWebAccessManagerOauthLogoutExternalURLTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("WEBSERVER_VM_ARGS")){
					strWebServerVMArgsTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("CACHESERVER_VM_ARGS")){
					strCacheServerVMArgsTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("JOB_ETL_VM_ARGS")){
					strJobETLVMArgsTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("JOB_SQL_VM_ARGS")){
					strJobSQLVMArgsTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("JOB_EXPORT_VM_ARGS")){
					strJobExportVMArgsTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("JOB_TRANSMISSION_VM_ARGS")){
					strJobTransmissionVMArgsTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("JOB_TRANSMISSION_VM_ARGS")){
					strJobTransmissionVMArgsTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("JOB_EMAIL_VM_ARGS")){
					strJobEmailVMArgsTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("JOB_SMS_VM_ARGS")){
					strJobSMSVMArgsTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("JOB_REBUILD_INDEX_VM_ARGS")){
					strJobRebuildIndexVMArgsTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("JOB_TABLEAU_VM_ARGS")){
					strJobTableauVMArgsTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("JOB_GOOGLE_ANALYTICS_VM_ARGS")){
					strJobGoogleAnalyticsVMArgsTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("JOB_TWITTER_VM_ARGS")){
					strJobTwitterVMArgsTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("JOB_SHAREPOINT_VM_ARGS")){
					strJobSharePointVMArgsTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("JOB_CLEANUP_VM_ARGS")){
					strJobCleanupVMArgsTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("JOB_LOADER_VM_ARGS")){
					strJobLoaderVMArgsTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("JOB_SHELL_VM_ARGS")){
					strJobShellVMArgsTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("JOB_SQOOP_VM_ARGS")){
					strJobSqoopVMArgsTmp = rsConexao.getString("VALUE");
					continue;
                                }else if (rsConexao.getString("SHDESC").equals("JOB_SPARK_VM_ARGS")){
					strJobSparkVMArgsTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("JOB_WEBSERVICE_VM_ARGS")){
					strJobWebServiceVMArgsTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("JOB_WHATSAPP_VM_ARGS")){
					strJobWhatsAppVMArgsTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("JOB_MSTEAMS_VM_ARGS")){
					strJobMSTeamsVMArgsTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("JOB_ALERT_VM_ARGS")){
					strJobAlertVMArgsTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("JOB_DEPLOY_VM_ARGS")){
					strJobDeployVMArgsTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("JOB_BROWSER_VM_ARGS")){
					strJobBrowserVMArgsTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("JOB_OS_COMMAND_VM_ARGS")){
					strJobOSCommandVMArgsTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("JOB_REST_API_VM_ARGS")){
					strJobRestAPIVMArgsTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("JOB_NODE_VM_ARGS")){
					strJobNodeVMArgsTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("SHOW_YARN_LOGS_VM_ARGS")){
					strShowYarnLogsVMArgsTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("KILL_YARN_APP_VM_ARGS")){
					strKillYarnAppVMArgsTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("JOB_DEFAULT_VM_ARGS")){
					strJobDefaultVMArgsTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("REFRESH_WHATSAPP")){
					strRefreshWhatsAppTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("WHATSAPP_DEFAULT_CONNECTION")){
					// A null or empty stored id becomes "0", because reloadConnectionWhatsApp
					// later parses this field with Integer.valueOf and a "0" selects none of the
					// connection rows.
					strDefaultWhatsAppConnectionTmp = rsConexao.getString("VALUE")!=null && !rsConexao.getString("VALUE").equals("")?rsConexao.getString("VALUE"):"0";
					continue;
				}else if (rsConexao.getString("SHDESC").equals("WHATSAPP_DEFAULT_MESSAGE_TYPE")){
					strDefaultWhatsAppMessageTypeTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("WHATSAPP_DEFAULT_NUMBER_GROUP_CREATOR")){
					strDefaultWhatsAppNumberGroupCreatorTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("BYPASS_JOB_DISABLED_CONNECTION")){
					strBypassJobDisabledConnectionTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("MAX_PARALLEL_JOBS")){
					strMaxParallelJobsTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("INTERVAL_SECONDS_SYSTEM_MONITOR_COLLECTION")){
					strIntervalSecondsSystemMonitorCollectionTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("KEEP_SYSTEM_MONITOR_HISTORY_DAYS")){
					strKeepSystemMonitorHistoryDaysTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("KEEP_MODIFICATIONS_HISTORY_DAYS")){
					strKeepModificationsHistoryDaysTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("KEEP_AT_LEAST_MODIFICATIONS_IN_HISTORY")){
					strKeepAtLeastModificationInHistoryTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("REFRESH_MSTEAMS")){
					strRefreshMSTeamsTmp = rsConexao.getString("VALUE");
					continue;
				}else if (rsConexao.getString("SHDESC").equals("MSTEAMS_DEFAULT_CONNECTION")){
					// Same rule for the MS Teams default: null or empty becomes "0" so the reload
					// worker's Integer.valueOf gets digits.
					strDefaultMSTeamsConnectionTmp = rsConexao.getString("VALUE")!=null && !rsConexao.getString("VALUE").equals("")?rsConexao.getString("VALUE"):"0";
					continue;
				}else if (rsConexao.getString("SHDESC").equals("MSTEAMS_DEFAULT_MESSAGE_TYPE")){
					strDefaultMSTeamsMessageTypeTmp = rsConexao.getString("VALUE");
				}
			}
			// Result set, statement and connection are closed in that order once all rows are
			// read; none of them is reused afterwards.
			rsConexao.close();
			stmt.close();
			connSQL.close();
			
			// Utility instance built from the same connection map and JiangETLMultiServer's home
			// directory and logger; here it is used only to read the client XML config.
			JiangUtilsV2 jUtilsV2 = new JiangUtilsV2(JiangETLMultiServer.mapConnection, "JIANGADM", true, JiangETLMultiServer.strHomeDir, JiangETLMultiServer.logger);
			// readXmlConfig returns the config as a map of section name to key/value map; the file
			// path is JiangETLMultiServer.strHomeDir followed by JiangConstants.strClientConfFile.
			HashMap<String, HashMap<String, String>> mapTmp = jUtilsV2.readXmlConfig(JiangETLMultiServer.strHomeDir + JiangConstants.strClientConfFile, JiangETLMultiServer.strHomeDir);
			// Only the "preferencias" section is kept. If the file has no such section the map
			// stays the empty one from above.
			if (mapTmp.get("preferencias") != null) {
				mapClientSettings = mapTmp.get("preferencias");
			}
			// The server properties are read from launcherJETL.getHomeDir(), while the client XML
			// above is read from JiangETLMultiServer.strHomeDir.
			mapServerSettings = JiangUtilsV2.readConfProperties(launcherJETL.getHomeDir() + JiangConstants.strServerConfFile);
		} catch(Exception ex) {	
			// A failure in the query or in either config read only shows a dialog, and
			// construction carries on with whatever was filled in. If it fails before the maps are
			// reassigned, mapClientSettings is still the empty map from above.
			JiangUtils.showMessageDialog(null, ex.toString());
		}
		
		// The scroll pane wraps the panel before the panel has any content or layout. Both are
		// added later to this same panel object, so the scroll pane shows the finished form.
		scrollPanePreference = new WebScrollPane(panelPreference);
		
		// Every caption below follows the same two steps: text from a message key through
		// messageFormat, then JMainWindow.smallFont, so all form rows share one font size.
		lblUpdateURL 					            = new WebLabel(JiangUtilsV2.messageFormat("20.2"));	
		lblUpdateURL.setFont(JMainWindow.smallFont);
		lblCheckUpdateOnStart                       = new WebLabel(JiangUtilsV2.messageFormat("20.3"));
		lblCheckUpdateOnStart.setFont(JMainWindow.smallFont);
		lblSMTPServer 					            = new WebLabel(JiangUtilsV2.messageFormat("20.4"));	
		lblSMTPServer.setFont(JMainWindow.smallFont);
		lblSMTPServerPort 							= new WebLabel(JiangUtilsV2.messageFormat("20.5"));
		lblSMTPServerPort.setFont(JMainWindow.smallFont);
		lblSMTPServerUser  							= new WebLabel(JiangUtilsV2.messageFormat("20.6"));	
		lblSMTPServerUser.setFont(JMainWindow.smallFont);
		lblSMTPServerPassword   					= new WebLabel(JiangUtilsV2.messageFormat("20.7"));
		lblSMTPServerPassword.setFont(JMainWindow.smallFont);
		lblRefreshMinuteHour                        = new WebLabel(JiangUtilsV2.messageFormat("20.8"));	
		lblRefreshMinuteHour.setFont(JMainWindow.smallFont);
		lblProxyServer 						        = new WebLabel(JiangUtilsV2.messageFormat("20.9"));
		lblProxyServer.setFont(JMainWindow.smallFont);
		lblProxyServerPort  					    = new WebLabel(JiangUtilsV2.messageFormat("20.10"));	
		lblProxyServerPort.setFont(JMainWindow.smallFont);	
		
		lblProxyUser   					            = new WebLabel(JiangUtilsV2.messageFormat("20.50"));
		lblProxyUser.setFont(JMainWindow.smallFont);
		lblProxyPassword   					        = new WebLabel(JiangUtilsV2.messageFormat("20.51"));
		lblProxyPassword.setFont(JMainWindow.smallFont);
		
		lblOracleSQLLoader                          = new WebLabel(JiangUtilsV2.messageFormat("20.11"));	
		lblOracleSQLLoader.setFont(JMainWindow.smallFont);
		
		lblAutoScheduleAfterRefresh                 = new WebLabel(JiangUtilsV2.messageFormat("20.12"));
		lblAutoScheduleAfterRefresh.setFont(JMainWindow.smallFont);
		
		lblRefreshWarningMail                       = new WebLabel(JiangUtilsV2.messageFormat("20.13"));	
		lblRefreshWarningMail.setFont(JMainWindow.smallFont);
		lblRefreshMail 					            = new WebLabel(JiangUtilsV2.messageFormat("20.14"));	
		lblRefreshMail.setFont(JMainWindow.smallFont);
		lblRefreshWarningSMS 						= new WebLabel(JiangUtilsV2.messageFormat("20.15"));
		lblRefreshWarningSMS.setFont(JMainWindow.smallFont);
		lblRefreshSMS  							    = new WebLabel(JiangUtilsV2.messageFormat("20.16"));	
		lblRefreshSMS.setFont(JMainWindow.smallFont);
		lblURLSMS      	  					        = new WebLabel(JiangUtilsV2.messageFormat("20.17"));
		lblURLSMS.setFont(JMainWindow.smallFont);
		
		lblRestartJobAfterRefresh                   = new WebLabel(JiangUtilsV2.messageFormat("20.18")); //Reinicia os JOBs após terem sido desligados durante o refresh automático
		lblRestartJobAfterRefresh.setFont(JMainWindow.smallFont);	
		
		lblIntervalHourGarbageCollection            = new WebLabel(JiangUtilsV2.messageFormat("20.19"));
		lblIntervalHourGarbageCollection.setFont(JMainWindow.smallFont);
		
		lblKeepLogDays                              = new WebLabel(JiangUtilsV2.messageFormat("20.20"));
		lblKeepLogDays.setFont(JMainWindow.smallFont);
		
		lblKeepLogDetailDays                        = new WebLabel(JiangUtilsV2.messageFormat("20.21"));
		lblKeepLogDetailDays.setFont(JMainWindow.smallFont);
		
		lblKeepBackupDays                           = new WebLabel(JiangUtilsV2.messageFormat("20.49"));
		lblKeepBackupDays.setFont(JMainWindow.smallFont);
		
                lblKeepLogAtLeastExecutions                   = new WebLabel(JiangUtilsV2.messageFormat("20.56"));
		lblKeepLogAtLeastExecutions.setFont(JMainWindow.smallFont);
                
		lblKeepAtLeastModificationInHistory = new WebLabel(JiangUtilsV2.messageFormat("42.82"));
		lblKeepAtLeastModificationInHistory.setFont(JMainWindow.smallFont);
		
		lblTabCmd                             = new WebLabel(JiangUtilsV2.messageFormat("20.31"));
		lblTabCmd.setFont(JMainWindow.smallFont);
                lblSparkSubmitDefault                 = new WebLabel(JiangUtilsV2.messageFormat("42.96"));
		lblSparkSubmitDefault.setFont(JMainWindow.smallFont);
                lblSparkSubmit2                 = new WebLabel(JiangUtilsV2.messageFormat("42.97"));
		lblSparkSubmit2.setFont(JMainWindow.smallFont);
                lblSparkSubmit3                 = new WebLabel(JiangUtilsV2.messageFormat("42.98"));
		lblSparkSubmit3.setFont(JMainWindow.smallFont);
		
		lblDefaultMailSender                  = new WebLabel(JiangUtilsV2.messageFormat("42.31"));
		lblDefaultMailSender.setFont(JMainWindow.smallFont);
		
		lblBypassJobDisabledConnection        = new WebLabel(JiangUtilsV2.messageFormat("42.66"));
		lblBypassJobDisabledConnection.setFont(JMainWindow.smallFont);
		
		lblMaxParallelJobs                    = new WebLabel(JiangUtilsV2.messageFormat("42.68"));
		lblMaxParallelJobs.setFont(JMainWindow.smallFont);
		
		lblIntervalSecondsSystemMonitorCollection    = new WebLabel(JiangUtilsV2.messageFormat("42.69"));
		lblIntervalSecondsSystemMonitorCollection.setFont(JMainWindow.smallFont);
		lblKeepSystemMonitorHistoryDays       = new WebLabel(JiangUtilsV2.messageFormat("42.70"));
		lblKeepSystemMonitorHistoryDays.setFont(JMainWindow.smallFont);
		lblKeepModificationsHistoryDays       = new WebLabel(JiangUtilsV2.messageFormat("42.71"));
		lblKeepModificationsHistoryDays.setFont(JMainWindow.smallFont);
		lblThreadSocketClientAmount           = new WebLabel(JiangUtilsV2.messageFormat("42.72"));
		lblThreadSocketClientAmount.setFont(JMainWindow.smallFont);
		lblWarningDaysBeforeLoginExpire       = new WebLabel(JiangUtilsV2.messageFormat("42.73"));
		lblWarningDaysBeforeLoginExpire.setFont(JMainWindow.smallFont);
		
		lblServerName                         = new WebLabel(JiangUtilsV2.messageFormat("42.32"));
		lblServerName.setFont(JMainWindow.smallFont);
		lblServerMetadataStringConnection     = new WebLabel(JiangUtilsV2.messageFormat("42.33"));
		lblServerMetadataStringConnection.setFont(JMainWindow.smallFont);
		lblServerMetadataDriverClass          = new WebLabel(JiangUtilsV2.messageFormat("42.34"));
		lblServerMetadataDriverClass.setFont(JMainWindow.smallFont);
		lblServerMetadataUser                 = new WebLabel(JiangUtilsV2.messageFormat("42.35"));
		lblServerMetadataUser.setFont(JMainWindow.smallFont);
		lblServerMetadataPassword             = new WebLabel(JiangUtilsV2.messageFormat("42.36"));
		lblServerMetadataPassword.setFont(JMainWindow.smallFont);
		lblServerJETLPort                     = new WebLabel(JiangUtilsV2.messageFormat("42.37"));
		lblServerJETLPort.setFont(JMainWindow.smallFont);

		lblCacheServerJETLPort                     = new WebLabel(JiangUtilsV2.messageFormat("42.87"));
		lblCacheServerJETLPort.setFont(JMainWindow.smallFont);

		// labels for server web connection
		lblServerJETLEnableWebPort            = new WebLabel(JiangUtilsV2.messageFormat("42.38"));
		lblServerJETLEnableWebPort.setFont(JMainWindow.smallFont);
		lblServerJETLWebPort                  = new WebLabel(JiangUtilsV2.messageFormat("42.39"));
		lblServerJETLWebPort.setFont(JMainWindow.smallFont);
		lblServerJETLWebProtocol              = new WebLabel(JiangUtilsV2.messageFormat("42.40"));
		lblServerJETLWebProtocol.setFont(JMainWindow.smallFont);
		lblServerJETLWebKeyAlias              = new WebLabel(JiangUtilsV2.messageFormat("42.41"));
		lblServerJETLWebKeyAlias.setFont(JMainWindow.smallFont);
		lblServerJETLWebKeyPassword           = new WebLabel(JiangUtilsV2.messageFormat("42.42"));
		lblServerJETLWebKeyPassword.setFont(JMainWindow.smallFont);
		lblServerJETLWebKeyFile               = new WebLabel(JiangUtilsV2.messageFormat("42.43"));
		lblServerJETLWebKeyFile.setFont(JMainWindow.smallFont);
                lblServerJETLWebAuthType              = new WebLabel(JiangUtilsV2.messageFormat("42.74"));
		lblServerJETLWebAuthType.setFont(JMainWindow.smallFont);
                lblServerJETLWebWAExternalURL              = new WebLabel(JiangUtilsV2.messageFormat("42.75"));
		lblServerJETLWebWAExternalURL.setFont(JMainWindow.smallFont);
		lblServerJETLWebLoginURL              = new WebLabel(JiangUtilsV2.messageFormat("42.89"));
		lblServerJETLWebLoginURL.setFont(JMainWindow.smallFont);
		lblServerJETLWebAccessManagerOauthLoginExternalURL              = new WebLabel(JiangUtilsV2.messageFormat("42.90"));
		lblServerJETLWebAccessManagerOauthLoginExternalURL.setFont(JMainWindow.smallFont);
		lblServerJETLWebAccessManagerOauthClientID              = new WebLabel(JiangUtilsV2.messageFormat("42.91"));
		lblServerJETLWebAccessManagerOauthClientID.setFont(JMainWindow.smallFont);
		lblServerJETLWebAccessManagerOauthClientSecret              = new WebLabel(JiangUtilsV2.messageFormat("42.92"));
		lblServerJETLWebAccessManagerOauthClientSecret.setFont(JMainWindow.smallFont);
		lblServerJETLWebAccessManagerOauthLogoutExternalURL              = new WebLabel(JiangUtilsV2.messageFormat("42.93"));
		lblServerJETLWebAccessManagerOauthLogoutExternalURL.setFont(JMainWindow.smallFont);
		
		//labels for whatsapp, ms teams
		lblRefreshWhatsApp	                  = new WebLabel(JiangUtilsV2.messageFormat("42.62"));
		lblRefreshWhatsApp.setFont(JMainWindow.smallFont);
		lblDefaultWhatsAppConnection	      = new WebLabel(JiangUtilsV2.messageFormat("42.63"));
		lblDefaultWhatsAppConnection.setFont(JMainWindow.smallFont);
		lblDefaultWhatsAppMessageType         = new WebLabel(JiangUtilsV2.messageFormat("42.64"));
		lblDefaultWhatsAppMessageType.setFont(JMainWindow.smallFont);
        lblDefaultWhatsAppNumberGroupCreator  = new WebLabel(JiangUtilsV2.messageFormat("42.65"));
		lblDefaultWhatsAppNumberGroupCreator.setFont(JMainWindow.smallFont);
		
		lblRefreshMSTeams                     = new WebLabel(JiangUtilsV2.messageFormat("42.76"));
		lblRefreshMSTeams.setFont(JMainWindow.smallFont);
		lblDefaultMSTeamsConnection           = new WebLabel(JiangUtilsV2.messageFormat("42.77"));
		lblDefaultMSTeamsConnection.setFont(JMainWindow.smallFont);
		lblDefaultMSTeamsMessageType          = new WebLabel(JiangUtilsV2.messageFormat("42.78"));
		lblDefaultMSTeamsMessageType.setFont(JMainWindow.smallFont);
		lblDefaultMSTeamsChatId	              = new WebLabel(JiangUtilsV2.messageFormat("42.79"));
		lblDefaultMSTeamsChatId.setFont(JMainWindow.smallFont);
		
		lblWebServerVMArgs                      = new WebLabel(JiangUtilsV2.messageFormat("42.85"));
		lblWebServerVMArgs.setFont(JMainWindow.smallFont);

		lblCacheServerVMArgs                      = new WebLabel(JiangUtilsV2.messageFormat("42.86"));
		lblCacheServerVMArgs.setFont(JMainWindow.smallFont);
                
		// labels for JOBs
		lblJobETLVMArgs                      = new WebLabel(JiangUtilsV2.messageFormat("42.44"));
		lblJobETLVMArgs.setFont(JMainWindow.smallFont);
		lblJobSQLVMArgs                     = new WebLabel(JiangUtilsV2.messageFormat("42.45"));
		lblJobSQLVMArgs.setFont(JMainWindow.smallFont);
		lblJobExportVMArgs                   = new WebLabel(JiangUtilsV2.messageFormat("42.46"));
		lblJobExportVMArgs.setFont(JMainWindow.smallFont);
		lblJobTransmissionVMArgs             = new WebLabel(JiangUtilsV2.messageFormat("42.47"));
		lblJobTransmissionVMArgs.setFont(JMainWindow.smallFont);
		lblJobEmailVMArgs                    = new WebLabel(JiangUtilsV2.messageFormat("42.48"));
		lblJobEmailVMArgs.setFont(JMainWindow.smallFont);
		lblJobSMSVMArgs                      = new WebLabel(JiangUtilsV2.messageFormat("42.49"));
		lblJobSMSVMArgs.setFont(JMainWindow.smallFont);
		lblJobRebuildIndexVMArgs             = new WebLabel(JiangUtilsV2.messageFormat("42.50"));
		lblJobRebuildIndexVMArgs.setFont(JMainWindow.smallFont);
		lblJobTableauVMArgs                  = new WebLabel(JiangUtilsV2.messageFormat("42.51"));
		lblJobTableauVMArgs.setFont(JMainWindow.smallFont);
		lblJobGoogleAnalyticsVMArgs          = new WebLabel(JiangUtilsV2.messageFormat("42.52"));
		lblJobGoogleAnalyticsVMArgs.setFont(JMainWindow.smallFont);
		lblJobTwitterVMArgs                  = new WebLabel(JiangUtilsV2.messageFormat("42.53"));
		lblJobTwitterVMArgs.setFont(JMainWindow.smallFont);
		lblJobSharePointVMArgs               = new WebLabel(JiangUtilsV2.messageFormat("42.54"));
		lblJobSharePointVMArgs.setFont(JMainWindow.smallFont);
		lblJobCleanupVMArgs                  = new WebLabel(JiangUtilsV2.messageFormat("42.55"));
		lblJobCleanupVMArgs.setFont(JMainWindow.smallFont);
		lblJobLoaderVMArgs                   = new WebLabel(JiangUtilsV2.messageFormat("42.56"));
		lblJobLoaderVMArgs.setFont(JMainWindow.smallFont);
		lblJobShellVMArgs                    = new WebLabel(JiangUtilsV2.messageFormat("42.57"));
		lblJobShellVMArgs.setFont(JMainWindow.smallFont);
		lblJobSqoopVMArgs                    = new WebLabel(JiangUtilsV2.messageFormat("42.58"));
		lblJobSqoopVMArgs.setFont(JMainWindow.smallFont);
                lblJobSparkVMArgs                    = new WebLabel(JiangUtilsV2.messageFormat("42.94"));
		lblJobSparkVMArgs.setFont(JMainWindow.smallFont);
		lblJobWebServiceVMArgs               = new WebLabel(JiangUtilsV2.messageFormat("42.59"));
		lblJobWebServiceVMArgs.setFont(JMainWindow.smallFont);
		lblJobWhatsAppVMArgs               = new WebLabel(JiangUtilsV2.messageFormat("42.61"));
		lblJobWhatsAppVMArgs.setFont(JMainWindow.smallFont);
		lblJobMSTeamsVMArgs                  = new WebLabel(JiangUtilsV2.messageFormat("42.67"));
		lblJobMSTeamsVMArgs.setFont(JMainWindow.smallFont);
		lblJobAlertVMArgs                    = new WebLabel(JiangUtilsV2.messageFormat("42.80"));
		lblJobAlertVMArgs.setFont(JMainWindow.smallFont);
		lblJobDeployVMArgs                    = new WebLabel(JiangUtilsV2.messageFormat("42.81"));
		lblJobDeployVMArgs.setFont(JMainWindow.smallFont);
		lblJobBrowserVMArgs                  = new WebLabel(JiangUtilsV2.messageFormat("42.88"));
		lblJobBrowserVMArgs.setFont(JMainWindow.smallFont);
		lblJobOSCommandVMArgs                  = new WebLabel(JiangUtilsV2.messageFormat("42.95"));
		lblJobOSCommandVMArgs.setFont(JMainWindow.smallFont);
		lblJobRestAPIVMArgs                   = new WebLabel(JiangUtilsV2.messageFormat("42.99"));
		lblJobRestAPIVMArgs.setFont(JMainWindow.smallFont);
		lblJobNodeVMArgs                      = new WebLabel(JiangUtilsV2.messageFormat("42.100"));
		lblJobNodeVMArgs.setFont(JMainWindow.smallFont);
		lblShowYarnLogsVMArgs                  = new WebLabel(JiangUtilsV2.messageFormat("42.101"));
		lblShowYarnLogsVMArgs.setFont(JMainWindow.smallFont);
		lblKillYarnAppVMArgs                  = new WebLabel(JiangUtilsV2.messageFormat("42.102"));
		lblKillYarnAppVMArgs.setFont(JMainWindow.smallFont);
		lblJobDefaultVMArgs                   = new WebLabel(JiangUtilsV2.messageFormat("42.60"));
		lblJobDefaultVMArgs.setFont(JMainWindow.smallFont);
		
		// Server name field, filled from the JETL_SERVER_NAME row.
		txtServerName	                      = new WebTextField();	
		txtServerName.setFont(JMainWindow.smallFont);
		txtServerName.setColumns(10);	
		txtServerName.setText(strServerNameTmp);	         
		
		txtUpdateURL           	  					= new WebTextField();
		txtUpdateURL.setFont(JMainWindow.smallFont);
		txtUpdateURL.setColumns(10);
		// diretorio-update comes from the client map and is null when the key is missing, for
		// example when the preferencias section could not be read.
		txtUpdateURL.setText(mapClientSettings.get("diretorio-update"));
		
		txtSMTPServer 	                     		= new WebTextField();	
		txtSMTPServer.setFont(JMainWindow.smallFont);
		txtSMTPServer.setColumns(10);
		txtSMTPServer.setText(strSMTPServerTmp);
		
		txtSMTPServerUser	                        = new WebTextField();	
		txtSMTPServerUser.setFont(JMainWindow.smallFont);
		txtSMTPServerUser.setColumns(10);	
		txtSMTPServerUser.setText(strSMTPServerUserTmp);
		
		txtSMTPServerPort 					        = new WebTextField();	
		txtSMTPServerPort.setFont(JMainWindow.smallFont);
		txtSMTPServerPort.setColumns(10);	
		txtSMTPServerPort.setText(strSMTPServerPortTmp);
		
		txtSMTPServerPassword					    = new WebPasswordField();	
		txtSMTPServerPassword.setFont(JMainWindow.smallFont);
		txtSMTPServerPassword.setColumns(10);	
		txtSMTPServerPassword.setText(strSMTPServerPasswordTmp);
		
		txtRefreshMinuteHour	  					= new WebTextField();	
		txtRefreshMinuteHour.setFont(JMainWindow.smallFont);
		txtRefreshMinuteHour.setColumns(10);	
		txtRefreshMinuteHour.setText(strRefreshMinuteHourTmp);
		
		txtProxyServer                              = new WebTextField();
		txtProxyServer.setFont(JMainWindow.smallFont);
		txtProxyServer.setColumns(10);
		// The four proxy values come from the client map keys proxy-server, proxy-port, proxy-user
		// and proxy-password, none of which is read from the database.
		txtProxyServer.setText(mapClientSettings.get("proxy-server"));
		
		txtProxyServerPort  						= new WebTextField();
		txtProxyServerPort.setFont(JMainWindow.smallFont);
		txtProxyServerPort.setColumns(10);
		txtProxyServerPort.setText(mapClientSettings.get("proxy-port"));
		
		txtProxyUser	  	                    	= new WebTextField();
		txtProxyUser.setFont(JMainWindow.smallFont);
		txtProxyUser.setColumns(10);
		txtProxyUser.setText(mapClientSettings.get("proxy-user"));
		
		txtProxyPassword	                        = new WebPasswordField();	
		txtProxyPassword.setFont(JMainWindow.smallFont);
		txtProxyPassword.setColumns(10);
		txtProxyPassword.setText(mapClientSettings.get("proxy-password"));
		
		// The reveal button builds a read-only, borderless text field from the proxy password and
		// passes that field's text to JiangUtils.showMessageDialog, so the dialog receives the
		// plain password string.
		btnShowPassword	                      	= new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.revealIcon))));
		btnShowPassword.setFont(JMainWindow.smallFont);
		btnShowPassword.addActionListener(
		new ActionListener() {
			public void actionPerformed(ActionEvent evt) {	
				final WebTextField selectableJLabel = new WebTextField(txtProxyPassword.getText());
	            selectableJLabel.setEditable(false);           
	            selectableJLabel.setBorder(null);
	            selectableJLabel.setForeground( UIManager.getColor("Label.foreground") );
	            selectableJLabel.setFont(      UIManager.getFont("Label.font"));
				JiangUtils.showMessageDialog(null, selectableJLabel.getText());
			}
		}
		);
		
		txtOracleSQLLoader	                          = new WebTextField();	
		txtOracleSQLLoader.setFont(JMainWindow.smallFont);
		txtOracleSQLLoader.setColumns(10);
		txtOracleSQLLoader.setText(strOraclSQLLoaderTmp);
		
		txtRefreshWarningMail	                        = new WebTextField();	
		txtRefreshWarningMail.setFont(JMainWindow.smallFont);
		txtRefreshWarningMail.setColumns(10);
		txtRefreshWarningMail.setText(strRefreshWarningMailTmp);
		
		txtRefreshMail	                        = new WebTextField();	
		txtRefreshMail.setFont(JMainWindow.smallFont);
		txtRefreshMail.setColumns(10);
		txtRefreshMail.setText(strRefreshMailTmp);
		
		txtRefreshWarningSMS	                        = new WebTextField();	
		txtRefreshWarningSMS.setFont(JMainWindow.smallFont);
		txtRefreshWarningSMS.setColumns(10);
		txtRefreshWarningSMS.setText(strRefreshWarningSMSTmp);
		
		txtRefreshSMS	                        = new WebTextField();	
		txtRefreshSMS.setFont(JMainWindow.smallFont);
		txtRefreshSMS.setColumns(10);
		txtRefreshSMS.setText(strRefreshSMSTmp);
		
		txtURLSMS	                        = new WebTextField();	
		txtURLSMS.setFont(JMainWindow.smallFont);
		txtURLSMS.setColumns(10);
		txtURLSMS.setText(strURLSMSTmp);
		
		txtIntervalHourGarbageCollection       	      = new WebTextField();	
		txtIntervalHourGarbageCollection.setFont(JMainWindow.smallFont);
		txtIntervalHourGarbageCollection.setColumns(10);	
		txtIntervalHourGarbageCollection.setText(strIntervalHourGarbageCollectionTmp);
		
		// Log retention in days, bounded from 0 to 1825 with step 1 and initial 0. The stored
		// value then replaces the initial 0.
		SpinnerModel modelKeepLogDays = new SpinnerNumberModel(0, 0, 1825, 1);
		spnKeepLogDays = new WebSpinner(modelKeepLogDays);
		spnKeepLogDays.setFont(JMainWindow.smallFont);
		// KEEP_LOG_DAYS must have been read as integer text: an empty or non-numeric value makes
		// Integer.valueOf throw NumberFormatException, which nothing in the constructor catches at
		// this point. The same holds for the parseInt calls in the next three spinners.
		spnKeepLogDays.setValue(Integer.valueOf(strKeepLogDaysTmp));
		
		SpinnerModel modelKeepLogDetailDays = new SpinnerNumberModel(0, 0, 1825, 1);
		spnKeepLogDetailDays = new WebSpinner(modelKeepLogDetailDays);
		spnKeepLogDetailDays.setFont(JMainWindow.smallFont);
		spnKeepLogDetailDays.setValue(Integer.parseInt(strKeepLogDetailDaysTmp));
		
		SpinnerModel modelKeepBackupDays = new SpinnerNumberModel(0, 0, 1825, 1);
		spnKeepBackupDays = new WebSpinner(modelKeepBackupDays);
		spnKeepBackupDays.setFont(JMainWindow.smallFont);
		spnKeepBackupDays.setValue(Integer.parseInt(strKeepBackupDaysTmp));
                
		// Minimum number of executions whose logs are kept, bounded from 0 to 1825 like the
		// day-based spinners above it.
		SpinnerModel modelKeepLogAtLeastExecutions = new SpinnerNumberModel(0, 0, 1825, 1);
		spnKeepLogAtLeastExecutions = new WebSpinner(modelKeepLogAtLeastExecutions);
		spnKeepLogAtLeastExecutions.setFont(JMainWindow.smallFont);
		spnKeepLogAtLeastExecutions.setValue(Integer.parseInt(strKeepLogAtLeastExecutionsTmp));
		
		// Path field filled from the TABCMD row; btnTabCmdFolder can replace it with a file chosen
		// in JCustomFileChoose.
		txtTabCmd	                        = new WebTextField();	
		txtTabCmd.setFont(JMainWindow.smallFont);
		txtTabCmd.setColumns(10);
		txtTabCmd.setText(strTabCmdTmp);
		
		// The three submit paths come from the SPARK-SUBMIT, SPARK2-SUBMIT and SPARK3-SUBMIT rows
		// and are saved back as typed; they have no file-chooser button.
		txtSparkSubmitDefault	                        = new WebTextField();	
		txtSparkSubmitDefault.setFont(JMainWindow.smallFont);
		txtSparkSubmitDefault.setColumns(10);
		txtSparkSubmitDefault.setText(strSparkSubmitDefaultTmp);
		
                txtSparkSubmit2	                        = new WebTextField();	
		txtSparkSubmit2.setFont(JMainWindow.smallFont);
		txtSparkSubmit2.setColumns(10);
		txtSparkSubmit2.setText(strSparkSubmit2Tmp);
		
                txtSparkSubmit3	                        = new WebTextField();	
		txtSparkSubmit3.setFont(JMainWindow.smallFont);
		txtSparkSubmit3.setColumns(10);
		txtSparkSubmit3.setText(strSparkSubmit3Tmp);
                
		txtDefaultMailSender	                  = new WebTextField();	
		txtDefaultMailSender.setFont(JMainWindow.smallFont);
		txtDefaultMailSender.setColumns(10);
		txtDefaultMailSender.setText(strDefaultMailSenderTmp);
		
		txtServerName	                      = new WebTextField();	
		txtServerName.setFont(JMainWindow.smallFont);
		txtServerName.setColumns(10);
		txtServerName.setText(strServerNameTmp);
		
		txtServerMetadataStringConnection     = new WebTextField();	
		txtServerMetadataStringConnection.setFont(JMainWindow.smallFont);
		txtServerMetadataStringConnection.setColumns(10);
		txtServerMetadataStringConnection.setText(strServerMetadataStringConnectionTmp);
		
		txtServerMetadataUser     = new WebTextField();	
		txtServerMetadataUser.setFont(JMainWindow.smallFont);
		txtServerMetadataUser.setColumns(10);
		txtServerMetadataUser.setText(strServerMetadataUserTmp);
		
		// Receives the decrypted metadata password; on Save the text goes through encrypt before
		// updateServerSettings.
		txtServerMetadataPassword = new WebPasswordField();	
		txtServerMetadataPassword.setFont(JMainWindow.smallFont);
		txtServerMetadataPassword.setColumns(10);
		txtServerMetadataPassword.setText(strServerMetadataPasswordTmp);
		
		txtServerJETLPort = new WebTextField();	
		txtServerJETLPort.setFont(JMainWindow.smallFont);
		txtServerJETLPort.setColumns(10);
		txtServerJETLPort.setText(strServerJETLPortTmp);
		
		txtCacheServerJETLPort = new WebTextField();	
		txtCacheServerJETLPort.setFont(JMainWindow.smallFont);
		txtCacheServerJETLPort.setColumns(10);
		txtCacheServerJETLPort.setText(strCacheServerJETLPortTmp);
		
		txtServerJETLWebPort = new WebTextField();	
		txtServerJETLWebPort.setFont(JMainWindow.smallFont);
		txtServerJETLWebPort.setColumns(10);
		txtServerJETLWebPort.setText(strServerJETLWebPortTmp);
		
		txtServerJETLWebKeyAlias = new WebTextField();	
		txtServerJETLWebKeyAlias.setFont(JMainWindow.smallFont);
		txtServerJETLWebKeyAlias.setColumns(10);
		txtServerJETLWebKeyAlias.setText(strServerJETLWebKeyAliasTmp);
		
		// Receives the decrypted web key password and is encrypted again on Save, like the
		// metadata password.
		txtServerJETLWebKeyPassword = new WebPasswordField();	
		txtServerJETLWebKeyPassword.setFont(JMainWindow.smallFont);
		txtServerJETLWebKeyPassword.setColumns(10);
		txtServerJETLWebKeyPassword.setText(strServerJETLWebKeyPasswordTmp);
		
		txtServerJETLWebKeyFile = new WebTextField();	
		txtServerJETLWebKeyFile.setFont(JMainWindow.smallFont);
		txtServerJETLWebKeyFile.setColumns(10);
		txtServerJETLWebKeyFile.setText(strServerJETLWebKeyFileTmp);
		
		txtServerJETLWebWAExternalURL = new WebTextField();	
		txtServerJETLWebWAExternalURL.setFont(JMainWindow.smallFont);
		txtServerJETLWebWAExternalURL.setColumns(10);
		txtServerJETLWebWAExternalURL.setText(strServerJETLWebWAExternalURLTmp);
		
		txtServerJETLWebLoginURL = new WebTextField();	
		txtServerJETLWebLoginURL.setFont(JMainWindow.smallFont);
		txtServerJETLWebLoginURL.setColumns(10);
		txtServerJETLWebLoginURL.setText(strServerJETLWebLoginURLTmp);
		
		txtServerJETLWebAccessManagerOauthLoginExternalURL = new WebTextField();	
		txtServerJETLWebAccessManagerOauthLoginExternalURL.setFont(JMainWindow.smallFont);
		txtServerJETLWebAccessManagerOauthLoginExternalURL.setColumns(10);
		txtServerJETLWebAccessManagerOauthLoginExternalURL.setText(strServerJETLWebAccessManagerOauthLoginExternalURLTmp);
		
		txtServerJETLWebAccessManagerOauthClientID = new WebTextField();	
		txtServerJETLWebAccessManagerOauthClientID.setFont(JMainWindow.smallFont);
		txtServerJETLWebAccessManagerOauthClientID.setColumns(10);
		txtServerJETLWebAccessManagerOauthClientID.setText(strServerJETLWebAccessManagerOauthClientIDTmp);
		
		// Receives the client secret decrypted on load, or "" when nothing was stored.
		txtServerJETLWebAccessManagerOauthClientSecret = new WebPasswordField();	
		txtServerJETLWebAccessManagerOauthClientSecret.setFont(JMainWindow.smallFont);
		txtServerJETLWebAccessManagerOauthClientSecret.setColumns(10);
		txtServerJETLWebAccessManagerOauthClientSecret.setText(strServerJETLWebAccessManagerOauthClientSecretTmp);
		
		// Reveals the client secret with the same dialog approach as the proxy password; it
		// belongs to the OAuth group whose visibility the auth-type listener controls.
		btnShowAccessManagerOauthClientSecret                 = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.revealIcon))));
		btnShowAccessManagerOauthClientSecret.setFont(JMainWindow.smallFont);
		btnShowAccessManagerOauthClientSecret.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent evt) {		
						final WebTextField selectableJLabel = new WebTextField(txtServerJETLWebAccessManagerOauthClientSecret.getText());
			            selectableJLabel.setEditable(false);           
			            selectableJLabel.setBorder(null);
			            selectableJLabel.setForeground( UIManager.getColor("Label.foreground") );
			            selectableJLabel.setFont(      UIManager.getFont("Label.font"));
						JiangUtils.showMessageDialog(null, selectableJLabel.getText());
					}
				}
				);
		
		txtServerJETLWebAccessManagerOauthLogoutExternalURL = new WebTextField();	
		txtServerJETLWebAccessManagerOauthLogoutExternalURL.setFont(JMainWindow.smallFont);
		txtServerJETLWebAccessManagerOauthLogoutExternalURL.setColumns(10);
		txtServerJETLWebAccessManagerOauthLogoutExternalURL.setText(strServerJETLWebAccessManagerOauthLogoutExternalURLTmp);
		
		txtRefreshWhatsApp	                        = new WebTextField();	
		txtRefreshWhatsApp.setFont(JMainWindow.smallFont);
		txtRefreshWhatsApp.setColumns(10);
		txtRefreshWhatsApp.setText(strRefreshWhatsAppTmp);
		
		// Shown only for a GROUP message type. Its text is saved whether or not it is visible.
		txtDefaultWhatsAppNumberGroupCreator = new WebTextField();
        txtDefaultWhatsAppNumberGroupCreator.setFont(JMainWindow.smallFont);
        txtDefaultWhatsAppNumberGroupCreator.setColumns(10);
        txtDefaultWhatsAppNumberGroupCreator.setText(strDefaultWhatsAppNumberGroupCreatorTmp);
		
		// The listener is attached before any item is added, so adding the first type below, which
		// auto-selects it in an empty combo, already runs the listener and sets the group-creator
		// row's initial visibility.
		cmbDefaultWhatsAppType               = new WebComboBox();
		cmbDefaultWhatsAppType.setFont(JMainWindow.smallFont);
		// The visibility change is deferred with invokeLater so it runs after the current
		// selection event has been fully processed on the event dispatch thread.
		cmbDefaultWhatsAppType.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				SwingUtilities.invokeLater(new Runnable() { 
	                  public void run() {
	                    // Only the exact keys USER and GROUP change visibility; any other key
	                    // leaves the row as it was.
	                    if(((JiangComboItem)cmbDefaultWhatsAppType.getSelectedItem()).getKey().equals("USER")){
	                        lblDefaultWhatsAppNumberGroupCreator.setVisible(false);
	                        txtDefaultWhatsAppNumberGroupCreator.setVisible(false);
	                    }else if(((JiangComboItem)cmbDefaultWhatsAppType.getSelectedItem()).getKey().equals("GROUP")){
	                        lblDefaultWhatsAppNumberGroupCreator.setVisible(true);
	                        txtDefaultWhatsAppNumberGroupCreator.setVisible(true);
	                    }
	              }
	          });
			}
		});
		
		// Fills the message-type combo from JETL_R_WHATSAPP_TYPE. Any failure is only logged,
		// which can leave the combo empty; Save later reads its selected item without a null
		// check.
		try{
			Class.forName(JiangETLMultiServer.mapConnection.get("driver-class")); 
    	    Connection connSQL = DriverManager.getConnection(JiangETLMultiServer.mapConnection.get("string-conexao"),
    											  JiangETLMultiServer.mapConnection.get("usuario"),
    											  JiangETLMultiServer.mapConnection.get("senha"));
    		connSQL.setAutoCommit(false);
            Statement stmt = connSQL.createStatement();
            String strSQL = "SELECT WHATSAPP_TYPE_ID, SHDESC FROM JETL_R_WHATSAPP_TYPE";
            
            ResultSet rsConexao = stmt.executeQuery(strSQL);
            while (rsConexao.next()) {
                  JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("SHDESC"), rsConexao.getString("WHATSAPP_TYPE_ID"));
                  cmbDefaultWhatsAppType.addItem(tmpItem);
                  // The row whose SHDESC equals the stored message type is selected. With no
                  // match, the first row added stays selected.
                  if(strDefaultWhatsAppMessageTypeTmp.equals(rsConexao.getString("SHDESC"))){
                	  cmbDefaultWhatsAppType.setSelectedItem(tmpItem);
                  }
            }
            rsConexao.close();                 
            rsConexao = null;
            stmt.close();
            stmt = null;
            connSQL.close();
            connSQL = null;
    	}catch(Exception ex){
    		logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));	
    	}
		// Starts with an empty model; reloadConnectionWhatsApp, started at the end of the
		// constructor, fills it in the background.
		cmbDefaultWhatsAppConnection                 = new WebComboBox();
		cmbDefaultWhatsAppConnection.setFont(JMainWindow.smallFont);
	    // Reload button for the connection list; each click starts a new worker that clears and
	    // refills the combo model.
	    btnReloadWhatsAppConnection = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.refreshIcon))));
	    btnReloadWhatsAppConnection.setFont(JMainWindow.smallFont);
	    btnReloadWhatsAppConnection.setVisible(true);
	    btnReloadWhatsAppConnection.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent evt) {		
					reloadConnectionWhatsApp();

				}
			}
		);
		
	    txtRefreshMSTeams	                        = new WebTextField();	
		txtRefreshMSTeams.setFont(JMainWindow.smallFont);
		txtRefreshMSTeams.setColumns(10);
		// The separator is escaped because split takes a regular expression. Example:
		// "r1||JETL||c1" gives "r1" here and "c1" in the chat-id field. Without the separator the
		// whole value is used here.
		txtRefreshMSTeams.setText(strRefreshMSTeamsTmp.indexOf("||JETL||") > -1 ? strRefreshMSTeamsTmp.split("\\|\\|JETL\\|\\|",-1)[0] : strRefreshMSTeamsTmp);
		
		txtDefaultMSTeamsChatId  = new WebTextField();
		txtDefaultMSTeamsChatId.setFont(JMainWindow.smallFont);
        txtDefaultMSTeamsChatId.setColumns(10);
        // The -1 limit keeps trailing empty parts, so "r1||JETL||" still has an element at index 1
        // and yields an empty chat id; without a separator the chat id starts empty.
        txtDefaultMSTeamsChatId.setText(strRefreshMSTeamsTmp.indexOf("||JETL||") > -1 ? strRefreshMSTeamsTmp.split("\\|\\|JETL\\|\\|",-1)[1] : "");
		// Asks the server, through a background worker, for the chat id that matches the selected
		// connection and the refresh text, and writes it into txtDefaultMSTeamsChatId.
		btnReloadMSTeamsChatId                 = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.refreshIcon))));
		btnReloadMSTeamsChatId.setFont(JMainWindow.smallFont);
        btnReloadMSTeamsChatId.setVisible(true);
        btnReloadMSTeamsChatId.addActionListener(
			new ActionListener() {
        		
				public void actionPerformed(ActionEvent evt) {		
					
					// Runs the remote call off the event dispatch thread; strMessage carries any
					// exception text from doInBackground to done().
					final SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
			             public String strMessage = "";
						 
						 @Override
			             public Void doInBackground() {	
							try{
								// The connection id is the selected item's value parsed as an int,
								// so the blank first item passes 0. getChatId takes the user name,
								// that id and the current refresh text.
								String strChatId = (String) JMainWindow.multiClient.getChatId(JMainWindow.strUserName, 
								Integer.parseInt(((JiangComboItem)cmbDefaultMSTeamsConnection.getSelectedItem()).getValue()),
								txtRefreshMSTeams.getText());
								// Results starting with "Error - " are treated as failures and
								// leave the chat-id field unchanged. They are not copied into
								// strMessage, so no dialog reports them.
								if(!strChatId.startsWith("Error - ")){
									txtDefaultMSTeamsChatId.setText(strChatId);									
								}
							} catch(Exception ex) {	
								// Only exceptions reach strMessage; done() shows the text in a
								// dialog over JMainWindow.frmPrincipal when it is non-empty.
								strMessage = ex.toString();				
							}
							return null;
			            }

						@Override
			            public void done() {					
							// The progress window is hidden whether the call succeeded or failed.
							jLoading.setVisible(false);	
							if(!strMessage.equals("")) {
								JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
							}
			            }
			        };
			        // The worker starts before the progress window is shown. A
			        // NullPointerException from showing it is reported in a dialog rather than
			        // stopping the handler.
			        worker.execute();
			        
			        try {				
			        	jLoading.setVisible(true);
			        }catch(NullPointerException ex) {
			        	JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));	
			        }			        
				}
			}
		);
        		
		// Same approach as the WhatsApp type combo: the listener is registered before items are
		// added, so the first automatic selection already sets the chat-id row's visibility.
		cmbDefaultMSTeamsType                 = new WebComboBox();
		cmbDefaultMSTeamsType.setFont(JMainWindow.smallFont);
		cmbDefaultMSTeamsType.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				SwingUtilities.invokeLater(new Runnable() { 
	                  public void run() {
	                    // USER hides the chat-id caption, field and reload button; GROUP shows all
	                    // three; other keys leave them as they were.
	                    if(((JiangComboItem)cmbDefaultMSTeamsType.getSelectedItem()).getKey().equals("USER")){
	                        lblDefaultMSTeamsChatId.setVisible(false);
	                        txtDefaultMSTeamsChatId.setVisible(false);
	                        btnReloadMSTeamsChatId.setVisible(false);
	                    }else if(((JiangComboItem)cmbDefaultMSTeamsType.getSelectedItem()).getKey().equals("GROUP")){
	                        lblDefaultMSTeamsChatId.setVisible(true);
	                        txtDefaultMSTeamsChatId.setVisible(true);
	                        btnReloadMSTeamsChatId.setVisible(true);
	                    }
	              }
	          });
			}
		});
		
		// Fills the MS Teams type combo from JETL_R_MSTEAMS_TYPE, selecting the row whose SHDESC
		// equals the stored type. Failures are only logged.
		try{
			Class.forName(JiangETLMultiServer.mapConnection.get("driver-class")); 
    	    Connection connSQL = DriverManager.getConnection(JiangETLMultiServer.mapConnection.get("string-conexao"),
    											  JiangETLMultiServer.mapConnection.get("usuario"),
    											  JiangETLMultiServer.mapConnection.get("senha"));
    		connSQL.setAutoCommit(false);
            Statement stmt = connSQL.createStatement();
            String strSQL = "SELECT MSTEAMS_TYPE_ID, SHDESC FROM JETL_R_MSTEAMS_TYPE";
            
            ResultSet rsConexao = stmt.executeQuery(strSQL);
            while (rsConexao.next()) {
                  JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("SHDESC"), rsConexao.getString("MSTEAMS_TYPE_ID"));
                  cmbDefaultMSTeamsType.addItem(tmpItem);
                  if(strDefaultMSTeamsMessageTypeTmp.equals(rsConexao.getString("SHDESC"))){
                	  cmbDefaultMSTeamsType.setSelectedItem(tmpItem);
                  }
            }
            rsConexao.close();                 
            rsConexao = null;
            stmt.close();
            stmt = null;
            connSQL.close();
            connSQL = null;
    	}catch(Exception ex){
    		logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));	
    	}  
		
		// Empty until reloadConnectionMSTeams fills it in the background at the end of the
		// constructor.
		cmbDefaultMSTeamsConnection                 = new WebComboBox();
		cmbDefaultMSTeamsConnection.setFont(JMainWindow.smallFont);
	    // Clicking reruns reloadConnectionMSTeams, which rebuilds the model from the connection
	    // table.
	    btnReloadMSTeamsConnection = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.refreshIcon))));
	    btnReloadMSTeamsConnection.setFont(JMainWindow.smallFont);
	    btnReloadMSTeamsConnection.setVisible(true);
	    btnReloadMSTeamsConnection.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent evt) {		
					reloadConnectionMSTeams();

				}
			}
		);
	    
        // The three items are added before the listener is registered, so the automatic selection
        // of BASIC does not run the listener; the explicit setSelectedIndex call further down
        // does.
        cmbServerJETLWebAuthType = new WebComboBox();
		cmbServerJETLWebAuthType.setFont(JMainWindow.smallFont);		
		cmbServerJETLWebAuthType.addItem("BASIC");
		cmbServerJETLWebAuthType.addItem("WINDOWS AUTHENTICATION");
		cmbServerJETLWebAuthType.addItem("ACCESS-MANAGER-OAUTH");
		// Visibility table: BASIC hides the external-URL row and all OAuth rows; WINDOWS
		// AUTHENTICATION shows only the external-URL row; ACCESS-MANAGER-OAUTH shows the login
		// URL, client ID, client secret with its reveal button, and logout URL rows.
		cmbServerJETLWebAuthType.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {				
            	    // Compared through toString because the items are plain strings; an unknown
            	    // text matches no branch and leaves visibility unchanged.
            	    if(cmbServerJETLWebAuthType.getSelectedItem().toString().equals("BASIC")){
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
                    }else if(cmbServerJETLWebAuthType.getSelectedItem().toString().equals("WINDOWS AUTHENTICATION")){
                        // Only the external-URL caption and field are shown here; every OAuth
                        // component is hidden.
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
                    }else if(cmbServerJETLWebAuthType.getSelectedItem().toString().equals("ACCESS-MANAGER-OAUTH")){
                        // Hides the external-URL row and shows all OAuth rows, including the
                        // reveal button for the secret.
                        lblServerJETLWebWAExternalURL.setVisible(false);
						txtServerJETLWebWAExternalURL.setVisible(false);
						lblServerJETLWebAccessManagerOauthLoginExternalURL.setVisible(true);
						txtServerJETLWebAccessManagerOauthLoginExternalURL.setVisible(true);
						lblServerJETLWebAccessManagerOauthClientID.setVisible(true);
						txtServerJETLWebAccessManagerOauthClientID.setVisible(true);
						lblServerJETLWebAccessManagerOauthClientSecret.setVisible(true);
						txtServerJETLWebAccessManagerOauthClientSecret.setVisible(true);
						btnShowAccessManagerOauthClientSecret.setVisible(true);
						lblServerJETLWebAccessManagerOauthLogoutExternalURL.setVisible(true);
						txtServerJETLWebAccessManagerOauthLogoutExternalURL.setVisible(true);
                    }  
			}
		});
		
		// Selecting after the listener is registered makes the listener run and set the initial
		// visibility. Any stored text other than the two listed ones, including "", falls back to
		// index 0, BASIC.
		if(strServerJETLWebAuthTypeTmp.equals("WINDOWS AUTHENTICATION")){
			cmbServerJETLWebAuthType.setSelectedIndex(1);	
		}else if(strServerJETLWebAuthTypeTmp.equals("ACCESS-MANAGER-OAUTH")){
			cmbServerJETLWebAuthType.setSelectedIndex(2);	
		}else{
			cmbServerJETLWebAuthType.setSelectedIndex(0);	
		}	

		// Argument lines for the web server and cache server, then one line per job kind. Each is
		// filled from the holder read for its *_VM_ARGS key, and each has an expand button created
		// further down.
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
		
		txtJobDefaultVMArgs = new WebTextField();	
		txtJobDefaultVMArgs.setFont(JMainWindow.smallFont);
		txtJobDefaultVMArgs.setColumns(10);
		txtJobDefaultVMArgs.setText(strJobDefaultVMArgsTmp);

		// Values N and S, with translated captions from message keys, are what Save passes on; the
		// captions only serve display.
		cmbCheckUpdateOnStart             = new WebComboBox();
		cmbCheckUpdateOnStart.setFont(JMainWindow.smallFont);
		cmbCheckUpdateOnStart.addItem( new JiangComboItem(JiangUtilsV2.messageFormat("20.33"), "N") );
		cmbCheckUpdateOnStart.addItem( new JiangComboItem(JiangUtilsV2.messageFormat("20.32"), "S") );
		// Only the exact text "S" selects the second item; any other text, or a missing key,
		// selects "N".
		if("S".equals(mapClientSettings.get("check-update-on-start"))) {
			cmbCheckUpdateOnStart.setSelectedIndex(1);
		}else {
			cmbCheckUpdateOnStart.setSelectedIndex(0);
		}
		
		// The same N/S pattern is repeated for auto-schedule, restart-after-refresh,
		// enable-web-port and bypass; each selects S only when the stored text is exactly "S".
		cmbAutoScheduleAfterRefresh             = new WebComboBox();
		cmbAutoScheduleAfterRefresh.setFont(JMainWindow.smallFont);
		cmbAutoScheduleAfterRefresh.addItem( new JiangComboItem(JiangUtilsV2.messageFormat("20.33"), "N") );
		cmbAutoScheduleAfterRefresh.addItem( new JiangComboItem(JiangUtilsV2.messageFormat("20.32"), "S") );
		if(strAutoScheduleAfterRefreshTmp.equals("S")) {
			cmbAutoScheduleAfterRefresh.setSelectedIndex(1);
		}else {
			cmbAutoScheduleAfterRefresh.setSelectedIndex(0);
		}
		
		cmbRestartJobAfterRefresh             = new WebComboBox();
		cmbRestartJobAfterRefresh.setFont(JMainWindow.smallFont);
		cmbRestartJobAfterRefresh.addItem( new JiangComboItem(JiangUtilsV2.messageFormat("20.33"), "N") );
		cmbRestartJobAfterRefresh.addItem( new JiangComboItem(JiangUtilsV2.messageFormat("20.32"), "S") );
		if(strRestartJobAfterRefreshTmp.equals("S")) {
			cmbRestartJobAfterRefresh.setSelectedIndex(1);
		}else {
			cmbRestartJobAfterRefresh.setSelectedIndex(0);
		}

		cmbServerJETLEnableWebPort             = new WebComboBox();
		cmbServerJETLEnableWebPort.setFont(JMainWindow.smallFont);
		cmbServerJETLEnableWebPort.addItem( new JiangComboItem(JiangUtilsV2.messageFormat("20.33"), "N") );
		cmbServerJETLEnableWebPort.addItem( new JiangComboItem(JiangUtilsV2.messageFormat("20.32"), "S") );
		if(strServerJETLEnableWebPortTmp.equals("S")) {
			cmbServerJETLEnableWebPort.setSelectedIndex(1);
		}else {
			cmbServerJETLEnableWebPort.setSelectedIndex(0);
		}
		
		// HTTP and HTTPS items carry the same text as key and value, so Save passes the protocol
		// name itself.
		cmbServerJETLWebProtocol             = new WebComboBox();
		cmbServerJETLWebProtocol.setFont(JMainWindow.smallFont);
		cmbServerJETLWebProtocol.addItem( new JiangComboItem("HTTP", "HTTP") );
		cmbServerJETLWebProtocol.addItem( new JiangComboItem("HTTPS", "HTTPS") );
		if(strServerJETLWebProtocolTmp.equals("HTTPS")) {
			cmbServerJETLWebProtocol.setSelectedIndex(1);
		}else {
			cmbServerJETLWebProtocol.setSelectedIndex(0);
		}
		
		cmbBypassJobDisabledConnection             = new WebComboBox();
		cmbBypassJobDisabledConnection.setFont(JMainWindow.smallFont);
		cmbBypassJobDisabledConnection.addItem( new JiangComboItem(JiangUtilsV2.messageFormat("20.33"), "N") );
		cmbBypassJobDisabledConnection.addItem( new JiangComboItem(JiangUtilsV2.messageFormat("20.32"), "S") );
		if(strBypassJobDisabledConnectionTmp.equals("S")) {
			cmbBypassJobDisabledConnection.setSelectedIndex(1);
		}else {
			cmbBypassJobDisabledConnection.setSelectedIndex(0);
		}
		
		// Maximum parallel jobs: initial 1, minimum 0, maximum 10000, step 1. The stored
		// MAX_PARALLEL_JOBS text must be an integer, because Integer.valueOf has no fallback here.
		SpinnerModel modelMaxParallelJobs = new SpinnerNumberModel(1, 0, 10000, 1);
		spnMaxParallelJobs = new WebSpinner(modelMaxParallelJobs);
		spnMaxParallelJobs.setFont(JMainWindow.smallFont);
		spnMaxParallelJobs.setValue(Integer.valueOf(strMaxParallelJobsTmp));
		
		// Seconds between system-monitor samples, bounded from 0 to 59; the stored value is parsed
		// without a fallback.
		SpinnerModel modelIntervalSecondsSystemMonitorCollection = new SpinnerNumberModel(1, 0, 59, 1);
		spnIntervalSecondsSystemMonitorCollection = new WebSpinner(modelIntervalSecondsSystemMonitorCollection);
		spnIntervalSecondsSystemMonitorCollection.setFont(JMainWindow.smallFont);
		spnIntervalSecondsSystemMonitorCollection.setValue(Integer.valueOf(strIntervalSecondsSystemMonitorCollectionTmp));
		
		// System-monitor history in days, from 0 to 365.
		SpinnerModel modelKeepSystemMonitorHistoryDays = new SpinnerNumberModel(1, 0, 365, 1);
		spnKeepSystemMonitorHistoryDays = new WebSpinner(modelKeepSystemMonitorHistoryDays);
		spnKeepSystemMonitorHistoryDays.setFont(JMainWindow.smallFont);
		spnKeepSystemMonitorHistoryDays.setValue(Integer.valueOf(strKeepSystemMonitorHistoryDaysTmp));
		
		// Modification history in days, from 0 to 1825, the same ceiling as the log retention
		// spinners.
		SpinnerModel modelKeepModificationsHistoryDays = new SpinnerNumberModel(1, 0, 1825, 1);
		spnKeepModificationsHistoryDays = new WebSpinner(modelKeepModificationsHistoryDays);
		spnKeepModificationsHistoryDays.setFont(JMainWindow.smallFont);
		spnKeepModificationsHistoryDays.setValue(Integer.valueOf(strKeepModificationsHistoryDaysTmp));
		
		// Minimum number of modifications kept in history, from 0 to 1825.
		SpinnerModel modelKeepAtLeastModificationInHistory = new SpinnerNumberModel(0, 0, 1825, 1);
		spnKeepAtLeastModificationInHistory = new WebSpinner(modelKeepAtLeastModificationInHistory);
		spnKeepAtLeastModificationInHistory.setFont(JMainWindow.smallFont);
		spnKeepAtLeastModificationInHistory.setValue(Integer.parseInt(strKeepAtLeastModificationInHistoryTmp));
		
		// Client socket thread count, from 1 to 1000, moving in steps of 10 from an initial 100.
		SpinnerModel modelThreadSocketClientAmount = new SpinnerNumberModel(100, 1, 1000, 10);
		spnThreadSocketClientAmount = new WebSpinner(modelThreadSocketClientAmount);
		spnThreadSocketClientAmount.setFont(JMainWindow.smallFont);
		// Unlike most spinners, a null or empty stored value falls back to "100". For example, ""
		// gives 100 and "250" gives 250.
		spnThreadSocketClientAmount.setValue(Integer.valueOf(strThreadSocketClientAmountTmp!=null && !strThreadSocketClientAmountTmp.equals("")?strThreadSocketClientAmountTmp:"100"));
		
		// Days of warning before a login expires, from 0 to 1000 with initial 5.
		SpinnerModel modelWarningDaysBeforeLoginExpire = new SpinnerNumberModel(5, 0, 1000, 1);
		spnWarningDaysBeforeLoginExpire = new WebSpinner(modelWarningDaysBeforeLoginExpire);
		spnWarningDaysBeforeLoginExpire.setFont(JMainWindow.smallFont);
		// Also has a fallback: a null or empty stored value becomes "5".
		spnWarningDaysBeforeLoginExpire.setValue(Integer.valueOf(strWarningDaysBeforeLoginExpireTmp!=null && !strWarningDaysBeforeLoginExpireTmp.equals("")?strWarningDaysBeforeLoginExpireTmp:"5"));
		
		// Filled by the query below, whose WHERE clause restricts it to one connection type. If
		// the query fails, an error dialog is shown and the combo stays empty.
		cmbServerMetadataDriverClass = new WebComboBox();
		cmbServerMetadataDriverClass.setFont(JMainWindow.smallFont);
		try{
			Class.forName(JiangETLMultiServer.mapConnection.get("driver-class")); 
    	    Connection connSQL = DriverManager.getConnection(JiangETLMultiServer.mapConnection.get("string-conexao"),
    											  JiangETLMultiServer.mapConnection.get("usuario"),
    											  JiangETLMultiServer.mapConnection.get("senha"));
    		connSQL.setAutoCommit(false);
            Statement stmt = connSQL.createStatement();
            // The WHERE clause limits the list to one literal connection type, so the combo
            // usually holds a single entry. The row of the stored driver class is selected (else
            // the first stays). The item's value is the DRIVER_CLASS column, which Save passes on.
            String strSQL = "SELECT CONNECTION_TYPE_ID, SHDESC, DRIVER_CLASS, URL_EXAMPLE FROM JETL_R_CONNECTION_TYPE WHERE SHDESC = 'MARIADB' ORDER BY SHDESC";
            
            ResultSet rsConexao = stmt.executeQuery(strSQL);
            while (rsConexao.next()) {
                  // Item key is the SHDESC text and item value the DRIVER_CLASS text; the stored
                  // driver class is matched against DRIVER_CLASS.
                  JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("SHDESC"), rsConexao.getString("DRIVER_CLASS"));
                  cmbServerMetadataDriverClass.addItem(tmpItem);
                  if(strServerMetadataDriverClassTmp.equals(rsConexao.getString("DRIVER_CLASS"))){
                	  cmbServerMetadataDriverClass.setSelectedItem(tmpItem);
                  }
            }
            rsConexao.close();                 
            rsConexao = null;
            stmt.close();
            stmt = null;
            connSQL.close();
            connSQL = null;
    	}catch(Exception ex){
    		JiangUtils.showMessageDialog(null, ex.toString());
    		logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));	
    	}  
		
		// Save handler. It checks fields in order and stops at the first failure with a message.
		// It then normalises the messaging defaults, writes the server settings, writes the client
		// preferences, and closes the window when blnSuccess is true.
		WebButton btnSalvar = new WebButton(JiangUtilsV2.messageFormat("1.9"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.applyIcon))));	
		btnSalvar.setFont(JMainWindow.smallFont);
		btnSalvar.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent evt) {		
						// An empty refresh time is reported with its own message before the format
						// check runs.
						if(txtRefreshMinuteHour.getText().equals("")) {
							JiangUtils.showMessageDialog(null, JiangUtilsV2.messageFormat("20.34"));
							return;
						}
						
						//verifica se o tempo digitado é valido
						if(!txtRefreshMinuteHour.getText().equals("") && !checkValidRefreshMinutehour(txtRefreshMinuteHour.getText())) {
							JiangUtils.showMessageDialog(null, JiangUtilsV2.messageFormat("20.35"));
							return;
						}
						
						// Garbage-collection interval must not be empty; its content is not
						// otherwise checked here.
						if(txtIntervalHourGarbageCollection.getText().equals("")) {
							JiangUtils.showMessageDialog(null, JiangUtilsV2.messageFormat("20.36"));
							return;
						}
						
						// The retention spinners are checked in a fixed order, each with its own
						// message key shown over JMainWindow.frmPrincipal.
						if(spnKeepLogDays.getValue().toString().equals("")) {
			                JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("42.28"));
			                return;
			            }
						
						if(spnKeepLogDetailDays.getValue().toString().equals("")) {
			                JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("42.29"));
			                return;
			            }
						
						if(spnKeepBackupDays.getValue().toString().equals("")) {
			                JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("20.48"));
			                return;
			            }
						
                                                if(spnKeepLogAtLeastExecutions.getValue().toString().equals("")) {
			                JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("20.56"));
			                return;
			            }
                                                
						if(spnKeepModificationsHistoryDays.getValue().toString().equals("")) {
			                JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("42.84"));
			                return;
			            }
						
						if(spnKeepAtLeastModificationInHistory.getValue().toString().equals("")) {
			                JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("42.83"));
			                return;
			            }
						
						// Default mail sender is required; empty text stops the save with a
						// message.
						if(txtDefaultMailSender.getText().equals("")) {
			                JiangUtils.showMessageDialog(null, JiangUtilsV2.messageFormat("20.52"));
			                return;
			            }
						
						//whatsapp connection control
						strDefaultWhatsAppConnectionTmp = ((JiangComboItem)cmbDefaultWhatsAppConnection.getSelectedItem()).getValue().equals("")?"0":((JiangComboItem)cmbDefaultWhatsAppConnection.getSelectedItem()).getValue();
						// The message type comes from the selected item's key. An empty key
						// becomes USER, which also decides how the MS Teams refresh value is
						// rebuilt below.
						strDefaultWhatsAppMessageTypeTmp = ((JiangComboItem)cmbDefaultWhatsAppType.getSelectedItem()).getKey().equals("")?"USER":((JiangComboItem)cmbDefaultWhatsAppType.getSelectedItem()).getKey();
				
						//ms teams connection control
						strDefaultMSTeamsConnectionTmp = ((JiangComboItem)cmbDefaultMSTeamsConnection.getSelectedItem()).getValue().equals("")?"0":((JiangComboItem)cmbDefaultMSTeamsConnection.getSelectedItem()).getValue();
						// The MS Teams connection and type are normalised like the WhatsApp pair
						// just above: empty value to "0", empty key to USER.
						strDefaultMSTeamsMessageTypeTmp = ((JiangComboItem)cmbDefaultMSTeamsType.getSelectedItem()).getKey().equals("")?"USER":((JiangComboItem)cmbDefaultMSTeamsType.getSelectedItem()).getKey();
	
						// USER keeps only the refresh text; any other type appends the separator
						// and the chat id, the reverse of the split done on load. For example,
						// type GROUP, text "r1" and chat id "c1" give "r1||JETL||c1".
						strRefreshMSTeamsTmp = strDefaultMSTeamsMessageTypeTmp.equals("USER")?txtRefreshMSTeams.getText():txtRefreshMSTeams.getText() + "||JETL||" + txtDefaultMSTeamsChatId.getText();
						
						// A new utility object per click, built from JiangETLMultiServer's
						// connection map, user name and home directory.
						JiangUtils jutils = new JiangUtils(JiangETLMultiServer.mapConnection, JiangETLMultiServer.strUserName, JiangETLMultiServer.strHomeDir);
						
						try {
							// Arguments are positional and must stay in the order the method
							// declares. Port fields are parsed here, and the metadata and web key
							// passwords are encrypted here. Spinner arguments fall back to 90, 5,
							// 5, 1, 5, 5, 365, 100, 5, 0 and 5 days or counts when a value prints
							// as empty.
							blnSuccess = jutils.updateServerSettings(txtSMTPServer.getText(),
											     txtSMTPServerPort.getText(),
											     txtSMTPServerUser.getText(),
											     txtSMTPServerPassword.getText(),	
											     txtRefreshMinuteHour.getText(),
											     txtOracleSQLLoader.getText(),
											     ((JiangComboItem)cmbAutoScheduleAfterRefresh.getSelectedItem()).value,
											     txtRefreshWarningMail.getText(),
											     txtRefreshMail.getText(),
											     ((JiangComboItem)cmbRestartJobAfterRefresh.getSelectedItem()).value,
											     txtIntervalHourGarbageCollection.getText(),
													 spnKeepLogDays.getValue().toString().equals("")?90:Integer.parseInt(spnKeepLogDays.getValue().toString()),		
													 spnKeepLogDetailDays.getValue().toString().equals("")?5:Integer.parseInt(spnKeepLogDetailDays.getValue().toString()),		
											     txtRefreshWarningSMS.getText(),
											     txtRefreshSMS.getText(),
											     txtURLSMS.getText(),
											     true,
											     txtServerName.getText(),
											     txtServerMetadataStringConnection.getText(),
											     ((JiangComboItem)cmbServerMetadataDriverClass.getSelectedItem()).value,
											     txtServerMetadataUser.getText(),
											     launcherJETL.getEncryptDecrypt().encrypt(txtServerMetadataPassword.getText()),
											     Integer.parseInt(txtServerJETLPort.getText()),
											     Integer.parseInt(txtCacheServerJETLPort.getText()),
											     ((JiangComboItem)cmbServerJETLEnableWebPort.getSelectedItem()).value,
											     Integer.parseInt(txtServerJETLWebPort.getText()),
											     ((JiangComboItem)cmbServerJETLWebProtocol.getSelectedItem()).value,
											     txtServerJETLWebKeyAlias.getText(),
											     launcherJETL.getEncryptDecrypt().encrypt(txtServerJETLWebKeyPassword.getText()),
											     txtServerJETLWebKeyFile.getText(),
											     txtTabCmd.getText(),
                                                                                             txtSparkSubmitDefault.getText(),
                                                                                             txtSparkSubmit2.getText(),
                                                                                             txtSparkSubmit3.getText(),
													 spnKeepBackupDays.getValue().toString().equals("")?5:Integer.parseInt(spnKeepBackupDays.getValue().toString()),		
											     txtDefaultMailSender.getText(),
											     txtWebServerVMArgs.getText(),
											     txtCacheServerVMArgs.getText(),
											     txtJobETLVMArgs.getText(),
											     txtJobSQLVMArgs.getText(),
											     txtJobExportVMArgs.getText(),
											     txtJobTransmissionVMArgs.getText(),
											     txtJobEmailVMArgs.getText(),
											     txtJobSMSVMArgs.getText(),
											     txtJobRebuildIndexVMArgs.getText(),
											     txtJobTableauVMArgs.getText(),
											     txtJobGoogleAnalyticsVMArgs.getText(),
											     txtJobTwitterVMArgs.getText(),
											     txtJobSharePointVMArgs.getText(),
											     txtJobCleanupVMArgs.getText(),
											     txtJobLoaderVMArgs.getText(),
											     txtJobShellVMArgs.getText(),
											     txtJobSqoopVMArgs.getText(),
                                                                                             txtJobSparkVMArgs.getText(),
											     txtJobWebServiceVMArgs.getText(),
											     txtJobWhatsAppVMArgs.getText(),
											     txtJobMSTeamsVMArgs.getText(),
											     txtJobAlertVMArgs.getText(),
											     txtJobDeployVMArgs.getText(),
											     txtJobBrowserVMArgs.getText(),
											     txtJobOSCommandVMArgs.getText(),
											     txtJobRestAPIVMArgs.getText(),
											     txtJobNodeVMArgs.getText(),
											     txtShowYarnLogsVMArgs.getText(),
											     txtKillYarnAppVMArgs.getText(),
											     txtJobDefaultVMArgs.getText(),
											     txtRefreshWhatsApp.getText(),
											     strDefaultWhatsAppConnectionTmp,
											     strDefaultWhatsAppMessageTypeTmp,
											     txtDefaultWhatsAppNumberGroupCreator.getText(),
											     ((JiangComboItem)cmbBypassJobDisabledConnection.getSelectedItem()).value,
											     spnMaxParallelJobs.getValue().toString().equals("")?1:Integer.parseInt(spnMaxParallelJobs.getValue().toString()),		
											     spnIntervalSecondsSystemMonitorCollection.getValue().toString().equals("")?5:Integer.parseInt(spnIntervalSecondsSystemMonitorCollection.getValue().toString()),		
											     spnKeepSystemMonitorHistoryDays.getValue().toString().equals("")?5:Integer.parseInt(spnKeepSystemMonitorHistoryDays.getValue().toString()),		
											     spnKeepModificationsHistoryDays.getValue().toString().equals("")?365:Integer.parseInt(spnKeepModificationsHistoryDays.getValue().toString()),		
											     (String)cmbServerJETLWebAuthType.getSelectedItem(),
											     txtServerJETLWebWAExternalURL.getText(),
													 spnThreadSocketClientAmount.getValue().toString().equals("")?100:Integer.parseInt(spnThreadSocketClientAmount.getValue().toString()),		
													 spnWarningDaysBeforeLoginExpire.getValue().toString().equals("")?5:Integer.parseInt(spnWarningDaysBeforeLoginExpire.getValue().toString()),		
													 spnKeepLogAtLeastExecutions.getValue().toString().equals("")?0:Integer.parseInt(spnKeepLogAtLeastExecutions.getValue().toString()),		
											     strRefreshMSTeamsTmp,
											     strDefaultMSTeamsConnectionTmp,
											     strDefaultMSTeamsMessageTypeTmp,
													 spnKeepAtLeastModificationInHistory.getValue().toString().equals("")?5:Integer.parseInt(spnKeepAtLeastModificationInHistory.getValue().toString()),		
											     txtServerJETLWebLoginURL.getText(),
											     txtServerJETLWebAccessManagerOauthLoginExternalURL.getText(),
											     txtServerJETLWebAccessManagerOauthClientID.getText(),
											     txtServerJETLWebAccessManagerOauthClientSecret.getText(),
											     txtServerJETLWebAccessManagerOauthLogoutExternalURL.getText()										     				     
													 );
							
							// A false result is turned into an exception carrying a message key,
							// so the catch block below reports it and the client preferences are
							// not written.
							if(!blnSuccess) {
								throw new Exception(JiangUtilsV2.messageFormat("20.45"));
							}
							
							// The two null arguments and the language, max-line-editor and
							// remaining map entries are passed back unchanged; only the update
							// URL, proxy fields and check-update value come from the form.
							blnSuccess = jutils.updateClientPreferences(txtUpdateURL.getText(), 
																	    txtProxyServer.getText(),
																	    txtProxyServerPort.getText(),
																	    null,
																	    null,
																	    ((JiangComboItem)cmbCheckUpdateOnStart.getSelectedItem()).value,
																	    mapClientSettings.get("language"),
																	    txtProxyUser.getText(),
																	    txtProxyPassword.getText(),
																	    mapClientSettings.get("max-line-editor"),
	                                                                                                            mapClientSettings.get("dbeaver-home"),
	                                                                                                            mapClientSettings.get("dbeaver-settings")
																	    );
								
							
						}catch(Exception ex) {
							// Parse errors, encryption errors and a false result from
							// updateServerSettings all end up here as one dialog. blnSuccess keeps
							// the value of the last assignment that completed.
							JiangUtils.showMessageDialog(null, JiangUtilsV2.messageFormat("1.32", ex.toString()));	
						}
						
						// On success the content is removed from the tool window manager before
						// the frame is disposed, as Cancel does.
						if(blnSuccess) {
							contentManager.removeContent(content);					    			
							dispose();	
						}			
					}
				}
			);	
		
		// Folder button for the loader path. It opens JCustomFileChoose at the current text, when
		// there is one, inside a worker, and writes the chosen item's key back into
		// txtOracleSQLLoader.
		WebButton btnOracleSQLLoaderFolder                 = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.folderOpenIcon))));		
		btnOracleSQLLoaderFolder.setFont(JMainWindow.smallFont);
		btnOracleSQLLoaderFolder.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						// strFolder stays "" when the field is empty, so the chooser then opens at
						// whatever location JCustomFileChoose uses for an empty start path.
						final SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
				            public String strMessage = "";
				            String strFolder = "";
							JCustomFileChoose jcfc;
							
							@Override
				            public Void doInBackground() {
								try{	
									if(txtOracleSQLLoader.getText()!=null && !txtOracleSQLLoader.getText().equals("")){
										strFolder = txtOracleSQLLoader.getText();
									}
									// An empty map is passed as the enabled connection types; the
									// extra true argument selects a different JCustomFileChoose
									// constructor than the key-file button uses.
									HashMap<String, String> mapConnectionTypeEnabled = new HashMap<String, String>();
									jcfc = new JCustomFileChoose(strFolder, WebFileChooser.OPEN_DIALOG, mapConnectionTypeEnabled, true);
									Rectangle r = JServerPreferences.this.getBounds();
									// Centres the chooser over this frame. For example, a frame at
									// x 100 and width 990 with a 600-wide chooser gives x = 100 +
									// (990 - 600) / 2 = 295; y is computed the same way.
									int xJCustomFileChoose = r.x + (r.width - jcfc.getSize().width) / 2;
									int yJCustomFileChoose = r.y + (r.height - jcfc.getSize().height) / 2;
									jcfc.setLocation(xJCustomFileChoose, yJCustomFileChoose);
									jcfc.setVisible(true);
									JiangComboItem selectedFile = jcfc.getSelectedFile();
									if(selectedFile != null){
										// Only a non-null selection replaces the text; cancelling
										// the chooser leaves the field as it was.
										txtOracleSQLLoader.setText(selectedFile.key);
									}								
								} catch(Exception ex) {	
									strMessage = JiangUtilsV2.messageFormat("1.32", ex.toString());				
								}
								return null;
				            }

							// done() hides the progress window, brings the chooser to the front
							// and shows any exception text collected in doInBackground.
							@Override
				            public void done() {					
								jLoading.setVisible(false);	
				            	jcfc.toFront();
								jcfc.requestFocus();
				            	if(!strMessage.equals("")) {
									JiangUtils.showMessageDialog(null, strMessage);
								}
				            }
				        };
				        worker.execute();
				        
				        try {				
				        	jLoading.setVisible(true);
				        }catch(NullPointerException e) {				        	
				        }			        
					}
				}
		);
		
		// Same chooser-in-a-worker flow as the loader folder button, writing the chosen key into
		// txtTabCmd.
		WebButton btnTabCmdFolder                 = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.folderOpenIcon))));		
		btnTabCmdFolder.setFont(JMainWindow.smallFont);
		btnTabCmdFolder.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						final SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
				            public String strMessage = "";
				            String strFolder = "";
							JCustomFileChoose jcfc;
							
							@Override
				            public Void doInBackground() {
								try{	
									if(txtTabCmd.getText()!=null && !txtTabCmd.getText().equals("")){
										strFolder = txtTabCmd.getText();
									}
									HashMap<String, String> mapConnectionTypeEnabled = new HashMap<String, String>();
									jcfc = new JCustomFileChoose(strFolder, WebFileChooser.OPEN_DIALOG, mapConnectionTypeEnabled, true);
									Rectangle r = JServerPreferences.this.getBounds();
									int xJCustomFileChoose = r.x + (r.width - jcfc.getSize().width) / 2;
									int yJCustomFileChoose = r.y + (r.height - jcfc.getSize().height) / 2;
									jcfc.setLocation(xJCustomFileChoose, yJCustomFileChoose);
									jcfc.setVisible(true);
									JiangComboItem selectedFile = jcfc.getSelectedFile();
									if(selectedFile != null){
										txtTabCmd.setText(selectedFile.key);
									}								
								} catch(Exception ex) {	
									strMessage = JiangUtilsV2.messageFormat("1.32", ex.toString());				
								}
								return null;
				            }

							@Override
				            public void done() {					
								jLoading.setVisible(false);	
				            	jcfc.toFront();
								jcfc.requestFocus();
				            	if(!strMessage.equals("")) {
									JiangUtils.showMessageDialog(null, strMessage);
								}
				            }
				        };
				        worker.execute();
				        
				        try {				
				        	jLoading.setVisible(true);
				        }catch(NullPointerException e) {				        	
				        }			        
					}
				}
		);
		
		// Unlike the two buttons above, this chooser is created and shown directly in the listener
		// on the event dispatch thread, with the three-argument JCustomFileChoose constructor and
		// no progress window.
		WebButton btnServerJETLWebKeyFile                 = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.folderOpenIcon))));		
		btnServerJETLWebKeyFile.setFont(JMainWindow.smallFont);
		btnServerJETLWebKeyFile.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						String strFolder = "";	
						if(txtServerJETLWebKeyFile.getText()!=null && !txtServerJETLWebKeyFile.getText().equals("")){
							strFolder = txtServerJETLWebKeyFile.getText();
						}
						HashMap<String, String> mapConnectionTypeEnabled = new HashMap<String, String>();
						JCustomFileChoose jcfc = new JCustomFileChoose(strFolder, WebFileChooser.OPEN_DIALOG, mapConnectionTypeEnabled);
						Rectangle r = JServerPreferences.this.getBounds();
						int xJCustomFileChoose = r.x + (r.width - jcfc.getSize().width) / 2;
						int yJCustomFileChoose = r.y + (r.height - jcfc.getSize().height) / 2;
						jcfc.setLocation(xJCustomFileChoose, yJCustomFileChoose);
						jcfc.setVisible(true);
						JiangComboItem selectedFile = jcfc.getSelectedFile();
						if(selectedFile != null){
							txtServerJETLWebKeyFile.setText(selectedFile.key);
						}		
					}
				}
		);
		
		// Each expand button opens a JPanelExpand titled with its caption minus the last
		// character, pre-filled with the field text and the "text/bash;charset=cp1252" content
		// type, and copies the edited content back when that window closes.
		WebButton btnExpandWebServerVMArgs                 = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpandWebServerVMArgs.setFont(JMainWindow.smallFont);
		btnExpandWebServerVMArgs.addActionListener(
			new ActionListener() {
		 		
				public void actionPerformed(ActionEvent evt) {
					final JPanelExpand jPanelExpand = new JPanelExpand(lblWebServerVMArgs.getText().substring(0, lblWebServerVMArgs.getText().length()-1), txtWebServerVMArgs.getText(), "text/bash;charset=cp1252");
					jPanelExpand.setVisible(true);
					// Copy-back happens in windowClosed, so the field changes only after the
					// editor window has been disposed, not while it is open.
					jPanelExpand.addWindowListener(new WindowAdapter() {
						@Override
			            public void windowClosed(WindowEvent e) {
							txtWebServerVMArgs.setText(jPanelExpand.getContent());					
						}
					});				
				}
			}
		);	
		// The same tooltip message key is used for every expand button.
		btnExpandWebServerVMArgs.setToolTipText(JiangUtilsV2.messageFormat("31.11"));

		// Expand editor for txtCacheServerVMArgs, following the pattern described for the web
		// server arguments.
		WebButton btnExpandCacheServerVMArgs                 = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpandCacheServerVMArgs.setFont(JMainWindow.smallFont);
		btnExpandCacheServerVMArgs.addActionListener(
			new ActionListener() {
		 		
				public void actionPerformed(ActionEvent evt) {
					final JPanelExpand jPanelExpand = new JPanelExpand(lblCacheServerVMArgs.getText().substring(0, lblCacheServerVMArgs.getText().length()-1), txtCacheServerVMArgs.getText(), "text/bash;charset=cp1252");
					jPanelExpand.setVisible(true);
					jPanelExpand.addWindowListener(new WindowAdapter() {
						@Override
			            public void windowClosed(WindowEvent e) {
							txtCacheServerVMArgs.setText(jPanelExpand.getContent());					
						}
					});				
				}
			}
		);	
		btnExpandCacheServerVMArgs.setToolTipText(JiangUtilsV2.messageFormat("31.11"));
		
		// Expand editor for txtJobETLVMArgs; its title is lblJobETLVMArgs' text minus the last
		// character.
		WebButton btnExpandJobETLVMArgs                 = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpandJobETLVMArgs.setFont(JMainWindow.smallFont);
		btnExpandJobETLVMArgs.addActionListener(
			new ActionListener() {
		 		
				public void actionPerformed(ActionEvent evt) {
					final JPanelExpand jPanelExpand = new JPanelExpand(lblJobETLVMArgs.getText().substring(0, lblJobETLVMArgs.getText().length()-1), txtJobETLVMArgs.getText(), "text/bash;charset=cp1252");
					jPanelExpand.setVisible(true);
					jPanelExpand.addWindowListener(new WindowAdapter() {
						@Override
			            public void windowClosed(WindowEvent e) {
							txtJobETLVMArgs.setText(jPanelExpand.getContent());					
						}
					});				
				}
			}
		);	
		btnExpandJobETLVMArgs.setToolTipText(JiangUtilsV2.messageFormat("31.11"));
		
		// Expand editor for txtJobSQLVMArgs, same copy-back on close.
		WebButton btnExpandJobSQLVMArgs                 = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpandJobSQLVMArgs.setFont(JMainWindow.smallFont);
		btnExpandJobSQLVMArgs.addActionListener(
			new ActionListener() {
		 		
				public void actionPerformed(ActionEvent evt) {
					final JPanelExpand jPanelExpand = new JPanelExpand(lblJobSQLVMArgs.getText().substring(0, lblJobSQLVMArgs.getText().length()-1), txtJobSQLVMArgs.getText(), "text/bash;charset=cp1252");
					jPanelExpand.setVisible(true);
					jPanelExpand.addWindowListener(new WindowAdapter() {
						@Override
			            public void windowClosed(WindowEvent e) {
							txtJobSQLVMArgs.setText(jPanelExpand.getContent());					
						}
					});				
				}
			}
		);	
		btnExpandJobSQLVMArgs.setToolTipText(JiangUtilsV2.messageFormat("31.11"));
		// Expand editor for txtJobExportVMArgs.
		WebButton btnExpandJobExportVMArgs                 = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpandJobExportVMArgs.setFont(JMainWindow.smallFont);
		btnExpandJobExportVMArgs.addActionListener(
			new ActionListener() {
		 		
				public void actionPerformed(ActionEvent evt) {
					final JPanelExpand jPanelExpand = new JPanelExpand(lblJobExportVMArgs.getText().substring(0, lblJobExportVMArgs.getText().length()-1), txtJobExportVMArgs.getText(), "text/bash;charset=cp1252");
					jPanelExpand.setVisible(true);
					jPanelExpand.addWindowListener(new WindowAdapter() {
						@Override
			            public void windowClosed(WindowEvent e) {
							txtJobExportVMArgs.setText(jPanelExpand.getContent());					
						}
					});				
				}
			}
		);	
		btnExpandJobExportVMArgs.setToolTipText(JiangUtilsV2.messageFormat("31.11"));
		// Expand editor for txtJobTransmissionVMArgs.
		WebButton btnExpandJobTransmissionVMArgs                 = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpandJobTransmissionVMArgs.setFont(JMainWindow.smallFont);
		btnExpandJobTransmissionVMArgs.addActionListener(
			new ActionListener() {
		 		
				public void actionPerformed(ActionEvent evt) {
					final JPanelExpand jPanelExpand = new JPanelExpand(lblJobTransmissionVMArgs.getText().substring(0, lblJobTransmissionVMArgs.getText().length()-1), txtJobTransmissionVMArgs.getText(), "text/bash;charset=cp1252");
					jPanelExpand.setVisible(true);
					jPanelExpand.addWindowListener(new WindowAdapter() {
						@Override
			            public void windowClosed(WindowEvent e) {
							txtJobTransmissionVMArgs.setText(jPanelExpand.getContent());					
						}
					});				
				}
			}
		);	
		btnExpandJobTransmissionVMArgs.setToolTipText(JiangUtilsV2.messageFormat("31.11"));
		// Expand editor for txtJobEmailVMArgs.
		WebButton btnExpandJobEmailVMArgs                 = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpandJobEmailVMArgs.setFont(JMainWindow.smallFont);
		btnExpandJobEmailVMArgs.addActionListener(
			new ActionListener() {
		 		
				public void actionPerformed(ActionEvent evt) {
					final JPanelExpand jPanelExpand = new JPanelExpand(lblJobEmailVMArgs.getText().substring(0, lblJobEmailVMArgs.getText().length()-1), txtJobEmailVMArgs.getText(), "text/bash;charset=cp1252");
					jPanelExpand.setVisible(true);
					jPanelExpand.addWindowListener(new WindowAdapter() {
						@Override
			            public void windowClosed(WindowEvent e) {
							txtJobEmailVMArgs.setText(jPanelExpand.getContent());					
						}
					});				
				}
			}
		);	
		btnExpandJobEmailVMArgs.setToolTipText(JiangUtilsV2.messageFormat("31.11"));
		// Expand editor for txtJobSMSVMArgs.
		WebButton btnExpandJobSMSVMArgs                 = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpandJobSMSVMArgs.setFont(JMainWindow.smallFont);
		btnExpandJobSMSVMArgs.addActionListener(
			new ActionListener() {
		 		
				public void actionPerformed(ActionEvent evt) {
					final JPanelExpand jPanelExpand = new JPanelExpand(lblJobSMSVMArgs.getText().substring(0, lblJobSMSVMArgs.getText().length()-1), txtJobSMSVMArgs.getText(), "text/bash;charset=cp1252");
					jPanelExpand.setVisible(true);
					jPanelExpand.addWindowListener(new WindowAdapter() {
						@Override
			            public void windowClosed(WindowEvent e) {
							txtJobSMSVMArgs.setText(jPanelExpand.getContent());					
						}
					});				
				}
			}
		);	
		btnExpandJobSMSVMArgs.setToolTipText(JiangUtilsV2.messageFormat("31.11"));

		// Expand editor for txtJobRebuildIndexVMArgs.
		WebButton btnExpandJobRebuildIndexVMArgs                 = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpandJobRebuildIndexVMArgs.setFont(JMainWindow.smallFont);
		btnExpandJobRebuildIndexVMArgs.addActionListener(
			new ActionListener() {
		 		
				public void actionPerformed(ActionEvent evt) {
					final JPanelExpand jPanelExpand = new JPanelExpand(lblJobRebuildIndexVMArgs.getText().substring(0, lblJobRebuildIndexVMArgs.getText().length()-1), txtJobRebuildIndexVMArgs.getText(), "text/bash;charset=cp1252");
					jPanelExpand.setVisible(true);
					jPanelExpand.addWindowListener(new WindowAdapter() {
						@Override
			            public void windowClosed(WindowEvent e) {
							txtJobRebuildIndexVMArgs.setText(jPanelExpand.getContent());					
						}
					});				
				}
			}
		);	
		btnExpandJobRebuildIndexVMArgs.setToolTipText(JiangUtilsV2.messageFormat("31.11"));

		// Expand editor for txtJobTableauVMArgs.
		WebButton btnExpandJobTableauVMArgs                 = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpandJobTableauVMArgs.setFont(JMainWindow.smallFont);
		btnExpandJobTableauVMArgs.addActionListener(
			new ActionListener() {
		 		
				public void actionPerformed(ActionEvent evt) {
					final JPanelExpand jPanelExpand = new JPanelExpand(lblJobTableauVMArgs.getText().substring(0, lblJobTableauVMArgs.getText().length()-1), txtJobTableauVMArgs.getText(), "text/bash;charset=cp1252");
					jPanelExpand.setVisible(true);
					jPanelExpand.addWindowListener(new WindowAdapter() {
						@Override
			            public void windowClosed(WindowEvent e) {
							txtJobTableauVMArgs.setText(jPanelExpand.getContent());					
						}
					});				
				}
			}
		);	
		btnExpandJobTableauVMArgs.setToolTipText(JiangUtilsV2.messageFormat("31.11"));

		// Expand editor for txtJobGoogleAnalyticsVMArgs.
		WebButton btnExpandJobGoogleAnalyticsVMArgs                 = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpandJobGoogleAnalyticsVMArgs.setFont(JMainWindow.smallFont);
		btnExpandJobGoogleAnalyticsVMArgs.addActionListener(
			new ActionListener() {
		 		
				public void actionPerformed(ActionEvent evt) {
					final JPanelExpand jPanelExpand = new JPanelExpand(lblJobGoogleAnalyticsVMArgs.getText().substring(0, lblJobGoogleAnalyticsVMArgs.getText().length()-1), txtJobGoogleAnalyticsVMArgs.getText(), "text/bash;charset=cp1252");
					jPanelExpand.setVisible(true);
					jPanelExpand.addWindowListener(new WindowAdapter() {
						@Override
			            public void windowClosed(WindowEvent e) {
							txtJobGoogleAnalyticsVMArgs.setText(jPanelExpand.getContent());					
						}
					});				
				}
			}
		);	
		btnExpandJobGoogleAnalyticsVMArgs.setToolTipText(JiangUtilsV2.messageFormat("31.11"));

		// Expand editor for txtJobTwitterVMArgs.
		WebButton btnExpandJobTwitterVMArgs                 = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpandJobTwitterVMArgs.setFont(JMainWindow.smallFont);
		btnExpandJobTwitterVMArgs.addActionListener(
			new ActionListener() {
		 		
				public void actionPerformed(ActionEvent evt) {
					final JPanelExpand jPanelExpand = new JPanelExpand(lblJobTwitterVMArgs.getText().substring(0, lblJobTwitterVMArgs.getText().length()-1), txtJobTwitterVMArgs.getText(), "text/bash;charset=cp1252");
					jPanelExpand.setVisible(true);
					jPanelExpand.addWindowListener(new WindowAdapter() {
						@Override
			            public void windowClosed(WindowEvent e) {
							txtJobTwitterVMArgs.setText(jPanelExpand.getContent());					
						}
					});				
				}
			}
		);	
		btnExpandJobTwitterVMArgs.setToolTipText(JiangUtilsV2.messageFormat("31.11"));
		
		// Expand editor for txtJobSharePointVMArgs.
		WebButton btnExpandJobSharePointVMArgs                 = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpandJobSharePointVMArgs.setFont(JMainWindow.smallFont);
		btnExpandJobSharePointVMArgs.addActionListener(
			new ActionListener() {
		 		
				public void actionPerformed(ActionEvent evt) {
					final JPanelExpand jPanelExpand = new JPanelExpand(lblJobSharePointVMArgs.getText().substring(0, lblJobSharePointVMArgs.getText().length()-1), txtJobSharePointVMArgs.getText(), "text/bash;charset=cp1252");
					jPanelExpand.setVisible(true);
					jPanelExpand.addWindowListener(new WindowAdapter() {
						@Override
			            public void windowClosed(WindowEvent e) {
							txtJobSharePointVMArgs.setText(jPanelExpand.getContent());					
						}
					});				
				}
			}
		);	
		btnExpandJobSharePointVMArgs.setToolTipText(JiangUtilsV2.messageFormat("31.11"));
		// Expand editor for txtJobCleanupVMArgs.
		WebButton btnExpandJobCleanupVMArgs                 = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpandJobCleanupVMArgs.setFont(JMainWindow.smallFont);
		btnExpandJobCleanupVMArgs.addActionListener(
			new ActionListener() {
		 		
				public void actionPerformed(ActionEvent evt) {
					final JPanelExpand jPanelExpand = new JPanelExpand(lblJobCleanupVMArgs.getText().substring(0, lblJobCleanupVMArgs.getText().length()-1), txtJobCleanupVMArgs.getText(), "text/bash;charset=cp1252");
					jPanelExpand.setVisible(true);
					jPanelExpand.addWindowListener(new WindowAdapter() {
						@Override
			            public void windowClosed(WindowEvent e) {
							txtJobCleanupVMArgs.setText(jPanelExpand.getContent());					
						}
					});				
				}
			}
		);	
		btnExpandJobCleanupVMArgs.setToolTipText(JiangUtilsV2.messageFormat("31.11"));
		// Expand editor for txtJobLoaderVMArgs.
		WebButton btnExpandJobLoaderVMArgs                 = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpandJobLoaderVMArgs.setFont(JMainWindow.smallFont);
		btnExpandJobLoaderVMArgs.addActionListener(
			new ActionListener() {
		 		
				public void actionPerformed(ActionEvent evt) {
					final JPanelExpand jPanelExpand = new JPanelExpand(lblJobLoaderVMArgs.getText().substring(0, lblJobLoaderVMArgs.getText().length()-1), txtJobLoaderVMArgs.getText(), "text/bash;charset=cp1252");
					jPanelExpand.setVisible(true);
					jPanelExpand.addWindowListener(new WindowAdapter() {
						@Override
			            public void windowClosed(WindowEvent e) {
							txtJobLoaderVMArgs.setText(jPanelExpand.getContent());					
						}
					});				
				}
			}
		);	
		btnExpandJobLoaderVMArgs.setToolTipText(JiangUtilsV2.messageFormat("31.11"));
		// Expand editor for txtJobShellVMArgs.
		WebButton btnExpandJobShellVMArgs                 = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpandJobShellVMArgs.setFont(JMainWindow.smallFont);
		btnExpandJobShellVMArgs.addActionListener(
			new ActionListener() {
		 		
				public void actionPerformed(ActionEvent evt) {
					final JPanelExpand jPanelExpand = new JPanelExpand(lblJobShellVMArgs.getText().substring(0, lblJobShellVMArgs.getText().length()-1), txtJobShellVMArgs.getText(), "text/bash;charset=cp1252");
					jPanelExpand.setVisible(true);
					jPanelExpand.addWindowListener(new WindowAdapter() {
						@Override
			            public void windowClosed(WindowEvent e) {
							txtJobShellVMArgs.setText(jPanelExpand.getContent());					
						}
					});				
				}
			}
		);	
		btnExpandJobShellVMArgs.setToolTipText(JiangUtilsV2.messageFormat("31.11"));
		// Expand editor for txtJobSqoopVMArgs.
		WebButton btnExpandJobSqoopVMArgs                 = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpandJobSqoopVMArgs.setFont(JMainWindow.smallFont);
		btnExpandJobSqoopVMArgs.addActionListener(
			new ActionListener() {
		 		
				public void actionPerformed(ActionEvent evt) {
					final JPanelExpand jPanelExpand = new JPanelExpand(lblJobSqoopVMArgs.getText().substring(0, lblJobSqoopVMArgs.getText().length()-1), txtJobSqoopVMArgs.getText(), "text/bash;charset=cp1252");
					jPanelExpand.setVisible(true);
					jPanelExpand.addWindowListener(new WindowAdapter() {
						@Override
			            public void windowClosed(WindowEvent e) {
							txtJobSqoopVMArgs.setText(jPanelExpand.getContent());					
						}
					});				
				}
			}
		);	
		btnExpandJobSqoopVMArgs.setToolTipText(JiangUtilsV2.messageFormat("31.11"));
                
                // Expand editor for txtJobSparkVMArgs.
                WebButton btnExpandJobSparkVMArgs                 = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpandJobSparkVMArgs.setFont(JMainWindow.smallFont);
		btnExpandJobSparkVMArgs.addActionListener(
			new ActionListener() {
		 		
				public void actionPerformed(ActionEvent evt) {
					final JPanelExpand jPanelExpand = new JPanelExpand(lblJobSparkVMArgs.getText().substring(0, lblJobSparkVMArgs.getText().length()-1), txtJobSparkVMArgs.getText(), "text/bash;charset=cp1252");
					jPanelExpand.setVisible(true);
					jPanelExpand.addWindowListener(new WindowAdapter() {
						@Override
			            public void windowClosed(WindowEvent e) {
							txtJobSparkVMArgs.setText(jPanelExpand.getContent());					
						}
					});				
				}
			}
		);	
		btnExpandJobSparkVMArgs.setToolTipText(JiangUtilsV2.messageFormat("31.11"));
		
		// Expand editor for txtJobWebServiceVMArgs.
		WebButton btnExpandJobWebServiceVMArgs                 = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpandJobWebServiceVMArgs.setFont(JMainWindow.smallFont);
		btnExpandJobWebServiceVMArgs.addActionListener(
			new ActionListener() {
		 		
				public void actionPerformed(ActionEvent evt) {
					final JPanelExpand jPanelExpand = new JPanelExpand(lblJobWebServiceVMArgs.getText().substring(0, lblJobWebServiceVMArgs.getText().length()-1), txtJobWebServiceVMArgs.getText(), "text/bash;charset=cp1252");
					jPanelExpand.setVisible(true);
					jPanelExpand.addWindowListener(new WindowAdapter() {
						@Override
			            public void windowClosed(WindowEvent e) {
							txtJobWebServiceVMArgs.setText(jPanelExpand.getContent());					
						}
					});				
				}
			}
		);	
		btnExpandJobWebServiceVMArgs.setToolTipText(JiangUtilsV2.messageFormat("31.11"));
		// Expand editor for txtJobWhatsAppVMArgs.
		WebButton btnExpandJobWhatsAppVMArgs                 = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpandJobWhatsAppVMArgs.setFont(JMainWindow.smallFont);
		btnExpandJobWhatsAppVMArgs.addActionListener(
			new ActionListener() {
		 		
				public void actionPerformed(ActionEvent evt) {
					final JPanelExpand jPanelExpand = new JPanelExpand(lblJobWhatsAppVMArgs.getText().substring(0, lblJobWhatsAppVMArgs.getText().length()-1), txtJobWhatsAppVMArgs.getText(), "text/bash;charset=cp1252");
					jPanelExpand.setVisible(true);
					jPanelExpand.addWindowListener(new WindowAdapter() {
						@Override
			            public void windowClosed(WindowEvent e) {
							txtJobWhatsAppVMArgs.setText(jPanelExpand.getContent());					
						}
					});				
				}
			}
		);	
		btnExpandJobWhatsAppVMArgs.setToolTipText(JiangUtilsV2.messageFormat("31.11"));
		// Expand editor for txtJobMSTeamsVMArgs.
		WebButton btnExpandJobMSTeamsVMArgs                 = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpandJobMSTeamsVMArgs.setFont(JMainWindow.smallFont);
		btnExpandJobMSTeamsVMArgs.addActionListener(
			new ActionListener() {
		 		
				public void actionPerformed(ActionEvent evt) {
					final JPanelExpand jPanelExpand = new JPanelExpand(lblJobMSTeamsVMArgs.getText().substring(0, lblJobMSTeamsVMArgs.getText().length()-1), txtJobMSTeamsVMArgs.getText(), "text/bash;charset=cp1252");
					jPanelExpand.setVisible(true);
					jPanelExpand.addWindowListener(new WindowAdapter() {
						@Override
			            public void windowClosed(WindowEvent e) {
							txtJobMSTeamsVMArgs.setText(jPanelExpand.getContent());					
						}
					});				
				}
			}
		);	
		btnExpandJobMSTeamsVMArgs.setToolTipText(JiangUtilsV2.messageFormat("31.11"));
		// Expand editor for txtJobAlertVMArgs.
		WebButton btnExpandJobAlertVMArgs                 = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpandJobAlertVMArgs.setFont(JMainWindow.smallFont);
		btnExpandJobAlertVMArgs.addActionListener(
			new ActionListener() {
		 		
				public void actionPerformed(ActionEvent evt) {
					final JPanelExpand jPanelExpand = new JPanelExpand(lblJobAlertVMArgs.getText().substring(0, lblJobAlertVMArgs.getText().length()-1), txtJobAlertVMArgs.getText(), "text/bash;charset=cp1252");
					jPanelExpand.setVisible(true);
					jPanelExpand.addWindowListener(new WindowAdapter() {
						@Override
			            public void windowClosed(WindowEvent e) {
							txtJobAlertVMArgs.setText(jPanelExpand.getContent());					
						}
					});				
				}
			}
		);	
		btnExpandJobAlertVMArgs.setToolTipText(JiangUtilsV2.messageFormat("31.11"));
		// Expand editor for txtJobDeployVMArgs.
		WebButton btnExpandJobDeployVMArgs                 = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpandJobDeployVMArgs.setFont(JMainWindow.smallFont);
		btnExpandJobDeployVMArgs.addActionListener(
			new ActionListener() {
		 		
				public void actionPerformed(ActionEvent evt) {
					final JPanelExpand jPanelExpand = new JPanelExpand(lblJobDeployVMArgs.getText().substring(0, lblJobDeployVMArgs.getText().length()-1), txtJobDeployVMArgs.getText(), "text/bash;charset=cp1252");
					jPanelExpand.setVisible(true);
					jPanelExpand.addWindowListener(new WindowAdapter() {
						@Override
			            public void windowClosed(WindowEvent e) {
							txtJobDeployVMArgs.setText(jPanelExpand.getContent());					
						}
					});				
				}
			}
		);	
		btnExpandJobDeployVMArgs.setToolTipText(JiangUtilsV2.messageFormat("31.11"));
		// Expand editor for txtJobBrowserVMArgs.
		WebButton btnExpandJobBrowserVMArgs                 = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpandJobBrowserVMArgs.setFont(JMainWindow.smallFont);
		btnExpandJobBrowserVMArgs.addActionListener(
			new ActionListener() {
		 		
				public void actionPerformed(ActionEvent evt) {
					final JPanelExpand jPanelExpand = new JPanelExpand(lblJobBrowserVMArgs.getText().substring(0, lblJobBrowserVMArgs.getText().length()-1), txtJobBrowserVMArgs.getText(), "text/bash;charset=cp1252");
					jPanelExpand.setVisible(true);
					jPanelExpand.addWindowListener(new WindowAdapter() {
						@Override
			            public void windowClosed(WindowEvent e) {
							txtJobBrowserVMArgs.setText(jPanelExpand.getContent());					
						}
					});				
				}
			}
		);	
		btnExpandJobBrowserVMArgs.setToolTipText(JiangUtilsV2.messageFormat("31.11"));
		// Expand editor for txtJobOSCommandVMArgs.
		WebButton btnExpandJobOSCommandVMArgs                 = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpandJobOSCommandVMArgs.setFont(JMainWindow.smallFont);
		btnExpandJobOSCommandVMArgs.addActionListener(
			new ActionListener() {
		 		
				public void actionPerformed(ActionEvent evt) {
					final JPanelExpand jPanelExpand = new JPanelExpand(lblJobOSCommandVMArgs.getText().substring(0, lblJobOSCommandVMArgs.getText().length()-1), txtJobOSCommandVMArgs.getText(), "text/bash;charset=cp1252");
					jPanelExpand.setVisible(true);
					jPanelExpand.addWindowListener(new WindowAdapter() {
						@Override
			            public void windowClosed(WindowEvent e) {
							txtJobOSCommandVMArgs.setText(jPanelExpand.getContent());					
						}
					});				
				}
			}
		);	
		btnExpandJobOSCommandVMArgs.setToolTipText(JiangUtilsV2.messageFormat("31.11"));
		// Expand editor for txtJobRestAPIVMArgs.
		WebButton btnExpandJobRestAPIVMArgs                 = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpandJobRestAPIVMArgs.setFont(JMainWindow.smallFont);
		btnExpandJobRestAPIVMArgs.addActionListener(
			new ActionListener() {
		 		
				public void actionPerformed(ActionEvent evt) {
					final JPanelExpand jPanelExpand = new JPanelExpand(lblJobRestAPIVMArgs.getText().substring(0, lblJobRestAPIVMArgs.getText().length()-1), txtJobRestAPIVMArgs.getText(), "text/bash;charset=cp1252");
					jPanelExpand.setVisible(true);
					jPanelExpand.addWindowListener(new WindowAdapter() {
						@Override
			            public void windowClosed(WindowEvent e) {
							txtJobRestAPIVMArgs.setText(jPanelExpand.getContent());					
						}
					});				
				}
			}
		);	
		btnExpandJobRestAPIVMArgs.setToolTipText(JiangUtilsV2.messageFormat("31.11"));

		// Expand editor for txtJobNodeVMArgs.
		WebButton btnExpandJobNodeVMArgs                 = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpandJobNodeVMArgs.setFont(JMainWindow.smallFont);
		btnExpandJobNodeVMArgs.addActionListener(
			new ActionListener() {
		 		
				public void actionPerformed(ActionEvent evt) {
					final JPanelExpand jPanelExpand = new JPanelExpand(lblJobNodeVMArgs.getText().substring(0, lblJobNodeVMArgs.getText().length()-1), txtJobNodeVMArgs.getText(), "text/bash;charset=cp1252");
					jPanelExpand.setVisible(true);
					jPanelExpand.addWindowListener(new WindowAdapter() {
						@Override
			            public void windowClosed(WindowEvent e) {
							txtJobNodeVMArgs.setText(jPanelExpand.getContent());					
						}
					});				
				}
			}
		);	
		btnExpandJobNodeVMArgs.setToolTipText(JiangUtilsV2.messageFormat("31.11"));

		// Expand editor for txtShowYarnLogsVMArgs.
		WebButton btnExpandShowYarnLogsVMArgs                 = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpandShowYarnLogsVMArgs.setFont(JMainWindow.smallFont);
		btnExpandShowYarnLogsVMArgs.addActionListener(
			new ActionListener() {
		 		
				public void actionPerformed(ActionEvent evt) {
					final JPanelExpand jPanelExpand = new JPanelExpand(lblShowYarnLogsVMArgs.getText().substring(0, lblShowYarnLogsVMArgs.getText().length()-1), txtShowYarnLogsVMArgs.getText(), "text/bash;charset=cp1252");
					jPanelExpand.setVisible(true);
					jPanelExpand.addWindowListener(new WindowAdapter() {
						@Override
			            public void windowClosed(WindowEvent e) {
							txtShowYarnLogsVMArgs.setText(jPanelExpand.getContent());					
						}
					});				
				}
			}
		);	
		btnExpandShowYarnLogsVMArgs.setToolTipText(JiangUtilsV2.messageFormat("31.11"));

		// Expand editor for txtKillYarnAppVMArgs.
		WebButton btnExpandKillYarnAppVMArgs                 = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpandKillYarnAppVMArgs.setFont(JMainWindow.smallFont);
		btnExpandKillYarnAppVMArgs.addActionListener(
			new ActionListener() {
		 		
				public void actionPerformed(ActionEvent evt) {
					final JPanelExpand jPanelExpand = new JPanelExpand(lblKillYarnAppVMArgs.getText().substring(0, lblKillYarnAppVMArgs.getText().length()-1), txtKillYarnAppVMArgs.getText(), "text/bash;charset=cp1252");
					jPanelExpand.setVisible(true);
					jPanelExpand.addWindowListener(new WindowAdapter() {
						@Override
			            public void windowClosed(WindowEvent e) {
							txtKillYarnAppVMArgs.setText(jPanelExpand.getContent());					
						}
					});				
				}
			}
		);	
		btnExpandKillYarnAppVMArgs.setToolTipText(JiangUtilsV2.messageFormat("31.11"));
		
		// Expand editor for txtJobDefaultVMArgs, the last of the argument rows.
		WebButton btnExpandJobDefaultVMArgs                 = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpandJobDefaultVMArgs.setFont(JMainWindow.smallFont);
		btnExpandJobDefaultVMArgs.addActionListener(
			new ActionListener() {
		 		
				public void actionPerformed(ActionEvent evt) {
					final JPanelExpand jPanelExpand = new JPanelExpand(lblJobDefaultVMArgs.getText().substring(0, lblJobDefaultVMArgs.getText().length()-1), txtJobDefaultVMArgs.getText(), "text/bash;charset=cp1252");
					jPanelExpand.setVisible(true);
					jPanelExpand.addWindowListener(new WindowAdapter() {
						@Override
			            public void windowClosed(WindowEvent e) {
							txtJobDefaultVMArgs.setText(jPanelExpand.getContent());					
						}
					});				
				}
			}
		);	
		btnExpandJobDefaultVMArgs.setToolTipText(JiangUtilsV2.messageFormat("31.11"));
		
		// Reveals the SMTP password by passing the password field's text to a message dialog.
		WebButton btnShowSMTPPassword	                      	= new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.revealIcon))));
		btnShowSMTPPassword.setFont(JMainWindow.smallFont);
		btnShowSMTPPassword.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent evt) {	
						final WebTextField selectableJLabel = new WebTextField(txtSMTPServerPassword.getText());
			            selectableJLabel.setEditable(false);           
			            selectableJLabel.setBorder(null);
			            selectableJLabel.setForeground( UIManager.getColor("Label.foreground") );
			            selectableJLabel.setFont(      UIManager.getFont("Label.font"));
						JiangUtils.showMessageDialog(null, selectableJLabel.getText());
					}
				}
		);
		
		// Reveals the metadata password the same way.
		WebButton btnShowServerMetadataPassword                 = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.revealIcon))));
		btnShowServerMetadataPassword.setFont(JMainWindow.smallFont);
		btnShowServerMetadataPassword.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent evt) {		
						final WebTextField selectableJLabel = new WebTextField(txtServerMetadataPassword.getText());
			            selectableJLabel.setEditable(false);           
			            selectableJLabel.setBorder(null);
			            selectableJLabel.setForeground( UIManager.getColor("Label.foreground") );
			            selectableJLabel.setFont(      UIManager.getFont("Label.font"));
						JiangUtils.showMessageDialog(null, selectableJLabel.getText());
					}
				}
		);
		
		// Reveals the web key password the same way.
		WebButton btnShowServerWebKeyPassword                 = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.revealIcon))));
		btnShowServerWebKeyPassword.setFont(JMainWindow.smallFont);
		btnShowServerWebKeyPassword.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent evt) {		
						final WebTextField selectableJLabel = new WebTextField(txtServerJETLWebKeyPassword.getText());
			            selectableJLabel.setEditable(false);           
			            selectableJLabel.setBorder(null);
			            selectableJLabel.setForeground( UIManager.getColor("Label.foreground") );
			            selectableJLabel.setFont(      UIManager.getFont("Label.font"));
						JiangUtils.showMessageDialog(null, selectableJLabel.getText());
					}
				}
		);
		
		// Closes without saving: removes the content from the tool window manager and disposes the
		// frame. Edits made in the form are discarded.
		WebButton btnCancelar                 	= new WebButton(JiangUtilsV2.messageFormat("2.17"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.cancelIcon))));		
		btnCancelar.setFont(JMainWindow.smallFont);
		btnCancelar.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent evt) {		
						contentManager.removeContent(content);					    			
						dispose();						
					}
				}
		);
		
        // Two-column layout: all captions in one leading-aligned column, a fixed 47-pixel gap,
        // then all inputs in a second column. Most inputs have preferred widths of 40, 53, 60,
        // 120, 200, 240, 400 or 565 pixels. Save and Cancel sit under txtUpdateURL, aligned to its
        // trailing edge.
        GroupLayout gl_panelPreferencias = new GroupLayout(panelPreference);
        gl_panelPreferencias.setHorizontalGroup(
            gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(gl_panelPreferencias.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(gl_panelPreferencias.createSequentialGroup()
                            .addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(lblUpdateURL)
								.addComponent(lblCheckUpdateOnStart)								
								.addComponent(lblSMTPServer)
								.addComponent(lblSMTPServerPort)
								.addComponent(lblSMTPServerUser)
								.addComponent(lblSMTPServerPassword)
								.addComponent(lblRefreshMinuteHour)
								.addComponent(lblBypassJobDisabledConnection)
								.addComponent(lblMaxParallelJobs)
								.addComponent(lblIntervalSecondsSystemMonitorCollection)
								.addComponent(lblKeepSystemMonitorHistoryDays)
								.addComponent(lblProxyServer)
								.addComponent(lblProxyServerPort)
								.addComponent(lblProxyUser)
								.addComponent(lblProxyPassword)								
								.addComponent(lblOracleSQLLoader)
								.addComponent(lblAutoScheduleAfterRefresh)
								.addComponent(lblRefreshWarningMail)
								.addComponent(lblRefreshMail)
								.addComponent(lblRefreshWarningSMS)
								.addComponent(lblRefreshSMS)
								.addComponent(lblURLSMS)
								.addComponent(lblRestartJobAfterRefresh)
								.addComponent(lblIntervalHourGarbageCollection)
								.addComponent(lblKeepLogDays)
								.addComponent(lblKeepLogDetailDays)
								.addComponent(lblKeepBackupDays)
                                                                .addComponent(lblKeepLogAtLeastExecutions)
								.addComponent(lblKeepModificationsHistoryDays)
								.addComponent(lblKeepAtLeastModificationInHistory)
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
								.addComponent(lblJobOSCommandVMArgs)														
								.addComponent(lblKillYarnAppVMArgs)														
								.addComponent(lblJobDefaultVMArgs)														
								)
                            .addGap(47)
                            .addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(cmbCheckUpdateOnStart, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtSMTPServer, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 240, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(txtSparkSubmitDefault, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 400, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtSparkSubmit2, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 400, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(txtSparkSubmit3, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 400, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtSMTPServerPort, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtSMTPServerUser, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 240, GroupLayout.PREFERRED_SIZE)
								.addGroup(gl_panelPreferencias.createSequentialGroup()
									.addComponent(txtSMTPServerPassword, GroupLayout.PREFERRED_SIZE, 240, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(btnShowSMTPPassword))
								.addComponent(txtRefreshMinuteHour, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtProxyServer, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 240, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtProxyServerPort, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtProxyUser, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 240, GroupLayout.PREFERRED_SIZE)								
                                                                .addGroup(gl_panelPreferencias.createSequentialGroup()
									.addComponent(txtProxyPassword, 0, 240, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(btnShowPassword))								
                                                                .addGroup(gl_panelPreferencias.createSequentialGroup()
									.addComponent(txtOracleSQLLoader, 0, 400, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(btnOracleSQLLoaderFolder))
								.addComponent(cmbAutoScheduleAfterRefresh, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
								.addComponent(cmbBypassJobDisabledConnection, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
								.addComponent(spnMaxParallelJobs, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 53, GroupLayout.PREFERRED_SIZE)
								.addComponent(spnIntervalSecondsSystemMonitorCollection, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 53, GroupLayout.PREFERRED_SIZE)
								.addComponent(spnKeepSystemMonitorHistoryDays, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 53, GroupLayout.PREFERRED_SIZE)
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
								.addComponent(spnKeepModificationsHistoryDays, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 53, GroupLayout.PREFERRED_SIZE)								
								.addComponent(spnKeepAtLeastModificationInHistory, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 53, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtDefaultMailSender, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 400, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtServerName, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 400, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtServerMetadataStringConnection, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 400, GroupLayout.PREFERRED_SIZE)
								.addComponent(cmbServerMetadataDriverClass, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtServerMetadataUser, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 240, GroupLayout.PREFERRED_SIZE)
								.addComponent(cmbServerJETLWebAuthType, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtServerJETLWebWAExternalURL, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 240, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtServerJETLWebLoginURL, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtServerJETLWebAccessManagerOauthLoginExternalURL, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtServerJETLWebAccessManagerOauthClientID, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 240, GroupLayout.PREFERRED_SIZE)
								.addGroup(gl_panelPreferencias.createSequentialGroup()
										.addComponent(txtServerJETLWebAccessManagerOauthClientSecret, 0, 240, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnShowAccessManagerOauthClientSecret))
								.addComponent(txtServerJETLWebAccessManagerOauthLogoutExternalURL, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)						
								.addComponent(txtRefreshWhatsApp, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
								.addComponent(cmbDefaultWhatsAppType, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtDefaultWhatsAppNumberGroupCreator, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
								.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.TRAILING, false)									
									.addGroup(gl_panelPreferencias.createSequentialGroup()
										.addComponent(cmbDefaultWhatsAppConnection, 0, 250, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnReloadWhatsAppConnection))
									)	
								.addComponent(txtRefreshMSTeams, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
								.addComponent(cmbDefaultMSTeamsType, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
								.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.TRAILING, false)									
										.addGroup(gl_panelPreferencias.createSequentialGroup()
											.addComponent(cmbDefaultMSTeamsConnection, 0, 250, GroupLayout.PREFERRED_SIZE)
											.addPreferredGap(ComponentPlacement.RELATED)
											.addComponent(btnReloadMSTeamsConnection))
										)
								.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.TRAILING, false)									
										.addGroup(gl_panelPreferencias.createSequentialGroup()
											.addComponent(txtDefaultMSTeamsChatId, 0, 565, GroupLayout.PREFERRED_SIZE)
											.addPreferredGap(ComponentPlacement.RELATED)
											.addComponent(btnReloadMSTeamsChatId))
										)	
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
									.addComponent(txtUpdateURL, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)	
									.addGroup(gl_panelPreferencias.createSequentialGroup()
										.addComponent(btnSalvar)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnCancelar)
									)
								)
							)))
							.addContainerGap(37, Short.MAX_VALUE))
        );
        // Makes Save and Cancel the same width, whichever caption is longer.
        gl_panelPreferencias.linkSize(SwingConstants.HORIZONTAL, new Component[] {btnSalvar, btnCancelar});
        // Vertical order of the rows, one parallel group per row separated by related gaps. Rows
        // holding combos use CENTER alignment and text rows use BASELINE. The vertical order
        // differs from the horizontal listing, and both orders must name every component so
        // GroupLayout can place it.
        gl_panelPreferencias.setVerticalGroup(
        	gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(gl_panelPreferencias.createSequentialGroup()
                    	.addGap(21)
                    	.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    			.addComponent(lblUpdateURL)
                    			.addComponent(txtUpdateURL, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    	.addPreferredGap(ComponentPlacement.RELATED)
                    	.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.CENTER)
                    			.addComponent(lblCheckUpdateOnStart)
                    			.addComponent(cmbCheckUpdateOnStart, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))						
						.addPreferredGap(ComponentPlacement.RELATED)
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
                            .addComponent(txtSMTPServerPassword, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(btnShowSMTPPassword))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(lblRefreshMinuteHour)
                            .addComponent(txtRefreshMinuteHour, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(lblProxyServer)
                            .addComponent(txtProxyServer, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(lblProxyServerPort)
                            .addComponent(txtProxyServerPort, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(lblProxyUser)										
                            .addComponent(txtProxyUser, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(lblProxyPassword)										
                            .addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(txtProxyPassword)
								.addComponent(btnShowPassword)))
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
								.addComponent(lblRefreshWhatsApp)
								.addComponent(txtRefreshWhatsApp, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))	
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.CENTER)
								.addComponent(lblDefaultWhatsAppConnection)
								.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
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
	                            .addComponent(lblRefreshSMS)
	                            .addComponent(txtRefreshSMS, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))                       
						.addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(lblURLSMS)
                            .addComponent(txtURLSMS, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))                            
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.CENTER)
								.addComponent(lblRestartJobAfterRefresh)
								.addComponent(cmbRestartJobAfterRefresh, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.RELATED)
	                    .addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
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
                				.addComponent(btnTabCmdFolder))
                        )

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
						.addGroup(gl_panelPreferencias.createParallelGroup(GroupLayout.Alignment.BASELINE)
	                            .addComponent(lblServerJETLWebProtocol)
	                            .addComponent(cmbServerJETLWebProtocol, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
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
        // The layout is attached to the local panel only after both groups are defined; the scroll
        // pane created earlier already wraps this panel.
        panelPreference.setLayout(gl_panelPreferencias);
        
        // The tool window manager hosts the form as a content; it shares the small font with the
        // form.
        final MyDoggyToolWindowManager myDoggyToolWindowManager = new MyDoggyToolWindowManager();
        myDoggyToolWindowManager.setFont(JMainWindow.smallFont);
        ToolWindowManager toolWindowManager = myDoggyToolWindowManager;
        
        // building the groups adds the tool window manager to the content pane
        GroupLayout groupLayout = new GroupLayout(getContentPane());
        // The manager fills the frame's content pane horizontally from a minimum of its default
        // size with a preferred width of 613, and grows without limit.
        groupLayout.setHorizontalGroup(
            groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(myDoggyToolWindowManager, GroupLayout.DEFAULT_SIZE, 613, Short.MAX_VALUE)
        );
        groupLayout.setVerticalGroup(
            groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(groupLayout.createSequentialGroup()
                    .addComponent(myDoggyToolWindowManager, GroupLayout.DEFAULT_SIZE, 337, Short.MAX_VALUE))
        );
        // The content manager is kept in a field so Save and Cancel can remove the content later.
        contentManager = toolWindowManager.getContentManager();
        content = null;
        

		// When the manager already has content, the form is placed through a MultiSplitConstraint
		// relative to the first content; otherwise it is added plainly with the same title,
		// tooltip and settings icon.
		if(contentManager.getContents().length>0){
            content = contentManager.addContent(JiangUtilsV2.messageFormat("20.46"), JiangUtilsV2.messageFormat("20.46"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.settingsIcon))), scrollPanePreference, null, new MultiSplitConstraint(contentManager.getContent(0),0));
        }else{
            content = contentManager.addContent(JiangUtilsV2.messageFormat("20.46"), JiangUtilsV2.messageFormat("20.46"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.settingsIcon))), scrollPanePreference);
        }
		// Both reloads start only now, after the combos and contentManager exist. They run as
		// separate workers and each shows jLoading, so they may overlap.
		reloadConnectionWhatsApp();
		reloadConnectionMSTeams();
		// Applies shared content-manager UI settings from JiangUtils to this manager and its
		// content.
		JiangUtils.setupContentManagerUI(toolWindowManager, content);
		// Selects the new content so the form is the visible one.
		content.setSelected(true);
        
	}
	
	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// Stand-alone launcher for the window. Construction still needs JiangETLMultiServer's
		// static connection map and home directory to be set up, since the constructor reads them.
		try {
			JServerPreferences dialog = new JServerPreferences();
			// Sets the same dispose-on-close behaviour the constructor already sets, then shows
			// the frame.
			dialog.setDefaultCloseOperation(WebFrame.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			// Any construction failure is only printed to standard error.
			e.printStackTrace();
		}
	}
	

    /**
     * Returns true when the text parses as a 24-hour HH:mm time. Leniency is off, so 24:00 and
     * 12:60 fail. DateFormat.parse(String) needs only the start of the text to match, so "12:30"
     * followed by extra text also passes.
     */
    public boolean checkValidRefreshMinutehour(String strRefreshMinuteHour) {
        boolean blnValidMinuteHour = false;
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
        dateFormat.setLenient(false);
        try {
            dateFormat.parse(strRefreshMinuteHour);
            blnValidMinuteHour = true;
        } catch (ParseException e) {
            blnValidMinuteHour = false;
        }
        return blnValidMinuteHour;
    }

    /**
     * Rebuilds the default-connection combo on a background worker: it clears the model, adds a
     * blank item with value "0", adds one item per matching connection row, and selects the row
     * whose id equals strDefaultWhatsAppConnectionTmp. If the connection cannot be opened, the
     * later query and close steps fail inside their own try blocks and are logged, leaving only
     * the blank item.
     */
    public void reloadConnectionWhatsApp() {
        // Set to running
        blnReloadConnectionRunning = true;
        SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {

            @Override
            public Void doInBackground() {

                // Conecta ao banco do ETL Server para carregar o combo
                Connection connSQLConnection = null;

                // Connection failures are logged and leave connSQLConnection null; the next try
                // block then fails at createStatement and is logged too.
                try {
                    Class.forName(JiangETLMultiServer.mapConnection.get("driver-class"));
                    connSQLConnection = DriverManager.getConnection(JiangETLMultiServer.mapConnection.get("string-conexao"),
                            JiangETLMultiServer.mapConnection.get("usuario"),
                            JiangETLMultiServer.mapConnection.get("senha"));
                    connSQLConnection.setAutoCommit(false);
                } catch (Exception ex) {
                    logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
                }

                // Works on the combo's existing model, which is a DefaultComboBoxModel for a combo
                // built with no arguments; removing all elements first keeps repeated reloads from
                // duplicating rows.
                DefaultComboBoxModel<JiangComboItem> modelConnection = (DefaultComboBoxModel<JiangComboItem>) cmbDefaultWhatsAppConnection.getModel();
                modelConnection.removeAllElements();

                //Add a blank item in the first position
                modelConnection.addElement(new JiangComboItem("", "0"));

                try {
                    // Create obj Statement for runs de SQL
                    Statement stmt = connSQLConnection.createStatement();

                    // SQL String
                    String strSQL = "SELECT CONNECTION_ID, CONNECTION_NAME, B.SHDESC CONNECTION_TYPE FROM JETL_T_CONNECTION A INNER JOIN JETL_R_CONNECTION_TYPE B ON A.CONNECTION_TYPE_ID = B.CONNECTION_TYPE_ID WHERE B.SHDESC = 'WHATSAPP' ORDER BY CONNECTION_NAME";

                    // Obj ResultSet
                    ResultSet rsConexao = stmt.executeQuery(strSQL);

                    // Rows come ordered by CONNECTION_NAME. An item is selected when the stored
                    // default id parsed with Integer.valueOf equals CONNECTION_ID; for example,
                    // stored "12" selects the row with id 12. Otherwise the blank item, selected
                    // automatically when it was added to the empty model, stays selected.
                    while (rsConexao.next()) {
                        JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("CONNECTION_NAME"),
                                rsConexao.getString("CONNECTION_ID"));
                        modelConnection.addElement(tmpItem);
                        // Select stored Default WhatsApp Connection
                        if (Integer.valueOf(strDefaultWhatsAppConnectionTmp).intValue() == rsConexao.getInt("CONNECTION_ID")) {
                            modelConnection.setSelectedItem(tmpItem);
                        }
                    }

                    // Free structures close connection
                    // Result set
                    rsConexao.close();
                    rsConexao = null;
                    // Statement
                    stmt.close();
                    stmt = null;
                } catch (Exception ex) {
                    logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
                }

                // Set generated model
                cmbDefaultWhatsAppConnection.setModel(modelConnection);

                // Closing is in its own try block so a null or already-broken connection is only
                // logged and the worker still returns normally.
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
                // Hides the progress window and clears the shared running flag, whatever happened
                // in doInBackground.
                jLoading.setVisible(false);
                blnReloadConnectionRunning = false;
            }
        };
        // Start the worker and show the load window
        worker.execute();
        // The progress window is shown after the worker starts; done() later hides it on the event
        // dispatch thread.
        jLoading.setVisible(true);
    }

    /**
     * Same rebuild as reloadConnectionWhatsApp, but for cmbDefaultMSTeamsConnection. It lists the
     * connections of the MS-GRAPH type and preselects the row whose id equals
     * strDefaultMSTeamsConnectionTmp.
     */
    public void reloadConnectionMSTeams() {
        // Set to running
        blnReloadConnectionRunning = true;
        SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {

            @Override
            public Void doInBackground() {

                // Conecta ao banco do ETL Server para carregar o combo
                Connection connSQLConnection = null;

                try {
                    Class.forName(JiangETLMultiServer.mapConnection.get("driver-class"));
                    connSQLConnection = DriverManager.getConnection(JiangETLMultiServer.mapConnection.get("string-conexao"),
                            JiangETLMultiServer.mapConnection.get("usuario"),
                            JiangETLMultiServer.mapConnection.get("senha"));
                    connSQLConnection.setAutoCommit(false);
                } catch (Exception ex) {
                    logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
                }

                // Clears the existing model before the blank item is added, so clicking the reload
                // button repeatedly does not stack duplicate rows.
                DefaultComboBoxModel<JiangComboItem> modelConnection = (DefaultComboBoxModel<JiangComboItem>) cmbDefaultMSTeamsConnection.getModel();
                modelConnection.removeAllElements();

                //Add a blank item in the first position
                modelConnection.addElement(new JiangComboItem("", "0"));

                try {
                    // Create obj Statement for runs de SQL
                    Statement stmt = connSQLConnection.createStatement();

                    // SQL String
                    String strSQL = "SELECT CONNECTION_ID, CONNECTION_NAME, B.SHDESC CONNECTION_TYPE FROM JETL_T_CONNECTION A INNER JOIN JETL_R_CONNECTION_TYPE B ON A.CONNECTION_TYPE_ID = B.CONNECTION_TYPE_ID WHERE B.SHDESC = 'MS-GRAPH' ORDER BY CONNECTION_NAME";

                    // Obj ResultSet
                    ResultSet rsConexao = stmt.executeQuery(strSQL);

                    // The stored id is parsed with Integer.valueOf on every row; it holds "0" or
                    // digits because load and Save both turn empty values into "0".
                    while (rsConexao.next()) {
                        JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("CONNECTION_NAME"),
                                rsConexao.getString("CONNECTION_ID"));
                        modelConnection.addElement(tmpItem);
                        // Select stored Default MS Teams Connection
                        if (Integer.valueOf(strDefaultMSTeamsConnectionTmp).intValue() == rsConexao.getInt("CONNECTION_ID")) {
                            modelConnection.setSelectedItem(tmpItem);
                        }
                    }

                    // Free structures close connection
                    // Result set
                    rsConexao.close();
                    rsConexao = null;
                    // Statement
                    stmt.close();
                    stmt = null;
                } catch (Exception ex) {
                    logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
                }

                // Set generated model
                cmbDefaultMSTeamsConnection.setModel(modelConnection);

                // Closing is in its own try block, as in the other reload, so a failed open is
                // only logged here as well.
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
                // Clears the shared running flag, so it turns false even while the other reload
                // may still be running.
                jLoading.setVisible(false);
                blnReloadConnectionRunning = false;
            }
        };
        // Start the worker and show the load window
        worker.execute();
        // Shows the progress window after the worker has started; done() hides it again.
        jLoading.setVisible(true);
    }

}
