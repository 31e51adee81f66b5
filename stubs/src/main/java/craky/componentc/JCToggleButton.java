/*
 * Stand-in for the craky look-and-feel library: craky.componentc.JCToggleButton, a JToggleButton
 * that can draw images as its face (normal, mouse over, selected) and can keep its text from
 * moving down while pressed.
 */
package craky.componentc;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ButtonModel;
import javax.swing.JToggleButton;

public class JCToggleButton extends JToggleButton {

	private static final long serialVersionUID = 1L;

	private Image image;

	private Image rolloverImage;

	private Image selectedImage;

	/** whether the text and icon move down one pixel while the button is pressed */
	private boolean paintPressDown = true;

	public JCToggleButton(String text) {
		super(text);
	}

	public void setImage(Image image) {
		this.image = image;
		setContentAreaFilled(image == null);
		setBorderPainted(image == null);
		setRolloverEnabled(true);
		repaint();
	}

	public void setRolloverImage(Image rolloverImage) {
		this.rolloverImage = rolloverImage;
		repaint();
	}

	public void setSelectedImage(Image selectedImage) {
		this.selectedImage = selectedImage;
		repaint();
	}

	public void setPaintPressDown(boolean paintPressDown) {
		this.paintPressDown = paintPressDown;
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g) {
		ButtonModel m = getModel();
		if (image != null) {
			Image face = image;
			if (m.isSelected() && selectedImage != null) {
				face = selectedImage;
			} else if (m.isRollover() && rolloverImage != null) {
				face = rolloverImage;
			}
			g.drawImage(face, 0, 0, getWidth(), getHeight(), this);
		}
		if (paintPressDown && m.isPressed() && m.isArmed()) {
			Graphics g2 = g.create();
			g2.translate(1, 1);
			super.paintComponent(g2);
			g2.dispose();
		} else {
			super.paintComponent(g);
		}
	}
}
