/*
 * Shows the rows that JiangUtils.getModificationHistory returns for one object of a given type,
 * and lets the user open the version on a chosen row. The constructor builds the window and loads
 * the table once through getTblModificationHistory. That method fetches up to the row limit typed
 * in txtMaxRows and refills vctData, the vector behind the table model. The Refresh button, Enter
 * in the row-limit field and F5 each reload through a SwingWorker whose done() runs the query on
 * the event thread, while the loading window created by setJLoading is shown. A right-click menu
 * opens the selected version in the main window and then disposes this frame, and dispose
 * unregisters the F5 dispatcher.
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
import com.alee.laf.text.WebTextField;
import com.alnora.etl.common.JiangConstants;
import com.alnora.etl.common.JiangUtilsV2;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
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

public class JHistoryModification extends WebFrame {
	
	private static final long serialVersionUID = -8960350196724016031L;
	private final WebPanel contentPanel = new WebPanel();
	/**
	 * The view shows model rows through a TableRowSorter that is rebuilt on every load, so view
	 * row indexes must be converted before the model is read.
	 */
	private WebTable tblModificationHistory;
	/**
	 * The key of objectName is shown read-only.
	 */
	public WebTextField txtObjectName;
	/**
	 * The row limit is read from this text on every load, not from intMaxRows.
	 */
	public WebTextField txtMaxRows;
	private WebButton btnClose;
	private WebButton btnRefresh;
	/**
	 * Null until setJLoading is called; every reload path shows and hides it.
	 */
	private JLoading jLoading;
	/**
	 * The parent frame passed to setJLoading, used as the owner of error dialogs from reloads and
	 * from the menu action.
	 */
	private WebFrame frmHistoryJob;
	/**
	 * Created on the first successful load and kept afterwards; later loads only notify it.
	 */
	private DefaultTableModel modelTblModificationHistory;
	/**
	 * Header texts, added once when the model is first created; the column width lookups find
	 * columns by these same texts.
	 */
	private Vector<Object> vctColumns;
	/**
	 * The row vector the table model is built on, so refilling it in place changes what the table
	 * shows.
	 */
	private Vector<Object> vctData;
	/**
	 * Counts consecutive null or index failures in getTblModificationHistory; it is set back to 0
	 * after a success or after the second failure.
	 */
	private int intReloadAttempts = 0;
	// The F5 dispatcher this frame adds to the global focus manager; dispose removes it.
	private KeyEventDispatcher keyEventDispatcher;
	/**
	 * Used only as the initial text of txtMaxRows.
	 */
	private int intMaxRows = 100;
	/**
	 * Its key is shown in the title and text field; its value is the identifier passed to the
	 * history lookup.
	 */
	private JiangComboItem objectName = null;

	/**
	 * Create the frame.
	 */
	public JHistoryModification(JiangComboItem _objectName, String strObjectType) {
		// strObjectType is compared with equals in several places, so it must not be null; it
		// picks the label, the menu text and the panel opener.
		objectName = _objectName;
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setResizable(false);
		setTitle(JiangUtilsV2.messageFormat("57.7", objectName.getKey()));
		GraphicsDevice gd = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
		int width = gd.getDisplayMode().getWidth();
		int height = gd.getDisplayMode().getHeight();

		// The size is the screen minus a margin, capped at 1250 by 520; a 1920x1080 screen gives
		// 1620x680, which is capped to 1250x520, while 1366x768 gives 1066x368.
		int widthDialog = width - 300;
		int heightDialog = height - 400;
		
		if (widthDialog > 1250) widthDialog = 1250;
		if (heightDialog > 520) heightDialog = 520;
		
		setBounds(100, 100, widthDialog, heightDialog);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.jobHistIcon)));

		WebLabel lblObjectName = new WebLabel("");
		lblObjectName.setFont(JMainWindow.smallFont);

		// The label text is chosen by object type; a type matching none of these branches leaves
		// the label empty.
		if (strObjectType.equals("JOB")) {
			lblObjectName.setText(JiangUtilsV2.messageFormat("35.1"));
		} else if (strObjectType.equals("ETL")) {
			lblObjectName.setText(JiangUtilsV2.messageFormat("31.1"));				
		} else if (strObjectType.equals("EXPORT")) {
			lblObjectName.setText(JiangUtilsV2.messageFormat("32.1"));				
		} else if (strObjectType.equals("TRANSMISSION")) {
			lblObjectName.setText(JiangUtilsV2.messageFormat("51.1"));				
		} else if (strObjectType.equals("MAIL")) {
			lblObjectName.setText(JiangUtilsV2.messageFormat("41.1"));
		} else if (strObjectType.equals("MAIL TEMPLATE")) {
			lblObjectName.setText(JiangUtilsV2.messageFormat("60.3"));
		} else if (strObjectType.equals("SMS")) {
			lblObjectName.setText(JiangUtilsV2.messageFormat("47.1"));
		} else if (strObjectType.equals("REBUILD_INDEX")) {
			lblObjectName.setText(JiangUtilsV2.messageFormat("45.1"));
		} else if (strObjectType.equals("TABLEAU")) {
			lblObjectName.setText(JiangUtilsV2.messageFormat("49.1"));
		} else if (strObjectType.equals("GOOGLE_ANALYTICS")) {
			lblObjectName.setText(JiangUtilsV2.messageFormat("34.1"));
		} else if (strObjectType.equals("TWITTER")) {
			lblObjectName.setText(JiangUtilsV2.messageFormat("55.3"));
		} else if (strObjectType.equals("SHAREPOINT")) {
			lblObjectName.setText(JiangUtilsV2.messageFormat("46.1"));
		} else if (strObjectType.equals("CLEANUP")) {
			lblObjectName.setText(JiangUtilsV2.messageFormat("29.2"));
		} else if (strObjectType.equals("SQOOP")) {
			lblObjectName.setText(JiangUtilsV2.messageFormat("61.1"));
		} else if (strObjectType.equals("WEBSERVICE")) {
			lblObjectName.setText(JiangUtilsV2.messageFormat("62.1"));
		} else if (strObjectType.equals("WHATSAPP")) {
			lblObjectName.setText(JiangUtilsV2.messageFormat("66.3"));
		} else if (strObjectType.equals("SPARK")) {
			lblObjectName.setText(JiangUtilsV2.messageFormat("67.3"));
		} else if (strObjectType.equals("BROWSER")) {
			lblObjectName.setText(JiangUtilsV2.messageFormat("69.8"));
		} else if (strObjectType.equals("TAG")) {
			lblObjectName.setText(JiangUtilsV2.messageFormat("50.1"));
		} else if (strObjectType.equals("LOADER")) {
			lblObjectName.setText(JiangUtilsV2.messageFormat("40.1"));
		} else if (strObjectType.equals("EXPORT_TYPE")) {
			lblObjectName.setText(JiangUtilsV2.messageFormat("33.1"));
		} else if (strObjectType.equals("JOB_GROUP")) {
			lblObjectName.setText(JiangUtilsV2.messageFormat("36.1"));
		} else if (strObjectType.equals("ALERT")) {
			lblObjectName.setText(JiangUtilsV2.messageFormat("27.1"));
		} else if (strObjectType.equals("MSTEAMS")) {
			lblObjectName.setText(JiangUtilsV2.messageFormat("72.3"));
		} else if (strObjectType.equals("DEPLOY")) {
			lblObjectName.setText(JiangUtilsV2.messageFormat("75.3"));
		} else if (strObjectType.equals("OS_COMMAND")) {
			lblObjectName.setText(JiangUtilsV2.messageFormat("76.3"));
		} else if (strObjectType.equals("REST_API")) {
			lblObjectName.setText(JiangUtilsV2.messageFormat("78.3"));
		}
				
		WebLabel lblMaxRows = new WebLabel(JiangUtilsV2.messageFormat("10.17"));
		lblMaxRows.setFont(JMainWindow.smallFont);		
		
		txtObjectName = new WebTextField(objectName.getKey());
		txtObjectName.setFont(JMainWindow.smallFont);
		txtObjectName.setColumns(10);
		txtObjectName.setEditable(false);

		// The field starts at 100, and Enter here triggers a reload with the new limit.
		txtMaxRows = new WebTextField(String.valueOf(intMaxRows));
		txtMaxRows.setFont(JMainWindow.smallFont);
		txtMaxRows.setColumns(10);
		txtMaxRows.setHorizontalAlignment(SwingConstants.RIGHT);
		
		// Enter in the row-limit field reloads the table from a worker's done(), on the event
		// thread. The worker is started first and the loading window is shown after; done()
		// reloads and hides that window again.
		// This needs setJLoading to have been called beforehand, because jLoading is only assigned
		// there.
		txtMaxRows.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
					public String strMessage = "";

					@Override
					public Void doInBackground() {
						 return null;
					}
					@Override
					public void done() {

						 try {
							 getTblModificationHistory(objectName.getValue(), strObjectType);
						 } catch (Exception ex) {
							 // A failure is kept as text and shown below.
							 strMessage = JiangUtilsV2.messageFormat("1.32", ex.toString());
						 }
						 jLoading.setVisible(false);
						 
						 if (!strMessage.equals("")) {
							 JiangUtils.showMessageDialog(frmHistoryJob, strMessage);
						 }
					}
				};
				worker.execute();
				
				// If setJLoading was never called, jLoading is null; the exception is caught here
				// and reported over the main window.
				try {
					jLoading.toFront();
					jLoading.setVisible(true);
				} catch (NullPointerException ex) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}				
			}
		});
				
		tblModificationHistory = new WebTable();
		tblModificationHistory.setFont(JMainWindow.smallFont);
		tblModificationHistory.setBorder(new LineBorder(new Color(0, 0, 0)));
		WebScrollPane scrollPaneTblHistJob = new WebScrollPane(tblModificationHistory);
		scrollPaneTblHistJob.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollPaneTblHistJob.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

		vctColumns = new Vector<Object>();
		vctData = new Vector<Object>();
		
		// Only the right button reacts; the menu is rebuilt on each press.
		tblModificationHistory.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent evt) {

				if (SwingUtilities.isRightMouseButton(evt)) {

					WebPopupMenu menu = new WebPopupMenu();
					WebMenuItem itemMenu = null;

					// The single menu item's text depends on the object type; this list also
					// covers ALERT_GROUP, which the label list above does not.
					if (strObjectType.equals("JOB")) {
						itemMenu = new WebMenuItem(JiangUtilsV2.messageFormat("57.8"));
					} else if (strObjectType.equals("ETL")) {
						itemMenu = new WebMenuItem(JiangUtilsV2.messageFormat("57.9"));	
					} else if (strObjectType.equals("EXPORT")) {
						itemMenu = new WebMenuItem(JiangUtilsV2.messageFormat("57.10"));
					} else if (strObjectType.equals("TRANSMISSION")) {
						itemMenu = new WebMenuItem(JiangUtilsV2.messageFormat("57.11"));
					} else if (strObjectType.equals("MAIL")) {
						itemMenu = new WebMenuItem(JiangUtilsV2.messageFormat("57.12"));
					} else if (strObjectType.equals("MAIL TEMPLATE")) {
						itemMenu = new WebMenuItem(JiangUtilsV2.messageFormat("60.7"));
					} else if (strObjectType.equals("SMS")) {
						itemMenu = new WebMenuItem(JiangUtilsV2.messageFormat("57.13"));
					} else if (strObjectType.equals("REBUILD_INDEX")) {
						itemMenu = new WebMenuItem(JiangUtilsV2.messageFormat("57.14"));
					} else if (strObjectType.equals("TABLEAU")) {
						itemMenu = new WebMenuItem(JiangUtilsV2.messageFormat("57.15"));
					} else if (strObjectType.equals("GOOGLE_ANALYTICS")) {
						itemMenu = new WebMenuItem(JiangUtilsV2.messageFormat("57.16"));
					} else if (strObjectType.equals("TWITTER")) {
						itemMenu = new WebMenuItem(JiangUtilsV2.messageFormat("57.17"));
					} else if (strObjectType.equals("SHAREPOINT")) {
						itemMenu = new WebMenuItem(JiangUtilsV2.messageFormat("57.18"));
					} else if (strObjectType.equals("CLEANUP")) {
						itemMenu = new WebMenuItem(JiangUtilsV2.messageFormat("57.19"));
					} else if (strObjectType.equals("SQOOP")) {
						itemMenu = new WebMenuItem(JiangUtilsV2.messageFormat("57.26"));
					} else if (strObjectType.equals("WEBSERVICE")) {
						itemMenu = new WebMenuItem(JiangUtilsV2.messageFormat("57.27"));
					} else if (strObjectType.equals("WHATSAPP")) {
						itemMenu = new WebMenuItem(JiangUtilsV2.messageFormat("57.28"));
					} else if (strObjectType.equals("SPARK")) {
						itemMenu = new WebMenuItem(JiangUtilsV2.messageFormat("57.29"));
					} else if (strObjectType.equals("BROWSER")) {
						itemMenu = new WebMenuItem(JiangUtilsV2.messageFormat("57.30"));
					} else if (strObjectType.equals("TAG")) {
						itemMenu = new WebMenuItem(JiangUtilsV2.messageFormat("57.20"));
					} else if (strObjectType.equals("LOADER")) {
						itemMenu = new WebMenuItem(JiangUtilsV2.messageFormat("57.21"));
					} else if (strObjectType.equals("EXPORT_TYPE")) {
						itemMenu = new WebMenuItem(JiangUtilsV2.messageFormat("57.22"));
					} else if (strObjectType.equals("JOB_GROUP")) {
						itemMenu = new WebMenuItem(JiangUtilsV2.messageFormat("57.23"));
					} else if (strObjectType.equals("ALERT")) {
						itemMenu = new WebMenuItem(JiangUtilsV2.messageFormat("57.24"));
					} else if (strObjectType.equals("ALERT_GROUP")) {
						itemMenu = new WebMenuItem(JiangUtilsV2.messageFormat("57.25"));
					} else if (strObjectType.equals("MSTEAMS")) {
						itemMenu = new WebMenuItem(JiangUtilsV2.messageFormat("57.31"));
					} else if (strObjectType.equals("DEPLOY")) {
						itemMenu = new WebMenuItem(JiangUtilsV2.messageFormat("57.32"));
					} else if (strObjectType.equals("OS_COMMAND")) {
						itemMenu = new WebMenuItem(JiangUtilsV2.messageFormat("57.32"));
					} else if (strObjectType.equals("REST_API")) {
						itemMenu = new WebMenuItem(JiangUtilsV2.messageFormat("57.33"));
					}
					itemMenu.setFont(JMainWindow.smallFont);
					itemMenu.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.logDetalhadoIcon))));
					itemMenu.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							// The selected view row is converted to a model row because the sorter
							// may reorder rows; column 0 holds the object id as text.
							String strTblObjectId = tblModificationHistory.getModel().getValueAt(tblModificationHistory.convertRowIndexToModel(tblModificationHistory.getSelectedRow()), 0).toString();
							// Column 5 holds a JiangComboItem whose value is read as milliseconds
							// for the Timestamp below; its key is what the cell tooltip shows.
							String strTblObjectModifiedDate = ((JiangComboItem) tblModificationHistory.getModel().getValueAt(tblModificationHistory.convertRowIndexToModel(tblModificationHistory.getSelectedRow()), 5)).getValue();											
							try {
								if (strObjectType.equals("JOB")) {
									// The id and time must parse as numbers, or parseInt or
									// Long.valueOf throws and the catch below shows the message
									// without closing this frame.
									JMainWindow.addPanelJob(Integer.parseInt(strTblObjectId), false, true, new java.sql.Timestamp(Long.valueOf(strTblObjectModifiedDate).longValue()));
								} else if (strObjectType.equals("ETL")) {
									JMainWindow.addPanelETL(Integer.parseInt(strTblObjectId), false, true, new java.sql.Timestamp(Long.valueOf(strTblObjectModifiedDate).longValue()));
								} else if (strObjectType.equals("EXPORT")) {
									JMainWindow.addPanelExport(Integer.parseInt(strTblObjectId), false, true, new java.sql.Timestamp(Long.valueOf(strTblObjectModifiedDate).longValue()));
								} else if (strObjectType.equals("TRANSMISSION")) {
									JMainWindow.addPanelTransmission(Integer.parseInt(strTblObjectId), false, true, new java.sql.Timestamp(Long.valueOf(strTblObjectModifiedDate).longValue()));
								} else if (strObjectType.equals("MAIL")) {
									JMainWindow.addPanelMail(Integer.parseInt(strTblObjectId), false, true, new java.sql.Timestamp(Long.valueOf(strTblObjectModifiedDate).longValue()));
								} else if (strObjectType.equals("MAIL TEMPLATE")) {
									JMainWindow.addPanelMailTemplate(Integer.parseInt(strTblObjectId), false, true, new java.sql.Timestamp(Long.valueOf(strTblObjectModifiedDate).longValue()));
								} else if (strObjectType.equals("SMS")) {
									JMainWindow.addPanelSMS(Integer.parseInt(strTblObjectId), false, true, new java.sql.Timestamp(Long.valueOf(strTblObjectModifiedDate).longValue()));
								} else if (strObjectType.equals("TABLEAU")) {
									JMainWindow.addPanelTableau(Integer.parseInt(strTblObjectId), false, true, new java.sql.Timestamp(Long.valueOf(strTblObjectModifiedDate).longValue()));
								} else if (strObjectType.equals("GOOGLE_ANALYTICS")) {
									JMainWindow.addPanelGoogleAnalytics(Integer.parseInt(strTblObjectId), false, true, new java.sql.Timestamp(Long.valueOf(strTblObjectModifiedDate).longValue()));
								} else if (strObjectType.equals("TWITTER")) {
									JMainWindow.addPanelTwitter(Integer.parseInt(strTblObjectId), false, true, new java.sql.Timestamp(Long.valueOf(strTblObjectModifiedDate).longValue()));
								} else if (strObjectType.equals("SHAREPOINT")) {
									JMainWindow.addPanelSharePoint(Integer.parseInt(strTblObjectId), false, true, new java.sql.Timestamp(Long.valueOf(strTblObjectModifiedDate).longValue()));
								} else if (strObjectType.equals("CLEANUP")) {
									JMainWindow.addPanelCleanup(Integer.parseInt(strTblObjectId), false, true, new java.sql.Timestamp(Long.valueOf(strTblObjectModifiedDate).longValue()));
								} else if (strObjectType.equals("SQOOP")) {
									JMainWindow.addPanelSqoop(Integer.parseInt(strTblObjectId), false, true, new java.sql.Timestamp(Long.valueOf(strTblObjectModifiedDate).longValue()));
								} else if (strObjectType.equals("WEBSERVICE")) {
									JMainWindow.addPanelWebservice(Integer.parseInt(strTblObjectId), false, true, new java.sql.Timestamp(Long.valueOf(strTblObjectModifiedDate).longValue()));
								} else if (strObjectType.equals("WHATSAPP")) {
									JMainWindow.addPanelWhatsApp(Integer.parseInt(strTblObjectId), false, true, new java.sql.Timestamp(Long.valueOf(strTblObjectModifiedDate).longValue()));
								} else if (strObjectType.equals("SPARK")) {
									JMainWindow.addPanelSpark(Integer.parseInt(strTblObjectId), false, true, new java.sql.Timestamp(Long.valueOf(strTblObjectModifiedDate).longValue()));
								} else if (strObjectType.equals("BROWSER")) {
									JMainWindow.addPanelBrowser(Integer.parseInt(strTblObjectId), false, true, new java.sql.Timestamp(Long.valueOf(strTblObjectModifiedDate).longValue()));
								} else if (strObjectType.equals("TAG")) {
									JMainWindow.addPanelTag(Integer.parseInt(strTblObjectId), false, true, new java.sql.Timestamp(Long.valueOf(strTblObjectModifiedDate).longValue()));
								} else if (strObjectType.equals("LOADER")) {
									JMainWindow.addPanelLoader(Integer.parseInt(strTblObjectId), false, true, new java.sql.Timestamp(Long.valueOf(strTblObjectModifiedDate).longValue()));
								} else if (strObjectType.equals("EXPORT_TYPE")) {
									JMainWindow.addPanelExportType(Integer.parseInt(strTblObjectId), false, true, new java.sql.Timestamp(Long.valueOf(strTblObjectModifiedDate).longValue()));
								} else if (strObjectType.equals("JOB_GROUP")) {
									JMainWindow.addPanelJobGroup(Integer.parseInt(strTblObjectId), false, true, new java.sql.Timestamp(Long.valueOf(strTblObjectModifiedDate).longValue()));
								} else if (strObjectType.equals("ALERT")) {
									JMainWindow.addPanelAlert(Integer.parseInt(strTblObjectId), false, true, new java.sql.Timestamp(Long.valueOf(strTblObjectModifiedDate).longValue()));
								} else if (strObjectType.equals("ALERT_GROUP")) {
									JMainWindow.addPanelAlertGroup(Integer.parseInt(strTblObjectId), false, true, new java.sql.Timestamp(Long.valueOf(strTblObjectModifiedDate).longValue()));
								} else if (strObjectType.equals("MSTEAMS")) {
									JMainWindow.addPanelMSTeams(Integer.parseInt(strTblObjectId), false, true, new java.sql.Timestamp(Long.valueOf(strTblObjectModifiedDate).longValue()));				
								} else if (strObjectType.equals("DEPLOY")) {
									JMainWindow.addPanelDeploy(Integer.parseInt(strTblObjectId), false, true, new java.sql.Timestamp(Long.valueOf(strTblObjectModifiedDate).longValue()));
								} else if (strObjectType.equals("OS_COMMAND")) {
									JMainWindow.addPanelOSCommand(Integer.parseInt(strTblObjectId), false, true, new java.sql.Timestamp(Long.valueOf(strTblObjectModifiedDate).longValue()));
								} else if (strObjectType.equals("REST_API")) {
									JMainWindow.addPanelRestAPI(Integer.parseInt(strTblObjectId), false, true, new java.sql.Timestamp(Long.valueOf(strTblObjectModifiedDate).longValue()));
								}
								// Reached after a panel opener returns; dispose also unregisters
								// this frame's F5 dispatcher.
								dispose();	
							} catch (Exception ex) {
								JiangUtils.showMessageDialog(frmHistoryJob, ex.getMessage());
							}													
						}
					});										
					menu.add(itemMenu);
					// The row under the pointer is selected before the menu shows, because the
					// menu action reads getSelectedRow rather than the click point.
					Point p = new Point();
					p.setLocation(evt.getX(), evt.getY());
					int row = tblModificationHistory.rowAtPoint(p);
					tblModificationHistory.setRowSelectionInterval(row, row);					
					menu.show(evt.getComponent(), evt.getX(), evt.getY());
				}				
			}
		});

		// The first load runs during construction, before setJLoading can be called, so no loading
		// window is involved; any failure appears as a dialog over the main window instead of
		// being thrown.
		getTblModificationHistory(objectName.getValue(), strObjectType);

		btnClose = new WebButton(JiangUtilsV2.messageFormat("1.7"));
		btnClose.setFont(JMainWindow.smallFont);		
		btnClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Goes through the overridden dispose, so the F5 dispatcher is removed here too.
				dispose();
			}
		});

		// The dispatcher is registered on the current keyboard focus manager, so F5 pressed in any
		// window of the application reloads this table until the frame is disposed. Returning true
		// consumes the F5 press so that no component receives it.
		KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(keyEventDispatcher = new KeyEventDispatcher() {
			public boolean dispatchKeyEvent(KeyEvent e) {
				boolean keyHandled = false;
				// Only the press of F5 is handled; its release and any other key pass through
				// unchanged.
				if (e.getID() == KeyEvent.KEY_PRESSED && e.getKeyCode() == KeyEvent.VK_F5) {
					SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
						public String strMessage = "";
						
						@Override
						public Void doInBackground() {
							 return null;
						}
						@Override
						public void done() {							
							 
							 try {
								 getTblModificationHistory(objectName.getValue(), strObjectType);
							 } catch (Exception ex) {
								 strMessage = JiangUtilsV2.messageFormat("1.32", ex.toString());
							 }
							 jLoading.setVisible(false);
							 
							 if (!strMessage.equals("")) {
								 JiangUtils.showMessageDialog(frmHistoryJob, strMessage);
							 }
						}
					};
					worker.execute();
					
					try {
						jLoading.toFront();
						jLoading.setVisible(true);
					} catch (NullPointerException ex) {
						JiangUtils.showMessageDialog(frmHistoryJob, JiangUtilsV2.messageFormat("1.32", ex.toString()));
					}				
					// Set only for the F5 press, so the dispatcher returns false for every other
					// key event.
					keyHandled = true;
				}
				return keyHandled;
			}
		});

		btnRefresh = new WebButton(JiangUtilsV2.messageFormat("10.4"));
		btnRefresh.setFont(JMainWindow.smallFont);
		// done() is queued to the event thread, which is still running this listener, so the
		// loading window is made visible before done() reloads and hides it; because
		// doInBackground does nothing, the whole query runs inside done().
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
							 getTblModificationHistory(objectName.getValue(), strObjectType);
						 } catch (Exception ex) {
							 strMessage = JiangUtilsV2.messageFormat("1.32", ex.toString());
						 }
						 jLoading.setVisible(false);
						 
						 if (!strMessage.equals("")) {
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

		// Top row: type label, name field (650 wide, may grow), a 10-pixel gap, limit label, limit
		// field (preferred 30, at most 50). Below it the table fills the width, and Refresh and
		// Close sit underneath at a preferred 80 pixels each.
		GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
		gl_contentPanel.setHorizontalGroup(
				gl_contentPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPanel.createSequentialGroup()
						.addContainerGap()
						.addGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_contentPanel.createSequentialGroup()
										.addGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING)
												.addComponent(lblObjectName))
										.addGroup(gl_contentPanel.createParallelGroup(Alignment.TRAILING)
												.addComponent(txtObjectName, Alignment.LEADING, 650, 650, Short.MAX_VALUE))
										.addGap(10)
										.addGroup(gl_contentPanel.createParallelGroup(Alignment.TRAILING)
												.addComponent(lblMaxRows))
										.addGroup(gl_contentPanel.createParallelGroup(Alignment.TRAILING)
												.addComponent(txtMaxRows, Alignment.LEADING, 0, 30, 50)))
										.addGap(35)
										.addGroup(gl_contentPanel.createParallelGroup(Alignment.TRAILING)
												.addComponent(scrollPaneTblHistJob, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
												.addGroup(gl_contentPanel.createSequentialGroup()
														.addComponent(btnRefresh, 0, 80, GroupLayout.PREFERRED_SIZE)
														.addPreferredGap(ComponentPlacement.RELATED)
														.addComponent(btnClose, 0, 80, GroupLayout.PREFERRED_SIZE)))) 
										.addContainerGap()));
		gl_contentPanel.linkSize(SwingConstants.HORIZONTAL, new Component[] {btnClose});
		// The table's scroll pane is kept between 190 and 400 pixels high; the buttons sit 10
		// pixels below it.
		gl_contentPanel.setVerticalGroup(
				gl_contentPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPanel.createSequentialGroup()
						.addGroup(gl_contentPanel.createParallelGroup(Alignment.BASELINE)
								.addComponent(txtObjectName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblObjectName)
								.addComponent(txtMaxRows)
								.addComponent(lblMaxRows))
								.addGap(8)	
								.addGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING)
										.addComponent(scrollPaneTblHistJob, 190, GroupLayout.DEFAULT_SIZE, 400)) 
										.addGap(10)
										.addGroup(gl_contentPanel.createSequentialGroup()
												.addGroup(gl_contentPanel.createParallelGroup(Alignment.BASELINE)
														.addComponent(btnRefresh)
														.addComponent(btnClose))
														.addGap(10))));
		contentPanel.setLayout(gl_contentPanel);
	}

	/**
	 *	Buscar os dados do histórico das modificações dos objetos (job, etl, histórico, etc)
	 * 
	 * @param strObjectName
	 * @param strObjectType
	 */
	private void getTblModificationHistory(final String strObjectName, final String strObjectType) {
		try {

			JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);
			// Each load builds a JiangUtils from the main window's connection map, user name and
			// home directory; a non-numeric row limit makes Integer.valueOf throw
			// NumberFormatException, which the last catch reports as a dialog.
			Vector<Object> vctDataTmp = new Vector<Object>();

			// Chamada da classe JiangUtils para a obtenção do histórico de modificação do objeto
			vctDataTmp = jutils.getModificationHistory(strObjectName, Integer.valueOf(txtMaxRows.getText()), strObjectType);
			
			// vctData is cleared only after the fetch has returned, so a failing fetch leaves the
			// previous rows in the table.
			vctData.clear();
			for (int countRecords = 0; countRecords < vctDataTmp.size(); countRecords++) {
				vctData.addElement(vctDataTmp.get(countRecords));
			}

			// Criar as colunas e dados na criação do primeiro model.
			// Caso já exista o model, apenas notificar a alteração dos dados

			if (modelTblModificationHistory == null) {
				vctColumns.addElement(JiangUtilsV2.messageFormat("57.1"));
				vctColumns.addElement(JiangUtilsV2.messageFormat("57.6"));
				vctColumns.addElement(JiangUtilsV2.messageFormat("57.2"));
				vctColumns.addElement(JiangUtilsV2.messageFormat("57.3"));
				vctColumns.addElement(JiangUtilsV2.messageFormat("57.4"));
				vctColumns.addElement(JiangUtilsV2.messageFormat("57.5"));

				// The model keeps vctData as its data vector, which is why the other branch only
				// has to fire an event after the vector is refilled.
				modelTblModificationHistory = new DefaultTableModel((Vector) vctData, vctColumns);
				tblModificationHistory.setModel(modelTblModificationHistory);

			} else {
				// The old sorter is dropped before the structure event, and a new one is installed
				// further down, so no sorter built for the previous rows is kept.
				tblModificationHistory.setRowSorter(null);
				// A structure change makes JTable recreate its columns from the model, which
				// discards widths and renderers; that is why both are set again below on every
				// load.
				modelTblModificationHistory.fireTableStructureChanged();
			}

			// These settings and the new sorter are applied on every load, so any sort the user
			// chose is reset after a reload.
			tblModificationHistory.setCellSelectionEnabled(true);
			tblModificationHistory.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

			TableRowSorter<TableModel> sorterMonitorJobs = new TableRowSorter<TableModel>(modelTblModificationHistory);
			tblModificationHistory.setRowSorter(sorterMonitorJobs);
			// The cast assumes the header's default renderer is a WebLabel; if it is not, the
			// ClassCastException is reported by the last catch.
			TableCellRenderer rendererFromHeader = tblModificationHistory.getTableHeader().getDefaultRenderer();
			WebLabel headerLabel = (WebLabel) rendererFromHeader;
			headerLabel.setFont(JMainWindow.smallFont);
			headerLabel.setHorizontalAlignment(SwingConstants.CENTER);

			// Columns are found by header text, so these keys must match those added to
			// vctColumns; an unknown text throws IllegalArgumentException, which the last catch
			// reports.
			tblModificationHistory.getColumn(JiangUtilsV2.messageFormat("57.1")).setMinWidth(50);
			tblModificationHistory.getColumn(JiangUtilsV2.messageFormat("57.6")).setMinWidth(630);
			tblModificationHistory.getColumn(JiangUtilsV2.messageFormat("57.2")).setMinWidth(130);
			tblModificationHistory.getColumn(JiangUtilsV2.messageFormat("57.3")).setMinWidth(130);
			tblModificationHistory.getColumn(JiangUtilsV2.messageFormat("57.4")).setMinWidth(130);
			tblModificationHistory.getColumn(JiangUtilsV2.messageFormat("57.5")).setMinWidth(130);

			DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer() {
				private static final long serialVersionUID = 1L;

				@Override
				public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
					super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
					// For model column 5 the tooltip is the JiangComboItem key; every other cell
					// is cast to String, so those columns must hold Strings or null.
					setToolTipText(table.convertColumnIndexToModel(column) == 5 ? ((JiangComboItem) table.getModel().getValueAt(table.convertRowIndexToModel(row), 5)).getKey() : (String) table.getModel().getValueAt(table.convertRowIndexToModel(row), table.convertColumnIndexToModel(column)) );
					return this;
				}
			};
			centerRenderer.setHorizontalAlignment(SwingConstants.CENTER);

			// The columns were just recreated, so view order equals model order; every column
			// except index 1, the 630-wide one, is centered.
			for(int contadorColunas = 0; contadorColunas < tblModificationHistory.getColumnCount(); contadorColunas++) {
				if (contadorColunas != 1) tblModificationHistory.getColumnModel().getColumn(contadorColunas).setCellRenderer(centerRenderer);
			}
			// Reached only on success, so the next failure again gets one retry.
			intReloadAttempts = 0;

		} catch (NullPointerException | IndexOutOfBoundsException ex) {
			// Null and index errors rerun the whole load once more with the same arguments,
			// re-reading the row limit and fetching again. A second failure is shown as below.
			if (intReloadAttempts++ < 1) {
				// Trace: the first failure sees 0, which is below 1, so the counter becomes 1 and
				// this call retries. A second failure sees 1, goes to the else branch, is reset
				// and is reported.
				getTblModificationHistory(strObjectName, strObjectType);
			} else {
				intReloadAttempts = 0;
				JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
			}
		} catch (Exception ex) {
			JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
		}			
		// Runs after success, after a retry and after a reported failure alike.
		tblModificationHistory.repaint();
	}

	/**
	 * Creates the loading window owned by the given frame and keeps that frame as the owner of
	 * error dialogs. It must be called before any reload is triggered; each call replaces the
	 * previous loading window.
	 */
	public void setJLoading(WebFrame frmParent) {
		jLoading = new JLoading(frmParent);
		frmHistoryJob = frmParent;		
	}

	/**
	 * Removes the F5 dispatcher, so a closed frame neither reloads nor takes F5 from the other
	 * windows.
	 */
	@Override
	public void dispose() {
		// DISPOSE_ON_CLOSE, the Close button and the menu action all end here, so every way of
		// closing unregisters the dispatcher before the window is released.
		KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(keyEventDispatcher);
		super.dispose();
	}
}
