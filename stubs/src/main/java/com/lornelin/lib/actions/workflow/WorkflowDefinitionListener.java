/*
 * Stand-in for the host application's library (not part of this repository): told when a
 * workflow's definition changes.
 */
package com.lornelin.lib.actions.workflow;

import java.util.EventListener;

public interface WorkflowDefinitionListener extends EventListener {

	void elementAdded(WorkflowDefinitionEvent e);

	void elementRemoved(WorkflowDefinitionEvent e);

	void actionMoved(WorkflowDefinitionEvent e);
}
