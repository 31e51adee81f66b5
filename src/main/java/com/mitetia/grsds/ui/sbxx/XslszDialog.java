package com.mitetia.grsds.ui.sbxx;

import java.util.Arrays;

/**
 * 显示列设置：境内（gn）、境外（gw）表格各列是否显示，下标与表格的列一一对应
 */
public class XslszDialog {

	/** gn表格41列的显示标志 */
	public static boolean[] displayColumns_GN = allTrue(41);

	/** gw表格57列的显示标志 */
	public static boolean[] displayColumns_GW = allTrue(57);

	private static boolean[] allTrue(int n) {
		boolean[] flags = new boolean[n];
		Arrays.fill(flags, true);
		return flags;
	}
}
