package com.zenrivio.http;

/**
 * The networks a {@link SimpleHttpClient} may send over.
 */
public enum NetworkRestriction {
    Any, WifiOnly, NotRoaming
}
