/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the digest as hex text.
 */
package to8to.find.company.util;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {
	/**
	 * 32 位小写十六进制的 MD5，用作缓存文件名
	 */
	public static String getMD5String(String s) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
			// BigInteger drops leading zero bytes, and signum 1 keeps the value positive. %032x
			// pads the result back to 32 digits, so a digest starting with 0x0a would otherwise
			// print as 31 characters.
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
