package com.mitetia.grsds.modules.webservice;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

import com.mitetia.grsds.common.GrsdsConst;
import com.mitetia.grsds.common.PubWebServiceImpl;
import com.mitetia.grsds.common.VtdXmlOperateUtil;
import com.mitetia.grsds.ui.login.GsmxClqk;
import com.mitetia.grsds.util.FileUtil;

public class GrsdscxkSjtbUtil {

	private static Logger log = Logger.getLogger(GrsdscxkSjtbUtil.class);

	/**
	 * 查询个税明细处理情况：税款所属期内明细处理失败的所得期
	 * @param djxh 登记序号
	 * @param skssqq 税款所属期起 yyyy-MM-dd
	 * @param skssqz 税款所属期止 yyyy-MM-dd
	 * @return 处理失败的所得期，没有时为空列表；查询出错时为 null
	 */
	public static List<GsmxClqk> queryGsmxclqk(String djxh, String skssqq, String skssqz) {
		try {
			PubWebServiceImpl impl = new PubWebServiceImpl("GrsdsDataService", "CX");
			String reqxml = FileUtil.fileToString(GrsdsConst.WEBSERVICE_XMLFILEPATH, "UTF-8");
			StringBuffer sb = new StringBuffer();
			sb.append("<tasktype>GSMXCLQKCX</tasktype>");
			sb.append("<djxh>" + djxh + "</djxh>");
			sb.append("<skssqq>" + skssqq + "</skssqq>");
			sb.append("<skssqz>" + skssqz + "</skssqz>");
			reqxml = VtdXmlOperateUtil.updateNoteToInputXml(reqxml, sb.toString(), "/tirippackage/businesscontent");
			impl.setRequestXml(reqxml);
			impl.processRequest();
			String result = impl.getResult();
			String returncode = (String) VtdXmlOperateUtil.selectByXpath(result, "/tirippackage/returntype/rtncode");
			if (!GrsdsConst.RTNCODE_SUCCESS.equals(returncode)) {
				log.error("查询个税明细处理情况失败：" + VtdXmlOperateUtil.selectByXpath(result, "/tirippackage/returntype/rtnmsg"));
				return null;
			}
			List<GsmxClqk> list = new ArrayList<GsmxClqk>();
			for (int i = 1;; i++) {
				String sdqj = (String) VtdXmlOperateUtil.selectByXpath(result, "/tirippackage/returntype/body/gsmxclqk[" + i + "]/sdqj");
				if (sdqj == null || "".equals(sdqj)) {
					break;
				}
				GsmxClqk qk = new GsmxClqk();
				qk.setSdqj(sdqj);
				list.add(qk);
			}
			return list;
		} catch (Exception e) {
			log.error("查询个税明细处理情况出错", e);
			return null;
		}
	}
}
