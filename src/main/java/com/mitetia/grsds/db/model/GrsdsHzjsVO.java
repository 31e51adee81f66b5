/*
 * Holds a flat set of aggregate amounts as primitive double fields, each exposed through a plain
 * getter and setter that does no computation, validation or cross-field work. The fields fall into
 * three families: hj-prefixed totals, an xpzd_gn_ set and an xpzd_gw_ set ending in Hj, where
 * every gn item has a gw twin and the gw set adds a few items of its own. Callers work the amounts
 * out elsewhere, push them in through the setters and read them back through the getters, so the
 * order of setter calls never matters. A field that was never set reads as 0.0, which can't be
 * told apart from a real zero. Instances are mutable and compare by identity, since equals and
 * hashCode are not overridden.
 */
package com.mitetia.grsds.db.model;

/**
 * 汇总计算VO类
 * @className: GrsdsHzjsVO.java
 */
public class GrsdsHzjsVO {
	//基本情况-汇总-收入
	private double hjSre;

	//基本情况-汇总-扣除
	private double hjMssdje;
	/**
	 * Each deduction total from here to hjZykcdjze is stored on its own; nothing here keeps
	 * hjSqkcxmjehj in step with the other items, so if a caller treats it as their sum, that
	 * caller must set it again after changing any of them.
	 */
	private double hjYlbxje;
	private double hjYilbxje;
	private double hjSybxje;
	private double hjZfgjjje;
	private double hjCcyzje;
	private double hjYxkcdfye;
	private double hjSqkcxmqtje;
	private double hjSqkcxmjehj;
	private double hjJcfye;
	private double hjZykcdjze;

	//基本情况-汇总-所得税
	private double hjYnssde;
	/**
	 * Setters accept negative, NaN or infinite values unchanged, so a NaN produced while summing
	 * one input reaches these tax totals without any error being raised here.
	 */
	private double hjYnse;
	/**
	 * Nothing in this class ties hjYbtse to hjYnse, hjJmse or hjYkjse; each holds whatever value
	 * was last passed to its setter.
	 */
	private double hjJmse;
	private double hjYingkjse;
	private double hjYkjse;
	private double hjYbtse;

	/**
	 * Declared with the hj group but its accessors sit at the end of the class; it is not linked
	 * to xpzd_gn_hssreHj or xpzd_gw_hssreHj, so setting those two leaves this at its prior value.
	 */
	private double  hjhssre;//核实收入
	/**
	 * From here down, each xpzd_gn_ field has an xpzd_gw_ field with the same middle part, so the
	 * two families can be paired by name; adding a field to one side without its twin breaks that
	 * pairing.
	 */
	private double xpzd_gn_sreHj;
	private double xpzd_gn_hssreHj;
	private double xpzd_gn_gzfdskHj;
	private double xpzd_gn_ynssdeHj;
	private double xpzd_gn_ynseHj;
	private double xpzd_gn_jmseHj;
	private double xpzd_gn_ybtseHj;
	/**
	 * gzfdsk comes first in the gw list but after hssre in the gn list; declaration order has no
	 * effect on behavior, and reflection APIs that list declared fields do not promise any order
	 * anyway.
	 */
	private double xpzd_gw_gzfdskHj;
	/**
	 * This field, srejwqyzf below and the two hssre variants further down have no gn counterpart.
	 * xpzd_gw_sreHj is not derived from them: setting 300.0 here and 200.0 on the next field
	 * leaves xpzd_gw_sreHj at 0.0 if it was never set, not 500.0.
	 */
	private double xpzd_gw_srejnqyzfHj;
	private double xpzd_gw_srejwqyzfHj;
	private double xpzd_gw_sreHj;
	private double xpzd_gw_hssrejnqyzfHj;
	private double xpzd_gw_hssrejwqyzfHj;
	private double xpzd_gw_hssreHj;
	private double xpzd_gw_ynssdeHj;
	private double xpzd_gw_ynseHj;
	private double xpzd_gw_jmseHj;
	private double xpzd_gw_ybtseHj;
	/**
	 * kdjse and ygynse exist only in the gw family, so a reader that pairs gn and gw fields by
	 * name finds nothing to match them.
	 */
	private double xpzd_gw_kdjseHj;
	private double xpzd_gw_ygynseHj;
	//扣除
	private double xpzd_gn_mssdjeHj;
	/**
	 * The gn deduction items through zykcdjze repeat the hj deduction list one for one, with the
	 * Hj suffix added.
	 */
	private double xpzd_gn_ylbxjeHj;
	private double xpzd_gn_yilbxjeHj;
	private double xpzd_gn_sybxjeHj;
	private double xpzd_gn_zfgjjjeHj;
	private double xpzd_gn_ccyzjeHj;
	private double xpzd_gn_yxkcdfyeHj;
	private double xpzd_gn_sqkcxmqtjeHj;
	private double xpzd_gn_sqkcxmjehjHj;
	private double xpzd_gn_jcfyeHj;
	private double xpzd_gn_zykcdjzeHj;
	//扣缴
	private double xpzd_gn_yingkjseHj;
	/**
	 * The two withholding totals follow the same pattern as hjYingkjse and hjYkjse, but they are
	 * stored separately, with no link to those fields.
	 */
	private double xpzd_gn_ykjseHj;
	//扣除
	private double xpzd_gn_njkceHj;
	/**
	 * njkce and qtkce have no hj-level field, so the hj family cannot hold an overall figure for
	 * them.
	 */
	private double xpzd_gn_qtkceHj;
	//申请
	private double xpzd_gn_sqnjeHj;
	/**
	 * The gn side has two items under this heading, while the gw side adds two more after its own
	 * sqsyjkbxje.
	 */
	private double xpzd_gn_sqsyjkbxjeHj;
	//其他
	private double xpzd_gn_ysbsrjeHj;

	//扣除
	private double xpzd_gw_mssdjeHj;
	/**
	 * Same item list as the gn deductions above, kept as separate storage so the two families can
	 * hold different values.
	 */
	private double xpzd_gw_ylbxjeHj;
	private double xpzd_gw_yilbxjeHj;
	private double xpzd_gw_sybxjeHj;
	private double xpzd_gw_zfgjjjeHj;
	private double xpzd_gw_ccyzjeHj;
	private double xpzd_gw_yxkcdfyeHj;
	private double xpzd_gw_sqkcxmqtjeHj;
	private double xpzd_gw_sqkcxmjehjHj;
	private double xpzd_gw_jcfyeHj;
	private double xpzd_gw_zykcdjzeHj;
	//扣缴
	private double xpzd_gw_yingkjseHj;
	private double xpzd_gw_ykjseHj;
	//扣除
	private double xpzd_gw_njkceHj;
	private double xpzd_gw_qtkceHj;
	//申请
	private double xpzd_gw_sqnjeHj;
	private double xpzd_gw_sqsyjkbxjeHj;
	/**
	 * The second pair of gw-only items; like the income split above, they are not combined into
	 * any other field here.
	 */
	private double xpzd_gw_ysbjnqyzfjeHj;
	private double xpzd_gw_ysbjwqyzfjeHj;
	//其他
	private double xpzd_gw_ysbsrjeHj;

	/**
	 * The sqtzdkje pair is declared last, outside the headed groups, and its accessors are
	 * likewise the last methods in the class.
	 */
	private double xpzd_gn_sqtzdkjeHj;
	private double xpzd_gw_sqtzdkjeHj;

	/**
	 * Getters return the stored double with no rounding. A total built by adding doubles can carry
	 * binary error, for example 0.1 + 0.2 stored here reads back as 0.30000000000000004, so any
	 * rounding to cents must be done by whoever reads it.
	 */
	public double getHjSre() {
		return hjSre;
	}

	/**
	 * Setters overwrite rather than accumulate, so summing across records takes a get-add-set
	 * step: setHjSre(getHjSre() + 1000.0) turns 2500.0 into 3500.0.
	 */
	public void setHjSre(double hjSre) {
		this.hjSre = hjSre;
	}

	public double getHjMssdje() {
		return hjMssdje;
	}

	public void setHjMssdje(double hjMssdje) {
		this.hjMssdje = hjMssdje;
	}

	public double getHjYlbxje() {
		return hjYlbxje;
	}

	public void setHjYlbxje(double hjYlbxje) {
		this.hjYlbxje = hjYlbxje;
	}

	public double getHjYilbxje() {
		return hjYilbxje;
	}

	public void setHjYilbxje(double hjYilbxje) {
		this.hjYilbxje = hjYilbxje;
	}

	public double getHjSybxje() {
		return hjSybxje;
	}

	public void setHjSybxje(double hjSybxje) {
		this.hjSybxje = hjSybxje;
	}

	public double getHjZfgjjje() {
		return hjZfgjjje;
	}

	public void setHjZfgjjje(double hjZfgjjje) {
		this.hjZfgjjje = hjZfgjjje;
	}

	public double getHjCcyzje() {
		return hjCcyzje;
	}

	public void setHjCcyzje(double hjCcyzje) {
		this.hjCcyzje = hjCcyzje;
	}

	public double getHjYxkcdfye() {
		return hjYxkcdfye;
	}

	public void setHjYxkcdfye(double hjYxkcdfye) {
		this.hjYxkcdfye = hjYxkcdfye;
	}

	public double getHjSqkcxmqtje() {
		return hjSqkcxmqtje;
	}

	public void setHjSqkcxmqtje(double hjSqkcxmqtje) {
		this.hjSqkcxmqtje = hjSqkcxmqtje;
	}

	public double getHjSqkcxmjehj() {
		return hjSqkcxmjehj;
	}

	public void setHjSqkcxmjehj(double hjSqkcxmjehj) {
		this.hjSqkcxmjehj = hjSqkcxmjehj;
	}

	public double getHjJcfye() {
		return hjJcfye;
	}

	public void setHjJcfye(double hjJcfye) {
		this.hjJcfye = hjJcfye;
	}

	public double getHjZykcdjze() {
		return hjZykcdjze;
	}

	public void setHjZykcdjze(double hjZykcdjze) {
		this.hjZykcdjze = hjZykcdjze;
	}

	/**
	 * The tax-stage getters return the last value set and check no relation among hjYnssde,
	 * hjYnse, hjJmse and hjYbtse.
	 */
	public double getHjYnssde() {
		return hjYnssde;
	}

	public void setHjYnssde(double hjYnssde) {
		this.hjYnssde = hjYnssde;
	}

	public double getHjYnse() {
		return hjYnse;
	}

	public void setHjYnse(double hjYnse) {
		this.hjYnse = hjYnse;
	}

	public double getHjJmse() {
		return hjJmse;
	}

	public void setHjJmse(double hjJmse) {
		this.hjJmse = hjJmse;
	}

	public double getHjYingkjse() {
		return hjYingkjse;
	}

	public void setHjYingkjse(double hjYingkjse) {
		this.hjYingkjse = hjYingkjse;
	}

	public double getHjYkjse() {
		return hjYkjse;
	}

	public void setHjYkjse(double hjYkjse) {
		this.hjYkjse = hjYkjse;
	}

	public double getHjYbtse() {
		return hjYbtse;
	}

	public void setHjYbtse(double hjYbtse) {
		this.hjYbtse = hjYbtse;
	}

	/**
	 * JavaBeans introspection names this property xpzd_gn_sreHj, because the second letter of Xpzd
	 * is lowercase and so the first letter is lowered. A getter and setter must keep identical
	 * suffixes to form one readable and writable property.
	 */
	public double getXpzd_gn_sreHj() {
		return xpzd_gn_sreHj;
	}

	public void setXpzd_gn_sreHj(double xpzd_gn_sreHj) {
		this.xpzd_gn_sreHj = xpzd_gn_sreHj;
	}

	public double getXpzd_gn_hssreHj() {
		return xpzd_gn_hssreHj;
	}

	public void setXpzd_gn_hssreHj(double xpzd_gn_hssreHj) {
		this.xpzd_gn_hssreHj = xpzd_gn_hssreHj;
	}

	public double getXpzd_gn_gzfdskHj() {
		return xpzd_gn_gzfdskHj;
	}

	public void setXpzd_gn_gzfdskHj(double xpzd_gn_gzfdskHj) {
		this.xpzd_gn_gzfdskHj = xpzd_gn_gzfdskHj;
	}

	public double getXpzd_gn_ynssdeHj() {
		return xpzd_gn_ynssdeHj;
	}

	public void setXpzd_gn_ynssdeHj(double xpzd_gn_ynssdeHj) {
		this.xpzd_gn_ynssdeHj = xpzd_gn_ynssdeHj;
	}

	public double getXpzd_gn_ynseHj() {
		return xpzd_gn_ynseHj;
	}

	public void setXpzd_gn_ynseHj(double xpzd_gn_ynseHj) {
		this.xpzd_gn_ynseHj = xpzd_gn_ynseHj;
	}

	public double getXpzd_gn_jmseHj() {
		return xpzd_gn_jmseHj;
	}

	public void setXpzd_gn_jmseHj(double xpzd_gn_jmseHj) {
		this.xpzd_gn_jmseHj = xpzd_gn_jmseHj;
	}

	/**
	 * Stored independently of xpzd_gn_ynseHj and xpzd_gn_jmseHj; any relation between these
	 * amounts exists only in the code that sets them.
	 */
	public double getXpzd_gn_ybtseHj() {
		return xpzd_gn_ybtseHj;
	}

	public void setXpzd_gn_ybtseHj(double xpzd_gn_ybtseHj) {
		this.xpzd_gn_ybtseHj = xpzd_gn_ybtseHj;
	}

	public double getXpzd_gw_gzfdskHj() {
		return xpzd_gw_gzfdskHj;
	}

	public void setXpzd_gw_gzfdskHj(double xpzd_gw_gzfdskHj) {
		this.xpzd_gw_gzfdskHj = xpzd_gw_gzfdskHj;
	}

	public double getXpzd_gw_srejnqyzfHj() {
		return xpzd_gw_srejnqyzfHj;
	}

	public void setXpzd_gw_srejnqyzfHj(double xpzd_gw_srejnqyzfHj) {
		this.xpzd_gw_srejnqyzfHj = xpzd_gw_srejnqyzfHj;
	}

	public double getXpzd_gw_srejwqyzfHj() {
		return xpzd_gw_srejwqyzfHj;
	}

	public void setXpzd_gw_srejwqyzfHj(double xpzd_gw_srejwqyzfHj) {
		this.xpzd_gw_srejwqyzfHj = xpzd_gw_srejwqyzfHj;
	}

	public double getXpzd_gw_sreHj() {
		return xpzd_gw_sreHj;
	}

	public void setXpzd_gw_sreHj(double xpzd_gw_sreHj) {
		this.xpzd_gw_sreHj = xpzd_gw_sreHj;
	}

	public double getXpzd_gw_hssrejnqyzfHj() {
		return xpzd_gw_hssrejnqyzfHj;
	}

	/**
	 * Accessors for the gw-only income split follow the same plain pattern. Two callers sharing
	 * one instance see each other's writes, since the value lives in the object, not in a copy.
	 */
	public void setXpzd_gw_hssrejnqyzfHj(double xpzd_gw_hssrejnqyzfHj) {
		this.xpzd_gw_hssrejnqyzfHj = xpzd_gw_hssrejnqyzfHj;
	}

	public double getXpzd_gw_hssrejwqyzfHj() {
		return xpzd_gw_hssrejwqyzfHj;
	}

	public void setXpzd_gw_hssrejwqyzfHj(double xpzd_gw_hssrejwqyzfHj) {
		this.xpzd_gw_hssrejwqyzfHj = xpzd_gw_hssrejwqyzfHj;
	}

	public double getXpzd_gw_hssreHj() {
		return xpzd_gw_hssreHj;
	}

	public void setXpzd_gw_hssreHj(double xpzd_gw_hssreHj) {
		this.xpzd_gw_hssreHj = xpzd_gw_hssreHj;
	}

	public double getXpzd_gw_ynssdeHj() {
		return xpzd_gw_ynssdeHj;
	}

	public void setXpzd_gw_ynssdeHj(double xpzd_gw_ynssdeHj) {
		this.xpzd_gw_ynssdeHj = xpzd_gw_ynssdeHj;
	}

	public double getXpzd_gw_ynseHj() {
		return xpzd_gw_ynseHj;
	}

	public void setXpzd_gw_ynseHj(double xpzd_gw_ynseHj) {
		this.xpzd_gw_ynseHj = xpzd_gw_ynseHj;
	}

	public double getXpzd_gw_jmseHj() {
		return xpzd_gw_jmseHj;
	}

	public void setXpzd_gw_jmseHj(double xpzd_gw_jmseHj) {
		this.xpzd_gw_jmseHj = xpzd_gw_jmseHj;
	}

	public double getXpzd_gw_ybtseHj() {
		return xpzd_gw_ybtseHj;
	}

	public void setXpzd_gw_ybtseHj(double xpzd_gw_ybtseHj) {
		this.xpzd_gw_ybtseHj = xpzd_gw_ybtseHj;
	}

	public double getXpzd_gw_kdjseHj() {
		return xpzd_gw_kdjseHj;
	}

	public void setXpzd_gw_kdjseHj(double xpzd_gw_kdjseHj) {
		this.xpzd_gw_kdjseHj = xpzd_gw_kdjseHj;
	}

	/**
	 * Exists only on the gw side; a gn-side lookup by the same middle part has no getter to call.
	 */
	public double getXpzd_gw_ygynseHj() {
		return xpzd_gw_ygynseHj;
	}

	public void setXpzd_gw_ygynseHj(double xpzd_gw_ygynseHj) {
		this.xpzd_gw_ygynseHj = xpzd_gw_ygynseHj;
	}

	public double getXpzd_gn_mssdjeHj() {
		return xpzd_gn_mssdjeHj;
	}

	public void setXpzd_gn_mssdjeHj(double xpzd_gn_mssdjeHj) {
		this.xpzd_gn_mssdjeHj = xpzd_gn_mssdjeHj;
	}

	public double getXpzd_gn_ylbxjeHj() {
		return xpzd_gn_ylbxjeHj;
	}

	public void setXpzd_gn_ylbxjeHj(double xpzd_gn_ylbxjeHj) {
		this.xpzd_gn_ylbxjeHj = xpzd_gn_ylbxjeHj;
	}

	public double getXpzd_gn_yilbxjeHj() {
		return xpzd_gn_yilbxjeHj;
	}

	public void setXpzd_gn_yilbxjeHj(double xpzd_gn_yilbxjeHj) {
		this.xpzd_gn_yilbxjeHj = xpzd_gn_yilbxjeHj;
	}

	public double getXpzd_gn_sybxjeHj() {
		return xpzd_gn_sybxjeHj;
	}

	public void setXpzd_gn_sybxjeHj(double xpzd_gn_sybxjeHj) {
		this.xpzd_gn_sybxjeHj = xpzd_gn_sybxjeHj;
	}

	public double getXpzd_gn_zfgjjjeHj() {
		return xpzd_gn_zfgjjjeHj;
	}

	public void setXpzd_gn_zfgjjjeHj(double xpzd_gn_zfgjjjeHj) {
		this.xpzd_gn_zfgjjjeHj = xpzd_gn_zfgjjjeHj;
	}

	public double getXpzd_gn_ccyzjeHj() {
		return xpzd_gn_ccyzjeHj;
	}

	public void setXpzd_gn_ccyzjeHj(double xpzd_gn_ccyzjeHj) {
		this.xpzd_gn_ccyzjeHj = xpzd_gn_ccyzjeHj;
	}

	public double getXpzd_gn_yxkcdfyeHj() {
		return xpzd_gn_yxkcdfyeHj;
	}

	public void setXpzd_gn_yxkcdfyeHj(double xpzd_gn_yxkcdfyeHj) {
		this.xpzd_gn_yxkcdfyeHj = xpzd_gn_yxkcdfyeHj;
	}

	public double getXpzd_gn_sqkcxmqtjeHj() {
		return xpzd_gn_sqkcxmqtjeHj;
	}

	public void setXpzd_gn_sqkcxmqtjeHj(double xpzd_gn_sqkcxmqtjeHj) {
		this.xpzd_gn_sqkcxmqtjeHj = xpzd_gn_sqkcxmqtjeHj;
	}

	public double getXpzd_gn_sqkcxmjehjHj() {
		return xpzd_gn_sqkcxmjehjHj;
	}

	public void setXpzd_gn_sqkcxmjehjHj(double xpzd_gn_sqkcxmjehjHj) {
		this.xpzd_gn_sqkcxmjehjHj = xpzd_gn_sqkcxmjehjHj;
	}

	public double getXpzd_gn_jcfyeHj() {
		return xpzd_gn_jcfyeHj;
	}

	public void setXpzd_gn_jcfyeHj(double xpzd_gn_jcfyeHj) {
		this.xpzd_gn_jcfyeHj = xpzd_gn_jcfyeHj;
	}

	/**
	 * This is the last gn deduction accessor, and it mirrors getHjZykcdjze at the gn level.
	 */
	public double getXpzd_gn_zykcdjzeHj() {
		return xpzd_gn_zykcdjzeHj;
	}

	public void setXpzd_gn_zykcdjzeHj(double xpzd_gn_zykcdjzeHj) {
		this.xpzd_gn_zykcdjzeHj = xpzd_gn_zykcdjzeHj;
	}

	public double getXpzd_gn_yingkjseHj() {
		return xpzd_gn_yingkjseHj;
	}

	public void setXpzd_gn_yingkjseHj(double xpzd_gn_yingkjseHj) {
		this.xpzd_gn_yingkjseHj = xpzd_gn_yingkjseHj;
	}

	public double getXpzd_gn_ykjseHj() {
		return xpzd_gn_ykjseHj;
	}

	public void setXpzd_gn_ykjseHj(double xpzd_gn_ykjseHj) {
		this.xpzd_gn_ykjseHj = xpzd_gn_ykjseHj;
	}

	public double getXpzd_gw_mssdjeHj() {
		return xpzd_gw_mssdjeHj;
	}

	public void setXpzd_gw_mssdjeHj(double xpzd_gw_mssdjeHj) {
		this.xpzd_gw_mssdjeHj = xpzd_gw_mssdjeHj;
	}

	public double getXpzd_gw_ylbxjeHj() {
		return xpzd_gw_ylbxjeHj;
	}

	public void setXpzd_gw_ylbxjeHj(double xpzd_gw_ylbxjeHj) {
		this.xpzd_gw_ylbxjeHj = xpzd_gw_ylbxjeHj;
	}

	public double getXpzd_gw_yilbxjeHj() {
		return xpzd_gw_yilbxjeHj;
	}

	public void setXpzd_gw_yilbxjeHj(double xpzd_gw_yilbxjeHj) {
		this.xpzd_gw_yilbxjeHj = xpzd_gw_yilbxjeHj;
	}

	public double getXpzd_gw_sybxjeHj() {
		return xpzd_gw_sybxjeHj;
	}

	public void setXpzd_gw_sybxjeHj(double xpzd_gw_sybxjeHj) {
		this.xpzd_gw_sybxjeHj = xpzd_gw_sybxjeHj;
	}

	public double getXpzd_gw_zfgjjjeHj() {
		return xpzd_gw_zfgjjjeHj;
	}

	public void setXpzd_gw_zfgjjjeHj(double xpzd_gw_zfgjjjeHj) {
		this.xpzd_gw_zfgjjjeHj = xpzd_gw_zfgjjjeHj;
	}

	public double getXpzd_gw_ccyzjeHj() {
		return xpzd_gw_ccyzjeHj;
	}

	public void setXpzd_gw_ccyzjeHj(double xpzd_gw_ccyzjeHj) {
		this.xpzd_gw_ccyzjeHj = xpzd_gw_ccyzjeHj;
	}

	public double getXpzd_gw_yxkcdfyeHj() {
		return xpzd_gw_yxkcdfyeHj;
	}

	public void setXpzd_gw_yxkcdfyeHj(double xpzd_gw_yxkcdfyeHj) {
		this.xpzd_gw_yxkcdfyeHj = xpzd_gw_yxkcdfyeHj;
	}

	public double getXpzd_gw_sqkcxmqtjeHj() {
		return xpzd_gw_sqkcxmqtjeHj;
	}

	public void setXpzd_gw_sqkcxmqtjeHj(double xpzd_gw_sqkcxmqtjeHj) {
		this.xpzd_gw_sqkcxmqtjeHj = xpzd_gw_sqkcxmqtjeHj;
	}

	public double getXpzd_gw_jcfyeHj() {
		return xpzd_gw_jcfyeHj;
	}

	public void setXpzd_gw_jcfyeHj(double xpzd_gw_jcfyeHj) {
		this.xpzd_gw_jcfyeHj = xpzd_gw_jcfyeHj;
	}

	public double getXpzd_gw_zykcdjzeHj() {
		return xpzd_gw_zykcdjzeHj;
	}

	public void setXpzd_gw_zykcdjzeHj(double xpzd_gw_zykcdjzeHj) {
		this.xpzd_gw_zykcdjzeHj = xpzd_gw_zykcdjzeHj;
	}

	public double getXpzd_gw_yingkjseHj() {
		return xpzd_gw_yingkjseHj;
	}

	public void setXpzd_gw_yingkjseHj(double xpzd_gw_yingkjseHj) {
		this.xpzd_gw_yingkjseHj = xpzd_gw_yingkjseHj;
	}

	public double getXpzd_gw_ykjseHj() {
		return xpzd_gw_ykjseHj;
	}

	public void setXpzd_gw_ykjseHj(double xpzd_gw_ykjseHj) {
		this.xpzd_gw_ykjseHj = xpzd_gw_ykjseHj;
	}

	/**
	 * The njkce and qtkce accessors for both families sit here together, apart from their
	 * declarations; their position has no effect on behavior.
	 */
	public double getXpzd_gn_njkceHj() {
		return xpzd_gn_njkceHj;
	}

	public void setXpzd_gn_njkceHj(double xpzd_gn_njkceHj) {
		this.xpzd_gn_njkceHj = xpzd_gn_njkceHj;
	}

	public double getXpzd_gn_qtkceHj() {
		return xpzd_gn_qtkceHj;
	}

	public void setXpzd_gn_qtkceHj(double xpzd_gn_qtkceHj) {
		this.xpzd_gn_qtkceHj = xpzd_gn_qtkceHj;
	}

	public double getXpzd_gw_njkceHj() {
		return xpzd_gw_njkceHj;
	}

	public void setXpzd_gw_njkceHj(double xpzd_gw_njkceHj) {
		this.xpzd_gw_njkceHj = xpzd_gw_njkceHj;
	}

	public double getXpzd_gw_qtkceHj() {
		return xpzd_gw_qtkceHj;
	}

	public void setXpzd_gw_qtkceHj(double xpzd_gw_qtkceHj) {
		this.xpzd_gw_qtkceHj = xpzd_gw_qtkceHj;
	}

	/**
	 * Placed after the njkce and qtkce accessors rather than with the other gw deduction
	 * accessors. Bean-based lookups find it by name, so its position is irrelevant.
	 */
	public double getXpzd_gw_sqkcxmjehjHj() {
		return xpzd_gw_sqkcxmjehjHj;
	}

	public void setXpzd_gw_sqkcxmjehjHj(double xpzd_gw_sqkcxmjehjHj) {
		this.xpzd_gw_sqkcxmjehjHj = xpzd_gw_sqkcxmjehjHj;
	}

	public double getXpzd_gn_sqnjeHj() {
		return xpzd_gn_sqnjeHj;
	}

	public void setXpzd_gn_sqnjeHj(double xpzd_gn_sqnjeHj) {
		this.xpzd_gn_sqnjeHj = xpzd_gn_sqnjeHj;
	}

	public double getXpzd_gn_sqsyjkbxjeHj() {
		return xpzd_gn_sqsyjkbxjeHj;
	}

	public void setXpzd_gn_sqsyjkbxjeHj(double xpzd_gn_sqsyjkbxjeHj) {
		this.xpzd_gn_sqsyjkbxjeHj = xpzd_gn_sqsyjkbxjeHj;
	}

	public double getXpzd_gn_ysbsrjeHj() {
		return xpzd_gn_ysbsrjeHj;
	}

	public void setXpzd_gn_ysbsrjeHj(double xpzd_gn_ysbsrjeHj) {
		this.xpzd_gn_ysbsrjeHj = xpzd_gn_ysbsrjeHj;
	}

	public double getXpzd_gw_sqnjeHj() {
		return xpzd_gw_sqnjeHj;
	}

	public void setXpzd_gw_sqnjeHj(double xpzd_gw_sqnjeHj) {
		this.xpzd_gw_sqnjeHj = xpzd_gw_sqnjeHj;
	}

	public double getXpzd_gw_sqsyjkbxjeHj() {
		return xpzd_gw_sqsyjkbxjeHj;
	}

	public void setXpzd_gw_sqsyjkbxjeHj(double xpzd_gw_sqsyjkbxjeHj) {
		this.xpzd_gw_sqsyjkbxjeHj = xpzd_gw_sqsyjkbxjeHj;
	}

	/**
	 * Both ysbj accessors belong only to the gw family and behave like every other accessor here.
	 */
	public double getXpzd_gw_ysbjnqyzfjeHj() {
		return xpzd_gw_ysbjnqyzfjeHj;
	}

	public void setXpzd_gw_ysbjnqyzfjeHj(double xpzd_gw_ysbjnqyzfjeHj) {
		this.xpzd_gw_ysbjnqyzfjeHj = xpzd_gw_ysbjnqyzfjeHj;
	}

	public double getXpzd_gw_ysbjwqyzfjeHj() {
		return xpzd_gw_ysbjwqyzfjeHj;
	}

	public void setXpzd_gw_ysbjwqyzfjeHj(double xpzd_gw_ysbjwqyzfjeHj) {
		this.xpzd_gw_ysbjwqyzfjeHj = xpzd_gw_ysbjwqyzfjeHj;
	}

	public double getXpzd_gw_ysbsrjeHj() {
		return xpzd_gw_ysbsrjeHj;
	}

	public void setXpzd_gw_ysbsrjeHj(double xpzd_gw_ysbsrjeHj) {
		this.xpzd_gw_ysbsrjeHj = xpzd_gw_ysbsrjeHj;
	}


	/**
	 * The bean property name is hjhssre, all lowercase after hj, unlike hjSre, so a binding that
	 * looks properties up by name must use that exact spelling.
	 */
	public double getHjhssre() {
		return hjhssre;
	}

	public void setHjhssre(double hjhssre) {
		this.hjhssre = hjhssre;
	}

	/**
	 * The sqtzdkje accessors close the class. Like every other pair, a freshly built instance
	 * returns 0.0 here until the setter is called.
	 */
	public double getXpzd_gn_sqtzdkjeHj() {
		return xpzd_gn_sqtzdkjeHj;
	}

	public void setXpzd_gn_sqtzdkjeHj(double xpzd_gn_sqtzdkjeHj) {
		this.xpzd_gn_sqtzdkjeHj = xpzd_gn_sqtzdkjeHj;
	}

	public double getXpzd_gw_sqtzdkjeHj() {
		return xpzd_gw_sqtzdkjeHj;
	}

	public void setXpzd_gw_sqtzdkjeHj(double xpzd_gw_sqtzdkjeHj) {
		this.xpzd_gw_sqtzdkjeHj = xpzd_gw_sqtzdkjeHj;
	}

}
