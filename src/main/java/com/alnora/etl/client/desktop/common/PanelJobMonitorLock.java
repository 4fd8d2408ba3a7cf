/*
 * Builds a dockable lock-monitor view: a toolbar of filters over a table of locked objects, with a
 * tabbed pane of per-object lock histories below it. The constructor fills the two filter combos
 * from the database, calls loadJobMonitorTable, and registers the view with the
 * ToolWindowManager's content manager. If that manager already holds content with the same id, the
 * constructor just selects it. Each filter change and the refresh button reload the table through
 * a SwingWorker whose done() does the work on the event thread. loadJobMonitorTable adds a
 * right-click menu once, to upload, unlock, open properties or workflows for, or show histories of
 * the selected rows. adjustTable sets sorting, widths and renderers after each model swap.
 */
package com.alnora.etl.client.desktop.common;

import com.alee.laf.button.WebButton;
import com.alee.laf.combobox.WebComboBox;
import com.alee.laf.label.WebLabel;
import com.alee.laf.menu.WebMenuItem;
import com.alee.laf.menu.WebPopupMenu;
import com.alee.laf.panel.WebPanel;
import com.alee.laf.scroll.WebScrollPane;
import com.alee.laf.tabbedpane.WebTabbedPane;
import com.alee.laf.table.WebTable;
import com.alee.laf.text.WebTextField;
import com.alee.laf.toolbar.ToolbarStyle;
import com.alee.laf.toolbar.WebToolBar;
import com.alnora.etl.common.JiangConstants;
import com.alnora.etl.common.JiangUtilsV2;
import com.alnora.etl.common.Logger;
import com.alnora.etl.common.SleepUtils;
import com.alnora.etl.common.launcherJETL;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.LinkedHashMap;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import org.noos.xing.mydoggy.Content;
import org.noos.xing.mydoggy.ContentManager;
import org.noos.xing.mydoggy.MultiSplitConstraint;
import org.noos.xing.mydoggy.ToolWindowManager;

/**
 * Keeps its widgets in fields so the listeners, the reload method and the history methods all
 * reach the same table, filters and tab pane. loadJobMonitorTable reads all four filter widgets,
 * so it is first called only after the constructor has created them.
 */
public class PanelJobMonitorLock {
	/**
	 * One tab per object whose history is open. Each tab's title is the object name and its
	 * tooltip is the object type, and the refresh button reads both back to rebuild the tab.
	 */
	WebTabbedPane tabbedPane_HistoryJob;
	WebPanel panelJobMonitor;
	WebScrollPane scrollPaneJobMonitor;
	/**
	 * Its model is replaced on every load. Column 0 holds a JiangComboItem whose key is the object
	 * name and whose value is the numeric id as text. Column 1 holds the type string that every
	 * menu action branches on.
	 */
	WebTable tblJobMonitor;
	/**
	 * Reassigned each time a history tab is built, so it refers only to the table in the newest
	 * tab.
	 */
	WebTable tblJobHistory;
	WebTextField txtObjectName;
	WebTextField txtLockDescription;
	String strTblLogSelecionado = "";
	/**
	 * Holds JiangComboItem entries; loadJobMonitorTable casts the selection and passes its key as
	 * the type filter.
	 */
	WebComboBox cmbObjectType;
	/**
	 * Holds JiangComboItem entries; its selected key is passed as the reason filter.
	 */
	WebComboBox cmbReasonLock;
	WebScrollPane scrollMonitorJobs;
	Logger logger = new Logger();
	/**
	 * Taken from the ToolWindowManager in the constructor and used both for the duplicate check
	 * and for adding the new content.
	 */
	ContentManager contentManager;
	Content content;
	/**
	 * Index of the most recently added history tab, used to install that tab's header component.
	 */
	int posTab;		
	/**
	 * Overwritten by adjustTable for whichever table it prepares, so it holds the sorter of the
	 * last table adjusted, monitor or history.
	 */
	TableRowSorter<TableModel> sorterMonitorJobs;
	/**
	 * Set once the monitor table has its right-click listener, so later loads do not add another.
	 */
	boolean blnMenuListenerAdded = false;

	/**
	 * Builds the toolbar, the monitor table and the empty history pane, then docks the whole view.
	 * Filling the two combos opens two short database connections, one per list.
	 */
	public PanelJobMonitorLock(ToolWindowManager toolWindowManager) {
		contentManager = toolWindowManager.getContentManager();
		
		// Only one lock monitor per content manager. If content with this id exists, it is
		// selected and the constructor returns. That leaves the widget fields of this instance
		// null, so getPanel and getScrollPane return null for it.
		for (int contadorContents = 0; contadorContents < contentManager.getContents().length; contadorContents++) {
			if (contentManager.getContent(contadorContents).getId().equals("Monitor de Bloqueio")) {
				contentManager.getContent(contadorContents).setSelected(true);
				return;
			}
		}
		panelJobMonitor = new WebPanel();
		// The scroll pane wrapping the whole panel, not the panel itself, is what gets added as
		// content at the end.
		scrollPaneJobMonitor = new WebScrollPane(panelJobMonitor);
		scrollPaneJobMonitor.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollPaneJobMonitor.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

		// Conteudo de Monitor de Jobs
		WebToolBar toolBar_3 = new WebToolBar();
		toolBar_3.setFloatable(false);
		toolBar_3.setToolbarStyle(ToolbarStyle.attached);
		// Reloads the monitor table with the current filters and then rebuilds every open history
		// tab from the database.
		WebButton btnRefresh = WebButton.createIconWebButton(
				new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.refreshIcon))));
		btnRefresh.setFont(JMainWindow.smallFont);
		btnRefresh.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
					SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
						public String strMessage = ""; 

						public Void doInBackground() {	
							return null;
						}

						public void done() {
							try {
								// The table is reloaded first, and the history tabs are rebuilt
								// after it within the same done().
								loadJobMonitorTable();

								// Saved before the loop, because every addPanelJobHistory call
								// selects the tab it has just added.
								int activeTabHist = tabbedPane_HistoryJob.getSelectedIndex();
								for (int contadorHistorico = 0; contadorHistorico < tabbedPane_HistoryJob.getTabCount(); contadorHistorico++) {

									// History tab titles may carry a "*" marker. It is removed so
									// the reload looks up the bare object name. Each reload moves
									// its tab to the end, so the first tab is always the next one
									// to reload and the order comes back.
									String strTabName = tabbedPane_HistoryJob.getTitleAt(0).replace("*", "");
									// Each tab keeps its object's type as its tooltip, so it is
									// reloaded with the type it was opened with.
									addPanelJobHistory(strTabName, tabbedPane_HistoryJob.getToolTipTextAt(0));
								}
								// A value of -1 means no tab was selected, for example when no
								// history tab is open, so there is nothing to restore.
								if (activeTabHist >= 0) {
									tabbedPane_HistoryJob.setSelectedIndex(activeTabHist);	
								}

							} catch (Exception ex) {
								// The error is logged and also kept in strMessage, so the dialog
								// shown after the indicator is hidden reports it.
								logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
								strMessage = ex.toString();
							}
							JMainWindow.jLoading.setVisible(false);
							if (!strMessage.equals("")) {				
								JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
							}
						}
					};
					// Shared pattern: done() runs the reload on the event thread while the loading
					// indicator shows, then hides it and shows any error text kept in strMessage.
					// An empty strMessage means success.
					worker.execute();

					// Shown after execute() but still before done(). done() is posted to the event
					// thread from the worker thread, so it runs only after this handler returns. A
					// null indicator raises NullPointerException, which is logged as a warning,
					// and the reload still takes place.
					try {
						JMainWindow.jLoading.setVisible(true);					
					} catch (NullPointerException ex) {
						logger.warn(JiangUtilsV2.messageFormat("1.32", ex.toString()));
					}
			}
		});

		toolBar_3.add(btnRefresh);
		toolBar_3.addSeparator(new Dimension(20, 20));
		WebLabel lblObjectName = new WebLabel();
		lblObjectName.setFont(JMainWindow.smallFont);
		lblObjectName.setText(JiangUtilsV2.messageFormat("38.13"));
		toolBar_3.add(lblObjectName);
		txtObjectName = new WebTextField();
		txtObjectName.setFont(JMainWindow.smallFont);
		txtObjectName.setColumns(20);
		txtObjectName.setMaximumSize(new Dimension(200, 20));
		// Pressing Enter in the name field reloads the table through the same worker pattern. Open
		// history tabs are left untouched.
		txtObjectName.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
					public String strMessage = ""; 

					public Void doInBackground() {	
						return null;
					}

					public void done() {
						try {
							loadJobMonitorTable();
						} catch (Exception ex) {
							logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
							strMessage = ex.toString();
						}
						JMainWindow.jLoading.setVisible(false);
						if (!strMessage.equals("")) {				
							JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
						}
					}
				};
				worker.execute();

				try {
					JMainWindow.jLoading.setVisible(true);					
				} catch (NullPointerException ex) {
					logger.warn(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}				
			}
		});
		toolBar_3.add(txtObjectName);
		toolBar_3.addSeparator(new Dimension(20, 20));
		WebLabel lblObjectType = new WebLabel();
		lblObjectType.setFont(JMainWindow.smallFont);
		lblObjectType.setText(JiangUtilsV2.messageFormat("38.14"));
		toolBar_3.add(lblObjectType);
		// Scratch variable reused for every item in both combos.
		JiangComboItem tmpItem = new JiangComboItem("", "");
		cmbObjectType = new WebComboBox();
		cmbObjectType.setFont(JMainWindow.smallFont);
		// This blank first item is the one selected after construction, so the first load passes
		// an empty key for the type filter.
		cmbObjectType.addItem(new JiangComboItem("", ""));
		try {
			// Loads the JDBC driver class named in the shared connection map, then connects with
			// the map's URL, user and password entries.
			Class.forName(JMainWindow.mapConnection.get("driver-class"));
			Connection connSQL = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"), JMainWindow.mapConnection.get("usuario"), JMainWindow.mapConnection.get("senha"));
			// Auto-commit is turned off; only a SELECT runs on this connection before it is
			// closed.
			connSQL.setAutoCommit(false);
			Statement stmt = connSQL.createStatement();
			// Types are listed in SHDESC order. Both fields of each item get SHDESC, so the type
			// filter's key is the description text itself.
			String strSQL = "SELECT OBJECT_TYPE_ID, SHDESC FROM JETL_R_OBJECT_TYPE ORDER BY SHDESC"; 	
			ResultSet rsConexao = stmt.executeQuery(strSQL);		
			while (rsConexao.next()) {
				tmpItem = new JiangComboItem(rsConexao.getString("SHDESC"), rsConexao.getString("SHDESC"));
				cmbObjectType.addItem(tmpItem);
			}
			rsConexao.close();		
			rsConexao = null;
			stmt.close();
			stmt = null;
			connSQL.close();
		} catch (Exception ex) {
			JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, ex.toString());
		}
		cmbObjectType.setMaximumSize(new Dimension(100, 20));
		// Unlike the other filters, changing the type also clears the table selection before the
		// reload, inside done().
		cmbObjectType.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
					public String strMessage = ""; 

					public Void doInBackground() {	
						return null;
					}

					public void done() {
						try {
							tblJobMonitor.clearSelection();
							loadJobMonitorTable();
						} catch (Exception ex) {
							logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
							strMessage = ex.toString();
						}
						JMainWindow.jLoading.setVisible(false);
						if (!strMessage.equals("")) {				
							JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
						}
					}
				};
				worker.execute();

				try {
					JMainWindow.jLoading.setVisible(true);					
				} catch (NullPointerException ex) {
					logger.warn(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}				
			}
		});
		toolBar_3.add(cmbObjectType);
		toolBar_3.addSeparator(new Dimension(20, 20));
		WebLabel lblFilterReason = new WebLabel();
		lblFilterReason.setFont(JMainWindow.smallFont);
		lblFilterReason.setText(JiangUtilsV2.messageFormat("38.11"));
		toolBar_3.add(lblFilterReason);	
		cmbReasonLock = new WebComboBox();
		cmbReasonLock.setFont(JMainWindow.smallFont);
		tmpItem = new JiangComboItem("", "");
		cmbReasonLock.addItem(tmpItem);
		try {
			Class.forName(JMainWindow.mapConnection.get("driver-class"));
			Connection connSQL = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"), JMainWindow.mapConnection.get("usuario"), JMainWindow.mapConnection.get("senha"));
			connSQL.setAutoCommit(false);
			Statement stmt = connSQL.createStatement();
			// Here each item pairs SHDESC with REASON_LOCK_ID, so unlike the type combo its two
			// fields differ.
			String strSQL = "SELECT REASON_LOCK_ID, SHDESC FROM JETL_R_REASON_LOCK ORDER BY SHDESC"; 	
			ResultSet rsConexao = stmt.executeQuery(strSQL);		
			while (rsConexao.next()) {
				tmpItem = new JiangComboItem(rsConexao.getString("SHDESC"), rsConexao.getString("REASON_LOCK_ID"));
				cmbReasonLock.addItem(tmpItem);
			}
			rsConexao.close();		
			rsConexao = null;
			stmt.close();
			stmt = null;
			connSQL.close();
		} catch (Exception ex) {
			JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, ex.toString());
		}
		// Choosing a reason reloads the table without clearing the selection.
		cmbReasonLock.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
					public String strMessage = ""; 

					public Void doInBackground() {	
						return null;
					}

					public void done() {
						try {
							loadJobMonitorTable();
						} catch (Exception ex) {
							logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
							strMessage = ex.toString();
						}
						JMainWindow.jLoading.setVisible(false);
						if (!strMessage.equals("")) {				
							JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
						}
					}
				};
				worker.execute();

				try {
					JMainWindow.jLoading.setVisible(true);					
				} catch (NullPointerException ex) {
					logger.warn(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}				
			}
		});
		toolBar_3.add(cmbReasonLock);
		toolBar_3.addSeparator(new Dimension(20, 20));
		WebLabel lblFilterTable = new WebLabel();
		lblFilterTable.setFont(JMainWindow.smallFont);
		lblFilterTable.setText(JiangUtilsV2.messageFormat("38.12"));		
		toolBar_3.add(lblFilterTable);
		txtLockDescription = new WebTextField();
		txtLockDescription.setFont(JMainWindow.smallFont);
		txtLockDescription.setColumns(20);
		txtLockDescription.setMaximumSize(new Dimension(200, 20));
		// Pressing Enter in the description field reloads the table, as the other filters do.
		txtLockDescription.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
					public String strMessage = ""; 

					public Void doInBackground() {	
						return null;
					}

					public void done() {
						try {
							loadJobMonitorTable();
						} catch (Exception ex) {
							logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
							strMessage = ex.toString();
						}
						JMainWindow.jLoading.setVisible(false);
						if (!strMessage.equals("")) {				
							JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
						}
					}
				};
				worker.execute();

				try {
					JMainWindow.jLoading.setVisible(true);					
				} catch (NullPointerException ex) {
					logger.warn(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}				
			}
		});
		toolBar_3.add(txtLockDescription);

		//tabela se monitoracao
		tblJobMonitor = new WebTable();
		tblJobMonitor.setFont(JMainWindow.smallFont);
		// Called here because all four filters now exist and it reads each of them. This first
		// call, while the flag is still false, is the one that installs the context-menu listener.
		loadJobMonitorTable();		
		WebScrollPane scrollMonitorJobs = new WebScrollPane(tblJobMonitor);
		scrollMonitorJobs.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollMonitorJobs.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);				

		//tabela historico
		tabbedPane_HistoryJob = new WebTabbedPane(SwingConstants.TOP);

		// Stacks the toolbar, the monitor table and the history tabs in one column. Vertically,
		// the toolbar is fixed at 24 and the tab pane at its preferred 229, while the monitor
		// table (default 246) takes the rest. Horizontally, all three stretch to the panel width
		// between container gaps.
		GroupLayout gl_panel_3 = new GroupLayout(panelJobMonitor);
		gl_panel_3.setHorizontalGroup(
				gl_panel_3.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panel_3.createSequentialGroup()
						.addContainerGap()
						.addGroup(gl_panel_3.createParallelGroup(Alignment.TRAILING)
								.addComponent(toolBar_3, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 144, Short.MAX_VALUE)
								.addComponent(scrollMonitorJobs, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 800, Short.MAX_VALUE)
								.addComponent(tabbedPane_HistoryJob, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 629, Short.MAX_VALUE))
								.addContainerGap())
				);
		gl_panel_3.setVerticalGroup(
				gl_panel_3.createParallelGroup(Alignment.LEADING)
				.addGroup(Alignment.TRAILING, gl_panel_3.createSequentialGroup()
						.addGap(1)
						.addComponent(toolBar_3, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
						.addGap(1)
						.addComponent(scrollMonitorJobs, GroupLayout.DEFAULT_SIZE, 246, Short.MAX_VALUE)
						.addPreferredGap(ComponentPlacement.UNRELATED)												
						.addComponent(tabbedPane_HistoryJob, GroupLayout.PREFERRED_SIZE, 229, GroupLayout.PREFERRED_SIZE)
						.addContainerGap())
				);
		tabbedPane_HistoryJob.setVisible(true);
		panelJobMonitor.setLayout(gl_panel_3);

		// This id is the one the duplicate check searches for. When other content exists, the new
		// content is placed with a MultiSplitConstraint anchored on content 0. With no content
		// there is nothing to anchor to, so the plain addContent overload is used.
		if (contentManager.getContents().length > 0) {
			content = contentManager.addContent("Monitor de Bloqueio", JiangUtilsV2.messageFormat("1.37"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.monitorJobLock))), scrollPaneJobMonitor, null, new MultiSplitConstraint(contentManager.getContent(0), 0));
		} else {
			content = contentManager.addContent("Monitor de Bloqueio", JiangUtilsV2.messageFormat("1.37"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.monitorJobLock))), scrollPaneJobMonitor);
		}
		
		// Applies the shared content UI setup, then selects the new content so it shows at once.
		JiangUtils.setupContentManagerUI(toolWindowManager, content);
		content.setSelected(true);
	}

	/**
	 * Rebuilds the monitor table from getJobLockMonitorList, passing the name text, the keys of
	 * both combos and the description text, in that order. Each call gives the table a new model,
	 * and adjustTable then resets the sort order and widths. A query failure shows a dialog and
	 * leaves the data null, so the model has the headers and no rows. Every caller in this class
	 * runs it from a worker's done() or from the constructor.
	 */
	void loadJobMonitorTable() {
		tblJobMonitor.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		// Several rows can be selected at once; the upload, unlock, properties and history actions
		// each loop over them.
		tblJobMonitor.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);		
		
		// Each load builds a new helper bound to the session connection map, user name and home
		// directory.
		JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);
		Object[][] objMonitorJobsTabela = null;
		try {
			// The casts rely on each combo holding at least its blank item, which keeps a
			// JiangComboItem selected.
			objMonitorJobsTabela = jutils.getJobLockMonitorList(txtObjectName.getText(), ((JiangComboItem)cmbObjectType.getSelectedItem()).getKey(), ((JiangComboItem)cmbReasonLock.getSelectedItem()).getKey(), txtLockDescription.getText());
		} catch (Exception ex) {
			JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
		}

		// The six headers come from message keys. adjustTable looks columns up by these same
		// header texts, so a key changed here must change there too.
		DefaultTableModel modelTblMonitorJobs = new DefaultTableModel(objMonitorJobsTabela, new String[] { JiangUtilsV2.messageFormat("19.9"), JiangUtilsV2.messageFormat("19.10"), JiangUtilsV2.messageFormat("38.5"), JiangUtilsV2.messageFormat("38.6"), JiangUtilsV2.messageFormat("38.9"), JiangUtilsV2.messageFormat("38.10") });
		tblJobMonitor.setModel(modelTblMonitorJobs);

		//Ajustar tabela
		adjustTable(tblJobMonitor, true);		

		// Right-click menu: which items appear depends on the session's permissions and on the
		// type of a single selected row. The listener is added on the first load only.
		if (!blnMenuListenerAdded) tblJobMonitor.addMouseListener(new MouseAdapter() {			
			// A new popup is built on every right-click release, so its items match the
			// permissions and selection at that moment.
			public void mouseReleased(final MouseEvent arg0) {
				if (SwingUtilities.isRightMouseButton(arg0)) {
					WebPopupMenu menu = new WebPopupMenu();
					WebMenuItem itemMenu = null;

					// Upload is offered only when UPLOAD_JOB is present and non-empty in the
					// session permissions.
					if (JMainWindow.mapPermissoes.get("UPLOAD_JOB") != null &&  !JMainWindow.mapPermissoes.get("UPLOAD_JOB").equals("")) {
						itemMenu = new WebMenuItem(JiangUtilsV2.messageFormat("4.32"));
						itemMenu.setIcon(JMainWindow.panelMenu.scalingIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.uploadIcon)))));
						itemMenu.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent arg0) {
								JServerConnection jServerConexao = new JServerConnection();								
								// Centers the dialog on the main frame. With the frame at x 100,
								// width 1200 and a dialog 400 wide, x is 100 + (1200 - 400) / 2 =
								// 500; y is found the same way from the heights.
								Rectangle r = JMainWindow.frmPrincipal.getBounds();
						        int xJServerConexao = r.x + (r.width - jServerConexao.getSize().width) / 2;
						        int yJServerConexao = r.y + (r.height - jServerConexao.getSize().height) / 2;
						        jServerConexao.setLocation(xJServerConexao, yJServerConexao);
						        jServerConexao.setVisible(true);
								// Goes on only when the dialog reports that a connection was
								// chosen.
								if (jServerConexao.blnConexaoSelecionada) {
									// A new client for each upload action; the reference is
									// dropped at the end of the handler.
									JiangETLMultiClient multiClient = new JiangETLMultiClient();
									String strUserName = "";
									try {
										// Uploading to the connection already in use is refused by
										// throwing an exception, whose message the outer catch
										// shows.
										if (JMainWindow.strConexao.equals(jServerConexao.txtNomeConexao.getText())) {
											Exception ex = new Exception(JiangUtilsV2.messageFormat("4.26"));
											throw ex;
										}									
										// With Windows authentication, the user name is the OS
										// user in upper case instead of the typed name. In both
										// branches the typed password is encrypted before it is
										// passed to getConexao.
										if (jServerConexao.cmbTipoAutenticacao.getSelectedItem().toString().equals("WINDOWS AUTHENTICATION")) {
											strUserName = System.getProperty("user.name").toUpperCase();
											multiClient.getConexao(jServerConexao.txtNomeConexao.getText(), strUserName , launcherJETL.getEncryptDecrypt().encrypt(new String(jServerConexao.txtSenha.getPassword())), jServerConexao.txtServidor.getText(), jServerConexao.txtPorta.getText(), jServerConexao.cmbTipoAutenticacao.getSelectedItem().toString(), jServerConexao.cmbTipoBanco.getSelectedItem().toString());										
										} else {
											strUserName = jServerConexao.txtNomeUsuario.getText();
											multiClient.getConexao(jServerConexao.txtNomeConexao.getText(), strUserName, launcherJETL.getEncryptDecrypt().encrypt(new String(jServerConexao.txtSenha.getPassword())), jServerConexao.txtServidor.getText(), jServerConexao.txtPorta.getText(), jServerConexao.cmbTipoAutenticacao.getSelectedItem().toString(), jServerConexao.cmbTipoBanco.getSelectedItem().toString());
										}							
										// Polls once a second until the client stops executing.
										// The loop runs inside the menu action handler and holds
										// that thread while it waits.
										while (multiClient.isInExecution()) {
											SleepUtils sleepUtils = new SleepUtils();
											sleepUtils.sleep(1000);
										}
										HashMap<String, String> mapDestinyConnection = multiClient.getConnectionParameter();
										// A non-empty name entry in the returned parameters counts
										// as a successful connection. Otherwise the message entry
										// of the current session's connection map is shown.
										if (mapDestinyConnection.get("nome") != null && !mapDestinyConnection.get("nome").equals("")) {
											strUserName = multiClient.getNomeUsuario();
											JiangUtils jUtilsDestiny = new JiangUtils(mapDestinyConnection, strUserName, JMainWindow.strHomeDir);
											
											// Permissions are read on the destination for the user
											// and profile the client reports, and upload requires
											// a non-empty UPLOAD_JOB there as well.
											HashMap<String, String> mapDestinyPermission = jUtilsDestiny.getPermission(mapDestinyConnection, multiClient.getNomeUsuario(), multiClient.getProfile());
											if (mapDestinyPermission.get("UPLOAD_JOB") != null &&  !mapDestinyPermission.get("UPLOAD_JOB").equals("")) {
												String strTblObjectName = "";											
												String strTblObjectTypeSelected = "";
												boolean blnUploadFinished = false;

												// Selected view rows are read once and reused by
												// both passes. Each one is converted to a model
												// index because the table has a row sorter.
												int[] arrSelectedRows = tblJobMonitor.getSelectedRows();					
												// Built from the session's connection map, the
												// destination user name and the connected client.
												JiangUtilsUpload jUploadUtils = new JiangUtilsUpload(JMainWindow.mapConnection, strUserName, multiClient);
												// First pass: each selected row goes to the upload
												// method for its type with true as the last
												// argument. The results are then read back through
												// getPreviewMapObject for the confirmation dialog. A
												// failing row shows an error and the loop moves on.
												// A type with no branch is skipped silently. JOB and
												// ALERT also receive fixed reason and description
												// strings.
												for (int intSelectedRow = 0; intSelectedRow < arrSelectedRows.length; intSelectedRow++) {
													try {
														strTblObjectName = ((JiangComboItem) tblJobMonitor.getModel().getValueAt(tblJobMonitor.convertRowIndexToModel(arrSelectedRows[intSelectedRow]), 0)).getKey();
														strTblObjectTypeSelected = (String) tblJobMonitor.getModel().getValueAt(tblJobMonitor.convertRowIndexToModel(arrSelectedRows[intSelectedRow]), 1);													
														if (strTblObjectTypeSelected.equals("JOB")) {
															jUploadUtils.uploadJob(strTblObjectName, mapDestinyConnection, "REASON_UPLOAD", "DESCRIPTION_UPLOAD", true);									
														} else if (strTblObjectTypeSelected.equals("ETL")) {
															jUploadUtils.uploadETL(strTblObjectName, mapDestinyConnection, true);

														} else if (strTblObjectTypeSelected.equals("EXPORT")) {
															jUploadUtils.uploadExport(strTblObjectName, mapDestinyConnection, true);
														} else if (strTblObjectTypeSelected.equals("TRANSMISSAO")) {
															jUploadUtils.uploadTransmission(strTblObjectName, mapDestinyConnection, true);
														} else if (strTblObjectTypeSelected.equals("EMAIL")) {
															jUploadUtils.uploadMail(strTblObjectName, mapDestinyConnection, true);														
														} else if (strTblObjectTypeSelected.equals("LOADER")) {
															jUploadUtils.uploadLoader(strTblObjectName, mapDestinyConnection, true);														
														} else if (strTblObjectTypeSelected.equals("SMS")) {
															jUploadUtils.uploadSMS(strTblObjectName, mapDestinyConnection, true);
														} else if (strTblObjectTypeSelected.equals("REBUILD_INDEX")) {
															jUploadUtils.uploadRebuildIndex(strTblObjectName, mapDestinyConnection, true);
														} else if (strTblObjectTypeSelected.equals("TABLEAU")) {
															jUploadUtils.uploadTableau(strTblObjectName, mapDestinyConnection, true);
														} else if (strTblObjectTypeSelected.equals("GOOGLE ANALYTICS")) {
															jUploadUtils.uploadGoogleAnalytics(strTblObjectName, mapDestinyConnection, true);
														} else if (strTblObjectTypeSelected.equals("TWITTER")) {
															jUploadUtils.uploadTwitter(strTblObjectName, mapDestinyConnection, true);
														} else if (strTblObjectTypeSelected.equals("SHAREPOINT")) {
															jUploadUtils.uploadSharePoint(strTblObjectName, mapDestinyConnection, true);
														} else if (strTblObjectTypeSelected.equals("CLEANUP")) {
															jUploadUtils.uploadCleanup(strTblObjectName, mapDestinyConnection, true);
														} else if (strTblObjectTypeSelected.equals("SQOOP")) {
															jUploadUtils.uploadSqoop(strTblObjectName, mapDestinyConnection, true);
														} else if (strTblObjectTypeSelected.equals("WEBSERVICE")) {
															jUploadUtils.uploadWebservice(strTblObjectName, mapDestinyConnection, true);
														} else if (strTblObjectTypeSelected.equals("WHATSAPP")) {
															jUploadUtils.uploadWhatsApp(strTblObjectName, mapDestinyConnection, true);
														} else if (strTblObjectTypeSelected.equals("SPARK")) {
															jUploadUtils.uploadSpark(strTblObjectName, mapDestinyConnection, true);
														} else if (strTblObjectTypeSelected.equals("BROWSER")) {
															jUploadUtils.uploadBrowser(strTblObjectName, mapDestinyConnection, true);
														} else if (strTblObjectTypeSelected.equals("MSTEAMS")) {
															jUploadUtils.uploadMSTeams(strTblObjectName, mapDestinyConnection, true);
														} else if (strTblObjectTypeSelected.equals("TAG")) {
															jUploadUtils.uploadTag(strTblObjectName, mapDestinyConnection, true);
														} else if (strTblObjectTypeSelected.equals("JOB_GROUP")) {
															jUploadUtils.uploadJobGroup(strTblObjectName, mapDestinyConnection, true);
														} else if (strTblObjectTypeSelected.equals("ALERT")) {
															jUploadUtils.uploadAlert(strTblObjectName, mapDestinyConnection, "REASON_UPLOAD", "DESCRIPTION_UPLOAD", true);
														} else if (strTblObjectTypeSelected.equals("MAIL_TEMPLATE")) {
															jUploadUtils.uploadMailTemplate(strTblObjectName, mapDestinyConnection, true);	
														} else if (strTblObjectTypeSelected.equals("EXPORT_TYPE")) {
															jUploadUtils.uploadExportType(strTblObjectName, mapDestinyConnection, true);
														} else if (strTblObjectTypeSelected.equals("DEPLOY")) {
															jUploadUtils.uploadDeploy(strTblObjectName, mapDestinyConnection, true);
														} else if (strTblObjectTypeSelected.equals("OS_COMMAND")) {
															jUploadUtils.uploadOSCommand(strTblObjectName, mapDestinyConnection, true);														
														} else if (strTblObjectTypeSelected.equals("DATAMODEL_DATA_FLOW")) {
															jUploadUtils.uploadDataModelDataFlow(strTblObjectName, mapDestinyConnection, true);														
														} else if (strTblObjectTypeSelected.equals("DATAMODEL_PHYSICAL_ENTITY")) {
															jUploadUtils.uploadDataModelPhysicalEntity(strTblObjectName, mapDestinyConnection, true);
														} else if (strTblObjectTypeSelected.equals("DATAMODEL_PHYSICAL_MODEL")) {
															jUploadUtils.uploadDataModelPhysicalModel(strTblObjectName, mapDestinyConnection, true);
														}
													} catch (Exception ex) {
														JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
													} 
												}
												// The confirmation dialog lists the preview map;
												// getConfirmCancel returning false means the user
												// chose to go on.
												LinkedHashMap<String, HashMap<String, String>> mapUploadObjects = jUploadUtils.getPreviewMapObject();
												JCustomConfirmUploadDialog jCustomConfirmDialog = new JCustomConfirmUploadDialog(mapUploadObjects, JiangUtilsV2.messageFormat("56.6"));
												jCustomConfirmDialog.setVisible(true);
										        if (!jCustomConfirmDialog.getConfirmCancel()) {
										        	// Java's && binds tighter than ||, so this passes
										        	// when the uploader has no connection, or when it
										        	// has one and the session holds a non-empty
										        	// UPLOAD_JOB. Otherwise message 4.66 is shown.
										        	if (jUploadUtils.hasConnection() && JMainWindow.mapPermissoes.get("UPLOAD_JOB") != null &&  !JMainWindow.mapPermissoes.get("UPLOAD_JOB").equals("") || !jUploadUtils.hasConnection()) {
														// JUpload collects the reason and description for
														// the real pass. Cancelling it skips both the pass
														// and the success message.
														JUpload jUpload = new JUpload(mapDestinyConnection);
														jUpload.setVisible(true);
														if (!jUpload.getBlnCancel()) {
															// The upload objects gathered by the preview pass
															// are cleared before the second pass runs.
															jUploadUtils.clearUploadObjects();
															// Second pass: the same dispatch with false as the
															// last argument. JOB now receives the reason and
															// description typed into JUpload, while ALERT still
															// receives the fixed strings.
															for (int intSelectedRow = 0; intSelectedRow < arrSelectedRows.length; intSelectedRow++) {
																try {
																	strTblObjectName = ((JiangComboItem) tblJobMonitor.getModel().getValueAt(tblJobMonitor.convertRowIndexToModel(arrSelectedRows[intSelectedRow]), 0)).getKey();
																	strTblObjectTypeSelected = (String) tblJobMonitor.getModel().getValueAt(tblJobMonitor.convertRowIndexToModel(arrSelectedRows[intSelectedRow]), 1);													
																	if (strTblObjectTypeSelected.equals("JOB")) {
																		jUploadUtils.uploadJob(strTblObjectName, mapDestinyConnection, jUpload.getReasonseUpload(), jUpload.getDescriptionUpload(), false);
																	} else if (strTblObjectTypeSelected.equals("ETL")) {																
																		jUploadUtils.uploadETL(strTblObjectName, mapDestinyConnection, false);
																	} else if (strTblObjectTypeSelected.equals("EXPORT")) {
																		jUploadUtils.uploadExport(strTblObjectName, mapDestinyConnection, false);
																	} else if (strTblObjectTypeSelected.equals("TRANSMISSAO")) {
																		jUploadUtils.uploadTransmission(strTblObjectName, mapDestinyConnection, false);
																	} else if (strTblObjectTypeSelected.equals("EMAIL")) {
																		jUploadUtils.uploadMail(strTblObjectName, mapDestinyConnection, false);
																	} else if (strTblObjectTypeSelected.equals("LOADER")) {
																		jUploadUtils.uploadLoader(strTblObjectName, mapDestinyConnection, false);																
																	} else if (strTblObjectTypeSelected.equals("SMS")) {
																		jUploadUtils.uploadSMS(strTblObjectName, mapDestinyConnection, false);
																	} else if (strTblObjectTypeSelected.equals("REBUILD_INDEX")) {
																		jUploadUtils.uploadRebuildIndex(strTblObjectName, mapDestinyConnection, false);
																	} else if (strTblObjectTypeSelected.equals("TABLEAU")) {
																		jUploadUtils.uploadTableau(strTblObjectName, mapDestinyConnection, false);
																	} else if (strTblObjectTypeSelected.equals("GOOGLE ANALYTICS")) {
																		jUploadUtils.uploadGoogleAnalytics(strTblObjectName, mapDestinyConnection, false);
																	} else if (strTblObjectTypeSelected.equals("TWITTER")) {
																		jUploadUtils.uploadTwitter(strTblObjectName, mapDestinyConnection, false);
																	} else if (strTblObjectTypeSelected.equals("SHAREPOINT")) {
																		jUploadUtils.uploadSharePoint(strTblObjectName, mapDestinyConnection, false);
																	} else if (strTblObjectTypeSelected.equals("CLEANUP")) {
																		jUploadUtils.uploadCleanup(strTblObjectName, mapDestinyConnection, false);
																	} else if (strTblObjectTypeSelected.equals("SQOOP")) {
																		jUploadUtils.uploadSqoop(strTblObjectName, mapDestinyConnection, false);
																	} else if (strTblObjectTypeSelected.equals("WEBSERVICE")) {
																		jUploadUtils.uploadWebservice(strTblObjectName, mapDestinyConnection, false);
																	} else if (strTblObjectTypeSelected.equals("WHATSAPP")) {
																		jUploadUtils.uploadWhatsApp(strTblObjectName, mapDestinyConnection, false);
																	} else if (strTblObjectTypeSelected.equals("SPARK")) {
																		jUploadUtils.uploadSpark(strTblObjectName, mapDestinyConnection, false);
																	} else if (strTblObjectTypeSelected.equals("BROWSER")) {
																		jUploadUtils.uploadBrowser(strTblObjectName, mapDestinyConnection, false);
																	} else if (strTblObjectTypeSelected.equals("MSTEAMS")) {
																		jUploadUtils.uploadMSTeams(strTblObjectName, mapDestinyConnection, false);
																	} else if (strTblObjectTypeSelected.equals("TAG")) {
																		jUploadUtils.uploadTag(strTblObjectName, mapDestinyConnection, false);
																	} else if (strTblObjectTypeSelected.equals("JOB_GROUP")) {
																		jUploadUtils.uploadJobGroup(strTblObjectName, mapDestinyConnection, false);
																	} else if (strTblObjectTypeSelected.equals("ALERT")) {
																		jUploadUtils.uploadAlert(strTblObjectName, mapDestinyConnection, "REASON_UPLOAD", "DESCRIPTION_UPLOAD", false);
																	} else if (strTblObjectTypeSelected.equals("MAIL_TEMPLATE")) {
																		jUploadUtils.uploadMailTemplate(strTblObjectName, mapDestinyConnection, false);
																	} else if (strTblObjectTypeSelected.equals("EXPORT_TYPE")) {
																		jUploadUtils.uploadExportType(strTblObjectName, mapDestinyConnection, false);
																	} else if (strTblObjectTypeSelected.equals("DEPLOY")) {
																		jUploadUtils.uploadDeploy(strTblObjectName, mapDestinyConnection, false);
																	} else if (strTblObjectTypeSelected.equals("OS_COMMAND")) {
																		jUploadUtils.uploadOSCommand(strTblObjectName, mapDestinyConnection, false);														
																	} else if (strTblObjectTypeSelected.equals("DATAMODEL_DATA_FLOW")) {
																		jUploadUtils.uploadDataModelDataFlow(strTblObjectName, mapDestinyConnection, false);														
																	} else if (strTblObjectTypeSelected.equals("DATAMODEL_PHYSICAL_ENTITY")) {
																		jUploadUtils.uploadDataModelPhysicalEntity(strTblObjectName, mapDestinyConnection, false);
																	} else if (strTblObjectTypeSelected.equals("DATAMODEL_PHYSICAL_MODEL")) {
																		jUploadUtils.uploadDataModelPhysicalModel(strTblObjectName, mapDestinyConnection, false);
																	}
																} catch (Exception ex) {
																	JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
																}
															}
															// Set after the loop even if some rows failed,
															// because per-row errors are only shown in dialogs.
															blnUploadFinished = true;
														}
													} else {
														JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("4.66"));
													}
										        	// Reached only on the confirmed path, so the success
										        	// message appears once for the whole batch.
										        	if (blnUploadFinished) {
										        		JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("14.3"));									        		
													}
												}
											} else {												
												// The destination lacks upload permission; the
												// message names the destination connection.
												JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("4.27", mapDestinyConnection.get("nome")));
											}
										} else {
											JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JMainWindow.mapConnection.get("message"));
										}
									} catch (Exception ex) {
										JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
									}
									multiClient = null;
								}
							}
						});
						itemMenu.setFont(JMainWindow.smallFont);
						itemMenu.setAlignTextToMenuIcons(true);
						menu.add(itemMenu);
					}
					
					// Unlock requires only that UNLOCK_JOB be present. Unlike upload, an empty
					// value still shows the item.
					if (JMainWindow.mapPermissoes.get("UNLOCK_JOB") != null) {
						itemMenu = new WebMenuItem(JiangUtilsV2.messageFormat("4.33"));
						itemMenu.setFont(JMainWindow.smallFont);
						itemMenu.setIcon(JMainWindow.panelMenu.scalingIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.unlockIcon)))));
						itemMenu.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent arg0) {
								try {
									// One database session is opened for the whole pass and closed
									// after the loop.
									JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);
									jutils.startConnectionDB();
									
									String strTblObjectSelected = "";
									String strTblObjectName = "";
									String strTblObjectTypeSelected = "";
									
									int[] arrSelectedRows = tblJobMonitor.getSelectedRows();					
									boolean blnSuccess = false;
									// Rows are unlocked in selection order. An exception on a row
									// is shown and the loop continues. A false return from
									// getObjectUnlock ends the loop, which leaves blnSuccess
									// false.
									for (int intSelectedRow = 0; intSelectedRow < arrSelectedRows.length; intSelectedRow++) {
										try {
											// The value of the column-0 item is parsed as the
											// numeric id; its key is the object name.
											strTblObjectSelected = ((JiangComboItem) tblJobMonitor.getModel().getValueAt(tblJobMonitor.convertRowIndexToModel(arrSelectedRows[intSelectedRow]), 0)).getValue();
											strTblObjectName = ((JiangComboItem) tblJobMonitor.getModel().getValueAt(tblJobMonitor.convertRowIndexToModel(arrSelectedRows[intSelectedRow]), 0)).getKey();
											strTblObjectTypeSelected = (String) tblJobMonitor.getModel().getValueAt(tblJobMonitor.convertRowIndexToModel(arrSelectedRows[intSelectedRow]), 1);

											blnSuccess = jutils.getObjectUnlock(Integer.parseInt(strTblObjectSelected), strTblObjectName, strTblObjectTypeSelected);																			
											if (blnSuccess) {												
												// Maps the row type to the object tree's node type
												// so the matching node can be found. Types without a
												// branch here, SPARK for one, leave nodeTmp null,
												// and the tree is not updated for them.
												JiangNode nodeTmp = null;
												if (strTblObjectTypeSelected.equals("JOB")) {
													nodeTmp = new JiangNode((JiangComboItem) tblJobMonitor.getModel().getValueAt(tblJobMonitor.convertRowIndexToModel(arrSelectedRows[intSelectedRow]), 0), JiangNodeType.job);
												} else if (strTblObjectTypeSelected.equals("ETL")) {
													nodeTmp = new JiangNode((JiangComboItem) tblJobMonitor.getModel().getValueAt(tblJobMonitor.convertRowIndexToModel(arrSelectedRows[intSelectedRow]), 0), JiangNodeType.etl);
												} else if (strTblObjectTypeSelected.equals("EXPORT")) {
													nodeTmp = new JiangNode((JiangComboItem) tblJobMonitor.getModel().getValueAt(tblJobMonitor.convertRowIndexToModel(arrSelectedRows[intSelectedRow]), 0), JiangNodeType.export);
												} else if (strTblObjectTypeSelected.equals("TRANSMISSAO")) {
													nodeTmp = new JiangNode((JiangComboItem) tblJobMonitor.getModel().getValueAt(tblJobMonitor.convertRowIndexToModel(arrSelectedRows[intSelectedRow]), 0), JiangNodeType.transmission);
												} else if (strTblObjectTypeSelected.equals("EMAIL")) {
													nodeTmp = new JiangNode((JiangComboItem) tblJobMonitor.getModel().getValueAt(tblJobMonitor.convertRowIndexToModel(arrSelectedRows[intSelectedRow]), 0), JiangNodeType.mail);
												} else if (strTblObjectTypeSelected.equals("LOADER")) {
													nodeTmp = new JiangNode((JiangComboItem) tblJobMonitor.getModel().getValueAt(tblJobMonitor.convertRowIndexToModel(arrSelectedRows[intSelectedRow]), 0), JiangNodeType.loader);
												} else if (strTblObjectTypeSelected.equals("SMS")) {
													nodeTmp = new JiangNode((JiangComboItem) tblJobMonitor.getModel().getValueAt(tblJobMonitor.convertRowIndexToModel(arrSelectedRows[intSelectedRow]), 0), JiangNodeType.sms);
												} else if (strTblObjectTypeSelected.equals("REBUILD_INDEX")) {
													nodeTmp = new JiangNode((JiangComboItem) tblJobMonitor.getModel().getValueAt(tblJobMonitor.convertRowIndexToModel(arrSelectedRows[intSelectedRow]), 0), JiangNodeType.rebuildIndex);
												} else if (strTblObjectTypeSelected.equals("TABLEAU")) {
													nodeTmp = new JiangNode((JiangComboItem) tblJobMonitor.getModel().getValueAt(tblJobMonitor.convertRowIndexToModel(arrSelectedRows[intSelectedRow]), 0), JiangNodeType.tableau);
												} else if (strTblObjectTypeSelected.equals("GOOGLE ANALYTICS")) {
													nodeTmp = new JiangNode((JiangComboItem) tblJobMonitor.getModel().getValueAt(tblJobMonitor.convertRowIndexToModel(arrSelectedRows[intSelectedRow]), 0), JiangNodeType.googleAnalytics);
												} else if (strTblObjectTypeSelected.equals("TWITTER")) {
													nodeTmp = new JiangNode((JiangComboItem) tblJobMonitor.getModel().getValueAt(tblJobMonitor.convertRowIndexToModel(arrSelectedRows[intSelectedRow]), 0), JiangNodeType.twitter);
												} else if (strTblObjectTypeSelected.equals("SHAREPOINT")) {
													nodeTmp = new JiangNode((JiangComboItem) tblJobMonitor.getModel().getValueAt(tblJobMonitor.convertRowIndexToModel(arrSelectedRows[intSelectedRow]), 0), JiangNodeType.sharepoint);
												} else if (strTblObjectTypeSelected.equals("CLEANUP")) {
													nodeTmp = new JiangNode((JiangComboItem) tblJobMonitor.getModel().getValueAt(tblJobMonitor.convertRowIndexToModel(arrSelectedRows[intSelectedRow]), 0), JiangNodeType.cleanup);
												} else if (strTblObjectTypeSelected.equals("SQOOP")) {
													nodeTmp = new JiangNode((JiangComboItem) tblJobMonitor.getModel().getValueAt(tblJobMonitor.convertRowIndexToModel(arrSelectedRows[intSelectedRow]), 0), JiangNodeType.sqoop);
												} else if (strTblObjectTypeSelected.equals("WEBSERVICE")) {
													nodeTmp = new JiangNode((JiangComboItem) tblJobMonitor.getModel().getValueAt(tblJobMonitor.convertRowIndexToModel(arrSelectedRows[intSelectedRow]), 0), JiangNodeType.webservice);
												} else if (strTblObjectTypeSelected.equals("TAG")) {
													nodeTmp = new JiangNode((JiangComboItem) tblJobMonitor.getModel().getValueAt(tblJobMonitor.convertRowIndexToModel(arrSelectedRows[intSelectedRow]), 0), JiangNodeType.tag);
												} else if (strTblObjectTypeSelected.equals("JOB_GROUP")) {
													nodeTmp = new JiangNode((JiangComboItem) tblJobMonitor.getModel().getValueAt(tblJobMonitor.convertRowIndexToModel(arrSelectedRows[intSelectedRow]), 0), JiangNodeType.jobGroup);
												} else if (strTblObjectTypeSelected.equals("ALERT")) {
													nodeTmp = new JiangNode((JiangComboItem) tblJobMonitor.getModel().getValueAt(tblJobMonitor.convertRowIndexToModel(arrSelectedRows[intSelectedRow]), 0), JiangNodeType.alert);
												} else if (strTblObjectTypeSelected.equals("MAIL_TEMPLATE")) {
													nodeTmp = new JiangNode((JiangComboItem) tblJobMonitor.getModel().getValueAt(tblJobMonitor.convertRowIndexToModel(arrSelectedRows[intSelectedRow]), 0), JiangNodeType.mailTemplate);
												} else if (strTblObjectTypeSelected.equals("CONNECTION")) {
													nodeTmp = new JiangNode((JiangComboItem) tblJobMonitor.getModel().getValueAt(tblJobMonitor.convertRowIndexToModel(arrSelectedRows[intSelectedRow]), 0), JiangNodeType.connection);
												} else if (strTblObjectTypeSelected.equals("EXPORT_TYPE")) {
													nodeTmp = new JiangNode((JiangComboItem) tblJobMonitor.getModel().getValueAt(tblJobMonitor.convertRowIndexToModel(arrSelectedRows[intSelectedRow]), 0), JiangNodeType.exportType);
												} else if (strTblObjectTypeSelected.equals("DEPLOY")) {
													nodeTmp = new JiangNode((JiangComboItem) tblJobMonitor.getModel().getValueAt(tblJobMonitor.convertRowIndexToModel(arrSelectedRows[intSelectedRow]), 0), JiangNodeType.deploy);												
												} else if (strTblObjectTypeSelected.equals("OS_COMMAND")) {
													nodeTmp = new JiangNode((JiangComboItem) tblJobMonitor.getModel().getValueAt(tblJobMonitor.convertRowIndexToModel(arrSelectedRows[intSelectedRow]), 0), JiangNodeType.osCommand);												
												}
												
												JiangNode node = null;
												if (nodeTmp != null) {
													node = JMainWindow.panelMenu.searchNode(nodeTmp);
												}
												// searchNode can return null when the object is not
												// in the tree; then nothing in the tree changes.
												if (node != null) {
													node.setFlgLocked(false);
													JMainWindow.panelMenu.jTreeObjetos.updateNode(node);
												}
											} else {
												break;//acabou
											}
										} catch (Exception ex) {
											JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
										}
									}
									// Reached both when the loop finishes and when it breaks on a
									// false result.
									jutils.stopConnectionDB();

									// After the unlock pass the monitor table is reloaded in the
									// worker's done(), with the selection cleared.
									SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
										public String strMessage = ""; 

										public Void doInBackground() {	
											return null;
										}

										public void done() {
											try {
												tblJobMonitor.clearSelection();
												loadJobMonitorTable();
												
											} catch (Exception ex) {
												logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
												strMessage = ex.toString();
											}
											JMainWindow.jLoading.setVisible(false);
											if (!strMessage.equals("")) {				
												JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
											}
										}
									};
									worker.execute();

									try {
										JMainWindow.jLoading.setVisible(true);					
									} catch (NullPointerException ex) {
										logger.warn(JiangUtilsV2.messageFormat("1.32", ex.toString()));
									}																	

									// blnSuccess holds the latest result of getObjectUnlock. With
									// nothing selected it stays false, and after a false return
									// the loop has already stopped with it false, so no success
									// message appears in either case.
									if (blnSuccess) {											
										JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("13.51"));
									}
								} catch (Exception ex) {
									JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
									logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
								}
							}
						});
						itemMenu.setFont(JMainWindow.smallFont);
						itemMenu.setAlignTextToMenuIcons(true);
						menu.add(itemMenu);
					}

					// The workflow item is offered only when exactly one row is selected and its
					// type is JOB. The selection is read before the clicked row is added further
					// down, so right-clicking an unselected row does not count toward this check.
					if (tblJobMonitor.getSelectedRows().length == 1) {
						int[] arrSelectedRows = tblJobMonitor.getSelectedRows();											
						// Captured while the menu is built, so the action uses the row that was
						// selected at that moment.
						String strTblObjectSelected = ((JiangComboItem) tblJobMonitor.getModel().getValueAt(tblJobMonitor.convertRowIndexToModel(arrSelectedRows[0]), 0)).getValue();
						String strTblObjectTypeSelected = (String) tblJobMonitor.getModel().getValueAt(tblJobMonitor.convertRowIndexToModel(arrSelectedRows[0]), 1);							

						if (strTblObjectTypeSelected.equals("JOB")) {
							itemMenu = new WebMenuItem(JiangUtilsV2.messageFormat("4.25"));
							itemMenu.setIcon(JMainWindow.panelMenu.scalingIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.cadeiaJobsIcon)))));
							itemMenu.addActionListener(new ActionListener() {
								public void actionPerformed(ActionEvent arg0) {
									// Tries open workflow content first. A title starting with
									// message 1.39 carries the workflow id after its first '-';
									// for example, text after the dash of ' 7' trims to 7, which
									// keys mapJobWorkflow. The search ends at the first workflow
									// whose setScreenJob returns true. If none does, or the map is
									// null, a new workflow panel is opened and the job is set on
									// it.
									if (JMainWindow.mapJobWorkflow != null) {
										ContentManager contentManager = JMainWindow.toolWindowManager.getContentManager();
										boolean blnSucesso = false;
										for (int contadorTab = 0; contadorTab < contentManager.getContents().length; contadorTab++) {
											if (contentManager.getContent(contadorTab).getTitle().startsWith(JiangUtilsV2.messageFormat("1.39"))) {
												int jobWorkflowId = Integer.parseInt(contentManager.getContent(contadorTab).getTitle().substring(contentManager.getContent(contadorTab).getTitle().indexOf("-") + 1, contentManager.getContent(contadorTab).getTitle().length()).trim());
												blnSucesso = JMainWindow.mapJobWorkflow.get(String.valueOf(jobWorkflowId)).setScreenJob(strTblObjectSelected);
												if (blnSucesso) {
													break;
												}
											}
										}
										if (!blnSucesso) {
											contentManager = JMainWindow.toolWindowManager.getContentManager();
											
											// addPanelJobWorkflow returns the new workflow's id,
											// which keys mapJobWorkflow as a string.
											int jobWorkflowId = JMainWindow.addPanelJobWorkflow(strTblObjectSelected);
											JMainWindow.mapJobWorkflow.get(String.valueOf(jobWorkflowId)).setScreenJob(strTblObjectSelected);
										}
									} else {
										int intJobWorkflowIdtmp = JMainWindow.addPanelJobWorkflow(strTblObjectSelected);
										JMainWindow.mapJobWorkflow.get(String.valueOf(intJobWorkflowIdtmp)).setScreenJob(strTblObjectSelected);
									}
								}
							});
							itemMenu.setFont(JMainWindow.smallFont);
							itemMenu.setAlignTextToMenuIcons(true);
							menu.add(itemMenu);
						}
					}
					// Properties is always offered; it opens the editor panel for each selected
					// row by its numeric id.
					itemMenu = new WebMenuItem(JiangUtilsV2.messageFormat("4.37"));
					itemMenu.setFont(JMainWindow.smallFont);
					itemMenu.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.propertiesIcon))));
					itemMenu.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent arg0) {
							String strTblObjectSelected = "";							
							String strTblObjectTypeSelected = "";
							
							int[] arrSelectedRows = tblJobMonitor.getSelectedRows();					
							for (int intSelectedRow = 0; intSelectedRow < arrSelectedRows.length; intSelectedRow++) {
								strTblObjectSelected = ((JiangComboItem) tblJobMonitor.getModel().getValueAt(tblJobMonitor.convertRowIndexToModel(arrSelectedRows[intSelectedRow]), 0)).getValue();							
								strTblObjectTypeSelected = (String) tblJobMonitor.getModel().getValueAt(tblJobMonitor.convertRowIndexToModel(arrSelectedRows[intSelectedRow]), 1);									
								// Dispatches by type. REBUILD_INDEX shows message 1.134 instead of
								// a panel, CONNECTION uses the two-argument addPanelConnection,
								// and an unmatched type does nothing.
								if (strTblObjectTypeSelected.equals("JOB")) {
									JMainWindow.addPanelJob(Integer.parseInt(strTblObjectSelected), false, false, null);
								} else if (strTblObjectTypeSelected.equals("ETL")) {
									JMainWindow.addPanelETL(Integer.parseInt(strTblObjectSelected), false, false, null);	
								} else if (strTblObjectTypeSelected.equals("EXPORT")) {
									JMainWindow.addPanelExport(Integer.parseInt(strTblObjectSelected), false, false, null);
								} else if (strTblObjectTypeSelected.equals("TRANSMISSAO")) {
									JMainWindow.addPanelTransmission(Integer.parseInt(strTblObjectSelected), false, false, null);
								} else if (strTblObjectTypeSelected.equals("EMAIL")) {
									JMainWindow.addPanelMail(Integer.parseInt(strTblObjectSelected), false, false, null);
								} else if (strTblObjectTypeSelected.equals("LOADER")) {
									JMainWindow.addPanelLoader(Integer.parseInt(strTblObjectSelected), false, false, null);
								} else if (strTblObjectTypeSelected.equals("SMS")) {
									JMainWindow.addPanelSMS(Integer.parseInt(strTblObjectSelected), false, false, null);
								} else if (strTblObjectTypeSelected.equals("REBUILD_INDEX")) {
									//nao tem propriedades
									JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.134"));
								} else if (strTblObjectTypeSelected.equals("TABLEAU")) {
									JMainWindow.addPanelTableau(Integer.parseInt(strTblObjectSelected), false, false, null);
								} else if (strTblObjectTypeSelected.equals("GOOGLE ANALYTICS")) {
									JMainWindow.addPanelGoogleAnalytics(Integer.parseInt(strTblObjectSelected), false, false, null);
								} else if (strTblObjectTypeSelected.equals("TWITTER")) {
									JMainWindow.addPanelTwitter(Integer.parseInt(strTblObjectSelected), false, false, null);
								} else if (strTblObjectTypeSelected.equals("SHAREPOINT")) {
									JMainWindow.addPanelSharePoint(Integer.parseInt(strTblObjectSelected), false, false, null);
								} else if (strTblObjectTypeSelected.equals("CLEANUP")) {
									JMainWindow.addPanelCleanup(Integer.parseInt(strTblObjectSelected), false, false, null);
								} else if (strTblObjectTypeSelected.equals("SQOOP")) {
									JMainWindow.addPanelSqoop(Integer.parseInt(strTblObjectSelected), false, false, null);
								} else if (strTblObjectTypeSelected.equals("WEBSERVICE")) {
									JMainWindow.addPanelWebservice(Integer.parseInt(strTblObjectSelected), false, false, null);
								} else if (strTblObjectTypeSelected.equals("TAG")) {
									JMainWindow.addPanelTag(Integer.parseInt(strTblObjectSelected), false, false, null);
								} else if (strTblObjectTypeSelected.equals("JOB_GROUP")) {
									JMainWindow.addPanelJobGroup(Integer.parseInt(strTblObjectSelected), false, false, null);
								} else if (strTblObjectTypeSelected.equals("ALERT")) {
									JMainWindow.addPanelAlert(Integer.parseInt(strTblObjectSelected), false, false, null);
								} else if (strTblObjectTypeSelected.equals("ALERT_GROUP")) {
									JMainWindow.addPanelAlertGroup(Integer.parseInt(strTblObjectSelected), false, false, null);
								} else if (strTblObjectTypeSelected.equals("MAIL_TEMPLATE")) {
									JMainWindow.addPanelMailTemplate(Integer.parseInt(strTblObjectSelected), false, false, null);						
								} else if (strTblObjectTypeSelected.equals("CONNECTION")) {
									JMainWindow.addPanelConnection(Integer.parseInt(strTblObjectSelected), false);							
								} else if (strTblObjectTypeSelected.equals("EXPORT_TYPE")) {
									JMainWindow.addPanelExportType(Integer.parseInt(strTblObjectSelected), false, false, null);
								} else if (strTblObjectTypeSelected.equals("DEPLOY")) {
									JMainWindow.addPanelDeploy(Integer.parseInt(strTblObjectSelected), false, false, null);
								} else if (strTblObjectTypeSelected.equals("OS_COMMAND")) {
									JMainWindow.addPanelOSCommand(Integer.parseInt(strTblObjectSelected), false, false, null);
								}
							}								
						}
					});
					menu.add(itemMenu);
					
					// History is always offered. It opens one history tab per selected row, each
					// through its own worker.
					itemMenu = new WebMenuItem(JiangUtilsV2.messageFormat("4.34"));
					itemMenu.setFont(JMainWindow.smallFont);
					itemMenu.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.jobHistIcon))));
					itemMenu.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent arg0) {
							int[] arrSelectedRows = tblJobMonitor.getSelectedRows();					
							for (int intSelectedRow = 0; intSelectedRow < arrSelectedRows.length; intSelectedRow++) {
								tabbedPane_HistoryJob.setVisible(true);
								// The history query takes the object name (the item key) and the
								// type.
								String strTblObjectSelected = ((JiangComboItem) tblJobMonitor.getModel().getValueAt(tblJobMonitor.convertRowIndexToModel(arrSelectedRows[intSelectedRow]), 0)).getKey();								
								String strTblObjectTypeSelected = (String) tblJobMonitor.getModel().getValueAt(tblJobMonitor.convertRowIndexToModel(arrSelectedRows[intSelectedRow]), 1);									
								addPanelJobHistoryBackground(strTblObjectSelected, strTblObjectTypeSelected);
							}								
						}
					});
					menu.add(itemMenu);		
					
					// The row under the pointer is added to the selection only after the items are
					// built. The popup then opens at the click point on the table.
					Point p = new Point();
					p.setLocation(arg0.getX(), arg0.getY());
					int row = tblJobMonitor.rowAtPoint(p);					
					tblJobMonitor.addRowSelectionInterval(row, row);
					menu.show(arg0.getComponent(), arg0.getX(), arg0.getY());
				}
			}
		});
		// Set after the first call so later reloads skip the listener block. The listener reads
		// tblJobMonitor when a click happens, so it keeps working with each new model.
		blnMenuListenerAdded = true;
		tblJobMonitor.repaint();
	}

	/**
	 * Does the same as addPanelJobHistory, but in a SwingWorker's done() with the loading
	 * indicator. The context menu uses this one, while the refresh button calls the direct version
	 * because it already runs in a worker's done().
	 */
	void addPanelJobHistoryBackground(final String _strObjectName, final String _strObjectType) {
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
			public String strMessage = ""; 

			public Void doInBackground() {			
				return null;
			}

			public void done() {
				try {
					// Any tab with the same title is removed first, so an object never has two
					// history tabs, and the new tab is always appended at the end.
					if (tabbedPane_HistoryJob.indexOfTab(_strObjectName) >= 0) {
						tabbedPane_HistoryJob.remove(tabbedPane_HistoryJob.indexOfTab(_strObjectName));				
					}

					WebPanel panelHistoricoJob = new WebPanel();
					tblJobHistory = new WebTable();
					tblJobHistory.setFont(JMainWindow.smallFont);
					WebScrollPane scrollHistoricoJobs = new WebScrollPane(tblJobHistory);	

					// The tab's tooltip stores the object type, which the refresh button later
					// reads to rebuild this tab.
					tabbedPane_HistoryJob.addTab(_strObjectName, null, panelHistoricoJob, _strObjectType);			
					// The index is found from the panel itself rather than from the title. A
					// ButtonTabComponent built on the pane and the history icon then replaces the
					// tab header.
					posTab = tabbedPane_HistoryJob.indexOfComponent(panelHistoricoJob);
					tabbedPane_HistoryJob.setTabComponentAt(posTab, new ButtonTabComponent(tabbedPane_HistoryJob, new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.jobHistIcon))))); 

					int activeTab = tabbedPane_HistoryJob.indexOfTab(_strObjectName);
					tabbedPane_HistoryJob.setSelectedIndex(activeTab);

					JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);
					Object[][] objJobLogHistory = null;
					try {
						// A failed query shows a dialog prefixed with "Error - " and leaves the
						// data null, so the tab opens with headers and no rows.
						objJobLogHistory = jutils.getJobMonitorLockHistory(_strObjectName, _strObjectType);
					} catch (Exception ex) {
						JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, "Error - " + ex.toString());
					}

					DefaultTableModel modelTblHistoricoJobs = new DefaultTableModel(objJobLogHistory, new String[] { JiangUtilsV2.messageFormat("38.5"), JiangUtilsV2.messageFormat("38.6"), JiangUtilsV2.messageFormat("11.3"), JiangUtilsV2.messageFormat("38.7"), JiangUtilsV2.messageFormat("38.8"), JiangUtilsV2.messageFormat("38.10") });
					tblJobHistory.setModel(modelTblHistoricoJobs);

					// false selects the history widths in adjustTable, which looks columns up by
					// the six header texts above.
					adjustTable(tblJobHistory, false);

					// A single scroll pane fills the tab, with a default height of 246 that grows
					// along with the tab pane.
					GroupLayout gl_panel_3 = new GroupLayout(panelHistoricoJob);
					gl_panel_3.setHorizontalGroup(
							gl_panel_3.createParallelGroup(Alignment.TRAILING)
							.addGroup(gl_panel_3.createSequentialGroup()
									.addContainerGap()
									.addGroup(gl_panel_3.createParallelGroup(Alignment.TRAILING)
											.addComponent(scrollHistoricoJobs, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 629, Short.MAX_VALUE))
											.addContainerGap())
							);
					gl_panel_3.setVerticalGroup(
							gl_panel_3.createParallelGroup(Alignment.LEADING)
							.addGroup(Alignment.TRAILING, gl_panel_3.createSequentialGroup()
									.addContainerGap()
									.addComponent(scrollHistoricoJobs, GroupLayout.DEFAULT_SIZE, 246, Short.MAX_VALUE)
									.addContainerGap())
							);

					panelHistoricoJob.setLayout(gl_panel_3);
				} catch (Exception ex) {
					logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
					strMessage = ex.toString();
				}
				JMainWindow.jLoading.setVisible(false);
				if (!strMessage.equals("")) {				
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
				}
			}
		};
		worker.execute();

		try {
			JMainWindow.jLoading.setVisible(true);					
		} catch (NullPointerException ex) {
			logger.warn(JiangUtilsV2.messageFormat("1.32", ex.toString()));
		}					
	}

	/**
	 * Does the same work as the background version, but on the caller's thread and without the
	 * loading indicator. It changes Swing components directly, so it belongs on the event thread,
	 * where the refresh button's done() calls it. Removing the old tab by title and appending a
	 * new one is what moves each tab to the end during that refresh loop.
	 */
	void addPanelJobHistory(final String _strObjectName, final String _strObjectType) {
		if (tabbedPane_HistoryJob.indexOfTab(_strObjectName) >= 0) {
			tabbedPane_HistoryJob.remove(tabbedPane_HistoryJob.indexOfTab(_strObjectName));				
		}

		WebPanel panelHistoricoJob = new WebPanel();
		tblJobHistory = new WebTable();
		tblJobHistory.setFont(JMainWindow.smallFont);
		WebScrollPane scrollHistoricoJobs = new WebScrollPane(tblJobHistory);	

		// Stores the type as the tooltip, the same as the background version, so repeated
		// refreshes keep the type.
		tabbedPane_HistoryJob.addTab(_strObjectName, null, panelHistoricoJob, _strObjectType);			
		posTab = tabbedPane_HistoryJob.indexOfComponent(panelHistoricoJob);
		tabbedPane_HistoryJob.setTabComponentAt(posTab, new ButtonTabComponent(tabbedPane_HistoryJob, new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.jobHistIcon))))); 

		// Selects the new tab, which is why the refresh loop restores the earlier selection
		// afterwards.
		int activeTab = tabbedPane_HistoryJob.indexOfTab(_strObjectName);
		tabbedPane_HistoryJob.setSelectedIndex(activeTab);

		JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);
		Object[][] objJobLogHistory = null;
		try {
			objJobLogHistory = jutils.getJobMonitorLockHistory(_strObjectName, _strObjectType);
		} catch (Exception ex) {
			JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, "Error - " + ex.toString());
		}

		DefaultTableModel modelTblHistoricoJobs = new DefaultTableModel(objJobLogHistory, new String[] { JiangUtilsV2.messageFormat("38.5"), JiangUtilsV2.messageFormat("38.6"), JiangUtilsV2.messageFormat("11.3"), JiangUtilsV2.messageFormat("38.7"), JiangUtilsV2.messageFormat("38.8"), JiangUtilsV2.messageFormat("38.10") });
		tblJobHistory.setModel(modelTblHistoricoJobs);

		adjustTable(tblJobHistory, false);

		GroupLayout gl_panel_3 = new GroupLayout(panelHistoricoJob);
		gl_panel_3.setHorizontalGroup(
				gl_panel_3.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panel_3.createSequentialGroup()
						.addContainerGap()
						.addGroup(gl_panel_3.createParallelGroup(Alignment.TRAILING)
								.addComponent(scrollHistoricoJobs, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 629, Short.MAX_VALUE))
								.addContainerGap())
				);
		gl_panel_3.setVerticalGroup(
				gl_panel_3.createParallelGroup(Alignment.LEADING)
				.addGroup(Alignment.TRAILING, gl_panel_3.createSequentialGroup()
						.addContainerGap()
						.addComponent(scrollHistoricoJobs, GroupLayout.DEFAULT_SIZE, 246, Short.MAX_VALUE)
						.addContainerGap())
				);

		panelHistoricoJob.setLayout(gl_panel_3);
	}

	/**
	 * Returns the inner panel; the content manager holds the scroll pane that wraps it.
	 */
	public WebPanel getPanel() {
		return panelJobMonitor;
	}

	public WebScrollPane getScrollPane() {
		return scrollPaneJobMonitor;
	}

	/**
	 * Prepares a table right after its model is set. It installs a row sorter on that model,
	 * styles the header, sets preferred widths by header text and centers most columns. Every
	 * header named below must exist in the model, or getColumn throws IllegalArgumentException.
	 */
	public void adjustTable(WebTable tblTmp, boolean blnHistorico) {
		//Ajuste total das tabelas
		sorterMonitorJobs = new TableRowSorter<TableModel>(tblTmp.getModel());
		tblTmp.setRowSorter(sorterMonitorJobs);			

		//Fonte do header
		TableCellRenderer rendererFromHeader = tblTmp.getTableHeader().getDefaultRenderer();
		// Requires the header's default renderer to be a WebLabel; any other renderer makes this
		// cast throw ClassCastException.
		WebLabel headerLabel = (WebLabel) rendererFromHeader;
		headerLabel.setFont(JMainWindow.smallFont);
		headerLabel.setHorizontalAlignment(SwingConstants.CENTER);

		// Centers the text and sets each cell's tooltip: the item key for JiangComboItem cells, or
		// the string itself. Any other value type fails the cast, and that exception is logged
		// rather than thrown.
		DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer() {
			private static final long serialVersionUID = 1L;

			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
				super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
				try {
					setToolTipText(table.getModel().getValueAt(row, column) instanceof JiangComboItem ? ((JiangComboItem)table.getModel().getValueAt(row, column)).key : (String)table.getModel().getValueAt(row, column));				
				} catch (Exception ex) {
					logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
				return this;
			}
		};

		centerRenderer.setHorizontalAlignment(SwingConstants.CENTER);
		
		// true is passed for the monitor table. Auto-resize stays off and the widths total
		// 400+200+120+150+120+311 = 1301, so a narrower view scrolls horizontally. The loop starts
		// at 1, so with six columns, columns 1 to 4 are centered and the first and last keep the
		// default renderer.
		if (blnHistorico) {
			tblTmp.setAutoResizeMode(JTable.AUTO_RESIZE_OFF); //essa linha impede auto redimensionamento das colunas
			tblTmp.getColumn(JiangUtilsV2.messageFormat("19.9")).setPreferredWidth(400);
			tblTmp.getColumn(JiangUtilsV2.messageFormat("19.10")).setPreferredWidth(200);
			tblTmp.getColumn(JiangUtilsV2.messageFormat("38.5")).setPreferredWidth(120);
			tblTmp.getColumn(JiangUtilsV2.messageFormat("38.6")).setPreferredWidth(150);
			tblTmp.getColumn(JiangUtilsV2.messageFormat("38.9")).setPreferredWidth(120);
			tblTmp.getColumn(JiangUtilsV2.messageFormat("38.10")).setPreferredWidth(311);
			for (int contadorColunas = 1; contadorColunas < tblTmp.getColumnCount() - 1; contadorColunas++) {
				tblTmp.getColumnModel().getColumn(contadorColunas).setCellRenderer(centerRenderer);
			}
		} else {
			// History tables resize their columns to fit the width, using 150, 150, 150, 160, 160
			// and 580 as starting points. The loop starts at 0, so columns 0 to 4 of six are
			// centered and only the last keeps the default renderer.
			tblTmp.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
			tblTmp.getColumn(JiangUtilsV2.messageFormat("38.5")).setPreferredWidth(150);
			tblTmp.getColumn(JiangUtilsV2.messageFormat("38.6")).setPreferredWidth(150);
			tblTmp.getColumn(JiangUtilsV2.messageFormat("11.3")).setPreferredWidth(150);
			tblTmp.getColumn(JiangUtilsV2.messageFormat("38.7")).setPreferredWidth(160);
			tblTmp.getColumn(JiangUtilsV2.messageFormat("38.8")).setPreferredWidth(160);
			tblTmp.getColumn(JiangUtilsV2.messageFormat("38.10")).setPreferredWidth(580);
			for (int contadorColunas = 0; contadorColunas < tblTmp.getColumnCount() - 1; contadorColunas++) {
				tblTmp.getColumnModel().getColumn(contadorColunas).setCellRenderer(centerRenderer);
			}
		}
		tblTmp.repaint();
	}
}
