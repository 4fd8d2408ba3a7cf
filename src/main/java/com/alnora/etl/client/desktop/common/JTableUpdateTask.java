/*
 * Loads a JDBC ResultSet into a WebTable chunk by chunk, and adds a record navigation bar and a
 * right-click menu for CSV export and clipboard copy. resultSet, dbMetaData and mapConnectionTmp
 * are not assigned here and must be set before a fetch. doInBackground reads up to intFetchSize
 * rows and converts each cell, then hands the rows to process. On the first chunk process builds a
 * ResultSetTableModel; on later chunks it appends to it. The row field and the next and last
 * handlers call retrieveData repeatedly until the wanted row is loaded or the set is used up,
 * sharing intCountRecordProcess and lastSelectedRow with the loader.
 */
package com.alnora.etl.client.desktop.common;

import com.alee.laf.button.WebButton;
import com.alee.laf.label.WebLabel;
import com.alee.laf.menu.WebMenuItem;
import com.alee.laf.menu.WebPopupMenu;
import com.alee.laf.panel.WebPanel;
import com.alee.laf.scroll.WebScrollPane;
import com.alee.laf.table.WebTable;
import com.alee.laf.text.WebTextField;
import com.alnora.etl.common.JiangConstants;
import com.alnora.etl.common.JiangUtilsV2;
import com.alnora.etl.update.CheckUpdate;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import javax.sql.rowset.CachedRowSet;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.border.SoftBevelBorder;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Rows are delivered by the overloaded process called directly from doInBackground, not through
 * publish, which is not called here.
 */
public class JTableUpdateTask extends SwingWorker<WebTable, Row>{

	String strSQL					= null;
	WebTable table					= null;
	ResultSet resultSet			= null;
	ResultSetMetaData rsMetaData	= null;
	DatabaseMetaData dbMetaData	= null;
	/**
	 * Rows read per doInBackground call; -1 removes the limit, so one call reads to the end of the
	 * result set.
	 */
	int intFetchSize				= 50;
	/**
	 * Cumulative rows loaded across all calls. It drives the total label and the bounds checks in
	 * the navigation handlers, and configTable resets it to 0.
	 */
	int intCountRecordProcess		= 0;
	WebPanel controlPanel;
	WebLabel labelTotal				= new WebLabel(" de ");
	/**
	 * createControlPanel replaces this instance; listeners read the field when they fire, so they
	 * use the replacement.
	 */
	WebTextField rowNumText			= new WebTextField();
	/**
	 * 1-based number of the row the navigation last targeted. It stays -1 until the first chunk
	 * selects row 1 automatically.
	 */
	int lastSelectedRow				= -1;
	int intConnectionId				= 0;
	WebScrollPane scrollSQLResult;
	WebButton lastButton, nextButton;
	boolean blnRunning				= false;
	CachedRowSet crs				= null;
	boolean blnRetrieveAllData		= false;
	/**
	 * Must hold a tipo-conexao entry before a fetch meets a DATE column, because that branch reads
	 * it unconditionally.
	 */
	HashMap<String, String> mapConnectionTmp;
	boolean blnRunSQL				= true;
	JiangUtils jUtils				= null;
	
	public JTableUpdateTask(){
		configTable();
		createControlPanel();
		// Reads JMainWindow's static connection map, user name and home dir as they are at
		// construction time; used for CLOB conversion.
		jUtils				= new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);
	}
	
	public void setFetchSize(int _intFetchSize){
		intFetchSize = _intFetchSize;
	}
	
	@Override
	protected WebTable doInBackground() throws Exception {
		blnRunning								= true;
		List<Row> rows							= new ArrayList<Row>();
		Object[] values							= null;
		// Counts only this call's rows, so the fetch-size limit applies per chunk, unlike the
		// cumulative intCountRecordProcess.
		int intCountRecordProcessTmp			= 0;
		// This marker is stored in place of SQL NULL for most column types, so cells carry a
		// non-null value. The copy and export actions strip it back to empty text.
		String strNull							= "__JETL_BLANK__";
		// A null, closed or exhausted result set makes the call return the table unchanged; the
		// navigation loops stop on this same condition.
		if	(resultSet != null && resultSet.isClosed() == false && resultSet.isAfterLast() == false){
			rsMetaData							= resultSet.getMetaData();
			LinkedList<String> arrColumnName	= new LinkedList<String>();
			LinkedList<String> arrClassName		= new LinkedList<String>();
			// Column names and class names are read on every call but only used when the first
			// chunk builds the table model.
			for (int i = 1; i <= rsMetaData.getColumnCount(); i++) {
				arrColumnName.add(rsMetaData.getColumnName(i));
				arrClassName.add(rsMetaData.getColumnClassName(i));
			}
			SQLException sqlError = null;
			try {
				while (resultSet.next()) {
					// A fresh array per row, since each Row keeps its own values.
					values = new Object[rsMetaData.getColumnCount()];
		            for (int contadorColuna = 1; contadorColuna <= rsMetaData.getColumnCount(); contadorColuna++) {
		            	// The conversion depends on the JDBC type code; most branches store the
		            	// marker in place of SQL NULL.
		            	switch (rsMetaData.getColumnType(contadorColuna))
						{
							case Types.LONGVARBINARY:
								// Compares the product name from dbMetaData with a fixed name. For
								// other products this type keeps the driver's object, including
								// null, without the marker.
								if	(	dbMetaData.getDatabaseProductName().equals("Microsoft SQL Server") && 
										dbMetaData.getDatabaseProductName().equals("Microsoft SQL Server")
									)
								{
									// SQL Server versions before 10.00
									String s1	= CheckUpdate.normalisedVersion(dbMetaData.getDatabaseProductVersion(), ".", 4);
									// Both versions go through the same
									// CheckUpdate.normalisedVersion call and are compared as
									// strings. A negative result reads raw bytes; otherwise
									// getObject is used.
									String s2	= CheckUpdate.normalisedVersion("10.00.0", ".", 4);
									if(s1.compareTo(s2) < 0){
										if (resultSet.getBytes(contadorColuna) != null){
											values[contadorColuna - 1] = resultSet.getBytes(contadorColuna).toString();
										}
										else{
											values[contadorColuna - 1] = strNull;
										}
									}
									else{
										if (resultSet.getObject(contadorColuna) != null){
											values[contadorColuna - 1] = resultSet.getObject(contadorColuna);
										}
										else{
											values[contadorColuna - 1] = strNull;
										}
									}
								}
								else{
									values[contadorColuna - 1] = resultSet.getObject(contadorColuna);
								}
								break;
							// Uses the same product and version split as LONGVARBINARY. Here the
							// older-server branch stores the byte array itself, and the
							// other-product branch also maps null to the marker.
							case Types.VARBINARY:
								if	(	dbMetaData.getDatabaseProductName().equals("Microsoft SQL Server") && 
										dbMetaData.getDatabaseProductName().equals("Microsoft SQL Server")
								)
								{
									// SQL Server versions before 10.00
									String s1	= CheckUpdate.normalisedVersion(dbMetaData.getDatabaseProductVersion(), ".", 4);
									String s2	= CheckUpdate.normalisedVersion("10.00.0", ".", 4);
									if(s1.compareTo(s2) < 0){
										if (resultSet.getBytes(contadorColuna) != null){
											values[contadorColuna - 1] = resultSet.getBytes(contadorColuna);
										}
										else{
											values[contadorColuna - 1] = strNull;
										}
									}
									else{
										if (resultSet.getObject(contadorColuna) != null){
											values[contadorColuna - 1] = resultSet.getObject(contadorColuna);
										}
										else{
											values[contadorColuna - 1] = strNull;
										}
									}
								}
								else{
									if (resultSet.getObject(contadorColuna) != null){
										values[contadorColuna - 1] = resultSet.getObject(contadorColuna);
									}
									else{
										values[contadorColuna - 1] = strNull;
									}
								}
								break;
							case Types.BINARY:
							{
								// Non-null bytes become text through JiangUtils.bytesToString;
								// null becomes the marker.
								Object objTmp = resultSet.getBytes(contadorColuna);
								if (objTmp == null) {
									objTmp 							= strNull;
								}else{
									objTmp 							= JiangUtils.bytesToString(resultSet.getBytes(contadorColuna));
								}
								values[contadorColuna - 1] 			= objTmp;
								break;
							}
							case Types.CLOB:
							{
					    		// CLOB content is converted to a String by the instance jUtils
					    		// while this row is current; a null CLOB becomes the marker.
					    		Object objTmp = resultSet.getClob(contadorColuna);
					    		if (objTmp == null) {
					    			objTmp 							= strNull;
					    		}else{
					    			objTmp 							= jUtils.clobToString(resultSet.getClob(contadorColuna));
					    		}
						  		values[contadorColuna - 1] 			= objTmp;
					    		break;
							}
							case Types.TIMESTAMP:
								if (resultSet.getTimestamp(contadorColuna) != null){
									values[contadorColuna - 1] = resultSet.getTimestamp(contadorColuna);
								}else{
									values[contadorColuna - 1] = strNull;
								}
								break;
							case Types.DATE:
								// Only the connection type tested here gets the time-part check. A
								// missing tipo-conexao entry makes this line throw
								// NullPointerException.
								if(mapConnectionTmp.get("tipo-conexao").equals("ORACLE")){
									// Oracle DATE columns may carry a time part
									if(resultSet.getTime(contadorColuna) != null && resultSet.getTime(contadorColuna).toString().equals("00:00:00") == false){
										if (resultSet.getTimestamp(contadorColuna) != null){
											values[contadorColuna - 1] = resultSet.getTimestamp(contadorColuna);
										}else{
											values[contadorColuna - 1] = strNull;
										}
									}else{
										if (resultSet.getDate(contadorColuna) != null){
											values[contadorColuna - 1] = resultSet.getDate(contadorColuna);
										}else{
											values[contadorColuna - 1] = strNull;
										}									
									}
								}else{
									if (resultSet.getObject(contadorColuna) != null){
										values[contadorColuna - 1] = resultSet.getObject(contadorColuna);
									}else{
										values[contadorColuna - 1] = strNull;
									}
								}
								break;
							// Every other type stores getObject, with null turned into the marker.
							default:
								Object objTmp = resultSet.getObject(contadorColuna);
								if (objTmp == null) {
									objTmp 							= strNull;
								}
								values[contadorColuna - 1] 			= objTmp;
						}							
					}
		            Row row = new Row(values);
		            rows.add(row);
		            intCountRecordProcess++;
		            intCountRecordProcessTmp++;
		            // With fetch size 50 the loop stops after the 50th row of this call and leaves
		            // the cursor there, so the next call's next() continues with row 51.
		            if (intFetchSize != -1){
		            	if (intCountRecordProcessTmp == intFetchSize){
		            		break;
		            	}
		            }
		        }		
				// Closing after the last row is what ends the navigation loops, which test
				// isClosed and isAfterLast. When the chunk limit ends the loop, the set stays open
				// for the next call.
				if(resultSet.isAfterLast()){
					resultSet.close();
				}			
			}catch (SQLException e){
				// The error is held so that rows read before it still reach the model, and the
				// counts and label are updated before it is rethrown.
				sqlError = e;
				
			}
			process(rows, arrColumnName, arrClassName);
			blnRunning = false;
			// Runs only on the first load that has rows: columns are sized once, row 1 is selected
			// and lastSelectedRow becomes 1. Later chunks keep the user's selection and widths.
			if(table.getSelectedRow() == -1 && lastSelectedRow == -1 && table.getRowCount() > 0){
				resizeColumnWidth(table);
				table.setRowSelectionInterval(0, 0);
				rowNumText.setText("1");
				lastSelectedRow = 1;
			}
			// Shows only the loaded total, for example " de 100" after two chunks of 50.
			labelTotal.setText(" de " + intCountRecordProcess);
			if(sqlError != null){
				throw sqlError;
			}
		}		
		return table;
	}

	/**
	 * Overload taking the column lists, called directly from doInBackground, so it runs on
	 * whichever thread is fetching.
	 */
	protected void process(List<Row> chunks, LinkedList<String> _arrColumnName, LinkedList<String> _arrClassName) {
		// The DefaultTableModel installed by configTable fails this test, so the first chunk
		// builds the ResultSetTableModel and later chunks reuse it.
		ResultSetTableModel tableModel	= table.getModel() instanceof ResultSetTableModel ? (ResultSetTableModel) table.getModel() : null;
		//	Construct the table model
		if (tableModel == null) {
			try {
				tableModel = new ResultSetTableModel(_arrColumnName, _arrClassName, chunks);
			} catch (Exception e) {
				e.printStackTrace();
			}
			table.setModel(tableModel);
			// The extra column is added only when the model is first installed, so appending later
			// chunks does not add it again.
			TableRowUtilities.addNumberColumn(table,1,true);
		} else {
			// Later chunks are appended to the list from getRows(); fireTableDataChanged below
			// makes the table re-read all rows.
			tableModel.getRows().addAll(chunks);
		}
		//	Notify the table model of the update
		tableModel.fireTableDataChanged();
	}
	
	/**
	 * Runs doInBackground directly on the calling thread to read the next chunk, and any
	 * SQLException reaches the caller. It is synchronized on this task, so two retrieveData
	 * callers cannot interleave their reads.
	 */
	public synchronized void retrieveData() throws Exception{
		doInBackground();
	}
	
	/**
	 * Sets each column to the wider of its header (plus 10 px, at least 100) and its widest
	 * rendered cell, capped at 500. A 40 px header gives 100, a 650 px cell raises that to 650,
	 * and the cap cuts it to 500.
	 */
	protected void resizeColumnWidth(WebTable table) {
        final TableColumnModel columnModel	= table.getColumnModel();
        for (int column = 0; column < table.getColumnCount(); column++) {
            // The cast throws ClassCastException if the table uses any other column model type.
            DefaultTableColumnModel colModel	= (DefaultTableColumnModel) table.getColumnModel();
    		TableColumn col						= colModel.getColumn(column);

    		// Get width of column header
    		TableCellRenderer renderer = col.getHeaderRenderer();

    		if (renderer == null) {
    			renderer = table.getTableHeader().getDefaultRenderer();
    		}

    		Component comp = renderer.getTableCellRendererComponent(table, col.getHeaderValue(), false, false, 0, 0);

    		int width = comp.getPreferredSize().width+10;

    		// Get maximum width of column data
    		{
    			if (width<100) {
    				width = 100;
    			}
    			for (int row = 0; row < table.getRowCount(); row++) {
    				renderer = table.getCellRenderer(row, column);

    				// prepareRenderer applies the real cell value, so the measured width matches
    				// what is drawn.
    				comp = table.prepareRenderer(renderer, row, column);
    				width = Math.max(comp.getPreferredSize().width, width);
    			}
    		}
    		// Limit the width
    		if (width>500) {
    			width=500;
    		}

    		//   Set the width
    		columnModel.getColumn(column).setPreferredWidth(width);        
        }
    }
	
	/**
	 * Writes one header line from the column model's header values, then one line per model row.
	 * Cells are separated by semicolons, each line ends with a trailing semicolon, a null cell or
	 * SQL NULL marker is written as empty text, and values are not quoted.
	 */
	public void exportTable(WebTable table, File file) throws IOException{
        TableModel model 	= table.getModel();
        FileWriter out 		= new FileWriter(file);

        // Header text is read from the column model by index, bounded by the model's column count,
        // which is also the bound for the data cells below.
        for(int i=0; i < model.getColumnCount(); i++) {
            DefaultTableColumnModel colModel	= (DefaultTableColumnModel) table.getColumnModel();
    		TableColumn col						= colModel.getColumn(i);
            out.write(col.getHeaderValue() + ";");
        }
        out.write("\n");

        for(int i=0; i< model.getRowCount(); i++) {
            for(int j=0; j < model.getColumnCount(); j++) {
                // Cells that contain the marker have it removed, so SQL NULL exports as an empty
                // field.
                out.write((model.getValueAt(i,j)==null?"":model.getValueAt(i,j).toString().replace("__JETL_BLANK__", ""))+";");
            }
            out.write("\n");
        }
        out.close();
    }
	
	public WebTable getTable(){
		return table;
	}
	
	public int getTotalRecords(){
		return intCountRecordProcess;
	}
	
	/**
	 * Adds, left to right, a caption, the first and previous buttons, the row field, the next and
	 * last buttons, the total label and a hidden loading label. Of these, only the row field, next
	 * and last handlers fetch more rows.
	 */
	public void createControlPanel(){
		controlPanel = new WebPanel();
		controlPanel.setLayout(new FlowLayout());
		((FlowLayout)controlPanel.getLayout()).setAlignment(FlowLayout.LEFT);
		((FlowLayout)controlPanel.getLayout()).setVgap(0);
		controlPanel.setBorder(new SoftBevelBorder(SoftBevelBorder.LOWERED));
		WebLabel lblRegistro = new WebLabel(JiangUtilsV2.messageFormat("22.3"));
		controlPanel.add(lblRegistro);
		
		WebLabel lblLoading = new WebLabel(JiangUtilsV2.messageFormat("22.4"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.loadingButtonIcon))));
        // Stays hidden until a fetch worker runs. The workers make it visible from their
        // background thread and done() hides it.
        lblLoading.setVisible(false);
		
		WebButton firstButton = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.firstIcon))));
		firstButton.setMargin(new Insets(0,0,0,0));
		firstButton.setToolTipText(JiangUtilsV2.messageFormat("22.5"));
		firstButton.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
		    	try{
		    		// Needs no fetch, because row 0 is loaded whenever any rows exist. On an empty
		    		// table the selection call throws and the catch shows the message.
		    		table.setRowSelectionInterval(0, 0);
					table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(), table.getSelectedRow(), true));
					rowNumText.setText(String.valueOf(table.getSelectedRow()+1));			    		
		    	}catch(Exception ex){
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
		    }
		});
		controlPanel.add(firstButton);
		
		WebButton prevButton = new WebButton();
		prevButton.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.previousIcon))));
		prevButton.setMargin(new Insets(0,0,0,0));
		prevButton.setToolTipText(JiangUtilsV2.messageFormat("22.6"));
		prevButton.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
		    	try{
		    		// Does nothing on row 0 or when no row is selected (-1).
		    		if(table.getSelectedRow() > 0){
		    			table.setRowSelectionInterval(table.getSelectedRow()-1, table.getSelectedRow()-1);
			    		table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(), 0 , true));
			    		rowNumText.setText(String.valueOf(table.getSelectedRow()+1));
		    		}		    		
		    	}catch(Exception ex){
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
		    }
		});
		controlPanel.add(prevButton);

		// The listeners refer to the field, so they all use this instance rather than the one from
		// the field initializer.
		rowNumText = new WebTextField();
		rowNumText.setPreferredSize(new Dimension(60,20));
		// Enter jumps to the typed 1-based row. If that row is beyond the loaded count, chunks are
		// fetched in a worker first.
		rowNumText.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>(){
					public String strMessage = "";
		            public Void doInBackground()
		            {
		            	try{
			            	boolean blnSelected		= false;
			            	// Non-numeric text makes Integer.valueOf throw NumberFormatException,
			            	// which becomes strMessage and is shown in done().
			            	lastSelectedRow			= Integer.valueOf(rowNumText.getText());
			            	// Fetch more rows until the requested row is loaded
			            	while(resultSet != null && resultSet.isClosed() == false && resultSet.isAfterLast() == false){
			            		lblLoading.setVisible(true);
			            		retrieveData();
			            		// With 50 rows loaded and 120 typed, the first call brings the
			            		// count to 100 and the second to 150, so the loop stops and done()
			            		// selects index 119.
			            		if(lastSelectedRow <= intCountRecordProcess){
			            			rowNumText.setText(String.valueOf(lastSelectedRow));
			            			blnSelected = true;
			            			break;
			            		}
			            	} 
			            	// If the set runs out first, say at 80 rows, the field shows 80 and
			            	// done() clamps lastSelectedRow to 80, selecting index 79.
			            	if(blnSelected == false){
			            		rowNumText.setText(String.valueOf(intCountRecordProcess));
			            	}
			            	return null;
		            	}catch(Exception ex){
		            		strMessage = ex.toString();
		            	}
		            	return null;
		            }
		            
		            public void done()
		            {
		            	// done runs on the event thread, and the clamp keeps the selection inside
		            	// the loaded rows.
		            	lastSelectedRow = Math.min(lastSelectedRow, intCountRecordProcess);
		            	table.setRowSelectionInterval(lastSelectedRow-1,lastSelectedRow-1);
		            	table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(),0,true));
		            	lblLoading.setVisible(false);
		            	if (strMessage.equals("") == false){
		            		JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
		            	}
		            }
		        };
		            
				try {
					// Rows already loaded are selected without a worker, so typing 30 with 50
					// loaded selects index 29.
					if(Integer.valueOf(rowNumText.getText()) <= intCountRecordProcess){
						table.setRowSelectionInterval(Integer.valueOf(rowNumText.getText())-1, Integer.valueOf(rowNumText.getText())-1);
			    		table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(), 0 , true));
			    		rowNumText.setText(String.valueOf(table.getSelectedRow()+1));
					}else{
						worker.execute();
					}					
				}catch(Exception ex){
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
			}
		});
		controlPanel.add(rowNumText);
		
		nextButton = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.nextIcon))));
		nextButton.setMargin(new Insets(0,0,0,0));
		nextButton.setToolTipText(JiangUtilsV2.messageFormat("22.7"));
		nextButton.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
		    	SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>(){
		    		public String strMessage	= "";
		            public Void doInBackground()
		            {		      
		            	try{
			            	boolean blnSelected		= false;
			            	// Starts from the current 1-based row. With 50 loaded and row 50
			            	// showing, one fetch brings the count to 100, lastSelectedRow becomes
			            	// 51 and done() selects index 50.
			            	lastSelectedRow			= Integer.valueOf(rowNumText.getText());
			            	while(resultSet != null && resultSet.isClosed() == false && resultSet.isAfterLast() == false){
			            		lblLoading.setVisible(true);
			            		retrieveData();
				            	// The strict comparison ensures a loaded row exists after the
				            	// current one.
				            	if((lastSelectedRow) < intCountRecordProcess){
			            			lastSelectedRow++;
			            			blnSelected = true;
			            			break;
				            	}
			            	}
			            	// When no further rows arrive, lastSelectedRow keeps the current row,
			            	// so done() reselects it and the field ends up showing it again.
			            	if(blnSelected == false){
			            		rowNumText.setText(String.valueOf(intCountRecordProcess));
			            	}
			            	return null;
		            	}catch(Exception ex){
		            		strMessage = ex.toString();
		            	}
		            	return null;
		            }
		            
		            public void done()
		            {
		            	table.setRowSelectionInterval(lastSelectedRow-1, lastSelectedRow-1);
		            	table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(), 0 , true));
		            	rowNumText.setText(String.valueOf(table.getSelectedRow()+1));
		            	lblLoading.setVisible(false);
		            	if (strMessage.equals("") == false){
		            		JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
		            	}
		            }
		        };
		        
		    	try {
		    		// The text is 1-based, so using it as a 0-based index selects the next row:
		    		// with 10 showing, index 10 (row 11) is selected.
		    		if(Integer.valueOf(rowNumText.getText()) < intCountRecordProcess){
		    			table.setRowSelectionInterval(Integer.valueOf(rowNumText.getText()), Integer.valueOf(rowNumText.getText()));
			    		table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(), 0 , true));
			    		rowNumText.setText(String.valueOf(table.getSelectedRow()+1));
		    		}else{
		    			worker.execute();
		    		}
				}catch(Exception ex){
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
		    }
		});
		controlPanel.add(nextButton);
		
		lastButton = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.lastIcon))));
		lastButton.setMargin(new Insets(0,0,0,0));
		lastButton.setToolTipText(JiangUtilsV2.messageFormat("22.8"));
		controlPanel.add(lastButton);
		controlPanel.add(labelTotal);
		controlPanel.add(lblLoading);
		lastButton.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
		    	SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>(){
		    		public String strMessage	= "";
		            public Void doInBackground()
		            {
		            	try{
			            	lastSelectedRow		= Integer.valueOf(rowNumText.getText());
			            	// Fetch all remaining rows
			        		while ((resultSet != null) && !(resultSet.isClosed()) && !(resultSet.isAfterLast())){
			        			lblLoading.setVisible(true);			        			
			        			retrieveData();
			        		}
			        		// When the current row is within the total, the selection moves to the
			        		// last loaded row, for example 230.
			        		if(lastSelectedRow <= intCountRecordProcess){
			        			lastSelectedRow = intCountRecordProcess;
			        		}
			            	return null;
		            	}catch(SQLException ex){
		            		strMessage = ex.toString();
		            	}catch(Exception ex){
		            		strMessage = ex.toString();
		            	}
		            	return null;
		            }
		            
		            public void done()
		            {
		            	lblLoading.setVisible(false);
		            	table.setRowSelectionInterval(lastSelectedRow-1, lastSelectedRow-1);
	        			table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(), 0 , true));
	        			rowNumText.setText(String.valueOf(table.getSelectedRow()+1));
		            	if (strMessage.equals("") == false){
                			JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
                        }
		            }
		        };
		        // The worker starts even when every row is already loaded. The loop then fetches
		        // nothing, and done() still selects the last row.
		        worker.execute();
		    	
				try {					
					lblLoading.setVisible(true);					
				}catch(NullPointerException ex){
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
		    }
		});
	}
	
	public WebPanel getControlPanel(){
		return controlPanel;
	}
	
	public WebScrollPane getScrollPane(){
		return scrollSQLResult;
	}
	
	/**
	 * Resets the count and builds a fresh table with an empty DefaultTableModel, which process()
	 * replaces with a ResultSetTableModel on the first chunk.
	 */
	public void configTable(){
		intCountRecordProcess						= 0;
		table										= new WebTable();
		table.setModel(new DefaultTableModel());
		scrollSQLResult								= new WebScrollPane(table);
		scrollSQLResult.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollSQLResult.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		// Auto-resize off lets the preferred widths from resizeColumnWidth stand and lets the
		// scroll pane show a horizontal bar.
		table.setAutoResizeMode(WebTable.AUTO_RESIZE_OFF);
		table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		// Cell selection with multiple intervals allows arbitrary blocks, which the copy action
		// then checks for contiguity.
		table.setCellSelectionEnabled(true);
		table.setColumnSelectionAllowed(true);
		table.setRowSelectionAllowed(true);
		table.setAutoCreateColumnsFromModel(true);
		table.setDefaultRenderer(String.class, new CustomTableRenderer());
		table.addMouseListener(new MouseAdapter() {
		    public void mousePressed(MouseEvent event)
		    {
		    	// Every press updates the row field; with no selected row it shows 0.
		    	rowNumText.setText(String.valueOf(table.getSelectedRow()+1));
		        if (SwingUtilities.isRightMouseButton(event))
		        {
		        	// A new popup with export and copy items is built on each right-button press.
		        	WebPopupMenu menu	= new WebPopupMenu();
					WebMenuItem itemMenu	= new WebMenuItem(JiangUtilsV2.messageFormat("22.1"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.saveIcon))));
					itemMenu.addActionListener(new ActionListener()
					{
						public void actionPerformed(ActionEvent e) {
							SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>(){
					    		public String strMessage	= "";
					            public Void doInBackground()
					            {
					    		    try{
					        			JFileChooser fc = new JFileChooser();   
					        			fc.setFileFilter (new FileFilter (){
					          			      public boolean accept (File f){
					            	          // Simplesmente exiba apenas diretorios e arquivos .csv
					            	          if (f.isDirectory())
					            	          {
					            	            	return true;
					            	          }
					            	          String name = f.getName();
					            	          return name.endsWith (".csv");
					         			      }
					         			      public String getDescription (){
					         			    	  return "*.csv";
					         			      }
					        			});
					        			int returnVal = fc.showSaveDialog(JMainWindow.frmPrincipal);
					        			if (returnVal == JFileChooser.APPROVE_OPTION) {
					        				String strFileName = fc.getSelectedFile().toString();
					        				// A name without the extension gets it appended, so
					        				// "out" is saved as "out.csv".
					        				if (!strFileName.endsWith(".csv")){
					        					strFileName += ".csv";
					        				}
					        				//Export current table values
					        				exportTable(getTable(), new File(strFileName));
					        				JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("22.2"));
					            		}
					        		}
					        		catch(Exception ex){
					        			strMessage = ex.toString();
					        		}
					    		    return null;
					            }
					            
					            public void done()
					            {
					            	// jLoading is shown right after execute() and hidden here once
					            	// the export finishes or fails.
					            	JMainWindow.jLoading.setVisible(false);
					            	if (strMessage.equals("") == false){
					        			JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
					                }
					            }
					        };
					        worker.execute();
					        try{
					        	JMainWindow.jLoading.setVisible(true);
					        }catch(NullPointerException ex){
					        	JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
							}			        
					}});
					menu.add(itemMenu);
					itemMenu	= new WebMenuItem(JiangUtilsV2.messageFormat("22.9"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.copyIcon))));
					itemMenu.addActionListener(new ActionListener()
					{
						public void actionPerformed(ActionEvent e) {
						SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>(){
				    		public String strMessage	= "";
				            public Void doInBackground()
				            {
				            	try{
				            		StringBuffer sbf = new StringBuffer();  
				            		int numcols = table.getSelectedColumnCount();
				            		int numrows = table.getSelectedRowCount();
				            		int[] rowsselected = table.getSelectedRows();  
				            		int[] colsselected = table.getSelectedColumns();
				            		int columnCount = table.getColumnCount();
				            		// Only a contiguous block of cells can be copied
				            		if ((numrows-1 != rowsselected[rowsselected.length-1]-rowsselected[0] || numrows != rowsselected.length) || (numcols-1 != colsselected[colsselected.length-1]-colsselected[0] || numcols != colsselected.length)) {
				            			JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("22.10"), JiangUtilsV2.messageFormat("22.10"), JOptionPane.ERROR_MESSAGE);
				            			return null;
				            		}  
				            		// A line of column names comes before the first data row.
				            		for (int i = 0; i < numrows; i++) {  
				            			if (i == 0) {
				            				for (int z = 0; z < numcols; z++) {
				            					// When more columns are selected than the table has,
				            					// the last selected column and its tab are left out.
				            					// Otherwise names are joined by tabs, with none
				            					// after the last.
				            					if(numcols > columnCount){
				            						if(z == numcols-1){
				            							break;
				            						}
				            						sbf.append(table.getColumnName(colsselected[z]));
				            						if(z < numcols-2){
				            							sbf.append("\t");
				            						}
				            					}else{
				            						sbf.append(table.getColumnName(colsselected[z]));
				            						if(z < numcols-1){
				            							sbf.append("\t");
				            						}
				            					}				
				            				}
				            				sbf.append("\n");
				            			}
				            			for (int j = 0; j < numcols; j++) {
				            				if(numcols > columnCount){
				            					if(j == numcols-1){
	            									break;
	            								}
				            					// Marker text is removed so NULL cells copy as
				            					// empty. A null cell value would make toString
				            					// throw, which ends in strMessage.
				            					sbf.append(table.getValueAt(rowsselected[i], colsselected[j]).toString().replace("__JETL_BLANK__", ""));
				            					if(j < numcols-2){
				            						sbf.append("\t");
				            					}
				            				}else{
				            					sbf.append(table.getValueAt(rowsselected[i], colsselected[j]).toString().replace("__JETL_BLANK__", ""));
				            					if(j < numcols-1){
				            						sbf.append("\t");
				            					}
				            				}  
				            			}
				            			sbf.append("\n");
				            		}  
				            		// The same StringSelection serves as both the clipboard
				            		// contents and its owner.
				            		StringSelection stsel = new StringSelection(sbf.toString());  
				            		Clipboard system = Toolkit.getDefaultToolkit().getSystemClipboard();
				            		system.setContents(stsel, stsel);	            		
				            	}catch(Exception ex){
				            		strMessage = ex.toString();
				            	}
				            	return null;
				            }
				            
				            public void done()
				            {
				            	JMainWindow.jLoading.setVisible(false);
				            	if (strMessage.equals("") == false){
				        			JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strMessage);
				                }
				            }
				        };
				        worker.execute();
				        try{
				        	JMainWindow.jLoading.setVisible(true);
				        }catch(NullPointerException ex){
				        	JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
						}               
						}});			

					menu.add(itemMenu);					
					Point p = new Point();
					p.setLocation(event.getX(), event.getY());
					// The menu opens at the press point inside the table.
					menu.show(event.getComponent(), event.getX(), event.getY());
		        }
		    }

		});
	}
}
