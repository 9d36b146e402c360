/*
 * Declares a component that is set up with a context and later torn down.
 */
package unnamed;

import android.content.Context;

public interface Lifecycle {
    void init(Context context);

    void destroy();
}
