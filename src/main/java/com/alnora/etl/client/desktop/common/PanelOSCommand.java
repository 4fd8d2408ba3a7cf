/*
 * Builds a Swing tab for viewing, creating, copying, editing and deleting one OS command record
 * stored in the JETL tables over JDBC. The constructor loads the record from the current or
 * history table and fills the labels, text fields and combos. It wires the button and combo
 * listeners, lays everything out with GroupLayout and adds the scroll pane as a tab in the MyDoggy
 * content manager. Both the constructor and the type combo's listener call reloadSourceConnection
 * and reloadDestinyConnection, which fill the connection combos on background workers; the
 * folder-chooser workers read the connection-type map those reloads rebuild. Save and delete go
 * through JiangUtils, then update the menu tree in JMainWindow and close the tab. Throughout, an
 * intOSCommandId of 0 marks an unsaved record.
 */
package com.alnora.etl.client.desktop.common;

import com.alee.laf.button.WebButton;
import com.alee.laf.combobox.WebComboBox;
import com.alee.laf.label.WebLabel;
import com.alee.laf.optionpane.WebOptionPane;
import com.alee.laf.panel.WebPanel;
import com.alee.laf.scroll.WebScrollPane;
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
import java.io.File;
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

public class PanelOSCommand {
	/**
	 * Scroll wrapper around panelOSCommand; the wrapper, not the panel, is what becomes the tab
	 * content.
	 */
	WebScrollPane scrollPaneOSCommand;
	WebPanel panelOSCommand;
	int posTab;
	/**
	 * Record id, where 0 means unsaved. A copy resets it to 0 after loading the source record, and
	 * the insert path stores the id the insert returns.
	 */
	int intOSCommandId;
	Logger logger = new Logger();

	WebLabel lblID;
	WebLabel lblOSCommandName;
	WebLabel lblOSCommandType;
	WebLabel lblSourceConnection;
	WebLabel lblDestinyConnection;
	WebLabel lblSourceObject;
	WebLabel lblDestinyObject;
	WebLabel lblCreatedBy;
	WebLabel lblCreatedDate;
	WebLabel lblModifiedBy;
	WebLabel lblModifiedDate;
	WebLabel lblJobLinked;
	WebLabel lblJobLinkedComment;

	WebTextField txtID;
	WebTextField txtOSCommandName;
	WebTextField txtSourceObject;
	WebTextField txtDestinyObject;
	WebTextField txtCreatedBy;
	WebTextField txtCreatedDate;
	WebTextField txtModifiedBy;
	WebTextField txtModifiedDate;

	/**
	 * Items carry the type's SHDESC text as key and its type id as value. Every listener here
	 * compares the key to strings such as "REMOVE_FILE". The first item is the blank entry with
	 * value "0".
	 */
	WebComboBox cmbOSCommandType;
	WebComboBox cmbSourceConnection;
	WebComboBox cmbDestinyConnection;
	/**
	 * Lists jobs of type OS_COMMAND whose COMMAND column holds this record's id; it is filled
	 * once, in the constructor.
	 */
	WebComboBox cmbJobLinked;

	WebButton btnPropriedadesJob;
	WebButton btnReloadSourceConnection;
	WebButton btnReloadDestinyConnection;
	WebButton btnSourceObjectFolderFile;
	WebButton btnDestinyObjectFolderFile;

	ContentManager contentManager = null;
	/**
	 * Tab holding this panel. It is assigned near the end of the constructor and read later by the
	 * name field's key listener and by Save, Cancel and Delete to retitle or close the tab.
	 */
	Content content = null;
	/**
	 * Outcome of the last insert, update or delete, shared by the Save and Delete handlers.
	 */
	boolean blnSuccess;
	/**
	 * Used only while the constructor loads data and closed before the buttons are built; the
	 * reload workers open their own connections.
	 */
	Connection connSQL;

	/**
	 * Name as loaded. The Save handler passes it to the menu as the old node name, and Delete uses
	 * it to find the node. An empty value marks a record being saved for the first time.
	 */
	String strOSCommandNameTmp = "";
	/**
	 * Source connection id read from the record; each source reload selects the row with this id,
	 * so a new record (0) stays on the blank entry.
	 */
	int intSourceConnectionIdTmp = 0;
	/**
	 * Destination connection id read from the record, reselected the same way by each destination
	 * reload.
	 */
	int intDestinyConnectionIdTmp = 0;
	/**
	 * Maps connection name to connection type SHDESC. Each source reload replaces it with a new
	 * map. The folder choosers look the selected source item up by its key, which is the
	 * connection name.
	 */
	HashMap<String, String> mapSourceConnectionType = new HashMap<String, String>();
	HashMap<String, String> mapDestinyConnectionType = new HashMap<String, String>();
	/**
	 * Chooser dialog built in a worker's background step and shown in its done step; null tells
	 * done that there is nothing to show.
	 */
	JCustomFileChoose jcfc = null;

	/**
	 * Opens one OS command in its own tab. If a tab for a non-zero id is already open and this is
	 * not a copy, that tab is selected and nothing is built. A history version gets its own tab,
	 * whose id adds ":" and its modified date.
	 */
	public PanelOSCommand(int _intOSCommandId, ToolWindowManager toolWindowManager, boolean blnCopy, boolean blnHistory, Timestamp modifiedDate) {
		contentManager = toolWindowManager.getContentManager();
		// Tab id for an existing record, e.g. id 42 gives "OSCommand:42"; a history view appends
		// ":" and the text of the Timestamp, so each stored version can have its own tab.
		String strContentId = "OSCommand:" + String.valueOf(_intOSCommandId) + (blnHistory ? ":" + String.valueOf(modifiedDate) : "");
		if(_intOSCommandId != 0) {
			// Existing tabs carry the id "OSCommand:<id>" (a history version adds ":" and its
			// modified date); new and copied tabs get a timestamp id
			// (see 911), so they never match here.
			for(int contadorContents = 0; contadorContents < contentManager.getContents().length; contadorContents++) {
				if(!blnCopy) {
					if(contentManager.getContent(contadorContents).
							getId().equals(strContentId)) {
						contentManager.getContent(contadorContents).setSelected(true);
						return;
					}
				}
			}
		}

		// Set only after the duplicate-tab check, so a call that just reselects an open tab builds
		// nothing.
		intOSCommandId = _intOSCommandId;

		panelOSCommand = new WebPanel();
		scrollPaneOSCommand = new WebScrollPane(panelOSCommand);

		// Defaults for a new record: empty name and object paths, type 0, the current user as
		// creator and modifier, and the current time for both dates. A loaded row overwrites them.
		strOSCommandNameTmp = "";
		String strSourceObjectTmp = "";
		String strDestinyObjectTmp = "";
		int intOSCommandTypeIdTmp = 0;
		String strCreatedByTmp = JMainWindow.strUserName;
		String strModifiedByTmp = JMainWindow.strUserName;
		java.sql.Timestamp tstCreatedDateTmp = new java.sql.Timestamp(System.currentTimeMillis());
		java.sql.Timestamp tstModifiedDateTmp = new java.sql.Timestamp(System.currentTimeMillis());

		try{
			// The driver class, URL, user and password all come from JMainWindow.mapConnection;
			// auto-commit is off, and this connection is only read from.
			Class.forName(JMainWindow.mapConnection.get("driver-class"));
			connSQL = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"), JMainWindow.mapConnection.get("usuario"), JMainWindow.mapConnection.get("senha"));
			connSQL.setAutoCommit(false);
		}catch(Exception ex) {
			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
		}
		// Only an existing id queries the database; a new record keeps the defaults above.
		if(intOSCommandId != 0) {

			try{
				String strSQL = "";
				// History rows come from JETL_H_OS_COMMAND and are matched on id plus
				// MODIFIED_DATE, while the current row comes from JETL_T_OS_COMMAND by id alone.
				// Both queries left-join the user table twice to get full names for creator and
				// modifier.
				if(blnHistory) {
					strSQL = "SELECT A.OS_COMMAND_ID, A.OS_COMMAND_NAME, A.OS_COMMAND_TYPE_ID, A.SOURCE_CONNECTION_ID, A.SOURCE_OBJECT, "
							+ "A.DESTINY_CONNECTION_ID, A.DESTINY_OBJECT, A.CREATED_DATE, A.CREATED_BY, A.MODIFIED_DATE, A.MODIFIED_BY, B.FULL_NAME CREATED_BY_FULL_NAME, "
							+ "C.FULL_NAME MODIFIED_BY_FULL_NAME "
							+ "FROM JETL_H_OS_COMMAND A "
							+ "LEFT OUTER JOIN JETL_T_USER B "
							+ "ON A.CREATED_BY = B.LOGIN "
							+ "LEFT OUTER JOIN JETL_T_USER C "
							+ "ON A.MODIFIED_BY = C.LOGIN "
							+ "WHERE OS_COMMAND_ID = ? AND A.MODIFIED_DATE = ?";
				}else {
					strSQL = "SELECT A.OS_COMMAND_ID, A.OS_COMMAND_NAME, A.OS_COMMAND_TYPE_ID, A.SOURCE_CONNECTION_ID, A.SOURCE_OBJECT, "
							+ "A.DESTINY_CONNECTION_ID, A.DESTINY_OBJECT, A.CREATED_DATE, A.CREATED_BY, A.MODIFIED_DATE, A.MODIFIED_BY, B.FULL_NAME CREATED_BY_FULL_NAME, "
							+ "C.FULL_NAME MODIFIED_BY_FULL_NAME "
							+ "FROM JETL_T_OS_COMMAND A "
							+ "LEFT OUTER JOIN JETL_T_USER B "
							+ "ON A.CREATED_BY = B.LOGIN "
							+ "LEFT OUTER JOIN JETL_T_USER C "
							+ "ON A.MODIFIED_BY = C.LOGIN "
							+ "WHERE OS_COMMAND_ID = ?";
				}

				// Parameter 1 is the id; the history query also binds the modified date as
				// parameter 2, so the version read matches the one named in the tab id.
				PreparedStatement pstmt = connSQL.prepareStatement(strSQL);
				pstmt.setInt(1, intOSCommandId);
				if(blnHistory) {
					pstmt.setTimestamp(2, modifiedDate);
				}

				ResultSet rsConexao = pstmt.executeQuery();

				// Only the first row is read; if no row matches, the defaults set above stay in
				// place.
				if(rsConexao.next()) {
					strOSCommandNameTmp = rsConexao.getString("OS_COMMAND_NAME") != null ? rsConexao.getString("OS_COMMAND_NAME") : "";
					intSourceConnectionIdTmp = rsConexao.getInt("SOURCE_CONNECTION_ID");
					intDestinyConnectionIdTmp = rsConexao.getInt("DESTINY_CONNECTION_ID");
					strSourceObjectTmp = rsConexao.getString("SOURCE_OBJECT") != null ? rsConexao.getString("SOURCE_OBJECT") : "";
					strDestinyObjectTmp = rsConexao.getString("DESTINY_OBJECT") != null ? rsConexao.getString("DESTINY_OBJECT") : "";
					intOSCommandTypeIdTmp = rsConexao.getInt("OS_COMMAND_TYPE_ID");
					// The display name falls back in order: the joined full name, then the raw
					// login, then the current user. For example, a login with no row in
					// JETL_T_USER leaves the full name null, so the login itself is shown.
					strCreatedByTmp = rsConexao.getString("CREATED_BY_FULL_NAME") != null ? rsConexao.getString("CREATED_BY_FULL_NAME") : 
						rsConexao.getString("CREATED_BY") != null ? rsConexao.getString("CREATED_BY") : JMainWindow.strUserName;
					// A null date falls back to the current time, so the date formatter below
					// always gets a non-null Timestamp.
					tstCreatedDateTmp = rsConexao.getTimestamp("CREATED_DATE") != null ? rsConexao.getTimestamp("CREATED_DATE") : new java.sql.Timestamp(System.currentTimeMillis());
					strModifiedByTmp = rsConexao.getString("MODIFIED_BY_FULL_NAME") != null ? rsConexao.getString("MODIFIED_BY_FULL_NAME") : 
						rsConexao.getString("MODIFIED_BY") != null ? rsConexao.getString("MODIFIED_BY") : JMainWindow.strUserName;
					tstModifiedDateTmp = rsConexao.getTimestamp("MODIFIED_DATE") != null ? rsConexao.getTimestamp("MODIFIED_DATE") : new java.sql.Timestamp(System.currentTimeMillis());
				}

				rsConexao.close();
				rsConexao = null;
				pstmt.close();
				pstmt = null;
			}catch(Exception ex) {
				logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
			}
		}

		// Label texts come from numbered message keys in JiangUtilsV2; each label uses the shared
		// small font.
		lblID = new WebLabel(JiangUtilsV2.messageFormat("30.52"));
		lblID.setFont(JMainWindow.smallFont);
		lblOSCommandName = new WebLabel(JiangUtilsV2.messageFormat("76.3"));
		lblOSCommandName.setFont(JMainWindow.smallFont);
		lblOSCommandType = new WebLabel(JiangUtilsV2.messageFormat("76.4"));
		lblOSCommandType.setFont(JMainWindow.smallFont);
		lblSourceConnection = new WebLabel(JiangUtilsV2.messageFormat("31.2"));
		lblSourceConnection.setFont(JMainWindow.smallFont);
		lblSourceObject = new WebLabel(JiangUtilsV2.messageFormat("76.5"));
		lblSourceObject.setFont(JMainWindow.smallFont);
		lblDestinyConnection = new WebLabel(JiangUtilsV2.messageFormat("31.3"));
		lblDestinyConnection.setFont(JMainWindow.smallFont);
		lblDestinyObject = new WebLabel(JiangUtilsV2.messageFormat("76.6"));
		lblDestinyObject.setFont(JMainWindow.smallFont);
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
		// Shows the id read-only. For a new record or a copy, the later visibility block hides
		// this field and its label.
		txtID.setText(String.valueOf(intOSCommandId));
		txtID.setEditable(false);
		txtOSCommandName = new WebTextField();
		txtOSCommandName.setFont(JMainWindow.smallFont);
		txtOSCommandName.setColumns(10);
		// Retitles the tab on every key release with the current name text. The content field is
		// already set by then, because keys can only arrive after the constructor has added the
		// tab.
		txtOSCommandName.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent arg0) {
				content.setTitle(JiangUtilsV2.messageFormat("76.1", txtOSCommandName.getText()));
			}
		});
		txtOSCommandName.setText(strOSCommandNameTmp);

		cmbSourceConnection = new WebComboBox();
		cmbSourceConnection.setFont(JMainWindow.smallFont);
		cmbDestinyConnection = new WebComboBox();
		cmbDestinyConnection.setFont(JMainWindow.smallFont);

		// Refresh buttons rerun the matching reload worker, which clears the combo and queries the
		// connection list again.
		btnReloadSourceConnection = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage( getClass().getClassLoader().getResource( JiangConstants.refreshIcon))));
		btnReloadSourceConnection.setFont(JMainWindow.smallFont);
		btnReloadSourceConnection.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent arg0) {

				reloadSourceConnection();

			}
		});

		btnReloadDestinyConnection = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage( getClass().getClassLoader().getResource( JiangConstants.refreshIcon))));
		btnReloadDestinyConnection.setFont(JMainWindow.smallFont);
		btnReloadDestinyConnection.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent arg0) {

				reloadDestinyConnection();

			}
		});

		txtSourceObject = new WebTextField();
		txtSourceObject.setFont(JMainWindow.smallFont);
		txtSourceObject.setColumns(10);
		txtSourceObject.setText(strSourceObjectTmp);
		txtDestinyObject = new WebTextField();
		txtDestinyObject.setFont(JMainWindow.smallFont);
		txtDestinyObject.setColumns(10);
		txtDestinyObject.setText(strDestinyObjectTmp);

		// Opens the folder/file chooser for the source path. The chooser is prepared in the
		// background, shown in done, and its choice is written back into txtSourceObject.
		btnSourceObjectFolderFile = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage( getClass().getClassLoader().getResource( JiangConstants.folderOpenIcon))));
		btnSourceObjectFolderFile.setFont(JMainWindow.smallFont);
		btnSourceObjectFolderFile.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent arg0) {
				SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {

					@Override
					public Void doInBackground() {
						int intSourceConnectionId = 0;
						String strFolder = "";

						// A non-empty source path is the chooser's starting point; otherwise it
						// starts from "".
						if(txtSourceObject.getText() != null && !txtSourceObject.getText().equals("")) {
							strFolder = txtSourceObject.getText();
						}

						// Receives the selected source connection's type as both key and value; an
						// empty map is passed when no typed source connection applies.
						HashMap<String, String> mapConnectionTypeEnabled = new HashMap<String, String>();
						// For the file and folder actions listed here, the chooser is pointed at
						// the source connection when its type is known.
						if(cmbOSCommandType.getSelectedItem() != null &&
								((JiangComboItem)cmbOSCommandType.getSelectedItem()).getKey().equals("REMOVE_FILE") || 
								((JiangComboItem)cmbOSCommandType.getSelectedItem()).getKey().equals("COPY_FILE") || 
								((JiangComboItem)cmbOSCommandType.getSelectedItem()).getKey().equals("MOVE_FILE") || 
								((JiangComboItem)cmbOSCommandType.getSelectedItem()).getKey().equals("RENAME_FILE") || 
								((JiangComboItem)cmbOSCommandType.getSelectedItem()).getKey().equals("RENAME_FOLDER") || 
								((JiangComboItem)cmbOSCommandType.getSelectedItem()).getKey().equals("LIST_FOLDER")) {
							if(cmbSourceConnection.getSelectedItem() != null && 
									mapSourceConnectionType.containsKey(((JiangComboItem)cmbSourceConnection.getSelectedItem()).key)) {
								mapConnectionTypeEnabled.put(mapSourceConnectionType.get(((JiangComboItem)cmbSourceConnection.getSelectedItem()).key), 
										mapSourceConnectionType.get(((JiangComboItem)cmbSourceConnection.getSelectedItem()).key));
								// For file actions and LIST_FOLDER, a path without a trailing
								// separator is treated as a file and reduced to its parent, e.g.
								// "bucket/in/a.csv" becomes "bucket/in". RENAME_FOLDER skips this
								// step, so a folder path opens as itself.
								if((((JiangComboItem)cmbOSCommandType.getSelectedItem()).getKey().equals("REMOVE_FILE") || 
										((JiangComboItem)cmbOSCommandType.getSelectedItem()).getKey().equals("COPY_FILE") || 
										((JiangComboItem)cmbOSCommandType.getSelectedItem()).getKey().equals("MOVE_FILE") || 
										((JiangComboItem)cmbOSCommandType.getSelectedItem()).getKey().equals("RENAME_FILE") || 
										((JiangComboItem)cmbOSCommandType.getSelectedItem()).getKey().equals("LIST_FOLDER")) &&
										!strFolder.endsWith("\\") && !strFolder.endsWith("/")) {
									strFolder = new File(strFolder).getParent();
								}
								// When the typed text uses "/", backslashes in the result are
								// turned back into "/". File.getParent returns the path in the
								// platform's separator form, e.g. "bucket\in" on Windows.
								if(txtSourceObject.getText().indexOf("/") > -1) {
									strFolder = strFolder.replace("\\", "/");
								}
							}else {
								// Without a typed source connection, the same parent step runs for
								// every listed action, RENAME_FOLDER included, and the
								// enabled-type map stays empty.
								if(!strFolder.endsWith("\\") && !strFolder.endsWith("/")) {
									strFolder = new File(strFolder).getParent();
								}
								if(txtSourceObject.getText().indexOf("/") > -1) {
									strFolder = strFolder.replace("\\", "/");
								}
							}

							// The connection id is the selected item's value; the blank entry
							// gives 0.
							intSourceConnectionId = Integer.parseInt(((JiangComboItem)cmbSourceConnection.getSelectedItem()).getValue());
						}else if(cmbOSCommandType.getSelectedItem() == null ||
								cmbOSCommandType.getSelectedItem().toString().equals("")) {
							JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("76.7"));
							jcfc = null;
							return null;
						}

						// Any path that reaches this point builds the chooser with the folder,
						// connection id and enabled-type map worked out above.
						jcfc = new JCustomFileChoose(strFolder, intSourceConnectionId, mapConnectionTypeEnabled);

						return null;
					}

					@Override
					public void done() {
						// The loading indicator is shown just after execute, so it is hidden here
						// whether or not a chooser follows.
						JMainWindow.jLoading.setVisible(false);
						if(jcfc == null) {
							return;
						}
						Rectangle r = JMainWindow.frmPrincipal.getBounds();
						// Centres the chooser on the main frame. For example, a frame at x 100
						// with width 1200 and a chooser 600 wide gives x = 100 + (1200 - 600) / 2
						// = 400; y is found the same way from the heights.
						int xJCustomFileChoose = r.x + (r.width - jcfc.getSize().width) / 2;
						int yJCustomFileChoose = r.y + (r.height - jcfc.getSize().height) / 2;
						jcfc.setLocation(xJCustomFileChoose, yJCustomFileChoose);
						jcfc.setVisible(true);

						// The chooser's result is read as soon as setVisible returns.
						JiangComboItem selectedFile = jcfc.getSelectedFile();
						if(selectedFile != null) {
							// A picked entry whose value is "D" gets a trailing separator: "/"
							// when its key contains "/", otherwise "\". For example, "bucket/in"
							// becomes "bucket/in/". Any other entry is written as its bare key.
							txtSourceObject.setText(selectedFile.key + (selectedFile.getValue().equals("D") ? selectedFile.key.indexOf("/") > -1 ? "/" : "\\" : ""));
						}else if(jcfc.getSave()) {
							txtSourceObject.setText(jcfc.getCurrentFolder().value);
						}
					}
				};
				worker.execute();
				JMainWindow.jLoading.setVisible(true);
			}
		});

		// Same chooser flow as the source button, but for the destination path. LIST_FOLDER is not
		// among its listed actions.
		btnDestinyObjectFolderFile = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage( getClass().getClassLoader().getResource( JiangConstants.folderOpenIcon))));
		btnDestinyObjectFolderFile.setFont(JMainWindow.smallFont);
		btnDestinyObjectFolderFile.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent arg0) {
				SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {

					@Override
					public Void doInBackground() {
						int intDestinyConnectionId = 0;
						String strFolder = "";

						if(txtDestinyObject.getText() != null && !txtDestinyObject.getText().equals("")) {
							strFolder = txtDestinyObject.getText();
						}

						HashMap<String, String> mapConnectionTypeEnabled = new HashMap<String, String>();
						if(cmbOSCommandType.getSelectedItem() != null &&
								((JiangComboItem)cmbOSCommandType.getSelectedItem()).getKey().equals("REMOVE_FILE") || 
								((JiangComboItem)cmbOSCommandType.getSelectedItem()).getKey().equals("COPY_FILE") || 
								((JiangComboItem)cmbOSCommandType.getSelectedItem()).getKey().equals("MOVE_FILE") || 
								((JiangComboItem)cmbOSCommandType.getSelectedItem()).getKey().equals("RENAME_FILE") || 
								((JiangComboItem)cmbOSCommandType.getSelectedItem()).getKey().equals("RENAME_FOLDER")) {
							// Even for the destination, a typed source connection takes priority:
							// its type and id drive the chooser.
							if(cmbSourceConnection.getSelectedItem() != null && 
									mapSourceConnectionType.containsKey(((JiangComboItem)cmbSourceConnection.getSelectedItem()).key)) {
								mapConnectionTypeEnabled.put(mapSourceConnectionType.get(((JiangComboItem)cmbSourceConnection.getSelectedItem()).key), 
										mapSourceConnectionType.get(((JiangComboItem)cmbSourceConnection.getSelectedItem()).key));
								intDestinyConnectionId = Integer.parseInt(((JiangComboItem)cmbSourceConnection.getSelectedItem()).getValue());

								// Only RENAME_FILE reduces the path to its parent, and it does so
								// without checking for a trailing separator; for the other actions
								// the text is used as the folder.
								if(((JiangComboItem)cmbOSCommandType.getSelectedItem()).getKey().equals("RENAME_FILE")) {
									strFolder = new File(strFolder).getParent();
								}
								// Restores "/" separators after File.getParent, as in the source
								// chooser.
								if(txtDestinyObject.getText().indexOf("/") > -1) {
									strFolder = strFolder.replace("\\", "/");
								}
							}else {
								// Without a typed source connection, the destination combo's id is
								// used. For COPY_FILE, MOVE_FILE, RENAME_FILE and RENAME_FOLDER,
								// the type listener has reset that combo to its first entry.
								intDestinyConnectionId = Integer.parseInt(((JiangComboItem)cmbDestinyConnection.getSelectedItem()).getValue());
							}
						}else if(cmbOSCommandType.getSelectedItem() == null ||
								cmbOSCommandType.getSelectedItem().toString().equals("")) {
							JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("76.7"));
							jcfc = null;
							return null;
						}

						jcfc = new JCustomFileChoose(strFolder, intDestinyConnectionId, mapConnectionTypeEnabled);

						return null;
					}

					@Override
					public void done() {
						JMainWindow.jLoading.setVisible(false);
						if(jcfc == null) {
							return;
						}
						Rectangle r = JMainWindow.frmPrincipal.getBounds();
						int xJCustomFileChoose = r.x + (r.width - jcfc.getSize().width) / 2;
						int yJCustomFileChoose = r.y + (r.height - jcfc.getSize().height) / 2;
						jcfc.setLocation(xJCustomFileChoose, yJCustomFileChoose);
						jcfc.setVisible(true);

						JiangComboItem selectedFile = jcfc.getSelectedFile();
						if(selectedFile != null) {
							// Unlike the source path, the destination takes the picked key as-is,
							// with no separator appended.
							txtDestinyObject.setText(selectedFile.key);
						}else if(jcfc.getSave()) {
							txtDestinyObject.setText(jcfc.getCurrentFolder().value);
						}
					}
				};
				worker.execute();
				JMainWindow.jLoading.setVisible(true);
			}
		});

		cmbOSCommandType = new WebComboBox();
		cmbOSCommandType.setFont(JMainWindow.smallFont);
		// Blank first entry with value "0", so a new record starts with no type; Save rejects
		// value "0".
		cmbOSCommandType.addItem(new JiangComboItem("", "0"));
		// Registered before the types are loaded, so selecting the stored type in the loop below
		// fires it once. That run reloads both connection lists and sets which destination fields
		// are visible.
		cmbOSCommandType.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Deferred to a later event, so the selection is read after the combo has finished
				// updating.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {    
						reloadSourceConnection();
						reloadDestinyConnection();

						// REMOVE_FILE, REMOVE_FOLDER and CREATE_FOLDER use only a source. All
						// destination widgets are hidden and the destination path is cleared, so
						// Save stores an empty destination.
						if(((JiangComboItem)cmbOSCommandType.getSelectedItem()).getKey().equals("REMOVE_FILE")) {
							lblDestinyConnection.setVisible(false);
							cmbDestinyConnection.setVisible(false);
							btnReloadDestinyConnection.setVisible(false);
							lblDestinyObject.setVisible(false);
							txtDestinyObject.setVisible(false);
							txtDestinyObject.setText("");
							btnDestinyObjectFolderFile.setVisible(false);
						}else if(((JiangComboItem)cmbOSCommandType.getSelectedItem()).getKey().equals("REMOVE_FOLDER")) {
							lblDestinyConnection.setVisible(false);
							cmbDestinyConnection.setVisible(false);
							btnReloadDestinyConnection.setVisible(false);
							lblDestinyObject.setVisible(false);
							txtDestinyObject.setVisible(false);
							txtDestinyObject.setText("");
							btnDestinyObjectFolderFile.setVisible(false);
						}else if(((JiangComboItem)cmbOSCommandType.getSelectedItem()).getKey().equals("CREATE_FOLDER")) {
							lblDestinyConnection.setVisible(false);
							cmbDestinyConnection.setVisible(false);
							btnReloadDestinyConnection.setVisible(false);
							lblDestinyObject.setVisible(false);
							txtDestinyObject.setVisible(false);
							txtDestinyObject.setText("");
							btnDestinyObjectFolderFile.setVisible(false);
						}else if(((JiangComboItem)cmbOSCommandType.getSelectedItem()).getKey().equals("COPY_FILE")) {
							// COPY_FILE, MOVE_FILE, RENAME_FILE, RENAME_FOLDER and LIST_FOLDER
							// keep a destination path but hide the destination connection. That
							// combo is reset to index 0, the blank "0" entry each destination
							// reload puts first. Any other key leaves visibility unchanged.
							lblDestinyConnection.setVisible(false);
							cmbDestinyConnection.setVisible(false);
							btnReloadDestinyConnection.setVisible(false);
							cmbDestinyConnection.setSelectedIndex(0);
							lblDestinyObject.setVisible(true);
							txtDestinyObject.setVisible(true);
							btnDestinyObjectFolderFile.setVisible(true);
						}else if(((JiangComboItem)cmbOSCommandType.getSelectedItem()).getKey().equals("MOVE_FILE")) {
							lblDestinyConnection.setVisible(false);
							cmbDestinyConnection.setVisible(false);
							btnReloadDestinyConnection.setVisible(false);
							cmbDestinyConnection.setSelectedIndex(0);
							lblDestinyObject.setVisible(true);
							txtDestinyObject.setVisible(true);
							btnDestinyObjectFolderFile.setVisible(true);
						}else if(((JiangComboItem)cmbOSCommandType.getSelectedItem()).getKey().equals("RENAME_FILE")) {
							lblDestinyConnection.setVisible(false);
							cmbDestinyConnection.setVisible(false);
							btnReloadDestinyConnection.setVisible(false);
							cmbDestinyConnection.setSelectedIndex(0);
							lblDestinyObject.setVisible(true);
							txtDestinyObject.setVisible(true);
							btnDestinyObjectFolderFile.setVisible(true);
						}else if(((JiangComboItem)cmbOSCommandType.getSelectedItem()).getKey().equals("RENAME_FOLDER")) {
							lblDestinyConnection.setVisible(false);
							cmbDestinyConnection.setVisible(false);
							btnReloadDestinyConnection.setVisible(false);
							cmbDestinyConnection.setSelectedIndex(0);
							lblDestinyObject.setVisible(true);
							txtDestinyObject.setVisible(true);
							btnDestinyObjectFolderFile.setVisible(true);
						}else if(((JiangComboItem)cmbOSCommandType.getSelectedItem()).getKey().equals("LIST_FOLDER")) {
							lblDestinyConnection.setVisible(false);
							cmbDestinyConnection.setVisible(false);
							btnReloadDestinyConnection.setVisible(false);
							cmbDestinyConnection.setSelectedIndex(0);
							lblDestinyObject.setVisible(true);
							txtDestinyObject.setVisible(true);
							btnDestinyObjectFolderFile.setVisible(true);
						}

					}
				});
			}
		});

		// Loads every OS command type from JETL_R_OS_COMMAND_TYPE, keyed by SHDESC with the type
		// id as value.
		try{
			Statement stmt = connSQL.createStatement();

			String strSQL = "SELECT OS_COMMAND_TYPE_ID, SHDESC FROM JETL_R_OS_COMMAND_TYPE";

			ResultSet rsConexao = stmt.executeQuery(strSQL);

			while(rsConexao.next()) {
				JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("SHDESC"), rsConexao.getString("OS_COMMAND_TYPE_ID"));
				cmbOSCommandType.addItem(tmpItem);

				// Selects the item whose id matches the loaded record; a new record (type 0)
				// matches none and stays on the blank entry.
				if(intOSCommandTypeIdTmp == rsConexao.getInt("OS_COMMAND_TYPE_ID")) {
					cmbOSCommandType.setSelectedItem(tmpItem);
				}

			}

			rsConexao.close();
			rsConexao = null;
			stmt.close();
			stmt = null;
		}catch (Exception ex) {
			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
		}

		// Audit fields are disabled and only display the loaded or default values; Save does not
		// read them.
		txtCreatedBy = new WebTextField();
		txtCreatedBy.setFont(JMainWindow.smallFont);
		txtCreatedBy.setColumns(10);
		txtCreatedBy.setEnabled(false);
		txtCreatedBy.setText(strCreatedByTmp);
		txtCreatedDate = new WebTextField();
		txtCreatedDate.setFont(JMainWindow.smallFont);
		txtCreatedDate.setColumns(10);
		txtCreatedDate.setEnabled(false);
		// The date pattern comes from message key "7.8", so its format follows the active message
		// bundle.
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

		// Finds linked jobs with a text comparison; for id 42 the condition is COMMAND = '42'.
		try{
			Statement stmt = connSQL.createStatement();

			String strSQL = "SELECT JOB_ID, JOB_NAME FROM JETL_T_JOB A " + 
					"INNER JOIN JETL_R_JOB_TYPE B ON A.JOB_TYPE_ID = B.JOB_TYPE_ID AND B.SHDESC = 'OS_COMMAND' " +
					"WHERE COMMAND = '" + intOSCommandId + "'";

			ResultSet rsConexao = stmt.executeQuery(strSQL);

			while(rsConexao.next()) {
				JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("JOB_NAME"), rsConexao.getString("JOB_ID"));
				cmbJobLinked.addItem(tmpItem);
			}

			rsConexao.close();
			rsConexao = null;
			stmt.close();
			stmt = null;
		}catch (Exception ex) {
			// Retry comparing COMMAND as a CLOB
			try{
				Statement stmt = connSQL.createStatement();

				String strSQL = "SELECT JOB_ID, JOB_NAME FROM JETL_T_JOB A " + 
						"INNER JOIN JETL_R_JOB_TYPE B ON A.JOB_TYPE_ID = B.JOB_TYPE_ID AND B.SHDESC = 'OS_COMMAND' " +
						"WHERE dbms_lob.compare(COMMAND, to_clob('" + intOSCommandId + "')) = 0";

				ResultSet rsConexao = stmt.executeQuery(strSQL);

				while(rsConexao.next()) {
					JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("JOB_NAME"), rsConexao.getString("JOB_ID"));
					cmbJobLinked.addItem(tmpItem);
				}

				rsConexao.close();
				rsConexao = null;
				stmt.close();
				stmt = null;
			}catch (Exception ex2) {
				logger.error(JiangUtilsV2.messageFormat("1.32", ex2.toString()));
			}
		}

		// No later step uses connSQL; Save and Delete go through JiangUtils, and the reload
		// workers open their own connections.
		try {
			connSQL.close();
		}catch (SQLException ex) {
			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
		}

		btnPropriedadesJob = new WebButton(JiangUtilsV2.messageFormat("4.37"), new ImageIcon(Toolkit.getDefaultToolkit().getImage( getClass().getClassLoader().getResource( JiangConstants.propertiesIcon))));
		btnPropriedadesJob.setFont(JMainWindow.smallFont);
		btnPropriedadesJob.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {	
				// With no linked job selected the button does nothing; otherwise the job opens in
				// its own tab by id.
				if(cmbJobLinked.getSelectedItem() == null) {
					return;
				}
				JMainWindow.addPanelJob(Integer.parseInt(((JiangComboItem)cmbJobLinked.getSelectedItem()).getValue()),
						false, false, null);
			}
		});

		// New records have no linked jobs, so the job row is hidden here; the block further down
		// does the same for copies.
		if(_intOSCommandId == 0) {
			cmbJobLinked.setVisible(false);
			lblJobLinked.setVisible(false);
			lblJobLinkedComment.setVisible(false);
			btnPropriedadesJob.setVisible(false);
		}

		WebButton btnSalvar = new WebButton(JiangUtilsV2.messageFormat("1.9"), new ImageIcon(Toolkit.getDefaultToolkit().getImage( getClass().getClassLoader().getResource( JiangConstants.applyIcon))));
		btnSalvar.setFont(JMainWindow.smallFont);
		btnSalvar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) { 	

				// Checks run in order: name, then type (blank value "0" is rejected), then source
				// path. The first failure shows its message and stops the save.
				if(txtOSCommandName.getText().equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("31.13"));
					return;
				}else if(cmbOSCommandType.getSelectedItem() == null ||
						((JiangComboItem)cmbOSCommandType.getSelectedItem()).value.equals("0")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("76.7"));
					return;
				}else if(txtSourceObject.getText().equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("31.15"));
					return;
				}

				JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);

				// Both object paths go to checkMultipleTags; a non-empty result is an error
				// message to show, and the save stops.
				ArrayList<String> lstParametersTag = new ArrayList<String>();
				lstParametersTag.add(txtSourceObject.getText());
				lstParametersTag.add(txtDestinyObject.getText());
				String strResultMultipleTags = jutils.checkMultipleTags(lstParametersTag);
				if(!strResultMultipleTags.equals("")) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strResultMultipleTags);
					return;
				}

				try {	
					// Insert path. Clearing the loaded name makes a saved copy act like a new
					// record: the menu gets a new node and the create-job prompt appears.
					if(intOSCommandId == 0) {
						strOSCommandNameTmp = "";

						// Connection ids are read from the combo values, so a hidden or blank
						// destination connection is stored as 0.
						intOSCommandId = jutils.insertOSCommand(txtOSCommandName.getText(), 
								Integer.parseInt(((JiangComboItem)cmbOSCommandType.getSelectedItem()).getValue()),
								Integer.parseInt(((JiangComboItem)cmbSourceConnection.getSelectedItem()).getValue()),
								txtSourceObject.getText(),
								Integer.parseInt(((JiangComboItem)cmbDestinyConnection.getSelectedItem()).getValue()),
								txtDestinyObject.getText());
						// Any positive id returned by the insert counts as success; the returned
						// id also becomes this tab's record id.
						if(intOSCommandId > 0) {
							blnSuccess = true;
						}
					}else {
						// Update path: the boolean result of updateOSCommand becomes the success
						// flag directly.
						blnSuccess = jutils.updateOSCommand(intOSCommandId, txtOSCommandName.getText(),
								Integer.parseInt(((JiangComboItem)cmbOSCommandType.getSelectedItem()).getValue()),
								Integer.parseInt(((JiangComboItem)cmbSourceConnection.getSelectedItem()).getValue()),
								txtSourceObject.getText(),
								Integer.parseInt(((JiangComboItem)cmbDestinyConnection.getSelectedItem()).getValue()),
								txtDestinyObject.getText());
					}
					if(blnSuccess) {
						// The menu node is built from the new name and id under the OS command
						// folder node; updateNode receives the old name so it can find the
						// existing node.
						JiangNode jTreeItem = new JiangNode(new JiangComboItem(txtOSCommandName.getText(), String.valueOf(intOSCommandId)), JiangNodeType.osCommand);
						JiangNode jTreeNodeParent = new JiangNode(JiangUtilsV2.messageFormat("4.71"), JiangNodeType.folderOSCommand);
						JMainWindow.panelMenu.updateNode(strOSCommandNameTmp, jTreeItem, jTreeNodeParent);

						// Only a first save, where the loaded name is empty, offers to create a
						// job of type "OS_COMMAND" named after this command.
						if(strOSCommandNameTmp.equals("")) {
							int response = WebOptionPane.showConfirmDialog(null, 
									JiangUtilsV2.messageFormat("29.39", txtOSCommandName.getText()), "JETL", WebOptionPane.YES_NO_OPTION, WebOptionPane.QUESTION_MESSAGE);
							if (response == WebOptionPane.YES_OPTION) { 
								JMainWindow.addPanelJob(txtOSCommandName.getText(), "OS_COMMAND");
							}
						}
						// A successful save always closes the tab; reopening the command builds a
						// fresh panel from the database.
						contentManager.removeContent(content);
						// The menu is rebuilt only when the preference "auto-update-menu" is "S"
						// and the name differs from the loaded one; a first save always differs,
						// because the loaded name is "" and a saved name cannot be empty.
						if(JMainWindow.mapPreference.get("auto-update-menu").equals("S") && 
								!strOSCommandNameTmp.equals(txtOSCommandName.getText())) {
							JMainWindow.panelMenu.populateMenu();
						}
					}
				}catch(Exception ex) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
			}
		});

		// Without a "SAVE_OS_COMMAND" entry in the permission map, the Save button is hidden.
		if(JMainWindow.mapPermissoes.get("SAVE_OS_COMMAND") == null) {
			btnSalvar.setVisible(false);
		}

		WebButton btnCancelar = new WebButton(JiangUtilsV2.messageFormat("2.17"), new ImageIcon(Toolkit.getDefaultToolkit().getImage( getClass().getClassLoader().getResource( JiangConstants.cancelIcon))));
		btnCancelar.setFont(JMainWindow.smallFont);
		btnCancelar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {					
				// Cancel closes the tab without writing anything.
				contentManager.removeContent(content);
			}
		});
		WebButton btnExcluir = new WebButton(JiangUtilsV2.messageFormat("2.19"), new ImageIcon(Toolkit.getDefaultToolkit().getImage( getClass().getClassLoader().getResource( JiangConstants.deleteIcon))));
		btnExcluir.setFont(JMainWindow.smallFont);
		btnExcluir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {

				// Deletion needs OK in the confirmation dialog; Cancel or closing the dialog does
				// nothing.
				int intConfirm = WebOptionPane.showConfirmDialog(JMainWindow.frmPrincipal, 
						JiangUtilsV2.messageFormat("27.31"),
						"JETL",
						WebOptionPane.OK_CANCEL_OPTION, WebOptionPane.QUESTION_MESSAGE);

				if(intConfirm == WebOptionPane.OK_OPTION) {
					try {
						JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);
						blnSuccess = jutils.deleteOSCommand(intOSCommandId, true);
						if(blnSuccess) {
							// The menu node is matched by the loaded name and the id, and is
							// removed only when the delete reports success.
							JiangNode jTreeItem = new JiangNode(new JiangComboItem(strOSCommandNameTmp, String.valueOf(intOSCommandId)), JiangNodeType.osCommand);
							JMainWindow.panelMenu.removeNode(jTreeItem);
							contentManager.removeContent(content);
						}						
					}catch(Exception ex) {
						JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
					}
				}
			}
		});
		// Without a "DELETE_OS_COMMAND" entry in the permission map, the Delete button is hidden.
		if(JMainWindow.mapPermissoes.get("DELETE_OS_COMMAND") == null) {
			btnExcluir.setVisible(false);
		}

		// Two-column GroupLayout: labels on the left, then an 18-pixel gap, then the fields with
		// their helper buttons. Save, Cancel and Delete sit in the job row horizontally but in
		// their own row at the bottom vertically.
		GroupLayout gl_panelNewOSCommand = new GroupLayout(panelOSCommand);
		gl_panelNewOSCommand.setHorizontalGroup(
				gl_panelNewOSCommand.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelNewOSCommand.createSequentialGroup()
						.addContainerGap()
						.addGroup(gl_panelNewOSCommand.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_panelNewOSCommand.createSequentialGroup()
										.addGroup(gl_panelNewOSCommand.createParallelGroup(Alignment.LEADING)
												.addComponent(lblID)
												.addComponent(lblOSCommandName)
												.addComponent(lblSourceConnection)
												.addComponent(lblDestinyConnection)
												.addComponent(lblSourceObject)
												.addComponent(lblDestinyObject)
												.addComponent(lblOSCommandType)
												.addComponent(lblJobLinked)
												.addComponent(lblCreatedBy)
												.addComponent(lblCreatedDate)
												.addComponent(lblModifiedBy)
												.addComponent(lblModifiedDate))
										.addGap(18)	
										.addGroup(gl_panelNewOSCommand.createParallelGroup(Alignment.LEADING)
												.addComponent(txtOSCommandName, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
												.addGroup(gl_panelNewOSCommand.createParallelGroup(Alignment.TRAILING, false)
														.addGroup(gl_panelNewOSCommand.createSequentialGroup()
																.addComponent(cmbSourceConnection, 0, 250, GroupLayout.PREFERRED_SIZE)
																.addPreferredGap(ComponentPlacement.RELATED)
																.addComponent(btnReloadSourceConnection)
																)
														)
												.addGroup(gl_panelNewOSCommand.createParallelGroup(Alignment.TRAILING, false)
														.addGroup(gl_panelNewOSCommand.createSequentialGroup()
																.addComponent(txtSourceObject, 0, 565, GroupLayout.PREFERRED_SIZE)
																.addPreferredGap(ComponentPlacement.RELATED)
																.addComponent(btnSourceObjectFolderFile)
																)
														)
												.addGroup(gl_panelNewOSCommand.createParallelGroup(Alignment.TRAILING, false)
														.addGroup(gl_panelNewOSCommand.createSequentialGroup()
																.addComponent(cmbDestinyConnection, 0, 250, GroupLayout.PREFERRED_SIZE)
																.addPreferredGap(ComponentPlacement.RELATED)
																.addComponent(btnReloadDestinyConnection)
																)
														)
												.addGroup(gl_panelNewOSCommand.createParallelGroup(Alignment.TRAILING, false)
														.addGroup(gl_panelNewOSCommand.createSequentialGroup()
																.addComponent(txtDestinyObject, 0, 565, GroupLayout.PREFERRED_SIZE)
																.addPreferredGap(ComponentPlacement.RELATED)
																.addComponent(btnDestinyObjectFolderFile)
																)
														)
												.addComponent(txtID, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
												.addComponent(txtCreatedBy, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
												.addComponent(txtCreatedDate, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
												.addComponent(txtModifiedBy, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
												.addComponent(txtModifiedDate, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
												.addComponent(cmbOSCommandType, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 171, GroupLayout.PREFERRED_SIZE)
												.addGroup(gl_panelNewOSCommand.createSequentialGroup()
														.addComponent(cmbJobLinked, 0, 409, GroupLayout.PREFERRED_SIZE)
														.addPreferredGap(ComponentPlacement.RELATED)
														.addComponent(btnPropriedadesJob)
														.addPreferredGap(ComponentPlacement.RELATED)
														.addGroup(gl_panelNewOSCommand.createParallelGroup(Alignment.TRAILING)
																.addComponent(lblJobLinkedComment)
																.addGroup(gl_panelNewOSCommand.createSequentialGroup()
																		.addComponent(btnSalvar)
																		.addPreferredGap(ComponentPlacement.RELATED)
																		.addComponent(btnCancelar)
																		.addPreferredGap(ComponentPlacement.RELATED)
																		.addComponent(btnExcluir)
																		)
																)
														)
												)
										)
								)
						.addContainerGap(37, Short.MAX_VALUE)
						)
				);
		// Gives the job-properties, Save, Delete and Cancel buttons one shared width.
		gl_panelNewOSCommand.linkSize(SwingConstants.HORIZONTAL, new Component[] {btnPropriedadesJob, btnSalvar, btnExcluir, btnCancelar});
		// Vertical order of the rows: id, name, type, source connection, destination connection,
		// source object, destination object, linked job, then the four audit rows and the buttons.
		gl_panelNewOSCommand.setVerticalGroup(
				gl_panelNewOSCommand.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelNewOSCommand.createSequentialGroup()
						.addGap(21)
						.addGroup(gl_panelNewOSCommand.createParallelGroup(Alignment.BASELINE)
								.addComponent(txtID, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblID))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panelNewOSCommand.createParallelGroup(Alignment.BASELINE)
								.addComponent(lblOSCommandName)
								.addComponent(txtOSCommandName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panelNewOSCommand.createParallelGroup(Alignment.CENTER)
								.addComponent(lblOSCommandType)
								.addComponent(cmbOSCommandType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panelNewOSCommand.createParallelGroup(Alignment.CENTER)
								.addComponent(lblSourceConnection)
								.addGroup(gl_panelNewOSCommand.createParallelGroup(Alignment.CENTER)
										.addComponent(cmbSourceConnection, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
								.addComponent(btnReloadSourceConnection)
								)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panelNewOSCommand.createParallelGroup(Alignment.CENTER)
								.addComponent(lblDestinyConnection)
								.addGroup(gl_panelNewOSCommand.createParallelGroup(Alignment.CENTER)
										.addComponent(cmbDestinyConnection, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
								.addComponent(btnReloadDestinyConnection)
								)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panelNewOSCommand.createParallelGroup(Alignment.BASELINE)
								.addComponent(lblSourceObject)
								.addGroup(gl_panelNewOSCommand.createParallelGroup(Alignment.BASELINE)
										.addComponent(txtSourceObject, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addComponent(btnSourceObjectFolderFile)
										)
								)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panelNewOSCommand.createParallelGroup(Alignment.BASELINE)
								.addComponent(lblDestinyObject)
								.addGroup(gl_panelNewOSCommand.createParallelGroup(Alignment.BASELINE)
										.addComponent(txtDestinyObject, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addComponent(btnDestinyObjectFolderFile)
										)
								)
						.addGroup(gl_panelNewOSCommand.createParallelGroup(Alignment.BASELINE)
								.addComponent(lblJobLinked)
								.addGroup(gl_panelNewOSCommand.createParallelGroup(Alignment.BASELINE)
										.addComponent(cmbJobLinked, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
										.addComponent(btnPropriedadesJob)
										.addComponent(lblJobLinkedComment))
								)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panelNewOSCommand.createParallelGroup(Alignment.BASELINE)
								.addComponent(lblCreatedBy)
								.addComponent(txtCreatedBy, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panelNewOSCommand.createParallelGroup(Alignment.BASELINE)
								.addComponent(lblCreatedDate)
								.addComponent(txtCreatedDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panelNewOSCommand.createParallelGroup(Alignment.BASELINE)
								.addComponent(lblModifiedBy)
								.addComponent(txtModifiedBy, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panelNewOSCommand.createParallelGroup(Alignment.BASELINE)
								.addComponent(lblModifiedDate)
								.addComponent(txtModifiedDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGap(18)
						.addGroup(gl_panelNewOSCommand.createParallelGroup(Alignment.BASELINE)
								.addComponent(btnSalvar)
								.addComponent(btnCancelar)
								.addComponent(btnExcluir))
						.addGap(30)
						)
				);
		panelOSCommand.setLayout(gl_panelNewOSCommand);

		// A copy keeps the values loaded from the source record but drops the id. Save then
		// inserts a new record, and the tab gets a timestamp id so it can sit beside the
		// original's tab.
		if(blnCopy) {
			intOSCommandId = 0;
		}
		// Hides the id and the linked-job row for every unsaved record, including copies.
		if(intOSCommandId == 0) {
			lblID.setVisible(false);
			txtID.setVisible(false);
			cmbJobLinked.setVisible(false);
			lblJobLinked.setVisible(false);
			lblJobLinkedComment.setVisible(false);
			btnPropriedadesJob.setVisible(false);
		}

		// Scrolls 16 pixels per wheel step or arrow click instead of Swing's default unit.
		scrollPaneOSCommand.getVerticalScrollBar().setUnitIncrement(16);

		// With tabs already open, the new tab is placed through a MultiSplitConstraint beside the
		// first content at index 0; otherwise it is added plainly. In both cases the title is the
		// saved name, or the "new" text from key "76.2".
		if(contentManager.getContents().length > 0) {
			content = contentManager.addContent(intOSCommandId == 0 ? String.valueOf(System.currentTimeMillis()) : strContentId,
					JiangUtilsV2.messageFormat("76.1", intOSCommandId == 0 ? JiangUtilsV2.messageFormat("76.2") : txtOSCommandName.getText()), 
					new ImageIcon(Toolkit.getDefaultToolkit().getImage( getClass().getClassLoader().getResource( JiangConstants.osCommandIcon))), 
					scrollPaneOSCommand, null, new MultiSplitConstraint(contentManager.getContent(0), 0));
		}else {
			content = contentManager.addContent(intOSCommandId == 0 ? String.valueOf(System.currentTimeMillis()) : strContentId,
					JiangUtilsV2.messageFormat("76.1", intOSCommandId == 0 ? JiangUtilsV2.messageFormat("76.2") : txtOSCommandName.getText()), 
							new ImageIcon(Toolkit.getDefaultToolkit().getImage( getClass().getClassLoader().getResource( JiangConstants.osCommandIcon))), 
							scrollPaneOSCommand);
		}

		// Fills both connection lists for the initial type; the type listener may queue more
		// reloads, and the synchronized blocks inside each reload keep their clear-and-fill steps
		// from overlapping.
		reloadSourceConnection();
		reloadDestinyConnection();

		JiangUtils.setupContentManagerUI(toolWindowManager, content);

		// Brings the new tab to the front.
		content.setSelected(true);
	}

	public WebPanel getPanel() {
		return panelOSCommand;
	}

	public WebScrollPane getScrollPane() {
		return scrollPaneOSCommand;
	}

	/**
	 * Refills the source connection combo on a background worker, showing only connection types
	 * allowed for the selected OS command type, and rebuilds mapSourceConnectionType. The
	 * connection that matches intSourceConnectionIdTmp is reselected.
	 */
	public void reloadSourceConnection() {
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {

			@Override
			public Void doInBackground() {
				Connection connSQLSource = null;
				try{
					Class.forName(JMainWindow.mapConnection.get("driver-class"));
					connSQLSource = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"), JMainWindow.mapConnection.get("usuario"), JMainWindow.mapConnection.get("senha"));
					connSQLSource.setAutoCommit(false);
				}catch(Exception ex) {
					logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}

				// Locks on the combo so two reloads started close together (from the constructor
				// and from the type listener) cannot interleave their clear and fill steps.
				synchronized(cmbSourceConnection) {
				DefaultComboBoxModel<JiangComboItem> modelSourceConnection = (DefaultComboBoxModel<JiangComboItem>) cmbSourceConnection.getModel();
				modelSourceConnection.removeAllElements();
				modelSourceConnection.addElement(new JiangComboItem("", "0"));
				// A new map replaces the old one instead of clearing it, so the folder chooser
				// sees either the old or the new map, never one being emptied.
				mapSourceConnectionType = new HashMap<String, String>();

				String strConnectionTypeAllowed = "";
				if(((JiangComboItem)cmbOSCommandType.getSelectedItem()).getKey().equals("REMOVE_FILE")) {
					strConnectionTypeAllowed = "/*'FTP','SFTP/SSH','NETWORK_SHARE','SSH WINDOWS','HDFS','AZURE_STORAGE_BLOB',*/'AWS-S3'/*,'GOOGLE STORAGE'*/, 'SHAREPOINT 365'";
				}else if(((JiangComboItem)cmbOSCommandType.getSelectedItem()).getKey().equals("COPY_FILE")) {
					strConnectionTypeAllowed = "/*'FTP','SFTP/SSH','NETWORK_SHARE','SSH WINDOWS','HDFS','AZURE_STORAGE_BLOB',*/'AWS-S3'/*,'GOOGLE STORAGE'*/";
				}else if(((JiangComboItem)cmbOSCommandType.getSelectedItem()).getKey().equals("MOVE_FILE")) {
					strConnectionTypeAllowed = "/*'FTP','SFTP/SSH','NETWORK_SHARE','SSH WINDOWS','HDFS','AZURE_STORAGE_BLOB',*/'AWS-S3'/*,'GOOGLE STORAGE'*/";
				}else if(((JiangComboItem)cmbOSCommandType.getSelectedItem()).getKey().equals("RENAME_FILE")) {
					strConnectionTypeAllowed = "/*'FTP','SFTP/SSH','NETWORK_SHARE','SSH WINDOWS','HDFS','AZURE_STORAGE_BLOB',*/'AWS-S3'/*,'GOOGLE STORAGE'*/";
				}else if(((JiangComboItem)cmbOSCommandType.getSelectedItem()).getKey().equals("RENAME_FOLDER")) {
					strConnectionTypeAllowed = "''";
				}else if(((JiangComboItem)cmbOSCommandType.getSelectedItem()).getKey().equals("LIST_FOLDER")) {
					strConnectionTypeAllowed = "/*'FTP','SFTP/SSH','NETWORK_SHARE','SSH WINDOWS','HDFS','AZURE_STORAGE_BLOB',*/'AWS-S3'/*,'GOOGLE STORAGE'*/";
				}else {
					strConnectionTypeAllowed = "''";
				}
				try{
					Statement stmt = connSQLSource.createStatement();

					// Each row gives the id, the name and the type SHDESC; rows are ordered by
					// name after the blank entry.
					String strSQL = "SELECT CONNECTION_ID, CONNECTION_NAME, B.SHDESC CONNECTION_TYPE FROM JETL_T_CONNECTION A " + 
							"INNER JOIN JETL_R_CONNECTION_TYPE B ON A.CONNECTION_TYPE_ID = B.CONNECTION_TYPE_ID " + 
							"WHERE B.SHDESC IN (" + strConnectionTypeAllowed + ") ORDER BY CONNECTION_NAME";

					ResultSet rsConexao = stmt.executeQuery(strSQL);

					while(rsConexao.next()) {
						JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("CONNECTION_NAME"), rsConexao.getString("CONNECTION_ID"));
						mapSourceConnectionType.put(rsConexao.getString("CONNECTION_NAME"), rsConexao.getString("CONNECTION_TYPE"));
						modelSourceConnection.addElement(tmpItem);

						// Reselects the record's stored connection; when no row matches, the blank
						// first entry stays selected.
						if(intSourceConnectionIdTmp == rsConexao.getInt("CONNECTION_ID")) {
							modelSourceConnection.setSelectedItem(tmpItem);
						}
					}

					rsConexao.close();
					rsConexao = null;
					stmt.close();
					stmt = null;
				}catch (Exception ex) {
					logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
				// Sets the same model object that was edited above back on the combo.
				cmbSourceConnection.setModel(modelSourceConnection);
				}

				try{
					connSQLSource.close();
					connSQLSource = null;
				}catch(Exception ex) {
					logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}

				return null;
			}

			// Runs on the event thread after the background step and hides the indicator shown
			// when the worker started.
			@Override
			public void done() {
				JMainWindow.jLoading.setVisible(false);
			}
		};

		// When called on the event thread, done cannot run until this method returns, so the
		// indicator is shown before done hides it.
		worker.execute();
		JMainWindow.jLoading.setVisible(true);
	}

	/**
	 * Refills the destination connection combo on a background worker, with the same locking,
	 * blank first entry and reselection as the source reload. Its list does not depend on the
	 * selected OS command type.
	 */
	public void reloadDestinyConnection() {
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {

			@Override
			public Void doInBackground() {
				Connection connSQLDestiny = null;
				try{
					Class.forName(JMainWindow.mapConnection.get("driver-class"));
					connSQLDestiny = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"), JMainWindow.mapConnection.get("usuario"), JMainWindow.mapConnection.get("senha"));
					connSQLDestiny.setAutoCommit(false);
				}catch(Exception ex) {
					logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}

				synchronized(cmbDestinyConnection) {
				DefaultComboBoxModel<JiangComboItem> modelDestinyConnection = (DefaultComboBoxModel<JiangComboItem>) cmbDestinyConnection.getModel();
				modelDestinyConnection.removeAllElements();
				modelDestinyConnection.addElement(new JiangComboItem("", "0"));
				mapDestinyConnectionType = new HashMap<String, String>();
				try{
					Statement stmt = connSQLDestiny.createStatement();

					// Destination connections are every type not in this fixed exclusion list;
					// unlike the source list, the selected OS command type plays no part.
					String strSQL = "SELECT CONNECTION_ID, CONNECTION_NAME, B.SHDESC CONNECTION_TYPE FROM JETL_T_CONNECTION A " + 
							"INNER JOIN JETL_R_CONNECTION_TYPE B ON A.CONNECTION_TYPE_ID = B.CONNECTION_TYPE_ID " + 
							"WHERE B.SHDESC NOT IN ('FTP','SFTP/SSH','NETWORK_SHARE','DOWNLOAD','TABLEAU','TABLEAU-TABCMD','TABLEAU-REST-API','GOOGLE ANALYTICS','TWITTER','SHAREPOINT','SHAREPOINT 365','SSH WINDOWS'," +
							"'JETL AGENT','HADOOP/HIVE', 'HDFS','WHATSAPP','MONGODB','OUTLOOK 365','GMAIL','BROWSER CHROME'," +
							"'BROWSER EDGE CHROMIUM','MS-GRAPH','AZURE_STORAGE_BLOB','AWS-S3','GOOGLE STORAGE','JETL SERVER','REST-API','GIT')" + 
							" ORDER BY CONNECTION_NAME";

					ResultSet rsConexao = stmt.executeQuery(strSQL);

					while(rsConexao.next()) {
						JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("CONNECTION_NAME"), rsConexao.getString("CONNECTION_ID"));
						mapDestinyConnectionType.put(rsConexao.getString("CONNECTION_NAME"), rsConexao.getString("CONNECTION_TYPE"));
						modelDestinyConnection.addElement(tmpItem);

						// Reselects the record's stored destination connection; a new record's id
						// of 0 leaves the blank entry selected.
						if(intDestinyConnectionIdTmp == rsConexao.getInt("CONNECTION_ID")) {
							modelDestinyConnection.setSelectedItem(tmpItem);
						}
					}

					rsConexao.close();
					rsConexao = null;
					stmt.close();
					stmt = null;
				}catch (Exception ex) {
					logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
				cmbDestinyConnection.setModel(modelDestinyConnection);
				}

				try{
					connSQLDestiny.close();
					connSQLDestiny = null;
				}catch(Exception ex) {
					logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}

				return null;
			}

			@Override
			public void done() {
				// Hides the loading indicator once the destination list has been refilled.
				JMainWindow.jLoading.setVisible(false);
			}
		};

		worker.execute();
		JMainWindow.jLoading.setVisible(true);
	}
}
