/*
 * Lets the user choose which columns of the current table are shown, with one check box for each
 * listed column. Each box starts from the static flag array for the frame's type: type 0 uses the
 * gn flags and any other type uses the gw flags. On confirm, each box writes its state back into
 * that shared array. The matching table column is then collapsed to zero width or, if it had been
 * collapsed, restored from the frame's column widths. Cancel and closing the window only dispose
 * the dialog, so the flags and columns stay as they were.
 */
package com.mitetia.grsds.ui.sbxx;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableColumn;

import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.ui.widget.JMButton;
import com.mitetia.grsds.ui.widget.JMPageTable;

import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.layout.LineLayout;

/**
 * 显示列设置：列出表格的各列，每列一个勾选框，勾选的列显示、未勾选的列隐藏。
 * 境内（gn）、境外（gw）表格各列是否显示记在displayColumns_GN/GW中，下标与表格的列一一对应，新建的表格也按它隐藏列。
 */
public class XslszDialog extends JCDialog implements ActionListener {

	private static final long serialVersionUID = 5790176120958473142L;

	/** gn表格的显示标志：41列，带联系手机列时42列 */
	public static boolean[] displayColumns_GN = allTrue(42);

	/** gw表格57列的显示标志 */
	public static boolean[] displayColumns_GW = allTrue(57);

	/**
	 * Builds a new array of n entries, all true, so every column starts visible.
	 */
	private static boolean[] allTrue(int n) {
		boolean[] flags = new boolean[n];
		Arrays.fill(flags, true);
		return flags;
	}

	private SbTableFrame tableFrame;

	/** 第i列的勾选框，不列出的列为null */
	private JCheckBox[] boxes;

	public XslszDialog(SbTableFrame tableFrame) {
		super(tableFrame.getFrame(), "显示列设置", ModalityType.APPLICATION_MODAL);
		this.tableFrame = tableFrame;
		initUI();
		setSize(620, 520);
		setLocationRelativeTo(tableFrame.getFrame());
		setResizable(false);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}

	/**
	 * Both initUI and actionPerformed call this, so the boxes built from one array are written
	 * back into that same array.
	 */
	private boolean[] getFlags() {
		return tableFrame.getType() == 0 ? displayColumns_GN : displayColumns_GW;
	}

	private void initUI() {
		JComponent pane = (JComponent) getContentPane();
		pane.setBorder(new EmptyBorder(5, 5, 0, 5));
		pane.setLayout(new BorderLayout(0, 5));

		JCLabel tip = new JCLabel("请勾选表格中要显示的列：");
		tip.setForeground(Color.RED);
		pane.add(tip, BorderLayout.NORTH);

		boolean[] flags = getFlags();
		String[] names = tableFrame.getColumnNames();
		// Only indexes present in both the flag array and the column names get a box. For example,
		// with 42 flags and 41 names, index 41 gets no box and its flag is never changed here.
		boxes = new JCheckBox[Math.min(flags.length, names.length)];
		JPanel boxPanel = new JPanel(new GridLayout(0, 3, 5, 2));
		boxPanel.setBackground(Color.WHITE);
		for (int i = 0; i < boxes.length; i++) {
			// 是否明细申报列在appType为"1"时总是隐藏，不列出
			if (i == 1 && "1".equals(GrsdsCurrentUser.getAppType())) {
				// Skipping leaves boxes[1] null, which actionPerformed skips, so the flag for
				// column 1 keeps its earlier value.
				continue;
			}
			boxes[i] = new JCheckBox(names[i], flags[i]);
			boxes[i].setOpaque(false);
			boxPanel.add(boxes[i]);
		}
		pane.add(new JScrollPane(boxPanel), BorderLayout.CENTER);

		JPanel south = new JPanel(new LineLayout(20, 0, 30, 8, 8, 10, 10, 0));
		south.setOpaque(false);
		JMButton yesBut = new JMButton("确定");
		yesBut.setActionCommand("YES");
		yesBut.addActionListener(this);
		yesBut.setPreferredSize(new Dimension(60, 27));
		JMButton cancelBut = new JMButton("取消");
		cancelBut.setActionCommand("CANCEL");
		cancelBut.addActionListener(this);
		cancelBut.setPreferredSize(new Dimension(60, 27));
		south.add(yesBut, "End");
		south.add(cancelBut, "End");
		pane.add(south, BorderLayout.SOUTH);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if ("YES".equals(e.getActionCommand())) {
			boolean[] flags = getFlags();
			JMPageTable table = tableFrame.getType() == 0 ? tableFrame.getGnTable() : tableFrame.getGwTable();
			int[] widths = tableFrame.getColumnWidths();
			for (int i = 0; i < boxes.length; i++) {
				if (boxes[i] == null) {
					continue;
				}
				// Box i, flag i and column i of the column model are matched by position alone.
				flags[i] = boxes[i].isSelected();
				TableColumn column = table.getTable().getColumnModel().getColumn(i);
				// Visible columns that were never collapsed keep any width the user dragged,
				// because only a maximum of 0 triggers the restore.
				if (!flags[i]) {
					// The minimum must drop to 0 first, because TableColumn.setMaxWidth never sets
					// the maximum below the current minimum.
					column.setMinWidth(0);
					column.setMaxWidth(0);
				} else if (column.getMaxWidth() == 0) {
					// 恢复原来的列宽，序号列为固定宽度
					column.setMaxWidth(i == 0 ? widths[i] : Integer.MAX_VALUE);
					// This runs after the maximum is raised, because setMinWidth clamps to the
					// current maximum. Column 0 gets equal minimum and maximum, so it is fixed
					// again; other columns may shrink to 15.
					column.setMinWidth(i == 0 ? widths[i] : 15);
					column.setPreferredWidth(widths[i]);
					column.setWidth(widths[i]);
				}
			}
		}
		// Reached for both confirm and cancel.
		dispose();
	}
}
