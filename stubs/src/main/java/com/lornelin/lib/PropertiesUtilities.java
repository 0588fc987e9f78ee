/*
 * Stand-in for the host application's library (not part of this repository): copies and
 * prefixes property sets the way the action packs store their widgets' settings.
 */
package com.lornelin.lib;

import java.util.Properties;

public class PropertiesUtilities {

	private PropertiesUtilities() {
	}

	public static void addAll(Properties to, Properties from) {
		for (String key : from.stringPropertyNames()) {
			to.setProperty(key, from.getProperty(key));
		}
	}

	/**
	 * Stores each entry of from under prefix + "." + key.
	 */
	public static void addAll(Properties to, Properties from, String prefix) {
		for (String key : from.stringPropertyNames()) {
			to.setProperty(prefix + '.' + key, from.getProperty(key));
		}
	}

	/**
	 * Returns the entries whose key starts with prefix + ".", with that part stripped.
	 */
	public static Properties removePrefix(Properties properties, String prefix) {
		Properties result = new Properties();
		String start = prefix + '.';
		for (String key : properties.stringPropertyNames()) {
			if (key.startsWith(start)) {
				result.setProperty(key.substring(start.length()), properties.getProperty(key));
			}
		}
		return result;
	}
}
