/*
 * Handles the buttons of the foreign detail dialog with the same flow as the domestic handler.
 * validate copies the inputs into a row object, and tax is computed through
 * AddGnSbxxMgr.calculateTax against the foreign table's rows. The result is then shown, and putRow
 * places the row or moves to a neighbor. Unlike the domestic path, it records foreign fields such
 * as English name, nationality and working days. It also derives the income totals in calcSrhj by
 * adding the domestic-paid and foreign-paid amounts. Table placement, person selection and
 * blank-as-zero parsing come from static helpers in AddGnSbxxMgr.
 */
package com.mitetia.grsds.ui.sbxx;

import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.common.GrsdsSbTemplateVariable;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;
import com.mitetia.grsds.ui.widget.JMPageTable;
import com.mitetia.grsds.util.DateUtil;

import craky.componentc.JCMessageBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.apache.commons.lang.StringUtils;

/**
 * 境外申报信息界面（AddGwSbxxDialog）的按钮处理：ADD 从表格已有人员中选人，CAL 计税，
 * YES 计税并放入境外表格，XG_LAST/XG_NEXT 保存后修改上一条/下一条，CANCEL 关闭
 */
public class AddGwSbxxMgr implements ActionListener {
	private AddGwSbxxDialog dialog;

	public AddGwSbxxMgr(AddGwSbxxDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		if (cmd.equals("CANCEL")) {
			this.dialog.dispose();
			return;
		}
		JMPageTable table = this.dialog.getFrame().getGwTableFrame().getGwTable();
		// Besides the name and ID, the English name and nationality of the chosen row are copied.
		if (cmd.equals("ADD")) {
			// 姓名、证件号码锁定时（更正申报受限）不能换人
			if (!this.dialog.getXm_tf().isEditable()) {
				return;
			}
			GSmxjsVO ry = AddGnSbxxMgr.selectRy(this.dialog, table.getData());
			if (ry != null) {
				this.dialog.getXm_tf().setText(ry.getZwxm());
				this.dialog.getXm_e_tf().setText(ry.getYwxm());
				// 证件类型决定可选的国籍，所以先选证件类型
				this.dialog.getSfzjlxbox().setSelectedValue(ry.getSfzmlbdm());
				this.dialog.getSfzmhm_tf().setText(ry.getSfzmhm());
				this.dialog.getGjdqdmbox().setSelectedValue(ry.getGjdm());
			}
			return;
		}
		try {
			GSmxjsVO vo = validate();
			// Only the foreign table's rows are passed, so the tax run looks up other rows of the
			// same person in that table only.
			AddGnSbxxMgr.calculateTax(vo, table.getData());
			updateView(vo);
			// CAL ends here; no ID number conversion or conversion notice happens on this path.
			if (cmd.equals("CAL")) {
				return;
			}
			if ("1".equals(vo.getJsbj())) {
				JCMessageBox.createErrorMessageBox(this.dialog, "错误", vo.getJsjg()).open();
				return;
			}
			// dialogType 0 marks a new row, inserted on YES. A null return closes the dialog;
			// otherwise the neighbor row is loaded for editing.
			vo = AddGnSbxxMgr.putRow(e, table, vo, this.dialog.getDialogType() == 0);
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

	private void showError(String msg) {
		this.dialog.getJsjg_tf().setText(msg);
		this.dialog.getJsjg_label().setVisible(true);
		JCMessageBox.createErrorMessageBox(this.dialog, "错误", msg).open();
	}

	/**
	 * 校验界面输入，通过后写入要计税的VO（修改时为原VO，新增时为新VO）
	 */
	private GSmxjsVO validate() throws Exception {
		// Checks run in order and the first failure throws: Chinese name, English name, ID number,
		// nationality, income item, then income period. No ID-type-specific check is made here.
		String xm = StringUtils.trimToEmpty(this.dialog.getXm_tf().getText());
		if (StringUtils.isBlank(xm)) {
			this.dialog.getXm_tf().requestFocus(true);
			throw new Exception("中文姓名不能为空!");
		}
		GrsdsSbmxValidateUtil.validateZywxm(xm, "中文姓名");
		String ywxm = StringUtils.trimToEmpty(this.dialog.getXm_e_tf().getText());
		if (StringUtils.isBlank(ywxm)) {
			this.dialog.getXm_e_tf().requestFocus(true);
			throw new Exception("英文姓名不能为空!");
		}
		GrsdsSbmxValidateUtil.validateZywxm(ywxm, "英文姓名");
		String sfzmhm = StringUtils.trimToEmpty(this.dialog.getSfzmhm_tf().getText());
		if (StringUtils.isBlank(sfzmhm)) {
			this.dialog.getSfzmhm_tf().requestFocus(true);
			throw new Exception("证件号码不能为空!");
		}
		GrsdsSbmxValidateUtil.validateSfzhm(sfzmhm, "证件号码");
		String gjdm = this.dialog.getGjdqdmbox().getSelectedKey();
		if (StringUtils.isBlank(gjdm)) {
			throw new Exception("国籍(地区)不能为空!");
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
		// sfmxsb is read before the amounts because it decides whether the typed total income is
		// read at all.
		String sfmxsb = "1";
		if (GrsdsCurrentUser.getAppType().equals("2")) {
			sfmxsb = this.dialog.getSfmx().getSelectedKey();
		}
		// 金额先全部读出，格式不对时不改动VO
		int byzhgzts = (int) AddGnSbxxMgr.getRateValue(this.dialog.getByzhgzts_tf().getText());
		int byjwgzts = (int) AddGnSbxxMgr.getRateValue(this.dialog.getByjwgzts_tf().getText());
		int ycljzcts = (int) AddGnSbxxMgr.getRateValue(this.dialog.getYcljzcts_tf().getText());
		double jnhssreje = getDoubleValue(this.dialog.getJnqyzfhssre_tf().getText());
		double jwhssreje = getDoubleValue(this.dialog.getJwqyzfhssre_tf().getText());
		double hssreje = getDoubleValue(this.dialog.getHssre_tf().getText());
		double srjnqyzf = getDoubleValue(this.dialog.getJnqyzfsre_tf().getText());
		double srjwqyzf = getDoubleValue(this.dialog.getJwqyzfsre_tf().getText());
		// 非明细申报时收入额总额直接填写，明细申报时由calcSrhj求和
		double srze = "0".equals(sfmxsb) ? getDoubleValue(this.dialog.getSre_tf().getText()) : 0D;
		double ysbjnqyzfje = getDoubleValue(this.dialog.getYsbjnqyzf_tf().getText());
		double ysbjwqyzfje = getDoubleValue(this.dialog.getYsbjwqyzf_tf().getText());
		double mssre = getDoubleValue(this.dialog.getMssd_tf().getText());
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
		double gzfdbl = AddGnSbxxMgr.getRateValue(this.dialog.getGzfdbl_tf().getText());
		double gzfdse = getDoubleValue(this.dialog.getGzfdse_tf().getText());
		double ygyingnse = getDoubleValue(this.dialog.getYgynse_tf().getText());
		double yingnssde = getDoubleValue(this.dialog.getYnssde_tf().getText());
		double sl = AddGnSbxxMgr.getRateValue(this.dialog.getSl_tf().getText());
		double sskcsje = getDoubleValue(this.dialog.getSskcs_tf().getText());
		double yingnseje = getDoubleValue(this.dialog.getYnse_tf().getText());
		double pzjmje = getDoubleValue(this.dialog.getJmse_tf().getText());
		double yingkjse = getDoubleValue(this.dialog.getYkjse_tf().getText());
		double yikjse = getDoubleValue(this.dialog.getYikjse_tf().getText());
		double bqybtseje = getDoubleValue(this.dialog.getYbtse_tf().getText());
		double bnljxqsr = getDoubleValue(this.dialog.getBnljxqsr_tf().getText());
		double bnljynse = getDoubleValue(this.dialog.getBnljynse_tf().getText());

		// An edited row is updated in place, so it holds the new inputs even if tax later fails; a
		// new row gets a fresh object.
		GSmxjsVO vo = this.dialog.getVo();
		if (vo == null) {
			vo = new GSmxjsVO();
		}
		// 外籍人员
		vo.setBgry("0");
		vo.setSfmxsb(sfmxsb);
		vo.setZwxm(xm);
		vo.setYwxm(ywxm);
		vo.setSfzmlbdm(this.dialog.getSfzjlxbox().getSelectedKey());
		vo.setSfzmlbmc(this.dialog.getSfzjlxbox().getSelectedValue());
		vo.setSfzmhm(sfzmhm);
		vo.setGjdm(gjdm);
		vo.setGjmc(this.dialog.getGjdqdmbox().getSelectedValue());
		vo.setSfssxdgdm(this.dialog.getSfssxdgbox().getSelectedKey());
		vo.setSfssxdgmc(this.dialog.getSfssxdgbox().getSelectedValue());
		vo.setJnsfyjsdm(this.dialog.getJnsfyjsbox().getSelectedKey());
		vo.setJnsfyjsmc(this.dialog.getJnsfyjsbox().getSelectedValue());
		vo.setZwdm(this.dialog.getZwbox().getSelectedKey());
		vo.setZwmc(this.dialog.getZwbox().getSelectedValue());
		vo.setZhjzqkdm(this.dialog.getZhjzqkbox().getSelectedKey());
		vo.setZhjzqkmc(this.dialog.getZhjzqkbox().getSelectedValue());
		vo.setByzhgzts(byzhgzts);
		vo.setByjwgzts(byjwgzts);
		vo.setYcljzcts(ycljzcts);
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

		vo.setJnhssreje(jnhssreje);
		vo.setJwhssreje(jwhssreje);
		vo.setHssreje(hssreje);
		vo.setSrjnqyzf(srjnqyzf);
		vo.setSrjwqyzf(srjwqyzf);
		// srze is 0 here for detailed rows and is replaced in calcSrhj.
		vo.setSrze(srze);
		vo.setYsbjnqyzfje(ysbjnqyzfje);
		vo.setYsbjwqyzfje(ysbjwqyzfje);
		// This must follow the setters above, because calcSrhj reads both paid income amounts and
		// both already-reported amounts.
		calcSrhj(vo);
		vo.setMssre(mssre);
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
		vo.setYgyingnse(ygyingnse);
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
		// No contact phone is written for foreign rows.
		vo.setSqbz(this.dialog.getBz_tf().getText());
		return vo;
	}

	/**
	 * 合计的收入额：收入额总额=境内企业支付+境外企业支付（非明细申报时直接填写），
	 * 已申报收入额总额=境内企业支付+境外企业支付
	 */
	static void calcSrhj(GSmxjsVO vo) {
		// Example: domestic-paid 8000 and foreign-paid 2000 give a total of 10000. For a
		// non-detailed row the typed total is kept, but the reported total is always summed.
		if (!"0".equals(vo.getSfmxsb())) {
			vo.setSrze(GSsdsjsUtilityCalc.addMany(vo.getSrjnqyzf(), vo.getSrjwqyzf()));
		}
		vo.setYsbsrje(GSsdsjsUtilityCalc.addMany(vo.getYsbjnqyzfje(), vo.getYsbjwqyzfje()));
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
		// A private copy, because the domestic handler's version is private; both round the parsed
		// value with the same call.
		return GSsdsjsUtilityCalc.round(AddGnSbxxMgr.getRateValue(str));
	}
}
