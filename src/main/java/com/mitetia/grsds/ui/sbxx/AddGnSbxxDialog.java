/*
 * Builds and runs a dialog for entering or editing one income-tax detail record. The record covers
 * identity, income item and sub-item, income period, income amounts, pre-tax deductions and the
 * tax figures. The constructor builds three titled rows and a button row, applies defaults, and
 * then loads a passed record through updateData, so loaded values override the defaults. Every
 * button sends an action command to AddGnSbxxMgr, which reads and writes the fields through the
 * getters. itemStateChanged holds the field rules: the chosen income item, sub-item, tax-burden
 * method and (for app type "2") the detail yes/no box reload lists, lock or unlock fields, and
 * reset amounts to "0.0".
 */
package com.mitetia.grsds.ui.sbxx;

import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.common.GrsdsSbTemplateVariable;
import com.mitetia.grsds.db.dao.gsjs.GsjsDAO;
import com.mitetia.grsds.db.model.GrsdsZsxmpmzmDm;
import com.mitetia.grsds.db.model.TyDmb;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;
import com.mitetia.grsds.ui.sbxx.listener.GnSdxmzmItemListener;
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
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.apache.commons.lang.StringUtils;

/**
 * 个人所得税申报模块-申报信息界面(明细申报信息填写)
 */

public class AddGnSbxxDialog extends JCDialog implements ItemListener{
	private static final long serialVersionUID = -1380698820049081739L;
	/**
	 * Owning frame; passed to the dialog superclass and handed back to the manager through
	 * getFrame.
	 */
	private SbxxFrame frame;
	private EmptyComponent infoPanel;
	private EmptyComponent btnPanel;
	/**
	 * Background-image panel that holds infoPanel; it sits at the top of the content pane, above
	 * the button panel.
	 */
	private BackgroudImagePanle panel;
	//第一行元素
	private final static Dimension LABEL_1=new Dimension(100,30); 
	/**
	 * Both label sizes are 100x30, and each is one shared instance passed to many labels as their
	 * preferred size.
	 */
	private final static Dimension LABEL_3=new Dimension(100,30);
	private JCTextField xm_tf;
	private JCTextField sfzmhm_tf;
	/**
	 * Income period text; setDefaultValue fills it from the declaration template and makes it
	 * read-only.
	 */
	private JCTextField sdqj_tf;
	/**
	 * Tax-inclusive income; read-only in every layout and only unlocked when the detail box is
	 * switched to "0".
	 */
	private JCTextField hssre_tf;
	private JCTextField sre_tf;
	private JCTextField mssd_tf;
	

	//第二行元素
	private JCTextField jbylbx_tf;//基本养老保险
	private JCTextField jbyiliaobx_tf;//基本医疗保险
	private JCTextField sybx_tf;//失业保险
	private JCTextField zfgjj_tf;//住房公积金
	private JCTextField ccyz_tf;//财产原值
	private JCTextField yxkcsf_tf;//允许扣除的税费
	private JCTextField qt_tf;//其他
	private JCTextField nj_tf;//年金
	/**
	 * Deduction total; read-only, and reset to "0.0" together with the original property value
	 * whenever the chosen item does not allow that value.
	 */
	private JCTextField hj_tf;// 合计
	
	
	//第三行元素
	private JCTextField fdjcfy_tf;//法定减除费用
	private JCTextField zykcjze_tf;//准予扣除的捐赠额
	private JCTextField gzfdbl_tf;//雇主负担比例
	private JCTextField gzfdse_tf;//雇主负担税额
	private JCTextField ynssde_tf;//应纳税所得额
    private JCTextField sl_tf; //税率
	private JCTextField sskcs_tf;//速算扣除数
	private JCTextField ynse_tf;//应纳税额
	private JCTextField jmse_tf;//减免税额
	private JCTextField ykjse_tf;//应扣缴税额
	private JCTextField yikjse_tf; //已扣缴税额
	private JCTextField ybtse_tf;//应补（退）税额
		
	/**
	 * Red label that shows the calculation result text; updateData fills it from the record, and
	 * switching the detail box to "0" clears it.
	 */
	private JCLabel jsjg_tf;//计税结果
	
	//是否明细
	private JMapComboBox sfmx;
	//证件类型box
	private JMapComboBox sfzjlxbox;
	//所得项目box
	private JMapComboBox sdxmbox;
	//所得项目子目box
	private JMapComboBox sdxmzmbox;
	//税款负担方式box
	private JMapComboBox skfdfsbox;
	
	/**
	 * Income period start and end pickers; both are preset from the template and reset whenever an
	 * income item is chosen.
	 */
	private JCCalendarComboBox srssqqbox;
	private JCCalendarComboBox srssqzbox;
	
	/**
	 * Receives every button's action command ("ADD", "CAL", "XG_LAST", "XG_NEXT", "YES",
	 * "CANCEL"), so it must exist before the rows that attach it are built.
	 */
	private AddGnSbxxMgr mgr;
	private GnSdxmzmItemListener sdxmzmlistener;
	private JCLabel jsjg_label;
	
	//总的计算类型
	private int type ;
	//要修改的VO
	private GSmxjsVO vo;
	/**
	 * Cumulative exercise income and cumulative tax paid for the year; they are only editable for
	 * item "0109" and zeroed for any other item.
	 */
	private JCTextField bnljxqsr_tf;
	private JCTextField bnljynse_tf;
	private JCTextField sqsyjkx_tf;
	private JCTextField sqnianjin_tf;
	private JCTextField ysbsre_tf;  //已申报收入额
	private JCTextField sqtzdk_tf;// 投资抵扣
	
	//备注
	private JCTextArea bz_tf;
	
	//联系电话
	private JCTextField lxdh_tf;

	/**
	 * type 1 adds the previous/next buttons; a non-null vo switches the title to editing and is
	 * loaded after the defaults.
	 */
	public AddGnSbxxDialog(SbxxFrame f,int type,GSmxjsVO vo) {
		// DOCUMENT_MODAL blocks input to the owner frame's window hierarchy while the dialog is
		// open.
		super(f,"",Dialog.ModalityType.DOCUMENT_MODAL);
		if(vo==null){
			this.setTitle("添加申报数据");
		}else{
			this.setTitle("修改申报数据");
		}
		this.type =type ;
		this.vo=vo;
		((JPanel) this.getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		this.setResizable(false);
		//默认为关闭操作
		setDefaultCloseOperation(DISPOSE_ON_CLOSE); 
		//设置背景
		this.setBackground(Color.white);
		frame=f;
		// Created before initPanel because the "+" button built there registers this manager as
		// its action listener.
		mgr = new AddGnSbxxMgr(this);
		this.infoPanel = new EmptyComponent();
		// Fixed position and size; together with setResizable(false) the 800-wide rows lay out in
		// one known width.
		this.setBounds(190, 30,850, 695);
		infoPanel.setLayout(new BorderLayout());
		infoPanel.setBackground(Color.white);
		this.btnPanel=new EmptyComponent();
		btnPanel.setMinimumSize(new Dimension(800,80));
		btnPanel.setMaximumSize(new Dimension(800,80));
		// Listener built around this dialog; it is kept in a field and not added to any component
		// in this class.
		sdxmzmlistener=new GnSdxmzmItemListener(this);
		Image img= EtpUtil.getImage("backbar.png");
		panel = new BackgroudImagePanle(img);
		panel.setLayout(new BorderLayout());
		// The rows must exist before they are placed into the panel and before setDefaultValue and
		// updateData touch their fields.
		this.initPanel();
		panel.add(infoPanel,BorderLayout.NORTH);
		this.initBtnRow();
		getContentPane().add(panel, BorderLayout.NORTH);
		getContentPane().add(btnPanel, BorderLayout.CENTER);
		
		// Defaults come first so that updateData, when a record is given, overwrites them with the
		// stored values.
		this.setDefaultValue();
		if(vo!=null){
			this.updateData(vo);
		}
		
	}

	/**
	 * Picks the first-row layout by app type; "2" builds the variant with the detail yes/no box.
	 */
	private void initPanel() {
		// The app type must be "1" or "2": any other value builds no first row, and the fields
		// referenced just below stay null.
		if(GrsdsCurrentUser.getAppType().equals("1")){
			this.initRow1();
		}else if(GrsdsCurrentUser.getAppType().equals("2")){ //核定征收方式
			this.initRow1_ct();
		}
		// With declaration type "1" and flag "Y", the name and ID number are read-only; the detail
		// box handler reapplies the same rule when switching back to "1".
		if("1".equals(GrsdsCurrentUser.getSblxdm())&&"Y".equals(GrsdsCurrentUser.getGzxzbz())){ //此时不能修改姓名和证件号码
			xm_tf.setEditable(false);
			sfzmhm_tf.setEditable(false);
		}
		this.initRow2();
		this.initRow3();
		
	}
	//核定征收时
	private void initRow1_ct() {
		//第一行,基本信息
				JPanel firstrow=new JPanel();
				// Same first row as initRow1, but it starts with the detail yes/no box, and the
				// name and certificate-type fields are narrower so the row still fits 800 wide.
				firstrow.setPreferredSize(new Dimension(800,170));
				TitledBorder border = new TitledBorder("基本信息");
				border.setTitleFont(UIUtil.getDefaultFont());
				firstrow.setBorder(border);
				//流式布局
				firstrow.setLayout(new FlowLayout(FlowLayout.LEFT));
				//是否明细
				JCLabel sfmxlabel=new JCLabel(this.getName("是否明细"));
				sfmxlabel.setHorizontalAlignment(JCLabel.RIGHT);
				sfmxlabel.setPreferredSize(new Dimension(80,30));
				firstrow.add(sfmxlabel,"Start");
				sfmx=new JMapComboBox();
				sfmx.setPreferredSize(new Dimension(50,30));
				// Each option is a one-entry map from key to label, the shape
				// JMapComboBox.updateData takes here; key "1" is yes and "0" is no.
				Vector<Map<String,String>> sfmxVector=new Vector<Map<String,String>>();			
				Map<String,String> ymap=new HashMap<String,String>();
				ymap.put("1", "是");
				Map<String,String> nmap=new HashMap<String,String>();
				nmap.put("0", "否");
				sfmxVector.add(ymap);			
				sfmxVector.add(nmap);
				sfmx.updateData(sfmxVector);
				// Its selections reach the sfmx branch of itemStateChanged, which switches between
				// free entry and rule-driven entry.
				sfmx.addItemListener(this);
				firstrow.add(sfmx,"Start");
				
				JCLabel xmlabel=new JCLabel(this.getName("姓名"));
				xmlabel.setHorizontalAlignment(JCLabel.RIGHT);
				xmlabel.setPreferredSize(new Dimension(50,30));
				firstrow.add(xmlabel,"Start");
				xm_tf=new JCTextField();
				xm_tf.setPreferredSize(new Dimension(100,30));
				// Swaps the name field's font on every insert or removal, depending on what
				// GrsdsSbmxValidateUtil.isChinese_spz reports for the whole current text.
				xm_tf.getDocument().addDocumentListener(new DocumentListener(){
					@Override
					public void insertUpdate(DocumentEvent e) {
						String content = xm_tf.getText();
						if(GrsdsSbmxValidateUtil.isChinese_spz(content)){
							xm_tf.setFont(EtpUtil.getEtpfont("微软", Font.PLAIN, 12));
						}else{
							xm_tf.setFont(EtpUtil.getEtpfont("微软雅黑", Font.PLAIN, 12));
						}
					}

					@Override
					public void removeUpdate(DocumentEvent e) {
						String content = xm_tf.getText();
						if(GrsdsSbmxValidateUtil.isChinese_spz(content)){
							xm_tf.setFont(EtpUtil.getEtpfont("微软", Font.PLAIN, 12));
						}else{
							xm_tf.setFont(EtpUtil.getEtpfont("微软雅黑", Font.PLAIN, 12));
						}
					}

					// Plain-text documents fire this only for attribute changes, which do not
					// change the name, so nothing is done.
					@Override
					public void changedUpdate(DocumentEvent e) {
					}

				});
				firstrow.add(xm_tf);
				//姓名后的"+"按钮
				final AddButton ab=new AddButton();
				// Small "+" button after the name; its "ADD" command goes to the manager.
				ab.setPreferredSize(new Dimension(14,15));
				firstrow.add(ab);
				ab.setActionCommand("ADD");
				ab.addActionListener(mgr);
				ab.setBounds(15,15, 14,15);			
				
				
				JCLabel sfzjlx_label=new JCLabel(this.getName("证件类型"));
				sfzjlx_label.setHorizontalAlignment(JCLabel.RIGHT);
				sfzjlx_label.setPreferredSize(LABEL_1);
				firstrow.add(sfzjlx_label,"Start");
				sfzjlxbox=new JMapComboBox();
				sfzjlxbox.setPreferredSize(new Dimension(120,30));		
				// Certificate types come from the shared GrsdsUtil list, with "201" selected by
				// default.
				sfzjlxbox.updateData(GrsdsUtil.GnsfzjlxVector);	
				sfzjlxbox.setSelectedValue("201");
				firstrow.add(sfzjlxbox);

				
				JCLabel sfzmhm_label=new JCLabel(this.getName("证件号码"));
				sfzmhm_label.setHorizontalAlignment(JCLabel.RIGHT);
				sfzmhm_label.setPreferredSize(LABEL_3);
				firstrow.add(sfzmhm_label,"Start");
				sfzmhm_tf=new JCTextField();
				sfzmhm_tf.setPreferredSize(new Dimension(150,30));
				firstrow.add(sfzmhm_tf);
				
				JCLabel sdxm_label=new JCLabel(this.getName("所得项目"));
				sdxm_label.setHorizontalAlignment(JCLabel.RIGHT);
				sdxm_label.setPreferredSize(new Dimension(80,30));
				firstrow.add(sdxm_label,"Start");
				sdxmbox=new JMapComboBox();
				sdxmbox.setPreferredSize(new Dimension(200,30));				
				// Selections on this box drive the main branch of itemStateChanged, which reloads
				// the sub-item list and sets which fields can be edited.
				sdxmbox.addItemListener(this);			
				// Keys in this list have the form "zspmdm|sdxmdm", the form that setDefaultValue
				// and updateData select by.
				sdxmbox.updateData(this.loadAllSdxmpmzm());
				sdxmbox.setSelectedValue("101060100");
				firstrow.add(sdxmbox);
				
				JCLabel sdzm_label=new JCLabel("所得子目");
				sdzm_label.setHorizontalAlignment(JCLabel.RIGHT);
				sdzm_label.setPreferredSize(new Dimension(80,30));
				firstrow.add(sdzm_label,"Start");
				sdxmzmbox=new JMapComboBox();
				sdxmzmbox.setPreferredSize(new Dimension(200,30));				
				sdxmzmbox.addItemListener(this);
				// Starts with the four wage sub-items that the handler also loads for item "0101",
				// the item setDefaultValue selects.
				sdxmzmbox.updateData(this.loadAllSdzm());
				sdxmzmbox.setSelectedValue("01");
				firstrow.add(sdxmzmbox);
				//添加所得期 
				JCLabel sdqjlabel=new JCLabel("所得期");
				sdqjlabel.setHorizontalAlignment(JCLabel.RIGHT);
				sdqjlabel.setPreferredSize(new Dimension(80,30));
				firstrow.add(sdqjlabel,"Start");
				sdqj_tf=new JCTextField();
				sdqj_tf.setPreferredSize(new Dimension(80,30));
				firstrow.add(sdqj_tf);
				
				JCLabel srssqq_label=new JCLabel(this.getName("收入所属期起"));
				srssqq_label.setHorizontalAlignment(JCLabel.RIGHT);
				srssqq_label.setPreferredSize(LABEL_1);
				firstrow.add(srssqq_label,"Start");
				srssqqbox=new JCCalendarComboBox();
				srssqqbox.setPreferredSize(new Dimension(150,30));
				srssqqbox.addItemListener(this);
				//年控件
				JCCalendarPane calendarPane_q = srssqqbox.getCalendarPane();
				// The year range offered by the start picker's calendar is 1940 to 2050; the end
				// picker gets the same range below.
				calendarPane_q.setYearInterval(1940, 2050); 
				firstrow.add(srssqqbox);
				
				JCLabel srssqz_label=new JCLabel(this.getName("收入所属期止"));
				srssqz_label.setHorizontalAlignment(JCLabel.RIGHT);
				srssqz_label.setPreferredSize(new Dimension(100,30));
				firstrow.add(srssqz_label,"Start");
				srssqzbox=new JCCalendarComboBox();
				srssqzbox.setPreferredSize(new Dimension(150,30));
				//年控件
				JCCalendarPane calendarPane_z = srssqzbox.getCalendarPane();
				calendarPane_z.setYearInterval(1940, 2050); 
				firstrow.add(srssqzbox);
				
				
				
				JCLabel hssre_label=new JCLabel(this.getNormalName("含税收入额"));
				hssre_label.setHorizontalAlignment(JCLabel.RIGHT);
				hssre_label.setPreferredSize(LABEL_3);
				firstrow.add(hssre_label,"Start");
				hssre_tf=new JCTextField();
				hssre_tf.setPreferredSize(new Dimension(150,30));
				// Filled from the record or by calculation, so it is not typed by hand in detail
				// mode.
				hssre_tf.setEditable(false);
				firstrow.add(hssre_tf);
				
				
				JCLabel sre_label=new JCLabel(this.getName("收入额"));
				sre_label.setHorizontalAlignment(JCLabel.RIGHT);
				sre_label.setPreferredSize(new Dimension(100,30));
				firstrow.add(sre_label,"Start");
				// Income amount is a required field, so its label uses the red-asterisk form from
				// getName.
				sre_tf=new JCTextField();
				sre_tf.setPreferredSize(new Dimension(150,30));
				firstrow.add(sre_tf);
				
				
				
				JCLabel mssdlabel=new JCLabel(this.getNormalName("免税所得"));
				mssdlabel.setHorizontalAlignment(JCLabel.RIGHT);
				mssdlabel.setPreferredSize(new Dimension(100,30));
				firstrow.add(mssdlabel,"Start");
				mssd_tf=new JCTextField();
				mssd_tf.setPreferredSize(new Dimension(150,30));
				firstrow.add(mssd_tf);
				
				
				JCLabel ysbsre_label=new JCLabel(this.getNormalName("已申报收入额"));
				ysbsre_label.setHorizontalAlignment(JCLabel.RIGHT);
				ysbsre_label.setPreferredSize(new Dimension(100,30));
				firstrow.add(ysbsre_label,"Start");
				ysbsre_tf=new JCTextField();
				ysbsre_tf.setPreferredSize(new Dimension(150,30));
				firstrow.add(ysbsre_tf);
				
				// The first row goes to the NORTH slot of infoPanel; initRow2 and initRow3 take
				// CENTER and SOUTH.
				infoPanel.add(firstrow, BorderLayout.NORTH);
	}

	//除核定征收外其他所有数据
	//第一行
	private void initRow1() {
		//第一行,基本信息
		JPanel firstrow=new JPanel();
		// Layout for app type "1": the same fields as initRow1_ct, without the detail yes/no box.
		firstrow.setPreferredSize(new Dimension(800,170));
		TitledBorder border = new TitledBorder("基本信息");
		border.setTitleFont(UIUtil.getDefaultFont());
		firstrow.setBorder(border);
		//流式布局
		firstrow.setLayout(new FlowLayout(FlowLayout.LEFT));
		
		JCLabel xmlabel=new JCLabel(this.getName("姓名"));
		xmlabel.setHorizontalAlignment(JCLabel.RIGHT);
		xmlabel.setPreferredSize(LABEL_1);
		firstrow.add(xmlabel,"Start");
		xm_tf=new JCTextField();
		xm_tf.setPreferredSize(new Dimension(130,30));
		// Same font-swapping rule as the app type "2" row, applied on every insert or removal.
		xm_tf.getDocument().addDocumentListener(new DocumentListener(){
			@Override
			public void insertUpdate(DocumentEvent e) {
				String content = xm_tf.getText();
				if(GrsdsSbmxValidateUtil.isChinese_spz(content)){
					xm_tf.setFont(EtpUtil.getEtpfont("微软", Font.PLAIN, 12));
				}else{
					xm_tf.setFont(EtpUtil.getEtpfont("微软雅黑", Font.PLAIN, 12));
				}
			}
			@Override
			public void removeUpdate(DocumentEvent e) {
				String content = xm_tf.getText();
				if(GrsdsSbmxValidateUtil.isChinese_spz(content)){
					xm_tf.setFont(EtpUtil.getEtpfont("微软", Font.PLAIN, 12));
				}else{
					xm_tf.setFont(EtpUtil.getEtpfont("微软雅黑", Font.PLAIN, 12));
				}
			}
			@Override
			public void changedUpdate(DocumentEvent e) {
			}

		});
		firstrow.add(xm_tf);
		//姓名后的"+"按钮
		final AddButton ab=new AddButton();
		ab.setPreferredSize(new Dimension(14,15));
		firstrow.add(ab);
		ab.setActionCommand("ADD");
		ab.addActionListener(mgr);
		ab.setBounds(15,15, 14,15);			
		
		
		JCLabel sfzjlx_label=new JCLabel(this.getName("证件类型"));
		sfzjlx_label.setHorizontalAlignment(JCLabel.RIGHT);
		sfzjlx_label.setPreferredSize(new Dimension(100,30));
		firstrow.add(sfzjlx_label,"Start");
		// Certificate type box, wider here (150) because no detail box shares the row.
		sfzjlxbox=new JMapComboBox();
		sfzjlxbox.setPreferredSize(new Dimension(150,30));		
		sfzjlxbox.updateData(GrsdsUtil.GnsfzjlxVector);	
		sfzjlxbox.setSelectedValue("201");
		firstrow.add(sfzjlxbox);
		
		JCLabel sfzmhm_label=new JCLabel(this.getName("证件号码"));
		sfzmhm_label.setHorizontalAlignment(JCLabel.RIGHT);
		sfzmhm_label.setPreferredSize(LABEL_3);
		firstrow.add(sfzmhm_label,"Start");
		sfzmhm_tf=new JCTextField();
		sfzmhm_tf.setPreferredSize(new Dimension(150,30));
		firstrow.add(sfzmhm_tf);
		
		JCLabel sdxm_label=new JCLabel(this.getName("所得项目"));
		sdxm_label.setHorizontalAlignment(JCLabel.RIGHT);
		sdxm_label.setPreferredSize(new Dimension(80,30));
		firstrow.add(sdxm_label,"Start");
		sdxmbox=new JMapComboBox();
		sdxmbox.setPreferredSize(new Dimension(200,30));				
		sdxmbox.addItemListener(this);			
		// Loads the enabled, de-duplicated "zspmdm|sdxmdm" item list built by loadAllSdxmpmzm.
		sdxmbox.updateData(this.loadAllSdxmpmzm());
		sdxmbox.setSelectedValue("101060100");
		firstrow.add(sdxmbox);
		
		JCLabel sdzm_label=new JCLabel("所得子目");
		sdzm_label.setHorizontalAlignment(JCLabel.RIGHT);
		sdzm_label.setPreferredSize(new Dimension(80,30));
		firstrow.add(sdzm_label,"Start");
		sdxmzmbox=new JMapComboBox();
		sdxmzmbox.setPreferredSize(new Dimension(200,30));				
		sdxmzmbox.addItemListener(this);
		// Fixed wage sub-items until an item selection replaces the list.
		sdxmzmbox.updateData(this.loadAllSdzm());
		sdxmzmbox.setSelectedValue("01");
		firstrow.add(sdxmzmbox);
		//添加所得期 
		JCLabel sdqjlabel=new JCLabel("所得期");
		sdqjlabel.setHorizontalAlignment(JCLabel.RIGHT);
		sdqjlabel.setPreferredSize(new Dimension(80,30));
		firstrow.add(sdqjlabel,"Start");
		sdqj_tf=new JCTextField();
		sdqj_tf.setPreferredSize(new Dimension(80,30));
		firstrow.add(sdqj_tf);
		
		JCLabel srssqq_label=new JCLabel(this.getName("收入所属期起"));
		srssqq_label.setHorizontalAlignment(JCLabel.RIGHT);
		srssqq_label.setPreferredSize(LABEL_1);
		firstrow.add(srssqq_label,"Start");
		srssqqbox=new JCCalendarComboBox();
		srssqqbox.setPreferredSize(new Dimension(150,30));
		srssqqbox.addItemListener(this);
		//年控件
		JCCalendarPane calendarPane_q = srssqqbox.getCalendarPane();
		calendarPane_q.setYearInterval(1940, 2050); 
		firstrow.add(srssqqbox);
		
		JCLabel srssqz_label=new JCLabel(this.getName("收入所属期止"));
		srssqz_label.setHorizontalAlignment(JCLabel.RIGHT);
		srssqz_label.setPreferredSize(new Dimension(100,30));
		firstrow.add(srssqz_label,"Start");
		srssqzbox=new JCCalendarComboBox();
		srssqzbox.setPreferredSize(new Dimension(150,30));
		//年控件
		JCCalendarPane calendarPane_z = srssqzbox.getCalendarPane();
		calendarPane_z.setYearInterval(1940, 2050); 
		firstrow.add(srssqzbox);
		
		
		
		JCLabel hssre_label=new JCLabel(this.getNormalName("含税收入额"));
		hssre_label.setHorizontalAlignment(JCLabel.RIGHT);
		hssre_label.setPreferredSize(LABEL_3);
		firstrow.add(hssre_label,"Start");
		hssre_tf=new JCTextField();
		hssre_tf.setPreferredSize(new Dimension(150,30));
		hssre_tf.setEditable(false);
		firstrow.add(hssre_tf);
		
		
		JCLabel sre_label=new JCLabel(this.getName("收入额"));
		sre_label.setHorizontalAlignment(JCLabel.RIGHT);
		sre_label.setPreferredSize(new Dimension(100,30));
		firstrow.add(sre_label,"Start");
		sre_tf=new JCTextField();
		sre_tf.setPreferredSize(new Dimension(150,30));
		firstrow.add(sre_tf);
		
		
		
		JCLabel mssdlabel=new JCLabel(this.getNormalName("免税所得"));
		mssdlabel.setHorizontalAlignment(JCLabel.RIGHT);
		mssdlabel.setPreferredSize(new Dimension(100,30));
		firstrow.add(mssdlabel,"Start");
		mssd_tf=new JCTextField();
		mssd_tf.setPreferredSize(new Dimension(150,30));
		firstrow.add(mssd_tf);
		
		
		JCLabel ysbsre_label=new JCLabel(this.getNormalName("已申报收入额"));
		ysbsre_label.setHorizontalAlignment(JCLabel.RIGHT);
		ysbsre_label.setPreferredSize(new Dimension(100,30));
		firstrow.add(ysbsre_label,"Start");
		ysbsre_tf=new JCTextField();
		ysbsre_tf.setPreferredSize(new Dimension(150,30));
		firstrow.add(ysbsre_tf);
		
		// All three rows go into one BorderLayout panel, so each row's preferred height fixes its
		// share of the dialog.
		infoPanel.add(firstrow, BorderLayout.NORTH);	
	}	
	//第二行
	private void initRow2() {
		//第二行，税前扣除项
		JPanel secondrow=new JPanel();
		// Second row for pre-tax deductions; which of these fields can be edited is decided later
		// by item and sub-item rules.
		secondrow.setPreferredSize(new Dimension(800,170));
		TitledBorder border = new TitledBorder("税前扣除项目");
		border.setTitleFont(UIUtil.getDefaultFont());
		secondrow.setBorder(border);
		secondrow.setLayout(new FlowLayout(FlowLayout.LEFT));
		
		JCLabel jbylbx_label=new JCLabel(this.getNormalName("基本养老保险"));
		jbylbx_label.setHorizontalAlignment(JCLabel.RIGHT);
		jbylbx_label.setPreferredSize(LABEL_3);
		secondrow.add(jbylbx_label,"Start");
		jbylbx_tf=new JCTextField();
		jbylbx_tf.setPreferredSize(new Dimension(150,30));
	    secondrow.add(jbylbx_tf);
	    
	    JCLabel jbyiliaobx_label=new JCLabel(this.getNormalName("基本医疗保险"));
	    jbyiliaobx_label.setHorizontalAlignment(JCLabel.RIGHT);
	    jbyiliaobx_label.setPreferredSize(LABEL_1);
		secondrow.add(jbyiliaobx_label,"Start");
		jbyiliaobx_tf=new JCTextField();
		jbyiliaobx_tf.setPreferredSize(new Dimension(150,30));
	    secondrow.add(jbyiliaobx_tf);
	    
	    JCLabel sybx_label=new JCLabel(this.getNormalName("失业保险"));
	    sybx_label.setHorizontalAlignment(JCLabel.RIGHT);
	    sybx_label.setPreferredSize(new Dimension(100,30));
		secondrow.add(sybx_label,"Start");
		sybx_tf=new JCTextField();
		sybx_tf.setPreferredSize(new Dimension(150,30));
		secondrow.add(sybx_tf);
		
		JCLabel zfgjj_label=new JCLabel(this.getNormalName("住房公积金"));
		zfgjj_label.setHorizontalAlignment(JCLabel.RIGHT);
		zfgjj_label.setPreferredSize(LABEL_3);
		secondrow.add(zfgjj_label,"Start");
		zfgjj_tf=new JCTextField();
		zfgjj_tf.setPreferredSize(new Dimension(150,30));
	    secondrow.add(zfgjj_tf);

		JCLabel ccyzlabel=new JCLabel(this.getNormalName("财产原值"));
		ccyzlabel.setHorizontalAlignment(JCLabel.RIGHT);
		ccyzlabel.setPreferredSize(new Dimension(100,30));
		secondrow.add(ccyzlabel,"Start");
		ccyz_tf=new JCTextField();
		ccyz_tf.setPreferredSize(new Dimension(150,30));
		// Read-only until the chosen item is one of "0905", "0901", "0999" or "0902", or a
		// sub-item rule unlocks it.
		ccyz_tf.setEditable(false);

		secondrow.add(ccyz_tf);	
		
		JCLabel yxkcsf_label=new JCLabel(this.getNormalName("允许扣除的税费"));
		yxkcsf_label.setHorizontalAlignment(JCLabel.RIGHT);
		yxkcsf_label.setPreferredSize(new Dimension(100,30));
		secondrow.add(yxkcsf_label,"Start");
		yxkcsf_tf=new JCTextField();
		yxkcsf_tf.setPreferredSize(new Dimension(150,30));
		secondrow.add(yxkcsf_tf);
		
		JCLabel sqnianjin_label=new JCLabel(this.getNormalName("年金"));
		sqnianjin_label.setHorizontalAlignment(JCLabel.RIGHT);
		sqnianjin_label.setPreferredSize(LABEL_1);
		secondrow.add(sqnianjin_label,"Start");
		sqnianjin_tf=new JCTextField();
		sqnianjin_tf.setPreferredSize(new Dimension(150,30));
		secondrow.add(sqnianjin_tf);
		
		JCLabel sqsyjkx_label=new JCLabel(this.getNormalName("商业健康险"));
		sqsyjkx_label.setHorizontalAlignment(JCLabel.RIGHT);
		sqsyjkx_label.setPreferredSize(LABEL_3);
		secondrow.add(sqsyjkx_label,"Start");
		sqsyjkx_tf=new JCTextField();
		sqsyjkx_tf.setPreferredSize(new Dimension(150,30));
		// When the current user's isSybxbz flag is set, the commercial health insurance field
		// starts read-only.
		if(GrsdsCurrentUser.isSybxbz()){//商业健康判断
			sqsyjkx_tf.setEditable(false);
		}
		secondrow.add(sqsyjkx_tf);
		
		JCLabel qttzdk_label=new JCLabel(this.getNormalName("投资抵扣"));
		qttzdk_label.setHorizontalAlignment(JCLabel.RIGHT);
		qttzdk_label.setPreferredSize(new Dimension(100,30));
		secondrow.add(qttzdk_label,"Start");
		sqtzdk_tf=new JCTextField();
		sqtzdk_tf.setPreferredSize(new Dimension(150,30));
		secondrow.add(sqtzdk_tf);
		
		JCLabel qthnj_label=new JCLabel(this.getNormalName("其他扣除"));
		qthnj_label.setHorizontalAlignment(JCLabel.RIGHT);
		qthnj_label.setPreferredSize(new Dimension(100,30));
		secondrow.add(qthnj_label,"Start");
		qt_tf=new JCTextField();
		qt_tf.setPreferredSize(new Dimension(150,30));
		secondrow.add(qt_tf);
		
		JCLabel hj_label=new JCLabel(this.getNormalName("合计"));
		hj_label.setHorizontalAlignment(JCLabel.RIGHT);
		hj_label.setPreferredSize(new Dimension(100,30));
		secondrow.add(hj_label,"Start");
		hj_tf=new JCTextField();
		hj_tf.setPreferredSize(new Dimension(150,30));
		// Total of the deductions; read-only because it is derived, except in non-detail mode.
		hj_tf.setEditable(false);
		secondrow.add(hj_tf);
		
		infoPanel.add(secondrow, BorderLayout.CENTER);
	}
	
	//第三行
	private void initRow3() {
		JPanel row=new JPanel();
		// Third row is taller (275) because it holds the tax figures, the remark and the result
		// label.
		row.setPreferredSize(new Dimension(800,275));
		TitledBorder border = new TitledBorder("其他");
		border.setTitleFont(UIUtil.getDefaultFont());
		row.setBorder(border);
		
		row.setLayout(new FlowLayout(FlowLayout.LEFT));
		JCLabel fdjcfy_label=new JCLabel(this.getNormalName("法定减除费用"));
		fdjcfy_label.setHorizontalAlignment(JCLabel.RIGHT);
		fdjcfy_label.setPreferredSize(new Dimension(100,30));
		row.add(fdjcfy_label,"Start");
		fdjcfy_tf=new JCTextField();
		// Statutory deduction is read-only except for item "0110" or in non-detail mode.
		fdjcfy_tf.setEditable(false);
		fdjcfy_tf.setPreferredSize(new Dimension(150,30));
		row.add(fdjcfy_tf);
		
		JCLabel skfdfs_label=new JCLabel(this.getName("税款负担方式"));
		skfdfs_label.setHorizontalAlignment(JCLabel.RIGHT);
		skfdfs_label.setPreferredSize(new Dimension(100,30));
		row.add(skfdfs_label,"Start");
		skfdfsbox=new JMapComboBox();
		skfdfsbox.setPreferredSize(new Dimension(150,30));		
		// The listener is added before the list is loaded; the list comes from loadAllSkfdfs,
		// which leaves out method "05".
		skfdfsbox.addItemListener(this);		
		skfdfsbox.updateData(this.loadAllSkfdfs());
		row.add(skfdfsbox);
		
		JCLabel zykcjzelabel=new JCLabel(this.getNormalName("准予扣除的捐赠额")); 
		zykcjzelabel.setHorizontalAlignment(JCLabel.RIGHT);
		zykcjzelabel.setPreferredSize(LABEL_1);
		row.add(zykcjzelabel,"Start");
		zykcjze_tf=new JCTextField();
		zykcjze_tf.setPreferredSize(new Dimension(150,30));
		row.add(zykcjze_tf);
		
		JCLabel gzfdbl_label=new JCLabel(this.getNormalName("雇主负担比例"));
		gzfdbl_label.setHorizontalAlignment(JCLabel.RIGHT);
		gzfdbl_label.setPreferredSize(LABEL_3);
		row.add(gzfdbl_label,"Start");
		gzfdbl_tf=new JCTextField();
		gzfdbl_tf.setPreferredSize(new Dimension(150,30));
		// Recomputes the employer-borne tax whenever the ratio text changes, but only for method
		// "04" or "02"; the other methods do not derive it from the ratio.
		gzfdbl_tf.getDocument().addDocumentListener(new DocumentListener(){

			@Override
			public void removeUpdate(DocumentEvent e) {
				// A deletion is handled the same way as an insertion, so clearing the ratio
				// recomputes the amount from 0.
				changedUpdate(e); //删除字符后同样重算
			}

			@Override
			public void insertUpdate(DocumentEvent e) {
				String fdfsdm = skfdfsbox.getSelectedKey();
				// Result is round(ratio × tax due) via GSsdsjsUtilityCalc.round; blank texts count
				// as 0.0. For example, ratio 0.5 and tax due 300 give round(150.0). Text that is
				// not a number makes Double.parseDouble throw NumberFormatException inside the
				// listener.
				if("04".equals(fdfsdm)||"02".equals(fdfsdm)){
					String gzfdbl = gzfdbl_tf.getText();
					String ynse = ynse_tf.getText();
					if(StringUtils.isBlank(gzfdbl)){
						gzfdbl="0.0";
					}
					if(StringUtils.isBlank(ynse)){
						ynse="0.0";
					}
					Double gzfdse = GSsdsjsUtilityCalc.round(Double.parseDouble(gzfdbl)*Double.parseDouble(ynse));
					gzfdse_tf.setText(String.valueOf(gzfdse));
				}

			}

			@Override
			public void changedUpdate(DocumentEvent e) {
				// Same calculation as insertUpdate; removeUpdate also reaches this method.
				String fdfsdm = skfdfsbox.getSelectedKey();
				if("04".equals(fdfsdm)||"02".equals(fdfsdm)){
					String gzfdbl = gzfdbl_tf.getText();
					String ynse = ynse_tf.getText();
					if(StringUtils.isBlank(gzfdbl)){
						gzfdbl="0.0";
					}
					if(StringUtils.isBlank(ynse)){
						ynse="0.0";
					}
					Double gzfdse = GSsdsjsUtilityCalc.round(Double.parseDouble(gzfdbl)*Double.parseDouble(ynse));
					gzfdse_tf.setText(String.valueOf(gzfdse));
					
				}
			}
			
		});

		row.add(gzfdbl_tf);
		
		JCLabel gzfdse_label=new JCLabel(this.getNormalName("雇主负担税额"));
		gzfdse_label.setHorizontalAlignment(JCLabel.RIGHT);
		gzfdse_label.setPreferredSize(LABEL_1);
		row.add(gzfdse_label,"Start");
		gzfdse_tf=new JCTextField();
		gzfdse_tf.setPreferredSize(new Dimension(150,30));
		row.add(gzfdse_tf);
		
		JCLabel ynssde_label=new JCLabel("应纳税所得额");
		ynssde_label.setHorizontalAlignment(JCLabel.RIGHT);
		ynssde_label.setPreferredSize(new Dimension(100,30));
		row.add(ynssde_label,"Start");
		// Taxable income, tax rate, quick deduction, tax due and refund/payable are read-only
		// results, unlocked only for item "0110" or in non-detail mode.
		ynssde_tf=new JCTextField();
		ynssde_tf.setEditable(false);
		ynssde_tf.setPreferredSize(new Dimension(150,30));
		row.add(ynssde_tf);

		JCLabel sllabel=new JCLabel(this.getNormalName("税率"));
		sllabel.setHorizontalAlignment(JCLabel.RIGHT);
		sllabel.setPreferredSize(LABEL_3); 
		row.add(sllabel,"Start");
		sl_tf=new JCTextField();
		sl_tf.setPreferredSize(new Dimension(150,30));
		// Tax rate is locked here; sub-items "090203" and "060002" unlock it.
		sl_tf.setEditable(false);
		row.add(sl_tf);
		
		JCLabel sskcs_label=new JCLabel(this.getNormalName("速算扣除数"));
		sskcs_label.setHorizontalAlignment(JCLabel.RIGHT);
		sskcs_label.setPreferredSize(LABEL_1);
		row.add(sskcs_label,"Start");
		sskcs_tf=new JCTextField();
		sskcs_tf.setPreferredSize(new Dimension(150,30));
		sskcs_tf.setEditable(false);
		row.add(sskcs_tf);
		
		JCLabel ynse_label=new JCLabel(this.getNormalName("应纳税额"));
		ynse_label.setHorizontalAlignment(JCLabel.RIGHT);
		ynse_label.setPreferredSize(new Dimension(100,30));
		row.add(ynse_label,"Start");
		ynse_tf=new JCTextField();
		ynse_tf.setPreferredSize(new Dimension(150,30));
		// Tax due is read-only but is the second factor in the employer-borne tax calculation.
		ynse_tf.setEditable(false);
		row.add(ynse_tf);
		
		JCLabel jmse_label=new JCLabel(this.getNormalName("减免税额"));
		jmse_label.setHorizontalAlignment(JCLabel.RIGHT);
		jmse_label.setPreferredSize(LABEL_3);
		row.add(jmse_label,"Start");
		// Reduction, withholding due and already-withheld amounts are created editable and are not
		// changed by the item rules.
		jmse_tf=new JCTextField();
		jmse_tf.setPreferredSize(new Dimension(150,30));
		row.add(jmse_tf);
	
		
		JCLabel ykjse_label=new JCLabel("应扣缴税额");
		ykjse_label.setHorizontalAlignment(JCLabel.RIGHT);
		ykjse_label.setPreferredSize(LABEL_1);
		row.add(ykjse_label,"Start");
		ykjse_tf=new JCTextField();
		ykjse_tf.setPreferredSize(new Dimension(150,30));
		row.add(ykjse_tf);
		
		JCLabel ykjselabel=new JCLabel("已扣缴税额");
		ykjselabel.setHorizontalAlignment(JCLabel.RIGHT);
		ykjselabel.setPreferredSize(new Dimension(100,30));
		row.add(ykjselabel,"Start");
		yikjse_tf=new JCTextField();
		yikjse_tf.setPreferredSize(new Dimension(150,30));
		row.add(yikjse_tf);
		
		JCLabel ybtse_label=new JCLabel("应补(退)税额");
		ybtse_label.setHorizontalAlignment(JCLabel.RIGHT);
		ybtse_label.setPreferredSize(LABEL_3);
		row.add(ybtse_label,"Start");
		ybtse_tf=new JCTextField();
		ybtse_tf.setPreferredSize(new Dimension(150,30));
		// Refund/payable is a result field, editable only for item "0110" or in non-detail mode.
		ybtse_tf.setEditable(false);
		row.add(ybtse_tf);
		
		JCLabel bnljxqsr_label=new JCLabel("本年累计行权收入");
		bnljxqsr_label.setHorizontalAlignment(JCLabel.RIGHT);
		bnljxqsr_label.setPreferredSize(new Dimension(100,30));
		row.add(bnljxqsr_label,"Start");
		bnljxqsr_tf=new JCTextField();
		bnljxqsr_tf.setPreferredSize(new Dimension(150,30));
		// Both cumulative fields start read-only; item "0109" unlocks them.
		bnljxqsr_tf.setEditable(false);
		row.add(bnljxqsr_tf);

		
		JCLabel bnljynselabel=new JCLabel("本年累计已纳税额");
		bnljynselabel.setHorizontalAlignment(JCLabel.RIGHT);
		bnljynselabel.setPreferredSize(new Dimension(100,30));
		row.add(bnljynselabel,"Start");
		bnljynse_tf=new JCTextField();
		bnljynse_tf.setPreferredSize(new Dimension(150,30));
		bnljynse_tf.setEditable(false);
		row.add(bnljynse_tf);
		// With the current user's isLxdhbz flag set, the remark area is 410 wide and followed by a
		// phone field. Otherwise the remark area is 670 wide and lxdh_tf is never created, which
		// is why updateData checks the same flag before filling it.
		if(GrsdsCurrentUser.isLxdhbz()){
			JCLabel bzlabel=new JCLabel("备注");
			bzlabel.setHorizontalAlignment(JCLabel.RIGHT);
			bzlabel.setPreferredSize(new Dimension(100,30));
			row.add(bzlabel,"Start");
			bz_tf =new JCTextArea();
			bz_tf.setLineWrap(true);
			bz_tf.setBorder(null);
			
			// The remark area scrolls inside a fixed 30-pixel-high pane, and line wrapping keeps
			// text from running sideways.
			JScrollPane fwpt = new JScrollPane(bz_tf);
			fwpt.setPreferredSize(new Dimension(410, 30));
			fwpt.setBorder(new EmptyBorder(1, 1, 0, 0));
			fwpt.setBorder(new MatteBorder(1, 1, 1, 1, new Color(84,165,213)));		
			row.add(fwpt);
			
			JCLabel lxdh=new JCLabel("联系手机");
			lxdh.setHorizontalAlignment(JCLabel.RIGHT);
			lxdh.setPreferredSize(new Dimension(100,30));
			row.add(lxdh,"Start");
			lxdh_tf=new JCTextField();
			lxdh_tf.setPreferredSize(new Dimension(150,30));
			row.add(lxdh_tf);
			
		}else{
			// Same remark area without the phone field; bz_tf is created in both branches, so
			// updateData can always fill it.
			JCLabel bzlabel=new JCLabel("备注");
			bzlabel.setHorizontalAlignment(JCLabel.RIGHT);
			bzlabel.setPreferredSize(new Dimension(100,30));
			row.add(bzlabel,"Start");
			bz_tf =new JCTextArea();
			bz_tf.setLineWrap(true);
			bz_tf.setBorder(null);
			
			JScrollPane fwpt = new JScrollPane(bz_tf);
			fwpt.setPreferredSize(new Dimension(670, 30));
			fwpt.setBorder(new EmptyBorder(1, 1, 0, 0));
			fwpt.setBorder(new MatteBorder(1, 1, 1, 1, new Color(84,165,213)));		
			row.add(fwpt);
		}
		
		jsjg_label=new JCLabel("计税结果:");
		jsjg_label.setHorizontalAlignment(JCLabel.RIGHT);
		jsjg_label.setPreferredSize(new Dimension(100,30));
		jsjg_label.setVisible(true);
		row.add(jsjg_label,"Start");
		jsjg_tf=new JCLabel();
		jsjg_tf.setPreferredSize(new Dimension(450,30));
		// Result text is shown in red next to the result caption.
		jsjg_tf.setForeground(Color.RED);
		row.add(jsjg_tf,"Start");
		
		
		infoPanel.add(row, BorderLayout.SOUTH);
	}
	/**
	 * Button row: calculate first, then previous/next only in mode 1, then confirm and cancel;
	 * every command goes to the manager.
	 */
	private void initBtnRow() {
		btnPanel.setLayout(new BorderLayout());
		JPanel btnrow=new JPanel();
		btnrow.setMinimumSize(new Dimension(800,80));
		btnrow.setLayout(new LineLayout(5,50, 50, 10, 0, 10, 10,0));
		
		JMButton jsbtn=new JMButton("计税");
		jsbtn.setActionCommand("CAL");
		jsbtn.addActionListener(mgr);
		jsbtn.setPreferredSize(new Dimension(100,30));
		btnrow.add(jsbtn, "Start");
		
		// type 1 is the mode that steps through records with "XG_LAST"/"XG_NEXT".
		if(type==1){
			JMButton lastBtn  =new JMButton("上一条");
			// Sets the minimum time in milliseconds between presses for the button to fire again,
			// so rapid repeat clicks are dropped.
			lastBtn.setMultiClickThreshhold(10);
			lastBtn.setActionCommand("XG_LAST");
			lastBtn.addActionListener(mgr);
			lastBtn.setPreferredSize(new Dimension(100,30));
			btnrow.add(lastBtn, "End");
			
			JMButton nextBtn = new JMButton("下一条");
			nextBtn.setMultiClickThreshhold(10);
			nextBtn.setActionCommand("XG_NEXT");
			nextBtn.addActionListener(mgr);
			nextBtn.setPreferredSize(new Dimension(100,30));
			btnrow.add(nextBtn, "End");
		}
		
		JMButton yesbtn=new JMButton("确定");
		yesbtn.setActionCommand("YES");
		yesbtn.addActionListener(mgr);
		yesbtn.setPreferredSize(new Dimension(100,30));
		btnrow.add(yesbtn, "End");
		
		JMButton cancelbtn=new JMButton("取消");
		cancelbtn.setPreferredSize(new Dimension(100,30));
		cancelbtn.setActionCommand("CANCEL");
		cancelbtn.addActionListener(mgr);
		btnrow.add(cancelbtn, "End");
		
		btnPanel.add(btnrow, BorderLayout.NORTH);
		
		//空栏
		JPanel blankrow=new JPanel();
		// Spacer row below the buttons holding only a small empty label.
		blankrow.setMinimumSize(new Dimension(800,10));
		blankrow.setLayout(new LineLayout(5,50, 50, 10, 0, 10, 10,0));
		
		JCLabel blank=new JCLabel();
		blank.setPreferredSize(new Dimension(30,5));
		blankrow.add(blank);
		btnPanel.add(blankrow, BorderLayout.CENTER);
	}
	/**
	 * Field initializers run right after the superclass constructor returns, before the
	 * constructor body, so this formatter is ready when the constructor calls updateData. Amounts
	 * show two decimals, for example 1234.5 becomes "1234.50".
	 */
	private DecimalFormat df = new DecimalFormat("0.00");
	
	/**
	 * Copies one record into the form. The income item and burden method are selected before their
	 * dependent amounts, because those selections can reset fields; the values written afterwards
	 * win.
	 */
	public void updateData(GSmxjsVO vo){
		xm_tf.setText(vo.getZwxm());
		sfzmhm_tf.setText(vo.getSfzmhm());
		// An empty certificate type keeps the current selection, "201" by default.
		if(StringUtils.isNotEmpty(vo.getSfzmlbdm())){
			sfzjlxbox.setSelectedValue(vo.getSfzmlbdm());
		}
		
		// Rebuilds the "zspmdm|sdxmdm" key used by loadAllSdxmpmzm, for example zspm "101060100"
		// and item "0101" give "101060100|0101".
		sdxmbox.setSelectedValue(vo.getZspmdm()+"|"+vo.getSdxmdm());
		// The sub-item is chosen after the item, because choosing the item reloads the sub-item
		// list.
		sdxmzmbox.setSelectedValue(vo.getSdxmzmdm());
	
		hssre_tf.setText(df.format(vo.getHssreje()));
		sre_tf.setText(df.format(vo.getSrze()));
		mssd_tf.setText(df.format(vo.getMssre()));
		
		jbylbx_tf.setText(df.format(vo.getJbyanglaobxje()));
		jbyiliaobx_tf.setText(df.format(vo.getJbyiliaobxje()));
		sybx_tf.setText(df.format(vo.getSybxje()));
		zfgjj_tf.setText(df.format(vo.getZfgjjje()));
		ccyz_tf.setText(df.format(vo.getCcyzje()));		
		yxkcsf_tf.setText(df.format(vo.getYxkcfye()));
		qt_tf.setText(df.format(vo.getQtje()));	
		hj_tf.setText(df.format(vo.getHjje()));
		
		fdjcfy_tf.setText(df.format(vo.getFdjcfye()));	
		zykcjze_tf.setText(df.format(vo.getZykcjze()));	
		
		// Set before the ratio and amount, because a selection event for a method resets both of
		// them.
		skfdfsbox.setSelectedValue(vo.getFdfsdm());
		
		// Ratio and tax rate are written as raw numbers, not through df, so 0.5 shows as "0.5"
		// rather than "0.50".
		gzfdbl_tf.setText(vo.getGzfdbl()+"");
		gzfdse_tf.setText(df.format(vo.getGzfdse()));
		
		ynssde_tf.setText(df.format(vo.getYingnssde()));
		sl_tf.setText(vo.getSl()+"");
		sskcs_tf.setText(df.format(vo.getSskcsje()));
		ynse_tf.setText(df.format(vo.getYingnseje()));
		jmse_tf.setText(df.format(vo.getPzjmje()));
		ykjse_tf.setText(df.format(vo.getYingkjse()));
		yikjse_tf.setText(df.format(vo.getYikjse()));
		ybtse_tf.setText(df.format(vo.getBqybtseje()));
		
		bnljxqsr_tf.setText(df.format(vo.getBnljxqsr()));
		bnljynse_tf.setText(df.format(vo.getBnljynse()));
		
		sqsyjkx_tf.setText(df.format(vo.getSqsyjkbxje()));
		sqnianjin_tf.setText(df.format(vo.getSqnje()));
		
		ysbsre_tf.setText(df.format(vo.getYsbsrje()));
		sqtzdk_tf.setText(df.format(vo.getSqtzdkje()));
		bz_tf.setText(vo.getSqbz());
			
		jsjg_tf.setText(vo.getJsjg());
		
		// The phone field exists only when this flag is set (see initRow3).
		if(GrsdsCurrentUser.isLxdhbz()){
			lxdh_tf.setText(vo.getLxdh());
		}
		
		// Only app type "2" has the detail box; a blank stored flag is written back into the
		// record as "1" before it is selected.
		if(GrsdsCurrentUser.getAppType().equals("2")){
			if(StringUtils.isBlank(StringUtils.trimToEmpty(vo.getSfmxsb()))){
				vo.setSfmxsb("1");
			}
			sfmx.setSelectedValue(vo.getSfmxsb());
		}
		// A date string the picker rejects is ignored, and the template period set by
		// setDefaultValue stays in place.
		try{
			if(StringUtils.isNotBlank(vo.getSrssqq())){
				srssqqbox.setDateString(vo.getSrssqq());
			}
			if(StringUtils.isNotBlank(vo.getSrssqz())){
				srssqzbox.setDateString(vo.getSrssqz());
			}
		}catch(Exception e){
			
		}
		
		
	}
	
	/**
	 * Start state for a new record; it runs before updateData, so an edited record overrides it.
	 */
	private void setDefaultValue() {
		
		// Method "01" is preselected, and both employer fields start locked because "01" does not
		// use them.
		skfdfsbox.setSelectedValue("01");	//税款负担方式默认为01
		//雇主负担比例及负担额默认不可用
		gzfdbl_tf.setEditable(false);
		gzfdse_tf.setEditable(false);
				
		// The period and both dates come from the declaration template; the period field cannot be
		// edited.
		sdqj_tf.setText(GrsdsSbTemplateVariable.getNsqj());
		sdqj_tf.setEditable(false);
		srssqqbox.setDateString(DateUtil.format(GrsdsSbTemplateVariable.getSrssqq()));
		srssqzbox.setDateString(DateUtil.format(GrsdsSbTemplateVariable.getSrssqz()));
		// Selecting item "0101" loads its four wage sub-items and applies that item's edit rules
		// through itemStateChanged.
		String zspmxmdm = "101060100|0101";
		sdxmbox.setSelectedValue(zspmxmdm); //所得项目默认值
		// In app type "2", detail entry is the default, so the rule-driven locks apply from the
		// start.
		if(GrsdsCurrentUser.getAppType().equals("2")){
			sfmx.setSelectedValue("1");  //核定征收时，是否明细默认为是。
		}
	}
	
	/**
	 * Each branch reacts to one box and acts only on SELECTED events, so a change that also fires
	 * a DESELECTED event is handled once.
	 */
	@Override
	public void itemStateChanged(ItemEvent e) {
		
		// Income item changed: rebuild the sub-item list, then (except in non-detail mode) lock,
		// unlock and zero fields for that item.
		if(e.getSource()==this.sdxmbox && e.getStateChange()==ItemEvent.SELECTED){
			String dm = sdxmbox.getSelectedKey();//101060100|0101 第一个为征收品目，第二个为所得项目
			// The key is split on a literal "|" (escaped because split takes a regex), and index 1
			// is the item code; for example "101060100|0101" gives "0101". A key without "|" would
			// make index 1 out of range.
			String sdxm = dm.split("\\|")[1];
			// For these three items the sub-items come from the shared code list, filtered by item
			// code, one map per matching row, and the first entry is then selected.
			if(sdxm.equals("0902")||sdxm.equals("0905")||sdxm.equals("0904")){ //子目从代码表加载
				Vector<Map<String,String>> zspmzmVector=new Vector<Map<String,String>>();
				for (GrsdsZsxmpmzmDm zm:GrsdsUtil.sdxmpmzmList) {
					Map<String,String> map=new HashMap<String,String>();
					if(zm.getSdxmdm().equals(sdxm)){
						map.put(zm.getSdxmzmdm(), zm.getSdxmzmmc());
						zspmzmVector.add(map);
					}
				}
				this.sdxmzmbox.updateData(zspmzmVector);
				if(zspmzmVector!=null){
					this.sdxmzmbox.setSelectedIndex(0);
				}
			}else if(sdxm.equals("0700")){
				Vector<Map<String,String>> zspmzmVector=new Vector<Map<String,String>>(); 
				Map<String,String> map=new HashMap<String,String>();
				map.put("070011", "利息所得（法定税率）");
				zspmzmVector.add(map);
				map=new HashMap<String,String>();
				map.put("070013", "股息、红利所得（法定税率）");
				zspmzmVector.add(map);
				map=new HashMap<String,String>();
				map.put("070001", "上市及挂牌公司股息红利所得-短期持股");
				zspmzmVector.add(map);
				map=new HashMap<String,String>();
				map.put("070002", "上市及挂牌公司股息红利所得-中期持股");
				zspmzmVector.add(map);
				map=new HashMap<String,String>();
				map.put("070003", "上市及挂牌公司股息红利所得-长期持股");
				zspmzmVector.add(map);
				this.sdxmzmbox.updateData(zspmzmVector);
			}else if(sdxm.equals("0600")){
				Vector<Map<String,String>> zspmzmVector=new Vector<Map<String,String>>(); 
				Map<String,String> map=new HashMap<String,String>();
				map.put("060001", "特许权使用费所得(法定税率)");
				zspmzmVector.add(map);
				this.sdxmzmbox.updateData(zspmzmVector);
			}else if(sdxm.equals("0101")){
				Vector<Map<String,String>> zspmzmVector=new Vector<Map<String,String>>(); 
				Map<String,String> map=new HashMap<String,String>();
				map.put("010199", "正常工资薪金");
				zspmzmVector.add(map);
				map=new HashMap<String,String>();
				map.put("010101", "境外所得");
				zspmzmVector.add(map);
				map=new HashMap<String,String>();
				map.put("010102", "华侨");
				zspmzmVector.add(map);
				map=new HashMap<String,String>();
				map.put("010103", "特定行业个人工薪");
				zspmzmVector.add(map);
				this.sdxmzmbox.updateData(zspmzmVector);
			}else if(sdxm.equals("0110")){
				Vector<Map<String,String>> zspmzmVector=new Vector<Map<String,String>>(); 
				Map<String,String> map=new HashMap<String,String>();
				map.put("011001", "按月领取年金");
				zspmzmVector.add(map);
				map=new HashMap<String,String>();
				map.put("011002", "按年或按季领取年金");
				zspmzmVector.add(map);
				map=new HashMap<String,String>();
				map.put("011003", "一次性领取年金（适用于因出境定居、死亡原因）");
				zspmzmVector.add(map);
				map=new HashMap<String,String>();
				map.put("011004", "一次性领取年金（适用于除因出境定居、死亡原因）");
				zspmzmVector.add(map);
				this.sdxmzmbox.updateData(zspmzmVector);
			}else{
				// An empty list means the item has no sub-items, and the sub-item rules leave the
				// burden method as the item set it.
				Vector<Map<String,String>> zspmzmVector=new Vector<Map<String,String>>(); 
				this.sdxmzmbox.updateData(zspmzmVector);
			}
			
			// 核定征收且非明细时，不做控制。
			if(GrsdsCurrentUser.getAppType().equals("2")) {
				// In app type "2" with detail "0", only the sub-item list is refreshed, so the
				// fields the user unlocked stay editable.
				if("0".equals(sfmx.getSelectedKey()))return ;
			}
			
			//依据所得项目来确定哪些文本框可编辑。
			if(sdxm.equals("0905")||sdxm.equals("0901")||sdxm.equals("0999")||sdxm.equals("0902")){
				ccyz_tf.setEditable(true);
			}else{
				// Items without an original property value have it and the total reset to "0.0",
				// so stale amounts are not carried into the calculation.
				ccyz_tf.setText("0.0");
				hj_tf.setText("0.0");			
				ccyz_tf.setEditable(false);
			}
			
			if(sdxm.equals("0109")){
				bnljxqsr_tf.setEditable(true);
				bnljynse_tf.setEditable(true);
			}else{
				// Cumulative fields apply only to item "0109"; for every other item they are
				// zeroed and locked.
				bnljxqsr_tf.setText("0.0");	
				bnljxqsr_tf.setEditable(false);
				bnljynse_tf.setText("0.0");
				bnljynse_tf.setEditable(false);
	
			}
			
			//以下所得项目免税所得不可编辑，其余可编辑
			if(sdxm.equals("0500")||sdxm.equals("0600")||sdxm.equals("0700")||sdxm.equals("0800")||sdxm.equals("0902")
					||sdxm.equals("0904")||sdxm.equals("090402")||sdxm.equals("090401")||sdxm.equals("0901")||sdxm.equals("0905")
					||sdxm.equals("0999")||sdxm.equals("1000")||sdxm.equals("9900")||sdxm.equals("0899")||sdxm.equals("0801")){
				// Zeroing as well as locking means a value typed under a previous item cannot
				// remain hidden in a locked field.
				mssd_tf.setEditable(false);
				mssd_tf.setText("0.0");
			}else{		
				mssd_tf.setEditable(true);
			}
			
			//以下所得项目可编辑允许扣除的税费
				if(sdxm.equals("0400")||sdxm.equals("0600")||sdxm.equals("0800")||sdxm.equals("0801")
						||sdxm.equals("0902")||sdxm.equals("0999")||sdxm.equals("0899")||sdxm.equals("0900")||sdxm.equals("0905")
						||sdxm.equals("0901")){
					// Deductible fees are open only for the listed items; otherwise they are
					// locked and reset to "0.0".
					yxkcsf_tf.setEditable(true);
				}else{
					yxkcsf_tf.setEditable(false);
					yxkcsf_tf.setText("0.0");
				}
				
				//以下所得项目其他扣除不可编辑
			if(sdxm.equals("0500")||sdxm.equals("0600")||sdxm.equals("0700")||sdxm.equals("0800")||sdxm.equals("0902")
						||sdxm.equals("0904")||sdxm.equals("090402")||sdxm.equals("090401")||sdxm.equals("0901")||sdxm.equals("0905")
						||sdxm.equals("0999")||sdxm.equals("1000")||sdxm.equals("9900")||sdxm.equals("0400")||sdxm.equals("0899")
						||sdxm.equals("0801")||sdxm.equals("0111")){
						// Other deductions are closed for the listed items; the deductions block
						// further down can reopen them for some of these items.
						qt_tf.setEditable(false);
						qt_tf.setText("0.0");
				}else{
					qt_tf.setEditable(true);
				}
				
				//只有以下所得项目时，基本保险、住房公积金才能编辑
			    if(sdxm.equals("0101")||sdxm.equals("0102")||sdxm.equals("0108")||sdxm.equals("0103")||sdxm.equals("0110")){
				    	// Social insurance and housing fund are open only for items "0101",
				    	// "0102", "0108", "0103" and "0110"; for other items they are zeroed.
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
			   
			    //根据当前所得项目来装载税款负担方式
			    if(sdxm.equals("0400")){
			    	// Item "0400" offers only methods "01" and "02" (loadSkfdfs); every other item
			    	// gets the full list minus "05".
			    	skfdfsbox.updateData(this.loadSkfdfs());
			    }else{
			    	skfdfsbox.updateData(this.loadAllSkfdfs());
			    }
			    //控制税款负担方式何时可编辑
			    if(sdxm.equals("0107")||sdxm.equals("0108")||sdxm.equals("0109")||sdxm.equals("0110")||sdxm.equals("0111")
			    		||sdxm.equals("0500")||sdxm.equals("0600")||sdxm.equals("0700")
						||sdxm.equals("0800")||sdxm.equals("090201")||sdxm.equals("0904")||sdxm.equals("0905")
						||sdxm.equals("0901")||sdxm.equals("0999")||sdxm.equals("1000")||sdxm.equals("9900")
						||sdxm.equals("0902")||sdxm.equals("0801")||sdxm.equals("0899")){
			    	// For the listed items, method "01" is forced and the box is disabled; the
			    	// selection fires the burden-method branch, which locks and resets the
			    	// employer fields.
			    	skfdfsbox.setSelectedValue("01");
			    	skfdfsbox.setEnabled(false);
			    }else{
			    	skfdfsbox.setEnabled(true);
			    }
			    
			    // Item "0110" makes the result fields editable, so those amounts are typed rather
			    // than calculated.
			    if(sdxm.equals("0110")){ //年金
			    	//应纳税所得额、税率、速算扣除数、应纳税额、应扣缴税额、应补(退)税额、法定减除费用可编辑
			    	ynssde_tf.setEditable(true);
			    	sl_tf.setEditable(true);
			    	sskcs_tf.setEditable(true);
			    	ynse_tf.setEditable(true);
			    	ykjse_tf.setEditable(true);
			    	ybtse_tf.setEditable(true);
			    	fdjcfy_tf.setEditable(true);
			    }
			    
			    // Item "0103" uses the template's annual period; every other item resets to the
			    // normal period. Changing item therefore discards dates picked by hand.
			    if(sdxm.equals("0103")){ //按年度所属期
					srssqqbox.setDateString(DateUtil.format(GrsdsSbTemplateVariable.getSrndssqq()));
					srssqzbox.setDateString(DateUtil.format(GrsdsSbTemplateVariable.getSrndssqz()));
				}else{
					srssqqbox.setDateString(DateUtil.format(GrsdsSbTemplateVariable.getSrssqq()));
					srssqzbox.setDateString(DateUtil.format(GrsdsSbTemplateVariable.getSrssqz()));
				}
			    
			    // Item "0101" and "0400" allow health insurance, investment credit, annuity and
			    // other deductions. The next group allows all of these except health insurance,
			    // and any other item zeroes and locks all four.
			    if(sdxm.equals("0101")||sdxm.equals("0400")){
			    	
			    	sqsyjkx_tf.setEditable(true);
			    	sqtzdk_tf.setEditable(true);
					sqnianjin_tf.setEditable(true);
					qt_tf.setEditable(true);
				}else if(sdxm.equals("0801")||sdxm.equals("0899")||sdxm.equals("0902")||sdxm.equals("0905")||
						sdxm.equals("0999")||sdxm.equals("0901")||sdxm.equals("0600")||sdxm.equals("0108")){
					sqsyjkx_tf.setEditable(false);
					sqsyjkx_tf.setText("0.0");
					sqtzdk_tf.setEditable(true);
					sqnianjin_tf.setEditable(true);
					qt_tf.setEditable(true);
				}
				else{
					sqsyjkx_tf.setEditable(false);
					sqsyjkx_tf.setText("0.0");
					
					sqtzdk_tf.setEditable(false);
					sqtzdk_tf.setText("0.0");
					
					sqnianjin_tf.setEditable(false);
					sqnianjin_tf.setText("0.0");
					
					qt_tf.setEditable(false);
					qt_tf.setText("0.0");
				}
			    
		}else if(e.getSource()==this.skfdfsbox && e.getStateChange()==ItemEvent.SELECTED){
			//核定征收且非明细时，不做控制。
			if(GrsdsCurrentUser.getAppType().equals("2")) {
				// In non-detail mode the burden method does not change any locks.
				if("0".equals(sfmx.getSelectedKey()))return ;
			}
			// "04" unlocks the ratio and derives the amount; "03" unlocks the amount; "01" and
			// "02" lock both. Each path resets the values it controls.
			String fdfsdm=skfdfsbox.getSelectedKey();
			//税款负担方式为04，负担比例可编辑
			if (fdfsdm.equals("04") ){
				gzfdbl_tf.setEditable(true);
				gzfdse_tf.setEditable(false);
				String gzfdbl = gzfdbl_tf.getText(); //负担比例
				String ynse = ynse_tf.getText(); //应纳税额
				if(StringUtils.isBlank(gzfdbl)){
					gzfdbl="0.0";
				}
				if(StringUtils.isBlank(ynse)){
					ynse="0.0";
				}
				// The amount is round(ratio × tax due), with blanks counted as 0.0; for example,
				// ratio 0.2 and tax due 500 give round(100.0).
				Double gzfdse = GSsdsjsUtilityCalc.round(Double.parseDouble(gzfdbl)*Double.parseDouble(ynse));
				gzfdse_tf.setText(String.valueOf(gzfdse));
			//税款负担方式为03，负担额可编辑
			}else if(fdfsdm.equals("03")){
				// With method "03" the employer amount is typed directly, so the ratio is zeroed
				// and locked, and the amount starts at "0.0".
				gzfdbl_tf.setEditable(false);
				gzfdbl_tf.setText("0.0");
				gzfdse_tf.setEditable(true);
				gzfdse_tf.setText("0.0");
			//税款负担方式为个人负担或雇主全额负担，负担比例和负担额均不可编辑
			}else if(fdfsdm.equals("01")||fdfsdm.equals("02")){
				gzfdbl_tf.setEditable(false);
				gzfdse_tf.setEditable(false);
				gzfdbl_tf.setText("0.0");
				// Donation is unlocked here for both methods; the check below locks it again for
				// "02".
				zykcjze_tf.setEditable(true);
				
				if(fdfsdm.equals("02")){
					// Full employer burden means ratio 1. Setting the text also fires the ratio
					// field's document listener, which recomputes the same amount as the lines
					// that follow, so the amount equals round(tax due).
					gzfdbl_tf.setText("1");
					String gzfdbl = gzfdbl_tf.getText(); //负担比例
					String ynse = ynse_tf.getText(); //应纳税额
					if(StringUtils.isBlank(gzfdbl)){
						gzfdbl="0.0";
					}
					if(StringUtils.isBlank(ynse)){
						ynse="0.0";
					}
					Double gzfdse = GSsdsjsUtilityCalc.round(Double.parseDouble(gzfdbl)*Double.parseDouble(ynse));
					gzfdse_tf.setText(String.valueOf(gzfdse));
				}else{
					gzfdse_tf.setText("0.0");
				}
			}
			//当税款负担方式为除个人负担之外，捐赠额不可填写。
			if(!fdfsdm.equals("01")){
				zykcjze_tf.setEditable(false);
				zykcjze_tf.setText("0.0");
			}
		}else if(e.getSource() ==this.sdxmzmbox && e.getStateChange()==ItemEvent.SELECTED){
			//核定征收且非明细时，不做控制。
			if(GrsdsCurrentUser.getAppType().equals("2")) {
				// In non-detail mode the sub-item does not change any locks.
				if("0".equals(sfmx.getSelectedKey()))return ;
			}
			// Sub-item codes are compared as exact strings, so four-digit item codes and six-digit
			// sub-item codes in the list below are separate cases.
			String zspmzm =sdxmzmbox.getSelectedKey();
			
			//以下子目税款负担方式固定为01且不可修改
			if(zspmzm.equals("0108")||zspmzm.equals("0107")||zspmzm.equals("0111")||zspmzm.equals("0109")
					||zspmzm.equals("0112")
					||zspmzm.equals("0500")||zspmzm.equals("0600")
					||zspmzm.equals("011002")||zspmzm.equals("011003")
					||zspmzm.equals("070011")||zspmzm.equals("011004")
					||zspmzm.equals("070013")||zspmzm.equals("070001")
					||zspmzm.equals("070002")||zspmzm.equals("070003")||zspmzm.equals("011001")
					||zspmzm.equals("090201")||zspmzm.equals("090203")
					||zspmzm.equals("090204")||zspmzm.equals("090402")
					||zspmzm.equals("090401")||zspmzm.equals("090502")
					||zspmzm.equals("090501")){
				// Forcing "01" before disabling runs the burden-method branch, so the employer
				// fields are reset to match.
				skfdfsbox.setSelectedValue("01");
				skfdfsbox.setEnabled(false);
			}else{
				skfdfsbox.setEnabled(true);
			}
			
			//只有 090203、060002 时税率可编辑
			if(zspmzm.equals("090203")||zspmzm.equals("060002")){
				// Only these two sub-items let the tax rate be typed; every other sub-item locks
				// it.
				sl_tf.setEditable(true);
			}else{
				sl_tf.setEditable(false);
			}
			
			//090203、090204 时允许扣除的税费和财产原值不可编辑
			if(zspmzm.equals("090203")||zspmzm.equals("090204")){
				// These sub-items take no deductible fees or original value, so both are zeroed
				// ("0.00") and locked; any other sub-item unlocks both.
				yxkcsf_tf.setEditable(false);
				yxkcsf_tf.setText("0.00");
				
				ccyz_tf.setEditable(false);
				ccyz_tf.setText("0.00");	
			}else{
				yxkcsf_tf.setEditable(true);
				ccyz_tf.setEditable(true);
				
			}
			
			//090201 时商业健康险不可编辑，投资抵扣、年金、其他扣除可编辑
			if(zspmzm.equals("090201")){
				// Sub-item "090201" blocks health insurance but allows the other three deductions.
				// "090203"/"090204" zero and lock all four, and other sub-items keep the state the
				// item set.
				sqsyjkx_tf.setEditable(false);
				sqsyjkx_tf.setText("0.0");
				
				sqtzdk_tf.setEditable(true);
				sqnianjin_tf.setEditable(true);
				qt_tf.setEditable(true);
			}else if(zspmzm.equals("090203")||zspmzm.equals("090204")){
				sqsyjkx_tf.setEditable(false);
				sqsyjkx_tf.setText("0.0");
				
				sqtzdk_tf.setEditable(false);
				sqtzdk_tf.setText("0.0");
				
				sqnianjin_tf.setEditable(false);
				sqnianjin_tf.setText("0.0");
				
				qt_tf.setEditable(false);
				qt_tf.setText("0.0");
			}
			
		}else if(e.getSource() ==this.sfmx && e.getStateChange()==ItemEvent.SELECTED){
			// Detail "0" (non-detail): identity fields are locked and nearly every amount, result
			// and method field is unlocked for free entry.
			if("0".equals(sfmx.getSelectedKey())){
				xm_tf.setEditable(false);				
				sfzjlxbox.setEditableAll(false);
				sfzmhm_tf.setEditable(false);
				
				hssre_tf.setEditable(true);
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
				// Unlike the item rules, this uses setEditableAll on the method box, so the box
				// stays usable even if an item had disabled it.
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
				
				// The calculation result no longer applies once figures are typed freely, so it is
				// cleared.
				jsjg_tf.setText("");
			}else if("1".equals(sfmx.getSelectedKey())){
				// Detail "1": the identity lock rule from initPanel is reapplied, and then every
				// item and sub-item rule is rerun for the current selection.
				if("1".equals(GrsdsCurrentUser.getSblxdm())&&"Y".equals(GrsdsCurrentUser.getGzxzbz())){
					xm_tf.setEditable(false);
					sfzmhm_tf.setEditable(false);
				}else{
					xm_tf.setEditable(true);
					sfzmhm_tf.setEditable(true);
				}
				sfzjlxbox.setEditableAll(true);
				//按所得项目重新设置子目及可编辑状态
				
					String dm = sdxmbox.getSelectedKey();//101060100|0101 第一个为征收品目，第二个为所得项目
					// Same "zspmdm|sdxmdm" split as the item branch; index 1 is the item code.
					String sdxm = dm.split("\\|")[1];
					// The current sub-item is remembered so it can be chosen again after the list
					// is rebuilt.
					String dqzm = sdxmzmbox.getSelectedKey(); //重装子目后仍选回当前子目
					// Rebuilds the sub-item list for the current item in the same way as the item
					// branch.
					if(sdxm.equals("0902")||sdxm.equals("0905")||sdxm.equals("0904")){ //子目从代码表加载
						Vector<Map<String,String>> zspmzmVector=new Vector<Map<String,String>>();
						for (GrsdsZsxmpmzmDm zm:GrsdsUtil.sdxmpmzmList) {
							Map<String,String> map=new HashMap<String,String>();
							if(zm.getSdxmdm().equals(sdxm)){
								map.put(zm.getSdxmzmdm(), zm.getSdxmzmmc());
								zspmzmVector.add(map);
							}
						}
						this.sdxmzmbox.updateData(zspmzmVector);
						if(zspmzmVector!=null){
							this.sdxmzmbox.setSelectedIndex(0);
						}
					}
					else if(sdxm.equals("0700")){
						Vector<Map<String,String>> zspmzmVector=new Vector<Map<String,String>>(); 
						Map<String,String> map=new HashMap<String,String>();
						map.put("070011", "利息所得（法定税率）");
						zspmzmVector.add(map);
						map=new HashMap<String,String>();
						map.put("070013", "股息、红利所得（法定税率）");
						zspmzmVector.add(map);
						map=new HashMap<String,String>();
						map.put("070001", "上市及挂牌公司股息红利所得-短期持股");
						zspmzmVector.add(map);
						map=new HashMap<String,String>();
						map.put("070002", "上市及挂牌公司股息红利所得-中期持股");
						zspmzmVector.add(map);
						map=new HashMap<String,String>();
						map.put("070003", "上市及挂牌公司股息红利所得-长期持股");
						zspmzmVector.add(map);
						this.sdxmzmbox.updateData(zspmzmVector);
					}else if(sdxm.equals("0600")){
						Vector<Map<String,String>> zspmzmVector=new Vector<Map<String,String>>(); 
						Map<String,String> map=new HashMap<String,String>();
						map.put("060001", "特许权使用费所得(法定税率)");
						zspmzmVector.add(map);
						this.sdxmzmbox.updateData(zspmzmVector);
					}else if(!sdxm.equals("0101")&&!sdxm.equals("0110")){ //0101、0110 的子目已由所得项目框装好，不清空
						// Items "0101" and "0110" keep their current lists; any other item outside
						// the cases above gets an empty list.
						Vector<Map<String,String>> zspmzmVector=new Vector<Map<String,String>>(); 
						this.sdxmzmbox.updateData(zspmzmVector);
					}
					// Reselects the remembered sub-item in the rebuilt list.
					this.sdxmzmbox.setSelectedValue(dqzm);
					
					//计税得出的项目恢复为不可编辑，年金(0110)同所得项目框
					hssre_tf.setEditable(false);
					// Fields unlocked for free entry are locked again; for item "0110" the result
					// fields stay editable, as the item branch sets them.
					hj_tf.setEditable(false);
					fdjcfy_tf.setEditable(sdxm.equals("0110"));
					ynssde_tf.setEditable(sdxm.equals("0110"));
					sskcs_tf.setEditable(sdxm.equals("0110"));
					ynse_tf.setEditable(sdxm.equals("0110"));
					ybtse_tf.setEditable(sdxm.equals("0110"));
					
					//依据所得项目来确定哪些文本框可编辑。
					if(sdxm.equals("0905")||sdxm.equals("0901")||sdxm.equals("0999")||sdxm.equals("0902")){
						// The following item rules repeat those in the item branch so that leaving
						// non-detail mode restores the same state a fresh item selection would
						// give.
						ccyz_tf.setEditable(true);
					}else{
						ccyz_tf.setText("0.0");
						hj_tf.setText("0.0");			
						ccyz_tf.setEditable(false);
					}
					
					if(sdxm.equals("0109")){
						bnljxqsr_tf.setEditable(true);
						bnljynse_tf.setEditable(true);
					}else{
						bnljxqsr_tf.setText("0.0");	
						bnljxqsr_tf.setEditable(false);
						bnljynse_tf.setText("0.0");
						bnljynse_tf.setEditable(false);
			
					}
					
					//以下所得项目免税所得不可编辑，其余可编辑
					if(sdxm.equals("0500")||sdxm.equals("0600")||sdxm.equals("0700")||sdxm.equals("0800")||sdxm.equals("0902")
							||sdxm.equals("0904")||sdxm.equals("090402")||sdxm.equals("090401")||sdxm.equals("0901")||sdxm.equals("0905")
							||sdxm.equals("0999")||sdxm.equals("1000")||sdxm.equals("9900")||sdxm.equals("0899")||sdxm.equals("0801")){
						// Same exempt-income rule as the item branch: locked and zeroed for the
						// listed items.
						mssd_tf.setEditable(false);
						mssd_tf.setText("0.0");
					}else{		
						mssd_tf.setEditable(true);
					}
					
					//以下所得项目可编辑允许扣除的税费
						if(sdxm.equals("0400")||sdxm.equals("0600")||sdxm.equals("0800")||sdxm.equals("0801")
								||sdxm.equals("0902")||sdxm.equals("0899")||sdxm.equals("0900")||sdxm.equals("0905")
								||sdxm.equals("0901")){
							// Deductible fee rule; in this copy "0999" is not in the list.
							yxkcsf_tf.setEditable(true);
						}else{
							yxkcsf_tf.setEditable(false);
							yxkcsf_tf.setText("0.0");
						}
						
						//以下所得项目其他扣除不可编辑
					if(sdxm.equals("0500")||sdxm.equals("0600")||sdxm.equals("0700")||sdxm.equals("0800")||sdxm.equals("0902")
								||sdxm.equals("0904")||sdxm.equals("090402")||sdxm.equals("090401")||sdxm.equals("0901")||sdxm.equals("0905")
								||sdxm.equals("0999")||sdxm.equals("1000")||sdxm.equals("9900")||sdxm.equals("0400")||sdxm.equals("0899")
								||sdxm.equals("0801")||sdxm.equals("0111")){
								// Same other-deductions lock as the item branch.
								qt_tf.setEditable(false);
								qt_tf.setText("0.0");
						}else{
							qt_tf.setEditable(true);
						}
						
						// Applied only in this branch: item "0902" locks and zeroes the donation
						// field.
						if(sdxm.equals("0902")){ //0902 时捐赠额不可填写
							zykcjze_tf.setText("0.0");
							zykcjze_tf.setEditable(false);
						}
						
						//只有以下所得项目时，基本保险、住房公积金才能编辑
					    if(sdxm.equals("0101")||sdxm.equals("0102")||sdxm.equals("0108")||sdxm.equals("0103")||sdxm.equals("0110")){
						    	// Social insurance and housing fund rule, the same five items as
						    	// the item branch.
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
					   
					    //根据当前所得项目来装载税款负担方式
					    if(sdxm.equals("0400")){
					    	// Item "0400" reloads the two-method list; selection is not restored
					    	// here.
					    	skfdfsbox.updateData(this.loadSkfdfs());
					    }else{
					    	// For other items the current method is read before the reload and
					    	// selected again after it, so the user's choice survives the rebuild.
					    	String skfdfs=skfdfsbox.getSelectedKey();
					    	skfdfsbox.updateData(this.loadAllSkfdfs());
					    	skfdfsbox.setSelectedValue(skfdfs);
					    	skfdfs = skfdfsbox.getSelectedValue();
					    }
					    //控制税款负担方式何时可编辑
					    if(sdxm.equals("0107")||sdxm.equals("0108")||sdxm.equals("0109")||sdxm.equals("0110")
					    		||sdxm.equals("0500")||sdxm.equals("0600")||sdxm.equals("0700")
								||sdxm.equals("0800")||sdxm.equals("090201")||sdxm.equals("0904")||sdxm.equals("0905")
								||sdxm.equals("0901")||sdxm.equals("0999")||sdxm.equals("1000")||sdxm.equals("9900")
								||sdxm.equals("0111")||sdxm.equals("0902")||sdxm.equals("0801")||sdxm.equals("0899")){
					    	// Forces method "01" for the listed items, which here also include
					    	// "0111".
					    	skfdfsbox.setSelectedValue("01");
					    	skfdfsbox.setEnabled(false);
					    }else{
					    	skfdfsbox.setEnabled(true);
					    }
						// Applies the ratio and amount locks for the current method. Unlike the
						// method branch, the employer amount is set to "0.0" rather than computed
						// from the ratio.
						String fdfsdm=skfdfsbox.getSelectedKey();
						//税款负担方式为04，负担比例可编辑
						if (fdfsdm.equals("04") ){
							// Method "04": the ratio is editable and the amount is locked.
							gzfdbl_tf.setEditable(true);
							gzfdse_tf.setText("0.0");
							gzfdse_tf.setEditable(false);
						//税款负担方式为03，负担额可编辑
						}else if(fdfsdm.equals("03")){
							// Method "03": the ratio is zeroed and locked, and the amount is
							// editable.
							gzfdbl_tf.setEditable(false);
							gzfdbl_tf.setText("0.0");
							gzfdse_tf.setEditable(true);
						//税款负担方式为个人负担或雇主全额负担，负担比例和负担额均不可编辑
						}else if(fdfsdm.equals("01")||fdfsdm.equals("02")){
							// Methods "01" and "02": both employer fields are locked, and the
							// donation field is unlocked.
							gzfdbl_tf.setEditable(false);
							gzfdse_tf.setEditable(false);
							gzfdbl_tf.setText("0.0");
							zykcjze_tf.setEditable(true);
							// "02" sets the ratio to "1"; the amount is then set to "0.0" on the
							// next line.
							if(fdfsdm.equals("02")){
								gzfdbl_tf.setText("1");
							}
							
							gzfdse_tf.setText("0.0");
						}
					
						//当税款负担方式为除个人负担之外，捐赠额不可填写。
						if(!fdfsdm.equals("01")){
							// Every method except "01" zeroes and locks the donation field.
							zykcjze_tf.setEditable(false);
							zykcjze_tf.setText("0.0");
						}
						
					//以下子目税款负担方式固定为01且不可修改
					String zspmzm =sdxmzmbox.getSelectedKey();
					// Same forced-"01" sub-item rule as the sub-item branch; this copy also lists
					// "060001".
					if(zspmzm.equals("0108")||zspmzm.equals("0107")||zspmzm.equals("0111")||zspmzm.equals("0109")
							||zspmzm.equals("0112")||zspmzm.equals("0500")||zspmzm.equals("0600")||zspmzm.equals("060001")
							||zspmzm.equals("011001")||zspmzm.equals("011002")||zspmzm.equals("011003")||zspmzm.equals("011004")
							||zspmzm.equals("070011")||zspmzm.equals("070013")||zspmzm.equals("070001")||zspmzm.equals("070002")||zspmzm.equals("070003")
							||zspmzm.equals("090201")||zspmzm.equals("090203")||zspmzm.equals("090204")
							||zspmzm.equals("090402")||zspmzm.equals("090401")||zspmzm.equals("090502")||zspmzm.equals("090501")){
						skfdfsbox.setSelectedValue("01");
						skfdfsbox.setEnabled(false);
					}else if(!zspmzm.equals("")){ //没有子目时保留所得项目的设置
						// An empty sub-item key means the item has no sub-items, so the enabled
						// state set by the item rules is kept.
						skfdfsbox.setEnabled(true);
					}
					
					
					//只有 090203、060002 时税率可编辑
					if(zspmzm.equals("090203")||zspmzm.equals("060002")){
						// Tax rate rule for sub-items "090203" and "060002", as in the sub-item
						// branch.
						sl_tf.setEditable(true);
					}else{
						sl_tf.setEditable(false);
					}
					//090203、090204 时允许扣除的税费和财产原值不可编辑
					if(zspmzm.equals("090203")||zspmzm.equals("090204")){
						yxkcsf_tf.setEditable(false);
						yxkcsf_tf.setText("0.00");
						
						ccyz_tf.setEditable(false);
						ccyz_tf.setText("0.00");	
					}else{
						yxkcsf_tf.setEditable(true);
						ccyz_tf.setEditable(true);
						
					}
					// The deduction-group rule from the item branch is applied last, so it
					// overrides the other-deductions state set earlier in this branch.
					if(sdxm.equals("0101")||sdxm.equals("0400")){
				    	
				    	sqsyjkx_tf.setEditable(true);
				    	sqtzdk_tf.setEditable(true);
						sqnianjin_tf.setEditable(true);
						qt_tf.setEditable(true);
					}else if(sdxm.equals("0801")||sdxm.equals("0899")||sdxm.equals("0902")||sdxm.equals("0905")||
							sdxm.equals("0999")||sdxm.equals("0901")||sdxm.equals("0600")||sdxm.equals("0108")){
						sqsyjkx_tf.setEditable(false);
						sqsyjkx_tf.setText("0.0");
						sqtzdk_tf.setEditable(true);
						sqnianjin_tf.setEditable(true);
						qt_tf.setEditable(true);
					}
					else{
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
	//必填项标题字符串
	private String getName(String name) {
			// Marks a required field: the caption is wrapped in HTML with a red asterisk and a
			// space before it. For example, getName("姓名") gives "<html><span
			// style='color:red;font-size:12;'>*</span>&nbsp;姓名</html>".
			return "<html><span style='color:red;font-size:12;'>*</span>&nbsp;"+name+"</html>";
		}
	
	private String getNormalName(String name){
		// Wraps an optional caption in HTML with no marker, so required and optional labels both
		// render as HTML.
		return "<html>"+name+"</html>";
	}
	
	/**
	 * Gives the manager the owning frame.
	 */
	public SbxxFrame getFrame() {
		return frame;
	}
	public JCTextField getXm_tf() {
		return xm_tf;
	}
	public void setXm_tf(JCTextField xm_tf) {
		this.xm_tf = xm_tf;
	}
	public JCTextField getSfzmhm_tf() {
		return sfzmhm_tf;
	}
	public JCTextField getHssre_tf() {
		return hssre_tf;
	}
	public JCTextField getSre_tf() {
		return sre_tf;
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
	public JCLabel getJsjg_tf() {
		return jsjg_tf;
	}
	
	public JMapComboBox getSfzjlxbox() {
		return sfzjlxbox;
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
	public JCTextField getSdqj_tf() {
		return sdqj_tf;
	}

	/**
	 * Returns the mode passed to the constructor; 1 is the mode with previous/next buttons.
	 */
	public int getDialogType() {
		return type;
	}

	/**
	 * The record the dialog was opened with, or null when adding a new one.
	 */
	public GSmxjsVO getVo() {
		return vo;
	}

	/**
	 * Replaces the stored record only; the fields change only if updateData is called.
	 */
	public void setVo(GSmxjsVO vo) {
		this.vo = vo;
	}
	/**
	 * Get jsjg_label
	 *
	 * @return the jsjg_label
	 */
	public JCLabel getJsjg_label() {
		// Caption label of the result line, exposed with the red result label through getJsjg_tf.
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


	public JCTextField getSqsyjkx_tf() {
		return sqsyjkx_tf;
	}
	public JCTextField getSqnianjin_tf() {
		return sqnianjin_tf;
	}
	public JCTextField getYsbsre_tf() {
		return ysbsre_tf;
	}
	//查询，征收品目以及所得项目。
	public Vector<Map<String,String>> loadAllSdxmpmzm(){
		// Builds the income item list from the item code table, one map per distinct
		// "zspmdm|sdxmdm" key.
		Vector<Map<String,String>> sdxmpmzmVector=new Vector<Map<String,String>>();
		// Each call queries the DAO afresh; the result order decides the list order.
		List<GrsdsZsxmpmzmDm> sdxmpmzmList=GsjsDAO.queryGrsdsZsxmpmzmDm();
		// Tracks the keys already added, so only the first row for each item/revenue pair appears.
		Map<String,String> seen=new HashMap<String,String>();
		for (int i = 0; i < sdxmpmzmList.size(); i++) {
			GrsdsZsxmpmzmDm dm =sdxmpmzmList.get(i);
			Map<String,String> map=new HashMap<String,String>();
			// Several rows can share an item (one per sub-item), and the composite key collapses
			// them; for example, two rows with "101060100" and "0101" give one entry.
			String key = dm.getZspmdm()+"|"+dm.getSdxmdm();
			String value = dm.getSdxmmc();
			// Rows whose enabled flag is "N" are skipped before the duplicate check, so only
			// enabled rows can supply an entry.
			if(dm.getXybz().equals("N")){
				continue; //不显示未启用的所得项目
			}
			// True when the key has not been recorded yet, or was recorded with a blank name.
			if (!StringUtils.isNotBlank(seen.get(key))) {  //如果存在就不再添加当前key。 
				
					// These three item names are left out of the list, and skipping them before
					// recording means every duplicate row of them is left out too.
					if("外籍人员正常工资薪金".equals(value)||"外籍人员数月奖金".equals(value)||"特殊行业工资薪金".equals(value)){
						continue;  //不显示外籍人员正常工资薪金、外籍人员数月奖金、特殊行业工资薪金
					}
					seen.put(key, value);
					map.put(key, value);
					sdxmpmzmVector.add(map); 
			}
		}
		// Each element is a single-entry map, the shape JMapComboBox.updateData expects.
		return sdxmpmzmVector;
	}
	
	/**
	 * Returns the four fixed wage sub-items, the same entries the item branch loads for item
	 * "0101".
	 */
	public Vector<Map<String,String>> loadAllSdzm(){
		Vector<Map<String,String>> sdzmVectors=new Vector<Map<String,String>>();
		Map<String,String> map=new HashMap<String,String>();
		map.put("010199", "正常工资薪金");
		sdzmVectors.add(map);
		map=new HashMap<String,String>();
		map.put("010101", "境外所得");
		sdzmVectors.add(map);
		map=new HashMap<String,String>();
		map.put("010102", "华侨");
		sdzmVectors.add(map);
		map=new HashMap<String,String>();
		map.put("010103", "特定行业个人工薪");
		sdzmVectors.add(map);
		
		
		return sdzmVectors;
	}
	//根据条件，查询出符合条件的税款负担方式。
	 private Vector<Map<String,String>> loadAllSkfdfs() {
		 // Copies the shared burden-method list into a new vector, leaving out the entry keyed
		 // "05"; the maps themselves are the same instances as in the shared list.
		 Vector<Map<String,String>> skfdfs=new Vector<Map<String,String>>();
		 Iterator<Map<String, String>> iterator = GrsdsUtil.skfdfsVector.iterator();
		 while(iterator.hasNext()){
			Map<String, String> map = iterator.next();
			 //税款负担方式05不显示
			 if(map.containsKey("05")){
				 // Dropping the map that holds key "05" means that method can never be selected in
				 // this dialog.
				 continue;
			 }
			skfdfs.add(map);
		 }
		 
		 return skfdfs;

	}
	 	
	 /**
	  * Method list used for item "0400": only "01" (personal) and "02" (full employer burden).
	  */
	 public Vector<Map<String,String>> loadSkfdfs(){
		Vector<Map<String,String>> skfdfsVectors=new Vector<Map<String,String>>();
		List<TyDmb> skfdfsLists = new ArrayList<TyDmb>();

		skfdfsLists.add(new TyDmb("01","个人负担"));
        skfdfsLists.add(new TyDmb("02","雇主全额负担"));
		for (int i = 0; i < skfdfsLists.size(); i++) {
			Map<String,String> map=new HashMap<String,String>();
			// Each code/name pair becomes a one-entry map, in the order added.
			map.put(skfdfsLists.get(i).getDm(),skfdfsLists.get(i).getMc());
			skfdfsVectors.add(map);
		
		}
		
		return skfdfsVectors;
	}
	 /**
	  * The detail yes/no box; it exists only in the app type "2" layout, so it stays null for app
	  * type "1".
	  */
	 public JMapComboBox getSfmx() {
			return sfmx;
		}

	public JCTextField getSqtzdk_tf() {
		return sqtzdk_tf;
	}
	public JCTextArea getBz_tf() {
		return bz_tf;
	}
	public JCTextField getLxdh_tf() {
		return lxdh_tf;
	}
	 
	 

}
