/*
 * Builds and runs the editor tab for one browser record, using a JDBC connection described by the
 * main window's connection map. The constructor reads the record, either the live row or one
 * history version, and fills the form fields with it. It then lists the jobs whose command names
 * this record's id, closes its connection, lays out the form and adds the form as a tab in the
 * MyDoggy content manager. After that the instance is driven only by listeners. Save inserts or
 * updates the record through JiangUtils, Delete removes it, and both then update the navigation
 * tree and close the tab. reloadConnection fills the connection combo on a background thread and
 * preselects the connection id read from the record, so the constructor must set
 * intConnectionIdTmp before it calls reloadConnection.
 */
package com.alnora.etl.client.desktop.common;

import com.alee.laf.button.WebButton;
import com.alee.laf.combobox.WebComboBox;
import com.alee.laf.label.WebLabel;
import com.alee.laf.optionpane.WebOptionPane;
import com.alee.laf.panel.WebPanel;
import com.alee.laf.scroll.WebScrollPane;
import com.alee.laf.text.WebEditorPane;
import com.alee.laf.text.WebTextField;
import com.alnora.etl.common.JiangConstants;
import com.alnora.etl.common.JiangUtilsV2;
import com.alnora.etl.common.Logger;

import de.sciss.syntaxpane.DefaultSyntaxKit;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;

import org.noos.xing.mydoggy.Content;
import org.noos.xing.mydoggy.ContentManager;
import org.noos.xing.mydoggy.MultiSplitConstraint;
import org.noos.xing.mydoggy.ToolWindowManager;

/**
 * The whole UI is built in the constructor; afterwards the object is reached only through its
 * button and key listeners, reloadConnection and the two getters, which all share the id, loaded
 * name, connection id and tab fields below.
 */
public class PanelBrowser {

    // Variaveis de controle
    int intBrowserkId;
    // Paineis
    WebPanel panelBrowser;
    /**
     * Wraps panelBrowser and is the component handed to the content manager as the tab body, so it
     * is what getScrollPane returns to callers that need the scrollable form.
     */
    WebScrollPane scrollPaneBrowser;
    // Labels
    WebLabel lblID;
    WebLabel lblBrowserName;
    WebLabel lblConnection;
    WebLabel lblBrowserPreferences;
    WebLabel lblBrowserPath;
    WebLabel lblBrowserArguments;
    WebLabel lblBrowserURLBase;
    WebLabel lblBrowserCommands;
    WebLabel lblUncompressAfterTransmission;
    WebLabel lblCreatedBy;
    WebLabel lblCreatedDate;
    WebLabel lblModifiedBy;
    WebLabel lblModifiedDate;
    WebLabel lblJobLinked;
    WebLabel lblJobLinkedComment;
    // Campos de texto
    WebTextField txtID;
    WebTextField txtBrowserName;
    WebEditorPane txtBrowserPreferences;
    WebTextField txtBrowserPath;
    WebEditorPane txtBrowserArguments;
    WebTextField txtBrowserURLBase;
    WebEditorPane txtBrowserCommands;
    WebTextField txtCreatedBy;
    WebTextField txtCreatedDate;
    WebTextField txtModifiedBy;
    WebTextField txtModifiedDate;
    // Caixas de combinacao
    WebComboBox cmbJobLinked;
    WebComboBox cmbConnection;
    WebComboBox cmbUncompressAfterTransmission;
    // Botoes
    WebButton btnPropriedadesJob;
    WebButton btnReloadConnection;
    WebButton btnFolderBrowserPath;
    WebButton btnExpandBrowserPreferences;
    WebButton btnExpandBrowserArguments;
    WebButton btnExpandBrowserCommands;
    // ScrollPanes
    WebScrollPane scrollBrowserPreferences;
    WebScrollPane scrollBrowserArguments;
    WebScrollPane scrollBrowserCommands;
    // Auxiliares
    Logger logger = new Logger();
    /**
     * Taken from the tool window manager at the start of the constructor; it is used for the
     * duplicate-tab check, to add this tab and, in the Save, Cancel and Delete handlers, to remove
     * it.
     */
    ContentManager contentManager;
    /**
     * Assigned only near the end of the constructor, when the tab is added; the name field's key
     * listener retitles it and the button handlers close the tab through it.
     */
    Content content;
    /**
     * Written by the Save handler from the insert or update result and by the Delete handler from
     * the delete result; on the insert path it is assigned only when the returned id is positive.
     */
    boolean blnSuccess;
    /**
     * Opened in the constructor for the record read and the linked-job query, and closed again
     * before the layout is built; reloadConnection opens its own connection instead.
     */
    Connection connSQL;
    // Valores iniciais temporarios
    String strBrowserNameTmp = "";
    /**
     * Connection id read from the record. reloadConnection selects the combo row with this id; it
     * stays 0 for new records, so no row matches and the blank first item stays selected.
     */
    int intConnectionIdTmp = 0;

    /**
     * A zero id opens an empty form for a new record. blnCopy loads an existing record but clears
     * its id after the form is built, so that Save inserts a new row. blnHistory reads the version
     * whose modified date equals modifiedDate from the history table instead of the live row.
     */
    public PanelBrowser(int _intBrowserkId,
            ToolWindowManager toolWindowManager,
            boolean blnCopy,
            boolean blnHistory,
            Timestamp modifiedDate) {

        contentManager = toolWindowManager.getContentManager();
        // The tab id is built from the record id, for example 12 gives "Browser:12". A history
        // view appends ":" and the timestamp's toString form, so each version gets its own tab.
        // The same id is reused when the tab is added at the end.
        String strContentId = "Browser:" + String.valueOf(_intBrowserkId) + (blnHistory ? ":" + String.valueOf(modifiedDate) : "");
        // Records with id 0 skip the search, because their tab later gets a fresh id made from the
        // current milliseconds and can never match an open tab.
        if (_intBrowserkId != 0) {
            for (int contadorContents = 0; contadorContents < contentManager.getContents().length; contadorContents++) {
                // An open tab for the same record is found by its id "Browser:<id>" (a history
                // version adds ":" and its modified date) and brought to
                // the front instead of opening a second editor. The constructor then returns
                // before any field is built, so this object keeps no panel or content and getPanel
                // returns null. Copies skip this check and always open a new tab.
                if (!blnCopy && contentManager.getContent(contadorContents).getId().equals(strContentId)) {
                    contentManager.getContent(contadorContents).setSelected(true);
                    return;
                }
            }
        }
        // Set only after the duplicate check, so an early return leaves the field at its default
        // of 0 and leaves every widget null.
        intBrowserkId = _intBrowserkId;

        panelBrowser = new WebPanel();
        // These defaults are what a new record shows: empty text, connection id 0, the logged-in
        // user as creator and modifier, and the current time as both dates. A load that finds no
        // row keeps them too.
        strBrowserNameTmp = "";
        String strBrowserPreferencesTmp = "";
        String strBrowserPathTmp = "";
        String strBrowserArgumentsTmp = "";
        String strBrowserURLBaseTmp = "";
        String strBrowserCommandsTmp = "";
        String strUncompressAfterTransmissionTmp = "";
        intConnectionIdTmp = 0;
        String strCreatedByTmp = JMainWindow.strUserName;
        String strModifiedByTmp = JMainWindow.strUserName;
        Timestamp tstCreatedDateTmp = new Timestamp(System.currentTimeMillis());
        Timestamp tstModifiedDateTmp = new Timestamp(System.currentTimeMillis());

        try {
            // The driver class, URL, user and password come from the shared connection map under
            // the keys shown. Autocommit is switched off although this connection only reads, and
            // a failure here is only logged.
            Class.forName(JMainWindow.mapConnection.get("driver-class"));
            connSQL = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"), JMainWindow.mapConnection.get("usuario"), JMainWindow.mapConnection.get("senha"));
            connSQL.setAutoCommit(false);
        } catch (Exception ex) {
            logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
        }

        if (intBrowserkId != 0) {
            try {
                String strSQL = "";
                // The history query adds a match on MODIFIED_DATE so that exactly one stored
                // version is selected; the live query matches on the id alone. The two user joins
                // are outer joins, so a login that is missing from the user table still returns
                // the row.
                if (blnHistory) {
                    strSQL = "SELECT A.BROWSER_ID, A.BROWSER_NAME, A.CONNECTION_ID, A.BROWSER_PREFERENCES, A.BROWSER_PATH, A.BROWSER_ARGUMENTS, A.BROWSER_URL_BASE, A.BROWSER_COMMANDS, A.UNCOMPRESS_AFTER_TRANSMISSION, A.CREATED_DATE, A.CREATED_BY, A.MODIFIED_DATE, A.MODIFIED_BY, B.FULL_NAME CREATED_BY_FULL_NAME, C.FULL_NAME MODIFIED_BY_FULL_NAME FROM JETL_H_BROWSER A LEFT OUTER JOIN JETL_T_USER B ON A.CREATED_BY = B.LOGIN LEFT OUTER JOIN JETL_T_USER C ON A.MODIFIED_BY = C.LOGIN WHERE BROWSER_ID = ? AND A.MODIFIED_DATE = ?";
                } else {
                    strSQL = "SELECT A.BROWSER_ID, A.BROWSER_NAME, A.CONNECTION_ID, A.BROWSER_PREFERENCES, A.BROWSER_PATH, A.BROWSER_ARGUMENTS, A.BROWSER_URL_BASE, A.BROWSER_COMMANDS, A.UNCOMPRESS_AFTER_TRANSMISSION, A.CREATED_DATE, A.CREATED_BY, A.MODIFIED_DATE, A.MODIFIED_BY, B.FULL_NAME CREATED_BY_FULL_NAME, C.FULL_NAME MODIFIED_BY_FULL_NAME FROM JETL_T_BROWSER A LEFT OUTER JOIN JETL_T_USER B ON A.CREATED_BY = B.LOGIN LEFT OUTER JOIN JETL_T_USER C ON A.MODIFIED_BY = C.LOGIN WHERE BROWSER_ID = ?";
                }
                // Binds the id as parameter 1 and, for history only, the timestamp as parameter 2,
                // matching the placeholders of whichever query string was chosen above.
                PreparedStatement pstmt = connSQL.prepareStatement(strSQL);
                pstmt.setInt(1, intBrowserkId);
                if (blnHistory) {
                    pstmt.setTimestamp(2, modifiedDate);
                }
                ResultSet rsConexao = pstmt.executeQuery();
                // Only the first row is read. If no row matches, the form keeps the defaults and
                // still shows the requested id.
                if (rsConexao.next()) {
                    // Each text column maps SQL NULL to an empty string, so the setText calls and
                    // the equals checks on the compression value below never receive null.
                    strBrowserNameTmp = (rsConexao.getString("BROWSER_NAME") != null) ? rsConexao.getString("BROWSER_NAME") : "";
                    strBrowserPreferencesTmp = (rsConexao.getString("BROWSER_PREFERENCES") != null) ? rsConexao.getString("BROWSER_PREFERENCES") : "";
                    // JDBC getInt returns 0 for SQL NULL, so a record without a connection falls
                    // to id 0, and the combo then stays on its blank item.
                    intConnectionIdTmp = rsConexao.getInt("CONNECTION_ID");
                    strBrowserPathTmp = (rsConexao.getString("BROWSER_PATH") != null) ? rsConexao.getString("BROWSER_PATH") : "";
                    strBrowserArgumentsTmp = (rsConexao.getString("BROWSER_ARGUMENTS") != null) ? rsConexao.getString("BROWSER_ARGUMENTS") : "";
                    strBrowserURLBaseTmp = (rsConexao.getString("BROWSER_URL_BASE") != null) ? rsConexao.getString("BROWSER_URL_BASE") : "";
                    strBrowserCommandsTmp = (rsConexao.getString("BROWSER_COMMANDS") != null) ? rsConexao.getString("BROWSER_COMMANDS") : "";
                    strUncompressAfterTransmissionTmp = (rsConexao.getString("UNCOMPRESS_AFTER_TRANSMISSION") != null) ? rsConexao.getString("UNCOMPRESS_AFTER_TRANSMISSION") : "";
                    strCreatedByTmp = (rsConexao.getString("CREATED_BY_FULL_NAME") != null) ? rsConexao.getString("CREATED_BY_FULL_NAME") : (rsConexao.getString("CREATED_BY") != null) ? rsConexao.getString("CREATED_BY") : JMainWindow.strUserName;
                    // A null date is shown as the current time; these values are display-only and
                    // are never written back by Save.
                    tstCreatedDateTmp = (rsConexao.getTimestamp("CREATED_DATE") != null) ? rsConexao.getTimestamp("CREATED_DATE") : new Timestamp(System.currentTimeMillis());
                    strModifiedByTmp = (rsConexao.getString("MODIFIED_BY_FULL_NAME") != null) ? rsConexao.getString("MODIFIED_BY_FULL_NAME") : (rsConexao.getString("MODIFIED_BY") != null) ? rsConexao.getString("MODIFIED_BY") : JMainWindow.strUserName;
                    tstModifiedDateTmp = (rsConexao.getTimestamp("MODIFIED_DATE") != null) ? rsConexao.getTimestamp("MODIFIED_DATE") : new Timestamp(System.currentTimeMillis());
                }
                rsConexao.close();
                rsConexao = null;
                pstmt.close();
                pstmt = null;
            } catch (Exception ex) {
                // A failed read shows a dialog and is logged, but the form is still built with
                // whatever values were assigned before the failure.
                JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, ex.toString());
                logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
            }
        }

        // The scroll pane wraps the panel before any child is added; the children and the layout
        // are attached to the same panel object later.
        scrollPaneBrowser = new WebScrollPane(panelBrowser);

        lblID = new WebLabel(JiangUtilsV2.messageFormat("30.52"));
        lblID.setFont(JMainWindow.smallFont);
        lblBrowserName = new WebLabel(JiangUtilsV2.messageFormat("69.6"));
        lblBrowserName.setFont(JMainWindow.smallFont);
        lblConnection = new WebLabel(JiangUtilsV2.messageFormat("7.3"));
        lblConnection.setFont(JMainWindow.smallFont);
        lblBrowserPreferences = new WebLabel(JiangUtilsV2.messageFormat("69.1"));
        lblBrowserPreferences.setFont(JMainWindow.smallFont);
        lblBrowserPath = new WebLabel(JiangUtilsV2.messageFormat("69.2"));
        lblBrowserPath.setFont(JMainWindow.smallFont);
        lblBrowserArguments = new WebLabel(JiangUtilsV2.messageFormat("69.3"));
        lblBrowserArguments.setFont(JMainWindow.smallFont);
        lblBrowserURLBase = new WebLabel(JiangUtilsV2.messageFormat("69.4"));
        lblBrowserURLBase.setFont(JMainWindow.smallFont);
        lblBrowserCommands = new WebLabel(JiangUtilsV2.messageFormat("69.5"));
        lblBrowserCommands.setFont(JMainWindow.smallFont);
        lblUncompressAfterTransmission = new WebLabel(JiangUtilsV2.messageFormat("51.5"));
        lblUncompressAfterTransmission.setFont(JMainWindow.smallFont);
        lblCreatedBy = new WebLabel(JiangUtilsV2.messageFormat("27.11"));
        lblCreatedBy.setFont(JMainWindow.smallFont);
        lblCreatedDate = new WebLabel(JiangUtilsV2.messageFormat("27.12"));
        lblCreatedDate.setFont(JMainWindow.smallFont);
        lblModifiedBy = new WebLabel(JiangUtilsV2.messageFormat("27.13"));
        lblModifiedBy.setFont(JMainWindow.smallFont);
        lblModifiedDate = new WebLabel(JiangUtilsV2.messageFormat("27.14"));
        lblModifiedDate.setFont(JMainWindow.smallFont);
        lblJobLinked = new WebLabel(JiangUtilsV2.messageFormat("29.16"));
        lblJobLinked.setFont(JMainWindow.smallFont);
        lblJobLinkedComment = new WebLabel(JiangUtilsV2.messageFormat("29.17"));
        lblJobLinkedComment.setFont(JMainWindow.smallFont);

        txtID = new WebTextField();
        txtID.setFont(JMainWindow.smallFont);
        txtID.setColumns(10);
        // For a copy this still shows the source id, because intBrowserkId is cleared only after
        // the layout is built; a new record shows 0.
        txtID.setText(String.valueOf(intBrowserkId));
        txtID.setEditable(false);

        txtBrowserName = new WebTextField();
        txtBrowserName.setFont(JMainWindow.smallFont);
        txtBrowserName.setColumns(10);
        // Every key release retitles the tab with message key 69.9 and the current name. The
        // listener runs only after the constructor has returned, by which time content has been
        // assigned.
        txtBrowserName.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent arg0) {
                content.setTitle(JiangUtilsV2.messageFormat("69.9", txtBrowserName.getText()));
            }
        });
        txtBrowserName.setText(strBrowserNameTmp);

        txtBrowserURLBase = new WebTextField();
        txtBrowserURLBase.setFont(JMainWindow.smallFont);
        txtBrowserURLBase.setColumns(10);
        txtBrowserURLBase.setText(strBrowserURLBaseTmp);

        // Registers the syntax kits so that the "text/sql" content type set on the three editor
        // panes below gives them SQL highlighting; it must run before the first setContentType
        // call.
        DefaultSyntaxKit.initKit();
        txtBrowserCommands = new WebEditorPane();
        txtBrowserCommands.setFont(JMainWindow.smallFont);
        scrollBrowserCommands = new WebScrollPane(txtBrowserCommands);
        txtBrowserCommands.setContentType("text/sql;charset=cp1252");
        txtBrowserCommands.setText(strBrowserCommandsTmp);

        // Opens JPanelExpand with the name as its title, the current commands text and the same
        // content type. When that window closes its content replaces the editor text, so edits
        // made in the larger window are copied back and closing it without edits keeps the text
        // the same.
        btnExpandBrowserCommands = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
        btnExpandBrowserCommands.setFont(JMainWindow.smallFont);
        btnExpandBrowserCommands.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent arg0) {
                final JPanelExpand jPanelExpand = new JPanelExpand(txtBrowserName.getText(), txtBrowserCommands.getText(), "text/sql;charset=cp1252");
                jPanelExpand.setVisible(true);

                jPanelExpand.addWindowListener(new WindowAdapter() {
                    @Override
                    public void windowClosed(WindowEvent e) {
                        txtBrowserCommands.setText(jPanelExpand.getContent());
                    }
                });
            }
        });
        btnExpandBrowserCommands.setToolTipText(JiangUtilsV2.messageFormat("31.11"));

        // Stays empty until the worker started by reloadConnection at the end of the constructor
        // finishes and replaces its model.
        cmbConnection = new WebComboBox();
        cmbConnection.setFont(JMainWindow.smallFont);

        // Refetches the connection list. The selection is derived again from intConnectionIdTmp,
        // the id loaded with the record, not from the item currently selected.
        btnReloadConnection = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.refreshIcon))));
        btnReloadConnection.setFont(JMainWindow.smallFont);
        btnReloadConnection.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent arg0) {
                reloadConnection();
            }
        });

        // Same setup as the commands editor: SQL content type, loaded text, and an expand button
        // that copies the larger window's content back when that window closes.
        txtBrowserPreferences = new WebEditorPane();
        txtBrowserPreferences.setFont(JMainWindow.smallFont);
        scrollBrowserPreferences = new WebScrollPane(txtBrowserPreferences);
        txtBrowserPreferences.setContentType("text/sql;charset=cp1252");
        txtBrowserPreferences.setText(strBrowserPreferencesTmp);

        btnExpandBrowserPreferences = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
        btnExpandBrowserPreferences.setFont(JMainWindow.smallFont);
        btnExpandBrowserPreferences.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent arg0) {
                final JPanelExpand jPanelExpand = new JPanelExpand(txtBrowserName.getText(), txtBrowserPreferences.getText(), "text/sql;charset=cp1252");
                jPanelExpand.setVisible(true);

                jPanelExpand.addWindowListener(new WindowAdapter() {
                    @Override
                    public void windowClosed(WindowEvent e) {
                        txtBrowserPreferences.setText(jPanelExpand.getContent());
                    }
                });
            }
        });
        btnExpandBrowserPreferences.setToolTipText(JiangUtilsV2.messageFormat("31.11"));

        txtBrowserPath = new WebTextField();
        txtBrowserPath.setFont(JMainWindow.smallFont);
        txtBrowserPath.setColumns(10);
        txtBrowserPath.setText(strBrowserPathTmp);

        // The chooser starts from the typed path, or from an empty string when the field is empty.
        // A selected file sets the path to that item's key. With no file selected, the current
        // folder's value is used only if the chooser reports a save, and otherwise the field is
        // unchanged.
        btnFolderBrowserPath = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.folderOpenIcon))));
        btnFolderBrowserPath.setFont(JMainWindow.smallFont);
        btnFolderBrowserPath.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent arg0) {
                // Verifica se caminho foi informado
                JiangComboItem tmpItem;
                String strFolder = "";
                if (txtBrowserPath.getText() != null && !txtBrowserPath.getText().equals("")) {
                    strFolder = txtBrowserPath.getText();
                }
                // Seleciona o caminho
                HashMap<String, String> mapConnectionTypeEnabled = new HashMap<>();
                JCustomFileChoose jcfc = new JCustomFileChoose(strFolder, 0, mapConnectionTypeEnabled);
                Rectangle r = JMainWindow.frmPrincipal.getBounds();
                // Centres the chooser over the main frame, for example a frame at x 100 with width
                // 1200 and a chooser width of 600 gives 100 + (1200 - 600) / 2 = 400; the y value
                // is found the same way.
                int xJCustomFileChoose = r.x + (r.width - jcfc.getSize().width) / 2;
                int yJCustomFileChoose = r.y + (r.height - jcfc.getSize().height) / 2;
                jcfc.setLocation(xJCustomFileChoose, yJCustomFileChoose);
                jcfc.setVisible(true);
                tmpItem = jcfc.getSelectedFile();
                if (tmpItem != null) {
                    txtBrowserPath.setText(tmpItem.key);
                } else if (jcfc.getSave()) {
                    txtBrowserPath.setText(jcfc.getCurrentFolder().value);
                }
            }
        });

        // Arguments editor, built like the preferences and commands editors, with its own expand
        // button copying text back on close.
        txtBrowserArguments = new WebEditorPane();
        txtBrowserArguments.setFont(JMainWindow.smallFont);
        scrollBrowserArguments = new WebScrollPane(txtBrowserArguments);
        txtBrowserArguments.setContentType("text/sql;charset=cp1252");
        txtBrowserArguments.setText(strBrowserArgumentsTmp);

        btnExpandBrowserArguments = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.expandIcon))));
        btnExpandBrowserArguments.setFont(JMainWindow.smallFont);
        btnExpandBrowserArguments.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent arg0) {
                final JPanelExpand jPanelExpand = new JPanelExpand(txtBrowserName.getText(), txtBrowserArguments.getText(), "text/sql;charset=cp1252");
                jPanelExpand.setVisible(true);

                jPanelExpand.addWindowListener(new WindowAdapter() {
                    @Override
                    public void windowClosed(WindowEvent e) {
                        txtBrowserArguments.setText(jPanelExpand.getContent());
                    }
                });
            }
        });
        btnExpandBrowserArguments.setToolTipText(JiangUtilsV2.messageFormat("31.11"));

        // The item order fixes the indexes used below: 0 blank, 1 GZIP, 2 ZIP, 3 RAR. The first
        // added item is selected by the combo model, so any other stored value, including an empty
        // one, shows blank, and Save then sends the empty string.
        cmbUncompressAfterTransmission = new WebComboBox();
        cmbUncompressAfterTransmission.setFont(JMainWindow.smallFont);
        cmbUncompressAfterTransmission.addItem("");
        cmbUncompressAfterTransmission.addItem("GZIP");
        cmbUncompressAfterTransmission.addItem("ZIP");
        cmbUncompressAfterTransmission.addItem("RAR");
        if (strUncompressAfterTransmissionTmp.equals("GZIP")) {
            cmbUncompressAfterTransmission.setSelectedIndex(1);
        } else if (strUncompressAfterTransmissionTmp.equals("ZIP")) {
            cmbUncompressAfterTransmission.setSelectedIndex(2);
        } else if (strUncompressAfterTransmissionTmp.equals("RAR")) {
            cmbUncompressAfterTransmission.setSelectedIndex(3);
        }

        txtCreatedBy = new WebTextField();
        txtCreatedBy.setFont(JMainWindow.smallFont);
        txtCreatedBy.setColumns(10);
        // The four audit fields are disabled and shown for display only; Save reads none of them.
        txtCreatedBy.setEnabled(false);
        txtCreatedBy.setText(strCreatedByTmp);

        txtCreatedDate = new WebTextField();
        txtCreatedDate.setFont(JMainWindow.smallFont);
        txtCreatedDate.setColumns(10);
        txtCreatedDate.setEnabled(false);
        // Both dates are formatted with the pattern stored under message key 7.8, so changing that
        // message changes how these two fields look.
        txtCreatedDate.setText(new SimpleDateFormat(JiangUtilsV2.messageFormat("7.8")).format(tstCreatedDateTmp));

        txtModifiedBy = new WebTextField();
        txtModifiedBy.setFont(JMainWindow.smallFont);
        txtModifiedBy.setColumns(10);
        txtModifiedBy.setEnabled(false);
        txtModifiedBy.setText(strModifiedByTmp);

        txtModifiedDate = new WebTextField();
        txtModifiedDate.setFont(JMainWindow.smallFont);
        txtModifiedDate.setColumns(10);
        txtModifiedDate.setEnabled(false);
        txtModifiedDate.setText(new SimpleDateFormat(JiangUtilsV2.messageFormat("7.8")).format(tstModifiedDateTmp));

        // Lists jobs of type BROWSER whose COMMAND equals this id as text, with each item showing
        // JOB_NAME and carrying JOB_ID as its value. When the plain comparison throws, the second
        // query compares the column through Oracle's dbms_lob.compare and to_clob, which works
        // when COMMAND is a CLOB that plain equality cannot compare. The id is an int, so only
        // digits are added to the SQL text.
        cmbJobLinked = new WebComboBox();
        cmbJobLinked.setFont(JMainWindow.smallFont);
        try {
            Statement stmt = connSQL.createStatement();
            String strSQL = new StringBuilder("SELECT JOB_ID, JOB_NAME FROM JETL_T_JOB A INNER JOIN JETL_R_JOB_TYPE B ON A.JOB_TYPE_ID = B.JOB_TYPE_ID AND B.SHDESC = 'BROWSER' WHERE COMMAND = '").append(intBrowserkId).append("'").toString();
            ResultSet rsConexao = stmt.executeQuery(strSQL);
            JiangComboItem tmpItem;
            while (rsConexao.next()) {

                tmpItem = new JiangComboItem(rsConexao.getString("JOB_NAME"), rsConexao.getString("JOB_ID"));
                cmbJobLinked.addItem(tmpItem);
            }
            rsConexao.close();
            rsConexao = null;
            stmt.close();
            stmt = null;
        } catch (Exception ex) {
            try {
                Statement stmt = connSQL.createStatement();
                String strSQL = new StringBuilder("SELECT JOB_ID, JOB_NAME FROM JETL_T_JOB A INNER JOIN JETL_R_JOB_TYPE B ON A.JOB_TYPE_ID = B.JOB_TYPE_ID AND B.SHDESC = 'BROWSER' WHERE dbms_lob.compare(COMMAND, to_clob('").append(intBrowserkId).append("')) = 0").toString();
                ResultSet rsConexao = stmt.executeQuery(strSQL);
                JiangComboItem tmpItem;
                while (rsConexao.next()) {

                    tmpItem = new JiangComboItem(rsConexao.getString("JOB_NAME"), rsConexao.getString("JOB_ID"));
                    cmbJobLinked.addItem(tmpItem);
                }
                rsConexao.close();
                rsConexao = null;
                stmt.close();
                stmt = null;
            } catch (Exception ex2) {
                logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
            }
        }
        // The constructor's connection is closed here, so nothing after this point uses connSQL;
        // the connection combo is filled later by reloadConnection on a connection of its own.
        try {
            connSQL.close();
        } catch (SQLException ex) {
            logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
        }

        // Opens the job editor for the selected linked job, parsing its id from the item value. It
        // does nothing when the list is empty and no item is selected.
        btnPropriedadesJob = new WebButton(JiangUtilsV2.messageFormat("4.37"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.propertiesIcon))));
        btnPropriedadesJob.setFont(JMainWindow.smallFont);
        btnPropriedadesJob.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent arg0) {
                // Nenhum job vinculado selecionado
                if (cmbJobLinked.getSelectedItem() == null) {
                    return;
                }
                JMainWindow.addPanelJob(Integer.parseInt(((JiangComboItem) cmbJobLinked.getSelectedItem()).getValue()), false, false, null);
            }
        });

        // Tests the id passed in, not the field, so a new record hides the linked-job row while a
        // copy, whose source id is nonzero, still shows the jobs of the source record.
        if (_intBrowserkId == 0) {
            cmbJobLinked.setVisible(false);
            lblJobLinked.setVisible(false);
            lblJobLinkedComment.setVisible(false);
            btnPropriedadesJob.setVisible(false);
        }

        // Save runs three steps in order: it checks for a name, then validates the text fields,
        // then inserts or updates and refreshes the tree. Each failed step shows a dialog and
        // leaves the tab open.
        final WebButton btnSalvar = new WebButton(JiangUtilsV2.messageFormat("1.9"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.applyIcon))));
        btnSalvar.setFont(JMainWindow.smallFont);
        btnSalvar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent arg0) {
                // Verifica se o nome do browser foi informado
                if (txtBrowserName.getText().equals("")) {
                    JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("67.19"));
                    return;
                }
                // Verifica varaiveis incorretas
                JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);
                ArrayList<String> lstParametersTag = new ArrayList<>();
                lstParametersTag.add(txtBrowserPreferences.getText());
                lstParametersTag.add(txtBrowserPath.getText());
                lstParametersTag.add(txtBrowserArguments.getText());
                lstParametersTag.add(txtBrowserURLBase.getText());
                lstParametersTag.add(txtBrowserCommands.getText());
                String strResultMultipleTags = jutils.checkMultipleTags(lstParametersTag);
                if (!strResultMultipleTags.equals("")) {
                    JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strResultMultipleTags);
                    return;
                }
                // Inicia a insercao / atualizacao
                try {
                    // An id of 0 covers both new records and copies. Clearing strBrowserNameTmp
                    // first makes the tree update and the job offer below treat the saved row as
                    // new.
                    if (intBrowserkId == 0) {
                        strBrowserNameTmp = "";
                        // The connection id is parsed from the selected item's value, so the blank
                        // item saves connection 0. The compression value is the selected item's
                        // text, which is blank, GZIP, ZIP or RAR. A positive returned id becomes
                        // the record id, so a later save of this same tab updates that row.
                        intBrowserkId = jutils.insertBrowser(txtBrowserName.getText(),
                                Integer.parseInt(((JiangComboItem) cmbConnection.getSelectedItem()).getValue()),
                                txtBrowserPreferences.getText(),
                                txtBrowserPath.getText(),
                                txtBrowserArguments.getText(),
                                txtBrowserURLBase.getText(),
                                txtBrowserCommands.getText(),
                                cmbUncompressAfterTransmission.getSelectedItem().toString());
                        // Verifica se a insericao foi bem sucedida
                        if (intBrowserkId > 0) {
                            blnSuccess = true;
                        }
                    } else {
                        // Updates the row with the current id and form values; the boolean result
                        // becomes blnSuccess directly.
                        blnSuccess = jutils.updateBrowser(intBrowserkId,
                                txtBrowserName.getText(),
                                Integer.parseInt(((JiangComboItem) cmbConnection.getSelectedItem()).getValue()),
                                txtBrowserPreferences.getText(),
                                txtBrowserPath.getText(),
                                txtBrowserArguments.getText(),
                                txtBrowserURLBase.getText(),
                                txtBrowserCommands.getText(),
                                cmbUncompressAfterTransmission.getSelectedItem().toString());
                    }
                    if (blnSuccess) {
                        // The tree node is keyed by the edited name and the id, and is placed
                        // under the folder titled by message "4.68".
                        JiangNode jTreeItem = new JiangNode(new JiangComboItem(txtBrowserName.getText(), String.valueOf(intBrowserkId)),
                                JiangNodeType.browser);
                        JiangNode jTreeNodeParent = new JiangNode(JiangUtilsV2.messageFormat("4.68"),
                                JiangNodeType.folderBrowser);
                        // Atualiza o arvore de navegacao do explorador
                        JMainWindow.panelMenu.updateNode(strBrowserNameTmp, jTreeItem, jTreeNodeParent);
                        if (strBrowserNameTmp.equals("")) {
                            int response = WebOptionPane.showConfirmDialog(null,
                                    JiangUtilsV2.messageFormat("29.39", txtBrowserName.getText()), "JETL",
                                    WebOptionPane.YES_NO_OPTION,
                                    WebOptionPane.QUESTION_MESSAGE);
                            // The offer appears only after the first insert.
                            if (response == WebOptionPane.YES_OPTION) {
                                // Opens a new job editor prefilled with this name and the type
                                // BROWSER, the same job type that the linked-job query filters on.
                                JMainWindow.addPanelJob(txtBrowserName.getText(), "BROWSER");
                            }
                        }
                        // The tab closes only after a successful save; an unsuccessful result or
                        // an exception leaves it open with the typed values.
                        contentManager.removeContent(content);
                    }
                } catch (Exception ex) {
                    JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
                }
            }
        });
        // Only whether the key is present in the permission map is checked, not its value; without
        // it the Save button is hidden, so the form can be viewed but not stored.
        if (JMainWindow.mapPermissoes.get("SAVE_BROWSER") == null) {
            btnSalvar.setVisible(false);
        }

        final WebButton btnCancelar = new WebButton(JiangUtilsV2.messageFormat("2.17"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.cancelIcon))));
        btnCancelar.setFont(JMainWindow.smallFont);
        // Closes the tab without saving or asking for confirmation; the typed values are
        // discarded.
        btnCancelar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent arg0) {
                contentManager.removeContent(content);
            }
        });

        final WebButton btnExcluir = new WebButton(JiangUtilsV2.messageFormat("2.19"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.deleteIcon))));
        btnExcluir.setFont(JMainWindow.smallFont);
        btnExcluir.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent arg0) {
                // Confirma exclusao do browser
                int intConfirm = WebOptionPane.showConfirmDialog(JMainWindow.frmPrincipal,
                        JiangUtilsV2.messageFormat("27.31"),
                        "JETL",
                        WebOptionPane.OK_CANCEL_OPTION,
                        WebOptionPane.QUESTION_MESSAGE);
                // Only the OK choice proceeds; cancelling the dialog or closing it leaves the
                // record and the tab untouched.
                if (intConfirm == WebOptionPane.OK_OPTION) {
                    try {
                        // Atualiza a base de dados
                        JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);
                        // Deletes by the current id, then locates the tree node by the name as
                        // loaded and the id, so a name edited but not saved does not affect which
                        // node is removed.
                        blnSuccess = jutils.deleteBrowser(intBrowserkId, true);
                        if (blnSuccess) {
                            // Recupera no onde o conteudo foi excluido
                            JiangNode jTreeItem = new JiangNode(new JiangComboItem(strBrowserNameTmp, String.valueOf(intBrowserkId)),
                                    JiangNodeType.browser);
                            // Atualiza o arvore de navegacao do explorador
                            JMainWindow.panelMenu.removeNode(jTreeItem);
                            contentManager.removeContent(content);
                        }
                    } catch (Exception ex) {
                        JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
                    }
                }
            }
        });
        // As with Save, the mere presence of the DELETE_BROWSER key in the permission map decides
        // whether the Delete button is shown.
        if (JMainWindow.mapPermissoes.get("DELETE_BROWSER") == null) {
            btnExcluir.setVisible(false);
        }

        // The horizontal group holds a label column, a fixed 47-pixel gap and a field column.
        // Single-line fields are 565 wide, editor panes 800 and audit fields 209, with expand
        // buttons right-aligned under their editors. The vertical group stacks one row per field,
        // with editors 280 high.
        GroupLayout gl_panelNewBrowser = new GroupLayout(panelBrowser);
        gl_panelNewBrowser.setHorizontalGroup(
                gl_panelNewBrowser.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(gl_panelNewBrowser.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(gl_panelNewBrowser.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(gl_panelNewBrowser.createSequentialGroup()
                                        .addGroup(gl_panelNewBrowser.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(lblID)
                                                .addComponent(lblBrowserName)
                                                .addComponent(lblConnection)
                                                .addComponent(lblBrowserPreferences)
                                                .addComponent(lblBrowserPath)
                                                .addComponent(lblBrowserArguments)
                                                .addComponent(lblBrowserURLBase)
                                                .addComponent(lblBrowserCommands)
                                                .addComponent(lblUncompressAfterTransmission)
                                                .addComponent(lblCreatedBy)
                                                .addComponent(lblCreatedDate)
                                                .addComponent(lblModifiedBy)
                                                .addComponent(lblModifiedDate)
                                                .addComponent(lblJobLinked))
                                        .addGap(47)
                                        .addGroup(gl_panelNewBrowser.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(txtID, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(txtBrowserName, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
                                                .addGroup(gl_panelNewBrowser.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                        .addComponent(scrollBrowserPreferences, GroupLayout.PREFERRED_SIZE, 800, GroupLayout.PREFERRED_SIZE)
                                                        .addGroup(gl_panelNewBrowser.createSequentialGroup()
                                                                .addComponent(btnExpandBrowserPreferences)
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)))
                                                .addGroup(gl_panelNewBrowser.createSequentialGroup()
                                                        .addComponent(txtBrowserPath, 0, 565, GroupLayout.PREFERRED_SIZE)
                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                        .addComponent(btnFolderBrowserPath))
                                                .addGroup(gl_panelNewBrowser.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                        .addComponent(scrollBrowserArguments, GroupLayout.PREFERRED_SIZE, 800, GroupLayout.PREFERRED_SIZE)
                                                        .addGroup(gl_panelNewBrowser.createSequentialGroup()
                                                                .addComponent(btnExpandBrowserArguments)
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)))
                                                .addComponent(txtBrowserURLBase, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
                                                .addGroup(gl_panelNewBrowser.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                                        .addGroup(gl_panelNewBrowser.createSequentialGroup()
                                                                .addComponent(cmbConnection, 0, 250, Short.MAX_VALUE)
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                .addComponent(btnReloadConnection)))
                                                .addGroup(gl_panelNewBrowser.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                        .addGroup(gl_panelNewBrowser.createSequentialGroup()
                                                                .addComponent(cmbJobLinked, 0, 409, GroupLayout.PREFERRED_SIZE)
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                .addComponent(btnPropriedadesJob)
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                .addGroup(gl_panelNewBrowser.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                                        .addComponent(lblJobLinkedComment))))
                                                .addGroup(gl_panelNewBrowser.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                        .addGroup(gl_panelNewBrowser.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                                .addComponent(scrollBrowserCommands, GroupLayout.PREFERRED_SIZE, 800, GroupLayout.PREFERRED_SIZE)
                                                                .addGroup(gl_panelNewBrowser.createSequentialGroup()
                                                                        .addComponent(btnExpandBrowserCommands)
                                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)))
                                                        .addGroup(gl_panelNewBrowser.createSequentialGroup()
                                                                .addComponent(btnSalvar)
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                .addComponent(btnCancelar)
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                .addComponent(btnExcluir)))
                                                .addComponent(cmbUncompressAfterTransmission, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(txtCreatedBy, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(txtCreatedDate, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(txtModifiedBy, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(txtModifiedDate, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE))))
                        .addContainerGap(37, Short.MAX_VALUE))
        );
        // Gives the four action buttons the same width, that of the widest one, whatever the
        // lengths of their translated captions.
        gl_panelNewBrowser.linkSize(SwingConstants.HORIZONTAL, new Component[]{btnPropriedadesJob, btnSalvar, btnExcluir, btnCancelar});
        // Each row aligns its label and field on a baseline. The expand buttons sit in their own
        // row below each editor, and a 30-pixel gap separates the audit fields from the action
        // buttons.
        gl_panelNewBrowser.setVerticalGroup(
                gl_panelNewBrowser.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(gl_panelNewBrowser.createSequentialGroup()
                        .addGap(21)
                        .addGroup(gl_panelNewBrowser.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(txtID, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                .addComponent(lblID))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(gl_panelNewBrowser.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(lblBrowserName)
                                .addComponent(txtBrowserName, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(gl_panelNewBrowser.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(lblConnection)
                                .addGroup(gl_panelNewBrowser.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(cmbConnection, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                                .addComponent(btnReloadConnection))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(gl_panelNewBrowser.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(lblBrowserPreferences)
                                .addComponent(scrollBrowserPreferences, GroupLayout.PREFERRED_SIZE, 280, GroupLayout.PREFERRED_SIZE))
                        .addGroup(gl_panelNewBrowser.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(btnExpandBrowserPreferences))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(gl_panelNewBrowser.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(lblBrowserPath)
                                .addGroup(gl_panelNewBrowser.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(txtBrowserPath, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                                .addComponent(btnFolderBrowserPath))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(gl_panelNewBrowser.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(lblBrowserArguments)
                                .addComponent(scrollBrowserArguments, GroupLayout.PREFERRED_SIZE, 280, GroupLayout.PREFERRED_SIZE))
                        .addGroup(gl_panelNewBrowser.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(btnExpandBrowserArguments))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(gl_panelNewBrowser.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(lblBrowserURLBase)
                                .addComponent(txtBrowserURLBase, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(gl_panelNewBrowser.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(lblBrowserCommands)
                                .addComponent(scrollBrowserCommands, GroupLayout.PREFERRED_SIZE, 280, GroupLayout.PREFERRED_SIZE))
                        .addGroup(gl_panelNewBrowser.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(btnExpandBrowserCommands))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(gl_panelNewBrowser.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(lblUncompressAfterTransmission)
                                .addComponent(cmbUncompressAfterTransmission, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(gl_panelNewBrowser.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(lblJobLinked)
                                .addGroup(gl_panelNewBrowser.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(cmbJobLinked)
                                        .addComponent(btnPropriedadesJob)
                                        .addComponent(lblJobLinkedComment)))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(gl_panelNewBrowser.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(lblCreatedBy)
                                .addComponent(txtCreatedBy, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(gl_panelNewBrowser.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(lblCreatedDate)
                                .addComponent(txtCreatedDate, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(gl_panelNewBrowser.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(lblModifiedBy)
                                .addComponent(txtModifiedBy, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(gl_panelNewBrowser.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(lblModifiedDate)
                                .addComponent(txtModifiedDate, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                        .addGap(30)
                        .addGroup(gl_panelNewBrowser.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addGap(30)
                                .addComponent(btnSalvar)
                                .addComponent(btnCancelar)
                                .addComponent(btnExcluir))
                        .addContainerGap(32, Short.MAX_VALUE))
        );

        // The layout is installed only after both groups are complete, so every component is added
        // to the panel through the layout.
        panelBrowser.setLayout(gl_panelNewBrowser);

        // Verifica se este e uma copia
        if (blnCopy) {
            // Clearing the id only now keeps the loaded values in the form while making the tab id
            // fresh and sending Save down the insert path.
            intBrowserkId = 0;
        }

        // Gera aba de navegacao
        if (contentManager.getContents().length > 0) {
            content = contentManager.addContent(
                    (intBrowserkId == 0) ? String.valueOf(System.currentTimeMillis()) : strContentId,
                    JiangUtilsV2.messageFormat("69.6", (intBrowserkId == 0) ? JiangUtilsV2.messageFormat("69.7") : txtBrowserName.getText()),
                    new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.browserIcon))),
                    scrollPaneBrowser,
                    null,
                    new MultiSplitConstraint(contentManager.getContent(0), 0));
        } else {
            content = contentManager.addContent(
                    (intBrowserkId == 0) ? String.valueOf(System.currentTimeMillis()) : strContentId,
                    JiangUtilsV2.messageFormat("69.6", (intBrowserkId == 0) ? JiangUtilsV2.messageFormat("69.7") : txtBrowserName.getText()),
                    new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.browserIcon))),
                    scrollPaneBrowser);
        }
        // Started after the tab exists, so the combo is filled in the background while the tab is
        // already shown; the selection depends on intConnectionIdTmp assigned during the load.
        reloadConnection();
        JiangUtils.setupContentManagerUI(toolWindowManager, content);
        content.setSelected(true);
    }

    /**
     * Queries the connections on a SwingWorker background thread and swaps the combo model in done
     * on the event thread. Each call opens and closes its own database connection.
     */
    public void reloadConnection() {
        SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
            // Written by doInBackground and read by done, which SwingWorker runs on the event
            // thread after the background step has returned.
            DefaultComboBoxModel<JiangComboItem> modelLoaded;

            @Override
            public Void doInBackground() {
                // Cria conexao
                Connection connSQLSource = null;
                try {
                    Class.forName(JMainWindow.mapConnection.get("driver-class"));
                    connSQLSource = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"), JMainWindow.mapConnection.get("usuario"), JMainWindow.mapConnection.get("senha"));
                    connSQLSource.setAutoCommit(false);
                } catch (Exception ex) {
                    logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
                }
                // Seleciona conexao de origem
                JiangComboItem tmpItem;
                DefaultComboBoxModel<JiangComboItem> modelSourceConnection = new DefaultComboBoxModel<>();
                modelSourceConnection.removeAllElements();
                // The blank item carrying value 0 is added first; the combo model selects the
                // first element added, so it stays selected unless a row matches the loaded id.
                modelSourceConnection.addElement(new JiangComboItem("", "0"));
                try {
                    Statement stmt = connSQLSource.createStatement();
                    // Lists only connections of the two browser connection types, ordered by name,
                    // so the combo offers no other kind of connection.
                    String strSQL = "SELECT CONNECTION_ID, CONNECTION_NAME, B.SHDESC CONNECTION_TYPE FROM JETL_T_CONNECTION A INNER JOIN JETL_R_CONNECTION_TYPE B ON A.CONNECTION_TYPE_ID = B.CONNECTION_TYPE_ID WHERE B.SHDESC IN ('BROWSER CHROME','BROWSER EDGE CHROMIUM') ORDER BY CONNECTION_NAME";
                    ResultSet rsConexao = stmt.executeQuery(strSQL);
                    while (rsConexao.next()) {

                        tmpItem = new JiangComboItem(rsConexao.getString("CONNECTION_NAME"), rsConexao.getString("CONNECTION_ID"));
                        modelSourceConnection.addElement(tmpItem);
                        // Compares each row with the loaded id, for example intConnectionIdTmp 7
                        // selects the row whose CONNECTION_ID is 7, while 0 matches no row and
                        // leaves the blank item selected.
                        if (intConnectionIdTmp == rsConexao.getInt("CONNECTION_ID")) {
                            modelSourceConnection.setSelectedItem(tmpItem);
                        }
                    }
                    rsConexao.close();
                    rsConexao = null;
                    stmt.close();
                    stmt = null;
                } catch (Exception ex) {
                    logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
                }
                // The model is kept even when the query failed partway through, so the combo shows
                // whatever rows had been added before the failure.
                modelLoaded = modelSourceConnection;
                // Fecha a conexao
                try {
                    connSQLSource.close();
                    connSQLSource = null;
                } catch (Exception ex) {
                    logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
                }
                return null;
            }

            @Override
            public void done() {
                // The model is null only if doInBackground ended before assigning it; in that case
                // the combo keeps its previous model.
                if (modelLoaded != null) {
                    cmbConnection.setModel(modelLoaded);
                }
                // Hides the shared loading indicator of the main window, which is shown again
                // after each execute call below.
                JMainWindow.jLoading.setVisible(false);
            }
        };
        // When called on the event thread, done cannot run before this method returns, because
        // done is also run on that thread, so showing the indicator after execute still happens
        // before it is hidden.
        worker.execute();
        JMainWindow.jLoading.setVisible(true);
    }

    /**
     * Returns null when the constructor returned early because a tab for the same record was
     * already open.
     */
    public WebPanel getPanel() {
        return panelBrowser;
    }

    /**
     * Returns the tab body given to the content manager; like getPanel, it is null after an early
     * return from the constructor.
     */
    public WebScrollPane getScrollPane() {
        return scrollPaneBrowser;
    }
}
