/*
 * Builds one tab for viewing and editing a loader record. The constructor opens a private JDBC
 * connection and reads the loader from the current or history table. It fills the form widgets and
 * the lookup combos from reference tables, closes that connection, and adds the scroll pane as a
 * MyDoggy content tab. Field visibility follows the selected loader type through a listener on the
 * type combo. Save and delete go through JiangUtils, then update the menu tree and close the tab.
 * Two SwingWorkers later refill the connection combos, each on its own connection, using ids the
 * constructor stored in fields.
 */
package com.alnora.etl.client.desktop.common;

import com.alee.laf.button.WebButton;
import com.alee.laf.combobox.WebComboBox;
import com.alee.laf.label.WebLabel;
import com.alee.laf.optionpane.WebOptionPane;
import com.alee.laf.panel.WebPanel;
import com.alee.laf.scroll.WebScrollPane;
import com.alee.laf.spinner.WebSpinner;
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
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;

import org.noos.xing.mydoggy.Content;
import org.noos.xing.mydoggy.ContentManager;
import org.noos.xing.mydoggy.MultiSplitConstraint;
import org.noos.xing.mydoggy.ToolWindowManager;

/**
 * Unchecked warnings are silenced because the WebComboBox fields are raw types and the reload
 * workers cast their models to DefaultComboBoxModel<JiangComboItem>.
 */
@SuppressWarnings({"unchecked"})
public class PanelLoader {

    // Id of the loader being edited; 0 makes the save button insert a new row. It comes from the
    // constructor argument and is forced back to 0 at the end of construction for a copy. After an
    // insert it is replaced by the id returned from insertLoader. Delete and the linked-job query
    // also read it.
    int intLoaderId;

    //ROOT Panel
    WebPanel panelLoader;
    // Wraps panelLoader and is the component handed to the content manager as the tab body; its
    // vertical unit increment is raised near the end of the constructor.
    WebScrollPane scrollPaneLoader;

    //Labels
    WebLabel lblID;
    // The backup directory, purge, error directory and minimum-amount labels are created hidden,
    // together with their inputs. Only the loader type listener or the EXCEL config check shows
    // them.
    WebLabel lblBackupDirectory;
    WebLabel lblFgPurge;
    WebLabel lblDirectPath;
    WebLabel lblLoaderName;
    WebLabel lblConnection;
    WebLabel lblListConnection;
    WebLabel lblLoaderType;
    WebLabel lblFilename;
    WebLabel lblFilenameConfig;
    WebLabel lblFgCreateTable;
    WebLabel lblCommitSize;
    WebLabel lblHeader;
    WebLabel lblExclusionType;
    WebLabel lblDSQueryExclusion;
    WebLabel lblDestinyTable;
    WebLabel lblEncoding;
    WebLabel lblUncompressBeforeLoader;
    WebLabel lblCompressBeforeMove;
    WebLabel lblMinAmountFile;
    WebLabel lblErrorDirectory;
    WebLabel lblJobLinked;
    WebLabel lblJobLinkedComment;
    WebLabel lblCreatedBy;
    WebLabel lblCreatedDate;
    WebLabel lblModifiedBy;
    WebLabel lblModifiedDate;

    //Text Box
    WebTextField txtID;
    WebTextField txtLoaderName;
    WebTextField txtFilename;
    WebTextField txtFilenameConfig;
    WebTextField txtDestinyTable;
    WebTextField txtBackupDirectory;
    WebTextField txtErrorDirectory;
    // Holds an integer as text. The constructor writes the stored MIN_AMOUNT_FILE into it, and
    // save parses it with Integer.valueOf. Non-numeric text therefore makes the save throw
    // NumberFormatException, which the save handler's catch block reports in a dialog.
    WebTextField txtMinAmountFile;
    WebTextField txtCreatedBy;
    // The four audit fields are disabled and only displayed; save never reads them, so their
    // contents never reach insertLoader or updateLoader.
    WebTextField txtCreatedDate;
    WebTextField txtModifiedBy;
    WebTextField txtModifiedDate;

    //Combo Box
    WebComboBox cmbHeader;
    WebComboBox cmbEncoding;
    WebComboBox cmbFgCreateTable;
    // Its items are replaced by the reloadConnection worker; each item's key is the connection
    // name and its value is the CONNECTION_ID as text.
    WebComboBox cmbConnection;
    // Holds the NETWORK_SHARE connections loaded by reloadListConnection. The value "0" marks no
    // selection and is passed through Integer.parseInt by the file buttons and on save.
    WebComboBox cmbListConnection;
    // Each item's key is the type's SHDESC text, which the visibility listener, the wizard button
    // and the save checks compare against fixed strings. Its value is LOADER_TYPE_ID.
    WebComboBox cmbLoaderType;
    WebComboBox cmbExclusionType;
    WebComboBox cmbDirectPath;
    // Lists jobs of type LOADER whose COMMAND equals this loader's id; the properties button opens
    // the selected one.
    WebComboBox cmbJobLinked;
    WebComboBox cmbPurge;
    // Unlike the other combos, the two compression combos hold plain strings. Save therefore sends
    // getSelectedItem().toString(), which is "" for the first item.
    WebComboBox cmbUncompressBeforeLoader;
    WebComboBox cmbCompressBeforeMove;

    //Spinner
    WebSpinner spnCommitSize;

    //Edit Pane
    WebEditorPane txtDSQueryExclusion;

    //Buttons
    WebButton btnPropriedadesJob;
    WebButton btnFolderFile;
    WebButton btnFolderFileConfig;
    WebButton btnWizardConfig;
    WebButton btnReloadConnection;
    WebButton btnReloadListConnection;

    //HashMap
    HashMap<String, String> mapTypeConnection;
    // Maps LOADER_TYPE_ID text to CONFIG_EXAMPLE, storing null as "". It is filled while the
    // loader type combo is loaded and read when FLAT FILE LOADER is selected with an empty config
    // field.
    HashMap<String, String> mapLoaderTypeConfigExample;
    // Maps list connection id text to CONNECTION_URL and is rebuilt by reloadListConnection. The
    // config folder button uses it to convert between share-relative paths and full paths.
    HashMap<String, String> mapConnectionURL;

    //Logger
    Logger logger = new Logger();

    //Conteiner Manager
    ContentManager contentManager;
    // MyDoggy content holding this tab, assigned by addContent near the end of the constructor.
    // The name, save, cancel and delete listeners registered earlier read it only when they fire,
    // after that assignment.
    Content content;
    // Result of the last insert, update or delete, tested right after that call to decide whether
    // to update the tree and close the tab. An insert returning an id of 0 or less leaves the
    // previous value in place.
    boolean blnSuccess;
    // Private connection used only during construction for the record and lookup queries, then
    // closed before the layout is built. The handlers and workers open their own connections.
    Connection connSQL;
    // Name loaded from the database, or "" for a new loader. Save passes it to updateNode as the
    // name the tree knew, clears it before an insert, and offers to create a job when it is empty.
    // Delete builds its tree node from it.
    String strLoaderNameTmp = "";
    // Stored CONNECTION_ID and LIST_FILE_CONNECTION_ID. They are fields rather than locals because
    // the reload workers run after the constructor and use them to preselect the matching combo
    // item.
    int intConnectionIdTmp = 0;
    int intListConnectionIdTmp = 0;

    // Takes the loader id (0 for new) and the window manager whose content manager hosts the tabs.
    // A copy flag loads the source record but saves it as a new loader. A history flag plus
    // modified date selects one row of the history table instead of the current one.
    public PanelLoader(int _intLoaderId, final ToolWindowManager toolWindowManager, boolean blnCopy, boolean blnHistory, Timestamp modifiedDate) {

        //Conteiner Manager
        contentManager = toolWindowManager.getContentManager();
        // Tab id used both by the reopen check and by addContent; for example, loader 42 gives
        // "Loader:42". A history view appends a colon and the timestamp's toString text, so each
        // historical version gets its own tab.
        String strContentId = "Loader:" + String.valueOf(_intLoaderId) + (blnHistory ? ":" + String.valueOf(modifiedDate) : "");

        //Se existe Loader aberta, ela eh reaberta
        if (_intLoaderId != 0) {
            // New loaders are skipped because their tabs get a time-based id that never has the
            // "Loader:" form.
            for (int contadorContents = 0; contadorContents < contentManager.getContents().length; contadorContents++) {
                // Tab ids have the form "Loader:<id>", e.g. "Loader:42" (a history version adds ":"
                // and its modified date), the same form used when
                // the tab is added at the end of this constructor. A copy never reuses an open
                // tab.
                if (!blnCopy && contentManager.getContent(contadorContents).getId().equals(strContentId)) {
                    // Selecting the open tab and returning here leaves this instance with no
                    // widgets, so getPanel and getScrollPane return null for it.
                    contentManager.getContent(contadorContents).setSelected(true);
                    return;
                }
            }
        }

        //Atribuindo id do Loader recebido por parametro
        intLoaderId = _intLoaderId;

        //ROOT Panel
        panelLoader = new WebPanel();
        scrollPaneLoader = new WebScrollPane(panelLoader);

        //Atributos para alimentar o Loader caso exista
        strLoaderNameTmp = "";
        // Defaults for a new loader, or for a query that finds no row: empty strings, and ids of 0
        // that normally match no lookup row, so each combo falls back to its own default
        // selection.
        String strFilenameTmp = "";
        String strFilenameConfigTmp = "";
        String strFgCreateTableTmp = "";
        String strHeaderTmp = "";
        String strFgPurgeTmp = "";
        String strDSQueryExclusionTmp = "";
        String strDestinyTableTmp = "";
        String strBackupDirectoryTmp = "";
        String strDirectPathTmp = "";
        String strUncompressBeforeLoaderTmp = "";
        String strCompressBeforeMoveTmp = "";

        // Zero here means that, once the workers fill the combos, only the placeholder item is
        // selected.
        intConnectionIdTmp = 0;
        intListConnectionIdTmp = 0;

        int intLoaderTypeIdTmp = 0;
        int intEncodingIdTmp = 0;
        int intCommitSizeTmp = 0;
        int intExclusionTypeIdTmp = 0;
        int intMinAmountFileTmp = 0;
        String strErrorDirectoryTmp = "";

        // Audit defaults shown for a new loader are the current user and the current time; for an
        // existing loader they are replaced below by stored values.
        String strCreatedByTmp = JMainWindow.strUserName;
        String strModifiedByTmp = JMainWindow.strUserName;
        Timestamp tstCreatedDateTmp = new Timestamp(System.currentTimeMillis());
        Timestamp tstModifiedDateTmp = new Timestamp(System.currentTimeMillis());

        //Cria conexao private deste modulo
        //Conexao SQL
        try {
            // The driver class, JDBC URL and credentials come from JMainWindow.mapConnection. If
            // any step fails, the error is only logged and connSQL stays null. Each lookup query
            // below then fails inside its own try block and is logged too, leaving the combos with
            // their fixed items.
            Class.forName(JMainWindow.mapConnection.get("driver-class"));
            connSQL = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"),
                    JMainWindow.mapConnection.get("usuario"),
                    JMainWindow.mapConnection.get("senha"));
            // Auto-commit is off, but this connection only runs SELECT statements before it is
            // closed.
            connSQL.setAutoCommit(false);
        } catch (Exception ex) {
            //Gera log de erro
            logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
        }

        //Se existe Loader eh alimentado os campos
        if (intLoaderId != 0) {

            try {

                //Pesquisa informacoes do Loader
                String strSQL = "";
                // The history query filters by id and MODIFIED_DATE, so it returns the version
                // saved at that moment, while the current table needs only the id. Both read the
                // same columns, so one row mapping serves either. The outer joins keep the loader
                // row even when CREATED_BY or MODIFIED_BY has no matching user.
                if (blnHistory) { //Se eh um item eh HISTORICO
                    strSQL = "SELECT A.LOADER_ID, A.LOADER_NAME, A.CONNECTION_ID, A.FILENAME, " +
                            "A.FILENAME_CONFIG, A.FG_CREATE_TABLE, A.COMMIT_SIZE, A.SKIP_ROWS, " +
                            "A.EXCLUSION_TYPE_ID, A.DS_QUERY_EXCLUSION, A.DESTINY_TABLE, A.BACKUP_DIRECTORY, " +
                            "A.FG_PURGE, A.DIRECT_PATH, A.UNCOMPRESS_BEFORE_LOADER, A.COMPRESS_BEFORE_MOVE, " +
                            "A.CREATED_DATE, A.CREATED_BY, A.MODIFIED_DATE, A.MODIFIED_BY, A.ERROR_DIRECTORY, " +
                            "A.MIN_AMOUNT_FILE, A.LOADER_TYPE_ID, A.LIST_FILE_CONNECTION_ID, A.ENCODING_ID, B.FULL_NAME CREATED_BY_FULL_NAME, " +
                            "C.FULL_NAME MODIFIED_BY_FULL_NAME " +
                            "FROM JETL_H_LOADER A " +
                            "LEFT OUTER JOIN JETL_T_USER B ON A.CREATED_BY = B.LOGIN " +
                            "LEFT OUTER JOIN JETL_T_USER C ON A.MODIFIED_BY = C.LOGIN " +
                            "WHERE LOADER_ID = ? AND A.MODIFIED_DATE = ?";
                } else {
                    strSQL = "SELECT A.LOADER_ID, A.LOADER_NAME, A.CONNECTION_ID, A.FILENAME, " +
                            "A.FILENAME_CONFIG, A.FG_CREATE_TABLE, A.COMMIT_SIZE, A.SKIP_ROWS, " +
                            "A.EXCLUSION_TYPE_ID, A.DS_QUERY_EXCLUSION, A.DESTINY_TABLE, A.BACKUP_DIRECTORY, " +
                            "A.FG_PURGE, A.DIRECT_PATH, A.UNCOMPRESS_BEFORE_LOADER, A.COMPRESS_BEFORE_MOVE, " +
                            "A.CREATED_DATE, A.CREATED_BY, A.MODIFIED_DATE, A.MODIFIED_BY, A.ERROR_DIRECTORY, " +
                            "A.MIN_AMOUNT_FILE, A.LOADER_TYPE_ID, A.LIST_FILE_CONNECTION_ID, A.ENCODING_ID, B.FULL_NAME CREATED_BY_FULL_NAME, " +
                            "C.FULL_NAME MODIFIED_BY_FULL_NAME " +
                            "FROM JETL_T_LOADER A " +
                            "LEFT OUTER JOIN JETL_T_USER B ON A.CREATED_BY = B.LOGIN " +
                            "LEFT OUTER JOIN JETL_T_USER C ON A.MODIFIED_BY = C.LOGIN " +
                            "WHERE LOADER_ID = ?";
                }
                PreparedStatement pstmt = connSQL.prepareStatement(strSQL);
                pstmt.setInt(1, intLoaderId);
                // Only the history query has a second placeholder, so the timestamp is bound only
                // in that case.
                if (blnHistory) {
                    pstmt.setTimestamp(2, modifiedDate);
                }
                ResultSet rsConexao = pstmt.executeQuery();
                // Only the first row is read. With no row, every Tmp value keeps its default and
                // the form opens as if empty, though txtID still shows the requested id.
                if (rsConexao.next()) {
                    strLoaderNameTmp = rsConexao.getString("LOADER_NAME") != null ? rsConexao.getString("LOADER_NAME") : "";
                    // getInt returns 0 for SQL NULL, so a missing connection, list connection or
                    // type id behaves like a new loader's default.
                    intConnectionIdTmp = rsConexao.getInt("CONNECTION_ID");
                    intListConnectionIdTmp = rsConexao.getInt("LIST_FILE_CONNECTION_ID");
                    intLoaderTypeIdTmp = rsConexao.getInt("LOADER_TYPE_ID");

                    strFilenameTmp = rsConexao.getString("FILENAME") != null ? rsConexao.getString("FILENAME") : "";
                    strFilenameConfigTmp = rsConexao.getString("FILENAME_CONFIG") != null ? rsConexao.getString("FILENAME_CONFIG") : "";
                    // A null FG_CREATE_TABLE becomes "N", which selects the first item of the
                    // create-table combo; the other text columns fall back to "".
                    strFgCreateTableTmp = rsConexao.getString("FG_CREATE_TABLE") != null ? rsConexao.getString("FG_CREATE_TABLE") : "N";
                    intCommitSizeTmp = rsConexao.getInt("COMMIT_SIZE");
                    // SKIP_ROWS becomes the header flag: exactly 1 gives "S", while 0, NULL (read
                    // as 0) or any other count gives "N". Save maps it back, "S" to 1 and anything
                    // else to 0. A stored 2, for example, is written as 0 on the next save.
                    strHeaderTmp = rsConexao.getInt("SKIP_ROWS") == 1 ? "S" : "N";
                    intEncodingIdTmp = rsConexao.getInt("ENCODING_ID");

                    strFgPurgeTmp = rsConexao.getString("FG_PURGE") != null ? rsConexao.getString("FG_PURGE") : "";
                    intExclusionTypeIdTmp = rsConexao.getInt("EXCLUSION_TYPE_ID");
                    strDSQueryExclusionTmp = rsConexao.getString("DS_QUERY_EXCLUSION") != null ? rsConexao.getString("DS_QUERY_EXCLUSION") : "";
                    strDestinyTableTmp = rsConexao.getString("DESTINY_TABLE") != null ? rsConexao.getString("DESTINY_TABLE") : "";
                    strBackupDirectoryTmp = rsConexao.getString("BACKUP_DIRECTORY") != null ? rsConexao.getString("BACKUP_DIRECTORY") : "";
                    strDirectPathTmp = rsConexao.getString("DIRECT_PATH") != null ? rsConexao.getString("DIRECT_PATH") : "";
                    strUncompressBeforeLoaderTmp = rsConexao.getString("UNCOMPRESS_BEFORE_LOADER") != null ? rsConexao.getString("UNCOMPRESS_BEFORE_LOADER") : "";
                    strCompressBeforeMoveTmp = rsConexao.getString("COMPRESS_BEFORE_MOVE") != null ? rsConexao.getString("COMPRESS_BEFORE_MOVE") : "";
                    strErrorDirectoryTmp = rsConexao.getString("ERROR_DIRECTORY") != null ? rsConexao.getString("ERROR_DIRECTORY") : "";
                    intMinAmountFileTmp = rsConexao.getInt("MIN_AMOUNT_FILE");

                    // Display names prefer the user's full name from the join, then the raw login,
                    // then the current user. For example, a login with no JETL_T_USER row shows
                    // the login itself.
                    strCreatedByTmp = rsConexao.getString("CREATED_BY_FULL_NAME") != null ?
                            rsConexao.getString("CREATED_BY_FULL_NAME") :
                            (rsConexao.getString("CREATED_BY") != null ? rsConexao.getString("CREATED_BY") : JMainWindow.strUserName);
                    // A null date falls back to the current time, so the date formatters below
                    // always receive a non-null Timestamp.
                    tstCreatedDateTmp = rsConexao.getTimestamp("CREATED_DATE") != null ? rsConexao.getTimestamp("CREATED_DATE") : new Timestamp(System.currentTimeMillis());
                    strModifiedByTmp = rsConexao.getString("MODIFIED_BY_FULL_NAME") != null ?
                            rsConexao.getString("MODIFIED_BY_FULL_NAME") :
                            (rsConexao.getString("MODIFIED_BY") != null ? rsConexao.getString("MODIFIED_BY") : JMainWindow.strUserName);
                    tstModifiedDateTmp = rsConexao.getTimestamp("MODIFIED_DATE") != null ? rsConexao.getTimestamp("MODIFIED_DATE") : new Timestamp(System.currentTimeMillis());
                }

                //Fecha conexoes
                rsConexao.close();
                rsConexao = null;
                pstmt.close();
                pstmt = null;
            } catch (Exception ex) {
                // A failed read shows the exception text and logs it. Construction continues with
                // the defaults, so the tab still opens.
                JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, ex.toString());
                //Gera log de error
                logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
            }
        }

        //Label ID
        lblID = new WebLabel(JiangUtilsV2.messageFormat("30.52")); //Identificador
        lblID.setFont(JMainWindow.smallFont);

        lblLoaderName = new WebLabel(JiangUtilsV2.messageFormat("40.1")); //Nome do Loader
        lblLoaderName.setFont(JMainWindow.smallFont);

        lblConnection = new WebLabel(JiangUtilsV2.messageFormat("34.18"));
        lblConnection.setFont(JMainWindow.smallFont);

        lblListConnection = new WebLabel(JiangUtilsV2.messageFormat("40.2")); //Conexao de Listagem
        lblListConnection.setFont(JMainWindow.smallFont);

        lblLoaderType = new WebLabel(JiangUtilsV2.messageFormat("40.3")); //Tipo de Loader
        lblLoaderType.setFont(JMainWindow.smallFont);

        lblFilename = new WebLabel(JiangUtilsV2.messageFormat("40.4")); //Filename
        lblFilename.setFont(JMainWindow.smallFont);

        lblFilenameConfig = new WebLabel(JiangUtilsV2.messageFormat("40.5")); //Filename de Configuracao
        lblFilenameConfig.setFont(JMainWindow.smallFont);

        lblFgCreateTable = new WebLabel(JiangUtilsV2.messageFormat("27.36")); //Cria a tabela de destino
        lblFgCreateTable.setFont(JMainWindow.smallFont);

        lblCommitSize = new WebLabel(JiangUtilsV2.messageFormat("31.9")); //Commit Size
        lblCommitSize.setFont(JMainWindow.smallFont);

        lblHeader = new WebLabel(JiangUtilsV2.messageFormat("25.8")); //Header
        lblHeader.setFont(JMainWindow.smallFont);

        lblEncoding = new WebLabel(JiangUtilsV2.messageFormat("25.7")); //Encoding
        lblEncoding.setFont(JMainWindow.smallFont);

        lblExclusionType = new WebLabel(JiangUtilsV2.messageFormat("31.6")); //Tipo de exclusao de dados
        lblExclusionType.setFont(JMainWindow.smallFont);

        lblDSQueryExclusion = new WebLabel(JiangUtilsV2.messageFormat("31.7")); //SQL de exclusao
        lblDSQueryExclusion.setFont(JMainWindow.smallFont);

        lblDestinyTable = new WebLabel(JiangUtilsV2.messageFormat("31.5")); //Tabela de Destino
        lblDestinyTable.setFont(JMainWindow.smallFont);

        lblBackupDirectory = new WebLabel(JiangUtilsV2.messageFormat("40.6"));
        lblBackupDirectory.setFont(JMainWindow.smallFont);
        // Hidden until a loader type that uses backup directories is selected; the error directory
        // and minimum-amount labels below follow the same pattern.
        lblBackupDirectory.setVisible(false);

        lblFgPurge = new WebLabel(JiangUtilsV2.messageFormat("40.7")); //Remove o arquivo de origem depois de importado
        lblFgPurge.setFont(JMainWindow.smallFont);
        lblFgPurge.setVisible(false);

        lblDirectPath = new WebLabel(JiangUtilsV2.messageFormat("40.8")); //Realiza o insert direto no storage do banco de dados (Loader Oracle)
        lblDirectPath.setFont(JMainWindow.smallFont);

        lblUncompressBeforeLoader = new WebLabel(JiangUtilsV2.messageFormat("40.9")); //Descopacta antes de iniciar o processo do Loader
        lblUncompressBeforeLoader.setFont(JMainWindow.smallFont);

        lblCompressBeforeMove = new WebLabel(JiangUtilsV2.messageFormat("40.10")); //Compacta apos finalizar o Loader
        lblCompressBeforeMove.setFont(JMainWindow.smallFont);

        lblErrorDirectory = new WebLabel(JiangUtilsV2.messageFormat("40.11")); //Diretório de Error
        lblErrorDirectory.setFont(JMainWindow.smallFont);
        lblErrorDirectory.setVisible(false);

        lblMinAmountFile = new WebLabel(JiangUtilsV2.messageFormat("40.12")); //Tamanho mínimo de arquivo
        lblMinAmountFile.setFont(JMainWindow.smallFont);
        lblMinAmountFile.setVisible(false);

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

        //Box ID
        txtID = new WebTextField();
        txtID.setFont(JMainWindow.smallFont);
        txtID.setColumns(10);
        // Read-only display of the id. A new loader shows 0, and a copy still shows the source id
        // because intLoaderId is reset to 0 only after the layout is built.
        txtID.setText(String.valueOf(intLoaderId));
        txtID.setEditable(false);

        //Text Box nome do Loader
        txtLoaderName = new WebTextField();
        txtLoaderName.setFont(JMainWindow.smallFont);
        txtLoaderName.setColumns(10);
        // Keeps the tab title in step with the name as the user types, formatted through message
        // key 40.13. It relies on content, which is assigned later in the constructor when the tab
        // is added.
        txtLoaderName.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent arg0) {
                content.setTitle(JiangUtilsV2.messageFormat("40.13", txtLoaderName.getText()));
            }
        });
        // Setting the text in code fires no key event, so the initial title comes from the stored
        // name passed to addContent instead.
        txtLoaderName.setText(strLoaderNameTmp);

        //Purge Files Combo Box
        cmbPurge = new WebComboBox();
        cmbPurge.setFont(JMainWindow.smallFont);

        // Item order matters: index 0 holds value "N" and index 1 holds "S", which the selection
        // below depends on.
        cmbPurge.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.33"), "N")); //Nao
        cmbPurge.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.32"), "S")); //Sim
        cmbPurge.setVisible(false);

        // Only an exact "S" selects yes; "" and any other text select no.
        if (strFgPurgeTmp.equals("S")) {
            cmbPurge.setSelectedIndex(1);
        } else {
            cmbPurge.setSelectedIndex(0);
        }

        //Encoding Combo Box
        cmbEncoding = new WebComboBox();
        cmbEncoding.setFont(JMainWindow.smallFont);

        try {

            //Pesquisa encoding
            Statement stmt = connSQL.createStatement();
            // No blank item is added to the encoding combo, so combo indexes equal row positions,
            // which the fallback index below relies on.
            String strSQL = "SELECT ENCODING_ID, SHDESC FROM JETL_R_ENCODING";
            ResultSet rsConexao = stmt.executeQuery(strSQL);
            JiangComboItem tmpItem;
            //Enquanto houver resultados na tabela
            boolean blnSelected = false;
            int intDefaultEncodingIndex = 0;
            int countEncoding = 0;
            while (rsConexao.next()) {
                //Novo item do combo box
                tmpItem = new JiangComboItem(rsConexao.getString("SHDESC"), rsConexao.getString("ENCODING_ID"));
                cmbEncoding.addItem(tmpItem);
                // Selects the stored encoding by id; a new loader's id of 0 matches no row unless
                // some row has id 0.
                if (intEncodingIdTmp == rsConexao.getInt("ENCODING_ID")) {
                    cmbEncoding.setSelectedItem(tmpItem);
                    blnSelected = true;
                }
                // Remembers the row position of Cp1252 as the fallback. For example, rows UTF-8,
                // Cp1252, ISO-8859-1 give index 1. Without such a row the fallback stays 0, the
                // first row.
                if (rsConexao.getString("SHDESC").equals("Cp1252")) {
                    intDefaultEncodingIndex = countEncoding;
                }
                countEncoding++;
            }

            //Fecha conexoes
            rsConexao.close();
            rsConexao = null;
            stmt.close();
            stmt = null;

            // The fallback is applied only when no row matched, so a stored encoding always takes
            // precedence over Cp1252.
            if (!blnSelected) {
                cmbEncoding.setSelectedIndex(intDefaultEncodingIndex);
            }

        } catch (Exception ex) {
            //Gera log de erro
            logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
        }

        //Direct Path Combo Box Loader Oracle
        cmbDirectPath = new WebComboBox();
        cmbDirectPath.setFont(JMainWindow.smallFont);

        // Three items: index 0 blank, 1 value FALSE, 2 value TRUE. The blank item lets save reject
        // an unset direct path, a check that applies only to the ORACLE SQL LOADER type.
        cmbDirectPath.addItem(new JiangComboItem("", ""));
        cmbDirectPath.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.33"), "FALSE")); //Nao
        cmbDirectPath.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.32"), "TRUE")); //Sim

        //Uncompress Before Loader Combo Box
        cmbUncompressBeforeLoader = new WebComboBox();
        cmbUncompressBeforeLoader.setFont(JMainWindow.smallFont);

        // The index order is GZIP 1, ZIP 2, RAR 3, 7Z 4, matching the chain below. An unknown or
        // empty stored value leaves the blank first item selected, since JComboBox selects the
        // first item added.
        cmbUncompressBeforeLoader.addItem(""); //Nao
        cmbUncompressBeforeLoader.addItem("GZIP");
        cmbUncompressBeforeLoader.addItem("ZIP");
        cmbUncompressBeforeLoader.addItem("RAR");
        cmbUncompressBeforeLoader.addItem("7Z");

        if (strUncompressBeforeLoaderTmp.equals("GZIP")) {
            cmbUncompressBeforeLoader.setSelectedIndex(1);
        } else if (strUncompressBeforeLoaderTmp.equals("ZIP")) {
            cmbUncompressBeforeLoader.setSelectedIndex(2);
        } else if (strUncompressBeforeLoaderTmp.equals("RAR")) {
            cmbUncompressBeforeLoader.setSelectedIndex(3);
        } else if (strUncompressBeforeLoaderTmp.equals("7Z")) {
            cmbUncompressBeforeLoader.setSelectedIndex(4);
        }

        //Compress Before Move Combo Box
        cmbCompressBeforeMove = new WebComboBox();
        cmbCompressBeforeMove.setFont(JMainWindow.smallFont);

        // Same pattern without RAR: GZIP 1, ZIP 2, 7Z 3. A stored RAR here matches nothing and
        // leaves the blank item selected.
        cmbCompressBeforeMove.addItem(""); //Nao
        cmbCompressBeforeMove.addItem("GZIP");
        cmbCompressBeforeMove.addItem("ZIP");
        cmbCompressBeforeMove.addItem("7Z");

        if (strCompressBeforeMoveTmp.equals("GZIP")) {
            cmbCompressBeforeMove.setSelectedIndex(1);
        } else if (strCompressBeforeMoveTmp.equals("ZIP")) {
            cmbCompressBeforeMove.setSelectedIndex(2);
        } else if (strCompressBeforeMoveTmp.equals("7Z")) {
            cmbCompressBeforeMove.setSelectedIndex(3);
        }

        // Maps the stored text back to an index: TRUE to 2, FALSE to 1, and anything else,
        // including "", to the blank item 0.
        if (strDirectPathTmp.equals("TRUE")) {
            cmbDirectPath.setSelectedIndex(2); //Sim
        } else if (strDirectPathTmp.equals("FALSE")) {
            cmbDirectPath.setSelectedIndex(1); //Nao
        } else {
            cmbDirectPath.setSelectedIndex(0);
        }

        //Text Box Backup directory
        txtBackupDirectory = new WebTextField();
        txtBackupDirectory.setFont(JMainWindow.smallFont);
        txtBackupDirectory.setColumns(10);
        txtBackupDirectory.setText(strBackupDirectoryTmp);
        txtBackupDirectory.setVisible(false);

        //Text Box Error directory
        txtErrorDirectory = new WebTextField();
        txtErrorDirectory.setFont(JMainWindow.smallFont);
        txtErrorDirectory.setColumns(10);
        txtErrorDirectory.setText(strErrorDirectoryTmp);
        txtErrorDirectory.setVisible(false);

        //Text Box Min Amount File
        txtMinAmountFile = new WebTextField();
        txtMinAmountFile.setFont(JMainWindow.smallFont);
        txtMinAmountFile.setColumns(10);
        // Shows "0" for a new loader, since intMinAmountFileTmp defaults to 0 and NULL reads as 0.
        txtMinAmountFile.setText(String.valueOf(intMinAmountFileTmp));
        txtMinAmountFile.setVisible(false);

        //Start Combo Box Conexao
        cmbConnection = new WebComboBox();
        cmbConnection.setFont(JMainWindow.smallFont);
        // Temporary blank item with value "". reloadConnection clears the model and puts a
        // placeholder with value "0" in its place, which is why save rejects both values.
        cmbConnection.addItem(new JiangComboItem("", ""));

        //Botao Refresh Conexoes
        btnReloadConnection = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.refreshIcon))));
        btnReloadConnection.setFont(JMainWindow.smallFont);
        btnReloadConnection.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent arg0) {
                //Recarrega Conexoes Combo Box Conexao
                reloadConnection();
            }
        });

        //Start Combo Box Conexao de Listagem
        cmbListConnection = new WebComboBox();
        cmbListConnection.setFont(JMainWindow.smallFont);
        // The placeholder value is "0" rather than "", since the file buttons and save pass this
        // value to Integer.parseInt.
        cmbListConnection.addItem(new JiangComboItem("", "0"));

        //Botao Refresh Conexoes de Listagem
        btnReloadListConnection = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.refreshIcon))));
        btnReloadListConnection.setFont(JMainWindow.smallFont);
        btnReloadListConnection.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent arg0) {
                //Recarrega Conexoes Combo Box Conexao de Listagem
                reloadListConnection();
            }
        });

        //Text Box Filename
        txtFilename = new WebTextField();
        txtFilename.setFont(JMainWindow.smallFont);
        txtFilename.setColumns(10);
        txtFilename.setText(strFilenameTmp);

        //Botao Pasta de Arquivo
        btnFolderFile = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.folderOpenIcon))));
        btnFolderFile.setFont(JMainWindow.smallFont);
        btnFolderFile.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent arg0) {

                // Starts the chooser from the current filename text, or from "" when the field is
                // empty.
                String strFolder = "";
                if (txtFilename.getText() != null && !txtFilename.getText().equals("")) {
                    strFolder = txtFilename.getText();
                }
                HashMap<String, String> mapConnectionTypeEnabled = new HashMap<>();
                // Only the SQL SERVER BULK INSERT type puts NETWORK_SHARE into the enabled-type
                // map; for every other type the map passed on is empty.
                if (((JiangComboItem) cmbLoaderType.getSelectedItem()).getKey().equals("SQL SERVER BULK INSERT")) {
                    mapConnectionTypeEnabled.put("NETWORK_SHARE", "NETWORK_SHARE");
                }

                // The list connection value is parsed as the chooser's connection id; the
                // placeholder gives 0.
                JCustomFileChoose jcfc = new JCustomFileChoose(strFolder, Integer.parseInt(((JiangComboItem) cmbListConnection.getSelectedItem()).getValue()), mapConnectionTypeEnabled);

                Rectangle r = JMainWindow.frmPrincipal.getBounds();

                // Centers the chooser on the main frame. For example, a frame at x 100 and 1200
                // wide with a 600-wide chooser gives x = 100 + (1200 - 600) / 2 = 400; y is
                // computed the same way from heights.
                int xJCustomFileChoose = r.x + (r.width - jcfc.getSize().width) / 2;
                int yJCustomFileChoose = r.y + (r.height - jcfc.getSize().height) / 2;

                jcfc.setLocation(xJCustomFileChoose, yJCustomFileChoose);
                jcfc.setVisible(true);

                //Atribuirndo o arquivo escolhido ao Text Box do filename
                JiangComboItem selectedFile = jcfc.getSelectedFile();
                JiangComboItem selectedConnection = jcfc.getSelectedConnection();
                // The chosen item's key is the path written into the filename field.
                if (selectedFile != null) {
                    txtFilename.setText(selectedFile.key);
                }
                if (selectedConnection != null) {
                    cmbListConnection.setSelectedItem(selectedConnection);
                }
            }
        });

        //Text Box Script Config Origem
        txtFilenameConfig = new WebTextField();
        txtFilenameConfig.setFont(JMainWindow.smallFont);
        txtFilenameConfig.setColumns(10);
        txtFilenameConfig.setText(strFilenameConfigTmp);

        //Botao Pasta de Arquivo Config
        btnFolderFileConfig = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.folderOpenIcon))));
        btnFolderFileConfig.setFont(JMainWindow.smallFont);
        btnFolderFileConfig.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent arg0) {

                String strFolder = "";
                // Parsed before the text check, so the placeholder yields 0 even when the config
                // field is empty.
                int intConnection = Integer.parseInt(((JiangComboItem) cmbListConnection.getSelectedItem()).getValue());
                // Turns the stored config path back into a starting folder inside the share.
                // Backslashes become slashes, smb: is prefixed, the list connection's URL is cut
                // out, and a leading slash is added. For example, if dir/a.cfg remains after the
                // URL, the start folder is /dir/a.cfg. With no known URL, nothing is cut.
                if (txtFilenameConfig.getText() != null && !txtFilenameConfig.getText().equals("")) {
                    strFolder = new StringBuilder("smb:").append(txtFilenameConfig.getText().replace("\\", "/")).toString();
                    String strConnectionURL = mapConnectionURL.get(((JiangComboItem) cmbListConnection.getSelectedItem()).getValue());
                    strFolder = new StringBuilder("/").append(strFolder.replace(strConnectionURL == null ? "" : strConnectionURL, "")).toString();
                }
                HashMap<String, String> mapConnectionTypeEnabled = new HashMap<>();
                if (((JiangComboItem) cmbLoaderType.getSelectedItem()).getKey().equals("SQL SERVER BULK INSERT")) {
                    mapConnectionTypeEnabled.put("NETWORK_SHARE", "NETWORK_SHARE");
                }

                JCustomFileChoose jcfc = new JCustomFileChoose(strFolder, intConnection, mapConnectionTypeEnabled);

                Rectangle r = JMainWindow.frmPrincipal.getBounds();

                int xJCustomFileChoose = r.x + (r.width - jcfc.getSize().width) / 2;
                int yJCustomFileChoose = r.y + (r.height - jcfc.getSize().height) / 2;

                jcfc.setLocation(xJCustomFileChoose, yJCustomFileChoose);
                jcfc.setVisible(true);

                //Atribuirndo o arquivo escolhido ao Text Box do filename
                JiangComboItem selectedFile = jcfc.getSelectedFile();
                JiangComboItem selectedConnection = jcfc.getSelectedConnection();
                if (selectedFile != null) {
                    // A full path is built only when a real list connection (value not "0") with a
                    // known URL was chosen; otherwise the chooser's key is written as it is.
                    if (selectedConnection != null && !selectedConnection.value.equals("0") && mapConnectionURL.get(selectedConnection.value) != null) {
                        String strConnectionFileURL = mapConnectionURL.get(selectedConnection.value);
                        // The separator is "/" whenever the URL holds any slash, so a trailing
                        // slash is dropped before the key is appended. For a URL without slashes,
                        // a trailing backslash is dropped instead.
                        String fileSeparator = (strConnectionFileURL.indexOf("/") > -1) ? "/" : "\\";
                        if (strConnectionFileURL.endsWith(fileSeparator)) {
                            strConnectionFileURL = strConnectionFileURL.substring(0, strConnectionFileURL.length() - 1);
                        }
                        strConnectionFileURL = strConnectionFileURL + selectedFile.key;
                        strConnectionFileURL = strConnectionFileURL.replace("smb://", "\\\\");
                        strConnectionFileURL = (strConnectionFileURL.replace("/", "\\"));

                        txtFilenameConfig.setText(strConnectionFileURL);
                    } else {
                        txtFilenameConfig.setText(selectedFile.key);
                    }
                }
            }
        });

        //Botao Wizard Config
        btnWizardConfig = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.wizardIcon))));
        btnWizardConfig.setFont(JMainWindow.smallFont);
        btnWizardConfig.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent arg0) {

                // The wizard used depends on the loader type's key. Types with no wizard branch,
                // such as ORACLE SQL LOADER, do nothing here, and the type listener keeps their
                // wizard button hidden.
                if (((JiangComboItem) cmbLoaderType.getSelectedItem()).getKey().equals("EXCEL LOADER")) { //Loader Excel

                    // The Excel wizard gets the current config text, header and encoding items. On
                    // confirm, only the config and header are copied back; the encoding combo is
                    // left as it was.
                    JWizardExcelFile jWEF = new JWizardExcelFile(txtFilenameConfig.getText(), (JiangComboItem) cmbHeader.getSelectedItem(), (JiangComboItem) cmbEncoding.getSelectedItem());
                    jWEF.setVisible(true);

                    if (!jWEF.getBlnCancel()) {
                        txtFilenameConfig.setText(jWEF.getLoaderConfig());
                        cmbHeader.setSelectedItem(jWEF.getHeader());
                    }

                } else if (((JiangComboItem) cmbLoaderType.getSelectedItem()).getKey().equals("FLAT FILE LOADER")) { //Loader FlatFile

                    // The flat-file wizard also receives the selected connection's type, looked up
                    // by the item's key (the connection name) in mapTypeConnection. An unknown
                    // name or the blank placeholder yields "".
                    String strConnectionType = mapTypeConnection.get(((JiangComboItem) cmbConnection.getSelectedItem()).getKey());
                    if (strConnectionType == null) {
                        strConnectionType = "";
                    }

                    JWizardFlatFile jWFF = new JWizardFlatFile(txtFilenameConfig.getText(), (JiangComboItem) cmbHeader.getSelectedItem(), (JiangComboItem) cmbEncoding.getSelectedItem(), strConnectionType);
                    jWFF.setVisible(true);

                    // Nothing is copied back when the wizard reports cancel; otherwise the config,
                    // header and encoding are all replaced. The XML, JSON and Word branches below
                    // follow the same pattern.
                    if (!jWFF.getBlnCancel()) {
                        txtFilenameConfig.setText(jWFF.getLoaderConfig());
                        cmbHeader.setSelectedItem(jWFF.getHeader());
                        cmbEncoding.setSelectedItem(jWFF.getEncoding());
                    }

                } else if (((JiangComboItem) cmbLoaderType.getSelectedItem()).getKey().equals("XML LOADER")) { //Loader XML

                    JWizardXmlFile jWFF = new JWizardXmlFile(txtFilenameConfig.getText(), (JiangComboItem) cmbHeader.getSelectedItem(), (JiangComboItem) cmbEncoding.getSelectedItem());
                    jWFF.setVisible(true);

                    if (!jWFF.getBlnCancel()) {
                        txtFilenameConfig.setText(jWFF.getLoaderConfig());
                        cmbHeader.setSelectedItem(jWFF.getHeader());
                        cmbEncoding.setSelectedItem(jWFF.getEncoding());
                    }

                } else if (((JiangComboItem) cmbLoaderType.getSelectedItem()).getKey().equals("JSON LOADER")) { //Loader JSON

                    JWizardJsonFile jWFF = new JWizardJsonFile(txtFilenameConfig.getText(), (JiangComboItem) cmbHeader.getSelectedItem(), (JiangComboItem) cmbEncoding.getSelectedItem());
                    jWFF.setVisible(true);

                    if (!jWFF.getBlnCancel()) {
                        txtFilenameConfig.setText(jWFF.getLoaderConfig());
                        cmbHeader.setSelectedItem(jWFF.getHeader());
                        cmbEncoding.setSelectedItem(jWFF.getEncoding());
                    }

                } else if (((JiangComboItem) cmbLoaderType.getSelectedItem()).getKey().equals("WORD LOADER")) { //Loader Word

                    JWizardWordFile jWFF = new JWizardWordFile(txtFilenameConfig.getText(), (JiangComboItem) cmbHeader.getSelectedItem(), (JiangComboItem) cmbEncoding.getSelectedItem());
                    jWFF.setVisible(true);

                    if (!jWFF.getBlnCancel()) {
                        txtFilenameConfig.setText(jWFF.getLoaderConfig());
                        cmbHeader.setSelectedItem(jWFF.getHeader());
                        cmbEncoding.setSelectedItem(jWFF.getEncoding());
                    }

                }
            }
        });
        btnWizardConfig.setToolTipText(JiangUtilsV2.messageFormat("40.14")); //Wizard de configuracao
        btnWizardConfig.setVisible(false);

        //Loader Type Combo Box
        cmbLoaderType = new WebComboBox();
        cmbLoaderType.setFont(JMainWindow.smallFont);

        // Registered before any type item is added, so Swing fires it when the blank item is added
        // and again when the stored type is selected, which sets the initial visibility. A key
        // matching no branch, such as the blank item, leaves visibility unchanged.
        cmbLoaderType.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent arg0) {

                // ORACLE SQL LOADER shows the file-handling and direct path controls. It hides the
                // list connection, encoding, wizard and create-table controls, and keeps the
                // config folder button.
                if (((JiangComboItem) cmbLoaderType.getSelectedItem()).getKey().equals("ORACLE SQL LOADER")) { //Loader Oracle

                    txtBackupDirectory.setVisible(true);
                    lblBackupDirectory.setVisible(true);
                    cmbPurge.setVisible(true);
                    lblFgPurge.setVisible(true);
                    cmbDirectPath.setVisible(true);
                    lblDirectPath.setVisible(true);
                    lblUncompressBeforeLoader.setVisible(true);
                    cmbUncompressBeforeLoader.setVisible(true);
                    lblCompressBeforeMove.setVisible(true);
                    cmbCompressBeforeMove.setVisible(true);
                    lblErrorDirectory.setVisible(true);
                    txtErrorDirectory.setVisible(true);
                    lblMinAmountFile.setVisible(true);
                    txtMinAmountFile.setVisible(true);
                    lblListConnection.setVisible(false);
                    cmbListConnection.setVisible(false);
                    btnReloadListConnection.setVisible(false);
                    lblEncoding.setVisible(false);
                    cmbEncoding.setVisible(false);
                    btnWizardConfig.setVisible(false);
                    btnFolderFileConfig.setVisible(true);
                    lblFgCreateTable.setVisible(false);
                    cmbFgCreateTable.setVisible(false);

                } else if (((JiangComboItem) cmbLoaderType.getSelectedItem()).getKey().equals("SQL SERVER BULK INSERT")) { //Loader BULK INSERT MS-SQL

                    // SQL SERVER BULK INSERT keeps only uncompress among the file controls. It is
                    // the only type that shows the list connection combo, which the file buttons
                    // then use as the chooser's connection.
                    txtBackupDirectory.setVisible(false);
                    lblBackupDirectory.setVisible(false);
                    cmbPurge.setVisible(false);
                    lblFgPurge.setVisible(false);
                    cmbDirectPath.setVisible(false);
                    lblDirectPath.setVisible(false);
                    lblCompressBeforeMove.setVisible(false);
                    cmbCompressBeforeMove.setVisible(false);
                    lblUncompressBeforeLoader.setVisible(true);
                    cmbUncompressBeforeLoader.setVisible(true);
                    lblErrorDirectory.setVisible(false);
                    txtErrorDirectory.setVisible(false);
                    lblMinAmountFile.setVisible(false);
                    txtMinAmountFile.setVisible(false);
                    lblListConnection.setVisible(true);
                    cmbListConnection.setVisible(true);
                    btnReloadListConnection.setVisible(true);
                    lblEncoding.setVisible(false);
                    cmbEncoding.setVisible(false);
                    btnWizardConfig.setVisible(false);
                    btnFolderFileConfig.setVisible(true);
                    lblFgCreateTable.setVisible(false);
                    cmbFgCreateTable.setVisible(false);

                } else if (((JiangComboItem) cmbLoaderType.getSelectedItem()).getKey().equals("EXCEL LOADER")) { //Loader Excel

                    // Excel shows the file-handling and create-table controls, hides direct path
                    // and encoding, and swaps the config folder button for the wizard.
                    txtBackupDirectory.setVisible(true);
                    lblBackupDirectory.setVisible(true);
                    cmbPurge.setVisible(true);
                    lblFgPurge.setVisible(true);
                    cmbDirectPath.setVisible(false);
                    lblDirectPath.setVisible(false);
                    lblUncompressBeforeLoader.setVisible(true);
                    cmbUncompressBeforeLoader.setVisible(true);
                    lblCompressBeforeMove.setVisible(true);
                    cmbCompressBeforeMove.setVisible(true);
                    lblErrorDirectory.setVisible(true);
                    txtErrorDirectory.setVisible(true);
                    lblMinAmountFile.setVisible(true);
                    txtMinAmountFile.setVisible(true);
                    lblListConnection.setVisible(false);
                    cmbListConnection.setVisible(false);
                    btnReloadListConnection.setVisible(false);
                    lblEncoding.setVisible(false);
                    cmbEncoding.setVisible(false);
                    btnWizardConfig.setVisible(true);
                    btnFolderFileConfig.setVisible(false);
                    lblFgCreateTable.setVisible(true);
                    cmbFgCreateTable.setVisible(true);

                } else if (((JiangComboItem) cmbLoaderType.getSelectedItem()).getKey().equals("FLAT FILE LOADER")) { //Loader FlatFile

                    // Flat file shows encoding and the wizard. It is the only branch that
                    // pre-fills an empty config field with the type's CONFIG_EXAMPLE, looked up by
                    // LOADER_TYPE_ID.
                    txtBackupDirectory.setVisible(true);
                    lblBackupDirectory.setVisible(true);
                    cmbPurge.setVisible(true);
                    lblFgPurge.setVisible(true);
                    cmbDirectPath.setVisible(false);
                    lblDirectPath.setVisible(false);
                    lblUncompressBeforeLoader.setVisible(true);
                    cmbUncompressBeforeLoader.setVisible(true);
                    lblCompressBeforeMove.setVisible(true);
                    cmbCompressBeforeMove.setVisible(true);
                    lblErrorDirectory.setVisible(true);
                    txtErrorDirectory.setVisible(true);
                    lblMinAmountFile.setVisible(true);
                    txtMinAmountFile.setVisible(true);
                    lblListConnection.setVisible(false);
                    cmbListConnection.setVisible(false);
                    btnReloadListConnection.setVisible(false);
                    lblEncoding.setVisible(true);
                    cmbEncoding.setVisible(true);
                    btnWizardConfig.setVisible(true);
                    btnFolderFileConfig.setVisible(false);

                    lblFgCreateTable.setVisible(true);
                    cmbFgCreateTable.setVisible(true);

                    // The example is applied only when the config text is empty, so this listener
                    // never overwrites a stored or typed config.
                    if (txtFilenameConfig.getText().equals("") && mapLoaderTypeConfigExample.containsKey(((JiangComboItem) cmbLoaderType.getSelectedItem()).getValue())) {
                        txtFilenameConfig.setText(mapLoaderTypeConfigExample.get(((JiangComboItem) cmbLoaderType.getSelectedItem()).getValue()));
                    }

                } else if (((JiangComboItem) cmbLoaderType.getSelectedItem()).getKey().equals("XML LOADER")) { //Loader XML

                    // XML shows the same controls as flat file, including encoding and the wizard,
                    // but does not pre-fill the config field.
                    txtBackupDirectory.setVisible(true);
                    lblBackupDirectory.setVisible(true);
                    cmbPurge.setVisible(true);
                    lblFgPurge.setVisible(true);
                    cmbDirectPath.setVisible(false);
                    lblDirectPath.setVisible(false);
                    lblUncompressBeforeLoader.setVisible(true);
                    cmbUncompressBeforeLoader.setVisible(true);
                    lblCompressBeforeMove.setVisible(true);
                    cmbCompressBeforeMove.setVisible(true);
                    lblErrorDirectory.setVisible(true);
                    txtErrorDirectory.setVisible(true);
                    lblMinAmountFile.setVisible(true);
                    txtMinAmountFile.setVisible(true);
                    lblListConnection.setVisible(false);
                    cmbListConnection.setVisible(false);
                    btnReloadListConnection.setVisible(false);
                    lblEncoding.setVisible(true);
                    cmbEncoding.setVisible(true);
                    btnWizardConfig.setVisible(true);
                    btnFolderFileConfig.setVisible(false);

                    lblFgCreateTable.setVisible(true);
                    cmbFgCreateTable.setVisible(true);

                } else if (((JiangComboItem) cmbLoaderType.getSelectedItem()).getKey().equals("JSON LOADER")) { //Loader JSON

                    // JSON matches the XML branch except that the encoding label and combo are
                    // hidden.
                    txtBackupDirectory.setVisible(true);
                    lblBackupDirectory.setVisible(true);
                    cmbPurge.setVisible(true);
                    lblFgPurge.setVisible(true);
                    cmbDirectPath.setVisible(false);
                    lblDirectPath.setVisible(false);
                    lblUncompressBeforeLoader.setVisible(true);
                    cmbUncompressBeforeLoader.setVisible(true);
                    lblCompressBeforeMove.setVisible(true);
                    cmbCompressBeforeMove.setVisible(true);
                    lblErrorDirectory.setVisible(true);
                    txtErrorDirectory.setVisible(true);
                    lblMinAmountFile.setVisible(true);
                    txtMinAmountFile.setVisible(true);
                    lblListConnection.setVisible(false);
                    cmbListConnection.setVisible(false);
                    btnReloadListConnection.setVisible(false);
                    lblEncoding.setVisible(false);
                    cmbEncoding.setVisible(false);
                    btnWizardConfig.setVisible(true);
                    btnFolderFileConfig.setVisible(false);

                    lblFgCreateTable.setVisible(true);
                    cmbFgCreateTable.setVisible(true);

                } else if (((JiangComboItem) cmbLoaderType.getSelectedItem()).getKey().equals("WORD LOADER")) { //Loader Word

                    // Word sets every control exactly as the XML branch does.
                    txtBackupDirectory.setVisible(true);
                    lblBackupDirectory.setVisible(true);
                    cmbPurge.setVisible(true);
                    lblFgPurge.setVisible(true);
                    cmbDirectPath.setVisible(false);
                    lblDirectPath.setVisible(false);
                    lblUncompressBeforeLoader.setVisible(true);
                    cmbUncompressBeforeLoader.setVisible(true);
                    lblCompressBeforeMove.setVisible(true);
                    cmbCompressBeforeMove.setVisible(true);
                    lblErrorDirectory.setVisible(true);
                    txtErrorDirectory.setVisible(true);
                    lblMinAmountFile.setVisible(true);
                    txtMinAmountFile.setVisible(true);
                    lblListConnection.setVisible(false);
                    cmbListConnection.setVisible(false);
                    btnReloadListConnection.setVisible(false);
                    lblEncoding.setVisible(true);
                    cmbEncoding.setVisible(true);
                    btnWizardConfig.setVisible(true);
                    btnFolderFileConfig.setVisible(false);

                    lblFgCreateTable.setVisible(true);
                    cmbFgCreateTable.setVisible(true);

                }
            }
        });

        //Create Table Combo Box
        cmbFgCreateTable = new WebComboBox();
        cmbFgCreateTable.setFont(JMainWindow.smallFont);

        cmbFgCreateTable.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.33"), "N")); //Nao
        cmbFgCreateTable.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.32"), "S")); //Sim

        // As with purge, index 0 is "N" and only an exact "S" selects index 1; a NULL column was
        // already mapped to "N".
        if (strFgCreateTableTmp.equals("S")) {
            cmbFgCreateTable.setSelectedIndex(1);
        } else {
            cmbFgCreateTable.setSelectedIndex(0);
        }

        //Atributtes for Spinner Commit Size
        //initial ineger, min value ineger, max value, intger increase
        SpinnerModel modelCommitSize = new SpinnerNumberModel(10000, 1, 10000000, 1000);
        spnCommitSize = new WebSpinner(modelCommitSize);
        spnCommitSize.setFont(JMainWindow.smallFont);
        if (intCommitSizeTmp != 0) {
            spnCommitSize.setValue(intCommitSizeTmp);
        }

        //Header Combo Box
        cmbHeader = new WebComboBox();
        cmbHeader.setFont(JMainWindow.smallFont);

        cmbHeader.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.33"), "N")); //Nao
        cmbHeader.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.32"), "S")); //Sim

        if (strHeaderTmp.equals("S")) {
            cmbHeader.setSelectedIndex(1);
        } else {
            cmbHeader.setSelectedIndex(0);
        }

        //Exclusion Type Combo Box Excluir os dados
        cmbExclusionType = new WebComboBox();
        cmbExclusionType.setFont(JMainWindow.smallFont);

        // The blank item with value "" stays selected for a new loader, and save refuses that
        // value.
        cmbExclusionType.addItem(new JiangComboItem("", ""));

        try {

            //Pesquisa metodo de exclusao de dados
            Statement stmt = connSQL.createStatement();
            String strSQL = "SELECT EXCLUSION_TYPE_ID, SHDESC FROM JETL_R_EXCLUSION_TYPE";
            ResultSet rsConexao = stmt.executeQuery(strSQL);
            JiangComboItem tmpItem;
            //Enquanto houver resultados na tabela
            while (rsConexao.next()) {
                //Novo item do combo box
                tmpItem = new JiangComboItem(rsConexao.getString("SHDESC"), rsConexao.getString("EXCLUSION_TYPE_ID"));
                cmbExclusionType.addItem(tmpItem);
                // Selects the stored exclusion type by id; an id of 0 normally matches nothing,
                // leaving the blank item selected.
                if (intExclusionTypeIdTmp == rsConexao.getInt("EXCLUSION_TYPE_ID")) {
                    cmbExclusionType.setSelectedItem(tmpItem);
                }
            }

            //Fecha conexoes
            rsConexao.close();
            rsConexao = null;
            stmt.close();
            stmt = null;

        } catch (Exception ex) {
            //Gera log de erro
            logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
        }

        //Text Box tabela de destino
        txtDestinyTable = new WebTextField();
        txtDestinyTable.setFont(JMainWindow.smallFont);
        txtDestinyTable.setColumns(10);
        txtDestinyTable.setText(strDestinyTableTmp);

        //Preparando editor de SQL
        DefaultSyntaxKit.initKit();
        txtDSQueryExclusion = new WebEditorPane();
        txtDSQueryExclusion.setFont(JMainWindow.smallFont);
        // The layout places this scroll pane, not the editor itself.
        WebScrollPane scrollSQLExclusao = new WebScrollPane(txtDSQueryExclusion);

        txtDSQueryExclusion.setContentType("text/sql;charset=cp1252");
        // The text is set after the content type, because setting a content type installs a new
        // editor kit and document.
        txtDSQueryExclusion.setText(strDSQueryExclusionTmp);

        // The blank type item is added only here, once every component the type listener touches
        // exists. Its value "" is what save rejects as no type chosen.
        cmbLoaderType.addItem(new JiangComboItem("", ""));

        mapLoaderTypeConfigExample = new HashMap<>();

        try {

            //Pesquisa os tipos de Loader
            Statement stmt = connSQL.createStatement();
            // Ordered by SHDESC, so the combo lists types alphabetically by their displayed name.
            String strSQL = "SELECT LOADER_TYPE_ID, SHDESC, CONFIG_EXAMPLE FROM JETL_R_LOADER_TYPE ORDER BY SHDESC";
            ResultSet rsConexao = stmt.executeQuery(strSQL);
            JiangComboItem tmpItem;
            //Enquanto houver resultados na tabela
            while (rsConexao.next()) {
                //Novo item do combo box
                tmpItem = new JiangComboItem(rsConexao.getString("SHDESC"), rsConexao.getString("LOADER_TYPE_ID"));
                cmbLoaderType.addItem(tmpItem);
                // The example is stored before the row may be selected, so the flat-file branch of
                // the listener, fired by that selection, can already find it.
                mapLoaderTypeConfigExample.put(rsConexao.getString("LOADER_TYPE_ID"), rsConexao.getString("CONFIG_EXAMPLE") == null ? "" : rsConexao.getString("CONFIG_EXAMPLE"));
                if (intLoaderTypeIdTmp == rsConexao.getInt("LOADER_TYPE_ID")) {
                    cmbLoaderType.setSelectedItem(tmpItem);
                }
            }

            //Fecha conexoes
            rsConexao.close();
            rsConexao = null;
            stmt.close();
            stmt = null;

        } catch (Exception ex) {
            //Gera log de erro
            logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
        }

        //Se a configuracao do Loader eh de Excel, mostra os controles de arquivo
        if (strFilenameConfigTmp.startsWith("EXCEL")) { //Loader Excel

            txtBackupDirectory.setVisible(true);
            lblBackupDirectory.setVisible(true);
            cmbPurge.setVisible(true);
            lblFgPurge.setVisible(true);
            lblUncompressBeforeLoader.setVisible(true);
            cmbUncompressBeforeLoader.setVisible(true);
            lblCompressBeforeMove.setVisible(true);
            cmbCompressBeforeMove.setVisible(true);
            lblErrorDirectory.setVisible(true);
            txtErrorDirectory.setVisible(true);
            lblMinAmountFile.setVisible(true);
            txtMinAmountFile.setVisible(true);
            lblListConnection.setVisible(false);
            cmbListConnection.setVisible(false);
            btnReloadListConnection.setVisible(false);
            lblEncoding.setVisible(false);
            cmbEncoding.setVisible(false);
        }

        //Text Box CreateTable User
        txtCreatedBy = new WebTextField();
        txtCreatedBy.setFont(JMainWindow.smallFont);
        txtCreatedBy.setColumns(10);
        // Disabled rather than only non-editable, so the audit fields appear greyed out.
        txtCreatedBy.setEnabled(false);
        txtCreatedBy.setText(strCreatedByTmp);

        //Text Box CreateTable Date
        txtCreatedDate = new WebTextField();
        txtCreatedDate.setFont(JMainWindow.smallFont);
        txtCreatedDate.setColumns(10);
        txtCreatedDate.setEnabled(false);
        // The display pattern comes from message key 7.8 and is applied to the stored time or to
        // the current time.
        txtCreatedDate.setText(new SimpleDateFormat(JiangUtilsV2.messageFormat("7.8")).format(tstCreatedDateTmp));

        //Text Box ModifiedBy User
        txtModifiedBy = new WebTextField();
        txtModifiedBy.setFont(JMainWindow.smallFont);
        txtModifiedBy.setColumns(10);
        txtModifiedBy.setEnabled(false);
        txtModifiedBy.setText(strModifiedByTmp);

        //Text Box ModifiedBy Date
        txtModifiedDate = new WebTextField();
        txtModifiedDate.setFont(JMainWindow.smallFont);
        txtModifiedDate.setColumns(10);
        txtModifiedDate.setEnabled(false);
        txtModifiedDate.setText(new SimpleDateFormat(JiangUtilsV2.messageFormat("7.8")).format(tstModifiedDateTmp));

        //Start Combo Box associacao de Job
        cmbJobLinked = new WebComboBox();

        try {

            //Pesquisar Job associado
            Statement stmt = connSQL.createStatement();
            // This first form compares COMMAND with the id as a quoted literal; since intLoaderId
            // is an int, the literal holds only digits and a sign. For a new loader it looks for
            // COMMAND '0', though the combo is hidden then.
            String strSQL = new StringBuilder().append("SELECT JOB_ID, JOB_NAME FROM JETL_T_JOB A ").append("INNER JOIN JETL_R_JOB_TYPE B ON A.JOB_TYPE_ID = B.JOB_TYPE_ID AND B.SHDESC = 'LOADER' ").append("WHERE COMMAND = '").append(intLoaderId).append("'")
                    .toString();
            ResultSet rsConexao = stmt.executeQuery(strSQL);
            JiangComboItem tmpItem;
            //Enquanto houver resultados na tabela
            while (rsConexao.next()) {
                //Novo item do combo box
                tmpItem = new JiangComboItem(rsConexao.getString("JOB_NAME"), rsConexao.getString("JOB_ID"));
                cmbJobLinked.addItem(tmpItem);
            }

            //Fecha conexoes
            rsConexao.close();
            rsConexao = null;
            stmt.close();
            stmt = null;

        } catch (Exception ex) {

            //***** EXCECAO PARA ORACLE DEVIDO AO CAMPO TER QUER SER CLOB E A COMPARACAO TEREM TIPOS DIFERENTES *****
            try {

                //Pesquisar Job associado
                Statement stmt = connSQL.createStatement();
                // Run only when the first query throws; it compares the column through
                // dbms_lob.compare against to_clob of the id. A first query that succeeds with no
                // rows never reaches this.
                String strSQL = new StringBuilder().append("SELECT JOB_ID, JOB_NAME FROM JETL_T_JOB A ").append("INNER JOIN JETL_R_JOB_TYPE B ON A.JOB_TYPE_ID = B.JOB_TYPE_ID AND B.SHDESC = 'LOADER' ").append("WHERE dbms_lob.compare(COMMAND, to_clob('").append(intLoaderId).append("')) = 0").toString();
                ResultSet rsConexao = stmt.executeQuery(strSQL);
                JiangComboItem tmpItem;
                //Enquanto houver resultados na tabela
                while (rsConexao.next()) {
                    //Novo item do combo box
                    tmpItem = new JiangComboItem(rsConexao.getString("JOB_NAME"), rsConexao.getString("JOB_ID"));
                    cmbJobLinked.addItem(tmpItem);
                }

                //Fecha conexoes
                rsConexao.close();
                rsConexao = null;
                stmt.close();
                stmt = null;

            } catch (Exception ex2) {
                //Gera log de erro
                logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
            }
        }

        //Fecha conexao criada deste modulo
        try {
            // All of the constructor's queries are done at this point, so the private connection
            // is closed; later handlers and workers open their own.
            connSQL.close();
        } catch (SQLException ex) {
            //Gera log de erro
            logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
        }

        //Botao Preferencias do Job
        btnPropriedadesJob = new WebButton(JiangUtilsV2.messageFormat("4.37"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.propertiesIcon))));
        btnPropriedadesJob.setFont(JMainWindow.smallFont);
        btnPropriedadesJob.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent arg0) {

                //Chamando Job do Loader
                if (cmbJobLinked.getSelectedItem() == null) {
                    // An empty combo, as when no job references this loader, makes the button do
                    // nothing.
                    return;
                }
                // The selected item's value is the JOB_ID passed to JMainWindow.addPanelJob.
                JMainWindow.addPanelJob(Integer.parseInt(((JiangComboItem) cmbJobLinked.getSelectedItem()).getValue()), false, false, null);
            }
        });
        //Se for inclusao nao mostra botao de propriedades
        if (_intLoaderId == 0) {
            // Checks the constructor argument, not intLoaderId. A copy (nonzero argument)
            // therefore still shows the job controls, listing the source loader's jobs.
            cmbJobLinked.setVisible(false);
            lblJobLinked.setVisible(false);
            lblJobLinkedComment.setVisible(false);
            btnPropriedadesJob.setVisible(false);
        }

        //Botao Salvar
        WebButton btnSalvar = new WebButton(JiangUtilsV2.messageFormat("1.9"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.applyIcon))));
        btnSalvar.setFont(JMainWindow.smallFont);
        btnSalvar.addActionListener(new ActionListener() {
            // The checks below run in order and stop at the first failure, which shows its message
            // and leaves the tab open with the input intact.
            public void actionPerformed(ActionEvent arg0) {

                //Validacoes
                if (txtLoaderName.getText().equals("")) {
                    JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("40.15"));
                    return;
                }

                if (txtFilename.getText().equals("")) {
                    JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("40.16"));
                    return;
                }

                if (txtFilenameConfig.getText().equals("")) {
                    JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("40.17"));
                    return;
                }

                // Both placeholder values count as no connection: "" from the constructor's
                // temporary item and "0" from the worker's placeholder.
                if (((JiangComboItem) cmbConnection.getSelectedItem()).getValue().equals("") || ((JiangComboItem) cmbConnection.getSelectedItem()).getValue().equals("0")) {
                    JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("34.30"));
                    return;
                }

                if (((JiangComboItem) cmbLoaderType.getSelectedItem()).getValue().equals("")) {
                    JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("40.18"));
                    return;
                }

                // Only the ORACLE SQL LOADER type requires a direct path choice; for other types
                // the blank value "" is saved.
                if (((JiangComboItem) cmbLoaderType.getSelectedItem()).getKey().equals("ORACLE SQL LOADER") &&
                        ((JiangComboItem) cmbDirectPath.getSelectedItem()).getValue().equals("")) {
                    JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("40.19"));
                    return;
                }

                if (txtDestinyTable.getText().equals("")) {
                    JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("31.15"));
                    return;
                }

                if (((JiangComboItem) cmbExclusionType.getSelectedItem()).getValue().equals("")) {
                    JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("31.16")); //Selecione o tipo para exclusao de dados
                    return;
                }

                // Exclusion type id 1 needs an explicit yes, with the destination table shown in
                // the question. Any other answer, including closing the dialog, cancels the save.
                if (((JiangComboItem) cmbExclusionType.getSelectedItem()).getValue().equals("1")) {
                    //Perguntar para confirmar a remocao dos dados
                    int response = WebOptionPane.showConfirmDialog(null, JiangUtilsV2.messageFormat("31.19", txtDestinyTable.getText()), "JETL", WebOptionPane.YES_NO_OPTION, WebOptionPane.QUESTION_MESSAGE);
                    if (response != WebOptionPane.YES_OPTION) {
                        return;
                    }
                }

                //Abre conexao com BD de aplicacao
                JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);

                //Valida lista de TAGs
                ArrayList<String> lstParametersTag = new ArrayList<>();
                // Six free-text fields are handed to checkMultipleTags; any non-empty result is
                // shown as the error and aborts the save before anything is written.
                lstParametersTag.add(txtDSQueryExclusion.getText());
                lstParametersTag.add(txtFilename.getText());
                lstParametersTag.add(txtFilenameConfig.getText());
                lstParametersTag.add(txtBackupDirectory.getText());
                lstParametersTag.add(txtErrorDirectory.getText());
                lstParametersTag.add(txtDestinyTable.getText());
                String strResultMultipleTags = jutils.checkMultipleTags(lstParametersTag);
                if (!strResultMultipleTags.equals("")) {
                    JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, strResultMultipleTags);
                    return;
                }

                try {

                    // Both branches send the same twenty values in the same order. The header item
                    // becomes 1 for "S" and 0 otherwise. The minimum-amount text and the item
                    // values are parsed as ints on the spot, so a non-numeric entry throws and the
                    // catch below reports it.
                    if (intLoaderId == 0) { //Se id nao existe, entao eh um novo Loader

                        // Cleared so the tree update receives an empty old name and the job prompt
                        // below runs for this new loader.
                        strLoaderNameTmp = "";

                        //Inserindo novo Loader
                        intLoaderId = jutils.insertLoader(txtLoaderName.getText(), Integer.parseInt(((JiangComboItem) cmbConnection.getSelectedItem()).getValue()), txtFilename.getText(),
                                txtFilenameConfig.getText(),
                                ((JiangComboItem) cmbFgCreateTable.getSelectedItem()).value,
                                Integer.parseInt(spnCommitSize.getValue().toString()),
                                ((JiangComboItem) cmbHeader.getSelectedItem()).value.equals("S") ? 1 : 0,
                                Integer.parseInt(((JiangComboItem) cmbExclusionType.getSelectedItem()).getValue()),
                                txtDSQueryExclusion.getText(),
                                txtDestinyTable.getText(),
                                txtBackupDirectory.getText(),
                                ((JiangComboItem) cmbPurge.getSelectedItem()).value,
                                ((JiangComboItem) cmbDirectPath.getSelectedItem()).getValue(),
                                cmbUncompressBeforeLoader.getSelectedItem().toString(),
                                cmbCompressBeforeMove.getSelectedItem().toString(),
                                txtErrorDirectory.getText(),
                                Integer.valueOf(txtMinAmountFile.getText()),
                                Integer.parseInt(((JiangComboItem) cmbLoaderType.getSelectedItem()).getValue()),
                                Integer.parseInt(((JiangComboItem) cmbListConnection.getSelectedItem()).getValue()),
                                Integer.parseInt(((JiangComboItem) cmbEncoding.getSelectedItem()).getValue())
                        );

                        // The result of insertLoader becomes the new id; only a positive id counts
                        // as success.
                        if (intLoaderId > 0) {
                            blnSuccess = true;
                        }

                    } else { //Se o id existe, entao atualiza o registro

                        //Atualizando Loader existente
                        blnSuccess = jutils.updateLoader(intLoaderId, txtLoaderName.getText(), Integer.parseInt(((JiangComboItem) cmbConnection.getSelectedItem()).getValue()), txtFilename.getText(),
                                txtFilenameConfig.getText(),
                                ((JiangComboItem) cmbFgCreateTable.getSelectedItem()).value,
                                Integer.parseInt(spnCommitSize.getValue().toString()),
                                ((JiangComboItem) cmbHeader.getSelectedItem()).value.equals("S") ? 1 : 0,
                                Integer.parseInt(((JiangComboItem) cmbExclusionType.getSelectedItem()).getValue()),
                                txtDSQueryExclusion.getText(),
                                txtDestinyTable.getText(),
                                txtBackupDirectory.getText(),
                                ((JiangComboItem) cmbPurge.getSelectedItem()).value,
                                ((JiangComboItem) cmbDirectPath.getSelectedItem()).getValue(),
                                cmbUncompressBeforeLoader.getSelectedItem().toString(),
                                cmbCompressBeforeMove.getSelectedItem().toString(),
                                txtErrorDirectory.getText(),
                                Integer.valueOf(txtMinAmountFile.getText()),
                                Integer.parseInt(((JiangComboItem) cmbLoaderType.getSelectedItem()).getValue()),
                                Integer.parseInt(((JiangComboItem) cmbListConnection.getSelectedItem()).getValue()),
                                Integer.parseInt(((JiangComboItem) cmbEncoding.getSelectedItem()).getValue())
                        );
                    }

                    //Se houve sucesso atualiza o item na arvore de Loaders
                    if (blnSuccess) {
                        // The tree node carries the current name and the new or existing id under
                        // the loader folder node. updateNode also gets the name loaded at open
                        // time, which is "" after an insert.
                        JiangNode jTreeItem = new JiangNode(new JiangComboItem(txtLoaderName.getText(), String.valueOf(intLoaderId)), JiangNodeType.loader);

                        JiangNode jTreeNodeParent = new JiangNode(JiangUtilsV2.messageFormat("4.13"), JiangNodeType.folderLoader);
                        JMainWindow.panelMenu.updateNode(strLoaderNameTmp, jTreeItem, jTreeNodeParent);

                        //Pergunta se deseja criar um Job para este Loader
                        if (strLoaderNameTmp.equals("")) {
                            int response = WebOptionPane.showConfirmDialog(null, JiangUtilsV2.messageFormat("29.39", txtLoaderName.getText()), "JETL", WebOptionPane.YES_NO_OPTION, WebOptionPane.QUESTION_MESSAGE);
                            if (response == WebOptionPane.YES_OPTION) {
                                JMainWindow.addPanelJob(txtLoaderName.getText(), "LOADER");
                            }
                        }

                        //Fecha panel atual
                        contentManager.removeContent(content);
                    }

                } catch (Exception ex) {
                    // Any exception from parsing or from the JiangUtils calls ends up here; the
                    // tab stays open with the user's input.
                    JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
                }
            }
        });
        // A missing SAVE_LOADER entry in the permission map hides the save button; the entry's
        // value is not checked.
        if (JMainWindow.mapPermissoes.get("SAVE_LOADER") == null) {
            btnSalvar.setVisible(false);
        }

        //Botao Cancelar
        WebButton btnCancelar = new WebButton(JiangUtilsV2.messageFormat("2.17"), new javax.swing.ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.cancelIcon))));
        btnCancelar.setFont(JMainWindow.smallFont);
        btnCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent arg0) {
                // Closes the tab without saving; nothing is written to the database.
                contentManager.removeContent(content);
            }
        });

        //Botao Excluir
        WebButton btnExcluir = new WebButton(JiangUtilsV2.messageFormat("2.19"), new javax.swing.ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.deleteIcon))));
        btnExcluir.setFont(JMainWindow.smallFont);
        btnExcluir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent arg0) {

                //Perguntar para confirmar a exclusao
                int intConfirm = WebOptionPane.showConfirmDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("27.31"), "JETL", WebOptionPane.OK_CANCEL_OPTION, WebOptionPane.QUESTION_MESSAGE);
                if (intConfirm == WebOptionPane.OK_OPTION) {

                    try {

                        JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);

                        //Excluindo Loader
                        blnSuccess = jutils.deleteLoader(intLoaderId, true);

                        // On success the tree node is rebuilt from the name loaded at open time,
                        // so text typed into the name field is not used to find it.
                        if (blnSuccess) {

                            //Remove o item da arvore
                            JiangNode jTreeItem = new JiangNode(new JiangComboItem(strLoaderNameTmp, String.valueOf(intLoaderId)), JiangNodeType.loader);
                            JMainWindow.panelMenu.removeNode(jTreeItem);

                            //Fecha panel atual
                            contentManager.removeContent(content);
                        }
                    } catch (Exception ex) {
                        JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
                    }
                }
            }
        });

        //Se nao tiver permissao de exclusao oculta o botao
        if (JMainWindow.mapPermissoes.get("DELETE_LOADER") == null) {
            btnExcluir.setVisible(false);
        }

        //Layout Principal
        GroupLayout gl_panelLoader = new GroupLayout(panelLoader);

        // Horizontally the form is two columns after a container gap: all labels in one
        // leading-aligned group, a 47-pixel gap, then the inputs at fixed preferred widths. These
        // run from 565 for long text fields down to 60 for yes/no combos. The save, cancel and
        // delete buttons trail the job row.
        gl_panelLoader.setHorizontalGroup(
                gl_panelLoader.createParallelGroup(Alignment.LEADING)
                        .addGroup(gl_panelLoader.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(gl_panelLoader.createParallelGroup(Alignment.LEADING)
                                        .addGroup(gl_panelLoader.createSequentialGroup()
                                                .addGroup(gl_panelLoader.createParallelGroup(Alignment.LEADING)
                                                        .addComponent(lblID)
                                                        .addComponent(lblLoaderName)
                                                        .addComponent(lblConnection)
                                                        .addComponent(lblLoaderType)
                                                        .addComponent(lblFilename)
                                                        .addComponent(lblFilenameConfig)
                                                        .addComponent(lblFgCreateTable)
                                                        .addComponent(lblCommitSize)
                                                        .addComponent(lblHeader)
                                                        .addComponent(lblDirectPath)
                                                        .addComponent(lblEncoding)
                                                        .addComponent(lblExclusionType)
                                                        .addComponent(lblDSQueryExclusion)
                                                        .addComponent(lblDestinyTable)
                                                        .addComponent(lblUncompressBeforeLoader)
                                                        .addComponent(lblBackupDirectory)
                                                        .addComponent(lblCompressBeforeMove)
                                                        .addComponent(lblFgPurge)
                                                        .addComponent(lblErrorDirectory)
                                                        .addComponent(lblMinAmountFile)
                                                        .addComponent(lblCreatedBy)
                                                        .addComponent(lblCreatedDate)
                                                        .addComponent(lblModifiedBy)
                                                        .addComponent(lblModifiedDate)
                                                        .addComponent(lblJobLinked)
                                                        .addComponent(lblListConnection)
                                                ).addGap(47)
                                                .addGroup(gl_panelLoader.createParallelGroup(Alignment.LEADING)
                                                        .addComponent(scrollSQLExclusao, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(txtLoaderName, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
                                                        .addGroup(gl_panelLoader.createSequentialGroup()
                                                                .addComponent(cmbConnection, 0, 250, GroupLayout.PREFERRED_SIZE)
                                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                                .addComponent(btnReloadConnection)
                                                        )
                                                        .addComponent(cmbLoaderType, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
                                                        .addGroup(gl_panelLoader.createSequentialGroup()
                                                                .addComponent(txtFilename, 0, 565, GroupLayout.PREFERRED_SIZE)
                                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                                .addComponent(btnFolderFile)
                                                        )
                                                        .addGroup(gl_panelLoader.createSequentialGroup()
                                                                .addComponent(txtFilenameConfig, 0, 565, GroupLayout.PREFERRED_SIZE)
                                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                                .addComponent(btnFolderFileConfig)
                                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                                .addComponent(btnWizardConfig)
                                                        )
                                                        .addComponent(txtID, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(cmbFgCreateTable, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(spnCommitSize, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(cmbHeader, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(cmbEncoding, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(cmbDirectPath, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(cmbExclusionType, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 171, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(txtDestinyTable, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 311, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(cmbUncompressBeforeLoader, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(txtBackupDirectory, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(cmbCompressBeforeMove, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(cmbPurge, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(txtErrorDirectory, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(txtMinAmountFile, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(cmbListConnection, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)
                                                        .addGroup(gl_panelLoader.createSequentialGroup()
                                                                .addComponent(cmbListConnection, 0, 250, GroupLayout.PREFERRED_SIZE)
                                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                                .addComponent(btnReloadListConnection)
                                                        )
                                                        .addGroup(gl_panelLoader.createSequentialGroup()
                                                                .addComponent(cmbJobLinked, 0, 409, GroupLayout.PREFERRED_SIZE)
                                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                                .addComponent(btnPropriedadesJob)
                                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                                .addGroup(gl_panelLoader.createParallelGroup(Alignment.TRAILING)
                                                                        .addComponent(lblJobLinkedComment)
                                                                        .addGroup(gl_panelLoader.createSequentialGroup()
                                                                                .addComponent(btnSalvar)
                                                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                                                .addComponent(btnCancelar)
                                                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                                                .addComponent(btnExcluir)
                                                                        )
                                                                )
                                                        )
                                                        .addComponent(txtCreatedBy, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(txtCreatedDate, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(txtModifiedBy, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(txtModifiedDate, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
                                                )
                                        )
                                )
                                .addContainerGap(37, Short.MAX_VALUE)
                        )
        );

        // Gives the three action buttons the same width, that of the widest.
        gl_panelLoader.linkSize(SwingConstants.HORIZONTAL, new Component[]{btnSalvar, btnExcluir, btnCancelar});

        // Vertically, each row pairs a label with its input, separated by related gaps.
        // GroupLayout honors visibility by default, so the components hidden by the type listener
        // take no space.
        gl_panelLoader.setVerticalGroup(
                gl_panelLoader.createParallelGroup(Alignment.LEADING)
                        .addGroup(gl_panelLoader.createSequentialGroup()
                                .addGap(21)
                                .addGroup(gl_panelLoader.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(txtID, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(lblID)
                                )
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(gl_panelLoader.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(lblLoaderName)
                                        .addComponent(txtLoaderName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                )
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(gl_panelLoader.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(lblConnection)
                                        .addGroup(gl_panelLoader.createParallelGroup(Alignment.LEADING)
                                                .addComponent(cmbConnection, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(btnReloadConnection)
                                        )
                                )
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(gl_panelLoader.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(lblLoaderType)
                                        .addComponent(cmbLoaderType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                )
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(gl_panelLoader.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(lblFilename)
                                        .addGroup(gl_panelLoader.createParallelGroup(Alignment.BASELINE)
                                                .addComponent(txtFilename, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        )
                                        .addComponent(btnFolderFile)
                                )
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(gl_panelLoader.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(lblFilenameConfig)
                                        .addGroup(gl_panelLoader.createParallelGroup(Alignment.BASELINE)
                                                .addComponent(txtFilenameConfig, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        )
                                        .addComponent(btnFolderFileConfig)
                                        .addComponent(btnWizardConfig)
                                )
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(gl_panelLoader.createParallelGroup(Alignment.LEADING)
                                        .addComponent(lblCommitSize)
                                        .addComponent(spnCommitSize, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                )
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(gl_panelLoader.createParallelGroup(Alignment.LEADING)
                                        .addComponent(lblHeader)
                                        .addComponent(cmbHeader, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                )
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(gl_panelLoader.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(lblEncoding)
                                        .addComponent(cmbEncoding, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                )
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(gl_panelLoader.createParallelGroup(Alignment.LEADING)
                                        .addComponent(lblDirectPath)
                                        .addComponent(cmbDirectPath, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                )
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(gl_panelLoader.createParallelGroup(Alignment.LEADING)
                                        .addComponent(lblExclusionType)
                                        .addComponent(cmbExclusionType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                )
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(gl_panelLoader.createParallelGroup(Alignment.LEADING)
                                        .addComponent(lblDSQueryExclusion)
                                        .addComponent(scrollSQLExclusao, GroupLayout.PREFERRED_SIZE, 99, GroupLayout.PREFERRED_SIZE)
                                )
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(gl_panelLoader.createParallelGroup(Alignment.LEADING)
                                        .addComponent(lblDestinyTable)
                                        .addComponent(txtDestinyTable, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                )
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(gl_panelLoader.createParallelGroup(Alignment.LEADING)
                                        .addComponent(lblFgCreateTable)
                                        .addComponent(cmbFgCreateTable, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                )
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(gl_panelLoader.createParallelGroup(Alignment.LEADING)
                                        .addComponent(lblUncompressBeforeLoader)
                                        .addComponent(cmbUncompressBeforeLoader, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                )
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(gl_panelLoader.createParallelGroup(Alignment.LEADING)
                                        .addComponent(lblBackupDirectory)
                                        .addComponent(txtBackupDirectory, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                )
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(gl_panelLoader.createParallelGroup(Alignment.LEADING)
                                        .addComponent(lblCompressBeforeMove)
                                        .addComponent(cmbCompressBeforeMove, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                )
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(gl_panelLoader.createParallelGroup(Alignment.LEADING)
                                        .addComponent(lblFgPurge)
                                        .addComponent(cmbPurge, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                )
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(gl_panelLoader.createParallelGroup(Alignment.LEADING)
                                        .addComponent(lblErrorDirectory)
                                        .addComponent(txtErrorDirectory, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                )
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(gl_panelLoader.createParallelGroup(Alignment.LEADING)
                                        .addComponent(lblMinAmountFile)
                                        .addComponent(txtMinAmountFile, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                )
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(gl_panelLoader.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(lblListConnection)
                                        .addGroup(gl_panelLoader.createParallelGroup(Alignment.LEADING)
                                                .addComponent(cmbListConnection, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(btnReloadListConnection)
                                        )
                                )
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(gl_panelLoader.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(lblJobLinked)
                                        .addGroup(gl_panelLoader.createParallelGroup(Alignment.BASELINE)
                                                .addComponent(cmbJobLinked, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(btnPropriedadesJob)
                                                .addComponent(lblJobLinkedComment)
                                        )
                                )
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(gl_panelLoader.createParallelGroup(Alignment.LEADING)
                                        .addComponent(lblCreatedBy)
                                        .addComponent(txtCreatedBy, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                )
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(gl_panelLoader.createParallelGroup(Alignment.LEADING)
                                        .addComponent(lblCreatedDate)
                                        .addComponent(txtCreatedDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                )
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(gl_panelLoader.createParallelGroup(Alignment.LEADING)
                                        .addComponent(lblModifiedBy)
                                        .addComponent(txtModifiedBy, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                )
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(gl_panelLoader.createParallelGroup(Alignment.LEADING)
                                        .addComponent(lblModifiedDate)
                                        .addComponent(txtModifiedDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                )
                                .addGap(30)
                                .addGroup(gl_panelLoader.createParallelGroup(Alignment.BASELINE)
                                        .addGap(30)
                                        .addComponent(btnSalvar)
                                        .addComponent(btnCancelar)
                                        .addComponent(btnExcluir)
                                )
                                .addContainerGap(32, Short.MAX_VALUE)
                        )
        );

        panelLoader.setLayout(gl_panelLoader);

        if (blnCopy) {
            // Reset only after the record, the lookups and the linked-job query have used the
            // source id. A copy thus shows the source data but gets a time-based tab id and is
            // inserted on save.
            intLoaderId = 0;
        }

        //Ajustando a velocidade de scroll do componente principal
        scrollPaneLoader.getVerticalScrollBar().setUnitIncrement(16);

        //Adiciona o panel aba conteiner de layout
        if (contentManager.getContents().length > 0) {
            // With other tabs open, the new one is placed through a MultiSplitConstraint anchored
            // on the first existing content at position 0; otherwise it is added plainly. Both
            // calls use the same id: milliseconds for new or copied loaders, strContentId
            // otherwise, which the reopen check matches.
            content = contentManager.addContent(
                    intLoaderId == 0 ? String.valueOf(System.currentTimeMillis()) : strContentId,
                    JiangUtilsV2.messageFormat("40.20", intLoaderId == 0 ? JiangUtilsV2.messageFormat("40.21") : txtLoaderName.getText()),
                    new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.loaderIcon))), scrollPaneLoader, null, new MultiSplitConstraint(contentManager.getContent(0), 0));
        } else {
            content = contentManager.addContent(
                    intLoaderId == 0 ? String.valueOf(System.currentTimeMillis()) : strContentId,
                    JiangUtilsV2.messageFormat("40.20", intLoaderId == 0 ? JiangUtilsV2.messageFormat("40.21") : txtLoaderName.getText()),
                    new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getClassLoader().getResource(JiangConstants.loaderIcon))), scrollPaneLoader);
        }

        //Configurando interface de usuario do painel
        JiangUtils.setupContentManagerUI(toolWindowManager, content);

        //Recarrega Conexoes dos Combo Box
        reloadConnection();

        //Recarrega Conexoes dos Combo Box de Listagem
        reloadListConnection();

        //Seleciona a nova aba
        content.setSelected(true);
    }

    // Returns the root form panel; the tab itself holds the scroll pane returned by getScrollPane.
    public WebPanel getPanel() {
        return panelLoader;
    }

    // Returns the wrapper placed in the tab.
    public WebScrollPane getScrollPane() {
        return scrollPaneLoader;
    }

    // Refills cmbConnection on a SwingWorker. doInBackground opens its own connection, clears the
    // model, adds a placeholder with value "0", and loads the connections whose type is not
    // excluded. It also rebuilds mapTypeConnection and reselects intConnectionIdTmp; done hides
    // the shared loading indicator. It is called at the end of the constructor and by the refresh
    // button.
    public void reloadConnection() {

        //Start Worker para carregar as conexoes
        SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
            @Override
            public Void doInBackground() {

                //Cria conexao private deste modulo
                Connection connSQLConnection = null;
                //Conexao SQL
                try {
                    // Uses the same settings as the constructor's connection. If opening fails,
                    // the error is logged, the query below then fails and is logged, and the combo
                    // keeps only the placeholder.
                    Class.forName(JMainWindow.mapConnection.get("driver-class"));
                    connSQLConnection = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"),
                            JMainWindow.mapConnection.get("usuario"),
                            JMainWindow.mapConnection.get("senha"));
                    connSQLConnection.setAutoCommit(false);
                } catch (Exception ex) {
                    //Gera log de erro
                    logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
                }

                // The cast holds because the combo was built with the no-argument constructor,
                // whose model is a DefaultComboBoxModel.
                DefaultComboBoxModel<JiangComboItem> modelConnection = (DefaultComboBoxModel<JiangComboItem>) cmbConnection.getModel();

                // A fresh map replaces the old one, so types of deleted or renamed connections do
                // not linger.
                mapTypeConnection = new HashMap<>();

                // Clearing also removes the constructor's temporary blank item.
                modelConnection.removeAllElements();

                // The first element added becomes the selection, so the placeholder stays selected
                // unless a row matches below.
                modelConnection.addElement(new JiangComboItem("", "0"));

                try {

                    //Pesquisa as conexoes existentes
                    Statement stmt = connSQLConnection.createStatement();
                    // Offers only connections whose type SHDESC is outside the NOT IN list,
                    // ordered by connection name.
                    String strSQL = "SELECT CONNECTION_ID, CONNECTION_NAME, B.SHDESC CONNECTION_TYPE " +
                            "FROM JETL_T_CONNECTION A " +
                            "INNER JOIN JETL_R_CONNECTION_TYPE B ON A.CONNECTION_TYPE_ID = B.CONNECTION_TYPE_ID " +
                            "WHERE B.SHDESC NOT IN ('FTP','SFTP/SSH','NETWORK_SHARE','DOWNLOAD','TABLEAU','TABLEAU-TABCMD','TABLEAU-REST-API','GOOGLE ANALYTICS','TWITTER','SHAREPOINT'," +
                            "'SHAREPOINT 365','SSH WINDOWS', 'JETL AGENT','HDFS','WHATSAPP','MONGODB','OUTLOOK 365','GMAIL','BROWSER CHROME','BROWSER EDGE CHROMIUM'," +
                            "'MS-GRAPH','AZURE_STORAGE_BLOB','AWS-S3','GOOGLE STORAGE','JETL SERVER','REST-API','GIT') ORDER BY CONNECTION_NAME";
                    ResultSet rsConexao = stmt.executeQuery(strSQL);
                    JiangComboItem tmpItem;
                    //Enquanto houver resultados na tabela
                    while (rsConexao.next()) {
                        //Novo item do combo box
                        tmpItem = new JiangComboItem(rsConexao.getString("CONNECTION_NAME"), rsConexao.getString("CONNECTION_ID"));
                        mapTypeConnection.put(rsConexao.getString("CONNECTION_NAME"), rsConexao.getString("CONNECTION_TYPE"));
                        modelConnection.addElement(tmpItem);
                        // A new loader's id of 0 matches no row unless some connection has id 0.
                        if (intConnectionIdTmp == rsConexao.getInt("CONNECTION_ID")) {
                            modelConnection.setSelectedItem(tmpItem);
                        }
                    }

                    //Fecha conexoes
                    rsConexao.close();
                    rsConexao = null;
                    stmt.close();
                    stmt = null;

                } catch (Exception ex) {
                    //Gera log de erro
                    logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
                }

                //Atribuindo modelo ao combo de conexoes
                cmbConnection.setModel(modelConnection);

                try {
                    connSQLConnection.close();
                    connSQLConnection = null;
                } catch (Exception ex) {
                    //Gera log de erro
                    logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
                }

                return null;
            }

            // done runs on the event thread after doInBackground returns, whether or not the
            // queries succeeded. With both workers started together by the constructor, whichever
            // finishes first hides the indicator.
            @Override
            public void done() {
                //Liberando a interface do usuario
                JMainWindow.jLoading.setVisible(false);
            }
        };
        // execute only schedules the worker, so the indicator is shown right after it and hidden
        // again in done.
        worker.execute();

        //Marca o panel de loading como visivel
        JMainWindow.jLoading.setVisible(true);
    }

    // Same pattern as reloadConnection, but for cmbListConnection and limited to NETWORK_SHARE
    // connections. It also records each CONNECTION_URL in mapConnectionURL and reselects
    // intListConnectionIdTmp.
    public void reloadListConnection() {

        //Start Worker para carregar as conexoes de listagem
        SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
            @Override
            public Void doInBackground() {

                //Cria conexao private deste modulo
                Connection connSQLListConnection = null;
                //Conexao SQL
                try {
                    Class.forName(JMainWindow.mapConnection.get("driver-class"));
                    connSQLListConnection = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"),
                            JMainWindow.mapConnection.get("usuario"),
                            JMainWindow.mapConnection.get("senha"));
                    connSQLListConnection.setAutoCommit(false);
                } catch (Exception ex) {
                    //Gera log de erro
                    logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
                }

                // The cast is valid for the same reason as in reloadConnection: the combo uses the
                // default model.
                DefaultComboBoxModel<JiangComboItem> modelListConnection = (DefaultComboBoxModel<JiangComboItem>) cmbListConnection.getModel();

                // Rebuilt on each reload; the config folder button reads it by the connection id
                // text.
                mapConnectionURL = new HashMap<>();

                modelListConnection.removeAllElements();

                // The file buttons and save parse the placeholder value "0", and the config folder
                // button treats it as no connection.
                modelListConnection.addElement(new JiangComboItem("", "0"));

                try {

                    //Pesquisa os Conexoes existentes para este tipo
                    Statement stmt = connSQLListConnection.createStatement();
                    // Reads CONNECTION_URL along with the name and id so each listed share's URL
                    // can go into mapConnectionURL.
                    String strSQL = "SELECT CONNECTION_ID, CONNECTION_URL, CONNECTION_NAME, B.SHDESC CONNECTION_TYPE " +
                            "FROM JETL_T_CONNECTION A " +
                            "INNER JOIN JETL_R_CONNECTION_TYPE B ON A.CONNECTION_TYPE_ID = B.CONNECTION_TYPE_ID " +
                            "WHERE B.SHDESC IN ('NETWORK_SHARE') ORDER BY CONNECTION_NAME";
                    ResultSet rsConexao = stmt.executeQuery(strSQL);
                    JiangComboItem tmpItem;
                    //Enquanto houver resultados na tabela
                    while (rsConexao.next()) {
                        //Novo item do combo box
                        tmpItem = new JiangComboItem(rsConexao.getString("CONNECTION_NAME"), rsConexao.getString("CONNECTION_ID"));
                        modelListConnection.addElement(tmpItem);
                        if (intListConnectionIdTmp == rsConexao.getInt("CONNECTION_ID")) {
                            modelListConnection.setSelectedItem(tmpItem);
                        }
                        // Stored under the id text, the same string the combo items hold as
                        // values, so lookups by getValue() match.
                        mapConnectionURL.put(rsConexao.getString("CONNECTION_ID"), rsConexao.getString("CONNECTION_URL"));
                    }

                    //Fecha conexoes
                    rsConexao.close();
                    rsConexao = null;
                    stmt.close();
                    stmt = null;

                } catch (Exception ex) {
                    //Gera log de erro
                    logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
                }

                //Atribuindo modelo ao combo de conexoes de listagem
                cmbListConnection.setModel(modelListConnection);

                try {
                    connSQLListConnection.close();
                    connSQLListConnection = null;
                } catch (Exception ex) {
                    //Gera log de erro
                    logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
                }

                return null;
            }

            @Override
            public void done() {
                //Liberando a interface do usuario
                JMainWindow.jLoading.setVisible(false);
            }
        };
        worker.execute();

        //Marca o panel de loading como visivel
        JMainWindow.jLoading.setVisible(true);
    }
}
