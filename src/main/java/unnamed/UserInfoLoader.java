/*
 * Loads user profiles cache-first, then refreshes stale ones from the session store. Each fetch
 * method parses the cached JSON entries into a result map and calls back at once. It then collects
 * ids whose cache entry is missing or at least an hour old and requests them. Fetched users are
 * written back to UserCache and merged into the same map, which is passed to the callback again
 * when anything came back. fetchByNimIds keys the map by nimId, fetchByUids by uid.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserInfoLoader {

    /**
     * The callback can fire twice with the same map object: first with cached users only, possibly
     * empty, then with cached plus fetched users.
     */
    public static void fetchByNimIds(List<String> nimIds, final Callback callback) {
        List<CacheEntry> entries = UserCache.getInstance().getEntries(nimIds);

        final Map<String, UserInfo3> result = new HashMap<>();
        for (CacheEntry entry : entries) {
            UserInfo3 userInfo3 = JsonUtils.fromJson(entry.json, UserInfo3.class);
            result.put(userInfo3.nimId, userInfo3);
        }
        callback.onLoaded(result);

        final ArrayList<String> needRequest = new ArrayList<>();
        for (String nimId : nimIds) {
            CacheEntry entry = UserCache.getInstance().getEntry(nimId);
            // 3600000 ms is one hour: an entry saved 59 minutes ago is reused as is, while one
            // saved 60 minutes ago is requested again.
            if (entry == null || System.currentTimeMillis() - entry.savedAt >= 3600000L) {
                needRequest.add(nimId);
            }
        }
        if (needRequest.size() > 0) {
            AppManager.getSessionStore().fetchUsers(null, false, needRequest, new ResultHandler<List<UserInfo3>>() {
                @Override
                public void onSuccess(List<UserInfo3> info) {
                    // A null response counts as an empty list, so no second callback follows.
                    if (info == null) {
                        info = new ArrayList<>();
                    }

                    for (UserInfo3 userInfo3 : info) {
                        // Storing both uid and nimId lets either lookup path find the fresh entry
                        // next time.
                        UserCache.getInstance().put(userInfo3.uid, userInfo3.nimId, JsonUtils.toJson(userInfo3));
                        result.put(userInfo3.nimId, userInfo3);
                    }

                    if (info.size() > 0) {
                        callback.onLoaded(result);
                    }
                }

                // Errors are ignored, so the caller keeps only the cached result from the first
                // callback.
                @Override
                public void onError(int code, int subCode, String message) {
                }
            });
        }
    }

    public static void fetchByUids(List<String> uids, final Callback callback) {
        List<CacheEntry> entries = UserCache.getInstance().getEntriesByUid(uids);

        final Map<String, UserInfo3> result = new HashMap<>();
        for (CacheEntry entry : entries) {
            UserInfo3 u3 = JsonUtils.fromJson(entry.json, UserInfo3.class);
            result.put(u3.uid, u3);
        }
        callback.onLoaded(result);

        final List<String> needRequest = new ArrayList<>();
        for (String uid : uids) {
            CacheEntry entry = UserCache.getInstance().getEntryByUid(uid);
            if (entry == null || System.currentTimeMillis() - entry.savedAt >= 3600000L) {
                needRequest.add(uid);
            }
        }
        if (needRequest.size() > 0) {
            AppManager.getSessionStore().fetchUsersByUid(null,
                    false, needRequest, new ResultHandler<List<UserInfo3>>() {
                @Override
                public void onSuccess(List<UserInfo3> data) {
                    if (data == null) {
                        data = new ArrayList<>();
                    }
                    for (UserInfo3 userInfo3 : data) {
                        UserCache.getInstance().put(userInfo3.uid, userInfo3.nimId, JsonUtils.toJson(userInfo3));
                        // Keyed by uid here, unlike fetchByNimIds, to match the ids the caller
                        // passed.
                        result.put(userInfo3.uid, userInfo3);
                    }
                    if (data.size() > 0) {
                        callback.onLoaded(result);
                    }
                }

                @Override
                public void onError(int code, int subCode, String message) {
                }
            });
        }
    }

    public interface Callback {
        void onLoaded(Map<String, UserInfo3> result);
    }


}
