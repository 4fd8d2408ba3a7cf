/*
 * Builds and manages an advanced-search tab in the docking window manager. The tab has a toolbar
 * for a name text, a match mode and a set of checked object types, a sortable results table, and a
 * spreadsheet export. The constructor either reselects an existing tab with the same id, or builds
 * the widgets, runs a first search and docks the panel. loadAdvancedSearchTable reads the toolbar
 * state, asks JiangUtils for rows, swaps in a fresh table model and, on its first run only,
 * installs a right-click menu that either uploads the selected objects to another server
 * connection in two passes or opens each one in its editor panel. adjustTable rebinds the sorter,
 * widths and renderers after every model swap, and writeToExcell dumps the current model to an
 * .xlsx file.
 */
package com.alnora.etl.client.desktop.common;

import com.alee.laf.button.WebButton;
import com.alee.laf.combobox.WebComboBox;
import com.alee.laf.filechooser.WebFileChooser;
import com.alee.laf.label.WebLabel;
import com.alee.laf.menu.WebMenuItem;
import com.alee.laf.menu.WebPopupMenu;
import com.alee.laf.panel.WebPanel;
import com.alee.laf.scroll.WebScrollPane;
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
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.japura.gui.Anchor;
import org.japura.gui.BatchSelection;
import org.japura.gui.CheckComboBox;
import org.japura.gui.CustomBatchSelection;
import org.japura.gui.EmbeddedComponent;
import org.japura.gui.model.ListCheckModel;
import org.noos.xing.mydoggy.Content;
import org.noos.xing.mydoggy.ContentManager;
import org.noos.xing.mydoggy.MultiSplitConstraint;
import org.noos.xing.mydoggy.ToolWindowManager;

/**
 * Widgets are kept in fields so the listeners created in the constructor and in
 * loadAdvancedSearchTable can read the current search inputs and table. When the constructor finds
 * an existing tab it returns early and every widget field stays null, so such an instance has
 * nothing to show.
 */
public class PanelAdvancedSearch {
	WebPanel panelAdvancedSearch;
	WebScrollPane scrollPaneAdvancedSearch;
	
	/**
	 * One table instance serves the panel's whole lifetime. Each search replaces only its model,
	 * which is why a mouse listener added once keeps working for later results.
	 */
	WebTable tblAdvancedSearch;
	
	WebTextField txtObjectName;
	/**
	 * Match mode sent as the first search argument; it holds the items ALL and NAME, and the key
	 * of the selected item is what gets passed on.
	 */
	WebComboBox cmbObjectFilterType;
	/**
	 * Multi-select list of object types; its check model supplies the keys that
	 * loadAdvancedSearchTable turns into one boolean flag per type.
	 */
	CheckComboBox ccb;
	ListCheckModel model;
	
	// VARIAVEIS DE CONTROLE
	String strTblLogSelecionado = "";
	Logger logger = new Logger();

	/**
	 * Taken from the window manager in the constructor and used both to look for an existing tab
	 * and to add a new one.
	 */
	ContentManager contentManager;
	/**
	 * The docked tab created for this panel; it stays null when an existing tab was reselected
	 * instead.
	 */
	Content content;
	int posTab;
	
	/**
	 * Replaced by adjustTable after every model swap, because a sorter is bound to the model it
	 * was built with; the sort order therefore resets on each search.
	 */
	TableRowSorter<TableModel> sorterMonitorJobs;
	// Set once the table has its right-click listener, so later searches do not add another.
	boolean blnMenuListenerAdded = false;
	
    public PanelAdvancedSearch(ToolWindowManager toolWindowManager) {
		// Looks for a content with the id "Busca Avancada", the same id used when adding the tab
		// below, so a second construction reselects the tab instead of docking another one.
		contentManager = toolWindowManager.getContentManager();
		
		// SE A ABA JA EXISTE, APENAS SELECIONA
		for(int contadorContents=0;contadorContents<contentManager.getContents().length;contadorContents++){
			if(contentManager.getContent(contadorContents).getId().equals("Busca Avancada")){
				contentManager.getContent(contadorContents).setSelected(true);
				// Returning here skips all widget creation, leaving the fields unset.
				return;
			}
		}
		
		panelAdvancedSearch = new WebPanel();
		// The outer scroll pane wraps the whole panel and is the component that gets docked, not
		// the panel itself.
		scrollPaneAdvancedSearch = new WebScrollPane(panelAdvancedSearch);
		scrollPaneAdvancedSearch.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollPaneAdvancedSearch.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		
		// TOOLBAR		
		WebToolBar toolBar_3 = new WebToolBar();
		toolBar_3.setFloatable(false);
		toolBar_3.setToolbarStyle(ToolbarStyle.attached);
		
			// BOTAO DE BUSCAR
			WebButton btnRefresh = WebButton.createIconWebButton(
					new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.refreshIcon))));
			btnRefresh.setFont(JMainWindow.smallFont);
			// Runs the search with the loading window shown while it works.
			btnRefresh.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
			        // The search runs in done(), on the event thread, while the loading window
			        // shows. Any failure is kept in strMessage and reported there.
			        SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>(){
			            @Override
			            public Void doInBackground(){
							// Returns at once, so done() is queued right away; the worker adds no
							// background work of its own.
							return null;
			            }
						
			            @Override
			            public void done() {
			            	// Any exception from the search is caught so the loading window below
			            	// is still hidden.
			            	try{
			            		loadAdvancedSearchTable();
			            	}
			            	catch(Exception ex){
								logger.error(JiangUtilsV2.messageFormat("1.32",ex.toString()));
								strMessage = ex.toString();
			            	}
			            	
			            	// Hidden before any error dialog appears, so the two windows are never
			            	// shown together.
			            	JMainWindow.jLoading.setVisible(false);
			            	if(!strMessage.equals("")){
								JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);			            		
			            	}
			            	
			            }

			            // Empty means the search succeeded; done() checks it after the try block.
			            public String strMessage = "";
			            
			        };
					// execute() only queues done() on the event thread, which is busy running this
					// handler, so the loading window is shown below before done() can hide it.
					worker.execute();
					// A missing loading window is only logged as a warning and does not stop the
					// search.
					try{
						JMainWindow.jLoading.setVisible(true);
					}
					catch(NullPointerException ex){
						logger.warn(JiangUtilsV2.messageFormat("1.32",ex.toString()));
					}
				}
			});
			toolBar_3.add(btnRefresh);
			
			toolBar_3.addSeparator(new Dimension(20, 20));
			
			WebLabel lblObjectName = new WebLabel();
			lblObjectName.setFont(JMainWindow.smallFont);			
			lblObjectName.setText(JiangUtilsV2.messageFormat("38.13"));
			toolBar_3.add(lblObjectName);			
			
			// CAMPO DE NOME DO OBJETO
			txtObjectName = new WebTextField();
			txtObjectName.setFont(JMainWindow.smallFont);
			txtObjectName.setColumns(20);
			txtObjectName.setMaximumSize(new Dimension(200, 20));
			// Fires when the user presses Enter in the name field.
			txtObjectName.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
			        // Pressing Enter in the name field runs the same search as the refresh
			        // button.
			        SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>(){
			            @Override
			            public Void doInBackground(){
							return null;
			            }
						
			            @Override
			            public void done() {
			            	try{
			            		loadAdvancedSearchTable();
			            	}
			            	catch(Exception ex){
								logger.error(JiangUtilsV2.messageFormat("1.32",ex.toString()));
								strMessage = ex.toString();
			            	}
			            	
			            	JMainWindow.jLoading.setVisible(false);
			            	if(!strMessage.equals("")){
								JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);			            		
			            	}
			            	
			            }

			            public String strMessage = "";
			            
			        };
					// Same ordering as the refresh button: done() runs only after this handler has
					// shown the loading window.
					worker.execute();
					try{
						JMainWindow.jLoading.setVisible(true);
					}
					catch(NullPointerException ex){
						logger.warn(JiangUtilsV2.messageFormat("1.32",ex.toString()));
					}
				}
			});
			toolBar_3.add(txtObjectName);
			
			toolBar_3.addSeparator(new Dimension(20, 20));
			
			WebLabel lblObjectFilterType = new WebLabel();
			lblObjectFilterType.setFont(JMainWindow.smallFont);
			lblObjectFilterType.setText(JiangUtilsV2.messageFormat("38.15"));
			toolBar_3.add(lblObjectFilterType);
			
			// COMBOBOX TIPO DE FILTRO
			cmbObjectFilterType = new WebComboBox();
			cmbObjectFilterType.setFont(JMainWindow.smallFont);
			// The selected item's key is the first argument of getAdvancedSearchList; ALL and NAME
			// are the only two choices offered.
			cmbObjectFilterType.addItem(new JiangComboItem("ALL",		"ALL")); 
			cmbObjectFilterType.addItem(new JiangComboItem("NAME",		"NAME")); 
			toolBar_3.add(cmbObjectFilterType);
			
			toolBar_3.addSeparator(new Dimension(20, 20));
			
			// Check combo whose closed text shows one of three summaries, for none, several or all
			// items checked.
			ccb = new CheckComboBox();
			ccb.setTextFor(CheckComboBox.NONE    , JiangUtilsV2.messageFormat("64.3"));
			ccb.setTextFor(CheckComboBox.MULTIPLE, JiangUtilsV2.messageFormat("64.4"));
			ccb.setTextFor(CheckComboBox.ALL     , JiangUtilsV2.messageFormat("64.5"));
			ccb.setFont(JMainWindow.smallFont);
			
	        // Adds a japura batch-selection component anchored at the top of the drop-down list.
	        BatchSelection bs = new CustomBatchSelection();
	        EmbeddedComponent comp = new EmbeddedComponent(bs, Anchor.NORTH);
	        ccb.setEmbeddedComponent(comp);
			
			// VALORES
			model = ccb.getModel();
			
			// Each item's key must match a key tested in loadAdvancedSearchTable to set a flag; a
			// checked item whose key matches none there sets nothing. The values are the localized
			// labels shown to the user, and this order is the order they appear in.
			model.addElement(new JiangComboItem("JOB",					JiangUtilsV2.messageFormat("4.3")));
			model.addElement(new JiangComboItem("ETL",					JiangUtilsV2.messageFormat("4.4")));
			model.addElement(new JiangComboItem("EXPORT",				JiangUtilsV2.messageFormat("4.5")));
			model.addElement(new JiangComboItem("TAG",					JiangUtilsV2.messageFormat("4.12")));
			model.addElement(new JiangComboItem("TRANSMISSION",			JiangUtilsV2.messageFormat("4.6")));
			model.addElement(new JiangComboItem("MAIL",					JiangUtilsV2.messageFormat("4.7")));
			model.addElement(new JiangComboItem("LOADER",				JiangUtilsV2.messageFormat("4.13")));
			model.addElement(new JiangComboItem("JOB_GROUP",			JiangUtilsV2.messageFormat("4.15")));
			model.addElement(new JiangComboItem("ALERT",				JiangUtilsV2.messageFormat("4.17")));
			model.addElement(new JiangComboItem("SMS",					JiangUtilsV2.messageFormat("4.8")));
			model.addElement(new JiangComboItem("REBUILD_INDEX",		JiangUtilsV2.messageFormat("4.9")));
			model.addElement(new JiangComboItem("TABLEAU",				JiangUtilsV2.messageFormat("4.19")));
			model.addElement(new JiangComboItem("GOOGLE_ANALYTICS",		JiangUtilsV2.messageFormat("4.20")));
			model.addElement(new JiangComboItem("TWITTER",				JiangUtilsV2.messageFormat("4.21")));
			model.addElement(new JiangComboItem("SHAREPOINT",			JiangUtilsV2.messageFormat("4.22")));
			model.addElement(new JiangComboItem("CLEANUP",				JiangUtilsV2.messageFormat("4.23")));
			model.addElement(new JiangComboItem("MAIL_TEMPLATE",		JiangUtilsV2.messageFormat("4.62")));
			model.addElement(new JiangComboItem("SQOOP",				JiangUtilsV2.messageFormat("4.63")));
			model.addElement(new JiangComboItem("WEBSERVICE",			JiangUtilsV2.messageFormat("4.64")));
			model.addElement(new JiangComboItem("WHATSAPP",				JiangUtilsV2.messageFormat("4.65")));
			model.addElement(new JiangComboItem("SPARK",				JiangUtilsV2.messageFormat("4.67")));
			model.addElement(new JiangComboItem("BROWSER",				JiangUtilsV2.messageFormat("4.68")));
			model.addElement(new JiangComboItem("MSTEAMS",				JiangUtilsV2.messageFormat("4.68")));
			model.addElement(new JiangComboItem("DEPLOY",				JiangUtilsV2.messageFormat("4.70")));
			model.addElement(new JiangComboItem("OS_COMMAND",			JiangUtilsV2.messageFormat("4.71")));
			model.addElement(new JiangComboItem("CONNECTION",			JiangUtilsV2.messageFormat("4.11")));
			model.addElement(new JiangComboItem("REST_API",				JiangUtilsV2.messageFormat("4.72")));
			
			toolBar_3.add(ccb);
			
			toolBar_3.addSeparator(new Dimension(20, 20));
			

			WebButton btnExport = new WebButton(JiangUtilsV2.messageFormat("22.1"),
					new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.saveIcon))));
			btnExport.setFont(JMainWindow.smallFont);
			btnExport.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					try{
						WebFileChooser fc = new WebFileChooser();
						fc.setFileFilter(new FileFilter() {
							// Shows folders so the user can navigate, and otherwise only files
							// whose names end in .xlsx, compared case-sensitively.
							public boolean accept(File f) {
								if (f.isDirectory()) {
								return true;
								}
								String name = f.getName();
								return name.endsWith(".xlsx");
							}
	
							public String getDescription() {
								return "*.xlsx";
							}
						});
						
						// Anything other than approval ends the handler without writing a file.
						int returnVal = fc.showSaveDialog(JMainWindow.frmPrincipal);
						if (returnVal == WebFileChooser.APPROVE_OPTION) {
							String strFileName = fc.getSelectedFile().toString();
							
							// Adds the extension when the chosen name lacks it: report becomes
							// report.xlsx, while report.xlsx stays unchanged.
							if(!strFileName.endsWith(".xlsx")){
								strFileName += ".xlsx";
							}
							
							File file = new File(strFileName);
							// Writes the table's model, so rows come out in model order, not in
							// the order shown after the user sorts a column.
							writeToExcell(tblAdvancedSearch, file);
							JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("22.2"));
							logger.debug(JiangUtilsV2.messageFormat("39.14", file.getName()));
						}
					}
					catch(IOException ex){
						// Only IOException is handled here; its text is both shown to the user and
						// logged.
						JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("39.16",ex.toString()));
						logger.error(JiangUtilsV2.messageFormat("39.16",ex.toString()));
					}

				}
			});
			toolBar_3.add(btnExport);

			
		// TABELA DA BUSCA AVANCADA
		tblAdvancedSearch = new WebTable();
		tblAdvancedSearch.setFont(JMainWindow.smallFont);
		// The first search runs directly here, before any type is checked and with an empty name,
		// and it also installs the right-click listener on the table.
		loadAdvancedSearchTable();
		
		WebScrollPane scrollMonitorJobs = new WebScrollPane(tblAdvancedSearch);
		scrollMonitorJobs.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollMonitorJobs.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		
				// The toolbar keeps a fixed preferred height of 24, while the table's scroll pane
				// stretches to take all remaining width and height.
				GroupLayout gl_panel_3 = new GroupLayout(panelAdvancedSearch);
				gl_panel_3.setHorizontalGroup(
					gl_panel_3.createParallelGroup(Alignment.TRAILING)
						.addGroup(gl_panel_3.createSequentialGroup()
							.addContainerGap()
							.addGroup(gl_panel_3.createParallelGroup(Alignment.TRAILING)
								.addComponent(toolBar_3, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 144, Short.MAX_VALUE)
								.addComponent(scrollMonitorJobs, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 800, Short.MAX_VALUE))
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
							.addContainerGap())
				);
		panelAdvancedSearch.setLayout(gl_panel_3);
		// With other contents present, the new tab is placed with a MultiSplitConstraint tied to
		// content 0; with none, it is added plainly.
		if(contentManager.getContents().length>0){
			content = contentManager.addContent("Busca Avancada", JiangUtilsV2.messageFormat("1.97"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.filterIcon))), scrollPaneAdvancedSearch,
					null, new MultiSplitConstraint(contentManager.getContent(0),0));
		}
		else{
			content = contentManager.addContent("Busca Avancada", JiangUtilsV2.messageFormat("1.97"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.filterIcon))), scrollPaneAdvancedSearch);
		}
		
		// Shared content UI setup is applied before the tab is selected.
		JiangUtils.setupContentManagerUI(toolWindowManager, content);
		content.setSelected(true);

	}
    
    /**
     * Rebuilds the result table from the current toolbar inputs. It turns checked type items into
     * flags and passes the match-mode key, the name text and all flags to
     * JiangUtils.getAdvancedSearchList. The returned rows go into a new eight-column
     * DefaultTableModel. Column 1 must hold JiangComboItem cells and column 2 a type String,
     * because the popup actions read them that way. It touches Swing widgets, and both search
     * listeners call it from done() on the event thread.
     */
    void loadAdvancedSearchTable() {
    	// Auto-resize off keeps the fixed widths set by adjustTable and lets the scroll pane
    	// scroll sideways. Multi-interval selection lets the popup act on several rows at once.
    	tblAdvancedSearch.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    	tblAdvancedSearch.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);    	

		// One flag per object type, all false by default, so every unchecked type is sent as
		// false.
		boolean blnJob = false;
		boolean blnETL = false;
		boolean blnExport = false;
		boolean blnTAG = false;
		boolean blnTransmission = false;
		boolean blnMail = false;
		boolean blnLoader = false;
		boolean blnJobGroup = false;
		boolean blnAlert = false;
		boolean blnSMS = false;
		boolean blnRebuildIndex = false;
		boolean blnTableau = false;
		boolean blnGoogleAnalytics = false;
		boolean blnTwitter = false;
		boolean blnSharePoint = false;
		boolean blnCleanup = false;
		boolean blnMailTemplate = false;
		boolean blnSqoop = false;
		boolean blnWebService = false;
		boolean blnWhatsApp = false;
		boolean blnSpark = false;
		boolean blnBrowser = false;
		boolean blnMSTeams = false;
		boolean blnDeploy = false;
		boolean blnOSCommand = false;
		boolean blnConnection = false;
		boolean blnRestAPI = false;
		// The check model built in the constructor has no EXPORT_TYPE or GIT item, so these two
		// flags stay false unless items with those keys are added there.
		boolean blnExportType = false;
		boolean blnGit = false;

    	// Each checked element is cast to JiangComboItem, so an element of another type raises
    	// ClassCastException. The first matching key wins, and checking the same key twice just
    	// sets the same flag again.
    	for(Object checked : model.getCheckeds()) {
    		if ((((JiangComboItem) checked).getKey()).equals("JOB")) {
    			blnJob = true;
    		}
    		else if ((((JiangComboItem) checked).getKey()).equals("ETL")) {
    			blnETL = true;
    		}
    		else if ((((JiangComboItem) checked).getKey()).equals("EXPORT")) {
    			blnExport = true;
    		}
    		else if ((((JiangComboItem) checked).getKey()).equals("TAG")) {
    			blnTAG = true;
    		}
    		else if ((((JiangComboItem) checked).getKey()).equals("TRANSMISSION")) {
    			blnTransmission = true;
    		}
    		else if ((((JiangComboItem) checked).getKey()).equals("MAIL")) {
    			blnMail = true;
    		}
    		else if ((((JiangComboItem) checked).getKey()).equals("LOADER")) {
    			blnLoader = true;
    		}
    		else if ((((JiangComboItem) checked).getKey()).equals("JOB_GROUP")) {
    			blnJobGroup = true;
    		}
    		else if ((((JiangComboItem) checked).getKey()).equals("ALERT")) {
    			blnAlert = true;
    		}
    		else if ((((JiangComboItem) checked).getKey()).equals("SMS")) {
    			blnSMS = true;
    		}
    		else if ((((JiangComboItem) checked).getKey()).equals("REBUILD_INDEX")) {
    			blnRebuildIndex = true;
    		}
    		else if ((((JiangComboItem) checked).getKey()).equals("TABLEAU")) {
    			blnTableau = true;
    		}
    		else if ((((JiangComboItem) checked).getKey()).equals("GOOGLE_ANALYTICS")) {
    			blnGoogleAnalytics = true;
    		}
    		else if ((((JiangComboItem) checked).getKey()).equals("TWITTER")) {
    			blnTwitter = true;
    		}
    		else if ((((JiangComboItem) checked).getKey()).equals("SHAREPOINT")) {
    			blnSharePoint = true;
    		}
    		else if ((((JiangComboItem) checked).getKey()).equals("CLEANUP")) {
    			blnCleanup = true;
    		}
    		else if ((((JiangComboItem) checked).getKey()).equals("MAIL_TEMPLATE")) {
    			blnMailTemplate = true;
    		}
    		else if ((((JiangComboItem) checked).getKey()).equals("SQOOP")) {
    			blnSqoop = true;
    		}
    		else if ((((JiangComboItem) checked).getKey()).equals("WEBSERVICE")) {
    			blnWebService = true;
    		}
    		else if ((((JiangComboItem) checked).getKey()).equals("WHATSAPP")) {
    			blnWhatsApp = true;
    		}
    		else if ((((JiangComboItem) checked).getKey()).equals("SPARK")) {
    			blnSpark = true;
    		}
    		else if ((((JiangComboItem) checked).getKey()).equals("BROWSER")) {
    			blnBrowser = true;
    		}
    		else if ((((JiangComboItem) checked).getKey()).equals("MSTEAMS")) {
    			blnMSTeams = true;
    		}
    		else if ((((JiangComboItem) checked).getKey()).equals("DEPLOY")) {
    			blnDeploy = true;
    		}
    		else if ((((JiangComboItem) checked).getKey()).equals("OS_COMMAND")) {
    			blnOSCommand = true;
    		}
    		else if ((((JiangComboItem) checked).getKey()).equals("CONNECTION")) {
    			blnConnection = true;
    		}
    		else if ((((JiangComboItem) checked).getKey()).equals("REST_API")) {
    			blnRestAPI = true;
    		}
    		else if ((((JiangComboItem) checked).getKey()).equals("EXPORT_TYPE")) {
    			blnExportType = true;
    		}
    		else if ((((JiangComboItem) checked).getKey()).equals("GIT")) {
    			blnGit = true;
    		}
    	}

		// Built for each search from the main window's static connection map, user name and home
		// directory.
		JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, 
				JMainWindow.strUserName, 
				JMainWindow.strHomeDir); 
    	
		// Stays null if the query below throws.
		Object[][] objAdvancedSearchTable = null;

		try {
			// Argument order matters: the match-mode key, then the name text, then the flags in
			// the fixed order of the method's parameters.
			objAdvancedSearchTable = jutils.getAdvancedSearchList(
					((JiangComboItem)cmbObjectFilterType.getSelectedItem()).getKey(),
					txtObjectName.getText(), blnJob, blnETL, blnExport, blnTAG, blnTransmission, blnMail, blnLoader, blnJobGroup,
					blnAlert, blnSMS, blnRebuildIndex, blnTableau, blnGoogleAnalytics, blnTwitter, blnSharePoint, blnCleanup, blnMailTemplate, blnSqoop, blnWebService, 
					blnWhatsApp, blnSpark, blnBrowser, blnMSTeams, blnDeploy, blnOSCommand, blnConnection, blnRestAPI, blnExportType, blnGit);
		}
		catch (Exception ex) {
			// A failed query is reported but not rethrown, so the table is still rebuilt below.
			JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32",ex.toString()));
		}
		
		// A null data array gives the model zero rows, so after a failure the table shows only its
		// eight headers. The header texts are also the names adjustTable uses to find columns.
		DefaultTableModel modelTblMonitorJobs = new DefaultTableModel(objAdvancedSearchTable,
				new String[] {
						JiangUtilsV2.messageFormat("19.11"), 
						JiangUtilsV2.messageFormat("19.9"), 
						JiangUtilsV2.messageFormat("19.10"), 
						JiangUtilsV2.messageFormat("38.4"), 
						JiangUtilsV2.messageFormat("57.2"), 
						JiangUtilsV2.messageFormat("57.3"), 
						JiangUtilsV2.messageFormat("57.4"), 
						JiangUtilsV2.messageFormat("57.5") 
				}
		);

		// adjustTable then binds a new sorter to this model and reapplies widths and renderers.
		tblAdvancedSearch.setModel(modelTblMonitorJobs);
		// true selects the eight-column layout whose header names match the ones built above.
		adjustTable(tblAdvancedSearch, true);

		// The right-click listener is added on the first search only.
		if(!blnMenuListenerAdded) tblAdvancedSearch.addMouseListener(new MouseAdapter() {
	        // Acts only when the right button is released. A new popup is built on every release,
	        // so the permission check and the item list always reflect the current state.
	        public void mouseReleased(MouseEvent mouseEvent) {
	            if (SwingUtilities.isRightMouseButton(mouseEvent)) {
	                WebPopupMenu menu = new WebPopupMenu();
	                
	                WebMenuItem itemMenu = null;
	                
	                // The upload item appears only when the current user's permission map has a
	                // non-empty UPLOAD_JOB entry.
	                if((JMainWindow.mapPermissoes.get("UPLOAD_JOB")!=null && !JMainWindow.mapPermissoes.get("UPLOAD_JOB").equals(""))) {
		                itemMenu = new WebMenuItem(JiangUtilsV2.messageFormat("4.32"));
		                itemMenu.setIcon(JMainWindow.panelMenu.scalingIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.uploadIcon)))));
		                itemMenu.addActionListener(new ActionListener() {
		                	public void actionPerformed(ActionEvent event) {
		            	        JServerConnection jServerConexao = new JServerConnection();
		            	    	Rectangle r = JMainWindow.frmPrincipal.getBounds();
		            	    	// Centres the dialog on the main frame: with the frame at x 100
		            	    	// and 1000 wide and a dialog 400 wide, x = 100 + (1000 - 400) / 2
		            	    	// = 400. y is worked out the same way from the heights.
		            	    	int xJServerConexao = r.x + (r.width - jServerConexao.getSize().width) / 2;
		            	    	int yJServerConexao = r.y + (r.height - jServerConexao.getSize().height) / 2;       	    	
		            	    	jServerConexao.setLocation(xJServerConexao, yJServerConexao);
		            		    jServerConexao.setVisible(true);

		            		    // Nothing happens unless a connection was chosen in the dialog.
		            		    if(jServerConexao.blnConexaoSelecionada){
		                		    JiangETLMultiClient multiClient = new JiangETLMultiClient();
		                		    String strUserName = "";
		                			try{
		               			    	// Choosing the connection already in use is rejected by
		               			    	// throwing, which lands in the outer catch and shows a
		               			    	// localized error.
		               			    	if(JMainWindow.strConexao.equals(jServerConexao.txtNomeConexao.getText())){
		            			    		Exception ex = new Exception(JiangUtilsV2.messageFormat("4.26"));
		            			    		throw ex;
		            			    	}
		            			    	
		            			    	// With Windows authentication the user name is the
		            			    	// operating-system user in upper case, so admin becomes
		            			    	// ADMIN; otherwise it is the typed name. The password is
		            			    	// encrypted before being passed in both branches.
		            			    	if(jServerConexao.cmbTipoAutenticacao.getSelectedItem().toString().equals("WINDOWS AUTHENTICATION")){
		            			    		strUserName = System.getProperty("user.name").toUpperCase();
		            			    		multiClient.getConexao(jServerConexao.txtNomeConexao.getText(), 
		            			    				strUserName, 
		            			    				launcherJETL.getEncryptDecrypt().encrypt( new String(jServerConexao.txtSenha.getPassword())), 
		            			    				jServerConexao.txtServidor.getText(), 
		            			    				jServerConexao.txtPorta.getText(), 
		            			    				jServerConexao.cmbTipoAutenticacao.getSelectedItem().toString(),
		            			    				jServerConexao.cmbTipoBanco.getSelectedItem().toString());
		            			    	}
		            			    	else{
		            			    		strUserName = jServerConexao.txtNomeUsuario.getText();
		            			    		multiClient.getConexao(jServerConexao.txtNomeConexao.getText(), 
		            			    				strUserName,  
		            			    				launcherJETL.getEncryptDecrypt().encrypt(new String(jServerConexao.txtSenha.getPassword())), 
		            			    				jServerConexao.txtServidor.getText(), 
		            			    				jServerConexao.txtPorta.getText(), 
		            			    				jServerConexao.cmbTipoAutenticacao.getSelectedItem().toString(),
		            			    				jServerConexao.cmbTipoBanco.getSelectedItem().toString());
		            			    	}

		            			    	// Waits through SleepUtils in 1000 ms steps until the
		            			    	// client reports it is no longer executing, and only then
		            			    	// reads its connection parameters.
		            			    	while(multiClient.isInExecution()){
		                    				SleepUtils sleepUtils = new SleepUtils();
		                    				sleepUtils.sleep(1000);
		                    			}
		            			    	
		                    			// A non-empty nome entry marks a usable destination;
		                    			// without one, the else branch further down shows an error
		                    			// instead.
		                    			HashMap<String, String> mapDestinyConnection = multiClient.getConnectionParameter(); 
		            							    	
		                    			if(mapDestinyConnection.get("nome")!=null && !mapDestinyConnection.get("nome").equals("")){
			    			    			strUserName = multiClient.getNomeUsuario();
			    			    			// Utilities bound to the destination connection, used
			    			    			// here only to read the user's permissions on that
			    			    			// side.
			    			    			JiangUtils jUtilsDestiny = new JiangUtils(mapDestinyConnection, strUserName, JMainWindow.strHomeDir);

			    			    			HashMap<String, String> mapDestinyPermission = jUtilsDestiny.getPermission(mapDestinyConnection, multiClient.getNomeUsuario(), multiClient.getProfile());
			    			    			// SE ESTA CONECTANDO A UMA CONEXAO E O USUARIO POSSUI PERMISSAO DE UPLOAD DE JOB
			    			    			if(mapDestinyPermission.get("UPLOAD_JOB")!=null && !mapDestinyPermission.get("UPLOAD_JOB").equals("")){
			                		    		// Uploading goes ahead only when the destination
			                		    		// also grants a non-empty UPLOAD_JOB permission.
			                		    		String strTblObjectName = "";
			                		    		String strTblObjectTypeSelected = "";
			                		    		
			                		    		// Set only when the final pass was not cancelled; it
			                		    		// decides whether the success message appears.
			                		    		boolean blnUploadFinished = false;
			                		    		
			            				    	// Holds view indices; each is converted to a model
			            				    	// index before cells are read, because the sorter
			            				    	// may reorder rows.
			            				    	int[] arrSelectedRows = tblAdvancedSearch.getSelectedRows();
			            				    	
			            				    	// One uploader keeps state across both passes below.
			            				    	// The calls made with true come before
			            				    	// getPreviewMapObject, which supplies the preview
			            				    	// shown for confirmation.
			            				    	JiangUtilsUpload jUploadUtils = new JiangUtilsUpload(JMainWindow.mapConnection, strUserName, multiClient);
			            				    	// First pass: each selected row is run with the last
			            				    	// argument true. A failing row shows its error and
			            				    	// the loop moves on to the next row.
			            				    	for(int intSelectedRow=0;intSelectedRow<arrSelectedRows.length;intSelectedRow++){
			            				    		try{
				                				    	// PEGA OS OBJETOS SELECIONADOS NA TABELA
				                				    	strTblObjectName = ((JiangComboItem)tblAdvancedSearch.getModel().getValueAt(
				                				    			tblAdvancedSearch.convertRowIndexToModel(arrSelectedRows[intSelectedRow]), 1)).getKey();
				                						strTblObjectTypeSelected = (String)tblAdvancedSearch.getModel().getValueAt(
				                								tblAdvancedSearch.convertRowIndexToModel(arrSelectedRows[intSelectedRow]), 2);
				                				    	
								                		// Branches compare against the type text in column
								                		// 2, spelled TRANSMISSAO, EMAIL and GOOGLE ANALYTICS
								                		// here rather than like the check-combo keys. A type
								                		// with no branch, such as CONNECTION, is skipped.
								                		if(strTblObjectTypeSelected.equals("JOB")) {
								                			// JOB and ALERT calls also take a reason and a
								                			// description; this pass passes the fixed strings
								                			// REASON_UPLOAD and DESCRIPTION_UPLOAD.
								                			jUploadUtils.uploadJob(strTblObjectName, mapDestinyConnection, "REASON_UPLOAD", "DESCRIPTION_UPLOAD", true);
								                		}
								                		else if(strTblObjectTypeSelected.equals("ETL")) {
								                			jUploadUtils.uploadETL(strTblObjectName, mapDestinyConnection, true);
								                		}
								                		else if(strTblObjectTypeSelected.equals("EXPORT")) {
								                			jUploadUtils.uploadExport(strTblObjectName, mapDestinyConnection, true);
								                		}
								                		else if(strTblObjectTypeSelected.equals("TRANSMISSAO")) {
								                			jUploadUtils.uploadTransmission(strTblObjectName, mapDestinyConnection, true);
								                		}
								                		else if(strTblObjectTypeSelected.equals("EMAIL")) {
								                			jUploadUtils.uploadMail(strTblObjectName, mapDestinyConnection, true);
								                		}
								                		else if(strTblObjectTypeSelected.equals("LOADER")) {
								                			jUploadUtils.uploadLoader(strTblObjectName, mapDestinyConnection, true);
								                		}
								                		else if(strTblObjectTypeSelected.equals("SMS")) {
								                			jUploadUtils.uploadSMS(strTblObjectName, mapDestinyConnection, true);
								                		}
								                		else if(strTblObjectTypeSelected.equals("REBUILD_INDEX")) {
								                			jUploadUtils.uploadRebuildIndex(strTblObjectName, mapDestinyConnection, true);
								                		}
								                		else if(strTblObjectTypeSelected.equals("TABLEAU")) {
								                			jUploadUtils.uploadTableau(strTblObjectName, mapDestinyConnection, true);
								                		}
								                		else if(strTblObjectTypeSelected.equals("GOOGLE ANALYTICS")) {
								                			jUploadUtils.uploadGoogleAnalytics(strTblObjectName, mapDestinyConnection, true);
								                		}
								                		else if(strTblObjectTypeSelected.equals("TWITTER")) {
								                			jUploadUtils.uploadTwitter(strTblObjectName, mapDestinyConnection, true);
								                		}
								                		else if(strTblObjectTypeSelected.equals("SHAREPOINT")) {
								                			jUploadUtils.uploadSharePoint(strTblObjectName, mapDestinyConnection, true);
								                		}
								                		else if(strTblObjectTypeSelected.equals("CLEANUP")) {
								                			jUploadUtils.uploadCleanup(strTblObjectName, mapDestinyConnection, true);
								                		}
								                		else if(strTblObjectTypeSelected.equals("SQOOP")) {
								                			jUploadUtils.uploadSqoop(strTblObjectName, mapDestinyConnection, true);
								                		}
								                		else if(strTblObjectTypeSelected.equals("WEBSERVICE")) {
								                			jUploadUtils.uploadWebservice(strTblObjectName, mapDestinyConnection, true);
								                		}
								                		else if(strTblObjectTypeSelected.equals("WHATSAPP")) {
								                			jUploadUtils.uploadWhatsApp(strTblObjectName, mapDestinyConnection, true);
								                		}
								                		else if(strTblObjectTypeSelected.equals("SPARK")) {
								                			jUploadUtils.uploadSpark(strTblObjectName, mapDestinyConnection, true);
								                		}
								                		else if(strTblObjectTypeSelected.equals("BROWSER")) {
								                			jUploadUtils.uploadBrowser(strTblObjectName, mapDestinyConnection, true);
								                		}
								                		else if(strTblObjectTypeSelected.equals("MSTEAMS")) {
								                			jUploadUtils.uploadMSTeams(strTblObjectName, mapDestinyConnection, true);
								                		}
								                		else if(strTblObjectTypeSelected.equals("TAG")) {
								                			jUploadUtils.uploadTag(strTblObjectName, mapDestinyConnection, true);
								                		}
								                		else if(strTblObjectTypeSelected.equals("JOB_GROUP")) {
								                			jUploadUtils.uploadJobGroup(strTblObjectName, mapDestinyConnection, true);
								                		}
								                		else if(strTblObjectTypeSelected.equals("ALERT")) {
								                			jUploadUtils.uploadAlert(strTblObjectName, mapDestinyConnection, "REASON_UPLOAD", "DESCRIPTION_UPLOAD", true);
								                		}
								                		else if(strTblObjectTypeSelected.equals("MAIL_TEMPLATE")) {
								                			jUploadUtils.uploadMailTemplate(strTblObjectName, mapDestinyConnection, true);
								                		}
								                		else if(strTblObjectTypeSelected.equals("EXPORT_TYPE")) {
								                			jUploadUtils.uploadExportType(strTblObjectName, mapDestinyConnection, true);
								                		}
								                		else if(strTblObjectTypeSelected.equals("DEPLOY")) {
								                			jUploadUtils.uploadDeploy(strTblObjectName, mapDestinyConnection, true);
								                		}
								                		else if(strTblObjectTypeSelected.equals("OS_COMMAND")) {
								                			jUploadUtils.uploadOSCommand(strTblObjectName, mapDestinyConnection, true);
								                		}
								                		else if(strTblObjectTypeSelected.equals("REST_API")) {
								                			jUploadUtils.uploadRestAPI(strTblObjectName, mapDestinyConnection, true);
								                		}
			            				    		}
			            				    		catch(Exception ex){
			            				    			JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32",ex.toString()));
			            				    		}
			            				    	}
			            				    	
			            				    	// PREVIEW DOS OBJETOS A SEREM ENVIADOS
			            				    	LinkedHashMap<String, HashMap<String, String>> mapUploadObjects = jUploadUtils.getPreviewMapObject();
			            				    	// The preview is built from what the first pass
			            				    	// gathered; getConfirmCancel returning false means
			            				    	// the user confirmed.
			            				    	JCustomConfirmUploadDialog jCustomConfirmDialog = new JCustomConfirmUploadDialog(mapUploadObjects, JiangUtilsV2.messageFormat("56.6"));
			            				    	jCustomConfirmDialog.setVisible(true);
			            				    	if(!jCustomConfirmDialog.getConfirmCancel()){
			            				    		// Continues when the uploader has no connection, or
			            				    		// when it has one and the local user also holds a
			            				    		// non-empty UPLOAD_JOB permission. Otherwise a
			            				    		// message naming the destination is shown.
			            				    		if((jUploadUtils.hasConnection() && (JMainWindow.mapPermissoes.get("UPLOAD_JOB")!=null && !JMainWindow.mapPermissoes.get("UPLOAD_JOB").equals(""))) ||
			            				    				!jUploadUtils.hasConnection()){
			            				    			
			            				    			// Collects the reason and description for the
			            				    			// upload; its cancel flag decides whether the second
			            				    			// pass runs.
			            				    			JUpload jUpload = new JUpload(mapDestinyConnection);
			            				    			jUpload.setVisible(true);
			            				    			
			            				    			if(!jUpload.getBlnCancel()){
			            				    				// Second pass repeats the dispatch with the last
			            				    				// argument false, clearing the uploader's collected
			            				    				// objects before each row. Only JOB receives the
			            				    				// reason and description typed into JUpload.
			            				    				for(int intSelectedRow=0;intSelectedRow<arrSelectedRows.length;intSelectedRow++){
			            				    					try{
			            				    						jUploadUtils.clearUploadObjects();
			            				    						strTblObjectName = ((JiangComboItem)tblAdvancedSearch.getModel().getValueAt(
			            				    								tblAdvancedSearch.convertRowIndexToModel(arrSelectedRows[intSelectedRow]), 1)).getKey();
			            				    						strTblObjectTypeSelected = (String)tblAdvancedSearch.getModel().getValueAt(
			            				    								tblAdvancedSearch.convertRowIndexToModel(arrSelectedRows[intSelectedRow]), 2);
			            				    						if(strTblObjectTypeSelected.equals("JOB")) {
			            				    							jUploadUtils.uploadJob(strTblObjectName, mapDestinyConnection, jUpload.getReasonseUpload(), jUpload.getDescriptionUpload(), false);
			            				    						}
			            				    						else if(strTblObjectTypeSelected.equals("ETL")) {
			            				    							jUploadUtils.uploadETL(strTblObjectName, mapDestinyConnection, false);
			            				    						}
			            				    						else if(strTblObjectTypeSelected.equals("EXPORT")) {
			            				    							jUploadUtils.uploadExport(strTblObjectName, mapDestinyConnection, false);
			            				    						}
			            				    						else if(strTblObjectTypeSelected.equals("TRANSMISSAO")) {
			            				    							jUploadUtils.uploadTransmission(strTblObjectName, mapDestinyConnection, false);
			            				    						}
			            				    						else if(strTblObjectTypeSelected.equals("EMAIL")) {
			            				    							jUploadUtils.uploadMail(strTblObjectName, mapDestinyConnection, false);
			            				    						}
			            				    						else if(strTblObjectTypeSelected.equals("LOADER")) {
			            				    							jUploadUtils.uploadLoader(strTblObjectName, mapDestinyConnection, false);
			            				    						}
			            				    						else if(strTblObjectTypeSelected.equals("SMS")) {
			            				    							jUploadUtils.uploadSMS(strTblObjectName, mapDestinyConnection, false);
			            				    						}
			            				    						else if(strTblObjectTypeSelected.equals("REBUILD_INDEX")) {
			            				    							jUploadUtils.uploadRebuildIndex(strTblObjectName, mapDestinyConnection, false);
			            				    						}
			            				    						else if(strTblObjectTypeSelected.equals("TABLEAU")) {
			            				    							jUploadUtils.uploadTableau(strTblObjectName, mapDestinyConnection, false);
			            				    						}
			            				    						else if(strTblObjectTypeSelected.equals("GOOGLE ANALYTICS")) {
			            				    							jUploadUtils.uploadGoogleAnalytics(strTblObjectName, mapDestinyConnection, false);
			            				    						}
			            				    						else if(strTblObjectTypeSelected.equals("TWITTER")) {
			            				    							jUploadUtils.uploadTwitter(strTblObjectName, mapDestinyConnection, false);
			            				    						}
			            				    						else if(strTblObjectTypeSelected.equals("SHAREPOINT")) {
			            				    							jUploadUtils.uploadSharePoint(strTblObjectName, mapDestinyConnection, false);
			            				    						}
			            				    						else if(strTblObjectTypeSelected.equals("CLEANUP")) {
			            				    							jUploadUtils.uploadCleanup(strTblObjectName, mapDestinyConnection, false);
			            				    						}
			            				    						else if(strTblObjectTypeSelected.equals("SQOOP")) {
			            				    							jUploadUtils.uploadSqoop(strTblObjectName, mapDestinyConnection, false);
			            				    						}
			            				    						else if(strTblObjectTypeSelected.equals("WEBSERVICE")) {
			            				    							jUploadUtils.uploadWebservice(strTblObjectName, mapDestinyConnection, false);
			            				    						}
			            				    						else if(strTblObjectTypeSelected.equals("WHATSAPP")) {
			            				    							jUploadUtils.uploadWhatsApp(strTblObjectName, mapDestinyConnection, false);
			            				    						}
			            				    						else if(strTblObjectTypeSelected.equals("SPARK")) {
			            				    							jUploadUtils.uploadSpark(strTblObjectName, mapDestinyConnection, false);
			            				    						}
			            				    						else if(strTblObjectTypeSelected.equals("BROWSER")) {
			            				    							jUploadUtils.uploadBrowser(strTblObjectName, mapDestinyConnection, false);
			            				    						}
			            				    						else if(strTblObjectTypeSelected.equals("MSTEAMS")) {
			            				    							jUploadUtils.uploadMSTeams(strTblObjectName, mapDestinyConnection, false);
			            				    						}
			            				    						else if(strTblObjectTypeSelected.equals("TAG")) {
			            				    							jUploadUtils.uploadTag(strTblObjectName, mapDestinyConnection, false);
			            				    						}
			            				    						else if(strTblObjectTypeSelected.equals("JOB_GROUP")) {
			            				    							jUploadUtils.uploadJobGroup(strTblObjectName, mapDestinyConnection, false);
			            				    						}
			            				    						else if(strTblObjectTypeSelected.equals("ALERT")) {
			            				    							jUploadUtils.uploadAlert(strTblObjectName, mapDestinyConnection, "REASON_UPLOAD", "DESCRIPTION_UPLOAD", false);
			            				    						}
			            				    						else if(strTblObjectTypeSelected.equals("MAIL_TEMPLATE")) {
			            				    							jUploadUtils.uploadMailTemplate(strTblObjectName, mapDestinyConnection, false);
			            				    						}
			            				    						else if(strTblObjectTypeSelected.equals("EXPORT_TYPE")) {
			            				    							jUploadUtils.uploadExportType(strTblObjectName, mapDestinyConnection, false);
			            				    						}
			            				    						else if(strTblObjectTypeSelected.equals("DEPLOY")) {
			            				    							jUploadUtils.uploadDeploy(strTblObjectName, mapDestinyConnection, false);
			            				    						}
			            				    						else if(strTblObjectTypeSelected.equals("OS_COMMAND")) {
			            				    							jUploadUtils.uploadOSCommand(strTblObjectName, mapDestinyConnection, false);
			            				    						}
			            				    						else if(strTblObjectTypeSelected.equals("REST_API")) {
			            				    							jUploadUtils.uploadRestAPI(strTblObjectName, mapDestinyConnection, false);
			            				    						}
			            				    					}
			            				    					catch(Exception ex){
			            				    						JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32",ex.toString()));
			            				    					}
			            				    				}
			            				    			}
			            				    			
			            				    			// True whenever JUpload was not cancelled, even if
			            				    			// some rows failed and showed their own errors.
			            				    			blnUploadFinished = !jUpload.getBlnCancel();
			            				    		}
			            				    		else{
			            				    			// Shown when a connected uploader meets a local user
			            				    			// without upload permission.
			            				    			JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("4.27",mapDestinyConnection.get("nome")));
			            				    		}
			            				    		if(blnUploadFinished){
			            				    			JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("14.3"));
			            				    		}
			            				    	}
			    			    			}
			    			    			else{
			    			                	// Shown when the destination denies UPLOAD_JOB to
			    			                	// the connecting user.
			    			                	JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("4.27",mapDestinyConnection.get("nome")));
			    			    			}
		            				    }
		            					else{
		                					// When the destination has no name, the message entry
		                					// of the main window's connection map is shown.
		                					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JMainWindow.mapConnection.get("message"));
		                				}
		                			}
		                			catch(Exception ex){
								   		JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32",ex.toString()));
		                			}
	                				
		                			multiClient = null;
		            			}
		                	}
		                });
		                itemMenu.setFont(JMainWindow.smallFont);
		                itemMenu.setAlignTextToMenuIcons(true);
		                
		                menu.add(itemMenu);
	                }
	                
	                // The properties item is always added; it opens each selected object in the
	                // editor panel for its type.
	                itemMenu = new WebMenuItem(JiangUtilsV2.messageFormat("4.37"));
		            itemMenu.setFont(JMainWindow.smallFont);
	                itemMenu.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
	            			getClass().getClassLoader().getResource(JiangConstants.propertiesIcon))));
	                itemMenu.addActionListener(new ActionListener() {
	                	public void actionPerformed(ActionEvent event) {
		    				String strTblObjectSelected = "";
		    				String strTblObjectTypeSelected = "";
		    		    	int[] arrSelectedRows = tblAdvancedSearch.getSelectedRows();
		    		    	for(int intSelectedRow=0;intSelectedRow<arrSelectedRows.length;intSelectedRow++){
		    			    	// Here the value, not the key, of the column-1 item is read, and
		    			    	// below it is parsed as the int id of the object to open. A
		    			    	// non-numeric value throws NumberFormatException out of this
		    			    	// handler.
		    			    	strTblObjectSelected = ((JiangComboItem)tblAdvancedSearch.getModel().getValueAt(
		    			    			tblAdvancedSearch.convertRowIndexToModel(arrSelectedRows[intSelectedRow]), 1)).getValue();
		    					strTblObjectTypeSelected = (String)tblAdvancedSearch.getModel().getValueAt(
		    							tblAdvancedSearch.convertRowIndexToModel(arrSelectedRows[intSelectedRow]), 2);
		    			    	
		                		// Uses the same type spellings as the upload passes. REBUILD_INDEX
		                		// shows a message instead of opening, CONNECTION uses the
		                		// two-argument addPanelConnection, and unmatched types are
		                		// skipped.
		                		if(strTblObjectTypeSelected.equals("JOB")) {
		                			JMainWindow.addPanelJob(Integer.parseInt(strTblObjectSelected), false, false, null);
		                		}
		                		else if(strTblObjectTypeSelected.equals("ETL")) {
		                			JMainWindow.addPanelETL(Integer.parseInt(strTblObjectSelected), false, false, null);
		                		}
		                		else if(strTblObjectTypeSelected.equals("EXPORT")) {
		                			JMainWindow.addPanelExport(Integer.parseInt(strTblObjectSelected), false, false, null);
		                		}
		                		else if(strTblObjectTypeSelected.equals("TRANSMISSAO")) {
		                			JMainWindow.addPanelTransmission(Integer.parseInt(strTblObjectSelected), false, false, null);
		                		}
		                		else if(strTblObjectTypeSelected.equals("EMAIL")) {
		                			JMainWindow.addPanelMail(Integer.parseInt(strTblObjectSelected), false, false, null);
		                		}
		                		else if(strTblObjectTypeSelected.equals("LOADER")) {
		                			JMainWindow.addPanelLoader(Integer.parseInt(strTblObjectSelected), false, false, null);
		                		}
		                		else if(strTblObjectTypeSelected.equals("SMS")) {
		                			JMainWindow.addPanelSMS(Integer.parseInt(strTblObjectSelected), false, false, null);
		                		}
		                		else if(strTblObjectTypeSelected.equals("REBUILD_INDEX")) {
		                			JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.134"));
		                		}
		                		else if(strTblObjectTypeSelected.equals("TABLEAU")) {
		                			JMainWindow.addPanelTableau(Integer.parseInt(strTblObjectSelected), false, false, null);
		                		}
		                		else if(strTblObjectTypeSelected.equals("GOOGLE ANALYTICS")) {
		                			JMainWindow.addPanelGoogleAnalytics(Integer.parseInt(strTblObjectSelected), false, false, null);
		                		}
		                		else if(strTblObjectTypeSelected.equals("TWITTER")) {
		                			JMainWindow.addPanelTwitter(Integer.parseInt(strTblObjectSelected), false, false, null);
		                		}
		                		else if(strTblObjectTypeSelected.equals("SHAREPOINT")) {
		                			JMainWindow.addPanelSharePoint(Integer.parseInt(strTblObjectSelected), false, false, null);
		                		}
		                		else if(strTblObjectTypeSelected.equals("CLEANUP")) {
		                			JMainWindow.addPanelCleanup(Integer.parseInt(strTblObjectSelected), false, false, null);
		                		}
		                		else if(strTblObjectTypeSelected.equals("SQOOP")) {
		                			JMainWindow.addPanelSqoop(Integer.parseInt(strTblObjectSelected), false, false, null);
		                		}
		                		else if(strTblObjectTypeSelected.equals("WEBSERVICE")) {
		                			JMainWindow.addPanelWebservice(Integer.parseInt(strTblObjectSelected), false, false, null);
		                		}
		                		else if(strTblObjectTypeSelected.equals("WHATSAPP")) {
		                			JMainWindow.addPanelWhatsApp(Integer.parseInt(strTblObjectSelected), false, false, null);
		                		}
		                		else if(strTblObjectTypeSelected.equals("SPARK")) {
		                			JMainWindow.addPanelSpark(Integer.parseInt(strTblObjectSelected), false, false, null);
		                		}
		                		else if(strTblObjectTypeSelected.equals("BROWSER")) {
		                			JMainWindow.addPanelBrowser(Integer.parseInt(strTblObjectSelected), false, false, null);
		                		}
		                		else if(strTblObjectTypeSelected.equals("MSTEAMS")) {
		                			JMainWindow.addPanelMSTeams(Integer.parseInt(strTblObjectSelected), false, false, null);
		                		}
		                		else if(strTblObjectTypeSelected.equals("TAG")) {
		                			JMainWindow.addPanelTag(Integer.parseInt(strTblObjectSelected), false, false, null);
		                		}
		                		else if(strTblObjectTypeSelected.equals("JOB_GROUP")) {
		                			JMainWindow.addPanelJobGroup(Integer.parseInt(strTblObjectSelected), false, false, null);
		                		}
		                		else if(strTblObjectTypeSelected.equals("ALERT")) {
		                			JMainWindow.addPanelAlert(Integer.parseInt(strTblObjectSelected), false, false, null);
		                		}
		                		else if(strTblObjectTypeSelected.equals("MAIL_TEMPLATE")) {
		                			JMainWindow.addPanelMailTemplate(Integer.parseInt(strTblObjectSelected), false, false, null);
		                		}
		                		else if(strTblObjectTypeSelected.equals("CONNECTION")) {
		                			JMainWindow.addPanelConnection(Integer.parseInt(strTblObjectSelected), false);
		                		}
		                		else if(strTblObjectTypeSelected.equals("EXPORT_TYPE")) {
		                			JMainWindow.addPanelExportType(Integer.parseInt(strTblObjectSelected), false, false, null);
		                		}
		                		else if(strTblObjectTypeSelected.equals("DEPLOY")) {
		                			JMainWindow.addPanelDeploy(Integer.parseInt(strTblObjectSelected), false, false, null);
		                		}
		                		else if(strTblObjectTypeSelected.equals("OS_COMMAND")) {
		                			JMainWindow.addPanelOSCommand(Integer.parseInt(strTblObjectSelected), false, false, null);
		                		}
		                		else if(strTblObjectTypeSelected.equals("REST_API")) {
		                			JMainWindow.addPanelRestAPI(Integer.parseInt(strTblObjectSelected), false, false, null);
		                		}
		    		    	}
	                	}
	                });
	                
	                menu.add(itemMenu);
	                
	                // Adds the row under the pointer to the current selection rather than
	                // replacing it, so the actions cover the earlier selection plus that row.
	                // rowAtPoint gives -1 below the last row, which leaves the selection as it
	                // was.
	                Point p = new Point();
	                p.setLocation(mouseEvent.getX(), mouseEvent.getY());
	                int row = tblAdvancedSearch.rowAtPoint(p);
	                
	                if(row >= 0){
	                	tblAdvancedSearch.addRowSelectionInterval(row, row);
	                }
	                
	                // Shown after the selection change, so the chosen action reads the updated
	                // selection.
	                menu.show(mouseEvent.getComponent(),
	                           mouseEvent.getX(), mouseEvent.getY());
	            }
	        }
	    });
		// The table itself is never replaced, so the listener installed on the first call stays
		// valid for every later model.
		blnMenuListenerAdded = true;
		
		tblAdvancedSearch.repaint();

    }
    
	// 4. getPanel()
	public WebPanel getPanel(){
		// Returns the inner panel, which is null when the constructor reselected an existing tab.
		return panelAdvancedSearch;
	}
	
	// 5. getScrollPane()
	public WebScrollPane getScrollPane(){
		// This scroll pane is the component docked as the tab.
		return scrollPaneAdvancedSearch;
	}
	
	// 8. formatar as tabelas
	public void adjustTable(WebTable tblTmp, boolean blnHistorico) {
    	// Prepares a table after its model changes: it binds a new sorter to the current model,
    	// styles the header, and sets column widths and a centred, tooltip-showing renderer. This
    	// class always calls it with blnHistorico true, the layout keyed to the eight headers
    	// built in loadAdvancedSearchTable. getColumn throws IllegalArgumentException if a header
    	// text is absent.
    	sorterMonitorJobs = new TableRowSorter<TableModel>(tblTmp.getModel());
    	tblTmp.setRowSorter(sorterMonitorJobs);
    	
		// The cast needs the header's default renderer to be a WebLabel, or ClassCastException is
		// thrown. Font and centring then apply to every header cell that renderer paints.
		TableCellRenderer rendererFromHeader = tblTmp.getTableHeader().getDefaultRenderer();
		WebLabel headerLabel = (WebLabel) rendererFromHeader;    	
		headerLabel.setFont(JMainWindow.smallFont);
		headerLabel.setHorizontalAlignment(SwingConstants.CENTER);
		DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer() {
		    private static final long serialVersionUID = 1L;

			// The tooltip is the key of a JiangComboItem cell, or the cell's String itself. Any
			// other value type fails the cast, which is logged while the cell still renders.
			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
				try {
		    		setToolTipText(
		    				(table.getModel().getValueAt(row, column) instanceof JiangComboItem ?
		    				((JiangComboItem) table.getModel().getValueAt(row, column)).key 
		    				:
		    				(String) table.getModel().getValueAt(row, column)
		    				)
		    		);
				}
				catch(Exception ex){
					logger.error(JiangUtilsV2.messageFormat("1.32",ex.toString()));
				}
		        return this;
		    }
		};
		centerRenderer.setHorizontalAlignment( JLabel.CENTER );
		
		if (blnHistorico) {
			tblTmp.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			// Widths sum to 1821 pixels (400+400+200+120+120+150+120+311); with auto-resize off, a
			// narrower viewport scrolls sideways.
			tblTmp.getColumn(JiangUtilsV2.messageFormat("19.11")).setPreferredWidth(400);
			tblTmp.getColumn(JiangUtilsV2.messageFormat("19.9")).setPreferredWidth(400);
			tblTmp.getColumn(JiangUtilsV2.messageFormat("19.10")).setPreferredWidth(200);
			tblTmp.getColumn(JiangUtilsV2.messageFormat("38.4")).setPreferredWidth(120);
			tblTmp.getColumn(JiangUtilsV2.messageFormat("57.2")).setPreferredWidth(120);
			tblTmp.getColumn(JiangUtilsV2.messageFormat("57.3")).setPreferredWidth(150);
			tblTmp.getColumn(JiangUtilsV2.messageFormat("57.4")).setPreferredWidth(120);
			tblTmp.getColumn(JiangUtilsV2.messageFormat("57.5")).setPreferredWidth(311);
			// Centres columns 1 through count minus 2: with eight columns that is indices 1 to 6,
			// leaving the first and last columns on the default renderer.
			for(int contadorColunas=1;contadorColunas<tblTmp.getColumnCount()-1;contadorColunas++){
				tblTmp.getColumnModel().getColumn(contadorColunas).setCellRenderer(centerRenderer);
			}			
		}
		else {
			tblTmp.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
			
			tblTmp.getColumn(JiangUtilsV2.messageFormat("38.5")).setPreferredWidth(150);
			tblTmp.getColumn(JiangUtilsV2.messageFormat("38.6")).setPreferredWidth(150);
			tblTmp.getColumn(JiangUtilsV2.messageFormat("57.2")).setPreferredWidth(150);
			tblTmp.getColumn(JiangUtilsV2.messageFormat("57.3")).setPreferredWidth(160);
			tblTmp.getColumn(JiangUtilsV2.messageFormat("57.4")).setPreferredWidth(160);
			tblTmp.getColumn(JiangUtilsV2.messageFormat("57.5")).setPreferredWidth(580);
			for(int contadorColunas=0;contadorColunas<tblTmp.getColumnCount()-1;contadorColunas++){
				tblTmp.getColumnModel().getColumn(contadorColunas).setCellRenderer(centerRenderer);
			}
		}

		tblTmp.repaint();
	}
    
    /**
     * Writes the table model to a single-sheet .xlsx file, with column names in sheet row 0 and
     * one sheet row per model row starting at row 2, so row 1 stays empty. Each value is written
     * as the text from its toString. It throws IOException when the file cannot be opened or
     * written. The output stream is closed by try-with-resources before the workbook itself is
     * closed.
     */
    private static void writeToExcell(WebTable table, File fileName) throws FileNotFoundException, IOException {
        new WorkbookFactory();
        Workbook wb = new XSSFWorkbook();
        Sheet sheet = wb.createSheet();
        // Pre-creates the first data row at index 2; the loop then creates each following row
        // ahead of its use.
        Row row = sheet.createRow((short) 2);
        TableModel model = table.getModel();
        
        Row headerRow = sheet.createRow((short) 0);
        for (int headings = 0; headings < model.getColumnCount(); headings++) {
            headerRow.createCell(headings).setCellValue(model.getColumnName(headings));
        }
        
        // Model row r lands in sheet row r + 2: three rows fill sheet rows 2, 3 and 4, and the
        // last pass also creates an empty row 5. With no rows, only the header and an empty row 2
        // exist.
        for (int rows = 0; rows < model.getRowCount(); rows++) {
            // The column count comes from the table, while values are read from the model by the
            // same index.
            for (int cols = 0; cols < table.getColumnCount(); cols++) {
                row.createCell(cols).setCellValue(model.getValueAt(rows, cols).toString());
            }

            row = sheet.createRow(rows + 3);
        }

        // The stream is closed when this block ends, even if write throws.
        try (FileOutputStream fileOut = new FileOutputStream(fileName.toString())) {
            wb.write(fileOut);
        }
        wb.close();
        wb = null;
    }
}
