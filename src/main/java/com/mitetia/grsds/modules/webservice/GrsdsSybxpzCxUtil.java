/*
 * Sets the user's sybxbz flag (生产经营所得) or tdhysybxbz flag (农业经营所得) by asking GrsdsDataService for
 * an approval date pzrq and comparing it with the filing period. The flag starts true. It is
 * cleared when pzrq falls on or before the first day of the period's month, or when getLxBz() is
 * not 0. A bz other than grsdsmxsb or tdhyndsb changes neither flag.
 */
package com.mitetia.grsds.modules.webservice;

import com.mitetia.grsds.common.GrsdsConst;
import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.common.PubWebServiceImpl;
import com.mitetia.grsds.common.VtdXmlOperateUtil;
import com.mitetia.grsds.util.FileUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;

public class GrsdsSybxpzCxUtil {
	
	private static Logger log = Logger.getLogger(GrsdsSybxpzCxUtil.class);
	
	/**
	 * 查询批准日期并设置对应标志
	 * @param nsqj 纳税期间(yyyyMM)
	 * @param bz:grsdsmxsb生产经营所得，tdhyndsb农业经营所得
	 */
	public static void querySybxpzUtil(String nsqj, String bz) {
		//初始化标志位为true,表示有，然后根据查询结果去改变
		if (bz.equals("grsdsmxsb")) {//生产经营所得
			GrsdsCurrentUser.setSybxbz(true);
		} else if (bz.equals("tdhyndsb")) {//农业经营所得
			GrsdsCurrentUser.setTdhysybxbz(true);
		}
		if (GrsdsCurrentUser.getLxBz() == 0) {//无本地连接时可从交换数据库获取数据
			try {
				PubWebServiceImpl impl = new PubWebServiceImpl("GrsdsDataService","CX");
				String reqxml = FileUtil.fileToString(GrsdsConst.WEBSERVICE_XMLFILEPATH,"UTF-8");
				StringBuffer sb = new StringBuffer();
				sb.append("<tasktype>GSSYBXPZCX</tasktype>");
				sb.append("<zgswskfjdm>"+GrsdsCurrentUser.getZgswskfjdm()+"</zgswskfjdm>");
				sb.append("<djxh>"+GrsdsCurrentUser.getDjxh()+"</djxh>");
				sb.append("<bz>"+bz+"</bz>");//grsdsmxsb生产经营所得，tdhyndsb农业经营所得
				reqxml = VtdXmlOperateUtil.updateNoteToInputXml(reqxml,sb.toString(),"/tirippackage/businesscontent");
				impl.setRequestXml(reqxml);
				impl.processRequest();
				String result = impl.getResult();
				String returncode = (String)VtdXmlOperateUtil.selectByXpath(result, "/tirippackage/returntype/rtncode");
				if(returncode.equals(GrsdsConst.RTNCODE_SUCCESS)){
					String pzrq = (String) VtdXmlOperateUtil.selectByXpath(result, "/tirippackage/returntype/body/pzrq");
					if(!"".equals(pzrq)){
						SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
						// nsqj is read as yyyyMM: characters 0-4 give the year and 4-6 the month,
						// and the day is fixed to 01. A string shorter than six characters throws
						// here, which is caught and leaves the flag true.
						Date nsqjDate = df.parse(nsqj.substring(0,4)+"-"+nsqj.substring(4,6)+"-01");
						
						Date sybxDate = df.parse(pzrq);
						
						// An approval on or before the period start clears the flag. A later date,
						// an empty pzrq or a failed call keeps it true.
						if(sybxDate.getTime()<=nsqjDate.getTime()){
							if (bz.equals("grsdsmxsb")) {//生产经营所得
								GrsdsCurrentUser.setSybxbz(false);
							} else if (bz.equals("tdhyndsb")) {//农业经营所得
								GrsdsCurrentUser.setTdhysybxbz(false);
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				
			}
		}else{
			// With a local connection no query is made, and the flag is simply cleared.
			if (bz.equals("grsdsmxsb")) {//生产经营所得
				GrsdsCurrentUser.setSybxbz(false);
			} else if (bz.equals("tdhyndsb")) {//农业经营所得
				GrsdsCurrentUser.setTdhysybxbz(false);
			}
		}
	}
	
	
}
