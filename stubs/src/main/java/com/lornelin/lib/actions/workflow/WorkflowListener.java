/*
 * Stand-in for the host application's library (not part of this repository): told of a workflow's
 * run, pauses and stops.
 */
package com.lornelin.lib.actions.workflow;

import java.util.EventListener;

public interface WorkflowListener extends EventListener {

	void workflowStarted(WorkflowEvent e);

	void workflowEnded(WorkflowEvent e);

	void workflowAskedForInterruption(WorkflowEvent e);

	void workflowAskedForSuspension(WorkflowEvent e);

	void workflowSuspended(WorkflowEvent e);

	void workflowResumed(WorkflowEvent e);
}
