/*
 * Stand-in for the host application's library (not part of this repository): the texts that
 * describe an action, read from its description resource.
 */
package com.lornelin.lib.actions.elements;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ActionDescription {
	private final Properties description = new Properties();

	public ActionDescription(InputStream in) throws IOException {
		try {
			description.load(in);
		} finally {
			in.close();
		}
	}

	public String getDescription(String key) {
		return description.getProperty(key);
	}
}
