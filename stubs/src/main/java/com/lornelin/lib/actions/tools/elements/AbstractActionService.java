/*
 * Stand-in for the host application's library (not part of this repository): runs an action and
 * tells its listeners when the run starts and ends.
 */
package com.lornelin.lib.actions.tools.elements;

import com.lornelin.lib.actions.elements.ActionExecutionEvent;
import com.lornelin.lib.actions.elements.ActionExecutionException;
import com.lornelin.lib.actions.elements.ActionExecutionListener;
import com.lornelin.lib.actions.elements.Parameters;
import com.lornelin.lib.actions.workflow.Workflow;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AbstractActionService<I, O> {
	private final AbstractAction action;
	private final List<ActionExecutionListener> listeners = new CopyOnWriteArrayList<ActionExecutionListener>();

	public AbstractActionService(AbstractAction action) {
		this.action = action;
	}

	public Workflow getWorkflow() {
		return action.getWorkflow();
	}

	public void addExecutionListener(ActionExecutionListener l) {
		listeners.add(l);
	}

	public void removeExecutionListener(ActionExecutionListener l) {
		listeners.remove(l);
	}

	public abstract O executeAction(I input, Parameters parameters) throws ActionExecutionException;

	public O execute(I input, Parameters parameters) throws ActionExecutionException {
		ActionExecutionEvent e = new ActionExecutionEvent(this);
		for (ActionExecutionListener l : listeners) {
			l.actionExecutionStarted(e);
		}
		O output = executeAction(input, parameters);
		for (ActionExecutionListener l : listeners) {
			l.actionExecutionEnded(e);
		}
		return output;
	}

	/**
	 * The type the service's executeAction takes, e.g. Void for an action that takes no data.
	 */
	public Class<?> getInputType() {
		for (Method m : getClass().getMethods()) {
			if (m.getName().equals("executeAction") && !m.isBridge()) { //$NON-NLS-1$
				return m.getParameterTypes()[0];
			}
		}
		return Object.class;
	}
}
