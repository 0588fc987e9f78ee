/*
 * Looks up display strings in this package's messages bundle, which is loaded once when the class
 * initialises.
 */
package com.lornelin.actions.packs.files;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {

	private static final String BUNDLE_NAME = "com.lornelin.actions.packs.files.messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	public static String getString(final String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key returns the key wrapped in exclamation marks, for example "!x!",
			// rather than throwing.
			return '!' + key + '!';
		}
	}
}
