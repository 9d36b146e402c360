/*
 * A Glide disk-cache writer that encodes its one held piece of data into the file the cache hands
 * it, using the stored encoder and options; write returns the encoder's success flag.
 */
package unnamed;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;

public class DataCacheWriter<DataType> implements DiskCache.Writer {
    public final Encoder<DataType> encoder;
    public final DataType data;
    public final Options options;

    public DataCacheWriter(Encoder<DataType> encoder, DataType data, Options options) {
        this.encoder = encoder;
        this.data = data;
        this.options = options;
    }

    @Override
    public boolean write(File file) {
        return this.encoder.encode(this.data, file, this.options);
    }
}
