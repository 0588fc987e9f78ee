package com.lornelin.app.wsloader.actions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtilities {

    private static final String txtCopyInSameDirectory = Messages.getString("FileUtilities.error.copyInSameDirectory");
    private static final String formatAlternativeFileName = Messages.getString("FileUtilities.fileName.alt");

    /* Return file extension */
    public static String getExtension(File f) {
        if (f.isDirectory()) return new String();
        String ext = new String();
        String s = f.getName();
        int i = s.lastIndexOf('.');
        if (i > 0 && i < s.length() - 1) ext = s.substring(i + 1).toLowerCase();
        return ext;
    }

    /* Return full file name without extension */
    public static String getBaseName(File f) {
        if (f.isDirectory()) return f.getName();
        String basename = f.getName();
        String s = f.getName();
        int i = s.lastIndexOf('.');
        if (i > 0 && i < s.length() - 1) basename = s.substring(0, i);
        return basename;
    }

    /* Create a directory with a name beginning with the specified argument, and ending with a number */
    public static File createTemporaryDirectory(String prefix) {
        File systemTempDir = getTempFolder();

        int count = 0;
        File tempDir;
        do {
            tempDir = new File(systemTempDir, prefix + count);
            count++;
        }
        while (tempDir.exists());

        tempDir.mkdirs();

        return tempDir;
    }

    /* Retrieve the temportary directory of the OS */
    public static File getTempFolder() {
        return new File(System.getProperty("java.io.tmpdir"));
    }

    /* Makes a copy of a file in the specified destination */
    public static void copyFile(File file, File destination) throws IOException {
        copyFile(file, destination, true);
    }

    /* Makes a copy of a file in the specified destination.
       The override arguments specify behavior in case destination file already exists */
    public static File copyFile(File file, File destination, boolean override) throws IOException {
        File finalDestination = destination;
        /* Rename the copied file (a number will be appended) to avoid file overriding */
        if (!override) {
            int count = 2;
            while (finalDestination.exists()) {
                String tentativeName = String.format(
                        formatAlternativeFileName,
                        getBaseName(file),
                        count++
                );

                String extension = getExtension(file);
                if (file.isFile() && extension != null && extension.length() > 0) {
                    tentativeName = createFileName(tentativeName, extension);
                }

                finalDestination = new File(
                        destination.getParentFile(),
                        tentativeName
                );
            }
        }

        /* Manage files case */
        if (file.isDirectory()) {
            copyDirectory(file, finalDestination);
        } else {
            FileInputStream fis = new FileInputStream(file);
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(finalDestination);
                byte[] buf = new byte[1024];
                int i = 0;
                while ((i = fis.read(buf)) != -1) {
                    fos.write(buf, 0, i);
                }
            }
            finally {
                if (fis != null) fis.close();
                if (fos != null) fos.close();
            }
        }
        return finalDestination;
    }

    /* Copy the entire contents of a directory with all its contents */
    public static void copyDirectory(File directory, File destination) throws IOException {
        if (directory.isDirectory()) {
            if (isParent(destination, directory)) {
                throw new IOException(String.format(txtCopyInSameDirectory, directory.getName()));
            }

            if (!destination.exists()) {
                destination.mkdirs();
            }

            String[] files = directory.list();
            for (String file : files) {
                copyDirectory(new File(directory, file), new File(destination, file));
            }
        } else {
            copyFile(directory, destination);
        }
    }

    /* Check the existance of a file in another file. This is useful to determine if a directory contains another directory
       Returns TRUE if 'candidateParent' is 'file' itself or one of its ancestors */
    public static boolean isParent(File file, File candidateParent) {
        if (candidateParent == null || !candidateParent.isDirectory()) return false;
        File tempFile = file;
        while (tempFile != null) {
            if (tempFile.equals(candidateParent)) return true;
            tempFile = tempFile.getParentFile();
        }
        return false;
    }

    /* Return the full filename */
    public static String createFileName(String basename, String extension) {
        String fileName = new String();
        if(basename != null) {
            fileName += basename;
        }

        if(extension != null && extension.length() > 0) {
            if(!extension.startsWith(".")) {
                fileName += ".";
            }

            fileName += extension;
        }

        return fileName;
    }
}
