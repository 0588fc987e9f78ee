/*
 * Holds the parameter key under which the include-path flag is stored for this action.
 */
package com.lornelin.actions.packs.files;

import com.lornelin.lib.actions.elements.Parameters;

public class GetFileNamesParameters extends Parameters {
	private static final long serialVersionUID = 5445391880871607209L;
	public final static String INCLUDE_PATH = "path";
}
