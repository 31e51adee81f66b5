package com.mitetia.grsds.ui.xsgzrsdsb;

import static com.mitetia.grsds.GuiTestUtil.later;
import static com.mitetia.grsds.GuiTestUtil.onEdt;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.grsds.GuiTestUtil;
import com.mitetia.grsds.ui.login.TystLogin;

import craky.componentc.JCMessageBox;

import stubs.grsdsdataservice.GrsdsDataServer;

/**
 * 测试步骤：登录、找窗口、按按钮（限售股和特定行业申报的测试共用）
 */
public class XsgGuiSteps {

	/** 启动替身服务器并以 gsuser1 登录，主窗口打开 */
	public static GrsdsDataServer signIn() throws Exception {
		GrsdsDataServer server = GuiTestUtil.startServer();
		GrsdsAPP.grsdsAPP = new GrsdsAPP();
		final TystLogin login = onEdt(new Callable<TystLogin>() {
			public TystLogin call() {
				return new TystLogin(GrsdsAPP.grsdsAPP);
			}
		});
		assertTrue(later(new Callable<Boolean>() {
			public Boolean call() {
				return login.getTystLoginMgr().login("gsuser1", "Grsds@123");
			}
		}).get());
		return server;
	}

	public static <T extends Window> T waitFor(Class<T> type) throws Exception {
		for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(100)) {
			T w = showing(type);
			if (w != null) {
				Thread.sleep(300);
				return w;
			}
		}
		throw new AssertionError("没有出现 " + type.getSimpleName());
	}

	public static <T extends Window> T showing(Class<T> type) {
		for (Window w : Window.getWindows()) {
			if (type.isInstance(w) && w.isShowing()) {
				return type.cast(w);
			}
		}
		return null;
	}

	/** 在事件线程上按下 c 中文字为 text 的按钮并等它处理完 */
	public static void click(Container c, String text) throws Exception {
		onEdt(clickCall(c, text));
	}

	/** 按下按钮但不等待（按钮会打开模态框时用） */
	public static void clickLater(Container c, String text) {
		later(clickCall(c, text));
	}

	private static Callable<Void> clickCall(final Container c, final String text) {
		return new Callable<Void>() {
			public Void call() {
				AbstractButton b = find(c, text);
				if (b == null) {
					throw new AssertionError("没有按钮 " + text);
				}
				b.doClick();
				return null;
			}
		};
	}

	private static AbstractButton find(Container c, String text) {
		for (Component comp : c.getComponents()) {
			if (comp instanceof AbstractButton && text.equals(((AbstractButton) comp).getText())) {
				return (AbstractButton) comp;
			}
			if (comp instanceof Container) {
				AbstractButton b = find((Container) comp, text);
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}

	/**
	 * 等待一个消息框，返回其中的文字并按下 button（编辑窗口本身也是模态框，所以只找 JCMessageBox）
	 */
	public static String answerBox(String button) throws Exception {
		final JCMessageBox box = waitFor(JCMessageBox.class);
		String text = onEdt(new Callable<String>() {
			public String call() {
				return texts(box.getContentPane());
			}
		});
		click(box, button);
		return text;
	}

	private static String texts(Container c) {
		StringBuilder sb = new StringBuilder();
		for (Component comp : c.getComponents()) {
			if (comp instanceof JLabel && ((JLabel) comp).getText() != null) {
				sb.append(((JLabel) comp).getText());
			} else if (comp instanceof Container) {
				sb.append(texts((Container) comp));
			}
		}
		return sb.toString();
	}

	public static void dispose(final Window w) throws Exception {
		onEdt(new Callable<Void>() {
			public Void call() {
				w.dispose();
				return null;
			}
		});
	}
}
