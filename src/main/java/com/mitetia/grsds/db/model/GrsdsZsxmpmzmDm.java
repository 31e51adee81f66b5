/*
 * Plain bean for one row of the item code table; GsjsDAO.queryGrsdsZsxmpmzmDm fills every field
 * from the same-named column, and setters accept any value, including null. It has no equality or
 * ordering logic; list order comes from the query's sort.
 */
package com.mitetia.grsds.db.model;

/**
 * 征收品目、所得项目、所得子目代码（表 GRSDS_ZSXMPMZM_DM）
 */
public class GrsdsZsxmpmzmDm {

	/** 征收品目代码 */
	private String zspmdm;
	/** 所得项目代码 */
	private String sdxmdm;
	/** 所得项目名称 */
	private String sdxmmc;
	/** 所得子目代码，没有子目时为空 */
	private String sdxmzmdm;
	/** 所得子目名称 */
	private String sdxmzmmc;
	/** 选用标志，N 为不启用 */
	private String xybz;

	public String getZspmdm() {
		return zspmdm;
	}

	public void setZspmdm(String zspmdm) {
		this.zspmdm = zspmdm;
	}

	public String getSdxmdm() {
		return sdxmdm;
	}

	public void setSdxmdm(String sdxmdm) {
		this.sdxmdm = sdxmdm;
	}

	public String getSdxmmc() {
		return sdxmmc;
	}

	public void setSdxmmc(String sdxmmc) {
		this.sdxmmc = sdxmmc;
	}

	public String getSdxmzmdm() {
		return sdxmzmdm;
	}

	public void setSdxmzmdm(String sdxmzmdm) {
		this.sdxmzmdm = sdxmzmdm;
	}

	public String getSdxmzmmc() {
		return sdxmzmmc;
	}

	public void setSdxmzmmc(String sdxmzmmc) {
		this.sdxmzmmc = sdxmzmmc;
	}

	public String getXybz() {
		return xybz;
	}

	public void setXybz(String xybz) {
		this.xybz = xybz;
	}
}
