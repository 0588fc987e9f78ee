/*
 * Loads one resource bundle when the class initializes and returns its text for a key.
 */
package com.lornelin.actions.packs.split;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
	private static final String BUNDLE_NAME = "com.lornelin.actions.packs.split.messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// An unknown key comes back wrapped in exclamation marks instead of throwing.
			return '!' + key + '!';
		}
	}
}
