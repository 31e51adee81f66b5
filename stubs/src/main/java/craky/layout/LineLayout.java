/*
 * Stand-in for the craky look-and-feel library: craky.layout.LineLayout, a layout that puts the
 * components in one horizontal line at their preferred sizes. Components added with "Start" (or
 * with no constraint) line up from the left in the order they were added; those added with "End"
 * line up at the right, also in the order they were added, so the last one is rightmost.
 */
package craky.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingConstants;

public class LineLayout implements LayoutManager2 {

	private static final String END = "End";

	/** space between two neighbouring components */
	private final int gap;

	private final int leftGap;

	private final int rightGap;

	private final int topGap;

	private final int bottomGap;

	/** vertical alignment of the "Start" components between the top and bottom gaps */
	private final int startAlignment;

	/** vertical alignment of the "End" components between the top and bottom gaps */
	private final int endAlignment;

	/** The project only asks for 0, a horizontal line; that is the only one laid out. */
	@SuppressWarnings("unused")
	private final int orientation;

	private final List<Component> endComponents = new ArrayList<Component>();

	/**
	 * The alignments take SwingConstants: TOP or LEADING (the project's 10) put the components just
	 * below the top gap, CENTER centres them, BOTTOM or TRAILING put them on the bottom gap.
	 */
	public LineLayout(int gap, int leftGap, int rightGap, int topGap, int bottomGap, int startAlignment,
			int endAlignment, int orientation) {
		this.gap = gap;
		this.leftGap = leftGap;
		this.rightGap = rightGap;
		this.topGap = topGap;
		this.bottomGap = bottomGap;
		this.startAlignment = startAlignment;
		this.endAlignment = endAlignment;
		this.orientation = orientation;
	}

	public void addLayoutComponent(Component comp, Object constraints) {
		endComponents.remove(comp);
		if (END.equals(constraints)) {
			endComponents.add(comp);
		}
	}

	public void addLayoutComponent(String name, Component comp) {
		addLayoutComponent(comp, name);
	}

	public void removeLayoutComponent(Component comp) {
		endComponents.remove(comp);
	}

	public Dimension preferredLayoutSize(Container parent) {
		return size(parent, true);
	}

	public Dimension minimumLayoutSize(Container parent) {
		return size(parent, false);
	}

	public Dimension maximumLayoutSize(Container target) {
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	public float getLayoutAlignmentX(Container target) {
		return 0.5f;
	}

	public float getLayoutAlignmentY(Container target) {
		return 0.5f;
	}

	public void invalidateLayout(Container target) {
	}

	private Dimension size(Container parent, boolean preferred) {
		synchronized (parent.getTreeLock()) {
			int width = 0;
			int height = 0;
			int count = 0;
			for (Component c : parent.getComponents()) {
				if (!c.isVisible()) {
					continue;
				}
				Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
				width += d.width;
				height = Math.max(height, d.height);
				count++;
			}
			if (count > 1) {
				width += gap * (count - 1);
			}
			Insets in = parent.getInsets();
			return new Dimension(in.left + leftGap + width + rightGap + in.right,
					in.top + topGap + height + bottomGap + in.bottom);
		}
	}

	public void layoutContainer(Container parent) {
		synchronized (parent.getTreeLock()) {
			Insets in = parent.getInsets();
			int top = in.top + topGap;
			int space = parent.getHeight() - in.bottom - bottomGap - top;

			int x = in.left + leftGap;
			List<Component> ends = new ArrayList<Component>();
			for (Component c : parent.getComponents()) {
				if (!c.isVisible()) {
					continue;
				}
				if (endComponents.contains(c)) {
					ends.add(c);
					continue;
				}
				Dimension d = c.getPreferredSize();
				c.setBounds(x, y(top, space, d.height, startAlignment), d.width, d.height);
				x += d.width + gap;
			}

			x = parent.getWidth() - in.right - rightGap;
			for (int i = ends.size() - 1; i >= 0; i--) {
				Component c = ends.get(i);
				Dimension d = c.getPreferredSize();
				x -= d.width;
				c.setBounds(x, y(top, space, d.height, endAlignment), d.width, d.height);
				x -= gap;
			}
		}
	}

	private static int y(int top, int space, int height, int alignment) {
		switch (alignment) {
		case SwingConstants.CENTER:
			return top + (space - height) / 2;
		case SwingConstants.BOTTOM:
		case SwingConstants.TRAILING:
			return top + space - height;
		default:
			return top;
		}
	}
}
