/*
 * Base for the tray actions' services, giving each subclass one shared way to reach the workflow's
 * tray icon.
 */
package com.lornelin.actions.packs.systemTray;

import com.lornelin.app.actions.gui.workflow.WorkflowTrayIcon;
import com.lornelin.lib.actions.tools.elements.AbstractAction;
import com.lornelin.lib.actions.tools.elements.AbstractActionService;

import java.awt.SystemTray;
import java.awt.TrayIcon;

public abstract class AbstractSystemTrayService<I, O> extends AbstractActionService<I, O> {

    /**
     * Returns the first WorkflowTrayIcon already in the system tray, or else a new one built from
     * the workflow; it returns null when the platform has no tray, so callers test
     * SystemTray.isSupported() first.
     */
    public WorkflowTrayIcon getTrayIcon() {
	if (SystemTray.isSupported()) {
	    for (TrayIcon trayIcon : SystemTray.getSystemTray().getTrayIcons())
		if (trayIcon instanceof WorkflowTrayIcon)
		    return (WorkflowTrayIcon) trayIcon;
	    return new WorkflowTrayIcon(getWorkflow());
	}
	return null;
    }

    public AbstractSystemTrayService(AbstractAction parent) {
	super(parent);
    }

}
