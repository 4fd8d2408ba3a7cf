/*
 * Builds an editing tab for one alert inside the tool window's content manager and saves, copies
 * or deletes it through the JiangUtils helper. The constructor reads the alert and its job
 * dependencies, from the current tables or from a history version, into the *Tmp fields and
 * locals. It then creates the widgets, fills the type and linked-job combos directly, lays
 * everything out with GroupLayout and finally adds the tab. Connections and commands are filled by
 * reloadConnection and reloadCommand on SwingWorker threads, which preselect rows from the loaded
 * ids and share two flags that decide when the main window's loading indicator is hidden. Save
 * validates the form, inserts or updates the alert, refreshes the navigation tree and closes the
 * tab.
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
import com.alee.laf.text.WebTextField;
import com.alnora.etl.common.JiangConstants;
import com.alnora.etl.common.JiangUtilsV2;
import com.alnora.etl.common.Logger;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import lombok.SneakyThrows;

import org.noos.xing.mydoggy.Content;
import org.noos.xing.mydoggy.ContentManager;
import org.noos.xing.mydoggy.MultiSplitConstraint;
import org.noos.xing.mydoggy.ToolWindowManager;

/**
 * Each instance builds and owns one alert tab. Its widgets, the values loaded at open and the two
 * reload flags live in fields so the listeners and both workers can still reach them after the
 * constructor returns.
 */
public class PanelAlert {
	WebLabel lblID;
	WebLabel lblAlertName;
	WebLabel lblCreatedBy;
	WebLabel lblCreatedDate;
	WebLabel lblModifiedBy;
	WebLabel lblModifiedDate;
	WebLabel lblJobCondition;
	WebLabel lblAlertType;
	WebLabel lblEnableAlert;
	WebLabel lblConnection;
	WebLabel lblAlertCommandSuccess;
	WebLabel lblAlertCommandFail;
	WebLabel lblAlertResendFailAmount;
	WebLabel lblAlertLastMinutes;
	WebLabel lblJobLinked;
	WebLabel lblJobLinkedComment;
	WebTextField txtID;
	WebTextField txtAlertName;
	WebTextField txtCreatedBy;
	WebTextField txtCreatedDate;
	WebTextField txtModifiedBy;
	WebTextField txtModifiedDate;
	WebList lstJobCondition;
	WebComboBox cmbAlertType;
	WebComboBox cmbAlertCommandSuccess;
	WebComboBox cmbAlertCommandFail;
	WebComboBox cmbAlertEnable;
	WebComboBox cmbConnection;
	WebComboBox cmbJobLinked;
	WebSpinner spnResendFailAmount;
	WebSpinner spnLastMinutes;
	WebScrollPane scrollJobCondition;
	/**
	 * Id of the alert being edited; 0 means save inserts. After an insert it holds the id returned
	 * by insertAlert, so a further save on the same tab updates.
	 */
	int intAlertId;
	WebPanel panelAlert;
	WebScrollPane scrollPanelAlert;
	int posTab;
	Logger logger = new Logger();
	ContentManager contentManager;
	/**
	 * Tab created at the end of the constructor. It stays null until then, which the alert type
	 * listener checks, and save, cancel and delete close the tab by removing it.
	 */
	Content content;
	/**
	 * Result of the last save or delete, shared by both buttons; the tab is closed only when it is
	 * true.
	 */
	boolean blnSuccess;
	/**
	 * Each flag is set while its reload worker runs; each worker's done hides the shared loading
	 * indicator only when the other flag is false.
	 */
	boolean blnReloadCommandRunning = false;
	boolean blnReloadConnectionRunning = false;
	java.sql.Connection connSQL;
	/**
	 * Alert name as loaded when the tab opened. Save and delete find the tree node by it, and save
	 * sets it to an empty string for a new alert so the tree update and the follow-up dialog treat
	 * the alert as new.
	 */
	String strAlertNameTmp = "";
	String strAlertTypeTmp = "";
	/**
	 * Connection id read from the alert. The constructor looks up the dependency job names through
	 * it, and reloadConnection preselects the item with this id.
	 */
	int intConnectionIdTmp = 0;
	/**
	 * Alert type id read from the alert; the type combo preselects the row whose ALERT_TYPE_ID
	 * equals it, so 0 leaves the empty item selected.
	 */
	int intAlertTypeIdTmp = 0;
	int intResendFailAmountTmp = 0;
	int intLastMinutesTmp = 0;
	/**
	 * Command ids read from the alert as text, or "0" when the column is null; reloadCommand
	 * preselects the command whose ID text equals them.
	 */
	String strAlertCommandSuccessIdTmp = "";
	String strAlertCommandFailIdTmp = "";
	WebButton btnReloadAlertCommandSuccess;
	WebButton btnReloadAlertCommandFail;
	WebButton btnReloadConnection;
	WebButton btnPropriedadesJob;
	WebButton btnPropriedadesCommandSuccess;
	WebButton btnPropriedadesCommandFail;
	/**
	 * Helper used for every connection and for inserting and updating the alert, both here and
	 * inside the workers.
	 */
	JiangUtils jUtils = null;
	
	@SneakyThrows
	public PanelAlert(final int _intAlertId, ToolWindowManager toolWindowManager, boolean blnCopy, boolean blnHistory, Timestamp modifiedDate) { 
		contentManager = toolWindowManager.getContentManager();
		// Tab id for a stored alert, for example "Alerta:42", or "Alerta:42:" followed by the
		// timestamp's text for a history version, so each version opens its own tab.
		String strContentId = "Alerta:" + String.valueOf(_intAlertId) + (blnHistory ? ":" + String.valueOf(modifiedDate) : "");
		
		// When a tab with this id is already open and this is not a copy, that tab is selected and
		// the constructor returns early, leaving this instance without widgets. Copies always get
		// a new tab.
		if(_intAlertId != 0) {
			for (int contadorContents = 0; contadorContents < contentManager.getContents().length; contadorContents++) {
				if(!blnCopy && contentManager.getContent(contadorContents).getId().equals(strContentId)) {
	                contentManager.getContent(contadorContents).setSelected(true);
	                return;
	            }
	        }
		}
		
		intAlertId = _intAlertId;
		
		panelAlert = new WebPanel();
		scrollPanelAlert = new WebScrollPane(panelAlert);
		// Defaults for a new alert: the current user as creator and modifier, the current time as
		// both dates, no commands and no dependencies.
		strAlertNameTmp = "";
		strAlertTypeTmp = "";
		String strAlertEnableTmp = "";
		String strCreatedByTmp = JMainWindow.strUserName;
		String strModifiedByTmp = JMainWindow.strUserName; 
		intConnectionIdTmp = 0;
		intResendFailAmountTmp = 0;
		intLastMinutesTmp = 0;
		strAlertCommandSuccessIdTmp = "";
		strAlertCommandFailIdTmp = "";
		HashMap<String, Integer> mapJobConditionTmp = new HashMap<String, Integer>();
		Timestamp tstCreatedDateTmp = new Timestamp(System.currentTimeMillis());
		Timestamp tstModifiedDateTmp = new Timestamp(System.currentTimeMillis());
		
		// Built from the main window's shared connection map, user name and home directory.
		jUtils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);
		try {
			try(java.sql.Connection connSQL = jUtils.getConnection(0, JMainWindow.mapConnection, JMainWindow.strUserName, Integer.MIN_VALUE)){
			//Obtencao dos dados basicos
			
			connSQL.setAutoCommit(false);
			
			if (intAlertId != 0) {
				String strSQL = "";
				
				// History versions are keyed by alert id and MODIFIED_DATE, so the timestamp is
				// bound as a second parameter only in that case.
				if(blnHistory) {
					strSQL = "SELECT A.ALERT_ID, A.ALERT_NAME, A.ALERT_TYPE_ID, A.FG_ATV, A.CONNECTION_ID, A.COMMAND_SUCCESS, " +  
								   "A.COMMAND_FAIL, A.RESEND_FAIL_AMOUNT, A.LAST_MINUTES, A.CREATED_DATE, A.CREATED_BY, A.MODIFIED_DATE, A.MODIFIED_BY, " +
								   "B.FULL_NAME CREATED_BY_FULL_NAME, C.FULL_NAME MODIFIED_BY_FULL_NAME " +
								   "FROM JETL_H_ALERT A " +
								   "LEFT OUTER JOIN JETL_T_USER B ON A.CREATED_BY = B.LOGIN " +
								   "LEFT OUTER JOIN JETL_T_USER C ON A.MODIFIED_BY = C.LOGIN " + 
								   "WHERE ALERT_ID = ? " +
								   "AND A.MODIFIED_DATE = ?"; 
				} else {
					strSQL = "SELECT A.ALERT_ID, A.ALERT_NAME, A.ALERT_TYPE_ID, A.FG_ATV, A.CONNECTION_ID, A.COMMAND_SUCCESS, " +  
							   "A.COMMAND_FAIL, A.RESEND_FAIL_AMOUNT, A.LAST_MINUTES, A.CREATED_DATE, A.CREATED_BY, A.MODIFIED_DATE, A.MODIFIED_BY, " +
							   "B.FULL_NAME CREATED_BY_FULL_NAME, C.FULL_NAME MODIFIED_BY_FULL_NAME " +
							   "FROM JETL_T_ALERT A " +
							   "LEFT OUTER JOIN JETL_T_USER B ON A.CREATED_BY = B.LOGIN " +
							   "LEFT OUTER JOIN JETL_T_USER C ON A.MODIFIED_BY = C.LOGIN " + 
							   "WHERE ALERT_ID = ?";
				}

				PreparedStatement pstmt = connSQL.prepareStatement(strSQL);
							pstmt.setInt(1, intAlertId);
				
				if(blnHistory) {
					pstmt.setTimestamp(2, modifiedDate);
				}
				
				ResultSet rsConexao = pstmt.executeQuery();
				
				// Only the first row is read. Each nullable column has a fallback: text becomes
				// empty, commands become "0" to match the blank command item, and creator and
				// modifier fall back from full name to login to the current user.
				if(rsConexao.next()) {
					strAlertNameTmp = rsConexao.getString("ALERT_NAME") != null?rsConexao.getString("ALERT_NAME"):"";
					intAlertTypeIdTmp = rsConexao.getInt("ALERT_TYPE_ID");
					strAlertEnableTmp = rsConexao.getString("FG_ATV") != null?rsConexao.getString("FG_ATV"):"";
					intConnectionIdTmp = rsConexao.getInt("CONNECTION_ID");
					strAlertCommandSuccessIdTmp = rsConexao.getString("COMMAND_SUCCESS") != null?rsConexao.getString("COMMAND_SUCCESS"):"0";
					strAlertCommandFailIdTmp = rsConexao.getString("COMMAND_FAIL") != null?rsConexao.getString("COMMAND_FAIL"):"0";
					intResendFailAmountTmp = rsConexao.getInt("RESEND_FAIL_AMOUNT");
					intLastMinutesTmp = rsConexao.getInt("LAST_MINUTES");
					strCreatedByTmp = rsConexao.getString("CREATED_BY_FULL_NAME") != null?rsConexao.getString("CREATED_BY_FULL_NAME"):rsConexao.getString("CREATED_BY") != null?rsConexao.getString("CREATED_BY"):JMainWindow.strUserName;
					tstCreatedDateTmp = rsConexao.getTimestamp("CREATED_DATE") != null?rsConexao.getTimestamp("CREATED_DATE"):new Timestamp(System.currentTimeMillis());
					strModifiedByTmp = rsConexao.getString("MODIFIED_BY_FULL_NAME") != null?rsConexao.getString("MODIFIED_BY_FULL_NAME"):rsConexao.getString("MODIFIED_BY") != null?rsConexao.getString("MODIFIED_BY"):JMainWindow.strUserName;
					tstModifiedDateTmp = rsConexao.getTimestamp("MODIFIED_DATE") != null?rsConexao.getTimestamp("MODIFIED_DATE"):new Timestamp(System.currentTimeMillis());
					
					// Dependencies come from the history table at the same MODIFIED_DATE, or
					// otherwise from the current link table.
					if(blnHistory) {
						strSQL = "SELECT A.ALERT_ID, A.JOB_ID_DEPENDENCY " +
								 "FROM JETL_H_ALERT_DEPENDENCY A " +
								 "WHERE A.ALERT_ID = ? "	+
								 "AND A.MODIFIED_DATE = ?"; 
					} else {
						strSQL = "SELECT A.ALERT_ID, A.JOB_ID_DEPENDENCY " +
								 "FROM JETL_L_ALERT_DEPENDENCY A " +
								 "WHERE A.ALERT_ID = ?"; 
					}
					
					PreparedStatement pstmt2 = connSQL.prepareStatement(strSQL);
					pstmt2.setInt(1, intAlertId);
					
					if(blnHistory) {
						pstmt2.setTimestamp(2, modifiedDate);
					}
				
					ResultSet rsConexao2 = pstmt2.executeQuery();
					
					//Obter o nome de todas as Job Condição
					try(java.sql.Connection connSQLTmp = jUtils.getConnection(intConnectionIdTmp, JMainWindow.mapConnection, JMainWindow.strHomeDir, Integer.MIN_VALUE)){
							strSQL = "SELECT JOB_ID, JOB_NAME " +
									 "FROM JETL_T_JOB " +
									 "WHERE JOB_ID = ?";
							
							PreparedStatement pstmtTmp = connSQLTmp.prepareStatement(strSQL);
							
							// Builds a map from job name to job id. A job missing from that
							// connection is keyed by its id as text, for example 15 maps from
							// "15". Two dependencies whose jobs share a name end up as one entry
							// holding the later id.
							while (rsConexao2.next()) {
								pstmtTmp.setInt(1, rsConexao2.getInt("JOB_ID_DEPENDENCY"));
								ResultSet rsConexaoTmp = pstmtTmp.executeQuery();
								if(rsConexaoTmp.next()) {
									mapJobConditionTmp.put(rsConexaoTmp.getString("JOB_NAME"), rsConexao2.getInt("JOB_ID_DEPENDENCY"));
								} else {
									mapJobConditionTmp.put(rsConexao2.getString("JOB_ID_DEPENDENCY"), rsConexao2.getInt("JOB_ID_DEPENDENCY"));
								}
								rsConexaoTmp.close();
								rsConexaoTmp = null;
							}
							
							pstmtTmp.close();
							pstmtTmp = null;
					}
					
					rsConexao2.close();
					rsConexao2 = null;
					pstmt2.close();
					pstmt2 = null;
				}
				rsConexao.close();
				rsConexao = null;
				pstmt.close();
				pstmt = null;
			}
			}
		} catch(Exception ex){
			// A failure while loading is only logged; the tab still opens with the defaults plus
			// whatever values were read before the failure.
			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
		}
			
		lblID = new WebLabel(JiangUtilsV2.messageFormat("30.52"));
		lblID.setFont(JMainWindow.smallFont);
		lblAlertName = new WebLabel(JiangUtilsV2.messageFormat("27.1"));
		lblAlertName.setFont(JMainWindow.smallFont);
		lblConnection = new WebLabel(JiangUtilsV2.messageFormat("34.18"));
		lblConnection.setFont(JMainWindow.smallFont);
		lblAlertCommandSuccess = new WebLabel(JiangUtilsV2.messageFormat("27.37"));
		lblAlertCommandSuccess.setFont(JMainWindow.smallFont);
		lblAlertCommandFail = new WebLabel(JiangUtilsV2.messageFormat("27.38"));
		lblAlertCommandFail.setFont(JMainWindow.smallFont);
		lblAlertResendFailAmount = new WebLabel(JiangUtilsV2.messageFormat("27.40"));
		lblAlertResendFailAmount.setFont(JMainWindow.smallFont);
		lblAlertLastMinutes = new WebLabel(JiangUtilsV2.messageFormat("27.41"));
		lblAlertLastMinutes.setFont(JMainWindow.smallFont);
		lblJobCondition = new WebLabel(JiangUtilsV2.messageFormat("27.4"));
		lblJobCondition.setFont(JMainWindow.smallFont);
		lblAlertType = new WebLabel(JiangUtilsV2.messageFormat("27.5"));
		lblAlertType.setFont(JMainWindow.smallFont);
		lblEnableAlert = new WebLabel(JiangUtilsV2.messageFormat("27.10"));
		lblEnableAlert.setFont(JMainWindow.smallFont);
		lblCreatedBy = new WebLabel(JiangUtilsV2.messageFormat("27.11"));
		lblCreatedBy.setFont(JMainWindow.smallFont);
		lblCreatedDate = new WebLabel(JiangUtilsV2.messageFormat("27.12"));
		lblCreatedDate.setFont(JMainWindow.smallFont);
		lblModifiedBy = new WebLabel(JiangUtilsV2.messageFormat("27.13"));
		lblModifiedBy.setFont(JMainWindow.smallFont);
		lblModifiedDate = new WebLabel(JiangUtilsV2.messageFormat("27.14"));
		lblModifiedDate.setFont(JMainWindow.smallFont);
		lblJobLinked = new WebLabel(JiangUtilsV2.messageFormat("29.16"));
		lblJobLinked.setFont(JMainWindow.smallFont);
		lblJobLinkedComment = new WebLabel(JiangUtilsV2.messageFormat("29.17"));
		lblJobLinkedComment.setFont(JMainWindow.smallFont);
		txtID = new WebTextField();
		txtID.setFont(JMainWindow.smallFont);
		txtID.setColumns(10);
		// Shows 0 for a new alert. The field is read-only, and save takes the id from intAlertId,
		// not from this text.
		txtID.setText(String.valueOf(intAlertId));
		txtID.setEditable(false);
		txtAlertName = new WebTextField();
		txtAlertName.setFont(JMainWindow.smallFont);
		txtAlertName.setColumns(10);
		// Keeps the tab title in step with the name as it is typed; content is set before the tab
		// can receive keys.
		txtAlertName.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent arg0) {
				content.setTitle(JiangUtilsV2.messageFormat("27.15", txtAlertName.getText()));
			}
		});
		txtAlertName.setText(strAlertNameTmp);
		cmbAlertCommandSuccess = new WebComboBox();
		cmbAlertCommandSuccess.setFont(JMainWindow.smallFont);
		// Each command combo starts with one empty item; reloadCommand replaces it with a blank
		// item whose value is "0".
		cmbAlertCommandSuccess.addItem(new JiangComboItem("", ""));
		cmbAlertCommandFail = new WebComboBox();
		cmbAlertCommandFail.setFont(JMainWindow.smallFont);
		cmbAlertCommandFail.addItem(new JiangComboItem("", ""));
		cmbAlertType = new WebComboBox();
		cmbAlertType.setFont(JMainWindow.smallFont);
		// The empty type item has key "", which save rejects as no type chosen.
		cmbAlertType.addItem(new JiangComboItem("", ""));
		// Changing the alert type reloads the command lists for that type, and invokeLater lets
		// the selection change finish first. Selecting the stored type while the combo is filled
		// also fires this listener, which ignores it until the tab exists, because the
		// constructor reloads the commands itself.
		cmbAlertType.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				if(content == null) {
					return;
				}
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						reloadCommand();
					}
				});
			}
		});
		cmbConnection = new WebComboBox();
		cmbConnection.setFont(JMainWindow.smallFont);
		cmbConnection.addItem(new JiangComboItem("", ""));
		//Preenchendo os combos
		reloadConnection();
		
		try(java.sql.Connection connSQL = jUtils.getConnection(0, JMainWindow.mapConnection, JMainWindow.strUserName, Integer.MIN_VALUE)){	
			Statement stmt = connSQL.createStatement();
			String strSQL = "SELECT ALERT_TYPE_ID, SHDESC "+
							"FROM JETL_R_ALERT_TYPE";
			
			ResultSet rsConexao = stmt.executeQuery(strSQL);
			
			while(rsConexao.next()) {
				// Items carry SHDESC as key and the id as value. The key is compared with MAIL,
				// SMS, WHATSAPP and MSTEAMS to choose command tables and editors, and the value is
				// parsed into the type id on save.
				JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("SHDESC"), rsConexao.getString("ALERT_TYPE_ID"));
				cmbAlertType.addItem(tmpItem);
				// Selecting the stored type fires the type listener, which ignores it while the
				// tab does not exist yet.
				if(intAlertTypeIdTmp == rsConexao.getInt("ALERT_TYPE_ID")) {
					cmbAlertType.setSelectedItem(tmpItem);
				}
			}
			
			rsConexao.close();
			rsConexao = null;
			stmt.close();
			stmt = null;
		} catch(Exception ex){
			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
		}

		DefaultListModel<JiangComboItem> listmodel = new DefaultListModel<JiangComboItem>();
		lstJobCondition = new WebList(listmodel);  
		lstJobCondition.setFont(JMainWindow.smallFont);
		// Replaces plain selection with toggling. The first setSelectionInterval of a gesture adds
		// the row if it is unselected or removes it if it is selected. Later calls in the same
		// gesture are ignored until setValueIsAdjusting(false) ends it. With row 0 selected,
		// clicking row 2 leaves rows 0 and 2 selected; clicking row 2 again leaves only row 0.
		lstJobCondition.setSelectionModel(new DefaultListSelectionModel() {
			private static final long serialVersionUID = 1L;
			boolean gestureStarted = false;
			public void setSelectionInterval(int index0, int index1) {
				if (!gestureStarted) {
					if (isSelectedIndex(index0)) {
						super.removeSelectionInterval(index0, index1);
					} else {
						super.addSelectionInterval(index0, index1);
					}
				}
				gestureStarted = true;
			}
			public void setValueIsAdjusting(boolean isAdjusting) {
				if (isAdjusting == false) {
					gestureStarted = false;
				}
			}
		});

		// Rows follow the HashMap's iteration order, not the database order; each row has the job
		// name as key and the job id as value.
		for (String keyItem : mapJobConditionTmp.keySet()) {
			listmodel.addElement(new JiangComboItem(keyItem, String.valueOf(mapJobConditionTmp.get(keyItem))));
		} 
		
		scrollJobCondition = new WebScrollPane(lstJobCondition);
		
		// Resend count from 0 to 100 in steps of 1; the loaded value, 0 for a new alert, replaces
		// the starting value.
		SpinnerModel modelResendFailAmount = new SpinnerNumberModel(0, 0, 100, 1); 
		spnResendFailAmount = new WebSpinner(modelResendFailAmount);
		spnResendFailAmount.setFont(JMainWindow.smallFont);
		spnResendFailAmount.setValue(intResendFailAmountTmp);
		
		// Minutes from 0 to 7200, starting at 10. The loaded value replaces that start, so a new
		// alert shows 0.
		SpinnerModel modelLastMinutes = new SpinnerNumberModel(10, 0, 7200, 1); 
		spnLastMinutes = new WebSpinner(modelLastMinutes);
		spnLastMinutes.setFont(JMainWindow.smallFont);
		spnLastMinutes.setValue(intLastMinutesTmp);
		
		cmbAlertEnable = new WebComboBox();
		cmbAlertEnable.setFont(JMainWindow.smallFont);
		// The item values "S" and "N" are what save passes as the enabled flag, and FG_ATV is
		// compared with "S" when loading.
		cmbAlertEnable.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.32"), "S"));
		cmbAlertEnable.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.33"), "N"));
		
		// Any value other than "S", including the empty one of a new alert, selects the second
		// item, whose value is "N".
		if(strAlertEnableTmp.equals("S")) {
			cmbAlertEnable.setSelectedIndex(0);
		} else {
			cmbAlertEnable.setSelectedIndex(1);
		}
		
		txtCreatedBy = new WebTextField();
		txtCreatedBy.setFont(JMainWindow.smallFont);
		txtCreatedBy.setColumns(10);
		txtCreatedBy.setEnabled(false);
		txtCreatedBy.setText(strCreatedByTmp);
		txtCreatedDate = new WebTextField();
		txtCreatedDate.setFont(JMainWindow.smallFont);
		txtCreatedDate.setColumns(10);
		txtCreatedDate.setEnabled(false);
		// The date pattern is read from the message catalog, the same one for both dates.
		txtCreatedDate.setText(new SimpleDateFormat(JiangUtilsV2.messageFormat("7.8")).format(tstCreatedDateTmp));
		txtModifiedBy = new WebTextField();
		txtModifiedBy.setFont(JMainWindow.smallFont);
		txtModifiedBy.setColumns(10);
		txtModifiedBy.setEnabled(false);
		txtModifiedBy.setText(strModifiedByTmp);
		txtModifiedDate = new WebTextField();
		txtModifiedDate.setFont(JMainWindow.smallFont);
		txtModifiedDate.setColumns(10);
		txtModifiedDate.setEnabled(false);
		txtModifiedDate.setText(new SimpleDateFormat(JiangUtilsV2.messageFormat("7.8")).format(tstModifiedDateTmp));
		
		// Reruns the connection query in the background, keeping the loaded connection
		// preselected.
		btnReloadConnection = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.refreshIcon))));
		btnReloadConnection.setFont(JMainWindow.smallFont);
		btnReloadConnection.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				reloadConnection();
			}
		});
		
		// Both command refresh buttons run the same reload, which refills the success and fail
		// combos together.
		btnReloadAlertCommandSuccess = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.refreshIcon))));
		btnReloadAlertCommandSuccess.setFont(JMainWindow.smallFont);
		btnReloadAlertCommandSuccess.setVisible(true);
		btnReloadAlertCommandSuccess.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				reloadCommand();
			}
		});
		
		btnReloadAlertCommandFail = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.refreshIcon))));
		btnReloadAlertCommandFail.setFont(JMainWindow.smallFont);
		btnReloadAlertCommandFail.setVisible(true);
		btnReloadAlertCommandFail.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				reloadCommand();
			}
		});
		
		cmbJobLinked = new WebComboBox();
		cmbJobLinked.setFont(JMainWindow.smallFont);
		
		try(java.sql.Connection connSQL = jUtils.getConnection(0, JMainWindow.mapConnection, JMainWindow.strUserName, Integer.MIN_VALUE)){
			
			Statement stmt = connSQL.createStatement();
			// Linked jobs are jobs of type ALERT whose COMMAND column equals this alert's id as
			// text, for example '42'.
			String strSQL = "SELECT JOB_ID, JOB_NAME " +
					        "FROM JETL_T_JOB A " +
					        "INNER JOIN JETL_R_JOB_TYPE B " +
					        "ON A.JOB_TYPE_ID = B.JOB_TYPE_ID " +
					  	    "AND B.SHDESC = 'ALERT' " +
					  		"WHERE COMMAND = '" + intAlertId + "'"; 
			
			ResultSet rsConexao = stmt.executeQuery(strSQL);
			
			while(rsConexao.next()) {
				JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("JOB_NAME"), rsConexao.getString("JOB_ID"));
				cmbJobLinked.addItem(tmpItem);
			}
			
			rsConexao.close();
			rsConexao = null;
			stmt.close();
			stmt = null;
		} catch(Exception ex){
			//Nova tentativa comparando COMMAND como CLOB
			try(java.sql.Connection connSQL = jUtils.getConnection(0, JMainWindow.mapConnection, JMainWindow.strUserName, Integer.MIN_VALUE)){	
				// Runs only when the first query throws. It retries on a new connection with
				// dbms_lob.compare, which matches when COMMAND is a CLOB holding the same text. A
				// second failure is logged and the combo stays empty.
				Statement stmt = connSQL.createStatement();
				String strSQL = "SELECT JOB_ID, JOB_NAME " +
						        "FROM JETL_T_JOB A " +
								"INNER JOIN JETL_R_JOB_TYPE B " + 
								"ON A.JOB_TYPE_ID = B.JOB_TYPE_ID " + 
								"AND B.SHDESC = 'ALERT' " + 
								"WHERE dbms_lob.compare(COMMAND, to_clob('" + intAlertId + "')) = 0";
				ResultSet rsConexao = stmt.executeQuery(strSQL);
				
				while(rsConexao.next()) {
					JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("JOB_NAME"), rsConexao.getString("JOB_ID"));
					cmbJobLinked.addItem(tmpItem);
				}
				
				rsConexao.close();
				rsConexao = null;
				stmt.close();
				stmt = null;
			} catch(Exception ex2){
				logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
			}
		}
		
		btnPropriedadesCommandSuccess = new WebButton(JiangUtilsV2.messageFormat("4.37"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.propertiesIcon))));
		btnPropriedadesCommandSuccess.setFont(JMainWindow.smallFont);
		btnPropriedadesCommandSuccess.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Opens the editor for the selected success command, chosen by the alert type key.
				// A value of null, "" or "0" means no command and nothing opens; a type key
				// outside the four listed also opens nothing.
				if(((JiangComboItem) cmbAlertCommandSuccess.getSelectedItem()).getValue() != null && !((JiangComboItem) cmbAlertCommandSuccess.getSelectedItem()).getValue().equals("") && !((JiangComboItem) cmbAlertCommandSuccess.getSelectedItem()).getValue().equals("0")) {
					if(((JiangComboItem) cmbAlertType.getSelectedItem()).getKey().equals("MAIL")) {
						JMainWindow.addPanelMail(Integer.parseInt(((JiangComboItem) cmbAlertCommandSuccess.getSelectedItem()).getValue()), false, false, null);
					} else if(((JiangComboItem) cmbAlertType.getSelectedItem()).getKey().equals("SMS")) {
						JMainWindow.addPanelSMS(Integer.parseInt(((JiangComboItem) cmbAlertCommandSuccess.getSelectedItem()).getValue()), false, false, null);
					} else if(((JiangComboItem) cmbAlertType.getSelectedItem()).getKey().equals("WHATSAPP")) {
						JMainWindow.addPanelWhatsApp(Integer.parseInt(((JiangComboItem) cmbAlertCommandSuccess.getSelectedItem()).getValue()), false, false, null);
					} else if(((JiangComboItem) cmbAlertType.getSelectedItem()).getKey().equals("MSTEAMS")) {
						JMainWindow.addPanelMSTeams(Integer.parseInt(((JiangComboItem) cmbAlertCommandSuccess.getSelectedItem()).getValue()), false, false, null);
					}
				}
			}
		});
		
		btnPropriedadesCommandFail = new WebButton(JiangUtilsV2.messageFormat("4.37"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.propertiesIcon))));
		btnPropriedadesCommandFail.setFont(JMainWindow.smallFont);
		btnPropriedadesCommandFail.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Same dispatch as the success button, for the fail command.
				if(((JiangComboItem) cmbAlertCommandFail.getSelectedItem()).getValue() != null && !((JiangComboItem) cmbAlertCommandFail.getSelectedItem()).getValue().equals("") && !((JiangComboItem) cmbAlertCommandFail.getSelectedItem()).getValue().equals("0")) {
					if(((JiangComboItem) cmbAlertType.getSelectedItem()).getKey().equals("MAIL")) {
						JMainWindow.addPanelMail(Integer.parseInt(((JiangComboItem) cmbAlertCommandFail.getSelectedItem()).getValue()), false, false, null);
					} else if(((JiangComboItem) cmbAlertType.getSelectedItem()).getKey().equals("SMS")) {
						JMainWindow.addPanelSMS(Integer.parseInt(((JiangComboItem) cmbAlertCommandFail.getSelectedItem()).getValue()), false, false, null);
					} else if(((JiangComboItem) cmbAlertType.getSelectedItem()).getKey().equals("WHATSAPP")) {
						JMainWindow.addPanelWhatsApp(Integer.parseInt(((JiangComboItem) cmbAlertCommandFail.getSelectedItem()).getValue()), false, false, null);
					} else if(((JiangComboItem) cmbAlertType.getSelectedItem()).getKey().equals("MSTEAMS")) {
						JMainWindow.addPanelMSTeams(Integer.parseInt(((JiangComboItem) cmbAlertCommandFail.getSelectedItem()).getValue()), false, false, null);
					}
				}
			}
		});
		
		btnPropriedadesJob = new WebButton(JiangUtilsV2.messageFormat("4.37"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.propertiesIcon))));
		btnPropriedadesJob.setFont(JMainWindow.smallFont);
		btnPropriedadesJob.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// The linked job combo has no blank item, so it is null only when no job links to
				// this alert.
				if(cmbJobLinked.getSelectedItem() == null) {
					return;
				}
				JMainWindow.addPanelJob(Integer.parseInt(((JiangComboItem) cmbJobLinked.getSelectedItem()).getValue()), false, false, null);	
			}
		});
		
		// Tests the constructor argument, so a blank alert hides the linked job row while a copy
		// still shows the jobs linked to the source alert.
		if(_intAlertId == 0) {
			cmbJobLinked.setVisible(false);
			lblJobLinked.setVisible(false);
			lblJobLinkedComment.setVisible(false);
			btnPropriedadesJob.setVisible(false);
		}
		
		WebButton btnSalvar = new WebButton(JiangUtilsV2.messageFormat("1.9"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.applyIcon))));
		btnSalvar.setFont(JMainWindow.smallFont);
		btnSalvar.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent arg0) {
				// Checks run in order and stop at the first failure with a message: name, alert
				// type, at least one dependency, then at least one of the two commands.
				if(txtAlertName.getText().equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("27.21"));
					return;
				}
				
				if(((JiangComboItem) cmbAlertType.getSelectedItem()).getKey().equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("27.23"));
					return;
				}
				
				if(listmodel.getSize() == 0) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("27.24"));
					return;
				}
				
				// A command whose value is "0" is the blank item added by reloadCommand; saving
				// needs a success or a fail command, not necessarily both.
				if(((JiangComboItem) cmbAlertCommandSuccess.getSelectedItem()).getValue().equals("0") && ((JiangComboItem) cmbAlertCommandFail.getSelectedItem()).getValue().equals("0")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("27.39"));
					return;
				}
				
				try {
					// Rebuilds the dependency map from the list, so the saved dependencies are the
					// rows present now, including any added or removed since opening.
					HashMap<String, Integer> mapJobConditionTmp = new HashMap<String, Integer>();
					
					for(int tmpItem = 0; tmpItem < listmodel.size(); tmpItem++) {
						// The id is the text before the first "||". A loaded row's "15" gives 15,
						// and a value like "15||..." also gives 15. Rows with the same name
						// collapse into one map entry.
						mapJobConditionTmp.put(listmodel.get(tmpItem).key, Integer.parseInt(listmodel.get(tmpItem).value.split("\\|\\|")[0]));
					}
					
					// Each spinner value is converted through its text; an empty text counts as 0.
					int intResendFailAmountTmp = spnResendFailAmount.getValue().toString().equals("")?0:Integer.parseInt(spnResendFailAmount.getValue().toString());
					int intLastMinutesTmp = spnLastMinutes.getValue().toString().equals("")?0:Integer.parseInt(spnLastMinutes.getValue().toString());
					
					if(intAlertId == 0) {
						// An empty old name marks this save as a new alert for the tree update and
						// the job dialog below.
						strAlertNameTmp = "";
						intAlertId = jUtils.insertAlert(txtAlertName.getText(), Integer.parseInt(((JiangComboItem) cmbAlertCommandSuccess.getSelectedItem()).getValue()),  
																				Integer.parseInt(((JiangComboItem) cmbAlertCommandFail.getSelectedItem()).getValue()),
																				mapJobConditionTmp,
																				Integer.parseInt(((JiangComboItem) cmbAlertType.getSelectedItem()).getValue()),
																				Integer.parseInt(((JiangComboItem) cmbConnection.getSelectedItem()).getValue()),
																				((JiangComboItem) cmbAlertEnable.getSelectedItem()).value, 
																				intResendFailAmountTmp,
																				intLastMinutesTmp);
				
						// The returned id is stored in either case; only a positive one counts as
						// success.
						if(intAlertId > 0) {
							blnSuccess = true;
						}
					} else {	
						blnSuccess = jUtils.updateAlert(intAlertId, txtAlertName.getText(), Integer.parseInt(((JiangComboItem) cmbAlertCommandSuccess.getSelectedItem()).getValue()),  
																									Integer.parseInt(((JiangComboItem) cmbAlertCommandFail.getSelectedItem()).getValue()),
																									mapJobConditionTmp,
																									Integer.parseInt(((JiangComboItem) cmbAlertType.getSelectedItem()).getValue()),
																									Integer.parseInt(((JiangComboItem) cmbConnection.getSelectedItem()).getValue()),
																									((JiangComboItem) cmbAlertEnable.getSelectedItem()).value,
																									intResendFailAmountTmp,
																									intLastMinutesTmp);
					}
					if(blnSuccess) {
						// The node is rebuilt with the current name and id under the alerts
						// folder. updateNode receives the old name, which is empty for a new
						// alert, to find what to replace.
						JiangNode jTreeItem = new JiangNode(new JiangComboItem(txtAlertName.getText(), String.valueOf(intAlertId)), JiangNodeType.alert);
						JiangNode jTreeNodeParent = new JiangNode(JiangUtilsV2.messageFormat("4.17"), JiangNodeType.folderAlert);
						JMainWindow.panelMenu.updateNode(strAlertNameTmp, jTreeItem, jTreeNodeParent);
						
						// Offered only after a new alert is created. YES opens a new job of type
						// ALERT named after the alert.
						if(strAlertNameTmp.equals("")){
							int response = WebOptionPane.showConfirmDialog(null, JiangUtilsV2.messageFormat("29.39", txtAlertName.getText()), "JETL", WebOptionPane.YES_NO_OPTION, WebOptionPane.QUESTION_MESSAGE);
							if(response == WebOptionPane.YES_OPTION){
								JMainWindow.addPanelJob(txtAlertName.getText(), "ALERT");
							}
						}
						
						// The tab closes only after a successful save; a failed save leaves it
						// open with its edits.
						contentManager.removeContent(content);
					}
				} catch (Exception ex) {
					// Number-parse errors from combo values and errors from the helper end up here
					// as a message dialog.
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
			}
		});
		
		// Without the SAVE_ALERT permission the save button is hidden and the name field is
		// disabled. The other fields stay editable, but nothing can be saved.
		if(JMainWindow.mapPermissoes.get("SAVE_ALERT") == null){
			btnSalvar.setVisible(false);
			txtAlertName.setEnabled(false);
		}
		
		WebButton btnCancelar = new WebButton(JiangUtilsV2.messageFormat("2.17"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.cancelIcon))));
		btnCancelar.setFont(JMainWindow.smallFont);
		btnCancelar.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent arg0) {
				// Closes the tab without writing anything.
				contentManager.removeContent(content);
			}
		});
		
		WebButton btnExcluir = new WebButton(JiangUtilsV2.messageFormat("2.19"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.deleteIcon))));
		btnExcluir.setFont(JMainWindow.smallFont);
		btnExcluir.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent arg0){
				int intConfirm = WebOptionPane.showConfirmDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("27.31"), "JETL", WebOptionPane.OK_CANCEL_OPTION, WebOptionPane.QUESTION_MESSAGE);
				// The tree node is matched by the name loaded when the tab opened.
				if(intConfirm == WebOptionPane.OK_OPTION){
					try {
						JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);
						blnSuccess = jutils.deleteAlert(intAlertId);
						if(blnSuccess) {
							// The node is identified by the id as well as the loaded name, so a
							// rename typed since opening does not affect which node is removed.
							JiangNode jTreeItem = new JiangNode(new JiangComboItem(strAlertNameTmp, String.valueOf(intAlertId)), JiangNodeType.alert);
							JMainWindow.panelMenu.removeNode(jTreeItem);
							contentManager.removeContent(content);
						}
					} catch (Exception ex) {
						JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
					}
				}
			}
		});
		
		WebButton btnAdicionarJob = new WebButton(JiangUtilsV2.messageFormat("1.75"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.applyIcon))));
		btnAdicionarJob.setFont(JMainWindow.smallFont);
		btnAdicionarJob.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent arg0) {
				// The search is given the selected connection's id; with the blank connection item
				// selected it receives 0.
				JSearchJob jSearchJob = new JSearchJob(true, Integer.parseInt(((JiangComboItem) cmbConnection.getSelectedItem()).getValue()));
				Rectangle r = JMainWindow.frmPrincipal.getBounds();
				// Centers the dialog over the main frame. For a frame at x 100 that is 1000 wide
				// and a dialog 400 wide, x = 100 + (1000 - 400) / 2 = 400; y is found the same way
				// from the heights.
				int xJSearchJob = r.x + ((r.width - jSearchJob.getSize().width) / 2);
				int yJSearchJob = r.y + ((r.height - jSearchJob.getSize().height) / 2);
				jSearchJob.setLocation(xJSearchJob, yJSearchJob);
				jSearchJob.setVisible(true);
				ArrayList<JiangComboItem> jobsSelecionados = jSearchJob.getJobsSelecionados();
				
				// Selected jobs are appended without checking for rows already in the list; a null
				// result adds nothing.
				if (jobsSelecionados != null) {
					for (int contadorItem = 0; contadorItem < jobsSelecionados.size(); contadorItem++) {
						listmodel.addElement(jobsSelecionados.get(contadorItem));
					}
					return;
				}
			}
		});
		
    WebButton btnExcluirJob = new WebButton(JiangUtilsV2.messageFormat("1.76"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.deleteIcon))));
    btnExcluirJob.setFont(JMainWindow.smallFont);
		btnExcluirJob.addActionListener(new ActionListener()
    {
			public void actionPerformed(ActionEvent arg0)
      {
        // Each selected row is removed through the model by equality, which drops the first
        // matching element.
        List<JiangComboItem> tmpCondicaoJob = lstJobCondition.getSelectedValuesList();
       
        for (int tmpItem = 0; tmpItem < tmpCondicaoJob.size(); tmpItem++) 
        {
          listmodel.removeElement(tmpCondicaoJob.get(tmpItem));
        }
        
        lstJobCondition.repaint();
        
      }
    });
		
		// Without the DELETE_ALERT permission the delete button is hidden.
		if(JMainWindow.mapPermissoes.get("DELETE_ALERT") == null){
			btnExcluir.setVisible(false);
		}
		
		// Two columns: all labels in one, and the fields and buttons in the other after a 52 pixel
		// gap. Most fields use minimum 0, a fixed preferred width such as 409 or 209, and maximum
		// PREFERRED_SIZE, so they do not grow with the window.
		GroupLayout gl_panelNewAlert = new GroupLayout(panelAlert);
		gl_panelNewAlert.setHorizontalGroup(
			gl_panelNewAlert.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(gl_panelNewAlert.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panelNewAlert.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(gl_panelNewAlert.createSequentialGroup()
							.addGroup(gl_panelNewAlert.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(lblID)
								.addComponent(lblAlertName)
								.addComponent(lblAlertCommandFail)
								.addComponent(lblAlertCommandSuccess)
								.addComponent(lblAlertResendFailAmount)
								.addComponent(lblAlertLastMinutes)
								.addComponent(lblJobCondition)
								.addComponent(lblConnection)
								.addComponent(lblAlertType)
								.addComponent(lblEnableAlert)
								.addComponent(lblCreatedBy)
								.addComponent(lblCreatedDate)
								.addComponent(lblModifiedBy)
								.addComponent(lblModifiedDate)
								.addComponent(lblJobLinked))
							.addGap(52)
							.addGroup(gl_panelNewAlert.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(gl_panelNewAlert.createSequentialGroup()
									.addComponent(cmbAlertCommandSuccess, 0, 409, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
									.addComponent(btnReloadAlertCommandSuccess)
									.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
									.addComponent(btnPropriedadesCommandSuccess))
								.addGroup(gl_panelNewAlert.createSequentialGroup()
									.addComponent(cmbAlertCommandFail, 0, 409, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
									.addComponent(btnReloadAlertCommandFail)
									.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
									.addComponent(btnPropriedadesCommandFail))
								.addGroup(gl_panelNewAlert.createSequentialGroup()
									.addComponent(cmbConnection, 0, 209, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
									.addComponent(btnReloadConnection))
								.addComponent(scrollJobCondition, GroupLayout.Alignment.LEADING, 0, 565, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtAlertName, GroupLayout.Alignment.LEADING, 0, 300, GroupLayout.PREFERRED_SIZE)
								.addComponent(cmbAlertType, GroupLayout.Alignment.LEADING, 0, 209, GroupLayout.PREFERRED_SIZE)
								.addComponent(spnResendFailAmount, GroupLayout.Alignment.LEADING, 0, 53, GroupLayout.PREFERRED_SIZE)
								.addComponent(spnLastMinutes, GroupLayout.Alignment.LEADING, 0, 53, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtID, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
								.addComponent(cmbAlertEnable, GroupLayout.Alignment.LEADING, 0, 60, GroupLayout.PREFERRED_SIZE)
								.addGroup(gl_panelNewAlert.createSequentialGroup()
									.addComponent(cmbJobLinked, 0, 409, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
									.addComponent(btnPropriedadesJob)
									.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
									.addGroup(gl_panelNewAlert.createParallelGroup(GroupLayout.Alignment.TRAILING)
										.addComponent(lblJobLinkedComment)
										.addGroup(gl_panelNewAlert.createSequentialGroup()
											.addComponent(btnSalvar)
											.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
											.addComponent(btnCancelar)
											.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
											.addComponent(btnExcluir))))
								.addComponent(txtCreatedDate, GroupLayout.Alignment.LEADING, 0, 209, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtCreatedBy, GroupLayout.Alignment.LEADING, 0, 209, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtModifiedDate, GroupLayout.Alignment.LEADING, 0, 209, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtModifiedBy, GroupLayout.Alignment.LEADING, 0, 209, GroupLayout.PREFERRED_SIZE)
								.addGroup(gl_panelNewAlert.createSequentialGroup()
										.addComponent(btnAdicionarJob)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(btnExcluirJob))
								.addGroup(gl_panelNewAlert.createSequentialGroup()
                  .addGroup(gl_panelNewAlert.createParallelGroup(GroupLayout.Alignment.TRAILING)
                		.addComponent(scrollJobCondition, GroupLayout.Alignment.LEADING, 0, 565, GroupLayout.PREFERRED_SIZE)
                		.addGroup(gl_panelNewAlert.createSequentialGroup()
                				.addGap(200)
                				.addComponent(btnSalvar)
                				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                				.addComponent(btnCancelar)
                				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                				.addComponent(btnExcluir)
                		))
      			
								))))
					.addContainerGap(37, Short.MAX_VALUE))
		);
		// Gives save, delete and cancel the same width.
		gl_panelNewAlert.linkSize(SwingConstants.HORIZONTAL, new Component[] {btnSalvar, btnExcluir, btnCancelar});
		// Rows from top to bottom: id, name, type, connection, the dependency list 89 pixels high,
		// its add and remove buttons, the two commands, resend count, minutes, enabled, linked
		// job, creator and dates, and then the buttons with 30 pixels above and below.
		gl_panelNewAlert.setVerticalGroup(
			gl_panelNewAlert.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(gl_panelNewAlert.createSequentialGroup()
					.addGap(21)
					.addGroup(gl_panelNewAlert.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(txtID, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblID))
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addGroup(gl_panelNewAlert.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(txtAlertName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblAlertName))
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addGroup(gl_panelNewAlert.createParallelGroup(GroupLayout.Alignment.CENTER)
						.addComponent(lblAlertType)
						.addComponent(cmbAlertType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addGroup(gl_panelNewAlert.createParallelGroup(GroupLayout.Alignment.CENTER)
						.addComponent(lblConnection)
						.addGroup(gl_panelNewAlert.createParallelGroup(GroupLayout.Alignment.BASELINE)
							.addComponent(cmbConnection, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addComponent(btnReloadConnection)))
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addGroup(gl_panelNewAlert.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(scrollJobCondition, GroupLayout.PREFERRED_SIZE, 89, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblJobCondition))
					.addGap(8)
			    .addGroup(gl_panelNewAlert.createParallelGroup(GroupLayout.Alignment.BASELINE)	
							.addComponent(btnAdicionarJob)
							.addComponent(btnExcluirJob))		
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addGroup(gl_panelNewAlert.createParallelGroup(GroupLayout.Alignment.CENTER)
						.addComponent(lblAlertCommandSuccess)
						.addGroup(gl_panelNewAlert.createParallelGroup(GroupLayout.Alignment.BASELINE)
							.addComponent(cmbAlertCommandSuccess, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addComponent(btnReloadAlertCommandSuccess)
							.addComponent(btnPropriedadesCommandSuccess)))
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addGroup(gl_panelNewAlert.createParallelGroup(GroupLayout.Alignment.CENTER)
						.addComponent(lblAlertCommandFail)
						.addGroup(gl_panelNewAlert.createParallelGroup(GroupLayout.Alignment.BASELINE)
							.addComponent(cmbAlertCommandFail, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addComponent(btnReloadAlertCommandFail)
							.addComponent(btnPropriedadesCommandFail)))
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addGroup(gl_panelNewAlert.createParallelGroup(GroupLayout.Alignment.CENTER)
						.addComponent(lblAlertResendFailAmount)
						.addComponent(spnResendFailAmount, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addGroup(gl_panelNewAlert.createParallelGroup(GroupLayout.Alignment.CENTER)
						.addComponent(lblAlertLastMinutes)
						.addComponent(spnLastMinutes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addGroup(gl_panelNewAlert.createParallelGroup(GroupLayout.Alignment.CENTER)
						.addComponent(lblEnableAlert)
						.addComponent(cmbAlertEnable, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addGroup(gl_panelNewAlert.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lblJobLinked)
						.addGroup(gl_panelNewAlert.createParallelGroup(GroupLayout.Alignment.BASELINE)
							.addComponent(cmbJobLinked, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
							.addComponent(btnPropriedadesJob)
							.addComponent(lblJobLinkedComment)))
					.addGap(8)
					.addGroup(gl_panelNewAlert.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addComponent(lblCreatedBy)
						.addComponent(txtCreatedBy, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addGap(8)
					.addGroup(gl_panelNewAlert.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addComponent(lblCreatedDate)
						.addComponent(txtCreatedDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addGap(8)
					.addGroup(gl_panelNewAlert.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addComponent(lblModifiedBy)
						.addComponent(txtModifiedBy, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addGap(8)
					.addGroup(gl_panelNewAlert.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addComponent(lblModifiedDate)
						.addComponent(txtModifiedDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addGap(8)
					.addGroup(gl_panelNewAlert.createSequentialGroup()
						.addGap(30)
						.addGroup(gl_panelNewAlert.createParallelGroup(GroupLayout.Alignment.BASELINE)
							.addComponent(btnCancelar)
							.addComponent(btnSalvar)
							.addComponent(btnExcluir))
						.addGap(30)))
		);
		panelAlert.setLayout(gl_panelNewAlert);
		
		// A copy keeps every loaded value but loses its id here, after the widgets are built. The
		// tab therefore gets a time-based id, and save inserts a new alert.
		if(blnCopy) {
			intAlertId = 0;
		}
		
		if (contentManager.getContents().length > 0){
			// Stored alerts get the tab id "Alerta:<id>" (a history version adds ":" and its
			// modified date), which the check at the top of the
			// constructor relies on. New alerts and copies get the current time in milliseconds,
			// so each new tab is distinct. When other contents exist, the new tab is placed in a
			// split next to the first one.
			content = contentManager.addContent(intAlertId == 0?String.valueOf(System.currentTimeMillis()):strContentId, JiangUtilsV2.messageFormat("27.33", intAlertId == 0?JiangUtilsV2.messageFormat("27.35"):txtAlertName.getText()), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.alertIcon))), scrollPanelAlert, null, new MultiSplitConstraint(contentManager.getContent(0), 0));
		} else {
			content = contentManager.addContent(intAlertId == 0?String.valueOf(System.currentTimeMillis()):strContentId, JiangUtilsV2.messageFormat("27.33", intAlertId == 0?JiangUtilsV2.messageFormat("27.35"):txtAlertName.getText()), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.alertIcon))), scrollPanelAlert);
		}
		
		// Fills both command combos now that content is set, using the type selected while the
		// types were loaded; from here on, changing the type also reloads them.
		reloadCommand(); 
		
		// Applies the shared tab setup, then brings the new tab to the front.
		JiangUtils.setupContentManagerUI(toolWindowManager, content);
		content.setSelected(true);
	}

	public WebPanel getPanel(){
		return panelAlert;
	}
	
	public WebScrollPane getScrollPane(){
		return scrollPanelAlert;
	}
	
	/**
	 * Returns true when the text parses in the HH:mm pattern with lenient parsing off, so "08:30"
	 * passes while "25:00" and "8h30" fail; a successful parse is also logged.
	 */
	public boolean checkValidRefreshMinutehour(String strRefreshMinuteHour){
		boolean blnValidMinuteHour = false;
		
		SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
		dateFormat.setLenient(false);
		
		try {
			logger.info(JiangUtilsV2.messageFormat("27.34", dateFormat.parse(strRefreshMinuteHour).toString()));
			blnValidMinuteHour = true;
		} catch (ParseException e) {
			blnValidMinuteHour = false;
		}
		
		return blnValidMinuteHour;
	}
	
	/**
	 * Refills both command combos from the table that matches the alert type key: MAIL, SMS,
	 * WHATSAPP or MSTEAMS. Both lists get a blank item with value "0" first, then the same rows
	 * ordered by name. A row whose ID equals the stored success or fail id becomes that combo's
	 * selection. With any other key no query is chosen, and only the blank items remain.
	 */
	public void reloadCommand(){
		// Set before the worker starts, so a reloadConnection that finishes first leaves the
		// loading indicator up.
		blnReloadCommandRunning = true;
		
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
			@Override
			@SneakyThrows
			public Void doInBackground() {
				try {
					try(java.sql.Connection connSQLCommand = jUtils.getConnection(0, JMainWindow.mapConnection, JMainWindow.strUserName, Integer.MIN_VALUE)){	
						 connSQLCommand.setAutoCommit(false);
						
						@SuppressWarnings("unchecked")
						DefaultComboBoxModel<JiangComboItem> modelAlertCommandSuccessCommand = (DefaultComboBoxModel<JiangComboItem>)cmbAlertCommandSuccess.getModel();
						@SuppressWarnings("unchecked")
						DefaultComboBoxModel<JiangComboItem> modelAlertCommandFailCommand = (DefaultComboBoxModel<JiangComboItem>)cmbAlertCommandFail.getModel();
						
						// Both models are emptied first. The blank item goes in before any row, so
						// even an empty result leaves a selectable no-command entry.
						modelAlertCommandSuccessCommand.removeAllElements();
						modelAlertCommandSuccessCommand.addElement(new JiangComboItem("", "0"));
						modelAlertCommandFailCommand.removeAllElements();
						modelAlertCommandFailCommand.addElement(new JiangComboItem("", "0"));
						
						try{
							Statement stmt = connSQLCommand.createStatement();
							String strSQL = "";
							
							// The type key is read when the worker runs, so the table follows the
							// selection current at that moment.
							if(((JiangComboItem) cmbAlertType.getSelectedItem()).getKey().equals("MAIL")) {
								strSQL = "SELECT MAIL_ID ID, MAIL_NAME NAME FROM JETL_T_MAIL ORDER BY MAIL_NAME";
							} else if(((JiangComboItem) cmbAlertType.getSelectedItem()).getKey().equals("SMS")) {
								strSQL = "SELECT SMS_ID ID, SMS_NAME NAME FROM JETL_T_SMS ORDER BY SMS_NAME";
							} else if(((JiangComboItem) cmbAlertType.getSelectedItem()).getKey().equals("WHATSAPP")) {
								strSQL = "SELECT WHATSAPP_ID ID, WHATSAPP_NAME NAME FROM JETL_T_WHATSAPP ORDER BY WHATSAPP_NAME";
							} else if(((JiangComboItem) cmbAlertType.getSelectedItem()).getKey().equals("MSTEAMS")) {
								strSQL = "SELECT MSTEAMS_ID ID, MSTEAMS_NAME NAME FROM JETL_T_MSTEAMS ORDER BY MSTEAMS_NAME";
							}
							
							ResultSet rsConexao = stmt.executeQuery(strSQL);
								
							while(rsConexao.next()) {
								JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("NAME"), rsConexao.getString("ID"));
								// The same item object goes into both models, so one command can
								// be chosen as success, as fail, or as both.
								modelAlertCommandSuccessCommand.addElement(tmpItem);
								modelAlertCommandFailCommand.addElement(tmpItem);
								
								// Matching compares ID text with the ids loaded when the tab
								// opened, for example stored "7" selects the row whose ID is 7.
								if(strAlertCommandSuccessIdTmp.equals(rsConexao.getString("ID"))) {
									modelAlertCommandSuccessCommand.setSelectedItem(tmpItem);
								}
								if(strAlertCommandFailIdTmp.equals(rsConexao.getString("ID"))) {
									modelAlertCommandFailCommand.setSelectedItem(tmpItem);
								}
							}
							
							cmbAlertCommandSuccess.setModel(modelAlertCommandSuccessCommand);
							cmbAlertCommandFail.setModel(modelAlertCommandFailCommand);
							
							rsConexao.close();
							rsConexao = null;
							stmt.close();
							stmt = null;
						} catch(Exception ex){
							logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
						}
					}
				} catch(Exception ex){
					logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
				
	        return null;
	    }
	
	    @Override
	    public void done() {
	    	if(!blnReloadConnectionRunning){
	    		JMainWindow.jLoading.setVisible(false);
	    	}
	    	
	    	blnReloadCommandRunning = false;
	    }
		};
		
		worker.execute();
		// done is delivered on the event dispatch thread, so when this method is called there the
		// indicator is shown before done can hide it.
		JMainWindow.jLoading.setVisible(true);
	}
	
	/**
	 * Refills the connection combo with the connections of the single type named in the query,
	 * ordered by name, behind a blank item with value "0". Being the first element added to the
	 * emptied model, the blank becomes the selection. The connection whose id equals the loaded
	 * one then replaces it, so a new alert starts with no connection.
	 */
	public void reloadConnection(){
		blnReloadConnectionRunning = true;
		
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
			@Override
			@SneakyThrows
      public Void doInBackground() {
				try {
					try(java.sql.Connection connSQLConnection = jUtils.getConnection(0, JMainWindow.mapConnection, JMainWindow.strUserName, Integer.MIN_VALUE)){	
						@SuppressWarnings("unchecked")
						DefaultComboBoxModel<JiangComboItem> modelConnection = (DefaultComboBoxModel<JiangComboItem>)cmbConnection.getModel();
						modelConnection.removeAllElements();
						modelConnection.addElement(new JiangComboItem("", "0"));
						
						try{
							Statement stmt = connSQLConnection.createStatement();
							String strSQL = "SELECT CONNECTION_ID, CONNECTION_NAME, B.SHDESC CONNECTION_TYPE " + 
											"FROM JETL_T_CONNECTION A " +
									        "INNER JOIN JETL_R_CONNECTION_TYPE B ON A.CONNECTION_TYPE_ID = B.CONNECTION_TYPE_ID " +
									        "WHERE B.SHDESC = 'MARIADB' " +
									        "ORDER BY CONNECTION_NAME";
							ResultSet rsConexao = stmt.executeQuery(strSQL);
								
							while(rsConexao.next()) {
								JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("CONNECTION_NAME"), rsConexao.getString("CONNECTION_ID"));
								modelConnection.addElement(tmpItem);
								
								// Compared as int, so the stored id 0 of a new alert matches no
								// listed connection unless one has id 0.
								if(intConnectionIdTmp == rsConexao.getInt("CONNECTION_ID")) {
									modelConnection.setSelectedItem(tmpItem);
								}
							}
							
							rsConexao.close();
							rsConexao = null;
							stmt.close();
							stmt = null;
						} catch(Exception ex){
							logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
						}
							
						cmbConnection.setModel(modelConnection);
					}
				} catch(Exception ex){
					logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
				
	        return null;
	    }
	
	    @Override
	    public void done() {
	    	// Mirror of the command worker: hides the indicator only when the command reload has
	    	// finished.
	    	if(!blnReloadCommandRunning){
	        	JMainWindow.jLoading.setVisible(false);
	    	}
	    	
	    	blnReloadConnectionRunning = false;
	    }
		};
		
		worker.execute();
		JMainWindow.jLoading.setVisible(true);
	}
}
