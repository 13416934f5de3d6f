package com.zenrivio.network;

/**
 * Outcome of a server exchange; the ordinal is the error code handed to listeners.
 */
public enum NetworkError {
    NO_ERROR, NOT_AVAILABLE
}
