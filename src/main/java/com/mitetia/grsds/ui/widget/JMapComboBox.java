/*
 * A combo box whose items are one-entry maps from code to name. The renderer and getters read only
 * the first entry of each map, through entryOf and textOf. Data is swapped by installing a fresh
 * model, and the selection can be set or read by code.
 */
package com.mitetia.grsds.ui.widget;

import java.awt.Component;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * 代码下拉框。每个选项是只有一项的 Map：代码 -> 名称，框里显示名称。
 * updateData 换数据时不触发选择事件，选中第一项；setSelectedValue 按代码选中。
 */
public class JMapComboBox extends JComboBox<Object> {

	private static final long serialVersionUID = -3618476937564291637L;

	public JMapComboBox() {
		super();
		setRenderer(new MapRenderer());
	}

	public JMapComboBox(Vector<?> data) {
		this();
		updateData(data);
	}

	/**
	 * 换成新的选项，不触发选择事件，选中第一项（没有选项时不选中）
	 */
	public void updateData(Vector<?> data) {
		Vector<Object> items = new Vector<Object>();
		if (data != null) {
			items.addAll(data);
		}
		// The items are copied into a new vector, so later changes to data do not reach the box.
		// The new DefaultComboBoxModel selects its first item itself when the vector is not empty.
		setModel(new DefaultComboBoxModel<Object>(items));
	}

	/**
	 * 选中项的代码，没有选中项时为 ""
	 */
	public String getSelectedKey() {
		Map.Entry<?, ?> entry = entryOf(getSelectedItem());
		if (entry == null || entry.getKey() == null) {
			return "";
		}
		return entry.getKey().toString();
	}

	/**
	 * 选中项的名称，没有选中项时为 ""
	 */
	public String getSelectedValue() {
		return textOf(getSelectedItem());
	}

	/**
	 * 按代码选中；也可传入选项本身（Map）。代码为空或找不到时清除选中。
	 */
	public void setSelectedValue(Object key) {
		if (key instanceof Map) {
			Map.Entry<?, ?> entry = entryOf(key);
			// A map argument is reduced to its first key, so passing a whole item works the same
			// as passing its code.
			key = entry == null ? null : entry.getKey();
		}
		if (key != null) {
			for (int i = 0; i < getItemCount(); i++) {
				Map.Entry<?, ?> entry = entryOf(getItemAt(i));
				// The match uses equals on the key, so types must agree: an Integer 1 does not
				// find a String "1".
				if (entry != null && key.equals(entry.getKey())) {
					setSelectedIndex(i);
					return;
				}
			}
		}
		// A null or unknown code clears the selection rather than keeping the previous one.
		setSelectedIndex(-1);
	}

	/**
	 * 整个下拉框可用或不可用
	 */
	public void setEditableAll(boolean b) {
		setEnabled(b);
	}

	/** 选项的第一项，不是 Map 或为空时返回 null */
	protected static Map.Entry<?, ?> entryOf(Object item) {
		if (item instanceof Map) {
			// Only the first entry in the map's iteration order is used, and any extra entries are
			// ignored.
			Iterator<?> it = ((Map<?, ?>) item).entrySet().iterator();
			if (it.hasNext()) {
				return (Map.Entry<?, ?>) it.next();
			}
		}
		return null;
	}

	/** 选项显示的文字：Map 取名称，其他取 toString */
	protected static String textOf(Object item) {
		if (item == null) {
			return "";
		}
		if (item instanceof Map) {
			Map.Entry<?, ?> entry = entryOf(item);
			return entry == null || entry.getValue() == null ? "" : entry.getValue().toString();
		}
		return item.toString();
	}

	private static class MapRenderer extends DefaultListCellRenderer {

		private static final long serialVersionUID = 2203458013405861176L;

		@Override
		public Component getListCellRendererComponent(JList<?> list, Object value, int index,
				boolean isSelected, boolean cellHasFocus) {
			String text = textOf(value);
			// 空文字会让下拉项没有高度
			return super.getListCellRendererComponent(list, text.length() == 0 ? " " : text, index, isSelected,
					cellHasFocus);
		}
	}
}
