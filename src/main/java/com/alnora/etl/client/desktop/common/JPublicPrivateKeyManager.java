/*
 * Lists public/private key records from JiangUtils.getPublicPrivateKeyHistory in a table. Each
 * right-click menu action, and the Refresh button, reloads the list through
 * getTblPublicPrivateKeyHistory. The menu can open JPublicPrivateKeyManagerAdd for the selected id
 * with a false or true flag, or deactivate the key through disablePublicPrivateKey. The table
 * model is built once over vctData, and later loads refill that vector in place instead of
 * replacing the model. The reload paths use jLoading and frmHistoryJob, which only setJLoading
 * assigns, so setJLoading must be called before any menu action or Refresh.
 */
package com.alnora.etl.client.desktop.common;

import com.alee.laf.button.WebButton;
import com.alee.laf.label.WebLabel;
import com.alee.laf.menu.WebMenuItem;
import com.alee.laf.menu.WebPopupMenu;
import com.alee.laf.panel.WebPanel;
import com.alee.laf.rootpane.WebFrame;
import com.alee.laf.scroll.WebScrollPane;
import com.alee.laf.table.WebTable;
import com.alnora.etl.common.JiangConstants;
import com.alnora.etl.common.JiangUtilsV2;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

/**
 * Frame that lists public/private key records in a sortable table. Right-clicking a row opens a
 * menu of actions, and each action reloads the table in a SwingWorker's done() while a loading
 * window is shown.
 */
public class JPublicPrivateKeyManager extends WebFrame {
	private static final long serialVersionUID = -8960350196724016031L;
	private final WebPanel contentPanel = new WebPanel();
	private WebTable tblPublicPrivateKeyHistory;
	private WebButton btnClose;
	private WebButton btnRefresh;
	private WebButton btnAddPublicPrivateFileKey;
	/**
	 * Holds the column-0 value of the row a menu action works on; each action parses it with
	 * Integer.parseInt, so that column must hold an integer id.
	 */
	private String strTblPublicPrivateKeySelected;
	private JLoading jLoading;
	private WebFrame frmHistoryJob;
	/**
	 * Null until the first successful load creates it; every later load reuses it and only signals
	 * a structure change.
	 */
	private DefaultTableModel modelTblJobs;
	private Vector<Object> vctColumns;
	/**
	 * The data vector handed to modelTblJobs; it is cleared and refilled on each load so the model
	 * shows the new rows without being rebuilt.
	 */
	private Vector<Object> vctData;
	/**
	 * Counts retries of getTblPublicPrivateKeyHistory after a null or index failure; it is reset
	 * to 0 on success and after the single retry is used up.
	 */
	private int intReloadAttempts = 0;
	/**
	 * Create the frame.
	 */
	public JPublicPrivateKeyManager() {
		super();
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setResizable(false);				
		setTitle(JiangUtilsV2.messageFormat("74.1"));
		// The frame is the default screen size less 300 by 400, capped at 1250 by 520: a 1920x1080
		// screen gives 1620x680, capped to 1250x520, while 1280x720 gives 980x320.
		GraphicsDevice gd = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
		int width = gd.getDisplayMode().getWidth();
		int height= gd.getDisplayMode().getHeight();
		int widthDialog = width-300;
		int heightDialog = height-400;
		if(widthDialog > 1250) {
			widthDialog = 1250;
		}
		if(heightDialog > 520) {
			heightDialog = 520;
		}
		setBounds(100, 100, widthDialog, heightDialog);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);	
		setIconImage(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.encryptKeyFileIcon)));
		tblPublicPrivateKeyHistory = new WebTable();
		tblPublicPrivateKeyHistory.setFont(JMainWindow.smallFont);
		tblPublicPrivateKeyHistory.setBorder(new LineBorder(new Color(0, 0, 0)));
		WebScrollPane scrollPaneTblHistJob = new WebScrollPane(tblPublicPrivateKeyHistory);		
		scrollPaneTblHistJob.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollPaneTblHistJob.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);		
		vctColumns = new Vector<Object>();
		vctData = new Vector<Object>();		
		// The popup and its items are rebuilt on every right-button press, so each menu reads the
		// table's state at that moment.
		tblPublicPrivateKeyHistory.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent event) {
				if (SwingUtilities.isRightMouseButton(event)) {
					WebPopupMenu menu = new WebPopupMenu();
					WebMenuItem itemMenu = new WebMenuItem(JiangUtilsV2.messageFormat("74.19"));
					itemMenu.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.propertiesIcon))));						
					itemMenu.addActionListener(new ActionListener() {
						@Override
						public void actionPerformed(ActionEvent e) {
							// The view row is converted to a model row because the row sorter may
							// reorder the view; the selected row is the one set by
							// setRowSelectionInterval when the menu opened.
							strTblPublicPrivateKeySelected = tblPublicPrivateKeyHistory.getModel().getValueAt(tblPublicPrivateKeyHistory.convertRowIndexToModel(tblPublicPrivateKeyHistory.getSelectedRow()), 0).toString();
							// The second argument is false here and true in the copy-icon item
							// below; that flag is the only difference between the two actions.
							JPublicPrivateKeyManagerAdd jPublicPrivateKeyManagerAdd = new JPublicPrivateKeyManagerAdd(Integer.parseInt(strTblPublicPrivateKeySelected), false);
							jPublicPrivateKeyManagerAdd.setVisible(true);
							// done() runs on the event thread, where it reloads the table, keeps
							// any failure in strMessage, hides and disposes the loading window and
							// then reports the failure against frmHistoryJob.
							SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
								// An empty strMessage means the reload succeeded; done() fills it
								// only when the reload throws.
								public String strMessage = "";
								@Override
								public Void doInBackground() {	
									return null;
								}
								@Override
								public void done() {				
									try {		
										getTblPublicPrivateKeyHistory();
									} catch(Exception ex) {
										strMessage = JiangUtilsV2.messageFormat("1.32", ex.toString());
									}
									jLoading.setVisible(false);
									jLoading.dispose();	
									if(!strMessage.equals("")) {
										JiangUtils.showMessageDialog(frmHistoryJob, strMessage);
									}									
								}
							};
							// done() is run on the event thread, so it cannot run until this
							// handler gives up that thread, which is after the loading window has
							// been asked to show.
							worker.execute();	
							try {
								jLoading.toFront();
								jLoading.setVisible(true);
							} catch (NullPointerException ex) {
								JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
							}	
						}
					});
					menu.add(itemMenu);		
					itemMenu = new WebMenuItem(JiangUtilsV2.messageFormat("74.20"));
					itemMenu.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.copyIcon))));						
					itemMenu.addActionListener(new ActionListener() {
						@Override
						public void actionPerformed(ActionEvent e) {
							strTblPublicPrivateKeySelected = tblPublicPrivateKeyHistory.getModel().getValueAt(tblPublicPrivateKeyHistory.convertRowIndexToModel(tblPublicPrivateKeyHistory.getSelectedRow()), 0).toString();
							// The same flow as the properties item, but with the flag set to true.
							JPublicPrivateKeyManagerAdd jPublicPrivateKeyManagerAdd = new JPublicPrivateKeyManagerAdd(Integer.parseInt(strTblPublicPrivateKeySelected), true);
							jPublicPrivateKeyManagerAdd.setVisible(true);
							SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
								public String strMessage = "";
								@Override
								public Void doInBackground() {	
									return null;
								}
								@Override
								public void done() {				
									try {		
										getTblPublicPrivateKeyHistory();
									} catch(Exception ex) {
										strMessage = JiangUtilsV2.messageFormat("1.32", ex.toString());
									}
									jLoading.setVisible(false);
									jLoading.dispose();	
									if(!strMessage.equals("")) {
										JiangUtils.showMessageDialog(frmHistoryJob, strMessage);
									}									
								}
							};
							worker.execute();	
							try {
								jLoading.toFront();
								jLoading.setVisible(true);
							} catch (NullPointerException ex) {
								JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
							}	
						}
					});
					menu.add(itemMenu);						
					itemMenu = new WebMenuItem(JiangUtilsV2.messageFormat("74.18"));
					itemMenu.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.deleteIcon))));						
					itemMenu.addActionListener(new ActionListener() {
						@Override
						public void actionPerformed(ActionEvent e) {
							strTblPublicPrivateKeySelected = tblPublicPrivateKeyHistory.getModel().getValueAt(tblPublicPrivateKeyHistory.convertRowIndexToModel(tblPublicPrivateKeyHistory.getSelectedRow()), 0).toString();
							// The helper is built from the main window's connection map, user name
							// and home directory, as in getTblPublicPrivateKeyHistory.
							JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);
							try {
								// A false result is turned into an exception so it reaches the
								// same message dialog as a thrown error; the reload below runs
								// whether or not deactivation succeeded.
								boolean blnSuccess = jutils.disablePublicPrivateKey(Integer.parseInt(strTblPublicPrivateKeySelected));
								if(!blnSuccess) {
									Exception ex = new Exception("An error occurred while deactivating the license key. Please contact the support team.");
									throw(ex);
								}
							} catch(Exception ex) {
								JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));		
							}
							SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
								public String strMessage = "";
								@Override
								public Void doInBackground() {	
									return null;
								}
								@Override
								public void done() {				
									try {		
										getTblPublicPrivateKeyHistory();
									} catch(Exception ex) {
										strMessage = JiangUtilsV2.messageFormat("1.32", ex.toString());
									}
									jLoading.setVisible(false);
									jLoading.dispose();	
									if(!strMessage.equals("")) {
										JiangUtils.showMessageDialog(frmHistoryJob, strMessage);
									}									
								}
							};
							worker.execute();	
							try {
								jLoading.toFront();
								jLoading.setVisible(true);
							} catch (NullPointerException ex) {
								JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
							}	
						}
					});
					menu.add(itemMenu);
					// The row under the pointer is selected before the menu is shown, so the item
					// handlers read that row through getSelectedRow.
					Point p = new Point();
					p.setLocation(event.getX(), event.getY());
					int row = tblPublicPrivateKeyHistory.rowAtPoint(p);
					tblPublicPrivateKeyHistory.setRowSelectionInterval(row, row);
					menu.show(event.getComponent(), event.getX(), event.getY());
				}
			}
		});	
		// The first load runs directly in the constructor, before the buttons exist and without a
		// loading window, because jLoading is not set yet.
		getTblPublicPrivateKeyHistory();		
		btnClose = new WebButton(JiangUtilsV2.messageFormat("1.7"));
		btnClose.setFont(JMainWindow.smallFont);
		btnClose.addActionListener(new ActionListener() {			
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});	
		btnRefresh = new WebButton(JiangUtilsV2.messageFormat("10.4"));
		btnRefresh.setFont(JMainWindow.smallFont);
		btnRefresh.addActionListener(new ActionListener() {				
			public void actionPerformed(ActionEvent e) {
				SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
					public String strMessage = "";
					@Override
					public Void doInBackground() {	
						return null;
					}
					@Override
					public void done() {				
						try {		
							getTblPublicPrivateKeyHistory();
						} catch(Exception ex) {
							strMessage = JiangUtilsV2.messageFormat("1.32", ex.toString());
						}
						jLoading.setVisible(false);
						jLoading.dispose();	
						if(!strMessage.equals("")) {
							JiangUtils.showMessageDialog(frmHistoryJob, strMessage);
						}									
					}
				};
				worker.execute();	
				try {
					jLoading.toFront();
					jLoading.setVisible(true);
				} catch (NullPointerException ex) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}	
			}
		});		
		btnAddPublicPrivateFileKey = new WebButton(JiangUtilsV2.messageFormat("71.10"));
		btnAddPublicPrivateFileKey.setFont(JMainWindow.smallFont);
		btnAddPublicPrivateFileKey.addActionListener(new ActionListener() {			
			public void actionPerformed(ActionEvent e) {
				// Id 0 with flag false opens the add window for a new record rather than for an
				// existing row.
				JPublicPrivateKeyManagerAdd jPublicPrivateKeyManagerAdd = new JPublicPrivateKeyManagerAdd(0, false);
				jPublicPrivateKeyManagerAdd.setVisible(true);
			}
		});		
		// Add is hidden unless the permission map has a non-null entry under
		// SAVE_PUBLIC_PRIVATE_MANAGER; the right-click actions are not gated here.
		if(JMainWindow.mapPermissoes.get("SAVE_PUBLIC_PRIVATE_MANAGER") == null) {
			btnAddPublicPrivateFileKey.setVisible(false);
		}	
		GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
		gl_contentPanel.setHorizontalGroup(
			gl_contentPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPanel.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_contentPanel.createSequentialGroup())
						.addGap(35)
						.addGroup(gl_contentPanel.createParallelGroup(Alignment.TRAILING)
							.addComponent(scrollPaneTblHistJob, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
							.addGroup(gl_contentPanel.createSequentialGroup()
								.addComponent(btnRefresh, 0, 80, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(btnAddPublicPrivateFileKey, 0, 80, GroupLayout.PREFERRED_SIZE)
							    .addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(btnClose, 0, 80, GroupLayout.PREFERRED_SIZE)
							)
						)
					)
					.addContainerGap()
			)
		);		
		gl_contentPanel.linkSize(SwingConstants.HORIZONTAL, new Component[] {btnClose});		
		// Vertically, the scroll pane sits 20 px below the top and can range from 190 to 400 px
		// high, with the button row 10 px under it and a 10 px gap after it.
		gl_contentPanel.setVerticalGroup(
			gl_contentPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPanel.createSequentialGroup()
					.addGap(20)
					.addGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING)				
						.addComponent(scrollPaneTblHistJob, 190, GroupLayout.DEFAULT_SIZE, 400)	
					) 
					.addGap(10)
					.addGroup(gl_contentPanel.createSequentialGroup()
						.addGroup(gl_contentPanel.createParallelGroup(Alignment.BASELINE)
							.addComponent(btnRefresh)
							.addComponent(btnAddPublicPrivateFileKey)
							.addComponent(btnClose)
						)
						.addGap(10)
					)					
				)
		);
		contentPanel.setLayout(gl_contentPanel);
	}
	
	/**
	 * Fetches the key history, copies it into vctData, builds or refreshes the model, then
	 * reapplies the sorter, header alignment, column widths and centered renderers. A null or
	 * index failure is retried once before it is reported, and any other exception is reported
	 * right away; the table is repainted in every case.
	 */
	private void getTblPublicPrivateKeyHistory() {
		try {
			JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);
			// The rows are copied one by one into the existing vctData, so the model that wraps it
			// sees them without being given a new vector.
			Vector<Object> vctDataTmp = jutils.getPublicPrivateKeyHistory();
			vctData.clear();
			for (int countRecords = 0; countRecords < vctDataTmp.size(); countRecords++) {
				vctData.addElement(vctDataTmp.get(countRecords));
			}
			// The first load adds the eight header names and creates the model; the headers are
			// added only here, so later loads do not duplicate them.
			if (modelTblJobs == null) {				
				vctColumns.addElement(JiangUtilsV2.messageFormat("74.2"));
				vctColumns.addElement(JiangUtilsV2.messageFormat("74.3"));
				vctColumns.addElement(JiangUtilsV2.messageFormat("74.4"));
				vctColumns.addElement(JiangUtilsV2.messageFormat("74.5"));
				vctColumns.addElement(JiangUtilsV2.messageFormat("74.7"));
				vctColumns.addElement(JiangUtilsV2.messageFormat("74.8"));
				vctColumns.addElement(JiangUtilsV2.messageFormat("74.9"));
				vctColumns.addElement(JiangUtilsV2.messageFormat("74.10"));				
				modelTblJobs = new DefaultTableModel((Vector) vctData, vctColumns);
				tblPublicPrivateKeyHistory.setModel(modelTblJobs);
			} else {
				// The old sorter is dropped before the structure change and a new one over the
				// same model is set just below, so the sorter never indexes rows that are gone.
				tblPublicPrivateKeyHistory.setRowSorter(null);
				// A structure change makes the table rebuild its columns from the model, which
				// discards earlier widths and renderers; the steps after this reapply them on
				// every load.
				modelTblJobs.fireTableStructureChanged();
			}
			tblPublicPrivateKeyHistory.setCellSelectionEnabled(true);
			tblPublicPrivateKeyHistory.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			TableRowSorter<TableModel> sorterMonitorJobs = new TableRowSorter<TableModel>(modelTblJobs);
			tblPublicPrivateKeyHistory.setRowSorter(sorterMonitorJobs);
			TableCellRenderer rendererFromHeader = tblPublicPrivateKeyHistory.getTableHeader().getDefaultRenderer();
			// The cast expects the look and feel's header renderer to be a WebLabel; any other
			// type raises a ClassCastException, which goes to the generic catch.
			WebLabel headerLabel =  (WebLabel) rendererFromHeader; 
			headerLabel.setHorizontalAlignment(WebLabel.CENTER);
			// Widths are fractions of the preferred viewport width and add up to 1.99, so with
			// auto-resize off the columns span about twice the view and scroll sideways. For a
			// factor of 450, the 74.3 column gets 288 px and 74.2 gets 45.
			double factor = tblPublicPrivateKeyHistory.getPreferredScrollableViewportSize().getWidth();
			// Columns are looked up by header text, which works because the identifiers are the
			// names added to vctColumns above.
			tblPublicPrivateKeyHistory.getColumn(JiangUtilsV2.messageFormat("74.2")).setPreferredWidth((int)(factor * .1));
			tblPublicPrivateKeyHistory.getColumn(JiangUtilsV2.messageFormat("74.3")).setPreferredWidth((int)(factor * .64));
			tblPublicPrivateKeyHistory.getColumn(JiangUtilsV2.messageFormat("74.4")).setPreferredWidth((int)(factor * .2));
			tblPublicPrivateKeyHistory.getColumn(JiangUtilsV2.messageFormat("74.5")).setPreferredWidth((int)(factor * .25));			
			tblPublicPrivateKeyHistory.getColumn(JiangUtilsV2.messageFormat("74.7")).setPreferredWidth((int)(factor * .2));
			tblPublicPrivateKeyHistory.getColumn(JiangUtilsV2.messageFormat("74.8")).setPreferredWidth((int)(factor * .2));
			tblPublicPrivateKeyHistory.getColumn(JiangUtilsV2.messageFormat("74.9")).setPreferredWidth((int)(factor * .2));
			tblPublicPrivateKeyHistory.getColumn(JiangUtilsV2.messageFormat("74.10")).setPreferredWidth((int)(factor * .2));			
			DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer() {
				private static final long serialVersionUID = 1L;

				@Override
				public Component getTableCellRendererComponent(
						JTable table, Object value, boolean isSelected,
						boolean hasFocus, int row, int column) {
					super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
					// The tooltip repeats the cell text. The cast requires the value to be a
					// String or null.
					setToolTipText((String) table.getValueAt(row, column));
					return this;
				}
			};			
			centerRenderer.setHorizontalAlignment(SwingConstants.CENTER);
			// The loop stops one short of the last column, so with eight columns only indexes 0 to
			// 6 get the centered, tooltip renderer and the last column keeps the default renderer.
			for(int contadorColunas = 0; contadorColunas < tblPublicPrivateKeyHistory.getColumnCount() - 1; contadorColunas++) {
				tblPublicPrivateKeyHistory.getColumnModel().getColumn(contadorColunas).setCellRenderer(centerRenderer);	    
			}
			// The retry counter is reset only after a full successful pass.
			intReloadAttempts = 0;
		} catch (NullPointerException | IndexOutOfBoundsException ex) {
			// The first failure moves the counter from 0 to 1 and retries once by recursion; if
			// that retry fails too, 1 < 1 is false, so the counter is reset and the error is shown
			// instead of looping.
			if (intReloadAttempts++ < 1) {
				getTblPublicPrivateKeyHistory();
			} else {
				intReloadAttempts = 0;
				JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
			}
		} catch (Exception ex) {
			JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));				
		}
		// The repaint runs after success, after a reported failure and after the inner retry's own
		// repaint.
		tblPublicPrivateKeyHistory.repaint();
	}	
	/**
	 * Creates a new loading window owned by frmParent and keeps frmParent as the owner of the
	 * error dialogs raised from the reload workers' done() methods.
	 */
	public void setJLoading(WebFrame frmParent) {
		jLoading = new JLoading(frmParent);
		frmHistoryJob = frmParent;
	}
}
