/*
 * Runs an SMS verification step before a filing is submitted, in a small window with a phone
 * field, a code field, and send, confirm and cancel buttons. Sending checks the number's format,
 * starts a 120-second countdown, and asks GrsdsYzmmessageUtil to send a code; a non-empty reply is
 * kept in yzm_zc as proof that a code was sent. Confirming needs both that proof and a typed code.
 * It then passes the code to LwsbMgr and starts a LoadingWorker running "sbProcess". The countdown
 * Timer is stored in LwsbMgr, so each path that leaves or resets the dialog cancels it there.
 */
package com.mitetia.grsds.ui.lwsb.yzmmessage;

import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.grsds.modules.webservice.GrsdsYzmmessageUtil;
import com.mitetia.grsds.ui.lwsb.LwsbFrame;
import com.mitetia.grsds.ui.lwsb.LwsbMgr;
import com.mitetia.grsds.ui.widget.BackgroudImagePanle;
import com.mitetia.grsds.ui.widget.EtpUtil;
import com.mitetia.grsds.ui.widget.JMButton;
import com.mitetia.grsds.ui.widget.LoadingWorker;

import craky.componentc.JCFrame;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCTextField;
import craky.layout.LineLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

/**
 * 验证码验证窗口
 */
public class YzmMessageDialog extends JCFrame implements ActionListener,
		ItemListener {
	private static final long serialVersionUID = 835786139066351356L;

	private JCTextField lxdhtext;
	
	private JCTextField yzmtext;

	private LoadingWorker loading;	
	
	private LwsbFrame frame;
	
	private LwsbMgr lwsmgr;
	
	private JMButton yzmbtn;
	
	private JMButton yesbtn;
	
	private JMButton cancelbtn;
	
	/**
	 * Empty until a send succeeds; cleared again when a send fails or the countdown ends, so
	 * confirming is refused in both cases.
	 */
	private String yzm_zc;
	
	public YzmMessageDialog(LwsbFrame lwsbframe,LwsbMgr lwsbMgr) {
		this.frame = lwsbframe;
		this.lwsmgr = lwsbMgr;
		yzm_zc = "";
		
		this.setTitle("验证码验证");
		((JPanel) this.getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		this.setMinimumSize(new Dimension(560, 180));
		this.setResizable(false);
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		// Reads the main frame through the static GrsdsAPP.grsdsAPP, so the main frame must exist
		// before this dialog is built.
		this.setLocationRelativeTo(GrsdsAPP.grsdsAPP
				.getMainFrame());
		this.setIconImage(GrsdsAPP.grsdsAPP.getMainFrame()
				.getIconImage());
		this.setBackgroundImage(GrsdsAPP.grsdsAPP
				.getMainFrame().getBackgroundImage());
		this.getContentPane().setLayout(new BorderLayout(0, 0));
		initUI();

	}

	private void initUI() {
		initInfoUI();
	}

	/**
	 * 信息填写界面
	 */
	private void initInfoUI() {

		BackgroudImagePanle infoPanel = new BackgroudImagePanle(EtpUtil.getImage("background-normal.png"));
		infoPanel.setBackground(Color.WHITE);
		infoPanel.setLayout(new GridLayout(2, 1));
		infoPanel.setSize(new Dimension(560, 180));
		
		JLabel lxdhlabel = new JCLabel();
		lxdhlabel.setSize(new Dimension(560, 40));
		lxdhlabel.setLayout(new LineLayout(10, 10, 5, 20, 5, 10, 10, 0));
		
		JLabel lxdh = new JCLabel(getName("请输入联系电话:"));
		lxdh.setHorizontalAlignment(JLabel.RIGHT);
		lxdh.setPreferredSize(new Dimension(150, 30));
		
		lxdhtext=new JCTextField();
		lxdhtext.setPreferredSize(new Dimension(150,30));
		
		JLabel lxdhspacer = new JCLabel(getName(" "));
		lxdhspacer.setHorizontalAlignment(JLabel.RIGHT);
		lxdhspacer.setPreferredSize(new Dimension(20, 30));
		
		yzmbtn=new JMButton("发送验证码");
		yzmbtn.setActionCommand("YZM");
		yzmbtn.addActionListener(this);
		yzmbtn.setPreferredSize(new Dimension(80, 30));
		
		// Cancels any countdown left in LwsbMgr by an earlier dialog, which would otherwise keep
		// updating that dialog's button.
		if(lwsmgr.getTimer() != null){
			lwsmgr.getTimer().cancel();
		}
		
		lxdhlabel.add(lxdh,"Start");
		lxdhlabel.add(lxdhtext,"Start");
		lxdhlabel.add(lxdhspacer,"Start");
		lxdhlabel.add(yzmbtn,"Start");
		infoPanel.add(lxdhlabel);

		JLabel yzmlabel = new JCLabel();
		yzmlabel.setSize(new Dimension(500, 40));
		yzmlabel.setLayout(new LineLayout(10, 10, 5, 5, 5, 10, 10, 0));
		
		JLabel yzmlb = new JCLabel(getName("请输入验证码:"));
		yzmlb.setHorizontalAlignment(JLabel.RIGHT);
		yzmlb.setPreferredSize(new Dimension(150, 30));
		yzmlabel.add(yzmlb,"Start");
		
		yzmtext=new JCTextField();
		yzmtext.setPreferredSize(new Dimension(150,30));
		
		JLabel yzmspacer = new JCLabel(getName(" "));
		yzmspacer.setHorizontalAlignment(JLabel.RIGHT);
		yzmspacer.setPreferredSize(new Dimension(20, 30));
		
		yesbtn= new JMButton("确定");
		yesbtn.setActionCommand("YES");
		yesbtn.addActionListener(this);
		yesbtn.setPreferredSize(new Dimension(50, 30));
		
		cancelbtn = new JMButton("取消");
		cancelbtn.setPreferredSize(new Dimension(50, 30));
		cancelbtn.setActionCommand("CANCEL");
		cancelbtn.addActionListener(this);
		
		yzmlabel.add(yzmtext,"Start");
		yzmlabel.add(yzmspacer,"Start");
		yzmlabel.add(yesbtn,"Start");
		yzmlabel.add(cancelbtn,"Start");
		
		infoPanel.add(yzmlabel);
		
		this.getContentPane().add(infoPanel, BorderLayout.CENTER);
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
	}

	public void actionPerformed(ActionEvent e) {
		if(e.getActionCommand().equals("YES")){
			// 验证码只在服务器上，由申报时服务器校验；这里只要求已发送并已输入
			if(!"".equals(yzm_zc)){
				if("".equals(yzmtext.getText())){
					JCMessageBox.createInformationMessageBox(this, "信息提示",
							"验证码有误，请输入正确的验证码！").open();
					return;
				}
			}else{
				JCMessageBox.createInformationMessageBox(this, "信息提示",
				"请发送验证码！").open();
				return;
			}
			// The code is stored before the worker starts, and the loading worker is registered
			// with the manager before execute(), so "sbProcess" can reach both.
			lwsmgr.setYzm(yzmtext.getText());
			if(lwsmgr.getTimer() != null){
				lwsmgr.getTimer().cancel();
			}
			loading = new LoadingWorker(frame,
					lwsmgr, "sbProcess");
			lwsmgr.setLoading(loading);
			loading.execute();
			dispose();
		}else if (e.getActionCommand().equals("YZM")) {
			String result="";
			if(!"".equals(lxdhtext.getText())){
				Pattern p = Pattern
				.compile("^((13[0-9])|(14[0-9])|(15[^4,\\D])|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$");
				Matcher m = p.matcher(lxdhtext.getText());
				if (!m.matches()) {
					result="输入的移动电话格式有误!";
				}
			}else{
				result="请输入需要发送验证码的移动电话!";
			}
			if(!"".equals(result)){
				JCMessageBox.createInformationMessageBox(this, "信息提示",
				result).open();
				return;
			}
			
			// The countdown starts and the inputs are locked before the blocking send call, so the
			// button cannot be pressed twice while the request runs.
			startCountdown(120);
			
			String yzm=GrsdsYzmmessageUtil.queryYzmmessageUtil(lxdhtext.getText());
			if("".equals(yzm)){
				yzm_zc="";
				// Cancelling the shared Timer also stops the scheduled expiry task, so the reset
				// it would have done is carried out here by hand.
				if(lwsmgr.getTimer() != null){
					lwsmgr.getTimer().cancel();
				}
				// 倒计时已取消，恢复输入以便重试
				yzmbtn.setEnabled(true);
				lxdhtext.setEnabled(true);
				yzmbtn.setText("重新发送验证码");
				JCMessageBox.createInformationMessageBox(this, "信息提示",
				"验证码发送出错,请稍后重试!").open();
				return;
			}else{
				yzm_zc=yzm;
			}
			// The phone number is stored only after a code has been sent successfully.
			lwsmgr.setYddh(lxdhtext.getText());
		} else if (e.getActionCommand().equals("CANCEL")) {
			if(lwsmgr.getTimer() != null){
				lwsmgr.getTimer().cancel();
			}
			dispose();
		}
	}

	/**
	 * 生成加粗楷体的html文本
	 */
	public static String getName(String name) {
		// Swing renders label text beginning with <html> as HTML, so the span's bold 12px style is
		// applied to the label.
		return "<html><span style='font-family:楷体;"
				+ "font-size:12px;" + "font-weight:bold;'>" + name
				+ "</span></html>";
	}

	/**
	 * 生成加粗蓝色楷体的html文本
	 */
	public static String textName(String name) {
		return "<html><span style='font-family:楷体;"
				+ "font-size:12px;" + "font-weight:bold;" + "color:blue" + "'>"
				+ name + "</span></html>";
	}
	
	/**
	 * Schedules two tasks on one Timer: a tick every second that updates the button caption, and a
	 * one-shot task at the end time that restores the inputs.
	 */
	public void startCountdown(int sec) {
		yzmbtn.setEnabled(false);
		lxdhtext.setEnabled(false);
		
		long start = System.currentTimeMillis();  
        // The end is fixed from the wall clock once, so each tick works out the remaining time
        // itself instead of counting how many ticks have run.
        long end = start + sec*1000;  
		
          final Timer timer = new Timer();
          lwsmgr.setTimer(timer);
          
          timer.schedule(new TimerTask() {  
              public void run() {  
                 long show = end - System.currentTimeMillis();  
                 long h = show / 1000 / 60 / 60;  
                 long m = (show / 1000 / 60) % 60;  
                 long s = (show / 1000) % 60;  
                 
                 // Folds the minute part back into seconds so the caption shows a single number.
                 // For example, 75400 ms left gives m=1 and s=15, which shows 75, and exactly
                 // 120000 ms gives m=2, which shows 119.
                 if(m == 2){
                	 s = 119;
                 }else if(m == 1 && s != 0){
                	 s = s + 60;
                 }else if(m == 1 && s == 0){
                	 s = 60;
                 }
                 
                 final long miao = s;
                 // 界面只在事件线程上修改
                 SwingUtilities.invokeLater(new Runnable() {
                     public void run() {
                         yzmbtn.setPreferredSize(new Dimension(120, 30));
                         yzmbtn.setText("重新发送验证码("+miao+")");
                     }
                 });
              }  
          }, 0, 1000);  

        // 倒计时结束时间

          Date endTime = new Date(end);  

          timer.schedule(new TimerTask() {  
              public void run() {  
                 SwingUtilities.invokeLater(new Runnable() {
                     public void run() {
                         // Clearing the stored code means a confirm after the countdown ends asks
                         // the user to send a code again.
                         yzm_zc="";
                         lwsmgr.setTimer(null);
                         yzmbtn.setEnabled(true);
                         lxdhtext.setEnabled(true);
                         yzmbtn.setPreferredSize(new Dimension(120, 30));
                         yzmbtn.setText("重新发送验证码");
                     }
                 });
                 // Cancelling here stops the one-second tick, which shares this Timer.
                 timer.cancel();  
              }  
          }, endTime);  
    }

}
