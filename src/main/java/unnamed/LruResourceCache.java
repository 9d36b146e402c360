package unnamed;

import android.annotation.SuppressLint;

public class LruResourceCache extends l70<uy, q00<?>> implements q10 {
    public q10.a_2 listener;

    public LruResourceCache(long size) {
        super(size);
    }

    @Override
    public int b(q00<?> resource) {
        return resource == null ? super.b(null) : resource.getSize();
    }

    @Override
    public void a_6(uy key, q00<?> resource) {
        if (this.listener != null && resource != null) {
            this.listener.a(resource);
        }
    }

    @Override
    public void a(q10.a_2 listener) {
        this.listener = listener;
    }

    @Override
    @SuppressLint({"InlinedApi"})
    public void a(int i) {
        if (i >= 40) {
            a();
        } else if (i >= 20 || i == 15) {
            a(c() / 2);
        }
    }

    @Override
    public q00 a(uy key) {
        return (q00) super.c_4(key);
    }
}
