/*
 * A table inside a scroll pane, with a totals label and previous and next paging controls beneath
 * it. Rows come from one list owned by this panel, and setTableModel builds a MyTableModel over
 * that list with the page size; the model holds the current page and the page count. Every change
 * passes through refresh: new data, paging, a new page size, or direct edits to the list from
 * getData. refresh re-applies the current page on the event thread and cancels any open cell edit.
 * It then fires a full data change, recomputes the totals if totals have been shown, and updates
 * the page bar.
 */
package com.mitetia.grsds.ui.widget;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;

import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * 分页表格：上面是表格，下面是合计栏和翻页栏（上一页、第 x/y 页、下一页）。
 * 数据是一个行对象列表（getData），每页显示 pageRows 行；列由表头名、列渲染类和 getter 名定义。
 */
public class JMPageTable extends JPanel implements ActionListener {

	private static final long serialVersionUID = 2905314779046371937L;

	private JTable table;
	private MyTableModel<Object> model;
	/**
	 * Rows are copied into this list and the list is never replaced, so the model built in
	 * setTableModel and the list returned by getData stay the same object.
	 */
	private List<Object> data = new ArrayList<Object>();
	/**
	 * The default page size is 20; it is passed to each new model, and setPageRows also pushes a
	 * new value into an existing model.
	 */
	private int pageRows = 20;

	private JLabel hjLabel;
	private JLabel pageLabel;
	private JMButton prevBut;
	private JMButton nextBut;

	public JMPageTable() {
		setLayout(new BorderLayout());
		table = new JTable();
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		add(new JScrollPane(table), BorderLayout.CENTER);

		JPanel bar = new JPanel(new BorderLayout());
		hjLabel = new JLabel();
		bar.add(hjLabel, BorderLayout.WEST);
		JPanel pageBar = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 2));
		prevBut = new JMButton("上一页");
		prevBut.setPreferredSize(new Dimension(60, 22));
		prevBut.setActionCommand("PREV");
		prevBut.addActionListener(this);
		nextBut = new JMButton("下一页");
		nextBut.setPreferredSize(new Dimension(60, 22));
		nextBut.setActionCommand("NEXT");
		nextBut.addActionListener(this);
		pageLabel = new JLabel();
		pageBar.add(prevBut);
		pageBar.add(pageLabel);
		pageBar.add(nextBut);
		bar.add(pageBar, BorderLayout.EAST);
		add(bar, BorderLayout.SOUTH);
		// With no model yet, the bar shows page 1 of 1 with both buttons disabled.
		updatePageBar();
	}

	public JTable getTable() {
		return table;
	}

	public MyTableModel<Object> getModel() {
		return model;
	}

	public void setSelectionMode(int selectionMode) {
		table.setSelectionMode(selectionMode);
	}

	/** 每页行数 */
	public void setPageRows(int pageRows) {
		this.pageRows = pageRows;
		if (model != null) {
			model.setPageRows(pageRows);
			refresh();
		}
	}

	/**
	 * 建表格模型：columnNames 是表头（也是列的标识），columnsClass[i] 是第 i 列的渲染类，
	 * 用 (TableColumn) 构造方法创建，由它把自己装到列上；getMethodsName[i] 是取第 i 列值的 getter 名。
	 * data 为 null 时表格为空。
	 */
	public void setTableModel(String[] columnNames, Class<?>[] columnsClass, String[] getMethodsName, List<?> data) {
		// Passing the list this panel already owns, or null, keeps the current rows; any other
		// list replaces them by copying.
		if (data != null && data != this.data) {
			this.data.clear();
			this.data.addAll(data);
		}
		model = new MyTableModel<Object>(table, columnNames, getMethodsName, this.data, pageRows);
		table.setModel(model);
		// columnsClass must not have more entries than the table has columns, because getColumn
		// throws for an index past the end.
		for (int i = 0; i < columnsClass.length; i++) {
			TableColumn column = table.getColumnModel().getColumn(i);
			try {
				// Each renderer class needs a public constructor taking a TableColumn. The
				// instance is created only for that call, and the object is not kept. A failure
				// throws IllegalArgumentException after the new model is already installed.
				columnsClass[i].getConstructor(TableColumn.class).newInstance(column);
			} catch (Exception e) {
				throw new IllegalArgumentException("不能创建列渲染类：" + columnsClass[i], e);
			}
		}
		updatePageBar();
	}

	/**
	 * 列宽：widthModes[i] 为 1 时第 i 列固定为 widths[i]，否则 widths[i] 为可拖动列的初始宽度
	 */
	public void setColumnsWidthData(int[] widths, int[] widthModes) {
		for (int i = 0; i < widths.length; i++) {
			TableColumn column = table.getColumnModel().getColumn(i);
			// Fixed columns get equal minimum and maximum widths and cannot be dragged; other
			// modes only set the starting width. widthModes must be at least as long as widths.
			if (widthModes[i] == 1) {
				column.setMinWidth(widths[i]);
				column.setMaxWidth(widths[i]);
				column.setResizable(false);
			}
			column.setPreferredWidth(widths[i]);
			column.setWidth(widths[i]);
		}
	}

	/**
	 * 合计栏：收入额、应扣缴税额、应补（退）税额的合计
	 */
	public void setHjLabel(double srze, double yingkjse, double bqybtseje) {
		hjLabel.setText("  合计　收入额：" + format(srze) + "　应扣缴税额：" + format(yingkjse) + "　应补（退）税额："
				+ format(bqybtseje));
	}

	private static String format(double d) {
		// Goes through new BigDecimal(double), so the binary value is what gets rounded; for
		// example, 0.125 is exact in binary and gives 0.13.
		return new BigDecimal(d).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
	}

	/**
	 * 表格的全部数据，可直接增删，改完后调用 updateTableByManipule 刷新
	 */
	@SuppressWarnings("rawtypes")
	public List getData() {
		return data;
	}

	/**
	 * 换成新数据，显示第一页
	 */
	public void setPageData(List<?> list) {
		if (list != data) {
			data.clear();
			if (list != null) {
				data.addAll(list);
			}
		}
		if (model != null) {
			// Returns to the first page before refreshing.
			model.setPage(0);
		}
		refresh();
	}

	/**
	 * getData 返回的列表被直接修改后刷新表格，停在原来的页（该页已不存在时到最后一页）
	 */
	public void updateTableByManipule() {
		refresh();
	}

	public void actionPerformed(ActionEvent e) {
		if (model == null) {
			return;
		}
		if ("PREV".equals(e.getActionCommand())) {
			// updatePageBar disables the buttons at either end, so these steps move only within
			// the pages the bar shows.
			model.setPage(model.getPage() - 1);
		} else if ("NEXT".equals(e.getActionCommand())) {
			model.setPage(model.getPage() + 1);
		}
		refresh();
	}

	/** 在界面线程上重新显示当前页 */
	private void refresh() {
		// Calls from other threads are re-posted to the event thread, so the model and labels are
		// changed only there.
		if (!SwingUtilities.isEventDispatchThread()) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					refresh();
				}
			});
			return;
		}
		if (model != null) {
			// Re-applies the current page so the model can bring it back within range after rows
			// were removed.
			model.setPage(model.getPage());
			if (table.isEditing()) {
				// An open cell editor is cancelled, dropping its uncommitted value, before all
				// rows are redrawn.
				table.getCellEditor().cancelCellEditing();
			}
			model.fireTableDataChanged();
		}
		// Empty text means setHjLabel was never called, so tables without totals skip this. Totals
		// cover every row in data, not just the current page, and only GSmxjsVO rows are counted.
		if (hjLabel.getText().length() > 0) {
			// 设置过合计的（申报明细表格）随数据刷新合计
			double srze = 0, yingkjse = 0, bqybtseje = 0;
			for (Object o : data) {
				if (o instanceof GSmxjsVO) {
					srze += ((GSmxjsVO) o).getSrze();
					yingkjse += ((GSmxjsVO) o).getYingkjse();
					bqybtseje += ((GSmxjsVO) o).getBqybtseje();
				}
			}
			setHjLabel(srze, yingkjse, bqybtseje);
		}
		updatePageBar();
	}

	private void updatePageBar() {
		int page = model == null ? 0 : model.getPage();
		int count = model == null ? 1 : model.getPageCount();
		// The page index is zero-based and shown plus one. For example, index 2 of 3 pages with 45
		// rows reads 第 3/3 页 共 45 条 and disables Next.
		pageLabel.setText("第 " + (page + 1) + "/" + count + " 页　共 " + data.size() + " 条");
		prevBut.setEnabled(page > 0);
		nextBut.setEnabled(page < count - 1);
	}
}
