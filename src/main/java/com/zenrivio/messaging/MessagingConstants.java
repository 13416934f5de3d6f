package com.zenrivio.messaging;

public final class MessagingConstants {

    public static final String ERROR_ACCOUNT_MISSING = "ACCOUNT_MISSING";

    public static final String ERROR_AUTHENTICATION_FAILED = "AUTHENTICATION_FAILED";

    /**
     * The sender account is not recognized.
     */
    public static final String ERROR_INVALID_SENDER = "INVALID_SENDER";

    /**
     * Messaging service in the device is not currently available.
     */
    public static final String ERROR_SERVICE_NOT_AVAILABLE = "SERVICE_NOT_AVAILABLE";
}
