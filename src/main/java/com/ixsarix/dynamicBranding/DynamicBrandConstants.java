package com.ixsarix.dynamicBranding;

/**
 * Values of the dynamic branding exchange.
 */
public interface DynamicBrandConstants {
    /**
     * The server's error codes, in the order of their numbers.
     */
    enum ICBS_ERROR {
        ERROR_NONE, UnknownError
    }
}
