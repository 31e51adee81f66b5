/*
 * Runs one public no-argument method of a target object on a SwingWorker background thread, while
 * a small undecorated, non-focusable dialog with an indeterminate progress bar floats over the
 * owner's window. The constructor builds the dialog. setProcessInfo and setVisible post their
 * changes to the event thread. doInBackground shows the dialog and invokes the method by
 * reflection, and done disposes the dialog and logs any failure. Callers set the text first and
 * then call execute once.
 */
package com.mitetia.grsds.ui.widget;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog.ModalityType;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutionException;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import org.apache.log4j.Logger;

/**
 * 在后台线程调用 target 的公共无参方法 methodName，期间在 owner 上方显示一个非模式的等待提示窗。
 * 方法结束（或出错）后提示窗关闭。
 */
public class LoadingWorker extends SwingWorker<Object, Object> {

	private static final Logger logger = Logger.getLogger(LoadingWorker.class);

	private Object target;
	private String methodName;
	private Component owner;
	private JDialog window;
	private JLabel infoLabel;

	public LoadingWorker(Component owner, Object target, String methodName) {
		this.owner = owner;
		this.target = target;
		this.methodName = methodName;
		// The dialog is owned by owner itself when owner is a window, otherwise by its enclosing
		// window, so it stays above that window.
		Window ownerWindow = owner instanceof Window ? (Window) owner : SwingUtilities.getWindowAncestor(owner);
		window = new JDialog(ownerWindow, ModalityType.MODELESS);
		window.setUndecorated(true);
		// The dialog cannot take focus, so showing it leaves keyboard focus with the owner window.
		window.setFocusableWindowState(false);
		JPanel panel = new JPanel(new BorderLayout(0, 8));
		panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),
				BorderFactory.createEmptyBorder(12, 16, 12, 16)));
		infoLabel = new JLabel("正在处理，请稍候...", SwingConstants.CENTER);
		JProgressBar bar = new JProgressBar();
		bar.setIndeterminate(true);
		panel.add(infoLabel, BorderLayout.CENTER);
		panel.add(bar, BorderLayout.SOUTH);
		window.setContentPane(panel);
		window.setSize(320, 80);
	}

	/** 等待窗上的提示文字 */
	public void setProcessInfo(final String info) {
		onEdt(new Runnable() {
			public void run() {
				infoLabel.setText(info);
			}
		});
	}

	/** 显示或隐藏等待窗 */
	public void setVisible(final boolean b) {
		onEdt(new Runnable() {
			public void run() {
				if (b) {
					window.setLocationRelativeTo(owner);
				}
				window.setVisible(b);
			}
		});
	}

	@Override
	protected Object doInBackground() throws Exception {
		setVisible(true);
		try {
			// getMethod finds only public methods, inherited ones included; a wrong name or a
			// method with parameters ends in NoSuchMethodException, which done logs.
			return target.getClass().getMethod(methodName).invoke(target);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			// Unwrapping the target's own exception makes get() in done report the real cause; an
			// Error thrown by the method stays wrapped.
			if (cause instanceof Exception) {
				throw (Exception) cause;
			}
			throw e;
		}
	}

	@Override
	protected void done() {
		// done runs on the event thread after doInBackground ends, whether it returned or threw,
		// so the dialog is removed in every case.
		window.dispose();
		// get() rethrows a background failure as ExecutionException, and this is the only place
		// such failures are noticed.
		try {
			get();
		} catch (ExecutionException e) {
			logger.error("执行 " + methodName + " 出错", e.getCause());
		} catch (InterruptedException e) {
			logger.error("执行 " + methodName + " 被中断", e);
		}
	}

	/** 在界面线程上按调用顺序执行 */
	private static void onEdt(Runnable r) {
		// invokeLater runs tasks in the order they were posted, so a text change followed by a
		// show or hide takes effect in that order.
		SwingUtilities.invokeLater(r);
	}
}
