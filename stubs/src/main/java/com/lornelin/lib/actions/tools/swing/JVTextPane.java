/*
 * Stand-in for the host application's library (not part of this repository): a text pane whose
 * text can be saved to and restored from a property set.
 */
package com.lornelin.lib.actions.tools.swing;

import com.lornelin.lib.actions.workflow.Workflow;

import java.util.Properties;

import javax.swing.JTextPane;

/**
 * The workflow given to the constructor is not used by this stand-in.
 */
public class JVTextPane extends JTextPane {
	private static final long serialVersionUID = 1L;

	public JVTextPane(Workflow workflow) {
		super();
	}

	public Properties getProperties() {
		return JVTextField.getProperties(this);
	}

	public void setProperties(Properties properties) {
		JVTextField.setProperties(this, properties);
	}
}
