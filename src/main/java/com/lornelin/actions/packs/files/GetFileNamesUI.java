/*
 * Shows one checkbox for the include-path flag and moves its state to and from a parameters
 * object. getUIParameters reads the box into a fresh GetFileNamesParameters, and setUIParameters
 * writes a stored flag back into the box.
 */
package com.lornelin.actions.packs.files;

import com.lornelin.lib.actions.elements.InvalidParametersException;
import com.lornelin.lib.actions.elements.Parameters;
import com.lornelin.lib.actions.tools.elements.AbstractAction;
import com.lornelin.lib.actions.tools.elements.AbstractActionUI;

import java.awt.FlowLayout;

import javax.swing.JCheckBox;

public class GetFileNamesUI extends AbstractActionUI {
	private static final long serialVersionUID = -3604162794173792470L;
	/**
	 * The label text comes from this package's message bundle and is resolved once, when the class
	 * loads.
	 */
	private static final String txtIncludePath = Messages.getString("GetFileNamesUI.path.include"); //$NON-NLS-1$
	/**
	 * The box starts checked, so a new action includes paths until the user clears it.
	 */
	private final JCheckBox includePathCheckBox = new JCheckBox(txtIncludePath, true);

	public GetFileNamesUI(final AbstractAction parent) {
		super(parent);
		this.getContentPane().setLayout(new FlowLayout(FlowLayout.LEADING));
		this.getContentPane().add(includePathCheckBox);
	}

	@Override
	protected Parameters getUIParameters() {
		GetFileNamesParameters parameters = new GetFileNamesParameters();
		parameters.setParameter(GetFileNamesParameters.INCLUDE_PATH, includePathCheckBox.isSelected());
		return parameters;
	}

	@Override
	protected void setUIParameters(final Parameters parameters) throws InvalidParametersException {
		includePathCheckBox.setSelected(parameters.getBooleanParameter(GetFileNamesParameters.INCLUDE_PATH));
	}
	
	@Override
	public void setEnabled(final boolean e) {
		super.setEnabled(e);
		// The checkbox is a separate component, so it has to be switched along with the base UI.
		// Otherwise it would stay editable while the rest is disabled.
		includePathCheckBox.setEnabled(e);
	}
}
