/*
 * Looks up settings by checking JVM system properties first, then a properties file read once as
 * UTF-8.
 */
package com.mitetia.grsds.common;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * 读取 conf/config.properties 中的配置，同名的系统属性（-Dkey=value）优先
 */
public class PropertiesConfigManager {

	private static final Logger logger = Logger.getLogger(PropertiesConfigManager.class);
	public static final String CONFIG_FILE = "conf/config.properties";
	private static Properties props;

	private static synchronized Properties getProps() {
		// The first call loads the file under the class lock; if loading fails, the error is
		// logged and the empty set stays, so lookups return their defaults and the file is not
		// read again.
		if (props == null) {
			props = new Properties();
			try (Reader in = new InputStreamReader(new FileInputStream(CONFIG_FILE), "UTF-8")) {
				props.load(in);
			} catch (Exception e) {
				logger.error("读取配置文件出错：" + CONFIG_FILE, e);
			}
		}
		return props;
	}

	public static String getProperty(String key, String defaultValue) {
		String value = System.getProperty(key);
		if (value == null) {
			value = getProps().getProperty(key, defaultValue);
		}
		return value;
	}
}
