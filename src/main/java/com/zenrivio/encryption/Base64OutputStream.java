/*
 * Runs written bytes through a Base64 encoder, or a decoder when encode is false, and passes the
 * result on to the wrapped stream. Single-byte writes gather in a 1024-byte buffer, while array
 * writes first drain that buffer so the coder sees bytes in write order. encodeBuffer is the only
 * path into the coder. close must run to send the final step through the coder with finish set.
 */
package com.zenrivio.encryption;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base64OutputStream extends FilterOutputStream {

    /**
     * Zero-length input for the finishing call made by close.
     */
    private static byte[] EMPTY = new byte[0];
    private byte[] buffer = null;
    private int bufferPos = 0;

    private final Coder coder;
    private final int options;

    public Base64OutputStream(final OutputStream out, final int options) {
        this(out, options, true);
    }

    public Base64OutputStream(final OutputStream out, final int options, final boolean encode) {
        super(out);
        this.options = options;
        if (encode) coder = new Encoder(options);
        else coder = new Decoder(options, null);
    }


    private void flushBuffer() throws IOException {
        if (bufferPos > 0) {
            encodeBuffer(buffer, 0, bufferPos, false);
            bufferPos = 0;
        }
    }

    /**
     * Reuses coder.output unless it is shorter than maxOutputSize(count), and then writes the
     * coder.op bytes that process produced; a false return from process becomes an IOException.
     */
    private void encodeBuffer(byte[] buffer, int offset, int count, boolean finish) throws IOException {
        byte[] buf = coder.output;
        final int maxOutSize = coder.maxOutputSize(count);
        if (buf == null || buf.length < maxOutSize) {
            buf = new byte[maxOutSize];
        }
        coder.output = buf;
        if (!coder.process(buffer, offset, count, finish)) {
            throw new IOException("bad base-64");
        }
        out.write(coder.output, 0, coder.op);
    }

    @Override
    public void close() throws IOException {
        // Keeps the first failure: a coder error wins over a later close or flush error, and the
        // wrapped stream is still closed or flushed either way.
        IOException ex = null;
        try {
            flushBuffer();
            encodeBuffer(EMPTY, 0, 0, true);
        } catch (IOException ex2) {
            ex = ex2;
        }

        try {
            // 0x10: leave the wrapped stream open, only flush it
            if ((options & 0x10) == 0) {
                out.close();
            } else {
                out.flush();
            }
        } catch (IOException ex2) {
            if (ex == null) {
                ex = ex2;
            }
        }

        if (ex != null) {
            throw ex;
        }
    }

    @Override
    public void write(final int oneByte) throws IOException {
        // The buffer is only allocated on the first single-byte write, so array-only use never
        // creates it.
        if (buffer == null) {
            buffer = new byte[1024];
        }
        if (bufferPos >= buffer.length) {
            encodeBuffer(buffer, 0, bufferPos, false);
            bufferPos = 0;
        }

        buffer[bufferPos++] = (byte) oneByte;
    }

    @Override
    public void write(final byte[] buffer, final int offset, final int count) throws IOException {
        if (count > 0) {
            flushBuffer();
            encodeBuffer(buffer, offset, count, false);
        }
    }

}
