/*
 * Stand-in for the host application's library (not part of this repository): a path field with
 * a button that picks the path in a file chooser.
 */
package com.lornelin.lib.actions.tools.swing;

import com.lornelin.lib.actions.workflow.Workflow;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class JFileSelection extends JPanel {
	private static final long serialVersionUID = 1L;

	private static final String FILE = "file";

	private final Workflow workflow;
	private final JTextField pathField = new JTextField(20);
	private final JButton chooseButton = new JButton("...");
	private final JFileChooser chooser = new JFileChooser();

	/**
	 * @param workflow - Its dialog owner owns the file chooser; the panel does when there is none.
	 */
	public JFileSelection(Workflow workflow) {
		super(new BorderLayout(2, 0));
		this.workflow = workflow;
		chooseButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				choose();
			}
		});
		add(pathField, BorderLayout.CENTER);
		add(chooseButton, BorderLayout.LINE_END);
	}

	private void choose() {
		File current = getSelectedFile();
		if (current != null) {
			chooser.setSelectedFile(current);
		}
		Component owner = workflow == null ? null : workflow.dialogOwner();
		if (owner == null) {
			owner = this;
		}
		// A null button text keeps the dialog type set through setDialogType.
		if (chooser.showDialog(owner, null) == JFileChooser.APPROVE_OPTION
				&& chooser.getSelectedFile() != null) {
			pathField.setText(chooser.getSelectedFile().getPath());
		}
	}

	public void setFileSelectionMode(int mode) {
		chooser.setFileSelectionMode(mode);
	}

	public void setDialogType(int type) {
		chooser.setDialogType(type);
	}

	/**
	 * Returns the path in the field, or null when the field is empty.
	 */
	public File getSelectedFile() {
		String path = pathField.getText().trim();
		return path.isEmpty() ? null : new File(path);
	}

	/**
	 * Returns a new property set holding the path under the key "file" when one is entered.
	 */
	public Properties getProperties() {
		Properties properties = new Properties();
		File file = getSelectedFile();
		if (file != null) {
			properties.setProperty(FILE, file.getPath());
		}
		return properties;
	}

	/**
	 * Sets the path when the key "file" is present, and leaves it otherwise.
	 */
	public void setProperties(Properties properties) {
		String path = properties.getProperty(FILE);
		if (path != null) {
			pathField.setText(path);
		}
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		pathField.setEnabled(enabled);
		chooseButton.setEnabled(enabled);
	}
}
