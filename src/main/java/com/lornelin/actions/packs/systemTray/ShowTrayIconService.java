/*
 * Configures the workflow's tray icon from ShowTrayIconParameters and shows it: message format,
 * image, and whether pause and stop are allowed. Without tray support it does nothing and returns
 * its input.
 */
package com.lornelin.actions.packs.systemTray;

import com.lornelin.app.actions.gui.workflow.WorkflowTrayIcon;
import com.lornelin.lib.actions.elements.ActionExecutionException;
import com.lornelin.lib.actions.elements.Parameters;
import com.lornelin.lib.actions.tools.elements.AbstractAction;

import java.awt.SystemTray;

public class ShowTrayIconService extends AbstractSystemTrayService<Void, Void> {

    public ShowTrayIconService(AbstractAction parent) {
	super(parent);
    }

    @Override
    public Void executeAction(Void input, Parameters parameters) throws ActionExecutionException {
	ShowTrayIconParameters tiParameters = new ShowTrayIconParameters(parameters);
	if (SystemTray.isSupported()) {
	    WorkflowTrayIcon trayIcon = getTrayIcon();
	    // A null format, from NONE_TYPE or an unknown type, is passed on unchanged.
	    trayIcon.setMessageFormat(ShowTrayIconParameters.getMessage(tiParameters));
	    trayIcon.setImage(tiParameters.getImageIconParameter(ShowTrayIconParameters.ICON).getImage());
	    // The single WORKFLOW_CONTROL flag governs both pause and stop, so they are always allowed
	    // or refused together.
	    trayIcon.setPauseActionAllowed(tiParameters.getBooleanParameter(ShowTrayIconParameters.WORKFLOW_CONTROL));
	    trayIcon.setStopActionAllowed(tiParameters.getBooleanParameter(ShowTrayIconParameters.WORKFLOW_CONTROL));
	    // The icon is made visible only after the format, image and control settings are applied.
	    trayIcon.setVisible(true);
	}
	return input;
    }
}
