/*
 * Holds one sdqj value, a period whose detail processing failed.
 */
package com.mitetia.grsds.ui.login;

/**
 * 个税明细处理情况：明细处理失败的所得期
 */
public class GsmxClqk {

	/** 所得期 yyyyMM */
	private String sdqj;

	public String getSdqj() {
		return sdqj;
	}

	public void setSdqj(String sdqj) {
		this.sdqj = sdqj;
	}
}
