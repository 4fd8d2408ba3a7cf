/*
 * Modal dialog that adds, edits or copies one row of JETL_R_ENCRYPT_KEY_FILE: a key entry with a
 * description, a PUBLIC or PRIVATE type, a file path and a password. When the id is positive, the
 * constructor first reads that row and decrypts the stored password, then builds the form and
 * fills it from those values. Choosing the type shows or hides the password row. The folder button
 * opens a file chooser through a SwingWorker. Save encrypts the password and hands every field to
 * JiangUtils to insert or update. getBlnCancel reports whether Cancel was the button that closed
 * the dialog.
 */
package com.alnora.etl.client.desktop.common;

import com.alee.laf.button.WebButton;
import com.alee.laf.combobox.WebComboBox;
import com.alee.laf.label.WebLabel;
import com.alee.laf.panel.WebPanel;
import com.alee.laf.rootpane.WebDialog;
import com.alee.laf.text.WebPasswordField;
import com.alee.laf.text.WebTextField;
import com.alnora.etl.common.JiangConstants;
import com.alnora.etl.common.JiangUtilsV2;
import com.alnora.etl.common.Logger;
import com.alnora.etl.common.launcherJETL;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

/**
 * The form state lives in the fields below. The local text field holding the key file path is
 * captured by the listeners instead.
 */
public class JPublicPrivateKeyManagerAdd extends WebDialog {

	private final WebPanel contentPanel = new WebPanel();
	private WebButton btnSave;
	private WebButton btnCancelar;
	private WebTextField txtPublicPrivateKeyShdesc;
	/**
	 * Set true only by Cancel and false by Save, so closing with the window's own close button
	 * leaves it false.
	 */
	private boolean blnCancel = false;
	private WebLabel lblPublicPrivateKeyFileComments;
	private WebButton btnSourceFolderFile;
	/**
	 * Written in the worker's background step and read in its done step, so it stays null until
	 * the folder button is first used.
	 */
	private JCustomFileChoose jcfc = null;
	private WebButton btnShowPassword;
	private WebLabel lblPublicPrivateKeyFilePassword;
	private WebPasswordField txtPublicPrivateKeyFilePassword;
	/**
	 * Zero makes Save insert a new row. A positive value is loaded in the constructor and updated
	 * on Save.
	 */
	private int intPublicPrivateKeyId = 0;
	Logger logger = new Logger();

	/**
	 * Create the dialog.
	 */
	public JPublicPrivateKeyManagerAdd(int _intPublicPrivateKeyId, boolean blnCopy) {
		
		intPublicPrivateKeyId = _intPublicPrivateKeyId;
		String strShdescTmp = "";
		String strPublicPrivateTmp = "";
		String strKeyFileTmp = "";
		String strKeyPasswordTmp = "";
		
		// Only an existing row is loaded. For id 0 all four values stay empty strings, which later
		// selects PRIVATE in the type box.
		if(intPublicPrivateKeyId > 0) {			
			try {
				// Driver class, URL, user and password all come from the main window's shared
				// connection map.
				Class.forName(JMainWindow.mapConnection.get("driver-class"));
				Connection connSQL = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"), JMainWindow.mapConnection.get("usuario"), JMainWindow.mapConnection.get("senha"));
				// Auto-commit is turned off even though only a SELECT runs here.
				connSQL.setAutoCommit(false);
		
				String strSQL = "SELECT ENCRYPT_KEY_FILE_ID, SHDESC, PUBLIC_PRIVATE, KEY_FILE, KEY_PASSWORD, CREATED_DATE, CREATED_BY, MODIFIED_DATE, MODIFIED_BY FROM JETL_R_ENCRYPT_KEY_FILE WHERE ENCRYPT_KEY_FILE_ID = ?";
			
				PreparedStatement pstmt = connSQL.prepareStatement( strSQL );
				pstmt.setInt(1, intPublicPrivateKeyId);
				ResultSet rsConexao = pstmt.executeQuery();
		    
				// At most one row is read. If none matches, the form opens empty, as for a new
				// key.
				if (rsConexao.next()){  
					strShdescTmp = rsConexao.getString("SHDESC");
					strPublicPrivateTmp = rsConexao.getString("PUBLIC_PRIVATE");
					strKeyFileTmp = rsConexao.getString("KEY_FILE");
					// The password is stored encrypted and placed decrypted in the hidden password
					// field; Save encrypts it again before writing.
					strKeyPasswordTmp = launcherJETL.getEncryptDecrypt().decrypt(rsConexao.getString("KEY_PASSWORD"));
				}
		
				// Result set, statement and connection are closed in that order once the read
				// succeeds.
				rsConexao.close();
				rsConexao = null;
				pstmt.close();
				pstmt = null;
				connSQL.close();
				}catch(Exception ex){
					// A load failure is shown and logged, but the dialog is still built with
					// whatever values were read before the error.
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, ex.toString());
					this.logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
		}
		
		setModal(true);
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setResizable(false);
		setTitle(JiangUtilsV2.messageFormat("74.12"));
		setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.encryptKeyFileIcon)));
		// Fixed size of 505 by 210 with resizing turned off, so the layout below has to fit inside
		// it.
		setSize(505, 210);
		setLocationRelativeTo(JMainWindow.frmPrincipal);		
		getContentPane().setLayout(new BorderLayout());
		this.contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(this.contentPanel, BorderLayout.CENTER);
		
		WebLabel lblPublicPrivateKeyShdesc = new WebLabel(JiangUtilsV2.messageFormat("74.13"));
		lblPublicPrivateKeyShdesc.setFont(JMainWindow.smallFont);
		
		this.txtPublicPrivateKeyShdesc = new WebTextField();
		this.txtPublicPrivateKeyShdesc.setFont(JMainWindow.smallFont);
		this.txtPublicPrivateKeyShdesc.setText(strShdescTmp);
		
		WebLabel lblPublicPrivateKeyFile = new WebLabel(JiangUtilsV2.messageFormat("74.15"));
		lblPublicPrivateKeyFile.setFont(JMainWindow.smallFont);
		
		WebTextField txtPublicPrivateKeyFile = new WebTextField();
		txtPublicPrivateKeyFile.setFont(JMainWindow.smallFont);
		txtPublicPrivateKeyFile.setText(strKeyFileTmp);
		
		this.lblPublicPrivateKeyFilePassword = new WebLabel(JiangUtilsV2.messageFormat("74.16"));
		this.lblPublicPrivateKeyFilePassword.setFont(JMainWindow.smallFont);
		// The password row starts hidden; the type box listener decides its visibility once a type
		// is selected.
		this.lblPublicPrivateKeyFilePassword.setVisible(false);
		
		this.txtPublicPrivateKeyFilePassword = new WebPasswordField();
		this.txtPublicPrivateKeyFilePassword.setFont(JMainWindow.smallFont);
		this.txtPublicPrivateKeyFilePassword.setVisible(false);
		this.txtPublicPrivateKeyFilePassword.setText(strKeyPasswordTmp);
		
		WebLabel lblPublicPrivateKeyType = new WebLabel(JiangUtilsV2.messageFormat("74.14"));
		lblPublicPrivateKeyType.setFont(JMainWindow.smallFont);
		
		this.lblPublicPrivateKeyFileComments = new WebLabel(JiangUtilsV2.messageFormat("74.17"));
		this.lblPublicPrivateKeyFileComments.setFont(JMainWindow.smallFont);
		
		this.btnSourceFolderFile = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.folderOpenIcon))));
		this.btnSourceFolderFile.setFont(JMainWindow.smallFont);
		this.btnSourceFolderFile.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {

				// The chooser is constructed in doInBackground, off the event thread, while the
				// loading indicator shows. It is then positioned and displayed in done, on the
				// event thread.
				SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {

					@Override
					public Void doInBackground() {
						
						final int intSourceConnectionId = 0;
						String strFolder = "";
						
						// A non-empty path in the key file box becomes the chooser's start folder;
						// otherwise the chooser gets an empty string.
						if (txtPublicPrivateKeyFile.getText() != null) {
							if(!txtPublicPrivateKeyFile.getText().equals("")) {
								strFolder = txtPublicPrivateKeyFile.getText();
							}							
						}
						
						// The chooser receives an empty map and connection id 0.
						HashMap<String, String> mapConnectionTypeEnabled = new HashMap<String, String>();
						jcfc = new JCustomFileChoose(strFolder, intSourceConnectionId, mapConnectionTypeEnabled);
						
						return null;
					}

					@Override
					public void done() {

						JMainWindow.jLoading.setVisible(false);
						// Calcula pontos de centralização da Dialog em relação ao JFrame Principal
						Rectangle r = JMainWindow.frmPrincipal.getBounds();
						// Centres the chooser over the main frame. With the frame at x 100, width
						// 1000 and a chooser 600 wide, x is 100 + (1000 - 600) / 2 = 300.
						int xJCustomFileChoose = r.x + (r.width - jcfc.getSize().width) / 2;
						int yJCustomFileChoose = r.y + (r.height - jcfc.getSize().height) / 2;
						jcfc.setLocation(xJCustomFileChoose, yJCustomFileChoose);
						jcfc.setVisible(true);
						// The selection is read once setVisible returns, and the item's key
						// becomes the path. A null selection leaves the path box unchanged.
						JiangComboItem selectedFile = jcfc.getSelectedFile();
						if (selectedFile != null) {
							txtPublicPrivateKeyFile.setText(selectedFile.key);
						}
					}
				};
		
				worker.execute();
				// Shown after execute starts the worker; done hides it again.
				JMainWindow.jLoading.setVisible(true);
			}
			});
		
		this.btnShowPassword = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.revealIcon))));
		this.btnShowPassword.setFont(JMainWindow.smallFont);
		this.btnShowPassword.setVisible(false);
		this.btnShowPassword.addActionListener(new ActionListener() {
	           public void actionPerformed(ActionEvent event) {
	        	   // The current password text is copied into a read-only field styled like a
	        	   // label, and that text is shown in a message dialog.
	        	   final WebTextField selectableJLabel = new WebTextField(txtPublicPrivateKeyFilePassword.getText()); 
	        	   selectableJLabel.setEditable(false); 
	        	   selectableJLabel.setBorder(null);
	        	   selectableJLabel.setForeground(UIManager.getColor("Label.foreground"));
	        	   selectableJLabel.setFont(UIManager.getFont("Label.font"));
	        	   JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, selectableJLabel.getText());
	           }
		});
		
		final WebComboBox cmbPublicPrivateKeyType = new WebComboBox();
		cmbPublicPrivateKeyType.setFont(JMainWindow.smallFont);
		cmbPublicPrivateKeyType.addItem("PUBLIC");
		cmbPublicPrivateKeyType.addItem("PRIVATE");
		// PUBLIC hides the password row and its reveal button and sets the file label to one text.
		// Any other choice shows them and switches the file label to another text.
		cmbPublicPrivateKeyType.addActionListener(new ActionListener() {
			  public void actionPerformed(ActionEvent event) {
				  			  
				  if(cmbPublicPrivateKeyType.getSelectedItem().toString().equals("PUBLIC")) {
					  lblPublicPrivateKeyFile.setText(JiangUtilsV2.messageFormat("74.15"));
					  lblPublicPrivateKeyFilePassword.setVisible(false);
					  txtPublicPrivateKeyFilePassword.setVisible(false);
					  btnShowPassword.setVisible(false);
				  }else {
					  lblPublicPrivateKeyFile.setText(JiangUtilsV2.messageFormat("74.17"));
					  lblPublicPrivateKeyFilePassword.setVisible(true);
					  txtPublicPrivateKeyFilePassword.setVisible(true);
					  btnShowPassword.setVisible(true);
				  }
				  
			  }
		});
		
		// The listener is attached before this selection, so selecting an index runs it and makes
		// the password row match the loaded type. An empty type, as for a new key, falls to index
		// 1, PRIVATE.
		if(strPublicPrivateTmp.equals("PUBLIC")) {
			cmbPublicPrivateKeyType.setSelectedIndex(0);
		}else {
			cmbPublicPrivateKeyType.setSelectedIndex(1);
		}
		
		
		btnSave = new WebButton(JiangUtilsV2.messageFormat("1.9"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.applyIcon))));
		btnSave.setFont(JMainWindow.smallFont);
		btnSave.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				// Marks the dialog as not cancelled even if the save below fails and the dialog
				// stays open.
				blnCancel = false;
				
				JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir );
				try {
					
					// Id 0, whether new or reset by the copy flag, inserts a row; any other id
					// updates that row. The password text is encrypted and passed in both cases,
					// even for a PUBLIC key whose password row is hidden.
					if(intPublicPrivateKeyId == 0) {
						jutils.addPublicPrivateKey(txtPublicPrivateKeyShdesc.getText(), cmbPublicPrivateKeyType.getSelectedItem().toString(), txtPublicPrivateKeyFile.getText(), launcherJETL.getEncryptDecrypt().encrypt(txtPublicPrivateKeyFilePassword.getText()));
					}else {
						jutils.updatePublicPrivateKey(intPublicPrivateKeyId, txtPublicPrivateKeyShdesc.getText(), cmbPublicPrivateKeyType.getSelectedItem().toString(), txtPublicPrivateKeyFile.getText(), launcherJETL.getEncryptDecrypt().encrypt(txtPublicPrivateKeyFilePassword.getText()));
					}
					// Disposed only after the insert or update returns without an exception. On
					// failure the error is shown and the form stays open for another try.
					dispose();
				} catch (Exception ex) {
					JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
				}
			}
		});
		
		btnCancelar = new WebButton(JiangUtilsV2.messageFormat("2.17"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.cancelIcon))));
		btnCancelar.setFont(JMainWindow.smallFont);
		btnCancelar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Cancel disposes without writing anything to the database.
				blnCancel = true;
				dispose();  
			}
		});
		// Labels sit in one column and inputs in a second, 20 pixels to the right. Preferred
		// widths of 117, 350, 200 and 409 size the type box, path box, password box and
		// description box.
		GroupLayout gl_contentPanel = new GroupLayout(this.contentPanel);
		gl_contentPanel.setHorizontalGroup(
			gl_contentPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPanel.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_contentPanel.createSequentialGroup()
						.addGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING)
							.addComponent(lblPublicPrivateKeyShdesc)
							.addComponent(lblPublicPrivateKeyFile)
							.addComponent(lblPublicPrivateKeyType)
							.addComponent(this.lblPublicPrivateKeyFilePassword))
						.addGap(20)
						.addGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING)
							.addComponent(cmbPublicPrivateKeyType, Alignment.LEADING, 0, 117, GroupLayout.PREFERRED_SIZE)
							.addGroup(gl_contentPanel.createSequentialGroup()
								.addComponent(txtPublicPrivateKeyFile, 0, 350, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(btnSourceFolderFile))
							.addGroup(gl_contentPanel.createSequentialGroup()
								.addComponent(this.txtPublicPrivateKeyFilePassword, 0, 200, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(btnShowPassword))
							.addGroup(gl_contentPanel.createParallelGroup(Alignment.TRAILING)
								.addComponent(this.txtPublicPrivateKeyShdesc, 0, 409, GroupLayout.PREFERRED_SIZE)
								.addGroup(gl_contentPanel.createSequentialGroup()
									.addComponent(btnSave)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(btnCancelar)))))
					.addContainerGap(37, Short.MAX_VALUE))
		);
		// Save and Cancel are kept the same width.
		gl_contentPanel.linkSize(SwingConstants.HORIZONTAL, new Component[] {btnSave, btnCancelar});
		
		// Rows run description, type, key file and password, then the buttons after a 14 pixel
		// gap, with 30 pixels below them.
		gl_contentPanel.setVerticalGroup(
			gl_contentPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPanel.createSequentialGroup()
					.addGroup(gl_contentPanel.createParallelGroup(Alignment.CENTER)
						.addComponent(lblPublicPrivateKeyShdesc)
						.addComponent(this.txtPublicPrivateKeyShdesc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_contentPanel.createParallelGroup(Alignment.CENTER)
						.addComponent(lblPublicPrivateKeyType)
						.addComponent(cmbPublicPrivateKeyType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_contentPanel.createParallelGroup(Alignment.CENTER)
						.addComponent(lblPublicPrivateKeyFile)
						.addGroup(gl_contentPanel.createParallelGroup(Alignment.CENTER)
							.addComponent(txtPublicPrivateKeyFile, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addComponent(btnSourceFolderFile)))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_contentPanel.createParallelGroup(Alignment.CENTER)
						.addComponent(this.lblPublicPrivateKeyFilePassword)
						.addGroup(gl_contentPanel.createParallelGroup(Alignment.CENTER)
							.addComponent(this.txtPublicPrivateKeyFilePassword, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addComponent(btnShowPassword)))
					.addGap(14)
					.addGroup(gl_contentPanel.createSequentialGroup()
						.addGroup(gl_contentPanel.createParallelGroup(Alignment.BASELINE)
							.addComponent(btnCancelar)
							.addComponent(btnSave))
						.addGap(30)))
		);
		
		// Runs after the row was loaded with the original id, so a copy opens with that row's
		// values, but Save takes the insert path and creates a new row.
		if(blnCopy) {
			this.intPublicPrivateKeyId = 0;
		}
		
		// The layout is installed last, after every component it references exists.
		this.contentPanel.setLayout(gl_contentPanel);
	}


	/**
	 * True only when Cancel closed the dialog.
	 */
	public boolean getBlnCancel() {
		return this.blnCancel;
	}
	
	/**
	 * Returns the description text field's content.
	 */
	public String getLicenseKey() {
		 return this.txtPublicPrivateKeyShdesc.getText();
	}
	
	private static final long serialVersionUID = -8960350196724016031L;
}
