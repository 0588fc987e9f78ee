/*
 * Declares a workflow action with no behaviour of its own. Its constructor only hands the workflow
 * to the base class, which may throw IOException.
 */
package com.lornelin.actions.packs.files;

import com.lornelin.lib.actions.tools.elements.AbstractAction;
import com.lornelin.lib.actions.workflow.Workflow;

import java.io.IOException;

public class GetFileNames extends AbstractAction {
	public GetFileNames(final Workflow workflow) throws IOException {
		super(workflow);
	}
}
