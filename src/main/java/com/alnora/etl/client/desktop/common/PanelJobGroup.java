/*
 * Builds and shows an editing form for one job group as a tab in a MyDoggy content manager, with
 * its name, restricted-access flag, allowed profiles and audit fields. The constructor does all
 * the work in order: it focuses an already open tab and stops, or it opens a JDBC connection from
 * JMainWindow.mapConnection, reads the group (current or history row), its linked profiles and
 * every profile, builds the widgets, closes the connection and adds the tab. Save, cancel and
 * delete listeners run later and share the fields intJobGroupId, strJobGroupNameTmp, content and
 * blnSuccess with the constructor. Saving and deleting go through a fresh JiangUtils and then
 * update the tree in JMainWindow.panelMenu.
 */
package com.alnora.etl.client.desktop.common;

import com.alee.extended.list.CheckBoxListModel;
import com.alee.extended.list.WebCheckBoxList;
import com.alee.laf.button.WebButton;
import com.alee.laf.combobox.WebComboBox;
import com.alee.laf.label.WebLabel;
import com.alee.laf.optionpane.WebOptionPane;
import com.alee.laf.panel.WebPanel;
import com.alee.laf.scroll.WebScrollPane;
import com.alee.laf.text.WebTextField;
import com.alnora.etl.common.JiangConstants;
import com.alnora.etl.common.JiangUtilsV2;
import com.alnora.etl.common.Logger;

import java.awt.Component;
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
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;

import org.noos.xing.mydoggy.Content;
import org.noos.xing.mydoggy.ContentManager;
import org.noos.xing.mydoggy.MultiSplitConstraint;
import org.noos.xing.mydoggy.ToolWindowManager;

/**
 * All behaviour lives in the constructor; most widgets and values are fields rather than locals
 * because the anonymous listeners registered there read and change them after the constructor has
 * returned.
 */
public class PanelJobGroup{

  /****************/
  /** ATRIBUTOS  **/
  /****************/
  int intJobGroupId;
  /**
   * Form panel that holds every widget; it is wrapped by scrollPaneGrupoJob, and the scroll pane,
   * not the panel, becomes the tab body.
   */
  WebPanel panelGrupoJob;
  WebScrollPane scrollPaneGrupoJob;
  
  WebLabel lblID;
  WebLabel lblJobGroupName;
  WebLabel lblFlgRestrictedAccess;
  WebLabel lblProfile;
  WebLabel lblCreatedBy;
  WebLabel lblCreatedDate;
  WebLabel lblModifiedBy;
  WebLabel lblModifiedDate;
  WebTextField txtID;
  WebTextField txtJobGroupName;
  WebTextField txtCreatedBy;
  WebTextField txtCreatedDate;
  WebTextField txtModifiedBy; 
  WebTextField txtModifiedDate;
  WebComboBox  cmbFlgRestrictedAccess;
  WebScrollPane scrollProfile;

  /**
   * Checkbox list over modelLstProfile; its checked values are read only on save, and only when
   * the flag combo is not "N".
   */
  WebCheckBoxList lstCheckBoxListProfile;
  
  /**
   * Used for load and close errors, which are logged and not shown to the user, except for the
   * group query, which also shows a dialog.
   */
  Logger logger = new Logger();
  
  ContentManager contentManager;
  /**
   * Tab for this form, assigned only at the end of the constructor; the key listener and the three
   * buttons use it to retitle or close the tab, which is safe only because they fire after
   * construction.
   */
  Content content;
	
  /**
   * Result of the last save or delete call; a save only closes the tab and refreshes the tree when
   * it is true.
   */
  boolean blnSuccess;
  
  /**
   * Opened and closed inside the constructor and used only for the SELECTs there; the save and
   * delete listeners never touch it.
   */
  Connection connSQL;
  
  /**
   * Name as loaded from the repository; on save it decides whether the name changed and locates
   * the existing tree node, and delete uses it to build the node to remove.
   */
  String strJobGroupNameTmp = "";
  /**
   * Flag as loaded: "N" when the column is null, but "" for a new group because nothing is read,
   * which later selects the second combo item.
   */
  String strFlgRestrictedAccessTmp = "";
  
  /**
   * Holds one checkbox per profile, prechecked for the profiles already linked to this group.
   */
  CheckBoxListModel modelLstProfile;
  
  
  /**************/
  /**  MÉTODOS **/
  /**************/
  public PanelJobGroup(int _intJobGroupId, final ToolWindowManager toolWindowManager, boolean blnCopy, boolean blnHistory, Timestamp modifiedDate){

	    Statement stmt;
	    ResultSet rsConexao;
	    String strSQL;
	    PreparedStatement pstmt;
	    // History versions get their modified date in the tab id, so they are kept apart from the
	    // current version's tab.
	    final String strHistoryIdSuffix = blnHistory ? new StringBuilder(":").append(String.valueOf(modifiedDate)).toString() : "";
	    
	    // Fetched first because the duplicate-tab check below needs it.
	    contentManager = toolWindowManager.getContentManager();
	    
	    /*********************************************************************************************/
	    /** Se o painel de informações já estiver aberto, buscar e dar foco no mesmo.               **/
	    /*********************************************************************************************/
	    if (_intJobGroupId != 0){
	      // Looks for an open tab with the same id. Example: group 7 gives "Grupo de Job:7", and
	      // its history version gives "Grupo de Job:7:" plus the modified date. A copy never
	      // matches, so it always opens a new tab. Id 0 skips the scan, since new groups get
	      // timestamp ids.
	      for (int contadorContents = 0; contadorContents < contentManager.getContents().length; contadorContents++){
	        if (!blnCopy && contentManager.getContent(contadorContents).getId().equals(new StringBuilder("Grupo de Job:").append(String.valueOf(_intJobGroupId)).append(strHistoryIdSuffix).toString())){
	          contentManager.getContent(contadorContents).setSelected(true);
	          return;
	        }//FIm if
	      }//Fim for
	    }//Fim if 
	    
	    // Set only after the early return, so a focused duplicate tab leaves this instance with
	    // null widgets and no connection.
	    this.intJobGroupId = _intJobGroupId;	
	    
	    // Widgets are created before the load so that the defaults below are in place even when
	    // there is no row to read.
	    panelGrupoJob = new WebPanel();
	    scrollPaneGrupoJob = new WebScrollPane(panelGrupoJob);
	    
	    strJobGroupNameTmp = "";
	    strFlgRestrictedAccessTmp = "";	
	    // Defaults for a new group or a missing row: the current user as creator and modifier, and
	    // "now" as both dates.
	    String strCreatedByTmp = JMainWindow.strUserName;
	    String strModifiedByTmp = JMainWindow.strUserName;
	    Timestamp tstCreatedDateTmp = new Timestamp(System.currentTimeMillis());
	    Timestamp tstModifiedDateTmp = new Timestamp(System.currentTimeMillis());
	    
	    //Conectar com o repositório
	    try {
	      // Driver class, URL, user and password all come from the shared connection map; a
	      // failure here is only logged.
	      Class.forName(JMainWindow.mapConnection.get("driver-class"));	  
	      connSQL = DriverManager.getConnection(JMainWindow.mapConnection.get("string-conexao"), JMainWindow.mapConnection.get("usuario"), JMainWindow.mapConnection.get("senha"));
	      // Only SELECTs run on this connection, so nothing here is ever committed.
	      connSQL.setAutoCommit(false);
	    }catch (Exception ex){  
	      logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
	    }//Fim try/catch 
	    
	    // Id 0 means a new group: there is nothing to read, and the defaults above stay.
	    if (intJobGroupId != 0){
	      try{
	        // History versions are read from JETL_H_JOB_GROUP by id and modified date, and current
	        // ones from JETL_R_JOB_GROUP by id alone; both join JETL_T_USER twice to get full
	        // names.
	        if (blnHistory){
	          strSQL = "SELECT A.JOB_GROUP_ID, A.SHDESC, A.FLG_RESTRICTED_ACCESS, "
	               + "       A.CREATED_DATE,  A.CREATED_BY,  "
	               + "       A.MODIFIED_DATE, A.MODIFIED_BY, "
	               + "       B.FULL_NAME CREATED_BY_FULL_NAME, "
	               + "       C.FULL_NAME MODIFIED_BY_FULL_NAME "
	               + "  FROM JETL_H_JOB_GROUP A "
	               + "  LEFT OUTER JOIN JETL_T_USER B ON A.CREATED_BY = B.LOGIN "
	               + "  LEFT OUTER JOIN JETL_T_USER C ON A.MODIFIED_BY = C.LOGIN "
	               + " WHERE JOB_GROUP_ID = ? AND A.MODIFIED_DATE = ?";
	        }else{
		      strSQL = "SELECT A.JOB_GROUP_ID, A.SHDESC, A.FLG_RESTRICTED_ACCESS, "
		    	     + "       A.CREATED_DATE,  A.CREATED_BY,  "
		    	     + "       A.MODIFIED_DATE, A.MODIFIED_BY, " 
		    	     + "       B.FULL_NAME CREATED_BY_FULL_NAME, "
		    	     + "       C.FULL_NAME MODIFIED_BY_FULL_NAME "
		    	     + "  FROM JETL_R_JOB_GROUP A "
		    	     + "  LEFT OUTER JOIN JETL_T_USER B ON A.CREATED_BY = B.LOGIN "
		    	     + "  LEFT OUTER JOIN JETL_T_USER C ON A.MODIFIED_BY = C.LOGIN "
	    		     + " WHERE JOB_GROUP_ID = ?";
	        }//Fim if

		    pstmt = connSQL.prepareStatement(strSQL);  
		    pstmt.setInt(1, intJobGroupId);
		    // The second parameter exists only in the history query, so it is bound only then.
		    if (blnHistory){
		      pstmt.setTimestamp(2, modifiedDate);
		    }//Fim if		    
		    rsConexao = pstmt.executeQuery();
		    // If no row is found the defaults remain; if several come back, the last one wins.
		    while (rsConexao.next()){
		      strJobGroupNameTmp = rsConexao.getString("SHDESC") != null?rsConexao.getString("SHDESC"):"";		    
		      strFlgRestrictedAccessTmp = rsConexao.getString("FLG_RESTRICTED_ACCESS") != null?rsConexao.getString("FLG_RESTRICTED_ACCESS"):"N";
		      strCreatedByTmp = rsConexao.getString("CREATED_BY_FULL_NAME")!=null?rsConexao.getString("CREATED_BY_FULL_NAME"):(rsConexao.getString("CREATED_BY")!=null?rsConexao.getString("CREATED_BY"):JMainWindow.strUserName);
		      tstCreatedDateTmp = rsConexao.getTimestamp("CREATED_DATE")!=null?rsConexao.getTimestamp("CREATED_DATE"):new Timestamp(System.currentTimeMillis());
		      strModifiedByTmp = rsConexao.getString("MODIFIED_BY_FULL_NAME")!=null?rsConexao.getString("MODIFIED_BY_FULL_NAME"):(rsConexao.getString("MODIFIED_BY")!=null?rsConexao.getString("MODIFIED_BY"):JMainWindow.strUserName);
		      tstModifiedDateTmp = rsConexao.getTimestamp("MODIFIED_DATE")!=null?rsConexao.getTimestamp("MODIFIED_DATE"):new Timestamp(System.currentTimeMillis());
		    }//Fim while
		    rsConexao.close();
		    rsConexao = null;
		    pstmt.close();
		    pstmt = null;
	    }catch (Exception ex){
	      // Unlike the other loads, a failure here is both shown in a dialog and logged, and the
	      // form still opens with defaults.
	      JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, ex.toString());
	      logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
	    }//Fim try/catch
	    }//Fim if
	    
	    // Label texts come from message keys through JiangUtilsV2.messageFormat, and all use the
	    // shared small font.
	    lblID = new WebLabel(JiangUtilsV2.messageFormat("30.52"));
	    lblID.setFont(JMainWindow.smallFont);	
	    lblJobGroupName = new WebLabel(JiangUtilsV2.messageFormat("36.1"));
	    lblJobGroupName.setFont(JMainWindow.smallFont);	  	    
	    lblFlgRestrictedAccess = new WebLabel(JiangUtilsV2.messageFormat("36.4"));
	    lblFlgRestrictedAccess.setFont(JMainWindow.smallFont);	
	    lblProfile = new WebLabel(JiangUtilsV2.messageFormat("36.5"));
	    lblProfile.setFont(JMainWindow.smallFont);	

	    lblCreatedBy = new WebLabel(JiangUtilsV2.messageFormat("27.11"));
	    lblCreatedBy.setFont(JMainWindow.smallFont);
	    lblCreatedDate = new WebLabel(JiangUtilsV2.messageFormat("27.12"));
	    lblCreatedDate.setFont(JMainWindow.smallFont);
	    lblModifiedBy = new WebLabel(JiangUtilsV2.messageFormat("27.13"));
	    lblModifiedBy.setFont(JMainWindow.smallFont);
	    lblModifiedDate = new WebLabel(JiangUtilsV2.messageFormat("27.14"));
	    lblModifiedDate.setFont(JMainWindow.smallFont);
	    
	    txtID = new WebTextField();
	    txtID.setFont(JMainWindow.smallFont);
	    txtID.setColumns(10);
	    // Filled before the copy reset near the end, so a copy shows the source group's id even
	    // though saving it inserts a new group.
	    txtID.setText(String.valueOf(intJobGroupId));
	    txtID.setEditable(false); 
	    
	    txtJobGroupName = new WebTextField();
	    txtJobGroupName.setFont(JMainWindow.smallFont);
	    txtJobGroupName.setColumns(10);	    
	    // Retitles the tab on every key release with the typed name; content is null until the end
	    // of the constructor, but keystrokes can only come after that.
	    txtJobGroupName.addKeyListener(new KeyAdapter() {
	  	  @Override
	  	  public void keyReleased(KeyEvent arg0) {
	  	    content.setTitle(JiangUtilsV2.messageFormat("36.2", txtJobGroupName.getText()));
	  	  }//Fim keyReleased
	    });//Fim addKeyListener	    
	    // setText does not raise key events, so the tab title here comes from addContent, not from
	    // the listener.
	    txtJobGroupName.setText(strJobGroupNameTmp); 
	    
	    modelLstProfile = new CheckBoxListModel();
	    
	    //Buscar no repositório os profiles associados a este Job Group	    
	    List<Integer> lstProfileSelected = new ArrayList<Integer>();
	    try{
	      // Profiles already linked to this group, by id; for a copy the source group's links are
	      // read, so they start checked.
	      strSQL = "SELECT PROFILE_ID FROM JETL_L_JOB_GROUP_PROFILE WHERE JOB_GROUP_ID = ? ORDER BY PROFILE_ID";
	      pstmt = connSQL.prepareStatement(strSQL);
	      pstmt.setInt(1, intJobGroupId);
	      rsConexao = pstmt.executeQuery();
	      while (rsConexao.next()){
	        lstProfileSelected.add(rsConexao.getInt("PROFILE_ID"));
		  }//Fim while
	      rsConexao.close();
	      rsConexao = null;
	      pstmt.close();
	      pstmt = null;
	    }catch (Exception ex){
	      logger.error(new StringBuilder("[PanelJobGroup] - ").append(ex.toString()).toString());
	    }//Fim try/catch	    
	    
	    //Buscar todos os profiles existentes
	    try{
	      stmt = connSQL.createStatement();
	      // Every profile, in name order. PROFILE_ID is read as a String for the item value and as
	      // an int for the membership test, so contains() compares boxed Integers.
	      strSQL = "SELECT PROFILE_ID, PROFILE_NAME FROM JETL_T_PROFILE ORDER BY PROFILE_NAME";
	      rsConexao = stmt.executeQuery(strSQL);
		  while(rsConexao.next()){          
	        JiangComboItem tmpItem = new JiangComboItem(rsConexao.getString("PROFILE_NAME"), rsConexao.getString("PROFILE_ID"));
	        if (lstProfileSelected.contains(rsConexao.getInt("PROFILE_ID"))){
	          // Profiles found in the linked list start checked; the others start unchecked.
	          modelLstProfile.addCheckBoxElement(tmpItem, true);
	        }else{
	          modelLstProfile.addCheckBoxElement(tmpItem);
	        }//Fim if
	      }//Fim while
		  rsConexao.close();
		  rsConexao = null;
		  stmt.close();
		  stmt = null;
	  	}catch (Exception ex){
	      logger.error(new StringBuilder("[PanelJobGroup] - ").append(ex.toString()).toString());
	  	}//Fim try/catch   
	    	    
		// Built only after the model is filled; a failed profile query leaves an empty list.
		lstCheckBoxListProfile = new WebCheckBoxList(modelLstProfile);
		scrollProfile = new WebScrollPane(lstCheckBoxListProfile);
	    
	    cmbFlgRestrictedAccess = new WebComboBox();
	    cmbFlgRestrictedAccess.setFont(JMainWindow.smallFont);
	    // Item values "N" and "S" are what save sends as the flag; index 0 is "N" and index 1 is
	    // "S".
	    cmbFlgRestrictedAccess.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.33"), "N"));
	    cmbFlgRestrictedAccess.addItem(new JiangComboItem(JiangUtilsV2.messageFormat("20.32"), "S"));
	    cmbFlgRestrictedAccess.addActionListener(new ActionListener() {
	      public void actionPerformed(ActionEvent arg0) {
	    	// The profile list and its label show only when a non-null item other than "N" is
	    	// selected.
	    	if (((JiangComboItem)cmbFlgRestrictedAccess.getSelectedItem())!=null && !((JiangComboItem)cmbFlgRestrictedAccess.getSelectedItem()).getValue().equals("N")){
	    	  scrollProfile.setVisible(true);
	    	  lblProfile.setVisible(true);
	    	}else{	    	  
	    	  scrollProfile.setVisible(false);
	    	  lblProfile.setVisible(false);
	    	}//Fim if
	      }//Fim actionPerformed
	    });
	    
	    // Maps the loaded flag to an index. Example: "N" selects index 0; "S", or "" for a new
	    // group, selects index 1 ("S").
	    if (strFlgRestrictedAccessTmp.equals("N")){
	      cmbFlgRestrictedAccess.setSelectedIndex(0);
	    }else{
	      cmbFlgRestrictedAccess.setSelectedIndex(1);
	    }//Fim if	    
	    
	    // Audit fields are shown disabled; save never reads them.
	    txtCreatedBy = new WebTextField();
	    txtCreatedBy.setFont(JMainWindow.smallFont);
	    txtCreatedBy.setColumns(10);	    
	    txtCreatedBy.setEnabled(false);
	    txtCreatedBy.setText(strCreatedByTmp);
	    
	    txtCreatedDate = new WebTextField();
	    txtCreatedDate.setFont(JMainWindow.smallFont);
	    txtCreatedDate.setColumns(10);	    
	    txtCreatedDate.setEnabled(false);	
	    // Both dates are formatted with the pattern held under message key "7.8".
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
	    
	    //Fechar a conexão com o repositório
	    try {
		  // All reads are done, so the connection is closed here; later saves and deletes reach
		  // the repository through JiangUtils with the connection map instead.
		  connSQL.close();		  
	    }catch (SQLException ex){
	      logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
	    }//Fim try/catch
	    
	    // Save: checks the name, gathers profiles, inserts or updates, then refreshes the tree and
	    // closes the tab.
	    WebButton btnSalvar = new WebButton(JiangUtilsV2.messageFormat("1.9"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.applyIcon))));
	    btnSalvar.setFont(JMainWindow.smallFont);
	    btnSalvar.addActionListener(new ActionListener() {
	      public void actionPerformed(ActionEvent arg0) {
	    	// Only an exactly empty name is rejected; a name of spaces passes.
	    	if (txtJobGroupName.getText().equals("")){
	    	  JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("36.3"));
	    	  return;
	    	}//Fim if
	    	
	    	// A new JiangUtils for each click, built from the shared connection map, user name and
	    	// home dir.
	    	JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);		  
		    try {		    			  		      
		      List<Object> lstSelectedProfiles;
			  // An unrestricted group is saved with an empty profile list, so any boxes still
			  // checked are ignored.
			  if (((JiangComboItem)cmbFlgRestrictedAccess.getSelectedItem()).getValue().equals("N")){
			    lstSelectedProfiles = new ArrayList<Object>();
			  }else{
		        lstSelectedProfiles = lstCheckBoxListProfile.getCheckedValues();
			  }//Fim if
			    
		      // Id 0 (new group or copy) inserts; any other id updates and passes a rename flag
		      // that is true when the loaded name is null or differs, e.g. loaded "Carga" and
		      // typed "Carga2".
		      if (intJobGroupId == 0){
		        //Insert
		        strJobGroupNameTmp = "";
		        // The returned id replaces intJobGroupId, and only a positive id counts as
		        // success.
		        intJobGroupId = jutils.insertJobGroup(txtJobGroupName.getText(), ((JiangComboItem)cmbFlgRestrictedAccess.getSelectedItem()).getValue(), lstSelectedProfiles);
		        if (intJobGroupId > 0){
		          blnSuccess = true;
		        }//Fim if		       
		      }else{
		    	//Update
                blnSuccess = jutils.updateJobGroup(intJobGroupId, txtJobGroupName.getText(), (strJobGroupNameTmp == null || !strJobGroupNameTmp.equals(txtJobGroupName.getText()))?true:false, ((JiangComboItem)cmbFlgRestrictedAccess.getSelectedItem()).getValue(), lstSelectedProfiles);
		      }//Fim if
		      
		      // On failure the tab stays open with the typed values.
		      if (blnSuccess){
		    	//Atualizar o nó da árvore	    			    	  
				JiangNode jTreeItem;
		    	// Node built from the saved name and id, placed under the job-group folder node.
		    	jTreeItem = new JiangNode(new JiangComboItem(txtJobGroupName.getText(), String.valueOf(intJobGroupId)), JiangNodeType.jobGroup);
				JiangNode jTreeNodeParent = new JiangNode(JiangUtilsV2.messageFormat("4.15"), JiangNodeType.folderJobGroup);
		          
		    	// The old name locates the existing node. For a new group or a copy it is "".
		    	JMainWindow.panelMenu.updateNode(strJobGroupNameTmp, jTreeItem, jTreeNodeParent);
	    	  	     
		    	//Fechar aba
		        contentManager.removeContent(content);
		      }//Fim if
		    }catch (Exception ex){
		      // Errors are shown in a dialog and the tab stays open.
		      JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
		    }//Fim try/catch
	      }//Fim actionPerformed
	    });//Fim addActionListener
	    // The save button is hidden when the user has no SAVE_JOB_GROUP entry in the permission
	    // map.
	    if (JMainWindow.mapPermissoes.get("SAVE_JOB_GROUP")==null){
	      btnSalvar.setVisible(false);
	    }//Fim if
	    
	    // Cancel only closes the tab; nothing is written.
	    WebButton btnCancelar = new WebButton(JiangUtilsV2.messageFormat("2.17"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.cancelIcon))));
	    btnCancelar.setFont(JMainWindow.smallFont);
	    btnCancelar.addActionListener(new ActionListener() {
	      public void actionPerformed(ActionEvent arg0) {
	    	//Fechar aba
	        contentManager.removeContent(content);
	      }//Fim actionPerformed
	    });//Fim addActionListener
	    
	    WebButton btnExcluir = new WebButton(JiangUtilsV2.messageFormat("2.19"), new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.deleteIcon))));
	    btnExcluir.setFont(JMainWindow.smallFont);
	    btnExcluir.addActionListener(new ActionListener() {
	      public void actionPerformed(ActionEvent arg0) {
	    	//Exibir messagebox de confirmação
	    	int intConfirm = WebOptionPane.showConfirmDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("27.31"), "JETL", JOptionPane.OK_CANCEL_OPTION , JOptionPane.QUESTION_MESSAGE);
			if (intConfirm==JOptionPane.OK_OPTION){
			  try{
			    JiangUtils jutils = new JiangUtils(JMainWindow.mapConnection, JMainWindow.strUserName, JMainWindow.strHomeDir);
			    // Deletes by the current intJobGroupId, which is 0 for a new group or a copy.
			    blnSuccess = jutils.deleteJobGroup(intJobGroupId);
			    if (blnSuccess){
			      //Deletar o nó da árvore
			      JiangNode jTreeItem;
			      // Node built from the loaded name and id so the tree can find the entry to
			      // remove.
			      jTreeItem = new JiangNode(new JiangComboItem(strJobGroupNameTmp, String.valueOf(intJobGroupId)), JiangNodeType.jobGroup);

			      JMainWindow.panelMenu.removeNode(jTreeItem);
	    	  	     
			      //Fechar aba
				  contentManager.removeContent(content);
			    }//Fim if
			  }catch (Exception ex){
			    // Errors are shown in a dialog and the tab stays open.
			    JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.32", ex.toString()));
			  }//Fim try/catch
			}//Fim if
	      }//Fim actionPerformed
	    });//Fim addActionListener
	    // The delete button is hidden when the user has no DELETE_JOB_GROUP entry in the
	    // permission map.
	    if (JMainWindow.mapPermissoes.get("DELETE_JOB_GROUP")==null){
	      btnExcluir.setVisible(false);
	    }//Fim if
	    
	    // Horizontal layout: a column of labels, a 43 px gap, then a column of fields, with the
	    // name field 565 px wide and the buttons right-aligned beneath it.
	    GroupLayout gl_panelGrupoJob = new GroupLayout(panelGrupoJob);
	    gl_panelGrupoJob.setHorizontalGroup(
	    	gl_panelGrupoJob.createParallelGroup(Alignment.LEADING)
	    		.addGroup(gl_panelGrupoJob.createSequentialGroup()
	    			.addContainerGap()
	    			.addGroup(gl_panelGrupoJob.createParallelGroup(Alignment.LEADING)
	    				.addGroup(gl_panelGrupoJob.createSequentialGroup()
	    			        .addGroup(gl_panelGrupoJob.createSequentialGroup()
	    			            .addGroup(gl_panelGrupoJob.createParallelGroup(Alignment.LEADING)
	    			            	.addComponent(lblJobGroupName)
	    			                .addComponent(lblID)
	    			                .addComponent(lblFlgRestrictedAccess)
	    			                .addComponent(lblProfile)
	    			                .addComponent(lblCreatedBy)
	    			                .addComponent(lblCreatedDate)
	    			                .addComponent(lblModifiedBy)
	    			                .addComponent(lblModifiedDate))
	    			            .addGap(43)
	    			            .addGroup(gl_panelGrupoJob.createParallelGroup(Alignment.LEADING)
	    			                .addComponent(txtID, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
	    			                .addComponent(cmbFlgRestrictedAccess, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
	    			                .addComponent(scrollProfile, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
	    			                .addComponent(txtCreatedBy, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
	    			                .addComponent(txtCreatedDate, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
	    			                .addComponent(txtModifiedBy, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
	    			                .addComponent(txtModifiedDate, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
	    			                .addGroup(gl_panelGrupoJob.createParallelGroup(Alignment.TRAILING)
	    			                    .addComponent(txtJobGroupName, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
	    			                    .addGroup(gl_panelGrupoJob.createSequentialGroup()
	    			                        .addComponent(btnSalvar)
	    			                        .addPreferredGap(ComponentPlacement.RELATED)
	    			                        .addComponent(btnCancelar)
	    			                        .addPreferredGap(ComponentPlacement.RELATED)
	    			                        .addComponent(btnExcluir)))))))
	    			    .addContainerGap(37, Short.MAX_VALUE))
	    	);
	    // Gives the three buttons the same width.
	    gl_panelGrupoJob.linkSize(SwingConstants.HORIZONTAL, new Component[] {btnSalvar, btnExcluir, btnCancelar});
	    // Vertical layout: one baseline-aligned row per label/field pair, then the button row 18
	    // px below.
	    gl_panelGrupoJob.setVerticalGroup(
	    	gl_panelGrupoJob.createParallelGroup(Alignment.LEADING)
	    		.addGroup(gl_panelGrupoJob.createSequentialGroup()
	    			.addGap(21)
	    			    .addGroup(gl_panelGrupoJob.createParallelGroup(Alignment.BASELINE)
	    			        .addComponent(txtID, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
	    			        .addComponent(lblID))
	    			    .addPreferredGap(ComponentPlacement.RELATED)
	    			    .addGroup(gl_panelGrupoJob.createParallelGroup(Alignment.BASELINE)
                            .addComponent(lblJobGroupName)
                            .addComponent(txtJobGroupName, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
	    			    .addPreferredGap(ComponentPlacement.RELATED)
	    			    .addGroup(gl_panelGrupoJob.createParallelGroup(Alignment.BASELINE)
	    			        .addGroup(gl_panelGrupoJob.createSequentialGroup()
	    			            .addGap(5)
	    			            .addComponent(lblFlgRestrictedAccess))
	    			        .addComponent(cmbFlgRestrictedAccess, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
	    			    .addPreferredGap(ComponentPlacement.RELATED)
	    			    .addGroup(gl_panelGrupoJob.createParallelGroup(Alignment.BASELINE)
	    			        .addComponent(lblProfile)
	    			        .addComponent(scrollProfile, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
	    			    .addPreferredGap(ComponentPlacement.RELATED)
	    			    .addGroup(gl_panelGrupoJob.createParallelGroup(Alignment.BASELINE)
	    			        .addComponent(lblCreatedBy)
	    			        .addComponent(txtCreatedBy, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
	    			    .addPreferredGap(ComponentPlacement.RELATED)
	    			    .addGroup(gl_panelGrupoJob.createParallelGroup(Alignment.BASELINE)
	    			        .addComponent(lblCreatedDate)
	    			        .addComponent(txtCreatedDate, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
	    			    .addPreferredGap(ComponentPlacement.RELATED)
	    			    .addGroup(gl_panelGrupoJob.createParallelGroup(Alignment.BASELINE)
	    			        .addComponent(lblModifiedBy)
	    			        .addComponent(txtModifiedBy, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
	    			    .addPreferredGap(ComponentPlacement.RELATED)
	    			    .addGroup(gl_panelGrupoJob.createParallelGroup(Alignment.BASELINE)
	    			        .addComponent(lblModifiedDate)
	    			        .addComponent(txtModifiedDate, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
	    			.addGap(18)
				    .addGroup(gl_panelGrupoJob.createParallelGroup(Alignment.BASELINE)
				        .addComponent(btnSalvar)
				        .addComponent(btnCancelar)
				        .addComponent(btnExcluir))
	    			.addContainerGap(32, Short.MAX_VALUE))
	    );
	    // The layout is applied only after both groups are defined.
	    panelGrupoJob.setLayout(gl_panelGrupoJob);
	    
	    /*********************************************************************************************/
	    /** Se for cópia setar id como zero na hora de abrir o painel                               **/
	    /*********************************************************************************************/
	    if (blnCopy){
	      // A copy is reset to id 0 only after every load, so it shows the source data but is
	      // saved as a new group and gets a timestamp tab id.
	      intJobGroupId = 0;
	    }//Fim if	    
	 
	    // When other tabs exist, the new one is placed with a MultiSplitConstraint against the
	    // first content; the title uses the placeholder key "28.5" for id 0 and the loaded name
	    // otherwise.
	    if (contentManager.getContents().length > 0){
		  // New groups and copies get a millisecond timestamp as tab id. This keeps several
		  // unsaved tabs apart, and they never match the duplicate check. Saved groups use "Grupo
		  // de Job:" plus the id, and history versions add their modified date. When other tabs
		  // exist, this one is placed against the first content.
		  content = contentManager.addContent(intJobGroupId == 0?String.valueOf(System.currentTimeMillis()):new StringBuilder("Grupo de Job:").append(String.valueOf(intJobGroupId)).append(strHistoryIdSuffix).toString(), JiangUtilsV2.messageFormat("28.6", intJobGroupId == 0?JiangUtilsV2.messageFormat("28.5"):txtJobGroupName.getText()), new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.grupoJobIcon))), scrollPaneGrupoJob, null, new MultiSplitConstraint(contentManager.getContent(0), 0));
	    }else{
	      // First tab: added without a placement constraint.
	      content = contentManager.addContent(intJobGroupId == 0?String.valueOf(System.currentTimeMillis()):new StringBuilder("Grupo de Job:").append(String.valueOf(intJobGroupId)).append(strHistoryIdSuffix).toString(), JiangUtilsV2.messageFormat("28.6", intJobGroupId == 0?JiangUtilsV2.messageFormat("28.5"):txtJobGroupName.getText()), new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.grupoJobIcon))), scrollPaneGrupoJob);
	    }//Fim if
	    
	    // Applies the shared content-manager UI setup to the new tab.
	    JiangUtils.setupContentManagerUI(toolWindowManager, content);	    
	    // Brings the new tab to the front.
	    content.setSelected(true);   
  }//Fim construtor

  
  /*******************/
  /**  GETs e SETs  **/
  /*******************/
  //Painel
  public WebPanel getPanel() {
    // Null when the constructor returned early to focus an existing tab.
    return panelGrupoJob;
  }//Fim getPanel
  public WebScrollPane getScrollPane() {
	// This scroll pane is the tab body; it is null when the constructor returned early.
	return scrollPaneGrupoJob;
  }//Fim getScrollPane
  
}//Fim PanelJobGroup
