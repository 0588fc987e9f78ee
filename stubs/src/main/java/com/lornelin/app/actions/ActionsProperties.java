/* Stand-in for the host application (not part of this repository): its static settings. */
package com.lornelin.app.actions;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ActionsProperties {
	private static Properties properties;

	private ActionsProperties() {
	}

	/**
	 * Returns the value of key in actions.properties beside this class, or null when absent.
	 */
	public static synchronized String getStaticProperty(String key) {
		if (properties == null) {
			properties = load();
		}
		return properties.getProperty(key);
	}

	private static Properties load() {
		Properties result = new Properties();
		InputStream in = ActionsProperties.class.getResourceAsStream("actions.properties"); //$NON-NLS-1$
		if (in != null) {
			try {
				try {
					result.load(in);
				} finally {
					in.close();
				}
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		return result;
	}
}
