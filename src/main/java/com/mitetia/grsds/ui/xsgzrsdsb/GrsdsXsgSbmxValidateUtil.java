/*
 * Runs the basic per-row validation of XsgZrsdVo records and writes each outcome back onto the
 * row: jsbj becomes "1" with a message in jsjg at the first failed check, or "0" once all checks
 * pass. basicValidate walks the list and hands each row still unmarked or marked "0" to
 * validateSingle. validateSingle checks the name and ID number via validateZywxm and
 * validateSfzhm, which enforce a weighted length limit through strRealLength and a
 * forbidden-character rule through isContainRegExp, and signal failure by throwing an exception
 * whose message becomes jsjg.
 */
package com.mitetia.grsds.ui.xsgzrsdsb;

import com.mitetia.grsds.ui.sbxx.GrsdsSbmxValidateUtil;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class GrsdsXsgSbmxValidateUtil {

	private static Logger log = Logger.getLogger(GrsdsXsgSbmxValidateUtil.class);

	public static void basicValidate(List<XsgZrsdVo> list) {

		// A null or empty list is only logged; nothing is changed.
		if (list == null || list.isEmpty()) {
			log.info("数据为空,基本校验结束!");
			return;
		}

		log.info("开始数据基本校验");

		for (XsgZrsdVo vo : list) {

			// Rows with a non-blank jsbj other than "0" keep their existing result and are not
			// validated again; blank or "0" rows are.
			if (StringUtils.isNotBlank(vo.getJsbj()) && !vo.getJsbj().equals("0")) {
				continue;
			}
			validateSingle(vo);
		}

		log.info("数据基本校验结束");
	}

	/*
	 * 每条数据校验
	 */
	public static void validateSingle(XsgZrsdVo vo) {

		// 纳税人姓名格式验证
		if (StringUtils.isNotBlank(vo.getNsrmc())) {
			// The name is checked only when non-blank, and the thrown message is copied into jsjg
			// as the row's failure reason.
			try {
				validateZywxm(vo.getNsrmc(), "纳税人姓名");
			} catch (Exception e) {
				vo.setJsbj("1");
				vo.setJsjg(e.getMessage());
				return;
			}
		}

		// 证件类型非空验证
		if (StringUtils.isBlank(vo.getSfzmlbdm())) {
			vo.setJsbj("1");
			vo.setJsjg("证件类型为空");
			return;
		}

		// 证件号码非空验证
		if (StringUtils.isBlank(vo.getSfzmhm())) {
			vo.setJsbj("1");
			vo.setJsjg("证件号码为空");
			return;

		}

		// 证件类型为居民身份证姓名验证
		if (vo.getSfzmlbdm().equals("201")) {
			if (!GrsdsSbmxValidateUtil.isChinese(vo.getNsrmc())) {
				vo.setJsbj("1");
				vo.setJsjg("证件类型为居民身份证姓名不能包含非汉字或者“·”之外字符");
				return;
			}
		}

		// 证件号码非空验证
		if (StringUtils.isBlank(vo.getSfzmhm())) {
			vo.setJsbj("1");
			vo.setJsjg("证件号码为空");
			return;
		} else {
			try {
				validateSfzhm(vo.getSfzmhm(), "证件号码");
			} catch (Exception e) {
				vo.setJsbj("1");
				vo.setJsjg(e.getMessage());
				return;
			}
		}

		// 证券账户号验证为空
		if (StringUtils.isBlank(vo.getZqzhh())) {
			vo.setJsbj("1");
			vo.setJsjg("证券账户号为空");
			return;
		}

		// 股票代码为空
		if (StringUtils.isBlank(vo.getGpdm())) {
			vo.setJsbj("1");
			vo.setJsjg("股票代码为空");
			return;
		}

		// 股票名称验证为空
		if (StringUtils.isBlank(vo.getGpmc())) {
			vo.setJsbj("1");
			vo.setJsjg("股票名称为空");
			return;
		}

		// 每股计税价格为空
		if (StringUtils.isBlank("" + vo.getMgjsje())) {
			vo.setJsbj("1");
			vo.setJsjg("每股计税价格为空");
			return;
		}

		// 转让股数为空
		if (StringUtils.isBlank("" + vo.getZrgs())) {
			vo.setJsbj("1");
			vo.setJsjg("转让股数为空");
			return;
		}

		// 转让收入额为空
		if (StringUtils.isBlank("" + vo.getZrsre())) {
			vo.setJsbj("1");
			vo.setJsjg("转让收入额为空");
			return;
		}

		// 小计为空
		if (StringUtils.isBlank("" + vo.getXj())) {
			vo.setJsbj("1");
			vo.setJsjg("小计为空");
			return;
		}

		// 原值为空
		if (StringUtils.isBlank("" + vo.getYz())) {
			vo.setJsbj("1");
			vo.setJsjg("原值为空");
			return;
		}

		// 合理税费为空
		if (StringUtils.isBlank("" + vo.getHlsf())) {
			vo.setJsbj("1");
			vo.setJsjg("合理税费为空");
			return;
		}

		// 应纳税所得额为空
		if (StringUtils.isBlank("" + vo.getYingnssde())) {
			vo.setJsbj("1");
			vo.setJsjg("应纳税所得额为空");
			return;
		}

		// 税率为空
		if (StringUtils.isBlank("" + vo.getSl())) {
			vo.setJsbj("1");
			vo.setJsjg("税率为空");
			return;
		}

		// 扣缴税额为空
		if (StringUtils.isBlank("" + vo.getKjse())) {
			vo.setJsbj("1");
			vo.setJsjg("扣缴税额为空");
			return;
		}

		// Reached only when no check returned early, so the row is marked successful unless jsbj
		// already holds "1".
		if (!"1".equals(vo.getJsbj())) {
			vo.setJsbj("0");
			vo.setJsjg("计税成功");
		}
	}

	/****************************************** 字段类型验证 ************************************/
	/**
	 * 姓名验证
	 */
	public static void validateZywxm(String value, String exMsg) throws Exception {

		// Uses the weighted length, so 25 characters above code 255 count 75 and pass, while 26
		// count 78 and fail.
		if (strRealLength(value) > 75) {
			throw new Exception(exMsg + "不能超过75个字符");
		}

		if (!isContainRegExp(value)) {
			throw new Exception(exMsg + "不能包含特殊字符");
		}
	}

	/**
	 * 证件号码验证
	 */
	public static void validateSfzhm(String value, String exMsg) throws Exception {

		// With the weighted length, an 18-digit ASCII number counts 18 and passes, but 7
		// characters above code 255 count 21 and fail.
		if (strRealLength(value) > 20) {
			throw new Exception(exMsg + "不能超过20个字符");
		}

		if (!isContainRegExp(value)) {
			throw new Exception(exMsg + "不能包含特殊字符");
		}
	}

	/**
	 * Description 计算字符串实际长度，其中编码大于255的字符（如中文）占3字节，其它字符占1字节
	 * 
	 * @param value 需要检查的字符串
	 * @return int 字符串实际长度
	 */
	public static int strRealLength(String value) {
		int strLenthCn = 0;
		char[] c = value.toCharArray();
		for (int i = 0; i < c.length; i++) {
			// A binary string longer than 8 digits means a code above 255: 'A' (65) gives 7
			// digits, while U+4E2D gives 15.
			if (Integer.toBinaryString(c[i]).length() > 8)
				strLenthCn++;
		}
		// Each counted character adds 2 to its own 1, so two ASCII letters plus two such
		// characters give 4 + 2 * 2 = 8.
		return (value.length() + strLenthCn * 2);
	}
	
	/**
	 * 基本校验特殊字符（禁用字符）
	 * 
	 * @param value 需要检查的字符串
	 * @return boolean 不含禁用字符时为true
	 */
	public static boolean isContainRegExp(String value) {
		// A negated character class with {1,} under matches() requires every character to be
		// allowed and at least one to be present, so an empty string returns false.
		String regex = "[^~?!@#$%^&*\\\\/\\<>}{\\[\\]+=;:|\"\uff5e\uff40\uff0a\ufe3f\uff01\uff20\uff06\uff03\uffe5\uff05\u2026\u2026\u2014\u00d7\uff0d\uff3f\uff0b\uff1d\uff3b\uff3d\uff5b\uff5d\u3010\u3011\uff5c\uff3c\uff1a\uff1b\u201c\u300a\u300b\u3002\uff1f\uff0f]{1,}";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(value);
		return m.matches();
	}

	
}
