/*
 * Stand-in for the host application's library (not part of this repository): a named list of
 * actions run in order, each on the previous one's output, that can be paused and stopped
 * between actions.
 */
package com.lornelin.lib.actions.workflow;

import com.lornelin.lib.actions.elements.Action;
import com.lornelin.lib.actions.elements.ActionExecutionException;
import com.lornelin.lib.actions.tools.elements.AbstractActionService;

import java.awt.Component;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Workflow {
	private final String name;
	private final Component owner;
	private final List<Action> actions = new CopyOnWriteArrayList<Action>();
	private final List<WorkflowListener> listeners = new CopyOnWriteArrayList<WorkflowListener>();
	private boolean suspended;
	private boolean stopped;

	/**
	 * @param owner - The component that owns the workflow's dialogs, or null.
	 */
	public Workflow(String name, Component owner) {
		this.name = name;
		this.owner = owner;
	}

	public String getName() {
		return name;
	}

	public Component dialogOwner() {
		return owner;
	}

	public void addAction(Action action) {
		actions.add(action);
	}

	public List<Action> getActions() {
		return actions;
	}

	public int actionsCount() {
		return actions.size();
	}

	public int indexOfAction(Action action) {
		return actions.indexOf(action);
	}

	public void addWorkflowListener(WorkflowListener l) {
		listeners.add(l);
	}

	public void removeWorkflowListener(WorkflowListener l) {
		listeners.remove(l);
	}

	/**
	 * Runs each action on the previous one's output; an action whose service takes Void gets null
	 * and the data passes on. Returns the last output.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public Object execute(Object input) throws ActionExecutionException {
		synchronized (this) {
			suspended = false;
			stopped = false;
		}
		WorkflowEvent e = new WorkflowEvent(this);
		for (WorkflowListener l : listeners) {
			l.workflowStarted(e);
		}
		Object data = input;
		try {
			for (Action action : actions) {
				if (!proceed()) {
					break;
				}
				AbstractActionService service = action.getService();
				if (service.getInputType() == Void.class) {
					service.execute(null, action.getParameters());
				} else {
					data = service.execute(data, action.getParameters());
				}
			}
		} finally {
			for (WorkflowListener l : listeners) {
				l.workflowEnded(e);
			}
		}
		return data;
	}

	/**
	 * Waits while the run is suspended; false once it was asked to stop.
	 */
	private boolean proceed() {
		boolean wait;
		synchronized (this) {
			wait = suspended && !stopped;
		}
		if (wait) {
			WorkflowEvent e = new WorkflowEvent(this);
			for (WorkflowListener l : listeners) {
				l.workflowSuspended(e);
			}
		}
		synchronized (this) {
			while (suspended && !stopped) {
				try {
					wait();
				} catch (InterruptedException ex) {
					stopped = true;
				}
			}
			return !stopped;
		}
	}

	public void suspend() {
		synchronized (this) {
			suspended = true;
		}
		WorkflowEvent e = new WorkflowEvent(this);
		for (WorkflowListener l : listeners) {
			l.workflowAskedForSuspension(e);
		}
	}

	public void resume() {
		synchronized (this) {
			suspended = false;
			notifyAll();
		}
		WorkflowEvent e = new WorkflowEvent(this);
		for (WorkflowListener l : listeners) {
			l.workflowResumed(e);
		}
	}

	public void stop() {
		synchronized (this) {
			stopped = true;
			notifyAll();
		}
		WorkflowEvent e = new WorkflowEvent(this);
		for (WorkflowListener l : listeners) {
			l.workflowAskedForInterruption(e);
		}
	}

	public synchronized boolean isSuspended() {
		return suspended;
	}
}
