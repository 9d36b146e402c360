package unnamed;

import java.io.File;

/** Where cached files are found. */
public interface CacheProvider {
    File getCacheFile(CacheKey cacheKey);

    void loadFile(CacheKey cacheKey, LoadCallback callback);

    interface LoadCallback {
    }
}
