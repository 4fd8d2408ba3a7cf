/*
 * Builds and runs the editor tab for one deploy record inside a MyDoggy content manager, using
 * WebLaF widgets. The constructor either reselects an already open tab for the same record and
 * returns, or builds the form from scratch. When building, it opens a database connection, reads
 * the deploy from the current or history table and fills the form. It then loads deploy types and
 * linked jobs, closes the connection, lays the widgets out and adds the tab. The connection list
 * is filled afterwards on a SwingWorker that opens its own connection. Save and delete handlers
 * read the form plus the shared fields intDeployId, strDeployNameTmp and content, update the menu
 * tree and close the tab; cancel only closes it.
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

import de.sciss.syntaxpane.DefaultSyntaxKit;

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
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import org.noos.xing.mydoggy.Content;
import org.noos.xing.mydoggy.ContentManager;
import org.noos.xing.mydoggy.MultiSplitConstraint;
import org.noos.xing.mydoggy.ToolWindowManager;

/**
 * One instance backs one tab; widgets and the content reference are fields so the anonymous
 * listeners created in the constructor can still reach them after it returns.
 */
public class PanelDeploy {
	
	// Definições de variáveis globais da classe.
	int intDeployId;
	WebPanel panelDeploy;
	WebScrollPane scrollPaneDeploy;
	WebLabel lblID;
	WebLabel lblDeployName;
	WebLabel lblDeployType;
	WebLabel lblConnection;
	WebLabel lblArtifacts;
	WebLabel lblArtifactsComments;
	WebLabel lblDeployLabel;
	WebLabel lblSkipError;
	WebLabel lblCreatedBy;
	WebLabel lblCreatedDate;
	WebLabel lblModifiedBy;
	WebLabel lblModifiedDate;
	WebLabel lblJobLinked;
	WebLabel lblJobLinkedComment;
	WebTextField txtID;
	WebTextField txtDeployName;
	WebTextField txtDeployLabel;
	WebTextField txtCreatedBy;
	WebTextField txtCreatedDate;
	WebTextField txtModifiedBy;
	WebTextField txtModifiedDate;
	WebEditorPane txtArtifact;
	WebComboBox cmbConnection;
	WebComboBox cmbJobLinked;
	WebComboBox cmbDeployType;
	WebComboBox cmbSkipError;
	WebButton btnExpand;
	WebButton btnReloadConnection;
	WebButton btnPropriedadesJob;	
	Logger logger = new Logger();
	ContentManager contentManager;
	/**
	 * Tab holding scrollPaneDeploy, assigned near the end of the constructor; every listener that
	 * retitles or removes it relies on being triggered only after construction has finished.
	 */
	Content content;
	boolean blnReloadConnectionRunning = false;
	/**
	 * Result of the last insert, update or delete; an insert counts as successful only when it
	 * returns an id above 0.
	 */
	boolean blnSuccess;
	/**
	 * Used only while the constructor runs and closed before layout; reloadConnection opens its
	 * own local connection instead of this one.
	 */
	Connection connSQL;
	
	// Tags de controle.
	String strDeployNameTmp = "";
	/**
	 * Connection id read from the record, used by reloadConnection to preselect an entry and
	 * overwritten with the combo's choice on save; 0 means none, which matches the blank first
	 * entry of the connection list.
	 */
	int intConnectionIdTmp = 0;
	/**
	 * Deploy type id read from the record; while the type combo is filled, the item whose id
	 * equals it is selected.
	 */
	int intDeployTypeIdTmp = 0;
				
	/**
	 * Painel do Deploy.
	 */
	public PanelDeploy(int _intDeployId, ToolWindowManager toolWindowManager, boolean blnCopy, boolean blnHistory, java.sql.Timestamp modifiedDate) {		
		// An id of 0 opens a blank form; blnCopy loads an existing record but saves it as a new
		// one; blnHistory reads the version whose MODIFIED_DATE equals modifiedDate.
		contentManager = toolWindowManager.getContentManager();
		// Tab id used for the duplicate check, e.g. deploy 42 gives "Deploy:42"; a history view
		// appends ":" and the timestamp's string form, so each stored version gets a tab of its
		// own.
		String strContentId = "Deploy:" + String.valueOf(_intDeployId) + (blnHistory ? ":" + String.valueOf(modifiedDate) : "");
		
		// Verifica se o painel atual já está aberto.
		if (_intDeployId != 0) {
			// Runs only for an existing id and only when not copying: a matching open tab is
			// selected and the constructor returns before any widget is built, so getPanel and
			// getScrollPane then return null.
			for (int contadorContents = 0; contadorContents < contentManager.getContents().length; contadorContents++) {
				if (!blnCopy && contentManager.getContent(contadorContents).getId().equals(strContentId)) {
					contentManager.getContent(contadorContents).setSelected(true);
					return;
				}
			}
		}		
		
		intDeployId = _intDeployId;
		
		panelDeploy = new WebPanel();
		
		// Defaults for a new record, also kept when no row is found: empty texts, the logged-in
		// user as creator and modifier, and the current time for both dates.
		strDeployNameTmp = "";
		String strArtifactsTmp = "";
		String strDeployLabelTmp = "";
		String strSkipErrorTmp = "";
		String strCreatedByTmp = JMainWindow.strUserName;
		String strModifiedByTmp = JMainWindow.strUserName;
		java.sql.Timestamp tstCreatedDateTmp = new java.sql.
				Timestamp(System.currentTimeMillis());
		java.sql.Timestamp tstModifiedDateTmp = new java.sql.
				Timestamp(System.currentTimeMillis());
		
		
		// Open database connection.
		try {
			// Driver class, URL, user and password all come from JMainWindow.mapConnection; on
			// failure connSQL stays null, each later query fails into its own catch block, and the
			// form keeps its defaults.
			Class.forName(JMainWindow.mapConnection.get("driver-class"));
			connSQL = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"), 
					JMainWindow.mapConnection.get("usuario"), JMainWindow.mapConnection.get("senha"));
			connSQL.setAutoCommit(false);
		} catch (Exception ex) {
			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));			
		}		
		
		if (intDeployId != 0) {
			// Carrega dados do Deploy.
			try {
				String strSQL = "";
				// History views read JETL_H_DEPLOY and need the second parameter; the current view
				// reads JETL_T_DEPLOY by id alone. Both join JETL_T_USER twice to get display
				// names for creator and modifier.
				if (blnHistory) {
					strSQL = "SELECT A.DEPLOY_ID, A.DEPLOY_NAME, A.ARTIFACTS, A.DEPLOY_LABEL, A.SKIP_ERROR, A.CREATED_DATE, " +
							"A.CREATED_BY, A.MODIFIED_DATE, A.MODIFIED_BY, A.CONNECTION_ID, A.DEPLOY_TYPE_ID, " +
							"B.FULL_NAME CREATED_BY_FULL_NAME, C.FULL_NAME MODIFIED_BY_FULL_NAME FROM JETL_H_DEPLOY A " +
									"LEFT OUTER JOIN JETL_T_USER B ON A.CREATED_BY = B.LOGIN " +
									"LEFT OUTER JOIN JETL_T_USER C ON A.MODIFIED_BY = C.LOGIN "+
									"WHERE DEPLOY_ID = ? AND A.MODIFIED_DATE = ?";
				} else {
					strSQL = "SELECT A.DEPLOY_ID, A.DEPLOY_NAME, A.ARTIFACTS, A.DEPLOY_LABEL, A.SKIP_ERROR, A.CREATED_DATE, " +
							"A.CREATED_BY, A.MODIFIED_DATE, A.MODIFIED_BY, A.CONNECTION_ID, A.DEPLOY_TYPE_ID, " +
							"B.FULL_NAME CREATED_BY_FULL_NAME, C.FULL_NAME MODIFIED_BY_FULL_NAME FROM JETL_T_DEPLOY A " +
									"LEFT OUTER JOIN JETL_T_USER B ON A.CREATED_BY = B.LOGIN " +
									"LEFT OUTER JOIN JETL_T_USER C ON A.MODIFIED_BY = C.LOGIN "+
									"WHERE DEPLOY_ID = ?";					
				}
				PreparedStatement pstmt = connSQL.prepareStatement(strSQL);				
				pstmt.setInt(1, intDeployId);
				if (blnHistory) {
					pstmt.setTimestamp(2, modifiedDate);
				}	
				ResultSet rsConexao = pstmt.executeQuery();
				// Only the first matching row is read; with no row the defaults above stay in
				// place.
				if (rsConexao.next()) {
					// Null text columns become empty strings, so later equals checks, such as the
					// one on SKIP_ERROR, never meet null.
					strDeployNameTmp = rsConexao.getString("DEPLOY_NAME")!=null?rsConexao.getString("DEPLOY_NAME"):"";
					intDeployTypeIdTmp = rsConexao.getInt("DEPLOY_TYPE_ID");
					intConnectionIdTmp = rsConexao.getInt("CONNECTION_ID");
					strArtifactsTmp = rsConexao.getString("ARTIFACTS")!=null?rsConexao.getString("ARTIFACTS"):"";
					strDeployLabelTmp = rsConexao.getString("DEPLOY_LABEL")!=null?rsConexao.getString("DEPLOY_LABEL"):"";
					strSkipErrorTmp = rsConexao.getString("SKIP_ERROR")!=null?rsConexao.getString("SKIP_ERROR"):"";
					// The display name falls back step by step: user full name, then the login
					// column, then the default current user. Each date falls back to the current
					// time when its column is null.
					strCreatedByTmp = rsConexao.getString("CREATED_BY_FULL_NAME")!=null?rsConexao.getString("CREATED_BY_FULL_NAME"):
						rsConexao.getString("CREATED_BY")!=null?rsConexao.getString("CREATED_BY"):strCreatedByTmp;	
					tstCreatedDateTmp = rsConexao.getTimestamp("CREATED_DATE")!=null?rsConexao.getTimestamp("CREATED_DATE"):
						new java.sql.Timestamp(System.currentTimeMillis());
					strModifiedByTmp = rsConexao.getString("MODIFIED_BY_FULL_NAME")!=null?rsConexao.getString("MODIFIED_BY_FULL_NAME"):
						rsConexao.getString("MODIFIED_BY")!=null?rsConexao.getString("MODIFIED_BY"):strModifiedByTmp;
					tstModifiedDateTmp = rsConexao.getTimestamp("MODIFIED_DATE")!=null?rsConexao.getTimestamp("MODIFIED_DATE"):
						new java.sql.Timestamp(System.currentTimeMillis());											
				}
				rsConexao.close();
				rsConexao = null;
				pstmt.close();
				pstmt = null;
			} catch (Exception ex) {
				// Load errors are shown in a dialog as well as logged; the form is still built
				// with whatever values were set before the failure.
				JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, ex.toString());
				logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));				
			}			
		}			
		
		// The scroll pane wraps the whole form and is the component the tab displays.
		scrollPaneDeploy=new WebScrollPane(panelDeploy);
		
		lblID = new WebLabel(JiangUtilsV2.messageFormat("30.52"));
		lblID.setFont(JMainWindow.smallFont);
		
		lblDeployName = new WebLabel(JiangUtilsV2.messageFormat("75.3"));
		lblDeployName.setFont(JMainWindow.smallFont);
		
		lblDeployType = new WebLabel(JiangUtilsV2.messageFormat("75.6"));
		lblDeployType.setFont(JMainWindow.smallFont);
		
		lblConnection = new WebLabel(JiangUtilsV2.messageFormat("34.18"));
		lblConnection.setFont(JMainWindow.smallFont);
		
		lblArtifacts = new WebLabel(JiangUtilsV2.messageFormat("75.7"));
		lblArtifacts.setFont(JMainWindow.smallFont);
		
		// This hint label alone keeps the default font; its text is later replaced by the deploy
		// type listener.
		lblArtifactsComments = new WebLabel(JiangUtilsV2.messageFormat("75.8"));
		
		lblDeployLabel = new WebLabel(JiangUtilsV2.messageFormat("75.9"));
		lblDeployLabel.setFont(JMainWindow.smallFont);
		
		lblSkipError = new WebLabel(JiangUtilsV2.messageFormat("75.10"));
		lblSkipError.setFont(JMainWindow.smallFont);
		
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
		// Shows the loaded id even for a copy; the id row is hidden after layout whenever the id
		// ends up 0.
		txtID.setText(String.valueOf(intDeployId));
		txtID.setEditable(false);
		
		txtDeployName = new WebTextField();
		txtDeployName.setFont(JMainWindow.smallFont);
		txtDeployName.setColumns(10);
		// Each key release retitles the tab with the current name, so the title follows edits
		// before any save.
		txtDeployName.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent arg0) {
				content.setTitle(JiangUtilsV2.messageFormat("75.1", txtDeployName.getText()));
			}
		});
		// setText fires no key events, so filling the loaded name here leaves the tab title alone.
		txtDeployName.setText(strDeployNameTmp);
		
		txtDeployLabel = new WebTextField();
		txtDeployLabel.setFont(JMainWindow.smallFont);
		txtDeployLabel.setColumns(10);
		txtDeployLabel.setText(strDeployLabelTmp);
		
		// Artefato do Deploy - Syntax Highlighting.
		DefaultSyntaxKit.initKit();
		// DefaultSyntaxKit.initKit must run before setContentType so the "text/properties" kit is
		// registered and the editor gets properties highlighting.
		txtArtifact = new WebEditorPane();
		txtArtifact.setFont(JMainWindow.smallFont);
		WebScrollPane scrollArtifacts = new WebScrollPane(txtArtifact);
		// The text is set only after the content type, because changing the content type installs
		// a new editor kit and a new, empty document.
		txtArtifact.setContentType("text/properties;charset=cp1252");
    	txtArtifact.setText(strArtifactsTmp);
    	
    	cmbSkipError = new WebComboBox();
    	cmbSkipError.setFont(JMainWindow.smallFont);
		cmbSkipError.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.33"), "N"));
		cmbSkipError.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.32"), "S"));
		// Only the stored value "S" selects the second item; "N", empty or anything else selects
		// the first.
		if (strSkipErrorTmp.equals("S"))
			cmbSkipError.setSelectedIndex(1);
		else
			cmbSkipError.setSelectedIndex(0);
    	
		txtCreatedBy = new WebTextField();
		txtCreatedBy.setFont(JMainWindow.smallFont);
		txtCreatedBy.setColumns(10);
		// Audit fields are display-only; neither save nor delete reads them.
		txtCreatedBy.setEnabled(false);
		txtCreatedBy.setText(strCreatedByTmp);
		
		txtCreatedDate = new WebTextField();
		txtCreatedDate.setFont(JMainWindow.smallFont);
		txtCreatedDate.setColumns(10);
		txtCreatedDate.setEnabled(false);
		// Both dates use the date pattern text returned for message key "7.8".
		txtCreatedDate.setText(new SimpleDateFormat(JiangUtilsV2.
				messageFormat("7.8")).format(tstCreatedDateTmp));
		
		txtModifiedBy = new WebTextField();
		txtModifiedBy.setFont(JMainWindow.smallFont);
		txtModifiedBy.setColumns(10);
		txtModifiedBy.setEnabled(false);
		txtModifiedBy.setText(strModifiedByTmp);
		
		txtModifiedDate = new WebTextField();
		txtModifiedDate.setFont(JMainWindow.smallFont);
		txtModifiedDate.setColumns(10);
		txtModifiedDate.setEnabled(false);
		txtModifiedDate.setText(new SimpleDateFormat(JiangUtilsV2.
				messageFormat("7.8")).format(tstModifiedDateTmp));
		
		// Starts empty; reloadConnection fills it after the tab has been added.
		cmbConnection = new WebComboBox();
		cmbConnection.setFont(JMainWindow.smallFont);
		
		// Reloading refetches the list, and the selection returns to the stored connection id
		// rather than the user's current pick, because reloadConnection matches against
		// intConnectionIdTmp.
		btnReloadConnection = new WebButton("", 
				new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().
						getResource(JiangConstants.refreshIcon))));
		btnReloadConnection.setFont(JMainWindow.smallFont);
		btnReloadConnection.setVisible(true);
		btnReloadConnection.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				reloadConnection();
			}
		});
		
		cmbDeployType = new WebComboBox();
		cmbDeployType.setFont(JMainWindow.smallFont);
		// Registered before the combo is filled, so adding the first type, which an empty model
		// selects automatically, already fires it; the work is posted with invokeLater so it runs
		// after the current event.
		cmbDeployType.addActionListener( new ActionListener () {
			public void actionPerformed(ActionEvent arg0) {
				// EDT: Trabalho será realizado na thread Event Dispatcher do JAVA.
				SwingUtilities.invokeLater(
						new Runnable() {
							public void run() {
								// Upload, download and job-file import show the connection
								// widgets, while SQL file and OS command hide them; each of the
								// four also swaps the hint under the artifacts editor. A key
								// matching none of them leaves the widgets as they were.
								if (((JiangComboItem)cmbDeployType.getSelectedItem()).getKey().equals("UPLOAD") ||
										((JiangComboItem)cmbDeployType.getSelectedItem()).getKey().equals("DOWNLOAD")) {
									lblConnection.setVisible(true);
									cmbConnection.setVisible(true);
									btnReloadConnection.setVisible(true);
									lblArtifactsComments.setText(JiangUtilsV2.messageFormat("75.8"));
								} else if (((JiangComboItem)cmbDeployType.getSelectedItem()).getKey().equals("SQL_FILE")) {
									lblConnection.setVisible(false);
									cmbConnection.setVisible(false);
									btnReloadConnection.setVisible(false);
									lblArtifactsComments.setText(JiangUtilsV2.messageFormat("75.12"));									
								} else if (((JiangComboItem)cmbDeployType.getSelectedItem()).getKey().equals("OS_COMMAND")) {
									lblConnection.setVisible(false);
									cmbConnection.setVisible(false);
									btnReloadConnection.setVisible(false);
									lblArtifactsComments.setText(JiangUtilsV2.messageFormat("75.13"));									
								} else if (((JiangComboItem)cmbDeployType.getSelectedItem()).getKey().equals("IMPORT_JOB_FILE")) {
									lblConnection.setVisible(true);
									cmbConnection.setVisible(true);
									btnReloadConnection.setVisible(true);
									lblArtifactsComments.setText(JiangUtilsV2.messageFormat("75.14"));									
								}
							}
						}
				);
			}
		});
		
		// Carrega tipos de Deploy da base.
		try {			
			// Types are added in the order the query returns them; for a new record
			// intDeployTypeIdTmp is 0, so unless a type has id 0 the first type added stays
			// selected.
			Statement stmt = connSQL.createStatement();
			String strSQL = "SELECT DEPLOY_TYPE_ID, SHDESC FROM JETL_R_DEPLOY_TYPE";
			ResultSet rsConexao = stmt.executeQuery(strSQL);			
			while (rsConexao.next()) {
				JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("SHDESC"), 
						rsConexao.getString("DEPLOY_TYPE_ID"));
				cmbDeployType.addItem(tmpItem);
				if (intDeployTypeIdTmp == rsConexao.getInt("DEPLOY_TYPE_ID")) {
					cmbDeployType.setSelectedItem(tmpItem);
				}
			}
			rsConexao.close();
			rsConexao = null;
			stmt.close();
			stmt = null;
		} catch (Exception ex) {
			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));			
		} 		
		
		cmbJobLinked = new WebComboBox();
		cmbJobLinked.setFont(JMainWindow.smallFont);		
		// Carrega jobs do Deploy.
		try {			
			// Linked jobs are jobs of type DEPLOY whose COMMAND text equals this deploy's id, e.g.
			// deploy 42 matches COMMAND '42'.
			Statement stmt = connSQL.createStatement();
			String strSQL = "SELECT JOB_ID, JOB_NAME FROM JETL_T_JOB A INNER JOIN JETL_R_JOB_TYPE B ON A.JOB_TYPE_ID = " +
					"B.JOB_TYPE_ID AND B.SHDESC = 'DEPLOY' WHERE COMMAND = '"+intDeployId+"'";
			ResultSet rsConexao = stmt.executeQuery(strSQL);			
			while (rsConexao.next()) {
				JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("JOB_NAME"), 
						rsConexao.getString("JOB_ID"));
				cmbJobLinked.addItem(tmpItem);				
			}
			rsConexao.close();
			rsConexao = null;
			stmt.close();
			stmt = null;			
		} catch (Exception ex) {
			try {
				// Alternativa para bases em que o campo COMMAND é CLOB: compara via dbms_lob.compare.
				Statement stmt = connSQL.createStatement();
				String strSQL = "SELECT JOB_ID, JOB_NAME FROM JETL_T_JOB A INNER JOIN JETL_R_JOB_TYPE B ON A.JOB_TYPE_ID = " +
						"B.JOB_TYPE_ID AND B.SHDESC = 'DEPLOY' WHERE dbms_lob.compare(COMMAND, to_clob('"+intDeployId+"')) = 0";
				ResultSet rsConexao = stmt.executeQuery(strSQL);			
				while (rsConexao.next()) {
					JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("JOB_NAME"), 
							rsConexao.getString("JOB_ID"));
					cmbJobLinked.addItem(tmpItem);				
				}
				rsConexao.close();
				rsConexao = null;
				stmt.close();
				stmt = null;				
			} catch (Exception ex2) {
				// Something is logged only when both the plain and the CLOB query fail; the combo
				// then stays empty and the job properties button does nothing.
				logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
			}
		}
		
		// Close database connection.
		try {
			// All constructor queries are done at this point; anything later that needs the
			// database opens a new connection.
			if (connSQL != null)
				connSQL.close();
		} catch (SQLException ex) {
			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
		}			
		
		btnExpand = new WebButton("", 
				new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().
						getResource(JiangConstants.expandIcon))));
		btnExpand.setFont(JMainWindow.smallFont);
		btnExpand.addActionListener( new ActionListener() {			
			public void actionPerformed(ActionEvent arg0) {				
				// The expand window gets the name and the current artifact text; when it closes,
				// its content replaces the editor text, so edits made there are kept.
				final JPanelExpand jPanelExpand = new JPanelExpand(
						txtDeployName.getText(), txtArtifact.getText(), "text/properties");
				jPanelExpand.setVisible(true);
				jPanelExpand.addWindowListener( new WindowAdapter() {
					public void windowClosed(WindowEvent e) {
						txtArtifact.setText(jPanelExpand.getContent());
					}
				});				
			}
		});
		btnExpand.setToolTipText(JiangUtilsV2.messageFormat("31.11"));		
		
		btnPropriedadesJob = new WebButton(JiangUtilsV2.messageFormat("4.37"),
				new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().
						getResource(JiangConstants.propertiesIcon))));
		btnPropriedadesJob.setFont(JMainWindow.smallFont);
		btnPropriedadesJob.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Abre painel do Job no modo "Edição".
				if (cmbJobLinked.getSelectedItem() == null) {
					return;
				}
				// The selected job's value is parsed as the job id and the job panel is opened for
				// it in edit mode.
				JMainWindow.addPanelJob(Integer.parseInt(((JiangComboItem) 
						cmbJobLinked.getSelectedItem()).getValue()), false, false, null);
			}
		});
		
		// Deploy novo: oculta os campos do Job vinculado.
		if (_intDeployId == 0) {
			// This covers only a blank new form; a copy still has a nonzero id here and is handled
			// after layout.
			cmbJobLinked.setVisible(false);
			lblJobLinked.setVisible(false);
			lblJobLinkedComment.setVisible(false);
			btnPropriedadesJob.setVisible(false);	
		}
		
		WebButton btnSalvar = new WebButton(JiangUtilsV2.messageFormat("1.9"), 
				new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(
						JiangConstants.applyIcon))));
		btnSalvar.setFont(JMainWindow.smallFont);
		btnSalvar.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Checks run in the order name, artifacts, label; the first empty field shows its
				// message and stops the save before any database call.
				if (txtDeployName.getText().equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("47.5"));
					return;
				}
				if (txtArtifact.getText().equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("47.6"));
					return;
				}				
				if (txtDeployLabel.getText().equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("75.11"));
					return;
				}
				
				JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, 
						JMainWindow.strUserName, JMainWindow.strHomeDir);
				
				// Verifica as tags informadas nos parâmetros.
				ArrayList<String> lstParametersTag = new ArrayList<String>();
				// Artifacts and label are checked together by checkMultipleTags; any non-empty
				// text it returns is shown as an error and cancels the save.
				lstParametersTag.add(txtArtifact.getText());
				lstParametersTag.add(txtDeployLabel.getText());
				String strResultMultipleTags = jutils.checkMultipleTags(lstParametersTag);
				if (!strResultMultipleTags.equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strResultMultipleTags);
					return;
				}
				
				// Salva dados do Deploy.
				try {
					// An empty value maps to 0; the blank connection entry carries "0", so
					// choosing no connection also saves 0.
					intConnectionIdTmp = ((JiangComboItem) cmbConnection.getSelectedItem()).getValue().equals("") ? 0 : 
						Integer.parseInt(((JiangComboItem) cmbConnection.getSelectedItem()).getValue());
					intDeployTypeIdTmp = ((JiangComboItem) cmbDeployType.getSelectedItem()).getValue().equals("") ? 0 : 
						Integer.parseInt(((JiangComboItem) cmbDeployType.getSelectedItem()).getValue());					
					// The insert path clears strDeployNameTmp so the steps below treat this as a
					// first save, copies included; the returned id becomes intDeployId.
					if (intDeployId == 0) {
						strDeployNameTmp = "";
						intDeployId = jutils.insertDeploy(txtDeployName.getText(), intDeployTypeIdTmp, 
								intConnectionIdTmp, txtArtifact.getText(), txtDeployLabel.getText(), 
								((JiangComboItem) cmbSkipError.getSelectedItem()).getValue());
					
						// Considera sucesso quando um novo ID foi gerado.
						if (intDeployId > 0) {
							blnSuccess = true;
						}
					} else {
						// The update path keeps strDeployNameTmp as the name loaded from the
						// database, which serves below as the old name.
						blnSuccess = jutils.updateDeploy(intDeployId, txtDeployName.getText(), intDeployTypeIdTmp, 
								intConnectionIdTmp, txtArtifact.getText(), txtDeployLabel.getText(),
								((JiangComboItem) cmbSkipError.getSelectedItem()).getValue());
					}
					
					if (blnSuccess) {							
						// Adiciona o novo Deploy na árvore de menus.
						JiangNode jTreeItem = new JiangNode(new JiangComboItem(txtDeployName.getText(), String.valueOf(intDeployId)),
								JiangNodeType.deploy);
						JiangNode jTreeNodeParent = new JiangNode(JiangUtilsV2.messageFormat("4.70"), 
								JiangNodeType.folderDeploy);
						// updateNode receives the old name, which is empty after an insert,
						// together with the new node and the deploy folder node as parent.
						JMainWindow.panelMenu.updateNode(strDeployNameTmp, jTreeItem, jTreeNodeParent);	
						
						// Apenas há necessidade de criar um Job para o Deploy no momento em que ele for criado pela 
						// primeira vez.
						if (strDeployNameTmp.equals("")) {
							// Offered only after a first save, when strDeployNameTmp is empty; YES
							// opens a new job panel named after the deploy with type "DEPLOY".
							int response = WebOptionPane.showConfirmDialog(
									null, 
									JiangUtilsV2.messageFormat("29.39", txtDeployName.getText()),
									"JETL", 
									WebOptionPane.YES_NO_OPTION,
									WebOptionPane.QUESTION_MESSAGE);
							if (response == WebOptionPane.YES_OPTION) {
								// Abre um novo Job correspondente.
								JMainWindow.addPanelJob(txtDeployName.getText(), "DEPLOY");
							}
						}
						
						// The tab closes after every successful save, so one panel never carries
						// on with an id or old name that is now out of date.
						contentManager.removeContent(content);
						
						// Atualiza o menu automaticamente se a preferência estiver marcada dessa forma.
						if (JMainWindow.mapPreference.get("auto-update-menu").equals("S")
								&& !strDeployNameTmp.equals(txtDeployName.getText())) {
							// A full menu rebuild happens only when the preference is "S" and the
							// name changed; an insert always counts as changed because the old
							// name is empty.
							JMainWindow.panelMenu.populateMenu();
						}
					}
				} catch (Exception ex) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, 
							JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
			}
		});
		// Save is hidden unless the permission map has a SAVE_DEPLOY entry; only the presence of
		// the key matters, not its value.
		if (JMainWindow.mapPermissoes.get("SAVE_DEPLOY") == null) {
			btnSalvar.setVisible(false);
		}
		
		WebButton btnCancelar = new WebButton(JiangUtilsV2.messageFormat("2.17"), 
				new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(
						JiangConstants.cancelIcon))));
		btnCancelar.setFont(JMainWindow.smallFont);
		btnCancelar.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Closes the tab only; nothing is written to the database.
				contentManager.removeContent(content);		
			}
		});
		
		WebButton btnExcluir = new WebButton(JiangUtilsV2.messageFormat("2.19"), 
				new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(
						JiangConstants.deleteIcon))));
		btnExcluir.setFont(JMainWindow.smallFont);
		btnExcluir.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Nothing is deleted unless the user picks OK.
				int intConfirm = WebOptionPane.showConfirmDialog(JMainWindow.frmPrincipal,
						JiangUtilsV2.messageFormat("27.31"), "JETL", 
						WebOptionPane.OK_CANCEL_OPTION, WebOptionPane.QUESTION_MESSAGE);	
				if (intConfirm == WebOptionPane.OK_OPTION) {
					try {	
						JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, 
								JMainWindow.strUserName, JMainWindow.strHomeDir);
						// The node passed for removal is built from the name and id loaded with
						// the record, not from the edited name field.
						blnSuccess = jutils.deleteDeploy(intDeployId, true);
						if (blnSuccess) {
							// Remove o Deploy da árvore de menus.
							JiangNode jTreeItem = new JiangNode(new JiangComboItem(strDeployNameTmp, 
									String.valueOf(intDeployId)), JiangNodeType.deploy);							
							JMainWindow.panelMenu.removeNode(jTreeItem);	
							
							contentManager.removeContent(content);
							
						}
					} catch (Exception ex) {
						JiangUtils.showMessageDialog(JMainWindow.frmPrincipal,
								JiangUtilsV2.messageFormat("1.32", ex.toString()));
					}
				}				
			}
		});
		// Same rule as for save: the DELETE_DEPLOY key must be present in the permission map.
		if (JMainWindow.mapPermissoes.get("DELETE_DEPLOY") == null) {
			btnExcluir.setVisible(false);	
		}
		
		// Horizontal layout: a column of labels, a 47-pixel gap, then a column of fields with
		// fixed preferred widths, 800 for artifacts, 565 for name and label, 209 for the audit
		// fields.
		GroupLayout gl_panelNewDeploy = new GroupLayout(panelDeploy);
		gl_panelNewDeploy.setHorizontalGroup(
			gl_panelNewDeploy.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(gl_panelNewDeploy.createSequentialGroup()
				.addContainerGap()
				.addGroup(gl_panelNewDeploy.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(gl_panelNewDeploy.createSequentialGroup()
						.addGroup(gl_panelNewDeploy.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addComponent(lblID)
							.addComponent(lblDeployName)
							.addComponent(lblDeployType)
							.addComponent(lblConnection)
							.addComponent(lblArtifacts)
							.addComponent(lblDeployLabel)
							.addComponent(lblSkipError)
							.addComponent(lblCreatedBy)
							.addComponent(lblCreatedDate)
							.addComponent(lblModifiedBy)
							.addComponent(lblModifiedDate)
							.addComponent(lblJobLinked))
						.addGap(47)
						.addGroup(gl_panelNewDeploy.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addGroup(gl_panelNewDeploy.createParallelGroup(GroupLayout.Alignment.TRAILING)
								.addComponent(scrollArtifacts, GroupLayout.PREFERRED_SIZE, 800, GroupLayout.PREFERRED_SIZE)
								.addGroup(gl_panelNewDeploy.createSequentialGroup()
									.addComponent(btnExpand)))
							.addComponent(txtID, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
							.addComponent(lblArtifactsComments, GroupLayout.PREFERRED_SIZE, 700, GroupLayout.PREFERRED_SIZE)
							.addComponent(txtDeployName, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
							.addComponent(cmbDeployType, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
							.addComponent(txtDeployLabel, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
							.addComponent(cmbSkipError, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
							.addGroup(gl_panelNewDeploy.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
								.addGroup(gl_panelNewDeploy.createSequentialGroup()
									.addComponent(cmbConnection, 0, 250, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
									.addComponent(btnReloadConnection)))
							.addGroup(gl_panelNewDeploy.createSequentialGroup()
								.addComponent(cmbJobLinked, 0, 409, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(btnPropriedadesJob)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(gl_panelNewDeploy.createParallelGroup(GroupLayout.Alignment.TRAILING)
									.addComponent(lblJobLinkedComment)
									.addGroup(gl_panelNewDeploy.createSequentialGroup()
										.addComponent(btnSalvar)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(btnCancelar)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(btnExcluir))))
							.addComponent(txtCreatedBy, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
							.addComponent(txtCreatedDate, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
							.addComponent(txtModifiedBy, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
							.addComponent(txtModifiedDate, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE))))
				.addContainerGap(37, Short.MAX_VALUE))
		);
		// The four action buttons share one width, that of the widest.
		gl_panelNewDeploy.linkSize(SwingConstants.HORIZONTAL, new Component[] {btnPropriedadesJob, btnSalvar, btnExcluir, btnCancelar});
		// Vertical layout: one centred row per label and field pair, the artifacts editor 260
		// pixels tall, then the hint and expand button, linked jobs, audit rows and finally the
		// action buttons.
		gl_panelNewDeploy.setVerticalGroup(
			gl_panelNewDeploy.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(gl_panelNewDeploy.createSequentialGroup()
				.addGap(21)
				.addGroup(gl_panelNewDeploy.createParallelGroup(GroupLayout.Alignment.CENTER)
					.addComponent(lblID)
					.addComponent(txtID, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(gl_panelNewDeploy.createParallelGroup(GroupLayout.Alignment.CENTER)
					.addComponent(lblDeployName)
					.addComponent(txtDeployName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(gl_panelNewDeploy.createParallelGroup(GroupLayout.Alignment.CENTER)
					.addComponent(lblDeployType)
					.addComponent(cmbDeployType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(gl_panelNewDeploy.createParallelGroup(GroupLayout.Alignment.CENTER)
						.addComponent(lblConnection)
					.addGroup(gl_panelNewDeploy.createParallelGroup(GroupLayout.Alignment.CENTER)
						.addComponent(cmbConnection, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addComponent(btnReloadConnection))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(gl_panelNewDeploy.createParallelGroup(GroupLayout.Alignment.CENTER)
					.addComponent(lblDeployLabel)
					.addComponent(txtDeployLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(gl_panelNewDeploy.createParallelGroup(GroupLayout.Alignment.CENTER)
					.addComponent(lblSkipError)
					.addComponent(cmbSkipError, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(gl_panelNewDeploy.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(lblArtifacts)
					.addComponent(scrollArtifacts, GroupLayout.PREFERRED_SIZE, 260, GroupLayout.PREFERRED_SIZE))
				.addGroup(gl_panelNewDeploy.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(lblArtifactsComments)
					.addComponent(btnExpand))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(gl_panelNewDeploy.createParallelGroup(GroupLayout.Alignment.CENTER)
					.addComponent(lblJobLinked)
					.addGroup(gl_panelNewDeploy.createParallelGroup(GroupLayout.Alignment.CENTER)
						.addComponent(cmbJobLinked, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(btnPropriedadesJob)
						.addComponent(lblJobLinkedComment)))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(gl_panelNewDeploy.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(lblCreatedBy)
					.addComponent(txtCreatedBy, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(gl_panelNewDeploy.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(lblCreatedDate)
					.addComponent(txtCreatedDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(gl_panelNewDeploy.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(lblModifiedBy)
					.addComponent(txtModifiedBy, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(gl_panelNewDeploy.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(lblModifiedDate)
					.addComponent(txtModifiedDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addGap(30)
				.addGroup(gl_panelNewDeploy.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addGap(30)
					.addComponent(btnSalvar)
					.addComponent(btnCancelar)
					.addComponent(btnExcluir))
				.addContainerGap(32, Short.MAX_VALUE))
		);
		panelDeploy.setLayout(gl_panelNewDeploy);	
		// Combo and reload button get the same height so the icon button lines up with the combo.
		gl_panelNewDeploy.linkSize(SwingConstants.VERTICAL, new Component[] {cmbConnection, btnReloadConnection});
		
		// Realiza novo Deploy a partir de um já existente.
		if (blnCopy) {
			// From here on a copy behaves as a new record: it gets a timestamp tab id, the id and
			// linked-job rows are hidden, and save inserts instead of updating.
			intDeployId = 0;
		}
				
		if (intDeployId == 0) {
			lblID.setVisible(false);
			txtID.setVisible(false);
			cmbJobLinked.setVisible(false);
			lblJobLinked.setVisible(false);
			lblJobLinkedComment.setVisible(false);
			btnPropriedadesJob.setVisible(false);			
		}
		
		// The title is message "75.1" filled with the loaded name, or with message "75.2" when the
		// id is 0.
		if (contentManager.getContents().length > 0) {
			// New deploys get a time-in-milliseconds id so that several unsaved tabs do not
			// collide. Saved ones get "Deploy:" + id (a history version adds ":" and its
			// modified date), which the duplicate check at the top looks for. When other contents
			// exist, the tab is docked relative to the first content;
			// otherwise it is simply added.
			content = contentManager.addContent(
					intDeployId==0?String.valueOf(System.currentTimeMillis()):strContentId, 
					JiangUtilsV2.messageFormat("75.1", intDeployId==0?JiangUtilsV2.messageFormat("75.2"):txtDeployName.getText()),
					new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(
							JiangConstants.deployIcon))), scrollPaneDeploy, null, new MultiSplitConstraint(contentManager.getContent(0), 0));							
		} else {
			content = contentManager.addContent(
					intDeployId==0?String.valueOf(System.currentTimeMillis()):strContentId, 
					JiangUtilsV2.messageFormat("75.1", intDeployId==0?JiangUtilsV2.messageFormat("75.2"):txtDeployName.getText()),
					new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(
							JiangConstants.deployIcon))), scrollPaneDeploy);			
		}	
		
		// (Re)Carrega a lista de conexões.		
		reloadConnection();
		
		// Apply UIs.
		JiangUtils.setupContentManagerUI(toolWindowManager, content);
		
		// The connection combo may still be empty at this point, since the worker started just
		// above can still be running.
		content.setSelected(true);
	}

	/**
	 * (Re)Carrega dados da base de conexões.
	 */
	@SuppressWarnings("unchecked")
	public void reloadConnection() {
		// Flag de controle.
		blnReloadConnectionRunning = true;
		// Created outside the worker so doInBackground can fill it and done can install it; the
		// combo keeps its old model until then.
		final DefaultComboBoxModel<JiangComboItem> modelConnection = new DefaultComboBoxModel<JiangComboItem>();
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {			
			// Runs off the event thread: opens a separate connection, builds the model and closes
			// the connection without touching cmbConnection.
			public Void doInBackground() {
				Connection connSQL = null;
				// Open database connection.
				try {
					// If opening fails, connSQL stays null; the query and close below then throw
					// and are logged, leaving only the blank entry in the model.
					Class.forName(JMainWindow.mapConnection.get("driver-class"));
					connSQL = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"), 
							JMainWindow.mapConnection.get("usuario"), JMainWindow.mapConnection.get("senha"));
					connSQL.setAutoCommit(false);
				} catch (Exception ex) {
					logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}

				// Each reload fills its own model, so repeated reloads do not duplicate entries.
				modelConnection.removeAllElements();
				// Blank entry with value "0" stands for no connection; as the first element added
				// to an empty model it becomes the default selection.
				modelConnection.addElement(new JiangComboItem("", "0"));
				// Carrega conexões da base.
				try {			
					Statement stmt = connSQL.createStatement();
					// Only connections whose type is 'JETL SERVER' are listed, sorted by name.
					String strSQL = "SELECT CONNECTION_ID, CONNECTION_NAME, B.SHDESC CONNECTION_TYPE "+
							"FROM JETL_T_CONNECTION A INNER JOIN JETL_R_CONNECTION_TYPE B "+
							"ON A.CONNECTION_TYPE_ID = B.CONNECTION_TYPE_ID "+
							"WHERE B.SHDESC = 'JETL SERVER' ORDER BY CONNECTION_NAME";
					ResultSet rsConexao = stmt.executeQuery(strSQL);			
					while (rsConexao.next()) {
						JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("CONNECTION_NAME"), 
								rsConexao.getString("CONNECTION_ID"));
						modelConnection.addElement(tmpItem);				
						// The entry whose id equals intConnectionIdTmp becomes selected; when none
						// matches, the blank entry stays selected.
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
				
				// Close database connection.
				try {
					connSQL.close();
					connSQL = null;
				} catch (Exception ex) {
					logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}				

				return null;				
			}

			public void done() {				
				// done runs on the event thread, so the model swap and hiding the loading
				// indicator happen there, and the running flag is cleared last.
				cmbConnection.setModel(modelConnection);
				
				// Stop jLoading.
				JMainWindow.jLoading.setVisible(false);
				
				// Flag de controle.
				blnReloadConnectionRunning = false;
			}
		};
		// The loading indicator is shown right after the worker starts and hidden again in done.
		worker.execute();
		
		// Start jLoading.
		JMainWindow.jLoading.setVisible(true);					
	}
	
	/**
	 * Returns null when the constructor returned early to reselect an already open tab.
	 */
	public WebPanel getPanel() {
		return panelDeploy;
	}

	/**
	 * Same as getPanel: null after an early return for an already open tab.
	 */
	public WebScrollPane getScrollPane() {
		return scrollPaneDeploy;
	}	
}
