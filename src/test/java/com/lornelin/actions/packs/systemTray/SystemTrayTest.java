/*
 * Runs the system-tray pack against the real SystemTray: ShowTrayIcon with workflow controls,
 * HideTrayIcon, DisplayMessage balloons and fallbacks for unknown saved codes. Helpers add an
 * action and load saved settings into its UI, fire tray menu items by calling their listeners, and
 * gather the texts of showing AWT labels as balloon contents. The tray is cleared after each test,
 * and progress is read through WorkflowProgressTest's dialog and note.
 */
package com.lornelin.actions.packs.systemTray;

import static com.lornelin.actions.packs.progress.WorkflowProgressTest.dialog;
import static com.lornelin.actions.packs.progress.WorkflowProgressTest.note;
import static com.lornelin.actions.packs.progress.WorkflowProgressTest.settings;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.lornelin.actions.packs.files.GetFileNames;
import com.lornelin.actions.packs.progress.WorkflowProgress;
import com.lornelin.lib.actions.elements.ActionExecutionEvent;
import com.lornelin.lib.actions.elements.ActionExecutionListener;
import com.lornelin.lib.actions.elements.Parameters;
import com.lornelin.lib.actions.tools.elements.AbstractAction;
import com.lornelin.lib.actions.workflow.Workflow;

import java.awt.Component;
import java.awt.Container;
import java.awt.Label;
import java.awt.MenuItem;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The 20-second limit also ends the polling loops below if a dialog or balloon never appears.
 */
@Timeout(20)
class SystemTrayTest {
	private final SystemTray tray = SystemTray.getSystemTray();

	@AfterEach
	void clearTray() {
		for (TrayIcon icon : tray.getTrayIcons()) {
			tray.remove(icon);
		}
	}

	/**
	 * Returns the action with the type it was given, so callers keep a ShowTrayIcon or
	 * DisplayMessage reference.
	 */
	private static <A extends AbstractAction> A add(Workflow workflow, A action, String saved) throws Exception {
		workflow.addAction(action);
		action.getUI().setParameters(settings(saved));
		return action;
	}

	/** Clicks the tray icon's menu item. */
	private void click(int item) {
		// Uses the first tray icon, so one icon must be showing; item is the menu index.
		MenuItem menuItem = tray.getTrayIcons()[0].getPopupMenu().getItem(item);
		for (ActionListener l : menuItem.getActionListeners()) {
			// Listeners are called directly on the calling thread with a null event.
			l.actionPerformed(null);
		}
	}

	/** The texts of the AWT labels in showing windows, as in a balloon message. */
	private static List<String> labels(Component c, List<String> texts) {
		// Only showing labels count, found by walking the whole component tree.
		if (c instanceof Label && c.isShowing()) {
			texts.add(((Label) c).getText());
		}
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				labels(child, texts);
			}
		}
		return texts;
	}

	private static List<String> balloons() {
		List<String> texts = new ArrayList<String>();
		for (Window w : Window.getWindows()) {
			labels(w, texts);
		}
		return texts;
	}

	@Test
	void trayIconShowsTheWorkflowAndItsMenuPausesResumesAndStopsIt() throws Exception {
		Workflow workflow = new Workflow("test", null);
		// icon=2, message.type=3 and workflow_control=true are read back unchanged, unlike the
		// codes in the last test.
		ShowTrayIcon show = add(workflow, new ShowTrayIcon(workflow), "icon=2\nmessage.type=3\nworkflow_control=true");
		WorkflowProgress progress = add(workflow, new WorkflowProgress(workflow), "message.title.text=Tray test");
		GetFileNames names = add(workflow, new GetFileNames(workflow), "");
		add(workflow, new HideTrayIcon(workflow), "");
		Parameters read = show.getParameters();
		assertEquals("2 3 true", read.getParameter("icon") + ' ' + read.getParameter("message.type") + ' '
				+ read.getParameter("workflow_control"));
		String[] pausing = new String[1];
		// Fired after WorkflowProgress and after GetFileNames, this clicks item 0 to pause before
		// the next action, so the note read straight after says "Pausing...".
		ActionExecutionListener pause = new ActionExecutionListener() {
			public void actionExecutionStarted(ActionExecutionEvent e) {
			}

			public void actionExecutionEnded(ActionExecutionEvent e) {
				click(0);
				try {
					pausing[0] = note("Tray test");
				} catch (Exception x) {
					throw new IllegalStateException(x);
				}
			}
		};
		progress.getService().addExecutionListener(pause);
		names.getService().addExecutionListener(pause);
		// The workflow blocks while paused, so it runs on its own thread while this one clicks the
		// menu.
		Thread run = new Thread(() -> {
			try {
				workflow.execute(new File[] { new File("a.txt") });
			} catch (Exception x) {
				throw new IllegalStateException(x);
			}
		});
		run.start();
		String[] notes = new String[2];
		for (int i = 0; i < 2; i++) {
			// Waits until the workflow is actually paused, as the note shows.
			while (dialog("Tray test") == null || !note("Tray test").equals("Paused")) {
				Thread.sleep(20);
			}
			// Holding the workflow keeps it waiting while the note is read.
			synchronized (workflow) {
				// The first pass clicks item 0 to resume and the second clicks item 1 to stop;
				// their notes must read "Resuming..." and "Stopping...".
				click(i);
				notes[i] = note("Tray test");
			}
		}
		run.join();
		assertEquals("Pausing... Resuming... Stopping...", pausing[0] + ' ' + notes[0] + ' ' + notes[1]);
		// Stopped before HideTrayIcon: the icon stays, with the tooltip of GetFileNames' step.
		TrayIcon icon = tray.getTrayIcons()[0];
		// Icon code 2 is SCRIPT_ICON, and the tooltip names the workflow and GetFileNames as step
		// 3 of 4.
		assertSame(ShowTrayIconParameters.SCRIPT_ICON.getImage(), icon.getImage());
		assertEquals("test: step 3 of 4", icon.getToolTip());
		assertNull(dialog("Tray test"));
	}

	@Test
	void hideTrayIconRemovesTheIconThatShowTrayIconPut() throws Exception {
		Workflow workflow = new Workflow("test", null);
		add(workflow, new ShowTrayIcon(workflow), "");
		// Each execute runs the whole action list, so the second run shows the icon again and then
		// hides it, leaving none.
		workflow.execute(null);
		assertEquals(1, tray.getTrayIcons().length);
		add(workflow, new HideTrayIcon(workflow), "");
		workflow.execute(null);
		assertEquals(0, tray.getTrayIcons().length);
	}

	@Test
	void displayMessageShowsABalloonUnlessTitleAndTextAreEmpty() throws Exception {
		Workflow empty = new Workflow("test", null);
		add(empty, new DisplayMessage(empty), "message.title.text=\nmessage.message.text=");
		empty.execute(null);
		// A balloon's absence cannot be polled for, so a fixed wait comes before the check.
		Thread.sleep(1000);
		assertEquals(List.of(), balloons());

		Workflow workflow = new Workflow("test", null);
		String saved = "message.title.text=Done\nmessage.message.text=All split\nmessage.type=warning";
		DisplayMessage message = add(workflow, new DisplayMessage(workflow), saved);
		// The loaded parameters must be exactly the three saved settings plus message.title and
		// message.message taken from the .text fields.
		assertEquals(settings(saved + "\nmessage.title=Done\nmessage.message=All split"), message.getParameters());
		workflow.execute(null);
		// Waits for a balloon with title then text; the class timeout ends the test if none shows.
		while (!balloons().equals(List.of("Done", "All split"))) {
			Thread.sleep(20);
		}
	}

	@Test
	@SuppressWarnings("unchecked")
	void unknownCodesFallBackToGearOtherAndNone() throws Exception {
		Workflow workflow = new Workflow("test", null);
		Parameters read = add(workflow, new ShowTrayIcon(workflow), "icon=9\nmessage.type=5").getParameters();
		// ShowTrayIcon maps the unknown icon 9 to 1 and message type 5 to 0.
		assertEquals("1 0", read.getParameter("icon") + ' ' + read.getParameter("message.type"));
		DisplayMessage message = add(workflow, new DisplayMessage(workflow), "message.type=bogus");
		assertEquals("none", message.getParameters().getParameter("message.type"));
		// The type combo is the first component of the UI's first container, and for "none"
		// nothing is selected.
		JComboBox<?> types = (JComboBox<?>) ((Container) message.getUI().getComponent(0)).getComponent(0);
		assertNull(types.getSelectedItem());
		// The combo shows no icon for it, whatever icon its renderer drew before.
		ListCellRenderer<Object> renderer = (ListCellRenderer<Object>) types.getRenderer();
		// Rendering ICON_ERROR first leaves an icon on the renderer, so the null item must clear
		// it.
		renderer.getListCellRendererComponent(new JList<Object>(), DisplayMessageUI.ICON_ERROR, 0, false, false);
		assertNull(((JLabel) renderer.getListCellRendererComponent(new JList<Object>(), null, -1, false, false)).getIcon());
	}
}
