package com.alnora.etl.client.desktop.common;
import com.alee.laf.combobox.WebComboBox;
import com.alnora.etl.common.JiangUtilsV2;
import com.alnora.etl.common.Logger;
import com.alnora.etl.common.SleepUtils;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.swing.DefaultComboBoxModel;
import javax.swing.SwingWorker;

/**
 * Swing panel state for job editing: one combo for the job type and one command combo per job
 * type, each listing the rows of its matching JETL_T_ table.
 */
public class PanelJob {
	
	/**
	 * The key of the selected item decides which command combo reloadCommand refills. It must
	 * match one of the literal keys tested in doInBackground exactly, case included.
	 */
	WebComboBox cmbJobType;
	/**
	 * Each command combo holds JiangComboItem entries built as (name, id), with a leading ("","")
	 * entry. A combo is only refilled while its own job type is selected, so the others keep
	 * whatever they held before.
	 */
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

	Logger logger = new Logger();
	/**
	 * True from the start of reloadCommand until the worker's done() runs. It is not reset
	 * anywhere else in this class.
	 */
	boolean blnReloadCommandRunning = false;
	/**
	 * Id of the command to preselect after a reload. It is compared with each row's id by
	 * String.equals, so the match is exact and case-sensitive, and a row whose id column is NULL
	 * never matches.
	 */
	String strCommandTmp = "";
	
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
}
