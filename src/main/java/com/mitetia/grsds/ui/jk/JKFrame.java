/*
 * Full-screen, fixed-size frame shown after a return has been filed. An HTML label shows the
 * taxpayer name and id, the yzpzxh, the server time and the amount due, and a bar at the bottom
 * holds Pay and Close buttons. The constructor copies the icon and background from the main frame,
 * stores xx, and then builds the content and the buttons in that order. After the user confirms,
 * Pay opens GrsdsWqjsfDialog against an owner chosen by the user's syfsBz and closes this frame.
 * jkprocess is a separate route: it matches unpaid records to this filing's yzpzxh and opens a
 * dialog to pick an agreement.
 */
package com.mitetia.grsds.ui.jk;

import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.grsds.MainFrame;
import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.db.model.NsrwqjxxGridlb;
import com.mitetia.grsds.db.model.Sbqkxxmx;
import com.mitetia.grsds.db.model.SfxyxxGridlb;
import com.mitetia.grsds.modules.webservice.GrsdsCxUtil;
import com.mitetia.grsds.modules.webservice.GrsdsJkUtil;
import com.mitetia.grsds.ui.widget.EmptyComponent;
import com.mitetia.grsds.ui.widget.EtpUtil;
import com.mitetia.grsds.ui.widget.LoadingWorker;
import com.mitetia.grsds.ui.widget.ModelUtil;
import com.mitetia.grsds.ui.zf.GrsdsWqjsfDialog;
import com.mitetia.grsds.util.DateUtil;
import com.mitetia.grsds.util.NumberUtil;

import craky.componentc.JCButton;
import craky.componentc.JCFrame;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang.StringUtils;

/**
 * 申报成功
 */
public class JKFrame extends JCFrame implements ActionListener {
	private static final long serialVersionUID = -5361350348082892090L;
	private long screenWidth;// 屏幕宽度
	private long screenHeight;// 屏幕高
	private long screenInsetsHeight;// 屏幕底部边界高度
	private MainFrame mainFrame;
	private EmptyComponent panel;// 背景色

	private JCButton jkBut;
	private JCButton gbBut;
	private JPanel butPane;
	private Sbqkxxmx xx;
	
	private LoadingWorker loading;
	public JKFrame(Sbqkxxmx xx){
		  this.setTitle("申报成功");
		 ((JPanel) this.getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));// 设置边框
		 this.setExtendedState(JFrame.MAXIMIZED_BOTH);
		 // 获得屏幕的尺寸;
		 screenWidth = Toolkit.getDefaultToolkit().getScreenSize().width;
		 screenHeight = Toolkit.getDefaultToolkit().getScreenSize().height;
		 Insets insets = Toolkit.getDefaultToolkit().getScreenInsets(getGraphicsConfiguration());
		 screenInsetsHeight = insets.bottom;
		 this.setIconImage(GrsdsAPP.grsdsAPP.getMainFrame().getIconImage());
	     this.setBackgroundImage(GrsdsAPP.grsdsAPP.getMainFrame().getBackgroundImage());
	     this.setImageDisplayMode(GrsdsAPP.grsdsAPP.getMainFrame().getImageDisplayMode());
	     this.setResizable(false);// 窗口大小不允许改变
	     this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	     mainFrame = GrsdsAPP.grsdsAPP.getMainFrame();
		 this.setLocationRelativeTo(mainFrame);// 居中显示;
		 panel = new EmptyComponent();
		 this.panel.setLayout(new BorderLayout());
		
		 // xx has to be stored before initMainUI runs, because the HTML reads its yzpzxh and
		 // ybtsehj.
		 this.xx = xx;
		 initMainUI();
		 initButtonUI();
	}
	
	/**
	 * 初始化内容面板
	 */
	private void initMainUI() {
		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		// The time shown is the server date, not the local clock. The ybtsehj string is parsed to
		// a double and reformatted. The tax office shown is zgswskfjmc when it is non-blank after
		// trimming, otherwise zgswjgmc, so a value of " " falls back to zgswjgmc.
		StringBuffer info = new StringBuffer("<html>")
										.append("<table width=\"90%\" border=\"0\" align=\"center\" cellpadding=\"0\" cellspacing=\"0\">")
										.append("<tr><tr><td height=\"30\" align=\"center\"><font size=\"6\">申报成功</font></td></tr>")
										.append("<tr></tr><tr></tr><tr></tr><tr></tr>")
										.append("<tr><td align=\"left\" nowarp=\"nowarp\"><font size=\"5\" color=\"#black\"> &nbsp;<strong>")
										.append(GrsdsCurrentUser.getNsrmc()).append("(").append(GrsdsCurrentUser.getNsrsbh()).append(")</strong>：&nbsp;&nbsp;&nbsp;&nbsp;")
										.append("</font></td></tr><tr></tr><tr></tr>")
										.append("<tr>").append("<td align=\"left\" nowarp=\"nowarp\" style=\"line-height:20px;\">")
											.append("<font size=\"5\" color=\"#black\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;")
											.append("通知内容：").append("您已成功提交申报请求，应征凭证序号为：").append("<strong><font color='blue'>")
												.append(xx.getYzpzxh()).append("</font></strong>，")
											.append("系统接受时间为：")
												.append("<strong><font color='blue'>")
												.append(DateUtil.format(GrsdsCurrentUser.getServer_Date(), "yyyy-MM-dd HH:mm:ss")).append(" </font></strong> &nbsp;，")
											.append("应征税费为：").append("<strong><font color='red'>")
											.append(NumberUtil.doubleToStr(NumberUtil.strToDouble(xx.getYbtsehj())))
												.append("</font></strong>。<br/><br/><br/>")
										  .append("感谢您使用广东省电子税务局税（费）客户端！").append("<br/>")
										  .append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;").append("<br/><br/>")
										  .append("</font>")
										.append("</td>").append("</tr><tr></tr>")
										.append("<tr><td align=\"right\" nowarp=\"nowarp\">")
										  .append("<font size=\"5\" color=\"#black\"> &nbsp;税务机关：<strong>")
										  .append(StringUtils.isBlank(StringUtils.trimToEmpty(GrsdsCurrentUser.getZgswskfjmc()))?StringUtils.trimToEmpty(GrsdsCurrentUser.getZgswjgmc()):StringUtils.trimToEmpty(GrsdsCurrentUser.getZgswskfjmc()))
										  .append("</strong>&nbsp;&nbsp;&nbsp;&nbsp;")
										.append("</font></td></tr><tr></tr>")
										.append("<tr>")
										.append("</tr>")
										.append("</table>")
									.append("</html>");
		JCLabel fkym = new JCLabel(info.toString());
		fkym.setHorizontalAlignment(JLabel.CENTER);
		fkym.setVerticalAlignment(JLabel.CENTER);
		// The label takes the full screen width and 80% of the screen height, so a 1920x1080
		// screen gives 1920x864, leaving space below for the button bar.
		fkym.setPreferredSize(new Dimension((int)screenWidth, (int) (screenHeight * 0.8)));
		fkym.setBackground(Color.WHITE);
		panel.setLayout(new BorderLayout());
		panel.add(fkym, BorderLayout.CENTER);
		this.getContentPane().add(panel, BorderLayout.CENTER);
	}
	
	private void initButtonUI() {
		butPane = new JPanel();
		butPane.setBackground(new Color(248, 248, 255));
		jkBut = new JCButton();
		gbBut = new JCButton();
		
		// These three arrays are matched by index: button i gets names[i] and images[i], so adding
		// a button means adding an entry to each array.
		JCButton[] tempBut = new JCButton[] { jkBut,gbBut };
		String[] names = new String[] { "缴款","关闭" };
		String[] images = new String[] { "blue/009.png","blue/067.png" };
		for (int i = 0; i < tempBut.length; i++) {
			tempBut[i].setText(names[i]);
			tempBut[i].setFont(EtpUtil.getEtpfont("微软雅黑", Font.PLAIN, 14));
			tempBut[i].setPreferredSize(new Dimension(83, 30));
			tempBut[i].setIcon(EtpUtil.getIcon(images[i]));
			tempBut[i].setHorizontalTextPosition(JCButton.RIGHT);
			tempBut[i].setIconTextGap(0);
			butPane.add(tempBut[i], "Middle");
		}
		this.add(butPane, BorderLayout.SOUTH);

		// Both buttons send their events to actionPerformed, which tells them apart by these
		// command strings.
		jkBut.setActionCommand("JK");
		jkBut.addActionListener(this);

		gbBut.setActionCommand("CLOSE");
		gbBut.addActionListener(this);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("CLOSE")) {
			this.dispose();
		}else if (e.getActionCommand().equals("JK")) {
			int option = JCMessageBox.createQuestionMessageBox(this, "缴款", "您确认现在缴款吗?").open();
			// 4 表示用户确认
			if (option != 4) {
				return;
			}
			
			GrsdsWqjsfDialog dialog = new GrsdsWqjsfDialog();
			dialog.setVisible(true);
			// When syfsBz is 1 the client window from GrsdsCurrentUser becomes the dialog's owner;
			// any other value uses the main frame.
			if(GrsdsCurrentUser.getSyfsBz() == 1){
				ModelUtil.newInstance().setModel(GrsdsCurrentUser.getEtpWindow(), dialog);
			}else{
				ModelUtil.newInstance().setModel(GrsdsAPP.grsdsAPP.getMainFrame(),dialog);
			}
			// The success frame closes as soon as the payment dialog has been handed over.
			this.dispose();
		}
	}
	
	@SuppressWarnings("unused")
	public JCMessageBox jkprocess(){
		//处理并 查询三方协议集合
		List<NsrwqjxxGridlb> lbs = GrsdsCxUtil.cxWqjsf();//未清缴查询
		// When the unpaid query returns null or an empty list, the method returns null without
		// showing any message.
		if(lbs==null || lbs.isEmpty()){//未查询到需要欠缴的记录
			return null;
		}else if(lbs!=null && !lbs.isEmpty()){//根据应征凭证序号在三方协议中的记录进行处理
			loading = new LoadingWorker(this, this, "jkprocess");// 只用其等待窗的提示，不执行
			loading.setProcessInfo("正在查询三方协议号，请稍候。。。");
			List<SfxyxxGridlb> sfxylist = GrsdsJkUtil.querySfxy();
			if(sfxylist==null || sfxylist.isEmpty()){//未查询到三方协议记录
				JCMessageBox.createErrorMessageBox(this, "查询三方协议号失败","未查询到三方协议信息，请确认是否已签署三方协议或稍候重试！").open();
				return null;
			}else if(sfxylist!=null && !sfxylist.isEmpty()){
				//筛选出本次缴款应征凭证序号对应的未清缴记录
				List<NsrwqjxxGridlb> temp = new ArrayList<NsrwqjxxGridlb>();
				// Only unpaid records whose yzpzxh equals this filing's are kept; other unpaid
				// records returned by the query are ignored.
				for(NsrwqjxxGridlb lb : lbs){
					if(lb.getYzpzxh().equals(xx.getYzpzxh())){
						temp.add(lb);
					}
				}
				loading.setVisible(false);
				// temp can be empty when no record matches, and the selection dialog is opened
				// with it anyway.
				new XzsfxyDialog(this,temp,sfxylist);//弹出选择三方协议窗口
				// Every branch returns null, so callers get nothing from the return value; the
				// work is done through the dialogs.
				return null;
			}
		}else{
			JCMessageBox.createErrorMessageBox(this, "缴款失败","系统未查询到需要清缴的记录。").open();
			return null;
		}
		return null;
	}
	
	

	/**
	 * Prints the current local time in the same format as the notice; the frame itself does not
	 * use this.
	 */
	public static void main(String[] args) {
	   System.out.println(DateUtil.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
	}

	/**
	 * @return the jkBut
	 */
	public JCButton getJkBut() {
		// Exposes the Pay button that initButtonUI creates and wires to this frame's listener.
		return jkBut;
	}
	
	
	
}
