/*
 * Stand-in for the craky look-and-feel library: craky.componentc.JCTextField, a plain JTextField.
 */
package craky.componentc;

import javax.swing.JTextField;

public class JCTextField extends JTextField {

	private static final long serialVersionUID = 1L;

	public JCTextField() {
		super();
	}
}
