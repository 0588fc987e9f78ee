/*
 * Stand-in for the host application's built-in internet actions (not part of this repository):
 * reads each input page, lets a parser callback collect data from it and converts what was
 * collected.
 */
package com.lornelin.actions.internet;

import com.lornelin.lib.actions.elements.ActionExecutionException;
import com.lornelin.lib.actions.elements.Parameters;
import com.lornelin.lib.actions.tools.elements.AbstractAction;
import com.lornelin.lib.actions.tools.elements.AbstractActionService;
import com.lornelin.lib.exceptions.tools.PrintError;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.Vector;

import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.parser.ParserDelegator;

public abstract class AbstractExtractDataService<O> extends AbstractActionService<URL[], O> {

	public AbstractExtractDataService(AbstractAction parent) {
		super(parent);
	}

	/**
	 * A page that can't be read is reported and skipped.
	 */
	@Override
	public O executeAction(URL[] input, Parameters parameters) throws ActionExecutionException {
		Vector<String> extraction = new Vector<String>();
		for (URL page : input) {
			try {
				Reader in = new InputStreamReader(page.openStream());
				try {
					new ParserDelegator().parse(in, getParserCallback(extraction, page), true);
				} finally {
					in.close();
				}
			} catch (IOException e) {
				PrintError.print(e, false);
			}
		}
		return convert(extraction.toArray(new String[extraction.size()]));
	}

	protected abstract O convert(String[] extraction);

	protected abstract HTMLEditorKit.ParserCallback getParserCallback(Vector<String> v, URL page);
}
