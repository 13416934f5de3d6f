/*
 * Identifiers for three XML resources, whose parsers come from Resources.getXml.
 */
package com.zenrivio.heartbleed;

public final class R$xml {
    public static final int compressed_strings = 2130968576;
    public static final int framework = 2130968577;
    public static final int string_overrides = 2130968578;
}
