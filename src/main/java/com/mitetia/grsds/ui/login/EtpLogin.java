/*
 * Login form laid out in a three-row grid: username, password, and a login button under the
 * fields. The button and Enter in either field all trigger the same handler. The handler passes
 * the trimmed username and the password to the login manager held by the TystLogin owner.
 */
package com.mitetia.grsds.ui.login;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPasswordField;

import com.mitetia.grsds.ui.widget.EmptyComponent;

import craky.componentc.JCButton;
import craky.componentc.JCLabel;
import craky.componentc.JCTextField;

/**
 * 登录面板：用户名、密码、登录（回车同样登录）
 */
public class EtpLogin extends EmptyComponent implements ActionListener {

	private static final long serialVersionUID = 1L;

	private TystLogin tystLogin;
	private JCTextField yhm;
	private JPasswordField mima;

	public EtpLogin(TystLogin tystLogin) {
		this.tystLogin = tystLogin;
		setLayout(new GridBagLayout());
		yhm = new JCTextField();
		mima = new JPasswordField();
		JCButton dl = new JCButton("登录");
		yhm.setPreferredSize(new Dimension(200, 28));
		mima.setPreferredSize(new Dimension(200, 28));
		dl.setPreferredSize(new Dimension(200, 32));
		yhm.addActionListener(this);
		mima.addActionListener(this);
		dl.addActionListener(this);
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(6, 6, 6, 6);
		add(label("用户名："), c);
		c.gridx = 1;
		add(yhm, c);
		c.gridx = 0;
		c.gridy = 1;
		add(label("密　码："), c);
		c.gridx = 1;
		add(mima, c);
		// gridx is still 1 from the password field, so the button sits under the inputs rather
		// than under the labels.
		c.gridy = 2;
		add(dl, c);
	}

	private JCLabel label(String text) {
		JCLabel label = new JCLabel(text);
		label.setForeground(Color.WHITE);
		return label;
	}

	public void actionPerformed(ActionEvent e) {
		// Only the username is trimmed; the password is sent exactly as typed, including any
		// spaces.
		tystLogin.getTystLoginMgr().login(yhm.getText().trim(), new String(mima.getPassword()));
	}

	public JCTextField getYhm() {
		return yhm;
	}

	public JPasswordField getMima() {
		return mima;
	}
}
