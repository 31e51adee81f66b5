/*
 * Fetches per-authority settings for the filing screen from GrsdsDataService and stores them on
 * GrsdsCurrentUser as the pbbz, lxdhbz and yqsbbz flags and the zqrq date. queryPbUtil resets the
 * three flags first, so a skipped or failed call leaves them at these defaults. It only sends the
 * request when getLxBz() is 0. parseResult and parseResult_yqsb match the user's authority code
 * against comma-separated prefix lists, and parseResult_zq completes a date that arrives without a
 * year.
 */
package com.mitetia.grsds.modules.webservice;

import com.mitetia.grsds.common.GrsdsConst;
import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.common.PubWebServiceImpl;
import com.mitetia.grsds.common.VtdXmlOperateUtil;
import com.mitetia.grsds.util.DateUtil;
import com.mitetia.grsds.util.FileUtil;

import java.text.ParseException;
import java.util.Date;

import org.apache.log4j.Logger;

public class GrsdsPbUtil {
	
	private static Logger log = Logger.getLogger(GrsdsPbUtil.class);
	
	public static void queryPbUtil(){
		GrsdsCurrentUser.setPbbz("");//默认不是选择的同步填写
		GrsdsCurrentUser.setLxdhbz(false);//默认未填写联系电话，然后去判断
		GrsdsCurrentUser.setYqsbbz(false);
		if (GrsdsCurrentUser.getLxBz() == 0) {//无本地连接时可从交换数据库获取数据
			try {
				PubWebServiceImpl impl = new PubWebServiceImpl("GrsdsDataService","CX");
				String reqxml = FileUtil.fileToString(GrsdsConst.WEBSERVICE_XMLFILEPATH,"UTF-8");
				StringBuffer sb = new StringBuffer();
				sb.append("<tasktype>GSPB</tasktype>");
				sb.append("<gnbm>btn_main_sbjn_grsds</gnbm>");
				reqxml = VtdXmlOperateUtil.updateNoteToInputXml(reqxml,sb.toString(),"/tirippackage/businesscontent");
				impl.setRequestXml(reqxml);
				impl.processRequest();
				String result = impl.getResult();
				String returncode = (String)VtdXmlOperateUtil.selectByXpath(result, "/tirippackage/returntype/rtncode");
				if(returncode.equals(GrsdsConst.RTNCODE_SUCCESS)){
					log.info("返回报文:=================");
					String gljgxx = (String) VtdXmlOperateUtil.selectByXpath(result, "/tirippackage/returntype/body/gljgxx");
					String lxdhbz = (String) VtdXmlOperateUtil.selectByXpath(result, "/tirippackage/returntype/body/lxdhbz");
					String yqsbgljgxx = (String) VtdXmlOperateUtil.selectByXpath(result, "/tirippackage/returntype/body/yqsbgljgxx");
					String zqrq = (String) VtdXmlOperateUtil.selectByXpath(result, "/tirippackage/returntype/body/zqrq");
					// The phone flag needs both a "Y" in the reply and a user vtype other than
					// "1"; otherwise it keeps the false set above.
					if("Y".equals(lxdhbz) && !"1".equals(GrsdsCurrentUser.getVtype())){//联系电话标志，有不用填联系电话时用
						GrsdsCurrentUser.setLxdhbz(true);
					}
					parseResult(gljgxx);
					parseResult_yqsb(yqsbgljgxx);
					parseResult_zq(zqrq);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	private static void parseResult(String gljgxx){
		if(gljgxx==null || "".equals(gljgxx)){
			GrsdsCurrentUser.setPbbz("");//默认不是选择的同步填写 
		}else{
			GrsdsCurrentUser.setPbbz("");//默认不是选择的同步填写
			String zgswskfjdm = GrsdsCurrentUser.getZgswskfjdm();
			String[] gljgxxs = gljgxx.split(",");
			for (int i = 0; i < gljgxxs.length; i++) {
				// The code must equal the entry followed by one or more digits, as a whole-string
				// regex match. The first hit sets pbbz to "Y" and stops the loop, and no hit
				// leaves the "" set just before.
				if(zgswskfjdm.matches(gljgxxs[i]+"\\d+")){
					GrsdsCurrentUser.setPbbz("Y");
					return ;
				}else{
					continue;
				}
			}
		}
	}
	
	private static void parseResult_yqsb(String yqsbgljgxx){
		String zgswskfjdm = GrsdsCurrentUser.getZgswskfjdm();
		if(yqsbgljgxx==null || "".equals(yqsbgljgxx)){
		}else{
			String[] yqsbgljgxxs = yqsbgljgxx.split(",");
			for (int i = 0; i < yqsbgljgxxs.length; i++) {
				// Same prefix rule; the first match sets yqsbbz, and an empty or unmatched list
				// leaves the false set by queryPbUtil.
				if(zgswskfjdm.matches(yqsbgljgxxs[i]+"\\d+")){
					GrsdsCurrentUser.setYqsbbz(true);
					return;
				}
			}
		}
	}
	
	/**
	 * The year of the server date plus 年 is put in front of zqrq before parsing with
	 * DateUtil.dateFormat_. The parsed date is stored in DateUtil.format's form, and on a parse
	 * error zqrq keeps its previous value.
	 */
	private static void parseResult_zq(String zqrq){
		Date sysDate = GrsdsCurrentUser.getServer_Date();
		String year = DateUtil.getThisYear(sysDate)+"年";
		try {
			Date date = DateUtil.dateFormat_.parse(year+zqrq);
			String zq = DateUtil.format(date);
			GrsdsCurrentUser.setZqrq(zq);
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
}
