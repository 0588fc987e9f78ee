/*
 * Stand-in for the host application's library (not part of this repository): a layout that
 * stacks components top to bottom.
 */
package com.lornelin.lib.swing.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Stacks the visible children top to bottom at their preferred height, with a gap between them.
 * With hfill each child is stretched to the container's width, otherwise it keeps its preferred
 * width (at most the container's); with vfill the last child also takes the remaining height.
 */
public class VerticalFlowLayout implements LayoutManager {
	private final int gap;
	private final boolean hfill;
	private final boolean vfill;

	/**
	 * A gap of 5 pixels, children stretched to the width, no vertical fill.
	 */
	public VerticalFlowLayout() {
		this(5, true, false);
	}

	public VerticalFlowLayout(int gap, boolean hfill, boolean vfill) {
		this.gap = gap;
		this.hfill = hfill;
		this.vfill = vfill;
	}

	@Override
	public void addLayoutComponent(String name, Component comp) {
	}

	@Override
	public void removeLayoutComponent(Component comp) {
	}

	@Override
	public Dimension preferredLayoutSize(Container parent) {
		return size(parent, true);
	}

	@Override
	public Dimension minimumLayoutSize(Container parent) {
		return size(parent, false);
	}

	private Dimension size(Container parent, boolean preferred) {
		synchronized (parent.getTreeLock()) {
			int width = 0;
			int height = 0;
			int count = 0;
			for (Component c : parent.getComponents()) {
				if (c.isVisible()) {
					Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
					width = Math.max(width, d.width);
					height += d.height;
					count++;
				}
			}
			if (count > 1) {
				height += gap * (count - 1);
			}
			Insets insets = parent.getInsets();
			return new Dimension(width + insets.left + insets.right,
					height + insets.top + insets.bottom);
		}
	}

	@Override
	public void layoutContainer(Container parent) {
		synchronized (parent.getTreeLock()) {
			Insets insets = parent.getInsets();
			int x = insets.left;
			int y = insets.top;
			int width = Math.max(0, parent.getWidth() - insets.left - insets.right);
			int bottom = parent.getHeight() - insets.bottom;
			Component last = null;
			for (Component c : parent.getComponents()) {
				if (c.isVisible()) {
					last = c;
				}
			}
			for (Component c : parent.getComponents()) {
				if (!c.isVisible()) {
					continue;
				}
				Dimension d = c.getPreferredSize();
				int w = hfill ? width : Math.min(d.width, width);
				int h = d.height;
				if (vfill && c == last) {
					h = Math.max(h, bottom - y);
				}
				c.setBounds(x, y, w, h);
				y += h + gap;
			}
		}
	}
}
