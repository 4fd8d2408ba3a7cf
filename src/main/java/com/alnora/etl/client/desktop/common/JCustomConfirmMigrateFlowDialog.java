/*
 * Shows a modal confirmation listing jobs in a table (id, name, type, group) under a job-group
 * combo box filled from the database, with Yes and No buttons. The constructor builds the table
 * rows from a map of per-job field maps. reloadJobGroup fills the combo on a SwingWorker, and the
 * refresh button can repeat that load. Yes clears blnCancel and No sets it, and both then dispose
 * the dialog; after the modal setVisible returns, the caller reads getConfirmCancel and
 * getJobGroup. reloadJobGroup shares blnStartLoading with its worker to decide whether the main
 * window's loading indicator should be hidden when the load ends.
 */
package com.alnora.etl.client.desktop.common;

import com.alee.laf.button.WebButton;
import com.alee.laf.combobox.WebComboBox;
import com.alee.laf.label.WebLabel;
import com.alee.laf.panel.WebPanel;
import com.alee.laf.rootpane.WebDialog;
import com.alee.laf.scroll.WebScrollPane;
import com.alee.laf.table.WebTable;
import com.alnora.etl.common.JiangConstants;
import com.alnora.etl.common.JiangUtilsV2;
import com.alnora.etl.common.Logger;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

public class JCustomConfirmMigrateFlowDialog extends WebDialog {

	private static final long serialVersionUID = -8960350196724016031L;
	/**
	 * Starts true so that closing the window counts as a cancel; only Yes clears it.
	 */
	boolean blnCancel = true;
	int intDialogHeigth = 200;
	int intDynamicTableSize = 20;
	WebTable table;
	DefaultTableModel modelTblCheckbox;
	/**
	 * Records whether the latest reloadJobGroup call turned on the shared loading indicator, so
	 * its worker hides it only in that case.
	 */
	boolean blnStartLoading = false;
	WebComboBox cmbJobGroup;

	Logger logger = new Logger();

	public JCustomConfirmMigrateFlowDialog (LinkedHashMap<String, HashMap<String, String>> lstItems, String strLabel)  {

		setModal(true);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setResizable(false);
		setTitle("Jiang ETL : Dialog");
		// Fixed extra height, so the dialog is 200 + 180 = 380 px high whatever the number of
		// jobs; the table scrolls instead of growing.
		intDynamicTableSize = 180;
		setSize(707, intDialogHeigth + intDynamicTableSize);
		setLocationRelativeTo(JMainWindow.frmPrincipal);
		setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.jetlIcon)));

		WebPanel panelTableWithCheckBox = new WebPanel();

		WebLabel lblJobGroup = new WebLabel(JiangUtilsV2.messageFormat("35.2"));
		lblJobGroup.setFont(JMainWindow.smallFont);

		cmbJobGroup = new WebComboBox();
		cmbJobGroup.setFont(JMainWindow.smallFont);

		//add empty model
		cmbJobGroup.addItem(new JiangComboItem("", ""));

		//populate group
		reloadJobGroup();

		//reload group
		WebButton btnReloadJobGroup = new WebButton("", 
				new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.refreshIcon))));
		btnReloadJobGroup.setFont(JMainWindow.smallFont);
		btnReloadJobGroup.setVisible(true);
		btnReloadJobGroup.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent arg0) {
				reloadJobGroup();
			}
		});

		//add label
		WebLabel lblMessageConfirm = new WebLabel(strLabel);
		lblMessageConfirm.setFont(JMainWindow.smallFont);

		//headers of table
		String[] columnsLabel = new String[] {JiangUtilsV2.messageFormat("56.1"), JiangUtilsV2.messageFormat("56.2"),
				JiangUtilsV2.messageFormat("56.9"), JiangUtilsV2.messageFormat("56.8")};

		//data of table
		Object[][] objCheckBoxData = new Object[lstItems.size()][4];

		int count = 0, countTmp;


		// Rows follow the map's iteration order, which for a LinkedHashMap is insertion order, and
		// the outer keys themselves are not shown. Each row takes JOB_ID, JOB_NAME, JOB_TYPE and
		// JOB_GROUP from the job's map, with "" for any missing key, so every cell holds a String.
		for(String strKey : lstItems.keySet()){

			//jobs da iteracao
			HashMap<String, String> mapTmp = lstItems.get(strKey);

			// countTmp selects the column: 0 for the id, 1 for the name, 2 for the type and 3 for
			// the group.
			for(countTmp = 0; countTmp <= 3; countTmp ++){

				if(countTmp == 0){

					//painel da tabela
					objCheckBoxData[count][countTmp] = (mapTmp.containsKey("JOB_ID") ? mapTmp.get("JOB_ID") : "");
				} 

				else if(countTmp == 1){

					//painel da tabela
					objCheckBoxData[count][countTmp] = (mapTmp.containsKey("JOB_NAME") ? mapTmp.get("JOB_NAME") : "");
				}

				else if(countTmp == 2){

					//painel da tabela
					objCheckBoxData[count][countTmp] = (mapTmp.containsKey("JOB_TYPE") ? mapTmp.get("JOB_TYPE") : "");
				} 

				else if(countTmp == 3){

					//painel da tabela
					objCheckBoxData[count][countTmp] = (mapTmp.containsKey("JOB_GROUP") ? mapTmp.get("JOB_GROUP") : "");
				}   
			}

			// count is the row index and ends at lstItems.size(), matching the array's first
			// dimension.
			count++;
		}

		//setup table model
		modelTblCheckbox = new DefaultTableModel(objCheckBoxData, columnsLabel) {

			private static final long serialVersionUID = 6848114054221417988L;

			@Override
			public Class<?> getColumnClass(int column) {

				return String.class;
			}
		};

		//add table and it columns
		table = new WebTable(modelTblCheckbox);
		table.setFont(JMainWindow.smallFont);

		//table font headers
		TableCellRenderer rendererFromHeader = table.getTableHeader().getDefaultRenderer();
		JLabel headerLabel = (JLabel) rendererFromHeader;
		headerLabel.setFont(JMainWindow.smallFont);
		headerLabel.setHorizontalAlignment(JLabel.CENTER);

		//setup header size
		table.getColumn(JiangUtilsV2.messageFormat("56.1")).setMinWidth(30);
		table.getColumn(JiangUtilsV2.messageFormat("56.2")).setMinWidth(250);
		table.getColumn(JiangUtilsV2.messageFormat("56.9")).setMinWidth(110);
		table.getColumn(JiangUtilsV2.messageFormat("56.8")).setMinWidth(100);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

		//formatar colunas centralizadas, com o valor da celula como tooltip
		DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer() {

			private static final long serialVersionUID = 1L;

			public Component getTableCellRendererComponent(JTable table, Object value,
					boolean isSelected, boolean hasFocus, int row, int column) {

				super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

				// The cast to String holds because every cell was filled with a String; the
				// tooltip lets the user read full values in cells too narrow to show them.
				setToolTipText((String) table.getModel().getValueAt(row, column));

				return this;
			}
		};
		centerRenderer.setHorizontalAlignment(JLabel.CENTER);

		//aplicar alinhamento em todas as colunas existentes
		for (int contadorColunas = 0; contadorColunas < table.getColumnCount(); contadorColunas++){
			table.getColumnModel().getColumn(contadorColunas).setCellRenderer(centerRenderer);
		}

		WebScrollPane scrollPane = new WebScrollPane(table);

		//add button to apply to confirm
		WebButton btnYes = new WebButton(JiangUtilsV2.messageFormat("38.2"), 
				new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.applyIcon))));
		btnYes.setFont(JMainWindow.smallFont);
		btnYes.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {	
				blnCancel = false;

				//close this dialog
				dispose();
			}
		});

		//add button to cancel
		WebButton btnNo = new WebButton(JiangUtilsV2.messageFormat("38.3"), 
				new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.cancelIcon))));
		btnNo.setFont(JMainWindow.smallFont);
		btnNo.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				blnCancel = true;

				//close this dialog
				dispose();
			}
		});


		GroupLayout gl_panelConfirmDialog = new GroupLayout(panelTableWithCheckBox);
		gl_panelConfirmDialog.setHorizontalGroup(
				gl_panelConfirmDialog.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelConfirmDialog.createSequentialGroup()
						.addContainerGap()
						.addGroup(gl_panelConfirmDialog.createSequentialGroup()
								.addGroup(gl_panelConfirmDialog.createParallelGroup(Alignment.LEADING)

										.addGroup(gl_panelConfirmDialog.createSequentialGroup()
												.addGroup(gl_panelConfirmDialog.createParallelGroup(Alignment.LEADING)
														.addComponent(lblJobGroup))
												.addGap(35)
												.addGroup(gl_panelConfirmDialog.createParallelGroup(Alignment.TRAILING, false)
														.addGroup(gl_panelConfirmDialog.createSequentialGroup()
																.addComponent(cmbJobGroup, 0, 409, GroupLayout.PREFERRED_SIZE)
																.addPreferredGap(ComponentPlacement.RELATED)
																.addComponent(btnReloadJobGroup)))
												)
										.addComponent(lblMessageConfirm)

										.addGap(10)
										//add table
										.addComponent(scrollPane, Alignment.LEADING, 0, 690, GroupLayout.PREFERRED_SIZE)

										.addGroup(gl_panelConfirmDialog.createParallelGroup(Alignment.TRAILING)
												.addGroup(gl_panelConfirmDialog.createSequentialGroup()
														.addGap(550)
														.addComponent(btnYes)
														.addPreferredGap(ComponentPlacement.RELATED)
														.addComponent(btnNo))))
										)
								.addContainerGap(37, Short.MAX_VALUE))
				);
		gl_panelConfirmDialog.setVerticalGroup(
				gl_panelConfirmDialog.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelConfirmDialog.createSequentialGroup()
						.addGap(15)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panelConfirmDialog.createParallelGroup(Alignment.CENTER)
								.addComponent(lblJobGroup) 
								.addGroup(gl_panelConfirmDialog.createParallelGroup(Alignment.CENTER)
										.addComponent(cmbJobGroup, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addComponent(btnReloadJobGroup)))
						.addGap(15)
						.addGroup(gl_panelConfirmDialog.createParallelGroup(Alignment.BASELINE)
								.addComponent(lblMessageConfirm))
						.addGap(20)
						.addGroup(gl_panelConfirmDialog.createParallelGroup(Alignment.BASELINE)
								.addComponent(scrollPane, 44, GroupLayout.PREFERRED_SIZE, 250))
						.addGap(14)

						.addGroup(gl_panelConfirmDialog.createSequentialGroup()
								.addGroup(gl_panelConfirmDialog.createParallelGroup(Alignment.BASELINE)
										.addComponent(btnNo)
										.addComponent(btnYes)))
						.addGap(10))
				);
		panelTableWithCheckBox.setLayout(gl_panelConfirmDialog);
		add(panelTableWithCheckBox);
	}

	/**
	 * Metodo que vai retornar uma lista dos itens selecionados.
	 */
	public LinkedList<JiangComboItem> getSelectedItems(){

		LinkedList<JiangComboItem> lstSelectedItems = new LinkedList<JiangComboItem>();

		// Nothing is collected unless Yes was pressed.
		if(!blnCancel){

			for(int count = 0; count < modelTblCheckbox.getRowCount(); count++){

				if(Boolean.TRUE.equals(modelTblCheckbox.getValueAt(count, 0)) && modelTblCheckbox.getValueAt(count, 1) instanceof JiangComboItem){

					lstSelectedItems.add((JiangComboItem)modelTblCheckbox.getValueAt(count, 1));			
				}
			}

			return lstSelectedItems;
		}

		return lstSelectedItems;
	}

	/**
	 * Retorna se a caixa de dialogo foi cancelado
	 */
	public boolean getConfirmCancel(){

		// True when No was pressed or the window was closed, and false only after Yes.
		return blnCancel;
	}

	/**
	 * Retorna o grupo de execucao selecionado
	 */
	public int getJobGroup(){

		// The selected item's value is the JOB_GROUP_ID text from the query. The blank entry's
		// value "" makes Integer.parseInt throw NumberFormatException, so a real group must be
		// selected before this is called.
		return Integer.parseInt(((JiangComboItem)cmbJobGroup.getSelectedItem()).getValue());
	}

	/**
	 * Metodo que vai realizar o carregamento dos grupos
	 */
	public void reloadJobGroup(){
		// Reset before the worker starts; the code after execute() sets it when this call shows
		// the indicator. When this method runs on the event thread, done() runs later on that same
		// thread and so sees the final flag value.
		blnStartLoading = false;
		SwingWorker<LinkedList<JiangComboItem>, Void> worker = new SwingWorker<LinkedList<JiangComboItem>, Void>(){

			@Override
			public LinkedList<JiangComboItem> doInBackground() {

				// doInBackground runs off the event thread, so it only builds a list and leaves
				// updating the combo model to done().
				JiangUtils jUtils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);

				//obter a conexao do banco de dados
				try (Connection connSQLTmp = jUtils.getConnection(0, JMainWindow.mapConnection, JMainWindow.strHomeDir, Integer.MIN_VALUE);){

					//setar modo de transacao;
					connSQLTmp.setAutoCommit(false);

					//lista dos grupos, aplicada ao model na thread de eventos
					LinkedList<JiangComboItem> lstJobGroup = new LinkedList<JiangComboItem>();

					//add empty model
					lstJobGroup.add(new JiangComboItem("", ""));

					//try recuperar consultas
					Statement stmt;

					// If the query fails, the error is logged and the returned list holds only the
					// blank entry, so done() reduces the combo to that single entry.
					try {

						stmt = connSQLTmp.createStatement();

						// Groups are sorted by SHDESC, the text shown in the combo; JOB_GROUP_ID
						// becomes the item value that getJobGroup parses.
						String strSQL = "SELECT JOB_GROUP_ID, SHDESC FROM JETL_R_JOB_GROUP ORDER BY SHDESC";

						ResultSet rsConexao = stmt.executeQuery(strSQL);

						while(rsConexao.next()){

							//nova linha a ser inserida do banco de dados 
							JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("SHDESC"),
									rsConexao.getString("JOB_GROUP_ID"));

							//inserir na model
							lstJobGroup.add(tmpItem);			
						}

						//fechar objetos alocados
						rsConexao.close();rsConexao = null;
						stmt.close();stmt = null;

					} catch (Exception ex) {

						//mensagem de erro
						logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
					}

					//devolver os grupos para atualizar o model
					return lstJobGroup;

				}catch(Exception ex) {

					//mensagem de erro
					logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}


				// Reached only when opening the connection or setting auto-commit fails; null
				// tells done() to leave the combo model unchanged.
				return null;	
			}


			@Override
			public void done() {

				//atualizar model na thread de eventos
				try {
					// get() returns the list from doInBackground, or throws if the background task
					// threw or was cancelled; in that case the exception is logged and the model
					// is left as it is.
					LinkedList<JiangComboItem> lstJobGroup = get();
					if(lstJobGroup != null){
						DefaultComboBoxModel<JiangComboItem> modelJobGroup = (DefaultComboBoxModel<JiangComboItem>) cmbJobGroup.getModel();
						// Empties and refills the combo's existing model in place: first the blank
						// entry, then the groups in SHDESC order.
						modelJobGroup.removeAllElements();
						for(JiangComboItem tmpItem : lstJobGroup){
							modelJobGroup.addElement(tmpItem);
						}
						cmbJobGroup.setModel(modelJobGroup);
					}
				} catch (Exception ex) {

					//mensagem de erro
					logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}

				// Hides the indicator only if this reload turned it on; if it was already visible
				// beforehand, it is left visible.
				if(blnStartLoading){

					//remover icone de carregamento
					JMainWindow.jLoading.setVisible(false);
				}
			}		
		};

		//roda o worker em outra thread
		worker.execute();

		//add icone de loading
		if(!JMainWindow.jLoading.isVisible()){

			// Shows the indicator only when it is not already visible, and records that this call
			// did so.
			blnStartLoading = true;
			JMainWindow.jLoading.setVisible(true);
		}
	}
}
