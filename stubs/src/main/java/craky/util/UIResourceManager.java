/*
 * Stand-in for the craky look-and-feel library: craky.util.UIResourceManager. The real one hands
 * out the images of its skin by key. The stand-in draws the window button images in code (a cross
 * for close, a bar for minimise, darker when hovered or pressed), and loads images by name from the
 * classpath folder images/.
 */
package craky.util;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.ImageIcon;

public class UIResourceManager {

	private UIResourceManager() {
	}

	/** The image for a skin key such as "WindowCloseImage" or "WindowMinPressedImage". */
	public static Image getImage(String key) {
		boolean close = key.startsWith("WindowClose");
		BufferedImage image = new BufferedImage(close ? 38 : 25, 18, BufferedImage.TYPE_INT_ARGB);
		if (!close && !key.startsWith("WindowMin")) {
			return image;
		}
		Graphics2D g = image.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		if (key.contains("Pressed") || key.contains("Rollover")) {
			g.setColor(close ? new Color(200, 40, 40, key.contains("Pressed") ? 255 : 200)
					: new Color(0, 0, 0, key.contains("Pressed") ? 90 : 50));
			g.fillRect(0, 0, image.getWidth(), image.getHeight());
		}
		g.setColor(Color.WHITE);
		g.setStroke(new BasicStroke(1.5f));
		int cx = image.getWidth() / 2;
		if (close) {
			g.drawLine(cx - 4, 5, cx + 4, 13);
			g.drawLine(cx - 4, 13, cx + 4, 5);
		} else {
			g.drawLine(cx - 4, 12, cx + 4, 12);
		}
		g.dispose();
		return image;
	}

	/**
	 * Loads images/name from the classpath; a missing file gives a blank 1x1 image. The second
	 * argument of the real library makes no difference here.
	 */
	public static Image getImageByName(String name, boolean flag) {
		URL url = UIResourceManager.class.getClassLoader().getResource("images/" + name);
		if (url == null) {
			return new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
		}
		return new ImageIcon(url).getImage();
	}
}
