/*
 * Hides the workflow's tray icon, does nothing when there is no tray support, and returns its
 * input unchanged.
 */
package com.lornelin.actions.packs.systemTray;

import com.lornelin.lib.actions.elements.ActionExecutionException;
import com.lornelin.lib.actions.elements.Parameters;
import com.lornelin.lib.actions.tools.elements.AbstractAction;

import java.awt.SystemTray;

public class HideTrayIconService extends AbstractSystemTrayService<Void, Void> {

    public HideTrayIconService(AbstractAction parent) {
	super(parent);
    }

    @Override
    public Void executeAction(Void input, Parameters parameters) throws ActionExecutionException {
	if (SystemTray.isSupported()) {
	    // If no WorkflowTrayIcon is in the tray yet, a fresh one is created and then hidden.
	    getTrayIcon().setVisible(false);
	}
	return input;
    }

}
