/*
 * Drives the portal password-change dialog end to end against the shared stub server. It signs in
 * as gsuser2, opens WbXgmmDialog, submits a wrong old password and then the right one, and checks
 * that afterward only the new password logs in. The page is read from the dialog's JEditorPane
 * document, polled until the expected text appears. A finally block posts the reverse change to
 * the stub so the account keeps its original password for other tests.
 */
package com.mitetia.grsds.modules.webservice;

import static com.mitetia.grsds.GuiTestUtil.answerDialog;
import static com.mitetia.grsds.GuiTestUtil.later;
import static com.mitetia.grsds.GuiTestUtil.onEdt;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JPasswordField;
import javax.swing.text.Document;

import org.junit.BeforeClass;
import org.junit.Test;

import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.grsds.GuiTestUtil;
import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.ui.login.TystLogin;

public class WbXgmmDialogTest {

	/**
	 * Both contain @, which is percent-encoded when posted in the finally block.
	 */
	private static final String OLD = "Grsds@456", NEW = "Xgmm@789";

	@BeforeClass
	public static void startServer() throws Exception {
		GuiTestUtil.startServer();
	}

	private static FutureTask<Boolean> login(final String mm) throws Exception {
		final GrsdsAPP app = new GrsdsAPP();
		GrsdsAPP.grsdsAPP = app;
		final TystLogin login = onEdt(new Callable<TystLogin>() {
			public TystLogin call() {
				return new TystLogin(app);
			}
		});
		// Queued with later because a failed login shows a modal message that the test thread must
		// answer; the main window on success, or the login window on failure, is disposed so
		// windows don't pile up between attempts.
		return later(new Callable<Boolean>() {
			public Boolean call() {
				boolean ok = login.getTystLoginMgr().login("gsuser2", mm);
				if (ok) {
					app.getMainFrame().dispose();
				} else {
					login.dispose();
				}
				return ok;
			}
		});
	}

	/** 在修改密码页面上填表并提交，返回提交后页面的内容 */
	private static String submit(final WbXgmmDialog dialog, final String jmm, final String xmm, String expected)
			throws Exception {
		onEdt(new Callable<Void>() {
			public Void call() {
				// Fields in tree order are taken as old password, new password and confirmation,
				// and the first button found submits.
				List<JPasswordField> fields = find(dialog, JPasswordField.class);
				fields.get(0).setText(jmm);
				fields.get(1).setText(xmm);
				fields.get(2).setText(xmm);
				find(dialog, JButton.class).get(0).doClick();
				return null;
			}
		});
		return waitForPage(dialog, expected);
	}

	private static String waitForPage(final WbXgmmDialog dialog, final String expected) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			String page = onEdt(new Callable<String>() {
				public String call() throws Exception {
					// Read on the event thread; polled every 100 ms for 20 seconds.
					Document doc = find(dialog, JEditorPane.class).get(0).getDocument();
					return doc.getText(0, doc.getLength());
				}
			});
			if (page.contains(expected)) {
				return page;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("页面没有出现：" + expected);
	}

	@Test
	public void changesPasswordOnPortalPage() throws Exception {
		assertTrue(login(OLD).get());
		later(new Callable<Void>() {
			public Void call() {
				new WbXgmmDialog(GrsdsAPP.grsdsAPP, GrsdsAPP.grsdsAPP.getMainFrame());
				return null;
			}
		});
		WbXgmmDialog dialog = null;
		// Up to 200 polls at 100 ms, about 20 seconds; the dialog was built through later so a
		// modal constructor can't block the test thread.
		for (int i = 0; dialog == null && i < 200; i++) {
			for (Window w : Window.getWindows()) {
				if (w instanceof WbXgmmDialog && w.isShowing()) {
					dialog = (WbXgmmDialog) w;
				}
			}
			Thread.sleep(100);
		}
		waitForPage(dialog, "确认新密码");
		try {
			submit(dialog, "wrong", NEW, "原密码不正确");
			submit(dialog, OLD, NEW, "密码修改成功");
			dialog.dispose();

			FutureTask<Boolean> old = login(OLD);
			// The old password must now fail with a message box; pressing its button lets the
			// queued login return false.
			assertTrue(answerDialog("确定").contains("用户名或密码错误"));
			assertFalse(old.get());
			assertTrue(login(NEW).get());
		} finally {
			// 改回原密码，以免影响其他测试
			HttpURLConnection conn = (HttpURLConnection) new URL(System.getProperty("conWebUrl")
					+ "/etax/security/nsr/modifyPwdPage.do;gt3nf_etax=" + GrsdsCurrentUser.get_Jsessionid()
					+ "?dlmc=gsuser2").openConnection();
			conn.setDoOutput(true);
			OutputStream out = conn.getOutputStream();
			// Only @ needs encoding in these values, so it is replaced by %40 by hand.
			out.write(("jmm=" + NEW + "&xmm=" + OLD + "&qrxmm=" + OLD).replace("@", "%40").getBytes("UTF-8"));
			out.close();
			// Reading the response code sends the request and waits for the reply.
			conn.getResponseCode();
		}
	}

	static <T> List<T> find(Container c, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component comp : c.getComponents()) {
			if (type.isInstance(comp)) {
				found.add(type.cast(comp));
			}
			if (comp instanceof Container) {
				found.addAll(find((Container) comp, type));
			}
		}
		return found;
	}
}
