package com.alnora.etl.client.desktop.common;

import com.alnora.etl.common.JiangUtilsV2;

import javax.swing.SwingUtilities;

class MaxSessionTimeoutUpdater extends Thread {
	
	boolean keepUpdateMaxSessionTimeout = true;
    
	@Override
	public void run() {
		try {          	 	
			while(keepUpdateMaxSessionTimeout) {
	            // Queues one tick per minute on the event thread, which alone touches the field.
	            sleep(60000);
	            SwingUtilities.invokeLater(new MaxSessionTimeoutTick(this));
			}  
		}  catch(Exception ex) { 
       		JMainWindow.logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));			
		} finally {
			keepUpdateMaxSessionTimeout = true;
		} 
	}
	
	@Override
	public void interrupt() {
		keepUpdateMaxSessionTimeout = false;
	}
}
