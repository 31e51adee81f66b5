/*
 * Static helpers. Images load from images/ on the class path through ImageIcon, with an optional
 * cache keyed by name, and icons wrap those images. Fonts are plain Font objects, and windows are
 * centred on the screen.
 */
package com.mitetia.grsds.ui.widget;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.Window;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

/**
 * 界面工具：图片（类路径 images/ 下）、字体、窗口居中
 */
public class EtpUtil {

	private static final Map<String, Image> imageCache = new HashMap<String, Image>();

	public static Image getImage(String name) {
		return getImage(name, false);
	}

	/**
	 * @param cache 是否缓存
	 */
	public static Image getImage(String name, boolean cache) {
		// The cache is read even when cache is false, so an image cached once is returned for
		// later calls too. Missing resources yield null and are never cached.
		Image image = imageCache.get(name);
		if (image == null) {
			URL url = EtpUtil.class.getClassLoader().getResource("images/" + name);
			image = url == null ? null : new ImageIcon(url).getImage();
			if (cache && image != null) {
				imageCache.put(name, image);
			}
		}
		return image;
	}

	public static ImageIcon getIcon(String name) {
		Image image = getImage(name);
		return image == null ? null : new ImageIcon(image);
	}

	public static Font getEtpfont(String name, int style, int size) {
		return new Font(name, style, size);
	}

	public static void setScreenCenter(Window window) {
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		// Uses the window's current size, so call this after sizing. For example, a 500x300 window
		// on a 1920x1080 screen goes to (710, 390).
		window.setLocation((screen.width - window.getWidth()) / 2, (screen.height - window.getHeight()) / 2);
	}
}
