/*
 * A Swing panel with one checkbox that decides which icon types the favicon extraction looks for.
 * getUIParameters always writes the plain and shortcut icon types and adds both Apple touch icon
 * types only when the box is ticked; setUIParameters reads the same parameters back and ticks the
 * box if either Apple type is present.
 */
package com.lornelin.actions.packs.internet;

import com.lornelin.lib.actions.elements.InvalidParametersException;
import com.lornelin.lib.actions.elements.Parameters;
import com.lornelin.lib.actions.tools.elements.AbstractAction;
import com.lornelin.lib.actions.tools.elements.AbstractActionUI;

import java.awt.FlowLayout;

import javax.swing.JCheckBox;

/**
 * The UI of extract favicons.
 * 
 */
public class ExtractFaviconURLsUI extends AbstractActionUI
{
	//***********************Constants***************************************//
	
	private static final long serialVersionUID = -1381908525334502442L;

	/**
	 * If the key is missing from the bundle, Messages returns it wrapped in exclamation marks
	 * instead of failing.
	 */
	private static final String txtIOsIcon = Messages.getString("ExtractFaviconURLsUI.iOS"); //$NON-NLS-1$
	
	//***********************Fields******************************************//

	private JCheckBox iOsIconCheckBox;
	
	//***********************Constructors************************************//
	
	/**
	 * Creates a new extract favicons UI.
	 * 
	 * @param parent - The parent action.
	 */
	public ExtractFaviconURLsUI(AbstractAction parent)
	{
		super(parent);
		
		iOsIconCheckBox = new JCheckBox(txtIOsIcon, false);
		getContentPane().setLayout(new FlowLayout(FlowLayout.LEADING, 5, 5));
		getContentPane().add(iOsIconCheckBox);
	}
	
	//***********************Methods*****************************************//
	
	/**
	 * Builds the parameters from the state of the UI.
	 */
	protected Parameters getUIParameters()
	{
		ExtractFaviconURLsParameters p = new ExtractFaviconURLsParameters();
		
		// addIconType stores each new type at the next free index and skips duplicates, so this
		// gives icon0 "icon", icon1 "shortcut icon", then icon2 and icon3 for the Apple types when
		// ticked.
		p.addIconType(ExtractFaviconURLsParameters.ICON);
		p.addIconType(ExtractFaviconURLsParameters.SHORTCUT_ICON);
		
		if (iOsIconCheckBox.isSelected())
		{
			p.addIconType(ExtractFaviconURLsParameters.IOS_ICON);
			p.addIconType(ExtractFaviconURLsParameters.IOS_ICON_PRECOMPOSED);
		}
		
		return p;
	}

	/**
	 * Updates the UI from the given parameters.
	 */
	protected void setUIParameters(Parameters parameters)
	          throws InvalidParametersException
	{
		ExtractFaviconURLsParameters p = new ExtractFaviconURLsParameters(parameters);
		// Either Apple type alone ticks the box, so a later save writes both.
		iOsIconCheckBox.setSelected(p.contains(ExtractFaviconURLsParameters.IOS_ICON) ||
				                    p.contains(ExtractFaviconURLsParameters.IOS_ICON_PRECOMPOSED));
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		iOsIconCheckBox.setEnabled(enabled);
	}
	
}
