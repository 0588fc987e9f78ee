/*
 * Stand-in for the host application's built-in file actions (not part of this repository):
 * settings holding a list of files as file0, file1, ...
 */
package com.lornelin.actions.files;

import com.lornelin.lib.actions.elements.Parameters;

import java.io.File;
import java.util.Vector;

public class AbstractFileActionParameters extends Parameters {
	private static final long serialVersionUID = 1L;
	private static final String FILE_FORMAT = "file%d"; //$NON-NLS-1$

	public AbstractFileActionParameters() {
	}

	public AbstractFileActionParameters(Parameters parameters) {
		super(parameters);
	}

	/**
	 * Stores the file under the first free index; null is ignored.
	 */
	public void addFile(File file) {
		if (file != null) {
			setParameter(String.format(FILE_FORMAT, getFiles().length), file.getPath());
		}
	}

	public File[] getFiles() {
		Vector<File> files = new Vector<File>();
		for (String path = getParameter(String.format(FILE_FORMAT, 0)); path != null; path = getParameter(String.format(FILE_FORMAT, files.size()))) {
			files.add(new File(path));
		}
		return files.toArray(new File[files.size()]);
	}
}
