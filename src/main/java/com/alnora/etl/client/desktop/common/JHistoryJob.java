/*
 * Shows a job's run history in a sortable table inside a fixed-size frame, lets the user reload
 * it, and opens the detailed log of one run. Every reload path ends in getTblJobHistory: the
 * constructor, Enter in the row-limit field, F5 and the Refresh button. That method fetches up to
 * the typed number of rows and refills the vector behind a single table model. The Enter, F5 and
 * Refresh paths use a SwingWorker with an empty background step, so the loading window from
 * setJLoading appears first and the reload then runs in done() on the event thread. A right-click
 * menu takes the value in model column 0, waits for the shared client to fetch that run's detailed
 * log and opens it in its own window, while the F5 dispatcher stays registered with the global
 * focus manager until dispose removes it.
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
import com.alnora.etl.common.SleepUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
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
import javax.swing.JTextField;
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
 * Owns the history table, its model and the two vectors behind that model, and expects setJLoading
 * to be called before the user reloads or opens a detailed log.
 */
public class JHistoryJob extends WebFrame {

	private static final long serialVersionUID = -8960350196724016031L;
	private final WebPanel contentPanel = new WebPanel();
	private WebTable tblJobHistory;
	public WebTextField txtJobName;
	public WebTextField txtMaxRows;
	private WebButton btnClose;
	private WebButton btnRefresh;
	/**
	 * Value from model column 0 of the right-clicked row; it is sent with the detailed-log request
	 * and passed to the detail window.
	 */
	private String strTblLogSelecionado;
	private JLoading jLoading;
	/**
	 * Despite its name, this holds the parent frame given to setJLoading, and it is used as the
	 * owner of the error dialogs raised by the workers.
	 */
	private WebFrame frmHistoryJob;
	private DefaultTableModel modelTblJobs;
	/**
	 * Column headers, filled once on the first load; the model is built on this vector and on
	 * vctData, so both must keep their identity across reloads.
	 */
	private Vector<Object> vctColumns;
	private Vector<Object> vctData;
	/**
	 * Counts retries of a failed load so that getTblJobHistory calls itself at most once before
	 * reporting the error.
	 */
	private int intReloadAttempts = 0;
	// The F5 dispatcher this frame adds to the global focus manager; dispose removes it.
	private KeyEventDispatcher keyEventDispatcher;
	/**
	 * Only seeds the text of txtMaxRows; each load reads the limit back from that field, so edits
	 * there take effect.
	 */
	private int intMaxRows = 100;

	public JHistoryJob(String strJobName) {
		// DISPOSE_ON_CLOSE sends the window's close box through the overridden dispose(), which
		// also removes the F5 dispatcher.
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setResizable(false);
		
		setTitle(JiangUtilsV2.messageFormat("10.1", strJobName));
		GraphicsDevice gd = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
		int width = gd.getDisplayMode().getWidth();
		int height = gd.getDisplayMode().getHeight();
		// The frame is the screen size minus margins, capped at 1250x520: on a 1920x1080 screen
		// 1620 and 680 become 1250 and 520, while on 1366x768 it stays 1066x368.
		int widthDialog = width - 300;
		int heightDialog = height - 400;
		if (widthDialog > 1250)
			widthDialog = 1250;

		if (heightDialog > 520)
			heightDialog = 520;
		setBounds(100, 100, widthDialog, heightDialog);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(
				this.getClass().getClassLoader().getResource(JiangConstants.jobHistIcon)));

		WebLabel lblNomeJob = new WebLabel(JiangUtilsV2.messageFormat("10.2"));
		lblNomeJob.setFont(JMainWindow.smallFont);

		WebLabel lblMaxRows = new WebLabel(JiangUtilsV2.messageFormat("10.17"));
		lblMaxRows.setFont(JMainWindow.smallFont);

		txtJobName = new WebTextField(strJobName);
		txtJobName.setFont(JMainWindow.smallFont);
		txtJobName.setColumns(10);
		txtJobName.setEditable(false);

		txtMaxRows = new WebTextField(String.valueOf(intMaxRows));
		txtMaxRows.setFont(JMainWindow.smallFont);
		txtMaxRows.setColumns(10);
		txtMaxRows.setHorizontalAlignment(JTextField.RIGHT);
		// Pressing Enter in the row-limit field reloads the table with the new limit while the
		// loading window is shown.
		txtMaxRows.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {

				// done() reloads the table on the event thread. Errors are caught there and saved in
				// strMessage, and an empty string means there was no error.
				SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
					public String strMessage = "";

					@Override
					public Void doInBackground() {
						return null;
					}

					@Override
					public void done() {
						try {

							getTblJobHistory(txtJobName.getText());

						} catch (Exception ex) {
							strMessage = JiangUtilsV2.messageFormat("1.32",ex.toString());
						}

						jLoading.setVisible(false);
						if (!strMessage.equals(""))
							JiangUtils.showMessageDialog(frmHistoryJob, strMessage);

					}

				};

				// execute() returns at once and done() is queued behind this handler on the event
				// thread, so the loading window below is shown before the reload runs, and done()
				// hides it afterwards.
				worker.execute();

				try {

					jLoading.toFront();
					jLoading.setVisible(true);
				} catch (NullPointerException ex) {
					// Only jLoading can be null here, which happens when setJLoading was never
					// called; the message then goes to the main window.
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32",ex.toString()));
				}
			}
		});

		tblJobHistory = new WebTable();
		tblJobHistory.setFont(JMainWindow.smallFont);
		tblJobHistory.setBorder(new LineBorder(new Color(0, 0, 0)));

		WebScrollPane scrollPaneTblHistJob = new WebScrollPane(tblJobHistory);
		scrollPaneTblHistJob.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollPaneTblHistJob.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		vctColumns = new Vector<Object>();
		vctData = new Vector<Object>();

		tblJobHistory.addMouseListener(new MouseAdapter() {

			public void mousePressed(MouseEvent evt) {
				if (SwingUtilities.isRightMouseButton(evt)) {
					// The popup and its item are rebuilt on every right-click, so each menu acts
					// on the row selected at that moment.
					WebPopupMenu menu = new WebPopupMenu();
					WebMenuItem itemMenu = new WebMenuItem(JiangUtilsV2.messageFormat("10.3"));
					itemMenu.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
							.getImage(getClass().getClassLoader().getResource(JiangConstants.logDetalhadoIcon))));
					itemMenu.addActionListener(new ActionListener() {

						@Override
						public void actionPerformed(ActionEvent event) {
							// getSelectedRow is a view index, and the sorter may reorder rows, so
							// it is converted to a model index before column 0 is read.
							strTblLogSelecionado = tblJobHistory.getModel()
									.getValueAt(tblJobHistory.convertRowIndexToModel(tblJobHistory.getSelectedRow()), 0)
									.toString();
							JMainWindow.multiClient.buscarLogDetalhado(JMainWindow.strUserName, strTblLogSelecionado);
							// wait until the detailed log request has finished
							while (JMainWindow.multiClient.isInExecution()) {
								SleepUtils sleepUtils = new SleepUtils();
								sleepUtils.sleep(1000);
							}

							// When the client reports "FILE_NOT_FOUND" nothing is opened and no
							// loading window or message appears.
							if (!JMainWindow.multiClient.strLogDetalhado.equals("FILE_NOT_FOUND")) {
								SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
									public String strMessage = "";
									JLogDetalhado jLogDetalhado;

									@Override
									public Void doInBackground() {
										return null;
									}

									@Override
									public void done() {
										try {
											jLogDetalhado = new JLogDetalhado(txtJobName.getText(),
													strTblLogSelecionado,
													JMainWindow.multiClient.strLogDetalhado);
											Rectangle r = JMainWindow.frmPrincipal.getBounds();
											// Centres the detail window on the main frame: with
											// the main frame at x=100, width 1200 and a detail
											// window 800 wide, x = 100 + (1200 - 800) / 2 = 300.
											int xJLogDetalhado = r.x + (r.width - jLogDetalhado.getSize().width) / 2;
											int yJLogDetalhado = r.y + (r.height - jLogDetalhado.getSize().height) / 2;

											jLogDetalhado.setLocation(xJLogDetalhado, yJLogDetalhado);

											// setLocationRelativeTo then places the window
											// relative to the main frame again, replacing the
											// position computed above.
											jLogDetalhado.setLocationRelativeTo(JMainWindow.frmPrincipal);
											jLogDetalhado.setVisible(true);
										} catch (Exception ex) {
											strMessage = JiangUtilsV2.messageFormat("1.32",ex.toString());
										}
										jLoading.setVisible(false);
										jLoading.dispose();
										if (!strMessage.equals(""))
											JiangUtils.showMessageDialog(frmHistoryJob, strMessage);
										// Runs after the loading window is hidden, so the log
										// window ends up on top and takes focus.
										jLogDetalhado.toFront();
										jLogDetalhado.requestFocus();
									}

								};

								worker.execute();

								try {

									jLoading.setVisible(true);
								} catch (NullPointerException ex) {
									JiangUtils.showMessageDialog(frmHistoryJob, JiangUtilsV2.messageFormat("1.32",ex.toString()));
								}

							}

						}
					});
					menu.add(itemMenu);

					Point p = new Point();
					p.setLocation(evt.getX(), evt.getY());
					// rowAtPoint returns -1 when the click falls below the last row, and then the
					// menu is not shown.
					int row = tblJobHistory.rowAtPoint(p);
					if (row < 0)
						return;
					tblJobHistory.setRowSelectionInterval(row, row); // set the selected row
					menu.show(evt.getComponent(), evt.getX(), evt.getY());
				}
			}
		});

		// The first load must come after txtMaxRows exists, because getTblJobHistory reads the row
		// limit from that field.
		getTblJobHistory(strJobName);

		btnClose = new WebButton(JiangUtilsV2.messageFormat("1.7"));
		btnClose.setFont(JMainWindow.smallFont);
		btnClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				dispose();

			}
		});

		// F5 reloads the history table
		KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(keyEventDispatcher = new KeyEventDispatcher() {

			public boolean dispatchKeyEvent(KeyEvent e) {

				boolean keyHandled = false;

				// Only KEY_PRESSED is handled, so one F5 press reloads once and not again on
				// release. Returning true stops the event from being dispatched further. The
				// dispatcher is registered with the application's keyboard focus manager, so it
				// sees F5 in any focused window until the frame is disposed.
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

								getTblJobHistory(txtJobName.getText());

							} catch (Exception ex) {
								strMessage = JiangUtilsV2.messageFormat("1.32",ex.toString());
							}

							jLoading.setVisible(false);
							// The loading window is disposed after it is hidden; the next trigger
							// shows it again through the same field.
							jLoading.dispose();
							if (!strMessage.equals(""))
								JiangUtils.showMessageDialog(frmHistoryJob, strMessage);

						}

					};

					worker.execute();

					try {

						jLoading.toFront();
						jLoading.setVisible(true);
					} catch (NullPointerException ex) {
						JiangUtils.showMessageDialog(frmHistoryJob, JiangUtilsV2.messageFormat("1.32",ex.toString()));
					}

					keyHandled = true;
				}

				return keyHandled;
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

							getTblJobHistory(txtJobName.getText());

						} catch (Exception ex) {
							strMessage = JiangUtilsV2.messageFormat("1.32",ex.toString());
						}

						jLoading.setVisible(false);
						jLoading.dispose();
						if (!strMessage.equals(""))
							JiangUtils.showMessageDialog(frmHistoryJob, strMessage);

					}

				};

				worker.execute();

				try {

					jLoading.toFront();
					jLoading.setVisible(true);
				} catch (NullPointerException ex) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32",ex.toString()));
				}

			}
		});
		// Horizontally the job-name field takes at least 650 px and the limit field 0 to 50 px
		// (preferred 30); vertically the table's scroll pane gets between 190 and 400 px.
		GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
		gl_contentPanel.setHorizontalGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPanel.createSequentialGroup().addContainerGap()
						.addGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_contentPanel.createSequentialGroup()
										.addGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING)
												.addComponent(lblNomeJob))
										.addGroup(gl_contentPanel.createParallelGroup(Alignment.TRAILING).addComponent(
												txtJobName, Alignment.LEADING, 650, 650, Short.MAX_VALUE))
										.addGap(10)
										.addGroup(gl_contentPanel.createParallelGroup(Alignment.TRAILING)
												.addComponent(lblMaxRows))
										.addGroup(gl_contentPanel.createParallelGroup(Alignment.TRAILING)
												.addComponent(txtMaxRows, Alignment.LEADING,
														0, 30, 50)))
								.addGap(35).addGroup(gl_contentPanel.createParallelGroup(Alignment.TRAILING)
										.addComponent(scrollPaneTblHistJob, Alignment.LEADING,
												GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.addGroup(gl_contentPanel.createSequentialGroup()
												.addComponent(btnRefresh, 0, 80,
														GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(ComponentPlacement.RELATED).addComponent(btnClose,
														0, 80, GroupLayout.PREFERRED_SIZE))))
						.addContainerGap()));
		gl_contentPanel.linkSize(SwingConstants.HORIZONTAL, new Component[] { btnClose });
		gl_contentPanel.setVerticalGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPanel.createSequentialGroup()
						.addGroup(gl_contentPanel.createParallelGroup(Alignment.BASELINE)
								.addComponent(txtJobName, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblNomeJob).addComponent(txtMaxRows).addComponent(lblMaxRows))
						.addGap(8)
						.addGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING)
								.addComponent(scrollPaneTblHistJob, 190, -1, 400))
						.addGap(10).addGroup(
								gl_contentPanel
										.createSequentialGroup().addGroup(gl_contentPanel
												.createParallelGroup(Alignment.BASELINE).addComponent(btnRefresh)
												.addComponent(btnClose))
								.addGap(10))));
		contentPanel.setLayout(gl_contentPanel);
	}

	/**
	 * Loads the history of the named job into the table, creating the model on the first call and
	 * reusing it afterwards; columns, sorter, widths and renderers are applied again on every
	 * call.
	 */
	private void getTblJobHistory(String strJobName) {
		try {

			JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName,
					JMainWindow.strHomeDir);
			// A non-numeric row limit makes Integer.valueOf throw NumberFormatException, which
			// falls to the last catch and is shown as a message.
			Vector<Object> vctDataTmp = jutils.getJobLogHistory(strJobName, Integer.valueOf(txtMaxRows.getText()));

			// The rows are copied into the existing vctData and not into a new vector, because the
			// model was built on vctData and reads its rows from it.
			vctData.clear();
			for (int countRecords = 0; countRecords < vctDataTmp.size(); countRecords++) {
				vctData.addElement(vctDataTmp.get(countRecords));
			}
			

			if (modelTblJobs == null) 
			{
				// Seventeen headers, with keys 10.18 to 10.22 placed before 10.16; the widths
				// below look the columns up by this same header text, so both lists must change
				// together.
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
				
				modelTblJobs = new DefaultTableModel((Vector) vctData, vctColumns);
				tblJobHistory.setModel(modelTblJobs);
				
			} 
			else 
			{
				// The old sorter is dropped before the structure change, and a new one is built
				// further down for the refreshed model.
				tblJobHistory.setRowSorter(null);
				// A structure change makes the table rebuild its columns from the model, which
				// discards earlier widths and renderers; that is why both are set again below on
				// every load.
				modelTblJobs.fireTableStructureChanged();
			}
			
			tblJobHistory.setCellSelectionEnabled(true);
			tblJobHistory.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
						
			
			TableRowSorter<TableModel> sorterMonitorJobs = new TableRowSorter<TableModel>(modelTblJobs);
			tblJobHistory.setRowSorter(sorterMonitorJobs);

			TableCellRenderer rendererFromHeader = tblJobHistory.getTableHeader().getDefaultRenderer();
			// The cast assumes the header's default renderer is a WebLabel; any other renderer
			// throws ClassCastException, which the general catch reports.
			WebLabel headerLabel = (WebLabel) rendererFromHeader;
			headerLabel.setHorizontalAlignment(WebLabel.CENTER);

			// Widths are fractions of the table's preferred viewport width, and together they add
			// up to 2.01 of it. With a width of 1000 the first column gets 70 px and the last 600
			// px. Since auto-resize is off, the extra width scrolls horizontally.
			double factor = tblJobHistory.getPreferredScrollableViewportSize().getWidth();

			tblJobHistory.getColumn(JiangUtilsV2.messageFormat("10.5")).setPreferredWidth((int) (factor * 0.07));
			tblJobHistory.getColumn(JiangUtilsV2.messageFormat("10.6")).setPreferredWidth((int) (factor * 0.12));
			tblJobHistory.getColumn(JiangUtilsV2.messageFormat("10.7")).setPreferredWidth((int) (factor * 0.12));
			tblJobHistory.getColumn(JiangUtilsV2.messageFormat("10.8")).setPreferredWidth((int) (factor * 0.08));
			tblJobHistory.getColumn(JiangUtilsV2.messageFormat("10.9")).setPreferredWidth((int) (factor * 0.09));
			tblJobHistory.getColumn(JiangUtilsV2.messageFormat("10.10")).setPreferredWidth((int) (factor * 0.09));
			tblJobHistory.getColumn(JiangUtilsV2.messageFormat("10.11")).setPreferredWidth((int) (factor * 0.07));
			tblJobHistory.getColumn(JiangUtilsV2.messageFormat("10.12")).setPreferredWidth((int) (factor * 0.08));
			
			tblJobHistory.getColumn(JiangUtilsV2.messageFormat("10.13")).setPreferredWidth((int) (factor * 0.08));
			tblJobHistory.getColumn(JiangUtilsV2.messageFormat("10.14")).setPreferredWidth((int) (factor * 0.08));
			tblJobHistory.getColumn(JiangUtilsV2.messageFormat("10.15")).setPreferredWidth((int) (factor * 0.09));
			tblJobHistory.getColumn(JiangUtilsV2.messageFormat("10.18")).setPreferredWidth((int) (factor * 0.09));
			tblJobHistory.getColumn(JiangUtilsV2.messageFormat("10.19")).setPreferredWidth((int) (factor * 0.06));
			tblJobHistory.getColumn(JiangUtilsV2.messageFormat("10.20")).setPreferredWidth((int) (factor * 0.07));
			tblJobHistory.getColumn(JiangUtilsV2.messageFormat("10.21")).setPreferredWidth((int) (factor * 0.12));
			tblJobHistory.getColumn(JiangUtilsV2.messageFormat("10.22")).setPreferredWidth((int) (factor * 0.10));
			tblJobHistory.getColumn(JiangUtilsV2.messageFormat("10.16")).setPreferredWidth((int) (factor * 0.60));

			
			
			
			// Renders each cell as usual and sets its tooltip to the full model value at that
			// cell, so text cut off by a narrow column can still be read.
			DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer() {

				private static final long serialVersionUID = 1L;

				public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
						boolean hasFocus, int row, int column) {
					super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

					setToolTipText((String) table.getModel().getValueAt(table.convertRowIndexToModel(row),
							table.convertColumnIndexToModel(column)));

					return this;
				}

			};
			centerRenderer.setHorizontalAlignment(WebLabel.CENTER);
			// every column except the last one is centered
			for (int contadorColunas = 0; contadorColunas < (tblJobHistory.getColumnCount() - 1); contadorColunas++) {
				tblJobHistory.getColumnModel().getColumn(contadorColunas).setCellRenderer(centerRenderer);
			}
			// A successful load resets the retry counter, so a later failure again gets one retry.
			intReloadAttempts = 0;

		} catch (NullPointerException | IndexOutOfBoundsException ex) {
			// On the first failure the counter goes from 0 to 1 and the method retries once. If
			// the retry fails too, the test sees 1, the counter is set back to 0 and the error is
			// shown.
			if (intReloadAttempts++ < 1) {
				getTblJobHistory(strJobName);
			} else {
				intReloadAttempts = 0;
				JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32",ex.toString()));
			}
		} catch (Exception ex) {
			JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32",ex.toString()));
		}
		// Runs whether the load succeeded or failed, so the table redraws with whatever data it
		// holds.
		tblJobHistory.repaint();

	}

	/**
	 * Creates the loading window owned by the given parent and keeps that parent as the owner of
	 * error dialogs; the reload triggers and the detailed-log item all show or hide this window.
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
		KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(keyEventDispatcher);
		super.dispose();
	}

}
