/*
 * Stand-in for the craky look-and-feel library: craky.componentc.JCPopupMenu, a plain JPopupMenu.
 */
package craky.componentc;

import javax.swing.JPopupMenu;

public class JCPopupMenu extends JPopupMenu {

	private static final long serialVersionUID = 1L;

	public JCPopupMenu() {
		super();
	}
}
