/*
 * Stand-in for the host application's library (not part of this repository): an action made of
 * its description resource, its service and its UI, found by name beside the action's class.
 */
package com.lornelin.lib.actions.tools.elements;

import com.lornelin.lib.actions.elements.Action;
import com.lornelin.lib.actions.elements.ActionDescription;
import com.lornelin.lib.actions.elements.Parameters;
import com.lornelin.lib.actions.workflow.Workflow;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public abstract class AbstractAction implements Action {
	private final Workflow workflow;
	private final ActionDescription description;
	private AbstractActionService<?, ?> service;
	private AbstractActionUI ui;

	/**
	 * Loads the description resource <SimpleName>.properties beside the class.
	 */
	public AbstractAction(Workflow workflow) throws IOException {
		this.workflow = workflow;
		String resource = getClass().getSimpleName() + ".properties"; //$NON-NLS-1$
		InputStream in = getClass().getResourceAsStream(resource);
		if (in == null) {
			throw new FileNotFoundException(resource);
		}
		description = new ActionDescription(in);
	}

	public Workflow getWorkflow() {
		return workflow;
	}

	public ActionDescription getDescription() {
		return description;
	}

	public synchronized AbstractActionService<?, ?> getService() {
		if (service == null) {
			service = (AbstractActionService<?, ?>) createPart("Service"); //$NON-NLS-1$
		}
		return service;
	}

	public synchronized AbstractActionUI getUI() {
		if (ui == null) {
			ui = (AbstractActionUI) createPart("UI"); //$NON-NLS-1$
		}
		if (ui == null) {
			// An action without settings, such as one with no UI class, gets a blank UI.
			ui = new AbstractActionUI(this) {
				private static final long serialVersionUID = 1L;

				protected Parameters getUIParameters() {
					return new Parameters();
				}

				protected void setUIParameters(Parameters parameters) {
				}
			};
		}
		return ui;
	}

	public Parameters getParameters() {
		return getUI().getParameters();
	}

	/**
	 * Null when the action has no such part.
	 */
	private Object createPart(String suffix) {
		Class<?> part;
		try {
			part = Class.forName(getClass().getName() + suffix, true, getClass().getClassLoader());
		} catch (ClassNotFoundException e) {
			return null;
		}
		try {
			return part.getConstructor(AbstractAction.class).newInstance(this);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
