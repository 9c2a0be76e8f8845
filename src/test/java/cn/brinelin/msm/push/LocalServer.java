/*
 * Runs a JDK HttpServer on loopback that answers every path from the pages map and logs each
 * request into a blocking queue. Tests fill pages before they trigger requests. They poll requests
 * with a timeout because the handler runs on the server's own thread.
 */
package cn.brinelin.msm.push;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/** A loopback HTTP server for tests: answers each path with a fixed body and records "METHOD path body". */
public class LocalServer {
	public final BlockingQueue<String> requests = new LinkedBlockingQueue<String>();
	public final Map<String, String> pages = new HashMap<String, String>();
	final HttpServer server;

	public LocalServer() throws Exception {
		// Port 0 lets the system pick a free port; url reads back the port that was actually
		// bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			InputStream in = exchange.getRequestBody();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			in.transferTo(body);
			String path = exchange.getRequestURI().getPath();
			// A request with no body is logged with a trailing space, e.g. "GET /tabs.xml ".
			requests.add(exchange.getRequestMethod() + " " + path + " " + body.toString("UTF-8"));
			byte[] page = pages.getOrDefault(path, "").getBytes("UTF-8");
			// Unknown paths get 404. A length of -1 tells HttpServer that no body follows, so an
			// empty page is sent without one.
			exchange.sendResponseHeaders(pages.containsKey(path) ? 200 : 404, page.length == 0 ? -1 : page.length);
			exchange.getResponseBody().write(page);
			exchange.close();
		});
		server.start();
	}

	public String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	public void stop() {
		server.stop(0);
	}
}
