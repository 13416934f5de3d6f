/*
 * Stand-in for the command server that MMSServerInterface, ServerCommandService and NetworkMgr talk
 * to (the real one commands devices and is outside the project). A local HTTP server: a GET of
 * PREFIX + URL-encoded(BUILD_TAG + ENC_KEY_ID + payload) under /enc?c= (payload AES-encrypted with
 * ENC_KEY, a 3-character client sequence number in front) or /pt?c= (payload in clear) is taken
 * apart into its "|"-separated commands, which are kept in received(). The reply is
 * <html><body>BUILD_TAG + the next 3-character server sequence number + the commands queued with
 * send(), one a line</body></html>. A request it cannot read gets HTTP 400. The app reaches it
 * through the configs SERVER_URL (http://localhost:PORT/enc?c=) and SERVER_PT_URL
 * (http://localhost:PORT/pt?c=), set in res/raw/build_config to port 18790. Tests start it with
 * start(port, buildTag, encKeyId, encKey).
 */
package commandserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zenrivio.encryption.AESEncryption;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CommandServer {
	private static final String DIGITS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

	private final String buildTag;
	private final String encKeyId;
	private final String encKey;
	private final List<String> received = new ArrayList<String>();
	private final List<String> toSend = new ArrayList<String>();
	private int serverSeqNum = 0;
	private HttpServer server;

	private CommandServer(String buildTag, String encKeyId, String encKey) {
		this.buildTag = buildTag;
		this.encKeyId = encKeyId;
		this.encKey = encKey;
	}

	public static CommandServer start(int port, String buildTag, String encKeyId, String encKey) throws IOException {
		final CommandServer commandServer = new CommandServer(buildTag, encKeyId, encKey);
		commandServer.server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		commandServer.server.createContext("/", commandServer::handle);
		commandServer.server.start();
		return commandServer;
	}

	public void stop() {
		server.stop(0);
	}

	/** Queues a command for the device; it goes out with the next reply. */
	public synchronized void send(String command) {
		toSend.add(command);
	}

	/** The commands taken from the requests so far, in order. */
	public synchronized List<String> received() {
		return new ArrayList<String>(received);
	}

	private void handle(HttpExchange exchange) throws IOException {
		byte[] body;
		int status = 200;
		try {
			final String query = exchange.getRequestURI().getRawQuery();
			String message = URLDecoder.decode(query.substring(query.indexOf('=') + 1), "UTF-8");
			if (!message.startsWith(buildTag + encKeyId)) {
				throw new IllegalArgumentException("no build tag and key id");
			}
			message = message.substring((buildTag + encKeyId).length());
			if (exchange.getRequestURI().getPath().startsWith("/enc")) {
				message = AESEncryption.CBCBase64DecodeAndDecryptString(message, encKey).substring(3);
			}
			body = ("<html><body>" + take(message) + "</body></html>").getBytes("UTF-8");
		} catch (Exception e) {
			status = 400;
			body = ("error: " + e).getBytes("UTF-8");
		}
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private synchronized String take(String commands) {
		received.addAll(Arrays.asList(commands.split("\\|")));
		serverSeqNum++;
		final StringBuilder reply = new StringBuilder(buildTag);
		for (int i = 2; i >= 0; i--) {
			reply.append(DIGITS.charAt((serverSeqNum >> (6 * i)) & 63));
		}
		reply.append(String.join("\n", toSend));
		toSend.clear();
		return reply.toString();
	}
}
