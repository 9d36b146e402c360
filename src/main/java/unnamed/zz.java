package unnamed;

import java.io.File;

public class zz<DataType> implements j10.b {
    public final ry<DataType> a;
    public final DataType b;
    public final wy c;

    public zz(ry<DataType> encoder, DataType data, wy options) {
        this.a = encoder;
        this.b = data;
        this.c = options;
    }

    @Override
    public boolean a(File file) {
        return this.a.a(this.b, file, this.c);
    }
}
