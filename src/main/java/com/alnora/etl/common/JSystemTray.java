/*
 * Puts a JETL Server icon in the desktop system tray. Its menu covers settings, starting, stopping
 * and checking the web server, About, and shutting the whole server down. The constructor builds
 * the menu and wires each item to static state on JiangETLMultiServer. The three setTrayIcon
 * methods later swap the icon and tooltip to show loading, running or stopped. Because the tray is
 * held in a static field, those methods act on whichever tray the last constructor created, and
 * they do nothing until one exists.
 */
package com.alnora.etl.common;

import com.alnora.etl.client.desktop.common.JAbout;
import com.alnora.etl.client.desktop.common.JServerPreferences;
import com.alnora.etl.client.desktop.common.JiangUtils;
import com.alnora.etl.server.common.JiangETLMultiServer;

import dorkbox.systemTray.Menu;
import dorkbox.systemTray.MenuItem;
import dorkbox.systemTray.Separator;
import dorkbox.systemTray.SystemTray;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

@SuppressWarnings("serial")
public class JSystemTray  {

	/**
	 * Static and shared by every instance; it stays null until a constructor gets a tray from
	 * SystemTray.get().
	 */
	static dorkbox.systemTray.SystemTray systemTray;

	Logger logger = null;


	public JSystemTray() throws Exception {


		try{

			// Created first so the catch below can log any failure while the tray is being built.
			logger = new Logger();
			
			systemTray =SystemTray.get();
			// When no tray is available, this is treated as an error and rethrown from the
			// constructor.
			if(systemTray==null){
				logger.info("SystemTray - null");
				throw new RuntimeException("Unable to load SystemTray!");
			}
			systemTray.setImage(launcherJETL.class.getClassLoader().getResource(JiangConstants.jetlServerTrayIcon));    
			systemTray.setTooltip("JETL Server");
			Menu mainMenu = systemTray.getMenu();
			MenuItem preferences = new MenuItem("Settings");
			preferences.setImage(launcherJETL.class.getClassLoader().getResource(JiangConstants.settingsIcon));
			MenuItem aboutItem = new MenuItem("About");
			aboutItem.setImage(launcherJETL.class.getClassLoader().getResource(JiangConstants.jetlServerAboutIcon));
			MenuItem cb1 = new MenuItem("Start Web Server");
			cb1.setImage(launcherJETL.class.getClassLoader().getResource(JiangConstants.jetlServerPlayIcon));
			MenuItem cb2 = new MenuItem("Stop Web Server");
			cb2.setImage(launcherJETL.class.getClassLoader().getResource(JiangConstants.jetlServerStopIcon));
			MenuItem cb3 = new MenuItem("Status JETL Server");
			cb3.setImage(launcherJETL.class.getClassLoader().getResource(JiangConstants.jetlServerStatusIcon));
			MenuItem exitItem = new MenuItem("Stop JETL Server");
			exitItem.setImage(launcherJETL.class.getClassLoader().getResource(JiangConstants.jetlServerStopIcon));

			// Menu order is Settings, separator, the three web-server items, separator, About,
			// separator, Stop JETL Server.
			mainMenu.add(preferences);
			mainMenu.add(new Separator());
			mainMenu.add(cb1);
			mainMenu.add(cb2);
			mainMenu.add(cb3);
			mainMenu.add(new Separator());
			mainMenu.add(aboutItem);
			mainMenu.add(new Separator());
			mainMenu.add(exitItem);


			aboutItem.setCallback(new ActionListener() {
				@Override
				public void actionPerformed(final ActionEvent e) {

					JAbout jAbout = new JAbout();
					jAbout.setLocationRelativeTo(null);
					jAbout.setVisible(true);
				}
			});

			cb1.setCallback(new ActionListener() {
				@Override
				public void actionPerformed(final ActionEvent e) {

					// Starts the web server only when no thread exists or the last one has ended,
					// so repeated clicks do not start a second one.
					if ((JiangETLMultiServer.thrWebServer == null || !JiangETLMultiServer.thrWebServer.isAlive())) {
						JiangETLMultiServer.startWebServer();
					logger.info("Webserver was restarted successfully !!!");
					}

				}
			});

			cb2.setCallback(new ActionListener() {
				@SuppressWarnings("deprecation")
				@Override
				public void actionPerformed(final ActionEvent e) {

					if (JiangETLMultiServer.thrWebServer != null && JiangETLMultiServer.thrWebServer.isAlive()) {
						// Clearing the reference after interrupting lets the Start item's null
						// check allow a restart.
						JiangETLMultiServer.thrWebServer.interrupt();
						JiangETLMultiServer.thrWebServer = null;
                        logger.info("Servidor Tomcat interrompido com sucesso !!!");
					}

				}
			});

			cb3.setCallback(new ActionListener() {
				@Override
				public void actionPerformed(final ActionEvent e) {

					// Reads the static listening flag and shows message "1.80" when it is true and
					// "1.81" otherwise.
					if (JiangETLMultiServer.listening) {
						JiangUtils.showMessageDialog(null, JiangUtilsV2.messageFormat("1.80"));
					}else{
						JiangUtils.showMessageDialog(null, JiangUtilsV2.messageFormat("1.81"));
					}

				}
			});

			preferences.setCallback(new ActionListener() {
				@Override
				public void actionPerformed(final ActionEvent e) {

					JServerPreferences jServerPreferences = new JServerPreferences();
					jServerPreferences.setLocationRelativeTo(null);
					jServerPreferences.setVisible(true);

				}
			});


			exitItem.setCallback(new ActionListener() {
				@Override
				public void actionPerformed(final ActionEvent e) {
					// Interrupts the server and shuts the tray down before System.exit(0) ends the
					// JVM.
					JiangETLMultiServer.interrupt();
					systemTray.shutdown();
					System.exit(0);
				}
			});

		}catch(Exception | OutOfMemoryError | NoClassDefFoundError ex){
			logger.error(ex.toString());
			// Rethrown as a plain Exception carrying only the original's text, so callers see one
			// exception type for any tray failure.
			throw new Exception(ex.toString());
		}

	}  
 
	/**
	 * Each state method sets a matching tooltip and icon. The null check makes them no-ops when no
	 * tray was created.
	 */
	public void setTrayIconLoading() {
		if (systemTray != null){
			 systemTray.setTooltip("JETL Server - " + "Loading");
			 systemTray.setImage(launcherJETL.class.getClassLoader().getResource(JiangConstants.jetlServerTrayIconLoading));
		}		
	}
	
	public void setTrayIconRunning() {
		if (systemTray != null){
			 systemTray.setTooltip("JETL Server - " + "Running");
			 systemTray.setImage(launcherJETL.class.getClassLoader().getResource(JiangConstants.jetlServerTrayIconRunning));
		}		
	}
	
	public void setTrayIconStopped() {
		if (systemTray != null){
			 systemTray.setTooltip("JETL Server - " + "Stopped");
			 systemTray.setImage(launcherJETL.class.getClassLoader().getResource(JiangConstants.jetlServerTrayIconStopped));
		}		
	}
	
	

}
