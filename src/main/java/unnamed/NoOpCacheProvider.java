/*
 * CacheProvider that never finds a cache file and ignores load requests without calling back.
 */
package unnamed;

import java.io.File;

public class NoOpCacheProvider implements CacheProvider {
    @Override
    public File getCacheFile(CacheKey cacheKey) {
        return null;
    }

    @Override
    public void loadFile(CacheKey cacheKey, CacheProvider.LoadCallback callback) {}
}
