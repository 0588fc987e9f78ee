/*
 * Stand-in for the host application's library (not part of this repository): an action's
 * settings, typed values kept as strings.
 */
package com.lornelin.lib.actions.elements;

import com.lornelin.lib.PropertiesUtilities;

import java.util.Properties;

public class Parameters extends Properties {
	private static final long serialVersionUID = 1L;

	public Parameters() {
	}

	public Parameters(Properties parameters) {
		PropertiesUtilities.addAll(this, parameters);
	}

	public String getParameter(String key) {
		return getProperty(key);
	}

	/**
	 * A null value removes the key.
	 */
	public void setParameter(String key, String value) {
		if (value == null) {
			remove(key);
		} else {
			setProperty(key, value);
		}
	}

	public void setParameter(String key, boolean value) {
		setParameter(key, String.valueOf(value));
	}

	public void setParameter(String key, int value) {
		setParameter(key, String.valueOf(value));
	}

	public void setParameter(String key, long value) {
		setParameter(key, String.valueOf(value));
	}

	public void setParameter(String key, float value) {
		setParameter(key, String.valueOf(value));
	}

	public boolean getBooleanParameter(String key) {
		return Boolean.parseBoolean(getParameter(key));
	}

	public int getIntParameter(String key) {
		String value = getParameter(key);
		return value == null ? 0 : Integer.parseInt(value);
	}

	public long getLongParameter(String key) {
		String value = getParameter(key);
		return value == null ? 0 : Long.parseLong(value);
	}

	public float getFloatParameter(String key) {
		String value = getParameter(key);
		return value == null ? 0 : Float.parseFloat(value);
	}
}
