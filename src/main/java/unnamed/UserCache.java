package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The user-summary cache of {@link UserInfoLoader}: one entry per user (summary JSON and the time it
 * was saved), found by uid or by NIM id. Kept in memory for the life of the process.
 */
public class UserCache {
    private static final UserCache INSTANCE = new UserCache();

    private final Map<String, CacheEntry> byUid = new LinkedHashMap<>();
    private final Map<String, CacheEntry> byNimId = new LinkedHashMap<>();

    public static UserCache getInstance() {
        return INSTANCE;
    }

    public synchronized void put(String uid, String nimId, String json) {
        CacheEntry entry = new CacheEntry(uid, nimId, json, System.currentTimeMillis());
        if (uid != null) {
            byUid.put(uid, entry);
        }
        if (nimId != null) {
            byNimId.put(nimId, entry);
        }
    }

    public synchronized CacheEntry getEntry(String nimId) {
        return byNimId.get(nimId);
    }

    public synchronized CacheEntry getEntryByUid(String uid) {
        return byUid.get(uid);
    }

    public synchronized List<CacheEntry> getEntries(List<String> nimIds) {
        return collect(byNimId, nimIds);
    }

    public synchronized List<CacheEntry> getEntriesByUid(List<String> uids) {
        return collect(byUid, uids);
    }

    private static List<CacheEntry> collect(Map<String, CacheEntry> map, List<String> keys) {
        List<CacheEntry> entries = new ArrayList<>();
        for (String key : keys) {
            CacheEntry entry = map.get(key);
            if (entry != null) {
                entries.add(entry);
            }
        }
        return entries;
    }
}
