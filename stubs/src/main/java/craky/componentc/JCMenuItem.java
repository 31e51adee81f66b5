/*
 * Stand-in for the craky look-and-feel library: craky.componentc.JCMenuItem, a plain JMenuItem.
 */
package craky.componentc;

import javax.swing.Icon;
import javax.swing.JMenuItem;

public class JCMenuItem extends JMenuItem {

	private static final long serialVersionUID = 1L;

	public JCMenuItem(String text) {
		super(text);
	}

	public JCMenuItem(String text, Icon icon) {
		super(text, icon);
	}
}
