package com.lornelin.example;

import com.lornelin.lib.actions.elements.ActionExecutionException;
import com.lornelin.lib.actions.elements.Parameters;
import com.lornelin.lib.actions.tools.elements.AbstractAction;
import com.lornelin.lib.actions.workflow.Workflow;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Does the host application's part for the packs: builds a workflow of the named actions, restores
 * their saved settings, shows their UIs and runs the workflow on the input.
 * <p>
 * {@code RunWorkflow [-run] ACTION[=SETTINGS] ... [-- INPUT ...]}: ACTION is an action's class
 * name, SETTINGS a properties file loaded into its UI; INPUT are files, or URLs where the text has
 * "://". With -run no window is shown: the workflow runs once and the program exits.
 */
public class RunWorkflow {
	private static final String[] PACKAGES = { "com.lornelin.actions.packs.files", //$NON-NLS-1$
			"com.lornelin.actions.packs.images.jpeg", "com.lornelin.actions.packs.internet", //$NON-NLS-1$ //$NON-NLS-2$
			"com.lornelin.actions.packs.progress", "com.lornelin.actions.packs.split", //$NON-NLS-1$ //$NON-NLS-2$
			"com.lornelin.actions.packs.systemTray" }; //$NON-NLS-1$

	private final Workflow workflow;
	private final JFrame frame;

	public RunWorkflow(List<String> actions, boolean window) throws Exception {
		frame = window ? new JFrame("RunWorkflow") : null; //$NON-NLS-1$
		workflow = new Workflow("RunWorkflow", frame); //$NON-NLS-1$
		for (String definition : actions) {
			String[] parts = definition.split("=", 2); //$NON-NLS-1$
			AbstractAction action = (AbstractAction) findClass(parts[0]).getConstructor(Workflow.class).newInstance(workflow);
			if (parts.length > 1) {
				Properties settings = new Properties();
				InputStream in = new FileInputStream(parts[1]);
				try {
					settings.load(in);
				} finally {
					in.close();
				}
				action.getUI().setParameters(new Parameters(settings));
			}
			workflow.addAction(action);
		}
	}

	private static Class<?> findClass(String name) throws ClassNotFoundException {
		for (String pack : PACKAGES) {
			try {
				return Class.forName(pack + '.' + name);
			} catch (ClassNotFoundException e) {
				// Not in this pack.
			}
		}
		return Class.forName(name);
	}

	/**
	 * Runs the workflow and prints its result, one item a line; false when an action failed.
	 */
	public boolean run(Object input) {
		try {
			Object result = workflow.execute(input);
			if (result instanceof Object[]) {
				for (Object item : (Object[]) result) {
					System.out.println(item);
				}
			} else if (result != null) {
				System.out.println(result);
			}
			return true;
		} catch (ActionExecutionException e) {
			System.err.println(e.getMessage());
			return false;
		}
	}

	/**
	 * Shows each action's UI under its title and a Run button that runs the workflow on a worker
	 * thread.
	 */
	public void show(final Object input) {
		JPanel actionsPanel = new JPanel();
		actionsPanel.setLayout(new BoxLayout(actionsPanel, BoxLayout.PAGE_AXIS));
		for (Object action : workflow.getActions()) {
			AbstractAction a = (AbstractAction) action;
			a.getUI().setBorder(BorderFactory.createTitledBorder(a.getDescription().getDescription("description.title"))); //$NON-NLS-1$
			actionsPanel.add(a.getUI());
		}
		final JButton runButton = new JButton("Run"); //$NON-NLS-1$
		runButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				runButton.setEnabled(false);
				new Thread(new Runnable() {
					public void run() {
						try {
							RunWorkflow.this.run(input);
						} finally {
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									runButton.setEnabled(true);
								}
							});
						}
					}
				}, "workflow").start(); //$NON-NLS-1$
			}
		});
		JPanel buttonPanel = new JPanel();
		buttonPanel.add(runButton);
		frame.getContentPane().add(actionsPanel, BorderLayout.CENTER);
		frame.getContentPane().add(buttonPanel, BorderLayout.PAGE_END);
		frame.getRootPane().setDefaultButton(runButton);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.pack();
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
	}

	/**
	 * URLs when any input has "://", files otherwise; null without input.
	 */
	static Object toInput(List<String> inputs) throws Exception {
		if (inputs.isEmpty()) {
			return null;
		}
		for (String text : inputs) {
			if (text.contains("://")) { //$NON-NLS-1$
				URL[] urls = new URL[inputs.size()];
				for (int i = 0; i < urls.length; i++) {
					urls[i] = new URL(inputs.get(i));
				}
				return urls;
			}
		}
		File[] files = new File[inputs.size()];
		for (int i = 0; i < files.length; i++) {
			files[i] = new File(inputs.get(i));
		}
		return files;
	}

	public static void main(String[] args) throws Exception {
		boolean once = false;
		final List<String> actions = new ArrayList<String>();
		List<String> inputs = new ArrayList<String>();
		List<String> current = actions;
		for (String arg : args) {
			if (current == actions && arg.equals("-run")) { //$NON-NLS-1$
				once = true;
			} else if (current == actions && arg.equals("--")) { //$NON-NLS-1$
				current = inputs;
			} else {
				current.add(arg);
			}
		}
		final Object input = toInput(inputs);
		final boolean window = !once;
		final RunWorkflow[] example = new RunWorkflow[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				try {
					example[0] = new RunWorkflow(actions, window);
					if (window) {
						example[0].show(input);
					}
				} catch (Exception e) {
					throw new IllegalArgumentException(e);
				}
			}
		});
		if (once) {
			System.exit(example[0].run(input) ? 0 : 1);
		}
	}
}
