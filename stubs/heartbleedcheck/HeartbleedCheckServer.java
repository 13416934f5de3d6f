/*
 * Stand-in for the remote heartbleed-check web service that BowserScanner asks (the real one is
 * outside the project). A local HTTP server: GET /check?host=NAME[:PORT] really checks that host.
 * It opens a TLS handshake offering the heartbeat extension, then sends a heartbeat request that
 * claims a 16 KB payload but carries none. A heartbeat answer means the server read past the
 * request: "vulnerable". A close, an alert or silence means "safe". A host that cannot be reached
 * or refuses the handshake means "unreachable"; a request without a host it can read gets HTTP 400.
 */
package heartbleedcheck;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URLDecoder;
import java.security.SecureRandom;

public final class HeartbleedCheckServer {
	private static final int TIMEOUT_MS = 5000;
	private static final int HANDSHAKE = 22, ALERT = 21, HEARTBEAT = 24;

	public static HttpServer start(int port) throws IOException {
		final HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/check", HeartbleedCheckServer::handle);
		server.start();
		return server;
	}

	private static void handle(HttpExchange exchange) throws IOException {
		int status = 200;
		String answer;
		try {
			final String query = exchange.getRequestURI().getRawQuery();
			final String host = URLDecoder.decode(query.substring(query.indexOf("host=") + 5).split("&")[0], "UTF-8");
			final int colon = host.lastIndexOf(':');
			final String name = colon < 0 ? host : host.substring(0, colon);
			final int port = colon < 0 ? 443 : Integer.parseInt(host.substring(colon + 1));
			try {
				answer = check(name, port);
			} catch (IOException e) {
				answer = "unreachable";
			}
		} catch (Exception e) {
			status = 400;
			answer = "error: " + e;
		}
		final byte[] body = answer.getBytes("UTF-8");
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	static String check(String host, int port) throws IOException {
		try (Socket socket = new Socket()) {
			socket.connect(new InetSocketAddress(host, port), TIMEOUT_MS);
			socket.setSoTimeout(TIMEOUT_MS);
			final DataInputStream in = new DataInputStream(socket.getInputStream());
			final OutputStream out = socket.getOutputStream();
			out.write(record(HANDSHAKE, 0x0301, clientHello(host)));
			out.flush();
			final int version = readUntilServerHelloDone(in);
			// Heartbeat request: type 1, payload length 0x4000, no payload.
			out.write(record(HEARTBEAT, version, new byte[] { 1, 0x40, 0 }));
			out.flush();
			try {
				while (true) {
					final int type = in.readUnsignedByte();
					in.readUnsignedShort();
					in.skipBytes(in.readUnsignedShort());
					if (type == HEARTBEAT) {
						return "vulnerable";
					}
					if (type == ALERT) {
						return "safe";
					}
				}
			} catch (EOFException | SocketTimeoutException e) {
				return "safe";
			}
		}
	}

	/**
	 * Reads the server's handshake records up to ServerHelloDone; returns the record version.
	 */
	private static int readUntilServerHelloDone(DataInputStream in) throws IOException {
		final ByteArrayOutputStream handshake = new ByteArrayOutputStream();
		while (true) {
			final int type = in.readUnsignedByte();
			final int version = in.readUnsignedShort();
			final byte[] fragment = new byte[in.readUnsignedShort()];
			in.readFully(fragment);
			if (type != HANDSHAKE) {
				throw new IOException("handshake refused (record type " + type + ")");
			}
			handshake.write(fragment);
			final byte[] messages = handshake.toByteArray();
			for (int i = 0; i + 4 <= messages.length;) {
				if (messages[i] == 14) {
					return version;
				}
				i += 4 + ((messages[i + 1] & 0xff) << 16 | (messages[i + 2] & 0xff) << 8 | messages[i + 3] & 0xff);
			}
		}
	}

	private static byte[] clientHello(String host) throws IOException {
		final ByteArrayOutputStream body = new ByteArrayOutputStream();
		body.write(new byte[] { 3, 3 }); // TLS 1.2
		final byte[] random = new byte[32];
		new SecureRandom().nextBytes(random);
		body.write(random);
		body.write(0); // no session id
		final int[] suites = { 0xc02f, 0xc02b, 0xc030, 0xc02c, 0xc014, 0xc013, 0xc00a, 0xc009, 0x0039, 0x0033, 0x0035, 0x002f, 0x000a };
		writeShort(body, suites.length * 2);
		for (int suite : suites) {
			writeShort(body, suite);
		}
		body.write(new byte[] { 1, 0 }); // null compression
		final ByteArrayOutputStream extensions = new ByteArrayOutputStream();
		final byte[] name = host.getBytes("US-ASCII");
		writeShort(extensions, 0x0000); // server_name
		writeShort(extensions, name.length + 5);
		writeShort(extensions, name.length + 3);
		extensions.write(0);
		writeShort(extensions, name.length);
		extensions.write(name);
		extensions.write(new byte[] { 0, 0x0b, 0, 2, 1, 0 }); // ec_point_formats: uncompressed
		extensions.write(new byte[] { 0, 0x0a, 0, 6, 0, 4, 0, 0x17, 0, 0x18 }); // curves P-256, P-384
		// signature_algorithms: RSA and ECDSA with SHA-256/384, RSA-PSS
		extensions.write(new byte[] { 0, 0x0d, 0, 10, 0, 8, 4, 1, 4, 3, 5, 1, 8, 4 });
		extensions.write(new byte[] { 0, 0x0f, 0, 1, 1 }); // heartbeat: peer allowed to send
		writeShort(body, extensions.size());
		extensions.writeTo(body);
		final ByteArrayOutputStream message = new ByteArrayOutputStream();
		message.write(1); // ClientHello
		message.write(0);
		writeShort(message, body.size());
		body.writeTo(message);
		return message.toByteArray();
	}

	private static byte[] record(int type, int version, byte[] fragment) throws IOException {
		final ByteArrayOutputStream record = new ByteArrayOutputStream();
		record.write(type);
		writeShort(record, version);
		writeShort(record, fragment.length);
		record.write(fragment);
		return record.toByteArray();
	}

	private static void writeShort(ByteArrayOutputStream out, int value) {
		out.write(value >> 8);
		out.write(value);
	}
}
