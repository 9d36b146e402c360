/*
 * Wraps a source InputStream in a MarkableInputStream backed by a Glide ArrayPool and marks it at
 * construction. Each get() then rewinds to that mark and returns the same stream. The nested
 * factory creates one instance per source stream and reports InputStream as its value type.
 */
package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.InputStream;

public final class RewindableStreamFetcher implements ValueHolder<InputStream> {
    public final MarkableInputStream stream;

    public static final class RewindableStreamFetcherFactory implements ValueHolder.Creator<InputStream> {
        public final ArrayPool arrayPool;

        public RewindableStreamFetcherFactory(ArrayPool arrayPool) {
            this.arrayPool = arrayPool;
        }

        @Override
        public ValueHolder<InputStream> create(InputStream fetcher) {
            return new RewindableStreamFetcher(fetcher, this.arrayPool);
        }

        @Override
        public Class<InputStream> valueType() {
            return InputStream.class;
        }
    }

    public RewindableStreamFetcher(InputStream fetcher, ArrayPool byteArrayPool) {
        this.stream = new MarkableInputStream(fetcher, byteArrayPool);
        // 5 MiB read-ahead so the stream can be rewound later
        this.stream.mark(5242880);
    }

    /**
     * Despite its name, this only releases the wrapped stream's buffer; it does not rewind.
     */
    public void reset() {
        this.stream.releaseBuffer();
    }

    /**
     * Closes the buffer of the wrapped stream; the stream is not used again after this.
     */
    public void release() {
        this.stream.closeBuffer();
    }

    @Override
    public InputStream get() {
        // Rewinds to the constructor's mark before returning the shared stream, so each caller
        // starts reading from that position.
        this.stream.reset();
        return this.stream;
    }
}
