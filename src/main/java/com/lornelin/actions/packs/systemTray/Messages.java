/*
 * Looks up this pack's localized strings in the messages bundle, which is loaded once when the
 * class is initialised.
 */
package com.lornelin.actions.packs.systemTray;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
    private static final String BUNDLE_NAME = "com.lornelin.actions.packs.systemTray.messages"; //$NON-NLS-1$

    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

    private Messages() {
    }

    public static String getString(String key) {
	try {
	    return RESOURCE_BUNDLE.getString(key);
	} catch (MissingResourceException e) {
	    // A missing key returns the key wrapped in exclamation marks instead of throwing; for
	    // example, foo gives !foo!.
	    return '!' + key + '!';
	}
    }
}
