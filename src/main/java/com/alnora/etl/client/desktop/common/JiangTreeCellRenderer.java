/*
 * Chooses the icon and label for each cell of a Swing tree drawn through WebLaF's asynchronous
 * tree renderer. Each render call first lets the superclass apply its default look, then casts the
 * value to JiangNode and replaces the icon. The node whose text matches JMainWindow.strConexao
 * gets the root icon, other nodes get an icon picked by their JiangNodeType, and locked nodes get
 * the shared lock icon instead. During a call it raises a static loading flag and the shared
 * JMainWindow.panelMenu.intNodeLoadingCount counter, which isLoading and the menu panel can read
 * to see whether rendering is under way.
 */
package com.alnora.etl.client.desktop.common;

import com.alee.extended.tree.WebAsyncTreeCellRenderer;
import com.alee.laf.tree.WebTreeElement;
import com.alnora.etl.common.JiangConstants;
import com.alnora.etl.common.JiangUtilsV2;

import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JTree;

/**
 * One renderer instance is reused for every row; the tree asks it to configure itself for a node
 * and then paints the returned component, so nothing set here belongs to a single row after the
 * call returns.
 */
public class JiangTreeCellRenderer extends WebAsyncTreeCellRenderer {
	private static final long serialVersionUID = 1L;
	/**
	 * Static, so it is shared by every renderer instance in the process, not just this one; it is
	 * true from the start of a render call until the end of that call, and isLoading exposes it.
	 */
	private static boolean blnLoading=false;
	
	/**
	 * Reconfigures this renderer for one node and returns it. The value must be a JiangNode,
	 * because the cast happens before the try block: any other type throws ClassCastException out
	 * of the method, leaving the flag true and the counter raised. Any exception inside the try is
	 * logged instead of thrown, and the component is still returned with whatever icon and text
	 * were set before the failure.
	 */
	@Override
	public WebTreeElement getTreeCellRendererComponent(JTree tree, Object value, boolean isSelected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
		// Set before any other work, so a reader of isLoading sees true for the whole call,
		// including the superclass rendering.
		blnLoading=true;
		
		// The lock is this renderer instance, not a lock owned by the menu panel, so the increment
		// is only ordered against other calls on the same renderer. Each started render adds one;
		// with two cells in progress the count goes 0, 1, 2 and then back down as each finishes.
		synchronized(this) {
			JMainWindow.panelMenu.intNodeLoadingCount++;
		}
		
		// The superclass sets up the default colours, selection state and a default icon first.
		// Node types not matched below keep that default icon, so this call must stay before the
		// icon chain.
		super.getTreeCellRendererComponent(tree, value, isSelected,	expanded, leaf, row, hasFocus);
		
		// A null value passes this cast, but the toString call in the first test then throws
		// NullPointerException, which the catch below logs.
		JiangNode nodeObj = (JiangNode) value;
		// Everything from icon choice to the counter decrement sits inside this block, so the
		// decrement runs only when no exception is thrown; after a failure the count stays one
		// higher than before the call.
		try {
			// The root check is by display text, not by node type, so any node whose toString
			// equals the current JMainWindow.strConexao gets the root icon even if its type would
			// match a branch below.
			if (nodeObj.toString().equals(JMainWindow.strConexao)) {
				// Each branch builds a fresh ImageIcon from a classpath resource named by a
				// JiangConstants entry, so the image is loaded again on every render of the row.
				setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.rootIcon))));   
			} else if (nodeObj != null && nodeObj.getType().equals(JiangNodeType.job))  {
				// For jobs the enabled test comes before the lock test. A disabled job that is
				// also locked therefore shows the faded job icon, not the lock icon; only an
				// enabled, locked job shows the lock.
				if (!nodeObj.getFlgEnabled()) {
					// The job icon is passed with the factor 0.5 to
					// JiangUtils.makeImageTransparency, and the returned icon is set on the cell.
					setIcon(JiangUtils.makeImageTransparency(new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.jobIcon))),0.5));	
				} else if (!nodeObj.getFlgLocked()) {
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.jobIcon))));	
				} else {
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.lockIcon))));	
				}
			} else if (nodeObj != null && nodeObj.getType().equals(JiangNodeType.etl))  {
				// A node of this type with flgLocked false shows the ETL icon; with flgLocked true
				// it falls to the else branch and shows the lock icon.
				if (!nodeObj.getFlgLocked()) {
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.etlIcon))));	
				} else {
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.lockIcon))));	
				}
			} else if (nodeObj != null && nodeObj.getType().equals(JiangNodeType.export))  {
				if (!nodeObj.getFlgLocked()) {
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.exportIcon))));	
				} else {
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.lockIcon))));	
				}
			} else if (nodeObj != null && nodeObj.getType().equals(JiangNodeType.transmission))  {
				if (!nodeObj.getFlgLocked()) {
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.transmissionIcon))));	
				} else {
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.lockIcon))));	
				}
			} else if (nodeObj != null && nodeObj.getType().equals(JiangNodeType.mail))  {
				if (!nodeObj.getFlgLocked()) {
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.mailIcon))));	
				} else {
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.lockIcon))));	
				}
			} else if (nodeObj != null && nodeObj.getType().equals(JiangNodeType.mailTemplate))  {
				if (!nodeObj.getFlgLocked()) {
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.mailTemplateIcon))));	
				} else {
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.lockIcon))));	
				}
			} else if (nodeObj != null && nodeObj.getType().equals(JiangNodeType.user))  {
				if (!nodeObj.getFlgLocked()) {
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.userIcon))));	
				} else {
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.lockIcon))));	
				}
			} else if (nodeObj != null && nodeObj.getType().equals(JiangNodeType.connection))  {
				if (!nodeObj.getFlgLocked()) {
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.connectionIcon))));	
				} else {
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.lockIcon))));	
				}
			} else if (nodeObj != null && nodeObj.getType().equals(JiangNodeType.tag))  {
				if (!nodeObj.getFlgLocked()) {
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.tagIcon))));	
				} else {
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.lockIcon))));	
				}
			} else if (nodeObj != null && nodeObj.getType().equals(JiangNodeType.loader))  {
				if (!nodeObj.getFlgLocked()) {
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.loaderIcon))));	
				} else {
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.lockIcon))));	
				}
			} else if (nodeObj != null && nodeObj.getType().equals(JiangNodeType.exportType))  {
				if (!nodeObj.getFlgLocked()) {
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.exportTypeIcon))));	
				} else {
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.lockIcon))));	
				}
			} else if (nodeObj != null && nodeObj.getType().equals(JiangNodeType.jobGroup))  {
				if (!nodeObj.getFlgLocked()) {
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.grupoJobIcon))));	
				} else {
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.lockIcon))));	
				}
			} else if (nodeObj != null && nodeObj.getType().equals(JiangNodeType.profile))  {
				if (!nodeObj.getFlgLocked()) {
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.profileIcon))));	
				} else {
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.lockIcon))));	
				}
			} else if (nodeObj != null && nodeObj.getType().equals(JiangNodeType.alert))  {
				if (!nodeObj.getFlgLocked()) {
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.alertIcon))));	
				} else {
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.lockIcon))));	
				}
			} else if (nodeObj != null && nodeObj.getType().equals(JiangNodeType.sms))  {
				if (!nodeObj.getFlgLocked()) {
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.smsIcon))));	
				} else {
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.lockIcon))));	
				}
			} else if (nodeObj != null && nodeObj.getType().equals(JiangNodeType.rebuildIndex))  {
				if (!nodeObj.getFlgLocked()) {
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.rebuildIndexIcon))));	
				} else {
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.lockIcon))));	
				}
			} else if (nodeObj != null && nodeObj.getType().equals(JiangNodeType.tableau))  {
				if (!nodeObj.getFlgLocked()) {
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.tableauIcon))));	
				} else {
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.lockIcon))));	
				}
			} else if (nodeObj != null && nodeObj.getType().equals(JiangNodeType.googleAnalytics))  {
				if (!nodeObj.getFlgLocked()) {
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.googleAnalyticsIcon))));	
				} else {
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.lockIcon))));	
				}
			} else if (nodeObj != null && nodeObj.getType().equals(JiangNodeType.twitter))  {
				if (!nodeObj.getFlgLocked()) {
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.twitterIcon))));	
				} else {
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.lockIcon))));	
				}
			} else if (nodeObj != null && nodeObj.getType().equals(JiangNodeType.sharepoint))  {
				if (!nodeObj.getFlgLocked()) {
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.sharepointIcon))));	
				} else {
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.lockIcon))));	
				}
			} else if (nodeObj != null && nodeObj.getType().equals(JiangNodeType.cleanup))  {
				if (!nodeObj.getFlgLocked()) {
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.cleanupIcon))));	
				} else {
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.lockIcon))));	
				}
			} else if (nodeObj != null && nodeObj.getType().equals(JiangNodeType.sqoop))  {
				if (!nodeObj.getFlgLocked()) {
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.sqoopIcon))));	
				} else {
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.lockIcon))));	
				}
			} else if (nodeObj != null && nodeObj.getType().equals(JiangNodeType.webservice))  {
				if (!nodeObj.getFlgLocked()) {
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.webserviceIcon))));	
				} else {
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.lockIcon))));	
				}
			} else if (nodeObj != null && nodeObj.getType().equals(JiangNodeType.whatsapp))  {
				if (!nodeObj.getFlgLocked()) {
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.whatsAppIcon))));	
				} else {
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.lockIcon))));	
				}
			} else if (nodeObj != null && nodeObj.getType().equals(JiangNodeType.spark))  {
				if (!nodeObj.getFlgLocked()) {
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.sparkIcon))));	
				} else {
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.lockIcon))));	
				}
			} else if (nodeObj != null && nodeObj.getType().equals(JiangNodeType.browser))  {
				if (!nodeObj.getFlgLocked()) {
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.browserIcon))));	
				} else {
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.lockIcon))));	
				}
			} else if (nodeObj != null && nodeObj.getType().equals(JiangNodeType.msteams))  {
				if (!nodeObj.getFlgLocked()) {
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.msTeamsIcon))));	
				} else {
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.lockIcon))));	
				}
			} else if (nodeObj != null && nodeObj.getType().equals(JiangNodeType.permission))  {
				if (!nodeObj.getFlgLocked()) {
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.keytabIcon))));	
				} else {
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.lockIcon))));	
				}
			} else if (nodeObj != null && nodeObj.getType().equals(JiangNodeType.dataModel))  {
				if (!nodeObj.getFlgLocked()) {
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.dataModelIcon))));	
				} else {
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.lockIcon))));	
				}
			} else if (nodeObj != null && nodeObj.getType().equals(JiangNodeType.deploy))  {
				if (!nodeObj.getFlgLocked()) {
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.deployIcon))));	
				} else {
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.lockIcon))));	
				}
			} else if (nodeObj != null && nodeObj.getType().equals(JiangNodeType.osCommand))  {
				if (!nodeObj.getFlgLocked()) {
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.osCommandIcon))));	
				} else {
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.lockIcon))));	
				}
			} else if (nodeObj != null && nodeObj.getType().equals(JiangNodeType.responsibleArea))  {
				if (!nodeObj.getFlgLocked()) {
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.responsibleAreaIcon))));	
				} else {
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.lockIcon))));	
				}
			} else if (nodeObj != null && nodeObj.getType().equals(JiangNodeType.sourceSystemModule))  {
				if (!nodeObj.getFlgLocked()) {
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.sourceSystemModuleIcon))));	
				} else {
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.lockIcon))));	
				}
			} else if (nodeObj != null && nodeObj.getType().equals(JiangNodeType.sourceSystem))  {
				if (!nodeObj.getFlgLocked()) {
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.sourceSystemIcon))));	
				} else {
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.lockIcon))));	
				}
			} else if (nodeObj != null && nodeObj.getType().equals(JiangNodeType.restAPI))  {
				if (!nodeObj.getFlgLocked()) {
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.restAPIIcon))));	
				} else {
					setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(JiangConstants.lockIcon))));	
				}
			}
		
			// The label comes from getName, not from toString, so the root test above and the
			// visible text can use different strings of the same node.
			setText(nodeObj.getName());
			
			// Same instance lock as the increment; reaching this line means the icon and text were
			// set without an exception, so the count returns to its value before the call.
			synchronized(this) {
				JMainWindow.panelMenu.intNodeLoadingCount--;
			}
		
		} catch (Exception ex) {
			// The exception text is inserted into the message keyed "1.32" through
			// JiangUtilsV2.messageFormat and logged at warn level; the error is not rethrown, so
			// the tree keeps painting the other rows.
			JMainWindow.logger.warn(JiangUtilsV2.messageFormat("1.32",ex.toString()));
		}
		
		// Cleared on both the normal and the caught-exception path, but not when the cast above
		// throws, because that exception leaves the method before this line.
		blnLoading=false;
		
		// Returning the renderer itself is what the Swing tree expects; it paints this component
		// with the icon and text just set.
		return this;
	}

	/**
	 * Reports the static flag, so it is true while any renderer instance is in the middle of a
	 * render call, not only this one.
	 */
	public boolean isLoading() {
		return blnLoading;
	}
}
