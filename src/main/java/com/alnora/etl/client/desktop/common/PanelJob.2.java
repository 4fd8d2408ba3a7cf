package com.alnora.etl.client.desktop.common;

import com.alee.laf.combobox.WebComboBox;
import com.alee.laf.panel.WebPanel;
import com.alee.laf.scroll.WebScrollPane;
import com.alee.laf.text.WebTextField;
import com.alnora.etl.common.JiangUtilsV2;
import com.alnora.etl.common.SleepUtils;
import javax.swing.DefaultListModel;

/**
 * Job editing panel: setters that select the job group, type and command entries
 * in their combo boxes, and a helper that adds a job condition.
 */
public class PanelJob {

	WebTextField txtJobName;
	WebComboBox cmbJobGroup;
	WebComboBox cmbJobType;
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
	WebPanel panelJob;
	WebScrollPane scrollPaneJob;
	/**
	 * Read by setCommand, which waits until this flag is false before it looks up a command.
	 */
	boolean blnReloadCommandRunning = false;
	/**
	 * Holds the job conditions added through addJobCondition. The field is final, so entries
	 * accumulate in this single model instance.
	 */
	final DefaultListModel<JiangComboItem> listmodel = new DefaultListModel<>();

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
}
