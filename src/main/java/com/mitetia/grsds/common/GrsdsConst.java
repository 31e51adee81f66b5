package com.mitetia.grsds.common;

/**
 * 常量
 */
public class GrsdsConst {

	/** 请求报文模板 */
	public static final String WEBSERVICE_XMLFILEPATH = "conf/request.xml";

	/** 返回成功代码 */
	public static final String RTNCODE_SUCCESS = "00000000";
}
