/*
 * Stand-in for the host application's library (not part of this repository): an action's run
 * failed.
 */
package com.lornelin.lib.actions.elements;

public class ActionExecutionException extends Exception {
	private static final long serialVersionUID = 1L;

	public ActionExecutionException(String message) {
		super(message);
	}

	public ActionExecutionException(Throwable cause) {
		super(cause);
	}
}
