/*
 * Modal dialog that creates or edits a row of JETL_R_NODE, which holds a description, a local flag
 * (Y/N), an SFTP/SSH connection and a home directory. For a positive node id the constructor reads
 * that row synchronously, fills the fields and keeps the row's connection id in
 * intConnectionIdTmp. At the end of the constructor, reloadConnection fills the connection combo
 * in a SwingWorker and preselects that id. Choosing N reveals the connection and directory fields,
 * and the folder button opens a remote file chooser on the selected connection. Save inserts when
 * the node id is 0 and updates otherwise, and callers read getBlnCancel after the modal dialog
 * returns.
 */
package com.alnora.etl.client.desktop.common;

import com.alee.laf.button.WebButton;
import com.alee.laf.combobox.WebComboBox;
import com.alee.laf.label.WebLabel;
import com.alee.laf.panel.WebPanel;
import com.alee.laf.rootpane.WebDialog;
import com.alee.laf.text.WebTextField;
import com.alnora.etl.common.JiangConstants;
import com.alnora.etl.common.JiangUtilsV2;
import com.alnora.etl.common.Logger;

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
import java.sql.Statement;
import java.util.HashMap;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.border.EmptyBorder;

public class JNodeManagerAdd extends WebDialog {
  private static final long serialVersionUID = -8960350196724016031L;
  private final WebPanel contentPanel = new WebPanel();

  private WebButton btnSave;
  private WebButton btnCancelar;
  private WebTextField txtJNodeShdesc;

  /**
   * Set to true only by the cancel button and to false by save; it starts false and keeps that
   * value if the dialog is closed through the window frame.
   */
  private boolean blnCancel = false;

  private WebLabel lblFlgLocal;

  private WebButton btnSourceFolderFile;
  /**
   * Created in the folder button's doInBackground and read in its done(), which runs after
   * doInBackground has returned, so done() always sees the new chooser.
   */
  private JCustomFileChoose jcfc = null;
  private WebComboBox cmbConnection;

  /**
   * A positive id means edit that node and 0 means insert; a copy starts from a positive id so its
   * values load, and the id is reset to 0 before any save can run.
   */
  private int intNodeId = 0;
  /**
   * Connection id read from the node row; reloadConnection's worker compares each listed
   * CONNECTION_ID against it to choose the preselected entry, so it must be set before
   * reloadConnection first runs.
   */
  private int intConnectionIdTmp = 0;

  // Cria objeto para inserir o log
  Logger logger = new Logger();


  /**
   * Create the dialog.
   */
  public JNodeManagerAdd(int _intNodeId, boolean blnCopy) {
    intNodeId = _intNodeId;

    String strShdescTmp = "";
    String strFlgLocalTmp = "";

    String strHomeDirTmp = "";

    // Only an existing node id triggers the lookup; for 0 every field starts empty. If no row
    // matches, the temp values also stay empty and the connection id stays 0.
    if (intNodeId > 0) {
      Connection connSQL = null;
      // Obtem as informações do banco de dados
      try {
        // Connection settings come from the shared JMainWindow.mapConnection map, and the driver
        // class is loaded by name before DriverManager opens the connection.
        Class.forName(JMainWindow.mapConnection.get("driver-class"));
        connSQL =
            DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"),
                JMainWindow.mapConnection.get("usuario"), JMainWindow.mapConnection.get("senha"));
        connSQL.setAutoCommit(false);

        String strSQL =
            "SELECT NODE_ID, SHDESC, FLG_LOCAL, CONNECTION_ID, HOME_DIR, CREATED_DATE, "
                + "CREATED_BY, MODIFIED_DATE, MODIFIED_BY FROM JETL_R_NODE WHERE NODE_ID = ?";

        // The node id is bound as a parameter rather than concatenated into the SQL text.
        PreparedStatement pstmt = connSQL.prepareStatement(strSQL);
        pstmt.setInt(1, intNodeId);
        ResultSet rsConexao = pstmt.executeQuery();

        // Only the first matching row is read.
        if (rsConexao.next()) {
          strShdescTmp = rsConexao.getString("SHDESC");
          strFlgLocalTmp = rsConexao.getString("FLG_LOCAL");
          intConnectionIdTmp = rsConexao.getInt("CONNECTION_ID");

          strHomeDirTmp = rsConexao.getString("HOME_DIR");
        }

        rsConexao.close();
        rsConexao = null;

        pstmt.close();
        pstmt = null;

      } catch (Exception ex) {
        // A failed read is shown to the user and logged, and the dialog is still built with
        // whatever values were read before the failure.
        JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, ex.toString());
        logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
      } finally {
        // Closing the connection also closes a statement left open by an error.
        try {
          if (connSQL != null) {
            connSQL.close();
          }
        } catch (Exception ex) {
          logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
        }
      }
    }

    // Being modal, setVisible(true) blocks the caller until dispose(), which is what lets the
    // caller read getBlnCancel afterwards.
    setModal(true);

    // Closing through the window frame disposes the dialog without running either button handler.
    setDefaultCloseOperation(WebDialog.DISPOSE_ON_CLOSE);
    setResizable(false);

    setTitle(JiangUtilsV2.messageFormat("77.18"));
    setIconImage(Toolkit.getDefaultToolkit()
        .getImage(this.getClass().getClassLoader().getResource(JiangConstants.jetlNodeIcon)));
    setSize(505, 210);

    setLocationRelativeTo(JMainWindow.frmPrincipal);
    getContentPane().setLayout(new BorderLayout());
    contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
    getContentPane().add(contentPanel, BorderLayout.CENTER);


    WebLabel lblJNodeShdesc = new WebLabel(JiangUtilsV2.messageFormat("77.13"));
    lblJNodeShdesc.setFont(JMainWindow.smallFont);

    txtJNodeShdesc = new WebTextField();
    txtJNodeShdesc.setFont(JMainWindow.smallFont);
    txtJNodeShdesc.setText(strShdescTmp);


    WebLabel lblJNodeHomeDir = new WebLabel(JiangUtilsV2.messageFormat("77.16"));
    lblJNodeHomeDir.setFont(JMainWindow.smallFont);

    final WebTextField txtJNodeHomeDir = new WebTextField();
    txtJNodeHomeDir.setFont(JMainWindow.smallFont);
    txtJNodeHomeDir.setText(strHomeDirTmp);


    WebLabel lblConnection = new WebLabel(JiangUtilsV2.messageFormat("77.15"));
    lblConnection.setFont(JMainWindow.smallFont);

    cmbConnection = new WebComboBox();
    cmbConnection.setFont(JMainWindow.smallFont);

    WebButton btnReloadConnection = new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit()
        .getImage(this.getClass().getClassLoader().getResource(JiangConstants.refreshIcon))));
    btnReloadConnection.setFont(JMainWindow.smallFont);
    // The reload button is built and laid out but kept hidden; reloadConnection still runs once at
    // the end of the constructor.
    btnReloadConnection.setVisible(false);
    btnReloadConnection.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent arg0) {
        reloadConnection();
      }
    });

    btnSourceFolderFile =
        new WebButton("", new ImageIcon(Toolkit.getDefaultToolkit().getImage(
            this.getClass().getClassLoader().getResource(JiangConstants.folderOpenIcon))));
    btnSourceFolderFile.setFont(JMainWindow.smallFont);
    btnSourceFolderFile.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent arg0) {
        // The chooser is built in doInBackground while the shared loading indicator is showing;
        // done() then places and shows it on the event thread.
        SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
          public Void doInBackground() {
            int intSourceConnectionId = 0;

            String strFolder = "";
            // A null or empty home-dir field leaves strFolder as "" instead of using the field's
            // text.
            if (txtJNodeHomeDir.getText() != null && !txtJNodeHomeDir.getText().equals(""))
              strFolder = txtJNodeHomeDir.getText();

            // The selected entry's value string is parsed as the connection id, so the blank
            // placeholder entry yields 0.
            intSourceConnectionId =
                Integer.parseInt(((JiangComboItem) cmbConnection.getSelectedItem()).getValue());

            HashMap<String, String> mapConnectionTypeEnabled = new HashMap<String, String>();
            // Only SFTP/SSH is passed as an enabled type, the same type the connection combo
            // lists.
            mapConnectionTypeEnabled.put("SFTP/SSH", "SFTP/SSH");

            jcfc =
                new JCustomFileChoose(strFolder, intSourceConnectionId, mapConnectionTypeEnabled);

            return null;
          }

          public void done() {
            JMainWindow.jLoading.setVisible(false);

            Rectangle r = JMainWindow.frmPrincipal.getBounds();
            // Centers the chooser on the main window: a frame at x=100 that is 800 wide, holding a
            // chooser 400 wide, gives 100 + (800 - 400) / 2 = 300.
            int xJCustomFileChoose = r.x + (r.width - jcfc.getSize().width) / 2;
            int yJCustomFileChoose = r.y + (r.height - jcfc.getSize().height) / 2;

            jcfc.setLocation(xJCustomFileChoose, yJCustomFileChoose);
            jcfc.setVisible(true);

            // The selection is read right after setVisible returns, and only a non-null result
            // overwrites the home directory with its key.
            JiangComboItem selectedFile = jcfc.getSelectedFile();
            if (selectedFile != null) {
              txtJNodeHomeDir.setText(selectedFile.key);
            }
          }
        };
        worker.execute();

        // The loading indicator is shown right after execute() and hidden again in done().
        JMainWindow.jLoading.setVisible(true);
      }
    });


    lblFlgLocal = new WebLabel(JiangUtilsV2.messageFormat("77.14"));
    lblFlgLocal.setFont(JMainWindow.smallFont);

    final WebComboBox cmbFlgLocal = new WebComboBox();
    cmbFlgLocal.setFont(JMainWindow.smallFont);
    cmbFlgLocal.addItem("Y");
    cmbFlgLocal.addItem("N");

    // Y hides the connection and directory controls together with the folder button; any other
    // choice shows them all again.
    cmbFlgLocal.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent arg0) {
        if (cmbFlgLocal.getSelectedItem().toString().equals("Y")) {
          lblConnection.setVisible(false);
          cmbConnection.setVisible(false);
          lblJNodeHomeDir.setVisible(false);
          txtJNodeHomeDir.setVisible(false);

          btnSourceFolderFile.setVisible(false);
        } else {
          lblConnection.setVisible(true);
          cmbConnection.setVisible(true);
          lblJNodeHomeDir.setVisible(true);
          txtJNodeHomeDir.setVisible(true);

          btnSourceFolderFile.setVisible(true);
        }
      }
    });

    // A stored flag that is null, empty, Y or S selects index 0 ("Y"); any other value, such as N,
    // selects index 1 ("N").
    if (strFlgLocalTmp != null && !strFlgLocalTmp.equals("") && !strFlgLocalTmp.equals("Y")
        && !strFlgLocalTmp.equals("S")) {
      cmbFlgLocal.setSelectedIndex(1);
    } else {
      cmbFlgLocal.setSelectedIndex(0);
    }

    btnSave =
        new WebButton(JiangUtilsV2.messageFormat("1.9"), new ImageIcon(Toolkit.getDefaultToolkit()
            .getImage(this.getClass().getClassLoader().getResource(JiangConstants.applyIcon))));
    btnSave.setFont(JMainWindow.smallFont);
    btnSave.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        blnCancel = false;

        // JiangUtils is built per click from the shared connection map, user name and home
        // directory. The combo values are read at click time, so a Y node still passes whatever
        // connection is selected, for example 0 for the placeholder.
        JiangUtils jutils =
            new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName,
                JMainWindow.strHomeDir);
        try {
          // An intNodeId of 0, whether from a new node or a copy, inserts; any other id updates
          // that node.
          if (intNodeId == 0) {
            jutils.addJetlNode(txtJNodeShdesc.getText(), cmbFlgLocal.getSelectedItem().toString(),
                Integer.parseInt(((JiangComboItem) cmbConnection.getSelectedItem()).getValue()),
                txtJNodeHomeDir.getText());
          } else {
            jutils.updateJetlNode(intNodeId, txtJNodeShdesc.getText(), cmbFlgLocal
                .getSelectedItem().toString(), Integer.parseInt(((JiangComboItem) cmbConnection
                .getSelectedItem()).getValue()), txtJNodeHomeDir.getText());
          }
          // The dialog is disposed only after a successful write; on an exception the message is
          // shown and the dialog stays open with the entries intact.
          dispose();
        } catch (Exception ex) {
          JiangUtils.showMessageDialog(JMainWindow.frmPrincipal,
              JiangUtilsV2.messageFormat("1.32", ex.toString()));
        }
      }
    });

    // A stored node described as LOCALHOST with flag Y or S gets no visible save button, so it can
    // only be viewed and cancelled.
    if (strShdescTmp.equals("LOCALHOST") && (strFlgLocalTmp.equals("Y") || strFlgLocalTmp.equals("S"))) {
      btnSave.setVisible(false);
    }
    
    btnCancelar =
        new WebButton(JiangUtilsV2.messageFormat("2.17"), new ImageIcon(Toolkit
            .getDefaultToolkit().getImage(
                this.getClass().getClassLoader().getResource(JiangConstants.cancelIcon))));
    btnCancelar.setFont(JMainWindow.smallFont);
    btnCancelar.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        blnCancel = true;
        dispose();
      }
    });


    // Horizontal layout: one column of labels, a 20-pixel gap, then one column of inputs, with
    // save and cancel trailing under the description field.
    GroupLayout gl_panel = new GroupLayout(contentPanel);
    gl_panel
        .setHorizontalGroup(gl_panel
            .createParallelGroup(Alignment.LEADING)
            .addGroup(
                gl_panel
                    .createSequentialGroup()
                    .addContainerGap()
                    .addGroup(
                        gl_panel
                            .createSequentialGroup()
                            .addGroup(
                                gl_panel
                                    .createParallelGroup(Alignment.LEADING)
                                    .addComponent(lblJNodeShdesc)
                                    .addComponent(lblJNodeHomeDir)
                                    .addComponent(lblConnection)
                                    .addComponent(lblFlgLocal))
                            .addGap(20)
                            .addGroup(
                                gl_panel
                                    .createParallelGroup(Alignment.LEADING)
                                    .addComponent(cmbFlgLocal, Alignment.LEADING,
                                        0, 60, GroupLayout.PREFERRED_SIZE)
                                    .addGroup(
                                        gl_panel
                                            .createSequentialGroup()
                                            .addComponent(txtJNodeHomeDir,
                                                0, 350,
                                                GroupLayout.PREFERRED_SIZE)
                                            .addPreferredGap(ComponentPlacement.RELATED)
                                            .addComponent(btnSourceFolderFile))
                                    .addGroup(
                                        gl_panel
                                            .createSequentialGroup()
                                            .addComponent(cmbConnection,
                                                0, 250,
                                                GroupLayout.PREFERRED_SIZE)
                                            .addPreferredGap(ComponentPlacement.RELATED)
                                            .addComponent(btnReloadConnection))
                                    .addGroup(
                                        gl_panel
                                            .createParallelGroup(Alignment.TRAILING)
                                            .addComponent(txtJNodeShdesc,
                                                0, 409,
                                                GroupLayout.PREFERRED_SIZE)
                                            .addGroup(
                                                gl_panel.createSequentialGroup().addComponent(btnSave)
                                                    .addPreferredGap(ComponentPlacement.RELATED)
                                                    .addComponent(btnCancelar))))).addContainerGap(37,
                    Short.MAX_VALUE)));
    // Gives save and cancel the same width.
    gl_panel.linkSize(SwingConstants.HORIZONTAL, new Component[] {btnSave, btnCancelar});
    // Vertical layout: one row per field in the order description, flag, connection, home dir,
    // with the buttons 14 pixels below.
    gl_panel
        .setVerticalGroup(gl_panel
            .createParallelGroup(Alignment.LEADING)
            .addGroup(
                gl_panel
                    .createSequentialGroup()
                    .addGroup(
                        gl_panel.createParallelGroup(Alignment.CENTER).addComponent(lblJNodeShdesc)
                            .addComponent(txtJNodeShdesc, GroupLayout.PREFERRED_SIZE,
                                GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(
                        gl_panel.createParallelGroup(Alignment.CENTER).addComponent(lblFlgLocal)
                            .addComponent(cmbFlgLocal, GroupLayout.PREFERRED_SIZE,
                                GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(
                        gl_panel
                            .createParallelGroup(Alignment.CENTER)
                            .addComponent(lblConnection)
                            .addGroup(
                                gl_panel
                                    .createParallelGroup(Alignment.CENTER)
                                    .addComponent(cmbConnection, GroupLayout.PREFERRED_SIZE,
                                        GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(btnReloadConnection)))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(
                        gl_panel
                            .createParallelGroup(Alignment.CENTER)
                            .addComponent(lblJNodeHomeDir)
                            .addGroup(
                                gl_panel
                                    .createParallelGroup(Alignment.CENTER)
                                    .addComponent(txtJNodeHomeDir, GroupLayout.PREFERRED_SIZE,
                                        GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(btnSourceFolderFile)))
                    .addGap(14)
                    .addGroup(
                        gl_panel.createSequentialGroup()
                            .addGroup(
                                gl_panel.createParallelGroup(Alignment.BASELINE)
                                    .addComponent(btnCancelar).addComponent(btnSave)).addGap(30))));

    // Resetting after the row has been read keeps the copied values, including intConnectionIdTmp
    // for the preselected connection, while save takes the insert path.
    if (blnCopy) {
      intNodeId = 0;
    }

    contentPanel.setLayout(gl_panel);

    // Runs last so that intConnectionIdTmp is already set when the worker compares connection ids.
    reloadConnection();
  }


  /**
   * Meaningful once the modal dialog has returned: true after cancel and false after a successful
   * save.
   */
  public boolean getBlnCancel() {
    return blnCancel;
  }


  /**
   * Builds the connection list in a background worker, a blank placeholder with value "0" first,
   * then every SFTP/SSH connection ordered by name, and sets it on the combo in done().
   */
  public void reloadConnection() {
    SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
      // Filled off the event thread in a fresh model and handed to the combo only in done(), so
      // the combo keeps its previous model until loading ends.
      DefaultComboBoxModel<JiangComboItem> modelConnectionShell =
          new DefaultComboBoxModel<JiangComboItem>();

      public Void doInBackground() {
        // Opens its own connection, because the one the constructor used has already been closed.
        Connection connSQL = null;
        try {
          Class.forName(JMainWindow.mapConnection.get("driver-class"));
          connSQL =
              DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"),
                  JMainWindow.mapConnection.get("usuario"), JMainWindow.mapConnection.get("senha"));
          connSQL.setAutoCommit(false);
        } catch (Exception ex) {
          logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
        }

        // Added first into the new model, so it becomes the selected entry unless a matching
        // connection replaces it below.
        modelConnectionShell.addElement(new JiangComboItem("", "0"));

        // If opening the connection failed, connSQL is null, so the statement call throws and is
        // logged, and the model keeps only the placeholder.
        try {
          Statement stmt = connSQL.createStatement();
          String strSQL =
              "SELECT CONNECTION_ID, CONNECTION_NAME, B.SHDESC CONNECTION_TYPE FROM "
                  + "JETL_T_CONNECTION A INNER JOIN JETL_R_CONNECTION_TYPE B ON "
                  + "A.CONNECTION_TYPE_ID = B.CONNECTION_TYPE_ID " + "WHERE B.SHDESC IN ('SFTP/SSH') "
                  + "ORDER BY CONNECTION_NAME";

          ResultSet rsConexao = stmt.executeQuery(strSQL);

          while (rsConexao.next()) {
            JiangComboItem tmpItem =
                new JiangComboItem(rsConexao.getString("CONNECTION_NAME"), rsConexao
                    .getString("CONNECTION_ID"));
            modelConnectionShell.addElement(tmpItem);

            // The entry whose id equals the node's stored connection replaces the placeholder as
            // the selection; for a new node the id compared is 0.
            if (intConnectionIdTmp == rsConexao.getInt("CONNECTION_ID")) {
              modelConnectionShell.setSelectedItem(tmpItem);
            }
          }

          rsConexao.close();
          rsConexao = null;

          stmt.close();
          stmt = null;
        } catch (Exception ex) {
          logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
        }

        // Closed in its own try so that a failure in the query above still reaches this step.
        try {
          connSQL.close();
          connSQL = null;
        } catch (Exception ex) {
          logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
        }

        return null;
      }

      public void done() {
        // done() runs on the event thread, so the model swap and hiding the loading indicator both
        // happen there.
        cmbConnection.setModel(modelConnectionShell);

        JMainWindow.jLoading.setVisible(false);
      }
    };
    worker.execute();

    JMainWindow.jLoading.setVisible(true);
  }
}
