/*
 * Stand-in for the craky look-and-feel library: the content pane of the stand-in JCFrame and
 * JCDialog, which draws the window's background image behind its children.
 */
package craky.componentc;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

import craky.util.ImageDisplayMode;

class ImageContentPane extends JPanel {

	private static final long serialVersionUID = 1L;

	private Image image;

	private ImageDisplayMode mode = ImageDisplayMode.SCALED;

	ImageContentPane() {
		super(new BorderLayout());
	}

	Image getImage() {
		return image;
	}

	void setImage(Image image) {
		this.image = image;
		repaint();
	}

	ImageDisplayMode getMode() {
		return mode;
	}

	void setMode(ImageDisplayMode mode) {
		this.mode = mode;
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (image == null) {
			return;
		}
		int w = image.getWidth(this);
		int h = image.getHeight(this);
		if (mode == ImageDisplayMode.TILED && w > 0 && h > 0) {
			for (int x = 0; x < getWidth(); x += w) {
				for (int y = 0; y < getHeight(); y += h) {
					g.drawImage(image, x, y, this);
				}
			}
		} else {
			g.drawImage(image, 0, 0, getWidth(), getHeight(), this);
		}
	}
}
