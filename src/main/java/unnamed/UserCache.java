package unnamed;

import com.we.yykx.xahaha.app.store.greendao.UserSummaryCacheEntityDao;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The user-summary cache of {@link UserInfoLoader}: one entry per user (summary JSON and the time it
 * was saved), found by uid or by NIM id. Kept in memory and in the local database's user-summary
 * table, read back from there when memory lacks an entry.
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
        remember(entry);
        try {
            AppDatabase.getSession().getUserSummaryCacheEntityDao().insertOrReplace(entry);
        } catch (RuntimeException e) {
            ExtensionLogger.log(String.valueOf(e)); // a store that can't be opened or written keeps memory only
        }
    }

    private void remember(CacheEntry entry) {
        String uid = entry.userId;
        String nimId = entry.userNimid;
        if (uid != null) {
            byUid.put(uid, entry);
        }
        if (nimId != null) {
            byNimId.put(nimId, entry);
        }
    }

    public synchronized CacheEntry getEntry(String nimId) {
        return find(byNimId, nimId, false);
    }

    public synchronized CacheEntry getEntryByUid(String uid) {
        return find(byUid, uid, true);
    }

    private CacheEntry find(Map<String, CacheEntry> map, String key, boolean byKey) {
        CacheEntry entry = map.get(key);
        if (entry == null && key != null) {
            try {
                UserSummaryCacheEntityDao dao = AppDatabase.getSession().getUserSummaryCacheEntityDao();
                entry = byKey ? dao.load(key)
                        : dao.queryBuilder().where(UserSummaryCacheEntityDao.Properties.User_nimid.eq(key)).limit(1).unique();
            } catch (RuntimeException e) {
                ExtensionLogger.log(String.valueOf(e)); // a store that can't be opened or read has no entry
            }
            if (entry != null) {
                remember(entry);
            }
        }
        return entry;
    }

    public synchronized List<CacheEntry> getEntries(List<String> nimIds) {
        return collect(nimIds, false);
    }

    public synchronized List<CacheEntry> getEntriesByUid(List<String> uids) {
        return collect(uids, true);
    }

    private List<CacheEntry> collect(List<String> keys, boolean byUid) {
        List<CacheEntry> entries = new ArrayList<>();
        for (String key : keys) {
            CacheEntry entry = byUid ? getEntryByUid(key) : getEntry(key);
            if (entry != null) {
                entries.add(entry);
            }
        }
        return entries;
    }
}
