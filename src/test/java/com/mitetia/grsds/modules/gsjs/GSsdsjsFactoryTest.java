/*
 * Tests GSsdsjsFactory.calcTax, which fills result fields of a GSmxjsVO in place, against
 * hand-worked amounts. row builds a base row for one item code, sub-item code, bearing mode and
 * income in May 2017; calc runs the calculation and asserts flag 0, the success message, taxable
 * income and tax within 0.001. The bonus case gives the calculator the other rows of the same
 * filing through the static GSsdsjsUtilityBqsbls list. Failures must end with flag 1 and a
 * message.
 */
package com.mitetia.grsds.modules.gsjs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * 计税入口的测试，每例的税额按2011-2018年税率表手算
 */
public class GSsdsjsFactoryTest {

	@After
	public void clearBqsbls() {
		// The static row list would otherwise carry the bonus setup into later tests.
		GSsdsjsUtilityBqsbls.setBqsbls(null);
	}

	private static GSmxjsVO row(String sdxmdm, String sdxmzmdm, String fdfsdm, double srze) {
		GSmxjsVO vo = new GSmxjsVO();
		vo.setBgry("1");
		vo.setSfzmlbdm("201");
		vo.setSfzmhm("110101199001011234");
		vo.setSdxmdm(sdxmdm);
		vo.setSdxmzmdm(sdxmzmdm);
		vo.setFdfsdm(fdfsdm);
		vo.setSrze(srze);
		vo.setSrssqq("2017-05-01");
		vo.setSrssqz("2017-05-31");
		return vo;
	}

	/** 计税并检查成功、应纳税所得额和应纳税额 */
	private static GSmxjsVO calc(GSmxjsVO vo, double yingnssde, double yingnseje) {
		GSsdsjsFactory.calcTax(vo);
		// The result message is the assertion text, so a failing flag shows why.
		assertEquals(vo.getJsjg(), "0", vo.getJsbj());
		assertEquals("计税成功", vo.getJsjg());
		assertEquals("应纳税所得额", yingnssde, vo.getYingnssde(), 0.001);
		assertEquals("应纳税额", yingnseje, vo.getYingnseje(), 0.001);
		return vo;
	}

	@Test
	public void wagesUnderEachTaxBearingMode() {
		// 个人负担：10000-1000-3500=5500，5500*20%-555=545；减免45、已扣缴100
		GSmxjsVO vo = row("0101", "010199", "01", 10000);
		vo.setJbyanglaobxje(800);
		vo.setJbyiliaobxje(200);
		vo.setPzjmje(45);
		vo.setYikjse(100);
		calc(vo, 5500, 545);
		// 1000 is pension 800 plus medical 200; tax 545 less relief 45 leaves 500 payable, and 100
		// already withheld leaves 400.
		assertEquals(1000, vo.getHjje(), 0.001);
		assertEquals(3500, vo.getFdjcfye(), 0.001);
		assertEquals(500, vo.getYingkjse(), 0.001);
		assertEquals(400, vo.getBqybtseje(), 0.001);
		// 雇主全额负担：6500查不含税级距20%/555，(6500-555)/0.8=7431.25，税额931.25
		vo = calc(row("0101", "010199", "02", 10000), 7431.25, 931.25);
		// The employer bears it all, so tax-inclusive income is 10000 plus 931.25.
		assertEquals(931.25, vo.getGzfdse(), 0.001);
		assertEquals(10931.25, vo.getHssreje(), 0.001);
		// 雇主定额负担500：10000+500-3500=7000，税额845
		vo = row("0101", "010199", "03", 10000);
		vo.setGzfdse(500);
		assertEquals(10500, calc(vo, 7000, 845).getHssreje(), 0.001);
		// 雇主负担一半：(6500-555*0.5)/(1-0.2*0.5)=6913.89，6913.89*20%-555=827.78
		vo = row("0101", "010199", "04", 10000);
		vo.setGzfdbl(0.5);
		// The employer's half of 827.78 is 413.89.
		assertEquals(413.89, calc(vo, 6913.89, 827.78).getGzfdse(), 0.001);
		// 华侨减除4800：10000-4800=5200，税额485
		calc(row("0101", "010102", "01", 10000), 5200, 485);
		// 外籍人员减除4800，不扣三险一金：20000-4800=15200，15200*25%-1005=2795
		vo = row("0102", null, "01", 20000);
		vo.setBgry("0");
		vo.setJbyanglaobxje(1000);
		calc(vo, 15200, 2795);
		// The entered pension amount must be reset to 0 for this item.
		assertEquals(0, vo.getJbyanglaobxje(), 0.001);
	}

	@Test
	public void oneOffWageIncome() {
		// 一次性奖金：当月工资3000低于3500的差额500，24000-500=23500，/12查10%/105，23500*10%-105=2245
		GSmxjsVO gz = row("0101", "010199", "01", 3000);
		GSmxjsVO jj = row("0103", null, "01", 24000);
		GSsdsjsUtilityBqsbls.setBqsbls(Arrays.asList(gz, jj));
		// The salary alone is below the 3500 allowance, so its tax is 0; the bonus row takes the
		// 500 shortfall from it via the shared list.
		calc(gz, 0, 0);
		calc(jj, 23500, 2245);
		// 奖金雇主全额负担（差额同为500）：23500/12查不含税10%/105，(23500-105)/0.9=25994.44，税额2494.44
		calc(row("0103", null, "02", 24000), 25994.44, 2494.44);
		// 解除劳动合同补偿：5年，(150000-60000)/5-3500=14500，(14500*25%-1005)*5=13100
		GSmxjsVO vo = row("0108", null, "01", 150000);
		vo.setMssre(60000);
		vo.setSrssqq("2012-06-01");
		vo.setSrssqz("2017-05-31");
		calc(vo, 14500, 13100);
		// 提前退休补贴：20个月，120000-3500*20=50000，(2500*10%-105)*20=2900
		vo = row("0111", null, "01", 120000);
		vo.setSrssqq("2017-06-01");
		vo.setSrssqz("2019-01-31");
		calc(vo, 50000, 2900);
		// 股票期权：12个月，(60000/12*20%-555)*12=5340
		vo = row("0109", null, "01", 60000);
		vo.setSrssqq("2017-01-01");
		vo.setSrssqz("2017-12-31");
		calc(vo, 60000, 5340);
		// 股票增值权及限制性股票同股票期权
		vo = row("0112", null, "01", 60000);
		vo.setSrssqq("2017-01-01");
		vo.setSrssqz("2017-12-31");
		calc(vo, 60000, 5340);
		// 外籍人员数月奖金：单独作为一个月工资全额计税，不减除费用，60000*35%-5505=15495
		vo = row("0104", null, "01", 60000);
		vo.setBgry("0");
		vo.setSrssqq("2017-01-01");
		vo.setSrssqz("2017-05-31");
		// A deduction of 0 confirms no allowance was taken.
		assertEquals(0, calc(vo, 60000, 15495).getFdjcfye(), 0.001);
		// 外籍人员数月奖金雇主全额负担：不减除费用，20000查不含税25%/1005，(20000-1005)/0.75=25326.67
		vo = row("0104", null, "02", 20000);
		vo.setBgry("0");
		assertEquals(0, calc(vo, 25326.67, 5326.67).getFdjcfye(), 0.001);
		// 年金：录入的结果原样保留，合计重算
		vo = row("0110", "011001", "01", 1000);
		vo.setYingnssde(1000);
		vo.setYingnseje(30);
		vo.setYingkjse(30);
		vo.setBqybtseje(30);
		vo.setSqnje(100);
		calc(vo, 1000, 30);
		assertEquals(30, vo.getYingkjse(), 0.001);
		assertEquals(30, vo.getBqybtseje(), 0.001);
		// The total is recomputed from sqnje, 100.
		assertEquals(100, vo.getHjje(), 0.001);
	}

	@Test
	public void dividendsAndInterest() {
		// Full amount at 20%, no deduction: 10000 gives 2000.
		calc(row("0700", "070013", "01", 10000), 10000, 2000);
		// 雇主全额负担：8000/0.8=10000
		calc(row("0700", "070013", "02", 8000), 10000, 2000);
		calc(row("0700", "070011", "01", 5000), 5000, 1000);
		// 限定税率取录入的10%
		GSmxjsVO vo = row("0700", "070012", "01", 10000);
		vo.setSl(0.1);
		calc(vo, 10000, 1000);
		// 中期持股减按50%
		calc(row("0700", "070002", "01", 10000), 5000, 1000);
	}

	@Test
	public void royaltiesLabourAndAuthorsRemuneration() {
		// 特许权使用费：不超过4000减800，超过减20%
		assertEquals(800, calc(row("0600", "060001", "01", 3000), 2200, 440).getFdjcfye(), 0.001);
		// 10000 exceeds 4000, so 20% of it, 2000, is deducted; 8000 at 20% is 1600.
		assertEquals(2000, calc(row("0600", "060001", "01", 10000), 8000, 1600).getFdjcfye(), 0.001);
		// 雇主负担：(2400-100-800)/0.8=1875；8400*0.8/(1-0.2*0.8)=8000
		GSmxjsVO vo = row("0600", "060001", "02", 2400);
		vo.setYxkcfye(100);
		// 2400 less 100 and 800 is 1500, grossed up by 0.8 to 1875, taxed 375.
		assertEquals(800, calc(vo, 1875, 375).getFdjcfye(), 0.001);
		assertEquals(2000, calc(row("0600", "060001", "02", 8400), 8000, 1600).getFdjcfye(), 0.001);
		// 劳务报酬：3000-800=2200 20%；30000*0.8=24000 30%-2000；70000*0.8=56000 40%-7000
		calc(row("0400", null, "01", 3000), 2200, 440);
		// 24000 at 30% less 2000 is 5200; 56000 at 40% less 7000 is 15400.
		calc(row("0400", null, "01", 30000), 24000, 5200);
		calc(row("0400", null, "01", 70000), 56000, 15400);
		// 劳务报酬雇主负担：不含税30000查30%/2000，(30000-2000)*0.8/(1-0.3*0.8)=29473.68
		calc(row("0400", null, "02", 2400), 2000, 400);
		// 29473.68 at 30% less 2000 is 6842.10.
		calc(row("0400", null, "02", 30000), 29473.68, 6842.10);
		// 稿酬：10000*0.8=8000，8000*20%*70%=1120
		calc(row("0500", null, "01", 10000), 8000, 1120);
	}

	@Test
	public void propertyAndEquityTransfer() {
		GSmxjsVO vo = row("0999", null, "01", 100000);
		vo.setCcyzje(60000);
		vo.setYxkcfye(5000);
		// 100000 less 60000 and 5000 is 35000, at 20% 7000.
		calc(vo, 35000, 7000);
		// 转让境内公司股权：其他扣除也减除
		vo = row("0905", "090501", "01", 100000);
		vo.setCcyzje(60000);
		vo.setYxkcfye(5000);
		vo.setQtje(1000);
		// The total 66000 is 60000 plus 5000 plus 1000; 34000 at 20% is 6800.
		assertEquals(66000, calc(vo, 34000, 6800).getHjje(), 0.001);
		// 转让境外公司股权：应补税额=8000-已扣缴1000
		vo = row("0905", "090502", "01", 100000);
		vo.setCcyzje(60000);
		vo.setYikjse(1000);
		assertEquals(7000, calc(vo, 40000, 8000).getBqybtseje(), 0.001);
		// 转让境外公司股权亏损：不纳税
		vo = row("0905", "090502", "01", 200000);
		vo.setCcyzje(300000);
		// Proceeds minus cost is -100000, so tax and amount due are 0.
		assertEquals(0, calc(vo, -100000, 0).getBqybtseje(), 0.001);
		// 海外回流文物拍卖：按收入额的2%
		calc(row("0902", "090204", "01", 100000), 100000, 2000);
		// 财产租赁：5000-500=4500超过4000，减除900
		vo = row("0800", null, "01", 5000);
		vo.setYxkcfye(500);
		// 4500 exceeds 4000, so 20% of it, 900, is deducted; 3600 at 20% is 720.
		calc(vo, 3600, 720);
		// 个人出租住房：5000-300-800=3900不超过4000，减除800，3100按10%
		vo = row("0801", null, "01", 5000);
		vo.setYxkcfye(300);
		vo.setQtje(800);
		calc(vo, 3100, 310);
		// 10000 taxed in full at 20%.
		calc(row("1000", null, "01", 10000), 10000, 2000);
	}

	@Test
	public void propertyTransferAndRoyaltiesBorneByEmployer() {
		// 财产转让雇主全额负担：(100000-60000-5000)/(1-20%)=43750
		GSmxjsVO vo = row("0900", null, "02", 100000);
		vo.setCcyzje(60000);
		vo.setYxkcfye(5000);
		// Tax-inclusive income is 100000 plus 8750.
		assertEquals(108750, calc(vo, 43750, 8750).getHssreje(), 0.001);
		// 雇主定额负担2000：100000+2000-60000=42000
		vo = row("0900", null, "03", 100000);
		vo.setCcyzje(60000);
		vo.setGzfdse(2000);
		// 42000 at 20% is 8400.
		calc(vo, 42000, 8400);
		// 雇主负担一半：(96000-60000)/(1-20%*0.5)=40000
		vo = row("0900", null, "04", 96000);
		vo.setCcyzje(60000);
		vo.setGzfdbl(0.5);
		// The employer's half of 8000 is 4000.
		assertEquals(4000, calc(vo, 40000, 8000).getGzfdse(), 0.001);
		// 特许权使用费雇主定额负担300：3900+300=4200超过4000，减除840
		vo = row("0600", "060001", "03", 3900);
		vo.setGzfdse(300);
		// 4200 less 840 is 3360, at 20% 672.
		assertEquals(840, calc(vo, 3360, 672).getFdjcfye(), 0.001);
		// 雇主负担1/4：3650不超过4000-640*0.25=3840，(3650-800)/(1-20%*0.25)=3000
		vo = row("0600", "060001", "04", 3650);
		vo.setGzfdbl(0.25);
		assertEquals(150, calc(vo, 3000, 600).getGzfdse(), 0.001);
		// 3000 at 20% is 600, whose quarter 150 the employer bears; the flat 800 applies.
		assertEquals(800, vo.getFdjcfye(), 0.001);
	}

	@Test
	public void failuresEndWithFlagOneAndMessage() {
		GSmxjsVO vo = row("0300", null, "01", 10000);
		GSsdsjsFactory.calcTax(vo);
		// An item code the calculator rejects must give flag 1 with a message naming the code.
		assertEquals("1", vo.getJsbj());
		assertTrue(vo.getJsjg(), vo.getJsjg().contains("0300"));
		vo = row("0111", null, "01", 120000);
		vo.setSrssqq("2019-01-01");
		// The period ends before it starts, which must be rejected with this message.
		vo.setSrssqz("2017-06-30");
		GSsdsjsFactory.calcTax(vo);
		assertEquals("1", vo.getJsbj());
		assertEquals("收入所属期止不能早于收入所属期起", vo.getJsjg());
	}
}
