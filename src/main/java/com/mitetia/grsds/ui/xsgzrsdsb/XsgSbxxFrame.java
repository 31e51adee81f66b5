/*
 * Window for filing restricted-share transfer income for the tax month chosen in the filing
 * settings. The constructor derives the period's start and end, shows the withholding agent and
 * the period, and embeds XsgSbTableFrame. sb validates every record, stops if any record is
 * flagged, and asks for confirmation with the total withheld tax. It then starts a LoadingWorker
 * that calls sbProcess on a background thread. sbProcess submits the records and hands the outcome
 * back to the event thread, which either shows an error or closes this window and opens the
 * payment window.
 */
package com.mitetia.grsds.ui.xsgzrsdsb;

import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.common.VtdXmlOperateUtil;
import com.mitetia.grsds.db.model.Sbqkxxmx;
import com.mitetia.grsds.modules.webservice.GrsdsMxXmlUtil;
import com.mitetia.grsds.ui.lwsb.LwsbMgr;
import com.mitetia.grsds.ui.widget.LoadingWorker;
import com.mitetia.grsds.util.DateUtil;
import com.mitetia.grsds.util.NumberUtil;

import craky.componentc.JCFrame;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

/**
 * 限售股转让所得申报界面：所得期间为申报条件设置中选择的月份
 */
public class XsgSbxxFrame extends JCFrame {

	private static final long serialVersionUID = -2579310657245328802L;

	private static Logger log = Logger.getLogger(XsgSbxxFrame.class);

	private XsgSbTableFrame xsgSbTableFrame;
	/**
	 * Holds the worker of the current filing; while it runs, sb returns at once, so the same
	 * records are not filed twice.
	 */
	private LoadingWorker loading;
	//所得期间起止(yyyy-MM-dd)
	private String skssqq;
	private String skssqz;

	/**
	 * @param sblxdm 0 正常申报，1 更正申报
	 * @param type 申报方式，限售股只有一张表格，不区分
	 * @param data 表格中预先显示的明细，为 null 时表格为空
	 */
	public XsgSbxxFrame(String sblxdm, int type, List<XsgZrsdVo> data) {
		String nsqj = GrsdsCurrentUser.getSbqzjmxzNsqj();
		// The settings value is read as yyyyMM, so it needs at least six characters; the period
		// start becomes yyyy-MM-01.
		skssqq = nsqj.substring(0, 4) + "-" + nsqj.substring(4, 6) + "-01";
		// skssqz is the value DateUtil.getLastDayOfMonth returns for the start date; both ends are
		// sent with the filing.
		skssqz = DateUtil.getLastDayOfMonth(DateUtil.toDate(skssqq));
		this.setTitle("限售股转让所得申报（" + ("1".equals(sblxdm) ? "更正申报" : "正常申报") + "）");
		((JPanel) this.getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		this.setIconImage(GrsdsAPP.grsdsAPP.getMainFrame().getIconImage());
		this.setBackgroundImage(GrsdsAPP.grsdsAPP.getMainFrame().getBackgroundImage());
		this.setSize(new Dimension(1100, 650));
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.setLocationRelativeTo(GrsdsAPP.grsdsAPP.getMainFrame());
		this.getContentPane().setLayout(new BorderLayout(0, 5));

		JCLabel info = new JCLabel("  扣缴义务人：" + GrsdsCurrentUser.getNsrmc() + "(" + GrsdsCurrentUser.getNsrsbh()
				+ ")    所得期间：" + DateUtil.format(DateUtil.toDate(skssqq), "yyyy年MM月") + "（" + skssqq + " 至 " + skssqz
				+ "）");
		info.setPreferredSize(new Dimension(1000, 35));
		this.getContentPane().add(info, BorderLayout.NORTH);
		xsgSbTableFrame = new XsgSbTableFrame(this, data);
		this.getContentPane().add(xsgSbTableFrame, BorderLayout.CENTER);
	}

	/**
	 * 申报按钮：逐条校验，有校验不通过的明细时不申报；确认后在后台提交
	 */
	@SuppressWarnings("unchecked")
	public void sb() {
		if (loading != null && !loading.isDone()) {
			return;// 正在申报
		}
		List<XsgZrsdVo> list = xsgSbTableFrame.getXsgTable().getData();
		if (list.isEmpty()) {
			JCMessageBox.createInformationMessageBox(this, "信息提示", "没有需要申报的明细！").open();
			return;
		}
		GrsdsXsgSbmxValidateUtil.basicValidate(list);
		// The table is redrawn right after basicValidate, so any changes it made to the records
		// show before a message appears.
		xsgSbTableFrame.getXsgTable().updateTableByManipule();
		StringBuffer msg = new StringBuffer();
		double kjsehj = 0;
		for (XsgZrsdVo vo : list) {
			if ("1".equals(vo.getJsbj())) {
				// Each failing record adds one HTML line with its id and name, followed by its
				// result text.
				msg.append("<br/>第").append(vo.getId()).append("行（").append(vo.getNsrmc()).append("）：").append(vo.getJsjg());
			}
			// The withheld-tax total covers every record and is shown in the confirmation.
			kjsehj += vo.getKjse();
		}
		if (msg.length() > 0) {
			JCMessageBox.createErrorMessageBox(this, "申报失败", "<html>以下明细校验不通过，请修改后再申报：" + msg + "</html>").open();
			return;
		}
		if (JCMessageBox.createQuestionMessageBox(this, "申报",
				"共" + list.size() + "条明细，扣缴税额合计" + NumberUtil.doubleToStr(kjsehj) + "元，确定申报吗？").open() != 4) {
			return;
		}
		// The worker finds sbProcess by name through reflection, so that method must stay public
		// and take no parameters.
		loading = new LoadingWorker(this, this, "sbProcess");
		loading.setProcessInfo("正在申报，请稍候。。。");
		loading.execute();
	}

	/**
	 * 申报（在后台线程执行）：与个税明细申报同一业务，kind 为 xsg，明细逐条作为 mxxx 节点；成功后显示申报结果
	 */
	public void sbProcess() {
		// Runs on the worker thread. Every Exception is caught here, so the worker never sees a
		// failure; the outcome travels through msg and xx instead.
		String msg = "";
		Sbqkxxmx xx = null;
		try {
			String result = LwsbMgr.sendSb("xsg", skssqq, skssqz, GrsdsMxXmlUtil.toXml(xsgSbTableFrame.getXsgTable().getData()));
			xx = LwsbMgr.getSbqkxx(result);
			if (xx != null) {
				log.info("限售股转让所得申报成功，应征凭证序号：" + xx.getYzpzxh());
			} else {
				// A null filing record means the reply carried no result, so the server's return
				// message is read from the reply by XPath and shown.
				msg = (String) VtdXmlOperateUtil.selectByXpath(result, "/tirippackage/returntype/rtnmsg");
			}
		} catch (Exception e) {
			log.error("限售股转让所得申报出错", e);
			msg = "申报出错，请检查网络后重试！";
		}
		// The waiting dialog is hidden before the result dialog is queued, and both changes go
		// through the event queue in that order.
		loading.setVisible(false);
		final String errmsg = msg;
		final Sbqkxxmx sbqkxx = xx;
		// The dialogs and the disposal are posted to the event thread because this method runs in
		// the background.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (sbqkxx == null) {
					JCMessageBox.createErrorMessageBox(XsgSbxxFrame.this, "申报失败", errmsg).open();
					return;
				}
				// On success this window is disposed first, and then the payment window for the
				// returned record opens.
				XsgSbxxFrame.this.dispose();
				LwsbMgr.openJKFrame(sbqkxx);
			}
		});
	}

	public XsgSbTableFrame getXsgSbTableFrame() {
		return xsgSbTableFrame;
	}
}
