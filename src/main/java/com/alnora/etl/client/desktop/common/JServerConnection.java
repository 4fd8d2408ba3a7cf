/*
 * Lets the user manage saved connection entries kept in an XML file under the home directory, and
 * choose one to connect with, through a modal dialog. The left table lists entries as name and
 * server:port, and the right form edits one entry. Pressing a row reloads that entry from the file
 * into the form and remembers its key in strConexaoSelecionada. Save, Delete and the constructor
 * all call montaListaConexoes, which rebuilds the table from the file. A double click or Connect
 * sets blnConexaoSelecionada and disposes the dialog, so code that called setVisible, which blocks
 * while the dialog is modal, can then read the flag, the public fields and getConexaoSelecionada.
 */
package com.alnora.etl.client.desktop.common;

import com.alee.laf.WebLookAndFeel;
import com.alee.laf.button.WebButton;
import com.alee.laf.combobox.WebComboBox;
import com.alee.laf.label.WebLabel;
import com.alee.laf.panel.WebPanel;
import com.alee.laf.rootpane.WebDialog;
import com.alee.laf.scroll.WebScrollPane;
import com.alee.laf.table.WebTable;
import com.alee.laf.text.WebPasswordField;
import com.alee.laf.text.WebTextField;
import com.alnora.etl.common.JiangConstants;
import com.alnora.etl.common.JiangUtilsV2;
import com.alnora.etl.common.Logger;
import com.alnora.etl.common.launcherJETL;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableModel;

public class JServerConnection extends WebDialog {

	private static final long serialVersionUID = -8960350196724016031L;
	private final WebPanel contentPanel = new WebPanel();
	/**
	 * Column 0 holds each entry's "nome", and the press handler uses that text as the key into the
	 * config map, so a row only loads if its nome equals its key in the file.
	 */
	private WebTable table;

	// Paineis de dados do SERVIDOR
	WebLabel lblNomeConexao;
	WebLabel lblNomeUsuario;
	WebLabel lblSenha;
	WebLabel lblLanguage;
	public WebTextField txtNomeConexao;
	public WebTextField txtNomeUsuario;
	public WebTextField txtServidor;
	public WebPasswordField txtSenha;
	public WebTextField txtPorta;
	private WebButton btnSalvar;
	private WebButton btnCancelar;
	public WebComboBox cmbTipoAutenticacao;
	WebComboBox cmbLanguage;
	public WebComboBox cmbTipoBanco;
	private WebPanel panel;

	// Conexao selecionada
	private String strConexaoSelecionada = "";
	/**
	 * Set to true only right before dispose, by a double click or Connect; Cancel and the window
	 * close button leave it false.
	 */
	public boolean blnConexaoSelecionada = false;

	// Logger da classe
	Logger logger = new Logger();

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			// The dialog is modal, so setVisible returns only once it has been disposed.
			JServerConnection dialog = new JServerConnection();
			dialog.setDefaultCloseOperation(WebDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create the dialog.
	 */
	public JServerConnection() {

		setIconImages(WebLookAndFeel.getImages());
		setDefaultCloseOperation(WebDialog.DISPOSE_ON_CLOSE);
		setModal(true);
		setResizable(true);
		setTitle(JiangUtilsV2.messageFormat("2.1"));
		setBounds(100, 100, 1030, 380);
		// Runs after setBounds, so only the 1030x380 size is kept; the 100,100 origin is replaced
		// by a position relative to the main frame.
		setLocationRelativeTo(JMainWindow.frmPrincipal);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		// Window.setIconImage replaces the list set two lines above with this single image.
		setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.jetlIcon)));

		table = new WebTable();
		table.setFont(JMainWindow.smallFont);
		table.setBorder(new LineBorder(new Color(0, 0, 0)));
		WebScrollPane scrollPane = new WebScrollPane(table);
		panel = new WebPanel();
		WebScrollPane scrollPaneContent = new WebScrollPane(panel);
		
		// The table side is at least 480 wide and the form side at least 450, and both grow with
		// the dialog; both are at least 200 high.
		GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
		gl_contentPanel.setHorizontalGroup(
			gl_contentPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPanel.createSequentialGroup()
					.addContainerGap()
					.addComponent(scrollPane, 480, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(scrollPaneContent, 450, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addContainerGap())
		);
		gl_contentPanel.setVerticalGroup(
			gl_contentPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPanel.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING)
						.addComponent(scrollPane, 200, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(scrollPaneContent, 200, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
					.addContainerGap())
		);

		// Every label text comes from a messageFormat key with a colon appended.
		lblNomeConexao = new WebLabel(JiangUtilsV2.messageFormat("2.2") + ":");
		lblNomeConexao.setFont(JMainWindow.smallFont);

		lblNomeUsuario = new WebLabel(JiangUtilsV2.messageFormat("2.3") + ":");
		lblNomeUsuario.setFont(JMainWindow.smallFont);

		lblSenha = new WebLabel(JiangUtilsV2.messageFormat("2.4") + ":");
		lblSenha.setFont(JMainWindow.smallFont);
		
		lblLanguage = new WebLabel(JiangUtilsV2.messageFormat("20.47") + ":");
		lblLanguage.setFont(JMainWindow.smallFont);

		txtNomeConexao = new WebTextField();
		txtNomeConexao.setFont(JMainWindow.smallFont);
		txtNomeConexao.setColumns(10);

		txtNomeUsuario = new WebTextField();
		txtNomeUsuario.setFont(JMainWindow.smallFont);
		txtNomeUsuario.setEnabled(true);
		txtNomeUsuario.setColumns(10);

		WebLabel lblTipoAutenticacao = new WebLabel(JiangUtilsV2.messageFormat("2.5")+":");
		lblTipoAutenticacao.setFont(JMainWindow.smallFont);

		cmbTipoAutenticacao = new WebComboBox();
		cmbTipoAutenticacao.setFont(JMainWindow.smallFont);
		
		// Order matters: the row press handler selects by index, 1 for Windows authentication and
		// 2 for OAuth. The model is set before the listener is added, so building it fires no
		// event.
		cmbTipoAutenticacao.setModel(new DefaultComboBoxModel<JiangComboItem>(new JiangComboItem[] { new JiangComboItem("BASIC", "BASIC"),
				new JiangComboItem("WINDOWS AUTHENTICATION", "WINDOWS AUTHENTICATION"), new JiangComboItem("ACCESS-MANAGER-OAUTH", "ACCESS-MANAGER-OAUTH") }));
		// Also fires when the row press handler calls setSelectedIndex, because JComboBox sends an
		// action event when its selection changes. For the two non-BASIC types the user and
		// password fields are hidden and cleared, so Save then stores an empty user and the
		// encryption of an empty password. BASIC shows them again but does not bring back cleared
		// text.
		cmbTipoAutenticacao.addActionListener(new ActionListener() {
			@SuppressWarnings("unchecked")
			public void actionPerformed(ActionEvent arg0) {
				if (((JiangComboItem) cmbTipoAutenticacao.getSelectedItem()).getValue().equals("WINDOWS AUTHENTICATION")) {
					lblNomeUsuario.setVisible(false);
					txtNomeUsuario.setVisible(false);
					txtNomeUsuario.setText("");
					lblSenha.setVisible(false);
					txtSenha.setVisible(false);
					txtSenha.setText("");
				} else if (((JiangComboItem) cmbTipoAutenticacao.getSelectedItem()).getValue().equals("BASIC")) {
					lblNomeUsuario.setVisible(true);
					txtNomeUsuario.setVisible(true);
					lblSenha.setVisible(true);
					txtSenha.setVisible(true);
				} else if (((JiangComboItem) cmbTipoAutenticacao.getSelectedItem()).getValue().equals("ACCESS-MANAGER-OAUTH")) {
					lblNomeUsuario.setVisible(false);
					txtNomeUsuario.setVisible(false);
					txtNomeUsuario.setText("");
					lblSenha.setVisible(false);
					txtSenha.setVisible(false);
					txtSenha.setText("");
				} else {
					JiangUtils.showMessageDialog(getContentPane(), JiangUtilsV2.messageFormat("2.7"));
				}
			}
		});
		
		// Obtem idioma preferivel do cliente
		JiangUtilsV2 jUtilsV2;
		// Stays the empty map if reading fails or the file has no "preferencias" section; then
		// strLanguageTmp is null and no language matches below.
		HashMap<String, String> mapPreferencias = new HashMap<String, String>();
		try {
			// The first argument is the still empty preferences map, not the connection map used
			// elsewhere in this class.
			jUtilsV2 = new JiangUtilsV2(mapPreferencias, "JIANGADM", true, JMainWindow.strHomeDir, JMainWindow.logger);
			HashMap<String, HashMap<String,String>> mapTmp = jUtilsV2.readXmlConfig(JMainWindow.strHomeDir+JiangConstants.strClientConfFile, JMainWindow.strHomeDir);
			if (mapTmp.get("preferencias") != null) {
				mapPreferencias = (HashMap)mapTmp.get("preferencias");
			}
		} catch (Exception ex) {
			JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
		}
		String strLanguageTmp = mapPreferencias.get("language");
		
		cmbLanguage = new WebComboBox();
		cmbLanguage.setFont(JMainWindow.smallFont);
		// addItem on an empty combo selects the first item, so when no stored language matches,
		// the first available one shows.
		ArrayList<String> arrLanguage = JiangUtils.getLanguageAvailable();
		for(String strLanguageAval: arrLanguage) {
			cmbLanguage.addItem(new JiangComboItem(strLanguageAval, strLanguageAval));
			if(strLanguageAval.equals(strLanguageTmp)) {
				// The match is passed as a new item; JComboBox selects it only if JiangComboItem
				// equality treats it as equal to the item just added.
				cmbLanguage.setSelectedItem(new JiangComboItem(strLanguageAval, strLanguageAval));
			}
		} 
		// Added only after the combo is filled and preselected, so filling it never calls
		// updateClientLanguage.
		cmbLanguage.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				try {
					JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName,JMainWindow.strHomeDir);
					boolean blnSuccess=false;
					
					try {
						// The inner catch shows update failures; the outer one shows failures from
						// building JiangUtils.
						blnSuccess = jutils.updateClientLanguage(((JiangComboItem)cmbLanguage.getSelectedItem()).value);
					} catch(Exception ex) {
						JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
					}
					if(blnSuccess) {
						// On a successful update the whole process exits with status 1, not just
						// this dialog.
						System.exit(1);
					}
				} catch(Exception ex) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
			}
		});
		
		WebLabel lblServidor = new WebLabel(JiangUtilsV2.messageFormat("2.8")+":");
		lblServidor.setFont(JMainWindow.smallFont);

		txtServidor = new WebTextField();
		txtServidor.setFont(JMainWindow.smallFont);
		txtServidor.setColumns(10);

		txtSenha = new WebPasswordField();
		txtSenha.setFont(JMainWindow.smallFont);
		txtSenha.setEnabled(true);

		WebLabel lblPorta = new WebLabel(JiangUtilsV2.messageFormat("2.9")+":");
		lblPorta.setFont(JMainWindow.smallFont);

		txtPorta = new WebTextField();
		txtPorta.setColumns(10);

		WebLabel lblTipoBanco = new WebLabel(JiangUtilsV2.messageFormat("2.10")+":");
		lblTipoBanco.setFont(JMainWindow.smallFont);
		// The database type label and combo are laid out but hidden; the row press handler still
		// sets the combo from the file.
		lblTipoBanco.setVisible(false);

		cmbTipoBanco = new WebComboBox();
		cmbTipoBanco.setFont(JMainWindow.smallFont);
		// The first item is an empty string. setSelectedItem with a value not in this list leaves
		// the selection unchanged, because the combo is not editable.
		cmbTipoBanco.setModel(new DefaultComboBoxModel<String>(new String[] { "", "MYSQL", "ORACLE", "SQL SERVER" }));
		cmbTipoBanco.setVisible(false);
		GroupLayout gl_panel = new GroupLayout(panel);
		// Labels form the left column and fields the right one, with 15 or 16 pixels between; the
		// hidden database type label sits under them.
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel.createSequentialGroup()
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(lblTipoAutenticacao)
								.addGroup(gl_panel.createSequentialGroup()
									.addGap(1)
									.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
										.addComponent(lblNomeConexao)
										.addComponent(lblNomeUsuario)
										.addComponent(lblSenha)
										.addComponent(lblServidor)))
								.addComponent(lblPorta))
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_panel.createSequentialGroup()
									.addGap(15)
									.addComponent(cmbTipoAutenticacao, GroupLayout.PREFERRED_SIZE, 196, GroupLayout.PREFERRED_SIZE))
								.addGroup(gl_panel.createSequentialGroup()
									.addGap(16)
									.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
										.addComponent(txtNomeConexao, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
										.addComponent(txtPorta, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE)
										.addComponent(cmbTipoBanco, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.addComponent(txtServidor, 0, 200, GroupLayout.PREFERRED_SIZE)))
								.addGroup(gl_panel.createSequentialGroup()
									.addGap(15)
									.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
										.addComponent(txtNomeUsuario, 0, 200, GroupLayout.PREFERRED_SIZE)
										.addComponent(txtSenha, 0, 200, GroupLayout.PREFERRED_SIZE))))
							.addGap(9))
						.addComponent(lblTipoBanco))
					.addGap(45))
		);
		// Each row pairs a label and its field, with small top gaps so label text lines up with
		// the field.
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel.createSequentialGroup()
							.addGap(7)
							.addComponent(lblNomeConexao))
						.addGroup(gl_panel.createSequentialGroup()
							.addGap(5)
							.addComponent(txtNomeConexao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addGap(6)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel.createSequentialGroup()
							.addGap(9)
							.addComponent(lblTipoAutenticacao))
						.addGroup(gl_panel.createSequentialGroup()
							.addGap(5)
							.addComponent(cmbTipoAutenticacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel.createSequentialGroup()
							.addGap(12)
							.addComponent(lblNomeUsuario))
						.addGroup(gl_panel.createSequentialGroup()
							.addGap(9)
							.addComponent(txtNomeUsuario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblSenha)
						.addComponent(txtSenha, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblServidor)
						.addComponent(txtServidor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel.createSequentialGroup()
							.addGap(8)
							.addComponent(lblPorta))
						.addGroup(gl_panel.createSequentialGroup()
							.addGap(5)
							.addComponent(txtPorta, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblTipoBanco)
						.addComponent(cmbTipoBanco, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(14, Short.MAX_VALUE))
		);
		panel.setLayout(gl_panel);

		// Needs table built above, since it replaces the table's model.
		montaListaConexoes();

		// Altera conexao selecionada
		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent arg0) {

				// Conexao selecionada
				strConexaoSelecionada = table.getModel().getValueAt(table.convertRowIndexToModel(table.getSelectedRow()), 0).toString();
				try {
					// Reads the whole connection file again on every press, so the form shows what
					// is on disk, not the table's copy.
					JiangUtilsV2 jUtilsV2 = new JiangUtilsV2(JMainWindow.mapConnection, "JIANGADM", true, JMainWindow.strHomeDir, JMainWindow.logger);
					HashMap<String, HashMap<String,String>> mapXmlConf = jUtilsV2.readXmlConfig(JMainWindow.strHomeDir+JiangConstants.strConnectionConfFile, JMainWindow.strHomeDir);
					// If no entry has this key, mapTmp is null; the resulting exception is caught
					// below and shown as a message.
					HashMap<String, String> mapTmp = mapXmlConf.get(strConexaoSelecionada);

					txtNomeConexao.setText(mapTmp.get("nome"));
					// Both the mixed case and the upper case spelling select index 1; any other
					// value besides OAuth selects BASIC at index 0.
					if (mapTmp.get("tipo-autenticacao").equals("Windows Authentication") || mapTmp.get("tipo-autenticacao").equals("WINDOWS AUTHENTICATION")) {
						cmbTipoAutenticacao.setSelectedIndex(1);
					} else if (mapTmp.get("tipo-autenticacao").equals("ACCESS-MANAGER-OAUTH") || mapTmp.get("tipo-autenticacao").equals("ACCESS-MANAGER-OAUTH")) {
						cmbTipoAutenticacao.setSelectedIndex(2);
					} else {
						cmbTipoAutenticacao.setSelectedIndex(0);
					}
					// Must follow the combo change above, because the combo listener clears user
					// and password for non-BASIC types; setting them here afterwards puts the
					// stored values back.
					txtNomeUsuario.setText(mapTmp.get("usuario"));
					txtSenha.setText(mapTmp.get("senha"));
					txtServidor.setText(mapTmp.get("servidor"));
					txtPorta.setText(mapTmp.get("porta"));
					cmbTipoBanco.setSelectedItem(mapTmp.get("tipo-banco"));
				} catch (Exception ex) {
					JiangUtils.showMessageDialog(getContentPane(), JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}

				// The first press of a double click has already loaded the form; the second press,
				// with count 2, loads it again and then closes the dialog.
				if (arg0.getClickCount() == 2) {
					blnConexaoSelecionada = true;
					dispose();
				}
			}
		});

		contentPanel.setLayout(gl_contentPanel);

		WebPanel buttonPane = new WebPanel();
		getContentPane().add(buttonPane, BorderLayout.SOUTH);

		// Salvar
		btnSalvar = new WebButton(JiangUtilsV2.messageFormat("1.9"),new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.applyIcon))));
		btnSalvar.setFont(JMainWindow.smallFont);
		btnSalvar.addActionListener(new ActionListener() {
			@SuppressWarnings("unchecked")
			public void actionPerformed(ActionEvent e) {
				try {
					// Validacoes
					if (txtNomeConexao.getText().equals("")) {
						JiangUtils.showMessageDialog(getContentPane(), JiangUtilsV2.messageFormat("2.11")+" !");
						return;
					} else {
						if (((JiangComboItem)cmbTipoAutenticacao.getSelectedItem()).getValue().equals("B\u00E1sico")) {
							if (txtNomeUsuario.getText().equals("")) {
								JiangUtils.showMessageDialog(getContentPane(), JiangUtilsV2.messageFormat("2.12")+" !");
								return;
							}
						} else {
							if (txtServidor.getText().equals("")) {
								JiangUtils.showMessageDialog(getContentPane(), JiangUtilsV2.messageFormat("2.13")+" !");
								return;
							}
							if (txtPorta.getText().equals("")) {
								JiangUtils.showMessageDialog(getContentPane(), JiangUtilsV2.messageFormat("2.14")+" !");
								return;
							}
						}
					}

					// Monta dados da conexao a salvar
					HashMap<String, String> mapConnectionSave = new HashMap<String, String>();
					mapConnectionSave.put("nome", txtNomeConexao.getText());
					mapConnectionSave.put("tipo-autenticacao", ((JiangComboItem)cmbTipoAutenticacao.getSelectedItem()).getValue());
					mapConnectionSave.put("usuario", txtNomeUsuario.getText());
					// The password char array becomes a String and is encrypted by the encryptor
					// from launcherJETL before it is stored.
					mapConnectionSave.put("senha", launcherJETL.getEncryptDecrypt().encrypt(new String(txtSenha.getPassword())));
					mapConnectionSave.put("servidor", txtServidor.getText());
					mapConnectionSave.put("porta", txtPorta.getText());
					
					// Insert when no row has been pressed since the dialog opened, otherwise
					// update. The key is not set after an insert, so pressing Save twice on a new
					// entry inserts it twice.
					if(strConexaoSelecionada.equals("")) {
						JiangUtils.insereConexaoXml(JMainWindow.strHomeDir+JiangConstants.strConnectionConfFile, mapConnectionSave);
					} else {
						JiangUtils.atualizaConexaoXml(JMainWindow.strHomeDir+JiangConstants.strConnectionConfFile, mapConnectionSave);
					}
					JiangUtils.showMessageDialog(getContentPane(), JiangUtilsV2.messageFormat("2.15")+" !!!");
					// Replaces the table model, which also clears the table's row selection.
					montaListaConexoes();
				} catch (Exception ex) {
					JiangUtils.showMessageDialog(getContentPane(), ex.toString());
				}
			}
		});
		btnSalvar.setActionCommand(JiangUtilsV2.messageFormat("2.16"));
		// Enter pressed anywhere in the dialog fires Save.
		getRootPane().setDefaultButton(btnSalvar);

		// Cancelar
		btnCancelar = new WebButton(JiangUtilsV2.messageFormat("2.17"),new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.cancelIcon))));
		btnCancelar.setFont(JMainWindow.smallFont);
		btnCancelar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Closes without touching blnConexaoSelecionada.
				dispose();
			}
		});
		btnCancelar.setActionCommand("Cancel");

		// Conectar
		WebButton btnConectar = new WebButton(JiangUtilsV2.messageFormat("2.18"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.connectionIcon))));
		btnConectar.setFont(JMainWindow.smallFont);
		btnConectar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Requires no row to have been pressed; the caller can then see the flag true with
				// an empty selection.
				blnConexaoSelecionada = true;
				dispose();
			}
		});

		// Excluir
		WebButton btnExcluir = new WebButton(JiangUtilsV2.messageFormat("2.19"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.deleteIcon))));
		btnExcluir.setFont(JMainWindow.smallFont);
		btnExcluir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				try {
					// The form fields keep their text after the delete; only the table is rebuilt.
					JiangUtils.excluirConexaoXml(JMainWindow.strHomeDir+JiangConstants.strConnectionConfFile, strConexaoSelecionada);
					montaListaConexoes();
				} catch (Exception ex) {
					JiangUtils.showMessageDialog(getContentPane(), ex.toString());
				}
			}
		});
		// The language label and combo sit at the left, then the four buttons.
		GroupLayout gl_buttonPane = new GroupLayout(buttonPane);
		gl_buttonPane.setHorizontalGroup(gl_buttonPane.createParallelGroup(Alignment.TRAILING)
			.addGroup(gl_buttonPane.createSequentialGroup()
				.addGap(20)
				.addComponent(lblLanguage)
				.addGap(20)
				.addComponent(cmbLanguage, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
				.addGap(getWidth()-595)
				.addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(btnSalvar)
				.addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(btnConectar)
				.addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(btnCancelar)
				.addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(btnExcluir)
				.addPreferredGap(ComponentPlacement.RELATED))
		);
		// Gives the four buttons the same width.
		gl_buttonPane.linkSize(SwingConstants.HORIZONTAL, new Component[] {btnSalvar, btnConectar, btnCancelar, btnExcluir});
		gl_buttonPane.setVerticalGroup(
			gl_buttonPane.createParallelGroup(Alignment.BASELINE)
				.addGroup(gl_buttonPane.createSequentialGroup()
					.addGap(6)
					.addGroup(gl_buttonPane.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblLanguage)
						.addComponent(cmbLanguage)
						.addComponent(btnCancelar)
						.addComponent(btnConectar)
						.addComponent(btnExcluir)
						.addComponent(btnSalvar))
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		buttonPane.setLayout(gl_buttonPane);
	}

	// Conexoes salvas
	@SuppressWarnings({ "unchecked" })
	private void montaListaConexoes() {
		Object[][] objListaConexoes;
		try {
			// Monta lista de conexoes configuradas
			ArrayList<String> arrListaConexoes = new ArrayList<String>();
			JiangUtilsV2 jUtilsV2 = new JiangUtilsV2(JMainWindow.mapConnection, "JIANGADM", true, JMainWindow.strHomeDir, JMainWindow.logger);
			HashMap<String, HashMap<String,String>> mapXmlConf = jUtilsV2.readXmlConfig(JMainWindow.strHomeDir+JiangConstants.strConnectionConfFile, JMainWindow.strHomeDir);

			for (String key : mapXmlConf.keySet()) {
				if (!key.equals("preferencias")) {
					HashMap<String, String> mapTmp = mapXmlConf.get(key);
					// An entry with no "server" key is listed; only the exact value "S" hides it.
					if (mapTmp.get("server") == null || !mapTmp.get("server").equals("S")) {
						arrListaConexoes.add(key);
					}
				}
			}

			objListaConexoes = new Object[arrListaConexoes.size()][2];
			for (int contadorConexoes = 0; contadorConexoes < arrListaConexoes.size(); contadorConexoes++) {
				HashMap<String, String> mapTmp = mapXmlConf.get(arrListaConexoes.get(contadorConexoes));
				objListaConexoes[contadorConexoes][0] = mapTmp.get("nome");
				// String concatenation writes a missing value as "null"; for servidor "db01" and
				// porta "3306" the cell reads "db01:3306".
				objListaConexoes[contadorConexoes][1] = mapTmp.get("servidor") + ":" + mapTmp.get("porta");
			}
		} catch (FileNotFoundException ex) {
			objListaConexoes = new Object[0][2];
		} catch (Exception ex) {
			JiangUtils.showMessageDialog(getContentPane(), "Error - " + ex.toString());
			objListaConexoes = new Object[0][2];
		}

		// A new model each time also resets the column headers from their message keys.
		table.setModel(new DefaultTableModel(objListaConexoes, new String[] { JiangUtilsV2.messageFormat("2.2"), JiangUtilsV2.messageFormat("2.20") }));
		table.repaint();
	}

	/**
	 * Returns the empty string when no row has been pressed.
	 */
	String getConexaoSelecionada() {
		return strConexaoSelecionada;
	}
}
