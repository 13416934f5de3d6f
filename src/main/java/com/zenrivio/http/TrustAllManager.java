/*
 * Implements X509TrustManager by forwarding to the platform's default X509 trust manager. Each
 * instance looks that manager up once, when it is constructed. If none can be found, every client
 * or server check throws CertificateException, and the list of accepted issuers is empty.
 */
package com.zenrivio.http;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class TrustAllManager implements X509TrustManager {
    /**
     * Initialized per instance when the object is built. The field stays null if the lookup fails.
     */
    private final X509TrustManager mDefaultManager = createDefaultManager();

    private static X509TrustManager createDefaultManager() {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm());
            // Initializing with a null KeyStore makes the factory use the platform's default trust
            // store.
            tmf.init((KeyStore) null);
            // Returns the first manager that handles X509 and ignores any others.
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (GeneralSecurityException e) {
        }
        // Reached when the algorithm or initialization fails, or when no X509 manager exists.
        return null;
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        if (mDefaultManager == null) {
            throw new CertificateException("No default trust manager available.");
        }
        mDefaultManager.checkClientTrusted(chain, authType);
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        if (mDefaultManager == null) {
            throw new CertificateException("No default trust manager available.");
        }
        mDefaultManager.checkServerTrusted(chain, authType);
    }
    
    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        // Returns an empty array rather than null when there is no default manager.
        return mDefaultManager != null
                ? mDefaultManager.getAcceptedIssuers()
                : new X509Certificate[0];
    }
}
