/*
 * Stand-in for the host application's library (not part of this repository): a slider over
 * decimal values, kept on an int scale of 100 steps a unit.
 */
package com.lornelin.lib.swing;

import javax.swing.JSlider;

/**
 * The int value, bounds and label table keys are the decimal values times 100, so 0.0 to 1.0
 * runs from 0 to 100.
 */
public class JDoubleSlider extends JSlider {
	private static final long serialVersionUID = 1L;

	private static final int SCALE = 100;

	public JDoubleSlider(int orientation, double min, double max, double value) {
		super(orientation, toInt(min), toInt(max), toInt(value));
	}

	private static int toInt(double value) {
		return (int) Math.round(value * SCALE);
	}

	public void setMajorTickSpacing(double spacing) {
		setMajorTickSpacing(toInt(spacing));
	}

	public double getDoubleValue() {
		return (double) getValue() / SCALE;
	}

	public void setValue(double value) {
		setValue(toInt(value));
	}
}
