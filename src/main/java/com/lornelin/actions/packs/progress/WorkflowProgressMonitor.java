/*
 * Shows a progress dialog for a workflow and drives it from workflow, definition and
 * action-execution events. The constructor subscribes to the workflow and to every action's
 * service, then sizes the range to the action count plus one. Progress and indeterminate updates
 * pass only between startMonitoring and close, while notes are always set. Each action start moves
 * the bar to that action's position and builds its note through format. The end of the workflow
 * closes the monitor, which also unsubscribes every listener the constructor added.
 */
package com.lornelin.actions.packs.progress;

import com.lornelin.lib.actions.elements.Action;
import com.lornelin.lib.actions.elements.ActionExecutionEvent;
import com.lornelin.lib.actions.elements.ActionExecutionException;
import com.lornelin.lib.actions.elements.ActionExecutionListener;
import com.lornelin.lib.actions.workflow.Workflow;
import com.lornelin.lib.actions.workflow.WorkflowDefinitionEvent;
import com.lornelin.lib.actions.workflow.WorkflowDefinitionListener;
import com.lornelin.lib.actions.workflow.WorkflowEvent;
import com.lornelin.lib.actions.workflow.WorkflowListener;
import com.lornelin.lib.swing.JXProgressMonitor;

public class WorkflowProgressMonitor extends JXProgressMonitor implements
		WorkflowListener, WorkflowDefinitionListener, ActionExecutionListener {

	/**
	 * Status texts use keys such as "WorkflowProgressMonitor.status.running"; a key missing from
	 * the bundle shows as "!key!".
	 */
	private static String txtDefaultNote = Messages
			.getString(WorkflowProgressMonitor.class.getSimpleName()
					+ '.' + "status.running"); //$NON-NLS-1$
	private static String txtStarting = Messages
			.getString(WorkflowProgressMonitor.class.getSimpleName()
					+ '.' + "status.starting"); //$NON-NLS-1$
	private static String txtPausing = Messages
			.getString(WorkflowProgressMonitor.class.getSimpleName()
					+ '.' + "status.pausing"); //$NON-NLS-1$
	private static String txtPause = Messages
			.getString(WorkflowProgressMonitor.class.getSimpleName()
					+ '.' + "status.pause"); //$NON-NLS-1$
	private static String txtStopping = Messages
			.getString(WorkflowProgressMonitor.class.getSimpleName()
					+ '.' + "status.stopping"); //$NON-NLS-1$
	private static String txtResuming = Messages
			.getString(WorkflowProgressMonitor.class.getSimpleName()
					+ '.' + "status.resuming"); //$NON-NLS-1$

	private final Workflow workflow;
	private boolean monitoring;
	private String format;

	public WorkflowProgressMonitor(Workflow workflow, Object message) {
		// With three actions the range is 0..4, and the action starts set 1, 2 and 3.
		super(workflow.dialogOwner(), message, txtDefaultNote, 0,
				workflow.actionsCount() + 1);
		this.workflow = workflow;
		workflow.addWorkflowListener(this);
		for (Action action : workflow.getActions()) {
			action.getService().addExecutionListener(this);
		}
		super.setMillisToDecideToPopup(0);
		super.setMillisToPopup(0);
		// Starts switched off, so progress and indeterminate calls are dropped until
		// startMonitoring is called.
		monitoring = false;
		// A null format makes format return null, so action starts set no note text.
		setMessageFormat(null);
	}

	public void setMessageFormat(String format) {
		this.format = format;
	}

	public String getMessageFormat() {
		return format;
	}

	/**
	 * Builds the note with String.format, passing the action title, its 1-based step, the action
	 * count and an integer percent. For the action at index 1 of 4 the arguments are (title, 2, 4,
	 * 25). With a null action they are (default note, 1, count, 0).
	 */
	protected String format(Action action) {
		if (getMessageFormat() == null) {
			return null;
		} else {
			int pos = 0;
			int progress = 0;
			String actionName = txtDefaultNote;
			if (action != null) {
				actionName = action.getDescription().getDescription(
						"description.title"); //$NON-NLS-1$
				pos = workflow.indexOfAction(action);
				progress = pos * 100 / workflow.actionsCount();
			}
			return String.format(getMessageFormat(), actionName, pos + 1,
					workflow.actionsCount(), progress);
		}
	}

	@Override
	public void close() {
		// Monitoring is switched off first, so progress and indeterminate updates arriving after
		// close are dropped. The listeners are removed too, so a later run does not reach it.
		stopMonitoring();
		workflow.removeWorkflowListener(this);
		for (Action action : workflow.getActions()) {
			action.getService().removeExecutionListener(this);
		}
		super.close();
	}

	@Override
	public void setProgress(int progress) {
		if (isMonitoring()) {
			super.setProgress(progress);
		}
	}

	@Override
	public void setIndeterminate(boolean indeterminate) {
		if (isMonitoring()) {
			super.setIndeterminate(indeterminate);
		}
	}

	public void startMonitoring() {
		this.monitoring = true;
	}

	public void stopMonitoring() {
		this.monitoring = false;
	}

	public boolean isMonitoring() {
		return monitoring;
	}

	/**
	 * Leaves the indeterminate state set at workflow start and shows real steps: index 0 gives
	 * progress 1.
	 */
	@Override
	public void actionExecutionStarted(ActionExecutionEvent e)
			throws ActionExecutionException {
		setIndeterminate(false);
		Action a = e.getAction(workflow);
		setProgress(workflow.indexOfAction(a) + 1);
		setNote(format(a));
	}

	@Override
	public void actionExecutionEnded(ActionExecutionEvent e)
			throws ActionExecutionException {
	}

	/**
	 * Resets to 0 and spins until the first action starts, provided monitoring is already on.
	 */
	@Override
	public void workflowStarted(WorkflowEvent e) {
		setProgress(0);
		setNote(txtStarting);
		setIndeterminate(true);
	}

	@Override
	public void workflowEnded(WorkflowEvent e) {
		close();
	}

	/**
	 * Interruption, suspension and resumption only change the note and spin the bar, because no
	 * step boundary is known while waiting.
	 */
	@Override
	public void workflowAskedForInterruption(WorkflowEvent e) {
		setNote(txtStopping);
		setIndeterminate(true);
	}

	@Override
	public void workflowSuspended(WorkflowEvent e) {
		setNote(txtPause);
		setIndeterminate(true);
	}

	@Override
	public void workflowAskedForSuspension(WorkflowEvent e) {
		setNote(txtPausing);
		setIndeterminate(true);
	}

	@Override
	public void workflowResumed(WorkflowEvent e) {
		setNote(txtResuming);
		setIndeterminate(true);
	}

	/**
	 * Follows actions added after construction, so their starts also move the bar; the maximum
	 * becomes the new action count.
	 */
	@Override
	public void elementAdded(WorkflowDefinitionEvent e) {
		if (e.getChangedElement() instanceof Action) {
			((Action) e.getChangedElement()).getService().addExecutionListener(
					this);
		}
		setMaximum(workflow.actionsCount());
	}

	/**
	 * Stops listening to a removed action's service, so it no longer moves the bar.
	 */
	@Override
	public void elementRemoved(WorkflowDefinitionEvent e) {
		if (e.getChangedElement() instanceof Action) {
			((Action) e.getChangedElement()).getService()
					.removeExecutionListener(this);
		}
		setMaximum(workflow.actionsCount());
	}

	/**
	 * A move leaves the action count unchanged, so the range needs no update.
	 */
	@Override
	public void actionMoved(WorkflowDefinitionEvent e) {
	}
}
