/*
 * Unpacks a zip archive into the folder that holds it, streaming each entry out of one
 * ZipInputStream, and returns the distinct top-level files or folders that the entries fall under.
 */
package com.lornelin.app.wsloader.actions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtilities {

    /* Extract a zip file in its own folder and return the extracted top level files */
    public static File[] unZip(File zipFile) throws IOException {
        File folder = zipFile.getParentFile();
        List<File> topLevelFiles = new ArrayList<File>();
        ZipInputStream zis = new ZipInputStream(new FileInputStream(zipFile));
        try {
            ZipEntry entry;
            // Each getNextEntry positions the stream at that entry's data, so the inner read loop
            // ends at the end of the entry rather than the archive.
            while ((entry = zis.getNextEntry()) != null) {
                File file = new File(folder, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                } else {
                    // Parents are made first because an archive may list a file without an earlier
                    // entry for its folder.
                    file.getParentFile().mkdirs();
                    OutputStream os = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[1024];
                        int read = -1;
                        while ((read = zis.read(buffer)) != -1) {
                            os.write(buffer, 0, read);
                        }
                    } finally {
                        os.close();
                    }
                }

                /* Only the first element of the entry's path is returned */
                File topLevelFile = new File(folder, entry.getName().split("/")[0]);
                // Each top-level file is kept once, in order of first appearance.
                if (!topLevelFiles.contains(topLevelFile)) topLevelFiles.add(topLevelFile);
            }
        } finally {
            zis.close();
        }
        return topLevelFiles.toArray(new File[topLevelFiles.size()]);
    }
}
