package com.mitetia.grsds;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import stubs.grsdsdataservice.GrsdsDataServer;

/**
 * 测试用：启动替身服务器、把配置指向它、在事件线程上执行并关闭弹出的模态框
 */
public class GuiTestUtil {

	private static GrsdsDataServer server;

	/** 启动替身服务器（空闲端口）并使用临时数据库 */
	public static synchronized GrsdsDataServer startServer() throws Exception {
		if (server == null) {
			server = GrsdsDataServer.start(0);
			String url = "http://127.0.0.1:" + server.getPort();
			System.setProperty("serverUrl", url);
			System.setProperty("conWebUrl", url);
			File db = Files.createTempDirectory("grsdsdb").toFile();
			System.setProperty("dbPath", new File(db, "grsds").getAbsolutePath());
		}
		return server;
	}

	/** 在事件线程上异步执行（调用可能被模态框挡住） */
	public static <T> FutureTask<T> later(Callable<T> call) {
		FutureTask<T> task = new FutureTask<T>(call);
		SwingUtilities.invokeLater(task);
		return task;
	}

	/** 在事件线程上执行并等待结果 */
	public static <T> T onEdt(Callable<T> call) throws Exception {
		FutureTask<T> task = new FutureTask<T>(call);
		SwingUtilities.invokeAndWait(task);
		return task.get();
	}

	/**
	 * 等待一个显示中的模态框，返回其中的文字，并按下文字为 button 的按钮（为 null 时直接关闭）
	 */
	public static String answerDialog(String button) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			for (Window w : Window.getWindows()) {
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
