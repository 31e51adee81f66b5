/*
 * Stand-in for the craky look-and-feel library: craky.componentc.JCRadioButton, a plain
 * JRadioButton.
 */
package craky.componentc;

import javax.swing.JRadioButton;

public class JCRadioButton extends JRadioButton {

	private static final long serialVersionUID = 1L;

	public JCRadioButton(String text) {
		super(text);
	}
}
