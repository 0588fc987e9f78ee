/*
 * Turns an array of files into strings: full paths when the include-path flag is set, otherwise
 * bare names. Null entries are skipped, so the output can be shorter than the input.
 */
package com.lornelin.actions.packs.files;

import com.lornelin.lib.actions.elements.ActionExecutionException;
import com.lornelin.lib.actions.elements.Parameters;
import com.lornelin.lib.actions.tools.elements.AbstractAction;
import com.lornelin.lib.actions.tools.elements.AbstractActionService;

import java.io.File;
import java.util.Vector;

public class GetFileNamesService extends AbstractActionService<File[], String[]> {
	public GetFileNamesService(final AbstractAction parent) {
		super(parent);
	}

	@Override
	public String[] executeAction(final File[] input, final Parameters parameters) throws ActionExecutionException {
		// A null input gives null rather than an empty array.
		if (input == null) {
			return null;
		}
		boolean includePath = parameters.getBooleanParameter(GetFileNamesParameters.INCLUDE_PATH);
		Vector<String> result = new Vector<String>();
		for (File f:input) {
			if (f != null) {
				if (includePath) {
					result.add(f.getPath());
				} else {
					result.add(f.getName());
				}
			}
		}
		// Example: [null, File("dir/a.txt")] with the flag off gives ["a.txt"], and with it on
		// gives ["dir/a.txt"].
		return result.toArray(new String[result.size()]);
	}
}
