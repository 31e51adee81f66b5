/*
 * Builds a key from three fields of the row, looks up a class name, and runs that class's
 * calcGrsds. A failed lookup or creation is written into the row as jsbj "1" plus a message
 * instead of being thrown.
 */
package com.mitetia.grsds.modules.gsjs;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;

import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * 计税入口：按所得项目、所得子目、税款负担方式从对照表（gsjs-mapping.properties）找到计税类，
 * 每行新建一个实例计税
 */
public class GSsdsjsFactory {

	private static final String JSGS_PACKAGE = "com.mitetia.grsds.modules.gsjs.jsgs.";
	private static final String MAPPING_FILE = "gsjs-mapping.properties";
	/** 所得项目|所得子目|税款负担方式 → 计税类名 */
	private static final Properties MAPPING = loadMapping();

	/** 计一行明细的税，结果（含计算标记和计算结果）写回该行 */
	public static void calcTax(GSmxjsVO vo) {
		// Null codes become empty, so keys never contain "null"; e.g. item 0400 with no sub-item
		// and mode X tries "0400||X", then "0400|*|X".
		String sdxmdm = StringUtils.defaultString(vo.getSdxmdm());
		String sdxmzmdm = StringUtils.defaultString(vo.getSdxmzmdm());
		String fdfsdm = StringUtils.defaultString(vo.getFdfsdm());
		// 先找子目相同的，再找该所得项目任意子目（*）的
		String className = MAPPING.getProperty(sdxmdm + "|" + sdxmzmdm + "|" + fdfsdm);
		if (className == null) {
			className = MAPPING.getProperty(sdxmdm + "|*|" + fdfsdm);
		}
		if (className == null) {
			vo.setJsbj("1");
			vo.setJsjg("所得项目[" + sdxmdm + "]、所得子目[" + sdxmzmdm + "]、税款负担方式[" + fdfsdm + "]没有对应的计税方法");
			return;
		}
		GSybAbstractClass jsl;
		try {
			// The named class needs a public no-argument constructor and must extend
			// GSybAbstractClass; a ClassCastException is caught like any other error.
			jsl = (GSybAbstractClass) Class.forName(JSGS_PACKAGE + className.trim()).newInstance();
		} catch (Exception e) {
			vo.setJsbj("1");
			vo.setJsjg("计税类" + className + "无法创建：" + e);
			return;
		}
		jsl.calcGrsds(vo);
	}

	private static Properties loadMapping() {
		Properties mapping = new Properties();
		InputStream in = GSsdsjsFactory.class.getClassLoader().getResourceAsStream(MAPPING_FILE);
		if (in == null) {
			throw new IllegalStateException("找不到计税类对照表" + MAPPING_FILE);
		}
		try {
			try {
				// Read as UTF-8 rather than the ISO-8859-1 that Properties.load applies to a byte
				// stream.
				mapping.load(new InputStreamReader(in, "UTF-8"));
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new IllegalStateException("读取计税类对照表" + MAPPING_FILE + "出错", e);
		}
		return mapping;
	}
}
