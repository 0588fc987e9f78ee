/*
 * Stand-in for the host application's library (not part of this repository): a progress dialog
 * that can be driven from any thread.
 */
package com.lornelin.lib.swing;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * Shows the message, a note and a progress bar in a modeless dialog. The dialog appears at the
 * first setProgress, setNote or setIndeterminate call made once both delays have passed since
 * construction (at once when they are 0), and is gone for good after close(). Closing the window
 * calls close(). The methods may be called from any thread; the Swing work runs on the event
 * dispatch thread.
 */
public class JXProgressMonitor {
	private static final int MIN_WIDTH = 300;

	private final Object lock = new Object();
	private final Component owner;
	private final Object message;
	private final long start = System.currentTimeMillis();

	// Guarded by lock.
	private String note;
	private final int min;
	private int max;
	private int progress;
	private boolean indeterminate;
	private int millisToDecideToPopup = 500;
	private int millisToPopup = 2000;
	private boolean popup;
	private boolean closed;

	// Event dispatch thread only.
	private JDialog dialog;
	private JLabel noteLabel;
	private JProgressBar bar;

	/**
	 * @param owner - A component in the window that owns the dialog, or null.
	 * @param message - The dialog's title and first line; a Component is shown as it is.
	 */
	public JXProgressMonitor(Component owner, Object message, String note, int min, int max) {
		this.owner = owner;
		this.message = message;
		this.note = note;
		this.min = min;
		this.max = max;
		this.progress = min;
	}

	public void setMillisToDecideToPopup(int millis) {
		synchronized (lock) {
			millisToDecideToPopup = millis;
		}
	}

	public void setMillisToPopup(int millis) {
		synchronized (lock) {
			millisToPopup = millis;
		}
	}

	public void setProgress(int progress) {
		synchronized (lock) {
			this.progress = progress;
			decideToPopup();
		}
		refresh();
	}

	/**
	 * A null note shows an empty note.
	 */
	public void setNote(String note) {
		synchronized (lock) {
			this.note = note;
			decideToPopup();
		}
		refresh();
	}

	public void setIndeterminate(boolean indeterminate) {
		synchronized (lock) {
			this.indeterminate = indeterminate;
			decideToPopup();
		}
		refresh();
	}

	public void setMaximum(int max) {
		synchronized (lock) {
			this.max = max;
		}
		refresh();
	}

	/**
	 * Disposes the dialog; nothing shows it again afterwards.
	 */
	public void close() {
		synchronized (lock) {
			closed = true;
		}
		refresh();
	}

	/** Called with the lock held. */
	private void decideToPopup() {
		if (!closed && !popup) {
			long elapsed = System.currentTimeMillis() - start;
			popup = elapsed >= Math.max(millisToDecideToPopup, millisToPopup);
		}
	}

	private void refresh() {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				update();
			}
		});
	}

	private void update() {
		String currentNote;
		int currentMax;
		int currentProgress;
		boolean currentIndeterminate;
		boolean dispose;
		synchronized (lock) {
			dispose = closed;
			currentNote = note;
			currentMax = max;
			currentProgress = progress;
			currentIndeterminate = indeterminate;
			if (!dispose && (!popup || GraphicsEnvironment.isHeadless())) {
				return;
			}
		}
		if (dispose) {
			if (dialog != null) {
				dialog.dispose();
				dialog = null;
			}
			return;
		}
		boolean create = dialog == null;
		if (create) {
			createDialog();
		}
		// A blank keeps the label's height while there is no note.
		noteLabel.setText(currentNote == null || currentNote.isEmpty() ? " " : currentNote);
		bar.setMaximum(currentMax);
		bar.setValue(currentProgress);
		bar.setIndeterminate(currentIndeterminate);
		if (create) {
			dialog.pack();
			dialog.setSize(Math.max(MIN_WIDTH, dialog.getWidth()), dialog.getHeight());
			dialog.setLocationRelativeTo(owner);
			dialog.setVisible(true);
		}
	}

	private void createDialog() {
		Window window = null;
		if (owner instanceof Window) {
			window = (Window) owner;
		} else if (owner != null) {
			window = SwingUtilities.getWindowAncestor(owner);
		}
		String title = message == null || message instanceof Component ? "" : String.valueOf(message);
		dialog = new JDialog(window, title);
		dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		dialog.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				close();
			}
		});

		JPanel panel = new JPanel(new GridBagLayout());
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = GridBagConstraints.RELATIVE;
		c.weightx = 1.0;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(2, 0, 2, 0);
		if (message instanceof Component) {
			panel.add((Component) message, c);
		} else if (message != null) {
			panel.add(new JLabel(title), c);
		}
		noteLabel = new JLabel(" ");
		panel.add(noteLabel, c);
		bar = new JProgressBar(min, max);
		panel.add(bar, c);
		dialog.setContentPane(panel);
	}
}
