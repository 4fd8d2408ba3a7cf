/*
 * Forwards text to the log4j logger named "jetl" at the matching level; which messages appear, and
 * where, follows the log4j configuration.
 */
package com.alnora.etl.common;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;

/**
 * The program's log: a thin wrapper over log4j 2 (configured from the home folder by
 * launcherJETL.inicializeLogger).
 */
public class Logger {
	private final org.apache.logging.log4j.Logger log = LogManager.getLogger("jetl");

	public void error(String strMessage) {
		log.error(strMessage);
	}

	public void warn(String strMessage) {
		log.warn(strMessage);
	}

	public void debug(String strMessage) {
		log.debug(strMessage);
	}

	/**
	 * String.valueOf writes a null as the text "null" instead of failing.
	 */
	public void info(Object objMessage) {
		log.info(String.valueOf(objMessage));
	}

	public void log(Level level, String strMessage) {
		log.log(level, strMessage);
	}
}
