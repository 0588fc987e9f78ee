/*
 * Stand-in for the host application's library (not part of this repository): an editor for a
 * size in bytes.
 */
package com.lornelin.lib.swing.editors;

import java.awt.Component;
import java.text.ParseException;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * A spinner of whole bytes, stepping by 1024; the arrows go no lower than 1.
 */
public class ByteEditor {
	private static final long MIN = 1L;
	private static final long STEP = 1024L;

	private final SpinnerNumberModel model = new SpinnerNumberModel(Long.valueOf(STEP),
			Long.valueOf(MIN), Long.valueOf(Long.MAX_VALUE), Long.valueOf(STEP));
	private final JSpinner spinner = new JSpinner(model);

	public Component getEditor() {
		return spinner;
	}

	/**
	 * Returns the size, including a value typed but not yet committed when it is valid.
	 */
	public Long getEditorValue() {
		try {
			spinner.commitEdit();
		} catch (ParseException e) {
			// Invalid text: the last valid value stands.
		}
		return Long.valueOf(model.getNumber().longValue());
	}

	/**
	 * Sets the size; a value under 1, such as a missing setting, is kept for the split to refuse.
	 */
	public void setEditorValue(long value) {
		model.setValue(Long.valueOf(value));
	}
}
