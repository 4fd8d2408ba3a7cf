/*
 * Lists license records in a sortable table inside a fixed-size frame and lets the user refresh
 * the list, open the add-license dialog, or disable a license from a right-click menu.
 * getTblLicenseHistory fetches rows through JiangUtils. On its first call it builds the table
 * model; after that it reuses the model by refilling the shared vctData vector and firing a
 * structure change. The refresh button runs that same method in a SwingWorker while a JLoading
 * window is shown, so setJLoading must be called before refresh is used. Disabling a license
 * parses the first model column of the selected row as the license id and closes the frame on
 * success.
 */
package com.alnora.etl.client.desktop.common;

import com.alee.laf.button.WebButton;
import com.alee.laf.label.WebLabel;
import com.alee.laf.menu.WebMenuItem;
import com.alee.laf.menu.WebPopupMenu;
import com.alee.laf.panel.WebPanel;
import com.alee.laf.rootpane.WebFrame;
import com.alee.laf.scroll.WebScrollPane;
import com.alee.laf.table.WebTable;
import com.alnora.etl.common.JiangConstants;
import com.alnora.etl.common.JiangUtilsV2;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

public class JLicenseManager extends WebFrame
{
    private static final long serialVersionUID = -8960350196724016031L;
    private final WebPanel contentPanel = new WebPanel();
    private WebTable tblLicenseHistory;
    private WebButton btnClose;
    private WebButton btnRefresh;
    private WebButton btnAddLicense;

    /**
     * Holds the first-column value of the row chosen in the right-click menu, as text; it is
     * parsed with Integer.parseInt, so that column must hold an integer id.
     */
    private String strTblLicenseSelected;
        
    /**
     * Stays null until setJLoading runs; the refresh handler shows it and the worker's done step
     * hides and disposes it.
     */
    private JLoading jLoading;
    /**
     * Parent passed to setJLoading, used as the owner of the refresh error dialog.
     */
    private WebFrame frmHistoryJob;
    /**
     * Null until the first successful load; that null check decides whether column headers are
     * added and a model is created, or the existing model is reused.
     */
    private DefaultTableModel modelTblJobs;
    /**
     * Filled once with the eight header texts, on the first load only.
     */
    private Vector<Object> vctColumns;
    /**
     * Cleared and refilled on every load and handed to the model as its row vector.
     */
    private Vector<Object> vctData;

    public JLicenseManager()
    {
        setDefaultCloseOperation(WebFrame.DISPOSE_ON_CLOSE);
	
        setResizable(false);
        setTitle(JiangUtilsV2.messageFormat("71.1"));
        
        // Tratando a screen resolution
        GraphicsDevice gd = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
        
        int width = gd.getDisplayMode().getWidth();
        int height = gd.getDisplayMode().getHeight();
        // The frame is the screen size minus 300 by 400, capped at 1250 by 520; on a 1920x1080
        // screen that is 1620x680, capped to 1250x520, and on 1366x768 it is 1066x368.
        int widthDialog = width - 300;
        int heightDialog = height - 400;        
        
        if (widthDialog > 1250)
        {
            widthDialog = 1250;
        }
        
        if (heightDialog > 520)
        {
            heightDialog = 520;
        }
        
        setBounds(100, 100, widthDialog, heightDialog);

        getContentPane().setLayout(new BorderLayout());
        contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        getContentPane().add(contentPanel, BorderLayout.CENTER);

        // Colocando icone na janela
        setIconImage(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.jobHistIcon )));

        // tabela que listara licencas
        tblLicenseHistory = new WebTable();
        tblLicenseHistory.setFont(JMainWindow.smallFont);
        tblLicenseHistory.setBorder(new LineBorder(new Color(0, 0, 0)));
        WebScrollPane scrollPaneTblHistJob = new WebScrollPane(tblLicenseHistory);
        scrollPaneTblHistJob.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPaneTblHistJob.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        vctColumns = new Vector<Object>();
        vctData = new Vector<Object>();
        
        // Listener para clique com botao direito em uma linha
        tblLicenseHistory.addMouseListener(new MouseAdapter() 
        {
            public void mousePressed(MouseEvent event)
            {
                // Only a right press opens the menu, and the row under the pointer is selected
                // before the menu shows so the menu action reads that row.
                if (SwingUtilities.isRightMouseButton(event))
                {
                    WebPopupMenu menu = new WebPopupMenu();
                    WebMenuItem itemMenu = new WebMenuItem(JiangUtilsV2.messageFormat("71.14"));
                    itemMenu.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
                            this.getClass().getClassLoader().getResource(JiangConstants.disableIcon))));
                    itemMenu.addActionListener(new ActionListener()
                    {
                    	public void actionPerformed(ActionEvent e) 
                    	{
                            // getSelectedRow is a view index; convertRowIndexToModel maps it
                            // through the row sorter so the id still comes from the right record
                            // after the user sorts.
                            strTblLicenseSelected =  tblLicenseHistory.getModel().getValueAt(
                                    tblLicenseHistory.convertRowIndexToModel(tblLicenseHistory.getSelectedRow()), 0).toString();

                            JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, 
                                    JMainWindow.strUserName, JMainWindow.strHomeDir);

                            try
                            {
                                // A false return is turned into an exception so the single catch
                                // below reports every failure, including a non-numeric id from
                                // parseInt, through the same message dialog.
                                boolean blnSuccess = jutils.disableLicenseKey(Integer.parseInt(strTblLicenseSelected));
                                
                                if (!blnSuccess)
                                {
                                    Exception ex = new Exception("An error occurred while deactivating the license key. Please contact the support team.");
                                    throw ex;
                                }
                                
                                // Inside this anonymous listener dispose resolves to the enclosing
                                // JLicenseManager, so a successful disable closes the whole
                                // manager window rather than refreshing the list.
                                dispose();
                            }
                            catch (Exception ex)
                            {
                                JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
                            }
                    	}
                    });
                    menu.add(itemMenu);
                    
                    Point p = new Point();
                    p.setLocation(event.getX(), event.getY());
                    // rowAtPoint gives the view row under the click; selecting it makes
                    // getSelectedRow in the menu action point at the clicked row even if another
                    // row was selected before.
                    int row = tblLicenseHistory.rowAtPoint(p);
                    tblLicenseHistory.setRowSelectionInterval(row, row);
                    menu.show(event.getComponent(), event.getX(), event.getY());
                }
            }
        });        

        // executando primeira vez o preenchimento da tabela de licencas
        getTblLicenseHistory();
        
        // criando botao fechar
        btnClose = new WebButton(JiangUtilsV2.messageFormat("1.7"));
        btnClose.setFont(JMainWindow.smallFont);
        btnClose.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent e) 
            {
                dispose();
            }
        });
        
        // criando componente que ira ativar a carga de dados da tabela de licencas
        btnRefresh = new WebButton(JiangUtilsV2.messageFormat("10.4"));
        btnRefresh.setFont(JMainWindow.smallFont);
        btnRefresh.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>()
                {
                    // Empty means success; doInBackground stores a formatted error here and done,
                    // which runs on the event thread, checks it.
                    public String strMessage = "";

                    @Override
                    public Void doInBackground()
                    {
                    	try
                    	{
                            // Runs the whole table load on the worker thread; errors that
                            // getTblLicenseHistory handles itself never reach this catch.
                            getTblLicenseHistory();
                    	}
                    	catch (Exception ex)
                    	{
                            strMessage = JiangUtilsV2.messageFormat("1.32", ex.toString());
                    	}
                        
                    	return null;
                    }

                    @Override
                    public void done()
                    {
                    	// done always hides and disposes the loading window, whether or not the
                    	// load failed.
                    	jLoading.setVisible(false);
                    	jLoading.dispose();
                    	
                    	if (!strMessage.equals(""))
                    	{
                            JiangUtils.showMessageDialog(frmHistoryJob, strMessage);
                    	}
                    }
                };
				
                // The worker starts before the loading window is shown; if setJLoading was never
                // called, jLoading is null and the catch below reports the NullPointerException.
                worker.execute();
                
                try
                {
                	jLoading.toFront();
                	jLoading.setVisible(true);
                }
                catch (NullPointerException ex)
                {
                	JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
                }
            }
        });

        // criando componente que ira ativar a criacao de uma nova licenca
        btnAddLicense = new WebButton(JiangUtilsV2.messageFormat("71.10"));
        btnAddLicense.setFont(JMainWindow.smallFont);
        btnAddLicense.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent e) 
            {
                // The dialog is modal, so this call blocks until it closes; the list is not
                // reloaded afterwards, and the refresh button is needed to show the new key.
                JLicenseManagerAdd jLicenseManagerAdd = new JLicenseManagerAdd();
                jLicenseManagerAdd.setVisible(true);
            }
        });
        
        // The add button is hidden when the shared permission map has no SAVE_LICENSE entry; any
        // non-null value counts as granted.
        if (JMainWindow.mapPermissoes.get("SAVE_LICENSE") == null)
        {
            btnAddLicense.setVisible(false);
        }

        // The table fills the width with a trailing row of buttons below it; vertically the table
        // may range from 190 to 400 pixels.
        GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
        gl_contentPanel.setHorizontalGroup(
        	gl_contentPanel.createParallelGroup(Alignment.LEADING)
        		.addGroup(gl_contentPanel.createSequentialGroup()
        				.addContainerGap()
        				.addGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING)
        					.addGroup(gl_contentPanel.createSequentialGroup())
        					.addGap(35)
        					.addGroup(gl_contentPanel.createParallelGroup(Alignment.TRAILING)
        						.addComponent(scrollPaneTblHistJob, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        						.addGroup(gl_contentPanel.createSequentialGroup()
        							.addComponent(btnRefresh, 0, 80, GroupLayout.PREFERRED_SIZE)
        							.addPreferredGap(ComponentPlacement.RELATED)
        							.addComponent(btnAddLicense, 0, 80, GroupLayout.PREFERRED_SIZE)
        							.addPreferredGap(ComponentPlacement.RELATED)						
        							.addComponent(btnClose, 0, 80, GroupLayout.PREFERRED_SIZE))))
        				.addContainerGap())
        );
        gl_contentPanel.linkSize(SwingConstants.HORIZONTAL, new Component[] {btnClose});
        gl_contentPanel.setVerticalGroup(
        	gl_contentPanel.createParallelGroup(Alignment.LEADING)
        		.addGroup(gl_contentPanel.createSequentialGroup()
        			.addGap(20)
        			.addGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING)
        				.addComponent(scrollPaneTblHistJob, 190, GroupLayout.DEFAULT_SIZE, 400))
        			.addGap(10)
        			.addGroup(gl_contentPanel.createSequentialGroup()
        				.addGroup(gl_contentPanel.createParallelGroup(Alignment.BASELINE)
                       			.addComponent(btnRefresh)
        					.addComponent(btnAddLicense)
        					.addComponent(btnClose))
        				.addGap(10)))
        );
        contentPanel.setLayout(gl_contentPanel);
    }
    
    /**
     * metodo que ira controlar a tabela com informacoes das licencas
     */
    private void getTblLicenseHistory()
    {                
    	// Each call fetches fresh rows, copies them into vctData, then rebuilds the sorter, header
    	// alignment, widths and renderers, since a structure change makes the table recreate its
    	// columns.
    	try
    	{	
            JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);            
            Vector<Object> vctDataTmp = jutils.getLicenseHistory();    	
        
            // vctData is the model's own row vector, so clearing and refilling it in place,
            // instead of assigning a new vector, is what lets the else branch show new rows with
            // only a structure change event.
            vctData.clear();
            for (int countRecords=0; countRecords < vctDataTmp.size(); countRecords++)
            {
            	vctData.addElement(vctDataTmp.get(countRecords));
            }
            
            // Headers are added only here, on the first load, so repeated refreshes do not append
            // duplicate columns.
            if (modelTblJobs == null)
            {
                vctColumns.addElement(JiangUtilsV2.messageFormat("71.2"));
                vctColumns.addElement(JiangUtilsV2.messageFormat("71.3"));
                vctColumns.addElement(JiangUtilsV2.messageFormat("71.4"));
                vctColumns.addElement(JiangUtilsV2.messageFormat("71.5"));
                
                vctColumns.addElement(JiangUtilsV2.messageFormat("71.6"));
                vctColumns.addElement(JiangUtilsV2.messageFormat("71.7"));
                vctColumns.addElement(JiangUtilsV2.messageFormat("71.8"));
                vctColumns.addElement(JiangUtilsV2.messageFormat("71.9"));

                modelTblJobs = new DefaultTableModel((Vector) vctData, vctColumns);
                tblLicenseHistory.setModel(modelTblJobs);
            }
            else
            {
                // The old sorter is detached before the structure change and a new TableRowSorter
                // for the same model is attached below, so sorting starts over, unsorted, after
                // every load.
                tblLicenseHistory.setRowSorter(null);
                modelTblJobs.fireTableStructureChanged();
            }

            tblLicenseHistory.setCellSelectionEnabled(true);
            tblLicenseHistory.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            
            // ativando sort de registros
            TableRowSorter<TableModel> sorterMonitorJobs = new TableRowSorter<TableModel>(modelTblJobs);
            tblLicenseHistory.setRowSorter(sorterMonitorJobs);

            // centralizando o cabecalho da tabela
            TableCellRenderer rendererFromHeader = tblLicenseHistory.getTableHeader().getDefaultRenderer();
            // The cast holds only when the header's default renderer is a WebLabel; otherwise the
            // ClassCastException falls to the generic catch and a message dialog is shown.
            WebLabel headerLabel = (WebLabel) rendererFromHeader;
            headerLabel.setHorizontalAlignment(SwingConstants.CENTER);

            // controla largura das colunas da tabela
            double factor = tblLicenseHistory.getPreferredScrollableViewportSize().getWidth();
            // getColumn looks columns up by header value, so these keys must match the ones used
            // for vctColumns above, or an IllegalArgumentException reaches the generic catch.
            tblLicenseHistory.getColumn(JiangUtilsV2.messageFormat("71.2")).setPreferredWidth((int) (factor * 0.1));
            tblLicenseHistory.getColumn(JiangUtilsV2.messageFormat("71.3")).setPreferredWidth((int) (factor * 0.64));
            tblLicenseHistory.getColumn(JiangUtilsV2.messageFormat("71.4")).setPreferredWidth((int) (factor * 0.2));
            tblLicenseHistory.getColumn(JiangUtilsV2.messageFormat("71.5")).setPreferredWidth((int) (factor * 0.25));

            tblLicenseHistory.getColumn(JiangUtilsV2.messageFormat("71.6")).setPreferredWidth((int) (factor * 0.2));
            tblLicenseHistory.getColumn(JiangUtilsV2.messageFormat("71.7")).setPreferredWidth((int) (factor * 0.2));
            tblLicenseHistory.getColumn(JiangUtilsV2.messageFormat("71.8")).setPreferredWidth((int) (factor * 0.2));
            tblLicenseHistory.getColumn(JiangUtilsV2.messageFormat("71.9")).setPreferredWidth((int) (factor * 0.2));

            // definindo valores centralizados na tabela
            DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer()
            {
                private static final long serialVersionUID = 1L;

        	public Component getTableCellRendererComponent(JTable table, Object value,
        		boolean isSelected, boolean hasFocus, int row, int column)
				{
                    super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                    // The tooltip shows the cell's own text, read from the model and cast to
                    // String.
                    setToolTipText((String)table.getModel().getValueAt(row, column));
                    return this;
            	}
            };
            centerRenderer.setHorizontalAlignment(JLabel.CENTER);
            // The loop stops one short of getColumnCount, so every column except the last keeps
            // the default renderer and is neither centered nor given a tooltip.
            for (int contadorColunas = 0; contadorColunas < tblLicenseHistory.getColumnCount() - 1; contadorColunas++)
            {
                tblLicenseHistory.getColumnModel().getColumn(contadorColunas).setCellRenderer(centerRenderer);
            }
    	}
    	catch (NullPointerException ex)
    	{
            this.getTblLicenseHistory();
    	}
    	catch (ArrayIndexOutOfBoundsException ex)
    	{
            this.getTblLicenseHistory();
    	}
    	catch (IndexOutOfBoundsException ex)
    	{
            this.getTblLicenseHistory();
    	}
    	catch (Exception ex)
    	{
            // A failure inside getLicenseHistory happens before vctData is cleared, so the table
            // keeps its previous rows while the error is shown over the main window.
            JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
    	}
        
        tblLicenseHistory.repaint();
    }
    
    /**
     * metodo para setar jloading pra esse pop
     */
    public void setJLoading(WebFrame frmParent)
    {
        // loading que sera ativado durante as buscas na tabela de licencas
        jLoading = new JLoading(frmParent);
        // Creating JLoading here ties the loading window to the given parent; the same parent owns
        // the refresh error dialog.
        frmHistoryJob = frmParent;
    }
}
