/*
 * Stand-in for the craky look-and-feel library: craky.componentc.JCButton, a JButton that can draw
 * images as its face: the normal one, and others while the mouse is over it, while it is pressed
 * and while it has the focus. Without a normal image it looks like a plain JButton.
 */
package craky.componentc;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JButton;

public class JCButton extends JButton {

	private static final long serialVersionUID = 1L;

	private Image image;

	private Image rolloverImage;

	private Image pressedImage;

	private Image focusImage;

	public JCButton() {
		super();
	}

	public JCButton(String text) {
		super(text);
	}

	public JCButton(Icon icon) {
		super(icon);
	}

	public JCButton(String text, Icon icon) {
		super(text, icon);
	}

	public Image getImage() {
		return image;
	}

	public void setImage(Image image) {
		this.image = image;
		// The image replaces the look-and-feel's face and border.
		setContentAreaFilled(image == null);
		setBorderPainted(image == null);
		setRolloverEnabled(true);
		repaint();
	}

	public void setRolloverImage(Image rolloverImage) {
		this.rolloverImage = rolloverImage;
		repaint();
	}

	public void setPressedImage(Image pressedImage) {
		this.pressedImage = pressedImage;
		repaint();
	}

	public void setFocusImage(Image focusImage) {
		this.focusImage = focusImage;
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g) {
		if (image != null) {
			ButtonModel m = getModel();
			Image face = image;
			if (m.isPressed() && m.isArmed() && pressedImage != null) {
				face = pressedImage;
			} else if (m.isRollover() && rolloverImage != null) {
				face = rolloverImage;
			} else if (isFocusOwner() && focusImage != null) {
				face = focusImage;
			}
			g.drawImage(face, 0, 0, getWidth(), getHeight(), this);
		}
		super.paintComponent(g);
	}
}
