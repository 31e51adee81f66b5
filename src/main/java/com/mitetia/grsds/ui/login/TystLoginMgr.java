/*
 * Validates the input and sends the username and password to the data service. On a success reply
 * it copies the returned taxpayer and session fields into GrsdsCurrentUser, closes the login
 * window and opens the main frame. Any other outcome shows one error box, with either the
 * service's message or a network message, and returns false.
 */
package com.mitetia.grsds.ui.login;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

import com.mitetia.grsds.common.GrsdsConst;
import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.common.PubWebServiceImpl;
import com.mitetia.grsds.common.VtdXmlOperateUtil;
import com.mitetia.grsds.util.DateUtil;
import com.mitetia.grsds.util.FileUtil;

import craky.componentc.JCMessageBox;

/**
 * 登录处理：向税务局数据服务验证用户名和密码，成功后填写当前用户并打开主窗口
 */
public class TystLoginMgr {

	private static Logger log = Logger.getLogger(TystLoginMgr.class);
	private static final String BODY = "/tirippackage/returntype/body/";

	private TystLogin tystLogin;

	public TystLoginMgr(TystLogin tystLogin) {
		this.tystLogin = tystLogin;
	}

	public boolean login(String dlmc, String mm) {
		// A whitespace-only username is rejected, but the password only has to be non-empty, so a
		// password of spaces alone passes.
		if (StringUtils.isBlank(dlmc) || StringUtils.isEmpty(mm)) {
			JCMessageBox.createErrorMessageBox(tystLogin, "登录", "请输入用户名和密码！").open();
			return false;
		}
		String msg;
		try {
			PubWebServiceImpl impl = new PubWebServiceImpl("GrsdsDataService", "CX");
			String reqxml = FileUtil.fileToString(GrsdsConst.WEBSERVICE_XMLFILEPATH, "UTF-8");
			reqxml = VtdXmlOperateUtil.updateNoteToInputXml(reqxml, "<tasktype>DL</tasktype><dlmc>"
					+ escape(dlmc) + "</dlmc><mm>" + escape(mm) + "</mm>", "/tirippackage/businesscontent");
			impl.setRequestXml(reqxml);
			impl.processRequest();
			String result = impl.getResult();
			if (GrsdsConst.RTNCODE_SUCCESS.equals(VtdXmlOperateUtil.selectByXpath(result, "/tirippackage/returntype/rtncode"))) {
				GrsdsCurrentUser.setDjxh(value(result, "djxh"));
				GrsdsCurrentUser.setNsrsbh(value(result, "nsrsbh"));
				GrsdsCurrentUser.setNsrmc(value(result, "nsrmc"));
				GrsdsCurrentUser.setZgswskfjdm(value(result, "zgswskfjdm"));
				GrsdsCurrentUser.setZgswskfjmc(value(result, "zgswskfjmc"));
				GrsdsCurrentUser.setZgswjgmc(value(result, "zgswjgmc"));
				GrsdsCurrentUser.setServer_Date(DateUtil.toDate(value(result, "fwqrq")));
				GrsdsCurrentUser.setAppType(value(result, "appType"));
				GrsdsCurrentUser.setVtype(value(result, "vtype"));
				GrsdsCurrentUser.set_Jsessionid(value(result, "sessionid"));
				GrsdsCurrentUser.setDlmc(dlmc);
				GrsdsCurrentUser.setLxBz(0);
				// The user fields are all set before the login window is disposed and the main
				// frame opened, so they are in place when the main frame appears.
				tystLogin.disposeAfterSuccess();
				tystLogin.getEtpApp().openMainFrame();
				return true;
			}
			msg = (String) VtdXmlOperateUtil.selectByXpath(result, "/tirippackage/returntype/rtnmsg");
		} catch (Exception e) {
			log.error("登录出错", e);
			msg = "连接服务器出错，请检查网络后重试！";
		}
		JCMessageBox.createErrorMessageBox(tystLogin, "登录", msg).open();
		return false;
	}

	private static String value(String result, String name) throws Exception {
		return (String) VtdXmlOperateUtil.selectByXpath(result, BODY + name);
	}

	private static String escape(String s) {
		// & must be replaced first, or the & in &lt; and &gt; would be escaped again.
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
