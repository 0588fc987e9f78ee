/*
 * Tests the Web Start loader. One test starts WebStartLoader as a separate JVM in an empty temp
 * folder and polls for the plug-in jar it installs, checking it holds a class from each pack and
 * the loader's FileUtilities; the other serves a file from a local HttpServer and checks that
 * InternetUtilities.downloadFile names it after the last path element of the Content-Disposition
 * filename.
 */
package com.lornelin.app.wsloader.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.sun.jna.Native;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.jar.JarFile;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class WebStartLoaderTest {

    /* The loader, started in an empty folder, installs the packs' plug-in jar into its plug-in folder */
    @Test
    public void installsThePluginJar(@TempDir File workingFolder) throws Exception {
        // The child's class path is the code sources of WebStartLoader and JNA's Native, joined
        // with the platform separator.
        String classPath = location(WebStartLoader.class) + File.pathSeparator + location(Native.class);
        // Output and errors go to loader.log in the working folder.
        Process loader = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", classPath, WebStartLoader.class.getName())
                .directory(workingFolder).redirectErrorStream(true).redirectOutput(new File(workingFolder, "loader.log"))
                .start();
        File plugin = new File(workingFolder, "app.vendor.example/actions/plugins/actions-packs.jar");
        try {
            // Polls every 100 ms for up to 60 seconds.
            long deadline = System.currentTimeMillis() + 60000;
            while (System.currentTimeMillis() < deadline) {
                if (plugin.isFile()) {
                    // The jar can exist before it opens as a complete archive; an IOException just
                    // waits for the next poll.
                    try (JarFile jar = new JarFile(plugin)) {
                        for (String entry : new String[] { "actions/packs/files/GetFileNames",
                                "actions/packs/images/jpeg/ChangeFormatToJpeg", "actions/packs/internet/ExtractFaviconURLs",
                                "actions/packs/progress/WorkflowProgress", "actions/packs/split/SplitFiles",
                                "actions/packs/systemTray/ShowTrayIcon", "app/wsloader/actions/FileUtilities" }) {
                            assertTrue(jar.getEntry("com/lornelin/" + entry + ".class") != null, entry);
                        }
                        // Returning from inside the try still runs the finally, which ends the
                        // loader process.
                        return;
                    } catch (IOException e) {
                        /* Still being copied */
                    }
                }
                Thread.sleep(100);
            }
            fail("No plug-in jar in " + plugin.getParent());
        } finally {
            // waitFor makes sure the process has ended before the temp folder is deleted.
            loader.destroyForcibly().waitFor();
        }
    }

    /* A downloaded file is saved in the destination folder under the last element of its given name */
    @Test
    public void downloadsIntoTheFolder(@TempDir File folder) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The given filename has a folder part, yet the file must land directly in folder as
            // actions.jnlp.
            exchange.getResponseHeaders().add("Content-Disposition", "attachment; filename=\"files/actions.jnlp\"");
            // Length 0 sends the body chunked, with no length given in advance.
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write("<jnlp/>".getBytes());
            exchange.close();
        });
        server.start();
        try {
            File file = InternetUtilities.downloadFile(new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/get"), folder);
            assertEquals(new File(folder, "actions.jnlp"), file);
            assertEquals("<jnlp/>", new String(Files.readAllBytes(file.toPath())));
        } finally {
            server.stop(0);
        }
    }

    private static String location(Class<?> c) throws Exception {
        // Going through toURI turns escaped characters in the location, such as spaces, back into
        // a plain path.
        return new File(c.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
    }
}
