/*
 * Reads the code tables once, in the static initializer, through GsjsDAO and keeps them in public
 * static fields for the declaration screens. Each combo-box list holds one-entry MyHashMap items,
 * so an item displays its name. Two tables also fill a code-to-name LinkedHashMap in the order
 * read. The income-item list is reduced to one entry per levy-item and income-item pair, and rows
 * flagged "N" are skipped.
 */
package com.mitetia.grsds.ui.sbxx;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import com.mitetia.grsds.db.dao.gsjs.GsjsDAO;
import com.mitetia.grsds.db.model.GrsdsZsxmpmzmDm;
import com.mitetia.grsds.db.model.TyDmb;

/**
 * 申报界面用到的代码表，类加载时从本地库读取一次。
 * 下拉框数据（xxxVector）的每个元素是只有一项的 Map：代码 -> 名称。
 */
public class GrsdsUtil {

	/** 征收品目、所得项目、所得子目代码表的全部行 */
	public static List<GrsdsZsxmpmzmDm> sdxmpmzmList;
	/** 所得项目："征收品目代码|所得项目代码" -> 所得项目名称（不含未启用的） */
	public static Vector<Map<String, String>> sdxmpmzmVector;
	/** 全部证件类型 */
	public static Vector<Map<String, String>> sfzjlxVector;
	/** 境内人员证件类型 */
	public static Vector<Map<String, String>> GnsfzjlxVector;
	/** 境外人员证件类型 */
	public static Vector<Map<String, String>> GwsfzjlxVector;
	/** 国籍（地区） */
	public static Vector<Map<String, String>> GjdqVector;
	/** 国籍（地区）代码 -> 名称 */
	public static Map<String, String> gjdqMap;
	/** 职务 */
	public static Vector<Map<String, String>> zwVector;
	/** 在华居住情况 */
	public static Vector<Map<String, String>> zhjzqkVector;
	/** 税款负担方式 */
	public static Vector<Map<String, String>> skfdfsVector;
	/** 税款负担方式代码 -> 名称 */
	public static Map<String, String> skfdfsMap;
	/** 是否税收协定国 */
	public static Vector<Map<String, String>> sfssxdgVector;
	/** 境内是否有固定居所 */
	public static Vector<Map<String, String>> jnsfyjsVector;

	static {
		sdxmpmzmList = GsjsDAO.queryGrsdsZsxmpmzmDm();
		sdxmpmzmVector = new Vector<Map<String, String>>();
		// seen serves only as a set of keys already added; the first enabled row for each pair
		// wins, so later rows with the same pair add nothing.
		Map<String, String> seen = new HashMap<String, String>();
		for (GrsdsZsxmpmzmDm dm : sdxmpmzmList) {
			String key = dm.getZspmdm() + "|" + dm.getSdxmdm();
			// Disabled rows are skipped before the seen check, so a disabled row does not block a
			// later enabled row with the same key.
			if ("N".equals(dm.getXybz()) || seen.containsKey(key)) {
				continue;
			}
			seen.put(key, dm.getSdxmmc());
			sdxmpmzmVector.add(newItem(key, dm.getSdxmmc()));
		}

		List<TyDmb> zjlxList = GsjsDAO.queryTyDmb("SFZJLX");
		sfzjlxVector = new Vector<Map<String, String>>();
		GnsfzjlxVector = new Vector<Map<String, String>>();
		GwsfzjlxVector = new Vector<Map<String, String>>();
		for (TyDmb dm : zjlxList) {
			sfzjlxVector.add(newItem(dm.getDm(), dm.getMc()));
			// A row with no scope goes into both the domestic and foreign lists, "gn" only into
			// the domestic list and "gw" only into the foreign list; every row goes into the full
			// list.
			if (dm.getSyfw() == null || "gn".equals(dm.getSyfw())) {
				GnsfzjlxVector.add(newItem(dm.getDm(), dm.getMc()));
			}
			if (dm.getSyfw() == null || "gw".equals(dm.getSyfw())) {
				GwsfzjlxVector.add(newItem(dm.getDm(), dm.getMc()));
			}
		}

		gjdqMap = new LinkedHashMap<String, String>();
		// The map must exist before load is called so that load can fill it alongside the list.
		GjdqVector = load("GJDQ", gjdqMap);
		zwVector = load("ZW", null);
		zhjzqkVector = load("ZHJZQK", null);
		skfdfsMap = new LinkedHashMap<String, String>();
		skfdfsVector = load("SKFDFS", skfdfsMap);
		sfssxdgVector = load("SFSSXDG", null);
		jnsfyjsVector = load("JNSFYJS", null);
	}

	/** 读一类代码，map 不为空时同时放入 代码 -> 名称 */
	private static Vector<Map<String, String>> load(String dmlx, Map<String, String> map) {
		Vector<Map<String, String>> vector = new Vector<Map<String, String>>();
		// Rows keep the DAO's order; a repeated code adds a second combo item, while the map keeps
		// the name read last.
		for (TyDmb dm : GsjsDAO.queryTyDmb(dmlx)) {
			vector.add(newItem(dm.getDm(), dm.getMc()));
			if (map != null) {
				map.put(dm.getDm(), dm.getMc());
			}
		}
		return vector;
	}

	private static Map<String, String> newItem(String dm, String mc) {
		// MyHashMap is used so that toString gives the name for display.
		Map<String, String> item = new MyHashMap<String, String>();
		item.put(dm, mc);
		return item;
	}
}
