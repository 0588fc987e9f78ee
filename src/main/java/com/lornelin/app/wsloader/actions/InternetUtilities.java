package com.lornelin.app.wsloader.actions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.StringTokenizer;

public class InternetUtilities {

    /* Create a URL and replace all space with '%20' */
    public static final URL createUrl(String url) throws MalformedURLException {
        String finalUrl = url.replaceAll(" ", "%20");
        return new URL(finalUrl);
    }

    /**
     * Save an URL resouce to a file
     * @param url The URL of the file resource
     * @return The file reference of the downloaded file
     * @throws IOException
     */
    public static final File downloadFile(URL url, File destinationFolder) throws IOException {
        URLConnection urlC = createUrl(url.toString()).openConnection();
        InputStream is = urlC.getInputStream();
        FileOutputStream fos = null;

        /* Retrieve the file name */
        String fileName = getFileName(urlC);

        /* In case that the url points to a website */
        if (fileName == null) fileName = "index.html";

        destinationFolder.mkdirs();
        /* Only the last element of the name is kept, so the file stays in the destination folder */
        File originalFile = new File(destinationFolder, new File(fileName).getName());
        File localFile = originalFile;
        int c = 1;
        while (localFile.exists()) {
            localFile = new File(
                    destinationFolder,
                    FileUtilities.getBaseName(originalFile) + c++ + "." + FileUtilities.getExtension(originalFile)
            );
        }

        try {
            fos = new FileOutputStream(localFile);
            byte[] buf = new byte[1024];
            int i = 0;
            while ((i = is.read(buf)) != -1) {
                fos.write(buf, 0, i);
            }
        } finally {
            if (is != null) is.close();
            if (fos != null) fos.close();
        }
        return localFile;
    }

    /* Check all is good on a given url */
    public static boolean touchUrl(URL url) throws IOException {
        boolean r = false;
        boolean followRedirects = HttpURLConnection.getFollowRedirects();
        try {
            HttpURLConnection.setFollowRedirects(false);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        try {
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setRequestMethod("HEAD");
            r = (con.getResponseCode() == HttpURLConnection.HTTP_OK);
        } finally {
            try {
                HttpURLConnection.setFollowRedirects(followRedirects);
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
        return r;
    }

    /* Retrieve the filename of a target URL */
    public static final String getFileName(URL url) throws IOException {
        return getFileName(url.openConnection());
    }

    /* Retrieve the filename of a URLConnection source */
    private static final String getFileName(URLConnection urlC) throws IOException {
        String fileName = null;

        String contentDisposition = urlC.getHeaderField("content-disposition");
        if (contentDisposition != null) {
            fileName = extractFileNameFromContentDisposition(contentDisposition);
        }

        if (fileName == null) {
            StringTokenizer st = new StringTokenizer(
                    urlC.getURL().getFile(),
                    "/"
            );

            while (st.hasMoreTokens()) {
                fileName = st.nextToken();
            }
        }

        if (fileName != null && fileName.contains("?")) {
            fileName = fileName.substring(0, fileName.indexOf("?"));
        }

        return fileName;
    }

    /* Retrieve the name of a file name given in the Content-Disposition header */
    private static final String extractFileNameFromContentDisposition(String contentDisposition) {
        String[] attributes = contentDisposition.split(";");
        for (String attribute : attributes) {
            if (attribute.toLowerCase().contains("filename")) {
                int start = attribute.indexOf('"');
                int end = attribute.lastIndexOf('"');
                if (start >= 0 && end > start) {
                    return attribute.substring(start + 1, end);
                }
                /* Unquoted value */
                return attribute.substring(attribute.indexOf('=') + 1).trim();
            }
        }
        return null;
    }
}
