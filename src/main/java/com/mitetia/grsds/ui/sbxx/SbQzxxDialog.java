/*
 * Dialog where the user picks a filing type (normal or correction) and an income period before the
 * filing window opens. The constructor builds the widgets and only then fills the period list,
 * because setNsqj writes into nsqjbox. Confirm hands openSbFrame to a LoadingWorker. openSbFrame
 * uses cxsbzt and cxgsmxclqk to query the server, records choices in the static GrsdsCurrentUser
 * state, and opens SbxxFrame with type code "0" or "1" as a modal child of one of two parent
 * windows.
 */
package com.mitetia.grsds.ui.sbxx;

import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.common.GrsdsSbTemplateVariable;
import com.mitetia.grsds.modules.webservice.GrsdsCxUtil;
import com.mitetia.grsds.modules.webservice.GrsdsGzsbxzUtil;
import com.mitetia.grsds.modules.webservice.GrsdsSybxpzCxUtil;
import com.mitetia.grsds.modules.webservice.GrsdscxkSjtbUtil;
import com.mitetia.grsds.ui.login.GsmxClqk;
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
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang.StringUtils;

public class SbQzxxDialog extends JCFrame implements ActionListener, ItemListener {

	private static final long serialVersionUID = 835786139066351356L;

	/**
	 * Period selector: each entry's key is the period as yyyyMM, read back by getSelectedKey, and
	 * its value is the display text shown in messages.
	 */
	private JMapComboBox nsqjbox;

	/**
	 * Rebuilt from scratch on every setNsqj call and passed whole to nsqjbox.
	 */
	private Vector<HashMap<String, String>> zsqjData;

	private LoadingWorker loading;

	private JCRadioButton zcsbRadio;

	private JCRadioButton gzsbRadio;

	/**
	 * Set to true while the detail-failure list from cxgsmxclqk is being joined, whenever that
	 * list is non-empty.
	 */
	private boolean gsmxclqk;

	/**
	 * Create the dialog.
	 */
	public SbQzxxDialog() {
		this.setTitle("申报条件设置");
		((JPanel) this.getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		this.setMinimumSize(new Dimension(500, 270));
		this.setResizable(false);
		this.setDefaultCloseOperation(JCFrame.DISPOSE_ON_CLOSE);
		this.setLocationRelativeTo(GrsdsAPP.grsdsAPP.getMainFrame());
		this.setIconImage(GrsdsAPP.grsdsAPP.getMainFrame().getIconImage());
		this.setBackgroundImage(GrsdsAPP.grsdsAPP.getMainFrame()
				.getBackgroundImage());
		this.getContentPane().setLayout(new BorderLayout(0, 0));
		this.initUI();
		// Must run after initUI, since nsqjbox is created there.
		this.setNsqj("zcsb");
	}

	private void initUI() {
		this.initInfoUI();
		this.initButtonUI();
	}

	/**
	 * Lists periods from the server month backwards, one per month. Example: server date in March
	 * 2018 gives month 2, n = 2 and monthCount = 2 + 14 + 24 = 40, so the entries run from 201803
	 * back to 201412. Before 2016, n = -1 still leaves at least two entries. When isYqsbbz is set
	 * and the type is normal filing, only the current and previous month are offered.
	 */
	private void setNsqj(String sblx) {
		Calendar ca = Calendar.getInstance();
		ca.setTime(GrsdsCurrentUser.getServer_Date());
		int n = 0;
		int year = ca.get(Calendar.YEAR);
		if (year > 2016) {
			n = year - 2016;
		} else {
			if (year < 2016) {
				n = -1;
			}
		}
		zsqjData = new Vector<HashMap<String, String>>();
		int monthCount = ca.get(Calendar.MONTH) + 14 + n * 12;
		if (GrsdsCurrentUser.isYqsbbz() && sblx.equals("zcsb")) {
			monthCount = 2;
		}
		for (int i = 0; i < monthCount; i++) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put(DateUtil.format(ca.getTime(), "yyyyMM"),
					DateUtil.format(ca.getTime(), "yyyy年MM月"));
			zsqjData.add(map);
			ca.add(Calendar.MONTH, -1);

		}
		nsqjbox.updateData(zsqjData);
		// Index 1 preselects the previous month, and every path above leaves at least two entries.
		nsqjbox.setSelectedIndex(1);

	}

	private void initInfoUI() {
		BackgroudImagePanle infoPanel = new BackgroudImagePanle(
				EtpUtil.getImage("background-normal.png"));
		infoPanel.setBackground(Color.WHITE);
		infoPanel.setLayout(new GridLayout(4, 1));
		infoPanel.setSize(new Dimension(500, 270));
		// ///////////////////申报类型
		JLabel sblxlabel = new JCLabel();
		sblxlabel.setSize(new Dimension(500, 40));
		sblxlabel.setLayout(new LineLayout(10, 10, 5, 20, 5, 10, 10, 0));

		JLabel sblx = new JCLabel(getName("申报类型:"));
		sblx.setHorizontalAlignment(JCLabel.RIGHT);
		sblx.setPreferredSize(new Dimension(100, 30));
		zcsbRadio = new JCRadioButton("正常申报");
		zcsbRadio.setPreferredSize(new Dimension(80, 30));
		zcsbRadio.setSelected(true);
		zcsbRadio.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// The list only differs between filing types when isYqsbbz is set, so that is the
				// only case where it is rebuilt.
				if (GrsdsCurrentUser.isYqsbbz()) {
					setNsqj("zcsb");
				}
			}
		});
		gzsbRadio = new JCRadioButton("更正申报");
		gzsbRadio.setPreferredSize(new Dimension(80, 30));
		gzsbRadio.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				if (GrsdsCurrentUser.isYqsbbz()) {
					setNsqj("gzsb");
				}
			}
		});
		sblxlabel.add(sblx, "Start");

		sblxlabel.add(zcsbRadio, "Start");
		sblxlabel.add(gzsbRadio, "Start");

		// The group makes the two radios exclusive, so openSbFrame can test only zcsbRadio and
		// treat any other state as correction filing.
		ButtonGroup btns = new ButtonGroup();
		btns.add(zcsbRadio);
		btns.add(gzsbRadio);

		infoPanel.add(sblxlabel);

		JLabel nsqjlabel = new JCLabel();
		nsqjlabel.setSize(new Dimension(500, 40));
		nsqjlabel.setLayout(new LineLayout(10, 10, 5, 20, 5, 10, 10, 0));

		JLabel nsqjlb = new JCLabel(getName("所得期间:"));
		nsqjlb.setHorizontalAlignment(JCLabel.RIGHT);
		nsqjlb.setPreferredSize(new Dimension(100, 30));
		nsqjlabel.add(nsqjlb, "Start");

		nsqjbox = new JMapComboBox();
		nsqjbox.setPreferredSize(new Dimension(150, 30));
		nsqjbox.addItemListener(this);
		nsqjlabel.add(nsqjbox, "Start");
		JLabel srffdyf = new JCLabel("（收入发放的月份）");
		srffdyf.setHorizontalAlignment(JCLabel.LEFT);
		srffdyf.setPreferredSize(new Dimension(200, 30));
		nsqjlabel.add(srffdyf, "Start");

		infoPanel.add(nsqjlabel);
		// ///////////////////提示
		JLabel txlabel = new JCLabel();
		txlabel.setSize(new Dimension(500, 80));
		txlabel.setLayout(new LineLayout(10, 100, 5, 20, 5, 10, 10, 0));
		JCLabel txlabel2 = new JCLabel();
		txlabel2.setSize(new Dimension(200, 40));
		txlabel2.setText("<html><font color='red'>&nbsp;&nbsp;提示：请一次性申报所得期间全员的所有扣缴项目。</font></html>");
		txlabel.add(txlabel2);
		infoPanel.add(txlabel);

		this.getContentPane().add(infoPanel, BorderLayout.CENTER);

	}

	private void initButtonUI() {
		JPanel btnrow = new JPanel();
		btnrow.setMinimumSize(new Dimension(400, 100));
		JMButton yesbtn = new JMButton("确定");
		yesbtn.setActionCommand("YES");
		yesbtn.addActionListener(this);
		yesbtn.setPreferredSize(new Dimension(50, 30));
		btnrow.add(yesbtn);
		JMButton cancelbtn = new JMButton("取消");
		cancelbtn.setPreferredSize(new Dimension(50, 30));
		cancelbtn.setActionCommand("CANCEL");
		cancelbtn.addActionListener(this);
		btnrow.add(cancelbtn);

		this.getContentPane().add(btnrow, BorderLayout.SOUTH);
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		if (e.getActionCommand().equals("YES")) {
			// The worker gets this dialog and the method name "openSbFrame" as a string, so the
			// server queries run behind a progress message.
			loading = new LoadingWorker(this, this, "openSbFrame");
			loading.setProcessInfo("正在打开申报界面...");
			loading.execute();

		} else if (e.getActionCommand().equals("CANCEL")) {
			this.dispose();
		}

	}

	/**
	 * Branches first on getLxBz. When it is 0, the server is queried before anything opens. Any
	 * other value opens SbxxFrame straight away with the chosen type. Paths that show a message
	 * without calling dispose leave the dialog open so the user can change the selection.
	 */
	public void openSbFrame() {
		boolean gzsbxzbz = false;
		String nsqj = nsqjbox.getSelectedKey();
		GrsdsCurrentUser.setSbqzjmxzNsqj(nsqj);
		GrsdsSbTemplateVariable.loadVariable(nsqj);
		// Cleared on every run so a "Y" from an earlier correction filing does not carry over.
		GrsdsCurrentUser.setGzxzbz("");
		GrsdsSybxpzCxUtil.querySybxpzUtil(nsqj, "grsdsmxsb");
		if (GrsdsCurrentUser.getLxBz() == 0) {
			// A radio button returns a non-null array from getSelectedObjects only while it is
			// selected, so this tests for normal filing.
			if (this.getZcsbRadio().getSelectedObjects() != null) {
				// Both queries run before any check; the detail-failure list is only used once the
				// status is found to be unfiled.
				int sbzt = cxsbzt();
				List<GsmxClqk> list = cxgsmxclqk();
				if (sbzt == -1) {
					JCMessageBox.createErrorMessageBox(this, "错误信息提示",
							"查询申报状态出错,请稍后重试!").open();
					this.dispose();
				} else if (sbzt == 1) {
					JCMessageBox.createInformationMessageBox(this, "信息提示",
							"查询到" + nsqjbox.getSelectedValue()
									+ "所得期已申报，请选择更正申报!").open();
				} else {
					if (GrsdsCurrentUser.isYqsbbz()) {
						String serverMonth = DateUtil.format(
								GrsdsCurrentUser.getServer_Date(), "yyyyMM");
						// The overdue check only applies to a period other than the server month,
						// and only when a deadline date is known. A positive day count from
						// getYqsj stops the flow.
						if (!nsqj.equals(serverMonth)) {
							// 逾期申报
							if (!(GrsdsCurrentUser.getZqrq() == null || ""
									.equals(GrsdsCurrentUser.getZqrq()))) {
								if (DateUtil.getYqsj(GrsdsCurrentUser
										.getZqrq(), DateUtil
										.format(GrsdsCurrentUser
												.getServer_Date())) > 0) {
									JCMessageBox
											.createInformationMessageBox(
													this,
													"信息提示",
													"申报期限为："
															+ GrsdsCurrentUser
																	.getZqrq()
															+ "，已逾期"
															+ DateUtil
																	.getYqsj(
																			GrsdsCurrentUser
																					.getZqrq(),
																			DateUtil
																					.format(GrsdsCurrentUser
																							.getServer_Date()))
															+ "天，请前往办税大厅办理相关业务!")
											.open();
									return;
								}
							}
						}
					}
					// Any failure record at all stops normal filing. The periods are joined with
					// "、", for example "2018-01、2018-02", and the dialog closes after the message.
					if (list != null && list.size() > 0) {
						String sdqjs = "";
						for (int i = 0; i < list.size(); i++) {
							String sdqj = "";
							GsmxClqk qk = list.get(i);
							if (i == 0) {
								sdqj = qk.getSdqj();
								gsmxclqk = true;
							} else if (i > 0) {
								sdqj = "、" + qk.getSdqj();
								gsmxclqk = true;
							}
							sdqjs += sdqj;
						}

						if (gsmxclqk) {
							JCMessageBox
									.createErrorMessageBox(
											this,
											"提示",
											"您所得期（"
													+ sdqjs
													+ "）个税明细处理失败，明细校验失败原因可在个税明细处理情况查询查看。请先更正申报，待明细处理成功后再正常申报当期。")
									.open();
							this.dispose();
						}
						return;
					}
					// The type code is stored globally and also passed to SbxxFrame, so the two
					// must stay consistent.
					GrsdsCurrentUser.setSblxdm("0");
					SbxxFrame frame = new SbxxFrame("0", 0, null, null, null,
							null, null);
					frame.setVisible(true);
					// getSyfsBz decides the modal parent: getEtpWindow when it is 1, otherwise the
					// main frame.
					if (GrsdsCurrentUser.getSyfsBz() == 1) {
						ModelUtil.newInstance().setModel(
								GrsdsCurrentUser.getEtpWindow(), frame);
					} else {

						ModelUtil.newInstance().setModel(
								GrsdsAPP.grsdsAPP.getMainFrame(), frame);
					}
					this.dispose();
				}
			} else {
				int sbzt = cxsbzt();
				if (sbzt == -1) {
					JCMessageBox.createErrorMessageBox(this, "错误信息提示",
							"查询申报状态出错,请稍后重试!").open();
					this.dispose();
				} else if (sbzt == 0) {
					JCMessageBox.createInformationMessageBox(this, "信息提示",
							"系统没查询到" + nsqjbox.getSelectedValue()
									+ "所得期有申报记录，请选择正常申报!").open();
				} else {
					JCMessageBox
							.createInformationMessageBox(this, "信息提示",
									"您好，请您认真核对需变更的明细信息，以防有误。根据《中华人民共和国税收征收管理法》相关规定，纳税人进行虚假的纳税申报，税务机关有权依法追究责任。如构成犯罪的，可依法追究刑事责任。")
							.open();
					// Both dates are reduced to the first day of their month, so the gap is
					// counted in whole months between the selected period and the server month.
					String sysdate = DateUtil
							.getMonthStartTime(GrsdsCurrentUser
									.getServer_Date());
					String nsqjdate = DateUtil.format(
							DateUtil.toDate(nsqj, "yyyyMM"), "yyyy-MM-dd");
					int n = DateUtil.getMonthBetweenTwoDate(DateUtil
							.toDate(nsqjdate), DateUtil.toDate(sysdate));
					// For periods 5 or more months back, the permission query result decides
					// whether Gzxzbz becomes "Y". Otherwise it stays at the "" set earlier.
					if (n >= 5) {
						gzsbxzbz = GrsdsGzsbxzUtil
								.queryGzsbxzUtil("btn_grsds_sbxzgn_0");
						if (gzsbxzbz)

						{
							GrsdsCurrentUser.setGzxzbz("Y");
						}
					}
					GrsdsCurrentUser.setSblxdm("1");
					SbxxFrame frame = new SbxxFrame("1", 0, null, null, null,
							null, null);
					frame.setVisible(true);
					if (GrsdsCurrentUser.getSyfsBz() == 1) {
						ModelUtil.newInstance().setModel(
								GrsdsCurrentUser.getEtpWindow(), frame);
					} else {

						ModelUtil.newInstance().setModel(
								GrsdsAPP.grsdsAPP.getMainFrame(), frame);
					}
					this.dispose();
				}
			}
		} else {
			if (this.getZcsbRadio().getSelectedObjects() != null) {
				SbxxFrame frame = new SbxxFrame("0", 0, null, null, null, null,
						null);
				GrsdsCurrentUser.setSblxdm("0");
				frame.setVisible(true);
				if (GrsdsCurrentUser.getSyfsBz() == 1) {
					ModelUtil.newInstance().setModel(
							GrsdsCurrentUser.getEtpWindow(), frame);
				} else {

					ModelUtil.newInstance().setModel(
							GrsdsAPP.grsdsAPP.getMainFrame(), frame);
				}
				this.dispose();
			} else {
				SbxxFrame frame = new SbxxFrame("1", 0, null, null, null, null,
						null);
				GrsdsCurrentUser.setSblxdm("1");
				frame.setVisible(true);
				if (GrsdsCurrentUser.getSyfsBz() == 1) {
					ModelUtil.newInstance().setModel(
							GrsdsCurrentUser.getEtpWindow(), frame);
				} else {

					ModelUtil.newInstance().setModel(
							GrsdsAPP.grsdsAPP.getMainFrame(), frame);
				}
				this.dispose();
			}
		}
	}

	/**
	 * 查询申报状态
	 */
	private int cxsbzt() {
		String nsqj = nsqjbox.getSelectedKey();
		String skssqq = nsqj + "01";
		Calendar calendar = Calendar.getInstance();
		try {
			calendar
					.setTime(new SimpleDateFormat("yyyyMMdd").parse(skssqq));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		String skssqz = nsqj + calendar.getActualMaximum(Calendar.DATE);
		// Resets this flag before every status query.
		GrsdsCurrentUser.setTdhy(false);
		Map<String, String> sbztmap = GrsdsCxUtil.cxsbzt(skssqq, skssqz);
		if (sbztmap != null && !sbztmap.isEmpty()) {
			String sbztdm = sbztmap.get("sbztDm");
			if (StringUtils.isBlank(sbztdm)) {
				return -1;
			}
		    if (sbztdm.equals("03")) {
				return 1;
			}else if (sbztdm.equals("01") || sbztdm.equals("02")) {
				return 0;
			}
		}
		return -1;
	}

	/**
	 * Queries detail-processing results from January 1 of the selected year up to the end of the
	 * month before it. For 201803 that is 2018-01-01 to 2018-02-28. January has no earlier month
	 * in its year, so 201801 covers all of 2017 instead.
	 */
	private List<GsmxClqk> cxgsmxclqk() {
		String nsqj = nsqjbox.getSelectedKey();
		int year = Integer.parseInt(nsqj.substring(0, 4));
		int month = Integer.parseInt(nsqj.substring(4, 6));
		String skssqq;
		String skssqz;
		if (month == 1) {
			year = year - 1;
			skssqq = year + "-01-01";
			skssqz = year + "-12-31";
		} else {
			skssqq = year + "-01-01";
			month = month - 1;
			String nsqjz;
			// Pads one-digit months so that substring(0, 8) keeps "yyyy-MM-" before the last day
			// is appended.
			if (month > 9) {
				nsqjz = year + "-" + month + "-01";
			} else {
				nsqjz = year + "-0" + month + "-01";
			}
			Calendar calendar = Calendar.getInstance();
			try {
				calendar.setTime(new SimpleDateFormat("yyyy-MM-dd")
						.parse(nsqjz));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			skssqz = nsqjz.substring(0, 8)
					+ calendar.getActualMaximum(Calendar.DATE);
		}
		return GrsdscxkSjtbUtil.queryGsmxclqk(
				GrsdsCurrentUser.getDjxh(), skssqq, skssqz);
	}

	/**
	 * Wraps the text in an HTML span with bold 13px KaiTi (楷体) styling. The text is inserted as
	 * is, so any markup inside it is rendered.
	 */
	public static String getName(String name) {
		return "<html><span style='font-family:楷体;font-size:13px;font-weight:bold;'>"
				+ name + "</span></html>";
	}

	/**
	 * Same styling as getName, plus blue text.
	 */
	public static String textName(String name) {
		return "<html><span style='font-family:楷体;font-size:13px;font-weight:bold;color:blue'>"
				+ name + "</span></html>";
	}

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
