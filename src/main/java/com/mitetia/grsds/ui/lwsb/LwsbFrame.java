/*
 * Declaration window that submits every domestic and overseas detail row shown in the
 * declaration-info window. The constructor passes both table row lists to an LwsbMgr, builds a
 * text area and a two-button bar, runs mgr.jsAll, and then renders a summary of period,
 * declaration type, row counts and totals. The declare button delegates submission to the manager;
 * the close button disposes the window.
 */
package com.mitetia.grsds.ui.lwsb;

import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.common.GrsdsSbTemplateVariable;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;
import com.mitetia.grsds.ui.sbxx.SbxxFrame;
import com.mitetia.grsds.ui.widget.EtpUtil;
import com.mitetia.grsds.ui.widget.ModelUtil;
import com.mitetia.grsds.util.DateUtil;
import com.mitetia.grsds.util.NumberUtil;

import craky.componentc.JCButton;
import craky.componentc.JCFrame;
import craky.componentc.JCLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * 网上申报：显示本次申报的所得期间、申报类型、明细条数和税额，按“申报”提交
 */
public class LwsbFrame extends JCFrame implements ActionListener {
	private static final long serialVersionUID = 2361904183742216835L;

	/**
	 * Kept to return from getSbxxFrame; the constructor also uses it to position this window.
	 */
	private SbxxFrame sbxxFrame;
	private LwsbMgr mgr;
	private JCLabel infoLabel;

	/**
	 * 打开申报窗口，申报的是申报信息窗口境内、境外两个表格中的全部明细；窗口压在申报信息窗口上
	 */
	@SuppressWarnings("unchecked")
	public LwsbFrame(SbxxFrame sbxxFrame) {
		this.sbxxFrame = sbxxFrame;
		List<GSmxjsVO> gnList = sbxxFrame.getGnTableFrame().getGnTable().getData();
		List<GSmxjsVO> gwList = sbxxFrame.getGwTableFrame().getGwTable().getData();
		mgr = new LwsbMgr(this, gnList, gwList);

		this.setTitle("网上申报");
		((JPanel) this.getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		this.setIconImage(GrsdsAPP.grsdsAPP.getMainFrame().getIconImage());
		this.setBackgroundImage(GrsdsAPP.grsdsAPP.getMainFrame().getBackgroundImage());
		this.setSize(new Dimension(640, 400));
		this.setResizable(false);
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.setLocationRelativeTo(sbxxFrame);
		this.getContentPane().setLayout(new BorderLayout());
		initMainUI();
		initButtonUI();
		// 先逐行计税，显示的税额即为申报的税额
		mgr.jsAll();
		showInfo();
		this.setVisible(true);
		ModelUtil.newInstance().setModel(sbxxFrame, this);
	}

	private void initMainUI() {
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBackground(Color.WHITE);
		infoLabel = new JCLabel();
		infoLabel.setHorizontalAlignment(JLabel.CENTER);
		infoLabel.setVerticalAlignment(JLabel.CENTER);
		panel.add(infoLabel, BorderLayout.CENTER);
		this.getContentPane().add(panel, BorderLayout.CENTER);
	}

	private void initButtonUI() {
		this.getContentPane().add(createButtonBar(this, new String[] { "申报", "关闭" }, new String[] { "SB", "CLOSE" }),
				BorderLayout.SOUTH);
	}

	/**
	 * 窗口底部的按钮栏（与申报结果窗口的按钮同样式），按钮依次为 names，动作命令为 commands
	 */
	public static JPanel createButtonBar(ActionListener listener, String[] names, String[] commands) {
		JPanel butPane = new JPanel();
		butPane.setBackground(new Color(248, 248, 255));
		// Only two icons exist, so names and commands may hold at most two entries, paired by
		// index. A third name would index past images and throw.
		String[] images = new String[] { "blue/009.png", "blue/067.png" };
		for (int i = 0; i < names.length; i++) {
			JCButton but = new JCButton();
			but.setText(names[i]);
			but.setFont(EtpUtil.getEtpfont("微软雅黑", Font.PLAIN, 14));
			but.setPreferredSize(new Dimension(83, 30));
			but.setIcon(EtpUtil.getIcon(images[i]));
			but.setHorizontalTextPosition(JCButton.RIGHT);
			but.setIconTextGap(0);
			but.setActionCommand(commands[i]);
			but.addActionListener(listener);
			butPane.add(but);
		}
		return butPane;
	}

	/**
	 * 本次申报的信息：纳税人、所得期间、申报类型、明细条数和合计税额
	 */
	public void showInfo() {
		// Totals run over mgr.getAllList() and are read after jsAll, so they are the computed
		// amounts. For example, rows with srze 5000 and 3000 give a srze total of 8000 before
		// formatting.
		double srze = 0, yingkjse = 0, bqybtseje = 0;
		for (GSmxjsVO vo : mgr.getAllList()) {
			srze += vo.getSrze();
			yingkjse += vo.getYingkjse();
			bqybtseje += vo.getBqybtseje();
		}
		StringBuffer info = new StringBuffer("<html><table cellpadding=\"4\">")
				.append(row("扣缴义务人", GrsdsCurrentUser.getNsrmc() + "(" + GrsdsCurrentUser.getNsrsbh() + ")"))
				.append(row("所得期间", GrsdsCurrentUser.isTdhy() ? GrsdsSbTemplateVariable.getNsqj() + "年度（" + GrsdsCurrentUser.getSkssqs() + " 至 " + GrsdsCurrentUser.getSkssqz() + "）"
						: DateUtil.format(GrsdsSbTemplateVariable.getSdqq(), "yyyy年MM月") + "（"
						+ DateUtil.format(GrsdsSbTemplateVariable.getSdqq()) + " 至 "
						+ DateUtil.format(GrsdsSbTemplateVariable.getSdqz()) + "）"))
				.append(row("申报类型", "1".equals(GrsdsCurrentUser.getSblxdm()) ? "更正申报" : "正常申报"))
				.append(row("申报明细", "境内 " + mgr.getGnList().size() + " 条，境外 " + mgr.getGwList().size() + " 条"))
				.append(row("收入额合计", NumberUtil.doubleToStr(srze)))
				.append(row("应扣缴税额合计", NumberUtil.doubleToStr(yingkjse)))
				.append(row("应补（退）税额合计", "<font color='red'><strong>" + NumberUtil.doubleToStr(bqybtseje) + "</strong></font>"));
		int jssbs = mgr.getJssbs();
		// A failed-row count above zero adds a red warning row with an empty label.
		if (jssbs > 0) {
			info.append(row("", "<font color='red'>有 " + jssbs + " 条明细计税失败，请修改后再申报。</font>"));
		}
		info.append("</table></html>");
		infoLabel.setText(info.toString());
	}

	private static String row(String name, String value) {
		// An empty name drops the colon, which lets the warning row leave its left cell blank.
		return "<tr><td align=\"right\"><font size=\"4\">" + (name.length() > 0 ? name + "：" : "")
				+ "</font></td><td><font size=\"4\">" + value + "</font></td></tr>";
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("SB")) {
			// Submission is left entirely to the manager; this window is not closed here.
			mgr.sb();
		} else if (e.getActionCommand().equals("CLOSE")) {
			this.dispose();
		}
	}

	public SbxxFrame getSbxxFrame() {
		return sbxxFrame;
	}
}
