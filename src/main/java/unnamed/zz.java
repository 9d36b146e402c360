package unnamed;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;

public class zz<DataType> implements DiskCache.Writer {
    public final Encoder<DataType> a;
    public final DataType b;
    public final Options c;

    public zz(Encoder<DataType> encoder, DataType data, Options options) {
        this.a = encoder;
        this.b = data;
        this.c = options;
    }

    @Override
    public boolean write(File file) {
        return this.a.encode(this.b, file, this.c);
    }
}
