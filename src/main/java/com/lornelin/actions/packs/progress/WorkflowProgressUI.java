/*
 * Builds the editor panel for the progress action: a title field and a combo box of four localized
 * message formats, laid out as two label-and-control rows. getUIParameters turns the panel state
 * into WorkflowProgressParameters. It stores the title text and the field's properties under the
 * TITLE name, and maps the combo selection to a MESSAGE code. setUIParameters goes the other way,
 * restoring the field's properties and selecting the combo entry for the stored code. Combo
 * entries are matched by their display strings, so the mapping relies on the four texts being
 * distinct.
 */
package com.lornelin.actions.packs.progress;

import com.lornelin.lib.PropertiesUtilities;
import com.lornelin.lib.actions.elements.InvalidParametersException;
import com.lornelin.lib.actions.elements.Parameters;
import com.lornelin.lib.actions.tools.elements.AbstractAction;
import com.lornelin.lib.actions.tools.elements.AbstractActionUI;
import com.lornelin.lib.actions.tools.swing.JVTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * {@code WorkflowProgressUI} is the {@code ActionUI} that manages the display
 * of a {@code WorkflowProgress}.
 * 
 */
public class WorkflowProgressUI extends AbstractActionUI {
	private static final long serialVersionUID = 1907979015425194176L;

	private static final String txtTitle = Messages
			.getString(WorkflowProgressUI.class.getSimpleName() + '.' + "title"); //$NON-NLS-1$
	private static final String txtDefaultTitle = Messages
			.getString(WorkflowProgressUI.class.getSimpleName() + '.'
					+ "title.default"); //$NON-NLS-1$
	private static final String txtMessage = Messages
			.getString(WorkflowProgressUI.class.getSimpleName() + '.'
					+ "message"); //$NON-NLS-1$
	private static final String txtActionName = Messages
			.getString(WorkflowProgressUI.class.getSimpleName() + '.'
					+ "message.format.actionName"); //$NON-NLS-1$
	private static final String txtPercent = Messages
			.getString(WorkflowProgressUI.class.getSimpleName() + '.'
					+ "message.format.percent"); //$NON-NLS-1$
	private static final String txtStep = Messages
			.getString(WorkflowProgressUI.class.getSimpleName() + '.'
					+ "message.format.step"); //$NON-NLS-1$
	private static final String txtNone = Messages
			.getString(WorkflowProgressUI.class.getSimpleName() + '.'
					+ "message.format.none"); //$NON-NLS-1$

	/**
	 * Array order is the combo order, and JComboBox selects the first entry, the action-name
	 * format, until parameters are applied.
	 */
	private static final String formats[] = { txtActionName,
			txtPercent, txtStep, txtNone };

	private final JLabel titleLabel;
	private final JVTextField titleTextField;
	private final JLabel messageLabel;
	private final JComboBox messageComboBox;

	public WorkflowProgressUI(AbstractAction parent) {
		super(parent);
		getContentPane().setLayout(new GridBagLayout());
		// One constraints object is reused for every cell, so each field set below carries over to
		// later add calls unless it is reset.
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(2, 2, 2, 2);

		titleLabel = new JLabel(txtTitle);
		titleLabel.setHorizontalAlignment(SwingConstants.TRAILING);
		titleTextField = new JVTextField(getWorkflow());
		titleTextField.setText(txtDefaultTitle);
		// RELATIVE places each row under the previous one. The label sits in column 1 with weightx
		// 0, and the control sits in column 2 with weightx 1, so extra width goes to the control.
		c.gridy = GridBagConstraints.RELATIVE;
		c.weighty = 1.0;
		c.gridx = 1;
		c.gridwidth = 1;
		c.weightx = 0.0;
		getContentPane().add(titleLabel, c);
		c.gridx = 2;
		c.weightx = 1.0;
		getContentPane().add(titleTextField, c);

		messageLabel = new JLabel(txtMessage);
		messageLabel.setHorizontalAlignment(SwingConstants.TRAILING);
		messageComboBox = new JComboBox(formats);
		c.gridy = GridBagConstraints.RELATIVE;
		c.weighty = 1.0;
		c.gridx = 1;
		c.gridwidth = 1;
		c.weightx = 0.0;
		getContentPane().add(messageLabel, c);
		c.gridx = 2;
		c.weightx = 1.0;
		getContentPane().add(messageComboBox, c);
	}

	/**
	 * Propagates the enabled state to all four child components so the whole panel greys out
	 * together.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		titleLabel.setEnabled(enabled);
		titleTextField.setEnabled(enabled);
		messageLabel.setEnabled(enabled);
		messageComboBox.setEnabled(enabled);
	}

	@Override
	protected Parameters getUIParameters() {
		WorkflowProgressParameters parameters = new WorkflowProgressParameters();
		parameters.setParameter(WorkflowProgressParameters.TITLE,
				titleTextField.getText());
		// Adds the field's properties alongside the title, keyed by the TITLE name;
		// setUIParameters reads them back with removePrefix on the same name.
		PropertiesUtilities.addAll(parameters, titleTextField.getProperties(),
				WorkflowProgressParameters.TITLE);
		// The selection is compared by equals against the display strings. Anything that matches
		// none of the first three formats, including the "none" entry, is stored as NONE_MESSAGE.
		if (messageComboBox.getSelectedItem().equals(txtActionName)) {
			parameters.setParameter(WorkflowProgressParameters.MESSAGE,
					WorkflowProgressParameters.ACTION_NAME_MESSAGE);
		} else if (messageComboBox.getSelectedItem().equals(txtPercent)) {
			parameters.setParameter(WorkflowProgressParameters.MESSAGE,
					WorkflowProgressParameters.PERCENT_MESSAGE);
		} else if (messageComboBox.getSelectedItem().equals(txtStep)) {
			parameters.setParameter(WorkflowProgressParameters.MESSAGE,
					WorkflowProgressParameters.STEP_MESSAGE);
		} else {
			parameters.setParameter(WorkflowProgressParameters.MESSAGE,
					WorkflowProgressParameters.NONE_MESSAGE);
		}
		return parameters;
	}

	@Override
	protected void setUIParameters(Parameters parameters)
			throws InvalidParametersException {
		titleTextField.setProperties(PropertiesUtilities.removePrefix(
				parameters, WorkflowProgressParameters.TITLE));
		// Stored codes other than the three known formats, including NONE_MESSAGE, select the
		// "none" entry.
		switch (parameters.getIntParameter(WorkflowProgressParameters.MESSAGE)) {
		case WorkflowProgressParameters.ACTION_NAME_MESSAGE:
			messageComboBox.setSelectedItem(txtActionName);
			break;
		case WorkflowProgressParameters.PERCENT_MESSAGE:
			messageComboBox.setSelectedItem(txtPercent);
			break;
		case WorkflowProgressParameters.STEP_MESSAGE:
			messageComboBox.setSelectedItem(txtStep);
			break;
		default:
			messageComboBox.setSelectedItem(txtNone);
		}
	}
}
