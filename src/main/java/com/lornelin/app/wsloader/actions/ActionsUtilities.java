/*
 * Builds the plugin folder path as actions/plugins under the vendor folder inside the Windows
 * application-data directory, creating it on first use.
 */
package com.lornelin.app.wsloader.actions;

import java.io.File;

public class ActionsUtilities {

    /* Return the plugin directory */
    public static File getPluginDirectory() {
        File lornelinDir = new File(
                OsUtilities.getSystemFolder(OsUtilities.CSIDL_APPDATA),
                "app.vendor.example"
        );
        File actionsDir = new File(
                lornelinDir,
                "actions"
        );
        File pluginDir = new File(
                actionsDir,
                "plugins"
        );

        // mkdirs also creates any missing vendor and actions parent folders.
        if (!pluginDir.exists()) {
            pluginDir.mkdirs();
        }

        return pluginDir;
    }
}
