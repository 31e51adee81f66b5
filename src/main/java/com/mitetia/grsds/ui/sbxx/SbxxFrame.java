/*
 * Builds the detailed-declaration window: two SbTableFrame panels, domestic (0) and foreign (1),
 * held in a CardLayout, a left column of two toggle buttons that switch cards, and a bottom bar
 * with the period, the declaration type and a declare button. showRightPanel keeps the shown card
 * and the selected toggle in step. The frame passes itself to both table panels and exposes them
 * through getters, which the button managers use to reach the tables.
 */
package com.mitetia.grsds.ui.sbxx;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;

import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.grsds.common.GrsdsSbTemplateVariable;
import com.mitetia.grsds.ui.lwsb.LwsbFrame;
import com.mitetia.grsds.ui.widget.JMButton;
import com.mitetia.grsds.util.DateUtil;

import craky.componentc.JCFrame;
import craky.componentc.JCLabel;
import craky.componentc.JCToggleButton;

/**
 * 个税明细申报窗口：左边切换境内人员（gn）、境外人员（gw），右边是对应的申报表格面板，底部是按钮栏
 */
public class SbxxFrame extends JCFrame implements ActionListener {

	private static final long serialVersionUID = -2618804469180452257L;

	/** 左边切换栏的宽 */
	private static final int SWITCH_WIDTH = 110;

	private SbTableFrame gnTableFrame;       //境内人员表格面板
	private SbTableFrame gwTableFrame;       //境外人员表格面板

	private JPanel rightPanel;               //右边面板（卡片）
	private JCToggleButton gnBut;
	private JCToggleButton gwBut;
	private JPanel butBar;                   //底部按钮栏：左边是申报信息，右边放申报等按钮

	/**
	 * @param sblxdm 申报类型：0正常申报，1更正申报
	 * @param type 先显示的表格：0境内人员，1境外人员
	 * 其余参数调用处都为 null，不使用
	 */
	public SbxxFrame(String sblxdm, int type, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5) {
		// 特定行业年度申报的所得期间为年度 yyyy
		String nsqj = GrsdsSbTemplateVariable.getNsqj().length() == 4 ? GrsdsSbTemplateVariable.getNsqj() + "年度"
				: DateUtil.format(DateUtil.toDate(GrsdsSbTemplateVariable.getNsqj(), "yyyyMM"), "yyyy年MM月");
		// Any value other than "1" is shown as a normal declaration.
		String sblxmc = "1".equals(sblxdm) ? "更正申报" : "正常申报";
		// A monthly period such as 202403 is shown as "2024年03月" in both the title and the bottom
		// bar.
		setTitle("个人所得税明细申报 - " + nsqj + "所得期 - " + sblxmc);
		setIconImage(GrsdsAPP.grsdsAPP.getMainFrame().getIconImage());
		setBackgroundImage(GrsdsAPP.grsdsAPP.getMainFrame().getBackgroundImage());
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		// Setting the size to the whole screen before maximizing gives the window that size as its
		// normal bounds.
		setSize(screen);
		setExtendedState(MAXIMIZED_BOTH);
		getContentPane().setLayout(new BorderLayout());

		// The table area takes the screen minus the switch column plus a 20 px margin, and minus
		// 130 px of height; on a 1920×1080 screen that is 1790×950.
		int w = screen.width - SWITCH_WIDTH - 20;
		int h = screen.height - 130;
		// Both panels exist before the bar buttons can fire, and the managers reach them later
		// through the getters.
		gnTableFrame = new SbTableFrame(this, 0, w, h);
		gwTableFrame = new SbTableFrame(this, 1, w, h);
		rightPanel = new JPanel(new CardLayout());
		// The card names equal the toggle buttons' action commands, so actionPerformed can pass
		// the command straight to showRightPanel.
		rightPanel.add(gnTableFrame, "gn");
		rightPanel.add(gwTableFrame, "gw");
		getContentPane().add(rightPanel, BorderLayout.CENTER);

		getContentPane().add(initSwitchPanel(), BorderLayout.WEST);

		butBar = new JPanel(new BorderLayout());
		butBar.setBorder(new MatteBorder(1, 0, 0, 0, Color.gray));
		JCLabel info = new JCLabel("  所得期间：" + nsqj + "    申报类型：" + sblxmc);
		info.setPreferredSize(new Dimension(400, 36));
		butBar.add(info, BorderLayout.WEST);
		JMButton sbBut = new JMButton("申报");
		sbBut.setPreferredSize(new Dimension(90, 36));
		sbBut.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Each click opens a new LwsbFrame for this window.
				new LwsbFrame(SbxxFrame.this);
			}
		});
		butBar.add(sbBut, BorderLayout.EAST);
		getContentPane().add(butBar, BorderLayout.SOUTH);

		// Any type other than 1 starts on the domestic card, and the matching toggle is selected
		// as well.
		showRightPanel(type == 1 ? "gw" : "gn");
	}

	/** 左边的境内人员、境外人员切换按钮 */
	private JPanel initSwitchPanel() {
		JPanel switchPanel = new JPanel(new BorderLayout());
		switchPanel.setPreferredSize(new Dimension(SWITCH_WIDTH, 100));
		switchPanel.setBorder(new MatteBorder(0, 0, 0, 1, Color.gray));
		JPanel buts = new JPanel(new GridLayout(2, 1, 0, 10));
		buts.setBorder(new EmptyBorder(10, 8, 10, 8));
		gnBut = new JCToggleButton("境内人员");
		gnBut.setPreferredSize(new Dimension(90, 40));
		gnBut.setActionCommand("gn");
		gnBut.addActionListener(this);
		gwBut = new JCToggleButton("境外人员");
		gwBut.setPreferredSize(new Dimension(90, 40));
		gwBut.setActionCommand("gw");
		gwBut.addActionListener(this);
		// The group keeps exactly one of the two toggles selected.
		ButtonGroup group = new ButtonGroup();
		group.add(gnBut);
		group.add(gwBut);
		buts.add(gnBut);
		buts.add(gwBut);
		switchPanel.add(buts, BorderLayout.NORTH);
		return switchPanel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The command is "gn" or "gw"; showRightPanel selects the foreign toggle only for "gw" and
		// the domestic one for any other name.
		showRightPanel(e.getActionCommand());
	}

	/**
	 * 显示境内人员（"gn"）或境外人员（"gw"）的表格面板
	 */
	public void showRightPanel(String name) {
		((CardLayout) rightPanel.getLayout()).show(rightPanel, name);
		("gw".equals(name) ? gwBut : gnBut).setSelected(true);
	}

	public SbTableFrame getGnTableFrame() {
		return gnTableFrame;
	}

	public SbTableFrame getGwTableFrame() {
		return gwTableFrame;
	}
}
