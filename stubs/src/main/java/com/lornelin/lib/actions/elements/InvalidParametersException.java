/*
 * Stand-in for the host application's library (not part of this repository): saved settings an
 * action's UI cannot take.
 */
package com.lornelin.lib.actions.elements;

public class InvalidParametersException extends Exception {
	private static final long serialVersionUID = 1L;
}
