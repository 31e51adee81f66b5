/*
 * Reads the taxpayer's tri-party payment agreements from the data service and submits a payment
 * that debits a chosen agreement for a set of levy vouchers. querySfxy follows the same
 * query-and-walk pattern as the other lookups and stops at the first sfxyxx record without an
 * sfxyh. jk builds and sends its own request instead of calling GrsdscxkSjtbUtil.query, because on
 * failure it must return the service's rtnmsg to the caller rather than only log it.
 */
package com.mitetia.grsds.modules.webservice;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

import com.mitetia.grsds.common.GrsdsConst;
import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.common.PubWebServiceImpl;
import com.mitetia.grsds.common.VtdXmlOperateUtil;
import com.mitetia.grsds.db.model.NsrwqjxxGridlb;
import com.mitetia.grsds.db.model.SfxyxxGridlb;
import com.mitetia.grsds.util.FileUtil;

/**
 * 缴款：三方协议查询和按三方协议划缴税款
 */
public class GrsdsJkUtil {

	private static Logger log = Logger.getLogger(GrsdsJkUtil.class);

	/**
	 * 查询本纳税人的三方协议
	 * @return 三方协议；查询出错时为 null
	 */
	public static List<SfxyxxGridlb> querySfxy() {
		try {
			String result = GrsdscxkSjtbUtil.query("<tasktype>GSSFXYCX</tasktype><djxh>" + GrsdsCurrentUser.getDjxh() + "</djxh>");
			if (result == null) {
				return null;
			}
			List<SfxyxxGridlb> list = new ArrayList<SfxyxxGridlb>();
			// Positions are 1-based, so three agreements are read and the loop stops when
			// sfxyxx[4] yields no sfxyh. A null return means the query failed; an empty list means
			// there are no agreements.
			for (int i = 1;; i++) {
				String path = "/tirippackage/returntype/body/sfxyxxs/sfxyxx[" + i + "]/";
				String sfxyh = (String) VtdXmlOperateUtil.selectByXpath(result, path + "sfxyh");
				if (sfxyh == null || "".equals(sfxyh)) {
					break;
				}
				SfxyxxGridlb lb = new SfxyxxGridlb();
				lb.setSfxyh(sfxyh);
				lb.setYhhb((String) VtdXmlOperateUtil.selectByXpath(result, path + "yhhb"));
				lb.setYhmc((String) VtdXmlOperateUtil.selectByXpath(result, path + "yhmc"));
				lb.setJkzh((String) VtdXmlOperateUtil.selectByXpath(result, path + "jkzh"));
				list.add(lb);
			}
			return list;
		} catch (Exception e) {
			log.error("三方协议查询出错", e);
			return null;
		}
	}

	/**
	 * 按三方协议缴纳所选应征凭证的税款
	 * @return 成功时为空串，否则为失败原因
	 */
	public static String jk(SfxyxxGridlb sfxy, List<NsrwqjxxGridlb> lbs) {
		try {
			PubWebServiceImpl impl = new PubWebServiceImpl("GrsdsDataService", "CX");
			String reqxml = FileUtil.fileToString(GrsdsConst.WEBSERVICE_XMLFILEPATH, "UTF-8");
			StringBuffer sb = new StringBuffer();
			sb.append("<tasktype>GSJK</tasktype>");
			sb.append("<djxh>" + GrsdsCurrentUser.getDjxh() + "</djxh>");
			sb.append("<sfxyh>" + sfxy.getSfxyh() + "</sfxyh>");
			sb.append("<yzpzxhs>");
			// Each selected voucher becomes one yzpzxh element inside yzpzxhs. An empty lbs list
			// sends an empty yzpzxhs element.
			for (NsrwqjxxGridlb lb : lbs) {
				sb.append("<yzpzxh>" + lb.getYzpzxh() + "</yzpzxh>");
			}
			sb.append("</yzpzxhs>");
			reqxml = VtdXmlOperateUtil.updateNoteToInputXml(reqxml, sb.toString(), "/tirippackage/businesscontent");
			impl.setRequestXml(reqxml);
			impl.processRequest();
			String result = impl.getResult();
			String returncode = (String) VtdXmlOperateUtil.selectByXpath(result, "/tirippackage/returntype/rtncode");
			if (GrsdsConst.RTNCODE_SUCCESS.equals(returncode)) {
				log.info("缴款成功，金额：" + VtdXmlOperateUtil.selectByXpath(result, "/tirippackage/returntype/body/jkje"));
				return "";
			}
			String rtnmsg = (String) VtdXmlOperateUtil.selectByXpath(result, "/tirippackage/returntype/rtnmsg");
			// A success code yields "". Otherwise the service's own message is returned, or a
			// fixed retry message when that message is empty. Callers compare the result against
			// "" to detect success.
			return "".equals(rtnmsg) ? "缴款失败，请稍后重试！" : rtnmsg;
		} catch (Exception e) {
			log.error("缴款出错", e);
			return "缴款出错：" + e.getMessage();
		}
	}
}
