/*
 * Runs on the event thread once per minute from MaxSessionTimeoutUpdater, lowering the
 * session-timeout count shown in the main window by one and disconnecting when it reaches zero.
 */
package com.alnora.etl.client.desktop.common;

import com.alnora.etl.common.JiangUtilsV2;

import java.awt.Color;

class MaxSessionTimeoutTick implements Runnable {
	
	final MaxSessionTimeoutUpdater	owner;
	
	MaxSessionTimeoutTick(MaxSessionTimeoutUpdater owner) {	
		this.owner = owner;
	}
	
	public void run() {
		// Text 6 becomes 5 and turns red; text 1 becomes 0, which disconnects, stops the owner's
		// loop and shows a message.
		int intMaxTimeoutSession = Integer.parseInt(JMainWindow.txtMaxTimeoutSession.getText()) - 1;
		
		if(intMaxTimeoutSession <= 5) {
			// Change the text color to red
			JMainWindow.txtMaxTimeoutSession.setForeground(Color.RED);
		}
		
		JMainWindow.txtMaxTimeoutSession.setText(String.valueOf(intMaxTimeoutSession));
		
		if(intMaxTimeoutSession == 0) {
			JMainWindow.panelMenu.disconnect();
			owner.keepUpdateMaxSessionTimeout = false;
			JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, JiangUtilsV2.messageFormat("1.133"));
		}
    }
}
