/*
 * Fetches filed declarations and related data from the data service and maps the XML replies to
 * model objects. Every request passes through query, which wraps a business fragment in the
 * request template, sends it, and returns the raw reply only when rtncode equals the success code.
 * GrsdsCxUtil and GrsdsJkUtil use query as well. The public lookups here parse replies with DOM
 * and turn a failed query or any parse error into null, so null means failure and an empty list
 * means nothing was found.
 */
package com.mitetia.grsds.modules.webservice;

import com.mitetia.grsds.common.GrsdsConst;
import com.mitetia.grsds.common.PubWebServiceImpl;
import com.mitetia.grsds.common.VtdXmlOperateUtil;
import com.mitetia.grsds.db.model.NfSbzsGssbhzjl;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;
import com.mitetia.grsds.ui.login.GsmxClqk;
import com.mitetia.grsds.util.FileUtil;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 查询库数据同步：从服务器查询已申报的申报表及其明细
 */
public class GrsdscxkSjtbUtil {

	private static Logger log = Logger.getLogger(GrsdscxkSjtbUtil.class);

	/**
	 * 查询当前纳税人申报日期在 sbrqq 至 sbrqz（yyyy-MM-dd）之间的申报表，按申报顺序排列
	 * @return 申报表列表，查询出错时为 null
	 */
	public static List<NfSbzsGssbhzjl> cxSbxx(String sbrqq, String sbrqz) {
		try {
			String result = query("<tasktype>GSSBXXCX</tasktype><sbrqq>" + sbrqq + "</sbrqq><sbrqz>" + sbrqz + "</sbrqz>");
			if (result == null) {
				return null;
			}
			List<NfSbzsGssbhzjl> list = new ArrayList<NfSbzsGssbhzjl>();
			NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new ByteArrayInputStream(result.getBytes("UTF-8"))).getElementsByTagName("sbxx");
			// Rows follow the document order of the sbxx elements. A record that lacks any child,
			// or whose ybtse is not numeric, throws inside the loop; the whole list is then
			// discarded and null is returned.
			for (int i = 0; i < nodes.getLength(); i++) {
				Element e = (Element) nodes.item(i);
				NfSbzsGssbhzjl jl = new NfSbzsGssbhzjl();
				jl.setZgsbxh(text(e, "zgsbxh"));
				jl.setJylsh(text(e, "jylsh"));
				jl.setSkssqq(text(e, "skssqq"));
				jl.setSkssqz(text(e, "skssqz"));
				jl.setSbrq(text(e, "sbrq"));
				jl.setYbtse(Double.parseDouble(text(e, "ybtse")));
				list.add(jl);
			}
			return list;
		} catch (Exception e) {
			log.error("查询申报信息出错", e);
			return null;
		}
	}

	/**
	 * 从服务器取一张已申报申报表的明细，记为该申报表（zgsbxh）已申报（sbzt 03）的明细
	 * @return 明细列表，查询出错时为 null
	 */
	public static List<GSmxjsVO> tbGscxkSbmx(String zgsbxh, String jylsh) {
		try {
			String result = query("<tasktype>GSSBMXCX</tasktype><zgsbxh>" + zgsbxh + "</zgsbxh><jylsh>" + jylsh + "</jylsh>");
			if (result == null) {
				return null;
			}
			List<GSmxjsVO> list = GrsdsMxXmlUtil.fromXml(result);
			// Every parsed row is tied to the requested declaration and marked with status 03,
			// overwriting any zgsbxh or sbzt that the reply carried.
			for (GSmxjsVO vo : list) {
				vo.setZgsbxh(zgsbxh);
				vo.setSbzt("03");
			}
			return list;
		} catch (Exception e) {
			log.error("从服务器查询申报明细出错", e);
			return null;
		}
	}

	/**
	 * 查询个税明细处理情况：税款所属期内明细处理失败的所得期
	 * @param djxh 登记序号
	 * @param skssqq 税款所属期起 yyyy-MM-dd
	 * @param skssqz 税款所属期止 yyyy-MM-dd
	 * @return 处理失败的所得期，没有时为空列表；查询出错时为 null
	 */
	public static List<GsmxClqk> queryGsmxclqk(String djxh, String skssqq, String skssqz) {
		try {
			String result = query("<tasktype>GSMXCLQKCX</tasktype><djxh>" + djxh + "</djxh><skssqq>" + skssqq
					+ "</skssqq><skssqz>" + skssqz + "</skssqz>");
			if (result == null) {
				return null;
			}
			List<GsmxClqk> list = new ArrayList<GsmxClqk>();
			NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new ByteArrayInputStream(result.getBytes("UTF-8"))).getElementsByTagName("gsmxclqk");
			// One GsmxClqk is created per gsmxclqk element and holds only its sdqj. A reply with
			// no such elements gives an empty list.
			for (int i = 0; i < nodes.getLength(); i++) {
				GsmxClqk qk = new GsmxClqk();
				qk.setSdqj(text((Element) nodes.item(i), "sdqj"));
				list.add(qk);
			}
			return list;
		} catch (Exception e) {
			log.error("查询个税明细处理情况出错", e);
			return null;
		}
	}

	/** 发送请求，返回成功的返回报文，失败时为 null（本包的查询共用） */
	static String query(String content) throws Exception {
		PubWebServiceImpl impl = new PubWebServiceImpl("GrsdsDataService", "CX");
		// The request template is read from disk on every call. businesscontent receives the
		// caller's fragment exactly as given, so callers must build well-formed XML.
		String reqxml = FileUtil.fileToString(GrsdsConst.WEBSERVICE_XMLFILEPATH, "UTF-8");
		reqxml = VtdXmlOperateUtil.updateNoteToInputXml(reqxml, content, "/tirippackage/businesscontent");
		impl.setRequestXml(reqxml);
		impl.processRequest();
		String result = impl.getResult();
		String returncode = (String) VtdXmlOperateUtil.selectByXpath(result, "/tirippackage/returntype/rtncode");
		// Any code other than the success code, including a missing one, is logged together with
		// rtnmsg and reported as null. Exceptions from loading, sending or reading the reply
		// propagate to the caller.
		if (!GrsdsConst.RTNCODE_SUCCESS.equals(returncode)) {
			log.error("查询失败：" + VtdXmlOperateUtil.selectByXpath(result, "/tirippackage/returntype/rtnmsg"));
			return null;
		}
		return result;
	}

	/**
	 * Takes the first descendant with this tag name. If there is none, item(0) is null and the
	 * call throws NullPointerException.
	 */
	private static String text(Element e, String name) {
		return e.getElementsByTagName(name).item(0).getTextContent();
	}
}
