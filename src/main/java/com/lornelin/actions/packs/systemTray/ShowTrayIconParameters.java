/*
 * Parameter set for showing the tray icon: which of four bundled images to use, which message
 * format to show, and whether workflow control is allowed. Icons are stored as small integer
 * codes, and messages as a type number plus, for free text only, the text itself, so both are kept
 * as plain properties. The static setMessage and getMessage work on any Parameters, not only this
 * subclass.
 */
package com.lornelin.actions.packs.systemTray;

import com.lornelin.app.actions.ActionsProperties;
import com.lornelin.app.actions.ActionsResources;
import com.lornelin.lib.PropertiesUtilities;
import com.lornelin.lib.actions.elements.Parameters;

import javax.swing.ImageIcon;

public class ShowTrayIconParameters extends Parameters {

    private static final long serialVersionUID = -4310322596056768802L;

    /**
     * The gear and script images are resolved relative to the ShowTrayIconUI class.
     */
    public static final ImageIcon GEAR_ICON = new ImageIcon(ShowTrayIconUI.class.getResource("res/gear.png"));

    public static final ImageIcon SCRIPT_ICON = new ImageIcon(ShowTrayIconUI.class.getResource("res/script.png"));

    /**
     * The application icon's path is read from the static property app.icon.
     */
    public static final ImageIcon APP_ICON = new ImageIcon(ActionsProperties.class.getResource(ActionsProperties.getStaticProperty("app.icon")));

    public static final ImageIcon ACTION_ICON = new ImageIcon(ActionsResources.getResource("res/icon/action.png"));

    private static final String FILE_NAME_FORMAT = Messages.getString("ShowTrayIconParameters.format.fileName"); //$NON-NLS-1$

    private static final String CURRENT_ACTION_FORMAT = Messages.getString("ShowTrayIconParameters.format.currentAction"); //$NON-NLS-1$

    private static final String STEP_FORMAT = Messages.getString("ShowTrayIconParameters.format.step"); //$NON-NLS-1$

    /**
     * The file name, current action and step kinds map to fixed format strings from the bundle,
     * FREE_TYPE maps to user text and NONE_TYPE maps to no message.
     */
    public static final int FILE_NAME_TYPE = 1;

    public static final int CURRENT_ACTION_TYPE = 2;

    public static final int STEP_TYPE = 3;

    public static final int FREE_TYPE = 0;

    public static final int NONE_TYPE = -1;

    /**
     * Storage codes for the icons, read and written only through setParameter(String, ImageIcon)
     * and getImageIconParameter.
     */
    private static final int GEAR_ICON_CODE = 1;

    private static final int SCRIPT_ICON_CODE = 2;

    private static final int APP_ICON_CODE = 3;

    private static final int ACTION_ICON_CODE = 4;

    public static final String ICON = "icon";

    public static final String MESSAGE = "message";

    public static final String MESSAGE_TYPE = "message.type";

    public static final String WORKFLOW_CONTROL = "workflow_control";

    public ShowTrayIconParameters() {
	super();
    }

    public ShowTrayIconParameters(Parameters parameters) {
	PropertiesUtilities.addAll(this, parameters);
    }

    public void setParameter(String key, ImageIcon icon) {
	// An unknown icon keeps the gear code; the checks run in order, so if two constants were equal
	// the later match would win.
	int code = GEAR_ICON_CODE;
	if (icon.equals(GEAR_ICON))
	    code = GEAR_ICON_CODE;
	if (icon.equals(SCRIPT_ICON))
	    code = SCRIPT_ICON_CODE;
	if (icon.equals(ACTION_ICON))
	    code = ACTION_ICON_CODE;
	if (icon.equals(APP_ICON))
	    code = APP_ICON_CODE;
	setParameter(key, code);
    }

    public ImageIcon getImageIconParameter(String key) {
	// Any code outside 1 to 4, including whatever getIntParameter gives for a missing key, falls
	// back to the gear icon.
	int code = getIntParameter(key);
	switch (code) {
	case GEAR_ICON_CODE:
	    return GEAR_ICON;
	case SCRIPT_ICON_CODE:
	    return SCRIPT_ICON;
	case APP_ICON_CODE:
	    return APP_ICON;
	case ACTION_ICON_CODE:
	    return ACTION_ICON;
	default:
	    return GEAR_ICON;
	}
    }

    /**
     * The text is written only for FREE_TYPE; other kinds leave any earlier MESSAGE entry in
     * place, and getMessage ignores it.
     */
    public static void setMessage(Parameters parameters, int messageType, String message) {
	parameters.setParameter(MESSAGE_TYPE, messageType);
	if (messageType == FREE_TYPE)
	    parameters.setParameter(MESSAGE, message);
    }

    public static String getMessage(Parameters parameters) {
	// For example, a stored type of 3 returns the step format, 0 returns the stored text, and -1
	// or any other value returns null.
	int messageType = parameters.getIntParameter(MESSAGE_TYPE);
	switch (messageType) {
	case FILE_NAME_TYPE:
	    return FILE_NAME_FORMAT;
	case CURRENT_ACTION_TYPE:
	    return CURRENT_ACTION_FORMAT;
	case STEP_TYPE:
	    return STEP_FORMAT;
	case FREE_TYPE:
	    return parameters.getParameter(MESSAGE);
	default:
	    return null;
	}
    }

}
