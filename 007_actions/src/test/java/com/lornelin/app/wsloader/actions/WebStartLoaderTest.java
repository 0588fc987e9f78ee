package com.lornelin.app.wsloader.actions;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.sun.jna.Native;

import java.io.File;
import java.io.IOException;
import java.util.jar.JarFile;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class WebStartLoaderTest {

    /* The loader, started in an empty folder, installs the packs' plug-in jar into its plug-in folder */
    @Test
    public void installsThePluginJar(@TempDir File workingFolder) throws Exception {
        String classPath = location(WebStartLoader.class) + File.pathSeparator + location(Native.class);
        Process loader = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", classPath, WebStartLoader.class.getName())
                .directory(workingFolder).redirectErrorStream(true).redirectOutput(new File(workingFolder, "loader.log"))
                .start();
        File plugin = new File(workingFolder, "app.vendor.example/actions/plugins/actions-packs.jar");
        try {
            long deadline = System.currentTimeMillis() + 60000;
            while (System.currentTimeMillis() < deadline) {
                if (plugin.isFile()) {
                    try (JarFile jar = new JarFile(plugin)) {
                        for (String entry : new String[] { "actions/packs/files/GetFileNames",
                                "actions/packs/images/jpeg/ChangeFormatToJpeg", "actions/packs/internet/ExtractFaviconURLs",
                                "actions/packs/progress/WorkflowProgress", "actions/packs/split/SplitFiles",
                                "actions/packs/systemTray/ShowTrayIcon", "app/wsloader/actions/FileUtilities" }) {
                            assertTrue(jar.getEntry("com/lornelin/" + entry + ".class") != null, entry);
                        }
                        return;
                    } catch (IOException e) {
                        /* Still being copied */
                    }
                }
                Thread.sleep(100);
            }
            fail("No plug-in jar in " + plugin.getParent());
        } finally {
            loader.destroyForcibly().waitFor();
        }
    }

    private static String location(Class<?> c) throws Exception {
        return new File(c.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
    }
}
