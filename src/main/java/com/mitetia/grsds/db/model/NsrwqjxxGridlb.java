/*
 * Plain bean for one unpaid-tax row; every field, the amount included, is a String stored exactly
 * as set, with no parsing or format check.
 */
package com.mitetia.grsds.db.model;

/**
 * 纳税人未清缴税费信息（未缴款列表的一行）
 */
public class NsrwqjxxGridlb {
	/** 应征凭证序号 */
	private String yzpzxh;
	/** 税款所属期起、止 yyyy-MM-dd */
	private String skssqq;
	private String skssqz;
	/** 申报日期 yyyy-MM-dd */
	private String sbrq;
	/** 应补（退）税额 */
	private String ybtse;

	public String getYzpzxh() {
		return yzpzxh;
	}

	public void setYzpzxh(String yzpzxh) {
		this.yzpzxh = yzpzxh;
	}

	public String getSkssqq() {
		return skssqq;
	}

	public void setSkssqq(String skssqq) {
		this.skssqq = skssqq;
	}

	public String getSkssqz() {
		return skssqz;
	}

	public void setSkssqz(String skssqz) {
		this.skssqz = skssqz;
	}

	public String getSbrq() {
		return sbrq;
	}

	public void setSbrq(String sbrq) {
		this.sbrq = sbrq;
	}

	public String getYbtse() {
		return ybtse;
	}

	/**
	 * Kept as text, unlike the double amount in NfSbzsGssbhzjl, so callers parse it before doing
	 * arithmetic.
	 */
	public void setYbtse(String ybtse) {
		this.ybtse = ybtse;
	}
}
