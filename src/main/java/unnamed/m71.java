package unnamed;

import java.util.ArrayList;

/** Another name for {@link MediaSelectCallback}: b = onResult, a = onError. */
public interface m71 {
    void b(ArrayList<s61> list);

    void a(v61 error);
}
