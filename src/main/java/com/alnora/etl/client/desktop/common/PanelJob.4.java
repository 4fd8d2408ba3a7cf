package com.alnora.etl.client.desktop.common;

import com.alee.laf.combobox.WebComboBox;
import com.alee.laf.text.WebTextField;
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
 * Holds the job panel's inputs and fills its combo boxes from the repository database, each load
 * running in a SwingWorker while the shared loading indicator is shown.
 */
public class PanelJob {
	WebTextField txtJVMSettings;
	WebComboBox cmbJobGroup;
	WebComboBox cmbJobType;
	WebComboBox cmbConnection;
	WebComboBox cmbConnectionShell;
	Logger logger = new Logger();
	boolean blnReloadConnectionRunning = false;
	boolean blnStartLoading = false;
	Connection connSQL;
	/**
	 * Ids to preselect when the combos are reloaded; intConnectionIdTmp is used for both the
	 * connection and the shell connection combo.
	 */
	int intJobGroupIdTmp = 0;
	int intConnectionIdTmp = 0;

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
