/*
 * Plain bean for one restricted-share transfer record, shared by the table, the edit dialog and
 * filing. Its getters are called by name through reflection: XsgSbTableFrame lists them as
 * strings, and MyTableModel derives each setter by swapping the getter's first letter. Renaming a
 * getter or setter therefore breaks the table at runtime.
 */
package com.mitetia.grsds.ui.xsgzrsdsb;

/**
 * 限售股转让所得申报明细
 */
public class XsgZrsdVo {

	/** 序号 */
	private long id;
	/** 纳税人姓名 */
	private String nsrmc;
	/** 证件类型代码 */
	private String sfzmlbdm;
	/** 证件类型名称 */
	private String sfzmlbmc;
	/** 证件号码 */
	private String sfzmhm;
	/** 证券账户号 */
	private String zqzhh;
	/** 股票代码 */
	private String gpdm;
	/** 股票名称 */
	private String gpmc;
	/** 每股计税价格 */
	private double mgjsje;
	/** 转让股数 */
	private int zrgs;
	/** 转让收入额 */
	private double zrsre;
	/** 原值 */
	private double yz;
	/** 合理税费 */
	private double hlsf;
	/** 小计（原值及合理税费，或按转让收入额15%核定） */
	private double xj;
	/** 应纳税所得额 */
	private double yingnssde;
	/** 税率 */
	private double sl;
	/** 扣缴税额 */
	private double kjse;
	/** 计税标记：0 成功，1 有错 */
	private String jsbj;
	/** 计税结果 */
	private String jsjg;

	/**
	 * id is the 1-based row number; XsgSbTableFrame renumbers it after deletions, and the filing
	 * error list quotes it.
	 */
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getNsrmc() {
		return nsrmc;
	}

	public void setNsrmc(String nsrmc) {
		this.nsrmc = nsrmc;
	}

	/**
	 * This code drives the dialog's type combo box, while the table shows the name from
	 * getSfzmlbmc; nothing here keeps the two in step.
	 */
	public String getSfzmlbdm() {
		return sfzmlbdm;
	}

	public void setSfzmlbdm(String sfzmlbdm) {
		this.sfzmlbdm = sfzmlbdm;
	}

	public String getSfzmlbmc() {
		return sfzmlbmc;
	}

	public void setSfzmlbmc(String sfzmlbmc) {
		this.sfzmlbmc = sfzmlbmc;
	}

	public String getSfzmhm() {
		return sfzmhm;
	}

	public void setSfzmhm(String sfzmhm) {
		this.sfzmhm = sfzmhm;
	}

	public String getZqzhh() {
		return zqzhh;
	}

	public void setZqzhh(String zqzhh) {
		this.zqzhh = zqzhh;
	}

	public String getGpdm() {
		return gpdm;
	}

	public void setGpdm(String gpdm) {
		this.gpdm = gpdm;
	}

	public String getGpmc() {
		return gpmc;
	}

	public void setGpmc(String gpmc) {
		this.gpmc = gpmc;
	}

	public double getMgjsje() {
		return mgjsje;
	}

	public void setMgjsje(double mgjsje) {
		this.mgjsje = mgjsje;
	}

	/**
	 * The share count is an int, so the table and the dialog show it without decimals.
	 */
	public int getZrgs() {
		return zrgs;
	}

	public void setZrgs(int zrgs) {
		this.zrgs = zrgs;
	}

	public double getZrsre() {
		return zrsre;
	}

	public void setZrsre(double zrsre) {
		this.zrsre = zrsre;
	}

	public double getYz() {
		return yz;
	}

	public void setYz(double yz) {
		this.yz = yz;
	}

	public double getHlsf() {
		return hlsf;
	}

	public void setHlsf(double hlsf) {
		this.hlsf = hlsf;
	}

	public double getXj() {
		return xj;
	}

	public void setXj(double xj) {
		this.xj = xj;
	}

	public double getYingnssde() {
		return yingnssde;
	}

	public void setYingnssde(double yingnssde) {
		this.yingnssde = yingnssde;
	}

	public double getSl() {
		return sl;
	}

	public void setSl(double sl) {
		this.sl = sl;
	}

	public double getKjse() {
		return kjse;
	}

	public void setKjse(double kjse) {
		this.kjse = kjse;
	}

	/**
	 * Only "1" counts as an error: the renderer paints such rows yellow, and sb refuses to file
	 * while any remain.
	 */
	public String getJsbj() {
		return jsbj;
	}

	public void setJsbj(String jsbj) {
		this.jsbj = jsbj;
	}

	/**
	 * This text is shown as the result in the table, the dialog and the filing error list.
	 */
	public String getJsjg() {
		return jsjg;
	}

	public void setJsjg(String jsjg) {
		this.jsjg = jsjg;
	}
}
