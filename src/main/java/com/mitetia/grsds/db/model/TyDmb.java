/*
 * Plain bean for one code-table row; the no-argument constructor leaves all three fields null.
 */
package com.mitetia.grsds.db.model;

/**
 * 通用代码（表 GRSDS_TY_DMB 的一行）：代码和名称
 */
public class TyDmb {

	/** 代码 */
	private String dm;
	/** 名称 */
	private String mc;
	/** 适用范围：gn 境内人员，gw 境外人员，空为不区分（只用于证件类型） */
	private String syfw;

	public TyDmb() {
	}

	/**
	 * Leaves syfw null; GsjsDAO.queryTyDmb sets it after construction.
	 */
	public TyDmb(String dm, String mc) {
		this.dm = dm;
		this.mc = mc;
	}

	public String getDm() {
		return dm;
	}

	public void setDm(String dm) {
		this.dm = dm;
	}

	public String getMc() {
		return mc;
	}

	public void setMc(String mc) {
		this.mc = mc;
	}

	public String getSyfw() {
		return syfw;
	}

	public void setSyfw(String syfw) {
		this.syfw = syfw;
	}
}
