/*
 * Queries the data service for the logged-in taxpayer, who is identified by
 * GrsdsCurrentUser.getDjxh(), and turns the XML replies into plain Java values. Both status
 * lookups share cxzt and differ only in task type. The unpaid-tax lookup walks repeated wqjsfxx
 * records into NsrwqjxxGridlb rows. Every request goes through GrsdscxkSjtbUtil.query, which
 * returns null on a non-success reply, so callers here get an empty map or null rather than an
 * exception.
 */
package com.mitetia.grsds.modules.webservice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.common.VtdXmlOperateUtil;
import com.mitetia.grsds.db.model.NsrwqjxxGridlb;

public class GrsdsCxUtil {

	private static Logger log = Logger.getLogger(GrsdsCxUtil.class);

	/**
	 * 查询个税明细申报的申报状态
	 * @param skssqq 税款所属期起 yyyyMMdd
	 * @param skssqz 税款所属期止 yyyyMMdd
	 * @return sbztDm：03已申报，01未申报；查询出错时为空map
	 */
	public static Map<String, String> cxsbzt(String skssqq, String skssqz) {
		return cxzt("GSSBZTCX", skssqq, skssqz);
	}

	/**
	 * tasktype selects which declaration the service checks. The map stays empty when query
	 * returns null or anything throws, so a missing sbztDm key means the lookup failed, not that a
	 * status was returned.
	 */
	private static Map<String, String> cxzt(String tasktype, String skssqq, String skssqz) {
		Map<String, String> map = new HashMap<String, String>();
		try {
			String result = GrsdscxkSjtbUtil.query("<tasktype>" + tasktype + "</tasktype><djxh>" + GrsdsCurrentUser.getDjxh()
					+ "</djxh><skssqq>" + skssqq + "</skssqq><skssqz>" + skssqz + "</skssqz>");
			if (result != null) {
				map.put("sbztDm", (String) VtdXmlOperateUtil.selectByXpath(result, "/tirippackage/returntype/body/sbztDm"));
			}
		} catch (Exception e) {
			log.error("查询申报状态出错", e);
		}
		return map;
	}

	/**
	 * 未清缴税费查询：本纳税人已申报未缴款的应征凭证
	 * @return 未清缴记录；查询出错时为 null
	 */
	public static List<NsrwqjxxGridlb> cxWqjsf() {
		try {
			String result = GrsdscxkSjtbUtil.query("<tasktype>GSWQJSFCX</tasktype><djxh>" + GrsdsCurrentUser.getDjxh() + "</djxh>");
			if (result == null) {
				return null;
			}
			List<NsrwqjxxGridlb> list = new ArrayList<NsrwqjxxGridlb>();
			// XPath positions start at 1. The loop ends at the first position whose yzpzxh is null
			// or empty; for example, two records are read at positions 1 and 2, and the loop stops
			// at 3.
			for (int i = 1;; i++) {
				String path = "/tirippackage/returntype/body/wqjsfxxs/wqjsfxx[" + i + "]/";
				String yzpzxh = (String) VtdXmlOperateUtil.selectByXpath(result, path + "yzpzxh");
				if (yzpzxh == null || "".equals(yzpzxh)) {
					break;
				}
				NsrwqjxxGridlb lb = new NsrwqjxxGridlb();
				lb.setYzpzxh(yzpzxh);
				lb.setSkssqq((String) VtdXmlOperateUtil.selectByXpath(result, path + "skssqq"));
				lb.setSkssqz((String) VtdXmlOperateUtil.selectByXpath(result, path + "skssqz"));
				lb.setSbrq((String) VtdXmlOperateUtil.selectByXpath(result, path + "sbrq"));
				lb.setYbtse((String) VtdXmlOperateUtil.selectByXpath(result, path + "ybtse"));
				list.add(lb);
			}
			return list;
		} catch (Exception e) {
			log.error("未清缴税费查询出错", e);
			return null;
		}
	}

	/**
	 * 限售股转让所得申报状态查询
	 * @param skssqq 所属期起(yyyyMMdd)
	 * @param skssqz 所属期止(yyyyMMdd)
	 * @return sbztDm：01 未申报，03 已申报；查询出错时为空
	 */
	public static Map<String, String> cxxsgzrsdsbzt(String skssqq, String skssqz) {
		return cxzt("GSXSGSBZTCX", skssqq, skssqz);
	}
}
