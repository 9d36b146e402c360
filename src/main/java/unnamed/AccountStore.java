package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The signed-in user's friends, by uid, as the friend API returned them; kept in memory. Reserved ids
 * (official accounts) are a list in the remote configuration ({@link ConfigStore}, key {@value #RESERVED_IDS_KEY}).
 */
public final class AccountStore {
    public static final String RESERVED_IDS_KEY = "reserved_ids";
    static final int PAGE_SIZE = 50;
    private static final Map<String, UserInfo2> FRIENDS = new LinkedHashMap<>();

    private AccountStore() {
    }

    public interface Callback {
        void onResult(List<UserInfo2> list);
    }

    /** Loads the whole friend list, page by page; the callback gets it, or null if a page failed. */
    public static void load(final Callback callback) {
        loadPage(0, new ArrayList<UserInfo2>(), callback);
    }

    static void loadPage(final int page, final List<UserInfo2> loaded, final Callback callback) {
        AppManager.getUserStore().pageFriends(null, false, page, PAGE_SIZE, new ResultHandler<List<UserInfo2>>() {
            @Override
            public void onSuccess(List<UserInfo2> data) {
                loaded.addAll(data);
                if (data.size() >= PAGE_SIZE) {
                    loadPage(page + 1, loaded, callback);
                    return;
                }
                synchronized (FRIENDS) {
                    FRIENDS.clear();
                    for (UserInfo2 friend : loaded) {
                        FRIENDS.put(friend.uid, friend);
                    }
                }
                callback.onResult(loaded);
            }

            @Override
            public void onError(int code, int subCode, String message) {
                callback.onResult(null);
            }
        });
    }

    public static void save(UserInfo2 friend) {
        synchronized (FRIENDS) {
            FRIENDS.put(friend.uid, friend);
        }
    }

    /** Refreshes a friend's ids, nickname and avatar from a newer copy of that user. */
    public static void saveAccount(UserBrief user) {
        synchronized (FRIENDS) {
            UserInfo2 friend = FRIENDS.get(user.uid);
            if (friend != null) {
                friend.nimId = user.nimId;
                friend.nickname = user.nickname;
                friend.headimgurl = user.headimgurl;
            }
        }
    }

    public static void saveUser(UserInfo4 user) {
        saveAccount(user);
    }

    public static boolean isFriend(String uid) {
        synchronized (FRIENDS) {
            return FRIENDS.containsKey(uid);
        }
    }

    public static List<UserInfo2> getUserList() {
        synchronized (FRIENDS) {
            return new ArrayList<>(FRIENDS.values());
        }
    }

    public static List<UserInfo2> getMembers() {
        return getUserList();
    }

    public static boolean isReservedId(String uid) {
        String[] ids = ConfigStore.getInstance().getObject(RESERVED_IDS_KEY, String[].class);
        return ids != null && Arrays.asList(ids).contains(uid);
    }

    /** One cannot be one's own guardian. */
    public static boolean canTakeCare(String uid) {
        return !TextUtils.equals(uid, UserSession2.getUid());
    }
}
