package com.alnora.etl.client.desktop.common;
import com.alee.laf.combobox.WebComboBox;
import com.alee.laf.rootpane.WebFrame;
import com.alnora.etl.common.JiangUtilsV2;
import com.alnora.etl.server.common.JiangETLMultiServer;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import javax.swing.DefaultComboBoxModel;
import javax.swing.SwingWorker;

import org.apache.log4j.Logger;

public class JServerPreferences extends WebFrame {

    static Logger logger = Logger.getLogger(JServerPreferences.class);

    /**
     * Both defaults start at "0", the same value as the blank combo item, so no stored connection
     * is preselected until these fields are set.
     */
    String strDefaultWhatsAppConnectionTmp = "0";
    String strDefaultMSTeamsConnectionTmp = "0";

    WebComboBox cmbDefaultWhatsAppConnection;
    WebComboBox cmbDefaultMSTeamsConnection;

    /**
     * Set to true before each worker starts and set back to false only in done(), so it stays true
     * for the whole background load.
     */
    boolean blnReloadConnectionRunning = false;

    JLoading jLoading;

    /**
     * Returns true when the text parses as HH:mm and false on a ParseException.
     */
    public boolean checkValidRefreshMinutehour(String strRefreshMinuteHour) {
        boolean blnValidMinuteHour = false;
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
        // Non-lenient parsing rejects out-of-range fields such as "24:00" or "10:75" instead of
        // rolling them over. A null argument is not a ParseException and is not caught here.
        dateFormat.setLenient(false);
        try {
            dateFormat.parse(strRefreshMinuteHour);
            blnValidMinuteHour = true;
        } catch (ParseException e) {
            blnValidMinuteHour = false;
        }
        return blnValidMinuteHour;
    }

    public void reloadConnectionWhatsApp() {
        // Set to running
        blnReloadConnectionRunning = true;
        SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {

            @Override
            public Void doInBackground() {

                // Conecta ao banco do ETL Server para carregar o combo
                Connection connSQLConnection = null;

                try {
                    Class.forName(JMainWindow.mapConnection.get("driver-class"));
                    connSQLConnection = DriverManager.getConnection((String) JiangETLMultiServer.mapConnection.get("string-conexao"),
                            (String) JiangETLMultiServer.mapConnection.get("usuario"),
                            (String) JiangETLMultiServer.mapConnection.get("senha"));
                    // Only SELECT statements run on this connection, so nothing here depends on
                    // committing.
                    connSQLConnection.setAutoCommit(false);
                } catch (Exception ex) {
                    logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
                }

                DefaultComboBoxModel<JiangComboItem> modelConnection = (DefaultComboBoxModel<JiangComboItem>) cmbDefaultWhatsAppConnection.getModel();
                modelConnection.removeAllElements();

                //Add a blank item in the first position
                modelConnection.addElement(new JiangComboItem("", "0"));

                // If connecting failed, connSQLConnection is still null. The NullPointerException
                // from createStatement lands in this catch and is logged, leaving only the blank
                // item.
                try {
                    // Create obj Statement for runs de SQL
                    Statement stmt = connSQLConnection.createStatement();

                    // SQL String
                    String strSQL = "SELECT CONNECTION_ID, CONNECTION_NAME, B.SHDESC CONNECTION_TYPE FROM JETL_T_CONNECTION A INNER JOIN JETL_R_CONNECTION_TYPE B ON A.CONNECTION_TYPE_ID = B.CONNECTION_TYPE_ID WHERE B.SHDESC = 'WHATSAPP' ORDER BY CONNECTION_NAME";

                    // Obj ResultSet
                    ResultSet rsConexao = stmt.executeQuery(strSQL);

                    while (rsConexao.next()) {
                        JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("CONNECTION_NAME"),
                                rsConexao.getString("CONNECTION_ID"));
                        modelConnection.addElement(tmpItem);
                        // Select stored Default WhatsApp Connection
                        if (Integer.valueOf(strDefaultWhatsAppConnectionTmp).intValue() == rsConexao.getInt("CONNECTION_ID")) {
                            modelConnection.setSelectedItem(tmpItem);
                        }
                    }

                    // Free structures close connection
                    // Result set
                    rsConexao.close();
                    rsConexao = null;
                    // Statement
                    stmt.close();
                    stmt = null;
                } catch (Exception ex) {
                    logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
                }

                // Set generated model
                cmbDefaultWhatsAppConnection.setModel(modelConnection);

                // This also runs when connecting failed. The resulting NullPointerException is
                // caught and logged here.
                try {
                    connSQLConnection.close();
                    connSQLConnection = null;
                } catch (Exception ex) {
                    logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
                }

                return null;
            }

            @Override
            public void done() {
                // done() runs after doInBackground returns, even if it threw, so the loading
                // window is always hidden and the flag cleared.
                jLoading.setVisible(false);
                blnReloadConnectionRunning = false;
            }
        };
        // Start the worker and show the load window
        worker.execute();
        jLoading.setVisible(true);
    }

    public void reloadConnectionMSTeams() {
        // Set to running
        blnReloadConnectionRunning = true;
        SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {

            @Override
            public Void doInBackground() {

                // Conecta ao banco do ETL Server para carregar o combo
                Connection connSQLConnection = null;

                try {
                    Class.forName((String) JiangETLMultiServer.mapConnection.get("driver-class"));
                    connSQLConnection = DriverManager.getConnection((String) JiangETLMultiServer.mapConnection.get("string-conexao"),
                            (String) JiangETLMultiServer.mapConnection.get("usuario"),
                            (String) JiangETLMultiServer.mapConnection.get("senha"));
                    connSQLConnection.setAutoCommit(false);
                } catch (Exception ex) {
                    logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
                }

                DefaultComboBoxModel<JiangComboItem> modelConnection = (DefaultComboBoxModel<JiangComboItem>) cmbDefaultMSTeamsConnection.getModel();
                modelConnection.removeAllElements();

                //Add a blank item in the first position
                modelConnection.addElement(new JiangComboItem("", "0"));

                try {
                    // Create obj Statement for runs de SQL
                    Statement stmt = connSQLConnection.createStatement();

                    // SQL String
                    String strSQL = "SELECT CONNECTION_ID, CONNECTION_NAME, B.SHDESC CONNECTION_TYPE FROM JETL_T_CONNECTION A INNER JOIN JETL_R_CONNECTION_TYPE B ON A.CONNECTION_TYPE_ID = B.CONNECTION_TYPE_ID WHERE B.SHDESC = 'MS-GRAPH' ORDER BY CONNECTION_NAME";

                    // Obj ResultSet
                    ResultSet rsConexao = stmt.executeQuery(strSQL);

                    while (rsConexao.next()) {
                        JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("CONNECTION_NAME"),
                                rsConexao.getString("CONNECTION_ID"));
                        modelConnection.addElement(tmpItem);
                        // Select stored Default MS Teams Connection
                        if (Integer.valueOf(strDefaultMSTeamsConnectionTmp).intValue() == rsConexao.getInt("CONNECTION_ID")) {
                            modelConnection.setSelectedItem(tmpItem);
                        }
                    }

                    // Free structures close connection
                    // Result set
                    rsConexao.close();
                    rsConexao = null;
                    // Statement
                    stmt.close();
                    stmt = null;
                } catch (Exception ex) {
                    logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
                }

                // Set generated model
                cmbDefaultMSTeamsConnection.setModel(modelConnection);

                try {
                    connSQLConnection.close();
                    connSQLConnection = null;
                } catch (Exception ex) {
                    logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
                }

                return null;
            }

            @Override
            public void done() {
                jLoading.setVisible(false);
                blnReloadConnectionRunning = false;
            }
        };
        // Start the worker and show the load window
        worker.execute();
        jLoading.setVisible(true);
    }
}
