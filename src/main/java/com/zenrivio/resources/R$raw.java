/*
 * Holds the ID of a raw resource, opened as an InputStream through Resources.openRawResource.
 */
package com.zenrivio.resources;

public final class R$raw {
    public static final int build_config = 2131034112;
}
