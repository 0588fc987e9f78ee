package com.lornelin.actions.packs.internet;

import com.lornelin.lib.actions.tools.elements.AbstractAction;
import com.lornelin.lib.actions.workflow.Workflow;

import java.io.IOException;

/**
 * Extracts all favicon URls contained in a html page. In addition
 * the favcon path of the root is added (/favicon.ico), if it exists.
 * 
 */
public class ExtractFaviconURLs extends AbstractAction
{

	/**
	 * Creates a new extract favicon urls action.
	 * 
	 * @param workflow - The workflow this action belongs to.
	 * @throws IOException - Thrown if action is not available.
	 * @see AbstractAction#AbstractAction(Workflow)
	 */
	public ExtractFaviconURLs(Workflow workflow) throws IOException
	{
		// The class adds no code of its own. Construction and any IOException are handled entirely
		// by AbstractAction.
		super(workflow);
	}

}
