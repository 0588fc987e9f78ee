/*
 * Stand-in for the host application's library (not part of this repository): picks a file to be
 * created, as a file name and the folder it goes in.
 */
package com.lornelin.lib.actions.tools.swing;

import com.lornelin.lib.PropertiesUtilities;
import com.lornelin.lib.actions.workflow.Workflow;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.util.Properties;

import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class JNewFileSelection extends JPanel {
	private static final long serialVersionUID = 1L;

	private static final String NAME = "name";
	private static final String FOLDER = "folder";

	private final JLabel fileNameLabel = new JLabel();
	private final JTextField fileNameField = new JTextField(20);
	private final JLabel folderLabel = new JLabel();
	private final JFileSelection folderSelection;

	public JNewFileSelection(Workflow workflow) {
		super(new GridBagLayout());
		folderSelection = new JFileSelection(workflow);
		folderSelection.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		fileNameLabel.setHorizontalAlignment(SwingConstants.TRAILING);
		folderLabel.setHorizontalAlignment(SwingConstants.TRAILING);

		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(2, 2, 2, 2);
		c.gridy = 0;
		c.gridx = 0;
		c.weightx = 0.0;
		add(fileNameLabel, c);
		c.gridx = 1;
		c.weightx = 1.0;
		add(fileNameField, c);
		c.gridy = 1;
		c.gridx = 0;
		c.weightx = 0.0;
		add(folderLabel, c);
		c.gridx = 1;
		c.weightx = 1.0;
		add(folderSelection, c);
	}

	public void setFileNameLabelText(String text) {
		fileNameLabel.setText(text);
	}

	public void setFileName(String name) {
		fileNameField.setText(name);
	}

	public void setFolderLabelText(String text) {
		folderLabel.setText(text);
	}

	/**
	 * Returns the file of that name in the chosen folder, or null when no folder is chosen.
	 */
	public File getSelectedFile() {
		File folder = folderSelection.getSelectedFile();
		return folder == null ? null : new File(folder, fileNameField.getText());
	}

	/**
	 * Returns a new property set holding the file name under "name" and the folder selection's
	 * properties under the prefix "folder".
	 */
	public Properties getProperties() {
		Properties properties = new Properties();
		properties.setProperty(NAME, fileNameField.getText());
		PropertiesUtilities.addAll(properties, folderSelection.getProperties(), FOLDER);
		return properties;
	}

	/**
	 * Restores the file name and the folder from what is present, leaving the rest.
	 */
	public void setProperties(Properties properties) {
		String name = properties.getProperty(NAME);
		if (name != null) {
			fileNameField.setText(name);
		}
		folderSelection.setProperties(PropertiesUtilities.removePrefix(properties, FOLDER));
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		fileNameLabel.setEnabled(enabled);
		fileNameField.setEnabled(enabled);
		folderLabel.setEnabled(enabled);
		folderSelection.setEnabled(enabled);
	}
}
