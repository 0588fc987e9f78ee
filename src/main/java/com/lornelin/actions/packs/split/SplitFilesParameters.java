/*
 * Holds the settings of the split action. The target file is the first entry of the file list
 * inherited from AbstractFileActionParameters, and the maximum piece size is a long stored under
 * MAX_FILE_SIZE. SplitFilesUI builds it from its widgets, and SplitFilesService rebuilds it from
 * generic Parameters to read the values back.
 */
package com.lornelin.actions.packs.split;

import com.lornelin.actions.files.AbstractFileActionParameters;
import com.lornelin.lib.actions.elements.Parameters;

import java.io.File;

public class SplitFilesParameters extends AbstractFileActionParameters
{
// **********************************************************************************************************************
// Constants
// **********************************************************************************************************************

	private static final long serialVersionUID = -1581981450375872024L;
	
	/**
	 * Key prefix under which SplitFilesUI stores its file selection widget's properties.
	 */
	public static final String SPLITTED_FILE = "splittedFile";
	public static final String MAX_FILE_SIZE = "maxFileSize";
	
// **********************************************************************************************************************
// Public Methods
// **********************************************************************************************************************
	public SplitFilesParameters() {}
	
	public SplitFilesParameters(Parameters a_parameters) {
		super(a_parameters);
	}
	
	public SplitFilesParameters(File a_fileName, long a_maxFileSize) {
		this();
		// A null file is skipped, so the file list stays empty and getFile returns null.
		if (a_fileName != null) {
			this.addFile(a_fileName);
		}
		setMaximumFileSize(a_maxFileSize);
	}
	
	public File getFile() {
		// Only the first entry counts; any later files are ignored.
		if (getFiles().length > 0) {
			return getFiles()[0];
		}
		return null;
	}
	
	public void setMaximumFileSize(long a_maxFileSize) {
		setParameter(MAX_FILE_SIZE, a_maxFileSize);
	}
	
	public long getMaximumFileSize() {
		return getLongParameter(MAX_FILE_SIZE);
	}
}
