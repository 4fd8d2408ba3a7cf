/*
 * Background thread that wakes every 60 seconds and queues a MaxSessionTimeoutTick on the event
 * thread until interrupt or a tick reaching zero clears its flag.
 */
package com.alnora.etl.client.desktop.common;

import com.alnora.etl.common.JiangUtilsV2;

import javax.swing.SwingUtilities;

class MaxSessionTimeoutUpdater extends Thread {
	
	volatile boolean keepUpdateMaxSessionTimeout = true;
    
	@Override
	public void run() {
		try {          	 	
			while(keepUpdateMaxSessionTimeout) {
	            sleep(60000);
	            // The flag is checked again after sleeping, so no tick is queued once the loop has
	            // been stopped.
	            if (!keepUpdateMaxSessionTimeout) {
	            	break;
	            }
	            SwingUtilities.invokeLater(new MaxSessionTimeoutTick(this));
			}  
		}  catch(InterruptedException ie) {
			// stopped while sleeping
		}  catch(Exception ex) { 
       		JMainWindow.logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));			
		} finally {
			keepUpdateMaxSessionTimeout = true;
		} 
	}
	
	@Override
	public void interrupt() {
		keepUpdateMaxSessionTimeout = false;
		super.interrupt();
	}
}
