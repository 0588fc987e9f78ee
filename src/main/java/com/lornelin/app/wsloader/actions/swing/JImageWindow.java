package com.lornelin.app.wsloader.actions.swing;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;

public class JImageWindow extends JWindow {

    private static final long serialVersionUID = 1L;

    /* An undecorated window showing the image, centred on screen */
    public JImageWindow(ImageIcon image) {
        getContentPane().add(new JLabel(image));
        pack();
        setLocationRelativeTo(null);
    }
}
