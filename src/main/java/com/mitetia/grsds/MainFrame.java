/*
 * Main window: it shows the taxpayer name, number and tax office from the session holder above a
 * row of buttons. Each button carries a command string that actionPerformed maps to a business
 * dialog or frame. Closing asks for confirmation before ending the process.
 */
package com.mitetia.grsds;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.modules.webservice.GrsdsPbUtil;
import com.mitetia.grsds.modules.webservice.WbXgmmDialog;
import com.mitetia.grsds.ui.sbxx.SbQzxxDialog;
import com.mitetia.grsds.ui.tdhyndsb.TdhySbtjszDialog;
import com.mitetia.grsds.ui.tjcx.TjcxFrame;
import com.mitetia.grsds.ui.widget.EmptyComponent;
import com.mitetia.grsds.ui.widget.EtpUtil;
import com.mitetia.grsds.ui.widget.JMButton;
import com.mitetia.grsds.ui.xsgzrsdsb.XsgzrsdQzxxDialog;

import craky.componentc.JCFrame;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;

/**
 * 主窗口：各项业务的入口
 */
public class MainFrame extends JCFrame implements ActionListener {

	private static final long serialVersionUID = 1L;

	private EmptyComponent entryPane;

	public MainFrame() {
		// Reads session values at construction, so login must have set them first; an unset value
		// shows as "null" through string concatenation.
		setTitle("个人所得税扣缴申报客户端 - " + GrsdsCurrentUser.getNsrmc() + "(" + GrsdsCurrentUser.getNsrsbh() + ")");
		setIconImage(EtpUtil.getImage("etp_trayicon.png"));
		setBackgroundImage(EtpUtil.getImage("background-normal.png"));
		setSize(new Dimension(980, 600));
		EtpUtil.setScreenCenter(this);
		// Closing does nothing by default, so the listener below alone decides whether to exit.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				// Exits only when the dialog's open() returns 4; any other result keeps the window
				// open.
				if (JCMessageBox.createQuestionMessageBox(MainFrame.this, "退出", "您确认退出客户端吗？").open() == 4) {
					System.exit(0);
				}
			}
		});
		getContentPane().setLayout(new BorderLayout());
		JCLabel title = new JCLabel("  " + GrsdsCurrentUser.getNsrmc() + "    主管税务机关：" + GrsdsCurrentUser.getZgswskfjmc());
		title.setPreferredSize(new Dimension(100, 40));
		getContentPane().add(title, BorderLayout.NORTH);
		entryPane = new EmptyComponent();
		entryPane.setLayout(new FlowLayout(FlowLayout.LEFT, 20, 20));
		getContentPane().add(entryPane, BorderLayout.CENTER);
		addEntry("个税明细申报", "GSMXSB");
		addEntry("特定行业申报", "TDHY");
		addEntry("限售股转让所得申报", "XSG");
		addEntry("统计查询", "TJCX");
		addEntry("修改密码", "XGMM");
	}

	/**
	 * The command string is the only link to actionPerformed; a new entry needs a matching branch
	 * there, or its click does nothing.
	 */
	private void addEntry(String name, String command) {
		JMButton button = new JMButton(name);
		button.setPreferredSize(new Dimension(160, 60));
		button.setActionCommand(command);
		button.addActionListener(this);
		entryPane.add(button);
	}

	public void actionPerformed(ActionEvent e) {
		if ("GSMXSB".equals(e.getActionCommand())) {
			// Runs before the detail dialog is constructed.
			GrsdsPbUtil.queryPbUtil();
			new SbQzxxDialog().setVisible(true);
		} else if ("TDHY".equals(e.getActionCommand())) {
			new TdhySbtjszDialog().setVisible(true);
		} else if ("XSG".equals(e.getActionCommand())) {
			new XsgzrsdQzxxDialog().setVisible(true);
		} else if ("TJCX".equals(e.getActionCommand())) {
			new TjcxFrame().setVisible(true);
		} else if ("XGMM".equals(e.getActionCommand())) {
			// Unlike the other branches, this one does not call setVisible; the dialog is given
			// the application and this frame.
			new WbXgmmDialog(GrsdsAPP.grsdsAPP, this);
		}
	}
}
