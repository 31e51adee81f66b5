/*
 * Checks JMPageTable on the event thread. With two rows per page, five rows give a first page of
 * two, and NEXT shows ids 3 and 4. Under a descending sort, the selected view row maps back to its
 * row object. After the data shrinks, a redraw shows a page that starts with id 1.
 */
package com.mitetia.grsds.ui.widget;

import static org.junit.Assert.assertEquals;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import org.junit.Test;

import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

public class JMPageTableTest {

	/** 列渲染类：和项目里的一样通过 (TableColumn) 构造方法装到列上 */
	public static class Col extends DefaultTableCellRenderer {
		private static final long serialVersionUID = 1L;

		public Col(TableColumn column) {
			column.setCellRenderer(this);
		}
	}

	@Test
	public void pagesAndMapsViewRowsToRowObjects() throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				JMPageTable t = new JMPageTable();
				t.setPageRows(2);
				t.setTableModel(new String[] { "序号", "姓名" }, new Class<?>[] { Col.class, Col.class },
						new String[] { "getId", "getZwxm" }, null);
				List<GSmxjsVO> list = new ArrayList<GSmxjsVO>();
				for (int i = 1; i <= 5; i++) {
					GSmxjsVO vo = new GSmxjsVO();
					vo.setId(i);
					list.add(vo);
				}
				t.setPageData(list);
				assertEquals(Col.class, t.getTable().getColumn("姓名").getCellRenderer().getClass());
				assertEquals(2, t.getModel().getRowCount());
				t.actionPerformed(new ActionEvent(t, 0, "NEXT"));
				assertEquals("3", t.getModel().getValueAt(0, 0));
				TableRowSorter<TableModel> sorter = new TableRowSorter<TableModel>(t.getModel());
				t.getTable().setRowSorter(sorter);
				// Page two (ids 3, 4) sorted descending puts id 4 in view row 0, so
				// getSelectedRowData must convert the view row to model row 1 to return id 4.
				sorter.setSortKeys(Collections.singletonList(new RowSorter.SortKey(0, SortOrder.DESCENDING)));
				t.getTable().setRowSelectionInterval(0, 0);
				assertEquals(4L, ((GSmxjsVO) t.getModel().getSelectedRowData()).getId());
				// Removing from the highest index down keeps the earlier indices valid, leaving
				// ids 1 and 2.
				t.getData().remove(4);
				t.getData().remove(3);
				t.getData().remove(2);
				t.updateTableByManipule();
				assertEquals("1", t.getModel().getValueAt(0, 0));
			}
		});
	}
}
