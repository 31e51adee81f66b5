/*
 * Checks that LoadingWorker runs a method given by name off the event thread. It also checks that
 * ModelUtil disables an owner while a child dialog is open and re-enables it after the child
 * closes.
 */
package com.mitetia.grsds.ui.widget;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class LoadingWorkerTest {

	/**
	 * Volatile, so the test thread sees the value that work wrote on the worker's thread.
	 */
	public volatile Boolean ranOnEdt;

	public void work() {
		ranOnEdt = SwingUtilities.isEventDispatchThread();
	}

	@Test
	public void runsTheNamedMethodOffTheEventThread() throws Exception {
		JFrame owner = new JFrame();
		LoadingWorker worker = new LoadingWorker(owner, this, "work");
		worker.setProcessInfo("正在处理，请稍候...");
		worker.execute();
		worker.get();
		assertFalse(ranOnEdt);
		owner.dispose();
	}

	@Test
	public void ownerIsDisabledUntilTheChildCloses() throws Exception {
		final JFrame owner = new JFrame();
		final JDialog child = new JDialog(owner);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				owner.setVisible(true);
				child.setVisible(true);
				ModelUtil.newInstance().setModel(owner, child);
				assertFalse(owner.isEnabled());
				child.dispose();
			}
		});
		// An empty task queued behind the dispose lets any re-enabling that the dispose posted run
		// before the check.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
		assertTrue(owner.isEnabled());
		owner.dispose();
	}
}
