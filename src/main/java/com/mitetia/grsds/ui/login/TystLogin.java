/*
 * Builds and shows the fixed-size login window, which has a custom title bar, a centre area
 * holding the EtpLogin panel, and a status bar showing the version. The constructor sets up the
 * frame, creates the TystLoginMgr, assembles the three panes in order, then shows the window and
 * focuses the password field. The close button and the window's own close request both go through
 * exit(), which asks the user to confirm. After that it either disposes this frame or ends the
 * JVM, depending on GrsdsCurrentUser.getSyfsBz(). disposeAfterSuccess() closes the frame without
 * asking.
 */
package com.mitetia.grsds.ui.login;

import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.ui.widget.EmptyComponent;
import com.mitetia.grsds.ui.widget.EtpUtil;

import craky.componentc.JCButton;
import craky.componentc.JCFrame;
import craky.componentc.JCLabel;
import craky.componentc.JCMenuItem;
import craky.componentc.JCMessageBox;
import craky.componentc.JCPopupMenu;
import craky.componentc.JCToggleButton;
import craky.util.UIResourceManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.border.EmptyBorder;

/**
 * @Description: 登录界面
 */
public class TystLogin extends JCFrame  {

	private static final long serialVersionUID = -4527181347487613966L;

	/**
	 * Prefix for the image resources used only by this window, joined to file names such as
	 * "top.png" and "bottom.png".
	 */
	private final String TYST="login/tyst/";
	
	private GrsdsAPP etpApp;
	
	private TystLoginMgr tystLoginMgr;
	private EtpLogin etpLoginPane;
	private NetConnPane netPane;
	
	
	/**
	 * The manager is created before initUI(), so it already exists when EtpLogin is handed this
	 * frame.
	 */
	public TystLogin(GrsdsAPP etpApp ){
		this.etpApp = etpApp;
		
		setResizable(false);
		// The native decoration is removed because the title pane built in initTitlePane supplies
		// its own minimise and close buttons.
		getRootPane().setWindowDecorationStyle(JRootPane.NONE);
		setTitle("广东省电子税务局税(费)客户端纯个税版-登录窗口");
		setBackgroundImage(UIResourceManager.getImageByName(
				"default_skin.png", true));
		setIconImage(EtpUtil.getImage("etp_trayicon.png"));
		setSize(new Dimension(500, 351));
		EtpUtil.setScreenCenter(this);
		getContentPane().setLayout(new BorderLayout());
		((JPanel) getContentPane()).setBorder(new EmptyBorder(1, 1, 1, 1));

		this.tystLoginMgr = new TystLoginMgr(this);
		
		initUI();
		
		
		// Turning off the default close makes every close request go through windowClosing and so
		// through the exit confirmation; without it the frame would close with no prompt.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			
			public void windowClosing(WindowEvent e) {
				disposeLoginFrame();
			}
			
		});
		
		setVisible(true);
		// Focus is requested only after setVisible(true), because a component in a window that is
		// not yet showing cannot take focus.
		etpLoginPane.getMima().requestFocus();
		
	}
	
	/*
	 * 初始化主界面
	 */
	private void initUI() {
		initTitlePane();
		initCenterPane();
		initStatusPane();
		
	}
	
	/*
	 * 标题栏
	 */
	private void initTitlePane() {
		JCLabel titlePane = new JCLabel();
		titlePane.setLayout(null);
		
		JCButton btnIconify = new JCButton("最小化");
		JCButton btnClose = new JCButton("关闭");

		// These arrays are read in parallel with buttons by index, so index 0 is close and index 1
		// is minimise in all four arrays; reordering one array without the others mixes up the
		// images.
		String[] normalNames = { "WindowCloseImage", "WindowMinImage" };
		String[] rolloverNames = { "WindowCloseRolloverImage", "WindowMinRolloverImage" };
		String[] pressedNames = { "WindowClosePressedImage", "WindowMinPressedImage" };
		
		JCButton[] buttons = { btnClose, btnIconify};
		int i = 0;
		for (;i < buttons.length;i++) {
			buttons[i].setToolTipText(buttons[i].getText());
			buttons[i].setText(null);
			buttons[i].setFocusable(false);
			buttons[i].setFocusPainted(false);
			buttons[i].setImage(UIResourceManager
					.getImage(normalNames[i]));
			buttons[i].setRolloverImage(UIResourceManager
					.getImage(rolloverNames[i]));
			buttons[i].setPressedImage(UIResourceManager
					.getImage(pressedNames[i]));
			// The preferred size is taken from the normal image, but under the title pane's null
			// layout the setBounds calls below set the actual size.
			buttons[i].setPreferredSize(new Dimension(buttons[i]
					.getImage().getWidth(null), buttons[i].getImage()
					.getHeight(null)));
		}
		
		btnClose.addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent e) {
				if(e.getSource()!=null){
					System.out.println(e.getSource().toString());
				}
				 // The close button posts WINDOW_CLOSING instead of disposing the frame, so it
				 // goes through the same listener and confirmation as the system close.
				 TystLogin.this.dispatchEvent(new WindowEvent(TystLogin.this, WindowEvent.WINDOW_CLOSING));
			}
			
		});
		
		btnIconify.addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent e) {
				// OR-ing ICONIFIED into the current state minimises the window without clearing
				// any other state bits.
				TystLogin.this.setExtendedState(TystLogin.this.getState() | TystLogin.ICONIFIED);
			}
		});
		
		// These are absolute positions in a frame 500 wide: close spans 462 to 500 and ends at the
		// right edge, minimise spans 437 to 462, and the menu button spans 412 to 437, so the
		// three sit edge to edge.
		btnIconify.setBounds(437, -1,25, 18);
		btnClose.setBounds(462, -1,38, 18);
		
		titlePane.add(btnIconify);
		titlePane.add(btnClose);
		
		final JCPopupMenu popmenu=new JCPopupMenu();
		
		JCButton etpxz = new JCButton(EtpUtil.getIcon("menu_button_icon.png"));
		etpxz.setImage(null);
		etpxz.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The popup opens just under the button, shifted 2 pixels left and 2 up so it
				// slightly overlaps the button.
				popmenu.show(etpxz, -2, etpxz.getHeight() - 2);
			}
		});
		
		JCMenuItem wlszItem=new JCMenuItem("网络设置", EtpUtil.getIcon("xtsz_2.png"));
		popmenu.add(wlszItem);
		wlszItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
			}
		});
		
		JCMenuItem yjxfItem=new JCMenuItem("一键修复", EtpUtil.getIcon("menu_fixed.png"));
		popmenu.add(yjxfItem);
		yjxfItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
			}
		});
		
		etpxz.setBounds(412, 0,25, 18);
		titlePane.add(etpxz);
		
		titlePane.setIcon(EtpUtil.getIcon(TYST+"top.png"));
		getContentPane().add(titlePane, BorderLayout.NORTH);
		
	}
	
	/*
	 * 中面板
	 */
	private void initCenterPane() {
		
		JCLabel ec = new JCLabel();
		ec.setIcon(EtpUtil.getIcon(TYST+"etp_tyst_bg.jpg"));
		ec.setLayout(new BorderLayout());
		
		ec.add(initcontentPane(),BorderLayout.CENTER);
		
		getContentPane().add(ec,BorderLayout.CENTER);
		
	}
	
	private EmptyComponent initcontentPane(){
		
		EmptyComponent contentPane=new EmptyComponent();
		contentPane.setLayout(new BorderLayout());
		
		etpLoginPane=new EtpLogin(this);
		contentPane.add(etpLoginPane,BorderLayout.CENTER);
		
		return contentPane;
		
	}
	
	/*
	 * 状态栏
	 */
	private void initStatusPane() {
		JCLabel bottom = new JCLabel(EtpUtil.getIcon(TYST+"bottom.png"));
		bottom.setHorizontalAlignment(JCLabel.LEFT);
		bottom.setLayout(new FlowLayout(FlowLayout.LEADING, 5, 5));
		
		// Shows the application version followed by the resource version in brackets, both read
		// from GrsdsCurrentUser when the status bar is built.
		JCLabel syw = new JCLabel("当前版本："+
					GrsdsCurrentUser.getApp_version()+
					"("+GrsdsCurrentUser.getResource_version()+")");
		
		syw.setPreferredSize(new Dimension(210,21));
		syw.setForeground(Color.WHITE);
		syw.setHorizontalAlignment(JCLabel.LEFT);
		bottom.add(syw);
		
		getContentPane().add(bottom, BorderLayout.SOUTH);
		
	}
	/**
	 * Builds an 82×80 button with its icon above its text, using one shared background for the
	 * pressed and rollover states.
	 */
	private JCButton createBut(String name,String image){
		Image imagenormal=EtpUtil.getImage("tab_button_normal.png", true);
		Image imagemaniplate=EtpUtil.getImage(TYST+"etp_tyst_but_bg.png", true);
		
		JCButton but=new JCButton(
				name, 
				EtpUtil.getIcon(TYST+image));
		but.setImage(imagenormal);
		but.setPressedImage(imagemaniplate);
		but.setRolloverImage(imagemaniplate);
		but.setFocusImage(imagenormal);
		but.setPreferredSize(new Dimension(82, 80));
		
		but.setVerticalTextPosition(JCButton.BOTTOM);
		but.setHorizontalTextPosition(JCButton.CENTER);
		return but;
		
	}
	
	/**
	 * Builds a 142×44 toggle button that shows the pressed image while selected and does not draw
	 * a pressed-down shift.
	 */
	private JCToggleButton createToggleBut(String name){
		
		Image imagerollover=EtpUtil.getImage(TYST+"etp_tyst_but_rollover.png", true);
		Image imagepressd=EtpUtil.getImage(TYST+"etp_tyst_but_pressed.png", true);
		
		JCToggleButton tb=new JCToggleButton(name);
		tb.setFont(EtpUtil.getEtpfont("微软雅黑", Font.PLAIN, 18));
		tb.setPreferredSize(new Dimension(142, 44));
		tb.setPaintPressDown(false);
		tb.setImage(imagerollover);
		tb.setRolloverImage(imagerollover);
		tb.setSelectedImage(imagepressd);
		return tb;
		
	}
	
	/**
	 * 用于登录成功之后，需要关闭登录窗口
	 * 请在处理完登录操作之后，调用此方法
	 */
	public void disposeAfterSuccess(){
		
		// Unlike exit(), this disposes the frame without asking the user and never ends the JVM.
		this.dispose();
		
	}
	
	/**
	 * 进行是否退出操作
	 */
	private void disposeLoginFrame() {
		
		exit();
		
	}
	
	public GrsdsAPP getEtpApp() {
		return etpApp;
	}
	
	public TystLoginMgr getTystLoginMgr() {
		return tystLoginMgr;
	}
	
	/**
	 * 退出
	 */
	public void exit(){
		
		// The message box blocks until the user answers, and open() returns the code of the chosen
		// option.
		JCMessageBox messageBox = JCMessageBox.createQuestionMessageBox(this,
				"退出", "您确认退出广东省电子税务局税(费)客户端(个税版)吗？");
		int r = messageBox.open();

		// 4 表示用户选择了“是”
		if (r == 4) {
			// When the flag equals 1, only this frame is disposed; any other value ends the whole
			// JVM through System.exit(0).
			if (GrsdsCurrentUser.getSyfsBz() == 1) {
				dispose();
			} else {
				System.exit(0);
			}
		}
		
	}
	
}
