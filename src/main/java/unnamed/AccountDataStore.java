/*
 * Stores string pairs as Android account user data, keeping them in an in-memory map until an
 * account is known. Before setAccount, put and get use userDataCache. Afterwards they go to
 * AccountManager, and setAccount posts a task on the inherited handler that copies the cached
 * pairs into the account and empties the map. Arrays are stored as one newline-joined string.
 * remove clears the key in both places and then passes it on to the next store in the chain.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AccountDataStore extends CacheStore {
    public final AccountManager accountManager;
    /**
     * Holds pairs written while account is null; only the flush posted by setAccount empties it.
     */
    public final ConcurrentHashMap<String, String> userDataCache = new ConcurrentHashMap<>();
    public Account account;

    @SuppressLint("MissingPermission")
    @Override
    public void remove(String key) {
        if (this.userDataCache != null) {
            if (this.userDataCache.containsKey(key)) {
                this.userDataCache.remove(key);
            }
        }
        try {
            if (this.account != null && this.accountManager != null) {
                // Writing null user data clears the key on the account. Any failure is swallowed
                // so that the removal still reaches the next store.
                this.accountManager.setUserData(this.account, key, null);
            }
        } catch (Exception ignored) {
        }
        CacheStore nextStore = this.next;
        if (nextStore != null) {
            nextStore.remove(key);
        }
    }

    public AccountDataStore(Context context) {
        this.accountManager = AccountManager.get(context);
    }

    public void setAccount(Account account) {
        // A null account is ignored, so the store keeps caching in memory.
        if (account != null) {
            this.account = account;
            if (this.userDataCache != null && this.userDataCache.size() > 0) {
                // Flush values cached before the account was known
                this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (userDataCache == null || userDataCache.size() <= 0 || accountManager == null) {
                                return;
                            }
                            for (Map.Entry<String, String> userKV : userDataCache.entrySet()) {
                                if (userKV == null) {
                                    continue;
                                }
                                // This uses the account passed to this call, even if the field is
                                // replaced before the task runs.
                                accountManager.setUserData(account, userKV.getKey(), userKV.getValue());
                            }
                            // The map is cleared only after the loop. A failure partway leaves the
                            // map intact, while the pairs already written stay on the account.
                            userDataCache.clear();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void put(String key, String value) {
        if (this.account == null) {
            // ConcurrentHashMap rejects null keys and values, so a null here throws instead of
            // being skipped as in the account branch.
            this.userDataCache.put(key, value);
        } else if (key != null && value != null) {
            try {
                this.accountManager.setUserData(this.account, key, value);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void putArray(String key, String[] value) {
        if (key != null) {
            if (value != null) {
                // Example: {"a","b"} is stored as "a\nb". An element that itself contains a
                // newline comes back split into extra items.
                put(key, TextUtils.join("\n", value));
            }
        }
    }

    @Override
    public String get(String key) {
        if (this.account == null) {
            return this.userDataCache.get(key);
        }
        try {
            // Between setAccount and the posted flush, values put earlier exist only in the cache,
            // so this read can miss them.
            return this.accountManager.getUserData(this.account, key);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String[] getArray(String key) {
        String value = get(key);
        // A null or empty stored string gives null rather than an empty array.
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        return value.split("\n");
    }
}
