/*
 * Wraps the session store's profile call so callers get just the profile, or no call at all.
 */
package unnamed;

/** Fetches one user's profile (see {@link UserApi#getUserInfo}); failures are dropped. */
public final class UserInfoFetcher {
    private UserInfoFetcher() {
    }

    public interface Callback {
        void onResult(UserInfo4 userInfo);
    }

    public static void fetch(String uid, final Callback callback) {
        // The signed-in uid goes along with the requested uid; no token listener is passed and
        // refresh is off.
        AppManager.getSessionStore().getUserInfo(null, false, UserSession2.getUid(), uid, new ResultHandler<UserInfo4>() {
            @Override
            public void onSuccess(UserInfo4 data) {
                // A null profile is dropped just like an error, so the callback may never run.
                if (data != null) {
                    callback.onResult(data);
                }
            }

            @Override
            public void onError(int code, int subCode, String message) {
            }
        });
    }
}
