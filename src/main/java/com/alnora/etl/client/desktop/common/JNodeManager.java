/*
 * Shows a window listing node records in a sortable table that getTblJNodeHistory fills from
 * JiangUtils.getJetlNodeHistory and refreshes in place on each reload. A right-click on a row
 * selects it and offers a menu to open, copy or delete that node. Open and copy pass the node id
 * from model column 0 to JNodeManagerAdd, and delete calls JiangUtils.deleteJetlNode. After each
 * menu action and on Refresh, a SwingWorker reloads the table in done() while the JLoading window
 * shows. setJLoading must be called before those actions, since it creates that window and sets
 * the owner for reload error dialogs.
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

public class JNodeManager extends WebFrame {

	private static final long serialVersionUID = -8960350196724016031L;

	private final WebPanel 		   contentPanel = new WebPanel();

	private WebTable tblJNodeHistory;
	private WebButton btnClose;
	private WebButton btnRefresh;
	private WebButton btnAddJNode;

	/**
	 * Text of column 0 (the node id) of the row last chosen from the popup menu; each menu action
	 * overwrites it before parsing it as an int.
	 */
	private String strTblJNodeSelected;

	/**
	 * Created only by setJLoading and null until then; the try blocks around jLoading.setVisible
	 * catch the resulting NullPointerException.
	 */
	private JLoading jLoading;
	/**
	 * Owner passed to setJLoading, used as the parent of error dialogs raised from a worker's
	 * done().
	 */
	private WebFrame frmJNodeManager;

	/**
	 * Built on the first successful reload; later reloads keep it and only fire a structure
	 * change.
	 */
	private DefaultTableModel modelTblJNode;

	/**
	 * Column headers, filled once when the model is first built; later reloads leave it alone, so
	 * headers are not duplicated.
	 */
	private Vector<Object> vctColumns;
	/**
	 * Row vector handed to the DefaultTableModel as its data; reloads clear and refill this same
	 * object, so the model sees the new rows without being replaced.
	 */
	private Vector<Object> vctData;
	/**
	 * Counts retries of getTblJNodeHistory after a NullPointerException or
	 * IndexOutOfBoundsException; it is reset to 0 on success or after the one permitted retry
	 * fails.
	 */
	private int intReloadAttempts = 0;

	public JNodeManager() {
        setDefaultCloseOperation(WebFrame.DISPOSE_ON_CLOSE);
		setResizable(false);
		setTitle(JiangUtilsV2.messageFormat("77.1"));

        GraphicsDevice gd = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();

        int width = gd.getDisplayMode().getWidth();
        int height = gd.getDisplayMode().getHeight();

        // The window is the screen size minus a margin, capped at 1250 by 520: a 1920x1080 screen
        // gives 1620x680, capped to 1250x520; a 1366x768 screen gives 1066x368, left as is.
        int widthDialog = width - 300;
        int heightDialog = height - 400;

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
		setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.jetlNodeIcon)));

		// Creates the table that shows the JNode history
		tblJNodeHistory = new WebTable();
		tblJNodeHistory.setFont(JMainWindow.smallFont);
		tblJNodeHistory.setBorder(new LineBorder(new Color(0, 0, 0)));
		WebScrollPane scrollPaneTblHistJob = new WebScrollPane(tblJNodeHistory);
		scrollPaneTblHistJob.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollPaneTblHistJob.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

		// Vector to set columns at tblJNodeHistory
		vctColumns = new Vector<Object>();

		// Vector to set data at tblJNodeHistory
		vctData = new Vector<Object>();

		// On a right-click, builds a fresh popup with open, copy and delete items, selects the row
		// under the pointer, then shows the menu there; other mouse buttons do nothing.
		tblJNodeHistory.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent arg0) {
				if(SwingUtilities.isRightMouseButton(arg0)) {
			        WebPopupMenu menu = new WebPopupMenu();

			        WebMenuItem itemMenu = new WebMenuItem(JiangUtilsV2.messageFormat("77.18"));
			        itemMenu.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.propertiesIcon))));
			        itemMenu.addActionListener(new ActionListener() {
			        	public void actionPerformed(ActionEvent arg0) { 
							// convertRowIndexToModel maps the selected view row through the row
							// sorter, so column 0 is read from the right model row even after the
							// user sorted the table.
							strTblJNodeSelected = tblJNodeHistory.getModel().getValueAt(tblJNodeHistory.convertRowIndexToModel(tblJNodeHistory.getSelectedRow()), 0).toString();

							// Opens JNodeManagerAdd for this node id with false as the second
							// argument; the copy item below differs only by passing true.
							JNodeManagerAdd jNodeManagerAdd = new JNodeManagerAdd(Integer.parseInt(strTblJNodeSelected), false);
							jNodeManagerAdd.setVisible(true);

							// The reload runs in done(), on the event thread, while the loading
							// window shows; any error is kept in strMessage and shown there.
							SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
	         		           	public String strMessage = "";

	         		           	@Override
	         		        	public Void doInBackground() {
	         		        		// Nothing is done off the event thread; done() cannot run
	         		        		// until the current event handler returns, so the reload
	         		        		// follows the setVisible call below.
	         		        		return null;
	         		        	}

	         		        	@Override
	         		           public void done() {
	         		        		try {
	         		        			getTblJNodeHistory();
	         		        		} catch(Exception ex) {
	         		        			strMessage = JiangUtilsV2.messageFormat("1.32", ex.toString());
	         		        		}

	         		        	   // Hides and disposes the loading window even when the reload
	         		        	   // failed, so a failure does not leave it showing.
	         		        	   jLoading.setVisible(false);
	         		        	   jLoading.dispose();

	         		        	   if(!strMessage.equals("")) {
	         		        		  JiangUtils.showMessageDialog(frmJNodeManager, strMessage);
	         		        	   }
	         		           }
	         		        };
	         		        worker.execute();

	         		        // Shows the loading window after the worker is started; if setJLoading
	         		        // was never called, jLoading is null and the error goes to the main
	         		        // window instead.
	         		        try {
				        		jLoading.toFront();
				        		jLoading.setVisible(true);
	         		        } catch(NullPointerException ex) {
	         		        	JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
	         		        }
		        	   }
		           });
			        menu.add(itemMenu);

			        itemMenu = new WebMenuItem(JiangUtilsV2.messageFormat("77.19"));
			        itemMenu.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.copyIcon))));
			        itemMenu.addActionListener(new ActionListener() {
			        	public void actionPerformed(ActionEvent arg0) { 
							strTblJNodeSelected = tblJNodeHistory.getModel().getValueAt(tblJNodeHistory.convertRowIndexToModel(tblJNodeHistory.getSelectedRow()), 0).toString();

							// Same flow as the open item; only the second argument, true, differs,
							// and the table is reloaded the same way.
							JNodeManagerAdd jNodeManagerAdd = new JNodeManagerAdd(Integer.parseInt(strTblJNodeSelected), true);
							jNodeManagerAdd.setVisible(true);

							SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
	         		           	public String strMessage = "";

	         		           	@Override
	         		        	public Void doInBackground() {
	         		        		return null;
	         		        	}

	         		        	@Override
	         		           public void done() {
	         		        		try {
	         		        			getTblJNodeHistory();
	         		        		} catch(Exception ex) {
	         		        			strMessage = JiangUtilsV2.messageFormat("1.32", ex.toString());
	         		        		}

	         		        	   jLoading.setVisible(false);
	         		        	   jLoading.dispose();

	         		        	   if(!strMessage.equals("")) {
	         		        		  JiangUtils.showMessageDialog(frmJNodeManager, strMessage);
	         		        	   }
	         		           }
	         		        };
	         		        worker.execute();

	         		        try {
				        		jLoading.toFront();
				        		jLoading.setVisible(true);
	         		        } catch(NullPointerException ex) {
	         		        	JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
	         		        }
		        	   }
		           });
			        menu.add(itemMenu);

			        itemMenu = new WebMenuItem(JiangUtilsV2.messageFormat("77.17"));
			        itemMenu.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.deleteIcon))));
			        itemMenu.addActionListener(new ActionListener() {
			        	public void actionPerformed(ActionEvent arg0) { 
							strTblJNodeSelected = tblJNodeHistory.getModel().getValueAt(tblJNodeHistory.convertRowIndexToModel(tblJNodeHistory.getSelectedRow()), 0).toString();

							JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);

							try {
								// A false result is turned into an exception so it reaches the
								// same error dialog as a thrown one; either way the code goes on
								// to reload the table.
								boolean blnSuccess = jutils.deleteJetlNode(Integer.parseInt(strTblJNodeSelected));

								if(!blnSuccess) {
									Exception ex = new Exception("An error occurred while deactivating the license key. Please contact the support team.");
									throw ex;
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
	         		        			getTblJNodeHistory();
	         		        		} catch(Exception ex) {
	         		        			strMessage = JiangUtilsV2.messageFormat("1.32", ex.toString());
	         		        		}

	         		        	   jLoading.setVisible(false);
	         		        	   jLoading.dispose();

	         		        	   if(!strMessage.equals("")) {
	         		        		  JiangUtils.showMessageDialog(frmJNodeManager, strMessage);
	         		        	   }
	         		           }
	         		        };
	         		        worker.execute();

	         		        try {
				        		jLoading.toFront();
				        		jLoading.setVisible(true);
	         		        } catch(NullPointerException ex) {
	         		        	JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
	         		        }
						}
			        });
			        menu.add(itemMenu);

			        // Gets the current element where user clicked and set item from table as selected
			        Point p = new Point();
			        // rowAtPoint gives the view row under the click; selecting it first makes the
			        // menu actions act on the clicked row rather than the previous selection.
			        p.setLocation(arg0.getX(), arg0.getY());

			        int row = tblJNodeHistory.rowAtPoint(p);
			        tblJNodeHistory.setRowSelectionInterval(row, row);

			        // Shows the menu
			        menu.show(arg0.getComponent(), arg0.getX(), arg0.getY());
				}
			}
		});

		// Gets data from repository to complete the tblJNodeHistory table
		getTblJNodeHistory();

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
				// Same reload pattern as the popup actions: done() reloads on the event thread
				// after the loading window shows, then hides it and reports any error against
				// frmJNodeManager.
				SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
      		           	public String strMessage = "";

      		           	@Override
      		        	public Void doInBackground() {
      		        		return null;
      		        	}

      		        	@Override
      		           public void done() {
      		        		try {
      		        			getTblJNodeHistory();
      		        		} catch(Exception ex) {
      		        			strMessage = JiangUtilsV2.messageFormat("1.32", ex.toString());
      		        		}

      		        	   jLoading.setVisible(false);
      		        	   jLoading.dispose();

      		        	   if(!strMessage.equals("")) {
      		        		  JiangUtils.showMessageDialog(frmJNodeManager, strMessage);
      		        	   }
      		           }
				};
      		    worker.execute();

				try {
	        		jLoading.toFront();
	        		jLoading.setVisible(true);
				} catch(NullPointerException ex) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
			}
		});

		btnAddJNode = new WebButton(JiangUtilsV2.messageFormat("71.10"));
		btnAddJNode.setFont(JMainWindow.smallFont);
		btnAddJNode.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Id 0 with false opens JNodeManagerAdd for a new node; unlike the menu actions,
				// this button does not reload the table afterwards.
				JNodeManagerAdd jNodeManagerAdd = new JNodeManagerAdd(0, false);
				jNodeManagerAdd.setVisible(true);
			}
		});

		// The add button is hidden when the permission map has no SAVE_JETL_NODE_MANAGER entry; a
		// null value counts the same as a missing key.
		if(JMainWindow.mapPermissoes.get("SAVE_JETL_NODE_MANAGER") == null) {
			btnAddJNode.setVisible(false);
		}

		// Structure the panel with all components in a GroupLayout
		GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
		// The buttons sit in a row aligned to the trailing edge under the table, each with
		// preferred width 80 and able to shrink to 0; the table takes all spare width.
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
								.addComponent(btnAddJNode, 0, 80, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(btnClose, 0, 80, GroupLayout.PREFERRED_SIZE))))
					.addContainerGap())
		);

		gl_contentPanel.linkSize(SwingConstants.HORIZONTAL, new Component[] {btnClose});

		// The table height ranges from 190 to 400 pixels, with a 20 pixel gap above it and 10
		// between it and the buttons, which share a baseline.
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
								.addComponent(btnAddJNode)
								.addComponent(btnClose))
								.addGap(10))
				)
		);

		contentPanel.setLayout(gl_contentPanel);
	}

	// Method that gets data to tblJNodeHistory table
	private void getTblJNodeHistory() {
		// Fetches rows and copies them into vctData, then either builds the model on the first
		// call or signals a structure change. It then reapplies the sorter, widths and renderers,
		// because a structure change makes the table rebuild its columns and drop those settings.
		try {
			JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);
			Vector<Object> vctDataTmp = jutils.getJetlNodeHistory();

			// Clears the current data
			vctData.clear();

			// Copies row by row into the shared vctData rather than replacing it, because the
			// model holds that vector as its data.
			for(int countRecords = 0; countRecords < vctDataTmp.size(); countRecords++) {
				vctData.addElement(vctDataTmp.get(countRecords));
			}

			// Generates the table model
			if(modelTblJNode == null) {
				// Headers are added only here; on later calls vctColumns already holds these eight
				// names.
				vctColumns.addElement(JiangUtilsV2.messageFormat("77.2"));
				vctColumns.addElement(JiangUtilsV2.messageFormat("77.3"));
				vctColumns.addElement(JiangUtilsV2.messageFormat("77.4"));
				vctColumns.addElement(JiangUtilsV2.messageFormat("77.6"));
				vctColumns.addElement(JiangUtilsV2.messageFormat("77.7"));
				vctColumns.addElement(JiangUtilsV2.messageFormat("77.8"));
				vctColumns.addElement(JiangUtilsV2.messageFormat("77.9"));
				vctColumns.addElement(JiangUtilsV2.messageFormat("77.10"));

				modelTblJNode = new DefaultTableModel((Vector) vctData, vctColumns);
				tblJNodeHistory.setModel(modelTblJNode);
			} else {
				// The old sorter is removed before the structure change, and a new one is built
				// below for the same model.
				tblJNodeHistory.setRowSorter(null);
				modelTblJNode.fireTableStructureChanged();
			}

			tblJNodeHistory.setCellSelectionEnabled(true);
			tblJNodeHistory.setAutoResizeMode(WebTable.AUTO_RESIZE_OFF);

			TableRowSorter<TableModel> sorterMonitorJobs = new TableRowSorter<TableModel>(modelTblJNode);
			tblJNodeHistory.setRowSorter(sorterMonitorJobs);

			TableCellRenderer rendererFromHeader = tblJNodeHistory.getTableHeader().getDefaultRenderer();
			// A header renderer of any other type throws ClassCastException here, which the
			// general catch reports.
			WebLabel headerLabel = (WebLabel) rendererFromHeader;
			headerLabel.setHorizontalAlignment(WebLabel.CENTER);

			// Each column gets a fixed share of the table's preferred viewport width. The shares
			// add up to 2.19, so with auto-resize off the columns total more than that width. For
			// a width of 1000 the columns get 100, 640, 200, 250, then 200 for each of the last
			// four.
			double factor = tblJNodeHistory.getPreferredScrollableViewportSize().getWidth();
			// getColumn looks columns up by header text, so these keys must match the ones used to
			// fill vctColumns.
			tblJNodeHistory.getColumn(JiangUtilsV2.messageFormat("77.2")).setPreferredWidth((int) (factor * 0.1));
			tblJNodeHistory.getColumn(JiangUtilsV2.messageFormat("77.3")).setPreferredWidth((int) (factor * 0.64));
			tblJNodeHistory.getColumn(JiangUtilsV2.messageFormat("77.4")).setPreferredWidth((int) (factor * 0.2));
			tblJNodeHistory.getColumn(JiangUtilsV2.messageFormat("77.6")).setPreferredWidth((int) (factor * 0.25));
			tblJNodeHistory.getColumn(JiangUtilsV2.messageFormat("77.7")).setPreferredWidth((int) (factor * 0.2));
			tblJNodeHistory.getColumn(JiangUtilsV2.messageFormat("77.8")).setPreferredWidth((int) (factor * 0.2));
			tblJNodeHistory.getColumn(JiangUtilsV2.messageFormat("77.9")).setPreferredWidth((int) (factor * 0.2));
			tblJNodeHistory.getColumn(JiangUtilsV2.messageFormat("77.10")).setPreferredWidth((int) (factor * 0.2));

			DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer() {
			    private static final long serialVersionUID = 1L;

				@Override 
			     public Component getTableCellRendererComponent(
			          final JTable table, 
			          final Object value, 
			          final boolean isSelected, 
			          final boolean hasFocus,
			          final int row, 
			          final int column
			     ) 
			     {
			          super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			          
			          // Sets the tooltip for each cell 
			          setToolTipText((String) table.getValueAt(row, column));  
			          
			          return this;
			     }
			};

			// Centralizes data in columns
			centerRenderer.setHorizontalAlignment(SwingConstants.CENTER);
			
			// Set the new renderer for each column except the last one
		    for (int contadorColunas = 0; contadorColunas < tblJNodeHistory.getColumnCount()-1; contadorColunas++) {
		        tblJNodeHistory.getColumnModel().getColumn(contadorColunas).setCellRenderer(centerRenderer);
		    }
			// Reset on success so a later failure again gets one retry.
			intReloadAttempts = 0;
		} catch(NullPointerException | IndexOutOfBoundsException ex) {
			// Post-increment: the first failure sees 0, sets 1 and retries once; a second failure
			// sees 1, resets to 0 and shows the error.
			if (intReloadAttempts++ < 1) {
				getTblJNodeHistory();
			} else {
				intReloadAttempts = 0;
				JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
			}
		} catch(Exception ex) {
			// Any other exception is shown at once, with no retry.
			JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
		}

		// Repaints whether or not the reload succeeded.
		tblJNodeHistory.repaint();
	}

	public void setJLoading(WebFrame frmParent) {
		// Must run before any refresh or menu action; the same jLoading is reused by every reload,
		// and each done() hides and disposes it.
		jLoading = new JLoading(frmParent);
		frmJNodeManager = frmParent;
	}
}
