/*
 * A frame where the user picks a declaration type (normal or correction) and an income period
 * before the restricted-share transfer declaration window opens. The constructor builds the
 * widgets, then fills the period box from the server date through setNsqj; the two radio buttons
 * may rebuild that list. Confirming hands openSbFrame to a LoadingWorker. openSbFrame saves the
 * period and loads its template variables into GrsdsCurrentUser, may query the filing status
 * through cxsbzt, then opens XsgSbxxFrame with type code "0" or "1" and disposes this frame.
 */
package com.mitetia.grsds.ui.xsgzrsdsb;

import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.common.GrsdsSbTemplateVariable;
import com.mitetia.grsds.modules.webservice.GrsdsCxUtil;
import com.mitetia.grsds.ui.widget.BackgroudImagePanle;
import com.mitetia.grsds.ui.widget.EtpUtil;
import com.mitetia.grsds.ui.widget.JMButton;
import com.mitetia.grsds.ui.widget.JMapComboBox;
import com.mitetia.grsds.ui.widget.LoadingWorker;
import com.mitetia.grsds.ui.widget.ModelUtil;
import com.mitetia.grsds.util.DateUtil;

import craky.componentc.JCFrame;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCRadioButton;
import craky.layout.LineLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang.StringUtils;

public class XsgzrsdQzxxDialog extends JCFrame implements ActionListener, ItemListener {

	private static final long serialVersionUID = 1398445633129721973L;
	
	/**
	 * Period selector; keys are yyyyMM strings and values the display labels, both read back by
	 * openSbFrame and cxsbzt.
	 */
	private JMapComboBox nsqjbox;
	/**
	 * Rebuilt from scratch on every setNsqj call; each element is a one-entry map from yyyyMM to
	 * its label.
	 */
	private Vector<HashMap<String, String>> zsqjData;
	/**
	 * Created anew on each confirm click, so the reference only points at the latest run.
	 */
	private LoadingWorker loading;
	
	private JCRadioButton zcsbRadio;
	private JCRadioButton gzsbRadio;
	
	public XsgzrsdQzxxDialog() {
		
		this.setTitle("限售股转让所得申报条件设置");
		((JPanel) getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		this.setMinimumSize(new Dimension(500, 270));
		this.setResizable(false);
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		this.setLocationRelativeTo(GrsdsAPP.grsdsAPP.getMainFrame());
		this.setIconImage(GrsdsAPP.grsdsAPP.getMainFrame().getIconImage());
		this.setBackgroundImage(GrsdsAPP.grsdsAPP.getMainFrame().getBackgroundImage());
		this.getContentPane().setLayout(new BorderLayout(0, 0));
		
		this.initUI();
		
		// Must come after initUI, because setNsqj writes into nsqjbox, which initInfoUI creates.
		this.setNsqj("zcsb");
	}

	private void initUI() {
		this.initInfoUI();
		this.initButtonUI();
	}
	
	/**
	 * Builds the selectable periods newest first, starting at the server month and stepping back
	 * one month per entry.
	 */
	private void setNsqj(String sblx) {
		
		Calendar ca = Calendar.getInstance();
		ca.setTime(GrsdsCurrentUser.getServer_Date());
		
		//可选的申报期间
		zsqjData = new Vector<>();
		//期间范围从当月往前数到上一年一月
		int monthCount = ca.get(Calendar.MONTH) + 13;
		
		// With isYqsbbz set, a normal declaration only offers the server month and the month
		// before it; a correction keeps the full range.
		if(GrsdsCurrentUser.isYqsbbz() && sblx.equals("zcsb")) {//正常申报时期间范围只取当月和上个月
			monthCount = 2;
		}

		for (int i = 0; i < monthCount; i++) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put(DateUtil.format(ca.getTime(), "yyyyMM"), DateUtil.format(ca.getTime(), "yyyy年MM月"));
			zsqjData.add(map);
			ca.add(Calendar.MONTH, -1);
		}
		
		nsqjbox.updateData(zsqjData);
		//默认申报期间为上个月
		nsqjbox.setSelectedIndex(1);
		
	}

	private void initInfoUI() {
		final BackgroudImagePanle infoPanel = new BackgroudImagePanle(
				EtpUtil.getImage("background-normal.png"));
		infoPanel.setBackground(Color.WHITE);
		infoPanel.setLayout(new GridLayout(4,1));
		infoPanel.setSize(new Dimension(500, 270));
		
		JLabel sblxlabel = new JCLabel();
		sblxlabel.setSize(new Dimension(500, 40));
		sblxlabel.setLayout(new LineLayout(10, 10, 5, 20, 5, 10, 10, 0));
		JLabel sblx = new JCLabel(this.getName("申报类型:"));
		sblx.setHorizontalAlignment(JLabel.RIGHT);
		sblx.setPreferredSize(new Dimension(100, 30));
		//申报类型
		zcsbRadio = new JCRadioButton("正常申报");
		zcsbRadio.setPreferredSize(new Dimension(80, 30));
		//设默认值，可手动修改
		zcsbRadio.setSelected(true);
		// The list is rebuilt only when isYqsbbz is set, because only then do the two types use
		// different ranges.
		zcsbRadio.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if(GrsdsCurrentUser.isYqsbbz()) {
					setNsqj("zcsb");
				}
			}
		});
		gzsbRadio = new JCRadioButton("更正申报");
		gzsbRadio.setPreferredSize(new Dimension(80, 30));
		gzsbRadio.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if(GrsdsCurrentUser.isYqsbbz()) {
					setNsqj("gzsb");
				}
			}
		});
		sblxlabel.add(sblx, "Start");
		sblxlabel.add(zcsbRadio,"Start");
		sblxlabel.add(gzsbRadio,"Start");
		
		// Grouping makes the radios exclusive; with zcsbRadio preselected, exactly one stays
		// selected, which openSbFrame relies on to tell the type.
		ButtonGroup btns = new ButtonGroup();
		btns.add(zcsbRadio);
		btns.add(gzsbRadio);
		
		infoPanel.add(sblxlabel);
		
		JLabel nsqjlabel = new JCLabel();
		nsqjlabel.setSize(new Dimension(500, 40));
		nsqjlabel.setLayout(new LineLayout(10, 10, 5, 20, 5, 10, 10, 0));
		JLabel nsqjlb = new JCLabel(this.getName("所得期间:"));
		nsqjlb.setHorizontalAlignment(JLabel.RIGHT);
		nsqjlb.setPreferredSize(new Dimension(100, 30));
		// 纳税期间
		nsqjlabel.add(nsqjlb, "Start");
		this.nsqjbox = new JMapComboBox();
		this.nsqjbox.setPreferredSize(new Dimension(150, 30));
		this.nsqjbox.addItemListener(this);
		nsqjlabel.add(nsqjbox, "Start");
		infoPanel.add(nsqjlabel);
		
		// A red hint row asking that all withholding items for all people in the period be
		// declared in one go.
		JLabel txlabel = new JCLabel();
		txlabel.setSize(new Dimension(500, 80));
		txlabel.setLayout(new LineLayout(10, 100, 5, 20, 5, 10, 10, 0));
		JCLabel txlabel2 = new JCLabel();
		txlabel2.setSize(new Dimension(200, 40));
		txlabel2.setText("<html><font color='red'>&nbsp;&nbsp;提示：请一次性申报所得期间全员的所有扣缴项目。</font></html>");
		
		txlabel.add(txlabel2);
		infoPanel.add(txlabel);

		getContentPane().add(infoPanel, BorderLayout.CENTER);
	}

	private void initButtonUI() {
		JPanel btnrow = new JPanel();
		btnrow.setMinimumSize(new Dimension(400, 100));

		JMButton yesbtn = new JMButton("确定");
		// The action commands set here are the strings actionPerformed compares against.
		yesbtn.setActionCommand("YES");
		yesbtn.addActionListener(this);
		yesbtn.setPreferredSize(new Dimension(50, 30));
		btnrow.add(yesbtn);

		JMButton cancelbtn = new JMButton("取消");
		cancelbtn.setPreferredSize(new Dimension(50, 30));
		cancelbtn.setActionCommand("CANCEL");
		cancelbtn.addActionListener(this);
		btnrow.add(cancelbtn);
		getContentPane().add(btnrow, BorderLayout.SOUTH);
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		
		if (e.getActionCommand().equals("YES")) {
			// The worker gets this frame and the method name "openSbFrame", so that string has to
			// match the method below.
			loading = new LoadingWorker(this, this, "openSbFrame");
			loading.setProcessInfo("正在打开申报界面...");
			loading.execute();
		} else if (e.getActionCommand().equals("CANCEL")) {
			this.dispose();
		}
		
	}
	
	/**
	 * The period and template variables are stored before any checks, so they stay set in
	 * GrsdsCurrentUser even when the declaration is refused below.
	 */
	public void openSbFrame(){
		
		String nsqj = this.nsqjbox.getSelectedKey();

		//保存申报期间
		GrsdsCurrentUser.setSbqzjmxzNsqj(nsqj);
		
		//加载该申报期间的模板变量
		GrsdsSbTemplateVariable.loadVariable(nsqj);
		//核定征收模式
		if (GrsdsCurrentUser.getLxBz() == 0) {
			//正常申报申报
			if (getZcsbRadio().getSelectedObjects() != null) {
				int sbzt = cxsbzt();
				// On a query error the dialog closes; when the period is already declared, the
				// dialog stays open so the user can switch to correction.
				if (sbzt == -1) {
					JCMessageBox.createErrorMessageBox(this, "错误信息提示", "查询申报状态出错,请稍后重试!")
							.open();
					this.dispose();
				} else if (sbzt == 1) {
					JCMessageBox.createInformationMessageBox(this, "信息提示", "查询到"+this.nsqjbox.getSelectedValue()+"所得期已申报，请选择更正申报!").open();
				} else {
					//不允许逾期申报校验期限
					if(GrsdsCurrentUser.isYqsbbz()) {
						String serverMonth = DateUtil.format(GrsdsCurrentUser.getServer_Date(), "yyyyMM");
						// Refused only when the period is not the server month, a deadline date is
						// set, and getYqsj reports a positive overdue day count; the dialog stays
						// open after the message.
						if(!nsqj.equals(serverMonth) && GrsdsCurrentUser.getZqrq() != null && !"".equals(GrsdsCurrentUser.getZqrq()) &&
								DateUtil.getYqsj(GrsdsCurrentUser.getZqrq(), DateUtil.format(GrsdsCurrentUser.getServer_Date())) > 0){
							JCMessageBox.createInformationMessageBox(this, "信息提示", "申报期限为："+GrsdsCurrentUser.getZqrq()+"，已逾期"+DateUtil.getYqsj(GrsdsCurrentUser.getZqrq(), DateUtil.format(GrsdsCurrentUser.getServer_Date()))+"天，请前往办税大厅办理相关业务!").open();
							return;
						}
					}
					
					// Type code "0" marks a normal declaration; the same code is stored in
					// GrsdsCurrentUser so later screens see it.
					XsgSbxxFrame frame = new XsgSbxxFrame("0",0, null);
					GrsdsCurrentUser.setSblxdm("0");
					frame.setVisible(true);
					// getSyfsBz() == 1 parents the new window on the window from getEtpWindow();
					// otherwise the application main frame is used.
					if (GrsdsCurrentUser.getSyfsBz() == 1) {
						ModelUtil.newInstance().setModel(GrsdsCurrentUser.getEtpWindow(),frame);
					} else {
						ModelUtil.newInstance().setModel(GrsdsAPP.grsdsAPP.getMainFrame(),frame);
					}
					this.dispose();
				}
			} else {
				int sbzt = cxsbzt();
				if (sbzt == -1) {
					JCMessageBox.createErrorMessageBox(this, "错误信息提示", "查询申报状态出错,请稍后重试!")
							.open();
					this.dispose();
				} else if (sbzt == 0) {
					// A status of 0 means no declaration was found, so a correction is refused and
					// the dialog stays open.
					JCMessageBox.createInformationMessageBox(this, "信息提示", "系统没查询到"+this.nsqjbox.getSelectedValue()+"所得期有申报记录，请选择正常申报!").open();
				} else {
					//核定征收更正申报
					XsgSbxxFrame frame = new XsgSbxxFrame("1", 0,null);
					GrsdsCurrentUser.setSblxdm("1");
					frame.setVisible(true);
					if (GrsdsCurrentUser.getSyfsBz() == 1) {
						ModelUtil.newInstance().setModel(GrsdsCurrentUser.getEtpWindow(),frame);
					} else {
						ModelUtil.newInstance().setModel(GrsdsAPP.grsdsAPP.getMainFrame(),frame);
					}
					this.dispose();
				}
			}
		} else {//查征查申模式
			//查征查申正常申报
			if (getZcsbRadio().getSelectedObjects() != null) {
				// In this mode no status query is made, and the radio choice alone picks code "0"
				// or "1".
				XsgSbxxFrame frame = new XsgSbxxFrame("0",0, null);
				GrsdsCurrentUser.setSblxdm("0");
				frame.setVisible(true);
				if (GrsdsCurrentUser.getSyfsBz() == 1) {
					ModelUtil.newInstance().setModel(GrsdsCurrentUser.getEtpWindow(),frame);
				} else {
					ModelUtil.newInstance().setModel(GrsdsAPP.grsdsAPP.getMainFrame(),frame);
				}
				this.dispose();
			} else {
				//查征查申更正申报
				XsgSbxxFrame frame = new XsgSbxxFrame("1", 0,null);
				GrsdsCurrentUser.setSblxdm("1");
				frame.setVisible(true);
				if (GrsdsCurrentUser.getSyfsBz() == 1) {
					ModelUtil.newInstance().setModel(GrsdsCurrentUser.getEtpWindow(),frame);
				} else {
					ModelUtil.newInstance().setModel(GrsdsAPP.grsdsAPP.getMainFrame(),frame);
				}
				this.dispose();
			}
		}
	
	}
	
	//查询申报状态
	private int cxsbzt(){
		String nsqj = this.nsqjbox.getSelectedKey();
		// The range runs from day 01 to the month's last day; for "202402" it is "20240201" to
		// "20240229".
		String skssqq = nsqj + "01";
		
		Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTime(new SimpleDateFormat("yyyyMMdd").parse(skssqq));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// getActualMaximum is always at least 28, so the end date always has two day digits and
		// keeps the eight-digit form.
		String skssqz = nsqj + calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		
		Map<String, String> sbztmap =  GrsdsCxUtil.cxxsgzrsdsbzt(skssqq, skssqz);
		if (sbztmap == null || sbztmap.isEmpty()) {
			return -1;
		}
		String sbztdm = sbztmap.get("sbztDm");
		if (StringUtils.isBlank(sbztdm)) {
			return -1;
		}
		if (sbztdm.equals("03")) {
			return 1;
		} else if (sbztdm.equals("01")
				|| sbztdm.equals("02")) {
			return 0;
		} else {
			return -1;
		}
	}
	

	/**
	 * Wraps the text in an HTML span; Swing labels render text starting with "<html>" as HTML,
	 * giving bold 13px text in the named font.
	 */
	public static String getName(String name) {
		return "<html><span style='font-family:楷体;font-size:13px;font-weight:bold;'>"
				+ name + "</span></html>";
	}

	/**
	 * Same markup as getName with blue text added.
	 */
	public static String textName(String name) {
		return "<html><span style='font-family:楷体;font-size:13px;font-weight:bold;color:blue'>"
				+ name + "</span></html>";

	}

	/**
	 * openSbFrame reads the declaration type from this button's selection state.
	 */
	public JCRadioButton getZcsbRadio() {
		return zcsbRadio;
	}

	public void setZcsbRadio(JCRadioButton zcsbRadio) {
		this.zcsbRadio = zcsbRadio;
	}

	public JCRadioButton getGzsbRadio() {
		return gzsbRadio;
	}

	public void setGzsbRadio(JCRadioButton gzsbRadio) {
		this.gzsbRadio = gzsbRadio;
	}
}
