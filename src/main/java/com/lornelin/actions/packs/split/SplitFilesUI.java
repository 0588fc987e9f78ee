/*
 * Swing panel that collects the split action's settings: a new-file selection for the output
 * folder and base name, and a byte-size editor for the maximum piece size. getUIParameters turns
 * the widgets into SplitFilesParameters, and setUIParameters pushes stored parameters back into
 * them, so both must use the same SPLITTED_FILE and MAX_FILE_SIZE keys. setEnabled switches every
 * field together.
 */
package com.lornelin.actions.packs.split;

import com.lornelin.lib.PropertiesUtilities;
import com.lornelin.lib.actions.elements.InvalidParametersException;
import com.lornelin.lib.actions.elements.Parameters;
import com.lornelin.lib.actions.tools.elements.AbstractAction;
import com.lornelin.lib.actions.tools.elements.AbstractActionUI;
import com.lornelin.lib.actions.tools.swing.JNewFileSelection;
import com.lornelin.lib.swing.editors.ByteEditor;
import com.lornelin.lib.swing.layout.VerticalFlowLayout;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class SplitFilesUI extends AbstractActionUI {
// **********************************************************************************************************************
//  Constants
// **********************************************************************************************************************

	/** The serial version ID */
	private static final long serialVersionUID = 6856653762093265731L;

	/**
	 * Localized label texts, looked up once when the class loads.
	 */
	private static final String txtFileName = Messages.getString("SplitFilesUI.fileName");
	private static final String txtDefaultFileName = Messages.getString("SplitFilesUI.fileName.default");
	private static final String txtDestination = Messages.getString("SplitFilesUI.destination");
	
	private static final String txtSize = Messages.getString("SplitFilesUI.size");
	
// **********************************************************************************************************************
//  Private Attributes
// **********************************************************************************************************************

	private final JNewFileSelection splittedFileSelection;
	/**
	 * Holds the maximum piece size; getUIParameters reads its value as a number and converts it to
	 * long.
	 */
	private final ByteEditor sizeEditor;
	/**
	 * Kept as a field so setEnabled can grey it out with the editor.
	 */
	private final JLabel sizeLabel;

// **********************************************************************************************************************
//  Public Methods
// **********************************************************************************************************************

	public SplitFilesUI(AbstractAction a_parent) {
		super(a_parent);

		splittedFileSelection = new JNewFileSelection(getWorkflow());
		splittedFileSelection.setFileNameLabelText(txtFileName);
		splittedFileSelection.setFileName(txtDefaultFileName);
		splittedFileSelection.setFolderLabelText(txtDestination);
		
		sizeLabel = new JLabel(txtSize);
		sizeEditor = new ByteEditor();
		// Starting size until setUIParameters replaces it with a stored value.
		sizeEditor.setEditorValue(1024);
		Component c = sizeEditor.getEditor();
		// Fixes the editor width at 75 pixels while keeping its natural height, so the size row
		// stays compact.
		c.setPreferredSize(new Dimension(75, c.getPreferredSize().height));
		
		// LEADING alignment keeps the label and editor together at the start of the row.
		JPanel sizePanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
		sizePanel.add(sizeLabel);
		sizePanel.add(c);

		// The vertical flow stacks the file selection above the size row.
		getContentPane().setLayout(new VerticalFlowLayout());
		getContentPane().add(splittedFileSelection);
		getContentPane().add(sizePanel);
	}


// **********************************************************************************************************************
//  Protected Methods
// **********************************************************************************************************************

	/**
	 * @see com.lornelin.lib.actions.tools.elements.AbstractActionUI#getUIParameters()
	 */
	protected Parameters getUIParameters() {
		// The selected file becomes the single file entry, and the editor value becomes
		// MAX_FILE_SIZE. A null selection leaves the file list empty, which SplitFilesService
		// rejects when the action runs.
		SplitFilesParameters parameters = new SplitFilesParameters(splittedFileSelection.getSelectedFile(), sizeEditor.getEditorValue().longValue());
		// The selection widget's own properties are also stored under the SPLITTED_FILE prefix so
		// that setUIParameters can restore the widget.
		PropertiesUtilities.addAll(parameters, splittedFileSelection.getProperties(), SplitFilesParameters.SPLITTED_FILE);
		return parameters;
	}

	/**
	 * @see com.lornelin.lib.actions.tools.elements.AbstractActionUI#setUIParameters(com.lornelin.lib.actions.elements.Parameters)
	 */
	protected void setUIParameters(Parameters a_parameters) throws InvalidParametersException {
		// Strips the SPLITTED_FILE prefix added in getUIParameters to give the widget its
		// properties back; the file entry itself is not read here.
		splittedFileSelection.setProperties(PropertiesUtilities.removePrefix(a_parameters, SplitFilesParameters.SPLITTED_FILE));
		// Uses the same MAX_FILE_SIZE key that getUIParameters writes.
		sizeEditor.setEditorValue(a_parameters.getLongParameter(SplitFilesParameters.MAX_FILE_SIZE));
	}

// **********************************************************************************************************************
//  Public Methods
// **********************************************************************************************************************

	/**
	 * @see java.awt.Component#setEnabled(boolean)
	 */
	@Override
	public void setEnabled(boolean b) {
		super.setEnabled(b);
		// Each child is switched explicitly because Swing does not pass setEnabled down to a
		// container's children.
		splittedFileSelection.setEnabled(b);
		// The editor component that was added to the panel is the one that gets disabled.
		sizeEditor.getEditor().setEnabled(b);
		sizeLabel.setEnabled(b);
	}
}
