/*
 * Tests the query window for filed returns. Each case registers a return on the test server whose
 * detail rows exist only there, lists it in TjcxFrame and double-clicks it. It then checks that
 * the detail dialog shows the rows and that they were stored in the local database. showRows runs
 * that whole flow and returns the locally stored rows for field checks. waitFor polls a condition
 * on the event thread, and find walks a component tree. The main frame opened by signIn is
 * disposed after all tests.
 */
package com.mitetia.grsds.ui.tjcx;

import static com.mitetia.grsds.GuiTestUtil.later;
import static com.mitetia.grsds.GuiTestUtil.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.grsdsdataservice.GrsdsDataServer;

import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.grsds.GuiTestUtil;
import com.mitetia.grsds.db.dao.gsjs.GsjsDAO;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;
import com.mitetia.grsds.modules.webservice.GrsdsMxXmlUtil;
import com.mitetia.grsds.ui.xsgzrsdsb.XsgZrsdVo;

public class TjcxFrameTest {

	private static GrsdsDataServer server;

	@BeforeClass
	public static void signIn() throws Exception {
		server = GuiTestUtil.signIn("gsuser1", "Grsds@123");
	}

	@AfterClass
	public static void closeMainFrame() throws Exception {
		onEdt(new Callable<Void>() {
			public Void call() {
				GrsdsAPP.grsdsAPP.getMainFrame().dispose();
				return null;
			}
		});
	}

	/**
	 * Minimal detail row: only the name, ID number and total income are set, the fields the checks
	 * read back.
	 */
	private static GSmxjsVO row(String zwxm, double srze) {
		GSmxjsVO vo = new GSmxjsVO();
		vo.setZwxm(zwxm);
		vo.setSfzmhm("440101199001011234");
		vo.setSrze(srze);
		return vo;
	}

	@Test
	public void listsFiledReturnAndShowsItsRowsFetchedFromServer() throws Exception {
		// Both rows go through XML, the server, the fetch and the local store; the second row's
		// income of 8000 must survive that round trip.
		List<GSmxjsVO> local = showRows("gs", GrsdsMxXmlUtil.toXml(Arrays.asList(row("张三", 5000), row("李四", 8000))), 2, "张三");
		assertEquals(8000, local.get(1).getSrze(), 0.001);
	}

	@Test
	public void xsgReturnShowsItsRowsOnTheDetailColumns() throws Exception {
		XsgZrsdVo xsg = new XsgZrsdVo();
		xsg.setNsrmc("王五");
		xsg.setSfzmlbdm("201");
		xsg.setSfzmhm("440101199001011234");
		xsg.setZrsre(100000);
		xsg.setYz(60000);
		xsg.setHlsf(1000);
		xsg.setXj(61000);
		xsg.setYingnssde(39000);
		xsg.setSl(0.2);
		xsg.setKjse(7800);
		// The xsg row uses its own layout. The asserts check where its fields land on the general
		// detail columns: zrsre to srze, yz to ccyzje, hlsf to yxkcfye, xj to hjje, and kjse to
		// all three tax columns, with item code 0904.
		GSmxjsVO vo = showRows("xsg", GrsdsMxXmlUtil.toXml(Arrays.asList(xsg)), 1, "王五").get(0);
		assertEquals("0904", vo.getSdxmdm());
		assertEquals("440101199001011234", vo.getSfzmhm());
		assertEquals(100000, vo.getSrze(), 0.001);
		assertEquals(60000, vo.getCcyzje(), 0.001);
		assertEquals(1000, vo.getYxkcfye(), 0.001);
		assertEquals(61000, vo.getHjje(), 0.001);
		assertEquals(39000, vo.getYingnssde(), 0.001);
		assertEquals(7800, vo.getYingnseje(), 0.001);
		assertEquals(7800, vo.getYingkjse(), 0.001);
		assertEquals(7800, vo.getBqybtseje(), 0.001);
	}

	/**
	 * 在服务器上登记一张本客户端本地库里没有明细的申报表（明细为 xml），统计查询列出后双击：
	 * 明细从服务器取回、存入本地后显示，第一行姓名为 zwxm；返回本地库中的明细
	 */
	private static List<GSmxjsVO> showRows(String kind, String xml, final int count, String zwxm) throws Exception {
		// zgsbxh and jylsh are made unique with nanoTime, so each call matches only its own table
		// row and local records.
		final GrsdsDataServer.FiledReturn r = new GrsdsDataServer.FiledReturn();
		r.dlmc = "gsuser1";
		r.kind = kind;
		r.sblxdm = "0";
		r.skssqq = "2018-05-01";
		r.skssqz = "2018-05-31";
		r.sbrq = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		r.zgsbxh = "TJCX" + System.nanoTime();
		r.jylsh = "JY" + System.nanoTime();
		r.ybtse = 45;
		// The outer mxxxs tags are stripped and the text is split after each closing </mxxx> using
		// a lookbehind, so every element stays whole: <mxxxs><mxxx>a</mxxx><mxxx>b</mxxx></mxxxs>
		// gives two row strings.
		for (String mx : xml.replace("<mxxxs>", "").replace("</mxxxs>", "").split("(?<=</mxxx>)")) {
			r.rows.add(mx);
		}
		server.returns.add(r);

		final TjcxFrame frame = onEdt(new Callable<TjcxFrame>() {
			public TjcxFrame call() {
				TjcxFrame f = new TjcxFrame();
				f.setVisible(true);
				return f;
			}
		});
		// This is the first JTable in depth-first order; the asserts below treat it as the list of
		// returns.
		final JTable table = find(frame, JTable.class).get(0);
		onEdt(new Callable<Void>() {
			public Void call() {
				// Every button labelled 查询 is pressed on the event thread; the table is not
				// assumed to be filled when doClick returns, so the next step polls.
				for (AbstractButton b : find(frame, AbstractButton.class)) {
					if ("查询".equals(b.getText())) {
						b.doClick();
					}
				}
				return null;
			}
		});
		// An array cell, so the anonymous callable can write back the found row index; -1 means
		// the return is not listed yet.
		final int[] viewRow = { -1 };
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				for (int i = 0; i < table.getRowCount(); i++) {
					// Column 1 holds zgsbxh, column 2 jylsh, and column 6 the amount with two
					// decimals (45 becomes "45.00").
					if (r.zgsbxh.equals(table.getValueAt(i, 1))) {
						viewRow[0] = i;
					}
				}
				return viewRow[0] >= 0;
			}
		});
		assertEquals(r.jylsh, table.getValueAt(viewRow[0], 2));
		assertEquals("45.00", table.getValueAt(viewRow[0], 6));

		// 双击打开明细：本地没有，从服务器取回、存入本地后显示
		later(new Callable<Void>() {
			public Void call() {
				table.setRowSelectionInterval(viewRow[0], viewRow[0]);
				Rectangle cell = table.getCellRect(viewRow[0], 1, true);
				// A synthetic MOUSE_CLICKED with click count 2, five pixels inside the cell's
				// corner, is dispatched as a double-click; later posts it without waiting, so the
				// test thread can go on polling for the dialog it opens.
				table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
						cell.x + 5, cell.y + 5, 2, false));
				return null;
			}
		});
		final JTable[] mxTable = new JTable[1];
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				for (Window w : Window.getWindows()) {
					// The wait keeps going until a showing ShowMxDialog's table has exactly count
					// rows, so a partly filled table does not pass.
					if (w instanceof ShowMxDialog && w.isShowing()) {
						mxTable[0] = find(w, JTable.class).get(0);
						return mxTable[0].getRowCount() == count;
					}
				}
				return false;
			}
		});
		assertEquals(zwxm, onEdt(new Callable<Object>() {
			public Object call() {
				// Column 4 of the detail table holds the name.
				return mxTable[0].getValueAt(0, 4);
			}
		}));
		GSmxjsVO filter = new GSmxjsVO();
		filter.setZgsbxh(r.zgsbxh);
		// Local records are filtered by this return's number and status 03; their count must equal
		// count, which shows that the fetched rows were written locally.
		filter.setSbzt("03");
		List<GSmxjsVO> local = GsjsDAO.queryMxjl_All(filter);
		assertEquals(count, local.size());
		onEdt(new Callable<Void>() {
			public Void call() {
				SwingUtilities.getWindowAncestor(mxTable[0]).dispose();
				frame.dispose();
				return null;
			}
		});
		return local;
	}

	static void waitFor(Callable<Boolean> done) throws Exception {
		// The condition runs on the event thread every 100 ms for up to 20 seconds; after the
		// deadline the assert fails with 等待超时.
		long end = System.currentTimeMillis() + 20000;
		while (!onEdt(done)) {
			assertTrue("等待超时", System.currentTimeMillis() < end);
			Thread.sleep(100);
		}
	}

	/**
	 * Recursive depth-first search, parent before children, returning every match in that order;
	 * windows owned by c are not among its components, so they are not searched.
	 */
	static <T> List<T> find(Container c, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component comp : c.getComponents()) {
			if (type.isInstance(comp)) {
				found.add(type.cast(comp));
			}
			if (comp instanceof Container) {
				found.addAll(find((Container) comp, type));
			}
		}
		return found;
	}
}
