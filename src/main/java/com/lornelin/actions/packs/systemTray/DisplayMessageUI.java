/*
 * Swing editor for the tray-message action: a combo box of info, warning and error icons, a title
 * field and a scrolling message pane. getUIParameters turns the widgets into
 * DisplayMessageParameters, and setUIParameters pushes stored parameters back into them. Each text
 * edit and each combo selection is re-sent as an ActionEvent to the listeners registered on this
 * panel, so an outer editor sees every change through a single interface.
 */
package com.lornelin.actions.packs.systemTray;

import com.lornelin.lib.PropertiesUtilities;
import com.lornelin.lib.actions.elements.InvalidParametersException;
import com.lornelin.lib.actions.elements.Parameters;
import com.lornelin.lib.actions.tools.elements.AbstractAction;
import com.lornelin.lib.actions.tools.elements.AbstractActionUI;
import com.lornelin.lib.actions.tools.swing.JVTextField;
import com.lornelin.lib.actions.tools.swing.JVTextPane;
import com.lornelin.lib.swing.layout.VerticalFlowLayout;
import com.lornelin.resources.IconFactory;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class DisplayMessageUI extends AbstractActionUI implements ActionListener, DocumentListener {

    private static final long serialVersionUID = 4413851658839991980L;

    /**
     * Label text from the bundle; a missing key shows as !key!.
     */
    private static final String txtMessage = Messages.getString("DisplayMessageUI.message"); //$NON-NLS-1$

    protected static final String DEFAULT_TITLE = Messages.getString("DisplayMessageUI.default.message"); //$NON-NLS-1$

    public static final Icon ICON_ERROR = IconFactory.createSystemIcon("OptionPane.errorIcon"); //$NON-NLS-1$

    public static final Icon ICON_WARNING = IconFactory.createSystemIcon("OptionPane.warningIcon"); //$NON-NLS-1$

    public static final Icon ICON_INFO = IconFactory.createSystemIcon("OptionPane.informationIcon"); //$NON-NLS-1$

    /**
     * Combo items in display order; NONE has no icon here and is represented by a null selection.
     */
    private final static Object[] ICONS_LIST = { ICON_INFO, ICON_WARNING, ICON_ERROR };

    private final JLabel messageLabel;

    private final JVTextField titleTextField;

    private final JVTextPane messageTextArea;

    private final JComboBox messageTypeComboBox;

    /**
     * Receivers of the change events relayed by fireActionPerformed.
     */
    private final Vector<ActionListener> listeners;

    public DisplayMessageUI(AbstractAction parent) {
	super(parent);
	getContentPane().setLayout(new BorderLayout(5, 5));

	listeners = new Vector<ActionListener>();
	JPanel messageTypePanel = new JPanel(new VerticalFlowLayout(1, false, false));
	messageTypeComboBox = new JComboBox(ICONS_LIST);
	// The look and feel's renderer keeps the last icon it drew for a null item, so NONE would
	// show the error icon; this one draws nothing for it.
	messageTypeComboBox.setRenderer(new DefaultListCellRenderer());
	// Info is the starting type until setUIParameters selects another.
	messageTypeComboBox.setSelectedItem(ICON_INFO);
	messageTypePanel.add(messageTypeComboBox);
	// Registered after the initial selection, so that setup is not relayed as a change.
	messageTypeComboBox.addActionListener(this);

	messageLabel = new JLabel(txtMessage);
	messageLabel.setVerticalAlignment(JLabel.TOP);
	titleTextField = new JVTextField(getWorkflow(), DEFAULT_TITLE);
	// Typing in the title reaches insertUpdate and removeUpdate below, which relay it as a change.
	titleTextField.getDocument().addDocumentListener(this);

	messageTextArea = new JVTextPane(getWorkflow());

	messageTextArea.getDocument().addDocumentListener(this);
	final JScrollPane areaScrollPane = new JScrollPane(messageTextArea);
	areaScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
	// The always-visible vertical bar and a 350x50 preferred size keep the message area compact.
	areaScrollPane.setPreferredSize(new Dimension(350, 50));

	JPanel definitionPanel = new JPanel(new BorderLayout(5, 5));
	definitionPanel.add(titleTextField, BorderLayout.PAGE_START);
	definitionPanel.add(areaScrollPane, BorderLayout.CENTER);

	JPanel messagePanel = new JPanel(new BorderLayout(5, 5));
	messagePanel.add(messageLabel, BorderLayout.LINE_START);
	messagePanel.add(definitionPanel, BorderLayout.CENTER);

	// Type selector on the left, title and message in the centre.
	add(messageTypePanel, BorderLayout.LINE_START);
	add(messagePanel, BorderLayout.CENTER);

    }

    public String getMessage() {
	return messageTextArea.getText();
    }

    public void setMessage(String message) {
	messageTextArea.setText(message);
    }

    public String getTitle() {
	return titleTextField.getText();
    }

    public void setTitle(String title) {
	titleTextField.setText(title);
    }

    /**
     * Maps the selected icon back to a type by equality; any other value gives NONE.
     */
    public TrayIcon.MessageType getMessageType() {
	// no selection stands for MessageType.NONE
	Object selected = messageTypeComboBox.getSelectedItem();
	if (ICON_ERROR.equals(selected))
	    return TrayIcon.MessageType.ERROR;
	if (ICON_WARNING.equals(selected))
	    return TrayIcon.MessageType.WARNING;
	if (ICON_INFO.equals(selected))
	    return TrayIcon.MessageType.INFO;
	return TrayIcon.MessageType.NONE;
    }

    /**
     * Inverse of getMessageType: NONE clears the selection, and a null type matches no branch, so
     * the previous choice stays.
     */
    public void setMessageType(TrayIcon.MessageType messageType) {
	if (messageType == TrayIcon.MessageType.NONE)
	    messageTypeComboBox.setSelectedItem(null);
	if (messageType == TrayIcon.MessageType.ERROR)
	    messageTypeComboBox.setSelectedItem(ICON_ERROR);
	if (messageType == TrayIcon.MessageType.WARNING)
	    messageTypeComboBox.setSelectedItem(ICON_WARNING);
	if (messageType == TrayIcon.MessageType.INFO)
	    messageTypeComboBox.setSelectedItem(ICON_INFO);
    }

    @Override
    protected Parameters getUIParameters() {
	// Title and message are each stored as plain text and also as the widget's own properties
	// under the same key prefix, which setUIParameters later strips with removePrefix.
	DisplayMessageParameters parameters = new DisplayMessageParameters();
	parameters.setParameter(DisplayMessageParameters.TITLE, getTitle());
	PropertiesUtilities.addAll(parameters, titleTextField.getProperties(), DisplayMessageParameters.TITLE);
	parameters.setParameter(DisplayMessageParameters.MESSAGE, getMessage());
	PropertiesUtilities.addAll(parameters, messageTextArea.getProperties(), DisplayMessageParameters.MESSAGE);
	// Uses the MessageType overload, which stores the lowercase type name.
	parameters.setParameter(DisplayMessageParameters.MESSAGE_TYPE, getMessageType());
	return parameters;
    }

    @Override
    protected void setUIParameters(Parameters parameters) throws InvalidParametersException {
	// The text widgets are restored only from their prefixed properties, and the plain TITLE and
	// MESSAGE entries are not read back here; only the type goes through the typed wrapper.
	DisplayMessageParameters smParameters = new DisplayMessageParameters(parameters);
	titleTextField.setProperties(PropertiesUtilities.removePrefix(parameters, DisplayMessageParameters.TITLE));
	messageTextArea.setProperties(PropertiesUtilities.removePrefix(parameters, DisplayMessageParameters.MESSAGE));
	// A missing type gives null, which setMessageType ignores.
	setMessageType(smParameters.getMessageTypeParameter(DisplayMessageParameters.MESSAGE_TYPE));
    }

    @Override
    public void setEnabled(boolean enabled) {
	// The child widgets are switched individually, so the whole editor follows the enabled state.
	super.setEnabled(enabled);
	messageTextArea.setEnabled(enabled);
	titleTextField.setEnabled(enabled);
	messageLabel.setEnabled(enabled);
	messageTypeComboBox.setEnabled(enabled);
    }

    public void addActionListener(ActionListener l) {
	listeners.add(l);
    }

    public void removeActionListener(ActionListener l) {
	listeners.remove(l);
    }

    /**
     * Calls each listener in registration order on the calling thread.
     */
    public void fireActionPerformed(ActionEvent e) {
	for (ActionListener l : listeners)
	    l.actionPerformed(e);
    }

    /**
     * Combo selection changes arrive here and are forwarded unchanged.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
	fireActionPerformed(e);
    }

    public void changedUpdate(DocumentEvent e) {
	// Document changes are wrapped as ACTION_PERFORMED events whose source is the document and
	// whose command is null.
	ActionEvent event = new ActionEvent(e.getDocument(), ActionEvent.ACTION_PERFORMED, null);
	fireActionPerformed(event);
    }

    public void insertUpdate(DocumentEvent e) {
	// Fired when text is typed into either the title or the message.
	ActionEvent event = new ActionEvent(e.getDocument(), ActionEvent.ACTION_PERFORMED, null);
	fireActionPerformed(event);
    }

    public void removeUpdate(DocumentEvent e) {
	// Fired when text is deleted from either the title or the message.
	ActionEvent event = new ActionEvent(e.getDocument(), ActionEvent.ACTION_PERFORMED, null);
	fireActionPerformed(event);
    }

}
