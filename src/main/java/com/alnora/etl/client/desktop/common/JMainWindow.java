/*
 * Builds the client's main frame and keeps the session in static fields that menus, editors and
 * other screens read. main installs the look and feel and runs the constructor, which reads
 * preferences, docks the object tree, builds the menus, toolbar and status bar, and disables the
 * actions. main then shows the frame and runs connect, which reopens the connection dialog until
 * login accepts an answer or the dialog is left. logout resets the visible session parts and calls
 * connect again. Menu and toolbar actions all pass through runAction, which logs and shows
 * exceptions.
 */
package com.alnora.etl.client.desktop.common;

import com.alee.laf.WebLookAndFeel;
import com.alee.laf.button.WebButton;
import com.alee.laf.label.WebLabel;
import com.alee.laf.menu.WebMenu;
import com.alee.laf.menu.WebMenuBar;
import com.alee.laf.menu.WebMenuItem;
import com.alee.laf.panel.WebPanel;
import com.alee.laf.rootpane.WebFrame;
import com.alee.laf.text.WebTextField;
import com.alee.laf.toolbar.WebToolBar;
import com.alnora.etl.common.JiangConstants;
import com.alnora.etl.common.JiangUtilsV2;
import com.alnora.etl.common.Logger;
import com.alnora.etl.common.SleepUtils;
import com.alnora.etl.common.launcherJETL;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.function.BiConsumer;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.SwingWorker;
import javax.swing.WindowConstants;

import org.noos.xing.mydoggy.ContentManager;
import org.noos.xing.mydoggy.ToolWindow;
import org.noos.xing.mydoggy.ToolWindowAnchor;
import org.noos.xing.mydoggy.ToolWindowManager;
import org.noos.xing.mydoggy.ToolWindowType;
import org.noos.xing.mydoggy.plaf.MyDoggyToolWindowManager;
import org.noos.xing.mydoggy.plaf.ui.content.MyDoggyMultiSplitContentManagerUI;

/**
 * Janela principal do cliente do JIANG ETL: menus, barra de ferramentas, árvore de objetos
 * (PanelMenu) acoplada à esquerda e as abas dos editores (MyDoggy). Guarda o estado da sessão
 * (conexão com o repositório, usuário, permissões) que as outras telas leem.
 */
public class JMainWindow {
	
	/**
	 * Set by the constructor; the static methods below dereference it, so the constructor must
	 * have run first.
	 */
	public static WebFrame frmPrincipal;
	/**
	 * Docking manager passed to every editor panel and screen opened from the menus.
	 */
	public static ToolWindowManager toolWindowManager;
	public static PanelMenu panelMenu;
	
	/**
	 * Conexão com o repositório devolvida pelo servidor no login (string-conexao, driver-class,
	 * usuario, senha, tipo-conexao, nome ...)
	 */
	public static HashMap<String, String> mapConnection = new HashMap<String, String>();
	/**
	 * An empty user name tells the Connect item to run connect instead of logout.
	 */
	public static String strUserName = "";
	/**
	 * Resolved once at class load, and strLogProperties is built from it then.
	 */
	public static String strHomeDir = launcherJETL.getHomeDir();
	/**
	 * Nome do servidor conectado (raiz da árvore)
	 */
	public static String strConexao = "";
	public static String strLogoutURL = "";
	public static String strLogProperties = strHomeDir + "/conf/log4j2.xml";
	
	/**
	 * mapPermissoes and mapProfiles are replaced with new maps on each login; mapPreference is
	 * replaced only when the config file has a preferencias section.
	 */
	public static HashMap<String, String> mapPermissoes = new HashMap<String, String>();
	public static HashMap<String, String> mapProfiles = new HashMap<String, String>();
	public static HashMap<String, String> mapPreference = new HashMap<String, String>();
	/**
	 * Abas de cadeia de jobs abertas, pela chave devolvida por addPanelJobWorkflow
	 */
	public static HashMap<String, PanelJobWorkflow> mapJobWorkflow;
	
	/**
	 * Null until the first accepted login; the Server menu actions call it directly.
	 */
	public static JiangETLMultiClient multiClient;
	public static JLoading jLoading;
	public static JLoadingProgressBar jLoadingProgressBar;
	
	/**
	 * Shared by menu items, status labels and ButtonTabComponent.
	 */
	public static Font smallFont = new Font("Tahoma", Font.PLAIN, 11);
	public static Logger logger = new Logger();
	
	/**
	 * Minutes left in the session (MaxSessionTimeoutTick counts it down)
	 */
	public static WebTextField txtMaxTimeoutSession;
	public static WebLabel lblLicenseStatus = new WebLabel("");
	static {
		// Empty and hidden; JAbout reads it in the server's process too, where no main window is built
		lblLicenseStatus.setVisible(false);
	}
	/**
	 * Written by reloadJobActive and emptied by logout.
	 */
	static WebLabel lblJobActive;
	static WebLabel lblUser;
	
	/**
	 * Session length in minutes, started again on every menu reload.
	 */
	static int intMaxSessionTimeout = 60;
	/**
	 * Countdown thread; replaced only when missing or ended, and interrupted by logout.
	 */
	static MaxSessionTimeoutUpdater maxSessionTimeoutUpdater;
	/**
	 * Last key handed out by addPanelJobWorkflow; it only grows, so keys are not reused within a
	 * run, even after closeAllTabs.
	 */
	static int intJobWorkflowSequence = 0;
	
	// Toolbar: new objects
	public static WebButton btnNewJob;
	/**
	 * Every toolbar button field must be listed in setActionsEnabled, which turns them all off.
	 */
	public static WebButton btnNewETL;
	public static WebButton btnNewExport;
	public static WebButton btnNewTransmission;
	public static WebButton btnNewMail;
	public static WebButton btnNewTableau;
	public static WebButton btnNewGoogleAnalytics;
	public static WebButton btnNewSharePoint;
	public static WebButton btnNewCleanup;
	public static WebButton btnNewSqoop;
	public static WebButton btnNewConnection;
	public static WebButton btnNewLoader;
	public static WebButton btnNewGrupoJob;
	public static WebButton btnNewSpark;
	public static WebButton btnNewDeploy;
	public static WebButton btnNewOSCommand;
	public static WebButton btnNewRestAPI;
	
	// Menus
	static WebMenuItem mntmConectar;
	/**
	 * setActionsEnabled never touches mntmConectar; Disconnect and Preferences are on exactly when
	 * connected.
	 */
	static WebMenuItem mntmDesconectar;
	static WebMenuItem mntmPreferences;
	/**
	 * Each public item here is in setActionsEnabled's off list; mntmProcessBoard,
	 * mntmMigrateMetadata and mntmGenerateKeytab follow the session there instead.
	 */
	public static WebMenuItem mntmStartSchedule;
	public static WebMenuItem mntmStopSchedule;
	public static WebMenuItem mntmStartWebServer;
	public static WebMenuItem mntmStopWebServer;
	public static WebMenuItem mntmStartCacheJobWorkflowServer;
	public static WebMenuItem mntmStopCacheJobWorkflowServer;
	public static WebMenuItem mntmMonitorDeJobs;
	public static WebMenuItem mntmServerSettings;
	public static WebMenu mntmCleanupLogs;
	public static WebMenuItem mntmReloadThreadSocket;
	public static WebMenuItem mntmReloadThreadJobChanged;
	public static WebMenuItem mntmSQLEditor;
	public static WebMenuItem mntmLicenseManager;
	public static WebMenuItem mntmEncryptKeyFile;
	public static WebMenuItem mntmJNodeManager;
	public static WebMenuItem mntmJobMonitorLock;
	public static WebMenuItem mntmBackupRestoreJETL;
	public static WebMenuItem mntmPortConnectionTest;
	public static WebMenuItem mntmAdvancedSearch;
	static WebMenuItem mntmProcessBoard;
	static WebMenuItem mntmMigrateMetadata;
	static WebMenuItem mntmGenerateKeytab;
	
	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// Construction and the first login run on the Swing event thread.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					WebLookAndFeel.install();
					
					// The constructor fills the static fields the next lines use; the instance
					// itself is not kept.
					new JMainWindow();
					frmPrincipal.setVisible(true);
					
					// Preference "check-update-on-start": a newer jetl.jar in the update folder is offered first
					if ("S".equals(mapPreference.get("check-update-on-start"))) new com.alnora.etl.update.CheckUpdate(strHomeDir, mapConnection).checkUpdate();
					
					// The login dialog opens only after the frame is visible and after the
					// optional update check.
					connect();
				} catch (Exception ex) {
					// A failure while building or logging in is only logged, not shown in a
					// dialog.
					logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
			}
		});
	}
	
	/**
	 * Create the application.
	 */
	public JMainWindow() {
		// Read before the frame is built; loadPreferences catches its own exceptions, so a bad
		// config file does not stop startup.
		loadPreferences();
		
		frmPrincipal = new WebFrame();
		frmPrincipal.setTitle(JiangUtilsV2.messageFormat("100.1", JiangConstants.strVersion));
		frmPrincipal.setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.jetlIcon)));
		frmPrincipal.setBounds(100, 100, 1280, 800);
		// Closing goes through exit() via the listener below, so the process ends with
		// System.exit.
		frmPrincipal.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		frmPrincipal.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				exit();
			}
		});
		frmPrincipal.getContentPane().setLayout(new BorderLayout());
		
		jLoading = new JLoading();
		
		// Árvore de objetos acoplada à esquerda; os editores abrem como conteúdos do MyDoggy
		panelMenu = new PanelMenu();
		
		// Kept under its concrete type so it can be added to the content pane as a component; the
		// static field holds it through the interface.
		MyDoggyToolWindowManager myDoggyToolWindowManager = new MyDoggyToolWindowManager();
		toolWindowManager = myDoggyToolWindowManager;
		MyDoggyMultiSplitContentManagerUI contentManagerUI = new MyDoggyMultiSplitContentManagerUI();
		toolWindowManager.getContentManager().setContentManagerUI(contentManagerUI);
		// Every content in a tab, one alone too: MyDoggy shows a lone content without one, and its
		// title change then throws "Invalid content ui state"
		contentManagerUI.setShowAlwaysTab(true);
		
		// Registered under the id Objects, left-anchored, docked and shown at once.
		ToolWindow toolWindowObjects = toolWindowManager.registerToolWindow("Objects", JiangUtilsV2.messageFormat("100.2"), 
				icon(JiangConstants.rootIcon), panelMenu.getPanel(), ToolWindowAnchor.LEFT);
		toolWindowObjects.setType(ToolWindowType.DOCKED);
		toolWindowObjects.setAvailable(true);
		toolWindowObjects.setVisible(true);
		
		frmPrincipal.getContentPane().add(myDoggyToolWindowManager, BorderLayout.CENTER);
		
		// These must run before setActionsEnabled, which dereferences every button and item field
		// they fill.
		createMenuBar();
		createToolBar();
		createStatusBar();
		
		// Nothing permission-driven is usable until login.
		setActionsEnabled(false);
	}
	
	/**
	 * Resolves the path through this class's class loader, so paths are relative to the classpath
	 * root.
	 */
	static ImageIcon icon(String strIcon) {
		return new ImageIcon(Toolkit.getDefaultToolkit().getImage(JMainWindow.class.getClassLoader().getResource(strIcon)));
	}
	
	/**
	 * The action runs inside runAction, so an exception from it is logged and shown rather than
	 * thrown on the event thread.
	 */
	static WebMenuItem menuItem(WebMenu menu, String strText, String strIcon, Runnable action) {
		WebMenuItem mntm = new WebMenuItem(strText, icon(strIcon));
		mntm.setFont(smallFont);
		mntm.addActionListener(event -> runAction(action));
		menu.add(mntm);
		return mntm;
	}
	
	/**
	 * Same wrapping as menuItem; setDrawFocus(false) keeps the buttons from painting a focus mark.
	 */
	static WebButton toolButton(WebToolBar toolBar, String strToolTip, String strIcon, Runnable action) {
		WebButton btn = new WebButton(icon(strIcon));
		btn.setToolTipText(strToolTip);
		btn.setDrawFocus(false);
		btn.addActionListener(event -> runAction(action));
		toolBar.add(btn);
		return btn;
	}
	
	/**
	 * Catches Exception only, so an Error still propagates; the message is logged and also shown
	 * over the main frame.
	 */
	static void runAction(Runnable action) {
		try {
			action.run();
		} catch (Exception ex) {
			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
			JiangUtils.showMessageDialog(frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
		}
	}
	
	void createMenuBar() {
		WebMenuBar menuBar = new WebMenuBar();
		frmPrincipal.setJMenuBar(menuBar);
		
		// Arquivo
		WebMenu mnArquivo = new WebMenu(JiangUtilsV2.messageFormat("100.3"));
		mnArquivo.setFont(smallFont);
		menuBar.add(mnArquivo);
		// One item for both: it connects when no user is set and otherwise logs out, and logout
		// then opens the login again.
		mntmConectar = menuItem(mnArquivo, JiangUtilsV2.messageFormat("2.18"), JiangConstants.connectionIcon, () -> {
			// An open session is closed before another login
			if (strUserName.equals("")) connect(); else logout();
		});
		mntmDesconectar = menuItem(mnArquivo, JiangUtilsV2.messageFormat("100.4"), JiangConstants.disconnectIcon, () -> logout());
		mnArquivo.addSeparator();
		mntmPreferences = menuItem(mnArquivo, JiangUtilsV2.messageFormat("1.41"), JiangConstants.preferencesIcon, () -> new PanelPreference(toolWindowManager));
		mnArquivo.addSeparator();
		// Exit has no field and stays enabled at all times.
		menuItem(mnArquivo, JiangUtilsV2.messageFormat("100.5"), JiangConstants.exitIcon, () -> exit());
		
		// Ferramentas
		WebMenu mnFerramentas = new WebMenu(JiangUtilsV2.messageFormat("100.6"));
		mnFerramentas.setFont(smallFont);
		menuBar.add(mnFerramentas);
		mntmMonitorDeJobs = menuItem(mnFerramentas, JiangUtilsV2.messageFormat("37.7"), JiangConstants.monitorJobIcon, () -> new PanelJobMonitor(toolWindowManager));
		mntmJobMonitorLock = menuItem(mnFerramentas, JiangUtilsV2.messageFormat("1.37"), JiangConstants.monitorJobLock, () -> new PanelJobMonitorLock(toolWindowManager));
		mntmProcessBoard = menuItem(mnFerramentas, JiangUtilsV2.messageFormat("1.38"), JiangConstants.painelCargaIcon, () -> new PanelProcessBoard(toolWindowManager));
		mntmAdvancedSearch = menuItem(mnFerramentas, JiangUtilsV2.messageFormat("1.97"), JiangConstants.searchIcon, () -> new PanelAdvancedSearch(toolWindowManager));
		mnFerramentas.addSeparator();
		mntmSQLEditor = menuItem(mnFerramentas, JiangUtilsV2.messageFormat("100.7"), JiangConstants.sqlEditorIcon, () -> new PanelSQLEditor(toolWindowManager));
		// Not held in a field, so setActionsEnabled never disables it.
		menuItem(mnFerramentas, JiangUtilsV2.messageFormat("100.31"), JiangConstants.importDatabaseIcon, () -> new JPanelImportData().setVisible(true));
		mntmPortConnectionTest = menuItem(mnFerramentas, JiangUtilsV2.messageFormat("1.111"), JiangConstants.portConnectionTestIcon, () -> new PanelPortConnectionTest(toolWindowManager));
		mntmMigrateMetadata = menuItem(mnFerramentas, JiangUtilsV2.messageFormat("1.78"), JiangConstants.migrateMetadataIcon, () -> new PanelMigrateMetadata(toolWindowManager));
		mntmGenerateKeytab = menuItem(mnFerramentas, JiangUtilsV2.messageFormat("1.92"), JiangConstants.keytabIcon, () -> new PanelGenerateKeytab(toolWindowManager));
		
		// Servidor
		WebMenu mnServidor = new WebMenu(JiangUtilsV2.messageFormat("100.8"));
		mnServidor.setFont(smallFont);
		menuBar.add(mnServidor);
		mntmServerSettings = menuItem(mnServidor, JiangUtilsV2.messageFormat("1.74"), JiangConstants.settingsIcon, () -> new PanelServerSettings(toolWindowManager));
		mnServidor.addSeparator();
		// Server actions send the current user name through multiClient, which is null before the
		// first login.
		mntmStartSchedule = menuItem(mnServidor, JiangUtilsV2.messageFormat("100.9"), JiangConstants.startScheduleIcon, () -> multiClient.startSchedule(strUserName));
		mntmStopSchedule = menuItem(mnServidor, JiangUtilsV2.messageFormat("100.10"), JiangConstants.stopScheduleIcon, () -> multiClient.stopSchedule(strUserName));
		mntmStartWebServer = menuItem(mnServidor, JiangUtilsV2.messageFormat("100.11"), JiangConstants.jetlServerPlayIcon, () -> multiClient.startWebserver(strUserName));
		mntmStopWebServer = menuItem(mnServidor, JiangUtilsV2.messageFormat("100.12"), JiangConstants.jetlServerStopIcon, () -> multiClient.stopWebserver(strUserName));
		mntmStartCacheJobWorkflowServer = menuItem(mnServidor, JiangUtilsV2.messageFormat("100.13"), JiangConstants.jetlServerPlayIcon, () -> multiClient.startCacheJobWorkflowServer(strUserName));
		mntmStopCacheJobWorkflowServer = menuItem(mnServidor, JiangUtilsV2.messageFormat("100.14"), JiangConstants.jetlServerStopIcon, () -> multiClient.stopCacheJobWorkflowServer(strUserName));
		mntmReloadThreadSocket = menuItem(mnServidor, JiangUtilsV2.messageFormat("100.15"), JiangConstants.refreshIcon, () -> multiClient.reloadThreadSocket(strUserName));
		mntmReloadThreadJobChanged = menuItem(mnServidor, JiangUtilsV2.messageFormat("100.16"), JiangConstants.refreshIcon, () -> multiClient.reloadThreadJobChanged(strUserName));
		
		// Submenu kept in a field so that disabling it in setActionsEnabled also blocks its three
		// items, which have no fields.
		mntmCleanupLogs = new WebMenu(JiangUtilsV2.messageFormat("100.17"));
		mntmCleanupLogs.setFont(smallFont);
		mntmCleanupLogs.setIcon(icon(JiangConstants.cleanupIcon));
		mnServidor.add(mntmCleanupLogs);
		menuItem(mntmCleanupLogs, JiangUtilsV2.messageFormat("100.28"), JiangConstants.jetlServerPlayIcon, () -> multiClient.startLogsCleanup(strUserName));
		menuItem(mntmCleanupLogs, JiangUtilsV2.messageFormat("100.29"), JiangConstants.jetlServerStopIcon, () -> multiClient.stopLogsCleanup(strUserName));
		menuItem(mntmCleanupLogs, JiangUtilsV2.messageFormat("100.18"), JiangConstants.jetlServerStatusIcon, 
				() -> JiangUtils.showMessageDialog(frmPrincipal, multiClient.getLogsCleanupStatus(strUserName)));
		
		mnServidor.addSeparator();
		mntmBackupRestoreJETL = menuItem(mnServidor, JiangUtilsV2.messageFormat("1.105"), JiangConstants.backupRestoreIcon, () -> new PanelBackupRestoreJETL(toolWindowManager));
		// Manager windows are separate frames, not docked contents, and showFrame wires each one's
		// loading window before showing it.
		mntmLicenseManager = menuItem(mnServidor, JiangUtilsV2.messageFormat("71.1"), JiangConstants.licenseIcon, () -> showFrame(new JLicenseManager(), JLicenseManager::setJLoading));
		mntmEncryptKeyFile = menuItem(mnServidor, JiangUtilsV2.messageFormat("74.1"), JiangConstants.encryptKeyFileIcon, () -> showFrame(new JPublicPrivateKeyManager(), JPublicPrivateKeyManager::setJLoading));
		mntmJNodeManager = menuItem(mnServidor, JiangUtilsV2.messageFormat("77.1"), JiangConstants.jetlNodeIcon, () -> showFrame(new JNodeManager(), JNodeManager::setJLoading));
		
		// Ajuda
		WebMenu mnAjuda = new WebMenu(JiangUtilsV2.messageFormat("100.19"));
		mnAjuda.setFont(smallFont);
		menuBar.add(mnAjuda);
		menuItem(mnAjuda, JiangUtilsV2.messageFormat("6.1"), JiangConstants.jetlServerAboutIcon, () -> {
			// About stays available before login.
			JAbout jAbout = new JAbout();
			jAbout.setLocationRelativeTo(frmPrincipal);
			jAbout.setVisible(true);
		});
	}
	
	/**
	 * Shows a manager window with its loading window (and error boxes) over itself, as
	 * setJLoading takes them.
	 */
	static <F extends WebFrame> void showFrame(F frame, BiConsumer<F, WebFrame> setJLoading) {
		// Runs before setVisible, so the loading window is in place when the frame first shows;
		// the frame is centered on the main window.
		setJLoading.accept(frame, frame);
		frame.setLocationRelativeTo(frmPrincipal);
		frame.setVisible(true);
	}
	
	void createToolBar() {
		WebToolBar toolBar = new WebToolBar();
		toolBar.setFloatable(false);
		frmPrincipal.getContentPane().add(toolBar, BorderLayout.NORTH);
		
		// New objects open with id 0 and no copy or history flags; addPanel opens saved objects
		// through the same methods.
		btnNewJob = toolButton(toolBar, JiangUtilsV2.messageFormat("100.25"), JiangConstants.jobIcon, () -> addPanelJob(0, false, false, null));
		btnNewGrupoJob = toolButton(toolBar, JiangUtilsV2.messageFormat("4.15"), JiangConstants.grupoJobIcon, () -> addPanelJobGroup(0, false, false, null));
		btnNewConnection = toolButton(toolBar, JiangUtilsV2.messageFormat("100.26"), JiangConstants.connectionIcon, () -> addPanelConnection(0, false));
		toolBar.addSeparator();
		btnNewETL = toolButton(toolBar, JiangUtilsV2.messageFormat("4.4"), JiangConstants.etlIcon, () -> addPanelETL(0, false, false, null));
		btnNewLoader = toolButton(toolBar, JiangUtilsV2.messageFormat("4.13"), JiangConstants.loaderIcon, () -> addPanelLoader(0, false, false, null));
		btnNewExport = toolButton(toolBar, JiangUtilsV2.messageFormat("4.5"), JiangConstants.exportIcon, () -> addPanelExport(0, false, false, null));
		btnNewTransmission = toolButton(toolBar, JiangUtilsV2.messageFormat("4.6"), JiangConstants.transmissionIcon, () -> addPanelTransmission(0, false, false, null));
		btnNewMail = toolButton(toolBar, JiangUtilsV2.messageFormat("4.7"), JiangConstants.mailIcon, () -> addPanelMail(0, false, false, null));
		btnNewCleanup = toolButton(toolBar, JiangUtilsV2.messageFormat("4.23"), JiangConstants.cleanupIcon, () -> addPanelCleanup(0, false, false, null));
		btnNewOSCommand = toolButton(toolBar, JiangUtilsV2.messageFormat("4.71"), JiangConstants.osCommandIcon, () -> addPanelOSCommand(0, false, false, null));
		btnNewDeploy = toolButton(toolBar, JiangUtilsV2.messageFormat("4.70"), JiangConstants.deployIcon, () -> addPanelDeploy(0, false, false, null));
		btnNewRestAPI = toolButton(toolBar, JiangUtilsV2.messageFormat("4.72"), JiangConstants.restAPIIcon, () -> addPanelRestAPI(0, false, false, null));
		toolBar.addSeparator();
		btnNewTableau = toolButton(toolBar, JiangUtilsV2.messageFormat("4.19"), JiangConstants.tableauIcon, () -> addPanelTableau(0, false, false, null));
		btnNewGoogleAnalytics = toolButton(toolBar, JiangUtilsV2.messageFormat("4.20"), JiangConstants.googleAnalyticsIcon, () -> addPanelGoogleAnalytics(0, false, false, null));
		btnNewSharePoint = toolButton(toolBar, JiangUtilsV2.messageFormat("4.22"), JiangConstants.sharepointIcon, () -> addPanelSharePoint(0, false, false, null));
		btnNewSqoop = toolButton(toolBar, JiangUtilsV2.messageFormat("4.63"), JiangConstants.sqoopIcon, () -> addPanelSqoop(0, false, false, null));
		btnNewSpark = toolButton(toolBar, JiangUtilsV2.messageFormat("100.30"), JiangConstants.sparkIcon, () -> addPanelSpark(0, false, false, null));
	}
	
	void createStatusBar() {
		// A right-aligned FlowLayout shows the status items in the order added: user, running
		// jobs, license status, session timeout.
		WebPanel panelStatus = new WebPanel(new FlowLayout(FlowLayout.RIGHT, 10, 2));
		frmPrincipal.getContentPane().add(panelStatus, BorderLayout.SOUTH);
		
		lblUser = new WebLabel("");
		lblUser.setFont(smallFont);
		panelStatus.add(lblUser);
		
		lblJobActive = new WebLabel("");
		lblJobActive.setFont(smallFont);
		lblJobActive.setIcon(icon(JiangConstants.startJobIcon));
		panelStatus.add(lblJobActive);
		
		// The shared label is placed here but keeps the hidden state from the static block.
		lblLicenseStatus.setFont(smallFont);
		panelStatus.add(lblLicenseStatus);
		
		WebLabel lblMaxTimeoutSession = new WebLabel(JiangUtilsV2.messageFormat("100.27"));
		lblMaxTimeoutSession.setFont(smallFont);
		panelStatus.add(lblMaxTimeoutSession);
		
		// Read-only, three columns wide; reloadMaxSessionTimeout writes the minutes and logout
		// empties it.
		txtMaxTimeoutSession = new WebTextField(3);
		txtMaxTimeoutSession.setFont(smallFont);
		txtMaxTimeoutSession.setEditable(false);
		txtMaxTimeoutSession.setHorizontalAlignment(WebTextField.RIGHT);
		panelStatus.add(txtMaxTimeoutSession);
	}
	
	/**
	 * Every permission-driven action disabled (before login and after logout) or only the
	 * session actions set.
	 */
	static void setActionsEnabled(boolean blnConnected) {
		// The arrays are built from the current field values, so createMenuBar and createToolBar
		// must have filled every field or this throws NullPointerException. Both calls turn every
		// listed item off, even when connected, so enabling them is left to setEnabled calls on
		// these public fields.
		for (WebButton btn : new WebButton[] {btnNewJob, btnNewETL, btnNewExport, btnNewTransmission, btnNewMail, btnNewTableau, btnNewGoogleAnalytics, 
				btnNewSharePoint, btnNewCleanup, btnNewSqoop, btnNewConnection, btnNewLoader, btnNewGrupoJob, btnNewSpark, btnNewDeploy, btnNewOSCommand, btnNewRestAPI}) {
			btn.setEnabled(false);
		}
		// mntmCleanupLogs is a WebMenu; it fits the JMenuItem array because JMenu extends
		// JMenuItem.
		for (JMenuItem mntm : new JMenuItem[] {mntmStartSchedule, mntmStopSchedule, mntmStartWebServer, mntmStopWebServer, mntmStartCacheJobWorkflowServer, 
				mntmStopCacheJobWorkflowServer, mntmMonitorDeJobs, mntmServerSettings, mntmCleanupLogs, mntmReloadThreadSocket, mntmReloadThreadJobChanged, 
				mntmSQLEditor, mntmLicenseManager, mntmEncryptKeyFile, mntmJNodeManager, mntmJobMonitorLock, mntmBackupRestoreJETL, mntmPortConnectionTest, 
				mntmAdvancedSearch}) {
			mntm.setEnabled(false);
		}
		
		// Actions without a permission of their own follow the session (Connect stays available:
		// a session can also end by its time running out)
		mntmDesconectar.setEnabled(blnConnected);
		mntmPreferences.setEnabled(blnConnected);
		mntmProcessBoard.setEnabled(blnConnected);
		mntmMigrateMetadata.setEnabled(blnConnected);
		mntmGenerateKeytab.setEnabled(blnConnected);
	}
	
	/**
	 * Login: the saved-connection dialog, then the server's answer. On success the session state
	 * is filled and the tree and actions follow the user's profile; on failure the message is shown
	 * and the dialog opens again.
	 */
	static void connect() {
		// Loops until login accepts an answer or the dialog is left without a choice; every pass
		// builds a new dialog.
		while (true) {
			JServerConnection jServerConexao = new JServerConnection();
			Rectangle r = frmPrincipal.getBounds();
			// Centers the dialog on the frame: with the frame at x 100 and width 1280 and a dialog
			// 400 wide, x = 100 + (1280 - 400) / 2 = 540.
			jServerConexao.setLocation(r.x + (r.width - jServerConexao.getSize().width) / 2, r.y + (r.height - jServerConexao.getSize().height) / 2);
			jServerConexao.setVisible(true);
			
			// Leaving without a chosen connection ends connect with the session fields unchanged.
			if (!jServerConexao.blnConexaoSelecionada) return;
			
			try {
				String strTipoAutenticacao = ((JiangComboItem) jServerConexao.cmbTipoAutenticacao.getSelectedItem()).getValue();
				// For the type WINDOWS AUTHENTICATION the user is the operating-system account in
				// upper case, and the typed name is ignored.
				String strUserNameTmp = strTipoAutenticacao.equals("WINDOWS AUTHENTICATION") ? System.getProperty("user.name").toUpperCase() : jServerConexao.txtNomeUsuario.getText();
				
				JiangETLMultiClient multiClientTmp = new JiangETLMultiClient();
				// The password is encrypted by the launcher before it is sent, and a null database
				// type is sent as an empty string.
				multiClientTmp.getConexao(jServerConexao.txtNomeConexao.getText(), 
						strUserNameTmp, 
						launcherJETL.getEncryptDecrypt().encrypt(new String(jServerConexao.txtSenha.getPassword())), 
						jServerConexao.txtServidor.getText(), 
						jServerConexao.txtPorta.getText(), 
						strTipoAutenticacao,
						jServerConexao.cmbTipoBanco.getSelectedItem() == null ? "" : jServerConexao.cmbTipoBanco.getSelectedItem().toString());
				
				// Polls once a second until the client is no longer executing, and only then reads
				// its answer.
				while (multiClientTmp.isInExecution()) {
					SleepUtils sleepUtils = new SleepUtils();
					sleepUtils.sleep(1000);
				}
				
				// Only an accepted login leaves the loop; a refused one goes round to a new
				// dialog.
				if (login(multiClientTmp)) return;
			} catch (Exception ex) {
				// Exceptions from the attempt are logged and shown, then the dialog opens again.
				logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				JiangUtils.showMessageDialog(frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
			}
		}
	}
	
	/**
	 * Fills the session from a finished getConexao. Returns false (after showing the server's
	 * message) when the login was refused.
	 */
	static boolean login(JiangETLMultiClient multiClientTmp) throws Exception {
		// A null map or an empty nome means refused; an optional message entry is shown as the
		// reason.
		HashMap<String, String> mapConnectionTmp = multiClientTmp.getConnectionParameter();
		
		if (mapConnectionTmp == null || mapConnectionTmp.get("nome") == null || mapConnectionTmp.get("nome").equals("")) {
			if (mapConnectionTmp != null && mapConnectionTmp.get("message") != null) {
				JiangUtils.showMessageDialog(frmPrincipal, mapConnectionTmp.get("message"));
			}
			return false;
		}
		
		// The session fields are replaced only after the check above, so a refused attempt leaves
		// the previous values in place.
		multiClient = multiClientTmp;
		mapConnection = mapConnectionTmp;
		strUserName = multiClient.getNomeUsuario();
		strConexao = mapConnection.get("nome");
		strLogoutURL = multiClient.getLogoutURL();
		
		// The repository pool of this session
		launcherJETL.getDataSource().C3P0DataSourceConfig(mapConnection.get("tipo-conexao"), mapConnection.get("driver-class"), 
				mapConnection.get("string-conexao"), mapConnection.get("usuario"), mapConnection.get("senha"), "jetlClient");
		
		JiangUtils jUtils = new JiangUtils(mapConnection, strUserName, strHomeDir);
		// Permissions are read from the repository for this user and the server-given profile
		// string.
		mapPermissoes = jUtils.getPermission(mapConnection, strUserName, multiClient.getProfile());
		// The login's profile names (";" separated) are the access sent with the tree requests
		mapProfiles = new HashMap<String, String>();
		// Example: the profile "admin; ;dev" splits into "admin", " ", "dev"; the blank is dropped
		// and the rest trimmed, giving {admin=admin, dev=dev}. Duplicates collapse into one key.
		for (String strProfile : multiClient.getProfile().split(";")) {
			if (!strProfile.trim().equals("")) mapProfiles.put(strProfile.trim(), strProfile.trim());
		}
		
		// Title and status label both read "user @ server".
		frmPrincipal.setTitle(JiangUtilsV2.messageFormat("100.1", JiangConstants.strVersion) + " - " + strUserName + " @ " + strConexao);
		lblUser.setText(strUserName + " @ " + strConexao);
		// Turns on the session-only actions; the permission-driven ones stay off here.
		setActionsEnabled(true);
		
		// The tree is shown and filled only after the session fields above are set.
		panelMenu.setVisible(true);
		panelMenu.populateMenu();
		// The server's folders show at once under the root
		panelMenu.jTreeObjetos.expandRow(0);
		
		// Server warnings show after the tree loads: the general one, then the one about the
		// user's expiry.
		if (mapConnection.get("message-warning") != null) JiangUtils.showMessageDialog(frmPrincipal, mapConnection.get("message-warning"));
		if (mapConnection.get("message-warning-expire-user") != null) JiangUtils.showMessageDialog(frmPrincipal, mapConnection.get("message-warning-expire-user"));
		
		return true;
	}
	
	/**
	 * Logout: the session is closed (PanelMenu.disconnect) and the login opens again.
	 */
	static void logout() {
		// The tree's session is closed first, then the countdown and status bar are reset.
		panelMenu.disconnect();
		
		// The thread is interrupted, not replaced; the next reloadMaxSessionTimeout starts a new
		// one once it has ended.
		if (maxSessionTimeoutUpdater != null) maxSessionTimeoutUpdater.interrupt();
		txtMaxTimeoutSession.setText("");
		lblJobActive.setText("");
		lblUser.setText("");
		frmPrincipal.setTitle(JiangUtilsV2.messageFormat("100.1", JiangConstants.strVersion));
		setActionsEnabled(false);
		
		// Logout goes straight into a new login dialog; leaving it without a choice keeps the
		// session actions disabled.
		connect();
	}
	
	/**
	 * Shared by the Exit item and the window-closing listener, so closing the window asks for no
	 * confirmation.
	 */
	static void exit() {
		frmPrincipal.dispose();
		System.exit(0);
	}
	
	/**
	 * Reads the client preferences (conf/jetl-client.xml) into mapPreference and sets the proxy
	 * properties the connectors read.
	 */
	public static void loadPreferences() {
		// Any exception is only logged, and mapPreference then keeps what it held.
		try {
			// Built with the current connection map and user name, which are still empty at
			// startup.
			JiangUtilsV2 jUtilsV2 = new JiangUtilsV2(mapConnection, strUserName, true, strHomeDir, logger);
			// Only the preferencias section is used; a file without it leaves mapPreference as it
			// was.
			HashMap<String, String> mapPreferenceTmp = jUtilsV2.readXmlConfig(strHomeDir + JiangConstants.strClientConfFile, strHomeDir).get("preferencias");
			
			if (mapPreferenceTmp != null) {
				mapPreference = mapPreferenceTmp;
			}
			
			// Each property is set, or cleared when the preference is missing or empty, so
			// removing a proxy preference and reloading also removes the property.
			setProxyProperty("jetl.proxyHost", mapPreference.get("proxy-server"));
			setProxyProperty("jetl.proxyPort", mapPreference.get("proxy-port"));
			setProxyProperty("http.proxyUser", mapPreference.get("proxy-user"));
			setProxyProperty("http.proxyPassword", mapPreference.get("proxy-password"));
			setProxyProperty("http.proxyDomain", mapPreference.get("proxy-domain"));
		} catch (Exception ex) {
			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
		}
	}
	
	static void setProxyProperty(String strProperty, String strValue) {
		if (strValue == null || strValue.equals("")) {
			System.clearProperty(strProperty);
		} else {
			System.setProperty(strProperty, strValue);
		}
	}
	
	/**
	 * Starts the session countdown again (txtMaxTimeoutSession, minutes) and the thread that counts
	 * it down.
	 */
	public static void reloadMaxSessionTimeout() {
		// The count always restarts at intMaxSessionTimeout and in black, so any other color set
		// meanwhile is reset.
		txtMaxTimeoutSession.setText(String.valueOf(intMaxSessionTimeout));
		txtMaxTimeoutSession.setForeground(Color.BLACK);
		
		// A new thread is created only when none exists or the last one ended; as a daemon it
		// never keeps the JVM alive.
		if (maxSessionTimeoutUpdater == null || !maxSessionTimeoutUpdater.isAlive()) {
			maxSessionTimeoutUpdater = new MaxSessionTimeoutUpdater();
			maxSessionTimeoutUpdater.setDaemon(true);
			maxSessionTimeoutUpdater.start();
		} else {
			// A thread stopped by a session timeout may still be in its minute's sleep: it goes on
			// counting (a logout interrupts the sleep and its thread ends)
			maxSessionTimeoutUpdater.keepUpdateMaxSessionTimeout = true;
		}
	}
	
	/**
	 * Number of running jobs on the server, shown in the status bar.
	 */
	public static void reloadJobActive() {
		// The server call runs on a worker thread, while done writes the label on the event
		// thread; a null count shows as empty.
		SwingWorker<Object, Void> worker = new SwingWorker<Object, Void>() {
			@Override
			public Object doInBackground() {
				// Needs multiClient from a login; otherwise this throws in the worker and done
				// logs it through get.
				return multiClient.getJobActiveCount(strUserName);
			}
			
			@Override
			public void done() {
				try {
					Object objJobActive = get();
					lblJobActive.setText(objJobActive == null ? "" : objJobActive.toString());
				} catch (Exception ex) {
					logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
			}
		};
		worker.execute();
	}
	
	/**
	 * Closes every editor tab.
	 */
	public static void closeAllTabs() {
		ContentManager contentManager = toolWindowManager.getContentManager();
		// Removes every content the docking manager holds, then empties the job-chain map; the key
		// sequence is not reset.
		contentManager.removeAllContents();
		
		if (mapJobWorkflow != null) mapJobWorkflow.clear();
	}
	
	/**
	 * Opens the editor of an object type by name ("Job", "ETL" ..., as PanelMenu names them): the
	 * object intId, a copy of it, or a new one (intId 0).
	 */
	static void addPanel(String strPanelType, int intId, boolean blnCopy) {
		// A type name with no case falls to default and opens nothing.
		switch (strPanelType) {
			case "Job": addPanelJob(intId, blnCopy, false, null); break;
			case "ETL": addPanelETL(intId, blnCopy, false, null); break;
			case "Export": addPanelExport(intId, blnCopy, false, null); break;
			case "Transmission": addPanelTransmission(intId, blnCopy, false, null); break;
			case "Mail": addPanelMail(intId, blnCopy, false, null); break;
			case "MailTemplate": addPanelMailTemplate(intId, blnCopy, false, null); break;
			case "SMS": addPanelSMS(intId, blnCopy, false, null); break;
			case "Tableau": addPanelTableau(intId, blnCopy, false, null); break;
			case "GoogleAnalytics": addPanelGoogleAnalytics(intId, blnCopy, false, null); break;
			case "Twitter": addPanelTwitter(intId, blnCopy, false, null); break;
			case "SharePoint": addPanelSharePoint(intId, blnCopy, false, null); break;
			case "Cleanup": addPanelCleanup(intId, blnCopy, false, null); break;
			case "Sqoop": addPanelSqoop(intId, blnCopy, false, null); break;
			case "Webservice": addPanelWebservice(intId, blnCopy, false, null); break;
			case "WhatsApp": addPanelWhatsApp(intId, blnCopy, false, null); break;
			case "Spark": addPanelSpark(intId, blnCopy, false, null); break;
			case "Browser": addPanelBrowser(intId, blnCopy, false, null); break;
			case "MSTeams": addPanelMSTeams(intId, blnCopy, false, null); break;
			case "Tag": addPanelTag(intId, blnCopy, false, null); break;
			case "Loader": addPanelLoader(intId, blnCopy, false, null); break;
			case "ExportType": addPanelExportType(intId, blnCopy, false, null); break;
			case "JobGroup": addPanelJobGroup(intId, blnCopy, false, null); break;
			case "Alert": addPanelAlert(intId, blnCopy, false, null); break;
			case "Deploy": addPanelDeploy(intId, blnCopy, false, null); break;
			case "OSCommand": addPanelOSCommand(intId, blnCopy, false, null); break;
			case "RestAPI": addPanelRestAPI(intId, blnCopy, false, null); break;
			// Connection takes no history arguments, and ServerSettings ignores both intId and
			// blnCopy.
			case "Connection": addPanelConnection(intId, blnCopy); break;
			case "ServerSettings": new PanelServerSettings(toolWindowManager); break;
			default: break;
		}
	}
	
	// Each addPanelX only builds the panel: the panel looks for its open tab and adds its own.
	
	public static void addPanelJob(int intJobId, boolean blnCopy, boolean blnHistory, Timestamp modifiedDate) {
		// blnHistory and modifiedDate go straight to the panel; addPanel and the toolbar always
		// pass false and null.
		new PanelJob(intJobId, toolWindowManager, blnCopy, blnHistory, modifiedDate);
	}
	
	/**
	 * New job for an object just saved, named after it: its type and command are chosen once the
	 * job form has loaded its lists (setCommand waits for them, so it runs off the Swing thread).
	 */
	public static void addPanelJob(final String strObjectName, final String strJobType) {
		// Built on the calling thread as a new job (id 0); only the name is set here.
		final PanelJob panelJob = new PanelJob(0, toolWindowManager, false, false, null);
		panelJob.setJobName(strObjectName);
		
		new Thread(new Runnable() {
			public void run() {
				try {
					panelJob.setJobType(strJobType);
					panelJob.setCommand(strObjectName);
				} catch (Exception ex) {
					// A failure choosing type or command is only logged, and the form stays open
					// with just its name.
					logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
			}
		}).start();
	}
	
	/**
	 * Opens a job chain tab; returns its key in mapJobWorkflow.
	 */
	public static int addPanelJobWorkflow(String strJobName) {
		// Created on first use; closeAllTabs empties it but keeps the map.
		if (mapJobWorkflow == null) mapJobWorkflow = new HashMap<String, PanelJobWorkflow>();
		
		// Pre-increment, so the first key is 1. The key is stored as its decimal string and
		// returned as an int, so lookups need String.valueOf.
		int intJobWorkflowId = ++intJobWorkflowSequence;
		mapJobWorkflow.put(String.valueOf(intJobWorkflowId), new PanelJobWorkflow(intJobWorkflowId, toolWindowManager));
		
		return intJobWorkflowId;
	}
	
	public static void addPanelConnection(int intConnectionId, boolean blnCopy) {
		new PanelConnection(intConnectionId, toolWindowManager, blnCopy);
	}
	
	public static void addPanelETL(int intId, boolean blnCopy, boolean blnHistory, Timestamp modifiedDate) {
		new PanelETL(intId, toolWindowManager, blnCopy, blnHistory, modifiedDate);
	}
	
	public static void addPanelExport(int intId, boolean blnCopy, boolean blnHistory, Timestamp modifiedDate) {
		new PanelExport(intId, toolWindowManager, blnCopy, blnHistory, modifiedDate);
	}
	
	public static void addPanelTransmission(int intId, boolean blnCopy, boolean blnHistory, Timestamp modifiedDate) {
		new PanelTransmission(intId, toolWindowManager, blnCopy, blnHistory, modifiedDate);
	}
	
	public static void addPanelMail(int intId, boolean blnCopy, boolean blnHistory, Timestamp modifiedDate) {
		new PanelMail(intId, toolWindowManager, blnCopy, blnHistory, modifiedDate);
	}
	
	/**
	 * MailTemplate, SMS, Twitter, Webservice, WhatsApp, Browser, MSTeams, Tag, ExportType and
	 * Alert have no toolbar button and open only through addPanel.
	 */
	public static void addPanelMailTemplate(int intId, boolean blnCopy, boolean blnHistory, Timestamp modifiedDate) {
		new PanelMailTemplate(intId, toolWindowManager, blnCopy, blnHistory, modifiedDate);
	}
	
	public static void addPanelSMS(int intId, boolean blnCopy, boolean blnHistory, Timestamp modifiedDate) {
		new PanelSMS(intId, toolWindowManager, blnCopy, blnHistory, modifiedDate);
	}
	
	public static void addPanelTableau(int intId, boolean blnCopy, boolean blnHistory, Timestamp modifiedDate) {
		new PanelTableau(intId, toolWindowManager, blnCopy, blnHistory, modifiedDate);
	}
	
	public static void addPanelGoogleAnalytics(int intId, boolean blnCopy, boolean blnHistory, Timestamp modifiedDate) {
		new PanelGoogleAnalytics(intId, toolWindowManager, blnCopy, blnHistory, modifiedDate);
	}
	
	public static void addPanelTwitter(int intId, boolean blnCopy, boolean blnHistory, Timestamp modifiedDate) {
		new PanelTwitter(intId, toolWindowManager, blnCopy, blnHistory, modifiedDate);
	}
	
	public static void addPanelSharePoint(int intId, boolean blnCopy, boolean blnHistory, Timestamp modifiedDate) {
		new PanelSharePoint(intId, toolWindowManager, blnCopy, blnHistory, modifiedDate);
	}
	
	public static void addPanelCleanup(int intId, boolean blnCopy, boolean blnHistory, Timestamp modifiedDate) {
		new PanelCleanup(intId, toolWindowManager, blnCopy, blnHistory, modifiedDate);
	}
	
	public static void addPanelSqoop(int intId, boolean blnCopy, boolean blnHistory, Timestamp modifiedDate) {
		new PanelSqoop(intId, toolWindowManager, blnCopy, blnHistory, modifiedDate);
	}
	
	public static void addPanelWebservice(int intId, boolean blnCopy, boolean blnHistory, Timestamp modifiedDate) {
		new PanelWebservice(intId, toolWindowManager, blnCopy, blnHistory, modifiedDate);
	}
	
	public static void addPanelWhatsApp(int intId, boolean blnCopy, boolean blnHistory, Timestamp modifiedDate) {
		new PanelWhatsApp(intId, toolWindowManager, blnCopy, blnHistory, modifiedDate);
	}
	
	public static void addPanelSpark(int intId, boolean blnCopy, boolean blnHistory, Timestamp modifiedDate) {
		new PanelSpark(intId, toolWindowManager, blnCopy, blnHistory, modifiedDate);
	}
	
	public static void addPanelBrowser(int intId, boolean blnCopy, boolean blnHistory, Timestamp modifiedDate) {
		new PanelBrowser(intId, toolWindowManager, blnCopy, blnHistory, modifiedDate);
	}
	
	public static void addPanelMSTeams(int intId, boolean blnCopy, boolean blnHistory, Timestamp modifiedDate) {
		new PanelMSTeams(intId, toolWindowManager, blnCopy, blnHistory, modifiedDate);
	}
	
	public static void addPanelTag(int intId, boolean blnCopy, boolean blnHistory, Timestamp modifiedDate) {
		new PanelTag(intId, toolWindowManager, blnCopy, blnHistory, modifiedDate);
	}
	
	public static void addPanelLoader(int intId, boolean blnCopy, boolean blnHistory, Timestamp modifiedDate) {
		new PanelLoader(intId, toolWindowManager, blnCopy, blnHistory, modifiedDate);
	}
	
	public static void addPanelExportType(int intId, boolean blnCopy, boolean blnHistory, Timestamp modifiedDate) {
		new PanelExportType(intId, toolWindowManager, blnCopy, blnHistory, modifiedDate);
	}
	
	public static void addPanelJobGroup(int intId, boolean blnCopy, boolean blnHistory, Timestamp modifiedDate) {
		new PanelJobGroup(intId, toolWindowManager, blnCopy, blnHistory, modifiedDate);
	}
	
	public static void addPanelAlert(int intId, boolean blnCopy, boolean blnHistory, Timestamp modifiedDate) {
		new PanelAlert(intId, toolWindowManager, blnCopy, blnHistory, modifiedDate);
	}
	
	/**
	 * addPanel has no case for this type, so it is reached only from outside this class.
	 */
	public static void addPanelAlertGroup(int intId, boolean blnCopy, boolean blnHistory, Timestamp modifiedDate) {
		new PanelAlertGroup(intId, toolWindowManager, blnCopy, blnHistory, modifiedDate);
	}
	
	public static void addPanelDeploy(int intId, boolean blnCopy, boolean blnHistory, Timestamp modifiedDate) {
		new PanelDeploy(intId, toolWindowManager, blnCopy, blnHistory, modifiedDate);
	}
	
	public static void addPanelOSCommand(int intId, boolean blnCopy, boolean blnHistory, Timestamp modifiedDate) {
		new PanelOSCommand(intId, toolWindowManager, blnCopy, blnHistory, modifiedDate);
	}
	
	public static void addPanelRestAPI(int intId, boolean blnCopy, boolean blnHistory, Timestamp modifiedDate) {
		new PanelRestAPI(intId, toolWindowManager, blnCopy, blnHistory, modifiedDate);
	}
}
