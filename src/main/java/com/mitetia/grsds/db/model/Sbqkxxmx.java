/*
 * Plain bean with two String fields; both start null and are stored exactly as set.
 */
package com.mitetia.grsds.db.model;

/**
 * 申报情况信息：网上申报成功后服务器返回的应征凭证序号和应补（退）税额合计
 */
public class Sbqkxxmx {
	/** 应征凭证序号 */
	private String yzpzxh;
	/** 应补（退）税额合计 */
	private String ybtsehj;

	public String getYzpzxh() {
		return yzpzxh;
	}

	public void setYzpzxh(String yzpzxh) {
		this.yzpzxh = yzpzxh;
	}

	public String getYbtsehj() {
		return ybtsehj;
	}

	public void setYbtsehj(String ybtsehj) {
		this.ybtsehj = ybtsehj;
	}
}
