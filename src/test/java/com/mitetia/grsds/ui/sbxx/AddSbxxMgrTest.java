/*
 * Checks the add and edit dialogs of the declaration window. A domestic (AddGnSbxxDialog) or
 * foreign (AddGwSbxxDialog) row is filled in, optionally computed with 计税, and on 确定 added to the
 * matching grid of one SbxxFrame shared by the whole class. Dialogs are built and filled on the
 * event thread through onEdt, then driven with click; a button that raises a message box is
 * pressed through later so the test can answer the box. Sign-in happens once before all tests, and
 * the frame and main frame are disposed after them.
 */
package com.mitetia.grsds.ui.sbxx;

import static com.mitetia.grsds.GuiTestUtil.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JTable;


import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.grsds.GuiTestUtil;
import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;
import com.mitetia.grsds.modules.gsjs.jsvo.JmfbmxVO;
import com.mitetia.grsds.ui.widget.JMapComboBox;
import com.mitetia.grsds.ui.widget.MyTableModel;

/**
 * 添加行：在申报信息界面填写、计税、确定后放入表格
 */
public class AddSbxxMgrTest {

	/**
	 * Shared by every test, so rows added by one test stay in the grids for the next.
	 */
	private static SbxxFrame frame;

	@BeforeClass
	public static void openDeclarationWindow() throws Exception {
		GuiTestUtil.signIn("gsuser1", "Grsds@123");
		frame = openSbxxFrame();
	}

	@AfterClass
	public static void close() throws Exception {
		frame.dispose();
		GrsdsAPP.grsdsAPP.getMainFrame().dispose();
	}



	@Test
	public void gnWageRowIsTaxedAndPutIntoGrid() throws Exception {
		final AddGnSbxxDialog dialog = onEdt(new Callable<AddGnSbxxDialog>() {
			public AddGnSbxxDialog call() {
				// The arguments 0 and null open the dialog for a new row; the edit test passes 1
				// and an existing row.
				AddGnSbxxDialog d = new AddGnSbxxDialog(frame, 0, null);
				d.getXm_tf().setText("张三");
				d.getSfzmhm_tf().setText("11010519491231002x");
				d.getSre_tf().setText("10000");
				return d;
			}
		});
		click(dialog, "计税");
		// (10000-3500)*20%-555
		assertEquals("745.00", dialog.getYnse_tf().getText());
		assertEquals("计税成功", dialog.getJsjg_tf().getText());
		click(dialog, "确定");
		assertFalse(dialog.isDisplayable());
		List<?> data = frame.getGnTableFrame().getGnTable().getData();
		GSmxjsVO vo = (GSmxjsVO) data.get(0);
		assertEquals("张三", vo.getZwxm());
		// The lowercase x typed into the ID number is stored upper-cased.
		assertEquals("11010519491231002X", vo.getSfzmhm());
		assertEquals("0101", vo.getSdxmdm());
		assertEquals(745.0, vo.getYingnseje(), 0.001);
		// bgry 1 marks a row from the domestic dialog; the foreign dialog stores 0.
		assertEquals("1", vo.getBgry());
	}

	private static void addGnRow(final String xm, final String sfzmhm) throws Exception {
		AddGnSbxxDialog dialog = onEdt(new Callable<AddGnSbxxDialog>() {
			public AddGnSbxxDialog call() {
				AddGnSbxxDialog d = new AddGnSbxxDialog(frame, 0, null);
				d.getXm_tf().setText(xm);
				d.getSfzmhm_tf().setText(sfzmhm);
				d.getSre_tf().setText("10000");
				return d;
			}
		});
		// 确定 adds the row without a prior 计税, which addGnRow relies on.
		click(dialog, "确定");
	}

	@Test
	public void editSavesAndStepsToTheNextRow() throws Exception {
		addGnRow("王五", "110101199003070011");
		addGnRow("李四", "11010519491231002X");
		final List<?> data = frame.getGnTableFrame().getGnTable().getData();
		final AddGnSbxxDialog dialog = onEdt(new Callable<AddGnSbxxDialog>() {
			public AddGnSbxxDialog call() {
				// The assertions below show that the row added last, 李四, sits first in the data,
				// so the edit opens on it.
				AddGnSbxxDialog d = new AddGnSbxxDialog(frame, 1, (GSmxjsVO) data.get(0));
				d.getSre_tf().setText("12000");
				return d;
			}
		});
		// 下一条 saves the edit to the current row before moving on, so the stored tax is recomputed
		// from 12000.
		click(dialog, "下一条");
		// (12000-3500)*20%-555
		assertEquals(1145.0, ((GSmxjsVO) data.get(0)).getYingnseje(), 0.001);
		assertEquals("王五", dialog.getXm_tf().getText());
		assertTrue(find(dialog, "上一条").isEnabled());
		click(dialog, "上一条");
		assertEquals("李四", dialog.getXm_tf().getText());
		// On the first row 上一条 is disabled.
		assertFalse(find(dialog, "上一条").isEnabled());
		dialog.dispose();
	}

	@Test
	public void emptyNameIsRefused() throws Exception {
		final AddGnSbxxDialog dialog = onEdt(new Callable<AddGnSbxxDialog>() {
			public AddGnSbxxDialog call() {
				AddGnSbxxDialog d = new AddGnSbxxDialog(frame, 0, null);
				d.getSfzmhm_tf().setText("11010519491231002X");
				d.getSre_tf().setText("10000");
				return d;
			}
		});
		int rows = frame.getGnTableFrame().getGnTable().getData().size();
		// Pressed through later because the click raises a modal message box, which would hold the
		// event thread until answered.
		later(new Callable<Void>() {
			public Void call() {
				find(dialog, "确定").doClick();
				return null;
			}
		});
		assertTrue(answerDialog("确定").contains("姓名不能为空"));
		// The refused row leaves the grid size unchanged.
		assertEquals(rows, frame.getGnTableFrame().getGnTable().getData().size());
		dialog.dispose();
	}

	@Test
	public void gwWageRowIsTaxedAndPutIntoGrid() throws Exception {
		final AddGwSbxxDialog dialog = onEdt(new Callable<AddGwSbxxDialog>() {
			public AddGwSbxxDialog call() {
				AddGwSbxxDialog d = new AddGwSbxxDialog(frame, 0, null);
				d.getXm_tf().setText("约翰");
				d.getXm_e_tf().setText("John Smith");
				d.getSfzmhm_tf().setText("E12345678");
				d.getGjdqdmbox().setSelectedIndex(1);
				d.getJnqyzfsre_tf().setText("20000");
				return d;
			}
		});
		click(dialog, "确定");
		assertFalse(dialog.isDisplayable());
		GSmxjsVO vo = (GSmxjsVO) frame.getGwTableFrame().getGwTable().getData().get(0);
		assertEquals("John Smith", vo.getYwxm());
		assertEquals(20000.0, vo.getSrze(), 0.001);
		// (20000-4800)*25%-1005
		assertEquals(2795.0, vo.getYingnseje(), 0.001);
		assertEquals("0", vo.getBgry());
	}

	/** 选中 sdxm（所得项目）和 zm（子目）后把是否明细改为否再改回是 */
	private static Callable<Void> backToDetail(final JMapComboBox sfmx, final JMapComboBox sdxmbox, final String sdxm,
			final JMapComboBox sdxmzmbox, final String zm) {
		// Runs as one event-thread task: item, then sub-item, then the flag set to 0 and back to
		// 1, after which the tests check what is still selected and locked.
		return new Callable<Void>() {
			public Void call() {
				sdxmbox.setSelectedValue(sdxm);
				sdxmzmbox.setSelectedValue(zm);
				sfmx.setSelectedValue("0");
				sfmx.setSelectedValue("1");
				return null;
			}
		};
	}

	/** 是否明细只在 appType 为 "2"（核定征收）时有：境内、境外两个对话框 */
	@Test
	public void detailFlagBackToYesKeepsSubItemAndLocksDerivedFields() throws Exception {
		// appType is shared state; the finally block resets it to 1 so later tests get the usual
		// dialogs.
		GrsdsCurrentUser.setAppType("2");
		try {
			final AddGnSbxxDialog d = onEdt(new Callable<AddGnSbxxDialog>() {
				public AddGnSbxxDialog call() {
					return new AddGnSbxxDialog(frame, 0, null);
				}
			});
			// Wage item 0101 with sub-item 010101: the sub-item must stay selected, and the tax
			// and total fields become read-only.
			onEdt(backToDetail(d.getSfmx(), d.getSdxmbox(), "101060100|0101", d.getSdxmzmbox(), "010101"));
			assertEquals("010101", d.getSdxmzmbox().getSelectedKey());
			assertFalse(d.getYnse_tf().isEditable());
			assertFalse(d.getHj_tf().isEditable());
			// A second item, 0700, checks that its sub-item also survives the toggle.
			onEdt(backToDetail(d.getSfmx(), d.getSdxmbox(), "101060700|0700", d.getSdxmzmbox(), "070003"));
			assertEquals("070003", d.getSdxmzmbox().getSelectedKey());
			dispose(d);
			final AddGwSbxxDialog gw = onEdt(new Callable<AddGwSbxxDialog>() {
				public AddGwSbxxDialog call() {
					return new AddGwSbxxDialog(frame, 0, null);
				}
			});
			onEdt(backToDetail(gw.getSfmx(), gw.getSdxmbox(), "101060700|0700", gw.getSdxmzmbox(), "070003"));
			assertEquals("070003", gw.getSdxmzmbox().getSelectedKey());
			assertFalse(gw.getYnse_tf().isEditable());
			assertFalse(gw.getHssre_tf().isEditable());
			assertFalse(gw.getSre_tf().isEditable());
			dispose(gw);
		} finally {
			GrsdsCurrentUser.setAppType("1");
		}
	}

	/** 变动生效日期：打开有日期的单元格，不选日期就结束编辑 */
	@Test
	public void effectiveDateKeptWhenEditStopsWithoutPick() throws Exception {
		// The date is set beforehand, so any change afterwards can only come from the editor.
		final JmfbmxVO vo = new JmfbmxVO();
		vo.setBdsxrq("2020-03-01");
		onEdt(new Callable<Void>() {
			public Void call() {
				JTable table = new JTable();
				// Column names pair by position with getter names; column 5 is 变动生效日期, read by
				// getBdsxrq.
				table.setModel(new MyTableModel<JmfbmxVO>(table, new String[] { "序号", "姓名", "证件类型", "证件号码", "减免事项", "变动生效日期" },
						new String[] { "getXh", "getXm", "getZjlx", "getZjhm", "getJmsx", "getBdsxrq" }, Arrays.asList(vo), 20));
				// Built for column 5; nothing else in the test keeps a reference to it.
				new SybxTableRenderer(table.getColumnModel().getColumn(5));
				table.editCellAt(0, 5);
				// Stopping the edit with no date picked must leave the existing date in the row.
				table.getCellEditor().stopCellEditing();
				return null;
			}
		});
		assertEquals("2020-03-01", vo.getBdsxrq());
	}
}
