/*
 * Stand-in for com.alee.global.StyleConstants of WebLaF 1.29 (not published on Maven Central),
 * written from its callers. The build uses WebLaF 1.27, which keeps the same setting as
 * com.alee.laf.StyleConstants.smallRound: this class holds that value under the 1.29 name.
 */
package com.alee.global;

public final class StyleConstants {

	/** Rounding of small components, the value WebLaF 1.27 holds in com.alee.laf.StyleConstants. */
	public static int smallRound = com.alee.laf.StyleConstants.smallRound;

	private StyleConstants() {
	}
}
