/*
 * Stand-in for the host application (not part of this repository): a workflow's icon in the
 * system tray, whose tooltip follows the running actions and whose menu can pause, resume and
 * stop the workflow.
 */
package com.lornelin.app.actions.gui.workflow;

import com.lornelin.app.actions.ActionsProperties;
import com.lornelin.lib.actions.elements.Action;
import com.lornelin.lib.actions.elements.ActionExecutionEvent;
import com.lornelin.lib.actions.elements.ActionExecutionListener;
import com.lornelin.lib.actions.workflow.Workflow;
import com.lornelin.lib.exceptions.tools.PrintError;

import java.awt.AWTException;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import javax.swing.ImageIcon;

public class WorkflowTrayIcon extends TrayIcon implements ActionExecutionListener {
	private final Workflow workflow;
	private final MenuItem pauseItem = new MenuItem("Pause"); //$NON-NLS-1$
	private final MenuItem stopItem = new MenuItem("Stop"); //$NON-NLS-1$
	private String format;

	public WorkflowTrayIcon(Workflow workflow) {
		super(new ImageIcon(ActionsProperties.class.getResource(ActionsProperties.getStaticProperty("app.icon"))).getImage(), //$NON-NLS-1$
				workflow.getName());
		this.workflow = workflow;
		setImageAutoSize(true);
		setPopupMenu(new PopupMenu());
		pauseItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (WorkflowTrayIcon.this.workflow.isSuspended()) {
					WorkflowTrayIcon.this.workflow.resume();
					pauseItem.setLabel("Pause"); //$NON-NLS-1$
				} else {
					WorkflowTrayIcon.this.workflow.suspend();
					pauseItem.setLabel("Resume"); //$NON-NLS-1$
				}
			}
		});
		stopItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				WorkflowTrayIcon.this.workflow.stop();
			}
		});
		for (Action action : workflow.getActions()) {
			action.getService().addExecutionListener(this);
		}
	}

	/**
	 * Adds the icon to the system tray, or removes it.
	 */
	public void setVisible(boolean visible) {
		SystemTray tray = SystemTray.getSystemTray();
		boolean shown = Arrays.asList(tray.getTrayIcons()).contains(this);
		try {
			if (visible && !shown) {
				tray.add(this);
			} else if (!visible && shown) {
				tray.remove(this);
			}
		} catch (AWTException e) {
			PrintError.print(e);
		}
	}

	/**
	 * The tooltip's format, filled at each action's start with the workflow's name, the action's
	 * title, its step and the count of actions; null shows the workflow's name.
	 */
	public void setMessageFormat(String format) {
		this.format = format;
	}

	public void setPauseActionAllowed(boolean allowed) {
		setMenuItem(pauseItem, allowed);
	}

	public void setStopActionAllowed(boolean allowed) {
		setMenuItem(stopItem, allowed);
	}

	private void setMenuItem(MenuItem item, boolean allowed) {
		getPopupMenu().remove(item);
		if (allowed) {
			getPopupMenu().add(item);
		}
	}

	public void actionExecutionStarted(ActionExecutionEvent e) {
		Action action = e.getAction(workflow);
		if (format == null || action == null) {
			setToolTip(workflow.getName());
		} else {
			setToolTip(String.format(format, workflow.getName(), action.getDescription().getDescription("description.title"), //$NON-NLS-1$
					workflow.indexOfAction(action) + 1, workflow.actionsCount()));
		}
	}

	public void actionExecutionEnded(ActionExecutionEvent e) {
	}
}
