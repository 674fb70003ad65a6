package io.bytes;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

import okio.Buffer;
import okio.Timeout;

/**
 * byteCount is a long, so one write may move more than Integer.MAX_VALUE bytes. The source must
 * hold at least byteCount bytes.
 */
public interface Sink extends Closeable, Flushable {

    /**
     * Removes exactly {@code byteCount} bytes from {@code source} and appends them to
     * this.
     */
    void write(Buffer source, long byteCount) throws IOException;

    /** Pushes all buffered bytes to their final destination. */
    @Override
    void flush() throws IOException;

    /** Returns the timeout for this sink. */
    Timeout timeout();

    /** Releases the resources held by this sink. */
    @Override
    void close() throws IOException;
}
