/*
 * Swing panel for the unsplit action built on AbstractFileActionUI. The base class supplies the
 * input file chooser, and this class adds a destination panel with a folder selection and an
 * override check box. getConfigurationPane exposes that panel, and the two configuration parameter
 * methods convert it to and from UnsplitFilesParameters using the DESTINATION and OVERRIDE keys.
 * setEnabled switches the panel and all its children together.
 */
package com.lornelin.actions.packs.split;

import com.lornelin.actions.files.AbstractFileActionUI;
import com.lornelin.lib.PropertiesUtilities;
import com.lornelin.lib.actions.elements.InvalidParametersException;
import com.lornelin.lib.actions.elements.Parameters;
import com.lornelin.lib.actions.tools.elements.AbstractAction;
import com.lornelin.lib.actions.tools.swing.JFileSelection;

import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class UnsplitFilesUI extends AbstractFileActionUI {
// **********************************************************************************************************************
// Private Attributes
// **********************************************************************************************************************

	private final JPanel destinationPanel;
	/**
	 * Kept as fields so setEnabled can switch each child individually.
	 */
	private final JLabel destinationLabel;
	private final JFileSelection destinationFileSelection;
	private final JCheckBox overrideFilesCheckBox;

// **********************************************************************************************************************
// Constants
// **********************************************************************************************************************

	/** The serial version ID */
	private static final long serialVersionUID = -4654401047130201269L;
	
	/**
	 * Localized label texts, looked up once when the class loads.
	 */
	private static final String txtDestination = Messages.getString("UnsplitFilesUI.destination");
	private static final String txtOverrideFiles = Messages.getString("UnsplitFilesUI.override");
// **********************************************************************************************************************
// Public Methods
// **********************************************************************************************************************

   /**
    * Constructor
    */
	public UnsplitFilesUI(AbstractAction a_parent) {
		super(a_parent);
		destinationLabel = new JLabel(txtDestination);
		destinationFileSelection = new JFileSelection(getWorkflow());
		// Only folders can be picked, matching the service, which joins the pieces into a
		// directory.
		destinationFileSelection.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		destinationFileSelection.setDialogType(JFileChooser.OPEN_DIALOG);
		
		// Overwriting starts checked; the state is saved as OVERRIDE and passed to
		// SplitUtilities.unsplit.
		overrideFilesCheckBox = new JCheckBox(txtOverrideFiles, true);
		
		// LEADING alignment keeps the label, selection and check box in one row from the start.
		destinationPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
		destinationPanel.add(destinationLabel);
		destinationPanel.add(destinationFileSelection);
		destinationPanel.add(overrideFilesCheckBox);

		// The inherited input chooser is also limited to a single folder in an open dialog.
		getFileChooser().setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);  
		getFileChooser().setMultiSelectionEnabled(false);
		getFileChooser().setDialogType(JFileChooser.OPEN_DIALOG);
		// Called after all fields are assigned, so getConfigurationPane already returns the built
		// panel if refresh reaches it.
		refresh();
	}

// **********************************************************************************************************************
//  Public Methods
// **********************************************************************************************************************

	/**
	 * @see java.awt.Component#setEnabled(boolean)
	 */
	@Override
	public void setEnabled(boolean e) {
		super.setEnabled(e);
		// Each child is disabled explicitly because Swing does not pass setEnabled down to a
		// container's children.
		destinationPanel.setEnabled(e);
		destinationLabel.setEnabled(e);
		destinationFileSelection.setEnabled(e);
		overrideFilesCheckBox.setEnabled(e);
	}
	
	/**
	 * @see com.lornelin.actions.files.AbstractFileActionUI#getConfigurationPane()
	 */
	public Component getConfigurationPane() {
		// The base class gets the destination row as the configuration area.
		return destinationPanel;
	}
	
	/**
	 * @see com.lornelin.actions.files.AbstractFileActionUI#getConfigurationParameters()
	 */
	protected Parameters getConfigurationParameters() {
		// The chosen folder becomes the single file entry. The service walks up from it to the
		// nearest existing directory, so a path such as out/missing/file would resolve to out if
		// only out exists.
		UnsplitFilesParameters parameters = new UnsplitFilesParameters(destinationFileSelection.getSelectedFile());
		// Widget properties go under the DESTINATION prefix so setConfigurationParameters can
		// strip it and restore the selection.
		PropertiesUtilities.addAll(parameters, destinationFileSelection.getProperties(), UnsplitFilesParameters.DESTINATION);
		// Stores the check box state under the same key that setConfigurationParameters reads.
		parameters.setParameter(UnsplitFilesParameters.OVERRIDE, overrideFilesCheckBox.isSelected());
		return parameters;
	}

	/**
	 * @see com.lornelin.actions.files.AbstractFileActionUI#setConfigurationParameters(com.lornelin.lib.actions.elements.Parameters)
	 */
	protected void setConfigurationParameters(Parameters parameters) throws InvalidParametersException {
		// Only the widget properties are restored; the file entry written by
		// getConfigurationParameters is not read back.
		destinationFileSelection.setProperties(PropertiesUtilities.removePrefix(parameters, UnsplitFilesParameters.DESTINATION));
		// Reads OVERRIDE with the same key that getConfigurationParameters writes.
		overrideFilesCheckBox.setSelected(parameters.getBooleanParameter(UnsplitFilesParameters.OVERRIDE));
	}
}
