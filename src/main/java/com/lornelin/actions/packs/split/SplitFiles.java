/*
 * Declares the split action as an AbstractAction bound to a workflow, with a constructor that only
 * forwards the workflow and adds no behaviour of its own.
 */
package com.lornelin.actions.packs.split;

import com.lornelin.lib.actions.tools.elements.AbstractAction;
import com.lornelin.lib.actions.workflow.Workflow;

import java.io.IOException;

public class SplitFiles extends AbstractAction {
	
// **********************************************************************************************************************
//	Object infrastructure
// **********************************************************************************************************************
	public SplitFiles(Workflow a_root) throws IOException {
		// Any IOException from the base constructor reaches the caller unchanged.
		super(a_root);
	}
}
