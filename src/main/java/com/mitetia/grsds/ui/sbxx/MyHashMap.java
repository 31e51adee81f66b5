/*
 * Code-to-name map whose toString concatenates its values, so a one-entry map displays only its
 * name.
 */
package com.mitetia.grsds.ui.sbxx;

import java.util.HashMap;

/**
 * 代码-名称对。toString 返回名称，列表和可输入下拉框直接显示名称。
 */
public class MyHashMap<K, V> extends HashMap<K, V> {

	private static final long serialVersionUID = -2529386510387236712L;

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (V v : values()) {
			sb.append(v);
		}
		return sb.toString();
	}
}
