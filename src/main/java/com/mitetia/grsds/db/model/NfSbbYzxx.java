/*
 * Holds one record as a mutable bean of private String, int and double fields, each read and
 * written only through its own get and set pair. No method checks, converts or derives a value.
 * Each setter stores its argument as given and each getter returns the field unchanged, so the
 * object keeps no rules of its own and needs no order of calls. Fields never set keep Java
 * defaults: null for String, 0 for int and 0.0 for double.
 */
package com.mitetia.grsds.db.model;

/**
 * The class declares no constructor, so only the implicit no-argument one exists; an instance
 * starts with every field at its default and is filled through setters. No method is synchronized,
 * so one instance shared across threads needs outside locking.
 */
public class NfSbbYzxx {
	/**
	 * Being an int, this field reads 0 until set, the same as an explicit zero, so the field alone
	 * cannot show whether it was ever assigned.
	 */
	private int xh;
	private String kjywrdjxh;
	private String kjywrsbh;
	private String kjywrmc;
	private String zsjgDm;
	private String zgswjgDm;
	private String zgswskfjDm;
	private String djzclxDm;
	private String dwlsgxDm;
	private String zsxmDm;
	private String grsdssdxmDm;
	private String zspmDm;
	private String skssqq;
	private String skssqz;
	/**
	 * The double fields from here on hold binary floating-point values, so a decimal such as 0.1
	 * is kept only approximately, and sums of several fields can differ slightly from exact
	 * decimal arithmetic.
	 */
	private double sl1;
	private double yjse;
	private double ybtse;
	private double ynssde;
	private double ynse;
	private double mssre;
	private double sre;
	/**
	 * String fields accept null, empty or any text; no length or format is enforced, so whatever
	 * is set comes back identical from its getter.
	 */
	private String yzpzzlDm;
	private String jkqx;
	private String yskmDm;
	private String ysfpblDm;
	private String skgkDm;
	private String zsdlfsDm;
	private String nssbrq;
	private String skzlDm;
	private String sksxDm;
	private String sbfsDm;
	private String yjkqx;
	private String yzfsrq;
	private String hyDm;
	private String zsfsDm;
	private String zzsnsrlxDm;
	private double kssl;
	/**
	 * kjskrc and zfsrrc are ints, unlike the double fields around them, so they hold whole numbers
	 * only and default to 0.
	 */
	private int kjskrc;
	private int zfsrrc;
	private double jsyj;
	private double kcse;
	private String jdxzDm;
	private String ssglyDm;
	private String skssswjgDm;
	private String lrrDm;
	private String hssrtjlx;
	
	public int getXh() {
		return xh;
	}
	/**
	 * Like every setter below, this overwrites the previous value without a check, so calling it
	 * twice keeps only the last value.
	 */
	public void setXh(int val) {
		this.xh = val;
	}
	public String getKjywrdjxh() {
		return kjywrdjxh;
	}
	public void setKjywrdjxh(String val) {
		this.kjywrdjxh = val;
	}
	public String getKjywrsbh() {
		return kjywrsbh;
	}
	public void setKjywrsbh(String val) {
		this.kjywrsbh = val;
	}
	public String getKjywrmc() {
		return kjywrmc;
	}
	public void setKjywrmc(String val) {
		this.kjywrmc = val;
	}
	public String getZsjgDm() {
		return zsjgDm;
	}
	public void setZsjgDm(String val) {
		this.zsjgDm = val;
	}
	public String getZgswjgDm() {
		return zgswjgDm;
	}
	public void setZgswjgDm(String val) {
		this.zgswjgDm = val;
	}
	public String getZgswskfjDm() {
		return zgswskfjDm;
	}
	public void setZgswskfjDm(String val) {
		this.zgswskfjDm = val;
	}
	public String getDjzclxDm() {
		return djzclxDm;
	}
	public void setDjzclxDm(String val) {
		this.djzclxDm = val;
	}
	public String getDwlsgxDm() {
		return dwlsgxDm;
	}
	public void setDwlsgxDm(String val) {
		this.dwlsgxDm = val;
	}
	public String getZsxmDm() {
		return zsxmDm;
	}
	public void setZsxmDm(String val) {
		this.zsxmDm = val;
	}
	public String getGrsdssdxmDm() {
		return grsdssdxmDm;
	}
	public void setGrsdssdxmDm(String val) {
		this.grsdssdxmDm = val;
	}
	public String getZspmDm() {
		return zspmDm;
	}
	public void setZspmDm(String val) {
		this.zspmDm = val;
	}
	public String getSkssqq() {
		return skssqq;
	}
	public void setSkssqq(String val) {
		this.skssqq = val;
	}
	public String getSkssqz() {
		return skssqz;
	}
	public void setSkssqz(String val) {
		this.skssqz = val;
	}
	public double getSl1() {
		return sl1;
	}
	/**
	 * Negative, zero, NaN or infinite values are stored as given; nothing here rejects them.
	 */
	public void setSl1(double val) {
		this.sl1 = val;
	}
	public double getYjse() {
		return yjse;
	}
	public void setYjse(double val) {
		this.yjse = val;
	}
	public double getYbtse() {
		return ybtse;
	}
	public void setYbtse(double val) {
		this.ybtse = val;
	}
	public double getYnssde() {
		return ynssde;
	}
	public void setYnssde(double val) {
		this.ynssde = val;
	}
	public double getYnse() {
		return ynse;
	}
	public void setYnse(double val) {
		this.ynse = val;
	}
	public double getMssre() {
		return mssre;
	}
	public void setMssre(double val) {
		this.mssre = val;
	}
	public double getSre() {
		return sre;
	}
	public void setSre(double val) {
		this.sre = val;
	}
	public String getYzpzzlDm() {
		return yzpzzlDm;
	}
	public void setYzpzzlDm(String val) {
		this.yzpzzlDm = val;
	}
	public String getJkqx() {
		return jkqx;
	}
	public void setJkqx(String val) {
		this.jkqx = val;
	}
	public String getYskmDm() {
		return yskmDm;
	}
	public void setYskmDm(String val) {
		this.yskmDm = val;
	}
	public String getYsfpblDm() {
		return ysfpblDm;
	}
	public void setYsfpblDm(String val) {
		this.ysfpblDm = val;
	}
	public String getSkgkDm() {
		return skgkDm;
	}
	public void setSkgkDm(String val) {
		this.skgkDm = val;
	}
	public String getZsdlfsDm() {
		return zsdlfsDm;
	}
	public void setZsdlfsDm(String val) {
		this.zsdlfsDm = val;
	}
	public String getNssbrq() {
		return nssbrq;
	}
	public void setNssbrq(String val) {
		this.nssbrq = val;
	}
	public String getSkzlDm() {
		return skzlDm;
	}
	public void setSkzlDm(String val) {
		this.skzlDm = val;
	}
	public String getSksxDm() {
		return sksxDm;
	}
	public void setSksxDm(String val) {
		this.sksxDm = val;
	}
	public String getSbfsDm() {
		return sbfsDm;
	}
	public void setSbfsDm(String val) {
		this.sbfsDm = val;
	}
	public String getYjkqx() {
		return yjkqx;
	}
	public void setYjkqx(String val) {
		this.yjkqx = val;
	}
	public String getYzfsrq() {
		return yzfsrq;
	}
	public void setYzfsrq(String val) {
		this.yzfsrq = val;
	}
	public String getHyDm() {
		return hyDm;
	}
	public void setHyDm(String val) {
		this.hyDm = val;
	}
	public String getZsfsDm() {
		return zsfsDm;
	}
	public void setZsfsDm(String val) {
		this.zsfsDm = val;
	}
	public String getZzsnsrlxDm() {
		return zzsnsrlxDm;
	}
	public void setZzsnsrlxDm(String val) {
		this.zzsnsrlxDm = val;
	}
	public double getKssl() {
		return kssl;
	}
	public void setKssl(double val) {
		this.kssl = val;
	}
	public int getKjskrc() {
		return kjskrc;
	}
	public void setKjskrc(int val) {
		this.kjskrc = val;
	}
	public int getZfsrrc() {
		return zfsrrc;
	}
	public void setZfsrrc(int val) {
		this.zfsrrc = val;
	}
	public double getJsyj() {
		return jsyj;
	}
	public void setJsyj(double val) {
		this.jsyj = val;
	}
	public double getKcse() {
		return kcse;
	}
	public void setKcse(double val) {
		this.kcse = val;
	}
	public String getJdxzDm() {
		return jdxzDm;
	}
	public void setJdxzDm(String val) {
		this.jdxzDm = val;
	}
	public String getSsglyDm() {
		return ssglyDm;
	}
	public void setSsglyDm(String val) {
		this.ssglyDm = val;
	}
	public String getSkssswjgDm() {
		return skssswjgDm;
	}
	public void setSkssswjgDm(String val) {
		this.skssswjgDm = val;
	}
	public String getLrrDm() {
		return lrrDm;
	}
	public void setLrrDm(String val) {
		this.lrrDm = val;
	}
	public String getHssrtjlx() {
		return hssrtjlx;
	}
	/**
	 * Like the other setters this returns void, so setter calls cannot be chained.
	 */
	public void setHssrtjlx(String val) {
		this.hssrtjlx = val;
	}
}
