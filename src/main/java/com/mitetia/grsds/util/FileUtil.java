/*
 * Reads a whole file into memory and decodes it with the named charset.
 */
package com.mitetia.grsds.util;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * 文件工具
 */
public class FileUtil {

	public static String fileToString(String path, String charset) throws Exception {
		return new String(Files.readAllBytes(Paths.get(path)), charset);
	}
}
