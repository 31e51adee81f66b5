/*
 * Modal dialog that sets one column to one value on a given list of rows. The constructor builds
 * the column choices from the domestic or foreign column table, drops entries according to the
 * current user's flags, and shows the row count, the column box and a text field. On confirm it
 * passes the rows, the chosen property name and the raw text to SbHeadButtonMgr.plxg. It closes
 * only when that call succeeds; otherwise it shows the exception message and stays open.
 */
package com.mitetia.grsds.ui.sbxx;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;
import com.mitetia.grsds.ui.widget.JMButton;
import com.mitetia.grsds.ui.widget.JMapComboBox;

import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCTextField;

/**
 * 批量修改：选一列（可录入的列）和一个值，改到表格选中的各行上
 */
public class PlxgDialog extends JCDialog implements ActionListener {

	private static final long serialVersionUID = 6312283920487651023L;

	/** gn表格可批量修改的列：属性名、列名 */
	private static final String[][] GN_COLUMNS = { { "srze", "收入额" }, { "mssre", "免税所得" },
			{ "jbyanglaobxje", "基本养老保险费" }, { "jbyiliaobxje", "基本医疗保险费" }, { "sybxje", "失业保险费" },
			{ "zfgjjje", "住房公积金" }, { "yxkcfye", "允许扣除的税费" }, { "sqnje", "年金" }, { "sqsyjkbxje", "商业健康险" },
			{ "sqtzdkje", "投资抵扣" }, { "qtje", "其他扣除" }, { "zykcjze", "准予扣除的捐赠额" }, { "pzjmje", "减免税额" },
			{ "yikjse", "已扣缴税额" }, { "ysbsrje", "已申报收入额" }, { "sqbz", "备注" }, { "lxdh", "联系手机" } };

	/** gw表格可批量修改的列：属性名、列名 */
	private static final String[][] GW_COLUMNS = { { "byzhgzts", "本月在华工作天数" }, { "byjwgzts", "本月境外工作天数" },
			{ "ycljzcts", "一次离境最长天数" }, { "srjnqyzf", "收入额境内企业支付" }, { "srjwqyzf", "收入额境外企业支付" },
			{ "mssre", "免税所得" }, { "jbyanglaobxje", "基本养老保险费" }, { "jbyiliaobxje", "基本医疗保险费" },
			{ "sybxje", "失业保险费" }, { "zfgjjje", "住房公积金" }, { "yxkcfye", "允许扣除的税费" }, { "sqnje", "年金" },
			{ "sqsyjkbxje", "商业健康险" }, { "sqtzdkje", "投资抵扣" }, { "qtje", "其他扣除" }, { "zykcjze", "准予扣除的捐赠额" },
			{ "pzjmje", "减免税额" }, { "yikjse", "已扣缴税额" }, { "ysbjnqyzfje", "境内企业支付已申报收入额" },
			{ "ysbjwqyzfje", "境外企业支付已申报收入额" }, { "sqbz", "备注" } };

	private SbHeadButtonMgr mgr;
	private List<GSmxjsVO> rows;

	private JMapComboBox lmCom;        //修改的列
	private JCTextField zInput;        //修改后的值

	public PlxgDialog(SbxxFrame frame, SbHeadButtonMgr mgr, int type, List<GSmxjsVO> rows) {
		super(frame, "批量修改", ModalityType.DOCUMENT_MODAL);
		this.mgr = mgr;
		this.rows = rows;
		setResizable(false);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		Vector<Map<String, String>> lmData = new Vector<Map<String, String>>();
		// type 0 takes the domestic columns, and any other value takes the foreign ones.
		for (String[] lm : type == 0 ? GN_COLUMNS : GW_COLUMNS) {
			// 商业健康险锁定时不可改，没有联系手机列时不改联系手机
			if (lm[0].equals("sqsyjkbxje") && GrsdsCurrentUser.isSybxbz() || lm[0].equals("lxdh") && !GrsdsCurrentUser.isLxdhbz()) {
				continue;
			}
			// The key of each one-entry map is the property name that getSelectedKey hands to
			// plxg.
			Map<String, String> map = new HashMap<String, String>();
			map.put(lm[0], lm[1]);
			lmData.add(map);
		}
		lmCom = new JMapComboBox(lmData);
		// The first entry of each table is never filtered out, so index 0 always exists.
		lmCom.setSelectedIndex(0);
		zInput = new JCTextField();

		// Three rows of label and control pairs, with right-aligned labels in the left column.
		JPanel form = new JPanel(new GridLayout(3, 2, 5, 8));
		form.setOpaque(false);
		form.setBorder(new EmptyBorder(15, 15, 5, 20));
		form.add(rightLabel("修改的行："));
		form.add(new JCLabel("已选中 " + rows.size() + " 行"));
		form.add(rightLabel("修改的列："));
		form.add(lmCom);
		form.add(rightLabel("修改为："));
		form.add(zInput);
		getContentPane().add(form, BorderLayout.CENTER);

		JPanel btnrow = new JPanel(new FlowLayout(FlowLayout.CENTER, 15, 8));
		btnrow.setOpaque(false);
		JMButton yesbtn = new JMButton("确定");
		yesbtn.setPreferredSize(new Dimension(60, 28));
		yesbtn.setActionCommand("YES");
		yesbtn.addActionListener(this);
		btnrow.add(yesbtn);
		JMButton cancelbtn = new JMButton("取消");
		cancelbtn.setPreferredSize(new Dimension(60, 28));
		cancelbtn.setActionCommand("CANCEL");
		cancelbtn.addActionListener(this);
		btnrow.add(cancelbtn);
		getContentPane().add(btnrow, BorderLayout.SOUTH);

		setSize(380, 200);
		setLocationRelativeTo(frame);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if ("YES".equals(e.getActionCommand())) {
			try {
				// The text is passed untrimmed, because plxg does its own trimming and conversion;
				// dispose is reached only when no exception is thrown.
				mgr.plxg(rows, lmCom.getSelectedKey(), zInput.getText());
				dispose();
			} catch (Exception ex) {
				// A bad number, for example, shows its message here, and the dialog stays open so
				// the value can be corrected.
				JCMessageBox.createErrorMessageBox(this, "错误", ex.getMessage()).open();
			}
		} else {
			// CANCEL, and any command other than YES, closes the dialog without changing rows.
			dispose();
		}
	}

	private static JCLabel rightLabel(String text) {
		JCLabel label = new JCLabel(text);
		label.setHorizontalAlignment(JCLabel.RIGHT);
		return label;
	}
}
