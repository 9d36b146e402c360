package unnamed;

/** The key of a cached file. */
public class CacheKey {
}
