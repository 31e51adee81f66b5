/*
 * Builds a fixed-size frame where the user picks a declaration type (normal or correction) and a
 * start/end income period, then opens the declaration window for that choice. The constructor lays
 * out the controls and fills both period boxes through setSkssq; itemStateChanged keeps the two
 * boxes on the same index. Pressing the confirm button validates the pair, writes the type code
 * and period into GrsdsCurrentUser, and hands openSbFrame to a LoadingWorker. openSbFrame loads
 * template variables for the period, may stop with an overdue notice, and otherwise opens a
 * TdhySbxxFrame and disposes this frame.
 */
package com.mitetia.grsds.ui.tdhyndsb;

import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.common.GrsdsSbTemplateVariable;
import com.mitetia.grsds.modules.webservice.GrsdsSybxpzCxUtil;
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
import java.util.Calendar;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class TdhySbtjszDialog extends JCFrame implements ActionListener,ItemListener {

	private static final long serialVersionUID = 835786139066351356L;
	
	/**
	 * Start-of-period box; each entry maps a key like Y0101 to a display value like Y-01-01 for
	 * year Y.
	 */
	private JMapComboBox skssqqBox;
	/**
	 * End-of-period box, built in parallel with the start box so equal indexes mean the same year.
	 */
	private JMapComboBox skssqzBox;
	
	
	
	/**
	 * Worker that shows a progress message while openSbFrame runs.
	 */
	private LoadingWorker loading;
	
	/**
	 * Selected by default; the ButtonGroup makes it and gzsbRadio mutually exclusive, and
	 * openSbFrame branches on it.
	 */
	private JCRadioButton zcsbRadio;
	private JCRadioButton gzsbRadio;
	 
	
	/**
	 * 创建Frame.
	 */ 
	public TdhySbtjszDialog() {
		super();
		setTitle("特定行业申报条件设置");
		((JPanel) this.getContentPane()).setBorder( new EmptyBorder(0, 2, 2, 2));
		setMinimumSize(new Dimension(500, 270));
		setResizable(false);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setLocationRelativeTo(GrsdsAPP.grsdsAPP.getMainFrame());
		setIconImage(GrsdsAPP.grsdsAPP.getMainFrame().getIconImage());
		setBackgroundImage(GrsdsAPP.grsdsAPP.getMainFrame()
				.getBackgroundImage());
		getContentPane().setLayout(new BorderLayout(0, 0)); 
		initUI();
		// Must run after initUI, because setSkssq writes into the combo boxes that initInfoUI
		// creates.
		this.setSkssq("zcsb");
	}
	
	/**
	 * 初始化ui.
	 */
	private void initUI() {
		initInfoUI();
		initButtonUI();
	}
	
	/**
	 * 设置所属期起止.
	 */
	private void setSkssq(String sblx) {
		//当前年份
		final Calendar ca = Calendar.getInstance();
		// Years are counted from the server date held in GrsdsCurrentUser, not from the local
		// clock.
		ca.setTime(GrsdsCurrentUser.getServer_Date());
		
		Vector<HashMap<String, String>> sdqjqdatas = new Vector<HashMap<String, String>>();
		Vector<HashMap<String, String>> sdqjzdatas = new Vector<HashMap<String, String>>();
		
		int nowyear = ca.get(Calendar.YEAR);
		// Number of years listed; cut to 2 only for a normal declaration while the overdue flag is
		// set.
		int year = 12;
		
		//逾期申报且为正常申报时只列出两个年份
		if(GrsdsCurrentUser.isYqsbbz() && sblx.equals("zcsb")){
			year = 2;	
		} 
		
		// Entries run newest first: index 0 is the current server year, index 1 the year before,
		// and so on.
		for (int i = 0; i < year; i++) {
			HashMap<String, String> sdqjqdata = new HashMap<String, String>();
			sdqjqdata.put(nowyear + "0101", nowyear + "-01-01");//当年1月1日
			sdqjqdatas.add(sdqjqdata);
			
			HashMap<String, String> sdqjzdata = new HashMap<String, String>();
			sdqjzdata.put(nowyear + "1231", nowyear + "-12-31");//当年12月31日
			sdqjzdatas.add(sdqjzdata);
			
			//当前年份递减
			nowyear--;
		}
		
		skssqqBox.updateData(sdqjqdatas);
		skssqzBox.updateData(sdqjzdatas);
		
		// Index 1 preselects the previous year; it exists in both the 12-year and the 2-year list.
		skssqqBox.setSelectedIndex(1);
		skssqzBox.setSelectedIndex(1);
	}
	
	/**
	 * 初始化申报条件界面.
	 */
	private void initInfoUI() {
		BackgroudImagePanle infoPanel = new BackgroudImagePanle(EtpUtil.getImage("background-normal.png"));
		infoPanel.setBackground(Color.WHITE);
		infoPanel.setLayout(new GridLayout(3, 1));
		infoPanel.setSize(new Dimension(500, 270));
		
		
		/**
		 * 申报类型
		 */
		JLabel sblxlabel = new JCLabel();
		sblxlabel.setSize(new Dimension(500, 40));
		sblxlabel.setLayout(new LineLayout(10, 10, 5, 20, 5, 10, 10, 0));
		
		JLabel sblx = new JCLabel(getName("申报类型:"));
		sblx.setHorizontalAlignment(JLabel.RIGHT);
		sblx.setPreferredSize(new Dimension(100, 30));
		
		zcsbRadio=new JCRadioButton("正常申报");
		zcsbRadio.setPreferredSize(new Dimension(80, 30));
		zcsbRadio.setSelected(true);
		// The list only depends on the type while the overdue flag is set, so the boxes are
		// rebuilt only then.
		zcsbRadio.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				if(GrsdsCurrentUser.isYqsbbz()){
					TdhySbtjszDialog.this.setSkssq("zcsb");
				}
			}
		});
		
		gzsbRadio=new JCRadioButton("更正申报");
		gzsbRadio.setPreferredSize(new Dimension(80, 30));
		gzsbRadio.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				if(GrsdsCurrentUser.isYqsbbz()){
					TdhySbtjszDialog.this.setSkssq("gzsb");
				}
			}
		});
		
		sblxlabel.add(sblx,"Start");
		sblxlabel.add(zcsbRadio,"Start");
		sblxlabel.add(gzsbRadio,"Start");
		
		ButtonGroup btns=new ButtonGroup();
		
		btns.add(zcsbRadio);
		btns.add(gzsbRadio);
		
		infoPanel.add(sblxlabel);
		
		/**
		 * 所属期区间
		 */
		JLabel nsqjmxlabel = new JCLabel();
		nsqjmxlabel.setSize(new Dimension(500, 80));
		nsqjmxlabel.setLayout(new LineLayout(10, 10, 5, 20, 5, 10, 10, 0));
		
		JLabel nsqjmxlb = new JCLabel(getName("所得期间起止:"));
		nsqjmxlb.setHorizontalAlignment(JLabel.RIGHT);
		nsqjmxlb.setPreferredSize(new Dimension(135, 30));
		nsqjmxlabel.add(nsqjmxlb,"Start");
		
		skssqqBox = new JMapComboBox();
		skssqqBox.setPreferredSize(new Dimension(120, 30));
		// Both boxes report to itemStateChanged so a change in one moves the other.
		skssqqBox.addItemListener(this);
		nsqjmxlabel.add(skssqqBox,"Start");
		
		JCLabel hx = new JCLabel("____");
		nsqjmxlabel.add(hx);
		
		skssqzBox = new JMapComboBox();
		skssqzBox.setPreferredSize(new Dimension(120, 30));
		skssqzBox.addItemListener(this);
		nsqjmxlabel.add(skssqzBox,"Start");
		
		infoPanel.add(nsqjmxlabel);
		
		/**
		 * 备注说明提示
		 */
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

	/**
	 * 初始化buttonui.
	 */
	private void initButtonUI() {
		JPanel btnrow = new JPanel();
		btnrow.setMinimumSize(new Dimension(400,100));
		
		/**确定按钮*/
		JMButton yesbtn = new JMButton("确定");
		// These command strings are what actionPerformed matches to pick confirm or cancel.
		yesbtn.setActionCommand("YES");
		yesbtn.addActionListener(this);
		yesbtn.setPreferredSize(new Dimension(50,30));
		
		btnrow.add(yesbtn);

		/** 取消按钮*/
		JMButton cancelbtn = new JMButton("取消");
		cancelbtn.setPreferredSize(new Dimension(50,30));
		cancelbtn.setActionCommand("CANCEL");
		cancelbtn.addActionListener(this);
		btnrow.add(cancelbtn);
		
		getContentPane().add(btnrow, BorderLayout.SOUTH);
	}

	

	public void itemStateChanged(ItemEvent e) {


		// Deselection events are ignored; on a selection the other box is moved to the same index,
		// which pairs Y0101 with Y1231 of the same year.
		if (e.getStateChange() == ItemEvent.SELECTED) {
			if (skssqqBox == e.getSource()) {
				skssqzBox.setSelectedIndex(skssqqBox.getSelectedIndex());
			} else if (skssqzBox == e.getSource()) {
				skssqqBox.setSelectedIndex(skssqzBox.getSelectedIndex());
			}

		}

	}
	
	public void actionPerformed(ActionEvent e) {
		
		if (e.getActionCommand().equals("YES")) {
			
		    Calendar sdqjq = Calendar.getInstance();
		    Calendar sdqjz = Calendar.getInstance();
			
			// The display values (Y-01-01, Y-12-31) are parsed into dates so they can be compared.
			sdqjq.setTime(DateUtil.toDate(skssqqBox.getSelectedValue()));
			sdqjz.setTime(DateUtil.toDate(skssqzBox.getSelectedValue()));
						
			// Each failed check shows an error and returns, leaving this frame open for another
			// choice.
			if(sdqjq.compareTo(sdqjz)>0){
				 JCMessageBox.createErrorMessageBox(this, "错误", "所得期间起不能大于所得期间止").open();
					return;
			}
			if(sdqjq.get(Calendar.YEAR)!= sdqjz.get(Calendar.YEAR)){
				 JCMessageBox.createErrorMessageBox(this, "错误", "所得期间起止必须为同一年份").open();
					return;
			}
			
			/**
			 * 申报类型代码
			 */
			
			if(this.zcsbRadio.isSelected()){
				GrsdsCurrentUser.setSblxdm("0");
			}else if(this.gzsbRadio.isSelected()){
				GrsdsCurrentUser.setSblxdm("1");
			}
			
			GrsdsCurrentUser.setSkssqs(skssqqBox.getSelectedValue());
	    	GrsdsCurrentUser.setSkssqz(skssqzBox.getSelectedValue());
			
			// The worker is given this frame and the name openSbFrame, and shows the progress text
			// below while it runs.
			loading = new LoadingWorker(this, this, "openSbFrame");
			loading.setProcessInfo("正在打开申报界面...");
			loading.execute();
			
		} else if(e.getActionCommand().equals("CANCEL")){
			this.dispose();
		}
		
	}
	
	public void openSbFrame(){
		/**
		 * 所属期月份
		 */
		String nsqj = skssqqBox.getSelectedKey().substring(0,6);
		
		GrsdsCurrentUser.setSbqzjmxzNsqj(nsqj);
		GrsdsSbTemplateVariable.loadVariable(nsqj);
		GrsdsSbTemplateVariable.setNsqj(nsqj.substring(0,4));
		
		GrsdsSybxpzCxUtil.querySybxpzUtil(nsqj,"tdhyndsb");
		
		/**
		 * 申报表的开启
		 */
		if(GrsdsCurrentUser.getLxBz() == 0){
			// getSelectedObjects returns non-null only while the radio button is selected.
			if(this.getZcsbRadio().getSelectedObjects() != null){
				if(GrsdsCurrentUser.isYqsbbz()){
					String serverYear = DateUtil.getThisYear(GrsdsCurrentUser.getServer_Date());
						
					// Since nsqj always ends in 01, this test is true when the chosen year differs
					// from the server year, so the check below applies to earlier years.
					if(!nsqj.equals(serverYear + "01")){
					//当所属期为1月份时除外 
					if(GrsdsCurrentUser.getZqrq()!=null && !"".equals(GrsdsCurrentUser.getZqrq()) && DateUtil.getYqsj(DateUtil.getLastDayOfMonth(DateUtil.toDate(serverYear + "-01-01")),DateUtil.format(GrsdsCurrentUser.getServer_Date()))>0){ 
						 // Reached when a zqrq value is present and getYqsj reports a positive
						 // count from the end of January of the server year to today; the notice
						 // gives that deadline and day count, and the return skips opening the
						 // window and disposing this frame.
						 JCMessageBox.createInformationMessageBox(this, "信息提示", "申报期限为：" + DateUtil.getLastDayOfMonth(DateUtil.toDate(serverYear + "-01-01")) + "，已逾期" + DateUtil.getYqsj(DateUtil.getLastDayOfMonth(DateUtil.toDate(serverYear + "-01-01")),DateUtil.format(GrsdsCurrentUser.getServer_Date())) + "天，请前往办税大厅办理相关业务!").open();
						 return;	
					}
					}
				}
				// The first argument carries the same type code, here 0 for a normal declaration.
				TdhySbxxFrame frame = new TdhySbxxFrame("0",0,null,null,null,null);
				
				GrsdsCurrentUser.setSblxdm("0");
				
		    	frame.setVisible(true);
		    	// When getSyfsBz() is 1 the new frame is made modal to the stored ETP window,
		    	// otherwise to the main application frame.
		    	if(GrsdsCurrentUser.getSyfsBz()==1){
		    		ModelUtil.newInstance().setModel(GrsdsCurrentUser.getEtpWindow(), frame);
		    	} else{
		    		ModelUtil.newInstance().setModel(GrsdsAPP.grsdsAPP.getMainFrame(), frame);	
		    	}
				
				// This frame is disposed only after the declaration window has been shown.
				this.dispose();
		    	
			} else{
				// Correction declaration: opened with type code 1, no overdue check.
				TdhySbxxFrame frame = new TdhySbxxFrame("1",0,null,null,null,null);
				
				GrsdsCurrentUser.setSblxdm("1");
				
		    	frame.setVisible(true);
		    	if(GrsdsCurrentUser.getSyfsBz()==1){
		    		ModelUtil.newInstance().setModel(GrsdsCurrentUser.getEtpWindow(), frame);
		    	} else{
		    		ModelUtil.newInstance().setModel(GrsdsAPP.grsdsAPP.getMainFrame(), frame);	
		    	}
				
				this.dispose();
			}
		} else{
			// When getLxBz() is not 0, both types open their window without any overdue check.
			if(this.getZcsbRadio().getSelectedObjects() != null){
			
				
				TdhySbxxFrame frame = new TdhySbxxFrame("0",0,null,null,null,null);
				
				GrsdsCurrentUser.setSblxdm("0");
				
		    	frame.setVisible(true);
		    	if(GrsdsCurrentUser.getSyfsBz()==1){
		    		ModelUtil.newInstance().setModel(GrsdsCurrentUser.getEtpWindow(), frame);
		    	} else{
		    		ModelUtil.newInstance().setModel(GrsdsAPP.grsdsAPP.getMainFrame(), frame);	
		    	}
				
				this.dispose();
		    	
			} else{
				TdhySbxxFrame frame = new TdhySbxxFrame("1",0,null,null,null,null);
				
				GrsdsCurrentUser.setSblxdm("1");
				
		    	frame.setVisible(true);
		    	if(GrsdsCurrentUser.getSyfsBz()==1){
		    		ModelUtil.newInstance().setModel(GrsdsCurrentUser.getEtpWindow(), frame);
		    	} else{
		    		ModelUtil.newInstance().setModel(GrsdsAPP.grsdsAPP.getMainFrame(), frame);	
		    	}
				
				this.dispose();
		    	
			}
		}
	}

	/**
	 * Wraps the text in HTML with a bold 13px 楷体 font; used for the row captions.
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
	 * Read by openSbFrame to decide between the normal and correction paths.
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
