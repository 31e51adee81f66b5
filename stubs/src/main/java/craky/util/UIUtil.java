/*
 * Stand-in for the craky look-and-feel library: craky.util.UIUtil, only the default font.
 */
package craky.util;

import java.awt.Font;

public class UIUtil {

	private static final Font DEFAULT_FONT = new Font(Font.DIALOG, Font.PLAIN, 12);

	private UIUtil() {
	}

	public static Font getDefaultFont() {
		return DEFAULT_FONT;
	}
}
