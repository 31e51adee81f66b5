/*
 * Converts detail rows to and from the <mxxx> XML format by bean introspection, so element names
 * are property names and no per-field mapping is written. toXml writes every readable and writable
 * non-null property of each row. fromXml reads each <mxxx> into a GSmxjsVO and copies
 * restricted-share fields into their detail counterparts through XSG_PROPERTIES. In fromXml, set
 * converts the element text to the setter's primitive type.
 */
package com.mitetia.grsds.modules.webservice;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * 申报明细与报文互转：每行一个 &lt;mxxx&gt;，子节点名即 GSmxjsVO（或 XsgZrsdVo）的属性名
 */
public class GrsdsMxXmlUtil {

	/** 限售股转让所得明细（XsgZrsdVo）的属性及对应的明细属性，扣缴税额即应纳税额、应扣缴税额和应补(退)税额，小计即合计 */
	private static final String[][] XSG_PROPERTIES = { { "nsrmc", "zwxm" }, { "zrsre", "srze" }, { "yz", "ccyzje" },
			{ "hlsf", "yxkcfye" }, { "kjse", "yingnseje" }, { "kjse", "yingkjse" }, { "kjse", "bqybtseje" }, { "xj", "hjje" } };

	private static PropertyDescriptor[] properties(Class<?> c) throws Exception {
		// Stopping at Object.class leaves out the class property that getClass would otherwise
		// add.
		BeanInfo info = Introspector.getBeanInfo(c, Object.class);
		return info.getPropertyDescriptors();
	}

	public static String toXml(List<?> list) throws Exception {
		StringBuilder sb = new StringBuilder("<mxxxs>");
		for (Object vo : list) {
			sb.append("<mxxx>");
			for (PropertyDescriptor pd : properties(vo.getClass())) {
				if (pd.getReadMethod() == null || pd.getWriteMethod() == null) {
					continue;
				}
				Object value = pd.getReadMethod().invoke(vo);
				if (value != null) {
					// & is replaced first so the entities produced for < and > are not escaped a
					// second time; for example, "a<b&c" becomes "a&lt;b&amp;c".
					sb.append('<').append(pd.getName()).append('>')
							.append(String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"))
							.append("</").append(pd.getName()).append('>');
				}
			}
			sb.append("</mxxx>");
		}
		return sb.append("</mxxxs>").toString();
	}

	public static List<GSmxjsVO> fromXml(String xml) throws Exception {
		NodeList rows = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(xml.getBytes("UTF-8"))).getElementsByTagName("mxxx");
		List<GSmxjsVO> list = new ArrayList<GSmxjsVO>();
		for (int i = 0; i < rows.getLength(); i++) {
			GSmxjsVO vo = new GSmxjsVO();
			for (Node n = rows.item(i).getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n instanceof Element) {
					set(vo, n.getNodeName(), n.getTextContent());
					// A restricted-share element fills its own same-named property, if there is
					// one, and also every mapped property. For example, a single kjse element sets
					// yingnseje, yingkjse and bqybtseje to the same value.
					for (String[] xsg : XSG_PROPERTIES) {
						if (xsg[0].equals(n.getNodeName())) {
							set(vo, xsg[1], n.getTextContent());
						}
					}
					// Any row with an nsrmc element is marked with the fixed restricted-share item
					// code and name.
					if ("nsrmc".equals(n.getNodeName())) {
						vo.setSdxmdm("0904");
						vo.setSdxmmc("限售股转让所得");
					}
				}
			}
			list.add(vo);
		}
		return list;
	}

	private static void set(GSmxjsVO vo, String name, String text) throws Exception {
		for (PropertyDescriptor pd : properties(GSmxjsVO.class)) {
			if (pd.getName().equals(name) && pd.getWriteMethod() != null) {
				Class<?> t = pd.getPropertyType();
				// Text is converted to the primitive setter type, and any other type receives the
				// raw string. Non-numeric text for a numeric property throws and aborts the whole
				// fromXml call. Element names with no writable property are ignored.
				Object value = t == double.class ? Double.valueOf(text) : t == long.class ? Long.valueOf(text)
						: t == int.class ? Integer.valueOf(text) : t == boolean.class ? Boolean.valueOf(text) : text;
				pd.getWriteMethod().invoke(vo, value);
			}
		}
	}
}
