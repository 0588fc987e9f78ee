/*
 * Copies a resource packed with the application out to a real file in a fresh temporary directory,
 * so callers that need a file path can use it.
 */
package com.lornelin.app.wsloader.actions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ClassUtilities {

    private final static String TEMP_FOLDER_NAME = "jwsloader";

    /* Retrieve a file resource contained in the jar file as resource */
    public static File getFileResource(String resourceName) throws IOException {
        // Without a leading slash the name resolves relative to WebStartLoader's package; a
        // missing resource gives null rather than an exception.
        InputStream is = WebStartLoader.class.getResourceAsStream(resourceName);
        if (is == null) return null;

        // Keeps only the last path segment, so "res/actc.zip" is written as actc.zip.
        String fileName = resourceName.substring(resourceName.lastIndexOf("/") + 1);
        // Each call gets its own numbered directory, so repeated extractions do not overwrite each
        // other.
        File tempFolder = FileUtilities.createTemporaryDirectory(TEMP_FOLDER_NAME);
        tempFolder.mkdirs();
        File tempFile = new File(tempFolder, fileName);
        OutputStream os = new FileOutputStream(tempFile);

        byte[] buffer = new byte[1024];
        int read = -1;
        while ((read = is.read(buffer)) != -1) {
            os.write(buffer, 0, read);
        }

        os.close();
        is.close();

        return tempFile;
    }
}
