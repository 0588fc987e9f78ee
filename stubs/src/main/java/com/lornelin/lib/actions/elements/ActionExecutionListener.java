/*
 * Stand-in for the host application's library (not part of this repository): told when an
 * action's service starts and ends a run.
 */
package com.lornelin.lib.actions.elements;

import java.util.EventListener;

public interface ActionExecutionListener extends EventListener {

	void actionExecutionStarted(ActionExecutionEvent e) throws ActionExecutionException;

	void actionExecutionEnded(ActionExecutionEvent e) throws ActionExecutionException;
}
