/*
 * A modal dialog lists jobs in a read-only table, narrows it with a case-insensitive regex on the
 * job-name column, and returns the chosen rows as combo items. The constructors store the alert
 * flag and connection id, then showDialog loads the job rows and builds every component. Rows come
 * from the main window's cache when the connection id is 0, or from a query on the given
 * connection. montaTblJobs installs the model and the row sorter that filterTable later reuses.
 * Save or a double-click runs setSelectedValues before dispose, so cancelling leaves
 * getJobsSelecionados returning whatever was there before, null on first use.
 */
package com.alnora.etl.client.desktop.common;

import com.alee.laf.button.WebButton;
import com.alee.laf.combobox.WebComboBox;
import com.alee.laf.label.WebLabel;
import com.alee.laf.panel.WebPanel;
import com.alee.laf.rootpane.WebDialog;
import com.alee.laf.scroll.WebScrollPane;
import com.alee.laf.table.WebTable;
import com.alee.laf.text.WebTextField;
import com.alnora.etl.common.JiangConstants;
import com.alnora.etl.common.JiangUtilsV2;
import com.alnora.etl.common.Logger;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.regex.PatternSyntaxException;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.RowFilter;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

public class JSearchJob extends WebDialog {
	private static final long serialVersionUID = -8960350196724016031L;
	private final WebPanel contentPanel = new WebPanel();
	private WebTable tblJobs;
	private DefaultTableModel modelTblJobs;
	public WebTextField txtFiltroNomeJob;
	WebComboBox cmbJobStatus;
	WebComboBox cmbJobConditionType;
	private WebButton btnSalvar;
	private WebButton btnCancelar;
	/**
	 * Null until Save or a double-click fills it; each item's value is either the job id alone
	 * (alert mode) or "jobId||statusCode||conditionCode".
	 */
	private ArrayList<JiangComboItem> jobsSelecionados;
	/**
	 * When true, the status and condition combos are hidden and setSelectedValues reads neither of
	 * them.
	 */
	private boolean blnAlert = false;
	/**
	 * 0 selects the main window's cached job list; any other value is passed to getConnection and
	 * the jobs are queried directly.
	 */
	private int intConnectionId = 0;
	/**
	 * Rows of three cells: a JiangComboItem carrying job name and id, then the group and type
	 * strings; stays null if the query fails or the cache returns null.
	 */
	private Object[][] objListaJobs;
	/**
	 * filterTable dereferences this sorter, so montaTblJobs must have run first; each montaTblJobs
	 * call replaces it.
	 */
	TableRowSorter<TableModel> sorterMonitorJobs;
	JiangUtils jUtils = null;
	Logger logger = new Logger();
    
    /**
     * Both constructors build the JiangUtils from the main window's static connection map, user
     * and home dir before showDialog, because the query branch there needs it.
     */
    public JSearchJob(boolean _blnAlert, int _intConnectionId) {
    	this.blnAlert = _blnAlert;
    	this.intConnectionId = _intConnectionId;
    	this.jUtils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);
    	this.showDialog();
    }

	/**
	 * Leaves blnAlert false and the connection id 0, so the dialog runs in full mode with the
	 * cached job list.
	 */
	public JSearchJob() {
		this.jUtils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);
		this.showDialog();
	}

	/**
	 * Makes the dialog modal but does not make it visible, so the caller still has to show it.
	 */
	public void showDialog() {
		this.setModal(true);
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.setResizable(false);
		this.setTitle(JiangUtilsV2.messageFormat("18.1"));
		this.setSize(910, 420);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		this.setIconImage(Toolkit.getDefaultToolkit()
				.getImage(this.getClass().getClassLoader().getResource(JiangConstants.jetlIcon)));
		getContentPane().add(contentPanel, BorderLayout.CENTER);

		WebLabel lblFiltroNomeJob = new WebLabel(JiangUtilsV2.messageFormat("10.2"));
		lblFiltroNomeJob.setFont(JMainWindow.smallFont);
		this.txtFiltroNomeJob = new WebTextField();
		this.txtFiltroNomeJob.setFont(JMainWindow.smallFont);
		this.txtFiltroNomeJob.setColumns(10);
		// The filter runs only on an action event (Enter in the field), not on every keystroke.
		this.txtFiltroNomeJob.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				filterTable(txtFiltroNomeJob.getText());
			}
		});

		// No cell can be edited, so a double-click reaches the mouse listener below as a
		// confirmation instead of starting an editor.
		this.tblJobs = new WebTable() {
			private static final long serialVersionUID = -5964994707273429064L;
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		this.tblJobs.setFont(JMainWindow.smallFont);
		WebScrollPane scrollPaneTblJobs = new WebScrollPane(tblJobs);
		scrollPaneTblJobs.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollPaneTblJobs.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		this.tblJobs.setBorder(new LineBorder(new Color(0, 0, 0)));

		//Seta a lista dos JOBs de acordo com o conexão selecionado
		if (this.intConnectionId == 0) {
			// The cache is keyed by the current user name.
			this.objListaJobs = JMainWindow.multiClient.getJobSearchCache(JMainWindow.strUserName);
		} else {
			try {
				// Integer.MIN_VALUE is passed through unchanged; the try-with-resources header
				// closes the connection whether or not the query throws.
				try (Connection connSQLJobsSearchCache = jUtils.getConnection(this.intConnectionId, JMainWindow.mapConnection, JMainWindow.strUserName, Integer.MIN_VALUE);) {
					connSQLJobsSearchCache.setAutoCommit(false);
					Statement stmtJobsSearchCache = connSQLJobsSearchCache.createStatement();
					ResultSet rsConexaoJobsSearchCache;
					
					String strSQL = "SELECT A.JOB_ID, A.JOB_NAME, B.SHDESC JOB_GROUP, C.SHDESC JOB_TYPE "
							+ "FROM JETL_T_JOB A "
							+ "INNER JOIN JETL_R_JOB_GROUP B ON A.JOB_GROUP_ID = B.JOB_GROUP_ID "
							+ "INNER JOIN JETL_R_JOB_TYPE C ON A.JOB_TYPE_ID = C.JOB_TYPE_ID ";
									
					// The WHERE clause sits inside an SQL block comment, so no row is filtered out
					// here.
					strSQL += "/*WHERE A.FG_ATV = 'S'*/ ";
					
					strSQL += " ORDER BY A.JOB_NAME";
		
					// Rows arrive ordered by JOB_NAME, and the four lists below are filled in step
					// so one index addresses one row across all of them.
					rsConexaoJobsSearchCache = stmtJobsSearchCache.executeQuery(strSQL);
									
					ArrayList<String> arrTbllistaJobId = new ArrayList<String>();
					ArrayList<String> arrTbllistaJobName = new ArrayList<String>();
					ArrayList<String> arrTbllistaJobGroup = new ArrayList<String>();
					ArrayList<String> arrTbllistaJobType = new ArrayList<String>();
						
					while(rsConexaoJobsSearchCache.next()) {
						arrTbllistaJobId.add(rsConexaoJobsSearchCache.getString("JOB_ID"));
						arrTbllistaJobName.add(rsConexaoJobsSearchCache.getString("JOB_NAME"));
						arrTbllistaJobGroup.add(rsConexaoJobsSearchCache.getString("JOB_GROUP"));
						arrTbllistaJobType.add(rsConexaoJobsSearchCache.getString("JOB_TYPE"));
					}
					
					// The statement and result set are not in the resource header, so they are
					// closed by hand here.
					rsConexaoJobsSearchCache.close();
					rsConexaoJobsSearchCache = null;
					stmtJobsSearchCache.close();
					stmtJobsSearchCache = null;
									
					//Converte a lista de jobs da conexão selecionada para a lista da tabela
					this.objListaJobs = new Object[arrTbllistaJobName.size()][3];
					for(int contadorItem = 0; contadorItem < arrTbllistaJobName.size(); contadorItem++){
						// The first cell is a JiangComboItem, not a string: the table and the
						// regex filter see its toString, and setSelectedValues casts it back to
						// read the id.
						this.objListaJobs[contadorItem][0] = new JiangComboItem(arrTbllistaJobName.get(contadorItem), arrTbllistaJobId.get(contadorItem));
						this.objListaJobs[contadorItem][1] = arrTbllistaJobGroup.get(contadorItem);
						this.objListaJobs[contadorItem][2] = arrTbllistaJobType.get(contadorItem);
					}
				}
			} catch (Exception ex) {
				// Any failure is only logged, leaving objListaJobs null.
				this.logger.error("[ThreadListaJobsSearchCache] Error - " + ex.toString());
			}
		}
		
		// A null list still builds the table, since DefaultTableModel treats null data as no rows,
		// giving an empty grid with headers only.
		if (this.objListaJobs == null) {
			this.montaTblJobs("", true);
		} else {
			this.montaTblJobs("", false);
		}

		this.tblJobs.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// A double-click confirms exactly like Save: the current selection is captured,
				// then the dialog closes.
				if (e.getClickCount() == 2) {
					setSelectedValues();
					dispose();
				}
			}
		});

		WebLabel lblJobStatus = new WebLabel(JiangUtilsV2.messageFormat("19.1"));
		lblJobStatus.setFont(JMainWindow.smallFont);

		this.cmbJobStatus = new WebComboBox();
		this.cmbJobStatus.setFont(JMainWindow.smallFont);
		// Each item pairs a display label with the code that setSelectedValues puts after the job
		// id, for example "ERROR" with "4".
		this.cmbJobStatus.addItem(new JiangComboItem("OK", "3"));
		this.cmbJobStatus.addItem(new JiangComboItem("ERROR", "4"));
		this.cmbJobStatus.addItem(new JiangComboItem("ERROR_RETRY", "5"));
		this.cmbJobStatus.addItem(new JiangComboItem("ERROR_EXPECTED", "6"));

		if (blnAlert) {
			lblJobStatus.setVisible(false);
			cmbJobStatus.setVisible(false);
		}

		WebLabel lblJobConditionType = new WebLabel(JiangUtilsV2.messageFormat("19.2"));
		lblJobConditionType.setFont(JMainWindow.smallFont);

		cmbJobConditionType = new WebComboBox();
		this.cmbJobConditionType.setFont(JMainWindow.smallFont);
		// The codes "E" and "OU" become the last segment of the encoded value; the labels come
		// from the message bundle.
		this.cmbJobConditionType.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("19.3"), "E"));
		this.cmbJobConditionType.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("19.4"), "OU"));

		if (blnAlert) {
			lblJobConditionType.setVisible(false);
			cmbJobConditionType.setVisible(false);
		}

		this.btnSalvar = new WebButton(JiangUtilsV2.messageFormat("19.5"), new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(this.getClass().getClassLoader().getResource(JiangConstants.applyIcon))));
		this.btnSalvar.setFont(JMainWindow.smallFont);
		this.btnSalvar.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// With no row selected, jobsSelecionados becomes an empty list rather than null.
				setSelectedValues();
				dispose();
			}
		});

		this.btnCancelar = new WebButton(JiangUtilsV2.messageFormat("2.17"), new ImageIcon(Toolkit.getDefaultToolkit()
				.getImage(this.getClass().getClassLoader().getResource(JiangConstants.cancelIcon))));
		this.btnCancelar.setFont(JMainWindow.smallFont);
		this.btnCancelar.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Closes without calling setSelectedValues, so jobsSelecionados keeps its previous
				// value.
				dispose();
			}
		});

		// Stacks three parts: the filter row, a 290-pixel-high table up to 865 pixels wide, and a
		// bottom row with the combos and then the buttons.
		GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
		gl_contentPanel.setHorizontalGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPanel.createSequentialGroup().addContainerGap()
						.addGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING).addGroup(gl_contentPanel
								.createSequentialGroup()
								.addGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING)
										.addComponent(lblFiltroNomeJob))
								.addGroup(gl_contentPanel.createParallelGroup(Alignment.TRAILING, false)
										.addComponent(txtFiltroNomeJob, Alignment.LEADING, 0, 790,
												GroupLayout.PREFERRED_SIZE)))
								.addGap(35)
								.addGroup(gl_contentPanel.createParallelGroup(Alignment.TRAILING)
										.addComponent(scrollPaneTblJobs, Alignment.LEADING, 0,
												865, GroupLayout.PREFERRED_SIZE)
										.addGroup(gl_contentPanel.createSequentialGroup()
												.addPreferredGap(ComponentPlacement.RELATED).addComponent(lblJobStatus)
												.addPreferredGap(ComponentPlacement.RELATED)
												.addComponent(cmbJobStatus, 0, 100,
														GroupLayout.PREFERRED_SIZE)
												.addGap(15).addComponent(lblJobConditionType)
												.addPreferredGap(ComponentPlacement.RELATED)
												.addComponent(cmbJobConditionType, 0, 80,
														GroupLayout.PREFERRED_SIZE)
												.addGap(55)
												.addComponent(btnSalvar).addPreferredGap(ComponentPlacement.RELATED)
												.addComponent(btnCancelar))))
						.addContainerGap(37, Short.MAX_VALUE)));
		gl_contentPanel.setVerticalGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING).addGroup(
				gl_contentPanel.createSequentialGroup()
						.addGroup(gl_contentPanel.createParallelGroup(Alignment.BASELINE)
								.addComponent(txtFiltroNomeJob, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addComponent(lblFiltroNomeJob))
						.addGap(8)
						.addGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING).addComponent(scrollPaneTblJobs,
								GroupLayout.PREFERRED_SIZE, 290, GroupLayout.PREFERRED_SIZE))
						.addGap(10)
						.addGroup(gl_contentPanel.createSequentialGroup()
								.addGroup(gl_contentPanel.createParallelGroup(Alignment.BASELINE).addComponent(lblJobStatus)
										.addComponent(cmbJobStatus, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(lblJobConditionType)
										.addComponent(cmbJobConditionType, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addComponent(btnCancelar).addComponent(btnSalvar))
								.addGap(10))));
		contentPanel.setLayout(gl_contentPanel);
	}

	/**
	 * Each selected view row is converted to its model index before reading, because sorting and
	 * filtering reorder the view. Example, full mode: job "LOAD_X" with id "42", status ERROR and
	 * condition E gives the text "LOAD_X - ERROR - <condition label>" and the value "42||4||E".
	 */
	private void setSelectedValues() {
		this.jobsSelecionados = new ArrayList<JiangComboItem>();
		for (int row : this.tblJobs.getSelectedRows()) {
			if (this.blnAlert) {
				this.jobsSelecionados.add(new JiangComboItem(
						this.tblJobs.getModel().getValueAt(this.tblJobs.convertRowIndexToModel(row), 0).toString(),
						((JiangComboItem) this.tblJobs.getModel()
								.getValueAt(this.tblJobs.convertRowIndexToModel(row), 0)).value));
			} else {
				// Display text joins the three labels with " - ", and the value joins the three
				// codes with "||"; every selected row gets the same status and condition.
				this.jobsSelecionados.add(new JiangComboItem(this.tblJobs.getModel()
						.getValueAt(this.tblJobs.convertRowIndexToModel(row), 0).toString() + " - "
						+ this.cmbJobStatus.getSelectedItem().toString() + " - "
						+ this.cmbJobConditionType.getSelectedItem().toString(),
						((JiangComboItem) this.tblJobs.getModel().getValueAt(this.tblJobs.convertRowIndexToModel(row),
								0)).value + "||" + ((JiangComboItem) this.cmbJobStatus.getSelectedItem()).value + "||"
								+ ((JiangComboItem) this.cmbJobConditionType.getSelectedItem()).value));
			}
		}
	}
	
	/**
	 * Each call builds a new model and a new sorter, so any row filter set earlier is dropped.
	 */
	private void montaTblJobs(String strFilterJob, boolean blnForceReload) {
		this.modelTblJobs = new DefaultTableModel(this.objListaJobs, new String[] { JiangUtilsV2.messageFormat("19.6")
				, JiangUtilsV2.messageFormat("19.7")
				, JiangUtilsV2.messageFormat("19.8") });

		this.tblJobs.setModel(this.modelTblJobs);
		this.tblJobs.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		this.tblJobs.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		this.sorterMonitorJobs = new TableRowSorter<TableModel>(modelTblJobs);
		this.tblJobs.setRowSorter(sorterMonitorJobs);
		TableCellRenderer rendererFromHeader = this.tblJobs.getTableHeader().getDefaultRenderer();
		// The cast requires the header's default renderer to be a WebLabel; centering it centers
		// every header title.
		WebLabel headerLabel = (WebLabel) rendererFromHeader;
		headerLabel.setHorizontalAlignment(WebLabel.CENTER);
		TableColumn tableColumn = this.tblJobs.getColumnModel().getColumn(0);
		// With auto-resize off, the columns get fixed widths of 480, 220 and 120 pixels, 820 in
		// all.
		this.tblJobs.getTableHeader().setResizingColumn(tableColumn);
		tableColumn.setWidth(480);
		tableColumn = this.tblJobs.getColumnModel().getColumn(1);
		this.tblJobs.getTableHeader().setResizingColumn(tableColumn);
		tableColumn.setWidth(220);
		tableColumn = this.tblJobs.getColumnModel().getColumn(2);
		this.tblJobs.getTableHeader().setResizingColumn(tableColumn);
		tableColumn.setWidth(120);
		
		//alinha as colunas (exceto a primeira) ao centro
		DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
		centerRenderer.setHorizontalAlignment(JLabel.CENTER);

		// Starting at index 1 leaves the job-name column on its default renderer, so only the
		// group and type cells are centered.
		for (int contadorColunas = 1; contadorColunas < this.tblJobs.getColumnCount(); contadorColunas++) {
			this.tblJobs.getColumnModel().getColumn(contadorColunas).setCellRenderer(centerRenderer);
		}
		
		this.tblJobs.repaint();
	}
	
	/**
	 * Matches case-insensitively on column 0 only. Parentheses are escaped so they match
	 * literally, while other regex metacharacters stay active: "load(" becomes "(?i)load\(" and
	 * matches "LOAD(1)". An empty string becomes "(?i)" and matches every row.
	 */
	public void filterTable(String strJobName) {
		RowFilter<TableModel, Object> rf = null;
		try {
			rf = RowFilter.regexFilter("(?i)" + strJobName.replace("(", "\\(").replace(")", "\\)"), 0);
		} catch (PatternSyntaxException e) {
			// An invalid pattern such as "[" ends here, leaving the previous filter in place.
			return;
		}
		this.sorterMonitorJobs.setRowFilter(rf);
	}

	/**
	 * Null unless Save or a double-click ran; empty if they ran with nothing selected.
	 */
	public ArrayList<JiangComboItem> getJobsSelecionados() {
		return this.jobsSelecionados;
	}

	/**
	 * Returns the loaded array, not the table model, so sorting or filtering in the table leaves
	 * it unchanged.
	 */
	public Object[][] getListaJobs() {
		return this.objListaJobs;
	}
}
