/*
 * Swing form for one job record of the scheduler repository. The constructor reads the job, or one
 * history version, with its conditions and reference lists over a single connection. It builds
 * every field and lays them out as rows tagged with job types, then opens them in a tab of the
 * tool window manager. SwingWorkers later refill the group, connection, command and JVM-settings
 * values, and the list workers preselect the item whose id matches the loaded *Tmp fields, so
 * those fields must hold the record's values before a reload starts. The selected job type's key
 * decides which rows show, which command table is read and which config entry supplies JVM
 * settings. saveJob and deleteJob write through JiangUtils, then notify JMainWindow.multiClient
 * and the navigation tree.
 */
package com.alnora.etl.client.desktop.common;

import com.alee.laf.button.WebButton;
import com.alee.laf.combobox.WebComboBox;
import com.alee.laf.label.WebLabel;
import com.alee.laf.list.WebList;
import com.alee.laf.optionpane.WebOptionPane;
import com.alee.laf.panel.WebPanel;
import com.alee.laf.scroll.WebScrollPane;
import com.alee.laf.spinner.WebSpinner;
import com.alee.laf.text.WebEditorPane;
import com.alee.laf.text.WebTextField;
import com.alnora.etl.common.JiangConstants;
import com.alnora.etl.common.JiangUtilsV2;
import com.alnora.etl.common.Logger;
import com.alnora.etl.common.SleepUtils;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.text.JTextComponent;

import org.noos.xing.mydoggy.Content;
import org.noos.xing.mydoggy.ContentManager;
import org.noos.xing.mydoggy.ToolWindowManager;

/**
 * Job editing panel: setters that select the job group, type and command entries
 * in their combo boxes, and a helper that adds a job condition.
 * Fills its combo boxes from the repository database, each load
 * running in a SwingWorker while the shared loading indicator is shown.
 * The constructor builds the form in its own tab and saves, copies and deletes the job.
 * Classes in the same
 * package read and write these fields directly, so renaming a field or changing its type affects
 * them.
 */
public class PanelJob {

	/**
	 * One label per form row, each built by JiangUtils.formLabel from a message key and paired
	 * with its field in lstJobRows; the pairing, not the field order here, decides where it
	 * appears.
	 */
	WebLabel lblID;
	WebLabel lblJobName;
	WebLabel lblJobGroup;
	WebLabel lblJobType;
	WebLabel lblSchedule;
	WebLabel lblJobCondition;
	WebLabel lblConnection;
	WebLabel lblConnectionShell;
	WebLabel lblJobEnable;
	WebLabel lblCommand;
	WebLabel lblJobTimeoutMinutes;	
	WebLabel lblJobTimeoutIdleMinutes;
	WebLabel lblRetryAttempts;
	WebLabel lblRetryIntervalMinutes;
	WebLabel lblKeepRunningRefresh;
	WebLabel lblFlgErrorExpected;	
	WebLabel lblParm1;
	WebLabel lblParm2;
	WebLabel lblParm3;
	WebLabel lblParm4;
	WebLabel lblParm5;
	WebLabel lblParm6;
	WebLabel lblParm7;
	WebLabel lblParm8;	
	WebLabel lblCreatedBy;
	WebLabel lblCreatedDate;
	WebLabel lblModifiedBy;
	WebLabel lblModifiedDate;
	WebLabel lblComments;
	WebLabel lblJVMSettings;
	WebLabel lblDataLakeZoneType;
	WebLabel lblPriority;
	WebLabel lblNode;
	WebLabel lblImportance;
	/**
	 * Filled from intJobId before a copy resets that id to 0, so a copied job still shows the
	 * source job's id here; the field is read-only and saveJob never reads it.
	 */
	WebTextField txtID;
	WebTextField txtJobName;
	WebTextField txtSchedule;
	WebTextField txtShellCommand;
	WebTextField txtParm1;
	WebTextField txtParm2;
	WebTextField txtParm3;
	WebTextField txtParm4;
	WebTextField txtParm5;
	WebTextField txtParm6;
	WebTextField txtParm7;
	WebTextField txtParm8;	
	WebTextField txtCreatedBy;
	WebTextField txtCreatedDate;
	WebTextField txtModifiedBy;
	WebTextField txtModifiedDate;
	WebTextField txtJVMSettings;
	/**
	 * Items carry the group description as key and the JOB_GROUP_ID as value; saveJob parses the
	 * value as an int, while setJobGroup matches on the key.
	 */
	WebComboBox cmbJobGroup;
	/**
	 * The key of the selected item decides which command combo reloadCommand refills. It must
	 * match one of the literal keys tested in its worker's done() exactly, case included.
	 */
	WebComboBox cmbJobType;
	/**
	 * These three combos, like cmbJobType, are filled only once in the constructor through
	 * loadReferenceCombo, and no reload button refreshes them; their blank item has value "0",
	 * which selectedId turns into the stored 0.
	 */
	WebComboBox cmbDataLakeZoneType;
	WebComboBox cmbNode;
	WebComboBox cmbImportance;
	/**
	 * Read by saveJob for every type except SHELL; reloadConnection replaces its whole model, with
	 * a blank item of value "0" that is stored as connection 0.
	 */
	WebComboBox cmbConnection;
	/**
	 * Used instead of cmbConnection when the type is SHELL; both combos preselect the same
	 * intConnectionIdTmp because the record has a single CONNECTION_ID column.
	 */
	WebComboBox cmbConnectionShell;			
	//Command
	WebComboBox cmbETLCommand;
	WebComboBox cmbExportCommand;
	WebComboBox cmbTransmissionCommand;
	WebComboBox cmbMailCommand;
	WebComboBox cmbLoaderCommand;
	WebComboBox cmbSMSCommand;
	WebComboBox cmbRebuildIndexCommand;
	WebComboBox cmbTableauCommand;
	WebComboBox cmbGoogleAnalyticsCommand;
	WebComboBox cmbTwitterCommand;
	WebComboBox cmbSharePointCommand;
	WebComboBox cmbCleanupCommand;
	WebComboBox cmbSqoopCommand;
	WebComboBox cmbWebserviceCommand;
	WebComboBox cmbWhatsAppCommand;
	WebComboBox cmbSparkCommand;
	WebComboBox cmbBrowserCommand;
	WebComboBox cmbMSTeamsCommand;
	WebComboBox cmbDeployCommand;
	WebComboBox cmbOSCommand;
	WebComboBox cmbRestAPICommand;
	WebComboBox cmbAlertCommand;	
	/**
	 * Displays listmodel directly, so anything added to or removed from the model shows here at
	 * once; multiple selection feeds the remove button.
	 */
	WebList listJobCondition;
	/**
	 * For SQL jobs the COMMAND column holds this editor's text itself rather than an id of a
	 * stored command.
	 */
	WebEditorPane txtSQLCommand;
	WebEditorPane txtComments;
	/**
	 * Built with the values S and N; saveJob stores the selected item's value as it is, and the
	 * tree node's enabled state is true only for S.
	 */
	WebComboBox cmbJobEnable;	
	WebComboBox cmbKeepRunningRefresh;	
	WebComboBox cmbFlgErrorExpected;	
	//Spinner
	WebSpinner spnRetryAttempts;		
	WebSpinner spnRetryIntervalMinutes;	
	WebSpinner spnJobTimeoutMinutes;
	WebSpinner spnJobTimeoutIdleMinutes;
	WebSpinner spnPriority;
	WebScrollPane scrollJobCondition;
	WebScrollPane scrollJobCommand;		
	WebScrollPane  scrollComments;
	/**
	 * Opens txtComments in the larger editor window; the JVM and SQL expand buttons are built the
	 * same way through newExpandButton.
	 */
	WebButton btnExpand;
	WebButton btnExpandCommand;
	WebButton btnExpandJVMSettings;	
	WebButton btnReloadConnectionShell;
	WebButton btnReloadConnection;
	WebButton btnReloadJobGroup;
	WebButton btnReloadCommandETL;
	/**
	 * Every properties button shares one listener that picks the editor from the selected job
	 * type, not from the row the button sits in.
	 */
	WebButton btnPropriedadesETL;
	WebButton btnReloadCommandExport;
	WebButton btnPropriedadesExport;	
	WebButton btnReloadCommandTransmission;
	WebButton btnPropriedadesTransmission;
	WebButton btnReloadCommandMail;
	WebButton btnPropriedadesMail;	
	WebButton btnReloadCommandLoader;
	WebButton btnPropriedadesLoader;
	WebButton btnReloadCommandSMS;
	WebButton btnPropriedadesSMS;
	WebButton btnReloadCommandRebuildIndex;
	WebButton btnPropriedadesRebuildIndex;	
	WebButton btnReloadCommandTableau;
	WebButton btnPropriedadesTableau;
	WebButton btnReloadCommandGoogleAnalytics;
	WebButton btnPropriedadesGoogleAnalytics;
	WebButton btnReloadCommandTwitter;
	WebButton btnPropriedadesTwitter;
	WebButton btnReloadCommandSharePoint;
	WebButton btnPropriedadesSharePoint;
	WebButton btnReloadCommandCleanup;	
	WebButton btnPropriedadesCleanup;
	WebButton btnReloadCommandSqoop;
	/**
	 * Replaces the JVM settings text with the configured default for the selected type, but only
	 * when a config row exists for it.
	 */
	WebButton btnReloadDefaultJVMSettings;	
	WebButton btnPropriedadesSqoop;
	WebButton btnReloadCommandWebservice;
	WebButton btnPropriedadesWebservice;
	WebButton btnReloadCommandWhatsApp;
	WebButton btnPropriedadesWhatsApp;
	WebButton btnReloadCommandSpark;
	WebButton btnPropriedadesSpark;	
	WebButton btnReloadCommandBrowser;
	WebButton btnPropriedadesBrowser;	
	WebButton btnReloadCommandMSTeams;
	WebButton btnPropriedadesMSTeams;
	WebButton btnReloadCommandAlert;
	WebButton btnPropriedadesAlert;
	WebButton btnReloadCommandDeploy;
	WebButton btnPropriedadesDeploy;
	WebButton btnReloadOSCommand;
	WebButton btnPropriedadesOSCommand;		
	WebButton btnReloadRestAPICommand;
	WebButton btnPropriedadesRestAPICommand;	
	//Wizards
	WebButton btnWizardCron;
	/**
	 * Each opens JWizardParm seeded with the current text of its own parameter field.
	 */
	WebButton btnWizardParm1;
	WebButton btnWizardParm2;
	WebButton btnWizardParm3;
	WebButton btnWizardParm4;
	WebButton btnWizardParm5;
	WebButton btnWizardParm6;
	WebButton btnWizardParm7;			
	WebButton btnWizardParm8;	
	/**
	 * Id of the record being edited, where 0 means saveJob inserts. A copy resets it to 0, and a
	 * successful insert replaces it with the id returned by insertJob.
	 */
	int intJobId;
	/**
	 * Null when the constructor only selected the job's open tab, as is every component field.
	 */
	WebPanel panelJob;
	/**
	 * The component actually placed in the tab; getScrollPane hands it to other classes of the
	 * package.
	 */
	WebScrollPane scrollPaneJob;
	String strJobNameAnterior = "";

	Logger logger = new Logger();

	/**
	 * Taken from the tool window manager first, because the open-tab check needs it before any
	 * other field is built.
	 */
	ContentManager contentManager;
	/**
	 * The tab created near the end of the constructor; the name key listener, cancel, save and
	 * delete all use it to retitle or close the tab.
	 */
	Content content;
	boolean blnSuccess;
	/**
	 * True from the start of reloadCommand until the last line of its done(); setCommand polls it
	 * to know when the command combo has been refilled.
	 */
	boolean blnReloadCommandRunning = false;
	/**
	 * Set by reloadConnection before its worker starts and cleared in that worker's done().
	 */
	boolean blnReloadConnectionRunning = false;
	/**
	 * Shared by reloadJobGroup and loadDefaultJVMSettings. It is set to true only by the call that
	 * found the loading indicator hidden and showed it, so that only that call's done() hides it
	 * again. Both methods reset it on entry, so the flag reflects only the latest of the two
	 * calls.
	 */
	boolean blnStartLoading = false;
	/**
	 * Null until reloadShellConnection assigns it.
	 */
	Connection connSQL;

	/**
	 * Name as loaded from the record. deleteJob uses it instead of the edited text, and saveJob
	 * passes it to panelMenu.updateNode as the previous name, blank for a new job or a copy.
	 */
	String strJobNameTmp = "";
	/**
	 * Ids loaded from the record, 0 for a new job. The reference loaders and the reload workers
	 * select the item whose id equals them. Left at 0, the blank first item stays selected unless
	 * some row's id is 0, because a combo model selects its first element when that element is
	 * added.
	 */
	int intJobGroupIdTmp = 0;
	int intConnectionIdTmp = 0;
	int intJobTypeIdTmp = 0;
	int intDataLakeZoneTypeIdTmp = 0;
	int intImportanceIdTmp = 0;
	int intNodeIdTmp = 0;	
	/**
	 * 99 when the record has no PRIORITY or for a new job; newSpinner keeps it inside the
	 * spinner's 0..99 range.
	 */
	int intPriorityTmp = 99;	
	/**
	 * Final and shared by the constructor's condition query, the add and remove buttons,
	 * addJobCondition and saveJob; its items' values are what saveJob sends as the condition list,
	 * in list order.
	 */
	final DefaultListModel<JiangComboItem> listmodel = new DefaultListModel<JiangComboItem>();
	String strSourceResponsible = "";
	String strSourceAreaResponsible = "";
	String strActuationProcess = "";
	String strFilePeriodicity = "";	
	String strObjectiveAbstract = "";

	/**
	 * PARM1..PARM8 as loaded, used only to seed the eight parameter fields; on save the text
	 * fields are read, not these.
	 */
	String strParm1Tmp = "";
	String strParm2Tmp = "";
	String strParm3Tmp = "";
	String strParm4Tmp = "";
	String strParm5Tmp = "";
	String strParm6Tmp = "";
	String strParm7Tmp = "";
	String strParm8Tmp = "";
	/**
	 * Holds the COMMAND id for every type except SQL and SHELL. Each reloadCommand run selects the
	 * row whose id equals it, so it must keep the loaded value until the first reload finishes.
	 * Only the constructor assigns it, so any later reload reselects the loaded command rather
	 * than the user's last choice.
	 */
	String strCommandTmp = "";
	/**
	 * Loaded JVM_SETTINGS text, copied into txtJVMSettings during construction.
	 */
	String strJVMSettingsTmp = "";

	

	/*
	 * Rows of the form ({label, field, the job types that show it, "" for all}) and the command
	 * field of each job type (a command combo, or the SQL or shell text).
	 */
	ArrayList<Object[]> lstJobRows = new ArrayList<Object[]>();
	ArrayList<Object[]> lstCommandRows = new ArrayList<Object[]>();
	/**
	 * Maps a type key to its command combo. addCommandRow fills it only for rows whose first extra
	 * component is a button, so SQL and SHELL have no entry. saveJob guards the lookup against
	 * null, while the properties listener relies on each of its buttons belonging to a type that
	 * is in the map.
	 */
	HashMap<String, WebComboBox> mapCommandCombo = new HashMap<String, WebComboBox>();

	/**
	 * Opens the job intJobId (0 = new) in its own tab, or selects its tab when it is already open
	 * (a history version has its own tab, keyed with its modifiedDate); blnCopy loads it and
	 * saves it as a new job; blnHistory shows its version of modifiedDate.
	 */
	public PanelJob(int _intJobId, ToolWindowManager toolWindowManager, boolean blnCopy, boolean blnHistory, Timestamp modifiedDate) {
		// The manager must be known before the open-tab check just below.
		contentManager = toolWindowManager.getContentManager();
		// Example: job 42 gives "Job:42"; a history version adds ":" and the Timestamp's toString,
		// so each version gets a tab id of its own.
		String strContentId = "Job:" + String.valueOf(_intJobId) + (blnHistory ? ":" + String.valueOf(modifiedDate) : "");

		// A new job (id 0) and any copy always skip this check and open a fresh tab. When an
		// existing tab was selected, the constructor returns with every field still null.
		if (_intJobId != 0 && !blnCopy && JiangUtils.formSelectOpenTab(contentManager, strContentId)) {
			return;
		}

		intJobId = _intJobId;
		panelJob = new WebPanel();
		scrollPaneJob = new WebScrollPane(panelJob);

		// Defaults for a new job, also kept when the record query finds no row or fails: enabled
		// S, both flags N, zero retries and timeouts, the current user as creator and modifier,
		// and the current time for both dates.
		String strScheduleTmp = "";
		String strShellCommandTmp = "";
		String strSQLCommandTmp = "";
		String strFgAtvTmp = "S";
		String strKeepRunningRefreshTmp = "N";
		String strFlgErrorExpectedTmp = "N";
		String strCommentsTmp = "";
		int intRetryAttemptsTmp = 0;
		int intRetryIntervalMinutesTmp = 0;
		int intJobTimeoutMinutesTmp = 0;
		int intJobTimeoutIdleMinutesTmp = 0;
		String strCreatedByTmp = JMainWindow.strUserName;
		String strModifiedByTmp = JMainWindow.strUserName;
		Timestamp tstCreatedDateTmp = new Timestamp(System.currentTimeMillis());
		Timestamp tstModifiedDateTmp = new Timestamp(System.currentTimeMillis());

		cmbJobType = JiangUtils.formComboBox();
		cmbJobType.addItem(new JiangComboItem("", "0"));
		cmbDataLakeZoneType = JiangUtils.formComboBox();
		cmbNode = JiangUtils.formComboBox();
		cmbImportance = JiangUtils.formComboBox();

		// One connection from JiangUtils.getConnection serves the record, condition and reference
		// queries, and try-with-resources closes it. Any exception shows a dialog and is logged,
		// and the form is still built from whatever was loaded before the failure.
		try (Connection connSQLTmp = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir).getConnection(0, JMainWindow.mapConnection, JMainWindow.strHomeDir, Integer.MIN_VALUE)) {
			if (intJobId != 0) {
				// With blnHistory the row comes from JETL_H_JOB and must also match MODIFIED_DATE,
				// so both placeholders are bound below. The joins add the creator's and modifier's
				// full names and the type description that routes COMMAND.
				PreparedStatement pstmt = connSQLTmp.prepareStatement("SELECT A.*, B.FULL_NAME CREATED_BY_FULL_NAME, C.FULL_NAME MODIFIED_BY_FULL_NAME, D.SHDESC JOB_TYPE"
						+ " FROM " + (blnHistory ? "JETL_H_JOB" : "JETL_T_JOB") + " A"
						+ " LEFT OUTER JOIN JETL_T_USER B ON A.CREATED_BY = B.LOGIN"
						+ " LEFT OUTER JOIN JETL_T_USER C ON A.MODIFIED_BY = C.LOGIN"
						+ " LEFT OUTER JOIN JETL_R_JOB_TYPE D ON A.JOB_TYPE_ID = D.JOB_TYPE_ID"
						+ " WHERE A.JOB_ID = ?" + (blnHistory ? " AND A.MODIFIED_DATE = ?" : ""));
				pstmt.setInt(1, intJobId);
				if (blnHistory) {
					pstmt.setTimestamp(2, modifiedDate);
				}
				ResultSet rsConexao = pstmt.executeQuery();
				// With no matching row the defaults stay and intJobId is kept, so the form opens
				// empty while still addressing that id.
				if (rsConexao.next()) {
					strJobNameTmp = rsConexao.getString("JOB_NAME") != null ? rsConexao.getString("JOB_NAME") : "";
					intJobGroupIdTmp = rsConexao.getInt("JOB_GROUP_ID");
					intJobTypeIdTmp = rsConexao.getInt("JOB_TYPE_ID");
					intConnectionIdTmp = rsConexao.getInt("CONNECTION_ID");
					intDataLakeZoneTypeIdTmp = rsConexao.getInt("DATA_LAKE_ZONE_TYPE_ID");
					intImportanceIdTmp = rsConexao.getInt("IMPORTANCE_ID");
					intNodeIdTmp = rsConexao.getInt("NODE_ID");
					// getObject tells a NULL PRIORITY apart from a stored 0, which getInt alone
					// cannot, since getInt returns 0 for NULL.
					intPriorityTmp = rsConexao.getObject("PRIORITY") != null ? rsConexao.getInt("PRIORITY") : 99;
					// COMMAND holds the object's id, or the SQL text or shell command itself.
					String strCommand = rsConexao.getString("COMMAND") != null ? rsConexao.getString("COMMAND") : "";
					// Example: description SQL puts COMMAND in the SQL editor and SHELL puts it in
					// the shell field; any other type keeps it in strCommandTmp for reloadCommand
					// to select.
					if ("SQL".equals(rsConexao.getString("JOB_TYPE"))) {
						strSQLCommandTmp = strCommand;
					} else if ("SHELL".equals(rsConexao.getString("JOB_TYPE"))) {
						strShellCommandTmp = strCommand;
					} else {
						strCommandTmp = strCommand;
					}
					strScheduleTmp = rsConexao.getString("SCHEDULE") != null ? rsConexao.getString("SCHEDULE") : "";
					// getInt yields 0 for NULL numeric columns, so missing retry and timeout
					// values start at 0.
					intRetryAttemptsTmp = rsConexao.getInt("RETRY_ATTEMPTS");
					intRetryIntervalMinutesTmp = rsConexao.getInt("RETRY_INTERVAL_MINUTES");
					intJobTimeoutMinutesTmp = rsConexao.getInt("JOB_TIMEOUT_MINUTES");
					intJobTimeoutIdleMinutesTmp = rsConexao.getInt("JOB_TIMEOUT_IDLE_MINUTES");
					// A NULL FG_ATV counts as enabled (S), while the two NULL flags count as N.
					strFgAtvTmp = rsConexao.getString("FG_ATV") != null ? rsConexao.getString("FG_ATV") : "S";
					strKeepRunningRefreshTmp = rsConexao.getString("FLG_KEEP_RUNNING_REFRESH") != null ? rsConexao.getString("FLG_KEEP_RUNNING_REFRESH") : "N";
					strFlgErrorExpectedTmp = rsConexao.getString("FLG_ERROR_EXPECTED") != null ? rsConexao.getString("FLG_ERROR_EXPECTED") : "N";
					strParm1Tmp = rsConexao.getString("PARM1") != null ? rsConexao.getString("PARM1") : "";
					strParm2Tmp = rsConexao.getString("PARM2") != null ? rsConexao.getString("PARM2") : "";
					strParm3Tmp = rsConexao.getString("PARM3") != null ? rsConexao.getString("PARM3") : "";
					strParm4Tmp = rsConexao.getString("PARM4") != null ? rsConexao.getString("PARM4") : "";
					strParm5Tmp = rsConexao.getString("PARM5") != null ? rsConexao.getString("PARM5") : "";
					strParm6Tmp = rsConexao.getString("PARM6") != null ? rsConexao.getString("PARM6") : "";
					strParm7Tmp = rsConexao.getString("PARM7") != null ? rsConexao.getString("PARM7") : "";
					strParm8Tmp = rsConexao.getString("PARM8") != null ? rsConexao.getString("PARM8") : "";
					strJVMSettingsTmp = rsConexao.getString("JVM_SETTINGS") != null ? rsConexao.getString("JVM_SETTINGS") : "";
					strCommentsTmp = rsConexao.getString("COMMENTS") != null ? rsConexao.getString("COMMENTS") : "";
					// The displayed name falls back from the user's full name to the stored login,
					// then to the current user; the modified-by name below follows the same order.
					strCreatedByTmp = rsConexao.getString("CREATED_BY_FULL_NAME") != null ? rsConexao.getString("CREATED_BY_FULL_NAME") : (rsConexao.getString("CREATED_BY") != null ? rsConexao.getString("CREATED_BY") : JMainWindow.strUserName);
					// A NULL date keeps the current time set as the default above; the modified
					// date is handled the same way.
					tstCreatedDateTmp = rsConexao.getTimestamp("CREATED_DATE") != null ? rsConexao.getTimestamp("CREATED_DATE") : tstCreatedDateTmp;
					strModifiedByTmp = rsConexao.getString("MODIFIED_BY_FULL_NAME") != null ? rsConexao.getString("MODIFIED_BY_FULL_NAME") : (rsConexao.getString("MODIFIED_BY") != null ? rsConexao.getString("MODIFIED_BY") : JMainWindow.strUserName);
					tstModifiedDateTmp = rsConexao.getTimestamp("MODIFIED_DATE") != null ? rsConexao.getTimestamp("MODIFIED_DATE") : tstModifiedDateTmp;
				}
				rsConexao.close();
				pstmt.close();

				// The conditions: "<jobId>||<status>||<E|OU>" shown as "<job> - <status> - <and/or>".
				pstmt = connSQLTmp.prepareStatement("SELECT A.JOB_ID_DEPENDENCY, A.STATUS, A.CONDITION_TYPE, B.JOB_NAME FROM " + (blnHistory ? "JETL_H_JOB_DEPENDENCY" : "JETL_L_JOB_DEPENDENCY") + " A"
						+ " LEFT OUTER JOIN JETL_T_JOB B ON A.JOB_ID_DEPENDENCY = B.JOB_ID WHERE A.JOB_ID = ?" + (blnHistory ? " AND A.MODIFIED_DATE = ?" : "") + " ORDER BY B.JOB_NAME");
				pstmt.setInt(1, intJobId);
				if (blnHistory) {
					pstmt.setTimestamp(2, modifiedDate);
				}
				rsConexao = pstmt.executeQuery();
				// Ordered by the referenced job's name. When the dependency's job id has no row in
				// JETL_T_JOB, the outer join yields a null name, which string concatenation prints
				// as "null".
				while (rsConexao.next()) {
					// Example: STATUS 4 shows ERROR, 5 ERROR_RETRY and 6 ERROR_EXPECTED; 3, NULL
					// (read as 3) or any other code shows OK, and the raw code is kept in the
					// item's value.
					String strStatus = rsConexao.getString("STATUS") != null ? rsConexao.getString("STATUS") : "3";
					// A NULL CONDITION_TYPE is read as E, and only OU selects the other message
					// key.
					String strConditionType = rsConexao.getString("CONDITION_TYPE") != null ? rsConexao.getString("CONDITION_TYPE") : "E";
					listmodel.addElement(new JiangComboItem(rsConexao.getString("JOB_NAME") + " - " + (strStatus.equals("4") ? "ERROR" : strStatus.equals("5") ? "ERROR_RETRY" : strStatus.equals("6") ? "ERROR_EXPECTED" : "OK")
							+ " - " + JiangUtilsV2.messageFormat(strConditionType.equals("OU") ? "19.4" : "19.3"), rsConexao.getString("JOB_ID_DEPENDENCY") + "||" + strStatus + "||" + strConditionType));
				}
				rsConexao.close();
				pstmt.close();
			}

			// Job types, data lake zones, nodes and importances; the job's own is selected.
			Statement stmt = connSQLTmp.createStatement();
			// cmbJobType received its blank item before the try, so the combo always has a
			// selectable item even when the connection fails; showJobType and the listeners cast
			// getSelectedItem without a null check.
			ResultSet rsConexao = stmt.executeQuery("SELECT JOB_TYPE_ID, SHDESC FROM JETL_R_JOB_TYPE ORDER BY SHDESC");
			while (rsConexao.next()) {
				JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("SHDESC"), rsConexao.getString("JOB_TYPE_ID"));
				cmbJobType.addItem(tmpItem);
				if (intJobTypeIdTmp == rsConexao.getInt("JOB_TYPE_ID")) {
					cmbJobType.setSelectedItem(tmpItem);
				}
			}
			rsConexao.close();
			// The three lists run one after another on the same Statement. loadReferenceCombo
			// closes each ResultSet, and an exception in one skips the lists after it.
			loadReferenceCombo(stmt, cmbDataLakeZoneType, "SELECT DATA_LAKE_ZONE_TYPE_ID, SHDESC FROM JETL_R_DATA_LAKE_ZONE_TYPE ORDER BY SHDESC", intDataLakeZoneTypeIdTmp);
			loadReferenceCombo(stmt, cmbNode, "SELECT NODE_ID, SHDESC FROM JETL_R_NODE ORDER BY SHDESC", intNodeIdTmp);
			loadReferenceCombo(stmt, cmbImportance, "SELECT IMPORTANCE_ID, SHDESC FROM JETL_R_IMPORTANCE ORDER BY IMPORTANCE_ID", intImportanceIdTmp);
			stmt.close();
		} catch (Exception ex) {
			JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
		}

		lblID = JiangUtils.formLabel("30.52");
		txtID = JiangUtils.formTextField();
		txtID.setText(String.valueOf(intJobId));
		txtID.setEditable(false);
		lblJobName = JiangUtils.formLabel("111.2");
		txtJobName = JiangUtils.formTextField();
		txtJobName.setText(strJobNameTmp);
		// Retitles the tab on every key release; it reads content, which the constructor assigns
		// when it adds the tab.
		txtJobName.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent arg0) {
				content.setTitle(JiangUtilsV2.messageFormat("111.1", txtJobName.getText()));
			}
		});
		lblJobGroup = JiangUtils.formLabel("111.3");
		cmbJobGroup = JiangUtils.formComboBox();
		btnReloadJobGroup = JiangUtils.formButton("", JiangConstants.refreshIcon);
		btnReloadJobGroup.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				reloadJobGroup();
			}
		});
		lblJobType = JiangUtils.formLabel("111.4");

		// The command of each job type, with its reload and properties buttons.
		lblCommand = JiangUtils.formLabel("111.5");
		// Stacks one row per job type vertically. addCommandRow also records each row in
		// lstCommandRows, tagged with its type, so that showJobType can pass them to formShowRows
		// together with the selected key.
		WebPanel panelCommand = new WebPanel();
		panelCommand.setLayout(new BoxLayout(panelCommand, BoxLayout.Y_AXIS));
		// Each call creates the type's combo, registers it in mapCommandCombo under the literal
		// key and returns it; the buttons are assigned inside the argument list so that they exist
		// before the row is built. The key must equal the type's SHDESC exactly, because
		// reloadCommand, setCommand and loadDefaultJVMSettings compare the same literals.
		cmbETLCommand = addCommandRow(panelCommand, "ETL", btnReloadCommandETL = newReloadCommandButton(), btnPropriedadesETL = JiangUtils.formButton("4.37", JiangConstants.propertiesIcon));
		cmbExportCommand = addCommandRow(panelCommand, "EXPORT", btnReloadCommandExport = newReloadCommandButton(), btnPropriedadesExport = JiangUtils.formButton("4.37", JiangConstants.propertiesIcon));
		cmbTransmissionCommand = addCommandRow(panelCommand, "TRANSMISSAO", btnReloadCommandTransmission = newReloadCommandButton(), btnPropriedadesTransmission = JiangUtils.formButton("4.37", JiangConstants.propertiesIcon));
		cmbMailCommand = addCommandRow(panelCommand, "EMAIL", btnReloadCommandMail = newReloadCommandButton(), btnPropriedadesMail = JiangUtils.formButton("4.37", JiangConstants.propertiesIcon));
		cmbLoaderCommand = addCommandRow(panelCommand, "LOADER", btnReloadCommandLoader = newReloadCommandButton(), btnPropriedadesLoader = JiangUtils.formButton("4.37", JiangConstants.propertiesIcon));
		cmbSMSCommand = addCommandRow(panelCommand, "SMS", btnReloadCommandSMS = newReloadCommandButton(), btnPropriedadesSMS = JiangUtils.formButton("4.37", JiangConstants.propertiesIcon));
		// Rebuild index commands have no editor of their own.
		cmbRebuildIndexCommand = addCommandRow(panelCommand, "REBUILD_INDEX", btnReloadCommandRebuildIndex = newReloadCommandButton(), null);
		cmbTableauCommand = addCommandRow(panelCommand, "TABLEAU", btnReloadCommandTableau = newReloadCommandButton(), btnPropriedadesTableau = JiangUtils.formButton("4.37", JiangConstants.propertiesIcon));
		cmbGoogleAnalyticsCommand = addCommandRow(panelCommand, "GOOGLE ANALYTICS", btnReloadCommandGoogleAnalytics = newReloadCommandButton(), btnPropriedadesGoogleAnalytics = JiangUtils.formButton("4.37", JiangConstants.propertiesIcon));
		cmbTwitterCommand = addCommandRow(panelCommand, "TWITTER", btnReloadCommandTwitter = newReloadCommandButton(), btnPropriedadesTwitter = JiangUtils.formButton("4.37", JiangConstants.propertiesIcon));
		cmbSharePointCommand = addCommandRow(panelCommand, "SHAREPOINT", btnReloadCommandSharePoint = newReloadCommandButton(), btnPropriedadesSharePoint = JiangUtils.formButton("4.37", JiangConstants.propertiesIcon));
		cmbCleanupCommand = addCommandRow(panelCommand, "CLEANUP", btnReloadCommandCleanup = newReloadCommandButton(), btnPropriedadesCleanup = JiangUtils.formButton("4.37", JiangConstants.propertiesIcon));
		cmbSqoopCommand = addCommandRow(panelCommand, "SQOOP", btnReloadCommandSqoop = newReloadCommandButton(), btnPropriedadesSqoop = JiangUtils.formButton("4.37", JiangConstants.propertiesIcon));
		cmbWebserviceCommand = addCommandRow(panelCommand, "WEBSERVICE", btnReloadCommandWebservice = newReloadCommandButton(), btnPropriedadesWebservice = JiangUtils.formButton("4.37", JiangConstants.propertiesIcon));
		cmbWhatsAppCommand = addCommandRow(panelCommand, "WHATSAPP", btnReloadCommandWhatsApp = newReloadCommandButton(), btnPropriedadesWhatsApp = JiangUtils.formButton("4.37", JiangConstants.propertiesIcon));
		cmbSparkCommand = addCommandRow(panelCommand, "SPARK", btnReloadCommandSpark = newReloadCommandButton(), btnPropriedadesSpark = JiangUtils.formButton("4.37", JiangConstants.propertiesIcon));
		cmbBrowserCommand = addCommandRow(panelCommand, "BROWSER", btnReloadCommandBrowser = newReloadCommandButton(), btnPropriedadesBrowser = JiangUtils.formButton("4.37", JiangConstants.propertiesIcon));
		cmbMSTeamsCommand = addCommandRow(panelCommand, "MSTEAMS", btnReloadCommandMSTeams = newReloadCommandButton(), btnPropriedadesMSTeams = JiangUtils.formButton("4.37", JiangConstants.propertiesIcon));
		cmbAlertCommand = addCommandRow(panelCommand, "ALERT", btnReloadCommandAlert = newReloadCommandButton(), btnPropriedadesAlert = JiangUtils.formButton("4.37", JiangConstants.propertiesIcon));
		cmbDeployCommand = addCommandRow(panelCommand, "DEPLOY", btnReloadCommandDeploy = newReloadCommandButton(), btnPropriedadesDeploy = JiangUtils.formButton("4.37", JiangConstants.propertiesIcon));
		cmbOSCommand = addCommandRow(panelCommand, "OS_COMMAND", btnReloadOSCommand = newReloadCommandButton(), btnPropriedadesOSCommand = JiangUtils.formButton("4.37", JiangConstants.propertiesIcon));
		cmbRestAPICommand = addCommandRow(panelCommand, "REST_API", btnReloadRestAPICommand = newReloadCommandButton(), btnPropriedadesRestAPICommand = JiangUtils.formButton("4.37", JiangConstants.propertiesIcon));
		// The properties button opens the editor of the chosen command, by job type.
		ActionListener openCommandEditor = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Precondition: the selected type has a combo in mapCommandCombo, which holds for
				// every type given a properties button.
				String strJobType = ((JiangComboItem) cmbJobType.getSelectedItem()).getKey();
				JiangComboItem itemCommand = (JiangComboItem) mapCommandCombo.get(strJobType).getSelectedItem();
				// The blank first item has value "", so pressing the button before a command is
				// chosen does nothing.
				if (itemCommand == null || itemCommand.getValue() == null || itemCommand.getValue().equals("")) {
					return;
				}
				// The value is the id column from the reload query, so parseInt expects a numeric
				// string.
				int intCommandId = Integer.parseInt(itemCommand.getValue());
				switch (strJobType) {
					case "ETL": JMainWindow.addPanelETL(intCommandId, false, false, null); break;
					case "EXPORT": JMainWindow.addPanelExport(intCommandId, false, false, null); break;
					case "TRANSMISSAO": JMainWindow.addPanelTransmission(intCommandId, false, false, null); break;
					case "EMAIL": JMainWindow.addPanelMail(intCommandId, false, false, null); break;
					case "LOADER": JMainWindow.addPanelLoader(intCommandId, false, false, null); break;
					case "SMS": JMainWindow.addPanelSMS(intCommandId, false, false, null); break;
					case "TABLEAU": JMainWindow.addPanelTableau(intCommandId, false, false, null); break;
					case "GOOGLE ANALYTICS": JMainWindow.addPanelGoogleAnalytics(intCommandId, false, false, null); break;
					case "TWITTER": JMainWindow.addPanelTwitter(intCommandId, false, false, null); break;
					case "SHAREPOINT": JMainWindow.addPanelSharePoint(intCommandId, false, false, null); break;
					case "CLEANUP": JMainWindow.addPanelCleanup(intCommandId, false, false, null); break;
					case "SQOOP": JMainWindow.addPanelSqoop(intCommandId, false, false, null); break;
					case "WEBSERVICE": JMainWindow.addPanelWebservice(intCommandId, false, false, null); break;
					case "WHATSAPP": JMainWindow.addPanelWhatsApp(intCommandId, false, false, null); break;
					case "SPARK": JMainWindow.addPanelSpark(intCommandId, false, false, null); break;
					case "BROWSER": JMainWindow.addPanelBrowser(intCommandId, false, false, null); break;
					case "MSTEAMS": JMainWindow.addPanelMSTeams(intCommandId, false, false, null); break;
					case "ALERT": JMainWindow.addPanelAlert(intCommandId, false, false, null); break;
					case "DEPLOY": JMainWindow.addPanelDeploy(intCommandId, false, false, null); break;
					case "OS_COMMAND": JMainWindow.addPanelOSCommand(intCommandId, false, false, null); break;
					case "REST_API": JMainWindow.addPanelRestAPI(intCommandId, false, false, null); break;
					// REBUILD_INDEX is wired to no properties button, so it needs no case here.
					default: break;
				}
			}
		};
		// REBUILD_INDEX is absent because its row received null instead of a properties button.
		for (WebButton btnPropriedades : new WebButton[] {btnPropriedadesETL, btnPropriedadesExport, btnPropriedadesTransmission, btnPropriedadesMail, btnPropriedadesLoader, btnPropriedadesSMS, btnPropriedadesTableau, btnPropriedadesGoogleAnalytics,
				btnPropriedadesTwitter, btnPropriedadesSharePoint, btnPropriedadesCleanup, btnPropriedadesSqoop, btnPropriedadesWebservice, btnPropriedadesWhatsApp, btnPropriedadesSpark, btnPropriedadesBrowser, btnPropriedadesMSTeams,
				btnPropriedadesAlert, btnPropriedadesDeploy, btnPropriedadesOSCommand, btnPropriedadesRestAPICommand}) {
			btnPropriedades.addActionListener(openCommandEditor);
		}
		txtSQLCommand = new WebEditorPane();
		txtSQLCommand.setFont(JMainWindow.smallFont);
		txtSQLCommand.setText(strSQLCommandTmp);
		scrollJobCommand = new WebScrollPane(txtSQLCommand);
		scrollJobCommand.setPreferredSize(new Dimension(565, 120));
		btnExpandCommand = newExpandButton(txtSQLCommand, "text/sql");
		// A non-button first component keeps addCommandRow from creating a combo, so SQL gets no
		// map entry and saveJob reads the editor text instead.
		addCommandRow(panelCommand, "SQL", scrollJobCommand, btnExpandCommand);
		txtShellCommand = JiangUtils.formTextField();
		txtShellCommand.setColumns(50);
		txtShellCommand.setText(strShellCommandTmp);
		// SHELL passes only its text field, so it gets no combo either, and its COMMAND is
		// whatever is typed.
		addCommandRow(panelCommand, "SHELL", txtShellCommand);

		lblConnection = JiangUtils.formLabel("7.3");
		cmbConnection = JiangUtils.formComboBox();
		btnReloadConnection = JiangUtils.formButton("", JiangConstants.refreshIcon);
		btnReloadConnection.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				reloadConnection();
			}
		});
		lblConnectionShell = JiangUtils.formLabel("111.6");
		cmbConnectionShell = JiangUtils.formComboBox();
		btnReloadConnectionShell = JiangUtils.formButton("", JiangConstants.refreshIcon);
		btnReloadConnectionShell.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				reloadShellConnection();
			}
		});

		lblSchedule = JiangUtils.formLabel("111.7");
		txtSchedule = JiangUtils.formTextField();
		txtSchedule.setText(strScheduleTmp);

		lblJobCondition = JiangUtils.formLabel("111.8");
		// The list shows listmodel directly, so conditions loaded above already appear without
		// further copying.
		listJobCondition = new WebList(listmodel);
		listJobCondition.setFont(JMainWindow.smallFont);
		scrollJobCondition = new WebScrollPane(listJobCondition);
		scrollJobCondition.setPreferredSize(new Dimension(565, 90));
		WebButton btnAdicionarJob = JiangUtils.formButton("1.75", JiangConstants.applyIcon);
		btnAdicionarJob.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// getJobsSelecionados is read right after setVisible(true) returns; a null result
				// adds nothing.
				JSearchJob jSearchJob = new JSearchJob();
				jSearchJob.setLocationRelativeTo(JMainWindow.frmPrincipal);
				jSearchJob.setVisible(true);
				if (jSearchJob.getJobsSelecionados() != null) {
					for (JiangComboItem itemJob : jSearchJob.getJobsSelecionados()) {
						// Picked jobs are appended without checking the list, so the same
						// dependency can appear twice.
						listmodel.addElement(itemJob);
					}
				}
			}
		});
		WebButton btnExcluirJob = JiangUtils.formButton("1.76", JiangConstants.deleteIcon);
		btnExcluirJob.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Removal goes by equality of the selected objects, and removeElement drops only
				// the first equal item for each selection.
				for (Object itemCondition : listJobCondition.getSelectedValuesList()) {
					listmodel.removeElement(itemCondition);
				}
			}
		});

		lblJobEnable = JiangUtils.formLabel("27.10");
		// Example: index 0 is S and index 1 is N. Any enable value other than N selects S, while
		// the two flags select S only for an exact S, so an unexpected stored value enables the
		// job but leaves both flags off.
		cmbJobEnable = JiangUtils.formYesNoComboBox("S", "N");
		cmbJobEnable.setSelectedIndex(strFgAtvTmp.equals("N") ? 1 : 0);
		lblKeepRunningRefresh = JiangUtils.formLabel("111.9");
		cmbKeepRunningRefresh = JiangUtils.formYesNoComboBox("S", "N");
		cmbKeepRunningRefresh.setSelectedIndex(strKeepRunningRefreshTmp.equals("S") ? 0 : 1);
		lblFlgErrorExpected = JiangUtils.formLabel("111.10");
		cmbFlgErrorExpected = JiangUtils.formYesNoComboBox("S", "N");
		cmbFlgErrorExpected.setSelectedIndex(strFlgErrorExpectedTmp.equals("S") ? 0 : 1);

		lblJobTimeoutMinutes = JiangUtils.formLabel("111.11");
		// newSpinner clamps the loaded value into range; a stored timeout of 200000 would show as
		// 100000 and be saved that way.
		spnJobTimeoutMinutes = newSpinner(intJobTimeoutMinutesTmp, 0, 100000);
		lblJobTimeoutIdleMinutes = JiangUtils.formLabel("111.12");
		spnJobTimeoutIdleMinutes = newSpinner(intJobTimeoutIdleMinutesTmp, 0, 100000);
		lblRetryAttempts = JiangUtils.formLabel("111.13");
		// Retries are bounded 0..100, while the timeout and retry interval spinners go up to
		// 100000.
		spnRetryAttempts = newSpinner(intRetryAttemptsTmp, 0, 100);
		lblRetryIntervalMinutes = JiangUtils.formLabel("111.14");
		spnRetryIntervalMinutes = newSpinner(intRetryIntervalMinutesTmp, 0, 100000);
		lblPriority = JiangUtils.formLabel("10.19");
		// Priority ranges over 0..99, matching the default of 99 used when PRIORITY is NULL.
		spnPriority = newSpinner(intPriorityTmp, 0, 99);

		lblParm1 = JiangUtils.formLabel("111.15");
		lblParm2 = JiangUtils.formLabel("111.16");
		lblParm3 = JiangUtils.formLabel("111.17");
		lblParm4 = JiangUtils.formLabel("111.18");
		lblParm5 = JiangUtils.formLabel("111.19");
		lblParm6 = JiangUtils.formLabel("111.20");
		lblParm7 = JiangUtils.formLabel("111.21");
		lblParm8 = JiangUtils.formLabel("111.22");
		// Each parameter gets a 50-column field seeded with its loaded text; the wizard buttons
		// below are bound to these same fields.
		txtParm1 = newParmField(strParm1Tmp);
		txtParm2 = newParmField(strParm2Tmp);
		txtParm3 = newParmField(strParm3Tmp);
		txtParm4 = newParmField(strParm4Tmp);
		txtParm5 = newParmField(strParm5Tmp);
		txtParm6 = newParmField(strParm6Tmp);
		txtParm7 = newParmField(strParm7Tmp);
		txtParm8 = newParmField(strParm8Tmp);
		btnWizardParm1 = newWizardParmButton(txtParm1);
		btnWizardParm2 = newWizardParmButton(txtParm2);
		btnWizardParm3 = newWizardParmButton(txtParm3);
		btnWizardParm4 = newWizardParmButton(txtParm4);
		btnWizardParm5 = newWizardParmButton(txtParm5);
		btnWizardParm6 = newWizardParmButton(txtParm6);
		btnWizardParm7 = newWizardParmButton(txtParm7);
		btnWizardParm8 = newWizardParmButton(txtParm8);

		lblJVMSettings = JiangUtils.formLabel("61.44");
		txtJVMSettings = JiangUtils.formTextField();
		txtJVMSettings.setColumns(50);
		txtJVMSettings.setText(strJVMSettingsTmp);
		// Reloads the default JVM settings for the type selected at the moment of the click.
		btnReloadDefaultJVMSettings = JiangUtils.formButton("", JiangConstants.refreshIcon);
		btnReloadDefaultJVMSettings.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				loadDefaultJVMSettings();
			}
		});
		// Expands the JVM settings as plain text; the value comes back into txtJVMSettings when
		// the window closes.
		btnExpandJVMSettings = newExpandButton(txtJVMSettings, "text/plain");

		lblDataLakeZoneType = JiangUtils.formLabel("111.23");
		lblNode = JiangUtils.formLabel("111.24");
		lblImportance = JiangUtils.formLabel("72.24");

		lblComments = JiangUtils.formLabel("111.25");
		txtComments = new WebEditorPane();
		txtComments.setFont(JMainWindow.smallFont);
		txtComments.setText(strCommentsTmp);
		scrollComments = new WebScrollPane(txtComments);
		scrollComments.setPreferredSize(new Dimension(565, 80));
		btnExpand = newExpandButton(txtComments, "text/plain");

		lblCreatedBy = JiangUtils.formLabel("27.11");
		txtCreatedBy = JiangUtils.formTextField();
		// The four audit fields are disabled and never read by saveJob; they only display the
		// loaded or default names and dates.
		txtCreatedBy.setEnabled(false);
		txtCreatedBy.setText(strCreatedByTmp);
		lblCreatedDate = JiangUtils.formLabel("27.12");
		txtCreatedDate = JiangUtils.formTextField();
		txtCreatedDate.setEnabled(false);
		// The date pattern is the text of message key 7.8, so the displayed format follows that
		// message rather than a fixed pattern.
		txtCreatedDate.setText(new SimpleDateFormat(JiangUtilsV2.messageFormat("7.8")).format(tstCreatedDateTmp));
		lblModifiedBy = JiangUtils.formLabel("27.13");
		txtModifiedBy = JiangUtils.formTextField();
		txtModifiedBy.setEnabled(false);
		txtModifiedBy.setText(strModifiedByTmp);
		lblModifiedDate = JiangUtils.formLabel("27.14");
		txtModifiedDate = JiangUtils.formTextField();
		txtModifiedDate.setEnabled(false);
		txtModifiedDate.setText(new SimpleDateFormat(JiangUtilsV2.messageFormat("7.8")).format(tstModifiedDateTmp));

		WebButton btnSalvar = JiangUtils.formButton("1.9", JiangConstants.applyIcon);
		btnSalvar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				saveJob();
			}
		});
		// Only the presence of a SAVE_JOB key in mapPermissoes is checked, not its mapped value;
		// without it the form can be viewed but not saved.
		if (JMainWindow.mapPermissoes.get("SAVE_JOB") == null) {
			btnSalvar.setVisible(false);
		}
		WebButton btnCancelar = JiangUtils.formButton("2.17", JiangConstants.cancelIcon);
		btnCancelar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Cancel only removes the tab, and nothing is written.
				contentManager.removeContent(content);
			}
		});
		WebButton btnExcluir = JiangUtils.formButton("2.19", JiangConstants.deleteIcon);
		btnExcluir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				deleteJob();
			}
		});
		// blnCopy must be tested here because a copy's intJobId is reset to 0 only later in the
		// constructor, so at this point it still holds the source id.
		if (JMainWindow.mapPermissoes.get("DELETE_JOB") == null || intJobId == 0 || blnCopy) {
			btnExcluir.setVisible(false);
		}

		// Row order here is the display order. The third element tags rows with type keys wrapped
		// in bars, the same form addCommandRow uses, and "" marks a row shown for every type.
		lstJobRows.add(new Object[] {lblID, txtID, ""});
		lstJobRows.add(new Object[] {lblJobName, txtJobName, ""});
		lstJobRows.add(new Object[] {lblJobGroup, JiangUtils.formRow(cmbJobGroup, btnReloadJobGroup), ""});
		lstJobRows.add(new Object[] {lblJobType, cmbJobType, ""});
		lstJobRows.add(new Object[] {lblCommand, panelCommand, ""});
		// The database connection row is tagged for SQL, EXPORT, EMAIL and REBUILD_INDEX, the
		// shell connection row only for SHELL.
		lstJobRows.add(new Object[] {lblConnection, JiangUtils.formRow(cmbConnection, btnReloadConnection), "|SQL|EXPORT|EMAIL|REBUILD_INDEX|"});
		lstJobRows.add(new Object[] {lblConnectionShell, JiangUtils.formRow(cmbConnectionShell, btnReloadConnectionShell), "|SHELL|"});
		lstJobRows.add(new Object[] {lblSchedule, txtSchedule, ""});
		lstJobRows.add(new Object[] {lblJobCondition, JiangUtils.formRow(scrollJobCondition, btnAdicionarJob, btnExcluirJob), ""});
		lstJobRows.add(new Object[] {lblJobEnable, cmbJobEnable, ""});
		lstJobRows.add(new Object[] {lblJobTimeoutMinutes, spnJobTimeoutMinutes, ""});
		lstJobRows.add(new Object[] {lblJobTimeoutIdleMinutes, spnJobTimeoutIdleMinutes, ""});
		lstJobRows.add(new Object[] {lblRetryAttempts, spnRetryAttempts, ""});
		lstJobRows.add(new Object[] {lblRetryIntervalMinutes, spnRetryIntervalMinutes, ""});
		lstJobRows.add(new Object[] {lblKeepRunningRefresh, cmbKeepRunningRefresh, ""});
		lstJobRows.add(new Object[] {lblFlgErrorExpected, cmbFlgErrorExpected, ""});
		lstJobRows.add(new Object[] {lblPriority, spnPriority, ""});
		lstJobRows.add(new Object[] {lblNode, cmbNode, ""});
		lstJobRows.add(new Object[] {lblImportance, cmbImportance, ""});
		lstJobRows.add(new Object[] {lblDataLakeZoneType, cmbDataLakeZoneType, ""});
		lstJobRows.add(new Object[] {lblParm1, JiangUtils.formRow(txtParm1, btnWizardParm1), ""});
		lstJobRows.add(new Object[] {lblParm2, JiangUtils.formRow(txtParm2, btnWizardParm2), ""});
		lstJobRows.add(new Object[] {lblParm3, JiangUtils.formRow(txtParm3, btnWizardParm3), ""});
		lstJobRows.add(new Object[] {lblParm4, JiangUtils.formRow(txtParm4, btnWizardParm4), ""});
		lstJobRows.add(new Object[] {lblParm5, JiangUtils.formRow(txtParm5, btnWizardParm5), ""});
		lstJobRows.add(new Object[] {lblParm6, JiangUtils.formRow(txtParm6, btnWizardParm6), ""});
		lstJobRows.add(new Object[] {lblParm7, JiangUtils.formRow(txtParm7, btnWizardParm7), ""});
		lstJobRows.add(new Object[] {lblParm8, JiangUtils.formRow(txtParm8, btnWizardParm8), ""});
		lstJobRows.add(new Object[] {lblJVMSettings, JiangUtils.formRow(txtJVMSettings, btnReloadDefaultJVMSettings, btnExpandJVMSettings), ""});
		lstJobRows.add(new Object[] {lblComments, JiangUtils.formRow(scrollComments, btnExpand), ""});
		lstJobRows.add(new Object[] {lblCreatedBy, txtCreatedBy, ""});
		lstJobRows.add(new Object[] {lblCreatedDate, txtCreatedDate, ""});
		lstJobRows.add(new Object[] {lblModifiedBy, txtModifiedBy, ""});
		lstJobRows.add(new Object[] {lblModifiedDate, txtModifiedDate, ""});
		lstJobRows.add(new Object[] {JiangUtils.formLabel(""), JiangUtils.formRow(btnSalvar, btnCancelar, btnExcluir), ""});
		// The layout holds every row once; showJobType afterwards passes the selected type key to
		// formShowRows.
		JiangUtils.formLayout(panelJob, lstJobRows);
		// This runs before the item listener is added, so the loaded type sets its rows without
		// starting a command reload or replacing the stored JVM settings.
		showJobType();

		// A type chosen by the user shows its command and connection, lists its commands and
		// proposes its JVM settings.
		cmbJobType.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				// The deselection event of the previous item is ignored, so each change of type
				// runs the body once.
				if (e.getStateChange() == ItemEvent.SELECTED) {
					showJobType();
					// A type set off the Swing thread (setJobType) is followed by setCommand,
					// which reloads the commands itself and waits for them.
					if (SwingUtilities.isEventDispatchThread()) {
						reloadCommand();
						loadDefaultJVMSettings();
					}
				}
			}
		});

		// A copy keeps the loaded values and saves them as a new job.
		if (blnCopy) {
			intJobId = 0;
			strJobNameTmp = "";
		}

		// A new job or a copy gets a tab id from the current time in milliseconds, so two new-job
		// tabs do not share "Job:0". An existing job uses strContentId, which a later open finds
		// and selects.
		content = JiangUtils.formAddTab(toolWindowManager, intJobId == 0 ? String.valueOf(System.currentTimeMillis()) : strContentId, JiangUtilsV2.messageFormat("111.1", (intJobId == 0 ? JiangUtilsV2.messageFormat("111.26") : txtJobName.getText())), JiangConstants.jobIcon, scrollPaneJob);

		// The lists are read in the background; each selects the job's own entry.
		reloadJobGroup();
		reloadConnection();
		reloadShellConnection();
		reloadCommand();
		// _intJobId is tested rather than intJobId, so only a brand-new job takes the default JVM
		// settings, while a copy or a history version keeps its stored text.
		if (_intJobId == 0) {
			loadDefaultJVMSettings();
		}
	}

	/**
	 * Saves the form: a new job (or a copy) is inserted, an open one updated, with its
	 * conditions; the server's job schedule is reloaded and the tab closed.
	 */
	void saveJob() {
		// The blank type item has key "", which the check below rejects along with an empty name.
		String strJobType = ((JiangComboItem) cmbJobType.getSelectedItem()).getKey();
		// The blank group item has value "", so a job without a real group stops here with a
		// message.
		if (txtJobName.getText().equals("") || strJobType.equals("") || cmbJobGroup.getSelectedItem() == null || ((JiangComboItem) cmbJobGroup.getSelectedItem()).getValue().equals("")) {
			JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("111.27"));
			return;
		}

		// Example: type SQL sends the editor text, SHELL the shell field, and ETL the id of the
		// selected ETL command. A blank id or no selection gives "", and the save stops.
		String strCommand = strJobType.equals("SQL") ? txtSQLCommand.getText() : strJobType.equals("SHELL") ? txtShellCommand.getText()
				: mapCommandCombo.get(strJobType) != null && mapCommandCombo.get(strJobType).getSelectedItem() != null ? ((JiangComboItem) mapCommandCombo.get(strJobType).getSelectedItem()).getValue() : "";
		if (strCommand == null || strCommand.equals("")) {
			JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("111.28"));
			return;
		}

		// Condition values are collected in list order, exactly as stored in the items.
		ArrayList<String> lstConditions = new ArrayList<String>();
		for (int contadorCondition = 0; contadorCondition < listmodel.size(); contadorCondition++) {
			lstConditions.add(listmodel.get(contadorCondition).getValue());
		}
		// SHELL takes the shell connection and every other type takes cmbConnection, even when
		// that row is hidden, so a hidden combo still supplies whatever connection it holds.
		JiangComboItem itemConnection = (JiangComboItem) (strJobType.equals("SHELL") ? cmbConnectionShell : cmbConnection).getSelectedItem();

		try {
			JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);
			// insertJob and updateJob receive the fields by their position in this Object array,
			// so adding or moving a column means changing this order and those methods together.
			Object[] arrJob = {txtJobName.getText(), Integer.parseInt(((JiangComboItem) cmbJobGroup.getSelectedItem()).getValue()), Integer.parseInt(((JiangComboItem) cmbJobType.getSelectedItem()).getValue()), txtSchedule.getText(),
					spnRetryAttempts.getValue(), spnRetryIntervalMinutes.getValue(), itemConnection != null ? Integer.parseInt(itemConnection.getValue()) : 0, strCommand, spnJobTimeoutMinutes.getValue(), spnJobTimeoutIdleMinutes.getValue(),
					((JiangComboItem) cmbJobEnable.getSelectedItem()).getValue(), txtParm1.getText(), txtParm2.getText(), txtParm3.getText(), txtParm4.getText(), txtParm5.getText(), txtParm6.getText(), txtParm7.getText(), txtParm8.getText(),
					txtJVMSettings.getText(), selectedId(cmbDataLakeZoneType), spnPriority.getValue(), selectedId(cmbNode), selectedId(cmbImportance), txtComments.getText(),
					((JiangComboItem) cmbKeepRunningRefresh.getSelectedItem()).getValue(), ((JiangComboItem) cmbFlgErrorExpected.getSelectedItem()).getValue()};
			// This local shadows the field of the same name, which is left untouched.
			boolean blnSuccess;
			if (intJobId == 0) {
				// The tree update below then receives a blank previous name for an inserted job.
				strJobNameTmp = "";
				intJobId = jutils.insertJob(arrJob, lstConditions);
				// The returned value is kept as the new id; 0 or less counts as failure and stays
				// in intJobId.
				blnSuccess = intJobId > 0;
			} else {
				blnSuccess = jutils.updateJob(intJobId, arrJob, lstConditions);
			}

			if (blnSuccess) {
				// Runs only after a successful write and, for an insert, already uses the new id.
				JMainWindow.multiClient.reloadJobScheduleJobWorkflow(txtJobName.getText(), JMainWindow.strUserName, intJobId);

				// The node is built from the edited name and the id, enabled only when
				// cmbJobEnable holds S, and placed under the selected group item.
				JiangNode jTreeItem = new JiangNode(new JiangComboItem(txtJobName.getText(), String.valueOf(intJobId)), JiangNodeType.job);
				jTreeItem.setFlgEnabled(((JiangComboItem) cmbJobEnable.getSelectedItem()).getValue().equals("S"));
				JiangNode jTreeNodeParent = new JiangNode((JiangComboItem) cmbJobGroup.getSelectedItem(), JiangNodeType.jobJobGroup);
				JMainWindow.panelMenu.updateNode(strJobNameTmp, jTreeItem, jTreeNodeParent);

				// The tab closes only on success; on failure the form stays open with the user's
				// input.
				contentManager.removeContent(content);
			}
		} catch (Exception ex) {
			// Any exception, including a NumberFormatException from a parsed id, is shown in a
			// dialog.
			JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
		}
	}

	/**
	 * Deletes the job once confirmed (its last version stays in JETL_H_JOB) and drops it from the
	 * server's schedule.
	 */
	void deleteJob() {
		int intConfirm = WebOptionPane.showConfirmDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("27.31"), "JETL", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
		// Any choice other than OK, including closing the dialog, leaves the job as it is.
		if (intConfirm == JOptionPane.OK_OPTION) {
			try {
				// strJobNameTmp, the name as loaded, is used instead of the text field for the
				// delete, the schedule call and the tree node.
				new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir).deleteJob(intJobId, strJobNameTmp);
				// An exception in any step skips the steps after it, so the tab stays open after a
				// failed delete.
				JMainWindow.multiClient.deleteJobScheduleJobWorkflow(strJobNameTmp, JMainWindow.strUserName, intJobId);
				JMainWindow.panelMenu.removeNode(new JiangNode(new JiangComboItem(strJobNameTmp, String.valueOf(intJobId)), JiangNodeType.job));
				contentManager.removeContent(content);
			} catch (Exception ex) {
				JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
			}
		}
	}

	/**
	 * Shows the command and connection rows of the selected job type.
	 */
	void showJobType() {
		// The key is the type's SHDESC, the same string that tags the rows; command rows are
		// passed before the form rows.
		String strJobType = ((JiangComboItem) cmbJobType.getSelectedItem()).getKey();
		JiangUtils.formShowRows(panelJob, lstCommandRows, strJobType);
		JiangUtils.formShowRows(panelJob, lstJobRows, strJobType);
	}

	/**
	 * Adds the command field of a job type (its combo, or the given fields) and returns the combo.
	 */
	WebComboBox addCommandRow(WebPanel panelCommand, String strJobType, JComponent... arrComponents) {
		// Stays null for rows whose first extra component is not a button; the SQL and SHELL
		// callers ignore the return.
		WebComboBox cmbCommand = null;
		ArrayList<JComponent> lstComponents = new ArrayList<JComponent>();
		// A button as the first extra component marks a type that picks a stored command, and the
		// new combo is placed in front of it.
		if (arrComponents.length > 0 && arrComponents[0] instanceof WebButton) {
			cmbCommand = JiangUtils.formComboBox();
			mapCommandCombo.put(strJobType, cmbCommand);
			lstComponents.add(cmbCommand);
		}
		for (JComponent component : arrComponents) {
			// Null components are skipped, as with the missing properties button of REBUILD_INDEX.
			if (component != null) {
				lstComponents.add(component);
			}
		}
		WebPanel panelRow = JiangUtils.formRow(lstComponents.toArray(new JComponent[0]));
		panelCommand.add(panelRow);
		// The empty WebLabel fills the label slot of the {label, field, types} row form shared
		// with lstJobRows.
		lstCommandRows.add(new Object[] {new WebLabel(), panelRow, "|" + strJobType + "|"});
		return cmbCommand;
	}

	/**
	 * Every reload button made here calls the same reloadCommand, which refills only the selected
	 * type's combo, whichever row's button was pressed.
	 */
	WebButton newReloadCommandButton() {
		WebButton btnReloadCommand = JiangUtils.formButton("", JiangConstants.refreshIcon);
		btnReloadCommand.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				reloadCommand();
			}
		});
		return btnReloadCommand;
	}

	/**
	 * Edits the text of a field in a larger window.
	 */
	WebButton newExpandButton(final JTextComponent txtField, final String strContentType) {
		WebButton btnExpandField = JiangUtils.formButton("", JiangConstants.expandIcon);
		btnExpandField.setToolTipText(JiangUtilsV2.messageFormat("31.11"));
		btnExpandField.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// The window is titled with the current job name and seeded with the field's
				// current text and the given content type.
				final JPanelExpand jPanelExpand = new JPanelExpand(JiangUtilsV2.messageFormat("111.1", txtJobName.getText()), txtField.getText(), strContentType);
				jPanelExpand.setVisible(true);
				jPanelExpand.addWindowListener(new WindowAdapter() {
					public void windowClosed(WindowEvent e) {
						// On windowClosed the field's whole text is replaced by the window's
						// content.
						txtField.setText(jPanelExpand.getContent());
					}
				});
			}
		});
		return btnExpandField;
	}

	WebTextField newParmField(String strParm) {
		WebTextField txtParm = JiangUtils.formTextField();
		txtParm.setColumns(50);
		txtParm.setText(strParm);
		return txtParm;
	}

	/**
	 * The parameter wizard, started from the parameter's text.
	 */
	WebButton newWizardParmButton(final WebTextField txtParm) {
		WebButton btnWizardParm = JiangUtils.formButton("", JiangConstants.wizardIcon);
		btnWizardParm.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Only the parameter's current text is passed in; nothing is read back from the
				// wizard here.
				new JWizardParm(txtParm.getText()).setVisible(true);
			}
		});
		return btnWizardParm;
	}

	WebSpinner newSpinner(int intValue, int intMinimum, int intMaximum) {
		// Example: newSpinner(150, 0, 100) starts at 100 and newSpinner(-5, 0, 99) at 0.
		// SpinnerNumberModel throws IllegalArgumentException for a start value outside its bounds,
		// which the clamp prevents.
		WebSpinner spnSpinner = new WebSpinner(new SpinnerNumberModel(Math.max(intMinimum, Math.min(intMaximum, intValue)), intMinimum, intMaximum, 1));
		spnSpinner.setFont(JMainWindow.smallFont);
		return spnSpinner;
	}

	/**
	 * Fills a reference combo ({id, SHDESC} rows) after a blank entry and selects intSelectedId.
	 */
	static void loadReferenceCombo(Statement stmt, WebComboBox cmbReference, String strSQL, int intSelectedId) throws Exception {
		// The blank item gets value "0", so selectedId reads 0 when nothing is chosen.
		cmbReference.addItem(new JiangComboItem("", "0"));
		try (ResultSet rsReference = stmt.executeQuery(strSQL)) {
			while (rsReference.next()) {
				// Columns are read by position, so the query must list the id first and the
				// description second.
				JiangComboItem tmpItem = new JiangComboItem(rsReference.getString(2), rsReference.getString(1));
				cmbReference.addItem(tmpItem);
				// The id comparison is numeric; with duplicate ids each match replaces the
				// selection, so the last one wins.
				if (intSelectedId == rsReference.getInt(1)) {
					cmbReference.setSelectedItem(tmpItem);
				}
			}
		}
	}

	static int selectedId(WebComboBox cmbReference) {
		// A null selection gives 0; otherwise the item value must be numeric, or parseInt throws.
		return cmbReference.getSelectedItem() != null ? Integer.parseInt(((JiangComboItem) cmbReference.getSelectedItem()).getValue()) : 0;
	}

	public WebPanel getPanel(){
		return panelJob;
	}
	public WebScrollPane getScrollPane(){
		return scrollPaneJob;
	}

	/**
	 * Sets only the text; the tab title follows typed key releases, not this call.
	 */
	public void setJobName(String strJobName){
		txtJobName.setText(strJobName);
	}
	/**
	 * Matches the group's description (its key), not its id, and leaves the selection unchanged
	 * when nothing matches. reloadJobGroup's done() must already have set the model, or this
	 * searches the previous list.
	 */
	public void setJobGroup(String strJobGroup){
		for(int contador=0;contador<cmbJobGroup.getItemCount();contador++){
			if(strJobGroup.equals(((JiangComboItem) cmbJobGroup.getItemAt(contador)).key)){
				cmbJobGroup.setSelectedIndex(contador);
				break;
			}
		}
	}
	/**
	 * Adds a condition with status 3 (shown as OK) and type E, in the same value form the
	 * constructor builds from the database.
	 */
	public void addJobCondition(String strJobName, String strJobId){
		JiangComboItem tmpCondition = new JiangComboItem(strJobName + " - " + "OK" + " - " + JiangUtilsV2.messageFormat("19.3") ,strJobId + "||" + "3" + "||" + "E");
		listmodel.addElement(tmpCondition);
	}
	/**
	 * Matches on the type's description. setSelectedIndex fires the item listener, which also
	 * reloads the commands and JVM defaults when this runs on the event dispatch thread.
	 */
	public void setJobType(String strJobType){
		for(int contador=0;contador<cmbJobType.getItemCount();contador++){
			if(strJobType.equals(((JiangComboItem) cmbJobType.getItemAt(contador)).key)){
				cmbJobType.setSelectedIndex(contador);
				break;
			}
		}
	}

	public void setCommand(String strCommand){

		// Precondition: called off the event dispatch thread. The worker's done() runs on that
		// thread and is the only place that clears blnReloadCommandRunning, so the wait below ends
		// only if this thread is a different one.
		reloadCommand();
		// wait until the command reload has finished
		while(blnReloadCommandRunning){
			SleepUtils sleepUtils = new SleepUtils();
			sleepUtils.sleep(1000);
		}

		// The branch follows the selected type and matches strCommand against the item key, the
		// command's name; a type without a branch here (SQL, SHELL or blank) selects nothing.
		if(((JiangComboItem) cmbJobType.getSelectedItem()).getKey().equals("ETL")){
			for(int contador=0;contador<cmbETLCommand.getItemCount();contador++){
				if(strCommand.equals(((JiangComboItem) cmbETLCommand.getItemAt(contador)).key)){
					cmbETLCommand.setSelectedIndex(contador);
					break;
				}
			}
		}else if(((JiangComboItem) cmbJobType.getSelectedItem()).getKey().equals("EXPORT")){
			// EXPORT and EMAIL also start a connection reload, which this method does not wait
			// for.
			reloadConnection();
			for(int contador=0;contador<cmbExportCommand.getItemCount();contador++){
				if(strCommand.equals(((JiangComboItem) cmbExportCommand.getItemAt(contador)).key)){
					cmbExportCommand.setSelectedIndex(contador);
					break;
				}
			}
		}else if(((JiangComboItem) cmbJobType.getSelectedItem()).getKey().equals("EMAIL")){
			reloadConnection();
			for(int contador=0;contador<cmbMailCommand.getItemCount();contador++){
				if(strCommand.equals(((JiangComboItem) cmbMailCommand.getItemAt(contador)).key)){
					cmbMailCommand.setSelectedIndex(contador);
					break;
				}
			}
		}else if(((JiangComboItem) cmbJobType.getSelectedItem()).getKey().equals("SMS")){
			for(int contador=0;contador<cmbSMSCommand.getItemCount();contador++){
				if(strCommand.equals(((JiangComboItem) cmbSMSCommand.getItemAt(contador)).key)){
					cmbSMSCommand.setSelectedIndex(contador);
					break;
				}
			}
		}else if(((JiangComboItem) cmbJobType.getSelectedItem()).getKey().equals("REBUILD_INDEX")){
			for(int contador=0;contador<cmbRebuildIndexCommand.getItemCount();contador++){
				if(strCommand.equals(((JiangComboItem) cmbRebuildIndexCommand.getItemAt(contador)).key)){
					cmbRebuildIndexCommand.setSelectedIndex(contador);
					break;
				}
			}
		}else if(((JiangComboItem) cmbJobType.getSelectedItem()).getKey().equals("LOADER")){
			for(int contador=0;contador<cmbLoaderCommand.getItemCount();contador++){
				if(strCommand.equals(((JiangComboItem) cmbLoaderCommand.getItemAt(contador)).key)){
					cmbLoaderCommand.setSelectedIndex(contador);
					break;
				}
			}
		}else if(((JiangComboItem) cmbJobType.getSelectedItem()).getKey().equals("TRANSMISSAO")){
			for(int contador=0;contador<cmbTransmissionCommand.getItemCount();contador++){
				if(strCommand.equals(((JiangComboItem) cmbTransmissionCommand.getItemAt(contador)).key)){
					cmbTransmissionCommand.setSelectedIndex(contador);
					break;
				}
			}
		}else if(((JiangComboItem) cmbJobType.getSelectedItem()).getKey().equals("TABLEAU")){
			for(int contador=0;contador<cmbTableauCommand.getItemCount();contador++){
				if(strCommand.equals(((JiangComboItem) cmbTableauCommand.getItemAt(contador)).key)){
					cmbTableauCommand.setSelectedIndex(contador);
					break;
				}
			}
		}else if(((JiangComboItem) cmbJobType.getSelectedItem()).getKey().equals("GOOGLE ANALYTICS")){
			for(int contador=0;contador<cmbGoogleAnalyticsCommand.getItemCount();contador++){
				if(strCommand.equals(((JiangComboItem) cmbGoogleAnalyticsCommand.getItemAt(contador)).key)){
					cmbGoogleAnalyticsCommand.setSelectedIndex(contador);
					break;
				}
			}
		}else if(((JiangComboItem) cmbJobType.getSelectedItem()).getKey().equals("TWITTER")){
			for(int contador=0;contador<cmbTwitterCommand.getItemCount();contador++){
				if(strCommand.equals(((JiangComboItem) cmbTwitterCommand.getItemAt(contador)).key)){
					cmbTwitterCommand.setSelectedIndex(contador);
					break;
				}
			}
		}else if(((JiangComboItem) cmbJobType.getSelectedItem()).getKey().equals("SHAREPOINT")){
			for(int contador=0;contador<cmbSharePointCommand.getItemCount();contador++){
				if(strCommand.equals(((JiangComboItem) cmbSharePointCommand.getItemAt(contador)).key)){
					cmbSharePointCommand.setSelectedIndex(contador);
					break;
				}
			}
		}else if(((JiangComboItem) cmbJobType.getSelectedItem()).getKey().equals("CLEANUP")){
			for(int contador=0;contador<cmbCleanupCommand.getItemCount();contador++){
				if(strCommand.equals(((JiangComboItem) cmbCleanupCommand.getItemAt(contador)).key)){
					cmbCleanupCommand.setSelectedIndex(contador);
					break;
				}
			}
		}else if(((JiangComboItem) cmbJobType.getSelectedItem()).getKey().equals("SQOOP")){
			for(int contador=0;contador<cmbSqoopCommand.getItemCount();contador++){
				if(strCommand.equals(((JiangComboItem) cmbSqoopCommand.getItemAt(contador)).key)){
					cmbSqoopCommand.setSelectedIndex(contador);
					break;
				}
			}
		}else if(((JiangComboItem) cmbJobType.getSelectedItem()).getKey().equals("WEBSERVICE")){
			for(int contador=0;contador<cmbWebserviceCommand.getItemCount();contador++){
				if(strCommand.equals(((JiangComboItem) cmbWebserviceCommand.getItemAt(contador)).key)){
					cmbWebserviceCommand.setSelectedIndex(contador);
					break;
				}
			}
		}else if(((JiangComboItem) cmbJobType.getSelectedItem()).getKey().equals("WHATSAPP")){
			for(int contador=0;contador<cmbWhatsAppCommand.getItemCount();contador++){
				if(strCommand.equals(((JiangComboItem) cmbWhatsAppCommand.getItemAt(contador)).key)){
					cmbWhatsAppCommand.setSelectedIndex(contador);
					break;
				}
			}
		}else if(((JiangComboItem) cmbJobType.getSelectedItem()).getKey().equals("SPARK")){
			for(int contador=0;contador<cmbSparkCommand.getItemCount();contador++){
				if(strCommand.equals(((JiangComboItem) cmbSparkCommand.getItemAt(contador)).key)){
					cmbSparkCommand.setSelectedIndex(contador);
					break;
				}
			}
		}else if(((JiangComboItem) cmbJobType.getSelectedItem()).getKey().equals("BROWSER")){
			for(int contador=0;contador<cmbBrowserCommand.getItemCount();contador++){
				if(strCommand.equals(((JiangComboItem) cmbBrowserCommand.getItemAt(contador)).key)){
					cmbBrowserCommand.setSelectedIndex(contador);
					break;
				}
			}
		}else if(((JiangComboItem) cmbJobType.getSelectedItem()).getKey().equals("MSTEAMS")){
			for(int contador=0;contador<cmbMSTeamsCommand.getItemCount();contador++){
				if(strCommand.equals(((JiangComboItem) cmbMSTeamsCommand.getItemAt(contador)).key)){
					cmbMSTeamsCommand.setSelectedIndex(contador);
					break;
				}
			}
		}else if(((JiangComboItem) cmbJobType.getSelectedItem()).getKey().equals("ALERT")){
			for(int contador=0;contador<cmbAlertCommand.getItemCount();contador++){
				if(strCommand.equals(((JiangComboItem) cmbAlertCommand.getItemAt(contador)).key)){
					cmbAlertCommand.setSelectedIndex(contador);
					break;
				}
			}
		}else if(((JiangComboItem) cmbJobType.getSelectedItem()).getKey().equals("DEPLOY")){
			for(int contador=0;contador<cmbDeployCommand.getItemCount();contador++){
				if(strCommand.equals(((JiangComboItem) cmbDeployCommand.getItemAt(contador)).key)){
					cmbDeployCommand.setSelectedIndex(contador);
					break;
				}
			}
		}else if(((JiangComboItem) cmbJobType.getSelectedItem()).getKey().equals("OS_COMMAND")){
			for(int contador=0;contador<cmbOSCommand.getItemCount();contador++){
				if(strCommand.equals(((JiangComboItem) cmbOSCommand.getItemAt(contador)).key)){
					cmbOSCommand.setSelectedIndex(contador);
					break;
				}
			}
		}else if(((JiangComboItem) cmbJobType.getSelectedItem()).getKey().equals("REST_API")){
			for(int contador=0;contador<cmbRestAPICommand.getItemCount();contador++){
				if(strCommand.equals(((JiangComboItem) cmbRestAPICommand.getItemAt(contador)).key)){
					cmbRestAPICommand.setSelectedIndex(contador);
					break;
				}
			}
		}
	}
	
	/**
	 * Starts a reload of the command list for the currently selected job type, run in the worker's
	 * done() on the event thread, and shows the loading indicator until it finishes. Precondition:
	 * cmbJobType has a selected item, because the selection is cast and dereferenced without a null
	 * check.
	 */
	public void reloadCommand(){
		// Set before execute, so that a caller polling the flag sees true even before done()
		// starts.
		blnReloadCommandRunning = true;
		
		// The worker produces no intermediate values and no result, hence Void, Void. The query
		// and the fill of the combo run in done(), on the event thread, where Swing models may be
		// changed.
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>(){
			@Override
			public Void doInBackground(){
				return null;
			}
			
			// SwingWorker runs done() on the event dispatch thread, once doInBackground has
			// returned.
			@Override
            public void done(){
				// Each reload opens its own JDBC connection from JMainWindow.mapConnection, apart
				// from the JiangUtils.getConnection used by the constructor and the other loaders.
				Connection connSQLCommand = null;
				
				try{
					// Class.forName loads the driver named by driver-class before DriverManager is
					// asked for a connection.
					Class.forName(JMainWindow.mapConnection.get("driver-class")); 
					try{
						connSQLCommand = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"), 
									                                                   JMainWindow.mapConnection.get("usuario"), 
									                                                   JMainWindow.mapConnection.get("senha"));
					}catch(Exception ex2){
						// retry once after a read timeout
						if(ex2.getMessage().indexOf("Read timed out") > -1){
							SleepUtils sleepUtils = new SleepUtils();
							sleepUtils.sleep(5000);
							connSQLCommand = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"), 
									                                                   JMainWindow.mapConnection.get("usuario"), 
									                                                   JMainWindow.mapConnection.get("senha"));
	                    }else{
	                    	// Any failure other than a read timeout goes to the outer catch and is
	                    	// only logged.
	                    	throw ex2;	
	                    }
					}
					// Autocommit is turned off; the connection is used only for reads.
					connSQLCommand.setAutoCommit(false);
				}catch(Exception ex){
					logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}				

				// Exactly one branch runs, chosen by the type selected when done() starts. SQL,
				// SHELL and the blank type match none and only close the connection.
				if(((JiangComboItem)cmbJobType.getSelectedItem()).getKey().equals("ETL")){
					// The combo's own model is cleared and refilled in place, with the blank item
					// ("","") first, so the previous list and selection are gone before the query
					// runs.
					DefaultComboBoxModel<JiangComboItem> modelETLCommand = (DefaultComboBoxModel<JiangComboItem>)cmbETLCommand.getModel();
					modelETLCommand.removeAllElements();
					// The blank value "" is what saveJob and the properties listener treat as no
					// command.
					modelETLCommand.addElement(new JiangComboItem("",""));
					try{
						Statement stmt = connSQLCommand.createStatement();
						String strSQL = "SELECT ETL_ID"
											    + ", ETL_NAME"
					                        + " FROM JETL_T_ETL"
					                       + " ORDER BY ETL_NAME";
						ResultSet rsConexao = stmt.executeQuery(strSQL);
						while(rsConexao.next()){
							JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("ETL_NAME"), rsConexao.getString("ETL_ID"));
							modelETLCommand.addElement(tmpItem);
								
							// The job type is read again on every row. If the type changes
							// while the loop runs, the rows that follow are still added, but
							// none of them gets selected. With duplicate ids, the last matching
							// row wins, because each match replaces the selection.
							if(((JiangComboItem)cmbJobType.getSelectedItem()).key.equals("ETL") && strCommandTmp.equals(rsConexao.getString("ETL_ID"))){
								modelETLCommand.setSelectedItem(tmpItem);
							}
						}
						cmbETLCommand.setModel(modelETLCommand);
						rsConexao.close();rsConexao=null;
						stmt.close();stmt=null;
					}catch(Exception ex){
						logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
					}
				}				
		
				else if(((JiangComboItem)cmbJobType.getSelectedItem()).getKey().equals("EXPORT")){
					DefaultComboBoxModel<JiangComboItem> modelExportCommand = (DefaultComboBoxModel<JiangComboItem>)cmbExportCommand.getModel();
					modelExportCommand.removeAllElements();
					modelExportCommand.addElement(new JiangComboItem("",""));
					try{
						Statement stmt = connSQLCommand.createStatement();
						String strSQL = "SELECT EXPORT_ID"
									     + ", EXPORT_NAME"
					                 + " FROM JETL_T_EXPORT"
					                + " ORDER BY EXPORT_NAME";
						ResultSet rsConexao = stmt.executeQuery(strSQL);
						while(rsConexao.next()){
							JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("EXPORT_NAME"), rsConexao.getString("EXPORT_ID"));
							modelExportCommand.addElement(tmpItem);
								
							if(((JiangComboItem)cmbJobType.getSelectedItem()).key.equals("EXPORT") && strCommandTmp.equals(rsConexao.getString("EXPORT_ID"))){
								modelExportCommand.setSelectedItem(tmpItem);
							}
						}
						cmbExportCommand.setModel(modelExportCommand);
						rsConexao.close();rsConexao=null;
						stmt.close();stmt=null;
					}catch(Exception ex){
						logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
					}
				}					
		
				else if(((JiangComboItem)cmbJobType.getSelectedItem()).getKey().equals("TRANSMISSAO")){
					DefaultComboBoxModel<JiangComboItem> modelTransmissionCommand = (DefaultComboBoxModel<JiangComboItem>)cmbTransmissionCommand.getModel();
					modelTransmissionCommand.removeAllElements();
					modelTransmissionCommand.addElement(new JiangComboItem("",""));
					try{
						Statement stmt = connSQLCommand.createStatement();
						String strSQL = "SELECT TRANSMISSION_ID"
									         + ", TRANSMISSION_NAME"
					                     + " FROM JETL_T_TRANSMISSION"
					                    + " ORDER BY TRANSMISSION_NAME";
						ResultSet rsConexao = stmt.executeQuery(strSQL);
						while(rsConexao.next()){
							JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("TRANSMISSION_NAME"), rsConexao.getString("TRANSMISSION_ID"));
							modelTransmissionCommand.addElement(tmpItem);
								
							if(((JiangComboItem)cmbJobType.getSelectedItem()).key.equals("TRANSMISSAO") && strCommandTmp.equals(rsConexao.getString("TRANSMISSION_ID"))){
								modelTransmissionCommand.setSelectedItem(tmpItem);
							}
						}
						cmbTransmissionCommand.setModel(modelTransmissionCommand);
						rsConexao.close();rsConexao=null;
						stmt.close();stmt=null;
					}catch(Exception ex){
						logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
					}
				}					
		
				else if(((JiangComboItem)cmbJobType.getSelectedItem()).getKey().equals("EMAIL")){
					DefaultComboBoxModel<JiangComboItem> modelMailCommand = (DefaultComboBoxModel<JiangComboItem>)cmbMailCommand.getModel();
					modelMailCommand.removeAllElements();
					modelMailCommand.addElement(new JiangComboItem("",""));
					try{
						Statement stmt = connSQLCommand.createStatement();
						String strSQL = "SELECT MAIL_ID"
									     + ", MAIL_NAME"
					                 + " FROM JETL_T_MAIL"
					                + " ORDER BY MAIL_NAME";
						ResultSet rsConexao = stmt.executeQuery(strSQL);
						while(rsConexao.next()){
							JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("MAIL_NAME"), rsConexao.getString("MAIL_ID"));
							modelMailCommand.addElement(tmpItem);
								
							if(((JiangComboItem)cmbJobType.getSelectedItem()).key.equals("EMAIL") && strCommandTmp.equals(rsConexao.getString("MAIL_ID"))){
								modelMailCommand.setSelectedItem(tmpItem);
							}
						}
						cmbMailCommand.setModel(modelMailCommand);
						rsConexao.close();rsConexao=null;
						stmt.close();stmt=null;
					}catch(Exception ex){
						logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
					}
				}					
		
				else if(((JiangComboItem)cmbJobType.getSelectedItem()).getKey().equals("LOADER")){
					DefaultComboBoxModel<JiangComboItem> modelLoaderCommand = (DefaultComboBoxModel<JiangComboItem>)cmbLoaderCommand.getModel();
					modelLoaderCommand.removeAllElements();
					modelLoaderCommand.addElement(new JiangComboItem("",""));
					try{
						Statement stmt = connSQLCommand.createStatement();
						String strSQL = "SELECT LOADER_ID"
									     + ", LOADER_NAME"
					                 + " FROM JETL_T_LOADER"
					                + " ORDER BY LOADER_NAME";
						ResultSet rsConexao = stmt.executeQuery(strSQL);
						while(rsConexao.next()){
							JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("LOADER_NAME"), rsConexao.getString("LOADER_ID"));
							modelLoaderCommand.addElement(tmpItem);
								
							if(((JiangComboItem)cmbJobType.getSelectedItem()).key.equals("LOADER") && strCommandTmp.equals(rsConexao.getString("LOADER_ID"))){
								modelLoaderCommand.setSelectedItem(tmpItem);
							}
						}
						cmbLoaderCommand.setModel(modelLoaderCommand);
						rsConexao.close();rsConexao=null;
						stmt.close();stmt=null;
					}catch(Exception ex){
						logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
					}
				}					
				
				else if(((JiangComboItem)cmbJobType.getSelectedItem()).getKey().equals("SMS")){
					DefaultComboBoxModel<JiangComboItem> modelSMSCommand = (DefaultComboBoxModel<JiangComboItem>)cmbSMSCommand.getModel();
					modelSMSCommand.removeAllElements();
					modelSMSCommand.addElement(new JiangComboItem("",""));
					try{
						Statement stmt = connSQLCommand.createStatement();
						String strSQL = "SELECT SMS_ID"
									     + ", SMS_NAME"
					                 + " FROM JETL_T_SMS"
					                + " ORDER BY SMS_NAME";
						ResultSet rsConexao = stmt.executeQuery(strSQL);
						while(rsConexao.next()){
							JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("SMS_NAME"), rsConexao.getString("SMS_ID"));
							modelSMSCommand.addElement(tmpItem);
								
							if(((JiangComboItem)cmbJobType.getSelectedItem()).key.equals("SMS") && strCommandTmp.equals(rsConexao.getString("SMS_ID"))){
								modelSMSCommand.setSelectedItem(tmpItem);
							}
						}
						cmbSMSCommand.setModel(modelSMSCommand);
						rsConexao.close();rsConexao=null;
						stmt.close();stmt=null;
					}catch(Exception ex){
						logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
					}
				}	
			
				else if(((JiangComboItem)cmbJobType.getSelectedItem()).getKey().equals("REBUILD_INDEX")){
					DefaultComboBoxModel<JiangComboItem> modelRebuildIndexCommand = (DefaultComboBoxModel<JiangComboItem>)cmbRebuildIndexCommand.getModel();
					modelRebuildIndexCommand.removeAllElements();
					modelRebuildIndexCommand.addElement(new JiangComboItem("",""));
					try{
						Statement stmt = connSQLCommand.createStatement();
						String strSQL = "SELECT REBUILD_INDEX_ID"
									     + ", REBUILD_INDEX_NAME"
					                 + " FROM JETL_T_REBUILD_INDEX"
					                + " ORDER BY REBUILD_INDEX_NAME";
						ResultSet rsConexao = stmt.executeQuery(strSQL);
						while(rsConexao.next()){
							JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("REBUILD_INDEX_NAME"), rsConexao.getString("REBUILD_INDEX_ID"));
							modelRebuildIndexCommand.addElement(tmpItem);
								
							if(((JiangComboItem)cmbJobType.getSelectedItem()).key.equals("REBUILD_INDEX") && strCommandTmp.equals(rsConexao.getString("REBUILD_INDEX_ID"))){
								modelRebuildIndexCommand.setSelectedItem(tmpItem);
							}
						}
						cmbRebuildIndexCommand.setModel(modelRebuildIndexCommand);
						rsConexao.close();rsConexao=null;
						stmt.close();stmt=null;
					}catch(Exception ex){
						logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
					}
				}
		
				else if(((JiangComboItem)cmbJobType.getSelectedItem()).getKey().equals("TABLEAU")){
					DefaultComboBoxModel<JiangComboItem> modelTableauCommand = (DefaultComboBoxModel<JiangComboItem>)cmbTableauCommand.getModel();
					modelTableauCommand.removeAllElements();
					modelTableauCommand.addElement(new JiangComboItem("",""));
					try{
						Statement stmt = connSQLCommand.createStatement();
						String strSQL = "SELECT TABLEAU_ID"
									     + ", TABLEAU_NAME"
					                 + " FROM JETL_T_TABLEAU"
					                + " ORDER BY TABLEAU_NAME";
						ResultSet rsConexao = stmt.executeQuery(strSQL);
						while(rsConexao.next()){
							JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("TABLEAU_NAME"), rsConexao.getString("TABLEAU_ID"));
							modelTableauCommand.addElement(tmpItem);
								
							if(((JiangComboItem)cmbJobType.getSelectedItem()).key.equals("TABLEAU") && strCommandTmp.equals(rsConexao.getString("TABLEAU_ID"))){
								modelTableauCommand.setSelectedItem(tmpItem);
							}
						}
						cmbTableauCommand.setModel(modelTableauCommand);
						rsConexao.close();rsConexao=null;
						stmt.close();stmt=null;
					}catch(Exception ex){
						logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
					}
				}				
		
				else if(((JiangComboItem)cmbJobType.getSelectedItem()).getKey().equals("GOOGLE ANALYTICS")){
					DefaultComboBoxModel<JiangComboItem> modelGoogleAnalyticsCommand = (DefaultComboBoxModel<JiangComboItem>)cmbGoogleAnalyticsCommand.getModel();
					modelGoogleAnalyticsCommand.removeAllElements();
					modelGoogleAnalyticsCommand.addElement(new JiangComboItem("",""));
					try{
						Statement stmt = connSQLCommand.createStatement();
						String strSQL = "SELECT GOOGLE_ANALYTICS_ID"
									     + ", GOOGLE_ANALYTICS_NAME"
					                 + " FROM JETL_T_GOOGLE_ANALYTICS"
					                + " ORDER BY GOOGLE_ANALYTICS_NAME";
						ResultSet rsConexao = stmt.executeQuery(strSQL);
						while(rsConexao.next()){
							JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("GOOGLE_ANALYTICS_NAME"), rsConexao.getString("GOOGLE_ANALYTICS_ID"));
							modelGoogleAnalyticsCommand.addElement(tmpItem);
								
							if(((JiangComboItem)cmbJobType.getSelectedItem()).key.equals("GOOGLE ANALYTICS") && strCommandTmp.equals(rsConexao.getString("GOOGLE_ANALYTICS_ID"))){
								modelGoogleAnalyticsCommand.setSelectedItem(tmpItem);
							}
						}
						cmbGoogleAnalyticsCommand.setModel(modelGoogleAnalyticsCommand);
						rsConexao.close();rsConexao=null;
						stmt.close();stmt=null;
					}catch(Exception ex){
						logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
					}
				}					
		
				else if(((JiangComboItem)cmbJobType.getSelectedItem()).getKey().equals("TWITTER")){
					DefaultComboBoxModel<JiangComboItem> modelTwitterCommand = (DefaultComboBoxModel<JiangComboItem>)cmbTwitterCommand.getModel();
					modelTwitterCommand.removeAllElements();
					modelTwitterCommand.addElement(new JiangComboItem("",""));
					try{
						Statement stmt = connSQLCommand.createStatement();
						String strSQL = "SELECT TWITTER_ID"
									     + ", TWITTER_NAME"
					                 + " FROM JETL_T_TWITTER"
					                + " ORDER BY TWITTER_NAME";
						ResultSet rsConexao = stmt.executeQuery(strSQL);
						while(rsConexao.next()){
							JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("TWITTER_NAME"), rsConexao.getString("TWITTER_ID"));
							modelTwitterCommand.addElement(tmpItem);
								
							if(((JiangComboItem)cmbJobType.getSelectedItem()).key.equals("TWITTER") && strCommandTmp.equals(rsConexao.getString("TWITTER_ID"))){
								modelTwitterCommand.setSelectedItem(tmpItem);
							}
						}
						cmbTwitterCommand.setModel(modelTwitterCommand);
						rsConexao.close();rsConexao=null;
						stmt.close();stmt=null;
					}catch(Exception ex){
						// This branch logs a fixed prefix with the exception text instead of the
						// formatted message used by the other branches.
						logger.error("[PanelJob][cmbTwitterCommand] - " + ex.toString());
					}
				}	
	
				else if(((JiangComboItem)cmbJobType.getSelectedItem()).getKey().equals("SHAREPOINT")){
					DefaultComboBoxModel<JiangComboItem> modelSharePointCommand = (DefaultComboBoxModel<JiangComboItem>)cmbSharePointCommand.getModel();
					modelSharePointCommand.removeAllElements();
					modelSharePointCommand.addElement(new JiangComboItem("",""));
					try{
						Statement stmt = connSQLCommand.createStatement();
						String strSQL = "SELECT SHAREPOINT_ID"
									     + ", SHAREPOINT_NAME"
					                 + " FROM JETL_T_SHAREPOINT"
					                + " ORDER BY SHAREPOINT_NAME";
						ResultSet rsConexao = stmt.executeQuery(strSQL);
						while(rsConexao.next()){
							JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("SHAREPOINT_NAME"), rsConexao.getString("SHAREPOINT_ID"));
							modelSharePointCommand.addElement(tmpItem);
								
							if(((JiangComboItem)cmbJobType.getSelectedItem()).key.equals("SHAREPOINT") && strCommandTmp.equals(rsConexao.getString("SHAREPOINT_ID"))){
								modelSharePointCommand.setSelectedItem(tmpItem);
							}
						}
						cmbSharePointCommand.setModel(modelSharePointCommand);
						rsConexao.close();rsConexao=null;
						stmt.close();stmt=null;
					}catch(Exception ex){
						logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
					}
				}									
		
				else if(((JiangComboItem)cmbJobType.getSelectedItem()).getKey().equals("CLEANUP")){
					DefaultComboBoxModel<JiangComboItem> modelCleanupCommand = (DefaultComboBoxModel<JiangComboItem>)cmbCleanupCommand.getModel();
					modelCleanupCommand.removeAllElements();
					modelCleanupCommand.addElement(new JiangComboItem("",""));
					try{
						Statement stmt = connSQLCommand.createStatement();
						String strSQL = "SELECT CLEANUP_ID"
									     + ", CLEANUP_NAME"
					                 + " FROM JETL_T_CLEANUP"
					                + " ORDER BY CLEANUP_NAME";
						ResultSet rsConexao = stmt.executeQuery(strSQL);
						while(rsConexao.next()){
							JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("CLEANUP_NAME"), rsConexao.getString("CLEANUP_ID"));
							modelCleanupCommand.addElement(tmpItem);
								
							if(((JiangComboItem)cmbJobType.getSelectedItem()).key.equals("CLEANUP") && strCommandTmp.equals(rsConexao.getString("CLEANUP_ID"))){
								modelCleanupCommand.setSelectedItem(tmpItem);
							}
						}
						cmbCleanupCommand.setModel(modelCleanupCommand);
						rsConexao.close();rsConexao=null;
						stmt.close();stmt=null;
					}catch(Exception ex){
						logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
					}
				}									

				else if(((JiangComboItem)cmbJobType.getSelectedItem()).getKey().equals("SQOOP")){
					DefaultComboBoxModel<JiangComboItem> modelSqoopCommand = (DefaultComboBoxModel<JiangComboItem>)cmbSqoopCommand.getModel();
					modelSqoopCommand.removeAllElements();
					modelSqoopCommand.addElement(new JiangComboItem("",""));
					try{
						Statement stmt = connSQLCommand.createStatement();
						String strSQL = "SELECT SQOOP_ID"
									     + ", SQOOP_NAME"
					                 + " FROM JETL_T_SQOOP"
					                + " ORDER BY SQOOP_NAME";
						ResultSet rsConexao = stmt.executeQuery(strSQL);
						while(rsConexao.next()){
							JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("SQOOP_NAME"), rsConexao.getString("SQOOP_ID"));
							modelSqoopCommand.addElement(tmpItem);
								
							if(((JiangComboItem)cmbJobType.getSelectedItem()).key.equals("SQOOP") && strCommandTmp.equals(rsConexao.getString("SQOOP_ID"))){
								modelSqoopCommand.setSelectedItem(tmpItem);
							}
						}
						cmbSqoopCommand.setModel(modelSqoopCommand);
						rsConexao.close();rsConexao=null;
						stmt.close();stmt=null;
					}catch(Exception ex){
						logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
					}
				}
		
				else if(((JiangComboItem)cmbJobType.getSelectedItem()).getKey().equals("WEBSERVICE")){
					DefaultComboBoxModel<JiangComboItem> modelWebserviceCommand = (DefaultComboBoxModel<JiangComboItem>)cmbWebserviceCommand.getModel();
					modelWebserviceCommand.removeAllElements();
					modelWebserviceCommand.addElement(new JiangComboItem("",""));
					try{
						Statement stmt = connSQLCommand.createStatement();
						String strSQL = "SELECT WEBSERVICE_ID"
									     + ", WEBSERVICE_NAME"
					                 + " FROM JETL_T_WEBSERVICE"
					                + " ORDER BY WEBSERVICE_NAME";
						ResultSet rsConexao = stmt.executeQuery(strSQL);
						while(rsConexao.next()){
							JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("WEBSERVICE_NAME"), rsConexao.getString("WEBSERVICE_ID"));
							modelWebserviceCommand.addElement(tmpItem);
								
							if(((JiangComboItem)cmbJobType.getSelectedItem()).key.equals("WEBSERVICE") && strCommandTmp.equals(rsConexao.getString("WEBSERVICE_ID"))){
								modelWebserviceCommand.setSelectedItem(tmpItem);
							}
						}
						cmbWebserviceCommand.setModel(modelWebserviceCommand);
						rsConexao.close();rsConexao=null;
						stmt.close();stmt=null;
					}catch(Exception ex){
						logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
					}
				}
		
				else if(((JiangComboItem)cmbJobType.getSelectedItem()).getKey().equals("WHATSAPP")){
					DefaultComboBoxModel<JiangComboItem> modelWhatsAppCommand = (DefaultComboBoxModel<JiangComboItem>)cmbWhatsAppCommand.getModel();
					modelWhatsAppCommand.removeAllElements();
					modelWhatsAppCommand.addElement(new JiangComboItem("",""));
					try{
						Statement stmt = connSQLCommand.createStatement();
						String strSQL = "SELECT WHATSAPP_ID"
									     + ", WHATSAPP_NAME"
					                 + " FROM JETL_T_WHATSAPP"
					                + " ORDER BY WHATSAPP_NAME";
						ResultSet rsConexao = stmt.executeQuery(strSQL);
						while(rsConexao.next()){
							JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("WHATSAPP_NAME"), rsConexao.getString("WHATSAPP_ID"));
							modelWhatsAppCommand.addElement(tmpItem);
								
							if(((JiangComboItem)cmbJobType.getSelectedItem()).key.equals("WHATSAPP") && strCommandTmp.equals(rsConexao.getString("WHATSAPP_ID"))){
								modelWhatsAppCommand.setSelectedItem(tmpItem);
							}
						}
						cmbWhatsAppCommand.setModel(modelWhatsAppCommand);
						rsConexao.close();rsConexao=null;
						stmt.close();stmt=null;
					}catch(Exception ex){
						logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
					}
				}
				
				else if(((JiangComboItem)cmbJobType.getSelectedItem()).getKey().equals("SPARK")){
					DefaultComboBoxModel<JiangComboItem> modelSparkCommand = (DefaultComboBoxModel<JiangComboItem>)cmbSparkCommand.getModel();
					modelSparkCommand.removeAllElements();
					modelSparkCommand.addElement(new JiangComboItem("",""));
					try{
						Statement stmt = connSQLCommand.createStatement();
						String strSQL = "SELECT SPARK_ID"
									     + ", SPARK_NAME"
					                 + " FROM JETL_T_SPARK"
					                + " ORDER BY SPARK_NAME";
						ResultSet rsConexao = stmt.executeQuery(strSQL);
						while(rsConexao.next()){
							JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("SPARK_NAME"), rsConexao.getString("SPARK_ID"));
							modelSparkCommand.addElement(tmpItem);
								
							if(((JiangComboItem)cmbJobType.getSelectedItem()).key.equals("SPARK") && strCommandTmp.equals(rsConexao.getString("SPARK_ID"))){
								modelSparkCommand.setSelectedItem(tmpItem);
							}
						}
						cmbSparkCommand.setModel(modelSparkCommand);
						rsConexao.close();rsConexao=null;
						stmt.close();stmt=null;
					}catch(Exception ex){
						logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
					}
				}
				
				else if(((JiangComboItem)cmbJobType.getSelectedItem()).getKey().equals("BROWSER")){
					DefaultComboBoxModel<JiangComboItem> modelBrowserCommand = (DefaultComboBoxModel<JiangComboItem>)cmbBrowserCommand.getModel();
					modelBrowserCommand.removeAllElements();
					modelBrowserCommand.addElement(new JiangComboItem("",""));
					try{
						Statement stmt = connSQLCommand.createStatement();
						String strSQL = "SELECT BROWSER_ID"
									     + ", BROWSER_NAME"
					                 + " FROM JETL_T_BROWSER"
					                + " ORDER BY BROWSER_NAME";
						ResultSet rsConexao = stmt.executeQuery(strSQL);
						while(rsConexao.next()){
							JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("BROWSER_NAME"), rsConexao.getString("BROWSER_ID"));
							modelBrowserCommand.addElement(tmpItem);
								
							if(((JiangComboItem)cmbJobType.getSelectedItem()).key.equals("BROWSER") && strCommandTmp.equals(rsConexao.getString("BROWSER_ID"))){
								modelBrowserCommand.setSelectedItem(tmpItem);
							}
						}
						cmbBrowserCommand.setModel(modelBrowserCommand);
						rsConexao.close();rsConexao=null;
						stmt.close();stmt=null;
					}catch(Exception ex){
						logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
					}
				}
				
				else if(((JiangComboItem)cmbJobType.getSelectedItem()).getKey().equals("MSTEAMS")){
					DefaultComboBoxModel<JiangComboItem> modelMSTeamsCommand = (DefaultComboBoxModel<JiangComboItem>)cmbMSTeamsCommand.getModel();
					modelMSTeamsCommand.removeAllElements();
					modelMSTeamsCommand.addElement(new JiangComboItem("",""));
					try{
						Statement stmt = connSQLCommand.createStatement();
						String strSQL = "SELECT MSTEAMS_ID"
									     + ", MSTEAMS_NAME"
					                 + " FROM JETL_T_MSTEAMS"
					                + " ORDER BY MSTEAMS_NAME";
						ResultSet rsConexao = stmt.executeQuery(strSQL);
						while(rsConexao.next()){
							JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("MSTEAMS_NAME"), rsConexao.getString("MSTEAMS_ID"));
							modelMSTeamsCommand.addElement(tmpItem);
								
							if(((JiangComboItem)cmbJobType.getSelectedItem()).key.equals("MSTEAMS") && strCommandTmp.equals(rsConexao.getString("MSTEAMS_ID"))){
								modelMSTeamsCommand.setSelectedItem(tmpItem);
							}
						}
						cmbMSTeamsCommand.setModel(modelMSTeamsCommand);
						rsConexao.close();rsConexao=null;
						stmt.close();stmt=null;
					}catch(Exception ex){
						logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
					}
				}
				
				else if(((JiangComboItem)cmbJobType.getSelectedItem()).getKey().equals("ALERT")){
					DefaultComboBoxModel<JiangComboItem> modelAlertCommand = (DefaultComboBoxModel<JiangComboItem>)cmbAlertCommand.getModel();
					modelAlertCommand.removeAllElements();
					modelAlertCommand.addElement(new JiangComboItem("",""));
					try{
						Statement stmt = connSQLCommand.createStatement();
						String strSQL = "SELECT ALERT_ID"
									     + ", ALERT_NAME"
					                 + " FROM JETL_T_ALERT"
					                + " ORDER BY ALERT_NAME";
						ResultSet rsConexao = stmt.executeQuery(strSQL);
						while(rsConexao.next()){
							JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("ALERT_NAME"), rsConexao.getString("ALERT_ID"));
							modelAlertCommand.addElement(tmpItem);
								
							if(((JiangComboItem)cmbJobType.getSelectedItem()).key.equals("ALERT") && strCommandTmp.equals(rsConexao.getString("ALERT_ID"))){
								modelAlertCommand.setSelectedItem(tmpItem);
							}
						}
						cmbAlertCommand.setModel(modelAlertCommand);
						rsConexao.close();rsConexao=null;
						stmt.close();stmt=null;
					}catch(Exception ex){
						logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
					}
				}				
	
				else if(((JiangComboItem)cmbJobType.getSelectedItem()).getKey().equals("DEPLOY")){
					DefaultComboBoxModel<JiangComboItem> modelDeployCommand = (DefaultComboBoxModel<JiangComboItem>)cmbDeployCommand.getModel();
					modelDeployCommand.removeAllElements();
					modelDeployCommand.addElement(new JiangComboItem("",""));
					try{
						Statement stmt = connSQLCommand.createStatement();
						String strSQL = "SELECT DEPLOY_ID"
									     + ", DEPLOY_NAME"
					                 + " FROM JETL_T_DEPLOY"
					                + " ORDER BY DEPLOY_NAME";
						ResultSet rsConexao = stmt.executeQuery(strSQL);
						while(rsConexao.next()){
							JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("DEPLOY_NAME"), rsConexao.getString("DEPLOY_ID"));
							modelDeployCommand.addElement(tmpItem);
								
							if(((JiangComboItem)cmbJobType.getSelectedItem()).key.equals("DEPLOY") && strCommandTmp.equals(rsConexao.getString("DEPLOY_ID"))){
								modelDeployCommand.setSelectedItem(tmpItem);
							}
						}
						cmbDeployCommand.setModel(modelDeployCommand);
						rsConexao.close();rsConexao=null;
						stmt.close();stmt=null;
					}catch(Exception ex){
						logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
					}
				}		
				
				else if(((JiangComboItem)cmbJobType.getSelectedItem()).getKey().equals("OS_COMMAND")){
					DefaultComboBoxModel<JiangComboItem> modelOSCommand = (DefaultComboBoxModel<JiangComboItem>)cmbOSCommand.getModel();
					modelOSCommand.removeAllElements();
					modelOSCommand.addElement(new JiangComboItem("",""));
					try{
						Statement stmt = connSQLCommand.createStatement();
						String strSQL = "SELECT OS_COMMAND_ID"
									     + ", OS_COMMAND_NAME"
					                 + " FROM JETL_T_OS_COMMAND"
					                + " ORDER BY OS_COMMAND_NAME";
						ResultSet rsConexao = stmt.executeQuery(strSQL);
						while(rsConexao.next()){
							JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("OS_COMMAND_NAME"), rsConexao.getString("OS_COMMAND_ID"));
							modelOSCommand.addElement(tmpItem);
								
							if(((JiangComboItem)cmbJobType.getSelectedItem()).key.equals("OS_COMMAND") && strCommandTmp.equals(rsConexao.getString("OS_COMMAND_ID"))){
								modelOSCommand.setSelectedItem(tmpItem);
							}
						}
						cmbOSCommand.setModel(modelOSCommand);
						rsConexao.close();rsConexao=null;
						stmt.close();stmt=null;
					}catch(Exception ex){
						logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
					}
				}				
				
				else if(((JiangComboItem)cmbJobType.getSelectedItem()).getKey().equals("REST_API")){
					DefaultComboBoxModel<JiangComboItem> modelRestAPICommand = (DefaultComboBoxModel<JiangComboItem>)cmbRestAPICommand.getModel();
					modelRestAPICommand.removeAllElements();
					modelRestAPICommand.addElement(new JiangComboItem("",""));
					try{
						Statement stmt = connSQLCommand.createStatement();
						String strSQL = "SELECT REST_API_ID"
									     + ", REST_API_NAME"
					                 + " FROM JETL_T_REST_API"
					                + " ORDER BY REST_API_NAME";
						ResultSet rsConexao = stmt.executeQuery(strSQL);
						while(rsConexao.next()){
							JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("REST_API_NAME"), rsConexao.getString("REST_API_ID"));
							modelRestAPICommand.addElement(tmpItem);
								
							if(((JiangComboItem)cmbJobType.getSelectedItem()).key.equals("REST_API") && strCommandTmp.equals(rsConexao.getString("REST_API_ID"))){
								modelRestAPICommand.setSelectedItem(tmpItem);
							}
						}
						cmbRestAPICommand.setModel(modelRestAPICommand);
						rsConexao.close();rsConexao=null;
						stmt.close();stmt=null;
					}catch(Exception ex){
						logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
					}
				}					
					  
				// Runs after whichever branch ran. When no connection was opened the close call
				// throws, the exception is logged, and the lines below still run.
				try{
					connSQLCommand.close();
					connSQLCommand=null;
				}catch(Exception ex){
					logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}					
        		// Hides the indicator whether or not this call was the one that showed it.
        		JMainWindow.jLoading.setVisible(false);
        		// Cleared last, so setCommand resumes only after the combo has been refilled.
        		blnReloadCommandRunning = false;
			}
		};					
		// execute() only schedules the worker. Its done(), which runs the query, may not have started
		// when the next line shows the loading indicator.
		worker.execute();		
		JMainWindow.jLoading.setVisible(true);			
	}	

	/**
	 * The query runs in doInBackground and only setModel happens in done(), so the event thread is
	 * not held while the database answers.
	 */
	public void reloadConnection() {
		blnReloadConnectionRunning = true;
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
			DefaultComboBoxModel<JiangComboItem> modelConnection;
			@Override
			public Void doInBackground()  {
				Connection connSQLConnection = null;
				try {
					Class.forName(JMainWindow.mapConnection.get("driver-class"));
					try {
						connSQLConnection = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"),
								JMainWindow.mapConnection.get("usuario"), JMainWindow.mapConnection.get("senha"));
					} catch (Exception ex) {
						if (ex.getMessage().indexOf("Read timed out") > -1) {
							SleepUtils sleepUtils = new SleepUtils();
							sleepUtils.sleep(5000);
							connSQLConnection = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"),
									JMainWindow.mapConnection.get("usuario"), JMainWindow.mapConnection.get("senha"));
						} else {
							throw ex;
						}
					}
					connSQLConnection.setAutoCommit(false);
				} catch (Exception ex) {
					// A failed connect is only logged; the combo still gets a new list with its
					// blank item, and the query below then fails and is logged too.
					logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
				// The list is built in a new model here, off the event thread, and set on the
				// combo in done().
				modelConnection = new DefaultComboBoxModel<JiangComboItem>();
				// The blank item comes first, so it is the selection unless a row matches
				// intConnectionIdTmp.
				modelConnection.addElement(new JiangComboItem("", "0"));
				try {
					Statement stmt = connSQLConnection.createStatement();
					String strSQL = "";

					strSQL = "SELECT CONNECTION_ID, CONNECTION_NAME, B.SHDESC CONNECTION_TYPE";
					strSQL = strSQL + " FROM JETL_T_CONNECTION A";
					strSQL = strSQL + " INNER JOIN JETL_R_CONNECTION_TYPE B ON A.CONNECTION_TYPE_ID = B.CONNECTION_TYPE_ID";
					// Filtered by type description: connection types listed here are excluded, and
					// a type whose description is missing from the list appears in this combo.
					strSQL = strSQL + " WHERE B.SHDESC NOT IN ('FTP','SFTP/SSH','NETWORK_SHARE','DOWNLOAD','TABLEAU','TABLEAU-TABCMD','TABLEAU-REST-API','GOOGLE ANALYTICS','TWITTER','SHAREPOINT','SHAREPOINT 365','SSH WINDOWS','JETL AGENT','HDFS','WHATSAPP','OUTLOOK 365','GMAIL','BROWSER CHROME','BROWSER EDGE CHROMIUM','MS-GRAPH','AZURE_STORAGE_BLOB','AWS-S3','GOOGLE STORAGE','JETL SERVER','REST-API','GIT')";
					strSQL = strSQL + " ORDER BY CONNECTION_NAME";

					ResultSet rsConexao = stmt.executeQuery(strSQL);
					JiangComboItem tmpItem;
					while (rsConexao.next()) {
						tmpItem = new JiangComboItem(rsConexao.getString("CONNECTION_NAME"), rsConexao.getString("CONNECTION_ID"));
						modelConnection.addElement(tmpItem);

						// Deixa o item selecionado.
						if (intConnectionIdTmp == rsConexao.getInt("CONNECTION_ID")) {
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
				// Replacing the whole model also brings in the selection made in the background.
				cmbConnection.setModel(modelConnection);
				JMainWindow.jLoading.setVisible(false);
				blnReloadConnectionRunning = false;
			}
		};
		worker.execute();
		JMainWindow.jLoading.setVisible(true);
	}

	/**
	 * Same pattern as reloadConnection but for shell-capable types; it sets no running flag and
	 * connects without the read-timeout retry.
	 */
	public void reloadShellConnection() {
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
			DefaultComboBoxModel<JiangComboItem> modelConnectionShell;
			@Override
			public Void doInBackground() {
				try {
					Class.forName(JMainWindow.mapConnection.get("driver-class"));
					// Uses the connSQL field rather than a local, and closes and nulls it after
					// the query.
					connSQL = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"), JMainWindow.mapConnection.get("usuario"),
							JMainWindow.mapConnection.get("senha"));
					connSQL.setAutoCommit(false);
				} catch (Exception ex) {
					logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
				// Built in a new model, set on the combo in done().
				modelConnectionShell = new DefaultComboBoxModel<JiangComboItem>();
				modelConnectionShell.addElement(new JiangComboItem("", "0"));
				try {
					Statement stmt = connSQL.createStatement();
					String strSQL = "";

					strSQL = "SELECT CONNECTION_ID, CONNECTION_NAME, B.SHDESC CONNECTION_TYPE";
					strSQL = strSQL + " FROM JETL_T_CONNECTION A";
					strSQL = strSQL + " INNER JOIN JETL_R_CONNECTION_TYPE B ON A.CONNECTION_TYPE_ID = B.CONNECTION_TYPE_ID";
					// These three descriptions are among those that reloadConnection excludes, so
					// the two connection combos list different connections.
					strSQL = strSQL + " WHERE B.SHDESC IN ('SFTP/SSH','SSH WINDOWS','JETL AGENT')";
					strSQL = strSQL + " ORDER BY CONNECTION_NAME";

					ResultSet rsConexao = stmt.executeQuery(strSQL);
					JiangComboItem tmpItem;
					while (rsConexao.next()) {
						tmpItem = new JiangComboItem(rsConexao.getString("CONNECTION_NAME"), rsConexao.getString("CONNECTION_ID"));
						modelConnectionShell.addElement(tmpItem);

						// Deixa o item selecionado.
						if (intConnectionIdTmp == rsConexao.getInt("CONNECTION_ID")) {
							modelConnectionShell.setSelectedItem(tmpItem);
						}
					}

					rsConexao.close();
					rsConexao = null;
					stmt.close();
					stmt = null;
				} catch (Exception ex) {
					logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}

				try {
					connSQL.close();
					connSQL = null;
				} catch (Exception ex) {
					logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
				return null;
			}

			@Override
			public void done() {
				cmbConnectionShell.setModel(modelConnectionShell);
				JMainWindow.jLoading.setVisible(false);
			}
		};
		worker.execute();
		JMainWindow.jLoading.setVisible(true);
	}

	public void reloadJobGroup() {
		// Reset first; the indicator check after execute decides whether this call owns the
		// indicator.
		blnStartLoading = false;
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
			DefaultComboBoxModel<JiangComboItem> modelJobGroup;
			@Override
			public Void doInBackground() {
				JiangUtils jUtils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);
				// Uses JiangUtils.getConnection like the constructor, and try-with-resources
				// closes the connection after the query.
				try (Connection connSQLTmp = jUtils.getConnection(0, JMainWindow.mapConnection, JMainWindow.strHomeDir, Integer.MIN_VALUE);) {
					connSQLTmp.setAutoCommit(false);

					// Built in a new model, set on the combo in done(); without a connection the
					// combo keeps its list.
					modelJobGroup = new DefaultComboBoxModel<JiangComboItem>();
					// The blank item has value "", which saveJob rejects as no group.
					modelJobGroup.addElement(new JiangComboItem("", ""));
					try {
						Statement stmt = connSQLTmp.createStatement();
						String strSQL = "";

						strSQL = "SELECT JOB_GROUP_ID, SHDESC";
						strSQL = strSQL + " FROM JETL_R_JOB_GROUP";
						strSQL = strSQL + " ORDER BY SHDESC";

						ResultSet rsConexao = stmt.executeQuery(strSQL);
						JiangComboItem tmpItem;
						while (rsConexao.next()) {
							tmpItem = new JiangComboItem(rsConexao.getString("SHDESC"), rsConexao.getString("JOB_GROUP_ID"));
							modelJobGroup.addElement(tmpItem);

							// Deixa o item selecionado.
							if (intJobGroupIdTmp == rsConexao.getInt("JOB_GROUP_ID")) {
								modelJobGroup.setSelectedItem(tmpItem);
							}
						}

						rsConexao.close();
						rsConexao = null;
						stmt.close();
						stmt = null;
					} catch (Exception ex) {
						logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
					}
				} catch (Exception ex) {
					logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
				return null;
			}

			@Override
			public void done() {
				if (modelJobGroup != null) {
					cmbJobGroup.setModel(modelJobGroup);
				}
				// Hides the indicator only when this call showed it; otherwise it is left to the
				// done() of whichever call showed it.
				if (blnStartLoading) {
					JMainWindow.jLoading.setVisible(false);
				}
			}
		};
		worker.execute();
		// When another reload already shows the indicator, this call does not take ownership of
		// it.
		if (!JMainWindow.jLoading.isVisible()) {
			blnStartLoading = true;
			JMainWindow.jLoading.setVisible(true);
		}
	}

	/**
	 * Reads JETL_U_CONFIG for the entry named after the selected type and, in done(), puts its
	 * VALUE in txtJVMSettings.
	 */
	public void loadDefaultJVMSettings() {
		blnStartLoading = false;
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
			String strJVMSettings;
			@Override
			public Void doInBackground() {
				JiangUtils jUtils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);
				try (Connection connSQLTmp = jUtils.getConnection(0, JMainWindow.mapConnection, JMainWindow.strHomeDir, Integer.MIN_VALUE);) {
					connSQLTmp.setAutoCommit(false);

					try {
						Statement stmt = connSQLTmp.createStatement();
						String strSQL = "SELECT CONFIG_ID, SHDESC, VALUE";
						strSQL = strSQL + " FROM JETL_U_CONFIG";
						strSQL = strSQL + " WHERE SHDESC = ";

						// The type is read here, off the event thread. Example: EMAIL queries
						// JOB_EMAIL_VM_ARGS and TRANSMISSAO queries JOB_TRANSMISSION_VM_ARGS,
						// while types without a case, such as REST_API, BROWSER or the blank type,
						// query JOB_DEFAULT_VM_ARGS.
						switch (((JiangComboItem) cmbJobType.getSelectedItem()).getKey()) {
						case "ALERT":
							strSQL = strSQL + "'JOB_ALERT_VM_ARGS'";
							break;
						case "DEPLOY":
							strSQL = strSQL + "'JOB_DEPLOY_VM_ARGS'";
							break;
						case "EMAIL":
							strSQL = strSQL + "'JOB_EMAIL_VM_ARGS'";
							break;
						case "ETL":
							strSQL = strSQL + "'JOB_ETL_VM_ARGS'";
							break;
						case "EXPORT":
							strSQL = strSQL + "'JOB_EXPORT_VM_ARGS'";
							break;
						case "LOADER":
							strSQL = strSQL + "'JOB_LOADER_VM_ARGS'";
							break;
						case "MSTEAMS":
							strSQL = strSQL + "'JOB_MSTEAMS_VM_ARGS'";
							break;
						case "TWITTER":
							strSQL = strSQL + "'JOB_TWITTER_VM_ARGS'";
							break;
						case "WHATSAPP":
							strSQL = strSQL + "'JOB_WHATSAPP_VM_ARGS'";
							break;
						case "OS_COMMAND":
							strSQL = strSQL + "'JOB_OS_COMMAND_VM_ARGS'";
							break;
						case "CLEANUP":
							strSQL = strSQL + "'JOB_CLEANUP_VM_ARGS'";
							break;
						case "REBUILD_INDEX":
							strSQL = strSQL + "'JOB_REBUILD_INDEX_VM_ARGS'";
							break;
						case "SHAREPOINT":
							strSQL = strSQL + "'JOB_SHAREPOINT_VM_ARGS'";
							break;
						case "SHELL":
							strSQL = strSQL + "'JOB_SHELL_VM_ARGS'";
							break;
						case "SMS":
							strSQL = strSQL + "'JOB_SMS_VM_ARGS'";
							break;
						case "SQL":
							strSQL = strSQL + "'JOB_SQL_VM_ARGS'";
							break;
						case "SQOOP":
							strSQL = strSQL + "'JOB_SQOOP_VM_ARGS'";
							break;
						case "TABLEAU":
							strSQL = strSQL + "'JOB_TABLEAU_VM_ARGS'";
							break;
						case "TRANSMISSAO":
							strSQL = strSQL + "'JOB_TRANSMISSION_VM_ARGS'";
							break;
						case "GOOGLE ANALYTICS":
							strSQL = strSQL + "'JOB_GOOGLE_ANALYTICS_VM_ARGS'";
							break;
						case "WEBSERVICE":
							strSQL = strSQL + "'JOB_WEBSERVICE_VM_ARGS'";
							break;
						default:
							strSQL = strSQL + "'JOB_DEFAULT_VM_ARGS'";
							break;
						}

						ResultSet rsConexao = stmt.executeQuery(strSQL);

						// The last matching row wins, and done() puts it in the field; with no row
						// the field keeps its current text.
						while (rsConexao.next()) {
							// A NULL VALUE becomes "", so a matching row with no value clears the
							// field.
							strJVMSettings = rsConexao.getString("VALUE") != null ? rsConexao.getString("VALUE") : "";
						}

						rsConexao.close();
						rsConexao = null;

						stmt.close();
						stmt = null;
					} catch (Exception ex) {
						logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
					}
				} catch (Exception ex) {
					logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
				return null;
			}

			@Override
			public void done() {
				if (strJVMSettings != null) {
					txtJVMSettings.setText(strJVMSettings);
				}
				if (blnStartLoading) {
					JMainWindow.jLoading.setVisible(false);
				}
			}
		};
		// Like reloadJobGroup, this starts the worker before checking whether it should show the
		// indicator.
		worker.execute();
		if (!JMainWindow.jLoading.isVisible()) {
			blnStartLoading = true;
			JMainWindow.jLoading.setVisible(true);
		}
	}

}
