/*
 * Turns a setting's plain text into Base64 ciphertext and back, using one AES key that the
 * instance derives from the server settings file on the first call and keeps for every later call.
 */
package com.alnora.etl.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Cipher of the passwords kept in the configuration files, the repository and the login payloads
 * (launcherJETL.getEncryptDecrypt()): AES/ECB/PKCS5Padding, key = first 16 bytes of the SHA-256 of
 * the setting jetl.crypt.key of <home>/jetlServer64.ini, text = Base64 of the cipher bytes.
 * The same input always gives the same output.
 */
public class EncryptDecrypt {

	private String strHomeDir;
	private SecretKeySpec secretKey;

	public EncryptDecrypt(String _strHomeDir) {
		this.strHomeDir = _strHomeDir;
	}

	/**
	 * The key is read on first use, so a missing file or setting fails the first encrypt/decrypt.
	 */
	private SecretKeySpec getSecretKey() throws Exception {
		// The key is loaded once per instance, so a changed key in the file takes effect only in a
		// new instance.
		if (secretKey == null) {
			Properties propsServer = new Properties();
			try (InputStream in = new FileInputStream(new File(strHomeDir + JiangConstants.strServerConfFile))) {
				propsServer.load(in);
			}
			String strKey = propsServer.getProperty("jetl.crypt.key");
			if (strKey == null || strKey.equals("")) {
				throw new Exception("jetl.crypt.key not set in " + strHomeDir + JiangConstants.strServerConfFile);
			}
			byte[] arrHash = MessageDigest.getInstance("SHA-256").digest(strKey.getBytes(StandardCharsets.UTF_8));
			secretKey = new SecretKeySpec(Arrays.copyOf(arrHash, 16), "AES");
		}
		return secretKey;
	}

	public String encrypt(String strValue) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, getSecretKey());
		// PKCS5 padding rounds up to whole 16-byte blocks, so a 5-byte password gives 16 cipher
		// bytes and a 24-character Base64 string.
		return Base64.getEncoder().encodeToString(cipher.doFinal(strValue.getBytes(StandardCharsets.UTF_8)));
	}

	public String decrypt(String strValue) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, getSecretKey());
		// Text that is not Base64 throws here, and text made with another key usually fails at the
		// padding check.
		return new String(cipher.doFinal(Base64.getDecoder().decode(strValue)), StandardCharsets.UTF_8);
	}
}
