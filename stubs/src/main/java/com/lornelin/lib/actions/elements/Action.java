/*
 * Stand-in for the host application's library (not part of this repository): a step of a
 * workflow.
 */
package com.lornelin.lib.actions.elements;

import com.lornelin.lib.actions.tools.elements.AbstractActionService;

public interface Action {

	AbstractActionService<?, ?> getService();

	ActionDescription getDescription();

	Parameters getParameters();
}
