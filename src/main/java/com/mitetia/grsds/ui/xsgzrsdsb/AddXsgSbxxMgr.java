/*
 * Handles the buttons of AddXsgSbxxDialog by command string. For YES, CAL and XG_ commands it
 * first calls validate, which reads and checks the dialog fields into an XsgZrsdVo, and then
 * calculateTax, which derives zrsre, xj, yingnssde and kjse from them. YES then puts the record
 * into the table frame's list and closes the dialog. CAL only writes the results back through
 * updateView. XG_ commands write back, refresh the table and can move to a neighbouring row.
 * Failures are shown in the dialog's result field and a message box instead of being rethrown.
 */
package com.mitetia.grsds.ui.xsgzrsdsb;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.ui.sbxx.GrsdsSbmxValidateUtil;
import com.mitetia.grsds.ui.widget.JMButton;
import com.mitetia.grsds.util.SfzmhmHelper;

import craky.componentc.JCMessageBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class AddXsgSbxxMgr implements ActionListener {
	private AddXsgSbxxDialog dialog;
	/**
	 * Formats money values with exactly two decimals for updateView, e.g. 1500 becomes "1500.00".
	 */
	private DecimalFormat df;
	/**
	 * Navigation button last disabled at the first or last row; it is kept so the next successful
	 * move can enable it again.
	 */
	private JMButton sxtBtn;

	public AddXsgSbxxMgr(AddXsgSbxxDialog dialog) {
		this.dialog = dialog;
		this.df = new DecimalFormat("0.00");
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("YES")) {
			try {
				XsgZrsdVo vo = validate();
				calculateTax(vo);
				if (!vo.getJsbj().equals("1")) {
					boolean convert = false;
					// A 15-digit number of type 201 is converted to 18 digits before the record is
					// stored, and the user is told so afterwards.
					if (vo.getSfzmlbdm().equals("201")&&vo.getSfzmhm().trim().length() == 15) {
						vo.setSfzmhm(SfzmhmHelper.convertSfzhm(vo.getSfzmhm()
								.trim()));
						convert = true;
					}
					// Upper-casing applies to every type-201 number, so a lowercase x check
					// character is stored as X.
					if (vo.getSfzmlbdm().equals("201")) {
						vo.setSfzmhm(vo.getSfzmhm().toUpperCase());
					}
					if (convert) {
						JCMessageBox box = JCMessageBox
								.createInformationMessageBox(this.dialog, "计税成功",
										"新系统已不支持15位身份证号，已自动转为18位身份证号。");
						box.open();
					}
					// The edits below act on the list returned by getData and are followed by
					// updateTableByManipule so the table shows them.
					List<XsgZrsdVo> list = (List<XsgZrsdVo>) this.dialog
							.getFrame().getXsgSbTableFrame().getXsgTable()
							.getData();
					// A new record goes to the head of the list only when type is 0; in every
					// case ids are then renumbered 1..n in list order.
					if (this.dialog.getDialogType() == 0) {
						vo.setId(1L);
						list.add(0, vo);
					}
					for (int i = 0; i < list.size(); i++) {
						list.get(i).setId((i + 1));
					}
					this.dialog.getFrame().getXsgSbTableFrame().getXsgTable()
							.updateTableByManipule();
					this.dialog.dispose();
				} else {
					this.dialog.getJsjg_tf().setText(vo.getJsjg());
					this.dialog.getJsjg_label().setVisible(true);
					JCMessageBox box = JCMessageBox.createErrorMessageBox(
							this.dialog, "错误", vo.getJsjg());
					box.open();
					return;
				}
			} catch (TaxBaseBizException te) {
				this.dialog.getJsjg_tf().setText(te.getMessage());
				this.dialog.getJsjg_label().setVisible(true);
				JCMessageBox box = JCMessageBox.createErrorMessageBox(
						this.dialog, "错误", te.getMessage());
				box.open();
				return;
			} catch (Exception e1) {
				JCMessageBox box = JCMessageBox.createErrorMessageBox(
						this.dialog, "错误", e1.getMessage());
				box.open();
			}
		} else if (e.getActionCommand().equals("CANCEL")) {
			this.dialog.dispose();
		} else if (e.getActionCommand().equals("CAL")) {
			try {
				XsgZrsdVo vo = validate();
				calculateTax(vo);
				boolean convert = false;
				if ((vo.getSfzmlbdm().equals("201"))&&(vo.getSfzmhm().trim().length() == 15)) {
					vo.setSfzmhm(SfzmhmHelper
							.convertSfzhm(vo.getSfzmhm().trim()));
					convert = true;
				}
				updateView(vo);
				if (!convert) {
					return;
				} else {
					JCMessageBox box = JCMessageBox
							.createInformationMessageBox(this.dialog, "计税成功",
									"新系统已不支持15位身份证号，已自动转为18位身份证号。");
					box.open();
				}
				return;
			} catch (TaxBaseBizException te) {
				this.dialog.getJsjg_tf().setText(te.getMessage());
				this.dialog.getJsjg_label().setVisible(true);
				JCMessageBox box = JCMessageBox.createErrorMessageBox(
						this.dialog, "错误", te.getMessage());
				box.open();
			} catch (NumberFormatException nf) {
				this.dialog.getJsjg_tf().setText("数字格式不正确");
				this.dialog.getJsjg_label().setVisible(true);
				JCMessageBox box = JCMessageBox.createErrorMessageBox(
						this.dialog, "错误", "数字格式不正确");
				box.open();
			} catch (Exception e1) {
				e1.printStackTrace();
				this.dialog.getJsjg_tf().setText(e1.getMessage());
				this.dialog.getJsjg_label().setVisible(true);
				JCMessageBox box = JCMessageBox.createErrorMessageBox(
						this.dialog, "错误", e1.getMessage());
				box.open();
			}
		} else if (e.getActionCommand().startsWith("XG_")) {
			try {
				XsgZrsdVo vo = validate();
				calculateTax(vo);
				if (!vo.getJsbj().equals("1")) {
					boolean convert = false;
					if ((vo.getSfzmlbdm().equals("201"))&&(vo.getSfzmhm().trim().length() == 15)) {
						vo.setSfzmhm(SfzmhmHelper.convertSfzhm(vo.getSfzmhm().trim()));
						convert = true;
					}
					if (vo.getSfzmlbdm().equals("201")) {
						vo.setSfzmhm(vo.getSfzmhm().toUpperCase());
					}
					updateView(vo);
					if (convert) {
						JCMessageBox box = JCMessageBox.createInformationMessageBox(this.dialog,"计税成功","新系统已不支持15位身份证号，已自动转为18位身份证号。");
						box.open();
					}
					this.dialog.getFrame().getXsgSbTableFrame().getXsgTable().updateTableByManipule();
					List<XsgZrsdVo> list = (List<XsgZrsdVo>) this.dialog.getFrame().getXsgSbTableFrame().getXsgTable().getData();
					if (e.getActionCommand().endsWith("NEXT")) {
						// Example: with 5 rows and vo at index 3, the row at index 4 is loaded,
						// and since 4 >= 4 the clicked button is disabled in the same click.
						int index = list.indexOf(vo) + 1;
						if (list.size() > index) {
							vo = list.get(index);
							if (this.sxtBtn != null) {
								this.sxtBtn.setEnabled(true);
							}
						}
						if (index >= list.size() - 1) {
							this.sxtBtn = ((JMButton) e.getSource());
							this.sxtBtn.setEnabled(false);
						}
					} else if (e.getActionCommand().endsWith("LAST")) {
						// Example: with vo at index 1, the row at index 0 is loaded and the
						// clicked button is disabled because the first row has been reached.
						int index = list.indexOf(vo) - 1;
						if (index >= 0) {
							vo = list.get(index);
							if (this.sxtBtn != null) {
								this.sxtBtn.setEnabled(true);
							}
						}
						if (index <= 0) {
							this.sxtBtn = ((JMButton) e.getSource());
							this.sxtBtn.setEnabled(false);
						}
					}
					// Whether or not a move happened, the dialog is bound to vo and refilled from
					// it.
					this.dialog.setVo(vo);
					this.dialog.updateData(vo);
					return;
				} else {
					this.dialog.getJsjg_tf().setText(vo.getJsjg());
					this.dialog.getJsjg_label().setVisible(true);
					JCMessageBox box = JCMessageBox.createErrorMessageBox(this.dialog, "错误", vo.getJsjg());
					box.open();
					return;
				}
			} catch (TaxBaseBizException te) {
				this.dialog.getJsjg_tf().setText(te.getMessage());
				this.dialog.getJsjg_label().setVisible(true);
				JCMessageBox box = JCMessageBox.createErrorMessageBox(this.dialog, "错误", te.getMessage());
				box.open();
				return;
			} catch (NumberFormatException nf) {
				this.dialog.getJsjg_tf().setText("数字格式不正确");
				this.dialog.getJsjg_label().setVisible(true);
				JCMessageBox box = JCMessageBox.createErrorMessageBox(this.dialog, "错误", "数字格式不正确");
				box.open();
				return;
			} catch (Exception e1) {
				this.dialog.getJsjg_tf().setText(e1.getMessage());
				this.dialog.getJsjg_label().setVisible(true);
				JCMessageBox box = JCMessageBox.createErrorMessageBox(this.dialog, "错误", e1.getMessage());
				box.open();
				return;
			}
		}
	}

	/**
	 * Fills the dialog's current vo, or a new one when none is bound, from the fields. At the
	 * first failed check it focuses the offending field where it can and throws an Exception
	 * carrying the user-facing message. Blank numeric fields count as 0. The zrsre, xj, ynssde and
	 * kjse values read here are later overwritten by calculateTax.
	 */
	private XsgZrsdVo validate() throws Exception {
		XsgZrsdVo vo = this.dialog.getVo();
		if (vo == null) {
			vo = new XsgZrsdVo();
		}
		String xm = StringUtils.trimToEmpty(this.dialog.getNsrxm_tf().getText());
		// 姓名为空判断
		if (StringUtils.isBlank(xm)) {
			this.dialog.getNsrxm_tf().requestFocus(true);
			throw new Exception("姓名不能为空!");
		}
		
		GrsdsSbmxValidateUtil.validateZywxm(xm.trim(), "姓名");
		String sfzmhm = StringUtils.trimToEmpty(this.dialog.getSfzmhm_tf().getText());
		// 证件号码为空判断
		if (StringUtils.isBlank(sfzmhm)) {
			this.dialog.getSfzmhm_tf().requestFocus(true);
			throw new Exception("证件号码不能为空!");
		}
		GrsdsSbmxValidateUtil.validateSfzhm(sfzmhm, "证件号码");
		String sfzmlbdm = this.dialog.getSfzjlxbox().getSelectedKey();
		
		// For type 201 the number must also pass SfzmhmHelper's check and the name must pass
		// isChinese; for other types an 18-character number only raises a warning box, and
		// validation continues.
		if (sfzmlbdm.equals("201")) {
			String msg_errorCode = SfzmhmHelper.validateSfzhmjy(sfzmhm);
			if (StringUtils.isNotBlank(msg_errorCode)) {
				throw new Exception(msg_errorCode);
			}
			if (!GrsdsSbmxValidateUtil.isChinese(xm)) {
				throw new Exception("证件类型为居民身份证姓名不能包含非汉字或者“·”之外字符");
			}
		} else if (sfzmhm.length() == 18){
			JCMessageBox.createInformationMessageBox(this.dialog,"提示","证件类型可能选错!").open();
		}
		String sfzmlbmc = this.dialog.getSfzjlxbox().getSelectedValue();
		// 证券账户号为空判断
		String zqzhh = StringUtils.trimToEmpty(this.dialog.getZqzhh_tf().getText());
		if (StringUtils.isBlank(zqzhh)) {
			this.dialog.getZqzhh_tf().requestFocus(true);
			throw new Exception("证券账户号不能为空!");
		}
		// 股票代码为空判断
		String gpdm = StringUtils.trimToEmpty(this.dialog.getGpdm_tf().getText());
		if (StringUtils.isBlank(gpdm)) {
			this.dialog.getGpdm_tf().requestFocus(true);
			throw new Exception("股票代码不能为空!");
		}
		// 股票名称为空判断
		String gpmc = StringUtils.trimToEmpty(this.dialog.getGpmc_tf().getText());
		if (StringUtils.isBlank(gpmc)) {
			this.dialog.getGpmc_tf().requestFocus(true);
			throw new Exception("股票名称不能为空!");
		}
		// 转让股数判断
		double mgjsjg = GSsdsjsUtilityCalc.round(getDoubleValue(this.dialog
				.getMgjsjg_tf().getText()));
		// The cast truncates, so 2.9 becomes 2, while 0.5 becomes 0 and is rejected below.
		int zrgs = (int) getDoubleValue(this.dialog.getZrgs_tf().getText());
		if (zrgs == 0 || zrgs < 0) {
			this.dialog.getZrgs_tf().requestFocus(true);
			throw new Exception("转让股数需大于零并且为整数!");
		}
		double zrsre = GSsdsjsUtilityCalc.round(getDoubleValue(this.dialog.getZrsre_tf().getText()));
		double xj = GSsdsjsUtilityCalc.round(getDoubleValue(this.dialog.getXj_tf().getText()));
		double yz = GSsdsjsUtilityCalc.round(getDoubleValue(this.dialog.getYz_tf().getText()));
		double hlsf = GSsdsjsUtilityCalc.round(getDoubleValue(this.dialog.getHlsf_tf().getText()));
		double ynssde = GSsdsjsUtilityCalc.round(getDoubleValue(this.dialog.getYnssde_tf().getText()));
		double sl = GSsdsjsUtilityCalc.round(getDoubleValue(this.dialog.getSl_tf().getText()));
		double kjse = GSsdsjsUtilityCalc.round(getDoubleValue(this.dialog.getKjse_tf().getText()));

		vo.setNsrmc(xm);
		vo.setSfzmlbdm(sfzmlbdm);
		vo.setSfzmlbmc(sfzmlbmc);
		vo.setSfzmhm(sfzmhm);
		vo.setZqzhh(zqzhh);
		vo.setGpdm(gpdm);
		vo.setGpmc(gpmc);
		vo.setMgjsje(mgjsjg);
		vo.setZrgs(zrgs);
		vo.setZrsre(zrsre);
		vo.setXj(xj);
		vo.setYz(yz);
		vo.setHlsf(hlsf);
		vo.setYingnssde(ynssde);
		vo.setSl(sl);
		vo.setKjse(kjse);
		// Clears the flag and pushes the values just read back to the dialog before any
		// calculation runs.
		vo.setJsbj("0");
		this.dialog.updateData(vo);
		return vo;
	}

	/**
	 * 计税的方法
	 * 
	 * @param vo
	 *            要计算的VO
	 */
	private void calculateTax(XsgZrsdVo vo) throws TaxBaseBizException {
		// Example: mgjsje 10.00 and zrgs 1000 give zrsre 10000.00; with yz and hlsf both 0, xj is
		// 15% of that, 1500.00; yingnssde is 10000.00 − 1500.00 = 8500.00; with sl 0.2, kjse is
		// 1700.00.
		vo.setZrsre(GSsdsjsUtilityCalc.mul(vo.getMgjsje(),vo.getZrgs(), 2));
		// A positive yz plus hlsf replaces the 15% default for xj.
		if (vo.getYz() + vo.getHlsf() > 0) {
			vo.setXj(GSsdsjsUtilityCalc.addMany(new double[] { vo.getYz(), vo.getHlsf() }));
		} else {
			vo.setXj(GSsdsjsUtilityCalc.mul(vo.getZrsre(), 0.15D, 2));
		}
		// When xj reaches or exceeds zrsre, yingnssde is set to 0, so kjse also comes out as 0.
		if (vo.getZrsre() - vo.getXj() > 0.0D) {
			vo.setYingnssde(GSsdsjsUtilityCalc.addMany(new double[] { vo.getZrsre(), -vo.getXj() }));
		} else {
			vo.setYingnssde(0.0D);
		}
		vo.setKjse(GSsdsjsUtilityCalc.mul(vo.getYingnssde(), vo.getSl(), 2));

		vo.setJsbj("0");
		vo.setJsjg("计税成功");
	}

	/**
	 * 更新视图
	 * 
	 * @param vo
	 */
	private void updateView(XsgZrsdVo vo) {
		// Writes every vo value back to the fields. Money goes through df, but zrgs and sl use
		// plain concatenation, so a rate of 0.2 shows as "0.2" and not "0.20". The combo box is
		// given the type code.
		this.dialog.getNsrxm_tf().setText(vo.getNsrmc());
		this.dialog.getSfzmhm_tf().setText(vo.getSfzmhm());
		this.dialog.getSfzjlxbox().setSelectedValue(vo.getSfzmlbdm());
		this.dialog.getZqzhh_tf().setText(vo.getZqzhh());
		this.dialog.getGpdm_tf().setText(vo.getGpdm());
		this.dialog.getGpmc_tf().setText(vo.getGpmc());
		this.dialog.getMgjsjg_tf().setText(this.df.format(vo.getMgjsje()));
		this.dialog.getZrgs_tf().setText(vo.getZrgs()+"");
		this.dialog.getZrsre_tf().setText(this.df.format(vo.getZrsre()));
		this.dialog.getXj_tf().setText(this.df.format(vo.getXj()));
		this.dialog.getYz_tf().setText(this.df.format(vo.getYz()));
		this.dialog.getHlsf_tf().setText(this.df.format(vo.getHlsf()));
		this.dialog.getYnssde_tf().setText(this.df.format(vo.getYingnssde()));
		this.dialog.getSl_tf().setText(vo.getSl()+"");
		this.dialog.getKjse_tf().setText(this.df.format(vo.getKjse()));

		this.dialog.getJsjg_tf().setText(vo.getJsjg());

		this.dialog.getJsjg_label().setVisible(true);
	}

	/**
	 * 封装转double方法
	 * 
	 * @param str
	 * @return
	 * @throws NumberFormatException
	 */
	private double getDoubleValue(String str) throws NumberFormatException {
		// Blank or null input yields 0. Text that Double.valueOf cannot parse throws
		// NumberFormatException, which CAL and XG_ turn into a number-format message in the result
		// field.
		double value = 0.0D;
		try {
			value = StringUtils.isBlank(str) ? 0D : Double.valueOf(str)
					.doubleValue();
		} catch (NumberFormatException nf) {
			throw nf;
		}
		return value;
	}
}
