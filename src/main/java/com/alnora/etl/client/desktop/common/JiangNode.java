/*
 * Tree node for an asynchronously loaded tree, holding a display name, a JiangNodeType that
 * decides whether it can expand, and access flags. The data provider sends the name, the type and
 * the user object's value to the server when it asks for this node's children. The server answers
 * with a list of these nodes.
 */
package com.alnora.etl.client.desktop.common;

import com.alee.extended.tree.AsyncUniqueNode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.SerializationUtils;

public class JiangNode extends AsyncUniqueNode implements Serializable{
	
	private static final long serialVersionUID = -4200268535946425340L;

	private String name;
	
	private JiangNodeType type;
	
	private boolean flgEnabled = false;
	
	private boolean flgLocked = false;
	
	private boolean flgRestrictedAccess = false;
	
	private List<String> lstAllowedAccess =  new ArrayList<String>();

	public JiangNode () {

	}
	
	
	/**
	 * The name comes from the item's key, and the item itself becomes the user object;
	 * getMenuChild later reads its value back by casting the user object to JiangComboItem.
	 */
	public JiangNode (JiangComboItem jiangComboItem, JiangNodeType type) {
		this.name = jiangComboItem.getKey();
		this.setUserObject(jiangComboItem);
		this.type = type;
	}
	
	public JiangNode(String name, JiangNodeType type) {
		this.name = name;
		this.type = type;
	}
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public JiangNodeType getType() {
		return type;
	}

	public void setType(JiangNodeType type) {
		this.type = type;
	}

	@Override
    public String toString () {
        return name;
    }
	
	public void setFlgEnabled(boolean flgEnabled) {
		this.flgEnabled = flgEnabled;
	}
	
	public boolean getFlgEnabled() {
		return flgEnabled;
	}
	
	public void setFlgLocked(boolean flgLocked) {
		this.flgLocked = flgLocked;
	}
	
	public boolean getFlgLocked() {
		return flgLocked;
	}
	
	public void setFlgRestrictedAccess(boolean flgRestrictedAccess) {
		this.flgRestrictedAccess = flgRestrictedAccess;
	}
	
	public boolean getFlgRestrictedAccess() {
		return flgRestrictedAccess;
	}
	
	/**
	 * Stores a serialized deep copy, so later edits to the caller's list do not reach this node;
	 * the getter, by contrast, hands out the stored list itself.
	 */
	@SuppressWarnings("unchecked")
	public void setLstAllowedAccess(ArrayList<String> lstAllowedAccess) {
		this.lstAllowedAccess = (List<String>) SerializationUtils.clone(lstAllowedAccess);
	}
	
	public List<String> getLstAllowedAccess() {
		return lstAllowedAccess;
	}

}
