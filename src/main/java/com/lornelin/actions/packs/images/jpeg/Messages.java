/*
 * Looks up localized strings for this package from the messages bundle, which is loaded once when
 * the class initializes.
 */
package com.lornelin.actions.packs.images.jpeg;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
	private static final String BUNDLE_NAME = "com.lornelin.actions.packs.images.jpeg.messages"; //$NON-NLS-1$
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key returns the key wrapped in exclamation marks, for example "x" gives
			// "!x!", instead of throwing.
			return '!' + key + '!';
		}
	}
}
