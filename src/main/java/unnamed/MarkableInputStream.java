package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;

/** Glide's buffered stream that can go back to its mark, with its buffer taken from a pool. */
public class MarkableInputStream extends RecyclableBufferedInputStream {

    public MarkableInputStream(InputStream in, ArrayPool arrayPool) {
        super(in, arrayPool);
    }

    /** Back to the mark; a stream read past its mark limit can't go back. */
    @Override
    public synchronized void reset() {
        try {
            super.reset();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Gives the buffer back to the pool. */
    public void releaseBuffer() {
        release();
    }

    /** Closes the stream (its buffer goes back to the pool). */
    public void closeBuffer() {
        try {
            close();
        } catch (IOException ignored) {
        }
    }
}
