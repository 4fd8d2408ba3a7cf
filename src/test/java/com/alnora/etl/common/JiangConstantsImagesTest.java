/*
 * Uses reflection to check that every public static String of JiangConstants whose value starts
 * with imagens/ names a resource the class loader finds. It collects all misses so that one run
 * reports them together.
 */
package com.alnora.etl.common;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class JiangConstantsImagesTest {

	@Test
	void everyImageOfJiangConstantsIsOnTheClasspath() throws Exception {
		List<String> lstMissing = new ArrayList<String>();
		int intImages = 0;
		for (Field field : JiangConstants.class.getFields()) {
			if (Modifier.isStatic(field.getModifiers()) && field.getType() == String.class) {
				String strPath = (String) field.get(null);
				if (strPath != null && strPath.startsWith("imagens/")) {
					intImages++;
					if (JiangConstants.class.getClassLoader().getResource(strPath) == null) {
						lstMissing.add(field.getName() + " " + strPath);
					}
				}
			}
		}
		// Fewer than 101 matches means the scan no longer finds the image constants, and an empty
		// missing list would then prove nothing.
		assertTrue(intImages > 100, "image fields found: " + intImages);
		assertTrue(lstMissing.isEmpty(), "missing: " + lstMissing);
	}
}
