/*
 * Holds the ID of one array resource, read through the Android Resources array getters.
 */
package com.zenrivio.resources;

public final class R$array {
    public static final int menubar_cfg = 2131361792;
}
