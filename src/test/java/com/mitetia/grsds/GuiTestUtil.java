/*
 * Test helpers that drive the Swing client against a local stub data server. startServer sets
 * serverUrl, conWebUrl and dbPath and must run before the application reads them; signIn and
 * openSbxxFrame build on it. Calls that may open a modal dialog go through later, so the test
 * thread stays free to find the dialog via Window.getWindows and answer it with answerBox,
 * answerDialog or approveChooser. onEdt runs short actions on the event thread and waits. The
 * waits poll every 100 ms up to a fixed limit, then fail with AssertionError.
 */
package com.mitetia.grsds;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.common.GrsdsSbTemplateVariable;
import com.mitetia.grsds.ui.login.TystLogin;
import com.mitetia.grsds.ui.sbxx.SbxxFrame;
import com.mitetia.grsds.util.DateUtil;

import craky.componentc.JCMessageBox;

import stubs.grsdsdataservice.GrsdsDataServer;

/**
 * 测试用：启动替身服务器、把配置指向它、在事件线程上执行并关闭弹出的模态框
 */
public class GuiTestUtil {

	/**
	 * Started once per JVM and shared by all tests; guarded by the synchronized startServer.
	 */
	private static GrsdsDataServer server;

	/** 启动替身服务器（空闲端口）并使用临时数据库 */
	public static synchronized GrsdsDataServer startServer() throws Exception {
		if (server == null) {
			// Port 0 lets the stub bind any free port, read back through getPort.
			server = GrsdsDataServer.start(0);
			String url = "http://127.0.0.1:" + server.getPort();
			System.setProperty("serverUrl", url);
			System.setProperty("conWebUrl", url);
			// A fresh temporary directory per JVM gives the run an empty database file named grsds
			// inside it.
			File db = Files.createTempDirectory("grsdsdb").toFile();
			System.setProperty("dbPath", new File(db, "grsds").getAbsolutePath());
		}
		return server;
	}

	/** 在事件线程上异步执行（调用可能被模态框挡住） */
	public static <T> FutureTask<T> later(Callable<T> call) {
		FutureTask<T> task = new FutureTask<T>(call);
		// Does not wait: a modal dialog opened by the call blocks it on the event thread until the
		// test thread answers that dialog.
		SwingUtilities.invokeLater(task);
		return task;
	}

	/** 在事件线程上执行并等待结果 */
	public static <T> T onEdt(Callable<T> call) throws Exception {
		FutureTask<T> task = new FutureTask<T>(call);
		SwingUtilities.invokeAndWait(task);
		// run inside invokeAndWait catches the call's exception, and get rethrows it wrapped in
		// ExecutionException.
		return task.get();
	}

	/** 启动替身服务器，打开登录窗口并登录（主窗口随之打开） */
	public static GrsdsDataServer signIn(final String dlmc, final String mm) throws Exception {
		GrsdsDataServer s = startServer();
		// A new application object for each sign-in, built before the login window that receives
		// it.
		GrsdsAPP.grsdsAPP = new GrsdsAPP();
		final TystLogin login = onEdt(new Callable<TystLogin>() {
			public TystLogin call() {
				return new TystLogin(GrsdsAPP.grsdsAPP);
			}
		});
		// get blocks until login returns, so the sign-in must succeed without a dialog needing an
		// answer.
		assertTrue(later(new Callable<Boolean>() {
			public Boolean call() {
				return login.getTystLoginMgr().login(dlmc, mm);
			}
		}).get());
		return s;
	}

	/** 以上月为所得期打开正常申报的申报信息界面 */
	public static SbxxFrame openSbxxFrame() throws Exception {
		Calendar c = Calendar.getInstance();
		c.setTime(GrsdsCurrentUser.getServer_Date());
		// The period is the month before the server date, e.g. server date 2017-06-15 gives
		// 201705.
		c.add(Calendar.MONTH, -1);
		GrsdsCurrentUser.setSblxdm("0");
		GrsdsCurrentUser.setGzxzbz("");
		GrsdsSbTemplateVariable.loadVariable(DateUtil.format(c.getTime(), "yyyyMM"));
		return onEdt(new Callable<SbxxFrame>() {
			public SbxxFrame call() {
				SbxxFrame f = new SbxxFrame("0", 0, null, null, null, null, null);
				f.setVisible(true);
				return f;
			}
		});
	}

	public static <T extends Window> T showing(Class<T> type) {
		for (Window w : Window.getWindows()) {
			if (type.isInstance(w) && w.isShowing()) {
				return type.cast(w);
			}
		}
		return null;
	}

	public static <T extends Window> T waitFor(Class<T> type) throws Exception {
		// Polls every 100 ms for 20 seconds; the extra 300 ms after a hit lets the window settle
		// before the caller uses it.
		for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(100)) {
			T w = showing(type);
			if (w != null) {
				Thread.sleep(300);
				return w;
			}
		}
		throw new AssertionError("没有出现 " + type.getSimpleName());
	}

	public static <T> List<T> findAll(Container c, Class<T> type) {
		List<T> found = new ArrayList<T>();
		// Depth-first walk, each match listed before its descendants, so find returns the first
		// matching button in tree order.
		for (Component comp : c.getComponents()) {
			if (type.isInstance(comp)) {
				found.add(type.cast(comp));
			}
			if (comp instanceof Container) {
				found.addAll(findAll((Container) comp, type));
			}
		}
		return found;
	}

	/** c 中文字为 text 的按钮，没有时为 null */
	public static AbstractButton find(Container c, String text) {
		for (AbstractButton b : findAll(c, AbstractButton.class)) {
			// Exact match; text must not be null.
			if (text.equals(b.getText())) {
				return b;
			}
		}
		return null;
	}

	/** 在事件线程上按下 c 中文字为 text 的按钮并等它处理完 */
	public static void click(Container c, String text) throws Exception {
		onEdt(clickCall(c, text));
	}

	/** 按下按钮但不等待（按钮会打开模态框时用） */
	public static FutureTask<Void> clickLater(Container c, String text) {
		return later(clickCall(c, text));
	}

	private static Callable<Void> clickCall(final Container c, final String text) {
		return new Callable<Void>() {
			public Void call() {
				AbstractButton b = find(c, text);
				if (b == null) {
					// Thrown on the event thread, so it reaches the caller through the FutureTask:
					// at once with click, only on get with clickLater.
					throw new AssertionError("没有按钮 " + text);
				}
				b.doClick();
				return null;
			}
		};
	}

	public static String texts(Container c) {
		StringBuilder sb = new StringBuilder();
		for (JLabel l : findAll(c, JLabel.class)) {
			// Only label texts are joined, in tree order.
			if (l.getText() != null) {
				sb.append(l.getText());
			}
		}
		return sb.toString();
	}

	/**
	 * 等待一个消息框，返回其中的文字并按下 button（编辑窗口本身也是模态框时，只找 JCMessageBox）
	 */
	public static String answerBox(String button) throws Exception {
		final JCMessageBox box = waitFor(JCMessageBox.class);
		String text = onEdt(new Callable<String>() {
			public String call() {
				return texts(box.getContentPane());
			}
		});
		// click returns once the box's button handler has finished.
		click(box, button);
		return text;
	}

	public static void dispose(final Window w) throws Exception {
		onEdt(new Callable<Void>() {
			public Void call() {
				w.dispose();
				return null;
			}
		});
	}

	/** 等待文件选择框，选中 file 并确认 */
	public static void approveChooser(final File file) throws Exception {
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(100)) {
			for (Window w : Window.getWindows()) {
				// Only showing dialogs are searched, for 10 seconds; the first chooser of the
				// first such window is used.
				List<JFileChooser> choosers = w instanceof Dialog && w.isShowing() ? findAll(w, JFileChooser.class)
						: new ArrayList<JFileChooser>();
				if (!choosers.isEmpty()) {
					final JFileChooser chooser = choosers.get(0);
					onEdt(new Callable<Void>() {
						public Void call() {
							chooser.setSelectedFile(file);
							chooser.approveSelection();
							return null;
						}
					});
					return;
				}
			}
		}
		throw new AssertionError("没有出现文件选择框");
	}

	/**
	 * 等待一个显示中的模态框，返回其中的文字，并按下文字为 button 的按钮（为 null 时直接关闭）
	 */
	public static String answerDialog(String button) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			for (Window w : Window.getWindows()) {
				// Takes the first showing modal dialog of any kind, unlike answerBox.
				if (w instanceof Dialog && w.isShowing() && ((Dialog) w).isModal()) {
					final Dialog d = (Dialog) w;
					final StringBuilder text = new StringBuilder();
					final AbstractButton[] hit = new AbstractButton[1];
					onEdt(new Callable<Void>() {
						public Void call() {
							collect(d, text, button, hit);
							return null;
						}
					});
					// Queued, not awaited: the click can itself open another modal dialog and hold
					// the event thread; the 200 ms sleep gives it time to start.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							if (hit[0] != null) {
								hit[0].doClick();
							} else {
								d.dispose();
							}
						}
					});
					Thread.sleep(200);
					return text.toString();
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("没有出现模态框");
	}

	private static void collect(Container c, StringBuilder text, String button, AbstractButton[] hit) {
		// Labels and text components add their text depth-first; a later matching button
		// overwrites hit, so the last one found is pressed.
		for (Component comp : c.getComponents()) {
			if (comp instanceof JLabel && ((JLabel) comp).getText() != null) {
				text.append(((JLabel) comp).getText());
			} else if (comp instanceof JTextComponent) {
				text.append(((JTextComponent) comp).getText());
			} else if (comp instanceof AbstractButton && button != null && button.equals(((AbstractButton) comp).getText())) {
				hit[0] = (AbstractButton) comp;
			}
			if (comp instanceof Container) {
				collect((Container) comp, text, button, hit);
			}
		}
	}
}
