/*
 * Stand-in for the host application's library (not part of this repository): a text field whose
 * text can be saved to and restored from a property set.
 */
package com.lornelin.lib.actions.tools.swing;

import com.lornelin.lib.actions.workflow.Workflow;

import java.util.Properties;

import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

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

	public Properties getProperties() {
		return getProperties(this);
	}

	public void setProperties(Properties properties) {
		setProperties(this, properties);
	}

	/**
	 * Returns a new property set holding the component's text under the key "text".
	 */
	static Properties getProperties(JTextComponent component) {
		Properties properties = new Properties();
		properties.setProperty(TEXT, component.getText());
		return properties;
	}

	/**
	 * Sets the component's text when the key "text" is present, and leaves it otherwise.
	 */
	static void setProperties(JTextComponent component, Properties properties) {
		String text = properties.getProperty(TEXT);
		if (text != null) {
			component.setText(text);
		}
	}
}
