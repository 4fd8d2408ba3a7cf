/*
 * Builds a backup/restore view and docks it as a tab in a MyDoggy content manager, or brings the
 * existing tab to the front if one with the same id is already open. Two radio buttons switch
 * which set of widgets is visible: the backup file row, or the restore file row plus the port
 * spinner. Each folder button opens a JCustomFileChoose centred on the main frame and writes the
 * chosen path into its text field. The execute button reads those fields and calls the backup or
 * restore method of JMainWindow.multiClient, passing the "usuario" entry of
 * JMainWindow.mapConnection. All widgets live in fields so the listeners created in the
 * constructor can show, hide and read them later.
 */
package com.alnora.etl.client.desktop.common;

import com.alee.laf.button.WebButton;
import com.alee.laf.label.WebLabel;
import com.alee.laf.panel.WebPanel;
import com.alee.laf.radiobutton.WebRadioButton;
import com.alee.laf.scroll.WebScrollPane;
import com.alee.laf.spinner.WebSpinner;
import com.alee.laf.text.WebTextField;
import com.alee.utils.swing.UnselectableButtonGroup;
import com.alnora.etl.common.JiangConstants;
import com.alnora.etl.common.JiangUtilsV2;
import com.alnora.etl.common.Logger;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;

import org.noos.xing.mydoggy.Content;
import org.noos.xing.mydoggy.ContentManager;
import org.noos.xing.mydoggy.MultiSplitConstraint;
import org.noos.xing.mydoggy.ToolWindowManager;

/**
 * Everything is built in the constructor; the two getters only hand out what it created.
 */
public class PanelBackupRestoreJETL {
    /**
	 * Panel que tendrá la ventana de Backup/Restore.
	 */
    
    WebPanel panelBackupRestoreJETL;
    /**
     * The scroll pane, not the bare panel, is the component registered as tab content, so the form
     * can be scrolled when the docked area is smaller than the layout.
     */
    WebScrollPane scrollPaneBackupRestoreJETL;
    
    /**
	 * Etiqueta Texto que tendrá el campo 'Backup'.
	 */
    WebLabel lblBackup;
    /**
	 * Etiqueta Texto que tendrá el campo 'Restore'.
	 */
    WebLabel lblRestore;
    /**
	 * Etiqueta Texto que tendrá el campo 'Custom Port'.
	 */
    WebLabel lblCustomPort;
    /**
	 * Etiqueta Texto que tendrá el campo 'Archivo'.
	 */
    WebLabel lblBackupFile;
    /**
	 * Etiqueta Texto que tendrá el campo 'Archivo'.
	 */
    WebLabel lblRestoreFile;
    
    /**
	 * Radio para la opción 'Backup'.
	 */
    WebRadioButton radBackup;
    /**
	 * Radio para la opción 'Restore'.
	 */
    WebRadioButton radRestore;
    
    /**
	 * Caja de texto para el campo 'Backup File '.
	 */
    WebTextField txtBackupFile;
    /**
	 * Caja de texto para el campo 'Restore File'.
	 */
    WebTextField txtRestoreFile;
    /**
	 * Spin para el campo 'Custom Port'.
	 */
    WebSpinner spnCustomPort;
    /**
	 * Botón para el campo 'Archivo'.
	 */
    WebButton btnBackupFile;
    /**
	 * Botón para el campo 'Archivo'.
	 */
    WebButton btnRestoreFile;
    /**
	 * Botón para realizar el 'Backup/Restore'.
	 */
    WebButton btnExecute;

    Logger logger = new Logger();
    ContentManager contentManager;
    Content content;
    boolean blnSuccess;
    
	/**
	 * M'etodo lanza la ventana.
	 */
	public PanelBackupRestoreJETL(ToolWindowManager toolWindowManager) {
		/*
		 * Obtenemos el contentManager
		 */
		contentManager = toolWindowManager.getContentManager();
		/*
		 * Evaluamos si existe el contenido
		 */
		for (int contadorContents=0; contadorContents<contentManager.getContents().length; contadorContents++){
			// The id is compared exactly, and the same literal is used when the content is added
			// below, so opening the view twice never creates a second tab.
			if (contentManager.getContent(contadorContents).getId().equals("BackupRestoreJETL")){
				contentManager.getContent(contadorContents).setSelected(true);
				// Returning here leaves every widget field of this instance null, so getPanel and
				// getScrollPane return null on an instance built this way.
				return;
			}
		}
		
		/*
		 * Definicion del panel
		 */
		panelBackupRestoreJETL = new WebPanel();

		/*
		 * Definicion del scrollPanel
		 */
		scrollPaneBackupRestoreJETL = new WebScrollPane(panelBackupRestoreJETL);
		
		/*
		 * Definici'on de etiqueta 'Backup'
		 */
		lblBackup = new WebLabel(JiangUtilsV2.messageFormat("68.1"));
		// Every widget takes the shared static font from JMainWindow.
		lblBackup.setFont(JMainWindow.smallFont);
		
		/*
		 * Definici'on de etiqueta 'Restore'
		 */
		lblRestore = new WebLabel(JiangUtilsV2.messageFormat("68.2"));
		lblRestore.setFont(JMainWindow.smallFont);
		
		/*
		 * Definici'on de etiqueta 'Archivo'
		 */
		lblBackupFile = new WebLabel(JiangUtilsV2.messageFormat("68.3"));
		lblBackupFile.setFont(JMainWindow.smallFont);
		// The file labels, fields and buttons, the port label and spinner, and the execute button
		// all start hidden; only the two radio buttons show until one is clicked and its listener
		// reveals its own set.
		lblBackupFile.setVisible(false);
		/*
		 * Definici'on de etiqueta 'Archivo'
		 */
		lblRestoreFile = new WebLabel(JiangUtilsV2.messageFormat("68.4"));
		lblRestoreFile.setFont(JMainWindow.smallFont);
		lblRestoreFile.setVisible(false);
		/*
		 * Definici'on de etiqueta 'Custom port'
		 */
		lblCustomPort = new WebLabel(JiangUtilsV2.messageFormat("68.7"));
		lblCustomPort.setFont(JMainWindow.smallFont);
		lblCustomPort.setVisible(false);
		
		/*
		 *  Definición del campo cadena.
		 */
        txtBackupFile = new WebTextField();
        txtBackupFile.setFont(JMainWindow.smallFont);
        txtBackupFile.setColumns(10);
        txtBackupFile.setVisible(false);
        /*
		 *  Definición del campo cadena.
		 */
        txtRestoreFile = new WebTextField();
        txtRestoreFile.setFont(JMainWindow.smallFont);
        txtRestoreFile.setColumns(10);
        txtRestoreFile.setVisible(false);
        /*
		 *  Definición del spn numerico.
		 */
        SpinnerModel modelJobTimeoutMinutes = new SpinnerNumberModel(0, 0, 9999, 1);
        spnCustomPort = new WebSpinner(modelJobTimeoutMinutes);
        spnCustomPort.setFont(JMainWindow.smallFont);
        // 3308 lies inside the 0 to 9999 range of the model.
        spnCustomPort.setValue(3308);
        spnCustomPort.setVisible(false); 
        /*
         * Definicion de boton para el radio 'Backup'
         */
        radBackup = new WebRadioButton();
        radBackup.setFont(JMainWindow.smallFont);
        radBackup.setText(JiangUtilsV2.messageFormat("68.1"));
        // This listener touches btnBackupFile, btnRestoreFile and btnExecute, which are assigned
        // further down; that works because it reads the fields only when clicked, after the
        // constructor has finished.
        radBackup.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
	           	/*
	           	 * Mostramos los campos 'Backup'
	           	 */
            	lblBackupFile.setVisible(true);
    			txtBackupFile.setVisible(true);
    			btnBackupFile.setVisible(true);
    			/*
    			 * Ocultamos los campos 'Restore'
    			 */
    			lblRestoreFile.setVisible(false);
    			txtRestoreFile.setVisible(false);
    			btnRestoreFile.setVisible(false);
    			// The port widgets belong only to the restore set, so choosing backup hides them
    			// along with the restore row.
    			lblCustomPort.setVisible(false);
    			spnCustomPort.setVisible(false);
    			btnExecute.setVisible(true);
            }
        });
        /*
         * Definicion de boton para el radio 'Restore'
         */
        radRestore = new WebRadioButton();
        radRestore.setFont(JMainWindow.smallFont);
        radRestore.setText(JiangUtilsV2.messageFormat("68.2"));
        radRestore.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	/*
            	 * Ocultamos los campos 'Backup'
            	 */
            	lblBackupFile.setVisible(false);
    			txtBackupFile.setVisible(false);
    			btnBackupFile.setVisible(false);
    			/*
    			 * Mostramos los   campos 'Restore'
    			 */
    			lblRestoreFile.setVisible(true);
    			txtRestoreFile.setVisible(true);
    			btnRestoreFile.setVisible(true);
    			lblCustomPort.setVisible(true);
    			spnCustomPort.setVisible(true);	        	
    			btnExecute.setVisible(true);
            }
        });
        /*
         * Definimos el grupo de 'radioButton'
         */
        UnselectableButtonGroup groupRad = new UnselectableButtonGroup();
        groupRad.add(radBackup);
        groupRad.add(radRestore);

        /*
		 * Definición del botón para el archivo de backup.
		 */
        btnBackupFile = new WebButton("", 
        		new ImageIcon(Toolkit.getDefaultToolkit().
    					getImage(getClass().getClassLoader().getResource(JiangConstants.folderOpenIcon))));
        btnBackupFile.setFont(JMainWindow.smallFont);
        btnBackupFile.setVisible(false);
        btnBackupFile.addActionListener(new ActionListener() {			
			@Override
			public void actionPerformed(ActionEvent event) {
				// The chooser opens at the path already typed in the field, or with an empty
				// string when the field is empty.
				String strFolder="";
				if (txtBackupFile.getText()!=null && !txtBackupFile.getText().equals("")){
					strFolder=txtBackupFile.getText();
				}
				HashMap<String, String> mapConnectionTypeEnabled = new HashMap<String, String>();
				JCustomFileChoose jcfc = new JCustomFileChoose(
						strFolder, JFileChooser.FILES_ONLY,mapConnectionTypeEnabled);
				//Centrando el frame
				Rectangle r=JMainWindow.frmPrincipal.getBounds(); 
				// Centres the chooser on the main frame: with the frame at x=100 and 1000 wide and
				// the chooser 600 wide, x = 100 + (1000 - 600) / 2 = 300; y is worked out the same
				// way.
				int xJCustomFileChoose= r.x + (r.width-jcfc.getSize().width)/2;
				int yJCustomFileChoose= r.y + (r.height-jcfc.getSize().height)/2;
				jcfc.setLocation(xJCustomFileChoose,yJCustomFileChoose);
				jcfc.setVisible(true);
				JiangComboItem selectedFile = jcfc.getSelectedFile();
				String strSelectedFile="";
				if (selectedFile != null){
					// A value of "D" is treated as a directory, and a file name is appended after
					// a "/": key "/backups" gives "/backups/jetl_server_" plus the yyyyMMdd day
					// plus ".sql". Any other value uses the key as the file path. With no
					// selection, the same name is appended straight onto the chooser's current
					// folder value, with no "/" inserted between them.
					if(selectedFile.getValue().equals("D")){
						/*
						 * Directorio seleccionado.
						 */				
						strSelectedFile= selectedFile.key+"/jetl_server_"+
						new SimpleDateFormat("yyyyMMdd").format(new Date())+".sql";
					}else{
						/*
						 * Archivo seleccionado.
						 */
						strSelectedFile = selectedFile.key;
					}
				}else{
					/*
					 * Caso especial, cuando el directorio destino es un directorio que ese encuentra vac'io,  
					 * y se desea seleccionar el directorio... 
					 * asi o trabajar con el.
					 */
					strSelectedFile = jcfc.getCurrentFolder().value+ "jetl_server_"+
								      new SimpleDateFormat("yyyyMMdd").format(new Date())+".sql";					
				}
				// The field changes only when the chooser reports a save; otherwise the path built
				// above is dropped and the field keeps its previous text.
				if(jcfc.getSave()){
					txtBackupFile.setText(strSelectedFile);	
				}								
			}
		});
        /*
		 * Definición del botón para el archivo de restore.
		 */
        btnRestoreFile = new WebButton("", 
        		new ImageIcon(Toolkit.getDefaultToolkit().
    					getImage(getClass().getClassLoader().getResource(JiangConstants.folderOpenIcon))));
        btnRestoreFile.setFont(JMainWindow.smallFont);
        btnRestoreFile.setVisible(false);
        btnRestoreFile.addActionListener(new ActionListener() {			
			@Override
			public void actionPerformed(ActionEvent event) {
				String strFolder="";
				if (txtRestoreFile.getText()!=null && !txtRestoreFile.getText().equals("")){
					strFolder=txtRestoreFile.getText();
				}
				HashMap<String, String> mapConnectionTypeEnabled = new HashMap<String, String>();
				JCustomFileChoose jcfc = new JCustomFileChoose(strFolder, JFileChooser.FILES_ONLY,mapConnectionTypeEnabled);
				//Centrando el frame
				Rectangle r=JMainWindow.frmPrincipal.getBounds(); 
				int xJCustomFileChoose= r.x + (r.width-jcfc.getSize().width)/2;
				int yJCustomFileChoose= r.y + (r.height-jcfc.getSize().height)/2;
				jcfc.setLocation(xJCustomFileChoose,yJCustomFileChoose);
				jcfc.setVisible(true);
				JiangComboItem selectedFile = jcfc.getSelectedFile();
				if (jcfc.getSave()){
					// For restore no file name is made up: the selected key is used as it stands,
					// or the current folder value when nothing was selected.
					txtRestoreFile.setText((selectedFile!=null)?selectedFile.key:jcfc.getCurrentFolder().value);
				}				
			}
		});        
		/*
		 * Definicion boton para el proceso
		 */
		btnExecute = new WebButton(JiangUtilsV2.messageFormat("1.24"), 
        		new ImageIcon(Toolkit.getDefaultToolkit().
    					getImage(getClass().getClassLoader().getResource(JiangConstants.generateIcon))));
		btnExecute.setFont(JMainWindow.smallFont);
		btnExecute.setVisible(false);
		btnExecute.addActionListener(new ActionListener() {			
			@Override
			public void actionPerformed(ActionEvent event) {
				// The radio state read at click time picks the operation, not which set of widgets
				// happens to be visible.
				if (radRestore.isSelected()){
					/*
					 * Procedemos a realizar la operacion de 'Restore'
					 */
					int intCustomPort=3308;
					/*
					 * Try/catch para evaluar el numero de 'Puerto'
					 */
					try{
						// The spinner value is turned into text and parsed. A
						// NumberFormatException or NullPointerException shows its message in a
						// dialog and returns before any server call, so no restore runs with a bad
						// port.
						intCustomPort = Integer.parseInt(spnCustomPort.getValue().toString());
					}catch (NumberFormatException ex){
						JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, ex.toString());
						return;
					}catch (NullPointerException ex){
						JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, ex.toString());
						return;
					}
					// The port goes to the client as a decimal string, and the restore path is
					// passed as the field text stands.
					JMainWindow.multiClient.restoreMariaDBServer(JMainWindow.mapConnection.get("usuario"), txtRestoreFile.getText(), String.valueOf(intCustomPort));						
				}else{
					/*
					 * Realizamos Backup
					 */
					JMainWindow.multiClient.backupMariaDBServer(JMainWindow.mapConnection.get("usuario"), txtBackupFile.getText());
				}														
			}
		});
		
        // The horizontal layout is two columns: labels and radios, each label up to a preferred
        // 120 wide, then a 47-unit gap, then fields with their folder buttons, the 60-wide spinner
        // and the execute button. A stretchable container gap of at least 37 follows.
        GroupLayout gl_panelBackupRestoreJETL = new GroupLayout(panelBackupRestoreJETL);
        gl_panelBackupRestoreJETL.setHorizontalGroup(
        	gl_panelBackupRestoreJETL.createParallelGroup(Alignment.LEADING)
        		.addGroup(gl_panelBackupRestoreJETL.createSequentialGroup()
        			.addContainerGap()
        			.addGroup(gl_panelBackupRestoreJETL.createParallelGroup(Alignment.LEADING)
        				.addGroup(gl_panelBackupRestoreJETL.createSequentialGroup()
        					.addGroup(gl_panelBackupRestoreJETL.createParallelGroup(Alignment.LEADING)
        						.addComponent(lblBackupFile, 0, 120, GroupLayout.PREFERRED_SIZE)
        						.addComponent(lblRestoreFile, 0, 120, GroupLayout.PREFERRED_SIZE)
        						.addComponent(lblCustomPort, 0, 120, GroupLayout.PREFERRED_SIZE)
        						.addComponent(radBackup)
        						.addComponent(radRestore))
        					.addGap(47)
        					.addGroup(gl_panelBackupRestoreJETL.createParallelGroup(Alignment.LEADING)
        						.addGroup(gl_panelBackupRestoreJETL.createParallelGroup(Alignment.TRAILING)
        							.addComponent(spnCustomPort, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
        							.addGroup(gl_panelBackupRestoreJETL.createSequentialGroup()
        								.addComponent(txtBackupFile, 0, 500, GroupLayout.PREFERRED_SIZE)
        								.addPreferredGap(ComponentPlacement.RELATED)
        								.addComponent(btnBackupFile))
        							.addGroup(gl_panelBackupRestoreJETL.createSequentialGroup()
        								.addComponent(txtRestoreFile, 0, 500, GroupLayout.PREFERRED_SIZE)
        								.addPreferredGap(ComponentPlacement.RELATED)
        								.addComponent(btnRestoreFile))
        							.addGroup(gl_panelBackupRestoreJETL.createSequentialGroup()
        								.addComponent(btnExecute, 0, 100, GroupLayout.PREFERRED_SIZE)
        								.addPreferredGap(ComponentPlacement.RELATED))))))
        			.addContainerGap(37, Short.MAX_VALUE))
        );
        gl_panelBackupRestoreJETL.linkSize(SwingConstants.HORIZONTAL, new Component[] {btnExecute});
        // The vertical order is backup radio, restore radio, backup file row, port row, restore
        // file row, then the execute button. GroupLayout skips invisible components by default, so
        // the rows of the hidden set take no space.
        gl_panelBackupRestoreJETL.setVerticalGroup(
        	gl_panelBackupRestoreJETL.createParallelGroup(Alignment.LEADING)
        		.addGroup(gl_panelBackupRestoreJETL.createSequentialGroup()
        			.addGap(21)
        			.addGroup(gl_panelBackupRestoreJETL.createParallelGroup(Alignment.BASELINE)
        				.addComponent(radBackup))
        			.addPreferredGap(ComponentPlacement.RELATED)
        			.addGroup(gl_panelBackupRestoreJETL.createParallelGroup(Alignment.BASELINE)
        				.addComponent(radRestore))
        			.addPreferredGap(ComponentPlacement.RELATED)
        			.addGroup(gl_panelBackupRestoreJETL.createParallelGroup(Alignment.BASELINE)
        				.addComponent(lblBackupFile)
        				.addGroup(gl_panelBackupRestoreJETL.createParallelGroup(Alignment.BASELINE)
        					.addComponent(txtBackupFile)
        					.addComponent(btnBackupFile)))
        			.addPreferredGap(ComponentPlacement.RELATED)
        			.addGroup(gl_panelBackupRestoreJETL.createParallelGroup(Alignment.BASELINE)
        				.addComponent(lblCustomPort)
        				.addComponent(spnCustomPort))
        			.addPreferredGap(ComponentPlacement.RELATED)
        			.addGroup(gl_panelBackupRestoreJETL.createParallelGroup(Alignment.BASELINE)
        				.addComponent(lblRestoreFile)
        				.addGroup(gl_panelBackupRestoreJETL.createParallelGroup(Alignment.BASELINE)
        					.addComponent(txtRestoreFile)
        					.addComponent(btnRestoreFile)))
        			.addGap(30)
        			.addGroup(gl_panelBackupRestoreJETL.createParallelGroup(Alignment.BASELINE)
        			.addGap(30)
        				.addComponent(btnExecute))
        			.addContainerGap(32, Short.MAX_VALUE))
        );
        // The layout must be installed on the panel before the scroll pane is shown as tab
        // content.
        panelBackupRestoreJETL.setLayout(gl_panelBackupRestoreJETL); 
		// If other tabs exist, the new content is split against the first one with a
		// MultiSplitConstraint at index 0; otherwise it is added on its own.
		if (contentManager.getContents().length>0){
			/* 
	 		* Agregando el contenido al content manager		
	 		*/
			content= contentManager.addContent("BackupRestoreJETL", JiangUtilsV2.messageFormat("1.105"), 
					new ImageIcon(Toolkit.getDefaultToolkit().
    					getImage(getClass().getClassLoader().getResource(JiangConstants.backupRestoreIcon))), scrollPaneBackupRestoreJETL,null,
					new MultiSplitConstraint(contentManager.getContent(0),0));
		}else{
			/* 
	 		* Agregando el contenido al content manager		
	 		*/
			content= contentManager.addContent("BackupRestoreJETL", JiangUtilsV2.messageFormat("1.105"), 
					new ImageIcon(Toolkit.getDefaultToolkit().
    					getImage(getClass().getClassLoader().getResource(JiangConstants.backupRestoreIcon))), scrollPaneBackupRestoreJETL);	
		}		
		// After the UI setup, the new tab is selected so it comes to the front, just as the
		// early-return path does for an existing tab.
		JiangUtils.setupContentManagerUI(toolWindowManager, content);
		content.setSelected(true);
	}
	/**
	 * Devuelve el panel de Backup/Restore.
	 */	
	public WebPanel getPanel(){
		// Null when the constructor found an existing tab and returned early.
		return panelBackupRestoreJETL;
	}
	/**
	 * The scroll pane is the component actually docked; it is also null after an early return.
	 */
	public WebScrollPane getScrollPane(){
		return scrollPaneBackupRestoreJETL;
	}
}
