/*
 * Keeps a process-wide copy-on-write list of Lookup instances, where register skips an instance
 * already present by equals.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LookupUtil {
    public static final List<Lookup> LOOKUPS = new CopyOnWriteArrayList<>();

    public static void register(Lookup lookup) {
        if (!LOOKUPS.contains(lookup)) {
            LOOKUPS.add(lookup);
        }
    }
}
