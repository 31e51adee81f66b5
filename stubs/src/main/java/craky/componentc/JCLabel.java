/*
 * Stand-in for the craky look-and-feel library: craky.componentc.JCLabel, a JLabel that can fill
 * its background with the background colour at a given opacity.
 */
package craky.componentc;

import java.awt.AlphaComposite;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Icon;
import javax.swing.JLabel;

public class JCLabel extends JLabel {

	private static final long serialVersionUID = 1L;

	/** 0 paints no background (as a plain JLabel), 1 paints it fully. */
	private float backgroundAlpha;

	public JCLabel() {
		super();
	}

	public JCLabel(String text) {
		super(text);
	}

	public JCLabel(Icon icon) {
		super(icon);
	}

	public void setBackgroundAlpha(float backgroundAlpha) {
		this.backgroundAlpha = backgroundAlpha;
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g) {
		if (backgroundAlpha > 0 && !isOpaque()) {
			Graphics2D g2 = (Graphics2D) g.create();
			g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, Math.min(1f, backgroundAlpha)));
			g2.setColor(getBackground());
			g2.fillRect(0, 0, getWidth(), getHeight());
			g2.dispose();
		}
		super.paintComponent(g);
	}
}
