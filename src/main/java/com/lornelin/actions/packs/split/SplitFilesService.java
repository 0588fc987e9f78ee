/*
 * Splits the input files into pieces limited by the configured maximum size and writes them next
 * to the target file, named from it. executeAction rebuilds SplitFilesParameters from the generic
 * parameters and requires a target file. It then passes the target's folder, name and size to
 * SplitUtilities.split and returns the files that call reports.
 */
package com.lornelin.actions.packs.split;

import com.lornelin.lib.actions.elements.ActionExecutionException;
import com.lornelin.lib.actions.elements.Parameters;
import com.lornelin.lib.actions.tools.elements.AbstractAction;
import com.lornelin.lib.actions.tools.elements.AbstractActionService;
import com.lornelin.lib.file.formats.split.SplitUtilities;

import java.io.File;
import java.io.IOException;

public class SplitFilesService extends AbstractActionService<File[], File[]> {
// **********************************************************************************************************************
//  Constants
// **********************************************************************************************************************
	private static final String txtNullFileError = Messages.getString("SplitFilesService.error.nullFile");
	private static String defaultFileName = Messages.getString("SplitFilesService.file.default");

// **********************************************************************************************************************
// Public Methods
// **********************************************************************************************************************

	public SplitFilesService(AbstractAction a_parent) {
		super(a_parent);
	}

	@Override
	public File[] executeAction(File[] a_input, Parameters a_params) throws ActionExecutionException {
		SplitFilesParameters spParameters = new SplitFilesParameters(a_params);

		File splittedFile = spParameters.getFile();
		// Reads the same value that getMaximumFileSize would return.
		long maximalSizePerFile = spParameters.getLongParameter(SplitFilesParameters.MAX_FILE_SIZE);

		// A missing target aborts with the localized error before the disk is touched.
		if (splittedFile == null) {
			throw new ActionExecutionException(txtNullFileError);
		}

		try {
			if (splittedFile.isDirectory()) {
				// With a directory target, for example out, the pieces are based on out joined
				// with the localized default name, so getParentFile and getName below refer to
				// that folder and name.
				splittedFile = new File(splittedFile, defaultFileName);
			}
			return SplitUtilities.split(a_input, splittedFile.getParentFile(), splittedFile.getName(),
			        maximalSizePerFile);
		} catch (IOException e) {
			// I/O failures are wrapped, because ActionExecutionException is the only checked
			// exception executeAction declares.
			throw new ActionExecutionException(e);
		}
	}

}
