/*
 * Builds a tab where the user picks a source and a destination connection and copies metadata from
 * the first to the second. The constructor either focuses an open tab with the same id or lays out
 * the form, fills both combo boxes through background workers and docks the tab. Each reload
 * method reads the connection list over the connection described by the shared mapConnection map
 * and puts a blank placeholder with value "0" at the top. The save button checks both selections,
 * then migrateMetadata turns each selected id into a connection map and passes both to CheckUpdate
 * on a worker thread.
 */
package com.alnora.etl.client.desktop.common;

import static com.alnora.etl.client.desktop.common.JMainWindow.frmPrincipal;
import static com.alnora.etl.client.desktop.common.JMainWindow.jLoading;
import static com.alnora.etl.client.desktop.common.JMainWindow.mapConnection;
import static com.alnora.etl.client.desktop.common.JMainWindow.smallFont;
import static com.alnora.etl.client.desktop.common.JMainWindow.strHomeDir;
import static com.alnora.etl.client.desktop.common.JMainWindow.strUserName;
import static com.alnora.etl.client.desktop.common.JiangUtils.setupContentManagerUI;

import com.alee.laf.button.WebButton;
import com.alee.laf.combobox.WebComboBox;
import com.alee.laf.label.WebLabel;
import com.alee.laf.panel.WebPanel;
import com.alee.laf.scroll.WebScrollPane;
import com.alnora.etl.common.JiangConstants;
import com.alnora.etl.common.JiangUtilsV2;
import com.alnora.etl.common.Logger;
import com.alnora.etl.update.CheckUpdate;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;

import org.noos.xing.mydoggy.Content;
import org.noos.xing.mydoggy.ContentManager;
import org.noos.xing.mydoggy.MultiSplitConstraint;
import org.noos.xing.mydoggy.ToolWindowManager;

/**
 * The combo boxes are read and refilled by the reload and migrate workers as well as by the
 * event-thread listeners set up in the constructor.
 */
public class PanelMigrateMetadata {
    WebPanel panelMigrateMetadata;
    WebScrollPane scrollPaneMigrateMetadata;
    WebLabel lblSourceConnection;
    WebLabel lblDestinyConnection;
    WebComboBox cmbSourceConnection;
    WebComboBox cmbDestinyConnection;
    WebButton btnReloadSourceConnection;
    WebButton btnReloadDestinyConnection;
    WebButton btnAnalyzeMetadata;
    Logger logger = new Logger();

    /**
     * content is assigned only when the constructor builds a new tab; the cancel button removes
     * exactly this content from contentManager.
     */
    ContentManager contentManager;
    Content content;

    boolean blnSuccess;

    /**
     * Keeps at most one tab with the id "Migrar Metadados": a second construction selects the
     * existing tab instead of building another.
     */
    public PanelMigrateMetadata(ToolWindowManager toolWindowManager) {

        this.contentManager = toolWindowManager.getContentManager();

        // On a match the early return leaves every widget field null, so getPanel and
        // getScrollPane return null on an instance built this way.
        for (int contadorContents = 0; contadorContents < contentManager.getContents().length; contadorContents++) {
            if (contentManager.getContent(contadorContents).getId().equals("Migrar Metadados")) {
                contentManager.getContent(contadorContents).setSelected(true);

                return;
            }
        }

        panelMigrateMetadata = new WebPanel();

        scrollPaneMigrateMetadata = new WebScrollPane(panelMigrateMetadata);

        // --------------- PARAMETROS --------------------
        lblSourceConnection = new WebLabel(JiangUtilsV2.messageFormat("31.2"));
        lblSourceConnection.setFont(smallFont);
        lblDestinyConnection = new WebLabel(JiangUtilsV2.messageFormat("31.3"));
        lblDestinyConnection.setFont(smallFont);

        cmbSourceConnection = new WebComboBox();
        cmbSourceConnection.setFont(smallFont);
        cmbDestinyConnection = new WebComboBox();
        cmbDestinyConnection.setFont(smallFont);

        // The reload buttons carry only the refresh icon and no text; each re-runs the query for
        // its own combo box.
        btnReloadSourceConnection = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.refreshIcon))));
        btnReloadSourceConnection.setFont(smallFont);
        btnReloadSourceConnection.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent arg0) {
                reloadSourceConnection();
            }
        });
        btnReloadDestinyConnection = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.refreshIcon))));
        btnReloadDestinyConnection.setFont(smallFont);
        btnReloadDestinyConnection.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent arg0) {
                reloadDestinyConnection();
            }
        });

        // Both workers start at once and share the single jLoading indicator, so whichever
        // finishes first hides it while the other may still be running.
        reloadSourceConnection();
        reloadDestinyConnection();

        WebButton btnSalvar = new WebButton(JiangUtilsV2.messageFormat("58.5"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.analyzeMetadataIcon))));
        btnSalvar.setFont(smallFont);
        btnSalvar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent arg0) {
                // Value "0" marks the blank placeholder each reload puts first, so picking no
                // connection is rejected here; the cast relies on the reload methods adding only
                // JiangComboItem entries.
                if (((JiangComboItem) cmbSourceConnection.getSelectedItem()).getValue().equals("0")) {
                    JiangUtils.showMessageDialog(frmPrincipal, JiangUtilsV2.messageFormat("42.25"));
                    return;
                }

                if (((JiangComboItem) cmbDestinyConnection.getSelectedItem()).getValue().equals("0")) {
                    JiangUtils.showMessageDialog(frmPrincipal, JiangUtilsV2.messageFormat("42.25"));
                    return;
                }

                // Compares the two selected items with their equals method; all three checks show
                // the same message key before returning.
                if (cmbSourceConnection.getSelectedItem().equals(cmbDestinyConnection.getSelectedItem())) {
                    JiangUtils.showMessageDialog(frmPrincipal, JiangUtilsV2.messageFormat("42.25"));
                    return;
                }

                // Reached only when both combos hold a non-placeholder selection and the two items
                // are not equal.
                migrateMetadata();
            }
        });

        WebButton btnCancelar = new WebButton(JiangUtilsV2.messageFormat("2.17"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.cancelIcon))));
        btnCancelar.setFont(smallFont);
        btnCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent arg0) {
                // Closing the tab is the only action of this button; nothing on the form is saved
                // or reset first.
                contentManager.removeContent(content);
            }
        });

        GroupLayout gl_panelMigrateMetadata = new GroupLayout(panelMigrateMetadata);
        gl_panelMigrateMetadata.setHorizontalGroup(
            gl_panelMigrateMetadata.createParallelGroup(Alignment.LEADING)
                .addGroup(gl_panelMigrateMetadata.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(gl_panelMigrateMetadata.createParallelGroup(Alignment.LEADING)
                        .addGroup(gl_panelMigrateMetadata.createSequentialGroup()
                            .addGroup(gl_panelMigrateMetadata.createParallelGroup(Alignment.LEADING)
                                .addComponent(lblSourceConnection)
                                .addComponent(lblDestinyConnection))
                            .addGap(47)
                            .addGroup(gl_panelMigrateMetadata.createParallelGroup(Alignment.LEADING)
                                .addGroup(gl_panelMigrateMetadata.createSequentialGroup()
                                    .addComponent(cmbDestinyConnection, 0, 250, 250)
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addComponent(btnReloadDestinyConnection))
                                .addGroup(gl_panelMigrateMetadata.createParallelGroup(Alignment.TRAILING)
                                    .addGroup(gl_panelMigrateMetadata.createSequentialGroup()
                                        .addComponent(cmbSourceConnection, 0, 250, 250)
                                        .addPreferredGap(ComponentPlacement.RELATED)
                                        .addComponent(btnReloadSourceConnection)))
                                .addGroup(gl_panelMigrateMetadata.createParallelGroup(Alignment.TRAILING)
                                    .addGroup(gl_panelMigrateMetadata.createSequentialGroup()
                                        .addComponent(btnSalvar)
                                        .addPreferredGap(ComponentPlacement.RELATED)
                                        .addComponent(btnCancelar))))))
                    .addContainerGap(37, Short.MAX_VALUE))
        );
        // Linking the sizes gives the save and cancel buttons the width of the wider of the two.
        gl_panelMigrateMetadata.linkSize(SwingConstants.HORIZONTAL, new Component[] {btnSalvar, btnCancelar});
        gl_panelMigrateMetadata.setVerticalGroup(
            gl_panelMigrateMetadata.createParallelGroup(Alignment.LEADING)
                .addGroup(gl_panelMigrateMetadata.createSequentialGroup()
                    .addGap(21)
                    .addGroup(gl_panelMigrateMetadata.createParallelGroup(Alignment.BASELINE)
                        .addComponent(lblSourceConnection)
                        .addGroup(gl_panelMigrateMetadata.createParallelGroup(Alignment.BASELINE)
                            .addComponent(cmbSourceConnection, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addComponent(btnReloadSourceConnection))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(gl_panelMigrateMetadata.createParallelGroup(Alignment.BASELINE)
                        .addComponent(lblDestinyConnection)
                        .addGroup(gl_panelMigrateMetadata.createParallelGroup(Alignment.BASELINE)
                            .addComponent(cmbDestinyConnection, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addComponent(btnReloadDestinyConnection))
                    .addGap(30)
                    .addGap(30)
                    .addGroup(gl_panelMigrateMetadata.createParallelGroup(Alignment.BASELINE)
                        .addGap(30)
                        .addComponent(btnSalvar)
                        .addComponent(btnCancelar))
                    .addContainerGap(32, Short.MAX_VALUE))
        );
        panelMigrateMetadata.setLayout(gl_panelMigrateMetadata);

        // With other tabs already open, the new tab is docked through a MultiSplitConstraint
        // relative to the first content at index 0; with none open it is added plainly.
        if (this.contentManager.getContents().length > 0) {
            this.content = this.contentManager.addContent("Migrar Metadados", JiangUtilsV2.messageFormat("1.78"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.migrateMetadataIcon))), this.scrollPaneMigrateMetadata, null, new MultiSplitConstraint(this.contentManager.getContent(0), 0));
        } else {
            this.content = this.contentManager.addContent("Migrar Metadados", JiangUtilsV2.messageFormat("1.78"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.migrateMetadataIcon))), this.scrollPaneMigrateMetadata);
        }

        // Applies the shared tab UI settings to this content before it is selected.
        setupContentManagerUI(toolWindowManager, this.content);

        this.content.setSelected(true);
    }

    /**
     * Runs the lookup on a SwingWorker so the event thread stays free; the combo box is refilled
     * even when the connection or query fails, and then holds only the placeholder.
     */
    public void reloadSourceConnection() {
        SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
            @Override
            public Void doInBackground() {
                Connection connSQLSource = null;

                try {
                    // Loads the driver class named in the map so DriverManager can find it before
                    // the connection string is used.
                    Class.forName(mapConnection.get("driver-class"));
                    connSQLSource = DriverManager.getConnection(mapConnection.get("string-conexao"), mapConnection.get("usuario"), mapConnection.get("senha"));
                    // Autocommit is turned off although the code here only runs one SELECT and
                    // never commits.
                    connSQLSource.setAutoCommit(false);
                } catch (Exception ex) {
                    logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
                }

                DefaultComboBoxModel<JiangComboItem> modelSourceConnection = (DefaultComboBoxModel<JiangComboItem>) cmbSourceConnection.getModel();
                // Clearing and then adding the placeholder first leaves it at index 0;
                // DefaultComboBoxModel selects the first element added to an empty model, so the
                // save checks reject the form until the user picks a connection.
                modelSourceConnection.removeAllElements();
                modelSourceConnection.addElement(new JiangComboItem("", "0"));
                try {
                    Statement stmt = connSQLSource.createStatement();
                    // Excludes the listed connection types by their short description, so a
                    // connection whose type is FTP never appears; this list excludes SHAREPOINT
                    // 365 but not HADOOP/HIVE, the reverse of the destination list.
                    String strSQL = "SELECT CONNECTION_ID, CONNECTION_NAME, B.SHDESC CONNECTION_TYPE " +
                            "FROM JETL_T_CONNECTION A " +
                            "INNER JOIN JETL_R_CONNECTION_TYPE B " +
                            "ON A.CONNECTION_TYPE_ID = B.CONNECTION_TYPE_ID " +
                            "WHERE B.SHDESC NOT IN ('FTP','SFTP/SSH','NETWORK_SHARE','DOWNLOAD','TABLEAU','TABLEAU-TABCMD','TABLEAU-REST-API','GOOGLE ANALYTICS','TWITTER','SHAREPOINT','SHAREPOINT 365','SSH WINDOWS','JETL AGENT','HDFS','WHATSAPP','OUTLOOK 365','GMAIL','BROWSER CHROME','BROWSER EDGE CHROMIUM','MS-GRAPH','AZURE_STORAGE_BLOB','JETL SERVER','REST-API','GIT') ORDER BY CONNECTION_NAME";

                    ResultSet rsConexao = stmt.executeQuery(strSQL);
                    while (rsConexao.next()) {
                        // The combo shows the connection name and stores the id as a string, which
                        // migrateMetadata later parses with Integer.valueOf.
                        JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("CONNECTION_NAME"), rsConexao.getString("CONNECTION_ID"));
                        modelSourceConnection.addElement(tmpItem);
                    }

                    rsConexao.close();
                    rsConexao = null;

                    stmt.close();
                    stmt = null;
                } catch (Exception ex) {
                    logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
                }

                // Sets the same model instance the loop filled back on the combo box.
                cmbSourceConnection.setModel(modelSourceConnection);

                try {
                    // The connection is opened and closed within each reload call; nothing is kept
                    // between reloads.
                    connSQLSource.close();
                    connSQLSource = null;
                } catch (Exception ex) {
                    logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
                }

                return null;
            }

            @Override
            public void done() {
                // done runs on the event thread after doInBackground returns or throws, so the
                // indicator is hidden in both cases.
                jLoading.setVisible(false);
            }
        };

        worker.execute();
        // The indicator is shown after execute, but done is queued to the event thread, so hiding
        // it cannot happen before this call finishes.
        jLoading.setVisible(true);
    }

    /**
     * Same steps as reloadSourceConnection, applied to the destination combo box with its own list
     * of excluded types.
     */
    public void reloadDestinyConnection() {
        SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
            @Override
            public Void doInBackground() {
                Connection connSQLDestiny = null;

                try {
                    Class.forName(mapConnection.get("driver-class"));
                    connSQLDestiny = DriverManager.getConnection(mapConnection.get("string-conexao"), mapConnection.get("usuario"), mapConnection.get("senha"));
                    connSQLDestiny.setAutoCommit(false);
                } catch (Exception ex) {
                    logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
                }

                DefaultComboBoxModel<JiangComboItem> modelDestinyConnection = (DefaultComboBoxModel<JiangComboItem>) cmbDestinyConnection.getModel();
                modelDestinyConnection.removeAllElements();
                modelDestinyConnection.addElement(new JiangComboItem("", "0"));
                try {
                    Statement stmt = connSQLDestiny.createStatement();
                    String strSQL = "SELECT CONNECTION_ID, CONNECTION_NAME, B.SHDESC CONNECTION_TYPE " +
                            "FROM JETL_T_CONNECTION A " +
                            "INNER JOIN JETL_R_CONNECTION_TYPE B " +
                            "ON A.CONNECTION_TYPE_ID = B.CONNECTION_TYPE_ID " +
                            "WHERE B.SHDESC NOT IN ('FTP','SFTP/SSH','NETWORK_SHARE','DOWNLOAD','TABLEAU','TABLEAU-TABCMD','TABLEAU-REST-API','GOOGLE ANALYTICS','TWITTER','SHAREPOINT','SSH WINDOWS','JETL AGENT','HADOOP/HIVE','HDFS','WHATSAPP','OUTLOOK 365','GMAIL','BROWSER CHROME','BROWSER EDGE CHROMIUM','MS-GRAPH','AZURE_STORAGE_BLOB','JETL SERVER','REST-API','GIT') ORDER BY CONNECTION_NAME";

                    ResultSet rsConexao = stmt.executeQuery(strSQL);
                    while (rsConexao.next()) {
                        JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("CONNECTION_NAME"), rsConexao.getString("CONNECTION_ID"));
                        modelDestinyConnection.addElement(tmpItem);
                    }

                    rsConexao.close();
                    rsConexao = null;

                    stmt.close();
                    stmt = null;
                } catch (Exception ex) {
                    logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
                }

                cmbDestinyConnection.setModel(modelDestinyConnection);

                try {
                    connSQLDestiny.close();
                    connSQLDestiny = null;
                } catch (Exception ex) {
                    logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
                }

                return null;
            }

            @Override
            public void done() {
                jLoading.setVisible(false);
            }
        };

        worker.execute();
        jLoading.setVisible(true);
    }

    /**
     * Runs on a SwingWorker without the loading indicator; it reads both current selections when
     * the worker starts, so a choice changed after the click can still be picked up.
     */
    public void migrateMetadata() {
        SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
            @Override
            public Void doInBackground() {
                // The helper is built from the same shared repository map, user name and home
                // directory as the rest of the window.
                JiangUtils jutils = new JiangUtils(mapConnection, strUserName, strHomeDir);

                try {
                    // The stored id string is parsed back to a number, for example "42" becomes
                    // 42, and resolved through the repository into that connection's settings map.
                    HashMap<String,String> mapSourceConnection = jutils.getConnectionMap(Integer.valueOf(((JiangComboItem) cmbSourceConnection.getSelectedItem()).getValue()), mapConnection, strHomeDir);
                    HashMap<String,String> mapDestinyConnection = jutils.getConnectionMap(Integer.valueOf(((JiangComboItem) cmbDestinyConnection.getSelectedItem()).getValue()), mapConnection, strHomeDir);

                    // CheckUpdate is bound to the destination map, and checkDatabase(false) runs
                    // on the destination before any metadata is copied into it.
                    CheckUpdate checkUpdate = new CheckUpdate(strHomeDir, mapDestinyConnection);
                    checkUpdate.checkDatabase(false);

                    checkUpdate.migrateMetadata(mapSourceConnection, mapDestinyConnection);
                } catch (Exception ex) {
                    // Any exception from the lookups, the check or the copy stops the remaining
                    // steps and is shown in a dialog with its text under key 1.32.
                    JiangUtils.showMessageDialog(frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
                }

                return null;
            }

            @Override
            public void done() {
                // done runs whether doInBackground succeeded or failed, so after an error this
                // message follows the error dialog.
                JiangUtils.showMessageDialog(frmPrincipal, JiangUtilsV2.messageFormat("1.82"));
            }
        };

        // No return value is collected; the outcome reaches the user only through the dialogs.
        worker.execute();
    }

    /**
     * Returns null when the constructor only re-selected an existing tab.
     */
    public WebPanel getPanel() {
        return this.panelMigrateMetadata;
    }

    /**
     * The scroll pane wraps panelMigrateMetadata and is the component docked as the tab; it is
     * null under the same condition as getPanel.
     */
    public WebScrollPane getScrollPane() {
        return this.scrollPaneMigrateMetadata;
    }
}
