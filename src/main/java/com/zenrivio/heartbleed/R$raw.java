/*
 * Identifiers for two raw resources, opened as streams through Resources.openRawResource.
 */
package com.zenrivio.heartbleed;

public final class R$raw {
    public static final int build_config = 2131034112;
    public static final int eula = 2131034113;
}
