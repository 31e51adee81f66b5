/*
 * Plain bean holding one agreement row as four String fields; setters store values as given, with
 * no check, and unset fields stay null.
 */
package com.mitetia.grsds.db.model;

/**
 * 三方协议信息（纳税人、税务机关、银行签订的划款协议）
 */
public class SfxyxxGridlb {
	/** 三方协议号 */
	private String sfxyh;
	/** 银行行别 */
	private String yhhb;
	/** 开户银行名称 */
	private String yhmc;
	/** 缴款账号 */
	private String jkzh;

	public String getSfxyh() {
		return sfxyh;
	}

	public void setSfxyh(String sfxyh) {
		this.sfxyh = sfxyh;
	}

	public String getYhhb() {
		return yhhb;
	}

	public void setYhhb(String yhhb) {
		this.yhhb = yhhb;
	}

	public String getYhmc() {
		return yhmc;
	}

	public void setYhmc(String yhmc) {
		this.yhmc = yhmc;
	}

	public String getJkzh() {
		return jkzh;
	}

	public void setJkzh(String jkzh) {
		this.jkzh = jkzh;
	}
}
