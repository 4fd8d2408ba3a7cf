package com.alnora.etl.client.desktop.common;
import com.alee.laf.combobox.WebComboBox;
import com.alee.laf.panel.WebPanel;
import com.alee.laf.scroll.WebScrollPane;
import com.alnora.etl.common.JiangUtilsV2;
import com.alnora.etl.common.Logger;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.DefaultComboBoxModel;
import javax.swing.SwingWorker;

/**
 * Holds the server preference panel and the combos for the default WhatsApp and MS Teams
 * connections. Both combos are filled from the connection table.
 */
public class PanelServerSettings {

    WebPanel panelPreference;
    WebScrollPane scrollPanePreference;

    WebComboBox cmbDefaultWhatsAppConnection;

    WebComboBox cmbDefaultMSTeamsConnection;

    Logger logger = new Logger();

    boolean blnReloadConnectionRunning = false;
    String strDefaultWhatsAppConnectionTmp = "0";
    String strDefaultMSTeamsConnectionTmp = "0";

    /**
     * Returns true only when the text parses as a 24-hour "HH:mm" time. Only ParseException is
     * caught here.
     */
    public boolean checkValidRefreshMinutehour(String strRefreshMinuteHour) {
        boolean blnValidMinuteHour = false;
        final SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");

        // Strict parsing rejects out-of-range values such as "25:00" or "12:60" instead of rolling
        // them into the next hour or day.
        dateFormat.setLenient(false);

        try {
            //if not valid, it will throw ParseException
            final Date time = dateFormat.parse(strRefreshMinuteHour);
            logger.info(JiangUtilsV2.messageFormat("27.34", time.toString()));
            blnValidMinuteHour = true;
        } catch (final ParseException e) {
            blnValidMinuteHour = false;
        }

        return blnValidMinuteHour;
    }
    
    public WebPanel getPanel() {
        return panelPreference;
    }

    public WebScrollPane getScrollPane() {
        return scrollPanePreference;
    }

    public void reloadConnectionWhatsApp() {

        // The flag stays true until done() runs after doInBackground ends, whether the load
        // succeeded or not.
        blnReloadConnectionRunning = true;

        SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {

            @Override
            public Void doInBackground() {
                Connection connSQLConnection = null;                

                try {                    
                    // The JDBC driver class and the login values are read by key from the shared
                    // connection map.
                    Class.forName(JMainWindow.mapConnection.get("driver-class")); 
                    
                    connSQLConnection = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"), JMainWindow.mapConnection.get("usuario"), JMainWindow.mapConnection.get("senha"));
                    // The worker only reads, so nothing is committed before the connection is
                    // closed.
                    connSQLConnection.setAutoCommit(false);
                } catch (Exception ex) {                
                    logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
                }

                // The combo's own model instance is cleared and refilled, so setModel below passes
                // back the same object.
                DefaultComboBoxModel<JiangComboItem> modelConnection = (DefaultComboBoxModel<JiangComboItem>) cmbDefaultWhatsAppConnection.getModel();
                modelConnection.removeAllElements();
                // On an emptied DefaultComboBoxModel, the first element added becomes selected.
                // This blank "0" item therefore stays selected unless a row's CONNECTION_ID
                // matches the stored default, which starts as "0".
                modelConnection.addElement(new JiangComboItem("", "0"));

                try {
                    Statement stmt = connSQLConnection.createStatement();
                    String strSQL = "SELECT CONNECTION_ID, CONNECTION_NAME, B.SHDESC CONNECTION_TYPE "
                            + "FROM JETL_T_CONNECTION A "
                            + "INNER JOIN JETL_R_CONNECTION_TYPE B ON A.CONNECTION_TYPE_ID = B.CONNECTION_TYPE_ID "
                            + "WHERE B.SHDESC = 'WHATSAPP' "
                            + "ORDER BY CONNECTION_NAME";
                    // ORDER BY keeps the connections alphabetical after the blank first entry.
                    ResultSet rsConexao = stmt.executeQuery(strSQL);
                    
                    while (rsConexao.next()) {                        
                        JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("CONNECTION_NAME"), rsConexao.getString("CONNECTION_ID"));
                        modelConnection.addElement(tmpItem);
                        // The boxed Integer is unboxed before ==, so the IDs are compared as
                        // numbers. A non-numeric default ID throws here, the outer catch logs it,
                        // and the remaining rows are not added.
                        if (Integer.valueOf(strDefaultWhatsAppConnectionTmp) == rsConexao.getInt("CONNECTION_ID")) {
                            modelConnection.setSelectedItem(tmpItem);
                        }
                    }

                    rsConexao.close();
                    rsConexao = null;

                    stmt.close();
                    stmt = null;
                } catch (Exception ex) {                
                    logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
                }

                cmbDefaultWhatsAppConnection.setModel(modelConnection);

                try {
                    // If connecting failed, connSQLConnection is still null here. The resulting
                    // exception is caught and logged like the earlier ones.
                    connSQLConnection.close();
                    connSQLConnection = null;
                } catch (Exception ex) {                
                    logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
                }

                return null;
            }

            @Override
            public void done() {
                JMainWindow.jLoading.setVisible(false);
                blnReloadConnectionRunning = false;
            }
        };
        worker.execute();
        // The loading indicator is hidden again in done(), so every execute() is paired with one
        // hide.
        JMainWindow.jLoading.setVisible(true);
    }

    /**
     * Mirrors reloadConnectionWhatsApp, but lists connections of type 'MS-GRAPH' and uses the MS
     * Teams default ID.
     */
    public void reloadConnectionMSTeams() {

        blnReloadConnectionRunning = true;

        SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {

            @Override
            public Void doInBackground() {
                Connection connSQLConnection = null;                

                try {                    
                    Class.forName(JMainWindow.mapConnection.get("driver-class")); 
                    
                    connSQLConnection = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"), JMainWindow.mapConnection.get("usuario"), JMainWindow.mapConnection.get("senha"));
                    connSQLConnection.setAutoCommit(false);
                } catch (Exception ex) {                
                    logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
                }

                DefaultComboBoxModel<JiangComboItem> modelConnection = (DefaultComboBoxModel<JiangComboItem>) cmbDefaultMSTeamsConnection.getModel();
                modelConnection.removeAllElements();
                modelConnection.addElement(new JiangComboItem("", "0"));

                try {
                    Statement stmt = connSQLConnection.createStatement();
                    String strSQL = "SELECT CONNECTION_ID, CONNECTION_NAME, B.SHDESC CONNECTION_TYPE "
                            + "FROM JETL_T_CONNECTION A "
                            + "INNER JOIN JETL_R_CONNECTION_TYPE B ON A.CONNECTION_TYPE_ID = B.CONNECTION_TYPE_ID "
                            + "WHERE B.SHDESC = 'MS-GRAPH' "
                            + "ORDER BY CONNECTION_NAME";
                    ResultSet rsConexao = stmt.executeQuery(strSQL);
                    
                    while (rsConexao.next()) {                        
                        JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("CONNECTION_NAME"), rsConexao.getString("CONNECTION_ID"));
                        modelConnection.addElement(tmpItem);
                        // The stored MS Teams default is matched against each ID, as in the
                        // WhatsApp loader.
                        if (Integer.valueOf(strDefaultMSTeamsConnectionTmp) == rsConexao.getInt("CONNECTION_ID")) {
                            modelConnection.setSelectedItem(tmpItem);
                        }
                    }

                    rsConexao.close();
                    rsConexao = null;

                    stmt.close();
                    stmt = null;
                } catch (Exception ex) {                
                    logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
                }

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
                JMainWindow.jLoading.setVisible(false);
                blnReloadConnectionRunning = false;
            }
        };
        worker.execute();
        JMainWindow.jLoading.setVisible(true);
    }
}
