/*
 * Encodes a string's UTF-8 bytes as standard Base64 text, with padding and no line breaks.
 */
package com.mitetia.grsds.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Base64 编码（UTF-8）
 */
public class Base64Util {

	public static String encode(String s) {
		return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
	}
}
