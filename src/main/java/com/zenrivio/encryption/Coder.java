package com.zenrivio.encryption;

/**
 * A Base64 coder that works in steps: each process() call writes its result to output, op bytes
 * of it. The flags are those of android.util.Base64.
 */
abstract class Coder {
    static final int NO_PADDING = 1;
    static final int NO_WRAP = 2;
    static final int CRLF = 4;
    static final int URL_SAFE = 8;

    byte[] output;
    int op;

    /**
     * Returns false on bad input.
     */
    abstract boolean process(byte[] input, int offset, int len, boolean finish);

    abstract int maxOutputSize(int len);
}
