package com.mitetia.grsds.modules.gsjs;

/**
 * 个税计算常量
 */
public class GSsdsjsCS {

	/** 特许权使用费所得法定扣除费用额计算比例：收入额超过4000元时减除20%，按80%计算 */
	public static final double FDKCFYE_TQSD_JSBL = 0.8;
}
