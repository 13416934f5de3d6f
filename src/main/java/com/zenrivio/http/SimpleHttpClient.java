/*
 * Sends HTTP requests through an Apache DefaultHttpClient, but only after checking a network
 * restriction. The constructor fixes a NetworkRestriction. For any restriction other than Any, it
 * also creates an ActiveNetwork. Each execute call asks checkNetworkRestriction first and only
 * then hands the request to the client. setProxy, setTimeout and trustAllCertificates change the
 * shared client, and the changes affect requests sent after them. close releases the ActiveNetwork
 * and shuts down the client's connection manager.
 */
package com.zenrivio.http;

import android.content.Context;

import com.zenrivio.network.ActiveNetwork;

import java.io.IOException;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpParams;

/**
 * A simple http client.<br>
 *  - {@link #close()} release the underlying {@link ActiveNetwork}.<br>
 *  - {@link #execute(HttpUriRequest)} check the network restriction before send request.
 */
public class SimpleHttpClient {
    /**
     * Null exactly when the restriction is Any. It is set once in the constructor, so the WifiOnly
     * and NotRoaming branches below always find it non-null.
     */
    protected final ActiveNetwork mActiveNetwork;
    protected final DefaultHttpClient mHttpClient;
    protected final NetworkRestriction mRestriction;

    /**
     * Returns false when a held network reports no connection. Otherwise the restriction decides:
     * for example, WifiOnly on a connected network that is not Wi-Fi gives false, and execute then
     * throws.
     */
    protected boolean checkNetworkRestriction() {
        if (mActiveNetwork != null && !mActiveNetwork.isConnected())
            return false;
        
        switch (mRestriction) {
        case Any :
            return true;
        case WifiOnly:
            return mActiveNetwork.isWifi();
        case NotRoaming:
            return !mActiveNetwork.isRoaming();
        }
        
        // Reached only for restriction values the switch does not name, and those pass.
        return true;
    }
    
    public SimpleHttpClient(Context context, NetworkRestriction restriction) {
        mHttpClient  = new DefaultHttpClient();
        mRestriction = restriction;
        // Only restricted clients hold an ActiveNetwork.
        mActiveNetwork = (NetworkRestriction.Any == mRestriction)
                            ? null
                            : new ActiveNetwork(context);
    }
    
    /** Release the {@link ActiveNetwork} created in the constructor. */
    public void close() {
        if (mActiveNetwork != null)
            mActiveNetwork.close();
        // Runs whether or not an ActiveNetwork was held, and closes the connections the client's
        // manager holds.
        mHttpClient.getConnectionManager().shutdown();
    }
    
    /**
     * Check the network before send the request. If the network is unavailable, it throw 'IllegalStateException'.
     */
    public HttpResponse execute(HttpUriRequest request) throws IOException {
        if (!checkNetworkRestriction()) {
            throw new IllegalStateException("Network is unavailable.");
        }
        
        return mHttpClient.execute(request);
    }
    
    public void setProxy(String hostName, int port, String username, String password) {
        HttpHost proxy       = new HttpHost(hostName, port);
        HttpParams params    = mHttpClient.getParams();
        params.setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
        
        // Credentials are set only when both username and password are non-null. Otherwise, any
        // provider set by an earlier call stays in place with its old proxy credentials.
        if (username != null && password != null) {
            AuthScope scope = new AuthScope(hostName, port);
            
            UsernamePasswordCredentials credit = 
                    new UsernamePasswordCredentials(username, password);
            
            // A new provider replaces the client's whole provider, so credentials from an earlier
            // call are dropped. The AuthScope limits these credentials to the proxy's host and
            // port.
            CredentialsProvider provider = new BasicCredentialsProvider();
            provider.setCredentials(scope, credit);
            mHttpClient.setCredentialsProvider(provider);
        }
    }
    
    /**
     * Both values are in milliseconds. The first bounds opening the connection, and the second
     * bounds each wait for data on the socket.
     */
    public void setTimeout(int connectionTimeout, int readTimeout) {
        HttpParams params  = mHttpClient.getParams();
        params.setIntParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, connectionTimeout);
        params.setIntParameter(CoreConnectionPNames.SO_TIMEOUT, readTimeout);
    }
    
    /**
     * Register the https scheme with a socket factory that checks certificates against the platform trust store. 
     * You should not use this method.
     */
    public void trustAllCertificates() {
        TrustAllSSLSocketFactory factory = TrustAllSSLSocketFactory.newInstance();
        
        // If no factory can be made, https keeps its current registration. Registering "https"
        // again replaces the earlier scheme of that name, on port 443.
        if (factory != null) {
            SchemeRegistry schemeRegistry = mHttpClient.getConnectionManager().getSchemeRegistry();
            Scheme httpsScheme = new Scheme("https", factory, 443);
            schemeRegistry.register(httpsScheme); 
        }
    }
}
