package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Set;

/**
 * Another name for {@link PictureSelectorBuilder}: c(int) = setMaxCount, a(int) = setGridColumns,
 * b(Set) = setMediaType, a(u61[]) = setFilter, a(int,int) = setOutputSize, a(Activity, m71) = start.
 * The other setters tune the library's own picker screen (video length limits, preselected and
 * excluded items, original-size and single-pick switches), which the system picker has no place for.
 */
public class e71 extends PictureSelectorBuilder {
    public e71(MediaConfig config) {
        super(config);
    }

    public void c(int maxCount) {
        setMaxCount(maxCount);
    }

    public void a(int columns) {
        setGridColumns(columns);
    }

    public void b(Set<u61> types) {
        setMediaType(types);
    }

    public void a(u61[] types) {
        setFilter(types);
    }

    public void a(int width, int height) {
        setOutputSize(width, height);
    }

    public void a(boolean enabled) {
    }

    public void b(boolean enabled) {
    }

    public void c(boolean enabled) {
    }

    public void d(boolean enabled) {
    }

    public void e(boolean enabled) {
    }

    public void f(boolean enabled) {
    }

    public void g(boolean enabled) {
    }

    public void h(boolean enabled) {
    }

    public void i(boolean enabled) {
    }

    public void b(int value) {
    }

    public void d(int value) {
    }

    public void a(long duration) {
    }

    public void b(long duration) {
    }

    public void a(ArrayList<?> items) {
    }

    public void b(ArrayList<?> items) {
    }

    public void a(Activity activity, final m71 callback) {
        pick(activity, new Result() {
            @Override
            public void onPicked(ArrayList<PickedMedia> list) {
                callback.b(new ArrayList<>(list));
            }

            @Override
            public void onFailed(MediaError error) {
                callback.a(v61.of(error));
            }
        });
    }
}
