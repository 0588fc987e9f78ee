/*
 * A Swing panel that lets the user pick the JPEG quality on a slider from 0 to 1, starting at 0.8,
 * with localized labels. getUIParameters stores the slider value as a float under the shared
 * quality key, which the service then reads. setUIParameters reads that float back and moves the
 * slider to it. setEnabled turns the label and slider on or off together.
 */
package com.lornelin.actions.packs.images.jpeg;

import com.lornelin.lib.actions.elements.InvalidParametersException;
import com.lornelin.lib.actions.elements.Parameters;
import com.lornelin.lib.actions.tools.elements.AbstractAction;
import com.lornelin.lib.actions.tools.elements.AbstractActionUI;
import com.lornelin.lib.swing.JDoubleSlider;

import java.awt.FlowLayout;
import java.util.Hashtable;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JSlider;

public class ChangeFormatToJpegUI extends AbstractActionUI {

	private static final long serialVersionUID = 8404784680515018442L;

	/**
	 * Texts load once at class initialization; a missing key shows as the key wrapped in
	 * exclamation marks.
	 */
	private final static String txtQuality = Messages.getString("ChangeFormatToJpegUI.quality");
	private final static String txtBestQuality = Messages.getString("ChangeFormatToJpegUI.quality.best");
	private final static String txtLeastQuality = Messages.getString("ChangeFormatToJpegUI.quality.least");
	final static double QUALITY_MIN = 0.0;
	final static double QUALITY_MAX = 1.0;
	final static double QUALITY_INIT = 0.8;

	JDoubleSlider qualitySlider;

	private final JLabel label = new JLabel(txtQuality);

	public ChangeFormatToJpegUI(AbstractAction parent) {
		super(parent);
		qualitySlider = new JDoubleSlider(JSlider.HORIZONTAL, QUALITY_MIN, QUALITY_MAX, QUALITY_INIT);
		Hashtable<Integer, JComponent> labelTable = new Hashtable<Integer, JComponent>();

		// Label keys are integer slider positions: best quality sits at 100 (1.0 times 100), least
		// quality at 0, from casting QUALITY_MIN directly.
		labelTable.put((int) (QUALITY_MAX * 100), new JLabel(txtBestQuality));
		labelTable.put((int) QUALITY_MIN, new JLabel(txtLeastQuality));
		qualitySlider.setLabelTable(labelTable);
		// This passes 0.1, one tenth of the 0 to 1 range.
		qualitySlider.setMajorTickSpacing(QUALITY_MAX / 10);
		qualitySlider.setPaintTicks(true);
		qualitySlider.setPaintLabels(true);

		getContentPane().setLayout(new FlowLayout(FlowLayout.LEADING));
		getContentPane().add(label);
		getContentPane().add(qualitySlider);
	}

	public float getQuality() {
		// The value is narrowed to float because the service reads the quality with
		// getFloatParameter.
		return (float) qualitySlider.getDoubleValue();
	}

	public void setQuality(float quality) {
		qualitySlider.setValue(quality);
	}

	@Override
	protected Parameters getUIParameters() {
		Parameters properties = new Parameters();
		properties.setParameter(ChangeFormatToJpegParameters.QUALITY, getQuality());
		return properties;
	}

	@Override
	protected void setUIParameters(Parameters parameters) throws InvalidParametersException {
		float quality = parameters.getFloatParameter(ChangeFormatToJpegParameters.QUALITY);
		setQuality(quality);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// The slider and label follow the panel's state, so the quality cannot be changed while it
		// is disabled.
		qualitySlider.setEnabled(enabled);
		label.setEnabled(enabled);
	}

}
