/*
 * Stand-in for the craky look-and-feel library: craky.componentc.JCFrame, a JFrame whose content
 * pane draws a background image. The system title bar is kept.
 */
package craky.componentc;

import java.awt.Image;

import javax.swing.JFrame;

import craky.util.ImageDisplayMode;

public class JCFrame extends JFrame {

	private static final long serialVersionUID = 1L;

	private final ImageContentPane imagePane = new ImageContentPane();

	public JCFrame() {
		super();
		setContentPane(imagePane);
	}

	public Image getBackgroundImage() {
		return imagePane.getImage();
	}

	public void setBackgroundImage(Image image) {
		imagePane.setImage(image);
	}

	public ImageDisplayMode getImageDisplayMode() {
		return imagePane.getMode();
	}

	public void setImageDisplayMode(ImageDisplayMode mode) {
		imagePane.setMode(mode);
	}
}
