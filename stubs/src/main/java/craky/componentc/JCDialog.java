/*
 * Stand-in for the craky look-and-feel library: craky.componentc.JCDialog, a JDialog whose content
 * pane draws a background image. The system title bar is kept.
 */
package craky.componentc;

import java.awt.Image;
import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JPanel;

import craky.util.ImageDisplayMode;

public class JCDialog extends javax.swing.JDialog {

	private static final long serialVersionUID = 1L;

	private final ImageContentPane imagePane = new ImageContentPane();

	private JPanel titleContentPane;

	public JCDialog() {
		super();
		setContentPane(imagePane);
	}

	public JCDialog(Window owner) {
		super(owner);
		setContentPane(imagePane);
	}

	public JCDialog(Window owner, String title, ModalityType modalityType) {
		super(owner, title, modalityType);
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

	/**
	 * The real library paints its own title bar and lets callers add to it. The stand-in keeps the
	 * system title bar, so this panel is never shown.
	 */
	public JComponent getTitleContentPane() {
		if (titleContentPane == null) {
			titleContentPane = new JPanel();
			titleContentPane.setOpaque(false);
		}
		return titleContentPane;
	}
}
