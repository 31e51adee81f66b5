/*
 * Holds one detail row's inputs and results as plain mutable fields. Calculators read income and
 * deduction amounts from it and write rates, amounts and the status back in place. Apart from the
 * two calendar getters, every accessor only reads or writes its field, so nothing is checked or
 * derived when a value is set. The calendar getters parse srssqq and srssqz again on each call,
 * using a strict yyyy-MM-dd format.
 */
package com.mitetia.grsds.modules.gsjs.jsvo;

/**
 * 个税明细计算VO：申报明细的一行，计税引擎的输入和结果都存放在这里
 */
public class GSmxjsVO implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Read only by initData: "0" sets sdlyd to "1", and any other value, null included, sets "0".
	 */
	private String bgry;
	/**
	 * The stock option calculator adds this to yingnssde before averaging over the months.
	 */
	private double bnljxqsr;
	/**
	 * The stock option calculator subtracts this after the monthly tax has been scaled back up.
	 */
	private double bnljynse;
	/**
	 * Equal to yingkjse minus yikjse; initData zeros it, and it is not floored, so it can be
	 * negative.
	 */
	private double bqybtseje;
	private int byjwgzts;
	private int byzhgzts;
	/**
	 * Counted in the hjje sums; the assessed-rate transfer calculator zeros it.
	 */
	private double ccyzje;
	/**
	 * "02" copies yingnseje into gzfdse, and "04" multiplies yingnseje by gzfdbl; any other code
	 * leaves gzfdse as entered.
	 */
	private String fdfsdm;
	private String fdfsmc;
	/**
	 * Several clearUnusedChild steps write this as 800 or a 20% share, and the two gross-up
	 * calculators rewrite it in doOthers.
	 */
	private double fdjcfye;
	private String gjdm;
	private String gjmc;
	/**
	 * The employer's share of the tax. Some initData overrides force it to 0 or 1, and the
	 * gross-up denominators use 1 - sl * gzfdbl.
	 */
	private double gzfdbl;
	/**
	 * An input for the fixed-amount employer calculators, which add it to income; calcGrsds
	 * overwrites it for codes "02" and "04".
	 */
	private double gzfdse;
	/**
	 * The deduction total. Some clearUnusedChild steps store a narrower sum for calcJsje to use,
	 * and the base doOthers then overwrites it with the full eleven-field sum.
	 */
	private double hjje;
	/**
	 * Equal to srze plus gzfdse, written in doOthers.
	 */
	private double hssreje;
	private long id;
	/**
	 * Enters hjje through the base doOthers and the fixed-amount salary calcJsje, as jbyiliaobxje,
	 * sybxje, zfgjjje and njje also do.
	 */
	private double jbyanglaobxje;
	private double jbyiliaobxje;
	private double jnhssreje;
	private String jnsfyjsdm;
	private String jnsfyjsmc;
	/**
	 * Written last in calcGrsds, so a runtime exception leaves the previous value in place.
	 */
	private String jsbj;
	/**
	 * Holds the exception message when jsbj is "1".
	 */
	private String jsjg;
	private double jwhssreje;
	private String lxdh;
	/**
	 * Subtracted in the fixed-amount salary base; the dividend calculators set it to all or half
	 * of srze.
	 */
	private double mssre;
	private double njje;
	private double pzdjje;
	/**
	 * Subtracted from yingnseje to give yingkjse.
	 */
	private double pzjmje;
	/**
	 * The calculators that take no such deductions zero this field, along with sqnje, sqsyjkbxje
	 * and sqtzdkje; otherwise it is counted in hjje.
	 */
	private double qtje;
	private String sbzt;
	/**
	 * Derived from bgry in initData, which replaces any entered value.
	 */
	private String sdlyd;
	private String sdqj;
	private String sdqqStr;
	private String sdqzStr;
	private String sdxmdm;
	private String sdxmmc;
	private String sdxmzmdm;
	private String sdxmzmmc;
	private boolean selected;
	private String sfmxsb;
	private String sfssxdgdm;
	private String sfssxdgmc;
	private String sfzmhm;
	private String sfzmlbdm;
	private String sfzmlbmc;
	/**
	 * Set by the rate lookups, or fixed by the 10% and 2% calculators; the gross-up formulas read
	 * it right after the lookup.
	 */
	private double sl;
	private String sqbz;
	private double sqnje;
	private double sqsyjkbxje;
	private double sqtzdkje;
	private double srjnqyzf;
	private double srjwqyzf;
	/**
	 * Parsed by getSrssqq_ca; the stock option calculator counts the months between this date and
	 * srssqz.
	 */
	private String srssqq;
	private String srssqz;
	/**
	 * The starting point of most calcJsje bases shown, and of the 800-or-20% tests once kcfy8 is
	 * taken off.
	 */
	private double srze;
	/**
	 * initData zeros this, so calculators that skip the lookup subtract 0.
	 */
	private double sskcsje;
	private double sybxje;
	private int ycljzcts;
	private double ygyingnse;
	/**
	 * Subtracted from yingkjse to give bqybtseje.
	 */
	private double yikjse;
	private double yingkjse;
	/**
	 * The rounded result of calcYingnseje; later steps read it back, for example to set gzfdse and
	 * yingkjse.
	 */
	private double yingnseje;
	/**
	 * The rounded result of calcJsje, and the base that every calcYingnseje variant shown reads.
	 */
	private double yingnssde;
	private double yinseje;
	private double ysbjnqyzfje;
	private double ysbjwqyzfje;
	private double ysbsrje;
	private String ywxm;
	/**
	 * Counted in hjje; calculators that allow no such deduction zero it.
	 */
	private double yxkcfye;
	private double zfgjjje;
	private String zgsbxh;
	private String zhjzqkdm;
	private String zhjzqkmc;
	private String zspmdm;
	private String zwdm;
	private String zwmc;
	private String zwxm;
	/**
	 * Taken off the numerator before the gross-up in the employer-paid labour and royalty
	 * calculators.
	 */
	private double zykcjze;

	public String getBgry() {
		return bgry;
	}

	public void setBgry(String bgry) {
		this.bgry = bgry;
	}

	public double getBnljxqsr() {
		return bnljxqsr;
	}

	public void setBnljxqsr(double bnljxqsr) {
		this.bnljxqsr = bnljxqsr;
	}

	public double getBnljynse() {
		return bnljynse;
	}

	public void setBnljynse(double bnljynse) {
		this.bnljynse = bnljynse;
	}

	public double getBqybtseje() {
		return bqybtseje;
	}

	public void setBqybtseje(double bqybtseje) {
		this.bqybtseje = bqybtseje;
	}

	public int getByjwgzts() {
		return byjwgzts;
	}

	public void setByjwgzts(int byjwgzts) {
		this.byjwgzts = byjwgzts;
	}

	public int getByzhgzts() {
		return byzhgzts;
	}

	public void setByzhgzts(int byzhgzts) {
		this.byzhgzts = byzhgzts;
	}

	public double getCcyzje() {
		return ccyzje;
	}

	public void setCcyzje(double ccyzje) {
		this.ccyzje = ccyzje;
	}

	public String getFdfsdm() {
		return fdfsdm;
	}

	public void setFdfsdm(String fdfsdm) {
		this.fdfsdm = fdfsdm;
	}

	public String getFdfsmc() {
		return fdfsmc;
	}

	public void setFdfsmc(String fdfsmc) {
		this.fdfsmc = fdfsmc;
	}

	public double getFdjcfye() {
		return fdjcfye;
	}

	public void setFdjcfye(double fdjcfye) {
		this.fdjcfye = fdjcfye;
	}

	public String getGjdm() {
		return gjdm;
	}

	public void setGjdm(String gjdm) {
		this.gjdm = gjdm;
	}

	public String getGjmc() {
		return gjmc;
	}

	public void setGjmc(String gjmc) {
		this.gjmc = gjmc;
	}

	public double getGzfdbl() {
		return gzfdbl;
	}

	public void setGzfdbl(double gzfdbl) {
		this.gzfdbl = gzfdbl;
	}

	public double getGzfdse() {
		return gzfdse;
	}

	public void setGzfdse(double gzfdse) {
		this.gzfdse = gzfdse;
	}

	public double getHjje() {
		return hjje;
	}

	public void setHjje(double hjje) {
		this.hjje = hjje;
	}

	public double getHssreje() {
		return hssreje;
	}

	public void setHssreje(double hssreje) {
		this.hssreje = hssreje;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public double getJbyanglaobxje() {
		return jbyanglaobxje;
	}

	public void setJbyanglaobxje(double jbyanglaobxje) {
		this.jbyanglaobxje = jbyanglaobxje;
	}

	public double getJbyiliaobxje() {
		return jbyiliaobxje;
	}

	public void setJbyiliaobxje(double jbyiliaobxje) {
		this.jbyiliaobxje = jbyiliaobxje;
	}

	public double getJnhssreje() {
		return jnhssreje;
	}

	public void setJnhssreje(double jnhssreje) {
		this.jnhssreje = jnhssreje;
	}

	public String getJnsfyjsdm() {
		return jnsfyjsdm;
	}

	public void setJnsfyjsdm(String jnsfyjsdm) {
		this.jnsfyjsdm = jnsfyjsdm;
	}

	public String getJnsfyjsmc() {
		return jnsfyjsmc;
	}

	public void setJnsfyjsmc(String jnsfyjsmc) {
		this.jnsfyjsmc = jnsfyjsmc;
	}

	public String getJsbj() {
		return jsbj;
	}

	public void setJsbj(String jsbj) {
		this.jsbj = jsbj;
	}

	public String getJsjg() {
		return jsjg;
	}

	public void setJsjg(String jsjg) {
		this.jsjg = jsjg;
	}

	public double getJwhssreje() {
		return jwhssreje;
	}

	public void setJwhssreje(double jwhssreje) {
		this.jwhssreje = jwhssreje;
	}

	public String getLxdh() {
		return lxdh;
	}

	public void setLxdh(String lxdh) {
		this.lxdh = lxdh;
	}

	public double getMssre() {
		return mssre;
	}

	public void setMssre(double mssre) {
		this.mssre = mssre;
	}

	public double getNjje() {
		return njje;
	}

	public void setNjje(double njje) {
		this.njje = njje;
	}

	public double getPzdjje() {
		return pzdjje;
	}

	public void setPzdjje(double pzdjje) {
		this.pzdjje = pzdjje;
	}

	public double getPzjmje() {
		return pzjmje;
	}

	public void setPzjmje(double pzjmje) {
		this.pzjmje = pzjmje;
	}

	public double getQtje() {
		return qtje;
	}

	public void setQtje(double qtje) {
		this.qtje = qtje;
	}

	public String getSbzt() {
		return sbzt;
	}

	public void setSbzt(String sbzt) {
		this.sbzt = sbzt;
	}

	public String getSdlyd() {
		return sdlyd;
	}

	public void setSdlyd(String sdlyd) {
		this.sdlyd = sdlyd;
	}

	public String getSdqj() {
		return sdqj;
	}

	public void setSdqj(String sdqj) {
		this.sdqj = sdqj;
	}

	public String getSdqqStr() {
		return sdqqStr;
	}

	public void setSdqqStr(String sdqqStr) {
		this.sdqqStr = sdqqStr;
	}

	public String getSdqzStr() {
		return sdqzStr;
	}

	public void setSdqzStr(String sdqzStr) {
		this.sdqzStr = sdqzStr;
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

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getSfmxsb() {
		return sfmxsb;
	}

	public void setSfmxsb(String sfmxsb) {
		this.sfmxsb = sfmxsb;
	}

	public String getSfssxdgdm() {
		return sfssxdgdm;
	}

	public void setSfssxdgdm(String sfssxdgdm) {
		this.sfssxdgdm = sfssxdgdm;
	}

	public String getSfssxdgmc() {
		return sfssxdgmc;
	}

	public void setSfssxdgmc(String sfssxdgmc) {
		this.sfssxdgmc = sfssxdgmc;
	}

	public String getSfzmhm() {
		return sfzmhm;
	}

	public void setSfzmhm(String sfzmhm) {
		this.sfzmhm = sfzmhm;
	}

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

	public double getSl() {
		return sl;
	}

	public void setSl(double sl) {
		this.sl = sl;
	}

	public String getSqbz() {
		return sqbz;
	}

	public void setSqbz(String sqbz) {
		this.sqbz = sqbz;
	}

	public double getSqnje() {
		return sqnje;
	}

	public void setSqnje(double sqnje) {
		this.sqnje = sqnje;
	}

	public double getSqsyjkbxje() {
		return sqsyjkbxje;
	}

	public void setSqsyjkbxje(double sqsyjkbxje) {
		this.sqsyjkbxje = sqsyjkbxje;
	}

	public double getSqtzdkje() {
		return sqtzdkje;
	}

	public void setSqtzdkje(double sqtzdkje) {
		this.sqtzdkje = sqtzdkje;
	}

	public double getSrjnqyzf() {
		return srjnqyzf;
	}

	public void setSrjnqyzf(double srjnqyzf) {
		this.srjnqyzf = srjnqyzf;
	}

	public double getSrjwqyzf() {
		return srjwqyzf;
	}

	public void setSrjwqyzf(double srjwqyzf) {
		this.srjwqyzf = srjwqyzf;
	}

	public String getSrssqq() {
		return srssqq;
	}

	public void setSrssqq(String srssqq) {
		this.srssqq = srssqq;
	}

	public String getSrssqz() {
		return srssqz;
	}

	public void setSrssqz(String srssqz) {
		this.srssqz = srssqz;
	}

	/** 收入所属期起（由srssqq "yyyy-MM-dd"得出，空或格式不对时为null） */
	public java.util.Calendar getSrssqq_ca() {
		return toCalendar(srssqq);
	}

	/** 收入所属期止（由srssqz "yyyy-MM-dd"得出，空或格式不对时为null） */
	public java.util.Calendar getSrssqz_ca() {
		return toCalendar(srssqz);
	}

	/**
	 * Returns null for null, blank or unparsable text, so callers must handle a null result.
	 */
	private static java.util.Calendar toCalendar(String date) {
		// Because of trim(), text made only of whitespace counts as empty.
		if (date == null || date.trim().length() == 0) {
			return null;
		}
		java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd");
		// Strict parsing rejects impossible days, such as the 30th of February, instead of rolling
		// them forward.
		format.setLenient(false);
		try {
			// The Calendar uses the default time zone and locale and holds midnight of the parsed
			// day.
			java.util.Calendar ca = java.util.Calendar.getInstance();
			ca.setTime(format.parse(date.trim()));
			return ca;
		} catch (java.text.ParseException e) {
			return null;
		}
	}

	public double getSrze() {
		return srze;
	}

	public void setSrze(double srze) {
		this.srze = srze;
	}

	public double getSskcsje() {
		return sskcsje;
	}

	public void setSskcsje(double sskcsje) {
		this.sskcsje = sskcsje;
	}

	public double getSybxje() {
		return sybxje;
	}

	public void setSybxje(double sybxje) {
		this.sybxje = sybxje;
	}

	public int getYcljzcts() {
		return ycljzcts;
	}

	public void setYcljzcts(int ycljzcts) {
		this.ycljzcts = ycljzcts;
	}

	public double getYgyingnse() {
		return ygyingnse;
	}

	public void setYgyingnse(double ygyingnse) {
		this.ygyingnse = ygyingnse;
	}

	public double getYikjse() {
		return yikjse;
	}

	public void setYikjse(double yikjse) {
		this.yikjse = yikjse;
	}

	public double getYingkjse() {
		return yingkjse;
	}

	public void setYingkjse(double yingkjse) {
		this.yingkjse = yingkjse;
	}

	public double getYingnseje() {
		return yingnseje;
	}

	public void setYingnseje(double yingnseje) {
		this.yingnseje = yingnseje;
	}

	public double getYingnssde() {
		return yingnssde;
	}

	public void setYingnssde(double yingnssde) {
		this.yingnssde = yingnssde;
	}

	public double getYinseje() {
		return yinseje;
	}

	public void setYinseje(double yinseje) {
		this.yinseje = yinseje;
	}

	public double getYsbjnqyzfje() {
		return ysbjnqyzfje;
	}

	public void setYsbjnqyzfje(double ysbjnqyzfje) {
		this.ysbjnqyzfje = ysbjnqyzfje;
	}

	public double getYsbjwqyzfje() {
		return ysbjwqyzfje;
	}

	public void setYsbjwqyzfje(double ysbjwqyzfje) {
		this.ysbjwqyzfje = ysbjwqyzfje;
	}

	public double getYsbsrje() {
		return ysbsrje;
	}

	public void setYsbsrje(double ysbsrje) {
		this.ysbsrje = ysbsrje;
	}

	public String getYwxm() {
		return ywxm;
	}

	public void setYwxm(String ywxm) {
		this.ywxm = ywxm;
	}

	public double getYxkcfye() {
		return yxkcfye;
	}

	public void setYxkcfye(double yxkcfye) {
		this.yxkcfye = yxkcfye;
	}

	public double getZfgjjje() {
		return zfgjjje;
	}

	public void setZfgjjje(double zfgjjje) {
		this.zfgjjje = zfgjjje;
	}

	public String getZgsbxh() {
		return zgsbxh;
	}

	public void setZgsbxh(String zgsbxh) {
		this.zgsbxh = zgsbxh;
	}

	public String getZhjzqkdm() {
		return zhjzqkdm;
	}

	public void setZhjzqkdm(String zhjzqkdm) {
		this.zhjzqkdm = zhjzqkdm;
	}

	public String getZhjzqkmc() {
		return zhjzqkmc;
	}

	public void setZhjzqkmc(String zhjzqkmc) {
		this.zhjzqkmc = zhjzqkmc;
	}

	public String getZspmdm() {
		return zspmdm;
	}

	public void setZspmdm(String zspmdm) {
		this.zspmdm = zspmdm;
	}

	public String getZwdm() {
		return zwdm;
	}

	public void setZwdm(String zwdm) {
		this.zwdm = zwdm;
	}

	public String getZwmc() {
		return zwmc;
	}

	public void setZwmc(String zwmc) {
		this.zwmc = zwmc;
	}

	public String getZwxm() {
		return zwxm;
	}

	public void setZwxm(String zwxm) {
		this.zwxm = zwxm;
	}

	public double getZykcjze() {
		return zykcjze;
	}

	public void setZykcjze(double zykcjze) {
		this.zykcjze = zykcjze;
	}

}
