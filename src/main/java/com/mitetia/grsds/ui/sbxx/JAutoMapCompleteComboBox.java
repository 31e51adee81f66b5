/*
 * Editable code combo box that completes names as the user types. AutoDocument runs each insert
 * through lookup: an exact or prefix match selects that item and replaces the text with its full
 * name, with the completed tail selected, and no match undoes the insert. AutoEditor shows item
 * names and maps typed text back to items. The shared selecting flag stops the document from
 * reacting while the program itself sets the text or the selection.
 */
package com.mitetia.grsds.ui.sbxx;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Map;
import java.util.Vector;

import javax.swing.plaf.basic.BasicComboBoxEditor;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainDocument;

import com.mitetia.grsds.ui.widget.JMapComboBox;

/**
 * 可输入的代码下拉框：输入名称的开头，自动选中第一个名称以此开头的选项并补全其余文字；
 * 没有选项以输入的文字开头时不接受这次输入。
 */
public class JAutoMapCompleteComboBox extends JMapComboBox {

	private static final long serialVersionUID = 8342570963178204587L;

	/** 正在由程序设置编辑框文字或选中项，此时不做补全 */
	private boolean selecting = false;

	public JAutoMapCompleteComboBox(Vector<Map<String, String>> data) {
		super(data);
		setEditor(new AutoEditor());
		setEditable(true);
	}

	@Override
	public void updateData(Vector<?> data) {
		super.updateData(data);
		if (getEditor() != null) {
			// Resets the editor text from the current selection so it does not keep a name from
			// the old list.
			configureEditor(getEditor(), getSelectedItem());
		}
	}

	/** 名称等于 text 的选项，没有时取第一个名称以 text 开头的选项 */
	private Object lookup(String text) {
		Object first = null;
		// An exact match wins over an earlier prefix match; with items "中国香港" then "中国" and text
		// "中国", the second item is returned. Empty text prefixes every name, so it would return
		// the first item.
		for (int i = 0; i < getItemCount(); i++) {
			Object item = getItemAt(i);
			String name = textOf(item);
			if (name.equals(text)) {
				return item;
			}
			if (first == null && name.startsWith(text)) {
				first = item;
			}
		}
		return first;
	}

	/** 编辑框显示选项名称，取值时按名称找回选项 */
	private class AutoEditor extends BasicComboBoxEditor {

		AutoEditor() {
			super();
			editor.setDocument(new AutoDocument(editor));
			// 进入编辑框时选中全部文字，输入即替换原来的名称
			editor.addFocusListener(new FocusAdapter() {
				@Override
				public void focusGained(FocusEvent e) {
					editor.selectAll();
				}
			});
		}

		@Override
		public void setItem(Object item) {
			// Restores the previous value rather than false, so a nested call made while an outer
			// caller has set the flag leaves it set.
			boolean old = selecting;
			selecting = true;
			editor.setText(textOf(item));
			selecting = old;
		}

		@Override
		public Object getItem() {
			String text = editor.getText();
			// Empty or unmatched text falls back to the current selection, so the box never takes
			// a value that is not one of its items.
			Object item = text.length() == 0 ? null : lookup(text);
			return item != null ? item : getSelectedItem();
		}
	}

	private class AutoDocument extends PlainDocument {

		private static final long serialVersionUID = -6163915546311347296L;

		private JTextComponent field;

		AutoDocument(JTextComponent field) {
			this.field = field;
		}

		@Override
		public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
			// The text goes in first so that lookup sees the whole content including the new
			// characters.
			super.insertString(offs, str, a);
			if (selecting) {
				return;
			}
			Object item = lookup(getText(0, getLength()));
			if (item == null) {
				// Removes only the characters just inserted, leaving the earlier text as it was.
				super.remove(offs, str.length());
				return;
			}
			// With selecting set, the editor updates triggered by setSelectedItem and the text
			// rewrite below do not run completion again.
			selecting = true;
			try {
				setSelectedItem(item);
				String text = textOf(item);
				super.remove(0, getLength());
				super.insertString(0, text, a);
			} finally {
				selecting = false;
			}
			// 补全的部分处于选中状态，继续输入时被替换
			field.setCaretPosition(getLength());
			field.moveCaretPosition(Math.min(offs + str.length(), getLength()));
		}
	}
}
