package com.zenrivio.encryption;

/**
 * Base64 encoder. Keeps up to two input bytes between calls and pads on finish; lines wrap after
 * 76 characters unless NO_WRAP is set.
 */
final class Encoder extends Coder {
    private static final byte[] ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes();
    private static final byte[] ALPHABET_URL_SAFE =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".getBytes();
    private static final int LINE_LENGTH = 76;

    private final byte[] alphabet;
    private final boolean doPadding;
    private final boolean doNewline;
    private final boolean doCr;
    private final byte[] tail = new byte[2];
    private int tailLen = 0;
    private int lineLen = 0;

    Encoder(int flags) {
        alphabet = ((flags & URL_SAFE) == 0) ? ALPHABET : ALPHABET_URL_SAFE;
        doPadding = (flags & NO_PADDING) == 0;
        doNewline = (flags & NO_WRAP) == 0;
        doCr = (flags & CRLF) != 0;
    }

    @Override
    int maxOutputSize(int len) {
        int chars = (len + tailLen + 2) / 3 * 4;
        return doNewline ? chars + (chars / LINE_LENGTH + 1) * 2 : chars;
    }

    @Override
    boolean process(byte[] input, int offset, int len, boolean finish) {
        op = 0;
        byte[] block = new byte[3];
        int n = tailLen;
        System.arraycopy(tail, 0, block, 0, tailLen);
        tailLen = 0;
        for (int p = offset; p < offset + len; p++) {
            block[n++] = input[p];
            if (n == 3) {
                writeBlock(block, 3);
                n = 0;
            }
        }
        if (finish) {
            if (n > 0) {
                writeBlock(block, n);
            }
            if (doNewline && lineLen > 0) {
                newline();
            }
        } else {
            System.arraycopy(block, 0, tail, 0, n);
            tailLen = n;
        }
        return true;
    }

    private void writeBlock(byte[] block, int n) {
        int v = ((block[0] & 0xff) << 16) | ((n > 1 ? block[1] & 0xff : 0) << 8) | (n > 2 ? block[2] & 0xff : 0);
        for (int i = 0; i < 4; i++) {
            if (i <= n) {
                output[op++] = alphabet[(v >> (18 - 6 * i)) & 0x3f];
            } else if (doPadding) {
                output[op++] = '=';
            }
        }
        lineLen += 4;
        if (doNewline && lineLen >= LINE_LENGTH) {
            newline();
        }
    }

    private void newline() {
        if (doCr) {
            output[op++] = '\r';
        }
        output[op++] = '\n';
        lineLen = 0;
    }
}
