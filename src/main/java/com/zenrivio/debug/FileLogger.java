package com.zenrivio.debug;

/**
 * Production logging to a file; nothing turns it on.
 */
public final class FileLogger {
    private FileLogger() {
    }

    public static boolean isProductionLoggingEnabled() {
        return false;
    }
}
