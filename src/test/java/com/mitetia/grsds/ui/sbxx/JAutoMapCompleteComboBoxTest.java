/*
 * Checks that JAutoMapCompleteComboBox, built from single-entry key-to-label maps, selects from
 * text typed into its editor: it takes the first label that starts with the text until some label
 * equals the text exactly, and it rejects a keystroke that no label can match, leaving the editor
 * text unchanged.
 */
package com.mitetia.grsds.ui.sbxx;

import static org.junit.Assert.assertEquals;

import java.util.Map;
import java.util.Vector;

import javax.swing.JTextField;

import org.junit.Test;

public class JAutoMapCompleteComboBoxTest {

	@Test
	public void typedNamePicksExactMatchBeforePrefixAndRejectsUnknownText() {
		Vector<Map<String, String>> data = new Vector<Map<String, String>>();
		String[][] kv = { { "", " -- 请选择 -- " }, { "581", "美国本土外小岛屿" }, { "840", "美国" } };
		for (String[] e : kv) {
			MyHashMap<String, String> m = new MyHashMap<String, String>();
			m.put(e[0], e[1]);
			data.add(m);
		}
		JAutoMapCompleteComboBox box = new JAutoMapCompleteComboBox(data);
		box.setSelectedIndex(0);
		JTextField editor = (JTextField) box.getEditor().getEditorComponent();
		editor.selectAll();
		editor.replaceSelection("美");
		// 美 starts both labels; the one listed first, key 581, wins.
		assertEquals("581", box.getSelectedKey());
		editor.replaceSelection("国");
		assertEquals("840", box.getSelectedKey());
		assertEquals("美国", editor.getText());
		editor.replaceSelection("x");
		assertEquals("美国", editor.getText());
	}
}
