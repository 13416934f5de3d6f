/*
 * Shared empty constants that callers can reuse instead of creating new empty values.
 */
package com.zenrivio.utils;

public final class Empties {
    public static final String EMPTY_STRING = "";

    public static final String[] EMPTY_STRING_ARRAY = new String[0];
}
