/*
 * Stand-in for the craky look-and-feel library: craky.componentc.JCTextArea, a plain JTextArea.
 */
package craky.componentc;

import javax.swing.JTextArea;

public class JCTextArea extends JTextArea {

	private static final long serialVersionUID = 1L;

	public JCTextArea() {
		super();
	}
}
