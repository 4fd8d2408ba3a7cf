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
import com.alnora.etl.common.JiangUtilsV2;
import com.alnora.etl.common.Logger;
import com.alnora.etl.common.SleepUtils;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.SwingWorker;

import org.noos.xing.mydoggy.Content;
import org.noos.xing.mydoggy.ContentManager;

/**
 * Job editing panel: setters that select the job group, type and command entries
 * in their combo boxes, and a helper that adds a job condition.
 * Fills its combo boxes from the repository database, each load
 * running in a SwingWorker while the shared loading indicator is shown.
 * It declares no constructor. Classes in the same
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
	/**
	 * The key of the selected item decides which command combo reloadCommand refills. It must
	 * match one of the literal keys tested in doInBackground exactly, case included.
	 */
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
	/**
	 * Ids to preselect when the combos are reloaded; intConnectionIdTmp is used for both the
	 * connection and the shell connection combo.
	 */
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
	/**
	 * Id of the command to preselect after a reload. It is compared with each row's id by
	 * String.equals, so the match is exact and case-sensitive, and a row whose id column is NULL
	 * never matches.
	 */
	String strCommandTmp = "";
	String strJVMSettingsTmp = "";

	

	public WebPanel getPanel(){
		return panelJob;
	}
	public WebScrollPane getScrollPane(){
		return scrollPaneJob;
	}

	public void setJobName(String strJobName){
		txtJobName.setText(strJobName);
	}
	/**
	 * Selects the first group whose key equals strJobGroup. If no key matches, the current
	 * selection stays as it is. A null strJobGroup throws on the first comparison when the combo
	 * has items.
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
	 * Appends a condition to listmodel without checking for duplicates, so adding the same job
	 * twice gives two entries. The key has the form "<jobId>||3||E". For example, id "42" gives
	 * the key "42||3||E" and a label starting with "<name> - OK - ", followed by the message text
	 * for "19.3".
	 */
	public void addJobCondition(String strJobName, String strJobId){
		JiangComboItem tmpCondition = new JiangComboItem(strJobName + " - " + "OK" + " - " + JiangUtilsV2.messageFormat("19.3") ,strJobId + "||" + "3" + "||" + "E");
		listmodel.addElement(tmpCondition);
	}
	/**
	 * Same lookup as setJobGroup, applied to the job types. setCommand depends on the selection
	 * made here.
	 */
	public void setJobType(String strJobType){
		for(int contador=0;contador<cmbJobType.getItemCount();contador++){
			if(strJobType.equals(((JiangComboItem) cmbJobType.getItemAt(contador)).key)){
				cmbJobType.setSelectedIndex(contador);
				break;
			}
		}
	}

	/**
	 * Selects strCommand in the command combo that matches the selected job type, so setJobType
	 * must run first. cmbJobType must have a selection and strCommand must not be null, or the key
	 * comparisons throw. A type key with no branch below, or a command with no matching item,
	 * leaves every command combo unchanged.
	 */
	public void setCommand(String strCommand){

		reloadCommand();
		// wait until the command reload has finished
		while(blnReloadCommandRunning){
			SleepUtils sleepUtils = new SleepUtils();
			sleepUtils.sleep(1000);
		}

		// Branches are matched on the exact key text, case and spaces included, such as "GOOGLE
		// ANALYTICS" or "TRANSMISSAO".
		if(((JiangComboItem) cmbJobType.getSelectedItem()).getKey().equals("ETL")){
			for(int contador=0;contador<cmbETLCommand.getItemCount();contador++){
				if(strCommand.equals(((JiangComboItem) cmbETLCommand.getItemAt(contador)).key)){
					cmbETLCommand.setSelectedIndex(contador);
					break;
				}
			}
		}else if(((JiangComboItem) cmbJobType.getSelectedItem()).getKey().equals("EXPORT")){
			// Only the EXPORT and EMAIL branches call reloadConnection, and they do it before
			// searching their command combos.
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
	 * Starts a background reload of the command list for the currently selected job type and shows
	 * the loading indicator until it finishes. Precondition: cmbJobType has a selected item,
	 * because the selection is cast and dereferenced without a null check.
	 */
	public void reloadCommand(){
		blnReloadCommandRunning = true;
		
		// The worker produces no intermediate values and no result, hence Void, Void. The database
		// work runs off the calling thread so the window keeps repainting while the query runs.
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>(){
			@Override
			public Void doInBackground(){
				// This stays null if the driver load or both connection attempts fail. Every later
				// use of it is inside a try, so that failure is only logged, once per use.
				Connection connSQLCommand = null;
				
				try{
					// Loading the driver class by name lets it register with DriverManager before
					// getConnection is called, for drivers that do not register themselves.
					Class.forName(JMainWindow.mapConnection.get("driver-class")); 
					try{
						// The URL, user and password come from JMainWindow.mapConnection under the
						// keys "string-conexao", "usuario" and "senha", so those keys must be
						// filled before a reload is started.
						connSQLCommand = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"), 
									                                                   JMainWindow.mapConnection.get("usuario"), 
									                                                   JMainWindow.mapConnection.get("senha"));
					}catch(Exception ex2){
						// retry once after a read timeout
						if(ex2.getMessage().indexOf("Read timed out") > -1){
							// Waits 5000 ms, that is 5 seconds, and then makes exactly one more
							// attempt. If that attempt also fails, its exception goes to the outer
							// catch and is logged.
							SleepUtils sleepUtils = new SleepUtils();
							sleepUtils.sleep(5000);
							connSQLCommand = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"), 
									                                                   JMainWindow.mapConnection.get("usuario"), 
									                                                   JMainWindow.mapConnection.get("senha"));
	                    }else{
	                    	// Any failure whose message lacks "Read timed out" is not retried and
	                    	// goes straight to the outer catch.
	                    	throw ex2;	
	                    }
					}
					// The connection below is only used for SELECT statements. The connection is
					// never committed before it is closed.
					connSQLCommand.setAutoCommit(false);
				}catch(Exception ex){
					// Logging is the only handling here. Execution goes on to the type branches,
					// which then fail on their own and log again.
					logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}				

				// Only the first branch whose key matches runs. If no key matches, no combo
				// changes, but the connection is still closed below.
				if(((JiangComboItem)cmbJobType.getSelectedItem()).getKey().equals("ETL")){
					// The cast holds only while the combo's model is a DefaultComboBoxModel. A
					// different model type makes this throw before the try, so that exception is
					// not caught here.
					DefaultComboBoxModel<JiangComboItem> modelETLCommand = (DefaultComboBoxModel<JiangComboItem>)cmbETLCommand.getModel();
					// Clearing the model also clears its selection. That lets the next addElement
					// make the blank entry the default selection.
					modelETLCommand.removeAllElements();
					// The blank (name "", id "") entry always sits at index 0.
					// DefaultComboBoxModel selects the first element added to a model that has no
					// selection, so the blank entry stays selected unless a row below matches
					// strCommandTmp.
					modelETLCommand.addElement(new JiangComboItem("",""));
					try{
						Statement stmt = connSQLCommand.createStatement();
						String strSQL = "SELECT ETL_ID"
											    + ", ETL_NAME"
					                        + " FROM JETL_T_ETL"
					                       + " ORDER BY ETL_NAME";
						// Rows arrive sorted by name, and the combo shows them in that order after
						// the blank entry.
						ResultSet rsConexao = stmt.executeQuery(strSQL);
						while(rsConexao.next()){
							// The display text comes from the NAME column and the key from the ID
							// column. This same name-then-id order is used in every branch below.
							JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("ETL_NAME"), rsConexao.getString("ETL_ID"));
							modelETLCommand.addElement(tmpItem);
								
							// The job type is read again on every row. If the user changes the
							// type while the loop runs, the rows that follow are still added, but
							// none of them gets selected. With duplicate ids, the last matching
							// row wins, because each match replaces the selection.
							if(((JiangComboItem)cmbJobType.getSelectedItem()).key.equals("ETL") && strCommandTmp.equals(rsConexao.getString("ETL_ID"))){
								modelETLCommand.setSelectedItem(tmpItem);
							}
						}
						// This hands the combo the same model object it already holds, which now
						// has the refreshed entries.
						cmbETLCommand.setModel(modelETLCommand);
						rsConexao.close();rsConexao=null;
						stmt.close();stmt=null;
					}catch(Exception ex){
						// If this fails partway through, the model keeps the blank entry plus any
						// rows added before the failure. In that case the result set and statement
						// are not closed here; they are only closed on the success path above.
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
					// The job-type key here is "TRANSMISSAO", while the table and columns use
					// TRANSMISSION. The key must stay as spelled to match the items in cmbJobType.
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
					// The job-type key "EMAIL" reads the JETL_T_MAIL table and its MAIL_ columns.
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
					// This key contains a space, "GOOGLE ANALYTICS", while the table and columns
					// use an underscore. The same spaced key is tested again inside the loop.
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
						// Unlike the other branches, this one logs with a literal prefix instead
						// of message code "1.32". Its errors therefore read differently in the
						// log.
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
					  
				// This runs after whichever branch ran, and also when none matched. If no
				// connection was opened, the close call fails on the null reference and the
				// failure is only logged.
				try{
					connSQLCommand.close();
					connSQLCommand=null;
				}catch(Exception ex){
					logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}					
				// Void requires an explicit null return. get() on this worker would return null,
				// or rethrow anything that escaped doInBackground.
				return null;
			}
			
			// SwingWorker runs done() on the event dispatch thread. It runs whether doInBackground
			// finished normally or threw.
			@Override
            public void done(){
        		// Hides the indicator that reloadCommand showed right after execute(). When
        		// reloadCommand itself runs on the event thread, done() is queued behind it, so
        		// the hide always comes after the show.
        		JMainWindow.jLoading.setVisible(false);
        		blnReloadCommandRunning = false;
			}
		};					
		// execute() only schedules the worker. The query may still be running, or not yet started,
		// when the next line shows the loading indicator.
		worker.execute();		
		JMainWindow.jLoading.setVisible(true);			
	}	

	public void reloadConnection() {
		blnReloadConnectionRunning = true;
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
			@Override
			public Void doInBackground()  {
				Connection connSQLConnection = null;
				try {
					Class.forName(JMainWindow.mapConnection.get("driver-class"));
					try {
						connSQLConnection = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"),
								JMainWindow.mapConnection.get("usuario"), JMainWindow.mapConnection.get("senha"));
					} catch (Exception ex) {
						// Only a read timeout gets one retry after 5000 ms; any other failure is
						// rethrown, and a second timeout is not retried.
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
					// A failed connect is only logged; the combo is still cleared and given its
					// blank item, and the query below then fails and is logged too.
					logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
				DefaultComboBoxModel<JiangComboItem> modelConnection = (DefaultComboBoxModel<JiangComboItem>) cmbConnection.getModel();
				modelConnection.removeAllElements();
				// The blank item comes first, so after the clear it is the selection unless a row
				// matches intConnectionIdTmp.
				modelConnection.addElement(new JiangComboItem("", "0"));
				try {
					Statement stmt = connSQLConnection.createStatement();
					String strSQL = "";

					strSQL = "SELECT CONNECTION_ID, CONNECTION_NAME, B.SHDESC CONNECTION_TYPE";
					strSQL = strSQL + " FROM JETL_T_CONNECTION A";
					strSQL = strSQL + " INNER JOIN JETL_R_CONNECTION_TYPE B ON A.CONNECTION_TYPE_ID = B.CONNECTION_TYPE_ID";
					// The three shell types listed in reloadShellConnection are all in this
					// exclusion list, so a connection never shows up in both combos.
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

				cmbConnection.setModel(modelConnection);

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
				JMainWindow.jLoading.setVisible(false);
				// Cleared only when the worker finishes, so the flag covers the whole load,
				// including failures.
				blnReloadConnectionRunning = false;
			}
		};
		worker.execute();
		// Shown after execute and hidden in done, which runs on the event thread once
		// doInBackground returns.
		JMainWindow.jLoading.setVisible(true);
	}

	public void reloadShellConnection() {
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
			@Override
			public Void doInBackground() {
				try {
					Class.forName(JMainWindow.mapConnection.get("driver-class"));
					// This worker uses the connSQL field rather than a local, and closes it and
					// sets it to null at the end.
					connSQL = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"), JMainWindow.mapConnection.get("usuario"),
							JMainWindow.mapConnection.get("senha"));
					connSQL.setAutoCommit(false);
				} catch (Exception ex) {
					logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
				DefaultComboBoxModel<JiangComboItem> modelConnectionShell = (DefaultComboBoxModel<JiangComboItem>) cmbConnectionShell.getModel();
				modelConnectionShell.removeAllElements();
				modelConnectionShell.addElement(new JiangComboItem("", "0"));
				try {
					Statement stmt = connSQL.createStatement();
					String strSQL = "";

					strSQL = "SELECT CONNECTION_ID, CONNECTION_NAME, B.SHDESC CONNECTION_TYPE";
					strSQL = strSQL + " FROM JETL_T_CONNECTION A";
					strSQL = strSQL + " INNER JOIN JETL_R_CONNECTION_TYPE B ON A.CONNECTION_TYPE_ID = B.CONNECTION_TYPE_ID";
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

				cmbConnectionShell.setModel(modelConnectionShell);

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
				JMainWindow.jLoading.setVisible(false);
			}
		};
		worker.execute();
		JMainWindow.jLoading.setVisible(true);
	}

	public void reloadJobGroup() {
		// Reset so that only the call that turns the indicator on below will turn it off in done.
		blnStartLoading = false;
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
			@Override
			public Void doInBackground() {
				JiangUtils jUtils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);
				try (Connection connSQLTmp = jUtils.getConnection(0, JMainWindow.mapConnection, JMainWindow.strHomeDir, Integer.MIN_VALUE);) {
					connSQLTmp.setAutoCommit(false);

					DefaultComboBoxModel<JiangComboItem> modelJobGroup = (DefaultComboBoxModel<JiangComboItem>) cmbJobGroup.getModel();
					modelJobGroup.removeAllElements();
					// The group combo's blank item has key "", while the connection combos use
					// "0".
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

					cmbJobGroup.setModel(modelJobGroup);
				} catch (Exception ex) {
					logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
				return null;
			}

			@Override
			public void done() {
				// If another load had already shown the indicator, this worker leaves it alone and
				// that load hides it.
				if (blnStartLoading) {
					JMainWindow.jLoading.setVisible(false);
				}
			}
		};
		worker.execute();
		// Runs right after execute; the indicator is only taken over when nothing else is showing
		// it.
		if (!JMainWindow.jLoading.isVisible()) {
			blnStartLoading = true;
			JMainWindow.jLoading.setVisible(true);
		}
	}

	public void loadDefaultJVMSettings() {
		// Same indicator handling as reloadJobGroup: done hides it only if this call showed it.
		blnStartLoading = false;
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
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

						// Maps the job type key to the JETL_U_CONFIG row name. "TRANSMISSAO" reads
						// 'JOB_TRANSMISSION_VM_ARGS', and any unlisted key reads
						// 'JOB_DEFAULT_VM_ARGS'. With no job type selected, this throws, the error
						// is logged below, and the text field keeps its value.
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

						// The last matching row wins; with no row the field keeps its current
						// text.
						while (rsConexao.next()) {
							txtJVMSettings.setText(rsConexao.getString("VALUE"));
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
				if (blnStartLoading) {
					JMainWindow.jLoading.setVisible(false);
				}
			}
		};
		worker.execute();
		if (!JMainWindow.jLoading.isVisible()) {
			blnStartLoading = true;
			JMainWindow.jLoading.setVisible(true);
		}
	}

}
