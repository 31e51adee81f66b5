/*
 * Paged table model over a caller-owned list of row objects. Only the slice for the current page
 * is visible: model row r maps to list index page*pageRows+r. Each column reads its value by
 * calling the named public getter on the row and turning the result into text. Writes go back
 * through the setter whose name swaps the getter's first letter for "s", with the text converted
 * to the setter's parameter type. The view-row helpers translate JTable indices so that a sorted
 * view still resolves to the right row object.
 */
package com.mitetia.grsds.ui.widget;

import java.lang.reflect.Method;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * 分页表格的数据模型。数据是整张表的行对象列表，模型只显示当前页的行；
 * 每列的值用该列的 getter 名从行对象上取，显示为文字。
 */
public class MyTableModel<T> extends AbstractTableModel {

	private static final long serialVersionUID = -4920375262614712356L;

	private JTable table;
	private String[] columnNames;
	private String[] getMethodsName;
	private List<T> data;
	/**
	 * pageRows must be positive, because getPageCount divides by it.
	 */
	private int pageRows;
	private int page;

	public MyTableModel(JTable table, String[] columnNames, String[] getMethodsName, List<T> data, int pageRows) {
		this.table = table;
		this.columnNames = columnNames;
		this.getMethodsName = getMethodsName;
		this.data = data;
		this.pageRows = pageRows;
	}

	/** 当前页第一行在整个列表中的位置 */
	public int getPageStart() {
		return page * pageRows;
	}

	public int getPage() {
		return page;
	}

	/** 总页数，没有数据时为 1 */
	public int getPageCount() {
		// This is ceiling division: 25 rows at 10 per page give (25+9)/10 = 3 pages; an empty list
		// still yields 1, so page 0 stays valid.
		return Math.max(1, (data.size() + pageRows - 1) / pageRows);
	}

	/** 转到第 page 页（从 0 起，超出范围时取最近的一页） */
	public void setPage(int page) {
		// The page is clamped: with 3 pages, setPage(7) gives 2 and setPage(-1) gives 0.
		this.page = Math.max(0, Math.min(page, getPageCount() - 1));
	}

	public void setPageRows(int pageRows) {
		this.pageRows = pageRows;
		// Re-clamps the current page against the new page count; for example, with 30 items, page
		// 4 becomes page 1 after switching to 20 rows per page.
		setPage(page);
	}

	@Override
	public int getRowCount() {
		// Counts the rows left from the page start, capped at pageRows: with 25 rows, page 2 at
		// size 10 gives min(10, 25-20) = 5.
		return Math.max(0, Math.min(pageRows, data.size() - getPageStart()));
	}

	@Override
	public int getColumnCount() {
		return columnNames.length;
	}

	@Override
	public String getColumnName(int column) {
		return columnNames[column];
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		return String.class;
	}

	/** 各列都交给列上的编辑器处理 */
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return true;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		Object row = getRowData(rowIndex);
		try {
			// Values come back as strings, matching getColumnClass; a double 1234.5 becomes
			// "1234.5". Any reflection failure is rethrown unchecked with the getter name.
			Object value = row.getClass().getMethod(getMethodsName[columnIndex]).invoke(row);
			return value == null ? null : value.toString();
		} catch (Exception e) {
			throw new IllegalStateException(getMethodsName[columnIndex], e);
		}
	}

	/**
	 * 用列的 setter 把编辑结果写回行对象；null（编辑器不返回值）不写，文字按 setter 的参数类型转换。
	 */
	@Override
	public void setValueAt(Object value, int rowIndex, int columnIndex) {
		if (value == null) {
			return;
		}
		Object row = getRowData(rowIndex);
		// The first character is replaced, so "getNsrmc" becomes "setNsrmc".
		String setName = "s" + getMethodsName[columnIndex].substring(1);
		for (Method m : row.getClass().getMethods()) {
			if (!m.getName().equals(setName) || m.getParameterTypes().length != 1) {
				continue;
			}
			Class<?> type = m.getParameterTypes()[0];
			Object arg = convert(value, type);
			// When conversion fails, the loop tries further overloads; if none fits, nothing is
			// written and no update event fires.
			if (arg != null) {
				try {
					m.invoke(row, arg);
				} catch (Exception e) {
					throw new IllegalStateException(setName, e);
				}
				fireTableCellUpdated(rowIndex, columnIndex);
				return;
			}
		}
	}

	/** 转成 setter 的参数类型，转不了时为 null */
	private static Object convert(Object value, Class<?> type) {
		if (type.isInstance(value)) {
			return value;
		}
		String text = value.toString().trim();
		try {
			if (type == double.class || type == Double.class) {
				// Blank text counts as zero; text such as "abc" throws NumberFormatException and
				// yields null.
				return text.length() == 0 ? 0d : Double.valueOf(text);
			} else if (type == int.class || type == Integer.class) {
				return text.length() == 0 ? 0 : Integer.valueOf(text);
			} else if (type == long.class || type == Long.class) {
				return text.length() == 0 ? 0L : Long.valueOf(text);
			} else if (type == String.class) {
				return value.toString();
			}
		} catch (NumberFormatException e) {
			return null;
		}
		return null;
	}

	/** 当前页第 rowIndex 行（模型行号）的行对象 */
	public T getRowData(int rowIndex) {
		// An index outside the list throws from List.get.
		return data.get(getPageStart() + rowIndex);
	}

	/** 表格上第 viewRow 行（排序后的行号）的行对象 */
	public T getRowDataOnViewAt(int viewRow) {
		// convertRowIndexToModel maps a view row through the table's sorter, if there is one,
		// before the page offset is applied.
		return getRowData(table.convertRowIndexToModel(viewRow));
	}

	/** 表格上选中行的行对象，没有选中行时为 null */
	public T getSelectedRowData() {
		// getSelectedRow gives the first selected row, so when several rows are selected only that
		// one is returned.
		int viewRow = table.getSelectedRow();
		return viewRow < 0 ? null : getRowDataOnViewAt(viewRow);
	}
}
