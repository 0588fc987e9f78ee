/*
 * Declares the JPEG conversion action, which only passes its workflow to the AbstractAction
 * constructor.
 */
package com.lornelin.actions.packs.images.jpeg;

import com.lornelin.lib.actions.tools.elements.AbstractAction;
import com.lornelin.lib.actions.workflow.Workflow;

import java.io.IOException;

public class ChangeFormatToJpeg extends AbstractAction {

	public ChangeFormatToJpeg(Workflow workflow) throws IOException {
		super(workflow);
	}

}
