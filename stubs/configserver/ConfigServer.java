/*
 * A stand-in for the app's config server, which is not ours: it listens at the address that
 * R.string.url names and answers each GET with the page address that it was started with,
 * with an empty body when that address is empty.
 */
package configserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;

public class ConfigServer {

	final HttpServer server;

	public ConfigServer(URI address, String page) throws IOException {
		byte[] body = page.getBytes(StandardCharsets.UTF_8);
		server = HttpServer.create(new InetSocketAddress(address.getHost(), address.getPort()), 0);
		server.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
	}

	public void stop() {
		server.stop(0);
	}
}
