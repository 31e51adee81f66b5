/*
 * Asks GrsdsDataService which tax-authority code prefixes apply to a button code, for the current
 * registration number and the current template period, and turns the reply into a yes/no answer
 * for the current user's authority code. queryGzsbxzUtil builds the request and reads the reply
 * fields, and parseResult_gzxzbz does the prefix matching. Any exception or non-success return
 * code yields false.
 */
package com.mitetia.grsds.modules.webservice;

import com.mitetia.grsds.common.GrsdsConst;
import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.common.GrsdsSbTemplateVariable;
import com.mitetia.grsds.common.PubWebServiceImpl;
import com.mitetia.grsds.common.VtdXmlOperateUtil;
import com.mitetia.grsds.util.DateUtil;
import com.mitetia.grsds.util.FileUtil;

import org.apache.log4j.Logger;

public class GrsdsGzsbxzUtil {
	
	private static Logger log = Logger.getLogger(GrsdsGzsbxzUtil.class);
	
	public static boolean queryGzsbxzUtil(String gnbm){
		boolean bz = false;
		try {
			PubWebServiceImpl impl = new PubWebServiceImpl("GrsdsDataService","CX");
			String reqxml = FileUtil.fileToString(GrsdsConst.WEBSERVICE_XMLFILEPATH,"UTF-8");
			StringBuffer sb = new StringBuffer();
			sb.append("<tasktype>GSGZSBXZBZ</tasktype>");
			sb.append("<gnbm>"+gnbm+"</gnbm>");
			sb.append("<djxh>"+GrsdsCurrentUser.getDjxh()+"</djxh>");
			// The period bounds are read from GrsdsSbTemplateVariable, so they reflect whatever
			// period is current when this is called.
			sb.append("<skssqq>"+DateUtil.format(GrsdsSbTemplateVariable.getSdqq(), "yyyy-MM-dd")+"</skssqq>");
			sb.append("<skssqz>"+DateUtil.format(GrsdsSbTemplateVariable.getSdqz(), "yyyy-MM-dd")+"</skssqz>");
			reqxml = VtdXmlOperateUtil.updateNoteToInputXml(reqxml,sb.toString(),"/tirippackage/businesscontent");
			impl.setRequestXml(reqxml);
			impl.processRequest();
			String result = impl.getResult();
			String returncode = (String)VtdXmlOperateUtil.selectByXpath(result, "/tirippackage/returntype/rtncode");
			if(returncode.equals(GrsdsConst.RTNCODE_SUCCESS)){
				log.info("返回报文:=================");
				String gljgxx = (String) VtdXmlOperateUtil.selectByXpath(result, "/tirippackage/returntype/body/gljgxx");
				String gljgxx_tx = (String) VtdXmlOperateUtil.selectByXpath(result, "/tirippackage/returntype/body/gljgxxtx");
				//申报新增返回值处理
				String xzgljgxx = (String) VtdXmlOperateUtil.selectByXpath(result, "/tirippackage/returntype/body/xzgljgxx");
				// Only these two button codes are evaluated, and any other gnbm returns false. For
				// the first, an sfmxsbbz of "Y" skips matching and leaves the result false.
				if("btn_grsds_sbxzgn_0".equals(gnbm)){
					String sfmxsbbz = (String) VtdXmlOperateUtil.selectByXpath(result, "/tirippackage/returntype/body/sfmxsbbz");
					if(!"Y".equals(sfmxsbbz)){
						bz = parseResult_gzxzbz(gljgxx,xzgljgxx,gljgxx_tx);
					}
				}else if("btn_grsds_gzyzmgn_0".equals(gnbm)){
					bz = parseResult_gzxzbz(gljgxx,xzgljgxx,gljgxx_tx);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bz;
	}
	
	/**
	 * Each list is comma-separated, and each entry is used as a regex followed by \\d+. The user's
	 * whole code must therefore be that entry plus at least one digit: entry 1370 matches 13701
	 * but not 1370. A hit in xzgljgxx returns true at once, without checking gljgxx_tx.
	 */
	private static boolean parseResult_gzxzbz(String gljgxx,String xzgljgxx,String gljgxx_tx){
		//申报新增返回值处理
		if(xzgljgxx!=null && !"".equals(xzgljgxx)){
			String zgswskfjdm = GrsdsCurrentUser.getZgswskfjdm();
			log.info("zgswskfjdm管理机关:================="+zgswskfjdm);
			String[] gljgxxs = xzgljgxx.split(",");
			for (int i = 0; i < gljgxxs.length; i++) {
				if(zgswskfjdm.matches(gljgxxs[i]+"\\d+")){
					return true;
				}
			}
		}
		if(gljgxx!=null && !"".equals(gljgxx)){
			String zgswskfjdm = GrsdsCurrentUser.getZgswskfjdm();
			log.info("zgswskfjdm管理机关:================="+zgswskfjdm);
			String[] gljgxxs = gljgxx.split(",");
			for (int i = 0; i < gljgxxs.length; i++) {
				if(zgswskfjdm.matches(gljgxxs[i]+"\\d+")){
					// A hit in gljgxx becomes false when the code also matches an entry of
					// gljgxx_tx; with no such list it stays true.
					if(gljgxx_tx!=null && !"".equals(gljgxx_tx)){
						String[] gljgxxs_tx = gljgxx_tx.split(",");
						for (int j = 0; j < gljgxxs_tx.length; j++) {
							if(zgswskfjdm.matches(gljgxxs_tx[j]+"\\d+")){
								return false;
							}
						}
						return true;
					}else{
						return true;
					}
				}
			}
		}
		return false;
	}
	
}
