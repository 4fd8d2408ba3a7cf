/*
 * Builds and runs a tabbed editor for one webservice record. The constructor loads the record,
 * either the current row or a history version, over a JDBC connection that it opens and closes
 * itself. It then lists the linked jobs, lays out the form and registers the tab with the MyDoggy
 * content manager. Save validates the fields, writes through JiangUtils insertWebservice or
 * updateWebservice, updates the navigation tree and closes the tab, while Delete removes the
 * record and its tree node. reloadOperations imports the WSDL with SoapUI in a SwingWorker and
 * refills the operation combo plus a map of sample requests that the combo's listener copies into
 * the editor, and reloadConnection refills the connection combo in a second worker and reselects
 * the stored connection id.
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
import com.eviware.soapui.DefaultSoapUICore;
import com.eviware.soapui.SoapUI;
import com.eviware.soapui.impl.WsdlInterfaceFactory;
import com.eviware.soapui.impl.wsdl.WsdlInterface;
import com.eviware.soapui.impl.wsdl.WsdlOperation;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.iface.Operation;
import com.eviware.soapui.settings.HttpSettings;
import com.alnora.etl.common.JiangConstants;
import com.alnora.etl.common.JiangUtilsV2;
import com.alnora.etl.common.Logger;
import com.alnora.etl.common.launcherJETL;

import de.sciss.syntaxpane.DefaultSyntaxKit;

import java.awt.Component;
import java.awt.Rectangle;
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
import java.util.HashMap;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import org.noos.xing.mydoggy.Content;
import org.noos.xing.mydoggy.ContentManager;
import org.noos.xing.mydoggy.MultiSplitConstraint;
import org.noos.xing.mydoggy.ToolWindowManager;

/**
 * One instance backs one webservice tab; its fields hold the form widgets plus the state that
 * Save, Delete and the two reload workers read after the constructor returns.
 */
public class PanelWebservice {
	// Propriedades do objeto.
	int intWebserviceId;

	/**
	 * Form panel laid out by the GroupLayout at the end of the constructor; it stays null when the
	 * constructor only reselects an already open tab, so getPanel then returns null.
	 */
	WebPanel panelWebservice;
	/**
	 * Scroll pane wrapping the form; this, not the panel itself, is the component registered as
	 * the tab's content.
	 */
	WebScrollPane scrollPaneWebservice;
	WebLabel lblID;
	WebLabel lblWebserviceName;
	WebLabel lblOperationContent;
	WebLabel lblOperationName;
	WebLabel lblInitialWSDL;
	WebLabel lblDestinyDirectory;
	WebLabel lblFilename;
	WebLabel lblConnection;
	WebLabel lblCreatedBy;
	WebLabel lblCreatedDate;
	WebLabel lblModifiedBy;
	WebLabel lblModifiedDate;
	WebLabel lblJobLinked;
	WebLabel lblJobLinkedComment;
	/**
	 * Read-only id field; it is filled before a copy resets intWebserviceId, so a copy still shows
	 * the source record's id until it is saved.
	 */
	WebTextField txtID;
	WebTextField txtWebserviceName;
	WebTextField txtInitialWSDL;
	WebTextField txtDestinyDirectory;
	WebTextField txtFilename;
	WebTextField txtCreatedBy;
	WebTextField txtCreatedDate;
	WebTextField txtModifiedBy;
	WebTextField txtModifiedDate;
	/**
	 * Editor for the operation request body, filled from the stored record, from the expand dialog
	 * or from the template of the chosen operation.
	 */
	WebEditorPane txtOperationContent;
	/**
	 * Starts with only a blank entry and the stored operation; reloadOperations replaces its model
	 * entries with the operations of the WSDL's first interface.
	 */
	AutoCompleteComboBox cmbOperationName;
	/**
	 * Holds jobs of type WEBSERVICE whose command is this record's id, each item carrying JOB_ID
	 * as its value.
	 */
	WebComboBox cmbJobLinked;
	/**
	 * Filled by reloadConnection with a blank item valued "0" followed by the DOWNLOAD
	 * connections; Save reads the selected item's value as the connection id.
	 */
	WebComboBox cmbConnection;
	WebButton btnReloadConnection;
	WebButton btnPropriedadesJob;
	WebButton btnExpand;
	WebButton btnFolderFile;
	WebButton btnReloadOperationName;

	Logger logger = new Logger();

	/**
	 * Content manager of the tool window manager passed to the constructor; used to detect an
	 * already open tab, add this tab and remove it on Save, Delete or Cancel.
	 */
	ContentManager contentManager;
	/**
	 * Tab created at the end of the constructor; the title listener and the Save, Cancel and
	 * Delete handlers all use it, so they depend on it having been assigned there.
	 */
	Content content;

	/**
	 * Result of the last save or delete attempt; the tree is updated and the tab closed only when
	 * it is true.
	 */
	boolean blnSuccess;

	// Determina se o recarregamento de conexões ainda está em andamento
	boolean blnReloadConnectionRunning = false;

	// Declara a conexão principal para a consulta de objetos do ETL
	Connection connSQL;

	/**
	 * Name as loaded from the database, used by Save to locate the existing tree node and by
	 * Delete to build the node to remove; an empty value marks an insert, which triggers the
	 * linked-job prompt after saving.
	 */
	String strWebserviceNameTmp = "";
	/**
	 * Connection id from the stored record, used by reloadConnection to preselect that entry; Save
	 * overwrites it with the combo's value before writing.
	 */
	int intConnectionIdTmp = 0;

	/**
	 * Operation names shown in the combo, with a blank first entry so that index 0 means no
	 * operation chosen.
	 */
	ArrayList<String> lstOperations;
	/**
	 * Maps each operation name to the sample request SoapUI builds for it, with "" mapped to "";
	 * it stays null until reloadOperations has imported a WSDL.
	 */
	HashMap<String, String> lstOperationsTemplate;

	/**
	 * Helper built from the main window's connection map, user name and home directory; Save
	 * replaces it with a fresh instance before checking tags and writing.
	 */
	JiangUtils jUtils = null;

	// Cria a classe e já inicia todos os componentes da tela
	public PanelWebservice(
		int _intWebserviceId,
		ToolWindowManager toolWindowManager,
		boolean blnCopy,
		boolean blnHistory,
		Timestamp modifiedDate
	) {
		// Id 0 means a new record; blnCopy loads an existing record but resets the id to 0 before
		// the tab is added, so Save inserts; blnHistory loads the row matching modifiedDate from
		// the history table instead of the current one.
		contentManager = toolWindowManager.getContentManager();
		// For id 15 this yields "Webservice:15", and a history view appends ":" plus the
		// timestamp's string form, so each history version gets its own tab id.
		String strContentId = "Webservice:" + String.valueOf(_intWebserviceId) + (blnHistory ? ":" + String.valueOf(modifiedDate) : "");

		// Caso o usuario selecione a abertura de um arquivo que ja esta aberto, apenas seleciona o conteúdo, nao abre o mesmo arquivo de novo
		if (_intWebserviceId != 0) {
			// Ids must follow the "Webservice:<id>" form (a history version adds ":" and its
			// modified date) used when the content is added below. A
			// match only selects the open tab, and the constructor returns before any component is
			// built. Copies skip this check so they always open a new tab.
			for(int contadorContents = 0; contadorContents < contentManager.getContents().length; contadorContents++) {
				if (!blnCopy && contentManager.getContent(contadorContents).getId().equals(strContentId)) {
					contentManager.getContent(contadorContents).setSelected(true);
					return;
				}
			}
		}

		intWebserviceId = _intWebserviceId;
		
		panelWebservice = new WebPanel();

		// Defaults used when the id is 0 or no row matches: empty texts, the logged-in user as
		// creator and modifier, and the current time for both dates.
		strWebserviceNameTmp = "";
		String strOperationContentTmp = "";
		String strInitialWSDLTmp = "";
		String strOperationNameTmp = "";
		String strDestinyFolderTmp = "";
		String strFilenameTmp = "";
		String strCreatedByTmp = JMainWindow.strUserName;
		String strModifiedByTmp = JMainWindow.strUserName;
		Timestamp tstCreatedDateTmp = new Timestamp(System.currentTimeMillis());
		Timestamp tstModifiedDateTmp = new Timestamp(System.currentTimeMillis());

		jUtils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);

		// Inicia a conexão principal para a consulta de objetos do ETL
		try {
			// Loads the JDBC driver class named under "driver-class" in the main window's
			// connection map; the URL, user and password come from the same map.
			Class.forName(JMainWindow.mapConnection.get("driver-class"));
			
			connSQL = DriverManager.getConnection(
				JMainWindow.mapConnection.get("string-conexao"),
				JMainWindow.mapConnection.get("usuario"),
				JMainWindow.mapConnection.get("senha")
			);
			
			// Desativa o auto commit da conexão
			connSQL.setAutoCommit(false);
		} catch(Exception ex) {
	    	// A failed connection is only logged, and construction goes on.
	    	logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
		}

		// Carrega os dados do objeto webservice selecionado
		if (intWebserviceId != 0) {
			try {
				String strSQL = "";
				
				// The history table is keyed by id and modification date, so the timestamp is
				// bound as a second parameter only in that case; the current-table query has a
				// single parameter.
				if (blnHistory) {
					strSQL = "SELECT A.WEBSERVICE_ID, A.WEBSERVICE_NAME, A.INITIAL_WSDL, A.OPERATION_NAME, A.OPERATION_CONTENT, A.DESTINY_DIRECTORY, A.FILENAME, A.CREATED_DATE, A.CREATED_BY, A.MODIFIED_DATE, A.MODIFIED_BY, A.CONNECTION_ID, B.FULL_NAME CREATED_BY_FULL_NAME, C.FULL_NAME MODIFIED_BY_FULL_NAME FROM JETL_H_WEBSERVICE A LEFT OUTER JOIN JETL_T_USER B ON A.CREATED_BY = B.LOGIN LEFT OUTER JOIN JETL_T_USER C ON A.MODIFIED_BY = C.LOGIN WHERE WEBSERVICE_ID = ? AND A.MODIFIED_DATE = ?";
				} else {
					strSQL = "SELECT A.WEBSERVICE_ID, A.WEBSERVICE_NAME, A.INITIAL_WSDL, A.OPERATION_NAME, A.OPERATION_CONTENT, A.DESTINY_DIRECTORY, A.FILENAME, A.CREATED_DATE, A.CREATED_BY, A.MODIFIED_DATE, A.MODIFIED_BY, A.CONNECTION_ID, B.FULL_NAME CREATED_BY_FULL_NAME, C.FULL_NAME MODIFIED_BY_FULL_NAME FROM JETL_T_WEBSERVICE A LEFT OUTER JOIN JETL_T_USER B ON A.CREATED_BY = B.LOGIN LEFT OUTER JOIN JETL_T_USER C ON A.MODIFIED_BY = C.LOGIN WHERE WEBSERVICE_ID = ?";
				}
				PreparedStatement pstmt = connSQL.prepareStatement(strSQL);
				pstmt.setInt(1, intWebserviceId);
				if (blnHistory) {
					pstmt.setTimestamp(2, modifiedDate);
				}
	
				ResultSet rsConexao = pstmt.executeQuery();
				// Only the first row is read; with no row the defaults set above stay in place.
				if (rsConexao.next()) {
					// Null columns become empty strings, so the text fields and the emptiness
					// checks in Save receive text rather than null.
					strWebserviceNameTmp	= rsConexao.getString("WEBSERVICE_NAME") != null ? rsConexao.getString("WEBSERVICE_NAME") : "";
					strOperationContentTmp	= rsConexao.getString("OPERATION_CONTENT") != null ? rsConexao.getString("OPERATION_CONTENT") : "";
					strInitialWSDLTmp		= rsConexao.getString("INITIAL_WSDL") != null ? rsConexao.getString("INITIAL_WSDL") : "";
					strOperationNameTmp		= rsConexao.getString("OPERATION_NAME") != null ? rsConexao.getString("OPERATION_NAME") : "";
					strDestinyFolderTmp		= rsConexao.getString("DESTINY_DIRECTORY") != null ? rsConexao.getString("DESTINY_DIRECTORY") : "";
					strFilenameTmp			= rsConexao.getString("FILENAME") != null ? rsConexao.getString("FILENAME") : "";
					// getInt returns 0 for a NULL CONNECTION_ID, which leaves reloadConnection on
					// the blank entry unless a listed connection also has id 0.
					intConnectionIdTmp		= rsConexao.getInt("CONNECTION_ID");
					// Display-name fallback: the user's full name from the join, else the raw
					// login, else the current user.
					strCreatedByTmp			= rsConexao.getString("CREATED_BY_FULL_NAME") != null ? rsConexao.getString("CREATED_BY_FULL_NAME") : (rsConexao.getString("CREATED_BY") != null ? rsConexao.getString("CREATED_BY") : JMainWindow.strUserName);
					tstCreatedDateTmp		= rsConexao.getTimestamp("CREATED_DATE") != null ? rsConexao.getTimestamp("CREATED_DATE") : new Timestamp(System.currentTimeMillis());
					strModifiedByTmp		= rsConexao.getString("MODIFIED_BY_FULL_NAME") != null ? rsConexao.getString("MODIFIED_BY_FULL_NAME") : (rsConexao.getString("MODIFIED_BY") != null ? rsConexao.getString("MODIFIED_BY") : JMainWindow.strUserName);
					tstModifiedDateTmp		= rsConexao.getTimestamp("MODIFIED_DATE") != null ? rsConexao.getTimestamp("MODIFIED_DATE") : new Timestamp(System.currentTimeMillis());
				}
				rsConexao.close();	rsConexao = null;
				pstmt.close();	pstmt = null;
			} catch(Exception ex) {
				// Load errors are shown to the user and logged, and the form still opens with
				// whatever values were read before the failure.
				JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, ex.toString());
		    	logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
			}
		}

		// Cria um scroll com todo o conteudo da tela
		scrollPaneWebservice = new WebScrollPane(panelWebservice);

		// Cria os labels e textfield para facilitar as construções das telas
		lblID = new WebLabel(JiangUtilsV2.messageFormat("30.52"));
		// Every label takes its caption from the message catalog through messageFormat and uses
		// the main window's small font.
		lblID.setFont(JMainWindow.smallFont);

		lblWebserviceName = new WebLabel(JiangUtilsV2.messageFormat("62.1"));
		lblWebserviceName.setFont(JMainWindow.smallFont);

		lblOperationContent = new WebLabel(JiangUtilsV2.messageFormat("62.4"));
		lblOperationContent.setFont(JMainWindow.smallFont);

		lblOperationName = new WebLabel(JiangUtilsV2.messageFormat("62.3"));
		lblOperationName.setFont(JMainWindow.smallFont);

		lblInitialWSDL = new WebLabel(JiangUtilsV2.messageFormat("62.2"));
		lblInitialWSDL.setFont(JMainWindow.smallFont);

		lblDestinyDirectory = new WebLabel(JiangUtilsV2.messageFormat("62.5"));
		lblDestinyDirectory.setFont(JMainWindow.smallFont);

		lblFilename = new WebLabel(JiangUtilsV2.messageFormat("62.6"));
		lblFilename.setFont(JMainWindow.smallFont);

		lblConnection = new WebLabel(JiangUtilsV2.messageFormat("34.18"));
		lblConnection.setFont(JMainWindow.smallFont);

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
		// Shows 0 for a new record and the source id for a copy.
		txtID.setText(String.valueOf(intWebserviceId));
		txtID.setEditable(false);

		// Atualiza o nome do conteudo conforme o usuario execute uma alteração
		txtWebserviceName = new WebTextField();
		txtWebserviceName.setFont(JMainWindow.smallFont);
		txtWebserviceName.setColumns(10);
		// Retitles the tab on every key release with the typed name, so the tab title follows
		// edits before anything is saved.
		txtWebserviceName.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent arg0) {
				content.setTitle(JiangUtilsV2.messageFormat("62.7", txtWebserviceName.getText()));
			}
		});
		// setText fires no key event, so the initial name does not trigger the retitle listener.
		txtWebserviceName.setText(strWebserviceNameTmp);

		// Inicia o kit de syntax highlighting
		DefaultSyntaxKit.initKit();

		// Cria a area de texto com syntax highlighting
		txtOperationContent = new WebEditorPane();
		txtOperationContent.setFont(JMainWindow.smallFont);
		WebScrollPane scrollOperationContent = new WebScrollPane(txtOperationContent);
		// The syntax kit registered by initKit above is picked through this content type, so the
		// type is set after initKit and before the text, which goes into the document the kit
		// creates.
		txtOperationContent.setContentType("text/xhtml;charset=cp1252");
		txtOperationContent.setText(strOperationContentTmp);

		// Deixa disponível inicialmente apenas a operação que já está contida no registro
		lstOperations = new ArrayList<String>();
		lstOperations.add("");
		// The stored operation is the only real choice until reloadOperations reads the WSDL.
		if (strOperationNameTmp != null && !strOperationNameTmp.equals("")) { lstOperations.add(strOperationNameTmp); }

		cmbOperationName = new AutoCompleteComboBox(lstOperations.toArray());
		cmbOperationName.setFont(JMainWindow.smallFont);
		// The selection is made before the listener is attached, so it fires nothing and the
		// stored request body is not replaced by a template while lstOperationsTemplate is still
		// null.
		if (strOperationNameTmp != null && !strOperationNameTmp.equals("")) { cmbOperationName.setSelectedIndex(1); }
		// On each selection change the editor text is replaced with the chosen operation's
		// template; invokeLater runs the replacement after the current event finishes.
		cmbOperationName.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				SwingUtilities.invokeLater(new Runnable(){
					public void run() {
				    	if (cmbOperationName.getSelectedItem() != null) {
				    		txtOperationContent.setText(lstOperationsTemplate.get(cmbOperationName.getSelectedItem().toString()));
				    	}
					}
				});
			}
		});

		// Botão de recarregamento das operações do webservice digitado
		btnReloadOperationName = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.refreshIcon))));
		btnReloadOperationName.setFont(JMainWindow.smallFont);
		btnReloadOperationName.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent arg0) { reloadOperations(); } });

		txtInitialWSDL = new WebTextField();
		txtInitialWSDL.setFont(JMainWindow.smallFont);
		txtInitialWSDL.setColumns(10);
		txtInitialWSDL.setText(strInitialWSDLTmp);

		txtDestinyDirectory = new WebTextField();
		txtDestinyDirectory.setFont(JMainWindow.smallFont);
		txtDestinyDirectory.setColumns(10);
		txtDestinyDirectory.setText(strDestinyFolderTmp);

		txtFilename = new WebTextField();
		txtFilename.setFont(JMainWindow.smallFont);
		txtFilename.setColumns(10);
		txtFilename.setText(strFilenameTmp);

		txtCreatedBy = new WebTextField();
		txtCreatedBy.setFont(JMainWindow.smallFont);
		txtCreatedBy.setColumns(10);
		// Audit fields are disabled rather than editable; they only display the values loaded
		// above.
		txtCreatedBy.setEnabled(false);
		txtCreatedBy.setText(strCreatedByTmp);

		txtCreatedDate = new WebTextField();
		txtCreatedDate.setFont(JMainWindow.smallFont);
		txtCreatedDate.setColumns(10);
		txtCreatedDate.setEnabled(false);
		// Dates are formatted with the pattern that messageFormat returns for its key, so the
		// display format follows the message catalog.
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

		// Conexões para transferência de arquivos
		cmbConnection = new WebComboBox();
		cmbConnection.setFont(JMainWindow.smallFont);

		// Botão de recarregamento do combobox de conexões
		btnReloadConnection = new WebButton(
			"",
			new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.refreshIcon)))
		);
		btnReloadConnection.setFont(JMainWindow.smallFont);
		btnReloadConnection.setVisible(true);
		btnReloadConnection.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				reloadConnection();
			}
		});

		// Cria o combobox de relacionamento com job
		cmbJobLinked = new WebComboBox();
		cmbJobLinked.setFont(JMainWindow.smallFont);
		
		// Carrega os Jobs do tipo WEBSERVICE que executam este webservice
		try {				
			Statement stmt = connSQL.createStatement();
			// Linked jobs store this webservice's id as text in COMMAND; for id 15 the query
			// matches COMMAND = '15' among jobs of type WEBSERVICE.
			String strSQL = "SELECT JOB_ID, JOB_NAME FROM JETL_T_JOB A INNER JOIN JETL_R_JOB_TYPE B ON A.JOB_TYPE_ID = B.JOB_TYPE_ID AND B.SHDESC = 'WEBSERVICE' WHERE COMMAND = '" + intWebserviceId + "'";
			ResultSet rsConexao = stmt.executeQuery(strSQL);
			while (rsConexao.next()) {
				JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("JOB_NAME"), rsConexao.getString("JOB_ID"));
				cmbJobLinked.addItem(tmpItem);
			}
			rsConexao.close();	rsConexao = null;
			stmt.close();	stmt = null;
		} catch(Exception ex) {
			// Nova tentativa comparando o COMMAND como CLOB
			try {				
				Statement stmt = connSQL.createStatement();
				// If the direct comparison fails, as it can when COMMAND is a CLOB column, the
				// query is retried with dbms_lob.compare, which returns 0 for equal content.
				String strSQL = "SELECT JOB_ID, JOB_NAME FROM JETL_T_JOB A INNER JOIN JETL_R_JOB_TYPE B ON A.JOB_TYPE_ID = B.JOB_TYPE_ID AND B.SHDESC = 'WEBSERVICE' WHERE dbms_lob.compare(COMMAND, to_clob('" + intWebserviceId + "')) = 0";
				ResultSet rsConexao = stmt.executeQuery(strSQL);
				while (rsConexao.next()) {
					JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("JOB_NAME"), rsConexao.getString("JOB_ID"));
					cmbJobLinked.addItem(tmpItem);
				}
				rsConexao.close();	rsConexao = null;
				stmt.close();	stmt = null;
			} catch(Exception ex2) {
				logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
			}
		}

		// The shared connection serves only the constructor's reads; reloadConnection opens its
		// own, and Save and Delete go through JiangUtils.
		try { connSQL.close(); } catch (SQLException ex) {
			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
		}

		// Botão de expandir o conteudo do webservice
		btnExpand = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
		btnExpand.setFont(JMainWindow.smallFont);
		btnExpand.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Opens a larger editor titled with the current name and seeded with the request
				// body, using "text/properties" as its content type.
				JPanelExpand jPanelExpand = new JPanelExpand(txtWebserviceName.getText(), txtOperationContent.getText(), "text/properties");
				jPanelExpand.setVisible(true);
				// The edited text is copied back into the request editor only when the expand
				// window is closed.
				jPanelExpand.addWindowListener(new WindowAdapter() { 
					public void windowClosed(WindowEvent e) {
						txtOperationContent.setText(jPanelExpand.getContent());
					}
				});
			}
		});
		btnExpand.setToolTipText(JiangUtilsV2.messageFormat("31.11"));

		// Botão de abertura do job vinculado
		btnPropriedadesJob = new WebButton(JiangUtilsV2.messageFormat("4.37"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.propertiesIcon))));
		btnPropriedadesJob.setFont(JMainWindow.smallFont);
		btnPropriedadesJob.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				if (cmbJobLinked.getSelectedItem() == null) {
					return;
				}
				// The selected job's value is its JOB_ID, parsed to an int to open that job's
				// panel.
				JMainWindow.addPanelJob(Integer.parseInt(((JiangComboItem)cmbJobLinked.getSelectedItem()).getValue()), false, false, null);
			}
		});

		// Esconde o combobox de relacionamento com job e seu label do painel
		if (_intWebserviceId == 0) {
			// A new record has no linked jobs, so the job row, its comment and its button are
			// hidden.
			cmbJobLinked.setVisible(false);
			lblJobLinked.setVisible(false);
			lblJobLinkedComment.setVisible(false);
			btnPropriedadesJob.setVisible(false);
		}

		btnFolderFile = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.folderOpenIcon))));
		btnFolderFile.setFont(JMainWindow.smallFont);
		btnFolderFile.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Starts the chooser at the typed destination directory, or with an empty path
				// when none is typed.
				String strFolder = "";
				if (txtDestinyDirectory.getText() != null && !txtDestinyDirectory.getText().equals("")) {
					strFolder = txtDestinyDirectory.getText();
				}

				HashMap<String, String> mapConnectionTypeEnabled = new HashMap<String, String>();

				JCustomFileChoose jcfc = new JCustomFileChoose(strFolder, 0, mapConnectionTypeEnabled);
				Rectangle r = JMainWindow.frmPrincipal.getBounds();
				// Centres the chooser on the main frame: for a frame at x 100 with width 1200 and
				// a chooser 600 wide, x = 100 + (1200 - 600) / 2 = 400; y is computed the same way
				// from the heights.
				int xJCustomFileChoose = r.x + (r.width - jcfc.getSize().width) / 2;
				int yJCustomFileChoose = r.y + (r.height - jcfc.getSize().height) / 2;
				jcfc.setLocation(xJCustomFileChoose, yJCustomFileChoose);
				jcfc.setVisible(true);
				
				// Recupera o arquivo ou pasta selecionado no File Choose
				// File based transfer selecionado o arquivo, duplo click ou seleciona o arquivo e aciona o botão Ok 
				JiangComboItem selectedFile = jcfc.getSelectedFile();

				// When getSave is true, the destination becomes the selected item's key, or the
				// current folder's value when no item is selected.
				if (jcfc.getSave()) {
					//file based transfer 
					txtDestinyDirectory.setText(selectedFile != null ? selectedFile.key : jcfc.getCurrentFolder().value); 
				}

			}
		});

		// Botão Salvar
		WebButton btnSalvar = new WebButton(JiangUtilsV2.messageFormat("1.9"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.applyIcon))));
		btnSalvar.setFont(JMainWindow.smallFont);
		btnSalvar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Valida se o nome do webservice foi digitado
				if (txtWebserviceName.getText().equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("41.9"));
					return;
				}

				// Valida se o conteudo foi digitado
				if (txtOperationContent.getText().equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("41.10"));
					return;
				}

				// Valida se o wsdl inicial foi digitado
				if (txtInitialWSDL.getText().equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("41.11"));
					return;
				}

				// Valida se o diretorio de destino foi digitado
				if (txtDestinyDirectory.getText().equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("41.12"));
					return;
				}

				// Valida se o nome do arquivo foi digitado
				if (txtFilename.getText().equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("41.13"));
					return;
				}

				// Valida se uma operação foi selecionada
				if (cmbOperationName.getSelectedItem().toString().equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("41.14"));
					return;
				}

				// Verifica se possui tags repetidas nos parametros do webservice
				jUtils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);				

				// The five values passed to checkMultipleTags are the WSDL, operation, body,
				// directory and file name, and the name field is not among them; a non-empty
				// result is the message shown, and it stops the save.
				ArrayList<String> lstParametersTag = new ArrayList<String>();
				lstParametersTag.add(txtInitialWSDL.getText());
				lstParametersTag.add(cmbOperationName.getSelectedItem().toString());
				lstParametersTag.add(txtOperationContent.getText());
				lstParametersTag.add(txtDestinyDirectory.getText());
				lstParametersTag.add(txtFilename.getText());
				String strResultMultipleTags = jUtils.checkMultipleTags(lstParametersTag);

				if (!strResultMultipleTags.equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strResultMultipleTags);
					return;
				}

				try {
					// Recupera o ID da conexão selecionada
					intConnectionIdTmp = ((JiangComboItem)cmbConnection.getSelectedItem()).getValue().equals("") ? 0 : Integer.parseInt(((JiangComboItem)cmbConnection.getSelectedItem()).getValue());

					// Grava as informações na base
					if (intWebserviceId == 0) {

						// Clearing the loaded name marks this save as an insert for the tree
						// update and the linked-job prompt below; copies reach this branch too,
						// because their id was reset to 0.
						strWebserviceNameTmp = "";
						intWebserviceId = jUtils.insertWebservice(
							txtWebserviceName.getText(),
							txtInitialWSDL.getText(),
							cmbOperationName.getSelectedItem().toString(),
							txtOperationContent.getText(),
							txtDestinyDirectory.getText(),
							txtFilename.getText(),
							intConnectionIdTmp
						);
						
						// insertWebservice returns the new id; only a positive id counts as
						// success, and that id replaces 0 so the tree node below carries it.
						if (intWebserviceId > 0) { blnSuccess = true; }
					} else {
						// An update keeps the existing id and reports success as a boolean.
						blnSuccess = jUtils.updateWebservice(
							intWebserviceId,
							txtWebserviceName.getText(),
							txtInitialWSDL.getText(),
							cmbOperationName.getSelectedItem().toString(),
							txtOperationContent.getText(),
							txtDestinyDirectory.getText(),
							txtFilename.getText(),
							intConnectionIdTmp
						);
					}

					// Caso a operação retorne sucesso fecha a aba e atualiza o conteudo do jTree
					if (blnSuccess) {
						// The node for the saved record carries its name and id and sits under the
						// webservice folder node; strWebserviceNameTmp passes the old name so a
						// renamed record's node can be found.
						JiangNode jTreeItem = new JiangNode(new JiangComboItem(txtWebserviceName.getText(), String.valueOf(intWebserviceId)), JiangNodeType.webservice);
						JiangNode jTreeNodeParent = new JiangNode(JiangUtilsV2.messageFormat("4.64"), JiangNodeType.folderWebservice);
						JMainWindow.panelMenu.updateNode(strWebserviceNameTmp, jTreeItem, jTreeNodeParent);

						if (strWebserviceNameTmp.equals("")) {
							// Executa a pergunta se deseja criar um job vinculado ao Webservice
							int response = WebOptionPane.showConfirmDialog(null, JiangUtilsV2.messageFormat("29.39", txtWebserviceName.getText()), "JETL", WebOptionPane.YES_NO_OPTION, WebOptionPane.QUESTION_MESSAGE);
							// Answering yes opens a new job panel with the webservice name and the
							// type "WEBSERVICE".
							if (response == WebOptionPane.YES_OPTION) {
								JMainWindow.addPanelJob(txtWebserviceName.getText(), "WEBSERVICE");
							}
						}

						// The tab closes only after a successful write; on failure it stays open
						// with the typed values.
						contentManager.removeContent(content);
					}
				} catch (Exception ex) {
					// Any exception in the write path is shown in a dialog, and the tab stays
					// open.
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
			}
		});
		// A missing SAVE_WEBSERVICE entry in the permission map hides the button; the entry's
		// value itself is not checked.
		if (JMainWindow.mapPermissoes.get("SAVE_WEBSERVICE") == null) {
			btnSalvar.setVisible(false);
		}

		// Botão Cancelar
		WebButton btnCancelar = new WebButton(JiangUtilsV2.messageFormat("2.17"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.cancelIcon))));
		btnCancelar.setFont(JMainWindow.smallFont);
		btnCancelar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Cancel closes the tab without writing anything.
				contentManager.removeContent(content);
			}
		});

		// Botão Excluir
		WebButton btnExcluir = new WebButton(JiangUtilsV2.messageFormat("2.19"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.deleteIcon))));
		btnExcluir.setFont(JMainWindow.smallFont);
		btnExcluir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Deletion runs only when the confirmation dialog returns OK.
				int intConfirm = WebOptionPane.showConfirmDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("27.31"), "JETL", WebOptionPane.OK_CANCEL_OPTION, WebOptionPane.QUESTION_MESSAGE);
				if (intConfirm == WebOptionPane.OK_OPTION) {
					try {
						JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);
						blnSuccess = jutils.deleteWebservice(intWebserviceId, true);

						// Caso a operação retorne sucesso fecha a aba e atualiza o conteudo do jTree
						if (blnSuccess) {
							// Atualiza o conteudo do Tree
							JiangNode jTreeItem = new JiangNode(new JiangComboItem(strWebserviceNameTmp, String.valueOf(intWebserviceId)), JiangNodeType.webservice);
							// The node to remove is built from the name loaded at open time and
							// the id, so an unsaved rename typed into the form does not change
							// which node is removed.
							JMainWindow.panelMenu.removeNode(jTreeItem);
							contentManager.removeContent(content);
						}
					} catch (Exception ex) {
						JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
					}
				}
			}
		});
		// Same permission rule as Save, using the DELETE_WEBSERVICE entry.
		if (JMainWindow.mapPermissoes.get("DELETE_WEBSERVICE") == null) {
			btnExcluir.setVisible(false);
		}

		// Estrutura o layout do painel
		GroupLayout gl_panelNewWebservice = new GroupLayout(panelWebservice);
		// Horizontal layout: labels in one column, then a 47-pixel gap and the field column, where
		// most text fields prefer 565 pixels, the combos 250 and the request editor 800.
		gl_panelNewWebservice.setHorizontalGroup(
			gl_panelNewWebservice.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelNewWebservice.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panelNewWebservice.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panelNewWebservice.createSequentialGroup()
							.addGroup(gl_panelNewWebservice.createParallelGroup(Alignment.LEADING)
								.addComponent(lblID)
								.addComponent(lblWebserviceName)
								.addComponent(lblOperationContent)
								.addComponent(lblOperationName)
								.addComponent(lblInitialWSDL)
								.addComponent(lblDestinyDirectory)
								.addComponent(lblFilename)
								.addComponent(lblCreatedBy)
								.addComponent(lblCreatedDate)
								.addComponent(lblModifiedBy)
								.addComponent(lblModifiedDate)
								.addComponent(lblJobLinked)
								.addComponent(lblConnection)
							)
							.addGap(47)
							.addGroup(gl_panelNewWebservice.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_panelNewWebservice.createParallelGroup(Alignment.TRAILING, false)
									.addGroup(gl_panelNewWebservice.createSequentialGroup()
										.addComponent(cmbConnection, 0, 250, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnReloadConnection)
									)
								)
								.addGroup(gl_panelNewWebservice.createParallelGroup(Alignment.TRAILING)
									.addComponent(scrollOperationContent,  GroupLayout.PREFERRED_SIZE, 800, GroupLayout.PREFERRED_SIZE)
									.addGroup(gl_panelNewWebservice.createSequentialGroup()
										.addComponent(btnExpand)
									)
								)
								.addComponent(txtWebserviceName, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtInitialWSDL, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
								.addGroup(gl_panelNewWebservice.createSequentialGroup()
									.addComponent(cmbOperationName, 0, 250, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(btnReloadOperationName)
								)
								.addComponent(txtFilename, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
								.addGroup(gl_panelNewWebservice.createSequentialGroup()
									.addComponent(txtDestinyDirectory, 0, 565, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(btnFolderFile)
								)
								.addGroup(gl_panelNewWebservice.createSequentialGroup()
									.addComponent(cmbJobLinked, 0, 409, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(btnPropriedadesJob)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addGroup(gl_panelNewWebservice.createParallelGroup(Alignment.TRAILING)
										.addComponent(lblJobLinkedComment)
										.addGroup(gl_panelNewWebservice.createSequentialGroup()
											.addComponent(btnSalvar)
											.addPreferredGap(ComponentPlacement.RELATED)
											.addComponent(btnCancelar)
											.addPreferredGap(ComponentPlacement.RELATED)
											.addComponent(btnExcluir)
										)
									)
								)
								.addComponent(txtID, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtCreatedBy, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtCreatedDate, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtModifiedBy, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtModifiedDate, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
							)
						)
					)
					.addContainerGap(37, Short.MAX_VALUE)
				)
		);
		// Gives the Properties, Save, Cancel and Delete buttons one shared width, so the row lines
		// up regardless of caption length.
		gl_panelNewWebservice.linkSize(SwingConstants.HORIZONTAL, new Component[] {btnPropriedadesJob, btnSalvar, btnExcluir, btnCancelar});
		// Vertical layout stacks the rows from the id down to the audit dates, with a 21-pixel top
		// gap, a 260-pixel request editor and a 30-pixel gap before the action buttons.
		gl_panelNewWebservice.setVerticalGroup(
			gl_panelNewWebservice.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelNewWebservice.createSequentialGroup()
					.addGap(21)
					.addGroup(gl_panelNewWebservice.createParallelGroup(Alignment.BASELINE)
						.addComponent(txtID, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblID)
					)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewWebservice.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblWebserviceName)
						.addComponent(txtWebserviceName, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
					)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewWebservice.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblConnection)
						.addGroup(gl_panelNewWebservice.createParallelGroup(Alignment.BASELINE)
							.addComponent(cmbConnection, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
						)
						.addComponent(btnReloadConnection)
					)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewWebservice.createParallelGroup(Alignment.LEADING)
						.addComponent(lblInitialWSDL)
						.addComponent(txtInitialWSDL, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
					)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewWebservice.createParallelGroup(Alignment.LEADING)
						.addComponent(lblOperationName)
						.addGroup(gl_panelNewWebservice.createParallelGroup(Alignment.BASELINE)
							.addComponent(cmbOperationName, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
						)
						.addComponent(btnReloadOperationName)
					)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewWebservice.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblOperationContent)
						.addComponent(scrollOperationContent, GroupLayout.PREFERRED_SIZE, 260, GroupLayout.PREFERRED_SIZE)
					)
					.addGroup(gl_panelNewWebservice.createParallelGroup(Alignment.BASELINE)
						.addComponent(btnExpand)
					)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewWebservice.createParallelGroup(Alignment.LEADING)
						.addComponent(lblDestinyDirectory)
						.addGroup(gl_panelNewWebservice.createParallelGroup(Alignment.BASELINE)
							.addComponent(txtDestinyDirectory, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
						)
						.addComponent(btnFolderFile)
					)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewWebservice.createParallelGroup(Alignment.LEADING)
						.addComponent(lblFilename)
						.addComponent(txtFilename, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
					)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewWebservice.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblJobLinked)
						.addGroup(gl_panelNewWebservice.createParallelGroup(Alignment.BASELINE)
							.addComponent(cmbJobLinked, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
							.addComponent(btnPropriedadesJob)
							.addComponent(lblJobLinkedComment)
						)
					)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewWebservice.createParallelGroup(Alignment.LEADING)
						.addComponent(lblCreatedBy)
						.addComponent(txtCreatedBy, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
					)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewWebservice.createParallelGroup(Alignment.LEADING)
						.addComponent(lblCreatedDate)
						.addComponent(txtCreatedDate, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
					)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewWebservice.createParallelGroup(Alignment.LEADING)
						.addComponent(lblModifiedBy)
						.addComponent(txtModifiedBy, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
					)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelNewWebservice.createParallelGroup(Alignment.LEADING)
						.addComponent(lblModifiedDate)
						.addComponent(txtModifiedDate, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
					)
					.addGap(30)
					.addGroup(gl_panelNewWebservice.createParallelGroup(Alignment.BASELINE)
						.addGap(30)
						.addComponent(btnSalvar)
						.addComponent(btnCancelar)
						.addComponent(btnExcluir)
					)
					.addContainerGap(32, Short.MAX_VALUE)
				)
		);
		panelWebservice.setLayout(gl_panelNewWebservice);
		// Gives the connection combo and its reload button one shared height.
		gl_panelNewWebservice.linkSize(SwingConstants.VERTICAL, new Component[] {cmbConnection, btnReloadConnection});

		// A copy drops its id only after the layout is built, so the tab gets a fresh id, the
		// title shows the new-record text and Save inserts.
		if (blnCopy) intWebserviceId = 0;

		// Adiciona o conteudo ao content manager
		if (contentManager.getContents().length > 0) {
			// New and copied records use the current time in milliseconds as the tab id, which
			// never has the "Webservice:" form checked at the top, so each opens its own tab.
			content = contentManager.addContent(
				intWebserviceId == 0 ? String.valueOf(System.currentTimeMillis()) : strContentId,
				JiangUtilsV2.messageFormat("62.8", intWebserviceId == 0 ? JiangUtilsV2.messageFormat("62.9") : txtWebserviceName.getText()),
				new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.webserviceIcon))),
				scrollPaneWebservice,
				null,
				new MultiSplitConstraint(contentManager.getContent(0), 0)
			);
		} else {
			content = contentManager.addContent(
				intWebserviceId == 0 ? String.valueOf(System.currentTimeMillis()) : strContentId,
				JiangUtilsV2.messageFormat("62.8", intWebserviceId == 0 ? JiangUtilsV2.messageFormat("62.9") : txtWebserviceName.getText()),
				new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.webserviceIcon))),
				scrollPaneWebservice
			);
		}

		// Fills the connection combo in the background once the tab exists, selecting
		// intConnectionIdTmp when that id is listed.
		reloadConnection();

		JiangUtils.setupContentManagerUI(toolWindowManager, content);
		// Brings the new tab to the front.
		content.setSelected(true);

	}

	// Retorna o painel criado anteriormente
	public WebPanel getPanel() { return panelWebservice; }

	// Retorna o scrollpane criado anteriormente
	public WebScrollPane getScrollPane() { return scrollPaneWebservice; }

	// Recarrega combo de operações de acordo com o WSDL digitado
	public void reloadOperations() {
		// Does nothing when the WSDL field is empty, and no message is shown in that case.
		if (txtInitialWSDL != null && !txtInitialWSDL.getText().equals("")) {
			// Network access and WSDL parsing run in doInBackground; done runs on the event thread
			// to hide the loading indicator and report any error.
			SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
				// Mensagem de retorno do processo de verificação
				public String strMessage = "";
				// strMessage stays empty on success; otherwise done shows it in a dialog.
				@Override
				public Void doInBackground() {
					try {
				        jUtils.getProxy(launcherJETL.getHomeDir());

						// Inicia o processo de conexão remota para recuperação das operações
						DefaultSoapUICore core = DefaultSoapUICore.createDefault();
						SoapUI.setSoapUICore(core);
						SoapUI.setStandalone(true);
						SoapUI.getSettings().setBoolean(HttpSettings.RESPONSE_COMPRESSION, false);
						WsdlProject project = new WsdlProject();
						// Only the first interface returned by the import is used; if the import
						// returns none, the indexing throws and its message reaches done.
						WsdlInterface iface = WsdlInterfaceFactory.importWsdl(project, txtInitialWSDL.getText(), true)[0];
						Operation[] arrOperation = iface.getAllOperations();
						
						// The list and template map are rebuilt with the blank entry first: for
						// operations A and B the list becomes "", A, B and the map holds three
						// keys, while two operations sharing a name appear twice in the list but
						// keep only the later template.
						lstOperations = new ArrayList<String>();
						lstOperationsTemplate = new HashMap<String, String>();
						
						// Cria uma primeira linha em branco, na sequencia desenha o valor das operações 
						lstOperations.add("");
						lstOperationsTemplate.put("", "");

						for (int i = 0; i < arrOperation.length; i++) {
							Operation operationTmp = arrOperation[i];
							lstOperations.add(operationTmp.getName());
							// Each operation is cast to WsdlOperation, and createRequest(true)
							// builds the sample request stored as that operation's template.
							lstOperationsTemplate.put(operationTmp.getName(), ((WsdlOperation) operationTmp).createRequest(true));
						}

						// Armazena a operação selecionada
						String strOperationName = cmbOperationName.getSelectedItem().toString();

						// Inicia o processo de carregamento das operações no combobox
						DefaultComboBoxModel<String> modelOperationName = (DefaultComboBoxModel<String>)cmbOperationName.getModel();
						// Clearing and refilling the model changes the selection, which can fire
						// the combo listener and load the matching template into the editor.
						modelOperationName.removeAllElements();
						for(String strOperationNameTmp : lstOperations) {
							modelOperationName.addElement(strOperationNameTmp);

							// Reseleciona o item que estava selecionado
							if (strOperationName != null && strOperationName.equals(strOperationNameTmp)) {
								modelOperationName.setSelectedItem(strOperationNameTmp);
							}
						}
						cmbOperationName.setModel(modelOperationName);
						
						// Libera objetos para nao gerarmos lixo sem o garbage collector rodar
						iface.release(); iface = null;
						project.release(); project = null;
					} catch (Exception ex) {
						logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
						strMessage = ex.toString();
					} catch (java.lang.OutOfMemoryError | NoClassDefFoundError ex) {
						logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
						strMessage = ex.toString();
					}
					
					return null;
				}

				@Override
				public void done() {
					JMainWindow.jLoading.setVisible(false);

					if (!strMessage.equals("")) {
						JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
					}
				}
			};
						
			worker.execute();
			// The loading indicator is shown after the worker starts; a null indicator is logged
			// as a warning instead of ending the call with an exception.
			try { JMainWindow.jLoading.setVisible(true); } catch (NullPointerException ex) { logger.warn(JiangUtilsV2.messageFormat("1.32", ex.toString())); }			
		}
	}

	// Método de recarregamento do combobox de conexões
	public void reloadConnection() {
		// Set before the worker starts and cleared in done, so it stays true for the whole refill.
		blnReloadConnectionRunning = true;
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
			@Override
			public Void doInBackground() {

				// Inicia a conexão SQL para consulta das conexões do tipo DOWNLOAD
				Connection connSQLConnection = null;
				try {
					Class.forName(JMainWindow.mapConnection.get("driver-class"));
					connSQLConnection = DriverManager.getConnection(
						JMainWindow.mapConnection.get("string-conexao"),
						JMainWindow.mapConnection.get("usuario"),
						JMainWindow.mapConnection.get("senha")
					);

					connSQLConnection.setAutoCommit(false);
				} catch(Exception ex) {
			    	logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}

				// Inicia a consulta de conexões compátiveis e adiciona no combobox cmbConnection
				// A primeira linha é sempre em branco
				DefaultComboBoxModel<JiangComboItem> modelConnection = (DefaultComboBoxModel<JiangComboItem>)cmbConnection.getModel();	
				modelConnection.removeAllElements();
				// The blank first item has value "0", which Save reads as no connection; as the
				// first item added to an empty model it also becomes the default selection.
				modelConnection.addElement(new JiangComboItem("", "0"));
				try {				
					Statement stmt = connSQLConnection.createStatement();
					// Only connections of type DOWNLOAD are offered, sorted by name.
					String strSQL = "SELECT CONNECTION_ID, CONNECTION_NAME, B.SHDESC CONNECTION_TYPE FROM JETL_T_CONNECTION A INNER JOIN JETL_R_CONNECTION_TYPE B ON A.CONNECTION_TYPE_ID = B.CONNECTION_TYPE_ID WHERE B.SHDESC = 'DOWNLOAD' ORDER BY CONNECTION_NAME";
					ResultSet rsConexao = stmt.executeQuery(strSQL);
					while (rsConexao.next()) {
						JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("CONNECTION_NAME"), rsConexao.getString("CONNECTION_ID"));
						modelConnection.addElement(tmpItem);

						// Efetua a seleção do item recuperado previamente no objeto
						if (intConnectionIdTmp == rsConexao.getInt("CONNECTION_ID")) {
							modelConnection.setSelectedItem(tmpItem);
						}
					}
					rsConexao.close();	rsConexao = null;
					stmt.close();	stmt = null;
				} catch(Exception ex) {
			    	logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
				// The refilled model, the same instance as before, is set back on the combo.
				cmbConnection.setModel(modelConnection);

				try {
					connSQLConnection.close();
					connSQLConnection = null;
				} catch(Exception ex) {
			    	logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}

				return null;
			}

			@Override
			public void done() {
				// Runs on the event thread after doInBackground returns, whether or not the
				// queries failed, so the indicator is hidden and the flag cleared in both cases.
				JMainWindow.jLoading.setVisible(false);
				blnReloadConnectionRunning = false;
		}};

		worker.execute();
		JMainWindow.jLoading.setVisible(true);
	}
}
