package com.lornelin.actions.packs.progress;

import com.lornelin.lib.actions.elements.Parameters;

/**
 * {@code WorkflowProgressParameters} is a {@code Parameters} set type that
 * specifies a progression.
 * 
 */
public class WorkflowProgressParameters extends Parameters {
	private static final long serialVersionUID = -8743709045890800424L;

	private static String txtActionName = Messages
			.getString(WorkflowProgressParameters.class.getSimpleName() + '.'
					+ "message.actionName"); //$NON-NLS-1$
	private static String txtPercent = Messages
			.getString(WorkflowProgressParameters.class.getSimpleName() + '.'
					+ "message.percent"); //$NON-NLS-1$
	private static String txtStep = Messages
			.getString(WorkflowProgressParameters.class.getSimpleName() + '.'
					+ "message.step"); //$NON-NLS-1$

	/**
	 * Maps a MESSAGE code to the format string given to the monitor. NONE_MESSAGE and unknown
	 * codes give null, and a null format makes the monitor produce no per-action note.
	 */
	public static String getMessage(int code) {
		switch (code) {
		case NONE_MESSAGE:
			return null;
		case ACTION_NAME_MESSAGE:
			return txtActionName;
		case PERCENT_MESSAGE:
			return txtPercent;
		case STEP_MESSAGE:
			return txtStep;
		}
		// Any code outside the four constants falls through to here.
		return null;
	}

	/**
	 * Name of the parameter that represents the title of the progress monitor
	 * dialog. The type of this parameter is {@code String}.
	 */
	public static final String TITLE = "message.title"; //$NON-NLS-1$

	/**
	 * Name of the parameter that represents the message format of the progress
	 * monitor dialog. The type of this parameter is {@code int}. The better
	 * way to get a {@code String} value for this parameter is to use the
	 * {@code getMessage(int)} method.
	 */
	public static final String MESSAGE = "message.message"; //$NON-NLS-1$

	/**
	 * Value of the {@code MESSAGE} parameter that represents a message format
	 * displaying the action's name.
	 */
	public static final int ACTION_NAME_MESSAGE = 1;
	/**
	 * Value of the {@code MESSAGE} parameter that represents a message format
	 * displaying the percent of progression.
	 */
	public static final int PERCENT_MESSAGE = 2;
	/**
	 * Value of the {@code MESSAGE} parameter that represents a message format
	 * displaying the step of progression.
	 */
	public static final int STEP_MESSAGE = 3;
	/**
	 * Value of the {@code MESSAGE} parameter that represents a null message.
	 */
	public static final int NONE_MESSAGE = 0;
}
