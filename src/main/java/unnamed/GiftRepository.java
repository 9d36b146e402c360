/*
 * Keeps the gift list in memory and in one database row as JSON. getCachedGifts fills memory from
 * that row on first need. fetchGifts asks the request store, saves any list returned, then hands
 * the cached list to the callback, so an error still yields the last saved list, or null if there
 * is none.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.we.yykx.xahaha.app.store.greendao.GiftDbEntityDao;

import java.util.List;

/**
 * The gift catalogue: the list last fetched from the server is kept in the local database (one
 * row) and offered at once; fetchGifts asks the server again.
 */
public final class GiftRepository {
    /**
     * Every save overwrites this one row through insertOrReplace.
     */
    private static final long ROW_ID = 1L;
    private static List<GiftProduct> cached;

    public interface Callback {
        void onResult(List<GiftProduct> gifts, boolean success, String info);
    }

    private GiftRepository() {
    }

    private static GiftDbEntityDao dao() {
        return AppDatabase.getSession().getGiftDbEntityDao();
    }

    public static synchronized List<GiftProduct> getCachedGifts() {
        // Only a null cache triggers a read, so a missing row or a thrown error keeps it null and
        // the next call tries the database again.
        if (cached == null) {
            try {
                GiftDbEntity row = dao().load(ROW_ID);
                if (row != null) {
                    cached = JsonUtils.fromJson(row.getJson(), new TypeToken<List<GiftProduct>>() {
                    }.getType());
                }
            } catch (RuntimeException e) {
                // a store that can't be opened or read holds no gifts
                ExtensionLogger.log(String.valueOf(e));
            }
        }
        return cached;
    }

    public static void fetchGifts(Callback callback) {
        AppManager.getRequestStore().fetchGiftCount(null, false, -1, new ResultHandler<GiftListResponse>() {
            @Override
            public void onSuccess(GiftListResponse response) {
                // A response lacking data or gifts saves nothing but still reports success with
                // the older list.
                List<GiftProduct> gifts = response.data == null ? null : response.data.gifts;
                if (gifts != null) {
                    save(gifts);
                }
                callback.onResult(getCachedGifts(), true, null);
            }

            @Override
            public void onError(int code, int subCode, String message) {
                callback.onResult(getCachedGifts(), false, message);
            }
        });
    }

    private static synchronized void save(List<GiftProduct> gifts) {
        cached = gifts;
        try {
            dao().insertOrReplace(new GiftDbEntity(ROW_ID, JsonUtils.toJson(gifts)));
        } catch (RuntimeException e) {
            ExtensionLogger.log(String.valueOf(e));
        }
    }
}
