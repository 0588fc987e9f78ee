/*
 * Stand-in for the host application's library (not part of this repository): a change in a
 * workflow's run; the workflow is its source.
 */
package com.lornelin.lib.actions.workflow;

import java.util.EventObject;

public class WorkflowEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	public WorkflowEvent(Workflow workflow) {
		super(workflow);
	}
}
