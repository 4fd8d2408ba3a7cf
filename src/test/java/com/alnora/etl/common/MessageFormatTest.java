/*
 * Formats one message key with two arguments through JiangUtilsV2.messageFormat and checks that
 * both arguments appear and that no unfilled '{' placeholder is left.
 */
package com.alnora.etl.common;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class MessageFormatTest {

	@Test
	void messageWithArgumentsComesOutFormatted() {
		// home/i18n, in the language of home/conf/jetl-client.xml (JETLClientUtils' refused login)
		String strMessage = JiangUtilsV2.messageFormat("12.7", new String[] {"ADMIN", "bad password"});
		assertTrue(strMessage.contains("ADMIN") && strMessage.contains("bad password"), strMessage);
		assertFalse(strMessage.contains("{"), strMessage);
	}
}
