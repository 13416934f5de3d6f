/*
 * Holds the ID of a menu resource, inflated into a Menu through MenuInflater.inflate.
 */
package com.zenrivio.resources;

public final class R$menu {
    public static final int notifications = 2131623936;
}
