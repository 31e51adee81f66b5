/*
 * A JPanel that, after its normal painting, draws its image stretched to the panel's current width
 * and height; a null image leaves the plain panel.
 */
package com.mitetia.grsds.ui.widget;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

/**
 * 画背景图片的面板，图片拉伸铺满整个面板
 */
public class BackgroudImagePanle extends JPanel {

	private static final long serialVersionUID = 6106722618893616307L;

	private Image image;

	public BackgroudImagePanle(Image image) {
		super();
		this.image = image;
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (image != null) {
			g.drawImage(image, 0, 0, getWidth(), getHeight(), this);
		}
	}
}
