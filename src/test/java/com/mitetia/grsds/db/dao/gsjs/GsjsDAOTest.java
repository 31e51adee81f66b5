/*
 * Tests GsjsDAO against an embedded database in a fresh temporary directory. One test inserts
 * detail rows and reads them back filtered by zgsbxh and sbzt; the other checks that the seeded
 * code table and the GrsdsUtil lookup collections hold the codes the dialogs name.
 */
package com.mitetia.grsds.db.dao.gsjs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;

import com.mitetia.grsds.db.model.GrsdsZsxmpmzmDm;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;
import com.mitetia.grsds.ui.sbxx.GrsdsUtil;

public class GsjsDAOTest {

	@BeforeClass
	public static void tempDb() throws Exception {
		File dir = Files.createTempDirectory("grsdsdb").toFile();
		// Runs in BeforeClass so the path is set before the DAO first opens the database.
		System.setProperty("dbPath", new File(dir, "grsds").getPath());
	}

	/**
	 * Sets only the fields the query test checks.
	 */
	private static GSmxjsVO mx(String zgsbxh, String sbzt, String zwxm, double srze, int ts) {
		GSmxjsVO vo = new GSmxjsVO();
		vo.setZgsbxh(zgsbxh);
		vo.setSbzt(sbzt);
		vo.setZwxm(zwxm);
		vo.setSrze(srze);
		vo.setByzhgzts(ts);
		return vo;
	}

	@Test
	public void insertedRowsComeBackByZgsbxhAndSbzt() {
		// All three rows share zgsbxh A1 but only two have sbzt 03, so the filtered query must
		// return exactly those, in insertion order with name, income and days intact.
		assertEquals(3, GsjsDAO.insertNfSbzGssbMxjl(Arrays.asList(mx("A1", "03", "张三", 8000.5, 20),
				mx("A1", "01", "李四", 100, 0), mx("A1", "03", "王五", 0, 3))));
		GSmxjsVO filter = new GSmxjsVO();
		filter.setZgsbxh("A1");
		filter.setSbzt("03");
		List<GSmxjsVO> list = GsjsDAO.queryMxjl_All(filter);
		assertEquals(2, list.size());
		assertEquals("张三", list.get(0).getZwxm());
		assertEquals(8000.5, list.get(0).getSrze(), 0);
		assertEquals(20, list.get(0).getByzhgzts());
		assertEquals("王五", list.get(1).getZwxm());
	}

	@Test
	public void seedHoldsTheCodesTheDialogsName() {
		// Three key shapes share one set so a single containsAll checks item pairs, code-name
		// pairs and sub-item codes together.
		Set<String> codes = new HashSet<String>();
		for (GrsdsZsxmpmzmDm dm : GsjsDAO.queryGrsdsZsxmpmzmDm()) {
			codes.add(dm.getZspmdm() + "|" + dm.getSdxmdm());
			codes.add(dm.getSdxmdm() + ":" + dm.getSdxmmc());
			codes.add(dm.getSdxmzmdm());
		}
		assertTrue(codes.containsAll(Arrays.asList("101060100|0101", "101060100|0102", "0101:正常工资薪金",
				"0102:外籍人员正常工资薪金", "0104:外籍人员数月奖金", "0105:特殊行业工资薪金", "0108:内退一次性补偿金",
				"0107:解除劳动合同一次性补偿", "0110:企业年金", "0111:提前退休一次性补贴", "010199", "011004", "060002",
				"070012", "070014", "090203", "090204", "090402", "090502")));
		assertEquals("201", GrsdsUtil.GnsfzjlxVector.get(0).keySet().iterator().next());
		Set<String> gw = new HashSet<String>();
		for (Map<String, String> m : GrsdsUtil.GwsfzjlxVector) {
			gw.addAll(m.keySet());
		}
		// The second ID-type list must hold these codes and exclude 201, which heads the first
		// list.
		assertTrue(gw.containsAll(Arrays.asList("208", "210", "213", "219", "220", "221")) && !gw.contains("201"));
		assertEquals("中国香港", GrsdsUtil.gjdqMap.get("344"));
		assertTrue(GrsdsUtil.zwVector.get(GrsdsUtil.zwVector.size() - 1).containsKey("9"));
		assertEquals("个人负担", GrsdsUtil.skfdfsMap.get("01"));
		assertTrue(GrsdsUtil.sdxmpmzmVector.get(0).containsKey("101060100|0101"));
	}
}
