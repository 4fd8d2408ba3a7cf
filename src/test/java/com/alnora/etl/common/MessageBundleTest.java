/*
 * Scans every .java file under src/main/java for messageFormat calls with a literal key and
 * records, per key, the largest argument count any call passes. It then holds the English bundle
 * under home/i18n to those counts. A second test feeds two patterns through MessageFormat into
 * SimpleDateFormat.
 */
package com.alnora.etl.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Checks the English message bundle against the message keys the sources pass to
 * JiangUtilsV2.messageFormat: every key exists and formats with the arguments its calls give.
 */
public class MessageBundleTest {

	/**
	 * Group 1 is the key, digits dot digits. Group 2 is what follows: ')' for no arguments, the
	 * opening 'new String[] {' of an array literal, or a bare ',' when the arguments come from
	 * elsewhere, such as a variable. E.g. messageFormat("12.7", new String[] {a, b}) gives key
	 * 12.7 and a group 2 ending in '{'.
	 */
	private static final Pattern KEY_CALL = Pattern.compile("messageFormat\\s*\\(\\s*\"(\\d+\\.\\d+)\"\\s*(\\)|,\\s*new\\s+String\\s*\\[\\s*\\]\\s*\\{|,)");

	private static ResourceBundle bundle;
	/** key -> largest number of arguments any call gives it (a call without arguments gives one empty argument) */
	private static TreeMap<String, Integer> mapKeyArguments = new TreeMap<String, Integer>();

	@BeforeAll
	public static void loadBundleAndScanSources() throws Exception {
		// Read as UTF-8 through a Reader, so non-ASCII text in the file is taken as written rather
		// than as ISO-8859-1.
		try (Reader reader = Files.newBufferedReader(Paths.get("home", "i18n", "jetl_en_US.properties"), StandardCharsets.UTF_8)) {
			bundle = new PropertyResourceBundle(reader);
		}
		List<Path> lstSources = new ArrayList<Path>();
		try (Stream<Path> stream = Files.walk(Paths.get("src", "main", "java"))) {
			stream.filter(p -> p.toString().endsWith(".java")).forEach(lstSources::add);
		}
		for (Path path : lstSources) {
			String strSource = new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
			Matcher matcher = KEY_CALL.matcher(strSource);
			while (matcher.find()) {
				// A ')' or a bare ',' counts as one argument. Only an array literal is counted,
				// since a variable's length can't be read from the source.
				int intArguments = 1;
				if (matcher.group(2).endsWith("{")) {
					intArguments = countArrayElements(strSource, matcher.end());
				}
				// merge keeps the maximum; e.g. one call with three arguments and another with one
				// give the key 3.
				mapKeyArguments.merge(matcher.group(1), intArguments, Math::max);
			}
		}
	}

	/** Counts the elements of the String[] initializer whose body starts at intStart. */
	private static int countArrayElements(String strSource, int intStart) {
		// Counts commas at depth 0. Brackets inside an element raise intDepth so their commas
		// don't count, string literals are skipped, and the first '}' at depth 0 ends the array.
		// E.g. {a, f(b, c), "x,y"} gives 3. An empty {} still gives 1.
		int intDepth = 0;
		int intElements = 1;
		boolean blnString = false;
		for (int i = intStart; i < strSource.length(); i++) {
			char c = strSource.charAt(i);
			if (blnString) {
				// Skipping the character after a backslash keeps an escaped quote from ending the
				// string.
				if (c == '\\') i++;
				else if (c == '"') blnString = false;
			} else if (c == '"') {
				blnString = true;
			} else if (c == '(' || c == '{' || c == '[') {
				intDepth++;
			} else if (c == ')' || c == ']' || (c == '}' && intDepth > 0)) {
				intDepth--;
			} else if (c == '}') {
				return intElements;
			} else if (c == ',' && intDepth == 0) {
				intElements++;
			}
		}
		return intElements;
	}

	@Test
	public void everyKeyUsedExistsAndFormatsWithItsArguments() {
		// More than 1000 keys guards the scan itself: a broken pattern or path would find no keys
		// and let the main check pass with nothing to check.
		assertTrue(mapKeyArguments.size() > 1000, "keys found in the sources: " + mapKeyArguments.size());
		List<String> lstProblems = new ArrayList<String>();
		mapKeyArguments.forEach((strKey, intArguments) -> {
			if (!bundle.containsKey(strKey)) {
				lstProblems.add(strKey + ": missing");
				return;
			}
			try {
				MessageFormat messageFormat = new MessageFormat(bundle.getString(strKey));
				// getFormatsByArgumentIndex has one slot for each index up to the highest one
				// used. A pattern with {2} therefore needs 3 arguments and fails here for a key
				// whose calls give 2.
				if (messageFormat.getFormatsByArgumentIndex().length > intArguments) {
					lstProblems.add(strKey + ": uses more arguments than the " + intArguments + " given");
				}
				String[] arrArguments = new String[intArguments];
				for (int i = 0; i < intArguments; i++) arrArguments[i] = "arg" + i;
				// Formatting with placeholder strings catches patterns MessageFormat accepts but
				// can't apply, e.g. {0,number} given a String. That error, like a bad pattern's
				// error from the constructor, is recorded rather than thrown, so every problem is
				// listed.
				messageFormat.format(arrArguments);
			} catch (IllegalArgumentException ex) {
				lstProblems.add(strKey + ": " + ex.getMessage());
			}
		});
		// Comparing with an empty list prints every problem in the failure message.
		assertEquals(new ArrayList<String>(), lstProblems);
	}

	@Test
	public void datePatternsAreValidForSimpleDateFormat() {
		// 7.8 and 7.9 go through messageFormat and then into SimpleDateFormat as patterns.
		for (String strKey : new String[] {"7.8", "7.9"}) {
			// Formatting with one empty argument turns the pattern into the text callers get, with
			// quotes resolved. SimpleDateFormat must accept that text, and formatting the epoch
			// with it must give at least one digit.
			String strPattern = new MessageFormat(bundle.getString(strKey)).format(new String[] {""});
			String strDate = new SimpleDateFormat(strPattern).format(new Date(0));
			assertTrue(strDate.matches(".*\\d.*"), strKey + " gave " + strDate);
		}
	}
}
