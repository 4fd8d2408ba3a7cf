package com.alnora.etl.client.desktop.common;

import com.alee.laf.button.WebButton;
import com.alee.laf.combobox.WebComboBox;
import com.alee.laf.label.WebLabel;
import com.alee.laf.list.WebList;
import com.alee.laf.panel.WebPanel;
import com.alee.laf.scroll.WebScrollPane;
import com.alee.laf.spinner.WebSpinner;
import com.alee.laf.text.WebEditorPane;
import com.alee.laf.text.WebTextField;
import com.alnora.etl.common.Logger;
import java.sql.Connection;
import javax.swing.DefaultListModel;

import org.noos.xing.mydoggy.Content;
import org.noos.xing.mydoggy.ContentManager;

/**
 * Holds package-private state only and declares no methods or constructor. Classes in the same
 * package read and write these fields directly, so renaming a field or changing its type affects
 * them.
 */
public class PanelJob {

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
	WebComboBox cmbJobGroup;
	WebComboBox cmbJobType;
	WebComboBox cmbDataLakeZoneType;
	WebComboBox cmbNode;
	WebComboBox cmbImportance;
	WebComboBox cmbConnection;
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
	WebList listJobCondition;
	WebEditorPane txtSQLCommand;
	WebEditorPane txtComments;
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
	WebButton btnExpand;
	WebButton btnExpandCommand;
	WebButton btnExpandJVMSettings;	
	WebButton btnReloadConnectionShell;
	WebButton btnReloadConnection;
	WebButton btnReloadJobGroup;
	WebButton btnReloadCommandETL;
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
	WebButton btnWizardParm1;
	WebButton btnWizardParm2;
	WebButton btnWizardParm3;
	WebButton btnWizardParm4;
	WebButton btnWizardParm5;
	WebButton btnWizardParm6;
	WebButton btnWizardParm7;			
	WebButton btnWizardParm8;	
	/**
	 * Defaults to 0 until set.
	 */
	int intJobId;
	/**
	 * Null until assigned, as is every component field. None of the widgets are constructed in
	 * this class.
	 */
	WebPanel panelJob;
	WebScrollPane scrollPaneJob;
	/**
	 * Starts as an empty string rather than null, like the other String fields here. Calling
	 * methods on it cannot throw a NullPointerException until it is reassigned.
	 */
	String strJobNameAnterior = "";

	/**
	 * Each instance creates its own Logger.
	 */
	Logger logger = new Logger();

	ContentManager contentManager;
	Content content;
	boolean blnSuccess;
	/**
	 * Both reload flags and blnStartLoading start false. blnSuccess has no initializer, so Java
	 * gives it the same false default.
	 */
	boolean blnReloadCommandRunning = false;
	boolean blnReloadConnectionRunning = false;
	boolean blnStartLoading = false;
	/**
	 * Null until assigned. This class opens no connection itself.
	 */
	Connection connSQL;

	String strJobNameTmp = "";
	int intJobGroupIdTmp = 0;
	int intConnectionIdTmp = 0;
	int intJobTypeIdTmp = 0;
	int intDataLakeZoneTypeIdTmp = 0;
	int intImportanceIdTmp = 0;
	int intNodeIdTmp = 0;	
	/**
	 * Starts at 99, unlike the other integer Tmp fields, which start at 0.
	 */
	int intPriorityTmp = 99;	
	/**
	 * The model is final, so this one instance is kept for the object's lifetime. Its entries can
	 * be cleared and refilled, but the reference cannot be replaced, and anything bound to it sees
	 * later changes.
	 */
	final DefaultListModel<JiangComboItem> listmodel = new DefaultListModel<JiangComboItem>();
	String strSourceResponsible = "";
	String strSourceAreaResponsible = "";
	String strActuationProcess = "";
	String strFilePeriodicity = "";	
	String strObjectiveAbstract = "";

	String strParm1Tmp = "";
	String strParm2Tmp = "";
	String strParm3Tmp = "";
	String strParm4Tmp = "";
	String strParm5Tmp = "";
	String strParm6Tmp = "";
	String strParm7Tmp = "";
	String strParm8Tmp = "";
	String strCommandTmp = "";
	String strJVMSettingsTmp = "";

	
}
