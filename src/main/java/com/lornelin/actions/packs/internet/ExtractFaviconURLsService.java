package com.lornelin.actions.packs.internet;

import com.lornelin.actions.internet.AbstractExtractDataService;
import com.lornelin.lib.actions.elements.ActionExecutionException;
import com.lornelin.lib.actions.elements.Parameters;
import com.lornelin.lib.actions.tools.elements.AbstractAction;
import com.lornelin.lib.exceptions.tools.PrintError;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import javax.swing.text.MutableAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;

/**
 * Service implementation of ExtractFaviconURLs.
 * 
 */
public class ExtractFaviconURLsService extends AbstractExtractDataService<URL[]>
{
	//***********************Fields******************************************//
	
	/**
	 * Root icon file
	 */
	private static String FAVICON_FILE = "/favicon.ico";
	private static String APPLE_IOS_FILE = "/apple-touch-icon.png";
	private static String APPLE_IOS_PRECOMPOSED_FILE = "/apple-touch-icon-precomposed.png";
	
	private List<String> iconTypes;

	//***********************Constructors************************************//
	
	/**
	 * Creates a new extract favicons service.
	 */
	public ExtractFaviconURLsService(AbstractAction parent)
	{
		super(parent);
	}

	//***********************Methods*****************************************//
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public URL[] executeAction(URL[] input, Parameters parameters)
	                          throws ActionExecutionException
	{
		// A null input gives null, not an empty array.
		if (input == null)
			return null;
		
		// This must be set before super.executeAction, because parsing runs through
		// UrlParserCallback.isFavicon, which reads iconTypes.
		iconTypes = new ExtractFaviconURLsParameters(parameters).getIconTypes();
		
		URL[] extractedURLs = super.executeAction(input, parameters);
		Vector<URL> urls = new Vector<URL>();
		
		if (extractedURLs != null)
			Collections.addAll(urls, extractedURLs);
			
		// Root icons come after the ones linked from the pages. A root icon is skipped when a page
		// already linked the same URL.
		for (URL url:getRootFavicons(input))
		{
			if (!urls.contains(url))
				urls.add(url);
		}
		
		return urls.toArray(new URL[urls.size()]);
	}
	
	private List<URL> getRootFavicons(URL[] input)
	{
		Vector<URL> urls = new Vector<URL>();
		
		for (URL url:input)
		{
			try
			{
				// Either standard rel value turns on the /favicon.ico probe.
				if (iconTypes.contains(ExtractFaviconURLsParameters.ICON) ||
				    iconTypes.contains(ExtractFaviconURLsParameters.SHORTCUT_ICON))
				{
					URL faviconURL = new URL(url.getProtocol(), url.getHost(), url.getPort(), FAVICON_FILE);
					
					try
					{
						if (touchUrl(faviconURL) &&
							!urls.contains(faviconURL))
							urls.add(faviconURL);
					}
					catch (IOException e)
					{
						// No root favicon found. Nothing to be done here.
					}
				}
					
				if (iconTypes.contains(ExtractFaviconURLsParameters.IOS_ICON))
				{
					URL faviconURL = new URL(url.getProtocol(), url.getHost(), url.getPort(), APPLE_IOS_FILE);
					
					try
					{
						if (touchUrl(faviconURL) &&
								!urls.contains(faviconURL))
								urls.add(faviconURL);
					}
					catch (IOException e)
					{
						// No root favicon found. Nothing to be done here.
					}
				}
				
				if (iconTypes.contains(ExtractFaviconURLsParameters.IOS_ICON_PRECOMPOSED))
				{
					URL faviconURL = new URL(url.getProtocol(), url.getHost(), url.getPort(), APPLE_IOS_PRECOMPOSED_FILE);
					
					try
					{
						if (touchUrl(faviconURL) &&
								!urls.contains(faviconURL))
								urls.add(faviconURL);
					}
					catch (IOException e)
					{
						// No root favicon found. Nothing to be done here.
					}
				}
			}
			catch (MalformedURLException e)
			{
				// A malformed URL skips the remaining probes for this input only. Other inputs are
				// still probed.
				PrintError.print(e, false);
			}
		}
		
		return urls;
	}
	
	/**
	 * Checks with a HEAD request, without following redirects, whether
	 * the given URL answers with HTTP 200.
	 */
	static public boolean touchUrl(URL url) throws IOException
	{
	    boolean r;
	    // followRedirects is a static, JVM-wide setting, so it is saved here and restored
	    // afterwards. With it off, a 3xx answer counts as absent.
	    boolean followRedirects = HttpURLConnection.getFollowRedirects();

	    try
	    {
	        // If a security manager refuses the change, the probe still runs with the current
	        // setting.
	        HttpURLConnection.setFollowRedirects(false);  // temporarily
	    } 
	    catch (SecurityException e)
	    {
	          PrintError.print(e, false);
	    }

	    try
	    {
	        HttpURLConnection con = (HttpURLConnection)url.openConnection();
	        con.setRequestMethod("HEAD");
	        // Only 200 counts as found. A 404 or any other code returns false, while a connection
	        // failure throws IOException to the caller.
	        r = con.getResponseCode() == HttpURLConnection.HTTP_OK;
	    }
	    finally
	    {
	        try
	        {
	        	// This runs even when the request throws, so other connections in the JVM get the
	        	// previous setting back.
	        	HttpURLConnection.setFollowRedirects(followRedirects); // Restore the previous value
	        }
	        catch (SecurityException e)
	        {
	        	PrintError.print(e, false);
	        }
	    }
	    
	    return r;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected URL[] convert(String[] extraction)
	{
		// Malformed strings are reported and dropped, so the result can be shorter than the
		// extraction.
		Vector<URL> urls = new Vector<URL>();
		
		for (String s:extraction)
		{
			try
			{
				urls.add(new URL(s));
			}
			catch (MalformedURLException e)
			{
				PrintError.print(e);
			}
		}
		
		return urls.toArray(new URL[urls.size()]);
	}
	
	/**
	 * Returns a parser callback collecting favicon links into the given vector.
	 */
	protected HTMLEditorKit.ParserCallback getParserCallback(Vector<String> v, URL context)
	{
		return new UrlParserCallback(v, context);
	}

	//***********************Inner classes***********************************//
	
	/**
	 * A parser callback which handles favicon urls.
	 */
	protected class UrlParserCallback extends HTMLEditorKit.ParserCallback
	{
		// The urls found
		Vector<String> icoUrls;

		// The document base
		URL context;

		/**
		 * Creates a parser call back.
		 * 
		 * @param destination - The vector the found favicon links are
		 *    written to.
		 * @param context - The document base of a document.
		 */
		public UrlParserCallback(Vector<String> destination, URL context)
		{
			icoUrls = destination;
			this.context = context;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void handleText(char[] data, int pos)
		{
			// Nothing to be done here
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void handleStartTag(HTML.Tag tag, MutableAttributeSet attribute,
			                       int pos)
		{
			// Nothing to be done here
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void handleEndTag(HTML.Tag t, int pos)
		{
			// Nothing to be done here
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void handleSimpleTag(HTML.Tag tag, MutableAttributeSet attribute,
			                        int pos)
		{
			if (isFavicon(tag, attribute))
			{
				try
				{
					// The href is resolved against the document base. Duplicates are then compared
					// as full strings, so relative and absolute forms of the same link count once.
					URL address = new URL(context, (String)attribute.getAttribute(HTML.Attribute.HREF));
					String strAddress = address.toString();

					if (!icoUrls.contains(strAddress))
						icoUrls.add(strAddress);
				}
				catch (MalformedURLException ex)
				{
					PrintError.print(ex, false);
				}
			}
		}

		private boolean isFavicon(HTML.Tag tag, MutableAttributeSet attribute)
		{
			if (tag == HTML.Tag.LINK)
			{
				for (String val:iconTypes)
				{
					// A rel of "ICON" matches "icon". A rel of "shortcut icon" matches only the
					// type "shortcut icon", not "icon".
					if (val.equalsIgnoreCase((String)attribute.getAttribute(HTML.Attribute.REL)))
						return true;
				}
			}
			
			return false;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void handleComment(char[] data, int pos)
		{
			// Nothing to be done here
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void handleError(String errMsg, int pos)
		{
			// Nothing to be done here
		}
	}
	
}
