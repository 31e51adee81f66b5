/*
 * Handles the buttons of the domestic detail dialog, and holds static helpers that the foreign
 * dialog's handler and the filing manager reuse. For CAL, YES and the XG_ commands,
 * actionPerformed runs validate to copy the inputs into a row object, then calculateTax against
 * the domestic table's rows, then updateView to show the result. For YES and XG_ it then runs
 * putRow, which places the row in the table and picks the next row to edit. selectRy serves ADD by
 * listing people already in the table. Validation errors travel as exceptions and end in
 * showError, which writes the message into the result field and opens an error box.
 */
package com.mitetia.grsds.ui.sbxx;

import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.common.GrsdsSbTemplateVariable;
import com.mitetia.grsds.modules.gsjs.GSsdsjsFactory;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityBqsbls;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;
import com.mitetia.grsds.ui.widget.JMButton;
import com.mitetia.grsds.ui.widget.JMPageTable;
import com.mitetia.grsds.util.DateUtil;
import com.mitetia.grsds.util.SfzmhmHelper;

import craky.componentc.JCDialog;
import craky.componentc.JCMessageBox;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.apache.commons.lang.StringUtils;

/**
 * 境内申报信息界面（AddGnSbxxDialog）的按钮处理：ADD 从表格已有人员中选人，CAL 计税，
 * YES 计税并放入境内表格，XG_LAST/XG_NEXT 保存后修改上一条/下一条，CANCEL 关闭
 */
public class AddGnSbxxMgr implements ActionListener {
	private AddGnSbxxDialog dialog;

	public AddGnSbxxMgr(AddGnSbxxDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		// CANCEL is handled before the table lookup, so it needs no other dialog state.
		if (cmd.equals("CANCEL")) {
			this.dialog.dispose();
			return;
		}
		JMPageTable table = this.dialog.getFrame().getGnTableFrame().getGnTable();
		// ADD copies only the name, ID type and ID number from a chosen row. No tax is computed
		// and the other fields keep their values.
		if (cmd.equals("ADD")) {
			// 姓名、证件号码锁定时（更正申报受限）不能换人
			if (!this.dialog.getXm_tf().isEditable()) {
				return;
			}
			GSmxjsVO ry = selectRy(this.dialog, table.getData());
			if (ry != null) {
				this.dialog.getXm_tf().setText(ry.getZwxm());
				this.dialog.getSfzjlxbox().setSelectedValue(ry.getSfzmlbdm());
				this.dialog.getSfzmhm_tf().setText(ry.getSfzmhm());
			}
			return;
		}
		try {
			// CAL, YES and XG_ share these steps. validate throws before touching the row when a
			// field is missing or a number is malformed.
			GSmxjsVO vo = validate();
			calculateTax(vo, table.getData());
			boolean convert = false;
			// The ID number is normalized after tax has been computed; updateView then shows the
			// normalized number.
			if (vo.getSfzmlbdm().equals("201")) {
				// 15位居民身份证号转为18位，小写x存为X
				if (vo.getSfzmhm().length() == 15) {
					vo.setSfzmhm(SfzmhmHelper.convertSfzhm(vo.getSfzmhm()));
					convert = true;
				}
				vo.setSfzmhm(vo.getSfzmhm().toUpperCase());
			}
			updateView(vo);
			// CAL stops after showing the result, even for a failed row, whose reason updateView
			// has already put in the result field.
			if (cmd.equals("CAL")) {
				if (convert) {
					JCMessageBox.createInformationMessageBox(this.dialog, "计税成功", "新系统已不支持15位身份证号，已自动转为18位身份证号。").open();
				}
				return;
			}
			// YES and XG_ refuse a row whose tax failed, so only computed rows reach the table.
			if ("1".equals(vo.getJsbj())) {
				JCMessageBox.createErrorMessageBox(this.dialog, "错误", vo.getJsjg()).open();
				return;
			}
			if (convert) {
				JCMessageBox.createInformationMessageBox(this.dialog, "计税成功", "新系统已不支持15位身份证号，已自动转为18位身份证号。").open();
			}
			// dialogType 0 marks a new row, which putRow inserts on YES. For YES putRow returns
			// null and the dialog closes; for XG_ the returned row is loaded into the dialog for
			// editing.
			vo = putRow(e, table, vo, this.dialog.getDialogType() == 0);
			if (vo == null) {
				this.dialog.dispose();
			} else {
				this.dialog.setVo(vo);
				this.dialog.updateData(vo);
			}
		} catch (NumberFormatException nf) {
			showError("数字格式不正确");
		} catch (Exception ex) {
			showError(ex.getMessage());
		}
	}

	/**
	 * 确定：新增的行放在最前面，序号重排为1..n；上一条/下一条：换到前/后一行，到头时按下的按钮不可用
	 * @return 上一条/下一条要换上的行，确定时为 null
	 */
	@SuppressWarnings("unchecked")
	static GSmxjsVO putRow(ActionEvent e, JMPageTable table, GSmxjsVO vo, boolean add) {
		// The table's data list is changed in place, and the unchecked cast relies on it holding
		// only GSmxjsVO rows.
		List<GSmxjsVO> list = (List<GSmxjsVO>) table.getData();
		if (e.getActionCommand().equals("YES")) {
			if (add) {
				// A new row goes to the top and every id is renumbered from 1. For example, adding
				// to three rows gives the new row id 1 and the old rows ids 2 to 4.
				list.add(0, vo);
			}
			for (int i = 0; i < list.size(); i++) {
				list.get(i).setId(i + 1);
			}
			table.updateTableByManipule();
			return null;
		}
		// The table is redrawn first so the saved edits of the current row are visible before
		// moving on.
		table.updateTableByManipule();
		// Example: with 5 rows and the edited row at index 3, XG_NEXT gives index 4. Since 4 is
		// not below size minus 1, the pressed button is disabled and row 4 is returned.
		int index = list.indexOf(vo) + (e.getActionCommand().endsWith("NEXT") ? 1 : -1);
		JMButton source = (JMButton) e.getSource();
		// Every XG_ button beside the pressed one is enabled again, and then only the pressed one
		// may be disabled. So stepping back from the last row re-enables the next button.
		for (Component c : source.getParent().getComponents()) {
			if (c instanceof JMButton && ((JMButton) c).getActionCommand().startsWith("XG_")) {
				c.setEnabled(true);
			}
		}
		source.setEnabled(index > 0 && index < list.size() - 1);
		// An index out of range keeps the same row in the dialog. For example, XG_LAST from index
		// 0 gives -1, and the current row is returned.
		return index >= 0 && index < list.size() ? list.get(index) : vo;
	}

	private void showError(String msg) {
		this.dialog.getJsjg_tf().setText(msg);
		this.dialog.getJsjg_label().setVisible(true);
		JCMessageBox.createErrorMessageBox(this.dialog, "错误", msg).open();
	}

	/**
	 * 校验界面输入，通过后写入要计税的VO（修改时为原VO，新增时为新VO）
	 */
	private GSmxjsVO validate() throws Exception {
		// Checks run in this order and the first failure throws. Focus moves to the empty field
		// for the name, ID number and income checks.
		String xm = StringUtils.trimToEmpty(this.dialog.getXm_tf().getText());
		// 姓名为空判断
		if (StringUtils.isBlank(xm)) {
			this.dialog.getXm_tf().requestFocus(true);
			throw new Exception("姓名不能为空!");
		}
		GrsdsSbmxValidateUtil.validateZywxm(xm, "姓名");
		String sfzmhm = StringUtils.trimToEmpty(this.dialog.getSfzmhm_tf().getText());
		// 证件号码为空判断
		if (StringUtils.isBlank(sfzmhm)) {
			this.dialog.getSfzmhm_tf().requestFocus(true);
			throw new Exception("证件号码不能为空!");
		}
		GrsdsSbmxValidateUtil.validateSfzhm(sfzmhm, "证件号码");
		String sfzmlbdm = this.dialog.getSfzjlxbox().getSelectedKey();
		// For type 201, a check-digit error or a name with disallowed characters throws. For other
		// types, an 18-character number only raises a hint box, and validation continues.
		if (sfzmlbdm.equals("201")) {
			String msg_errorCode = SfzmhmHelper.validateSfzhmjy(sfzmhm);
			if (StringUtils.isNotBlank(msg_errorCode)) {
				throw new Exception(msg_errorCode);
			}
			if (!GrsdsSbmxValidateUtil.isChinese(xm)) {
				throw new Exception("证件类型为居民身份证姓名不能包含非汉字或者“·”之外字符");
			}
		} else if (sfzmhm.length() == 18) {
			JCMessageBox.createInformationMessageBox(this.dialog, "提示", "证件类型可能选错!").open();
		}
		String sdxm = this.dialog.getSdxmbox().getSelectedKey();
		if (StringUtils.isBlank(sdxm)) {
			throw new Exception("所得项目不能为空!");
		}
		String srssqq = this.dialog.getSrssqqbox().getDateString();
		if (StringUtils.isBlank(srssqq)) {
			throw new Exception("收入所属期起不能为空!");
		}
		String srssqz = this.dialog.getSrssqzbox().getDateString();
		if (StringUtils.isBlank(srssqz)) {
			throw new Exception("收入所属期止不能为空!");
		}
		if (StringUtils.isBlank(this.dialog.getSre_tf().getText())) {
			this.dialog.getSre_tf().requestFocus(true);
			throw new Exception("收入额不能为空!");
		}
		// 金额先全部读出，格式不对时不改动VO
		double srze = getDoubleValue(this.dialog.getSre_tf().getText());
		double hssreje = getDoubleValue(this.dialog.getHssre_tf().getText());
		double mssre = getDoubleValue(this.dialog.getMssd_tf().getText());
		double ysbsrje = getDoubleValue(this.dialog.getYsbsre_tf().getText());
		double jbyanglaobxje = getDoubleValue(this.dialog.getJbylbx_tf().getText());
		double jbyiliaobxje = getDoubleValue(this.dialog.getJbyiliaobx_tf().getText());
		double sybxje = getDoubleValue(this.dialog.getSybx_tf().getText());
		double zfgjjje = getDoubleValue(this.dialog.getZfgjj_tf().getText());
		double ccyzje = getDoubleValue(this.dialog.getCcyz_tf().getText());
		double yxkcfye = getDoubleValue(this.dialog.getYxkcsf_tf().getText());
		double sqnje = getDoubleValue(this.dialog.getSqnianjin_tf().getText());
		double sqsyjkbxje = getDoubleValue(this.dialog.getSqsyjkx_tf().getText());
		double sqtzdkje = getDoubleValue(this.dialog.getSqtzdk_tf().getText());
		double qtje = getDoubleValue(this.dialog.getQt_tf().getText());
		double hjje = getDoubleValue(this.dialog.getHj_tf().getText());
		double fdjcfye = getDoubleValue(this.dialog.getFdjcfy_tf().getText());
		double zykcjze = getDoubleValue(this.dialog.getZykcjze_tf().getText());
		double gzfdbl = getRateValue(this.dialog.getGzfdbl_tf().getText());
		double gzfdse = getDoubleValue(this.dialog.getGzfdse_tf().getText());
		double yingnssde = getDoubleValue(this.dialog.getYnssde_tf().getText());
		double sl = getRateValue(this.dialog.getSl_tf().getText());
		double sskcsje = getDoubleValue(this.dialog.getSskcs_tf().getText());
		double yingnseje = getDoubleValue(this.dialog.getYnse_tf().getText());
		double pzjmje = getDoubleValue(this.dialog.getJmse_tf().getText());
		double yingkjse = getDoubleValue(this.dialog.getYkjse_tf().getText());
		double yikjse = getDoubleValue(this.dialog.getYikjse_tf().getText());
		double bqybtseje = getDoubleValue(this.dialog.getYbtse_tf().getText());
		double bnljxqsr = getDoubleValue(this.dialog.getBnljxqsr_tf().getText());
		double bnljynse = getDoubleValue(this.dialog.getBnljynse_tf().getText());

		// An edited row is updated in place, so it holds the new inputs as soon as this runs, even
		// if tax later fails; a new row gets a fresh object.
		GSmxjsVO vo = this.dialog.getVo();
		if (vo == null) {
			vo = new GSmxjsVO();
		}
		// The foreign dialog's handler writes "0" here instead.
		vo.setBgry("1");
		// When the app type is "2", the dialog's detail choice is used; otherwise the row is
		// always "1", so calculateTax computes it.
		if (GrsdsCurrentUser.getAppType().equals("2")) {
			vo.setSfmxsb(this.dialog.getSfmx().getSelectedKey());
		} else {
			vo.setSfmxsb("1");
		}
		vo.setZwxm(xm);
		vo.setSfzmlbdm(sfzmlbdm);
		vo.setSfzmlbmc(this.dialog.getSfzjlxbox().getSelectedValue());
		vo.setSfzmhm(sfzmhm);
		// 所得项目的key为“征收品目|所得项目”
		String[] dm = sdxm.split("\\|");
		vo.setZspmdm(dm[0]);
		vo.setSdxmdm(dm[1]);
		vo.setSdxmmc(this.dialog.getSdxmbox().getSelectedValue());
		vo.setSdxmzmdm(this.dialog.getSdxmzmbox().getSelectedKey());
		vo.setSdxmzmmc(this.dialog.getSdxmzmbox().getSelectedValue());
		vo.setFdfsdm(this.dialog.getSkfdfsbox().getSelectedKey());
		vo.setFdfsmc(this.dialog.getSkfdfsbox().getSelectedValue());
		vo.setSdqqStr(DateUtil.format(GrsdsSbTemplateVariable.getSdqq(), "yyyy-MM-dd"));
		vo.setSdqzStr(DateUtil.format(GrsdsSbTemplateVariable.getSdqz(), "yyyy-MM-dd"));
		vo.setSdqj(DateUtil.format(GrsdsSbTemplateVariable.getSdqq(), "yyyyMM"));
		vo.setSrssqq(srssqq);
		vo.setSrssqz(srssqz);

		vo.setSrze(srze);
		// srze must be set before this call, because calcSrhj copies it into the domestic-paid
		// income.
		calcSrhj(vo);
		vo.setHssreje(hssreje);
		vo.setMssre(mssre);
		vo.setYsbsrje(ysbsrje);
		vo.setJbyanglaobxje(jbyanglaobxje);
		vo.setJbyiliaobxje(jbyiliaobxje);
		vo.setSybxje(sybxje);
		vo.setZfgjjje(zfgjjje);
		vo.setCcyzje(ccyzje);
		vo.setYxkcfye(yxkcfye);
		vo.setSqnje(sqnje);
		vo.setSqsyjkbxje(sqsyjkbxje);
		vo.setSqtzdkje(sqtzdkje);
		vo.setQtje(qtje);
		vo.setHjje(hjje);
		vo.setFdjcfye(fdjcfye);
		vo.setZykcjze(zykcjze);
		vo.setGzfdbl(gzfdbl);
		vo.setGzfdse(gzfdse);
		vo.setYingnssde(yingnssde);
		vo.setSl(sl);
		vo.setSskcsje(sskcsje);
		vo.setYingnseje(yingnseje);
		vo.setPzjmje(pzjmje);
		vo.setYingkjse(yingkjse);
		vo.setYikjse(yikjse);
		vo.setBqybtseje(bqybtseje);
		vo.setBnljxqsr(bnljxqsr);
		vo.setBnljynse(bnljynse);
		vo.setSqbz(this.dialog.getBz_tf().getText());
		// The phone is written only when contact phones are collected; otherwise the row keeps any
		// earlier value.
		if (GrsdsCurrentUser.isLxdhbz()) {
			vo.setLxdh(StringUtils.trimToEmpty(this.dialog.getLxdh_tf().getText()));
		}
		return vo;
	}

	/**
	 * 计税：非明细申报（核定征收时是否明细为“否”）的金额由用户直接填写，不计算；
	 * 一次性奖金要查同一人本期的工资行，所以先设置本表的明细行
	 */
	@SuppressWarnings("unchecked")
	public static void calculateTax(GSmxjsVO vo, List<?> rows) {
		// A row not filed in detail keeps the user's own amounts. It is marked as not failed and
		// its message is cleared, so it never blocks filing.
		if ("0".equals(vo.getSfmxsb())) {
			vo.setJsbj("0");
			vo.setJsjg("");
			return;
		}
		// The rows are registered as the current period's list before calcTax, so the computation
		// can look up other rows of the same person.
		GSsdsjsUtilityBqsbls.setBqsbls((List<GSmxjsVO>) rows);
		GSsdsjsFactory.calcTax(vo);
	}

	/** 合计的收入额：个税系统收入额等于支付总额（境内企业支付） */
	static void calcSrhj(GSmxjsVO vo) {
		vo.setSrjnqyzf(vo.getSrze());
	}

	/**
	 * 逐行计税：一次性奖金要读同一人已计税的工资行，所以先计工资薪金（0101、0102）行，再按顺序计其余各行
	 */
	public static void calculateTax(List<GSmxjsVO> vos, List<?> rows) {
		// Two passes: when gz is 1, only rows with item code 0101 or 0102 are computed; when gz is
		// 0, all other rows are. Each row is computed exactly once; for example, rows [other,
		// 0101] are computed as 0101 first, then other.
		for (int gz = 1; gz >= 0; gz--) {
			for (GSmxjsVO vo : vos) {
				if (("0101".equals(vo.getSdxmdm()) || "0102".equals(vo.getSdxmdm())) == (gz == 1)) {
					calculateTax(vo, rows);
				}
			}
		}
	}

	/**
	 * 计税结果显示到界面
	 */
	private void updateView(GSmxjsVO vo) {
		this.dialog.updateData(vo);
		this.dialog.getJsjg_tf().setText(vo.getJsjg());
		this.dialog.getJsjg_label().setVisible(true);
	}

	/**
	 * 金额：空为0，保留两位小数；格式不对时抛出NumberFormatException
	 */
	private double getDoubleValue(String str) throws NumberFormatException {
		return GSsdsjsUtilityCalc.round(getRateValue(str));
	}

	/**
	 * 税率、比例：空为0，不舍入；格式不对时抛出NumberFormatException
	 */
	static double getRateValue(String str) throws NumberFormatException {
		// The input is trimmed, so " 12.5 " reads as 12.5; text such as "1,000" throws
		// NumberFormatException.
		return StringUtils.isBlank(str) ? 0D : Double.parseDouble(str.trim());
	}

	/**
	 * 姓名后的“+”：从表格已有的人员中选一个（姓名、证件类型、证件号码都相同的只列一次），
	 * 取消或表格中没有人员时返回null
	 */
	static GSmxjsVO selectRy(Window owner, List<?> data) {
		// ryList and ryNames stay index-aligned, so a list selection maps straight back to its
		// row.
		final Vector<GSmxjsVO> ryList = new Vector<GSmxjsVO>();
		Vector<String> ryNames = new Vector<String>();
		Set<String> keys = new HashSet<String>();
		for (Object o : data) {
			GSmxjsVO ry = (GSmxjsVO) o;
			// Rows with a blank name are skipped. The key of name, type code and number keeps only
			// the first row of each person.
			if (StringUtils.isNotBlank(ry.getZwxm()) && keys.add(ry.getZwxm() + "|" + ry.getSfzmlbdm() + "|" + ry.getSfzmhm())) {
				ryList.add(ry);
				// Shown entries are joined with full-width spaces, and a missing type name shows
				// as empty.
				ryNames.add(ry.getZwxm() + "　" + StringUtils.defaultString(ry.getSfzmlbmc()) + "　" + ry.getSfzmhm());
			}
		}
		if (ryList.isEmpty()) {
			JCMessageBox.createInformationMessageBox(owner, "提示", "表格中还没有人员!").open();
			return null;
		}
		// The dialog is document-modal, so setVisible below blocks until it is disposed, and
		// selected[0] is read only after the choice is made.
		final JCDialog dlg = new JCDialog(owner, "选择人员", Dialog.ModalityType.DOCUMENT_MODAL);
		dlg.setDefaultCloseOperation(JCDialog.DISPOSE_ON_CLOSE);
		final JList<String> list = new JList<String>(ryNames);
		list.setSelectedIndex(0);
		// A one-element array lets the listener store the choice, since an anonymous class cannot
		// assign a local variable.
		final GSmxjsVO[] selected = new GSmxjsVO[1];
		final ActionListener ok = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (list.getSelectedIndex() >= 0) {
					selected[0] = ryList.get(list.getSelectedIndex());
				}
				dlg.dispose();
			}
		};
		list.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2) {
					// A double click reuses the OK listener, which ignores its event argument, so
					// passing null works.
					ok.actionPerformed(null);
				}
			}
		});
		JMButton okBtn = new JMButton("确定");
		okBtn.addActionListener(ok);
		JMButton cancelBtn = new JMButton("取消");
		cancelBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dlg.dispose();
			}
		});
		JPanel btnrow = new JPanel(new FlowLayout(FlowLayout.CENTER));
		btnrow.add(okBtn);
		btnrow.add(cancelBtn);
		dlg.getContentPane().add(new JScrollPane(list), BorderLayout.CENTER);
		dlg.getContentPane().add(btnrow, BorderLayout.SOUTH);
		dlg.setSize(400, 300);
		dlg.setLocationRelativeTo(owner);
		dlg.setVisible(true);
		// Null when the dialog is closed or cancelled without OK.
		return selected[0];
	}
}
