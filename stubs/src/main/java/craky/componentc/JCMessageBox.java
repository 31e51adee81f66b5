/*
 * Stand-in for the craky look-and-feel library: craky.componentc.JCMessageBox, a modal message box.
 * A question box has the buttons 是 and 否, the other kinds have 确定. open() shows the box, waits
 * until it is closed and returns 4 when 是 or 确定 was pressed.
 */
package craky.componentc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class JCMessageBox extends JCDialog {

	private static final long serialVersionUID = 1L;

	/** what open() returns for 是 / 确定 */
	private static final int YES = 4;

	/** what open() returns for 否 */
	private static final int NO = 8;

	/** what open() returns when the box is closed without a button */
	private static final int CLOSED = -1;

	private int result = CLOSED;

	private final Component parent;

	private JCMessageBox(Component parent, String title, String message, Icon icon, boolean question) {
		super(ownerOf(parent), title, ModalityType.APPLICATION_MODAL);
		this.parent = parent;
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setResizable(false);

		JLabel text = new JLabel(message, icon, JLabel.LEFT);
		text.setIconTextGap(12);
		text.setBorder(BorderFactory.createEmptyBorder(20, 20, 15, 20));
		getContentPane().add(text, BorderLayout.CENTER);

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.CENTER, 10, 8));
		buttons.setOpaque(false);
		JButton yes = createButton(question ? "是" : "确定", YES);
		buttons.add(yes);
		if (question) {
			buttons.add(createButton("否", NO));
		}
		getContentPane().add(buttons, BorderLayout.SOUTH);
		getRootPane().setDefaultButton(yes);
	}

	private static Window ownerOf(Component parent) {
		if (parent == null || parent instanceof Window) {
			return (Window) parent;
		}
		return SwingUtilities.getWindowAncestor(parent);
	}

	private JButton createButton(String text, final int value) {
		JButton button = new JButton(text);
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				result = value;
				dispose();
			}
		});
		return button;
	}

	public static JCMessageBox createQuestionMessageBox(Component parent, String title, String message) {
		return new JCMessageBox(parent, title, message, UIManager.getIcon("OptionPane.questionIcon"), true);
	}

	public static JCMessageBox createInformationMessageBox(Component parent, String title, String message) {
		return new JCMessageBox(parent, title, message, UIManager.getIcon("OptionPane.informationIcon"), false);
	}

	public static JCMessageBox createErrorMessageBox(Component parent, String title, String message) {
		return new JCMessageBox(parent, title, message, UIManager.getIcon("OptionPane.errorIcon"), false);
	}

	/** Shows the box and blocks until it is closed; 4 means 是 / 确定. */
	public int open() {
		result = CLOSED;
		pack();
		setLocationRelativeTo(parent);
		setVisible(true);
		return result;
	}
}
