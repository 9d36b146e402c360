package unnamed;

import android.content.Context;

/** The id the customer-service SDK knows the user by: the signed-in user's uid. */
public final class SdkTokenProvider {
    private SdkTokenProvider() {
    }

    public static String getToken(Context context) {
        return UserSession2.getUid();
    }
}
