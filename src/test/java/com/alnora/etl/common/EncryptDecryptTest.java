/*
 * Round-trips a string with accented letters, spaces and a colon through EncryptDecrypt keyed from
 * home, checking that the ciphertext differs from the input and that decrypting gives it back
 * exactly.
 */
package com.alnora.etl.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import org.junit.jupiter.api.Test;

class EncryptDecryptTest {

	/** The key comes from home/jetlServer64.ini (tests run in the repository root). */
	private final EncryptDecrypt encryptDecrypt = new EncryptDecrypt("home");

	@Test
	void encryptThenDecryptGivesTheInputBack() throws Exception {
		String strEncrypted = encryptDecrypt.encrypt("sénha with spaces: é ç");
		assertNotEquals("sénha with spaces: é ç", strEncrypted);
		assertEquals("sénha with spaces: é ç", encryptDecrypt.decrypt(strEncrypted));
	}

}
