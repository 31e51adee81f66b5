/*
 * Exercises online filing (LwsbFrame) through the running GUI against a stub data server whose
 * returns list and lxdhs map record what the client filed. The class starts the server once,
 * points the yzmLog system property at a temporary file that receives sent SMS codes, and installs
 * a shared GrsdsAPP. Before each test the recorded returns are cleared, and after each test every
 * open window is disposed, so no test sees another's filings or frames. Helpers build a standard
 * wage row, open the declaration and filing windows for May 2018, and read back the last SMS code.
 */
package com.mitetia.grsds.ui.lwsb;

import static com.mitetia.grsds.GuiTestUtil.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.grsds.GuiTestUtil;
import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.common.GrsdsSbTemplateVariable;
import com.mitetia.grsds.db.dao.gsjs.GsjsDAO;
import com.mitetia.grsds.db.model.Sbqkxxmx;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;
import com.mitetia.grsds.modules.webservice.GrsdsCxUtil;
import com.mitetia.grsds.modules.webservice.GrsdsPbUtil;
import com.mitetia.grsds.ui.jk.JKFrame;
import com.mitetia.grsds.ui.lwsb.yzmmessage.YzmMessageDialog;
import com.mitetia.grsds.ui.sbxx.SbxxFrame;
import com.mitetia.grsds.ui.zf.GrsdsWqjsfDialog;

import stubs.grsdsdataservice.GrsdsDataServer;
import stubs.grsdsdataservice.GrsdsDataServer.FiledReturn;

public class LwsbMgrTest {

	/**
	 * Shared by all tests; its returns list holds both what the client filed and what a test seeds
	 * as already filed.
	 */
	private static GrsdsDataServer server;
	private static File yzmLog;

	@BeforeClass
	public static void startServer() throws Exception {
		server = GuiTestUtil.startServer();
		yzmLog = File.createTempFile("yzm", ".log");
		// Set before any test sends a code, so sendCode can read the codes back from this file.
		System.setProperty("yzmLog", yzmLog.getAbsolutePath());
		GrsdsAPP.grsdsAPP = new GrsdsAPP();
	}

	@Before
	public void clearReturns() {
		server.returns.clear();
	}

	@After
	public void closeWindows() throws Exception {
		onEdt(new Callable<Void>() {
			public Void call() {
				// Disposing every window, including dialogs left open by a failed assertion, keeps
				// a later waitFor from matching a window left behind by this test.
				for (Window w : Window.getWindows()) {
					w.dispose();
				}
				return null;
			}
		});
	}

	@Test
	public void filingWithoutSmsShowsVoucherAndTax() throws Exception {
		signIn("gsuser1", "Grsds@123");
		fileRows(row("0101", 10000));
		JKFrame jk = waitFor(JKFrame.class);
		assertEquals(1, server.returns.size());
		FiledReturn r = server.returns.get(0);
		assertEquals("2018-05-01", r.skssqq);
		// 545 is the tax on the default row: 10000 less 1000 of insurance less 3500 leaves 5500,
		// taxed at 20% minus 555.
		assertEquals(545, r.ybtse, 0.001);
		String text = texts(jk);
		assertTrue(text, text.contains(r.yzpzxh) && text.contains("545.00"));
		GSmxjsVO filter = new GSmxjsVO();
		filter.setZgsbxh(r.zgsbxh);
		// Exactly one detail row tied to this return's zgsbxh must carry status 03 after filing.
		filter.setSbzt("03");
		assertEquals(1, GsjsDAO.queryMxjl_All(filter).size());
		// 该月份此后只能更正申报
		assertEquals("03", GrsdsCxUtil.cxsbzt("20180501", "20180531").get("sbztDm"));
	}

	@Test
	public void bonusRowAboveTheWageRowReadsTheComputedWage() throws Exception {
		signIn("gsuser1", "Grsds@123");
		// 导入的行未计过税：工资3000低于3500的差额500，奖金36000-500=35500，/12查10%/105，税额3445
		GSmxjsVO jj = row("0103", 36000);
		GSmxjsVO gz = row("0101", 3000);
		// Zeroing both insurance amounts makes the wage exactly 3000, which the bonus figure in
		// the comment above depends on.
		for (GSmxjsVO vo : Arrays.asList(jj, gz)) {
			vo.setJbyanglaobxje(0);
			vo.setJbyiliaobxje(0);
		}
		LwsbFrame lwsb = openLwsb(jj, gz);
		String text = texts(lwsb);
		assertTrue(text, text.contains("3445.00"));
		// The filed amount must equal the 3445 shown in the window, so the bonus row read the wage
		// row listed after it.
		clickLater(lwsb, "申报");
		waitFor(JKFrame.class);
		assertEquals(3445, server.returns.get(0).ybtse, 0.001);
	}

	@Test
	public void filingWithSmsCodeRefusesAWrongCode() throws Exception {
		signIn("gsuser2", "Grsds@456");
		GrsdsPbUtil.queryPbUtil();// 该户的主管税务机关要求报送联系电话
		GSmxjsVO vo = row("0101", 10000);
		vo.setLxdh("13800138000");
		LwsbFrame lwsb = openLwsb(vo);
		// 验证码不下发到客户端，错的由服务器在申报时拒绝；再按申报重新获取
		String code = sendCode(lwsb, "19912345678");
		// Whichever code was sent, the other of 000000 and 111111 is typed, so the entered code is
		// always wrong; text field 1 is the code and field 0 the phone.
		setText(findAll(showing(YzmMessageDialog.class), JTextComponent.class).get(1), code.equals("000000") ? "111111" : "000000");
		clickLater(showing(YzmMessageDialog.class), "确定");
		assertTrue(answerDialog("确定").contains("短信验证码有误"));
		// The refused code stops filing before anything reaches the server.
		assertTrue(server.returns.isEmpty());
		code = sendCode(lwsb, "19912345678");
		setText(findAll(showing(YzmMessageDialog.class), JTextComponent.class).get(1), code);
		click(showing(YzmMessageDialog.class), "确定");
		waitFor(JKFrame.class);
		assertEquals(1, server.returns.size());
		// The row's phone number is stored under login name, ID type and ID number joined by |,
		// the values set in row.
		assertEquals("13800138000", server.lxdhs.get("gsuser2|201|110101199001011234"));
	}

	@Test
	public void rowThatFailsToComputeStopsFiling() throws Exception {
		signIn("gsuser1", "Grsds@123");
		// The second row's item code 9999 fails to compute; the message counts rows from 1 and
		// names the person.
		fileRows(row("0101", 10000), row("9999", 10000));
		String msg = answerDialog("确定");
		assertTrue(msg, msg.contains("境内第2行（张三）"));
		assertTrue(server.returns.isEmpty());
		assertTrue(showing(LwsbFrame.class) != null);
	}

	@Test
	public void paymentPaysTheChosenVoucher() throws Exception {
		signIn("gsuser1", "Grsds@123");
		// Seeds an unpaid filed return by hand, so payment is tested without filing first; the
		// stub sets paid when the voucher is settled.
		FiledReturn r = new FiledReturn();
		r.dlmc = "gsuser1";
		r.kind = "gs";
		r.yzpzxh = "10442018060100000099";
		r.skssqq = "2018-05-01";
		r.skssqz = "2018-05-31";
		r.ybtse = 545;
		server.returns.add(r);
		final Sbqkxxmx xx = new Sbqkxxmx();
		xx.setYzpzxh(r.yzpzxh);
		xx.setYbtsehj("545");
		final JKFrame jk = onEdt(new Callable<JKFrame>() {
			public JKFrame call() {
				JKFrame jk = new JKFrame(xx);
				jk.setVisible(true);
				return jk;
			}
		});
		// 按应征凭证序号查出未清缴记录，选择三方协议
		later(new Callable<Object>() {
			public Object call() {
				return jk.jkprocess();
			}
		});
		assertTrue(answerDialog(null).contains("1 笔，合计 545.00"));
		clickLater(jk, "缴款");
		answerDialog("是");
		GrsdsWqjsfDialog wqjsf = waitFor(GrsdsWqjsfDialog.class);
		final JTable table = findAll(wqjsf, JTable.class).get(0);
		// Column 1 of the outstanding-items table holds the voucher number.
		assertEquals(r.yzpzxh, table.getValueAt(0, 1));
		clickLater(wqjsf, "缴款");
		assertTrue(answerDialog("确认缴款").contains("1 笔，合计 545.00"));
		assertTrue(answerDialog("确定").contains("缴款成功"));
		assertTrue(r.paid);
		// After payment both the server query and the table show no outstanding items.
		assertTrue(GrsdsCxUtil.cxWqjsf().isEmpty());
		assertEquals(0, (int) onEdt(new Callable<Integer>() {
			public Integer call() {
				return table.getRowCount();
			}
		}));
	}


	/** 境内人员正常工资薪金，个人负担：扣除三险一金1000和3500后，税额545 */
	private static GSmxjsVO row(String sdxmdm, double srze) {
		// Every row is the same person, so rows differ only in item code and income; bgry 1 marks
		// a domestic row.
		GSmxjsVO vo = new GSmxjsVO();
		vo.setBgry("1");
		vo.setZwxm("张三");
		vo.setSfzmlbdm("201");
		vo.setSfzmhm("110101199001011234");
		vo.setSdxmdm(sdxmdm);
		vo.setSdxmzmdm("010199");
		vo.setFdfsdm("01");
		vo.setSrze(srze);
		vo.setJbyanglaobxje(800);
		vo.setJbyiliaobxje(200);
		vo.setSrssqq("2018-05-01");
		vo.setSrssqz("2018-05-31");
		return vo;
	}

	/** 网上申报窗口按申报，在验证码窗口向 yddh 发送验证码，返回服务器发出（记在短信日志）的验证码 */
	private static String sendCode(LwsbFrame lwsb, String yddh) throws Exception {
		clickLater(lwsb, "申报");
		YzmMessageDialog yzm = waitFor(YzmMessageDialog.class);
		setText(findAll(yzm, JTextComponent.class).get(0), yddh);
		// Blocking on the click for at most 20 seconds ensures the send has finished before the
		// log is read; a blocking message box makes the wait time out instead of hanging.
		clickLater(yzm, "发送验证码").get(20, TimeUnit.SECONDS);// 号码被拒时有消息框挡住
		// Each send appends a line; the last line is split on spaces, fields 2 and 3 are checked
		// as login name and phone, and field 4 is returned as the code.
		List<String> lines = Files.readAllLines(yzmLog.toPath(), StandardCharsets.UTF_8);
		String[] last = lines.get(lines.size() - 1).split(" ");
		assertEquals(Arrays.asList("gsuser2", yddh), Arrays.asList(last[2], last[3]));
		return last[4];
	}

	/** 2018年5月正常申报：申报信息窗口的境内表格放入这些行，按申报打开网上申报窗口，再按申报 */
	private static void fileRows(final GSmxjsVO... rows) throws Exception {
		clickLater(openLwsb(rows), "申报");
	}

	/** 2018年5月正常申报：申报信息窗口的境内表格放入这些行，按申报打开网上申报窗口 */
	private static LwsbFrame openLwsb(final GSmxjsVO... rows) throws Exception {
		// Period 201805 and sblxdm 0 are set before the window is built, matching the May 2018
		// dates in row.
		GrsdsSbTemplateVariable.loadVariable("201805");
		GrsdsCurrentUser.setSblxdm("0");
		SbxxFrame sbxx = onEdt(new Callable<SbxxFrame>() {
			public SbxxFrame call() {
				SbxxFrame frame = new SbxxFrame("0", 0, null, null, null, null, null);
				// Rows go straight into the domestic grid's page data instead of being typed in.
				frame.getGnTableFrame().getGnTable().setPageData(Arrays.asList(rows));
				frame.setVisible(true);
				return frame;
			}
		});
		click(sbxx, "申报");
		return waitFor(LwsbFrame.class);
	}



	/**
	 * Text is changed on the event thread, as Swing requires.
	 */
	private static void setText(final JTextComponent field, final String text) throws Exception {
		onEdt(new Callable<Void>() {
			public Void call() {
				field.setText(text);
				return null;
			}
		});
	}




}
