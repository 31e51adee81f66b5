/*
 * Stand-in for the craky look-and-feel library: how a window's background image is drawn
 * (JCFrame/JCDialog setImageDisplayMode/getImageDisplayMode).
 */
package craky.util;

public enum ImageDisplayMode {
	/** stretched over the whole content area */
	SCALED,
	/** repeated from the top left corner */
	TILED
}
