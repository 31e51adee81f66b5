/*
 * Plain bean for one filed summary record; dates are held as strings with no format check and the
 * amount as a double.
 */
package com.mitetia.grsds.db.model;

/**
 * 个税申报汇总记录：已申报的一张申报表（统计查询的一行）
 */
public class NfSbzsGssbhzjl {
	private String zgsbxh;// 主管申报序号
	private String jylsh;// 交易流水号
	private String skssqq;// 税款所属期起
	private String skssqz;// 税款所属期止
	private String sbrq;// 申报日期
	/**
	 * Primitive, so it reads 0.0 until set, while the String fields start null.
	 */
	private double ybtse;// 应补（退）税额

	public String getZgsbxh() {
		return zgsbxh;
	}

	public void setZgsbxh(String zgsbxh) {
		this.zgsbxh = zgsbxh;
	}

	public String getJylsh() {
		return jylsh;
	}

	public void setJylsh(String jylsh) {
		this.jylsh = jylsh;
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

	public double getYbtse() {
		return ybtse;
	}

	public void setYbtse(double ybtse) {
		this.ybtse = ybtse;
	}
}
