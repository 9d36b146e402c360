/*
 * Measures and empties the internal and external cache folders. Both methods walk each tree
 * recursively.
 */
package unnamed;

import android.content.Context;
import android.text.format.Formatter;

import java.io.File;

/** The app's cache folders (internal and external): their size and clearing them. */
public final class CacheUtils {
    private CacheUtils() {
    }

    public static String getCacheSize(Context context) {
        // getExternalCacheDir can be null when external storage is unavailable, and size then
        // counts it as 0 bytes.
        return Formatter.formatFileSize(context, size(context.getCacheDir()) + size(context.getExternalCacheDir()));
    }

    public static void clearCache(Context context) {
        clear(context.getCacheDir());
        clear(context.getExternalCacheDir());
    }

    private static long size(File file) {
        if (file == null) {
            return 0;
        }
        // listFiles returns null for a plain file or an unreadable folder. Either case counts as
        // its own length. For example, a folder holding files of 3 and 5 bytes totals 8.
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long total = 0;
        for (File child : children) {
            total += size(child);
        }
        return total;
    }

    /** Deletes what is inside the folder, keeping the folder. */
    private static void clear(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied first because File.delete fails on a folder that still has
            // entries.
            clear(child);
            child.delete();
        }
    }
}
