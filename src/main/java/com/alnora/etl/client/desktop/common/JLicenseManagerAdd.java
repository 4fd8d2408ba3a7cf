/*
 * Shows a modal dialog where the user types a license key; Save checks the key before storing it
 * and Cancel closes the dialog. The check decrypts the text through launcherJETL's encrypt/decrypt
 * helper, requires exactly three ||-separated fields and rejects keys whose middle-field date is
 * already past. Only the text as typed, not its decrypted form, is passed to
 * JiangUtils.addLicenseKey, and the dialog closes only when that returns a positive id. blnCancel
 * and the typed key stay readable through the getters after the modal call returns.
 */
package com.alnora.etl.client.desktop.common;

import com.alee.laf.button.WebButton;
import com.alee.laf.label.WebLabel;
import com.alee.laf.panel.WebPanel;
import com.alee.laf.rootpane.WebDialog;
import com.alee.laf.text.WebTextField;
import com.alnora.etl.common.JiangConstants;
import com.alnora.etl.common.JiangUtilsV2;
import com.alnora.etl.common.launcherJETL;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class JLicenseManagerAdd extends WebDialog
{
    private static final long serialVersionUID = -8960350196724016031L;
    private final WebPanel contentPanel = new WebPanel();
    private WebButton btnSave;
    private WebButton btnCancelar;
    private WebTextField txtLicenseKey;
    /**
     * True only after Cancel; closing with the window button leaves it false, and each Save resets
     * it to false.
     */
    private boolean blnCancel = false;

    public JLicenseManagerAdd()
    {
        // Being modal, setVisible(true) blocks the caller until dispose runs, which is why the
        // getters can be read right after it returns.
        setModal(true);
        setDefaultCloseOperation(WebDialog.DISPOSE_ON_CLOSE);
	
        setResizable(false);
        setTitle(JiangUtilsV2.messageFormat("71.11"));
        setIconImage(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.licenseIcon)));

        // Fixed 455x130 size, then centered on the main window.
        setSize(455, 130);

        // Setando o componente no centro da tela
        setLocationRelativeTo(JMainWindow.frmPrincipal);

        getContentPane().setLayout(new BorderLayout());
        contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        getContentPane().add(contentPanel, BorderLayout.CENTER);
        
        // criando labels e caixas de texto
        WebLabel lblLicenseKey = new WebLabel(JiangUtilsV2.messageFormat("71.12"));
        lblLicenseKey.setFont(JMainWindow.smallFont);
        txtLicenseKey = new WebTextField();
        txtLicenseKey.setFont(JMainWindow.smallFont);
        
        // Criando botao salvar
        btnSave = new WebButton(JiangUtilsV2.messageFormat("1.24"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(
                this.getClass().getClassLoader().getResource(JiangConstants.applyIcon))));
        btnSave.setFont(JMainWindow.smallFont);
        btnSave.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent e)
            {
            	blnCancel = false;
                JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, 
                        JMainWindow.strUserName, JMainWindow.strHomeDir);
            	
            	try
            	{
                    String strLicenseKey = txtLicenseKey.getText();
                    String strLicenseKeyDecripted = "";
                    String [] arrLicenseKeyDecripted = null;
                    
                    // validando conteudo da licenca
                    if (strLicenseKey == null || strLicenseKey.equals(""))
                    {
                        JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, 
                                JiangUtilsV2.messageFormat("71.16"));
                        return;
                    }
                    else
                    {
                        try
                        {
                            // Any exception from decryption is reported with the same invalid-key
                            // message rather than the generic error dialog.
                            strLicenseKeyDecripted = launcherJETL.getEncryptDecrypt().
                                    decrypt(txtLicenseKey.getText());
                        }
                        catch (Exception ex)
                        {
                            JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, 
                                    JiangUtilsV2.messageFormat("71.16"));
                            return;
                        }
                        
                        // The separator is the literal two-character ||, escaped for the regex;
                        // x||y||z gives three fields, while x||y gives two, and so does x||y||
                        // because split drops trailing empty strings, so both are rejected.
                        arrLicenseKeyDecripted = strLicenseKeyDecripted.split("\\|\\|");
                        
                        if (arrLicenseKeyDecripted.length == 3)
                        {
                            // The date parses to local midnight, so a key whose date is today is
                            // already earlier than currentTimeMillis and counts as expired; a
                            // middle field that is not yyyy-MM-dd throws ParseException, which the
                            // outer catch shows as a generic error.
                            long longExpireDate = new SimpleDateFormat("yyyy-MM-dd").
                                    parse(arrLicenseKeyDecripted[1]).getTime();
                            if (longExpireDate < System.currentTimeMillis()) 
                            {
                                JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, 
                                        JiangUtilsV2.messageFormat("71.15"));
                                return;
                            }
                        }
                        else
                        {
                            JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, 
                                    JiangUtilsV2.messageFormat("71.16"));
                            return;
                        }
                    }
                    
                    // realizando tentativa de registro da licenca 
                    int licenseID = jutils.addLicenseKey(txtLicenseKey.getText());
                    if (licenseID > 0)
                    {
                        dispose();
                    }
                    else
                    {
                        Exception ex = new Exception("An error occurred while registering the license key. Please contact the support team.");
                        throw ex;
                    }

            	}
            	catch (Exception ex)
            	{
                    JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, 
                            JiangUtilsV2.messageFormat("1.32", ex.toString()));
            	}
            	                
            }
        });
        
        // Criando botao cancelar
        btnCancelar = new WebButton(JiangUtilsV2.messageFormat("2.17"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(
                this.getClass().getClassLoader().getResource(JiangConstants.cancelIcon))));
        btnCancelar.setFont(JMainWindow.smallFont);
        btnCancelar.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Cancel sets blnCancel before closing, so getBlnCancel can tell this exit apart
                // from a successful Save.
                blnCancel = true;
                dispose();
            }
        });

        // The label sits beside a 400-pixel field, with Save and Cancel in a row below, linked to
        // equal width.
        GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
        gl_contentPanel.setHorizontalGroup(
        	gl_contentPanel.createParallelGroup(Alignment.LEADING)
        		.addGroup(gl_contentPanel.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(gl_contentPanel.createSequentialGroup()
                                    .addGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING)
                                .addComponent(lblLicenseKey))
                                .addGap(20)
                                .addGroup(gl_contentPanel.createParallelGroup(Alignment.TRAILING)
                                    .addComponent(txtLicenseKey, Alignment.LEADING, 0, 400, GroupLayout.PREFERRED_SIZE)
                                    .addGroup(gl_contentPanel.createSequentialGroup()
                                		.addComponent(btnSave)
                                		.addPreferredGap(ComponentPlacement.RELATED)						
                                		.addComponent(btnCancelar))))
                                .addContainerGap(37, Short.MAX_VALUE))
        );
        gl_contentPanel.linkSize(SwingConstants.HORIZONTAL, new Component[] {btnSave, btnCancelar});
        gl_contentPanel.setVerticalGroup(
        	gl_contentPanel.createParallelGroup(Alignment.LEADING)
            .addGroup(gl_contentPanel.createSequentialGroup()
        				.addGroup(gl_contentPanel.createParallelGroup(Alignment.BASELINE)
        					.addComponent(lblLicenseKey)
        					.addComponent(txtLicenseKey, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        				.addGap(14)
        				.addGroup(gl_contentPanel.createSequentialGroup()
        					.addGroup(gl_contentPanel.createParallelGroup(Alignment.BASELINE)
        						.addComponent(btnCancelar)
                                .addComponent(btnSave))
                        .addGap(30))
        				)
        );
        contentPanel.setLayout(gl_contentPanel);
    }
    
    /**
     * metodo para obter valor de cancelamento
     * @return blnCancel - retorna se o usuario cancelou a tela
     */
    public boolean getBlnCancel()
    {
    	return this.blnCancel;
    }

    /**
     * metodo para obter a licenca digitada pelo usuario
     * @return strLicenseKey - retorna valor digitado pelo usuario
     */
    public String getLicenseKey()
    {
    	// Reads the field directly, so after dispose it returns the last typed text, which may be
    	// a key that failed validation.
    	return this.txtLicenseKey.getText();
    }
}
