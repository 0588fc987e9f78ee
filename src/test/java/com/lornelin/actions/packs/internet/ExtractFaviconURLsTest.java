/*
 * Serves a small fixed site from a local HttpServer and runs ExtractFaviconURLs over page URLs,
 * checking which icon URLs come back and in what order. Each test gets a fresh server on a free
 * port, stopped afterwards; run builds a new workflow and action, loads the given saved parameters
 * into the UI, and turns the output URLs into strings.
 */
package com.lornelin.actions.packs.internet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lornelin.lib.actions.elements.Parameters;
import com.lornelin.lib.actions.workflow.Workflow;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Runs ExtractFaviconURLs in a workflow on pages served from 127.0.0.1 (on a port that is not the
 * default one).
 */
public class ExtractFaviconURLsTest
{
	/**
	 * Relative hrefs resolve against the page, so "b.ico" on /sub/page.html becomes /sub/b.ico;
	 * the stylesheet link never appears in an expected result.
	 */
	private static final String PAGE = "<html><head><link rel=\"icon\" href=\"/img/a.png\">"
		+ "<link rel=\"shortcut icon\" href=\"b.ico\"><link rel=\"apple-touch-icon\" href=\"touch.png\">"
		+ "<link rel=\"stylesheet\" href=\"style.css\"></head><body></body></html>";

	// Anything else answers 404, /apple-touch-icon-precomposed.png among them.
	private static final Map<String, String> SITE = Map.of("/sub/page.html", PAGE,
		"/favicon.ico", "ico", "/apple-touch-icon.png", "png");

	private HttpServer server;
	private String root;
	private ExtractFaviconURLs action;

	@BeforeEach
	public void serve() throws Exception
	{
		// Port 0 lets the system pick a free port, which root reads back.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", (HttpExchange e) -> {
			String body = SITE.get(e.getRequestURI().getPath());
			boolean head = e.getRequestMethod().equals("HEAD");

			// Missing paths and HEAD requests get length -1, meaning no body, so a HEAD on
			// /apple-touch-icon.png answers 200 with nothing after the headers.
			e.sendResponseHeaders(body == null ? 404 : 200, body == null || head ? -1 : body.length());
			if (body != null && !head)
				e.getResponseBody().write(body.getBytes());
			e.close();
		});
		server.start();
		root = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@AfterEach
	public void stop()
	{
		server.stop(0);
	}

	private List<String> run(Parameters saved, String... pages) throws Exception
	{
		Workflow workflow = new Workflow("test", null);
		action = new ExtractFaviconURLs(workflow);
		action.getUI().setParameters(saved);
		workflow.addAction(action);

		URL[] input = new URL[pages.length];
		for (int i = 0; i < pages.length; i++)
			input[i] = new URL(root + pages[i]);

		return Arrays.stream((URL[])workflow.execute(input)).map(URL::toString).toList();
	}

	@Test
	public void extractsIconLinksThenRootFavicon() throws Exception
	{
		// Default settings give the two icon links in page order, then the root favicon; the touch
		// link is left out.
		assertEquals(List.of(root + "/img/a.png", root + "/sub/b.ico", root + "/favicon.ico"),
			run(new Parameters(), "/sub/page.html"));
	}

	@Test
	public void iOSBoxAddsTouchLinkAndRootTouchIconsThatAnswer() throws Exception
	{
		// A saved set with one iOS type ticks the box, which reads back both.
		Parameters saved = new Parameters();
		saved.setParameter("icon0", ExtractFaviconURLsParameters.ICON);
		saved.setParameter("icon1", ExtractFaviconURLsParameters.IOS_ICON);

		// With the iOS box the touch link follows the page's other icon links, and of the root
		// touch icons only /apple-touch-icon.png, which answers 200, is added after the favicon.
		assertEquals(List.of(root + "/img/a.png", root + "/sub/b.ico", root + "/sub/touch.png",
			root + "/favicon.ico", root + "/apple-touch-icon.png"), run(saved, "/sub/page.html"));
		// The parameters read back include the precomposed type, which was not in the saved set.
		assertTrue(new ExtractFaviconURLsParameters(action.getParameters())
			.contains(ExtractFaviconURLsParameters.IOS_ICON_PRECOMPOSED));
	}

	@Test
	public void skipsPageThatAnswers404() throws Exception
	{
		// The page that answers 404 adds nothing, and the root favicon still appears once.
		assertEquals(List.of(root + "/img/a.png", root + "/sub/b.ico", root + "/favicon.ico"),
			run(new Parameters(), "/sub/missing.html", "/sub/page.html"));
	}
}
