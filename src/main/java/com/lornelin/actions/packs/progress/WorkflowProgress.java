/*
 * Declares an action tied to a workflow that adds nothing to its inherited constructor.
 */
package com.lornelin.actions.packs.progress;

import com.lornelin.lib.actions.tools.elements.AbstractAction;
import com.lornelin.lib.actions.workflow.Workflow;

import java.io.IOException;

public class WorkflowProgress extends AbstractAction {

	public WorkflowProgress(Workflow workflow) throws IOException {
		super(workflow);
	}
}
