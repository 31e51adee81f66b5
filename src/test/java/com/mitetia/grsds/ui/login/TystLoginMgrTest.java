/*
 * Drives the login window against the test server started once for the class. Each test builds a
 * TystLogin on the event thread through openLogin, then submits a name and password through login,
 * which returns a FutureTask so the test thread stays free to answer any message box the login
 * raises before it reads the Boolean result. A good password fills GrsdsCurrentUser and replaces
 * the login window with the main frame. A wrong or empty password leaves the login window showing.
 */
package com.mitetia.grsds.ui.login;

import static com.mitetia.grsds.GuiTestUtil.answerDialog;
import static com.mitetia.grsds.GuiTestUtil.later;
import static com.mitetia.grsds.GuiTestUtil.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.junit.BeforeClass;
import org.junit.Test;

import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.grsds.GuiTestUtil;
import com.mitetia.grsds.common.GrsdsCurrentUser;

public class TystLoginMgrTest {

	@BeforeClass
	public static void startServer() throws Exception {
		GuiTestUtil.startServer();
	}

	private static TystLogin openLogin(final GrsdsAPP app) throws Exception {
		return onEdt(new Callable<TystLogin>() {
			public TystLogin call() {
				return new TystLogin(app);
			}
		});
	}

	/**
	 * The task is returned before it finishes, so the caller decides when to block on its result.
	 */
	private static FutureTask<Boolean> login(final TystLogin login, final String dlmc, final String mm) {
		return later(new Callable<Boolean>() {
			public Boolean call() {
				return login.getTystLoginMgr().login(dlmc, mm);
			}
		});
	}

	@Test
	public void goodPasswordOpensMainFrame() throws Exception {
		GrsdsAPP app = new GrsdsAPP();
		TystLogin login = openLogin(app);
		assertTrue(login(login, "gsuser1", "Grsds@123").get());
		assertEquals("10114401000012345671", GrsdsCurrentUser.getDjxh());
		assertEquals("14401060100", GrsdsCurrentUser.getZgswskfjdm());
		assertTrue(GrsdsCurrentUser.getServer_Date() != null);
		// isDisplayable is false only once the window has been disposed, not merely hidden.
		assertFalse(login.isDisplayable());
		assertTrue(app.getMainFrame().isShowing());
		app.getMainFrame().dispose();
	}

	@Test
	public void wrongOrEmptyPasswordIsRefused() throws Exception {
		TystLogin login = openLogin(new GrsdsAPP());
		FutureTask<Boolean> wrong = login(login, "gsuser1", "bad");
		assertTrue(answerDialog("确定").contains("用户名或密码错误"));
		// The message box is answered before the future is read; this order is kept for both
		// refused attempts.
		assertFalse(wrong.get());
		FutureTask<Boolean> empty = login(login, "gsuser1", "");
		assertTrue(answerDialog("确定").contains("请输入"));
		assertFalse(empty.get());
		assertTrue(login.isShowing());
		login.dispose();
	}
}
