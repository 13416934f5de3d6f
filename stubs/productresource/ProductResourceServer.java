/*
 * Stand-in for the product-resource server that ProductResourceDownloader asks (the real one is
 * outside the project). A local HTTP server: a POST of the download request (a JSON object with the
 * product name, branding id, client version, platform and locale) is answered with a zip of the
 * files in the folder the server is given, their paths relative to it. A body that is not a JSON
 * object gets HTTP 400. The app reaches it through the config RESOURCE_LOADING_URL, set to
 * http://localhost:PORT/. Tests start it with start(port, folder).
 */
package productresource;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONObject;

public final class ProductResourceServer {

	public static HttpServer start(int port, final File folder) throws IOException {
		final HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", exchange -> handle(exchange, folder));
		server.start();
		return server;
	}

	private static void handle(HttpExchange exchange, File folder) throws IOException {
		byte[] body;
		int status = 200;
		try (InputStream in = exchange.getRequestBody()) {
			new JSONObject(new String(in.readAllBytes(), "UTF-8"));
			final ByteArrayOutputStream zip = new ByteArrayOutputStream();
			try (ZipOutputStream out = new ZipOutputStream(zip)) {
				add(out, folder, "");
			}
			body = zip.toByteArray();
		} catch (Exception e) {
			status = 400;
			body = ("error: " + e).getBytes("UTF-8");
		}
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static void add(ZipOutputStream out, File dir, String prefix) throws IOException {
		for (File file : dir.listFiles()) {
			if (file.isDirectory()) {
				add(out, file, prefix + file.getName() + "/");
			} else {
				out.putNextEntry(new ZipEntry(prefix + file.getName()));
				out.write(Files.readAllBytes(file.toPath()));
				out.closeEntry();
			}
		}
	}
}
