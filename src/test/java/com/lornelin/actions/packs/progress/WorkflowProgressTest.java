/*
 * Tests the progress pack and holds helpers that other pack tests import: dialog finds a showing
 * JDialog by title, note reads its label, and settings turns properties text into Parameters. The
 * tests check that the dialog names the step of the running action and closes when the workflow
 * ends, that unknown message codes fall back, and that the monitor ignores progress until
 * monitoring starts.
 */
package com.lornelin.actions.packs.progress;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.lornelin.actions.packs.files.GetFileNames;
import com.lornelin.lib.actions.elements.ActionExecutionEvent;
import com.lornelin.lib.actions.elements.ActionExecutionListener;
import com.lornelin.lib.actions.elements.Parameters;
import com.lornelin.lib.actions.workflow.Workflow;

import java.awt.Window;
import java.io.File;
import java.io.StringReader;
import java.util.Properties;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

public class WorkflowProgressTest {

	/**
	 * The showing progress dialog of that title once the event queue has run, or null.
	 */
	public static JDialog dialog(String title) throws Exception {
		JDialog[] found = new JDialog[1];
		// Searching on the event dispatch thread lets queued dialog updates run first; with
		// several matches the last one listed wins.
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle())) {
					found[0] = (JDialog) w;
				}
			}
		});
		return found[0];
	}

	/**
	 * The note under the title of that dialog.
	 */
	public static String note(String title) throws Exception {
		// Takes the second component of the content pane as the note label; with no such dialog
		// this throws NullPointerException.
		return ((JLabel) dialog(title).getContentPane().getComponent(1)).getText();
	}

	public static Parameters settings(String text) throws Exception {
		Properties p = new Properties();
		// Text such as "a=1\nb=2" loads as two properties, so one string can hold several
		// settings.
		p.load(new StringReader(text));
		return new Parameters(p);
	}

	@Test
	void dialogShowsTheStepOfTheRunningActionAndClosesAtTheEnd() throws Exception {
		Workflow workflow = new Workflow("test", null);
		WorkflowProgress progress = new WorkflowProgress(workflow);
		GetFileNames names = new GetFileNames(workflow);
		workflow.addAction(progress);
		workflow.addAction(names);
		// The UI turns the saved "message.title.text" into the parameter "message.title", as the
		// next assertion shows.
		progress.getUI().setParameters(settings("message.title.text=Progress test\nmessage.message=3"));
		assertEquals("Progress test", progress.getParameters().getParameter("message.title"));
		assertEquals("3", progress.getParameters().getParameter("message.message"));
		String[] shown = new String[1];
		names.getService().addExecutionListener(new ActionExecutionListener() {
			public void actionExecutionStarted(ActionExecutionEvent e) {
			}

			public void actionExecutionEnded(ActionExecutionEvent e) {
				try {
					// Read when GetFileNames ends, while the dialog is still up and shows the
					// second of two actions.
					shown[0] = note("Progress test");
				} catch (Exception x) {
					throw new IllegalStateException(x);
				}
			}
		});
		String[] result = (String[]) workflow.execute(new File[] { new File("a.txt") });
		assertEquals("a.txt", result[0]);
		assertEquals("Step 2 of 2", shown[0]);
		// Once execute returns, no dialog of that title is showing.
		assertNull(dialog("Progress test"));
	}

	@Test
	void formatsFollowTheCodeAndUnknownCodesGiveNone() throws Exception {
		Workflow workflow = new Workflow("test", null);
		WorkflowProgress progress = new WorkflowProgress(workflow);
		workflow.addAction(progress);
		workflow.addAction(new GetFileNames(workflow));
		progress.getUI().setParameters(settings("message.message=7"));
		// Code 7 is not a known message, so the UI falls back to 0 and getMessage(7) gives null.
		assertEquals("0", progress.getParameters().getParameter("message.message"));
		assertNull(WorkflowProgressParameters.getMessage(7));

		WorkflowProgressMonitor monitor = new WorkflowProgressMonitor(workflow, "Formats");
		// With no format set, format gives null.
		assertNull(monitor.format(progress));
		monitor.setMessageFormat(WorkflowProgressParameters.getMessage(WorkflowProgressParameters.PERCENT_MESSAGE));
		// The second of two actions gives "50% done".
		assertEquals("50% done", monitor.format(workflow.getActions().get(1)));
		monitor.setMessageFormat(WorkflowProgressParameters.getMessage(WorkflowProgressParameters.ACTION_NAME_MESSAGE));
		assertEquals("Running...", monitor.format(null));
	}

	@Test
	void progressIsIgnoredUntilMonitoringStarts() throws Exception {
		Workflow workflow = new Workflow("test", null);
		workflow.addAction(new WorkflowProgress(workflow));
		WorkflowProgressMonitor monitor = new WorkflowProgressMonitor(workflow, "Gated");
		// Before startMonitoring no dialog appears.
		monitor.setProgress(1);
		assertNull(dialog("Gated"));
		monitor.startMonitoring();
		monitor.setProgress(1);
		// The third component of the dialog is the progress bar.
		assertEquals(1, ((JProgressBar) dialog("Gated").getContentPane().getComponent(2)).getValue());
		monitor.close();
		assertNull(dialog("Gated"));
	}
}
