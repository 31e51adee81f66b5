/*
 * Document-modal dialog for entering or changing one restricted-share transfer record, laid out as
 * a basic-information row, a tax row and a button row. Every button sends its action command (CAL,
 * XG_LAST, XG_NEXT, YES, CANCEL) to a single AddXsgSbxxMgr, which works on the form through the
 * public field getters and the frame, type and vo accessors. updateData copies a record into the
 * fields and formats amounts with two decimals. The previous and next buttons exist only in edit
 * mode.
 */
package com.mitetia.grsds.ui.xsgzrsdsb;

import com.mitetia.grsds.ui.sbxx.GrsdsUtil;
import com.mitetia.grsds.ui.widget.JMButton;
import com.mitetia.grsds.ui.widget.JMapComboBox;

import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCTextField;
import craky.layout.LineLayout;
import craky.util.UIUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.text.DecimalFormat;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import org.apache.commons.lang.StringUtils;

/**
 * 限售股转让所得申报-明细添加/修改界面
 */
public class AddXsgSbxxDialog extends JCDialog {

	private static final long serialVersionUID = -6230517894122046813L;

	/**
	 * LABEL and FIELD are shared by every caption and field pair, so each pair takes 250 pixels of
	 * a row's width plus the FlowLayout gaps.
	 */
	private final static Dimension LABEL = new Dimension(100, 30);
	private final static Dimension FIELD = new Dimension(150, 30);

	private XsgSbxxFrame frame;
	private AddXsgSbxxMgr mgr;
	//0 添加，1 修改
	private int type;
	//要修改的VO
	private XsgZrsdVo vo;

	//基本信息
	private JCTextField nsrxm_tf;//姓名
	private JMapComboBox sfzjlxbox;//证件类型
	private JCTextField sfzmhm_tf;//证件号码
	private JCTextField zqzhh_tf;//证券账户号
	private JCTextField gpdm_tf;//股票代码
	private JCTextField gpmc_tf;//股票名称

	//计税信息
	private JCTextField mgjsjg_tf;//每股计税价格
	private JCTextField zrgs_tf;//转让股数
	private JCTextField zrsre_tf;//转让收入额
	private JCTextField yz_tf;//原值
	private JCTextField hlsf_tf;//合理税费
	private JCTextField xj_tf;//小计
	private JCTextField ynssde_tf;//应纳税所得额
	private JCTextField sl_tf;//税率
	private JCTextField kjse_tf;//扣缴税额

	private JCLabel jsjg_label;
	private JCLabel jsjg_tf;//计税结果

	/**
	 * Amounts are shown with exactly two decimals, so 1234.5 becomes "1234.50".
	 */
	private DecimalFormat df = new DecimalFormat("0.00");

	/**
	 * type 为 0 时添加明细（vo 为 null），为 1 时修改 vo，并可用上一条/下一条逐条修改
	 */
	public AddXsgSbxxDialog(XsgSbxxFrame f, int type, XsgZrsdVo vo) {
		// The title is chosen from type. DOCUMENT_MODAL blocks input to the frame's window tree
		// while the dialog shows, so a caller's setVisible(true) returns only after the dialog
		// closes.
		super(f, type == 0 ? "添加限售股转让所得明细" : "修改限售股转让所得明细", Dialog.ModalityType.DOCUMENT_MODAL);
		this.frame = f;
		this.type = type;
		this.vo = vo;
		((JPanel) this.getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		this.setResizable(false);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.setBackground(Color.white);
		// The manager is created before the rows because every button registers it as its
		// listener, so it receives this dialog before any field exists.
		mgr = new AddXsgSbxxMgr(this);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(initJbxxRow(), BorderLayout.NORTH);
		getContentPane().add(initJsxxRow(), BorderLayout.CENTER);
		getContentPane().add(initBtnRow(), BorderLayout.SOUTH);
		this.setSize(820, 370);
		this.setLocationRelativeTo(f);
		// updateData must come after the rows are built, because it writes into their fields.
		if (vo != null) {
			this.updateData(vo);
		}
	}

	private JPanel initJbxxRow() {
		JPanel row = newRow("基本信息", 100);
		nsrxm_tf = addField(row, "姓名");
		row.add(label("证件类型"));
		sfzjlxbox = new JMapComboBox();
		sfzjlxbox.setPreferredSize(FIELD);
		// The options come from GrsdsUtil.sfzjlxVector; the default code set next is what a new
		// record keeps.
		sfzjlxbox.updateData(GrsdsUtil.sfzjlxVector);
		//默认为居民身份证
		sfzjlxbox.setSelectedValue("201");
		row.add(sfzjlxbox);
		sfzmhm_tf = addField(row, "证件号码");
		zqzhh_tf = addField(row, "证券账户号");
		gpdm_tf = addField(row, "股票代码");
		gpmc_tf = addField(row, "股票名称");
		return row;
	}

	private JPanel initJsxxRow() {
		JPanel row = newRow("计税信息", 165);
		mgjsjg_tf = addField(row, "每股计税价格");
		zrgs_tf = addField(row, "转让股数");
		zrsre_tf = addField(row, "转让收入额");
		yz_tf = addField(row, "原值");
		hlsf_tf = addField(row, "合理税费");
		xj_tf = addField(row, "小计");
		ynssde_tf = addField(row, "应纳税所得额");
		sl_tf = addField(row, "税率");
		// The rate field starts at 0.2 and, unlike the derived fields below, stays editable.
		sl_tf.setText("0.2");
		kjse_tf = addField(row, "扣缴税额");
		// 转让收入额、小计、应纳税所得额和扣缴税额由计税得出
		zrsre_tf.setEditable(false);
		xj_tf.setEditable(false);
		ynssde_tf.setEditable(false);
		kjse_tf.setEditable(false);

		// The result caption stays hidden until updateData sees a non-empty result text.
		jsjg_label = label("计税结果:");
		jsjg_label.setVisible(false);
		row.add(jsjg_label);
		jsjg_tf = new JCLabel();
		jsjg_tf.setPreferredSize(new Dimension(500, 30));
		jsjg_tf.setForeground(Color.RED);
		row.add(jsjg_tf);
		return row;
	}

	private JPanel initBtnRow() {
		JPanel btnrow = new JPanel();
		btnrow.setPreferredSize(new Dimension(800, 50));
		btnrow.setLayout(new LineLayout(5, 50, 50, 10, 0, 10, 10, 0));

		JMButton jsbtn = new JMButton("计税");
		jsbtn.setActionCommand("CAL");
		jsbtn.addActionListener(mgr);
		jsbtn.setPreferredSize(new Dimension(100, 30));
		btnrow.add(jsbtn, "Start");

		//修改时可逐条修改
		if (type == 1) {
			JMButton lastBtn = new JMButton("上一条");
			lastBtn.setActionCommand("XG_LAST");
			lastBtn.addActionListener(mgr);
			lastBtn.setPreferredSize(new Dimension(100, 30));
			btnrow.add(lastBtn, "End");

			JMButton nextBtn = new JMButton("下一条");
			nextBtn.setActionCommand("XG_NEXT");
			nextBtn.addActionListener(mgr);
			nextBtn.setPreferredSize(new Dimension(100, 30));
			btnrow.add(nextBtn, "End");
		}

		JMButton yesbtn = new JMButton("确定");
		yesbtn.setActionCommand("YES");
		yesbtn.addActionListener(mgr);
		yesbtn.setPreferredSize(new Dimension(100, 30));
		btnrow.add(yesbtn, "End");

		JMButton cancelbtn = new JMButton("取消");
		cancelbtn.setActionCommand("CANCEL");
		cancelbtn.addActionListener(mgr);
		cancelbtn.setPreferredSize(new Dimension(100, 30));
		btnrow.add(cancelbtn, "End");
		return btnrow;
	}

	/**
	 * Each titled section is a left-aligned FlowLayout panel 800 pixels wide. The height decides
	 * how many wrapped lines of pairs fit: 100 for the basic row and 165 for the tax row.
	 */
	private static JPanel newRow(String title, int height) {
		JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT));
		row.setPreferredSize(new Dimension(800, height));
		TitledBorder border = new TitledBorder(title);
		border.setTitleFont(UIUtil.getDefaultFont());
		row.setBorder(border);
		return row;
	}

	private static JCLabel label(String name) {
		JCLabel label = new JCLabel(name);
		label.setHorizontalAlignment(JCLabel.RIGHT);
		label.setPreferredSize(LABEL);
		return label;
	}

	/**
	 * Adds a right-aligned caption and then an empty text field to the row, in that order, and
	 * returns the field so the caller can keep it.
	 */
	private static JCTextField addField(JPanel row, String name) {
		row.add(label(name));
		JCTextField tf = new JCTextField();
		tf.setPreferredSize(FIELD);
		row.add(tf);
		return tf;
	}

	/**
	 * 把明细显示到界面上
	 */
	public void updateData(XsgZrsdVo vo) {
		nsrxm_tf.setText(vo.getNsrmc());
		// An empty code leaves the combo box on whatever it showed before, which is the default
		// or, when stepping, the previous record's type.
		if (StringUtils.isNotEmpty(vo.getSfzmlbdm())) {
			sfzjlxbox.setSelectedValue(vo.getSfzmlbdm());
		}
		sfzmhm_tf.setText(vo.getSfzmhm());
		zqzhh_tf.setText(vo.getZqzhh());
		gpdm_tf.setText(vo.getGpdm());
		gpmc_tf.setText(vo.getGpmc());
		mgjsjg_tf.setText(df.format(vo.getMgjsje()));
		// The share count is an int, so it shows without decimals. The rate uses String.valueOf,
		// so 0.2 shows as "0.2", not "0.20".
		zrgs_tf.setText(String.valueOf(vo.getZrgs()));
		zrsre_tf.setText(df.format(vo.getZrsre()));
		yz_tf.setText(df.format(vo.getYz()));
		hlsf_tf.setText(df.format(vo.getHlsf()));
		xj_tf.setText(df.format(vo.getXj()));
		ynssde_tf.setText(df.format(vo.getYingnssde()));
		sl_tf.setText(String.valueOf(vo.getSl()));
		kjse_tf.setText(df.format(vo.getKjse()));
		jsjg_tf.setText(vo.getJsjg());
		// Caption visibility follows the result text, so stepping to a record without a result
		// hides the caption again.
		jsjg_label.setVisible(StringUtils.isNotEmpty(vo.getJsjg()));
	}

	public XsgSbxxFrame getFrame() {
		return frame;
	}

	public int getDialogType() {
		return type;
	}

	public XsgZrsdVo getVo() {
		return vo;
	}

	/**
	 * Replaces the record that getVo returns; updateData does not call this, so the displayed
	 * fields and vo are changed separately.
	 */
	public void setVo(XsgZrsdVo vo) {
		this.vo = vo;
	}

	public JCTextField getNsrxm_tf() {
		return nsrxm_tf;
	}

	public JMapComboBox getSfzjlxbox() {
		return sfzjlxbox;
	}

	public JCTextField getSfzmhm_tf() {
		return sfzmhm_tf;
	}

	public JCTextField getZqzhh_tf() {
		return zqzhh_tf;
	}

	public JCTextField getGpdm_tf() {
		return gpdm_tf;
	}

	public JCTextField getGpmc_tf() {
		return gpmc_tf;
	}

	public JCTextField getMgjsjg_tf() {
		return mgjsjg_tf;
	}

	public JCTextField getZrgs_tf() {
		return zrgs_tf;
	}

	public JCTextField getZrsre_tf() {
		return zrsre_tf;
	}

	public JCTextField getYz_tf() {
		return yz_tf;
	}

	public JCTextField getHlsf_tf() {
		return hlsf_tf;
	}

	public JCTextField getXj_tf() {
		return xj_tf;
	}

	public JCTextField getYnssde_tf() {
		return ynssde_tf;
	}

	public JCTextField getSl_tf() {
		return sl_tf;
	}

	public JCTextField getKjse_tf() {
		return kjse_tf;
	}

	public JCLabel getJsjg_tf() {
		return jsjg_tf;
	}

	public JCLabel getJsjg_label() {
		return jsjg_label;
	}
}
