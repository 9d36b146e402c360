/*
 * Declares a per-Context support check and a lookup that returns a string value with an enabled
 * flag.
 */
package unnamed;

import android.content.Context;

public interface ServerTimeProvider {

    Result getResult(Context context);

    boolean isSupported(Context context);

    class Result {
        public String value;
        public boolean enabled;
    }

}
