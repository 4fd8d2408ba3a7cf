/*
 * Builds a dockable job-monitoring view: a toolbar of filters, a sortable table of jobs, and a
 * tabbed pane of per-job run histories beneath it. Each filter change, and the refresh button,
 * reloads the job table through loadJobMonitorTable, which reads every filter control and fetches
 * rows through JiangUtils. A right-click on a job builds a popup whose items depend on
 * JMainWindow.mapPermissoes and act on the selected row through JMainWindow.multiClient,
 * JiangUtils or other windows. History tabs are titled with the job name and are rebuilt by title,
 * either one at a time from the menu or all together when refreshing or changing the row limit.
 * Much of the state is shared through static JMainWindow fields, and the constructor must create
 * the filter controls before the first table load.
 */
package com.alnora.etl.client.desktop.common;

import com.alee.global.StyleConstants;
import com.alee.laf.button.WebButton;
import com.alee.laf.combobox.WebComboBox;
import com.alee.laf.label.WebLabel;
import com.alee.laf.menu.WebMenuItem;
import com.alee.laf.menu.WebPopupMenu;
import com.alee.laf.optionpane.WebOptionPane;
import com.alee.laf.panel.WebPanel;
import com.alee.laf.scroll.WebScrollPane;
import com.alee.laf.splitpane.WebSplitPane;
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
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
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
 * One instance backs one content tab; the constructor builds everything, and the package-private
 * methods are called back from the listeners it installs.
 */
public class PanelJobMonitor {
	// DECLARACAO DE OBJETOS
	WebTabbedPane tabbedPane_HistoryJob;
	/**
	 * Root of the view, laid out by a GroupLayout with the toolbar on top and the split pane below
	 * it.
	 */
	WebPanel panelJobMonitor;
	/**
	 * Wraps panelJobMonitor; this scroll pane, not the panel, is what gets registered with the
	 * content manager.
	 */
	WebScrollPane scrollPaneJobMonitor;
	/**
	 * Column 0 holds a JiangComboItem whose value several handlers parse as an integer and whose
	 * key is the name used for history tabs; column 3 holds the flag that the enable/disable item
	 * compares with "N".
	 */
	WebTable tblJobMonitor;
	/**
	 * Only the table of the most recently built history tab is reachable through this field;
	 * tables of earlier tabs live on only inside their own scroll panes.
	 */
	WebTable tblJobHistory;
	/**
	 * Its text goes to getJobMonitorList as typed; pressing Enter reloads the job table.
	 */
	WebTextField txtJobName; 	// TXT PARA PREENCHER NOME DO JOB
	/**
	 * Parsed with Integer.valueOf at every history build, so text that is not an integer makes
	 * that build show an error and leave its tab empty.
	 */
	WebTextField txtMaxRows; 	// TXT PARA PREENCHER NUMERO DE LINHAS
	String strTblLogSelecionado = ""; 	// VARIAVEL QUE CONTEM O LOG QUE FOI SELECIONADO
	/**
	 * Item values "0" to "5" are what the status filter sends; the shown texts come from message
	 * keys.
	 */
	WebComboBox cmbJobStatus; 	// COMBO PARA SELECIONAR STATUS
	WebTextField txtJobGroup;	// TXT PARA PREENCHER GRUPO DO JOB
	WebComboBox cmbJobType;		// COMBO PARA SELECIONAR TIPO DO JOB
	WebComboBox cmbJobEnabled;	// COMBO PARA SELECIONAR SE O JOB ESTA ATIVO
	WebScrollPane scrollMonitorJobs;
	
	/**
	 * Receives the errors from the reload workers and the warnings when a loading dialog cannot be
	 * shown.
	 */
	Logger logger = new Logger();
	/**
	 * Taken from the ToolWindowManager passed to the constructor and used both to find an existing
	 * monitor and to add this one.
	 */
	ContentManager contentManager;
	/**
	 * The content entry created for this view, set only when the constructor builds a new monitor.
	 */
	Content content;
	/**
	 * Index of the history tab last added, written by both history methods and read right away to
	 * attach the closable tab component.
	 */
	int posTab;
	/**
	 * Only seeds the text of txtMaxRows, so the first history builds use 100 rows; later builds
	 * read the text field, not this field.
	 */
	private int intMaxRows = 100; // NUMERO DE LINHAS DO LOG
	/**
	 * Created on the first load and reused afterwards; later loads replace its rows and headers
	 * through setDataVector.
	 */
	DefaultTableModel modelTblMonitorJobs;
	/**
	 * Rows from the latest load, or null when that load's query failed.
	 */
	Object[][] objMonitorJobsTabela;
	/**
	 * Set once the job table has its right-click listener, so later loads do not add another.
	 */
	boolean blnMenuListenerAdded = false;
	/**
	 * Loading dialog owned by this panel, used by the row-limit handler and the detail-log views,
	 * while the other actions use JMainWindow.jLoading.
	 */
	private JLoading jLoading;
	
	/**
	 * @wbp.parser.entryPoint
	 */
	public PanelJobMonitor(ToolWindowManager toolWindowManager){
		// The content manager is scanned before anything is built: if a content with id "Monitor
		// de Jobs" exists it is selected and the constructor returns, leaving every other field of
		// this instance null, so getPanel and getScrollPane return null for it.
		this.contentManager = toolWindowManager.getContentManager();
		
		for(int contadorContents = 0; contadorContents < contentManager.getContents().length; contadorContents++){
			if(contentManager.getContent(contadorContents).getId().equals("Monitor de Jobs")){
				contentManager.getContent(contadorContents).setSelected(true);
				return;
			}
		}
		// From here a new view is built. The order is needed because loadJobMonitorTable, called
		// further down, reads txtJobName, cmbJobStatus, txtJobGroup, cmbJobType and cmbJobEnabled,
		// so all of them must exist before the job table is first loaded.
		this.jLoading = new JLoading(JMainWindow.frmPrincipal);
		this.panelJobMonitor = new WebPanel();
		this.scrollPaneJobMonitor = new WebScrollPane(panelJobMonitor);
		this.scrollPaneJobMonitor.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		this.scrollPaneJobMonitor.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

		// TOOLBAR DA JANELA DE MONITORAMENTO
		WebToolBar toolBar_3 = new WebToolBar(WebToolBar.HORIZONTAL);
		// A fixed, attached toolbar keeps the filters in place above the table, as the GroupLayout
		// below gives it a fixed 24-pixel row.
		toolBar_3.setFloatable(false);
		toolBar_3.setToolbarStyle(ToolbarStyle.attached);
		
		// BOTAO REFRESH
		WebButton btnRefresh = WebButton.createIconWebButton(
				new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.refreshIcon))),
				StyleConstants.smallRound, true);
		btnRefresh.setFont(JMainWindow.smallFont);
		// doInBackground does no work; the reload runs in done(), on the event thread. Since
		// done() is queued to that thread, it cannot start before this handler has asked the
		// loading dialog to show, and done() hides it again whether loading succeeded or failed.
		// Every filter control below follows this pattern.
		btnRefresh.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>(){
					public String strMessage = "";
					@Override
					public Void doInBackground(){
						return null;
					}
					@Override
					public void done(){
						try{
							// CARREGO A TABLE DOS JOBS COM OS LAST ATUALIZADOS.
							loadJobMonitorTable();
							// COM O LAST ATUALIZADO, ATUALIZO A TABLE DOS HISTORICOS.
							int activeTabHist = tabbedPane_HistoryJob.getSelectedIndex();
							for(int contadorHistorico = 0; contadorHistorico < tabbedPane_HistoryJob.getTabCount(); contadorHistorico++){
								// Tab titles are reused as job names once any "*" is removed,
								// since addPanelJobHistory matches tabs by their exact title.
								// Each reload moves its tab to the end, so the first tab is
								// always the next one to reload and the order comes back.
								String strTabName = tabbedPane_HistoryJob.getTitleAt(0).replace("*", "");
								addPanelJobHistory(strTabName);
							}
							// addPanelJobHistory selects each tab it adds, so after the loop the
							// last tab is selected; as the rotation leaves the tabs in their first
							// order, the saved index points at the same job again. With no tabs
							// the index is -1 and nothing is selected.
							if(activeTabHist >= 0){
								tabbedPane_HistoryJob.setSelectedIndex(activeTabHist);
							}
						}catch(Exception ex){
							logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
							strMessage = ex.toString();
						}
						JMainWindow.jLoading.setVisible(false);
						// An empty message means no exception was caught; otherwise the text of
						// the exception is shown after the loading dialog is hidden.
						if(!strMessage.equals("")){
							JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
						}
					}
				};
				worker.execute();
				try{
					// A NullPointerException while showing the loading dialog is only logged as a
					// warning; the queued worker still runs its done().
					JMainWindow.jLoading.setVisible(true);
				}catch(java.lang.NullPointerException ex){
					logger.warn(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
			}
		});
		toolBar_3.add(btnRefresh);
		toolBar_3.addSeparator(new Dimension(5, 5));
		
		// TEXTFIELD NOME DO JOB
		WebLabel lblJobName = new WebLabel();
		lblJobName.setFont(JMainWindow.smallFont);
		lblJobName.setText(JiangUtilsV2.messageFormat("37.1"));
		toolBar_3.add(lblJobName);

		this.txtJobName = new WebTextField();
		this.txtJobName.setFont(JMainWindow.smallFont);
		this.txtJobName.setColumns(20);
		this.txtJobName.setMaximumSize(new Dimension(200, 20));
		// Enter reloads the table with every current filter; unlike the combo handlers, this one
		// keeps the current row selection.
		this.txtJobName.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent arg0){
				SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>(){
					public String strMessage = "";
					@Override
					public Void doInBackground(){
						return null;
					}
					@Override
					public void done(){
						try{
							loadJobMonitorTable();
						}catch(Exception ex){
							logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
							strMessage = ex.toString();
						}
						JMainWindow.jLoading.setVisible(false);
						if(!strMessage.equals("")){
							JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
						}
					}
				};
				worker.execute();
				try{
					JMainWindow.jLoading.setVisible(true);
				}catch(java.lang.NullPointerException ex){
					logger.warn(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
			}
		});
		toolBar_3.add(this.txtJobName);
		
		toolBar_3.addSeparator(new Dimension(5, 5));
		
		// COMBOBOX JOB STATUS
		WebLabel lblJobStatus = new WebLabel();
		lblJobStatus.setFont(JMainWindow.smallFont);
		lblJobStatus.setText(" STATUS: ");
		toolBar_3.add(lblJobStatus);
		
		this.cmbJobStatus = new WebComboBox();
		this.cmbJobStatus.setFont(JMainWindow.smallFont);
		this.cmbJobStatus.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("37.2"), "0"));
		this.cmbJobStatus.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("37.12"), "1"));
		this.cmbJobStatus.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("37.4"), "2"));
		this.cmbJobStatus.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("37.3"), "3"));
		this.cmbJobStatus.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("37.5"), "4"));
		this.cmbJobStatus.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("37.6"), "5"));
		// Index 2 selects the item whose value is "2", so the first load already filters by it.
		// The default is set before the listener is attached, so building the combo does not start
		// a reload.
		this.cmbJobStatus.setSelectedIndex(2);
		this.cmbJobStatus.setMaximumSize(new Dimension(100, 20));
		// Clearing the selection before the reload leaves no row selected once the filtered rows
		// replace the old ones.
		this.cmbJobStatus.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent arg0){
				SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>(){
					public String strMessage = "";
					@Override
					public Void doInBackground(){
						return null;
					}
					@Override
					public void done(){
						try{
							// LIMPA A SELEÇÃO NA TABELA.
							tblJobMonitor.clearSelection();
							// CARREGO A TABELA.
							loadJobMonitorTable();
						}catch(Exception ex){
							logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
							strMessage = ex.toString();
						}
						JMainWindow.jLoading.setVisible(false);
						if(!strMessage.equals("")){
							JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
						}
					}
				};
				worker.execute();
				try{
					JMainWindow.jLoading.setVisible(true);
				}catch(java.lang.NullPointerException ex){
					logger.warn(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
			}
		});
		toolBar_3.add(cmbJobStatus);
		
		toolBar_3.addSeparator(new Dimension(5, 5));
		
		// COMBOBOX JOB TYPE
		WebLabel lblJobType = new WebLabel();
		lblJobType.setFont(JMainWindow.smallFont);
		lblJobType.setText(new StringBuilder(" ").append(JiangUtilsV2.messageFormat("35.3")).append(" ").toString());
		toolBar_3.add(lblJobType);
		
		this.cmbJobType = new WebComboBox();
		this.cmbJobType.setFont(JMainWindow.smallFont);
		// The blank first item sends "" as the type filter. It is added before the listener
		// exists, so adding it, which selects it in the empty combo, fires no reload.
		this.cmbJobType.addItem(new JiangComboItem("",""));
		this.cmbJobType.setMaximumSize(new Dimension(150, 20));
		this.cmbJobType.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent arg0){
				SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>(){
					public String strMessage = "";
					@Override
					public Void doInBackground(){
						return null;
					}
					@Override
					public void done(){
						try{
							// LIMPA A SELEÇÃO NA TABELA.
							tblJobMonitor.clearSelection();
							// CARREGO A TABELA.
							loadJobMonitorTable();
						}catch(Exception ex){
							logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
							strMessage = ex.toString();
						}
						JMainWindow.jLoading.setVisible(false);
						if(!strMessage.equals("")){
							JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
						}
					}
				};
				worker.execute();
				try{
					JMainWindow.jLoading.setVisible(true);
				}catch(java.lang.NullPointerException ex){
					logger.warn(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
			}
		});
		// Job types are read once, while the view is built, straight through JDBC with the
		// credentials in JMainWindow.mapConnection, so types added later appear only in a newly
		// built monitor. Each row's SHDESC becomes the item key and its JOB_TYPE_ID the value sent
		// as the filter. On any failure the error is only logged and the combo keeps the items
		// added so far.
		try {
			Connection connSQL = DriverManager.getConnection(
					JMainWindow.mapConnection.get("string-conexao"),
					JMainWindow.mapConnection.get("usuario"),
					JMainWindow.mapConnection.get("senha"));
			connSQL.setAutoCommit(false);
			Statement stmt = connSQL.createStatement();
			
			String strSQL = "SELECT JOB_TYPE_ID, SHDESC FROM JETL_R_JOB_TYPE ORDER BY SHDESC";
			ResultSet rsConexao = stmt.executeQuery(strSQL);
			while (rsConexao.next()){
				JiangComboItem tmpItem = new JiangComboItem(
						rsConexao.getString("SHDESC"),
						rsConexao.getString("JOB_TYPE_ID"));
				this.cmbJobType.addItem(tmpItem);
			}
			
			rsConexao.close();
			rsConexao = null;
			stmt.close();
			stmt = null;
			connSQL.close();
			connSQL = null;
		}catch (Exception ex){
			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
		}
		toolBar_3.add(cmbJobType);
		
		toolBar_3.addSeparator(new Dimension(5, 5));
		
		// TEXTFIELD JOB GROUP
		WebLabel lblJobGroup = new WebLabel();
		lblJobGroup.setFont(JMainWindow.smallFont);
		lblJobGroup.setText(new StringBuilder(" ").append(JiangUtilsV2.messageFormat("35.2")).append(" ").toString());
		toolBar_3.add(lblJobGroup);
		
		this.txtJobGroup = new WebTextField();
		this.txtJobGroup.setFont(JMainWindow.smallFont);
		this.txtJobGroup.setColumns(20);
		this.txtJobGroup.setMaximumSize(new Dimension(200, 20));
		this.txtJobGroup.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent arg0){
				SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>(){
					public String strMessage = "";
					@Override
					public Void doInBackground(){
						return null;
					}
					@Override
					public void done(){
						try{
							loadJobMonitorTable();
						}catch(Exception ex){
							logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
							strMessage = ex.toString();
						}
						JMainWindow.jLoading.setVisible(false);
						if(!strMessage.equals("")){
							JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
						}
					}
				};
				worker.execute();
				try{
					JMainWindow.jLoading.setVisible(true);
				}catch(java.lang.NullPointerException ex){
					logger.warn(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
			}
		});
		toolBar_3.add(this.txtJobGroup);
		
		toolBar_3.addSeparator(new Dimension(5, 5));
				
		// COMBOBOX JOB ATIVO
		WebLabel lblJobEnabled = new WebLabel();
		lblJobEnabled.setFont(JMainWindow.smallFont);
		lblJobEnabled.setText(new StringBuilder(" ").append(JiangUtilsV2.messageFormat("27.10")).append(" ").toString());
		toolBar_3.add(lblJobEnabled);
		
		this.cmbJobEnabled = new WebComboBox();
		this.cmbJobEnabled.setFont(JMainWindow.smallFont);
		this.cmbJobEnabled.addItem(new JiangComboItem("", ""));
		this.cmbJobEnabled.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.33"), "N"));
		this.cmbJobEnabled.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.32"), "S"));
		// Index 2 is the item with value "S", so the first load shows only rows matching "S"; as
		// with the status combo, the default is set before the listener is attached.
		this.cmbJobEnabled.setSelectedIndex(2); // JOBS ATIVOS.
		this.cmbJobEnabled.setMaximumSize(new Dimension(50, 20));
		this.cmbJobEnabled.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent arg0){
				SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>(){
					public String strMessage = "";
					@Override
					public Void doInBackground(){
						return null;
					}
					@Override
					public void done(){
						try{
							// LIMPA A SELEÇÃO NA TABELA.
							tblJobMonitor.clearSelection();
							// CARREGO A TABELA.
							loadJobMonitorTable();
						}catch(Exception ex){
							logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
							strMessage = ex.toString();
						}
						JMainWindow.jLoading.setVisible(false);
						if(!strMessage.equals("")){
							JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
						}
					}
				};
				worker.execute();
				try{
					JMainWindow.jLoading.setVisible(true);
				}catch(java.lang.NullPointerException ex){
					logger.warn(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
			}
		});
		toolBar_3.add(cmbJobEnabled);
		
		toolBar_3.addSeparator(new Dimension(5, 5));
		
		// CAMPO PARA PREENCHIMENTO DO NUMERO MAXIMO DE LINHAS DO HISTORICO
		WebLabel lblMaxRows = new WebLabel(new StringBuilder(" ").append(
				JiangUtilsV2.messageFormat("10.17")).append(" ").toString());
		lblMaxRows.setFont(JMainWindow.smallFont);
		toolBar_3.add(lblMaxRows);
		
		// Starts at "100", the text of intMaxRows; four columns keep the field narrow and right
		// alignment suits numbers.
		this.txtMaxRows = new WebTextField(String.valueOf(this.intMaxRows));
		this.txtMaxRows.setFont(JMainWindow.smallFont);
		this.txtMaxRows.setColumns(4);
		this.txtMaxRows.setHorizontalAlignment(JTextField.RIGHT);
		// Enter rebuilds every open history tab with the typed row limit; the job table itself is
		// not reloaded. This handler uses the panel's own jLoading, brought to front before it is
		// shown, and reports a failure to show it in a dialog instead of the log.
		this.txtMaxRows.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>(){
					public String strMessage = "";
					@Override
					public Void doInBackground(){
						return null;
					}
					@Override
					public void done(){
						try{
							// ATUALIZA AS ABAS DE HISTORICO COM O NOVO NUMERO DE LINHAS.
							int activeTabHist = tabbedPane_HistoryJob.getSelectedIndex();
							for(int contadorHistorico = 0; contadorHistorico < tabbedPane_HistoryJob.getTabCount(); contadorHistorico++){
								String strTabName = tabbedPane_HistoryJob.getTitleAt(0).replace("*", "");
								addPanelJobHistory(strTabName);
							}
							if(activeTabHist >= 0){
								tabbedPane_HistoryJob.setSelectedIndex(activeTabHist);
							}
						}catch(Exception ex){
							strMessage = JiangUtilsV2.messageFormat("1.32", ex.toString());
						}
						// The panel's own loading dialog is hidden here, matching the one shown by
						// this handler.
						jLoading.setVisible(false);
						if(!strMessage.equals("")){
							JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
						}
					}
				};
				worker.execute();
				try{
					jLoading.toFront();
					jLoading.setVisible(true);
				}catch(NullPointerException ex){
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal,
							JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
			}
		});
		toolBar_3.add(this.txtMaxRows);
		
		// TABELA COM LISTA DE JOBS
		this.tblJobMonitor = new WebTable(){
			private static final long serialVersionUID = 4655983699397146853L;
			@Override
			public boolean isCellEditable(int row, int column){
				return false;
			}
		};
		
		this.tblJobMonitor.setFont(JMainWindow.smallFont);
		// The first load runs before the scroll pane and the history pane exist;
		// loadJobMonitorTable only touches the job table and the filter controls, so this order
		// works.
		this.loadJobMonitorTable();
		final WebScrollPane scrollMonitorJobs = new WebScrollPane(this.tblJobMonitor);
		
		scrollMonitorJobs.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollMonitorJobs.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

		// CONTAINER DE HISTORICOS DE JOB
		this.tabbedPane_HistoryJob = new WebTabbedPane(WebTabbedPane.TOP);
		
		// Jobs go on top and history tabs below; the divider starts 246 pixels from the top and
		// the one-touch arrows can collapse either side.
		WebSplitPane splitPane = new WebSplitPane(JSplitPane.VERTICAL_SPLIT,
				scrollMonitorJobs, tabbedPane_HistoryJob);
		splitPane.setOneTouchExpandable(true);
		splitPane.setDividerLocation(246);
		// Horizontally both the toolbar and the split pane stretch between container gaps;
		// vertically the toolbar is fixed at 24 pixels and the split pane is at least 492 pixels
		// and takes the remaining height.
		GroupLayout gl_panel_3 = new GroupLayout(panelJobMonitor);
		gl_panel_3.setHorizontalGroup(
			gl_panel_3.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panel_3.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_3.createParallelGroup(Alignment.TRAILING)
						.addComponent(toolBar_3, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(splitPane, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
					.addContainerGap())
		);
		gl_panel_3.setVerticalGroup(
			gl_panel_3.createParallelGroup(Alignment.LEADING)
				.addGroup(Alignment.TRAILING, gl_panel_3.createSequentialGroup()
					.addGap(1)
					.addComponent(toolBar_3, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
					.addGap(1)
					.addComponent(splitPane, 492, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addContainerGap())
		);
		
		this.tabbedPane_HistoryJob.setVisible(true);
		this.panelJobMonitor.setLayout(gl_panel_3);
		
		// With other contents already open, the monitor is added with a MultiSplitConstraint
		// against the first content; with none it is simply added. Its id "Monitor de Jobs" is
		// what the check at the start of the constructor looks for.
		if(this.contentManager.getContents().length > 0){
			this.content = this.contentManager.addContent("Monitor de Jobs", 
					JiangUtilsV2.messageFormat("37.7"), 
					new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(
							JiangConstants.monitorJobIcon))), 
							this.scrollPaneJobMonitor,null, new MultiSplitConstraint(this.contentManager.getContent(0),0));
		}else{
			this.content = this.contentManager.addContent("Monitor de Jobs", 
					JiangUtilsV2.messageFormat("37.7"), 
					new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(
							JiangConstants.monitorJobIcon))), 
							this.scrollPaneJobMonitor);
		}
		JiangUtils.setupContentManagerUI(toolWindowManager, this.content);
		// Selecting the new content brings the monitor to the front as soon as it is built.
		this.content.setSelected(true);
	}
	
	/**
	 * Fetches jobs with the five filter values, loads them into the shared model, then lets
	 * adjustTable install a fresh sorter, column widths and renderers. Auto-resize is off while
	 * the model changes and set to all columns at the end. The right-click menu is attached on the
	 * first call only.
	 */
	void loadJobMonitorTable(){
		this.tblJobMonitor.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		// A new JiangUtils is built for every load from the current JMainWindow connection map,
		// user name and home directory.
		JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName,JMainWindow.strHomeDir);
		
		objMonitorJobsTabela = null;
		// A failed query shows the error and leaves the data null; DefaultTableModel treats null
		// rows as none, so the table empties but keeps its 15 headers.
		try{
			objMonitorJobsTabela = jutils.getJobMonitorList(
					this.txtJobName.getText(), 
					((JiangComboItem)this.cmbJobStatus.getSelectedItem()).getValue(), 
					this.txtJobGroup.getText(), 
					((JiangComboItem)this.cmbJobType.getSelectedItem()).getValue(),
					((JiangComboItem)this.cmbJobEnabled.getSelectedItem()).getValue());
		}catch(Exception ex){
			JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
		}
		if(this.modelTblMonitorJobs==null){
			// These headers must stay identical to the names adjustTable looks up with getColumn,
			// which throws IllegalArgumentException for a header it cannot find.
			this.modelTblMonitorJobs = new DefaultTableModel(objMonitorJobsTabela, new String [] {
					JiangUtilsV2.messageFormat("19.6"), JiangUtilsV2.messageFormat("19.7"), JiangUtilsV2.messageFormat("19.8"), 
					JiangUtilsV2.messageFormat("37.8"), JiangUtilsV2.messageFormat("10.15"), JiangUtilsV2.messageFormat("37.9"), 
					JiangUtilsV2.messageFormat("37.10"), JiangUtilsV2.messageFormat("10.8"), JiangUtilsV2.messageFormat("10.9"), 
					JiangUtilsV2.messageFormat("37.11"), JiangUtilsV2.messageFormat("10.18"), JiangUtilsV2.messageFormat("10.19"), 
					JiangUtilsV2.messageFormat("10.20"), JiangUtilsV2.messageFormat("10.21"), JiangUtilsV2.messageFormat("10.22")
				}
			);
		}else{
			this.modelTblMonitorJobs.setDataVector(objMonitorJobsTabela, new String [] {
					JiangUtilsV2.messageFormat("19.6"), JiangUtilsV2.messageFormat("19.7"), JiangUtilsV2.messageFormat("19.8"), 
					JiangUtilsV2.messageFormat("37.8"), JiangUtilsV2.messageFormat("10.15"), JiangUtilsV2.messageFormat("37.9"),
					JiangUtilsV2.messageFormat("37.10"), JiangUtilsV2.messageFormat("10.8"), JiangUtilsV2.messageFormat("10.9"),
					JiangUtilsV2.messageFormat("37.11"), JiangUtilsV2.messageFormat("10.18"), JiangUtilsV2.messageFormat("10.19"),
					JiangUtilsV2.messageFormat("10.20"), JiangUtilsV2.messageFormat("10.21"), JiangUtilsV2.messageFormat("10.22")
				}
			);
		}
		
		// On the first call setModel installs the new model. On later calls setDataVector has
		// already fired a structure change that rebuilt the columns, and adjustTable sizes them
		// again.
		this.tblJobMonitor.setModel(this.modelTblMonitorJobs);
		adjustTable(this.tblJobMonitor, false);
		// Each right click builds a new popup. An item appears only when its permission key in
		// JMainWindow.mapPermissoes is non-null, and UPLOAD_JOB must also be non-empty. The
		// history, condition, upload log, modification log, workflow and properties items are
		// always shown. The listener is added on the first load only.
		if(!this.blnMenuListenerAdded) this.tblJobMonitor.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent arg0){
				if (SwingUtilities.isRightMouseButton(arg0)){
					// The row under the cursor is selected before the menu is built, so the
					// enable/disable item and the item handlers, which read getSelectedRow(), act
					// on the row that was clicked.
					Point p = new Point();
					p.setLocation(arg0.getX(), arg0.getY());
					int row = tblJobMonitor.rowAtPoint(p);
					tblJobMonitor.setRowSelectionInterval(row, row);
					// A fresh popup per click means the permission checks and the enable/disable
					// label reflect the state at the moment of the click.
					WebPopupMenu menu = new WebPopupMenu();
						// INICIAR JOB
						if (JMainWindow.mapPermissoes.get("START_JOB") != null){
							WebMenuItem itemMenu = new WebMenuItem(JiangUtilsV2.messageFormat("4.28"));
							itemMenu.setFont(JMainWindow.smallFont);
							itemMenu.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(
									JiangConstants.startJobIcon))));
							itemMenu.addActionListener(new ActionListener(){
								public void actionPerformed(ActionEvent arg0){
									// The view index is converted because the sorter may reorder
									// rows: sorted descending, view row 0 may be model row 14, and
									// reading the model at row 0 would act on another job. Every
									// handler below converts the same way.
									String strTblJobSelecionado = ((JiangComboItem) 
										tblJobMonitor.getModel().getValueAt(
												tblJobMonitor.convertRowIndexToModel(tblJobMonitor.getSelectedRow()), 0)
											).getValue();
									JStartJob jStartJob = new JStartJob("MANUAL");
									jStartJob.setVisible(true);
									if(jStartJob.getDateChooser()!=null&&!jStartJob.getDateChooser().equals("")&&!jStartJob.getBlnCancel()){
										JMainWindow.multiClient.startJob(
												JMainWindow.strUserName, 
												strTblJobSelecionado, 
												jStartJob.getDateChooser());
									}
								}
							});
							menu.add(itemMenu);
						}
						
						// INICIAR JOB COM DEPENDENCIAS
						if (JMainWindow.mapPermissoes.get("START_JOB_DEPENDENCIES") != null){
							WebMenuItem itemMenu = new WebMenuItem(JiangUtilsV2.messageFormat("4.29"));
							itemMenu.setFont(JMainWindow.smallFont);
							itemMenu.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(
									JiangConstants.startJobDependenciesIcon))));
							itemMenu.addActionListener(new ActionListener(){
								public void actionPerformed(ActionEvent arg0){
									String strTblJobSelecionado = ((JiangComboItem) 
										tblJobMonitor.getModel().getValueAt(
												tblJobMonitor.convertRowIndexToModel(tblJobMonitor.getSelectedRow()), 0)
											).getValue();
									JStartJob jStartJob = new JStartJob("DEPENDENCIA");
									jStartJob.setVisible(true);
									if(jStartJob.getDateChooser()!=null&&!jStartJob.getDateChooser().equals("")&&!jStartJob.getBlnCancel()){
										JMainWindow.multiClient.startJobWithDependencies(
												JMainWindow.strUserName, 
												strTblJobSelecionado, 
												false, 
												jStartJob.getDateChooser(), 
												jStartJob.getAtualizarSchedule(), 
												jStartJob.getManterDependencia());
									}
								}
							});
							menu.add(itemMenu);
						}
						
						// PARAR JOB
						if (JMainWindow.mapPermissoes.get("STOP_JOB") != null){
							WebMenuItem itemMenu = new WebMenuItem(JiangUtilsV2.messageFormat("4.30"));
							itemMenu.setFont(JMainWindow.smallFont);
							itemMenu.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(
									JiangConstants.stopJobIcon))));
							itemMenu.addActionListener(new ActionListener(){
								public void actionPerformed(ActionEvent arg0){
									String strTblJobSelecionado = ((JiangComboItem) 
										tblJobMonitor.getModel().getValueAt(
												tblJobMonitor.convertRowIndexToModel(tblJobMonitor.getSelectedRow()), 0)
											).getValue();
									JMainWindow.multiClient.stopJob(
											JMainWindow.strUserName, 
											strTblJobSelecionado);
								}
							});
							menu.add(itemMenu);
						}
						
						//INICIAR JOB E LIBERAR CONDICOES
						if (JMainWindow.mapPermissoes.get("START_JOB_LIBERAR_CONDICAO") != null){
							WebMenuItem itemMenu = new WebMenuItem(JiangUtilsV2.messageFormat("4.31"));
							itemMenu.setFont(JMainWindow.smallFont);
							itemMenu.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(
									JiangConstants.freeConditionIcon))));
							itemMenu.addActionListener(new ActionListener(){
								public void actionPerformed(ActionEvent arg0){
									JStartJob jStartJob = new JStartJob("MANUAL");
									jStartJob.setVisible(true);
									if(jStartJob.getDateChooser()!=null&&!jStartJob.getDateChooser().equals("")&&!jStartJob.getBlnCancel())
									JMainWindow.multiClient.startJobWithDependencies(
											JMainWindow.strUserName, 
											((JiangComboItem)tblJobMonitor.getModel().getValueAt(
													tblJobMonitor.convertRowIndexToModel(tblJobMonitor.getSelectedRow()), 0)).getValue(), 
											true, 
											jStartJob.getDateChooser(),
											jStartJob.getAtualizarSchedule(),
											jStartJob.getManterDependencia());
								}
							});
							menu.add(itemMenu);
						}
						
						// UPLOAD
						if (JMainWindow.mapPermissoes.get("UPLOAD_JOB") != null && !JMainWindow.mapPermissoes.get("UPLOAD_JOB").equals("")){
							WebMenuItem itemMenu = new WebMenuItem(JiangUtilsV2.messageFormat("4.32"));
							itemMenu.setFont(JMainWindow.smallFont);
							itemMenu.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(
									JiangConstants.uploadIcon))));
							itemMenu.addActionListener(new ActionListener(){
								public void actionPerformed(ActionEvent arg0){
									// The connection dialog is centred over the main frame: with
									// the frame at x 100 and 1000 wide and the dialog 400 wide, x
									// is 100 + (1000 - 400) / 2 = 400. Nothing else happens unless
									// a connection was picked.
									JServerConnection jServerConexao = new JServerConnection();
									Rectangle r = JMainWindow.frmPrincipal.getBounds();
									int xJServerConexao = (r.x + ((r.width - jServerConexao.getSize().width) / 2));
									int yJServerConexao = (r.y + ((r.height - jServerConexao.getSize().height) / 2));
									jServerConexao.setLocation(xJServerConexao, yJServerConexao);
									jServerConexao.setVisible(true);
									if(jServerConexao.blnConexaoSelecionada){
										// A separate client is built for the destination, so
										// JMainWindow.multiClient keeps its own connection; it is
										// dropped once the upload handling ends.
										JiangETLMultiClient multiClient = new JiangETLMultiClient();
										String strUserName = "";
										try{
											// Picking the connection already in use is refused by
											// throwing an exception with message 4.26, which the
											// catch below shows.
											if(JMainWindow.strConexao.equals(jServerConexao.txtNomeConexao.getText())){
												Exception ex = new Exception(JiangUtilsV2.messageFormat("4.26"));
												throw ex;
											}else if(jServerConexao.cmbTipoAutenticacao.getSelectedItem().toString().equals("WINDOWS AUTHENTICATION")){
												strUserName = System.getProperty("user.name").toUpperCase();
												multiClient.getConexao(
														jServerConexao.txtNomeConexao.getText(), 
														strUserName, 
														launcherJETL.getEncryptDecrypt().encrypt(new String(jServerConexao.txtSenha.getPassword())), 
														jServerConexao.txtServidor.getText(), 
														jServerConexao.txtPorta.getText(), 
														jServerConexao.cmbTipoAutenticacao.getSelectedItem().toString(),
														jServerConexao.cmbTipoBanco.getSelectedItem().toString());
											}else{
												strUserName = jServerConexao.txtNomeUsuario.getText();
												multiClient.getConexao(
														jServerConexao.txtNomeConexao.getText(), 
														strUserName, 
														launcherJETL.getEncryptDecrypt().encrypt(new String(jServerConexao.txtSenha.getPassword())), 
														jServerConexao.txtServidor.getText(), 
														jServerConexao.txtPorta.getText(), 
														jServerConexao.cmbTipoAutenticacao.getSelectedItem().toString(),
														jServerConexao.cmbTipoBanco.getSelectedItem().toString());
											}
											// The handler waits here, polling once a second, until
											// the destination client stops reporting that it is
											// executing, and only then reads the connection
											// parameters.
											while(multiClient.isInExecution()){
												SleepUtils sleepUtils = new SleepUtils();
												sleepUtils.sleep(1000);
											}
											HashMap<String, String> mapDestinyConnection = multiClient.getConnectionParameter();
											// A non-empty "nome" in the parameters means the
											// destination connection was made; otherwise the
											// "message" entry of JMainWindow.mapConnection is
											// shown.
											if(mapDestinyConnection.get("nome") != null && !mapDestinyConnection.get("nome").equals("")){
												strUserName = multiClient.getNomeUsuario();
												JiangUtils jUtilsDestiny = new JiangUtils(mapDestinyConnection, strUserName, JMainWindow.strHomeDir);
												HashMap<String, String> mapDestinyPermission = jUtilsDestiny.getPermission(
														mapDestinyConnection, multiClient.getNomeUsuario(), multiClient.getProfile());
												// Permissions are read on the destination for the
												// user and profile the client reports; without a
												// non-empty UPLOAD_JOB there, message 4.27 names the
												// destination.
												if(mapDestinyPermission.get("UPLOAD_JOB")!=null && !mapDestinyPermission.get("UPLOAD_JOB").equals("")){
													JiangUtilsUpload jUploadUtils = new JiangUtilsUpload(JMainWindow.mapConnection, strUserName, multiClient);
													
													// The first call, with true as the last argument and
													// empty reason and description, builds the preview
													// that getPreviewMapObject returns for the
													// confirmation dialog; the real upload is the second
													// call below, with false and the texts typed into
													// JUpload.
													jUploadUtils.uploadJob((
															(JiangComboItem)tblJobMonitor.getModel().getValueAt(
																	tblJobMonitor.convertRowIndexToModel(tblJobMonitor.getSelectedRow()), 0)
															).getKey(), mapDestinyConnection, "", "", true);
													
													LinkedHashMap<String, HashMap<String, String>> mapUploadObjects =
															jUploadUtils.getPreviewMapObject();
													
													JCustomConfirmUploadDialog jCustomConfirmDialog = new JCustomConfirmUploadDialog(
															mapUploadObjects,
															JiangUtilsV2.messageFormat("56.6"));
													
													jCustomConfirmDialog.setVisible(true);
													
													if(!jCustomConfirmDialog.getConfirmCancel()){
														// Proceeds when the upload utility reports no
														// connection, or reports one while the local
														// UPLOAD_JOB permission is non-empty; otherwise
														// message 4.66 is shown.
														if((jUploadUtils.hasConnection() && JMainWindow.mapPermissoes.get("UPLOAD_JOB") != null && !JMainWindow.mapPermissoes.get("UPLOAD_JOB").equals("")) ||
																(!jUploadUtils.hasConnection())){
															JUpload jUpload = new JUpload(mapDestinyConnection);
															jUpload.setVisible(true);
															// Cancelling JUpload ends the upload after the
															// preview, with nothing further sent.
															if(!jUpload.getBlnCancel()){
															jUploadUtils.uploadJob((
																	(JiangComboItem)tblJobMonitor.getModel().getValueAt(
																			tblJobMonitor.convertRowIndexToModel(tblJobMonitor.getSelectedRow()), 0)
																	).getKey(), mapDestinyConnection, jUpload.getReasonseUpload(), 
																	jUpload.getDescriptionUpload(), false);
															}
														}else{
															JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("4.66"));
														}
													}
												}else{
													JiangUtils.showMessageDialog(JMainWindow.frmPrincipal,
															JiangUtilsV2.messageFormat("4.27", mapDestinyConnection.get("nome")));
												}
											}else{
												JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JMainWindow.mapConnection.get("message"));
											}
										}catch(Exception ex){
											JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
										}
										multiClient = null;
									}
								}
							});
							menu.add(itemMenu);
						}
						
						// LOCK
						if(JMainWindow.mapPermissoes.get("LOCK_JOB") != null){
							WebMenuItem itemMenu = new WebMenuItem(JiangUtilsV2.messageFormat("4.60"));
							itemMenu.setFont(JMainWindow.smallFont);
							itemMenu.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(
									JiangConstants.lockIcon))));
							itemMenu.addActionListener(new ActionListener(){
								public void actionPerformed(ActionEvent arg0){
									try{
										JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);
										jutils.startConnectionDB();
										JLockObject lockJob = new JLockObject();
										lockJob.setVisible(true);
										boolean blnSuccess = false;
										if(!lockJob.getBlnCancel()){
											blnSuccess = jutils.getObjectLock(
													Integer.parseInt(((JiangComboItem)tblJobMonitor.getModel().getValueAt(
															tblJobMonitor.convertRowIndexToModel(tblJobMonitor.getSelectedRow()), 0)).getValue()), 
													((JiangComboItem)tblJobMonitor.getModel().getValueAt(
															tblJobMonitor.convertRowIndexToModel(tblJobMonitor.getSelectedRow()), 0)).getKey(), 
													lockJob.getResonseLock(), 
													lockJob.getDescriptionLock(), "JOB");
										}
										jutils.stopConnectionDB();
										if(blnSuccess){
											JiangUtils.showMessageDialog(JMainWindow.frmPrincipal,JiangUtilsV2.messageFormat("13.46"));
										}
									}catch(Exception ex){
										JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
										logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
									}
								}
							});
							menu.add(itemMenu);
						}
						
						// UNLOCK
						if(JMainWindow.mapPermissoes.get("UNLOCK_JOB") != null){
							WebMenuItem itemMenu = new WebMenuItem(JiangUtilsV2.messageFormat("4.33"));
							itemMenu.setFont(JMainWindow.smallFont);
							itemMenu.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(
									JiangConstants.unlockIcon))));
							itemMenu.addActionListener(new ActionListener(){
								public void actionPerformed(ActionEvent arg0){
									try{
										JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);
										jutils.startConnectionDB();
										boolean blnSuccess = jutils.getObjectUnlock(
												Integer.parseInt(((JiangComboItem)tblJobMonitor.getModel().getValueAt(
														tblJobMonitor.convertRowIndexToModel(tblJobMonitor.getSelectedRow()), 0)).getValue()), 
												((JiangComboItem)tblJobMonitor.getModel().getValueAt(
														tblJobMonitor.convertRowIndexToModel(tblJobMonitor.getSelectedRow()), 0)).getKey(), "JOB");
										jutils.stopConnectionDB();
										if(blnSuccess){
											JiangUtils.showMessageDialog(JMainWindow.frmPrincipal,JiangUtilsV2.messageFormat("13.51"));
										}
									}catch(Exception ex){
										JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
										logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
									}
								}
							});
							menu.add(itemMenu);
						}
						
						// VISUALIZAR HISTORICO JOB
						WebMenuItem itemMenu = new WebMenuItem(JiangUtilsV2.messageFormat("4.34"));
						itemMenu.setFont(JMainWindow.smallFont);
						itemMenu.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(
								JiangConstants.jobHistIcon))));
						itemMenu.addActionListener(new ActionListener(){
							public void actionPerformed(ActionEvent arg0){
								tabbedPane_HistoryJob.setVisible(true);
								String strTblJobSelecionado = ((JiangComboItem) 
									tblJobMonitor.getModel().getValueAt(tblJobMonitor.convertRowIndexToModel(tblJobMonitor.getSelectedRow()), 0)).getKey();
								addPanelJobHistoryBackground(strTblJobSelecionado);
							}
						});
						menu.add(itemMenu);
						
						// VISUALIZAR CONDIÇÃO
						itemMenu = new WebMenuItem(JiangUtilsV2.messageFormat("53.4"));
						itemMenu.setFont(JMainWindow.smallFont);
						itemMenu.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(
								JiangConstants.conditionIcon))));
						itemMenu.addActionListener(new ActionListener(){
							public void actionPerformed(ActionEvent arg0){
								// The condition window is built in done(), on the event thread,
								// for the selected job's name. It is first centred by arithmetic
								// and then by setLocationRelativeTo, and the second call sets the
								// final position. After the loading dialog is hidden, toFront and
								// requestFocus bring the window above it.
								SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>(){
									public String strMessage = "";
									JConditionJob jConditionJob;
									@Override
									public Void doInBackground(){
										return null;
									}
									@Override
									public void done(){
										try{
											jConditionJob = new JConditionJob(
													((JiangComboItem)tblJobMonitor.getModel().getValueAt(
															tblJobMonitor.convertRowIndexToModel(tblJobMonitor.getSelectedRow()), 0)).getKey());
											Rectangle r = JMainWindow.frmPrincipal.getBounds();

											int xJConditionJob = (r.x + ((r.width - jConditionJob.getSize().width) / 2));
											int yJConditionJob = (r.y + ((r.height - jConditionJob.getSize().height) / 2));
											jConditionJob.setLocation(xJConditionJob, yJConditionJob);
											jConditionJob.setJLoading(jConditionJob);
											jConditionJob.setLocationRelativeTo(JMainWindow.frmPrincipal);
											jConditionJob.setVisible(true);
										}catch(Exception ex){
											logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
											strMessage = ex.toString();
										}
										JMainWindow.jLoading.setVisible(false);
										jConditionJob.toFront();
										jConditionJob.requestFocus();
										if(!strMessage.equals("")){
											JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
										}
									}
								};
								worker.execute();
								try{
									JMainWindow.jLoading.setVisible(true);
								}catch(java.lang.NullPointerException ex){
									logger.warn(JiangUtilsV2.messageFormat("1.32", ex.toString()));
								}
							}
						});
						menu.add(itemMenu);
						
						// VISUALIZAR LOG DE UPLOAD
						itemMenu = new WebMenuItem(JiangUtilsV2.messageFormat("4.35"));
						itemMenu.setFont(JMainWindow.smallFont);
						itemMenu.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(
								JiangConstants.jobHistIcon))));
						itemMenu.addActionListener(new ActionListener(){
							public void actionPerformed(ActionEvent arg0){
								SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>(){
									public String strMessage = "";
									@Override
									public Void doInBackground(){
										return null;
									}
									@Override
									public void done(){
										try{
											// The upload history window receives the job name and
											// the main frame, and is centred over the frame with
											// the same arithmetic as the other dialogs.
											JHistoryJobUpload jHistoryJobUpload = new JHistoryJobUpload(
													((JiangComboItem)tblJobMonitor.getModel().getValueAt(
															tblJobMonitor.convertRowIndexToModel(tblJobMonitor.getSelectedRow()), 0)).getKey());
											jHistoryJobUpload.setJLoading(JMainWindow.frmPrincipal);
											Rectangle r = JMainWindow.frmPrincipal.getBounds();

											int xJHistoryJobUpload = (r.x + ((r.width - jHistoryJobUpload.getSize().width) / 2));
											int yJHistoryJobUpload = (r.y + ((r.height - jHistoryJobUpload.getSize().height) / 2));
											jHistoryJobUpload.setLocation(xJHistoryJobUpload, yJHistoryJobUpload);
											jHistoryJobUpload.setVisible(true);
										}catch(Exception ex){
											strMessage = JiangUtilsV2.messageFormat("1.32", ex.toString());
											logger.error(strMessage);
										}
										JMainWindow.jLoading.setVisible(false);
										if(!strMessage.equals("")){
											JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
										}
									}
								};
								worker.execute();
								try{
									JMainWindow.jLoading.setVisible(true);
								}catch(java.lang.NullPointerException ex){
									logger.warn(JiangUtilsV2.messageFormat("1.32", ex.toString()));
								}
							}
						});
						menu.add(itemMenu);
						
						// LOG DE MODIFICAÇÃO
						itemMenu = new WebMenuItem(JiangUtilsV2.messageFormat("4.61"));
						itemMenu.setFont(JMainWindow.smallFont);
						itemMenu.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(
								JiangConstants.modificationHistIcon))));
						itemMenu.addActionListener(new ActionListener(){
							public void actionPerformed(ActionEvent arg0){
								SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>(){
									public String strMessage = "";
									JHistoryModification jHistoryModification;
									@Override
									public Void doInBackground(){
										return null;
									}
									@Override
									public void done(){
										try{
											// Unlike the other windows, the modification log
											// receives the whole JiangComboItem, both name and
											// value, plus the type "JOB".
											jHistoryModification = new JHistoryModification(
													((JiangComboItem)tblJobMonitor.getModel().getValueAt(
															tblJobMonitor.convertRowIndexToModel(tblJobMonitor.getSelectedRow()), 0)), "JOB");
											Rectangle r = JMainWindow.frmPrincipal.getBounds();

											int xJHistoryModification = (r.x + ((r.width - jHistoryModification.getSize().width) / 2));
											int yJHistoryModification = (r.y + ((r.height - jHistoryModification.getSize().height) / 2));
											jHistoryModification.setLocation(xJHistoryModification, yJHistoryModification);
											jHistoryModification.setJLoading(jHistoryModification);
											jHistoryModification.setLocationRelativeTo(JMainWindow.frmPrincipal);
											jHistoryModification.setVisible(true);
										}catch(Exception ex){
											strMessage = JiangUtilsV2.messageFormat("1.32", ex.toString());
											logger.error(strMessage);
										}
										JMainWindow.jLoading.setVisible(false);
										jHistoryModification.toFront();
										jHistoryModification.requestFocus();
										if(!strMessage.equals("")){
											JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
										}
									}
								};
								worker.execute();
								try{
									// The loading dialog is placed relative to the main frame
									// before it is shown, so it appears over the monitor.
									JMainWindow.jLoading.setLocationRelativeTo(JMainWindow.frmPrincipal);
									JMainWindow.jLoading.setVisible(true);
								}catch(java.lang.NullPointerException ex){
									logger.warn(JiangUtilsV2.messageFormat("1.32", ex.toString()));
								}
							}
						});
						menu.add(itemMenu);
						
						// VISUALIZAR CADEIA DE JOBS
						itemMenu = new WebMenuItem(JiangUtilsV2.messageFormat("4.25"));
						itemMenu.setFont(JMainWindow.smallFont);
						itemMenu.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(
								JiangConstants.cadeiaJobsIcon))));
						itemMenu.addActionListener(new ActionListener(){
							public void actionPerformed(ActionEvent arg0){
								// Tries to show the job in an open workflow view before opening a
								// new one; the JiangComboItem is read once so every later step
								// uses the same job.
								JiangComboItem jciTblJobSelecionado = ((JiangComboItem) 
										tblJobMonitor.getModel().getValueAt(tblJobMonitor.convertRowIndexToModel(tblJobMonitor.getSelectedRow()), 0));
								boolean blnSucesso = false;
								if(JMainWindow.mapJobWorkflow!=null){
									ContentManager contentManager = JMainWindow.toolWindowManager.getContentManager();
									for(int contadorTab=0; contadorTab < contentManager.getContents().length; contadorTab++){
										if(contentManager.getContent(contadorTab).getTitle().startsWith(JiangUtilsV2.messageFormat("1.39"))){
											// The workflow id is the trimmed text after the first
											// "-" in the content title: a title ending in "- 12"
											// gives " 12", trimmed to 12, which is then looked up
											// as "12" in mapJobWorkflow.
											int jobWorkflowId = Integer.parseInt(contentManager.getContent(contadorTab).getTitle().substring(
													contentManager.getContent(contadorTab).getTitle().indexOf("-")+1, 
													contentManager.getContent(contadorTab).getTitle().length()).trim());
											blnSucesso = JMainWindow.mapJobWorkflow.get(String.valueOf(jobWorkflowId)).setScreenJob(jciTblJobSelecionado.getValue());
											// The scan stops at the first workflow whose
											// setScreenJob returns true.
											if(blnSucesso){
												break;
											}
										}
									}
									// When no open workflow accepted the job, a new workflow panel
									// is opened for it and the job is set on it through the id
									// that addPanelJobWorkflow returns.
									if(!blnSucesso){
										contentManager = JMainWindow.toolWindowManager.getContentManager();
										int jobWorkflowId = JMainWindow.addPanelJobWorkflow(jciTblJobSelecionado.getValue());
										JMainWindow.mapJobWorkflow.get(String.valueOf(jobWorkflowId)).setScreenJob(jciTblJobSelecionado.getValue());
									}
								}else{
									// With no workflow map yet, a workflow panel is opened right
									// away and the job is set on it through the returned id.
									int intJobWorkflowIdtmp = JMainWindow.addPanelJobWorkflow(jciTblJobSelecionado.getValue());
									JMainWindow.mapJobWorkflow.get(String.valueOf(intJobWorkflowIdtmp)).setScreenJob(jciTblJobSelecionado.getValue());
								}
							}
						});
						menu.add(itemMenu);
						
						// HABILITAR / DESATIVAR
						if(JMainWindow.mapPermissoes.get("SAVE_JOB")!=null){		
							// A value other than "N" in column 3 gives the 1.72 label with the
							// disable icon; "N" gives the 1.73 label with the enable icon.
							if(!tblJobMonitor.getModel().getValueAt(tblJobMonitor.convertRowIndexToModel(tblJobMonitor.getSelectedRow()), 3).equals("N")){
								itemMenu = new WebMenuItem(JiangUtilsV2.messageFormat("1.72"));
								itemMenu.setFont(JMainWindow.smallFont);
								itemMenu.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(
										JiangConstants.disableIcon))));
							}else{
								itemMenu = new WebMenuItem(JiangUtilsV2.messageFormat("1.73"));
								itemMenu.setFont(JMainWindow.smallFont);
								itemMenu.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(
										JiangConstants.enableIcon))));
							}
							itemMenu.addActionListener(new ActionListener(){
								public void actionPerformed(ActionEvent arg0){
									try{
										JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);
										// The new state is the opposite of column 3: "S" or any
										// other value sends "N", and "N" sends "S". Column 3 is
										// read again when the item is clicked.
										jutils.disableJob(Integer.parseInt(((JiangComboItem)tblJobMonitor.getModel().getValueAt(
												tblJobMonitor.convertRowIndexToModel(tblJobMonitor.getSelectedRow()), 0)).getValue()), 
												((JiangComboItem)tblJobMonitor.getModel().getValueAt(
														tblJobMonitor.convertRowIndexToModel(tblJobMonitor.getSelectedRow()), 0)).getKey(),
												!tblJobMonitor.getModel().getValueAt(tblJobMonitor.convertRowIndexToModel(tblJobMonitor.getSelectedRow()), 3).equals("N") ? "N" : "S");
										// The side menu is rebuilt only when the auto-update-menu
										// preference is "S".
										if(JMainWindow.mapPreference.get("auto-update-menu").equals("S")){
								 			JMainWindow.panelMenu.populateMenu();
										}
									}catch(Exception ex){
										JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
									}
								}
							});
							menu.add(itemMenu);
						}
						
						// EXCLUIR
						if (JMainWindow.mapPermissoes.get("DELETE_JOB") != null){
							itemMenu = new WebMenuItem(JiangUtilsV2.messageFormat("2.19"));
							itemMenu.setFont(JMainWindow.smallFont);
							itemMenu.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(
									JiangConstants.deleteIcon))));
							itemMenu.addActionListener(new ActionListener(){
								public void actionPerformed(ActionEvent arg0){
									try{
										// The confirmation names the job through message 4.36 and
										// has no parent component; only YES deletes.
										int response = WebOptionPane.showConfirmDialog(null, 
												JiangUtilsV2.messageFormat("4.36",
												((JiangComboItem)tblJobMonitor.getModel().getValueAt(
														tblJobMonitor.convertRowIndexToModel(tblJobMonitor.getSelectedRow()), 0)).getKey()), 
												"JETL", WebOptionPane.YES_NO_OPTION, WebOptionPane.QUESTION_MESSAGE);
										if(response==WebOptionPane.YES_OPTION){
											JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);
											jutils.deleteJob(Integer.parseInt(((JiangComboItem)tblJobMonitor.getModel().getValueAt(
													tblJobMonitor.convertRowIndexToModel(tblJobMonitor.getSelectedRow()), 0)).getValue()), 
													((JiangComboItem)tblJobMonitor.getModel().getValueAt(
															tblJobMonitor.convertRowIndexToModel(tblJobMonitor.getSelectedRow()), 0)).getKey());
										}
										// This menu refresh sits outside the YES branch, so it
										// follows the dialog whatever the answer.
										if(JMainWindow.mapPreference.get("auto-update-menu").equals("S")){
								 			JMainWindow.panelMenu.populateMenu();
										}
									}catch(Exception ex){
										JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
									}
								}
							});
							menu.add(itemMenu);
						}
						
						// PROPRIEDADES DO JOB
						itemMenu = new WebMenuItem(JiangUtilsV2.messageFormat("4.37"));
						itemMenu.setFont(JMainWindow.smallFont);
						itemMenu.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(
								JiangConstants.propertiesIcon))));
						itemMenu.addActionListener(new ActionListener(){
							public void actionPerformed(ActionEvent arg0){
								String strTblJobSelecionado = ((JiangComboItem) 
									tblJobMonitor.getModel().getValueAt(tblJobMonitor.convertRowIndexToModel(tblJobMonitor.getSelectedRow()), 0)).getValue();
								// Opens the job through JMainWindow.addPanelJob with the selected
								// row's value parsed as an integer.
								JMainWindow.addPanelJob(Integer.parseInt(strTblJobSelecionado), false, false, null);
							}
						});
						menu.add(itemMenu);
						// The popup opens at the click point within the component that received
						// the press.
						menu.show(arg0.getComponent(), arg0.getX(), arg0.getY());
				}
			}
		});
		this.blnMenuListenerAdded = true;
		// Auto-resize is set back to all columns once the model, sorter and widths are in place,
		// and the repaint shows the new rows.
		tblJobMonitor.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		tblJobMonitor.repaint();
	}
	
	/**
	 * @wbp.parser.entryPoint
	 */
	
	void addPanelJobHistoryBackground(final String _strJobName){
		
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>(){
			public String strMessage = "";
			@Override
			public Void doInBackground(){
				return null;
			}
			@Override
			public void done(){
				try{
					// A tab with this exact title is removed first; the new one is appended at the
					// end and selected, so rebuilding a job's history moves its tab last.
					if(tabbedPane_HistoryJob.indexOfTab(_strJobName) >= 0){
						tabbedPane_HistoryJob.remove(tabbedPane_HistoryJob.indexOfTab(_strJobName));
					}
					WebPanel panelHistoricoJob = new WebPanel();
					
					// TABELA COM HISTORICO DE JOB
					tblJobHistory = new WebTable(){
						private static final long serialVersionUID = 4655983699397146853L;
						@Override
						public boolean isCellEditable(int row, int column){
							return false;
						}
					};
					
					tblJobHistory.setFont(JMainWindow.smallFont);
					// Rows are single-select so the detail-log item always reads one run; the
					// resize mode set here is changed again after the model is loaded.
					tblJobHistory.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
					tblJobHistory.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
					final WebScrollPane scrollHistoricoJobs = new WebScrollPane(tblJobHistory);
					
					/** ADICIONA UMA ABA COM HISTORICO DO JOB **/
					tabbedPane_HistoryJob.addTab(_strJobName, null, panelHistoricoJob, null);
					// The index is found from the panel just added and used to put a
					// ButtonTabComponent with the history icon on that tab.
					posTab = tabbedPane_HistoryJob.indexOfComponent(panelHistoricoJob);
					tabbedPane_HistoryJob.setTabComponentAt(posTab, new ButtonTabComponent(tabbedPane_HistoryJob, 
							new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(
									JiangConstants.jobHistIcon)))));
					int activeTab = tabbedPane_HistoryJob.indexOfTab(_strJobName);
					tabbedPane_HistoryJob.setSelectedIndex(activeTab);
					
					JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName,JMainWindow.strHomeDir);
					Vector<Object> vctData = null;
					try{
						// The row limit is read from txtMaxRows at build time: "abc" throws
						// NumberFormatException, which this catch shows, and the null data leaves
						// the tab with headers and no rows.
						vctData = jutils.getJobLogHistory(_strJobName, Integer.valueOf(txtMaxRows.getText()));
					}catch(Exception ex){
						JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
					}
					// These 17 headers must match the names adjustTable looks up for history
					// tables, in the same order as the columns the log query returns.
					Vector<Object> vctColumns = new Vector<Object>();
					vctColumns.addElement(JiangUtilsV2.messageFormat("10.5"));
					vctColumns.addElement(JiangUtilsV2.messageFormat("10.6"));
					vctColumns.addElement(JiangUtilsV2.messageFormat("10.7"));
					vctColumns.addElement(JiangUtilsV2.messageFormat("10.8"));
					vctColumns.addElement(JiangUtilsV2.messageFormat("10.9"));
					vctColumns.addElement(JiangUtilsV2.messageFormat("10.10"));
					vctColumns.addElement(JiangUtilsV2.messageFormat("10.11"));
					vctColumns.addElement(JiangUtilsV2.messageFormat("10.12"));
					vctColumns.addElement(JiangUtilsV2.messageFormat("10.13"));
					vctColumns.addElement(JiangUtilsV2.messageFormat("10.14"));
					vctColumns.addElement(JiangUtilsV2.messageFormat("10.15"));
					vctColumns.addElement(JiangUtilsV2.messageFormat("10.18"));
					vctColumns.addElement(JiangUtilsV2.messageFormat("10.19"));
					vctColumns.addElement(JiangUtilsV2.messageFormat("10.20"));
					vctColumns.addElement(JiangUtilsV2.messageFormat("10.21"));
					vctColumns.addElement(JiangUtilsV2.messageFormat("10.22"));
					vctColumns.addElement(JiangUtilsV2.messageFormat("10.16"));
					// The raw Vector cast lets the Vector<Object> of rows serve as
					// DefaultTableModel's vector of rows; null data gives an empty table.
					DefaultTableModel modelTblHistoricoJobs = new DefaultTableModel((Vector) vctData, vctColumns);
					tblJobHistory.setModel(modelTblHistoricoJobs);
					
					adjustTable(tblJobHistory, true);
					
					// The listener reads the table of its own tab, as the field holds the newest tab's.
					final WebTable tblHistoricoJob = tblJobHistory;
					tblJobHistory.addMouseListener(new MouseAdapter(){
						@Override
						public void mousePressed(MouseEvent arg0){
							if(SwingUtilities.isRightMouseButton(arg0)){
								WebPopupMenu menu = new WebPopupMenu();
								WebMenuItem itemMenu = new WebMenuItem(JiangUtilsV2.messageFormat("10.3"));
								itemMenu.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(
										JiangConstants.logDetalhadoIcon))));
								itemMenu.addActionListener(new ActionListener(){
									public void actionPerformed(ActionEvent arg0){
										// The value of column 0 of the selected history row is
										// kept in the shared field strTblLogSelecionado, which the
										// worker below reads when it builds the detail window.
										strTblLogSelecionado =
												tblHistoricoJob.getModel().getValueAt(
														tblHistoricoJob.convertRowIndexToModel(
																tblHistoricoJob.getSelectedRow()), 0).toString();
										JMainWindow.multiClient.buscarLogDetalhado(
												JMainWindow.strUserName, strTblLogSelecionado);
										// Waits, polling once a second, until the client has
										// finished fetching, then reads strLogDetalhado from it.
										while(JMainWindow.multiClient.isInExecution()){
											SleepUtils sleepUtils = new SleepUtils();
											sleepUtils.sleep(1000);
										}
										// In this variant the detail window opens unless the
										// result is exactly "FILE_NOT_FOUND"; otherwise nothing is
										// shown.
										if(!JMainWindow.multiClient.strLogDetalhado.equals("FILE_NOT_FOUND")){
											SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>(){
												public String strMessage = "";
												JLogDetalhado jLogDetalhado;
												@Override
												public Void doInBackground(){
													return null;
												}
												@Override
												public void done(){
													try{
														jLogDetalhado =
																new JLogDetalhado(_strJobName, strTblLogSelecionado,
																JMainWindow.multiClient.strLogDetalhado);
														Rectangle r = JMainWindow.frmPrincipal.getBounds();
														int xJLogDetalhado = (r.x + ((r.width - jLogDetalhado.getSize().width) / 2));
														int yJLogDetalhado = (r.y + ((r.height - jLogDetalhado.getSize().height) / 2));
														jLogDetalhado.setLocation(xJLogDetalhado, yJLogDetalhado);
														jLogDetalhado.setLocationRelativeTo(JMainWindow.frmPrincipal);
														jLogDetalhado.setVisible(true);
													}catch(Exception ex){
														strMessage = ex.toString();
													}
													// This variant also disposes the panel's loading
													// dialog after hiding it.
													jLoading.setVisible(false);
													jLoading.dispose();
													if(!strMessage.equals("")){
														JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
													}
													jLogDetalhado.toFront();
													jLogDetalhado.requestFocus();
												}
											};
											worker.execute();
											try{
												jLoading.setVisible(true);
											}catch(java.lang.NullPointerException ex){
												JiangUtils.showMessageDialog(JMainWindow.frmPrincipal,
														JiangUtilsV2.messageFormat("1.32", ex.toString()));
											}
										}
									}
								});
								menu.add(itemMenu);
								// The row under the cursor is selected before the popup opens, so
								// the item handler's getSelectedRow refers to the row that was
								// clicked.
								Point p = new Point();
								p.setLocation(arg0.getX(), arg0.getY());
								int row = tblHistoricoJob.rowAtPoint(p);
								tblHistoricoJob.setRowSelectionInterval(row, row);
								menu.show(arg0.getComponent(), arg0.getX(), arg0.getY());
							}
						}
					});
					
					// Replaces the all-columns mode that adjustTable set, so width changes in this
					// history table are taken up by the last column.
					tblJobHistory.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
					
					// The scroll pane fills the tab between container gaps, preferring 629 pixels
					// wide and 246 high and growing without limit.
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
				}catch(Exception ex){
					logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
					strMessage = ex.toString();
				}
				JMainWindow.jLoading.setVisible(false);
				if(!strMessage.equals("")){
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
				}
			}
		};
		
		worker.execute();
		try{
			JMainWindow.jLoading.setVisible(true);
		}catch(java.lang.NullPointerException ex){
			logger.warn(JiangUtilsV2.messageFormat("1.32", ex.toString()));
		}
	}

	/**
	 * Rebuilds a history tab directly on the calling thread, with no worker or loading dialog. It
	 * differs from addPanelJobHistoryBackground in keeping the table's default selection and
	 * resize modes and in opening the detail log only when the fetched text contains "||".
	 */
	void addPanelJobHistory(String _strJobName){
		if(tabbedPane_HistoryJob.indexOfTab(_strJobName) >= 0){
			tabbedPane_HistoryJob.remove(tabbedPane_HistoryJob.indexOfTab(_strJobName));
		}
		WebPanel panelHistoricoJob = new WebPanel();
		
		// TABELA COM HISTORICO DE JOB
		this.tblJobHistory = new WebTable(){
			private static final long serialVersionUID = 4655983699397146853L;
			@Override
			public boolean isCellEditable(int row, int column){
				return false;
			}
		};
		
		this.tblJobHistory.setFont(JMainWindow.smallFont);
		final WebScrollPane scrollHistoricoJobs = new WebScrollPane(tblJobHistory);
		
		/** ADICIONA UMA ABA COM HISTORICO DO JOB **/
		this.tabbedPane_HistoryJob.addTab(_strJobName, null, panelHistoricoJob, null);
		this.posTab = this.tabbedPane_HistoryJob.indexOfComponent(panelHistoricoJob);
		this.tabbedPane_HistoryJob.setTabComponentAt(posTab, new ButtonTabComponent(this.tabbedPane_HistoryJob, 
				new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(
						JiangConstants.jobHistIcon)))));
		int activeTab = this.tabbedPane_HistoryJob.indexOfTab(_strJobName);
		this.tabbedPane_HistoryJob.setSelectedIndex(activeTab);
		
		JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName,JMainWindow.strHomeDir);
		Vector<Object> vctData = null;
		try{
			// Same row-limit parsing as the background variant: non-integer text shows an error
			// and the tab stays empty.
			vctData = jutils.getJobLogHistory(_strJobName, Integer.valueOf(txtMaxRows.getText()));
		}catch(Exception ex){
			JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
		}
		Vector<Object> vctColumns = new Vector<Object>();
		vctColumns.addElement(JiangUtilsV2.messageFormat("10.5"));
		vctColumns.addElement(JiangUtilsV2.messageFormat("10.6"));
		vctColumns.addElement(JiangUtilsV2.messageFormat("10.7"));
		vctColumns.addElement(JiangUtilsV2.messageFormat("10.8"));
		vctColumns.addElement(JiangUtilsV2.messageFormat("10.9"));
		vctColumns.addElement(JiangUtilsV2.messageFormat("10.10"));
		vctColumns.addElement(JiangUtilsV2.messageFormat("10.11"));
		vctColumns.addElement(JiangUtilsV2.messageFormat("10.12"));
		vctColumns.addElement(JiangUtilsV2.messageFormat("10.13"));
		vctColumns.addElement(JiangUtilsV2.messageFormat("10.14"));
		vctColumns.addElement(JiangUtilsV2.messageFormat("10.15"));
		vctColumns.addElement(JiangUtilsV2.messageFormat("10.18"));
		vctColumns.addElement(JiangUtilsV2.messageFormat("10.19"));
		vctColumns.addElement(JiangUtilsV2.messageFormat("10.20"));
		vctColumns.addElement(JiangUtilsV2.messageFormat("10.21"));
		vctColumns.addElement(JiangUtilsV2.messageFormat("10.22"));
		vctColumns.addElement(JiangUtilsV2.messageFormat("10.16"));
		DefaultTableModel modelTblHistoricoJobs = new DefaultTableModel((Vector) vctData, vctColumns);
		tblJobHistory.setModel(modelTblHistoricoJobs);
		
		// Installs the sorter, widths and renderers for the 17 history headers built above.
		adjustTable(this.tblJobHistory, true);
		
		// The listener reads the table of its own tab, as the field holds the newest tab's.
		final WebTable tblHistoricoJob = this.tblJobHistory;
		this.tblJobHistory.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent arg0){
				if (SwingUtilities.isRightMouseButton(arg0)){
					WebPopupMenu menu = new WebPopupMenu();
					WebMenuItem itemMenu = new WebMenuItem(JiangUtilsV2.messageFormat("10.3"));
					itemMenu.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(
							JiangConstants.logDetalhadoIcon))));
					itemMenu.addActionListener(new ActionListener(){
						public void actionPerformed(ActionEvent arg0){
							strTblLogSelecionado =
									tblHistoricoJob.getModel().getValueAt(
											tblHistoricoJob.convertRowIndexToModel(
													tblHistoricoJob.getSelectedRow()), 0).toString();
							JMainWindow.multiClient.buscarLogDetalhado(
									JMainWindow.strUserName, strTblLogSelecionado);
							while(JMainWindow.multiClient.isInExecution()){
								SleepUtils sleepUtils = new SleepUtils();
								sleepUtils.sleep(1000);
							}
							// The detail window opens only when the fetched text contains "||";
							// otherwise nothing is shown.
							if(JMainWindow.multiClient.strLogDetalhado.indexOf("||")>-1){
								SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>(){
									public String strMessage = "";
									JLogDetalhado jLogDetalhado;
									@Override
									public Void doInBackground(){
										return null;
									}
									@Override
									public void done(){
										try{
											jLogDetalhado =
													new JLogDetalhado(_strJobName, strTblLogSelecionado,
													JMainWindow.multiClient.strLogDetalhado);
											Rectangle r = JMainWindow.frmPrincipal.getBounds();
											int xJLogDetalhado = (r.x + ((r.width - jLogDetalhado.getSize().width) / 2));
											int yJLogDetalhado = (r.y + ((r.height - jLogDetalhado.getSize().height) / 2));
											jLogDetalhado.setLocation(xJLogDetalhado, yJLogDetalhado);
											jLogDetalhado.setLocationRelativeTo(JMainWindow.frmPrincipal);
											jLogDetalhado.setVisible(true);
										}catch(Exception ex){
											strMessage = ex.toString();
										}
										// Here the panel's loading dialog is only hidden, not
										// disposed, before the detail window is brought to front.
										jLoading.setVisible(false);
										jLogDetalhado.toFront();
										jLogDetalhado.requestFocus();
										if(!strMessage.equals("")){
											JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
										}
									}
								};
								worker.execute();
								try{
									jLoading.setVisible(true);
								}catch(java.lang.NullPointerException ex){
									JiangUtils.showMessageDialog(JMainWindow.frmPrincipal,
											JiangUtilsV2.messageFormat("1.32", ex.toString()));
								}
							}
						}
					});
					menu.add(itemMenu);
					Point p = new Point();
					p.setLocation(arg0.getX(), arg0.getY());
					int row = tblHistoricoJob.rowAtPoint(p);
					tblHistoricoJob.setRowSelectionInterval(row, row);
					menu.show(arg0.getComponent(), arg0.getX(), arg0.getY());
				}
			}
		});
		
		// Unlike the background variant, both dimensions use default preferred sizes, so the
		// scroll pane takes whatever room the tab gives it.
		GroupLayout gl_panel_3 = new GroupLayout(panelHistoricoJob);
		gl_panel_3.setHorizontalGroup(
			gl_panel_3.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panel_3.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_3.createParallelGroup(Alignment.TRAILING)
						.addComponent(scrollHistoricoJobs, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
					.addContainerGap())
		);
		gl_panel_3.setVerticalGroup(
			gl_panel_3.createParallelGroup(Alignment.LEADING)
				.addGroup(Alignment.TRAILING, gl_panel_3.createSequentialGroup()
					.addContainerGap()
					.addComponent(scrollHistoricoJobs, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addContainerGap())
		);
		panelHistoricoJob.setLayout(gl_panel_3);
	}
	
	/**
	 * Returns null for an instance whose constructor found an existing monitor and returned early.
	 */
	public WebPanel getPanel(){
		return this.panelJobMonitor;
	}
	
	/**
	 * This is the component registered with the content manager; it is null under the same early
	 * return.
	 */
	public WebScrollPane getScrollPane(){
		return this.scrollPaneJobMonitor;
	}
	
	/**
	 * Prepares a table after its model changes: a new row sorter, a centred header, a centring
	 * renderer with tooltips, and preferred widths looked up by header text. blnHistorico chooses
	 * between the 15 job columns and the 17 history columns, and that set must match the model's
	 * headers exactly.
	 */
	public void adjustTable(WebTable tblTmp, boolean blnHistorico){
		// A new sorter is built on every call, so each reload returns the rows to the model's
		// order and drops any sort the user chose.
		TableRowSorter<TableModel> sorterMonitorJobs = new TableRowSorter<TableModel>(
				tblTmp.getModel());
		tblTmp.setRowSorter(sorterMonitorJobs);
		
		TableCellRenderer rendererFromHeader = tblTmp.getTableHeader()
				.getDefaultRenderer();
		// The cast assumes the look and feel's default header renderer is a WebLabel; any other
		// renderer would throw ClassCastException here.
		WebLabel headerLabel = (WebLabel) rendererFromHeader;
		headerLabel.setHorizontalAlignment(WebLabel.CENTER);
		
		// The tooltip shows a JiangComboItem's key, or the value itself when it is a String; any
		// other type throws ClassCastException, which is logged while the cell still renders.
		DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer(){
			private static final long serialVersionUID = 1L;
			@Override
			public Component getTableCellRendererComponent(JTable table,
					Object value, boolean isSelected, boolean hasFocus, int row,
					int column){
				super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
				try {
					setToolTipText(table.getModel().getValueAt(row, column) instanceof JiangComboItem ? 
							((JiangComboItem) table.getModel().getValueAt(row, column)).key
							: (String)table.getModel().getValueAt(row, column));
				}catch(Exception ex) {
					logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
				return this;
			}
		};
		centerRenderer.setHorizontalAlignment(JLabel.CENTER);
		
		// Widths are fractions of the table's preferred viewport width: with a width of 450, the
		// first job column gets (int) (450 * 0.5) = 225.
		double factor = tblTmp.getPreferredScrollableViewportSize().getWidth();
		
		if(blnHistorico == false){
			// The 15 job fractions add up to 2.04, so they set widths relative to each other and
			// auto-resize then fits them to the visible width.
			tblTmp.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
			// AJUSTE DO TAMANHO DAS COLUNAS
			tblTmp.getColumn(JiangUtilsV2.messageFormat("19.6")).setPreferredWidth((int) (factor * 0.5));
			tblTmp.getColumn(JiangUtilsV2.messageFormat("19.7")).setPreferredWidth((int) (factor * 0.2));
			tblTmp.getColumn(JiangUtilsV2.messageFormat("19.8")).setPreferredWidth((int) (factor * 0.1));
			tblTmp.getColumn(JiangUtilsV2.messageFormat("37.8")).setPreferredWidth((int) (factor * 0.07));
			tblTmp.getColumn(JiangUtilsV2.messageFormat("10.15")).setPreferredWidth((int) (factor * 0.1));
			tblTmp.getColumn(JiangUtilsV2.messageFormat("37.9")).setPreferredWidth((int) (factor * 0.12));
			tblTmp.getColumn(JiangUtilsV2.messageFormat("37.10")).setPreferredWidth((int) (factor * 0.13));
			tblTmp.getColumn(JiangUtilsV2.messageFormat("10.8")).setPreferredWidth((int) (factor * 0.09));
			tblTmp.getColumn(JiangUtilsV2.messageFormat("10.9")).setPreferredWidth((int) (factor * 0.10));
			tblTmp.getColumn(JiangUtilsV2.messageFormat("37.11")).setPreferredWidth((int) (factor * 0.14));
			tblTmp.getColumn(JiangUtilsV2.messageFormat("10.18")).setPreferredWidth((int) (factor * 0.11));
			tblTmp.getColumn(JiangUtilsV2.messageFormat("10.19")).setPreferredWidth((int) (factor * 0.06));
			tblTmp.getColumn(JiangUtilsV2.messageFormat("10.20")).setPreferredWidth((int) (factor * 0.08));
			tblTmp.getColumn(JiangUtilsV2.messageFormat("10.21")).setPreferredWidth((int) (factor * 0.13));
			tblTmp.getColumn(JiangUtilsV2.messageFormat("10.22")).setPreferredWidth((int) (factor * 0.11));
			
			// Starting at 1 leaves column 0, the JiangComboItem column, with the default
			// left-aligned renderer.
			for (int contadorColunas = 1; contadorColunas < tblTmp.getColumnCount(); contadorColunas++) {
				tblTmp.getColumnModel().getColumn(contadorColunas).setCellRenderer(centerRenderer);
			}
		}else{
			// The 17 history fractions add up to 2.07, and the last column gets the largest share
			// at 0.4.
			tblTmp.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
			// AJUSTE DO TAMANHO DAS COLUNAS
			tblTmp.getColumn(JiangUtilsV2.messageFormat("10.5")).setPreferredWidth((int) (factor * 0.07));
			tblTmp.getColumn(JiangUtilsV2.messageFormat("10.6")).setPreferredWidth((int) (factor * 0.14));
			tblTmp.getColumn(JiangUtilsV2.messageFormat("10.7")).setPreferredWidth((int) (factor * 0.14));
			tblTmp.getColumn(JiangUtilsV2.messageFormat("10.8")).setPreferredWidth((int) (factor * 0.10));
			tblTmp.getColumn(JiangUtilsV2.messageFormat("10.9")).setPreferredWidth((int) (factor * 0.11));
			tblTmp.getColumn(JiangUtilsV2.messageFormat("10.10")).setPreferredWidth((int) (factor * 0.14));
			tblTmp.getColumn(JiangUtilsV2.messageFormat("10.11")).setPreferredWidth((int) (factor * 0.08));
			tblTmp.getColumn(JiangUtilsV2.messageFormat("10.12")).setPreferredWidth((int) (factor * 0.10));
			tblTmp.getColumn(JiangUtilsV2.messageFormat("10.13")).setPreferredWidth((int) (factor * 0.10));
			tblTmp.getColumn(JiangUtilsV2.messageFormat("10.14")).setPreferredWidth((int) (factor * 0.10));
			tblTmp.getColumn(JiangUtilsV2.messageFormat("10.15")).setPreferredWidth((int) (factor * 0.10));
			tblTmp.getColumn(JiangUtilsV2.messageFormat("10.18")).setPreferredWidth((int) (factor * 0.10));
			tblTmp.getColumn(JiangUtilsV2.messageFormat("10.19")).setPreferredWidth((int) (factor * 0.07));
			tblTmp.getColumn(JiangUtilsV2.messageFormat("10.20")).setPreferredWidth((int) (factor * 0.08));
			tblTmp.getColumn(JiangUtilsV2.messageFormat("10.21")).setPreferredWidth((int) (factor * 0.13));
			tblTmp.getColumn(JiangUtilsV2.messageFormat("10.22")).setPreferredWidth((int) (factor * 0.11));
			tblTmp.getColumn(JiangUtilsV2.messageFormat("10.16")).setPreferredWidth((int) (factor * 0.4));
			
			// Stopping one short leaves the last history column with the default left-aligned
			// renderer.
			for (int contadorColunas = 0; contadorColunas < tblTmp.getColumnCount()-1; contadorColunas++) {
				tblTmp.getColumnModel().getColumn(contadorColunas).setCellRenderer(centerRenderer);
			}
		}
		tblTmp.repaint();
	}
}
