package com.zenrivio.exceptions;

/**
 * Thrown by ConfigManager.getConfig/setConfig for a key that has its own accessor.
 */
public class UseConfigSpecificMethod extends Exception {
    private static final long serialVersionUID = 1L;
}
