package com.lornelin.actions.packs.internet;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Provides internationalization support for this action. 
 * 
 */
public class Messages
{
	//***********************Constants***************************************//
	
	private static final String BUNDLE_NAME = "com.lornelin.actions.packs.internet.messages";  //$NON-NLS-1$

	/**
	 * The bundle is loaded once, when the class is initialised. If it is missing, getBundle throws
	 * and Messages cannot be used.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE = 
		ResourceBundle.getBundle(BUNDLE_NAME);

	//***********************Constructors************************************//
	
	/**
	 * The default constructor which is usually not used.
	 */
	private Messages()
	{
		// Nothing to be done here
	}

	//***********************Methods*****************************************//
	
	/**
	 * Method for retrieving language specific messages.
	 * 
	 * @param key - Key in the messages file.
	 * @return The language specific message.
	 */
	public static String getString(String key)
	{
		try
		{
			return RESOURCE_BUNDLE.getString(key);
		}
		catch (MissingResourceException e)
		{
			// A missing key shows up as !key! instead of throwing, e.g.
			// !ExtractFaviconURLsUI.iOS!.
			return '!' + key + '!';
		}
	}

}
