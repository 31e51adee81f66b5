/*
 * Runs online filing for the domestic and foreign detail rows shown in the filing window. jsAll
 * recalculates tax for every row and collects the failures. sb allows filing only when jsAll
 * reports no failures. It then either opens the SMS code dialog or starts a LoadingWorker that
 * runs sbProcess off the event thread. sbProcess sends all rows through sendSb and reads the reply
 * with getSbqkxx. On success it marks the rows and stores them locally, then passes the result to
 * openJKFrame on the event thread. loading must be set before sbProcess runs, because sbProcess
 * reports progress and hides the worker through it.
 */
package com.mitetia.grsds.ui.lwsb;

import com.mitetia.grsds.common.GrsdsConst;
import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.common.GrsdsSbTemplateVariable;
import com.mitetia.grsds.common.PubWebServiceImpl;
import com.mitetia.grsds.common.VtdXmlOperateUtil;
import com.mitetia.grsds.db.dao.gsjs.GsjsDAO;
import com.mitetia.grsds.db.model.Sbqkxxmx;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;
import com.mitetia.grsds.modules.webservice.GrsdsGzsbxzUtil;
import com.mitetia.grsds.modules.webservice.GrsdsMxXmlUtil;
import com.mitetia.grsds.modules.webservice.GrsdsSaveLxdhUtil;
import com.mitetia.grsds.ui.jk.JKFrame;
import com.mitetia.grsds.ui.sbxx.AddGnSbxxMgr;
import com.mitetia.grsds.ui.lwsb.yzmmessage.YzmMessageDialog;
import com.mitetia.grsds.ui.widget.LoadingWorker;
import com.mitetia.grsds.ui.widget.ModelUtil;
import com.mitetia.grsds.util.DateUtil;
import com.mitetia.grsds.util.FileUtil;

import craky.componentc.JCMessageBox;

import java.awt.GraphicsEnvironment;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * 网上申报处理：申报前逐行计税，需要短信验证的先验证，再保存联系电话、提交申报、保存申报明细、显示申报结果
 */
public class LwsbMgr {

	private static Logger log = Logger.getLogger(LwsbMgr.class);

	private LwsbFrame frame;
	/** 境内、境外明细（即申报信息窗口表格中的行） */
	private List<GSmxjsVO> gnList;
	private List<GSmxjsVO> gwList;
	/** 计税失败的条数 */
	private int jssbs;
	/** 验证码倒计时 */
	private Timer timer;
	/** 短信验证码及接收的移动电话，不需验证时为空串 */
	private String yzm = "";
	private String yddh = "";
	/**
	 * The worker that runs sbProcess. sb refuses to start while it is still running, and sbProcess
	 * writes progress text to it and hides it.
	 */
	private LoadingWorker loading;

	public LwsbMgr(LwsbFrame frame, List<GSmxjsVO> gnList, List<GSmxjsVO> gwList) {
		this.frame = frame;
		this.gnList = gnList;
		this.gwList = gwList;
	}

	/**
	 * 逐行计税，刷新表格
	 * @return 计税失败的明细及原因，全部成功时为空串
	 */
	public String jsAll() {
		StringBuffer msg = new StringBuffer();
		// The failure count is reset on every call, so getJssbs reports only the latest run;
		// jsList increments it for both lists, domestic first.
		jssbs = 0;
		jsList(gnList, "境内", msg);
		jsList(gwList, "境外", msg);
		// Both tables are redrawn because the tax run changes the row objects they display in
		// place.
		frame.getSbxxFrame().getGnTableFrame().getGnTable().updateTableByManipule();
		frame.getSbxxFrame().getGwTableFrame().getGwTable().updateTableByManipule();
		return msg.toString();
	}

	private void jsList(List<GSmxjsVO> list, String lx, StringBuffer msg) {
		// The same list serves as the rows to compute and as the period's rows, so each row is
		// computed against the rows of its own table only.
		AddGnSbxxMgr.calculateTax(list, list);
		for (int i = 0; i < list.size(); i++) {
			GSmxjsVO vo = list.get(i);
			// A jsbj of "1" marks a failed row. For example, a failure in the third domestic row
			// appends "<br/>境内第3行（name）：reason", with the row number counted from 1.
			if ("1".equals(vo.getJsbj())) {
				jssbs++;
				msg.append("<br/>").append(lx).append("第").append(i + 1).append("行（").append(vo.getZwxm()).append("）：")
						.append(vo.getJsjg());
			}
		}
	}

	/**
	 * 申报按钮：计税失败的不能申报；服务器要求短信验证的先打开验证码窗口，否则直接申报
	 */
	public void sb() {
		// Clicks are ignored while an earlier filing is still running, so a second submission
		// cannot start on top of the first.
		if (loading != null && !loading.isDone()) {
			return;// 正在申报
		}
		// Tax is recomputed right before filing so the submitted rows match the current inputs; an
		// empty message means every row passed.
		String msg = jsAll();
		frame.showInfo();
		if (!"".equals(msg)) {
			JCMessageBox.createErrorMessageBox(frame, "申报失败", "<html>以下明细计税失败，请修改后再申报：" + msg + "</html>").open();
			return;
		}
		if (getAllList().isEmpty()) {
			JCMessageBox.createInformationMessageBox(frame, "信息提示", "没有需要申报的明细！").open();
			return;
		}
		if (GrsdsGzsbxzUtil.queryGzsbxzUtil("btn_grsds_gzyzmgn_0")) {
			YzmMessageDialog dialog = new YzmMessageDialog(frame, this);
			dialog.setVisible(true);
			ModelUtil.newInstance().setModel(frame, dialog);
		} else {
			// The code and phone are cleared so values left from an earlier verified attempt are
			// not sent; sbProcess then sends empty yddh and yzm nodes.
			yzm = "";
			yddh = "";
			loading = new LoadingWorker(frame, this, "sbProcess");
			loading.execute();
		}
	}

	/**
	 * 申报（在后台线程执行）：需要时先保存联系电话，提交申报，成功后保存申报明细并显示申报结果
	 */
	public void sbProcess() {
		// Contact phones are saved from the domestic rows only, and before the filing request is
		// sent.
		if (GrsdsCurrentUser.isLxdhbz()) {
			loading.setProcessInfo("正在保存联系电话，请稍候。。。");
			GrsdsSaveLxdhUtil.saveLxdhUtil(gnList);
		}
		loading.setProcessInfo("正在申报，请稍候。。。");
		String msg;
		Sbqkxxmx xx = null;
		try {
			// 特定行业按申报条件设置的年度申报
			boolean tdhy = GrsdsCurrentUser.isTdhy();
			// getAllList builds a new list over the same row objects, so the zgsbxh and sbzt set
			// below also change the rows held by the tables.
			List<GSmxjsVO> all = getAllList();
			// For kind tdhy the user's own tax period is sent; otherwise the template's income
			// period is sent, formatted yyyy-MM-dd. The fragment carries the phone, the code and
			// the rows' XML, in that order.
			String result = sendSb(tdhy ? "tdhy" : "gs",
					tdhy ? GrsdsCurrentUser.getSkssqs() : DateUtil.format(GrsdsSbTemplateVariable.getSdqq(), "yyyy-MM-dd"),
					tdhy ? GrsdsCurrentUser.getSkssqz() : DateUtil.format(GrsdsSbTemplateVariable.getSdqz(), "yyyy-MM-dd"),
					"<yddh>" + yddh + "</yddh><yzm>" + yzm + "</yzm>" + GrsdsMxXmlUtil.toXml(all));
			// Non-null only when the reply's rtncode equals the success constant.
			xx = getSbqkxx(result);
			if (xx != null) {
				String zgsbxh = (String) VtdXmlOperateUtil.selectByXpath(result, "/tirippackage/returntype/body/zgsbxh");
				log.info("申报成功，应征凭证序号：" + xx.getYzpzxh() + "，主管申报序号：" + zgsbxh);
				// 申报成功的明细存入本地库（申报状态 03），统计查询按主管申报序号查看
				loading.setProcessInfo("正在保存申报明细，请稍候。。。");
				for (GSmxjsVO vo : all) {
					vo.setZgsbxh(zgsbxh);
					vo.setSbzt("03");
				}
				// A saved-row count that differs from the list size is only logged; the success
				// result shown to the user does not change.
				if (GsjsDAO.insertNfSbzGssbMxjl(all) != all.size()) {
					log.error("申报明细保存到本地库失败，主管申报序号：" + zgsbxh);
				}
				msg = "";
			} else {
				// When the filing is rejected, the server's rtnmsg becomes the text of the error
				// box.
				msg = (String) VtdXmlOperateUtil.selectByXpath(result, "/tirippackage/returntype/rtnmsg");
			}
		} catch (Exception e) {
			log.error("申报出错", e);
			msg = "申报出错，请检查网络后重试！";
		}
		loading.setVisible(false);
		final String errmsg = msg;
		final Sbqkxxmx sbqkxx = xx;
		// sbProcess runs off the event thread, so dialogs and window changes are posted to it. The
		// final copies exist because the anonymous Runnable can read only final locals.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (sbqkxx == null) {
					JCMessageBox.createErrorMessageBox(frame, "申报失败", errmsg).open();
					return;
				}
				// Both the filing window and its parent info window are closed before the result
				// window opens.
				frame.dispose();
				frame.getSbxxFrame().dispose();
				openJKFrame(sbqkxx);
			}
		});
	}

	/**
	 * 提交申报（GSSB）：申报种类、所属期和其余节点（明细等），返回服务器的返回报文
	 */
	public static String sendSb(String kind, String skssqq, String skssqz, String fragment) throws Exception {
		PubWebServiceImpl impl = new PubWebServiceImpl("GrsdsDataService", "CX");
		// The request template is read from file on every call. The business nodes are inserted
		// under /tirippackage/businesscontent, and values are concatenated as given, so fragment
		// must already be well-formed XML.
		String reqxml = FileUtil.fileToString(GrsdsConst.WEBSERVICE_XMLFILEPATH, "UTF-8");
		StringBuffer sb = new StringBuffer();
		sb.append("<tasktype>GSSB</tasktype>");
		sb.append("<djxh>" + GrsdsCurrentUser.getDjxh() + "</djxh>");
		sb.append("<sblxdm>" + GrsdsCurrentUser.getSblxdm() + "</sblxdm>");
		sb.append("<kind>" + kind + "</kind>");
		sb.append("<skssqq>" + skssqq + "</skssqq>");
		sb.append("<skssqz>" + skssqz + "</skssqz>");
		sb.append(fragment);
		reqxml = VtdXmlOperateUtil.updateNoteToInputXml(reqxml, sb.toString(), "/tirippackage/businesscontent");
		impl.setRequestXml(reqxml);
		impl.processRequest();
		return impl.getResult();
	}

	/**
	 * 申报结果（应征凭证序号、应补（退）税额合计），申报不成功时为 null
	 */
	public static Sbqkxxmx getSbqkxx(String result) throws Exception {
		// Any rtncode other than the success constant yields null, and the yzpzxh and ybtsehj
		// nodes are not read.
		if (!GrsdsConst.RTNCODE_SUCCESS.equals(VtdXmlOperateUtil.selectByXpath(result, "/tirippackage/returntype/rtncode"))) {
			return null;
		}
		Sbqkxxmx xx = new Sbqkxxmx();
		xx.setYzpzxh((String) VtdXmlOperateUtil.selectByXpath(result, "/tirippackage/returntype/body/yzpzxh"));
		xx.setYbtsehj((String) VtdXmlOperateUtil.selectByXpath(result, "/tirippackage/returntype/body/ybtsehj"));
		return xx;
	}

	/**
	 * 申报界面关闭后打开申报结果：放到下一个事件，主界面回到前面之后再打开，才不被挡住
	 */
	public static void openJKFrame(final Sbqkxxmx xx) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				JKFrame jk = new JKFrame(xx);
				// 最大化要由窗口管理器完成，先让窗口占满屏幕可用区域
				jk.setBounds(GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds());
				jk.setVisible(true);
			}
		});
	}

	/** 境内和境外的全部明细 */
	public List<GSmxjsVO> getAllList() {
		// A fresh list on each call, domestic rows first. Adding or removing here leaves gnList
		// and gwList unchanged, but the row objects themselves are shared.
		List<GSmxjsVO> all = new ArrayList<GSmxjsVO>(gnList);
		all.addAll(gwList);
		return all;
	}

	public List<GSmxjsVO> getGnList() {
		return gnList;
	}

	public List<GSmxjsVO> getGwList() {
		return gwList;
	}

	public int getJssbs() {
		return jssbs;
	}

	public Timer getTimer() {
		return timer;
	}

	public void setTimer(Timer timer) {
		this.timer = timer;
	}

	public void setYzm(String yzm) {
		this.yzm = yzm;
	}

	public void setYddh(String yddh) {
		this.yddh = yddh;
	}

	public void setLoading(LoadingWorker loading) {
		this.loading = loading;
	}
}
