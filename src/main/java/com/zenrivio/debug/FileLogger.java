package com.zenrivio.debug;

/**
 * Production logging to a file; off unless it has been turned on.
 */
public final class FileLogger {
    private static boolean productionLoggingEnabled;

    private FileLogger() {
    }

    public static boolean isProductionLoggingEnabled() {
        return productionLoggingEnabled;
    }
}
