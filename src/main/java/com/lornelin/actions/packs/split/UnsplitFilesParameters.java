/*
 * Holds the unsplit settings: the destination as the first entry of the inherited file list, and
 * an OVERRIDE boolean. DESTINATION is the key prefix under which UnsplitFilesUI stores its folder
 * widget's properties. UnsplitFilesService rebuilds this object from generic Parameters.
 */
package com.lornelin.actions.packs.split;

import com.lornelin.actions.files.AbstractFileActionParameters;
import com.lornelin.lib.actions.elements.Parameters;

import java.io.File;

public class UnsplitFilesParameters extends AbstractFileActionParameters
{
// **********************************************************************************************************************
// Constants
// **********************************************************************************************************************

   /** The Serial Version ID */
	private static final long serialVersionUID = -5059420086930794941L;

	/**
	 * Protected, yet UnsplitFilesUI can read it because both classes share this package.
	 */
	protected static final String DESTINATION = "destination";
	public static final String OVERRIDE = "override"; 
	
// **********************************************************************************************************************
// Public Methods
// **********************************************************************************************************************
	public UnsplitFilesParameters() {}
	
	public UnsplitFilesParameters(Parameters a_parameters) {
		super(a_parameters);
	}
	
	public UnsplitFilesParameters(File a_destinationFile) {
		this();
		this.addFile(a_destinationFile);
	}
	
	public File getFile() {
		// An empty list yields null, which the service treats as having no destination folder.
		if (getFiles().length > 0) {
			return getFiles()[0];
		}
		return null;
	}
}
