/*
 * Holds the notifications menu resource id, the kind MenuInflater.inflate accepts.
 */
package com.zenrivio.heartbleed;

public final class R$menu {
    public static final int notifications = 2131623936;
}
