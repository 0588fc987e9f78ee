/*
 * Shows a balloon message from the workflow's tray icon, taking the title, text and type from
 * DisplayMessageParameters; without tray support it does nothing.
 */
package com.lornelin.actions.packs.systemTray;

import com.lornelin.app.actions.gui.workflow.WorkflowTrayIcon;
import com.lornelin.lib.actions.elements.ActionExecutionException;
import com.lornelin.lib.actions.elements.Parameters;
import com.lornelin.lib.actions.tools.elements.AbstractAction;

import java.awt.SystemTray;

public class DisplayMessageService extends AbstractSystemTrayService<Void, Void> {

    public DisplayMessageService(AbstractAction parent) {
	super(parent);
    }

    @Override
    public Void executeAction(Void input, Parameters parameters) throws ActionExecutionException {
	DisplayMessageParameters smParameters = new DisplayMessageParameters(parameters);
	// This check also keeps getTrayIcon from returning null below.
	if (SystemTray.isSupported()) {
	    WorkflowTrayIcon icon = getTrayIcon();
	    icon.setVisible(true);
	    String title = smParameters.getParameter(DisplayMessageParameters.TITLE);
	    // Empty strings become null, so a blank title or text counts as absent.
	    if (title == null || title.length() == 0)
		title = null;
	    String message = smParameters.getParameter(DisplayMessageParameters.MESSAGE);
	    if (message == null || message.length() == 0)
		message = null;
	    // A message is shown only if the title or the text is present; with both empty nothing is
	    // displayed, but the icon has already been made visible.
	    if (title != null || message != null)
		icon.displayMessage(title, message, smParameters.getMessageTypeParameter(DisplayMessageParameters.MESSAGE_TYPE));
	}
	return input;
    }

}
