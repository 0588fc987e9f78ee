/*
 * Starts the desktop application by showing a splash image while a bundled plugin archive is
 * unpacked into the plugin folder, then handing a JNLP descriptor to Java Web Start. The
 * descriptor is downloaded into the system temp folder, with the copy packed in the jar as
 * fallback. Any failure from that point shows an error dialog offering the product website and
 * exits with status -1; otherwise the process exits with 0 right after launch.
 */
package com.lornelin.app.wsloader.actions;

import com.lornelin.app.wsloader.actions.swing.JImageWindow;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

public class WebStartLoader {

    private final static String txtErrorTitle = Messages.getString("WebStartLoader.error.title");
    private final static String txtError = Messages.getString("WebStartLoader.error");
    private final static String JNLP_URL = "http://app.vendor.example/jws/app/actions.jnlp";
    private final static String ERROR_WEBSITE_OPTION = Messages.getString("WebStartLoader.error.option.goToWebsite");
    private final static String ERROR_WEBSITE = "http://app.vendor.example/actions";

    private final static String FORMAT_WEBSTART_NO_CACHE = "javaws \"%s\"";

    public static void main(String[] args) {
        /* Use the system look and feel */
        try {
            // A look-and-feel failure is only logged, and the default look and feel stays.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        /* Display splash screen */
        ImageIcon icon = new ImageIcon(WebStartLoader.class.getResource("res/actions-splash.png"));
        JImageWindow imageWindow = new JImageWindow(icon);
        imageWindow.setVisible(true);

        /* Unzip the bundled plugin archive into the plugin directory */
        try {
            File actcZipFile = ClassUtilities.getFileResource("res/actc.zip");
            // If the archive resource is absent, getFileResource returns null and this call throws
            // into the silent catch below, so startup goes on without installing plugins.
            if (actcZipFile.exists()) {
                File[] actcFiles = ZipUtilities.unZip(actcZipFile);
                File pluginDir = ActionsUtilities.getPluginDirectory();
                for (File f : actcFiles) {
                    // Each unzipped entry replaces any plugin of the same name, then its extracted
                    // temporary copy is removed.
                    FileUtilities.copyFile(f, new File(pluginDir, f.getName()));
                    f.delete();
                }
            }
        } catch (Exception e) { /* Installation failures are ignored */ }

        /* Hide splash screen */
        imageWindow.setVisible(false);

        /* Try to web start the JNLP from web site. If an exception is thrown, then web start the local JNLP file. */
        try {
            URL jnlpURL = new URL(JNLP_URL);
            File jnlpFile = null;
            try {
                // Any download failure, such as no network, switches to the bundled descriptor;
                // only a failure after that reaches the error dialog.
                jnlpFile = InternetUtilities.downloadFile(jnlpURL, FileUtilities.getTempFolder());
            } catch (Exception e) {
                jnlpFile = ClassUtilities.getFileResource("res/actions.jnlp");
            }

            webStart(jnlpFile);
        } catch (Exception e) {
            e.printStackTrace();
            displayExceptionMessage();
            System.exit(-1);
        }
        // Exits explicitly, so the launcher ends as soon as web start has been given the
        // descriptor.
        System.exit(0);
    }

    /* If an error occur, display a message with an option to go to the website */
    private static void displayExceptionMessage() {
        if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
            String[] options = new String[]{ ERROR_WEBSITE_OPTION };
            int selectedOption = JOptionPane.showOptionDialog(null, txtError, txtErrorTitle, JOptionPane.OK_CANCEL_OPTION, JOptionPane.ERROR_MESSAGE, null, options, ERROR_WEBSITE_OPTION);

            // showOptionDialog returns the index of the chosen button, here only 0, or
            // CLOSED_OPTION (-1) when the dialog is dismissed, which must not be used as an array
            // index.
            if (selectedOption != JOptionPane.CLOSED_OPTION) {
                if (options[selectedOption].equals(ERROR_WEBSITE_OPTION)) {
                    try {
                        Desktop.getDesktop().browse(new URL(ERROR_WEBSITE).toURI());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }
        } else {
            JOptionPane.showMessageDialog(
                    null,
                    txtError,
                    txtErrorTitle,
                    JOptionPane.ERROR_MESSAGE
            );
        }
    }

    /* Load resoirce as a web start application */
    private static void webStart(File jnlpFile) throws IOException, InterruptedException {
        // Opening through the desktop returns without waiting for the outcome; the javaws fallback
        // waits and turns a non-zero exit code into an IOException that main reports.
        if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
            Desktop.getDesktop().open(jnlpFile);
        } else if (OsUtilities.execAndWait(String.format(FORMAT_WEBSTART_NO_CACHE, jnlpFile.getPath())) != 0) {
            throw new IOException();
        }
    }
}
