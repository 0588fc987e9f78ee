/*
 * Runs as a workflow step that opens a progress monitor over its own workflow. It reads the title,
 * falling back to a localized default when the parameter is null, and maps the MESSAGE code to a
 * format string. Code 0 or an unknown code gives null, which means no step notes. The input is
 * returned unchanged.
 */
package com.lornelin.actions.packs.progress;

import com.lornelin.lib.actions.elements.ActionExecutionException;
import com.lornelin.lib.actions.elements.Parameters;
import com.lornelin.lib.actions.tools.elements.AbstractAction;
import com.lornelin.lib.actions.tools.elements.AbstractActionService;

/**
 * {@code WorkflowProgressService} is an implementation of
 * {@code AbstractActionService} which manages a progress monitor over a
 * workflow.
 * 
 */
public class WorkflowProgressService extends
		AbstractActionService<Void, Void> {
	private static final String txtDefaultTitle = Messages
			.getString(WorkflowProgressService.class.getSimpleName()
					+ '.' + "title.default"); //$NON-NLS-1$
	public WorkflowProgressService(AbstractAction parent) {
		super(parent);
	}

	@Override
	public Void executeAction(Void input, Parameters parameters) throws ActionExecutionException {
		String title = parameters.getParameter(WorkflowProgressParameters.TITLE);
		String message = WorkflowProgressParameters
				.getMessage(parameters.getIntParameter(WorkflowProgressParameters.MESSAGE));
		if (title==null) {
			title = txtDefaultTitle;
		}
		// The monitor subscribes to its workflow in its own constructor and closes itself when the
		// workflow ends, so no reference is kept here.
		WorkflowProgressMonitor monitor = new WorkflowProgressMonitor(
				getWorkflow(), title);
		monitor.setMessageFormat(message);
		monitor.startMonitoring();
		return input;
	}
}
