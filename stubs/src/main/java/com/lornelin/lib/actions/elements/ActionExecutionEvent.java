/*
 * Stand-in for the host application's library (not part of this repository): fired by an
 * action's service, which is its source.
 */
package com.lornelin.lib.actions.elements;

import com.lornelin.lib.actions.workflow.Workflow;

import java.util.EventObject;

public class ActionExecutionEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	public ActionExecutionEvent(Object service) {
		super(service);
	}

	/**
	 * The action of the workflow whose service fired this event, or null.
	 */
	public Action getAction(Workflow workflow) {
		for (Action action : workflow.getActions()) {
			if (action.getService() == getSource()) {
				return action;
			}
		}
		return null;
	}
}
