/*
 * Shows the password-change page inside a document-modal dialog, using an embedded native browser.
 * A loading label stays on screen until the page has loaded. The constructor adds the loading card
 * and then calls createMainPane. That method opens the native interface, creates the browser,
 * attaches a listener, starts navigation and adds the browser as a second card. The listener swaps
 * to the browser card once loading completes. If navigation lands on the login page, it closes the
 * dialog and tells the user to log in again.
 */
package com.mitetia.grsds.modules.webservice;

import chrriis.dj.nativeswing.NSOption;
import chrriis.dj.nativeswing.swtimpl.NativeInterface;
import chrriis.dj.nativeswing.swtimpl.components.JWebBrowser;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserAdapter;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserCommandEvent;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserEvent;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserNavigationEvent;

import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.common.PropertiesConfigManager;
import com.mitetia.grsds.ui.widget.EtpUtil;

import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Window;

import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

/**
 * 客户端 嵌入网页
 * @description 修改密码
 */
public class WbXgmmDialog extends JCDialog {
	private static final long serialVersionUID = 1094038783889330077L;
	private static Logger logger = Logger.getLogger(WbXgmmDialog.class);
	private JWebBrowser webBrowser;
	private JCLabel loadlb;//等待窗口，显示消息
	private static final String webserviceurl = PropertiesConfigManager.getProperty("conWebUrl", "");
	/**
	 * 构造方法
	 */
	public WbXgmmDialog(final GrsdsAPP grsdsAPP, Window window) {
		super(window, "修改密码", Dialog.ModalityType.DOCUMENT_MODAL);
		setMinimumSize(new Dimension(900, 290));
		setLocationRelativeTo(this.getOwner());// 居中
		setDefaultCloseOperation(JCDialog.DISPOSE_ON_CLOSE);
		// With CardLayout the first card added stays visible until the listener calls show, so the
		// card names used in add and show must match exactly.
		this.setLayout(new CardLayout());
		((JPanel) this.getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		// 增加loading
		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		panel.setLayout(new java.awt.BorderLayout());
		// 正在加载页面，请稍候...
		loadlb = new JCLabel(EtpUtil.getIcon("loading.gif"));
		loadlb.setText("正在加载修改密码页面，请稍候...");
		loadlb.setHorizontalTextPosition(SwingConstants.CENTER);
		loadlb.setVerticalTextPosition(SwingConstants.BOTTOM);
		panel.add(loadlb, BorderLayout.CENTER);
		this.add(panel, "loaing");
		createMainPane();
		// Because the dialog is DOCUMENT_MODAL, setVisible(true) blocks the caller until the
		// dialog is disposed, so the browser card has to be built before this call.
		this.setVisible(true);
	}

	// 创建页面
	private void createMainPane() {
		logger.info("connectWbUrl start");
		try {
			// The native interface must be open before any JWebBrowser is constructed, which is
			// why this call comes first inside the try.
			NativeInterface.open();
			webBrowser = new JWebBrowser(new NSOption[] {});
			webBrowser.setBarsVisible(false);
			webBrowser.setBounds(0, 0, 0, 0);
			webBrowser.setPreferredSize(new Dimension(800, 700));
			webBrowser.addWebBrowserListener(new WebBrowserAdapter() {
				String tid = "";

				public void loadingProgressChanged(
						WebBrowserEvent webBrowserEvent) {
					// This fires on every load that completes, including later navigations inside
					// the page; showing the card that is already showing has no effect.
					if (webBrowserEvent.getWebBrowser().getLoadingProgress() == 100) {
						logger.info("页面装载完毕！");
						final CardLayout cd = (CardLayout) getContentPane()
								.getLayout();
						cd.show(WbXgmmDialog.this.getContentPane(), "webbrowser");
						logger.info("connectWbxtByUrlAndAction 页面加载结束 ");
					}
				}

				@Override
				public void windowClosing(WebBrowserEvent webbrowserevent) {
					WbXgmmDialog.this.dispose();
				}

				public void commandReceived(WebBrowserCommandEvent webBrowserCommandEvent) {

				}

				// A redirect to etax/login.html means the session id placed in the URL was not
				// accepted. The dialog is closed and the user is pointed back to the client login.
				@Override
				public void locationChanged(WebBrowserNavigationEvent webbrowsernavigationevent){
					String urlStr  = webbrowsernavigationevent.getWebBrowser().getResourceLocation();
					if(urlStr!=null && urlStr.contains("etax/login.html")){
						logger.error("网报链接超时，提示用户重新登录！");
						WbXgmmDialog.this.setVisible(false);
						WbXgmmDialog.this.dispose();
						JCMessageBox.createInformationMessageBox(GrsdsAPP.grsdsAPP.getMainFrame(), "提醒", "该功能已超时，请重新登录客户端！").open();
						WbXgmmDialog.this.dispose();
					}
				}
			});
			
			// The base comes from the conWebUrl property, which defaults to an empty string. The
			// session id is appended as a ;gt3nf_etax path parameter before the query, and the
			// login name is passed as dlmc.
			String url = webserviceurl + "/etax/security/nsr/modifyPwdPage.do;gt3nf_etax="+GrsdsCurrentUser.get_Jsessionid()
							+"?dlmc="+GrsdsCurrentUser.getDlmc();
			webBrowser.navigate(url);
			// The browser card is added after navigate starts, and the user only sees it when the
			// progress listener switches to it.
			this.add(webBrowser, "webbrowser");

		} catch (Exception ex) {
			ex.printStackTrace();
			// On failure the loading card remains the visible one; its spinner is removed and the
			// exception text is shown in its place.
			loadlb.setIcon(null);
			loadlb.setText("<html>打开网页出现异常，请稍候重试！<br/>错误详情：" + ex + "</html>");
		}
	}
}
