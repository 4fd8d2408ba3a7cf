/*
 * Builds and runs the editor tab for one tableau record, whether new, existing, copied or read
 * from the history table. The constructor first looks for an open tab with the same id, then reads
 * the record on its own JDBC connection and lists the jobs linked to it. It builds and lays out
 * the form, adds it as a tab to the mydoggy ContentManager, and starts two background loads for
 * the connection and type combos. reloadConnection fills mapTypeConnection, and reloadTableauType
 * reads that map to filter the types by connection type. The type combo's listener shows or hides
 * fields by comparing the selected label with the same message keys reloadTableauType uses to
 * build those labels. Save and delete go through JiangUtils, update the menu tree in
 * JMainWindow.panelMenu and then close the tab.
 */
package com.alnora.etl.client.desktop.common;

import static com.alnora.etl.common.JiangUtilsV2.messageFormat;

import com.alee.laf.button.WebButton;
import com.alee.laf.combobox.WebComboBox;
import com.alee.laf.label.WebLabel;
import com.alee.laf.optionpane.WebOptionPane;
import com.alee.laf.panel.WebPanel;
import com.alee.laf.scroll.WebScrollPane;
import com.alee.laf.text.WebTextField;
import com.alnora.etl.common.JiangConstants;
import com.alnora.etl.common.Logger;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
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
 * Each instance owns at most one tab. The constructor does all the building, and the anonymous
 * listeners and workers reach back into the fields below through PanelTableau.this.
 */
public class PanelTableau {

    // variables
    int intTableauId;
    // WebLaF elements
    WebPanel panelTableau;
    /**
     * Wraps panelTableau and is the component handed to the ContentManager as the tab body.
     */
    WebScrollPane scrollPaneTableau;
    WebLabel lblID;
    WebLabel lblTableauName;
    WebLabel lblTableauType;
    WebLabel lblProjectName;
    WebLabel lblObjectName;
    WebLabel lblConnection;
    WebLabel lblCreatedBy;
    WebLabel lblCreatedDate;
    WebLabel lblModifiedBy;
    WebLabel lblModifiedDate;
    WebLabel lblJobLinked;
    WebLabel lblJobLinkedComment;
    WebLabel lblDirectory;
    WebLabel lblFilename;
    WebLabel lblObjectFilter;
    WebLabel lblParentProjectName;
    WebLabel lblPageLayout;
    WebLabel lblPageSize;
    WebTextField txtID;
    WebTextField txtTableauName;
    WebTextField txtProjectName;
    WebTextField txtObjectName;
    WebTextField txtCreatedBy;
    WebTextField txtCreatedDate;
    WebTextField txtModifiedBy;
    WebTextField txtModifiedDate;
    WebTextField txtDirectory;
    WebTextField txtFilename;
    WebTextField txtObjectFilter;
    WebTextField txtParentProjectName;
    WebComboBox cmbTableauType;
    WebComboBox cmbConnection;
    WebComboBox cmbJobLinked;
    WebComboBox cmbPageLayout;
    WebComboBox cmbPageSize;
    WebButton btnPropriedadesJob;
    WebButton btnReloadConnection;
    WebButton btnFolderFile;
    /**
     * Maps connection name to the SHDESC of its connection type. done in reloadConnection replaces
     * the whole map, and done in reloadTableauType reads it to drop types not offered for a given
     * connection type. It stays null until the first connection load finishes.
     */
    HashMap<String, String> mapTypeConnection;
    // logger
    Logger logger = new Logger();
    // mydoggy components
    ContentManager contentManager;
    /**
     * The tab returned by addContent at the end of the constructor. It is null before that point,
     * and the title key listener plus the save, cancel and delete handlers all use it.
     */
    Content content;
    /**
     * Result of the last save or delete. On insert it becomes true only when insertTableau returns
     * an id above zero, and otherwise keeps its previous value.
     */
    boolean blnSuccess;
    /**
     * Connection used only while the constructor runs. It is closed once the linked jobs are read,
     * and the reload workers open their own local connections instead.
     */
    Connection connSQL;
    // tmp values
    String strTableauNameTmp = "";
    /**
     * Connection id of the loaded record, 0 for a new one. reloadConnection preselects the row
     * whose CONNECTION_ID equals it.
     */
    int intConnectionIdTmp = 0;
    /**
     * Type id of the loaded record, 0 for a new one. reloadTableauType preselects the row whose
     * TABLEAU_TYPE_ID equals it.
     */
    int intTableauTypeIdTmp = 0;

    /**
     * _intTableauId 0 means a new tableau. blnCopy loads the source record but saves it as a new
     * one. blnHistory reads the row of JETL_H_TABLEAU whose MODIFIED_DATE equals modifiedDate, and
     * modifiedDate is only read when blnHistory is true.
     */
    public PanelTableau(int _intTableauId, ToolWindowManager toolWindowManager, boolean blnCopy, boolean blnHistory, Timestamp modifiedDate) {
        this.contentManager = toolWindowManager.getContentManager();
        // For id 12 without history this gives "Comando Tableau:12". A history version appends ":"
        // and the timestamp text, so each history version gets its own tab id.
        String strContentId = "Comando Tableau:" + String.valueOf(_intTableauId) + (blnHistory ? ":" + String.valueOf(modifiedDate) : "");

        // check if the tableau is already open
        if (_intTableauId != 0) {
            // The search runs only for a saved id, because new tabs get a time-based id that never
            // matches.
            for (int contadorContents = 0; contadorContents < this.contentManager.getContents().length; contadorContents++) {
                // The id format "Comando Tableau:" + id (a history version adds ":" and its modified
                // date) must stay identical to the one given to
                // addContent at the end of the constructor, or an already open tableau opens a
                // second tab. A copy skips this check and always gets its own tab.
                if (!blnCopy && this.contentManager.getContent(contadorContents).getId().equals(strContentId)) {
                    this.contentManager.getContent(contadorContents).setSelected(true);
                    // Returning here leaves this instance unbuilt, so its fields, including
                    // panelTableau, stay null; only the existing tab is brought to the front.
                    return;
                }
            }
        }
        // tableau id
        intTableauId = _intTableauId;
        // Created before the database reads because the scroll pane and GroupLayout are built
        // around this panel further down.
        panelTableau = new WebPanel();
        // tmp variables
        strTableauNameTmp = "";
        // Defaults for a new tableau. An edit overwrites them from the query row, and they stay as
        // set here if the query finds no row.
        String strProjectNameTmp = "";
        String strObjectTmp = "";
        intTableauTypeIdTmp = 0;
        intConnectionIdTmp = 0;
        String strDirectoryTmp = "";
        String strFilenameTmp = "";
        String strObjectFilterTmp = "";
        String strParentProjectNameTmp = "";
        String strPageLayoutTmp = "";
        String strPageSizeTmp = "";
        // For a new record the audit fields show the current user as creator and modifier and the
        // current time as both dates.
        String strCreatedByTmp = JMainWindow.strUserName;
        String strModifiedByTmp = JMainWindow.strUserName;
        Timestamp tstCreatedDateTmp = new Timestamp(System.currentTimeMillis());
        Timestamp tstModifiedDateTmp = new Timestamp(System.currentTimeMillis());
        // open a connection
        try {
            // The driver class, URL, user and password come from JMainWindow.mapConnection.
            // Auto-commit is turned off, although this connection only reads. A failure is logged
            // and connSQL keeps its previous value.
            Class.forName(JMainWindow.mapConnection.get("driver-class"));
            connSQL = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"), JMainWindow.mapConnection.get("usuario"), JMainWindow.mapConnection.get("senha"));
            connSQL.setAutoCommit(false);
        } catch (Exception ex) {
            logger.error(messageFormat("1.32", ex.toString()));
        }
        // verify if is NEW or EDIT
        if (intTableauId != 0) { // EDIT
            try {
                String strSQL = "";
                // History rows are keyed by both id and MODIFIED_DATE, so the second parameter is
                // bound only in this branch.
                if (blnHistory){
                    strSQL = "SELECT A.TABLEAU_ID, A.TABLEAU_NAME, A.TABLEAU_TYPE_ID, A.PROJECT_NAME, A.OBJECT_NAME, A.CONNECTION_ID, A.DIRECTORY, A.FILENAME, A.OBJECT_FILTER, A.PARENT_PROJECT_NAME, A.PAGE_LAYOUT, A.PAGE_SIZE, A.CREATED_DATE, A.CREATED_BY, A.MODIFIED_DATE, A.MODIFIED_BY, B.FULL_NAME CREATED_BY_FULL_NAME, C.FULL_NAME MODIFIED_BY_FULL_NAME " +
                             "FROM JETL_H_TABLEAU A " +
                             "LEFT OUTER JOIN JETL_T_USER B ON A.CREATED_BY = B.LOGIN " +
                             "LEFT OUTER JOIN JETL_T_USER C ON A.MODIFIED_BY = C.LOGIN " +
                             "WHERE TABLEAU_ID = ? AND A.MODIFIED_DATE = ?";
                } else{
                    // The current record is matched by TABLEAU_ID alone. Both queries join the
                    // user table twice to turn the creator and modifier logins into full names.
                    strSQL = "SELECT A.TABLEAU_ID, A.TABLEAU_NAME, A.TABLEAU_TYPE_ID, A.PROJECT_NAME, A.OBJECT_NAME, A.CONNECTION_ID, A.DIRECTORY, A.FILENAME, A.OBJECT_FILTER, A.PARENT_PROJECT_NAME, A.PAGE_LAYOUT, A.PAGE_SIZE, A.CREATED_DATE, A.CREATED_BY, A.MODIFIED_DATE, A.MODIFIED_BY, B.FULL_NAME CREATED_BY_FULL_NAME, C.FULL_NAME MODIFIED_BY_FULL_NAME FROM JETL_T_TABLEAU A " +
                             "LEFT OUTER JOIN JETL_T_USER B ON A.CREATED_BY = B.LOGIN " +
                             "LEFT OUTER JOIN JETL_T_USER C ON A.MODIFIED_BY = C.LOGIN " +
                             "WHERE TABLEAU_ID = ?";
                }
                PreparedStatement pstmt = connSQL.prepareStatement(strSQL);
                pstmt.setInt(1, intTableauId);
                if (blnHistory){
                    pstmt.setTimestamp(2, modifiedDate);
                }
                ResultSet rsConexao = pstmt.executeQuery();
                // Only the first row is read. With no row, the defaults above stay and the form
                // shows empty fields under the requested id.
                if (rsConexao.next()) {
                    strTableauNameTmp = rsConexao.getString("TABLEAU_NAME") != null ? rsConexao.getString("TABLEAU_NAME") : "";
                    // getInt returns 0 for SQL NULL, which leaves no type preselected later.
                    intTableauTypeIdTmp = rsConexao.getInt("TABLEAU_TYPE_ID");
                    strProjectNameTmp = rsConexao.getString("PROJECT_NAME") != null ? rsConexao.getString("PROJECT_NAME") : "";
                    strObjectTmp = rsConexao.getString("OBJECT_NAME") != null ? rsConexao.getString("OBJECT_NAME") : "";
                    intConnectionIdTmp = rsConexao.getInt("CONNECTION_ID");
                    strDirectoryTmp = rsConexao.getString("DIRECTORY") != null ? rsConexao.getString("DIRECTORY") : "";
                    strFilenameTmp = rsConexao.getString("FILENAME") != null ? rsConexao.getString("FILENAME") : "";
                    strObjectFilterTmp = rsConexao.getString("OBJECT_FILTER") != null ? rsConexao.getString("OBJECT_FILTER") : "";
                    strParentProjectNameTmp = rsConexao.getString("PARENT_PROJECT_NAME") != null ? rsConexao.getString("PARENT_PROJECT_NAME") : "";
                    strPageLayoutTmp = rsConexao.getString("PAGE_LAYOUT") != null ? rsConexao.getString("PAGE_LAYOUT") : "";
                    strPageSizeTmp = rsConexao.getString("PAGE_SIZE") != null ? rsConexao.getString("PAGE_SIZE") : "";
                    // The fallback chain is: the joined full name first, then the raw login in
                    // CREATED_BY, then the current user name. The modified-by field below uses the
                    // same chain.
                    strCreatedByTmp = rsConexao.getString("CREATED_BY_FULL_NAME") != null ? rsConexao.getString("CREATED_BY_FULL_NAME") : rsConexao.getString("CREATED_BY") != null ? rsConexao.getString("CREATED_BY") : JMainWindow.strUserName;
                    // A missing date shows as the current time instead of failing in the formatter
                    // below.
                    tstCreatedDateTmp = rsConexao.getTimestamp("CREATED_DATE") != null ? rsConexao.getTimestamp("CREATED_DATE") : new Timestamp(System.currentTimeMillis());
                    strModifiedByTmp = rsConexao.getString("MODIFIED_BY_FULL_NAME") != null ? rsConexao.getString("MODIFIED_BY_FULL_NAME") : rsConexao.getString("MODIFIED_BY") != null ? rsConexao.getString("MODIFIED_BY") : JMainWindow.strUserName;
                    tstModifiedDateTmp = rsConexao.getTimestamp("MODIFIED_DATE") != null ? rsConexao.getTimestamp("MODIFIED_DATE") : new Timestamp(System.currentTimeMillis());
                }
                rsConexao.close();
                rsConexao = null;
                pstmt.close();
                pstmt = null;
            } catch (Exception ex) {
                // The error is shown and logged, and the form is still built with whatever
                // defaults were in place.
                JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, ex.toString());
                logger.error(messageFormat("1.32", ex.toString()));
            }
        }
        // WebLaF ui components
        scrollPaneTableau = new WebScrollPane(panelTableau);

        // All labels take their text from messageFormat keys and the shared small font. Some of
        // them are relabelled or hidden later by the type combo listener.
        lblID = new WebLabel(messageFormat("30.52"));
        lblID.setFont(JMainWindow.smallFont);

        lblTableauName = new WebLabel(messageFormat("49.1"));
        lblTableauName.setFont(JMainWindow.smallFont);

        lblTableauType = new WebLabel(messageFormat("49.2"));
        lblTableauType.setFont(JMainWindow.smallFont);

        lblProjectName = new WebLabel(messageFormat("49.3"));
        lblProjectName.setFont(JMainWindow.smallFont);

        lblObjectName = new WebLabel(messageFormat("49.4"));
        lblObjectName.setFont(JMainWindow.smallFont);

        lblConnection = new WebLabel(messageFormat("7.3"));
        lblConnection.setFont(JMainWindow.smallFont);

        lblDirectory = new WebLabel(messageFormat("29.11"));
        lblDirectory.setFont(JMainWindow.smallFont);

        lblFilename = new WebLabel(messageFormat("29.9"));
        lblFilename.setFont(JMainWindow.smallFont);

        lblObjectFilter = new WebLabel(messageFormat("49.22"));
        lblObjectFilter.setFont(JMainWindow.smallFont);

        lblParentProjectName = new WebLabel(messageFormat("49.23"));
        lblParentProjectName.setFont(JMainWindow.smallFont);

        lblPageLayout = new WebLabel(messageFormat("49.24"));
        lblPageLayout.setFont(JMainWindow.smallFont);

        lblPageSize = new WebLabel(messageFormat("49.25"));
        lblPageSize.setFont(JMainWindow.smallFont);

        lblCreatedBy = new WebLabel(messageFormat("27.11"));
        lblCreatedBy.setFont(JMainWindow.smallFont);

        lblCreatedDate = new WebLabel(messageFormat("27.12"));
        lblCreatedDate.setFont(JMainWindow.smallFont);

        lblModifiedBy = new WebLabel(messageFormat("27.13"));
        lblModifiedBy.setFont(JMainWindow.smallFont);

        lblModifiedDate = new WebLabel(messageFormat("27.14"));
        lblModifiedDate.setFont(JMainWindow.smallFont);

        lblJobLinked = new WebLabel(messageFormat("29.16"));
        lblJobLinked.setFont(JMainWindow.smallFont);

        lblJobLinkedComment = new WebLabel(messageFormat("29.17"));
        lblJobLinkedComment.setFont(JMainWindow.smallFont);

        txtID = new WebTextField();
        txtID.setFont(JMainWindow.smallFont);
        txtID.setColumns(10);
        // Shows "0" for a new tableau. For a copy it still shows the source id, because
        // intTableauId is only zeroed after the layout is built.
        txtID.setText(String.valueOf(intTableauId));
        txtID.setEditable(false);

        txtTableauName = new WebTextField();
        txtTableauName.setFont(JMainWindow.smallFont);
        txtTableauName.setColumns(10);
        // Retitles the tab on every key release using the current name text. It relies on content,
        // which exists once the constructor has added the tab.
        txtTableauName.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent arg0) {
                PanelTableau.this.content.setTitle(messageFormat("49.5", PanelTableau.this.txtTableauName.getText()));
            }
        });
        // setText fires no key events, so loading the name does not touch the tab title here.
        txtTableauName.setText(strTableauNameTmp);

        txtObjectName = new WebTextField();
        txtObjectName.setFont(JMainWindow.smallFont);
        txtObjectName.setColumns(10);
        txtObjectName.setText(strObjectTmp);

        txtFilename = new WebTextField();
        txtFilename.setFont(JMainWindow.smallFont);
        txtFilename.setColumns(10);
        txtFilename.setText(strFilenameTmp);

        txtDirectory = new WebTextField();
        txtDirectory.setFont(JMainWindow.smallFont);
        txtDirectory.setColumns(10);
        txtDirectory.setText(strDirectoryTmp);

        // The icon is loaded from a classpath resource path held in JiangConstants.
        btnFolderFile = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.folderOpenIcon))));
        btnFolderFile.setFont(JMainWindow.smallFont);
        btnFolderFile.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent arg0) {
                // defining a folder instead a file
                String strFolder = "";
                // Starts the chooser in the directory already typed, or with an empty folder
                // string when the field is blank.
                if (PanelTableau.this.txtDirectory.getText() != null && !PanelTableau.this.txtDirectory.getText().equals("")) {
                    strFolder = PanelTableau.this.txtDirectory.getText();
                }
                // An empty map is passed, so no connection type is enabled in the chooser.
                HashMap<String, String> mapConnectionTypeEnabled = new HashMap<String, String>();
                JCustomFileChoose jcfc = new JCustomFileChoose(strFolder, 0, mapConnectionTypeEnabled);
                Rectangle r = JMainWindow.frmPrincipal.getBounds();
                // Centres the chooser on the main frame. For a frame at x 100 with width 1000 and
                // a chooser 400 wide, x is 100 + (1000 − 400) / 2 = 400.
                int xJCustomFileChoose = r.x + (r.width - jcfc.getSize().width) / 2;
                int yJCustomFileChoose = r.y + (r.height - jcfc.getSize().height) / 2;
                jcfc.setLocation(xJCustomFileChoose, yJCustomFileChoose);
                jcfc.setVisible(true);
                JiangComboItem selectedFile = jcfc.getSelectedFile();
                // A chosen entry writes its key to the directory field. With nothing chosen but
                // getSave true, the value of the chooser's current folder is written instead.
                // Otherwise the field is left unchanged.
                if (selectedFile != null) {
                    PanelTableau.this.txtDirectory.setText(selectedFile.key);
                } else if (jcfc.getSave()) {
                    PanelTableau.this.txtDirectory.setText(jcfc.getCurrentFolder().value);
                }
            }
        });

        txtObjectFilter = new WebTextField();
        txtObjectFilter.setFont(JMainWindow.smallFont);
        txtObjectFilter.setColumns(10);
        txtObjectFilter.setText(strObjectFilterTmp);

        txtParentProjectName = new WebTextField();
        txtParentProjectName.setFont(JMainWindow.smallFont);
        txtParentProjectName.setColumns(10);
        txtParentProjectName.setText(strParentProjectNameTmp);

        // Entries show the upper-case key and store the lower-case value. The blank entry stands
        // for no layout.
        cmbPageLayout = new WebComboBox();
        cmbPageLayout.setFont(JMainWindow.smallFont);
        cmbPageLayout.addItem(new JiangComboItem("", ""));
        cmbPageLayout.addItem(new JiangComboItem("LANDSCAPE", "landscape"));
        cmbPageLayout.addItem(new JiangComboItem("PORTRAIT", "portrait"));
        // select the item
        cmbPageLayout.setSelectedItem(new JiangComboItem(strPageLayoutTmp.toUpperCase(), strPageLayoutTmp));

        // Same key/value pattern as the page layout combo, and the stored value is matched back
        // the same way.
        cmbPageSize = new WebComboBox();
        cmbPageSize.setFont(JMainWindow.smallFont);
        cmbPageSize.addItem(new JiangComboItem("", ""));
        cmbPageSize.addItem(new JiangComboItem("UNSPECIFIED", "unspecified"));
        cmbPageSize.addItem(new JiangComboItem("LETTER", "letter"));
        cmbPageSize.addItem(new JiangComboItem("LEGAL", "legal"));
        cmbPageSize.addItem(new JiangComboItem("NOTE FOLIO", "note folio"));
        cmbPageSize.addItem(new JiangComboItem("TABLOID", "tabloid"));
        cmbPageSize.addItem(new JiangComboItem("LEDGER", "ledger"));
        cmbPageSize.addItem(new JiangComboItem("STATEMENT", "statement"));
        cmbPageSize.addItem(new JiangComboItem("EXECUTIVE", "executive"));
        cmbPageSize.addItem(new JiangComboItem("A3", "a3"));
        cmbPageSize.addItem(new JiangComboItem("A4", "a4"));
        cmbPageSize.addItem(new JiangComboItem("A5", "a5"));
        cmbPageSize.addItem(new JiangComboItem("B4", "b4"));
        cmbPageSize.addItem(new JiangComboItem("B5", "b5"));
        cmbPageSize.addItem(new JiangComboItem("QUARTO", "quarto"));
        // select the item
        cmbPageSize.setSelectedItem(new JiangComboItem(strPageSizeTmp.toUpperCase(), strPageSizeTmp));

        cmbTableauType = new WebComboBox();
        cmbTableauType.setFont(JMainWindow.smallFont);
        // Adjusts the form to the selected type by comparing the item key, which is its display
        // label, against the same messageFormat keys reloadTableauType uses to build the labels.
        // Changing a label key in one place without the other stops the form from reacting. The
        // first four types hide directory, filename, filter and page fields. The next two show all
        // of them. The last two show directory, filename and filter but hide the page fields.
        cmbTableauType.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent arg0) {
                // The null check covers the moment the model is emptied and refilled, when no item
                // is selected. An item that matches no branch leaves labels and visibility as they
                // were.
                if (PanelTableau.this.cmbTableauType.getSelectedItem() != null
                        && ((JiangComboItem) PanelTableau.this.cmbTableauType.getSelectedItem()).getKey().equals(messageFormat("49.10"))) {
                    PanelTableau.this.lblObjectName.setText(messageFormat("49.6"));
                    // Clears the placeholder text that the third type fills in, so switching away
                    // from that type does not keep it as the object name.
                    if (PanelTableau.this.txtObjectName.getText().equals(messageFormat("49.9"))) {
                        PanelTableau.this.txtObjectName.setText("");
                    }
                    PanelTableau.this.lblDirectory.setVisible(false);
                    PanelTableau.this.txtDirectory.setVisible(false);
                    PanelTableau.this.btnFolderFile.setVisible(false);
                    PanelTableau.this.lblFilename.setVisible(false);
                    PanelTableau.this.txtFilename.setVisible(false);
                    PanelTableau.this.lblObjectFilter.setVisible(false);
                    PanelTableau.this.txtObjectFilter.setVisible(false);
                    PanelTableau.this.lblPageLayout.setVisible(false);
                    PanelTableau.this.cmbPageLayout.setVisible(false);
                    PanelTableau.this.lblPageSize.setVisible(false);
                    PanelTableau.this.cmbPageSize.setVisible(false);
                } else if (PanelTableau.this.cmbTableauType.getSelectedItem() != null
                        && ((JiangComboItem) PanelTableau.this.cmbTableauType.getSelectedItem()).getKey().equals(messageFormat("49.11"))) {
                    PanelTableau.this.lblObjectName.setText(messageFormat("49.7"));
                    if (PanelTableau.this.txtObjectName.getText().equals(messageFormat("49.9"))) {
                        PanelTableau.this.txtObjectName.setText("");
                    }
                    PanelTableau.this.lblDirectory.setVisible(false);
                    PanelTableau.this.txtDirectory.setVisible(false);
                    PanelTableau.this.btnFolderFile.setVisible(false);
                    PanelTableau.this.lblFilename.setVisible(false);
                    PanelTableau.this.txtFilename.setVisible(false);
                    PanelTableau.this.lblObjectFilter.setVisible(false);
                    PanelTableau.this.txtObjectFilter.setVisible(false);
                    PanelTableau.this.lblPageLayout.setVisible(false);
                    PanelTableau.this.cmbPageLayout.setVisible(false);
                    PanelTableau.this.lblPageSize.setVisible(false);
                    PanelTableau.this.cmbPageSize.setVisible(false);
                } else if (PanelTableau.this.cmbTableauType.getSelectedItem() != null
                        && ((JiangComboItem) PanelTableau.this.cmbTableauType.getSelectedItem()).getKey().equals(messageFormat("49.12"))) {
                    PanelTableau.this.lblObjectName.setText(messageFormat("49.8"));
                    // Only this type fills an empty object name with the placeholder text. Any
                    // name already typed is kept.
                    if (PanelTableau.this.txtObjectName.getText().equals("")) {
                        PanelTableau.this.txtObjectName.setText(messageFormat("49.9"));
                    }
                    PanelTableau.this.lblDirectory.setVisible(false);
                    PanelTableau.this.txtDirectory.setVisible(false);
                    PanelTableau.this.btnFolderFile.setVisible(false);
                    PanelTableau.this.lblFilename.setVisible(false);
                    PanelTableau.this.txtFilename.setVisible(false);
                    PanelTableau.this.lblObjectFilter.setVisible(false);
                    PanelTableau.this.txtObjectFilter.setVisible(false);
                    PanelTableau.this.lblPageLayout.setVisible(false);
                    PanelTableau.this.cmbPageLayout.setVisible(false);
                    PanelTableau.this.lblPageSize.setVisible(false);
                    PanelTableau.this.cmbPageSize.setVisible(false);
                } else if (PanelTableau.this.cmbTableauType.getSelectedItem() != null
                        && ((JiangComboItem) PanelTableau.this.cmbTableauType.getSelectedItem()).getKey().equals(messageFormat("49.18"))) {
                    PanelTableau.this.lblObjectName.setText(messageFormat("49.26"));
                    if (PanelTableau.this.txtObjectName.getText().equals(messageFormat("49.9"))) {
                        PanelTableau.this.txtObjectName.setText("");
                    }
                    PanelTableau.this.lblDirectory.setVisible(false);
                    PanelTableau.this.txtDirectory.setVisible(false);
                    PanelTableau.this.btnFolderFile.setVisible(false);
                    PanelTableau.this.lblFilename.setVisible(false);
                    PanelTableau.this.txtFilename.setVisible(false);
                    PanelTableau.this.lblObjectFilter.setVisible(false);
                    PanelTableau.this.txtObjectFilter.setVisible(false);
                    PanelTableau.this.lblPageLayout.setVisible(false);
                    PanelTableau.this.cmbPageLayout.setVisible(false);
                    PanelTableau.this.lblPageSize.setVisible(false);
                    PanelTableau.this.cmbPageSize.setVisible(false);
                } else if (PanelTableau.this.cmbTableauType.getSelectedItem() != null
                        && ((JiangComboItem) PanelTableau.this.cmbTableauType.getSelectedItem()).getKey().equals(messageFormat("49.19"))) {
                    PanelTableau.this.lblObjectName.setText(messageFormat("49.28"));
                    if (PanelTableau.this.txtObjectName.getText().equals(messageFormat("49.9"))) {
                        PanelTableau.this.txtObjectName.setText("");
                    }
                    // Both PDF export types share this set of visible fields, including page
                    // layout and size.
                    PanelTableau.this.lblDirectory.setVisible(true);
                    PanelTableau.this.txtDirectory.setVisible(true);
                    PanelTableau.this.btnFolderFile.setVisible(true);
                    PanelTableau.this.lblFilename.setVisible(true);
                    PanelTableau.this.txtFilename.setVisible(true);
                    PanelTableau.this.lblObjectFilter.setVisible(true);
                    PanelTableau.this.txtObjectFilter.setVisible(true);
                    PanelTableau.this.lblPageLayout.setVisible(true);
                    PanelTableau.this.cmbPageLayout.setVisible(true);
                    PanelTableau.this.lblPageSize.setVisible(true);
                    PanelTableau.this.cmbPageSize.setVisible(true);
                } else if (PanelTableau.this.cmbTableauType.getSelectedItem() != null
                        && ((JiangComboItem) PanelTableau.this.cmbTableauType.getSelectedItem()).getKey().equals(messageFormat("49.20"))) {
                    PanelTableau.this.lblObjectName.setText(messageFormat("49.29"));
                    if (PanelTableau.this.txtObjectName.getText().equals(messageFormat("49.9"))) {
                        PanelTableau.this.txtObjectName.setText("");
                    }
                    PanelTableau.this.lblDirectory.setVisible(true);
                    PanelTableau.this.txtDirectory.setVisible(true);
                    PanelTableau.this.btnFolderFile.setVisible(true);
                    PanelTableau.this.lblFilename.setVisible(true);
                    PanelTableau.this.txtFilename.setVisible(true);
                    PanelTableau.this.lblObjectFilter.setVisible(true);
                    PanelTableau.this.txtObjectFilter.setVisible(true);
                    PanelTableau.this.lblPageLayout.setVisible(true);
                    PanelTableau.this.cmbPageLayout.setVisible(true);
                    PanelTableau.this.lblPageSize.setVisible(true);
                    PanelTableau.this.cmbPageSize.setVisible(true);
                } else if (PanelTableau.this.cmbTableauType.getSelectedItem() != null
                        && ((JiangComboItem) PanelTableau.this.cmbTableauType.getSelectedItem()).getKey().equals(messageFormat("49.21"))) {
                    PanelTableau.this.lblObjectName.setText(messageFormat("49.28"));
                    if (PanelTableau.this.txtObjectName.getText().equals(messageFormat("49.9"))) {
                        PanelTableau.this.txtObjectName.setText("");
                    }
                    PanelTableau.this.lblDirectory.setVisible(true);
                    PanelTableau.this.txtDirectory.setVisible(true);
                    PanelTableau.this.btnFolderFile.setVisible(true);
                    PanelTableau.this.lblFilename.setVisible(true);
                    PanelTableau.this.txtFilename.setVisible(true);
                    PanelTableau.this.lblObjectFilter.setVisible(true);
                    PanelTableau.this.txtObjectFilter.setVisible(true);
                    // The PNG and CSV exports use directory, filename and filter but have no page
                    // settings, so those fields stay hidden.
                    PanelTableau.this.lblPageLayout.setVisible(false);
                    PanelTableau.this.cmbPageLayout.setVisible(false);
                    PanelTableau.this.lblPageSize.setVisible(false);
                    PanelTableau.this.cmbPageSize.setVisible(false);
                } else if (PanelTableau.this.cmbTableauType.getSelectedItem() != null
                        && ((JiangComboItem) PanelTableau.this.cmbTableauType.getSelectedItem()).getKey().equals(messageFormat("49.27"))) {
                    PanelTableau.this.lblObjectName.setText(messageFormat("49.28"));
                    if (PanelTableau.this.txtObjectName.getText().equals(messageFormat("49.9"))) {
                        PanelTableau.this.txtObjectName.setText("");
                    }
                    PanelTableau.this.lblDirectory.setVisible(true);
                    PanelTableau.this.txtDirectory.setVisible(true);
                    PanelTableau.this.btnFolderFile.setVisible(true);
                    PanelTableau.this.lblFilename.setVisible(true);
                    PanelTableau.this.txtFilename.setVisible(true);
                    PanelTableau.this.lblObjectFilter.setVisible(true);
                    PanelTableau.this.txtObjectFilter.setVisible(true);
                    PanelTableau.this.lblPageLayout.setVisible(false);
                    PanelTableau.this.cmbPageLayout.setVisible(false);
                    PanelTableau.this.lblPageSize.setVisible(false);
                    PanelTableau.this.cmbPageSize.setVisible(false);
                }
            }
        });
        // add a blank
        cmbTableauType.addItem(new JiangComboItem("", ""));

        // Starts with a blank of value "", which reloadConnection later replaces with a blank of
        // value "0".
        cmbConnection = new WebComboBox();
        cmbConnection.setFont(JMainWindow.smallFont);
        cmbConnection.addItem(new JiangComboItem("", ""));
        // Every action event from this combo reloads the type list, so the offered types follow
        // the connection type of the current selection.
        cmbConnection.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent arg0) {
                PanelTableau.this.reloadTableauType();
            }
        });

        btnReloadConnection = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.refreshIcon))));
        btnReloadConnection.setFont(JMainWindow.smallFont);
        btnReloadConnection.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent arg0) {
                // Re-reads the connection list in the background and keeps the stored connection
                // preselected when it is still listed.
                PanelTableau.this.reloadConnection();
            }
        });

        txtProjectName = new WebTextField();
        txtProjectName.setFont(JMainWindow.smallFont);
        txtProjectName.setColumns(10);
        txtProjectName.setText(strProjectNameTmp);

        txtCreatedBy = new WebTextField();
        txtCreatedBy.setFont(JMainWindow.smallFont);
        txtCreatedBy.setColumns(10);
        // Audit fields are disabled because they are filled only from the record or from the
        // defaults.
        txtCreatedBy.setEnabled(false);
        txtCreatedBy.setText(strCreatedByTmp);

        txtCreatedDate = new WebTextField();
        txtCreatedDate.setFont(JMainWindow.smallFont);
        txtCreatedDate.setColumns(10);
        txtCreatedDate.setEnabled(false);
        // The date pattern comes from message key 7.8, so the display format follows the message
        // resources.
        txtCreatedDate.setText(new SimpleDateFormat(messageFormat("7.8")).format(tstCreatedDateTmp));

        txtModifiedBy = new WebTextField();
        txtModifiedBy.setFont(JMainWindow.smallFont);
        txtModifiedBy.setColumns(10);
        txtModifiedBy.setEnabled(false);
        txtModifiedBy.setText(strModifiedByTmp);

        txtModifiedDate = new WebTextField();
        txtModifiedDate.setFont(JMainWindow.smallFont);
        txtModifiedDate.setColumns(10);
        txtModifiedDate.setEnabled(false);
        txtModifiedDate.setText(new SimpleDateFormat(messageFormat("7.8")).format(tstModifiedDateTmp));

        cmbJobLinked = new WebComboBox();
        cmbJobLinked.setFont(JMainWindow.smallFont);
        try {
            Statement stmt = connSQL.createStatement();
            // Lists the jobs of type TABLEAU whose COMMAND text equals this tableau's id. For a
            // new tableau that id is 0.
            String strSQL = "SELECT JOB_ID, JOB_NAME FROM JETL_T_JOB A INNER JOIN JETL_R_JOB_TYPE B ON A.JOB_TYPE_ID = B.JOB_TYPE_ID AND B.SHDESC = 'TABLEAU' WHERE COMMAND = '" + intTableauId + "'";
            ResultSet rsConexao = stmt.executeQuery(strSQL);
            while (rsConexao.next()) {
                JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("JOB_NAME"), rsConexao.getString("JOB_ID"));
                cmbJobLinked.addItem(tmpItem);
            }
            rsConexao.close();
            rsConexao = null;
            stmt.close();
            stmt = null;
        } catch (Exception ex) {
            try {
                Statement stmt = connSQL.createStatement();
                // Tried only when the plain query throws. It compares COMMAND as a LOB through
                // Oracle's dbms_lob.compare and to_clob, for a COMMAND column that plain equality
                // does not accept.
                String strSQL = "SELECT JOB_ID, JOB_NAME FROM JETL_T_JOB A INNER JOIN JETL_R_JOB_TYPE B ON A.JOB_TYPE_ID = B.JOB_TYPE_ID AND B.SHDESC = 'TABLEAU' WHERE dbms_lob.compare(COMMAND, to_clob('" + intTableauId + "')) = 0";
                ResultSet rsConexao = stmt.executeQuery(strSQL);
                while (rsConexao.next()) {
                    JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("JOB_NAME"), rsConexao.getString("JOB_ID"));
                    cmbJobLinked.addItem(tmpItem);
                }
                rsConexao.close();
                rsConexao = null;
                stmt.close();
                stmt = null;
            } catch (Exception ex2) {
                logger.error(messageFormat("1.32", ex.toString()));
            }
        }
        // close Connection
        try {
            // Closes the constructor's connection once the record and the jobs are read. The later
            // reloads open connections of their own.
            connSQL.close();
        } catch (SQLException ex) {
            logger.error(messageFormat("1.32", ex.toString()));
        }

        btnPropriedadesJob = new WebButton(messageFormat("4.37"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.propertiesIcon))));
        btnPropriedadesJob.setFont(JMainWindow.smallFont);
        btnPropriedadesJob.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent arg0) {
                // Does nothing when no job is listed, since the combo is empty for a tableau
                // without linked jobs.
                if (PanelTableau.this.cmbJobLinked.getSelectedItem() == null) {
                    return;
                }
                // The item value holds JOB_ID as text and is parsed back to the int id that opens
                // the job tab.
                JMainWindow.addPanelJob(Integer.parseInt(((JiangComboItem) PanelTableau.this.cmbJobLinked.getSelectedItem()).getValue()), false, false, null);
            }
        });
        // if this is a new tableau, don't show job linked
        if (_intTableauId == 0) {
            cmbJobLinked.setVisible(false);
            lblJobLinked.setVisible(false);
            lblJobLinkedComment.setVisible(false);
            btnPropriedadesJob.setVisible(false);
        }

        // Handles insert and update: it checks the required fields in order and stops at the first
        // one missing, then runs the tag check and only then writes.
        WebButton btnSalvar = new WebButton(messageFormat("1.9"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.applyIcon))));
        btnSalvar.setFont(JMainWindow.smallFont);
        btnSalvar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent arg0) {
                // check if the tableau name is filled
                if (PanelTableau.this.txtTableauName.getText().equals("")) {
                    JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, messageFormat("49.13"));
                    return;
                }
                // check if the tableau type is filled
                if (((JiangComboItem) PanelTableau.this.cmbTableauType.getSelectedItem()).getValue().equals("") || ((JiangComboItem) PanelTableau.this.cmbTableauType.getSelectedItem()).getValue().equals("0")) {
                    JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, messageFormat("49.14"));
                    return;
                }
                // check if the object name is filled
                if (PanelTableau.this.txtObjectName.getText().equals("")) {
                    JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, messageFormat("49.15"));
                    return;
                }
                // check if the connection is filled
                if (((JiangComboItem) PanelTableau.this.cmbConnection.getSelectedItem()).getValue().equals("") || ((JiangComboItem) PanelTableau.this.cmbConnection.getSelectedItem()).getValue().equals("0")) {
                    JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, messageFormat("34.30"));
                    return;
                }
                // check if there is a tag wrong
                JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);
                // Project name and object name are the two texts checked for tags. A non-empty
                // result is the message to show, and saving stops there.
                ArrayList<String> lstParametersTag = new ArrayList<String>();
                lstParametersTag.add(PanelTableau.this.txtProjectName.getText());
                lstParametersTag.add(PanelTableau.this.txtObjectName.getText());
                String strResultMultipleTags = jutils.checkMultipleTags(lstParametersTag);
                if (!strResultMultipleTags.equals("")) {
                    JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strResultMultipleTags);
                    return;
                }
                try {
                    if (PanelTableau.this.intTableauId == 0) {
                        // Clearing the old name matters for a copy, which still holds its source
                        // name. With it empty, updateNode gets no old name and the new-job prompt
                        // below runs.
                        PanelTableau.this.strTableauNameTmp = "";
                        // insertTableau returns the new id, which becomes this panel's id. A
                        // result of 0 or below leaves blnSuccess unchanged and the tab open.
                        PanelTableau.this.intTableauId = jutils.insertTableau(PanelTableau.this.txtTableauName.getText(),
                                Integer.parseInt(((JiangComboItem) PanelTableau.this.cmbTableauType.getSelectedItem()).getValue()), PanelTableau.this.txtProjectName.getText(), PanelTableau.this.txtObjectName.getText(), Integer.parseInt(((JiangComboItem) PanelTableau.this.cmbConnection.getSelectedItem()).getValue()),
                                PanelTableau.this.txtDirectory.getText(), PanelTableau.this.txtFilename.getText(), PanelTableau.this.txtObjectFilter.getText(), PanelTableau.this.txtParentProjectName.getText(), ((JiangComboItem) PanelTableau.this.cmbPageLayout.getSelectedItem()).getValue(), ((JiangComboItem) PanelTableau.this.cmbPageSize.getSelectedItem()).getValue());
                        if (PanelTableau.this.intTableauId > 0) {
                            PanelTableau.this.blnSuccess = true;
                        }
                    } else {
                        // An update reports success directly as a boolean. The id and the old name
                        // stay as they were.
                        PanelTableau.this.blnSuccess = jutils.updateTableau(PanelTableau.this.intTableauId, PanelTableau.this.txtTableauName.getText(),
                                Integer.parseInt(((JiangComboItem) PanelTableau.this.cmbTableauType.getSelectedItem()).getValue()), PanelTableau.this.txtProjectName.getText(), PanelTableau.this.txtObjectName.getText(), Integer.parseInt(((JiangComboItem) PanelTableau.this.cmbConnection.getSelectedItem()).getValue()),
                                PanelTableau.this.txtDirectory.getText(), PanelTableau.this.txtFilename.getText(), PanelTableau.this.txtObjectFilter.getText(), PanelTableau.this.txtParentProjectName.getText(), ((JiangComboItem) PanelTableau.this.cmbPageLayout.getSelectedItem()).getValue(), ((JiangComboItem) PanelTableau.this.cmbPageSize.getSelectedItem()).getValue());
                    }
                    // if ok...
                    if (PanelTableau.this.blnSuccess) {
                        // Builds the tree node from the name as currently typed and the id, under
                        // the tableau folder node given by message key 4.19.
                        JiangNode jTreeItem = new JiangNode(new JiangComboItem(PanelTableau.this.txtTableauName.getText(), String.valueOf(PanelTableau.this.intTableauId)), JiangNodeType.tableau);
                        JiangNode jTreeNodeParent = new JiangNode(messageFormat("4.19"), JiangNodeType.folderTableau);
                        // Passing the old name lets the menu find the entry to replace. An empty
                        // old name marks a node that is new to the menu.
                        JMainWindow.panelMenu.updateNode(PanelTableau.this.strTableauNameTmp, jTreeItem, jTreeNodeParent);
                        // a new tableau: offer to create a job for it
                        if (PanelTableau.this.strTableauNameTmp.equals("")) {
                            int response = WebOptionPane.showConfirmDialog(null, messageFormat("29.39", PanelTableau.this.txtTableauName.getText()), "JETL", WebOptionPane.YES_NO_OPTION, WebOptionPane.QUESTION_MESSAGE);
                            if (response == WebOptionPane.YES_OPTION) {
                                JMainWindow.addPanelJob(PanelTableau.this.txtTableauName.getText(), "TABLEAU");
                            }
                        }
                        // Close the current tab
                        PanelTableau.this.contentManager.removeContent(PanelTableau.this.content);
                        // if auto update preference is S and the tableau name has been changed, reload the menu
                        if (JMainWindow.mapPreference.get("auto-update-menu").equals("S") && !PanelTableau.this.strTableauNameTmp.equals(PanelTableau.this.txtTableauName.getText())) {
                            JMainWindow.panelMenu.populateMenu();
                        }
                    }
                } catch (Exception ex) {
                    JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, messageFormat("1.32", ex.toString()));
                }
            }
        });
        // A missing SAVE_TABLEAU entry in the permission map hides the save button. The key's
        // presence is what grants the permission.
        if (JMainWindow.mapPermissoes.get("SAVE_TABLEAU") == null) {
            btnSalvar.setVisible(false);
        }

        WebButton btnCancelar = new WebButton(messageFormat("2.17"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.cancelIcon))));
        btnCancelar.setFont(JMainWindow.smallFont);
        btnCancelar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent arg0) {
                // Closes the tab without saving. Nothing read by the constructor needs releasing,
                // since its connection is already closed.
                PanelTableau.this.contentManager.removeContent(PanelTableau.this.content);
            }
        });

        WebButton btnExcluir = new WebButton(messageFormat("2.19"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.deleteIcon))));
        btnExcluir.setFont(JMainWindow.smallFont);
        btnExcluir.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent arg0) {
                // Nothing is deleted unless the user answers OK in the confirmation dialog.
                int intConfirm = WebOptionPane.showConfirmDialog(JMainWindow.frmPrincipal, messageFormat("27.31"), "JETL", WebOptionPane.OK_CANCEL_OPTION, WebOptionPane.QUESTION_MESSAGE);
                // only after confirmation
                if (intConfirm == WebOptionPane.OK_OPTION) {
                    try {
                        JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);
                        // Deletes by the current id, which is 0 for a tableau that was never
                        // saved. The second argument is passed as true.
                        PanelTableau.this.blnSuccess = jutils.deleteTableau(PanelTableau.this.intTableauId, true);
                        // if ok...
                        if (PanelTableau.this.blnSuccess) {
                            // The node is built from the name as loaded, not from the edited text,
                            // so the menu entry is found by the name it was shown under.
                            JiangNode jTreeItem = new JiangNode(new JiangComboItem(PanelTableau.this.strTableauNameTmp, String.valueOf(PanelTableau.this.intTableauId)), JiangNodeType.tableau);
                            JMainWindow.panelMenu.removeNode(jTreeItem);
                            // Close the current tab
                            PanelTableau.this.contentManager.removeContent(PanelTableau.this.content);
                        }
                    } catch (Exception ex) {
                        JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, messageFormat("1.32", ex.toString()));
                    }
                }
            }
        });
        // A missing DELETE_TABLEAU entry in the permission map hides the delete button.
        if (JMainWindow.mapPermissoes.get("DELETE_TABLEAU") == null) {
            btnExcluir.setVisible(false);
        }

        // Two columns: every label in one parallel group, a 47-pixel gap, then the fields at fixed
        // widths of 565, 250, 209 or 200. Save, cancel and delete sit at the trailing edge of the
        // job row's column.
        GroupLayout gl_panelNewTableau = new GroupLayout(panelTableau);
        gl_panelNewTableau.setHorizontalGroup(
                gl_panelNewTableau.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(gl_panelNewTableau.createSequentialGroup().addContainerGap()
                        .addGroup(gl_panelNewTableau.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(gl_panelNewTableau.createSequentialGroup().addGroup(gl_panelNewTableau.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(lblID)
                                        .addComponent(lblTableauName)
                                        .addComponent(lblConnection)
                                        .addComponent(lblTableauType)
                                        .addComponent(lblProjectName)
                                        .addComponent(lblObjectName)
                                        .addComponent(lblCreatedBy)
                                        .addComponent(lblCreatedDate)
                                        .addComponent(lblModifiedBy)
                                        .addComponent(lblModifiedDate)
                                        .addComponent(lblJobLinked)
                                        .addComponent(lblDirectory)
                                        .addComponent(lblFilename)
                                        .addComponent(lblObjectFilter)
                                        .addComponent(lblParentProjectName)
                                        .addComponent(lblPageLayout)
                                        .addComponent(lblPageSize)).addGap(47).addGroup(gl_panelNewTableau.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(txtTableauName, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
                                        .addGroup(gl_panelNewTableau.createSequentialGroup()
                                                .addComponent(cmbConnection, 0, 250, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(btnReloadConnection))
                                        .addComponent(cmbTableauType, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(txtProjectName, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(txtObjectName, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(txtFilename, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(txtParentProjectName, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(txtObjectFilter, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(cmbPageLayout, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(cmbPageSize, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)
                                        .addGroup(gl_panelNewTableau.createSequentialGroup()
                                                .addComponent(txtDirectory, 0, 565, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(btnFolderFile))
                                        .addGroup(gl_panelNewTableau.createSequentialGroup()
                                                .addComponent(cmbJobLinked, 0, 409, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(btnPropriedadesJob)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(gl_panelNewTableau.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                        .addComponent(lblJobLinkedComment)
                                                        .addGroup(gl_panelNewTableau.createSequentialGroup()
                                                                .addComponent(btnSalvar)
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                .addComponent(btnCancelar)
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                .addComponent(btnExcluir))))
                                        .addComponent(txtID, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(txtCreatedBy, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(txtCreatedDate, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(txtModifiedBy, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(txtModifiedDate, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)))).addContainerGap(37, Short.MAX_VALUE))
        );
        // Save, cancel and delete get the width of the widest of the three.
        gl_panelNewTableau.linkSize(SwingConstants.HORIZONTAL, new Component[]{btnSalvar, btnExcluir, btnCancelar});
        // The vertical group decides the on-screen row order: id, name, connection, type, project,
        // object, filename, directory, filter, parent project, page layout, page size, jobs, then
        // the audit rows and the buttons. GroupLayout honours visibility by default, so rows
        // hidden by the type listener collapse.
        gl_panelNewTableau.setVerticalGroup(gl_panelNewTableau.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(gl_panelNewTableau.createSequentialGroup().addGap(21)
                .addGroup(gl_panelNewTableau.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(txtID, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(lblID))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(gl_panelNewTableau.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(lblTableauName).addComponent(txtTableauName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(gl_panelNewTableau.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(lblConnection).addGroup(gl_panelNewTableau.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(cmbConnection, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(btnReloadConnection)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(gl_panelNewTableau.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(lblTableauType).addComponent(cmbTableauType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(gl_panelNewTableau.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(lblProjectName).addComponent(txtProjectName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(gl_panelNewTableau.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(lblObjectName).addComponent(txtObjectName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(gl_panelNewTableau.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(lblFilename).addComponent(txtFilename, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(gl_panelNewTableau.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(lblDirectory).addGroup(gl_panelNewTableau.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(txtDirectory, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addComponent(btnFolderFile))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(gl_panelNewTableau.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(lblObjectFilter).addComponent(txtObjectFilter, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(gl_panelNewTableau.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(lblParentProjectName).addComponent(txtParentProjectName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(gl_panelNewTableau.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(lblPageLayout).addComponent(cmbPageLayout, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(gl_panelNewTableau.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(lblPageSize).addComponent(cmbPageSize, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(gl_panelNewTableau.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(lblJobLinked).addGroup(gl_panelNewTableau.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(cmbJobLinked).addComponent(btnPropriedadesJob).addComponent(lblJobLinkedComment)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(gl_panelNewTableau.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(lblCreatedBy).addComponent(txtCreatedBy, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(gl_panelNewTableau.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(lblCreatedDate).addComponent(txtCreatedDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(gl_panelNewTableau.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(lblModifiedBy).addComponent(txtModifiedBy, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(gl_panelNewTableau.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(lblModifiedDate).addComponent(txtModifiedDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(30).addGroup(gl_panelNewTableau.createParallelGroup(GroupLayout.Alignment.BASELINE).addGap(30)
                        .addComponent(btnSalvar).addComponent(btnCancelar).addComponent(btnExcluir))
                .addContainerGap(32, Short.MAX_VALUE))
        );
        // Gives the job combo, the job button and the three action buttons one shared height.
        gl_panelNewTableau.linkSize(SwingConstants.VERTICAL, new Component[]{cmbJobLinked, btnPropriedadesJob, btnSalvar, btnExcluir, btnCancelar});
        panelTableau.setLayout(gl_panelNewTableau);

        // a copy is saved as a new tableau
        if (blnCopy) {
            // Zeroing the id here, after the form is built, gives the copy a time-based tab id and
            // makes save insert a new record.
            intTableauId = 0;
        }
        // When other tabs exist, the new one is placed with a MultiSplitConstraint next to the
        // first content at index 0. Otherwise it becomes the first content.
        if (this.contentManager.getContents().length > 0) {
            // A new tableau or a copy is keyed by the current time in milliseconds, so each gets
            // its own tab and the open-tab search never matches it. The title uses key 49.17 for
            // an unsaved tableau, otherwise the loaded name.
            content = this.contentManager.addContent(intTableauId == 0 ? String.valueOf(System.currentTimeMillis()) : strContentId,
                    messageFormat("49.16", intTableauId == 0 ? messageFormat("49.17") : txtTableauName.getText()),
                    new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.tableauIcon))), scrollPaneTableau, null, new MultiSplitConstraint(this.contentManager.getContent(0), 0));
        } else {
            content = this.contentManager.addContent(intTableauId == 0 ? String.valueOf(System.currentTimeMillis()) : strContentId,
                    messageFormat("49.16", intTableauId == 0 ? messageFormat("49.17") : txtTableauName.getText()),
                    new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.tableauIcon))), scrollPaneTableau);
        }
        // setup new component in main baseModel
        JiangUtils.setupContentManagerUI(toolWindowManager, content);

        // popular combo de conexao
        reloadConnection();
        // popular combo de tipo do Tableau
        reloadTableauType();
        // focus on tab
        content.setSelected(true);
    }

    /**
     * Returns null for an instance whose constructor stopped at an already open tab.
     */
    public WebPanel getPanel() {
        return panelTableau;
    }

    /**
     * Returns null under the same early-return case as getPanel.
     */
    public WebScrollPane getScrollPane() {
        return scrollPaneTableau;
    }

    /**
     * Reads the Tableau connections off the UI thread and rebuilds the combo in done. The shared
     * loading indicator is shown after the worker starts and hidden by done.
     */
    public void reloadConnection() {
        SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
            // filled in the background and applied to the combo in done, on the UI thread
            ArrayList<JiangComboItem> lstConnection = new ArrayList<JiangComboItem>();
            HashMap<String, String> mapTypeConnectionTmp = new HashMap<String, String>();
            JiangComboItem selectedConnection = null;

            @Override
            public Void doInBackground() {
                // own connection, so concurrent workers don't close each other's
                Connection connSQL = null;
                // open a connection
                try {
                    Class.forName(JMainWindow.mapConnection.get("driver-class"));
                    connSQL = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"), JMainWindow.mapConnection.get("usuario"), JMainWindow.mapConnection.get("senha"));
                    connSQL.setAutoCommit(false);
                } catch (Exception ex) {
                    logger.error(messageFormat("1.32", ex.toString()));
                }
                try {
                    Statement stmt = connSQL.createStatement();
                    // Only the three Tableau connection types are listed, sorted by connection
                    // name.
                    String strSQL = "SELECT CONNECTION_ID, CONNECTION_NAME, B.SHDESC CONNECTION_TYPE FROM JETL_T_CONNECTION A INNER JOIN JETL_R_CONNECTION_TYPE B ON A.CONNECTION_TYPE_ID = B.CONNECTION_TYPE_ID WHERE B.SHDESC IN ('TABLEAU','TABLEAU-TABCMD','TABLEAU-REST-API') ORDER BY CONNECTION_NAME";
                    ResultSet rsConexao = stmt.executeQuery(strSQL);
                    while (rsConexao.next()) {
                        JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("CONNECTION_NAME"), rsConexao.getString("CONNECTION_ID"));
                        // Keyed by connection name, because reloadTableauType looks up the
                        // selected item's key, which is that name. Two connections with the same
                        // name leave only the type of the later row.
                        mapTypeConnectionTmp.put(rsConexao.getString("CONNECTION_NAME"), rsConexao.getString("CONNECTION_TYPE"));
                        lstConnection.add(tmpItem);
                        // Keeps the last row whose id equals the stored connection id. For a new
                        // tableau the id is 0 and no row is marked.
                        if (intConnectionIdTmp == rsConexao.getInt("CONNECTION_ID")) {
                            selectedConnection = tmpItem;
                        }
                    }
                    rsConexao.close();
                    rsConexao = null;
                    stmt.close();
                    stmt = null;
                } catch (Exception ex) {
                    logger.error(messageFormat("1.32", ex.toString()));
                }
                // close connection
                try {
                    // Closes this worker's own connection. Errors are only logged, so done still
                    // runs with whatever rows were collected.
                    connSQL.close();
                    connSQL = null;
                } catch (Exception ex) {
                    logger.error(messageFormat("1.32", ex.toString()));
                }
                return null;
            }

            @Override
            public void done() {
                DefaultComboBoxModel<JiangComboItem> modelConnection = (DefaultComboBoxModel<JiangComboItem>) PanelTableau.this.cmbConnection.getModel();
                // The map is swapped before the model changes, so a type reload started by the
                // selection changes below already reads the new map.
                mapTypeConnection = mapTypeConnectionTmp;
                modelConnection.removeAllElements();
                // Blank with value "0", which save treats as no connection chosen.
                modelConnection.addElement(new JiangComboItem("", "0"));
                for (JiangComboItem tmpItem : lstConnection) {
                    modelConnection.addElement(tmpItem);
                }
                // Without a match the selection is whatever the model picked while filling, which
                // is the blank added first.
                if (selectedConnection != null) {
                    modelConnection.setSelectedItem(selectedConnection);
                }
                PanelTableau.this.cmbConnection.setModel(modelConnection);
                // Hides the loading indicator that reloadConnection showed when it started this
                // worker.
                JMainWindow.jLoading.setVisible(false);
            }
        };
        worker.execute();
        JMainWindow.jLoading.setVisible(true);
    }

    /**
     * Reads every tableau type off the UI thread. done then turns each SHDESC into a localized
     * label, drops types not offered for a TABLEAU-REST-API connection, and rebuilds the combo.
     */
    public void reloadTableauType() {
        SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
            // rows of TABLEAU_TYPE_ID, SHDESC and the id as read by getInt, filtered and applied
            // to the combo in done, on the UI thread
            ArrayList<String[]> lstTableauType = new ArrayList<String[]>();

            @Override
            public Void doInBackground() {
                // own connection, so concurrent workers don't close each other's
                Connection connSQL = null;
                // open a connection
                try {
                    Class.forName(JMainWindow.mapConnection.get("driver-class"));
                    connSQL = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"), JMainWindow.mapConnection.get("usuario"), JMainWindow.mapConnection.get("senha"));
                    connSQL.setAutoCommit(false);
                } catch (Exception ex) {
                    logger.error(messageFormat("1.32", ex.toString()));
                }
                // popular combo de tipo do Tableau
                try {
                    Statement stmt = connSQL.createStatement();
                    String strSQL = "SELECT TABLEAU_TYPE_ID, SHDESC FROM JETL_R_TABLEAU_TYPE";
                    ResultSet rsConexao = stmt.executeQuery(strSQL);
                    while (rsConexao.next()) {
                        // Each row holds the id as text, which becomes the item value, the SHDESC
                        // used to choose the label, and the id read by getInt for the preselection
                        // compare.
                        lstTableauType.add(new String[]{rsConexao.getString("TABLEAU_TYPE_ID"), rsConexao.getString("SHDESC"), String.valueOf(rsConexao.getInt("TABLEAU_TYPE_ID"))});
                    }
                    rsConexao.close();
                    rsConexao = null;
                    stmt.close();
                    stmt = null;
                } catch (Exception ex) {
                    logger.error(messageFormat("1.32", ex.toString()));
                }
                // close connection
                try {
                    connSQL.close();
                    connSQL = null;
                } catch (Exception ex) {
                    logger.error(messageFormat("1.32", ex.toString()));
                }
                return null;
            }

            @Override
            public void done() {
                // Emptying the model clears the selection, which fires the type listener with
                // nothing selected. Its null check ignores that case.
                DefaultComboBoxModel<JiangComboItem> modelTableauType = (DefaultComboBoxModel<JiangComboItem>) PanelTableau.this.cmbTableauType.getModel();
                modelTableauType.removeAllElements();
                modelTableauType.addElement(new JiangComboItem("", "0"));
                try {
                    // The selected connection's key is its name, the lookup key of
                    // mapTypeConnection.
                    String strTableauConnection = ((JiangComboItem) PanelTableau.this.cmbConnection.getSelectedItem()).getKey();
                    for (String[] rowTableauType : lstTableauType) {
                        String strTableauTypeLabelTmp = "";
                        // Each known SHDESC maps to one message key. These label texts are what
                        // the type listener compares against, so both sides must stay in sync.
                        if (rowTableauType[1].equals("REFRESH EXTRACAO")) {
                            strTableauTypeLabelTmp = messageFormat("49.10");
                        } else if (rowTableauType[1].equals("EXECUTAR AGENDA")) {
                            // For a connection of type TABLEAU-REST-API this type is left out of
                            // the list. For example, connection "X" with that type offers every
                            // type except this one and the unrecognized ones.
                            if (mapTypeConnection.get(strTableauConnection) != null && mapTypeConnection.get(strTableauConnection).equals("TABLEAU-REST-API")) {
                                continue;
                            }
                            strTableauTypeLabelTmp = messageFormat("49.11");
                        } else if (rowTableauType[1].equals("REFRESH WORKBOOK")) {
                            strTableauTypeLabelTmp = messageFormat("49.18");
                        } else if (rowTableauType[1].equals("EXPORT VIEW TO PDF")) {
                            strTableauTypeLabelTmp = messageFormat("49.19");
                        } else if (rowTableauType[1].equals("EXPORT WORKBOOK TO PDF")) {
                            strTableauTypeLabelTmp = messageFormat("49.20");
                        } else if (rowTableauType[1].equals("EXPORT VIEW TO PNG")) {
                            strTableauTypeLabelTmp = messageFormat("49.21");
                        } else if (rowTableauType[1].equals("EXPORT VIEW TO CSV")) {
                            strTableauTypeLabelTmp = messageFormat("49.27");
                        } else {
                            // Any SHDESC not named above gets the 49.12 label. Under a
                            // TABLEAU-REST-API connection it is skipped, like the schedule type.
                            if (mapTypeConnection.get(strTableauConnection) != null && mapTypeConnection.get(strTableauConnection).equals("TABLEAU-REST-API")) {
                                continue;
                            }
                            strTableauTypeLabelTmp = messageFormat("49.12");
                        }
                        // The value holds TABLEAU_TYPE_ID as text, which save parses with
                        // Integer.parseInt for insertTableau and updateTableau.
                        JiangComboItem tmpItem = new JiangComboItem(strTableauTypeLabelTmp, rowTableauType[0]);
                        modelTableauType.addElement(tmpItem);
                        // Preselects the stored type. If that type was filtered out for the
                        // current connection, the blank added first stays selected.
                        if (intTableauTypeIdTmp == Integer.parseInt(rowTableauType[2])) {
                            modelTableauType.setSelectedItem(tmpItem);
                        }
                    }
                    // The model is reassigned only when the filling succeeded. On an exception,
                    // the combo keeps whatever was added before it.
                    PanelTableau.this.cmbTableauType.setModel(modelTableauType);
                } catch (Exception ex) {
                    logger.error(messageFormat("1.32", ex.toString()));
                }
                // Hides the loading indicator that reloadTableauType showed when it started this
                // worker. It runs after both success and failure.
                JMainWindow.jLoading.setVisible(false);
            }
        };
        worker.execute();
        JMainWindow.jLoading.setVisible(true);
    }
}
