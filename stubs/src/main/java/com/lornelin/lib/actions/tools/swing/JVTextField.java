/*
 * Stand-in for the host application's library (not part of this repository): a text field whose
 * text can be saved to and restored from a property set.
 */
package com.lornelin.lib.actions.tools.swing;

import com.lornelin.lib.actions.workflow.Workflow;

import java.util.Properties;

import javax.swing.JTextField;

/**
 * The workflow given to the constructors is not used by this stand-in.
 */
public class JVTextField extends JTextField {
	private static final long serialVersionUID = 1L;

	private static final String TEXT = "text";

	public JVTextField() {
		super();
	}

	public JVTextField(Workflow workflow) {
		super();
	}

	public JVTextField(Workflow workflow, String text) {
		super(text);
	}

	/**
	 * Returns a new property set holding the text under the key "text".
	 */
	public Properties getProperties() {
		Properties properties = new Properties();
		properties.setProperty(TEXT, getText());
		return properties;
	}

	/**
	 * Sets the text when the key "text" is present, and leaves it otherwise.
	 */
	public void setProperties(Properties properties) {
		String text = properties.getProperty(TEXT);
		if (text != null) {
			setText(text);
		}
	}
}
