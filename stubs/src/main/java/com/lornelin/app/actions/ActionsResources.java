/* Stand-in for the host application (not part of this repository): its bundled resources. */
package com.lornelin.app.actions;

import java.net.URL;

public class ActionsResources {

	private ActionsResources() {
	}

	/**
	 * Returns the URL of the resource name, relative to this class's package, or null when absent.
	 */
	public static URL getResource(String name) {
		return ActionsResources.class.getResource(name);
	}
}
