package com.zenrivio.encryption;

/**
 * Base64 decoder for both alphabets. White space is skipped; anything else outside the alphabet,
 * data after padding, or a lone sixth-bit group at the end is bad input.
 */
final class Decoder extends Coder {
    private int value = 0;
    private int count = 0;
    private boolean padded = false;

    Decoder(int flags, byte[] output) {
        this.output = output;
    }

    @Override
    int maxOutputSize(int len) {
        return (len + count) * 3 / 4 + 3;
    }

    @Override
    boolean process(byte[] input, int offset, int len, boolean finish) {
        op = 0;
        for (int p = offset; p < offset + len; p++) {
            int c = input[p] & 0xff;
            if (c == ' ' || c == '\t' || c == '\r' || c == '\n') {
                continue;
            }
            if (c == '=') {
                padded = true;
                continue;
            }
            int d = digit(c);
            if (d < 0 || padded) {
                return false;
            }
            value = (value << 6) | d;
            if (++count == 4) {
                output[op++] = (byte) (value >> 16);
                output[op++] = (byte) (value >> 8);
                output[op++] = (byte) value;
                value = 0;
                count = 0;
            }
        }
        if (finish) {
            if (count == 1) {
                return false;
            }
            if (count == 2) {
                output[op++] = (byte) (value >> 4);
            } else if (count == 3) {
                output[op++] = (byte) (value >> 10);
                output[op++] = (byte) (value >> 2);
            }
            value = 0;
            count = 0;
        }
        return true;
    }

    private static int digit(int c) {
        if (c >= 'A' && c <= 'Z') return c - 'A';
        if (c >= 'a' && c <= 'z') return c - 'a' + 26;
        if (c >= '0' && c <= '9') return c - '0' + 52;
        if (c == '+' || c == '-') return 62;
        if (c == '/' || c == '_') return 63;
        return -1;
    }
}
