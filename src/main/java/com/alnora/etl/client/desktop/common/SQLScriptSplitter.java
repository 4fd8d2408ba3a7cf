/*
 * Cuts an SQL script into statements one at a time, reading one statement ahead. The constructor
 * scans the first statement, and next returns it and scans the following one, so hasNext only
 * tests that look-ahead. Because each scan overwrites intPosition and intStatementStart, next
 * copies them into the *Returned fields, which the position and line methods read.
 */
package com.alnora.etl.client.desktop.common;

import java.util.NoSuchElementException;

/**
 * Splits an SQL script into its statements at each ";" outside quotes ('...', "...") and
 * comments (-- to the end of the line, /* ... *&#47;). Blank statements are skipped; a statement
 * keeps its comments, without the separator and surrounding blanks.
 */
public class SQLScriptSplitter implements ScriptSplitter {

	String strScript;
	/**
	 * Set by each scan, which is one statement ahead of the caller.
	 */
	int intPosition = -1;
	int intNextStart = 0;
	int intStatementStart = 0;
	boolean blnInsideRemark = false;
	String strNext;
	int intPositionReturned = -1;
	int intStartReturned = 0;

	public SQLScriptSplitter(String _strScript) {
		// A null script is read as an empty one, so hasNext is false from the start.
		strScript = _strScript == null ? "" : _strScript;
		strNext = scan();
	}

	/**
	 * Reads from intNextStart to the next separator (or the end): the next non-blank statement,
	 * or null when only blanks and comments remain.
	 */
	private String scan() {
		while (intNextStart < strScript.length()) {
			int intStart = intNextStart;
			int intIndex = intStart;
			char chrQuote = 0;
			boolean blnLineRemark = false, blnBlockRemark = false, blnCode = false;
			while (intIndex < strScript.length()) {
				char chr = strScript.charAt(intIndex);
				char chrNext = intIndex + 1 < strScript.length() ? strScript.charAt(intIndex + 1) : 0;
				// the statement's line is that of its first text outside comments
				if (!blnCode && !blnLineRemark && !blnBlockRemark) intStatementStart = intIndex;
				// Comment and quote states are tested before the separator, so a ";" or "--"
				// inside them does not split or start anything.
				if (blnLineRemark) {
					if (chr == '\n') blnLineRemark = false;
				} else if (blnBlockRemark) {
					if (chr == '*' && chrNext == '/') {
						blnBlockRemark = false;
						intIndex++;
					}
				} else if (chrQuote != 0) {
					if (chr == chrQuote) chrQuote = 0;
				} else if (chr == '-' && chrNext == '-') {
					blnLineRemark = true;
				} else if (chr == '/' && chrNext == '*') {
					blnBlockRemark = true;
					intIndex++;
				} else if (chr == '\'' || chr == '"') {
					chrQuote = chr;
					blnCode = true;
				} else if (chr == ';') {
					break;
				} else if (!Character.isWhitespace(chr)) {
					blnCode = true;
				}
				intIndex++;
			}
			blnInsideRemark = blnLineRemark || blnBlockRemark;
			// Steps past the separator; when there is none it goes past the length, which ends the
			// outer loop.
			intNextStart = intIndex + 1;
			// Parts holding only blanks and comments are dropped and the next part is scanned, so
			// "a;;b" yields "a" and "b".
			if (blnCode) {
				intPosition = intIndex;
				return strScript.substring(intStart, Math.min(intIndex, strScript.length())).trim();
			}
		}
		return null;
	}

	@Override
	public boolean hasNext() {
		return strNext != null;
	}

	@Override
	public String next() {
		if (strNext == null) throw new NoSuchElementException();
		String strStatement = strNext;
		// Saved before scan() overwrites these fields with the look-ahead statement's values.
		int intPositionStatement = intPosition;
		int intStartStatement = intStatementStart;
		strNext = scan();
		// getPosition and getLineIndex answer for the statement just returned, not the one read ahead
		intPositionReturned = intPositionStatement;
		intStartReturned = intStartStatement;
		return strStatement;
	}

	/**
	 * Line (from 1) of the first text outside comments of the statement last returned.
	 */
	@Override
	public int getLineIndex() {
		return getLineIndex(intStartReturned);
	}

	/**
	 * Line (from 1) of the character at position.
	 */
	@Override
	public int getLineIndex(int position) {
		int intLine = 1;
		for (int intIndex = 0; intIndex < position && intIndex < strScript.length(); intIndex++) {
			if (strScript.charAt(intIndex) == '\n') intLine++;
		}
		return intLine;
	}

	/**
	 * True when the script ends inside a comment that is never closed.
	 */
	@Override
	public boolean isInsideRemark() {
		return strNext == null && blnInsideRemark;
	}

	/**
	 * Position of the separator after the statement last returned (the script's length when it
	 * has none).
	 */
	@Override
	public int getPosition() {
		return intPositionReturned;
	}
}
