package com.lornelin.actions.packs.internet;

import com.lornelin.lib.actions.elements.Parameters;

import java.util.List;
import java.util.Properties;
import java.util.Vector;

/**
 * Parameters of ExtractFaviconURLs.
 * 
 */
public class ExtractFaviconURLsParameters extends Parameters
{
	//***********************Constants***************************************//

	private static final long serialVersionUID = -9131076359469627155L;
	
	/**
	 * These are matched against the rel attribute of LINK tags, ignoring case, and the whole
	 * attribute must equal one of them.
	 */
	public static final String ICON = "icon";                    //$NON-NLS-1$
	public static final String SHORTCUT_ICON = "shortcut icon";   //$NON-NLS-1$
	public static final String IOS_ICON = "apple-touch-icon"; 
	public static final String IOS_ICON_PRECOMPOSED = "apple-touch-icon-precomposed"; 
	
	/**
	 * Icon types are stored as consecutive keys icon0, icon1, and so on. The first missing index
	 * ends the list, so a gap hides every later entry.
	 */
	public static final String PARAMETER_ICON_FORMAT = "icon%d"; //$NON-NLS-1$

	//***********************Constructors************************************//
	
	/**
	 * Builds a new set of parameters.
	 */
	public ExtractFaviconURLsParameters()
	{
		super();
	}
	
	/**
	 * Builds a new set of parameters.
	 */
	public ExtractFaviconURLsParameters(Properties parameters)
	{
		super(parameters);
	}

	//***********************Methods*****************************************//
	
	/**
	 * Adds a new icon type.
	 * 
	 * @param iconType - The name of the icon type.
	 */
	public void addIconType(String iconType)
	{
		// Scans from icon0 to the first missing key. A type already present is not stored again.
		// Otherwise it takes the first free index, e.g. with icon0 and icon1 set, a new type goes
		// to icon2.
		int i = 0;
		
		for (String val = getParameter(String.format(PARAMETER_ICON_FORMAT, i));
		     val != null;
		     val = getParameter(String.format(PARAMETER_ICON_FORMAT, i)))
		{
			if (val.equals(iconType))
				return;
			 
			i++;
		}
		
		setParameter(String.format(PARAMETER_ICON_FORMAT, i), iconType);
	}
	
	/**
	 * Returns the values of the parameters "icon0", "icon1", ...
	 * 
	 * @return The icon types.
	 */
	public List<String> getIconTypes()
	{
		// Keeps index order. The list is empty when icon0 is absent.
		Vector<String> iconTypes = new Vector<String>();
		int i = 0;
		
		for (String val = getParameter(String.format(PARAMETER_ICON_FORMAT, i));
			     val != null;
			     val = getParameter(String.format(PARAMETER_ICON_FORMAT, i)))
			{
				iconTypes.add(val);
				 
				i++;
			}
		
		return iconTypes;
	}
	
	/**
	 * Checks if a specific icon type is contained.
	 * 
	 * @param iconType - The icon type.
	 * @return <code>true</code> if it is contained, <code>false</code> if not.
	 */
	public boolean contains(String iconType)
	{
		return getIconTypes().contains(iconType);
	}
	
}
