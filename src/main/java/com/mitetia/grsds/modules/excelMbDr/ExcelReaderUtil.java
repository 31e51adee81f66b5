package com.mitetia.grsds.modules.excelMbDr;

import java.util.regex.Pattern;

/**
 * Excel导入用到的公共内容
 */
public class ExcelReaderUtil {

	/** 文本日期的格式：yyyy-MM-dd（月、日可为一位），"/"在匹配前已换成"-" */
	public static final Pattern pattern = Pattern.compile("\\d{4}-\\d{1,2}-\\d{1,2}");
}
