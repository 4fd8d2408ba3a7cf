/*
 * Builds and runs an editor tab for one Spark submission definition inside a docked content
 * manager. The constructor reads the stored definition (the current row, or a history row picked
 * by its modified date) over a short-lived JDBC connection. It then fills the form, lists the jobs
 * whose command points at this definition, closes that connection, lays out the form and registers
 * the tab. reloadConnection then fills the connection combo on a SwingWorker with its own
 * connection, using the connection id the constructor kept in a field. The save, delete and cancel
 * handlers share intSparkId, strSparkNameTmp and content, and each success path ends by removing
 * the tab.
 */
package com.alnora.etl.client.desktop.common;

import com.alee.laf.button.WebButton;
import com.alee.laf.combobox.WebComboBox;
import com.alee.laf.label.WebLabel;
import com.alee.laf.optionpane.WebOptionPane;
import com.alee.laf.panel.WebPanel;
import com.alee.laf.scroll.WebScrollPane;
import com.alee.laf.text.WebEditorPane;
import com.alee.laf.text.WebTextField;
import com.alnora.etl.common.JiangConstants;
import com.alnora.etl.common.JiangUtilsV2;
import com.alnora.etl.common.Logger;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;

import org.noos.xing.mydoggy.Content;
import org.noos.xing.mydoggy.ContentManager;
import org.noos.xing.mydoggy.MultiSplitConstraint;
import org.noos.xing.mydoggy.ToolWindowManager;

/**
 * One instance backs one tab; the constructor does all the work, and the instance lives on only
 * through the listeners it registers.
 */
public class PanelSpark {
	
	/**
	 * Zero means a definition not yet in the database, so save inserts; a copy is reset to zero
	 * once the form is filled, and a successful insert stores the new id here.
	 */
	int intSparkId;
	
	/**
	 * Holds every form component through the GroupLayout built at the end of the constructor.
	 */
	WebPanel panelSpark;
	/**
	 * The component actually handed to the content manager as the tab body, so long forms scroll.
	 */
	WebScrollPane scrollPaneSpark;
	WebLabel lblID;
	WebLabel lblSparkName;
	WebLabel lblConnection;
	WebLabel lblSparkMaster;
	WebLabel lblSparkDeployMode;
	WebLabel lblSparkQueueName;
	WebLabel lblSparkExecutorMemory;
	WebLabel lblSparkExecutorCores;
	WebLabel lblSparkTotalExecutorCores;
	WebLabel lblSparkPrincipal;
	WebLabel lblSparkKeytab;
	WebLabel lblSparkClass;
	WebLabel lblSparkConf;
	WebLabel lblSparkJars;
	WebLabel lblSparkPyFiles;
	WebLabel lblSparkApplicationJarPython;
	WebLabel lblSparkApplicationArguments;
	WebLabel lblSparkDSScript;
	WebLabel lblSparkVersion;
	WebLabel lblCreatedBy;
	WebLabel lblCreatedDate;
	WebLabel lblModifiedBy;
	WebLabel lblModifiedDate;
	WebLabel lblJobLinked;
	WebLabel lblJobLinkedComment;
	WebTextField txtID;
	WebTextField txtSparkName;
	WebTextField txtSparkMaster;
	WebTextField txtSparkDeployMode;
	WebTextField txtSparkQueueName;
	WebTextField txtSparkExecutorMemory;
	WebTextField txtSparkExecutorCores;
	WebTextField txtSparkTotalExecutorCores;
	WebTextField txtSparkPrincipal;
	WebTextField txtSparkKeytab;
	WebTextField txtSparkClass;
	WebTextField txtSparkConf;
	WebTextField txtSparkJars;
	WebTextField txtSparkPyFiles;
	WebTextField txtSparkApplicationJarPython;
	WebTextField txtSparkApplicationArguments;
	WebTextField txtCreatedBy;
	WebTextField txtCreatedDate;
	WebTextField txtModifiedBy;
	WebTextField txtModifiedDate;
	/**
	 * Editor pane rather than a text field, so the script can span many lines and be edited in the
	 * expand window.
	 */
	WebEditorPane txtSparkDSScript;
	/**
	 * Items carry the job name as label and the job id as value; the properties button parses that
	 * value as an int.
	 */
	WebComboBox cmbJobLinked;
	/**
	 * Its model is replaced wholesale by reloadConnection; items carry the connection name as
	 * label and the connection id as value, with "0" for the empty entry.
	 */
	WebComboBox cmbConnection;
	WebComboBox cmbSparkVersion;
	WebButton btnPropriedadesJob;
	WebButton btnReloadConnection;
	WebButton btnExpand;	
	
	Logger logger = new Logger();
	
	/**
	 * Taken from the tool window manager passed to the constructor and used by every handler that
	 * closes this tab.
	 */
	ContentManager contentManager;
	/**
	 * Stays null until the tab is added near the end of the constructor; the title listener and
	 * the save, cancel and delete handlers all depend on it.
	 */
	Content content;
	
	/**
	 * Written by both save and delete to decide whether the menu tree is updated and the tab is
	 * closed.
	 */
	boolean blnSuccess;
	
    /**
     * Used only inside the constructor: opened before the definition is read and closed after the
     * linked-job query.
     */
    Connection connSQL;	

	/**
	 * Name as it was when the tab opened; save passes it to the menu tree as the node to replace,
	 * and an empty value marks the save as a brand-new definition.
	 */
	String strSparkNameTmp = "";
	/**
	 * Stored connection id, read later by the reloadConnection worker to preselect the matching
	 * combo entry; 0 leaves the empty entry selected.
	 */
	int intConnectionIdTmp = 0;

	/**
	 * _intSparkId 0 opens a blank form; blnCopy loads an existing definition but saves it as new;
	 * blnHistory reads the history row whose modified date equals modifiedDate, which is used only
	 * in that case.
	 */
	public PanelSpark(int _intSparkId, ToolWindowManager toolWindowManager, boolean blnCopy, boolean blnHistory, Timestamp modifiedDate) {
		//GUI CREATION STARTS HERE
		contentManager = toolWindowManager.getContentManager();
		// Key for an existing definition, e.g. id 42 gives "Spark:42"; in history mode ":" plus
		// the timestamp's toString form is appended, so each history version gets its own tab.
		String strContentId = "Spark:" + String.valueOf(_intSparkId) + (blnHistory ? ":" + String.valueOf(modifiedDate) : "");
		
		// Opening an existing definition reuses its tab when one is already open: the loop looks
		// for the key "Spark:<id>" (a history version adds ":" and its modified date) built at 903
		// and selects that tab instead. In that case the
		// constructor returns before any field is assigned, so this instance is left unused. A
		// copy never matches, so each copy always gets a new tab.
		if(_intSparkId != 0) {
			// The content count is read again on each pass, so the loop always walks the current
			// set of open tabs.
			for(int contadorContents = 0;contadorContents < contentManager.getContents().length;contadorContents++) {
				if(!blnCopy && contentManager.getContent(contadorContents).getId().equals(strContentId)) {				
					contentManager.getContent(contadorContents).setSelected(true);
					return;
				}
			}
		}
		
		intSparkId = _intSparkId;
				
		panelSpark = new WebPanel();
		
		// Reset here as well as at declaration, because save depends on it being empty for new
		// definitions.
		strSparkNameTmp = "";
		String strSparkMasterTmp = "";
		String strSparkDeployModeTmp = "";
		String strSparkQueueNameTmp = "";
		String strSparkExecutorMemoryTmp = "";
		String strSparkExecutorCoresTmp = "";
		String strSparkTotalExecutorCoresTmp = "";
		String strSparkPrincipalTmp = "";
		String strSparkKeytabTmp = "";
		String strSparkClassTmp = "";
		String strSparkConfTmp = "";
		String strSparkJarsTmp = "";
		String strSparkPyFilesTmp = "";
		String strSparkApplicationJarPythonTmp = "";
		String strSparkApplicationArgumentsTmp = "";
		String strSparkDSScriptTmp = "";
		String strSparkVersionTmp = "";
		
		intConnectionIdTmp = 0;
		
		// Defaults for a new definition: the audit fields show the current user and the current
		// time until a stored row replaces them.
		String strCreatedByTmp = JMainWindow.strUserName;
		String strModifiedByTmp = JMainWindow.strUserName;
		
		Timestamp tstCreatedDateTmp = new Timestamp(System.currentTimeMillis());
		Timestamp tstModifiedDateTmp = new Timestamp(System.currentTimeMillis());
		
		// The connection settings come from the main window's map; the driver class is loaded
		// before the URL, user and password are used.
		try {
            Class.forName(JMainWindow.mapConnection.get("driver-class"));
            connSQL = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"), JMainWindow.mapConnection.get("usuario"), JMainWindow.mapConnection.get("senha"));
            connSQL.setAutoCommit(false);
		} catch (Exception ex) { // the mother Exception
			// A failed connection is only logged; the reads below then fail and are reported by
			// their own catch blocks.
			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
		}
		
		if(intSparkId != 0) {
			/*
			 * GET SPARK DEFINITION (CURRENT OR FROM HISTORY)
			 */
			try {
				String strSQL = "";
				// History mode reads the history table, matching both id and modified date;
				// otherwise the current table is read by id alone.
				if(blnHistory) {
					strSQL = "SELECT "
							+ "A.SPARK_ID, "
							+ "A.SPARK_NAME, "
							+ "A.CONNECTION_ID, "
							+ "A.SPARK_MASTER, "
							+ "A.SPARK_DEPLOY_MODE, "
							+ "A.SPARK_QUEUE_NAME, "
							+ "A.SPARK_EXECUTOR_MEMORY, "
							+ "A.SPARK_EXECUTOR_CORES, "
							+ "A.SPARK_TOTAL_EXECUTOR_CORES, "
							+ "A.SPARK_PRINCIPAL, "
							+ "A.SPARK_KEYTAB, "
							+ "A.SPARK_CLASS, "
							+ "A.SPARK_CONF, "
							+ "A.SPARK_JARS, "
							+ "A.SPARK_PY_FILES, "
							+ "A.SPARK_APPLICATION_JAR_PYTHON, "
							+ "A.SPARK_APPLICATION_ARGUMENTS, "
							+ "A.DS_SCRIPT, "
							+ "A.SPARK_VERSION, "
							+ "A.CREATED_DATE, "
							+ "A.CREATED_BY, "
							+ "A.MODIFIED_DATE, "
							+ "A.MODIFIED_BY, "
							+ "B.FULL_NAME CREATED_BY_FULL_NAME, "
							+ "C.FULL_NAME MODIFIED_BY_FULL_NAME "
							+ "FROM JETL_H_SPARK A "
							+ "LEFT OUTER JOIN JETL_T_USER B ON A.CREATED_BY = B.LOGIN "
							+ "LEFT OUTER JOIN JETL_T_USER C ON A.MODIFIED_BY = C.LOGIN "
							+ "WHERE SPARK_ID = ? AND A.MODIFIED_DATE = ?";
				} else {
					strSQL = "SELECT "
							+ "A.SPARK_ID, "
							+ "A.SPARK_NAME, "
							+ "A.CONNECTION_ID, "
							+ "A.SPARK_MASTER, "
							+ "A.SPARK_DEPLOY_MODE, "
							+ "A.SPARK_QUEUE_NAME, "
							+ "A.SPARK_EXECUTOR_MEMORY, "
							+ "A.SPARK_EXECUTOR_CORES, "
							+ "A.SPARK_TOTAL_EXECUTOR_CORES, "
							+ "A.SPARK_PRINCIPAL, "
							+ "A.SPARK_KEYTAB, "
							+ "A.SPARK_CLASS, "
							+ "A.SPARK_CONF, "
							+ "A.SPARK_JARS, "
							+ "A.SPARK_PY_FILES, "
							+ "A.SPARK_APPLICATION_JAR_PYTHON, "
							+ "A.SPARK_APPLICATION_ARGUMENTS, "
							+ "A.DS_SCRIPT, "
							+ "A.SPARK_VERSION, "
							+ "A.CREATED_DATE, "
							+ "A.CREATED_BY, "
							+ "A.MODIFIED_DATE, "
							+ "A.MODIFIED_BY, "
							+ "B.FULL_NAME CREATED_BY_FULL_NAME, "
							+ "C.FULL_NAME MODIFIED_BY_FULL_NAME "
							+ "FROM JETL_T_SPARK A "
							+ "LEFT OUTER JOIN JETL_T_USER B ON A.CREATED_BY = B.LOGIN "
							+ "LEFT OUTER JOIN JETL_T_USER C ON A.MODIFIED_BY = C.LOGIN "
							+ "WHERE SPARK_ID = ?";
				}
				
				// The second parameter exists only in the history query, so it is bound only in
				// that mode.
				PreparedStatement pstmt = connSQL.prepareStatement(strSQL);
				pstmt.setInt(1, intSparkId);
				if(blnHistory) {
					pstmt.setTimestamp(2, modifiedDate);
				}
				
				ResultSet rsConexao = pstmt.executeQuery();
				// When no row matches, every field keeps its default: empty texts, connection 0,
				// the current user and the current time.
				if(rsConexao.next()) {
					// Each column is mapped from SQL NULL to "", so the text fields never receive
					// null.
					strSparkNameTmp = rsConexao.getString("SPARK_NAME") != null ? rsConexao.getString("SPARK_NAME") : ""; 
					strSparkMasterTmp = rsConexao.getString("SPARK_MASTER") != null ? rsConexao.getString("SPARK_MASTER") : "";
					// JDBC getInt returns 0 for SQL NULL, which matches the value of the empty
					// connection entry.
					intConnectionIdTmp = rsConexao.getInt("CONNECTION_ID"); 	
					strSparkDeployModeTmp = rsConexao.getString("SPARK_DEPLOY_MODE") != null ? rsConexao.getString("SPARK_DEPLOY_MODE") : "";
					strSparkQueueNameTmp = rsConexao.getString("SPARK_QUEUE_NAME") != null ? rsConexao.getString("SPARK_QUEUE_NAME") : "";
					strSparkExecutorMemoryTmp = rsConexao.getString("SPARK_EXECUTOR_MEMORY") != null ? rsConexao.getString("SPARK_EXECUTOR_MEMORY") : "";
					strSparkExecutorCoresTmp = rsConexao.getString("SPARK_EXECUTOR_CORES") != null ? rsConexao.getString("SPARK_EXECUTOR_CORES") : "";
					strSparkTotalExecutorCoresTmp = rsConexao.getString("SPARK_TOTAL_EXECUTOR_CORES") != null ? rsConexao.getString("SPARK_TOTAL_EXECUTOR_CORES") : "";
					strSparkPrincipalTmp = rsConexao.getString("SPARK_PRINCIPAL") != null ? rsConexao.getString("SPARK_PRINCIPAL") : "";
					strSparkKeytabTmp = rsConexao.getString("SPARK_KEYTAB") != null ? rsConexao.getString("SPARK_KEYTAB") : "";
					strSparkClassTmp = rsConexao.getString("SPARK_CLASS") != null ? rsConexao.getString("SPARK_CLASS") : "";
					strSparkConfTmp = rsConexao.getString("SPARK_CONF") != null ? rsConexao.getString("SPARK_CONF") : "";
					strSparkJarsTmp = rsConexao.getString("SPARK_JARS") != null ? rsConexao.getString("SPARK_JARS") : "";
					strSparkPyFilesTmp = rsConexao.getString("SPARK_PY_FILES") != null ? rsConexao.getString("SPARK_PY_FILES") : "";
					strSparkApplicationJarPythonTmp = rsConexao.getString("SPARK_APPLICATION_JAR_PYTHON") != null ? rsConexao.getString("SPARK_APPLICATION_JAR_PYTHON") : "";
					strSparkApplicationArgumentsTmp = rsConexao.getString("SPARK_APPLICATION_ARGUMENTS") != null ? rsConexao.getString("SPARK_APPLICATION_ARGUMENTS") : "";
					strSparkDSScriptTmp = rsConexao.getString("DS_SCRIPT") != null ? rsConexao.getString("DS_SCRIPT") : "";
					strSparkVersionTmp = rsConexao.getString("SPARK_VERSION") != null ? rsConexao.getString("SPARK_VERSION") : "";
					
					// Display name falls back in order: the user's full name from the join, then
					// the raw login, then the current user; e.g. an unknown login shows the login
					// itself.
					strCreatedByTmp = rsConexao.getString("CREATED_BY_FULL_NAME") != null ? rsConexao.getString("CREATED_BY_FULL_NAME") : (rsConexao.getString("CREATED_BY") != null ? rsConexao.getString("CREATED_BY") : JMainWindow.strUserName); 	
					tstCreatedDateTmp = rsConexao.getTimestamp("CREATED_DATE") != null ? rsConexao.getTimestamp("CREATED_DATE") : new Timestamp(System.currentTimeMillis());
					strModifiedByTmp = rsConexao.getString("MODIFIED_BY_FULL_NAME") != null ? rsConexao.getString("MODIFIED_BY_FULL_NAME") : (rsConexao.getString("MODIFIED_BY") != null ? rsConexao.getString("MODIFIED_BY") : JMainWindow.strUserName); 	
					tstModifiedDateTmp = rsConexao.getTimestamp("MODIFIED_DATE") != null ? rsConexao.getTimestamp("MODIFIED_DATE") : new Timestamp(System.currentTimeMillis());
	   			}
				rsConexao.close();
				rsConexao = null;
				pstmt.close();
				pstmt = null;
			} catch (Exception ex) { // the mother Exception
				// The error is shown and logged, but construction goes on with the defaults, so
				// the tab still opens.
				JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, ex.toString());
				logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
			}
		}
		
		scrollPaneSpark = new WebScrollPane(panelSpark);
		
		// Each label text is resolved from a message key by JiangUtilsV2.messageFormat; every
		// label shares the main window's small font.
		lblID = new WebLabel(JiangUtilsV2.messageFormat("30.52"));
		lblID.setFont(JMainWindow.smallFont);
		
		lblSparkName = new WebLabel(JiangUtilsV2.messageFormat("67.3"));
		lblSparkName.setFont(JMainWindow.smallFont);
		
		lblConnection = new WebLabel(JiangUtilsV2.messageFormat("7.3"));
		lblConnection.setFont(JMainWindow.smallFont);

		lblSparkMaster = new WebLabel(JiangUtilsV2.messageFormat("67.5"));
		lblSparkMaster.setFont(JMainWindow.smallFont);
		
		lblSparkDeployMode = new WebLabel(JiangUtilsV2.messageFormat("67.6"));
		lblSparkDeployMode.setFont(JMainWindow.smallFont);
		
		lblSparkQueueName = new WebLabel(JiangUtilsV2.messageFormat("67.7"));
		lblSparkQueueName.setFont(JMainWindow.smallFont);
		
		lblSparkExecutorMemory = new WebLabel(JiangUtilsV2.messageFormat("67.8"));
		lblSparkExecutorMemory.setFont(JMainWindow.smallFont);
		
		lblSparkExecutorCores = new WebLabel(JiangUtilsV2.messageFormat("67.9"));
		lblSparkExecutorCores.setFont(JMainWindow.smallFont);
		
		lblSparkTotalExecutorCores = new WebLabel(JiangUtilsV2.messageFormat("67.10"));
		lblSparkTotalExecutorCores.setFont(JMainWindow.smallFont);
		
		lblSparkPrincipal = new WebLabel(JiangUtilsV2.messageFormat("67.11"));
		lblSparkPrincipal.setFont(JMainWindow.smallFont);
				
		lblSparkKeytab = new WebLabel(JiangUtilsV2.messageFormat("67.12"));
		lblSparkKeytab.setFont(JMainWindow.smallFont);

		lblSparkClass = new WebLabel(JiangUtilsV2.messageFormat("67.13"));
		lblSparkClass.setFont(JMainWindow.smallFont);

		lblSparkConf = new WebLabel(JiangUtilsV2.messageFormat("67.14"));
		lblSparkConf.setFont(JMainWindow.smallFont);

		lblSparkJars = new WebLabel(JiangUtilsV2.messageFormat("67.15"));
		lblSparkJars.setFont(JMainWindow.smallFont);

		lblSparkPyFiles = new WebLabel(JiangUtilsV2.messageFormat("67.16"));
		lblSparkPyFiles.setFont(JMainWindow.smallFont);

		lblSparkApplicationJarPython = new WebLabel(JiangUtilsV2.messageFormat("67.17"));
		lblSparkApplicationJarPython.setFont(JMainWindow.smallFont);

		lblSparkApplicationArguments = new WebLabel(JiangUtilsV2.messageFormat("67.18"));
		lblSparkApplicationArguments.setFont(JMainWindow.smallFont);

		lblSparkDSScript = new WebLabel(JiangUtilsV2.messageFormat("67.20"));
		lblSparkDSScript.setFont(JMainWindow.smallFont);

		lblSparkVersion = new WebLabel(JiangUtilsV2.messageFormat("67.22"));
		lblSparkVersion.setFont(JMainWindow.smallFont);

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
		// Shows the id the constructor was given, so a new definition shows 0; the copy reset to 0
		// happens later, after the form is built.
		txtID.setText(String.valueOf(intSparkId));	
		txtID.setEditable(false);
		
		txtSparkName = new WebTextField();
		txtSparkName.setFont(JMainWindow.smallFont);
		txtSparkName.setColumns(10);
		// Retitles the tab on every released key, so the title follows the name as it is typed;
		// content is assigned before the tab can take keyboard input.
		txtSparkName.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent arg0) {
				content.setTitle(JiangUtilsV2.messageFormat("67.4", txtSparkName.getText()));
			}
		});
		txtSparkName.setText(strSparkNameTmp);
		
		txtSparkTotalExecutorCores = new WebTextField();
		txtSparkTotalExecutorCores.setFont(JMainWindow.smallFont);
		txtSparkTotalExecutorCores.setColumns(10);
		txtSparkTotalExecutorCores.setText(strSparkTotalExecutorCoresTmp);
		
		txtSparkExecutorMemory = new WebTextField();
		txtSparkExecutorMemory.setFont(JMainWindow.smallFont);
		txtSparkExecutorMemory.setColumns(10);
		txtSparkExecutorMemory.setText(strSparkExecutorMemoryTmp);
		
		txtSparkExecutorCores = new WebTextField();
		txtSparkExecutorCores.setFont(JMainWindow.smallFont);
		txtSparkExecutorCores.setColumns(10);
		txtSparkExecutorCores.setText(strSparkExecutorCoresTmp);
		
		cmbConnection = new WebComboBox();
		cmbConnection.setFont(JMainWindow.smallFont);
		
		// Reruns the background connection query, e.g. after a connection was added elsewhere,
		// keeping the stored id as the preferred selection.
		btnReloadConnection = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.refreshIcon))));
		btnReloadConnection.setFont(JMainWindow.smallFont);
		btnReloadConnection.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				reloadConnection();												
			}
		});

		cmbSparkVersion = new WebComboBox();
		cmbSparkVersion.setFont(JMainWindow.smallFont);
		// Labels are shown, values are what save stores; the indexes below depend on this order.
		cmbSparkVersion.addItem(new JiangComboItem("SPARK-DEFAULT", "SPARK-SUBMIT"));
		cmbSparkVersion.addItem(new JiangComboItem("SPARK2", "SPARK2-SUBMIT"));
		cmbSparkVersion.addItem(new JiangComboItem("SPARK3", "SPARK3-SUBMIT"));
		// Maps the stored value back to an index: "SPARK3-SUBMIT" gives 2, "SPARK2-SUBMIT" gives
		// 1, and any other value, or none, gives 0.
		if(strSparkVersionTmp != null && !strSparkVersionTmp.equals("")) {
			if(strSparkVersionTmp.equals("SPARK3-SUBMIT")) {
				cmbSparkVersion.setSelectedIndex(2);
			} else if(strSparkVersionTmp.equals("SPARK2-SUBMIT")) {
				cmbSparkVersion.setSelectedIndex(1);
			} else {
				cmbSparkVersion.setSelectedIndex(0);
			}
		} else {
			cmbSparkVersion.setSelectedIndex(0);
		}
		
		txtSparkMaster = new WebTextField();
		txtSparkMaster.setFont(JMainWindow.smallFont);
		txtSparkMaster.setColumns(10);
		txtSparkMaster.setText(strSparkMasterTmp);
		
		txtSparkDeployMode = new WebTextField();
		txtSparkDeployMode.setFont(JMainWindow.smallFont);
		txtSparkDeployMode.setColumns(10);
		txtSparkDeployMode.setText(strSparkDeployModeTmp);
		
		txtSparkQueueName = new WebTextField();
		txtSparkQueueName.setFont(JMainWindow.smallFont);
		txtSparkQueueName.setColumns(10);
		txtSparkQueueName.setText(strSparkQueueNameTmp);
		
		txtSparkPrincipal = new WebTextField();
		txtSparkPrincipal.setFont(JMainWindow.smallFont);
		txtSparkPrincipal.setColumns(10);
		txtSparkPrincipal.setText(strSparkPrincipalTmp);
		
		txtSparkKeytab = new WebTextField();
		txtSparkKeytab.setFont(JMainWindow.smallFont);
		txtSparkKeytab.setColumns(10);
		txtSparkKeytab.setText(strSparkKeytabTmp);
		
		txtSparkClass = new WebTextField();
		txtSparkClass.setFont(JMainWindow.smallFont);
		txtSparkClass.setColumns(10);
		txtSparkClass.setText(strSparkClassTmp);
		
		txtSparkConf = new WebTextField();
		txtSparkConf.setFont(JMainWindow.smallFont);
		txtSparkConf.setColumns(10);
		txtSparkConf.setText(strSparkConfTmp);
		
		txtSparkJars = new WebTextField();
		txtSparkJars.setFont(JMainWindow.smallFont);
		txtSparkJars.setColumns(10);
		txtSparkJars.setText(strSparkJarsTmp);
		
		txtSparkPyFiles = new WebTextField();
		txtSparkPyFiles.setFont(JMainWindow.smallFont);
		txtSparkPyFiles.setColumns(10);
		txtSparkPyFiles.setText(strSparkPyFilesTmp);
		
		txtSparkApplicationJarPython = new WebTextField();
		txtSparkApplicationJarPython.setFont(JMainWindow.smallFont);
		txtSparkApplicationJarPython.setColumns(10);
		txtSparkApplicationJarPython.setText(strSparkApplicationJarPythonTmp);

		txtSparkApplicationArguments = new WebTextField();
		txtSparkApplicationArguments.setFont(JMainWindow.smallFont);
		txtSparkApplicationArguments.setColumns(10);
		txtSparkApplicationArguments.setText(strSparkApplicationArgumentsTmp);
		
		// The script editor is wrapped in its own scroll pane, which the layout uses in place of
		// the bare editor.
		txtSparkDSScript = new WebEditorPane();
		txtSparkDSScript.setFont(JMainWindow.smallFont);
		WebScrollPane scrollSparkDSScript = new WebScrollPane(txtSparkDSScript);
		// The text is set after the content type, since changing the content type may install a
		// new editor kit and document, which would drop text set earlier.
		txtSparkDSScript.setContentType("text/sql;charset=cp1252");
		txtSparkDSScript.setText(strSparkDSScriptTmp);
		
		txtCreatedBy = new WebTextField();
		txtCreatedBy.setFont(JMainWindow.smallFont);
		txtCreatedBy.setColumns(10);
		// Audit fields are display only; save passes none of them, so they are not written from
		// this form.
		txtCreatedBy.setEnabled(false);
		txtCreatedBy.setText(strCreatedByTmp);
		
		txtCreatedDate = new WebTextField();
		txtCreatedDate.setFont(JMainWindow.smallFont);
		txtCreatedDate.setColumns(10);
		txtCreatedDate.setEnabled(false);
		// The date pattern itself comes from message key "7.8", so its format can change without
		// touching this code.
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
		
		cmbJobLinked = new WebComboBox();
		cmbJobLinked.setFont(JMainWindow.smallFont);
		
		//FILLING COMBOBOX WITH THE JOBS LINKED TO THIS SPARK DEFINITION
        try {
        	// Lists jobs of the type whose SHDESC is 'SPARK' and whose COMMAND text equals this
        	// definition's id; e.g. id 42 matches COMMAND '42'.
        	Statement stmt = connSQL.createStatement();
    		String strSQL = "SELECT "
		        			+ "JOB_ID, "
		        			+ "JOB_NAME "
		        			+ "FROM JETL_T_JOB A "
		        			+ "INNER JOIN JETL_R_JOB_TYPE B ON A.JOB_TYPE_ID = B.JOB_TYPE_ID AND B.SHDESC = 'SPARK' " 
		        			+ "WHERE COMMAND = '" + intSparkId + "'";
    		
            ResultSet rsConexao = stmt.executeQuery(strSQL);
            while(rsConexao.next()) {
            	// Label is the job name and value the job id, which the properties button later
            	// parses.
            	JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("JOB_NAME"), rsConexao.getString("JOB_ID"));
        		cmbJobLinked.addItem(tmpItem);
			}
            rsConexao.close();
            rsConexao = null;
            stmt.close();
            stmt = null;	        	
		} catch (Exception ex) { //POSTGRESQL		
			// When the plain equality query fails, the same lookup is retried comparing COMMAND as
			// a CLOB through dbms_lob.compare.
			try {
				//TRYING ORACLE
				Statement stmt = connSQL.createStatement();
	    		String strSQL = "SELECT "
			        			+ "JOB_ID, "
			        			+ "JOB_NAME "
			        			+ "FROM JETL_T_JOB A "
			        			+ "INNER JOIN JETL_R_JOB_TYPE B ON A.JOB_TYPE_ID = B.JOB_TYPE_ID AND B.SHDESC = 'SPARK' "
			        			+ "WHERE dbms_lob.compare(COMMAND, to_clob('" + intSparkId + "')) = 0"; 
			            		        		            	            		
	            ResultSet rsConexao = stmt.executeQuery(strSQL);
	            while(rsConexao.next()) {
	            	JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("JOB_NAME"), rsConexao.getString("JOB_ID"));
	        		cmbJobLinked.addItem(tmpItem);
				}
	            rsConexao.close();
	            rsConexao = null;
	            stmt.close();
	            stmt = null;	        	
			} catch (Exception ex2) { // the mother Exception
				// If both queries fail, the combo stays empty and the properties button then does
				// nothing.
				logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
			}
    	}
        		
		//CLOSING CONNECTION FOR THE MAIN WINDOW IS OPENED AGAIN
        try {
			// All constructor reads are done here; the save and delete handlers and
			// reloadConnection work through their own connections.
			connSQL.close();
		} catch (SQLException ex) {
			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
		}		
		
		btnPropriedadesJob = new WebButton(JiangUtilsV2.messageFormat("4.37"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.propertiesIcon))));
		btnPropriedadesJob.setFont(JMainWindow.smallFont);
		btnPropriedadesJob.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// With no linked jobs there is no selection, so the click is ignored instead of
				// parsing a missing id.
				if(cmbJobLinked.getSelectedItem() == null) {
					return;
				}
				// Opens the job editor for the selected job id; the three trailing arguments are
				// passed as false, false and null.
				JMainWindow.addPanelJob(Integer.parseInt(((JiangComboItem)cmbJobLinked.getSelectedItem()).getValue()), false, false, null);
			}
		});
		
		// Keyed on the constructor argument rather than the field, so a copy still shows the
		// source definition's linked jobs.
		if(_intSparkId == 0) {
			cmbJobLinked.setVisible(false);
			lblJobLinked.setVisible(false);
			lblJobLinkedComment.setVisible(false);
			btnPropriedadesJob.setVisible(false);
		}
		
		btnExpand = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpand.setFont(JMainWindow.smallFont);
		btnExpand.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Opens a larger editor window holding the current script, titled through message
				// key "67.21" with the current name.
				final JPanelExpand jPanelExpand = new JPanelExpand(JiangUtilsV2.messageFormat("67.21", txtSparkName.getText()), txtSparkDSScript.getText(), "text/sql;charset=cp1252");
				jPanelExpand.setVisible(true);
				jPanelExpand.addWindowListener(new WindowAdapter() {
					// On close, whatever the expand window returns replaces the script text.
					public void windowClosed(WindowEvent e) {
						txtSparkDSScript.setText(jPanelExpand.getContent());
					}
				});
			}
		});
		btnExpand.setToolTipText(JiangUtilsV2.messageFormat("31.11"));						
		
		WebButton btnSalvar = new WebButton(JiangUtilsV2.messageFormat("1.9"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.applyIcon))));
		btnSalvar.setFont(JMainWindow.smallFont);
		btnSalvar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {				
				// An empty name stops the save before any database work.
				if(txtSparkName.getText().equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("67.19"));
					return;
				}
															
				// A fresh JiangUtils for each save, built from the main window's connection
				// settings, user and home directory.
				JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);
				
				// Gathers field texts for checkMultipleTags; a non-empty result is shown as the
				// message and aborts the save.
				ArrayList<String> lstParametersTag = new ArrayList<String>();
				lstParametersTag.add(txtSparkMaster.getText());
				lstParametersTag.add(txtSparkDeployMode.getText());
				lstParametersTag.add(txtSparkQueueName.getText());
				lstParametersTag.add(txtSparkExecutorMemory.getText());
				lstParametersTag.add(txtSparkPrincipal.getText());
				lstParametersTag.add(txtSparkTotalExecutorCores.getText());
				lstParametersTag.add(txtSparkKeytab.getText());
				lstParametersTag.add(txtSparkClass.getText());
				lstParametersTag.add(txtSparkConf.getText());
				lstParametersTag.add(txtSparkJars.getText());
				lstParametersTag.add(txtSparkPyFiles.getText());
				lstParametersTag.add(txtSparkApplicationJarPython.getText());
				lstParametersTag.add(txtSparkApplicationArguments.getText());
				lstParametersTag.add(txtSparkDSScript.getText());
				
				String strResultMultipleTags = jutils.checkMultipleTags(lstParametersTag);
				if(!strResultMultipleTags.equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strResultMultipleTags);
					return;
				}
								
				try {
					if(intSparkId == 0) {
						// Blanked before insert, so the menu treats the item as new and the
						// create-job prompt appears, which also covers copies.
						strSparkNameTmp = "";
						
						// The selected connection's value is parsed as the connection id, so the
						// empty entry saves connection 0; the version combo's value, e.g.
						// "SPARK2-SUBMIT", is stored as the version.
						intSparkId = jutils.insertSpark(txtSparkName.getText(), Integer.parseInt(((JiangComboItem)cmbConnection.getSelectedItem()).getValue()), txtSparkMaster.getText(), txtSparkDeployMode.getText(), txtSparkQueueName.getText(), txtSparkExecutorMemory.getText(), txtSparkExecutorCores.getText(), txtSparkTotalExecutorCores.getText(), txtSparkPrincipal.getText(), txtSparkKeytab.getText(), txtSparkClass.getText(), txtSparkConf.getText(), txtSparkJars.getText(), txtSparkPyFiles.getText(), txtSparkApplicationJarPython.getText(), txtSparkApplicationArguments.getText(), txtSparkDSScript.getText(), ((JiangComboItem)cmbSparkVersion.getSelectedItem()).getValue());
																	
						// Only a positive returned id counts as success; the id is kept in
						// intSparkId either way.
						if(intSparkId > 0) {
							blnSuccess = true;
						}
					} else {
						// Update reports success directly as a boolean.
						blnSuccess = jutils.updateSpark(intSparkId, txtSparkName.getText(), Integer.parseInt(((JiangComboItem)cmbConnection.getSelectedItem()).getValue()), txtSparkMaster.getText(), txtSparkDeployMode.getText(), txtSparkQueueName.getText(), txtSparkExecutorMemory.getText(), txtSparkExecutorCores.getText(), txtSparkTotalExecutorCores.getText(), txtSparkPrincipal.getText(), txtSparkKeytab.getText(), txtSparkClass.getText(), txtSparkConf.getText(), txtSparkJars.getText(), txtSparkPyFiles.getText(), txtSparkApplicationJarPython.getText(), txtSparkApplicationArguments.getText(), txtSparkDSScript.getText(), ((JiangComboItem)cmbSparkVersion.getSelectedItem()).getValue());
					}
					
					if(blnSuccess) {						
						// The tree node carries the current name and the id as text, under the
						// Spark folder node titled by message key "4.67".
						JiangNode jTreeItem = new JiangNode(new JiangComboItem(txtSparkName.getText(),String.valueOf(intSparkId)), JiangNodeType.spark);
						JiangNode jTreeNodeParent = new JiangNode(JiangUtilsV2.messageFormat("4.67"), JiangNodeType.folderSpark);
						
						// The old name tells the menu which node to replace; an empty old name
						// makes this a new node.
						JMainWindow.panelMenu.updateNode(strSparkNameTmp, jTreeItem, jTreeNodeParent);

						//OFFERING TO CREATE A JOB FOR A NEWLY CREATED SPARK DEFINITION
						if(strSparkNameTmp.equals("")) {
							// A newly created definition triggers a question whether to create a
							// job for it now; YES opens a job editor preset with the name and type
							// "SPARK".
							int response = WebOptionPane.showConfirmDialog(null, JiangUtilsV2.messageFormat("29.39", txtSparkName.getText()), "JETL", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
							
							if(response == JOptionPane.YES_OPTION) {
								JMainWindow.addPanelJob(txtSparkName.getText(), "SPARK");
							}
						} 
												
						// The tab is closed only after a successful save; on failure it stays open
						// with the user's input.
						contentManager.removeContent(content);
					}					
				} catch (Exception ex) { // the mother Exception
					// Any exception during save is shown to the user, and the tab stays open.
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}			
			}	
		});
		
		// A missing "SAVE_SPARK" entry in the permission map hides the save button.
		if(JMainWindow.mapPermissoes.get("SAVE_SPARK") == null) {
			btnSalvar.setVisible(false);
		}
		
		WebButton btnCancelar = new WebButton(JiangUtilsV2.messageFormat("2.17"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.cancelIcon))));
		btnCancelar.setFont(JMainWindow.smallFont);
		btnCancelar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Closes the tab without saving anything.
				contentManager.removeContent(content);							
			}
		});
		
		WebButton btnExcluir = new WebButton(JiangUtilsV2.messageFormat("2.19"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.deleteIcon))));
		btnExcluir.setFont(JMainWindow.smallFont);
		btnExcluir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				int intConfirm = WebOptionPane.showConfirmDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("27.31"), "JETL", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
				// Cancelling or closing the dialog leaves the definition untouched.
				if(intConfirm == JOptionPane.OK_OPTION) {
					try {
						JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);
						// The second argument to deleteSpark is true; success is judged only by
						// its boolean result.
						blnSuccess = jutils.deleteSpark(intSparkId, true);
						
						if(blnSuccess) {
							// The node to remove is built from the name as loaded, not from the
							// possibly edited field.
							JiangNode jTreeItem = new JiangNode(new JiangComboItem(strSparkNameTmp, String.valueOf(intSparkId)), JiangNodeType.spark);
							JMainWindow.panelMenu.removeNode(jTreeItem);
							
							contentManager.removeContent(content);
						}	
					} catch (Exception ex) { // the mother Exception
						JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
					}
				}				
			}
		});
		
		// A missing "DELETE_SPARK" entry in the permission map hides the delete button.
		if(JMainWindow.mapPermissoes.get("DELETE_SPARK") == null) {
			btnExcluir.setVisible(false);
		}
		
		// Horizontally, a column of labels, a 47 pixel gap, then a column of fields with fixed
		// preferred widths; the action buttons share the fields column beneath the arguments
		// field.
		GroupLayout gl_panelNewSpark = new GroupLayout(panelSpark);
		gl_panelNewSpark.setHorizontalGroup(
			gl_panelNewSpark.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelNewSpark.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panelNewSpark.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panelNewSpark.createSequentialGroup()
							.addGroup(gl_panelNewSpark.createParallelGroup(Alignment.LEADING)
								.addComponent(lblID)
								.addComponent(lblSparkName)
								.addComponent(lblConnection)
								.addComponent(lblSparkMaster)
								.addComponent(lblSparkDeployMode)
								.addComponent(lblSparkQueueName)
								.addComponent(lblSparkExecutorMemory)
								.addComponent(lblSparkExecutorCores)
								.addComponent(lblSparkTotalExecutorCores)
								.addComponent(lblSparkPrincipal)
								.addComponent(lblSparkKeytab)
								.addComponent(lblSparkClass)
								.addComponent(lblSparkConf)
								.addComponent(lblSparkJars)
								.addComponent(lblSparkPyFiles)
								.addComponent(lblSparkApplicationJarPython)
								.addComponent(lblSparkApplicationArguments)
								.addComponent(lblSparkDSScript)
								.addComponent(lblSparkVersion)
								.addComponent(lblCreatedBy)
								.addComponent(lblCreatedDate)
								.addComponent(lblModifiedBy)
								.addComponent(lblModifiedDate)
								.addComponent(lblJobLinked))
							.addGap(47)
							.addGroup(gl_panelNewSpark.createParallelGroup(Alignment.LEADING)
								.addComponent(txtID, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtSparkName, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtSparkMaster, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtSparkDeployMode, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtSparkQueueName, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtSparkExecutorMemory, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtSparkExecutorCores, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtSparkTotalExecutorCores, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtSparkPrincipal, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtSparkKeytab, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtSparkClass, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtSparkConf, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtSparkJars, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtSparkPyFiles, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtSparkApplicationJarPython, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
								.addComponent(cmbSparkVersion, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
								.addGroup(gl_panelNewSpark.createParallelGroup(Alignment.TRAILING)
									.addComponent(scrollSparkDSScript, GroupLayout.PREFERRED_SIZE, 800, GroupLayout.PREFERRED_SIZE)
									.addGroup(gl_panelNewSpark.createSequentialGroup()
										.addComponent(btnExpand)))
								.addGroup(gl_panelNewSpark.createParallelGroup(Alignment.TRAILING, false)
									.addGroup(gl_panelNewSpark.createSequentialGroup()
										.addComponent(cmbConnection, 0, 250, Short.MAX_VALUE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnReloadConnection)))
								.addGroup(gl_panelNewSpark.createParallelGroup(Alignment.TRAILING)
									.addGroup(gl_panelNewSpark.createSequentialGroup()
										.addComponent(cmbJobLinked, 0, 409, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnPropriedadesJob)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addGroup(gl_panelNewSpark.createParallelGroup(Alignment.TRAILING)
											.addComponent(lblJobLinkedComment))))
								.addGroup(gl_panelNewSpark.createParallelGroup(Alignment.TRAILING)
									.addComponent(txtSparkApplicationArguments, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
									.addGroup(gl_panelNewSpark.createSequentialGroup()
										.addComponent(btnSalvar)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnCancelar)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnExcluir)))
								.addComponent(txtCreatedBy, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtCreatedDate, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtModifiedBy, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtModifiedDate, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE))))
					.addContainerGap(37, Short.MAX_VALUE))
		);
		
		// The four action buttons are forced to one common width.
		gl_panelNewSpark.linkSize(SwingConstants.HORIZONTAL, new Component[] {btnPropriedadesJob, btnSalvar, btnExcluir, btnCancelar});
		
		// Vertically, one row per label and field pair, starting 21 pixels from the top, with the
		// script area fixed at 260 pixels high and the action buttons last.
		gl_panelNewSpark.setVerticalGroup(
			gl_panelNewSpark.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelNewSpark.createSequentialGroup()
					.addGap(21)
					.addGroup(gl_panelNewSpark.createParallelGroup(Alignment.BASELINE)
						.addComponent(txtID, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblID))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewSpark.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblSparkName)
						.addComponent(txtSparkName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewSpark.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblConnection)
						.addGroup(gl_panelNewSpark.createParallelGroup(Alignment.BASELINE)
							.addComponent(cmbConnection, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
							.addComponent(btnReloadConnection))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewSpark.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblSparkVersion)
						.addComponent(cmbSparkVersion, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewSpark.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblSparkMaster)
						.addComponent(txtSparkMaster, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewSpark.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblSparkDeployMode)
						.addComponent(txtSparkDeployMode, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewSpark.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblSparkQueueName)
						.addComponent(txtSparkQueueName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewSpark.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblSparkExecutorMemory)
						.addComponent(txtSparkExecutorMemory, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewSpark.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblSparkExecutorCores)
						.addComponent(txtSparkExecutorCores, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewSpark.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblSparkTotalExecutorCores)
						.addComponent(txtSparkTotalExecutorCores, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewSpark.createParallelGroup(Alignment.LEADING)
						.addComponent(lblSparkPrincipal)
						.addComponent(txtSparkPrincipal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewSpark.createParallelGroup(Alignment.LEADING)
						.addComponent(lblSparkKeytab)
						.addComponent(txtSparkKeytab, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewSpark.createParallelGroup(Alignment.LEADING)
						.addComponent(lblSparkClass)
						.addComponent(txtSparkClass, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewSpark.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblSparkConf)
						.addComponent(txtSparkConf, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewSpark.createParallelGroup(Alignment.LEADING)
						.addComponent(lblSparkJars)
						.addComponent(txtSparkJars, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewSpark.createParallelGroup(Alignment.LEADING)
						.addComponent(lblSparkPyFiles)
						.addComponent(txtSparkPyFiles, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewSpark.createParallelGroup(Alignment.LEADING)
						.addComponent(lblSparkApplicationJarPython)
						.addComponent(txtSparkApplicationJarPython, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewSpark.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblSparkApplicationArguments)
						.addComponent(txtSparkApplicationArguments, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewSpark.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblSparkDSScript)
						.addGroup(gl_panelNewSpark.createSequentialGroup()
							.addComponent(scrollSparkDSScript, GroupLayout.PREFERRED_SIZE, 260, GroupLayout.PREFERRED_SIZE)
							.addGroup(gl_panelNewSpark.createParallelGroup(Alignment.BASELINE)
								.addComponent(btnExpand))))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewSpark.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblJobLinked)
						.addGroup(gl_panelNewSpark.createParallelGroup(Alignment.BASELINE)
							.addComponent(cmbJobLinked)
							.addComponent(btnPropriedadesJob)
							.addComponent(lblJobLinkedComment)))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewSpark.createParallelGroup(Alignment.LEADING)
						.addComponent(lblCreatedBy)
						.addComponent(txtCreatedBy, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewSpark.createParallelGroup(Alignment.LEADING)
						.addComponent(lblCreatedDate)
						.addComponent(txtCreatedDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewSpark.createParallelGroup(Alignment.LEADING)
						.addComponent(lblModifiedBy)
						.addComponent(txtModifiedBy, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewSpark.createParallelGroup(Alignment.LEADING)
						.addComponent(lblModifiedDate)
						.addComponent(txtModifiedDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addGap(30)
					.addGroup(gl_panelNewSpark.createParallelGroup(Alignment.BASELINE)
						.addGap(30)
						.addComponent(btnSalvar)
						.addComponent(btnCancelar)
						.addComponent(btnExcluir))
					.addContainerGap(32, Short.MAX_VALUE))
		);
		panelSpark.setLayout(gl_panelNewSpark);
		
		// Done after the form is filled from the source, so a copy shows the source values but
		// saves as a new definition and gets a time-based tab key.
		if(blnCopy) {
			intSparkId = 0;
		}
						
		// Tab keys follow one rule: "Spark:<id>" for saved definitions (a history
		// version adds ":" and its modified date), so the check at 125 can
		// find them, and the current millisecond time for new or copied ones, so each new tab gets
		// its own key. When other contents are open, the new one is placed relative to the first
		// of them.
		if(contentManager.getContents().length > 0) {
			// The title uses message key "67.1" with the "67.2" text for a new or copied
			// definition, and with the loaded name otherwise.
			content = contentManager.addContent(intSparkId == 0 ? String.valueOf(System.currentTimeMillis()) : strContentId, JiangUtilsV2.messageFormat("67.1", (intSparkId == 0 ? JiangUtilsV2.messageFormat("67.2") : txtSparkName.getText())), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.sparkIcon))), scrollPaneSpark, null, new MultiSplitConstraint(contentManager.getContent(0), 0));
		} else {
			content = contentManager.addContent(intSparkId == 0 ? String.valueOf(System.currentTimeMillis()) : strContentId, JiangUtilsV2.messageFormat("67.1", (intSparkId == 0 ? JiangUtilsV2.messageFormat("67.2") : txtSparkName.getText())), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.sparkIcon))), scrollPaneSpark);
		}
		
		// Runs after intConnectionIdTmp is loaded, so the worker can preselect the stored
		// connection.
		reloadConnection();
		JiangUtils.setupContentManagerUI(toolWindowManager, content);
		
		// Brings the new tab to the front.
		content.setSelected(true);
	}
	
	/**
	 * Fills cmbConnection off the event thread; the model is built in the background and only
	 * attached to the combo in done().
	 */
	public void reloadConnection() {
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
			// Filled in the background while detached from the combo, then set on it in done().
			final DefaultComboBoxModel<JiangComboItem> modelSourceConnection = new DefaultComboBoxModel<JiangComboItem>();
			
			// Opens its own connection, because the constructor's connection is already closed by
			// the time this runs.
			public Void doInBackground() {
				Connection connSQLSource = null;
				try {
		            Class.forName(JMainWindow.mapConnection.get("driver-class"));
		            connSQLSource = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"), JMainWindow.mapConnection.get("usuario"), JMainWindow.mapConnection.get("senha"));
		            connSQLSource.setAutoCommit(false);
				} catch (Exception ex) { // the mother Exception
					logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
				
				/*
				 * GETTING CONNECTION LIST
				 */				
				// The empty entry with value "0" goes first, and a DefaultComboBoxModel selects
				// the first element added to an empty model. It therefore stays selected unless
				// the loop below finds the stored connection id. A definition whose saved
				// connection no longer exists comes back with no connection.
				modelSourceConnection.addElement(new JiangComboItem("", "0"));
				
	            try {
	        		Statement stmt = connSQLSource.createStatement();
	        		// Only connections of type 'SFTP/SSH' are offered, sorted by name.
	        		String strSQL = "SELECT "
	        					    + "CONNECTION_ID, "
	        					    + "CONNECTION_NAME, "
	        					    + "B.SHDESC CONNECTION_TYPE "
	        						+ "FROM JETL_T_CONNECTION A "
	        						+ "INNER JOIN JETL_R_CONNECTION_TYPE B ON A.CONNECTION_TYPE_ID = B.CONNECTION_TYPE_ID "
	        						+ "WHERE B.SHDESC IN ('SFTP/SSH') "
	        						+ "ORDER BY CONNECTION_NAME";
	        		
		            ResultSet rsConexao = stmt.executeQuery(strSQL);
		            while(rsConexao.next()) {
		            	JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("CONNECTION_NAME"), rsConexao.getString("CONNECTION_ID"));
		        		modelSourceConnection.addElement(tmpItem);
		        		
		        		/*
		        		 * SELECTING THE STORED CONNECTION, IF IT STILL EXISTS, INSTEAD OF THE EMPTY VALUE
		        		 */
		        		if(intConnectionIdTmp == rsConexao.getInt("CONNECTION_ID")) {
		        			modelSourceConnection.setSelectedItem(tmpItem);
		        		}
					}
		            rsConexao.close();
		            rsConexao = null;
		            stmt.close();
		            stmt = null;	        	
				} catch (Exception ex) {
					// On a query error the model keeps only the empty entry and whatever rows were
					// added before the failure.
					logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
				
		        /*
				 * CLOSING SOURCE CONNECTION FOR THE MAIN WINDOW IS OPENED AGAIN 
				 */
		        try {
		        	// Closed whether or not the query succeeded.
		        	connSQLSource.close();
		        	connSQLSource = null;
				} catch (Exception ex) { // the mother Exception
					logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}		
				
				return null;
			}
			
			// Runs on the event thread, so swapping the combo's model and hiding the loading
			// indicator happen there.
			public void done() {
				cmbConnection.setModel(modelSourceConnection);
				JMainWindow.jLoading.setVisible(false);
			}
		};
		
		// When this runs on the event thread, done() cannot run before it returns, so the
		// indicator shown next is always hidden by done().
		worker.execute();
		JMainWindow.jLoading.setVisible(true);
	}
	
	/**
	 * Returns the inner form panel, not the scroll pane placed in the tab.
	 */
	public WebPanel getPanel() {
		return panelSpark;
	}
	
	/**
	 * Returns the scroll pane that wraps the form and serves as the tab body.
	 */
	public WebScrollPane getScrollPane() {
		return scrollPaneSpark;
	}
}
