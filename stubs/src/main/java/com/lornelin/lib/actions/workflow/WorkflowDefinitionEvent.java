/*
 * Stand-in for the host application's library (not part of this repository): an element added
 * to, removed from or moved in a workflow.
 */
package com.lornelin.lib.actions.workflow;

import java.util.EventObject;

public class WorkflowDefinitionEvent extends EventObject {
	private static final long serialVersionUID = 1L;
	private final Object changedElement;

	public WorkflowDefinitionEvent(Workflow workflow, Object changedElement) {
		super(workflow);
		this.changedElement = changedElement;
	}

	public Object getChangedElement() {
		return changedElement;
	}
}
