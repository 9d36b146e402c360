package unnamed;

import android.content.Context;

/** Hears a payment-SDK request's end: a success or an error (code, message), a failed result, or a sign-out. */
public interface ResultCallback {
    void onResult(Context context, String code, String message, BaseResult result);

    void onResult(Context context, BaseResult result);

    void onLogout(Context context);
}
