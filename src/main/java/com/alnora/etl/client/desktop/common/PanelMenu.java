/*
 * Shows the server's objects in a lazily loaded tree, with a text filter above it, and turns
 * double-clicks and right-click menus on its nodes into editor and history windows of the main
 * window. populateMenu runs after login. It first gates the main window's creation buttons and
 * admin menu items on the permission map, then installs a fresh data provider with a child filter
 * and comparator, and finally restores the expansion state the tree had before. disconnect
 * disables those controls again and tears the session down. searchNode, addNode, updateNode and
 * removeNode edit the loaded tree in place, finding nodes by type and label rather than by object
 * identity.
 */
package com.alnora.etl.client.desktop.common;

import com.alee.extended.tree.WebAsyncTree;
import com.alee.laf.panel.WebPanel;
import com.alee.laf.text.WebTextField;
import com.alee.utils.compare.Filter;
import com.alnora.etl.common.JiangUtilsV2;
import com.alnora.etl.common.Logger;
import com.alnora.etl.common.launcherJETL;
import com.alee.laf.menu.WebMenuItem;
import com.alee.laf.menu.WebPopupMenu;
import com.alee.laf.scroll.WebScrollPane;
import com.alnora.etl.common.JiangConstants;
import java.awt.BorderLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import javax.swing.ImageIcon;
import javax.swing.SwingWorker;
import org.noos.xing.mydoggy.ContentManager;

public class PanelMenu {	

	Logger logger = new Logger();
	WebPanel panelTreeView;
	/**
	 * Asynchronous tree whose children come from dataProvider; it holds only what the provider has
	 * loaded so far.
	 */
	WebAsyncTree<JiangNode> jTreeObjetos; 	
	
	/**
	 * Node last double-clicked (leaf or server settings folder) or right-clicked; getNode hands it
	 * out.
	 */
	JiangNode node;
	JiangNode oldNode;

	WebTextField txtFilterTree;
	
	/**
	 * Holds the renderer installed last by populateMenu, which replaces the one set inside its
	 * inner try.
	 */
	JiangTreeCellRenderer renderer;
	/**
	 * Null until populateMenu builds it; each call of populateMenu replaces it with a provider
	 * rooted at a new root node.
	 */
	JiangNodeDataProvider dataProvider = null;
	
	/**
	 * Raised and lowered by JiangTreeCellRenderer around each cell it paints.
	 */
	int intNodeLoadingCount = 0;
	
	/**
	 * Builds the tree panel: the filter field above the object tree. The tree stays hidden and
	 * empty until populateMenu runs after the login.
	 */
	public PanelMenu() {
		panelTreeView = new WebPanel(new BorderLayout());
		
		txtFilterTree = new WebTextField();
		txtFilterTree.setFont(JMainWindow.smallFont);
		txtFilterTree.setLeadingComponent(new javax.swing.JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.filterIcon)))));
		// The client-side filter of populateMenu reads this text; each key applies it again.
		txtFilterTree.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				// Before populateMenu has built a provider there is nothing to filter, so
				// keystrokes are ignored.
				if (dataProvider != null) jTreeObjetos.updateSortingAndFiltering();
			}
		});
		
		jTreeObjetos = new WebAsyncTree<JiangNode>();
		jTreeObjetos.setFont(JMainWindow.smallFont);
		jTreeObjetos.setVisible(false);
		
		// Double-click on a leaf opens its object's editor, on the server settings folder the
		// server settings; on any other folder it opens nothing. The right button opens the
		// node's menu.
		jTreeObjetos.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				// Called on both press and release because platforms differ in which of the two
				// events isPopupTrigger reports.
				showPopup(e);
				
				if (e.getClickCount() == 2 && javax.swing.SwingUtilities.isLeftMouseButton(e)) {
					// Null when the click falls outside any row, for example below the last node,
					// so such clicks do nothing.
					JiangNode nodeTmp = jTreeObjetos.getNodeForLocation(e.getPoint());
					
					if (nodeTmp != null && (dataProvider.isLeaf(nodeTmp) || nodeTmp.getType() == JiangNodeType.folderServerSettings)) {
						// Recorded before opening so getNode reports the node whose editor was
						// opened.
						node = nodeTmp;
						openNode(nodeTmp, false);
					}
				}
			}
			
			@Override
			public void mouseReleased(MouseEvent e) {
				showPopup(e);
			}
		});
		
		panelTreeView.add(txtFilterTree, BorderLayout.NORTH);
		panelTreeView.add(new WebScrollPane(jTreeObjetos), BorderLayout.CENTER);
	}
	
	/**
	 * Menu of the node under the mouse: open, copy, history, new, filter and refresh, as the node
	 * type allows.
	 */
	void showPopup(MouseEvent e) {
		// Only the platform's popup gesture builds a menu; ordinary clicks return here.
		if (!e.isPopupTrigger()) return;
		
		final JiangNode nodeTmp = jTreeObjetos.getNodeForLocation(e.getPoint());
		if (nodeTmp == null) return;
		
		// Selecting the right-clicked node keeps the highlighted row and getNode in step with the
		// menu's target.
		node = nodeTmp;
		jTreeObjetos.setSelectedNode(nodeTmp);
		
		WebPopupMenu popupMenu = new WebPopupMenu();
		
		// Example: a job leaf gets panel "Job" and history "JOB", so it shows Open, Copy,
		// modification history and execution history; a connection leaf has no history type and
		// shows only Open and Copy.
		if (dataProvider.isLeaf(nodeTmp) && getPanelType(nodeTmp.getType()) != null) {
			// Abrir
			popupMenu.add(menuItem(JiangUtilsV2.messageFormat("4.37"), JiangConstants.propertiesIcon, () -> openNode(nodeTmp, false)));
			// Copiar
			popupMenu.add(menuItem(JiangUtilsV2.messageFormat("100.20"), JiangConstants.copyIcon, () -> openNode(nodeTmp, true)));
			
			// Histórico de modificações
			if (getHistoryType(nodeTmp.getType()) != null) {
				popupMenu.add(menuItem(JiangUtilsV2.messageFormat("4.61"), JiangConstants.modificationHistIcon, () -> {
					JHistoryModification jHistoryModification = new JHistoryModification((JiangComboItem) nodeTmp.getUserObject(), getHistoryType(nodeTmp.getType()));
					jHistoryModification.setJLoading(jHistoryModification);
					jHistoryModification.setLocationRelativeTo(JMainWindow.frmPrincipal);
					jHistoryModification.setVisible(true);
				}));
			}
			
			// Histórico de execuções
			if (nodeTmp.getType() == JiangNodeType.job) {
				popupMenu.add(menuItem(JiangUtilsV2.messageFormat("100.21"), JiangConstants.jobHistIcon, () -> {
					// Execution history is keyed by the combo item's key, whereas openNode parses
					// the item's value as the numeric id.
					JHistoryJob jHistoryJob = new JHistoryJob(((JiangComboItem) nodeTmp.getUserObject()).getKey());
					jHistoryJob.setJLoading(jHistoryJob);
					jHistoryJob.setLocationRelativeTo(JMainWindow.frmPrincipal);
					jHistoryJob.setVisible(true);
				}));
			}
		}
		
		// A folder gets New only when getPanelType maps its type to an editor; Filter and Refresh
		// appear on every folder.
		if (!dataProvider.isLeaf(nodeTmp)) {
			// Novo
			if (getPanelType(nodeTmp.getType()) != null) {
				popupMenu.add(menuItem(JiangUtilsV2.messageFormat("100.22"), JiangConstants.createConnectionIcon, () -> openNode(nodeTmp, false)));
			}
			
			// Filtrar
			popupMenu.add(menuItem(JiangUtilsV2.messageFormat("100.23"), JiangConstants.filterIcon, () -> {
				// The dialog is seeded with the provider's single strFilterNode, and getBlnCancel
				// is read right after setVisible returns; cancelling leaves the provider and the
				// folder untouched.
				JFilterMenu jFilterMenu = new JFilterMenu(nodeTmp.getName());
				jFilterMenu.setFilter(dataProvider.strFilterNode);
				jFilterMenu.setVisible(true);
				
				if (!jFilterMenu.getBlnCancel()) {
					// The filter is stored on the provider, not on the folder, and then only this
					// folder's children are fetched again.
					dataProvider.setFilterTree(jFilterMenu.getFilter());
					jTreeObjetos.reloadNode(nodeTmp);
				}
			}));
			
			// Atualizar
			popupMenu.add(menuItem(JiangUtilsV2.messageFormat("100.24"), JiangConstants.refreshIcon, () -> jTreeObjetos.reloadNode(nodeTmp)));
		}
		
		// A node that qualifies for no item, such as a leaf whose type has no editor, produces an
		// empty menu, which is not shown.
		if (popupMenu.getComponentCount() > 0) popupMenu.show(jTreeObjetos, e.getX(), e.getY());
	}
	
	/**
	 * Builds an item in the tree's small font with an icon loaded from the class path by resource
	 * name. Any exception from the action is logged and shown in a dialog with message 1.32, so it
	 * does not propagate out of the Swing event.
	 */
	private WebMenuItem menuItem(String strText, String strIcon, Runnable action) {
		WebMenuItem itemMenu = new WebMenuItem(strText);
		itemMenu.setFont(JMainWindow.smallFont);
		itemMenu.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(strIcon))));
		itemMenu.addActionListener(event -> {
			try {
				action.run();
			} catch (Exception ex) {
				logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
			}
		});
		return itemMenu;
	}
	
	/**
	 * Root, plain folders, job groups and every type whose enum name starts with "folder"
	 * (folderETL, folderServerSettings...) count as folders; the comparator uses this to keep them
	 * apart from object nodes.
	 */
	private static boolean isFolderNode(JiangNode nodeCheck) {
		return nodeCheck.getType().equals(JiangNodeType.root) || nodeCheck.getType().equals(JiangNodeType.folder) || nodeCheck.getType().equals(JiangNodeType.jobJobGroup) || nodeCheck.getType().toString().startsWith("folder");
	}
	
	/**
	 * The editor a node type opens ("Job", "ETL" ...), for an object leaf or for the folder of
	 * its kind; null when the type has no editor.
	 */
	static String getPanelType(JiangNodeType type) {
		// Leaf and folder of a kind share a result, e.g. etl and folderETL both give "ETL": the
		// leaf opens that editor on its id, the folder on id 0. jobJobGroup maps to "Job", and
		// folderServerSettings has no leaf counterpart.
		switch (type) {
			case job: case folderJob: case jobJobGroup: return "Job";
			case etl: case folderETL: return "ETL";
			case export: case folderExport: return "Export";
			case transmission: case folderTransmission: return "Transmission";
			case mail: case folderMail: return "Mail";
			case mailTemplate: case folderMailTemplate: return "MailTemplate";
			case sms: case folderSMS: return "SMS";
			case tableau: case folderTableau: return "Tableau";
			case googleAnalytics: case folderGoogleAnalytics: return "GoogleAnalytics";
			case twitter: case folderTwitter: return "Twitter";
			case sharepoint: case folderSharepoint: return "SharePoint";
			case cleanup: case folderCleanup: return "Cleanup";
			case sqoop: case folderSqoop: return "Sqoop";
			case webservice: case folderWebservice: return "Webservice";
			case whatsapp: case folderWhatsApp: return "WhatsApp";
			case spark: case folderSpark: return "Spark";
			case browser: case folderBrowser: return "Browser";
			case msteams: case folderMSTeams: return "MSTeams";
			case tag: case folderTag: return "Tag";
			case loader: case folderLoader: return "Loader";
			case exportType: case folderExportType: return "ExportType";
			case jobGroup: case folderJobGroup: return "JobGroup";
			case alert: case folderAlert: return "Alert";
			case deploy: case folderDeploy: return "Deploy";
			case osCommand: case folderOSCommand: return "OSCommand";
			case restAPI: case folderRestAPI: return "RestAPI";
			case connection: case folderConnection: return "Connection";
			case folderServerSettings: return "ServerSettings";
			default: return null;
		}
	}
	
	/**
	 * Object type as JHistoryModification spells it; null for types it does not list.
	 */
	static String getHistoryType(JiangNodeType type) {
		// Only object leaf types are listed; connection, restAPI and every folder type fall to
		// null, so their menus omit the modification history item.
		switch (type) {
			case job: return "JOB";
			case etl: return "ETL";
			case export: return "EXPORT";
			case transmission: return "TRANSMISSION";
			case mail: return "MAIL";
			case mailTemplate: return "MAIL TEMPLATE";
			case sms: return "SMS";
			case tableau: return "TABLEAU";
			case googleAnalytics: return "GOOGLE_ANALYTICS";
			case twitter: return "TWITTER";
			case sharepoint: return "SHAREPOINT";
			case cleanup: return "CLEANUP";
			case sqoop: return "SQOOP";
			case webservice: return "WEBSERVICE";
			case whatsapp: return "WHATSAPP";
			case spark: return "SPARK";
			case browser: return "BROWSER";
			case msteams: return "MSTEAMS";
			case tag: return "TAG";
			case loader: return "LOADER";
			case exportType: return "EXPORT_TYPE";
			case jobGroup: return "JOB_GROUP";
			case alert: return "ALERT";
			case deploy: return "DEPLOY";
			case osCommand: return "OS_COMMAND";
			default: return null;
		}
	}
	
	/**
	 * Opens the editor of a node: a leaf opens its object (blnCopy: a copy of it), a folder a new
	 * object of its kind.
	 */
	void openNode(JiangNode nodeOpen, boolean blnCopy) {
		String strPanelType = getPanelType(nodeOpen.getType());
		if (strPanelType == null) return;
		
		// A leaf's combo value is parsed as the object id, and a non-numeric value throws
		// NumberFormatException; a folder passes 0, which goes with the new object named in the
		// method's comment.
		int intId = dataProvider.isLeaf(nodeOpen) ? Integer.parseInt(((JiangComboItem) nodeOpen.getUserObject()).getValue()) : 0;
		
		JMainWindow.addPanel(strPanelType, intId, blnCopy);
	}
	
	/**
	 * Runs the refresh in a SwingWorker while a loading bar is shown; the worker's done hides the
	 * bar and reports any error captured in strMessage.
	 */
	void populateMenu() {
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
			// Stays empty unless the outer catch fills it; done shows a dialog only when it is
			// non-empty.
			public String strMessage = "";
			@Override
			public Void doInBackground() {
				
				// Everything gated by a permission is switched off first, so a permission removed
				// since the last refresh leaves its control disabled.
				JMainWindow.btnNewJob.setEnabled(false);
				JMainWindow.btnNewETL.setEnabled(false);
				JMainWindow.btnNewExport.setEnabled(false);
				JMainWindow.btnNewTransmission.setEnabled(false);
				JMainWindow.btnNewMail.setEnabled(false);
				JMainWindow.btnNewTableau.setEnabled(false);
				JMainWindow.btnNewGoogleAnalytics.setEnabled(false);
				JMainWindow.btnNewSharePoint.setEnabled(false);
				JMainWindow.btnNewCleanup.setEnabled(false);
				JMainWindow.btnNewSqoop.setEnabled(false);
				JMainWindow.btnNewConnection.setEnabled(false);
				JMainWindow.btnNewLoader.setEnabled(false);
				JMainWindow.btnNewGrupoJob.setEnabled(false);
				JMainWindow.btnNewSpark.setEnabled(false);
				JMainWindow.btnNewDeploy.setEnabled(false);
				JMainWindow.btnNewOSCommand.setEnabled(false);
				JMainWindow.btnNewRestAPI.setEnabled(false);	
				JMainWindow.mntmStartSchedule.setEnabled(false);
				JMainWindow.mntmStopSchedule.setEnabled(false);	
				JMainWindow.mntmStartWebServer.setEnabled(false);
				JMainWindow.mntmStopWebServer.setEnabled(false);
				JMainWindow.mntmStartCacheJobWorkflowServer.setEnabled(false);
				JMainWindow.mntmStopCacheJobWorkflowServer.setEnabled(false);					
				JMainWindow.mntmMonitorDeJobs.setEnabled(false);
				JMainWindow.mntmServerSettings.setEnabled(false);
				JMainWindow.mntmCleanupLogs.setEnabled(false);
				JMainWindow.mntmReloadThreadSocket.setEnabled(false);
				JMainWindow.mntmReloadThreadJobChanged.setEnabled(false);
				JMainWindow.mntmSQLEditor.setEnabled(false);
				JMainWindow.mntmLicenseManager.setEnabled(false);
				JMainWindow.mntmEncryptKeyFile.setEnabled(false);
				JMainWindow.mntmJNodeManager.setEnabled(false);
				JMainWindow.mntmJobMonitorLock.setEnabled(false);
				JMainWindow.mntmBackupRestoreJETL.setEnabled(false);
				JMainWindow.mntmPortConnectionTest.setEnabled(false);
				// Advanced search is the one control enabled here regardless of permissions.
				JMainWindow.mntmAdvancedSearch.setEnabled(true);
				
				String strExpansionState = null;
				// Captured from row 0 before the provider is replaced, so folders the user had
				// open are reopened afterwards.
				strExpansionState = JiangUtils.getExpansionState(jTreeObjetos, 0);
				try{

					// A permission counts when its key maps to any non-null value; e.g. with
					// "SAVE_ETL" present btnNewETL is enabled, without it the button stays off
					// from the step above.
					if (JMainWindow.mapPermissoes.get("SAVE_JOB") != null) JMainWindow.btnNewJob.setEnabled(true);
					if (JMainWindow.mapPermissoes.get("SAVE_ETL") != null) JMainWindow.btnNewETL.setEnabled(true);
					if (JMainWindow.mapPermissoes.get("SAVE_EXPORT") != null) JMainWindow.btnNewExport.setEnabled(true);
					if (JMainWindow.mapPermissoes.get("SAVE_TRANSMISSION") != null) JMainWindow.btnNewTransmission.setEnabled(true);
					if (JMainWindow.mapPermissoes.get("SAVE_MAIL") != null) JMainWindow.btnNewMail.setEnabled(true);
					if (JMainWindow.mapPermissoes.get("SAVE_TABLEAU") != null) JMainWindow.btnNewTableau.setEnabled(true);
					if (JMainWindow.mapPermissoes.get("SAVE_GOOGLE_ANALYTICS") != null) JMainWindow.btnNewGoogleAnalytics.setEnabled(true);
					if (JMainWindow.mapPermissoes.get("SAVE_SHAREPOINT") != null) JMainWindow.btnNewSharePoint.setEnabled(true);					
					if (JMainWindow.mapPermissoes.get("SAVE_CLEANUP") != null) JMainWindow.btnNewCleanup.setEnabled(true);
					if (JMainWindow.mapPermissoes.get("SAVE_SQOOP") != null) JMainWindow.btnNewSqoop.setEnabled(true);
					if (JMainWindow.mapPermissoes.get("SAVE_SPARK") != null) JMainWindow.btnNewSpark.setEnabled(true);
					if (JMainWindow.mapPermissoes.get("SAVE_DEPLOY") != null) JMainWindow.btnNewDeploy.setEnabled(true);
					if (JMainWindow.mapPermissoes.get("SAVE_OS_COMMAND") != null) JMainWindow.btnNewOSCommand.setEnabled(true);
					if (JMainWindow.mapPermissoes.get("SAVE_REST_API") != null) JMainWindow.btnNewRestAPI.setEnabled(true);
					if (JMainWindow.mapPermissoes.get("SAVE_CONNECTION") != null) JMainWindow.btnNewConnection.setEnabled(true);
					if (JMainWindow.mapPermissoes.get("SAVE_LOADER") != null) JMainWindow.btnNewLoader.setEnabled(true);
					if (JMainWindow.mapPermissoes.get("SAVE_JOB_GROUP") != null) JMainWindow.btnNewGrupoJob.setEnabled(true);					
				
					if (JMainWindow.mapPermissoes.get("START_SCHEDULE") != null) JMainWindow.mntmStartSchedule.setEnabled(true);
					if (JMainWindow.mapPermissoes.get("STOP_SCHEDULE") != null) JMainWindow.mntmStopSchedule.setEnabled(true);
					
					if (JMainWindow.mapPermissoes.get("START_WEBSERVER") != null) JMainWindow.mntmStartWebServer.setEnabled(true);
					if (JMainWindow.mapPermissoes.get("STOP_WEBSERVER") != null) JMainWindow.mntmStopWebServer.setEnabled(true);
					
					if (JMainWindow.mapPermissoes.get("START_CACHESERVER") != null) JMainWindow.mntmStartCacheJobWorkflowServer.setEnabled(true);
					if (JMainWindow.mapPermissoes.get("STOP_CACHESERVER") != null) JMainWindow.mntmStopCacheJobWorkflowServer.setEnabled(true);
					
					if (JMainWindow.mapPermissoes.get("RELOAD_THREAD_SOCKET") != null) JMainWindow.mntmReloadThreadSocket.setEnabled(true);
					if (JMainWindow.mapPermissoes.get("RELOAD_THREAD_JOBCHANGED") != null) JMainWindow.mntmReloadThreadJobChanged.setEnabled(true);
				
					if (JMainWindow.mapPermissoes.get("JOB_MONITOR") != null) JMainWindow.mntmMonitorDeJobs.setEnabled(true);
					if (JMainWindow.mapPermissoes.get("SQL_EDITOR") != null) JMainWindow.mntmSQLEditor.setEnabled(true);
					if (JMainWindow.mapPermissoes.get("SAVE_PREFERENCES") != null) JMainWindow.mntmServerSettings.setEnabled(true);
					if (JMainWindow.mapPermissoes.get("LOGS_CLEANUP") != null) JMainWindow.mntmCleanupLogs.setEnabled(true);
					if (JMainWindow.mapPermissoes.get("LOCK_MONITOR") != null) JMainWindow.mntmJobMonitorLock.setEnabled(true);
					if (JMainWindow.mapPermissoes.get("BACKUP_RESTORE_JETL") != null) JMainWindow.mntmBackupRestoreJETL.setEnabled(true);
					if (JMainWindow.mapPermissoes.get("LICENSE_MANAGER") != null) JMainWindow.mntmLicenseManager.setEnabled(true);
					
					if (JMainWindow.mapPermissoes.get("PORT_CONNECTION_TEST") != null) JMainWindow.mntmPortConnectionTest.setEnabled(true);
					if (JMainWindow.mapPermissoes.get("PUBLIC_PRIVATE_MANAGER") != null) JMainWindow.mntmEncryptKeyFile.setEnabled(true);
					if (JMainWindow.mapPermissoes.get("JETL_NODE_MANAGER") != null) JMainWindow.mntmJNodeManager.setEnabled(true);
										
					try{
						// The new root is named after JMainWindow.strConexao, so reloading builds
						// the whole tree again from this root.
						JiangNode treeServer = new JiangNode(JMainWindow.strConexao, JiangNodeType.root);
						dataProvider = new JiangNodeDataProvider(treeServer);
						jTreeObjetos.setDataProvider(dataProvider);
				        
						// Folders, the root and job groups are always shown; other nodes must match the filter text
						Filter<JiangNode> filterNodes = new Filter<JiangNode>()
						{
						    @Override
						    public boolean accept ( final JiangNode node )
						    {
						    	// Example: filter text "sales" keeps leaf "Daily Sales" (case is
						    	// ignored) and hides "Stock", while folders stay visible even when
						    	// none of their children match.
						    	if (node.getType().equals(JiangNodeType.root) || node.getType().toString().startsWith("folder") || node.getType().equals(JiangNodeType.jobJobGroup)){
						    		return true;
						    	}
						    	else{
						    		return JiangUtils.containsIgnoreCase(node.toString(), txtFilterTree.getText());
						    	}

						    }
						};
						
						
				        dataProvider.setChildsFilter(filterNodes);

				        Comparator<JiangNode> comparatorNodes = new Comparator<JiangNode>()
						{
						    @Override
						    public int compare(JiangNode o1, JiangNode o2)
						    {
						        try{
						        	// Root, folders and job groups sort before other nodes and
						        	// are not reordered by label among themselves. Other nodes
						        	// sort by toString, case-sensitive.
						        	boolean blnFolder1 = isFolderNode(o1);
						        	// Example: folder vs leaf gives Boolean.compare(false, true) =
						        	// -1, so the folder comes first; two folders give 0 and keep
						        	// their provider order.
						        	boolean blnFolder2 = isFolderNode(o2);
						        	if (blnFolder1 || blnFolder2){
						        		return Boolean.compare(blnFolder2, blnFolder1);
						        	}
						        	else{
						        		// Leaves compare case-sensitively, so "Zeta" sorts before
						        		// "alpha" because uppercase letters have lower char codes.
						        		return o1.toString().compareTo(o2.toString());
						        	}
						        }
						        catch(Exception ex){
						        	// A comparison that throws is logged and treated as equal, so
						        	// the sort still finishes.
						        	logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
						        	return 0;
						        }
						    }						
						};
				        

						dataProvider.setChildsComparator(comparatorNodes);
						
						// The inner catch only logs, so if the provider setup fails the root
						// handles, renderer, expansion restore and main window reloads below still
						// run, and no dialog is raised.
						jTreeObjetos.setCellRenderer(new JiangTreeCellRenderer());					
				        jTreeObjetos.setCellEditor(new JiangTreeCellEditor());
					}
					catch (Exception ex) {
						logger.error("Error - "+ex.toString());
					}
					jTreeObjetos.setShowsRootHandles(true);
					
					// A second renderer instance replaces the one set above and is kept in the
					// renderer field.
					renderer = new JiangTreeCellRenderer();
					jTreeObjetos.setCellRenderer(renderer);

					JiangUtils.restoreExpanstionState(jTreeObjetos, 0, strExpansionState);
					
					JMainWindow.reloadJobActive();
					JMainWindow.reloadMaxSessionTimeout();

		        }catch(Exception ex){
		        	// Failures outside the inner try reach the user through strMessage and done.
		        	logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
		        	strMessage = JiangUtilsV2.messageFormat("1.32", ex.toString());
		        }
		       return null;
				
			}

			@Override
			public void done() {
				// done runs on the event dispatch thread once doInBackground has returned,
				// successful or not.
				JMainWindow.jLoadingProgressBar.setVisible(false);
				JMainWindow.jLoadingProgressBar.dispose();
				if (!strMessage.equals("")) JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
			}

		};
		worker.execute();

		// The bar is created after execute has started the worker, and stays up until done
		// disposes it.
		JMainWindow.jLoadingProgressBar = new JLoadingProgressBar();
		JMainWindow.jLoadingProgressBar.setVisible(true);
		jTreeObjetos.updateUI();	
	}
	
	public WebPanel getPanel(){
		return panelTreeView;
	}
	
	/**
	 * Returns the last node clicked or right-clicked, or null if none has been yet.
	 */
	public JiangNode getNode(){
		return node;
	}
	
	public void setVisible(boolean blnVisible){
		// Toggles only the tree; the filter field stays visible.
		jTreeObjetos.setVisible(blnVisible);
	}
	
	public LinkedHashMap<String, JiangComboItem> getAllChildren(JiangNode nodeParent){
		// Same as the two-argument form with one reload allowed when nothing is found.
		return getAllChildren(nodeParent, true);
	}
	
	public LinkedHashMap<String, JiangComboItem> getAllChildren(JiangNode nodeParent, boolean blnReload){
		// Walks every loaded node breadth-first from the model root and keeps leaves whose parent
		// matches nodeParent by type and label, so a copy of the parent node works as well as the
		// tree's own instance.
		LinkedHashMap<String, JiangComboItem> mapChildrenNodes = new LinkedHashMap<>();
		Enumeration e = ((JiangNode)jTreeObjetos.getModel().getRoot()).breadthFirstEnumeration();
		JiangNode nodeTmp = null;
		while (e.hasMoreElements()) {
			nodeTmp = (JiangNode)e.nextElement();
			if (nodeTmp.isLeaf() && 
				((JiangNode)nodeTmp.getParent()).getType().equals(nodeParent.getType()) && 
				((JiangNode)nodeTmp.getParent()).toString().equals(nodeParent.toString()) ){
				// Keyed by the combo item's key; a repeated key overwrites the earlier item but
				// keeps that key's first position in the map.
				mapChildrenNodes.put(((JiangComboItem) nodeTmp.getUserObject()).getKey(), (JiangComboItem) nodeTmp.getUserObject());
			}
		}
		
		// Children may not be loaded yet: reload the parent once and retry
		if (mapChildrenNodes.isEmpty() && blnReload){
			// The parent is looked up again by type and label to get the tree's own instance and
			// its path.
			JiangNode nodeParentTmp = searchNode(nodeParent);
			jTreeObjetos.reloadPath( nodeParentTmp.getTreePath() );
			// The retry passes false, so there is at most one reload; if the children are still
			// empty the result is an empty map.
			mapChildrenNodes = getAllChildren(nodeParentTmp, false);
		}
		return mapChildrenNodes;
	}

	public JiangNode searchNode(JiangNode nodeSearch) {
		JiangNode node = null;
		// Breadth-first order returns the shallowest match first; null when no loaded node has the
		// same type and label.
		Enumeration e = ((JiangNode)jTreeObjetos.getModel().getRoot()).breadthFirstEnumeration();
		while (e.hasMoreElements()) {
			node = (JiangNode)e.nextElement();
			if (node.getType().equals(nodeSearch.getType()) && node.toString().equals(nodeSearch.toString())) {
				return node;
			}
		}
		return null;
	}

	public void renameNode(JiangNode node, Object new_user_object) {
	}

	public void addNode(JiangNode nodeParent, Object new_user_object, String strActive, int intReduce) {
	}	
	
	public void addNode(JiangNode node, JiangNode nodeParent, int intReduce) {
		// The node is appended at the end, then the parent's children are filtered and sorted
		// again so the comparator moves it into place.
		jTreeObjetos.getAsyncModel().insertNodeInto(node, nodeParent, nodeParent.getChildCount());
		jTreeObjetos.updateSortingAndFiltering(nodeParent);	
	}
	
	public void removeNode(JiangNode node) {
		// The tree's own instance is looked up by type and label, so the node passed in may be a
		// different object.
		JiangNode nodeTmp = searchNode(node);
		jTreeObjetos.getAsyncModel().removeNodeFromParent(nodeTmp);
	}
	
	public void updateNode(String strOldName, JiangNode node, JiangNode nodeParent) {
		try{
			// The probe is a clone of the new node carrying the old name both as its name and as
			// its combo key, so searchNode, comparing type and toString, finds the node as it
			// stood before the rename.
			JiangNode oldNode = (JiangNode)node.clone();
			oldNode.setName(strOldName);
			JiangComboItem userObjectTmp = new JiangComboItem( ((JiangComboItem)node.getUserObject()).key, ((JiangComboItem)node.getUserObject()).value );
			userObjectTmp.key = strOldName;
			oldNode.setUserObject(userObjectTmp);
			
			JiangNode nodeTmp = searchNode(oldNode);
			JiangNode nodeParentTmp = searchNode(nodeParent);
			
			// The tree's instance takes the new name, user object and enabled flag, so the node
			// stays where it is and its expansion is kept.
			if (nodeTmp != null){
				nodeTmp.setName( node.getName() );
				nodeTmp.setUserObject( node.getUserObject() );
				nodeTmp.setFlgEnabled( node.getFlgEnabled());
				
				if (nodeParentTmp != null){
					// Parents are compared by reference. When the node has moved it is removed and
					// re-added under the new parent, which also sorts it there.
					if (nodeTmp.getParent() != nodeParentTmp){
						jTreeObjetos.getAsyncModel().removeNodeFromParent(nodeTmp);
						addNode(nodeTmp, nodeParentTmp, 0);
					}
					jTreeObjetos.updateNode(nodeTmp);
				}
			}
			else{
				// No node with the old name means a new object; it is added only when its parent
				// folder is loaded in the tree.
				if (nodeParentTmp != null) addNode(node, nodeParentTmp, 0);
			}
			
		}catch(Throwable e){
			// Rethrows whatever was thrown, including the checked exception clone can throw, as
			// is.
			throw rethrow$(e);
		}
	}

	public ImageIcon scalingIcon(ImageIcon imageIconTmp){
		ImageIcon i = imageIconTmp;
		// Scales to 15 by 15 pixels whatever the source proportions, e.g. a 32 by 16 icon is
		// squeezed to a square; a new icon is returned.
		Image image=i.getImage();
		Image newimg=image.getScaledInstance(15, 15, Image.SCALE_DEFAULT);
		i=new ImageIcon(newimg);
		return i;
	}	
	
	public void setFilterTree(String strTxtFilterTreeTmp){
		// Setting the text fires no key event, so the tree is filtered again only at the next
		// keystroke or reload.
		txtFilterTree.setText(strTxtFilterTreeTmp);
	}
	
	public void disconnect() {
		// Reverses populateMenu: empties the filter, docked contents and tabs, hides the tree,
		// switches all gated controls off, clears the user name and profiles, then ends the data
		// source and the access-manager session.
		txtFilterTree.setText("");
		ContentManager contentManager = JMainWindow.toolWindowManager.getContentManager();
		contentManager.removeAllContents();
		
		jTreeObjetos.removeAll();
		jTreeObjetos.setVisible(false);
		
		JMainWindow.btnNewJob.setEnabled(false);
		JMainWindow.btnNewETL.setEnabled(false);
		JMainWindow.btnNewExport.setEnabled(false);
		JMainWindow.btnNewTransmission.setEnabled(false);
		JMainWindow.btnNewMail.setEnabled(false);
		JMainWindow.btnNewTableau.setEnabled(false);
		JMainWindow.btnNewGoogleAnalytics.setEnabled(false);
		JMainWindow.btnNewSharePoint.setEnabled(false);
		JMainWindow.btnNewCleanup.setEnabled(false);
		JMainWindow.btnNewSqoop.setEnabled(false);
		JMainWindow.btnNewSpark.setEnabled(false);
		
		JMainWindow.btnNewConnection.setEnabled(false);
		JMainWindow.btnNewLoader.setEnabled(false);
		JMainWindow.btnNewGrupoJob.setEnabled(false);
		JMainWindow.btnNewDeploy.setEnabled(false);
		JMainWindow.btnNewOSCommand.setEnabled(false);
		JMainWindow.btnNewRestAPI.setEnabled(false);	
		JMainWindow.mntmStartSchedule.setEnabled(false);
		JMainWindow.mntmStopSchedule.setEnabled(false);	
		JMainWindow.mntmStartWebServer.setEnabled(false);
		JMainWindow.mntmStopWebServer.setEnabled(false);
		JMainWindow.mntmStartCacheJobWorkflowServer.setEnabled(false);
		JMainWindow.mntmStopCacheJobWorkflowServer.setEnabled(false);				
		JMainWindow.mntmMonitorDeJobs.setEnabled(false);
		JMainWindow.mntmServerSettings.setEnabled(false);
		JMainWindow.mntmCleanupLogs.setEnabled(false);		
		JMainWindow.mntmReloadThreadSocket.setEnabled(false);	
		JMainWindow.mntmReloadThreadJobChanged.setEnabled(false);			
		JMainWindow.mntmSQLEditor.setEnabled(false);
		JMainWindow.mntmLicenseManager.setEnabled(false);	
		JMainWindow.mntmJobMonitorLock.setEnabled(false);
		// Unlike in populateMenu, advanced search is switched off here too.
		JMainWindow.mntmAdvancedSearch.setEnabled(false);		
		JMainWindow.mntmBackupRestoreJETL.setEnabled(false);
		JMainWindow.mntmPortConnectionTest.setEnabled(false);	
		JMainWindow.mntmEncryptKeyFile.setEnabled(false);
		JMainWindow.mntmJNodeManager.setEnabled(false);		
		
		JMainWindow.closeAllTabs();
		JMainWindow.strUserName = "";
		JMainWindow.mapProfiles.clear();
		
		// The logout request is sent only when a non-empty logout URL is set.
		launcherJETL.getDataSource().destroy();
		if (JMainWindow.strLogoutURL != null && !JMainWindow.strLogoutURL.equals(""))	JiangUtils.logoutClientAccessManager(logger, JMainWindow.strLogoutURL);		
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		// The cast to T is unchecked and erased at runtime, so the original throwable leaves
		// unchanged; the method never returns normally, and its RuntimeException return type only
		// lets callers write throw rethrow$(e).
		throw (T) thrown;
	}
}
