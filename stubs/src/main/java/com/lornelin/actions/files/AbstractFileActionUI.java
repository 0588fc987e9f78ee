/*
 * Stand-in for the host application's built-in file actions (not part of this repository): an
 * action UI with its configuration pane and a button whose file chooser adds files after the
 * configuration's own.
 */
package com.lornelin.actions.files;

import com.lornelin.lib.actions.elements.InvalidParametersException;
import com.lornelin.lib.actions.elements.Parameters;
import com.lornelin.lib.actions.tools.elements.AbstractAction;
import com.lornelin.lib.actions.tools.elements.AbstractActionUI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JFileChooser;

public abstract class AbstractFileActionUI extends AbstractActionUI {
	private static final long serialVersionUID = 1L;
	private final JFileChooser fileChooser = new JFileChooser();
	private final JButton chooseButton = new JButton("Choose..."); //$NON-NLS-1$
	private File[] chosenFiles = new File[0];

	public AbstractFileActionUI(AbstractAction parent) {
		super(parent);
		chooseButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (fileChooser.showDialog(AbstractFileActionUI.this, null) == JFileChooser.APPROVE_OPTION) {
					chosenFiles = fileChooser.isMultiSelectionEnabled() ? fileChooser.getSelectedFiles()
							: new File[] { fileChooser.getSelectedFile() };
					chooseButton.setToolTipText(Arrays.toString(chosenFiles));
				}
			}
		});
	}

	public JFileChooser getFileChooser() {
		return fileChooser;
	}

	/**
	 * Lays out the configuration pane and the choose button.
	 */
	protected void refresh() {
		removeAll();
		setLayout(new BorderLayout(5, 5));
		add(getConfigurationPane(), BorderLayout.CENTER);
		add(chooseButton, BorderLayout.LINE_END);
		revalidate();
	}

	public abstract Component getConfigurationPane();

	protected abstract Parameters getConfigurationParameters();

	protected abstract void setConfigurationParameters(Parameters parameters) throws InvalidParametersException;

	@Override
	protected Parameters getUIParameters() {
		AbstractFileActionParameters parameters = new AbstractFileActionParameters(getConfigurationParameters());
		for (File file : chosenFiles) {
			parameters.addFile(file);
		}
		return parameters;
	}

	/**
	 * The files past those of the configuration are the chosen ones.
	 */
	@Override
	protected void setUIParameters(Parameters parameters) throws InvalidParametersException {
		setConfigurationParameters(parameters);
		File[] files = new AbstractFileActionParameters(parameters).getFiles();
		int own = new AbstractFileActionParameters(getConfigurationParameters()).getFiles().length;
		chosenFiles = Arrays.copyOfRange(files, Math.min(own, files.length), files.length);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		chooseButton.setEnabled(enabled);
	}
}
