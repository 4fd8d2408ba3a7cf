/*
 * Shows, in its own frame, the condition entries for one job in a sortable four-column table. The
 * table is loaded once in the constructor and reloaded by the Refresh button or by F5, both of
 * which hand the reload to a SwingWorker's done method while a loading window is shown.
 * setJLoading must be called after construction to create that loading window and the parent frame
 * for error dialogs. Each reload refills a shared data vector in place and reapplies the sorter,
 * column widths and renderer, with one automatic retry on null or index errors.
 */
package com.alnora.etl.client.desktop.common;

import com.alee.laf.button.WebButton;
import com.alee.laf.label.WebLabel;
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
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

public class JConditionJob extends WebFrame {
	private static final long serialVersionUID = -8960350196724016031L;
	private final WebPanel contentPanel = new WebPanel();
	private WebTable tblJobCondition;
	public WebTextField txtJobName;
	private WebButton btnClose;
	private WebButton btnRefresh;
	/**
	 * Created only by setJLoading; stays null until then.
	 */
	private JLoading jLoading;
	/**
	 * Frame passed to setJLoading; used as the parent of error dialogs raised by the F5 reload.
	 */
	private WebFrame frmConditionJob;
	/**
	 * Built on the first successful load and reused afterwards; null means the column headers have
	 * not been added yet.
	 */
	private DefaultTableModel modelTblJobs;
	private Vector<Object> vctColumns;
	/**
	 * Backing rows of the table model; reloads clear and refill this same vector instead of giving
	 * the model a new one.
	 */
	private Vector<Object> vctData;
	/**
	 * Counts retries of getTblJobCondition after a null or index error; reset to zero on success
	 * and after the error is reported.
	 */
	private int intReloadAttempts = 0;
	// The F5 dispatcher this frame adds to the global focus manager; dispose removes it.
	private KeyEventDispatcher keyEventDispatcher;

	/**
	 * Create the frame.
	 */
	public JConditionJob(String strJobName) {
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setResizable(false);
		setTitle(JiangUtilsV2.messageFormat("53.5", strJobName));
		// Get Dimension
		GraphicsDevice gd = GraphicsEnvironment
				.getLocalGraphicsEnvironment().getDefaultScreenDevice();
		int width = gd.getDisplayMode().getWidth();
		int height = gd.getDisplayMode().getHeight();
		// Window size is the screen size minus 300 by 400, capped at 780 by 315; on a 1920 by 1080
		// screen this gives 780 by 315, on a 1024 by 768 screen 724 by 315.
		int widthDialog = width - 300;
		int heightDialog = height - 400;
		if (widthDialog > 780)
			widthDialog = 780;
		if (heightDialog > 315)
			heightDialog = 315;
		setBounds(100, 100, widthDialog, heightDialog);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		setIconImage(Toolkit.getDefaultToolkit()
				.getImage(getClass().getClassLoader().getResource(JiangConstants.conditionIcon)));

		WebLabel lblNomeJob = new WebLabel(JiangUtilsV2.messageFormat("10.2"));
		lblNomeJob.setFont(JMainWindow.smallFont);
		// Read-only field whose text is the job name that every later reload passes to
		// getTblJobCondition.
		txtJobName = new WebTextField(strJobName);
		txtJobName.setFont(JMainWindow.smallFont);
		txtJobName.setColumns(10);
		txtJobName.setEditable(false);

		tblJobCondition = new WebTable();
		tblJobCondition.setFont(JMainWindow.smallFont);

		WebScrollPane scrollPaneTblConditionJob = new WebScrollPane(tblJobCondition);
		tblJobCondition.setBorder(new LineBorder(new Color(0, 0, 0)));
		vctColumns = new Vector<>();
		vctData = new Vector<>();

		// First load happens here, before setJLoading can have been called, so it does not use the
		// loading window.
		getTblJobCondition(strJobName);

		btnClose = new WebButton(JiangUtilsV2.messageFormat("1.7"));
		btnClose.setFont(JMainWindow.smallFont);
		btnClose.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		// F5 reloads the table
		KeyboardFocusManager.getCurrentKeyboardFocusManager()
				.addKeyEventDispatcher(keyEventDispatcher = new KeyEventDispatcher() {
					// Registered with the global focus manager, so F5 is caught whichever window
					// of the application has focus. Each frame adds its own dispatcher, until it is
					// disposed. Returning true consumes the key.
					@Override
					public boolean dispatchKeyEvent(KeyEvent e) {
						boolean keyHandled = false;
						// Only the key press is acted on; releases and typed events of F5, and all
						// other keys, pass through unhandled.
						if (e.getID() == KeyEvent.KEY_PRESSED
								&& e.getKeyCode() == KeyEvent.VK_F5) {
							// The reload runs in done(), on the event thread, which then hides the
							// loading window and reports any error.
							SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
								public String strMessage = "";

								@Override
								public Void doInBackground() {
									return null;
								}

								@Override
								public void done() {
									try {
										getTblJobCondition(txtJobName.getText());
									} catch (Exception ex) {
										strMessage = JiangUtilsV2.messageFormat("1.32",
												ex.toString());
									}
									jLoading.setVisible(false);
									if (!strMessage.equals(""))
										JiangUtils.showMessageDialog(
												frmConditionJob, strMessage);
								}
							};
							// The worker is started before the loading window is shown; its empty
							// background step means done() is queued on the event thread, which
							// only runs it after this handler returns.
							worker.execute();
							// If setJLoading has not been called, jLoading is null and the
							// resulting exception is shown in a dialog instead of the loading
							// window.
							try {
								jLoading.toFront();
								jLoading.setVisible(true);
							} catch (NullPointerException ex) {
								JiangUtils.showMessageDialog(frmConditionJob,
										JiangUtilsV2.messageFormat("1.32", ex.toString()));
							}
							keyHandled = true;
						}
						return keyHandled;
					}
				});

		btnRefresh = new WebButton(JiangUtilsV2.messageFormat("10.4"));
		btnRefresh.setFont(JMainWindow.smallFont);
		btnRefresh.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Same reload as the F5 handler, except that a failure to show the loading window
				// is reported over the main application frame.
				SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
					public String strMessage = "";

					@Override
					public Void doInBackground() {
						return null;
					}

					@Override
					public void done() {
						try {
							getTblJobCondition(txtJobName.getText());
						} catch (Exception ex) {
							strMessage = JiangUtilsV2.messageFormat("1.32", ex.toString());
						}
						jLoading.setVisible(false);
						if (!strMessage.equals(""))
							JiangUtils.showMessageDialog(frmConditionJob,
									strMessage);
					}
				};
				worker.execute();
				try {
					jLoading.toFront();
					jLoading.setVisible(true);
				} catch (NullPointerException ex) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal,
							JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
			}
		});

		// Horizontally, the job name row sits above the table, whose preferred width is 800, and
		// the Refresh and Close buttons of 80 pixels each sit side by side, right-aligned under
		// it.
		GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
		gl_contentPanel
				.setHorizontalGroup(gl_contentPanel
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								gl_contentPanel
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												gl_contentPanel
														.createParallelGroup(
																Alignment.LEADING)
														.addGroup(
																gl_contentPanel
																		.createSequentialGroup()
																		.addGroup(
																				gl_contentPanel
																						.createParallelGroup(
																								Alignment.LEADING)
																						.addComponent(
																								lblNomeJob))
																		.addGroup(
																				gl_contentPanel
																						.createParallelGroup(
																								Alignment.TRAILING,
																								false)
																						.addComponent(
																								txtJobName,
																								Alignment.LEADING,
																								0,
																								610,
																								GroupLayout.PREFERRED_SIZE)))
														.addGap(35)
														.addGroup(
																gl_contentPanel
																		.createParallelGroup(
																				Alignment.TRAILING)
																		.addComponent(
																				scrollPaneTblConditionJob,
																				Alignment.LEADING,
																				0,
																				800,
																				GroupLayout.PREFERRED_SIZE)
																		.addGroup(
																				gl_contentPanel
																						.createSequentialGroup()
																						.addComponent(
																								btnRefresh,
																								0,
																								80,
																								GroupLayout.PREFERRED_SIZE)
																						.addPreferredGap(
																								ComponentPlacement.RELATED)
																						.addComponent(
																								btnClose,
																								0,
																								80,
																								GroupLayout.PREFERRED_SIZE))))
										.addContainerGap(37, Short.MAX_VALUE)));
		gl_contentPanel.linkSize(SwingConstants.HORIZONTAL, new Component[] {
				btnClose, });
		// Vertically the stack is the job name row, an 8-pixel gap, the table at a fixed 190
		// pixels high, a 10-pixel gap, then the button row.
		gl_contentPanel.setVerticalGroup(gl_contentPanel.createParallelGroup(
				Alignment.LEADING).addGroup(
				gl_contentPanel.createSequentialGroup().addGroup(
						gl_contentPanel.createParallelGroup(Alignment.BASELINE)
								.addComponent(txtJobName,
										GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addComponent(lblNomeJob)).addGap(8)
						.addGroup(
								gl_contentPanel.createParallelGroup(
										Alignment.LEADING).addComponent(
										scrollPaneTblConditionJob,
										GroupLayout.PREFERRED_SIZE, 190,
										GroupLayout.PREFERRED_SIZE))
						.addGap(10).addGroup(
								gl_contentPanel
										.createSequentialGroup()
										.addGroup(
												gl_contentPanel
														.createParallelGroup(
																Alignment.BASELINE)
														.addComponent(
																btnRefresh)
														.addComponent(btnClose))
										.addGap(10))));
		contentPanel.setLayout(gl_contentPanel);
	}

	/**
	 * Reloads the rows for the named job from JiangUtils.getJobLogCondition and copies them into
	 * vctData. Because a structure change rebuilds the table's columns from the model, the sorter,
	 * header alignment, preferred widths and cell renderer are set again on every call, not only
	 * the first.
	 */
	private void getTblJobCondition(String strJobName) {
		try {
			JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection,
					JMainWindow.strUserName, JMainWindow.strHomeDir);
			@SuppressWarnings("unchecked")
			Vector<Object> vctDataTmp = jutils.getJobLogCondition(strJobName);
			// The old rows are dropped before the new ones are added, so the vector ends up
			// holding exactly the fetched rows, or none if the fetch returned an empty vector.
			vctData.clear();
			for (int countRecords = 0; countRecords < vctDataTmp.size(); countRecords++)
				vctData.addElement(vctDataTmp.get(countRecords));
			if (modelTblJobs == null) {
				// The four headers are added only on the first load; later loads keep them, and
				// getColumn below looks columns up by these same message texts.
				vctColumns.addElement(JiangUtilsV2.messageFormat("53.6"));
				vctColumns.addElement(JiangUtilsV2.messageFormat("53.7"));
				vctColumns.addElement(JiangUtilsV2.messageFormat("53.8"));
				vctColumns.addElement(JiangUtilsV2.messageFormat("53.9"));

				modelTblJobs = new DefaultTableModel((Vector) vctData, vctColumns);
				tblJobCondition.setModel(modelTblJobs);
			} else {
				// Removes the old sorter before firing the structure change; a new sorter over the
				// refilled model is installed just below.
				tblJobCondition.setRowSorter(null);
				modelTblJobs.fireTableStructureChanged();
			}
			tblJobCondition.setCellSelectionEnabled(true);
			tblJobCondition.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			TableRowSorter<TableModel> sorterMonitorJobs = new TableRowSorter<TableModel>(
					modelTblJobs);
			tblJobCondition.setRowSorter(sorterMonitorJobs);
			TableCellRenderer rendererFromHeader = tblJobCondition.getTableHeader().getDefaultRenderer();
			// The cast assumes the look and feel's header renderer is a WebLabel; any other
			// renderer raises a ClassCastException that the generic handler reports.
			WebLabel headerLabel = (WebLabel) rendererFromHeader;
			headerLabel.setHorizontalAlignment(SwingConstants.CENTER);
			tblJobCondition.getColumn(JiangUtilsV2.messageFormat("53.6")).setPreferredWidth(256);
			tblJobCondition.getColumn(JiangUtilsV2.messageFormat("53.7")).setPreferredWidth(170);
			tblJobCondition.getColumn(JiangUtilsV2.messageFormat("53.8")).setPreferredWidth(140);
			tblJobCondition.getColumn(JiangUtilsV2.messageFormat("53.9")).setPreferredWidth(168);
			// Besides centering, each cell gets a tooltip with its full text, read from the model
			// after converting the view row and column, which differ from model indices once
			// sorting or column moves apply; the cast requires cell values to be strings or null.
			DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer() {
				private static final long serialVersionUID = 1L;
				@Override
				public Component getTableCellRendererComponent(JTable table,
						Object value, boolean isSelected, boolean hasFocus,
						int row, int column) {
					super.getTableCellRendererComponent(table, value, isSelected,
							hasFocus, row, column);
					 setToolTipText((String)table.getModel().getValueAt(table.convertRowIndexToModel(row),
							 table.convertColumnIndexToModel(column)));
					return this;
				}
			};
			centerRenderer.setHorizontalAlignment(SwingConstants.CENTER);
			for (int contadorColunas = 0; contadorColunas < tblJobCondition
					.getColumnCount(); contadorColunas++)
				tblJobCondition.getColumnModel().getColumn(contadorColunas)
						.setCellRenderer(centerRenderer);
			intReloadAttempts = 0;
		} catch (NullPointerException | IndexOutOfBoundsException ex) {
			// These index and null errors reload the whole table once more by calling this method
			// again with the same job name. If that fails too, the error is shown like any other.
			if (intReloadAttempts++ < 1) {
				getTblJobCondition(strJobName);
			} else {
				intReloadAttempts = 0;
				JiangUtils.showMessageDialog(JMainWindow.frmPrincipal,
						JiangUtilsV2.messageFormat("1.32", ex.toString()));
			}
		} catch (Exception ex) {
			JiangUtils.showMessageDialog(JMainWindow.frmPrincipal,
					JiangUtilsV2.messageFormat("1.32", ex.toString()));
		}
		// Runs after every path, including the error dialogs and the nested retry.
		tblJobCondition.repaint();
	}

	/**
	 * Must be called after construction and before a reload; the given frame owns the loading
	 * window and becomes frmConditionJob.
	 */
	public void setJLoading(WebFrame frmParent) {
		jLoading = new JLoading(frmParent);
		frmConditionJob = frmParent;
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
