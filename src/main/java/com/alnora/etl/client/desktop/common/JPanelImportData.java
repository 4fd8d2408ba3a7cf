/*
 * Builds a three-step wizard window on a simple wizard frame. The constructor creates each step
 * panel with the frame's shared wizard components and then adds it to them. Each panel's next()
 * and back() first move through that shared state, then show either the Next or the Finish button
 * depending on whether the last panel is now showing. The first two steps show a fixed, read-only
 * list of four source kinds drawn as icon labels. The third step loads connection lists from a
 * configuration database into two combo boxes, and shows a one-row table whose first two cells are
 * editable combo boxes and whose third is a label.
 */
package com.alnora.etl.client.desktop.common;

import com.alee.laf.combobox.WebComboBox;
import com.alee.laf.label.WebLabel;
import com.alee.laf.scroll.WebScrollPane;
import com.alee.laf.table.WebTable;
import com.alnora.etl.common.JiangConstants;
import com.alnora.etl.common.JiangUtilsV2;
import com.alnora.etl.common.Logger;

import java.awt.Component;
import java.awt.Toolkit;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.LinkedList;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import jwizardcomponent.JWizardComponents;
import jwizardcomponent.JWizardPanel;
import jwizardcomponent.frame.SimpleJWizardFrame;

/**
 * Frame that owns the three step panels; the wizard components come from the superclass and are
 * shared by every step, so navigation done inside one panel is seen by all of them.
 */
public class JPanelImportData extends SimpleJWizardFrame {
  
  private static final long serialVersionUID = 1953427407170901889L;
  
  /**
   * Used by the third step, through its enclosing instance, to log failures while loading the
   * connection lists.
   */
  Logger logger = new Logger();
  static ImageIcon LOGO = null;
  
  /**
   * Each step is kept in a field so the frame holds a reference to it after construction.
   */
  ImportDataWizardPanelStep1 panelWizardStep1;
  ImportDataWizardPanelStep2 panelWizardStep2;
  ImportDataWizardPanelStep3 panelWizardStep3;
  
  public JPanelImportData() {
    // Any exception while building the steps or loading the icon is printed and swallowed, so the
    // constructor still returns a frame, possibly with fewer panels than three.
    try {
      setResizable(true);
      setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
      setTitle("Assistente para Importacao/Exportacao");
      // Each step is built with the same wizard components it is then added to, so its next() and
      // back() act on this frame's navigation and buttons.
      panelWizardStep1 = new ImportDataWizardPanelStep1(getWizardComponents());
      getWizardComponents().addWizardPanel(panelWizardStep1);

      panelWizardStep2 = new ImportDataWizardPanelStep2(getWizardComponents());
      getWizardComponents().addWizardPanel(panelWizardStep2);

      panelWizardStep3 = new ImportDataWizardPanelStep3(getWizardComponents());
      getWizardComponents().addWizardPanel(panelWizardStep3);

      setSize(900, 600);
      // The window icon is loaded from the classpath through this class's loader after the panels
      // are added, so a failure here does not stop the steps from being registered.
      setIconImage(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.jetlIcon)));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  /**
   * First step: a single-column, read-only list of source kinds, each shown as an icon with a
   * caption.
   */
  class ImportDataWizardPanelStep1 extends JWizardPanel {

    private static final long serialVersionUID = 3280655537583340747L;
    
    WebLabel lblTitleStep1 = new WebLabel(JiangUtilsV2.messageFormat("65.1"));
    
    /**
     * Anonymous subclass that rejects every edit, so clicking a row only selects it and never
     * opens an editor.
     */
    WebTable tblSelectSourceStep1 = new WebTable() {
      private static final long serialVersionUID = 4655983699397146853L;

      @Override
      public boolean isCellEditable(int row, int column) {
        return false;
      };
    };
    
    /**
     * Built once in the constructor; its cells hold label components rather than strings, which is
     * why the custom renderer below is required.
     */
    DefaultTableModel modelTblSelectSourceStep1;
    
    WebScrollPane scrollSelectSourceStep1;
    
    public ImportDataWizardPanelStep1(JWizardComponents wizardComponents) {

      super(wizardComponents);
      tblSelectSourceStep1.setFont(JMainWindow.smallFont);
      scrollSelectSourceStep1 = new WebScrollPane(tblSelectSourceStep1);
      scrollSelectSourceStep1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
      scrollSelectSourceStep1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      
      // The header text comes from the message lookup even though the table header is removed
      // further down.
      String[] objSelectSourceTypeHeader = new String[]{JiangUtilsV2.messageFormat("65.2")};
      LinkedList<Object> arrSourceType = new LinkedList<Object>();
      
      // Each row is a label that carries both caption and icon; the icon image is read from a
      // classpath resource named by a constant.
      arrSourceType.add(new WebLabel("Tabela", new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.importDatabaseTableIcon)))));
      arrSourceType.add(new WebLabel("CSV", new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.importDatabaseCSVIcon)))));
      arrSourceType.add(new WebLabel("Excel", new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.importDatabaseExcelIcon)))));
      arrSourceType.add(new WebLabel("XML", new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.importDatabaseXMLIcon)))));

      // Copies the list into an n-by-1 array, one row per kind; with the four entries above this
      // gives a 4x1 array in insertion order.
      Object[][] objSelectSourceTypeData = new Object[arrSourceType.size()][1];
      for(int countSource = 0; countSource < arrSourceType.size(); countSource++) {
        objSelectSourceTypeData[countSource][0] = arrSourceType.get(countSource);
      }
      
      modelTblSelectSourceStep1 = new DefaultTableModel(objSelectSourceTypeData, objSelectSourceTypeHeader);
      
      tblSelectSourceStep1.setModel(modelTblSelectSourceStep1);
      // Without this renderer the default one would display each WebLabel's string form instead of
      // its icon and caption.
      tblSelectSourceStep1.getColumnModel().getColumn(0).setCellRenderer(new LabelRenderer());
      // Removing the header leaves only the rows inside the scroll pane.
      tblSelectSourceStep1.setTableHeader(null);
      
      // Horizontal: title and table share one column between container gaps, the table at least
      // 629 pixels wide, both stretching with the panel. Vertical: 1-pixel gap, title fixed at 24
      // pixels, 1-pixel gap, then the table at least 292 pixels tall.
      GroupLayout gl_panel_3 = new GroupLayout(this);
      gl_panel_3.setHorizontalGroup(
        gl_panel_3.createParallelGroup(Alignment.TRAILING)
          .addGroup(gl_panel_3.createSequentialGroup()
            .addContainerGap()
            .addGroup(gl_panel_3.createParallelGroup(Alignment.TRAILING)
              .addComponent(lblTitleStep1, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 144, Short.MAX_VALUE)
              .addComponent(scrollSelectSourceStep1, Alignment.LEADING, 629, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addContainerGap())
      );
      gl_panel_3.setVerticalGroup(
        gl_panel_3.createParallelGroup(Alignment.LEADING)
          .addGroup(Alignment.TRAILING, gl_panel_3.createSequentialGroup()
            .addGap(1)
            .addComponent(lblTitleStep1, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
            .addGap(1)
            .addComponent(scrollSelectSourceStep1, 292, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addContainerGap())
      );
      setLayout(gl_panel_3);
      
    }

    /**
     * Advances first so that onLastPanel() reports on the panel now showing, then sets the buttons
     * for that position.
     */
    @Override
    public void next() {

      super.next();

      if (getWizardComponents().onLastPanel()) {
        
        // Next is hidden at once, while showing the Finish button and giving it focus are queued
        // on the event thread to run after the current event has been handled.
        getWizardComponents().getNextButton().setVisible(false);
        
        SwingUtilities.invokeLater(new Runnable() {

          @Override
          public void run() {
            getWizardComponents().getFinishButton().setVisible(true);
            getWizardComponents().getFinishButton().requestFocus();
          }
        });
      } else {
        // Not on the last panel: Next visible, Finish hidden.
        getWizardComponents().getNextButton().setVisible(true);
        getWizardComponents().getFinishButton().setVisible(false);
      }
    }

    /**
     * Applies the same button rule as next() after stepping back, but sets Finish visible
     * immediately rather than through invokeLater, and does not request focus.
     */
    @Override
    public void back() {

      super.back();
      
      if (getWizardComponents().onLastPanel()) {
        getWizardComponents().getNextButton().setVisible(false);
        getWizardComponents().getFinishButton().setVisible(true);
      } else {
        getWizardComponents().getNextButton().setVisible(true);
        getWizardComponents().getFinishButton().setVisible(false);
      }
    }
    
    /**
     * Renderer that returns label values themselves as the cell component, padded and colored to
     * match selection.
     */
    private class LabelRenderer extends DefaultTableCellRenderer {
      
      private static final long serialVersionUID = 2L;
      /**
       * Empty border of 10 pixels on the left and right, shared by every label this renderer hands
       * out.
       */
      Border padding = BorderFactory.createEmptyBorder(0, 10, 0, 10);
    
      /**
       * Copies the table's selection or normal colors onto the label; the same label object is
       * painted on each repaint, so without this a row's earlier selected look would stay after it
       * is deselected.
       */
      public void fillColor(JTable t, JLabel l, boolean isSelected) {
        
        if (isSelected) {
          l.setBackground(t.getSelectionBackground());
          l.setForeground(t.getSelectionForeground());
        } else {
          l.setBackground(t.getBackground());
          l.setForeground(t.getForeground());
        }
      }
      
      @Override
      public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        
        setBorder(BorderFactory.createCompoundBorder(getBorder(), padding));
        
        // A label stored in the model is returned as it is, so its icon and caption show;
        // setOpaque(true) is needed for the background set by fillColor to be painted at all.
        if (value instanceof WebLabel) {
          WebLabel label = (WebLabel) value;
          label.setBorder(padding);
          label.setOpaque(true);
          fillColor(table, label, isSelected);
          return label;
        }
        
        // Any other JLabel value gets the same padding, opacity and coloring.
        if (value instanceof JLabel) {
          JLabel label = (JLabel) value;
          label.setBorder(padding);
          label.setOpaque(true);
          fillColor(table, label, isSelected);
          return label;
        }

        // Fallback for every other value: a new label holding String.valueOf(value), so a null
        // cell shows the text "null".
        final JLabel label = new JLabel(String.valueOf(value));
        label.setBorder(padding);
        label.setOpaque(true);
        fillColor(table, label, isSelected);
        return label;
      }
    }
  }
  
  /**
   * Second step: built the same way as the first, with the same four source kinds and the same
   * header key, but a different title key.
   */
  class ImportDataWizardPanelStep2 extends JWizardPanel {

    private static final long serialVersionUID = 3280655537583340747L;
    
    WebLabel lblTitleStep2 = new WebLabel(JiangUtilsV2.messageFormat("65.8"));
    
    /**
     * Rejects every edit, as in the first step.
     */
    WebTable tblSelectSourceStep2 = new WebTable() {
      private static final long serialVersionUID = 4655983699397146853L;

      @Override
      public boolean isCellEditable(int row, int column) {
        return false;
      };
    };
    
    DefaultTableModel modelTblSelectSourceStep2;
    
    WebScrollPane scrollSelectSourceStep2;
    
    public ImportDataWizardPanelStep2(JWizardComponents wizardComponents) {

      super(wizardComponents);
      tblSelectSourceStep2.setFont(JMainWindow.smallFont);
      scrollSelectSourceStep2 = new WebScrollPane(tblSelectSourceStep2);
      scrollSelectSourceStep2.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
      scrollSelectSourceStep2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      
      // Rows are built exactly as in the first step: four labels copied into a 4x1 array in
      // insertion order.
      String[] objSelectSourceTypeHeader = new String[]{JiangUtilsV2.messageFormat("65.2")};
      LinkedList<Object> arrSourceType = new LinkedList<Object>();
      
      arrSourceType.add(new WebLabel("Tabela", new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.importDatabaseTableIcon)))));
      arrSourceType.add(new WebLabel("CSV", new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.importDatabaseCSVIcon)))));
      arrSourceType.add(new WebLabel("Excel", new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.importDatabaseExcelIcon)))));
      arrSourceType.add(new WebLabel("XML", new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.importDatabaseXMLIcon)))));

      Object[][] objSelectSourceTypeData = new Object[arrSourceType.size()][1];
      for(int countSource = 0; countSource < arrSourceType.size(); countSource++) {
        objSelectSourceTypeData[countSource][0] = arrSourceType.get(countSource);
      }
      
      modelTblSelectSourceStep2 = new DefaultTableModel(objSelectSourceTypeData, objSelectSourceTypeHeader);
      
      tblSelectSourceStep2.setModel(modelTblSelectSourceStep2);
      // Required so the label cells draw their icon and caption instead of their string form.
      tblSelectSourceStep2.getColumnModel().getColumn(0).setCellRenderer(new LabelRenderer());
      tblSelectSourceStep2.setTableHeader(null);
      
      GroupLayout gl_panel_3 = new GroupLayout(this);
      gl_panel_3.setHorizontalGroup(
        gl_panel_3.createParallelGroup(Alignment.TRAILING)
          .addGroup(gl_panel_3.createSequentialGroup()
            .addContainerGap()
            .addGroup(gl_panel_3.createParallelGroup(Alignment.TRAILING)
              .addComponent(lblTitleStep2, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 144, Short.MAX_VALUE)
              .addComponent(scrollSelectSourceStep2, Alignment.LEADING, 629, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addContainerGap())
      );
      gl_panel_3.setVerticalGroup(
        gl_panel_3.createParallelGroup(Alignment.LEADING)
          .addGroup(Alignment.TRAILING, gl_panel_3.createSequentialGroup()
            .addGap(1)
            .addComponent(lblTitleStep2, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
            .addGap(1)
            .addComponent(scrollSelectSourceStep2, 292, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addContainerGap())
      );
      setLayout(gl_panel_3);
      
    }

    /**
     * Same order as the first step: super.next() first, then the button rule based on the panel
     * now showing.
     */
    @Override
    public void next() {

      super.next();

      if (getWizardComponents().onLastPanel()) {
        
        getWizardComponents().getNextButton().setVisible(false);
        
        SwingUtilities.invokeLater(new Runnable() {

          @Override
          public void run() {
            getWizardComponents().getFinishButton().setVisible(true);
            getWizardComponents().getFinishButton().requestFocus();
          }
        });
      } else {
        getWizardComponents().getNextButton().setVisible(true);
        getWizardComponents().getFinishButton().setVisible(false);
      }
    }

    /**
     * Same immediate button rule as in the first step after stepping back.
     */
    @Override
    public void back() {

      super.back();
      
      if (getWizardComponents().onLastPanel()) {
        getWizardComponents().getNextButton().setVisible(false);
        getWizardComponents().getFinishButton().setVisible(true);
      } else {
        getWizardComponents().getNextButton().setVisible(true);
        getWizardComponents().getFinishButton().setVisible(false);
      }
    }
    
    /**
     * Same label renderer as the first step's, kept as a separate inner class of this panel.
     */
    private class LabelRenderer extends DefaultTableCellRenderer {
      
      private static final long serialVersionUID = 2L;
      Border padding = BorderFactory.createEmptyBorder(0, 10, 0, 10);
    
      public void fillColor(JTable t, JLabel l, boolean isSelected) {
        
        if (isSelected) {
          l.setBackground(t.getSelectionBackground());
          l.setForeground(t.getSelectionForeground());
        } else {
          l.setBackground(t.getBackground());
          l.setForeground(t.getForeground());
        }
      }
      
      @Override
      public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        
        setBorder(BorderFactory.createCompoundBorder(getBorder(), padding));
        
        if (value instanceof WebLabel) {
          WebLabel label = (WebLabel) value;
          label.setBorder(padding);
          label.setOpaque(true);
          fillColor(table, label, isSelected);
          return label;
        }
        
        if (value instanceof JLabel) {
          JLabel label = (JLabel) value;
          label.setBorder(padding);
          label.setOpaque(true);
          fillColor(table, label, isSelected);
          return label;
        }

        final JLabel label = new JLabel(String.valueOf(value));
        label.setBorder(padding);
        label.setOpaque(true);
        fillColor(table, label, isSelected);
        return label;
      }
    }
  }
  
  /**
   * Third step: two connection combo boxes filled from the configuration database, and a one-row
   * table of two combo cells plus a label.
   */
  class ImportDataWizardPanelStep3 extends JWizardPanel {

    private static final long serialVersionUID = 3280655537583340747L;
    
    WebLabel lblTitleStep3 = new WebLabel(JiangUtilsV2.messageFormat("65.9"));
    /**
     * Only columns 0 and 1 accept edits; for example a click in column 2, the label column, never
     * starts an editor.
     */
    WebTable tblSelectSourceStep3 = new WebTable() {
      
      private static final long serialVersionUID = 4655983699397146853L;

      @Override
      public boolean isCellEditable(int row, int column) {
        if (column < 2)
          return true;
        else
          return false;
      }
    };
    
    WebLabel lblMapping;
    DefaultTableModel modelTblSelectSourceStep3;
    WebScrollPane scrollSelectSourceStep3;
    WebComboBox cmbSourceTable;
    WebComboBox cmbDestinyTable;
    WebComboBox cmbSourceConnection = new WebComboBox();
    WebComboBox cmbDestinyConnection;
    /**
     * These are the combos' own models, obtained by a cast, so entries added to them appear
     * directly in those combo boxes.
     */
    DefaultComboBoxModel<JiangComboItem> modelSourceConnection;
    DefaultComboBoxModel<JiangComboItem> modelDestinyConnection;
    
    public ImportDataWizardPanelStep3(JWizardComponents wizardComponents) {

      super(wizardComponents);
      
      cmbSourceConnection.setFont(JMainWindow.smallFont);
      // The cast assumes the combo's model is a DefaultComboBoxModel; removeAllElements clears
      // whatever it held before the first entry is added.
      modelSourceConnection = (DefaultComboBoxModel<JiangComboItem>)cmbSourceConnection.getModel();
      modelSourceConnection.removeAllElements();
      // This entry with id "0" goes first, so rows from the query start at index 1.
      modelSourceConnection.addElement(new JiangComboItem("", "0"));
      
      // Built from the main window's shared connection map, user name and home directory, and
      // reused for both queries below.
      JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);
      
      // Try-with-resources closes the connection on every exit; the statement and result set are
      // closed explicitly only when reading finishes without an exception.
      try (	
          Connection connSQLSource = jutils.getConnection(0, JMainWindow.mapConnection, JMainWindow.strHomeDir, Integer.MIN_VALUE);
				) {
        Statement stmt = connSQLSource.createStatement();
        // Lists every stored connection with its type, ordered by name, leaving out a fixed set of
        // type codes that are not offered as a source.
        String strSQL = "SELECT CONNECTION_ID, CONNECTION_NAME, B.SHDESC CONNECTION_TYPE FROM JETL_T_CONNECTION A INNER JOIN JETL_R_CONNECTION_TYPE B ON A.CONNECTION_TYPE_ID = B.CONNECTION_TYPE_ID WHERE B.SHDESC NOT IN ('FTP','SFTP/SSH','NETWORK_SHARE','DOWNLOAD','TABLEAU','GOOGLE ANALYTICS','TWITTER','SHAREPOINT','SHAREPOINT 365','SSH WINDOWS','JETL AGENT','HDFS','WHATSAPP','AZURE_STORAGE_BLOB','JETL SERVER','REST-API','GIT') ORDER BY CONNECTION_NAME";
        ResultSet rsConexao = stmt.executeQuery(strSQL);
        // Each row becomes one combo item whose display text and id are read by column name.
        while (rsConexao.next()) {
          JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("CONNECTION_NAME"), rsConexao.getString("CONNECTION_ID"));
          modelSourceConnection.addElement(tmpItem);
        }

        rsConexao.close();
        rsConexao = null;
        stmt.close();
        stmt = null;
      } catch (Exception e) {
        // On any failure the error is logged and the combo keeps the first entry plus any rows
        // read before the failure; construction carries on with the destination list.
        logger.error(JiangUtilsV2.messageFormat("1.32", e.toString()));
      }
      
      cmbSourceConnection.setModel(modelSourceConnection);
      
      cmbDestinyConnection = new WebComboBox();
      cmbDestinyConnection.setFont(JMainWindow.smallFont);
      modelDestinyConnection = (DefaultComboBoxModel<JiangComboItem>)cmbDestinyConnection.getModel();
      modelDestinyConnection.removeAllElements();
      modelDestinyConnection.addElement(new JiangComboItem("", "0"));
      // A second connection is opened for the destination list rather than reusing the first,
      // which is already closed by its try block.
      try (	
          Connection connSQLDestiny = jutils.getConnection(0, JMainWindow.mapConnection, JMainWindow.strHomeDir, Integer.MIN_VALUE);
				) {
        Statement stmt = connSQLDestiny.createStatement();
        // Same query as the source list except that its exclusion list has one more type,
        // 'HADOOP/HIVE', so such connections can appear as a source but not as a destination.
        String strSQL = "SELECT CONNECTION_ID, CONNECTION_NAME, B.SHDESC CONNECTION_TYPE FROM JETL_T_CONNECTION A INNER JOIN JETL_R_CONNECTION_TYPE B ON A.CONNECTION_TYPE_ID = B.CONNECTION_TYPE_ID WHERE B.SHDESC NOT IN ('FTP','SFTP/SSH','NETWORK_SHARE','DOWNLOAD','TABLEAU','GOOGLE ANALYTICS','TWITTER','SHAREPOINT','SHAREPOINT 365','SSH WINDOWS','JETL AGENT','HADOOP/HIVE','HDFS','WHATSAPP','AZURE_STORAGE_BLOB','JETL SERVER','REST-API','GIT') ORDER BY CONNECTION_NAME";
        ResultSet rsConexao = stmt.executeQuery(strSQL);
        while (rsConexao.next()) {
          JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("CONNECTION_NAME"), rsConexao.getString("CONNECTION_ID"));
          modelDestinyConnection.addElement(tmpItem);
        }

        rsConexao.close();
        rsConexao = null;
        stmt.close();
        stmt = null;
      } catch (Exception e) {
        // Failure handling matches the source list: logged, and the combo keeps what was added so
        // far.
        logger.error(JiangUtilsV2.messageFormat("1.32", e.toString()));
      }
      
      cmbDestinyConnection.setModel(modelDestinyConnection);

      tblSelectSourceStep3.setFont(JMainWindow.smallFont);
      scrollSelectSourceStep3 = new WebScrollPane(tblSelectSourceStep3);
      scrollSelectSourceStep3.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
      scrollSelectSourceStep3.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      
      // Three column headers, each taken from its own message key.
      String[] objSelectSourceTypeHeader = new String[3];
      objSelectSourceTypeHeader[0] = JiangUtilsV2.messageFormat("65.10");
      objSelectSourceTypeHeader[1] = JiangUtilsV2.messageFormat("65.11");
      objSelectSourceTypeHeader[2] = JiangUtilsV2.messageFormat("65.12");
      
      // Both table combos start empty; nothing in this constructor fills them.
      cmbSourceTable = new WebComboBox();
      cmbDestinyTable = new WebComboBox();
      lblMapping = new WebLabel("existente");

      // The model holds a single row whose cells are the components themselves: source combo,
      // destination combo and the label.
      Object[][] objSelectSourceTypeData = new Object[1][3];
      objSelectSourceTypeData[0][0] = cmbSourceTable;
      objSelectSourceTypeData[0][1] = cmbDestinyTable;
      objSelectSourceTypeData[0][2] = lblMapping;
      
      modelTblSelectSourceStep3 = new DefaultTableModel(objSelectSourceTypeData, objSelectSourceTypeHeader);
      
      tblSelectSourceStep3.setModel(modelTblSelectSourceStep3);
      // All three columns use the renderer so the stored components are drawn as components rather
      // than as their string form.
      tblSelectSourceStep3.getColumnModel().getColumn(0).setCellRenderer(new LabelRenderer());
      tblSelectSourceStep3.getColumnModel().getColumn(1).setCellRenderer(new LabelRenderer());
      tblSelectSourceStep3.getColumnModel().getColumn(2).setCellRenderer(new LabelRenderer());

      // Columns 0 and 1 edit through the same combo boxes that their cells render, so a selection
      // made while editing shows on that component.
      TableColumn comboCol1 = tblSelectSourceStep3.getColumnModel().getColumn(0);
      comboCol1.setCellEditor(new DefaultCellEditor(cmbSourceTable) {
        private static final long serialVersionUID = 1L;

        @Override
        public Object getCellEditorValue() {
          // Returns the combo itself rather than its selected item, so when editing stops the
          // model cell still holds a WebComboBox and the renderer's combo branch keeps drawing it.
          return cmbSourceTable;
        }
      });
      TableColumn comboCol2 = tblSelectSourceStep3.getColumnModel().getColumn(1);
      comboCol2.setCellEditor(new DefaultCellEditor(cmbDestinyTable) {
        private static final long serialVersionUID = 1L;

        @Override
        public Object getCellEditorValue() {
          // Same for the destination column: the cell value stays the destination combo after
          // editing.
          return cmbDestinyTable;
        }
      });
      
      // Same layout as the other steps: title fixed at 24 pixels above a table pane at least 629
      // by 292 pixels.
      GroupLayout gl_panel_3 = new GroupLayout(this);
      gl_panel_3.setHorizontalGroup(
        gl_panel_3.createParallelGroup(Alignment.TRAILING)
          .addGroup(gl_panel_3.createSequentialGroup()
            .addContainerGap()
            .addGroup(gl_panel_3.createParallelGroup(Alignment.TRAILING)
              .addComponent(lblTitleStep3, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 144, Short.MAX_VALUE)
              .addComponent(scrollSelectSourceStep3, Alignment.LEADING, 629, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addContainerGap())
      );
      gl_panel_3.setVerticalGroup(
        gl_panel_3.createParallelGroup(Alignment.LEADING)
          .addGroup(Alignment.TRAILING, gl_panel_3.createSequentialGroup()
            .addGap(1)
            .addComponent(lblTitleStep3, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
            .addGap(1)
            .addComponent(scrollSelectSourceStep3, 292, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addContainerGap())
      );
      setLayout(gl_panel_3);
      
    }

    /**
     * super.next() runs first so onLastPanel() reflects the panel now showing, then Finish is
     * shown and focused through invokeLater.
     */
    @Override
    public void next() {

      super.next();

      if (getWizardComponents().onLastPanel()) {
        
        getWizardComponents().getNextButton().setVisible(false);
        
        SwingUtilities.invokeLater(new Runnable() {

          @Override
          public void run() {
            getWizardComponents().getFinishButton().setVisible(true);
            getWizardComponents().getFinishButton().requestFocus();
          }
        });
      } else {
        getWizardComponents().getNextButton().setVisible(true);
        getWizardComponents().getFinishButton().setVisible(false);
      }
    }

    /**
     * Same immediate button rule as the other steps after stepping back.
     */
    @Override
    public void back() {

      super.back();
      
      if (getWizardComponents().onLastPanel()) {
        getWizardComponents().getNextButton().setVisible(false);
        getWizardComponents().getFinishButton().setVisible(true);
      } else {
        getWizardComponents().getNextButton().setVisible(true);
        getWizardComponents().getFinishButton().setVisible(false);
      }
    }
    
    /**
     * Renderer for the third step; unlike the other two it also returns combo box values as the
     * cell component.
     */
    private class LabelRenderer extends DefaultTableCellRenderer {
      
      private static final long serialVersionUID = 2L;
      Border padding = BorderFactory.createEmptyBorder(0, 10, 0, 10);
    
      /**
       * Takes a Component rather than a JLabel so combo boxes are colored by the same selection
       * rule.
       */
      public void fillColor(JTable t, Component l, boolean isSelected) {
        
        if (isSelected) {
          l.setBackground(t.getSelectionBackground());
          l.setForeground(t.getSelectionForeground());
        } else {
          l.setBackground(t.getBackground());
          l.setForeground(t.getForeground());
        }
      }
      
      @Override
      public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        
        setBorder(BorderFactory.createCompoundBorder(getBorder(), padding));
        
        // Label branches come before the combo branch; each returned component is the model's own
        // object, padded, made opaque and recolored on every paint.
        if (value instanceof WebLabel) {
          WebLabel label = (WebLabel) value;
          label.setBorder(padding);
          label.setOpaque(true);
          fillColor(table, label, isSelected);
          return label;
        }
        
        if (value instanceof JLabel) {
          JLabel label = (JLabel) value;
          label.setBorder(padding);
          label.setOpaque(true);
          fillColor(table, label, isSelected);
          return label;
        }
        
        // Combo cells are returned as the live combo with the same padding and coloring as labels.
        if (value instanceof WebComboBox) {
          WebComboBox label = (WebComboBox) value;
          label.setBorder(padding);
          label.setOpaque(true);
          fillColor(table, label, isSelected);
          return label;
        }

        // Any other value, including null, is shown as a new label with its String.valueOf text.
        final JLabel label = new JLabel(String.valueOf(value));
        label.setBorder(padding);
        label.setOpaque(true);
        fillColor(table, label, isSelected);
        return label;
      }
    }
  }
}
