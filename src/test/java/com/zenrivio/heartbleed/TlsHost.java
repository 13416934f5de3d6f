package com.zenrivio.heartbleed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * A TLS host for the tests, on localhost: it answers a ClientHello with a ServerHello offering the
 * heartbeat extension and ServerHelloDone. A vulnerable one answers a heartbeat request with 16 KB
 * it was never sent; a fixed one drops the request and closes.
 */
final class TlsHost {
    final ServerSocket socket;

    TlsHost(boolean vulnerable) throws IOException {
        socket = new ServerSocket(0, 5, InetAddress.getByName("localhost"));
        Thread thread = new Thread(() -> {
            while (!socket.isClosed()) {
                try (Socket s = socket.accept()) {
                    serve(s, vulnerable);
                } catch (IOException e) {
                    // the next connection starts over
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    String url(String path) {
        return "https://localhost:" + socket.getLocalPort() + path;
    }

    private static void serve(Socket s, boolean vulnerable) throws IOException {
        DataInputStream in = new DataInputStream(s.getInputStream());
        OutputStream out = s.getOutputStream();
        readRecord(in);
        byte[] hello = new byte[5 + 4 + 45 + 4];
        System.arraycopy(new byte[] { 22, 3, 2, 0, 53, 2, 0, 0, 45, 3, 2 }, 0, hello, 0, 11);
        // random (32 zero bytes), no session id, suite 0x002f, no compression, heartbeat extension
        System.arraycopy(new byte[] { 0, 0, 0x2f, 0, 0, 5, 0, 0x0f, 0, 1, 1, 14, 0, 0, 0 }, 0, hello, 43, 15);
        out.write(hello);
        if (readRecord(in) == 24 && vulnerable) {
            byte[] answer = new byte[5 + 3 + 0x4000];
            System.arraycopy(new byte[] { 24, 3, 2, 0x40, 3, 2, 0x40, 0 }, 0, answer, 0, 8);
            out.write(answer);
        }
    }

    private static int readRecord(DataInputStream in) throws IOException {
        int type = in.readUnsignedByte();
        in.readUnsignedShort();
        in.readFully(new byte[in.readUnsignedShort()]);
        return type;
    }
}
