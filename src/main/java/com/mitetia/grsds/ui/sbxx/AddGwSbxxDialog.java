/*
 * A modal Swing dialog for adding or editing one personal income tax declaration row. It holds
 * identity fields, income amounts, pre-tax deductions and the tax result fields. The constructor
 * builds three titled field groups in infoPanel and a button row, applies template defaults, and
 * then loads a GSmxjsVO when one is passed. itemStateChanged acts as the rule engine: choosing an
 * income item, sub-item, tax payment method, detail flag or certificate type switches fields
 * between editable and read-only and writes "0.0" into fields it locks. Button actions are
 * dispatched by command string to AddGwSbxxMgr. The widget fields are shared by the layout
 * builders, the rule handler, updateData and the public getters, and app type "2" selects the
 * layout that adds the 是否明细 combo.
 */
package com.mitetia.grsds.ui.sbxx;

import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.common.GrsdsSbTemplateVariable;
import com.mitetia.grsds.db.dao.gsjs.GsjsDAO;
import com.mitetia.grsds.db.model.GrsdsZsxmpmzmDm;
import com.mitetia.grsds.db.model.TyDmb;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;
import com.mitetia.grsds.ui.widget.BackgroudImagePanle;
import com.mitetia.grsds.ui.widget.EmptyComponent;
import com.mitetia.grsds.ui.widget.EtpUtil;
import com.mitetia.grsds.ui.widget.JMButton;
import com.mitetia.grsds.ui.widget.JMapComboBox;
import com.mitetia.grsds.util.DateUtil;

import craky.componentc.JCCalendarComboBox;
import craky.componentc.JCCalendarPane;
import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCTextArea;
import craky.componentc.JCTextField;
import craky.layout.LineLayout;
import craky.util.UIUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.apache.commons.lang.StringUtils;

/**
 * The dialog is its own ItemListener and is registered on up to five combos: certificate type,
 * income item, sub-item, payment method and, in the app-type-"2" layout only, the detail flag.
 * itemStateChanged tells them apart by event source.
 */
public class AddGwSbxxDialog extends JCDialog implements ItemListener{

	private static final long serialVersionUID = 6835239572101187842L;
	
	/**
	 * This is the owner window passed to the JCDialog constructor; getFrame exposes it.
	 */
	private SbxxFrame frame;
	/**
	 * Uses a BorderLayout that receives the basic-info group in NORTH (initRow1 or initRow1_ctb),
	 * the deductions group in CENTER (initRow2) and the other/result group in SOUTH (initRow3).
	 */
	private EmptyComponent infoPanel;
	/**
	 * Minimum and maximum size are both fixed at 800x80, and the constructor places the panel in
	 * the content pane's CENTER under infoPanel.
	 */
	private EmptyComponent btnPanel;
	private BackgroudImagePanle panel;
	 
	/**
	 * These three shared Dimensions (LABEL_1, FIRSTCOL, SECONDCOL) size most labels and fields, so
	 * changing one resizes many cells across all three groups.
	 */
	private static final Dimension LABEL_1 = new Dimension(100,30);
	 
	private static final Dimension FIRSTCOL = new Dimension(120,30);
	
	
	private static final Dimension SECONDCOL = new Dimension(130,30);
	
	//第一行，基本信息
	private JCTextField xm_tf;
	private JCTextField xm_e_tf;
	private JCTextField sfzmhm_tf;
	
	private JCTextField sdqj_tf;
	
	/**
	 * A red label, not a text field. updateData fills it from vo.getJsjg(), and switching the
	 * detail flag to "0" clears it.
	 */
	private JCLabel jsjg_tf;
	private JCLabel jsjg_label;
	
	/**
	 * The 含税 amount fields and their totals are created read-only. Only the non-detail branch of
	 * itemStateChanged opens them, and the detail branch locks them again.
	 */
	private JCTextField hssre_tf;
	private JCTextField jnqyzfhssre_tf;
	private JCTextField jwqyzfhssre_tf;
	private JCTextField sre_tf;
	private JCTextField jnqyzfsre_tf;
	private JCTextField jwqyzfsre_tf;
	private JCTextField mssd_tf;
	private JCTextField jbylbx_tf;
	private JCTextField jbyiliaobx_tf;
	private JCTextField sybx_tf;
	private JCTextField zfgjj_tf;
	private JCTextField ccyz_tf;
	private JCTextField yxkcsf_tf;
	private JCTextField qt_tf;
	private JCTextField nj_tf;
	private JCTextField hj_tf;
	private JCTextField fdjcfy_tf;
	
	/**
	 * Work-day counts. updateData fills them with String.valueOf, so they show the VO value
	 * without two-decimal formatting.
	 */
	private JCTextField byzhgzts_tf;
	private JCTextField byjwgzts_tf;
	
	private JCTextField ycljzcts_tf;
	
	private JCTextField zykcjze_tf;
	private JCTextField gzfdbl_tf;
	private JCTextField gzfdse_tf;
	/**
	 * The computed fields (taxable income, rate, quick deduction, tax due, tax to pay) start
	 * read-only. Only the non-detail mode opens them, and only the listed sub-items open the rate
	 * field.
	 */
	private JCTextField ynssde_tf;
	private JCTextField sl_tf;
	private JCTextField sskcs_tf;
	private JCTextField ynse_tf;
	private JCTextField jmse_tf;
	private JCTextField ykjse_tf;
	private JCTextField yikjse_tf;
	private JCTextField ybtse_tf;
	private JCTextField ygynse_tf;
	/**
	 * These fields are locked at "0.0" unless the income item's code part is "0109" or the detail
	 * flag is "0".
	 */
	private JCTextField bnljxqsr_tf;
	private JCTextField bnljynse_tf;
	private JCTextField sqsyjkx_tf;
	private JCTextField sqnianjin_tf;
	private JCTextField ysbjnqyzf_tf;
	private JCTextField ysbjwqyzf_tf;
	private JCTextField ysbsre_tf;
	
	private JCTextField sqtzdk_tf;
	
	private JCTextArea bz_tf;
	
	
	
	private JMapComboBox sfzjlxbox;
	private JMapComboBox sfssxdgbox;
	private JMapComboBox jnsfyjsbox;
	private JMapComboBox zwbox;
	private JMapComboBox sdxmbox;
	private JMapComboBox sdxmzmbox;
	private JMapComboBox skfdfsbox;
	private JMapComboBox zhjzqkbox;
	/**
	 * Created only in initRow1_ctb, so it stays null unless the app type is "2". Every read of it
	 * in this class is placed behind a getAppType check or an event-source comparison, which never
	 * matches a null source.
	 */
	private JMapComboBox sfmx;
	private JMapComboBox gjdqdmbox;
	private JCCalendarComboBox srssqqbox;
	private JCCalendarComboBox srssqzbox;
	
	/**
	 * Receives the ActionEvents of the add button and every button in the button row. The
	 * constructor creates it before any button is built.
	 */
	private AddGwSbxxMgr mgr;
	
	//添加或修改
	private int type;
	
	/**
	 * This is the record being edited. It is null when the dialog adds a new row, and a non-null
	 * value is copied into the fields by updateData at the end of construction. setVo can replace
	 * it later.
	 */
	private GSmxjsVO vo;

	public AddGwSbxxDialog(SbxxFrame frame,int type,GSmxjsVO vo){
		// DOCUMENT_MODAL blocks input to the owner frame's window hierarchy while this dialog is
		// open.
		super(frame, "",ModalityType.DOCUMENT_MODAL);
		// Only the title depends on vo. Whether the previous/next buttons appear depends
		// separately on type.
		if(vo==null)
		{
			this.setTitle("添加申报数据");
		}
		else{
			this.setTitle("修改申报数据");
		}
		this.type = type;
		this.vo = vo;
		this.frame = frame;
		((JPanel)this.getContentPane()).setBorder(new EmptyBorder(0, 2,2,2));
		// The position and size are fixed, and the dialog is made non-resizable. This means the
		// FlowLayout groups wrap at a known width.
		this.setBounds(190, 30, 1050, 725); 
		this.setResizable(false);
		this.setDefaultCloseOperation(JCDialog.DISPOSE_ON_CLOSE);
		this.setBackground(Color.WHITE);
		infoPanel = new EmptyComponent();
		infoPanel.setLayout(new BorderLayout());
		infoPanel.setBackground(Color.WHITE);
		btnPanel = new EmptyComponent();
		btnPanel.setMinimumSize(new Dimension(800,80));
		btnPanel.setMaximumSize(new Dimension(800,80));

		// The manager must exist before initPanel and initBtnRow run, because those methods
		// register it as the action listener on the buttons they create.
		mgr = new AddGwSbxxMgr(this);
        Image img = EtpUtil.getImage("backbar.png");
        panel = new BackgroudImagePanle(img);
        panel.setLayout(new BorderLayout());
		
		// The order of these calls matters. Widgets must be created before setDefaultValue selects
		// values in them, and the defaults must be set before updateData so that stored values
		// overwrite the defaults rather than the reverse.
		initPanel();
		this.getContentPane().add(infoPanel,BorderLayout.NORTH);
		initBtnRow();
		this.getContentPane().add(btnPanel,BorderLayout.CENTER);
		this.getTitleContentPane();
		
		//设置默认值
		setDefaultValue();
		// updateData runs only when editing. In add mode the fields keep the defaults and whatever
		// the income-item rules set.
		if(vo!=null){
			updateData(vo);
		}
	}

	/**
	 * Builds the three field groups in order. The basic-info group comes from one of two builders
	 * depending on app type, and the identity fields are then locked for one user configuration.
	 */
	private void initPanel() {
		if(GrsdsCurrentUser.getAppType().equals("2"))
		{
			initRow1_ctb();
		}else{
			initRow1();
		}
		
		// When the declaration type code is "1" and the flag from getGzxzbz is "Y", the Chinese
		// name, English name and ID number cannot be typed into. The same test reappears when the
		// detail flag is switched back to "1".
		if("1".equals(GrsdsCurrentUser.getSblxdm())){
			if("Y".equals(GrsdsCurrentUser.getGzxzbz())){
				xm_tf.setEditable(false);
				xm_e_tf.setEditable(false);
				sfzmhm_tf.setEditable(false);
			}
		}
		
		initRow2();
		initRow3();
	}

	/**
	 * Builds the basic-info group for every app type except "2": identity, residence facts, income
	 * period, income item and sub-item, work days and the income amount fields. The group is added
	 * to infoPanel's NORTH region.
	 */
	private void initRow1() {
		JPanel row = new JPanel();
		row.setPreferredSize(new Dimension(800,275));
		
		TitledBorder border  = new TitledBorder("基本信息");
		border.setTitleFont(UIUtil.getDefaultFont());
		row.setBorder(border);
		// FlowLayout ignores the "Start" constraint passed to add. Placement follows the order of
		// the add calls, and wrapping follows the preferred widths.
		row.setLayout(new FlowLayout(FlowLayout.LEFT));
		
		JCLabel zwxmlabel = createLabel("中文姓名", "1", FIRSTCOL);
		row.add(zwxmlabel,"Start");
		xm_tf = new JCTextField();
		xm_tf.setPreferredSize(new Dimension(110,30));
		row.add(xm_tf);
		// This small button next to the Chinese name sends the "ADD" command to mgr.
		AddButton ab = new AddButton();
		ab.setPreferredSize(new Dimension(14,15));
		row.add(ab);
		ab.setActionCommand("ADD");
		ab.addActionListener(mgr);
		ab.setBounds(15, 15, 14, 15);
		
		
		JCLabel ywxm_label = createLabel("英文姓名", "1", FIRSTCOL);
		row.add(ywxm_label,"Start");
		xm_e_tf = new JCTextField();
		xm_e_tf.setPreferredSize(SECONDCOL);
		row.add(xm_e_tf);
		
		JCLabel sfzjlx_label = createLabel("证件类型", "1", LABEL_1);
		row.add(sfzjlx_label,"Start");
		sfzjlxbox = new JMapComboBox();
		sfzjlxbox.setPreferredSize(SECONDCOL);
		// The certificate-type list comes from GrsdsUtil.GwsfzjlxVector. Selecting an entry
		// narrows or restores the country list in itemStateChanged.
		sfzjlxbox.updateData(GrsdsUtil.GwsfzjlxVector);
		sfzjlxbox.addItemListener(this);
		row.add(sfzjlxbox);

		
		JCLabel sfzmhm_label = createLabel("证件号码", "1", LABEL_1);
		row.add(sfzmhm_label,"Start");
		sfzmhm_tf = new JCTextField();
		sfzmhm_tf.setPreferredSize(new Dimension(150,30));
		row.add(sfzmhm_tf);
		
		JCLabel sfssxdglabel = createLabel("是否税收协定国", "0", FIRSTCOL);
		row.add(sfssxdglabel,"Start");
		sfssxdgbox = new JMapComboBox();
		sfssxdgbox.setPreferredSize(SECONDCOL);
		sfssxdgbox.updateData(GrsdsUtil.sfssxdgVector);
		row.add(sfssxdgbox);
		
		JCLabel jnsfyjs_label = createLabel("境内是否有固定居所", "1", FIRSTCOL);
		row.add(jnsfyjs_label,"Start");
		jnsfyjsbox = new JMapComboBox();
		jnsfyjsbox.setPreferredSize(SECONDCOL);
		jnsfyjsbox.updateData(GrsdsUtil.jnsfyjsVector);
		row.add(jnsfyjsbox);
		
		
		JCLabel zw_label = createLabel("职务", "1", LABEL_1);;
		row.add(zw_label,"Start");
		zwbox = new JMapComboBox();
		zwbox.setPreferredSize(SECONDCOL);
		zwbox.updateData(GrsdsUtil.zwVector);
		// When the position list is non-empty, its last entry is preselected. An empty or null
		// list leaves no selection.
		if(GrsdsUtil.zwVector!=null&&!GrsdsUtil.zwVector.isEmpty())
		{
			zwbox.setSelectedValue(GrsdsUtil.zwVector.get(GrsdsUtil.zwVector.size()-1));
		}
		row.add(zwbox);
		
		JCLabel gjdqdm_label = createLabel("国籍(地区)", "1", LABEL_1);
		row.add(gjdqdm_label,"Start");
		
		// The country list starts with a blank-key " -- 请选择 -- " entry. It then takes the first
		// entry of each map in GrsdsUtil.GjdqVector, skipping the keys listed in the literal
		// string. The certificate-type handler is the only path that offers those skipped keys.
		Vector<Map<String, String>> gjData = new Vector<Map<String, String>>();
		HashMap<String, String> gjmap = new MyHashMap<String, String>();
        gjmap.put("", " -- 请选择 -- ");
        gjData.add(gjmap);
		for(Map<String, String> map : GrsdsUtil.GjdqVector){
			Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
			
			if(it.hasNext()){
				Map.Entry<String, String> entry = it.next();
				if("344,446,158,156".contains(entry.getKey())){
					continue;
				}
				gjmap = new MyHashMap<String, String>();
			    gjmap.put(entry.getKey(), entry.getValue());
			    gjData.add(gjmap);
			}
		}
		// The auto-complete combo receives the prepared list. Index 0 is the blank placeholder, so
		// no country is chosen by default.
		gjdqdmbox = new JAutoMapCompleteComboBox(gjData);
		gjdqdmbox.setPreferredSize(new Dimension(150,30));
		gjdqdmbox.setSelectedIndex(0);
		row.add(gjdqdmbox);
		
		JCLabel srssqq_label = createLabel("收入所属期起", "1", FIRSTCOL);
		row.add(srssqq_label,"Start");
		srssqqbox = new JCCalendarComboBox();
		
		srssqqbox.setPreferredSize(SECONDCOL);
		JCCalendarPane calendarPane_q = srssqqbox.getCalendarPane();
		// Both calendar pickers offer years 1940 to 2050 only.
		calendarPane_q.setYearInterval(1940, 2050);
		row.add(srssqqbox);
		
		JCLabel srssqz_label = createLabel("收入所属期止", "1", FIRSTCOL);
		row.add(srssqz_label,"Start");
		srssqzbox = new JCCalendarComboBox();
		srssqzbox.setPreferredSize(SECONDCOL);
		JCCalendarPane calendarPane_z = srssqzbox.getCalendarPane();
		calendarPane_z.setYearInterval(1940, 2050);
		row.add(srssqzbox);
		
        JCLabel zhjzqk_label = createLabel("在华居住情况", "1", LABEL_1);
        row.add(zhjzqk_label,"Start");
		zhjzqkbox = new JMapComboBox();
		zhjzqkbox.setPreferredSize(new Dimension(390,30));
		zhjzqkbox.updateData(GrsdsUtil.zhjzqkVector);
		row.add(zhjzqkbox);
		
		
		JCLabel sdxm_label = createLabel("所得项目", "1", FIRSTCOL);
		row.add(sdxm_label,"Start");
		sdxmbox = new JMapComboBox();
		sdxmbox.setPreferredSize(new Dimension(195,30));
		// Each key has the form zspmdm|sdxmdm, built in loadAllSdxmpmzm. itemStateChanged splits
		// it on "|" and takes the second part, so every entry must contain the separator.
		sdxmbox.updateData(loadAllSdxmpmzm());
		sdxmbox.addItemListener(this);
		row.add(sdxmbox);
		
		JCLabel sdzm_label = createLabel("所得子目", "0", new Dimension(55,30));
		row.add(sdzm_label,"Start");
		// Starts empty. itemStateChanged fills it after an income item is selected, and only some
		// items have sub-items.
		sdxmzmbox = new JMapComboBox();
		sdxmzmbox.setPreferredSize(new Dimension(200,30));
		sdxmzmbox.addItemListener(this);
		row.add(sdxmzmbox);
		
		
		JCLabel sdqjlabel = createLabel("所得期","0", LABEL_1);
		row.add(sdqjlabel,"Start");
		sdqj_tf = new JCTextField();
		sdqj_tf.setPreferredSize(new Dimension(60,30));
		row.add(sdqj_tf);
		
		
		JCLabel byzhgztslabel = createLabel("本月在华工作天数","0", LABEL_1);
		row.add(byzhgztslabel,"Start");
		byzhgzts_tf = new JCTextField();
		byzhgzts_tf.setPreferredSize(new Dimension(130,30));
		row.add(byzhgzts_tf);
		
		JCLabel jnqyzfhssre_label = createLabel("境内企业支付含税收入额","0", FIRSTCOL);
		jnqyzfhssre_label.setPreferredSize(new Dimension(120,30));
		row.add(jnqyzfhssre_label,"Start");
		jnqyzfhssre_tf = new JCTextField();
		jnqyzfhssre_tf.setPreferredSize(SECONDCOL);
		// The 含税 amounts are read-only here. In this class they are filled by updateData, and only
		// the non-detail mode lets the user type them.
		jnqyzfhssre_tf.setEditable(false);
		row.add(jnqyzfhssre_tf);
		
		JCLabel jwqyzfhssre_label = createLabel("境外企业支付含税收入额","0", LABEL_1);
		jwqyzfhssre_label.setPreferredSize(new Dimension(120,30));
		row.add(jwqyzfhssre_label,"Start");
		jwqyzfhssre_tf = new JCTextField();
		jwqyzfhssre_tf.setPreferredSize(SECONDCOL);
		jwqyzfhssre_tf.setEditable(false);
		row.add(jwqyzfhssre_tf);

		JCLabel hssre_label = createLabel("含税收入额总额","0", LABEL_1);
		row.add(hssre_label,"Start");
		hssre_tf = new JCTextField();
		hssre_tf.setPreferredSize(new Dimension(130,30));
		hssre_tf.setEditable(false);
		row.add(hssre_tf);
		
		JCLabel byjwgztslabel = createLabel("本月境外工作天数","0", LABEL_1);
		row.add(byjwgztslabel,"Start");
		byjwgzts_tf = new JCTextField();
		byjwgzts_tf.setPreferredSize(new Dimension(130,30));
		row.add(byjwgzts_tf);
		
		JCLabel jnqyzfsre_label = createLabel("境内企业支付收入额","0", FIRSTCOL);
		row.add(jnqyzfsre_label,"Start");
		jnqyzfsre_tf = new JCTextField();
		jnqyzfsre_tf.setPreferredSize(SECONDCOL);
		// Domestic-paid income stays editable for every item. Foreign-paid income below is zeroed
		// and locked for many items.
		row.add(jnqyzfsre_tf);
		
		JCLabel jwqyzfsre_label = createLabel("境外企业支付收入额","0", FIRSTCOL);
		row.add(jwqyzfsre_label,"Start");
		jwqyzfsre_tf = new JCTextField();
		jwqyzfsre_tf.setPreferredSize(SECONDCOL);
		row.add(jwqyzfsre_tf);
		
		
		JCLabel sre_label = createLabel("收入额总额","0", LABEL_1);
		row.add(sre_label,"Start");
		sre_tf = new JCTextField();
		sre_tf.setPreferredSize(SECONDCOL);
		// The income total is read-only. The non-detail mode is the only branch in this class that
		// opens it.
		sre_tf.setEditable(false);
		row.add(sre_tf);
		
		JCLabel ycljzcts_label = createLabel("一次离境最长天数","0", FIRSTCOL);
		ycljzcts_label.setPreferredSize(new Dimension(100,30));
		row.add(ycljzcts_label,"Start");
		ycljzcts_tf = new JCTextField();
		ycljzcts_tf.setPreferredSize(new Dimension(130,30));
		row.add(ycljzcts_tf);
		
		JCLabel mssdlabel = createLabel("免税所得", "0", FIRSTCOL);
		row.add(mssdlabel,"Start");
		mssd_tf = new JCTextField();
		mssd_tf.setPreferredSize(SECONDCOL);
		row.add(mssd_tf);
		
		JCLabel ysbjnqyzf_label = createLabel("境内企业支付已申报收入额","0", FIRSTCOL);
		row.add(ysbjnqyzf_label,"Start");
		ysbjnqyzf_tf = new JCTextField();
		ysbjnqyzf_tf.setPreferredSize(SECONDCOL);
		row.add(ysbjnqyzf_tf);
		
		JCLabel ysbjwqyzf_label = createLabel("境外企业支付已申报收入额","0", LABEL_1);
		row.add(ysbjwqyzf_label,"Start");
		ysbjwqyzf_tf = new JCTextField();
		ysbjwqyzf_tf.setPreferredSize(SECONDCOL);
		row.add(ysbjwqyzf_tf);
		
		
		JCLabel ysbsre_label = createLabel("已申报收入额总额","0", FIRSTCOL);
		ysbsre_label.setPreferredSize(new Dimension(100,30));
		row.add(ysbsre_label,"Start");
		ysbsre_tf = new JCTextField();
		ysbsre_tf.setPreferredSize(new Dimension(130,30));
		// The declared-income total is created read-only, and no branch in this class makes it
		// editable again.
		ysbsre_tf.setEditable(false);
		row.add(ysbsre_tf);
		
		
		// Takes the NORTH slot. initRow1_ctb uses the same slot instead for app type "2".
		infoPanel.add(row,BorderLayout.NORTH);
	}
	
	/**
	 * Builds the same basic-info fields as initRow1, with different widths and field order. It
	 * adds the 是否明细 combo in front of them. Every widget field that initRow1 assigns is assigned
	 * here too, so the rest of the class works with either layout.
	 */
	private void initRow1_ctb() {
		final JPanel row = new JPanel();
		row.setPreferredSize(new Dimension(800, 275));

		TitledBorder border = new TitledBorder("基本信息");
		border.setTitleFont(UIUtil.getDefaultFont());
		row.setBorder(border);
		row.setLayout(new FlowLayout(FlowLayout.LEFT));
		
		JCLabel sfmxlabel = new JCLabel(getName("是否明细"));
		sfmxlabel.setHorizontalAlignment(JLabel.RIGHT);
		sfmxlabel.setPreferredSize(new Dimension(70, 30));
		
		
		row.add(sfmxlabel, "Start");
		sfmx = new JMapComboBox();
		sfmx.setPreferredSize(new Dimension(50, 30));
		// The detail flag offers two entries: key "1" (是) and key "0" (否). setDefaultValue selects
		// "1", and updateData selects the VO value, defaulting to "1".
		Vector<Map<String, String>> sfmxVector = new Vector<Map<String,String>>();
		Map<String, String> ymap = new HashMap<String, String>();
		ymap.put("1","是");
		Map<String, String> nmap = new HashMap<String, String>();
		nmap.put("0","否");
		sfmxVector.add(ymap);
		sfmxVector.add(nmap);
		sfmx.updateData(sfmxVector);
		// Selecting "0" unlocks the amount and result fields and locks identity fields. Selecting
		// "1" reapplies all item, sub-item and payment rules.
		sfmx.addItemListener(this);
		row.add(sfmx, "Start");

		JCLabel zwxmlabel = createLabel("中文姓名", "1", new Dimension(60, 30));
		row.add(zwxmlabel, "Start");
		xm_tf = new JCTextField();
		xm_tf.setPreferredSize(new Dimension(90, 30));
		row.add(xm_tf);
		AddButton ab = new AddButton();
		ab.setPreferredSize(new Dimension(14, 15));
		row.add(ab);
		ab.setActionCommand("ADD");
		ab.addActionListener(mgr);
		ab.setBounds(15, 15, 14, 15);

		JCLabel ywxm_label = createLabel("英文姓名", "1", new Dimension(70, 30));
		row.add(ywxm_label, "Start");
		xm_e_tf = new JCTextField();
		xm_e_tf.setPreferredSize(SECONDCOL);
		row.add(xm_e_tf);

		JCLabel sfzjlx_label = createLabel("证件类型", "1", LABEL_1);
		row.add(sfzjlx_label, "Start");
		sfzjlxbox = new JMapComboBox();
		sfzjlxbox.setPreferredSize(SECONDCOL);
		sfzjlxbox.updateData(GrsdsUtil.GwsfzjlxVector);
		sfzjlxbox.addItemListener(this);
		row.add(sfzjlxbox);

		JCLabel sfzmhm_label = createLabel("证件号码", "1", LABEL_1);
		row.add(sfzmhm_label, "Start");
		sfzmhm_tf = new JCTextField();
		sfzmhm_tf.setPreferredSize(new Dimension(150, 30));
		row.add(sfzmhm_tf);
		JCLabel sfssxdglabel = createLabel("是否税收协定国", "0", FIRSTCOL);
		row.add(sfssxdglabel, "Start");
		sfssxdgbox = new JMapComboBox();
		sfssxdgbox.setPreferredSize(SECONDCOL);
		sfssxdgbox.updateData(GrsdsUtil.sfssxdgVector);
		row.add(sfssxdgbox);

		JCLabel jnsfyjs_label = createLabel("境内是否有固定居所", "1", FIRSTCOL);
		row.add(jnsfyjs_label, "Start");
		jnsfyjsbox = new JMapComboBox();
		jnsfyjsbox.setPreferredSize(SECONDCOL);
		jnsfyjsbox.updateData(GrsdsUtil.jnsfyjsVector);
		row.add(jnsfyjsbox);

		JCLabel zw_label = createLabel("职务", "1", LABEL_1);;
		row.add(zw_label, "Start");
		zwbox = new JMapComboBox();
		zwbox.setPreferredSize(SECONDCOL);
		zwbox.updateData(GrsdsUtil.zwVector);
		if (GrsdsUtil.zwVector != null && !GrsdsUtil.zwVector.isEmpty()) {
			zwbox.setSelectedValue(GrsdsUtil.zwVector.get(GrsdsUtil.zwVector
					.size() - 1));
		}
		row.add(zwbox);

		JCLabel gjdqdm_label = createLabel("国籍(地区)", "1", LABEL_1);
		row.add(gjdqdm_label, "Start");

		Vector<Map<String, String>> gjData = new Vector<Map<String, String>>();
		HashMap<String, String> gjmap = new MyHashMap<String, String>();
		gjmap.put("", " -- 请选择 -- ");
		gjData.add(gjmap);
		for (Map<String, String> map : GrsdsUtil.GjdqVector) {
			Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();

			if (it.hasNext()) {
				Map.Entry<String, String> entry = it.next();
				if ("344,446,158,156".contains(entry.getKey())) {
					continue;
				}
				gjmap = new MyHashMap<String, String>();
				gjmap.put(entry.getKey(), entry.getValue());
				gjData.add(gjmap);
			}
		}
		gjdqdmbox = new JAutoMapCompleteComboBox(gjData);
		gjdqdmbox.setPreferredSize(new Dimension(150, 30));
		gjdqdmbox.setSelectedIndex(0);
		row.add(gjdqdmbox);

		JCLabel srssqq_label = createLabel("收入所属期起", "1", FIRSTCOL);
		row.add(srssqq_label, "Start");
		srssqqbox = new JCCalendarComboBox();

		srssqqbox.setPreferredSize(SECONDCOL);
		JCCalendarPane calendarPane_q = srssqqbox.getCalendarPane();
		calendarPane_q.setYearInterval(1940, 2050);
		row.add(srssqqbox);

		JCLabel srssqz_label = createLabel("收入所属期止", "1", FIRSTCOL);
		row.add(srssqz_label, "Start");
		srssqzbox = new JCCalendarComboBox();
		srssqzbox.setPreferredSize(SECONDCOL);
		JCCalendarPane calendarPane_z = srssqzbox.getCalendarPane();
		calendarPane_z.setYearInterval(1940, 2050);
		row.add(srssqzbox);

		JCLabel zhjzqk_label = createLabel("在华居住情况", "1", LABEL_1);
		row.add(zhjzqk_label, "Start");
		zhjzqkbox = new JMapComboBox();
		zhjzqkbox.setPreferredSize(new Dimension(390, 30));
		zhjzqkbox.updateData(GrsdsUtil.zhjzqkVector);
		row.add(zhjzqkbox);

		JCLabel sdxm_label = createLabel("所得项目", "1", FIRSTCOL);
		row.add(sdxm_label, "Start");
		sdxmbox = new JMapComboBox();
		sdxmbox.setPreferredSize(new Dimension(195, 30));
		sdxmbox.updateData(loadAllSdxmpmzm());
		sdxmbox.addItemListener(this);
		row.add(sdxmbox);

		JCLabel sdzm_label = createLabel("所得子目", "0", new Dimension(55, 30));
		row.add(sdzm_label, "Start");
		sdxmzmbox = new JMapComboBox();
		sdxmzmbox.setPreferredSize(new Dimension(200, 30));
		sdxmzmbox.addItemListener(this);
		row.add(sdxmzmbox);

		JCLabel sdqjlabel = createLabel("所得期", "0", LABEL_1);
		row.add(sdqjlabel, "Start");
		sdqj_tf = new JCTextField();
		sdqj_tf.setPreferredSize(new Dimension(60, 30));
		row.add(sdqj_tf);

		JCLabel ycljzcts_label = createLabel("一次离境最长天数", "0", FIRSTCOL);
		row.add(ycljzcts_label, "Start");
		ycljzcts_tf = new JCTextField();
		ycljzcts_tf.setPreferredSize(SECONDCOL);
		row.add(ycljzcts_tf);

		JCLabel jnqyzfhssre_label = createLabel("境内企业支付含税收入额", "0", FIRSTCOL);
		row.add(jnqyzfhssre_label, "Start");
		jnqyzfhssre_tf = new JCTextField();
		jnqyzfhssre_tf.setPreferredSize(SECONDCOL);
		jnqyzfhssre_tf.setEditable(false);
		row.add(jnqyzfhssre_tf);

		JCLabel jwqyzfhssre_label = createLabel("境外企业支付含税收入额", "0", LABEL_1);
		jwqyzfhssre_label.setPreferredSize(new Dimension(120, 30));
		row.add(jwqyzfhssre_label, "Start");
		jwqyzfhssre_tf = new JCTextField();
		jwqyzfhssre_tf.setPreferredSize(SECONDCOL);
		jwqyzfhssre_tf.setEditable(false);
		row.add(jwqyzfhssre_tf);

		JCLabel hssre_label = createLabel("含税收入额总额", "0", LABEL_1);
		row.add(hssre_label, "Start");
		hssre_tf = new JCTextField();
		hssre_tf.setPreferredSize(new Dimension(150, 30));
		hssre_tf.setEditable(false);
		row.add(hssre_tf);

		JCLabel byzhgztslabel = createLabel("本月在华工作天数", "0", LABEL_1);
		row.add(byzhgztslabel, "Start");
		byzhgzts_tf = new JCTextField();
		byzhgzts_tf.setPreferredSize(new Dimension(80, 30));
		row.add(byzhgzts_tf);
		JCLabel jnqyzfsre_label = createLabel("境内企业支付收入额", "0", FIRSTCOL);
		row.add(jnqyzfsre_label, "Start");
		jnqyzfsre_tf = new JCTextField();
		jnqyzfsre_tf.setPreferredSize(SECONDCOL);
		row.add(jnqyzfsre_tf);

		JCLabel jwqyzfsre_label = createLabel("境外企业支付收入额", "0", FIRSTCOL);
		row.add(jwqyzfsre_label, "Start");
		jwqyzfsre_tf = new JCTextField();
		jwqyzfsre_tf.setPreferredSize(SECONDCOL);
		row.add(jwqyzfsre_tf);

		JCLabel sre_label = createLabel("收入额总额", "0", LABEL_1);
		row.add(sre_label, "Start");
		sre_tf = new JCTextField();
		sre_tf.setPreferredSize(new Dimension(150, 30));
		sre_tf.setEditable(false);
		row.add(sre_tf);

		JCLabel byjwgztslabel = createLabel("本月境外工作天数", "0", LABEL_1);
		row.add(byjwgztslabel, "Start");
		byjwgzts_tf = new JCTextField();
		byjwgzts_tf.setPreferredSize(new Dimension(80, 30));
		row.add(byjwgzts_tf);

		JCLabel mssdlabel = createLabel("免税所得", "0", FIRSTCOL);
		row.add(mssdlabel, "Start");
		mssd_tf = new JCTextField();
		mssd_tf.setPreferredSize(SECONDCOL);
		row.add(mssd_tf);
		JCLabel ysbjnqyzf_label = createLabel("境内企业支付已申报收入额", "0", FIRSTCOL);
		row.add(ysbjnqyzf_label, "Start");
		ysbjnqyzf_tf = new JCTextField();
		ysbjnqyzf_tf.setPreferredSize(SECONDCOL);
		row.add(ysbjnqyzf_tf);

		JCLabel ysbjwqyzf_label = createLabel("境外企业支付已申报收入额", "0", LABEL_1);
		row.add(ysbjwqyzf_label, "Start");
		ysbjwqyzf_tf = new JCTextField();
		ysbjwqyzf_tf.setPreferredSize(new Dimension(150, 30));
		row.add(ysbjwqyzf_tf);

		JCLabel ysbsre_label = createLabel("已申报收入额总额", "0", LABEL_1);
		row.add(ysbsre_label, "Start");
		ysbsre_tf = new JCTextField();
		ysbsre_tf.setPreferredSize(new Dimension(130, 30));
		ysbsre_tf.setEditable(false);
		row.add(ysbsre_tf);

		infoPanel.add(row, BorderLayout.NORTH);

	}

	/**
	 * Builds the pre-tax deduction group into infoPanel's CENTER region. The income-item rules in
	 * itemStateChanged decide which of these fields stay editable.
	 */
	private void initRow2() {
		JPanel secondrow = createRow();
		secondrow.setPreferredSize(new Dimension(800,135));
		
		TitledBorder border  = new TitledBorder("税前扣除项目");
		border.setTitleFont(UIUtil.getDefaultFont());
		secondrow.setBorder(border);
		secondrow.setLayout(new FlowLayout(FlowLayout.LEFT));
		
		JCLabel jbylbx_label = createLabel("基本养老保险", "0", FIRSTCOL);
		secondrow.add(jbylbx_label,"Start");
		jbylbx_tf = new JCTextField();
		jbylbx_tf.setPreferredSize(SECONDCOL);
		secondrow.add(jbylbx_tf);
		
		JCLabel jbyiliaobx_label = createLabel("基本医疗保险", "0", LABEL_1);
		secondrow.add(jbyiliaobx_label,"Start");
		jbyiliaobx_tf = new JCTextField();
		jbyiliaobx_tf.setPreferredSize(SECONDCOL);
		secondrow.add(jbyiliaobx_tf);

		JCLabel sybx_label = createLabel("失业保险", "0", LABEL_1);;
		sybx_label.setPreferredSize(new Dimension(120,30));
		secondrow.add(sybx_label,"Start");
		sybx_tf = new JCTextField();
		sybx_tf.setPreferredSize(new Dimension(130,30));
		secondrow.add(sybx_tf);
		
		JCLabel zfgjj_label = createLabel("住房公积金", "0", FIRSTCOL);
		secondrow.add(zfgjj_label,"Start");
		zfgjj_tf = new JCTextField();
		zfgjj_tf.setPreferredSize(SECONDCOL);
		secondrow.add(zfgjj_tf);
		
		JCLabel ccyzlabel = createLabel("财产原值", "0", FIRSTCOL);
		secondrow.add(ccyzlabel,"Start");
		ccyz_tf = new JCTextField();
		ccyz_tf.setPreferredSize(SECONDCOL);
		secondrow.add(ccyz_tf);
		
		JCLabel yxkcsf_label = createLabel("允许扣除的税费", "0", LABEL_1);
		secondrow.add(yxkcsf_label,"Start");
		yxkcsf_tf = new JCTextField();
		yxkcsf_tf.setPreferredSize(SECONDCOL);
		secondrow.add(yxkcsf_tf);
		
		JCLabel sqnianjin_label = createLabel("年金", "0", FIRSTCOL);
        secondrow.add(sqnianjin_label, "Start");
        sqnianjin_tf = new JCTextField();
        sqnianjin_tf.setPreferredSize(SECONDCOL);
        secondrow.add(sqnianjin_tf);
        
        JCLabel sqsyjkx_label = createLabel("商业健康险", "0", FIRSTCOL);
        secondrow.add(sqsyjkx_label, "Start");
        sqsyjkx_tf = new JCTextField();
        sqsyjkx_tf.setPreferredSize(SECONDCOL);
        // When GrsdsCurrentUser.isSybxbz() is true, the commercial health insurance field starts
        // read-only. The item rules may still reopen it for items "0102" and "0400".
        if(GrsdsCurrentUser.isSybxbz()){
        	sqsyjkx_tf.setEditable(false);
        }
        secondrow.add(sqsyjkx_tf);
        
		JCLabel sqtzdk_label = createLabel("投资抵扣", "0", FIRSTCOL);
		secondrow.add(sqtzdk_label, "Start");
        sqtzdk_tf = new JCTextField();
        sqtzdk_tf.setPreferredSize(SECONDCOL);
		secondrow.add(sqtzdk_tf);
		
		JCLabel qthnj_label = createLabel("其他扣除", "0", LABEL_1);
		secondrow.add(qthnj_label, "Start");
        qt_tf = new JCTextField();
        qt_tf.setPreferredSize(SECONDCOL);
		secondrow.add(qt_tf);
		
		JCLabel hj_label = createLabel("合计", "0", FIRSTCOL);
		secondrow.add(hj_label, "Start");
        hj_tf = new JCTextField();
        hj_tf.setPreferredSize(SECONDCOL);
        // The total is read-only, so it is only written by code such as updateData or the item
        // rules that zero it.
        hj_tf.setEditable(false);
		secondrow.add(hj_tf);
		infoPanel.add(secondrow,BorderLayout.CENTER);
	}

	/**
	 * Builds the "其他" group: statutory deduction, donation, tax payment method with employer ratio
	 * and amount, the tax computation fields, remarks and the result label. It is added to
	 * infoPanel's SOUTH region.
	 */
	private void initRow3() {
		JPanel row = new JPanel();
		row.setPreferredSize(new Dimension(800,240));
		
		TitledBorder border  = new TitledBorder("其他");
		border.setTitleFont(UIUtil.getDefaultFont());
		row.setBorder(border);
		row.setLayout(new FlowLayout(FlowLayout.LEFT));
		
		JCLabel fdjcfy_label = createLabel("法定减除费用", "0", LABEL_1);
		row.add(fdjcfy_label,"Start");
		fdjcfy_tf = new JCTextField();
		fdjcfy_tf.setPreferredSize(SECONDCOL);
		// The statutory deduction is display-only, except in the non-detail mode.
		fdjcfy_tf.setEditable(false);
		row.add(fdjcfy_tf);
		
		JCLabel zykcjzelabel = createLabel("准予扣除的捐赠额", "0", LABEL_1);
		row.add(zykcjzelabel,"Start");
		zykcjze_tf = new JCTextField();
		zykcjze_tf.setPreferredSize(new Dimension(150,30));
		row.add(zykcjze_tf);
		
		
		JCLabel skfdfs_label = createLabel("税款负担方式", "1", FIRSTCOL);
		row.add(skfdfs_label,"Start");
		skfdfsbox = new JMapComboBox();
		skfdfsbox.setPreferredSize(SECONDCOL);
		skfdfsbox.updateData(GrsdsUtil.skfdfsVector);
		// The payment-method list comes from GrsdsUtil.skfdfsVector. For item "0400" the rule
		// handler swaps it for the two-entry list from loadSkfdfs.
		skfdfsbox.addItemListener(this);
		row.add(skfdfsbox);
		
		JCLabel gzfdbl_label = createLabel("雇主负担比例", "0", FIRSTCOL);
		row.add(gzfdbl_label,"Start");
		gzfdbl_tf = new JCTextField();
		gzfdbl_tf.setPreferredSize(SECONDCOL);
		// The listener recomputes 雇主负担税额 from the ratio whenever the ratio text changes, but only
		// while the payment method key is "02" or "04". It reads gzfdse_tf and ynse_tf, which are
		// created further down this method. This works because the listener only fires on edits
		// made after construction.
		gzfdbl_tf.getDocument().addDocumentListener(new DocumentListener() {

			// Deleting characters recomputes as well, so 雇主负担税额 follows the ratio left in the field.
			@Override
			public void removeUpdate(DocumentEvent e) {
				changedUpdate(e);
			}

			@Override
			public void insertUpdate(DocumentEvent e) {
				// Blank ratio or tax-due text counts as "0.0". Text that is not a number makes
				// Double.parseDouble throw a NumberFormatException inside the document event.
				String fdfsdm = skfdfsbox.getSelectedKey();
				if ("04".equals(fdfsdm)||"02".equals(fdfsdm)) {
					String gzfdbl = gzfdbl_tf.getText();
					String ynse = ynse_tf.getText();
					if(StringUtils.isBlank(gzfdbl)){
						gzfdbl = "0.0";
					}
					if(StringUtils.isBlank(ynse)){
						ynse = "0.0";
					}
					// For example, ratio "0.5" with 应纳税额 "1200.00" gives 600.0, which is then
					// passed through GSsdsjsUtilityCalc.round and written as text.
					Double gzfdse = GSsdsjsUtilityCalc.round(Double.parseDouble(gzfdbl)*Double.parseDouble(ynse));
					gzfdse_tf.setText(String.valueOf(gzfdse));
				}				
			}

			@Override
			public void changedUpdate(DocumentEvent e) {
				// This is the same computation as insertUpdate. For a plain text field, Swing
				// calls changedUpdate only for attribute changes, so typing reaches this code
				// through insertUpdate and removeUpdate.
				String fdfsdm = skfdfsbox.getSelectedKey();
				if ("04".equals(fdfsdm)||"02".equals(fdfsdm)) {
					String gzfdbl = gzfdbl_tf.getText();
					String ynse = ynse_tf.getText();
					if(StringUtils.isBlank(gzfdbl)){
						gzfdbl = "0.0";
					}
					if(StringUtils.isBlank(ynse)){
						ynse = "0.0";
					}
					Double gzfdse = GSsdsjsUtilityCalc.round(Double.parseDouble(gzfdbl)*Double.parseDouble(ynse));
					gzfdse_tf.setText(String.valueOf(gzfdse));
				}
			}
		});
		row.add(gzfdbl_tf);
		
		JCLabel gzfdse_label = createLabel("雇主负担税额", "0", LABEL_1);
		row.add(gzfdse_label,"Start");
		// The employer tax amount starts read-only. The payment-method rules make it editable only
		// for method "03".
		gzfdse_tf = new JCTextField();
		gzfdse_tf.setPreferredSize(SECONDCOL);
		row.add(gzfdse_tf);
		
		
		JCLabel ygynse_label = createLabel("原国应纳税额", "0", LABEL_1);;
		row.add(ygynse_label,"Start");
		ygynse_tf = new JCTextField();
		ygynse_tf.setPreferredSize(new Dimension(150,30));
		// Original-country tax due is zeroed and locked for the items listed in the rule handler,
		// and also for "0400".
		row.add(ygynse_tf);
		
		JCLabel ynssde_label = createLabel("应纳税所得额", "0", FIRSTCOL);
		row.add(ynssde_label,"Start");
		ynssde_tf = new JCTextField();
		ynssde_tf.setPreferredSize(SECONDCOL);
		ynssde_tf.setEditable(false);
		row.add(ynssde_tf);
		
		JCLabel sllabel = createLabel("税率", "0", FIRSTCOL);
		row.add(sllabel,"Start");
		sl_tf = new JCTextField();
		sl_tf.setPreferredSize(SECONDCOL);
		// The tax rate starts read-only. Only the sub-items 060002, 070012, 070014 and 090203, or
		// the non-detail mode, make it editable.
		sl_tf.setEditable(false);
		row.add(sl_tf);
		
		JCLabel sskcs_label = createLabel("速算扣除数", "0", LABEL_1);
		row.add(sskcs_label,"Start");
		sskcs_tf = new JCTextField();
		sskcs_tf.setPreferredSize(SECONDCOL);
		sskcs_tf.setEditable(false);
		row.add(sskcs_tf);
		
		JCLabel ynse_label = createLabel("应纳税额", "0", LABEL_1);
		row.add(ynse_label,"Start");
		ynse_tf = new JCTextField();
		ynse_tf.setPreferredSize(new Dimension(150,30));
		ynse_tf.setEditable(false);
		row.add(ynse_tf);
		
		JCLabel jmse_label = createLabel("减免税额", "0", FIRSTCOL);
		row.add(jmse_label,"Start");
		jmse_tf = new JCTextField();
		jmse_tf.setPreferredSize(SECONDCOL);
		row.add(jmse_tf);
		
		JCLabel ykjse_label = createLabel("应扣缴税额", "0", FIRSTCOL);
		row.add(ykjse_label,"Start");
		ykjse_tf = new JCTextField();
		ykjse_tf.setPreferredSize(SECONDCOL);
		row.add(ykjse_tf);
		
		
		JCLabel ykjselabel = createLabel("已扣缴税额", "0", LABEL_1);
		row.add(ykjselabel,"Start");
		yikjse_tf = new JCTextField();
		yikjse_tf.setPreferredSize(SECONDCOL);
		row.add(yikjse_tf);
		
		JCLabel ybtse_label = createLabel("应补(退)税额", "0", LABEL_1);
		row.add(ybtse_label,"Start");
		ybtse_tf = new JCTextField();
		ybtse_tf.setPreferredSize(new Dimension(150,30));
		ybtse_tf.setEditable(false);
		row.add(ybtse_tf);
		
		JCLabel bnljxqsr_label = createLabel("本年累计行权收入", "0", FIRSTCOL);
		row.add(bnljxqsr_label,"Start");
		bnljxqsr_tf = new JCTextField();
		bnljxqsr_tf.setPreferredSize(SECONDCOL);
		bnljxqsr_tf.setEditable(false);
		row.add(bnljxqsr_tf);
		
		JCLabel bnljynse_label = createLabel("本年累计已纳税额", "0", FIRSTCOL);
		row.add(bnljynse_label,"Start");
		bnljynse_tf = new JCTextField();
		bnljynse_tf.setPreferredSize(SECONDCOL);
		bnljynse_tf.setEditable(false);
		row.add(bnljynse_tf);
		
		JCLabel bzlabel = new JCLabel("备注");
		bzlabel.setHorizontalAlignment(JLabel.RIGHT);
		bzlabel.setPreferredSize(new Dimension(100,30));
		row.add(bzlabel,"Start");
		
		// The remarks area wraps lines. It sits in a scroll pane 910 wide and one line high, and
		// updateData fills it from vo.getSqbz().
		bz_tf = new JCTextArea();
		bz_tf.setLineWrap(true);
		bz_tf.setBorder(null);
		
		JScrollPane bzScrollPane = new JScrollPane(bz_tf);
		bzScrollPane.setPreferredSize(new Dimension(910,30));
		bzScrollPane.setBorder(new EmptyBorder(1, 1, 0, 0));
		bzScrollPane.setBorder(new MatteBorder(1, 1, 1, 1, new Color(84,165,213)));
		row.add(bzScrollPane);		

		jsjg_label = new JCLabel("计税结果：");
		jsjg_label.setHorizontalAlignment(JLabel.RIGHT);
		jsjg_label.setPreferredSize(new Dimension(100,30));
		row.add(jsjg_label,"Start");
		
		// The red result text sits next to the "计税结果：" caption.
		jsjg_tf= new JCLabel();
		jsjg_tf.setPreferredSize(new Dimension(450,30));
		row.add(jsjg_tf);
		jsjg_tf.setForeground(Color.RED);
		infoPanel.add(row,BorderLayout.SOUTH);
		
	}

	/**
	 * Builds the button row with LineLayout. "Start" places 计税 on the left and "End" places the
	 * rest on the right. Each button sends its command string to mgr, and a spacer row sits below.
	 */
	private void initBtnRow() {
		btnPanel.setLayout(new BorderLayout());
		JPanel btnrow = new JPanel();
		btnrow.setMinimumSize(new Dimension(800,80));
		btnrow.setLayout(new LineLayout(5,20,5,5,0,10,10,0));
		
		// The command "CAL" asks mgr to compute the tax.
		JMButton jsbtn = new JMButton("计税");
		jsbtn.setActionCommand("CAL");
		jsbtn.addActionListener(mgr);
		jsbtn.setPreferredSize(new Dimension(100,30));
		btnrow.add(jsbtn,"Start");
		
		// The previous and next buttons (commands "XG_LAST", "XG_NEXT") exist only when type is 1.
		// getDialogType returns that value.
		if(this.type==1){
			JMButton lastBtn = new JMButton("上一条");
			// A 10 ms multi-click threshold makes the button ignore a second press that comes
			// within 10 ms of the first.
			lastBtn.setMultiClickThreshhold(10);
			lastBtn.setActionCommand("XG_LAST");
			lastBtn.addActionListener(mgr);
			lastBtn.setPreferredSize(new Dimension(100,30));
			btnrow.add(lastBtn,"End");
		    
			JMButton nextBtn = new JMButton("下一条");
			nextBtn.setMultiClickThreshhold(10);
			nextBtn.setActionCommand("XG_NEXT");
			nextBtn.addActionListener(mgr);
			nextBtn.setPreferredSize(new Dimension(100,30));
			btnrow.add(nextBtn,"End");
		}
		
		
		// The commands "YES" and "CANCEL" are handled by mgr. This dialog does no saving or
		// closing of its own apart from DISPOSE_ON_CLOSE on the window control.
		JMButton yesbtn = new JMButton("确定");
		yesbtn.setActionCommand("YES");
		yesbtn.addActionListener(mgr);
		yesbtn.setPreferredSize(new Dimension(100,30));
		btnrow.add(yesbtn,"End");
		
		JMButton cancelbtn = new JMButton("取消");
		cancelbtn.setPreferredSize(new Dimension(100,30));
		cancelbtn.setActionCommand("CANCEL");
		cancelbtn.addActionListener(mgr);
		btnrow.add(cancelbtn,"End");
		
		btnPanel.add(btnrow,BorderLayout.NORTH);
		
		// This empty row only adds vertical space under the buttons.
		JPanel blankrow = new JPanel();
		blankrow.setMinimumSize(new Dimension(800,10));
		blankrow.setLayout(new LineLayout(5,50,50,10,0,10,10,0));
		
		JCLabel blank = new JCLabel();
		blank.setPreferredSize(new Dimension(30,5));
		blankrow.add(blank);
		btnPanel.add(blankrow,BorderLayout.CENTER);
	}

	private JPanel createRow() {
		return new JPanel();
	}

	
	
	/**
	 * Type "0" produces a plain label. Any other type string produces a label with the red
	 * required-field asterisk from getName. The text is right-aligned and takes the given
	 * preferred size.
	 */
	private JCLabel createLabel(String name,String type,Dimension d){
		JCLabel label = null;
		if(type.equals("0")){
			label = new JCLabel(getNormalName(name));
		}else {
			label = new JCLabel(getName(name));
		}
		label.setHorizontalAlignment(JLabel.RIGHT);
		label.setPreferredSize(d);
		return label;
	}
	
	
	
	/**
	 * Applies the starting state: payment method "01" with ratio and tax locked, the income period
	 * from GrsdsSbTemplateVariable, default certificate type and income item, and the detail flag
	 * "1" for app type "2". Selecting the income item here is what runs the item rules on a new
	 * row.
	 */
	private void setDefaultValue() {
		//对下拉框进行初始化
		skfdfsbox.setSelectedValue("01");
		// Both employer fields are locked to match method "01". The payment-method handler reopens
		// them only for "03" or "04".
		gzfdbl_tf.setEditable(false);
		gzfdse_tf.setEditable(false);
		
		// The income period text comes from the template and cannot be typed into.
		sdqj_tf.setText(GrsdsSbTemplateVariable.getNsqj());
		sdqj_tf.setEditable(false);
		Calendar ssqqca = Calendar.getInstance();
		ssqqca.setTime(GrsdsSbTemplateVariable.getSdqq());
		
		
		Calendar ssqzca = Calendar.getInstance();
		ssqzca.setTime(GrsdsSbTemplateVariable.getSdqz());
		
		// The income dates come from the template's 收入所属期 values. For item "0103" the rule handler
		// replaces them with the template's getSrndssqq and getSrndssqz values.
		srssqqbox.setDateString(DateUtil.format(GrsdsSbTemplateVariable.getSrssqq()));
		srssqzbox.setDateString(DateUtil.format(GrsdsSbTemplateVariable.getSrssqz()));
		
		sfzjlxbox.setSelectedValue("208");
		
		// The default uses the same zspmdm|sdxmdm key form as the list, so setSelectedValue can
		// match an entry in sdxmbox.
		String zspmxmdm = "101060100|0102";//默认选中的所得项目
		sdxmbox.setSelectedValue(zspmxmdm);
		
		// sfmx exists only for app type "2", so this check keeps the null combo untouched for
		// other types.
		if(GrsdsCurrentUser.getAppType().equals("2"))
		{
			sfmx.setSelectedValue("1");
		}
	}


	/**
	 * Applies the field rules when a combo selection changes. It only reacts to SELECTED events,
	 * so the deselect event of the old entry is ignored. Each branch runs rules in a fixed order,
	 * and a later rule overrides an earlier one on the same field. For example, the second 财产原值
	 * rule decides over the first, and the four-deduction block overrides the 其他扣除 rule.
	 */
	@Override
	public void itemStateChanged(ItemEvent e) {
		
		if(e.getSource()==sdxmbox && e.getStateChange()==ItemEvent.SELECTED){ 
			String dm = this.sdxmbox.getSelectedKey();
			// The key "101060100|0102" splits to "0102". The rule lists below compare this part,
			// and a key without "|" would throw ArrayIndexOutOfBoundsException here.
			String sdxm = dm.split("\\|")[1];
			// For these four items the sub-item list is built from GrsdsUtil.sdxmpmzmList, keeping
			// the rows whose sdxmdm matches, and the first sub-item is selected.
			if(sdxm.equals("0902")||sdxm.equals("0600")||sdxm.equals("0905")||sdxm.equals("0904")){
				Vector<Map<String, String>> zspmzmVector = new Vector<Map<String, String>>();
				for(GrsdsZsxmpmzmDm zm:GrsdsUtil.sdxmpmzmList){
					Map<String, String> map = new HashMap<String, String>();
					if(zm.getSdxmdm().equals(sdxm)){
						map.put(zm.getSdxmzmdm(), zm.getSdxmzmmc());
						zspmzmVector.add(map);
					}
				}
				sdxmzmbox.updateData(zspmzmVector);
				if(zspmzmVector!=null){
					this.sdxmzmbox.setSelectedIndex(0);
				}
			}else if(sdxm.equals("0700")){
				// Item "0700" gets a fixed list of seven sub-items built here, not taken from the
				// shared list.
				Vector<Map<String, String>> zspmzmVector = new Vector<Map<String, String>>();
				Map<String, String> map = new HashMap<String, String>();
				map.put("070011", "利息所得（法定税率）");
				zspmzmVector.add(map);
				map = new HashMap<String, String>();
				map.put("070012", "利息所得（限定税率）");
				zspmzmVector.add(map);
				map = new HashMap<String, String>();
				map.put("070013", "股息、红利所得（法定税率）");
				zspmzmVector.add(map);
				map = new HashMap<String, String>();
				map.put("070014", "股息、红利所得（限定税率）");
				zspmzmVector.add(map);
				map = new HashMap<String, String>();
				map.put("070001", "上市及挂牌公司股息红利所得-短期持股");
				zspmzmVector.add(map);
				map = new HashMap<String, String>();
				map.put("070002", "上市及挂牌公司股息红利所得-中期持股");
				zspmzmVector.add(map);
				map = new HashMap<String, String>();
				map.put("070003", "上市及挂牌公司股息红利所得-长期持股");
				zspmzmVector.add(map);
				sdxmzmbox.updateData(zspmzmVector);
			}else{
				// Every other item gets an empty sub-item list, so a sub-item chosen under a
				// previous item does not remain selected.
				Vector<Map<String, String>> zspmzmVector = new Vector<Map<String, String>>();
				sdxmzmbox.updateData(zspmzmVector);
			}
			/**在网站上是否明细申报设置为非明细申报，则除所得项目、子目和所得期不可编辑外，其他项目均可编辑**/
			if(GrsdsCurrentUser.getAppType().equals("2")&&"0".equals(sfmx.getSelectedKey()))
			{
				// In non-detail mode the sub-item list has already been rebuilt above, but none of
				// the editability rules below run. The fields therefore keep the open state set by
				// the detail flag. The sfmx lookup only happens after the app type is known to be
				// "2".
				return;
			}
			// The allowed tax-fee deduction is typed only for the ten listed items. Every other
			// item locks it at "0.0".
			if(sdxm.equals("0400")||sdxm.equals("0600")||sdxm.equals("0800")||sdxm.equals("0801")||sdxm.equals("0899")||sdxm.equals("0900")||sdxm.equals("0999")||sdxm.equals("0905")||sdxm.equals("0901")||sdxm.equals("0902")){
				yxkcsf_tf.setEditable(true);
			}else{
				yxkcsf_tf.setEditable(false);
				yxkcsf_tf.setText("0.0");
			}
			// Tax-free income stays editable unless the item is in the list. Listed items lock it
			// at "0.0".
			if(!(sdxm.equals("0500"))&& !(sdxm.equals("0600")) && !(sdxm.equals("0700")) &&!(sdxm.equals("0800")) &&!(sdxm.equals("0902"))
					&& !(sdxm.equals("0904")) && !(sdxm.equals("090402")) && !(sdxm.equals("090401")) && !(sdxm.equals("0901")) 
					&& !(sdxm.equals("0905"))&& !(sdxm.equals("0999"))&& !(sdxm.equals("1000")) && !(sdxm.equals("9900"))&& !(sdxm.equals("0801"))&& !(sdxm.equals("0899"))){
				mssd_tf.setEditable(true);
			}else{
				mssd_tf.setEditable(false);
				mssd_tf.setText("0.0");
			}
			
			// This first 财产原值 rule is repeated in a wider form further down, which also opens the
			// field for "0902". The later call decides the final state.
			if(sdxm.equals("0905")||sdxm.equals("0901")||sdxm.equals("0999")){
				ccyz_tf.setEditable(true);
			}else{
				ccyz_tf.setText("0.0");
				hj_tf.setText("0.0");
				ccyz_tf.setEditable(false);
			}
			
			// The four social insurance and housing fund fields are open only for items 0101,
			// 0102, 0108 and 0103. Otherwise they are locked and set to "0.0".
			if(sdxm.equals("0101")||sdxm.equals("0102")||sdxm.equals("0108")||sdxm.equals("0103")){
				jbylbx_tf.setEditable(true);
				jbyiliaobx_tf.setEditable(true);
				sybx_tf.setEditable(true);
				zfgjj_tf.setEditable(true);
			}else{
				jbylbx_tf.setEditable(false);
				jbyiliaobx_tf.setEditable(false);
				sybx_tf.setEditable(false);
				zfgjj_tf.setEditable(false);
				
				jbylbx_tf.setText("0.0");
				jbyiliaobx_tf.setText("0.0");
				sybx_tf.setText("0.0");
				zfgjj_tf.setText("0.0");
			}
			
			// Sets 其他扣除 from a long exclusion list. The four-deduction block at the end of this
			// branch sets qt_tf again, so that block decides its final state.
			if(!(sdxm.equals("0500"))&& !(sdxm.equals("0600")) && !(sdxm.equals("0700")) &&!(sdxm.equals("0800")) &&!(sdxm.equals("0902"))
					&& !(sdxm.equals("0904")) && !(sdxm.equals("090402")) && !(sdxm.equals("090401")) && !(sdxm.equals("0901")) 
					&& !(sdxm.equals("0905"))&& !(sdxm.equals("0999"))&& !(sdxm.equals("1000"))
					&& !(sdxm.equals("9900")) && !(sdxm.equals("0400"))&& !(sdxm.equals("0899"))&& !(sdxm.equals("0801"))&& !(sdxm.equals("0104"))){
				qt_tf.setEditable(true);
			}else{
				qt_tf.setEditable(false);
				qt_tf.setText("0.0");
			}
			if(sdxm.equals("0400")){//劳务报酬所得，更新税款负担方式下拉框
				// loadSkfdfs returns only "01" and "02", so methods "03" and "04" cannot be chosen
				// for this item.
				skfdfsbox.updateData(loadSkfdfs());
			}else
			{
				skfdfsbox.updateData(GrsdsUtil.skfdfsVector);
			}
			
			// For these items the payment method is forced to "01" and the combo is disabled. The
			// selection may itself fire the payment-method branch, which locks the employer
			// fields.
			if(sdxm.equals("0107")||sdxm.equals("0108")||sdxm.equals("0109")||sdxm.equals("0110")||sdxm.equals("0111")||sdxm.equals("0500")||sdxm.equals("0600")
			    || sdxm.equals("0700") || sdxm.equals("0800") || sdxm.equals("090201") || sdxm.equals("0904") || sdxm.equals("0905")
			 	|| sdxm.equals("0901") || sdxm.equals("0999") || sdxm.equals("1000") || sdxm.equals("9900")
			 	|| sdxm.equals("0801") || sdxm.equals("0899")
			 	|| sdxm.equals("0902")){
				skfdfsbox.setSelectedValue("01");
				skfdfsbox.setEnabled(false);
			}else{
				skfdfsbox.setEnabled(true);
			}
			// For 0902, 0905, 0901 and 0999 this opens 财产原值. Any other item zeroes both 财产原值 and
			// 合计, overriding the earlier rule.
			if(sdxm.equals("0902")||sdxm.equals("0905")||sdxm.equals("0901")||sdxm.equals("0999")){
				ccyz_tf.setEditable(true);
			}else{
				ccyz_tf.setText("0.0");
				hj_tf.setText("0.0");
				ccyz_tf.setEditable(false);
			}	
			
			// The two year-to-date fields are typed only for item "0109". All other items zero and
			// lock them.
			if(sdxm.equals("0109")){
				//股权激励所得，含有本年累计行权收入和本年累积已纳税额。需要根据实际情况录入
				bnljxqsr_tf.setEditable(true);
				bnljynse_tf.setEditable(true);
			}else{
				bnljxqsr_tf.setText("0.0");
				bnljxqsr_tf.setEditable(false);
				bnljynse_tf.setText("0.0");
				bnljynse_tf.setEditable(false);
			}
			sl_tf.setEditable(false);//税率不可编辑
			// For these items the foreign-paid income and original-country tax are zeroed and
			// locked. Other items make them editable again.
			if(sdxm.equals("9900")||sdxm.equals("1000")||sdxm.equals("0999")||sdxm.equals("0905")||sdxm.equals("0901")
					||sdxm.equals("0904")||sdxm.equals("0902")||sdxm.equals("0899")||sdxm.equals("0801")|| sdxm.equals("0700")|| sdxm.equals("0600")|| sdxm.equals("0500")  || sdxm.equals("0109") ){
				jwqyzfsre_tf.setText("0.0");
				jwqyzfsre_tf.setEditable(false);
				ygynse_tf.setText("0.0");
				ygynse_tf.setEditable(false);
			}else {
				jwqyzfsre_tf.setEditable(true);
				ygynse_tf.setEditable(true);
			}
			// Item "0400" is not in the list above, so original-country tax would have been
			// opened. This block locks and zeroes it for that item.
			if(sdxm.equals("0400")){
				ygynse_tf.setText("0.0");
				ygynse_tf.setEditable(false);
			}
			
			
			// Item "0103" takes the income period from the template's getSrndssqq and getSrndssqz
			// values. Every other item resets the period to getSrssqq and getSrssqz, which
			// overwrites any dates typed earlier.
			if(sdxm.equals("0103")){
				srssqqbox.setDateString(DateUtil.format(GrsdsSbTemplateVariable.getSrndssqq()));
				srssqzbox.setDateString(DateUtil.format(GrsdsSbTemplateVariable.getSrndssqz()));
			}else{
				srssqqbox.setDateString(DateUtil.format(GrsdsSbTemplateVariable.getSrssqq()));
				srssqzbox.setDateString(DateUtil.format(GrsdsSbTemplateVariable.getSrssqz()));
			}
			// The donation field is reopened on each item change. It is locked again only when a
			// payment-method selection other than "01" is processed.
			zykcjze_tf.setEditable(true);
			// Covers commercial health insurance, investment credit, annuity and other deductions.
			// Items 0102 and 0400 open all four. The listed group opens every field except health
			// insurance. Every remaining item zeroes and locks all four.
			if(!(sdxm.equals("0102")) && !(sdxm.equals("0400"))){
				if(sdxm.equals("0801")||sdxm.equals("0899")||sdxm.equals("0902")||sdxm.equals("0905")||sdxm.equals("0999")||sdxm.equals("0901")||sdxm.equals("0600")||sdxm.equals("0108")){
					sqsyjkx_tf.setEditable(false);
					sqsyjkx_tf.setText("0.0");
					sqtzdk_tf.setEditable(true);
					sqnianjin_tf.setEditable(true);
					qt_tf.setEditable(true);
				}else{
					sqsyjkx_tf.setEditable(false);
					sqsyjkx_tf.setText("0.0");
					sqtzdk_tf.setEditable(false);
					sqtzdk_tf.setText("0.0");
					sqnianjin_tf.setEditable(false);
					sqnianjin_tf.setText("0.0");
					qt_tf.setEditable(false);
					qt_tf.setText("0.0");
				}	
			}else{
				sqsyjkx_tf.setEditable(true);
				sqtzdk_tf.setEditable(true);
				sqnianjin_tf.setEditable(true);
				qt_tf.setEditable(true);
			}
			
		}else if(e.getSource()==skfdfsbox && e.getStateChange()==ItemEvent.SELECTED){
			/**在网站上是否明细申报设置为非明细申报，则除所得项目、子目和所得期不可编辑外，其他项目均可编辑**/
			if(GrsdsCurrentUser.getAppType().equals("2")&&"0".equals(sfmx.getSelectedKey()))
			{
				//do nothing
			}else{
				// Selecting a payment method reopens or locks the employer ratio and amount fields
				// and recomputes the amount where the method uses a ratio. Non-detail mode skips
				// this whole block.
				String fdfsdm = skfdfsbox.getSelectedKey();
				// For method "04" the ratio is typed and the amount is derived. For example, ratio
				// "0.3" with tax due "500.00" gives 150.0 before GSsdsjsUtilityCalc.round. Later
				// ratio edits go through the document listener.
				if(fdfsdm.equals("04")){
					gzfdbl_tf.setEditable(true);
					gzfdse_tf.setEditable(false);
					String gzfdbl = gzfdbl_tf.getText();
					String ynse = ynse_tf.getText();
					if(StringUtils.isBlank(gzfdbl)){
						gzfdbl = "0.0";
					}
					if(StringUtils.isBlank(ynse)){
						ynse = "0.0";
					}
					Double gzfdse = GSsdsjsUtilityCalc.round(Double.parseDouble(gzfdbl)*Double.parseDouble(ynse));
					gzfdse_tf.setText(String.valueOf(gzfdse));
				}else if(fdfsdm.equals("03")){//雇主负担税额
					// Method "03" flips the roles. The ratio is locked at "0.0" and the employer
					// amount is typed directly, starting from "0.0".
					gzfdbl_tf.setEditable(false);
					gzfdbl_tf.setText("0.0");
					gzfdse_tf.setEditable(true);
					gzfdse_tf.setText("0.0");
				}else if(fdfsdm.equals("01") || fdfsdm.equals("02")){
					// Methods "01" and "02" lock both employer fields. Writing "0.0" into the
					// ratio does not trigger a recompute, because the listener only acts for "02"
					// or "04".
					gzfdbl_tf.setEditable(false);
					gzfdse_tf.setEditable(false);
					gzfdbl_tf.setText("0.0");
					if(fdfsdm.equals("02"))
					{
						// Method "02" fixes the ratio at 1, so the employer amount equals the
						// rounded tax due. For example, tax due "800.00" gives 800.0.
						gzfdbl_tf.setText("1");
						String gzfdbl = gzfdbl_tf.getText();
						String ynse = ynse_tf.getText();
						if(StringUtils.isBlank(gzfdbl)){
							gzfdbl = "0.0";
						}
						if(StringUtils.isBlank(ynse)){
							ynse = "0.0";
						}
						Double gzfdse = GSsdsjsUtilityCalc.round(Double.parseDouble(gzfdbl)*Double.parseDouble(ynse));
						gzfdse_tf.setText(String.valueOf(gzfdse));
					}else
					{
						gzfdse_tf.setText("0.0");
					}
				}
				
				// Any method other than "01" zeroes and locks the donation deduction. The
				// income-item rules reopen it on the next item change.
				if(!fdfsdm.equals("01")){
					this.zykcjze_tf.setEditable(false);
					this.zykcjze_tf.setText("0.0");
				}
			}
			
		}else if (e.getSource()==sdxmzmbox){
			// Sub-item rules. Certain sub-items force payment method "01", enable the tax-rate
			// field, or zero several amount fields. This block also skips the non-detail mode.
			if(e.getStateChange()==ItemEvent.SELECTED){

				
				/**在网站上是否明细申报设置为非明细申报，则除所得项目、子目和所得期不可编辑外，其他项目均可编辑**/
				if(GrsdsCurrentUser.getAppType().equals("2")&&"0".equals(sfmx.getSelectedKey()))
				{
					//do nothing
				}else{
					
					// These sub-items force payment method "01" and disable the combo. Any other
					// sub-item re-enables the combo, even when the income item's rule had disabled
					// it.
					String zspmzm = sdxmzmbox.getSelectedKey();
					if(zspmzm.equals("0108") || zspmzm.equals("0107") || zspmzm.equals("0111")
					    || zspmzm.equals("0109") || zspmzm.equals("0112") 	||zspmzm.equals("0500")
					    || zspmzm.equals("090201") 	|| zspmzm.equals("090203") 	|| zspmzm.equals("090204")
					    || zspmzm.equals("060002") 	|| zspmzm.equals("060001") 	|| zspmzm.equals("070012")
					    // 这是利息股息红利所得
					    || zspmzm.equals("070013") 	  	|| zspmzm.equals("070014") 	|| zspmzm.equals("070001")
					    || zspmzm.equals("070002") || zspmzm.equals("070003") || zspmzm.equals("070011") 
					    || zspmzm.equals("090402") || zspmzm.equals("090401") || zspmzm.equals("090502") 
					    || zspmzm.equals("090501")){
						skfdfsbox.setSelectedValue("01");
						skfdfsbox.setEnabled(false);
					}else{
						skfdfsbox.setEnabled(true);
					}
					// The tax rate is editable only for sub-items 060002, 070012, 070014 and
					// 090203. For every other sub-item it stays locked.
					if(!sdxmzmbox.getSelectedKey().equals("060002") && !sdxmzmbox.getSelectedKey().equals("070012") && !sdxmzmbox.getSelectedKey().equals("070014")
							&& !zspmzm.equals("090203") && !zspmzm.equals("060002")){
						sl_tf.setEditable(false);
					}else{
						sl_tf.setEditable(true);
					}

					// Sub-items 090204 and 090203 zero and lock foreign-paid income,
					// original-country tax, 财产原值 and the donation deduction.
					if(zspmzm.equals("090204") || zspmzm.equals("090203")){
						jwqyzfsre_tf.setText("0.0");
						jwqyzfsre_tf.setEditable(false);
						ygynse_tf.setText("0.0");
						ygynse_tf.setEditable(false);
						ccyz_tf.setText("0.0");
						ccyz_tf.setEditable(false);
						zykcjze_tf.setText("0.0");
						zykcjze_tf.setEditable(false);
					}
					// For sub-items 070012 and 070014 the donation deduction is zeroed and locked.
					if(zspmzm.equals("070012") || zspmzm.equals("070014")){
						zykcjze_tf.setEditable(false);
						zykcjze_tf.setText("0.0");
					}
					
					// Sub-item 090201 opens three of the four deductions and keeps health
					// insurance at "0.0". Sub-items 090203 and 090204 zero and lock all four.
					if(zspmzm.equals("090201")){
						sqsyjkx_tf.setEditable(false);
						sqsyjkx_tf.setText("0.0");
						sqtzdk_tf.setEditable(true);
						sqnianjin_tf.setEditable(true);
						qt_tf.setEditable(true);
					}else if(zspmzm.equals("090203") || zspmzm.equals("090204")){
						sqsyjkx_tf.setEditable(false);
						sqsyjkx_tf.setText("0.0");
						sqtzdk_tf.setEditable(false);
						sqtzdk_tf.setText("0.0");
						sqnianjin_tf.setEditable(false);
						sqnianjin_tf.setText("0.0");
						qt_tf.setEditable(false);
						qt_tf.setText("0.0");
					}
				}
				
				
			}
		}
		else if(e.getSource()==sfmx && e.getStateChange()==ItemEvent.SELECTED){	
			// Detail flag "0" (non-detail) locks the identity and residence fields and day counts.
			// It opens the amount, deduction and computed fields so totals can be typed directly,
			// and it does not zero any values.
			if("0".equals(sfmx.getSelectedKey()))
			{
				xm_tf.setEditable(false);
				xm_e_tf.setEditable(false);
				sfzjlxbox.setEditableAll(false);	
				gjdqdmbox.setEditableAll(false);
				sfzmhm_tf.setEditable(false);
				zwbox.setEditableAll(false);
				zhjzqkbox.setEditableAll(false);
				sfssxdgbox.setEditableAll(false);
				jnsfyjsbox.setEditableAll(false);	
				byzhgzts_tf.setEditable(false);
				byjwgzts_tf.setEditable(false);
				ycljzcts_tf.setEditable(false);
				jnqyzfhssre_tf.setEditable(true);
				jwqyzfhssre_tf.setEditable(true);
				hssre_tf.setEditable(true);
				sre_tf.setEditable(true);		
				mssd_tf.setEditable(true);
				jbylbx_tf.setEditable(true);
				jbyiliaobx_tf.setEditable(true);
				sybx_tf.setEditable(true);
				zfgjj_tf.setEditable(true);		
				ccyz_tf.setEditable(true);
				yxkcsf_tf.setEditable(true);
				qt_tf.setEditable(true);
				hj_tf.setEditable(true);
				fdjcfy_tf.setEditable(true);
				skfdfsbox.setEditableAll(true);
				zykcjze_tf.setEditable(true);
				gzfdbl_tf.setEditable(true);
				gzfdse_tf.setEditable(true);
				ynssde_tf.setEditable(true);
				sl_tf.setEditable(true);
				sskcs_tf.setEditable(true);
				ynse_tf.setEditable(true);
				jmse_tf.setEditable(true);
				ykjse_tf.setEditable(true);
				yikjse_tf.setEditable(true);
				ybtse_tf.setEditable(true);
				bnljxqsr_tf.setEditable(true);
				bnljynse_tf.setEditable(true);
				
				sqsyjkx_tf.setEditable(true);
				sqtzdk_tf.setEditable(true);
				sqnianjin_tf.setEditable(true);
				jsjg_tf.setText("");//计算结果置为空
			}
			else if("1".equals(sfmx.getSelectedKey())){
				
				// This applies the same identity lock test as initPanel. Identity fields reopen
				// unless declaration type "1" comes with the flag "Y".
				if("1".equals(GrsdsCurrentUser.getSblxdm())){
					if("Y".equals(GrsdsCurrentUser.getGzxzbz())){
						xm_tf.setEditable(false);
						xm_e_tf.setEditable(false);
						sfzmhm_tf.setEditable(false);
					}else{
						xm_tf.setEditable(true);
						xm_e_tf.setEditable(true);
						sfzmhm_tf.setEditable(true);
					}
				}else{
					xm_tf.setEditable(true);
					xm_e_tf.setEditable(true);
					sfzmhm_tf.setEditable(true);
				}
				
				// Returning to detail mode reopens the identity combos and day counts, then locks
				// the derived amount and result fields again.
				sfzjlxbox.setEditableAll(true);
				gjdqdmbox.setEditableAll(true);
				zwbox.setEditableAll(true);
				zhjzqkbox.setEditableAll(true);
				sfssxdgbox.setEditableAll(true);
				jnsfyjsbox.setEditableAll(true);	
				byzhgzts_tf.setEditable(true);
				byjwgzts_tf.setEditable(true);
				ycljzcts_tf.setEditable(true);
				// The derived fields that non-detail mode opened are read-only again.
				jnqyzfhssre_tf.setEditable(false);
				jwqyzfhssre_tf.setEditable(false);
				hssre_tf.setEditable(false);
				sre_tf.setEditable(false);
				hj_tf.setEditable(false);
				fdjcfy_tf.setEditable(false);
				ynssde_tf.setEditable(false);
				sskcs_tf.setEditable(false);
				ynse_tf.setEditable(false);
				ybtse_tf.setEditable(false);
				
				// Detail mode reapplies the item rules from the first branch here. First the
				// sub-item list is rebuilt, and then the sub-item that was chosen before the
				// switch is selected again in it.
				String dm = this.sdxmbox.getSelectedKey();
				String sdxm = dm.split("\\|")[1];
				String dqzm = sdxmzmbox.getSelectedKey();// the sub-item is selected again after the list is rebuilt
				if(sdxm.equals("0902")||sdxm.equals("0600")||sdxm.equals("0905")||sdxm.equals("0904")){
					Vector<Map<String, String>> zspmzmVector = new Vector<Map<String, String>>();
					for(GrsdsZsxmpmzmDm zm:GrsdsUtil.sdxmpmzmList){
						Map<String, String> map = new HashMap<String, String>();
						if(zm.getSdxmdm().equals(sdxm)){
							map.put(zm.getSdxmzmdm(), zm.getSdxmzmmc());
							zspmzmVector.add(map);
						}
					}
					sdxmzmbox.updateData(zspmzmVector);
					if(zspmzmVector!=null){
						this.sdxmzmbox.setSelectedIndex(0);
					}
				}else if(sdxm.equals("0700")){
					Vector<Map<String, String>> zspmzmVector = new Vector<Map<String, String>>();
					Map<String, String> map = new HashMap<String, String>();
					map.put("070011", "利息所得（法定税率）");
					zspmzmVector.add(map);
					map = new HashMap<String, String>();
					map.put("070012", "利息所得（限定税率）");
					zspmzmVector.add(map);
					map = new HashMap<String, String>();
					map.put("070013", "股息、红利所得（法定税率）");
					zspmzmVector.add(map);
					map = new HashMap<String, String>();
					map.put("070014", "股息、红利所得（限定税率）");
					zspmzmVector.add(map);
					map = new HashMap<String, String>();
					map.put("070001", "上市及挂牌公司股息红利所得-短期持股");
					zspmzmVector.add(map);
					map = new HashMap<String, String>();
					map.put("070002", "上市及挂牌公司股息红利所得-中期持股");
					zspmzmVector.add(map);
					map = new HashMap<String, String>();
					map.put("070003", "上市及挂牌公司股息红利所得-长期持股");
					zspmzmVector.add(map);
					sdxmzmbox.updateData(zspmzmVector);
				}else{
					Vector<Map<String, String>> zspmzmVector = new Vector<Map<String, String>>();
					sdxmzmbox.updateData(zspmzmVector);
				}
				sdxmzmbox.setSelectedValue(dqzm);
				// This is the same 允许扣除的税费 rule as in the item branch, written with the condition
				// negated, and it gives the same outcome per item.
				if(!sdxm.equals("0400")&& !sdxm.equals("0600") &&!sdxm.equals("0800") && !sdxm.equals("0801") && !sdxm.equals("0899") &&!sdxm.equals("0900")&& !sdxm.equals("0999")&& !sdxm.equals("0905")&& !sdxm.equals("0901")&& !sdxm.equals("0902")){
					yxkcsf_tf.setEditable(false);
					yxkcsf_tf.setText("0.0");
				}else{
					yxkcsf_tf.setEditable(true);
				}
				if(!(sdxm.equals("0500"))&& !(sdxm.equals("0600")) && !(sdxm.equals("0700")) &&!(sdxm.equals("0800")) &&!(sdxm.equals("0902"))
						&& !(sdxm.equals("0904")) && !(sdxm.equals("090402")) && !(sdxm.equals("090401")) && !(sdxm.equals("0901")) 
						&& !(sdxm.equals("0905"))&& !(sdxm.equals("0999"))&& !(sdxm.equals("1000")) && !(sdxm.equals("9900"))&& !(sdxm.equals("0801"))&& !(sdxm.equals("0899"))){
					mssd_tf.setEditable(true);
				}else{
					mssd_tf.setEditable(false);
					mssd_tf.setText("0.0");
				}
				
				if(sdxm.equals("0905")||sdxm.equals("0901")||sdxm.equals("0999")){
					ccyz_tf.setEditable(true);
				}else{
					ccyz_tf.setText("0.0");
					hj_tf.setText("0.0");
					ccyz_tf.setEditable(false);
				}
				
				if(sdxm.equals("0101")||sdxm.equals("0102")||sdxm.equals("0108")||sdxm.equals("0103")){
					jbylbx_tf.setEditable(true);
					jbyiliaobx_tf.setEditable(true);
					sybx_tf.setEditable(true);
					zfgjj_tf.setEditable(true);
				}else{
					jbylbx_tf.setEditable(false);
					jbyiliaobx_tf.setEditable(false);
					sybx_tf.setEditable(false);
					zfgjj_tf.setEditable(false);
					
					jbylbx_tf.setText("0.0");
					jbyiliaobx_tf.setText("0.0");
					sybx_tf.setText("0.0");
					zfgjj_tf.setText("0.0");
				}
				
				if(!(sdxm.equals("0500"))&& !(sdxm.equals("0600")) && !(sdxm.equals("0700")) &&!(sdxm.equals("0800")) &&!(sdxm.equals("0902"))
						&& !(sdxm.equals("0904")) && !(sdxm.equals("090402")) && !(sdxm.equals("090401")) && !(sdxm.equals("0901")) 
						&& !(sdxm.equals("0905"))&& !(sdxm.equals("0999"))&& !(sdxm.equals("1000"))
						&& !(sdxm.equals("9900")) && !(sdxm.equals("0400"))&& !(sdxm.equals("0899"))&& !(sdxm.equals("0801"))&& !(sdxm.equals("0104"))){
					qt_tf.setEditable(true);
				}else{
					qt_tf.setEditable(false);
					qt_tf.setText("0.0");
				}
				if(sdxm.equals("0400")){//劳务报酬所得，更新税款负担方式下拉框
					skfdfsbox.updateData(loadSkfdfs());
				}else
				{
					// Remembers the payment method key, reloads the full list and selects the same
					// key again, so switching back to detail mode does not reset the choice.
					String skfdfs = skfdfsbox.getSelectedKey();
					skfdfsbox.updateData(GrsdsUtil.skfdfsVector);
					skfdfsbox.setSelectedValue(skfdfs);
					skfdfs = skfdfsbox.getSelectedValue();
				}
				
				// Same forced-"01" list as in the item branch. Forcing the method here changes the
				// key that the payment rules below read.
				if(sdxm.equals("0107")||sdxm.equals("0108")||sdxm.equals("0109")||sdxm.equals("0110")||sdxm.equals("0111")||sdxm.equals("0500")||sdxm.equals("0600")
				    || sdxm.equals("0700") || sdxm.equals("0800") || sdxm.equals("090201") || sdxm.equals("0904") || sdxm.equals("0905")
				 	|| sdxm.equals("0901") || sdxm.equals("0999") || sdxm.equals("1000") || sdxm.equals("9900")
				 	|| sdxm.equals("0801") || sdxm.equals("0899") || sdxm.equals("0902") ){
					skfdfsbox.setSelectedValue("01");
					skfdfsbox.setEnabled(false);
				}else{
					skfdfsbox.setEnabled(true);
				}
				if(sdxm.equals("0902")||sdxm.equals("0905")||sdxm.equals("0901")||sdxm.equals("0999")){
					ccyz_tf.setEditable(true);
				}else{
					ccyz_tf.setText("0.0");
					hj_tf.setText("0.0");
					ccyz_tf.setEditable(false);
				}	
				
				if(sdxm.equals("0109")){
					//股权激励所得，含有本年累计行权收入和本年累积已纳税额。需要根据实际情况录入
					bnljxqsr_tf.setEditable(true);
					bnljynse_tf.setEditable(true);
				}else{
					bnljxqsr_tf.setText("0.0");
					bnljxqsr_tf.setEditable(false);
					bnljynse_tf.setText("0.0");
					bnljynse_tf.setEditable(false);
				}
				sl_tf.setEditable(false);//税率不可编辑
				if(sdxm.equals("9900")||sdxm.equals("1000")||sdxm.equals("0999")||sdxm.equals("0905")||sdxm.equals("0901")
						||sdxm.equals("0904")||sdxm.equals("0902")||sdxm.equals("0899")||sdxm.equals("0801")|| sdxm.equals("0700")|| sdxm.equals("0600")|| sdxm.equals("0500") || sdxm.equals("0109")){
					jwqyzfsre_tf.setText("0.0");
					jwqyzfsre_tf.setEditable(false);
					ygynse_tf.setText("0.0");
					ygynse_tf.setEditable(false);
				}else {
					jwqyzfsre_tf.setEditable(true);
					ygynse_tf.setEditable(true);
				}
				if(sdxm.equals("0400")){
					ygynse_tf.setText("0.0");
					ygynse_tf.setEditable(false);
				}
				zykcjze_tf.setEditable(true);
				// This branch applies the payment-method rules without recomputing the employer
				// amount. Methods "04" and "02" leave the amount at "0.0" until the ratio or
				// method changes again.
				String fdfsdm = skfdfsbox.getSelectedKey();
				if(fdfsdm.equals("04")){
					gzfdbl_tf.setEditable(true);
					gzfdse_tf.setText("0.0");
					gzfdse_tf.setEditable(false);
				}else if(fdfsdm.equals("03")){//雇主负担税额
					gzfdbl_tf.setEditable(false);
					gzfdbl_tf.setText("0.0");
					gzfdse_tf.setEditable(true);
				}else if(fdfsdm.equals("01") || fdfsdm.equals("02")){
					gzfdbl_tf.setEditable(false);
					gzfdse_tf.setEditable(false);
					gzfdbl_tf.setText("0.0");
					if(fdfsdm.equals("02"))
					{
						// Writing "1" fires the ratio listener, which computes an amount for
						// method "02". The next line then writes "0.0" over that amount.
						gzfdbl_tf.setText("1");
					}
					gzfdse_tf.setText("0.0");
				}
				// The donation rule from the payment branch: only method "01" keeps the donation
				// field as set above.
				if(!fdfsdm.equals("01")){
					zykcjze_tf.setEditable(false);
					zykcjze_tf.setText("0.0");
				}
				// The sub-item rules run after the item rules, so where both touch the payment
				// combo, tax rate or amount fields, the sub-item rule decides.
				String zspmzm = sdxmzmbox.getSelectedKey();
				if(zspmzm.equals("0108") || zspmzm.equals("0107") || zspmzm.equals("0111") || zspmzm.equals("0109") || zspmzm.equals("0112") ||zspmzm.equals("0500") || zspmzm.equals("090201") || zspmzm.equals("090203") || zspmzm.equals("090204")
						|| zspmzm.equals("060002") || zspmzm.equals("060001") || zspmzm.equals("070012") || zspmzm.equals("070013") || zspmzm.equals("070014") || zspmzm.equals("070001")
						|| zspmzm.equals("070002") || zspmzm.equals("070003") || zspmzm.equals("070011") || zspmzm.equals("090402") || zspmzm.equals("090401") || zspmzm.equals("090502")
						|| zspmzm.equals("090501")){
					skfdfsbox.setSelectedValue("01");
					skfdfsbox.setEnabled(false);
				}else if(!zspmzm.equals("")){// with no sub-item, the 所得项目 rule above stands
					skfdfsbox.setEnabled(true);
				}
				if(!sdxmzmbox.getSelectedKey().equals("060002") && !sdxmzmbox.getSelectedKey().equals("070012") && !sdxmzmbox.getSelectedKey().equals("070014")
						&& !zspmzm.equals("090203") && !zspmzm.equals("060002")){
					sl_tf.setEditable(false);
				}else{
					sl_tf.setEditable(true);
				}

				if(zspmzm.equals("090204") || zspmzm.equals("090203")){
					jwqyzfsre_tf.setText("0.0");
					jwqyzfsre_tf.setEditable(false);
					ygynse_tf.setText("0.0");
					ygynse_tf.setEditable(false);
					ccyz_tf.setText("0.0");
					ccyz_tf.setEditable(false);
					zykcjze_tf.setText("0.0");
					zykcjze_tf.setEditable(false);
				}
				if(zspmzm.equals("070012") || zspmzm.equals("070014")){
					zykcjze_tf.setEditable(false);
					zykcjze_tf.setText("0.0");
				}
				
				// Same four-deduction rule as at the end of the item branch. It runs last, so it
				// decides 其他扣除 over the sub-item block above.
				if(!sdxm.equals("0102") && !sdxm.equals("0400")){
					if(sdxm.equals("0801")||sdxm.equals("0899")||sdxm.equals("0902")||sdxm.equals("0905")||sdxm.equals("0999")||sdxm.equals("0901")||sdxm.equals("0600")||sdxm.equals("0108")){
						sqsyjkx_tf.setEditable(false);
						sqsyjkx_tf.setText("0.0");
						sqtzdk_tf.setEditable(true);
						sqnianjin_tf.setEditable(true);
						qt_tf.setEditable(true);
					}else{
						sqsyjkx_tf.setEditable(false);
						sqsyjkx_tf.setText("0.0");
						sqtzdk_tf.setEditable(false);
						sqtzdk_tf.setText("0.0");
						sqnianjin_tf.setEditable(false);
						sqnianjin_tf.setText("0.0");
						qt_tf.setEditable(false);
						qt_tf.setText("0.0");
					}
				}else{
					sqsyjkx_tf.setEditable(true);
					sqtzdk_tf.setEditable(true);
					sqnianjin_tf.setEditable(true);
					qt_tf.setEditable(true);
				}
			}
		}
		
		else if(e.getSource()==sfzjlxbox && e.getStateChange()==ItemEvent.SELECTED){
			// The certificate type limits the country list. Certain types allow only fixed entries
			// looked up in GrsdsUtil.gjdqMap, and the country combo is made read-only for those
			// types.
			String sfzjlxdm = sfzjlxbox.getSelectedKey();
			
			if(sfzjlxdm.equals("210")){//港澳居民来往内地通行证
				// Type "210" gets a two-entry list. Each name comes from GrsdsUtil.gjdqMap, so a
				// missing key gives a null display name.
				Vector<Map<String, String>> gjdqdmVector = new Vector<Map<String, String>>();
				Map<String, String> map = new HashMap<String, String>();
				map.put("344", GrsdsUtil.gjdqMap.get("344"));
				gjdqdmVector.add(map);
				map = new HashMap<String, String>();
				map.put("446", GrsdsUtil.gjdqMap.get("446"));
				gjdqdmVector.add(map);
				gjdqdmbox.updateData(gjdqdmVector);
				gjdqdmbox.setEditable(false);
			}else if(sfzjlxdm.equals("213") || sfzjlxdm.equals("220")){//中国台胞证、居住证(中国台湾)
				Vector<Map<String, String>> gjdqdmVector = new Vector<Map<String, String>>();
				Map<String, String> map = new HashMap<String, String>();
				map.put("158", GrsdsUtil.gjdqMap.get("158"));
				gjdqdmVector.add(map);
				gjdqdmbox.updateData(gjdqdmVector);
				gjdqdmbox.setEditable(false);
			}else if(sfzjlxdm.equals("219")){
				// Type "219" allows one fixed code from gjdqMap, and the combo cannot be typed
				// into.
				Vector<Map<String, String>> gjdqdmVector = new Vector<Map<String, String>>();
				Map<String, String> map = new HashMap<String, String>();
				map.put("344", GrsdsUtil.gjdqMap.get("344"));
				gjdqdmVector.add(map);
				gjdqdmbox.updateData(gjdqdmVector);
				gjdqdmbox.setEditable(false);
			}else if(sfzjlxdm.equals("221")){
				// Type "221" also allows exactly one fixed code, looked up the same way.
				Vector<Map<String, String>> gjdqdmVector = new Vector<Map<String, String>>();
				Map<String, String> map = new HashMap<String, String>();
				map.put("446", GrsdsUtil.gjdqMap.get("446"));
				gjdqdmVector.add(map);
				gjdqdmbox.updateData(gjdqdmVector);
				gjdqdmbox.setEditable(false);
			}else{
				// Any other type restores the full list built the same way as in the layout
				// builders, with the placeholder first and the listed codes skipped. It also makes
				// the combo editable again.
				Vector<Map<String, String>> gjdqdmVector = new Vector<Map<String, String>>();
				HashMap<String, String> gjmap = new MyHashMap<String, String>();
		        gjmap.put("", " -- 请选择 -- ");
		        gjdqdmVector.add(gjmap);
				for(Map<String, String> map : GrsdsUtil.GjdqVector){
					Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
					
					if(it.hasNext()){
						Map.Entry<String, String> entry = it.next();
						if("344,446,158,156".contains(entry.getKey())){
							continue;
						}
						gjmap = new MyHashMap<String, String>();
					    gjmap.put(entry.getKey(), entry.getValue());
					    gjdqdmVector.add(gjmap);
					}
				}
				gjdqdmbox.updateData(gjdqdmVector);
				gjdqdmbox.setEditable(true);
			}
		}
	}
	/**
	 * All money amounts in updateData are written with two decimals through this formatter. For
	 * example, 1234.5 becomes "1234.50" and 0 becomes "0.00", while the rule handlers write "0.0".
	 */
	private DecimalFormat df = new DecimalFormat("0.00");//格式化设置  
	
	/**
	 * Copies a stored record into the widgets. The order matters: selecting the certificate type,
	 * income item and payment method runs their rules, which may zero fields, so the stored
	 * amounts are written after those selections and are not overwritten by them.
	 */
	public void updateData(GSmxjsVO vo){
		
		this.xm_tf.setText(vo.getZwxm());
		this.sfzmhm_tf.setText(vo.getSfzmhm());
		this.xm_e_tf.setText(vo.getYwxm());
		
		// An empty certificate type code leaves the default type selected.
		if(StringUtils.isNotEmpty(vo.getSfzmlbdm())){
			this.sfzjlxbox.setSelectedValue(vo.getSfzmlbdm());
		}
		
	    // The item key is rebuilt in the zspmdm|sdxmdm form so it matches the list. It is selected
	    // before the sub-item because the item rules rebuild the sub-item list.
	    this.sdxmbox.setSelectedValue(vo.getZspmdm() + "|" + vo.getSdxmdm());
	    
	    sdxmzmbox.setSelectedValue(vo.getSdxmzmdm());
	    
	    // The country is selected after the certificate type, once the type rule may have narrowed
	    // the list to fixed entries.
	    this.gjdqdmbox.setSelectedValue(vo.getGjdm());
	    
	    // The amount fields are set after the item selection. This way any "0.0" the item rules
	    // wrote is replaced by the stored value.
	    this.mssd_tf.setText(df.format(vo.getMssre()));
	    this.jbylbx_tf.setText(df.format(vo.getJbyanglaobxje()));
	    this.jbyiliaobx_tf.setText(df.format(vo.getJbyiliaobxje()));
	    this.sybx_tf.setText(df.format(vo.getSybxje()));
	    this.zfgjj_tf.setText(df.format(vo.getZfgjjje()));
	    this.ccyz_tf.setText(df.format(vo.getCcyzje()));
	    this.yxkcsf_tf.setText(df.format(vo.getYxkcfye()));
	    this.qt_tf.setText(df.format(vo.getQtje()));
	    this.hj_tf.setText(df.format(vo.getHjje()));
	    this.fdjcfy_tf.setText(df.format(vo.getFdjcfye()));
	    this.zykcjze_tf.setText(df.format(vo.getZykcjze()));
	    // The payment method is selected before the ratio and amount, because its handler writes
	    // "0.0" or "1" into them. The next two lines then restore the stored values.
	    this.skfdfsbox.setSelectedValue(vo.getFdfsdm());
	    // The ratio and rate use String.valueOf, so a stored ratio of 0.25 shows as "0.25" and 1.0
	    // shows as "1.0", without two-decimal formatting.
	    this.gzfdbl_tf.setText(String.valueOf(vo.getGzfdbl()));
	    this.gzfdse_tf.setText(df.format(vo.getGzfdse()));
	    this.ynssde_tf.setText(df.format(vo.getYingnssde()));
	    this.sl_tf.setText(String.valueOf(vo.getSl()));
	    this.sskcs_tf.setText(df.format(vo.getSskcsje()));
	    this.ynse_tf.setText(df.format(vo.getYingnseje()));
	    this.jmse_tf.setText(df.format(vo.getPzjmje()));
	    this.ykjse_tf.setText(df.format(vo.getYingkjse()));
	    this.yikjse_tf.setText(df.format(vo.getYikjse()));
	    this.ybtse_tf.setText(df.format(vo.getBqybtseje()));
	    
        // The result text is copied as stored. A null value leaves the label empty.
        this.jsjg_tf.setText(vo.getJsjg());
        
        this.ygynse_tf.setText(df.format(vo.getYgyingnse()));
	    this.jnqyzfhssre_tf.setText(df.format(vo.getJnhssreje()));
	    this.jwqyzfhssre_tf.setText(df.format(vo.getJwhssreje()));
	    this.hssre_tf.setText(df.format(vo.getHssreje()));

	    this.jnqyzfsre_tf.setText(df.format(vo.getSrjnqyzf()));
	    this.jwqyzfsre_tf.setText(df.format(vo.getSrjwqyzf()));
	    this.sre_tf.setText(df.format(vo.getSrze()));

	    this.byzhgzts_tf.setText(String.valueOf(vo.getByzhgzts()));
	    this.byjwgzts_tf.setText(String.valueOf(vo.getByjwgzts()));

	    this.ycljzcts_tf.setText(String.valueOf(vo.getYcljzcts()));
	    
	    // An empty position or residence code keeps the default chosen during layout.
	    if(StringUtils.isNotEmpty(vo.getZwdm())){
	        this.zwbox.setSelectedValue(vo.getZwdm());
	    }
	    
	    if(StringUtils.isNotEmpty(vo.getZhjzqkdm())){
	    	this.zhjzqkbox.setSelectedValue(vo.getZhjzqkdm());
	    }
	    
	    // Only app type "2" has the detail flag. A blank stored flag is treated as "1".
	    if(GrsdsCurrentUser.getAppType().equals("2"))
		{
	    	if(StringUtils.isBlank(StringUtils.trimToEmpty(vo.getSfmxsb())))
	    	{
	    		// This writes the default back into the passed VO, so the caller's object also
	    		// holds "1" afterwards.
	    		vo.setSfmxsb("1");
	    	}
	    	// Selecting the flag runs the detail or non-detail branch, which resets editability
	    	// for the loaded record.
	    	this.sfmx.setSelectedValue(vo.getSfmxsb());
		}
	    this.sfssxdgbox.setSelectedValue(vo.getSfssxdgdm());
	    this.jnsfyjsbox.setSelectedValue(vo.getJnsfyjsdm());
	    bnljxqsr_tf.setText(df.format(vo.getBnljxqsr()));
	    bnljynse_tf.setText(df.format(vo.getBnljynse()));
	    sqsyjkx_tf.setText(df.format((vo.getSqsyjkbxje())));
		sqnianjin_tf.setText(df.format((vo.getSqnje())));
		ysbjnqyzf_tf.setText(df.format(vo.getYsbjnqyzfje()));
	    
		ysbjwqyzf_tf.setText(df.format(vo.getYsbjwqyzfje()));
		ysbsre_tf.setText(df.format(vo.getYsbsrje()));
		sqtzdk_tf.setText(df.format(vo.getSqtzdkje()));
		bz_tf.setText(vo.getSqbz());
		
        try
        {
	        // Blank stored dates keep the period set by the defaults or the item rules. Any
	        // exception from setDateString is caught, and the box keeps its earlier date.
	        if(StringUtils.isNotBlank(vo.getSrssqq())){
	        	srssqqbox.setDateString(vo.getSrssqq());
			}
			if(StringUtils.isNotBlank(vo.getSrssqz())){
				srssqzbox.setDateString(vo.getSrssqz());
			}
        }catch(Exception e)
        {
        	
        }
        
	}
	

	 /**
     * 带必填标记的标签文本
     * */   
	private String getName(String name){
		// Builds the HTML label text with a red asterisk before the name, used for required
		// fields.
		return "<html><span style='color:red;font-size:12;'>*</span>&nbsp;"+name+"</html>";
	}
	
	/**
	 * Builds the HTML label text without the asterisk. createLabel uses it for type "0".
	 */
	private String getNormalName(String name){
		return "<html><span style='text-align:center;vertical-align:middle'>"
						+"&nbsp;"+name+"</span></html>";
	}

	/**
	 * The accessors below hand the dialog's widgets and state to code outside this class. They
	 * return the live components, so changes made through them show on screen.
	 */
	public SbxxFrame getFrame() {
		return frame;
	}

	public JCTextField getXm_tf() {
		return xm_tf;
	}

	public JCTextField getXm_e_tf() {
		return xm_e_tf;
	}

	public JCTextField getSfzmhm_tf() {
		return sfzmhm_tf;
	}

	public JCTextField getSdqj_tf() {
		return sdqj_tf;
	}

	public JCLabel getJsjg_tf() {
		return jsjg_tf;
	}

	public JCTextField getHssre_tf() {
		return hssre_tf;
	}

	public JCTextField getJnqyzfhssre_tf() {
		return jnqyzfhssre_tf;
	}

	public JCTextField getJwqyzfhssre_tf() {
		return jwqyzfhssre_tf;
	}

	public JCTextField getSre_tf() {
		return sre_tf;
	}

	public JCTextField getJnqyzfsre_tf() {
		return jnqyzfsre_tf;
	}

	public JCTextField getJwqyzfsre_tf() {
		return jwqyzfsre_tf;
	}

	public JCTextField getMssd_tf() {
		return mssd_tf;
	}

	public JCTextField getJbylbx_tf() {
		return jbylbx_tf;
	}

	public JCTextField getJbyiliaobx_tf() {
		return jbyiliaobx_tf;
	}

	public JCTextField getSybx_tf() {
		return sybx_tf;
	}

	public JCTextField getZfgjj_tf() {
		return zfgjj_tf;
	}

	public JCTextField getCcyz_tf() {
		return ccyz_tf;
	}

	public JCTextField getYxkcsf_tf() {
		return yxkcsf_tf;
	}

	public JCTextField getQt_tf() {
		return qt_tf;
	}

	public JCTextField getHj_tf() {
		return hj_tf;
	}

	public JCTextField getFdjcfy_tf() {
		return fdjcfy_tf;
	}

	public JCTextField getByzhgzts_tf() {
		return byzhgzts_tf;
	}

	public JCTextField getYcljzcts_tf() {
		return ycljzcts_tf;
	}

	public JCTextField getZykcjze_tf() {
		return zykcjze_tf;
	}

	public JCTextField getGzfdbl_tf() {
		return gzfdbl_tf;
	}

	public JCTextField getGzfdse_tf() {
		return gzfdse_tf;
	}

	public JCTextField getYnssde_tf() {
		return ynssde_tf;
	}

	public JCTextField getSl_tf() {
		return sl_tf;
	}

	public JCTextField getSskcs_tf() {
		return sskcs_tf;
	}

	public JCTextField getYnse_tf() {
		return ynse_tf;
	}

	public JCTextField getJmse_tf() {
		return jmse_tf;
	}

	public JCTextField getYkjse_tf() {
		return ykjse_tf;
	}

	public JCTextField getYikjse_tf() {
		return yikjse_tf;
	}

	public JCTextField getYbtse_tf() {
		return ybtse_tf;
	}

	public JMapComboBox getSfzjlxbox() {
		return sfzjlxbox;
	}

	public JMapComboBox getSfssxdgbox() {
		return sfssxdgbox;
	}

	public JMapComboBox getJnsfyjsbox() {
		return jnsfyjsbox;
	}

	public JMapComboBox getZwbox() {
		return zwbox;
	}

	public JMapComboBox getSdxmbox() {
		return sdxmbox;
	}

	public JMapComboBox getSdxmzmbox() {
		return sdxmzmbox;
	}

	public JMapComboBox getSkfdfsbox() {
		return skfdfsbox;
	}

	public JCCalendarComboBox getSrssqqbox() {
		return srssqqbox;
	}

	public JCCalendarComboBox getSrssqzbox() {
		return srssqzbox;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public static Dimension getLabel1() {
		return LABEL_1;
	}

	public static Dimension getFirstcol() {
		return FIRSTCOL;
	}

	public static Dimension getSecondcol() {
		return SECONDCOL;
	}

	public JCTextField getYgynse_tf() {
		return ygynse_tf;
	}

	public JMapComboBox getZhjzqkbox() {
		return zhjzqkbox;
	}

	public AddGwSbxxMgr getMgr() {
		return mgr;
	}

	/**
	 * Returns the type given to the constructor. The value 1 is what adds the previous and next
	 * buttons.
	 */
	public int getDialogType() {
		return type;
	}

	public GSmxjsVO getVo() {
		return vo;
	}

	/**
	 * Replaces the held record. It does not call updateData, so the fields stay as they are until
	 * something reloads them.
	 */
	public void setVo(GSmxjsVO vo) {
		this.vo = vo;
	}

	public JCLabel getJsjg_label() {
		return jsjg_label;
	}

	public JCTextField getNj_tf() {
		return nj_tf;
	}

	public JCTextField getBnljxqsr_tf() {
		return bnljxqsr_tf;
	}

	public JCTextField getBnljynse_tf() {
		return bnljynse_tf;
	}

	public JMapComboBox getGjdqdmbox() {
		return gjdqdmbox;
	}

	public JCTextField getSqsyjkx_tf() {
		return sqsyjkx_tf;
	}

	public JCTextField getSqnianjin_tf() {
		return sqnianjin_tf;
	}

	public JCTextField getYsbjnqyzf_tf() {
		return ysbjnqyzf_tf;
	}

	public JCTextField getYsbjwqyzf_tf() {
		return ysbjwqyzf_tf;
	}

	public JCTextField getYsbsre_tf() {
		return ysbsre_tf;
	}

	/**
	 * 加载所得项目所得子目
	 * @return Vector<Map<String, String>> 所得项目所得子目集合
	 */
	public Vector<Map<String, String>> loadAllSdxmpmzm(){
		// Builds the income-item list from GsjsDAO.queryGrsdsZsxmpmzmDm(). It keeps one entry per
		// zspmdm|sdxmdm key and drops rows whose xybz is "N" as well as six items named by their
		// display text. Each entry is a single-key map, matching the form JMapComboBox.updateData
		// receives elsewhere.
		Vector<Map<String, String>> sdxmpmzmVector = new Vector<>();

		List<GrsdsZsxmpmzmDm> sdxmpmzmList = GsjsDAO.queryGrsdsZsxmpmzmDm();
		//用于验证项目是否重复
		Map<String,String> seen = new HashMap<>();
		for(int i=0;i<sdxmpmzmList.size();i++){
			GrsdsZsxmpmzmDm dm = sdxmpmzmList.get(i);
			Map<String, String> map = new HashMap<String, String>();
			// A row with zspmdm "101060100" and sdxmdm "0102" gets the key "101060100|0102", which
			// is the form itemStateChanged splits.
			String key = dm.getZspmdm()+"|"+dm.getSdxmdm();
			String value = dm.getSdxmmc();
			// Rows flagged "N" are skipped before the duplicate check, so they never block a later
			// row with the same key.
			if(dm.getXybz().equals("N"))
				continue;
			//跳过重复的项目
			if(StringUtils.isNotBlank(seen.get(key)))
			{
				continue;
			}
			// These six names are never offered, even though their rows pass the flag and
			// duplicate checks.
			if("正常工资薪金".equals(value)){
				continue;
			}
			if("特殊行业工资薪金".equals(value)){
				continue;
			}
			if("内退一次性补偿金".equals(value)){
				continue;
			}
			if("解除劳动合同一次性补偿".equals(value)){
				continue;
			}
			if("企业年金".equals(value)){
				continue;
			}
			if("提前退休一次性补贴".equals(value)){
				continue;
			}
			// The key is recorded only after all checks pass, so a skipped row does not hide a
			// later row with the same key.
			seen.put(key, value);
			map.put(key, value);
			sdxmpmzmVector.add(map);
		}
		
		return sdxmpmzmVector;
	}

	/**
	 * 加载税款负担方式
	 * @return 税款负担方式集合
	 */
	public Vector<Map<String, String>> loadSkfdfs(){
		// Builds a fresh two-entry payment-method list, "01" and "02", used when the income item
		// is "0400". Each entry is a single-key map.
		Vector<Map<String, String>> skfdfsVectors = new Vector<>();
		List<TyDmb> skfdfsLists = new ArrayList<>();
		skfdfsLists.add(new TyDmb("01", "个人负担"));
		skfdfsLists.add(new TyDmb("02", "雇主全额负担"));
		
		for(int i=0;i<skfdfsLists.size();i++){
			Map<String, String> map = new HashMap<String, String>();
			map.put(skfdfsLists.get(i).getDm(), skfdfsLists.get(i).getMc());
			skfdfsVectors.add(map);
		}
		return skfdfsVectors;
	}

	public JCTextField getByjwgzts_tf() {
		return byjwgzts_tf;
	}

	public JMapComboBox getSfmx() {
		return sfmx;
	}

	
	
	public JCTextField getSqtzdk_tf() {
		return sqtzdk_tf;
	}

	public JCTextArea getBz_tf() {
		return bz_tf;
	}
}
