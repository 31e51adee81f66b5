package com.mitetia.grsds.modules.webservice;

import com.mitetia.grsds.common.GrsdsConst;
import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.common.PubWebServiceImpl;
import com.mitetia.grsds.common.VtdXmlOperateUtil;
import com.mitetia.grsds.util.FileUtil;

import org.apache.log4j.Logger;

public class GrsdsYzmmessageUtil {

	private static Logger log = Logger.getLogger(GrsdsYzmmessageUtil.class);

	/**
	 * Asks the service to send a code to yddh. Returns yzmbz ("true") when it was sent, or "" when
	 * rtncode is not 00000000, yzmbz is not "true", or any exception is thrown. The code itself stays
	 * on the server, which checks the one the user types when the return is filed.
	 */
	public static String queryYzmmessageUtil(String yddh){
		String yzm ="";
		try {
			PubWebServiceImpl impl = new PubWebServiceImpl("GrsdsDataService","CX");
			String reqxml  = FileUtil.fileToString(GrsdsConst.WEBSERVICE_XMLFILEPATH, "UTF-8");

			StringBuffer sb = new StringBuffer();
			sb.append("<tasktype>" + "YZM" + "</tasktype>");
			// yddh and djxh are concatenated as is, so they are expected to hold no characters
			// that need XML escaping.
			sb.append("<yddh>" + yddh + "</yddh>");
			sb.append("<djxh>" + GrsdsCurrentUser.getDjxh() + "</djxh>");
			// These three nodes are added under businesscontent of the template read from
			// WEBSERVICE_XMLFILEPATH.
			reqxml = VtdXmlOperateUtil.updateNoteToInputXml(reqxml, sb.toString(), "/tirippackage/businesscontent");
			impl.setRequestXml(reqxml);
			impl.processRequest();
			String result = impl.getResult();
			String returncode = (String) VtdXmlOperateUtil.selectByXpath(result, "/tirippackage/returntype/rtncode");
			if(returncode.equals(GrsdsConst.RTNCODE_SUCCESS)){
				log.info("返回报文:=================");
				String yzmbz = (String) VtdXmlOperateUtil.selectByXpath(result, "/tirippackage/returntype/body/yzmbz");

				if("true".equals(yzmbz)){
					yzm = yzmbz;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return yzm;
	}
}
