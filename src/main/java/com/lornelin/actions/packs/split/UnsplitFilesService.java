package com.lornelin.actions.packs.split;

import com.lornelin.lib.actions.elements.ActionExecutionException;
import com.lornelin.lib.actions.elements.Parameters;
import com.lornelin.lib.actions.tools.elements.AbstractAction;
import com.lornelin.lib.actions.tools.elements.AbstractActionService;
import com.lornelin.lib.file.formats.split.SplitUtilities;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

/**
 * Joins the input parts into the destination folder and returns only the files that joining
 * created or changed there.
 */
public class UnsplitFilesService extends AbstractActionService<File[], File[]> {
// **********************************************************************************************************************
//  Constants
// **********************************************************************************************************************
	private static final String txtNullFolder = Messages.getString("UnsplitFilesService.nullFolder");

// **********************************************************************************************************************
// Public Methods
// **********************************************************************************************************************

	public UnsplitFilesService(AbstractAction a_parent) {
		super(a_parent);
	}

	@Override
	public File[] executeAction(File[] a_input, Parameters a_params) throws ActionExecutionException {
		// Null input returns null at once; no folder is resolved or created.
		if (a_input == null) {
			return null;
		}

		UnsplitFilesParameters unsplitParameters = new UnsplitFilesParameters(a_params);

		// Walk up to the closest existing directory
		File folder = unsplitParameters.getFile();
		// A path that is not an existing directory, whether a plain file or a path not yet on
		// disk, is replaced by its nearest existing ancestor.
		while (folder != null && !folder.isDirectory()) {
			folder = folder.getParentFile();
		}

		if (folder != null && !folder.exists()) {
			folder.mkdirs();
		}

		// Reached with null when no destination is set or no ancestor exists.
		if ((folder == null) || !folder.exists()) {
			throw new ActionExecutionException(txtNullFolder);
		}

		// The listing and its last-modified times are taken before unsplitting, so the new files
		// can later be found by comparing against them.
		File[] originalContent = folder.listFiles();
		long[] originalTimes = new long[originalContent.length];
		for (int i = 0; i < originalContent.length; i++) {
			originalTimes[i] = originalContent[i].lastModified();
		}
		try {
			SplitUtilities.unsplit(a_input, folder, unsplitParameters.getBooleanParameter(UnsplitFilesParameters.OVERRIDE));
		} catch (IOException e) {
			throw new ActionExecutionException(e);
		}
		return findNewFiles(originalContent, originalTimes, folder.listFiles());
	}

	/**
	 * A file counts as new unless an original still exists with the same path and the same
	 * last-modified time as before joining. Files rewritten in place are therefore reported too.
	 * Results keep the order of the final listing.
	 */
	private File[] findNewFiles(File[] a_originalList, long[] a_originalTimes, File[] a_finalList) {
		Vector<File> result = new Vector<File>();
		for (File candidate : a_finalList) {
			boolean found = false;
			checkNewFileAgainstOriginal: for (int i = 0; i < a_originalList.length; i++) {
				File original = a_originalList[i];
				if (original.exists() && original.getPath().equals(candidate.getPath())
				        && a_originalTimes[i] == candidate.lastModified()) {
					found = true;
					break checkNewFileAgainstOriginal;
				}
			}
			if (!found) {
				result.add(candidate);
			}
		}
		return result.toArray(new File[result.size()]);
	}

}
