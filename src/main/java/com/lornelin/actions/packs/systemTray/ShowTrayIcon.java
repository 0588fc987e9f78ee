/*
 * Tray-showing action that only hands its workflow to the AbstractAction constructor, which may
 * throw IOException.
 */
package com.lornelin.actions.packs.systemTray;

import com.lornelin.lib.actions.tools.elements.AbstractAction;
import com.lornelin.lib.actions.workflow.Workflow;

import java.io.IOException;

public class ShowTrayIcon extends AbstractAction {

    public ShowTrayIcon(Workflow workflow) throws IOException {
	super(workflow);
    }

}
