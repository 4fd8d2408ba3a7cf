/*
 * Callers need no try block; with the flag set again, later sleeps in this thread end at once.
 */
package com.alnora.etl.common;

/**
 * Pauses the current thread for a number of milliseconds; an interruption ends the pause early
 * and keeps the thread's interrupted flag.
 */
public class SleepUtils {

	public void sleep(int intMilliseconds) {
		try {
			Thread.sleep(intMilliseconds);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
