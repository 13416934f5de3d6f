package com.zenrivio.http;

import com.zenrivio.debug.Tracer;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * An https socket factory whose SSL context checks certificates through {@link TrustAllManager}.
 */
public class TrustAllSSLSocketFactory extends SSLSocketFactory {
    private final SSLContext sslContext;

    private TrustAllSSLSocketFactory(SSLContext sslContext) throws Exception {
        super((KeyStore) null);
        this.sslContext = sslContext;
    }

    /** Returns null when no SSL context can be made. */
    public static TrustAllSSLSocketFactory newInstance() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[] { new TrustAllManager() }, null);
            return new TrustAllSSLSocketFactory(context);
        } catch (Exception e) {
            Tracer.w("TrustAllSSLSocketFactory", "newInstance()", e);
            return null;
        }
    }

    @Override
    public Socket createSocket() throws IOException {
        return sslContext.getSocketFactory().createSocket();
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
    }
}
