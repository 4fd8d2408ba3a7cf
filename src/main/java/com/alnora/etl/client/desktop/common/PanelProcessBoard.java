/*
 * Builds and shows the load-monitor tab. The tab has a toolbar with refresh, a month combo filled
 * from JETL_E_JOB_LOG, a job-name field and an .xlsx export button, above a table with one row per
 * job and one column per day of the chosen month. The constructor first looks for a content with
 * id "Monitor de Carga" and, if it finds one, just selects it. Otherwise it wires the toolbar,
 * loads the months, builds the table through getProcessBoardTable and registers the scroll pane as
 * new content. Refresh, a month change and Enter in the job field all rebuild the table through
 * getProcessBoardTable, which reads cmbMonthFilter and txtJobName, and the export writes whatever
 * model the table currently holds.
 */
package com.alnora.etl.client.desktop.common;

import com.alee.global.StyleConstants;
import com.alee.laf.button.WebButton;
import com.alee.laf.combobox.WebComboBox;
import com.alee.laf.filechooser.WebFileChooser;
import com.alee.laf.label.WebLabel;
import com.alee.laf.panel.WebPanel;
import com.alee.laf.scroll.WebScrollPane;
import com.alee.laf.table.WebTable;
import com.alee.laf.text.WebTextField;
import com.alee.laf.toolbar.ToolbarStyle;
import com.alee.laf.toolbar.WebToolBar;
import com.alnora.etl.common.JiangConstants;
import com.alnora.etl.common.JiangUtilsV2;
import com.alnora.etl.common.Logger;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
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
import org.noos.xing.mydoggy.Content;
import org.noos.xing.mydoggy.ContentManager;
import org.noos.xing.mydoggy.MultiSplitConstraint;
import org.noos.xing.mydoggy.ToolWindowManager;

public class PanelProcessBoard {
	
	WebPanel panelProcessBoard;
	WebScrollPane scrollProcessBoard;
	
	/**
	 * Its model, row sorter and column renderers are replaced on every getProcessBoardTable call,
	 * so anything set on them elsewhere does not survive a reload.
	 */
	WebTable tblProcessBoard;

	Logger logger = new Logger();
	/**
	 * Holds six-digit yyyyMM strings, newest first; getProcessBoardTable reads the year and month
	 * from the selected item by character position.
	 */
	WebComboBox cmbMonthFilter;
	WebTextField txtJobName;
	
	ContentManager contentManager;
	Content content;

	/**
	 * Shown while a reload is pending and hidden again in each worker's done().
	 */
	JLoading jLoading = new JLoading();
	
	/**
	 * Create the panel.
	 */
	public PanelProcessBoard(ToolWindowManager toolWindowManager) {
		contentManager = toolWindowManager.getContentManager();
		
		// When the tab already exists it is selected and the constructor returns before any field
		// is assigned, so getPanel and getScrollPane of this instance return null.
		for (int contadorContents = 0; contadorContents < contentManager.getContents().length; contadorContents++) {
			if (contentManager.getContent(contadorContents).getId().equals("Monitor de Carga")) {
				contentManager.getContent(contadorContents).setSelected(true);
				return;
			}
		}
		
		panelProcessBoard = new WebPanel();
		scrollProcessBoard = new WebScrollPane(panelProcessBoard);
		
		WebToolBar toolBar_3 = new WebToolBar(SwingConstants.HORIZONTAL);
		toolBar_3.setFloatable(false);
		toolBar_3.setToolbarStyle(ToolbarStyle.attached);
		
		WebButton btnRefresh = WebButton.createIconWebButton(new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.refreshIcon))), StyleConstants.smallRound, true);
		btnRefresh.setFont(JMainWindow.smallFont);
		btnRefresh.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				// The table rebuild runs in done(), on the event thread, because it creates models
				// and renderers on Swing components.
				SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {				    
					public String strMessage = "";

					public Void doInBackground() {
						
					    return null;
				    }

				    public void done() {
				    	jLoading.setVisible(false);
				    	JMainWindow.frmPrincipal.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				    	getProcessBoardTable();
				    	tblProcessBoard.repaint();
						
							if (!strMessage.equals("")) {
								JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
							}
				    }
				};

				// The wait cursor and loading indicator set here are cleared in done() before the
				// table is rebuilt.
				JMainWindow.frmPrincipal.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				worker.execute();
				jLoading.setVisible(true);
			}
		});
		toolBar_3.add(btnRefresh);
		
		WebLabel lblFiltroMes = new WebLabel("");
		lblFiltroMes.setFont(JMainWindow.smallFont);
		lblFiltroMes.setText(JiangUtilsV2.messageFormat("43.1"));
		toolBar_3.addSeparator(new Dimension(5, 5));
		toolBar_3.add(lblFiltroMes);

		cmbMonthFilter = new WebComboBox();
		cmbMonthFilter.setFont(JMainWindow.smallFont);
		
		//CARREGA O COMBOBOX
		try {
			// Loads the driver named in the shared connection map, then opens a separate
			// connection used only to fill the month combo.
			Class.forName(JMainWindow.mapConnection.get("driver-class"));
			
			Connection connSQL = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"), JMainWindow.mapConnection.get("usuario"), JMainWindow.mapConnection.get("senha"));
		    connSQL.setAutoCommit(false);
		    
			Statement stmt = connSQL.createStatement();
			// DATE_FORMAT with '%Y%m' yields strings such as 202403, and DESC puts the newest
			// month first; the first item added becomes the combo's selection, so the table opens
			// on the latest month that has log rows.
			String strSQL = "SELECT DISTINCT DATE_FORMAT(A.MODIFIED_DATE, '%Y%m') MONTH_YEAR FROM JETL_E_JOB_LOG A ORDER BY DATE_FORMAT(A.MODIFIED_DATE, '%Y%m') DESC";
			
			ResultSet rsConexao = stmt.executeQuery(strSQL);

			while(rsConexao.next()) {
				cmbMonthFilter.addItem(rsConexao.getString("MONTH_YEAR"));
			}

			rsConexao.close();
			stmt.close();
			connSQL.close();

		} catch (Exception ex) {
			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
		}
		
		cmbMonthFilter.setMaximumSize(new Dimension(80, 20));
		cmbMonthFilter.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {				    
					public String strMessage = "";

					public Void doInBackground() {
						
					    return null;
				    }

				    public void done() {
				    	jLoading.setVisible(false);
				    	JMainWindow.frmPrincipal.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				    	getProcessBoardTable();
				    	tblProcessBoard.repaint();
						
							if (!strMessage.equals("")) {
								JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
							}
				    }
				};

				JMainWindow.frmPrincipal.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				worker.execute();
				jLoading.setVisible(true);
			}
		});

		toolBar_3.add(cmbMonthFilter);
		toolBar_3.addSeparator(new Dimension(5, 5));
		
		WebLabel lblJobName = new WebLabel(" JOB: ");
		lblJobName.setFont(JMainWindow.smallFont);
		toolBar_3.add(lblJobName);
		
		txtJobName = new WebTextField();
		txtJobName.setFont(JMainWindow.smallFont);
		txtJobName.setColumns(10);
		txtJobName.setMaximumSize(new Dimension(200, 20));
		txtJobName.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// Enter in the job field reloads on the event thread, as the refresh button and
				// the month combo do in their SwingWorker's done().
				getProcessBoardTable();
				tblProcessBoard.repaint();
			}
		});
		toolBar_3.add(txtJobName);
		toolBar_3.addSeparator(new Dimension(20, 20));
		WebButton btnExport = new WebButton(JiangUtilsV2.messageFormat("22.1"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.saveIcon))));
		btnExport.setFont(JMainWindow.smallFont);
		btnExport.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					WebFileChooser fc = new WebFileChooser();	
					// Lists folders plus names ending in .xlsx; the suffix check is
					// case-sensitive.
					fc.setFileFilter(new FileFilter() {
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
					
					int returnVal = fc.showSaveDialog(JMainWindow.frmPrincipal);
					
					if (returnVal == WebFileChooser.APPROVE_OPTION) {
						String strFileName = fc.getSelectedFile().toString();
						
						// Appends the extension when the typed name lacks it, e.g. report becomes
						// report.xlsx; a file already at that path is overwritten by the stream in
						// writeToExcell.
						if (!strFileName.endsWith(".xlsx")) {
							strFileName += ".xlsx";
						}
						
						File file = new File(strFileName);
						
						PanelProcessBoard.writeToExcell(tblProcessBoard, file);
						JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("22.2"));
						logger.debug(JiangUtilsV2.messageFormat("39.14", file.getName()));
					}
				} catch (IOException ex) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("39.16", ex.toString()));
					logger.error(JiangUtilsV2.messageFormat("39.16", ex.toString()));
				}
			}
		});
		toolBar_3.add(btnExport);
		
		tblProcessBoard = new WebTable();
		tblProcessBoard.setFont(JMainWindow.smallFont);
		tblProcessBoard.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		WebScrollPane scrollTblMonitorCarga = new WebScrollPane(tblProcessBoard);
		
		tblProcessBoard.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Must run after cmbMonthFilter and txtJobName exist, since it reads both.
		getProcessBoardTable();
		
		GroupLayout gl_panel_3 = new GroupLayout(panelProcessBoard);
		gl_panel_3.setHorizontalGroup(
			gl_panel_3.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panel_3.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_3.createParallelGroup(Alignment.TRAILING)
						.addComponent(toolBar_3, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 144, Short.MAX_VALUE)
						.addComponent(scrollTblMonitorCarga, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 800, Short.MAX_VALUE))
					.addContainerGap())
		);
		gl_panel_3.setVerticalGroup(
			gl_panel_3.createParallelGroup(Alignment.LEADING)
				.addGroup(Alignment.TRAILING, gl_panel_3.createSequentialGroup()
					.addGap(1)
					.addComponent(toolBar_3, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
					.addGap(1)
					.addComponent(scrollTblMonitorCarga, GroupLayout.DEFAULT_SIZE, 246, Short.MAX_VALUE)
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addContainerGap())
		);
		
		panelProcessBoard.setLayout(gl_panel_3);

		// With other contents present, the tab is placed through a MultiSplitConstraint against
		// the first content; with none, it is added on its own.
		if (contentManager.getContents().length > 0) {
			content = contentManager.addContent("Monitor de Carga", JiangUtilsV2.messageFormat("1.38"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.painelCargaIcon))), scrollProcessBoard, null, new MultiSplitConstraint(contentManager.getContent(0), 0));
		} else {
			content = contentManager.addContent("Monitor de Carga", JiangUtilsV2.messageFormat("1.38"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.painelCargaIcon))), scrollProcessBoard);
		}

		JiangUtils.setupContentManagerUI(toolWindowManager, content);
		content.setSelected(true);
	}
	
	public WebPanel getPanel() {
		return this.panelProcessBoard;
	}

	public WebScrollPane getScrollPane() {
		return this.scrollProcessBoard;
	}

	/**
	 * Rebuilds the table model from the log history for the selected month and the job-name text,
	 * then resets sorter, renderers and widths. The header holds the job column plus one column
	 * per day, where the current month stops at today and a past month gets all its days. On any
	 * error a dialog is shown and the one-column header set at the start is kept, so the table
	 * still receives a model.
	 */
	public void getProcessBoardTable() {
		JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);
		Object[][] arrJobLogData = null;
		Object[] arrJonLogHeader = new Object[] { JiangUtilsV2.messageFormat("19.1") };
		
		try {
			// Throws, caught below, when the combo has no selected item.
			arrJobLogData = jutils.getProcessBoardLogHistory(cmbMonthFilter.getSelectedItem().toString(), txtJobName.getText());

			int totalDias = 0;
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
			Calendar calendar = Calendar.getInstance();

			// Example: with today being 15 March 2024 and 202403 selected, totalDias is 15; with
			// 202402 selected, the calendar moves to 1 February 2024 and getActualMaximum gives
			// 29.
			if (cmbMonthFilter.getSelectedItem().toString().equals(sdf.format(calendar.getTime()))) {
				totalDias = calendar.get(Calendar.DAY_OF_MONTH);
			} else {
				calendar.set(Calendar.DAY_OF_MONTH, 1);
				calendar.set(Calendar.MONTH, Integer.parseInt(cmbMonthFilter.getSelectedItem().toString().substring(4, 6)) - 1);
				calendar.set(Calendar.YEAR, Integer.parseInt(cmbMonthFilter.getSelectedItem().toString().substring(0, 4)));
				// Calendar.MONTH counts from 0, and day 1 keeps the month from rolling over, so a
				// past month gets one column per day it has.
				totalDias = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
			}

			// The day headers run 01 to nn, so 29 days give a 30-entry header with the job column
			// at index 0.
			arrJonLogHeader = new Object[(totalDias + 1)];
			arrJonLogHeader[0] = JiangUtilsV2.messageFormat("19.1");

			for (int contadorDias = 0; contadorDias < totalDias; contadorDias++) {
				arrJonLogHeader[contadorDias + 1] = String.format("%02d", (contadorDias + 1));
			}
		} catch (Exception ex) {
			JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
		}
		
		// A fresh model per call drops the previous rows, and the new sorter below also discards
		// any sort order the user had chosen.
		DefaultTableModel modelTblMonitorCarga = new DefaultTableModel(arrJobLogData, arrJonLogHeader);
		tblProcessBoard.setModel(modelTblMonitorCarga);
		
		TableRowSorter<TableModel> sorterMonitorJobs = new TableRowSorter<TableModel>(modelTblMonitorCarga);
		tblProcessBoard.setRowSorter(sorterMonitorJobs);
		
		//alinhamento do header
		TableCellRenderer rendererFromHeader = tblProcessBoard.getTableHeader().getDefaultRenderer();
		// The header's shared default renderer is cast to WebLabel, so centering it centers every
		// header cell at once.
		WebLabel headerLabel = (WebLabel) rendererFromHeader;
		headerLabel.setHorizontalAlignment(WebLabel.CENTER);
		
		//alinhamento do corpo
		DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
		centerRenderer.setHorizontalAlignment(DefaultTableCellRenderer.CENTER);
		
		tblProcessBoard.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		// Columns are looked up by header value, so this text must match header 0 as built above.
		tblProcessBoard.getColumn(JiangUtilsV2.messageFormat("19.1")).setPreferredWidth(400);
		
		for (int contadorColunas = 1; contadorColunas < tblProcessBoard.getColumnCount(); contadorColunas++) {
			tblProcessBoard.getColumnModel().getColumn(contadorColunas).setCellRenderer(centerRenderer);
			// Rebuilds each day header as the same two-digit text, e.g. column 7 is found as 07,
			// to give it width 50; with only the job column the loop does not run.
			tblProcessBoard.getColumn((contadorColunas < 10) ? "0" + contadorColunas: String.valueOf(contadorColunas)).setPreferredWidth(50);
		}
		
		tblProcessBoard.repaint();
	}
	
	/**
	 * Writes the table's model to a single-sheet .xlsx, with column names in row 0, row 1 left
	 * empty and model row r in sheet row r+2. Values come from the model, so the export ignores
	 * the view's sort order. Every cell must be non-null because toString() is called on it.
	 */
	private static void writeToExcell(WebTable table, File fileName) throws FileNotFoundException, IOException {  

        new WorkbookFactory();

        //Create a blank workbook class  
        Workbook my_xlsx_workbook = new XSSFWorkbook();  
          
        //Create a blank sheet        
        Sheet my_worksheet = my_xlsx_workbook.createSheet(); 
        
        //data rows start at row 2
        Row row = my_worksheet.createRow(2);

        // get data model from this jtable.  
        TableModel model = table.getModel();  

        //header names go in the first row
        Row headerRow = my_worksheet.createRow(0);
        for (int headings = 0; headings < model.getColumnCount(); headings++) {  
            headerRow.createCell(headings).setCellValue(model.getColumnName(headings));  
        }  

        for (int rows = 0; rows < model.getRowCount(); rows++) {
            for (int cols = 0; cols < table.getColumnCount(); cols++) {
                row.createCell(cols).setCellValue(model.getValueAt(rows, cols).toString());
            }
            // Prepares the sheet row for the next pass; e.g. after model row 0 fills sheet row 2,
            // sheet row 3 is created.
            row = my_worksheet.createRow(rows + 3);
        }

        // The stream is closed by try-with-resources before the workbook itself is closed.
        try (FileOutputStream out = new FileOutputStream(fileName.toString())) {
            my_xlsx_workbook.write(out);  
        }
        my_xlsx_workbook.close();  
        my_xlsx_workbook=null;
    }
}
