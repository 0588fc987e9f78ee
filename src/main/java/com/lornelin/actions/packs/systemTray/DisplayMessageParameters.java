/*
 * Parameter set for a tray message, holding a title, a body and a message type under the message.*
 * keys. The type is stored as one of four lowercase strings so that it is kept as plain text.
 */
package com.lornelin.actions.packs.systemTray;

import com.lornelin.lib.PropertiesUtilities;
import com.lornelin.lib.actions.elements.Parameters;

import java.awt.TrayIcon;

public class DisplayMessageParameters extends Parameters {

    private static final long serialVersionUID = -8743709045890800424L;

    static final String TYPE_ERROR = "error";

    static final String TYPE_INFO = "info";

    static final String TYPE_NONE = "none";

    static final String TYPE_WARNING = "warning";

    public static final String TITLE = "message.title";

    public static final String MESSAGE = "message.message";

    public static final String MESSAGE_TYPE = "message.type";

    public DisplayMessageParameters() {
	super();
    }

    /**
     * Fills this set from generic parameters through PropertiesUtilities.addAll, so callers can
     * use the typed getters on them.
     */
    public DisplayMessageParameters(Parameters parameters) {
	PropertiesUtilities.addAll(this, parameters);
    }

    /**
     * Writes the lowercase string for the given type; a null type matches no branch and leaves the
     * key unchanged.
     */
    public void setParameter(String key, TrayIcon.MessageType messageType) {
	if (messageType == TrayIcon.MessageType.NONE)
	    setParameter(key, TYPE_NONE);
	if (messageType == TrayIcon.MessageType.ERROR)
	    setParameter(key, TYPE_ERROR);
	if (messageType == TrayIcon.MessageType.WARNING)
	    setParameter(key, TYPE_WARNING);
	if (messageType == TrayIcon.MessageType.INFO)
	    setParameter(key, TYPE_INFO);
    }

    /**
     * A missing key gives null, and unrecognised text falls back to NONE; for example "Info"
     * yields NONE because equals is case-sensitive.
     */
    public TrayIcon.MessageType getMessageTypeParameter(String key) {
	String t = getParameter(key);
	if (t == null)
	    return null;
	if (t.equals(TYPE_NONE))
	    return TrayIcon.MessageType.NONE;
	if (t.equals(TYPE_ERROR))
	    return TrayIcon.MessageType.ERROR;
	if (t.equals(TYPE_WARNING))
	    return TrayIcon.MessageType.WARNING;
	if (t.equals(TYPE_INFO))
	    return TrayIcon.MessageType.INFO;
	return TrayIcon.MessageType.NONE;
    }

}
