/*
 * Shows a modal dialog for browsing the folders of the local machine or of a configured
 * connection, and for picking a file or folder path. At construction it reads the connection list
 * from the configuration database into a combo box, then has montaTblFiles fill a four-column
 * table (icon, name, size, modified date) from the server-side utility or the client's remote
 * service. Double clicks and the Go and Save buttons do their work in SwingWorker done callbacks
 * on the event thread while a loading indicator is shown. Once the dialog closes, the caller reads
 * the chosen path, connection and save flag through the getters. Each table cell holds a
 * JiangComboItem whose value is "D" for folder rows and "A" for file rows, and the sorter's
 * comparators order rows by that flag.
 */
package com.alnora.etl.client.desktop.common;

import com.alee.laf.button.WebButton;
import com.alee.laf.combobox.WebComboBox;
import com.alee.laf.label.WebLabel;
import com.alee.laf.panel.WebPanel;
import com.alee.laf.rootpane.WebDialog;
import com.alee.laf.rootpane.WebFrame;
import com.alee.laf.scroll.WebScrollPane;
import com.alee.laf.table.WebTable;
import com.alee.laf.text.WebTextField;
import com.alnora.etl.common.JiangConstants;
import com.alnora.etl.common.JiangUtilsV2;
import com.alnora.etl.common.Logger;
import com.alnora.etl.server.common.JiangETLMultiServer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

/**
 * Every constructor calls showDialog, which builds the dialog and makes it modal but never calls
 * setVisible, so the caller has to show it.
 */
public class JCustomFileChoose extends WebDialog{

	private static final long serialVersionUID = -8960350196724016031L;
	/**
	 * Holds every control and is laid out by the GroupLayout built at the end of showDialog.
	 */
	private final WebPanel contentPanel = new WebPanel();
	private WebTable tblFiles;
	/**
	 * Created on the first montaTblFiles call with vctFileList as its data vector. Later listings
	 * refill that vector and fire a data change instead of replacing the model.
	 */
	private DefaultTableModel modelTblJobs;
	WebLabel lblConnection;
	public WebTextField txtCurrentFolder;
	public WebComboBox cmbConnection;
	private WebButton btnSalvar;
	private WebButton btnCancelar;
	private WebButton btnGo;
	/**
	 * Stays null until Save or a double click on a file sets it. Its key is the full path and its
	 * value is the row's "A" or "D" flag.
	 */
	private JiangComboItem selectedFile;
	private JiangComboItem selectedConnection;
	Logger logger = new Logger();
	/**
	 * Rows of the table model. DefaultTableModel keeps this very vector, so montaTblFiles clears
	 * and refills it in place.
	 */
	Vector<Object> vctFileList;
	/**
	 * Built from the pattern under message key 7.8. It formats dates into column 3 and also parses
	 * them back in the date comparator, so both sides must use this same instance.
	 */
	SimpleDateFormat sdf;
	String strHomeFolder;
	/**
	 * The combo entry with this id is preselected. An id that is not in the query result leaves
	 * the blank entry selected, because that entry is the first one added.
	 */
	int intDefaultConnectionId;
	/**
	 * Maps connection id to the connection type's short description. setSelectedValues reads it to
	 * choose the path separator.
	 */
	HashMap<Integer,String> mapConnectionType;
	/**
	 * Only the values are used, as the allowed type descriptions in the SQL filter. Null means no
	 * filter.
	 */
	HashMap<String, String> mapConnectionTypeEnabled;
	/**
	 * True selects the server's connection map and JiangUtils. False selects the main window's map
	 * and its remote client. The choice applies both to the connection query and to every listing.
	 */
	private boolean blnServerSettings = false;
	/**
	 * False locks the connection combo and the Go button, so the user can only browse the default
	 * connection.
	 */
	private boolean blnChangeConnection = true;
	/**
	 * Created in showDialog and replaceable through setJLoading. The workers read the field when
	 * they run, so a replacement applies to later actions.
	 */
	JLoading jLoading;
	/**
	 * Set from the button that triggered the last setSelectedValues call. It is true only for
	 * Save.
	 */
	private boolean blnSave = false;

	/**
	 * Uses the client-side settings and leaves the connection changeable.
	 */
	public JCustomFileChoose(String _strHomeFolder, int _intDefaultConnectionID, HashMap<String, String> _mapConnectionTypeEnabled) {
		this.strHomeFolder = _strHomeFolder;
		this.intDefaultConnectionId = _intDefaultConnectionID;
		this.mapConnectionTypeEnabled = _mapConnectionTypeEnabled;
		showDialog();
	}

	/**
	 * The connection stays changeable.
	 */
	public JCustomFileChoose(String _strHomeFolder, int _intDefaultConnectionID, HashMap<String, String> _mapConnectionTypeEnabled, boolean _blnServerSettings) {
		this.strHomeFolder = _strHomeFolder;
		this.intDefaultConnectionId = _intDefaultConnectionID;
		this.mapConnectionTypeEnabled = _mapConnectionTypeEnabled;
		this.blnServerSettings = _blnServerSettings;
		showDialog();		
	}

	public JCustomFileChoose(String _strHomeFolder, int _intDefaultConnectionID, HashMap<String, String> _mapConnectionTypeEnabled, boolean _blnServerSettings, boolean _blnChangeConnection) {
		this.strHomeFolder = _strHomeFolder;
		this.intDefaultConnectionId = _intDefaultConnectionID;
		this.mapConnectionTypeEnabled = _mapConnectionTypeEnabled;
		this.blnServerSettings = _blnServerSettings;
		this.blnChangeConnection = _blnChangeConnection;
		showDialog();		
	}
	
	/**
	 * Order matters here: the combo has to be filled before the first montaTblFiles call, because
	 * that call reads the selected item. If the database query fails, only the blank entry (value
	 * "0") remains, so the first listing uses connection 0.
	 */
	public void showDialog() {

		setModal(true);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setResizable(false);
		setTitle(JiangUtilsV2.messageFormat("7.1"));
		setSize(800, 420);

		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));

		setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.jetlIcon)));

		getContentPane().add(contentPanel, BorderLayout.CENTER);

		jLoading = new JLoading();

		sdf = new SimpleDateFormat(JiangUtilsV2.messageFormat("7.8"));

		WebLabel lblCurrentFolder = new WebLabel(JiangUtilsV2.messageFormat("7.2"));
		lblCurrentFolder.setFont(JMainWindow.smallFont);

		lblConnection = new WebLabel(JiangUtilsV2.messageFormat("7.3"));

		txtCurrentFolder = new WebTextField();
		txtCurrentFolder.setFont(JMainWindow.smallFont);
		txtCurrentFolder.setColumns(10);
		// Pressing Enter lists the typed folder on the connection currently selected.
		txtCurrentFolder.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent ke) {
				int code = ke.getKeyCode();
				if (code == KeyEvent.VK_ENTER) {
					montaTblFiles(txtCurrentFolder.getText(), Integer.valueOf(((JiangComboItem) cmbConnection.getSelectedItem()).getValue()));
				} 
			}
		});

		cmbConnection = new WebComboBox();
		cmbConnection.setFont(JMainWindow.smallFont);
		// Blank entry whose id is 0. setSelectedValues treats id 0 as local, and a combo with only
		// this entry disables the connection controls further down.
		cmbConnection.addItem(new JiangComboItem("", "0"));
		
		mapConnectionType = new HashMap<Integer,String>();
				
		// A new JDBC connection is opened for this single query. On any exception the error is
		// logged and the combo keeps whatever items were added before it.
		try {
			Connection connSQLDynamic = null;
			if (blnServerSettings) {
				Class.forName(JiangETLMultiServer.mapConnection.get("driver-class"));
				connSQLDynamic = DriverManager.getConnection(JiangETLMultiServer.mapConnection.get("string-conexao"),
						JiangETLMultiServer.mapConnection.get("usuario"), JiangETLMultiServer.mapConnection.get("senha"));
			} else {
				Class.forName(JMainWindow.mapConnection.get("driver-class"));
				connSQLDynamic = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"),
						JMainWindow.mapConnection.get("usuario"), JMainWindow.mapConnection.get("senha"));
			}
			connSQLDynamic.setAutoCommit(false);
			Statement stmt = connSQLDynamic.createStatement();
			String strSQL = "SELECT A.CONNECTION_ID, A.CONNECTION_NAME, B.SHDESC CONNECTION_TYPE FROM JETL_T_CONNECTION A INNER JOIN JETL_R_CONNECTION_TYPE B ON A.CONNECTION_TYPE_ID = B.CONNECTION_TYPE_ID WHERE ";
			// Example: enabled values {"FTP","SFTP/SSH"} give "... WHERE B.SHDESC IN
			// ('FTP','SFTP/SSH') ORDER BY CONNECTION_NAME". The IN list follows HashMap order, and
			// single quotes in a value are doubled. An empty map gives IN ('').
			strSQL += (mapConnectionTypeEnabled != null) ? "B.SHDESC IN (" : "1=1";
			
			if (mapConnectionTypeEnabled != null){
				String strConnectionEnabled = "";
				for (String strItem : mapConnectionTypeEnabled.keySet()){
					strConnectionEnabled += strConnectionEnabled.equals("") ? "" : ",";
					strConnectionEnabled += "'"+String.valueOf(mapConnectionTypeEnabled.get(strItem)).replace("'", "''")+"'";
				}
				if (!strConnectionEnabled.equals("")){
					strSQL += strConnectionEnabled;
				} else {
					strSQL += "''";
				}	
				strSQL += ")";
			}
			strSQL += " ORDER BY CONNECTION_NAME";
			ResultSet rsConexao = stmt.executeQuery(strSQL);
			while (rsConexao.next()) {
				JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("CONNECTION_NAME"), rsConexao.getString("CONNECTION_ID"));
				cmbConnection.addItem(tmpItem);
				// Filled alongside the combo so that each listed id has its type description
				// available later.
				mapConnectionType.put(rsConexao.getInt("CONNECTION_ID"), rsConexao.getString("CONNECTION_TYPE"));
				if (intDefaultConnectionId == rsConexao.getInt("CONNECTION_ID")) {
					cmbConnection.setSelectedItem(tmpItem);
				}
			}
			rsConexao.close();
			rsConexao = null;
			stmt.close();
			stmt = null;
			connSQLDynamic.close();
			connSQLDynamic = null;
		} catch (Exception ex) {
			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
		}

		// Cells are read-only, so a double click reaches the mouse listener instead of opening an
		// editor.
		tblFiles = new WebTable() {
			private static final long serialVersionUID = -5964994707273429064L;

			@Override
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		tblFiles.setFont(JMainWindow.smallFont);
		vctFileList = new Vector<Object>();

		WebScrollPane scrollPaneTblJobs = new WebScrollPane(tblFiles);
		scrollPaneTblJobs.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollPaneTblJobs.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

		tblFiles.setBorder(new LineBorder(new Color(0, 0, 0)));
		tblFiles.setRowHeight(20);
		montaTblFiles(strHomeFolder, Integer.valueOf(((JiangComboItem) cmbConnection.getSelectedItem()).getValue()));

		tblFiles.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// A double click runs setSelectedValues with save off: on a file it picks the
				// file, on a folder it navigates.
				if (e.getClickCount() == 2) {
					setSelectedValues(false);
				}
			}
		});

		btnGo = new WebButton(JiangUtilsV2.messageFormat("7.4"));
		btnGo.setFont(JMainWindow.smallFont);

		btnGo.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// doInBackground does nothing, so the listing actually runs on the event thread in
				// done. An empty path is passed, and the folder shown is whatever CURRENT_FOLDER
				// the lookup returns for the newly selected connection.
				SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {

					public String strMessage = "";

					@Override
					public Void doInBackground() {
						return null;
					}

					@Override
					public void done() {
						try {
							montaTblFiles("", Integer.valueOf(((JiangComboItem) cmbConnection.getSelectedItem()).getValue()));
						} catch (Exception ex) {
							strMessage = JiangUtilsV2.messageFormat("1.32", ex.toString());
							logger.error(strMessage);
						}						
						jLoading.setVisible(false);
						if (!strMessage.equals("")) {
							JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
						}
					}
				};
				// The worker is started before the loading indicator is shown. done hides the
				// indicator again after the listing.
				worker.execute();
				try {
					jLoading.setVisible(true);
				} catch (NullPointerException ex) {
					logger.warn(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
			}
		});
		
		// Applies the constructor's lock on changing the connection.
		if(!blnChangeConnection) {
			cmbConnection.setEnabled(false);
			btnGo.setEnabled(false);
		}
				
		btnSalvar = new WebButton(JiangUtilsV2.messageFormat("1.9"), new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(getClass().getClassLoader().getResource(JiangConstants.applyIcon))));
		btnSalvar.setFont(JMainWindow.smallFont);

		// dispose runs when the save worker ends, not straight after it is started.
		btnSalvar.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				setSelectedValues(true);
			}
		});

		btnCancelar = new WebButton(JiangUtilsV2.messageFormat("2.17"), new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(getClass().getClassLoader().getResource(JiangConstants.cancelIcon))));
		btnCancelar.setFont(JMainWindow.smallFont);

		btnCancelar.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});

		// A count of one or less means the query returned no connection, leaving only the blank
		// local entry.
		if (cmbConnection.getItemCount()<= 1){
			lblConnection.setEnabled(false);
			cmbConnection.setEnabled(false);
			btnGo.setEnabled(false);
		}
		
		GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
		gl_contentPanel.setHorizontalGroup(
			gl_contentPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPanel.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_contentPanel.createSequentialGroup()
							.addGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING)
								.addComponent(lblCurrentFolder))
							.addGroup(gl_contentPanel.createParallelGroup(Alignment.TRAILING, false)
								.addComponent(txtCurrentFolder, Alignment.LEADING, 0, 652, GroupLayout.PREFERRED_SIZE)))
						.addGap(35)
						.addGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING)
							.addComponent(scrollPaneTblJobs, Alignment.LEADING, 0, 760, GroupLayout.PREFERRED_SIZE)
							.addGroup(gl_contentPanel.createSequentialGroup()
								.addComponent(lblConnection)
								.addGroup(gl_contentPanel.createParallelGroup(Alignment.TRAILING, false)
									.addComponent(cmbConnection, Alignment.LEADING, 0, 300, GroupLayout.PREFERRED_SIZE))
								.addGap(5)
								.addGroup(gl_contentPanel.createParallelGroup(Alignment.TRAILING, false)
									.addComponent(btnGo))
								.addGap(200)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(btnSalvar)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(btnCancelar))))
					.addContainerGap(37, Short.MAX_VALUE))
		);
		// Gives Save and Cancel the same width.
		gl_contentPanel.linkSize(SwingConstants.HORIZONTAL, new Component[] {btnSalvar, btnCancelar});
		gl_contentPanel.setVerticalGroup(
			gl_contentPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPanel.createSequentialGroup()
					.addGroup(gl_contentPanel.createParallelGroup(Alignment.BASELINE)
						.addComponent(txtCurrentFolder, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblCurrentFolder))
					.addGap(8)
					.addGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING)
						.addComponent(scrollPaneTblJobs, GroupLayout.PREFERRED_SIZE, 290, GroupLayout.PREFERRED_SIZE))
					.addGap(10)
					.addGroup(gl_contentPanel.createParallelGroup()
						.addGroup(gl_contentPanel.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblConnection)
							.addComponent(cmbConnection, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
							.addComponent(btnGo)
							.addComponent(btnCancelar)
							.addComponent(btnSalvar))
						.addGap(10)))
		);
		contentPanel.setLayout(gl_contentPanel);
	}

	/**
	 * Handles each selected row (SINGLE_INTERVAL_SELECTION allows a contiguous range) for both
	 * double click (_blnSave false) and Save (true). View rows go through convertRowIndexToModel
	 * because the table is sorted. Separator: for id 0, or for a type other than FTP, SFTP/SSH or
	 * NETWORK_SHARE, it is "/" if the folder text has one, else "\\". For those three types it is
	 * "\\" if present, else "/". Example: "C:\data" on id 0 gives "\\", and "/home/a" on FTP gives
	 * "/".
	 */
	private void setSelectedValues(final boolean _blnSave) {
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
			public String strMessage = "";
			@Override
			public Void doInBackground() {
				return null;
			}

			@Override
			public void done() {
				try {
					// Set before the loop so that getSave reflects the button even when no row is
					// selected.
					blnSave = _blnSave;
					for (int selectedRow : tblFiles.getSelectedRows()) {
						// A new item is built so that prefixing the folder to its key leaves the
						// table cell unchanged.
						JiangComboItem selectedItem = new JiangComboItem(tblFiles.getModel().getValueAt(tblFiles.convertRowIndexToModel(selectedRow), 1).toString(),
								((JiangComboItem) tblFiles.getModel().getValueAt(tblFiles.convertRowIndexToModel(selectedRow), 1)).value);								
						int selectedConnectionTmp = Integer.valueOf(((JiangComboItem) cmbConnection.getSelectedItem()).getValue());
						String strPath = "";
						String fileSeparator = "";
						if (selectedConnectionTmp == 0){
							fileSeparator = txtCurrentFolder.getText().indexOf("/") > -1 ? "/" : "\\";
						} else if((selectedConnectionTmp != 0) && (mapConnectionType.get(selectedConnectionTmp) != null) && (mapConnectionType.get(selectedConnectionTmp).equals("FTP") || mapConnectionType.get(selectedConnectionTmp).equals("SFTP/SSH") || mapConnectionType.get(selectedConnectionTmp).equals("NETWORK_SHARE"))){
							fileSeparator = txtCurrentFolder.getText().indexOf("\\") > -1 ? "\\" : "/";
						} else {
							fileSeparator = txtCurrentFolder.getText().indexOf("/") > -1 ? "/" : "\\";
						}
						// Save accepts a folder row as well as a file row. Example: folder
						// "/home/a" and row "b.txt" become "/home/a/b.txt", and "/home/a/" gives
						// the same result.
						if (blnSave){
							if(!txtCurrentFolder.getText().endsWith(fileSeparator)){
								selectedItem.key = txtCurrentFolder.getText()+fileSeparator+selectedItem.key;
							} else {
								selectedItem.key = txtCurrentFolder.getText()+selectedItem.key;
							}
							selectedFile = selectedItem;
							selectedConnection = (JiangComboItem)cmbConnection.getSelectedItem();
							dispose();
						} else {
							// Without save, only a file row ("A") ends the dialog. Folder rows
							// navigate.
							if (selectedItem.value.equals("A")) {		
								if(!txtCurrentFolder.getText().endsWith(fileSeparator)){
									selectedItem.key = txtCurrentFolder.getText()+fileSeparator+selectedItem.key;
								} else {
									selectedItem.key = txtCurrentFolder.getText()+selectedItem.key;
								}
								selectedFile = selectedItem;
								selectedConnection = (JiangComboItem)cmbConnection.getSelectedItem();
								dispose();
							} else {
								// Example: "/home/a/b/" drops its trailing "/" to become
								// "/home/a/b". Cutting at the last "/" (index 7) gives "/home/a",
								// and the separator is added back to give "/home/a/". "/" itself
								// yields "/", and a path with no separator keeps its text and
								// gains one.
								if(selectedItem.key.equals("..")){
									strPath = txtCurrentFolder.getText();
									if (strPath.endsWith(fileSeparator)) {
										strPath = strPath.substring(0, strPath.length() - 1);
									}
									strPath = strPath.substring(0, (strPath.lastIndexOf(fileSeparator) == -1) ? strPath.length() : strPath.lastIndexOf(fileSeparator))+fileSeparator;
									montaTblFiles(strPath, selectedConnectionTmp);
								} else if(selectedItem.key.equals(".")){
									if (selectedConnectionTmp == 0){
										strPath = "";
									} 
									montaTblFiles(strPath, selectedConnectionTmp);		
								} else {
									// Example: "/home/a" plus folder "b" becomes "/home/a/b/". The
									// text first gains its trailing separator, then the name is
									// added with one more separator.
									if (!txtCurrentFolder.getText().endsWith(fileSeparator)) {
										txtCurrentFolder.setText(txtCurrentFolder.getText()+(!txtCurrentFolder.getText().endsWith("/") && !txtCurrentFolder.getText().endsWith("\\") ? fileSeparator : ""));
									}
									strPath = txtCurrentFolder.getText()+selectedItem.key+(!txtCurrentFolder.getText().endsWith("/") && !txtCurrentFolder.getText().endsWith("\\") ? fileSeparator : "");
									montaTblFiles(strPath, selectedConnectionTmp);									
								}
							}
						}
					}
				} catch (Exception ex) {
					strMessage = JiangUtilsV2.messageFormat("1.32", ex.toString());
					logger.error(strMessage);
				}
				// Runs even after an error, so the indicator is always hidden and any message is
				// shown.
				jLoading.setVisible(false);
				if (!strMessage.equals("")){
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
				}
				// Save closes the dialog even with no row selected. In that case selectedFile
				// keeps its earlier value.
				if (_blnSave) {
					dispose();
				}
			}
		};
		worker.execute();
		try {
			jLoading.setVisible(true);
		} catch (NullPointerException ex) {
			logger.warn(JiangUtilsV2.messageFormat("1.32", ex.toString()));
		}
	}

	/**
	 * Builds four parallel lists whose index i forms table row i. The first two rows are always
	 * "." and ".." flagged "D". The lookup returns "FILES" (each entry with DIRECTORY, FILENAME,
	 * SIZE, MODIFIED_DATE) and "CURRENT_FOLDER", and the returned folder replaces the requested
	 * path. Any failure is shown in a dialog, and the previous rows and folder text stay as they
	 * were.
	 */
	private void montaTblFiles(String strPath, int intConnectionID) {
		try {
			tblFiles.clearSelection();
			ArrayList<ImageIcon> arrTblIcon = new ArrayList<ImageIcon>();
			ArrayList<JiangComboItem> arrTblFilename = new ArrayList<JiangComboItem>();
			ArrayList<JiangComboItem> arrTblFileSize = new ArrayList<JiangComboItem>();
			ArrayList<JiangComboItem> arrTblModifiedDate = new ArrayList<JiangComboItem>();
			
			arrTblIcon.add(new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.folderOpenIcon))));
			arrTblFileSize.add(new JiangComboItem("","D"));
			arrTblFilename.add(new JiangComboItem(".","D"));
			arrTblModifiedDate.add(new JiangComboItem("","D"));
			
			arrTblIcon.add(new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.folderOpenIcon))));
			arrTblFileSize.add(new JiangComboItem("","D"));
			arrTblFilename.add(new JiangComboItem("..","D"));
			arrTblModifiedDate.add(new JiangComboItem("","D"));

			HashMap<String,Object> mapFileConnectionDetail = null;
			
			if (blnServerSettings){
				JiangUtils jUtils = new JiangUtils(JiangETLMultiServer.mapConnection, JiangETLMultiServer.strUserName, true, JiangETLMultiServer.strHomeDir);
				mapFileConnectionDetail = (HashMap<String,Object>)jUtils.getFilesFromConnection(strPath, intConnectionID, JiangETLMultiServer.mapConnection);
			} else {
				mapFileConnectionDetail = (HashMap<String,Object>)JMainWindow.multiClient.getFileListFromConnection(JMainWindow.strUserName, strPath, intConnectionID);	
			}
			
			HashMap<String,HashMap<String,Object>> files = (HashMap<String,HashMap<String,Object>>)mapFileConnectionDetail.get("FILES");
			
			strPath = (String)mapFileConnectionDetail.get("CURRENT_FOLDER");
			// The separator is "\\" if the folder contains one, else "/". Example: "home/a"
			// becomes "home/a/" and then "/home/a/". "C:\data" becomes "C:\data\". An empty path
			// becomes "/". A doubled trailing separator is cut to one.
			String fileSeparator = strPath.indexOf("\\")>-1 ? "\\" : "/";
			
			if (!strPath.endsWith(fileSeparator)){
				strPath = strPath+fileSeparator;
			}
			
			if (!strPath.startsWith(fileSeparator) && fileSeparator.equals("/")){
				strPath = fileSeparator+strPath;
			}
			
			if (strPath.endsWith(fileSeparator+fileSeparator)) {
				strPath = strPath.substring(0, strPath.length() - 1);
			}
									
			// Entries come in HashMap order. The row sorter fixes the visible order.
			for (String tmpFile : files.keySet()) {
				HashMap<String,Object> lsEntryTmp = files.get(tmpFile);
				if ((Boolean)lsEntryTmp.get("DIRECTORY")) {
					arrTblIcon.add(new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.folderOpenIcon))));
					arrTblFileSize.add(new JiangComboItem("","D"));
					String strFolderName = (String)lsEntryTmp.get("FILENAME");
					// A trailing separator on a folder name is dropped, so it matches the key that
					// setSelectedValues appends to the path.
					if(strFolderName.endsWith("/") || strFolderName.endsWith("\\")){
						strFolderName = strFolderName.substring(0, strFolderName.length() - 1);
					}					
					arrTblFilename.add(new JiangComboItem(strFolderName,"D"));
					// The date cell stays blank when the value is missing, empty or zero. The
					// leading space pads the cell, and the date comparator trims it before
					// parsing.
					arrTblModifiedDate.add(new JiangComboItem(" "+(lsEntryTmp.get("MODIFIED_DATE") != null && !lsEntryTmp.get("MODIFIED_DATE").equals("") && Long.parseLong(lsEntryTmp.get("MODIFIED_DATE").toString())!=0 ? sdf.format(lsEntryTmp.get("MODIFIED_DATE")) : ""),"D"));
				} else {
					arrTblIcon.add(new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.fileIcon))));
					// The trailing space pads the cell. split(" ") drops trailing empty strings,
					// so "1,5 KB " still splits into a number and a unit for the size comparator.
					arrTblFileSize.add(new JiangComboItem(JiangUtils.humanReadableByteCount(((Long)lsEntryTmp.get("SIZE")).longValue(), false)+" ", "A"));
					arrTblFilename.add(new JiangComboItem((String)lsEntryTmp.get("FILENAME"), "A"));
					arrTblModifiedDate.add(new JiangComboItem(" "+sdf.format(lsEntryTmp.get("MODIFIED_DATE")), "A"));
				}
			}
			
			vctFileList.clear();
			for (int contadorItem = 0; contadorItem < arrTblFilename.size(); contadorItem++) {
				Vector<Object> row = new Vector<Object>();
				row.addElement(arrTblIcon.get(contadorItem));
				row.addElement(arrTblFilename.get(contadorItem));
				row.addElement(arrTblFileSize.get(contadorItem));
				row.addElement(arrTblModifiedDate.get(contadorItem));
				vctFileList.addElement(row);
			}
			
			// The first call creates the model, renderers and column widths (30, 500, 80, 120).
			// Later calls detach the sorter, signal the refilled vector and attach a fresh sorter,
			// which sorts by name again.
			if (modelTblJobs == null) {
				Vector<Object> columnName = new Vector<Object>();
				columnName.add("");
				columnName.add(JiangUtilsV2.messageFormat("7.5"));
				columnName.add(JiangUtilsV2.messageFormat("7.6"));
				columnName.add(JiangUtilsV2.messageFormat("7.7"));
				modelTblJobs = new DefaultTableModel((Vector) vctFileList, columnName);
				tblFiles.setModel(modelTblJobs);
				tblFiles.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
				tblFiles.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
				tblFiles.setRowSorter(getRowSorter());
				TableCellRenderer rendererFromHeader = tblFiles.getTableHeader().getDefaultRenderer();
				JLabel headerLabel = (JLabel)rendererFromHeader;
				headerLabel.setHorizontalAlignment(JLabel.CENTER);
				DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
				centerRenderer.setHorizontalAlignment( DefaultTableCellRenderer.CENTER );	
				DefaultTableCellRenderer rightRenderer = new DefaultTableCellRenderer();
				rightRenderer.setHorizontalAlignment( DefaultTableCellRenderer.RIGHT );	
				ImageRenderer imageRenderer = new ImageRenderer();
				imageRenderer.setHorizontalAlignment(SwingConstants.CENTER);
				TableColumn tableColumn = tblFiles.getColumnModel().getColumn(0);
				tblFiles.getTableHeader().setResizingColumn(tableColumn);
				tableColumn.setWidth(30);
				tblFiles.getColumnModel().getColumn(0).setCellRenderer(imageRenderer);				
				tableColumn = tblFiles.getColumnModel().getColumn(1);
				tblFiles.getTableHeader().setResizingColumn(tableColumn);
				tableColumn.setWidth(500);
				tableColumn = tblFiles.getColumnModel().getColumn(2);
				tblFiles.getTableHeader().setResizingColumn(tableColumn);
				tableColumn.setWidth(80);
				tblFiles.getColumnModel().getColumn(2).setCellRenderer(rightRenderer);
				tableColumn = tblFiles.getColumnModel().getColumn(3);
				tblFiles.getTableHeader().setResizingColumn(tableColumn);
				tableColumn.setWidth(120);
			} else {
				tblFiles.setRowSorter(null);
				modelTblJobs.fireTableDataChanged();
				tblFiles.setRowSorter(getRowSorter());
			}
			// The normalized folder is shown so that later "..", subfolder and save steps build on
			// it.
			txtCurrentFolder.setText(strPath);			
		} catch (Exception ex) {
			JiangUtils.showMessageDialog(this.getContentPane(), ex.toString());
		}
		tblFiles.repaint();
	}
	
	/**
	 * Null unless Save or a file double click occurred.
	 */
	public JiangComboItem getSelectedFile() {
		return selectedFile;
	}
	
	public JiangComboItem getSelectedConnection() {
		return selectedConnection;
	}
	
	public boolean getSave() {
		return blnSave;
	}
	
	/**
	 * Both key and value hold the current folder text.
	 */
	public JiangComboItem getCurrentFolder() {
		return new JiangComboItem(txtCurrentFolder.getText(), txtCurrentFolder.getText());
	}
	
	/**
	 * Builds a new sorter over the current model each time it is called. Column 0 (the icons) is
	 * not sortable, and the initial sort is by name, ascending.
	 */
	public TableRowSorter<TableModel> getRowSorter(){
		TableRowSorter<TableModel> sorterCustomFileChoose = new TableRowSorter<TableModel>(modelTblJobs);
		sorterCustomFileChoose.setSortable(0, false);
		// Order is "." first, then "..", then folders before files, with the same kind compared by
		// case-insensitive name. Example: b.txt, src, .., A.csv sort as .., src, A.csv, b.txt. A
		// descending sort reverses every result, including the places of "." and "..".
		Comparator<Object> cmpFile1 = new Comparator<Object>() {
			public int compare(Object o1, Object o2) {
				JiangComboItem jc1 = (JiangComboItem)o1;
				JiangComboItem jc2 = (JiangComboItem)o2;
				if (jc1.key.equals(".")){
					return -1;
				} else if (jc2.key.equals(".")){
					return 1;
				} else if (jc1.key.equals("..") && !jc2.key.equals(".")){
					return -1;					
				} else if (jc2.key.equals("..") && !jc1.key.equals(".")){
					return 1;					
				} else if (jc1.value.equals(jc2.value)){	
					return jc1.key.compareToIgnoreCase(jc2.key);
				} else {
					return (jc1.value.equals("D")) ? -1 : 1;
				}
			};
		};
		sorterCustomFileChoose.setComparator(1, cmpFile1);
		
		// Size cells of folders, "." and ".." are all empty, so folders tie. DefaultRowSorter then
		// falls back to model order, which keeps "." and ".." (model rows 0 and 1) ahead. Files
		// are compared by parsed bytes.
		Comparator<Object> cmpFile2 = new Comparator<Object>() {
			public int compare(Object o1, Object o2) {
				JiangComboItem jc1 = (JiangComboItem)o1;
				JiangComboItem jc2 = (JiangComboItem)o2;
				if (jc1.value.equals("A") && jc1.value.equals(jc2.value)) {
					
						String strValue1 = jc1.key;
						double jc1Size = 0;
						if (strValue1 == null || strValue1.equals("")) {
						} else {
							// Example: "1,5 KB" becomes 1.5 × 1000 = 1500.0, and "2 MB" becomes
							// 2,000,000.0. A text without exactly two parts, or with an unlisted
							// unit, counts as 0.
							String[] arrValue = strValue1.split(" ");
							if (arrValue.length == 2) {
								if (arrValue[1].equalsIgnoreCase("B")) {
									jc1Size = Double.valueOf(arrValue[0].replace(",","."));
								} else if (arrValue[1].equalsIgnoreCase("KB")) {
									jc1Size = Double.valueOf(arrValue[0].replace(",", ".")) * 1000;
								} else if (arrValue[1].equalsIgnoreCase("MB")) {
									jc1Size = Double.valueOf(arrValue[0].replace(",", ".")) * 1000 * 1000;
								} else if (arrValue[1].equalsIgnoreCase("GB")) {
									jc1Size = Double.valueOf(arrValue[0].replace(",", ".")) * 1000 * 1000 * 1000;
								} else if (arrValue[1].equalsIgnoreCase("TB")) {
									jc1Size = Double.valueOf(arrValue[0].replace(",", ".")) * 1000 * 1000 * 1000 * 1000;
								} else if (arrValue[1].equalsIgnoreCase("PB")) {
									jc1Size = Double.valueOf(arrValue[0].replace(",", ".")) * 1000 * 1000 * 1000 * 1000 * 1000;
								} else if (arrValue[1].equalsIgnoreCase("EB")) {
									jc1Size = Double.valueOf(arrValue[0].replace(",", ".")) * 1000 * 1000 * 1000 * 1000 * 1000 * 1000;
								}
							}
						}

						String strValue2 = jc2.key;
						double jc2Size = 0;
						if (strValue2 == null || strValue2.equals("")) {
						} else {
							String[] arrValue = strValue2.split(" ");
							if (arrValue.length == 2) {
								if (arrValue[1].equalsIgnoreCase("B")) {
									jc2Size = Double.valueOf(arrValue[0].replace(",","."));
								} else if (arrValue[1].equalsIgnoreCase("KB")) {
									jc2Size = Double.valueOf(arrValue[0].replace(",", ".")) * 1000;
								} else if (arrValue[1].equalsIgnoreCase("MB")) {
									jc2Size = Double.valueOf(arrValue[0].replace(",", ".")) * 1000 * 1000;
								} else if (arrValue[1].equalsIgnoreCase("GB")) {
									jc2Size = Double.valueOf(arrValue[0].replace(",", ".")) * 1000 * 1000 * 1000;
								} else if (arrValue[1].equalsIgnoreCase("TB")) {
									jc2Size = Double.valueOf(arrValue[0].replace(",", ".")) * 1000 * 1000 * 1000 * 1000;
								} else if (arrValue[1].equalsIgnoreCase("P")) {
									jc2Size = Double.valueOf(arrValue[0].replace(",", ".")) * 1000 * 1000 * 1000 * 1000 * 1000;
								} else if (arrValue[1].equalsIgnoreCase("EB")) {
									jc2Size = Double.valueOf(arrValue[0].replace(",", ".")) * 1000 * 1000 * 1000 * 1000 * 1000 * 1000;
								}
							}
						}
						int result = 0;
						if (jc1Size == jc2Size) {
							result = 0;
						} else if (jc1Size > jc2Size){
							result = 1;
						} else {
							result = -1;
						}
						return result;
					} else if (jc1.key.equals(".")){
						return -1;
					} else if (jc2.key.equals(".")){
						return 1;
					} else if (jc1.key.equals("..") && !jc2.key.equals(".")){
						return -1;					
					} else if (jc2.key.equals("..") && !jc1.key.equals(".")){
						return 1;					
					} else if (jc1.value.equals("D") && jc1.value.equals(jc2.value)){	
						return jc1.key.compareToIgnoreCase(jc2.key);
					} else {					
						return (jc1.value.equals("D")) ? -1 : 1;	
					}								
			};
		};
		sorterCustomFileChoose.setComparator(2, cmpFile2);		

		// Two files, or two folders, compare by parsed date. A blank folder date, including those
		// of "." and "..", fails to parse, is logged and counts as 0. Those rows therefore sort
		// before dated folders in ascending order. A file against a folder puts the folder first.
		Comparator<Object> cmpFile3 = new Comparator<Object>() {
			public int compare(Object o1, Object o2) {
				JiangComboItem jc1 = (JiangComboItem)o1;
				JiangComboItem jc2 = (JiangComboItem)o2;
				long jc1ModifiedDate = 0;
				long jc2ModifiedDate = 0;
				if (jc1.value.equals("A") && jc1.value.equals(jc2.value)) {
					
					try {
						jc1ModifiedDate = sdf.parse(jc1.key.trim()).getTime();
					} catch(Exception ex) {
						logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
					}
					
					try {
						jc2ModifiedDate = sdf.parse(jc2.key.trim()).getTime();
					} catch(Exception ex) {
						logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
					}
					
					int result = 0;
					if (jc1ModifiedDate == jc2ModifiedDate) {
						result = 0;
					} else if (jc1ModifiedDate > jc2ModifiedDate){
						result = 1;
					} else {
						result = -1;
					}
					return result;
				} else if (jc1.value.equals("D") && jc1.value.equals(jc2.value)) {
					
					try {
						jc1ModifiedDate = sdf.parse(jc1.key.trim()).getTime();
					} catch(Exception ex) {
						logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
					}
					
					try {
						jc2ModifiedDate = sdf.parse(jc2.key.trim()).getTime();
					} catch(Exception ex) {
						logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
					}
					
					int result = 0;
					if (jc1ModifiedDate == jc2ModifiedDate) {
						result = 0;
					} else if (jc1ModifiedDate > jc2ModifiedDate){
						result = 1;
					} else {
						result = -1;
					}
					return result;					
				} else if (jc1.key.equals(".")){
					return -1;
				} else if (jc2.key.equals(".")){
					return 1;
				} else if (jc1.key.equals("..") && !jc2.key.equals(".")){
					return -1;					
				} else if (jc2.key.equals("..") && !jc1.key.equals(".")){
					return 1;					
				} else {					
					return (jc1.value.equals("D")) ? -1 : 1;	
				}								
			};
		};
		sorterCustomFileChoose.setComparator(3, cmpFile3);
		// Column 1 is the name column. Sorting at once applies the "." and ".." order before the
		// first paint.
		List<RowSorter.SortKey> sortKeys = new ArrayList<RowSorter.SortKey>();
		int columnIndexForName = 1;
		sortKeys.add(new RowSorter.SortKey(columnIndexForName, SortOrder.ASCENDING));
		sorterCustomFileChoose.setSortKeys(sortKeys);
		sorterCustomFileChoose.sort();	
		return sorterCustomFileChoose;		
	}
	
	/**
	 * Replaces the indicator made in showDialog with one owned by the given frame. It affects only
	 * actions started after the call.
	 */
	public void setJLoading(WebFrame frmParent){
		jLoading = new JLoading(frmParent);
	}
	
}
