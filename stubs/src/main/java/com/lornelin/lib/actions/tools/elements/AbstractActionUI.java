/*
 * Stand-in for the host application's library (not part of this repository): the panel that edits
 * an action's settings.
 */
package com.lornelin.lib.actions.tools.elements;

import com.lornelin.lib.actions.elements.InvalidParametersException;
import com.lornelin.lib.actions.elements.Parameters;
import com.lornelin.lib.actions.workflow.Workflow;

import java.awt.Container;

import javax.swing.JPanel;

public abstract class AbstractActionUI extends JPanel {
	private static final long serialVersionUID = 1L;
	private final AbstractAction action;

	public AbstractActionUI(AbstractAction action) {
		this.action = action;
	}

	public Workflow getWorkflow() {
		return action.getWorkflow();
	}

	public Container getContentPane() {
		return this;
	}

	protected abstract Parameters getUIParameters();

	protected abstract void setUIParameters(Parameters parameters) throws InvalidParametersException;

	public Parameters getParameters() {
		return getUIParameters();
	}

	public void setParameters(Parameters parameters) throws InvalidParametersException {
		setUIParameters(parameters);
	}
}
