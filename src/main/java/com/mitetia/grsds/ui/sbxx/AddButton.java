/*
 * A JCButton in brownish-orange that draws the "+" images as its face, switching to the hover
 * image under the mouse and the pushed image while pressed.
 */
package com.mitetia.grsds.ui.sbxx;

import com.mitetia.grsds.ui.widget.EtpUtil;

import craky.componentc.JCButton;

import java.awt.Color;
import java.awt.Image;

//添加按钮（姓名后的"+"），AddGnSbxxDialog 和 AddGwSbxxDialog 共用
public class AddButton extends JCButton {

	private static final long serialVersionUID = 4161087845812666838L;
	
	public AddButton() {
		this.setForeground(new Color(186, 108, 16));
		Image image=EtpUtil.getImage("ygxx/add.png",true);
		Image imagerollover=EtpUtil.getImage("ygxx/add_hover.png", true);
		Image imagepressd=EtpUtil.getImage("ygxx/add_pushed.png", true);
		this.setImage(image);
		// Focus shows the normal image, so the face does not change.
		this.setFocusImage(image);
		this.setRolloverImage(imagerollover);
		this.setPressedImage(imagepressd);
		// Presses within 1000 ms of the previous one fire no action, so a quick double click acts
		// once.
		this.setMultiClickThreshhold(1000);
	}

}
