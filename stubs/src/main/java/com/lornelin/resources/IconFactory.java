/*
 * Stand-in for the host application's library (not part of this repository): hands out the
 * icons the action packs show.
 */
package com.lornelin.resources;

import javax.swing.Icon;
import javax.swing.UIManager;

public class IconFactory {

	private IconFactory() {
	}

	/**
	 * Returns the look and feel's icon of that key (e.g. "OptionPane.errorIcon"), or null.
	 */
	public static Icon createSystemIcon(String key) {
		return UIManager.getIcon(key);
	}
}
