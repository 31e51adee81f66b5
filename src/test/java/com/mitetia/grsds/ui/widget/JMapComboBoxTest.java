/*
 * Checks JMapComboBox, whose items are one-entry maps from code to label. It covers selection by
 * code, clearing the selection on an unknown code, and that loading data fires no item events.
 */
package com.mitetia.grsds.ui.widget;

import static org.junit.Assert.assertEquals;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.junit.Test;

public class JMapComboBoxTest {

	/**
	 * Builds one single-entry map per key and value pair: ("01", a, "02", b) gives two items.
	 */
	private static Vector<Map<String, String>> items(String... kv) {
		Vector<Map<String, String>> v = new Vector<Map<String, String>>();
		for (int i = 0; i < kv.length; i += 2) {
			Map<String, String> m = new HashMap<String, String>();
			m.put(kv[i], kv[i + 1]);
			v.add(m);
		}
		return v;
	}

	@Test
	public void selectsByCodeAndClearsOnUnknownCode() {
		JMapComboBox box = new JMapComboBox(items("01", "个人负担", "02", "雇主全额负担"));
		box.setSelectedValue("02");
		assertEquals("02", box.getSelectedKey());
		assertEquals("雇主全额负担", box.getSelectedValue());
		box.setSelectedValue("101060100");
		assertEquals(-1, box.getSelectedIndex());
		assertEquals("", box.getSelectedKey());
	}

	@Test
	public void updateDataFiresNoSelectionAndEmptyBoxHasBlankKey() {
		JMapComboBox box = new JMapComboBox();
		final int[] events = new int[1];
		box.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				events[0]++;
			}
		});
		// updateData must select the first item without firing item events: the listener count
		// stays 0 while the key becomes 201.
		box.updateData(items("201", "居民身份证"));
		assertEquals(0, events[0]);
		assertEquals("201", box.getSelectedKey());
		// With an empty list nothing is selected, and the key reads as an empty string.
		box.updateData(new Vector<Object>());
		assertEquals("", box.getSelectedKey());
	}
}
