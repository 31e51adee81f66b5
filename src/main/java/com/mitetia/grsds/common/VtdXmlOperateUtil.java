/*
 * Parses XML text with VTD-XML on each call, then either appends a fragment inside the first node
 * an XPath matches or returns the text of that first match.
 */
package com.mitetia.grsds.common;

import java.io.ByteArrayOutputStream;

import com.ximpleware.AutoPilot;
import com.ximpleware.VTDGen;
import com.ximpleware.VTDNav;
import com.ximpleware.XMLModifier;

/**
 * 用 VTD-XML 操作报文
 */
public class VtdXmlOperateUtil {

	private static VTDNav parse(String xml) throws Exception {
		VTDGen vg = new VTDGen();
		vg.setDoc(xml.getBytes("UTF-8"));
		// Parsing is namespace-unaware, so XPaths must use element names as written.
		vg.parse(false);
		return vg.getNav();
	}

	/**
	 * 把报文片段插入到 xpath 所指节点内容的末尾，返回新的报文
	 */
	public static String updateNoteToInputXml(String xml, String fragment, String xpath) throws Exception {
		VTDNav vn = parse(xml);
		AutoPilot ap = new AutoPilot(vn);
		ap.selectXPath(xpath);
		if (ap.evalXPath() == -1) {
			throw new Exception("报文中没有节点：" + xpath);
		}
		XMLModifier xm = new XMLModifier(vn);
		// Inserts at the node the evalXPath call above left the navigator on, just before its end
		// tag.
		xm.insertBeforeTail(fragment.getBytes("UTF-8"));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		xm.output(out);
		return out.toString("UTF-8");
	}

	/**
	 * 取 xpath 所指第一个节点的文本，没有时为空串
	 */
	public static Object selectByXpath(String xml, String xpath) throws Exception {
		VTDNav vn = parse(xml);
		AutoPilot ap = new AutoPilot(vn);
		ap.selectXPath(xpath);
		return ap.evalXPathToString();
	}
}
