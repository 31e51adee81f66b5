/*
 * Sends contact phone numbers for a list of GSmxjsVO rows to GrsdsDataService, and only when
 * getLxBz() is 0. getLxdhXml builds an inner taxML document, which saveLxdhUtil Base64-encodes
 * into the xml element of the request envelope. The outcome is only logged: callers get no result,
 * and exceptions do not propagate.
 */
package com.mitetia.grsds.modules.webservice;

import com.mitetia.grsds.common.GrsdsConst;
import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.common.PubWebServiceImpl;
import com.mitetia.grsds.common.VtdXmlOperateUtil;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;
import com.mitetia.grsds.util.Base64Util;
import com.mitetia.grsds.util.FileUtil;

import java.util.List;

import org.apache.log4j.Logger;

public class GrsdsSaveLxdhUtil {
	
	private static Logger log = Logger.getLogger(GrsdsSaveLxdhUtil.class);
	
	public static void saveLxdhUtil(List<GSmxjsVO> gnmxList) {
		if (GrsdsCurrentUser.getLxBz() == 0) {//无本地连接时可以调用交换数据库接口保存数据
			String requestXml = getLxdhXml(gnmxList);
			try {
				PubWebServiceImpl impl = new PubWebServiceImpl("GrsdsDataService","CX");
				String reqxml = FileUtil.fileToString(GrsdsConst.WEBSERVICE_XMLFILEPATH,"UTF-8");
				StringBuffer sb = new StringBuffer();
				sb.append("<tasktype>GSSAVELXDH</tasktype>");
				// Encoding keeps the inner document's tags from mixing with the envelope's own
				// markup.
				sb.append("<xml>"+Base64Util.encode(requestXml)+"</xml>");
				reqxml = VtdXmlOperateUtil.updateNoteToInputXml(reqxml,sb.toString(),"/tirippackage/businesscontent");
				impl.setRequestXml(reqxml);
				impl.processRequest();
				String result = impl.getResult();
				String returncode = (String)VtdXmlOperateUtil.selectByXpath(result, "/tirippackage/returntype/rtncode");
				if(returncode.equals(GrsdsConst.RTNCODE_SUCCESS)){
					log.info("联系电话保存成功");
				}
			} catch (Exception e) {
				e.printStackTrace();
				log.error("联系电话保存异常:"+e);
			}
		}
	}
	
	/**
	 * Adds one gnmxxx element per row, in list order, holding name, ID type, ID number and phone
	 * exactly as the getters return them. An empty list gives just the wrapper elements.
	 */
	private static String getLxdhXml(List<GSmxjsVO> gnmxList) {
		StringBuffer sb = new StringBuffer();
		sb.append("<taxML><gnmxxxs>");
		for (int i = 0; i < gnmxList.size(); i++) {
			sb.append("<gnmxxx>");
			sb.append("<xm>").append(gnmxList.get(i).getZwxm()).append("</xm>");
			sb.append("<sfzjlx>").append(gnmxList.get(i).getSfzmlbdm()).append("</sfzjlx>");
			sb.append("<sfzjhm>").append(gnmxList.get(i).getSfzmhm()).append("</sfzjhm>");
			sb.append("<lxdh>").append(gnmxList.get(i).getLxdh()).append("</lxdh>");
			sb.append("</gnmxxx>");
		}
		sb.append("</gnmxxxs></taxML>");
		return sb.toString();
	}
	
}
