/*
 * Shows, in a fixed-size window, the upload history of one job as a sortable five-column table,
 * and lets the user right-click a row to reopen its data in a read-only JUpload window. The
 * constructor builds the widgets and fills the table through getTblJobHistoryUpload, which loads
 * rows from JiangUtils using the connection map, user and home directory held in JMainWindow. The
 * popup action relies on the jLoading and frmHistoryJob fields, which are set only by setJLoading,
 * so callers should invoke setJLoading after construction and before the user can open the menu.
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
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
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
 * Closing, through the title bar or the Close button, disposes only this frame, and the window
 * cannot be resized.
 */
public class JHistoryJobUpload extends WebFrame {

	private static final long serialVersionUID = -8960350196724016031L;
	/**
	 * Holds every visible widget and is laid out with the GroupLayout built at the end of the
	 * constructor.
	 */
	private final WebPanel contentPanel = new WebPanel();
	private WebTable tblJobHistoryUpload;
	/**
	 * Public and read-only, so the job name shown can be read from outside but not typed over by
	 * the user.
	 */
	public WebTextField txtJobName;
	private WebButton btnClose;
	/**
	 * Loading indicator shown while the popup action runs; it stays null until setJLoading is
	 * called.
	 */
	private JLoading jLoading;
	/**
	 * Parent frame passed to setJLoading, used as the owner of error dialogs raised by the popup
	 * action.
	 */
	private WebFrame frmHistoryJob;

	/**
	 * Construtor da classe
	 * 
	 * @param strJobName
	 */
	public JHistoryJobUpload(String strJobName) {

		setDefaultCloseOperation(WebFrame.DISPOSE_ON_CLOSE);
		setResizable(false);
		setTitle(JiangUtilsV2.messageFormat("11.1"));
		// ------------------------Seta o tamanho da JFrame a partir
		// da dimensão da tela------------------------------//
		GraphicsDevice gd = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
		int width = gd.getDisplayMode().getWidth();
		int height = gd.getDisplayMode().getHeight();
		// The frame is the screen size minus 300 by 400, capped at 1020 by 315; a 1920x1080 screen
		// gives 1620x680, capped to 1020x315, while a 1024x600 screen gives 724x200, below both
		// caps.
		int widthDialog = width - 300;
		int heightDialog = height - 400;
		if (widthDialog > 1020) {
			widthDialog = 1020;
		}
		if (heightDialog > 315) {
			heightDialog = 315;
		}
		setBounds(100, 100, widthDialog, heightDialog);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		// -----------------------------Seta um icon para a JFrame-----------------------------------------//
		setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.jobHistIcon)));
		// ----------------------------Campo nome do Job-----------------------------//
		WebLabel lblNomeJob = new WebLabel(JiangUtilsV2.messageFormat("10.2"));
		lblNomeJob.setFont(JMainWindow.smallFont);
		txtJobName = new WebTextField(strJobName);
		txtJobName.setFont(JMainWindow.smallFont);
		txtJobName.setColumns(10);
		txtJobName.setEditable(false);
		// ----------------------Table
		// Jobs------------------------------------------//
		tblJobHistoryUpload = new WebTable();
		tblJobHistoryUpload.setFont(JMainWindow.smallFont);
		WebScrollPane scrollPaneTblHistJobUpload = new WebScrollPane(tblJobHistoryUpload);
		tblJobHistoryUpload.setBorder(new LineBorder(new Color(0, 0, 0)));
		// Only right-button presses open the menu, and a new popup and menu item are built on
		// every such press.
		tblJobHistoryUpload.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent arg0) {
				if (SwingUtilities.isRightMouseButton(arg0)) {
					JPopupMenu menu = new JPopupMenu();
					JMenuItem itemMenu = new JMenuItem(JiangUtilsV2.messageFormat("11.2"));
					itemMenu.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.logDetalhadoIcon))));
					itemMenu.addActionListener(new ActionListener() {
						@Override
						public void actionPerformed(ActionEvent arg0) {
							// doInBackground does no work, so done follows almost at once on the
							// event thread, where all the Swing calls below must run.
							final SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
								public String strMessage = "";
								JUpload jUpload;

								@Override
								public Void doInBackground() {
									return null;
								}

								@Override
								public void done() {
									try {
										// The selected row read here was set by the right-click
										// handler, so it is the row the user clicked.
										jUpload  = new JUpload(JMainWindow.mapConnection);
										// convertRowIndexToModel maps the view row back to the
										// model row, which is needed because the row sorter can
										// reorder the view; column 0 feeds the upload reason and
										// column 4 the description.
										String strReasonUpload = tblJobHistoryUpload.getModel().getValueAt(tblJobHistoryUpload.convertRowIndexToModel(tblJobHistoryUpload.getSelectedRow()), 0).toString();
										String strTxtDescription = tblJobHistoryUpload.getModel().getValueAt(tblJobHistoryUpload.convertRowIndexToModel(tblJobHistoryUpload.getSelectedRow()), 4).toString();
										// disableOperation is called before the fields are filled
										// and the window is shown.
										jUpload.disableOperation();
										jUpload.setReasonseUpload(strReasonUpload);
										jUpload.setTxtDescriptionUpload(strTxtDescription);
										jUpload.setVisible(true);
									} catch (final Exception ex) {
										strMessage = JiangUtilsV2.messageFormat("1.32", ex.toString());
									}
									// Hidden after the try block so the loading indicator is
									// closed whether JUpload opened or failed.
									jLoading.setVisible(false);
									if (jUpload != null) {
										jUpload.toFront();
										jUpload.requestFocus();
									}
									// An empty strMessage means no exception; otherwise the text
									// built with key 1.32 is shown over the parent frame.
									if (!strMessage.equals("")) {
										JiangUtils.showMessageDialog(frmHistoryJob, strMessage);
									}
								}
							};
							// The worker starts before the indicator is shown; if setJLoading was
							// never called, jLoading is null and the catch below reports the
							// NullPointerException in a dialog.
							worker.execute();
							try {
								jLoading.setVisible(true);
							} catch (final NullPointerException ex) {
								JiangUtils.showMessageDialog(frmHistoryJob, JiangUtilsV2.messageFormat("1.32", ex.toString()));
							}
						}
					});
					menu.add(itemMenu);
					Point p = new Point();
					p.setLocation(arg0.getX(), arg0.getY());
					// rowAtPoint returns -1 for a click below the last row, which returns before
					// the menu is shown.
					int row = tblJobHistoryUpload.rowAtPoint(p);
					// Clique fora das linhas da tabela
					if (row < 0) {
						return;
					}
					// Selecting the clicked row first makes getSelectedRow in the worker return
					// this row rather than an earlier selection.
					tblJobHistoryUpload.setRowSelectionInterval(row, row);
					menu.show(arg0.getComponent(), arg0.getX(), arg0.getY());
				}
			}
		});
		// ----------------Chama a tabela
		getTblJobHistoryUpload(strJobName);
		// --------------------------Botao
		// Close----------------------------------//
		btnClose = new WebButton(JiangUtilsV2.messageFormat("1.7"));
		btnClose.setFont(JMainWindow.smallFont);
		btnClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		// Fixed widths (850 for the name field, 989 for the table, 80 for the button) and a table
		// height of 190 fit the frame's 1020 by 315 cap.
		GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
		gl_contentPanel.setHorizontalGroup(
				gl_contentPanel.createParallelGroup(Alignment.LEADING)
					.addGroup(gl_contentPanel.createSequentialGroup()
						.addContainerGap()
						.addGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING)
							.addGroup(gl_contentPanel.createSequentialGroup()
								.addGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING)
									.addComponent(lblNomeJob))
								.addGroup(gl_contentPanel.createParallelGroup(Alignment.TRAILING, false)
									.addComponent(txtJobName, Alignment.LEADING, 0, 850, GroupLayout.PREFERRED_SIZE)))
							.addGap(35)
							.addGroup(gl_contentPanel.createParallelGroup(Alignment.TRAILING)
								.addComponent(scrollPaneTblHistJobUpload, Alignment.LEADING, 0, 989, GroupLayout.PREFERRED_SIZE)
								.addGroup(gl_contentPanel.createSequentialGroup()
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(btnClose, 0, 80, GroupLayout.PREFERRED_SIZE))))
						.addContainerGap(37, Short.MAX_VALUE))
			);
		gl_contentPanel.linkSize(SwingConstants.HORIZONTAL, new Component[] {btnClose});
		gl_contentPanel.setVerticalGroup(
			gl_contentPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPanel.createSequentialGroup()
					.addGroup(gl_contentPanel.createParallelGroup(Alignment.BASELINE)
						.addComponent(txtJobName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblNomeJob))
					.addGap(8)
					.addGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING)
						.addComponent(scrollPaneTblHistJobUpload, GroupLayout.PREFERRED_SIZE, 190, GroupLayout.PREFERRED_SIZE))
					.addGap(10)
					.addGroup(gl_contentPanel.createSequentialGroup()
						.addGroup(gl_contentPanel.createParallelGroup(Alignment.BASELINE)
							.addComponent(btnClose))
						.addGap(10)))
			);
		contentPanel.setLayout(gl_contentPanel);
	}

	/**
	 * Metodo que popula a tabela de historico de Jobs
	 * 
	 * @param strJobName
	 */
	private void getTblJobHistoryUpload(String strJobName) {
		try {
			JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);
			Object[][] objHistoricoJobsTabela = null;
			// Each row must supply five values matching the five headers; the popup action reads
			// column 0 and column 4 of this data.
			objHistoricoJobsTabela = jutils.getJobLogHistoryUpload(strJobName);
			DefaultTableModel modelTblJobs = new DefaultTableModel(objHistoricoJobsTabela, 
					new String[] { JiangUtilsV2.messageFormat("11.3"), JiangUtilsV2.messageFormat("10.6"), JiangUtilsV2.messageFormat("10.7"), JiangUtilsV2.messageFormat("10.10"), JiangUtilsV2.messageFormat("11.4") });
			tblJobHistoryUpload.setModel(modelTblJobs);
			// Several rows may be selected, but the popup action uses only getSelectedRow, the
			// first selected row.
			tblJobHistoryUpload.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
			// The sorter lets the user reorder rows by clicking headers, which is why view rows
			// are converted to model rows elsewhere.
			TableRowSorter<TableModel> sorterMonitorJobs = new TableRowSorter<TableModel>(modelTblJobs);
			tblJobHistoryUpload.setRowSorter(sorterMonitorJobs);
			TableCellRenderer rendererFromHeader = tblJobHistoryUpload.getTableHeader().getDefaultRenderer();
			// The cast assumes the header's default renderer is a JLabel; any ClassCastException
			// falls to the general catch below.
			JLabel headerLabel = (JLabel) rendererFromHeader;
			headerLabel.setHorizontalAlignment(JLabel.CENTER);
			// getColumn looks a column up by its identifier, which DefaultTableModel sets to the
			// header text, so these lookups use the same messageFormat keys as the headers.
			tblJobHistoryUpload.getColumn(JiangUtilsV2.messageFormat("11.3")).setPreferredWidth(80);
			tblJobHistoryUpload.getColumn(JiangUtilsV2.messageFormat("10.6")).setPreferredWidth(140);
			tblJobHistoryUpload.getColumn(JiangUtilsV2.messageFormat("10.7")).setPreferredWidth(140);
			tblJobHistoryUpload.getColumn(JiangUtilsV2.messageFormat("10.10")).setPreferredWidth(100);
			tblJobHistoryUpload.getColumn(JiangUtilsV2.messageFormat("11.4")).setPreferredWidth(220);
			DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer() {
				private static final long serialVersionUID = 1L;

				public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
					super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
					// The tooltip repeats the full cell text, so values cut off by the column
					// width can still be read by hovering.
					setToolTipText((String) table.getModel().getValueAt(row, column));
					return this;
				}
			};
			centerRenderer.setHorizontalAlignment(JLabel.CENTER);
			// The same renderer instance is shared by all five columns, centring every cell.
			for (int contadorColunas = 0; contadorColunas < tblJobHistoryUpload.getColumnCount(); contadorColunas++) {
				tblJobHistoryUpload.getColumnModel().getColumn(contadorColunas).setCellRenderer(centerRenderer);
			}
		} catch (final NullPointerException ex) {
			// A null or index exception, like any other exception, is shown in a dialog and the
			// table keeps its previous model.
			JiangUtils.showMessageDialog(getContentPane(), ex.toString());
		} catch (final ArrayIndexOutOfBoundsException ex) {
			JiangUtils.showMessageDialog(getContentPane(), ex.toString());
		} catch (final IndexOutOfBoundsException ex) {
			JiangUtils.showMessageDialog(getContentPane(), ex.toString());
		} catch (final Exception ex) {
			JiangUtils.showMessageDialog(getContentPane(), ex.toString());
		}
		// Runs after the try and catch blocks, so the table is repainted whether loading succeeded
		// or not.
		tblJobHistoryUpload.repaint();
	}

	/**
	 * Creates the loading indicator for the given parent and keeps that parent as the owner of
	 * error dialogs; each call replaces the previous indicator.
	 */
	public void setJLoading(WebFrame frmParent) {
		jLoading = new JLoading(frmParent);
		frmHistoryJob = frmParent;
	}
}
